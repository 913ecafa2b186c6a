/*
 * Checks whether the database described by a ZenDatabaseObject meets the minimum versions
 * configured in the DatabaseProperties resource bundle. checkVersion registers the JDBC driver if
 * needed, connects, and runs a type-specific version query, plus an operating system query for
 * Sybase. It then hands those strings to checkValidity. checkValidity splits them into base
 * version, ebf number and OS name with the getCurrent helpers, then compares them against bundle
 * values with the two comparison methods. The databaseType field is set by checkVersion and read
 * by checkValidity and getTokens, so those helpers depend on checkVersion having run on the same
 * instance.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class DatabaseConnectivity implements ZENWorksInventoryConstants
{
	private String sybase_product_version_query = "Select xp_msver(\'ProductVersion\') from dummy";
	private String sybase_operatingsystem_query = "Select xp_msver(\'FileDescription\') from dummy";

	// Version queries for Oracle and MSSQL; neither of them has an operating system query.
	private String oracle_product_version_query = "select version from v$instance";
	private String oracle_operatingsystem_query = null;
	private String mssql_product_version_query = "{call master..xp_msver(?)}";
	private String mssql_operatingsystem_query = null;
	
	private static Tracer tracer = Tracer.getTracer("Z_Server_Config", "ZENInv - Server Config",Tracer.BACKGROUND);
	
	// 0 = sybase, 1 = oracle, anything else = mssql
	int databaseType = 0;
	
	/**
	 * Returns true only when the server's version meets the configured minimum. Driver, URL and
	 * connection problems throw ZENDatabaseConnectivityException, while query failures throw
	 * SQLException.
	 */
	public boolean checkVersion(ZenDatabaseObject db_object1)throws ZENDatabaseConnectivityException, SQLException
	{
		String user = null;
		String password = null;
		Connection c = null;
		Properties db_properties = new Properties();
		user = db_object1.getJDBCUser();
		password = new String(db_object1.getJDBCPassword());
		
		// If either credential is missing, fixed default credentials are used instead.
		if(user == null || password == null)
		{
			user = "MW_DBA";
			password = "<password>";
		}
		
		db_properties.put("user", user);
		db_properties.put("password", password);
		db_properties.put("CHARSET", "utf8");
		
		String product_version_query = null;
		String operatingsystem_query = null;
		boolean connected = false;
		try
		{
					String driver = db_object1.getJDBCDriver();
					if(driver == null)
						throw new ZENDatabaseConnectivityException("JDBC Driver Null");
					Class d = Class.forName(driver);
					// Registers a driver instance before connecting unless one of this class is already registered.
					if(!isDriverRegistered(d))
						DriverManager.registerDriver((Driver)d.newInstance());
					
					// The type is stored in the field rather than a local because checkValidity
					// and getTokens read it later.
					databaseType = db_object1.getDatabaseType();
					String dbaddress = db_object1.getDatabaseURL();
					if(dbaddress == null)
						throw new ZENDatabaseConnectivityException("DB URL is null");
					
					// Any type other than 0 or 1 takes the MSSQL queries, whose OS query is null.
					if(databaseType == 0) // sybase
					{
						product_version_query = sybase_product_version_query;
						operatingsystem_query = sybase_operatingsystem_query;
					}
					else if(databaseType == 1) // oracle
					{
						product_version_query = oracle_product_version_query;
						operatingsystem_query = oracle_operatingsystem_query ;//'cos oracle has no os query
					}
					else // mssql 
					{
						product_version_query = mssql_product_version_query;
						operatingsystem_query = mssql_operatingsystem_query;
					}
					
					tracer.out(ServerConstants.DEVELOPER,"checkVersion: DB URL: "+dbaddress);
					// A failed connection is only traced here; it is turned into a
					// ZENDatabaseConnectivityException just below, so callers do not see this
					// SQLException directly.
					try
					{
					    c = DriverManager.getConnection(dbaddress,db_properties);
					    connected = true;
					}
					catch(SQLException e)
					{
						tracer.out(ServerConstants.DEVELOPER,"exception", e);
						connected = false;
					}

						if(! connected )
							throw new ZENDatabaseConnectivityException("NOT CONNECTED");

		}
		catch(ClassNotFoundException e)
		{
			tracer.out(ServerConstants.DEVELOPER,"", e);
			throw new ZENDatabaseConnectivityException("Error connecting to the db: ClassNotFoundException");
		}
		catch(IllegalAccessException e)
		{
			tracer.out(ServerConstants.DEVELOPER,"", e);
			throw new ZENDatabaseConnectivityException("Error connecting to the db: IllegalAccesException");
		}
		
		catch(InstantiationException e)
		{
					tracer.out(ServerConstants.DEVELOPER,"", e);
					throw new ZENDatabaseConnectivityException("Error connecting to the db: InstantiationException");
		}
		String productversion = null;
		boolean verifiedVersion = false;
		ResultSet r = null;
		PreparedStatement product_version_ps = null;
		Statement operatingsystem_s = null;
		try
		{
			// Sybase and Oracle run the query directly; the MSSQL query is a prepared call
			// that takes the property name as its parameter.
			if(databaseType == 0 || databaseType == 1)
			{
				Statement st = c.createStatement();
				r = st.executeQuery(product_version_query);
			}
			else
			{
				product_version_ps = c.prepareStatement(product_version_query);
				product_version_ps.setString(1,"ProductVersion");
				r = product_version_ps.executeQuery();
			}
			
			tracer.out(ServerConstants.DEVELOPER, "Query: "+product_version_query);
			if(r.next())
			{
				tracer.out(ServerConstants.DEVELOPER,"Getting the database version...");
				// For type 2 the version is read from the fourth column of the procedure's result
				// row; every other type reads the first column.
				if(databaseType == 2)
				    productversion = r.getString(4);
				else
					productversion = r.getString(1);
				    
				tracer.out(ServerConstants.DEVELOPER,"productversion is " + productversion);
				// Only the Sybase OS query is non-null. Without it, checkValidity receives a null
				// OS, which only its Oracle and MSSQL branches can handle because they never read
				// it.
				if(operatingsystem_query != null)
				{
					operatingsystem_s = c.createStatement();
					ResultSet os_r = operatingsystem_s.executeQuery(operatingsystem_query);
						if(os_r.next())
						{
							tracer.out(ServerConstants.DEVELOPER,"getting the operating system ");
							String os = os_r.getString(1);
							verifiedVersion = checkValidity(productversion,os);
						}
						else
						{
							operatingsystem_s.close();
							throw new ZENDatabaseConnectivityException("Unable to get operating system for database");
						}
				}
				else
				{
					verifiedVersion = checkValidity(productversion,null);
				}
			}
			else
				throw new ZENDatabaseConnectivityException("Unable to get product version from database");

		}
		finally
		{
			// Closing c here releases the connection even when a check above threw.
			if(r != null)
				r.close();
			if(c != null)
				c.close();
			
		}
		tracer.out(ServerConstants.DEVELOPER," returning value from checkversion " +verifiedVersion);
		return verifiedVersion;
	}
	
	
	/**
	 * Loads DatabaseProperties and compares the version against that database type's minimum;
	 * types other than 0, 1 and 2 always yield false. For Sybase, the last word of the OS
	 * description is lowercased and looked up as a substring of the windows, netware and unix
	 * lists, in that order, and the first match decides. A version passes if its base version
	 * meets the minimum or, failing that, if its ebf number does.
	 */
	private boolean checkValidity(String version,String os)
	{
		boolean bValidVersion = false;
		
			ResourceBundle rb = null;
			
			// getBundle sits outside the try, so a missing bundle propagates as
			// MissingResourceException instead of returning false.
			rb = ResourceBundle.getBundle("DatabaseProperties");
			try
			{
				if(databaseType == 0)
				{
						String os_tmp = getCurrentOS(os).toLowerCase();
						String baseversion_tmp = getCurrentBaseVersion(version);
						String ebfversion_tmp = getCurrentEbfVersion(version);
						
						if(rb.getString("windowsOperatingSystem_sybase").toLowerCase().indexOf(os_tmp)>=0)
						{
							if(isGreaterThanOrEqualToProduct(baseversion_tmp,rb.getString("windowsBaseVersion_sybase") )) 
							{
								bValidVersion = true;
							} 
							else if(isGreateThanOrEqualToEbf(ebfversion_tmp,rb.getString("windowsEbfVersion_sybase")))
							{
								tracer.out(ServerConstants.DEVELOPER,"iam  going to return true");
								bValidVersion = true;
							}
						}
						else if(rb.getString("netwareOperatingSystem_sybase").toLowerCase().indexOf(os_tmp) >= 0)
						{
							if(isGreaterThanOrEqualToProduct(baseversion_tmp,rb.getString("netwareBaseVersion_sybase") )) 
							{
									bValidVersion = true;
							}
							else if(isGreateThanOrEqualToEbf(ebfversion_tmp,rb.getString("netwareEbfVersion_sybase")))
							{
							
								tracer.out(ServerConstants.DEVELOPER,"iam going to return true based on ebf");
								bValidVersion = true;
							}
							
						}
						else if(rb.getString("unixOperatingSystem_sybase").toLowerCase().indexOf(os_tmp) >= 0)
						{
							if(isGreaterThanOrEqualToProduct(baseversion_tmp,rb.getString("unixBaseVersion_sybase") )) 
							{
							
								bValidVersion = true;
							}
							else if(isGreateThanOrEqualToEbf(ebfversion_tmp,rb.getString("unixEbfVersion_sybase")))
							{
								
								tracer.out(ServerConstants.DEVELOPER,"iam going to return true based on ebf");
								bValidVersion = true;
							}
						}
						//sybase part ends 	
				}
			
			}
			catch(MissingResourceException mre)
			{
				// Only a missing key in the Sybase branch lands here and returns false; the Oracle
				// and MSSQL lookups below are outside this try.
				tracer.out(ServerConstants.SUPPORT,"did not find the databaseproperties file");
				
				return bValidVersion;
			}
			// Oracle and MSSQL compare only the base version, with no ebf fallback.
			if(databaseType == 1)
			{
				String baseversion_tmp = getCurrentBaseVersion(version);
				tracer.out(ServerConstants.DEVELOPER,"oracle base version got from database" + baseversion_tmp);
				if(isGreaterThanOrEqualToProduct(baseversion_tmp,rb.getString("BaseVersion_oracle") )) 
				{
					bValidVersion = true;
				} 
			}
			else if(databaseType == 2)
			{	
				String baseversion_tmp = getCurrentBaseVersion(version);
				tracer.out(ServerConstants.DEVELOPER,"mssql base version got from database is "+ baseversion_tmp);
				if(isGreaterThanOrEqualToProduct(baseversion_tmp,rb.getString("BaseVersion_mssql")))
				{
					bValidVersion = true;
				}
			}
	tracer.out(ServerConstants.DEVELOPER,"returning val "+ bValidVersion);
	return bValidVersion;		
	}

	/**
	 * Returns the last space-separated word, so "Foo Bar NT" gives "NT"; a string with no words
	 * gives null.
	 */
	private String getCurrentOS(String os)
	{
		String currentos = null;
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentos");
		StringTokenizer oss = new StringTokenizer(os," ");
		while(oss.hasMoreTokens())
			currentos = oss.nextToken();
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentos"+ currentos);
		return currentos;
	}

	/**
	 * Returns the first space-separated word, so "9.0.2 (2527)" gives "9.0.2".
	 */
	private String getCurrentBaseVersion(String pv)
	{
		String currentbv = null;
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentbaseversion");
		StringTokenizer pvs = new StringTokenizer(pv," ");
		if(pvs.hasMoreTokens())
			currentbv = pvs.nextToken();
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentbaseversion"+ currentbv + "end");
		return currentbv;
	}

	/**
	 * Takes the text after the last "(" and cuts it at the first ")". For example, "9.0.2 (2527)"
	 * gives "2527)" and then "2527"; without any "(" the whole string goes on to the second step.
	 */
	private String getCurrentEbfVersion(String ebfv)
	{
		String currentebfv = null;
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentebfeversion");
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentebfeversion" + ebfv);
		StringTokenizer brakpv = new StringTokenizer(ebfv,"(");
		while(brakpv.hasMoreTokens())
		{
			// the last token after "(" holds the ebf followed by ")"
			currentebfv = brakpv.nextToken();
			tracer.out(ServerConstants.DEVELOPER,"in getcurrentebfeversion" + currentebfv);
		}
		StringTokenizer ebf = new StringTokenizer(currentebfv,")");
		if(ebf.hasMoreTokens())
		{
			currentebfv = ebf.nextToken();
		}
		tracer.out(ServerConstants.DEVELOPER,"in getcurrentebfversion"+ currentebfv);
		return currentebfv;
	}

	/**
	 * Compares dotted versions part by part and returns true when the current version is equal or
	 * higher. token_check counts the equal leading parts; if all of them match the result stays
	 * true, otherwise the first differing part decides. For example, 9.0.2 against 9.0.1 has two
	 * equal parts and then 2 ≥ 1, giving true, while 8.0.3 against 9.0.0 stops at 8 < 9, giving
	 * false.
	 */
	private boolean isGreaterThanOrEqualToProduct(String currentbv,String productbv)
	{
		boolean isgreaterthanorequalto = true;
		tracer.out(ServerConstants.DEVELOPER,"In the greaterthanorequaltoproduct");
		int current[] = getTokens(currentbv);
		int required[] = getTokens(productbv);
		int token_check = 0;
		int i = 0;
		// skip the leading parts that are equal, then compare the first differing part
		for(i = 0; i < required.length;i++)
		{
			// Both arrays come from getTokens under the same databaseType, so they have equal
			// length and current[i] stays in bounds.
			if(current[i] == required[i])
			{
				token_check++;
			}
			else 
				break;
			
		}
		if(token_check < required.length)
		{
			if(current[token_check] < required[token_check])
			{
				isgreaterthanorequalto = false;
			}
		}
		
		return isgreaterthanorequalto;
		
	}
	
	private int [] getTokens(String version)
	{
		StringTokenizer st = new StringTokenizer(version,".");
		int size = 3;
		if(databaseType == 1)
			size = 5;
		
		int length[] =new int[size];
		int i = 0;
		int int_value = 0;
		
		while(st.hasMoreTokens() && i < size)
		{
			try
			{
			    int_value = new Integer(st.nextToken()).intValue();
			    tracer.out(ServerConstants.DEVELOPER," the int value is "+ int_value);
			}
			catch(NumberFormatException e)
			{
				tracer.out(ServerConstants.DEVELOPER," got a ne exception");
				int_value = 0;
			}
			length[i] = int_value;
			i++;
			
		}
		return length;
		
	}

	/**
	 * True unless the required ebf exceeds the current one, so 2527 against 2500 gives true. A
	 * non-numeric or null value on either side raises NumberFormatException and gives false.
	 */
	private boolean isGreateThanOrEqualToEbf(String cv, String ov)
	{
		
		try
		{
			int current_ebfversion = new Integer(cv).intValue();
			tracer.out(ServerConstants.DEVELOPER," the int value is current ebf value"+ current_ebfversion);
			int product_ebfversion = new Integer(ov).intValue();
			tracer.out(ServerConstants.DEVELOPER," the int value is sybase ebf value"+ product_ebfversion);
			if(product_ebfversion > current_ebfversion)
				return false;
			else 
				return true;
		}
		catch(NumberFormatException e)
		{
			tracer.out(ServerConstants.DEVELOPER," got a ne exception @ " );
			return false;
		}
		
	}
	
	/**
	 * Detects an existing registration by testing whether any driver listed by DriverManager is an
	 * instance of d, so a registered subclass instance also counts.
	 */
	private static boolean isDriverRegistered(Class d)
	{
		Enumeration drivers = DriverManager.getDrivers();
		while(drivers.hasMoreElements())
		{
			if(d.isInstance(drivers.nextElement()))
				return true;
		}
		return false;
	}

	/**
	 * Command-line check taking user, password, driver class, database type and URL, in that
	 * order. The password string is turned into ISO8859-1 bytes. The outcome shows only in the
	 * trace output, because checkVersion's return value is ignored.
	 */
	public static void main(String args[])
	{
		if(args.length < 5)
		{
			System.out.println("Usage: java DatabaseConnectivity <user> <password> <driver> <dbType> <dbURL>");
			return;
		}
		
		try
		{
			byte [] password = args[1].getBytes("ISO8859-1");
			int dbType = Integer.parseInt(args[3]);
			ZenDatabaseObject db = new ZenDatabaseObject(args[0], password, args[2], dbType, args[4]);
			DatabaseConnectivity dc = new DatabaseConnectivity();
			dc.checkVersion(db);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
