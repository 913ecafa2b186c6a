/*
 * Collects constants shared across the admin client: resource bundle base names, the request
 * header layout, connection timeouts, service index numbers, user ID limits and debug switches.
 * Packet implements this interface and uses CAP_VER, PACKET_HEADER_SIZE, REQUEST_ERRORID and the
 * three timeouts when it builds and exchanges requests.
 */
package com.novell.nfs.nfsadmin;

/**
 * public interface ResourcesIfc : Contains the common logical resources which can be further extended to
 * this interface.
 */
public interface ResourcesIfc {

	public static final String IMAGES_HOMEPATH              = "/com/novell/nfs/nfsadmin/images/";

	public static final String RESOURCES_BUNDLE             = "com.novell.nfs.nfsadmin.NFSResources";
	/**
	 * Packet loads this bundle through ResourceBundle.getBundle in a field initializer, so if the
	 * bundle is missing, every new Packet fails with MissingResourceException. Packet reads its
	 * NIS-Timeout and NFSAdmin keys.
	 */
	public static final String NFSERRORS_BUNDLE             = "com.novell.nfs.nfsadmin.NFSErrMessages";
	public static final String NFSSERVERPROFILERESOURCES_BUNDLE   = "com.novell.nfs.nfsadmin.edit.ServerProfileResources";
	public static final String NFSLOGINRESOURCES_BUNDLE     = "com.novell.nfs.nfsadmin.login.LoginResources";
	public static final String NFSOBJECTSRESOURCES_BUNDLE   = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	public static final String NFSOBJECTSERRORS_BUNDLE	    = "com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages";
	public static final String NFSGWRESOURCES_BUNDLE        = "com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources";
	public static final String NFSGWERRORS_BUNDLE		    = "com.novell.nfs.nfsadmin.fnfsgateway.GateWayErrMessages"; 
	public static final String HELP_DIR                     = "Novell_NFSAdmin";

	public static final byte   CAP_VER                      = 0x01;
	/**
	 * The header bytes, in order, are version, service ID, operation ID, sequence number, packet
	 * number, error ID, then the body length as high byte and low byte. A body of 300 characters
	 * is sent as 0x01, 0x2C.
	 */
	public static final int    PACKET_HEADER_SIZE           = 8;
	public static final int    MAX_PACKET_SIZE              = 65535;
	public static final String NULL_REQUEST                 = ""; 
	public static final String DELIMITER_TOKEN              = "\n\t";     
	public static final String NULL_USER                    = "<>";  

	/**
	 * Requests always send 0 in byte 5; the reply's byte 5 is stored in Packet.errorID.
	 */
	public static final byte   REQUEST_ERRORID              = 0;
	public static final byte   DEFAULT_SEQNO                = 0;
	public static final String CN_STR                       = ".CN=";
	public static final String OU_STR                       = ".OU=";
	public static final String O_STR                        = ".O=";
	public static final int    DEFAULT_SERVER_PORT          = 2967;
	/**
	 * Packet resets the connection to NFSSERVER_TIMEOUT after each exchange. After an IOException
	 * it shows the NIS-Timeout message only when the timeout was 180000. USERS_TIMEOUT has that
	 * value too, so a failed user or group request also takes that branch.
	 */
	public static final int    NFSSERVER_TIMEOUT            = 60000;
	public static final int    NISSERVER_TIMEOUT			= 180000;
	public static final int    USERS_TIMEOUT 			= 180000;
	public static final int    LOCAL_NIS 					= 1;
	public static final int    REMOTE_NIS 					= 2;
	public static final int	   NIS_SERVER_IDX                = 0x01;
	public static final int	   NW_PCNFS_SERVER_IDX			= 0x02;
	public static final int    RARP_SERVER_IDX				= 0x03;
	public static final int    NFS_SERVER_IDX				= 0x04;
	public static final int    LOCK_MANAGER_IDX				= 0x05;
	public static final int    NFS_GATEWAY_IDX				= 0x06;
	public static final int    FTP_SERVER_IDX				= 0x07;
	public static final int    UNIX2NETWARE_PRINT_SERVER_IDX = 0x08;
	public static final int    NETWARE2UNIX_PRINT_GATEWAY_IDX= 0x09;
	public static final int    XCONSOLE_SERVER_IDX			= 10;
	/**
	 * UID_MAX_VALUE equals Integer.MAX_VALUE.
	 */
	public static final int    UID_MIN_VALUE                 = -4;
	public static final int    UID_MAX_VALUE                 = 2147483647;
	public static final boolean   DEBUG_COMMUNICATION        = false;
	public static final boolean   DEBUG_PACKET    	         = false;
	public static final boolean   DEBUG_CRYPT         	     = false;
	public static final boolean   DEBUG_LOGIN                = false;
	public static final boolean   DEBUG_STARTSTOP            = false;

	public static final boolean   DEBUG_NFS                  = false;	
	public static final boolean   DEBUG_SERVERPROFILE        = true;
	public static final boolean   DEBUG_NIS_REINITIALIZE     = true;
	public static final boolean   DEBUG_MANAGE_USERS         = true;
	public static final boolean   DEBUG_MANAGE_GROUPS        = true;
	
	public static final boolean   DEBUG_NFSGATEWAY           = true;
	public static final boolean   DEBUG_LPR_GATEWAY          = true;
}
