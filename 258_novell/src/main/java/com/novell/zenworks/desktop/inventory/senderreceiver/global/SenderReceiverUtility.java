/*
 * Provides static helpers shared by the inventory sender and receiver: server configuration
 * lookups, working-directory checks, status-log writes and error-code mapping. A static
 * initializer calls initialize once when the class loads. It copies server names, directory paths
 * and service flags from the ServerConfig property table and reads transfer settings from two
 * properties files into static fields. Most getters return those cached fields. Some getters
 * re-read the shared prop table on every call instead. Status messages go through writeMessage or
 * updateStatusLog to a status-log attribute on the object named by the service DN, and failures
 * are traced rather than thrown by writeMessage.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.global;

import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.NetAddress;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class SenderReceiverUtility implements SenderReceiverConstants
{
	/**
	 * Starts at 0 until setModule is called; every SenderReceiverException built here passes this
	 * value as its first argument.
	 */
	private static int moduleType = 0;
	private static long cascadingBaseTimeD = 0;
	private static String entPushDirD = null;
	private static String entMergeDirD = null;
	private static String dbDirD = null;
	private static String serverNameD = null;
	private static String serviceDND = null;
	private static String treeNameD = null;
	private static String receiverDND = null;
		private static String portNumber ;
	private static String ipAddress = null;
	private static int receiverPortNumber;
		private static String securityDir = null;
	private static String retryCount = null;
	private static String transferTimeout = null;
	private static String transferChunkSize = null;
	private static String maxConcurrentTransfers = null;
	private static String hostNameD = null;
	/**
	 * Copied once at load from the InventoryService object; hasSS, hasIS, hasES and hasDB return
	 * them unchanged afterwards.
	 */
	private static boolean hasSSD = false,hasISD = false,hasESD = false, hasDBD = false;
	/**
	 * The ServerConfig property table, kept so that later getters can look up keys that were not
	 * cached at load time.
	 */
	private static Hashtable prop = null;
	/**
	 * Holds the raw text of the last attribute read by getZenInvCompStatus.
	 */
	private static String zeninvComponentStatus = null;

	static
	{
		// Runs before any static method can be used, so every getter sees the values loaded here;
		// an exception escaping initialize would make class loading fail.
		initialize();
	}
	
	public static void setModule (int moduleTypeTemp)
	{
		moduleType = moduleTypeTemp;
	}
	public static int getModule()
	{
		return moduleType;
	}
	public static boolean hasSS()
	{
		return hasSSD;
	}
	public static boolean hasIS()
	{
		return hasISD;
	}
	public static boolean hasES()
	{
		return hasESD;
	}
	public static boolean hasDB()
	{
		return hasDBD;
	}
	/**
	 * Wraps the strings in a single message and writes it to the zeninvRollUpLog attribute,
	 * stamped with the caller's scheduleTime.
	 */
	public static void createRecordInNDS(int priority, int typeKey, int category, String[] parameterList, 
													long scheduleTime)
	{
		ZENStatusMessage message = createZENStatusMessage(priority, typeKey,category, parameterList);
		writeMessage(message, "zeninvRollUpLog", scheduleTime);

	}
	private static ZENStatusMessage createZENStatusMessage(int priority, int typeKey, int category, 
																	String[] parameterList)
	{
		// A null parameterList selects the constructor without parameters; otherwise each string
		// becomes one ZENStatusParameter in the same order.
		ZENStatusMessage message = null;
		if (parameterList != null)
		{
			ZENStatusParameter [] parameters = new ZENStatusParameter[parameterList.length];
			for (int i = 0; i < parameterList.length; i++)
				{
					parameters[i] = new ZENStatusParameter(parameterList[i]);
				}
			message = new ZENStatusMessage(priority, typeKey, category, parameters);
		}
		else 
			message = new ZENStatusMessage(priority, typeKey, category);
		return message;
	}
	/**
	 * Builds a one-message record at the given time, adds it to the log for the service DN and
	 * writes the log. Any exception is only traced, so callers never learn that the write failed.
	 */
	private static void writeMessage (ZENStatusMessage message,String statusLogAttribute, long currentTimeInMillis)
	{
		String serviceDN = getServiceDN();
		ZENStatusMessage[] messages = new ZENStatusMessage[1];
		messages[0] = message;
		try
		{
			ZENStatusLog statusLog = new ZENStatusLog (null, serviceDN, null, statusLogAttribute);
			ZENStatusRecord statusRecord = new ZENStatusRecord(messages,currentTimeInMillis);
			statusLog.addRecord(statusRecord);
			statusLog.updateStatusLog();
		}
		catch (ZENStatusException ze)
		{
			COMMON_TRACER.out(ServerConstants.SUPPORT, 
						  "Writing Status Messages to NDS Failed : ZENStatusException", ze);
		}
		catch (Exception ex)
		{
			COMMON_TRACER.out(ServerConstants.SUPPORT, "Writing Status Messages to NDS Failed : Exception", 
							  ex);
		}
	}
	
	public static void writeToErrorLog(SenderReceiverException sra)
	{
		// Uses the current time as the record time, so each call produces a new record in
		// zeninvServerLog.
		writeMessage(sra.getZENStatusMessage(), "zeninvServerLog",getScheduleTime());
	}
	//THis function adds message to rollup log.Creates the record if it does not exist
	public static synchronized void updateStatusLog(String serviceDN, long currentTimeInMillis, 
														ZENStatusMessage[] messages, String moduleName)
														throws ZENStatusException
	{
		COMMON_TRACER.out(ServerConstants.DEVELOPER, "Module updating Rollup Log :" + moduleName);
		try{
			boolean exists = false;
			// Synchronized on the class, so concurrent callers run this read-then-create-or-append
			// sequence one at a time.
			ZENStatusLog statusLog = new ZENStatusLog (null,serviceDN, null,"zeninvRollUpLog");
			ZENStatusRecord statusRecord = null;
			try
			{
				statusRecord = statusLog.getStatusRecordFromDirectory(null, serviceDN, null, 
																		"zeninvRollUpLog",
																		currentTimeInMillis);
				exists = true;
			}
			catch(ZENStatusException e)
			{
				// A missing record is recognised only by this exact message text, compared
				// ignoring case. Any other status exception is rethrown to the caller.
				if (e.getMessage().equalsIgnoreCase("Record does not exists"))
					exists = false;
				else
					throw e;
					
			}
			if (exists)
			{
				COMMON_TRACER.out(ServerConstants.DEVELOPER, "Rollup log record exists");
				// The record is taken through statusLog, which is the object whose updateStatusLog
				// call below writes the appended messages.
				statusRecord = statusLog.getStatusRecord(currentTimeInMillis);
				statusRecord.addMessages(messages);
				
			}
			else
			{
				COMMON_TRACER.out(ServerConstants.DEVELOPER, "Rollup log record does not exist");
				// No record exists for this time, so a new one holding all the messages is added.
				statusRecord = new ZENStatusRecord(messages,currentTimeInMillis);
				statusLog.addRecord(statusRecord);
			}
			statusLog.updateStatusLog();
		}
		catch(ZENStatusException ze)
		{
			throw ze;
		}
	}
	/**
	 * 
	 * @param serverName
	 * @param parentCertificate
	 * @return returns boolean if this is the server which the work crossed tree first time
	 */
	public static boolean crossedTreeFirstTime (String serverName, String parentCertificate)
	{
		String parentTreeName = null;
		String currentTreeName = getServerName();
		// The certificate string is split on '#', and its second token is taken as the parent tree
		// name. For example, "x#TreeA#y" gives "TreeA".
		StringTokenizer st = new StringTokenizer(parentCertificate,"#");
		if (st.countTokens() >1)
		{
			st.nextToken();
			parentTreeName = st.nextToken();
		}
		// Returns true only when the parent name differs from serverName and this server's name
		// equals serverName, both compared ignoring case. With parent "TreeA", serverName "S1" and
		// current name "S1", the result is true.
		if (!(parentTreeName.equalsIgnoreCase(serverName)) && (currentTreeName.equalsIgnoreCase(serverName)))
			return true;
		return false;
	}
	public static void writeToStatusLog(String logMessage)
	{
		COMMON_TRACER.out(ServerConstants.DEVELOPER, logMessage);
	}
	public static long getCascadingBaseTime()
	{
		// Read from prop on every call and cast to Long, so the table entry must hold a Long; the
		// field only caches the latest value.
		cascadingBaseTimeD = ((Long)prop.get("CascadeInitTime")).longValue();
		return cascadingBaseTimeD;
	}
	private static void initialize()
	{
		// The InvServiceObj entry must be an InventoryService, and its directory paths and service
		// flags are copied here.
		prop = ServerConfig.getServerConfigProperties();
		InventoryService   inventoryServiceObj    = (InventoryService)prop.get("InvServiceObj");
		entPushDirD = inventoryServiceObj.getEntPushDir();
		entMergeDirD = inventoryServiceObj.getEntMergeDir();
		dbDirD = inventoryServiceObj.getDBDir();
		serverNameD = (String) prop.get("InventoryServerName");
		serviceDND = (String) prop.get(("InventoryServiceDN"));
		treeNameD = (String) prop.get("InvNdsTree");
		hasSSD = inventoryServiceObj.providesStagingService();
		hasISD = inventoryServiceObj.providesInventoryService();
		hasESD = inventoryServiceObj.providesEnterpriseService();
		hasDBD = inventoryServiceObj.hasDatabase();
			try{
			Properties props = new Properties();
			// With a leading slash, the resource is looked up from the root of the classpath. If
			// it is missing, the null stream makes load or close throw, and the second catch
			// leaves both values null.
			InputStream senderStream = SenderReceiverUtility.class.getResourceAsStream
							("/Sender.properties");
			try {
				props.load(senderStream);
			} finally {
				senderStream.close();
			}
			securityDir = props.getProperty("SECURITY_DIRECTORY");	
			retryCount = props.getProperty("RETRY_COUNT");						
		} catch (IOException e) {
			securityDir = null;	
			retryCount = null;
		} catch(Exception ioe) {
			securityDir = null;	
			retryCount = null;
		}
		try{
			Properties props = new Properties();
			// Without a leading slash, this name is resolved relative to this class's package
			// rather than the classpath root. Any failure sets all four receiver settings to null.
			InputStream receiverStream = SenderReceiverUtility.class.getResourceAsStream
						("Receiver.properties");
			try {
				props.load(receiverStream);
			} finally {
				receiverStream.close();
			}
			transferTimeout = props.getProperty("TransferTimeout");	
			transferChunkSize = props.getProperty("TransferChunk");	
			maxConcurrentTransfers = props.getProperty("MaxConcurrentTransfers");
			portNumber = props.getProperty("PortNumber");	
		
		} catch (IOException e) {
			transferTimeout = null;	
			transferChunkSize = null;
			maxConcurrentTransfers = null;
			portNumber = null;
		} catch(Exception ioe) {
			transferTimeout = null;	
			transferChunkSize = null;
			maxConcurrentTransfers = null;
			portNumber = null;
		}
		COMMON_TRACER.out(ServerConstants.SUPPORT, "entPushDir = "+ entPushDirD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "entMergeDirD = "+entMergeDirD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "dbDirD = "+dbDirD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "serverName = "+serverNameD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "serviceDN = "+serviceDND);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "treeName = "+treeNameD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "hasSSD = "+hasSSD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "hasISD = "+hasISD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "hasESD = "+hasESD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "hasDB = "+hasDBD);
		COMMON_TRACER.out(ServerConstants.SUPPORT, "securityDir = "+securityDir);
	}
	public static int getReceiverPortNumber()
	{
		// Re-read from prop on each call; the entry must be an Integer.
		receiverPortNumber = ((Integer)prop.get("PortNumberForXMLRPC")).intValue();
		return receiverPortNumber;
	}
	public static String getReceiverName()
	{
		receiverDND = (String)prop.get("NextLevelServerDN");
		// Returns the text before the first dot of the next-level server DN. For example,
		// "ServerB.Org.Tree" gives "ServerB".
		StringTokenizer st = new StringTokenizer(receiverDND,".");
		return st.nextToken();
		
	}
	public static String getEntPushDir() throws SenderReceiverException
	{
		// Throws a SenderReceiverException with keys 15 and 324 and the path when the directory
		// does not exist. getDbDir and getEntMergeDir apply the same check to their own paths.
		String entPushDirOuter = entPushDirD;
		File file = new File(entPushDirOuter);
		if (!(file.exists()))
				throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15,
													  324,
														entPushDirOuter);
		return entPushDirOuter;
	}
	/**
	 * 
	 * @return zip directory in entpush/entmerge which is used for zipping and sending
	 * files
	 * @throws SenderReceiverException
	 */
	public static String getZipDir() throws SenderReceiverException
	{
		// Goes through getEntPushDir first, so the existence check and its exception apply here
		// too. Only the last level, ZipDir, is created when it is absent.
		String zipDirOuter = getEntPushDir() + File.separator+ "ZipDir";
		File file1 = new File (zipDirOuter);
		if (!(file1.exists()))
			file1.mkdir();
		return zipDirOuter;
	}
	
	/**
	 * 
	 * @return temp directory in entpush/entmerge which is used for unzipping received
	 * files
	 * @throws SenderReceiverException
	 */
	public static String getRecTempDir() throws SenderReceiverException
	{
		// Same pattern as getZipDir, with a "temp" subfolder of the ent push directory.
		String recTempDirOuter = getEntPushDir() + File.separator + "temp";
		File file1 = new File (recTempDirOuter);
		if (!(file1.exists()))
			file1.mkdir();
		return recTempDirOuter;
	}
	public static String getDbDir() throws SenderReceiverException
	{
		String dbDirOuter = dbDirD;
		File file = new File(dbDirOuter);
		if (!(file.exists()))
				throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15,
													  324,
														dbDirOuter);
		return dbDirOuter;
	}

	public static String getEntMergeDir() throws SenderReceiverException
	{
		String entMergeDirOuter = entMergeDirD;
		File file = new File(entMergeDirOuter);
		if (!(file.exists()))
				throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15,
													  324,
														entMergeDirOuter);
		return entMergeDirOuter;
	}
	public static String getIPAddress()
	{
		// Only the first address in the list is used. An empty list leaves ipAddress at its
		// previous value, which is null before any successful call.
		Vector ipAddressList = (Vector)prop.get("NextLevelServerIPAddress");
		if (ipAddressList.size() != 0)
			ipAddress = ((NetAddress)ipAddressList.elementAt(0)).getAddressAsString();
		return ipAddress;
	}
	public static String getPortNumber()
	{
		// Raw string from Receiver.properties, or null when that file could not be loaded.
		return portNumber;
	}
		public static String getProxyIPAddress()
	{
		String proxyIPAddress = null;
		// Returns null when no FirewallProxyAddress entry is configured.
		NetAddress na = (NetAddress)prop.get("FirewallProxyAddress");
		if (na != null)
			proxyIPAddress = na.getAddressAsString();
		return proxyIPAddress;
	}
	public static int getProxyPortNumber()
	{
		// 8089 is returned whenever no FirewallProxyAddress entry is configured; otherwise the
		// port of that address is used.
		int proxyPortNumber = 8089;
		NetAddress na = (NetAddress)prop.get("FirewallProxyAddress");
		if (na != null)
			proxyPortNumber = na.getPortNum();
		return proxyPortNumber;
	}
	public static String getSecurityDir() throws SenderReceiverException
	{	if (securityDir != null)
			return securityDir;
		else
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15,
													  328);
	}

	public static String getRetryCount()
	{
		// The remaining transfer settings are unparsed strings and may be null when their
		// properties file failed to load.
		return retryCount;
	}
	
	public static String getTransferTimeout()
	{
		return transferTimeout;
	}
	public static String getTransferChunkSize()
	{
		return transferChunkSize;
	}
	public static String getMaxConcurrentTransfers()
	{
		return maxConcurrentTransfers;
	}
	public static String getEntPushDirTest() throws SenderReceiverException
	{
		// Performs the same check and throw as getEntPushDir.
		String entPushDirOuter = entPushDirD;
		File file = new File(entPushDirOuter);
		if (!(file.exists())){
				throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15,
													  324,
														entPushDirOuter);
		}
		
		return entPushDirOuter;
	}

	//Maps a transfer error code to the matching status message key
	public static int getErrorCode(int errorCode)
	{
		// Several transfer codes can share one message key, and any code not listed falls to 347.
		// For example, 2332 and 2405 both give 351, and 4 gives 347.
		switch (errorCode)
		{
			case 1:
				return 329;
			case 2:
				return 330;
			case 3:
				return 331;
			case 2326:
			case 2327:
			case 2329:
			case 2330:
			case 2341:
			case 2343:
			case 2344:
			case 2347:
			case 2374:
			case 2391:
			case 2392:
			case 2393:
				return 338;
			case 2328:
				return 339;
			case 2332:
			case 2405:
				return 351;
			case 2333:
			case 2406:
				return 352;
			case 2334:
			case 2407:
				return 353;
			case 2342:
				return 340;
			case 2345:
				return 341;
			case 2348:
				return 342;
			case 2349:
				return 343;
			case 2371:
				return 344;
			case 2372:
				return 345;
			case 2373:
				return 346;
			case 2401:
			case 2403:
			case 2404:
			case 2432:
			case 2441:
			case 2442:
				return 332;
			case 2402:
				return 333;
			case 2416:
				return 335;
			case 2431:
				return 334;
			default:
				return 347;
		}
	}

	public static String getServerName()
	{
		return serverNameD;
	}
	public static String getServiceDN()
	{
		return serviceDND;
	}
	public static String getTreeName()
	{
		return treeNameD;
	}
	public static long getScheduleTime()
	{
		// The schedule time is just the current wall-clock time in milliseconds, so two calls
		// rarely return the same value.
		return System.currentTimeMillis();
	}
	public static void deleteFiles(String source, String filePrefix)
	{
		File file = new File(source);
		// File.list returns null when source is not a readable directory, and the method then does
		// nothing. Otherwise each name accepted by the filter is deleted from source.
		String[] filesList = file.list(new SRFilenameFilter(filePrefix));
		if (filesList == null)
		{
			return;
		}
		for (int i = 0; i < filesList.length; i++)
		{
			File delFile = new File(file,filesList[i]);
			delFile.delete();
		}
	}
	public static String getZenInvCompStatus()
	{
		COMMON_TRACER.out(ServerConstants.DEVELOPER,"getZenInvCompStatus");
		String[] requestAttr = new String[1];
		requestAttr[0] = "zeninvComponentStatus";
		AttributesReturn attributesReturn = null;
		DirectoryAttribute directoryAttribute = null;
		try
		{
			// Reads the zeninvComponentStatus attribute of the service object. A return value
			// other than 100, or any exception, yields the invalid-value text.
			attributesReturn = InventoryAuthUtilities.getAttributes(getServiceDN(),requestAttr,COMMON_TRACER);
			if (attributesReturn.returnValue != 100) 
			{
				COMMON_TRACER.out(ServerConstants.DEVELOPER, "attributesReturn not SUCCESSFUL");
				return "Invalid value for zeninvComponenetStatus";
			}
			COMMON_TRACER.out(ServerConstants.DEVELOPER, "attributesReturn SUCCESSFUL");
			directoryAttribute =(DirectoryAttribute)attributesReturn.directoryAttributes.elementAt(0);
			// The attribute bytes are decoded with the platform default charset.
			zeninvComponentStatus = new String((byte[])directoryAttribute.get());
		}
		catch (Exception e)
		{
			COMMON_TRACER.out(ServerConstants.DEVELOPER, "Exception in attributesReturn SUCCESSFUL",e);
			return "Invalid value for zeninvComponenetStatus";
		}
		// Splits on whitespace and requires exactly three tokens. Only the first two are examined,
		// and the third is ignored.
		StringTokenizer st = new StringTokenizer(zeninvComponentStatus);
		if (st.countTokens() == 3)
		{
			COMMON_TRACER.out(ServerConstants.DEVELOPER, "no of tokens is 3");
			String token = st.nextToken();
			if (token.equalsIgnoreCase("6.5"))//This value shold be 6.5
			{	String token1 = st.nextToken();
				// A non-numeric second token gives the invalid-value text.
				int value;
				try
				{
					value = (new Integer(token1)).intValue();
				}
				catch (NumberFormatException nfe)
				{
					COMMON_TRACER.out(ServerConstants.DEVELOPER, "invalid zeninvcomp value");
					return "Invalid value for zeninvComponenetStatus";
				}
				// The second token selects the result. 1 to 6 gives "Upgrade Not Complete", 7 to
				// 11 returns the token itself, 12 gives "Conversion complete", and anything else,
				// such as 0 or 13, gives the invalid-value text. For example, "6.5 9 x" returns
				// "9".
				if (value >= 1 && value < 7)
				{
					COMMON_TRACER.out(ServerConstants.DEVELOPER, "upgrade not complete");
					return "Upgrade Not Complete";
				}
				else if (value >=7 && value <12)
				{
					COMMON_TRACER.out(ServerConstants.DEVELOPER, "conversion not complete");
					return token1;
				}
				else if (value == 12)
				{
					COMMON_TRACER.out(ServerConstants.DEVELOPER, "conversion complete");
					return "Conversion complete";
				}
				else 
				{
					COMMON_TRACER.out(ServerConstants.DEVELOPER, "invalid zeninvcomp value");
					return "Invalid value for zeninvComponenetStatus";
				}	
			}
			else
			{
				COMMON_TRACER.out(ServerConstants.DEVELOPER, "invalid zfd version");
				return "Invalid value for zeninvComponenetStatus";
			}
		}
		else
		{
			COMMON_TRACER.out(ServerConstants.DEVELOPER, "no of tokens is 3");
			 return "Invalid value for zeninvComponenetStatus";
		}
	}
	public static void main(String args[])
	{
		
		try{
			// Setting the module to 2 makes the check below print "Sender is running".
			SenderReceiverUtility.setModule(2);
			if (SenderReceiverUtility.getModule() == 2)
				System.out.println("Sender is running");
			else
				System.out.println("Receiver is running");
			System.out.println("HasSS = "+ SenderReceiverUtility.hasSS());
			System.out.println("HasIS = "+ SenderReceiverUtility.hasIS());
			System.out.println("HasES = "+ SenderReceiverUtility.hasES());
			System.out.println("HasDB = "+ SenderReceiverUtility.hasDB());
			// Each getter runs in turn, and the first SenderReceiverException, for example from a
			// missing directory, ends the run with its message printed.
			System.out.println("CascadingBaseTime : " + SenderReceiverUtility.getCascadingBaseTime());
			System.out.println("EntPushDir : " +SenderReceiverUtility.getEntPushDir());
			System.out.println("DbDir : " +SenderReceiverUtility.getDbDir());
			System.out.println("EntMergeDir : " +SenderReceiverUtility.getEntMergeDir());
			System.out.println("EntPushDirTest : " +SenderReceiverUtility.getEntPushDirTest());
			System.out.println("ServerName : " +SenderReceiverUtility.getServerName());
			System.out.println("ServiceName : " +SenderReceiverUtility.getServiceDN());
			System.out.println("TreeName : " +SenderReceiverUtility.getTreeName());
			System.out.println("TreeName : " +SenderReceiverUtility.getIPAddress());
			System.out.println("TreeName : " +SenderReceiverUtility.getPortNumber());
			System.out.println("ScheduleTime : " +SenderReceiverUtility.getScheduleTime());
			
			SenderReceiverUtility.writeToStatusLog("Status Testing");
		}
	catch(SenderReceiverException sra)
	{
		System.out.println(sra.getExceptionMessage());
	}
	}
}
