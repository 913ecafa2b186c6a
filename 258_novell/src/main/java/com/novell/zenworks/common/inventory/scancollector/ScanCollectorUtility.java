package com.novell.zenworks.common.inventory.scancollector;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;

import java.util.Hashtable;

/**
 * This class implements static methods for use by other classes 
 * in this package.
 */
class ScanCollectorUtility
{
	/**
	 * A String representing the path to the scans directory.
	 */
	private static String scanDir = null;

	/**
	 * A String representing the Distinguished Name of the service.
	 */
	private static String serviceDN = null;

	/**
	 * A String representing the name of the tree in which the service resides.
	 */
	private static String treeName = null;

	/**
	 * Class static initializer.
	 */
	static
	{
		// Runs once when the class loads; the values are never read again afterwards.
		initialize();
	}

	/**
	 * Returns the scan directory.
	 */
	public static String getScanDir()
	{
		return scanDir;
	}

	/**
	 * Returns the Distinguished Name of the service.
	 */
	public static String getServiceDN()
	{
		return serviceDN;
	}

	/**
	 * Returns the name of the tree for the specified DN.
	 *
	 * @param dn A String representing the service DN.
	 */
	public static String getTreeName(String dn)
	{
		// The dn argument is ignored; the tree name read at class load is returned.
		return treeName;
	}

	/**
	 * Returns the fully qulaified name of the replica server.
	 *
	 * @param dn A String representing the serve DN.
	 */
	public static String getReplicaServerName(String dn)
	{
		// Always null, so the status log is opened with no server name.
		return null;
	}

	/**
	 * Adds a message to the ZENStatusLog.
	 * 
	 * @param severity An integer representing the severity.
	 * 
     * @param category An integer representing the message category.
	 *
	 * @param code An integer representing the status message code.
	 *
	 * @param params A String array holding the status message parameters.
	 *				 May be null or empty.
	 *
	 * @param timeStamp A long holding the time in milliseconds.
	 *
	 * @param tracer The Tracer object to use for tracing.
	 */
	public static void addToStatusLog(
		int severity, int category,	int code, String[] params,
		long timeStamp, Tracer tracer)
	{
		// Every message goes to the log named zeninvServerLog.
		writeMessage(createZENStatusMessage(severity, category, code, params),
					 "zeninvServerLog", timeStamp, tracer);
	}
	
	/**
	 * Class ScanCollectorUtility cannot be instantiated.
	 */
	private ScanCollectorUtility()
	{}
	
	/**
	 * Initializes the static data members.
	 */
	private static void initialize()
	{
		try 
		{
			Hashtable serverInfo = ServerConfig.getServerConfigProperties();
			
			// Members are set in order, so an exception leaves that member and all later ones
			// null. For example, a missing InvServiceObj entry casts to null and the call throws,
			// leaving all three null.
			scanDir = 
				((InventoryService)(serverInfo.get("InvServiceObj"))).getScanDir();

			serviceDN = (String)(serverInfo.get("InventoryServiceDN"));

			treeName = (String)(serverInfo.get("NDSTree"));
		}
		catch (Exception e) 
		{
			// Leave the members unset
		}
	}
	
	/**
	 * Writes a message to the ZENStatusLog.
	 * 
	 * @param message The ZENStatusMessage object to log.
	 *
	 * @param logName The name of the ZENStatusLog object to use.
	 *
	 * @param timeStamp A long holding the time in milliseconds.
	 *
	 * @param tracer The Tracer object to use for tracing.
	 */
	private static void writeMessage(
		ZENStatusMessage message, String logName, 
		long timeStamp, Tracer tracer)
	{
		String serviceDN = getServiceDN();
		String treeName = getTreeName(serviceDN);
		String serverName = getReplicaServerName(serviceDN);
		
		ZENStatusMessage[] messages = new ZENStatusMessage[] { message };
		
		try 
		{
			// Any failure here is only traced, so callers logging from their own catch blocks
			// never get a second exception.
			ZENStatusLog logObj =
				new ZENStatusLog(treeName, serviceDN, serverName, logName);
			logObj.addRecord(new ZENStatusRecord(messages, timeStamp));
			logObj.updateStatusLog();
		}
		catch (Exception e) 
		{
			// Ignore the error and just trace it
			if (tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
			{
				tracer.out(ServerConstants.DEVELOPER, "ScanCollectorUtility: Error updating Status Log.", e);
			}
		}
	}

	/**
	 * Creates a ZENStatusMessage object.
	 *
	 * @param severity An integer representing the severity.
	 * 
     * @param category An integer representing the message category.
	 *
	 * @param messageCode An integer representing the message code.
	 *
	 * @param params A String array holding the status message parameters.
	 *				 May be null or empty.
	 */
	private static ZENStatusMessage createZENStatusMessage(
		int severity, int category,	int messageCode, String[] params)
	{
		ZENStatusParameter[] statusParams = null;
		
		// A null array uses the three-argument constructor; an empty array still takes the
		// four-argument one with a zero-length parameter array.
		if (null != params) 
		{
			statusParams = new ZENStatusParameter[params.length];
			
			for (int i=0; i<params.length; i++) 
			{
				// One status parameter per string, in the same order.
				statusParams[i] = new ZENStatusParameter(params[i]);
			}
			
			return new ZENStatusMessage(
				severity, category, messageCode, statusParams);
		}
		else 
		{
			return new ZENStatusMessage(severity, category, messageCode);
		}
	}	
}
