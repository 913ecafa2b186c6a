package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.upgradeService.HouseKeepingTable;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Sets up the database connection, creates and closes the prepared statements,
 * and decides whether a failed SQL call means the connection is gone.
 */
public class DatabaseOperator
{
	Hashtable mapTable = null;
	Hashtable assTable = null;

	private Connection conn;
	private boolean errorFlag = false;

	/**
	 * Variables for debugging
	 **/
	private boolean debugFlag = false;
	/**
	 * Chosen once when the class loads. jconn2=true selects the jdbc2 driver class name, and any
	 * other value or no value selects the older one.
	 */
	static String Syb_driver = ((null != MainThread.testprops.getProperty("jconn2")) &&
					(MainThread.testprops.getProperty("jconn2").equals("true")) ?
					"com.sybase.jdbc2.jdbc.SybDriver" :
					"com.sybase.jdbc.SybDriver");

	/**
	 * Variables that determine RDBMS Policy and behavior
	 **/
	private static int currentDatabaseType = 0;
	private String url;
	private String dbDriver;

	private Tracer tracer;
	private boolean connectionExistsFlag = false;
	private static boolean firsttime = true;

	/**
	 * User Info related variables
	 **/
	public String dbUser = "MW_DBA";
	public String dbPassword = "<DB_PASSWORD>";

	private DBPolicy currentDbPolicy = null;
	private CheckPoint checkPoint = null;

	/**
	 * Prepared Statements
	 **/
	PreparedStatement psmnt_checkDirectory = null;
	PreparedStatement psmnt_delInsProduct = null;
	/**
	 * Stays -1 until initPrepareStatements looks up the directory id for a null name.
	 */
	long nullDirectoryId$ = -1;
	String sql_addInstalledProduct = null;
	String sql_delInstalledProduct = null;

	private boolean doStorerInitPrepare = false;
	PreparedStatement ostypeEnum_psmnt = null;
	PreparedStatement ostypeMaxEnum_psmnt = null;
	PreparedStatement familytypeEnum_psmnt = null;
	PreparedStatement familytypeMaxEnum_psmnt = null;
	PreparedStatement ucsName_SysID_psmnt = null;
	PreparedStatement getAccessPoint_psmnt = null;
	PreparedStatement getDNSAccessPoint_psmnt = null;
	PreparedStatement cusName_present_psmnt = null;
	/**
	 * Trace flag taken from the test properties
	 **/
	public final boolean TRACE =	MainThread.testprops.get("trace") != null &&
						MainThread.testprops.get("trace").equals("true");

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
		// currentDatabaseType is static, so building any DatabaseOperator switches the database
		// type for every instance in the process, including the SQL chosen in
		// initPrepareStatements.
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
		// For database type 2, adds ";SelectMethod=Cursor" unless the URL already has it in any
		// letter case. For example, "...;selectmethod=cursor" is left as it is.
		if((currentDatabaseType == 2) && ( url.toLowerCase().indexOf(";selectmethod=cursor") == -1)){
			url += ";SelectMethod=Cursor";
		}
		dbUser = currentDbPolicy.user;
		dbPassword = currentDbPolicy.password;
		dbDriver = currentDbPolicy.driver;
		if(currentDatabaseType == 0)
		{
			 // For database type 0 only, the test properties can override the policy. jconn2=true
			 // selects Syb_driver, and a "url" property replaces the policy URL.
			 if (MainThread.testprops.getProperty("jconn2") != null &&
					 MainThread.testprops.getProperty("jconn2").equals("true"))
                                        dbDriver = Syb_driver;	
                         if (MainThread.testprops.getProperty("url") != null)
                                        url = MainThread.testprops.getProperty("url");
		}

		// The password is never written to the trace, only asterisks.
		tracePrint("Storer:  Connecting using DBLocationPolicy with dbUser="+dbUser+" dbPassword=****"+ " Driver="+dbDriver);
		tracePrint("url: "+url);
		try {
			// Loads the driver class so DriverManager can find it. If it is missing, error 102
			// goes to the status log and no connection is attempted.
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
	 * Reports false when isClosed itself throws. Only a closed connection is traced.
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
	 * Prefers the registered driver whose toString starts with the dbDriver class name. It falls
	 * back to DriverManager when none matches.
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
		
	public void createConnection() throws DatabaseException
	{
		Properties properties = new Properties();
		boolean connectedFirstTime = true;
		
		// Retries until a connection is made, waiting 10 seconds between attempts. The loop ends
		// by throwing only when the service is stopping, on "socket operation on non-socket", on
		// SQLState JZ00L, or on a DatabaseException that checkSQLState does not treat as a lost
		// connection.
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

				   // The same Properties object is reused on each retry, and put replaces the
				   // previous values.
				   properties.put("user", dbUser);
				    properties.put("password", dbPassword);
					properties.put("CHARSET", "utf8");

						System.out.println(url);
                                                conn = DriverManager.getConnection(url,properties);
				
				// Auto-commit is off, so nothing written through this connection is kept until a
				// caller commits.
				conn.setAutoCommit(false);
				// Prepared statements belong to one connection, so they are prepared again on
				// every new connection when doStorerInitPrepare is set.
				if (doStorerInitPrepare){
					try {
						initPrepareStatements ();
						prepareLeafQueryStatements();

					} catch (DatabaseException dbex){
						tracePrint("Init prepare is failing " + dbex.getMessage());
						// A lost connection during prepare goes straight back to the top of the
						// loop. This skips the 10-second wait and leaves connectedFirstTime
						// unchanged.
						if (checkSQLState(dbex)) continue;
						throw dbex;
					}
				}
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
				// Cleared after the first successful connection of any instance, because the field
				// is static.
				firsttime = false;
				break;
			} 
			catch(SQLException sqlConnectEx){
                if(debugFlag)
                  sqlConnectEx.printStackTrace();

                // Called for its side effect of clearing connectionExistsFlag. The return value is
                // not used here.
                checkSQLState(sqlConnectEx);

				// This failure is not retried, even though checkSQLState counts it as a lost
				// connection.
				if (sqlConnectEx.getMessage().toLowerCase().indexOf("socket operation on non-socket")!=-1) {
					throw new DatabaseException(sqlConnectEx.getMessage());
				}

				errorFlag = true;
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "SQLException Connection failure "+sqlConnectEx.getMessage(), sqlConnectEx);
				//Add appropriate error codes to server status log
				try{
                                	// Codes 104 and 105 go to the status log only on the first
                                	// attempt, so a long outage does not add them again on every
                                	// retry.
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
				// JZ00L stops the retries, because trying the same user and password again cannot
				// succeed. The chained exception's state is traced as an invalid user or password.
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

				// Only failures that mean the connection is gone are retried. Any other
				// DatabaseException reaches the caller.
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
				Thread.sleep(10000);
			}
			catch(InterruptedException ex){

			}
			// After the first failed pass, later attempts print "Reconnect" and no longer add
			// status codes 104 and 105.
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
				// The named-parameter syntax differs by database type: "=" for type 0, "=>" for
				// type 1 and "@name=" for type 2. The positional first parameter comes before the
				// named ones in all three.
				sql_addInstalledProduct = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=?,p$Product=?)}";
				// Deletes a single row, the lowest id$ for the computer system and product pair,
				// so duplicate pairs are removed one per call.
				sql_delInstalledProduct = "DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
			} else if (currentDatabaseType == 1) {
				sql_addInstalledProduct = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=>?,p$Product=>?)}";
				sql_delInstalledProduct = "DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
			} else if (currentDatabaseType == 2) {
				sql_addInstalledProduct = "{Call zenworks.c$InstalledProduct(?,@p$ComputerSystem=?,@p$Product=?)}";
				sql_delInstalledProduct = "DELETE from Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computersystem=? and product=?)";
			}


			prod_psmnt = conn.prepareStatement("select d.id$ from cim.product d,zenworks.installeddirectory a where d.Name = ? and d.Vendor = ? and d.Version = ?  and d.IdentifyingNumber = ? and a.product=d.id$ and a.directory=?");
			csmnt_InstalledProduct = conn.prepareCall(sql_addInstalledProduct);
			psmnt_checkDirectory =conn.prepareStatement("select /*+ FIRST_ROWS INDEX (d i$MANSYSELEMENT$NAME) CACHE(d) */ d.id$ from cim.directory d where d.name=?");

			psmnt_delInsProduct = conn.prepareStatement(sql_delInstalledProduct);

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
	 * Each statement in this first group is closed in its own try, so one failure does not stop
	 * the others.
	 */
	public void closePrepareStatements(){
		try{closeStatement(prod_psmnt,"Product prepare statement");}catch(DatabaseException ex){}
		try{closeStatement(csmnt_InstalledProduct,"C$InstalledProduct prepare statement");}catch(DatabaseException ex){}
		try{closeStatement(psmnt_checkDirectory,"Check Directory prepare statement");}catch(DatabaseException ex){}
		try{closeStatement(psmnt_delInsProduct,"D$InstalledProduct prepare statement");}catch(DatabaseException ex){}
		try{InstalledProduct.closePreparedStatements();}catch(DatabaseException ex){}
		try{InstalledFile.closePreparedStatements();}catch(DatabaseException ex){}

		// These share one try, so an SQLException from one close skips the closes that follow it.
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
		// Returns the status from the housekeeping table. It returns 104 when an SQLException
		// means the connection was lost, and -998 for any other failure.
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
	 * Treats any SQLState containing JZ006 as a timeout. A null state gives false.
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

		private void connectEx(Statement stmnt,String spr,SQLException ex) throws DatabaseException {
			tracePrint("Exception:"+spr+""+ex+" SQLState="+ex.getSQLState()+" sqlerrorcode+"+ex.getErrorCode());
			// Sets connectionExistsFlag to the opposite of the loss check, so a failure that is
			// not a loss marks the connection as existing. It always throws, keeping the SQLState
			// and error code.
			connectionExistsFlag = !(checkSQLState(ex));
			throw new DatabaseException(ex.getMessage(),ex.getSQLState(),ex.getErrorCode());
	}

	/**
	 * Waits 100 ms before the caller retries. An interruption cuts the wait short and is otherwise
	 * ignored.
	 */
	private void reTryMsg(String spr,SQLException ex) {
	  tracePrint("Action failed retrying again-> "+ spr + "\n" +ex);
	  try {
	    Thread.sleep(100);
	  } catch (Exception e) {
	    
	  }
	}
}
