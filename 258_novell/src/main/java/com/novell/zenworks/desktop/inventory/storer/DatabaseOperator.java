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

/** Provides an interface to the database
 */
public class DatabaseOperator
{
	Hashtable mapTable = null;
	Hashtable assTable = null;

	private static final String SQLSTATE_CLOSED = "JZ0C0";
	private static final String SQLSTATE_WRITE = "JZ006";
	private static final String SQLSTATE_INVALID_PASS_OR_USER = "JZ00L";
	private static final long DATABASE_WAIT_INTERVAL = 10*1000; // 10 seconds
	private static final long DB_CONNECT_FAILURE_MESSAGE_WAIT_INTERVAL = 45*1000; // 45 seconds
	private Connection conn; //Connection with the database
	private boolean errorFlag, debugFlag;

	public static final String DEAD_LOCKED = "deadlock detected";
	public static final String SOCK_ON_NON_SOCK = "socket operation on non-socket";

	public static final String COLON = ":";
	public static final String JCONNECT_VERSION = "JCONNECT_VERSION=4";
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
	 * This is not a compile-time constant; it takes whichever driver the static block chose. When
	 * jconn2 is anything but "true", it is the com.sybase.jdbc driver.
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
	private StringBuffer midStringBuf = new StringBuffer();
	private StringBuffer sb = new StringBuffer();	

	private String IntiProcPart1_orac = "{ call ";
	private String IntiProcPart1_syb = "{ call ";
	private String IntiProcPart2 = "(?) }";

	private String IntiProcPart1_mssql = "{call ";
	private String IntiProcPart2_mssql = "(?)}";

	private String UpdateProcPart1 = "update ";
	private String UpdateProcPart2 = " set ";
	private String UpdateProcPart3 = " = ?,";
	private String UpdateProcPart4 = " = ?";
	private String UpdateProcPart5 = " where id$ = ";
	
	// used for tracing
	private Tracer tracer;
	
	private String prtStr;

	private boolean connectionExistsFlag = false;

	private static boolean firsttime = true;


	public ResultSet gResultSet;
	public int gRowsUpdated;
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

	public static int TRIES = 10;

	private long current_ucsid$ = -1;
	private boolean forMigration = false;
	public String dbUser = "MW_DBA";
	public String dbPassword = "DB_PASSWORD_PLACEHOLDER";

	private DBPolicy currentDbPolicy = null;

	/** To check if the service is stopped or not**/
	private CheckPoint checkPoint = null;

	CallableStatement prod_csmnt = null;
	CallableStatement insprod_csmnt = null;
	PreparedStatement insprod_psmnt =null;
	PreparedStatement psmnt_checkDirectory = null;
	PreparedStatement psmnt_delInsProduct = null;
	long nullDirectoryId$ = -1;
	final String SYBASE_C$INSTALLEDPRODUCT = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=?,p$Product=?)}";
	final String ORACLE_C$INSTALLEDPRODUCT = "{Call zenworks.c$InstalledProduct(?,p$ComputerSystem=>?,p$Product=>?)}";
	final String MS_SQL_C$INSTALLEDPRODUCT = "{Call zenworks.c$InstalledProduct(?,@p$ComputerSystem=?,@p$Product=?)}";
						
	final String SYBASE_D$INSTALLEDPRODUCT = 
			"DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
	final String ORACLE_D$INSTALLEDPRODUCT =
			"DELETE FROM Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computerSystem=? and product=?)";
	final String MS_SQL_D$INSTALLEDPRODUCT = 
			"DELETE from Zenworks.InstalledProduct where id$=(select min(id$) from zenworks.installedproduct where computersystem=? and product=?)";
	String sql_addInstalledProduct = null;
	String sql_delInstalledProduct = null;
	private boolean doStorerInitPrepare = false;
	Statement prod_stmt = null;
	public static final String SINGLE_QUOTE ="'";
	Statement findProdStmt;

	private StringBuffer tempBuff = new StringBuffer();
	
	long start_insdir_id=0;
	public int howMany100Skips=0;

	Vector lep_Vector = new Vector();
	Vector ip_Vector = new Vector();
	Vector ipx_Vector = new Vector();
	Vector dns_Vector = new Vector();
	
	int LEP_CLASS_$ = -1;
	int IP_CLASS_$ = -1;
	int IPX_CLASS_$ = -1;
	int DNS_CLASS_$ = -1;	
		
	PreparedStatement ostypeEnum_psmnt = null;
	PreparedStatement ostypeMaxEnum_psmnt = null;
	PreparedStatement familytypeEnum_psmnt = null;
	PreparedStatement familytypeMaxEnum_psmnt = null;
		
	PreparedStatement ucsName_SysID_psmnt = null;
	PreparedStatement getAccessPoint_psmnt = null;	
	PreparedStatement getDNSAccessPoint_psmnt =null;
	PreparedStatement cusName_present_psmnt = null;

	Hashtable ClassSectionTable = new Hashtable();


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

				// Maps the lower-cased class name back to its mapTable key. Two class names
				// differing only in case keep only the last key enumerated.
				ClassSectionTable.put(ci.getClassName().toLowerCase(),key);

				if (ci.getLeafOracleQuery() != null)
				{
					// Each statement is prepared on the current conn, so this must run again after
					// the connection is replaced.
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
			// Cleared once before the loop, not per type, so statements registered earlier in this
			// pass are kept.
			AssociationType.clearStatementTable();
			Enumeration elements = assTable.elements();
			while ((elements.hasMoreElements()))
			{
				assType = (AssociationType) elements.nextElement();
				// A false return only skips the trace line. The association stays in assTable and
				// is still closed by closeLeafQueryStatements.
				if (assType.prepareStatements(conn, this.getDatabaseType()))
				{
					tracePrint("Prepared statement for " + assType.toString());
				}
			}
		} //end of association_table
	}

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
				// Called for every association type, including those whose prepareStatements
				// returned false.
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
        
        // With no CheckPoint set, the service is never treated as stopped.
        if(checkPoint == null){
            return false;
        }
        
        boolean isAlive=checkPoint.check();
        
        if(isAlive == false){
         	return true;   
        }
        
        return false;
    }

	public long getNullId$(String mw_moduleName)
						throws DatabaseException
	{
		long id$= -1;

		String nullQuery =  
				"select mw_dba.makeid(id,0) from mw_dba.t$class where upper(classname)=?";
		PreparedStatement ps=null;
		try{
		    ps=conn.prepareStatement(nullQuery);
    		// Names not starting with "mw_" have every '_' turned into '.', then all names are
    		// upper-cased. For example, "zenworks_product" becomes "ZENWORKS.PRODUCT", while
    		// "mw_x_y" becomes "MW_X_Y". A null name throws NullPointerException.
    		if(!mw_moduleName.startsWith("mw_")){
    		    mw_moduleName=mw_moduleName.replace('_','.');
    		}
    		ps.setString(1,mw_moduleName.toUpperCase());
			reTryExecute(ps,nullQuery,TRIES,SELECT_ACT);
			// rs belongs to ps, so it must be read before the finally block closes ps.
			ResultSet rs=gResultSet;
			// With no matching class row, -1 is returned.
			if (rs.next())
			{
				id$ = rs.getLong(1);
			}        
		}catch(SQLException se){
			connectEx(ps,"Could not find zeroId ",se);
		}finally{
			closeStatement(ps,"Statement closed..");
		}
		return id$;
	}

	/**
	 * These are read once per instance when it is built. Later changes to testprops do not affect
	 * them.
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace") != null && MainThread.testprops.get("trace").equals("true"));
	public final boolean SHOW_DELAPI_TIMES = (MainThread.testprops.get("showdelapitimes") != null
			&& MainThread.testprops.get("showdelapitimes").equals("true"));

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


	private void debug(String mesg)
	{
		if (debugFlag)
		{
			System.out.println(mesg);
		}
	}

	public void initUrlAndDriver(boolean isOracle,String hostName) throws DatabaseException{
		// true maps to 1 (Oracle) and false to 0 (Sybase), so this overload never selects SQL
		// Server. currentDatabaseType is static, so every instance sees the last value set.
		currentDatabaseType = (isOracle==true)?1:0;
		initUrlAndDriver(currentDatabaseType,hostName,ORACLE_URL_SID);
	}
    
    public void initUrlAndDriver(boolean isOracle,String hostName,String sid) throws DatabaseException{
        currentDatabaseType = (isOracle==true)?1:0;
        initUrlAndDriver(currentDatabaseType,hostName,sid);
    }

	public void initUrlAndDriver(int databaseType,String hostName,String sid) throws DatabaseException{
		
		StringBuffer buf=midStringBuf;
		// midStringBuf is shared by every initUrlAndDriver overload; without this reset a second
		// call would append to the previous URL.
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
	        // Loading the class registers the JDBC driver with DriverManager before
	        // createConnection uses url.
	        Class.forName(dbDriver);
	    }
	    catch(ClassNotFoundException cnf){
                // A failure while logging status error 102 is only traced, so the
                // DatabaseException below is still thrown.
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

	public void initUrlAndDriver(int databaseType,String hostName,int portNumber,String sid) throws DatabaseException{
		
		StringBuffer buf=midStringBuf;
		buf.setLength(0);
	    try{
	        switch(databaseType){
	            case 0:
	                buf.append(SYBASE_URL_1);
	                buf.append(hostName);
	                // Same layout as the fixed-port overload, with portNumber replacing 2638 for
	                // Sybase and 1521 for Oracle. SQL Server still uses 1433 and ignores both
	                // portNumber and sid.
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
			// Appended verbatim after "JCONNECT_VERSION=4", so the caller's text must start with
			// its own "&" separator.
			buf.append(modifyURLForParam);//extra URL parameters supplied by the caller
	                url=buf.toString();
	                dbDriver=SYBASE_DB_DRIVER;
	                break;
	            case 1:
	                buf.append(ORACLE_URL_1);
	                buf.append(hostName);
	                buf.append(COLON+portNumber+":");
	                buf.append(sid);
			// Appended directly after the sid, so the caller's text must carry whatever separator
			// the Oracle URL needs.
			buf.append(modifyURLForParam);
	                url=buf.toString();
	                dbDriver=ORACLE_DB_DRIVER;
	                break;
				case 2:
					buf.append(MS_SQL_URL_1);
					buf.append(hostName);
					buf.append(MS_SQL_URL_2);
					// MS_SQL_URL_2 already contains ";SelectMethod=Cursor", so this test is false
					// and caller parameters are not appended for SQL Server. Changing MS_SQL_URL_2
					// changes that.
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
	
	public DatabaseOperator(String hostName,boolean debugFlag) throws DatabaseException
	{
		this(hostName,null,debugFlag);
	}

	public DatabaseOperator(String hostName,Tracer tracer,boolean debugFlag)throws DatabaseException{
		// tracer is still unassigned here, so this message is printed only if a tracer was set
		// earlier.
		tracePrint("THIS CONSTRUCTOR IS USED ONLY FOR SYBASE");
		this.debugFlag=debugFlag;
		this.tracer=tracer;

		// This constructor always uses Sybase on port 2638 with an empty ServiceName. It does not
		// change currentDatabaseType.
		initUrlAndDriver(0,hostName,"");
		createConnection();
	}

	public DatabaseOperator(int databaseType, String sid,String hostName,String dbUser,String dbPassword,
							Tracer tracer,boolean debugFlag) throws DatabaseException{
		// currentDatabaseType is static. Constructing any DatabaseOperator switches
		// getDatabaseType() for all existing instances as well.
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
	 * url and dbDriver are used as given. This constructor does not call Class.forName, so the
	 * driver must already be registered.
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
}
