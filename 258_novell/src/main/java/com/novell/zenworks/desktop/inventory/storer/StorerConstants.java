/*
 * Gathers the storer's shared constants: lookup keys for StorerResourceBundle messages, labels,
 * version and operation codes, zip storage states, database type numbers and numeric status codes.
 * Message keys are resolved through the static resource bundle. The display text a key maps to may
 * differ from the key's own text, so only the key needs to match between the two classes.
 */
package com.novell.zenworks.desktop.inventory.storer;

import java.util.ResourceBundle;

public class StorerConstants {
	
	/**
	 * Loaded once when the class is initialised; if getBundle cannot find the bundle class it
	 * throws MissingResourceException, and the first use of StorerConstants fails.
	 */
	public static ResourceBundle resource=ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.storer.StorerResourceBundle");
	
	/**
	 * These strings are lookup keys, not display text; looking one up with no entry in
	 * StorerResourceBundle makes getString throw MissingResourceException.
	 */
	public static final String SCAN_SENT	= "Scan_Sent";
	public static final String STORE_WS		= "Storing_workstation_with_dn";
	public static final String VERSION_ERROR = "Error_in_version";
	public static final String OBTAINING_DBDIR = "Obtaining_DBDIR";
	public static final String DEVICEID_ERROR	="Error_in getting_device_id";
	public static final String INCORRECT_MAGIC_NUMBER = "Incorrect_magic_number";
	public static final String INCORRECT_FILE_HEADER = "incorrect_file_header";
	public static final String EOF_ABSENT = "End_of_file_is_missing.";
	public static final String INCORRECT_IDENTIFICATION_SECTION = "STRIdentification section incorrect.";
	public static final String OTHER_EXCEPTION = "STROther Exception";
	public static final String INCORRECT_OTHER_SECTION = "STROther Section incorrect";
	public static final String IO_OPERATION_FAILURE = "STRIO Operation failure";
	public static final String DB_OPERATION_FAILURE = "STRDB Operation failure";
	/**
	 * The trailing space is part of the key, so lookups must use the constant rather than retyped
	 * text.
	 */
	public static final String FULL_SCAN_BEING_PROCESSED = "Storer:_Full_scan_being_processed ";
	public static final String FULL_SCAN_INITIATED = "Storer: Full scan will be initiated ";
	public static final String DELETE_SCAN_BEING_PROCESSED = "Storer: Delete scan being processed ";
	public static final String WORKSTATION_ABSENT = "Since Workstation is absent in Database";
	public static final String STR_RETRY = "STRRetry";
	public static final String DN_ERROR = "Error in getting dn";
	public static final String TREE_ERROR = "Error in getting tree name";

	public static final String DN = "DN";
	public static final String TREE= "Tree";
	public static final String IGNORE = "Ignore";

	public static final String SUCCESS_CONSOLE = "Success_Console";
	public static final String SUCCESS_LOG = "Success_Log";
	public static final String NOT_INITIALIZED="Not_initialized";
	public static final String INITIALIZED= "DB is initialized";
	public static final String DRIVER_LOAD_FAILED= "DB Driver Load Failed";
	public static final String DB_CONNECT_FAILED = "DB Connect failed";
	public static final String STR_FILE_CORRUPTED = "STR file is corrupted";
	public static final String STR_SEQ_NO_MISMATCH = "STR file seq no is mismatching";
	public static final String DATA_ABSENT = "Data instance is absent";

	public static final String CONNECT="Connect";
	public static final String RECONNECT="Reconnect";	
	public static final String SUCCESS_DB= "Success_DB";
	public static final String START  = "Start";
	public static final String STOP   = "Stop";

	public static final String COPYRIGHT = "Copyright"; 
	public static final String RIGHTS ="Rights";

	/**
	 * The bundle maps these keys to labels ending in "=", so a caller can append the value
	 * directly after the label.
	 */
	public static final String DBLOC = "Database_Loc";
	public static final String MAPFILE ="Map_File";
	public static final String ASSOFILE ="Associtaion_File";

	/**
	 * Integer version codes; ZFD3CONVERTED is 1401, the value the VERSION help text gives for
	 * zfd3x workstations.
	 */
	public static final int PROMETHEUS= 400;
	public static final int ZFD3CONVERTED= 1401;
	public static final int INDY= 300;
	public static final int MIDAS= 500;
	public static final String STORE_ROLLEDUP_AUDIT_DATA ="StoreRolledUpAuditData";

	public static final String CUSTOM_STRING_DELIMITERS = ";";
	public static final int CUSTOM_NAME_MAX_LENGTH = 512;
	public static final int CUSTOM_VALUE_MAX_LENGTH = 512;
	// Operation codes
	public static final int NO_OP		= 0x0000;
	/**
	 * Codes 1 to 5 follow NO_OP (0), so an int left at its default of 0 reads as no operation.
	 */
	public static final int ADD			= 0x0001;
	public static final int DELETE		= 0x0002;
	public static final int DELETED		= 0x0003;
	public static final int UPDATE		= 0x0004;
	public static final int MODIFY		= 0x0005;

	/**
	 * NOT_A_ZIP_FILE is the only negative state; the zip states then rise from 0 (not yet stored)
	 * through 1 (store now) to 2 (already stored).
	 */
	public static final int NOT_A_ZIP_FILE        = -1;
	public static final int ZIP_FILE_NOT_YET_STORED = 0;
	public static final int ZIP_FILE_TO_BE_STORED_NOW = 1;
	public static final int ZIP_FILE_ALREADY_STORED = 2;

	/**
	 * Database type numbers that match the sybase=0, oracle=1, ms-sql=2 choices in the DB_TYPE
	 * help text.
	 */
	public static final int SYBASE = 0;
	public static final int ORACLE = 1;
	public static final int MS_SQL = 2;
	/**
	 * Not final, unlike its neighbours, so any code can change it at run time.
	 */
	public static int CURSOR_CLOSE_DELAY = 1000;

	public static final int HKTABLE_CANNOT_PROCEED = -998;
	

	//constants for dupremove utility.
	public static final String PROCESSING_DUP="Processing for duplicate workstation entries :";	
	/**
	 * Keys for the dupremove utility; the bundle text can differ from the key, as it does for
	 * WKS_NAME_PATTERN.
	 */
	public static final String DIRTY_WKS_LIST="List of dirty workstations to be triggered for FULL scan";
	public static final String WKS_ENTRIES="Workstation entries: ";
	public static final String NO_ENTRIES_FOUND	="No entries found ";
	public static final String LIST_COMPLETED="List completed.";
	public static final String FULL_SCAN_MANUALLY = "Full scan to be manually initiated on ";
	public static final String ABOUT_TO_DEL_DUP	  = "About to Delete all duplicates of ";
	public static final String CON_PARAMS="Connectivity parameters:";
	public static final String HINT="Hint:";
	public static final String FUNCTIONS_AVAILABLE="Functions available:";
	public static final String WKS_NAME_PATTERN="Workstations based on  name(i,e dn.tree format) like pattern% or %pattern or %pattern%";
	public static final String LISTS="Lists";
	public static final String REMOVES="Removes";
	public static final String IP_DB="IP address of the database server";
	public static final String DB_TYPE="Database type(sybase=0,oracle=1,ms-sql=2)";
	public static final String DB_SID="Oracle instance sid(Eg: orcl for oracle)";
	public static final String DB_PORT="Database port";
	public static final String DUP_WKS="duplicate workstations";
	public static final String DIRTY_WKS="dirty workstations";
	public static final String VERSION="0 or 1401(for zfd3x workstations) and 1400 (for zfd4)";
	public static final String TRIG_FULL="Triggers FULL Scan on ";
	public static final String WKS_IN_FILE="workstation names available in file";
	public static final String REDIRECT="redirection file path";
	public static final String DUPREM_UTILITY="Dupremove utility";
	
	
	/**
	 * Numeric status codes grouped by range: 101 to 112 for connection and scan-file errors, 141
	 * to 143 for map, association and database directory problems, 151 to 154 for per-file
	 * outcomes, 160 and 161 for start and stop, and 200 for success; numbers such as 103 are
	 * skipped.
	 */
	public static final int INVALID_USER_ID_PASSWORD =101;
	public static final int DATABASE_DRIVER_LOAD_FAILED = 102;
	public static final int UNKNOWN_HOST = 104;
	public static final int CONNECT_DB_FAILED = 105;
	public static final int CONNECT_DB_SUCCESS = 106;
	public static final int CORRUPT_STR_STORE_FAILED = 107;
	public static final int DATABASE_NOT_INITIALIZED = 108;
	public static final int STR_OUT_OF_SEQUENCE = 109;
	public static final int DATA_INSTANCE_ABSENT = 110;
	public static final int ZFD3X_CORRUPT_STR_STORE_FAILED = 111;
	public static final int ZFD3X_DATA_INSTANCE_ABSENT = 112;
	public static final int MAP_FILE_READ_FAILED = 141;
	public static final int ASS_FILE_READ_FAILED = 142;
	public static final int DBDIR_DOES_NOT_EXIST = 143;
	public static final int WORKSTATION_NOT_PRESENT = 151;
	public static final int INVALID_ZIP_FILE = 152;
	public static final int IGNORED = 153;
	public static final int  ZIPFILE_STORED	= 154;
	public static final int STORER_STARTING = 160;
	public static final int STORER_STOPPING = 161;
	public static final int SUCCESS = 200;
	

}
