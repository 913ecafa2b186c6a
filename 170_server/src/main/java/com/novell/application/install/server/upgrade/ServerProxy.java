/*
 * Drives an install or upgrade of one server by sending numbered command verbs to the instprox
 * agent NLM on it and decoding the byte replies. Each public wrapper encodes its arguments with
 * NISByteArrayOutputStream in characterEncoding and connects through remoteProxySetupWithWait when
 * rnp is null. Many also stage helper NLMs in SYS:/nis_tmp through the copy_* methods and
 * searchForFile before sending. Sending goes through sendProxyCommandWithWait, which runs
 * sendProxyCommand's retry loop inside a please-wait display and throws when no usable response
 * arrives; each wrapper then returns the provider code, turns it into a boolean or throws.
 * Instances are shared per server through the static serverList and a use count: open finds,
 * renames or creates an entry and connects it, while close and closeAll remove the search path,
 * the connection and the temporary files.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import java.io.UnsupportedEncodingException;
import java.util.Vector;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.Util;
import java.util.Enumeration;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import javax.swing.JFrame;
import novell.jclient.JCReferral;
import com.novell.application.install.Driver;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import com.novell.application.install.DeleteDir;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.PleaseWaitAction;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Proxy for a server, issuing install commands to the remote NLM and holding
 * the per-server install state.
 */
public class ServerProxy
{
	/**
	 * Static registry shared by all callers. open looks entries up here by serverName or
	 * serverNameAlias, ignoring case, and adds new ones. close removes an entry when its use count
	 * reaches zero, and closeAll empties the registry after tearing every connection down.
	 */
	static Vector serverList = new Vector();
	/**
	 * Used both to find this entry in serverList and to build every server-side path, such as
	 * serverName + "/SYS:/nis_tmp". open may overwrite it with the name reported by
	 * getFileServerName when a TEMPORARY_ entry turns out to be the requested server.
	 */
	String serverName;
	/**
	 * Set only by open when a TEMPORARY_ entry is renamed. It keeps the earlier name so that later
	 * open calls still passing that name find the same instance.
	 */
	String serverNameAlias;

	/**
	 * Count of open calls not yet matched by close. open increments it for each hit or new entry,
	 * and close decrements it and tears the connection down at zero. remoteProxySetup raises it
	 * from 0 to 1 so that an instance connected without open does not sit at zero.
	 */
	int useCount;
	boolean serverScanned = false;
	Vector ipInfoList = new Vector();

	boolean isValidServerVersion = false;
	boolean isValidServer = false;
	int majorVersion;
	int minorVersion;

	int revision;

	/**
	 * One flag per helper file set. Each copy_* method returns true at once while its flag is set,
	 * and sets the flag only after every copy in its try block succeeded, so a failed copy is
	 * retried on the next call. remoteProxyTearDown clears all twelve flags after deleting
	 * SYS:/nis_tmp.
	 */
	boolean nwi_copied;
	boolean ccs_copied;
	boolean nwids_copied;
	boolean dhcp_copied;
	boolean nwirf_copied;
	boolean hdetect_copied;
	boolean ds_prep_copied;
	boolean audit_copied;
	boolean trustbar_copied;
	boolean prodsync_copied;
	boolean pkidiag_copied;
	boolean mmcheck_copied;

	/**
	 * True while a please-wait display is running a setup or a command. remoteProxySetupWithWait
	 * and sendProxyCommandWithWait check it so that calls made from inside that display run
	 * directly instead of opening a second display. Examples are getDOSCodePage during setup and
	 * the reconnect inside sendProxyCommand.
	 */
	boolean waiting = false;
	/**
	 * Cache for cpdataUTF8CallsAvailable. Once Checked is true, the stored Avail answer is
	 * returned without asking the server again, so the CPData read and write paths agree on one
	 * encoding for the life of this instance.
	 */
	boolean cpdataUTF8CallsChecked = false;
	boolean cpdataUTF8CallsAvail = false;

	/**
	 * Base directory for update files. getUpdatePath fills it lazily with C:\NWUPDATE, and
	 * makeUpdatePath appends sub-paths to it.
	 */
	String updatePath;
	/**
	 * Fallback encoding that changeCharacterEncoding reverts to when the requested name cannot
	 * encode its test string.
	 */
	String defaultCharacterEncoding = new String("Cp437");
	/**
	 * Encoding for every request and reply stream except the CPData transfers, which switch to
	 * UTF8 when the agent supports the UTF-8 calls. remoteProxySetup replaces it after connecting
	 * with the Java encoding that matches the server's DOS code page.
	 */
	String characterEncoding = defaultCharacterEncoding;

	/**
	 * Optional login context. When it is non-null, remoteProxySetup validates
	 * serverName/SYS:/system with a LoginPrompter built from it before starting the remote proxy.
	 * open overwrites it when it reconnects an existing entry.
	 */
	AuthenticationSession aSession;
	/**
	 * Default toolkit, set only by the private constructor. It is read for environment parameters
	 * such as REMOTEINSTALL and NWBOOT, the install source path, the silent-install flag and the
	 * cancel flag.
	 */
	ToolKit tk;
	/**
	 * sourcePath, oldSourcePath and sourcePathSeparator cache the result of
	 * getSourcePathSeparator, which is recomputed only when the toolkit's source path changes.
	 */
	String sourcePath;
	String oldSourcePath;
	char sourcePathSeparator;
	/**
	 * Server directory that receives every staged helper file. remoteProxySetup adds it as search
	 * path 1, and remoteProxyTearDown removes that search path before deleting the directory.
	 */
	String nisTmpPath = new String("SYS:/NIS_TMP");
	/**
	 * Server boot directory used by searchForFile for boot-side lookups. This default stays in
	 * place until setBootDir replaces it with the server's reported drive and directory after open
	 * connects.
	 */
	String bootDir = new String("C:\\NWSERVER");

	// dhcp variables
	public static final int DHCP_IPADDR = 0;
	/**
	 * The DHCP_ indexes follow the order in which dhcpRequest reads the first seven strings of its
	 * reply: address, mask, router, three DNS servers, then domain.
	 */
	public static final int DHCP_NETMASK = 1;
	public static final int DHCP_ROUTER = 2;
	public static final int DHCP_DNS1 = 3;
	public static final int DHCP_DNS2 = 4;
	public static final int DHCP_DNS3 = 5;
	public static final int DHCP_DOMAIN = 6;

	/**
	 * Live connection to the remote agent; null means not connected. Almost every command checks
	 * it and calls remoteProxySetupWithWait first. disconnect and failed setups reset it, and
	 * sendProxyCommand nulls it to force a reconnect after repeated failures.
	 */
	private RemoteNLMProxy rnp;

	/**
	 * Set by sslInitialize once the server address is known and the sslserv NLM has been copied
	 * and loaded. copyToCPData runs sslInitialize only while this is false.
	 */
	private boolean sslInitialized = false;
	/**
	 * First address reported by getIPAddresses. sslInitialize records it, and sslSend hands it
	 * with LISTEN_SOCKET to the PassPass constructor.
	 */
	private String sslDestIPAddress = null;

	/**
	 * Port number given to the PassPass constructor together with sslDestIPAddress.
	 */
	private int LISTEN_SOCKET = 1192;


	/**
	 * Command verbs understood by the instprox agent. Most wrappers below pass the bare number
	 * rather than the name, so renumbering a constant does not change what they send. For example,
	 * IsVolumeNSS sends 75 (IS_VOLUME_NSS), and getDriverStatus accepts only 49 to 51.
	 */
	private final int PRINT_HELLO = 1;
	private final int IS_SFT3 = 2;
	private final int IS_NLM_LOADED = 3;
	private final int GET_SERVER_VERSION = 4;
	private final int GET_NLM_VERSION = 5;
	private final int GET_SYS_SIZE = 6;
	private final int GET_LOCAL_DRIVE_SIZE = 7;
	private final int RETURN_OS_LANGUAGE_ID = 8;
	private final int DOWN_SERVER_ON_LOGOUT = 9;
	private final int GET_TOTAL_SERVER_RAM = 10;
	private final int GET_SERVER_DRIVE = 11;
	private final int GET_SERVER_DIRECTORY = 12;
	private final int LOAD_NLM = 13;
	private final int UNLOAD_NLM = 14;
	private final int GET_DETS_INFO = 15;
	private final int GET_DOS_CODE_PAGE = 16;
	private final int HAS_DS_MASTER_ROOT_REP = 17;
	private final int START_UPGRADE = 18;
	private final int COPY_TO_CPDATA = 19;
	private final int COPY_PASSWORD_TO_CPDATA = 20;
	private final int CPDATA_DEL_SAVE_FILE = 21;
	private final int LOAD_NLM_WITH_PASSWORD = 22;
	private final int BIND_IP = 23;
	private final int UNBIND_IP = 24;
	private final int IS_FRAME_BOUND = 25;
	private final int GET_FILE_SERVER_NAME = 26;
	private final int ADD_LOGICAL_BOARD = 27;
	private final int ADD_PROTOCOL_COMMAND = 28;
	private final int ADD_BIND = 29;
	private final int GET_BIND = 30;
	private final int SET_PROTOCOL_STATUS = 31;
	private final int ADD_BIND_WITH_COMMENT = 32;
	private final int GET_NEXT_PROTOCOL_COMMAND = 33;
	private final int GET_IP_ADDRESSES = 34;
	private final int CPDATA_SAVE = 35;
	private final int CPDATA_RESTORE = 36;
	private final int COPY_FROM_CPDATA = 37;
	private final int GET_HOST_NAME = 38;
	private final int SET_HOST_NAME = 39;
	private final int GET_PRODUCT_VERSION = 40;
	private final int EXTEND_SCHEMA = 41;
	private final int QUEUE_SCHEMA = 42;
	private final int RETURN_PROGRESS_STATUS = 43;
	private final int EXECUTE_NDS_DATABASE_MIGRATION = 44;
	private final int CHECK_NICI_STATUS = 45;
	private final int DHCP_REQUEST = 46;
	private final int DHCP_RELEASE = 47;
	private final int RELOAD_IP_CONFIG_FILES = 48;
	private final int GET_MISSING_DRIVERS = 49;
	private final int GET_MULTIPLE_DRIVERS = 50;
	private final int GET_NO_MATCH_DRIVERS = 51;
	private final int GET_CPU_ID = 52;
	private final int GET_NLM_DESCRIPTION = 53;
	private final int SET_INTERNAL_NET_NUMBER = 54;
	private final int CONVERT_VOLUME_FILES = 55;
	private final int CONVERT_CONTAINER_FILES = 56;
	private final int UNBIND_IPX = 57;
	private final int BIND_IPX = 58;
	private final int GET_IPX_ADDRESS = 59;
	private final int ADVERTISE_SERVICE = 60;
	private final int SET_SETABLE_PARAMETER_VALUE = 61;
	private final int RESET_SETABLE_PARAMETER_VALUE = 62;
	private final int EXTEND_SCHEMA_DETAIL = 63;
	private final int HAS_NSS_VOLS = 64;
	private final int FILE_EXISTS = 65;
	private final int INSTALL_DS_PRODUCT = 66;
	private final int GET_TREE_NAME = 67;
	private final int GET_SERVER_CONTEXT = 68;
	private final int LOGIN = 69;
	private final int DELETE_PROTOCOL = 70;
	private final int IS_DS_READY = 71;
	private final int GET_REFERRAL_LOCAL = 72;
	private final int GET_REFERRAL_MASTER = 73;
	private final int MERGE_RF_FILES = 74;
	private final int IS_VOLUME_NSS = 75;
	private final int SHARED_DEVICES_CHECK = 76;
	private final int LIST_VOLUMES = 77;
	private final int VOLUME_IS_MOUNTED = 78;
	private final int VOLUME_IS_READONLY = 79;
	private final int NAME_SPACE_LOADED_ON_VOLUME = 80;
	private final int SET_SETABLE_PARAMETER_VALUE_NUMERICAL = 81;
	private final int CHECK_TIMESYNC_STATUS = 82;
	private final int GET_SETABLE_PARAMETER_VALUE = 83;
	private final int SSL_CPDATA_SYNC = 84;
	private final int WEBSEARCH_SET = 85;
	private final int CHECK_CERTIFICATES = 86;
	private final int CHECK_NSS_FILE_SYSTEM = 87;
	private final int CPDATA_UTF8_CALLS_AVAILABLE = 88;
	private final int ADD_SEARCH_PATH = 89;
	private final int DELETE_SEARCH_PATH = 90;
	private final int GET_SERVER_BOOT_LOADER = 91;
	private final int GET_IP_ADDRESS = 92;
	private final int GET_SERVER_LOADER_TYPE = 93;


	// error codes from the NLM
	private final int TIMEOUT = -9003;
	/**
	 * Provider codes that sendProxyCommand treats as requests to try again, matching the literals
	 * used there. -9003 marks the verb with the RETRIEVE bit, -9004 resends it unchanged and -1003
	 * doubles the reply buffer; each one restarts the attempt count.
	 */
	private final int DELAY_COMMAND = -9004;
	private final int BUFFER_TOO_SMALL = -1003;


	/**
	 * Bit that sendProxyCommand ORs into the verb after a -9003 reply. Its log lines mask the bit
	 * out again with 0xefffffff so the plain verb number is printed.
	 */
	private final int RETRIEVE = 0x10000000;

	/**
	 * runTrustBar compares its opt argument with 2, the value of RESTORE_TRUSTEES, to add -R. Any
	 * other value, including BACKUP_TRUSTEES, adds -B.
	 */
	final int BACKUP_TRUSTEES = 1;
	final int RESTORE_TRUSTEES = 2;

	// Messages
	static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");
	/**
	 * Ensures that Driver.setCleanUp is given only the first proxy that open creates. do_cleanup
	 * on that instance then closes every entry in serverList, not just itself.
	 */
	static boolean cleanupSet = false;

	/**
	 * Leaves serverName, aSession and tk unset, so only members that do not touch them can be used
	 * on such an instance. open builds its entries with the private constructor instead.
	 */
	public ServerProxy()
	{
	}

	/**
	 * Used by open to build new registry entries. The connection itself is made later by
	 * remoteProxySetupWithWait.
	 */
	private ServerProxy(String server, AuthenticationSession aSession)
	{
		this.serverName = server;

		this.aSession = aSession;
		tk = ToolKit.getDefaultToolKit();
	}

	/**
	 * Tests a user name and password by swapping them into the local CpData store as adminID and
	 * its value, pushing them with sendCPData and sending LOGIN. The provider code of that reply
	 * is the result. A null or empty user or a null password is rejected before anything changes;
	 * an empty password is allowed.
	 */
	public int CheckLogin(String user, String password)
					 throws InstallException
	{

		String mn = new String("[CheckLogin] ");
		int providerCode;
		String orig_user;
		String orig_password;
		
		
		// user must be non-empty and password non-null
		if( (user == null) || (user.length() < 1) || (password == null) ) {
			throw new InstallException("Invalid user and password");
		}

	// Save the current admin credentials so they can be restored afterwards.
	orig_user = CpData.getData("adminID");
	// When no adminID is stored, orig_user stays null and orig_password becomes an empty string,
	// and the finally block writes those back.
	if(orig_user == null) {
			orig_password = "";
	}
	else {
		orig_password = CpData.getDataUTF8(orig_user);
	}


	

	// Put the login username and password into a reserved variable name for use by the NLM
	try {
		// The password is stored with the user name as its key, the same layout sendCPData reads:
		// adminID names the key whose value is pushed as the password.
		CpData.setData("adminID", user);
	CpData.setDataUTF8(user, password);
	
		sendCPData();

	// The short-circuit connects only when rnp is null. LOGIN sends no payload and asks for no
	// reply buffer, so only the provider code matters.
	if ((rnp != null) || remoteProxySetupWithWait())
	{
		RemoteResponse resp = sendProxyCommandWithWait(LOGIN, null, 0);
		providerCode = resp.providerCode;

		System.out.println(mn + " providerCode= " + resp.providerCode);
	}
	else
	{
		throw new InstallException(mn + "Error issuing remote proxy command");
	}

	} finally {
		// Runs even when LOGIN or the setup threw. This means a check never leaves the tested
		// credentials installed locally or, via sendCPData, on the server.
		CpData.setData("adminID", orig_user);
	CpData.setDataUTF8(orig_user, orig_password);
	
		sendCPData();
		
	}
		return providerCode;
	}

	/**
	 * Asks the server to extend the directory schema from one file. The path is path-encoded and
	 * the file name is sent as plain text, each null as an empty string. The method connects if
	 * needed, makes sure NWI.NLM and NWIDS.NLM are staged, sends EXTEND_SCHEMA and returns the
	 * provider code. Encoding, connection and copy failures throw InstallException.
	 */
	public int ExtendSchema(String schema_path, String schema_file)
					 throws InstallException
	{
		byte[] data;
		int rc = 0;
		NISByteArrayOutputStream output;

		try
		{
			output = new NISByteArrayOutputStream(characterEncoding);

			// put in the file name.
			if(schema_path == null) {
				output.putString("");
			}
			else {
				output.putPathString(schema_path );
			}

			if(schema_file == null) {
				output.putString("");
			}
			else {
				output.putString(schema_file);
			}

			data = output.toByteArray();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			throw new InstallException("Error output encoding: " + e);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();

			throw new InstallException("Error out of bounds: " + e);
		}


		// A failed connect throws with rc, which is still 0 at this point.
		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + rc);
			}
		}
		
		// Both copies are skipped once their flags are set, so only the first call on a connection
		// pays for them.
		if(!copy_nwi_file()) {
			throw new InstallException("Error copying/loading NWI.NLM file:" );
		}
		
		if(!copy_nwids_file()) {
			throw new InstallException("Error copying/loading NWIDS.NLM");
		}

		// The reply buffer is the combined character count of both strings plus 4. For a
		// 6-character path and a 5-character file name that is 15 bytes, which sendProxyCommand
		// doubles if the agent answers -1003.
		RemoteResponse resp = sendProxyCommandWithWait(EXTEND_SCHEMA,
				data,
				(schema_path == null ? 0 : schema_path.length())
						+ (schema_file == null ? 0 : schema_file.length()) + 4);
		System.out.println("ExtendSchema providerCode= " + resp.providerCode);
		
		// rc starts at 0 and takes providerCode only when it is non-zero, so the provider code is
		// returned either way.
		if(resp.providerCode != 0) {
			rc = resp.providerCode;
		}

		return rc;
	}

	/**
	 * Runs a detailed schema extension and returns {providerCode, value}, where value is the first
	 * int of the reply and stays 0 when providerCode is non-zero. With run_check true it first
	 * copies the DS prep files and sends the fixed check NLM path plus the schema file under
	 * SYS:/NIS_TMP/DSCHECK/SYSTEM/SCHEMA. With run_check false it sends an empty NLM path and the
	 * file name as given.
	 */
	public int[] ExtendSchemaDetail(boolean run_check, String file, String dst,
					boolean merge_trees)
					 throws InstallException
	{
		String mn = new String("[ExtendSchemaDetail] ");
		byte[] data = null;
		int[] rc = new int[2];
		RemoteResponse resp;
		NISByteArrayInputStream input;
		NISByteArrayOutputStream output;
		
		
		System.out.println("ServerProxy.ExtendSchemaDetail: isPreCopy=" + run_check);

		// The && means the DS prep files are copied only for a check run; a failed copy aborts
		// before anything is sent.
		if (run_check && !copy_ds_prep_files()) {
			throw new InstallException(mn + "Error copying DS prep files");
		}
		
		// Pushes the locally stored admin credentials to the server's CPData before the command.
		// sendCPData returns quietly when none are stored.
		sendCPData();
		System.out.println("ServerProxy.ExtendSchemaDetail");

		try
		{
			output = new NISByteArrayOutputStream(characterEncoding);

			// put in the file name.
			if(run_check){
				// The payload order is fixed: NLM path, schema file, destination (empty when
				// null), then merge_trees as int 1 or 0.
				output.putPathString("SYS:/NIS_TMP/DSCHECK/SYSTEM/DSISCH.NLM");
			}
			else {
				output.putString("");
			}

			if(run_check) {
				output.putPathString("SYS:/NIS_TMP/DSCHECK/SYSTEM/SCHEMA/" + file);
			}
			else {
				output.putString(file);
			}

			if(dst == null) {
				output.putString("");
			}
			else {
				output.putString(dst );
			}

			// put in the trees merge info
			output.putInt(merge_trees ? 1 : 0);

			data = output.toByteArray();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			throw new InstallException("Error output encoding: " + e);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();

			throw new InstallException("Error out of bounds: " + e);
		}

		System.out.println("ServerProxy.ExtendSchemaDetail 2");
		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(EXTEND_SCHEMA_DETAIL, data, 4);
		System.out.println(mn + "providerCode= " + resp.providerCode);


		rc[0] = resp.providerCode;
		// Only a zero provider code requires reply data; a non-zero code is returned in rc[0]
		// without reading anything.
		if(resp.providerCode == 0) {
			if(resp.response == null) {
				throw new InstallException(mn + "No data returned: " + resp.providerCode);
			}

			
			try
			{
				input = new NISByteArrayInputStream(characterEncoding, resp.response);
				rc[1] = input.getInt();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();

				throw new InstallException("Error out of bounds: " + e);
			}

		}

		return rc;
	}

	/**
	 * Asks the agent about one server path with FILE_EXISTS and returns {providerCode, flag}. flag
	 * is the int from the reply and stays 0 when providerCode is non-zero. The path is
	 * path-encoded, and a missing reply after a zero code throws.
	 */
	public int[] FileExists(String file)
					 throws InstallException
	{
		String mn = new String("[FileExists] ");
		byte[] data = null;
		int[] rc = new int[2];
		RemoteResponse resp;
		NISByteArrayInputStream input;
		NISByteArrayOutputStream output;

		try
		{
			output = new NISByteArrayOutputStream(characterEncoding);
			output.putPathString(file);

			data = output.toByteArray();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			throw new InstallException("Error output encoding: " + e);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();

			throw new InstallException("Error out of bounds: " + e);
		}

		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(FILE_EXISTS, data, 4);


		rc[0] = resp.providerCode;
		if(resp.providerCode == 0) {
			if(resp.response == null) {
				throw new InstallException(mn + "No data returned: " + resp.providerCode);
			}

			try
			{
				input = new NISByteArrayInputStream(characterEncoding, resp.response);
				rc[1] = input.getInt();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();

				throw new InstallException("Error out of bounds: " + e);
			}

		}

		return rc;
	}

	/**
	 * Checks the file from this side through FileLocation on serverName + "/" + file instead of
	 * sending a command. It returns {0, 1} when the file exists and {0, 0} when it does not.
	 */
	public int[] FileExistsEventually(String file)
					 throws InstallException
	{
		int[] rc = new int[2];

		System.out.println("FE-1, fileName = " + file);
		
		rc[0] = 313;
		System.out.println("FE-2, chkName = " + serverName + "/" + file);
		
		rc[1] = new FileLocation(serverName + "/" + file).fileExists() ? 1 : 0;
		rc[0] = 0;

		System.out.println("FE-3, exists = " + rc[1]);
		return rc;
	}

	/**
	 * Returns the server's context as the first string of the GET_SERVER_CONTEXT reply, requested
	 * with a 256-byte buffer and no payload. A missing reply or a non-zero provider code throws
	 * InstallException rather than returning null.
	 */
	public String GetServerContext()
					 throws InstallException
	{
		String mn = new String("[GetServerContext] ");
		byte[] data = null;
		RemoteResponse resp;
		NISByteArrayInputStream input;


		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(GET_SERVER_CONTEXT, data, 256);


		System.out.println(mn + "providerCode= " + resp.providerCode);
		if(resp.response == null || resp.providerCode != 0) {
			throw new InstallException(mn + "No data returned: " + resp.providerCode);
		}
		
		try
		{
			input = new NISByteArrayInputStream(characterEncoding, resp.response);
			return input.getString();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			throw new InstallException("Error output encoding: " + e);
		} catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}

	}

	/**
	 * Same flow as GetServerContext, using the GET_TREE_NAME verb: a 256-byte reply buffer and no
	 * payload. The first reply string is returned, and any failure is thrown.
	 */
	public String GetTreeName()
					 throws InstallException
	{
		String mn = new String("[GetTreeName] ");
		byte[] data = null;
		RemoteResponse resp;
		NISByteArrayInputStream input;

		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(GET_TREE_NAME, data, 256);


		System.out.println(mn + "providerCode= " + resp.providerCode);
		if(resp.response == null || resp.providerCode != 0) {
			throw new InstallException(mn + "No data returned: " + resp.providerCode);
		}
		
		try
		{
			input = new NISByteArrayInputStream(characterEncoding, resp.response);
			return input.getString();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			throw new InstallException("Error output encoding: " + e);
		} catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			throw new InstallException("Error out of bounds: " + e);
		}

	}

	/**
	 * Returns {providerCode, flag} from HAS_NSS_VOLS. flag is the reply's int and stays 0 when the
	 * provider code is non-zero.
	 */
	public int[] HasNSSVolumes()
					 throws InstallException
	{
		String mn = new String("[HasNSSVolumes] ");
		int[] rc = new int[2];
		RemoteResponse resp;
		NISByteArrayInputStream input;

		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(HAS_NSS_VOLS, null, 4);


		rc[0] = resp.providerCode;
		if(resp.providerCode == 0) {
			if(resp.response == null) {
				throw new InstallException(mn + "No data returned: " + resp.providerCode);
			}
			
			try
			{
				input = new NISByteArrayInputStream(characterEncoding, resp.response);
				rc[1] = input.getInt();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();

				throw new InstallException("Error out of bounds: " + e);
			}

		}

		return rc;
	}

	/**
	 * Pushes the stored admin credentials, then sends INSTALL_DS_PRODUCT with a single int
	 * argument of -1. It returns the provider code; no reply data is read.
	 */
	public int InstallDSProducts()
					 throws InstallException
	{
		String mn = new String("[InstallDSProducts] ");
		byte[] data = null;
		NISByteArrayOutputStream output;
		RemoteResponse resp;


		sendCPData();
		
		// build data for the call
		try
		{
			output = new NISByteArrayOutputStream(characterEncoding);

			// single int parameter: -1
			output.putInt(-1);
			
			data = output.toByteArray();
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();

			throw new InstallException("Error out of bounds: " + e);
		}

		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(INSTALL_DS_PRODUCT, data, 0);

		return resp.providerCode;
	}
	


	/**
	 * Returns a three-element array: the provider code followed by the two ints of the IS_DS_READY
	 * reply, requested with an 8-byte buffer. Both ints stay 0 when the provider code is non-zero.
	 */
	public int[] IsDSReady()
					 throws InstallException
	{
		String mn = new String("[IsDSReady] ");
		int[] rc = new int[3];
		RemoteResponse resp;
		NISByteArrayInputStream input;


		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException(mn + "Error issuing remote proxy command");
			}
		}
		
		resp = sendProxyCommandWithWait(IS_DS_READY, null, 8);
		

		rc[0] = resp.providerCode;
		if(resp.providerCode == 0) {

			if(resp.response == null) {
				throw new InstallException(mn + "No data returned: " + resp.providerCode);
			}
			
			try
			{
				input = new NISByteArrayInputStream(characterEncoding, resp.response);
				rc[1] = input.getInt();
				rc[2] = input.getInt();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();

				throw new InstallException("Error out of bounds: " + e);
			}

		}

		return rc;
	}

	/**
	 * Reports whether a volume is NSS by sending its name with verb 75 (IS_VOLUME_NSS) and testing
	 * the reply int; any non-zero value gives true. Unlike most wrappers here, a non-zero provider
	 * code is thrown as InstallException rather than returned.
	 */
	public boolean IsVolumeNSS(
			String volumeName )
			throws InstallException
	{
	  String callerString = new String("[IsVolumeNSS] ");
	  byte[] buffer = null;
	  boolean answer = false;
	  
	  try
	  {
		  NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
		  out.putString( volumeName );
		  buffer = out.toByteArray();
	  }
	  catch ( UnsupportedEncodingException e )
	  {
		  e.printStackTrace();
		  throw (new InstallException(callerString + "Error output encoding: " + e));
	  }
	  catch ( ArrayIndexOutOfBoundsException e )
	  {
		  e.printStackTrace();
		  throw (new InstallException(callerString + "Error out of bounds: " + e));
	  }

	  if (rnp == null)
	  {
	    if (!remoteProxySetupWithWait())
	    {
	      throw (new InstallException(callerString + "Error issuing remote proxy command"));
	    }
	  }
	  
	  RemoteResponse response = sendProxyCommandWithWait(75, buffer, 4);
	  if(response.providerCode == 0)
	  {
	    if (response.response != null)
	    {
	      try
	      {
	        NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, response.response);
	        if(in.getInt() != 0)
	        {
	          answer = true;
	        }
	      }
	      catch ( ArrayIndexOutOfBoundsException e )
	      {
	        e.printStackTrace();
	        throw (new InstallException(callerString + "Error out of bounds: " + e));
	      }
	    }
	    else
	    {
	      throw (new InstallException(callerString + "No data returned: " + response.providerCode));
	    }
	  }
	  else
	  {
	    throw (new InstallException(callerString + "Error provider command failed: " + response.providerCode));
	  }
	  return answer;
	}
	
	/**
	 * Queues one schema file on the server with verb 42 (QUEUE_SCHEMA); a null name is sent as an
	 * empty string. The reply buffer is 4 plus the name length, for example 14 for a 10-character
	 * name. A non-zero provider code throws.
	 */
	public void SchemaFileQueue( String filename ) throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
	    int bufferSize = 4 + (filename == null ? 0 : filename.length());
		RemoteResponse response = 
		  sendProxyCommandWithWait(42, 
		                           buffer, bufferSize);
		System.out.println("schemaFileQueue providerCode= " + response.providerCode);
		if (response.providerCode != 0)
		{
		  throw (new InstallException("Error provider command failed: " + response.providerCode));
		}
		return;
	}

	/**
	 * Sends ADD_BIND (29) with three strings, nulls as empty strings. filename and bindName are
	 * path-encoded, while nfsServerName goes as plain text. Returns the provider code without
	 * reading a reply.
	 */
	public int addBind( String filename, String nfsServerName, String bindName )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    if (nfsServerName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( nfsServerName );
			}
		    if (bindName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( bindName );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(29, 
		                           buffer, 0);
		System.out.println("addBind providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Like addBind, but sends four strings with verb 32 (ADD_BIND_WITH_COMMENT). Here only
	 * filename is path-encoded; serverName, bindName and comment go as plain text. The serverName
	 * parameter hides the field of the same name.
	 */
	public int addBindWithComment( String filename, String serverName,
			String bindName, String comment )
			throws InstallException
	{
		byte[] buffer = null;
		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    if (serverName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( serverName );
			}
		    if (bindName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( bindName );
			}
		    if (comment == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( comment );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(32, 
		                           buffer, 0);
		System.out.println("addBindWithComment providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Sends ADD_LOGICAL_BOARD (27) with the server name, the communication stacks and the ldi
	 * path; only ldi is path-encoded. Returns the provider code.
	 */
	public int addLogicalBoard( String nfsServerName, String communicationStacks, String ldi )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (nfsServerName == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( nfsServerName );
			}
		    if (communicationStacks == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( communicationStacks );
			}
		    if (ldi == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( ldi );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(27, 
		                           buffer, 0);
		System.out.println("addLogicalBoard providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Sends ADD_PROTOCOL_COMMAND (28) with file, address type and command, the first and last
	 * path-encoded, and returns the provider code.
	 */
	public int addProtocolCommand( String filename, String addrType, String command )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (filename == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( filename );
			}
		    if (addrType == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( addrType );
			}
		    if (command == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putPathString( command );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(28, 
		                           buffer, 0);
		System.out.println("addProtocolCommand providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Adds a server search path at position newPos with verb 89 (ADD_SEARCH_PATH) and returns the
	 * provider code. remoteProxySetup calls it with SYS:/NIS_TMP and 1, so a change here affects
	 * every connect. A null path throws InstallException from inside the try, and it passes
	 * through because the catch clauses handle only encoding and bounds errors.
	 */
	public int addSearchPath( String newPath, int newPos )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (newPath == null)
			{
		      throw (new InstallException("Error input parameter missing"));
			}
			else
			{
			  out.putPathString( newPath );
			}
		    out.putInt( newPos );
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(89, buffer, 0);
		System.out.println("ServerProxy: addSearchPath " + newPath + " providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Sends ADVERTISE_SERVICE (60) with an object DN. When any reply bytes come back, their first
	 * int is returned whatever the provider code is; with no reply the method returns -1.
	 */
	public int advertiseService( String objectDN )
			throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (objectDN == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( objectDN );
			}
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(60, 
		                           buffer, 0);
		System.out.println("advertiseService providerCode= " + response.providerCode);
		if (response.response != null)
		{
		    try 
		    {
				NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, response.response );
			    return in.getInt();
		    }
		    catch ( ArrayIndexOutOfBoundsException e )
	        {
		      e.printStackTrace();
		      throw (new InstallException("Error out of bounds: " + e));
	        }
		}
		return -1;
	}

	/**
	 * Binds IP to an adapter with verb 23 (BIND_IP). Adapter, address, mask and router go as
	 * strings, nulls as empty, followed by the domain int. NWI.NLM is staged first. On a zero
	 * provider code the reply's first string is returned; otherwise InstallException is thrown.
	 */
	public String bindIP(
			String adapterID,
			String ipAddress,
			String subnetmask,
			String routerIP,
			int domain )
			throws InstallException
	{
		byte[] buffer = null;
		String ldapDomainName = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (adapterID == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( adapterID );
			}
		    if (ipAddress == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( ipAddress );
			}
		    if (subnetmask == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( subnetmask );
			}
		    if (routerIP == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( routerIP );
			}
		    out.putInt( domain );
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		if(!copy_nwi_file())
		{
		  throw (new InstallException("Error copying/loading NWI.NLM file:" ));
		}
		// The reply buffer requested is domain + 4 bytes. For domain 0 that is 4, and
		// sendProxyCommand doubles it each time the agent answers -1003.
		RemoteResponse response = 
		  sendProxyCommandWithWait(23, buffer, domain+4);
		System.out.println("bindIP " + adapterID + " providerCode= " + response.providerCode);
		if (response.response != null && response.providerCode == 0)
		{
		    try 
		    {
				NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, response.response );
				ldapDomainName = in.getString();
		    }
		    catch ( UnsupportedEncodingException e )
	        {
				e.printStackTrace();
				throw (new InstallException("Error output encoding: " + e));
	        }
		    catch ( ArrayIndexOutOfBoundsException e )
	        {
		      e.printStackTrace();
		      throw (new InstallException("Error out of bounds: " + e));
	        }
		    return ldapDomainName;
		}
		else
		{
	      throw (new InstallException("No data returned: " + response.providerCode));
		}
	}

	/**
	 * IPX counterpart of bindIP, using verb 58 (BIND_IPX). It sends the adapter string, frame type
	 * and network number, stages NWI.NLM, and returns the reply's first string on success or
	 * throws otherwise. The reply buffer is networkNumber + 4 bytes.
	 */
	public String bindIPX(
			String adapterID,
			int frameType,
			int networkNumber )
			throws InstallException
	{
		byte[] buffer = null;
		String ldapDomainName = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    if (adapterID == null)
			{
			  out.putString( "" );
			}
			else
			{
			  out.putString( adapterID );
			}
		    out.putInt( frameType );
		    out.putInt( networkNumber );
		    buffer = out.toByteArray();
		}
		catch ( UnsupportedEncodingException e )
	    {
			e.printStackTrace();
			throw (new InstallException("Error output encoding: " + e));
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		if(!copy_nwi_file())
		{
		  throw (new InstallException("Error copying/loading NWI.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(58, buffer, networkNumber+4);
		System.out.println("bindIPX " + adapterID + " providerCode= " + response.providerCode);
		if (response.response != null && response.providerCode == 0)
		{
		    try 
		    {
				NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, response.response );
				ldapDomainName = in.getString();
		    }
		    catch ( UnsupportedEncodingException e )
	        {
				e.printStackTrace();
				throw (new InstallException("Error output encoding: " + e));
	        }
		    catch ( ArrayIndexOutOfBoundsException e )
	        {
		      e.printStackTrace();
		      throw (new InstallException("Error out of bounds: " + e));
	        }
		    return ldapDomainName;
		}
		else
		{
	      throw (new InstallException("No data returned: " + response.providerCode));
		}
	}

	/**
	 * Maps a DOS code page number to a Java encoding name and hands it to the String overload,
	 * which validates it. Most numbers become "Cp" plus the number, so 850 gives Cp850. The
	 * exceptions are 897 and 932 (SJIS), 934 (Cp949), 936 (GBK), 950 (Big5) and 37 (Cp037).
	 */
	public void changeCharacterEncoding (int ncpEncoding)
	{
		String javaEncoding = null;

     // map the code page number to a Java encoding name
     switch (ncpEncoding)
     {
      case 37:  javaEncoding = new String("Cp037");break;
      case 897: javaEncoding = new String("SJIS");break;
      case 932: javaEncoding = new String("SJIS");break;
      case 934: javaEncoding = new String("Cp949");break;
      case 936: javaEncoding = new String("GBK");break;
      case 950: javaEncoding = new String("Big5");break;
      default:          javaEncoding = new String("Cp" + ncpEncoding);break;
     }

     changeCharacterEncoding(javaEncoding);

		return;
	}

	/**
	 * Accepts the name only if String.getBytes can encode with it. For example, "Cp99999" fails
	 * the test, so characterEncoding becomes Cp437 instead of an unusable name that would break
	 * every later stream.
	 */
	public void changeCharacterEncoding ( String encoding )
	{
	  // fall back to the default encoding if the value is not supported
	  String test = new String("Test String");
		try
		{
		  test.getBytes(encoding);
		  characterEncoding = encoding;
		}
		catch ( UnsupportedEncodingException e )
		{
			System.out.println("Error output encoding: " + e);
			characterEncoding = defaultCharacterEncoding;
		}
		return;
	}

	/**
	 * Stages PKIDIAG.NLM, connects if needed and sends CHECK_CERTIFICATES (86); the result is true
	 * only for a zero provider code. The copy comes before the connection check, so a copy failure
	 * throws even when no connection exists yet.
	 */
	public boolean checkCertificates() throws InstallException
	{
	    if (!copy_pkidiag_file())
	    {
	      throw (new InstallException("Error copying pkidiag files:" ));
	    }
	    
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(86, null, 0);
		System.out.println("checkCertificates providerCode= " + response.providerCode);
		return (response.providerCode==0) ? true : false;
	}

	/**
	 * Sends the NSS format number with verb 87 (CHECK_NSS_FILE_SYSTEM) after staging MMCHECK.NLM,
	 * and returns the provider code.
	 */
	public int checkNSSFileSystem(int nssFormat) throws InstallException
	{
		byte[] buffer = null;

		try 
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream( characterEncoding );
			
		    out.putInt( nssFormat );
		    buffer = out.toByteArray();
		}
	    catch ( ArrayIndexOutOfBoundsException e )
        {
	      e.printStackTrace();
	      throw (new InstallException("Error out of bounds: " + e));
        }
	    if (!copy_mmcheck_file())
	    {
	      throw (new InstallException("Error copying mmcheck files:" ));
	    }
	    
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(87, buffer, 0);
		System.out.println("checkNSSFileSystem providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Connects, stages CCSCHECK.NLM, then sends CHECK_NICI_STATUS (45) and returns its provider
	 * code.
	 */
	public int checkNiciStatus() throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		if(!copy_ccs_file())
		{
		  throw (new InstallException("Error copying/loading CCSCHECK.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(45, null, 0);
		System.out.println("checkNiciStatus providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Sends SHARED_DEVICES_CHECK (76) with no payload and returns the provider code.
	 */
	public int checkSharedDevices() throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
		    throw (new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0));
		  }
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(76, null, 0);
		System.out.println("checkSharedDevices providerCode= " + response.providerCode);
		return response.providerCode;
	}

  /**
   * Releases one use of every registry entry whose name equals serverName, ignoring case. An entry
   * whose count reaches zero has its connection torn down and is removed, which ends the scan;
   * entries still in use let the scan continue. A null name does nothing, and aliases are not
   * matched here, unlike in open.
   */
  public static void close( String serverName )
	{
    if (serverName == null)
    {
      return;
    }
    
    ServerProxy sp;
    for(int i=0; i<serverList.size(); i++)
	{
		sp = (ServerProxy) serverList.elementAt(i);
		if (sp.serverName.equalsIgnoreCase(serverName)) 
		{
			// The count never drops below zero, so an extra close on an entry already at zero
			// still tears it down and removes it.
			if (sp.useCount>0)
				sp.useCount --;
			System.out.println("ServerProxy.close Server: " + sp.serverName + "  Count: " + sp.useCount );
			if (sp.useCount == 0) 
			{
				System.out.println("ServerProxy.TearDown Server: " + sp.serverName );
				sp.remoteProxyTearDown();
				serverList.removeElement(sp);
				break;
			}
		}
	}
	return;
	}

	/**
	 * Tears down every entry's connection and temporary files, zeroes each use count and empties
	 * the registry, whatever the counts were.
	 */
	public static void closeAll()
	{
		if (serverList.size() >0)
		{
			ServerProxy sp;
	    for(int i=0; i<serverList.size(); i++)
	    {
		    sp = (ServerProxy)serverList.elementAt(i);
    		sp.remoteProxyTearDown();
			sp.useCount = 0;
	    }
			serverList.removeAllElements();
		}
		return;
	}

	/**
	 * Given the tokens of one host-file line, returns the last token that differs from tempHost,
	 * but only when tempHost itself is among them; otherwise it returns null. For tokens A, B, C,
	 * tempHost A gives C, tempHost B also gives C, and tempHost D gives null. On a two-token line
	 * it works as a lookup in either direction.
	 */
	private String compareHostNames(String tempHost, Vector currentHosts)
	{
	  String firstHost = null;
	  boolean isAlias = false;
	  
	  if (tempHost == null || currentHosts == null)
	    return (null);

	  for (int i=0; i<currentHosts.size(); i++)
	  {
	    if (tempHost.equalsIgnoreCase((String)currentHosts.elementAt(i)))
	      isAlias = true;
	    else
	      firstHost = (String)currentHosts.elementAt(i);
	  }

	  if (isAlias == true && firstHost != null)
	    return (firstHost);
	  else
	    return (null);
	}

	/**
	 * Stages AUDITJV.NLM and UTILJV.NLM, then sends CONVERT_CONTAINER_FILES (56) and returns the
	 * provider code. A failed connect returns -1 instead of throwing.
	 */
	public int convertContainerFiles()
			throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
			return ( -1 );
		  }
		}
		if(!copy_audit_file())
		{
		  throw (new InstallException("Error copying/loading auditjv.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(56, null, 0);
		System.out.println("convertContainerFiles providerCode= " + response.providerCode);
		return response.providerCode;
	}

	/**
	 * Same flow as convertContainerFiles with verb 55 (CONVERT_VOLUME_FILES): -1 when the
	 * connection cannot be made, otherwise the provider code.
	 */
	public int convertVolumeFiles()
			throws InstallException
	{
		if (rnp == null)
		{
		  if (!remoteProxySetupWithWait())
		  {
			return ( -1 );
		  }
		}
		if(!copy_audit_file())
		{
		  throw (new InstallException("Error copying/loading auditjv.NLM file:" ));
		}
		RemoteResponse response = 
		  sendProxyCommandWithWait(55, null, 0);
		System.out.println("convertVolumeFiles providerCode= " + response.providerCode);
		return response.providerCode;
	}

    /**
     * Copies every file in a directory on the server's DOS side whose upper-cased name ends with
     * the upper-cased extension into serverName/dstpath. With REMOTEINSTALL set to 1 it lists and
     * copies through NetWareDos; otherwise it lists through FileLocation and copies with
     * CopyEngine. Failures are only logged, so callers cannot tell whether anything was copied.
     */
    void copyDOSWildExt(String extension, String subpath, String dstpath, 
                        boolean useUpdate) {
        String currentEntry = null;
        FileLocation src,dst;

        boolean remoteInstall = false;
        // A missing or unreadable REMOTEINSTALL parameter is logged and treated as a local
        // install.
        try {
           if (tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1")) {
             remoteInstall = true;
           }
        } catch (Exception e) {
          System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
        }

        String srcpath;   
        // With useUpdate the directory lies under the update path: "sys/system" becomes
        // C:\NWUPDATE\SYS/SYSTEM, and a null subpath means the update root itself. Without
        // useUpdate the upper-cased subpath is used as it is, so subpath must then be non-null.
        if (!useUpdate){
            // Construct path to source location
            srcpath = subpath.toUpperCase();
        } else {
          if (subpath != null) {
            srcpath = makeUpdatePath(subpath.toUpperCase());
          } else {
            srcpath = getUpdatePath();
          }
        }
        String xxx = extension.toUpperCase();
        if (remoteInstall) {
            try {
               NetWareDos nwdos = new NetWareDos(serverName,false,false);
               Enumeration list = nwdos.remoteDOSList(srcpath);
               while(list.hasMoreElements()){
                currentEntry = (String)list.nextElement();
                currentEntry = currentEntry.toUpperCase();
                // Matching is by suffix on upper-cased names, so ".sch" picks up NDS.SCH and
                // Nds.sch alike. The copy is stored under the upper-cased name.
                if (currentEntry.endsWith(xxx)){
                    nwdos.copyFromDos(srcpath,
                                      currentEntry,
                                      serverName +"/" +dstpath,
                                      currentEntry);
                }
              }
            } catch (Exception e) {
              // An exception stops the listing. Files already copied stay in place, and the entry
              // being processed at the time is logged.
              System.out.println("copyDOSWildExt copy failed" +currentEntry);

            }
        } else { // local install
             CopyEngine ce2 = new CopyEngine();
             src=new FileLocation();
             dst=new FileLocation();
             src.setPath(srcpath);
             dst.setPath(serverName +"/" +dstpath);
             // If the source directory does not validate, nothing is copied and the method returns
             // quietly.
             try {
               // validate the source path
               src.validate(false,false);
             } catch (Exception e) {
               System.out.println("copyDOSWildExt validate failed");
               return;
             }
             try {
              Enumeration list = src.list();
              while(list.hasMoreElements()){
                currentEntry = (String)list.nextElement();
                currentEntry = currentEntry.toUpperCase();
                if (currentEntry.endsWith(xxx)){
                  ce2.copy(src,dst,currentEntry,currentEntry);
                }
              }
            } catch (Exception e) {
              System.out.println("copyDOSWildExt copy failed" +currentEntry);

            }
        }
    }


    /**
     * Reads a CPData value with the default reply limit of 256.
     */
    public String copyFromCPData(String key) throws InstallException {
        return(copyFromCPData(key, 256));
    }

    /**
     * Reads a value from the server's CPData store by sending the key and respLength with verb 37
     * (COPY_FROM_CPDATA). It returns the first reply string, or null when no reply comes back; the
     * provider code is only logged. The streams use UTF8 when the agent supports the UTF-8 calls
     * and characterEncoding otherwise. A null key or a respLength of 0 throws.
     */
    public String copyFromCPData(String key, int respLength) throws InstallException {
        NISByteArrayOutputStream bo = null;
        NISByteArrayInputStream bi = null;
        String response = null;
        byte[] buff;

        try {
            // remote install or upgrade
            if ( cpdataUTF8CallsAvailable()) {
                bo = new NISByteArrayOutputStream("UTF8");
            } else {
                bo = new NISByteArrayOutputStream(characterEncoding);
            }
            // This check runs after the stream is built, so the UTF-8 probe and any connection
            // attempt it makes have already happened even for bad arguments.
            if (key == null || respLength == 0) 
             throw new InstallException("Error input parameter missing: ");
            bo.putString(key);
            bo.putInt(respLength);

            byte[] buff1 = bo.toByteArray();
            buff = new byte[buff1.length];

            System.arraycopy(buff1, 0, buff, 0, buff.length);            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
        }

        // send the command via the proxy....
        // we need to wait here for results!

        if (rnp == null) {
            boolean b = remoteProxySetupWithWait();
            if (b == false)
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
        }

        // The reply buffer is respLength + 4, for example 260 for the default of 256.
        RemoteResponse rp = sendProxyCommandWithWait(37, buff, respLength + 4);
        System.out.println("copyFromCPData providerCode= " + rp.providerCode );

        if (rp.response!= null)
        {
            try {
                // The probe result is cached, so the reply is decoded with the same encoding the
                // request was built with.
                if ( cpdataUTF8CallsAvailable()) {
                   bi = new NISByteArrayInputStream("UTF8", rp.response);
                } else {
                   bi = new NISByteArrayInputStream(characterEncoding, rp.response);
                }
                response = bi.getString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new InstallException("Error output encoding: " + e);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                throw new InstallException("Error out of bounds: " + e);
            }
        }
      return(response);
    }

    /** put a password to the server's CPData database */
    public int copyPasswordToCPData(String key, String value) throws InstallException
    {
        // Passes true as the third argument. On Windows that first tries the SSL route; otherwise
        // the value is sent transformed by UpgradeLib with verb 20.
        return(copyToCPData(key, value, true));
    }

    /**
     * Sends the value unchanged with verb 19 (COPY_TO_CPDATA).
     */
    public int copyToCPData(String key, String value) throws InstallException
    {
        return(copyToCPData(key, value, false));
    }

    /**
     * Stores a key/value pair in the server's CPData and returns the provider code, 0 on success.
     * When the flag is true on Windows, it first tries the SSL route: initialize once, load
     * sslserv, sslSend the pair, then ask the agent to sync with verb 84. Full success records "1"
     * under serverName in the local CpData and returns 0. Any failed step falls through to the
     * plain proxy path below.
     */
    private int copyToCPData(String key, String value, boolean obfuscate) throws InstallException
    {
        int featureOn = 0;
        // OS type 2 is windows
        if(Util.getOSType() == 2)
            featureOn = 1;

        if (featureOn == 1 && obfuscate == true)
        {
            System.out.println("ServerProxy.copyToCPData:running on windows with obfuscation.");

            // if ssl has not been initialized, then init
            if (this.sslInitialized == false)
            {
                System.out.println("ServerProxy.copyToCPData:ssl was not initialized, doing init.");
                // sslInitialize also copies and loads sslserv, and loadSSLservNLM below reloads
                // it. sslInitialized stays false after a failure, so the next call tries again.
                this.sslInitialize();
            }
            // if ssl is initialized then send password
            if (this.sslInitialized == true)
            {
                System.out.println("ServerProxy.copyToCPData:ssl was initialized, loading sslserv NLM.");
                // load the ssl server
                if (this.loadSSLservNLM() == true)
                {
                    System.out.println("ServerProxy.copyToCPData:ssl NLM was loaded, doing send.");
                    // send the secret pw data
                    if (this.sslSend(key, value) == true)
                    {
                        System.out.println("ServerProxy.copyToCPData:ssl send was ok, doing proxy cpData sync.");
                        // make sure we have proxy set up
                        if (rnp != null ||
                            (this.remoteProxySetupWithWait() == true) )
                        {
                            // The agent is sent verb 84 (SSL_CPDATA_SYNC) only after the pair went
                            // over SSL. Both sysCode and providerCode must be 0 for this to count
                            // as success.
                            RemoteResponse rp = this.sendProxyCommandWithWait(84, null, 0);
                            System.out.println("ServerProxy.copyToCPData: SSL_CPDATA_SYNC providerCode = " + rp.providerCode);
                            // if no errors then it was ok
                            if (rp.sysCode == 0 && rp.providerCode == 0)
                            {
                                // ok, we are all done!
                                System.out.println("ServerProxy.copyToCPData:ssl transfer was successful.");
                                // sslHealthCheck reads this local entry to learn whether the SSL
                                // route has worked for this server.
                                com.novell.application.install.util.CpData.setData(this.serverName, "1");
                                return(0);
                            }
                        }
                    }
                }
            }
            // fall through condition, use secret cpdata to transfer the secret
            // as we were unable to utilize the ssl path.
        }


        // remote install or upgrade
        NISByteArrayOutputStream bo = null;
        byte[] buff;
        try {
            // Same encoding choice as copyFromCPData, so values written here are read back with a
            // matching encoding.
            if ( cpdataUTF8CallsAvailable()) {
                bo = new NISByteArrayOutputStream("UTF8");
            } else {
                bo = new NISByteArrayOutputStream(characterEncoding);
            }
            // A null key is sent as an empty string and a null value as an empty value; neither
            // case throws.
            if (key == null) 
                bo.putString("");
            else
                bo.putString(key);
            if (value == null)
                value = new String("");
            // With the flag set, the string sent is the output of UpgradeLib.upgradeConvert5 on
            // the key, the value and UTF8, passed through upgradeConvert6. It goes with verb 20
            // instead of 19.
            if(obfuscate)
            {
                // copy using secret cpdata instead
                com.novell.application.install.server.upgrade.UpgradeLib ulib =
                    new com.novell.application.install.server.upgrade.UpgradeLib();
                bo.putString(ulib.upgradeConvert6(ulib.upgradeConvert5(key, value, "UTF8")));
            }
            else
                bo.putString(value);

            byte[] buff1 = bo.toByteArray();
            buff = new byte[buff1.length];

            System.arraycopy(buff1, 0, buff, 0, buff.length);            
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            throw new InstallException(new StringBuffer("Error output encoding: ").append(e).toString());
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
            throw new InstallException(new StringBuffer("Error out of bounds: ").append(e).toString());
        }

        if (rnp == null) {
            boolean b = remoteProxySetupWithWait();
            if (b == false)
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
        }

        RemoteResponse rp;
        if(obfuscate)
        {
            rp = sendProxyCommandWithWait(20, buff, 0);
        }
        else
        {
            rp = sendProxyCommandWithWait(19, buff, 0);
        }
        System.out.println("copyToCPData providerCode= " + rp.providerCode );
        return(rp.providerCode);
     }

    /**
     * Copies every file whose upper-cased name ends with the upper-cased extension from the
     * install source directory sourcePath + separator + subpath into serverName/dstpath. Both
     * locations are validated first. A validation failure or copy exception is logged and ends the
     * method, so it never reports failure to its caller.
     */
    void copyWildExt(String extension, String subpath, String dstpath) {
        FileLocation src, dst;

        String currentEntry = null;
        CopyEngine ce = new CopyEngine();
        src = new FileLocation();
        dst = new FileLocation();
        src.setPath(new StringBuffer(String.valueOf(getSourcePath())).append(getSourcePathSeparator())
                                                            .append(subpath).toString());
        dst.setPath(serverName + "/" + dstpath);
        try {
          // validate the source and dest path
          src.validate(false,false);
          dst.validate(false,true);
        } catch (Exception e) {
          System.out.println("copyWildExt validate failed");
          return;
        }

        try {
            String xxx = extension.toUpperCase();
            Enumeration list = src.list();
            while (list.hasMoreElements()){
                currentEntry = (String) list.nextElement();
                currentEntry = currentEntry.toUpperCase();
                if (currentEntry.endsWith(xxx)){
                    ce.copy(src,dst,currentEntry,currentEntry);
                } //end of if
            } //end of while
        }
        catch (Exception e) {
          System.out.println("copyWildExt copy failed"+currentEntry);
        }

        return;
    }

    /**
     * Stages AUDITJV.NLM and UTILJV.NLM in SYS:/nis_tmp once per connection, looking under
     * install/javabin. searchForFile returns true for a hit on the server's DOS side, which
     * selects NetWareDos.copyFromDos, and false for a hit in the install source, which selects
     * CopyEngine. searchForFile appends each hit to vec and throws on a miss, so vec.lastElement()
     * is always the directory just found.
     */
    boolean copy_audit_file() {
      if (audit_copied) return true;
      try {
        CopyEngine ce = new CopyEngine();
        NetWareDos nwdos = new NetWareDos(serverName, false,false);
        Vector vec=new Vector();
        if (searchForFile("auditjv.nlm",
                              new StringBuffer("install")
                                  .append(getSourcePathSeparator())
                                  .append("javabin")
                                  .toString(),
                              "c:\\nwinst.tmp\\install\\javabin",
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "auditjv.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "auditjv.nlm");

        } else {
            ce.copy("auditjv.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }

        if (searchForFile("utiljv.nlm",
                              new StringBuffer("install")
                                  .append(getSourcePathSeparator())
                                  .append("javabin")
                                  .toString(),
                              "c:\\nwinst.tmp\\install\\javabin",
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "utiljv.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "utiljv.nlm");

        } else {
            ce.copy("utiljv.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }
      } catch (InstallException e) {
          System.out.println(new StringBuffer("Error copying auditjv.nlm, or utiljv.nlm ")
                                 .append(e.getMessage())
                                 .toString());
          // Returning false leaves audit_copied unset, so the next caller retries the whole copy,
          // including a file already copied.
          return(false);
      }
      audit_copied = true;
      return(true);
    }
 
   /**
    * Stages CCSCHECK.NLM once per connection. It searches the install directory of the update
    * path, then the source, then c:\nwinst.tmp; the boolean from searchForFile chooses DOS-side or
    * source-side copying as in copy_audit_file.
    */
   boolean copy_ccs_file() {
      if (ccs_copied) return true;
      try {
        CopyEngine ce = new CopyEngine();
        NetWareDos nwdos = new NetWareDos(serverName, false,false);
        Vector vec=new Vector();
        if (searchForFile("ccscheck.nlm",
                              "install",
                              "c:\\nwinst.tmp",
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "ccscheck.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "ccscheck.nlm");

        } else {
            ce.copy("ccscheck.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }
      } catch (InstallException e) {
          System.out.println(new StringBuffer("Error copying ccscheck.nlm ")
                                 .append(e.getMessage())
                                 .toString());
          return(false);
      }
      ccs_copied = true;
      return(true);
    }

   /**
    * Stages DHCPUTIL.NLM once per connection. With a null boot path, the last place searched is
    * the server boot directory itself.
    */
   boolean copy_dhcp_file() {
      if (dhcp_copied) return true;
      try {
        CopyEngine ce = new CopyEngine();
        NetWareDos nwdos = new NetWareDos(serverName, false,false);
        Vector vec=new Vector();
        if (searchForFile("dhcputil.nlm",
                              "install",
                              null,
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "dhcputil.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "dhcputil.nlm");

        } else {
            ce.copy("dhcputil.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }
      } catch (InstallException e) {
          System.out.println(new StringBuffer("Error copying dhcputil.nlm ")
                                 .append(e.getMessage())
                                 .toString());
          return(false);
      }
      dhcp_copied = true;
      return(true);
    }

   /**
    * Stages the files a schema check needs under SYS:/nis_tmp/dscheck. It copies edirsys.zip from
    * products/edir/88, unzips it on the server with unzip.nlm, then copies .sch and .cfg files
    * from sys/system/schema and its 88 subdirectory, first from the install source and then from
    * the update path. Only a failure to find or copy the zip makes it return false.
    */
   boolean copy_ds_prep_files() {
     if (ds_prep_copied) return(true);
     try {
         NetWareDos nwdos = new NetWareDos(serverName, false, false);
         CopyEngine ce = new CopyEngine();
         Vector vec = new Vector();
         // searchOnly is false here, so after the update and source trees the fallback is a path
         // on the SYS: volume rather than the boot directory.
         if (searchForFile("edirsys.zip",  //first copy source zip
                            new StringBuffer("products").
                               append(getSourcePathSeparator()).append("edir").
                               append(getSourcePathSeparator()).append("88").toString(),
                            null,
                            false,
                            vec)) {
             nwdos.copyFromDos((String) vec.lastElement(),
                                "edirsys.zip",
                                new StringBuffer(String.valueOf(serverName)).
                                    append("/SYS:/nis_tmp/dscheck").toString(),
                                "edirsys.zip");

         } else {
          ce.copy("edirsys.zip", (String) vec.lastElement(),
                  new StringBuffer(String.valueOf(serverName)).
                  append("/SYS:/nis_tmp/dscheck").toString());
         }

         // The zip is extracted in place. ExtendSchemaDetail later refers to SYSTEM/DSISCH.NLM and
         // SYSTEM/SCHEMA under this directory.
         loadNLM("unzip.nlm -o sys:/nis_tmp/dscheck/edirsys.zip -d sys:/nis_tmp/dscheck");
         // Files from both schema directories land in one target directory, so a name present in
         // both ends up as whichever copy runs last. A missing directory is only logged and never
         // fails the method.
         copyWildExt(".sch",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");
         copyWildExt(".sch",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").append(getSourcePathSeparator())
                     .append("88").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");
         copyWildExt(".cfg",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");
         copyWildExt(".cfg",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").append(getSourcePathSeparator())
                     .append("88").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");

         // The update-path versions are copied after the source versions, so they replace any
         // source file of the same name.
         copyDOSWildExt(".sch",
                     "sys/system/schema",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
         copyDOSWildExt(".sch",
                     "sys/system/schema/88",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
         copyDOSWildExt(".cfg",
                     "sys/system/schema",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
         copyDOSWildExt(".cfg",
                     "sys/system/schema/88",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
     } catch (InstallException e) {
         System.out.println(new StringBuffer("Error copying ds prep files ")
                                .append(e.getMessage())
                                .toString());
         return(false);
     }

     ds_prep_copied = true;
     return(true);

   }
	
	/**
	* Copies the hardware detection files, NWI.NLM, NWIRF.NLM and the driver description files to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_hdetect_files() {
		Vector v;
		if(hdetect_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// Each file is looked up with searchForFile, whose boolean result selects copyFromDos
			// for a DOS-side hit or CopyEngine for a source hit. v collects every hit, so
			// lastElement() is the directory of the file just found.
			if(searchForFile("hdetect.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"hdetect.nlm",serverName+"/SYS:/nis_tmp","hdetect.nlm");
      else
        copyEngine.copy("hdetect.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
			if(searchForFile("drvchk.txt","install","c:\\nwinst.tmp",true,v))
        npDos.copyFromDos((String)v.lastElement(),"drvchk.txt",serverName+"/SYS:/nis_tmp","drvchk.txt");
      else
        copyEngine.copy("drvchk.txt",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwivwan.txt","install","c:\\nwinst.tmp",true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwivwan.txt",serverName+"/SYS:/nis_tmp","nwivwan.txt");
      else
        copyEngine.copy("nwivwan.txt",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      // Reuses copy_nwi_file, which also sets nwi_copied, so later IP commands such as bindIP skip
      // their own copy of NWI.NLM.
      if(!copy_nwi_file()) 
				throw new InstallException("Error copying/loading NWI.NLM");
			if(searchForFile("nwicl.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwicl.nlm",serverName+"/SYS:/nis_tmp","nwicl.nlm");
      else
        copyEngine.copy("nwicl.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwihw.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwihw.nlm",serverName+"/SYS:/nis_tmp","nwihw.nlm");
      else
        copyEngine.copy("nwihw.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwicf.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwicf.nlm",serverName+"/SYS:/nis_tmp","nwicf.nlm");
      else
        copyEngine.copy("nwicf.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
			// NWIRF.NLM goes through copy_nwirf_file for the same reason; mergeResponseFiles
			// relies on that flag too.
			if(!copy_nwirf_file()) 
				throw new InstallException("Error copying NWIRF.NLM");
      // copy disk drivers and lan drivers to server.
      copyWildExt(".ddi","drivers"+getSourcePathSeparator()+"storage","SYS:/nis_tmp");	
      copyWildExt(".ldi","drivers"+getSourcePathSeparator()+"lan","SYS:/nis_tmp");
			copyWildExt(".ldi","drivers"+getSourcePathSeparator()+"wan","SYS:/nis_tmp");
			copyWildExt(".ldi","sys"+getSourcePathSeparator()+"system","SYS:/nis_tmp");
			copyWildExt(".ddi","sys"+getSourcePathSeparator()+"system","SYS:/nis_tmp");	
      copyWildExt(".mdi","drivers"+getSourcePathSeparator()+"psm","SYS:/nis_tmp");
			copyWildExt(".hdi","drivers"+getSourcePathSeparator()+"sbd","SYS:/nis_tmp");
      // The same extensions are copied again from the update path after the source copies, so
      // update versions replace source files of the same name.
      copyDOSWildExt(".ddi","drivers/storage","SYS:/nis_tmp",true);	
      copyDOSWildExt(".ldi","drivers/lan","SYS:/nis_tmp",true);
			copyDOSWildExt(".ldi","drivers/wan","SYS:/nis_tmp",true);
			copyDOSWildExt(".ldi","sys/system","SYS:/nis_tmp",true);
			copyDOSWildExt(".ddi","sys/system","SYS:/nis_tmp",true);
      copyDOSWildExt(".mdi","drivers/psm","SYS:/nis_tmp",true);
			copyDOSWildExt(".hdi","drivers/sbd","SYS:/nis_tmp",true);
		} catch(InstallException e) {
			System.out.println("Error copying hdetect files "+e.getMessage());
			return false;
		}
		hdetect_copied = true;
		return true;
	}

	/**
	 * Stages MMCHECK.NLM from the install directory once per connection. A failure is logged and
	 * reported as false.
	 */
	boolean copy_mmcheck_file() {
		Vector v;
		if(mmcheck_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			if(searchForFile("mmcheck.nlm","install",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"mmcheck.nlm",serverName+"/SYS:/nis_tmp","mmcheck.nlm");
      else
        copyEngine.copy("mmcheck.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying mmcheck file "+e.getMessage());
			return false;
		}
		mmcheck_copied = true;
		return true;
	}
	
	/**
	* Copies the NWI.NLM and NWIPR.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_nwi_file() {
		Vector v;
		if(nwi_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// NWI.NLM and NWIPR.NLM are both looked up under startup. If the second copy fails,
			// nwi_copied stays false and both files are copied again next time.
			if(searchForFile("nwi.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwi.nlm",serverName+"/SYS:/nis_tmp","nwi.nlm");
      else
        copyEngine.copy("nwi.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
      if(searchForFile("nwipr.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwipr.nlm",serverName+"/SYS:/nis_tmp","nwipr.nlm");
      else
        copyEngine.copy("nwipr.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying nwi.nlm, or nwipr.nlm "+e.getMessage());
			return false;
		}
		nwi_copied = true;
		return true;
	}
	
	/**
	* Copies the NWIDS.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_nwids_file() {
		Vector v;
		if(nwids_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// Searched under startup in the update path, then in the source, with the server boot
			// directory as the last fallback.
			if(searchForFile("nwids.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwids.nlm",serverName+"/SYS:/nis_tmp","nwids.nlm");
      else
        copyEngine.copy("nwids.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying nwids.nlm "+e.getMessage());
			return false;
		}
		nwids_copied = true;
		return true;
	}
	
	/**
	* Copies the NWIRF.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_nwirf_file() {
		Vector v;
		if(nwirf_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// Same lookup order as NWIDS.NLM: update path startup, source startup, then the boot
			// directory.
			if(searchForFile("nwirf.nlm","startup",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"nwirf.nlm",serverName+"/SYS:/nis_tmp","nwirf.nlm");
      else
        copyEngine.copy("nwirf.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying nwirf.nlm "+e.getMessage());
			return false;
		}
		nwirf_copied = true;
		return true;
	}

	/**
	* Copies the PKIDIAG.NLM to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_pkidiag_file() {
		Vector v;
		if(pkidiag_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// Searched under sys plus the source separator plus system. searchForFile turns
			// slashes into backslashes only for the update-path form; the source form keeps the
			// separator.
			if(searchForFile("pkidiag.nlm","sys"+getSourcePathSeparator()+"system",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"pkidiag.nlm",serverName+"/SYS:/nis_tmp","pkidiag.nlm");
      else
        copyEngine.copy("pkidiag.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying pkidiag file "+e.getMessage());
			return false;
		}
		pkidiag_copied = true;
		return true;
	}

	boolean copy_prodsync_file() {
		Vector v;
		if(prodsync_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// PRODSYNC.NLM comes from the install directory; syncProductDatFile stages it this way
			// before loading it.
			if(searchForFile("prodsync.nlm","install",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"prodsync.nlm",serverName+"/SYS:/nis_tmp","prodsync.nlm");
      else
        copyEngine.copy("prodsync.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying prodsync file "+e.getMessage());
			return false;
		}
		prodsync_copied = true;
		return true;
	}

	/**
	* Copies the trustbar.nlm file to the server.
	* @return true on success and false on failure.
	*/
	boolean copy_trustbar_file() {
		Vector v;
		if(trustbar_copied)
			return true;
		try {
		  CopyEngine copyEngine = new CopyEngine();
      NetWareDos npDos = new NetWareDos(serverName,false,false);
      
      v = new Vector();
			// TRUSTBAR.NLM is looked up under products/ncs. runTrustBar calls this before every
			// run, but the flag means only the first call per connection copies anything.
			if(searchForFile("trustbar.nlm","products"+getSourcePathSeparator()+"ncs",null,true,v))
        npDos.copyFromDos((String)v.lastElement(),"trustbar.nlm",serverName+"/SYS:/nis_tmp","trustbar.nlm");
      else
        copyEngine.copy("trustbar.nlm",(String)v.lastElement(),serverName+"/SYS:/nis_tmp");
		} catch(InstallException e) {
			System.out.println("Error copying trustbar.nlm "+e.getMessage());
			return false;
		}
		trustbar_copied = true;
		return true;
	}

	/**
	 * Asks the agent once, with verb 88 (CPDATA_UTF8_CALLS_AVAILABLE), whether the UTF-8 CPData
	 * calls exist, and caches the answer. A provider code of 0 is recorded as not available and
	 * any other code as available.
	 */
	private boolean cpdataUTF8CallsAvailable() throws InstallException {
		if (cpdataUTF8CallsChecked) {
			return cpdataUTF8CallsAvail;
		}
		
		// A failed connect throws without setting the cache, so the probe is attempted again on
		// the next call.
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}

		try {
			RemoteResponse response = sendProxyCommandWithWait(88, null, 0);
				System.out.println("cpdataUTF8CallsAvailable providerCode= "+response.providerCode);
			cpdataUTF8CallsChecked = true;
			if (response.providerCode == 0) {
				cpdataUTF8CallsAvail = false;
			}
			else {
				cpdataUTF8CallsAvail = true;
			}
		}
		catch (InstallException ex) {
			// a failed call counts as the calls not being available
			cpdataUTF8CallsChecked = true;
			cpdataUTF8CallsAvail = false;
		}
			 
		return cpdataUTF8CallsAvail;
	}
	
	/**
	 * Sends CPDATA_DEL_SAVE_FILE (21) with no payload and returns the provider code.
	 */
	public  int  deleteCPDataSaveFile() throws InstallException {
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
	
		RemoteResponse response = sendProxyCommandWithWait(21, null, 0);
		System.out.println("deleteCPDataSaveFile providerCode= "+response.providerCode);
		
		return response.providerCode;
		
	}

	/**
	 * Sends one protocol string, plain-encoded, with DELETE_PROTOCOL (70). A null argument throws
	 * before any connection is made.
	 */
	public int deleteProtocol(String invalidString) throws InstallException {
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			if (invalidString == null)
				throw new InstallException("Error input parameter missing");
			SB.putString(invalidString);
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		RemoteResponse response = sendProxyCommandWithWait(70, bytes, 0);
		System.out.println("deleteProtocol providerCode= "+response.providerCode);
		return response.providerCode;
		
	}

	/**
	 * Removes a server search path with verb 90 (DELETE_SEARCH_PATH); the path is path-encoded and
	 * must not be null. remoteProxyTearDown uses it to undo the SYS:/NIS_TMP entry added at
	 * connect.
	 */
	public int deleteSearchPath(String invalidString) throws InstallException {
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			if (invalidString == null)
				throw new InstallException("Error input parameter missing");
			SB.putPathString(invalidString);
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if (rnp== null) { 
			if (!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		RemoteResponse response = sendProxyCommandWithWait(90, bytes, 0);
		System.out.println("ServerProxy: deleteSearchPath "+invalidString+" providerCode= "+response.providerCode);
		
		
		return response.providerCode;
	}

	/**
	* Releases a DHCP address.
	* @param ipAddress address to be released, null is sent as an empty string
	* @return int status, 0 is success
	*/
	public int dhcpRelease(String ipAddress) throws InstallException {
		System.out.println("start dhcpRelease");
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			if(ipAddress == null)
				SB.putString("");
			else
				SB.putString(ipAddress);
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if(rnp == null) { 
			if(!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		// DHCPUTIL.NLM is staged in SYS:/nis_tmp after connecting and before the release is sent
		// with verb 47.
		if(!copy_dhcp_file()) 
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		RemoteResponse response = sendProxyCommandWithWait(47, bytes, 0);
		System.out.println("dhcpRelease providerCode= "+response.providerCode);
		
		
		return response.providerCode;
	}

	/**
	 * Holds the eleven strings of a dhcpRequest reply, filled in declaration order to match the
	 * reply layout. The first seven follow the DHCP_ index constants.
	 */
	public class DhcpResults {
		public String ipAddress;
		public String netMask;
		public String router;
		public String dnsAddress1;
		public String dnsAddress2;
		public String dnsAddress3;
		public String domain;
		public String daAddress1;
		public String daAddress2;
		public String daAddress3;
		public String scopeList;
	}

	/**
	* Requests a network address through DHCP.
	* @param debugFilename sent as an empty string when null
	* @param seconds sent to the server with the request
	* @param retries sent to the server with the request
	* @return the addresses, domain and scope list returned by the server
	*/
	public DhcpResults dhcpRequest(String debugFilename, int seconds, int retries) throws InstallException {
		System.out.println("start dhcpRequest");
		NISByteArrayOutputStream SB;
		byte[] bytes;
		try {
			SB = new NISByteArrayOutputStream(characterEncoding);
			if(debugFilename == null)
				SB.putString("");
			else
				SB.putString(debugFilename);
			SB.putInt(seconds);
			SB.putInt(retries);
			
			bytes = SB.toByteArray();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}
		
		if(rnp == null) { 
			if(!remoteProxySetupWithWait())
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
		if(!copy_dhcp_file()) 
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		DhcpResults dhcpResults = new DhcpResults();
		// The reply buffer starts at 252 bytes and is doubled by sendProxyCommand if the agent
		// answers -1003. A missing reply or a non-zero code throws rather than returning partial
		// results.
		RemoteResponse response = sendProxyCommandWithWait(46, bytes, 252);
		System.out.println("dhcpRequest providerCode= "+response.providerCode);
		if ((response.response == null) || (response.providerCode != 0)) {
			throw new InstallException("No data returned: "+response.providerCode);
		}
		try {
			NISByteArrayInputStream SB1 = new NISByteArrayInputStream(characterEncoding, response.response);
			
			// The strings are read strictly in this order. A reply with fewer than eleven strings
			// ends in an out-of-bounds error, which is rethrown as InstallException.
			dhcpResults.ipAddress = SB1.getString();
			dhcpResults.netMask = SB1.getString();
			dhcpResults.router = SB1.getString();
			dhcpResults.dnsAddress1 = SB1.getString();
			dhcpResults.dnsAddress2 = SB1.getString();
			dhcpResults.dnsAddress3 = SB1.getString();
			dhcpResults.domain = SB1.getString();
			dhcpResults.daAddress1 = SB1.getString();
			dhcpResults.daAddress2 = SB1.getString();
			dhcpResults.daAddress3 = SB1.getString();
			dhcpResults.scopeList = SB1.getString();
			
		}  catch (ArrayIndexOutOfBoundsException  ex) {
			ex.printStackTrace();
			throw new InstallException("Error out of bounds: "+ex);
		}catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new InstallException("Error output encoding: "+ex);
		}
		
		return dhcpResults;

	}
  /**
   * Filled by getCPUID: family, model, stepping and featureFlags come from the four ints of the
   * GET_CPU_ID reply.
   */
  public class CPUID
  {
    public int family;
    public int model;
    public int stepping;
    public int featureFlags;
    public byte cacheInfo[] = new byte[16];
  }

  /**
   * Drops the connection without touching the registry, the use count or the staged files. rnp is
   * cleared so the next command sets up a new connection.
   */
  public void disconnect()
  {
    if (rnp != null)
      rnp.disconnect();
    rnp = null;
  }

  /**
   * Entries stay registered with their counts, so each one reconnects on its next command.
   */
  public static void disconnectAll()
  {
    // disconnect() skips a proxy that holds no connection and clears rnp. serverList must be
    // non-null before this is called.
    if (serverList.size() > 0)
    {
      for (int i = 0 ; i < serverList.size() ; i++)
      {
      ((ServerProxy)serverList.elementAt(i)).disconnect();
      }

    }
  }

  /**
   * Shows a message box over the panel manager's current frame, using texts looked up in the
   * ServerProxy message file. Nothing is shown during a silent install.
   */
  void displayErrorMessage(String dataMessageKey,String titleMessageKey)
  {
    if (! tk.isSilentInstall()) {

      String dataMessage = getMessage(dataMessageKey);
      String titleMessage = getMessage(titleMessageKey);

      JFrame currentFrame = tk.getPanelManager().getCurrentFrame();

      MessageBox infoDialog = new MessageBox(currentFrame,
         dataMessage,titleMessage, 3, 3);
      }
  }

  /**
   * Registered through Driver.setCleanUp by the first open. It closes every proxy only when the
   * toolkit's cancel flag is set; otherwise all entries stay open.
   */
  public void do_cleanup()
  {

System.out.println("ServerProxy.closeAll  CancelFlag " + tk.getCancelFlag());

    if(tk.getCancelFlag())
       closeAll();
  }

  /**
   * Sends DOWN_SERVER_ON_LOGOUT (9) with no payload; a non-zero provider code throws.
   */
  public void downServerOnLogout() throws InstallException
  {
    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(9,null,0);

System.out.println("downServerOnLogout providerCode= "+ RemoteResponseObj.providerCode );

      if(RemoteResponseObj.providerCode !=  0)
        {
        throw new InstallException("Error provider command failed: "+RemoteResponseObj.providerCode);
        }

  }

  /**
   * Runs a full scan.
   */
  public Vector [] driverCheck() throws InstallException
  {
    return driverCheck(true);
  }

  /**
   * Runs HDETECT.NLM on the server to match drivers and returns three vectors read from its
   * response file: missing, multiple-match and no-match drivers. It stages the detection files,
   * unloads any running HDETECT.NLM and NWI.NLM, and refuses to start if HDETECT.NLM is still
   * loaded. It then loads it with one retry and polls once a second until it unloads itself.
   */
  public Vector [] driverCheck(boolean fullScan) throws InstallException
  {
    String At = "" ; //NOI18N
    if(fullScan==true)
      At = " /sm"; //NOI18N

    // With fullScan the command is sys:/nis_tmp/hdetect.nlm /mmc /sm /ca
    // /r=sys:/nis_tmp/drvchk.txt; without it the /sm switch is left out. The /r file is the
    // drvchk.txt staged by copy_hdetect_files.
    String unloadModuleString = new String ("sys:/nis_tmp/hdetect.nlm /mmc"+At+" /ca" + " "+"/r=sys:/nis_tmp/drvchk.txt"); //NOI18N

    if(!copy_hdetect_files())
        {
        throw new InstallException("Error copying/loading HDetect files:");
        }

    // Both unloads run before the connection check, and their return codes are ignored, so an NLM
    // that is not loaded is not an error here.
    unloadNLM("hdetect.nlm"); //NOI18N
    unloadNLM("nwi.nlm"); //NOI18N

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    if(nlmIsLoaded("hdetect.nlm")) //NOI18N
        {
          throw new InstallException("Error HDetect.nlm is still loaded");
        }

    if(loadNLM(unloadModuleString)!=0)
        {
// try one more time
          Util.delay(100);
          // A failed load is retried once after Util.delay(100); a second failure throws.
          if(loadNLM(unloadModuleString)!=0)
            throw new InstallException("Error HDetect.nlm failed to load");
        }

    // wait until hdetect unloads itself, giving up after about 300 seconds
    int sleepcount1=0;
    // The check runs before each one-second wait and throws once sleepcount1 passes 300, that is,
    // on the 302nd check after 301 waits.
    while(nlmIsLoaded("hdetect.nlm")) //NOI18N
        {
        if(sleepcount1 > 300)
          throw new InstallException("Error HDetect.nlm failed to finish driver matching and unload");

        Util.delay(1000);
        sleepcount1++;
        }

    Vector [] v = new Vector[3];

    // Verbs 49, 50 and 51 are GET_MISSING_DRIVERS, GET_MULTIPLE_DRIVERS and GET_NO_MATCH_DRIVERS;
    // each one reads sys:/nis_tmp/response.sav.
    v[0] = getDriverStatus("sys:/nis_tmp/response.sav", 49); //NOI18N

      if(!v[0].isEmpty())
      {
        Enumeration enum2 = v[0].elements();
        System.out.println("driverCheck - Missing Drivers "+v[0].size()); //NOI18N
        while(enum2.hasMoreElements())
        {
         System.out.println("\t" + enum2.nextElement()); //NOI18N
        }
      }
      else
       System.out.println("driverCheck -  No missing drivers"); //NOI18N


    v[1] = getDriverStatus("sys:/nis_tmp/response.sav", 50); //NOI18N

      if(!v[1].isEmpty())
      {
        Enumeration enum2 = v[1].elements();
        System.out.println("driverCheck - Multiple Match Drivers "+v[1].size()); //NOI18N
        while(enum2.hasMoreElements())
        {
         System.out.println("\t" + enum2.nextElement()); //NOI18N
        }
      }
      else
       System.out.println("driverCheck -  No multiple match drivers"); //NOI18N


    v[2] = getDriverStatus("sys:/nis_tmp/response.sav", 51); //NOI18N

      if(!v[2].isEmpty())
      {
        Enumeration enum2 = v[2].elements();
        System.out.println("driverCheck - No Match Drivers "+v[2].size()); //NOI18N
        while(enum2.hasMoreElements())
        {
         System.out.println("\t" + enum2.nextElement()); //NOI18N
        }
      }
      else
       System.out.println("driverCheck -  No No Match drivers"); //NOI18N

    return v;
  }


  /**
   * Two proxies are equal when their server names match, ignoring case. If either name is null
   * they are unequal, even when both are the same object.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ServerProxy))
      return false;
    ServerProxy sp = (ServerProxy) obj;
    if (sp.serverName == null || serverName == null)
      return false;
    return sp.serverName.equalsIgnoreCase(serverName);
  }



  /**
   * Fetches the host file text with verb 38 and splits it into lines. Returns null when the agent
   * sent no text or the text contains no lines.
   */
  public Vector getAllHostNames() throws InstallException
  {

   String dataInput = getHostNameFile();

   if (dataInput == null)
     return null;

   return parseHostNames(dataInput);
  }

  /**
   * Sends GET_BIND (30) with preferredName path-encoded, nodeName and commSvc as plain strings,
   * and nodeType as an int, then returns the first string of the reply. Unlike the add* methods,
   * it throws when there is no reply or the provider code is non-zero.
   */
  public String getBind(String preferredName,String nodeName,String commSvc,int nodeType) throws InstallException
  {
    byte [] reply;
    NISByteArrayInputStream nitem;

    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(preferredName==null)
       ndata.putString("");
    else
       ndata.putPathString(preferredName);


    if(nodeName==null)
       ndata.putString("");
    else
       ndata.putString(nodeName);

    if(commSvc==null)
       ndata.putString("");
    else
       ndata.putString(commSvc);

    ndata.putInt(nodeType);

    reply = ndata.toByteArray();

    }
    catch (java.io.UnsupportedEncodingException uee)
        {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
        }

    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
        {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
        }


    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(30,reply,256);

System.out.println("getBind providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      String retString = nitem.getString();
      return retString;

      }
      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }
    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);
  }

  public String getBootDir()
  {
    return bootDir;
  }

  /**
   * Reads four ints from the GET_CPU_ID (52) reply, requested with a 16-byte buffer, into a new
   * CPUID. No reply or a non-zero code throws.
   */
  public CPUID getCPUID() throws InstallException
  {
    NISByteArrayInputStream nitem;

    CPUID cpuid = new CPUID();

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(52,null, 16);

System.out.println("getCPUID providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      cpuid.family = nitem.getInt();
      cpuid.model = nitem.getInt();
      cpuid.stepping = nitem.getInt();
      cpuid.featureFlags = nitem.getInt();
      }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }

System.out.println("getCPUID family:"+cpuid.family+" model:"+cpuid.model+" stepping:"+cpuid.stepping+" featureFlags:"+cpuid.featureFlags);

    return cpuid;
    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);

  }

  /**
   * Native lookup of this process's working directory; remoteProxySetup only prints it.
   */
  private String getCurrentWorkingDirectory()
  {
    NINativeRoutines snr = new NINativeRoutines();
    return snr.getCurrentDirectory();
  }

  /**
   * The code page comes back as the provider code of GET_DOS_CODE_PAGE (16), not as reply data.
   * remoteProxySetup feeds it to changeCharacterEncoding right after connecting.
   */
  public int getDOSCodePage() throws InstallException
  {

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(16,null,0);

System.out.println("getDOSCodePage codepage= "+ RemoteResponseObj.providerCode );

    return RemoteResponseObj.providerCode;

  }

  /**
   * Reads two ints from the GET_DETS_INFO (15) reply. The buffer is 3*4 = 12 bytes, though only 8
   * are read.
   */
  public int [] getDetsInfo() throws InstallException
  {
    NISByteArrayInputStream nitem;

    int [] Data = new int[2];

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(15,null, 3*4);

System.out.println("getDetsInfo providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      Data[0]  = nitem.getInt();
      Data[1]  = nitem.getInt();

      }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }

    return Data;
    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);

  }

  /**
   * Reads one of the three hdetect result lists from a response file; whatDriverStatus doubles as
   * the verb. Every string in the reply becomes one element. A null reply with a zero provider
   * code gives an empty vector, and a non-zero code throws.
   */
  public Vector getDriverStatus(String responseFile, int whatDriverStatus) throws InstallException
  {
    NISByteArrayInputStream nitem;
    Vector V = new Vector();

    // The nested checks reject any verb outside 49 to 51, so this method cannot be used to send
    // other commands.
    if(whatDriverStatus != 49)
    {
     if(whatDriverStatus != 50)
      {
       if(whatDriverStatus != 51)
        {
         throw new InstallException("Error illegal command");
        }
      }
    }

    byte [] reply;

    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(responseFile==null)
       throw new InstallException("Error input parameter missing");
    else
       ndata.putPathString(responseFile);

    reply = ndata.toByteArray();
    }
    catch (java.io.UnsupportedEncodingException uee)
    {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
    }
    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
    {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
    }

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }



    // The reply buffer is 8*128 = 1024 bytes, doubled by sendProxyCommand on -1003.
    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(whatDriverStatus,reply, 8*128);

System.out.println("getDriverStatus providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      // The loop below has no exit test. It ends only when getString runs past the data, and the
      // out-of-bounds exception, caught silently, stops it with the strings read so far.
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

      // read strings until the end of the response buffer is hit
      for(;;)
        V.addElement(nitem.getString());

      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          }


    }
    else
      if(RemoteResponseObj.providerCode !=  0)
        {
        throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);
        }

    return V;

  }


  /**
   * Returns the name the server reports for itself through GET_FILE_SERVER_NAME (26), requested
   * with 256 bytes. open uses it to find out whether a TEMPORARY_ entry is the requested server.
   * No reply or a non-zero code throws.
   */
  public String getFileServerName() throws InstallException
  {

    NISByteArrayInputStream nitem;
    String retString = null;

    if(rnp==null)
    {
    if(!remoteProxySetupWithWait())
      {
      throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
      }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(26,null, 8*32);


System.out.println("getFileServerName providerCode= "+ RemoteResponseObj.providerCode );



    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        retString = nitem.getString();
        return retString;
      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }

    throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);

  }


  /**
   * Returns the whole host file text, not a single name.
   */
  public String getHostName() throws InstallException
  {
    return getHostNameFile();
  }


  /**
   * Looks for the first host-file line that contains ipAddress as a token and returns another
   * token of that line, chosen by compareHostNames. Returns null when there is no host file or no
   * line matches. For the line "A B" and argument A the result is B.
   */
  public String getHostName(String ipAddress) throws InstallException
  {
    String hostName = null;

    Vector serverVector = getAllHostNames();

    if (serverVector != null)
    {
      for (int i = 0;i < serverVector.size();i++)
      {
       Vector serverInfo = parseHostNames((String)serverVector.elementAt(i),true);

        // The empty branch means keep scanning. It is taken when the line has no tokens or when
        // compareHostNames found no match.
        if((serverInfo == null) || (serverInfo != null && (hostName = compareHostNames(ipAddress,serverInfo)) == null))
        {
        }
        else
        {
          break;
        }
      }
    }

    return hostName;
  }

  /**
   * Fetches the host file text with verb 38 (GET_HOST_NAME) and a 256-byte buffer. It returns null
   * when the agent answers 0 without data, and throws for any non-zero code.
   */
  private String getHostNameFile() throws InstallException
  {

    NISByteArrayInputStream nitem;

    String retString = null;

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }


    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(38,null,8*32);


System.out.println("getHostName providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        retString = nitem.getString();

      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }

      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }
    else
      if(RemoteResponseObj.providerCode !=  0)
        {
        throw new InstallException("No data returned: "+RemoteResponseObj.providerCode);
        }



    return retString;
   }

  /**
   * Looks up the IP address and mask for an IPX address with verb 92 (GET_IP_ADDRESS), after
   * staging NWI.NLM. Results go into element 0 of the two caller arrays, which must each have at
   * least one element, and are left untouched when the provider code is non-zero. Returns the
   * provider code.
   */
  public int getIPAddress(String ipxAddress, String [] ipAddressNumber, String [] ipAddressMask) throws InstallException
  {

    NISByteArrayInputStream nitem;
    byte [] data;

    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(ipxAddress==null)
       ndata.putString("");
    else
       ndata.putString(ipxAddress);

    data = ndata.toByteArray();

    }
    catch (java.io.UnsupportedEncodingException uee)
        {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
        }

    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
        {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
        }


    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    if(!copy_nwi_file())
        {
        throw new InstallException("Error copying/loading NWI.NLM file:");
        }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(92,data,128);

System.out.println("getIPAddress "+ipxAddress+" providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        ipAddressNumber [0] = nitem.getString();
        ipAddressMask [0] = nitem.getString();

System.out.println("getIPAddress "+ipxAddress+"  ipx address = "+ipAddressNumber [0]+"  ipx mask = "+ipAddressMask [0] );

      }

      catch (java.io.UnsupportedEncodingException uee)
          {
          uee.printStackTrace();
          throw new InstallException("Error output encoding: "+uee);
          }
      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }
    return RemoteResponseObj.providerCode;


  }

  /**
   * Lists the server's IP bindings with verb 34 (GET_IP_ADDRESSES). The reply is a run of 4-byte
   * groups alternating address and mask; each group becomes a dotted string in the matching
   * vector, and either vector may be null to skip it. Returns the provider code, and reads data
   * whenever a reply exists, whatever that code is.
   */
  public int getIPAddresses( Vector ipAddresses, Vector masks ) throws InstallException
  {

    NISByteArrayInputStream nitem;
    int firstByte;
    int secondByte;
    int thirdByte;
    int fourthByte;
    String netAddress;
    String netMask;

    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(34,null,8*32);

System.out.println("getIPAddresses providerCode= "+ RemoteResponseObj.providerCode );

    if(null != RemoteResponseObj.response)
    {
      try
      {
        nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);
        // entries alternate: address, then mask
        int lineCounter = 0;

        // Fewer than 4 remaining bytes end the loop, so a truncated trailing group is ignored.
        while ( nitem.available() >= 4 )
        {
          firstByte = nitem.getByte() & 0xFF;
          secondByte = nitem.getByte() & 0xFF;
          thirdByte = nitem.getByte() & 0xFF;
          fourthByte = nitem.getByte() & 0xFF;

          if ( lineCounter == 0 )
          {
            if ( ipAddresses != null )
            {
               netAddress = new String ( firstByte + "." + secondByte + "." + thirdByte + "." + fourthByte );
               ipAddresses.addElement(netAddress);
System.out.println("getIPAddresses Address= "+(String)ipAddresses.lastElement());
            }
          }
          else if ( masks != null )
          {
            netMask = new String ( firstByte + "." + secondByte + "." + thirdByte + "." + fourthByte );
            masks.addElement(netMask);
System.out.println("getIPAddresses Mask= "+(String)masks.lastElement());
          }

          // lineCounter flips after every group, so groups 1, 3 and 5 are addresses and groups 2,
          // 4 and 6 are masks.
          if ( lineCounter == 0 )
          {
             lineCounter = 1;
          }
          else
          {
             lineCounter = 0;
          }
        }
      }
      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
      {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
      }
    }
    return RemoteResponseObj.providerCode;
  }

  /**
   * Looks up the IPX number and mask for an IP address with verb 59 (GET_IPX_ADDRESS) and a
   * 12-byte reply buffer, after staging NWI.NLM. On success the two ints go into element 0 of the
   * caller arrays; the provider code is returned either way.
   */
  public int getIPXAddress(String ipAddress, int[] ipxAddressNumber, int [] ipxAddressMask) throws InstallException
  {

    NISByteArrayInputStream nitem;
    byte [] data;


    try
    {
    NISByteArrayOutputStream ndata = new NISByteArrayOutputStream(characterEncoding);

    if(ipAddress==null)
       ndata.putString("");
    else
       ndata.putString(ipAddress);

    data = ndata.toByteArray();

    }
    catch (java.io.UnsupportedEncodingException uee)
        {
        uee.printStackTrace();
        throw new InstallException("Error output encoding: "+uee);
        }

    catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
        {
        aioobe.printStackTrace();
        throw new InstallException("Error out of bounds: "+aioobe);
        }


    if(rnp==null)
    {
      if(!remoteProxySetupWithWait())
        {
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): "+0);
        }
    }

    if(!copy_nwi_file())
        {
        throw new InstallException("Error copying/loading NWI.NLM file:");
        }

    RemoteResponse RemoteResponseObj =
      sendProxyCommandWithWait(59,data,12);

System.out.println("getIPXAddress "+ipAddress+" providerCode= "+ RemoteResponseObj.providerCode );

    if((RemoteResponseObj.response != null) && (RemoteResponseObj.providerCode == 0)) {

      try
      {
      nitem = new NISByteArrayInputStream(characterEncoding,RemoteResponseObj.response);

        ipxAddressNumber [0] = nitem.getInt();
        ipxAddressMask [0] = nitem.getInt();

System.out.println("getIPXAddress "+ipAddress+" origin code = "+ipxAddressNumber [0]+" ipx address = "+ipxAddressMask [0] );

      }
      catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
          {
          aioobe.printStackTrace();
          throw new InstallException("Error out of bounds: "+aioobe);
          }


    }
    return RemoteResponseObj.providerCode;


  }

  /**
   * Reuses the host-file lookup. compareHostNames works in both directions, so a host name on a
   * two-token line yields the address beside it.
   */
  public String getIpAddress(String node) throws InstallException
  {
    return getHostName(node);
  }

  /**
   * Version triple returned by getNLMVer, getProductVer, getServerVer and
   * getServerBootLoaderVersion.
   */
  public class NLMVersion {
    /** The major version number. */
    public int major;

    /** The minor version number. */
    public int minor;

    /** The revision number. */
    public int rev;
  }
;

  /** Retrieves the size values of a NetWare server's drive. */
  public int[] getLocalDriveSize(byte drive) throws InstallException {
    // Sends the drive byte with verb 7 (GET_LOCAL_DRIVE_SIZE) and returns the two ints of the
    // reply in order. The buffer is 12 bytes, and no reply or a non-zero code throws.
    int [] driveSizeArray = new int[2];
    byte [] inByteArray;

    try {
        NISByteArrayOutputStream dataOutputStream =
            new NISByteArrayOutputStream(characterEncoding);

        dataOutputStream.putByte(drive);
        inByteArray = dataOutputStream.toByteArray();
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }

    if (rnp == null && !remoteProxySetupWithWait())
        throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    RemoteResponse  rr = sendProxyCommandWithWait(7,inByteArray,12);
    System.out.println("getLocalDriverSize " + drive + " providerCode= " + rr.providerCode);

    if (rr.response == null || rr.providerCode != 0) {
      throw new InstallException("No data returned: " + rr.providerCode);
    }

    try {
        NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
        driveSizeArray[0] = outputStream.getInt();
        driveSizeArray[1] = outputStream.getInt();
        System.out.println("getLocalDriverSize: " + driveSizeArray[0] + " " + driveSizeArray[1]);
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }
    return driveSizeArray;
  }

  //------------------------------------- getLocalServerReferral -----------------------------------

  private byte[] getLocalServerReferralRemote (int maxReferralLen) throws InstallException {
    // Asks for the local server's referral with verb 72 (GET_REFERRAL_LOCAL). The request carries
    // maxReferralLen - 4 as the capacity and the reply buffer is maxReferralLen, leaving room for
    // the length int that leads the reply. A length of 0 or less returns null, which
    // getLocalServerReferral treats as too small; otherwise that many bytes are copied out.
    byte [] serverReferralValue = null;
    final String methodName = "[getLocalServerReferralRemote] ";

    byte [] inByteArray;

    try {
        NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

        dataOutputStream.putInt(maxReferralLen-4);

        inByteArray = dataOutputStream.toByteArray();
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }

    if (rnp == null && !remoteProxySetupWithWait())
        throw new InstallException(methodName + "Error issuing remote proxy command");

    RemoteResponse  rr = sendProxyCommandWithWait(72,inByteArray, maxReferralLen);
    System.out.println(methodName + "providerCode= " + rr.providerCode);

    if (rr.response == null || rr.providerCode != 0) {
      throw new InstallException(methodName + "No data returned: " + rr.providerCode);
    }

    try {
        NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
        int referralLen = outputStream.getInt();
        if (referralLen <= 0)
           return serverReferralValue;

        serverReferralValue = new byte[referralLen];
        for (int i = 0; i < referralLen; i++) {
           serverReferralValue[i] = outputStream.getByte();
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }
    return serverReferralValue;
  }

  /**
   * Retries the remote call with a growing buffer until a referral arrives: 1024, 2048, 4096,
   * 8192, 16384, 32768, then 65536 capped to 65527. A null answer at 65527, or any
   * InstallException, returns null. Otherwise the bytes are wrapped in a JCReferral.
   */
  public JCReferral getLocalServerReferral() {
   final int MAX_JCDAB_SIZE = 65527; // largest possible referral
   final int INITIAL_SIZE = 1024;

   byte[] referralData = null;
   int maxReferralLen = INITIAL_SIZE;

   try {
       while (true) {
           referralData = getLocalServerReferralRemote(maxReferralLen);
           if (referralData != null) break;
           // This test runs before the size grows, so the capped size 65527 is tried exactly once.
           if (maxReferralLen >= MAX_JCDAB_SIZE) return null;

           // try a bigger size - double but cap
           maxReferralLen = maxReferralLen << 1;
           if (maxReferralLen > MAX_JCDAB_SIZE)
               maxReferralLen = MAX_JCDAB_SIZE;
       }
   } catch (InstallException e) { return null;}

   JCReferral referral = new JCReferral();
   referral.setReferral(referralData);
   return referral;
  }

  /**
   * Same exchange as the local referral, but with verb 73 (GET_REFERRAL_MASTER) and the tree name
   * appended after the capacity int. The leading length int and the null-on-zero rule are
   * identical.
   */
  private byte[] getMasterServerReferralDotNotationRemote(String treeName, int maxReferralLen)
                                                          throws InstallException {
    byte [] serverReferralValue = null;
    final String methodName = "[getMasterServerReferralDotNotationRemote] ";
    byte [] inByteArray;

    System.out.println(methodName + "Resolving to: " + treeName);
    try {
        NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

        dataOutputStream.putInt(maxReferralLen-4);
        dataOutputStream.putString(treeName);

        inByteArray = dataOutputStream.toByteArray();
    } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        throw new InstallException("Error output encoding: " + e);
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }

    if (rnp == null && !remoteProxySetupWithWait())
        throw new InstallException(methodName + "Error issuing remote proxy command");

    RemoteResponse  rr = sendProxyCommandWithWait(73,inByteArray, maxReferralLen);
    System.out.println(methodName + "providerCode= " + rr.providerCode);

    if (rr.response == null || rr.providerCode != 0) {
      throw new InstallException(methodName + "No data returned: " + rr.providerCode);
    }

    try {
        NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
        int referralLen = outputStream.getInt();

        if (referralLen <= 0)
           return serverReferralValue;

        serverReferralValue = new byte[referralLen];

        for (int i = 0; i < referralLen; i++) {
           serverReferralValue[i] = outputStream.getByte();
        }
    } catch (ArrayIndexOutOfBoundsException e) {
        e.printStackTrace();
        throw new InstallException("Error out of bounds: " + e);
    }
    return serverReferralValue;
  }

  /**
   * Resolves the master-server referral for the tree part of a dotted name, growing the buffer
   * like getLocalServerReferral. For SRV1.ORG.TREE the tree part is .ORG.TREE, leading dot
   * included, while .SRV1.ORG gives .ORG because the search starts at the second character. The
   * serverName parameter hides the field.
   */
  public JCReferral getMasterServerReferralDotNotation (String serverName) {
    final int MAX_JCDAB_SIZE = 65527; // largest possible referral
    final int INITIAL_SIZE = 1024;

    byte[] referralData = null;
    int maxReferralLen = INITIAL_SIZE;

    // serverName must be non-null and contain a dot after its first character, or null is returned here.
    if (serverName.indexOf(".", 1) == -1) {
       System.out.println("getMasterServerReferral() called with wrong serverName format. (" + serverName + ").");
       return null;
    }
    // the part of the name from the first dot after the leading character on
    String treeName = serverName.substring(serverName.indexOf(".",1), serverName.length());

    try {
        while (true) {
            referralData = getMasterServerReferralDotNotationRemote(treeName, maxReferralLen);
            if (referralData != null) break;
            if (maxReferralLen >= MAX_JCDAB_SIZE) return null;

            // try a bigger size - double but cap
            maxReferralLen = maxReferralLen << 1;
            if (maxReferralLen > MAX_JCDAB_SIZE)
                maxReferralLen = MAX_JCDAB_SIZE;
        }
    } catch (InstallException e) { return null;}

    JCReferral referral = new JCReferral();
    referral.setReferral(referralData);
    return referral;
  }

    /** Returns the message associated with key from the message file.
     */

    static String getMessage(String key) {
        return pm.getMessage(key);
    }

    /** Returns the message associated with key from the message file,
     * with its format parameters filled from arguments.
     */

    static String getMessage(String key, Object[] arguments) {
         return pm.getMessage(key,arguments);
    }

    /** returns the description of the given file as reported by the NetWare fileserver.
     */
    public String getNLMDescription(String fileName) throws InstallException {
    	// Sends the required, path-encoded file name with verb 53 (GET_NLM_DESCRIPTION) and a
    	// 1024-byte reply buffer. Any failure throws instead of returning null.
    	byte [] inByteArray;
    	String nlmDescription;
	
    	try {
            NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

            if (fileName != null) dataOutputStream.putPathString(fileName);
            else throw new InstallException("Error input parameter missing");

            inByteArray = dataOutputStream.toByteArray();
    	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
    	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
    	}

    	if (rnp == null && !remoteProxySetupWithWait())
              throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(53,inByteArray,1024);
    	System.out.println("getNLMDescription " + fileName + " providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
        }

    	try {
            NISByteArrayInputStream inputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            nlmDescription = inputStream.getString();
	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}
    	System.out.println("getNLMDescription " + fileName + ":" + nlmDescription);
	return nlmDescription;
    }

    /** Returns the NetWare Loadable Module (NLM) version of the given file
     * as major, minor and revision number.
     */
    public NLMVersion getNLMVer(String filename)
                                throws InstallException {

        // Copies the three ints of getNLMVersion into an NLMVersion.
        int[] ver = getNLMVersion(filename);

        NLMVersion nlmversion = new NLMVersion();

        nlmversion.major = ver[0];
        nlmversion.minor = ver[1];
        nlmversion.rev = ver[2];

        return nlmversion;
    }

    //--------------------------------- getNLMVerMajMin -----------------------------------

    /** Returns the NetWare Loadable Module (NLM) version number. This value is
     * calculated from the value returned by getNLMVersion()
     * as follows: ((majorNumber * 100) + minorNumber).
     */
    public int getNLMVerMajMin(String filename)
                                throws InstallException {

        int[] ver = getNLMVersion(filename);

        // For 5, 70, 3 this gives 570, dropping the revision. A minor value of 100 or more spills
        // into the major part, so 4, 100 also gives 500.
        return (100 * ver[0]) + ver[1];
    }

    //------------------------------ getNLMVersion -------------------------------------------

    /** returns major, minor and revision number of the given file as
     * reported by the NetWare fileserver.
     */
    public int[] getNLMVersion(String fileName) throws InstallException {

    	// Verb 5 (GET_NLM_VERSION) with a 12-byte reply holding major, minor and revision as three
    	// ints. A null file name, a missing reply or a non-zero code throws.
    	int[] returnvalue = new int[3];
	byte [] inByteArray;

    	try {
            NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

            if (fileName != null) dataOutputStream.putPathString(fileName);
            else throw new InstallException("Error input parameter missing");
            inByteArray = dataOutputStream.toByteArray();
	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(5,inByteArray,12);
    	System.out.println("getNLMVersion " + fileName + " providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
    	}

	try {
            NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            returnvalue[0] = outputStream.getInt(); // major version
            returnvalue[1] = outputStream.getInt(); // minor version
            returnvalue[2] = outputStream.getInt(); // revision
            System.out.println("getNLMVersion " + fileName + " " + returnvalue[0] + "." + returnvalue[1] + "." + returnvalue[2]);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}

	return returnvalue;
    }

    //------------------------------ getNextProtocolCommand ----------------------------

    /** Returns the server's next protocol command, or null if the server
     * returned no data.
     */
    public String getNextProtocolCommand(String productID, String language, String cmdVerb, int responseLength)
    	       throws InstallException {


    	// Sends the product ID and command verb path-encoded, the language as plain text and the
    	// wanted response length, using verb 33. The reply buffer is responseLength + 4. The
    	// provider code is only logged: any reply string is returned, and null only when no reply
    	// came back.
    	String cmdResp = null;
	byte [] inByteArray;

    	try {
			NISByteArrayOutputStream dataOutputStream =
				new NISByteArrayOutputStream(characterEncoding);

			if (productID == null) dataOutputStream.putString("");
			else dataOutputStream.putPathString(productID);
			if (language == null) dataOutputStream.putString("");
			else dataOutputStream.putString(language);
			if (cmdVerb == null) dataOutputStream.putString("");
			else dataOutputStream.putPathString(cmdVerb);
			dataOutputStream.putInt(responseLength);
			inByteArray = dataOutputStream.toByteArray();
    	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
    	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
    	}

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(33,inByteArray,responseLength + 4);
    	System.out.println("getNextProtocolCommand providerCode= " + rr.providerCode);

    	if (rr.response != null) {
	   	try {
				NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
				cmdResp = outputStream.getString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new InstallException("Error output encoding: " + e);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                throw new InstallException("Error out of bounds: " + e);
            }
    	}
    	return cmdResp;
    }

    //------------------------------- getOSLanguageID -------------------------------------

    /** returns the language id of the server's operating system.
     */
    public int getOSLanguageID() throws InstallException {
    	// The language ID is the provider code of verb 8 (RETURN_OS_LANGUAGE_ID); no reply data is
    	// read.
    	int returnValue = 0;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(8,null,0);
    	System.out.println("getOSLanguageID lang= " + rr.providerCode);

    	returnValue = rr.providerCode;

    	return returnValue;
    }

    //------------------------------ getPrimaryHostName ----------------------------------

    /** return the host name portion of the network name that was set to this
     * computer under a DNS server.
     */
    public String getPrimaryHostName()
                    throws InstallException {
    	// Takes the first host-file line, splits it on whitespace and returns its second token, so
    	// "A B C" gives B. Returns null when there is no host file or the line has only one token.
    	Vector v;
        String name = null;

        v = getAllHostNames();
        if (v == null) return name;
        if ( v.size() == 0) return name;

        v = parseHostNames((String)v.elementAt(0), true);
        if ( v != null && v.size() > 1)
            name = (String)v.elementAt(1);
        return name;
    }

    //----------------------- getPrimaryIpAddress ----------------------------------------

    /** return the IP address set to this computer
     */
    public String getPrimaryIpAddress()
                    throws InstallException {

        Vector v;
        String ipstring = null;

    	v = getAllHostNames();

    	if ( v == null ) return ipstring;

    	if ( v.size() == 0 ) {
    		// no host names: fall back to the configured IP addresses
    		v = new Vector();
    		getIPAddresses(v,new Vector());
    		if ( v.size() >= 1 )
    			ipstring = (String)v.elementAt(0);
    	} else {
            // With a host file present, the first token of its first line is taken as the address,
            // for example A from "A B".
            v = parseHostNames((String)v.elementAt(0), true);
            if ( v.size() != 0 )
                ipstring = (String)v.elementAt(0);
        }
    	return ipstring;
    }

    //-----------------------------------------------------
    public NLMVersion getProductVer() throws InstallException {
        // Wraps the first three of the four ints from getProductVersion; the fourth is dropped.
        int[] ver = getProductVersion();

        System.out.println("getProductVer: getProductVersion returned: " + ver[0] + "." + ver[1] + "." + ver[2]);

        NLMVersion nlmversion = new NLMVersion();

        nlmversion.major = ver[0];
        nlmversion.minor = ver[1];
        nlmversion.rev = ver[2];

        System.out.println("getProductVer: will return: " +
            nlmversion.major + "." + nlmversion.minor + "." + nlmversion.rev );

        return nlmversion;
    }

    //-----------------------------------------------------
    public int[] getProductVersion() throws InstallException {
    	// Reads four ints from the GET_PRODUCT_VERSION (40) reply, requested with 16 bytes; the
    	// log prints only the first three.
    	int [] returnValue = new int[4];

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(40,null,16);
    	System.out.println("getProductVersion providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
        }

	try {
            NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            returnValue[0] = outputStream.getInt();
            returnValue[1] = outputStream.getInt();
            returnValue[2] = outputStream.getInt();
            returnValue[3] = outputStream.getInt();
            System.out.println("getProductVersion returned: " + returnValue[0] + "." + returnValue[1] + "." + returnValue[2]);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}

	return returnValue;
    }

    //------------------------------ getRemoteNLMProxyHandle --------------------------------

    /** sets up the remote proxy if needed and returns its handle.
     */
    public RemoteNLMProxy getRemoteNLMProxyHandle() {
        // remoteProxySetup returns true immediately when rnp is already set, so a live proxy is
        // not reconnected. null comes back when setup fails.
        remoteProxySetupWithWait();
        return rnp;
    }

    //-------------------------------------------------------

    public NLMVersion getServerBootLoaderVersion()
                 throws InstallException {

    	// The version is packed into the provider code of verb 91 (GET_SERVER_BOOT_LOADER): bits 8
    	// to 15 hold the major number and bits 0 to 7 the minor, so 0x0803 gives 8.3. rev is
    	// always 0, and no reply data is read.
    	NLMVersion returnValue = null;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(91,null,0);

    	returnValue = new NLMVersion();
   	returnValue.major = (rr.providerCode >> 8) & 0xFF;
   	returnValue.minor = rr.providerCode & 0xFF;
   	returnValue.rev = 0;

   	System.out.println("getServerBootLoaderVersion version= " + returnValue.major + " minor= " + returnValue.minor);

    	return returnValue;
    }

    //------------------------------ getServerDirectory ----------------------------------

    /** returns the startup directory of the given drive.
     */
    public String getServerDirectory(byte drive)
            throws InstallException {
    	// Sends the drive letter byte with verb 12 (GET_SERVER_DIRECTORY) and a 256-byte reply
    	// buffer, and decodes the answer as a path string. setBootDir passes letters 'A' to 'Z'
    	// derived from getServerDrive.
    	String directory;
	byte [] inByteArray;

    	try {
            NISByteArrayOutputStream dataOutputStream = new NISByteArrayOutputStream(characterEncoding);

            dataOutputStream.putByte(drive);
            inByteArray = dataOutputStream.toByteArray();
    	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
    	}

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(12,inByteArray,256);
    	System.out.println("getServerDirectory " + drive + " providerCode= " + rr.providerCode);

    	if (rr.response == null || rr.providerCode != 0) {
            throw new InstallException("No data returned: " + rr.providerCode);
    	}

    	try {
            NISByteArrayInputStream outputStream = new NISByteArrayInputStream(characterEncoding, rr.response);
            directory = outputStream.getPathString();
	} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
	} catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
	}
    	System.out.println("getServerDirectory Drive: "+ drive+ " directory: "+ directory);
    	return directory;
    }

    //------------------------------ getServerDrive --------------------------------------

    /** returns the drive of the host from which the NetWare fileserver was started.
     *
     */
    public int getServerDrive()
                    throws InstallException {
    	// Returns the provider code of verb 11 (GET_SERVER_DRIVE). setBootDir treats 1 to 26 as
    	// drives A to Z and anything else as C.
    	int drive;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(11,null,0);
    	System.out.println("getServerDrive providerCode= " + rr.providerCode);

    	drive = rr.providerCode;

    	return drive;
    }

    //-------------------------------------------------------

    public int getServerLoaderType()
               throws InstallException {

    	// The loader type is the provider code of verb 93 (GET_SERVER_LOADER_TYPE).
    	int loaderType = 0;

    	if (rnp == null && !remoteProxySetupWithWait())
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

    	RemoteResponse  rr = sendProxyCommandWithWait(93,null,0);
  	System.out.println("getServerLoaderType loadertype= " + rr.providerCode);

    	loaderType = rr.providerCode;

    	return loaderType;
    }

    //-------------------------------------------------------

    public NLMVersion getServerVer()
                throws InstallException {

        // Wraps the three ints of getServerVersion.
        int[] ver = getServerVersion();

        NLMVersion nlmversion = new NLMVersion();

        nlmversion.major = ver[0];
        nlmversion.minor = ver[1];
        nlmversion.rev = ver[2];

        return nlmversion;
    }

   /**
    * The RAM size is carried in the provider code of verb 10 (GET_TOTAL_SERVER_RAM), so it is
    * limited to what an int can hold.
    */
   public int getTotalServerRam() throws InstallException
   {

      byte bufData[] = null;

      RemoteResponse response = null;

      if (rnp == null)
      {
         if (!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(10, bufData, 0);
      System.out.println("getTotalServerRam RAM size= "+response.providerCode);
      return response.providerCode;
   }

   /**
    * The brackets after the parameter list are legal Java for an int[] return type. The method
    * reads three ints from the GET_SERVER_VERSION (4) reply with a 12-byte buffer; no reply or a
    * non-zero code throws.
    */
   public int getServerVersion()[] throws InstallException
   {
      int version[] = new int[3];

      RemoteResponse response = null;
      NISByteArrayInputStream inStream;

      if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(4, null, 3*4);
	  System.out.println("getServerVersion providerCode= "+response.providerCode);
      if(response.response != null && response.providerCode == 0)
	  {
		try
		{
			inStream = new NISByteArrayInputStream(characterEncoding, response.response);
			version[0] = inStream.getInt();
			version[1] = inStream.getInt();
			version[2] = inStream.getInt();
			System.out.println("getServerVersion: "+version[0]+"."+version[1]+"."+version[2]);
		}

		catch (ArrayIndexOutOfBoundsException e2)
 		{
            e2.printStackTrace();
            throw new InstallException("Error out of bounds: "+e2);
         }

      }
      else
      {
         throw new InstallException("No data returned: "+response.providerCode);
      }
      return version;
   }


   /**
    * Same array-return syntax. Reads two ints from verb 6 (GET_SYS_SIZE) with a 12-byte buffer,
    * and throws on no reply or a non-zero code.
    */
   public int getSysSize()[] throws InstallException
   {
	  int sysSize[] = new int[2];
      NISByteArrayInputStream inStream;

	  RemoteResponse response = null;

	  if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(6, null, 3*4);
      System.out.println("getSysSize providerCode= "+response.providerCode);
      if(response.response != null && response.providerCode == 0)
      {
         try
		 {
			inStream = new NISByteArrayInputStream(characterEncoding, response.response);
			sysSize[0] = inStream.getInt();
			sysSize[1] = inStream.getInt();
			System.out.println("getSysSize "+sysSize[0]+"  "+sysSize[1]);
         }
         catch (ArrayIndexOutOfBoundsException e2)
         {
            e2.printStackTrace();
            throw new InstallException("Error out of bounds: "+e2);
         }
      }
      else
      {
         throw new InstallException("No data returned: "+response.providerCode);
      }
      return sysSize;
   }


   /**
    * Appends a backslash and the partial path to the update root: INSTALL gives
    * C:\NWUPDATE\INSTALL, while null or an empty string gives the root alone. The local variable
    * hides the field, which getUpdatePath still initializes.
    */
   String makeUpdatePath(String partialUpdatePath)
   {
      String updatePath = null;

      updatePath = getUpdatePath();

      if(partialUpdatePath != null && partialUpdatePath.compareTo("") != 0)
         updatePath = updatePath.concat("\\").concat(partialUpdatePath);

      return updatePath;
   }

   /**
    * Sets the field to C:\NWUPDATE on first use.
    */
   String getUpdatePath()
   {
      if(updatePath == null)
         updatePath = new String("C:\\NWUPDATE");

	  return updatePath;
   }


   /**
    * Merges one response file into another with verb 74 (MERGE_RF_FILES); both paths are required
    * and path-encoded. NWI.NLM and NWIRF.NLM are staged first, after connecting. Returns the
    * provider code.
    */
   public int mergeResponseFiles(String responseFile, String resultResponseFile) throws InstallException
   {

      byte[] b;
      RemoteResponse response = null;
      NISByteArrayOutputStream outByteStream;

      try {
         outByteStream = new NISByteArrayOutputStream(characterEncoding);

         if(responseFile == null || resultResponseFile == null)
            throw new InstallException("Error input parameter missing");

         outByteStream.putPathString(responseFile);
         outByteStream.putPathString(resultResponseFile);

         b = outByteStream.toByteArray();
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         throw new InstallException("Error output encoding: "+e);
      }
      catch (ArrayIndexOutOfBoundsException e2)
      {
         e2.printStackTrace();
         throw new InstallException("Error out of bounds: "+e2);
      }
      if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      if(!copy_nwi_file())
         throw new InstallException("Error copying/loading NWI.NLM file:");
	  if(!copy_nwirf_file())
		throw new InstallException("Error copying NWIRF.NLM");

      response = sendProxyCommandWithWait(74, b, 0);
      System.out.println("mergeResponseFiles providerCode= "+response.providerCode);

      return response.providerCode;
   }


   char getSourcePathSeparator()
   {
	   // oldSourcePath takes the previous value before sourcePath is refreshed, so the comparison
	   // below can tell whether the path changed.
	   if (sourcePath != null)
       {
           oldSourcePath = new String(sourcePath);
       }
	   sourcePath = getSourcePath();
       // The cached separator is returned only when both paths are non-null and equal. The first
       // call always falls through, because oldSourcePath is still null then.
       if (!((oldSourcePath == null) || (sourcePath == null) || (!(oldSourcePath.equals(sourcePath)))))
       {
           //The SourcePath was already determined.  If the SourcePath Has not
           //Changed, The path separater should be the same also.
           return sourcePathSeparator;
       }
      try
      {
		  //Without a source path, a backslash is used as the separator.
		if (sourcePath == null)
		  sourcePathSeparator = '\\';
		else
		  sourcePathSeparator = ((new FileLocation(sourcePath)).getPathSeparator());
		
      }
      catch(InstallException e)
      {
         System.out.println("ServerProxy SourcePathSeparator error");
         // sourcePath is non-null here, since a null path takes the backslash branch without
         // calling FileLocation.
         if(sourcePath.indexOf("file://") != -1 || sourcePath.indexOf("File://") != -1)
            sourcePathSeparator = '\\';
         else
            sourcePathSeparator = '/';
      }

      System.out.println("ServerProxy SourcePathSeparator is "+sourcePathSeparator);

      return(sourcePathSeparator);
   }


   /**
    * Reads the source path from the toolkit on every call, so getSourcePathSeparator picks up a
    * change there.
    */
   String getSourcePath()
   {
      return(tk.getSourcePath());
   }

   /**
    * Sends the parameter name, empty when null, with verb 83 (GET_SETABLE_PARAMETER_VALUE) and a
    * 512-byte buffer, and returns the first reply string. No reply or a non-zero code throws.
    */
   public String getSetableParameterValue(String param) throws InstallException
	{
		byte b[] = null;
		RemoteResponse response = null;
		NISByteArrayOutputStream outByteStream;
		NISByteArrayInputStream inStream;
		String value = null;

		System.out.println("getSetableParameterValue Param:"+param);

		try {
			outByteStream = new NISByteArrayOutputStream(characterEncoding);

			if (param == null)
			{
				param = new String("");
			}

			outByteStream.putString(param);
			b = outByteStream.toByteArray();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw new InstallException("Error output encoding: "+e);
		}
		catch (ArrayIndexOutOfBoundsException e2)
 		{
			e2.printStackTrace();
			throw new InstallException("Error out of bounds: "+e2);
		}

		if (rnp == null)
		{
			if (!remoteProxySetupWithWait())
			{
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		response = sendProxyCommandWithWait(83, b, 512);
		System.out.println("getSetableParameterValue providerCode= " + response.providerCode);
		if ((response.response != null) && (response.providerCode == 0))
		{
			try {
				inStream = new NISByteArrayInputStream(characterEncoding, response.response);
				value = inStream.getString();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				throw new InstallException("Error output encoding: "+e);
			}
			catch (ArrayIndexOutOfBoundsException e2)
	 		{
            	e2.printStackTrace();
            	throw new InstallException("Error out of bounds: "+e2);
			}
			System.out.println("getSetableParameterValue value= "+value);
			return value;
		}
		throw new InstallException("No data returned: "+response.providerCode);
   }

   /**
    * Lists volume names from verb 77 (LIST_VOLUMES) with a 2048-byte buffer. The reply is read one
    * string at a time until an out-of-bounds error marks its end, and the names collected so far
    * are returned. No reply or a non-zero code throws.
    */
   public Vector listVolumes() throws InstallException
   {
		Vector volume = new Vector();
		String devName = null;
		RemoteResponse response = null;
		NISByteArrayInputStream inStream;
		
		System.out.println("start listVolumes");
		if(rnp == null)
		{
			if(!remoteProxySetupWithWait())
			{
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		response = sendProxyCommandWithWait(77, null, 2048);
		System.out.println("listVolumes providerCode= "+response.providerCode);

		if(response.response != null && response.providerCode == 0)
		{
			try
			{
				inStream = new NISByteArrayInputStream(characterEncoding, response.response);
				// Reads until the stream runs out of data.
				do
				{
					devName = inStream.getString();
					System.out.println("listVolumes volume= "+devName);
					if (devName != null)
						volume.addElement(devName);
				}
				while (true);
			}
			catch (ArrayIndexOutOfBoundsException e2)
			{	// expected
				System.out.println("listVolumes End of volume list");
				return(volume);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				throw new InstallException("Error output encoding: "+e);
			 }			
		}
		else
		{
			throw new InstallException("No data returned: "+response.providerCode);
		}
	}

   /**
    * Loads an NLM with verb 13 (LOAD_NLM). The string may carry command-line switches, as
    * driverCheck and runTrustBar pass, and is path-encoded whole. Returns the provider code, which
    * driverCheck and runTrustBar treat as a failed load when non-zero.
    */
   public int loadNLM(String nlm) throws InstallException
   {
   	byte b[] = null;
	RemoteResponse response = null;
	NISByteArrayOutputStream outByteStream;

	try {
		outByteStream = new NISByteArrayOutputStream(characterEncoding);
		if (nlm == null)
			throw new InstallException("Error input parameter missing");

		outByteStream.putPathString(nlm);
		b = outByteStream.toByteArray();
	}

	catch (UnsupportedEncodingException e)
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}
	catch (ArrayIndexOutOfBoundsException e2)
	{
		e2.printStackTrace();
		throw new InstallException("Error out of bounds: "+e2);
	}

	if (rnp == null)
	{
		if (!remoteProxySetupWithWait())
		{
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	response = sendProxyCommandWithWait(13, b, 0);
	System.out.println("ServerProxy:loadNLM "+nlm+" providerCode= "+ response.providerCode);
	return response.providerCode;
   }

  /**
   * Like loadNLM, but adds a plain-encoded password and uses verb 22; both arguments are required.
   */
  public int loadNLMWithPassword(String nlm, String passwd) throws InstallException
   {
	byte b[] = null;
	RemoteResponse response = null;
	NISByteArrayOutputStream outByteStream;

	try {
		outByteStream = new NISByteArrayOutputStream(characterEncoding);
		if (nlm == null || passwd == null)
			throw new InstallException("Error input parameter missing");

		outByteStream.putPathString(nlm);
		outByteStream.putString(passwd);
		b = outByteStream.toByteArray();
	}

	catch (UnsupportedEncodingException e)
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}
	catch (ArrayIndexOutOfBoundsException e2)
	{
		e2.printStackTrace();
		throw new InstallException("Error out of bounds: "+e2);
	}

	if (rnp == null)
	{
		if (!remoteProxySetupWithWait())
		{
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
		}
	}

	response = sendProxyCommandWithWait(22, b, 0);
	System.out.println("loadNLMWithPassword providerCode= "+response.providerCode);
	return response.providerCode;
   }

   /**
    * Sends the NLM name with verb 3 (IS_NLM_LOADED) and returns the provider code, where 0 means
    * loaded, as the log and nlmIsLoaded show.
    */
   public int isNLMLoaded(String nlm) throws InstallException
   {
	byte b[] = null;
    RemoteResponse response = null;
    NISByteArrayOutputStream outByteStream;

	try {
		outByteStream = new NISByteArrayOutputStream(characterEncoding);
		if (nlm == null)
			throw new InstallException("Error input parameter missing");

		outByteStream.putPathString(nlm);
		b = outByteStream.toByteArray();
	}

	catch (UnsupportedEncodingException e)
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}
	catch (ArrayIndexOutOfBoundsException e2)
 	{
	    e2.printStackTrace();
        throw new InstallException("Error out of bounds: "+e2);
	}

	if (rnp == null)
	{
		if (!remoteProxySetupWithWait())
      		{
			throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
      		}
	}

    response = sendProxyCommandWithWait(3, b, 0);
    if(response.providerCode == 0)
    	System.out.println("isNLMLoaded "+nlm+" true");
    else
    	System.out.println("isNLMLoaded "+nlm+" false");
    return response.providerCode;
   }

   /**
    * Boolean form of isNLMLoaded; its argument is the NLM name and is passed straight through.
    */
   public boolean nlmIsLoaded(String serverName) throws InstallException
   {
      int status = isNLMLoaded(serverName);
      if (status == 0)
         return true;
      else
         return false;
   }

   /**
    * Sends the volume name and a name-space number (see NameSpace) with verb 80. It reports true
    * for any non-zero provider code and false for 0. A failure to reach the agent throws rather
    * than returning false.
    */
   public boolean nameSpaceLoadedOnVolume(String vol, int nameSpace) throws InstallException
   {
	  byte b[] = null;
      RemoteResponse response = null;
      NISByteArrayOutputStream outByteStream;

      try
      {
         outByteStream = new NISByteArrayOutputStream(characterEncoding);
         outByteStream.putString(vol);
         outByteStream.putInt(nameSpace);
         b = outByteStream.toByteArray();
      }
      catch (UnsupportedEncodingException e)
      {
          e.printStackTrace();
          throw new InstallException("Error output encoding: "+e);
      }
      catch (ArrayIndexOutOfBoundsException e2)
      {
         e2.printStackTrace();
         throw new InstallException("Error out of bounds: "+e2);
      }

      if (rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(80, b, 0);
      System.out.println("nameSpaceLoaded volume:"+vol+" namespace:"+nameSpace+" providerCode= "+response.providerCode);
      if (response.providerCode == 0)
         return(false);
      else
         return(true);
   }


   /**
    * Always returns null.
    */
   public JCReferral getTreeReferral()
   {
      return null;
   }

   /**
    * Opens without an authentication session.
    */
   static public ServerProxy open(String serverName)
   {
      return open(serverName,null);
   }

    /**
     * Returns a connected proxy for serverName, sharing one instance per server through
     * serverList, or null when no connection can be made. A match by name or alias gets its use
     * count raised and is returned if its agent answers a ping; otherwise it is reconnected. With
     * no match, a TEMPORARY_ entry whose reported name equals serverName is renamed and reused;
     * failing that, a new entry is created and registered.
     */
    static public ServerProxy open(String serverName, AuthenticationSession aSession)
    {
        int i;
        int tempServer = -1;
        ServerProxy serverProxy = null;
        boolean serverAvail = false;

        if (serverName == null)
        {
           return(null);
        }

        // Check for server name in list
        for(i = 0; i < ServerProxy.serverList.size(); i++)
        {
            serverProxy = (ServerProxy) ServerProxy.serverList.elementAt(i);

            // Matching ignores case and also checks the alias left by an earlier rename of a
            // temporary entry.
            if ((serverProxy.serverName.equalsIgnoreCase(serverName)) || ((serverProxy.serverNameAlias != null && serverProxy.serverNameAlias.equalsIgnoreCase(serverName))))
            {
                serverProxy.useCount++;
                System.out.println("ServerProxy.open Server: " + serverProxy.serverName + "  Count: " + serverProxy.useCount);
                // pingInstprox sends a hello directly through rnp, so a dead connection is
                // detected without the retry loop. A failed ping clears rnp and takes the new
                // session before breaking out to reconnect below.
                serverAvail = serverProxy.pingInstprox();
                if (serverAvail)
                    return serverProxy;
                //Get ready to reset the Proxy.
                serverProxy.rnp = null;
                serverProxy.aSession = aSession;
                tempServer = -1;
                break;
            }
            // Remembers the last TEMPORARY_ entry seen while no match has been found; a match
            // resets the index to -1.
            if (serverProxy.serverName.toUpperCase().startsWith("TEMPORARY_"))
            {
                tempServer = i;
            }
        }

        //No, There where no servers in the list that matched yet.
        //Before creating an new one, Let's check if one of the 
        //temp servers is the same server we are looking for as a last check.
        if (i == ServerProxy.serverList.size() && tempServer > -1)
        {
           // Reached only when the loop ran to the end without a match. Asking the temporary entry
           // for its real name connects it if needed, and any failure is logged and treated as no
           // match.
           serverProxy = (ServerProxy) ServerProxy.serverList.elementAt(tempServer);
            try
            {
                String realServerName = serverProxy.getFileServerName();
                if (realServerName.equalsIgnoreCase(serverName))
                {
                    // Yes, The Temporary server is the desired server.
                    System.out.println("ServerProxy.open Same Server: " + serverProxy.serverName + "  " + serverName);
                    // The temporary name becomes the alias, so lookups by either name find this
                    // entry.
                    serverProxy.serverNameAlias = serverProxy.serverName;
                    serverProxy.serverName = realServerName;
                    // Setting i to the temporary entry's index keeps the creation branch below
                    // from running, so the renamed entry is the one that gets connected.
                    i = tempServer;

                    serverAvail = serverProxy.pingInstprox();
                    if (serverAvail)
                        return serverProxy;
                    serverProxy.rnp = null;
                    serverProxy.aSession = aSession;
                }
            }
            catch (InstallException e)
            {
                 System.out.println("ServerProxy.open: " + e);
            }

        }

        // Yes. A Temporary server's Replacement is not here either. 
        if (i >= ServerProxy.serverList.size())
        {
           // New entries reach useCount 1 through the increment below; remoteProxySetup would also
           // raise 0 to 1.
           serverProxy = new ServerProxy(serverName, aSession);
           ServerProxy.serverList.addElement(serverProxy);
			if(!ServerProxy.cleanupSet)
			{
				// Only the first entry ever created is handed to Driver. Its do_cleanup closes all
				// entries on cancel.
				Driver.getInstance().setCleanUp(serverProxy);
				ServerProxy.cleanupSet = true;
			}
			
           serverProxy.useCount++;
           System.out.println("ServerProxy.open Server: " + serverProxy.serverName + "  Count: " + serverProxy.useCount);
        }
       
        // Reached for reconnects and new entries. A successful connect also sets the boot
        // directory, which searchForFile needs for boot-side lookups.
        if (serverProxy.remoteProxySetupWithWait())
        {
            serverProxy.setBootDir();
            return serverProxy;
        }

        // On failure, this open's use is undone, and the entry leaves the registry once nothing
        // else holds it.
        if(serverProxy.useCount > 0)
            serverProxy.useCount--;

        if(serverProxy.useCount == 0)
            ServerProxy.serverList.removeElement(serverProxy);

        return null;
    }


	/**
	 * Unloads any running sslserv, ignoring the result, then loads it through rnp.loadRemoteNLM.
	 * Any exception, including one caused by rnp being null, is logged and reported as false.
	 */
	private boolean loadSSLservNLM()
	{
		try
		{
		   	unloadNLM("sslserv");
			if (!rnp.loadRemoteNLM("sslserv"))
			{
				System.out.println("ServerProxy.loadSSLservNLM:Could not load sslserv NLM.");
				return(false);
			}
		}
		catch (Exception e)
		{
			System.out.println("ServerProxy.loadSSLservNLM:exception while loading sslserv NLM.");
			e.printStackTrace();
			return(false);
		}
		return(true);
	}


   /**
    * Splits host-file text into lines.
    */
   private Vector parseHostNames(String s)
   {
        return parseHostNames(s, false);
   }

   /**
    * Tokenizes s on newlines when d is false and on whitespace when d is true. "A B\nC D" gives
    * the lines "A B" and "C D", and "A B" with d true gives A and B. Returns null for null input
    * or when there are no tokens, never an empty vector.
    */
   private Vector parseHostNames(String s, boolean d)
   {
      StringTokenizer st = null;
      Vector v = null;

      if (s == null) return null;
      if (!d)
      {
	     st = new StringTokenizer(s, "\n");
      } else {
	     st = new StringTokenizer(s);
      }

      try
      {
         while (st.hasMoreTokens())
         {
            if (v == null)
            {
				v = new Vector();
			}
            v.addElement(st.nextToken());
         }
         return(v);
      }
      catch (NoSuchElementException e)
      {
           System.out.println(e);
           v = null;
      }
      return(v);
   }

   
   //check the time synchronization status of the server
   public boolean isTimeSynchronized() throws InstallException
   {
       // Sends CHECK_TIMESYNC_STATUS (82) and reports true only for a zero provider code. A failed
       // connect throws with its own message rather than returning false.
       RemoteResponse response = null;

       if (rnp == null)
       {
          if (!remoteProxySetupWithWait())
          {
             throw new InstallException("Unable to check timesync status.");
          }
       }
     
      //send it to the remote server
       response = sendProxyCommandWithWait(82, null, 0);
       System.out.println("convertContainerFiles providerCode= " + response.providerCode);
       if (response.providerCode == 0)
       {
          return true;
       }
       else
       {
          return false;
       }
   }
   
	//ask the server whether it runs SFT III
	public int isSFT3() throws InstallException
	{
		// Returns the provider code of verb 2 (IS_SFT3) as it is; no reply data is read.
		RemoteResponse response = null;

		if (rnp == null)
       {
          if (!remoteProxySetupWithWait())
          {
             throw new InstallException("isSFT3: Error issuing remote proxy (sendProxyCommand): 0");
          }
       }

		response = sendProxyCommandWithWait(2, null, 0);
		System.out.println("isSFT3 providerCode= " + response.providerCode);
		return response.providerCode;
	}

   // checks whether the major version of the boot loader is 8
   public boolean isNWBootLoader()
   {
	   // Any exception, from the connection or the command, is logged and answered with false, so
	   // callers never see an exception here.
	   try
	   {
		   NLMVersion nlmVer;
		   nlmVer = getServerBootLoaderVersion();
  	     	if(nlmVer.major == 8)
		   {
			   return true;
		   }
	   }
	   catch (Exception e)
	   {
		   System.out.println("No boot loader version returned.");
	   }
	   return false;
   }


   /**
    * Returns the provider code of verb 17 (HAS_DS_MASTER_ROOT_REP) unchanged.
    */
   public int hadDSMasterRootRep() throws InstallException
   {
      RemoteResponse response = null;

      if (rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      response = sendProxyCommandWithWait(17, null, 0);
      System.out.println("hadDSMasterRootRep providerCode= "+response.providerCode);

      return response.providerCode;
   }


   /**
    * Sends the address string and port with verb 25 (IS_FRAME_BOUND) after staging NWI.NLM, and
    * returns the provider code.
    */
   public int isFrameBound(String serverIP, int port) throws InstallException
   {
      byte[] b;
      RemoteResponse response = null;
      NISByteArrayOutputStream outByteStream;

      try {
         outByteStream = new NISByteArrayOutputStream(characterEncoding);
         if(serverIP == null)
            outByteStream.putString("");
         else
            outByteStream.putString(serverIP);
         outByteStream.putInt(port);
         b = outByteStream.toByteArray();
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         throw new InstallException("Error output encoding: "+e);
      }
      catch (ArrayIndexOutOfBoundsException e2)
      {
         e2.printStackTrace();
         throw new InstallException("Error out of bounds: "+e2);
      }
      if(rnp == null)
      {
         if(!remoteProxySetupWithWait())
         {
            throw new InstallException("Error issuing remote proxy (sendProxyCommand): 0");
         }
      }

      if(!copy_nwi_file())
         throw new InstallException("Error copying/loading NWI.NLM file:");

      response = sendProxyCommandWithWait(25, b, 0);
      System.out.println("isFrameBound "+serverIP+" providerCode= "+response.providerCode);

      return response.providerCode;
   }


   /**
    * True for null, empty or whitespace-only strings.
    */
   private boolean isEmpty(String s)
   {
      if(s == null)
         return true;

      if(s.trim().equals(""))
         return true;

      return false;
   }

	/**
	 * Sends verb 1 (PRINT_HELLO) straight through rnp, bypassing both the please-wait wrapper and
	 * sendProxyCommand's retries, so a dead agent is detected with a single attempt. Returns true
	 * only when sysCode and providerCode are both 0; no connection or any exception gives false.
	 */
	private boolean pingInstprox ()
	{
		if ( rnp == null )
		{
			return ( false );
		}

		boolean retcode = false;
		RemoteResponse response = null;

		try
		{
			response = rnp.sendCommand( 1, null, 0 );
		}
		catch ( Exception e )
		{
			System.out.println ( "RemoteNLMProxy.pingInstprox:"
					  + "Exception during send: " + e );
			return ( false );
		}

		if ( response.sysCode == 0 && response.providerCode == 0 )
		{
			retcode = true;
		}

		System.out.println ( "Retcode from PING instprox is: " + retcode );
		return ( retcode );
	}



	/**
	 * Sends RELOAD_IP_CONFIG_FILES (48) and returns the provider code.
	 */
	public int reloadIPConfigFiles( ) throws InstallException
	{

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 48,
															null,
															 0);

		System.out.println ( "checkNiciStatus providerCode= " + response.providerCode );
		return response.providerCode;

    }

	/**
	 * Connects to the server's instprox agent. With a session it first validates SYS:/system with
	 * login prompting. It then locates instprox.nlm, builds the RemoteNLMProxy, pings, switches
	 * characterEncoding to the server's DOS code page and adds SYS:/NIS_TMP as a search path.
	 * Returns true at once when already connected, and false with rnp cleared on any
	 * InstallException.
	 */
	final boolean remoteProxySetup() {

		RemoteResponse response = null;


		if ( rnp != null )
		{
			return true;
		}

		rnp = null;
		// Keeps an instance connected without open from sitting at a use count of zero, where a
		// close would tear it down at once.
		if (useCount == 0)
			useCount++;

		try {

			if (aSession != null)
			{
				FileLocation fl = new FileLocation(serverName + "/SYS:/system", new LoginPrompter(aSession), new DiskPrompter());
				fl.validate(false, false);
				System.out.println("Finished Validate.");
			}

			System.out.println( "Current: " + getCurrentWorkingDirectory() );
			System.out.println ( "Server Name is " + serverName);
			System.out.println ( "SourcePath is " + getSourcePath());

			// searchForFile throws when instprox.nlm cannot be found anywhere, which lands in the
			// catch below. Otherwise the last directory found is passed as the NLM's source.
			rnp = new RemoteNLMProxy(serverName, "instprox", "instprox.nlm", searchForFile("instprox.nlm", "install", "c:\\nwinst.tmp", true));
			System.out.println("Finished Copying Instprox.nlm");

			// A silent agent gets one more chance after Util.delay(15000); a second failure drops
			// the proxy.
			if ( !pingInstprox() )
			{
				System.out.println ( "No ping response from INSTPROX. Waiting 15 seconds to try again...");
				com.novell.application.install.util.Util.delay(15000);
				if ( !pingInstprox()  )
				{
					System.out.println (
					  "RemoteNLMProxy.connect:Could not communicate with instprox.nlm"
					);
					rnp = null;
					return ( false );
				}
			}

			// rnp is already set, so getDOSCodePage and addSearchPath send directly rather than
			// re-entering setup. The encoding changes before addSearchPath, so the path is encoded
			// for the server's code page.
			int dosCodePage = getDOSCodePage();
			changeCharacterEncoding(dosCodePage);
			System.out.println(new StringBuffer().append("DOSCodePage= ").append(dosCodePage).append("  characterEncoding= ").append(characterEncoding).toString());

			addSearchPath (nisTmpPath, 1);
			System.out.println("Remote Access Complete");

			return true;
		}
		catch(InstallException nsie)
		{
			System.out.println("NSIException issuing remote proxy: (remoteProxySetup)" + nsie.getMessage());
			rnp = null;
			return false;
		}
	}

	/**
	 * Runs remoteProxySetup inside a please-wait display unless one is already showing, in which
	 * case it runs directly. InterruptedException and other checked exceptions become false, while
	 * RuntimeExceptions propagate.
	 */
	private boolean remoteProxySetupWithWait()
	{
		try {

			if ( !waiting )
			{
				waiting   = true;

		// Local class, so that the display's action can call remoteProxySetup on this instance and
		// hand the result back through retVal after display returns.
		class MyPleaseWait extends PleaseWaitAction
		{
			boolean retVal = false;

			@Override
			public void action()
			{
				retVal = remoteProxySetup();
			}
		};
				MyPleaseWait pw = new MyPleaseWait();
				pw.display(ServerProxy.getMessage("ServerProxy.AccessingServer"));

				waiting   = false;

				return pw.retVal;
			}
			else
			{
				return remoteProxySetup();
			}
		} catch (InterruptedException e) {
			return false;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Undoes a connection. It removes the SYS:/NIS_TMP search path while the agent is still
	 * reachable, disconnects, then deletes serverName/SYS:/nis_tmp if any helper file was staged.
	 * Nothing happens when rnp is already null, so a proxy disconnected earlier keeps its
	 * temporary directory and flags.
	 */
	private void remoteProxyTearDown()
	{

		if (rnp == null)
			return;

		// The search path must be removed before disconnecting, since deleteSearchPath needs the
		// agent; a failure is only logged.
		try {
			deleteSearchPath(nisTmpPath);
		} catch (InstallException nsie) {
			System.out.println("NSIException deleting search path");
		}

		disconnect();

		if (nwi_copied ||
			ccs_copied ||
			nwids_copied ||
			dhcp_copied ||
			nwirf_copied ||
			hdetect_copied ||
			ds_prep_copied ||
			audit_copied ||
			trustbar_copied ||
			prodsync_copied ||
			pkidiag_copied  ||
			mmcheck_copied
			)
		{
			try {
                String remotePath = new String( this.serverName + "/SYS:");
				System.out.println( "ServerProxy unlinking " + this.serverName + "/SYS:/nis_tmp");
				// The flags are cleared only when constructing DeleteDir does not throw. After a
				// failed delete, the copy methods still treat their files as present.
				DeleteDir dd = new DeleteDir (this.serverName + "/SYS:/nis_tmp");
				nwi_copied = false;
				ccs_copied = false;
				nwids_copied = false;
				dhcp_copied = false;
				nwirf_copied = false;
				hdetect_copied = false;
				ds_prep_copied = false;
				audit_copied = false;
				trustbar_copied = false;
				prodsync_copied = false;
				pkidiag_copied = false;
				mmcheck_copied = false;
			} catch(InstallException nsie) {
				System.out.println("NSIException deleting nis_tmp");
			}
		}
	}

   	/**
   	 * Empties the host file by writing an empty string.
   	 */
   	public int removeAllHostEntries( ) throws InstallException
    {
		return setHostNameFile("");
	}

   	/**
   	 * Removes the first host-file line that contains both ipAddress and serverName as tokens, then
   	 * rewrites the file. Returns the write's provider code, or -1 when there is no host file or no
   	 * such line. With lines "A B" and "C D", the arguments C and D remove the second line.
   	 */
   	public int removeHostEntry( String ipAddress, String serverName) throws InstallException
   	{
		Vector hostVector = getAllHostNames();
		boolean isFound = false;
		if (hostVector != null)
		{

			for ( int i = 0; i < hostVector.size(); i++ )
			{
				Vector names = parseHostNames ( (String)hostVector.elementAt(i), true);
				if ( names != null)
				{
					String ipNameFound;
					String nameFound;
					ipNameFound = compareHostNames(ipAddress, names);
					if (ipNameFound != null) {
						nameFound   = compareHostNames(serverName, names);
						if (nameFound != null) {
							hostVector.removeElementAt(i);
							isFound = true;
							break;
						}
					}
				}
			}

			if (isFound == true) {
				return setHostNameFile(hostVector);
			}
			else {
				return -1;
			}
		}
		else {
			return -1;
		}
	}

	/**
	 * Sends the parameter name, empty when null, with verb 62 (RESET_SETABLE_PARAMETER_VALUE) and
	 * returns the provider code.
	 */
	public int resetSetableParameterValue(String param) throws InstallException {

		byte[] ba;

		System.out.println ( "resetSetableParameterValue Param:" + param);

		try {
			NISByteArrayOutputStream nbaos = new NISByteArrayOutputStream(characterEncoding);
			if (param == null)
			{
				nbaos.putString("");
			} else {
				nbaos.putString(param);
			}
			ba =  nbaos.toByteArray();

		} catch (java.io.UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException ("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException aioob) {
			aioob.printStackTrace();
			throw new InstallException ("Error out of bounds: " + aioob);
		}

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 62,
															ba,
															0);

		System.out.println ( "resetSetableParameterValue providerCode= " + response.providerCode );
		return response.providerCode;

	}

	/**
	 * Sends CPDATA_RESTORE (36), the counterpart of saveCPData's verb 35, and returns the provider
	 * code.
	 */
	public int restoreCPData( ) throws InstallException
	{

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 36,
															null,
															0);

		System.out.println ( "restoreCPData providerCode= " + response.providerCode );
		return response.providerCode;
	}

	/**
	 * Runs TRUSTBAR.NLM on one directory and waits for it to finish. It connects, stages the NLM
	 * and refuses to start while an earlier run is still loaded. A failed load is retried once
	 * after Util.delay(100). The method then polls with Util.delay(100) between checks until the
	 * NLM unloads, with no upper limit.
	 */
	public void runTrustBar(String dirname, int opt, boolean verbose)
		throws InstallException
	{
		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		if ( ! copy_trustbar_file() )
		{
			throw new InstallException( "Error copying trustbar file:");
		}

		if ( nlmIsLoaded("trustbar.nlm") )
		{
			throw new InstallException( "Error trustbar.nlm is still loaded");
		}

        String clause = new String("trustbar.nlm " + dirname);
		// opt 2 adds -R and any other value adds -B; verbose adds -V. For dirname VOL1: with opt 2
		// and verbose set, the command is trustbar.nlm VOL1: -R -V.
		switch ( opt )
		{
			case 2:
				clause += " -R";
				break;

			default:
				clause += " -B";
				break;
		}

		if ( verbose )
		{
			clause += " -V";
		}

		System.out.println ( "runTrustBar command: " + clause);

		if ( loadNLM(clause) != 0 )
		{
			com.novell.application.install.util.Util.delay(100);
			if ( loadNLM(clause) != 0 )
			{
				throw new InstallException( "Error trustbar.nlm failed to load");
			}
		}

		while ( nlmIsLoaded("trustbar.nlm") )
		{
			com.novell.application.install.util.Util.delay(100);
		}

	}

	/**
	 * Runs runTrustBar on this instance for every volume name returned by
	 * TargetNode.getServerProxy().listVolumes(). _ADMIN and NSS_ADMIN are skipped, ignoring case,
	 * and a colon is appended to each name. A failed listing is logged and the method returns; a
	 * failure on one volume is logged and the loop continues.
	 */
	public void runTrustBarAll(int opt, boolean verbose)
		throws InstallException
	{
		String vName;
		Vector volumeList;
		try {
			volumeList = TargetNode.getServerProxy().listVolumes();
		} catch (InstallException e) {
			e.printStackTrace();
			System.out.println ( "runTrustBarAll get volumeList exception thrown: " + e.getMessage());
			return;
		}

		for ( int i = 0; i < volumeList.size(); i++ )
		{
			vName = (String)volumeList.elementAt(i);
			if (!vName.equalsIgnoreCase("_ADMIN") &&
				!vName.equalsIgnoreCase("NSS_ADMIN"))
			{
				vName = new String(vName + ":");
				try {
					runTrustBar(vName, opt, verbose);
				} catch (InstallException e) {
					e.printStackTrace();
					System.out.println ( "runTrustBarAll exception thrown volume: " + vName + " " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Sends CPDATA_SAVE (35) and returns the provider code.
	 */
	public int saveCPData( ) throws InstallException
	{

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 35,
															null,
															0);

		System.out.println ( "saveCPData providerCode= " + response.providerCode );
		return response.providerCode;
	}


	/**
	 * Returns the directory where filename was found. searchForFile throws before this point when
	 * the file is found nowhere, so lastElement always has a value.
	 */
	String searchForFile(String filename, String updatePath, String bootPath, boolean searchOnly) throws InstallException {
		Vector locations = new Vector();
		searchForFile(filename, updatePath, bootPath, searchOnly, locations);
		return (String) locations.lastElement();

	}

	/**
	 * Finds filename in up to three places and records the directory in paths. The update path is
	 * checked first, through the server's DOS side, then the install source path plus separator
	 * plus updatePath. With searchOnly the third place is on the DOS side: the boot directory when
	 * bootPath is null, the boot directory plus bootPath when it starts with a backslash, or
	 * bootPath upper-cased. Without searchOnly the third place is SYS: plus bootPath.
	 */
	boolean searchForFile(String filename, String updatePath, String bootPath, boolean searchOnly, Vector paths) throws InstallException {
		boolean found = false;
		NetWareDos nd = null;
		boolean useRemoteDos;

		try {
			useRemoteDos = tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1") ? true : false;
		} catch (Exception e) {
			System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
			useRemoteDos = false;
		}

		boolean isAtUpdate = true;
		String path = "";
		if (updatePath != null) {

			// For updatePath install/javabin this gives C:\NWUPDATE\INSTALL\JAVABIN; a null
			// updatePath searches the update root.
			path = makeUpdatePath(updatePath.replace('/','\\').toUpperCase());

		} else {

			path = getUpdatePath();
		}

		useRemoteDos = true;
		if (useRemoteDos) {
			nd = new NetWareDos(serverName, false, false);
			found = nd.remoteDOSfileExists( path, filename);
		} else {
			FileLocation fl = new FileLocation(path, null, null);
			found = fl.fileExists( filename);
		}
		if (found == false) {
			isAtUpdate = false;
			// The source path uses updatePath as given, without case or slash changes.
			path = new String(getSourcePath() + getSourcePathSeparator() + updatePath);
			FileLocation fl = new FileLocation(path, null, null);
			found = fl.fileExists( filename );
		}
		if (found == false) {
			if (searchOnly) {
				isAtUpdate = true;
				if (bootPath == null) {
					path = new String( getBootDir());
				} else if (bootPath.startsWith("\\")) {
					// A bootPath of \X gives the boot directory plus \X, for example C:\NWSERVER\X
					// with the default; c:\nwinst.tmp is used as C:\NWINST.TMP.
					path = new String(getBootDir() + bootPath.toUpperCase());
				} else {
					path = new String(bootPath.toUpperCase());
				}

				useRemoteDos = true;
				if (useRemoteDos) {
					nd = new NetWareDos(serverName, false, false);

					found = nd.remoteDOSfileExists( path, filename);
				} else {
					FileLocation fl = new FileLocation(path, null, null);
					found = fl.fileExists( filename);
				}
			} else {
				isAtUpdate = false;
				String p = "SYS:";
				path = new String(p + bootPath);
				FileLocation fl = new FileLocation(path, null, null);
				found = fl.fileExists( filename);
			}
		}

		if (found == false) {
			String tmp = getSourcePath() + getSourcePathSeparator() + updatePath;
			System.out.println( "searchForFile: File not found: " + tmp + " : File Name-> " + filename);
			throw new InstallException ("searchForFile: File not found: " + path);
		}
		else
		{
			// paths may be null. It is appended to only on success, so each hit adds exactly one
			// entry.
			if (paths != null)
				paths.addElement(path);

			System.out.println("searchForFile: File path found: " + path + " " + filename);
		}
		// Returns true for a hit on the server's DOS side (update path or boot path) and false for
		// the install source or SYS:. Callers use this to choose NetWareDos.copyFromDos or
		// CopyEngine. A miss everywhere throws InstallException naming the last path tried.
		return isAtUpdate;

	}

	/**
	 * Pushes the locally stored admin credentials to the server: the adminID value through
	 * copyToCPData, then the value stored under that ID through copyPasswordToCPData. It does
	 * nothing when either value is missing locally, and it swallows InstallException from the
	 * transfers, so callers continue even if the push failed.
	 */
	private void sendCPData( ) throws InstallException
	{
		String ID;
		String UID;

		ID = CpData.getData("adminID");
		if (ID == null)
		{
			return;
		}

		UID = CpData.getDataUTF8(ID);
		if (UID == null)
		{
			return;
		}

		try {
            copyToCPData("adminID",ID);
			copyPasswordToCPData(ID, UID);
		} catch (InstallException nsie) {

		}

	}

	/**
	 * Sends one verb through rnp and returns the last response; the result is null when rnp is
	 * null or every attempt failed. A null response or non-zero sysCode counts as a failure. Three
	 * failures end the loop, and the third also clears rnp and reconnects, leaving the loop at
	 * once if that fails. Any other provider code ends the loop and is returned for the caller to
	 * judge.
	 */
	RemoteResponse sendProxyCommand( int verb,
                                     byte[] data,
                                     int  bufferSize) throws InterruptedException
	{
		RemoteResponse rr = null;

		if ( rnp == null )
		{
			System.out.println ("remoteProxySetup has not been executed.");
			return null;
		}

		// Provider codes -1003, -9003 and -9004 set i to -1, so the following i++ restarts at 0
		// with a fresh three attempts. There is no cap on how often this can happen.
		for ( int i = 0; i < 3; i++ )
		{
			try
			{
				rr = rnp.sendCommand(verb, data, bufferSize);

			}
			catch ( InstallException e ) {
				rr = null;
			}

			if ( rr == null )
			{
				System.out.println ("sendProxyCommand: null " +
                                    " verb= " + (verb & 0xefffffff) +
                                    "  wating= " + waiting);
			}
			else if ( rr.sysCode != 0 )
			{
				System.out.println ("sendProxyCommand sysCode= " + rr.sysCode +
                                    "  verb= " + (verb & 0xefffffff) +
                                    "  waiting= " + waiting );
			}
			else
			{
				// these provider codes restart the attempt count
				if ( rr.providerCode == -1003 )
				{
					i = -1;
					System.out.println ("sendProxyCommand: too small buffer size= " + bufferSize +
                                        "  verb= " + (verb & 0xefffffff) +
                                        "  waiting= " + waiting );
					// Each -1003 doubles the reply buffer: 256 becomes 512, then 1024.
					bufferSize <<= 1;
				}
				else if ( rr.providerCode == -9003 )
				{
					i = -1;
					// After a timeout, the verb carries the RETRIEVE bit for every later attempt
					// within this call.
					verb |= 0x10000000;
					System.out.println ("sendProxyCommand: Timout " +
                                        " verb= " + (verb & 0xefffffff) +
                                        "  waiting= " + waiting );
				}
				else if ( rr.providerCode == -9004 )
				{
					i = -1;

					System.out.println ("sendProxyCommand: Delay " +
                                        " verb= " + (verb & 0xefffffff) +
                                        "  waiting= " + waiting );
				}
				else
				{
					break;
				}
			}

			if ( i > 0 )   // we have had a failuare
			{
				System.out.println ("sendProxyCommand: Retry= " + i +
                                    "  verb= " + (verb & 0xefffffff) +
                                    "  waiting= " + waiting );
			}

			// Only the third failed attempt reaches this point. The reconnect goes through
			// remoteProxySetupWithWait, which runs directly when a display is already active.
			if ( i > 1 )   // we have had a failuare
			{
				rnp = null;
				if (!remoteProxySetupWithWait())
				{
					break;
				}
			}



		}

		return ( rr );

	}

	/**
	 * Runs sendProxyCommand inside a please-wait display, or directly when one is already showing,
	 * and turns a null response or non-zero sysCode into InstallException. Provider codes are
	 * returned untouched for each wrapper to interpret. Interrupted and other checked exceptions
	 * leave rr null and so also end in an exception from the finally block, while
	 * RuntimeExceptions are rethrown.
	 */
	RemoteResponse sendProxyCommandWithWait( int verb, byte[] data, int bufferSize) throws InstallException
	{
		RemoteResponse rr = null;

		try {

			if ( !waiting)
			{
				waiting   = true;

		// Local class that carries the verb, payload and buffer size into the display's action and
		// brings the response back out.
		class MyPleaseWait extends PleaseWaitAction
		{
			int verb = 0;
			byte[] params = null;
			int bufferSize = 0;
			RemoteResponse rr = null;

			@Override
			public void action()
			{
				try {
					rr = sendProxyCommand(verb, params, bufferSize);
				} catch (InterruptedException e) {
					rr = null;
				}
			}
		};
				MyPleaseWait pw = new MyPleaseWait();
				pw.verb = verb;
				pw.params = data;
				pw.bufferSize = bufferSize;

				pw.setMinimumDisplayTime(100);
				pw.display(ServerProxy.getMessage("ServerProxy.AccessingServer"));

				// Cleared after the display returns, so the next top-level call shows a display
				// again. Nested calls made meanwhile saw true and ran directly.
				waiting   = false;

				rr = pw.rr;
			}
			else
			{
				rr = sendProxyCommand(verb, data, bufferSize);
			}

		} catch (InterruptedException e) {
			rr = null;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			rr = null;
		} finally {

			if (rr == null)
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

			if (rr.sysCode != 0)
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + rr.sysCode);

		}

		return ( rr );

	}

	/**
	 * Derives the boot directory from the server's drive number and directory, stores it in
	 * bootDir and publishes it as the NWBOOT environment parameter. Drive 3 with directory
	 * NWSERVER gives C:\NWSERVER. A number outside 1 to 26 is treated as 3, and any
	 * InstallException falls back to C:\NWSERVER.
	 */
	private void setBootDir() {

		try {

			char[] alphabet = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};

			int driveIdx = getServerDrive();
			if (driveIdx < 1 || driveIdx > 26)
				driveIdx = 3;

			// The letter is sent as a byte, which getServerDirectory passes on to the agent.
			byte drv = (byte)alphabet[ driveIdx - 1 ];
			String dir = getServerDirectory(drv);
			bootDir = String.valueOf(alphabet[ driveIdx -1 ]) + ":\\" + dir;

		} catch (InstallException ipe) {
			System.out.println(new StringBuffer().append("ServerProxy.setBootDir Exception ").append(ipe.getMessage()).toString());
			System.out.println(new StringBuffer().append("ServerProxy.setBootDir set to default ").append("C:\\NWSERVER").toString());
			bootDir = new String("C:\\NWSERVER");
		}

		tk.setEnvironmentParam("NWBOOT", bootDir);
	}

    /**
     * Puts an "ipAddress serverName" line into the host file. The first existing line containing
     * ipAddress together with another token is removed; the new line then goes first when start is
     * true or last otherwise, and the file is rewritten. With lines "A X" and "C D", the arguments
     * A, B and start true give "A B" and "C D".
     */
    public int setHostEntry( String ipAddress, String serverName, boolean start) throws InstallException
    {
		Vector vs = getAllHostNames();
		if ( vs != null)
		{
			for ( int i = 0; i < vs.size(); i++ )
			{
				Vector names = parseHostNames ( (String)vs.elementAt(i), true);
				if ( names != null)
				{
					String nameFound   = compareHostNames(ipAddress, names);
					if (nameFound != null) {
						vs.removeElementAt(i);
						break;
					}
				}
			}
		} else {
			vs = new Vector();
		}
		if (start)
			vs.insertElementAt(new String(ipAddress + " " + serverName), 0);
		else
			vs.addElement(new String(ipAddress + " " + serverName));

		return setHostNameFile( vs);
    }

    /**
     * Replaces the entire host file text with the given string; the parameter hides the field.
     */
    public int setHostName( String serverName) throws InstallException
    {
        return setHostNameFile(serverName);
    }

	/**
	 * Writes the whole host file with verb 39 (SET_HOST_NAME). null throws, and an empty string
	 * clears the file.
	 */
	private int setHostNameFile(String serverName)  throws InstallException
	{
		byte[] ba;

		try {
			NISByteArrayOutputStream nbaos = new NISByteArrayOutputStream(characterEncoding);
			if (serverName == null )
				throw new InstallException("Error input parameter missing");
			nbaos.putString(serverName);
			ba =  nbaos.toByteArray();

		} catch (java.io.UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new InstallException ("Error output encoding: " + uee);
		} catch (ArrayIndexOutOfBoundsException aioob) {
			aioob.printStackTrace();
			throw new InstallException ("Error out of bounds: " + aioob);
		}

		if ( rnp == null)
		{
			if ( ! remoteProxySetupWithWait() )
			{
				throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
			}
		}

		RemoteResponse response = sendProxyCommandWithWait( 39,
															ba,
															0);

		System.out.println ( "setHostName providerCode= " + response.providerCode );
		return response.providerCode;
	}

	/**
	 * Joins the lines with a newline after each one, so "A B" and "C D" become "A B\nC D\n". A
	 * null vector writes an empty file.
	 */
	private int setHostNameFile(Vector vs)
		throws InstallException
	{
		String serverEntryString;
		serverEntryString = new String("");

		if ( vs != null )
		{
			for ( int index = 0; index < vs.size(); index++ )
			{
				String tmp = (String)vs.elementAt(index);
				serverEntryString += tmp + "\n";
			}
		}

		return setHostNameFile(serverEntryString);
	}

   /**
    * Sends the internal network number string, empty when null, with verb 54
    * (SET_INTERNAL_NET_NUMBER) and returns the provider code.
    */
   public int setInternalNetNumber( String input )
      throws InstallException
   {
      System.out.println("start setInternalNetNumber");
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input Internal Net Number not NULL
	}
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 54, paramBytes, 0 );

      System.out.println("setInternalNetNumber providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   /**
    * Sends the protocol (path-encoded), the NLM path (plain) and enableFlag with verb 31
    * (SET_PROTOCOL_STATUS); nulls go as empty strings.
    */
   public int setProtocolStatus(	String input,
					String nlmPath,
					int enableFlag
				       	)
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putPathString( input ); //input protocol not NULL
	}

	if (nlmPath == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( nlmPath ); //filename not NULL
	}

         byteOut.putInt( enableFlag );
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 31, paramBytes, 0 );

      System.out.println("setProtocolStatus providerCode= " + response.providerCode);

      return( response.providerCode );
   }


   /**
    * Numeric form: sends the parameter name plus an int value with verb 81
    * (SET_SETABLE_PARAMETER_VALUE_NUMERICAL).
    */
   public int setSetableParameterValue( String input,
                                         int value
                                        )
      throws InstallException
   {
	System.out.println("setSetableParameterValue (int) Param:" + input + " Value:" + value );

      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input parameter not NULL
	}

         byteOut.putInt( value );

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 81, paramBytes, 0 );

      System.out.println("setSetableParameterValue (int) providerCode= " + response.providerCode);

      return( response.providerCode );
   }


    /**
     * Text form: sends name and value strings with verb 61 (SET_SETABLE_PARAMETER_VALUE); nulls
     * are sent as empty strings.
     */
    public int setSetableParameterValue(String cmd, String value)   throws InstallException
    {


      System.out.println("setSetableParameterValue Param:" + cmd + " Value:" + value );

      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (cmd == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( cmd ); //cmd parameter not NULL
	}

	if (value == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( value ); //value  parameter not NULL
	}

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 61, paramBytes, 0 );

      System.out.println("setSetableParameterValue providerCode= " + response.providerCode);

      return( response.providerCode );

   }

    /**
     * Sends true as 1 and false as 0 through the numeric form.
     */
    public int setSetableParameterValue(String cmd, boolean b) throws InstallException
    {
        if(b)
            return setSetableParameterValue(cmd, 1);
        else
            return setSetableParameterValue(cmd, 0);
    }



   /**
    * Sends the answer-file path and proxyFlag as int 1 or 0 with verb 85 (WEBSEARCH_SET); the path
    * is required. The provider code is returned without logging.
    */
   public int setWebSearchFile( String ansFileName,
					boolean proxyFlag
				     )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (ansFileName == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putPathString( ansFileName ); //input file name not NULL

         if ( proxyFlag )
         {
            byteOut.putInt( 0x001 );
         }
         else
         {
            byteOut.putInt( 0x0 );
         }

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 85, paramBytes, 0 );

      return( response.providerCode );
   }



   /**
    * Name-space numbers that can be passed as the nameSpace argument of nameSpaceLoadedOnVolume,
    * from DOS 0 through NT 5.
    */
   public static
   class NameSpace
   {
      public static final int DOS = 0;

      public static final int MAC = 1;

      public static final int NFS = 2;

      public static final int FTAM = 3;

      public static final int LONG = 4;

      public static final int NT = 5;
   }


   
   /**
    * Tests the SSL route by writing the pair health/check with the flag set, then checks whether
    * the local CpData entry under serverName reads "1", which copyToCPData's SSL branch writes.
    * The entry is not reset beforehand, so a "1" left by an earlier SSL transfer also counts when
    * the write returns 0. Any exception gives false.
    */
   public boolean sslHealthCheck()
   {
      try
      {
         if( copyToCPData( "health", "check", true ) == 0 )
         {
            String data = CpData.getData( serverName );
            if (( data != null ) &&
               ( data.equalsIgnoreCase( "1" ) ))
            {
               return( true );
            }
         }
      }
      catch( Exception e )
      {
         //ignore
      }

      return false;
   }

   /////////////////////////////
   //This method initializes our SSL framework:
   //  it looks up the server's IP address, copies the
   //  sslserv NLM to the server and loads it
   private boolean sslInitialize()
   {
      // Cleared first, so any early return leaves SSL marked uninitialized and copyToCPData tries
      // again next time.
      sslInitialized = false;

      System.out.println( "ServerProxy.sslInitialize:entering method, getting IP address of server: " + serverName );

      try
      {
         Vector v1 = new Vector();
         Vector v2 = new Vector();

         if( getIPAddresses( v1, v2 ) != 0 )
         {
            System.out.println( "ServerProxy.sslInitialize:could not get IP address." );

            return( false );
         }
         // The first address reported is used. An empty list makes firstElement throw, which the
         // catch below turns into false.
         String s = (String)v1.firstElement();
         v1 = v2 = null;

         if( ( s == null ) || ( s.equals( "" ) ) )
         {
            System.out.println( "ServerProxy.sslInitialize:IP address was empty or null." );

            return( false );
         }
         sslDestIPAddress = s;
         System.out.println( "ServerProxy.sslInitialize:IP address is: " + sslDestIPAddress );
         s = null;
      }
      catch( Exception e )
      {
         System.out.println( "ServerProxy.sslInitialize:exception while getting IP address." );

         e.printStackTrace();

         return( false );
      }

      String sslservPath = null;

      try
      {
         // Same lookup as instprox.nlm: the install directory on the update path, then the source,
         // then c:\nwinst.tmp.
         sslservPath = searchForFile( "sslserv.nlm", "install", "c:\\nwinst.tmp", true );
         System.out.println( "ServerProxy.sslInitialize:path for sslserv.nlm is: " + sslservPath );
      }
      catch( Exception e )
      {
         System.out.println( "ServerProxy.sslInitialize:Exception while finding sslserv NLM." );

         e.printStackTrace();

         return( false );
      }
      if( ( sslservPath == null ) ||
          ( sslservPath.equals( "" ) ) )
      {
         System.out.println( "ServerProxy.sslInitialize:Could not find sslserv NLM." );

         return( false );
      }

      String sslservTargetPath = "netware://Servers/" + serverName + "/FileSystem/sys/system";

      CopyEngine copyHandle = new CopyEngine();

      try
      {
         // The NLM goes to sys:system on the server, not to the temporary directory, so teardown
         // does not delete it. A non-zero CopyEngine result counts as failure.
         if( copyHandle.copy( "sslserv.nlm", sslservPath, sslservTargetPath ) != 0 )
         {
            System.out.println( "ServerProxy.sslInitialize:Error copying sslserv NLM." );

            return( false );
         }
      }
      catch( Exception e )
      {
         System.out.println( "ServerProxy.sslInitialize:exception while copying sslserv NLM. " );

         e.printStackTrace();

         return( false );
      }

      System.out.println( "ServerProxy.sslInitialize:copied sslserv.nlm to sys:system." );

      // loadSSLservNLM unloads any running copy before loading, and copyToCPData calls it again
      // before each send.
      if( !loadSSLservNLM() )
      {
         System.out.println( "ServerProxy.sslInitialize:Could not load sslserv NLM." );

         return( false );
      }

      sslInitialized = true;

      System.out.println( "ServerProxy.sslInitialize:ssl initialized Ok." );

      return( true );
   }

   //Pass in a string command to be sent thru SSL
   private boolean sslSend( String label, String command )
   {
      // Sends a label and value through the PassPass class, loaded by name with reflection and
      // constructed with sslDestIPAddress and LISTEN_SOCKET. It calls sendUTF8 when the agent
      // supports the UTF-8 CPData calls and send otherwise, and returns the Boolean that method
      // gives. Any Throwable, such as the class being absent or the call failing, is logged and
      // gives false.
      System.out.println( "ServerProxy.sslSend:entering method." );

      boolean ret = false;

      try
      {
         Class passClass = Class.forName( "com.novell.application.install.server.sslserv.PassPass" );
         Object[] initArgs =
            {
               sslDestIPAddress,
               new Integer( LISTEN_SOCKET )
            };

         System.out.println( "ServerProxy.sslSend:IP address: " + sslDestIPAddress );
         System.out.println( "ServerProxy.sslSend:Listen socket: " + LISTEN_SOCKET );

         // The constructor is looked up with a boxed Integer parameter, so the port is wrapped in
         // an Integer in initArgs to match.
         Constructor sslConst = passClass.getDeclaredConstructor(
            new Class[] { String.class, Integer.class }
            );
         Object secureObject = sslConst.newInstance( initArgs );
         Method sendCommand = null;
         if( cpdataUTF8CallsAvailable() )
         {
            sendCommand = secureObject.getClass().getDeclaredMethod(
               "sendUTF8",
               new Class[] { String.class, String.class }
               );
         }
         else
         {
            sendCommand = secureObject.getClass().getDeclaredMethod(
               "send",
               new Class[] { String.class, String.class }
               );
         }
         Object[] sendArgs =
         {
            label,
            command
         };
         Object retVal = sendCommand.invoke( secureObject, sendArgs );
         Boolean bret = (Boolean)retVal;

         if( bret.booleanValue() )
         {
            ret = true;
            System.out.println( "ServerProxy.sslSend:send worked." );
         }
         else
         {
            System.out.println( "ServerProxy.sslSend:SSL send command failed." );
         }
      }
      catch( Throwable e )
      {
         System.out.println( "ServerProxy.sslSend:Could not invoke method in SSL class." );

         e.printStackTrace();

         ret = false;
      }

      return( ret );
   }

   /**
    * Starts the upgrade with verb 18 (START_UPGRADE). The file to execute is path-encoded and the
    * other two arguments are plain; all three are required. Returns the provider code.
    */
   public int startUpgrade(  String fileToExecute,
				  String dsPageFile,
				  String dirToExecuteFrom
				)
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (fileToExecute == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putPathString( fileToExecute ); //fileToExecute not NULL

	if (dsPageFile == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putString( dsPageFile ); //dsPageFile not NULL

	if (dirToExecuteFrom == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putString( dirToExecuteFrom ); //dirToExecuteFrom not NULL

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 18, paramBytes, 0 );

      System.out.println("startUpgrade providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   /**
    * Stages PRODSYNC.NLM, unloads any running copy, connects and refuses to continue if the NLM is
    * still loaded. It loads the NLM with one retry after Util.delay(100), then polls once per
    * Util.delay(1000) until it unloads, throwing when the counter passes 300.
    */
   public void syncProductDatFile()
      throws InstallException
   {
      // execute prodsync.nlm remotely to get the
      // product.dat synched and current
      if( !copy_prodsync_file() )
      {
         throw( new InstallException( "Error copying/loading prodsync files:" ) );
      }

      // unloadNLM connects on its own if needed, so it can run before the explicit connection
      // check; its result is ignored.
      unloadNLM( "prodsync.nlm" );

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      //check to see if we can now find and load prodsync.nlm
      if( nlmIsLoaded( "prodsync.nlm" ) )
      {
         throw( new InstallException( "Error prodsync.nlm is still loaded" ) );
      }
      int returnVal = loadNLM( "prodsync.nlm" );
      if( returnVal != 0 )
      {
         Util.delay( 100 );
         returnVal = loadNLM( "prodsync.nlm" );
         if( returnVal != 0 )
         {
            throw( new InstallException( "Error prodsync.nlm failed to load" ) );
         }
      }
      int loopTimeout = 0;
      while( nlmIsLoaded( "prodsync.nlm" ) )
      {
         if( loopTimeout > 300 )
         {
            throw( new InstallException( "Error prodsync.nlm failed to finish and unload" ) );
         }
         Util.delay( 1000 );
         loopTimeout++;
      } //end while loop and then continue on
   }

   /**
    * Returns the server name, which is null on instances built with the public constructor.
    */
   public String toString()
   {
      return serverName;
   }

   /**
    * Sends the binding string with verb 24 (UNBIND_IP) after staging NWI.NLM, and returns the
    * provider code.
    */
   public int unBindIP( String input )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input protocol not NULL
	}
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      //copy nwi.nlm to the remote server
      if( !copy_nwi_file() )
      {
         throw( new InstallException( "Error copying/loading NWI.NLM file:" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 24, paramBytes, 0 );

      System.out.println("unBindIP "+input + " providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   /**
    * IPX counterpart: the same payload with verb 57 (UNBIND_IPX), also after staging NWI.NLM.
    */
   public int unBindIPX( String input )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	{
		byteOut.putString("");
	}
	else
	{
		byteOut.putString( input ); //input protocol not NULL
	}
         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      //copy nwi.nlm to the remote server
      if( !copy_nwi_file() )
      {
         throw( new InstallException( "Error copying/loading NWI.NLM file:" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 57, paramBytes, 0 );

      System.out.println("unBindIPX "+input + " providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   /**
    * Unloads an NLM by name with verb 14 (UNLOAD_NLM); the name is required and path-encoded.
    * driverCheck and syncProductDatFile ignore the result and check with nlmIsLoaded afterwards.
    */
   public int unloadNLM( String input )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

	if (input == null)
	throw( new InstallException( "Error input parameter missing" ) );

	byteOut.putPathString( input ); //input nlm not NULL

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 14, paramBytes, 0 );

      System.out.println("ServerProxy: unloadNLM "+input +" providerCode= " + response.providerCode);

      return( response.providerCode );
   }

   /**
    * Sends the volume name with verb 78 (VOLUME_IS_MOUNTED); the answer is carried by the provider
    * code alone.
    */
   public boolean volumeIsMounted( String volumeName )
      throws InstallException
   {
      System.out.println("start listVolumes. volumeName=" + volumeName);

      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

         byteOut.putString( volumeName );

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 78, paramBytes, 0 );

      System.out.println("volumeIsMounted " + volumeName + " providerCode= " + response.providerCode);

      //a non-zero provider code means the volume is mounted
      if( response.providerCode == 0 )
      {
         return( false );
      }
      return( true );
   }

   /**
    * Same pattern with verb 79 (VOLUME_IS_READONLY). A failed connect throws with a message naming
    * this method.
    */
   public boolean volumeIsReadonly( String volumeName )
      throws InstallException
   {
      byte paramBytes[];

      try
      {
         NISByteArrayOutputStream byteOut = new NISByteArrayOutputStream( characterEncoding );

         byteOut.putString( volumeName );

         paramBytes = byteOut.toByteArray();
      }
      catch( java.io.UnsupportedEncodingException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error output encoding: " + e ) );
      }
      catch( ArrayIndexOutOfBoundsException e )
      {
         e.printStackTrace();

         throw( new InstallException( "Error out of bounds: " + e ) );
      }

      if (( rnp == null ) && ( !remoteProxySetupWithWait() ))
      {
         throw( new InstallException( "volumeIsReadonly: Error issuing remote proxy (sendProxyCommand): 0" ) );
      }
      RemoteResponse response = sendProxyCommandWithWait( 79, paramBytes, 0 );

      System.out.println("volumeIsReadonly " + volumeName + " providerCode= " + response.providerCode);

      //a non-zero provider code means the volume is read-only
      if( response.providerCode == 0 )
      {
         return( false );
      }
      return( true );
   }
	

}
