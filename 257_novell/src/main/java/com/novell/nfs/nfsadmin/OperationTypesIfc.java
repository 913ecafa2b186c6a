/*
 * Defines the one-byte codes that name each request the admin client sends to the server: a
 * service ID for each functional group, then that group's operation IDs, numbered from 0x01 within
 * the group. Packet implements this interface, writes the service ID into byte 1 of its 8-byte
 * header and the operation ID into byte 2, and reads both back from the reply header. Because
 * operation numbers restart in every group, an operation ID only has meaning together with its
 * service ID. For example, 0x01 is LOGIN_TO_SERVER under COMMON_API but GET_ALL_USERS under
 * MANAGE_USERS. Packet also picks its timeout from the service ID.
 */
package com.novell.nfs.nfsadmin;

/**
 * All fields are implicitly public static final compile-time constants, so classes that use them
 * hold their own copies of the values, and changing a value here needs those classes rebuilt too.
 * Every value must fit a signed Java byte, at most 0x7F for a positive code, because the header
 * keeps one byte per field.
 */
public interface OperationTypesIfc { 

	/* Common Group Service ID 0x01 */
    public static final byte COMMON_API = 0x01;
    
    /* Common Group Operation IDs */
	public static final byte LOGIN_TO_SERVER      = 0x01;
	/**
	 * Operations of the common group are sent with COMMON_API in header byte 1, so a logout
	 * request carries 0x01 in byte 1 and 0x02 in byte 2.
	 */
	public static final byte LOGOUT_FROM_SERVER   = 0x02;
	public static final byte START_SERVICE        = 0x03;
	public static final byte STOP_SERVICE         = 0x04;
	public static final byte GET_RUNNING_SERVICES = 0x05;
	public static final byte GET_FILE             = 0x06;
	public static final byte PUT_FILE             = 0x07;
	public static final byte CLEAR_FILE           = 0x08;
	/**
	 * These two continue the common sequence at 0x09 and 0x0A, so the next free common operation
	 * number is 0x0B.
	 */
	public static final byte UNISTART_SERVICES    = 0x09;
	public static final byte UNISTOP_SERVICES     = 0x0A;
	
	/* Initialize Database Group Service ID 0x02 */
	public static final byte INITIALIZE_DATABASE          = 0x02;
	
	/* Initialize Database Group Operation IDs */
	public static final byte GET_NISSERVER_EXISTS 	 = 0x01;
	/**
	 * SETUP_DATABASE has the same value, 0x02, as the INITIALIZE_DATABASE service ID; this causes
	 * no clash because service and operation sit in different header bytes.
	 */
	public static final byte SETUP_DATABASE 		 = 0x02;
	
	/** Initialize NDS Users */
	public static final byte INITIALIZE_NDS_USERS 	 	  = 0x03;
	/**
	 * INITIALIZE_NDS_USERS_NFS reuses 0x01, which is also the value of LOGIN_TO_SERVER and
	 * GET_NISSERVER_EXISTS, so only the service byte sent with it tells it apart.
	 */
	public static final byte INITIALIZE_NDS_USERS_NFS 	  = 0x01;
	
	/* Server Profile Group Service ID 0x04 */
	public static final byte SERVER_PROFILE          = 0x04;
    
    /* Server Profile Group Operation IDs */
    public static final byte GET_SERV_NDS_TIME_ERRLEVEL_DATA 	      = 0x01;
    /**
     * Server profile operations mostly come as a get and a put for each data set, such as
     * GET_DNS_DATA 0x02 with PUT_DNS_DATA 0x09. Lowercase hex digits such as 0x0a give the same
     * values as uppercase ones.
     */
    public static final byte GET_DNS_DATA 						      = 0x02;
    public static final byte GET_NIS_DATA 						      = 0x03;
    public static final byte VERIFY_DOMAIN  					      = 0x04;
    public static final byte GET_LIST_OF_NIS_SERVERS			      = 0x05;
    public static final byte PUT_LIST_OF_NIS_SERVERS                  = 0x06;
    public static final byte PUT_GLOBAL_DATA 						  = 0x07;
    public static final byte PUT_LOG_PARAMS 						  = 0x08;
    public static final byte PUT_DNS_DATA   						  = 0x09;
    public static final byte PUT_NIS_DATA   						  = 0x0a;
    /**
     * The audit log pair ends this group at 0x0c.
     */
    public static final byte GET_AUDIT_LOG  						  = 0x0b;
    public static final byte CLEAR_AUDIT_LOG 						  = 0x0c;     
     
    /* User Manager Service ID 0x05 */
	public static final byte MANAGE_USERS = 0x05;
	
	/* User Manager Operation IDs */
    public static final byte GET_ALL_USERS 						    = 0x01;
    /**
     * User operations are sent with MANAGE_USERS in byte 1. For any request with that service ID,
     * Packet raises the connection timeout to USERS_TIMEOUT before sending and sets it back to
     * NFSSERVER_TIMEOUT afterward, even when the exchange throws.
     */
    public static final byte ADD_UNIX_USER 						    = 0x02;
    public static final byte UNMAP_USER                             = 0x03;
    public static final byte DELETE_NWUSER						    = 0x04;
    public static final byte DELETE_UNIXUSER						= 0x05;
    public static final byte GETUSER_PROPERTIES                     = 0x06;
    public static final byte GET_UNIX_GROUPS                        = 0x07;
    public static final byte MAP_USERS                              = 0x08;
    public static final byte GET_ALL_NW_USERS                       = 0x09;
    public static final byte GET_ALL_UX_USERS                       = 0x0a;
    public static final byte GET_JUST_NW_USERS                      = 0x0b;
    public static final byte GET_JUST_UNIX_USERS                    = 0x0c;
    public static final byte GET_REQ_GROUP_INFO                     = 0x0d;
    public static final byte CHANGE_PASSWORD                        = 0x0e;
    public static final byte PUT_USER_INFORMATION  					= 0x0f;       
    /**
     * Numbering goes past 0x0F here to 0x10 and 0x11; any value up to 0x7F still fits the signed
     * header byte unchanged.
     */
    public static final byte RENAME_GROUP      						= 0x10;
    public static final byte RENAME_USER      						= 0x11;
    
    /* Group Manager Operations */
    public static final byte MANAGE_GROUPS 	     = 0x06;
    
    /* Group Manager Operation IDs */
    public static final byte GET_ALL_GROUPS                  = 0x01;
    /**
     * Group operations are sent with MANAGE_GROUPS and get the same longer timeout from Packet as
     * the user operations.
     */
    public static final byte GET_ALL_NW_GROUPS               = 0x02;
    public static final byte GET_ALL_UX_GROUPS      	     = 0x03;
    public static final byte GET_JUST_NW_GROUPS  	         = 0x04;
    public static final byte GET_JUST_UX_GROUPS              = 0x05;
    public static final byte GET_GROUP_INFORMATION 		     = 0x06;
    public static final byte GET_USERS_IN_NW_GRP             = 0x07;
    public static final byte GET_USERS_IN_UX_GROUP           = 0x08;
    public static final byte UPDT_NW_GROUP_INFO 		     = 0x09;
    public static final byte UPDT_UX_GROUP_INFO              = 0x0A;
    public static final byte DELETE_GROUP                    = 0x0B;
    /**
     * Membership changes come as an add and delete pair, 0x0C and 0x0D.
     */
    public static final byte ADD_GROUP_MEMBER                = 0x0C;
    public static final byte DEL_GROUP_MEMBER 			     = 0x0D;
    public static final byte GET_RIGHTS 		             = 0x0E;
    
    /* HostManager Service ID 0x07 */
    public static final byte MANAGE_HOSTS            = 0x07;
    
    /* HostManager Operation IDs */
    public static final byte GET_LIST_OF_HOSTS                  = 0x01;
    /**
     * Host operations belong to MANAGE_HOSTS. A caller passes the service and operation bytes to
     * the Packet constructor, so new Packet(MANAGE_HOSTS, DELETE_HOST, data) gives header bytes
     * 0x07 and 0x02.
     */
    public static final byte DELETE_HOST				        = 0x02;
    public static final byte PUT_HOST_INFORMATION				= 0x03;
    
    
    /* HostGroupManager Service ID 0x08 */
    public static final byte MANAGE_HOSTGROUPS            		= 0x08;
    
    /* HostGroupManager Operation IDs */
    public static final byte GET_LIST_OF_HOSTGROUPS			   = 0x01;
    /**
     * Host group operations belong to MANAGE_HOSTGROUPS and are numbered 0x01 to 0x05.
     */
    public static final byte GET_HOSTGROUP_INFORMATION		   = 0x02;
    public static final byte PUT_HOSTGROUP_INFORMATION		   = 0x03;
    public static final byte ADD_HOSTGROUP                     = 0x04;
    public static final byte DELETE_HOSTGROUP                  = 0x05;
    
    
    
    /* FTPServiceOperators Service ID 0x09 */
    public static final byte FTP_SERVICE                       = 0x09;
    
    /* FTPServiceOperators Operation IDs */
    public static final byte GET_INITCONFIG                    = 0x01;
    /**
     * FTP operations belong to FTP_SERVICE and are numbered 0x01 to 0x09.
     */
    public static final byte GET_SESSIONLIST				   = 0x02;
    public static final byte GET_SESSIONINFO				      = 0x03;
    public static final byte DELETE_SESSION                    = 0x04;
    public static final byte GET_FTP_PARAMETERS                =    0x05;
    public static final byte PUT_FTP_PARAMETERS                =    0x06;
    /**
     * These file operations match GET_FILE, PUT_FILE and CLEAR_FILE of the common group but have
     * their own numbers: 0x07 to 0x09 here against 0x06 to 0x08 there. They are sent with
     * FTP_SERVICE rather than COMMON_API.
     */
    public static final byte GET_FTP_FILE                      =    0x07;
    public static final byte PUT_FTP_FILE                      =    0x08;
    public static final byte CLEAR_FTP_FILE                    =    0x09;    
   
    /* NFSGatewayFunctions Service ID 0x0A */
    public static final byte NFS_GATEWAY                        = 0x0A;
    
    /* NFSGatewayFunctions Operation IDs */
    public static final byte GET_DEFAULT_VOLUME_INFORMATION     = 0x01;
    /**
     * Gateway operations belong to NFS_GATEWAY and run from 0x01 to 0x18 and then 0x1A.
     */
    public static final byte GET_LIST_OF_VOLUMES                = 0x02;
    public static final byte GET_MOUNT_STATUS                   = 0x03;
    public static final byte GET_VOLUME_INFORMATION             = 0x04;
    public static final byte GET_NFSGW_PARAMETERS	          = 0x05;
    public static final byte PUT_NFSGW_PARAMETERS	          = 0x06;
    public static final byte GET_MEMORY_UTILIZATION             = 0x07;
    public static final byte CLEAR_MEMORY_UTILIZATION           = 0x08;
    public static final byte SAVE_MEMORY_UTILIZATION            = 0x09;
    public static final byte GET_CLIENT_REQUESTS                = 0x0A;
    public static final byte CLEAR_CLIENT_REQUESTS              = 0x0B;
    public static final byte SAVE_CLIENT_REQUESTS               = 0x0C;
    public static final byte VOLUME_ACTION                      = 0x0D;
    public static final byte GET_LIST_OF_CONNECTIONS            = 0x0E;
    public static final byte PUT_DEFAULT_VOLUME_INFORMATION     = 0x0F;
    public static final byte GET_LOCKS_BY_VOLUME                = 0x10;
    public static final byte GET_LOCKS_BY_CONNECTION            = 0x11;
    public static final byte GET_LIST_OF_ALLHOSTS               = 0x12;
    public static final byte GET_AVAILABLE_EXPORT_PATHS         = 0x13;
    public static final byte ADD_VOLUME                         = 0x14;
    public static final byte PUT_VOLUME_INFORMATION             = 0x15;
    public static final byte DELETE_VOLUME                      = 0x16;
    public static final byte GET_DETAILED_VOLUME_STATUS         = 0x17;
    public static final byte DELETE_LOCK                        = 0x18;
    /**
     * No constant in this group takes 0x19, so GET_NW_VOL_LIST at 0x1A is the highest gateway
     * operation.
     */
    public static final byte GET_NW_VOL_LIST                  = 0x1A;
    
    
    /* NFSServerFunctions Service ID 0x0B */
    public static final byte NFS_SERVER                        = 0x0B;
    
    /* NFSServerFunctions Operation IDs */
    public static final byte GET_LIST_OF_EXPORTED_NETWARE_DIRECTORIES 	           = 0x01;
    /**
     * Server operations belong to NFS_SERVER. This group and the gateway group both define lock
     * queries, but with different numbers and service IDs, such as GET_LOCKS_BY_HOST 0x11 here
     * against GET_LOCKS_BY_VOLUME 0x10 there.
     */
    public static final byte DELETE_NETWARE_DIRECTORY                            	= 0x02;
    public static final byte GET_EXPORTED_DIRECTORY_INFORMATION	                        = 0x03;
    public static final byte GET_HOST_LIST						   = 0x04;
    public static final byte UPDATE_DIR_AND_HOST_DATA         = 0x05;
    public static final byte FREE_EXPORTED_DIRECTORY_LIST                        = 0x06;
    public static final byte SEND_ALL_HOST_N_GROUP_LIST                        = 0x07;
    public static final byte GET_NFSSERV_PARAMETERS			   	   = 0x08;
    public static final byte PUT_NFSSERV_PARAMETERS			   	   = 0x09;    
    public static final byte GET_MOUNT_LIST					   = 0x0A;
    public static final byte DEL_MOUNT_ENTRY					   = 0x0B;
    public static final byte GET_SNMP_THRESHOLD			 		 = 0x0C;
    public static final byte PUT_SNMP_THRESHOLD			 		 = 0x0D;
    public static final byte GET_UTILIZATION                      = 0x0E;
    public static final byte RESET_UTILIZATION                    = 0x0F;
    public static final byte SAVE_UTILIZATION                     = 0x10;
    /**
     * The host lock operations, 0x11 to 0x14, close the group.
     */
    public static final byte GET_LOCKS_BY_HOST                    = 0x11;
    public static final byte DELETE_LOCK_BY_HOST                  = 0x12;
    public static final byte GET_LOCK_DETAILS_BY_HOST             = 0x13;
    public static final byte DELETE_LOCK_INFO                     = 0x14;

    /* NIS Server Functions Service ID 0x0F */
    public static final byte NIS_SERVER                           = 0x0F;

    /** NIS Server Functions Operation IDs **/
    public static final byte GET_DOMAIN_LIST                        = 0x01;
    /**
     * NIS operations belong to NIS_SERVER and run from 0x01 to 0x10.
     */
    public static final byte DELETE_REPLICA_DOMAIN                  = 0x02;
    public static final byte GET_REPLICA_DOMAIN_INFO	            = 0x03;
    public static final byte MANAGE_REPLICA_DOMAIN	            = 0x04;
    public static final byte GET_QUERY_SERVER_DATA                = 0x05;
    public static final byte QUERY_NIS_SERVER                       = 0x06;
    public static final byte GET_ALL_REC_IN_MAP                     = 0x07;
    public static final byte GET_MAP_LIST                           = 0x08;
    public static final byte TOGGLE_DOMAIN                          = 0x09;
    public static final byte SAVE_MAPS_TO_TEXT_FILES                = 0x0A;
    public static final byte GET_MASTER_DOMAIN_NAME		    = 0x0B;
    public static final byte PROPAGATE_MAPS				    = 0x0C;
    public static final byte DEL_MAP							    = 0x0D;
    public static final byte UPDT_YPSERV_MAP						= 0x0E;
	public static final byte GET_MAPFILE_INFO						= 0x0F;
	public static final byte UPDT_GEN_MAP							= 0x10;
    
    /* Print Server Configuration Service ID 0x0C */
    public static final byte PRINT_SERVICES                           = 0x0C;
    
    /* Print Server Configuration Operation IDs */
    public static final byte GET_PRINT_SPOOL_DIRECTORY		 = 0x01;
    /**
     * Spool directory get and put belong to PRINT_SERVICES.
     */
    public static final byte PUT_PRINT_SPOOL_DIRECTORY		 = 0x02;
    
    /* PrintService */
    public static final byte LPR_GATEWAY							= 0x0D;

    /**
     * The operations below belong to LPR_GATEWAY (0x0D). They are numbered 0x01 to 0x10 and mostly
     * come in pairs of create and delete or get and put.
     */
    public static final byte GET_DEFAULT_NETWARE_PRINT_SERVER    = 0x01;
    public static final byte PUT_DEFAULT_NETWARE_PRINT_SERVER    = 0x02;
    public static final byte CREATE_PRINT_SERVER			     = 0x03;	
    public static final byte DELETE_PRINT_SERVER	             = 0x04;
    public static final byte GET_DEFAULT_UNIX_ACCOUNT            = 0x05;
    public static final byte  ASSIGN_DEFAULT_UNIX_ACCOUNT         = 0x06;
    public static final byte GET_LIST_OF_UNIX_PRINTERS            = 0x07;
    public static final byte GET_LIST_OF_QUEUES_SERVICED          = 0x08;
    public static final byte GET_UNIX_PRINTER_CONFIGURATION	    = 0x09;
    public static final byte PUT_UNIX_PRINTER_CONFIGURATION	    = 0x0A;
    public static final byte CREATE_NETWARE_PRINTER			    = 0x0B;
    public static final byte DELETE_NETWARE_PRINTER			    = 0x0C;
    public static final byte ADD_QUEUE							    = 0x0D;
    public static final byte DELETE_QUEUE						    = 0x0E;
    public static final byte CREATE_UNIX_PRINTER					= 0x0F;
    public static final byte DELETE_UNIX_PRINTER					= 0x10;
    
    
    /* Unix Support Structure Service ID */
    public static final byte PLPD_SERVER                            = 0x0E;
    
    /* Unix Support Structure Operation IDs */
    public static final byte GET_DEFAULT_NETWARE_ACCOUNT  		     = 0x01;
    /**
     * The operations below belong to PLPD_SERVER and run from 0x01 to 0x19.
     */
    public static final byte ASSIGN_DEFAULT_NETWARE_ACCOUNT		 = 0x02;
    public static final byte GET_EXPORTED_QUEUE_LIST              	  = 0x03;
    public static final byte GET_EXPORTED_QUEUE_CONFIGURATION		 = 0x04;
    public static final byte PUT_EXPORTED_QUEUE_CONFIGURATION		 = 0x05;
    public static final byte GET_PRINT_JOB_CONFIGURATIONS		     =	0x06;
    public static final byte GET_PRINT_JOB_CONFIGURATION			     = 0x07;
    public static final byte PUT_PRINT_JOB_CONFIGURATION			     = 0x08;
    public static final byte CREATE_PRINT_JOB_CONFIGURATION		 = 0x09;
    public static final byte DELETE_PRINT_JOB_CONFIGURATION		     = 0x0a;
    public static final byte GET_DEVICE_LIST						 = 0x0b;
    public static final byte GET_MODE_LIST						     = 0x0c;
    public static final byte GET_FORM_LIST						     = 0x0d;
    public static final byte CREATE_NETWARE_QUEUE					 = 0x0e;
    public static final byte DELETE_NETWARE_QUEUE					     = 0x0f;
    /**
     * The default exported queue configuration get and put use 0x10 and 0x11, apart from the
     * per-queue pair at 0x04 and 0x05.
     */
    public static final byte GET_DEFAULT_EXPORTED_QUEUE_CONFIGURATION = 0x10;
    public static final byte PUT_DEFAULT_EXPORTED_QUEUE_CONFIGURATION = 0x11;
    public static final byte EXPORT_QUEUE							     = 0x12;
    public static final byte DELETE_QUEUE_FROM_EXPORT_LIST		     = 0x13;
    public static final byte GET_FILTER_LIST						     = 0x14;
    public static final byte GET_TRUSTED_LIST					     = 0x15;
    public static final byte CREATE_TRUSTED_HOST					     = 0x16;
    public static final byte DELETE_TRUSTED_HOST					 = 0x17;
    /**
     * Trusted host group create and delete end the group at 0x18 and 0x19.
     */
    public static final byte CREATE_TRUSTED_HOSTGROUP             = 0x18;
    public static final byte DELETE_TRUSTED_HOSTGROUP             = 0x19;
    
    
    
    /* Error Reporting Service ID */
    public static final byte ERROR_REPORTING						= 0x0E;
    
    /* Error Reporting Operation IDs */
    public static final byte GET_ERROR_CONFIGURATION		    = 0x01;
    /**
     * Error configuration get and put belong to ERROR_REPORTING.
     */
    public static final byte PUT_ERROR_CONFIGURATION		    = 0x02;
    
    
    /* File Permissions Service Id */
    public static final byte FILE_PERMISSIONS                      = 0x0F;
    
    /* File Permissions Operation IDs */
    public static final byte GET_FILE_PERMISSION                  = 0x01;
    /**
     * Permission get and put belong to FILE_PERMISSIONS.
     */
    public static final byte PUT_FILE_PERMISSION                  = 0x02;
    
    
    /* Control Packet Id */
     public static final byte CONTROL_PACKET						= 0x10;
     
     /* Control Packet IDs */
     public static final byte ABORT                                = 0x01;
     /**
      * CONTROL_PACKET, 0x10, is the largest service ID defined here; ABORT and DO_LATER are its
      * operation IDs.
      */
     public static final byte DO_LATER	                          = 0x02;
 }
