package com.novell.zenworks.desktop.inventory.servercommon;

/**
 *  This interface holds constants for caching serivce manager error-status
 *  values
 * 
 */
public interface ServiceManagerErrorConstants 
{
	/**
	 * Role corrupted error-status.
	 */ 
	public static final int ROLE_CORRUPTED =604;

	/**
	 * Inventory Host server corrupted error-status.
	 */
	public static final int INV_HOST_SERVER_CORRUPTED =605; // Configuration file errors

	/**
	 * NCP server corrupted error-status.
	 */
	public static final int NCP_SERVER_CORRUPTED =606;

	/**
	 * NDS generic failure error-status.
	 */
	public static final int NDS_GENERIC_ERROR =607;

	/**
	 * Scan file path corrupted error-status.
	 * Used in case the path to the Scan Repository directory
	 * is corrupted/non-existant
	 */
	public static final int SCAN_FILE_PATH_CORRUPTED =608; // Configuration file errors
	
	/**
	 * RollUp Policy not configured error-status.
	 */
	public static final int ROLL_UP_POLICY_NOT_CONFIGURED =609;
	
	/**
	 * Database Loc policy not configured error-status.
	 */
	public static final int DB_LOC_PLOICY_NOT_CONFIGURED =610;

	/**
	 * Staging server not configured error-status.
	 */
	public static final int STAGING_SERVER_NOT_CONFIGURED =611;

	/**
	 * RollUp Policy authentication failure error-status.
	 */
	public static final int ROLL_UP_POLICY_AUTH_FAILURE =612;

	/**
	 * Staging server authentication failure error-status.
	 */
	public static final int STAGING_SERV_AUTH_FAILURE =613;
	
	/**
	 * Database Loc policy authentication failure error-status.
	 */
	public static final int DB_LOC_POLICY_AUTH_FAILURE =614;
	
	/**
	 * RollUp Schedule not configured error-status.
	 */
	public static final int ROLL_UP_SCHEDULE_NOT_CONFIGURED =615;
	
	/**
	 * RollUp Schedule corruption error-status.
	 */
	public static final int ROLL_UP_SCHEDULE_CORRUPTED =616;

	/**
	 * Database version not supported error-status.
	 */
	public static final int DATABASE_VERSION_NOT_SUPPORTED =627;
	 
	/**
	 * Unable to get SiteInfo from the Database error-status
	 */
	public static final int UNABLE_TO_GET_SITEINFO_FROM_DATABASE =617;
	
	/**
	 * RollUp Policy Configured to itself error-status.
	 */
	public static final int ROLL_UP_POLICY_POINTS_TO_ITSELF =618;
	
	/**
	 * Next level server is older than this server error-status.
	 */
	public static final int OLDER_NEXT_LEVEL_SERVER =630;

	/**
	 * Corrupted NCF file error-status.
	 */
	public static final int CORRUPTED_NCF_FILE =601;

	/**
	 * Database objects misconfigured error-status.
	 */
	public static final int DB_OBJECT_MISCONFIGURED =631;
	
	/**
	 * Duplicate Inventory service instance found error-status.
	 */
	public static final int DUPLICATE_INSTANCE =602;

	/**
	 * Inventory service authentication failure error-status.
	 */
	public static final int INV_SERVICE_AUTH_FAILURE =603;

	/**
	 * Inventory service was not set up error-status.
	 */
	public static final int INSTALL_NOT_COMPLETE =626;
	
	/**
	 * Unable to get data from the Database error-status
	 */
	public static final int UNABLE_TO_GET_INFO_FROM_DATABASE =622;
	
	/**
	 * Corrupt configuration file error-status.
	 */
	public static final int CORRUPT_CONFIG_FILE =629;

  /**
	 * Resource key of the database connection failure message.
	 */
	public static final String DB_CONNECT_FAILED = "DB_CONNECT_FAILED";	

	/**
	 * From here the String constants are resource keys into ServerMessagesBundle, and each must
	 * equal a key there. A lookup of a key that is absent throws MissingResourceException.
	 * ERROR_CODE_MSG takes the numeric error-status as argument {0}. The integer codes above are
	 * not declared in numeric order. They run 601 to 618, 622, 626, 627 and 629 to 632. A new code
	 * must not reuse a value, because the codes are told apart only by number.
	 */
	public static final String ERROR_CODE_MSG = "ERROR_CODE_MSG";
	
	public static final String STARTING_INVENTORY_SERVER = "STARTING_INVENTORY_SERVER";
	
	public static final String CHECKING_NEXT_LEVEL_SERVER = "CHECKING_NEXT_LEVEL_SERVER";
	
	public static final String CHECKING_DB_VERSION = "CHECKING_DB_VERSION";

	/**
	 * Dictionary file path corrupted error-status.
	 */
	public static final int DICT_FILE_PATH_CORRUPTED =632;

	/**
	 * This is the one value here that reports success rather than an error. It sits apart at 650,
	 * above the error codes.
	 */
	public static final int SERVICE_MANAGER_LOADED_SUCCESSFULLY = 650;
		
}
