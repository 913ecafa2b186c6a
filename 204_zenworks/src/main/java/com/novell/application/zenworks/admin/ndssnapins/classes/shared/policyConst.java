/*
 * Holds the shared string, long, int and char constants for the ZENworks snap-ins: directory class
 * names, attribute names, policy flag bits and the search policy's order and level limits. Many
 * string values double as keys in ZenResourceBundle, so a class or attribute name read from the
 * directory can be turned into display text by looking it up there. The class has no methods and
 * no state beyond these compile-time constants; callers compare directory strings against the
 * values exactly, spaces and case included.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.shared;

/**
 * Every member is public static final, so each use of a primitive or String constant is inlined
 * into the calling class at compile time; changing a value needs those classes rebuilt as well.
 */
public class policyConst
{
	// help server directory
	public static final String HELP_DIR						= "Novell_Zenworks";

	/**
	 * Directory schema class names, spelled exactly as the directory reports them, with spaces
	 * ("Organizational Unit", "NCP Server").
	 */
	public static final String C_COUNTRY							= "Country";
	public static final String C_GROUP								= "Group";
	public static final String C_LOCALITY							= "Locality";
	public static final String C_ORGANIZATION 					= "Organization";
	public static final String C_ORGANIZATIONAL_UNIT			= "Organizational Unit";
	public static final String C_NCP_SERVER						= "NCP Server";
	public static final String C_SERVER								= "Server";
	/**
	 * "zenServerGroup" and "zenWorkstationGroup" are also keys in ZenResourceBundle, yielding
	 * "Server Group" and "Workstation Group".
	 */
	public static final String C_ZEN_SERVER_GROUP				= "zenServerGroup";
	public static final String C_TOP									= "Top";
	public static final String C_TREE_ROOT							= "Tree Root";
	public static final String C_USER								= "User";
	public static final String C_WORKSTATION						= "Workstation";
	public static final String C_ZEN_WORKSTATION_GROUP			= "zenWorkstationGroup";



	/**
	 * All of these package class names except "zenPackage" appear as keys in ZenResourceBundle,
	 * for example "zenUserPackage" giving "User Package".
	 */
	public static final String C_ZEN_PACKAGE						= "zenPackage";
	public static final String C_ZEN_POLICY_PACKAGE				= "zenPolicyPackage";
	public static final String C_ZEN_CONTAINER_PACKAGE			= "zenContainerPackage";
	public static final String C_ZEN_SERVER_PACKAGE				= "zenServerPackage";
	public static final String C_ZEN_SERVICE_LOCATION_PACKAGE 	= "zenServiceLocationPackage";
	public static final String C_ZEN_USER_PACKAGE				= "zenUserPackage";
	public static final String C_ZEN_WORKSTATION_PACKAGE		= "zenWorkstationPackage";

	public static final String C_ZEN_POLICY						= "zenPolicy";
	public static final String C_POLICY								= "Policy";


	/**
	 * Names of policy attributes, as opposed to the class names above; values are the literal
	 * schema attribute names.
	 */
	public static final String A_ZENPOL_SCHEDULED_POLICY 		= "zenpolScheduledPolicy";
	public static final String A_ZENPOL_PLURAL_POLICY			= "zenpolPluralPolicy";
	public static final String A_ZENPOL_CUMULATIVE_POLICY		= "zenpolCumulativePolicy";
	public static final String A_ZENPOL_SECURED					= "zenpolSecured";
	/**
	 * The container, server, user and workstation type names are ZenResourceBundle keys yielding
	 * "Container", "Server", "User" and "Workstation"; "zenpolServiceLocationType" has no entry
	 * there.
	 */
	public static final String A_ZENPOL_CONTAINER_TYPE 			= "zenpolContainerType";
	public static final String A_ZENPOL_SERVER_TYPE				= "zenpolServerType";
	public static final String A_ZENPOL_SERVICE_LOCATION_TYPE 	= "zenpolServiceLocationType";
	public static final String A_ZENPOL_USER_TYPE				= "zenpolUserType";
	public static final String A_ZENPOL_WORKSTATION_TYPE		= "zenpolWorkstationType";
	/**
	 * This value is both a constant and a ZenResourceBundle key that maps to the same text.
	 */
	public static final String A_PLATFORM_INDEPENDENT			= "Platform Independent";
	/**
	 * The platform names from here to the Solaris entry are ZenResourceBundle keys, e.g.
	 * "zenpolLinuxPlatform" yields "Linux".
	 */
	public static final String A_ZENPOL_WINNT_PLATFORM			= "zenpolWinNTPlatform";
	public static final String A_ZENPOL_WIN9X_PLATFORM			= "zenpolWin9xPlatform";
	public static final String A_ZENPOL_WINDOWS_SERVER_PLATFORM = "zenpolWindowsServerPlatform";
	public static final String A_ZENPOL_NETWARE_PLATFORM		= "zenpolNetWarePlatform";
	public static final String A_ZENPOL_LINUX_PLATFORM			= "zenpolLinuxPlatform";
	public static final String A_ZENPOL_SOLARIS_PLATFORM		= "zenpolSolarisPlatform";
	public static final String A_ALL_PLATFORMS					= "All Platforms";


	/**
	 * Flag masks held in long; the enabled and ignore-default-schedule flags use the two lowest
	 * bits, so ZENDM_ENABLED | ZENDM_IGNORE_DEFAULT_SCHEDULE is 0x3.
	 */
	public static final long ZENDM_ENABLED 						= 0x00000001L;
	public static final long ZENDM_IGNORE_DEFAULT_SCHEDULE 		= 0x00000002L;
	/**
	 * Platform masks sit in the high bits, away from the two low flags; for example ZENDM_ENABLED
	 * | ZENDM_LINUX_PLATFORM is 0x04000001, and (flags & ZENDM_LINUX_PLATFORM) != 0 tests bit 26.
	 * Every value here is below 0x80000000, so narrowing to int keeps it positive.
	 */
	public static final long ZENDM_PLATFORM_INDEPENDENT			= 0x40000000L;
	public static final long ZENDM_WINNT_PLATFORM          		= 0x10000000L;
	public static final long ZENDM_WIN9X_PLATFORM          		= 0x20000000L;
	public static final long ZENDM_NETWARE_PLATFORM          	= 0x20000000L;
	public static final long ZENDM_WINDOWS_SERVER_PLATFORM 		= 0x08000000L;
	public static final long ZENDM_LINUX_PLATFORM          		= 0x04000000L;
	public static final long ZENDM_SOLARIS_PLATFORM        		= 0x02000000L;
	/**
	 * Object masks reuse the same bit values as the platform masks (0x40000000, 0x20000000,
	 * 0x10000000, 0x08000000), so a flag word can be read as platform or object bits only from
	 * context.
	 */
	public static final long ZENDM_OBJECT_INDEPENDENT   		= 0x40000000L;
	public static final long ZENDM_SERVER_OBJECT         		= 0x20000000L;
	public static final long ZENDM_USER_OBJECT            		= 0x10000000L;
	public static final long ZENDM_WORKSTATION_OBJECT     		= 0x08000000L;	
	/**
	 * Policy class names with spaces; unlike the zen-prefixed names, most of these have no
	 * ZenResourceBundle entry and are compared as literal text.
	 */
	public static final String C_3X_COMPUTER_SYSTEM_POLICY		= "3x Computer System Policy"; 
	public static final String C_95_CLIENT_CONFIG_POLICY		= "95 Client Config Policy"; 
	public static final String C_95_COMPUTER_PRINTER_POLICY		= "95 Computer Printer"; 
	public static final String C_95_COMPUTER_SYSTEM_POLICY		= "95 Computer System Policies";
	public static final String C_95_DESKTOP_PREFERENCES_POLICY 	= "95 Desktop Preferences"; 
	public static final String C_95_RAS_CONFIGURATION_POLICY 	= "95 RAS Config Policy"; 
	public static final String C_95_USER_SYSTEM_POLICY 			= "95 User System Policies"; 
	public static final String C_DYNAMIC_LOCAL_USER_POLICY 		= "Dynamic Local User Policy"; 
	public static final String C_HELP_DESK_POLICY 				= "Help Desk Policy"; 
	public static final String C_NT_CLIENT_CONFIG_POLICY 		= "NT Client Config Policy"; 
	public static final String C_NT_COMPUTER_PRINTER_POLICY 	= "NT Computer Printer"; 
	public static final String C_NT_COMPUTER_SYSTEM_POLICY 		= "NT Computer System Policies"; 
	public static final String C_NT_DESKTOP_PREFERENCES_POLICY 	= "NT Desktop Preferences"; 
	public static final String C_NT_RAS_CONFIGURATION_POLICY 	= "NT RAS Config Policy"; 
	public static final String C_NT_USER_PRINTER_POLICY 		= "NT User Printer"; 
	public static final String C_NT_USER_SYSTEM_POLICY 			= "NT User System Policies"; 
	public static final String C_REMOTE_CONTROL_POLICY 			= "Remote Control Policy"; 
	public static final String C_RESTRICT_LOGIN_POLICY 			= "WS Restrict Login Policy"; 
	public static final String C_ZENDM_SEARCH_POLICY   			= "zendmSearchPolicy";
	public static final String C_SERVICE_LOCATION_POLICY		= "Service Location Policy";
	public static final String C_SCHEDULED_ACTION_POLICY		= "Scheduled Action Policy";
	/**
	 * The value is "Workstation Creation Policy", not "Workstation Import Policy";
	 * ZenResourceBundle maps this value to the display text "Workstation Import Policy", and
	 * C_ZEN2_WORKSTATION_CREATION_POLICY holds the same string.
	 */
	public static final String C_WORKSTATION_IMPORT_POLICY		= "Workstation Creation Policy";
	public static final String C_WORKSTATION_INVENTORY_POLICY	= "Workstation Inventory";
	public static final String C_ZENLOC_DATABASE_POLICY			= "zenlocDatabaseLocationPolicy";
	public static final String C_ZENLOC_SMTP_HOST_POLICY		= "zenlocSMTPHostPolicy";
	public static final String C_ZENLOC_SNMP_TRAP_POLICY		= "zenlocSNMPTrapTargetPolicy";
	/**
	 * Both "zendbDatabase" and "zenlocDatabaseLocationPolicy" map to "ZENworks Database" in
	 * ZenResourceBundle, so display text alone cannot tell them apart.
	 */
	public static final String C_ZENDB_DATABASE					= "zendbDatabase";
  	public static final String C_ZENZFS_SCHEDULED_DOWN_POLICY   = "zenzfsScheduledDownPolicy";
  	public static final String C_ZENWM_WORKSTATION_IMPORT		= "zenwmWorkstationImport";
  	public static final String C_ZENWM_WORKSTATION_REMOVAL		= "zenwmWorkstationRemoval";


	// additional attributes for schedule and policy association
	public static final String A_ZENPOL_ASSOCIATION				= "zenpolAssociation";
	/**
	 * Attribute name only; the association attribute above it pairs with it for schedule and
	 * policy links.
	 */
	public static final String A_ZENPOL_POLICY					= "zenpolPolicy";

	// These attributes are used in multiple policies
	public static final String A_WM_SCHED_ITEM 					= "WM:SCHED Item";
	/**
	 * These attribute names include a colon and spaces ("WM:SCHED Suspend") and must be matched
	 * character for character.
	 */
	public static final String A_WM_SCHED_DISABLE				= "WM:SCHED Suspend";
	public static final String A_WM_SCHED_PRIORITY 				= "WM:SCHED Priority";
	public static final String A_WM_SCHED_POLICY 				= "WM:SCHED Policy";
	public static final String A_WM_SCHED_IMPERSONATION			= "WM:SCHED Impersonation";
	public static final String A_WM_SCHED_ADVANCED_FLAGS		= "WM:SCHED Advanced Flags";
	public static final String A_WM_SCHED_PREMATURE_TERMINATION	= "WM:SCHED Premature Termination";
	public static final String A_WM_NAME_OS            		    = "WM:NAME OS";

	/**
	 * Operating system tokens; "WIN31", "WIN95" and "WINNT" are the leading words of the ZENworks
	 * 2.0 package names further down, such as "WIN95 User Package".
	 */
	public static final String ZENDM_WIN31   = "WIN31";
	public static final String ZENDM_WIN95	 = "WIN95";
	public static final String ZENDM_WIN98	 = "WIN98";
	public static final String ZENDM_WINNT	 = "WINNT";
	public static final String ZENDM_WIN2000 = "WIN2000";

	// ZENworks Search Policy attributes
	public static final String A_ZENDM_SEARCH_ORDER				= "zendmSearchOrder";

	// components of zendmSearchOrder
	public static final String A_ZENDM_SEARCH_TYPE 				= "zendmSearchType";
	/**
	 * Names of the parts of a zendmSearchOrder value; the search type is read against the
	 * ZENDM_SEARCH_TYPE_* integers below.
	 */
	public static final String A_ZENDM_SEARCH_DN 				= "zendmSearchDN";
	public static final String A_ZENDM_SEARCH_LEVELS 			= "zendmSearchLevels";
	public static final String A_ZENDM_REFRESH_SECONDS 			= "zendmRefreshSeconds";


	// constants to prevent invalid search orders and levels
	public static final String ZENDM_DEFAULT_SEARCH_ORDER		= "012";
	/**
	 * The default search level of 0 lies midway between ZENDM_MIN_SEARCH_LEVEL and
	 * ZENDM_MAX_SEARCH_LEVEL.
	 */
	public static final int    ZENDM_DEFAULT_SEARCH_LEVELS		= 0;
	/**
	 * Equals the length of the default order "012" and the count of valid order characters, '0',
	 * '1' and '2'.
	 */
	public static final int	   ZENDM_MAX_SEARCH_ORDER   		= 3;
	/**
	 * The bounds are symmetric about the default of 0, from -25 to +25.
	 */
	public static final int    ZENDM_MAX_SEARCH_LEVEL 			= +25;
	public static final int    ZENDM_MIN_SEARCH_LEVEL 			= -25;
	/**
	 * 'a' lies outside '0'..'2', so it cannot be mistaken for a valid order digit; c - '0' gives
	 * 0, 1 or 2 for the valid characters and 49 for 'a'.
	 */
	public static final char   ZENDM_SEARCH_INVALID 			= 'a';		// invalid search char
	/**
	 * The object, group and container characters, in that order, form the default order "012".
	 */
	public static final char   ZENDM_SEARCH_OBJECT 				= '0';
	public static final char   ZENDM_SEARCH_GROUP 				= '1';
	public static final char   ZENDM_SEARCH_CONTAINER 			= '2';

	// constants for ZENdm Search Policy
	public static final int    ZENDM_SEARCH_TYPE_ROOT 			= 0;
	/**
	 * Search types run consecutively from 0 (root) to 3 (DN), so a value can be range-checked with
	 * 0 <= type <= 3.
	 */
	public static final int    ZENDM_SEARCH_TYPE_CONTAINER 		= 1;
	public static final int    ZENDM_SEARCH_TYPE_PARTITION 		= 2;
	public static final int    ZENDM_SEARCH_TYPE_DN         	= 3;


	// attributes used by multiple ZENworks Policies
	public static final String A_OBJECT_CLASS					= "Object Class";
	/**
	 * Standard directory attribute names shared by several policies, written as the directory
	 * spells them.
	 */
	public static final String A_CN 							= "CN";
	public static final String A_ACL 							= "ACL";
	public static final String A_ALIASED_OBJECT_NAME 			= "Aliased Object Name";
	public static final String A_GROUP_MEMBERSHIP 				= "Group Membership";
	public static final String A_MEMBER 						= "Member";
	public static final String A_SECURITY_EQUALS 				= "Security Equals";
	public static final String A_EQUIVALENT_TO_ME 				= "Equivalent To Me";
	/**
	 * Bracketed names of the directory's root and public entries, matched as literal strings.
	 */
	public static final String DS_ROOT_NAME 					= "[Root]";
	public static final String DS_PUBLIC_NAME 					= "[Public]";
	public static final String A_NETWORK_ADDRESS                = "Network Address";
	public static final String A_HOST_SERVER 					= "Host Server";

	// Attributes used by the ZENworks for Servers Database Policy
	public static final String A_ZENDB_DATABASE_USER			= "zendbUser";
	/**
	 * Attribute names for database account and connection settings; the values are schema names,
	 * not credentials.
	 */
	public static final String A_ZENDB_DATABASE_PASSWORD		= "zendbPassword";
	public static final String A_ZENDB_DATABASE_USER_READONLY	= "zendbUserReadOnly";
	public static final String A_ZENDB_DATABASE_PASSWORD_READONLY 	= "zendbPasswordReadOnly";
	public static final String A_ZENDB_DATABASE_USER_WRITEONLY		= "zendbUserWriteOnly";
	public static final String A_ZENDB_DATABASE_PASSWORD_WRITEONLY 	= "zendbPasswordWriteOnly";
	public static final String A_ZENDB_DATABASE_DRIVER				= "zendbJDBCDriver";
	public static final String A_ZENDB_DATABASE_PROTOCOL 			= "zendbJDBCProtocol";
	public static final String A_ZENDB_DATABASE_SUBPROTOCOL			= "zendbJDBCSubProtocol";
	public static final String A_ZENDB_DATABASE_SUBNAME				= "zendbJDBCSubName";
	public static final String A_ZENDB_DATABASE_PORT				= "zendbJDBCPort";
	public static final String A_ZENDB_DATABASE_FLAGS				= "zendbJDBCFlags";
	public static final String A_ZENDB_DATABASE_SIDSERVICE			= "zendbJDBCSIDService";
	public static final String A_ZENDB_DATABASE_DRIVERFILENAME		= "zendbODBCDriverFileName";
	public static final String A_ZENDB_DATABASE_DATASOURCENAME		= "zendbODBCDataSourceName";
	public static final String A_ZENDB_DATABASE_CONNECTIONPARAMS	= "zendbODBCConnectionParameters";

	// Attributes used by the ZENworks for Servers Trap Policy
	public static final String A_ZENLOC_SNMP_TARGETS				= "zenlocSNMPTargets";

	// Attribute used by the ZENworks for Servers Database Policy objects
	public static final String A_ZENLOC_DATABASE_OBJECT				= "zenlocDatabaseObject";

	/**
	 * Workstation import and removal attributes; a start time is split into separate year, month,
	 * day, hour and minute attributes, while the end time has only hour and minute.
	 */
	public static final String A_ZENWM_ABSOLUTE_PATH				= "zenwmAbsolutePath";
	public static final String A_ZENWM_DISABLE_CREATE				= "zenwmDisableCreate";
	public static final String A_ZENWM_RELATIVE_TO					= "zenwmRelativeTo";
	public static final String A_ZENWM_RELATIVE_PATH				= "zenwmRelativePath";
	public static final String A_ZENWM_USER_DEFINED_STRING			= "zenwmUserDefinedString";
	public static final String A_ZENWM_WORKSTATION_NAME_STRING		= "zenwmWorkstationNameString";
	public static final String A_ZENWM_WORKSTATION_GROUP			= "zenwmWorkstationGroup";
	public static final String A_ZENWM_LOGIN_NUMBER					= "zenwmLoginNumber";
	public static final String A_ZENWM_CONTAINER					= "zenwmContainer";
	public static final String A_ZENWM_SUBCONTAINER					= "zenwmSubContainer";
	public static final String A_ZENWM_DAYS							= "zenwmDays";
	public static final String A_ZENWM_SESSION_LIMIT				= "zenwmSessionLimit";
	public static final String A_ZENWM_BEGIN_YEAR					= "zenwmBeginYear";
	public static final String A_ZENWM_BEGIN_MONTH					= "zenwmBeginMonth";
	public static final String A_ZENWM_BEGIN_DAY					= "zenwmBeginDay";
	public static final String A_ZENWM_BEGIN_HOUR					= "zenwmBeginHour";
	public static final String A_ZENWM_BEGIN_MINUTE					= "zenwmBeginMinute";
	public static final String A_ZENWM_END_HOUR						= "zenwmEndHour";
	public static final String A_ZENWM_END_MINUTE					= "zenwmEndMinute";
	public static final String A_ZENWM_REPEAT_INTERVAL				= "zenwmRepeatInterval";
	public static final String A_ZENWM_ENABLE_PLATFORM				= "zenwmEnablePlatform";






	// ZENworks 2.0 names
	public static final String C_ZEN2_POLICY_PACKAGE				= "Policy Package";
	/**
	 * Each ZENworks 2.0 name is also a ZenResourceBundle key; the Win3x, Win9x and WinNT entries
	 * map to display text that differs only in the platform word.
	 */
	public static final String C_ZEN2_CONTAINER_PACKAGE				= "Container Package";
	public static final String C_ZEN2_WIN3X_USER_PACKAGE			= "WIN31 User Package";
	public static final String C_ZEN2_WIN9X_USER_PACKAGE			= "WIN95 User Package";
	public static final String C_ZEN2_WINNT_USER_PACKAGE			= "WINNT User Package";
	public static final String C_ZEN2_WIN3X_WORKSTATION_PACKAGE		= "WIN31 Workstation Package";
	public static final String C_ZEN2_WIN9X_WORKSTATION_PACKAGE		= "WIN95 Workstation Package";
	public static final String C_ZEN2_WINNT_WORKSTATION_PACKAGE		= "WINNT Workstation Package";
	/**
	 * Holds the same string as C_WORKSTATION_IMPORT_POLICY, so either constant matches the same
	 * class name.
	 */
	public static final String C_ZEN2_WORKSTATION_CREATION_POLICY	= "Workstation Creation Policy";

};
