/*
 * Wraps one JDBC connection for the inventory storer: it builds the URL and loads the driver for
 * database type 0, 1 or 2, connects in a retry loop, prepares reused statements, and looks up,
 * inserts (through c$ procedures), updates and deletes (through d$ procedures) inventory rows.
 * Most queries go through reTryExecute, which leaves its result in the shared fields gResultSet
 * and gRowsUpdated and passes failures to checkSQLState and connectEx, which always throws
 * DatabaseException. Auto-commit is off, so callers end work with commit or rollback. Several
 * lookups reconnect through createConnection and try again after a lost connection. A static
 * command-line tool lists, deletes or rescans duplicate and dirty workstation entries.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.upgradeService.HouseKeepingTable;
import java.sql.BatchUpdateException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Properties;
import java.io.PrintWriter;
import java.sql.Types;
import java.util.StringTokenizer;
import com.novell.zenworks.desktop.inventory.storer.api.KyotoInventoryQuery;
import com.novell.zenworks.desktop.inventory.storer.util.StoreAuditRecords;
import com.novell.zenworks.desktop.inventory.upgradeService.t$Class;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.Date;

/** Provides an interface to the database
 */
public class DatabaseOperator
{
	/**
	 * ClassInstance objects keyed by a section string; null when the instance was built without
	 * one, in which case prepareLeafQueryStatements and closeLeafQueryStatements skip it and
	 * initialise falls back to the c$ procedure call. ClassSectionTable maps lowercase class names
	 * to these keys.
	 */
	Hashtable mapTable = null;
	/**
	 * AssociationType values whose statements prepareLeafQueryStatements prepares and
	 * closeLeafQueryStatements closes; only the values are read, never the keys.
	 */
	Hashtable assTable = null;

	/**
	 * checkSQLState and createConnection compare the same literal strings rather than these
	 * constants, so changing a value here alone changes no behaviour.
	 */
	private static final String SQLSTATE_CLOSED = "JZ0C0";
	private static final String SQLSTATE_WRITE = "JZ006";
	private static final String SQLSTATE_INVALID_PASS_OR_USER = "JZ00L";
	private static final long DATABASE_WAIT_INTERVAL = 10*1000; // 10 seconds
	private static final long DB_CONNECT_FAILURE_MESSAGE_WAIT_INTERVAL = 45*1000; // 45 seconds
	/**
	 * The one open connection; createConnection replaces it on every (re)connect, and all
	 * statements of this instance are prepared on it, so a reconnect leaves earlier prepared
	 * statements tied to the old, closed connection.
	 */
	private Connection conn; //Connection with the database
	/**
	 * errorFlag is true after a failed connect attempt and false after a successful one; debugFlag
	 * turns on stack traces in createConnection and the output of debug.
	 */
	private boolean errorFlag, debugFlag;

	/**
	 * The same message throwIfDeadLocked puts into its DatabaseException, so callers can compare
	 * against it.
	 */
	public static final String DEAD_LOCKED = "deadlock detected";
	public static final String SOCK_ON_NON_SOCK = "socket operation on non-socket";

	public static final String COLON = ":";
	public static final String JCONNECT_VERSION = "JCONNECT_VERSION=4";
	/**
	 * URL pieces used by initUrlAndDriver; the port 2638 and the ServiceName parameter for type 0
	 * are appended there as literals instead of through SYBASE_URL_2 or SYBASE_URL_3.
	 */
	public static final String SYBASE_URL_1 = "jdbc:sybase:Tds:";
	public static final String SYBASE_URL_2 = ":2638?ServiceName=mgmtdb&" + JCONNECT_VERSION;
	public static final String SYBASE_URL_3 = "ServiceName=mgmtdb&" + JCONNECT_VERSION;
	public static final String ORACLE_URL_1 = "jdbc:oracle:thin:@";
	public static final String ORACLE_URL_2 = ":1521:";
	public static final String ORACLE_URL_SID = "orcl";
	public static final String MS_SQL_URL_1 = "jdbc:microsoft:sqlserver://";
	public static final String MS_SQL_URL_2 = ":1433;SelectMethod=Cursor";

	//sybase2
	static
	{
		// Static blocks and field initialisers run in text order, so Syb_driver is chosen here
		// before SYBASE_DB_DRIVER below copies it; MainThread.testprops must therefore already be
		// loaded when this class is first touched.
		String jconn2 = MainThread.testprops.getProperty("jconn2");
		if (jconn2 != null && jconn2.equals("true"))
		{
			Syb_driver = "com.sybase.jdbc2.jdbc.SybDriver";
		}
		else
		{
			Syb_driver = "com.sybase.jdbc.SybDriver";
		}
	}

	static String Syb_driver;
	/**
	 * A copy taken once at class load; later changes to Syb_driver do not reach it, which is why
	 * the DBPolicy constructors read Syb_driver directly.
	 */
	public static final String SYBASE_DB_DRIVER = Syb_driver;
	public static final String ORACLE_DB_DRIVER = "oracle.jdbc.driver.OracleDriver";
	public static final String MS_SQL_DB_DRIVER = "com.microsoft.jdbc.sqlserver.SQLServerDriver";


	// To indicate that the program has to connect to Sybase or Oracle database
	// flag set to 1 means Oracle and 0 Sybase, 2 MS Sql Server
	private static int currentDatabaseType = 0;

	//URL for connection as a string
	private String url;

	//the name of the driver for the database you want to connect with
	private String dbDriver;
	/**
	 * Scratch buffers shared by many methods (getOsType, clearUnwantedIds, getAccessSQL,
	 * getId$ForQuery, findProduct, initUrlAndDriver); each call resets them, so a method must take
	 * toString before calling another method that uses the same buffer.
	 */
	private StringBuffer midStringBuf = new StringBuffer();
	private StringBuffer sb = new StringBuffer();	

	/**
	 * Call-string fragments: initialise, delete and deleteWorkstation build procedure calls from
	 * these, with the _mssql forms chosen for database type 2.
	 */
	private String IntiProcPart1_orac = "{ call ";
	private String IntiProcPart1_syb = "{ call ";
	private String IntiProcPart2 = "(?) }";

	private String IntiProcPart1_mssql = "{call ";
	private String IntiProcPart2_mssql = "(?)}";

	/**
	 * Fragments for the statement built by update; UpdateProcPart3 and UpdateProcPart4 are not
	 * used there, because update appends " = ?" and the commas itself.
	 */
	private String UpdateProcPart1 = "update ";
	private String UpdateProcPart2 = " set ";
	private String UpdateProcPart3 = " = ?,";
	private String UpdateProcPart4 = " = ?";
	private String UpdateProcPart5 = " where id$ = ";
	
	// used for tracing
	private Tracer tracer;
	
	/**
	 * Shared trace text built by initialise and update and also passed to reTryExecute as the
	 * statement label; the next such call overwrites it.
	 */
	private String prtStr;

	/**
	 * True after a successful connect; checkSQLState clears it when an error means the connection
	 * is gone, connectEx sets it to the opposite of that verdict, and close clears it.
	 */
	private boolean connectionExistsFlag = false;

	private static boolean firsttime = true;


	/**
	 * Output of reTryExecute: gResultSet for query type 2 and gRowsUpdated for type 1; both are
	 * reset on every call and closeStatement closes and clears gResultSet, so a caller must read
	 * them before the next database call.
	 */
	public ResultSet gResultSet;
	public int gRowsUpdated;
	/**
	 * Named forms of the queryType values that reTryExecute accepts; most callers pass the bare
	 * numbers 1, 2 and 3 instead.
	 */
	public static final int UPDATE_ACT = 1;
	public static final int SELECT_ACT = 2;
	public static final int PROCEDURE_ACT = 3;


	private static final String COMMA_PDOLLAR = ",p$";
	private static final String ORA_EQUAL_GREATER = "=>?";
	private static final String SYB_EQUAL_GREATER = "=?";


	//------------------------------
	// Debugging, stats
	//
	public static long dmitime = 0;
	public static int numunique = 0;
	public static int numinit = 0;
	public static long init_time = 0;
	public static int ass_obj = 0;

	/**
	 * Attempt limit passed to reTryExecute by nearly every caller; it is public and static, so
	 * changing it affects all instances.
	 */
	public static int TRIES = 10;

	/**
	 * Id of the workstation being stored, set by ucsNamePresent, findUcsEntry and
	 * workstationPresent and read by deleteInstalledProduct, deleteAllProducts and gmtMacId; -1
	 * means none, so one of the lookups must run first.
	 */
	private long current_ucsid$ = -1;
	private boolean forMigration = false;
	public String dbUser = "MW_DBA";
	public String dbPassword = "DB_PASSWORD_PLACEHOLDER";

	private DBPolicy currentDbPolicy = null;

	/** To check if the service is stopped or not**/
	private CheckPoint checkPoint = null;

	/**
	 * Product statements: prod_csmnt and insprod_csmnt come from prepareProductProc or lazy
	 * preparation, insprod_psmnt from addZenInstalledProduct; closeProdStmt and closeInsProdStmt
	 * set them back to null so they are prepared again on next use.
	 */
	CallableStatement prod_csmnt = null;
	CallableStatement insprod_csmnt = null;
	PreparedStatement insprod_psmnt =null;
	PreparedStatement psmnt_checkDirectory = null;
	PreparedStatement psmnt_delInsProduct = null;
	/**
	 * Id of the directory row with a null name, filled by initPrepareStatements; product lookups
	 * without a directory bind this value.
	 */
	long nullDirectoryId$ = -1;
	/**
	 * The same procedure and delete texts that initPrepareStatements writes inline for each
	 * database type.
	 */
	final String SYBASE_C$INSTALLEDPRODUCT = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=?,p$Product=?)}";
	final String ORACLE_C$INSTALLEDPRODUCT = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=>?,p$Product=>?)}";
	final String MS_SQL_C$INSTALLEDPRODUCT = "{Call zenworks.c$InstalledProduct(?,@p$ComputerSystem=?,@p$Product=?)}";
						
	final String SYBASE_D$INSTALLEDPRODUCT = 
			"DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
	final String ORACLE_D$INSTALLEDPRODUCT =
			"DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
	final String MS_SQL_D$INSTALLEDPRODUCT = 
			"DELETE from Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computersystem=? and product=?)";
	/**
	 * Chosen for the current database type by initPrepareStatements and prepared as
	 * csmnt_InstalledProduct and psmnt_delInsProduct.
	 */
	String sql_addInstalledProduct = null;
	String sql_delInstalledProduct = null;
	/**
	 * When true, createConnection runs initPrepareStatements and prepareLeafQueryStatements after
	 * every successful connect, so prepared statements follow a reconnect; when false they keep
	 * pointing to the old connection.
	 */
	private boolean doStorerInitPrepare = false;
	Statement prod_stmt = null;
	public static final String SINGLE_QUOTE ="'";
	Statement findProdStmt;

	private StringBuffer tempBuff = new StringBuffer();
	
	/**
	 * Next id handed out by addZenInstalledProduct and the number of multiples of 100 it has
	 * skipped; both restart whenever the insert statement is prepared again.
	 */
	long start_insdir_id=0;
	public int howMany100Skips=0;

	/**
	 * Access points of the current workstation, one vector per kind, filled by getAccessPoints and
	 * emptied by removeAccessPointId$.
	 */
	Vector lep_Vector = new Vector();
	Vector ip_Vector = new Vector();
	Vector ipx_Vector = new Vector();
	Vector dns_Vector = new Vector();
	
	/**
	 * Class ids read by setAccessPointClass_$ on every connect; addToVector compares the class of
	 * each access point with them to pick its vector.
	 */
	int LEP_CLASS_$ = -1;
	int IP_CLASS_$ = -1;
	int IPX_CLASS_$ = -1;
	int DNS_CLASS_$ = -1;	
		
	/**
	 * Lookups prepared by initPrepareStatements and closed by closePrepareStatements; they stay
	 * null until the first prepare, so getOsType, getFamilyType, ucsNamePresent, getAccessPoints
	 * and isNonUCSPresentInCustomNameTable need that call first.
	 */
	PreparedStatement ostypeEnum_psmnt = null;
	PreparedStatement ostypeMaxEnum_psmnt = null;
	PreparedStatement familytypeEnum_psmnt = null;
	PreparedStatement familytypeMaxEnum_psmnt = null;
		
	PreparedStatement ucsName_SysID_psmnt = null;
	PreparedStatement getAccessPoint_psmnt = null;	
	PreparedStatement getDNSAccessPoint_psmnt =null;
	PreparedStatement cusName_present_psmnt = null;

	/**
	 * Lowercase class name to mapTable key, filled by prepareLeafQueryStatements; initialise looks
	 * objects up here, so before that call every insert goes through the c$ procedure path.
	 */
	Hashtable ClassSectionTable = new Hashtable();


	/**
	 * Walks mapTable and assTable and prepares, on the current connection, each statement a
	 * ClassInstance or AssociationType defines, while recording each class name in
	 * ClassSectionTable; createConnection calls it after every connect when doStorerInitPrepare is
	 * set.
	 */
	public void prepareLeafQueryStatements() throws DatabaseException
	{
		String key;
		if (mapTable != null)
		{
			Enumeration keys = mapTable.keys();
			while (keys.hasMoreElements())
			{
				key = (String) keys.nextElement();
				ClassInstance ci = (ClassInstance) mapTable.get(key);

				// Recorded even when the class defines no statements, so initialise can still find
				// its ClassInstance by name.
				ClassSectionTable.put(ci.getClassName().toLowerCase(),key);

				if (ci.getLeafOracleQuery() != null)
				{
					ci.prepareLeafOracleQuery(conn, "");
					tracePrint("Prepared statement for " + ci.getLeafOracleQuery());
				}
				if (ci.getDeltaOracleQuery() != null)
				{
					ci.prepareDeltaOracleQuery(conn);
					tracePrint("Prepared statement for " + ci.getDeltaOracleQuery());
				}
				if (ci.getAddStmt() != null)
				{
					ci.prepareAddStmt(conn, getDatabaseType());
					tracePrint("Prepared Statement for " + ci.getAddStmt(getDatabaseType()));
				}
				if (ci.getUpdateUCSIDToTable() != null)
				{
					ci.prepareUpdateUcsIdStmt(conn);
					tracePrint("PreparedStatement for updating " + ci.getUpdateUCSIDToTable());
				}
			}
		} //end of mapping table

		if (assTable != null)
		{
			AssociationType assType;
			// The AssociationType statement table is emptied first so statements tied to an
			// earlier connection are not reused.
			AssociationType.clearStatementTable();
			Enumeration elements = assTable.elements();
			while ((elements.hasMoreElements()))
			{
				assType = (AssociationType) elements.nextElement();
				if (assType.prepareStatements(conn, this.getDatabaseType()))
				{
					tracePrint("Prepared statement for " + assType.toString());
				}
			}
		} //end of association_table
	}

	/**
	 * Mirror of prepareLeafQueryStatements: closes every statement it prepared; close calls it
	 * before closing the connection and ignores its failures.
	 */
	public void closeLeafQueryStatements() throws DatabaseException
	{
		if (mapTable != null)
		{
			Enumeration elements = mapTable.elements();
			while (elements.hasMoreElements())
			{
				ClassInstance ci = (ClassInstance) elements.nextElement();
				if (ci.getLeafOracleQuery() != null)
				{
					ci.closeLeafOracleQuery();
					tracePrint("Closed statement for " + ci.getLeafOracleQuery());
				}
				if (ci.getDeltaOracleQuery() != null)
				{
					ci.closeDeltaOracleQuery();
					tracePrint("Closed statement for " + ci.getDeltaOracleQuery());
				}
				if (ci.getAddStmt() != null)
				{
					ci.closeAddStmt();
					tracePrint("Closed Statement for " + ci.getAddStmt(getDatabaseType()));
				}
				if (ci.getUpdateUCSIDToTable() != null)
				{
					ci.closeUpdateUcsIdStmt();
				}
			}
		} // end of mapping table

		if (assTable != null)
		{
			AssociationType assType;
			Enumeration elements = assTable.elements();
			while ((elements.hasMoreElements()))
			{
				assType = (AssociationType) elements.nextElement();
				assType.closePreparedStatements();
				tracePrint("Closed Prepared statement for " + assType.toString());
			}
		} //end of association_table
	}

	boolean isAccesPointsFilledUp = false;

	// To use for check point run.
	public void setCheckPoint(CheckPoint chpt){
        this.checkPoint=chpt;
    }
    
    /** To check if the service is stopped or not**/
    private boolean isServiceStopped(){
        
        if(checkPoint == null){
            return false;
        }
        
        boolean isAlive=checkPoint.check();
        
        if(isAlive == false){
         	return true;   
        }
        
        return false;
    }

	/**
	 * Returns mw_dba.makeid(id,0) for the class row whose upper-cased name matches, or -1 when
	 * none does. Underscores become dots unless the name starts with "mw_": "cim_directory" is
	 * looked up as "CIM.DIRECTORY", while "mw_locktable" stays "MW_LOCKTABLE".
	 */
	public long getNullId$(String mw_moduleName)
						throws DatabaseException
	{
		long id$= -1;

		String nullQuery =  
				"select mw_dba.makeid(id,0) from mw_dba.t$class where upper(classname)=?";
		PreparedStatement ps=null;
		try{
		    ps=conn.prepareStatement(nullQuery);
    		if(!mw_moduleName.startsWith("mw_")){
    		    mw_moduleName=mw_moduleName.replace('_','.');
    		}
    		ps.setString(1,mw_moduleName.toUpperCase());
			reTryExecute(ps,nullQuery,TRIES,SELECT_ACT);
			ResultSet rs=gResultSet;
			if (rs.next())
			{
				id$ = rs.getLong(1);
			}        
		}catch(SQLException se){
			// connectEx always throws, so a failed query leaves the method with DatabaseException
			// instead of returning -1.
			connectEx(ps,"Could not find zeroId ",se);
		}finally{
			closeStatement(ps,"Statement closed..");
		}
		return id$;
	}

	/**
	 * Instance fields read once per object at construction, so changing the trace properties later
	 * affects only operators built afterwards.
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null && MainThread.testprops.get("trace").equals("true"));
	public final boolean SHOW_DELAPI_TIMES = (MainThread.testprops.get("showdelapitimes") != null
			&& MainThread.testprops.get("showdelapitimes").equals("true"));

	/**
	 * Static and shared by all instances: getObjectID, getOracleObjectID and getUniqueObjectID
	 * clear and refill it on each call, so its contents are valid only until the next such call.
	 */
	private static Vector idVector = new Vector();
	
	/**
	 * Prints the argument String on the trace at DEBUG10 level
	 *
	 * @param str - the String which is to be printed
	 */
	public void tracePrint(String str)
	{
		if (this.tracer != null)
		{
			this.tracer.out(Tracer.DEBUG10, str);
		}
	}


	/**
	 * Prints to standard output only when debugFlag was set at construction.
	 */
	private void debug(String mesg)
	{
		if (debugFlag)
		{
			System.out.println(mesg);
		}
	}

	/**
	 * Maps the flag to type 1 (true) or 0 (false), so type 2 can't be chosen here, and uses
	 * ORACLE_URL_SID as the SID.
	 */
	public void initUrlAndDriver(boolean isOracle,String hostName) throws DatabaseException{
		currentDatabaseType = (isOracle==true)?1:0;
		initUrlAndDriver(currentDatabaseType,hostName,ORACLE_URL_SID);
	}
    
    public void initUrlAndDriver(boolean isOracle,String hostName,String sid) throws DatabaseException{
        currentDatabaseType = (isOracle==true)?1:0;
        initUrlAndDriver(currentDatabaseType,hostName,sid);
    }

	/**
	 * Builds url and dbDriver for the type and loads the driver class so DriverManager can
	 * connect. For type 0 with host "h" and sid "s" the URL is SYBASE_URL_1 +
	 * "h:2638?ServiceName=s&" + JCONNECT_VERSION; type 1 gives ORACLE_URL_1 + "h" + ORACLE_URL_2 +
	 * "s"; type 2 ignores the sid. Any other type matches no case and leaves url and dbDriver as
	 * they were.
	 */
	public void initUrlAndDriver(int databaseType,String hostName,String sid) throws DatabaseException{
		
		StringBuffer buf=midStringBuf;
		buf.setLength(0);
	    try{
	        switch(databaseType){
	            case 0:
	                buf.append(SYBASE_URL_1);
	                buf.append(hostName);
	                buf.append(COLON);
	                buf.append("2638");
	                buf.append("?");
	                buf.append("ServiceName=");
	                buf.append(sid);
	                buf.append("&");
	                buf.append(JCONNECT_VERSION);
	                url=buf.toString();
	                dbDriver=SYBASE_DB_DRIVER;
	                break;
	            case 1:
	                buf.append(ORACLE_URL_1);
	                buf.append(hostName);
	                buf.append(ORACLE_URL_2);
	                buf.append(sid);
	                url=buf.toString();
	                dbDriver=ORACLE_DB_DRIVER;
	                break;

                case 2:
                    buf.append(MS_SQL_URL_1);
                    buf.append(hostName);
                    buf.append(MS_SQL_URL_2);
                    url=buf.toString();
                    dbDriver=MS_SQL_DB_DRIVER;
                    break;            
	        }//end of switch

            tracePrint("Driver:"+dbDriver+" url="+url);
	        Class.forName(dbDriver);
	    }
	    catch(ClassNotFoundException cnf){
                try
		{
		    if (StorerServiceInit.serverstatuslog !=null)
		    {
			StorerServiceInit.serverstatuslog.addServerErrorMessage(102,System.currentTimeMillis());
			StorerServiceInit.serverstatuslog.update();
		    }
		}
		catch (Exception e)
		{
			tracePrint(e.getMessage());
		}
	        throw new DatabaseException(StorerConstants.resource.getString("DB Driver Load Failed"));
	    }
	}

	/**
	 * Same as the three-argument form but with an explicit port for types 0 and 1; for type 2 the
	 * port and sid are not used, because MS_SQL_URL_2 already carries the port.
	 */
	public void initUrlAndDriver(int databaseType,String hostName,int portNumber,String sid) throws DatabaseException{
		
		StringBuffer buf=midStringBuf;
		buf.setLength(0);
	    try{
	        switch(databaseType){
	            case 0:
	                buf.append(SYBASE_URL_1);
	                buf.append(hostName);
	                buf.append(COLON+portNumber);
	                buf.append("?");
	                buf.append("ServiceName=");
	                buf.append(sid);
	                buf.append("&");
	                buf.append(JCONNECT_VERSION);
	                url=buf.toString();
	                dbDriver=SYBASE_DB_DRIVER;
	                break;
	            case 1:
	                buf.append(ORACLE_URL_1);
	                buf.append(hostName);
	                buf.append(COLON+portNumber+":");
	                buf.append(sid);
	                url=buf.toString();
	                dbDriver=ORACLE_DB_DRIVER;
	                break;
				case 2:
					buf.append(MS_SQL_URL_1);
					buf.append(hostName);
					buf.append(MS_SQL_URL_2);
					url=buf.toString();
					dbDriver=MS_SQL_DB_DRIVER;
					break;	                
	        }//end of switch
	        tracePrint("Driver:"+dbDriver+" url="+url);
	        Class.forName(dbDriver);
	    }
	    catch(ClassNotFoundException cnf){
                try
		{
		    if (StorerServiceInit.serverstatuslog !=null)
		    {
			StorerServiceInit.serverstatuslog.addServerErrorMessage(102,System.currentTimeMillis());
			StorerServiceInit.serverstatuslog.update();
		    }
		}
		catch (Exception e)
		{
			tracePrint(e.getMessage());
		}
	        throw new DatabaseException(StorerConstants.resource.getString("DB Driver Load Failed"));
	    }
	}

	/**
	 * Like the port form, but appends modifyURLForParam as given to the URL, so it must start with
	 * its own separator.
	 */
	public void initUrlAndDriver(int databaseType,String hostName,int portNumber,String sid,String modifyURLForParam) throws DatabaseException{
		StringBuffer buf=midStringBuf;
		buf.setLength(0);
	    try{
	        switch(databaseType){
	            case 0:
	                buf.append(SYBASE_URL_1);
	                buf.append(hostName);
	                buf.append(COLON+portNumber);
	                buf.append("?");
	                buf.append("ServiceName=");
	                buf.append(sid);
	                buf.append("&");
	                buf.append(JCONNECT_VERSION);
			buf.append(modifyURLForParam);//extra URL parameters supplied by the caller
	                url=buf.toString();
	                dbDriver=SYBASE_DB_DRIVER;
	                break;
	            case 1:
	                buf.append(ORACLE_URL_1);
	                buf.append(hostName);
	                buf.append(COLON+portNumber+":");
	                buf.append(sid);
			buf.append(modifyURLForParam);
	                url=buf.toString();
	                dbDriver=ORACLE_DB_DRIVER;
	                break;
				case 2:
					buf.append(MS_SQL_URL_1);
					buf.append(hostName);
					buf.append(MS_SQL_URL_2);
					if(!MS_SQL_URL_2.toLowerCase().contains(";selectmethod=cursor")){
						buf.append(modifyURLForParam);
					}
					url=buf.toString();
					dbDriver=MS_SQL_DB_DRIVER;
					break;	                
	        }//end of switch
	        tracePrint("Driver:"+dbDriver+" url="+url);
	        Class.forName(dbDriver);
	    }
	    catch(ClassNotFoundException cnf){
                try
                {
                    if (StorerServiceInit.serverstatuslog !=null)
                    {
			StorerServiceInit.serverstatuslog.addServerErrorMessage(102,System.currentTimeMillis());
			StorerServiceInit.serverstatuslog.update();
                    }
                }
                catch (Exception e)
                {
                	tracePrint(e.getMessage());
                }
	        throw new DatabaseException(StorerConstants.resource.getString("DB Driver Load Failed"));
	    }
	}
	
	/**
	 * Connects with the field defaults for dbUser and dbPassword and no tracer.
	 */
	public DatabaseOperator(String hostName,boolean debugFlag) throws DatabaseException
	{
		this(hostName,null,debugFlag);
	}

	/**
	 * Builds a type 0 URL with an empty service name and connects at once; it does not write
	 * currentDatabaseType, so the dialect stays whatever an earlier instance set.
	 */
	public DatabaseOperator(String hostName,Tracer tracer,boolean debugFlag)throws DatabaseException{
		tracePrint("THIS CONSTRUCTOR IS USED ONLY FOR SYBASE");
		this.debugFlag=debugFlag;
		this.tracer=tracer;

		initUrlAndDriver(0,hostName,"");
		createConnection();
	}

	/**
	 * Each of these constructors stores the settings, builds the URL, and calls createConnection,
	 * so construction blocks until a connection exists or a fatal error is thrown.
	 */
	public DatabaseOperator(int databaseType, String sid,String hostName,String dbUser,String dbPassword,
							Tracer tracer,boolean debugFlag) throws DatabaseException{
		currentDatabaseType = databaseType;
		this.tracer = tracer;
		this.dbUser = dbUser;
		this.dbPassword = dbPassword;
		this.debugFlag = debugFlag;

		initUrlAndDriver(currentDatabaseType,hostName,sid);
		createConnection();
	}

	public DatabaseOperator(int databaseType, String sid,String hostName,int portNumber,String dbUser,String dbPassword,
							Tracer tracer,boolean debugFlag) throws DatabaseException{
		currentDatabaseType = databaseType;
		this.tracer = tracer;
		this.dbUser = dbUser;
		this.dbPassword = dbPassword;
		this.debugFlag = debugFlag;

		initUrlAndDriver(currentDatabaseType,hostName,portNumber,sid);
		createConnection();
	}

	public DatabaseOperator(int databaseType, String sid,String hostName,int portNumber,String dbUser,String dbPassword,
							Tracer tracer,boolean debugFlag,String modifyURLForParam) throws DatabaseException{
		currentDatabaseType = databaseType;
		this.tracer = tracer;
		this.dbUser = dbUser;
		this.dbPassword = dbPassword;
		this.debugFlag = debugFlag;

		initUrlAndDriver(currentDatabaseType,hostName,portNumber,sid,modifyURLForParam);
		createConnection();
	}

	/**
	 * Takes the URL and driver class as given and loads no driver class, so the driver must
	 * already be registered with DriverManager.
	 */
	public DatabaseOperator(String url,String dbDriver,String dbUser_,String dbPassword_,
							Tracer tracer_,boolean debugFlag_,int databaseType) throws DatabaseException
	{
		currentDatabaseType = databaseType;
		this.tracer = tracer_;
		this.dbUser = dbUser_;
		this.dbPassword = dbPassword_;
		this.debugFlag = debugFlag_;
		this.url = url;
		this.dbDriver = dbDriver;
		createConnection();
	}

	public DatabaseOperator(String hostName,boolean debugFlag, int databaseType,String sid) throws DatabaseException
	{
		this(hostName,null,debugFlag,databaseType,sid);
	}

	/**
	 * Connects with the dbUser and dbPassword field defaults, since this constructor takes no
	 * credentials.
	 */
	public DatabaseOperator(String hostName,Tracer tracer_,
												boolean debugFlag, int databaseType,
												String sid) throws DatabaseException
	{
		currentDatabaseType = databaseType;

		this.tracer = tracer_;
		this.debugFlag=debugFlag;
		tracePrint("SID="+sid);

		initUrlAndDriver(currentDatabaseType,hostName,sid);
		createConnection();
	}

	PreparedStatement prod_psmnt = null;

	//Prepared Callable Statements
	CallableStatement csmnt_InstalledProduct = null;

	/**
	 * @param host - host name
	 * @param tracer - Tracer instance (can be null)
	 * @param debugFlag from property file
	 * @param currentDatabaseType - type of database to connect
	 * @param sid
	 * @param mapTable
	 * @param assTable
	 *
	 * @throws DatabaseException
	 */
	public DatabaseOperator(String host, Tracer tracer, boolean debugFlag, int currentDatabaseType, String sid, Hashtable mapTable, Hashtable assTable) throws DatabaseException
	{
		DatabaseOperator.currentDatabaseType = currentDatabaseType;
		this.tracer = tracer;
		this.debugFlag = debugFlag;
		tracePrint("SID="+sid);
		initUrlAndDriver(DatabaseOperator.currentDatabaseType,host,sid);
		this.mapTable = mapTable;
		this.assTable = assTable;
		createConnection();
	}

    public DatabaseOperator(DBPolicy dbPol, boolean isDebugFlag) throws DatabaseException
    {
        this(dbPol, null, isDebugFlag);
    }

	/**
	 * @param currentDbPolicy - provides driverName, url
	 * @param tracer - Tracer tracer
	 * @param debugFlag from property file
	 * @throws DatabaseException
	 */
	public DatabaseOperator(DBPolicy currentDbPolicy, Tracer tracer,boolean debugFlag) throws DatabaseException
	{
		currentDatabaseType = currentDbPolicy.getCurrentDbType();
		this.debugFlag = debugFlag;
		this.tracer = tracer;
		this.currentDbPolicy = currentDbPolicy;
		url = currentDbPolicy.getURL();
		if((currentDatabaseType == 2) && ( url.toLowerCase().indexOf(";selectmethod=cursor") == -1)){
			url += ";SelectMethod=Cursor";
		}
		dbUser = currentDbPolicy.user;
		dbPassword = currentDbPolicy.password;
		dbDriver = currentDbPolicy.driver;
		if(currentDatabaseType == 0)
		{
			 if (MainThread.testprops.getProperty("jconn2") != null &&
					 MainThread.testprops.getProperty("jconn2").equals("true"))
                                        dbDriver = Syb_driver;	
                         if (MainThread.testprops.getProperty("url") != null)
                                        url = MainThread.testprops.getProperty("url");
		}

		// The password itself is masked in the trace.
		tracePrint("Storer:  Connecting using DBLocationPolicy with dbUser="+dbUser+" dbPassword=****"+ " Driver="+dbDriver);
		tracePrint("url: "+url);
		try {
			Class.forName(dbDriver);
		}
		catch (ClassNotFoundException ex)
		{
			try{
				if (StorerServiceInit.serverstatuslog != null ){
					StorerServiceInit.serverstatuslog.addServerErrorMessage(102,System.currentTimeMillis());
					StorerServiceInit.serverstatuslog.update();
				}
			}catch(Exception e){tracePrint(e.getMessage());}
			throw new DatabaseException("DB Driver Load Failed");
		}
		createConnection();
	}

	/**
	 * @param currentDbPolicy - DBPolicy
	 * @param tracer - tracer instance -can be null
	 * @param debugFlag from properties file.
	 * @param checkPoint
	 * @param mapTable
	 * @param assTable
	 * @throws DatabaseException
	 */
	public DatabaseOperator(DBPolicy currentDbPolicy, Tracer tracer, boolean debugFlag, CheckPoint checkPoint, Hashtable mapTable, Hashtable assTable) throws DatabaseException
	{
		this.mapTable = mapTable;
		this.assTable = assTable;
		this.checkPoint = checkPoint;
		currentDatabaseType = currentDbPolicy.getCurrentDbType();
		this.debugFlag = debugFlag;
		this.tracer = tracer;
		this.currentDbPolicy = currentDbPolicy;
		url = currentDbPolicy.getURL();
		if((currentDatabaseType == 2) && ( url.toLowerCase().indexOf(";selectmethod=cursor") == -1)){
			url += ";SelectMethod=Cursor";
		}
		dbUser = currentDbPolicy.user;
		dbPassword = currentDbPolicy.password;
		dbDriver = currentDbPolicy.driver;
		if(currentDatabaseType == 0)
		{
			 if (MainThread.testprops.getProperty("jconn2") != null &&
					 MainThread.testprops.getProperty("jconn2").equals("true"))
                                        dbDriver = Syb_driver;
                         if (MainThread.testprops.getProperty("url") != null)
                                        url = MainThread.testprops.getProperty("url");
		}


		tracePrint("Storer:  Connecting using DBLocationPolicy with dbUser="+dbUser+" dbPassword=****"+ " Driver="+dbDriver);
		tracePrint("url: "+url);
		try {
			Class.forName(dbDriver);
		}
		catch (ClassNotFoundException ex)
		{
			try{
				if (StorerServiceInit.serverstatuslog != null ){
					StorerServiceInit.serverstatuslog.addServerErrorMessage(102,System.currentTimeMillis());
					StorerServiceInit.serverstatuslog.update();
				}
			}catch(Exception e){tracePrint(e.getMessage());}
			throw new DatabaseException("DB Driver Load Failed");
		}
		createConnection();
	}
	
	/**
	 * Returns false when isClosed itself fails, so a broken connection can look open; a true
	 * result is also written to the storer trace.
	 */
	public boolean isClosed() {
		boolean closed =false; 
		try {
			closed = conn.isClosed(); 
		} catch (SQLException sqe) {
			if (TRACE) {sqe.printStackTrace(); }
		}
		if (closed)
		  StorerServiceInit.tracer.out(ServerConstants.SUPPORT,dbUser+".isClosed ="+closed );
		return closed;		
	}
	
	/**
	 * Connects through the first registered driver whose toString starts with dbDriver; if none
	 * does, it falls back to DriverManager.getConnection with the same properties.
	 */
	private Connection getSybConnection(String url, Properties prop) throws SQLException {
		Enumeration alldrivers = DriverManager.getDrivers();
				Driver driver = null;
				Connection cn = null;
				while (alldrivers.hasMoreElements()) {
					driver = (Driver) alldrivers.nextElement();
					tracePrint("DRIVER AFTER ENUMERATION="+driver.toString());
					if (driver.toString().startsWith(dbDriver)) {
						tracePrint("Storer SHALL use "+dbDriver);
						return driver.connect(url, prop);
					}
				}
		if (cn == null) {
		   return DriverManager.getConnection(url, prop);
		   
		}
		return null;			
			
	}
		
	/**
	 * Loops until connected: each pass checks the stop signal, closes any old connection, connects
	 * with user, password and CHARSET=utf8, and turns auto-commit off. It optionally re-prepares
	 * statements and reads the access point class ids. A lost connection, refused host or other
	 * failure only waits 10 seconds and tries again, so the call can run forever. Only a stop
	 * request, a "socket operation on non-socket" message, the login SQL state, or a
	 * non-connection DatabaseException end it with an exception.
	 */
	public void createConnection() throws DatabaseException
	{
		Properties properties = new Properties();
		boolean connectedFirstTime = true;
		
		while(true) {
			if (isServiceStopped()) {
				throw new DatabaseException("Service to be Stopped");
			}
	
			if(connectedFirstTime == false) {
				System.out.println(StorerConstants.resource.getString("Reconnect")+ " -> "+ dbUser);
			}
			else{
				System.out.println(StorerConstants.resource.getString("Connect")+ " -> "+ dbUser);
			}
			try {

				   properties.put("user", dbUser);
				    properties.put("password", dbPassword);
					properties.put("CHARSET", "utf8");

						System.out.println(url);
                                                // The previous connection is closed first so a
                                                // reconnect does not leave it open; errors while
                                                // closing are ignored.
                                                if (conn != null) { try { conn.close(); } catch (SQLException closeEx) {} }
                                                conn = DriverManager.getConnection(url,properties);
				
				// All work on this connection needs an explicit commit; rollback undoes anything
				// since the last one.
				conn.setAutoCommit(false);
				if (doStorerInitPrepare){
					try {
						initPrepareStatements ();
						prepareLeafQueryStatements();

					} catch (DatabaseException dbex){
						tracePrint("Init prepare is failing " + dbex.getMessage());
						// A lost connection during preparation retries at once through continue,
						// skipping the 10-second wait.
						if (checkSQLState(dbex)) continue;
						throw dbex;
					}
				}
				// Throws DatabaseException when a class id is missing; that is caught below and
				// rethrown, because such a message is not a lost connection.
				setAccessPointClass_$();

				errorFlag = false;
				connectionExistsFlag = true;
				tracePrint(StorerConstants.resource.getString("Success_DB"));
				try{
					if (StorerServiceInit.serverstatuslog != null ){
						StorerServiceInit.serverstatuslog.addServerStatusMessage(106,System.currentTimeMillis());
						StorerServiceInit.serverstatuslog.update();
					}
				}catch(Exception e){tracePrint(e.getMessage());}
				firsttime = false;
				break;
			} 
			catch(SQLException sqlConnectEx){
                if(debugFlag)
                  sqlConnectEx.printStackTrace();

                // Called only for its side effect of clearing connectionExistsFlag; the result is
                // not used here.
                checkSQLState(sqlConnectEx);

				if (sqlConnectEx.getMessage().toLowerCase().indexOf("socket operation on non-socket")!=-1) {
					throw new DatabaseException(sqlConnectEx.getMessage());
				}

				errorFlag = true;
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "SQLException Connection failure "+sqlConnectEx.getMessage(), sqlConnectEx);
				//Add appropriate error codes to server status log
				try{
                                	// Status code 105 (and 104 for a refused or unknown host) is
                                	// logged only on the first attempt, so an outage of many
                                	// retries adds one entry.
                                	if (connectedFirstTime && StorerServiceInit.serverstatuslog != null ){
						if ( (sqlConnectEx.getMessage().indexOf("Connection refused") != -1) ||
							  (sqlConnectEx.getMessage().indexOf("UnknownHostException") != -1)){
							StorerServiceInit.serverstatuslog.addServerErrorMessage(104,System.currentTimeMillis());
							StorerServiceInit.serverstatuslog.update();
							tracePrint("Unknown host..");
						}
						StorerServiceInit.serverstatuslog.addServerErrorMessage(105,System.currentTimeMillis());
						StorerServiceInit.serverstatuslog.update();
					}
					if ((sqlConnectEx.getMessage().indexOf("Connection refused") != -1) ||
						(sqlConnectEx.getMessage().indexOf("UnknownHostException") != -1)){ 
						tracePrint("Unknown host..");
					}
					System.out.println(StorerConstants.resource.getString("DB Connect failed"));
					tracePrint("Could not connect to database");

				}catch(Exception e){tracePrint("DBConnect failed->"+ e.getMessage());}
				String sqlErrorState = sqlConnectEx.getSQLState();
				// This SQL state ends the loop at once instead of retrying; the trace reports it
				// as an invalid user or password.
				if((sqlErrorState != null) && sqlErrorState.equals("JZ00L")){
					SQLException nse = sqlConnectEx.getNextException();
					if(nse != null)
						tracePrint("Invalid user/password  State: " + nse.getSQLState());
					throw new DatabaseException(sqlConnectEx.getMessage());
				}
			}
			catch(DatabaseException ex){
				if (ex.getMessage().toLowerCase().indexOf("socket operation on non-socket")!=-1) {
					throw ex;
				}

				// Any DatabaseException that is not a lost connection, such as a missing access
				// point class, is passed to the caller.
				if(!checkSQLState(ex))
					throw ex;
				if(connectedFirstTime){
					tracePrint("Adding to Status Log DBConnect Error:105");
					if (StorerServiceInit.serverstatuslog!= null ){
                        try{
							StorerServiceInit.serverstatuslog.addServerErrorMessage(105,System.currentTimeMillis());
							StorerServiceInit.serverstatuslog.update();
                        } catch(Exception e){}
					}
				}
			}
			try{
				// Fixed 10-second pause between attempts; an interrupt only shortens it.
				Thread.sleep(10000);
			}
			catch(InterruptedException ex){

			}
			connectedFirstTime = false;
		}
		System.out.println(StorerConstants.resource.getString("Success_DB"));
	}

	/**
	 * Function added to take care of Multiclient Storer
	 * Slave Storer should set this flag to false.
	 */
	public void setdoStorerInitPrepare(boolean value){
		doStorerInitPrepare = value;
		tracePrint("doStorerInitPrepare="+doStorerInitPrepare);
	}

	/**
	 * Prepare the generic statements that are used often.
	 */
	public void initPrepareStatements() throws DatabaseException
	{
		try {
			if (currentDatabaseType == 0) {
				sql_addInstalledProduct = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=?,p$Product=?)}";
				sql_delInstalledProduct = "DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
			} else if (currentDatabaseType == 1) {
				sql_addInstalledProduct = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=>?,p$Product=>?)}";
				sql_delInstalledProduct = "DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
			} else if (currentDatabaseType == 2) {
				sql_addInstalledProduct = "{Call zenworks.c$InstalledProduct(?,@p$ComputerSystem=?,@p$Product=?)}";
				sql_delInstalledProduct = "DELETE from Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computersystem=? and product=?)";
			}


			// Parameter order is name, vendor, version, identifying number, directory id; the
			// five-string prepareProductSQL binds them in exactly this order.
			prod_psmnt = conn.prepareStatement("select d.id$ from cim.product d,zenworks.installeddirectory a where d.Name = ? and d.Vendor = ? and d.Version = ?  and d.IdentifyingNumber = ? and a.product=d.id$ and a.directory=?");
			csmnt_InstalledProduct = conn.prepareCall(sql_addInstalledProduct);
			psmnt_checkDirectory =conn.prepareStatement("select /*+ FIRST_ROWS INDEX (d i$MANSYSELEMENT$NAME) CACHE(d) */ d.id$ from cim.directory d where d.name=?");

			psmnt_delInsProduct = conn.prepareStatement(sql_delInstalledProduct);

			// Returns the cached value when an earlier prepare already found it, so the query only
			// runs the first time.
			nullDirectoryId$ = checkDirectoryId$(null);
			tracePrint("NullDirectoryID$="+nullDirectoryId$);
			new InstalledProduct(this);
			InstalledProduct.prepareInsProdStatements();
			new InstalledFile(this);

			ostypeEnum_psmnt = conn.prepareStatement("select enum from CIM.OsType_en_us where enumstring = ?");
			ostypeMaxEnum_psmnt = conn.prepareStatement("select max(enum) from CIM.OsType_en_us ");
			familytypeEnum_psmnt = conn.prepareStatement("select enum from CIM.Family_en_us where enumstring = ?");
			familytypeMaxEnum_psmnt = conn.prepareStatement("select max(enum) from CIM.Family_en_us ");
			ucsName_SysID_psmnt = conn.prepareStatement("select ucsid from zenworks.t$systeminfo where systemidentifier=?");
			getAccessPoint_psmnt = conn.prepareStatement("select dependent, mw_dba.extractClass(dependent) from cim.hostedaccesspoint where antecedent = ?");
			getDNSAccessPoint_psmnt = conn.prepareStatement("select designation from managewise.designates where host = ? and mw_dba.extractClass(designation) = ?");
			cusName_present_psmnt = conn.prepareStatement("select 1 from zenworks.customname where class <> 'CIM.UnitaryComputerSystem'");

		}catch(SQLException ex){
			throw new DatabaseException(ex.getMessage());
		}
	}

	/**
	 * The four product statements each close in their own try so one failure does not stop the
	 * others, but the eight lookups share one try and the first SQLException skips the rest.
	 */
	public void closePrepareStatements(){
		try{closeStatement(prod_psmnt,"Product prepare statement");}catch(DatabaseException ex){}
		try{closeStatement(csmnt_InstalledProduct,"C$InstalledProduct prepare statement");}catch(DatabaseException ex){}
		try{closeStatement(psmnt_checkDirectory,"Check Directory prepare statement");}catch(DatabaseException ex){}
		try{closeStatement(psmnt_delInsProduct,"D$InstalledProduct prepare statement");}catch(DatabaseException ex){}
		try{InstalledProduct.closePreparedStatements();}catch(DatabaseException ex){}
		try{InstalledFile.closePreparedStatements();}catch(DatabaseException ex){}

		try{
			ostypeEnum_psmnt.close();
			ostypeMaxEnum_psmnt.close();
			familytypeEnum_psmnt.close();
			familytypeMaxEnum_psmnt.close();
			ucsName_SysID_psmnt.close();
			getAccessPoint_psmnt.close();
			getDNSAccessPoint_psmnt.close();
			cusName_present_psmnt.close();
		}catch(SQLException ex){}

		tracePrint("Closing pre-prepared statements");
	}


	/**
	 * Function checks whether the database is in ready state to receive the request
	 * (whether cim schema is loaded, storer installed and server initialization carried out etc).
	 * @return int value saying the success/failure of the check.
	 */
	public int isDBInitialized() {
		int checkStatus = 0;
		try {
			HouseKeepingTable housekeepingTable = new HouseKeepingTable(url, dbUser, dbPassword, dbDriver, currentDatabaseType, conn, StorerServiceInit.tracer);
			int initialIsoLevel = 0;
			initialIsoLevel = conn.getTransactionIsolation();
			//Get the housekeeping status info from database
			checkStatus = housekeepingTable.isDBReadyState("Z_Storer");
			//Now set it to its original transaction isolation level
			conn.setTransactionIsolation(initialIsoLevel);
			return checkStatus;
		} catch (SQLException ee) {
			if(checkSQLState(ee)) 
				return 104;
		} catch (Exception es) {
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Some error while reading housekeeping table", es);
		}
		return -998;
	}

	/**
	 * Tells whether the exception means the database connection was lost.
	 * Clears connectionExistsFlag when it does.
	 */
	public boolean checkSQLState(Exception ex)
	{
		if (ex instanceof SQLException || ex instanceof BatchUpdateException) {
			String sqlState = ((SQLException) ex).getSQLState();
			if (ex.getMessage().toLowerCase().indexOf("connection is already closed") != -1 ||
				ex.getMessage().toLowerCase().indexOf("connection abort") != -1 ||
				ex.getMessage().toLowerCase().indexOf("connection refused") != -1 ||
				ex.getMessage().toLowerCase().indexOf("no more data to read from socket") != -1 ||
				ex.getMessage().toLowerCase().indexOf("bad file number") != -1 ||
				ex.getMessage().toLowerCase().indexOf("connection reset by peer") != -1 ||
				ex.getMessage().toLowerCase().indexOf("socket operation on non-socket") != -1 ||
				ex.getMessage().toLowerCase().indexOf("end of tns data channel") != -1 ||
				ex.getMessage().toLowerCase().indexOf("oracle instance terminated") != -1 ||
				ex.getMessage().toLowerCase().indexOf("shutdown in progress") != -1 ||
				ex.getMessage().toLowerCase().indexOf("oracle not available") != -1 ||
				ex.getMessage().toLowerCase().indexOf("socket closed") != -1 ||
				ex.getMessage().toLowerCase().indexOf("oall8 is in an inconsistent state") != -1) {
				connectionExistsFlag = false;
				return true;
			}
			if (sqlState != null) {
				if (sqlState.equals("JZ0C0")) {
					connectionExistsFlag = false;
					return true;
				}
				// This state counts as a lost connection only together with one of the two
				// messages; alone, reTryExecute treats it as retryable through isTimedOut.
				if (sqlState.equals("JZ006") && (ex.getMessage().indexOf("java.net.SocketException") != -1 ||
						ex.getMessage().indexOf("Connection is already closed") != -1)) {
					connectionExistsFlag = false;
					return true;
				}
			}
		}
		if (ex instanceof DatabaseException) {
			String sqlState = ((DatabaseException) ex).getSQLState();
			if (ex.getMessage().toLowerCase().indexOf("connection is already closed") != -1 ||
				ex.getMessage().toLowerCase().indexOf("connection abort") != -1 ||
				ex.getMessage().toLowerCase().indexOf("connection refused") != -1 ||
				ex.getMessage().toLowerCase().indexOf("no more data to read from socket") != -1 ||
				ex.getMessage().toLowerCase().indexOf("bad file number") != -1 ||
				ex.getMessage().toLowerCase().indexOf("connection reset by peer") != -1 ||
				ex.getMessage().toLowerCase().indexOf("socket operation on non-socket") != -1 ||
				ex.getMessage().toLowerCase().indexOf("end of tns data channel") != -1 ||
				ex.getMessage().toLowerCase().indexOf("oracle instance terminated") != -1 ||
				ex.getMessage().toLowerCase().indexOf("shutdown in progress") != -1 ||
				ex.getMessage().toLowerCase().indexOf("oracle not available") != -1 ||
				ex.getMessage().toLowerCase().indexOf("socket closed") != -1 ||
				ex.getMessage().toLowerCase().indexOf("oall8 is in an inconsistent state") != -1) {
				connectionExistsFlag = false;
				return true;
			}
			if (sqlState != null) {
				if (sqlState.equals("JZ0C0")) {
					connectionExistsFlag = false;
					return true;
				}
				if (sqlState.equals("JZ006") && (ex.getMessage().indexOf("java.net.SocketException") != -1 ||
						ex.getMessage().indexOf("Connection is already closed") != -1)) {
					connectionExistsFlag = false;
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True when the SQL state contains "JZ006"; reTryExecute retries only in that case. A null
	 * state or any error while reading it gives false.
	 */
	public boolean isTimedOut(SQLException se) {
		try {
			if (se.getSQLState() != null)
                return se.getSQLState().indexOf("JZ006") != -1;
		} catch(Exception ex){
			;
		}
		return false;
		}

		/**
		 * Always throws: traces the error, sets connectionExistsFlag to the opposite of
		 * checkSQLState, and wraps message, SQL state and error code in DatabaseException. The
		 * statement is not closed here; callers close it in their finally blocks.
		 */
		private void connectEx(Statement stmnt,String spr,SQLException ex) throws DatabaseException {
			tracePrint("Exception:"+spr+""+ex+" SQLState="+ex.getSQLState()+" sqlerrorcode+"+ex.getErrorCode());
			connectionExistsFlag = !(checkSQLState(ex));
			throw new DatabaseException(ex.getMessage(),ex.getSQLState(),ex.getErrorCode());
	}

	/**
	 * The 100 ms pause before the next attempt of reTryExecute.
	 */
	private void reTryMsg(String spr,SQLException ex) {
	  tracePrint("Action failed retrying again-> "+ spr + "\n" +ex);
	  try {
	    Thread.sleep(100);
	  } catch (Exception e) {
	    
	  }
	}
	
	/**
	 * tries up to maxTries times to execute a statement. queryType 1 runs an
	 * update, 2 a query (result in gResultSet), 3 a callable statement.
	 * Failures are passed to connectEx when a retry makes no sense or the
	 * last try failed.
	 */
	
	public void reTryExecute(Statement pst, String sqlStatement, int maxTries, int queryType)  throws DatabaseException {
		int i = 0;
		
		gRowsUpdated = -1;
		gResultSet= null;	
		
		while(i < maxTries){
	
			try{
				// Only queryType 1 and 2 need a PreparedStatement, and 3 a CallableStatement; a
				// value outside 1 to 3 executes nothing and returns at once.
				if(queryType == 1) {
					gRowsUpdated = ((PreparedStatement) pst).executeUpdate();
				}
				else if (queryType == 2) {
					gResultSet = ((PreparedStatement)pst).executeQuery();
				}
				else if(queryType == 3) {
					((CallableStatement)pst).execute();
				}
				
				return;
			}catch(SQLException e){
					
					throwIfDeadLocked(e);
					
					if(e.getMessage().indexOf("ORA-01000")!= -1){
						StorerServiceInit.tracer.out(ServerConstants.SUPPORT,"MAX CURSOR EXCEEDED",e); 
						throw new DatabaseException(e.getMessage());
					}else if(e.getMessage().toLowerCase().equals("socket operation on non-socket")) {
						throw new DatabaseException(e.getMessage());
					}else if(checkSQLState(e)){
					connectEx(pst, "Connection broken:",e);
					} 
					if (!isTimedOut(e)) {					
						connectEx(pst, "Finally throwing:"+sqlStatement, e);
					}										
					
					reTryMsg(sqlStatement, e);
					if (i >= maxTries - 1) {
						connectEx(pst, "Finally throwing:"+sqlStatement, e);
					}
					i++;
			}
			
		}	
	}
	
	/**
	 * Looks up the first foreign key constraint of a table for database types 1 and 2. The schema
	 * prefix is dropped and the rest upper-cased, so "cim.t$product" is searched as "T$PRODUCT";
	 * null is returned when there is none.
	 */
	public String getConstraintName(String tableQualifiedName) throws DatabaseException{
			PreparedStatement pmsnt = null;
		    String sqlStatement = null; 
			int p;
			String rawTableName;
			String DB2QRY = "Select constraint_name from information_schema.table_constraints where TABLE_NAME =? and constraint_type='Foreign key'";
			String ORACLEQRY = "Select constraint_name from all_constraints where constraint_type = 'R' and table_name = ?";
			p = tableQualifiedName.indexOf(".");	    	    
			rawTableName = (tableQualifiedName.substring(p+1)).toUpperCase() ;
			
			if(currentDatabaseType == 1) {
				sqlStatement = ORACLEQRY;
			}
			else if(currentDatabaseType == 2) {
				sqlStatement = DB2QRY;
			}
				       
			    try{
			    	
			        pmsnt = conn.prepareStatement(sqlStatement);
			        pmsnt.setString(1,rawTableName);
		        	
		        	reTryExecute(pmsnt,sqlStatement, TRIES,2);  
		        	
		        	ResultSet rs = gResultSet;
		        	           
		            if(rs.next()){
		            	return rs.getString(1);
		            }
			        
			    }catch(SQLException e){
			    	
			        throw new DatabaseException(e.getMessage(),e.getSQLState(),e.getErrorCode());
			    }finally{
			    	
			    	 closeStatement(pmsnt,sqlStatement);
			    }
				
				return null;
	}
	
	/**
	 * Same lookup with the constraint type passed as the second parameter instead of fixed in the
	 * query text.
	 */
	public String getConstraintName(String tableQualifiedName, String constraintType) throws DatabaseException{
		PreparedStatement pmsnt = null;
	    String sqlStatement = null; 
		int p;
		String rawTableName;
		String DB2QRY = "Select constraint_name from information_schema.table_constraints where TABLE_NAME =? and constraint_type=?";
		String ORACLEQRY = "Select constraint_name from all_constraints where table_name = ? and constraint_type = ?";
		p = tableQualifiedName.indexOf(".");	    	    
		rawTableName = (tableQualifiedName.substring(p+1)).toUpperCase() ;
		
		if(currentDatabaseType == 1) {
			sqlStatement = ORACLEQRY;
		}
		else if(currentDatabaseType == 2) {
			sqlStatement = DB2QRY;
		}
			       
		    try{
		    	
		        pmsnt = conn.prepareStatement(sqlStatement);
		        pmsnt.setString(1,rawTableName);
		        pmsnt.setString(2, constraintType);
	        	
	        	reTryExecute(pmsnt,sqlStatement, TRIES,2);  
	        	
	        	ResultSet rs = gResultSet;
	        	           
	            if(rs.next()){
	            	return rs.getString(1);
	            }
		        
		    }catch(SQLException e){
		    	
		        throw new DatabaseException(e.getMessage(),e.getSQLState(),e.getErrorCode());
		    }finally{
		    	
		    	 closeStatement(pmsnt,sqlStatement);
		    }
			
		return null;
	}
	
	/**
	 *
	 * Executes an store procedure call  statement and 
	 * returns the update count.
	 */
	
	public int  executeVoidProc(String sqlStatement) throws DatabaseException{
		Statement st = null;		
		
		int updateCount = -1;
	
		try{
	
			st = conn.prepareCall(sqlStatement);
			reTryExecute(st, sqlStatement, TRIES,3);
			if(!st.getMoreResults())
			{
				updateCount = st.getUpdateCount();
			}
			
		}catch(SQLException e){
			e.printStackTrace();
			throw new DatabaseException(e.getMessage());
		}finally{
			closeStatement(st, sqlStatement);
		}
		return updateCount;
	}
	
	/**
	 * for database type 0, looks for messages relating to -306, -307
	 * and deadlock.
	 */
	
	private boolean checkDeadLock(SQLException e) {
		if( currentDatabaseType == 0 && (e.getMessage().toLowerCase().indexOf("-306")!= -1 || 
			e.getMessage().toLowerCase().indexOf("-307")!= -1 ||  
			e.getMessage().toLowerCase().indexOf("deadlock")!= -1)) {
			return true;		
		}	
		return false;
	}
	
	/**
	 * rolls back and throws DatabaseException if deadlock exception
	 */
	
	public void throwIfDeadLocked(SQLException e) throws DatabaseException {
		
		if(checkDeadLock(e)) { 
			rollback(); 
			throw new DatabaseException("deadlock detected", e.getMessage());  
		}
	}
	/**
	 * Checks only the message text, for any database type.
	 */
	public void throwIfDeadLocked(DatabaseException e) throws DatabaseException {
		
		if(e.getMessage().toLowerCase().indexOf("deadlock")!= -1) { 
			rollback(); 
			throw new DatabaseException("deadlock detected", e.getMessage());  
		}
	}
	
	/**
	 * closes the resultset and st if not null. Failures are passed to connectEx.
	 */
	
	private void closeStatement(Statement st, String s) throws DatabaseException {
	
		try {
			if(gResultSet != null)
				gResultSet.close();
			gResultSet=null;
			 
		}catch(SQLException ee) { 
			connectEx(st, "couldnt close gResultSet:"+s, ee) ;
		}
		try {
			if(st != null)
				st.close();
			
		}catch(SQLException ee) {
			connectEx(st, "couldnt close statement:"+s, ee);
		}
	}
	
	/**
	 * For a non-null value it binds the value into the prepared lookup and returns its enum, or
	 * the maximum enum when getMaxEnum is set (the value then plays no part); -1 means no row. A
	 * null value instead builds a literal query with "IS NULL".
	 */
	public int getOsType(String val, boolean getMaxEnum) throws DatabaseException {
		if (val != null) {
			try{
				ostypeEnum_psmnt.setString(1, val);
			}catch(SQLException e) {throw new DatabaseException(e.getMessage());}
			return getMaxEnum ? getEnum(ostypeMaxEnum_psmnt) : getEnum(ostypeEnum_psmnt);
		}
		
		midStringBuf.setLength(0);
		midStringBuf.append("select enum from CIM.OsType_en_us where enumstring ");
	
		if(val!=null && val.length() != 0 ) {
			midStringBuf.append("= '").append(val).append("'");
		}else {
			midStringBuf.append(" IS NULL ");
		}
		final String enumString = midStringBuf.toString();
	
		final String maxEnumString = ("select max(enum) from CIM.OsType_en_us ");
		
		PreparedStatement pmsnt = null;
		
			return getMaxEnum ? getEnum(maxEnumString) : getEnum(enumString);
	
	}
	
	public int getFamilyType(String val, boolean getMaxEnum) throws DatabaseException {
		
		if(val != null) {
			try {
				familytypeEnum_psmnt.setString(1, val);
			}catch(SQLException e) {throw new DatabaseException(e.getMessage());}
			
			return getMaxEnum ? getEnum(familytypeMaxEnum_psmnt) : getEnum(familytypeEnum_psmnt);
		}
		midStringBuf.setLength(0);
		midStringBuf.append("select enum from CIM.Family_en_us where enumstring ");
	
		if(val!=null && val.length() != 0 )
			midStringBuf.append("= '").append(val).append("'");
		else 
			midStringBuf.append(" IS NULL ");
		
		final String enumString = midStringBuf.toString();
	
		final String maxEnumString = ("select max(enum) from CIM.Family_en_us ");
		
		PreparedStatement pmsnt = null;
		
			return getMaxEnum ? getEnum(maxEnumString) : getEnum(enumString);
	
	}
	/**
	 * Prepares the literal query, runs it with retries, and returns the first column of the first
	 * row or -1; the statement is closed afterwards.
	 */
	private int getEnum(String  q1) throws DatabaseException{
		PreparedStatement pmsnt = null;
		
		try{
			
			tracePrint("query:"+ q1);
			pmsnt = conn.prepareStatement(q1);
			reTryExecute(pmsnt,q1, TRIES,2);
			ResultSet rs = gResultSet;
			if(rs.next())
				return rs.getInt(1);
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql",e);
			return -1;
		}finally{
			closeStatement(pmsnt,q1);
		}
		return -1;
	}
	
	/**
	 * Runs a reused prepared statement and closes only its result set, leaving the statement open
	 * for the next call.
	 */
	private int getEnum(PreparedStatement pmsnt) throws DatabaseException{
		
		
		int retValue = -1;
		try{
			reTryExecute(pmsnt,"", TRIES,2);
			ResultSet rs = gResultSet;
			if(rs.next())
				retValue = rs.getInt(1);
			rs.close();
			return retValue;
			
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql",e);
			return -1;
		}
		
	}
	
	/**
	 * Returns the enum to use for an OS type string. Unknown string: with proposedValue 1 it
	 * inserts max+1 (max 1005 gives 1006); otherwise it inserts the proposed value unless that
	 * enum exists, and returns it either way. Known string at or below 1000: returned as is. Known
	 * above 1000: kept when proposedValue is 1 or equal; otherwise renumbered. Example: 1003 with
	 * proposed 1010 updates the enum row and every operating system with ostype 1003 to 1010.
	 */
	public int addOsType(int proposedValue, String val) throws DatabaseException {
		int maxValue = -1, realValue=-1;
		int tmpValue = getOsType(val, false);
		if(tmpValue == -1) {
			if(proposedValue == 1) {
				maxValue = getOsType(val, true);
				realValue = ++ maxValue;
				String s = "insert into cim.ostype_en_us(enum,enumstring)values("+realValue+",?)";
				tracePrint(s);
				executeStringParamUpdate(s, val);
				
			} else {
					
					if(!executeSQL("select enum from cim.ostype_en_us where enum = "+ proposedValue)) {
					
						String s = "insert into cim.ostype_en_us(enum,enumstring)values("+ proposedValue+",?)";
						tracePrint(s);
						executeStringParamUpdate(s, val);
					}
					realValue = proposedValue;
					
				}
		}else {
			
			realValue = tmpValue;
			if(realValue <= 1000)
				return tmpValue;
			
			if(!(proposedValue != 1 && tmpValue != proposedValue)) {
				return tmpValue;
			}else{  // proposedValue != 1 and tmpValue != proposedValue
				
					String s1 = "update cim.ostype_en_us set enum = "+proposedValue+" where enumstring = ?"; 
					tracePrint(s1);
					executeStringParamUpdate(s1, val);
					String s2 = "update cim.operatingsystem set ostype = "
						+proposedValue+" where ostype = "+tmpValue;
					tracePrint(s2);
					executeUpdate(s2);
					realValue = proposedValue;
			}
			
		}
		
		return realValue;
		
	}
	
	/**
	 * Same rules as addOsType, applied to the family enum table and the family column of
	 * cim.processor.
	 */
	public int addFamilyType(int proposedValue, String val) throws DatabaseException {
		int maxValue = -1, realValue=-1;
		tracePrint("Calling addFamilytType ..with vlue="+val);
		
		int tmpValue = getFamilyType(val, false);
		if(tmpValue == -1) {
			if(proposedValue == 1) {
				maxValue = getFamilyType(val, true);
				realValue = ++ maxValue;
				String s = "insert into cim.family_en_us(enum,enumstring)values("+realValue+",?)";
				tracePrint(s);
				executeStringParamUpdate(s, val);
			} else {
				if(!executeSQL("select enum from cim.family_en_us where enum = "+proposedValue)) {
					String s = "insert into cim.family_en_us(enum,enumstring)values("+proposedValue+",?)";
					tracePrint(s);
					executeStringParamUpdate(s, val);
				}
				realValue = proposedValue;
			}
		}else {
			realValue = tmpValue;
			if(realValue <= 1000)
				return tmpValue;
			if(!(proposedValue != 1 && tmpValue != proposedValue))
				return tmpValue;
			else { // proposedValue != 1 and tmpValue != proposedValue
				String s1 = "update cim.family_en_us set enum = "+proposedValue+" where enumstring = ?"; 
				tracePrint(s1);
				executeStringParamUpdate(s1, val);
				String s2 = "update cim.processor set family = "
					+proposedValue+" where family = "+tmpValue;
				tracePrint(s2);
				executeUpdate(s2);
				realValue = proposedValue;
			}
		}
		
		return realValue;
	}
	
	/**
	 * Prepares the statement, binds the one string parameter, and returns the updated row count
	 * from reTryExecute.
	 */
	private int executeStringParamUpdate(String sql, String value) throws DatabaseException {
		PreparedStatement pmsnt = null;
		try {
			pmsnt = conn.prepareStatement(sql);
			pmsnt.setString(1, value);
			reTryExecute(pmsnt, sql, TRIES, 1);
			return gRowsUpdated;
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql", e);
			return -1;
		}finally{
			closeStatement(pmsnt, sql);
		}
	}
	/**
	 * Finds the IP endpoints hosted by the system id and deletes each through its d$ procedure;
	 * getIds returns null for no rows, which ends the method early.
	 */
	public void  deleteIps(long id)
	throws DatabaseException{
		
		String q2 = 
			"select dependent from cim.hostedaccesspoint h,cim.ipprotocolendpoint i "+
			"where i.id$=h.dependent and h.antecedent="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "CIM.IPProtocolEndPoint", dependents[i]);
		}
		
	}
	
	/**
	 * Same as deleteIps for IPX endpoints.
	 */
	public void  deleteIpxs(long id)
	throws DatabaseException{
		
		String q2 = 
			"select dependent from cim.hostedaccesspoint h,cim.ipxprotocolendpoint i "+
			"where i.id$=h.dependent and h.antecedent="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "CIM.IPXProtocolEndPoint", dependents[i]);
		}
		
	}
	
	/**
	 * Same as deleteIps for LAN endpoints.
	 */
	public void  deleteMacs(long id)
	throws DatabaseException{
		
		String q2 = 
			"select dependent from cim.hostedaccesspoint h,cim.lanendpoint i "+
			"where i.id$=h.dependent and h.antecedent="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "CIM.LANEndPoint", dependents[i]);
		}
		
	}
	
	
	/**
	 * Same pattern for DNS names, joined through the designates table by host instead of the
	 * hosted access point table.
	 */
	public void  deleteDnsNames(long id)
	throws DatabaseException{
		
		String q2 = 
			"select designation from managewise.designates h,managewise.dnsname i "+
			"where i.id$=h.designation and h.host="+id;
		
		long[] dependents = getIds(q2);
		
		if(dependents==null || dependents.length<=0)
			return;
		
		
		for(int i=0;i<dependents.length;i++) {
			delete( "ManageWise.DNSName", dependents[i]);
		}
		
	}
	
	/**
	 * Collects the first column of every row as longs; returns null rather than an empty array
	 * when nothing matches, so callers test for null.
	 */
	private long[] getIds(String sqlStatement) 
	throws DatabaseException{
		PreparedStatement pmsnt = null;
		String sql = sqlStatement;
		
		Vector v = new Vector();
		long[] ids = null;
		try{
			
			
			if(TRACE)
				tracePrint("query:"+ sql);
			pmsnt = conn.prepareStatement(sql);
			reTryExecute(pmsnt,sql, TRIES,2);
			ResultSet rs = gResultSet;
			while(rs.next()){
				v.addElement(new Long(rs.getLong(1)));
			}
		}catch(SQLException e) {
			connectEx(pmsnt, "Could not execute sql "+sqlStatement,e);
		
		}finally{
			closeStatement(pmsnt,sql);
		}
		if(v.size()>0) {
			ids = new long[v.size()];
		
			for(int i = 0; i < v.size();i++) {
				ids[i] = ((Long)v.elementAt(i)).longValue();
			
			}
		}
		
		return ids;
		
	}
	
	/**
	 * Returns the id of the directory whose name is null, creating it when absent. The two inserts
	 * add a base row and a logical file row with id mw_dba.makeid(class id, 0), and the id is then
	 * read back by mw_dba.extractid = 0.
	 */
	public long getNullDirectoryId$() throws DatabaseException{
		long directoryId$ = -1;
		long [] dirIds = getIds("select id$ from cim.directory where name is null");
		
		
		if(dirIds==null || dirIds.length==0) {
			String s = "INSERT INTO cim.t$managedsystemelement(id$,classoid$) "+
			" select mw_dba.makeid(id,0),oid from mw_dba.t$Class where "+
			"lower(replace(classname,'_','.'))='cim.directory' ";
			executeUpdate(s);
		
			 s = "INSERT INTO cim.t$logicalfile(id$) select mw_dba.makeid(id,"+
			"   0) from mw_dba.t$Class where lower(replace(classname,'_','.'))='cim.directory' ";
			executeUpdate(s);
			
			s = "select id$ from cim.directory where mw_dba.extractid(id$)=0";
			
			directoryId$ = getIds(s)[0];
			
			
		}else {
			directoryId$ = dirIds[0];
		}
		
		
		
		return directoryId$;
	}
	
	/**
	 * Calls mw_dba.populateInstalledDirectory for every product with the null directory id,
	 * committing after every 10th product and once at the end. The product query runs outside
	 * reTryExecute, so it is not retried.
	 */
	public void addInstalledDirectory() throws DatabaseException {
		String productsQuery = "select id$ from cim.product";
		String updateQuery;
		long nullDirId = getNullDirectoryId$();
		long count=0;
		
		PreparedStatement pst = null;
		ResultSet rs = null;
		
		try {
			pst = conn.prepareStatement(productsQuery);
			rs = pst.executeQuery();
			while(rs.next()) {
				long prodId = rs.getLong(1);
					updateQuery = "{call mw_dba.populateInstalledDirectory(prod_id$="
				+prodId+",dir_id$="+nullDirId+")}";
				executeProc(updateQuery);
			     count++;
			     if(count%10==0)
				     commit();
			}
			 commit();
			
		}catch(SQLException e) {
			checkSQLState(e);
		 throw new DatabaseException(e.getMessage());
		}finally{
			try{
				rs.close();
			}catch(SQLException e) {}
			try{
				pst.close();
			}catch(SQLException e) {}
		}
	}
	
	/**
	 * Sets each product's count in zenworks.t$zencount to its number of installed product rows,
	 * committing every 10 products. The writer shows progress in tens: after 30 products it prints
	 * "zencount=3". Last, the default is dropped from column id$.
	 */
	public void addZenCount(PrintWriter war)throws DatabaseException {
		String productsQuery = "select id$ from cim.product";
		String updateQuery = "update zenworks.t$zencount " +
			"set Count= (select count(product) from zenworks.installedproduct where product = zenworks.t$zencount.id)" + 
				" where id=?";
		long count=0;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		ResultSet rs = null;
		
		try {
			pst = conn.prepareStatement(productsQuery);
			pst1 = conn.prepareStatement(updateQuery);
			
			if(war!=null)    
				war.println("prepared both query and update  statements");
			
			rs = pst.executeQuery();
			
				if(war!=null)    
		   		war.println("Query execed");
			
			while(rs.next()) {
				long prodId = rs.getLong(1);
				pst1.setLong(1,prodId);
				
				pst1.executeUpdate();
			     count++;
			     if(count%10==0) {
			     	 commit();
					 if(war!=null)    
		 				war.println("zencount="+count/10);
			     }
			}
			
			 commit();
			 executeUpdate("alter table zenworks.t$ZenCount alter id$ drop default");
			
		}catch(SQLException e) {
			if(war!=null)
				war.println(e.getMessage());
			e.printStackTrace();
			checkSQLState(e);
		 throw new DatabaseException(e.getMessage());
		}finally{
			
			
			try{
				rs.close();
			}catch(SQLException e) {}
			try{
				pst.close();
			}catch(SQLException e) {}
			
			try{
				pst1.close();
			}catch(SQLException e) {}	
		}
	}
	
	/**
	 * Copies the primary owner (cut to 64 characters by substr) and primary contact from system
	 * info to each unitary computer system in the same package, committing every 10 rows and at
	 * the end.
	 */
	public void addPrimaryOwner(PrintWriter war) throws DatabaseException {
		String primaryOwnerQuery = "select a.dependent,substr(d.PrimaryOwner,1,64),d.Primarycontact " + 
			"from Zenworks.t$Systeminfo as d,cim.computersystempackage as a where a.antecedent = d.id$";
			String updateQuery =  "update cim.unitarycomputersystem set primaryownername =?,primaryownercontact = ? where id$ = ?";
			PreparedStatement pst = null;
			PreparedStatement pst1 = null;
			ResultSet rs = null;
			long cid$ = -1;
			String pOwner = null;
			String pContact = null;
			long count = 0;
		
			try {
				pst = conn.prepareStatement(primaryOwnerQuery);
				pst1 = conn.prepareStatement(updateQuery);
				rs = pst.executeQuery();
				if(war!=null)
					war.println("Starting moving the primary owner and  contact");
				while(rs.next()) {
					cid$=rs.getLong(1);
					pOwner = rs.getString(2);
					pContact = rs.getString(3);
					pst1.setString(1, pOwner);
					pst1.setString(2,pContact);
					pst1.setLong(3,cid$);
					pst1.executeUpdate();
					count++;
					if(count%10==0) {
						if(war!=null)
							war.println("Committed for "+cid$);
						commit();
					}
				}
				commit();
		}catch(SQLException e) {
			throw new DatabaseException(e.getMessage());
		}finally{
			try{ if(rs!=null) rs.close(); }catch(SQLException e) {}
			try{ if(pst!=null) pst.close(); }catch(SQLException e) {}
			try{ if(pst1!=null) pst1.close(); }catch(SQLException e) {}
		}	
	}

	/**
	 * Each class id is tried in the underscore spelling first and then the dotted one, through the
	 * exact-name lookup. Each pairing of a system with a pointing device driver found through the
	 * device software and system device associations is passed to mw_dba.addMouseDriver, with a
	 * commit every 10 pairs.
	 */
	public void addMouseDriver() throws DatabaseException {
		String sql;
		PreparedStatement ps = null;
		ResultSet rs = null;
		long ucs_id = 0;
		long driver_id = 0;
		long count = 0;
		int pd_class = getClass_$("cim_pointingdevice", true);
		if (pd_class == -1) {
			pd_class = getClass_$("cim.pointingdevice", true);
		}
		int dd_class = getClass_$("zenworks_pointingdevicedevicedriver", true);
		if (dd_class == -1) {
			dd_class = getClass_$("zenworks.pointingdevicedevicedriver", true);
		}

		sql = ("select a1.groupcomponent,a.antecedent from cim.devicesoftware as a,cim.systemdevice as a1"
				+ " where "
				+ " a1.partcomponent = a.dependent"
				+ " and mw_dba.extractClass(a1.partcomponent) = "
				+ pd_class + " and " + " mw_dba.extractClass(a.antecedent) = "
				+ dd_class);
		try {
			ps = this.conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				ucs_id = rs.getLong(1);
				driver_id = rs.getLong(2);
				executeProc("{call mw_dba.addMouseDriver(ucs_id$=" + ucs_id
						+ ",driver_id$=" + driver_id + ")}");
				count++;
				// commit in batches of ten
				if (count % 10 == 0) {
					commit();
				}
			}
			commit();
		} catch (SQLException e) {
			checkSQLState(e);
			throw new DatabaseException(e.getMessage());
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e1) {
			}
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e2) {
			}
		}
	}

	/**
	 * Returns ten strings in OS_ATTRIB_NAMES order. Zero in the three long columns becomes null,
	 * and the two int columns come back as "0" when NULL in the database. With no row the array is
	 * still returned, with all ten entries null.
	 */
	public String[] getMachineOs(long systemid) throws DatabaseException {
		String sql = "select ostype,version,codepage,installdate,sizestoredinpagingfiles,caption,othertypedescription,totalvirtualmemorysize,totalvisiblememorysize,role from Zenworks.WinOperatingSystem d,CIM.InstalledOS a "
				+ "where d.id$ = a.partcomponent and a.groupcomponent = " + systemid;
		String[] os_output = new String[10];
		PreparedStatement ps = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			if (rs.next()) {
				os_output[0] = rs.getInt(1) + "";
				os_output[1] = rs.getString(2) == null ? null : rs.getString(2) + "";
				os_output[2] = rs.getString(3) == null ? null : rs.getString(3) + "";
				os_output[3] = rs.getString(4) == null ? null : rs.getString(4) + "";
				os_output[4] = rs.getLong(5) == 0 ? null : rs.getLong(5) + "";
				os_output[5] = rs.getString(6) == null ? null : rs.getString(6) + "";
				os_output[6] = rs.getString(7) == null ? null : rs.getString(7) + "";
				os_output[7] = rs.getLong(8) == 0 ? null : rs.getLong(8) + "";
				os_output[8] = rs.getLong(9) == 0 ? null : rs.getLong(9) + "";
				os_output[9] = rs.getInt(10) + "";
			}
			for (int i = 0; i < os_output.length; i++) {
				tracePrint("os_output[" + i + "]=" + os_output[i]);
			}
			return os_output;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			tracePrint("os_output=null");
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	/**
	 * Returns the memory size divided by 1024 in the query, as text, or null when there is no row
	 * or the value is 0.
	 */
	public String getMachineCIMMemory(long systemid) throws DatabaseException {
		String sql = "select numberOfBlocks/1024 from CIM.Memory d,CIM.ComputerSystemMemory a "
				+ "where d.id$ = a.partcomponent and a.groupcomponent = " + systemid;
		String mem_output = null;
		PreparedStatement ps = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			if (rs.next()) {
				mem_output = rs.getInt(1) == 0 ? null : rs.getInt(1) + "";
			}
			tracePrint("mem_output=" + mem_output);
			return mem_output;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			tracePrint("mem_output=null");
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	/**
	 * Same as getMachineCIMMemory for the total virtual memory in Zenworks.VirtualMemory linked
	 * through CIM.SystemDevice.
	 */
	public String getMachineZenworksVirtualMemory(long systemid) throws DatabaseException {
		String sql = "select TotalVirtualMemorySize/1024 from Zenworks.VirtualMemory d,CIM.SystemDevice a "
				+ "where d.id$ = a.partcomponent and a.groupcomponent = "
				+ systemid;
		String mem_output = null;
		PreparedStatement ps = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			if (rs.next()) {
				mem_output = rs.getInt(1) == 0 ? null : rs.getInt(1) + "";
			}
			tracePrint("mem_output=" + mem_output);
			return mem_output;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			tracePrint("mem_output=null");
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}
	/**
	 * Returns one String[3] of description, name and manufacturer per bus card packaged with the
	 * system; empty rather than null when there are none.
	 */
	public Vector getSoundCard(long systemid) throws DatabaseException {
		String sql = "select description,name,manufacturer from cim.systembuscard d,CIM.ComputerSystemPackage a "
				+ "where d.id$ = a.antecedent and a.dependent = " + systemid;
		String[] soundcard_output = null;
		PreparedStatement ps = null;
		Vector soundCards = new Vector();
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while (rs.next()) {
				soundcard_output = new String[3];
				soundcard_output[0] = rs.getString(1);
				soundcard_output[1] = rs.getString(2);
				soundcard_output[2] = rs.getString(3);
				soundCards.addElement(soundcard_output);
			}
			return soundCards;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	/**
	 * Returns one String[3] of description, max data width and thermal rating per card whose slot
	 * has no description and whose own description is set; null rather than empty when there are
	 * none.
	 */
	public Vector getCardSlot(long systemid) throws DatabaseException {
		String sql = "select d.description,d1.maxdatawidth,d1.thermalrating from CIM.Card d,CIM.ComputerSystemPackage a,CIM.Slot d1,CIM.CardInSlot a1 "
				+ "where a1.antecedent=d1.id$ and a1.dependent=d.id$ and d.id$ = a.antecedent and d1.description IS NULL and d.description is not null and a.dependent = "
				+ systemid;
		String[] slot_output = null;
		PreparedStatement ps = null;
		Vector cardSlots = null;
		try {
			if (TRACE) tracePrint("query:" + sql);
			ps = this.conn.prepareStatement(sql);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while (rs.next()) {
				if (cardSlots == null) {
					cardSlots = new Vector();
				}
				slot_output = new String[3];
				slot_output[0] = rs.getString(1);
				slot_output[1] = rs.getString(2);
				slot_output[2] = rs.getString(3);
				cardSlots.addElement(slot_output);
			}
			return cardSlots;
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
			return null;
		} finally {
			closeStatement(ps, sql);
		}
	}

	/**
	 * Parallel arrays: the name, value and type at the same index describe one column.
	 * OS_ATTRIB_NAMES must keep the order of the array built by getMachineOs, because
	 * adjustMemoryToOs passes that array straight to initialise.
	 */
	private final String[] OS_ATTRIB_NAMES = { "ostype", "version", "codepage", 
		"installdate", "sizestoredinpagingfiles", "caption", "Othertypedescription", 
		"totalvirtualmemorysize", "totalvisiblememorysize", "role" };

	private final String[] OS_ATTRIB_TYPES = { "Integer", "String", "String",
		"String", "Long", "String", "String", "Long", "Long", "Integer" };

	private final String[] LFS_ATTRIB_NAMES = { "Name", "FileSystemType", 
		"FileSystemSize", "AvailableSpace" };

	private final String[] LFS_ATTRIB_TYPES = { "String", "String", "Long", "Long" };

	private final String[] SD_ATTRIB_NAMES = { "groupcomponent", "partcomponent"};

	private final String[] RE_ATTRIB_NAMES = { "antecedent", "dependent"};
	
	private final String[] SD_ATTRIB_TYPES = { "Long", "Long"};

	/**
	 * Index 2 of a getSoundCard row (the manufacturer) is stored as ProviderName.
	 */
	private final String[] SND_ADPTR_NAMES = { "Description", "Name", 
		"ProviderName" };

	private final String[] SND_ADPTR_TYPES = { "String", "String", "String" };

	/**
	 * Names matching the three columns of getCardSlot rows, used when addCardSlot looks up or
	 * creates a slot.
	 */
	private final String[] SLOT_ATTRIB_NAMES = { "SlotDescription", "SlotMaxDataWidth", 
		"SlotThermalRating"};

	private final String[] SLOT_ATTRIB_TYPES = { "String", "String", "String"};

	/**
	 * Holds one logical disk drive row: its id, device id, total size and free size.
	 */
	class LogicalDiskDrive{
		long mid;
		String deviceid;
		long totalSize;
		long freeSize;

		public LogicalDiskDrive(long id,String did,long tsize,long fsize){
			mid = id;
			deviceid = did;
			totalSize = tsize;
			freeSize = fsize;
		}
	}

	/**
	 * Returns the logical disk drives of a system, leaving out ids whose mw_dba.extractid part is
	 * 0; empty when none are found.
	 */
	private Vector getLogicalDiskDrives(long systemID) throws DatabaseException {
		String sql = "Select m.id$,m.deviceid,m.TotalSize,m.FreeSize from "+
				"Zenworks.LogicalDiskDrive m,cim.systemdevice a where "+
				"a.partcomponent=m.id$ and a.groupcomponent=? "+
				"and mw_dba.extractid(m.id$)!=0";
		PreparedStatement ps = null;
		int i = 0;
		Vector disks = new Vector();
		try {
			ps = this.conn.prepareStatement(sql);
			ps.setLong(1,systemID);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while(rs.next()){
				disks.add(new LogicalDiskDrive(
					rs.getLong(1), //mid
					rs.getString(2),//deviceid
					rs.getLong(3),//totalsize
					rs.getLong(4)));//freesize
			}
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
		} finally {
			closeStatement(ps, sql);
		}
		return disks;
	}

	/**
	 * Holds one local file system row: its id, name, size and free space.
	 */
	class LocalFileSystem{
		long mid;
		String name;
		long fileSystemSize;
		long availableSpace;

		public LocalFileSystem(long id,String nam,long size,long space){
			mid = id;
			name = nam;
			fileSystemSize = size;
			availableSpace = space;
		}
	}

	/**
	 * Returns the local file systems hosted by a system, with the same rule for ids as
	 * getLogicalDiskDrives; empty when none are found.
	 */
	private Vector getLocalFileSystems(long systemID) throws DatabaseException {
		String sql = "Select m.id$,m.name,m.fileSystemSize,m.availableSpace "+
				"from CIM.LocalFileSystem m,cim.hostedfilesystem a "+
				"where a.partcomponent=m.id$ and a.groupcomponent=? "+
				"and mw_dba.extractid(m.id$)!=0";
		PreparedStatement ps = null;
		int i = 0;
		Vector logFS = new Vector();
		try {
			ps = this.conn.prepareStatement(sql);
			ps.setLong(1,systemID);
			reTryExecute(ps,sql,TRIES,2);
			ResultSet rs = gResultSet;
			while(rs.next()){
				logFS.add(new LocalFileSystem(
					rs.getLong(1), //mid
					rs.getString(2),//name
					rs.getLong(3),//fileSystemSize
					rs.getLong(4)));//availableSpace
			}
		} catch (SQLException e) {
			connectEx(ps, "Could not execute sql " + sql, e);
		} finally {
			closeStatement(ps, sql);
		}
		return logFS;
	}

	private void addLocalFileSystem(LogicalDiskDrive[] disk,long machineid)
	throws DatabaseException, ParseException{
		for(int i=0;i<disk.length;i++){
			addLocalFileSystem(disk[i],machineid);
		}
	}

	/**
	 * Pairs disks and file systems by position, so the file array must be at least as long as the
	 * disk array; updateFileSystemAndLogicalDiskParams calls it only when the counts are equal.
	 */
	private void updateLocalFileSystem(LogicalDiskDrive[] disk,
			LocalFileSystem[] file) throws DatabaseException, ParseException{
		for(int i=0;i<disk.length;i++){
			updateLocalFileSystem(disk[i],file[i]);
		}
	}


	private void addLocalFileSystem(Vector diskVec,long machineid)
	throws DatabaseException, ParseException{
		LogicalDiskDrive[] disk = new LogicalDiskDrive[diskVec.size()];
		diskVec.copyInto(disk);
		addLocalFileSystem(disk,machineid);
	}

	private void updateLocalFileSystem(Vector diskVec,Vector fileVec)
	throws DatabaseException, ParseException{
		LogicalDiskDrive[] disk = new LogicalDiskDrive[diskVec.size()];
		diskVec.copyInto(disk);
		LocalFileSystem[] file = new LocalFileSystem[fileVec.size()];
		fileVec.copyInto(file);
		updateLocalFileSystem(disk,file);
	}

	/**
	 * Creates a local file system named after the disk's device id with a null file system type,
	 * turns zero sizes into NULL, and links it to the machine (HostedFileSystem) and to the disk
	 * (ResidesOnExtent); returns the new file system id.
	 */
	private long addLocalFileSystem(LogicalDiskDrive disk,long machineid) 
	throws DatabaseException, ParseException {
		long fileMid = initialise("CIM.LocalFileSystem", LFS_ATTRIB_NAMES,
			new String[] { disk.deviceid + "",null,
			disk.totalSize + "",disk.freeSize+""
			}, LFS_ATTRIB_TYPES);
		executeUpdate("update cim.localfilesystem set filesystemsize ="
				+ " null where filesystemsize = 0 and id$="+fileMid);
		executeUpdate("update cim.localfilesystem set availablespace ="
				+ " null where availablespace = 0 and id$="+fileMid);
		initialise("CIM.HostedFileSystem", SD_ATTRIB_NAMES,
			new String[] { machineid+ "", fileMid + "" }, SD_ATTRIB_TYPES);
		initialise("CIM.ResidesOnExtent", RE_ATTRIB_NAMES,
			new String[] { disk.mid+ "", fileMid + "" }, SD_ATTRIB_TYPES);
		return fileMid;
	}

	/**
	 * Renames the file system after the disk, writes sizes with 0 turned into SQL null, and
	 * replaces the disk's ResidesOnExtent rows with one link to this file system.
	 */
	private void updateLocalFileSystem(LogicalDiskDrive disk,
		LocalFileSystem file) throws DatabaseException, ParseException {
		update("CIM.ManagedSystemElement", "name", disk.deviceid + "", "String", file.mid);

		String totsize = disk.totalSize == 0 ? "null" : disk.totalSize + "";
		String freesize = disk.freeSize == 0 ? "null" : disk.freeSize + "";
		executeUpdate("update cim.localfilesystem set filesystemsize = "
				+ totsize + ", availablespace = " + freesize
				+ " where id$=" + file.mid);
		executeUpdate("delete from cim.residesonextent where antecedent = "+disk.mid);
		initialise("CIM.ResidesOnExtent", RE_ATTRIB_NAMES,
			new String[] { disk.mid + "", file.mid + "" }, SD_ATTRIB_TYPES);
	}

	/**
	 * Deletes every logical disk drive found for the system through its d$ procedure.
	 */
	public void deleteLogicalDiskDrives(long systemID) throws DatabaseException, ParseException{
		Vector diskDrives = getLogicalDiskDrives(systemID);
		if(diskDrives.size()>0){
			LogicalDiskDrive[] disks = new LogicalDiskDrive[diskDrives.size()];
			diskDrives.copyInto(disks);
			for(int i=0;i<disks.length;i++){
				tracePrint("(deleteLogicalDiskDrive)Deleting LogicalDiskDrive="+disks[i].mid);
				delete("Zenworks.LogicalDiskDrive",disks[i].mid);
			}
		}
	}

	/**
	 * Deletes every local file system found for the machine through its d$ procedure.
	 */
	public void deleteLocalFileSystems(long machine) 
		throws DatabaseException, ParseException {

		/** deletes all local file systems of the machine */
		
		Vector vLocalFileSystems = getLocalFileSystems(machine);
			
		if (vLocalFileSystems.size() > 0){

			LocalFileSystem [] localFileSystems = new LocalFileSystem [vLocalFileSystems.size()];
			vLocalFileSystems.copyInto(localFileSystems);
				
			for (int i=0;i<localFileSystems.length;i++){
				tracePrint("(deleteLocalFileSystem)Deleting LocalFileSystem="+ 
					localFileSystems[i].mid);
				delete("CIM.LocalFileSystem", localFileSystems[i].mid);
			}
		}
	}

	/**
	 * Keeps one local file system per logical disk: with different counts (say 2 disks and 3 file
	 * systems) all 3 are deleted and 2 new ones created; with equal counts each is updated from
	 * the disk at the same position. Neither query has an ORDER BY, so pairing follows the order
	 * the database returns.
	 */
	public void updateFileSystemAndLogicalDiskParams(final long machine) 
			throws DatabaseException, ParseException {
		
		Vector vLocalFileSystems = getLocalFileSystems(machine);
		Vector vLocalDiskDrives = getLogicalDiskDrives(machine);

		LogicalDiskDrive [] diskDrives = new LogicalDiskDrive [vLocalDiskDrives.size()];
		vLocalDiskDrives.copyInto(diskDrives);
		LocalFileSystem [] localFileSystems = new LocalFileSystem [vLocalFileSystems.size()];
		vLocalFileSystems.copyInto(localFileSystems);

		/** check the number of LocalFileSystems that matches inventoried disk devices */
		if (vLocalFileSystems.size() != vLocalDiskDrives.size()){
		
			/** delete previous local file systems */
			for (int i=0;i<localFileSystems.length;i++){
				tracePrint("Deleting LocalFileSystem "+localFileSystems[i].mid);
				delete("Cim.LocalFileSystem", localFileSystems[i].mid);
			}
		
			addLocalFileSystem(diskDrives,machine);
		}
		else{
			
			updateLocalFileSystem(diskDrives,localFileSystems);
		}
	}
	
	/**
	 * Fills missing OS memory values: index 8 (total visible memory) from CIM memory and index 7
	 * (total virtual memory) from the virtual memory table, when null or "0". If either changed, a
	 * new OS row is created from the array, the system's InstalledOS link is pointed to it and its
	 * ComputerSystemMemory links are deleted. Errors while reading virtual memory are ignored.
	 */
	public String[] adjustMemoryToOs(long machine) throws DatabaseException , ParseException {
	
		String [] machineAttrib = getMachineOs(machine);
				
		String totalvisiblephysicalmemory = null;
                String zenworksvirtualmemory = null;

		boolean changed = false;		
		long oid;

		/* adjust memory size */
		if (machineAttrib != null) 
			if ((machineAttrib[8] == null) || (machineAttrib[8].equals("0")))
	                	if (
				     (totalvisiblephysicalmemory = getMachineCIMMemory(machine)) != null) 
				     if (!totalvisiblephysicalmemory.equals("0")) {
				     					     
						machineAttrib[8] = totalvisiblephysicalmemory;
						changed = true;
				     }

		if (machineAttrib != null)
			if ((machineAttrib[7] == null) || (machineAttrib[7].equals("0")))
				try{
		                	if (
					     (zenworksvirtualmemory = getMachineZenworksVirtualMemory(machine)) 
					     != null) 
					     if (!zenworksvirtualmemory.equals("0")) {
			
							machineAttrib [7] = zenworksvirtualmemory;
							changed = true;
					     }
				}
				catch(Exception x){}
                 
		/* Update attributes; if something has been changed */
		if ((machineAttrib != null) && (changed)) {

             		oid = initialise("Zenworks.WinOperatingSystem", OS_ATTRIB_NAMES, machineAttrib , OS_ATTRIB_TYPES);

	                executeUpdate("update CIM.InstalledOS set partcomponent = " + oid + " where groupcomponent = " + machine);

			executeUpdate("delete from cim.computersystemmemory where groupcomponent = " + machine);

		}
	
		return machineAttrib;
	}

	/**
	 * Adds the adapters first, because deleteSoundCard removes the package link that getSoundCard
	 * reads them from.
	 */
	public void adjustSoundAdapter(long machine) throws DatabaseException, ParseException {

                addSoundAdapter(machine);

		 deleteSoundCard(machine);

	}

	/**
	 * Adds the extended slots first, because deleteCard removes the package links that getCardSlot
	 * reads them from.
	 */
	public void adjustCardSlot(long machine) throws DatabaseException, ParseException {

                addCardSlot(machine);

		deleteCard(machine);

	}

        /**
         * For each sound card not already linked to the machine as a sound adapter with the same
         * three values, it reuses an existing adapter with those values or creates one, and then
         * links it to the machine through CIM.SystemDevice.
         */
        public void addSoundAdapter(long machine) throws DatabaseException, ParseException {
		Vector cards = getSoundCard(machine);
		long o;

		if (cards != null)
			for (int i=0; i<cards.size(); i++) {
				String card[] = (String[])cards.elementAt(i);

				if (card != null) {
					if (
						(o = getObjectID("select a.id$,d.id$ from Zenworks.SoundAdapter d,CIM.SystemDevice a where d.id$ = a.partcomponent and a.groupcomponent = ? and d.Description = ? and d.Name = ? and d.ProviderName = ?",
							machine, SND_ADPTR_NAMES, card, SND_ADPTR_TYPES)
						) == -1) {

						if ((o = getUniqueObjectID("Zenworks.SoundAdapter", "select d.id$ from Zenworks.SoundAdapter d where ", SND_ADPTR_NAMES, card, SND_ADPTR_TYPES)) == -1)
							o = initialise("Zenworks.SoundAdapter", SND_ADPTR_NAMES, card , SND_ADPTR_TYPES);

						initialise("CIM.SystemDevice", SD_ATTRIB_NAMES, new String [] { machine + "", o + ""}, SD_ATTRIB_TYPES );
					}
				}
			}

        }

        /**
         * For each card and slot row not already linked to the machine as an extended slot, it
         * reuses an extended slot with the same values or builds a card, a slot (reused when one
         * matches) and the CardInSlot link between them. The resulting object is then packaged
         * with the machine.
         */
        public void addCardSlot(long machine) throws DatabaseException, ParseException {

	     	Vector cards = getCardSlot(machine);
		long o;

		if (cards != null)
                        for (int i=0; i<cards.size(); i++) {
                               String card[] = (String[])cards.elementAt(i);
				
				
			if((o = getObjectID("select a.id$,d.id$ from Zenworks.ExtendedSlot d,CIM.ComputerSystemPackage a where d.id$ = a.antecedent and a.dependent = ? and d.SlotDescription = ? and d.SlotMaxDataWidth = ? and d.SlotThermalRating = ?",machine,SLOT_ATTRIB_NAMES,card,SLOT_ATTRIB_TYPES)) == -1) {
				
				
				if((o= getUniqueObjectID("Zenworks.ExtendedSlot", "select d.id$ from Zenworks.ExtendedSlot d where ",SLOT_ATTRIB_NAMES,card,SLOT_ATTRIB_TYPES)) == -1){

					// The new card has a null description; the slot, not the card, takes the three
					// values of the row.
					o = initialise("CIM.Card",new String[] {"Description"},new String[] {null},new String[]{"String"});					

					long sloId = getUniqueObjectID("CIM.Slot",null,new String[] { "Description" , "MaxDataWidth" , "Thermalrating" },card,new String[]{"String","Integer","Integer"});
		
					if (sloId == -1)
						sloId = initialise("CIM.Slot",new String[] { "Description" , "MaxDataWidth" , "Thermalrating" },card,new String[] {"String","Integer","Integer"});

					 initialise("CIM.CardInSlot",new String[] {"antecedent","dependent"},new String[] {sloId+"",o+""},new String[] {"Long","Long"});

				}
					
				 // o is the extended slot id when one was found and otherwise the new card id;
				 // either is linked to the machine.
				 initialise("CIM.ComputerSystemPackage",RE_ATTRIB_NAMES,new String [] { o + "" , machine + "" } , SD_ATTRIB_TYPES);
				
			}

			
                        } 
	}

	/**
	 * Deletes the first current login user entry of the machine only; with no entry nothing
	 * happens.
	 */
	public void delCurrentLoginUser(long machine) throws DatabaseException {
		long id = -1;

		String query = "select s.id$ " +
			       "from ManageWise.\"User\"  m, ManageWise.CurrentLoginUser  s " +
		               "where m.id$ = s.Owner and " + 
			       "s.Client = " + machine; 

                PreparedStatement con = null;

                try {
	            tracePrint("query:"+query);
                    con = conn.prepareStatement(query);

                    reTryExecute(con,query, TRIES, 2);		    

                    ResultSet res = gResultSet;
		    if (res.next())
	 	        id = res.getLong(1);
		    

		} catch (SQLException e) {
		    connectEx(con, "Could not execute sql",e);
		} finally {
		    closeStatement(con, query);
		}

		if (id != -1)
		    delete("ManageWise.CurrentLoginUser", id);

	}

	/**
	 * Same as delCurrentLoginUser for the last login user entry.
	 */
	public void delLastLoginUser(long machine) throws DatabaseException {
		long id = -1;

		String query = "select s.id$ " +
			       "from ManageWise.\"User\"  m, ManageWise.LastLoginUser  s " +
		               "where m.id$ = s.Owner and " + 
			       "s.Client = " + machine; 

                PreparedStatement con = null;

                try {
	            tracePrint("query:"+query);
                    con = conn.prepareStatement(query);

                    reTryExecute(con,query, TRIES, 2);		    

                    ResultSet res = gResultSet;
                    if (res.next())
                        id = res.getLong(1);

		} catch (SQLException e) {
		    connectEx(con, "Could not execute sql",e);
		} finally {
		    closeStatement(con, query);
		}

		if (id != -1)
		    delete("ManageWise.LastLoginUser", id); 

	}

        /**
         * Deletes only the first package link between the machine and a bus card, through the d$
         * procedure.
         */
        public void deleteSoundCard(long machine) throws DatabaseException {

		String query="select a.id$ from cim.computersystempackage a,cim.systembusCard d where a.antecedent=d.id$ and a.dependent="+machine;

		PreparedStatement con=null;
		long id= -1;

		try{			
			if(TRACE)
				tracePrint("query:"+query);

			con=conn.prepareStatement(query);

			reTryExecute(con,query,TRIES,2);

			ResultSet res=gResultSet;
			if(res.next())
				id=res.getLong(1);

		}catch (SQLException e){
			connectEx(con,"Could not execute sql",e);
		}
		finally{
			closeStatement(con,query);
		}
		if(id != -1)
			delete("cim.computersystempackage",id);
	}

	/**
	 * Deletes every package link of the machine to a card whose slot has no description and whose
	 * own description is set, which is the set getCardSlot reads.
	 */
	public void deleteCard(long machine) throws DatabaseException {

		String query="select a.id$ from cim.computersystempackage a,CIM.Card d,CIM.Slot d1,CIM.CardInSlot a1 where a.antecedent=d.id$ and a1.antecedent=d1.id$ and a1.dependent=d.id$ and d1.description is null and d.description is not null and a.dependent="+machine;

		PreparedStatement con=null;
		Vector v = new Vector();

		try{			
			if(TRACE)
				tracePrint("query:"+query);

			con=conn.prepareStatement(query);

			reTryExecute(con,query,TRIES,2);

			ResultSet res=gResultSet;
			while (res.next()) 
				v.addElement(new Long(res.getLong(1)));
		
		}catch (SQLException e){
			connectEx(con,"Could not execute sql",e);
		}
		finally{
			closeStatement(con,query);
		}
		for (int i=0; i<v.size(); i++)
			delete("CIM.computersystempackage",((Long) v.elementAt(i)).longValue());

	}

	/**
	 * Reports whether the prepared query returns at least one row; it runs without retries and
	 * leaves the statement open for reuse.
	 */
	public boolean executeSQL(PreparedStatement query
				 ) throws DatabaseException {

		ResultSet res = null;

		try {

			res = query.executeQuery();

			return res.next();	

		} catch (SQLException e) {

			throw new DatabaseException(e.getMessage());

		} finally {

			try {

				if (res != null)
					res.close();

			} catch (SQLException e) {}				
		}
	}

	/**
	 * Existence test for a literal query, run through reTryExecute; addOsType and the lock table
	 * methods use it to choose between insert and update.
	 */
	public boolean executeSQL(String query
				 ) throws DatabaseException {

		PreparedStatement con = null;	
		try{	    
		    if (TRACE)
		        tracePrint("query:"+query);    
		    con = conn.prepareStatement(query);

		    reTryExecute(con, query, TRIES,2);

		    ResultSet res = gResultSet;

		    boolean r = res.next();

		    res.close();

		    return r;
		    
		} catch (SQLException e) {

		    connectEx(con, "Could not execute sql",e);
		    return false;
		} finally {
		    closeStatement(con, query);
		}
		
	}

    public Connection getConnection(){
		return conn;
    }
    
    public String getDriverClassName(){
		return this.dbDriver;
    }
    
    public String getDatabaseURL() {
		return this.url;
    }
    

	/**
	 * Runs the prepared update once, without retries, and returns its row count.
	 */
	public int executeUpdate(PreparedStatement stm
				 ) throws DatabaseException {

		try {

			return stm.executeUpdate();

		} catch (SQLException e) {

			throw new DatabaseException(e.getMessage());
		} 
	}

	public int executeUpdate(String stm
				 ) throws DatabaseException {
		return executeUpdate(stm, null);
	}

	/**
	 * Statements starting (in any case) with "{call", "call" or "execute" go to executeProc, so
	 * "{call x(1)}" is run as a callable statement; anything else is prepared and run with
	 * retries, returning the row count.
	 */
	public int executeUpdate(String stm,
					 PrintWriter out
				 ) throws DatabaseException {
	 	PreparedStatement ps = null;

	        if (TRACE)
			tracePrint(stm);

	    	if (out != null)
		    out.println(stm);

		// Perform here check for procedure call
		if ( stm.toLowerCase().startsWith("{call") || 
			stm.toLowerCase().startsWith("call")  ||
			stm.toLowerCase().startsWith("execute") )
			 return executeProc(stm, out);
		try{
		    ps = conn.prepareStatement(stm);

		    ps.clearParameters();

		    reTryExecute(ps, stm, TRIES,1);
		    
		    return gRowsUpdated;

		} catch (SQLException e){
		
		    connectEx(ps, "while preparing itself!!", e);
		    return -1;
		} finally {
		    closeStatement(ps,stm);
	    	}

	}

	public int executeProc(String stm) throws DatabaseException{
		return executeProc(stm, null);
	}

	/**
	 * When the text contains "?", parameter 1 is registered as a VARCHAR OUT value and its message
	 * printed afterwards, so such calls must have the message as their only placeholder. The
	 * return is the update count when the next result is not a result set, otherwise -1.
	 */
	public int executeProc(String stm,
					PrintWriter out)  throws DatabaseException {
	 	CallableStatement cs = null;
				
		try{
		    cs = conn.prepareCall(stm);
		    cs.clearParameters();
		    		
		    if (out != null)
			out.println("Calling "+stm);

		    if ( stm.indexOf("?") != -1 )
		        cs.registerOutParameter(1, Types.VARCHAR );

		    reTryExecute(cs, stm, TRIES,3);
		    
		    if (out != null)
			out.println("Called "+stm);
		    if (!cs.getMoreResults()) 
		        gRowsUpdated = cs.getUpdateCount();
		    if ( stm.indexOf("?") != -1 ) {
			String msg = cs.getString(1);
		    	
		    	if (out != null) 
				out.println(msg);
            	    }
		    return gRowsUpdated;
	
		} catch (SQLException x) {
		    connectEx(cs, "while preparing itself!!", x);	    
		    return -1;
		} finally {
		    closeStatement(cs, stm);
		}
    	}

	/**
	 * Returns the highest id$ in the table; the two login names read the user table instead, and
	 * CIM.Card counts only cards with no hosting board. An empty table yields SQL NULL, which
	 * getLong reads as 0; -1 only when no row comes back.
	 */
	public long getMaxId$( String tableName ) throws DatabaseException {
		
		if (tableName.equalsIgnoreCase("ManageWise.CurrentLogin")) 
			tableName = "ManageWise.\"User\"";
		else
		if (tableName.equalsIgnoreCase("ManageWise.LastLogin")) 
			tableName = "ManageWise.\"User\"";


		PreparedStatement con = null;

		String queryString = "select max(id$) from " + tableName;

		if (tableName.equalsIgnoreCase("CIM.Card"))
			queryString += " where HostingBoard IS NULL";

		try{						
			
			con = conn.prepareStatement(queryString);

			reTryExecute(con, queryString, TRIES,2);

			ResultSet res = gResultSet;

			if (res.next())
				return res.getLong(1);

		} catch (SQLException e){

			connectEx(con, "Could not execute sql", e);
		} finally {
			closeStatement(con, queryString);		
		}

		return -1;
	}
	
	/**
	 * Returns OUT parameter 1 when the next result is not a result set; the update count is read
	 * and dropped. Any pending result set gives -1.
	 */
	public long getLong(CallableStatement cs) throws SQLException { 
	
		if (!cs.getMoreResults()) {
	            
	            cs.getUpdateCount();

	 	    return cs.getLong(1);
		    }
	    	else
	   	    return -1;

   	}

        /**
         * Skips all pending update counts and reads through one result set so the OUT parameters
         * can be read afterwards; the type 2 paths call it before getLong or getInt.
         */
        public static void emptyBuffer(CallableStatement s) throws SQLException { 

 	    if (s == null)
	        return;
		
	    ResultSet res = null;

	    // skip all pending update counts
            while (s.getUpdateCount() >= 0) {
		s.getMoreResults();
	    }
		
	    res = s.getResultSet();
	    if (res != null) {
		while (res.next())
		    ;
		s.getMoreResults();
	    }
        }

	/** Initialise a new object in the database using a single column
	 *  @param tableName	name of the object table to insert into
	 *  @param columnName	name of the column
	 *  @param columnValue	value of the column
	 *  @param columnType	string describing the type of the value e.g. String
	 *  @return the id that was allocated to this object
	 *  @throws  ParseException
	 *  @throws DatabaseException
	 */
	public long initialise ( String tableName, String columnName,
							String columnValue, String columnType)
		throws DatabaseException, ParseException
	{        
		return initialise( tableName, new String[] {columnName},
			new String[] { columnValue },
			new String[] {columnType}, null, null, null);
	}

	/** Initialise a new object and its attributes in the database
	 *  @param objectName			name of the object table to insert into
	 *  @param uniqueColumnNames	array of column names
	 *  @param uniqueColumnValues	array of values corresponding to the columns to be inserted
	 *  @param uniqueColumnTypes	array of string values representing the types of the data e.g. String
	 *  @return the id that was allocated to this object at initialisation time
	 * @throws ParseException
	 * @throws DatabaseException
	 */
	public long initialise
		(
		String objectName,
		String uniqueColumnNames[],
		String uniqueColumnValues[],
		String uniqueColumnTypes[]
		)
		throws DatabaseException,ParseException
	{
	    // Multi-column form of initialise without custom data.
	    return initialise( objectName,  uniqueColumnNames,   uniqueColumnValues,   uniqueColumnTypes, null,null, null);
	}
	
	/**
	 * Adds the FileSystem column with the string type of each database; any failure, such as the
	 * column already existing, is ignored.
	 */
	public void addFileSystemColumnToLogicalDiskDrive()
	{
		try
		{
			if(currentDatabaseType==0)
				executeUpdate("ALTER TABLE ZENworks.t$LogicalDiskDrive add FileSystem VARCHAR(254) NULL");
			 else if(currentDatabaseType==1)
			   executeUpdate("ALTER TABLE ZENworks.t$LogicalDiskDrive add FileSystem VARCHAR2(254) NULL");
			else if(currentDatabaseType==2)
				executeUpdate("ALTER TABLE ZENworks.t$LogicalDiskDrive add FileSystem NVARCHAR(254) NULL");
		}
		catch(DatabaseException e)
		{
			
		}
	}

	/** 
	 *  Method to initialise the object in the database, either through the add
	 *  statement of its class instance or through the c$ procedure of its table,
	 *  and to store the custom data for it
	 * @param objectName name of the object table, optionally prefixed with its schema
	 * @param uniqueColumnNames array of column names
	 * @param uniqueColumnValues array of values for each column
	 * @param uniqueColumnTypes array of corresponding column type values
	 * @param customNames array of custom names
	 * @param customTypes array of types for each custom
	 * @param customValues array of values for each custom
	 * @throws DatabaseException
	 * @throws ParseException
	 *
	 * @return the id of the created object, or -1 if the procedure failed
	 */
	public long initialise ( String objectName, String uniqueColumnNames[],
					String uniqueColumnValues[], String uniqueColumnTypes[],
					String []customNames, String []customTypes,
					String []customValues)
		throws DatabaseException,ParseException
	{
		numinit++;
		   
		 long start=System.currentTimeMillis();
		  
		 String paramList="";
		 CallableStatement proc=null;
		 long result=0;
		  
		  try
		  {
			     String clsName=null;
			     String callableStr=null; 
			     int dotpos=objectName.indexOf(".");
			     String schemaName="";
			     String tableName=objectName;
			     String all_columns = null;
			     prtStr="";
			     
			     if (dotpos != -1)
			     {
			    	 schemaName=objectName.substring(0,dotpos);
			    	 tableName=objectName.substring(dotpos+1,objectName.length());
			     }
			     
			     // ClassSectionTable is filled only by prepareLeafQueryStatements; without it ci
			     // stays null and the procedure call below is used.
			     clsName = (String)ClassSectionTable.get(objectName.toLowerCase());
			 	 
				 ClassInstance ci = null;
					
				 if (clsName != null)	 ci = (ClassInstance)mapTable.get(clsName);
				 
				 // A logical disk drive whose column count differs from that class instance uses
				 // the mapTable entry "261" instead.
				 if(objectName.toLowerCase().equals("zenworks.logicaldiskdrive"))
				{
					if (uniqueColumnNames.length != ci.getAttrArray().length)
						ci = (ClassInstance)mapTable.get("261");
				}
				  if (ci!= null && ci.getAddStmt()!= null)
				  { 
				  	long retval = ci.executeAddStmt(currentDatabaseType,tracer, 
				                           uniqueColumnTypes,uniqueColumnValues, uniqueColumnNames,
				                           customNames,customValues);
				  	
					if (customNames != null &&  customNames.length > 0)
					{
						if(TRACE)tracePrint("custom data"+customNames);
						customInitialise(retval, objectName, customNames,customTypes,customValues);
					}
					long end=System.currentTimeMillis();
					init_time+=(end-start);
					return retval;
				
				  } 
			     
			    // Type 1 uses "=>" named parameters. For names {"Name","Size"} and values
			    // {"a",null} in "cim.Disk", paramList is ",p$Name=>?" and the call "{ call
			    // cim.c$Disk(?,p$Name=>?)}"; a column named "zennull" gets no "p$" prefix.
			    if(currentDatabaseType==1)
			    {
			    	   
					if (uniqueColumnNames!=null && uniqueColumnNames.length> 0)
					{
						for (int i=0; i< uniqueColumnNames.length; i++)
						{
							if(uniqueColumnValues[i]!=null)
								paramList = paramList + "," +(uniqueColumnNames[i].equals("zennull")?"":"p$")+uniqueColumnNames[i] + "=>?";
							prtStr=prtStr + ",p$"+uniqueColumnNames[i] + "=" +uniqueColumnValues[i];
						}
					}
					
					// The p$all_columns parameter is added only when the class add statement
					// mentions it.
					if (ci != null && ci.getAddStmt()!= null && ci.getAddStmt().indexOf("p$all_columns")!=-1 )
					{
						paramList = paramList + ",p$all_columns=>?";
						prtStr =prtStr+",p$all_columns=>?";
					}
				 	
					callableStr = IntiProcPart1_orac + schemaName+".c$"+tableName + "(" + "?"+ paramList +")}";
				}
				else if(currentDatabaseType==0)
				{
					// Type 0 uses "=" named parameters with the same skipping of null values.
					if (uniqueColumnNames!=null && uniqueColumnNames.length> 0)
					{
						for (int i=0; i< uniqueColumnNames.length; i++)
						{
							if(uniqueColumnValues[i]!=null)
							{
								paramList = paramList + "," +"p$"+uniqueColumnNames[i] + "=?";
								prtStr=prtStr + ",p$"+uniqueColumnNames[i] + "=" +uniqueColumnValues[i];
							}
						}
					}
					if (ci!= null && ci.getAddStmt()!= null && ci.getAddStmt().indexOf("p$all_columns")!=-1 )
					{
					 	paramList = paramList + ",p$all_columns=?";
					 	prtStr =prtStr+",p$all_columns=?";
					}
					
					callableStr = IntiProcPart1_syb + schemaName+".c$"+tableName + "(" + "?"  +paramList +")}";
				 }
				 else if(currentDatabaseType==2)
				 {
						
						// Type 2 names every parameter with "@", including the leading OUT id as
						// "@p$id$ = ?".
						if (uniqueColumnNames!=null && uniqueColumnNames.length> 0)
						{
							for (int i=0; i< uniqueColumnNames.length; i++)
							{
								if(uniqueColumnValues[i]!=null)
								{
									paramList = paramList + "," + "@p$"+uniqueColumnNames[i] + "=?";
									prtStr=prtStr + ",@p$"+uniqueColumnNames[i] + "=" +uniqueColumnValues[i];
								}
							}
						}
						
						if (ci != null && ci.getAddStmt()!= null && ci.getAddStmt().indexOf("p$all_columns")!=-1 )
						{
							paramList = paramList + ",@p$all_columns=?";
							prtStr =prtStr+",@p$all_columns=?";
						}
						callableStr = IntiProcPart1_mssql + schemaName+".c$"+tableName + "("+ "@p$id$ = ?" + paramList +")}";
			    }
				
				  if(TRACE)StorerServiceInit.tracer.out(Tracer.DEBUG10,"Procedure:"+IntiProcPart1_syb + schemaName+".c$" + tableName+
				                  "(" +"?" + prtStr +")}" );
				    
					proc = conn.prepareCall(callableStr);  
					proc.clearParameters();
					// Parameter 1 is the OUT id of the new row, so value binding starts at 2.
					proc.registerOutParameter(1,java.sql.Types.BIGINT);
					
					// Null values are skipped here just as they were left out of paramList, so the
					// positions match: values {"a",null,"5"} bind at 2 and 3.
					int index = 2; 
					
					if ( uniqueColumnNames!=null && uniqueColumnNames.length> 0)
					{
						for (int i=0; i<uniqueColumnNames.length; i++)  
						{ 
							all_columns = all_columns + uniqueColumnValues[i];
							if (uniqueColumnValues[i] != null)
								{
									if(uniqueColumnTypes[i].equals("Boolean"))
									{
										System.out.println("YES BOOLEAN");
										proc.setByte(index,(byte)1);
									}
									else if(uniqueColumnTypes[i].equals("String"))
										proc.setString(index,uniqueColumnValues[i]);
									else if(uniqueColumnTypes[i].equals("Integer"))
									{
										try
										{
											// Integer text that does not parse is tried as a float
											// and truncated, so "3.7" binds 3; text that is
											// neither throws ParseException.
											proc.setInt(index, Integer.parseInt(uniqueColumnValues[i]));
										}
										catch (NumberFormatException e)
										{
												try
												{
													proc.setInt(index, Float.valueOf(uniqueColumnValues[i]).intValue());
												}
										
												catch (NumberFormatException ne)
												{
													proc.setNull(index, java.sql.Types.INTEGER);
													throw new ParseException("A Non Integer insertion for "+objectName+"."+uniqueColumnNames[i]);
												}	
										}
									}
									else if(uniqueColumnTypes[i].equals("Float"))
									{
										try
										{
											proc.setFloat(index,Float.parseFloat(uniqueColumnValues[i]));
										}
										catch (NumberFormatException e)
										{
											proc.setNull(index, java.sql.Types.FLOAT);
											throw new ParseException("A Non Float insertion for "+objectName+"."+uniqueColumnNames[i]);
										}	
									}
									else if(uniqueColumnTypes[i].equals("Long"))
									{
										try
										{
											proc.setLong(index,Long.parseLong(uniqueColumnValues[i]));
										}
										catch (NumberFormatException e)
										{
											proc.setNull(index, java.sql.Types.BIGINT);
											throw new ParseException("A Non Long insertion for "+objectName+"."+uniqueColumnNames[i]);
										}
									}
									index++;
								}
						}
						
						if (ci !=null && ci.getAddStmt() != null && ci.getAddStmt().indexOf("p$all_columns")!=-1)
						{
							proc.setString(index,all_columns);
						}
					}
					reTryExecute(proc,prtStr,TRIES,3);
					
					// For type 2 with either checked driver, results are drained before the OUT id
					// is read and the statement is closed early; proc becomes null so the finally
					// block only clears gResultSet.
					if(currentDatabaseType==2 &&
					   ((dbDriver.toLowerCase().indexOf("datadirect")!=-1)||(dbDriver.toLowerCase().indexOf("microsoft")!=-1)))
					{
						emptyBuffer(proc);
						result=proc.getLong(1);
						closeStatement(proc,objectName);
						proc=null;
					}
					else
					{
						result=proc.getLong(1);
					}
				    
					// 0 means the procedure made no row: the transaction is rolled back and the
					// connection closed, so the caller must reconnect before any further work.
					if(result==0)
					{
						tracePrint(" Error:Could not create object in "+objectName);
						rollback();
						close();
						throw new DatabaseException(" Error:Could not create object in "+objectName);
					}
					StorerServiceInit.tracer.out(Tracer.DEBUG10,"Added row for "+objectName+"      oid="+result);
				  
				 
					if (customNames != null &&  customNames.length > 0)
					{
						if(TRACE)tracePrint("custom data"+customNames);
						customInitialise(result, objectName, customNames,customTypes,customValues);
					}
					long end=System.currentTimeMillis();
					init_time+=(end-start);
					return result;
				
				  }  catch ( SQLException e )
				  {
				  	connectEx(proc,new StringBuffer().append("Could not create object in ")
				  	                  .append(objectName).append(" \n").toString(),e);
				  	return -1;
				  }
				  finally 
				  { 
				        closeStatement(proc,objectName); 
				  }              
	}

	 /**
	  *  del_CustomInformation
	  *	
	  * @throws DatabaseException
	  */
	  public void del_CustomInformation(long oid) throws DatabaseException
	  {
	  	del_CustomInformation(oid,null,null ,null);
	  }
	  
	  /**
	   * With custom names, calls d$CustomInformation once per name with the object id, the name,
	   * the numeric type (NULL when it does not parse) and the class name; without names it makes
	   * one call with null name, type and class.
	   */
	  public void del_CustomInformation(  long oid,String objectName,String []customNames,
	                     String []customTypes) 
	        throws DatabaseException
	   {
	 	PreparedStatement proc = null ;
	 	int i=0;
	 	 String queryString=null;  
	 	 
	 	if (currentDatabaseType==1)
	 	 	queryString = "{ call Zenworks.d$CustomInformation(p$id=>?,p$Name=>?,p$Type=>?,p$Class=>?)}";
	 	 else if(currentDatabaseType==0)
	 	 	queryString = "{ call Zenworks.d$CustomInformation(p$id=?,p$Name=?,p$Type=?,p$Class=?)}";
	 	 else 
	 		queryString = "{call Zenworks.d$CustomInformation(@p$id=?,@p$Name=?,@p$Type=?,@p$Class=?)}";
	 	 	
	 	try
	 	{	
	 		proc = conn.prepareCall(queryString);
	 		
	 		if(customNames!=null)
	 		{
				for(i=0; i< customNames.length; i++)
				{
					proc.clearParameters();
					
					if(TRACE)tracePrint(customNames[i]+";"+customTypes[i]);
					proc.setLong(1,oid);
					proc.setString(2,customNames[i]);
					try
					{
						proc.setInt(3,Integer.parseInt(customTypes[i]));
					}
					catch (NumberFormatException e){
						proc.setNull(3, java.sql.Types.INTEGER);
					}
					proc.setString(4,objectName);
					reTryExecute(proc,"Zenworks.d$CustomInformation()",TRIES,3);
				}
	 		}
	 		else
	 		{
				proc.setLong(1,oid);
				proc.setString(2,null);
				proc.setNull(3, java.sql.Types.INTEGER);
				proc.setString(4,null);
				reTryExecute(proc,"Zenworks.d$CustomInformation() for "+oid,TRIES,3);
	 		}
	  }
	 	catch ( SQLException e ) 
	 	{
	 		connectEx(proc,"Could not execute Customdelete",e);
	 	}
	 	finally
	 	{   
	 		closeStatement(proc,"Could not execute Customdelete");
	 	}
	 }

	
	
	/** Method to initialise the custom data in the database which will call the
	 *  procedure in DB to insert the custom data.
	 * @param dependentOnColumn id of the object the custom data belongs to
	 * @param objectName name of the corresponding table from which values to be inserted
	 * @param customNames array of custom names
	 * @param customTypes array of corresponding type values
	 * @param customValues array of values for each custom
	 * @throws DatabaseException
	 *
	 */
	
	public void customInitialise (  long dependentOnColumn, String objectName,String customNames[],
		String customTypes[],String customValues[]) throws DatabaseException
	  {
		CallableStatement proc = null ;

	 	String queryString=null;  
	 	
	 	if(customNames== null || customNames.length==0)
	 		return;
	 	
	 	try
	{
	 	 if(currentDatabaseType==1)
	 	 	queryString = "{ call Zenworks.c$CustomInformation(?,p$mse_id$ => ?, p$Name => ?, p$Type => ?, p$Class => ?,p$Value => ?)}";
	 	 else if(currentDatabaseType==0)
	 	 	queryString = "{ call Zenworks.c$CustomInformation(?,p$mse_id$=?,p$Name=?,p$Type=?,p$Class=?,p$Value=?)}";
			else 
				queryString = "{call Zenworks.c$CustomInformation(@p$oid=?,@p$mse_id$=?,@p$Name=?,@p$Type=?,@p$Class=?,@p$Value=?)}";

		proc = conn.prepareCall(queryString);
		
		for(int i=0; i< customNames.length; i++)
		{
			proc.clearParameters();
			
			if(TRACE)tracePrint(customNames[i]+";"+customTypes[i]+";"+customValues[i]);
			proc.registerOutParameter(1,java.sql.Types.INTEGER);
			proc.setLong(2,dependentOnColumn);
			proc.setString(3,customNames[i]);
			try
			{
				proc.setInt(4,Integer.parseInt(customTypes[i]));
			}
			catch (NumberFormatException e){
				proc.setInt(4,1);
			}
			proc.setString(5,objectName);
			proc.setString(6,customValues[i]);
			reTryExecute(proc,"Zenworks.c$CustomInformation()",TRIES,3);
		}
	}
	catch ( SQLException e ) 
		{
 		connectEx(proc,"Could not execute Custominitialise",e); 
	}
	finally
	{   
  	closeStatement(proc,"Could not execute Custominitialise");
 	}
	 }

	
	
	
	/** Runs the prepared check for a non-UCS entry in the CustomName table
	 *
	 * @throws DatabaseException
	 */
	
	
	public boolean isNonUCSPresentInCustomNameTable()throws DatabaseException
	{
		return executeSQL(cusName_present_psmnt);
	}	

    

	/** Update a column in a table in the database with a column, value and type
	 * @param objectName		name of table in which to update
	 * @param uniqueColumnName	name of column in table to update
	 * @param uniqueColumnValue	value of column to insert into
	 * @param uniqueColumnType	string describing type of value inserted
	 * @param id   				id for the object in the database which you wish to update
	 * @throws DatabaseException
	 */
	public void update(String objectName, String uniqueColumnName, String uniqueColumnValue,
	                     String uniqueColumnType, long id)
	        throws DatabaseException
	{
		String[] cName = new String[] {  uniqueColumnName };
		String cType[] = new String[] {  uniqueColumnType };   
		String cValue[] = new String[] { uniqueColumnValue };
		
		update(objectName,cName,cValue,cType,id);
	}
	
    /** Update a table in the database with an array of columns, values and types
	 * @param tableName		name of table in which to update
	 * @param uniqueColumnNames	names of columns in table to update
	 * @param uniqueColumnValues	values of columns to insert into
	 * @param uniqueColumnTypes	strings describing type of values inserted
	 * @param id   				id for the object in the database which you wish to update
	 * @throws DatabaseException
	 */
	public   void  update( String tableName,  String [] uniqueColumnNames,
                 String [] uniqueColumnValues, String [] uniqueColumnTypes,long id) 
      throws DatabaseException
		{
		     PreparedStatement updateProc = null;
		     
		     try
		    {
		    	int length = uniqueColumnNames.length;
		    	StringBuffer updateString=new StringBuffer();
		    	updateString.append(UpdateProcPart1);
		    	updateString.append(tableName);
		    	updateString.append(UpdateProcPart2);
		    	prtStr="UPDATE "+tableName+" SET ";
		    	
		    	for (int i=0; i<length; i++) 
		    	{    
		    		updateString.append(uniqueColumnNames[i]);
		    		updateString.append(" = ?");
		    		prtStr = prtStr + uniqueColumnNames[i] + "=" +uniqueColumnValues[i]+", ";
		    		
					//do not append a comma to the last parameter
		    		if( i != length - 1) 
		    			updateString.append(",");	    
		    	}
		    	// append the where clause
		    	updateString.append(UpdateProcPart5);
		    	updateString.append(id);
		    	prtStr=prtStr + UpdateProcPart5+id;
		    	tracePrint(new StringBuffer().append("updateString: ").append(prtStr).toString());
		    	// prepare the update
		    	updateProc = conn.prepareStatement(updateString.toString() );    
		    	updateProc.clearParameters();
		    
		    	for (int i=0; i<length; i++) 
				{
					if( uniqueColumnTypes[i].equalsIgnoreCase("String"))
					{
						updateProc.setString( i + 1, uniqueColumnValues[i]);
					}
					else if (uniqueColumnTypes[i].equalsIgnoreCase("Integer"))
					{
						try
						{
							updateProc.setInt( i + 1, Integer.parseInt(uniqueColumnValues[i]));
						}
						catch (NumberFormatException e)
						{ 
							try
							{
								updateProc.setInt( i + 1, Float.valueOf(uniqueColumnValues[i]).intValue());
							}
							catch (NumberFormatException ne)
							{
								updateProc.setNull( i + 1, java.sql.Types.INTEGER);
							}
						}
					}
					else if (uniqueColumnTypes[i].equalsIgnoreCase("Float"))
					{
						try
						{
							updateProc.setFloat( i + 1,  Float.parseFloat(uniqueColumnValues[i]));
						}
						catch (NumberFormatException e)
						{ 
							updateProc.setNull( i + 1, java.sql.Types.FLOAT);
						}
					}
					else if (uniqueColumnTypes[i].equalsIgnoreCase("Long"))
					{
						try
						{
							updateProc.setLong( i + 1, Long.parseLong(uniqueColumnValues[i]));
						}
						catch (NumberFormatException e)
						{ 
							try
							{
								updateProc.setLong( i + 1, Float.valueOf(uniqueColumnValues[i]).intValue());
							}
							catch (NumberFormatException ne)
							{
								updateProc.setNull( i + 1, java.sql.Types.BIGINT);
							}
						}
					}
		    	}
				
				reTryExecute(updateProc,prtStr,TRIES,1);
		    }
		    catch ( SQLException e )
		    {
	    	    connectEx(updateProc,"Could not " + prtStr, e );
		    }
		    finally
		    { 
	    	    closeStatement(updateProc,prtStr); 
		    }
		}
	
	/** Method to clear any unwanted ids referred only by the oid "id" in
	 *  the table specified by objectName
	 * @param id id of the Mapping table
	 * @param objectName table name
	 * @param baseSQL sql without the list of indexes
	 * @param unwantedIds array of unwanted ids
	 * @throws DatabaseException in case of SQLException
	 */
 	public void clearUnwantedIds(long id,String objectName,String baseSQL,long[] unwantedIds,int index) throws DatabaseException
	{
 		ResultSet res;
 		int temp=0;
 		Vector v = new Vector();
 		if(unwantedIds==null||unwantedIds.length==0)
 			return;
 		
 		midStringBuf.setLength(0);
 		midStringBuf.append(baseSQL);
 		
 		sb.setLength(0);
 		sb.append(" (");
 		
 		for(int i=0;i<unwantedIds.length;i++)
 		{
 			if(i!=0)
 				sb.append(",");
 			sb.append("" + unwantedIds[i]);
 		}
 		
 	    sb.append(")");
 	    midStringBuf.append(sb.toString());
 	    tracePrint("ClearIdSQL="+ midStringBuf.toString());
 	    PreparedStatement proc=null;
 	    
 	    boolean flag=false;
 	    try
 		{
 	    	proc=conn.prepareStatement(midStringBuf.toString());
 	    	proc.setLong(1,id);
 	 		reTryExecute(proc,midStringBuf.toString(),TRIES,2);
 	 		res=gResultSet;
 	 		
 	 		while(res.next())
 	 		{
 	 			flag=true;
 	 			long oid=res.getLong(1);
 	 			if(TRACE)tracePrint("Inconsistent entries exist from "+objectName+" id= "+oid);
 	 			v.addElement(new Long(oid));
 	 		}
 	 		
 	 		if(TRACE && !flag)
	        	 tracePrint("Could not find incostent entries ");
 		}
 		catch ( SQLException e ) 
 		{
 			connectEx(proc,"Could not obtain common unwanted ids" ,e);
 		}
 		finally
 		{ 
 			closeStatement(proc,midStringBuf.toString()); 
 		}
 		
 		
 	     for(int i=0;i<v.size();i++)
	 	 {
	        	long a=((Long)v.elementAt(i)).longValue();
	        	if(TRACE)tracePrint("Deleting inconsistent entries from "+objectName+" id= "+a);
	        	delete(objectName,a);
	        }
	 }

    /**
     * Looks up the system id for an identifier with the prepared statement and stores it in
     * current_ucsid$, or returns -1. After a lost connection it reconnects and tries again, but
     * that statement is only prepared again on the new connection when doStorerInitPrepare is
     * true.
     */
    public long ucsNamePresent(String ucsName) throws DatabaseException
    {
        current_ucsid$ = -1;
        ResultSet rs_ = null;
        // Retries after reconnecting as long as the SQL state allows it
        while (true)
        {
            try
            {
                PreparedStatement psmnt = ucsName_SysID_psmnt;
                psmnt.setString(1, ucsName);
                reTryExecute(psmnt, "", TRIES, 2);
                rs_ = gResultSet;
                if (rs_.next() == true)
                {
                    current_ucsid$ = rs_.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->" +
                               current_ucsid$);
                    return rs_.getLong(1);
                }
                rs_.close();
                return -1;
            }
            catch (SQLException ex)
            {
                if(checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
            }
            finally
            {
                if (rs_ != null)
                {
                    try
                    {
                        rs_.close();
                    }
                    catch (SQLException see)
                    {
                    }
                }
            }
            createConnection();
        }
    }
    
    /**
     * Builds the full name from name and context, "ws1" with "Sales" giving "ws1.Sales", while a
     * name starting with "cn=" gets a "T=" before the context, as in "CN=ws1.T=Sales". It then
     * looks the name up in the lock table, sets current_ucsid$ and returns the id or -1,
     * reconnecting and trying again after a lost connection.
     */
    public long ucsNamePresent(String ucsName,String ctx) throws DatabaseException
    {
        PreparedStatement psmntObj = null;
        current_ucsid$ = -1;
        while(true)
        {
            long id = -1;
            try
            {
                String fullName = ctx != null ? ucsName + "." + ctx : ucsName;
                if(ucsName.toLowerCase().startsWith("cn=") && ctx!=null)
                {
                    fullName = ucsName +"."+"T="+ctx;
                }
                
                String preparedQuery = "select /*+ FIRST_ROWS INDEX(l i$LockTable$Name$) CACHE(l) */ id$ from mw_dba.t$locktable l where l.name = ?";
                psmntObj = conn.prepareStatement(preparedQuery);

                psmntObj.setString(1,fullName);
                reTryExecute(psmntObj,preparedQuery,TRIES,2);
                
                ResultSet rsObj = gResultSet;
                if(rsObj.next() == true)
                {
                    current_ucsid$ = rsObj.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->"+ current_ucsid$);
                    id = rsObj.getLong(1);
                }
                
                return id;
            }
            catch( SQLException ex)
            {
                if(checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
                
            }
            finally
            {
                if(gResultSet != null)
                {
                    try
                    {
                        gResultSet.close();
                        gResultSet=null;
                    }
                    catch(SQLException ex)
                    {
                        if(checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
                if(psmntObj != null)
                {
                    try
                    {
                        psmntObj.close();
                    }
                    catch(SQLException ex)
                    {
                        if (checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }              
            }
            createConnection();
        }       
    }
    
    /**
     * Same lookup against the typeless name column; unlike the other lookups it does not reset
     * current_ucsid$ first, so a miss keeps the previous value.
     */
    public long ucsTypeLessNamePresent(String ucsName,String ctx) throws DatabaseException
    {
        PreparedStatement psmntObj = null;
        while(true)
        {
            long id = -1;
            try
            {
                String fullName = ctx != null ? ucsName + "." + ctx : ucsName;
                if(ucsName.toLowerCase().startsWith("cn=") && ctx!=null)
                {
                    fullName = ucsName +"."+"T="+ctx;
                }
                
                String preparedQuery = "select /*+ FIRST_ROWS INDEX(l i$LockTable$Name$) CACHE(l) */ id$ from mw_dba.t$locktable l where l.typelessname = ?";
                psmntObj = conn.prepareStatement(preparedQuery);

                psmntObj.setString(1,fullName);
                reTryExecute(psmntObj,preparedQuery,TRIES,2);
                
                ResultSet rsObj = gResultSet;
                if(rsObj.next() == true)
                {
                    current_ucsid$ = rsObj.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->"+ current_ucsid$);
                    id = rsObj.getLong(1);
                }
                
                return id;
            }
            catch( SQLException ex)
            {
                if(checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
                
            }
            finally
            {
                if(gResultSet != null)
                {
                    try
                    {
                        gResultSet.close();
                        gResultSet=null;
                    }
                    catch(SQLException ex)
                    {
                        if(checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
                if(psmntObj != null)
                {
                    try
                    {
                        psmntObj.close();
                    }
                    catch(SQLException ex)
                    {
                        if (checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }              
            }
            createConnection();
        }       
    }
    
    /**
     * Same name building as ucsNamePresent, matched against the unitary computer system name
     * instead of the lock table.
     */
    public long findUcsEntry(String ucsName,String ctx) throws DatabaseException
    {
        PreparedStatement psmntObj = null;

        current_ucsid$ = -1;
        while(true)
        {
            long id = -1;
            try
            {                
                String fullName = ctx != null ? ucsName + "." + ctx : ucsName;
                if(ucsName.toLowerCase().startsWith("cn=") && ctx!=null)
                {
                    fullName = ucsName +"."+"T="+ctx;
                }
                
                String sQuery = "select u.id$ from cim.unitarycomputersystem u where u.name = ?";
                psmntObj = conn.prepareStatement(sQuery);

                psmntObj.setString(1,fullName);
                reTryExecute(psmntObj,sQuery,TRIES,2);
                
                ResultSet rsObj = gResultSet;
                if(rsObj.next() == true)
                {
                    current_ucsid$ = rsObj.getLong(1);
                    tracePrint("ucsNamePresent Executed succesfully ->"+ current_ucsid$);
                    id = rsObj.getLong(1);
                }
                return id;
            }
            catch(SQLException ex)
            {
                if (checkSQLState(ex) == false)
                {
                    throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                }
            }
            finally
            {
                if(gResultSet != null)
                {
                    try
                    {
                        gResultSet.close();
                        gResultSet=null;
                    }
                    catch(SQLException ex)
                    {
                        if(checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
                if(psmntObj != null)
                {
                    try{
                        psmntObj.close();
                    }
                    catch(SQLException ex)
                    {
                        if (checkSQLState(ex) == false)
                        {
                            throw new DatabaseException(ex.getMessage(),ex.getSQLState());
                        }
                    }
                }
            }
            createConnection();
        }
    }

    // Query pre-defined accesspoints tables and sets the value for
    // the class_$ for different access points
    public void setAccessPointClass_$() throws DatabaseException
    {
        LEP_CLASS_$ = getClass_$("CIM.LANENDPOINT");
        if(LEP_CLASS_$ == -1)
        {
            LEP_CLASS_$ = getClass_$("CIM_LANENDPOINT", true);
        }
        if (LEP_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for Lanendpoint");
        }

        IP_CLASS_$ = getClass_$("CIM.IPPROTOCOLENDPOINT");
        if(IP_CLASS_$ == -1)
        {
            IP_CLASS_$ = getClass_$("CIM_IPPROTOCOLENDPOINT", true);
        }
        if (IP_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for Ipprotocolendpoint");
        }
        
        IPX_CLASS_$ = getClass_$("CIM.IPXPROTOCOLENDPOINT");
        if(IPX_CLASS_$ == -1)
        {
            IPX_CLASS_$ = getClass_$("CIM_IPXPROTOCOLENDPOINT", true);
        }
        if (IPX_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for Ipxprotocolendpoint");
        }
        DNS_CLASS_$ = getClass_$("MANAGEWISE.DNSNAME");
        if(DNS_CLASS_$ == -1)
        {
            DNS_CLASS_$ = getClass_$("MANAGEWISE_DNSNAME", true);
        }
        if (DNS_CLASS_$ == -1)
        {
            throw new DatabaseException("Unable to find class_$ for DNSName");
        }
        
    }

    // Creates an access point object for the id and adds it to the vector
    // matching its class_$
    public void addToVector(int class_$,long id$) 
    {
        if (class_$ ==LEP_CLASS_$)
        {
            lep_Vector.addElement(new LanEndPoint(id$));
            tracePrint("LEP:" + id$);
        }
        else if(class_$ ==IP_CLASS_$)
        {
            ip_Vector.addElement(new IP(id$));
            tracePrint("IP:" + id$);
        }
        else if(class_$ ==IPX_CLASS_$)
        {
            ipx_Vector.addElement(new IPX(id$));
            tracePrint("IPX:" + id$);
        }
        else if(class_$ ==DNS_CLASS_$)
        {
            dns_Vector.addElement(new DNS(id$));
            tracePrint("DNS:" + id$);
        }
        else
        {
            tracePrint("HOW CRAZY!!,This class_$ doesnt belong to any of the" +
                " common data "+class_$);
            tracePrint("LEP_CLASS_$="+LEP_CLASS_$+" IP_CLASS_$="+IP_CLASS_$+
                       " IPX_CLASS_$="+IPX_CLASS_$+" DNS_CLASS_$="+DNS_CLASS_$);
        }
    }
    // To remove all the access point objects added to vector of previous system
    // in the case of multiple systems
    public void removeAccessPointId$()
    {
        lep_Vector.removeAllElements();
        ip_Vector.removeAllElements();
        ipx_Vector.removeAllElements();
        dns_Vector.removeAllElements();
    }
    // To retrieve the access points and then the DNS names for a ucs system
    // and will call addToVector
    public void getAccessPoints(long sysId$) throws DatabaseException
    
    {
        boolean atleastone = false;
        long iddesig=0;
        int class_$=0;
        PreparedStatement psmnt = getAccessPoint_psmnt;
        try
        {    
            psmnt.setLong(1,sysId$);
            tracePrint("Setting the machineId to get access points->" +sysId$);
            reTryExecute(psmnt,"",TRIES, 2);
            ResultSet rs = gResultSet;                    
            while(rs.next()) 
            {
                atleastone = true;
                iddesig = rs.getLong(1);
                class_$ = rs.getInt(2);
                StorerServiceInit.tracer.out(Tracer.DEBUG10,"id$="+iddesig+" class_$="+class_$);
                addToVector(class_$,iddesig);
            }
            
            rs.close();
            gResultSet=null;
            if (atleastone == false)
            {
                tracePrint("NO HOSTED ACCESS POINTS AVAILABLE!!! ");
            }
        }
        catch (SQLException ex)
        {
            StorerServiceInit.tracer.out(ServerConstants.SUPPORT,"Exception while getting access points ",ex);
            this.removeAccessPointId$();
            connectEx(psmnt,"",ex);
        }
        boolean atleastone_DNS=false;
        iddesig=0;
        PreparedStatement psmntDNS = getDNSAccessPoint_psmnt;
        try
        {
            psmntDNS.setLong(1,sysId$);
            psmntDNS.setInt(2,DNS_CLASS_$);
            reTryExecute(psmntDNS,"",TRIES,2);
            ResultSet rs = gResultSet;
            while(rs.next())
            {
                atleastone_DNS=true;
                iddesig = rs.getLong(1);
                StorerServiceInit.tracer.out(Tracer.DEBUG10,"dns_designation="+iddesig+" class_$="+DNS_CLASS_$);
                addToVector(DNS_CLASS_$,iddesig);
            }
            rs.close();
            gResultSet=null;
            if (atleastone_DNS == false)
            {
                tracePrint("DNS Name is not found for this ws");
            }
        }
        catch (SQLException ex)
        {
            this.removeAccessPointId$();
            connectEx(psmntDNS,"",ex);
        }
    }
    // To query all the data available in vector
    public void getLep () throws DatabaseException
    {
        LanEndPoint obj = new LanEndPoint(0);
        obj.query("select id$,macaddress from cim.lanendpoint where id$ ",lep_Vector);
    }
    /**
     * Base of the cached access points: each holds an id and can query its table for the ids in a
     * vector and copy the column values back into the entries.
     */
    abstract class AccessPoint
    {
        public long id$;
        public int state;
        public AccessPoint(long key)
		{
			this.id$=key;
		}
		public boolean equals(long key)
		{
			return id$==key;
		}
		public void print()
		{
			System.out.println(toString());
		}
		public String toString()
		{
			return ""+id$;
		}
		/* Builds "<prefix> = id" for one element or "<prefix>in (id,...)" for several */
		public String getAccessSQL(String prefix,java.util.Vector v) 
		{
			midStringBuf.setLength(0);
			if(v.size()>0)
			{
				midStringBuf.append(prefix);
				if(v.size()==1)
				{
					Object obj =v.elementAt(0);
					if(obj instanceof Long)
					{
						Long l=(Long)obj;
						midStringBuf.append((" = "+l.longValue()));
					}
					else if(obj instanceof AccessPoint)
					{
						AccessPoint tAp=(AccessPoint)obj;
						midStringBuf.append((" = "+tAp.id$));
					}
				}
				else
				{
					midStringBuf.append("in (");
					for(int i=0;i<v.size();i++)
					{
						Object obj=v.elementAt(i);
						long l=-1;
						if (obj instanceof Long) l=((Long)obj).longValue();
						else l=((AccessPoint)obj).id$;
						if(i!=0) midStringBuf.append(",");
						midStringBuf.append(l);
					}
					midStringBuf.append(")");
				}
				tracePrint(("Common data Query:"+midStringBuf.toString()));
				return midStringBuf.toString();
			}
			else
				return null;
		}
		/**
		 * Runs the generated query once, without retries, and lets processResults copy each row
		 * into the vector; an empty vector runs nothing.
		 */
		public void query(String prefix,java.util.Vector v) throws DatabaseException
        {
            PreparedStatement statement = null;
			ResultSet rs=null;
            try {
                if(v.size()>0)
                {
					String query=getAccessSQL(prefix,v);
					if(query!=null) /*Checks if it is valid query or null is returned*/
					{
						String sql=query;
						statement = conn.prepareStatement(sql);
						/* Use ResultSet to get the results of the select */
						rs = statement.executeQuery();
						int i=0;
						processResults(rs,v);
						rs.close();
						statement.close();
					}
				}
			}catch (SQLException se) {
				checkSQLState(se);
				throw new DatabaseException(se.getMessage());
			}finally {
				try { if (rs != null) rs.close(); } catch (SQLException e) {}
				try { if (statement != null) statement.close(); } catch (SQLException e) {}
			}
        }
        public abstract void processResults(ResultSet rs,java.util.Vector v) throws SQLException;
    }
    class LanEndPoint extends AccessPoint
    {
        public String macAddress;
        public LanEndPoint(long key)
        {
            super(key);
        }
        public LanEndPoint(long key,String macAddress)
        {
            super(key);
            this.macAddress=macAddress;
        }
        /**
         * Vector.indexOf calls equals on the probe, so a probe built from a row or a MAC address
         * finds the cached entry with the same id or the same MAC.
         */
        public boolean equals(Object obj)
        {
            if(obj instanceof LanEndPoint)
            {
                LanEndPoint temp=(LanEndPoint)obj;
                // Entries match when their id$ values are equal or their MAC addresses are equal.
                // When the ids differ, a null this.macAddress matches nothing.
                return (super.equals(temp.id$) || (this.macAddress != null && this.macAddress.equals(temp.macAddress)));
            }
            else return false;
        }
        public String toString()
        {
            return ""+id$+","+macAddress+","+state;
        }
        /**
         * The probe object itself receives each row, and the matched cached entry is overwritten
         * with its id and MAC address.
         */
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                macAddress=rs.getString(2);
                tracePrint("LEP(ProcessResults)-> "+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    LanEndPoint temp=(LanEndPoint)v.elementAt(pos);
                    temp.id$=id$;
                    temp.macAddress=macAddress;
                    tracePrint("LEP:updated the macaddress..");
                }
                else 
                    tracePrint(" this LEP not found in vector hence macaddress could not be updated");
            }
        }
    }
    class IP extends AccessPoint
    {
        public String address;
        public String subnetmask;
        public IP(long key)
        {
            super(key);
        }
        public IP(long key,String address,String subnetmask)
        {
            super(key);
            this.address=address;
            this.subnetmask=subnetmask;
        }
        public boolean equals(String address,String subnetmask)
        {
            return this.address.equals(address) && this.subnetmask.equals(subnetmask);
        }
        /**
         * IP entries match on the same id, or on equal address and subnet mask.
         */
        public boolean equals(Object obj)
        {
            if(obj instanceof IP)
            {
                IP temp=(IP)obj;
                return (super.equals(temp.id$) || equals(temp.address,temp.subnetmask));
            }
            else return false;
        }
        /**
         * Same row-by-row copy as LanEndPoint, for address and subnet mask.
         */
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                address=rs.getString(2);
                subnetmask=rs.getString(3);
                tracePrint("IP(ProcessResults)->"+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    IP temp=(IP)v.elementAt(pos);
                    temp.id$=id$;
                    temp.address=address;
                    temp.subnetmask=subnetmask;
                    tracePrint("IP updated");
                }
                else
                    tracePrint("Could not find the ip in the vector and hence not updated");
            }
        }
        public String toString()
        {
            return ""+id$+","+address+","+subnetmask;
        }
    }
    class IPX extends AccessPoint
    {
        public String address;
        public IPX(long key)
        {
            super(key);
        }
        public IPX(long key,String address)
        {
            super(key);
            this.address=address;
        }
        public boolean equals(String address)
        {
            return this.address.equals(address);
        }
        /**
         * IPX entries match on the same id or an equal address.
         */
        public boolean equals(Object obj)
        {
            if(obj instanceof IPX)
            {
                IPX temp=(IPX)obj;
                return (super.equals(temp.id$) || equals(temp.address));
            }
            else return false;
        }
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                address=rs.getString(2);
                tracePrint("IPX(ProcessResults)->"+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    IPX temp=(IPX)v.elementAt(pos);
                    temp.id$=id$;
                    temp.address=address;
                    tracePrint("IPX updated");
                }
                else
                    tracePrint("Could not find the ipx in the vector and hence not updated");
            }
        }
        public String toString()
        {
            return ""+id$+","+address;
        }
    }
    class DNS extends AccessPoint
    {
        public String label;
        public DNS(long key)
        {
            super(key);
        }
        public DNS(long key,String label)
        {
            super(key);
            this.label=label;
        }
        public boolean equals(String label)
        {
            return this.label.equals(label);
        }
        /**
         * DNS entries match on the same id or an equal label.
         */
        public boolean equals(Object obj)
        {
            if(obj instanceof DNS)
            {
                DNS temp=(DNS)obj;
                return (super.equals(temp.id$) || equals(temp.label));
            }
            else return false;
        }
        public void processResults(ResultSet rs,java.util.Vector v) throws SQLException
        {
            while (rs.next()) 
            {
                id$=rs.getLong(1);
                label=rs.getString(2);
                tracePrint("DNS(ProcessResults)->"+this.toString());
                int pos=v.indexOf(this);
                if(pos!=-1)
                {
                    DNS temp=(DNS)v.elementAt(pos);
                    temp.id$=id$;
                    temp.label=label;
                    tracePrint("DNS updated");
                }
                else
                    tracePrint("Could not find the dns in the vector and hence not updated");
            }
        }
        public String toString()
        {
            return ""+id$+","+label;
        }
    }
    /**
     * Reads address and subnet mask for every cached IP endpoint.
     */
    public void getIp() throws DatabaseException
    {
        new IP(0).query("select id$,address,subnetmask from cim.ipprotocolendpoint where id$ ", ip_Vector);
    }
     public void getIpx() throws DatabaseException
    {
        new IPX(0).query("select id$,address from cim.ipxprotocolendpoint where id$ ", ipx_Vector);
    }
     public void getDns() throws DatabaseException
    {
        new DNS(0).query("select id$,label from managewise.DNSName where id$ ", dns_Vector);
    }
    /**
     * Removes the cached endpoint with this MAC address and returns its id, or -1. Whatever is
     * still cached after every scanned endpoint has been removed is what
     * deleteObsoleteAccessPoints deletes.
     */
    public long removeLep(String macAddress)
    {
        long key;
        int pos;
        LanEndPoint temp=new LanEndPoint(0,macAddress);
        pos=lep_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(LanEndPoint)lep_Vector.elementAt(pos);
            key=temp.id$;
            lep_Vector.removeElement(temp);
            return key;
        }
        else return pos;
    }
    /**
     * Removes the cached IP entry with this address and mask and returns its id, or -1.
     */
    public long removeIp(String address,String mask)
    {
        long key;
        int pos;
        IP temp=new IP(0,address,mask);
        pos=ip_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(IP)ip_Vector.elementAt(pos);
            key=temp.id$;
            ip_Vector.removeElement(temp);
            return key;
        }
        else return -1;
    }
    /**
     * Removes the cached IPX entry with this address and returns its id, or -1.
     */
    public long removeIpx(String address)
    {
        long key;
        int pos;
        IPX temp=new IPX(0,address);
        pos=ipx_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(IPX)ipx_Vector.elementAt(pos);
            key=temp.id$;
            ipx_Vector.removeElement(temp);
            return key;
        }
        else return -1;
    }
    /**
     * Removes the cached DNS entry with this label and returns its id, or -1.
     */
    public long removeDns(String label)
    {
        long key;
        int pos;
        DNS temp=new DNS(0,label);
        pos=dns_Vector.indexOf(temp);
        if(pos!=-1)
        {
            temp=(DNS)dns_Vector.elementAt(pos);
            key=temp.id$;
            dns_Vector.removeElement(temp);
            return key;
        }
        else return -1;
    }
    /**
     * Deletes every access point still cached, each through the d$ procedure of its kind; the
     * vectors are not emptied here, that is left to removeAccessPointId$.
     */
    public void deleteObsoleteAccessPoints() throws DatabaseException
    {
        AccessPoint temp;
        tracePrint("Trying to delete obsolete access points");
        for(int i=0;i<lep_Vector.size();i++)
        {
            temp=(AccessPoint)lep_Vector.elementAt(i);
            deleteObject("CIM.d$LanEndPoint",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
        for(int i=0;i<ip_Vector.size();i++)
        {
            temp=(AccessPoint)ip_Vector.elementAt(i);
            deleteObject("CIM.d$IPProtocolEndPoint",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
        for(int i=0;i<ipx_Vector.size();i++)
        {
            temp=(AccessPoint)ipx_Vector.elementAt(i);
            deleteObject("CIM.d$IPXProtocolEndPoint",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
        for(int i=0;i<dns_Vector.size();i++)
        {
            temp=(AccessPoint)dns_Vector.elementAt(i);
            deleteObject("ManageWise.d$DNSName",temp.id$);
            if(TRACE) tracePrint(("Deleting "+temp.id$));
        }
    }
    public void printAccessPoints()
    {
        System.out.println(lep_Vector);
        System.out.println(ip_Vector);
        System.out.println(ipx_Vector);
        System.out.println(dns_Vector);
    }
    /**
     *  Gets the workstation from the database that has one of the given mac addresses.
     *  On a recoverable SQL error the connection is recreated and the lookup retried.
	 *	*@return The object id of the first workstation found having one of the mac addresses,
	 *	 -1 if the workstation is not found.
     */
    public long workstationPresent(String[] macAddresses) throws DatabaseException{
        long l;
        PreparedStatement statement = null;
        while(true){
			statement = null;
			try{
				String sql = "select u.id$ from cim.unitarycomputersystem u,cim.hostedaccesspoint h, cim.LANEndPoint e " +
					" where u.id$=h.antecedent and e.id$=h.dependent and e.MACAddress = ?";
				statement = conn.prepareStatement(sql);
				statement.clearParameters();
				ResultSet rs;
				l=(long)-1;
				// An empty array runs no query and returns -1.
				for(int i=0;i<macAddresses.length;i++){
					statement.setString(1,macAddresses[i]);
					reTryExecute(statement, sql, TRIES, 2);
					rs = gResultSet;
					if (rs.next()) {
						tracePrint("Executed succesfully");
						current_ucsid$=rs.getLong(1);
						l=rs.getLong(1);
						break;
					}
				}
				// Leaves the retry loop; only a lost connection skips this and reaches
				// createConnection for another try.
				break;
			} catch(SQLException sqle) {
				if(!checkSQLState(sqle)){
					throw new DatabaseException(sqle.getMessage(), sqle.getSQLState());
				}
			}finally {
				try{
					if (statement != null) statement.close();
				} catch(SQLException sqle) {
					if(!checkSQLState(sqle)){
						throw new DatabaseException(sqle.getMessage(), sqle.getSQLState());
					}
				}
			}
			createConnection();
		}
		return l;
    }
    /**
     *  Checks whether any UCS object has a LANEndPoint whose value is macAddress1.
     *  The given ucs_id is not part of the query.
     *  @return if its true or false.
     */
    public boolean checkMacAddress(long ucs_id,String macAddress1)throws DatabaseException
    {
        PreparedStatement statement = null;
        ResultSet rs=null;
		boolean flag=true;
        try {
			String sql = "select u.id$ from cim.unitarycomputersystem u,cim.hostedaccesspoint h, cim.LANEndPoint e " + 
					" where u.id$=h.antecedent and e.id$=h.dependent and e.MACAddress = ?";
            statement = conn.prepareStatement(sql);
            statement.clearParameters();
            statement.setString(1,macAddress1);
			reTryExecute(statement, sql, TRIES, 2);
			rs = gResultSet;
            if (rs.next()) 
            {
                tracePrint("executed succesfully");
                flag=true;
            }
			else flag=false;
        } catch(SQLException sqle) {
            connectEx(statement,"Exception getting ucs id$ for given macaddresses.."+macAddress1,sqle);
			flag=false;
        }
		finally
        {
            closeStatement(statement,"Exception getting ucs id$ for given  macaddresses..");
        }
        return flag;
    }
    /**
     *  Runs the given parent finding query and returns the first column of the first row
     *  as the parent's id$, or -1 when no row is found.
     */
    public long getParentOID(String sql) throws DatabaseException
    {
        PreparedStatement statement = null;
        long l;
		ResultSet rs;
        try {
            if(TRACE)tracePrint("Parent finding SQL:"+sql);
			statement = conn.prepareStatement(sql);
			reTryExecute(statement, sql, TRIES, 2);
			rs = gResultSet;
            if (rs.next()) 
            {
                if(TRACE)tracePrint("executed succesfully");
                l=rs.getLong(1);
            }else{
                l=-1;
            }
        } catch(SQLException sqle) {
                connectEx(statement,"Exception executing for sql="+sql,sqle);
                l=-1;
        } finally
        {
            closeStatement(statement,"Exception getting ucs id$ for given  macaddresses..");
        }
        return l;
    }
    
    /**
     * The class name is passed on as the query, keysfilter as the attribute names and filters as
     * their types; with classCount -1 the first id found, or -1, is returned.
     */
    public long getObjectID(String classname,long parentid,String[] keysfilter,String keyvalues[],String filters[])throws DatabaseException,ParseException{
        return getObjectID(false,classname,parentid,null,keysfilter,keyvalues,filters,null,null,null,null,-1);
    }



	/**
	 * Types 1 and 2 go to getOracleObjectID. Otherwise the query must have one "?" for machineID
	 * and then one per attribute. Nulls are bound as SQL NULL, so the query must accept them. With
	 * a classCount, a custom-value filter is put after the last "?", and the class id (and custom
	 * name count) bind after the attributes; matching ids then go through doCustomDataExists and
	 * into duplicateOIDVector.
	 */
	public long getObjectID(boolean adStatus,
			String query,
			long machineID,
			Vector duplicateOIDVector,
			String[] attribNames,
			String[] attribValues,
			String[] attribTypes,
			String[] customAttribNames,
            String[] customAttribValues,
            String[] customAttribTypes,
            String customTable,
            int classCount) throws DatabaseException, ParseException {

		/* Database types 1 and 2 are looked up through getOracleObjectID. */

		if((currentDatabaseType == 1) || (currentDatabaseType == 2)) {
				return getOracleObjectID(adStatus,query,
						machineID,
						duplicateOIDVector,
						attribNames,
						attribValues,
						attribTypes,
						customAttribNames,
						customAttribValues,
						customAttribTypes,
						customTable,
						classCount);

		}
		else {
		
		if(classCount != -1) {
			
			sb.setLength(0);
			sb.append(query);

			// Without custom names the object must have no custom values of this class; with them
			// it must have exactly as many custom values as there are names.
			if((customAttribNames == null) || (customAttribNames.length == 0))
				sb.insert(query.lastIndexOf('?')+1
						," and d.id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?) ");
			else
				sb.insert(query.lastIndexOf('?')+1
						," and d.id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?) ");
			query=sb.toString();
		}
		
		String query2=query;
		prtStr=query2+"\n";
		PreparedStatement psmnt=null;

		int i,count;
		count=0;
		long objID = -1;
		Vector sidVector=new Vector();

		try {
			psmnt=conn.prepareStatement(query2);
			psmnt.clearParameters();
			psmnt.setLong(1,machineID); //SetmachineID
			prtStr+="machineID="+machineID+"\n ";
			for (i=0;i<attribValues.length;i++)
			{
				prtStr+=" and "+attribNames[i]+"="+attribValues[i];
				if(attribTypes[i].equals("Integer")) {
					if(attribValues[i]!=null) {
					    try {
							psmnt.setInt(i+2,Integer.parseInt(attribValues[i]));
					    }
					    catch (NumberFormatException e) {
							psmnt.setNull(i+2,Types.INTEGER);
							throw new ParseException(
									"GetObjectId:A Non Integer value used in query for "
									+ attribNames[i]);
					    }
					} else {psmnt.setNull(i+2,Types.INTEGER);}
				}
				else if (attribTypes[i].equals("Long")) {
					if (attribValues[i]!=null) {
					    try {
							psmnt.setLong(i+2,Long.parseLong(attribValues[i]));
					    }
					    catch (NumberFormatException e) {
							psmnt.setNull(i+2,Types.BIGINT);
							throw new ParseException(
									"GetObjectId:A Non Long value used in query for "
									+ attribNames[i]);
					    }
					} else {psmnt.setNull(i+2,Types.BIGINT);}
				}
				else if (attribTypes[i].equals("Float")) {
					if (attribValues[i]!=null) {
					    try {
							psmnt.setFloat(i+2,Float.parseFloat(attribValues[i]));
					    }
					    catch (NumberFormatException e) {
							psmnt.setNull(i+2,Types.FLOAT);
							throw new ParseException(
									"GetObjectId:A Non Float value used in query for "
									+ attribNames[i]);
					    }
					} else {
						psmnt.setNull(i+2,Types.FLOAT);
					}
				}
				else {
					if (attribValues[i]!=null) {psmnt.setString(i+2,attribValues[i]);}
					else {psmnt.setNull(i+2,Types.VARCHAR);}
				}
			}
            if(TRACE) {
                tracePrint("Query:"+prtStr);
            }

            if (classCount != -1) {
				// After the loop i equals the number of attributes, so i+2 is the next free
				// position: with 3 attributes the class id binds at 5 and the name count at 6.
				psmnt.setInt(i+2,classCount);
				
				i++;
				if((customAttribNames != null) && (customAttribNames.length > 0))
					psmnt.setInt(i+2,customAttribNames.length);				
			}
			
			reTryExecute(psmnt,prtStr,TRIES,2);
			ResultSet rs = gResultSet;
			// All matching ids are kept in idVector; with adStatus the second column goes into
			// sidVector in the same order, as doCustomDataExists expects.
			if(classCount != -1) {
				sidVector.removeAllElements();
				idVector.removeAllElements();
				while(rs.next()) {
					idVector.addElement(new Long(rs.getLong(1)));
					if(adStatus) {
						 sidVector.addElement(new Long(rs.getLong(2)));
					}
				}
				gResultSet.close();
				if ((customAttribNames != null) && (customAttribNames.length > 0)) {
					if(TRACE) {
						tracePrint("CustomOnes"+idVector);
					}
					if((currentDatabaseType == 2) && ((dbDriver.toLowerCase().indexOf("datadirect") != -1) ||
							(dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
						psmnt.close();
						psmnt=null;
					}					
					// doCustomDataExists removes from both vectors every id whose custom values
					// differ, so the first remaining id is the result.
					doCustomDataExists(adStatus,idVector,sidVector,customAttribNames,customAttribValues,customAttribTypes,
							customTable,classCount);
				}
				if (idVector.size() > 0) {
					if(TRACE) {
						tracePrint("adding "+idVector.size()+" elements to dupOidvector");
					}
					if (duplicateOIDVector!=null)
					{
						for(i=0;i<idVector.size();i++)
						{
							duplicateOIDVector.addElement(idVector.elementAt(i));
						}
					}
					objID = ((Long) idVector.elementAt(0)).longValue();
				}
				else {
					tracePrint("No object is found matching");
					objID = -1;
				}
			}
			else {
				/* Misc case */
				 if (rs.next()) {
					 objID = rs.getLong(1);
				 }
			}
		}
		catch (SQLException e)
		{
			connectEx(psmnt,"Could not obtain object for machineID"+machineID,e);
			objID = -1;
		}
		finally
		{
			closeStatement(psmnt,"Could not obtain object for machineID"+machineID);
		}

		return objID;
		}
	}

	
	
	/**
	 * Collects the operating system rows whose ostype is the enum for the string in the query and
	 * sets each to 67. The commit runs when the index is a multiple of 10 (rows 0, 10, 20 …) and
	 * once more at the end. The number of rows found is returned.
	 */
	public int updateOsTypeForWindowsXP(PrintWriter pw) throws DatabaseException {
		PreparedStatement psmnt=null;
		Vector ids = new Vector();
		int id_Count=0;
		try {
			psmnt = conn.prepareStatement("select id$ from cim.t$operatingsystem  where ostype=" +
					"(select enum from cim.ostype_en_us where enumstring='Windows XP')");
			ResultSet rs = psmnt.executeQuery();			
			while (rs.next()) {
				 ids.addElement(new Long(rs.getLong(1)));
				 id_Count++;
			}
			rs.close();
			if (pw != null) {
				pw.println(id_Count+" os records found for Windows XP" );
			}

		} catch (SQLException e) {
			if (pw != null) {
				pw.println("Problem getting id$ from cim.t$operatingsystem "+e.getMessage() );
			}
			throw new DatabaseException(e.getMessage());
		} finally {
			try {
				if (psmnt != null) {
					psmnt.close();
				}
			} catch (Exception e) {
				
			}                        

		}
		if (ids != null) {
			psmnt = null;
			int i=0;
			try {
				psmnt = conn.prepareStatement("Update cim.t$operatingsystem set ostype=67 where id$=?");				
				for (i=0;i<ids.size();i++) {
					psmnt.setLong(1, ((Long)ids.elementAt(i)).longValue() );
					psmnt.executeUpdate();					
					if (i%10==0) {
						commit();
					}
				}
					commit();
				if (pw != null) {
					pw.println("Commited ostype=67 for all the XP records count:"+i);
				}
			
			} catch (SQLException e) {
				if (pw != null) {
					pw.println("Problem setting ostype for cim.t$operatingsystem" );
				}
				throw new DatabaseException(e.getMessage());
			} finally {
				try {
					if (psmnt != null) {
						psmnt.close();
					}
				} catch (Exception e) {
					
				}                        

			}
		}
		
		return id_Count;
	}

	/**
	 * Returns the first column of every row as Longs, or null (not an empty vector) when there are
	 * none; no retries.
	 */
	public Vector getId$ForQuery(String query)
	throws DatabaseException {
		PreparedStatement psmnt=null;
		Vector ids = null;

		int id_Count=0;
		try {
			psmnt = conn.prepareStatement(query);
			ResultSet rs = psmnt.executeQuery();			
			while (rs.next()) {
				 if(id_Count==0)
	    				{
	        			    ids=new Vector();
	    				}
				 ids.addElement(new Long(rs.getLong(1)));
				 id_Count++;
			}
			rs.close();

		} 
		
		catch (SQLException e) {
			throw new DatabaseException(e.getMessage());
		}
		
		finally {
			try {
				if (psmnt != null) {
					psmnt.close();
				}
			} catch (SQLException se) {
				//Ignore 
			}

		}
		return ids;
	}


	/**
	 * Appends one condition per attribute to query, joined by AND: "d.Vendor = ?" for a value and
	 * "d.Name IS NULL" for null, so query must end ready for the first condition, as baseQuery
	 * ends with "AND". Only non-null values are bound, counted by j. A value that does not parse
	 * throws ParseException. The first id or -1 is returned.
	 */
	public long getId$ForQuery(String query, String[] attribNames, String[] attribValues,String[] attribTypes)
	throws DatabaseException, ParseException {
		long objID=-1;
		PreparedStatement psmnt=null;
		int i,j;

		i=0;j=0;
		midStringBuf.setLength(0);
		sb.setLength(0);
		sb.append(query);
		midStringBuf.append(query+" ");
		for (i=0;i<attribNames.length;i++)
		{
			if (i!=0) {
				sb.append(" AND ");
				midStringBuf.append(" AND ");
			}
			sb.append(getQueryCondition(attribNames[i],attribValues[i]));
			if(attribValues[i]==null) { midStringBuf.append(attribNames[i]+" IS NULL");}
			else {
				// midStringBuf only carries a readable copy for the trace; the prepared statement
				// is built from sb.
				if(attribTypes[i].equalsIgnoreCase("String")) {midStringBuf.append(attribNames[i]+"='"+attribValues[i]+"'");}
				else {midStringBuf.append(attribNames[i]+"="+attribValues[i]);}
			}
	
		}
		if(TRACE) {
			tracePrint(midStringBuf.toString());
		}
		try {
			psmnt=conn.prepareStatement(sb.toString());
			for (i=0;i<attribValues.length;i++)
			{
				if (attribValues[i]!=null) {
					j++;
					if(attribTypes[i].equalsIgnoreCase("String")) {psmnt.setString(j,attribValues[i]);}
					else if (attribTypes[i].equalsIgnoreCase("Long")) {psmnt.setLong(j,Long.parseLong(attribValues[i]));}
					else if (attribTypes[i].equalsIgnoreCase("Integer")) {psmnt.setInt(j,Integer.parseInt(attribValues[i]));}
					else if (attribTypes[i].equalsIgnoreCase("Float")) {psmnt.setFloat(j,Float.parseFloat(attribValues[i]));}
				}
			}
			ResultSet rs = psmnt.executeQuery();
			if (rs.next()) {objID = rs.getLong(1);}
			else {objID=-1;}
			rs.close();
		}
		catch (SQLException e) {
			throw new DatabaseException("Exception while preparing/executing Query"+e.getMessage());
		}
		catch (NumberFormatException e) {
			throw new ParseException(
					"A Non-"+attribTypes[i]+" Insertion for "+attribNames[i]+ " value read is "+attribValues[i]);
				}		
			finally {
			closeStatement(psmnt,"Could not close Query statement");
		}
		return objID;
	}

	private String getQueryCondition(String columnName,String value)
	{
		if(value == null) {return (" "+columnName+" IS NULL ");}
		return (" "+columnName+" = ? ");
	}



	/**
	 * Product lookup columns in the order of the values passed to prepareProductSQL: vendor, name,
	 * version, identifying number, directory.
	 */
	private final String[] PRODUCT_QUERY_NAMES = {
	            "d.Vendor",
	            "d.Name",
	            "d.Version",
	            "d.IdentifyingNumber",
	            "a.directory"};

	private final String[] PRODUCT_QUERY_TYPES = {
	            "String",
	            "String",
	            "String",
	            "String",
	            "Long"};

	private final String baseQuery =
				"select /*+ FIRST_ROWS INDEX(a I$INSTALLEDDIRECTORY$PRODDIR, d I$PRODUCT$VEN$NAM$VER) CACHE(d) */ d.id$ from cim.t$product d,zenworks.t$installeddirectory a " +
				"where a.product=d.id$ AND ";

    /**
     * Reused copy of the last five values, so the caller's array is not changed when the directory
     * name is replaced by its id.
     */
    private String[] prodAttribValues = new String[PRODUCT_QUERY_NAMES.length];

	/**
	 * Looks up the product id$ for vendor, name, version, identifying number
	 * and directory; returns -1 when nothing matches.
	 */
	public long prepareProductSQL(String[] attribValues) throws DatabaseException,ParseException {
		long begin;

		long ret=-1;
		
		System.arraycopy(attribValues,0,this.prodAttribValues,0,PRODUCT_QUERY_NAMES.length);
		if((currentDatabaseType != 1) && (currentDatabaseType != 2)) {
			if(currentDatabaseType == 0) {
				ret=prepareProductSQL(attribValues[0], attribValues[1], attribValues[2],attribValues[3], attribValues[4]);
			}
		} else {
			begin=System.currentTimeMillis();
			long  dir_id$ = ((this.prodAttribValues[4] == null) ? (this.nullDirectoryId$)
					: checkDirectoryId$(attribValues[4]));//Translate directory name to directory id$
			long dir_check_time=System.currentTimeMillis()-begin;

			if(TRACE) {
				tracePrint("dir_id$="+dir_id$+" dir_check_time="+dir_check_time);
			}
			if (dir_id$ == -1) {return ret;}
			this.prodAttribValues[4] = dir_id$+"";
         	ret=getId$ForQuery(this.baseQuery,PRODUCT_QUERY_NAMES,this.prodAttribValues,PRODUCT_QUERY_TYPES);
        }
		return ret;         
	}

	/**
	 * Same lookup, but a directory$ other than -1 is used as the directory id without looking it
	 * up.
	 */
	public long prepareProductSQL(String[] attribValues,long directory$) throws DatabaseException,ParseException {
		long begin;

		long ret=-1;
		
		System.arraycopy(attribValues,0,this.prodAttribValues,0,PRODUCT_QUERY_NAMES.length);
		if((currentDatabaseType != 1) && (currentDatabaseType != 2)) {
			if(currentDatabaseType == 0) {
				ret=prepareProductSQL(attribValues[0], attribValues[1], attribValues[2],attribValues[3], attribValues[4]);
			}
		} else {
			long  dir_id$;
			if(directory$ == -1) {
				begin=System.currentTimeMillis();
				dir_id$ = ((this.prodAttribValues[4] == null) ? (this.nullDirectoryId$)
						: checkDirectoryId$(attribValues[4]));//Translate directory name to directory id$
				long dir_check_time=System.currentTimeMillis()-begin;

				if(TRACE) {
					tracePrint("dir_id$="+dir_id$+" dir_check_time="+dir_check_time);
				}
			}
			else {
				dir_id$ = directory$;
			}
			this.prodAttribValues[4] = dir_id$+"";
         	ret=getId$ForQuery(this.baseQuery,PRODUCT_QUERY_NAMES,this.prodAttribValues,PRODUCT_QUERY_TYPES);
        }
		return ret;         
	}
	/**
	 * Creates the product through addProduct with the first four values and the given directory
	 * id.
	 */
	public long addProductDir(String[] attribValues,long topLevelComputer,long directory_id$) throws DatabaseException,ParseException {

		long ret=-1;
		ret=addProduct(topLevelComputer,
				attribValues[0], attribValues[1], attribValues[2],
				attribValues[3], directory_id$);
		return ret;
	}
	/**
	 * Binds the prepared product lookup in its order (name, vendor, version, identifying number,
	 * directory id); a named directory that does not exist gives -1 at once. Needs
	 * initPrepareStatements to have run.
	 */
	public long prepareProductSQL(String vendor,String name,String version,String IdentifyingNumber,String directory) throws DatabaseException {
		long begin;
		long ret=-1;

		try {
			int parameter_index = 0;
			begin=System.currentTimeMillis();
			prod_psmnt.clearParameters();

			parameter_index++;  // Name
			if(name != null) {
				prod_psmnt.setString(parameter_index,name); 
			}
			else { prod_psmnt.setNull(parameter_index,Types.VARCHAR);}

			parameter_index++;  // vendor
			if(vendor != null) {
				prod_psmnt.setString(parameter_index,vendor); 
			}
			else { prod_psmnt.setNull(parameter_index,Types.VARCHAR);}

			parameter_index++;  // Version
			if(version != null) {
				prod_psmnt.setString(parameter_index,version); 
			}
			else { 
				prod_psmnt.setNull(parameter_index,Types.VARCHAR);
			}

			parameter_index++;  // IdentifyingNumber
			if(IdentifyingNumber != null) {
				prod_psmnt.setString(parameter_index,IdentifyingNumber); 
			}
			else { 
				prod_psmnt.setNull(parameter_index,Types.VARCHAR);
			}

			parameter_index++;  //directory
			if(directory != null) {
				long dir_id$ = checkDirectoryId$(directory);
				if(dir_id$ == -1) {return ret;}
				prod_psmnt.setLong(parameter_index,dir_id$); 
			}
			else { 
				prod_psmnt.setLong(parameter_index,this.nullDirectoryId$);
			}
			ResultSet rs = prod_psmnt.executeQuery();
			if (rs.next()) {ret = rs.getLong(1);}
			else {ret=-1;}
			rs.close();        	
					
			long time=System.currentTimeMillis()-begin;
			tracePrint("Querytime for ("+name+" ret="+ret+") : "+time);
		} catch(SQLException e) {
			throw new DatabaseException(e.getMessage());
		} 
		return ret;
	}
	/**
	 * Deletes, for the workstation in current_ucsid$, the InstalledProduct row with the lowest id$
	 * for this product, so each call removes at most one installation.
	 */
	private void deleteInstalledProduct(long product_id$) throws SQLException,DataAbsentException {

		psmnt_delInsProduct.clearParameters();
		psmnt_delInsProduct.setLong(1,current_ucsid$);
		psmnt_delInsProduct.setLong(2,product_id$);
		int npa=psmnt_delInsProduct.executeUpdate();
		tracePrint("deleting "+product_id$+" records="+npa);
		if(npa < 0) {
			throw new DataAbsentException("Could not delete "+product_id$);
		}
	}
	/**
	 * Deletes every InstalledProduct row of the workstation in current_ucsid$ in one statement.
	 */
	public void deleteAllProducts() throws DatabaseException {
		String deleteAll = "DELETE /*+ NOLOGGING */ FROM Zenworks.t$InstalledProduct "
			+ " WHERE ComputerSystem=" + current_ucsid$;
		int npa=executeUpdate(deleteAll);
		tracePrint("Products deleted=" + npa);
	}
	/**
	 * A product that is not found gives -1, and the delete then matches no row.
	 */
	public void deleteProduct(String[] attribValues) throws DatabaseException,DataAbsentException,ParseException {
		try {
			deleteInstalledProduct(prepareProductSQL(attribValues));	
		}catch(SQLException e) {
			tracePrint("Exception while deleting "+attribValues[1]);
			throw new DatabaseException(e.getMessage());
		}
	}

	/**
	 * Checks if the directory is present . If present returns it id$
	 *@return the directory id
	 **/
	public long checkDirectoryId$(String dirName) throws DatabaseException
	{
		long id = -1;
		Statement stmt = null;
		try
		{
			if( dirName != null && !dirName.equals("null"))
			{
				
				psmnt_checkDirectory.setString(1,dirName);
				ResultSet rset = psmnt_checkDirectory.executeQuery();
				if( rset.next() )
				{
					id = rset.getLong(1);
				}
				rset.close();
			}
			else
			{
				if(nullDirectoryId$ == -1)
				{
					stmt = conn.createStatement();
					ResultSet rset = stmt.executeQuery("Select id$ from cim.directory where name IS NULL");

					if( rset.next() )
					{
						id = rset.getLong(1);
					}
					rset.close();
					stmt.close();
					if( id == -1)
					{
						try {
							id = initialise("CIM.Directory","name" ,null,"String");
							this.tracePrint("adding directory "+ dirName +" : "+ id );
						}
						catch(ParseException ex)
						{}
					}
				}
				else
				{
					id = nullDirectoryId$;
				}
			}
		}
		catch(SQLException sqlex)
		{
			this.checkSQLState(sqlex);
			throw new DatabaseException(sqlex.getMessage());
		}
		finally
		{
			try
			{
				if (stmt != null)
				{ stmt.close();}
			}catch(Exception ex1){}
		}
		return id;
	}

	/**
	* Checks if object exists in the database. if exists, returns the
	* object ID
	*
	* @return a long indicating the object ID
	*/
	public long getUniqueObjectID(String tableName,
	                              String initquery,
	                              String[] fields,
	                              String[] values,String[] type) throws DatabaseException,ParseException
	{
		return getUniqueObjectID(tableName,
	                              initquery,
	                              fields,
	                              values,type,null,null,null,-1);
	}
	
	/**
	 * Builds "select id$ from T where  a= ? and  b IS NULL" (or starts from initquery, which must
	 * end ready for the first condition) and binds only non-null values. With a classID, the same
	 * custom-value filter as getObjectID is appended. When custom ids are given the candidates go
	 * to doCustomDataExists; otherwise the first id or -1 is returned.
	 */
	public long getUniqueObjectID(String tableName,
	                              String initquery,
	                              String[] fields,
	                              String[] values,
	                              String[] type,
	                              String[] custID,
	                              String[] custType,
	                              String[] custValues,
	                              int classID
	                              ) throws DatabaseException,ParseException
	{
		numunique++;
		PreparedStatement pstmnt = null;
		String queryString = null;
		long retval=-1;
		if(initquery == null)
		{
			queryString = "select  id$ from " + tableName + " where ";
		}
		else
		{
			queryString = initquery;
		}
		if (TRACE) prtStr = queryString;
		boolean firstIter = true;
		for(int i = 0; i< values.length ; i++)
		{
			if(! firstIter)
			{
				queryString = queryString + " and ";
			}
			if ( TRACE && !firstIter )
			{
				prtStr = prtStr + " and ";
			}
			if(values[i] != null)
			{
				queryString = queryString + " " + fields[i]  + "= ?";
				if (TRACE) 
				{
					prtStr = prtStr + " " + fields[i] +"="+ values[i] ;					
				}
			}
			else
			{
				queryString = queryString + " " + fields[i]  + " IS NULL";
				if (TRACE)
				{
					prtStr = prtStr + " " + fields[i] +" IS NULL";					
				}
			}
			firstIter = false;
		}
		
		if(classID != -1)
		{
			if(custID != null && custID.length != 0)
			{
				queryString = queryString + " and id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?)";
				if (TRACE)
				{
					prtStr = prtStr + " and id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?)";					
				}				
			}
			else
			{
				queryString = queryString + " and id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?)";
				if (TRACE)
				{
					prtStr = prtStr + " and id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?)";					
				}				
			}			
		}

		if (TRACE)
		{
			tracePrint (prtStr);	
		}

		try
		{
			pstmnt = conn.prepareStatement(queryString);
			pstmnt.clearParameters();
			int posn = 1;
			for(int i = 0;i< values.length;i++)
			{
				if(type[i].equals("Integer") )
				{
					if(values[i] != null)
					{
						try{
						pstmnt.setInt(posn,Integer.parseInt(values[i]));
						posn++;
						}catch(NumberFormatException ex)
						{
							pstmnt.setNull(posn,java.sql.Types.INTEGER);
							throw new ParseException( "GetUniqueObjectId:A Non Integer value used for "+fields[i]);
						}				
					}
				}
				else if(type[i].equals("Float"))
				{
					if(values[i] != null)
					{
						try{
							pstmnt.setFloat(posn,Float.parseFloat(values[i]));
							posn++;
						}catch(NumberFormatException ex)
						{
							pstmnt.setNull(posn,java.sql.Types.FLOAT);
							throw new ParseException( "GetUniqueObjectId:A Non Float value used for "+fields[i]);
						}
					}
				}
				else if(type[i].equals("Long"))
				{
					if(values[i] != null)
					{
						try{
							pstmnt.setLong(posn,Long.parseLong(values[i]));
							posn++;
						}catch(NumberFormatException ex)
						{
							pstmnt.setNull(posn,java.sql.Types.BIGINT);
							throw new ParseException( "GetUniqueObjectId:A Non Long value used in query for "+fields[i]);
						}
					}
				}
				else
				{
					if(values[i] != null)
					{
						pstmnt.setString(posn,values[i]);
						posn++;
					}
				}
				
			}
			
			if(classID != -1)
			{
				pstmnt.setInt(posn,classID);
				posn++;
				if(custID != null && custID.length > 0)
				{
					pstmnt.setInt(posn,custID.length);
				}
			}
						
			/* doing not aligned DB handling */
			reTryExecute(pstmnt, prtStr,TRIES,2);
			ResultSet rsSet = this.gResultSet;
			
			if(custID != null && custID.length > 0)
			{
				
				// need to handle the cursor positioning thing for custom fields
				idVector.removeAllElements();
				while( rsSet.next() )
				{
					idVector.addElement(new Long(rsSet.getLong(1)));
				}
				
				if (TRACE)
				{
					tracePrint("CustomOnes"+idVector);
				}
				// close the statement early for the DataDirect or Microsoft drivers when the database type is 2
				if ( (currentDatabaseType == 2) &&
					 ((dbDriver.toLowerCase().indexOf("datadirect") != -1) || (dbDriver.toLowerCase().indexOf("microsoft") != -1)) 
					)
				{
					// For type 2 with either checked driver the statement is closed before
					// doCustomDataExists opens another.
					pstmnt.close();
					pstmnt = null;
				}
				
				return doCustomDataExists(idVector,custID,custType,custValues,tableName,classID);
				
			}
			else 
			{			
				if(rsSet.next())
				{	
				
					if(TRACE)
					{ tracePrint("Executed succesfully");}
				
					retval = rsSet.getLong(1);
					if (TRACE )
					{ tracePrint ("(Non-aligned to custom)id="+retval); }
					return retval;
				}
				else
				{
					return retval;
				}
			}
		}
		catch (SQLException ex)
		{
			// Every SQL error is reported, rather than read as "not found".
			connectEx(pstmnt, "could not obtain UniqueObjectID from "+ tableName,ex );
			return -1;
		}
		finally
		{
			if( this.gResultSet != null)
			{
				try
				{
					this.gResultSet.close();
					this.gResultSet = null;
				}catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}

			if (pstmnt != null)
			{
				try
				{
					pstmnt.close();
				}
				catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}
		}
	}

	/**
	 * Checks whether the given string contains a single quote.
	 * 
	 * @return true if a single quote is found
	 */
	public boolean isSingleQuoteFound(String in)
	{
		
		if(in != null)
		{
			if(in.indexOf("'")!= -1)
			{return true;}
			return false;
		}
		return false;
	}

	/**
	 * Doubles every single quote for use inside an SQL literal: "O'Brien" becomes "O''Brien"; the
	 * result is built in the shared tempBuff.
	 */
	public String editSingleQuote(String in)
	{
		
		StringTokenizer st = new StringTokenizer(in,"'",true);

		String temp = null;
		tempBuff.setLength(0);
		while(st.hasMoreTokens())
		{
			temp = st.nextToken();
			if(temp.equals("'"))
			{
				tempBuff.append("''");
			}
			else
			{
				tempBuff.append(temp);
			}
		}
		tracePrint("QuotedOnes!!="+tempBuff.toString());
		return tempBuff.toString();
	}
	

	
	
	/**
	 * Returns the id of the directory with this name (IS NULL for a null path), or -1; no retries.
	 */
	public long findProductPath(String path) throws DatabaseException
	{
		PreparedStatement stmt = null;
		long id=-1;
		try
		{
			String toAdd = (path == null ? " IS NULL " : " = ?");
			String str = "select id$ from cim.directory where name " + toAdd;
			tracePrint(str);
			stmt = conn.prepareStatement(str);
			if(path != null)
			{
				stmt.setString(1, path);
			}
			ResultSet rset = stmt.executeQuery();

			if( rset.next() )
			{
				id = rset.getLong(1);
			}

			rset.close();
		}
		catch(SQLException sqlex)
		{
			this.checkSQLState(sqlex);
			
			throw new DatabaseException(sqlex.getMessage());
		}
		finally
		{
			try
			{ stmt.close();}
			catch(Exception ex){}
		}
		return id;
		
	}
	
	
	/**
	 * Checks product exists  or not
	 * 
	 * @param vendor productvendor
	 * @param name productname
	 * @param version productversion
	 * @param idmining productserialnumber
	 * @param path productpath
	 * @return pros id$ if the product exists.
	 * @return -1 if  the product doesnot exist
	 * 
	 */
	public long findProduct(String[] values) throws DatabaseException
	{
		return findProduct(values[0],values[1],values[2],values[3],values[4]);
		
	}
	
	/**
	 * Builds the product query with "IS NULL" for null values and "?" for the rest, binding only
	 * the non-null ones in order; with only the name null, "vendor = ?" binds 1, "name IS NULL",
	 * version binds 2, and so on. The directory id is written into the text, and a missing
	 * directory returns -1 at once.
	 */
	public long findProduct(String vendor,String name,String version,String idmining,String path) throws DatabaseException
	{
		long id=-1;
		long dirid = findProductPath(path);
		Vector params = new Vector();
		
		if( dirid == -1)
		{
			return id;
		}
		midStringBuf.setLength(0);
		midStringBuf.append("select d.id$ from cim.product d,zenworks.installeddirectory a")
			.append(" where a.product=d.id$ and vendor ");
			
		
			if(vendor != null)
			{
				params.addElement(vendor);
			}
		
			if(vendor == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append(" = ?");
			}

			midStringBuf.append(" and name ");

		
			if(name != null)
			{
				params.addElement(name);
			}
		
			if(name == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append("= ?");
			}

			midStringBuf.append(" and version ");

		
			if(version != null)
			{
				params.addElement(version);
			}
		
			if(version == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append(" = ?");
			}

			midStringBuf.append(" and IdentifyingNumber ");

		
			if(idmining != null)
			{
				params.addElement(idmining);
			}
		
			if(idmining == null)
			{
				midStringBuf.append(" IS NULL ");				
			}
			else
			{
				midStringBuf.append(" = ?");
			}

			midStringBuf.append(" and directory = ").append(dirid);
			
		if (TRACE)
		{
			tracePrint (midStringBuf.toString());
		}
		try
		{
			PreparedStatement pstmt = conn.prepareStatement(midStringBuf.toString());
			findProdStmt = pstmt;
			for(int i = 0; i < params.size(); i++)
			{
				pstmt.setString(i + 1, (String) params.elementAt(i));
			}
			ResultSet rset = pstmt.executeQuery();
			
			if( rset.next() )
			{
				id = rset.getLong(1);
			}

			rset.close();
		}
		catch(SQLException sqlex)
		{
			this.checkSQLState(sqlex);
			
			throw new DatabaseException("sql="+midStringBuf.toString() + " "+sqlex.getMessage());
		}
		finally
		{
			try
			{ findProdStmt.close();}
			catch(Exception ex){}
		}
		return id;
		
	}
	
	/**
	 * Returns the first NDS-style label designated for the computer, or null; any SQL error
	 * throws.
	 */
	public String getNDSName( long computerid ) throws DatabaseException
	{
		String retval = null;
		String ndsQuery ;
		ndsQuery =
		"select label from ManageWise.NDSName n ,CIM.Unitarycomputersystem u ,ManageWise.Designates d where u.id$ = d.host and n.id$ = d.designation and u.id$ = " + computerid;
		
		tracePrint ("nds Query string "+ndsQuery);
		Statement stmt = null;
		try
		{
			 stmt = conn.prepareStatement (ndsQuery);
			 reTryExecute(stmt, ndsQuery,TRIES,2);
			 ResultSet rSet = this.gResultSet;			
			 if( rSet.next() )
			 {
				 tracePrint("Executed succesfully");
				 retval = rSet.getString(1);
			 }
		}
		catch(SQLException ex)
		{
			if(this.checkSQLState(ex))
			{
				connectEx( stmt, "Could not obtain NDSName for " + computerid, ex );
			}
			throw new DatabaseException(ex.getMessage(), ex.getSQLState());
		}
		finally
		{
			if( gResultSet != null)
			{
				try
				{
					gResultSet.close();
					gResultSet = null;
				}catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(SQLException sqlex)
				{
					if (this.checkSQLState(sqlex))
					{
						throw new DatabaseException(sqlex.getMessage(), sqlex.getSQLState()) ;
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Updates the NDSName in the table managewise.ndsname <br><br>
	 *
	 * Usage :  <br>
	 * 		<code> updateNDSName("Sales Tree","SALES_TREE","Old Tree"); </code>
	 */
	public void updateNDSName(String label, String tree, String oldLabel) throws DatabaseException{
		String _SQL="update managewise.ndsname set label = ?,tree = ? where label = ?";
		tracePrint("update string: "+_SQL);
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setString(1,label);
			ps.setString(2,tree);
			ps.setString(3,oldLabel);
			reTryExecute(ps,_SQL,TRIES,1);
			ps.clearParameters();
		} catch (SQLException e) {
			connectEx(ps,"Could not update NDSName...",e);
		}finally{
			if (gResultSet!=null) try { gResultSet.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
			if (ps!=null) try { ps.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
		}
	}

	/**
	 * Updates the UnitaryComputerSystemName in the table cim.unitarycomputersystem <br><br>
	 *
	 * Usage :  <br>
	 * 		<code> updateUCSName("maths","downtown","physics"); </code>
	 */
	public void updateUCSName(String name, String domain, String ol) throws DatabaseException{
		String _SQL="update cim.unitarycomputersystem set name = ? where name = ?";
		tracePrint("update string: "+_SQL);
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setString(1,name+"."+domain);
			ps.setString(2,ol+"."+domain);
			reTryExecute(ps,_SQL,TRIES,1);
			ps.clearParameters();
		} catch (SQLException e) {
			connectEx(ps,"Could not update UCSName...", e);
		}finally{
			if (gResultSet!=null) try { gResultSet.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
			if (ps!=null) try { ps.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
		}
	}

	/**
	 * Updates the UnitaryComputerSystemName in the table cim.unitarycomputersystem <br><br>
	 *
	 * Usage :  <br>
	 * 		<code> updateUCSName("maths",33); </code>
	 */
	public void updateUCSName(String name, long id) throws DatabaseException{
		String _SQL="update cim.unitarycomputersystem set name = ? where id$="+id;
		tracePrint("update string: "+_SQL);
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setString(1,name);
			reTryExecute(ps,_SQL,TRIES,1);
			ps.clearParameters();
		} catch (SQLException e) {
			connectEx(ps,"Could not update UCSName...", e);
		}finally{
			if (gResultSet!=null) try { gResultSet.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
			if (ps!=null) try { ps.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
		}
	}

		/**
		 * getClass_$ looks up table mw_dba.t$class to return the
		 * corresponding <code> class_$</code> id for the class name requested.
		 * Underscores in the class name are replaced by dots before the lookup.
		 * If not found -1 is returned
		 *
		 * Usage :
		 * 	<code> <br> // Returns the class in which cpufamily column of cpu table is found <br>
		 * 		   <br> getClass_$("cpu_cpufamily"); </code>
		 */
		public int getClass_$(String classname) throws DatabaseException {
			String _SQL = "select id from mw_dba.t$class where upper(classname)=?";
			PreparedStatement ps = null;
			try {
				ps = conn.prepareStatement(_SQL);
				ps.setString(1,classname.replace('_','.').toUpperCase());
				reTryExecute(ps,_SQL,TRIES,2);
				ResultSet rset = gResultSet;
				if (rset.next()) return rset.getInt(1);
			} catch (SQLException e) {
				connectEx(ps,"Could not find class_$", e);
			}finally{
				closeStatement(ps,"Statement closed..");
			}

			return -1;
		}

    /**
     * getClass_$ looks up table mw_dba.t$class to return the
     * corresponding <code> class_$</code> id for the class name requested,
     * using the class name as given (only upper-cased).
     * If not found -1 is returned
     */
    public int getClass_$(String classname, boolean UPPER) throws DatabaseException {
        String _SQL = "select id from mw_dba.t$class where upper(classname)=?";
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(_SQL);
            ps.setString(1,classname.toUpperCase());
            reTryExecute(ps,_SQL,TRIES,2);
            ResultSet rset = gResultSet;
            if (rset.next()) return rset.getInt(1);
        } catch (SQLException e) {
            connectEx(ps,"Could not find class_$", e);
        }finally{
            closeStatement(ps,"Statement closed..");
        }

        return -1;
    }

	/**
	 * Returns the first id whose custom names, types and values all match, or -1.
	 * Ids that don't match are removed from the vectors.
	 */
	public long doCustomDataExists(boolean USE_LEAF_ID, Vector ids, Vector leaf_ids, String names[], String types[], String values[], String classname, long class_$) throws DatabaseException {
		/*
		 * In order to determine whether this custom information for the scanning entity exists or not
		 * we need to access the customname and customvalue tables
		 */
		if ( ids == null || ids.size() == 0 ) return -1;
		// The leaf ids must line up one-to-one with the ids, or nothing can be matched.
		if ( USE_LEAF_ID && (leaf_ids==null || leaf_ids.size()!=ids.size() )) return -1;

		String _SQL = " select value from Zenworks.Customvalue where mw_dba.extractClass(id)=? and id = ? "
				+ " and cid=(select id from Zenworks.Customname where class=? and name=? and type=?)";

		if (TRACE && names!=null && names.length>0) {
			tracePrint("classname="+classname+" class_$="+class_$);
			tracePrint("Listing the custom names and values");
			for (int i=0;i<names.length;i++) tracePrint(names[i]+"="+values[i]);
		}

		boolean goAhead = false;
		long Id = -1;

		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setLong(1,class_$);//table + .extractClass
			if (TRACE) tracePrint("class_$="+class_$);
			ps.setString(3,classname);//classname
			if (TRACE) tracePrint("classname="+classname);
			for (int i=0;i<ids.size();i++) {
				// set 2nd parameter to prepared statement
				long ID;
				if ( USE_LEAF_ID && leaf_ids!= null && !leaf_ids.isEmpty() ) {
					ID = ((Long)leaf_ids.elementAt(i)).longValue();
					if (TRACE) tracePrint("Using second vector");
				} else {
					ID = ((Long)ids.elementAt(i)).longValue();
				}
				if (TRACE) tracePrint("Setting id="+ID);
				ps.setLong(2,ID);
				goAhead = false;
				//then try for the custom names
				for (int j=0;j<names.length;j++) {
					// set the 4th parameter to prepared statement
					ps.setString(4,names[j]);
					if (TRACE) tracePrint("Setting Customname="+names[j]);
					// set the 5th parameter to prepared statement
					try {
						ps.setInt(5,Integer.parseInt(types[j]));
						if (TRACE) tracePrint("Setting CustomType="+types[j]);
					} catch (Exception e) {
						ps.setInt(5,1);// fall back to type 1 if the type isn't numeric
					}
					reTryExecute(ps,_SQL,TRIES,2);
					ResultSet rset = gResultSet;
					// the custom name might have been found in the list of custom names
					// now it might be the value which is different
					//  that's why we go further down and match the corresponding CustomValue
					if (rset.next()) {
						// compare the value
						if ( values[j].equals(rset.getString(1)) ) {
							goAhead = true;
							if (TRACE) tracePrint(names[j]+"="+values[j]+" is present");
							if (TRACE) tracePrint("rset is closing..");
							rset.close();
						} else {
							// drop this index since value mismatched
							goAhead = false;
							if (TRACE) tracePrint("Removing the "+ID+" b'cos custom value mismatched");
							ids.removeElementAt(i);
							try {
								if ( USE_LEAF_ID && leaf_ids!=null ) leaf_ids.removeElementAt(i);
							} catch (Exception e) { if (TRACE) tracePrint("No element in leafIds at"+i); }
							if (TRACE) tracePrint("breaking loop since value mis matched");
							// the next id has moved into this index
							i--;
							break;
						}
					} else {
						// drop this index since name mismatched
						goAhead = false;
						if (TRACE) tracePrint("Removing the "+ID+" b'cos custom name mismatched");
						ids.removeElementAt(i);
						try {
							if ( USE_LEAF_ID && leaf_ids!=null ) leaf_ids.removeElementAt(i);
						} catch (Exception e) { if (TRACE) tracePrint("No element in leafIds at"+i); }
						if (TRACE) tracePrint("breaking loop since name mis matched");
						// the next id has moved into this index
						i--;
						break;
					}
				}
			}
			if (ids.size()>0) {
				if (TRACE) tracePrint("Returning from doCustomDataExist="+((Long)ids.firstElement()).longValue());
				Id = ((Long)ids.firstElement()).longValue();
			} else if (TRACE) tracePrint("Returning from doCustomDataExist="+Id);
		} catch (SQLException e) {
			connectEx(ps,"Could not find custom data", e);
			Id = -1;
		}finally{
			closeStatement(ps,"Statement closed..");
		}
		return Id;
	}

	/**
	 * Returns the first id whose custom names, types and values all match, or -1.
	 */
	public long doCustomDataExists(Vector ids, String names[], String types[], String values[], String classname, long class_$) throws DatabaseException {
		/*
		 * In order to determine whether this custom information for the scanning entity exists or not
		 * we need to access the customname and customvalue tables
		 */
		if ( ids == null || ids.size() == 0 ) return -1;

		String _SQL = " select value from Zenworks.Customvalue where mw_dba.extractClass(id)=? and id = ? "
				+ " and cid=(select id from Zenworks.Customname where class=? and name=? and type=?)";

		boolean goAhead = false;
		long Id = -1;
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setLong(1,class_$);//table + .extractClass
			ps.setString(3,classname);//classname
			for (int i=0;i<ids.size();i++) {
				// set 2nd parameter to prepared statement
				long ID = ((Long)ids.elementAt(i)).longValue();
				if (TRACE) tracePrint("Setting id="+ID);
				ps.setLong(2,ID);
				goAhead = false;
				//then try for the custom names
				for (int j=0;j<names.length;j++) {
					// set the 4th parameter to prepared statement
					ps.setString(4,names[j]);
					// set the 5th parameter to prepared statement
					try {
						ps.setInt(5,Integer.parseInt(types[j]));
					} catch (Exception e) {
						// fall back to type 1 if the type isn't numeric
						ps.setInt(5,1);
					}
					reTryExecute(ps,_SQL,TRIES,2);
					ResultSet rset = gResultSet;
					// the custom name might have been found in the list of custom names
					// now it might be the value which is different
					//  that's why we go further down and match the corresponding CustomValue
					if (rset.next()) {
						// compare the value
						if ( values[j].equals(rset.getString(1)) ) {
							goAhead = true;
							if (TRACE) tracePrint(names[j]+"="+values[j]+" is present");
							if (TRACE) tracePrint("rset is closing..");
							rset.close();
						} else {
							// skip this index since value mismatched
							goAhead = false;
							if (TRACE) tracePrint("breaking loop since value mis matched");
							break;
						}
					} else {
						// skip this index since name mismatched
						goAhead = false;
						if (TRACE) tracePrint("breaking loop since name mis matched");
						break;
					}
				}
				if (goAhead) {
					if (TRACE) tracePrint("Returning from doCustomDataExist="+ID);
					return ID;
				}
			}
			if (TRACE) tracePrint("Returning from doCustomDataExist=-1");
		} catch (SQLException e) {
			connectEx(ps,"Could not find custom data", e);
			Id = -1;
		}finally{
			closeStatement(ps,"Statement closed..");
		}
		return Id;
	}
	
	/**
	 * Uses the prepared InstalledProduct call: parameter 1 is the OUT id, 2 the computer, 3 the
	 * product; results are drained before the id is read.
	 */
	public long add_installed_product(long product_id, long computer_id) throws
			DatabaseException {
		try	{
			csmnt_InstalledProduct.clearParameters();
			csmnt_InstalledProduct.registerOutParameter(1, Types.BIGINT);
			csmnt_InstalledProduct.setLong(2, computer_id);
			csmnt_InstalledProduct.setLong(3, product_id);
			reTryExecute(csmnt_InstalledProduct,"adding installed product", TRIES, 3);
			emptyBuffer(csmnt_InstalledProduct);
			return(csmnt_InstalledProduct.getLong(1));
		}
		catch(SQLException e)	{
			throw new DatabaseException (e.getMessage());
		}
	}

	/**
	 * This method will perform the specified deletion process on the hooked
	 * database tables.
	 * 
	 * @param tabType
	 *            table name, optionally prefixed by its owner.
	 * @param value
	 *            unique identifier of the row.
	 * @throws DatabaseException
	 */
	public void delete(String tabType, long value) throws DatabaseException {

		long startoftime = 0;
		long endoftimer = 0;
		long difference = 0;

		CallableStatement cstmt = null;
		try {

			String strProc = null;
			startoftime = System.currentTimeMillis();

			String procomp1 = "";
			String tabType1;

			int compint = tabType.indexOf(".");
			if (compint != -1) {
				procomp1 = tabType.substring(0, compint);
				tabType1 = tabType.substring(compint + 1, tabType.length());

			} else {
				tabType1 = tabType;
			}

			strProc = "{ call " + procomp1 + ".d$" + tabType1 + "(?) }";

			if (currentDatabaseType == 2) {
				strProc = IntiProcPart1_mssql + procomp1 + ".d$" + tabType1
						+ IntiProcPart2_mssql;
			}

			if (this.TRACE) {
				tracePrint("delete proc: " + strProc + value);
			}

			cstmt = conn.prepareCall(strProc);

			// Reset all of the In/Out parameters
			cstmt.clearParameters();

			// set input parameters
			cstmt.setLong(1, value);

			reTryExecute(cstmt, strProc, TRIES, 3);

			endoftimer = System.currentTimeMillis();
			difference = endoftimer - startoftime;

			tracePrint("Deleted id=" + value + " from " + tabType + " = "
					+ cstmt.getUpdateCount());

		} catch (SQLException e) {
			connectEx(cstmt, "Could not delete data on " + value + " from "
					+ tabType, e);

		} finally {
			closeStatement(cstmt, tabType);
		}
	}

	/*
	 * This method will delete all the workstation related data on the hooked
	 * database tables.
	 * 
	 * @param machineID
	 *            identifier of the entry of the workstation whose data is to be
	 *            deleted
	 * @param status
	 *            the scan status, used in the messages
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(long machineID, int status)	throws DatabaseException {

		if(SHOW_DELAPI_TIMES)
			System.out.println("called delete workstation for ucs ="+machineID);

		// delete basic data
		long startoftime = System.currentTimeMillis();

		CallableStatement cstmt2 = null;
		try {

			String strProc2 = IntiProcPart1_syb + "MW_DBA.del_ComputerSystem" + "(?,?)}";
			if (currentDatabaseType == 2) {
				strProc2 = IntiProcPart1_mssql + "MW_DBA.del_ComputerSystem"
						+ "(?,?)}";
			}
			if (machineID < 0L) {
				System.out.println("machineID=" + machineID
						+ " is not available so cannot delete..");
				return;
			}
			tracePrint("Delete Workstation called " + strProc2);
			cstmt2 = conn.prepareCall(strProc2);

			// Reset all of the In/Out parameters
			cstmt2.clearParameters();
			cstmt2.registerOutParameter(1, Types.BIGINT);
			// Parameter 1 is both registered as OUT and given 0 as its input value.
			cstmt2.setInt(1, 0);
			// set input parameters
			cstmt2.setLong(2, machineID);

			long oid = 0;

			reTryExecute(cstmt2, "deleteworkstation(" + machineID + ","
					+ status + ")", TRIES, 3);

			if(SHOW_DELAPI_TIMES)
			{
				System.out.println("del api executed,  getting results");
			}

			if (currentDatabaseType != 2) {
				for (int i = 0; i < 1; i++) {
					try {
						oid = cstmt2.getLong(1);
						
						if(SHOW_DELAPI_TIMES)
						{
							System.out.println("status=" + status + " oid=" + oid);
						}
						
						if (this.TRACE) {
							tracePrint("status=" + status + " oid=" + oid);
						}
						if (oid > 0) {
							break;
						}
					} catch (SQLException e) {
						tracePrint("Trying again...");
						e.printStackTrace();
						StorerServiceInit.tracer
								.out(ServerConstants.SUPPORT,
										"COULD NOT DELETE WORKSTATION", e);
						if (i == (TRIES - 1)) {
							tracePrint("delete workstation failed after " + i
									+ "attempts");
							throw new DatabaseException("" + e, e.getSQLState());
						}
					}
				}
			}

			if (MainThread.testprops.getProperty("commondata") != null && MainThread.testprops
					.getProperty("commondata").equals("false")) {
				deleteObject("MW_DBA.DEL_NETWORK", machineID);
			}

		} catch (SQLException e) {
			if(TRACE)
				e.printStackTrace();

			connectEx(cstmt2, "Could not delete workstation ", e);

		} finally {
			closeStatement(cstmt2, "Exception:deleteworkstation(" + machineID
					+ "," + status + ")");
		}

		long endoftime = System.currentTimeMillis();

		long difference = (endoftime - startoftime);

		StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "ws deletetime : " + difference);
		
		if(SHOW_DELAPI_TIMES)
			System.out.println("ws deletetime : " + difference);
	}


	/**
	 * This method will perform the specified deletion process on the hooked
	 * database tables.
	 * 
	 * @param deletePrc
	 *            stored procedure name.
	 * @param value
	 *            unique identifier of the row.
	 * @throws DatabaseException
	 */
	public void deleteObject(String deletePrc, long value)
			throws DatabaseException {

		PreparedStatement cstmt = null;
		String str = null;
		String errorMsg = "";

		try {

			if (currentDatabaseType == 2) {
				str = "{call " + deletePrc + "(?)}";
			} else {
				str = "{ call " + deletePrc + "(?)}";
			}
			cstmt = conn.prepareCall(str);
			cstmt.clearParameters();

			// set input parameters
			cstmt.setLong(1, value);

			errorMsg = deletePrc + " for " + value;

			reTryExecute(cstmt, errorMsg, TRIES, 3);

		} catch (SQLException e) {
			connectEx(cstmt, "In deleteObject Could not execute for "
					+ deletePrc, e);
		} finally {
			closeStatement(cstmt, "deleteObject failed");
		}
	}

	/**
	 * Runs the per-area delete procedures in the listed order for the machine; the first failure
	 * throws through connectEx and the remaining ones do not run. The traced times count from the
	 * start, not per procedure.
	 */
	public void deleteWorkstation(long machineID, int status, boolean mgmt)
			throws DatabaseException {

		PreparedStatement cstmt = null;
		long startoftime = 0;
		long endoftime = 0;
		long difference = 0;
		String errorMsg = "";

		startoftime = System.currentTimeMillis();
		String procedues[] = { "MW_DBA.Del_InventoryScanner",
				"MW_DBA.Del_SystemInfo", "MW_DBA.Del_NDSName",
				"MW_DBA.Del_Processor", "MW_DBA.Del_PointingDevice",
				"MW_DBA.del_KeyBoard", "MW_DBA.Del_SerialPort",
				"MW_DBA.Del_ParallelPort", "MW_DBA.Del_Bus",
				"MW_DBA.Del_OperatingSystem", "MW_DBA.Del_NetwareClient",
				"MW_DBA.Del_DeviceDrivers", "MW_DBA.Del_Product",
				"MW_DBA.Del_Modem", "MW_DBA.Del_SoundAdapter",
				"MW_DBA.Del_NetworkAdapter", "MW_DBA.Del_BIOS",
				"MW_DBA.Del_Monitor", "MW_DBA.Del_DMA", "MW_DBA.Del_IRQ",
				"MW_DBA.Del_Motherboard", "MW_DBA.Del_PowerSupply",
				"MW_DBA.Del_CacheMemory", "MW_DBA.Del_Battery",
				"MW_DBA.Del_Card", "MW_DBA.Del_DisketteDrive",
				"MW_DBA.Del_DiskDrive", "MW_DBA.Del_CDROMDrive",
				"MW_DBA.Del_LoginDetails", "MW_DBA.Del_CustomInformation" };

		for (int index = 0; index < procedues.length; index++) {
			try {
				cstmt = conn.prepareCall("{call " + procedues[index] + "(?)}");
				cstmt.clearParameters();
				cstmt.setLong(1, machineID);
				errorMsg = procedues[index] + " for " + machineID;

				reTryExecute(cstmt, errorMsg, TRIES, 3);
				if (this.TRACE) {
					tracePrint(procedues[index]
							+ " = "
							+ (System.currentTimeMillis() - startoftime));
				}
				
				if(SHOW_DELAPI_TIMES)
				{
					System.out.println(procedues[index]
					                    + " = "
					                    + (System.currentTimeMillis() - startoftime));
				}
			} catch (SQLException e) {

				connectEx(cstmt, "Could not delete workstation ", e);

			} finally {
				closeStatement(cstmt, "Exception:deleteworkstation("
						+ machineID + "," + status + ")");
			}
		}

		endoftime = System.currentTimeMillis();

		difference = (endoftime - startoftime);

		StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "ws deletetime : " + difference);
		
		if(SHOW_DELAPI_TIMES)
			System.out.println("ws delete time="+ difference);

	}

	/**
	 * Reads the lock table record of an object.
	 * 
	 * @param id
	 *            An id of the computer/user object.
	 * @exception DatabaseException
	 */
	public LockTableData getLockTableData(long id) throws DatabaseException {
		PreparedStatement statement = null;
		LockTableData tableData = null;
		String sql = "";
		sql = "select * from MW_DBA.locktable where id$ = ?";

		if (this.TRACE) {
			tracePrint("getLockTableData query:" + sql);
		}
		boolean connected = false;

		while (!connected) {
			try {

				statement = conn.prepareStatement(sql);
				statement.setLong(1, id);

				reTryExecute(statement, sql, TRIES, 2);

				if (gResultSet.next()) {
					tableData = new LockTableData();

					tableData.id$ = gResultSet.getLong("id$");
					tableData.sequenceNo = gResultSet.getInt("sequenceNo");
					tableData.scanType = gResultSet.getInt("scanType");
					tableData.busyFlag = gResultSet.getByte("busyFlag");
					tableData.modificationTime = gResultSet
							.getLong("modificationTime");
					tableData.internalVersion = gResultSet
							.getInt("internalVersion");
				}

				connected = true;
			} catch (SQLException e) {
				tracePrint("Exception->while selecting str file seqno for machineID "
						+ id);
				if (!checkSQLState(e)) {
					throw new DatabaseException(e.getMessage(), e.getSQLState());
				}
			} finally {
				if (gResultSet != null) {
					try {
						gResultSet.close();
					} catch (SQLException er) {
						if (checkSQLState(er)) {
							throw new DatabaseException(er.getMessage(), er
									.getSQLState());
						}
					}

				}

				if (statement != null) {
					try {
						statement.close();

					} catch (SQLException er) {
						if (checkSQLState(er)) {

						} else {
							throw new DatabaseException(er.getMessage(), er
									.getSQLState());
						}
					}
				}
			}
			// reconnect before the next attempt
			if (!connected) {
				createConnection();
			}
		}
		return tableData;
	}

	/**
	 * Updates the row when the id exists and inserts it otherwise. busyFlag 0 only clears the
	 * flag; any other value also sets time, scan type, sequence number and internal version. The
	 * insert fills the columns in their table order with busyFlag 1, whatever busyFlag was passed.
	 */
	public void updateLockTable(long id, int busyFlag, long timeStamp,
			boolean newVersion, int scanType, int sequenceNo,
			int internalVersion) throws DatabaseException {
		PreparedStatement statement = null;
		String statement2 = null;
		boolean rec_exists = true;
		rec_exists = executeSQL("Select id$ from MW_DBA.LockTable where id$="
				+ id);
		if (rec_exists) {
			// Update the busyFlag
			String sqlStatement = null;
			if (busyFlag == 0) {
				sqlStatement = "update MW_DBA.LockTable set busyFlag = "
						+ Integer.toString(busyFlag) + " where id$=" + id;
			} else {
				sqlStatement = "update MW_DBA.LockTable set busyFlag = "
						+ Integer.toString(busyFlag) + ",modificationtime= "
						+ Long.toString(timeStamp) + ",scanType="
						+ Integer.toString(scanType) + ",sequenceNo="
						+ Integer.toString(sequenceNo) + ",internalVersion="
						+ Integer.toString(internalVersion) + " where id$=" + id;
			}
			statement2 = sqlStatement;
		} else {
			String insertParamStr = null;
			insertParamStr = "insert into MW_DBA.LockTable values( "
					+ Long.toString(id) + ",1," + Long.toString(timeStamp)
					+ "," + Integer.toString(scanType) + ","
					+ Integer.toString(sequenceNo) + ","
					+ Integer.toString(internalVersion) + ")";
			statement2 = insertParamStr;
		}
		tracePrint("updateLockTable:" + statement2);
		executeUpdate(statement2);
	}


	/**
	 * This will insert/update the Lock Table record for an object.
	 * 
	 * @param id
	 *            An id of the computer/user object.
	 * @param busyFlag
	 *            To indicate whether the record is being stored by the Storer
	 *            or not.
	 * @param timeStamp
	 *            The modification time of the record.
	 * @param newVersion
	 *            Not used.
	 * @param scanType
	 *            Type of scan.
	 * @param sequenceNo
	 *            The file sequence number of the object.
	 * @param internalVersion
	 *            The internal version of the record.
	 * @param name
	 *            The name of the object.
	 * @exception DatabaseException
	 */
	public void updateLockTable(long id, int busyFlag, long timeStamp,
			boolean newVersion, int scanType, int sequenceNo,
			int internalVersion, String name) throws DatabaseException {
		PreparedStatement statement = null;
		String statement2 = null;
		PreparedStatement preStmntName = null;
		
		boolean rec_exists = true;
		rec_exists = executeSQL("Select id$ from MW_DBA.t$LockTable where id$="
				+ id);
		if (rec_exists) {
			String sqlStatement = null;
			if (busyFlag == 0) {
				// Update the busyFlag
				sqlStatement = "update MW_DBA.t$LockTable set busyFlag = 0,modificationtime= "
						+ timeStamp
						+ ",scanType="
						+ scanType
						+ ",sequenceNo="
						+ sequenceNo
						+ ",name=? where id$=" + id;
			} else
				sqlStatement = "update MW_DBA.t$LockTable set busyFlag = "
						+ Integer.toString(busyFlag) + ",modificationtime= "
						+ Long.toString(timeStamp) + ",scanType="
						+ Integer.toString(scanType) + ",sequenceNo="
						+ Integer.toString(sequenceNo) + ",internalVersion="
						+ Integer.toString(internalVersion)
						+ ",name=?" + " where id$=" + id;
			statement2 = sqlStatement;
		} else {
			String insertParamStr = null;
			String setName = "?";
			insertParamStr = "insert into MW_DBA.t$LockTable(id$,name,busyFlag,modificationTime,scanType,sequenceNo,internalVersion) "
					+ "values( "
					+ Long.toString(id)
					+ ","
					+ setName
					+ ",1,"
					+ Long.toString(timeStamp)
					+ ","
					+ Integer.toString(scanType)
					+ ","
					+ Integer.toString(sequenceNo)
					+ "," + Integer.toString(internalVersion) + ")";
			statement2 = insertParamStr;
		}
		
		if(TRACE)
			tracePrint("updateLockTable:" + statement2);
		
		// Update the LockTable
		try {
			statement = conn.prepareStatement(statement2);
			statement.setString(1, name);
			reTryExecute(statement, statement2, TRIES, 1);
			if(TRACE)
				tracePrint((rec_exists ? "Updated" : "Inserted")
						+ " into LockTable ");
		}

		catch (SQLException e) {
			connectEx(statement, "while preparing itself!!", e);
		} finally {
			closeStatement(statement, statement2);
		}
		// store the typeless name
		try {
			String updateName = "update mw_dba.t$locktable set typelessname=? where id$="
					+ id;
			tracePrint(updateName);
			preStmntName = conn.prepareStatement(updateName);
			preStmntName.setString(1, getTypeLessDN(name));
			reTryExecute(preStmntName, updateName, TRIES, 1);
		}
		catch(SQLException e){
			connectEx(preStmntName, "while preparing update typeless name into locktable",e);
		}
		finally{
			closeStatement(preStmntName, "update mw_dba.t$locktable set typelessname=? where id$="
					+ id);
		}
	}

  /**
   * Calls the increment procedure for true and the decrement one for false and returns the count
   * from OUT parameter 1 (type 4 is java.sql.Types.INTEGER); a failure throws through connectEx.
   */
  public int updateUcsCount(boolean paramBoolean) throws DatabaseException {
    CallableStatement localCallableStatement = null;
    String str = null;

    if (paramBoolean)
      str = "{call mw_dba.IncUcsCount(?)}";
    else {
      str = "{call mw_dba.DecUcsCount(?)}";
    }
    try {
      localCallableStatement = this.conn.prepareCall(str);
      localCallableStatement.registerOutParameter(1, 4);

      reTryExecute(localCallableStatement, str, TRIES, 3);

      int i = 0;
      if ((currentDatabaseType == 2) && ((this.dbDriver.toLowerCase().indexOf("datadirect") != -1) || (this.dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
        emptyBuffer(localCallableStatement);
        i = localCallableStatement.getInt(1);
        closeStatement(localCallableStatement, "");
        localCallableStatement = null;
      } else {
        i = localCallableStatement.getInt(1);
      }
      int j = i;
      return j;
    } catch (SQLException localSQLException2) {
      connectEx(localCallableStatement, "Could not update workstation count ", localSQLException2);
    }
    finally {
      if (localCallableStatement != null)
        closeStatement(localCallableStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
    return -1;
  }

  /**
   * Passes the string and the workstation in current_ucsid$ and returns the id from OUT parameter
   * 1.
   */
  public int gmtMacId(String paramString)
    throws DatabaseException
  {
    CallableStatement localCallableStatement = null;
    String str = "{call mw_dba.addGmtMac(?,?,?)}";
    try {
      localCallableStatement = this.conn.prepareCall(str);
      localCallableStatement.registerOutParameter(1, 4);
      localCallableStatement.setString(2, paramString);
      localCallableStatement.setLong(3, this.current_ucsid$);

      reTryExecute(localCallableStatement, str, TRIES, 3);

      int i = 0;
      if ((currentDatabaseType == 2) && ((this.dbDriver.toLowerCase().indexOf("datadirect") != -1) || (this.dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
        emptyBuffer(localCallableStatement);
        i = localCallableStatement.getInt(1);
        closeStatement(localCallableStatement, "");
        localCallableStatement = null;
      } else {
        i = localCallableStatement.getInt(1);
      }
      int j = i;
      return j;
    }
    catch (SQLException localSQLException2) {
      connectEx(localCallableStatement, "Could not get gmtMacId ", localSQLException2);
    }
    finally {
      if (localCallableStatement != null)
        closeStatement(localCallableStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
    return -1;
  }

  /**
   * Three values are narrowed before binding: the fifth and seventh ints to short and the long to
   * int, so 40000 would bind as -25536.
   */
  public int strFileId(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, long paramLong, int paramInt6)
    throws DatabaseException
  {
    CallableStatement localCallableStatement = null;
    String str = "{call mw_dba.addStrFile(?,?,?,?,?,?,?,?)}";
    try {
      localCallableStatement = this.conn.prepareCall(str);
      localCallableStatement.registerOutParameter(1, 4);
      localCallableStatement.setInt(2, paramInt1);
      localCallableStatement.setInt(3, paramInt2);
      localCallableStatement.setInt(4, paramInt3);
      localCallableStatement.setInt(5, paramInt4);
      localCallableStatement.setShort(6, (short)paramInt5);
      localCallableStatement.setInt(7, (int)paramLong);
      localCallableStatement.setShort(8, (short)paramInt6);

      reTryExecute(localCallableStatement, str, TRIES, 3);

      int i = 0;
      if ((currentDatabaseType == 2) && ((this.dbDriver.toLowerCase().indexOf("datadirect") != -1) || (this.dbDriver.toLowerCase().indexOf("microsoft") != -1))) {
        emptyBuffer(localCallableStatement);
        i = localCallableStatement.getInt(1);
        closeStatement(localCallableStatement, "");
        localCallableStatement = null;
      } else {
        i = localCallableStatement.getInt(1);
      }
      int j = i;
      return j;
    }
    catch (SQLException localSQLException) {
      connectEx(localCallableStatement, "Could not get strFileId ", localSQLException);
    }
    finally {
      if (localCallableStatement != null) {
        closeStatement(localCallableStatement, new StringBuffer().append("problem while closing ").append(str).toString());
      }
    }
    return -1;
  }

  /**
   * The four longs are cut to int, so a value of 3000000000 would bind as -1294967296.
   */
  public void updatePerfTable(long paramLong1, long paramLong2, long paramLong3, long paramLong4, int paramInt)
    throws DatabaseException
  {
    PreparedStatement localPreparedStatement = null;

    String str = "{call mw_dba.updatePerfTable(?,?,?,?,?)}";

    try
    {
      localPreparedStatement = this.conn.prepareCall(str);
      localPreparedStatement.setInt(1, (int)paramLong1);
      localPreparedStatement.setInt(2, (int)paramLong2);
      localPreparedStatement.setInt(3, (int)paramLong3);
      localPreparedStatement.setInt(4, (int)paramLong4);
      localPreparedStatement.setInt(5, paramInt);

      reTryExecute(localPreparedStatement, str, TRIES, 3);
    } catch (SQLException localSQLException) {
      connectEx(localPreparedStatement, "Could not update workstation count ", localSQLException);
    } finally {
      if (localPreparedStatement != null)
        closeStatement(localPreparedStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
  }

  /**
   * paramString is a column prefix written straight into the SQL: "Full" with time 250 adds
   * "FullScans = FullScans + 1,FullTime = FullTime + 250" to the update.
   */
  public void updateLockTable(long paramLong1, int paramInt1, long paramLong2, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, String paramString, long paramLong3)
    throws DatabaseException
  {
    String str = null;
    if (executeSQL(new StringBuffer().append("Select id$ from MW_DBA.LockTable where id$=").append(paramLong1).toString())) {
      if (paramInt1 == 0) {
        str = new StringBuffer().append("update MW_DBA.LockTable set busyFlag = ").append(Integer.toString(paramInt1)).append(" where id$=").append(paramLong1).toString();
      }
      else {
        str = new StringBuffer().append("update MW_DBA.LockTable set busyFlag = ").append(Integer.toString(paramInt1)).append(",modificationtime= ").append(Long.toString(paramLong2)).append(",scanType=").append(Integer.toString(paramInt2)).append(",sequenceNo=").append(Integer.toString(paramInt3)).append(",internalVersion=").append(Integer.toString(paramInt4)).append(",").append(paramString).append("Scans = ").append(paramString).append("Scans + 1").append(",").append(paramString).append("Time = ").append(paramString).append("Time + ").append(Long.toString(paramLong3)).append(" where id$=").append(paramLong1).toString();
      }

    }
    else
      str = new StringBuffer().append("insert into MW_DBA.LockTable values( ").append(Long.toString(paramLong1)).append(",1,").append(Long.toString(paramLong2)).append(",").append(Integer.toString(paramInt2)).append(",").append(Integer.toString(paramInt3)).append(",").append(Integer.toString(paramInt4)).append(")").toString();
    tracePrint(new StringBuffer().append("updateLockTable:").append(str).toString());
    executeUpdate(str);
  }

  /**
   * Returns the stored modification time of the id, or 0 when there is no row; a lost connection
   * leads to a reconnect and another try.
   */
  public long checkModificationTime(long paramLong)
    throws DatabaseException
  {
    PreparedStatement localPreparedStatement = null;
    String str = "select modificationtime from MW_DBA.locktable where id$ = ?";
    tracePrint(new StringBuffer().append("CheckmodificationTime query:").append(str).toString());
    // Retries with a fresh connection as long as the failure is a connection problem
    while (true)
    {
      try
      {
        localPreparedStatement = this.conn.prepareStatement(str);
        localPreparedStatement.setLong(1, paramLong);

        reTryExecute(localPreparedStatement, str, TRIES, 2);
        long l = 0L;
        if (this.gResultSet.next()) {
          l = this.gResultSet.getLong(1);
        }
        return l;
      }
      catch (SQLException localSQLException) {
        tracePrint(new StringBuffer().append("Exception->while selecting modification time for machineID ").append(paramLong).toString());
        if (checkSQLState(localSQLException) != true)
          throw new DatabaseException(localSQLException.getMessage(), localSQLException.getSQLState());
      }
      finally
      {
        if (this.gResultSet != null) {
          try {
            this.gResultSet.close();
          }
          catch (SQLException localSQLException2) {
            if (checkSQLState(localSQLException2) == true)
              throw new DatabaseException(localSQLException2.getMessage(), localSQLException2.getSQLState());
          }
        }
        if (localPreparedStatement != null)
          try {
            localPreparedStatement.close();
          }
          catch (SQLException localSQLException3) {
            if (checkSQLState(localSQLException3) != true)
              throw new DatabaseException(localSQLException3.getMessage(), localSQLException3.getSQLState());
          }
      }
      createConnection();
    }
  }

  /**
   * Returns the id of the file row with this name, time and size; -2 when no row matches and -1
   * when the query fails. Note the order: time first, then size.
   */
  public long checkStrFileId(String paramString, long paramLong1, long paramLong2) {
    String str = null;
    long l = -1L;
    str = "select id from strfile where name=? and filetime=? and filesize=?";

    PreparedStatement localPreparedStatement = null;
    try {
      localPreparedStatement = this.conn.prepareStatement(str);
      localPreparedStatement.setString(1, paramString);
      localPreparedStatement.setLong(2, paramLong1);
      localPreparedStatement.setLong(3, paramLong2);
      ResultSet localResultSet = localPreparedStatement.executeQuery();
      l = -2L;

      if (localResultSet.next()) {
        l = localResultSet.getLong(1);
      }
      localResultSet.close();
    }
    catch (SQLException localSQLException2)
    {
      l = -1L;
    }
    finally {
      try {
        localPreparedStatement.close();
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
    return l;
  }

  public void addSTRFileId(String paramString, long paramLong1, long paramLong2, long paramLong3, int paramInt, long paramLong4, long paramLong5, long paramLong6)
    throws DatabaseException
  {
    PreparedStatement localPreparedStatement = null;
    String str = "INSERT INTO MW_DBA.STRFile(name,prodadd,proddel,products,scantype,ucsid,filesize,filetime) values (?,?,?,?,?,?,?,?)";

    try
    {
      localPreparedStatement = this.conn.prepareStatement(str);
      localPreparedStatement.setString(1, paramString);
      localPreparedStatement.setLong(2, paramLong1);
      localPreparedStatement.setLong(3, paramLong2);
      localPreparedStatement.setLong(4, paramLong3);
      localPreparedStatement.setInt(5, paramInt);
      localPreparedStatement.setLong(6, paramLong4);
      localPreparedStatement.setLong(7, paramLong5);
      localPreparedStatement.setLong(8, paramLong6);

      reTryExecute(localPreparedStatement, str, TRIES, 1);
    } catch (SQLException localSQLException) {
      connectEx(localPreparedStatement, "Could not add STRFile ", localSQLException);
    } finally {
      if (localPreparedStatement != null)
        closeStatement(localPreparedStatement, new StringBuffer().append("problem while closing ").append(str).toString());
    }
  }

  /**
   * Passes the file time and size from the last two arguments in that order. A failed lookup (-1)
   * throws; a missing row (-2) leads to an insert and a second lookup.
   */
  public long getSTRFileId(String paramString, long paramLong1, long paramLong2, long paramLong3, int paramInt, long paramLong4, long paramLong5, long paramLong6)
    throws DatabaseException
  {
    long l = checkStrFileId(paramString, paramLong6, paramLong5);
    // An SQL error (-1) is reported, and a missing row (-2) leads to an insert and a second
    // lookup. The second result can still be negative.
    if (l == -1L) {
      throw new DatabaseException("Could not look up STRFile " + paramString);
    }
    if (l < 0L) {
      addSTRFileId(paramString, paramLong1, paramLong2, paramLong3, paramInt, paramLong4, paramLong5, paramLong6);
      l = checkStrFileId(paramString, paramLong6, paramLong5);
    }
    return l;
  }

  /**
   * Inserts the eleven numbers in the listed column order with a null file name.
   */
  public int addStorerTimes(long paramLong1, long paramLong2, long paramLong3, long paramLong4, long paramLong5, long paramLong6, long paramLong7, long paramLong8, long paramLong9, long paramLong10, long paramLong11, String paramString) throws DatabaseException {
    return executeUpdate(new StringBuffer().append("INSERT INTO MW_DBA.StorerTime").append("(strfileid,currenttime,parse,delwks,totaluniqueread,prodread,prodadd,proddel,totalwrite,cleanup,totaltime,strfilename)").append(" values(").append(paramLong1).append(",").append(paramLong2).append(",").append(paramLong3).append(",").append(paramLong4).append(",").append(paramLong5).append(",").append(paramLong6).append(",").append(paramLong7).append(",").append(paramLong8).append(",").append(paramLong9).append(",").append(paramLong10).append(",").append(paramLong11).append(",null)").toString());
  }

  /**
   * Commits only while the connection is open; on a closed one the call just traces and returns.
   */
  public void commit()
    throws DatabaseException
  {
    try
    {
      if (!this.conn.isClosed()) {
        this.conn.commit();
        tracePrint("committed succesfully");
      } else {
        tracePrint("Connection is already closed");
      }
    } catch (SQLException localSQLException) {
      tracePrint("Exception->while commiting");
      if (checkSQLState(localSQLException) == true)
        this.connectionExistsFlag = false;
      throw new DatabaseException(localSQLException.getMessage());
    }
  }

  /**
   * The InstalledFile table is cleared first so its cached entries do not outlive the rolled-back
   * rows.
   */
  public void rollback() throws DatabaseException
  {
    try {
      InstalledFile.clearFileHashTable();
      this.conn.rollback();
      tracePrint("rolled back succesfully");
    }
    catch (SQLException localSQLException) {
      tracePrint(new StringBuffer().append("Exception->while rolling back ").append(localSQLException).toString());
      if (checkSQLState(localSQLException) == true)
        this.connectionExistsFlag = false;
      throw new DatabaseException(localSQLException.getMessage());
    }
  }

  public boolean getErrorFlag()
  {
    return this.errorFlag;
  }

  public boolean isConnectionExists()
  {
    return this.connectionExistsFlag;
  }

  /**
   * After this the operator reports no connection; any further use needs createConnection.
   */
  public void close() {
    tracePrint(new StringBuffer().append("Closing connection for ").append(this.dbUser).toString());
    if (this.debugFlag) {
      System.out.println(new StringBuffer().append("Closing connection for ").append(this.dbUser).toString());
    }
    try {
      // All errors here are swallowed, and the connection is closed even if this throws.
      closeLeafQueryStatements();
    } catch (DatabaseException localDatabaseException) {
    } finally {
      this.connectionExistsFlag = false;
      try {
        this.conn.close();
      } catch (SQLException localSQLException) {
      }
    }
  }

    /**
     * Builds a query from "queryString" where each attribute in "attribNames"
     * becomes "name = ?" when its value is set, or "name IS NULL" otherwise,
     * binds the values and runs it. When a class id is given, the custom
     * attribute values are checked as well and the matching ids are added
     * to "dupOidVector". The first matching id is returned, or -1 if no
     * object matches.
     *
     * @param displayFlag boolean
     * @param queryString String
     * @param objectId long
     * @param dupOidVector Vector
     * @param attribNames String[]
     * @param attribValues String[]
     * @param attribTypes String[]
     * @param customAttribNames String[]
     * @param customAttribValues String[]
     * @param customAttribTypes String[]
     * @param extractClass String
     * @param classId int
     * @return long
     */
    public long getOracleObjectID(boolean displayFlag,String queryString,long objectId ,
            Vector dupOidVector,
            String attribNames[],String attribValues[],
            String attribTypes[],String customAttribNames[],
			String customAttribValues[],
            String customAttribTypes[],String extractClass,int classId) throws DatabaseException,
            ParseException
    {
        Vector resultVector = new Vector();
        String Query1 = queryString;
        PreparedStatement psmnt = null;
        StringBuffer sb = new StringBuffer();
        tracePrint("InitialOracle Query string " + Query1);
        try {

            /**
             * Now replace all question marks with the respective values traversing
             * one by one.
             */
            int startpos = 0;
            int index = 0;
            int count = 0;
            for (int i = 0; i < attribValues.length; i++) {
                index = Query1.indexOf(attribNames[i]);
                if (index == -1)
                    throw new ParseException("Error:While building oracle query , index is -1" +
                                             " some thing wrong in map.txt for "
                                             + attribNames[i]);

                if (index < startpos) {
                    tracePrint(
                            "Warning/Error:While building the oracle query, found an index < start " +
                            "so making a call to indexOf(attribName[i],start)..." +
                            "index=" + index + " start=" + startpos);
                    // A name found before the current position is searched again from there, so a
                    // name that also appears earlier in the query is matched at the right place.
                    index = Query1.indexOf(attribNames[i], startpos);
                }
                if (attribValues[i] == null) {

                    sb.append(Query1.substring(startpos, index));
                    sb.append(attribNames[i]);
                    // A quoted column name loses its closing quote when the text is cut at the
                    // next "?", so it is put back here.
                    if (Query1.charAt(index-1) == '\"')
                     sb.append("\"");
                    sb.append(" IS NULL ");
                } else {
                    count++;
                    sb.append(Query1.substring(startpos, index));
                    sb.append(attribNames[i]);
                    if (Query1.charAt(index-1) == '\"')
                     sb.append("\"");
                    sb.append(" = ? ");
                }
                startpos = Query1.indexOf("?", index) + 1;
            }

            index = Query1.indexOf("mw_dba.extractClass");
            if (index != -1) {
                sb.append(" and " + Query1.substring(index));
            }
            if(classId != -1)
            {
                if(customAttribNames == null || customAttribNames.length == 0)
                    sb.append(" and d.id$ not in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=?) ");
                else
                  sb.append(" and d.id$ in (select id from Zenworks.Customvalue where mw_dba.extractClass(id)=? group by id having count(id)=?) ");
            }

            if(TRACE) {
            tracePrint("oracle queryString: " + sb);
            }
            psmnt = conn.prepareStatement(sb.toString());
            psmnt.setLong(1, objectId);

            /**
             * We already have used 1st param, so lets start count from 2
             */
            int locCount = 2;
            for (int i = 0; (i < attribValues.length); i++) {
                if (attribTypes[i].equals("Integer")) {
                    if (attribValues[i] != null) {
                        try {
                            psmnt.setInt(locCount,
                                         Integer.parseInt(attribValues[i]));
                            locCount++;

                        } catch (NumberFormatException nfe) {
                            psmnt.setNull(locCount, java.sql.Types.INTEGER);
                            throw new ParseException(
                                    "A Non Integer insertion for " + attribNames[i]);
                        }
                    }
                } else if (attribTypes[i].equals("Long")) {
                    if (attribValues[i] != null) {
                        try {
                            psmnt.setLong(locCount,
                                          Long.parseLong(attribValues[i]));
                            locCount++;

                        } catch (NumberFormatException nfe) {
                            psmnt.setNull(locCount, java.sql.Types.
                                          BIGINT);
                            throw new ParseException(
                                    "A Non Long insertion for " + attribNames[i]);
                        }
                    }
                } else if (attribTypes[i].equals("Float")) {
                    if (attribValues[i] != null) {
                        try {
                            psmnt.setFloat(locCount,
                                         Float.parseFloat(attribValues[i]));
                            locCount++;
                        } catch (NumberFormatException nfe) {
                            psmnt.setNull(locCount, java.sql.Types.FLOAT);
                            throw new ParseException(
                                    "A Non Float insertion for " + attribNames[i]);
                        }
                    }
                } else {
                    if (attribValues[i] != null) {
                        psmnt.setString(locCount, attribValues[i]);
                        locCount++;
                    }
                }
            }

            if(classId != -1) {
                psmnt.setInt(locCount,classId);
                locCount++;
                if(customAttribNames != null && customAttribNames.length > 0) {
                    psmnt.setInt(locCount,customAttribNames.length);
                }
            }

            ResultSet rs = psmnt.executeQuery();

            //*** For custom attribute-values
            if(classId != -1) {
                resultVector.removeAllElements();
                idVector.removeAllElements();
                while(rs.next()) {
                    long tmpId = rs.getLong(1);
                    idVector.addElement(new Long(tmpId));
                    if(displayFlag) {
                        long tmpCount = rs.getLong(2);
                        resultVector.addElement(new Long(tmpCount));
                    }
                }//end while loop
                rs.close();
                int tmpLength1=0;
                if(customAttribNames != null) {
                    tmpLength1 = customAttribNames.length;
                }

                if( tmpLength1 > 0) {
                   if(TRACE) {
                     tracePrint("CustomOnes" + idVector);
                   }
                   /** release the prepared statement for inventory queries. */
                   if(currentDatabaseType == 2 &&
					 (dbDriver.toLowerCase().indexOf("datadirect")!=-1 ||
					 dbDriver.toLowerCase().indexOf("microsoft")!=-1) ) {
					 	psmnt.close();
					 	psmnt = null;
				   }

                   doCustomDataExists(displayFlag,idVector,resultVector,customAttribNames,customAttribValues,
                                   customAttribTypes,extractClass,classId);
                }

                if(idVector.size() > 0) {
                   if(TRACE) {
                     tracePrint("adding " + idVector.size() + " elements to dupOidvector");
                   }
                   if(dupOidVector != null) {
                    for(int i=0;i< idVector.size();i++)
                     dupOidVector.addElement(idVector.elementAt(i));
                   }
                   return ((Long)idVector.elementAt(0)).longValue();
                } else {
                    tracePrint("No object is found matching");
                    return -1;
                }
            }
            else {
                if (rs.next()) {
                    if(TRACE) {
                     tracePrint("getOraclkeObjectID query executed successfully");
                    }
                    long result = rs.getLong(1);
                    rs.close();
                    return result;
                } else {
                    rs.close();
                    return -1;
                }
            }
        } catch (SQLException se) {
            tracePrint("Exception->while getting OracleObjectId..");
            if(checkSQLState(se)) {
                connectionExistsFlag = false;
            }

            throw new DatabaseException(se.getMessage(),se.getSQLState());
        } finally {
            if (psmnt != null) {
                try {
                    psmnt.close();
                } catch (SQLException e1) {
                    if(checkSQLState(e1)) {
                        connectionExistsFlag = false;
                    }
                    throw new DatabaseException(e1.getMessage(),e1.getSQLState());
                }
             }
        }//end finally
    }

	   /**
	     * Builds a query from "queryString" where each attribute in "attribNames"
	     * becomes "name = ?" when its value is set, or "name IS NULL" otherwise,
	     * binds the values and runs it. Returns the first matching id, or -1 if
	     * no object matches.
	     *
	     * @param queryString String
	     * @param objectId long
	     * @param attribNames String[]
	     * @param attribValues String[]
	     * @param attribTypes String[]
	     * @return long
	     */
	    public long getOracleObjectID(String queryString,long objectId,
	                                 String attribNames[],String attribValues[],
	                                 String attribTypes[]) throws DatabaseException,
	        ParseException {

	        String Query1 = queryString;
	        PreparedStatement psmnt = null;
	        tracePrint("Oracle Query string " + Query1);
	        StringBuffer sb = new StringBuffer();
	        try {

	            /**
	             * Now replace all question marks with the respective values traversing
	             * one by one.
	             */
	            int startpos = 0;
	            int index = 0;
	            int count = 0;
	            for (int i = 0; i < attribValues.length; i++) {

	                index = Query1.indexOf(attribNames[i]);
	                if (index == -1)
	                    debug(
	                            "index is -1 some thing wrong in map.txt " +
	                            attribNames[i]);

	                if (attribValues[i] == null) {
	                    sb.append(Query1.substring(startpos, index));
	                    sb.append(attribNames[i]);
	                    if (Query1.charAt(index-1) == '\"')
	                     sb.append("\"");
	                    sb.append(" IS NULL ");
	                } else {
	                    count++;
	                    sb.append(Query1.substring(startpos, index));
	                    sb.append(attribNames[i]);
	                    if (Query1.charAt(index-1) == '\"')
	                     sb.append("\"");
	                    sb.append(" = ? ");
	                }
	                startpos = Query1.indexOf("?", index) + 1;
	            }

	            if(TRACE) {
	            tracePrint("oracle queryString: " + sb);
	            }

	            index = Query1.indexOf("mw_dba.extractClass");
	            if (index != -1) {
	                sb.append(" and " + Query1.substring(index));
	            }
	            psmnt = conn.prepareStatement(sb.toString());
	            psmnt.setLong(1, objectId);
	            /**
	             * We already have used 1st param, so lets start count from 2
	             */
	            int locCount = 2;
	            for (int i = 0; (i < attribValues.length); i++) {
	                if (attribTypes[i].equals("Integer")) {
	                    if (attribValues[i] != null) {
	                        try {
	                            psmnt.setInt(locCount,
	                                         Integer.parseInt(attribValues[i]));
	                            locCount++;

	                        } catch (NumberFormatException nfe) {
	                            psmnt.setNull(locCount, java.sql.Types.INTEGER);
	                            throw new ParseException(
	                                    "A Non Integer insertion for " + attribNames[i]);
	                        }
	                    }
	                } else if (attribTypes[i].equals("Float")) {
	                    if (attribValues[i] != null) {
	                        try {
	                            psmnt.setFloat(locCount,
	                                         Float.parseFloat(attribValues[i]));
	                            locCount++;
	                        } catch (NumberFormatException nfe) {
	                            psmnt.setNull(locCount, java.sql.Types.FLOAT);
	                            throw new ParseException(
	                                    "A Non Float insertion for " + attribNames[i]);
	                        }
	                    }
	                } else if (attribTypes[i].equals("Long")) {
	                    if (attribValues[i] != null) {
	                        try {
	                            psmnt.setLong(locCount,
	                                          Long.parseLong(attribValues[i]));
	                            locCount++;

	                        } catch (NumberFormatException nfe) {
	                            psmnt.setNull(locCount, java.sql.Types.
	                                          BIGINT);
	                            throw new ParseException(
	                                    "A Non Long insertion for " + attribNames[i]);
	                        }
	                    }
	                } else {
	                    if (attribValues[i] != null) {
	                        psmnt.setString(locCount, attribValues[i]);
	                        locCount++;
	                    }
	                }
	            }

	            ResultSet rs = psmnt.executeQuery();
	            if (rs.next()) {
	                if(TRACE) {
	                 tracePrint("getOraclkeObjectID query executed successfully");
	                }
	                long result = rs.getLong(1);
	                rs.close();
	                return result;
	            } else {
	                rs.close();
	                return -1;
	            }
	        } catch (SQLException se) {
	            tracePrint("Exception->while getting OracleObjectId..");
                if(checkSQLState(se)) {
                    connectionExistsFlag = false;
                }
                throw new DatabaseException(se.getMessage(),se.getSQLState());
	        }
	        finally {
	            if (psmnt != null) {
	                try {
	                    psmnt.close();
	                } catch (SQLException e1) {
	                    if(checkSQLState(e1)) {
	                        connectionExistsFlag = false;
	                    }
	                    throw new DatabaseException(e1.getMessage(),e1.getSQLState());
	                }
	            }
	        }
	    }//end of method


    /**
     * Zeroes the statistics counters, closes the product and reused statements, and forgets the
     * workstation; initPrepareStatements must run again before those statements are used.
     */
    public void reset() {
        numunique = 0;
        numinit = 0;
        closeInsProdStmt();
        closePrepareStatements();
        current_ucsid$ = -1;
    }//end reset()

    /**
     * Prints a full summary for the agent through KyotoInventoryQuery; every error is ignored.
     */
    public void reportSummary(String u, long agentId)
    {
      try {
        boolean pac = (currentDatabaseType == 1) ? true : false;
        KyotoInventoryQuery org = new KyotoInventoryQuery(conn, agentId, currentDatabaseType, /* report */ true,u);
        org.fullSummary();
      } catch (Exception e) {
      }

    }// end reportSummary


	/**
	 * @param user
	 * @param password
	 */
	public void rmAuditStore(String user, String password) throws DatabaseException
	{
		try{
			StoreAuditRecords.store(conn, StorerServiceInit.tracer, user, password, currentDatabaseType);
		}catch(SQLException s){
			checkSQLState(s);

			boolean isClosed = false;
			try{
				isClosed = conn.isClosed();
			}catch(SQLException s1){
			}
			if(isClosed){
				throw new DatabaseException(s.getMessage());
			}
		}catch(Exception s){
		}
	}

    /**
     * Opens a connection with the connectivity arguments (using the port form unless "-port=-1",
     * as the default is 1535), then hands all arguments to dupremove, which parses them again and
     * opens its own connection.
     */
    public static void main(String args[]) throws Exception
    {

		Tracer tracer = null;

		String un="mw_dba";
		String pw="password_placeholder";
		int type= 0;
		String host="127.0.0.1";
		String sid="orcl";
		int port=1535;
		int db_maxpoolsize=-1;
		int db_timeout=-1;
		int j;
		String listWsDup = null;
		String listWsDirty =null;
		String remWsDup = null;
		String remWsPattern = null;
		int osType = -1;
		int osType_opt =0;
		String osTypeEnumString = null;
		int familyType = -1;
		int familyType_opt = 0;
		String familyTypeEnumString = null;
		long myBufferSize = 0;
		boolean commit_flag = false;


		for(j=0 ;j <args.length;j++) {
			if(args[j].toLowerCase().startsWith("-dbtype=")) {
				type = Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-sid=")) {
				sid =args[j].substring(args[j].indexOf("=")+1) ;
			} else if(args[j].toLowerCase().startsWith("-user=")) {
				un =args[j].substring(args[j].indexOf("=")+1) ;
			} else if(args[j].toLowerCase().startsWith("-password=")) {
				pw =args[j].substring(args[j].indexOf("=")+1) ;
			} else if(args[j].toLowerCase().startsWith("-port=")) {
				port =Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-host=")) {
				host =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-remwsdup=")) {
				remWsDup =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-remwspattern=")) {
				remWsPattern =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-listwsdup")) {
				listWsDup = "true";
			} else if(args[j].toLowerCase().startsWith("-listwsdirty")) {
				listWsDirty = "true";
			} else if(args[j].toLowerCase().startsWith("-ostype=")) {
				osType =Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-ostypeenumstring=")) {
				osTypeEnumString =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-familytype=")) {
				familyType =Integer.parseInt(args[j].substring(args[j].indexOf("=")+1));
			} else if(args[j].toLowerCase().startsWith("-familytypeenumstring=")) {
				familyTypeEnumString =args[j].substring(args[j].indexOf("=")+1);
			} else if(args[j].toLowerCase().startsWith("-commit")) {
				commit_flag = true;
			} else if(args[j].toLowerCase().startsWith("-adjustmemory=")) {
				myBufferSize =Long.parseLong(args[j].substring(args[j].indexOf("=")+1));
			}
		}

		try{


			DatabaseOperator util_db;

			 if(port == -1) {
				 util_db = new DatabaseOperator(
						 type,
						 sid,
						 host,
						 un,
						 pw,
						 tracer,true);
			 }
			 else {
				 util_db = new DatabaseOperator(
						 type,
						 sid,
						 host,
						 port,
						 un,
						 pw,
						 tracer,true);
			 }



			util_db.getConnection().setAutoCommit(false);

			dupremove(args);
	    }catch(Exception e) {
				e.printStackTrace();
		}
	}// end main

    /**
     * Reads the static type, so it reflects the last instance constructed.
     */
    public int getDatabaseType() {
        return currentDatabaseType;
    }

    /**
     * Runs the prepared product call with whatever parameters were last bound and returns its
     * update count.
     */
    public int updateProd() throws DatabaseException {
        try {
            prod_csmnt.execute();
            return prod_csmnt.getUpdateCount();
        } catch(Exception e) {
            e.printStackTrace();
            throw new DatabaseException(e.getMessage());
        }
    }

    public void closeProdStmt() {
        try {
            prod_csmnt.close();
        } catch(Exception e) {

        }finally{
             prod_csmnt=null;
        }
    }//end closeProdStmt

    /**
     * Setting the references to null makes addInstalledProduct and addZenInstalledProduct prepare
     * new statements on next use.
     */
    public void closeInsProdStmt() {
        try {
            insprod_csmnt.close();
        } catch(Exception e) {

        }finally{
             insprod_csmnt=null;
        }

        try {
            insprod_psmnt.close();
        } catch(Exception e) {

        }finally{
             insprod_psmnt=null;
        }

    }//end closeInsProdStmt

	/**
	 * Prepares the product call and the installed product call, registering the OUT id of the
	 * latter.
	 */
	public void prepareProductProc() throws DatabaseException {
		try {
			prod_csmnt = conn.prepareCall("{Call mw_dba.c$Product(?,?,?,?,?,?,?)}");
			insprod_csmnt = conn.prepareCall("{call zenworks.zenpin.c$Addinstalledproduct(?,?,?)}");
			insprod_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
} catch (java.sql.SQLException sqle) {
	throw new DatabaseException(sqle.getMessage());
}
}

	public boolean supportsBatchUpdates() {
		try {
			return conn.getMetaData().supportsBatchUpdates();
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Reads the oid string of the InstalledProduct class through t$Class; addZenInstalledProduct
	 * writes it into its insert as a hex value.
	 */
	public String getInsProdOid() throws DatabaseException {
		try {
			t$Class cls = new t$Class(1, conn)
					.createt$Class("ZENworks.InstalledProduct");
			String oidstr = cls.getOidStr();
			tracePrint("OIDSTR="+oidstr);
			cls.close();
			return oidstr;
		} catch (SQLException sqle) {
			throw new DatabaseException(sqle.getMessage());
		}
	}

	/**
	 * On first use after a reset it fetches a starting id from zenworks.nextinstalledproductid and
	 * prepares the insert with the class oid. Ids that are multiples of 100 are skipped: a start
	 * of 200 gives 201, 202 … 299, then 301, with howMany100Skips counting each skip. Rows are
	 * only batched here; batchInsProdUpdate runs them.
	 */
	public void addZenInstalledProduct(long fKWorkstation, long fKProduct, int internalVersion)
			throws DatabaseException {
		try {
			if (insprod_psmnt == null) {
				start_insdir_id = 0;
				howMany100Skips = 0;
				Statement st = conn.createStatement();
				ResultSet rs;
				String sql = "select zenworks.nextinstalledproductid("+internalVersion+") from dual";
				if (TRACE)
					tracePrint(sql);
				rs = st.executeQuery(sql);
				if (rs.next()) {
					start_insdir_id = rs.getLong(1);
				}
				rs.close();
				st.close();
				String oidstr = getInsProdOid();
				insprod_psmnt = conn
						.prepareStatement("insert into zenworks.t$installedproduct values"
								+ "(?,hextoraw('"
								+ oidstr + "'),?,?)");
				insprod_psmnt.setLong(2, fKWorkstation);
			}
			if(start_insdir_id%100==0){
				start_insdir_id +=1;
				howMany100Skips ++;
			}
			if(TRACE)
				tracePrint("start_insdir_id "+start_insdir_id);
			insprod_psmnt.setLong(1, start_insdir_id++);
			insprod_psmnt.setLong(2, fKWorkstation);
			insprod_psmnt.setLong(3, fKProduct);
			insprod_psmnt.addBatch();
		} catch (DatabaseException de) {
			throw de;
		} catch (SQLException se) {
			throw new DatabaseException(se.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepares the add call on first use, then returns the new InstalledProduct id from OUT
	 * parameter 1.
	 */
	public long addInstalledProduct(long fkwks, long fkprod)
			throws DatabaseException {
		long prodid = -1;
		try {
			if (insprod_csmnt == null) {
				insprod_csmnt = conn
						.prepareCall("{call zenworks.zenpin.c$Addinstalledproduct(?,?,?)}");
				insprod_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
				tracePrint("{call zenworks.zenpin.c$Addinstalledproduct(?,?,?)}");
			}
			insprod_csmnt.setLong(2, fkwks);
			insprod_csmnt.setLong(3, fkprod);
			insprod_csmnt.executeUpdate();
			prodid = insprod_csmnt.getLong(1);
			tracePrint("InstalledProduct.id$=" + prodid);
			return prodid;
		} catch (SQLException sqle) {
			checkSQLState(sqle);
			throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
					sqle.getMessage());
		} catch (Exception exc) {
			insprod_csmnt = null;
			throw new DatabaseException(exc.getMessage());
		}
	}

	public boolean batchInsProdUpdate() throws DatabaseException {
		return batchUpdate(insprod_psmnt);
	}

	/**
	 * Queues a literal call on prod_stmt, which must already hold a Statement; values are embedded
	 * as quoted text, and the batch is run by batchUpdate(prod_stmt).
	 */
	public void addProd(long ucsid, String ProductVendor,
			String ProductName, String ProductVersion,
			String ProductIdentifier, String ProductBasePath)
			throws DatabaseException {
		String callableString = "{Call mw_dba.c$ExtendedProduct("
				+ "p$ucsid=" + ucsid + ",p$ProductVendor='" + escapeQuotes(ProductVendor)
				+ "',p$ProductName='" + escapeQuotes(ProductName) + "',p$ProductVersion='"
				+ escapeQuotes(ProductVersion) + "',p$ProductIdentifier='" + escapeQuotes(ProductIdentifier)
				+ "',p$ProductBasePath='" + escapeQuotes(ProductBasePath) + "')}";
		try {
			prod_stmt.addBatch(callableString);
			System.out.println(callableString);
		} catch (Exception exc) {
			throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
					exc.getMessage());
		}
	}

	// Doubles single quotes so a value cannot end the SQL string literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Binds vendor, name, version, identifier, base directory id and workstation, runs
	 * mw_dba.c$Product and returns the new product id from OUT parameter 1.
	 */
	public long addProduct(long ucsid, String ProductVendor,
			String ProductName, String ProductVersion,
			String ProductIdentifier, long productBaseDir)
			throws DatabaseException {
		long prodid = -1;
		try {
			if (prod_csmnt == null) {
				prepareProductProc();
			}
			prod_csmnt.clearParameters();
			prod_csmnt.registerOutParameter(1, java.sql.Types.BIGINT);
			prod_csmnt.setString(2, ProductVendor);
			prod_csmnt.setString(3, ProductName);
			prod_csmnt.setString(4, ProductVersion);
			prod_csmnt.setString(5, ProductIdentifier);
			prod_csmnt.setLong(6, productBaseDir);
			prod_csmnt.setLong(7, ucsid);
			prod_csmnt.execute();
			prodid = prod_csmnt.getLong(1);
			return prodid;
		} catch (SQLException sqle) {
			System.out.println("state=" + sqle.getSQLState() + " error="
					+ sqle.getErrorCode());
			throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
					sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode());
		}
	}

	public boolean batchUpdate() throws DatabaseException {
		return batchUpdate(insprod_psmnt);
	}

	/**
	 * Runs the batch and succeeds only when each entry reports a positive count or -2 (success
	 * without a count); a 0 or any other code fails it. On failure the insert statements are
	 * closed so the next row starts a new batch. Exceptions are rethrown only when the connection
	 * is closed or lost.
	 */
	public boolean batchUpdate(Statement s) throws DatabaseException {
		boolean ret = true;
		try {
			batchupdate: {
				int[] len = s.executeBatch();
				if (TRACE)
					tracePrint("bachupdate ret = "
							+ ((len == null) ? "null" : len.length + ""));

				//Analyse the return values
				for (int i = 0; i < len.length; i++) {
					//successNoInfo(-2) or a positive count is fine, anything
					// else fails the batch
					if (len[i] == -2 || len[i] > 0)
						continue;
					else
						ret = false;
					break batchupdate;
				}

			}
		} catch (BatchUpdateException bue) {
			tracePrint("Exception during batch operation-> "
					+ bue.getMessage());
			ret = false;
			connectionExistsFlag = !checkSQLState(bue);
			if (isClosed() || !connectionExistsFlag) {
				throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
						bue.getMessage(), bue.getSQLState(), bue.getErrorCode());
			}
		} catch (SQLException e) {
			tracePrint("Exception during batch operation-> "
					+ e.getMessage());
			ret = false;
			connectionExistsFlag = !checkSQLState(e);
			if (isClosed() || !connectionExistsFlag) {
				throw new com.novell.zenworks.desktop.inventory.storer.DatabaseException(
						e.getMessage(), e.getSQLState(), e.getErrorCode());
			}
		} catch (Exception e1) {
			tracePrint("Exception during batch operation-> "
					+ e1.getMessage());
			tracePrint("Some unknown exception during batchupdate"
					+ e1.getMessage());
			ret = false;
		} finally {
			// perform cleanup on batchupdate failure
			if (!ret)
				closeInsProdStmt();
		}
		return ret;
	}

	public void createProductIndex() {

	}

	/**
	 * Drops the two product indexes for database type 0 only; errors are ignored.
	 */
	public void dropProductIndex() {
		if (currentDatabaseType == 0) { // for Sybase
			String indexLocktable = "IF EXISTS(SELECT INDEX_NAME FROM SYSINDEX WHERE INDEX_NAME='i$Product$Vendor$Name$Version') THEN DROP INDEX i$Product$Vendor$Name$Version  END IF";
			String indexInstalledProducts = "IF EXISTS(SELECT INDEX_NAME FROM SYSINDEX WHERE INDEX_NAME='i$InstalledDirectory$Product$Directory') THEN DROP INDEX i$InstalledDirectory$Product$Directory END IF";
			try {
				executeUpdate(indexLocktable);
				executeUpdate(indexInstalledProducts);
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT,"Dropping product index");
			} catch (DatabaseException dbe) {
				// do nothing
			}
		}

	}

	/**
	 * Messages for the command-line tool, read from StorerConstants.resource at class load, so the
	 * resource must be available then.
	 */
	public static final String PROCESSING_DUP = StorerConstants.resource
			.getString("Processing for duplicate workstation entries :");
	public static final String DIRTY_WKS_LIST = StorerConstants.resource
			.getString("List of dirty workstations to be triggered for FULL scan");
	public static final String WKS_ENTRIES = StorerConstants.resource
			.getString("Workstation entries: ");
	public static final String NO_ENTRIES_FOUND = StorerConstants.resource
			.getString("No entries found ");
	public static final String LIST_COMPLETED = StorerConstants.resource
			.getString("List completed.");
	public static final String FULL_SCAN_MANUALLY = StorerConstants.resource
			.getString("Full scan to be manually initiated on ");
	public static final String ABOUT_TO_DEL_DUP = StorerConstants.resource
			.getString("About to Delete all duplicates of ");
	public static final String CON_PARAMS = StorerConstants.resource
			.getString("Connectivity parameters:");
	public static final String HINT = StorerConstants.resource
			.getString("Hint:");
	public static final String FUNCTIONS_AVAILABLE = StorerConstants.resource
			.getString("Functions available:");
	public static final String WKS_NAME_PATTERN = StorerConstants.resource
			.getString("Workstations based on  name(i,e dn.tree format) like pattern% or %pattern or %pattern%");
	public static final String LISTS = StorerConstants.resource
			.getString("Lists");
	public static final String REMOVES = StorerConstants.resource
			.getString("Removes");
	public static final String TRIG_FULL = StorerConstants.resource
			.getString("Triggers FULL Scan on ");
	public static final String IP_DB = StorerConstants.resource
			.getString("IP address of the database server");
	public static final String DB_TYPE = StorerConstants.resource
			.getString("Database type(sybase=0,oracle=1,ms-sql=2)");
	public static final String DB_SID = StorerConstants.resource
			.getString("Oracle instance sid(Eg: orcl for oracle)");
	public static final String DB_PORT = StorerConstants.resource
			.getString("Database port");
	public static final String DUP_WKS = StorerConstants.resource
			.getString("duplicate workstations");
	public static final String DIRTY_WKS = StorerConstants.resource
			.getString("dirty workstations");
	public static final String VERSION = StorerConstants.resource
			.getString("0 or 1401(for zfd3x workstations) and 1400 (for zfd4)");
	public static final String WKS_IN_FILE = StorerConstants.resource
			.getString("workstation names available in file");
	public static final String REDIRECT = StorerConstants.resource
			.getString("redirection file path");
	public static final String DUPREM_UTILITY = StorerConstants.resource
			.getString("Dupremove utility");

	/**
	 * Combined help texts built from the pieces above, printed by displayDupRemoveHelp.
	 */
	public static final String LISTS_DUP_WKS = LISTS + DUP_WKS;
	public static final String LISTS_WKS_NAME_PATTERN = LISTS
			+ WKS_NAME_PATTERN;
	public static final String REMOVES_DUP_WKS = REMOVES + DUP_WKS;
	public static final String REMOVES_WKS_NAME_PATTERN = REMOVES
			+ WKS_NAME_PATTERN;

	public static final String REMOVES_WKS_IN_FILE = REMOVES + WKS_IN_FILE;
	public static final String TRIG_FULL_WKS = TRIG_FULL + DIRTY_WKS;
	public static final String TRIG_FULL_WKS_IN_FILE = TRIG_FULL + WKS_IN_FILE;

	/**
	 * Lists names that occur more than once, first as typeless names in t$locktable, then as names
	 * in locktable; with noOption true every entry of each such name is deleted. A
	 * DatabaseException in the first pass is only traced so the second still runs.
	 */
	public void processDuplicateWorkstations(boolean noOption)
			throws DatabaseException {
		PreparedStatement statement = null;

		Vector nameList = new Vector();
		String rname = null;
		// First Get all duplicate workstation entries based on typelessnames.

		try {

			System.out.println(PROCESSING_DUP + "(For typelessnames)");
			statement = conn
					.prepareStatement("select typelessname,count(typelessname) from mw_dba.t$locktable "
							+ "group by typelessname having count(typelessname) > 1");

			reTryExecute(statement, "Duplicate Workstation query ", TRIES, 2);

			ResultSet rset = gResultSet;
			int count = 0;
			nameList.removeAllElements();
			while (rset.next()) {
				count++;
				rname = rset.getString(1);
				tracePrint(count + ") " + rname + " ["
						+ rset.getInt(2) + "]");
				System.out.println(rname);

				nameList.addElement(rname);
			}

			if (count == 0) {
				System.out.println(NO_ENTRIES_FOUND);
			}
			rset.close();

			if (noOption) {
				for (int i = 0; i < nameList.size(); i++) {
					rname = (String) nameList.elementAt(i);
					deleteWorkstation(rname);
				}
			} // end of noOption

			System.out.println(LIST_COMPLETED);
		} catch (DatabaseException dbex) {
			tracePrint("Exception while Processing duplicate typelessname:"
					+ dbex.getMessage());
		} catch (SQLException sqlex) {
			connectEx(statement, "", sqlex);
		} finally {
			closeStatement(statement, "");
		}

		// now check for workstations not inserted with typename but just name
		nameList = new Vector();
		rname = null;
		try {
			System.out.println(PROCESSING_DUP);
			statement = conn
					.prepareStatement("select name,count(name) from mw_dba.locktable "
							+ "group by name having count(name) > 1");

			reTryExecute(statement, "Duplicate Workstation query ", TRIES, 2);

			ResultSet rset = gResultSet;
			int count = 0;
			nameList.removeAllElements();
			while (rset.next()) {
				count++;
				rname = rset.getString(1);
				tracePrint(count + ") " + rname + " ["
						+ rset.getInt(2) + "]");
				System.out.println(rname);
				nameList.addElement(rname);
			}
			if (count == 0) {
				System.out.println(NO_ENTRIES_FOUND);
			}
			rset.close();

			if (noOption) {
				for (int i = 0; i < nameList.size(); i++) {
					rname = (String) nameList.elementAt(i);
					deleteWorkstation(rname);
				}
			} // end of noOption

			System.out.println(LIST_COMPLETED);
		} catch (SQLException sqlex) {
			connectEx(statement, "", sqlex);
		} finally {
			closeStatement(statement, "");
		}

	}

	public void getWSListOnPattern(String pattern) throws DatabaseException {
		getWSListOnPattern(pattern, -1);
	}

	/**
	 * Lists lock table names equal to the pattern, or matching it with LIKE when it contains "%".
	 * A positive iVersion keeps only that internal version, 0 keeps rows without one, and a
	 * negative value keeps all: "ws%" with 0 lists unversioned names starting with "ws".
	 */
	public void getWSListOnPattern(String pattern, int iVersion)
			throws DatabaseException {
		PreparedStatement statement = null;
		try {
			System.out.println(WKS_ENTRIES);
			String sqls = "select name from mw_dba.locktable where name ";
			if (pattern == null) {
                sqls += " is null ";
            }
			else if (pattern.indexOf("%") != -1) {
                sqls += " like ?";
            } else {
                sqls += " = ?";
            }
			if (iVersion > 0) {
                sqls += (" and internalVersion = " + iVersion);
            } else if (iVersion == 0) {
                sqls += (" and internalVersion is null");
            }
			
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT,sqls);
			
			statement = conn.prepareStatement(sqls);
			if (pattern != null) {
				statement.setString(1, pattern);
			}
			reTryExecute(statement, sqls, TRIES, 2);

			ResultSet rset = gResultSet;

			String rname;

			while (rset.next()) {
				rname = rset.getString(1);
				System.out.println(rname);
			}
			rset.close();
			System.out.println(LIST_COMPLETED);
		} catch (SQLException sqlex) {
			connectEx(statement, "", sqlex);
		} finally {
			closeStatement(statement, "");
		}

	}

	public void deleteWorkstation(String dupname) throws DatabaseException {
		
		deleteWorkstation(dupname, -1);
	}

	/**
	 * Collects the lock table ids for the name or "%" pattern (with the same version filter as
	 * getWSListOnPattern) and deletes each workstation, then repeats the search on typeless names;
	 * failures in that second search are ignored.
	 */
	public void deleteWorkstation(String dupname, int iVersion) throws DatabaseException {
		PreparedStatement statement = null;
		// List of Workstations OIDs
		Vector deleteWssVector = new Vector();
		try {
			String sqls = "select id$ from mw_dba.locktable where name ";
			if (dupname == null) {
				sqls += " is null ";
			} else if (dupname.indexOf("%") != -1) {
				sqls += " like ?";
			} else {
				sqls += " = ?";
			}
			if (iVersion > 0) {
				sqls += " and internalVersion = " + iVersion;
			} else if (iVersion == 0) {
				sqls += " and internalVersion is null";
			}
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:"+sqls);
			statement = conn.prepareStatement(sqls);
			if (dupname != null) {
				statement.setString(1, dupname);
			}
			reTryExecute(statement, "Delete Workstation for " + dupname,
					TRIES, 2);

			ResultSet rset = gResultSet;

			long id;
			while (rset.next()) {
				id = rset.getLong(1);
				deleteWssVector.addElement(new Long(id));
			}
			rset.close();

			if (deleteWssVector.size() > 0) {
				System.out.println(ABOUT_TO_DEL_DUP + dupname);
				deleteWorkstation(deleteWssVector);
			} else {
				tracePrint("could not find the entry " + dupname);
			}
		} catch (SQLException sqlex) {
			connectEx(statement, "Could not delete workstation ", sqlex);
		} finally {
			closeStatement(statement, "");
		}

		// execute to delete typeless name too
		try {
			deleteTypeLessWorkstation(dupname, iVersion);
		} catch (DatabaseException dbe) {
			// do nothing
		}
	}

	/**
	 * Keeps the dots and drops everything up to "=" in each part, so "CN=ws1.OU=Sales.T=Tree"
	 * becomes "ws1.Sales.Tree"; null or empty input gives "".
	 */
	private String getTypeLessDN(String name) {
		if (name == null || name.length() == 0 || name == "") {
            return "";
        }
		StringBuffer sb = null;
		String token = null;
		StringTokenizer st;
		int indexOfEQ = 0;
		sb = new StringBuffer();
		st = new StringTokenizer(name, ".", true);
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if ((indexOfEQ = token.indexOf('=')) > -1) {
                sb.append(token.substring(indexOfEQ + 1));
            } else {
                sb.append(token);
            }
		}
		return sb.toString();
	}

	
	/**
	 * Searches t$locktable by the typeless form of the name, with the value written into the SQL
	 * text, and deletes every workstation found.
	 */
	private void deleteTypeLessWorkstation(String DN, int version)
		throws DatabaseException
	{
		String str,typelessdn;
		long idWks;
		PreparedStatement ps = null;
		ResultSet rs;
		try
		{
			Vector idVec = new Vector();
			typelessdn = getTypeLessDN(DN);
			str = "select id$ from mw_dba.t$locktable where typelessname ";
			
			if(typelessdn == null)
			{
				str =" is null ";
			}
			// names containing '%' are matched as a pattern
			if(typelessdn.indexOf("%") != -1)
			{
				str += " like " + "'" + typelessdn.replace("'", "''") + "'";
			}
			else
			{
				str += " = " + "'" + typelessdn.replace("'", "''") + "'";
			}
			// Same version filter as getWSListOnPattern: positive means that version, 0 means none
			// set, negative means no filter.
			if(version > 0)
			{
				str += " and internalVersion = "+version;
			}
			else if(version == 0)
			{
				str += " and internalVersion is null";
			} 
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:" + str);
			ps = conn.prepareStatement(str);
			reTryExecute(ps,"Delete Workstation for " + typelessdn,TRIES,2);
			rs = gResultSet;
			while(rs.next())
			{
				idWks = rs.getLong(1); //column 1		
				idVec.addElement(new Long(idWks));
			}
			rs.close();
			if(idVec.size() > 0)
			{
				System.out.println(ABOUT_TO_DEL_DUP + typelessdn);
				deleteWorkstation(idVec);
			}
			else
			{
				tracePrint("could not find the entry "+typelessdn);
			}
		}
		catch(SQLException e)
		{
			connectEx(ps,"Could not delete workstation ", e);
		}
		finally
		{
			closeStatement(ps,"");
		}			
	}	
	
	/**
	 * Deletes the inventory of a single workstation
	 * @param id  wid of the object
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(long id)
		throws DatabaseException
	{
		long ids [];
		ids = new long[1];
		ids[0] = id;
		deleteWorkstation(ids);
	}
	
	/**
	 * Deletes the inventory of the workstations whose ids are in the vector
	 * @param idVec  wids of the objects
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(Vector idVec)
		throws DatabaseException
	{
		if(idVec == null || idVec.size() <= 0)
		{
			return;
		}
		long ids[] = new long[idVec.size()];
		for(int i = 0;i < ids.length;i++)
		{
			ids[i] = ((Long)(idVec.elementAt(i))).longValue();
		}
		deleteWorkstation(ids);
		
	}
	
	/**
	 * This function deletes workstation using ids
	 * @param ids  wids of the objects
	 * @throws DatabaseException
	 */
	public void deleteWorkstation(long ids[])
		throws DatabaseException
	{
		long id;
		if(ids != null)
		{
			for(int i = 0;i < ids.length;i++)
			{
				id = ids[i];
				tracePrint("Deleting inventory for " + id);			
				deleteWorkstation(id, 2);
				delete("cim.unitarycomputersystem",id);
				commit();				
			}
		}
	}

	/**
	 * Lists the dirty workstations
	 * @param version  internal version to filter on
	 */
	public void getWsDirty(int version)
	{
		
		String str;
		PreparedStatement ps = null;
		
		try
		{
			
			str =  "select l.modificationtime,l.name,l.internalVersion from mw_dba.t$locktable l where (l.busyflag=0 OR l.scanType=-1) ";
			
			if(version > 0)
			{
				str += " and internalVersion = "+version;
			}
			else if(version == 0)
			{
				str += " and internalVersion is null";
			} 
			
			str += " order by l.modificationtime";
			
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:" + str);
			ps = conn.prepareStatement(str);
			
			ResultSet wskrs;
			
			wskrs = ps.executeQuery();
			int i = 0;
			System.out.println(DIRTY_WKS_LIST);
			while(wskrs.next())
			{
				System.out.println(new Date(wskrs.getLong(1)) + "," + wskrs.getString(2) + "," + wskrs.getInt(3));
			}
			wskrs.close();
			System.out.println(LIST_COMPLETED);			
		}
		catch(SQLException e)
		{
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, e.getMessage());
		}
		finally
		{
			if(ps != null)
			{
				try
				{
					ps.close();
				}
				catch(SQLException e)
				{
					
				}
			}
		}
	}	
	
	/**
	 * Triggers a full scan on the dirty workstations
	 * @param version  internal version to filter on
	 */
	public void correctWsDirty(int version)
	{
		
		String str;
		PreparedStatement ps = null;		
		
		try
		{
			
			str =  "select l.modificationtime,l.name,l.internalVersion from mw_dba.t$locktable l where (l.busyflag=0 OR l.scanType=-1) ";
			
			if(version > 0)
			{
				str += " and internalVersion = "+version;
			}
			else if(version == 0)
			{
				str += " and internalVersion is null";
			} 
			
			str += " order by l.modificationtime";
			
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,"Query:" + str);
			ps = conn.prepareStatement(str);
			
			ResultSet wskrs;
			
			wskrs = ps.executeQuery();
			int i = 0;
			System.out.println(DIRTY_WKS_LIST);
			while(wskrs.next())
			{
				triggerFullScan(wskrs.getString(2));
			}
			wskrs.close();
			System.out.println(LIST_COMPLETED);			
		}
		catch(SQLException e)
		{
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, e.getMessage());
		}
		finally
		{
			if(ps != null)
			{
				try
				{
					ps.close();
				}
				catch(SQLException e)
				{
					
				}
			}
		}
	}
	
	/**
	 * Splits at the last dot into object and tree: "ws1.Sales.Tree" gives "ws1.Sales" and "Tree",
	 * and sets the scan number to -1. A name without a dot is skipped silently, and any failure
	 * prints the manual-scan message.
	 */
	private void triggerFullScan(String DN)
	{
		// the last component of the name is the tree; the rest is the object
		int index = DN.lastIndexOf(".");
		String unser = null;
		String ts = null;
		
		if( (index != -1) && ( index < DN.length() ) )
		{
			unser = DN.substring(0,index);
			ts = DN.substring(index+1);
			try
			{
				if (NDSUpdates.setScanNumber(unser, ts, -1,StorerServiceInit.tracer))
					System.out.println(MessageFormat.format(StorerConstants.resource.getString("Storer: Full scan will be initiated "),new String[]{unser}));
				else
					System.out.println(FULL_SCAN_MANUALLY + unser);
			}
			catch(Throwable t)
			{
				System.out.println(FULL_SCAN_MANUALLY + unser);
			}
		}
	}
	
	/**
	 * Requests a full scan for each line of the file, skipping lines starting with "#", "//" or
	 * "--". RandomAccessFile.readLine reads each byte as one character, so names outside Latin-1
	 * arrive altered; read errors are ignored.
	 */
	public void correctWsFile(String file)
	{
	
		RandomAccessFile rFile = null;
		String DN;
		
		try
		{
			rFile = new RandomAccessFile(file, "r");
			DN = null;
			while(rFile.getFilePointer() < rFile.length())
			{
				DN = rFile.readLine();
				if(DN != null)
				{
					// skip comment lines
					if( !DN.startsWith("#") && !DN.startsWith("//") && !DN.startsWith("--") )
					{
						triggerFullScan(DN);
					}
				}
			}
		}
		catch(IOException e)
		{
						
		}
		finally
		{
			try
			{
				rFile.close();
			}
			catch(Exception e)
			{
				
			}
		}	
	
	}	
	
	/**
	 * Deletes the workstation named on each line of the file, with the same comment rules as
	 * correctWsFile; a failed delete prints its message and the next line is processed.
	 */
	public void remWsFile(String file)
	{
		RandomAccessFile rFile = null;
		String DN;
		
		try
		{
			rFile = new RandomAccessFile(file, "r");
			DN = null;
			while(rFile.getFilePointer() < rFile.length())
			{
				DN = rFile.readLine();
				if(DN != null)
				{
					// skip comment lines
					if( !DN.startsWith("#") && !DN.startsWith("//") && !DN.startsWith("--") )
					{
						try
						{
							deleteWorkstation(DN);
						}
						catch(DatabaseException e)
						{
							System.out.println(e.getMessage());
						}
					}
				}
			}
		}
		catch(IOException e)
		{
						
		}
		finally
		{
			try
			{
				rFile.close();
			}
			catch(Exception e)
			{
				
			}
		}	
	}
	
	/**
	 * Prints the usage text and ends the JVM with status 0.
	 */
	private static void displayDupRemoveHelp()
	{
		System.out.println(DUPREM_UTILITY);
		System.out.println();
		System.out.println(HINT);
		System.out.println();
		
		System.out.println(CON_PARAMS);
		System.out.println("-host=          [" + IP_DB + "]");
		System.out.println("-dbtype=        [" + DB_TYPE + "]");
		System.out.println("-sid=           [" + DB_SID + "]");
		System.out.println("-port=          [" + DB_PORT + "]");
		System.out.println();
		
		System.out.println(FUNCTIONS_AVAILABLE);
		System.out.println("-listwsdup      [" + LISTS_DUP_WKS + "]");
		System.out.println("-listwsdirty    [" + DIRTY_WKS_LIST + "]");
		System.out.println("-correctwsdirty [" + TRIG_FULL_WKS + "]");
		System.out.println("-listwspattern= [" + LISTS_WKS_NAME_PATTERN + "]");
		System.out.println("-remwspattern=  [" + REMOVES_WKS_NAME_PATTERN + "]");
		System.out.println("-remwsdup=      [" + REMOVES_DUP_WKS + "]");
		System.out.println("-version=       [" + VERSION + "]");
		System.out.println("-correctwsfile= [" + TRIG_FULL_WKS_IN_FILE + "]");
		System.out.println("-remwsfile=     [" + REMOVES_WKS_IN_FILE + "]");
		System.out.println("-redirect=      [" + REDIRECT + "]");
		
		System.exit(0);
	}
	
   	/**
   	 * Parses the tool's arguments, connects, and runs the requested actions in a fixed order
   	 * whatever their order on the command line, then commits and closes. A "*" value for -remwsdup
   	 * or -remwspattern deletes all duplicates instead of one name. No arguments, or a help
   	 * argument, prints usage and exits.
   	 */
   	public static void dupremove(String args[])
		throws Exception
	{
		Tracer tracer = Tracer.getTracer("Z_Storer","ZENInv - Storer",Tracer.BACKGROUND);
		String user = "mw_dba";
		String password = "changeme";
		int dbtype = 0;
		String ip = "127.0.0.1";
		String sid = "orcl";
		int port = -1;
		
		String remWsDup = null;
		String remWsPattern = null;		
		String listWsDup = null;
		String listDirtyWs = null;
		String wsPattern = null;
		String correctWsFile = null;
		String remWsFile = null;
		
		int version = -1;
		int correctWsDirty = 0;
		
		if(args.length == 0)
		{
			displayDupRemoveHelp();
		}
		
		for(int i = 0;i < args.length; i++)
		{
			if(args[i].toLowerCase().startsWith("-dbtype="))
			{
				dbtype = Integer.parseInt(args[i].substring(args[i].indexOf("=")+1));
				System.out.println("dbtype=" + dbtype);
			}
			else if(args[i].toLowerCase().startsWith("-sid="))
			{
				sid = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-user="))
			{
				user = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-password="))
			{
				password = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-port="))
			{
				port = Integer.parseInt(args[i].substring(args[i].indexOf("=")+1));
			}
			else if(args[i].toLowerCase().startsWith("-host="))
			{
				ip = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-remwsdup="))
			{
				remWsDup = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-listwspattern="))
			{
				wsPattern = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-remwspattern="))
			{
				remWsPattern = args[i].substring(args[i].indexOf("=")+1);
			}
			
			else if(args[i].toLowerCase().startsWith("-listwsdup"))
			{
				listWsDup = "true";
			}
			else if(args[i].toLowerCase().startsWith("-listwsdirty"))
			{
				listDirtyWs = "true";
			}
			else if(args[i].toLowerCase().startsWith("-version="))
			{
				version = Integer.parseInt(args[i].substring(args[i].indexOf("=")+1));
			}
			else if(args[i].toLowerCase().startsWith("-correctwsdirty"))
			{
				correctWsDirty = 1;
			}
			else if(args[i].toLowerCase().startsWith("-correctwsfile="))
			{
				correctWsFile = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-remwsfile="))
			{
				remWsFile = args[i].substring(args[i].indexOf("=")+1);
			}
			else if(args[i].toLowerCase().startsWith("-redirect="))
			{
				// Replaces System.out for the rest of the process; if the file can't be opened,
				// output stays on the console.
				try
				{
					System.setOut(
						new PrintStream(
							new FileOutputStream(
							args[i].substring(args[i].indexOf("=")+1))));
				}
				catch(Exception e)
				{
					
				}
			}
			else if( (args[i].toLowerCase().indexOf("help") != -1) ||
				(args[i].toLowerCase().equals("-?")) ||
				(args[i].toLowerCase().equals("/?")) )
			{
				displayDupRemoveHelp();
			}
			
		}
		DatabaseOperator db = null;

		try
		{	
			// database types: sybase=0, oracle=1, ms-sql=2
			if (dbtype == 2)
				db = new DatabaseOperator(dbtype,sid,ip,port,user,password,tracer,true,";SelectMethod=Cursor");
			else {
                if (dbtype == 0)
                    sid = "mgmtdb";
				
				if (port == -1)
					db = new DatabaseOperator(dbtype,sid,ip,user,password,tracer,true);
				else
					db = new DatabaseOperator(dbtype,sid,ip,port,user,password,tracer,true);
			}
					
			if(correctWsFile != null)
			{
				db.correctWsFile(correctWsFile);
			}
			if(remWsFile != null)
			{
				db.remWsFile(remWsFile);
			}		
			if(listWsDup != null)
			{
				db.processDuplicateWorkstations(false);
			}
			if(listDirtyWs != null)
			{
				db.getWsDirty(version);
			}
			if(wsPattern != null)
			{
				db.getWSListOnPattern(wsPattern,version);
			}
			if(correctWsDirty != 0)
			{
				db.correctWsDirty(version);
			}								
			if(remWsDup != null)
			{
				if(remWsDup.startsWith("*"))
				{
					db.processDuplicateWorkstations(true);
				}
				else
				{
					db.deleteWorkstation(remWsDup,version);
				}
			}
			if(remWsPattern != null)
			{
				if(remWsPattern.startsWith("*"))
				{
					db.processDuplicateWorkstations(true);
				}
				else
				{
					db.deleteWorkstation(remWsPattern,version);
				}
			}
			// One commit at the end covers actions that do not commit themselves;
			// deleteWorkstation commits after each workstation.
			db.commit();
		}
		catch(DatabaseException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(db != null)
			{
				db.close();
			}
		}
	}	
}
