/*
 * Holds the selector's shared constants: product version identifiers and ranges, scan type names,
 * STR file markers and section names, and return codes. Three static tables, each keyed by CIM
 * section id, give a section's attribute count, its scan order and whether its offset is listed.
 * getNumAttributes and isOffsetSet subtract the 200 base themselves, while getSectionOrder expects
 * an index that is already reduced.
 */
package com.novell.zenworks.desktop.inventory.selector;

public class SelectorConstants
{
	public static final int SP1CIMCLASSATTRIBS_LOGICALDISK = 4;
	public static final int SP1CIMCLASSATTRIBS_PROCESSOR = 7;
	public static final int SP1CIMCLASSID_LOGICALDISK = 244;
	public static final int SP1CIMCLASSID_PROCESSOR = 217;
	public static final int ZFD_STR_ID=1;
	public static final int ZFS_STR_ID=2;
	public static final int EP1_IDENTIFIER = 132;
	/**
	 * Version strings are the identifiers zero-padded to four digits, so 132 becomes "0132" and
	 * 1400 stays "1400".
	 */
	public static final String EP1_VERSION = "0132";
	/**
	 * P1 identifiers run from 1400 up to P1_MAX 1999, and INDY ones from 2300 up to INDY_MAX 2999;
	 * each version string matches the low end of its range.
	 */
	public static final int P1_IDENTIFIER = 1400;
	public static final int P1_MAX = 1999;
	public static final String P1_VERSION = "1400";
	public static final int INDY_IDENTIFIER = 2300;
	public static final int INDY_MAX = 2999;
	public static final String INDY_VERSION = "2300";
	public static final String UNKNOWN_VERSION = "0000";
	public static final String MIDAS_ZFD_VERSION ="1650";
	public static final int MIDAS_ZFD_VERSION_IDENTIFIER = 1650; 
	public static final String MIDAS_ZFS_VERSION ="2650";
	public static final int MIDAS_ZFS_VERSION_IDENTIFIER = 2650; 
	public static final String CONVDIR="conv";
	public static final String TABLE_VALUESEPERATOR = ";";
	public static final String DOT = ".";
	public static final int FILELENGTH_LOCATION_INDEX=0;	
	public static final int CIM_AUDIT_CLASS = 62;
	public static final int CIM_AUDIT_CLASS_CIMID=260;
	public static final int CIM_AUDIT_CLASS_NOOFATTRIBS=2;
	public static final int CIM_AUDIT_CONSTCHARS_LENGTH_ALLOBJECTS=4;	
	public static final int CIM_AUDIT_CONSTCHARS_LENGTH_EACHOBJECT=6;	
	/**
	 * Lowest CIM section id and the base the lookups below subtract; getNumAttributes and
	 * isOffsetSet reject ids under it.
	 */
	public static final int START_CIM_SECTION = 200;
	public static final String SET = "1";
	public static final String NOTSET = "0";
	public static final char UNDERSCORE = '_';

	/* Scan types */

	public static final String FULL_SCAN = "FULL";
	public static final String SCHEDFULL_SCAN = "SCHEDFULL";
	public static final String DELTA_SCAN = "DELTA";
	public static final String DELETE_SCAN = "DELETE";
	public static final String AUDIT_SCAN = "AUDIT";

	// to remove magic numbers

	public static final String COMMA = ",";
	public static final int EOF_OFFSET = 10;
	public static final String EOF_STRING = "[EOF]";
	public static final String EXTENSION = ".STR";
	public static final String LINE_SEPARATOR = "\n";
	public static final int MAX_OFFSET = 8;
	public static final int BEGINING = 0;

	// to test the number of sub directories
	public static final int MAXDIR = 3;

	public static final String LEFT_BRACE = "[";
	public static final String RIGHT_BRACE = "]";
	public static final int LINE_SEPARATOR_LENGTH = 2;
	public static final int  FULL_SCAN_NUMBER = -1;
	
	/**
	 * Base name of the SelectorLocalErrorMessages list bundle in this package, so its keys can be
	 * looked up by this name.
	 */
	public static final String BUNDLE_NAME = "com.novell.zenworks.desktop.inventory.selector.SelectorLocalErrorMessages";
	
	public static final String IDENTIFICATION_SECTION="[IDENTIFICATION]";
	public static final String BITMAP_SECTION="BITMAP";
	public static final String OFFSET_SECTION="OFFSET";
	public static final String MAGIC_NUMBER="MAGIC NUMBER";
	public static final int  MAX_SEQUENCE_NUMBER = 65535;
	
	/* Return/Error Constants 
	 *******************************************/
	 public static final int ZERO = 0;
	/**
	 * Selector return codes run consecutively from 401 to 409; ZERO above is the plain zero value.
	 */
	public static final int SELECTOR_IO_EXCEPTION = 401 ;
	public static final int SELECTOR_INVALID_FILE = 402 ;
	public static final int SELECTOR_SEQ_WRITE_FAILED = 403 ;
	public static final int SELECTOR_SEQ_READ_FAILED = 404 ;
	public static final int SELECTOR_DIRECTORIES_NOT_PRESENT = 405 ;
	public static final int SELECTOR_SERVICES_STOPPED = 406 ;
	public static final int SELECTOR_CONFIG_INFO_NOT_FOUND= 407;
	public static final int SELECTOR_SERVICE_STARTED = 408 ;
	public static final int SELECTOR_SERVICE_STOPPED = 409 ;
	
	/** index of the inventory scanner
	 */
	 public static final int INVENTORY_SCANNER_INDEX = 29;

	/**
	 * 	Used for getting the number of attributes for each section ID
	 * Array Index - 0  - SId = 200, 1 - 201 ...
	 */
	
	private static final int[] numArributeMappings= new int[]
	{
		/////////////////////////////////////////////////
		/////////////// P1 section ids /////////////////
		//////////////////////////////////////////////
		8,3,2,4,3,2,5,7,5,2,2,2,2,9,9,5,5,7,14,
		6,5,4,8,5,8,8,
		11,5,
		4,11,5,6,3,5,
		2,5,4,
		-1,-1,-1,-1,-1,-1,-1,-1,
		/////////////////////////////////////////////////
		/////////////// EP1 section ids //////////////
		////////////////////////////////////////////////
		23,4,5,6,3,5,3,
		-1,-1,-1,
		3,
		-1,-1,-1,-1,
		2,
		-1,-1,-1,-1,-1
	};

	/*
	 * Using the CIM Section Id's generated sequence
	 * 
	 * Sequence calulation
	 * Section ID    - Array Index - Scan Order
	 * 200 	200	200%200=0 
	 * 201	201	201%200=1
	 * 
	 * 262	062	262 % 200 = 62
	 * 
	 * Always subtract 200, otherwise u will have negative values for the IDs,
	 *  where the ZENworks Product is less than SP1
	*/
	private static final int[] sectionID= new int[]
	{
		-1,0,2,3,4,
		5,6,7,8,9,
		10,
		11,12,13,14,
		15,16,17,18,19,
		20,
		21,22,23,24,25,
		26,
		27,28,29,30,31,32,33,
		49,
		34,35,36,37,
		48,38,47,
		50,51,52,53,57,62,
		-1,-1,-1,-1,-1,-1,-1,-1,-1,
		-1,-1,-1,-1,-1,-1,-1,-1,-1
	};

	/*
	 * if any section's offset is not present in the IDENTIFICATION's OFFSET field
	 * then make its index false.
	 */
	private static final boolean[] offsetPresent = new boolean[]
	{
		true, true, true, true, true, true, true, true, true, true, true,
		true, true, true, true, true, true, true, true, true, true, true,
		true, true, true, true, true, true, true, true, true, true, true,
		true, true, true, true, true, true, true, true, true, true, true,
		true, true, true, true, true, true, true, true, true, true, true,
		true, true, true, true, true, true, true, true, true, true, true
	};

	/**
	 * Indexes numArributeMappings with sid % 200, so sid 213 gives index 13 and returns 9. The
	 * table has 66 entries, so only ids 200 to 265 are in range: 266 to 399 throw
	 * ArrayIndexOutOfBoundsException, and from 400 upward the modulo wraps back to the start. Ids
	 * below 200 print a message and return -1, the same value some table entries hold.
	 */
	public static int getNumAttributes( int sid ) 
	{
		if (sid >= START_CIM_SECTION) 
		{
			return( numArributeMappings[ sid % START_CIM_SECTION ]);
		}
		System.out.println("Wrong CIM sectin ID");
		return -1;
	}

	/**
	 * Reads offsetPresent the same way as getNumAttributes. All 66 entries are currently true, so
	 * any id from 200 to 265 gives true, while ids below 200 give false without touching the
	 * table.
	 */
	public static boolean isOffsetSet(int sid) 
	{
		if (sid >= START_CIM_SECTION) 
		{
			return offsetPresent[sid % START_CIM_SECTION ];
		}
		else
			return false;
	}

	/**
	 * Indexes sectionID directly, without subtracting 200, so the caller must pass the section id
	 * minus 200, in the range 0 to 65. Index 47, which is section 247, returns 62; index 0 and the
	 * last eighteen entries hold -1.
	 */
	public static int getSectionOrder( int sid ) 
	{
		return sectionID[sid];
	}

}
