package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/** Exclusive purpose utility functions for DictConsumer classes */
class DictConsumerUtility 
{
	/** Params or server config vars */
	private static String 		dictDir		= null;
	private static String		serviceDN 	= null;
	private static String		treeName 	= null;

	/**
	 * Loaded on first use by getInventoryServiceObjectDN or getNCPServerDN, separately from the
	 * fetch in initialize.
	 */
	private static Hashtable 	invProps 	= null;
	
	
	/**
	 * We need to initialize server config ASAP.
	 */
	static
	{
		// Runs once, on first use of the class. Any failure is swallowed, so dictDir, serviceDN
		// and treeName may stay null.
		initialize();	
	}
	
	
	/**
	 * Get the inventory dictionaries directory for the current consumer
	 * to store its files.
	 * @return <CODE>String</CODE>
	 */
	public static String getDictDir()
	{		
		return dictDir;
	}
	
	/**
	 * Gets the Inventory Service DN.
	 */
	public static String getServiceDN()
	{
		return serviceDN;
	}
	
	/**
	 * Get the tree name
	 */
	public static String getTreeName(String serviceDN)
	{
		// The argument is ignored. The tree name read during class initialization is returned.
		return treeName;
	}
	
	/**
	 * Get the replica server name. Always <CODE>null</CODE>.
	 */
	public static String getReplicaServerName(String serviceDN)
	{			
		return null;
	}

	
	/**
	 * Logs a status message using the ZENstatus log.
	 * @param seve severity
	 * @param subs subsystem
	 * @param errCode
	 * @param params
	 * @param timestamp
	 * @param t tracer
	 */
	public static void addToStatusLog(int seve, 
										int subs, 
										int errCode, 
										Object[] params, 
										long timestamp, 
										Tracer t)
												
	{
		// Every message goes to this one fixed log name, whatever the severity or subsystem.
		String logName = "zeninvServerLog";
		
		// Create the status msg.				
		ZENStatusMessage msg = DictConsumerUtility.createZENStatusMessage(seve, subs, errCode, (String[]) params);
		 
		// Insert msg in the status log.				
		DictConsumerUtility.writeMessage(msg, logName, timestamp, t);
	}
	
	/**
	 * Utility method to parse a String list delimited with the delimiter into
	 * a array of strings.
	 */
	public static String[] parseList(String strList, String delim)
    {
		String[] components = null;
		
		// Returns null, not an empty array, for null or blank input, so callers must check for
		// null.
		if(strList == null || strList.trim().length() <= 0)
			return components;	
		
		// Tokens are not trimmed and empty ones are skipped: "a,,b" gives {"a","b"} and "a, b"
		// gives {"a"," b"}.
		StringTokenizer tkr = new StringTokenizer(strList,delim);		
		int tokenCt = tkr.countTokens();

		components = new String[tokenCt];		
		
        for(int idx = 0; idx < tokenCt; idx++)
        	components[idx] = tkr.nextToken();
		            
		return components;
    }
	
	/**
	 * Copies a file from fromPath to toPath and optionally preserves the date
	 * of last modification. 
	 */
	public static final void copyFile(String fromPath, 
									  String toPath, 
									  boolean preserveDate) 
										throws IOException, 
											   TimeModificationException
	{	
		BufferedInputStream bis = null;
        BufferedOutputStream bos = null;  
        
		try
		{
        // FileOutputStream truncates an existing target, so toPath is overwritten rather than
        // appended to.
        bis = new BufferedInputStream(new FileInputStream(fromPath),
                DictConsumerConstants.BUFFER_SIZE);
        bos = new BufferedOutputStream(
                        new FileOutputStream(toPath), DictConsumerConstants.BUFFER_SIZE);
        byte[] buffer = new byte[DictConsumerConstants.BUFFER_SIZE];
        int lastReadPos = 0;
        int read = bis.read(buffer);
        while (read != -1) {
            bos.write(buffer, 0, read);
            read = bis.read(buffer);
        }
		}
        finally
		{
            if (bis != null) {
                bis.close();
            }
            if (bos != null) {
                bos.close();
            }
		}
		
		// The date is set only after both streams are closed, because the flush on close would
		// update the modification time again.
		if(preserveDate)
		{
			File fromFile = new File(fromPath);			
			File toFile = new File(toPath);

			// setLastModified reports failure by returning false instead of throwing, hence the
			// explicit check.
			if(toFile.setLastModified(fromFile.lastModified()) == false)
				throw new TimeModificationException();
		}	
	}
	
	// private constructor to prevent instantiation.
	private DictConsumerUtility() {}
	    	
	/**
	 * Performs the actual initialization.
	 */
	private static void initialize()
	{
		// Get Server config.
		try
		{
			// Any failure here, including a missing service object, leaves the remaining fields
			// null.
			Hashtable serverConfig = ServerConfig.getServerConfigProperties();
			InventoryService service = (InventoryService)serverConfig.get("InvServiceObj");
			
			dictDir = service.getDictionaryDir();
        	serviceDN = (String)serverConfig.get("InventoryServiceDN");		
        	treeName = (String)serverConfig.get("NDSTree");
		}
		catch(Exception e){/* ignored */}
    }
	
	/**
	 * Method to write a ZENStatusMessage object to the status log.
	 * @param message <CODE>ZENStatusMessage</CODE>
	 * @param logName <CODE>String</CODE>
	 * @param timestamp <CODE>long</CODE>
     * @param t <CODE>Tracer</CODE>
	 */
	private static void writeMessage(ZENStatusMessage message, 
									 String logName, 
									 long timestamp,
									 Tracer t)
	{
		String zenServiceDN = 	getServiceDN();					
		String zenTreeName = 	getTreeName(zenServiceDN);				
		String serverName = getReplicaServerName(zenServiceDN);	
     
		ZENStatusRecord[] records = new ZENStatusRecord[1];					
		ZENStatusMessage messages[] = new ZENStatusMessage[1];

		messages[0] = message;

		// Form the zenstatus log.
		ZENStatusLog statusLog = null;
		// Failures are only traced and never rethrown, so a logging problem cannot stop the
		// caller. t must therefore be non-null.
		try
		{
			statusLog = new ZENStatusLog(zenTreeName,zenServiceDN,serverName,logName);
			records[0] = new ZENStatusRecord(messages,timestamp);

			// Finally send the message to the log.
			statusLog.addRecord(records[0]);
			statusLog.updateStatusLog();
		}
		catch(Exception e)
		{
			if(t.traceEnabled(ServerConstants.DEVELOPER))
				t.out(ServerConstants.DEVELOPER,"DictConsumerUtility: Error updating Status Log.",e);
		}
	}
	
	/**
	 * Method to obtain an instance of ZENStatusMessage object from the information sent.
	 * @param severity <CODE> int </CODE>
	 * @param subSystem <CODE> int </CODE>
	 * @param errCode <CODE> int </CODE>
	 * @param params <CODE> String[] </CODE>
	 */
	private static ZENStatusMessage createZENStatusMessage(int severity,
														   int subSystem,
														   int errCode,
														   String[] params)
	{
		ZENStatusMessage msg = null;
		ZENStatusParameter[] zenParams = null;
		
		// A null params gives a message without parameters. An empty array gives a zero-length
		// parameter list.
		if(params != null)
		{				
			zenParams = new ZENStatusParameter[params.length];
			for(int i = 0; i < params.length; i++)		
				zenParams[i] = new ZENStatusParameter(params[i]);					
			msg = new ZENStatusMessage(severity, subSystem, errCode, zenParams);
		}
		else
			msg = new ZENStatusMessage(severity, subSystem, errCode);
			
		return msg;
	}
	
	/** Load the properties file */
	public static Properties loadConsumerProperties() throws IOException
	{
    	Properties properties = null; 
    	InputStream propStream = null;
    	
    	try
    	{
    		propStream = 
    			DictConsumerUtility.class.getResourceAsStream(DictConsumerConstants.PROP_FILE);
    		
    		// A missing resource makes the method return null rather than throw. A load failure
    		// still closes the stream before the IOException propagates.
    		if(propStream != null)
    		{
    			properties = new Properties();
    			properties.load(propStream);
    		}
    	}
    	finally
    	{
    		if(propStream != null)
    			propStream.close();
    	}
    	
		return properties;
	}
	
	
	/**
	 * Parses the value of poll interval before creating the poller schedule.
	 *
	 * @param props <CODE>Properties</CODE> instance of the consumer service.
	 * @return <CODE>int</CODE>
	 * @throws MissingScheduleException
	 */
	public static int getSchedule(Properties props, Tracer tracer) 
		throws MissingScheduleException
	{
		String pollInterval = 
			props.getProperty(DictConsumerConstants.POLL_INTERVAL);
		
		if(tracer.traceEnabled(DictConsumerConstants.DEVELOPER))
			tracer.out(DictConsumerConstants.DEVELOPER,
					"DictConsumerUtility::getSchedule: poll interval = " + pollInterval);
		
		// -1 is never returned: the method either parses a value or throws. parseInt does not
		// trim, so " 60" throws, and negative values pass through.
		int schedule = -1;
				
		if(pollInterval != null)
		{
			try
			{
				schedule = Integer.parseInt(pollInterval);	
			}
			catch(NumberFormatException nfe)
			{
				if(tracer.traceEnabled(DictConsumerConstants.DEVELOPER))
					tracer.out(DictConsumerConstants.DEVELOPER,
					"DictConsumerUtility::getSchedule: error formatting interval.", nfe);
				
				throw new MissingScheduleException(); 
			}
		}
		else
			throw new MissingScheduleException(); 
	
		return schedule;			
	}
	
	/**
	 * Gets the dictionary update policy DN to which the credentials
	 * object is associated.
	 */
	protected static String getUpdatePolicyDN(
               String username, 
               String password,
               Tracer tracer) 
					throws 
						AuthenticationException,
						UpdatePolicyNotFoundException
	{			
		AttributesReturn attribs = InventoryAuthUtilities.getDictionaryUpdatePolicy(
									username, 
									password,
									tracer);

		if(tracer.traceEnabled(DictConsumerConstants.SUPPORT))
			tracer.out(DictConsumerConstants.SUPPORT,
					  "DictConsumerUtility::getUpdatePolicyDN: getDictionaryUpdatePolicy returned " +
					  "attribs.returnValue = " + attribs.returnValue);
		 		
		// Any error.
		if(attribs.returnValue != 100)
		{
			switch(attribs.returnValue)
			{
				case 101	:
					throw new AuthenticationException(username);
				default								:	
					throw new UpdatePolicyNotFoundException();
			}	
		}		

		// Obtain the update policy attribute.
		DirectoryAttribute el = (DirectoryAttribute)attribs.directoryAttributes.elementAt(0);			
				
		if(el == null)
			throw new UpdatePolicyNotFoundException();
				
		String updatePolicyDN = el.get().toString();

		if(tracer.traceEnabled(DictConsumerConstants.SUPPORT))
			tracer.out(	DictConsumerConstants.SUPPORT,
						"DictConsumerUtility::getUpdatePolicyDN: Dictionary Update Policy DN is " + 
						updatePolicyDN);
		
		return updatePolicyDN;
	}
	
	/**
	 * Get the Inv Service DN object name.
	 */
	public static String getInventoryServiceObjectDN()
	{
		if(invProps == null)
			invProps = ServerConfig.getServerConfigProperties();			
		
		// The key must be present in the server config, or toString is called on null.
		return invProps.get("InventoryServiceDN").toString();  
	}
	
	/**
	 * Get the NCP Server Object DN.
	 */
	public static String getNCPServerDN()
	{
		if(invProps == null)
			invProps = ServerConfig.getServerConfigProperties();			
		
		return invProps.get("InventoryServerDN").toString();
	}
	
	/**
	 * Strips the .gz extension from a given file name. Throws an IllegalArgumentException if
	 * the passed value does not have a .gz extension.
	 *
	 * @param gzipName File name with .gz extension.
	 * @return <CODE>String</CODE>
	 */
	public static String getOriginalNameFromGZIPName(String gzipName)
	{
		// The check is case-sensitive, so "A.GZ" is rejected. lastIndexOf removes only the final
		// suffix: "x.gz.gz" becomes "x.gz".
		if(!(gzipName.endsWith(DictConsumerConstants.DEFAULT_GZIP_EXTN)))
			throw new IllegalArgumentException();
		
		return gzipName.substring(0, 
							      gzipName.lastIndexOf(DictConsumerConstants.DEFAULT_GZIP_EXTN));
	}
}
