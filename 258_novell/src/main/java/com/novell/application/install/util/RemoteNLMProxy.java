package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.service.jncp.NSIException;
import com.novell.service.ncpext.NCPExtensionDirContext;
import com.novell.service.server.NWServer;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttrEnumerator;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionException;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

public class RemoteNLMProxy
	{
	/**
	 * These codes come back either as the result of connect or in a response's sysCode.
	 */
	public static final int INVALID_PARAMETER			 = 0xE901;
	public static final int INVALID_NCP_CONTEXT			 = 0xE902;
	public static final int FAILED_NCP_CONTEXT_SEND		 = 0xE903;	
	public static final int PARSING_ERROR		 = 0xE904;
	public static final int PROVIDER_NOT_REGISTERED		 = 0xE905;
	public static final int NO_PROVIDER_CALLBACK		 = 0xE906;
	public static final int COULD_NOT_COPY_USER_FILE	 = 0xE907;
	public static final int COULD_NOT_COPY_SYSTEM_FILES	 = 0xE908;
	public static final int COULD_NOT_VALIDATE_LOCATIONS = 0xE909;
	public static final int COULD_NOT_GET_CURRENT_DIRECTORY = 0xE90B;
	public static final int COULD_NOT_LOAD_AGENT			= 0xE90C;
	public static final int COULD_NOT_ACCESS_AGENT			= 0xE90D;
	public static final int COULD_NOT_LOAD_SYS_PROVIDER		= 0xE90E;
	public static final int COULD_NOT_ACCESS_SYS_PROVIDER	= 0xE90F;
	public static final int COULD_NOT_LOAD_USER_PROVIDER	= 0xE910;
	public static final int COULD_NOT_UNLOAD_SYS_PROVIDER	= 0xE911;
	public static final int SECURITY_CHECK_FAILED			= 0xE912;
	public static final int COULD_NOT_UNLOAD_CUSTOM_PROVIDER = 0xE913;
	public static final int COULD_NOT_UNLOAD_AGENT			= 0xE914;
	public static final int COULD_NOT_GET_SERVER_CONTEXT	= 0xE915;
	public static final int COULD_NOT_GET_NCP_EXTENSION_CONTEXT = 0xE916;
	/**
	 * Number of connected proxies in this process; only internalConnect and internalDisconnect
	 * change it, and it never goes below 0.
	 */
	private static int instanceCount = 0;
	/**
	 * Snapshot of one proxy's connection state, so the static connect, disconnect and send helpers
	 * can work without the instance.
	 */
	private class InstanceAttributes
		{
		String serverName = null;
		Context serverContext = null;
		String serviceProvider = null;
		boolean isLocal = false;
		boolean useNISPprovider = false;
		String providerNLMSourcePath = null;
		String providerNLMname = null;
		NINativeRoutines nativeNW = null;
		NCPExtensionDirContext ncpExtensionContext = null;
		boolean unloadNLMS = true;
		}
	/**
	 * One provider NLM left loaded by a disconnect while other instances were open; isDone marks
	 * that the final disconnect has already returned it.
	 */
	class ProxyRecord
		{
		String serverName = null;
		String providerNlmName = null;
		boolean isDone = false;
		};

	private static final int INTERNAL_ERROR = 0xE900;
	/**
	 * The largest payload iSendCommand takes, before the 8 code bytes are added.
	 */
	private static final int MAX_REPLY_LENGTH	= 0xFFF7;
	//ops
	private static final int LOAD_NLM	= 1;
	/**
	 * Each verb is written as the 4-byte op of the request.
	 */
	private static final int PING	= 2;
	private static final int PONG	= 3;
	private static final int UNLOAD_NLM	= 4;
	private static final int NISPREBOOT		= 5;
	private static final int DELETE_NISP	= 6;
	private static final int NIBROADCAST	= 7;
	private static final int SPAWN_PROCESS	= 8;
	private static final int IS_NLM_LOADED	= 9;
	private static final int GET_DOS_PATH	= 10;
	private static final int COPY_FROM_DOS	= 11;
	private static final int COPY_TO_DOS	= 12;
	private static final int DOES_EXIST		= 13;
	private static final int SET_FILE_ATTR	= 14;
	private static final int GET_FILE_ATTR	= 15;
	private static final int SET_FILE_DATE_TIME		= 16;
	private static final int GET_FILE_DATE_TIME		= 17;
	private static final int GET_STREAM_SIZE   = 18;
	private static final int RENAME_DOS_FILE   = 19;
	private static final int MAKE_DIR_DOS           = 25;
	private static final int IS_A_DIRECTORY         = 26;
	private static final int ENUMERATE_A_DIRECTORY  = 27;
	private static final int UNLINK_DOS_FILE        = 28;
	private static final int GET_DOS_FREE_CLUSTERS  = 29;
	private static final int GET_DOS_CLUSTER_SIZE   = 30;
	private static final int GET_DOS_FREE_SPACE_IN_BYTES  = 31;
	private static final int GET_DOS_TOTAL_CLUSTERS = 32;
	private static final int FAST_COPY_ZIP          = 40;

	// which return code to read from a reply
	private static final int SYSTEM	= 1;
	/**
	 * Selects which 4-byte code getReturnCode reads: PROVIDER from offset 0, SYSTEM from offset 4.
	 */
	private static final int PROVIDER	= 2;
	
	private static final int SPAWN_NLM_ERROR		= 1;
	private static final int NLM_NOT_LOADED		= 2;
	private static final int NLM_LOADED			= 3;
	private static final int NLM_UNLOADED		= 4;
	private static final int NLM_NOT_UNLOADED	= 5;
	private static final int UNKNOWN_NIAGENT_VERB = 6;
	private static final int UNKNOWN_NISP_VERB	= 7;
	private static final int NLM_DELETED	= 8;
	
	private static final String NIPROVIDER		= "NIAGENT";
	private static final String NISPPROVIDER	= "NISP";
	private static final String NISPPROVIDER2	= "NISP2";

	/**
	 * Operations for processProxyRecord.
	 */
	private static final int ADD	= 1;
	private static final int MODULES	= 2;
	
	private String serverName = null;
	private String serviceProvider = null;
	private String providerNLMname = null;
	private String providerNLMSourcePath = null;
	private boolean isLocal = false;
	private Context serverContext = null;
	private NCPExtensionDirContext ncpExtensionContext = null;
	private NINativeRoutines nativeNW = null;
	private boolean unloadNLMS = true;
	private boolean useNISPprovider = false;
	private InstallLog logFile = null;
	/**
	 * Shared by all instances, and read and written from the synchronized static
	 * internalDisconnect.
	 */
	private static Vector pRecord = new Vector();

	/**
	* Create a new remote NLM proxy.	
	* 
	* @param serverName The name of the server to install the NLM.
	*
	* @throws InstallException Thrown if an invalid parameter is passed or
	*         the connection to the server fails.
	*
	*/
	//public constructors
	public RemoteNLMProxy(String serverName) throws InstallException
		{
		this(serverName,null,null,null);
		}

	public RemoteNLMProxy(String serverName,
		String serviceProvider,
		String providerNLMname,
		String providerNLMSourcePath)
		throws InstallException
		{
		// An empty server name is accepted only when Util.getOStype() is 1; the local host name is
		// then used and the proxy is local.
		if (isEmpty(serverName))
			{
			if (Util.getOStype() == 1)
				{
				nativeNW = new NINativeRoutines();
				serverName = nativeNW.getHostName();
				isLocal = true;
				}
			else
				{
				final String emsg = "RemoteNLMProxy.RemoteNLMProxy:Invalid server name parameter.";
				throw new InstallException(emsg);
				}
			}
		else
			{
			if ((isLocal =  isLocalServer(serverName)) == true)
				nativeNW = new NINativeRoutines();
			}

		// Provider ID and provider NLM name go together: if either is given, both must be
		// non-empty.
		if ((serviceProvider != null) || (providerNLMname != null))
			{
			String badParam = null;
			if (isEmpty(serviceProvider))
				badParam = "providerID";
			else 
				if (isEmpty(providerNLMname))
					badParam = "providerNlmName";

			if (badParam != null)
				{
				final String emsg = "RemoteNLMProxy.RemoteNLMProxy:Invalid constructor parameter: " + badParam;
				throw new InstallException(emsg);
				}
			}
		this.serverName = serverName;
		if (serviceProvider == null)
			serviceProvider = NISPPROVIDER;
		if (providerNLMname == null)
			providerNLMname = NISPPROVIDER;
		this.serviceProvider = serviceProvider;
		this.providerNLMname = providerNLMname;
		// The name is normalized to upper case with ".NLM", so "nisp2" becomes "NISP2.NLM".
		this.providerNLMname = this.providerNLMname.toUpperCase();
		if (!this.providerNLMname.endsWith(".NLM"))
			this.providerNLMname = this.providerNLMname + ".NLM";
		
		useNISPprovider =  this.providerNLMname.equalsIgnoreCase("NISP.NLM");
		
		// For the NISP provider the source path is dropped; nisp.nlm is copied from the system
		// file locations instead.
		if (useNISPprovider != true)
			this.providerNLMSourcePath = providerNLMSourcePath;
		else
			this.providerNLMSourcePath = null;

		//
		// Establish server context.
		//
		int rc = connect();
		// The error code is shown in hex, so COULD_NOT_LOAD_AGENT appears as "e90c".
		if (rc != 0)
			{
			final String emsg = "RemoteNLMProxy.RemoteNLMProxy:Could not connect to remote server. Error: " + Integer.toHexString(rc);
			throw new InstallException(emsg);
			}
		}
	
	/**
	* Create a new remote NLM proxy that will provide the
	* ability to broadcast messages to all users and reboot
	* the remote server.
	* 
	* @param serverName The name of the server to install the NLM.
	*
	* @throws InstallException Thrown if an invalid parameter is passed or
	*         the connection to the server fails.
	*
	*/
	public RemoteNLMProxy(String serverName, boolean forRebootPurposes) throws InstallException
		{

		// With NISP as provider, useNISPprovider is true, so the placeholder source path is
		// discarded.
		this(serverName,
			NISPPROVIDER,
			NISPPROVIDER,
			"dummy string");
		}

	/**
	* Add a proxy nlm record to the list
	*/
	private static void addRecord(ProxyRecord p)
		{
		// Duplicates are matched without regard to case, on server and NLM name; alreadyInList
		// also clears isDone on the match so the name is returned again.
		if (alreadyInList(p) == true)
			{
			return;
			}
		pRecord.addElement(p);
		}


	
	/**
	* Check if already in the list
	* return values:
	* <ul>
	* <li> true -- it is already in the list
	* <li> false -- it is not already in the list
	* </ul>
	*/
	private static boolean alreadyInList(ProxyRecord p)
		{
		int listSize;
		
		// A record with a null server or NLM name is never treated as a duplicate.
		if ((p == null) || (p.serverName == null) || (p.providerNlmName == null))
			return false;

		listSize = pRecord.size();
		if (listSize <= 0)
			return false;

		ProxyRecord lhs = null;
		for (int i = 0; i < listSize; i++)
			{
				lhs = (ProxyRecord)pRecord.elementAt(i);
				if ((lhs.serverName == null) || (lhs.providerNlmName == null))
					continue;

				if (p.serverName.equalsIgnoreCase(lhs.serverName) == true
					&& p.providerNlmName.equalsIgnoreCase(lhs.providerNlmName) == true)
					{
					lhs.isDone = false;   // if can find a dup -- it was loaded again
					return true;
					}
			}
			return false;  // couldn't find it -- it is not in the list
		
		}

	/**
	* Unload NLMs that may still be loaded on the server
	*/
	public static void cleanUp(String niProvider,
		String sysProvider,
		String userProvider,
		InstanceAttributes instance)
		{
 		boolean nispLoaded = false;
		boolean nisp2Loaded = false;
		try
			{
			// The user provider goes first. nisp is skipped when it was the user provider, and
			// nisp2 is skipped when it was, so no module is unloaded twice.
			if ((userProvider != null) && !userProvider.equals(""))
				{
				iUnloadNLM(userProvider,false,instance);
				if (sysProvider != null)
					if (sysProvider.equalsIgnoreCase(userProvider))   //user used nisp instead of nisp2
						nispLoaded = true;
				if (userProvider.equalsIgnoreCase("nisp2"))
					nisp2Loaded = true;
				}
			if (!nisp2Loaded)
				iUnloadNLM("nisp2",false,instance);
			if (!nispLoaded)
				iUnloadNLM(sysProvider,false,instance);
			// niagent is unloaded last. These calls pass allowInternal false, so a failure returns
			// false without asking niagent.
			iUnloadNLM(niProvider,false,instance);
				
			}
		 catch (InstallException ie)
		 	{
		 	// failures during cleanup are ignored
		 	}
		 // A fixed 5-second pause after cleanup, whether or not anything was unloaded.
		 Util.delay(5000L);
		}


	
	/**
	* Connect to the remote server. If there is a problem with any part of
	* the communication channel set up, this method will return an error.
	* 
	* @return 0 if connected, otherwise an error code.
	*
	*/
	public int connect()
		{
		Context s = null;
		NCPExtensionDirContext n = null;
		InstanceAttributes p = getInstanceAttributes();

		int rc = internalConnect(p);
		// internalConnect works on a copy, so the contexts it finds must be copied back; a local
		// proxy uses nativeNW and keeps them null.
		if ((isLocal == false) && (rc == 0))
			{
			s = p.serverContext;
			n = p.ncpExtensionContext;
			serverContext = s;
			ncpExtensionContext = n;
			}
		
		return rc;

		}

	//
	// Copy a single file between two locations using an in-process copy
	// engine. Returns 0 on success and -1 on failure.
	//
	
	private static int copyFile(String fileName,FileLocation from,FileLocation to)
		{
		int ret = 0;
		InputStream inputStream = null; 
		StreamMetaData md = null;
		BitSet streamAttributes = null;
		Date dt = null;

		CopyEngine copyEngine = new CopyEngine();
		long maxSize = 9;
		
		try
			{
			// The source stream is opened only to read date and attributes; a failure there is
			// logged and the copy still runs without them.
			inputStream = from.getInputStream(fileName); // get the source file
			if (inputStream != null)
				{
				md = from.getStreamMetaData(fileName); // get the meta data
				if (md != null)
					{
					streamAttributes = md.getStreamAttributes();
					dt = md.getStreamDateAndTime();
					}
				inputStream.close();
				}
			}
		catch (Exception e)
			{
			System.out.println("We got an exception while trying to set metaData: " + e);
			try
				{
				if (inputStream != null)
					inputStream.close();
				}
			catch (Exception ce)
				{
				}
			}
		try
			{
			copyEngine.copy(from,to,fileName,fileName,maxSize,null,dt,streamAttributes,null);
			}
			catch (Exception e)
			{
			// Copy failures come back as -1, which the callers test for.
			ret = -1;
			System.out.println("Exception while calling copyEngine.copy: " + e);
			}
		return ret;
		
			
		}


	/**
	* Copy the given file to the remote server. <b>Be sure to supply the
	* complete destination path.</b>
	* 
	* @param sourceName The name of the file to copy.
	*
	* @param srcPath The directory containing the file. If empty, the
	*        default locations are used.
	*
	* @param dest The complete destination path for the file to copy.
	*
	* @throws InstallException Thrown if an invalid parameter is passed or
	*         the source file cannot be found.
	*
	* @return true if the file was copied successfully.
	*/
	public boolean copyFileToServer(String sourceName,String srcPath,String dest)
		throws InstallException
		{
		//
		// Check parameters.
		//
		boolean ret = true;
		if (isEmpty(sourceName)
			|| isEmpty(dest))
			{
			final String emsg = "RemoteNLMProxy.copyFile:Invalid parameter.";
			throw new InstallException(emsg);
			}

		String upper = new String(dest);
		upper = upper.toUpperCase();
		if (upper.startsWith("NETWARE://"))
			{
			final String emsg = "RemoteNLMProxy.copyFile:Invalid destination path format.";
			throw new InstallException(emsg);
			}
		//
		// Determine if the file exists at the given path (or get the
		// default directory).
		//
		String source;
		dest = fixDestinationPath(dest);
		if (isEmpty(srcPath))
			{
			source = "";
			Driver driver = Driver.getInstance();
			if (driver != null)
				{
				String si = driver.findBinFile(sourceName);
				source = stripOffFileName(si);
				}
			else
				{
				source = getCurrentWorkingDirectory();
				if (source == null)
				{
				System.out.println("RemoteNLMProxy.copyFileToServer:getCurrentDirectory returned a null.");
				return false;
				}
				}
			}
		else
			source = srcPath;
		if (isEmpty(source))
			{
			final String emsg = "RemoteNLMProxy.copyFile:" +
				"Could not find file " + sourceName + " at default locations.";
			throw new InstallException(emsg);
			}
		CopyEngine ce = new CopyEngine();
		int returnCode = ce.copy(sourceName,source,dest);
		if (returnCode == 0)
			ret = true;
		else
			ret = false;

		return ret;
		}  
	/**
	* Copy a file from DOS to the running NLM directory.
	*
	* @return true The file was copied.
	*
	* @return false Unable to copy the file from DOS.
	*/
	public boolean copyFromDOS(String fileName)
		{
		if (fileName == null)
		{
		return false;
		}
		RemoteResponse rs = null;
		boolean success = false;
		String saveSP = serviceProvider;
		// The provider is switched to NISP only for this send and restored on both the error and
		// normal paths.
		serviceProvider = NISPPROVIDER;
		try
			{
			// we're just looking for an provider code
			rs = sendCommand(COPY_FROM_DOS,fileName.getBytes(),0);
			}
		catch (Exception e)
			{
				final String emsg = "RemoteNLMProxy.copyFromDOS:" +
				"Exception during send: " + e;
			System.out.println(emsg);
			serviceProvider = saveSP;
			return false;
			}
		if (rs.providerCode == 0 && rs.sysCode == 0)
			success = true;
		serviceProvider = saveSP;
	

		return success;
		}
	/**
	* Copy the system NLMs; stops at the first failure
	*/
	private static boolean copySystemFiles(FileLocation from,FileLocation so,FileLocation to)
		{
		int rc = copyFile("niagent.nlm",from,to);
		if (rc == -1)
			{
			System.out.println("RemoteNLMProxy.copySystemFiles:Unable to copy the file niagent.nlm.");
			return false;
			}

		rc = copyFile("nisp.nlm",so,to);
		if (rc == -1)
			{
			System.out.println("RemoteNLMProxy.copySystemFiles:Unable to copy the file nisp.nlm.");
			return false;
			}
		return true;
		}

	/**
	* Copy a file from the running NLM directory to DOS.
	*
	* @return true The file was copied.
	*
	* @return false Unable to copy the file to DOS.
	*/
	public boolean copyToDOS(String fileName)
		{
		RemoteResponse rs = null;
		boolean success = false;
		if (fileName != null)
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// we're just looking for an provider code
				rs = sendCommand(COPY_TO_DOS,fileName.getBytes(),0);
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.copyToDOS:" +
					"Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return false;
				}
			if (rs.providerCode == 0 && rs.sysCode == 0)
				success = true;
			serviceProvider = saveSP;
			}

		return success;
		}

	/**
	* Check that the user specified NLM has been copied.
	*/
	private static boolean copyUserFile(String user,FileLocation from,FileLocation to)
		{
		boolean ret = true;
		int rc = copyFile(user,from,to);
		if (rc == -1)
			{
			ret = false;
			System.out.println("RemoteNLMProxy.copySystemFiles:" +
				"Unable to copy user file " + user);
			}
		return ret;
		}

	/*
	* Decrement instance counter
	*/
	private static int decrementInstCount()
		{
		instanceCount--;
		if (instanceCount < 0)
			instanceCount = 0;

		return instanceCount;
		}
	
	/**
	* Disconnect from the remote server. If there is a problem with any part of
	* the communication channel tear down, this method will return an error.
	*<p>
	* Only the local instance of this proxy will be removed.  Other local instances will remain loaded.
	*
	* @return 0 on success, otherwise an error code.
	*
	*/
	public int disconnect()
		{
		return internalDisconnect(false,new ProxyRecord(),getInstanceAttributes());
		}
	
	/**
	* Disconnect all instances of the install NLMs from the remote server.
	*<p>
	* If there are multiple instances of this remote server proxy open, this method will cause
	* all instances to be disconnected.
	* 
	* @return 0 on success, otherwise an error code.
	*
	*/
	public int disconnectAll()
		{
		return internalDisconnect(true,new ProxyRecord(),getInstanceAttributes());
		}
	
	/**
	* Call a console command.
	*
	* @return true The command executed at the remote server.
	*
	* @return false The command failed.
	*/
	public boolean executeConsoleCommand(String command) throws InstallException
		{
		//
		// Check parameters.
		//
		RemoteResponse rs = null;
		if (isEmpty(command))
			{
			final String emsg = "RemoteNLMProxy.executeConsoleCommand:" +
				"Invalid parameter.";
			System.out.println(emsg);
			return false;
			}

		String saveSP = serviceProvider;
		serviceProvider = NISPPROVIDER;
		rs = sendCommand(SPAWN_PROCESS,command.getBytes(),0);
		serviceProvider = saveSP;

		boolean ret = false;
		// Success depends only on the system code; the provider code of the spawned command is
		// ignored.
		if (rs.sysCode == 0)
			ret = true; 
		
		return ret;
		
		}




	/**
	* Start a java process on the server ("java -cp ... class args"), as a
	* console command.
	*
	* @param command The java command line.
	* @param wait True to return when the server has run the command; false to
	* send it on another thread and return at once.
	*
	* @return true The command executed at the remote server, or was sent
	* without waiting.
	*
	* @return false The command failed.
	*/
	public boolean executeJavaProcess(final String command, boolean wait) throws InstallException
		{
		if (wait)
			return executeConsoleCommand(command);

		final InstanceAttributes attrs = getInstanceAttributes();
		Thread t = new Thread("RemoteNLMProxy.executeJavaProcess")
			{
			public void run()
				{
				try
					{
					if (!isEmpty(command))
						iSendCommand(SPAWN_PROCESS,command.getBytes(),0,attrs,NISPPROVIDER);
					}
				catch (InstallException e)
					{
					log("RemoteNLMProxy.executeJavaProcess: " + e);
					}
				}
			};
		t.start();
		return true;
		}

  private String fixDestinationPath(String dest)
  	{
	// return input if local
	if (isLocal)
		return dest;
	
	String work;
	work = new String(dest);
	work = work.toUpperCase();
	String ret;
  	// The prefix is matched in upper case, but the original-case path is cut, so only the prefix
  	// length matters: 8 characters for three slashes, 7 for two.
  	if (work.startsWith("FILE:///"))
		{
		dest = dest.substring(8);
		}
	else if (work.startsWith("FILE://"))
		{
		dest = dest.substring(7);
		}
	ret = "netware://Servers/" + serverName + "/FileSystem";
	// Slash, colon and backslash all act as separators, so "sys:\system" and "sys/system" give the
	// same URL, and empty segments disappear.
	StringTokenizer st = new StringTokenizer(dest,"/:\\");

	while (st.hasMoreTokens())
		{
		String t = st.nextToken();
		ret = ret + "/" + t;
		}
	return ret;
  	}
/**
* Get the current working directory.
*/
private static String getCurrentWorkingDirectory()
	{
	NINativeRoutines nw = new NINativeRoutines();
	String ret = nw.getCurrentDirectory();
	if (ret == null)
		return null;

	return ret;

	}

/**
	* Get the DOS cluster size on the file system that corresponds to the
	* fileName parameter.
	* 
	* @param fileName The name of the file residing on the file system to query.
	*
	* @return long The cluster size of the cluster containing the fileName file, if
	* successful
	* @return -1 if unsuccessful
	*/
	public long getDOSClusterSize(String fileName)
		{
		long clusterSize = -1;
		NISByteArrayOutputStream nos = null;
		if (!isEmpty(fileName))
			{
			RemoteResponse rs = null;
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// create the request
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				// The reply holds a single 4-byte int, hence the 4-byte buffer.
				rs = sendCommand(GET_DOS_CLUSTER_SIZE,nos.toByteArray(),4);
				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					// truncate the int
					clusterSize = nis.getInt();  
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.getDOSClusterSize:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return clusterSize;
				}
			serviceProvider = saveSP;
			}
		return clusterSize;
		}
	
	/**
	* Return a list of the DOS files in the given directory.
	* 
	* @param fileName The name of the directory you wish to list
	*
	* @return Vector of the files in the directory
	* @return null if unsuccessful
	*/
	public Vector getDOSFileList(String fileName)
		{
		Vector vector = null;
		NISByteArrayOutputStream nos = null;
		NISByteArrayInputStream nis = null;
		if (!isEmpty(fileName))
			{
			RemoteResponse rs = null;
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				String fn;
				// create the request
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				// The trailing int is 0 on the first request and 1 for each continuation, as sent
				// further down.
				nos.putInt(0);
				// Each chunk of the listing is requested with a 10240-byte reply buffer.
				rs = sendCommand(ENUMERATE_A_DIRECTORY,nos.toByteArray(),10240);  // 10k response
				if (rs.sysCode == 0)
					{
					vector = new Vector();
					do
						{
						// A negative provider code ends the listing and keeps whatever names were
						// already collected.
						if (rs.providerCode < 0)
							break;
						nis = new NISByteArrayInputStream(rs.response);
						fn = nis.getString();
						// Names are read until an empty name, one starting with a space, or the
						// end of the buffer.
						while (fn != null)
							{
							vector.add(fn);
							try
								{
								fn = nis.getString();
								if (fn.length() == 0 || fn.startsWith(" "))
									break;
								}
							catch (ArrayIndexOutOfBoundsException ae)
								{
								break;
								}
							}
						// Provider code 0 marks the last chunk; a positive code means more names
						// follow and another request is sent.
						if (rs.providerCode == 0)
							break;
						else
							{
							// ask for the next part of the listing
							nos.reset();
							nos.putString(fileName);
							nos.putInt(1);
							rs = sendCommand(ENUMERATE_A_DIRECTORY,nos.toByteArray(),10240);  // 10k response
							// A failed continuation discards the whole list and returns null, not
							// a partial list.
							if (rs.sysCode != 0)
								{
								vector = null;
								break;
								}
							}
						} while (true);
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.isADirectory:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return vector;
				}
			serviceProvider = saveSP;
			}
		return vector;
		}
	
	/**
	* Get the amount of free clusters on the file system that corresponds to the
	* fileName parameter.
	* 
	* @param fileName The name of the file residing on the file system to query.
	*
	* @return long The total free clusters on the file system, if successful
	* @return -1 if unsuccessful
	*/
	public long getDOSFreeClusters(String fileName)
		{
		long freeClusters = -1;
		NISByteArrayOutputStream nos = null;
		if (!isEmpty(fileName))
			{
			RemoteResponse rs = null;
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// create the request
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				rs = sendCommand(GET_DOS_FREE_CLUSTERS,nos.toByteArray(),4);
				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					// truncate the int
					int is = nis.getInt();
					freeClusters = is;  // truncate to long
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.getDOSFreeClusters:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return freeClusters;
				}
			serviceProvider = saveSP;
			}
		return freeClusters;
		}

	public long getDOSFreeSpace(String fileName)
		{
		long freeSpace = -1;
		NISByteArrayOutputStream nos = null;
		if (!isEmpty(fileName))
			{
			RemoteResponse rs = null;
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// create the request
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				rs = sendCommand(GET_DOS_FREE_SPACE_IN_BYTES,nos.toByteArray(),4);
				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					// truncate the int
					int is = nis.getInt();
					freeSpace = is;  // truncate to long
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.getDOSFreeSpace:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return freeSpace;
				}
			serviceProvider = saveSP;
			}
		return freeSpace;
		}

	public long getDOSTotalClusters(String fileName)
		{
		long freeSpace = -1;
		NISByteArrayOutputStream nos = null;
		if (!isEmpty(fileName))
			{
			RemoteResponse rs = null;
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// create the request
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				rs = sendCommand(GET_DOS_TOTAL_CLUSTERS,nos.toByteArray(),4);
				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					// truncate the int
					int is = nis.getInt();
					freeSpace = is;  // truncate to long
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.getDOSFreeSpace:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return freeSpace;
				}
			serviceProvider = saveSP;
			}
		return freeSpace;
		}

	public String getDosCurrentWorkingPath()
		{
		RemoteResponse rs = null;
		String dosPath = null;
		String saveSP = serviceProvider;
		serviceProvider = NISPPROVIDER;
		try
			{
			rs = sendCommand(GET_DOS_PATH,null,500);
			}
		catch (Exception e)
			{
				final String emsg = "RemoteNLMProxy.getDosCurrentWorkingPath:" +
				" Exception during send: " + e;
			System.out.println(emsg);
			serviceProvider = saveSP;
			return null;
			}
		// The path is built from the reply bytes with the platform default charset; any failing
		// code returns null.
		if (rs.providerCode == 0 && rs.sysCode == 0 && rs.response != null)
		dosPath = new String(rs.response);		
		serviceProvider = saveSP;
		

		return dosPath;
		}


	/**
	* Get file attributes.
	* 
	* @param fileName The file to be processed.
	*
	* @return The attribute BitSet; bit 2 is set for write-through and
	* bit 4 when the file does not need archiving.
	*
	* @return null failed.
	*/
	public BitSet getFileAttributes(String fileName) 
		{
		RemoteResponse rs = null;
		NISByteArrayOutputStream nos;
		BitSet streamAttributes = null;
		if (fileName != null)
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				rs = sendCommand(GET_FILE_ATTR,nos.toByteArray(),4);
				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					int nwFlags = nis.getInt();
					streamAttributes = new BitSet();
					// Remote flag 0x2 maps to BitSet bit 2. Bit 4 is set when flag 0x8 is clear,
					// so the sense is inverted: flags 0x2 give {2,4}, and flags 0x8 give an empty
					// set.
					if ((nwFlags & 0x2) != 0)
						streamAttributes.set(2);
					if ((nwFlags & 0x8) == 0)
						streamAttributes.set(4);
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.setFileAttributes:" +
					"Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return streamAttributes;
				}
			serviceProvider = saveSP;
			}
		return streamAttributes;
		}

	/**
	* get the date and time of a file as a date.
	* 
	* @param fileName The file to be queried.
	*
	* @return The file date and time.
	* @return null Unable to get the file date and time.
	*/
	public Date getFileDateTime(String fileName)
		{
		RemoteResponse rs = null;
		NISByteArrayOutputStream nos = null;
		Date dos = null;
		if (!isEmpty(fileName))
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				rs = sendCommand(GET_FILE_DATE_TIME,nos.toByteArray(),4);

				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					// DOS date word: bits 15-9 are years since 1980, bits 8-5 the month 1-12, bits
					// 4-0 the day. 0x2821 gives 2000, month 1, day 1; the month is lowered by one
					// because Calendar months start at 0.
					short d = nis.getShort();  
					int curYear = (d >> 9) + 1980;
					int curMonth = ((d >> 5) & 0xf) - 1;
					int curDay = (d & 0x1F);
					int curHour;
					d = nis.getShort();  
					// DOS time word: bits 15-11 hour, 10-5 minute, 4-0 seconds halved. 0x5BCA
					// gives 11:30:20.
					curHour = (d >> 11) & 0x1F;
					int curMinute = (d >> 5) & 0x3F;
					int curSecond = (d & 0x1F) << 1;
					// create a date object
					Calendar cd = Calendar.getInstance();
					cd.set(curYear,curMonth,curDay,curHour,curMinute,curSecond);
					dos = cd.getTime();
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.getFileDateTime:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return dos;
				}
			serviceProvider = saveSP;
			}
		return dos;
		}
	
	/**
	 * A fresh snapshot on each call; changes made through it, such as the serviceProvider
	 * overwrite in iSendCommand, do not reach the instance fields.
	 */
	private InstanceAttributes getInstanceAttributes()
		{
		InstanceAttributes p = new InstanceAttributes();
		p.serverName = serverName;
		p.serverContext = serverContext;
		p.serviceProvider = serviceProvider;
		p.isLocal = isLocal;
		p.useNISPprovider = useNISPprovider;
		p.providerNLMSourcePath = providerNLMSourcePath;
		p.providerNLMname = providerNLMname;
		p.nativeNW = nativeNW;
		p.ncpExtensionContext = ncpExtensionContext;
		p.unloadNLMS = unloadNLMS;

		return p;
		}


private static NCPExtensionDirContext getNIAgentContext(Context serverContext,String serverName)
	{
	NCPExtensionDirContext ncpExtensionContext = null;
	int retry;

	if (serverContext == null)
		{
		System.out.println("RemoteNLMProxy.getNIAgentContext:" +
			"serverContext parameter was null for server " + serverName);
		return null;
		}
	// Three lookups, 5 seconds apart; a null result and an exception are retried the same way.
	retry = 3;
	do
		{
		try
			{
			ncpExtensionContext = (NCPExtensionDirContext)serverContext.lookup("NCPExtensions/NIAGENT");
			if (ncpExtensionContext != null)
				break;
			Util.delay(5000L);
			}
		catch (Exception e)
			{
			Util.delay(5000L);
			}
		retry--;
		} while (retry > 0);
		if (ncpExtensionContext != null)
			return ncpExtensionContext;
		System.out.println("RemoteNLMProxy.getNIAgentContext:" +
			"Could not get context for NIAgent NCP extension.");
			return null;
	
	}

/*
* Return the service provider ID for this instance.
*/
	public String getProviderID()
		{
		return serviceProvider;
		}

	/*
	* Return the sysCode or providerCode
	* to an int
	*
	*/
	
	private static int getReturnCode(int codeToGet,byte[] b)
		{
		// PROVIDER reads bytes 0-3 and SYSTEM reads bytes 4-7. Under 8 bytes, or a null buffer,
		// gives INTERNAL_ERROR rather than throwing.
		int ret = 0;
		int loc = 0;
		if (b != null)
			if (b.length >= 8)
				{
				if (codeToGet == SYSTEM)
					loc = 4;
				ret = b[loc+3] & 0xFF;
				ret |= ((b[loc+2] << 8) & 0xFF00);
				ret |= ((b[loc+1] << 16) & 0xFF0000);
				// The mask keeps the top byte with its sign bit, so 00 00 00 03 reads as 3 (PONG)
				// and FF FF FF FF reads as -1.
				ret |= ((b[loc] << 24) & ~0xFFFFFF);
				}
			else
				ret = INTERNAL_ERROR;
		else ret = INTERNAL_ERROR;
	
		return ret;

		}
	
	
	/**
	* Return the server name that is associated with this proxy instance.
	*
	* @return The server name.
	*/
	public String getServerName()
		{
		return serverName;
		}
	
	/**
	* Get the size of a file in bytes.
	*
	 * 
	 * @param fileName The file to be tested.
	 * 
	* @return long The size of the file in bytes. If a problem occurs returns -1.
	*/
	public long getStreamSize(String fileName)
		{
		RemoteResponse rs = null;
		NISByteArrayOutputStream nos = null;
		long byteCount = -1;
		if (fileName != null)
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				nos = new NISByteArrayOutputStream(1);
				nos.putString(fileName);
				// The size comes back as a 4-byte int and is widened to long.
				rs = sendCommand(GET_STREAM_SIZE,nos.toByteArray(),4);
				if (rs.providerCode == 0)
					{
					NISByteArrayInputStream nis = new NISByteArrayInputStream(rs.response);
					int is = nis.getInt();  
					byteCount = (long)is;
					}
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.setFileAttributes:" +
					"Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return byteCount;
				}
			serviceProvider = saveSP;
			}
		return byteCount;
		}

	private static boolean iLoadRemoteNLM(String nlmName,InstanceAttributes p) throws InstallException
		{
		return iLoadRemoteNLM(nlmName,p,true);
		}

	private static boolean iLoadRemoteNLM(String nlmName, InstanceAttributes p,boolean allowInternal) throws InstallException
		{
		if ((nlmName == null) || nlmName.equals(""))
			{
			System.out.println("RemoteNLMProxy.loadRemoteNLM:" +
				"Invalid parameter.");
			return false;
			}
		//
		// Check if this is a local load. If so, do a local c-call to NetWare.
		//
		if (p.isLocal)
			{
			// A local proxy loads through a native call and never uses the server context.
			NINativeRoutines nw = new NINativeRoutines();
			return nw.loadSharedLibrary(nlmName);
			}
		//
		// Create an NWServer object and get the control object.
		//
		Context serverContext = p.serverContext;
		if (serverContext == null)
			{
			//
			// Could not get server. Return an error.
			//
			return false;
			}
		//
		// We have an initialized NWServer instance.
		//
		NWServer server = null;
		if (serverContext instanceof NWServer)
			server = (NWServer )serverContext;
		else
			{
			System.out.println("RemoteNLMProxy.loadRemoteNLM:" +
				"Context is not an instance of NWServer. It is: " +
				serverContext.getClass().getName());
			return false;
			}
		boolean ret = true;
		try
			{
			server.loadNLM(nlmName);
			}
		catch (Throwable t)
			{
			Throwable ex = t;
			// Only an exception carrying an NSIException root cause can count as a load; any other
			// error goes to the fallback.
			if (ex instanceof com.novell.java.lang.HasRootCause)
{
				ex = ((com.novell.java.lang.HasRootCause)t).getRootCause();
				if (ex instanceof NSIException)
					{
					int ccc = ((NSIException)ex).getCCode();
					if (ccc == 0x0202)  // this completion code counts as loaded
						return true;
					}
}
			// With allowInternal true, a failed direct load is retried by asking niagent.
			if (allowInternal != true)
				return false;
			ret = internalLoadNLM(nlmName,p);
		}
		return ret;
		}

	private static RemoteResponse iSendCommand(int op,byte[] data,
		int replyBufferSize,
		InstanceAttributes p,
		String whatProvider)
		throws InstallException  
		{
		// A non-null whatProvider overwrites p.serviceProvider on the object passed in, so after
		// ping or pingNIsp the shared attributes hold that provider name. sendCommand passes a
		// fresh copy, so the instance field is not touched by this.
		if (whatProvider != null)
			p.serviceProvider = whatProvider;
		if ((p.serviceProvider == null) || p.serviceProvider.equals(""))
			{
			final String emsg = "RemoteNLMProxy.sendCommand:" +
				"A service provider must be specified in the constructor to " +
				"use this command.";
			throw new InstallException(emsg);
			}
			
		RemoteResponse rs = new RemoteResponse();
		// Only the caller's payload size is checked here; the 8 code bytes are added afterwards.
		if ((replyBufferSize > MAX_REPLY_LENGTH) || (replyBufferSize < 0))
			{
			System.out.println("RemoteNLMProxy.sendCommand:Invalid parameter.");
			rs.sysCode = INVALID_PARAMETER;
			return rs;
			}
		NCPExtensionDirContext ncpExtensionContext = null;
		// The reply always starts with two 4-byte codes, so 8 is added after the range check; the
		// largest request, 0xFFF7, becomes 0xFFFF.
		replyBufferSize += 8;	// add for response codes
		//
		// Get the server's NCP extensions context.
		//
		if (p.isLocal == false)
			{
			ncpExtensionContext = p.ncpExtensionContext;
			if (ncpExtensionContext == null)
				{
				System.out.println("RemoteNLMProxy.sendCommand:" +
					"Could not get server NCP extension context.");
				rs.sysCode = INVALID_NCP_CONTEXT;
				return rs;
				}
			}
		//
		// Add the service provider name to the data.
		//
		int datalen;
		if (data != null)
			datalen = data.length;
		else
			datalen = 0;
		// Request layout: [name length byte][provider name][4-byte op, big-endian][data]. For
		// provider "NISP", op PING and no data that is 04 'N' 'I' 'S' 'P' 00 00 00 02, 9 bytes,
		// with any data starting at index 9. The name length is carried in a single byte.
		byte[] spb = p.serviceProvider.getBytes(); //service provider bytes
		byte spl = (byte)spb.length;
		byte[] inbuf = new byte[1+spl+4+datalen];
		inbuf[0] = spl;		//service provider name length
		int i;
		int j;
		for (i = 1; i <= spl; i++)
			{
			inbuf[i] = spb[i-1];
			}
		
		inbuf[spl+1] = (byte)((op >>> 24) & 0xFF);
		inbuf[spl+2] = (byte)((op >>> 16) & 0xFF);
		inbuf[spl+3] = (byte)((op >>> 8) & 0xFF);
		inbuf[spl+4] = (byte)(op  & 0xFF);
		if (datalen != 0)
			{
			int endop = spl+5;
			for (j=0; j < datalen;j++)
				{
				inbuf[endop+j] = data[j];
				}
			}
		//	
		// Call the NCP extension with the request.
		//
		byte[] outb = null;     // output byte returned to caller
		if (p.isLocal == false)
			{
			try
				{
				outb = ncpExtensionContext.send(inbuf,replyBufferSize);
				}
			catch (Exception e)
				{
				System.out.println("RemoteNLMProxy.sendCommand:" +
					"Exception sending command: " + e);
				rs.sysCode = FAILED_NCP_CONTEXT_SEND;
				return rs;
				}
			}
		else
			outb = p.nativeNW.sendLocal(inbuf,replyBufferSize);
		//
		// Parse the reply buffer into the result codes and the data returned.
		//
		if ((outb == null) || (outb.length < 8))
			{
			//
			// Too short. Send back and error.
			//
			System.out.println("RemoteNLMProxy.sendCommand:Internal error. " +
				"Internal response buffer error.");
			rs.sysCode = INTERNAL_ERROR;
			return rs;
			}
		// Reply layout: bytes 0-3 provider code, bytes 4-7 system code, both big-endian, then the
		// payload. A reply shorter than 8 bytes was already turned into INTERNAL_ERROR above.
		rs.sysCode = getReturnCode(SYSTEM,outb);
		rs.providerCode = getReturnCode(PROVIDER,outb);
		if (outb.length > 8)	// need to get data
			{
			// Payload is everything after the two codes; with exactly 8 bytes the response stays
			// null, so callers that read rs.response must check the codes first.
			byte[] payload = new byte[outb.length - 8];
			for (i = 8; i < outb.length; i++)
				{
				payload[i-8] = outb[i];
				}
			rs.response = payload;	// attach if there is any
			}
		else rs.response = null;
		if (rs.sysCode == SECURITY_CHECK_FAILED)
			System.out.println("RemoteNLMProxy.sendCommand:Security check failed.");

		return rs;
		}

	/**
	* Unload the named NLM.
	* <p>
	* @param nlmName The name of the NLM to unload.
	* 
	* @return true if unloaded successfully
	*/
	private static boolean iUnloadNLM(String nlmName, boolean allowInternal,InstanceAttributes p)
		throws InstallException
		{
		if ((nlmName == null) || nlmName.equals(""))
			{
			System.out.println("RemoteNLMProxy.unloadRemoteNLM:" +
				"Invalid parameter.");
			return false;
			}
		//
		// Check if this is a local load. If so, do a local c-call to NetWare.
		//
		if (p.isLocal)
			{
			NINativeRoutines nw = new NINativeRoutines();
			return nw.unloadSharedLibrary(nlmName);
			}
		//
		// Create an NWServer object and get the control object.
		//
		Context serverContext = p.serverContext;
		if (serverContext == null)
			{
			//
			// Could not get server. Return an error.
			//
			return false;
			}
		//
		// We have an initialized NWServer instance.
		//
		NWServer server = null;
		if (serverContext instanceof NWServer)
			server = (NWServer )serverContext;
		else
			{
			System.out.println("RemoteNLMProxy.unloadRemoteNLM:" +
				"Context is not an instance of NWServer. It is: " +
				serverContext.getClass().getName());
			return false;
			}
		boolean ret = true;
		try
			{
			server.unloadNLM(nlmName);
			}
		catch (Exception e)
			{
			
			// Any unload error, not only a specific one, falls back to niagent when allowed.
			if (allowInternal != true)
				return false;

			ret = internalUnloadNLM(nlmName,p);
			}
		return ret;

		}




	
	  /*
	  * Increment instance count and return the current count
	  */
	private static int incrementInstCount()
		{
		if (instanceCount < 0)
			instanceCount = 0;

		instanceCount++;

		return instanceCount;
		}
	//helper routines
	private static Context initServerJNDIContext(String serverName)
		{
		//
		// Get this server's context.
		//
		boolean getInitContextSuccess = false;
		// Up to 3 tries for the initial context and then 3 for the server lookup, each 5 seconds
		// apart.
		int retry = 3;
		Context serverContext = null;
		Context initContext = null;
		do
			{
			initContext = setToInitialContext();
			if (initContext != null)
				{
				getInitContextSuccess = true;
				break;
				}
			Util.delay(5000L);
			retry--;
			} while (retry > 0);
	
		if (getInitContextSuccess == false)
			{
			System.out.println("RemoteNLMProxy.initServerJNDIContext:" +
				"Could not get an initial context.");
			return null;
			}
		//
		// .. and a context for servers.
		//

			retry = 3;
			do
				{
				try
					{
					serverContext = (Context)initContext.lookup("Servers/" + serverName);
					if (serverContext != null)
						break;
					Util.delay(5000L);
					}
				catch (Exception e)
					{
					Util.delay(5000L);
					}
				retry--;
				} while (retry > 0);
		
		if (serverContext != null)
			return serverContext;

			System.out.println("RemoteNLMProxy.initServerJNDIContext:" +
				"Could not get a server context for Servers/" + serverName);
		return null;
	
		}
	
	/**
	* Internal connect
	*/
	public synchronized static int internalConnect(InstanceAttributes p)
			{
			boolean doSystemInit = true;

		// The static count is raised before any work, so every failure return below must call
		// decrementInstCount to keep it balanced.
		incrementInstCount();
		// Only the first instance does the full copy, load and ping sequence. A later one skips it
		// when niagent and nisp both already answer.
		String saveSP = p.serviceProvider;
		doSystemInit = doSystemInit(p);
		p.serviceProvider = saveSP;

		boolean doNisp2 = true;
		
		// nisp2 is only probed when this instance's provider is NISP2; otherwise doNisp2 stays
		// true.
		if (p.serviceProvider.equalsIgnoreCase(NISPPROVIDER2))
			doNisp2 = doNisp2Init(p);

		FileLocation from;
		FileLocation to;
		FileLocation so;
		//
		// Get current work directory.
		//
		String fpath = "";
		String spath = "";
		Driver driver = Driver.getInstance();
		if (driver != null)
			{
			String fi = driver.findBinFile("niagent.nlm");
			fpath = stripOffFileName(fi);
			if (fpath == null)
				{
				final int rc = COULD_NOT_COPY_SYSTEM_FILES;
				decrementInstCount();
				return rc;
				}

			String si = driver.findBinFile("nisp.nlm");
			spath = stripOffFileName(si);
			if (spath == null)
				{
				final int rc = COULD_NOT_COPY_SYSTEM_FILES;
				decrementInstCount();
				return rc;
				}
			}
			else
				{
				fpath = getCurrentWorkingDirectory();
				if (fpath == null)
					{
					System.out.println("RemoteNLMProxy.connect:" +
						"getCurrentDirectory returned a null.");
					final int rc = COULD_NOT_GET_CURRENT_DIRECTORY;
					decrementInstCount();
					return rc;
					}
				spath = fpath;
				}

	

		AuthenticationSession as = new AuthenticationSession();

		String description = myGetMessage("RemoteNLMProxy.srcDescription",fpath);
		as.setLoginDescription(description);
		as.setPromptFlag(false);
		as.setDomainType(1);

		LoginPrompter lp = new LoginPrompter(as);
		DiskPrompter diskPrompter = new DiskPrompter();
		from = new FileLocation(fpath,lp,diskPrompter);
	

		as = new AuthenticationSession();
		description = myGetMessage("RemoteNLMProxy.srcDescription",spath);
		as.setLoginDescription(description);
		as.setPromptFlag(false);
		as.setDomainType(1);

		lp = new LoginPrompter(as);
		diskPrompter = new DiskPrompter();
		so = new FileLocation(spath,lp,diskPrompter);
	
		//
		// Now the destination on the server.
		//
		as = new AuthenticationSession();

		description = myGetMessage("RemoteNLMProxy.dstDescription",p.serverName);
		as.setLoginDescription(description);
		as.setDomainType(1);
		as.setServerName(p.serverName);
		as.setPromptFlag(false);
		
		lp = new LoginPrompter(as);
		diskPrompter = null;
		diskPrompter = new DiskPrompter();
	
		String udpath = "Netware://Servers/" + p.serverName + "/FileSystem/sys/system";
		if (p.isLocal != true)
			{
			to = new FileLocation(udpath,lp,diskPrompter);
			}
		else
			{
			udpath = "file:///sys:system";
			to = new FileLocation(udpath,lp,diskPrompter);
			}
		from.setPath(fpath);
		so.setPath(spath);
		to.setPath(udpath);
		FileLocation co = null;
		String cpath;
		if ((p.serviceProvider != null) && (p.useNISPprovider != true))
			{
	
			if ((p.providerNLMSourcePath == null)
				|| p.providerNLMSourcePath.equals(""))
				{
				// A blank source path is looked up through Driver, then falls back to the current
				// directory.
				p.providerNLMSourcePath = (driver != null) ? stripOffFileName(driver.findBinFile(p.providerNLMname)) : null;
				if ((p.providerNLMSourcePath == null) ||
					p.providerNLMSourcePath.equals(""))
				  	{
					p.providerNLMSourcePath = getCurrentWorkingDirectory();
					}
				}
	
	
			as = new AuthenticationSession();
			description = myGetMessage("RemoteNLMProxy.userNlmDescription",p.providerNLMSourcePath);
			as.setLoginDescription(description);
			as.setDomainType(1);
			as.setPromptFlag(false);
		
			lp = new LoginPrompter(as);
			diskPrompter = null;
			diskPrompter = new DiskPrompter();
	
			cpath = p.providerNLMSourcePath;
			co = new FileLocation(cpath,lp,diskPrompter);
			co.setPath(cpath);
			}
		try
			{
			// All locations are validated before anything on the server is changed, so a bad path
			// fails before any unload or copy.
			from.validate(false,false);
			so.validate(false,false);
			to.validate(false,false);
			if ((p.serviceProvider != null) && (p.useNISPprovider != true))
				co.validate(false,false);
	
			}
		catch (Exception e)
			{
			final int rc = COULD_NOT_VALIDATE_LOCATIONS;
			System.out.println("RemoteNLMProxy.connect:" +
				"We were unable to validate locations: " + e);
			decrementInstCount();
			return rc;
			}
	
			//
			// Get the given server's context.
			//
	
			if (p.isLocal != true)
				{
				if (doSystemInit)
					{
					p.serverContext = initServerJNDIContext(p.serverName);
					if (p.serverContext == null)
						{
						final int rc = COULD_NOT_GET_SERVER_CONTEXT;
						decrementInstCount();
						return rc;
						}
					}
				}
	
			//
			// Call cleanup, if we are the only instance
			//
			if (instanceCount <= 1)
				cleanUp(NIPROVIDER,NISPPROVIDER,p.providerNLMname,p);
	
	
			//
			// Copy the NISP NLMs to the server.
			//  
			if (doSystemInit)
				{
				// The copy runs after any leftover NLMs were unloaded by cleanUp, so files that
				// are still loaded are not overwritten.
				if (copySystemFiles(from,so,to) != true)
					{
					final int rc = COULD_NOT_COPY_SYSTEM_FILES;
					decrementInstCount();
					System.out.println("RemoteNLMProxy.connect:" +
						"Could not copy system files to remote server.");
					return rc;
					}
				}
			if ((p.serviceProvider != null) && (p.useNISPprovider != true))
				{
				// When nisp2 already answers for another instance, the copy is skipped so the
				// loaded module's file is not replaced.
				if ((doNisp2 != true) &&
					(p.serviceProvider.equalsIgnoreCase(NISPPROVIDER2) == true))
					{
					System.out.println("RemoteNLMProxy.connect:" +
						"Skipping copy of nisp2 service provider.");
					}
				else
					{
					if (copyUserFile(p.providerNLMname,co,to) != true)
						{
						System.out.println("RemoteNLMProxy.connect:" +
							"Could not copy user's provider NLM to remote " +
							"server. File: " +  p.providerNLMname);
						final int rc = COULD_NOT_COPY_USER_FILE;
						decrementInstCount();
						return rc;
						}
					}
				}
			//
			// Load the NIAgent NLM on the server.
			//
			try
				{
			if (doSystemInit)
				{
				// allowInternal is false because the internal fallback would ask niagent itself to
				// load, and it is not running yet.
				if (iLoadRemoteNLM("niagent.nlm",p,false) != true)
					{
					System.out.println(
						"RemoteNLMProxy.connect:Could not load niagent.nlm");
					final int rc = COULD_NOT_LOAD_AGENT;
					decrementInstCount();
					return rc;
					}
				}
				}
			catch (Exception e)
				{
				System.out.println(
					"RemoteNLMProxy.connect:" +
					"Exception while loading niagent.nlm. Exception: " + e);
				int rc = COULD_NOT_LOAD_AGENT;
				decrementInstCount();
				return rc;
				}
	
			//
			// Get a context to the NIAgent NCP extension.
			//
			if (p.isLocal != true)
				{
				if (doSystemInit)
					{
					// The NIAGENT NCP extension is looked up only after niagent.nlm is loaded,
					// since the lookup names that extension.
					p.ncpExtensionContext = getNIAgentContext(p.serverContext,p.serverName);
					if (p.ncpExtensionContext == null)
						{
						final int rc = COULD_NOT_GET_NCP_EXTENSION_CONTEXT;
						decrementInstCount();
						return rc;
						}
					}
				}
	
			//
			// Send a PING command to niagent and wait for a response.
			//
			if (doSystemInit && ping(p) != true)
				{
				//
				// We couldn't get a response. The NLM might still be loading. Wait
				// a few seconds and try again.
				//
				boolean getPingCodeSuccess = false;
				// Up to 6 more pings, 5 seconds apart, so about 30 seconds before
				// COULD_NOT_ACCESS_AGENT. The printed retry number runs from 1 to 6.
				int retry = 6;
				do
					{
					System.out.println("Retry " + (7 - retry) +
					" -RemoteNLMProxy.connect:" +
					"Could not communicate with niagent.nlm" +
										". Waiting 15 seconds to try again..." );
					Util.delay(5000L);
					if (ping(p) == true)
						{
						getPingCodeSuccess = true;
						break;
						}
					else
						retry--;
					} while (retry > 0);
				if (getPingCodeSuccess != true)
					{
					System.out.println("RemoteNLMProxy.connect:" +
						"Could not communicate with niagent.nlm");
					final int rc = COULD_NOT_ACCESS_AGENT;
					decrementInstCount();
					return rc;
					}
				}
	
			//
			// Load the default service provider (NISP.NLM).
			//
			if (doSystemInit && !internalLoadNLM("nisp.nlm",p))
				{
				// niagent is asked to load nisp first; only if that fails is the server asked
				// directly, after a pause.
				Util.delay(5000L); // let the system catch up
				try
					{
					if (iLoadRemoteNLM("nisp.nlm",p,false) != true)
						{
						System.out.println("RemoteNLMProxy.connect:" +
							"Could not load system nlm");
						final int rc = COULD_NOT_LOAD_SYS_PROVIDER;
						decrementInstCount();
						return rc;
						}
					}
				catch (Exception e)
					{
					System.out.println("RemoteNLMProxy.connect:" +
							"Could not load system nlm. Exception: " + e);
					final int rc = COULD_NOT_LOAD_SYS_PROVIDER;
					decrementInstCount();
					return rc;
					}
				}
	
			//
			// Now we will try to access the loaded NLM by pinging it. It might take
			// a second or two to load.
	
			if (doSystemInit && pingNIsp(p) != true)
				{
				boolean pingLoadSuccess = false;
				// Same retry shape as the niagent ping: 6 tries, 5 seconds apart, before
				// COULD_NOT_ACCESS_SYS_PROVIDER.
				int retry = 6;
				do
					{
					Util.delay(5000L);
					if (pingNIsp(p) == true)
						{
						pingLoadSuccess = true;
						break;
						}
					retry--;
					} while (retry > 0);
	
				if (pingLoadSuccess != true)
					{
					System.out.println("RemoteNLMProxy.connect:" +
						"Could not communicate with nisp.nlm");
					final int rc = COULD_NOT_ACCESS_SYS_PROVIDER;
					decrementInstCount();
					return rc;
					}
				}
		
			//
			// Now we load the user's provider NLM. This method will not load
			// if the service provider is not specified by the user.
			//
			if ((p.serviceProvider != null) && (p.useNISPprovider != true))
				
				if ((doNisp2 != true) &&
					p.serviceProvider.equalsIgnoreCase(NISPPROVIDER2) == true)
					{
					System.out.println("RemoteNLMProxy.connect:" +
						"Skipping load of NISP2. ");
					}
				else
					{
					// The user provider is loaded the same way as nisp: through niagent first,
					// then directly on the server.
					if (!internalLoadNLM(p.providerNLMname,p))
						{
						Util.delay(5000L); // let the system catch up
						try
							{
							if (iLoadRemoteNLM(p.providerNLMname,p,false) != true)
								{
								System.out.println("RemoteNLMProxy.connect:" +
									"Could not load user provider: " +
									p.providerNLMname);
								final int rc = COULD_NOT_LOAD_USER_PROVIDER;
								decrementInstCount();
								return rc;
								}
							}
						catch (Exception e)
							{
							System.out.println("RemoteNLMProxy.connect:" +
									"Could not load user provider: " +
									p.providerNLMname +
									". Exception was " + e);
							final int rc = COULD_NOT_LOAD_USER_PROVIDER;
							decrementInstCount();
							return rc;
							}
						}
					// A fixed 5-second wait after the user provider load, whichever way it was
					// loaded.
					Util.delay(5000L);
					}
		return 0;
		
		}

	/**
	* Internal disconnect
	*/
	public synchronized static int internalDisconnect(boolean unloadAll,ProxyRecord p,InstanceAttributes attr)
		{

		// With other instances still open, a plain disconnect only records this instance's
		// provider NLM for the last one to unload, and leaves everything loaded.
		if (instanceCount > 1)
			{
			// disconnectAll sets the count to 1 so the unload sequence runs, and the single
			// decrement at the end then leaves 0.
			if (unloadAll != true)
				{
				p.serverName = attr.serverName;
				p.providerNlmName = attr.providerNLMname;

				processProxyRecord(ADD,p,attr.serverName);
				decrementInstCount();
				return 0;
				}
			else
				instanceCount = 1;			// force it to do the unloads if unloadAll == true
			}
		//
		// Ensure that the loaded system and service provider loads are unloaded
		// when calling disconnect, if unloadNLMS is true.
		//
		int returnCode = 0;
		boolean unloadedSysBool = false;
		if (attr.unloadNLMS != false)
			{
			// Names recorded by earlier disconnects on this server; MODULES marks each one done,
			// so each is returned only once.
			String[] allnlms = processProxyRecord(MODULES,null,attr.serverName);
			if (allnlms != null)
				{
				String nlmname = null;
				for (int i = 0; i < allnlms.length; i++)
					{
					nlmname = allnlms[i];
					// With no provider name, or with NISP as the provider, every recorded name is
					// skipped. This instance's own provider is skipped here and unloaded
					// separately below.
					if (attr.providerNLMname == null ||
						attr.useNISPprovider == true ||
						nlmname.equalsIgnoreCase(attr.providerNLMname))
						continue;
					try
						{
						boolean nrc = iUnloadNLM(nlmname,true,attr);
						if (nrc == false)
							{
							System.out.println(
								"RemoteNLMProxy.disconnect:"+
								"Could not unload " + attr.providerNLMname);
							}
						else if (nlmname.equalsIgnoreCase("nisp2") ||
								 nlmname.equalsIgnoreCase("nisp2.nlm"))
								 unloadedSysBool = true;
						}
					catch (Exception e)
						{
						System.out.println(
							"RemoteNLMProxy.disconnect:"+
							"Exception while unloading " +
							attr.providerNLMname +
							". Exception: " + e);
						}
					}
				}
			if (attr.providerNLMname != null && attr.useNISPprovider != true)
				{
				try
						{
						boolean nrc = iUnloadNLM(attr.providerNLMname,true,attr);
						if (nrc == false)
							{
							returnCode = COULD_NOT_UNLOAD_CUSTOM_PROVIDER;
							System.out.println(
								"RemoteNLMProxy.disconnect:"+
								"Could not unload " + attr.providerNLMname);
							}
						else if (attr.providerNLMname.equalsIgnoreCase("nisp2.nlm"))
							unloadedSysBool = true;
						}
					catch (Exception e)
						{
						returnCode = COULD_NOT_UNLOAD_CUSTOM_PROVIDER;
						System.out.println(
							"RemoteNLMProxy.disconnect:"+
							"Exception while unloading " +
							attr.providerNLMname +
							". Exception: " + e);
						}
				}
			 
			try
				{
				// nisp2 is skipped when it was already unloaded above, and attempted in every
				// other case.
				if (unloadedSysBool != true)
					{
					boolean nrc = iUnloadNLM("nisp2.nlm",true,attr);
					if (nrc == false)
						{
						returnCode = COULD_NOT_UNLOAD_SYS_PROVIDER;
						System.out.println(
							"RemoteNLMProxy.disconnect:"+
							"Could not unload Nisp2 system NLM.");
						}
					}
				}
			catch (Exception e)
				{
				returnCode = COULD_NOT_UNLOAD_SYS_PROVIDER;
				System.out.println(
					"RemoteNLMProxy.disconnect:"+
					"Exception while unloading Nisp2 system NLM. " +
					"Exception: " + e);
				}

			try
				{
				boolean nrc = iUnloadNLM("nisp.nlm",true,attr);
				if (nrc == false)
					{
					returnCode = COULD_NOT_UNLOAD_SYS_PROVIDER;
					System.out.println(
						"RemoteNLMProxy.disconnect:"+
						"Could not unload system NLM.");
					}
				}
			catch (Exception e)
				{
				returnCode = COULD_NOT_UNLOAD_SYS_PROVIDER;
				System.out.println(
					"RemoteNLMProxy.disconnect:"+
					"Exception while unloading system NLM. " +
					"Exception: " + e);
				}
		
			
			try
				{
				// niagent goes last because the internal unload fallback sends its request through
				// niagent. returnCode keeps the last failure seen.
				boolean nrc = iUnloadNLM("niagent.nlm",true,attr);
				if (nrc == false)
					{
					returnCode = COULD_NOT_UNLOAD_AGENT;
					System.out.println(
						"RemoteNLMProxy.disconnect:"+
						"Could not unload NIAGENT.NLM.");
					}
				}
			catch (Exception e)
				{
				returnCode = COULD_NOT_UNLOAD_AGENT;
				System.out.println(
					"RemoteNLMProxy.disconnect:"+
					"Exception while unloading NIAGENT.NLM. " +
					"Exception: " + e);
				}
			}
	
		// Reached on both the unload and the no-unload path; unloadNLMS false (set after a reboot
		// request) skips all unloads.
		decrementInstCount();
	
		return returnCode;
		}

	/*
	* Decide if do init on the system service provider or not,
	* only do if NOT instanceCount / inuse
	*/
	private static boolean doSystemInit(InstanceAttributes p)
		{
		// Returns true, meaning a full init is needed, when this is the only instance or when any
		// context lookup or ping fails.
		boolean doInit = true;


		if (instanceCount <= 1)   //do normal init
			return doInit;

		if (p.isLocal != true)
			{
			p.serverContext = initServerJNDIContext(p.serverName);
			if (p.serverContext == null)
				return doInit;
	
			p.ncpExtensionContext = getNIAgentContext(p.serverContext,p.serverName);
			if (p.ncpExtensionContext == null)
				return doInit;
			}

		// Both niagent and nisp must answer with PONG before the existing setup is reused.
		if ((ping(p) == true) && (pingNIsp(p) == true))
			{
			doInit = false;
			}

			return doInit;
		}

	/*
	* Decide if do init on the nisp2 or not,
	* only do if NOT instanceCount / inuse
	*/
	private static boolean doNisp2Init(InstanceAttributes p)
		{
		// Returns true, meaning nisp2 must be copied and loaded, unless another instance is open
		// and nisp2 already answers.
		boolean doInit = true;


		if (instanceCount <= 1)   //do normal init
			return doInit;

		if (pingNIsp2(p) == true)
			{
			doInit = false;
			}

			return doInit;
		}

	/**
	* Test for existence of a DOS file.
	*
	* @return true The file exists.
	*
	* @return false The file does not exist.
	*/
	public boolean doesDosFileExist(String dosPath, String path)
		{
		RemoteResponse rs = null;
		boolean ck = false;
		NISByteArrayOutputStream nos = null;
		if (!isEmpty(dosPath))
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// create the output stream
				nos = new NISByteArrayOutputStream(1);
				nos.putString(dosPath);
				nos.putString(path);
				rs = sendCommand(DOES_EXIST,nos.toByteArray(),0);
				if (rs.providerCode == 0 && rs.sysCode == 0)
					ck = true;
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.doesDosFileExist:" +
					"Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return ck;
				}
			serviceProvider = saveSP;
			}
		return ck;
		}


	/*
	* Ping the NIAGENT provider; true if it answers with PONG.
	*/
	private static boolean ping(InstanceAttributes p)
		{
		RemoteResponse rs = null;
		try
			{
			// only the provider code matters
			rs = iSendCommand(PING,null,0,p,NIPROVIDER);  
			}
		catch (Exception e)
			{
			System.out.println(
				"RemoteNLMProxy.ping:" +
				"Exception during send: " + e);
			return false;
			}
		// niagent and the providers answer PING with provider code PONG; the system code is not
		// checked.
		if (rs.providerCode == PONG)
			return true;
		return false;
		}

	private static boolean pingNIsp(InstanceAttributes p)
		{
		RemoteResponse rs = null;
		try
			{
			// only the provider code matters
			rs = iSendCommand(PING,null,0,p,NISPPROVIDER);  
			}
		catch (Exception e)
			{
			System.out.println(
				"RemoteNLMProxy.pingNIsp:" +
				"Exception during send: " + e);
			return false;
			}
		if (rs.providerCode == PONG)
			return true;
		return false;
		}


	private static boolean pingNIsp2(InstanceAttributes p)
		{
		RemoteResponse rs = null;
		try
			{
			// only the provider code matters
			rs = iSendCommand(PING,null,0,p,NISPPROVIDER2);  
			}
		catch (Exception e)
			{
			System.out.println(
				"RemoteNLMProxy.pingNIsp2:" +
				"Exception during send: " + e);
			return false;
			}
		if (rs.providerCode == PONG)
			return true;
		return false;
		}


	private void printSessionInfo(Context c)
		{


		Session ses = null;
		try
			{
			// The session is read from the context environment under "java.naming.session";
			// failures are only logged.
			Hashtable ht = c.getEnvironment();
			ses = (Session)ht.get("java.naming.session");	
			}
		catch (Exception e)
			{
			log("We got an exception trying to get the SESSION_OBJECT environment attribute.");
			}
		if (ses != null)
			{
			SessionAttrs sa = null;
			try
				{
				sa = ses.getAttributes();
				if (sa != null)
					{
					SessionAttrEnumerator se = sa.getAttributes();
					if (se != null)
						{
						while (se.hasMoreElements())
							{
							Object o = se.nextElement();
							log("Session Attr: " + o);
							}

						}
					}
				}
			catch (SessionException e)
				{
				System.out.println("We got a session exception while trying to get NDS session attributes: " + e);
				}
			}
		else
			log("Could not get a session from the invironment.");

		}


	/**
	* Write to log, overload so subclasses know
	* where to log message
	*/
	protected void processLog(String s)
		{
		System.out.println(s);
		}

	private static String[] processProxyRecord(int op,ProxyRecord p,String serverName)
		{
		int i;
		switch (op)
			{
			case ADD:
				// The name is upper-cased and given ".NLM", so "nisp2" and "NISP2.NLM" count as
				// the same module.
				p.providerNlmName = p.providerNlmName.toUpperCase();
				if (!p.providerNlmName.endsWith(".NLM"))
					p.providerNlmName = p.providerNlmName + ".NLM";

				// nisp and niagent are never recorded, since disconnect always unloads them by
				// name.
				if (p.providerNlmName.equalsIgnoreCase("nisp.nlm") || p.providerNlmName.equalsIgnoreCase("niagent.nlm"))
					{
					return null;
					}

				addRecord(p);
			break;

			case MODULES:
				// Returns only names for this server that are not yet marked done, or null if
				// there are none.
				int listSize = pRecord.size();
				if (listSize <= 0)
					return null;
				String[] tempArray = new String[listSize];

				int ccount = 0;
				ProxyRecord lhs = null;
				for (i = 0; i < listSize; i++)
					{
						lhs = (ProxyRecord)pRecord.elementAt(i);
						if (lhs == null || lhs.isDone == true || lhs.serverName == null)
							continue;

						if (lhs.serverName.equalsIgnoreCase(serverName) == true)
							{
							lhs.isDone = true;
							tempArray[ccount++] = lhs.providerNlmName;
							}
					}
				if (ccount < 1)
					return null;
				String[] nlmNames = new String[ccount];
				for (i = 0; i < ccount; i++)
					{
						nlmNames[i] = tempArray[i];
					}

				return nlmNames;
			
			default:
			break;
			}

		return null;
		
		}

	/*
	* Broadcast a message to all connected users.
	*
	* @param message The string to broadcast to all users.
	*
	*/
	public void remoteServerBroadcast(String message) throws InstallException
		{
		//
		// Check parameters.
		//
		if (isEmpty(message))
			{
			final String emsg = "RemoteNLMProxy.remoteServerReboot:" +
				"Must have a valid message to send.";
			throw new InstallException(emsg);
			}

		RemoteResponse rs = null;
		String saveSP = serviceProvider;
		serviceProvider = NISPPROVIDER;
		// we really don't expect a response  
		rs = sendCommand(NIBROADCAST,message.getBytes(),0);
		serviceProvider = saveSP;
		}

   /**
	* Reboot the remote server using a 0 second delay.
	*/  
	public void remoteServerReboot() throws InstallException
		{
		remoteServerReboot(0);
		}

   /**
	* Reboot the remote server using the given amount of time to wait
	* before rebooting the server. Uses the NISPREBOOT verb.
	*
	* @param secondsToWaitBeforeRebooting The seconds to wait before
	* rebooting.
	*/  
	public void remoteServerReboot(int secondsToWaitBeforeRebooting) throws InstallException
		{
		RemoteResponse rs = null;
		String saveSP = serviceProvider;
		serviceProvider = NISPPROVIDER;
		// The wait is sent as a 4-byte big-endian int; 30 seconds goes as 00 00 00 1E.
		byte[] b = new byte[4];
		b[0] = (byte)((secondsToWaitBeforeRebooting >>> 24) & 0xFF);
		b[1] = (byte)((secondsToWaitBeforeRebooting >>> 16) & 0xFF);
		b[2] = (byte)((secondsToWaitBeforeRebooting >>> 8) & 0xFF);
		b[3] = (byte)(secondsToWaitBeforeRebooting  & 0xFF);
		// we really don't expect a response  
		rs = sendCommand(NISPREBOOT,b,0);
		// Set after the reboot request so a later disconnect skips the unload sequence.
		unloadNLMS = false;
		serviceProvider = saveSP;
		}

	/*
	* Rename a DOS file.
	*
	* @return true The file was renamed.
	*
	* @return false Unable to rename the file.
	*/
	public boolean renameDOSFile(String oldPath, String newPath)
		{
		RemoteResponse response = null;
		boolean success = false;
		NISByteArrayOutputStream stream = null;
		if (isEmpty(oldPath) || isEmpty(newPath))
			{
			return false;
			}
		String saveSP = serviceProvider;
		serviceProvider = NISPPROVIDER;
		try
			{
			stream = new NISByteArrayOutputStream(1);
			stream.putString(oldPath);
			stream.putString(newPath);
			response = sendCommand(RENAME_DOS_FILE,stream.toByteArray(),0);
			if (response.providerCode == 0 && response.sysCode == 0)
				success = true;
			}
		catch (Exception e)
			{
			final String emsg = "RemoteNLMProxy.doesDosFileExist:" +
			"Exception during send: " + e;
			System.out.println(emsg);
			serviceProvider = saveSP;
			return false;
			}
		serviceProvider = saveSP;
		return success;
		}

	/*
	* Make the DOS _directory specified. 
	*
	* @return true Directory created.
	* @return false Unable to create directory.
	*/ 	
	public boolean makeDOSDirectory(String fileName)
		{
		boolean ret = false;
		if (!isEmpty(fileName))
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				NISByteArrayOutputStream nis = new NISByteArrayOutputStream(1);
				nis.putString(fileName);
				RemoteResponse rs = sendCommand(MAKE_DIR_DOS,nis.toByteArray(),0);
				if (rs.providerCode == 0 && rs.sysCode == 0)
					ret = true;
				}
			catch (Exception e)
				{
				final String emsg = "RemoteNLMProxy.makeDOSDirectory:" +
				" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return false;
				}
			serviceProvider = saveSP;
			}
		return ret;
		}
		
	protected static String myGetMessage(String text,String param)
		{
		PropertiesMsgFile messages = new PropertiesMsgFile();
		String prompt;

		if (param == null)
			prompt = messages.getMessage(text);
		else
			{
			Object[] args = new Object[] {param};
			prompt = messages.getMessage(text,args);
			}
		return prompt;
		}

	/**
	* Ask NIAGENT to load the named NLM.
	*
	* @return true The NLM was loaded.
	* @return false The load failed.
	* 
	*/
	private static boolean internalLoadNLM(String pathAndFileName,InstanceAttributes p)
		{
		byte[] b = pathAndFileName.getBytes();  // the data to send
		RemoteResponse rs = null;
		try
			{
			rs = iSendCommand(LOAD_NLM,b,0,p,NIPROVIDER);
			}
		catch (Exception e)
			{
			System.out.println(
				"RemoteNLMProxy.internalLoadNLM:" +
				"Exception during send: " + e);
			return false;
			}
		// niagent reports a load with provider code NLM_LOADED, and an unload below with
		// NLM_UNLOADED; anything else is a failure.
		if (rs.providerCode == NLM_LOADED && rs.sysCode == 0)
			return true;
		return false;
		}

	/**
	* Unloads the named NLM through NIAGENT.
	*
	* @return false The unload failed.
	* @return true The file was unloaded.
	* 
	*/
	private static boolean internalUnloadNLM(String pathAndFileName,InstanceAttributes p)
		{
		byte[] b = pathAndFileName.getBytes();  // the data to send
		RemoteResponse rs = null;
		try
			{
			rs = iSendCommand(UNLOAD_NLM,b,0,p,NIPROVIDER);
			}
		catch (Exception e)
			{
			System.out.println(
				"RemoteNLMProxy.internalUnloadNLM:" +
				"Exception during send: " + e);
			return false;
			}
		if (rs.providerCode == NLM_UNLOADED && rs.sysCode == 0)
			return true;
		return false;
		}

	/*
	* Check if the file is a directory
	*
	* return true if it's a directory
	*
	* return false if it is a file
	*
	*/
	public boolean isADirectory(String sysPath)
		{
		RemoteResponse rs = null;
		boolean ck = false;
		if (!isEmpty(sysPath))
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				// create the output stream
				NISByteArrayOutputStream nos = new NISByteArrayOutputStream(1);
				nos.putString(sysPath);
				rs = sendCommand(IS_A_DIRECTORY,nos.toByteArray(),0);
				// Provider code 1 means a directory; 0 and any other code mean not a directory.
				if (rs.providerCode == 1 && rs.sysCode == 0)
					ck = true;
				}
			catch (Exception e)
				{
					final String emsg = "RemoteNLMProxy.isADirectory:" +
					" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return ck;
				}
			serviceProvider = saveSP;
			}
		return ck;
		}

	/*
	* check if a string is null or empty.
	*
	* return true if it is null or empty
	*
	* return false if it isn't
	*
	*/
	private boolean isEmpty(String s)
		{
		boolean ret = false;

		if ((s == null) || s.equals(""))
			{
			ret = true;
			}

		return ret;
		}

	/*
	* check if can share process space.
	*
	* return true if it is the local machine
	*
	* return false if it isn't
	*
	*/
	private boolean isLocalServer(String sName)
		{
		boolean ret  = false;

		// Only when Util.getOStype() is 1 can a name match the local host, compared without regard
		// to case.
		if (Util.getOStype() == 1)
			{
			NINativeRoutines nw = new NINativeRoutines();
			String myName = nw.getHostName();
			if ((myName != null) && !myName.equals(""))
				ret = myName.equalsIgnoreCase(sName);
			}

		return ret;
		}
	  


	
	/**
	* Check to see if an NLM is loaded.
	*
	* @return true The NLM is loaded.
	*
	* @return false The NLM is not loaded.
	*
	*/
	public boolean isNLMLoaded(String name)
		{
		boolean ret = false;
		if (isLocal == true)
			{
			// A local proxy asks the native layer directly, with no provider swap.
			ret = nativeNW.isSharedLibraryLoaded(name);
			return ret;
			}

		RemoteResponse rs = null;
		
		String saveSP = serviceProvider;
		serviceProvider = NISPPROVIDER;
		try
			{
			rs = sendCommand(IS_NLM_LOADED,name.getBytes(),0);
			// Provider code 1 means loaded; the system code is not checked.
			if (rs.providerCode == 1)
				ret = true;
			else
				ret = false;
			}
		catch (Exception e)
			{
			System.out.println(
				"RemoteNLMProxy.isNLMLoaded:" +
				"Exception during send: " + e);
			ret = false;
			}
		serviceProvider = saveSP;
		return ret;
		}
		
	/**
	* Load the given filename as an NLM on the remote server.
	* <p>
	* @param pathAndNlmName The name of the NLM to load into the server.
	* 
	* @return True if the load was successful and false if it was not.
	*/
	public boolean loadRemoteNLM(String pathAndNlmName) throws InstallException
		{
		return iLoadRemoteNLM(pathAndNlmName,getInstanceAttributes());
		}
	
	/**
	* Write to log; subclasses override processLog to
	* decide where the message goes
	*/
	public void log(String s)
		{
		processLog(s);
		}

	/*
	*  Packet Send
	*
	*/
	public RemoteResponse sendCommand(int op,byte[] data,
		int replyBufferSize)
		throws InstallException
		{
			// Sends with whatever serviceProvider the instance holds at call time, which is why
			// the helpers swap it to NISP around each call.
			return iSendCommand(op,data,replyBufferSize,getInstanceAttributes(),null);
			}
	
		/**
		* Set file attributes. Supported attribute bits are:
		* <li> 2 -- write-through
		* <li> 4 -- archived
		* 
		* @param fileName The file to be processed.
		*
		* @param streamAttributes The attribute bits to apply.
		*
		* @return true The file attributes were set.
		*
		* @return false Unable to set the file attributes.
		*/
		public boolean setFileAttributes(String fileName, BitSet streamAttributes) 
			{
			RemoteResponse rs = null;
			NISByteArrayOutputStream nos;
			boolean success = false;
			if (!isEmpty(fileName) && streamAttributes != null)
				{
				String saveSP = serviceProvider;
				serviceProvider = NISPPROVIDER;
				try
					{
					int nwFlags = 0;
					// Inverse of getFileAttributes: {2,4} sends 0x2, {2} sends 0xA, and an empty
					// set sends 0x8.
					if (streamAttributes.get(2) != false)
						nwFlags |= 2;
					if (streamAttributes.get(4) == false)
						nwFlags |= 8;
					nos = new NISByteArrayOutputStream(1);
					nos.putString(fileName);
					nos.putInt(nwFlags);
					rs = sendCommand(SET_FILE_ATTR,nos.toByteArray(),0);
		
					// Only the provider code decides success here; a failing system code with a
					// zero provider code still returns true.
					if (rs.providerCode == 0)
						success = true;
					}
				catch (Exception e)
					{
					final String emsg = "RemoteNLMProxy.setFileAttributes:" +
					"Exception during send: " + e;
					System.out.println(emsg);
					serviceProvider = saveSP;
					return false;
					}
				serviceProvider = saveSP;
				}
			return success;
			}

		/**
		* Set the date and time of a file.
		* 
		* @param fileName The file to be changed.
		*
		* @param date The new date and time.
		*
		* @return true The file date and time was set.
		* @return false Unable to set the file date and time.
		*/
		public boolean setFileDateTime(String fileName,Date date) 
			{
			RemoteResponse rs = null;
			NISByteArrayOutputStream nos = null;
			if (!isEmpty(fileName) && date != null)
				{
				String saveSP = serviceProvider;
				serviceProvider = NISPPROVIDER;
				try
					{
					nos = new NISByteArrayOutputStream(1);
					nos.putString(fileName);
					Calendar cd = Calendar.getInstance();
					cd.setTime(date);
					int curYear = cd.get(Calendar.YEAR);
					int curMonth = cd.get(Calendar.MONTH); 
					int curDay = cd.get(Calendar.DAY_OF_MONTH); 
					int curHour = cd.get(Calendar.HOUR_OF_DAY);
					int curMinute = cd.get(Calendar.MINUTE);
					int curSecond = cd.get(Calendar.SECOND);
					// dos uses 1980 as the base year
					int d = (curYear  - 1980) << 9;
					// Calendar months start at 0 and DOS months at 1. 2000-01-01 encodes as (20 <<
					// 9) | (1 << 5) | 1 = 0x2821.
					d |= (curMonth + 1) << 5;
					d |= curDay;
					int t;
					// 12:00:00 encodes as 12 << 11 = 0x6000. Seconds are halved, so an odd second
					// is stored one lower.
					t = (curHour << 11);
					t |= (curMinute << 5);
					t |= (curSecond >> 1);
					// Date and time each go out as a full 4-byte int, while getFileDateTime reads
					// each back as a 2-byte short.
					nos.putInt(d);
					nos.putInt(t);
					rs = sendCommand(SET_FILE_DATE_TIME,nos.toByteArray(),0);
		
					serviceProvider = saveSP;
					return rs.providerCode == 0;
					}
				catch (Exception e)
					{
					final String emsg = "RemoteNLMProxy.setFileDateTime: " +
					"Exception during send: " + e;
					System.out.println(emsg);
					serviceProvider = saveSP;
					return false;
					}
				}
			return false;
			}
	
	
	private static Context setToInitialContext()
		{
		Context jctx = null;
		
		Hashtable nwinitenv = new Hashtable();
		nwinitenv.put("java.naming.factory.initial",
			"com.novell.service.nw.NetWareInitialContextFactory");
		try
			{
			// Uses the NetWare initial context factory; a failure returns null, and
			// initServerJNDIContext retries it.
			jctx = new InitialContext(nwinitenv);
			}
		catch (Exception e)
			{
			System.out.println("RemoteNLMProxy.setToInitialContext:Could not set initial context: " +
				e);
			jctx = null;
			}
		
		return jctx;
		}

	/**
	* Strip off the file name from a full path name
	* and just get the path
	*/
	private static String stripOffFileName(String s)
		{
		String ret = null;

		if ((s == null) || s.equals(""))
			return ret;

		// Cuts at the last backslash, else at the last "//". "C:\bin\niagent.nlm" gives "C:\bin".
		// No separator, or one at index 0, gives null.
		int lastspot = s.lastIndexOf("\\");
		if (lastspot == -1)
			lastspot = s.lastIndexOf("//");
		if (lastspot <= 0)
			return ret;

		ret = s.substring(0,lastspot);
		return ret;
		}

/**
	* Unlink a DOS file.  
	*
	* @return true The file was unlinked.
	*
	* @return false The file was not unlinked.
	*/
	public boolean unlinkDOSFile(String fileName)
		{
		boolean ret = false;
		if (!isEmpty(fileName))
			{
			String saveSP = serviceProvider;
			serviceProvider = NISPPROVIDER;
			try
				{
				NISByteArrayOutputStream nis = new NISByteArrayOutputStream(1);
				nis.putString(fileName);
				RemoteResponse rs = sendCommand(UNLINK_DOS_FILE,nis.toByteArray(),0);
				if (rs.providerCode == 0 && rs.sysCode == 0)
					ret = true;
				}
			catch (Exception e)
				{
				final String emsg = "RemoteNLMProxy.unlinkDOSFile:" +
				" Exception during send: " + e;
				System.out.println(emsg);
				serviceProvider = saveSP;
				return false;
				}
			serviceProvider = saveSP;
			}
		return ret;
		}
		
	/**
	* Unload the named NLM.
	* <p>
	* @param nlmName The name of the NLM to unload.
	* 
	* @return true if unloaded successfully.
	*/
	public boolean unloadRemoteNLM(String nlmName) throws InstallException
		{
		return iUnloadNLM(nlmName,true,getInstanceAttributes());
		}
	
	}
