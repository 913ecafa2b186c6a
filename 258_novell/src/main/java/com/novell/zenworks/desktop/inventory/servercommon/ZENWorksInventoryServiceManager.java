/*
 * Starts the inventory service by reading settings and then handing off to the service loader. It
 * reads a directory settings file and a config file, named by the "DirectoryProp" and "ConfigFile"
 * system properties, into two static tables and copies the chosen values into the live system
 * properties. In LDAP mode it may fall back to NDAP. Binding a local port works as a
 * single-instance guard. It then reads the service object's role and host server from the
 * directory, maps the role to a properties file name, and calls ServiceLoader.main. Every step
 * depends on the one before it, so the order of calls in main must be kept.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.utility.servicemanager.ServiceLoader;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.DebugInfo;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.InventoryServiceErrorLogger;
import com.novell.zenworks.desktop.inventory.common.InventoryServiceTypes;
import com.novell.zenworks.desktop.inventory.common.NDSSchemaConstants;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.AuthenticationConstants;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class ZENWorksInventoryServiceManager implements InventoryServiceTypes,
		NDSSchemaConstants, ServiceManagerErrorConstants,
		ZENStatusConstantsIfc, ZENWorksInventoryConstants,
		AuthenticationConstants
{
	/**
	 * Status message bundle loaded by loadResourceBundle; main looks up its messages with numeric
	 * string keys such as "629".
	 */
	private static ResourceBundle _resources;
	private static Tracer _t = Tracer.getTracer("Z_ServiceLoader",
			"ZENInv - Service Loader", Tracer.BACKGROUND);
	/**
	 * Raw key/value pairs from the file named by the "ConfigFile" system property; filled by
	 * readConfigProperties.
	 */
	private static Hashtable _configProps;
	/**
	 * Raw key/value pairs from the file named by the "DirectoryProp" system property; filled by
	 * readDirectoryPropertiesFile.
	 */
	private static Hashtable _directoryProps;
	private static ServerCommonStatusLogger _server_log;
	/**
	 * Port used for the single-instance check when the config file has no SingletonPort entry.
	 */
	private static int _defaultsingletonPort = 65433;

	private static final String FALSE = "false";

	static
	{
		_configProps = new Hashtable();
		_directoryProps = new Hashtable();
	}

	/**
	 * Returns true only when the whole file was read. Any exception is traced and gives false,
	 * including a missing "DirectoryProp" property, which makes the FileReader constructor throw.
	 */
	private static boolean readDirectoryPropertiesFile()
	{
		try
		{

			BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("DirectoryProp")));
			String line = new String();
			while (line != null)
			{
				line = reader.readLine();
				if (line == null)
					break;
				// Lines are trimmed before the comment test, so an indented "# x" is still
				// skipped.
				line = line.trim();
				if (line.startsWith("#") || line.startsWith(";"))
					continue;
				// Splits on the first '=' only: "a = b=c" stores key "a" with value "b=c". Lines
				// without '=' are ignored, and a repeated key keeps its last value.
				int index = line.indexOf("=");
				if (index != -1)
				{
					_directoryProps.put(line.substring(0, index).trim(), line
							.substring(index + 1).trim());
				}
			}
			reader.close();
			return true;
		} catch (FileNotFoundException e)
		{
			_t
					.out(ServerConstants.DEVELOPER,
							"Could not find Directory.properties file ...remember this is not critical");
		} catch (IOException e)
		{
			_t.out(ServerConstants.DEVELOPER, "Corrupted Directory.properties file...");
		} catch (Exception e)
		{
			_t.out(ServerConstants.DEVELOPER,
					"Got some other exception while reading Directory.properties file...");
		}
		return false;
	}
	/**
	 * Uses the same line format as readDirectoryPropertiesFile, then checks the required keys.
	 * NDSTree and InventoryServiceDN are always required. LDAPServer and LDAPPort are required
	 * only when protocolVal is "LDAP" (any case). A missing key gives false.
	 */
	private static boolean readConfigProperties(String protocolVal )
	{

		try
		{

			BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("ConfigFile")));
			String line = new String();
			while (line != null)
			{
				line = reader.readLine();
				if (line == null)
					break;
				line = line.trim();
				if (line.startsWith("#") || line.startsWith(";"))
					continue;
				int index = line.indexOf("=");
				if (index != -1)
				{
					_configProps.put(line.substring(0, index).trim(), line
							.substring(index + 1).trim());
				}
			}
			reader.close();
			Object objectName=_configProps.get("NDSTree");
			if (objectName == null)
				return false;
			Object objInvDN=_configProps.get("InventoryServiceDN");
			if(objInvDN == null)
				return false;
			if( protocolVal.equalsIgnoreCase("LDAP"))
			{
				Object objLDAPServer=_configProps.get("LDAPServer");
				if(objLDAPServer == null)
					return false;
				Object objLDAPPort =_configProps.get("LDAPPort");
				if(objLDAPPort == null)
					return false;
			}
			return true;
		} catch (FileNotFoundException e)
		{
			_t.out(ServerConstants.SUPPORT, "Could not find Config.properties file ...");
		} catch (IOException e)
		{
			_t.out(ServerConstants.SUPPORT, "Corrupted Config.properties file...");
		} catch (Exception e)
		{
			_t
					.out(ServerConstants.SUPPORT,
							"Got some other exception while reading config.properties file...");
		}
		return false;
	}

	/**
	 * False when ResourceLoader returns no status bundle; main then exits, because later error
	 * messages need _resources.
	 */
	private static boolean loadResourceBundle()
	{
		_resources = ResourceLoader
				.getStatusBundle();
		if (_resources == null)
		{
			return false;
		}
		return true;
	}

	public static void main(String[] arg) throws java.lang.Exception
	{
		Tracer.setClassInstanceName("zenworksinvservice");
		_t
				.out(ServerConstants.DEVELOPER, " starting the zenworksInventoryServiceManager...");
		try
		{
			// A missing server bundle or startup message ends the process with -1 before anything
			// else is read.
			ResourceBundle _serverBundle = ResourceLoader.getServerBundle();
			String startingMessage = _serverBundle
					.getString("STARTING_INVENTORY_SERVER");
			System.out.println(startingMessage);
		} catch (MissingResourceException m_err)
		{
			_t.out(ServerConstants.SUPPORT, "Missing resource...", m_err);
			System.out
					.println("Could not load server messages resource file, please reinstall");
			System.exit(-1);
		}

		String propertyName = null;

		if (!loadResourceBundle())
		{
			System.out
					.println("Could not load status messages resource file, please reinstall");
			System.exit(-1);
		}
		String dProtocol=null;
		String adminLogin = null;
		String turnOnLDAPTrace=null;
		String useSSL = "false";
		// SSL defaults to on; only an explicit ssl=false in the directory file turns it off.
		boolean use_ssl = true;
		// check the DirectoryProtocol ....
		if( !readDirectoryPropertiesFile() )
		{
			_t
					.out(ServerConstants.DEVELOPER,
							" Could not read the Directory.Properties file");
			System.out.println(_resources.getString(Integer
					.toString(629)));
			System.exit(-1);
		}
		else
		{
			try
			{
				dProtocol= (String)(_directoryProps.get("DirectoryProtocol"));
				adminLogin = (String)_directoryProps.get("AdminLogin");
				turnOnLDAPTrace = (String)_directoryProps.get("LDAPTrace");
				//we need to pick up the SSL thing ...by default SSL is true ...if the user
				// has supplied ssl=false ...then we need to turn off ssl. If it some other garbage
				// value ,also we will turn on ssl
				useSSL = (String)_directoryProps.get("ssl");
				// Example: "FALSE " gives use_ssl false, while a missing key or "no" gives true.
				if( useSSL == null || useSSL.trim().equalsIgnoreCase("false") == false )
				{
					use_ssl = true;
				}
				else
				{
					use_ssl = false;
				}
			}
			catch(Exception e)
			{
				_t.out(ServerConstants.DEVELOPER," got some exception while " +
					" putting the properties from directory.properties");
				System.out.println(_resources.getString(Integer.toString(629)));
				System.exit(-1);
			}
		}
		Properties p = System.getProperties();
		// Any protocol value other than NDAP or Filesystem, including a missing one, becomes LDAP.
		// dProtocol is therefore never null after this block, which the later equalsIgnoreCase
		// calls rely on.
		if( "NDAP".equalsIgnoreCase(dProtocol) )
		{
			p.put("DirectoryProtocol", "NDAP");
		}
		else if( "Filesystem".equalsIgnoreCase(dProtocol) )
		{
			p.put("DirectoryProtocol", "Filesystem");
		}
		else
		{
			dProtocol="LDAP";
			p.put("DirectoryProtocol", "LDAP");
			// The useSSL property is written only for LDAP, and only when SSL is turned off.
			if( use_ssl == false )
			{
					p.put("useSSL","false");
			}
		}

		// Only the presence of the key matters: AdminLogin=anything, even an empty value, becomes
		// "True".
		if( adminLogin != null )
		{
			p.put("AdminLogin", "True");
		}
		else
		{
			p.put("AdminLogin","False");
		}

		if( turnOnLDAPTrace != null )
		{
			p.put("LDAPTrace","True");
		}
		else
		{
			p.put("LDAPTrace","False");
		}

		_t.out(ServerConstants.DEVELOPER," Directory Protocol=" + dProtocol );
		_t.out(ServerConstants.DEVELOPER," Admin Login=" + adminLogin );
		_t.out(ServerConstants.DEVELOPER," Turn on LDAP Trace=" + turnOnLDAPTrace);
		_t.out(ServerConstants.DEVELOPER," Use SSL=" + use_ssl);

		// Runs after the protocol is settled, because the LDAP keys are required only in LDAP
		// mode.
		if (!readConfigProperties(dProtocol))
		{
			System.out.println(_resources.getString(Integer
					.toString(629)));
			System.exit(-1);
		}
		// print debug information
		DebugInfo.printInfo(_t);

		String treeName = (String) _configProps.get("NDSTree");
		String serviceDN = (String) _configProps.get("InventoryServiceDN");
		String singletonPort = (String) _configProps.get("SingletonPort");
		String lDAPServer=(String)_configProps.get("LDAPServer");
		String lDAPPort =(String)_configProps.get("LDAPPort");
		String cluster =(String)_configProps.get("Cluster");
		String storeRolledupAuditData= (String)_configProps.get("StoreRolledupAuditData");
		
		
		// p is the live system Properties object, so each put is already visible to
		// System.getProperty.
		p.put("NDSTree", treeName);
		p.put("InventoryServiceDN", serviceDN);
		if( singletonPort != null )
			p.put("SingletonPort", singletonPort );
		if( dProtocol.equalsIgnoreCase("LDAP") )
		{
		p.put("LDAPServer", lDAPServer);
		p.put("LDAPPort", lDAPPort);
		}
		// Cluster is copied only when its value is "true" in any case; any other value leaves the
		// property unset.
		if( cluster != null )
			if( cluster.equalsIgnoreCase("True"))
					p.put("Cluster",cluster);

		if( storeRolledupAuditData != null )
			p.put("StoreRolledupAuditData", storeRolledupAuditData );
		
          
		_t.out(ServerConstants.DEVELOPER," Nds Tree=" + treeName );
		_t.out(ServerConstants.DEVELOPER," InventoryServiceDN=" + serviceDN );
		_t.out(ServerConstants.DEVELOPER," SingletonPort=" + singletonPort );
		_t.out(ServerConstants.DEVELOPER," ldap SERVER =" + lDAPServer );
		_t.out(ServerConstants.DEVELOPER," LDAP Port=" + lDAPPort );
		_t.out(ServerConstants.DEVELOPER," Cluster=" + cluster );
		_t.out(ServerConstants.DEVELOPER," Store Rolledup Audt Data=" + storeRolledupAuditData );
	    System.setProperties(p);
	    // iseDir85OrHigher runs after the system properties are set. On failure, both the system
	    // property and InventoryAuthUtilities switch to NDAP. The local dProtocol still reads
	    // "LDAP".
	    if( dProtocol.equalsIgnoreCase("LDAP") )
	    {
		    // don't proceed till you know about the version of eDir ...
        	boolean success_while_getting_attributes = InventoryAuthUtilities.iseDir85OrHigher(_t);
        	_t.out(ServerConstants.DEVELOPER,"ZENWorksInventoryServiceManager: main: iseDir85OrHigher returned: " +
        				success_while_getting_attributes);
        	if( ! success_while_getting_attributes )
        	{
        		_t.out(ServerConstants.DEVELOPER,"ZENWorksInventoryServiceManager: main: Switching to NDAP.");
				System.setProperty("DirectoryProtocol", "NDAP");
				InventoryAuthUtilities.setDirectoryProtocol("NDAP");
	    	}
	    }
	try{
	// If the status logger cannot be created, main returns and no services are started.
	_server_log = new ServerCommonStatusLogger(
				6, treeName,
				serviceDN, null);
        }
        catch(ZENStatusException s)
        {
        	_t.out(ServerConstants.SUPPORT,"Could not initialize Statuslogger Message:" + s.getMessage());
        	return;

        }


		// create a server socket to check if we are already running
		int localPort = _defaultsingletonPort;
		// A non-numeric SingletonPort makes Integer.valueOf throw NumberFormatException, which
		// leaves main.
		if( singletonPort != null )
		{
			localPort = Integer.valueOf( singletonPort ).intValue();
		}

		ServerSocket s=null;
		try{
		// Binding with a backlog of 2 acts as the running-instance check. If the bind fails, error
		// 602 is reported and the process exits with -1.
		s = new ServerSocket(localPort,2);
		}catch(Exception sex)
            	{
			InventoryServiceErrorLogger.logErrorAndExit(_server_log,_t,15,602);
			System.out.println(_resources.getString(Integer
                                .toString(602)));
			System.exit(-1);
		}
		int numberOfRetries = -1;

	_t.out(ServerConstants.DEVELOPER,"The inventory service dn is"+ serviceDN);
	AttributesReturn retValue = null;
	// The Vector returned holds the attributes in the order requested: element 0 is zeninvRole and
	// element 1 is zeninvHostServer.
	retValue = InventoryAuthUtilities.getAttributes(serviceDN, new String[]
                  { "zeninvRole", "zeninvHostServer" }, _t);
		
		String inventoryServerDN = null;
		// 100 is the success code. 101 goes to logErrorAndExit with 603. 102 and every other value
		// go to onFatalError with 607.
		if (retValue.returnValue == 101)
		{
			InventoryServiceErrorLogger.logErrorAndExit(_server_log,_t,15,603);
		}
		else if (retValue.returnValue == 102)
		{
			InventoryServiceErrorLogger.onFatalError(_server_log,_t,serviceDN,15,607);
			
		}
		else if (retValue.returnValue == 100)
		{
			//success...good
		}
		else
		{
			InventoryServiceErrorLogger.onFatalError(_server_log,_t,serviceDN,15,607);
		}
		Vector v = retValue.directoryAttributes;
		DirectoryAttribute role = (DirectoryAttribute)v.elementAt(0);
		if (role == null)
		{
			//ok this is a fatal error
			//log error
			InventoryServiceErrorLogger.onFatalError(_server_log,_t,serviceDN,15,604);
		}
		
		DirectoryAttribute inventoryDN = (DirectoryAttribute)v.elementAt(1);
		if (inventoryDN == null)
		{
			//ok this is a fatal error
			//log error
			InventoryServiceErrorLogger.onFatalError(_server_log,_t,serviceDN,15,605);
		}

		// The role attribute is expected to be a decimal string; a non-numeric value throws
		// NumberFormatException.
		int inventoryServiceRole =  Integer.parseInt((String)role.get());
		_t.out(ServerConstants.DEVELOPER,"The role of the inventory server is "+ inventoryServiceRole );
		inventoryServerDN = (String)inventoryDN.get();
		p.put("InventoryServerDN",inventoryServerDN);
		
		

		_t.out(ServerConstants.DEVELOPER,"The inventoryServer dn is"+ inventoryServerDN);



		 String osname = System.getProperty("os.name");
		_t.out(ServerConstants.DEVELOPER, " The server operating system"+osname);
		 int osType;
		// Only os.name "NetWare" (any case) gives 1; every other OS gives 2.
		if( osname.equalsIgnoreCase("NetWare") )
			osType = 1;
		else
			osType = 2;

			// Stored as an Integer, not a String, so readers must use get rather than getProperty
			// to see it.
			p.put("ServerType",new Integer(osType));

	// The role selects the manager properties file; for example, role 17 gives
	// "Leaf_DB_WKS.properties". Any role outside the nine listed goes to logErrorAndExit with 604,
	// and propertyName stays null.
	switch(inventoryServiceRole)
	{

	case 2:
					propertyName = new String("Int.properties");
					break;
	case 3:
					propertyName = new String("Int_WKS.properties");
					break;
	case 1:
					propertyName = new String("Leaf_WKS.properties");
					break;
	case 20:
					propertyName = new String("Root_DB.properties");
					break;
	case 18:
					propertyName = new String("Int_DB.properties");
					break;
	case 17:
					propertyName = new String("Leaf_DB_WKS.properties");
					break;
	case 29:
					propertyName = new String("Root_DB_WKS.properties");
					break;
	case 19:
					propertyName = new String("Int_DB_WKS.properties");
					break;
	case 25:
					propertyName = new String("Standalone.properties");
					break;
	default:
		InventoryServiceErrorLogger.logErrorAndExit(_server_log,_t,15,604);
	}
	_t.out(ServerConstants.DEVELOPER,"Loading " + propertyName + "Property File ");
	p.put("MgrPropName",propertyName);

	// Only checks that the bundle exists; the bundle itself is not kept. The process exits with -1
	// if it is missing.
	try{
		  ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.common.InvServerNamesBundle");
	}
	catch(java.util.MissingResourceException bnf)
	{
		_t.out(ServerConstants.SUPPORT, "Missing resource...", bnf );
	    System.exit(-1);
	}

	// MgrName must match the manager name that the start and stop tools send.
	p.put("MgrName", "ZENWorksInvService");

	System.setProperties(p);
	
	_t.out(ServerConstants.DEVELOPER,"Service Manager Prop Name: " +
		System.getProperty("MgrPropName"));
	_t.out(ServerConstants.DEVELOPER,"Service Manager Name: " +
		System.getProperty("MgrName"));
	try
	{
	// Every earlier property must be set before this call. Exceptions from the loader are only
	// traced.
	ServiceLoader.main(null);
	}catch(Exception sm)
	{ 
		_t.out(ServerConstants.DEVELOPER,"Exception while loading the services");

	}

	}
}
