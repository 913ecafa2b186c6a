/*
 * Reads the hardware, software and network inventory of one computer system from the inventory
 * database and hands it back as Vectors of TypeValues rows. A KyotoInventory held in kInv runs the
 * SQL and returns the rows. Most getters bind the UCSOid field to their query's single placeholder
 * and choose between two texts by dbType: the SYBASE text, or the same text with an Oracle RULE
 * optimizer hint for any other value. Several getters then run a second query for each returned
 * row, keyed by that row's first value, and append the extra values to the row in place.
 * fullSummary calls most getters in a fixed order and writes each non-empty result to the debug
 * PrintStream, then closes it. An instance needs kInv set by a constructor or setKyotoInventory,
 * and a machine id from the connection-based constructor or registerMachine, before the
 * per-machine getters give meaningful rows.
 */
package com.novell.zenworks.desktop.inventory.storer.api;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 * Used to get data using API
 */
public class KyotoInventoryQuery{

    // register the machine before computer related data to be fetched
    private long UCSOid;
  
    /**
     * Accessor used by every getter, the connection helpers, executeQuery and getColumnNames. The
     * int-only constructor never sets it, so on such an instance any of these calls throws
     * NullPointerException.
     */
    private KyotoInventory kInv;
    /**
     * Set only by the int-only constructor and read only by getFieldNames, so getFieldNames works
     * just on instances built that way.
     */
    private KyotoInventory skInv;
    /**
     * The getters test only for SYBASE, so ORACLE, MS_SQL or any other value selects the hinted
     * query texts, unless a constructor has rewritten the value first.
     */
    public static final int MS_SQL = 2;
    public static final int ORACLE = 1;
    public static final int SYBASE = 0;
    /**
     * Holds whichever type the constructor or setKyotoInventory stored; its single use is to
     * choose between the two query texts in each getter.
     */
    private int dbType;

    private UCSTable ucsTable;

    /**
     * Most getComponentSummary calls pass this as their last argument. It starts as true, and only
     * the connection-based constructor takes it from the caller; the IRQ, Realizes, BindsTo and
     * driver follow-ups in the parallel-port, serial-port, battery, IP, IPX and NIC getters pass
     * false instead.
     */
    private boolean bCustom = true;
    /**
     * Debug report sink, opened by the constructors that take a file name. It stays null when no
     * file is given or the file can't be opened, and logPrint and fullSummary test for that before
     * writing.
     */
    private PrintStream writer;
    // Tracer object is initialized
    public static Tracer tracer =Tracer.getTracer("Z_Storer", "ZENInv - Storer", Tracer.BACKGROUND);


    /**
    * Constructor
	* @param con java.sql.Connection used for DB connection
	* @param ucsOid long UCS ID for which we wish to fetch info
	* @param dbType int SYBASE, ORACLE or MS_SQL
	* @param bCustom boolean for extended attributes
	* @param debugFileName String debug File Name
	*/

    public KyotoInventoryQuery(Connection con, long ucsOid, int dbType, boolean bCustom, String debugFileName){
        // The caller's connection goes straight to KyotoInventory. This constructor loads no
        // serialized attribute buffer and does no machine lookup; the caller supplies the id
        // directly.
        kInv = new KyotoInventory(con);
        // MS_SQL (2) is folded into SYBASE here, so with this constructor that database runs the
        // unhinted texts. For example, 2 is stored as 0 while 1 stays 1. The other constructors
        // and setKyotoInventory store the type unchanged.
        this.dbType = (dbType == 2) ? SYBASE : dbType;
        // From here on this id is bound into every per-machine query. Nothing checks that a
        // computer system with that id exists; an unknown id just yields empty or null results.
        UCSOid = ucsOid;
        this.bCustom = bCustom;
        try{
            // FileOutputStream creates or truncates the file. If it can't be opened it throws
            // FileNotFoundException, a subclass of IOException, which the empty catch absorbs;
            // writer then stays null and the whole debug report is switched off.
            writer = new PrintStream(new FileOutputStream(debugFileName));
            // The parameter shadows the field here, so the header shows the value as passed. An
            // MS_SQL caller sees DatabaseType:2 even though the field already holds 0.
            writer.println("DatabaseType:"+dbType);
            writer.println("----------------------");
        }catch(IOException ioe){
        }
    }
	

	/** 
	* This method calls the end point API's and produces the bulk report
	* for the registered machine.
	*/

public void fullSummary(){ 
     // Sections are written in this order. The first exception thrown by any getter is reported
     // and skips every section after it.
     try{

           // Each getter runs before its logPrint call, so when a getter throws, its label is
           // never printed. The report then ends at the previous section, followed by the stop
           // marker. getCIMUCSSummary builds no SQL; kInv fills its rows.
           logPrint("CIM.UCS",getCIMUCSSummary());
           logPrint("SystemInfo",getSystemInfoSummary());
           logPrint("Tree",getTreeSummary());
           logPrint("Processor",getProcessorSummary());
           logPrint("Keyboard",getKeyboardSummary());
           logPrint("DMA",getDMASummary());
           logPrint("IRQ",getIRQSummary());
           logPrint("InventoryScanner",getInventoryScannerSummary());
           // The two mouse sections differ in shape. The first keeps each device's id and appends
           // its IRQ values. The second drops the id and keeps only the appended driver name and
           // version.
           logPrint("Mouse and Driver(with IRQ)",getMouseSummary());
           logPrint("Mouse and Driver(without IRQ)",getMouseDriverSummary());
           logPrint("Bus",getBusSummary());
           logPrint("BIOS",getBIOSSummary());
           logPrint("Monitor",getMonitorSummary());
           logPrint("VideoDriver",getVideoDriverSummary());
           logPrint("ParallelPort",getParallelPortSummary());
           logPrint("SerialPort",getSerialPortSummary());
           logPrint("OperatingSystem",getOperatingSystemSummary());
           logPrint("ExtendedCacheMemory",getSystemCacheSummary());
           logPrint("Battery",getBatterySummary());
           logPrint("MotherBoard",getMotherBoardSummary());
           logPrint("ExtendedSlot",getSlotSummary());
           logPrint("PowerSupply",getPowerSupplySummary());
           logPrint("ExtendedDiskDrive",getHardDiskSummary());
           // LogicalDisk takes sizes from the logical drive rows themselves. The next section
           // takes them from the linked local file system, so the two can list different drives
           // and figures for the same machine.
           logPrint("LogicalDisk",getHardDiskLogicalDisks());
           logPrint("NewSchema for LogicalDisk",getNewLogicalDisks());
           // The two file listings reach files by different links: installed-file records bound to
           // the machine, versus file systems hosted by the machine. The same file can appear in
           // both, or in only one.
           logPrint("Logical Files",getLogicalFiles());
           logPrint("Logical Files via CIM.FileSystem",getFileSystemLogicalFiles());
           logPrint("ExtendedDisketteDrive",getFloppyDiskSummary());
           logPrint("ExtendedCDROMDrive",getCDROMSummary());
           logPrint("Modem",getModemSummary());
           logPrint("IP Address",getIPSummary());
           logPrint("IPX Address",getIPXSummary());
           logPrint("MAC Address",getMACSummary());
           logPrint("DNS Address",getDNSSummary());
           logPrint("Client",getClientSummary());
           logPrint("NIC",getNICSummary());
           logPrint("NetworkAdapterDriver",getNetworkAdapterDriverSummary());
           logPrint("Current Login",getCurrentLoginSummary());
           logPrint("Last Login",getLastLoginSummary());
           logPrint("SoundAdapter",getSoundAdapterSummary());
           // The computer-system row itself comes near the end, and only when every earlier getter
           // has succeeded. Products is the last section written before the stream is closed.
           logPrint("CIM.UnitaryComputerSystem",getUCSSummary());
           logPrint("Products",getProductInfo());


        }catch(Exception e){
            // The stack trace goes to standard error and the message to the tracer. A one-line
            // marker also goes to the debug file, so a truncated report shows which exception
            // ended it.
            e.printStackTrace();
            tracePrint("fullSummary stopped: " + e);
            if(writer != null) {
                writer.println("Summary stopped: " + e);
            }
        }
        finally {
            // The stream is closed on every path, so an instance writes its report once. Later
            // writes go to a closed PrintStream, which sets its error flag instead of throwing, so
            // nothing more appears in the file.
            if(writer != null) {
                writer.close();
            }
        }
    }

    public void reportObjectSummary(String className){
        return;
    }

    /**
     * Sends a message at the ServerConstants.SUPPORT level through the shared static tracer. The
     * null test matters because tracer is a public, non-final static that other code can reassign.
     */
    private void tracePrint(String text){
        if(tracer != null) {
            tracer.out(ServerConstants.SUPPORT, text);
        }
    }

    /**
	 * To trace the results of a method call
	 */

    private void logPrint(String test, Vector var){
        // writer is tested first, so without a debug file a null result is never touched. With a
        // file, a null Vector throws NullPointerException, which fullSummary catches and reports
        // as a stopped summary. An empty result prints nothing, not even its header.
        if(writer != null && !var.isEmpty()){        
            writer.println("-----------------------------");
            // Example: a Vector of 3 rows under the label IRQ prints the line IRQ Instances=3
            // between two dashed rules, followed by one line per row.
            writer.println(test + " Instances="+var.size());
            writer.println("-----------------------------");
            for(int i=0; i < var.size(); i++){
                // Each element is printed through its own toString, so the element class decides
                // how a row is laid out, not this method.
                writer.println(var.elementAt(i).toString());
            }
        }
    }

    /**
	* registers the machine before computer related data to be fetched
	* @param machine String machine name of a workstation
	* @param tree String ndstree name
	*/

    public void registerMachine(String machine, String tree)throws Exception{
        // Replaces UCSOid with the id that KyotoInventory finds for this machine and tree. Every
        // later per-machine getter binds the new value, so calling it again points the same
        // instance at another workstation. Lookup failures propagate unchanged.
        UCSOid = kInv.findUCSoid(machine, tree);
    }


    /**
	* Constructor
	* @param driver String
	* @param connstring String database conn string
	* @param machine String machine name
	* @param tree String tree name
	* @param treeType String
	* @param databasetype int
	* @param filename String debug filename
	* @throws SQLException Exception
	*/

    public KyotoInventoryQuery(String driver, String connstring,
       String machine, String tree, String treeType, int databasetype, String filename) throws SQLException, FileNotFoundException, IOException,Exception{
       // Delegation runs first, so the machine is already registered, and any lookup failure
       // propagates before the debug file is touched. Unlike the connection-based constructor,
       // this one writes no DatabaseType header.
       this(driver, connstring, machine, tree, treeType, databasetype);
       try{
           // A file that can't be opened leaves writer null and turns off the report for this
           // instance; construction still succeeds.
           writer = new PrintStream(new FileOutputStream(filename));
       }catch(IOException ioe){
       }
   }

  
    /**
	   * Constructor
	   * @param driver String
	   * @param connstring String
	   * @param machine String
	   * @param tree String
	   * @param treeType String
	   * @param databasetype int
	   * @throws SQLException Exception
	   */

    public KyotoInventoryQuery(String driver, String connstring, String machine,
	       String tree, String treeType, int databasetype)
       	throws SQLException,FileNotFoundException, IOException,Exception{

        try{
            // Builds its own connection from the driver and connection string. Unlike the
            // five-argument constructor, it loads no attribute buffer, so calls that depend on
            // buffered attributes rely on whatever KyotoInventory does without one.
            kInv = new KyotoInventory(driver, connstring, treeType, databasetype, tree);
            //find the ucs id of the machine
            registerMachine(machine, tree);
            // The type is stored exactly as passed, so MS_SQL keeps the value 2 and selects the
            // hinted texts. It is set only once registration has succeeded.
            dbType = databasetype;


        } catch (SQLException se) {
            throw se;
         } catch (FileNotFoundException fe) {
             throw fe;
         }
    }


    /**
	   * Constructor
	   * @param driver String
	   * @param connstring String
	   * @param treeType String
	   * @throws SQLException Exception
	   */

    public KyotoInventoryQuery(String driver, String connstring, String treeType,
	       int databasetype, String tree)
       	throws SQLException{
        InputStream attribs = null;
        // No machine is registered here, so UCSOid stays 0 until registerMachine is called.
        // Per-machine getters called before that bind 0.
        kInv = new KyotoInventory(driver, connstring, treeType, databasetype,tree);
        dbType = databasetype;
         // The attribute file depends on the type. SYBASE reads /Attribs.ser; every other value,
         // MS_SQL included, reads /attribsOracle.ser. The leading slash makes the name absolute on
         // the classpath instead of relative to this package.
         if(dbType == SYBASE){
            attribs = getClass().getResourceAsStream("/Attribs.ser");
         }else{
             attribs = getClass().getResourceAsStream("/" + "attribsOracle.ser");
         }

        // getResourceAsStream returns null for a missing resource instead of throwing, so the null
        // is tested here and turned into SQLException, the only checked exception this constructor
        // declares.
        if(attribs == null){
            throw new SQLException("Attributes  file not in classpath");
        }else{
            dbType = databasetype;
            try {
                // The ObjectInputStream constructor reads the serialization header straight away.
                // An empty or damaged resource therefore fails here with IOException, and it
                // surfaces as the generic SQLException below, just as a failure inside
                // bufferAttributes does.
                ObjectInputStream inputStream = new ObjectInputStream(attribs);
                kInv.bufferAttributes(inputStream);
            }catch(IOException ie) {
                throw new SQLException("Problem reading attributes file");
            }
        }
    }

	/**
	* Constructor
	* @param databasetype int
	* @throws IOException IOException
	*/

    public KyotoInventoryQuery(int databasetype) throws IOException{
        InputStream attribs = null;
        // Builds a KyotoInventory from the type alone and keeps it in skInv. kInv stays null, so
        // on this instance getFieldNames is the only call that doesn't dereference a null
        // accessor.
        skInv = new KyotoInventory(databasetype);
        // Same resource choice as the five-argument constructor, but looked up through
        // KyotoInventory's class. With the leading slash, the name resolves as an absolute
        // classpath path through that class's loader.
        if(databasetype == SYBASE){
            attribs = skInv.getClass().getResourceAsStream("/Attribs.ser");
        }else{
            attribs = skInv.getClass().getResourceAsStream("/" + "attribsOracle.ser");
        }
        // A missing file is reported here as IOException, which matches this constructor's throws
        // clause. Errors reading the header or the buffer also propagate as IOException, without
        // being wrapped.
        if(attribs == null){
            throw new IOException("Attributes  file not in classpath");
        }
        ObjectInputStream inputStream = new ObjectInputStream(attribs);
        skInv.bufferAttributes(inputStream);
    }

    /** For a subclass that connects later: it hands in the KyotoInventory (setKyotoInventory). */
    protected KyotoInventoryQuery(){
    }

    /**
     * Sets the accessor and the database type together, since most getters need both. UCSOid is
     * left as it is, so registerMachine must follow before the per-machine getters. The type is
     * stored as given, without the MS_SQL folding.
     */
    protected void setKyotoInventory(KyotoInventory kInv, int dbType){
        this.kInv = kInv;
        this.dbType = dbType;
    }

    /**
     * Both connection helpers only forward to kInv, so they throw NullPointerException on an
     * instance built from a database type alone.
     */
    public void closeConnection() throws SQLException {
        kInv.closeConnection();
    }
    public void reOpenConnection() throws SQLException{
        kInv.reOpenConnection();
    }

	/**
	* @return Connection
	* @throws SQLException SQLException
	*/

    public Connection returnConnection() throws SQLException{
        return kInv.returnConnection();
    }

	/**
	* @return boolean
	* @throws SQLException SQLException
	*/

    public boolean isDBEmpty() throws SQLException{
        // Forwards to kInv.checkDBEmpty; whatever SQLException that call raises reaches the
        // caller.
        return kInv.checkDBEmpty();
    }

   /**
	* @return String
	*/

    public String getRunningQuery() {
        // Forwards to kInv. generateReportingQuery reads the same accessor on its own fresh
        // KyotoInventory right after generating SQL.
        return kInv.getRunningQuery();
    }

	/**
	* @return String[]
	* @exception SQLException SQLException
	*/

    public String[] getAllSiteNames() throws SQLException{
        Vector retVal = new Vector();
        // The bound value here is 10000, not UCSOid, so the result is every site except the one
        // with that id, whatever machine is registered. It uses the two-argument
        // getComponentSummary overload, and Convenience flattens the rows into a String array.
        String Query="select siteName from zenworks.site where siteId!=?";
        retVal = kInv.getComponentSummary(Query,10000L);
        return Convenience.getStringsFromTypeValues(retVal);
    }



	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getSystemInfoSummary() throws SQLException{
        Vector retVal = null;
        String Query;
        if(dbType == SYBASE){
            // Joins SystemInfo to the system through ComputerSystemPackage, with the SystemInfo
            // row as Antecedent and the computer system as Dependent. The two texts differ only in
            // the optimizer hint.
            Query="Select m.id$, m.Description as ComputerType,m.SerialNumber as ModelNumber, m.Tag, m.Model as ComputerModel, m.Caption as MachineName,  m.systemIdentifier,m.ManagementTechnology from ZENworks.SystemInfo m, CIM.UnitaryComputerSystem u,  CIM.ComputerSystemPackage s where u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent";
        }else{
            Query="Select /*+ RULE */ m.id$, m.Description as ComputerType,m.SerialNumber as ModelNumber, m.Tag, m.Model as ComputerModel, m.Caption as MachineName,  m.systemIdentifier,m.ManagementTechnology from ZENworks.SystemInfo m, CIM.UnitaryComputerSystem u,  CIM.ComputerSystemPackage s where u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent";
        }
        // The fresh Vector is discarded when the call's result is assigned, so this returns
        // exactly what getComponentSummary returns, null included. The same pattern recurs in most
        // getters below.
        retVal = new Vector();
        retVal=kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


    public Vector getCIMUCSSummary() throws SQLException{
        Vector retVal = null;
        retVal = new Vector();
        // No SQL is built here. An empty Vector is filled in place by kInv.fillUpAnyCustomData for
        // the registered id, so this section ignores both dbType and bCustom.
        kInv.fillUpAnyCustomData(retVal,UCSOid );
        return retVal;
    }

     /* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getTreeSummary() throws SQLException{
        Vector retVal = new Vector();
        String Query;
        if(dbType == SYBASE){
       // Reads the directory name and tree through the Designates link: the NDSName row is the
       // Designation and the computer system is the Host.
       Query="Select m.id$, m.Label,m.Tree from ManageWise.NDSName m,CIM.UnitaryComputerSystem u, ManageWise.Designates s where u.id$=? and m.id$=s.Designation and u.id$=Host"; }
        else{
            Query="Select /*+ RULE */ m.id$, m.Label,m.Tree from ManageWise.NDSName m,CIM.UnitaryComputerSystem u, ManageWise.Designates s where u.id$=? and m.id$=s.Designation and u.id$=Host"; }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }



	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getProcessorSummary() throws SQLException{
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // Processors are linked through ComputerSystemProcessor, with the processor as
            // PartComponent and the system as GroupComponent, giving one row per processor.
            Query = "Select m.id$, m.DeviceID,m.Family,m.OtherFamilyDescription,m.Role,m.UpgradeMethod,m.MaxClockSpeed,m.CurrentClockSpeed,m.Stepping from CIM.Processor m ,CIM.UnitaryComputerSystem u,CIM.ComputerSystemProcessor s where u.id$ = ? and m.id$=s.PartComponent and u.id$=s.GroupComponent  ";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.DeviceID,m.Family,m.OtherFamilyDescription,m.Role,m.UpgradeMethod,m.MaxClockSpeed,m.CurrentClockSpeed,m.Stepping from CIM.Processor m ,CIM.UnitaryComputerSystem u,CIM.ComputerSystemProcessor s where u.id$ = ? and m.id$=s.PartComponent and u.id$=s.GroupComponent  ";
        }

        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getKeyboardSummary() throws SQLException{
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // Keyboards hang off the generic SystemDevice link, as buses, ports, adapters and
            // drives do further down, so only the table in the FROM clause decides which device
            // kind is returned.
            Query = "Select m.id$, m.delay,m.TypematicRate,m.Layout,m.SubType,m.Description,m.NumberOfFunctionKeys from ZENworks.ZENKeyboard m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and m.id$=s.PartComponent and u.id$=s.GroupComponent  ";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.delay,m.TypematicRate,m.Layout,m.SubType,m.Description,m.NumberOfFunctionKeys from ZENworks.ZENKeyboard m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and m.id$=s.PartComponent and u.id$=s.GroupComponent  ";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getDMASummary() throws SQLException{
        Vector retVal = new Vector();
        String Query="";

        if(dbType == SYBASE){
            // Rows are sorted by channel number, so the report lists DMA channels in ascending
            // order on either database.
            Query = "Select m.id$, m.DMAChannel,m.Availability,m.description,m.BurstMode from CIM.DMA m,CIM.UnitaryComputerSystem u,CIM.ComputerSystemDMA s where u.id$=? and m.id$=s.PartComponent and u.id$=s.GroupComponent order by m.DMAChannel ";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.DMAChannel,m.Availability,m.description,m.BurstMode from CIM.DMA m,CIM.UnitaryComputerSystem u,CIM.ComputerSystemDMA s where u.id$=? and m.id$=s.PartComponent and u.id$=s.GroupComponent order by m.DMAChannel ";
        }

        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }

	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getIRQSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // Same shape as the DMA query, sorted by IRQ number, with the join conditions written
            // from the link table's side.
            Query="Select m.id$, m.IRQNumber,m.Availability,m.TriggerType,m.Shareable from CIM.IRQ m,CIM.UnitaryComputerSystem u,CIM.ComputerSystemIRQ s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ order by m.IRQNumber";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.IRQNumber,m.Availability,m.TriggerType,m.Shareable from CIM.IRQ m,CIM.UnitaryComputerSystem u,CIM.ComputerSystemIRQ s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ order by m.IRQNumber";
        }
        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getInventoryScannerSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // The scanner is treated as installed software and joined through
            // InstalledSoftwareElement, from Software to System, in the same way getClientSummary
            // joins its table.
            Query="Select m.id$, m.version,m.InventoryServer,m.LastScanDate,m.ScanMode from ZENworks.InventoryScanner m,CIM.UnitaryComputerSystem u,CIM.InstalledSoftwareElement s where u.id$=? and m.id$=s.Software and u.id$=s.System";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.version,m.InventoryServer,m.LastScanDate,m.ScanMode from ZENworks.InventoryScanner m,CIM.UnitaryComputerSystem u,CIM.InstalledSoftwareElement s where u.id$=? and m.id$=s.Software and u.id$=s.System";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


    public Vector getMouseSummary() throws SQLException{

        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // The main query already joins each pointing device to its driver through
            // DeviceSoftware. Because this is an inner join, a device with no driver row is left
            // out, and a device with two drivers gives two rows.
            Query="Select m.id$,m.name,m.NumberOfButtons,n.name,n.version " +
                    " from CIM.PointingDevice m,Zenworks.PointingDeviceDeviceDriver n," +
                    "CIM.DeviceSoftware a,CIM.UnitaryComputerSystem u,CIM.SystemDevice s " +
                    "where u.id$=? and m.id$=s.PartComponent and m.id$=a.dependent "+
                                        "and a.antecedent=n.id$ and u.id$=s.GroupComponent";
        }
        else{
            Query="select /*+ RULE*/ m.id$,m.name,m.NumberOfButtons,n.name,n.version " +
                    " from CIM.PointingDevice m,Zenworks.PointingDeviceDeviceDriver n," +
                    "CIM.DeviceSoftware a,CIM.UnitaryComputerSystem u,CIM.SystemDevice s " +
                    "where u.id$=? and m.id$=s.PartComponent and m.id$=a.dependent "+
                                        "and a.antecedent=n.id$ and u.id$=s.GroupComponent";
        }
    String irqquery = null;
        if(dbType == SYBASE){
      // The follow-up binds one device id at a time and reads its IRQ through AllocatedResource,
      // with the device as Dependent and the IRQ as Antecedent.
      irqquery = "select n.id$,n.IRQNumber from CIM.IRQ n,CIM.AllocatedResource s where s.Dependent=? and n.id$=s.Antecedent";
        }
    else{
            irqquery = "select /*+ RULE */ n.id$,n.IRQNumber from CIM.IRQ n,CIM.AllocatedResource s where s.Dependent=? and n.id$=s.Antecedent";
        }
        try {
            tracePrint("heloow");

            // A failure of the main query is traced and then passed on to the caller.
            retVal = kInv.getComponentSummary(Query,UCSOid, true, bCustom );
        }
        catch (SQLException e) {
            e.printStackTrace();
            tracePrint(e.getMessage());
            throw e;
        }
        // A null or empty main result is returned at once. Otherwise the loop below expects every
        // row to begin with its device id.
        if (retVal == null || retVal.isEmpty())
            return retVal;
      for (int mouseCount = 0; mouseCount < retVal.size(); mouseCount++){
      TypeValues mouseVals = (TypeValues) retVal.elementAt(mouseCount);
      Vector mouseMWDTObjs = mouseVals.getmwdtObjects();
      // The first value of each row is taken as the device id and converted through Long. This
      // relies on m.id$ being the first selected column.
      long mouseID = new Long(((MWDTTypeValue)mouseMWDTObjs.elementAt(0)).getValue(0)).longValue();
      MWDTTypeValue irqFromTo = null;
      // Only the first IRQ row is used, and every value in it is appended to the device's own
      // value Vector, so the result is changed in place. Any exception for one device is dropped:
      // that row simply lacks IRQ values, and the loop continues.
      try {
        Vector irqVec = kInv.getComponentSummary(irqquery, mouseID, false, bCustom);
        if (irqVec == null || irqVec.isEmpty())
          tracePrint("Could not find for "+mouseID);
        else {
          TypeValues irqVals = (TypeValues) irqVec.elementAt(0);
          Vector irqMWDTObjs = irqVals.getmwdtObjects();
    
          for (int i = 0; i < irqMWDTObjs.size(); i++){
            mouseMWDTObjs.addElement((MWDTTypeValue)irqMWDTObjs.elementAt(i));
          }
        }
      }
      catch (Exception e) {
      } 
    }
      return retVal;
    }


    
    public Vector getMouseDriverSummary() throws SQLException{
   Vector retVal = new Vector();
   String Query="";
        if(dbType == SYBASE){
            // Selects only device ids; each row's driver name and version come from the per-device
            // follow-up below.
            Query="Select m.id$ " +
                    " from CIM.PointingDevice m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s " +
                    "where u.id$=? and m.id$=s.PartComponent and u.id$=s.GroupComponent";
        }
        else{
            Query="Select /*+ RULE */ m.id$ " +
                    " from CIM.PointingDevice m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s " +
                    "where u.id$=? and m.id$=s.PartComponent and u.id$=s.GroupComponent";
        }
   String irqquery = null;
        if(dbType == SYBASE){
      // This follow-up reads a device's driver name and version through DeviceSoftware, binding
      // the device id to Dependent.
      irqquery = "select n.id$,n.Name,n.Version from  Zenworks.PointingDeviceDeviceDriver n,CIM.DeviceSoftware s where s.Dependent=? and n.id$=s.Antecedent";
        }
    else{
            irqquery = "select /*+ RULE */ n.id$,n.Name,n.Version from  Zenworks.PointingDeviceDeviceDriver n,CIM.DeviceSoftware s where s.Dependent=? and n.id$=s.Antecedent";
        }
        try {
            retVal = kInv.getComponentSummary(Query,UCSOid, true, bCustom );
        }
        catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        if (retVal == null || retVal.isEmpty())
            return retVal;
      for (int mouseCount = 0; mouseCount < retVal.size(); mouseCount++){
      TypeValues mouseVals = (TypeValues) retVal.elementAt(mouseCount);
      Vector mouseMWDTObjs = mouseVals.getmwdtObjects();
      long mouseID = new Long(((MWDTTypeValue)mouseMWDTObjs.elementAt(0)).getValue(0)).longValue();
      // The id is removed right after it is read. Because the main query selects only m.id$, each
      // finished row holds just the appended driver values, and a device with no driver row is
      // left with none.
      mouseMWDTObjs.removeElementAt(0);
      MWDTTypeValue irqFromTo = null;
      // As in getMouseSummary, only the first driver row is appended, and an exception for one
      // device is ignored so the remaining devices are still filled.
      try {
        Vector irqVec = kInv.getComponentSummary(irqquery, mouseID, false, bCustom);
        if (irqVec == null || irqVec.isEmpty())
          tracePrint("Could not find irq"+mouseID);
        else {
          TypeValues irqVals = (TypeValues) irqVec.elementAt(0);
          Vector irqMWDTObjs = irqVals.getmwdtObjects();
    
          for (int i = 0; i < irqMWDTObjs.size(); i++){
            mouseMWDTObjs.addElement((MWDTTypeValue)irqMWDTObjs.elementAt(i));
          }
        }
      }
      catch (Exception e) {
      } 
    }
      return retVal;
    }
    

	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getBusSummary() throws SQLException{
        String Query="";
        if(dbType == SYBASE){
            // Buses are joined through SystemDevice with no follow-up, so each row holds only the
            // bus table's own columns.
            Query="Select m.id$, m.name ,m.BusType,m.description,m.version from ZENworks.bus m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.name ,m.BusType,m.description,m.version from ZENworks.bus m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }

        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getBIOSSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // The size column is double-quoted in both texts, so the database reads it as an
            // identifier rather than a keyword. BIOS rows are linked through SystemBIOS instead of
            // SystemDevice.
            Query="Select m.id$, m.Manufacturer,m.InstallDate,m.BIOSIDBytes,m.caption,m.Name,m.SerialNumber,m.Version,m.PrimaryBIOS,m.\"size\" from ZENworks.BIOS m,CIM.UnitaryComputerSystem u, CIM.SystemBIOS s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.Manufacturer,m.InstallDate,m.BIOSIDBytes,m.caption,m.Name,m.SerialNumber,m.Version,m.PrimaryBIOS,m.\"size\" from ZENworks.BIOS m,CIM.UnitaryComputerSystem u, CIM.SystemBIOS s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
       }

        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getMonitorSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // The monitor section reads the VideoAdapter table, not a monitor table, with one row
            // for each adapter linked through SystemDevice.
            Query="Select m.id$, m.Description,m.NumberOfColorPlanes,m.CurrentHorizontalResolution,m.CurrentVerticalResolution,m.VideoArchitecture,m.VideoMemoryType,m.MaxMemorySupported,m.CurrentBitsPerPixel,m.MaxRefreshRate,m.MinRefreshRate,m.DACType,m.ChipSet,m.ProviderName from ZENworks.VideoAdapter m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.Description,m.NumberOfColorPlanes,m.CurrentHorizontalResolution,m.CurrentVerticalResolution,m.VideoArchitecture,m.VideoMemoryType,m.MaxMemorySupported,m.CurrentBitsPerPixel,m.MaxRefreshRate,m.MinRefreshRate,m.DACType,m.ChipSet,m.ProviderName from ZENworks.VideoAdapter m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }

        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getVideoDriverSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // Video BIOS elements are linked through InstalledDriver, from Software to System, the
            // same link that getNetworkAdapterDriverSummary uses.
            Query="Select m.id$, m.Manufacturer,m.Version,m.InstallDate,m.IsShadowed from CIM.VideoBIOSElement m,CIM.UnitaryComputerSystem u,Zenworks.InstalledDriver s where u.id$=? and s.Software=m.id$ and s.System=u.id$ ";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.Manufacturer,m.Version,m.InstallDate,m.IsShadowed from CIM.VideoBIOSElement m,CIM.UnitaryComputerSystem u,Zenworks.InstalledDriver s where u.id$=? and s.Software=m.id$ and s.System=u.id$ ";
        }

        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getParallelPortSummary() throws SQLException {
        String Query="";
 
        if(dbType == SYBASE){
            // Parallel ports come through SystemDevice. Their IRQ is then looked up port by port
            // with the AllocatedResource query below.
            Query="Select m.id$, m.name, m.DMASupport,m.Address from ZENworks.ParallelPort m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */  m.id$, m.name, m.DMASupport,m.Address from ZENworks.ParallelPort m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }

        String irqquery = null;
        if(dbType == SYBASE){
            irqquery = "select n.id$,n.IRQNumber from CIM.IRQ n,CIM.AllocatedResource s where s.Dependent=? and n.id$=s.Antecedent";
        }
        else{
            irqquery = "select /*+ RULE */ n.id$,n.IRQNumber from CIM.IRQ n,CIM.AllocatedResource s where s.Dependent=? and n.id$=s.Antecedent";
        }
        Vector retVal = new Vector();
        TypeValues typeValues = null;
        // The parallel-port and serial-port getters pass true as the third argument for the main
        // query and false for the IRQ follow-up.
        retVal = kInv.getComponentSummary(Query,UCSOid, true, bCustom );

        // A null or empty main result skips the loop, since the loop reads each row's first value
        // as the port id.
        if (retVal == null || retVal.isEmpty())
            return retVal;
     for (int parallelCount = 0; parallelCount < retVal.size(); parallelCount++){
      typeValues = (TypeValues) retVal.elementAt(parallelCount);
      Vector ParallelMWDTObjs = typeValues.getmwdtObjects();
      long ParallelID = new Long(((MWDTTypeValue)ParallelMWDTObjs.elementAt(0)).getValue(0)).longValue();
      MWDTTypeValue irqFromTo = null;
     
      // The follow-up passes false rather than bCustom as its last argument. Only the first IRQ
      // row is appended, in full. Errors for one port are swallowed, so one failed lookup leaves
      // only that port without IRQ values.
      try {
        Vector irqVec = kInv.getComponentSummary(irqquery, ParallelID, false, false);
        if (irqVec == null || irqVec.isEmpty())
            tracePrint("Could not find irq"+ParallelID);
        else {
          TypeValues irqVals = (TypeValues) irqVec.elementAt(0);
          Vector irqMWDTObjs = irqVals.getmwdtObjects();
          for (int i = 0; i < irqMWDTObjs.size(); i++){
            ParallelMWDTObjs.addElement((MWDTTypeValue)irqMWDTObjs.elementAt(i));
          }
        }
      }
      catch (Exception e) {
      }
    }

    return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getSerialPortSummary() throws SQLException {
     
        String Query="";
        if(dbType == SYBASE){
            Query="Select m.id$, m.id$,m.name,m.Address from ZENworks.SerialPort m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ ";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.id$,m.name,m.Address from ZENworks.SerialPort m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ ";
        }
       
        String irqquery = null;
        if(dbType == SYBASE){
            irqquery = "select n.id$,n.IRQNumber from CIM.IRQ n,CIM.AllocatedResource s where s.Dependent=? and n.id$=s.Antecedent";
        }
        else{
            irqquery = "select /*+ RULE */ n.id$,n.IRQNumber from CIM.IRQ n,CIM.AllocatedResource s where s.Dependent=? and n.id$=s.Antecedent";
        }
        Vector retVal = new Vector();
        Vector resultSet = null;
        // Unlike the parallel-port getter there is no try here, so an SQLException from any
        // follow-up ends the whole call and reaches the caller.
        retVal = kInv.getComponentSummary(Query,UCSOid, true, bCustom );

        if (retVal == null || retVal.isEmpty())
            return retVal;
     for (int serialCount = 0; serialCount < retVal.size(); serialCount++){
      TypeValues serialVals = (TypeValues) retVal.elementAt(serialCount);
      Vector serialMWDTObjs = serialVals.getmwdtObjects();
      long serialID = new Long(((MWDTTypeValue)serialMWDTObjs.elementAt(0)).getValue(0)).longValue();
      MWDTTypeValue irqFromTo = null;
      resultSet = kInv.getComponentSummary(irqquery, serialID, false, false);
        // A port with no IRQ row is skipped and keeps only its own values.
        if (resultSet == null || resultSet.isEmpty())
            continue;
        else {
          TypeValues irqVals = (TypeValues) resultSet.elementAt(0);
          Vector irqMWDTObjs = irqVals.getmwdtObjects();
          // Only the first value of the first IRQ row is appended, whereas the parallel-port
          // getter appends that whole row.
          serialMWDTObjs.addElement((MWDTTypeValue)irqMWDTObjs.elementAt(0));

        }
      }
      // Convenience.removeID$ is applied only after every follow-up has read its id from the rows;
      // the parallel and mouse getters return without this step.
      Convenience.removeID$(retVal);
      return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getOperatingSystemSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // Reads the WinOperatingSystem table through InstalledOS, with the OS as PartComponent
            // and the system as GroupComponent.
            Query="Select m.id$, m.name,m.ostype,m.Version,m.codepage,m.caption,m.OtherTypeDescription,m.SizeStoredInPagingFiles,m.InstallDate,m.TotalVisibleMemorySize, m.TotalVirtualMemorySize,m.Role from ZENworks.WinOperatingSystem m, CIM.UnitaryComputerSystem u, CIM.InstalledOS s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.name,m.ostype,m.Version,m.codepage,m.caption,m.OtherTypeDescription,m.SizeStoredInPagingFiles,m.InstallDate,m.TotalVisibleMemorySize, m.TotalVirtualMemorySize,m.Role from ZENworks.WinOperatingSystem m, CIM.UnitaryComputerSystem u, CIM.InstalledOS s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }

        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }



   
    public Vector getSystemCacheSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // Cache rows come through SystemDevice, with true as the third argument, where most
            // single-table device getters pass false.
            Query="Select m.id$,  m.CacheMemoryLevel, m.CacheMemoryWritePolicy, m.CacheMemoryErrorMethodology, m.CacheMemoryCacheType,m.CacheMemoryLineSize, m.CacheMemoryReplacementPolicy, m.CacheMemoryReadPolicy, m.CacheMemoryAssociativity,m.CacheMemorySpeed,m.CacheMemoryCapacity from Zenworks.ExtendedCacheMemory m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ ";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.CacheMemoryLevel, m.CacheMemoryWritePolicy, m.CacheMemoryErrorMethodology, m.CacheMemoryCacheType,m.CacheMemoryLineSize, m.CacheMemoryReplacementPolicy, m.CacheMemoryReadPolicy, m.CacheMemoryAssociativity,m.CacheMemorySpeed,m.CacheMemoryCapacity from Zenworks.ExtendedCacheMemory m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ ";
        }
        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , true, bCustom );
        return retVal;
    }

    public Vector getBatterySummary() throws SQLException {
        String Query="";
          
    if(dbType == SYBASE){
        Query="Select m.id$,m.name,m.Chemistry,m.DesignCapacity,m.DesignVoltage,m.SmartBatteryVersion from CIM.Battery m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ ";
        }
        else{
            Query="Select /*+ RULE */ m.id$,m.name,m.Chemistry,m.DesignCapacity,m.DesignVoltage,m.SmartBatteryVersion from CIM.Battery m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ ";
        }
        String realizesQuery = null;
        if(dbType == SYBASE){
           // Realizes links a battery, as Dependent, to a PhysicalComponent, as Antecedent. The
           // follow-up binds the battery id to Dependent and names s.Dependent id$, so that id is
           // its first column.
           realizesQuery = "select s.Dependent as id$,n.Manufacturer,n.InstallDate,n.SerialNumber from CIM.PhysicalComponent n,CIM.Realizes s where s.Dependent=? and s.Antecedent=n.id$";
        }
        else{
            realizesQuery = "select /*+ RULE */ s.Dependent as id$,n.Manufacturer,n.InstallDate,n.SerialNumber from CIM.PhysicalComponent n,CIM.Realizes s where s.Dependent=? and s.Antecedent=n.id$";
        }
        Vector retVal = new Vector();
        Vector resultSet = null;
        StringBuffer query = new StringBuffer();
        retVal = kInv.getComponentSummary(Query,UCSOid , true, bCustom );
        if (retVal == null || retVal.isEmpty())
            return retVal;
     for (int batteryCount = 0; batteryCount < retVal.size(); batteryCount++){
      TypeValues batteryVals = (TypeValues) retVal.elementAt(batteryCount);
      Vector batteryMWDTObjs = batteryVals.getmwdtObjects();
      long batteryID = new Long(((MWDTTypeValue)batteryMWDTObjs.elementAt(0)).getValue(0)).longValue();
            // No try surrounds this call, so an SQL error for any battery ends the section. An
            // empty follow-up just moves on to the next battery.
            resultSet = kInv.getComponentSummary(realizesQuery, batteryID, false, false);
        if (resultSet == null || resultSet.isEmpty())
            continue;
        else {
          TypeValues realizesVals = (TypeValues) resultSet.elementAt(0);
          Vector realizesMWDTObjs = realizesVals.getmwdtObjects();
          // Only the first value of the first Realizes row is appended to the battery's values,
          // which are then passed through Convenience.removeID$ with all the others.
          batteryMWDTObjs.addElement((MWDTTypeValue)realizesMWDTObjs.elementAt(0));
        }
      }
      Convenience.removeID$(retVal);
      return retVal;
    }

    public Vector getMotherBoardSummary() throws SQLException {
        String Query="";

        if(dbType == SYBASE){
            // Only rows with HostingBoard = 1 are returned, joined through ComputerSystemPackage.
            // getCardSummary applies the opposite test, HostingBoard != 1, to CIM.Card.
            Query="Select m.id$, m.Version,m.Description,m.NumberOfSlots,m.Manufacturer from ZENworks.Motherboard m,CIM.UnitaryComputerSystem u, CIM.ComputerSystemPackage s where (u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent) and (m.HostingBoard = 1)";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.Version,m.Description,m.NumberOfSlots,m.Manufacturer  from ZENworks.Motherboard m,CIM.UnitaryComputerSystem u, CIM.ComputerSystemPackage s where (u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent) and (m.HostingBoard = 1)";
        }
        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }


    public Vector getCardSummary() throws SQLException {
        String Query;
        if(dbType == SYBASE){
            // Not called from fullSummary. Besides the hosting-board test it filters on class$ =
            // 220, a fixed value shared by both texts.
            Query="Select m.id$, m.Description from CIM.Card m,CIM.UnitaryComputerSystem u, CIM.ComputerSystemPackage s where u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent and m.HostingBoard!=1 and m.class$=220";
        }
        else
            Query="Select /*+ RULE */ m.id$, m.Description from CIM.Card m,CIM.UnitaryComputerSystem u, CIM.ComputerSystemPackage s where u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent and m.HostingBoard!=1 and m.class$=220";
        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid, false, bCustom );
        return retVal;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getSlotSummary() throws SQLException {
    	String Query;
        if(dbType == SYBASE){
            // Slots are found through ComputerSystemPackage, as the motherboard is, rather than
            // through SystemDevice; there is no follow-up lookup.
            Query = "Select m.id$, m.SlotDescription,m.SlotThermalRating,m.SlotMaxDataWidth from Zenworks.ExtendedSlot m,CIM.UnitaryComputerSystem u, CIM.ComputerSystemPackage s where u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent";
    	}
    	else
            Query = "Select /*+ RULE */m.id$, m.SlotDescription,m.SlotThermalRating,m.SlotMaxDataWidth from Zenworks.ExtendedSlot m,CIM.UnitaryComputerSystem u, CIM.ComputerSystemPackage s where u.id$=? and m.id$=s.Antecedent and u.id$=s.Dependent";

        Vector retVal = new Vector();
        String irqquery = null;

        retVal = kInv.getComponentSummary(Query,UCSOid, false, bCustom );



        return retVal;
    }

    public Vector getPowerSupplySummary() throws SQLException {
     Vector retVal = new Vector();
       String Query="";

        if(dbType == SYBASE){
            // Power supplies come through SystemDevice and report only their description and total
            // output power.
            Query="Select m.id$, m.description,m.TotalOutputPower from CIM.PowerSupply m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.description,m.TotalOutputPower from CIM.PowerSupply m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }

        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }

    public Vector getHardDiskSummary() throws SQLException{
    String query = "";
    Vector resultSet = new Vector();
    Vector logicalValues = null;
        if(dbType == SYBASE){
      // Physical disks come through SystemDevice. Here the third argument is false, where the
      // logical-disk getters pass true.
      query = "select n.id$,n.DiskManufacturer,n.DiskDescription,n.DiskPhysicalCylinders,n.DiskPhysicalHeads,n.DiskSectorsPerTrack,n.DiskCapacity from Zenworks.ExtendedDiskDrive n,CIM.UnitaryComputerSystem u,CIM.SystemDevice s  where (u.id$=? and s.PartComponent=n.id$ and s.GroupComponent=u.id$) ";
        }
        else{
            query = "select /* + RULE */ n.id$, n.DiskManufacturer,n.DiskDescription,n.DiskPhysicalCylinders,n.DiskPhysicalHeads,n.DiskSectorsPerTrack,n.DiskCapacity from Zenworks.ExtendedDiskDrive n,CIM.UnitaryComputerSystem u,CIM.SystemDevice s  where (u.id$=? and s.PartComponent=n.id$ and s.GroupComponent=u.id$) ";
        }
    
    resultSet =  kInv.getComponentSummary(query, UCSOid, false,bCustom);
    return resultSet;
    }

    public Vector getHardDiskLogicalDisks() throws SQLException{
    String query="";
        Vector resultSet = new Vector();
    Vector logicalValues = null;
        if(dbType == SYBASE){
            // Drive letter, total size and free size are read from the logical drive row itself,
            // with DeviceID relabelled DriveLetter in both texts.
            query="Select m.id$, m.DeviceID as DriveLetter,m.TotalSize,m.FreeSize,m.VolumeSerialNumber,m.caption,m.FileSystem from ZENworks.LogicalDiskDrive m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            query="Select /*+ RULE */ m.id$, m.DeviceID as DriveLetter,m.TotalSize,m.FreeSize,m.VolumeSerialNumber,m.caption,m.FileSystem from ZENworks.LogicalDiskDrive m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }

   resultSet   = kInv.getComponentSummary(query, UCSOid, true,bCustom);
   return resultSet;
    }

    public Vector getNewLogicalDisks()throws SQLException{

    String query="";
        Vector resultSet= new Vector();
        if(dbType == SYBASE){
            // Sizes and file system type come from the LocalFileSystem reached through
            // ResidesOnExtent, not from the drive row. The inner join leaves out any drive without
            // that link, so this section can list fewer drives than getHardDiskLogicalDisks.
            query="Select m.id$, m.DeviceID as DriveLetter,n.FileSystemSize,n.AvailableSpace,m.VolumeSerialNumber,m.caption,n.FileSystemType from ZENworks.LogicalDiskDrive m, CIM.LocalFileSystem n,CIM.ResidesOnExtent a,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ and m.id$=a.antecedent and a.dependent=n.id$";
        }
        else{
            query="Select /*+ RULE */ m.id$, m.DeviceID as DriveLetter,n.FileSystemSize,n.AvailableSpace,m.VolumeSerialNumber,m.caption,n.FileSystemType from ZENworks.LogicalDiskDrive m,CIM.LocalFileSystem n,CIM.ResidesOnExtent a,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$ and m.id$=a.antecedent and a.dependent=n.id$";
        }
        resultSet   = kInv.getComponentSummary(query, UCSOid , true,bCustom);
   return resultSet;
    }

   

    
    public Vector getLogicalFiles()throws SQLException{
    String query="";
        Vector resultSet = new Vector();
   
   // One text serves every database, with no hint. The id is bound to InstalledFiles.system, and
   // each file is joined to its directory name through DirectoryContainsFile, so a file with no
   // directory link is left out.
   query = "Select m.id$,m.Name,m.FileSize,m.lastModified,n.name from CIM.logicalfile m,CIM.directory n,CIM.Directorycontainsfile a ,  Zenworks.InstalledFiles a1 where a1.system = ? and a1.InstalledFile=m.id$ and a.partcomponent=m.id$ and a.groupcomponent=n.id$ ";
    
   resultSet = kInv.getComponentSummary(query,UCSOid , true, bCustom );

    return (resultSet);
    }

   public Vector getFileSystemLogicalFiles()throws SQLException{

   // Reaches files through the file systems the machine hosts. HostedFileSystem.groupcomponent
   // takes the bound id, its partcomponent matches FileStorage.groupcomponent, and
   // FileStorage.partcomponent gives the file, whose directory is joined as in getLogicalFiles.
   String query="Select m.id$,m.Name,m.FileSize,m.lastModified,n.name from CIM.logicalfile m,CIM.directory n,CIM.Directorycontainsfile a ,  CIM.FileStorage a1, CIM.HostedFileSystem a2 where a1.groupcomponent=a2.partcomponent and a2.groupcomponent = ? and a1.partcomponent=m.id$ and a.partcomponent=m.id$ and a.groupcomponent=n.id$ ";
    Vector resultSet = new Vector();

    resultSet = kInv.getComponentSummary(query,UCSOid , true, bCustom );

    return (resultSet);
   }
    
    public Vector getFloppyDiskSummary() throws SQLException{

    String query="";
    Vector resultSet=new Vector();

        if(dbType == SYBASE){
            // Only the SYBASE text relabels the device id column as DriveLetter; the hinted text
            // keeps DisketteDeviceID as the column name.
            query= "select n.id$,n.DisketteDeviceID as DriveLetter ,n.DisketteManufacturer,n.DisketteDescription,n.DiskettePhysicalCylinders,n.DiskettePhysicalHeads,n.DisketteSectorsPerTrack,n.DisketteCapacity from Zenworks.ExtendedDisketteDrive n,CIM.UnitaryComputerSystem u,CIM.SystemDevice s  where u.id$=? and s.PartComponent=n.id$ and s.GroupComponent=u.id$ ";
        }
        else{
            query= "select  /*+ RULE */ n.id$,n.DisketteDeviceID  , n.DisketteManufacturer,n.DisketteDescription,n.DiskettePhysicalCylinders,n.DiskettePhysicalHeads,n.DisketteSectorsPerTrack,n.DisketteCapacity from Zenworks.ExtendedDisketteDrive n,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=n.id$ and s.GroupComponent=u.id$ ";
        }

    resultSet = kInv.getComponentSummary(query,UCSOid,true,bCustom);
    return resultSet;
    }
    public Vector getFloppyDiskLogicalDisks() throws SQLException{
        String query="";
        Vector resultSet = new Vector();
        Vector logicalValues = null;

        if(dbType == SYBASE){
            // Not called from fullSummary. It follows MediaPresent from the drive, as Antecedent,
            // to the logical diskette, as Dependent, and returns only the id and drive letter.
            query = "select n.id$,n.DeviceID as DriveLetter from ZENworks.LogicalDiskette n,CIM.DisketteDrive m,CIM.MediaPresent s1, CIM.UnitaryComputerSystem u,CIM.SystemDevice s where (u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$) and (s1.Dependent=n.id$ and s1.Antecedent=m.id$)" ;
        }
        else{
            query = "select /*+ RULE */ n.id$,n.DeviceID as DriveLetter from ZENworks.LogicalDiskette n,CIM.DisketteDrive m,CIM.MediaPresent s1, CIM.UnitaryComputerSystem u,CIM.SystemDevice s where (u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$) and (s1.Dependent=n.id$ and s1.Antecedent=m.id$)" ;
        }
        resultSet   = kInv.getComponentSummary(query, UCSOid, false,bCustom);
        return resultSet;
    }
    public Vector getCDROMSummary() throws SQLException{
        String query="";
        Vector resultSet=new Vector();
        Vector cdValues = null;

        if(dbType == SYBASE){
            // The id is bound straight to SystemDevice.groupcomponent without joining the
            // computer-system table, so the query returns drives linked to that id whether or not
            // a computer-system row exists for it.
            query ="select n.id$,n.CDROMDeviceID as DriveLetter ,n.CDROMManufacturer,n.CDROMDescription,n.CDROMCaption from CIM.SystemDevice s,ZENworks.ExtendedCDROMDrive n where s.groupcomponent=? and s.PartComponent="+
            "n.id$";
        }
        else{
            query ="select /*+ RULE */ n.id$,n.CDROMDeviceID as DriveLetter ,n.CDROMManufacturer,n.CDROMDescription,n.CDROMCaption from "+
                   " CIM.SystemDevice s,ZENworks.ExtendedCDROMDrive n where s.groupcomponent=? and s.PartComponent="+
                   "n.id$";
        }

        resultSet = kInv.getComponentSummary(query,UCSOid,false,bCustom);
        return resultSet;
    }

    public Vector getCDROMLogicalDisks() throws SQLException{
        String query="";
        Vector resultSet = new Vector();
        Vector logicalValues = null;

        if(dbType == SYBASE){
            // Not called from fullSummary; it has the same MediaPresent shape as
            // getFloppyDiskLogicalDisks, but for CD-ROM drives.
            query = "select n.id$,n.DeviceID as DriveLetter from ZENworks.LogicalCDROM n,CIM.CDROMDrive m,CIM.MediaPresent s1, CIM.UnitaryComputerSystem u,CIM.SystemDevice s where (u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$) and (s1.Dependent=n.id$ and s1.Antecedent=m.id$)" ;
        }

        else{
            query = "select /*+ RULE */ n.id$, n.DeviceID as DriveLetter from ZENworks.LogicalCDROM n,CIM.CDROMDrive m,CIM.MediaPresent s1, CIM.UnitaryComputerSystem u,CIM.SystemDevice s where (u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$) and (s1.Dependent=n.id$ and s1.Antecedent=m.id$)" ;
        }
        resultSet   = kInv.getComponentSummary(query, UCSOid, true,bCustom);
        return resultSet;
    }


	/**
	* @return Vector
	* @throws SQLException SQLException
	*/

    public Vector getModemSummary() throws SQLException {
        String Query="";
        if(dbType == SYBASE){
            // Modems come through SystemDevice, with no follow-up query.
            Query="Select m.id$, m.name,m.Caption,m.description,m.providername,m.deviceid from Zenworks.ZENPOTSModem m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.name,m.Caption,m.description,m.providername,m.deviceid from Zenworks.ZENPOTSModem m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and s.PartComponent=m.id$ and s.GroupComponent=u.id$";       }
        Vector retVal = new Vector();
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }




    public Vector getIPSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query;
        if(dbType == SYBASE){
        // IP endpoints are hosted by the system through HostedAccessPoint, with the system as
        // Antecedent and the endpoint as Dependent.
        Query="Select m.id$, m.Address,m.subnetmask from CIM.ipprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.Address,m.subnetmask from CIM.ipprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }
       String nextQuery = null;
       if(dbType == SYBASE){
           // The follow-up binds an endpoint id to BindsTo.antecedent and returns the LAN
           // endpoints it binds to. s.Dependent is named id$ so that it comes first.
           nextQuery = "select s.Dependent as id$,n.MACAddress as BoundToMacAddress from CIM.LanEndPoint n,CIM.BindsTo s where s.dependent=n.id$ and s.antecedent=?";
       }
       else{
           nextQuery = "select /*+ RULE */s.Dependent as id$,n.MACAddress as BoundToMacAddress from CIM.LanEndPoint n,CIM.BindsTo s where s.dependent=n.id$ and s.antecedent=?";
       }
        Vector resultSet = null;
        StringBuffer query = new StringBuffer();

        retVal = kInv.getComponentSummary(Query,UCSOid , true, bCustom );
        if (retVal == null || retVal.isEmpty())
            return retVal;

      for (int ipCount = 0; ipCount < retVal.size(); ipCount++){
        TypeValues ipVals = (TypeValues) retVal.elementAt(ipCount);
        Vector ipMWDTObjs = ipVals.getmwdtObjects();
        // The endpoint id is the row's first value, which is why m.id$ leads the main select.
        long ipID = new Long(((MWDTTypeValue)ipMWDTObjs.elementAt(0)).getValue(0)).longValue();

            // No try surrounds this call, so an SQL error for any endpoint ends the call. An
            // endpoint with no binding is skipped and keeps only its address and mask.
            resultSet=kInv.getComponentSummary(nextQuery, ipID, false, false);
            if (resultSet == null || resultSet.isEmpty())
                continue;
            else {
                TypeValues netcardVals = (TypeValues) resultSet.elementAt(0);
                Vector netcardMWDTObjs = netcardVals.getmwdtObjects();
                // Only the first value of the first bound row is appended; the loop then moves to
                // the next endpoint.
                ipMWDTObjs.addElement((MWDTTypeValue)netcardMWDTObjs.elementAt(0));
            }
      }
      Convenience.removeID$(retVal);
      return retVal;
    }
    public Vector getIPXSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query;
        if(dbType == SYBASE){
            // Same two-step lookup as getIPSummary but for IPX endpoints; the follow-up text is
            // identical.
            Query = "Select m.id$, m.address from CIM.ipxprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s  where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }

        else{
            Query = "Select /*+ RULE */ m.id$,m.address from CIM.ipxprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s  where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }
        String nextQuery = null;
        if(dbType == SYBASE){
            nextQuery = "select s.Dependent as id$,n.MACAddress as BoundToMacAddress from CIM.LanEndPoint n,CIM.BindsTo s where s.dependent=n.id$ and s.antecedent=?";
        }
        else{
            nextQuery = "select /*+ RULE */s.Dependent as id$,n.MACAddress as BoundToMacAddress from CIM.LanEndPoint n,CIM.BindsTo s where s.dependent=n.id$ and s.antecedent=?";
        }
        Vector resultSet = null;
        StringBuffer query = new StringBuffer();

        retVal = kInv.getComponentSummary(Query,UCSOid , true, bCustom );
        if (retVal == null || retVal.isEmpty())
            return retVal;

      for (int ipxCount = 0; ipxCount < retVal.size(); ipxCount++){
        TypeValues ipxVals = (TypeValues) retVal.elementAt(ipxCount);
        Vector ipxMWDTObjs = ipxVals.getmwdtObjects();
        long ipxID = new Long(((MWDTTypeValue)ipxMWDTObjs.elementAt(0)).getValue(0)).longValue();

            resultSet=kInv.getComponentSummary(nextQuery, ipxID, false, false);
            if (resultSet == null || resultSet.isEmpty())
                continue;
            else {
                TypeValues netcardVals = (TypeValues) resultSet.elementAt(0);
                Vector netcardMWDTObjs = netcardVals.getmwdtObjects();
                // As for IP, only the first value of the first bound row is appended, and
                // Convenience.removeID$ runs after the loop.
                ipxMWDTObjs.addElement((MWDTTypeValue)netcardMWDTObjs.elementAt(0));
            }
      }
      Convenience.removeID$(retVal);
      return retVal;
 
    }
    public Vector getMACSummary() throws SQLException {
        String Query="";
        Vector retVal = new Vector();
        if(dbType == SYBASE){
            // Reads MAC addresses from the LAN endpoints hosted by the system, with no follow-up,
            // so the rows keep their ids.
            Query="Select m.id$, m.MACAddress as Address from CIM.LANEndpoint m,CIM.UnitaryComputerSystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$=s.Dependent and u.id$=s.Antecedent";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.MACAddress as Address from CIM.LANEndpoint m,CIM.UnitaryComputerSystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$=s.Dependent and u.id$=s.Antecedent";
        }

        retVal = kInv.getComponentSummary(Query,UCSOid , true, bCustom );
        return retVal;
    }
    public Vector getDNSSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query;
        if(dbType == SYBASE){
            // DNS names come through the same Designates link that getTreeSummary uses, with the
            // name as Designation and the system as Host.
            Query = "Select m.id$, m.label as DNSName from ManageWise.DNSName m,CIM.unitarycomputersystem u,ManageWise.designates s  where u.id$=? and m.id$ = s.Designation and u.id$ = s.Host ";
        }

        else{
            Query = "Select /*+ RULE */ m.id$,m.label as DNSName from ManageWise.DNSName m,CIM.unitarycomputersystem u,ManageWise.designates s  where u.id$=? and m.id$ = s.Designation and u.id$ = s.Host ";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
    public Vector getClientSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // The client version comes from installed software, joined from Software to System
            // through InstalledSoftwareElement.
            Query="Select m.id$, m.version from ZENworks.NetwareClient m,CIM.UnitaryComputerSystem u,cim.InstalledSoftwareElement s where u.id$=? and m.id$=s.Software and u.id$=s.System";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.version from ZENworks.NetwareClient m,CIM.UnitaryComputerSystem u,cim.InstalledSoftwareElement s where u.id$=? and m.id$=s.Software and u.id$=s.System";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
    public Vector getNICSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        String driverquery;
        if(dbType == SYBASE){
            // Network adapters come through SystemDevice. Their driver is then looked up adapter
            // by adapter with driverquery.
            Query = "Select m.id$, m.MaxSpeed,m.PermanentAddress,m.name,m.adaptertype,m.providername,m.macaddress from Zenworks.ZENNetworkAdapter m,CIM.unitarycomputersystem u,CIM.SystemDevice s " +
              " where u.id$=? and m.id$ = s.PartComponent and u.id$ = s.GroupComponent ";
        }

        else{
            Query = "Select /*+ RULE */ m.id$, m.MaxSpeed,m.PermanentAddress,m.name,m.adaptertype,m.providername,m.macaddress from Zenworks.ZENNetworkAdapter m,CIM.unitarycomputersystem u,CIM.SystemDevice s " +
              " where u.id$=? and m.id$ = s.PartComponent and u.id$ = s.GroupComponent ";
        }
        if(dbType == SYBASE){
             // driverquery binds an adapter id to DeviceSoftware.dependent and reads the driver
             // from the Antecedent side.
             driverquery ="Select m.id$, m.Name,m.Version,m.Description from ZENworks.NetworkAdapterDriver m,CIM.DeviceSoftware s " +
                       " where s.antecedent=m.id$ and s.dependent=?";
        }
        else{
            driverquery ="Select /*+ RULE */ m.id$, m.Name,m.Version,m.Description from ZENworks.NetworkAdapterDriver m,CIM.DeviceSoftware s " +
                       " where s.antecedent=m.id$ and s.dependent=?";
        }
        Vector resultSet = null;
        StringBuffer query = new StringBuffer();
        retVal = kInv.getComponentSummary(Query,UCSOid , true, bCustom );
        if (retVal == null || retVal.isEmpty())
            return retVal;

      for (int nicCount = 0; nicCount < retVal.size(); nicCount++){
        TypeValues nicVals = (TypeValues) retVal.elementAt(nicCount);
        Vector nicMWDTObjs = nicVals.getmwdtObjects();
        long nicID = new Long(((MWDTTypeValue)nicMWDTObjs.elementAt(0)).getValue(0)).longValue();

            // No try surrounds this call, so an SQL error for any adapter ends the call. An
            // adapter without a driver row is skipped.
            resultSet=kInv.getComponentSummary(driverquery, nicID, false, false);
            if (resultSet == null || resultSet.isEmpty())
                continue;
            else{
                TypeValues nicdriverVals = (TypeValues) resultSet.elementAt(0);
                Vector nicdriverMWDTObjs = nicdriverVals.getmwdtObjects();
                // Only the first value of the first driver row is added to the adapter's values
                // before Convenience.removeID$ runs on all rows.
                nicMWDTObjs.addElement((MWDTTypeValue)nicdriverMWDTObjs.elementAt(0));
            }
      }
      Convenience.removeID$(retVal);
      return retVal;

    }
    public Vector getNetworkAdapterDriverSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // Lists drivers installed on the system through InstalledDriver, with no join to
            // adapters, so a driver appears here whether or not any adapter links to it.
            Query = "Select m.id$, m.Name,m.Version,m.Description from ZENworks.NetworkAdapterDriver m,CIM.unitarycomputersystem u,Zenworks.InstalledDriver s  where u.id$=? and m.id$ = s.Software and u.id$ = s.System";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.Name,m.Version,m.Description from ZENworks.NetworkAdapterDriver m,CIM.unitarycomputersystem u,Zenworks.InstalledDriver s  where u.id$=? and m.id$ = s.Software and u.id$ = s.System";
        }

        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
    public Vector getCurrentLoginSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // User is double-quoted because USER is a reserved word in SQL. The current login is
            // read through CurrentLoginUser, from Owner to Client.
            Query = "Select m.id$, m.Name as CurrentLogin from ManageWise.\"User\" m,CIM.UnitaryComputerSystem u,ManageWise.CurrentLoginUser s where u.id$=? and m.id$=s.Owner and u.id$=s.Client ";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.Name as CurrentLogin from ManageWise.\"User\" m,CIM.UnitaryComputerSystem u,ManageWise.CurrentLoginUser s where u.id$=? and m.id$=s.Owner and u.id$=s.Client ";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
    public Vector getLastLoginSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query = "";
        if(dbType == SYBASE){
         // Same shape as the current-login query, but read through the LastLoginUser link.
         Query = "Select m.id$, m.Name as LastLogin from ManageWise.\"User\" m,CIM.UnitaryComputerSystem u,ManageWise.LastLoginUser s where u.id$=? and m.id$=s.Owner and u.id$=s.Client ";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.Name as LastLogin from ManageWise.\"User\" m,CIM.UnitaryComputerSystem u,ManageWise.LastLoginUser s where u.id$=? and m.id$=s.Owner and u.id$=s.Client ";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
    public Vector getSoundAdapterSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query = "";
        if(dbType == SYBASE){
            // Sound adapters come through SystemDevice, with no follow-up query.
            Query="Select m.id$, m.description,m.name, m.ProviderName from ZENworks.SoundAdapter m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and m.id$=s.partcomponent and u.id$=s.groupcomponent";
        }
        else{
            Query="Select /*+ RULE */ m.id$, m.description,m.name, m.ProviderName from ZENworks.SoundAdapter m,CIM.UnitaryComputerSystem u,CIM.SystemDevice s where u.id$=? and m.id$=s.partcomponent and u.id$=s.groupcomponent";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
     
    }
    
    public Vector getUCSSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query;
        if(dbType == SYBASE){
            // Reads the computer-system row itself by its id$, with no join.
            Query="Select id$, Name,PrimaryOwnerContact,PrimaryOwnerName from CIM.UnitaryComputerSystem where id$=?";
        }
        else{
            Query="Select /*+ RULE */ id$, Name,PrimaryOwnerContact,PrimaryOwnerName from CIM.UnitaryComputerSystem where id$=?";
        }

        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;

    }

    public Vector getSoftwareVendors() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // DISTINCT applies to the pair id$ and Vendor, so it only removes repeated rows for
            // the same product. A vendor with three products still appears three times.
            Query="Select distinct m.id$, m.Vendor from CIM.Product m,CIM.UnitaryComputerSystem u,ZENworks.InstalledProduct s where u.id$=? and m.id$=s.Product and u.id$=s.ComputerSystem order by m.id$,m.Vendor";
        }
        else{
            Query="Select distinct /*+ RULE */ m.id$, m.Vendor from CIM.Product m,CIM.UnitaryComputerSystem u,ZENworks.InstalledProduct s where u.id$=? and m.id$=s.Product and u.id$=s.ComputerSystem order by m.id$,m.Vendor";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
  
    public Vector getOtherSoftwareProducts() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            // upper() makes the vendor match ignore case, so Others and OTHERS both match.
            // Products without a name are filtered out.
            Query="Select  m.id$, m.Name,m.Version from CIM.Product m,CIM.UnitaryComputerSystem u,ZENworks.InstalledProduct s where m.Name IS NOT NULL and u.id$=? and m.id$=s.Product and u.id$=s.ComputerSystem and upper(m.Vendor)='OTHERS' ";
        }
        else{
            Query="Select  /*+ RULE */ m.id$, m.Name,m.Version from CIM.Product m,CIM.UnitaryComputerSystem u,ZENworks.InstalledProduct s where m.Name IS NOT NULL and u.id$=? and m.id$=s.Product and u.id$=s.ComputerSystem and upper(m.Vendor)='OTHERS' ";
        }
        retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );

        return retVal;
    }

    public Vector getProductsForVendor(String Vendor) throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        // the vendor is placed inside a quoted literal, so its quotes are doubled
        String safeVendor = (Vendor == null) ? null : Vendor.replace("'", "''");
        // Example: the vendor Joe's Tools goes into the literal as Joe''s Tools. A null vendor
        // stays null and is concatenated as the text null. Only the SYBASE text sorts its rows.
        if(dbType == SYBASE){
            Query = "Select distinct m.id$, m.name,m.version from CIM.Product m,CIM.UnitaryComputerSystem u,ZENworks.InstalledProduct s" +
             " where m.Name IS NOT NULL and u.id$=? and m.id$=s.Product" +
            " and u.id$=s.ComputerSystem and m.Vendor= '" + safeVendor + "' order by m.id$,m.name,m.version";
        }
        else{
            Query = "Select distinct /*+ RULE */ m.id$, m.name,m.version from CIM.Product m,CIM.UnitaryComputerSystem u,ZENworks.InstalledProduct s" +
                         " where m.Name IS NOT NULL and u.id$=? and m.id$=s.Product" +
                         " and u.id$=s.ComputerSystem and m.Vendor= '" + safeVendor + "'";
        }
    
                retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
        return retVal;
    }
    
   public Vector getProductInfo() throws SQLException {

         Vector retVal = new Vector();
         String Query = null;
       if(dbType == SYBASE){
         // The extended product rows are keyed directly by installedproduct.computersystem, with
         // no join to the computer-system table.
         Query =  "Select m.id$,m.productvendor,m.productname,m.productversion,"+
         "m.productidentifyingnumber,m.productbasepath from zenworks.extendedproduct   m, zenworks.installedproduct a where a.product=m.id$ and a.computersystem = ? ";
       }
       else{
         Query =  "Select /*+ RULE */ m.id$,m.productvendor,m.productname,m.productversion,"+
         "m.productidentifyingnumber,m.productbasepath from zenworks.extendedproduct   m, zenworks.installedproduct a where a.product=m.id$ and a.computersystem = ? ";
       }
   retVal = kInv.getComponentSummary(Query,UCSOid , false, bCustom );

   return retVal;

   }
      
    
    /**
     * Not called from fullSummary. Runs five lookups in turn: IP with subnet mask, IPX, MAC, DNS
     * name and client version. Every value of every row goes into one flat list, which is wrapped
     * in a single TypeValues, so the returned Vector always holds exactly one element, even when
     * every lookup finds nothing.
     */
    public Vector getNetworkSummary() throws SQLException {
        Vector retVal = new Vector();
        String Query="";
        if(dbType == SYBASE){
            Query = "Select m.id$, m.Address as IP_Address,m.subnetmask as Subnet_Mask from CIM.ipprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }
    else{
        Query = "Select /*+ RULE */ m.id$, m.Address as IP_Address ,m.subnetmask as Subnet_Mask from CIM.ipprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
       }
        Vector resultSet = new Vector();
        StringBuffer query = new StringBuffer();
    Vector ipMWDTObjs = null;
        // Each lookup here passes false as the third argument, unlike getIPSummary and
        // getIPXSummary.
        resultSet = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
    // The null test sits in the loop condition, so a null result just skips that lookup instead of
    // throwing.
    for(int ipcount=0;resultSet != null && ipcount < resultSet.size();ipcount++){
            TypeValues ipVals = (TypeValues) resultSet.elementAt(ipcount);
            ipMWDTObjs = ipVals.getmwdtObjects();
      for(int typeCount=0;ipMWDTObjs != null && typeCount < ipMWDTObjs.size();typeCount++){
        MWDTTypeValue mwdtTypeValue = (MWDTTypeValue)ipMWDTObjs.elementAt(typeCount);
        String attrName=mwdtTypeValue.getAttrName();
        // Underscores in attribute names become spaces, which is why the aliases are written as
        // IP_Address and Subnet_Mask: IP_Address is relabelled IP Address. setAttrName changes the
        // very object that came from the result, not a copy.
        mwdtTypeValue.setAttrName(attrName.replace('_',' '));
        retVal.addElement(mwdtTypeValue);
        }
    }
    Query = "";
        if(dbType == SYBASE){
            Query = "Select m.id$, m.address as IPX_Address from CIM.ipxprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s  where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.address as IPX_Address from CIM.ipxprotocolendpoint m,CIM.unitarycomputersystem u,CIM.HostedAccessPoint s  where u.id$=? and m.id$ = s.Dependent and u.id$ = s.Antecedent";
        }

    resultSet = new Vector();
        resultSet = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
    for(int ipxCount=0;resultSet != null && ipxCount < resultSet.size(); ipxCount++){
            TypeValues ipVals = (TypeValues) resultSet.elementAt(ipxCount);
            ipMWDTObjs = ipVals.getmwdtObjects();
      for(int typeCount=0;ipMWDTObjs != null&& typeCount < ipMWDTObjs.size();typeCount++){
        MWDTTypeValue mwdtTypeValue = (MWDTTypeValue)ipMWDTObjs.elementAt(typeCount);
        String attrName=mwdtTypeValue.getAttrName();
        mwdtTypeValue.setAttrName(attrName.replace('_',' '));
        retVal.addElement(mwdtTypeValue);
        }
    }
        Query="";
        if(dbType == SYBASE){
            Query="Select m.id$, m.MACAddress as MAC_Address from CIM.LANEndpoint m,CIM.UnitaryComputerSystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$=s.Dependent and u.id$=s.Antecedent";
        }
        else{
            // The hinted MAC text leaves out AS before the alias; both forms name the column
            // MAC_Address.
            Query="Select /*+ RULE */ m.id$, m.MACAddress MAC_Address from CIM.LANEndpoint m,CIM.UnitaryComputerSystem u,CIM.HostedAccessPoint s where u.id$=? and m.id$=s.Dependent and u.id$=s.Antecedent";
        }

        resultSet = new Vector();
        resultSet = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
    for(int macCount = 0;resultSet != null && macCount < resultSet.size(); macCount++){
            TypeValues macVals = (TypeValues) resultSet.elementAt(macCount);
            ipMWDTObjs=macVals.getmwdtObjects();
      for(int typeCount=0; ipMWDTObjs != null && typeCount < ipMWDTObjs.size(); typeCount++){
             MWDTTypeValue mwdtTypeValue = (MWDTTypeValue)ipMWDTObjs.elementAt(typeCount);
             String attrName=mwdtTypeValue.getAttrName();
             mwdtTypeValue.setAttrName(attrName.replace('_',' '));
             retVal.addElement(mwdtTypeValue);
        }
    }
       Query = "";
        if(dbType == SYBASE){
            Query = "Select m.id$, m.label as DNS_Name from ManageWise.DNSName m,CIM.unitarycomputersystem u,ManageWise.designates s  where u.id$=? and m.id$ = s.Designation and u.id$ = s.Host ";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.label as DNS_Name from ManageWise.DNSName m,CIM.unitarycomputersystem u,ManageWise.designates s  where u.id$=? and m.id$ = s.Designation and u.id$ = s.Host ";
        }
        resultSet = new Vector();
        resultSet = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
    

      for(int dnsCount=0; resultSet != null && dnsCount < resultSet.size(); dnsCount++){
            TypeValues dnsVals = (TypeValues) resultSet.elementAt(dnsCount);
            ipMWDTObjs=dnsVals.getmwdtObjects();
      for(int typeCount=0; ipMWDTObjs != null && typeCount < ipMWDTObjs.size(); typeCount++){
             MWDTTypeValue mwdtTypeValue = (MWDTTypeValue)ipMWDTObjs.elementAt(typeCount);
             // The same underscore rule applies to the DNS alias: DNS_Name becomes DNS Name.
             String attrName=mwdtTypeValue.getAttrName();
             mwdtTypeValue.setAttrName(attrName.replace('_',' '));
             retVal.addElement(mwdtTypeValue);
        }
            }
            Query = "";
        if(dbType == SYBASE){
            Query = "Select m.id$, m.version as Netware_Client_Version from ZENworks.NetwareClient m,CIM.UnitaryComputerSystem u,cim.InstalledSoftwareElement s where u.id$=? and m.id$=s.Software and u.id$=s.System";
        }
        else{
            Query = "Select /*+ RULE */ m.id$, m.version as Netware_Client_Version from ZENworks.NetwareClient m,CIM.UnitaryComputerSystem u,cim.InstalledSoftwareElement s where u.id$=? and m.id$=s.Software and u.id$=s.System";
        }
        resultSet = new Vector();
        resultSet = kInv.getComponentSummary(Query,UCSOid , false, bCustom );
      for(int netCount=0; resultSet != null && netCount < resultSet.size(); netCount++){
            TypeValues netVals = (TypeValues) resultSet.elementAt(netCount);
            ipMWDTObjs=netVals.getmwdtObjects();
      for(int typeCount=0; ipMWDTObjs != null && typeCount < ipMWDTObjs.size(); typeCount++){
             MWDTTypeValue mwdtTypeValue = (MWDTTypeValue)ipMWDTObjs.elementAt(typeCount);
             String attrName=mwdtTypeValue.getAttrName();
             mwdtTypeValue.setAttrName(attrName.replace('_',' '));
             retVal.addElement(mwdtTypeValue);
        }
            }

    Vector finalRetVal = new Vector();
    TypeValues t=new TypeValues();
    // retVal is a flat list of values rather than rows, and it becomes the single row of the
    // result here.
    finalRetVal.addElement(new TypeValues(retVal));
    return finalRetVal;
    }

    public Vector getFieldNames(String tableName) {
        Vector retVal = new Vector();
        // Reads from skInv, so it works only on an instance built with the int-only constructor.
        // getColumnNames asks kInv for the same kind of data.
        retVal = skInv.getTableAttributes(tableName);
        return retVal;
    }
    public Vector getColumnNames(String tableName) {
        Vector retVal = new Vector();
        // Uses kInv, so it needs an instance built with a connection or setKyotoInventory.
        retVal = kInv.getTableAttributes(tableName);
        return retVal;
    }
    public Vector getColumnValues(String tableName, String columnName) throws SQLException{
        Vector retVal = null;
        // Forwards the table and column to kInv; the SQLException comes from that call.
        retVal = kInv.getTableAttributeValues(tableName, columnName);
        return retVal;
    }
    
    public void executeQuery(String queryTemplate, String[] queryParams) throws SQLException {
        // The four calls run on kInv in this order: registerQuery, then getSiteNumbers to turn
        // queryParams into the int array that generateSQLQuery takes, then SQL generation from the
        // template, then runQuery. Results are read afterwards through getQueryResult.
        kInv.registerQuery();
        int[] siteArray = kInv.getSiteNumbers(queryParams);
        kInv.generateSQLQuery(queryTemplate, siteArray,true);
        kInv.runQuery();
    }

    public static String generateReportingQuery(String queryTemplate, int[] siteArray, int sysVersion) throws SQLException {
        // A new KyotoInventory is built from sysVersion alone. It generates SQL for the template
        // and sites, and the text from getRunningQuery is returned without runQuery being called,
        // so nothing is executed here.
        KyotoInventory kIn = new KyotoInventory(sysVersion );
        kIn.generateSQLQuery(queryTemplate, siteArray, true);
        return kIn.getRunningQuery();
    }

    public String[] getQueryResult(int ID) throws SQLException {
       // Forwards the result id to kInv and returns its String array unchanged.
       return kInv.getQueryResult(ID);
    }
    
    /**
     * Command-line runner. args[0] is the database host and args[1] the machine name. args[2] is
     * oracle, sybase or anything else for MS_SQL, args[3] the word custom to set bCustom, and
     * args[4] the debug file path. It finds the machine by name and writes fullSummary into that
     * file.
     */
    public static void main(String args[]){
        try {
           boolean bCustom = false;
           try{
              // custom in any letter case turns bCustom on; any other word leaves it off.
              bCustom = args[3].equalsIgnoreCase("custom");
           }catch(NullPointerException npe){
              bCustom = false;
           }

      // The driver class is loaded by name and registered with DriverManager. A missing class ends
      // up in the empty ClassNotFoundException catch, so the run stops with no output.
      if(args[2].equals("oracle")){
        DriverManager.registerDriver((Driver)Class.forName("oracle.jdbc.driver.OracleDriver").newInstance());
          }
          else if(args[2].equals("sybase")){
        DriverManager.registerDriver((Driver)Class.forName("com.sybase.jdbc.SybDriver").newInstance());
          }
          else{
              DriverManager.registerDriver((Driver)Class.forName("weblogic.jdbc.mssqlserver4.Driver").newInstance());
          }
      String url = null;      
          String user = "mw_dba";
          String pwd = "PASSWORD_PLACEHOLDER";
          // The URL format follows the driver chosen from args[2], with args[0] as the host.
          if(args[2].equals("oracle")){
              url="jdbc:oracle:thin:@"+args[0]+":1521:orcl";
          }else if(args[2].equals("sybase")){
              url="jdbc:sybase:Tds:"+args[0]+":2638?ServiceName=mgmtdb&JCONNECT_VERSION=4";
          }
          else{
              url="jdbc:weblogic:mssqlserver4:"+args[0]+":1433?db=mgmtdb";
              user="sa";pwd="";
          }

          Connection con = DriverManager.getConnection(url,user,pwd);
      // Auto-commit is turned off before any query runs on this connection.
      con.setAutoCommit(false);
      
          long machOid = -1;
          try{
              // A numeric args[1] is parsed first, but the name lookup below replaces it when it
              // finds a row, and the run stops when it finds none, so the parsed number never
              // reaches the report.
              machOid = Long.parseLong(args[1]);
          }catch(NumberFormatException nfe){
          }
          // The machine is looked up by its exact name in the computer-system table, and only the
          // first matching row is used.
          PreparedStatement pstmt = con.prepareStatement("select id$ from cim.unitarycomputersystem where name = ?");
          pstmt.setString(1,args[1]);
          ResultSet rset = pstmt.executeQuery();
          
          if(rset.next()){
        machOid = rset.getLong(1);
    
        // dbType follows args[2]; the connection-based constructor then folds MS_SQL into SYBASE.
        int dbType = KyotoInventoryQuery.SYBASE;
        if(args[2].equals("oracle")){
            dbType = KyotoInventoryQuery.ORACLE;
        }else if(args[2].equals("sybase")){
            dbType = KyotoInventoryQuery.SYBASE;
        }else{ //default is ms-sql
            dbType = KyotoInventoryQuery.MS_SQL;
        }
        // The connection-based constructor loads no attribute file and needs no tree, and it opens
        // args[4] as the debug file before fullSummary writes into it.
        KyotoInventoryQuery kq = new KyotoInventoryQuery(con, machOid, dbType, bCustom, args[4]);
            kq.fullSummary();
        pstmt.close();
          }else{
              // Printed whenever the name lookup returns no row; nothing is written to the debug
              // file then.
              System.out.println("WS may not exist or the query may be wrong");
          }
        } catch (SQLException se) {
            se.printStackTrace();
        } catch (ClassNotFoundException c) {
            } 
      catch(Exception e){
          }
    }
}
