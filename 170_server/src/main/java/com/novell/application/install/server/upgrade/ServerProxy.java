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

/**
 * Proxy for a server, issuing install commands to the remote NLM and holding
 * the per-server install state.
 */
public class ServerProxy
{
	/**
	 * Static, so one list is shared by all instances.
	 */
	static Vector serverList = new Vector();
	String serverName;
	String serverNameAlias;

	int useCount;
	boolean serverScanned = false;
	Vector ipInfoList = new Vector();

	boolean isValidServerVersion = false;
	boolean isValidServer = false;
	int majorVersion;
	int minorVersion;

	int revision;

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

	boolean waiting = false;
	boolean cpdataUTF8CallsChecked = false;
	boolean cpdataUTF8CallsAvail = false;

	String updatePath;
	/**
	 * Every string packed into requests or read from replies uses characterEncoding, which starts
	 * as this Cp437 default.
	 */
	String defaultCharacterEncoding = new String("Cp437");
	String characterEncoding = defaultCharacterEncoding;

	AuthenticationSession aSession;
	ToolKit tk;
	String sourcePath;
	String oldSourcePath;
	char sourcePathSeparator;
	String nisTmpPath = new String("SYS:/NIS_TMP");
	String bootDir = new String("C:\\NWSERVER");

	// dhcp variables
	public static final int DHCP_IPADDR = 0;
	public static final int DHCP_NETMASK = 1;
	public static final int DHCP_ROUTER = 2;
	public static final int DHCP_DNS1 = 3;
	public static final int DHCP_DNS2 = 4;
	public static final int DHCP_DNS3 = 5;
	public static final int DHCP_DOMAIN = 6;

	private RemoteNLMProxy rnp;

	private boolean sslInitialized = false;
	private String sslDestIPAddress = null;

	private int LISTEN_SOCKET = 1192;


	/**
	 * These numbers are sent to the NLM as the command type, so a value must not change or be
	 * reused for another command.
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
	private final int DELAY_COMMAND = -9004;
	private final int BUFFER_TOO_SMALL = -1003;


	private final int RETRIEVE = 0x10000000;

	final int BACKUP_TRUSTEES = 1;
	final int RESTORE_TRUSTEES = 2;

	// Messages
	static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");
	static boolean cleanupSet = false;

	/**
	 * Leaves serverName, aSession and tk null.
	 */
	public ServerProxy()
	{
	}

	/**
	 * Only code in this class can build a proxy bound to a server name and session. tk is set here
	 * and not by the public constructor.
	 */
	private ServerProxy(String server, AuthenticationSession aSession)
	{
		this.serverName = server;

		this.aSession = aSession;
		tk = ToolKit.getDefaultToolKit();
	}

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
	if(orig_user == null) {
			orig_password = "";
	}
	else {
		orig_password = CpData.getDataUTF8(orig_user);
	}


	

	// Put the login username and password into a reserved variable name for use by the NLM
		CpData.setData("adminID", user);
	CpData.setDataUTF8(user, password);
	
		// The password is stored under a key equal to the user name, and adminID names that key,
		// so the two writes must stay paired. For example, user "admin" puts "admin" in adminID
		// and the password under "admin".
		sendCPData();

	// CpData must be sent before LOGIN, because LOGIN itself carries no request data and the
	// credentials only reach the server this way.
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

		CpData.setData("adminID", orig_user);
	CpData.setDataUTF8(orig_user, orig_password);
	
		sendCPData();
		
		return providerCode;
	}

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


		if(rnp == null) {
			if(!remoteProxySetupWithWait()) {
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + rc);
			}
		}
		
		// NWI.NLM and then NWIDS.NLM are copied or loaded only after the proxy is up, and both
		// before EXTEND_SCHEMA is issued. Either failure throws before the command is sent.
		if(!copy_nwi_file()) {
			throw new InstallException("Error copying/loading NWI.NLM file:" );
		}
		
		if(!copy_nwids_file()) {
			throw new InstallException("Error copying/loading NWIDS.NLM");
		}

		RemoteResponse resp = sendProxyCommandWithWait(EXTEND_SCHEMA,
				data,
				(schema_path == null ? 0 : schema_path.length())
						+ (schema_file == null ? 0 : schema_file.length()) + 4);
		System.out.println("ExtendSchema providerCode= " + resp.providerCode);
		
		// rc stays 0 on success, so the return is the provider code either way.
		if(resp.providerCode != 0) {
			rc = resp.providerCode;
		}

		return rc;
	}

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

		// DS prep files are copied only for a check run, since only then do the paths below point
		// into SYS:/NIS_TMP/DSCHECK.
		if (run_check && !copy_ds_prep_files()) {
			throw new InstallException(mn + "Error copying DS prep files");
		}
		
		// CpData is pushed before the request is built and sent, so it is current on the server
		// when EXTEND_SCHEMA_DETAIL runs.
		sendCPData();
		System.out.println("ServerProxy.ExtendSchemaDetail");

		try
		{
			output = new NISByteArrayOutputStream(characterEncoding);

			// put in the file name.
			if(run_check){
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


		// rc[0] is the provider code. rc[1] is read only when that code is 0 and stays 0
		// otherwise.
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
			// The name is packed as a path string. The reply is one int, hence the 4 below.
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


		// rc[0] is the provider code. rc[1] is set only on a zero code, and a zero code with no
		// response throws.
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

	public int[] FileExistsEventually(String file)
					 throws InstallException
	{
		int[] rc = new int[2];

		System.out.println("FE-1, fileName = " + file);
		
		// The check is local through FileLocation on serverName + "/" + file, and no proxy command
		// is sent. rc[0] is always 0 whenever the method returns normally.
		rc[0] = 313;
		System.out.println("FE-2, chkName = " + serverName + "/" + file);
		
		rc[1] = new FileLocation(serverName + "/" + file).fileExists() ? 1 : 0;
		rc[0] = 0;

		System.out.println("FE-3, exists = " + rc[1]);
		return rc;
	}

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
		
		// No request data is sent, and 256 is given for the string reply.
		resp = sendProxyCommandWithWait(GET_SERVER_CONTEXT, data, 256);


		System.out.println(mn + "providerCode= " + resp.providerCode);
		// Either a nonzero code or a missing response throws, so a string is returned only on
		// success.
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
		
		// Same exchange as GetServerContext: no request data, 256 for the reply, and a throw
		// unless the code is 0 with a response.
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
		
		// One int comes back on success into rc[1]. It stays 0 when the code is nonzero.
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

	public int InstallDSProducts()
					 throws InstallException
	{
		String mn = new String("[InstallDSProducts] ");
		byte[] data = null;
		NISByteArrayOutputStream output;
		RemoteResponse resp;


		// CpData is sent before the command is built and issued.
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
		
		// The provider code is returned as is. A nonzero code does not throw here, unlike a
		// missing proxy.
		resp = sendProxyCommandWithWait(INSTALL_DS_PRODUCT, data, 0);

		return resp.providerCode;
	}
	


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
		
		// 8 covers the two ints read below into rc[1] and rc[2]. Both stay 0 unless the provider
		// code is 0.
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
	

}
