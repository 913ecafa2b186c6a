/*
 * Collects the constants for cascading zip conversion: property keys and fallback values for site
 * identity, file extensions and name delimiters, the stored-status codes, schedule run modes, wait
 * and retry limits, and numeric error codes. Because it extends ServerConstants, any implementer
 * also inherits those names.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;

public interface ZipFileConversionConstants extends ServerConstants
{
	public static final String SITE_ID = "SiteID";
	public static final String SITE_NAME = "SiteName";
	/**
	 * These are fallback values for the SiteID and SiteName keys above.
	 */
	public static final String DEFAULT_SITE_ID = "NotStoredInDataBaseTillNow";
	public static final String DEFAULT_SITE_NAME = "Null";
	
	public static final String PROPERTY_EXTENSION = ".prp"; 
	public static final String ZIP_EXTENSION = ".zip"; 
	public static final String STR_EXTENSION = ".STR"; 
	public static final String DELIMITER = "#";
	public static final String OLD_DELIMITER = "_";
	
	// State of the cascading attributes stored in the property File
	public static final String NOT_STORED = "0";
	/**
	 * Status values are kept as strings because they are written to a Properties file under the
	 * StoredStatus key.
	 */
	public static final String TO_BE_STORED = "1";
	public static final String STORED = "2";
	
	// Keys in the Cascading Property File
	public static final String SCHEDULE = "Schedule";
	public static final String STORED_STAT = "StoredStatus";
	public static final String TREE_NAME = "TreeName";
	public static final String SERVER_NAME = "ServerName";
	public static final String SERVICE_DN = "ServiceDN";
	public static final String OUTERZIPFILENAME = "OuterZipFileName";
	public static final String SERVERNAMEINZIPFILE = "ServerNameInTheZipFileName";

	// Schedule attributes
	public static final String PROPERTY_HEADER = "This Property File contains the Cascading Schedule Information";
	/**
	 * The run modes are distinct ints from 0 to 5, so a caller can switch on them. 0 is named for
	 * running forever, and the rest are named for one directory and file type each.
	 */
	public static final int RUN_FOREVER = 0;
	public static final int RUN_ON_DBDIRZIPFILES = 1;
	public static final int RUN_ON_ENTMERGESTRFILES = 2;
	public static final int RUN_ON_DBDIRSTRFILES = 3;
	public static final int RUN_ON_ENTPUSHZIPFILES = 4;
	public static final int RUN_ON_ENTPUSHSTRFILES = 5;
	
	// Wait Attributes
	public static final int MAX_TRIES_FOR_LOCK=20;
	public static final int PROCESS_ZIP_WAIT=300000;
	public static final int PROCESS_RETRY = 10;
	
	/**
	 * The value 324 falls outside the consecutive 2651 to 2666 range used by the codes that
	 * follow.
	 */
	public static final int DIR_NOT_FOUND = 324;
	/**
	 * These are int codes of the kind ZipFileConversionException takes as aCode and returns from
	 * getErrorCode. Each one is unique within this interface.
	 */
	public static final int PROPERTY_EXTRACTION_FAILED = 2651;
	public static final int WRONG_3XZIPNAME = 2652;
	public static final int ERROR_UNCOMPRESSING = 2653;
	public static final int PRP_CONVERT_ERROR = 2654;
	public static final int ERROR_COMPRESSING_ZIP = 2655;
	public static final int ERROR_CLOSING_ZIP = 2656;
	public static final int PRP_ERROR = 2657;
	public static final int STR_INSTANCE_FAILED = 2658;
	public static final int STR_CONVERT_FAILED = 2659;
	public static final int ERROR_COMPRESSING = 2660;
	public static final int DELETE_FAILED = 2661;
	public static final int ERROR_MOVING_FILE = 2662;
	public static final int EXCEEDED_RETRY = 2663;
	public static final int CREATE_DIR_FAILED = 2664;
	public static final int NO_FILES_FOUND = 2665;
	public static final int LOCK_NOT_OBTAINED = 2666;
}
