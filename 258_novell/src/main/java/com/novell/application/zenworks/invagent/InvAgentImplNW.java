/*
 * Runs one inventory scan on a server with volume-style paths (sys:\...), with JNI calls to a
 * native scanner. init claims a cross-process mutual-exclusion marker keyed by system uptime,
 * stores directory and feature settings in the base class's key store, loads INVSETUP.INI, and
 * registers a policy handler and an XML-RPC client. readScanPolicy and readScanInputs pull data
 * through those handlers into the base class, and writeScanIntermediate writes the policy into
 * INVSCAN.INT. doScan refreshes the scanner dictionaries and runs the native scan, writeScanOutput
 * sends the resulting STR file, and cleanUp drops the handlers and intermediate files and releases
 * the marker. Status lines go to INVAGENT.LOG through the static LogStatus, which needs no
 * instance.
 */
package com.novell.application.zenworks.invagent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class InvAgentImplNW extends InvAgentBase implements InvAgentInterface
{

/*
* BEGIN Section : JNI native declarations and static loading block for JVM
*/

	static
	{
		// Runs once, when the class is initialized, so the native methods below are bound before
		// any instance exists; if the library cannot be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("InvNatve");
	}

	/**
	 * init uses a non-positive result as a fatal error, and a positive one as the token passed to
	 * the mutual-exclusion validate and set calls.
	 */
	public native long getSysUpTime();
	/**
	 * init treats null or "Unknown" as failure; any other value becomes agentSharedDir.
	 */
	public native String getAgentDir();
	/**
	 * doScan treats a null result, the text "Failure" or an empty string as a failed scan; any
	 * other text is kept as the STR file name for writeScanOutput.
	 */
	public native String scan( String settingsDir, String sharedDir, String logDir, boolean scanHW, boolean scanSW, boolean debugEnabled);
	/**
	 * Static so abort() can stop a running scan without an agent instance.
	 */
	public static native boolean abortScan();
	public static native boolean reinitializeScan();

/*
* END Section : native declarations and static loading block for JVM
*/

/*
* Begin section : ORIGINAL CLASS FIELDS AND STATIC METHODS
*/
	private static final String responseResult = "Result";
	/**
	 * Key names looked up in the table built by readScanResponse.
	 */
	private static final String responseSTRFileName = "STRFileName";

	/**
	 * Progress marker for init, raised in steps from 1 (marker claimed) to 8 (XML-RPC handlers
	 * registered); cleanUp does nothing while it is still 0, so a failed early init leaves nothing
	 * to undo.
	 */
	private int initState = 0;

	/**
	 * Settings file read from agentSettingsDir by readScanSettings.
	 */
	private static final String settingsFile = "INVSETUP.INI";
	private static final String logFile = "INVAGENT.LOG";
	/**
	 * Intermediate file in agentSharedDir; init deletes it, writeScanIntermediate writes the
	 * [POLICY] section into it, and it is the input file handed to the XML-RPC client.
	 */
	private static final String iniFile	= "INVSCAN.INT";
	/**
	 * The HW rules, SWAPPL and SWRULES files live in agentSharedDir and are deleted by init when
	 * their invUses* setting is "false", and by cleanUp outside debug mode.
	 */
	private static final String hwSetFile = "HWConfigRules.INT";
	private static final String swApplFile = "SWAPPL.INT";
	private static final String swRulesFile = "SWRULES.INT";

	/**
	 * Per-instance directories used by init; sharedDir is replaced by the native getAgentDir
	 * result, and logDir falls back to systemDir when it cannot be created.
	 */
	private String systemDir = "sys:\\system";
	private String sharedDir = "sys:\\system\\invscan";
	private String logDir = "sys:\\etc";

	/**
	 * Static copies used by the static helpers (LogStatus, reinitialize) and as the
	 * mutual-exclusion location, so they work before any instance is built.
	 */
	private static String sysDir = "sys:";
	private static String sysSystemDir = "sys:\\system";
	private static String sysSharedDir = "sys:\\system\\invscan";
	private static String sysLogDir = "sys:\\etc";

	// Inventory Scanner Data Dictionary related variables.
    public static final String SCANNER_DICTIONARY_PATH
    								= "SYS:\\SYSTEM\\INVSCAN";
    /**
     * Both archives are fetched into SCANNER_DICTIONARY_PATH by doScan and unpacked next to
     * themselves with the ".gz" suffix removed.
     */
    public static final String generalDictionaryZipName
								= "generaldictionary.xml.gz";
    public static final String privateDictionaryZipName
								= "privatedictionary.xml.gz";
    /**
     * Used both as the GZIP stream's internal buffer size and as the copy buffer size in
     * downloadDictionary.
     */
    public static final int BUFFER_SIZE = 32768;
    public static final String DEFAULT_GZIP_EXTN =".gz";
    /**
     * Service name swapped into the XML-RPC client only for the length of a dictionary download.
     */
    public static final String dictionaryProviderServiceName
										= "zenInvDictProvider";

	private static final String productName = "Inventory";
	private static final String moduleName = "InvAgent";
	/**
	 * Set by doScan from the native scan result and read by writeScanOutput; reset to "" after
	 * output is sent.
	 */
	private String scanSTR = null;
	protected String getScanSTR(){
		return scanSTR;
	}
	protected void setScanSTR(String s){
		scanSTR = s;
	}

	/**
	 * Shared by all instances and static methods; stays null until the constructor or
	 * ImplNWgetNativePaths loads it, and init refuses to run while it is null.
	 */
	public static ResourceBundle res = null;
	/**
	 * Properties file in systemDir read by readAgentInstallProp and rewritten by
	 * writeAgentInstallProp.
	 */
	private static String propAgentInstallFile = "ZENInvAgent.ini";
	private static String propInvAgentType = null;
	private static String propInvEnforcerVolume = null;

	/**
	 * Created lazily in init and kept across calls so later inits reuse the same instance;
	 * doScan's dictionary downloads and writeScanOutput use it directly when present.
	 */
	private InvAgentXmlRpcClient xmlrpchandler = null;
	private InvAgentPolicy polhandler = null;

	/**
	 * Despite its name this only loads the resource bundle into res; it returns false, after a
	 * console message, when the bundle is missing or any other error occurs, and reinitialize
	 * stops at that point.
	 */
	public static synchronized boolean ImplNWgetNativePaths()
	{
	   try
	   {
		res = ResourceBundle.getBundle("com.novell.application.zenworks.invagent.InvAgentResourcesNW",Locale.getDefault());
	   }
	   catch (MissingResourceException mre)
	   {
		System.out.println("Inventory(InvAgent): The resource bundle was not found.");

		return false;
	   }
	   catch (UnsatisfiedLinkError eu)
	   {
		System.out.println("Inventory(InvAgent): unsatisfied link error while validating the Inventory Agent directories.");

		return false;
	   }
	   catch (Exception e)
	   {
		System.out.println("Inventory(InvAgent): exception error while validating the Inventory Agent directories.");

		return false;
	   }

	return true;
	 }// END CLASS METHOD ImplNWgetNativePaths

	public static synchronized boolean ImplNWgetDebug()
	{
		boolean mode = false;
		String modeStr = "unknown";

		return mode;
	}// END CLASS METHOD ImplNWgetDebug

	/**
	 * Static accessors return the fixed static paths, not the per-instance fields that init may
	 * change.
	 */
	public static synchronized String ImplNWSystemDir()
	{
		return(sysSystemDir);
	}// END CLASS METHOD ImplNWSystemDir

	public static synchronized String ImplNWSharedDir()
	{
		return(sysSharedDir);
	}// END CLASS METHOD ImplNWSharedDir

	public static synchronized String ImplNWLogDir()
	{
		return(sysLogDir);
	} // END CLASS METHOD ImplNWLogDir

	public static synchronized String ImplNWgetSettings(String key)
	{
		String value = "default";

		return value;
	} // END CLASS METHOD ImplNWgetSettings

	/**
	 * Reads the file.separator system property; when a security manager denies it or another error
	 * occurs, it falls back to a backslash so paths can still be built.
	 */
	public static synchronized String ImplNWgetPathSeparator()
	{
		Object pathSeparator = null;
		String delimiter = null;

	 	try
		{
			pathSeparator = System.getProperty("file.separator");
			delimiter = new String((String)pathSeparator);
		}
		catch (SecurityException e)
		{
			delimiter = "\\";
			System.out.println("Inventory(InvAgent): An internal error occurred in getPathSeparator() " + e.toString());
		}
		catch (Exception e)
		{
			delimiter = "\\";
			System.out.println("Inventory(InvAgent): An internal error occurred in getPathSeparator() " + e.toString());
		}

		pathSeparator = null;
		return (delimiter);
	} // END CLASS METHOD ImplNWgetPathSeparator

	/**
	 * Static twin of deleteFile for callers without an instance; it deletes only regular files and
	 * returns false when the file is absent, is a directory, or cannot be removed, printing a
	 * console note in the last case.
	 */
	public static synchronized boolean ImplNWdeleteFile(String fileName)
	{
		boolean status = false;
		java.io.File fileToDelete = null;

		fileToDelete = new File(fileName);
		if (fileToDelete != null)
		{
			try
			{
				if ((fileToDelete.exists()) && (fileToDelete.isFile()))
				{
					try
					{
						status = fileToDelete.delete();
					}
					catch (SecurityException e)
					{
						System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" + fileName + "), " + e.toString());
					}
					catch (Exception e)
					{
						System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" + fileName + "), " + e.toString());
					}
				} // END IF
			}
			catch (SecurityException e)
			{
				System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" + fileName + "), " + e.toString());
			}
			catch (Exception e)
			{
				System.out.println("Inventory(InvAgent): Unable to delete the intermediate file(" + fileName + "), " + e.toString());
			}
		} // END IF

		// Check for failure
		if ((fileToDelete.exists()) && (!status))
		{
			System.out.println("Inventory Agent: Unable to delete the intermediate file(" + fileName + ")");
		}
		return status;
	} // END CLASS METHOD ImplNWdeleteFile

	/**
	 * Asks the native scanner to stop; the "terminated" line is printed only when the native call
	 * reports success.
	 */
	public static synchronized boolean abort()
	{
	int retval = 0;
	boolean status = false;

		System.out.println("Inventory(InvAgent): terminating execution...");

		status = InvAgentImplNW.abortScan();

		if (status)
			System.out.println("Inventory(InvAgent): terminated.");

		return status;
	} // END CLASS METHOD abort

	/**
	 * Re-points the policy-enforcer and XML-RPC transfer logs, writes two reset entries to the
	 * status log, then asks the native scanner to reinitialize; the return value is the native
	 * result, or false when the resource bundle cannot be loaded.
	 */
	public static synchronized boolean reinitialize()
	{
	String baseDir = null;
	String ret = null;
	String logMessage = null;
	String pathSeparator = null;
	boolean status = false;

		// Get the path separator in the correct format
		pathSeparator = ImplNWgetPathSeparator();

		System.out.println("Inventory(InvAgent): Validating references for reinitializing the Inventory Agent...");

		// Load the resource bundle
		status = ImplNWgetNativePaths();

		if ( status )
		{
            logMessage = res.getString("IA_RESET_LOG");

            //
            // Reset the policy enforcer log
            //

            baseDir = InvAgentPolicyEnforcerLog.getLogDir();
            // A log directory of "default" means the static shared directory, e.g.
            // sys:\system\invscan; the file name "default" maps to a fixed log file name.
            if(baseDir.equalsIgnoreCase("default"))
            {
                baseDir = sysSharedDir;
            }

            ret = InvAgentPolicyEnforcerLog.getLogFile();
            if(ret.equalsIgnoreCase("default"))
            {
                ret = "INVAGENTPOLICYENFORCER.LOG";
            }

            // Reset the log directory
            System.out.println("Inventory(InvAgent): reinitialize Inventory agent's PolicyEnforcerSettings " + ret + ", in " +baseDir);
            // The separator is appended so the log class receives a directory path that ends with
            // a separator, e.g. "sys:\system\invscan\".
            InvAgentPolicyEnforcerLog.reinitLogDir(ret, baseDir + pathSeparator);

            // ImplNWgetSettings returns "default" for every key, and "default" is accepted here as
            // enabled, so the XML-RPC log is re-pointed in that case as well.
            ret = ImplNWgetSettings("agentUsesXmlRpc");
            if((ret != null) && ((ret.equalsIgnoreCase("true")) || (ret.equalsIgnoreCase("default"))))
            {
                baseDir = InvAgentXmlRpcClient.getLogDir();
                if(baseDir.equalsIgnoreCase("default"))
                    baseDir = sysSharedDir;
                ret = InvAgentXmlRpcClient.getLogFile();
                if(ret.equalsIgnoreCase("default"))
                {
                    ret = "INVAGENTSTRTRANSFER.LOG";
                }
                System.out.println("Inventory(InvAgent): reinitialize Inventory agent's XmlRpcSettings  " + ret + ", in " + baseDir);
                InvAgentXmlRpcClient.reinitLogDir(ret, baseDir + pathSeparator);
            }

            LogStatus("INFORMATION", logMessage);
            ret = res.getString("IA_RESET_TRIGGER");
            LogStatus("INFORMATION", ret);

			System.out.println("Inventory(InvAgent): reinitialize Inventory agent...");
			// Called only after the logs have been redirected, so entries written by the
			// reinitialized scan go to the new locations.
			status = InvAgentImplNW.reinitializeScan();

			if (status )
				System.out.println("Inventory(InvAgent): reinitialized Inventory agent.");
		}
		return status;
	} // END CLASS METHOD reinitialize

	/**
	 * Both getters re-read the install file on every call and cache the result in the static
	 * field, replacing whatever the constructor stored.
	 */
	public String getInvAgentType() {
		propInvAgentType = readAgentInstallProp("InvAgentType");
		return propInvAgentType;
	}

	public String getInvEnforcerVolume() {
		propInvEnforcerVolume = readAgentInstallProp("InvEnforcerVolume");
		return propInvEnforcerVolume;
	}

	/**
	 * Loads ZENInvAgent.ini from systemDir with java.util.Properties and returns the value for the
	 * key in lower case, e.g. InvAgentType=Enforcer gives "enforcer"; a missing file, missing key
	 * or read error gives the text "empty", so callers compare against "empty".
	 */
	public String readAgentInstallProp(String key) {

		String regkey= null;
		java.util.Properties prop = null;
		String val = "empty";

		boolean fileExists = false;
		String filename = systemDir + "\\" + propAgentInstallFile;
		File mfile = new File(filename);

		if (mfile != null) {
			try {
				if (mfile.exists())
					fileExists = true;
			} catch (SecurityException se) {
				return val;
			} catch (Exception e) {
				return val;
			}
		}

		if ((mfile != null) && (fileExists != false)) {

			try {
				BufferedInputStream streamObject = null;
				streamObject = new BufferedInputStream(new FileInputStream(mfile));
				prop = new Properties ();
				prop.load(streamObject);
				// The stream is closed only after a successful load; an exception during load
				// skips this line and falls to the catch.
				if (streamObject != null) streamObject.close();	streamObject = null;
				regkey = prop.getProperty(key);
				if (regkey != null) {
					regkey = regkey.toLowerCase();
					val = new String(regkey);
				} else val = "empty";

			} catch (Exception e) {
				val = "empty";
			}
		}

		return val;
	}

	/**
	 * Reads the two install properties, then loads the resource bundle; a missing bundle only
	 * prints a message, and init later returns false because res is still null.
	 */
	public InvAgentImplNW()
	{
		propInvAgentType = readAgentInstallProp("InvAgentType");
		if (propInvAgentType == null) propInvAgentType = "ordinary";
		propInvEnforcerVolume = readAgentInstallProp("InvEnforcerVolume");
		if (propInvEnforcerVolume == null) propInvEnforcerVolume = "empty";

		try
		{
			res = ResourceBundle.getBundle("com.novell.application.zenworks.invagent.InvAgentResourcesNW",Locale.getDefault());
		}
		catch (MissingResourceException mre)
		{
			System.out.println("Inventory Agent: The resource bundle was not found.");
		}
	}

	/**
	 * Ordered start-up: uptime check, directory settings, mutual exclusion, native agent dir,
	 * cleanup of stale files, feature flags, INVSETUP.INI, policy defaults, then handler
	 * registration. It returns true only when the XML-RPC handlers are registered (initState 8).
	 * Once the exclusion marker is claimed, the failure paths below try to release it before
	 * returning false.
	 */
	public boolean init()
	{
		boolean status = false;
		String setting = null;
		String logMessage = null;
		Hashtable baseSetting = null;
		long systemUpTime = 0;
		int err = 0;

	  		if(res == null)
				return false;

			// Debug is forced off here, so the getDebug-guarded console messages below stay silent
			// unless a later call enables it.
			setDebug(false);

			//
			// Get the uptime for the server
			//

			status = false;
			systemUpTime = 0;
			systemUpTime = getSysUpTime();
			if(systemUpTime <= 0)
			{
				if (getDebug())
					System.out.println("Inventory Agent: Unable to get the system Up time for the server, the inventory scan will terminate unsuccessfully.");
				return status;
			}

			//
			// Determine where to put the settings i.e. Inventory Agent settings directory !!!
			//

			status = false;
			try
			{
				setSettings("agentSettingsDir", systemDir);
				status = true;
			}
			catch (Exception e)
			{
				logMessage = res.getString("IA_INIT_DIRSETTINGSERROR");
				LogStatus("ERROR", logMessage);
				return status;
			}

			//
			// Determine where to load the installation directory !!!
			//

			status = false;
			try
			{
				setSettings("agentDir", systemDir);
				status = true;
			}
			catch (Exception e)
			{
				logMessage = res.getString("IA_INIT_DIRSETTINGSERROR");
				LogStatus("ERROR", logMessage);
				return status;
			}

			//
			// Determine where will the shared information be stored !!!
			//

			status = false;
			try
			{
				setSettings("agentSharedDir", sharedDir);
				status = true;
			}
			catch (Exception e)
			{
				logMessage = res.getString("IA_INIT_DIRSETTINGSERROR");
				LogStatus("ERROR", logMessage);
				return status;
			}

			//
			// Determine where will the Log file will be generated !!!
			//

			status = false;
			// If the log directory cannot be verified or created, logs go to systemDir instead.
			status = verifyEnsureDirectory(logDir);
			if (!status)
			{
				logDir = systemDir;
			}
			status = false;
			try
			{
				setSettings("agentLogDir", logDir);
				status = true;
			}
			catch (Exception e)
			{
				logMessage = res.getString("IA_INIT_DIRSETTINGSERROR");
				LogStatus("ERROR", logMessage);
				return status;
			}
			//
			// Check for mutual exclusion and validate it
			//

			if (systemUpTime > 0)
			{
				// An err of 1 keeps the InvAgent.IME marker file; any other result deletes it, and
				// a negative result or 255 also stops init.
				err = InvAgentMutualExclusion.validate(sysDir, systemUpTime);
				logMessage = "The Inventory Agent mutual exclusion validation results are " + err;
				LogStatus("INFORMATION", logMessage);

				if (err != 1)
				{
					deleteFile(sysDir + getPathSeparator() + "InvAgent.IME");
				}

				if ((err < 0) || (err == 255))
				{
					return false;
				}
			}

			// Check the mutual exclusion of the Inventory Agent NPI trigger and Inventory Agent timer triggers in same server
			if (InvAgentMutualExclusion.getMutualExclusion(sysDir))
			{
				logMessage = res.getString("IA_SCHEDULE_TRIGGER");
				LogStatus("INFORMATION", logMessage);

				logMessage = res.getString("IA_SCHEDULE_MUTUALEXCLUSIONERROR");
				LogStatus("ERROR", logMessage);

				return false;
			}

			// Claims the marker under the volume root with this boot's uptime; from here on the
			// failure paths reset it so a failed init does not block later runs.
			status = InvAgentMutualExclusion.setMutualExclusion(sysDir, systemUpTime);
			if (!status )
			{
				if (getDebug())
					System.out.println("Unable to set state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

				logMessage = res.getString("IA_INIT_SETSTATEFAILURE");
				LogStatus("ERROR", logMessage);

				return false;
			}
			initState = 1;

			//
			// Get the settings from the Launcher
			//

			setting = getAgentDir();
			// The native launcher directory is required; without it init releases the marker and
			// fails.
			if((setting == null) || (setting.equalsIgnoreCase("Unknown")))
			{
				logMessage = res.getString("IA_INIT_VALIDATEERROR");
				LogStatus("ERROR", logMessage);
				if(InvAgentMutualExclusion.resetMutualExclusion(sysDir))
				{
				}
				else
				{
					if (getDebug())
						System.out.println("Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

					logMessage = res.getString("IA_INIT_RESETSTATEFAILURE");
					LogStatus("ERROR", logMessage);
				}
				return false;
			}

			initState = 2;
			if (setting != getSettings("agentSharedDir"))
			{
				try
				{
					setSettings("agentSharedDir", setting);
					// The instance field follows the setting so later code that uses sharedDir
					// sees the launcher's directory.
					sharedDir = setting;
				}
				catch (Exception e)
				{
					logMessage = res.getString("IA_INIT_ALTDIRSETTINGSERROR");
					LogStatus("ERROR", logMessage);
					if(InvAgentMutualExclusion.resetMutualExclusion(sysDir))
					{
					}
					else
					{
						if (getDebug())
							System.out.println("Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

						logMessage = res.getString("IA_INIT_RESETSTATEFAILURE");
						LogStatus("ERROR", logMessage);
					}
					return false;
				}
			} // END IF
			setting = null;

			//
			//	Clean up the intermediate files
			//

			initState = 3;
			// Removes a leftover INVSCAN.INT so writeScanIntermediate starts a fresh file instead
			// of appending to an old one.
			deleteFile(getSettings("agentSharedDir") + getPathSeparator() + iniFile);

			//
			// Basic information for the Implementations
			//

			try
			{
				// These flags steer handler registration below and the branches in readScanPolicy,
				// readScanInputs and writeScanIntermediate.
				setSettings("agentUsesPolicyEnforcer", "true");
				setSettings("agentUsesXmlRpc", "true");
				setSettings("agentUsesHTTPS", "false");
			}
			catch(Exception e)
			{
				System.out.println("Inventory Agent: An internal error occurred in the Agent's settings " + e.toString());

				logMessage = res.getString("IA_INIT_IMPLICITSETTINGSERROR");
				LogStatus("ERROR", logMessage);

				if(InvAgentMutualExclusion.resetMutualExclusion(sysDir))
				{
				}
				else
				{
					if (getDebug())
						System.out.println("Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

					logMessage = res.getString("IA_INIT_RESETSTATEFAILURE");
					LogStatus("ERROR", logMessage);
				}
				return false;
			}

			//
			// Clean up the intermediate logging files !!!
			//

			deleteFile(getSettings("agentLogDir") + getPathSeparator() + logFile);

			//
			// Schedule the Inventory Agent
			//

			initState = 4;
			LogStatus("INFORMATION", res.getString("IA_SCHEDULE_TRIGGER"));

			status = false; //reset status to false

			try
			{
				baseSetting = null;
				// A null table means INVSETUP.INI was absent; a read failure throws and is handled
				// by the outer catch.
				baseSetting = readScanSettings();
				if(baseSetting == null) {
						if (getDebug())
							System.out.println("Inventory Agent: Unable to read the INVSETUP.INI file.");
						logMessage = res.getString("IA_INIT_READSETTINGSERROR");
						LogStatus("ERROR", logMessage);
						if(InvAgentMutualExclusion.resetMutualExclusion(sysDir))
						{
						}
						else
						{
							if (getDebug())
								System.out.println("Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

							logMessage = res.getString("IA_INIT_RESETSTATEFAILURE");
							LogStatus("ERROR", logMessage);
						}
						return false;
				}
				initState = 5;
				setBaseSetting(baseSetting);

				// Add default policy

				initState = 6;

				// Each known key present in the settings store is copied into the scan policy, so
				// those values act as defaults that a later policy read can replace.
				setting = null;
				// Set the implicit local settings
				setting = getSettings("invServerDN");
				if (setting != null)
				{
					setScanPolicy("invServerDN", setting);
				}
				setting = null;

				setting = getSettings("agentIgnoreTriggerByEnforcer");
				if (setting != null)
				{
					setScanPolicy("agentIgnoreTriggerByEnforcer", setting);
				}
				setting = null;

				setting = getSettings("invServerXmlServiceName");
				if (setting != null)
				{
					setScanPolicy("invServerXmlServiceName", setting);
				}
				setting = null;

				setting = getSettings("invServerProxyAddress");
				if (setting != null)
				{
					setScanPolicy("invServerProxyAddress", setting);
				}
				setting = null;


				setting = getSettings("invServerProxyXmlRpcPort");
				if (setting != null)
				{
					setScanPolicy("invServerProxyXmlRpcPort", setting);
				}
				setting = null;


				// Set the base default policy
				setting = getSettings("invDisableScan");
				if (setting != null)
				{
					setScanPolicy("invDisableScan", setting);
				}
				setting = null;

				setting = getSettings("invScanType");
				if (setting != null)
				{
					setScanPolicy("invScanType", setting);
				}
				setting = null;

				setting = getSettings("invSWScan");
				if (setting != null)
				{
					setScanPolicy("invSWScan", setting);
				}
				setting = null;

				setting = getSettings("invSWProductScan");
				if (setting != null)
				{
					setScanPolicy("invSWProductScan", setting);
				}
				setting = null;

				setting = getSettings("invUsesHWRules");
				if (setting != null)
				{
					setScanPolicy("invUsesHWRules", setting);
				}
				setting = null;

				setting = getSettings("invUsesSWAPPL");
				if (setting != null)
				{
					setScanPolicy("invUsesSWAPPL", setting);
				}
				setting = null;

				setting = getSettings("invUsesSWRULES");
				if (setting != null)
				{
					setScanPolicy("invUsesSWRULES", setting);
				}
				setting = null;

				setting = getSettings("invUsesASSET");
				if (setting != null)
				{
					setScanPolicy("invUsesASSET", setting);
				}
				setting = null;

				setting = getSettings("invUsesZIP");
				if (setting != null)
				{
					setScanPolicy("invUsesZIP", setting);
				}
				setting = null;

				//
				// Clean up the intermediate files the default settings turn off
				//

				String usesHWRules = getSettings("invUsesHWRules");
				String usesSWAPPL = getSettings("invUsesSWAPPL");
				String usesSWRules = getSettings("invUsesSWRULES");
				getSettings("invUsesASSET");
				getSettings("invUsesZIP");

				// HWConfigRules.INT
				if(!usesHWRules.equalsIgnoreCase("true") && usesHWRules.equalsIgnoreCase("false"))
				{
					deleteFile(getSettings("agentSharedDir") + getPathSeparator() + hwSetFile);
				}

				// SWAPPL.INT
				if(!usesSWAPPL.equalsIgnoreCase("true") && usesSWAPPL.equalsIgnoreCase("false"))
				{
					deleteFile(getSettings("agentSharedDir") + getPathSeparator() + swApplFile);
				}

				// SWRULES.INT
				if(!usesSWRules.equalsIgnoreCase("true") && usesSWRules.equalsIgnoreCase("false"))
				{
					deleteFile(getSettings("agentSharedDir") + getPathSeparator() + swRulesFile);
				}

				//
				// Add Policy enforcer
				//

				String baseUsesPolicyEnforcerValue = getSettings("agentUsesPolicyEnforcer");

				if(baseUsesPolicyEnforcerValue != null)
				{
					if(baseUsesPolicyEnforcerValue.equalsIgnoreCase("true"))
					{
						// The handler is created once per instance and registered under
						// "readScanPolicy", the key readScanPolicy looks up.
						if(polhandler == null)
							polhandler = new InvAgentPolicy();
						addHandler("readScanPolicy", polhandler);
					}
					else if(!baseUsesPolicyEnforcerValue.equalsIgnoreCase("false"))
					{
						if (getDebug())
							System.out.println("Inventory Agent: An error occurred in getSettings(), key=<agentUsesPolicyEnforcer>");
					}
				}
				else
				{
					if (getDebug())
						System.out.println("Inventory Agent: An internal error occurred in getSettings(), key=<agentUsesPolicyEnforcer>");

				}
				initState = 7;

				//
				// Add the Xml RPC client for the scan inputs and the scan output
				//

				String usesXmlRpcValue = getSettings("agentUsesXmlRpc");
				if(usesXmlRpcValue != null)
				{
					if(usesXmlRpcValue.equalsIgnoreCase("true"))
					{
						// Add the Xml RPC implementation as internal file input
						String iniXmlRpc = getSettings("agentSharedDir") + getPathSeparator() + iniFile;
						if(xmlrpchandler == null)
							xmlrpchandler = new InvAgentXmlRpcClient(iniXmlRpc, "invServerDN", "invServerXmlServiceName", "invServerProxyAddress", "invServerProxyXmlRpcPort", getDebug());
						addHandler("readScanInputs", xmlrpchandler);
						addHandler("writeScanOutput", xmlrpchandler);
						// status becomes true only here; when agentUsesXmlRpc is anything but
						// "true", init returns false after the marker has been claimed.
						initState = 8;
						status = true;
					}
					else if(!usesXmlRpcValue.equalsIgnoreCase("false"))
					{
						if (getDebug())
							System.out.println("Inventory Agent: An error occurred in getSettings(), key=<agentUsesXmlRpc>");
					}
				} // END IF
				else
				{
					if (getDebug())
						System.out.println("Inventory Agent: An internal error occurred in getSettings(), key=<agentUsesXmlRpc>");
				} // END IF Else status == null
			}
			catch(Exception e)
			{
				if (getDebug())
					System.out.println("Inventory Agent: Unable to read the " + settingsFile + " file " + e.toString());
				logMessage = res.getString("IA_INIT_READSETTINGSEXCEPTION");
				LogStatus("ERROR", logMessage);
				if(InvAgentMutualExclusion.resetMutualExclusion(sysDir))
				{
				}
				else
				{
					if (getDebug())
						System.out.println("Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

					logMessage = res.getString("IA_INIT_RESETSTATEFAILURE");
					LogStatus("ERROR", logMessage);
				}
			}
			return status;
	}	// END OF METHOD init

	/**
	 * Removes the three handler registrations, deletes the intermediate files (kept in debug mode
	 * for inspection), and clears the mutual-exclusion marker, logging an error when that reset
	 * fails.
	 */
	public void cleanUp()
	{
			boolean status = false;
			String setting = null;
			String hwSettings = null;
			String fileToDelete = null;
			String logMessage = null;

			// Nothing was set up yet, so there is no marker or handler to undo.
			if(initState <= 0)
				return;
			//
			// Remove the implementation handlers
			//

			status = false;
			removeHandler("readScanPolicy");
			removeHandler("readScanInputs");
			removeHandler("writeScanOutput");

			//
			// Clean up the intermediate files based on default settings
			//

			status = false;
			setting = null;
			setting = getSettings("agentSharedDir");
			// INVSCAN.INT
			fileToDelete = null;
			status = false;
			fileToDelete = setting + getPathSeparator() + iniFile;
			if(!getDebug())
				status = deleteFile(fileToDelete);
			// SWAPPL.INT
			fileToDelete = null;
			status = false;
			fileToDelete = setting + getPathSeparator() + swApplFile;
			if(!getDebug())
				status = deleteFile(fileToDelete);
			// SWRULES.INT
			fileToDelete = null;
			status = false;
			fileToDelete = setting + getPathSeparator() + swRulesFile;
			if(!getDebug())
				status = deleteFile(fileToDelete);

			System.out.println("Clean the Inventory Agent");

			// HWConfigRules.INT
			hwSettings = "true";
			if(hwSettings.equalsIgnoreCase("true"))
			{
				fileToDelete = null;
				status = false;
				fileToDelete = setting + getPathSeparator() + hwSetFile;
				if(!getDebug())
					status = deleteFile(fileToDelete);
			}

			//
			// Handle the Mutual Exclusion
			//

			status = false;

			// Clear the mutual exclusion flag
			status = InvAgentMutualExclusion.resetMutualExclusion(sysDir);
			if(status)
			{
			}
			else
			{
				if (getDebug())
					System.out.println("Unable to reset state of the Inventory Agent, error= " + InvAgentMutualExclusion.getState());

				logMessage = res.getString("IA_INIT_RESETSTATEFAILURE");
				LogStatus("ERROR", logMessage);
			}
	}

	/**
	 * Reads INVSETUP.INI from agentSettingsDir line by line and keeps only "key=value" pairs whose
	 * key already has a value in the settings store; keys and values are trimmed, e.g. " invSWScan
	 * = true " stores invSWScan -> "true". Returns null when the file does not exist.
	 */
	public Hashtable readScanSettings() throws Exception

	{
      Hashtable alloc = null;
	  FileInputStream i = null;
	  BufferedReader pakin = null;
      File f = null;
      String cfgfilename = null;
	  String dataline = null;

	  String key = null;
	  String valstr = null;
      int valind = 0;
      boolean activeboot = false;
      boolean debugEnabled = false;

       debugEnabled = getDebug();
       if (!debugEnabled )
			debugEnabled = true;

		cfgfilename = getSettings("agentSettingsDir") + getPathSeparator() + settingsFile;
		f = new File(cfgfilename);
		if (f != null)
		{
			try
			{
				if (f.exists())
				{
					try
					{
                         i = new FileInputStream(f);

					}
					catch (FileNotFoundException e)
					{
						if(debugEnabled)
							System.out.println("Inventory Agent: Unable to read the " + settingsFile + " file, " + e.toString());
						throw new Exception("Inventory Agent: The Settings file " + settingsFile + " was not found");
					}
					catch (IOException e)
					{
						if(debugEnabled)
							System.out.println("Inventory Agent: Unable to read the " + settingsFile + " file, " + e.toString());
						throw new Exception(e.toString());
					}
					try
					{
						pakin = new BufferedReader(new InputStreamReader(i));
					}
					catch (Exception e)
					{
						if(debugEnabled)
							System.out.println("Inventory Agent: Unable to read the " + settingsFile + " file, " + e.toString());
						throw e;
					}

					alloc = new Hashtable();


				try
					{
					   // The end of the file ends the loop through the exception of readLine() returning null
					   while(true)
					   {
							dataline = pakin.readLine(); //new line
							// Reading stops at the first blank line, so entries after it are
							// ignored; at end of file readLine returns null and the length call
							// throws, which the generic catch below absorbs.
							if(dataline.length() == 0)
								break;
							//
							// Process the lines
							//
							valstr = null;
							valstr = dataline;
							valind = 0;
							valind = valstr.indexOf("=");
							if(valind != -1)
							{
								key = null;
								key = valstr.substring(0, valind).trim();

								// Unknown keys are skipped, which keeps the file from adding
								// settings the agent does not already define.
								if (getSettings(key) !=null)
								{
									valstr = null;
									valstr = dataline.substring(valind + 1).trim();
									if(debugEnabled)
										System.out.println("Inventory Agent: Found KeyValuePair in " + settingsFile + ", " + key + " = " + valstr);
									alloc.put(key, valstr);
									// activeboot records that at least one pair was accepted; the
									// generic catch absorbs the error only in that case, otherwise
									// it is rethrown.
									if(activeboot == false)
									{
										activeboot = true;
									}
								}
								valstr = null;
							}
						} // END WHILE loop

					} // END TRY Block
					catch (IOException e)
					{
						if(debugEnabled)
							System.out.println("Inventory Agent: Unable to read information from the " + settingsFile + " file, " + e.toString());
						throw new Exception(e.toString());
					} // END CATCH Block
					catch (Exception e)
					{
						if(activeboot != true) {
							if(debugEnabled)
								System.out.println("Inventory Agent: Unable to read information from the " + settingsFile + " file, " + e.toString());
							throw e;
						}
					} // END CATCH Block
					finally
					{
						// Runs on every exit from the read loop, including the end-of-file path.
						pakin.close();
					}
					f = null;

				   } // END IF File.exists()
				}
				catch (SecurityException e)
				{
					if(debugEnabled)
						System.out.println("Inventory Agent: Unable to verify the " + settingsFile + " file, " + e.toString());
					throw new Exception(e.toString());
				}
				catch (Exception e)
				{
					if(debugEnabled)
						System.out.println("Inventory Agent: Unable to verify the " + settingsFile + " file, " + e.toString());
					throw e;
				}
		}	// END If File.Instance != null

	return alloc;

	} // END METHOD readScanSettings()

	/**
	 * Runs the handler registered as "readScanPolicy" with a one-element Vector holding
	 * agentSharedDir; the returned table becomes the base policy only when agentUsesPolicyEnforcer
	 * is "true". Errors are logged, not thrown, and the result is null when no policy was
	 * obtained.
	 */
	public Hashtable readScanPolicy() throws Exception
	{
	Hashtable scanPolicy = null;
	Vector policyProperties = new Vector();
	String logMessage = null;

	   Object p = getHandler("readScanPolicy");

		if (p != null)
		{
			try
		        {
		          policyProperties.addElement(getSettings("agentSharedDir"));
			  if(p instanceof InvAgentPolicyHandler)
			  {
				scanPolicy = (Hashtable)((InvAgentPolicyHandler)p).execute("readScanPolicy", policyProperties);
				if(!(scanPolicy==null))
				{
				    String usesPolicyEnforcerValue = "";
				    usesPolicyEnforcerValue = getSettings("agentUsesPolicyEnforcer");
				    if((usesPolicyEnforcerValue != null) && (usesPolicyEnforcerValue.equalsIgnoreCase("true"))) {
						setBasePolicy(scanPolicy);
                    }
				}
				else
						{
						   logMessage = res.getString("IA_READ_SCANPOLICYERROR");
						   LogStatus("ERROR", logMessage);
						}
			  }
			  else
			  {
				logMessage = res.getString("IA_READ_SCANPOLICYERROR");
				LogStatus("ERROR", logMessage);
			  }
			}  // END TRY
			catch (Exception e)
			{
			    logMessage = res.getString("IA_HANDLER_SCANPOLICYFAILURE");
			    LogStatus("ERROR", logMessage);
			}  // END Catch
		} //END if
		else
		{
		    logMessage = res.getString("IA_HANDLER_SCANPOLICYERROR");
		    LogStatus("ERROR", logMessage);
		} // END Else
	  return scanPolicy;
	} // END method readScanPolicy

		/**
		 * Same pattern as readScanPolicy for the "readScanInputs" handler; the table is stored as
		 * base input only when agentUsesXmlRpc is "true", and handler errors are logged and yield
		 * null.
		 */
		public Hashtable readScanInputs() throws Exception
		{
	  Hashtable scanInputs = null;
	  Vector policyProperties = new Vector();
	  String logMessage = null;

			Object p = getHandler("readScanInputs");
			if (p != null)
			{
				try
				{
				   policyProperties.addElement(getSettings("agentSharedDir"));
				   if(p instanceof InvAgentInputHandler)
				   {
				        scanInputs = (Hashtable)((InvAgentInputHandler)p).execute("readScanInputs", policyProperties);
					if(!(scanInputs==null))
					{
						String usesXmlRpcValue = "";
						usesXmlRpcValue = getSettings("agentUsesXmlRpc");
						if((usesXmlRpcValue != null) && (usesXmlRpcValue.equalsIgnoreCase("true"))) {
							setBaseInput(scanInputs);
                        }
					}
					else
					{
						logMessage = res.getString("IA_READ_SCANINPUTSERROR");
						LogStatus("ERROR", logMessage);
					}
				   }
				   else
				   {
					logMessage = res.getString("IA_READ_SCANINPUTSERROR");
					LogStatus("ERROR", logMessage);
				   }
				}  // END TRY
				catch (Exception e)
				{
				   logMessage = res.getString("IA_HANDLER_SCANINPUTSFAILURE");
				   LogStatus("ERROR", logMessage);
				}  // END Catch
			} //END if
			else
			{
			    logMessage = res.getString("IA_HANDLER_SCANINPUTSERROR");
			    LogStatus("ERROR", logMessage);
			} // END Else
		  return scanInputs;
	} // END method readScanInputs


	/**
	 * Writes a [POLICY] section, one "key=value" line per policy key followed by a blank line,
	 * into INVSCAN.INT in agentSharedDir; it appends when the file exists and creates it
	 * otherwise. It returns true on every path that does not throw, and writes nothing unless
	 * agentUsesPolicyEnforcer is "true".
	 */
	public boolean writeScanIntermediate() throws Exception
	{

	  BufferedWriter pakout = null;
	  Hashtable scanPolicy = null;
	  String filename = null;
      File fobj = null;
      boolean usedata = true;

      String newent = null;
      boolean dataflag = false;
      String usesPolicyEnforcerValue = null;
      String usesXmlRpcValue = null;

			usesPolicyEnforcerValue = getSettings("agentUsesPolicyEnforcer");
			usesXmlRpcValue = getSettings("agentUsesXmlRpc");
			if((usesXmlRpcValue == null) || ( usesPolicyEnforcerValue == null))
				return usedata;

            // With both features off there is no consumer for the intermediate file, so nothing is
            // written.
            if((usesXmlRpcValue.equalsIgnoreCase("false")) && (usesPolicyEnforcerValue.equalsIgnoreCase("false")))
				return true;

			if(usesPolicyEnforcerValue.equalsIgnoreCase("true"))
			{

				dataflag = false;
				pakout = null;
				filename = getSettings("agentSharedDir") + getPathSeparator() + iniFile;
				fobj = new File(filename);
				if (fobj != null)
				{
				   try
				   {
					if (fobj.exists())
					{
					  dataflag = true;   // Pak file exists
					}
				   }
				   catch (SecurityException e)
				   {
					if(getDebug())
							System.out.println("Inventory Agent: Unable to verify the " + iniFile + " internal file, " + e.toString());
					throw new Exception(e.toString());
				   }
				   catch (Exception e)
				   {
					if(getDebug())
							System.out.println("Inventory Agent: Unable to verify the " + iniFile + " internal file, " + e.toString());
					throw e;
			  	   }
				}

				try
				{
				   if (dataflag == true)
					pakout = new BufferedWriter(new FileWriter(filename, true));
				   else
					pakout = new BufferedWriter(new FileWriter(filename));

				   getBaseSetting();

				   // The key set comes from the base policy, but each value is fetched through
				   // getScanPolicy; keys whose value comes back null are left out, e.g.
				   // {invScanType, invSWScan=true} with no scan-type value writes only
				   // "invSWScan=true".
				   scanPolicy = getBasePolicy();
				   if(scanPolicy==null)
						{
							if(getDebug())
								System.out.println("Inventory Agent: Unable to get Policy information");
							throw new Exception("Inventory Agent: Unable to get Policy information");
						}
				   newent = null;
				   String policyKey = null;
				   String policyValue = null;

				   newent = "[POLICY]";

				   pakout.write(newent,0,newent.length());
				   pakout.newLine();

				   Enumeration enum1 = scanPolicy.keys();
				   while(enum1.hasMoreElements())
				   {
						policyKey = null;
						policyKey = (String)enum1.nextElement();
						policyValue = null;
						policyValue = getScanPolicy(policyKey);
						if (policyValue!=null)
						{
							newent = null;
							newent = policyKey + "=" + policyValue;

							pakout.write(newent,0,newent.length());
							pakout.newLine();
						 }
					}

				    pakout.newLine();
					pakout.flush();
					// Clean up
					pakout.close();
				}
				catch (IOException e)
				{
					// The writer is closed before rethrowing so the file handle is released; the
					// exception reaches the caller as a plain Exception.
					if (pakout != null)	{ pakout.close(); pakout = null; }
					if(getDebug())
							System.out.println("Inventory Agent: Unable to get Policy information, " + e.toString());
					throw new Exception(e.toString());
			   	}
				catch (Exception e)
				{
					if (pakout != null)	{ pakout.close(); pakout = null; }
					if(getDebug())
							System.out.println("Inventory Agent: Unable to get Policy information, " + e.toString());
					throw e;
			    	}

		  }
		  return usedata;

	}

 /**
	 * Downloads a gzip-compressed dictionary from the server into the local
	 * path and unpacks it next to the archive.
	 *
	 * @param localPath Local Path where to store the Dictionary
	 *
	 * @param dictionaryZipName file name of the compressed dictionary
	 *
	 * @param downloadAll passed on to the Xml RPC client's download
	 *
	 * @param sameServer passed on to the Xml RPC client's download
	 *
	 * @param checkCheckSum passed on to the Xml RPC client's download
	 */
	public boolean downloadDictionary(String localPath,
									String dictionaryZipName,
									boolean downloadAll,
									boolean sameServer,
									boolean checkCheckSum){
		// Result of the server download; it stays false unless the XML-RPC client returns true, so
		// the method returns false whenever there is no client or the download throws, even if an
		// existing archive is unpacked below.
		Boolean dictionaryReceived=new Boolean(false);
		boolean done = false;
		// Example: localPath SYS:\SYSTEM\INVSCAN with generaldictionary.xml.gz gives
		// SYS:\SYSTEM\INVSCAN\generaldictionary.xml.gz, which is unpacked to
		// SYS:\SYSTEM\INVSCAN\generaldictionary.xml.
		String dictionaryFilePath = localPath+"\\"+dictionaryZipName;

		try{
			if(xmlrpchandler != null)
				{
                String savedServiceName =
                		xmlrpchandler.m_xmlRpcServiceName;
                // The client's service name is swapped to the dictionary provider for this call
                // and restored in the finally block, so later scan-output calls still reach the
                // scan service; the server DN is not restored and stays set to the policy's
                // invServerDN.
                xmlrpchandler.m_xmlRpcServiceName =
                		dictionaryProviderServiceName;

                // Replace this dictionary server DN with the scan policy dictionary server DN
                String tmpSvrDN = getScanPolicy("invServerDN");
                xmlrpchandler.m_xmlRpcServerDN = tmpSvrDN;

                // Get the data dictionary from server
                try {
                    dictionaryReceived = xmlrpchandler.downloadDictionary(dictionaryFilePath,
                    						dictionaryZipName,
                    						downloadAll,
                    						sameServer,
                    						checkCheckSum);
                } finally {
                    // Restore the relevant information
                    xmlrpchandler.m_xmlRpcServiceName = savedServiceName;
                }

                if(dictionaryReceived != null) {
	        	    	done = dictionaryReceived.booleanValue();
                }

                // A failed or null download result logs an error and returns before unpacking, so
                // an older local archive is not unpacked in this case.
                if((dictionaryReceived == null) || (!done)) {
		        	LogStatus("ERROR","Dictionary Update Operation failed for "+dictionaryFilePath);
                	return done;
                }
				}
		}catch(Exception e){
    		LogStatus("ERROR","FileClientException while performing Dictionary Update Operation for "+dictionaryFilePath);
		}

		//Do not allow the filename without .gz extension
		if(!(dictionaryFilePath.endsWith(DEFAULT_GZIP_EXTN))){
   			LogStatus("ERROR","IllegalArgumentException while performing Dictionary Update Operation for "+dictionaryFilePath);
			return false;
		}

		// Cuts the name at the first ".gz", e.g. privatedictionary.xml.gz becomes
		// privatedictionary.xml.
		String unzipedFileName = dictionaryFilePath.substring(
							0, dictionaryFilePath.indexOf(DEFAULT_GZIP_EXTN));

		FileOutputStream fileOut = null;
		GZIPInputStream gzipIn = null;
		File file = null;
		try{
			gzipIn =
			    new GZIPInputStream(new FileInputStream(dictionaryFilePath), BUFFER_SIZE);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			// The archive's modification time is read before unpacking and applied to the unpacked
			// file afterwards, so both carry the same timestamp.
			long timeStamp = new File(dictionaryFilePath).lastModified();
			file = new File(unzipedFileName);
    		fileOut = new FileOutputStream(file);
    		BufferedOutputStream out=new BufferedOutputStream(fileOut, BUFFER_SIZE);

			LogStatus("INFORMATION", "Updating Dictionary:"+unzipedFileName+" from "+dictionaryFilePath+".");

    		try {
    			// Copies decompressed bytes in BUFFER_SIZE chunks until read returns -1; the inner
    			// finally closes the buffered output, which flushes it and closes the underlying
    			// file stream.
    			while ((len = gzipIn.read(buffer)) > 0)
    				out.write(buffer, 0, len);
			} finally {
    			out.close();
			}

    		file.setLastModified(timeStamp);
    		file = null;

		}
		catch(Exception e) {
			LogStatus("ERROR", "Error in opening .gz File:"+dictionaryFilePath+"\n"+e.toString());
		} finally {
			try {
				if (gzipIn != null)
				{
					gzipIn.close();
					gzipIn = null;
				}
			} catch (IOException e) {
				LogStatus("ERROR", "Error in closing .gz File:"+dictionaryFilePath);
			}
		}
	    return done;
	}	// END M downloadDictionary


	/**
	 * Compares the server DN stored in the install file with the one in the scan policy and stores
	 * the policy value in the file when they differ or none is stored. It returns true only when a
	 * different DN was stored before, and false when the file had none (reported as "empty") or
	 * the same one, compared case-insensitively.
	 */
	private boolean checkIfSameServer() {

		boolean done = false;
		String svrDNinFile = "", svrDNinPolicy = "";

		svrDNinFile = readAgentInstallProp("InvServerDN");
		svrDNinPolicy = getScanPolicy("invServiceDN");

		//no server DN recorded yet
		if (svrDNinFile.equalsIgnoreCase("empty")) {
			writeAgentInstallProp("InvServerDN", svrDNinPolicy);
			done = false;
		} else if (svrDNinFile.equalsIgnoreCase(svrDNinPolicy))
			done = false;
		else  {
			//file has old svr dn, update file
			writeAgentInstallProp("InvServerDN", svrDNinPolicy);
			done = true;
		}
		return done;
	}


	/**
	 * Rewrites ZENInvAgent.ini in systemDir with the key set to val, e.g. lines "a=1", "#c",
	 * "InvServerDN=x" become "a=1", "#c", "InvServerDN=y". Lines without '=' keep their order,
	 * blank lines are dropped, and a missing key is appended at the end. Nothing happens when the
	 * file does not exist or cannot be opened.
	 */
	public void writeAgentInstallProp(String key, String val) {

		boolean fileExists = false;
		boolean found = false;

		Vector comments = null;
		BufferedReader pakin = null;
		BufferedWriter pakout = null;
		String dataline = null;
		String keyRead = null;
		String valRead = null;
		int i = 0;

		String filename = systemDir + "\\" + propAgentInstallFile;
		File mfile = new File(filename);
		if (mfile != null) {
			try {
				if (mfile.exists())
					fileExists = true;
			} catch (Exception e) {
				return;
			}

			if (fileExists == true) {
				try {
					pakin = null;
					try {
						pakin = new BufferedReader(new FileReader(mfile), 4096);
					} catch (Exception e) {
						return;
					}

					comments = new Vector();
					try {
					while (true) {
						dataline = pakin.readLine(); //new line
						if (dataline == null) break;
						if(dataline.length() == 0) continue;
						if (dataline.indexOf("=") == -1) {
							comments.add(dataline);
							continue;
						}
						keyRead = null; valRead = null;
						keyRead = dataline.substring(0, dataline.indexOf("="));
						valRead = dataline.substring(dataline.indexOf("=")+1);
						// Matching is case-insensitive but not trimmed, so a line like
						// "InvServerDN = x" does not match and the key is appended again.
						if (key.equalsIgnoreCase(keyRead)) {
							dataline = key + "=" + val;
							found = true;
						}
						comments.add(dataline);
					}
					} catch (IOException ioe) { }

					if (found == false) { // add key = val
						dataline = key + "=" + val;
						comments.add(dataline);
					}
					pakin.close(); pakin = null;

					pakout = null;
					try {
						// FileWriter without append truncates the file, so the whole collected
						// contents are written back in place.
						pakout = new BufferedWriter(new FileWriter(mfile));
					} catch (Exception e) {
						return;
					}

					for (i = 0; i < comments.size(); i++) {
						dataline = (String)comments.elementAt(i);
						pakout.write(dataline, 0, dataline.length());
						pakout.newLine();
					}

					if (pakout != null) pakout.close();
					pakout = null;

		        } catch (Exception e) { }
			} // so file doesn't exists, now can't write
		}
	   return;
	}


	/**
	 * Refreshes both scanner dictionaries, then runs the native scan with hardware always on and
	 * software only when the policy's invSWScan is "true". A usable result is kept as the STR file
	 * name for writeScanOutput and returns true; dictionary failures are logged inside
	 * downloadDictionary and do not stop the scan.
	 */
	public boolean doScan() throws Exception
	{
		boolean result = false;
		String iniPath = null;
		String setInfoPath = null;
		// This local shadows the sharedDir field; the field is not changed by this method.
		String sharedDir = null;
		String logFilePath = null;
		String scanStatus = null;
		String policyStatus = null;
		String logMessage = null;
		boolean scanHW = true;
		boolean scanSW = false;
		boolean sameServer = false;

		iniPath = getSettings("agentDir");
		setInfoPath = getSettings("agentSettingsDir");
		sharedDir = getSettings("agentSharedDir");
		logFilePath = getSettings("agentLogDir");

		// Runs before the downloads so the install file records the current policy DN; the result
		// is passed on to the XML-RPC client's download.
		sameServer = checkIfSameServer();

		//Download the general and the private dictionary

		boolean statusSuccess = verifyEnsureDirectory(SCANNER_DICTIONARY_PATH);
		downloadDictionary(SCANNER_DICTIONARY_PATH, generalDictionaryZipName,
						true, sameServer, true);
		downloadDictionary(SCANNER_DICTIONARY_PATH, privateDictionaryZipName, true, sameServer, true);

		// Perform the scan
		if((iniPath != null) && (setInfoPath != null) && (sharedDir != null) && (logFilePath != null))
		{
			policyStatus = getScanPolicy("invSWScan");
			if((policyStatus != null) && (policyStatus.equalsIgnoreCase("true")))
				scanSW = true;

			scanStatus = scan(setInfoPath, sharedDir, logFilePath, scanHW, scanSW, getDebug());
		}	// END IF

		// Validate result
		policyStatus = null;
		if((scanStatus != null) && (!scanStatus.equalsIgnoreCase("Failure")))
		{
			if(scanStatus.length() > 0)
			{
				setScanSTR(scanStatus);
				result = true;
				policyStatus = null;
				policyStatus = readScanResponse();
				logMessage = res.getString("IA_SCAN_SUCCESS");
				LogStatus("INFORMATION", logMessage);
			}
			else
			{
				logMessage = res.getString("IA_SCAN_FAILURE");
				LogStatus("ERROR", logMessage);
			}
		}
		else
		{
			logMessage = res.getString("IA_SCAN_FAILURE");
			LogStatus("ERROR", logMessage);
		}
		return result;
	}

	public String readScanResponse()
	{
	  Hashtable table = null;
	  String dataline = null;
	  String key = null;
	  String valstr = null;
	  String resultStr = null;
	  String strFileNameStr = null;
	  String fname = null;
      File f = null;
      FileInputStream i = null;
      BufferedReader pakin = null;
      int valind = 0;
      boolean dataflag = false;
      boolean debugEnabled = false;

       // Both results start as the localized failure text, which is what the caller receives
       // whenever the response file cannot be read or lacks the expected entries.
       resultStr = res.getString("IA_SCAN_FAILURE");
       strFileNameStr = res.getString("IA_SCAN_FAILURE");
       debugEnabled = getDebug();
       if(dataflag != true) return resultStr;
       // The response is read from INVSETUP.INI in agentSharedDir, not in agentSettingsDir.
       fname = getSettings("agentSharedDir") + getPathSeparator() + settingsFile;
       f = new File(fname);
       if(f == null) return resultStr;
       if(!f.exists())
       {
     	     if(debugEnabled)
				System.out.println("Inventory Agent: Response file not found for Inventory Agent collaboration " + fname);
	     return resultStr;
	}

       if(debugEnabled)
				System.out.println("Inventory Agent: Response file will be read for Inventory Agent collaboration " + fname);
       try
	   {
	 	 if ((f != null) && (f.exists()))
		 {
			try
			{
             i = new FileInputStream(f);
			}
			catch (FileNotFoundException e)
			{
				if(debugEnabled)
					System.out.println("Inventory Agent: Unable to read the " + settingsFile + " response file, " + e.toString());
				return resultStr;
			}
			catch (IOException e)
			{
				if(debugEnabled)
					System.out.println("Inventory Agent: Unable to read the " + settingsFile + " response file, " + e.toString());
				return resultStr;

			}
			try
			{
			   pakin = new BufferedReader(new InputStreamReader(i));
			}
			catch (Exception e)
			{
				if(debugEnabled)
					System.out.println("Inventory Agent: Unable to read the " + settingsFile + " response file, " + e.toString());
				return resultStr;
			}

			table = new Hashtable();
   			try
			{
			   while(true)
		      	   {

		        	dataline = pakin.readLine(); //new line
		        	// Up to two blank lines are skipped, a third one ends the response
		        	if(dataline.length() == 0)
		        	{
			    		dataline = pakin.readLine();
			    		if(dataline.length() == 0)
						dataline = pakin.readLine();
		        	}
				if(dataline.length() == 0)
				{
					break;
				}
				//
				// Process the lines
				//

				valstr = dataline;
				valind = 0;
				valind = valstr.indexOf("=");

				if(valind != -1)
				{
				     key = valstr.substring(0, valind).trim();
				     try{
				         // As in readScanSettings, only keys already defined in the settings store
				         // are kept.
				         if (getSettings(key) !=null)
				         {
					  valstr = valstr.substring(valind + 1).trim();
				 	  if(debugEnabled)
				 			System.out.println("Inventory Agent: Found KeyValuePair in " + settingsFile + " response file, " + key + " = " + valstr);
			          table.put(key, valstr);
			          // A value of "[ScannerEnd]" marks the response as complete; without it the
			          // result keys are ignored and the failure text is returned.
			          if(valstr.equalsIgnoreCase("[ScannerEnd]")) dataflag = true;

				         }
					}catch(Exception e){
						if(debugEnabled)
								System.out.println("Inventory Agent: Unable to read settings from the " + settingsFile + " file, " + e.toString());
					}
				} // END IF
		           } // END WHILE loop
			} // END TRY Block
			catch (IOException e)
		   {
		   	if(debugEnabled)
					System.out.println("Inventory Agent: Unable to read information from the " + settingsFile + " response file, " + e.toString());
				   } // END CATCH Block
			catch (Exception e)
			{
				if(debugEnabled)
					 System.out.println("Inventory Agent: Unable to read information from the " + settingsFile + " response file, " + e.toString());
			} // END CATCH Block
			fname = null; f = null;
			pakin.close();
			if(dataflag == true)
			{
				if(table.containsKey(responseResult))
				{
					resultStr = (String)table.get(responseResult);
					resultStr.trim();
				}
				if(table.containsKey(responseSTRFileName))
				{
					strFileNameStr = (String)table.get(responseSTRFileName);
					strFileNameStr.trim();
				}
				// A Result of "true" is replaced by the STRFileName value, so success yields the
				// output file name; any other Result text is returned as it is.
				if(resultStr.equalsIgnoreCase("true")) resultStr = strFileNameStr;
			}
		   } // END IF f.exists()
	 	} // END TRY
		catch (SecurityException e)
		{
		   if(debugEnabled)
					System.out.println("Inventory Agent: Unable to verify the " + settingsFile + " response file, " + e.toString());
		}
		catch (Exception e)
		{
		   if(debugEnabled)
					System.out.println("Inventory Agent: Unable to verify the " + settingsFile + " response file, " + e.toString());
		}
		return resultStr;
	} // END readScanResponse()

	/**
	 * Sends the STR file named by the last scan. With an XML-RPC client it calls it directly in a
	 * single attempt and resets the STR name afterwards; otherwise it runs the handler registered
	 * as "writeScanOutput" with a one-element Vector and deletes the STR file unless debug is on.
	 * Handler exceptions return false.
	 */
	public boolean writeScanOutput() throws Exception
	{
		boolean result = false;
		Vector strFile = new Vector();
		String logMessage = null;
		Object tmpObj = null;
		String scanFileString = null;
		int noOfScanTries;

		//Get the STR file Names after scan
		scanFileString = getScanSTR();

		// A null name means no successful scan has set it since construction; after a send the
		// name is "" rather than null, so this check does not catch a repeated send.
		if(scanFileString == null)
		{
			if(getDebug())
					System.out.println("Inventory Agent: STR file name not initialized");
			logMessage = res.getString("IA_SCAN_INITSTRERROR");
			LogStatus("ERROR", logMessage);
			return result;
		}

		strFile.addElement(scanFileString);

		if(xmlrpchandler != null)
		{
			// The loop body runs exactly once (tries 1 to 1); the break on success has no further
			// attempts to skip.
			for (noOfScanTries = 1; noOfScanTries <= 1; noOfScanTries++)
			{
				try
				{
					//Sending through XML RPC
					Boolean myresult = xmlrpchandler.writeScanOutput(scanFileString);
					if(myresult != null)
					{
						result = myresult.booleanValue();
						if(result)
						{
							logMessage = res.getString("IA_WRITE_SCANOUTPUTSUCCESS");
							LogStatus("INFORMATION", logMessage);
						}
						else
						{
							logMessage = res.getString("IA_WRITE_SCANOUTPUTERROR");
							LogStatus("ERROR", logMessage);
						}
						if (result) break;
					}
					else
					{
						logMessage = res.getString("IA_WRITE_SCANOUTPUTERROR");
						LogStatus("ERROR", logMessage);
					}
				}
				catch (Exception e)
				{
					logMessage = res.getString("IA_HANDLER_SCANOUTPUTFAILURE");
					LogStatus("ERROR", logMessage);
					return false;
				}  // END Catch
			}
			// Cleared whether or not the send succeeded; on this path the STR file itself is left
			// on disk.
			setScanSTR("");
			return result;
		}

		tmpObj = getHandler("writeScanOutput");
		if (tmpObj != null)
		{
			try
			{
				if(tmpObj instanceof InvAgentOutputHandler)
				{
					Boolean myresult = (Boolean)((InvAgentOutputHandler)tmpObj).execute("writeScanOutput", strFile);
					if(myresult != null)
					{
						result = myresult.booleanValue();
						if(result)
						{
							logMessage = res.getString("IA_WRITE_SCANOUTPUTSUCCESS");
							LogStatus("INFORMATION", logMessage);
						}
						else
						{
							logMessage = res.getString("IA_WRITE_SCANOUTPUTERROR");
							LogStatus("ERROR", logMessage);
						}
						if(!getDebug()) deleteFile(this.scanSTR);
						setScanSTR("");
					}
					else
					{
						logMessage = res.getString("IA_WRITE_SCANOUTPUTERROR");
						LogStatus("ERROR", logMessage);
					}
				}
				else
				{
						logMessage = res.getString("IA_WRITE_SCANOUTPUTERROR");
						LogStatus("ERROR", logMessage);
				}

			}  // END TRY
			catch (Exception e)
			{
				logMessage = res.getString("IA_HANDLER_SCANOUTPUTFAILURE");
				LogStatus("ERROR", logMessage);
				return false;
			}  // END Catch
		} //END if
		else
		{
		   logMessage = res.getString("IA_HANDLER_SCANOUTPUTERROR");
		   LogStatus("ERROR", logMessage);
		} // END Else
		return result;
	}

	/**
	 * Deletes a regular file and returns true only when the delete succeeded; a missing file or a
	 * directory returns false without a warning, while a file that remains after a failed delete
	 * adds a WARNING entry to the status log.
	 */
	public boolean deleteFile(String fileName)
	{
		boolean status = false;
		File fileToDelete = null;

		fileToDelete = new File(fileName);
		if (fileToDelete != null)
		{
			try
			{
				if ((fileToDelete.exists()) && (fileToDelete.isFile()))
				{
					try
					{
						status = fileToDelete.delete();
					}
					catch (SecurityException e)
					{
						if(getDebug())
							System.out.println("Inventory Agent: Unable to delete the intermediate file(" + fileName + "), " + e.toString());
					}
					catch (Exception e)
					{
						if(getDebug())
							System.out.println("Inventory Agent: Unable to delete the intermediate file(" + fileName + "), " + e.toString());
					}
				} // END IF
			}
			catch (SecurityException e)
			{
				if(getDebug())
					System.out.println("Inventory Agent: Unable to delete the intermediate file(" + fileName + "), " + e.toString());
			}
			catch (Exception e)
			{
				if(getDebug())
					System.out.println("Inventory Agent: Unable to delete the intermediate file(" + fileName + "), " + e.toString());
			}
		} // END IF
		// Check for failure
		if ((fileToDelete.exists()) && (!status))
		{
			LogStatus("WARNING", res.getString("IA_FILE_DELETEERROR") + fileName);
		}
		return status;
	} // END method deleteFile

	/**
	 * Appends "Inventory(InvAgent):<date-time>:<type>:<message>" to INVAGENT.LOG in the static log
	 * directory, starting a new file with the "[INVENTORY AGENT STATUS]" header. It returns false
	 * only when checking the file's existence throws; write errors are swallowed and it still
	 * returns true.
	 */
	public static boolean LogStatus(String requestType, String messageStr)
	{
	String message = null;
	String logFilePath = null;
	String logDir = null;
	boolean result = false, validate = false;
	BufferedWriter pakout = null;
	String dataline = null;
	File fobj = null;

		String typeStr = null;
		String timeStr = null;
		Date rightNow = null;
		DateFormat formatter = null;

		rightNow = new Date(System.currentTimeMillis());

		typeStr = null;
		typeStr = requestType;

		timeStr = null;
		// Uses the default locale's date-time format, so the timestamp layout in the log depends
		// on the server's locale.
		formatter = DateFormat.getDateTimeInstance();
		 timeStr = formatter.format(rightNow);

		message = "Inventory(InvAgent)" + ":" + timeStr + ":" + typeStr + ":" + messageStr;

		logDir = ImplNWLogDir();

		// A log directory of "Unknown" sends the line to the console instead of a file.
		if(logDir.equalsIgnoreCase("Unknown"))
		{
			System.out.println(message);
			return true;
		}

		if (ImplNWgetDebug() && (typeStr.equalsIgnoreCase("warning") || typeStr.equalsIgnoreCase("error"))) System.out.println(message);

		// Build the log file path
		logFilePath = null;
		logFilePath = logDir + ImplNWgetPathSeparator() + InvAgentImplNW.logFile;

		fobj = new File(logFilePath);
		validate = false;
		if (fobj != null)
		{
		   try
		   {
			if (fobj.exists())
			{
			  validate = true;
			}
		   }
		   catch (SecurityException e)
		   {
			if(ImplNWgetDebug())
				System.out.println("Inventory Agent: Unable to verify presence of the " + InvAgentImplNW.logFile + " file, " + e.toString());
			return false;
		   }
		   catch (Exception e)
		   {
			if(ImplNWgetDebug())
				System.out.println("Inventory Agent: Unable to verify presence of the " + logFile + " file, " + e.toString());
			return false;
		   }
		}

		// Append info to the file
		try
		{
		   // Append mode for an existing log; otherwise FileWriter creates the file and the header
		   // line is written first.
		   if (validate == true)
			pakout = new BufferedWriter(new FileWriter(logFilePath, true));
		   else
			pakout = new BufferedWriter(new FileWriter(logFilePath));

			if (!validate)
		   {
				dataline = "[INVENTORY AGENT STATUS]";
				pakout.write(dataline, 0, dataline.length());
				pakout.newLine();
				pakout.flush();
			}
			dataline = message;

			if (dataline != null)
			{
				pakout.write(dataline, 0, dataline.length());
				pakout.newLine();
			}

		   // Clean up
		   pakout.close();
		}
		catch (IOException e)
		{
		   if(ImplNWgetDebug())
				System.out.println("Inventory Agent: Unable to write status information into " +  InvAgentImplNW.logFile + ", " + e.toString());
		}
		catch (Exception e)

		{
		   if(ImplNWgetDebug())
				System.out.println("Inventory Agent: Unable to write status information into " + InvAgentImplNW.logFile + ", " + e.toString());
		}

		// Success
		result = true;

	  return result;
	} // END method LogStatus

   /**
    * Returns true when the path already is a directory or when mkdir creates it; mkdir creates
    * only the last component, so a missing parent gives false. Failures add a WARNING entry with
    * the directory name to the status log.
    */
   public boolean verifyEnsureDirectory(String verifyDir)
   {
	boolean status = false;
	boolean result = false;
	File fobjdir = null;

		fobjdir = null;
		fobjdir = new File(verifyDir);

		if (fobjdir != null)
		{
			try
			{
				// isDirectory is false for a missing path and for an existing plain file; in both
				// cases mkdir is attempted and returns false for the plain file.
				if (!fobjdir.isDirectory())
				{
					try
					{
						result = fobjdir.mkdir();
					}
					catch (SecurityException e)
					{
						if(getDebug())
							System.out.println("Inventory Agent: Unable to create directory(" + verifyDir + "), " + e.toString());
						LogStatus("WARNING", res.getString("IA_INIT_DIRFAILURE") + verifyDir);
					}
					catch (Exception e)
					{
						if(getDebug())
							System.out.println("Inventory Agent: Unable to create directory(" + verifyDir + "), " + e.toString());
						LogStatus("WARNING", res.getString("IA_INIT_DIRFAILURE") + verifyDir);
					}
				}
				else if((fobjdir.exists()) && (fobjdir.isDirectory()))
				{
					result = true;
				} // END IF
			}
			catch (SecurityException e)
			{
				if(getDebug())
					System.out.println("Inventory Agent: Unable to verify directory(" + verifyDir + "), " + e.toString());
				LogStatus("WARNING", res.getString("IA_INIT_DIRFAILURE") + verifyDir);
			}
			catch (Exception e)
			{
				if(getDebug())
					System.out.println("Inventory Agent: Unable to verify directory(" + verifyDir + "), " + e.toString());
				LogStatus("WARNING", res.getString("IA_INIT_DIRFAILURE") + verifyDir);
			}
		} // END IF

		return result;
	}
} // END CLASS InvAgentImplNW
