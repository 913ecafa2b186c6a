package com.novell.application.zenworks.invagent;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.zenworks.common.inventory.ifs.client.FileTransferClientImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * <br>
 * The XML-RPC client provides
 * to the NT Inventory Agent the following functions:<br>
 * <blockquote><pre>
 * Hashtable readScanInputs(String)      returns an empty table of scan inputs
 * Boolean writeScanOutput(String)       sends the invscan output to remote server specifying its filename
 * Boolean downloadDictionary(...)       download XML dictionary file 
 *                                       specifying its filename and the target file
 * </pre></blockquote>
 * <br>
 * The file transfers are done through the FileTransferClientImpl,
 * using the server address, service name and proxy settings
 * read from the intermediate policy file.
 * <br>
 * The XML-RPC client functions take their parameters, perform their processing,
 * log status and errors to a file (INVAGENTSTRTRANSFER.LOG by default)
 * and then return result to the NT Inventory Agent.<br>
 */
public class InvAgentXmlRpcClient
{

	/**
	 * Only gates the redirection of the transfer log in writeScanOutput.
	 */
	boolean               m_debug               =  false;

	String				  m_xmlRpcURL           =  null;

	String                m_polFile             =  null;
	String                m_polHashKey1         =  null;
	String                m_polHashKey2         =  null;
	String                m_polHashKey3         =  null;
	String                m_polHashKey4         =  null;

	String                m_xmlRpcPort          =  null;
	String                m_xmlRpcSecurityDir   =  null;
	String                m_xmlRpcServerDN      =  null;
	String                m_xmlRpcServiceName   =  null;
	String                m_xmlRpcProxyServer   =  null;
	String                m_xmlRpcProxyPort     =  null;

	/**
	 * These statics are shared by all instances and threads. The Alarm fields hold only the lines
	 * of the most recent record.
	 */
	private static String m_xmlRpcLogDir        =  null;
	private static       String recordSeparator = "+++++++++++++++++++++++++++++++++++++++";
	private static       String AlarmTime     = null;
	private static       String AlarmType     = null;
	private static       String AlarmSummary  = null;
	private static       String AlarmSeverity = null;
	private static       String AlarmState    = null;
	private static       String AlarmLogDirectory = null;
	private static       String FixedlogFile  = null;
	private String logSeparator     = null;


	/** 
	 * <br>
	 * Default constructor of the InvAgentXmlRpcClient class.
	 */
	public InvAgentXmlRpcClient()
	{

	}

	/**
	 * Alternative constructor with paramters,
	 * to pass the previously determined policy parameters.
	 *
	 * @param polFile
	 *		path of the intermediate policy file containing the keys
	 * @param polHashKey1
	 *		policy key identifying the server address
	 * @param polHashKey2
	 *		policy key identifying the service to be used
	 * @param polHashKey3
	 *		policy key identifying the firewall proxy
	 * @param polHashKey4
	 *		policy key identifying the firewall proxy port
	 * @param debug
	 *		enables usage of the debug level of logging
	 */
	public InvAgentXmlRpcClient( String polFile, String polHashKey1, String polHashKey2, String polHashKey3, String polHashKey4, boolean debug)
	{
		m_polFile        = polFile;
		m_polHashKey1    = polHashKey1;
		m_polHashKey2    = polHashKey2;
		m_polHashKey3    = polHashKey3;
		m_polHashKey4    = polHashKey4;
		m_debug          = debug;

		// Port and security directory are read once at construction. Server, service and proxy
		// values stay null until writeScanOutput reads them from the policy file.
		m_xmlRpcSecurityDir = ZWSConfig.getSecurityDir();
		m_xmlRpcPort = ZWSConfig.getZWSPort();

		m_xmlRpcURL = null;
		m_xmlRpcServerDN    = null;
		m_xmlRpcServiceName = null;
		m_xmlRpcProxyServer = null;
		m_xmlRpcProxyPort   = null;

		logSeparator = getPathSeparator();
	}


	/**
	 * Constructor to set the URL of the XML-RPC server.
	 *
	 * @param xmlRpcURL
	 *		XML-RPC server URL
	 */
	public InvAgentXmlRpcClient(String xmlRpcURL)
	{
		// Only the URL is set here. Port, security directory and policy file stay null, so
		// writeScanOutput on such an instance fails its validation and returns false.
		m_xmlRpcURL = xmlRpcURL;
	}

	/**
	 * <br>
	 * Method readScanInputs.<br>
	 * This function is called by the NT Inventory Agent.
	 *
	 * @param policy
	 *		the policy to be used to get the scan inputs (not used)
	 * @return Hashtable
	 * 		Returns an empty Hashtable
	 */
	public Hashtable readScanInputs(String policy)
	{
		Hashtable ht = new Hashtable();
		return ht;
	}

	/**
	 * <br>
	 * Method downloadDictionary.<br>
	 * This function is called by the NT Inventory Agent.
	 * When called, this function executes the following sequence:<br>
	 * 1. Build the file transfer client properties from the server settings.<br>
	 * 2. Retrieve the dictionary file through the file transfer client.<br>
	 * 3. Return the result to the NT Inventory Agent.<br>
	 *
	 * @param URL
	 *		the fully qualified path and name of the dictionary file to be retrieved
	 * @param newFile
	 *		the new dictionary file to be written to
	 * @param debug
	 *		passed to the file transfer client
	 * @param replace
	 *		passed to the file transfer client
	 * @param delete
	 *		passed to the file transfer client
	 * @return Boolean
	 * 		Returns true if successfully completed, otherwise false
	 */
	public Boolean downloadDictionary(String URL, String newFile, boolean debug, boolean replace, boolean delete)
	{
		// The server address, service name and proxy come from the fields last filled by
		// writeScanOutput; this method does not read the policy file. Properties rejects null
		// values with a NullPointerException, which the catch below turns into a false result.
		Boolean result = new Boolean(false);

		/* Update the Dictionary file */
		LogStatus("Iniside method", "Uses InventoryFileTransferClientImpl", "Informational", "Operational", true );

		try
		{
			Properties clientProperties = new Properties();
			clientProperties.setProperty("serverAddress", m_xmlRpcServerDN);
			clientProperties.setProperty("serverPort", String.valueOf(m_xmlRpcPort));
			clientProperties.setProperty("serviceName", m_xmlRpcServiceName);
			clientProperties.setProperty("credentials", m_xmlRpcSecurityDir);
			// A proxy value of "Unknown", in any case, counts as no proxy. The proxy port is only
			// sent together with a proxy host.
			if (m_xmlRpcProxyServer!=null && !m_xmlRpcProxyServer.equalsIgnoreCase("Unknown"))
			{
				clientProperties.setProperty("firewallProxyHost", m_xmlRpcProxyServer);
				if (m_xmlRpcProxyPort!=null && !m_xmlRpcProxyPort.equalsIgnoreCase("Unknown"))
				{clientProperties.setProperty("firewallProxyPort", String.valueOf(m_xmlRpcProxyPort));}
			}

			/* Update configuration status log for the related dictionary initialization action */
			LogStatus("Initiating the Dictionary Update Operation", "Uses InventoryFileTransferClientImpl", "Informational", "Operational", true );

			FileTransferClientImpl client1 = new FileTransferClientImpl(clientProperties);

			boolean transferResult = client1.getFile(URL, newFile, debug, replace, delete);

			/* Update configuration status log for the related dictionary initialization action */
			LogStatus("properties", "Env=" +m_xmlRpcServerDN +":" +m_xmlRpcPort +":" +m_xmlRpcServiceName +m_xmlRpcSecurityDir, "Informational", "Operational", true );
			if (transferResult) { result = new Boolean(true);
								  LogStatus("Completed the Dictionary Update Operation", "Uses InventoryFileTransferClientImpl", "Informational", "Operational", true ); }

		} // end try to execute the downloadDictionary
		catch (Exception e)
		{
			/* Update configuration status log for the related failure */
			LogStatus("An error occurred in Dictionary Update Operation", "Failure in InventoryFileTransferClientImpl, " +e.toString(), "Critical", "Failure", true );
		} // end catch for an exception

		return result;

	} // end function downloadDictionary



	/**
	 * <br>
	 * Method writeScanOutput.<br>
	 * This function is called by the NT Inventory Agent.
	 * When called, this function executes the following sequence:<br>
	 * 1. Split the scan output path into its directory and file name.<br>
	 * 2. Read the server settings from the intermediate policy file.<br>
	 * 3. Copy the file to the server through the file transfer client.<br>
	 * 4. Return the result to the NT Inventory Agent.<br>
	 *
	 * @param scanout
	 *		the full path of the scan output file to be transferred
	 * @return Boolean
	 * 		Returns true if successfully completed, otherwise false
	 */
	public Boolean writeScanOutput(String scanout)
	{
		Boolean result = new Boolean(false);

		// Null or empty input returns false without writing a log record.
		if ( scanout == null )
		{ return result; }

		if ( scanout != null && scanout.length() == 0 )
		{ return result; }

		// On an error string, the backslash is used instead.
		String separator = InvAgentXmlRpcClient.getPathSeparator();
		String  rawseparator = separator;
		if (separator.startsWith("Error"))
		{
			// Error string from getPathSeparator, use the Windows separator
			separator = "\\";
		} // end if error separator
		if (separator==null) { separator = "\\"; }

		String filename = null;
		try
		{
			// The separator must sit after the first character: "C:\INVSCAN\A.STR" gives directory
			// "C:\INVSCAN" and file "A.STR". A bare file name, or one whose only separator is at
			// index 0, leaves filename null and returns false.
			int dirsep = scanout.lastIndexOf(separator);

			if ( dirsep > 0 )
			{
				// The scan output's directory is stored in the static field shared by all
				// instances. setLogDir and reinitLogDir read it later.
				m_xmlRpcLogDir = scanout.substring(0, dirsep);
				filename = scanout.substring(dirsep+1, scanout.length());
			} // end if there is a path separator

			if ( filename == null )
			{ return result; }
		}
		catch (Exception e)
		{
			// The reference comparison is true only when the backslash fallback replaced an error
			// string from getPathSeparator. It tells a separator problem apart from a parsing
			// problem.
			if ( separator != rawseparator)
			{LogStatus("InventoryFileTransferClientImpl Path Separator error in transfer of " +scanout, "Status for InventoryFileTransferClientImpl", "Critical", "Failure", true );}
			else
			{LogStatus("InventoryFileTransferClientImpl parsing error in transfer of " +scanout, "Status for InventoryFileTransferClientImpl", "Critical", "Failure", true );}

			return result;
		}

		try
		{
			// Policy values are read again on every call. A missing server or service key ends the
			// transfer with false and no log record. Missing proxy keys simply mean no proxy.
			if (m_polFile!=null)
			{
				if (m_polHashKey1!=null)
				{m_xmlRpcServerDN   = readIntermediatePolicyFile( m_polHashKey1 );
				 if (m_xmlRpcServerDN==null)
					return result;
				}

				if (m_polHashKey2!=null)
				{m_xmlRpcServiceName = readIntermediatePolicyFile( m_polHashKey2 );
				 if (m_xmlRpcServiceName==null)
					return result;
				}

				if (m_polHashKey3!=null)
				{m_xmlRpcProxyServer = readIntermediatePolicyFile( m_polHashKey3 ); }

				if (m_polHashKey4!=null)
				{m_xmlRpcProxyPort   = readIntermediatePolicyFile( m_polHashKey4 ); }
			} // end if there is a policy file

			/* ************* validation checks on the policy file attributes ************ */
			if (m_xmlRpcServerDN==null || m_xmlRpcServiceName==null || m_xmlRpcPort==null || m_xmlRpcSecurityDir==null)
			{
				if (m_debug)
				{
					if (m_xmlRpcPort!=null && m_xmlRpcSecurityDir==null)
					{ // security directory has a null value
					}
				}
				LogStatus("InventoryFileTransferClientImpl policy file internal error in transfer of " +scanout, "Status for InventoryFileTransferClientImpl", "Critical", "Failure", true );
				return result;
			}
		} // end try to read the policy file
		catch (Exception e)
		{
			LogStatus("InventoryFileTransferClientImpl policy file internal error in transfer of " +scanout +" Exception " +e.toString(), "Status for InventoryFileTransferClientImpl", "Critical", "Failure", true );
		} // end catch for an exception

		try
		{
			Properties clientProperties = new Properties();
			clientProperties.setProperty("serverAddress", m_xmlRpcServerDN);
			clientProperties.setProperty("serverPort", String.valueOf(m_xmlRpcPort));
			clientProperties.setProperty("serviceName", m_xmlRpcServiceName);
			clientProperties.setProperty("credentials", m_xmlRpcSecurityDir);
			if (m_xmlRpcProxyServer!=null && !m_xmlRpcProxyServer.equalsIgnoreCase("Unknown"))
			{
				clientProperties.setProperty("firewallProxyHost", m_xmlRpcProxyServer);
				if (m_xmlRpcProxyPort!=null && !m_xmlRpcProxyPort.equalsIgnoreCase("Unknown"))
				{clientProperties.setProperty("firewallProxyPort", String.valueOf(m_xmlRpcProxyPort));}
			}

			// With debug on and a Windows separator, later records in this call go to
			// INVAGENTSTRTRANSFER.LOG in the scan output's directory.
			if ( m_debug && separator.equals("\\") )
			{
				InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", m_xmlRpcLogDir );
			}

			// Inventory Agent log: Initiating transfer of the .STR file
			LogStatus("Initiating the transfer of " +filename, "Uses InventoryFileTransferClientImpl", "Informational", "Operational", true );
			FileTransferClientImpl client1 = null;
			try
			{ client1 = new FileTransferClientImpl(clientProperties); }
			catch (Exception e)
			{
				/* Inventory Agent's log: Initiating transfer of the .STR file failed */
				LogStatus("InventoryFileTransferClientImpl failure in transfer of " +scanout +" Exception " +e.toString(), "Status for InventoryFileTransferClientImpl", "Critical", "Failure", true );
				return result;
			}

			try
			{
				// The local full path is sent together with the bare file name used on the server
				// side.
				boolean transferResult = client1.copyFile(scanout, filename);
				if (transferResult) { result = new Boolean(true);
									  LogStatus("Completed the transfer of " +filename +" result = " +transferResult, "Uses InventoryFileTransferClientImpl", "Informational", "Operational", true ); }
			}
			catch (Exception e)
			{
				/* Inventory Agent's log: Initiating transfer of the .STR file failed */
				LogStatus("InventoryFileTransferClientImpl failure in transfer of " +scanout +" Exception " +e.toString(), "Status for InventoryFileTransferClientImpl", "Critical", "Failure", true );
			}
		} // end try to execute the writeScanOutput
		catch (Exception e)
		{
			/* Update configuration status log for the related failure */
			LogStatus("An error occurred in the transfer of " +filename, "Failure in InventoryFileTransferClientImpl, " +e.toString(), "Critical", "Failure", true );
		} // end catch for an exception

		return result;

	} // end method writeScanOutput

	/**
	 * Method getPathSeparator
	 * 		to extract the path separator of the system.
	 * 		The path separator is used to construct a canonical full path given a directory and a file.
	 *
	 * @return String
	 * 		Returns the system file separator, or "Error_Security" / "Error_Exception" on failure
	 */
	public static String getPathSeparator() {

		String thisSeparator = null;
		try
		{
			// A missing property makes new String(null) throw a NullPointerException, which maps
			// to "Error_Exception". Callers test for the "Error" prefix.
			thisSeparator = new String(System.getProperty("file.separator"));
		} catch (SecurityException e)
		{
			thisSeparator="Error_Security";
		} catch (Exception e)
		{
			thisSeparator = "Error_Exception";
		} // end catch

        return thisSeparator;
	} // end method getPathSeparator


	/**
	 * Method setPathSeparator
	 * 		sets the path separator used (explicitly).
	 *
	 * @param thisSeparator
	 * 		path separator value
	 */
	public void setPathSeparator(String thisSeparator)
	{
		logSeparator = thisSeparator;
	} // end method setPathSeparator


	/**
	 * Method readIntermediatePolicyFile used internally
	 * 		to read the intermediate policy file
	 * 		containing the intermediate policy values, and
	 *      each of these values are read individually via this function.
	 *      Reading stops at the first empty line.
	 *
	 * @param policy
	 *      the policy key to be retrieved
	 * @return String
	 *      returns the value after "=" on the first line containing the key,
	 *      or null, if there is no matching policy name
	 */
	public String readIntermediatePolicyFile(String policy)
	{
		String attributevalue = null;              // return value from policy parse
		FileInputStream   fs  = null;
		BufferedReader    fu  = null;

		// Do simplistic read and string search
		String polLine = null;
		File policyfile = null;
		String filename = this.m_polFile;

		// Ensure the file exists, and if it does,
		//   read and process the file,
		//   otherwise return the default (null)
		policyfile = new File( filename );
		// The File is never null here, but new File(null) throws outside any try, so m_polFile
		// must be non-null before this method is called.
		if (policyfile!=null)
		{
			try
			{
				// Ensure the file exists
				if (policyfile.exists())
				{
					try {fs = new FileInputStream( policyfile ); }
					catch (FileNotFoundException e) {return attributevalue;}
					catch (IOException e)           {return attributevalue;}
					catch (Exception e)             {return attributevalue;}
					try {fu = new BufferedReader(new InputStreamReader(fs) ); }
					catch (Exception e)  {return attributevalue;}
					try
					{
						// Any line that merely contains the key text matches, so a longer key that
						// includes this one can be matched first if it comes earlier. The first
						// blank line ends the search. A match with no "=", or with "=" in the
						// first column, stops the search and yields null. Otherwise the value is
						// everything after the first "=", trimmed: "KEY1 = value " gives "value".
						while ( (attributevalue==null) && ((polLine=fu.readLine())!=null) )
						{
							// ensure values are there
							int l = polLine.length();
							if (l==0) { attributevalue = null; break; }

							// find and set the search value
							int folder = polLine.indexOf(policy);
							if (folder>-1)
							{
								int equal = polLine.indexOf("=");
								if (equal> 0) { attributevalue = polLine.substring(equal+1, l).trim(); }
								break;
							} // end if the match is found

						} // end while loop

					} // end try the whole thing
					catch (IOException e) { attributevalue = null; }
					catch (Exception e)   { attributevalue = null; }
					// An exception from close is caught by the outer handlers, and the value
					// already found is still returned.
					fu.close();

				} // end if the file exists

			} // end try the big section
			catch (IOException e) { }
			catch (Exception e)   { }

		} // end if not new file, i.e., exists

        return attributevalue;
	} // end method readIntermediatePolicyFile





	/**
	 * Method setLogDir used to set the alarm log file and directory.
	 *
	 * @param logfile
	 * 		name of the alarm log file
	 * @param logdir
	 * 		full path name of the alarm log directory
	 * 		or "empty" to set a null path, or
	 * 		"default" (treated as "empty")
	 */
	public static void setLogDir(String logfile, String logdir)
	{
		InvAgentXmlRpcClient.FixedlogFile = logfile;
		InvAgentXmlRpcClient.AlarmLogDirectory = logdir;

		// logdir must be non-null. "default" maps to "empty", which the path builders treat as no
		// directory, using the file name alone.
		if ( AlarmLogDirectory.equals("default") )
		{ AlarmLogDirectory = "empty";}

		// This only fills the shared directory when unset, so a directory already taken from a
		// scan output path is kept.
		if ( m_xmlRpcLogDir == null )
		{
			m_xmlRpcLogDir = AlarmLogDirectory;
		} // end if the NULL value has not been set yet

	} // end method setLogDir


	/**
	 * Method getLogDir to return the alarm log directory.
	 *
	 * @return String
	 * 		of the full path name of the alarm log directory
	 * 		or "default" (to use the default path)
	 */
	public static String getLogDir()
	{
		String defaultdefaultdir = "default";

		//  If logdir is null, use the default directory
		if (AlarmLogDirectory==null)
		{ return defaultdefaultdir;}
		else
		{return AlarmLogDirectory;}
	} // end method getLogDir



	/**
	 * Method getLogFile to return the alarm log file name.
	 *
	 * @return String
	 * 		the name of the alarm log file
	 * 		or default file name
	 */
	public static String getLogFile()
	{
		String defaultlogfile = "INVAGENTSTRTRANSFER.LOG";

		//  If logfile is null, use the default name
		if (FixedlogFile==null)
		{ return defaultlogfile;}
		else
		{return FixedlogFile;}
	} // end method getLogFile


	/**
	 * Method reinitLogDir used to reinitialize the log directory variables
	 * and delete the log file if it exists.
	 *
	 * @param logfile
	 * 		name of the alarm log file
	 * @param logdir
	 * 		full path name of the alarm log directory
	 */
	public static void reinitLogDir(String logfile, String logdir)
	{
		InvAgentXmlRpcClient.FixedlogFile = logfile;
		InvAgentXmlRpcClient.AlarmLogDirectory = logdir;
        
		String separator = InvAgentXmlRpcClient.getPathSeparator();
		if (separator.startsWith("Error"))
		{
			// Error string from getPathSeparator, use the Windows separator
			separator = "\\";
		} // end if error separator

		File file = null;
		String fullStartFile = null;
		if ( m_xmlRpcLogDir != null)
		{
			if ( m_xmlRpcLogDir.equals("empty") )
			{ fullStartFile = logfile; }
			else if ( separator!=null)
			{
				if ( m_xmlRpcLogDir.endsWith(separator) )
				{ fullStartFile = m_xmlRpcLogDir+logfile; }
				else
				{ fullStartFile = m_xmlRpcLogDir+separator+logfile; }
			}
			else
			{ fullStartFile = logfile; }
		} // end if the logdir has been set
		else
		{ fullStartFile = logfile; }

		// As in LogStatus, every branch reassigns fullStartFile, so only AlarmLogDirectory and
		// FixedlogFile decide which file is deleted.
		if ( AlarmLogDirectory != null)
		{
			if ( AlarmLogDirectory.equals("empty") )
			{ fullStartFile = FixedlogFile; }
			else if ( separator!=null)
			{
				if ( AlarmLogDirectory.endsWith(separator) )
				{ fullStartFile = AlarmLogDirectory+FixedlogFile; }
				else
				{ fullStartFile = AlarmLogDirectory+separator+FixedlogFile; }
			}
			else
			{ fullStartFile = FixedlogFile; }
		} // end if the logdir has been set
		else
		{ fullStartFile = FixedlogFile; }

		file = new File( fullStartFile );
		if (file!=null)
		{
			try
			{
				// Delete the file if it exists
				if (file.exists())
				{
					// A failed delete is ignored; the next LogStatus with append true will then
					// add to the old file.
					file.delete();
				}
			}
			catch (SecurityException e)
			{
				return;
			}
			catch (Exception e)
			{
				return;
			}
		}

	} // end method reinitLogDir


	/**
	 * <br>
	 * The function LogStatus writes a log record to the alarm log file to record:
	 * 1. The time and the date the log entry is created.
	 * 2. The status (type of log event).
	 * 3. The summary of the event.
	 * 4. The severity of the event.
	 * 5. The state of the event.
	 *
	 * @param eventtype
	 *		the status of the event
	 * @param target
	 * 		the summary of the event
	 * @param severity
	 * 		the severity of the event
	 * @param state
	 * 		the state of the event
	 * @param append
	 * 		if false, an existing log file is deleted before writing
	 * @return boolean
	 * 		returns false if checking or deleting the log file failed,
	 * 		otherwise true
	 */
	public static boolean LogStatus(String eventtype, String target, String severity, String state, boolean append)
	{
		boolean result = true;		// true when appending to an existing log file

		BufferedWriter     bw  = null;    // standard buffered write operation

		/* Current time display routine */
		long ltime;
		Date cur_time;
		ltime = System.currentTimeMillis();
		cur_time = new Date( ltime );
		
		/* Format current time display using the default locale */
		DateFormat df = DateFormat.getDateTimeInstance();
		String str_time = df.format( cur_time );       // str_time has time as a string

		AlarmTime     = "TimeStamp: " +str_time;
		AlarmType     = "Status: " +eventtype;
		AlarmSummary  = "Summary: " +target;
		AlarmSeverity = "Severity: " +severity;
		AlarmState    = "State: " +state;

        String separator = InvAgentXmlRpcClient.getPathSeparator();
		if (separator.startsWith("Error"))
		{
			// Error string from getPathSeparator, use the Windows separator
			separator = "\\";
		} // end if error separator

		File startlog = null;
		String fullStartFile = null;
		if ( m_xmlRpcLogDir != null)
		{
			if ( m_xmlRpcLogDir.equals("empty") )
			{ fullStartFile = FixedlogFile; }
			else if ( separator!=null)
			{
				if ( m_xmlRpcLogDir.endsWith(separator) )
				{ fullStartFile = m_xmlRpcLogDir+FixedlogFile; }
				else
				{ fullStartFile = m_xmlRpcLogDir+separator+FixedlogFile; }
			}
			else
			{ fullStartFile = FixedlogFile; }
		} // end if the logdir has been set
		else
		{ fullStartFile = FixedlogFile; }

		// Every branch here reassigns fullStartFile, so the path built from m_xmlRpcLogDir above
		// is replaced. The final path comes from AlarmLogDirectory and FixedlogFile alone. For
		// example, "C:\LOGS" becomes "C:\LOGS\INVAGENTSTRTRANSFER.LOG", and "empty" gives the bare
		// file name.
		if ( AlarmLogDirectory != null)
		{
			if ( AlarmLogDirectory.equals("empty") )
			{ fullStartFile = FixedlogFile; }
			else if ( separator!=null)
			{
				if ( AlarmLogDirectory.endsWith(separator) )
				{ fullStartFile = AlarmLogDirectory+FixedlogFile; }
				else
				{ fullStartFile = AlarmLogDirectory+separator+FixedlogFile; }
			}
			else
			{ fullStartFile = FixedlogFile; }
		} // end if the logdir has been set
		else
		{ fullStartFile = getLogFile(); }

		startlog = new File( fullStartFile );
		if (startlog!=null)
		{
			try
			{
				// Ensure the file exists
				if (startlog.exists())
				{
					result = true;

					/*
					 * If overwrite (append is false), then delete the file here,
					 * so that the record below is written to a new file.
					 */
					if ( !append )
					{
						// A successful delete sets result to false, so the record starts a new
						// file without a leading separator. If the delete fails, the record is
						// appended to the old file.
						if (startlog.delete())
						{ result=false;
						}
						else
						{ result=true;
						}
					} // end if not append and delete the file here once
				} // end if the file exists
				else
				{
					// With no existing file, the record is written to a new file with no leading
					// separator.
					result = false;
				}
			}
			catch (SecurityException e)
			{
				result = false;
				return result;
			}
			catch (Exception e)
			{
				result = false;
				return result;
			}
		}

		try
		{
			// The second FileWriter argument, true, appends; otherwise the file is created or
			// truncated.
			if(result)
			{bw = new BufferedWriter( new FileWriter( fullStartFile, true ));} // result=true means file exists, append
			else
			{bw = new BufferedWriter( new FileWriter( fullStartFile ) );  } // result=false means create or overwrite the file

			// When appending to an existing file, precede the record with the record separator
			if ( result )
			{
				bw.write(recordSeparator, 0, recordSeparator.length());
				bw.newLine();

			} // end if result (appending to an existing file)

			bw.write(AlarmTime, 0, AlarmTime.length() );
			bw.newLine();
			bw.write(AlarmType, 0, AlarmType.length() );
			bw.newLine();
			bw.write(AlarmSummary, 0, AlarmSummary.length() );
			bw.newLine();
			bw.write(AlarmSeverity, 0, AlarmSeverity.length() );
			bw.newLine();
			bw.write(AlarmState, 0, AlarmState.length() );
			bw.newLine();
			bw.close();
		} // end try to write to the log file
		catch (IOException e)
		{
		} // end catch for an exception
		catch (Exception e)
		{
		} // end catch for an exception
		finally
		{
			if (bw != null) { try { bw.close(); } catch (IOException e) { } }
		}

		// Reaching this point always returns true, even if writing failed. Only the catch blocks
		// above return false.
		return true;
	} // end method LogStatus


} // end class InvAgentXmlRpcClient
