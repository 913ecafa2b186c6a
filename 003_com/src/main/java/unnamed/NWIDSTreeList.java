/*
 * Exposes the "DSIjv" native library to Java. Almost every member is a native method; the Java
 * code adds constructors that initialize the native side, getters that refresh the public error
 * fields before reading them, and a routine that turns the native subordinate-name iterator into a
 * linked chain and a Vector. buildSubordinateList sets the cursor that getNextSubord then walks,
 * so it must run first.
 */
package unnamed;

import java.util.Vector;

public class NWIDSTreeList {


	/**
	 * Error codes run down one by one from -3000 to -3045, with a separate warning block starting
	 * at -3500; ALREADY_MOAB and INCOMPLETE_GR fall outside both ranges.
	 */
	public static final int		NWIDS_ERR							= -3000;
	public static final int		NWIDS_ERR_TREE_NOT_FOUND 			= -3001;
	public static final int		NWIDS_ERR_NDS_ALREADY_INSTALLED 	= -3002; 
	public static final int		NWIDS_ERR_INCOMPLETE_INFO 			= -3003;

	public static final int		NWIDS_ERR_INVALID_VOLUME_NAME 		= -3004;	
	public static final int		NWIDS_ERR_CANT_GET_ROOT_ENTRY 		= -3005;
	public static final int		NWIDS_ERR_CANT_LOCK_ROOT_ENTRY 		= -3006;
	public static final int		NWIDS_ERR_CANT_STAMP_DS_ID	 		= -3007;
	public static final int		NWIDS_ERR_CANT_GET_VOL_INFO 		= -3008;

	public static final int		NWIDS_ERR_OBJECT_EXISTS				= -3009;
	public static final int		NWIDS_ERR_NOT_LOGGED_IN 			= -3010;	
	public static final int		NWIDS_ERR_MEMORY_ALLOCATION 		= -3011;
	public static final int		NWIDS_ERR_DSI_LOGIN_FAILED 			= -3012;
	public static final int		NWIDS_ERR_DSI_SET_TREE_FAILED 		= -3013;

	public static final int		NWIDS_ERR_DSI_CREATE_CONTEXT_FAILED = -3014;
	public static final int		NWIDS_ERR_DSI_INSTALL_FAILED		= -3015;
	public static final int		NWIDS_ERR_DSI_BINDERY_UPGRADE_FAILED= -3016;
	public static final int		NWIDS_ERR_NOT_ON_THIS_OS			= -3017;
	public static final int		NWIDS_ERR_DSI_MODIFY_SCHEMA_FAILED	= -3018;

	public static final int		NWIDS_ERR_DSI_GET_SUBORDINATE_LIST_FAILED	= -3019;
	public static final int		NWIDS_ERR_DSI_RETURN_SERVER_CONTEXT_FAILED	= -3020;
	public static final int		NWIDS_ERR_DSI_FREE_NAME_LIST_FAILED	= -3021;
	public static final int		NWIDS_ERR_DSI_GET_TREE_NAME_FAILED	= -3022;
	public static final int		NWIDS_ERR_DSI_OBJECT_NAME_EXISTS_FAILED	= -3023;


	public static final int		NWIDS_ERR_DSI_REMOVE_NDS_FAILED		= -3024;
	public static final int		NWIDS_ERR_DSI_INSTALL_DIB_FAILED	= -3025;
	public static final int		NWIDS_ERR_DSI_SCHEMA_UPGRADE_NECESSARY	= -3026;
	public static final int		NWIDS_ERR_DSI_INSTALL_SETUP_FAILED	= -3027;
	public static final int     NWIDS_ERR_REGISTER_CONSUMER_FAILED  = -3028;

	public static final int     NWIDS_ERR_UNREGISTER_CONSUMER_FAILED= -3029;
	public static final int     NWIDS_ERR_SERVER_OBJECT_EXISTS	    = -3030;
	public static final int     NWIDS_ERR_DS_OBJECT_EXISTS	        = -3031;
	public static final int     NWIDS_ERR_NULL_PTR_ERROR	        = -3032;
	public static final int		NWIDS_ERR_SET_SUPERVISOR_PASSWORD	= -3033;

	public static final int     NWIDS_ERR_LOAD_NSS_MODULES_TIME_OUT	= -3034;
	public static final int     NWIDS_ERR_FAILED_TO_LOAD_NWIDSIS	= -3035;
	public static final int     NWIDS_ERR_SCHEMA_FILE_NOT_FOUND	    = -3036;
	public static final int		NWIDS_ERR_DSI_RETURN_TIME_ZONE_FAILED	= -3037;
	public static final int		NWIDS_ERR_DSI_VERIFY_SERVER_INFO_FAILED = -3038;

	public static final int		NWIDS_ERR_DSI_VERIFY_SERVER_UNVERIFIED = -3039;
	public static final int		NWIDS_ERR_DSI_SERVER_KEYS_DIFFERENT = -3040;
	public static final int		NWIDS_ERR_DSI_SERVER_CTS_OLDER = -3041;
	public static final int		NWIDS_ERR_DSI_SERVER_CTS_NEWER = -3042;
	public static final int		NWIDS_ERR_DSI_RESTORE_NDS_FAILED = -3043;

	public static final int		NWIDS_ERR_DSI_SERVER_NOT_FOUND_IN_BACKUP = -3044;
	public static final int		NWIDS_ERR_GET_ADDRESSES_OF_TREE_FAILED = -3045;

	public static final int 	ALREADY_MOAB					= -641;
	public static final int		INCOMPLETE_GR					= -723;

	// Warning
	public static final int		NWIDS_WARNING_NOT_ALL_VOLUMEOBJECTS_CREATED	= -3500;
	public static final int		NWIDS_WARNING_ON_VOLUME_PARAMETERS			= -3501;
	public static final int		NWIDS_WARNING_DSI_LOGIN_PASSWORD_EXPIRED	= -3502;








	private		NWIDSTreeInfo		currentNode;
	private		boolean			firstNode = true;

	private boolean firstOrgNode = true;
	/**
	 * The Java code never assigns these four fields, so their values come from the native side;
	 * the getters below call getErrorInfo before returning one of them, while lowLevelErrorCode
	 * has no getter.
	 */
	public int  errorCode;
	public int  lowLevelErrorCode;
	public int	netWareErrNo;
	public int	errNo;
	/**
	 * Cursor into the chain built by buildSubordinateList: it is set to the head there and moved
	 * one node per getNextSubord call.
	 */
	private NWIDSOrgList orgItem;
	/**
	 * Holds the upper-cased name of the last tree passed to SetTree, recorded only when that call
	 * returns without throwing.
	 */
	private String currentSetTree;
	private boolean monitorInitialized=false;

	public native int LoginToDS(String objectName, String password) throws NWIDSException;
	public native boolean NDSExists() throws NWIDSException;
	public native int ExtendSchema(String treeName, String user, String password) throws NWIDSException;
	public native int RestoreTimeZoneInfo(boolean parameterIgnored) throws NWIDSException;
	public native int VerifyNDSBackupInfo() throws NWIDSException;
	public native int RestoreNDSFromBackup(boolean serverNameWillBeChanged) throws NWIDSException;
	public native int RestoreSysVolume(String treeName, String rootServerFullDN) throws NWIDSException;

	/**
	 * buildSubordinateList passes a fresh NWIDSOrgList to each of these calls;
	 * buildSubordinateNameList yields the first name, orgGetNext yields each later one, and a null
	 * return from either ends the list.
	 */
	private native NWIDSOrgList buildSubordinateNameList(String treeName, String contextPath, NWIDSOrgList orgList)throws NWIDSException;
	private native int FreeSubordinateList() throws NWIDSException;
	private native NWIDSOrgList orgGetNext(NWIDSOrgList orgList) throws NWIDSException;
	public native String GetTreeName() throws NWIDSException;
	public native String ReturnServerContext() throws NWIDSException;
	public native int ObjectNameExists(String objectName, String parentDN) throws NWIDSException;
	public native int SetTree (NWIDSTreeInfo treeInfo) throws NWIDSException;
	public native void getErrorInfo();
	public native int  disposeSubordinateList();
	public native int  NWIDSInit();
	public native int  NWIDSTerm();
	public native int  CreateVolume(String objectName, String serverFullDN, String volumePath) throws NWIDSException;
	public native int  InstallDSProducts(int overrideDSInstalled) throws NWIDSException;
	public native int  CreateVolumeObject(String volumeName, String serverContext, int volType) throws NWIDSException;
	public native int  CreateAllVolumeObjects(String serverName, String context) throws NWIDSException;
	public native int  SwitchVolumeIDs(int volumesOnly) throws NWIDSException;
	public native int  SwitchAllVolumeIDs() throws NWIDSException;
	public native int  BinderyUpgrade(String serverName, String serverContext, String adminName) throws NWIDSException;
	public native int  SetBinderyConflictAction( int action );
	public native int  UpgradeDIB() throws NWIDSException;
	public native int  InstallDIB(int dontDoSchemaExtension) throws NWIDSException;
	public native int  SchemaUpgradeNecessary() throws NWIDSException;
	public native int  DSInstallSetup(int firstLoad, String serverName, String context, String adminName, String password, String description) throws NWIDSException;
	public native int  CheckAndUpgradeVolumes(String serverName, String serverContext) throws NWIDSException;
	public native int  CreateNSSVolumeObjects(String serverName, String serverContext) throws NWIDSException;
	public native int  SetSupervisorPassword(String serverName, String password) throws NWIDSException;
	public native boolean  BinderyFilesExist();
	public native boolean  NDSReplicaCreated();
	public native int CreateNSSVolume(String objectName, String serverFullDN, String volumePath) throws NWIDSException;
	public native boolean  getMonitorUp();
	public native void		setMonitorUp(boolean monitorUp);
	public native boolean	getUpdateMonitor();
	public native void		setUpdateMonitor(boolean up);
	public native boolean  getInfoUp();
	public native void		setInfoUp(boolean up);
	public native boolean	getMonitorDown();
	public native void		setMonitorDown(boolean down);
	public native String	getStartMessage();
	public native String	getStartNote();
	public native int		getStartMin();
	public native int		getStartMax();
	public native int		getNextMax();
	public native int		getUpdateValue();
	public native String	getUpdateText();
	public native String	getInfoTitle();
	public native String	getInfoMessage();
	public native int		getInfoLevel();
	public native int		getInfoMessageNumber();
	public native int  LoadNSSModules() throws NWIDSException;
	public native boolean ServerNameConflictExists(String serverName, String serverContext) throws NWIDSException;

	/**
	 * The int returned by NWIDSInit is ignored here and in the other constructor.
	 */
	public NWIDSTreeList(){
		NWIDSInit();
	}

	public NWIDSTreeList(NWIDSTreeInfo treeInfo) throws NWIDSException{
		NWIDSInit();
		// The comparison upper-cases the new name first, so names that differ only in case, such
		// as tree and TREE, count as the same tree and SetTree is skipped.
		if((currentSetTree != null) && (treeInfo.name.toUpperCase().compareTo(currentSetTree) == 0))
		{
			return;
		}


		// If SetTree throws, the exception reaches the caller unchanged and currentSetTree keeps
		// its old value.
		try{
			SetTree (treeInfo);
			currentSetTree = new String(treeInfo.name.toUpperCase());
		}catch(NWIDSException e){
			throw e;
		}
	}

	/**
	 * Each error getter calls getErrorInfo first, so it returns the value as of that call rather
	 * than a stale field.
	 */
	public int getErrNo()	{
		getErrorInfo();
		return errNo;
	}

	public int getErrorCode()	{
		getErrorInfo();
		return errorCode;
	}

	public int getNetWareErrorNumber()	{
		getErrorInfo();
		return netWareErrNo;
	}

	private void kickOutErrorMessage() {
		System.out.println("Error is " + getErrorCode() + "  NetWare Error number is " + getNetWareErrorNumber());
	}


	/**
	 * Advances before returning, so right after buildSubordinateList (cursor on the head) the
	 * first call returns the second name; once past the tail, and after an empty build, it returns
	 * null.
	 */
	public NWIDSOrgList getNextSubord(){
		if(orgItem == null)
			return null;

		orgItem = orgItem.next;
		return orgItem;
	}

	/**
	 * Returns null, not an empty Vector, when the first native call gives no name; otherwise the
	 * Vector holds the names in native order, and the same objects are also linked through next.
	 */
	public Vector buildSubordinateList(String treeName, String contextPath)throws NWIDSException{
		Vector vOrgList  = new Vector();
		NWIDSOrgList tOrgItem = null;
		NWIDSOrgList firstOrg  = null;
		NWIDSOrgList prevOrg   = null;

		try{
			tOrgItem = buildSubordinateNameList(treeName, contextPath, new NWIDSOrgList());
			// The cursor is assigned before the null check so that after an empty result
			// getNextSubord returns null instead of walking an earlier chain.
			orgItem = tOrgItem;
			if(tOrgItem == null){
			return null;
		}
					
			firstOrg = tOrgItem;
			// Each node's next is cleared when it is added, so the chain always ends at the latest
			// node until the following one is linked in.
			tOrgItem.next = null;
			prevOrg = tOrgItem;

			for(firstOrgNode = true;;){
				if(tOrgItem == null)
					break;


				String tempStr;
				// The match is exact and case-sensitive. For Sales under Acme.Corp the full name
				// becomes Sales.Acme.Corp, and under [Root] it is just Sales; a context written as
				// [root] would still get the dot suffix.
				if( contextPath.compareTo("[Root]") == 0 )
				{
					tempStr = "";
				}
				else
				{
					tempStr = new String("." + contextPath);
				}
				tOrgItem.fullDNContext = new String(tOrgItem.objectName + tempStr);
											
				vOrgList.addElement(tOrgItem);
				tOrgItem = orgGetNext(new NWIDSOrgList());
				// Assigned before the null test, so on the last pass the tail's next becomes null
				// and the chain is closed.
				prevOrg.next = tOrgItem;
				if(tOrgItem == null){
					break;
				}
				tOrgItem.next = null;
				prevOrg = tOrgItem;
			}
			return vOrgList;
		}catch(NWIDSException e){
			getErrorInfo();
			throw e;
		}
	}

	static {
		// Runs once when the class initializes, before any constructor can call NWIDSInit; if the
		// library cannot be found, System.loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary("DSIjv");
	}
}
