/*
 * Loads the inventory server's startup configuration from the directory and publishes it in a
 * static Hashtable that other code reads through getServerConfigProperties. start creates an
 * instance and runs getConfigurationFromDirectory. That method copies system properties, then
 * reads the inventory service object's role, paths and component status. Depending on the role, it
 * then resolves the Roll-Up and Database Location policies, builds a ZenDatabaseObject after a
 * retried version check, and records the next-level server's addresses and checks its version.
 * Each step reports failure as an integer code, and start hands any nonzero code to the error
 * logger. The resolved policy DNs are kept in instance fields, so helper lookups depend on the
 * order in which those fields are filled.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceDataAccessor;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.InventoryServiceErrorLogger;
import com.novell.zenworks.desktop.inventory.common.NDSSchemaConstants;
import com.novell.zenworks.desktop.inventory.common.NetAddress;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.common.ZENWorksInventoryConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusConstantsIfc;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.AuthenticationConstants;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;
import com.novell.zenworks.desktop.inventory.zencommon.NetAddressAttribute;
import com.novell.zenworks.desktop.inventory.zencommon.NetAddressValue;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ServerConfig implements ZENWorksInventoryConstants, NDSSchemaConstants, ServiceManagerErrorConstants, ZENStatusConstantsIfc, AuthenticationConstants
{
	
	/**
	 * Fallback port returned by getZWSPortNumber when the configured value can't be parsed.
	 */
	private static final int DEFAULT_PORT_NUMBER = 8089;
	
	private static final int DATABASE_VERSION_SUPPORTED = 0; 
	
	/**
	 * Shared static result table; it is replaced with a new Hashtable on each
	 * getConfigurationFromDirectory call, so anyone holding an older reference keeps the old
	 * contents.
	 */
	private static Hashtable invProp;
	
	private String invServiceDN;
	
	private String nextLevelInvServiceDn;

	private String rollupPolicyDn;
	
	/**
	 * Set while reading the Database Location policy; getNetAddrOfNCPServer uses it as the lookup
	 * context, so it must be filled before that helper runs.
	 */
	private String dbLocationPolicyDn;
	
	/**
	 * Created in getConfigurationFromDirectory and used by every error-logging call, including the
	 * one in start; it stays null if the logger constructor throws.
	 */
	protected static ServerCommonStatusLogger serverLog = null;
	private static Tracer tracer = Tracer.getTracer(
		"Z_Server_Config",
		"ZENInv - Server Config",
		Tracer.BACKGROUND);
	/**
	 * Builds the database server's address list from the DB object's Network Address attribute,
	 * or, if that attribute or its value is null, from the Host Server it names. Only the single
	 * value returned by get is used, with port 0: a byte[] value becomes a TCP_IP address and
	 * anything else becomes a HOST address from its string. Returns null when both attributes are
	 * missing, which the caller turns into code 631.
	 */
	private Vector getNetAddrVectorFromDBObject (DirectoryAttribute netAddress,DirectoryAttribute hostServerDN)
	{
		Vector netAddressVector = null;

		if (netAddress != null && netAddress.get() != null)
		{
			tracer.out(ServerConstants.DEVELOPER, "The networkAddress"+netAddress);

			netAddressVector = new Vector(1);

			Object netObj = netAddress.get();

			Object o = null;

			NetAddress na = null;

			if (netObj instanceof byte[])
			{
				na = new NetAddress(NetAddress.TCP_IP, 0, (byte[])netObj);
			}
			else
			{
				na = new NetAddress(NetAddress.HOST, 0, netObj.toString());
			}

			tracer.out(ServerConstants.DEVELOPER, "The Address"+na.getAddressAsString());

			netAddressVector.addElement(na); // only one address validated for one server.
		}
		else if (hostServerDN != null && hostServerDN.get() != null)
		{
			netAddressVector = getNetAddrOfNCPServer (hostServerDN);
		}
		return netAddressVector;
	}
	
	/**
	 * Reads every Network Address value of the server whose name is held in the given attribute,
	 * looked up through dbLocationPolicyDn. Each byte[] value becomes a TCP_IP address and any
	 * other value a HOST address, all with port 0 and in attribute order. Any return value other
	 * than 100, or a null first attribute, is handed to logErrorAndExit with code 610.
	 */
	private Vector getNetAddrOfNCPServer (DirectoryAttribute xserver_obj)
	{
		Vector netAddressVector = new Vector(5);
		
	        String objNameTreeNodeAttr = xserver_obj.get().toString ();
        	String []attribs = {"Network Address"};
        	AttributesReturn attrRe = InventoryAuthUtilities.getAttributes (dbLocationPolicyDn, attribs, objNameTreeNodeAttr, tracer);
	        // Only 100 lets the read proceed; 101, 102 and every other value take the error
	        // branch.
	        if (attrRe.returnValue == 101 || attrRe.returnValue == 102 || attrRe.returnValue != 100)
	        {
	        	//Display Error Message.
	        	tracer.out (ServerConstants.SUPPORT, "The Database Location Policy is not" + "configured properly...");
	        	InventoryServiceErrorLogger.logErrorAndExit(serverLog, tracer, 15, 610);
	        }	
		Vector attrval = attrRe.directoryAttributes;
		DirectoryAttribute retrievedAttrVal = (DirectoryAttribute) attrval.elementAt(0);
	
	        if(retrievedAttrVal == null)
	        {
			//Display Error Message.
			tracer.out (ServerConstants.SUPPORT, "The Database Location Policy is not" + "configured properly...");
			InventoryServiceErrorLogger.logErrorAndExit(serverLog, tracer, 15, 610);
	        }

		// All values are taken, so a server with three addresses yields three NetAddress entries.
		Vector values = retrievedAttrVal.getAll ();

		Object o = null;

		NetAddress na = null;

		for (int i= 0; i< values.size(); i++)
		{
			o = values.elementAt (i);

			if (o instanceof byte[])
			{
				na = new NetAddress(NetAddress.TCP_IP, 0, (byte[])o);
			}
			else
			{
				na = new NetAddress(NetAddress.HOST, 0, o.toString());
			}

			tracer.out (ServerConstants.DEVELOPER, "The Address" + na.getAddressAsString());

			netAddressVector.addElement(na); 
		}

		netAddressVector.trimToSize ();

		return netAddressVector;
	}
	
	/**
	 * Traces the cause and returns 610, the code this class uses when the Database Location policy
	 * can't be read.
	 */
	private int dbNotConfigured()
	{
		tracer.out(ServerConstants.SUPPORT, "DB Location Policy not configured properly...");
		return 610;
	}
	
	/**
	 * Traces the cause and returns 631, the code used when the database object or its required
	 * attributes are missing.
	 */
	private int dbObjectNotConfigured()
	{
		tracer.out(ServerConstants.SUPPORT, "DB Object not configured properly...");
		return 631;
	}	
	/**
	 * Returns 0 when the configuration is complete. Otherwise it returns a nonzero code: 607 if
	 * the status logger can't be created; 610 or 631 for policy or DB object problems; 609 for a
	 * bad Roll-Up policy; 622 or 627 from the database check; 630 if the next-level server is
	 * older; and -1 for any exception that escapes, such as a missing ServerType or an unparsable
	 * role. Several other failures are passed to InventoryServiceErrorLogger with their codes and
	 * have no return statement after them.
	 */
	private int getConfigurationFromDirectory()
	{
		try
		{
				// A fresh table is made on each call, so keys from an earlier run, such as DbObj,
				// do not carry over.
				invProp = new Hashtable();	
				Properties systemProperties = System.getProperties();
				String invServiceDN = systemProperties.getProperty("InventoryServiceDN");
				String serverTreeName = systemProperties.getProperty("InventoryServerDN");
				String invNdsTreeName = systemProperties.getProperty("NDSTree");
				String rolledUpAudit = systemProperties.getProperty("StoreRolledupAuditData");
				// Hashtable rejects null values, so an unset InventoryServerDN, InventoryServiceDN
				// or NDSTree property throws here and the outer catch returns -1. The optional
				// StoreRolledupAuditData is therefore put only when present.
				invProp.put("InventoryServerDN", serverTreeName);
				invProp.put("InventoryServiceDN", invServiceDN);
				invProp.put("InvNdsTree",invNdsTreeName);
				if ( rolledUpAudit!= null)
				{
					invProp.put("StoreRolledupAuditData",rolledUpAudit);
				}
				try
				{
					tracer.out(ServerConstants.DEVELOPER,"Getting ServerCommonStatusLogger for serverConfig");
					// The logger is built before any directory read, so the error calls below can
					// report through it.
					serverLog = new ServerCommonStatusLogger(6, invNdsTreeName, invServiceDN, null);
				}
				catch(ZENStatusException e)
				{
					tracer.out(ServerConstants.DEVELOPER, " got an Exception in new ServerCommonStatusLogger");
					tracer.out(ServerConstants.DEVELOPER, e+"");
					return 607;
				}

				String serverName = InventoryAuthUtilities.getName(serverTreeName, tracer);
				invProp.put("InventoryServerName", serverName);
				tracer.out(ServerConstants.DEVELOPER, "Server Name is "+serverName);
				
				int role = -1;
				InventoryService invService = null;
				 
				// The code below reads the results by position: 0 role, 1 scan file path, 2
				// roll-up init time, 3 component status, 4 dictionary path.
				String []attribs = {"zeninvRole", "zeninvScanFilePath", "zeninvRollUpInitTime", "zeninvComponentStatus","zeninvDictionaryPath"};
				AttributesReturn attrRe = InventoryAuthUtilities.getAttributes(invServiceDN, attribs, tracer); 
				
				// A value of 101 goes to logErrorAndExit with 603; 102 and any other value besides
				// 100 go to onFatalError with 607.
				if (attrRe.returnValue == 101)
				{
					// Display Error Message.
					InventoryServiceErrorLogger.logErrorAndExit(serverLog, tracer, 15, 603);
	 	        }
		        else if (attrRe.returnValue == 102) 
	        	{
	        		// Display Error Message.
	        		InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 607);
	        	}    
			else if (attrRe.returnValue != 100)
	        	{
	        		// Display Error Message.
	        		InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 607);
	        	}   
				
			 tracer.out(ServerConstants.DEVELOPER," The  return value of AttributesReturn is "+attrRe.returnValue);
			 Vector attrval = attrRe.directoryAttributes;
			 tracer.out(ServerConstants.DEVELOPER,"The number of attributes returned"+attrval.size ());
			 
			 tracer.out(ServerConstants.DEVELOPER,"Getting the role of the inventory server");
			 
			 if((DirectoryAttribute) attrval.elementAt(0) == null)
			 {
				 // Display Error Message.
				 InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 604);
			 }
			 // The role value is parsed as a decimal integer; a non-numeric value throws and the
			 // outer catch returns -1.
			 role= Integer.parseInt(((DirectoryAttribute) attrval.elementAt(0)).get().toString());
					 
			 tracer.out(ServerConstants.DEVELOPER,"The role of the inventory server is "+role);
					 					  
			tracer.out(ServerConstants.DEVELOPER,"Getting the scan file path  of the inventory server"+((DirectoryAttribute) attrval.elementAt(1)));
			
			 if((DirectoryAttribute) attrval.elementAt(1) == null)
			 {
				 // Display Error Message.
				 InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 608);
			 }
			 String scanFilePathString = null;
			 DirectoryAttribute scanFilePath = (DirectoryAttribute) attrval.elementAt(1);
			 scanFilePathString = scanFilePath.get().toString();
			 tracer.out(ServerConstants.DEVELOPER,"The scan file path "+scanFilePathString);
		
			tracer.out(ServerConstants.DEVELOPER,"Getting the dictionary directory path"+((DirectoryAttribute) attrval.elementAt(4)));
			
			 if((DirectoryAttribute) attrval.elementAt(4) == null)
			 {
				 // Display Error Message.
				 InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 632);
			 }
			 String dictionaryPathString = null;
			 DirectoryAttribute dictionaryPath = (DirectoryAttribute) attrval.elementAt(4);
			 dictionaryPathString = dictionaryPath.get().toString();
			 tracer.out(ServerConstants.DEVELOPER,"The dictionary directory path "+dictionaryPathString);	
			 
			 tracer.out (ServerConstants.DEVELOPER, "Getting zeninvcomponentstatus");
	
			 if((DirectoryAttribute) attrval.elementAt(3) == null)
			 {
				 // Display Error Message.
				 InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 626);
			 }
			 DirectoryAttribute compStatVal= null;
			 String componentStatus = null;
			 compStatVal = (DirectoryAttribute)attrval.elementAt(3);
			 tracer.out(ServerConstants.DEVELOPER,"The zeninvComponentStatus"+compStatVal.get().getClass().getName());
			 // The component status must be a byte[] and is decoded with the platform default
			 // charset; any other value type fails the cast and ends in the outer catch with -1.
			 // This text is later passed to the next-level server version check.
			 componentStatus = new String ((byte[])compStatVal.get());
			 tracer.out(ServerConstants.DEVELOPER,"The zeninvcomponentStatus"+componentStatus);				
			 			 
			//Get the operating system 
			int serverType= -1;
			tracer.out(ServerConstants.DEVELOPER,"Getting Server type");
			// ServerType is read with get rather than getProperty because it must be stored as an
			// Integer object; if it is absent, the intValue call throws and the method returns -1.
			serverType = ((Integer) systemProperties.get("ServerType")).intValue();
			tracer.out(ServerConstants.DEVELOPER,"Server's Operating system  type is "+serverType);
			
		
		        try
	        	{
		        	// An IndexOutOfBoundsException from this constructor is reported as a bad scan
		        	// file path with code 608.
		        	invService = new InventoryService (serverType, role, scanFilePathString, componentStatus, dictionaryPathString);
	        	}
		        catch (java.lang.IndexOutOfBoundsException e)
		        {
		        	tracer.out(ServerConstants.SUPPORT,"The Scan file path not configured properly...");
		        	InventoryServiceErrorLogger.onFatalError(serverLog, tracer, invServiceDN, 15, 608);
		        }
		        invProp.put("InvServiceObj",invService);
		        InventoryService service = (InventoryService)invProp.get("InvServiceObj");
		        
		        tracer.out(ServerConstants.DEVELOPER,"Scandir "+service.getScanDir());


		        tracer.out(ServerConstants.SUPPORT,"Getting Cascade INit time");
		        long cascadeInitTime = 0;	    		
	    		// The roll-up init time is optional and stays 0 when missing.
	    		if ((DirectoryAttribute) attrval.elementAt(2) != null)
	    		{
	    			cascadeInitTime = Long.parseLong (((DirectoryAttribute) attrval.elementAt(2)).get().toString ());
	    		}

		        // Stored multiplied by 1000 as a Long, so a directory value of 30 is saved as
		        // 30000.
		        invProp.put("CascadeInitTime",new Long(cascadeInitTime*1000));
		        
		        boolean needsRollupPolicy = false;
		        boolean needsDBLocationPolicy = false;

        		// A Roll-Up policy is needed only by a non-standalone server that provides staging
        		// or inventory service. A database location policy is needed whenever the role has
        		// a database, and both can apply at once.
        		if ((invService.providesStagingService() ||  invService.providesInventoryService()) && ! invService.isStandAlone())
        		{
        			needsRollupPolicy = true;
        			tracer.out(ServerConstants.DEVELOPER, "Role indicates it needs a Rollup policy configured");
        		}
  
        		if (invService.hasDatabase()) 
        		{
        			needsDBLocationPolicy = true;
        			tracer.out (ServerConstants.DEVELOPER, "Role indicates that it needs a database location policy also configured"); 
        		}

        		if (needsRollupPolicy)
        		{

				// Resolves which Roll-Up policy applies to this server; only its DN is kept here,
				// and the policy's contents are read after the database steps.
				AttributesReturn attrRe1 = InventoryAuthUtilities.getRollUpPolicy (invServiceDN, serverTreeName, tracer);

				tracer.out (ServerConstants.DEVELOPER," The  return value of AttributesReturn for RollUp Policy: "+attrRe1.returnValue);
				 
				if (attrRe1.returnValue == 101)
				{
					// Display Error Message.
					InventoryServiceErrorLogger.logErrorAndExit(serverLog, tracer, 15, 603);
				}
				else if (attrRe1.returnValue == 102)
				{
					// Display Error Message.
					InventoryServiceErrorLogger.onFatalError(serverLog, tracer, serverTreeName, 15, 607);
				}
				else if (attrRe1.returnValue != 100)
				{
					// Display Error Message.
					InventoryServiceErrorLogger.onFatalError(serverLog, tracer, serverTreeName, 15, 609);
				}
				
				Vector attrval1  = attrRe1.directoryAttributes;
				tracer.out(ServerConstants.DEVELOPER,"Getting the rollup policy dn");

					
				 if((DirectoryAttribute) attrval1.elementAt(0) == null)
				 {
					// Display Error Message.
					InventoryServiceErrorLogger.onFatalError(serverLog, tracer, serverTreeName, 15, 609);
				 }
				 
				 rollupPolicyDn = ((DirectoryAttribute) attrval1.elementAt(0)).get().toString();
				 tracer.out(ServerConstants.SUPPORT,"Roll-Up Policy DN is "+rollupPolicyDn);
        	   }
        	
        	   if (needsDBLocationPolicy)
        	   {
		        // Resolves which Database Location policy applies; its DN is stored in the field
		        // that getNetAddrOfNCPServer later relies on.
		        AttributesReturn attrRe2 = InventoryAuthUtilities.getDatabaseLocationPolicy (invServiceDN, serverTreeName, tracer);
		        
		        tracer.out (ServerConstants.DEVELOPER," The  return value of AttributesReturn for DB Loc. Policy: "+attrRe2.returnValue);
					
			if (attrRe2.returnValue == 101)
			{
				// Display Error Message.
				InventoryServiceErrorLogger.logErrorAndExit(serverLog, tracer, 15, 603);
			}
			else if (attrRe2.returnValue == 102)
			{
				// Display Error Message.
				InventoryServiceErrorLogger.onFatalError(serverLog, tracer, serverTreeName, 15, 607);
			}
			else if (attrRe2.returnValue != 100)
			{
				// Display Error Message.
				InventoryServiceErrorLogger.onFatalError(serverLog, tracer, serverTreeName, 15, 610);
			}
			
			Vector attrval2 = attrRe2.directoryAttributes;
			tracer.out(ServerConstants.DEVELOPER,"Getting the database location policy dn");
					
			if((DirectoryAttribute) attrval2.elementAt(0) == null)
			{
				// Display Error Message.
				InventoryServiceErrorLogger.onFatalError(serverLog, tracer, serverTreeName, 15, 610);
			}
			 dbLocationPolicyDn  = ((DirectoryAttribute) attrval2.elementAt(0)).get().toString();
			 tracer.out(ServerConstants.SUPPORT,"Database Location  Policy DN is "+dbLocationPolicyDn);
        
		    }

        	   // The database steps run before the roll-up steps, so a database failure returns
        	   // before any next-level server data is recorded.
        	   if ( needsDBLocationPolicy)
        	   {
        		
			// A null DN here is reported as code 610 rather than dereferenced.
			if (dbLocationPolicyDn == null)
			{
			    return dbNotConfigured();
			}
					
			invProp.put("DatabaseLocationPolicyDN", dbLocationPolicyDn);

			String objNameTreeNodeAttr = null;
			String []attribs7 = {"zenlocDatabaseObject"};
			// The policy's zenlocDatabaseObject value names the database object that the next
			// lookup reads.
			AttributesReturn attrRe3 = InventoryAuthUtilities.getAttributes (dbLocationPolicyDn,attribs7, tracer);
					
			if (attrRe3.returnValue == 101 || attrRe3.returnValue == 102 || attrRe3.returnValue != 100)
			{
			    //Display Error Message.
			    tracer.out(ServerConstants.DEVELOPER, "getAttributes of DB Loc. Policy returned: "+attrRe3.returnValue);
			    return dbNotConfigured();
			}
					
			Vector attrval3 = attrRe3.directoryAttributes;

			if ((DirectoryAttribute) attrval3.elementAt(0) == null)
			{
				return dbNotConfigured();
			}
					
			objNameTreeNodeAttr = ((DirectoryAttribute) attrval3.elementAt(0)).get().toString();

			tracer.out (ServerConstants.DEVELOPER, "db object name... "+objNameTreeNodeAttr);

			// Index map for attrval4: 0 Network Address, 1 Host Server, 2 user, 3 password, 4
			// driver, 5 protocol, 6 sub-protocol, 7 sub-name, 8 database type, 9 port, 10 flags,
			// 11 SID service, 12 URL.
			String []attribs1= {"Network Address", "Host Server" ,"zendbUser", "zendbPassword", "zendbJDBCDriver", "zendbJDBCProtocol", "zendbJDBCSubProtocol", "zendbJDBCSubName", "zendbDatabaseType", "zendbJDBCPort", "zendbJDBCFlags", "zendbJDBCSIDService", "zendbURL"};
					
			AttributesReturn attrRe4 = InventoryAuthUtilities.getAttributes (dbLocationPolicyDn, attribs1, objNameTreeNodeAttr, tracer);
					
			if (attrRe4.returnValue == 101 || attrRe4.returnValue == 102 || attrRe4.returnValue != 100)
			{
			    //Display Error Message.
			    tracer.out(ServerConstants.DEVELOPER, "getAttributes of DB Object returned: "+attrRe4.returnValue);
			    return dbObjectNotConfigured();
			}
					
			Vector attrval4 = attrRe4.directoryAttributes;

			//Check the attributes of the DB Object.
			if ((DirectoryAttribute) attrval4.elementAt(0) == null && (DirectoryAttribute) attrval4.elementAt(1) == null)
			{
				return dbObjectNotConfigured();
			}
	    		// With 13 names the bound is 13 - 3 = 10, so indices 2 to 9 (user through JDBC
	    		// port) must be present. Indices 10 to 12 (flags, SID and URL) are left to the
	    		// separate handling below.
	    		for (int i = 2; i < attribs1.length - 3; i++)
	    		{
				if ((DirectoryAttribute) attrval4.elementAt(i) == null)
				{
					return dbObjectNotConfigured();
				}
	    		}
		    	//Finished the Check of the attributes

			Vector netAddressVector = getNetAddrVectorFromDBObject ((DirectoryAttribute)attrval4.elementAt(0), (DirectoryAttribute)attrval4.elementAt(1));
			
			if ( netAddressVector == null )
			{
			    return dbObjectNotConfigured(); 
			}
			
			int portNum = 0;
			// the JDBC flags attribute is optional and defaults to 0
			try {
				// Index 10 is zendbJDBCFlags; a missing attribute or a non-numeric value leaves
				// portNum at 0 because the exception is swallowed.
				portNum = Integer.parseInt(((DirectoryAttribute) attrval4.elementAt(10)).get().toString());
			} catch (Exception e) {
			}
			//if the database is oracle we need extra information like service name (SID) to connect to
			String sid = "not required for sybase";
			DirectoryAttribute databaseTypeAttr = ((DirectoryAttribute) attrval4.elementAt(8));
					
			int dbType = 0;
			// see if the database is Sybase or Oracle
			dbType = Integer.parseInt(databaseTypeAttr.get().toString());
			
			tracer.out(ServerConstants.DEVELOPER, "Database used is type"+dbType);
					
				//the database is oracle
			if ( dbType == 1 )
			{
				try
				{
					DirectoryAttribute jdbcSIDAttr = (DirectoryAttribute)attrval4.elementAt(11);
					String value = new String((byte[])jdbcSIDAttr.get());
				
					if ( value == null )
					{
						value = new String();
					}
					sid = value.trim();
					tracer.out(ServerConstants.DEVELOPER, "Getting SID->" + sid + "<-as this");
					if (sid.equals(""))
						 sid="orcl";
				}
				catch( Exception ex8 )
				{
					// we default it to "orcl" if an exception comes
					tracer.out(ServerConstants.DEVELOPER, "Got an exception  "+ex8);
					sid="orcl";
				}
			}
					
			
					
			ZenDatabaseObject zenDatabaseObject = null;
			int returnValue = 0;
			
			try
			{
				// Values at indices 2 and 4 to 9 are decoded from byte[] with the default charset,
				// while the password at index 3 is passed on as raw bytes. The JDBC port is parsed
				// from its decoded text, so a non-numeric value raises NumberFormatException and
				// the method returns 622 through the general catch below.
				String userName = new String((byte[]) ((DirectoryAttribute) attrval4.elementAt(2)).get());
				byte []password = (byte[]) ((DirectoryAttribute) attrval4.elementAt(3)).get();
				String jdbcDriver = new String((byte[]) ((DirectoryAttribute) attrval4.elementAt(4)).get());
				String jdbcProtocol = new String((byte[]) ((DirectoryAttribute) attrval4.elementAt(5)).get());
				String jdbcSubProtocol = new String((byte[]) ((DirectoryAttribute) attrval4.elementAt(6)).get());
				String jdbcSubName = new String((byte[]) ((DirectoryAttribute) attrval4.elementAt(7)).get());
				int jdbcPort = Integer.parseInt(new String((byte[]) ((DirectoryAttribute) attrval4.elementAt(9)).get()));
				DirectoryAttribute dbURLAttribute = (DirectoryAttribute)attrval4.elementAt(12);
				// The URL is required, even though the presence loop above stopped at index 9.
				if ( dbURLAttribute == null )
				{
				    return dbObjectNotConfigured();
				}
				String dbURL = dbURLAttribute.get().toString();
				tracer.out (ServerConstants.DEVELOPER, "dbURL is: " + dbURL);
				zenDatabaseObject = new ZenDatabaseObject(userName, password, jdbcDriver, jdbcProtocol, jdbcSubProtocol, jdbcSubName, sid, jdbcPort, portNum, netAddressVector, dbType, dbURL);
				
				//Check the version of the database whether compatible with the server
				returnValue = checkDatabaseVersion(zenDatabaseObject);
				if(returnValue != 0 )
					return returnValue;
				tracer.out(ServerConstants.DEVELOPER,"returned from checking database version validity");
				invProp.put("DbObj",zenDatabaseObject);
				
			}
			catch(NullPointerException nullEx)
			{
				tracer.out(ServerConstants.SUPPORT,"One or More attributes of the DB object is not configured ...");
				return 610;
			}
			catch( Exception ex8 )
			{
				// log the exception and report a database versioning failure
				tracer.out(ServerConstants.DEVELOPER, ex8 );
				return 622;
			}	
     		}

     		
     		if ( needsRollupPolicy ) 
     		{
		tracer.out(ServerConstants.DEVELOPER,"Provides rollup service ...");
			 
			 // A null Roll-Up policy DN is returned as 609 rather than stored.
			 if ( rollupPolicyDn == null )
			 {
				// Display Error Message.
				 tracer.out(ServerConstants.SUPPORT, "Roll-Up policy not configured...");
				 return 609;
			 }
			 
			tracer.out(ServerConstants.DEVELOPER, "reading Roll-Up policy...222");
			invProp.put("RollUpPolicyDN", rollupPolicyDn);
			
			// Index map: 0 next-level server IP addresses, 1 next-level server DN, 2 optional
			// firewall proxy address.
			String[] rollupObjDnAttributes = {"zeninvInventoryServerIPAddress", "zeninvInventoryServer", "zeninvProxyServerIPAddress"};
			
			AttributesReturn attrRe5 = InventoryAuthUtilities.getAttributes (rollupPolicyDn,rollupObjDnAttributes, tracer); 
			 
			tracer.out(ServerConstants.DEVELOPER, "getAttributes on roll up policy returned: "+attrRe5);
			 
			tracer.out(ServerConstants.DEVELOPER, "getAttributes on roll up policy returned error code: "+attrRe5.returnValue);
			
			if (attrRe5.returnValue == 101 || attrRe5.returnValue == 102 || attrRe5.returnValue != 100 ) 
			{
				//Display Error Message.
				tracer.out (ServerConstants.SUPPORT, "The Roll-Up Policy not configured properly. Error code: " + attrRe5.returnValue);
				return 609;
			}
			
			Vector rollupAttr = attrRe5.directoryAttributes;

				//Check the attributes of the Roll Up Policy.
			if ((DirectoryAttribute) rollupAttr.elementAt(0) == null || (DirectoryAttribute) rollupAttr.elementAt(1) == null)
			{
				tracer.out(ServerConstants.SUPPORT, "The Roll-Up Policy not configured properly...");
				return 609;
			}

			tracer.out(ServerConstants.DEVELOPER, "getAttributes on roll up policy returned element 1: "+((DirectoryAttribute) rollupAttr.elementAt(0)));
			DirectoryAttribute rollUpAttrIP = (DirectoryAttribute) rollupAttr.elementAt(0);
			Vector values = null;

			Vector netAddressVector = new Vector(5);
			values = rollUpAttrIP.getAll ();

			tracer.out(ServerConstants.DEVELOPER, "No. of Rollup Address"+values.size ());
			
			Object o = null;

			NetAddress na = null;

			// Converts each address value the same way as getNetAddrOfNCPServer: byte[] to TCP_IP,
			// anything else to HOST, each with port 0.
			for (int i = 0; i < values.size(); i++)
			{
				o = values.elementAt(i);

				if (o instanceof byte[])
				{
					na = new NetAddress(NetAddress.TCP_IP, 0, (byte[])o);
				}
				else
				{
					na = new NetAddress(NetAddress.HOST, 0, o.toString());
				}

				tracer.out (ServerConstants.DEVELOPER, "The Address"+na.getAddressAsString());

				netAddressVector.addElement(na); 
			}

			netAddressVector.trimToSize ();

			String nextLevelDn = ((DirectoryAttribute) rollupAttr.elementAt(1)).get().toString();
			
			// If the address attribute had no values, firstElement throws here and the outer catch
			// returns -1.
			tracer.out(ServerConstants.DEVELOPER, "IP Address of next level server"+netAddressVector.firstElement());
			tracer.out(ServerConstants.DEVELOPER, "The dn.tree of the next level server is "+nextLevelDn);
			
			invProp.put("NextLevelServerIPAddress",netAddressVector);
			invProp.put("NextLevelServerDN",nextLevelDn);
			
			// The XML-RPC port is this machine's ZWS port, or 8089 when that can't be parsed.
			int portNumber = getZWSPortNumber();
			invProp.put("PortNumberForXMLRPC", new Integer(portNumber));
			 
			NetAddress firewallProxyAddr = null;
			
			DirectoryAttribute firewallProxyAttr = (DirectoryAttribute) rollupAttr.elementAt(2);
			if ( firewallProxyAttr != null )
			{
				// The proxy address carries its own port. Type 9 is built as TCP_IP from the raw
				// address bytes, and every other type as a HOST address from its string form.
				NetAddressValue addr = ((NetAddressAttribute)firewallProxyAttr.getAttribute()).getAddressValue();
				switch (addr.getType())
	        	{
		        	case 9:
		        		// Create a TCP address
		            	firewallProxyAddr = new NetAddress(NetAddress.TCP_IP, addr.getPort(), (byte[])addr.getAddress());
		            	break;
		        	default:
					firewallProxyAddr = new NetAddress(NetAddress.HOST, addr.getPort(), addr.getAddress().toString());
					break;
		      	}
				invProp.put("FirewallProxyAddress",firewallProxyAddr);
				tracer.out(ServerConstants.DEVELOPER, "IP Address of firewall proxy: "+firewallProxyAddr.getAddressAsString());
				tracer.out(ServerConstants.DEVELOPER, "Port of firewall proxy: "+firewallProxyAddr.getPortNum());
			}
				
			// Check that the next level inventory server has at least
			// this server's version of the product.
			try
			{
				// The localized progress message is optional; failing to load it is only traced,
				// and the version check still runs.
				String msg = 
					ResourceLoader.getServerBundle().getString("CHECKING_NEXT_LEVEL_SERVER"); 
					
				System.out.println(msg);
			}
			catch (Exception ex)
			{
				tracer.out(ServerConstants.DEVELOPER, "Exception getting messages.", ex); 
			}
						
			// The arguments, in order, are this server's component status, the DN's first name
			// component, the DN cut before the last occurrence of the component fetched with the
			// final flag true (less one separator character), and the first next-level address as
			// text. If that component were TREE in A.B.TREE, lastIndexOf gives 4 and substring(0,
			// 3) yields A.B; a component not found or at position 0 gives a negative end and the
			// outer catch returns -1.
			if (InventoryAuthUtilities.isServerVersionCurrent(componentStatus,	
				(String) InventoryAuthUtilities.getNameComponent(nextLevelDn, 0, false, false, tracer),
				nextLevelDn.substring(0, nextLevelDn.lastIndexOf(InventoryAuthUtilities.getNameComponent(nextLevelDn, 0, false, true, tracer)) - 1), 
				((Vector) invProp.get("NextLevelServerIPAddress")).firstElement().toString(), tracer))
			{
				return 0;
			}
			else
			{
				tracer.out(ServerConstants.DEVELOPER, "Next level server's version is not >= this server's version.");
				return 630;
			}
	    }
     		
     	    
     	    // Reached when no roll-up policy is needed; a server that needs one always returns
     	    // from the branch above.
     	    return 0;
		}
		catch (Exception e)
		{
			// Any unchecked failure in the steps above, such as a failed cast, parse or null
			// value, ends as -1.
			tracer.out (ServerConstants.DEVELOPER, "Exception", e);
			return -1;
		}
				
	}
	
	// checks for the version of the database after getting the ODBC connection.
	private int checkDatabaseVersion(ZenDatabaseObject zenDatabaseObject)
	    	{
		// Makes up to 48 attempts 5000 ms apart, so at most about 48 × 5 s = 240 seconds of
		// waiting. A check that completes gives 0 if checkVersion returns true and 627 if it
		// returns false. A ZENDatabaseConnectivityException whose text is not NOT CONNECTED
		// (ignoring case) stops at once with 622, while NOT CONNECTED and SQLException are
		// retried. If every attempt fails, ret is still -1 and becomes 622.
		int ret = -1;
		int tries = 48;
		int sleep = 5000;
		int resultODBC = 0;
		String errMsg = "Unable to connect to the database, Please ensure database is running. Retrying...";
		try
		{
			// Resource lookups are best effort; if the bundle or either key can't be loaded,
			// errMsg keeps its built-in text.
			String msg =
				ResourceLoader.getServerBundle().getString ("CHECKING_DB_VERSION");
			System.out.println (msg);
			errMsg = ResourceLoader.getServerBundle().getString ("DB_CONNECT_FAILED");
		}
		catch (Exception e)
		{
		}
		for(int i=0; i< tries; i++)
		{
		    try
		    {
		        // A new connectivity object is made for each attempt.
		        DatabaseConnectivity dbConn= new DatabaseConnectivity();
		        boolean result = dbConn.checkVersion(zenDatabaseObject);
		        tracer.out(ServerConstants.DEVELOPER,"the value is "+ result);
				if ( result == true )
					resultODBC = 0;
				else
					resultODBC = 627;
				ret = resultODBC;
				break;
		    }
		    catch(ZENDatabaseConnectivityException zendbc)
		    {
		    	if(!zendbc.toString().equalsIgnoreCase("NOT CONNECTED"))
		    	{
		    		tracer.out(ServerConstants.SUPPORT,"Got a ZENDatabaseConnectivityException "+zendbc.toString());
		    		tracer.out(ServerConstants.SUPPORT,"Please check the database object and also the jdbc/ odbc driver classes");
		    		resultODBC = 622;
		    		ret = resultODBC;
		    		break;
		    	}
		    	else
		    	{
					//Print out Descriptive Msg. before trying to exit.
					System.out.println (errMsg);
					tracer.out(ServerConstants.SUPPORT,"Unable to connect to the database: " + zendbc.toString());
					resultODBC = 622;
					// At this stage, it could be just a normal ODBC failover. So, sleep a little and try again!
					try
					{
						// An interruption cuts the pause short but does not end the retry loop.
						Thread.sleep(sleep);
					}
					catch (InterruptedException e)
					{
					}
		    	}
		    }
		    catch(SQLException se)
		    {
		    	//Print out Descriptive Msg. before trying to exit.
		    	System.out.println (errMsg);
				// if the database does not exist, an sqlexception is thrown from within a driver
				tracer.out(ServerConstants.SUPPORT,"" + errMsg + se.getMessage());
				resultODBC = 622;
				// At this stage, it could be just a normal ODBC failover. So, sleep a little
				try
				{
					Thread.sleep(sleep);
				}
				catch (InterruptedException e)
				{
				}
		    }
		}
		if(ret == -1)
			ret = 622;
		return ret;
	}
	
	/**
	 * Returns the shared table itself, not a copy; it is null until getConfigurationFromDirectory
	 * has run.
	 */
	public static Hashtable getServerConfigProperties()
	{
		return invProp;
	}
	
	/**
	 * Service entry point: it sets state 3, loads the configuration, and sets state 2 only after
	 * that returns. A nonzero code is first passed to logErrorAndExit with that same code;
	 * serverLog is still null there if the logger could not be created.
	 */
	public static ManageableService  start (ServiceDataAccessor accessor, java.lang.String[] s)
	{
		int ret = -1;
		accessor.setState (3);
		tracer.out(ServerConstants.SUPPORT,"The severconfig service start is pending...");
		ServerConfig servConfig = new ServerConfig();
		ret = servConfig.getConfigurationFromDirectory();
		tracer.out(ServerConstants.DEVELOPER,"The getConfigurationFromDirectory() returned"+ret);
		if(ret != 0)
			InventoryServiceErrorLogger.logErrorAndExit(serverLog, tracer, 15, ret);
		
		accessor.setState(2);
		
		tracer.out (ServerConstants.DEVELOPER, "Before Calling testing");
		
		tracer.out(ServerConstants.SUPPORT,"The severconfig service is started...");
		
		
		
		// A new ServerConfigManageable is returned on every call.
		return (new ServerConfigManageable());
	}
	
	/**
	 * Reads the scan number info for a fixed workstation and tree, sets the scan number to 3, and
	 * reads it again, tracing the sequence number and modification time each time.
	 */
	public static void testingUma ()
	{
		  NDSUpdates.ScanNumberInfo scaninfo = NDSUpdates.getScanNumberInfo ("testws.ws.devlab.corp", "TEST-TREE", tracer);
		 
		  tracer.out (ServerConstants.DEVELOPER, "scaninfo1"+scaninfo.seqNum);
		  
		  tracer.out (ServerConstants.DEVELOPER, "scaninfo1"+scaninfo.modificationTime);
		 
		  NDSUpdates.setScanNumber ("testws.ws.devlab.corp", "TEST-TREE", 3, tracer);
		  
		  NDSUpdates.ScanNumberInfo scaninfo1 = NDSUpdates.getScanNumberInfo ("testws.ws.devlab.corp", "TEST-TREE", tracer);
		  
		  tracer.out (ServerConstants.DEVELOPER, "scaninfo"+scaninfo1.seqNum);
		  
		  tracer.out (ServerConstants.DEVELOPER, "scaninfo"+scaninfo1.modificationTime);
	}
	
	/**
	 * Method used to get the port number of the Zen Web Server. If an exception occurs
	 * then, return the default one.
	 * @return - port number of ZWS.
	 */
	public static int getZWSPortNumber()
	{
		// Parse failures, including a null port string, leave the default in place; exceptions of
		// other types from ZWSConfig are not caught here.
		int port = DEFAULT_PORT_NUMBER;

		try
		{
			port = Integer.parseInt (ZWSConfig.getZWSPort());
		}
		catch (NumberFormatException e)
		{
			tracer.out (ServerConstants.DEVELOPER, "Exception getting ZWS port number.", e);
		}

		return port;
	}

}
