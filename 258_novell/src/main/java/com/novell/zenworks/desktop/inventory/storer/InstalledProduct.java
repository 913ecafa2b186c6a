/*
 * Stores one software record of an inventory scan in the database. A constructor parses the
 * record, either from a line-per-field file or from arguments, and resolves or creates the ids for
 * the base product, support pack, edition and directory. For some operations it also finds the
 * existing installed-software row. The caller then adds, modifies or deletes that row and its
 * patch, parent and antivirus rows. Record values, resolved ids, the database operator, the
 * connection and every prepared statement are static, so records are processed one at a time and
 * each constructor overwrites the previous record's data. The one-argument constructor must run
 * first, then prepareInsProdStatements, then per-record work, with batchUpdate flushing queued
 * rows and closePreparedStatements releasing the statements.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;

import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Only pinstanceid, computerid, productid, operation, offset, the Obtained* values, the two
 * null-required flags and the parent/child type constants belong to an instance; all other state
 * is shared. Methods that write child rows (patches, antivirus data, parent links) key them on
 * pinstanceid. That id is known only after findPInstanceId matched a row or a non-batched
 * addToInstalledProduct returned it.
 */
class InstalledProduct {

    /**
     * To enable test to exercise InformationSourceBitmap
     */
    public static boolean TEST_HANDLE_INFSRC        = false;
    /**
     * To enable test to exercise SupportPack
     */
    public static boolean TEST_HANDLE_SUPPORTPACK   = true;
    /**
     * To enable test to exercise ProductEdition
     */
    public static boolean TEST_HANDLE_PRODEDITION   = true;
    /**
     * Scan source are as follows
     * Other resource source - Used for handling application suites like
     * Microsoft Office/Novell Zenworks, installed files list in STR
     * MSI resource source - Used for products coming in MSI head of STR
     * Registry resource source - used for products coming in Add and Remove programs
     * section of STR(msi keyless entry in Control Panel)
     * New Software resource source - new software of STR, used in Statistics section
     * of Reports
     */
    static final int SCAN_SOURCE_OTHERS                 = 0x00;
    /**
     * Each SCAN_SOURCE_ value is one bit of InformationSourceBitmap, while the DB_ID_ value beside
     * it is the sequential sourceid written to mw_dba.informationsource. handleInformationSource
     * translates bits to ids, for example bit 0x10 becomes sourceid 5. From 0x04 upward the bit
     * and the id differ, so adding a source needs both constants and a new branch there.
     */
    static final int DB_ID_OTHERS                       = 0x00;
    static final int SCAN_SOURCE_MSI                    = 0x01;
    static final int DB_ID_MSI                          = 0x01;
    static final int SCAN_SOURCE_ARP                    = 0x02;
    static final int DB_ID_ARP                          = 0x02;
    static final int SCAN_SOURCE_SW_DICTIONARY          = 0x04;
    static final int DB_ID_SW_DICTIONARY                = 0x03;
    static final int SCAN_SOURCE_NETWARE_PRODDAT        = 0x08;
    static final int DB_ID_NETWARE_PRODDAT              = 0x04;
    static final int SCAN_SOURCE_SW_PROBE               = 0x10;
    static final int DB_ID_SW_PROBE                     = 0x05;
    /**
     * INSPRODUCT_NAME and INSPRODUCTPATCH_NAME appear only in trace messages built by the patch
     * and parent methods; the executed SQL names its tables literally, so changing these strings
     * changes logs, not queries.
     */
    private static final String BASEPRODUCT_NAME              = "MW_DBA.Software";
    private static final String INSPRODUCT_NAME               = "MW_DBA.InstalledSoftware";
    private static final String TEMP_INSPRODUCT_NAME          = "MW_DBA.#InstalledSoftware";
    private static final String INSPRODUCTPATCH_NAME          = "MW_DBA.InstalledSoftwarePatch";
    /**
     * Attributes for identification of BaseProduct
     */
    private static final String[] BASEPRODUCT_KEY_ATTR_NAMES          ={ "Name", "Vendor", "Version" };
    /**
     * Names, types and values are parallel arrays: entry i of each describes the same column. The
     * value array is static and populateArrays overwrites it from the current record.
     */
    private static final String[] BASEPRODUCT_KEY_ATTR_TYPES          ={ "String", "String", "String"};
    private static       String[] BASEPRODUCT_KEY_ATTR_VALUES         =new String[ BASEPRODUCT_KEY_ATTR_NAMES.length ];
    /**
     * Other attributes of BaseProduct
     */
    private static final String[] BASEPRODUCT_ATTR_NAMES              = { "Name","Vendor", "Version", "Category", "HelpLink"  };
    /**
     * Entries 3 and 4 of the value array are filled from Category and HelpLink by populateArrays;
     * the first three repeat the key columns.
     */
    private static final String[] BASEPRODUCT_ATTR_TYPES              = { "String","String", "String", "Integer", "String"};
    private static       String[] BASEPRODUCT_ATTR_VALUES             =new String[ BASEPRODUCT_ATTR_NAMES.length  ];
    /**
     * Attributes for identification of InstalledProduct
     */
    private static final String[] INSPRODUCT_KEY_ATTR_NAMES           ={ "computerid", "productid", "directoryid" };
    /**
     * Key of an installed-software row: computer, base product and directory, the same three
     * columns findInsProd searches on.
     */
    private static final String[] INSPRODUCT_KEY_ATTR_TYPES           ={ "Long", "Long", "Long" };
    private static       String[] INSPRODUCT_KEY_ATTR_VALUES          =new String[ INSPRODUCT_KEY_ATTR_NAMES.length ];
    /**
     * Other attributes of InstalledProduct
     */
    private static final String[] INSPRODUCT_ATTR_NAMES               = { "computerid", "productid", "ProductIdentifier",
        "InternalVersion","Language","UnInstallString","InstallationSource","FriendlyName","spid","editionid",
        "directoryid","lastexecutiontime","frequencyofusage","Description","PackageGUID",
        "adrmsikey","informationsrc_bitmap" };
    /**
     * Seventeen types, one per entry of INSPRODUCT_ATTR_NAMES and in the slot order populateArrays
     * fills, ending with the information source bitmap at index 16.
     */
    private static final String[] INSPRODUCT_ATTR_TYPES               = { "Long", "Long", "String",
        "String","Integer", "String", "String", "String","Long", "Long", "Long", "Long","Integer","String",
        "String","String","Integer" };
    private static       String[] INSPRODUCT_ATTR_VALUES              =new String[ INSPRODUCT_ATTR_NAMES.length ];
    /**
     * Maps the sub class codes of application suites and applications to their sub product tables
     */
    private static Hashtable         SUBPRODUCT_NAMES                 =null;

    /**
     * Subclass codes sent with a record. The codes nest: each component keeps the leading hex
     * digits of its parent, e.g. inventory agent 0x21020200 under agent 0x21020000 under suite
     * 0x21000000 under 0x20000000. Lookup in SUBPRODUCT_NAMES is by exact value only, so the
     * nesting plays no part in matching.
     */
    static final int APPLICATION_SUITE_MS_OFFICE            =0x10000000;
    static final int APPLICATION_SUITE_NOVELL_ZENWORKS      =0x20000000;
    static final int APPLICATION_SUITE_OPEN_OFFICE          =0x40000000;

    // ZENworks suites and their server and agent components
    static final int APPLICATION_SUITE_NOVELL_ZENWORKS_ZDM  =0x21000000;	// ZFD suite
    static final int APPLICATION_SUITE_NOVELL_ZENWORKS_ZSM  =0x22000000;	// ZFS suite
    static final int APPLICATION_SUITE_NOVELL_ZENWORKS_ZHM  =0x24000000;	// ZFH suite
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_SERVER =0x21010000;	// ZFD Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_AGENT    =0x21020000;	// ZFD Agent
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_MIDDLETIER = 0x21040000; // Middle Tier Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_SERVER =0x22010000;	// ZFS Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_AGENT    =0x22020000;	// ZFS Agent
    static final int APPLICATION_NOVELL_ZENWORKS_ZHM_SERVER =0x24010000;	// ZFH Server 
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_WM               =0x21020100;    // UNC Domain Workstation Manager
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_INVAGENT         =0x21020200;    // Inventory Agent
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_RMAGENT          =0x21020300;    // Lightweight ZfD Remote Management
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_NALAGENT         =0x21020400;    // Application Launcher Agent
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_IMAGINGAGENT     =0x21020500;    // Imaging Agent
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_INVSERVER        =0x21010100;    // Inventory Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_INVDBSERVER      =0x21010200;    // Inventory DB Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_INVPROXYXMLSERVER=0x21010300;    // Inventory Proxy XML Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_RMSERVER         =0x21010400;    // Lightweight ZfD Remote Management server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_NALSERVER        =0x21010500;    // Application Launcher Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_NALDBSERVER      =0x21010600;    // Application Launcher DB Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_IMAGINGSERVER    =0x21010700;    // Imaging Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_PXESERVER        =0x21010800;    // Imaging PXE Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZDM_WMIMPSERVER      =0x21010900;    // Auto Import Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_INVAGENT         =0x22020100;    // Inventory Agent
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_RMAGENT          =0x22020200;    // ZfS Remote Management
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_MMSSERVERMANAGEMENT  = 0x22020300; // MMS Server Management Module
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_MMSTRAFFICANALYSIS   = 0x22020400; // MMS Traffic Analysis Module
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_MMSADVTRENDING       = 0x22020500; // MMS Advance Trending Module
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_INVSERVER        =0x22010100;    // Inventory Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_INVDBSERVER      =0x22010200;    // Inventory DB Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_INVPROXYXMLSERVER=0x22010300;    // Inventory Proxy XML Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_MMSSERVER        =0x22010400;    // MMS Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_PDS              =0x22010500;    // Platform Discovery Server
    static final int APPLICATION_NOVELL_ZENWORKS_ZSM_PDSDB            =0x22010600;    // Platform Discovery Server DB
    static final int APPLICATION_NOVELL_ZENWORKS_ZHM_ACCESSPOINT      =0x24010100;    // ZfH Middle Tier Server Access Point
    static final int APPLICATION_NOVELL_ZENWORKS_ZHM_DESKTOPSYNC      =0x24010200;    // ZFH Middle Tier Server Desktop Sync
    
    // Other suites and individual applications
    static final int APPLICATION_MS_WORD                    =0x10010000;
    static final int APPLICATION_MS_EXCEL                   =0x10020000;
    static final int APPLICATION_MS_OUTLOOK                 =0x10030000;
    static final int APPLICATION_MS_PUBLISHER               =0x10040000;
    static final int APPLICATION_MS_ACCESS                  =0x10050000;
    static final int APPLICATION_MS_POWERPOINT              =0x10060000;
    static final int APPLICATION_MS_FRONTPAGE               =0x10070000;
    static final int APPLICATION_MS_PHOTODRAW               =0x10080000;
    static final int APPLICATION_MS_INFOPATH                =0x10090000;

    /**
     * Codes whose top hex digits are zero group system, client and antivirus items; components
     * such as 0x00011000 sit under 0x00010000 by the same digit pattern.
     */
    static final int APPLICATION_MS_WINDOWS                 =0x00010000;
    static final int APPLICATION_NOVELL_CLIENT              =0x00020000;
    static final int APPLICATION_ANTIVIRUS                  =0x00040000;

    static final int APPLICATION_MS_INTERNETEXPLORER        =0x00011000;
    static final int APPLICATION_MS_OUTLOOKEXPRESS          =0x00012000;
    static final int APPLICATION_MS_MEIDAPLAYER             =0x00013000;

    static final int APPLICATION_NOVELLCLIENT_NMAS          =0x00021000;
    static final int APPLICATION_NOVELLCLIENT_NDPS          =0x00022000;
    static final int APPLICATION_NOVELLCLIENT_NICI          =0x00023000;
    static final int APPLICATION_NOVELLCLIENT_NETIDENTITY   =0x00024000;

    /**
     * Caches of support-pack and edition ids keyed by a Long. They are created with an initial
     * capacity of 500 in the static block and are held at no more than 5001 entries by
     * addSpToTable and addEdToTable.
     */
    static        Hashtable  spTable        = null;
    static        Hashtable  edTable        = null;

    static {
        /**
         * To enable test to exercise InformationSourceBitmap
         */
        TEST_HANDLE_INFSRC       = (MainThread.testprops.getProperty( "infsrc") != null &&
                                    MainThread.testprops.getProperty( "infsrc").equals("true"));
        /**
         * To enable test to exercise SupportPack
         */
        TEST_HANDLE_SUPPORTPACK  = (MainThread.testprops.getProperty( "sp") == null ||
                                    MainThread.testprops.getProperty( "sp").equals("true"));
        /**
         * To enable test to exercise ProductEdition
         */
        TEST_HANDLE_PRODEDITION  = (MainThread.testprops.getProperty( "ed") == null ||
                                    MainThread.testprops.getProperty( "ed").equals("true"));
        // The flags above come from MainThread.testprops. infsrc is on only when set to exactly
        // "true", while sp and ed are on when absent and off for any other value; e.g. sp=false
        // makes every record use nullSpId$. Both tables start null from their declarations, so
        // these branches run whenever the class loads.
        if ( spTable == null ) {
        	spTable = new Hashtable(500, (float) .75 );
        }
        if ( edTable == null ) {
        	edTable = new Hashtable(500, (float) .75 );
        }
        
        // The subclass map is filled once per class load; populateSubProductTables writes into
        // SUBPRODUCT_NAMES, so the map must exist before it is called.
        if ( SUBPRODUCT_NAMES == null ) {
            SUBPRODUCT_NAMES = new Hashtable();
            populateSubProductTables();
        }
    }

    /**
     * Called by the one-argument constructor while tracing that SP and ED tables are built. It
     * adds nothing, so both caches fill only through addSpToTable and addEdToTable.
     */
    static void populateSpEdTables() {
    }

    /**
     * Caches the static spid under key sp, so spid must already hold that pack's id. An existing
     * key returns early and keeps its old value. Above 5000 entries one key is dropped first,
     * whichever the Hashtable enumeration yields, not the oldest. The size therefore settles at
     * 5001: 5001 entries, remove one to 5000, put to 5001.
     */
    static void addSpToTable(Long sp) {
		if (spTable.containsKey(sp))
			return;
		//Clear the table, if it exceeds some size, by letting go off one entry
		if ( spTable.size() > 5000 ) {
			Enumeration e = spTable.keys();
			spTable.remove(e.nextElement());
		}

		// The trace prints the current record's SupportPack name and spid, not the key being
		// cached.
		dbOp.tracePrint("Adding SP="+SupportPack+" Id="+spid);
        spTable.put(sp, new Long( spid ));
        // This lookup only produces a trace line; its result is discarded.
        getSpFromTable(sp);
	}
	/**
	 * Returns the cached id for sp, or -1 when the key is absent. The same -1 is what the add and
	 * modify paths bind as SQL NULL.
	 */
	static long getSpFromTable(Long sp) {
		if (spTable.containsKey(sp)) {
			dbOp.tracePrint("Table Contains SP="+SupportPack);
			Long id = (Long) spTable.get(sp);
			if ( id != null )
				return id.longValue();
		}
		return -1;
	}
	/**
	 * Same rule as addSpToTable: caches the static edid under key ed, returns early for a known
	 * key, and drops one arbitrary key when more than 5000 are held. The size is traced on every
	 * call that passes the duplicate check.
	 */
	static void addEdToTable(Long ed) {
		if (edTable.containsKey(ed))
			return;
		//Clear the table, if it exceeds some size, by letting go off one entry

		int s = edTable.size();
        dbOp.tracePrint("EdHash Size=" + s);
		if ( s > 5000 ) {
			Enumeration e = edTable.keys();
			edTable.remove(e.nextElement());
		}

        edTable.put(ed, new Long( edid ));
	}
	/**
	 * Returns the cached edition id for ed, or -1 when it is not cached.
	 */
	static long getEdFromTable(Long ed) {
		if (edTable.containsKey(ed)) {
			dbOp.tracePrint("Table Contains PE="+ProductEdition);
			Long id = (Long) edTable.get(ed);
			if ( id != null )
				return id.longValue();
		}
		return -1;
	}

    /**
     * The various times to process a record in InstalledProduct
     * curr_XXX is the current time
     * XXXTime is the total time
     * XXXNo is the total number of rows processed
     */
    static long     curr_swQueryTime    = 0;
    static long     curr_swQueryNo      = 0;
    static long     curr_swAddTime      = 0;
    static long     curr_swAddNo        = 0;
    static long     curr_locQueryTime   = 0;
    static long     curr_locQueryNo     = 0;
    static long     curr_locAddTime     = 0;
    static long     curr_locAddNo       = 0;
    static long     curr_insSwAddTime   = 0;
    static long     curr_insSwAddNo     = 0;
    static long     swQueryTime         = 0;
    static long     swQueryNo           = 0;
    static long     swAddTime           = 0;
    static long     swAddNo             = 0;
    static long     locQueryTime        = 0;
    static long     locQueryNo          = 0;
    static long     locAddTime          = 0;
    static long     locAddNo            = 0;
    static long     insSwAddTime        = 0;
    static long     insSwAddNo          = 0;
    /**
     * These two have totals only. getSupportPackId and getProductEditionId add each lookup's
     * elapsed milliseconds, including lookups that end in creating a row.
     */
    static long     spQueryTime    		= 0;
    static long     peQueryTime    		= 0;

    /**
     * Zeroes both the last-record and the cumulative counters, so totals reported by getSwTimes
     * restart from this call.
     */
    public static void resetTimes() {
        curr_swQueryTime        = 0;
        curr_swQueryNo          = 0;
        curr_swAddTime          = 0;
        curr_swAddNo            = 0;
        curr_locQueryTime       = 0;
        curr_locQueryNo         = 0;
        curr_locAddTime         = 0;
        curr_locAddNo           = 0;
        curr_insSwAddTime       = 0;
        curr_insSwAddNo         = 0;
        spQueryTime             = 0;
        peQueryTime             = 0;
        swQueryTime             = 0;
        swQueryNo               = 0;
        swAddTime               = 0;
        swAddNo                 = 0;
        locQueryTime            = 0;
        locQueryNo              = 0;
        locAddTime              = 0;
        locAddNo                = 0;
        insSwAddTime            = 0;
        insSwAddNo              = 0;
    }

    /**
     * Keys are the decimal string of each code because addToSubClassBaseProduct looks up "" +
     * SubClassCode. For example, APPLICATION_SUITE_MS_OFFICE (0x10000000) is stored under
     * "268435456", which is what a record carrying SubClassCode 268435456 parses to. Values are
     * spliced into an INSERT as table names, so each must name a table with an id$ column. Code 0,
     * the default for a record without a subclass, has no entry.
     */
    private static void populateSubProductTables() {
        SUBPRODUCT_NAMES.put(APPLICATION_SUITE_MS_OFFICE+"",                "mw_dba.msoffice");
        SUBPRODUCT_NAMES.put(APPLICATION_SUITE_NOVELL_ZENWORKS+"",          "mw_dba.\"zenworks\"");
        SUBPRODUCT_NAMES.put(APPLICATION_SUITE_OPEN_OFFICE+"",              "mw_dba.openoffice");	
        SUBPRODUCT_NAMES.put(APPLICATION_MS_WINDOWS+"",                     "mw_dba.windows");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_INTERNETEXPLORER+"",            "mw_dba.internetexplorer");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_OUTLOOKEXPRESS+"",              "mw_dba.outlookexpress");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_OUTLOOK+"",                     "mw_dba.msoutlook");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_MEIDAPLAYER+"",                 "mw_dba.windowsmediaplayer");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_WORD+"",                        "mw_dba.msword");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_EXCEL+"",                       "mw_dba.msexcel");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_POWERPOINT+"",                  "mw_dba.mspowerpoint");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_ACCESS+"",                      "mw_dba.msaccess");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_PUBLISHER+"",                   "mw_dba.mspublisher");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_FRONTPAGE+"",                   "mw_dba.msfrontpage");
        SUBPRODUCT_NAMES.put(APPLICATION_MS_INFOPATH+"",                    "mw_dba.msinfopath");			
        SUBPRODUCT_NAMES.put(APPLICATION_MS_PHOTODRAW+"",                   "mw_dba.msphotodraw");
        SUBPRODUCT_NAMES.put(APPLICATION_ANTIVIRUS+"",                      "mw_dba.antivirus");	        
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_CLIENT+"",                  "mw_dba.novellclient");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELLCLIENT_NMAS+"",              "mw_dba.nmas");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELLCLIENT_NICI+"",              "mw_dba.nici");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELLCLIENT_NETIDENTITY+"",       "mw_dba.netidentity");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELLCLIENT_NDPS+"",              "mw_dba.ndps");			
        SUBPRODUCT_NAMES.put(APPLICATION_SUITE_NOVELL_ZENWORKS_ZDM+"",      "mw_dba.zfd");
        SUBPRODUCT_NAMES.put(APPLICATION_SUITE_NOVELL_ZENWORKS_ZSM+"",      "mw_dba.zfs");
        SUBPRODUCT_NAMES.put(APPLICATION_SUITE_NOVELL_ZENWORKS_ZHM+"",      "mw_dba.zfh");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_SERVER+"",     "mw_dba.zfdserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_AGENT+"",      "mw_dba.zfdagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_MIDDLETIER+"", "mw_dba.MiddleTier"); 
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_SERVER+"",     "mw_dba.zfsserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_AGENT+"",      "mw_dba.zfsagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZHM_SERVER+"",     "mw_dba.zfhserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZHM_ACCESSPOINT+"",     "mw_dba.zfhaccesspoint");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZHM_DESKTOPSYNC+"",     "mw_dba.zfhdesktopsync");        
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_WM+"",         "mw_dba.zfdWSManager");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_INVAGENT+"",   "mw_dba.zfdinventoryagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_RMAGENT+"",    "mw_dba.zfdrmagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_NALAGENT+"",   "mw_dba.zfdnalagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_IMAGINGAGENT+"","mw_dba.zfdimagingagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_INVSERVER+"",  "mw_dba.zfdinventoryserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_INVDBSERVER+"","mw_dba.zfdInvDBServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_INVPROXYXMLSERVER+"","mw_dba.zfdInvXMLProxyServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_RMSERVER+"",   "mw_dba.zfdrmserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_NALSERVER+"",  "mw_dba.zfdNALServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_NALDBSERVER+"","mw_dba.zfdNALDB");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_IMAGINGSERVER+"","mw_dba.zfdimagingserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_PXESERVER+"", "mw_dba.zfdPXEServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZDM_WMIMPSERVER+"","mw_dba.zfdWSImportServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_INVAGENT+"",   "mw_dba.zfsinventoryagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_RMAGENT+"",    "mw_dba.zfsrmagent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_MMSSERVERMANAGEMENT+"", "mw_dba.zfsMMSSrvMgmtAgent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_MMSTRAFFICANALYSIS+"",  "mw_dba.zfsMMStrafficAnalysisAgent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_MMSADVTRENDING+"",  "MW_DBA.zfsMMSAdcTrendingAgent");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_INVSERVER+"",  "mw_dba.zfsinventoryserver");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_INVDBSERVER+"","mw_dba.zfsInvDBServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_INVPROXYXMLSERVER+"","mw_dba.zfsInvXMLProxyServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_MMSSERVER+"",  "mw_dba.zfsMMSServer");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_PDS+"",        "mw_dba.zfsPDS");
        SUBPRODUCT_NAMES.put(APPLICATION_NOVELL_ZENWORKS_ZSM_PDSDB+"",        "mw_dba.zfsPDSDB");
    }

    public boolean isNullPatchRequired() {
        return isNullPatchRequired;
    }

    public void setNullPatchRequired(boolean isNullPatchRequired) {
        this.isNullPatchRequired = isNullPatchRequired;
    }

    public boolean isNullFileRequired() {
        return isNullFileRequired;
    }

    public void setNullFileRequired(boolean isNullFileRequired) {
        this.isNullFileRequired = isNullFileRequired;
    }

    /**
     * -1 until findPInstanceId finds the row or a non-batched addToInstalledProduct returns the
     * new id. findPInstanceId returns this value without querying once it is set.
     */
    long pinstanceid=-1;
    long computerid;
    long productid;

    /**
     * Directory id of the current record; nullDirectoryId$ when the record has no location.
     */
    static long     locid;

    /**
     * Ids of the current record's support pack and edition, set in the constructor. A value of -1
     * is bound as SQL NULL by the add and modify statements.
     */
    static long     spid;		// support pack id
    static long     edid;		// edition id
    /**
     * These are the variables to hold the data found in constructor
     */
    static        String Name;                    // name
    /**
     * These record fields are static even though the constructor assigns them through this. The
     * most recently constructed InstalledProduct therefore supplies the values every instance
     * reads. Finish adding, modifying or deleting one record before constructing the next.
     */
    static        String Vendor;
    static        String Version;
    static        String ProductIdentifier;
    static        String ProductLocation;
    static        String Category;
    static        String Description, HelpLink;
    static        String PackageGUID;
    static        int SubClassCode;
    static        String sSubClassCode;
		  /**
		   * Per instance: the SubClassCode, HelpLink and Category stored on the matching base
		   * product, as read by getBaseProduct or prepareBaseProductSQL, or 0/null when no product
		   * matched. The add and modify paths compare them with the record to decide whether the
		   * base product needs updating.
		   */
		  int ObtainedSubClassCode;	// To read the SubClassCode of the base product found
		  String ObtainedHelpLink, ObtainedCategory;
    static        String InternalVersion;
    static        int Language;
    static        String sLanguage;
    static        String UnInstallString;
    static        String InstallationSource;
    static        String FriendlyName;
    static        String SupportPack, ProductEdition;
    static        int InformationSourceBitmap;
    /**
     * Bitmap stored on the existing installed-software row, set only when findPInstanceId finds
     * that row. modifyToInstalledProduct rewrites informationsource rows only when it differs from
     * InformationSourceBitmap.
     */
    static        int readInfSrcBitmap;
    static        String sInformationSourceBitmap;
    static        long LastExecutionTime;
    static        String sLastExecutionTime;
    static        int FrequencyOfUsage;
    static        String sFrequencyOfUsage;
    static        String adrMsiKey;
    /**
     * Static and shared by all methods, including static ones such as prepareInsProdStatements and
     * loadFromTemp, so a constructor must have assigned them first.
     */
    static DatabaseOperator dbOp;
    static Connection       conn;
    /**
     * Set to true by the file-reading constructor and false by the seven-field one.
     * addToInstalledProduct fills a missing HelpLink or Category on the base product only when it
     * is true.
     */
    static        boolean isMidasSTR = true;
    /**
     * The constructor looks up the existing row for operations 0, 2 and 5. deleteInstalledProduct
     * sets it to 3 after an immediate delete.
     */
    int operation;
    /**
     * Position of the record in its input, carried into ParseException and DataAbsentException so
     * errors point back to the record.
     */
    long offset;

    // Saved nullId$(s), used to add an entry with a null spid, edid etc
    static long nullDirectoryId$ = -1;
    /**
     * Ids of the placeholder rows that stand for a missing value. All of them except
     * nullDirectoryId$ are loaded by prepareInsProdStatements, and nullDirectoryId$ by the
     * one-argument constructor. Until then they are -1, which the add and modify paths bind as
     * NULL for sp, edition and directory.
     */
    static long nullSpId$		 = -1;
    static long nullEdId$		 = -1;
    static long nullProductId$   = -1;
    static long nullFileId$   	 = -1;
    static long nullPatchId$   	 = -1;

    /**
     * Per-instance flags read through the accessors above. addPatch clears isNullPatchRequired
     * after inserting or queuing any patch, null or named.
     */
    boolean isNullPatchRequired = true;		// Generate Null patch only when entry is added
    boolean isNullFileRequired = true;

    public int getOperation() {
        return operation;
    }


    /**
     * Reads the next line and trims it. It returns null both at end of input and for a blank line,
     * so a missing or empty field reaches the constructor as null and takes its default there.
     */
    public static String readLine( String s, 
                                   ZenRandomAccessFile br ) throws IOException {
        String line = br.readZenLine();

        if ( line != null ) {
        	line = line.trim();
        	if ( line.length() == 0 )
        		line = null;
        }
        
        return line;
    }

    public long getPInstanceID() {
        return pinstanceid;
    }

    /**
     * Set by setScanType. Only DELTASCAN changes behaviour: handleInformationSource then deletes
     * the instance's existing source rows before inserting.
     */
    static int currentScanType = 0;
    static final short FULLSCAN      = 1;
    static final short DELTASCAN     = 2;
    static final short DELETESCAN    = 3;
    static final short SCHEDFULLSCAN = 4;

    /**
     * Asks mw_dba.makeid for the id tied to the class row named cim.directory, compared in lower
     * case. It returns -1 when no row matches or the query throws, and a -1 directory id is later
     * bound as NULL.
     */
    private long getNullDirectoryId$() {
        String query = "select mw_dba.makeid(id,0) from mw_dba.t$class where lower(classname)='cim.directory'";
        long id = -1;

	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    String sql = query;
	    dbOp.tracePrint("query:" + sql);
	    try {
	        ps = conn.prepareStatement(sql);
	        rs = ps.executeQuery();

	        if (rs.next())
	            id = rs.getLong(1);

	        rs.close();
	        rs = null;
	    } catch (SQLException e) {
	        // fall through and return -1
	    } finally {
	        try {
			ps.close();
	        } catch (Exception ignored) {
	        }
	    }
        return id;
    }

    /**
     * Sets the shared dbOp and conn and loads nullDirectoryId$. It must run before
     * prepareInsProdStatements, which prepares everything on this conn and reads null ids through
     * this dbOp.
     */
    public InstalledProduct( DatabaseOperator dbOp ) {
    	this.dbOp = dbOp;
    	this.conn = dbOp.getConnection();

    	nullDirectoryId$ = getNullDirectoryId$();
    	dbOp.tracePrint("InstalledProduct.NullDirectoryID$="+nullDirectoryId$);
    	
    	dbOp.tracePrint("Building SP and ED tables");
    	populateSpEdTables();
    }
    
    /**
     * Reads one record as 21 consecutive lines in the order of the arguments below. Java evaluates
     * arguments left to right, so line n of the record fills argument n. A blank line, or one past
     * the end of input, arrives as null.
     */
    public InstalledProduct( DatabaseOperator dbOp,
                             long computerid,
                             ZenRandomAccessFile br,
                             int operation,
                             long offset
                           ) throws DatabaseException,
                                    ParseException, IOException, DataAbsentException {
    	this(	dbOp,
	         computerid,
	         readLine( "Name", br ),
	         readLine( "Vendor", br ),
	         readLine( "Version", br ),
	         readLine( "ProductID", br ),
	         readLine( "Location", br ),
	         readLine( "Category", br ),
	         readLine( "Description", br ),
	         readLine( "HelpLink", br ),
	         readLine( "PackageGUID", br ),
	         readLine( "SubClassCode", br ),
	         readLine( "InternalVersion", br ),
	         readLine( "Language", br ),
	         readLine( "UnInstallString", br ),
	         readLine( "InstallationSource", br ),
	         readLine( "FriendlyName", br ),
	         readLine( "SupportPack", br ),
	         readLine( "ProductEdition", br ),
	         readLine( "InformationSourceBitmap", br ),
	         readLine( "LastExecutionTime", br ),
	         readLine( "FrequencyOfUsage", br ),
	         readLine( "AdrMsiKey", br ),
	         operation,
	         offset );    	 
    	 // Marks the current record as coming from the line-per-field format; the main constructor
    	 // leaves this flag untouched.
    	 isMidasSTR = true;
    }
    
    /**
     * Builds a record from name, vendor, version, identifier and location alone, passing null for
     * the other 16 fields. As a result Language becomes 1000, the bitmap 0, execution time and
     * frequency 0, and spid and edid take the null ids. isMidasSTR is then set to false.
     */
    public InstalledProduct(DatabaseOperator dbOp,
                            long computerid, 
                            String Name,
                            String Vendor, 
                            String Version, 
                            String ProductIdentifier, 
                            String ProductLocation, 
                            int operation,
                            long offset) throws DatabaseException, ParseException, DataAbsentException {
    	this(dbOp,computerid, Name,Vendor, Version, ProductIdentifier, ProductLocation,
                    null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,operation,offset );
    	isMidasSTR = false;
    }

    /**
     * Parses the numeric fields first, then resolves ids in a fixed order: base product (created
     * if missing), support pack, edition, directory. Only then does it look for the installed row,
     * because findInsProd needs productid and locid. A non-numeric SubClassCode, Language, bitmap,
     * execution time or frequency throws ParseException carrying the record offset.
     */
    public InstalledProduct( DatabaseOperator dbOp,
                             long computerid,
                             String Name,
                             String Vendor,
                             String Version,
                             String ProductIdentifier,
                             String ProductLocation,
                             String Category,
                             String Description,
                             String HelpLink,
                             String PackageGUID,
                             String sSubClassCode,
                             String InternalVersion,
                             String sLanguage,
                             String UnInstallString,
                             String InstallationSource,
                             String FriendlyName,
                             String SupportPack,
                             String ProductEdition,
                             String sInformationSourceBitmap,
                             String sLastExecutionTime,
                             String sFrequencyOfUsage,
                             String adrMsiKey,
                             int operation,
                             long offset
                           )
                    throws DatabaseException, ParseException, DataAbsentException {

        this.dbOp = dbOp;
        this.conn = dbOp.getConnection();

        this.operation=operation;
        this.offset=offset;
        this.Name               =Name;
        this.Vendor             =Vendor;
        this.Version            =Version;
        this.ProductIdentifier  =ProductIdentifier;
        this.ProductLocation    =ProductLocation;
        this.Category           =Category;
        this.Description        =Description;
        this.HelpLink           =HelpLink;
        this.PackageGUID        =PackageGUID;
        this.sSubClassCode      =sSubClassCode;

        // A missing subclass code becomes 0. A value such as "12" parses to 12, and "12a" throws
        // before any database work is done.
        if ( sSubClassCode != null )
        {
            try
            {
                SubClassCode=Integer.parseInt(sSubClassCode);
            }
            catch( NumberFormatException e )
            {
                throw new ParseException( "A Non integer insertion for SubClassCode = " +sSubClassCode, offset);
            }
        } else {
        	SubClassCode = 0;
        }

        this.InternalVersion    =InternalVersion;
        this.sLanguage          =sLanguage;

        if ( sLanguage != null )
        {
            try
            {
                Language=Integer.parseInt(sLanguage);
            }
            catch( NumberFormatException e )
            {
                throw new ParseException( "A Non integer insertion for Language = " + sLanguage, offset);
            }
        }
        else
        {
            // A missing language is stored as 1000: sLanguage is set too, so the add and modify
            // paths bind 1000 rather than NULL.
            Language    =1000;
            this.sLanguage="1000";
        }

        this.UnInstallString    =UnInstallString;
        this.InstallationSource =InstallationSource;
        this.FriendlyName       =FriendlyName;
        this.SupportPack        =SupportPack;
        this.ProductEdition     =ProductEdition;
        this.sInformationSourceBitmap=sInformationSourceBitmap;

        if ( sInformationSourceBitmap != null )
        {
            try
            {
                InformationSourceBitmap=Integer.parseInt(sInformationSourceBitmap);
            }
            catch( NumberFormatException e )
            {
                throw new ParseException( "A Non integer insertion for " +
                                          "InformationSourceBitmap = " +
                                          sInformationSourceBitmap, offset);
            }
        }
        else
        {
            // A missing bitmap becomes 0, which handleInformationSource records as the single
            // DB_ID_OTHERS source.
            InformationSourceBitmap=0;
            this.sInformationSourceBitmap="0";
        }

        this.sLastExecutionTime=sLastExecutionTime;

        if ( sLastExecutionTime != null )
        {
            try
            {
                LastExecutionTime=Long.parseLong(sLastExecutionTime);
            }
            catch( NumberFormatException e )
            {
                throw new ParseException( "A Non Long insertion for LastExecutionTime = " +sLastExecutionTime, offset);
            }
        }
        else
        {
            // The 0 default only feeds the attribute arrays. sLastExecutionTime stays null, so the
            // add and modify paths bind NULL for this column; the same holds for FrequencyOfUsage
            // below.
            LastExecutionTime=0;
        }

        this.sFrequencyOfUsage  =sFrequencyOfUsage;

        if ( sFrequencyOfUsage != null )
        {
            try
            {
                FrequencyOfUsage=Integer.parseInt(sFrequencyOfUsage);
            }
            catch( NumberFormatException e )
            {
                throw new ParseException( "A Non integer insertion for FrequencyOfUsage = " + sFrequencyOfUsage, offset);
            }
        }
        else
        {
            FrequencyOfUsage=0;
        }

        this.adrMsiKey          =adrMsiKey;
        this.computerid         =computerid;

        // This first fill runs before the ids are resolved, so the productid, spid, edid and locid
        // slots briefly hold the previous record's values; the second call below refreshes them.
        this.populateArrays();
        // Looks the product up by vendor, name and version, creating it if absent, and records a
        // differing subclass code on it. It also sets the Obtained* fields used later by add and
        // modify.
        productid               =getBaseProduct();

        // With support packs enabled and a pack named, the id is looked up or created. Otherwise
        // nullSpId$ is used, which is still -1, and so NULL, if prepareInsProdStatements has not
        // loaded it.
        if ( TEST_HANDLE_SUPPORTPACK && SupportPack != null ) {
        	spid=getSupportPackId( SupportPack );
        } else {
        	spid = nullSpId$;
        }
        
        if ( TEST_HANDLE_PRODEDITION && ProductEdition != null ) {
	        edid=getProductEditionId(ProductEdition);
        } else {
        	edid = nullEdId$;
        }
        
        // getLocationId adds a directory row when the path is unknown; without a location the
        // placeholder directory id is used.
        if ( ProductLocation != null ) {
	        locid=getLocationId(ProductLocation);
        } else {
        	locid = nullDirectoryId$;
        }
            
        this.populateArrays();

        // Operations 0, 2 and 5 expect the installed row to exist. If no row is found in the table
        // (or, for database type 0, the temporary table), DataAbsentException reports the name,
        // vendor, version and location.
        if ( operation==5 || operation==2 || operation==0 ) {
            pinstanceid=findPInstanceId();

            if ( pinstanceid == -1 ) {
                throw new DataAbsentException( "InstalledProduct is absent in db " + Name  + "," +
                                               Vendor + "," + Version + "," + ProductLocation,offset );
            }
        }
    }

    /**
     * Affects only later handleInformationSource calls; see currentScanType.
     */
    public static void setScanType(int scanType) {
        currentScanType = scanType;
    }

    /**
     * The Information Source Bitmap is a bit map, where each bit indicates one of the various scan
     * sources. A product can be detected by multiple sources like from STR and Prod.dat and
     * Also from IE and Add and Remove Programs and New Software of STR
     */
    private void handleInformationSource() throws DatabaseException {
        // remove existing entries enabling user to modify
        // product being re-detected by various sources
        if ( TEST_HANDLE_INFSRC == false )
            return;

        // Runs only for a delta scan, so the inserts below replace the old set. In other scan
        // types the inserts add to whatever rows already exist.
        if ( currentScanType == DELTASCAN )  {
            dbOp.executeUpdate( "delete from mw_dba.informationsource where pinstanceid = " + pinstanceid + " and computerid = " + computerid );
        }

        // A zero bitmap still records one source, DB_ID_OTHERS, so every handled instance gets at
        // least one informationsource row.
        if (InformationSourceBitmap == 0x00) {
            dbOp.executeUpdate("insert into mw_dba.informationsource(pinstanceid,computerid,sourceid) values(" +
                    pinstanceid + "," + computerid+","+DB_ID_OTHERS+")");
        } else {
            // Each set bit adds one row. For example, bitmap 0x05 has bits 0x01 and 0x04 set, so
            // it inserts sourceid 1 (MSI) and sourceid 3 (software dictionary).
            if ( (InformationSourceBitmap & SCAN_SOURCE_MSI) == SCAN_SOURCE_MSI) {
                dbOp.executeUpdate("insert into mw_dba.informationsource(pinstanceid,computerid,sourceid) values(" +
                    pinstanceid + "," + computerid+","+DB_ID_MSI+")");
            }
            if ( (InformationSourceBitmap & SCAN_SOURCE_ARP) == SCAN_SOURCE_ARP) {
                dbOp.executeUpdate("insert into mw_dba.informationsource(pinstanceid,computerid,sourceid) values(" +
                    pinstanceid + "," + computerid+","+DB_ID_ARP+")");
            }
            if ( (InformationSourceBitmap & SCAN_SOURCE_SW_DICTIONARY) == SCAN_SOURCE_SW_DICTIONARY) {
                    dbOp.executeUpdate("insert into mw_dba.informationsource(pinstanceid,computerid,sourceid) values(" +
                        pinstanceid + "," + computerid+","+DB_ID_SW_DICTIONARY+")");
            }
            if ( (InformationSourceBitmap & SCAN_SOURCE_NETWARE_PRODDAT) == SCAN_SOURCE_NETWARE_PRODDAT) {
                dbOp.executeUpdate("insert into mw_dba.informationsource(pinstanceid,computerid,sourceid) values(" +
                    pinstanceid + "," + computerid+","+DB_ID_NETWARE_PRODDAT+")");
            }
            if ( (InformationSourceBitmap & SCAN_SOURCE_SW_PROBE) == SCAN_SOURCE_SW_PROBE) {
                dbOp.executeUpdate("insert into mw_dba.informationsource(pinstanceid,computerid,sourceid) values(" +
                    pinstanceid + "," + computerid+","+DB_ID_SW_PROBE+")");
            }
        }
    }

    /**
     * Prepared once by prepareInsProdStatements on the shared connection and reused for every
     * record; each use clears or overwrites its parameters.
     */
    static PreparedStatement    psmnt_getBaseProduct;
    static PreparedStatement    psmnt_getBaseProduct_AllColumns;
    static PreparedStatement    psmnt_getSupportPack;
    static PreparedStatement    psmnt_getProductEdition;
    static PreparedStatement	addInsPatch_psmnt;
    static PreparedStatement	delInsPatch_psmnt;
    static PreparedStatement	chkNonNullPatch_psmnt;
    static PreparedStatement	chkNonNullFile_psmnt;    
    static PreparedStatement    psmnt_queryDirectory;
    static CallableStatement    add_pe_csmnt;
    static CallableStatement    csmnt_addDirectory;
    static PreparedStatement    loadFromTemp_psmnt;
    static PreparedStatement    updFkPinstId_psmnt;

    /**
     * Call text used when the database type is 1, with named arguments in "=>" form. Parameter 1
     * is the procedure's result id and parameters 2 to 18 follow the order in which
     * addToInstalledProduct binds them.
     */
    static final String addInsProd_sql = 
    "{Call mw_dba.c$InstalledProduct( ?, p$computerid=>?, p$productid=>?,"+
                                        "p$productidentifier=>?,"+
                                        "p$internalversion=>?,"+
                                        "p$language=>?, " +
                                        "p$uninstallstring=>?,"+
                                        "p$installationsource=>?,"+
                                        "p$friendlyname=>?,"+
                                        "p$spid=>?, " +
                                        "p$editionid=>?,"+
                                        "p$directoryid=>?,"+
                                        "p$lastexecutiontime=>?,"+
                                        "p$frequencyofusage=>?, " +
                                        " p$description=>?,"+
                                        "p$PackageGUID=>?," +
                                        "p$adrmsikey=>?,"+
                                        "p$informationsrc_bitmap=>?)}";
    
    static final String addInsProd_sql_mssql = 
            "{Call mw_dba.c$InstalledProduct( ?, @p$computerid=?, @p$productid=?,"+
                                                "@p$productidentifier=?,"+
                                                "@p$internalversion=?,"+
                                                "@p$language=?, " +
                                                "@p$uninstallstring=?,"+
                                                "@p$installationsource=?,"+
                                                "@p$friendlyname=?,"+
                                                "@p$spid=?, " +
                                                "@p$editionid=?,"+
                                                "@p$directoryid=?,"+
                                                "@p$lastexecutiontime=?,"+
                                                "@p$frequencyofusage=?, " +
                                                " @p$description=?,"+
                                                "@p$PackageGUID=?," +
                                                "@p$adrmsikey=?,"+
                                                "@p$informationsrc_bitmap=?)}";

    /**
     * Bound by modifyToBaseProduct: category, helplink, then the productid selecting the row.
     */
    static final String modBaseProd_sql = "update MW_DBA.Software set category=?,helplink=? where productid=?";
    
    /**
     * Fifteen column values followed by pinstanceid as parameter 16; rows are selected by
     * pinstanceid alone, without computerid.
     */
    static final String modInsProd_sql = "update MW_DBA.InstalledSoftware set productidentifier=?,internalversion=?,language=?,uninstallstring=?,"+
                            "installationsource=?,friendlyname=?,spid=?,editionid=?," +
                            "directoryid=?,lastexecutiontime=?,frequencyofusage=?,description=?," +
                            "packageguid=?,adrmsikey=?,informationsrc_bitmap=? where pinstanceid=?";

    static final String insertInsPatch_sql = "insert into MW_DBA.InstalledSoftwarePatch(pinstanceid,computerid,patchid) values(?,?,?)";
    static final String deleteInsPatch_sql = "delete from MW_DBA.InstalledSoftwarePatch where pinstanceid=? and computerid=? and patchid=?";
    /**
     * These two checks match any row of the instance, whatever its patch or file id, so a null
     * placeholder row counts as present.
     */
    static final String chkNonNullPatch_sql = "select 1 from mw_dba.installedsoftwarepatch where pinstanceid=? and computerid=?";
    static final String chkNonNullFile_sql = "select 1 from mw_dba.installedfile where pinstanceid=? and computerid=?";
    static final String delInsProd_sql = "delete from mw_dba.installedsoftware where pinstanceid=? and computerid=?";

    static PreparedStatement    modInsProd;
    static CallableStatement    addInsProd;
    static PreparedStatement    delInsProd;
    static PreparedStatement    findInsProd;
    static CallableStatement    addBaseProd;
    static PreparedStatement    modBaseProd;

    /**
     * Must run after the one-argument constructor, which set conn and dbOp, and before any record
     * constructor, since getBaseProduct and the id lookups use statements prepared here. A
     * SQLException stops it partway, leaving later statements null, and is rethrown as
     * DatabaseException.
     */
    public static void prepareInsProdStatements() throws DatabaseException {
        try
        {
            // The placeholder ids come from dbOp.getNullId$ per table. Until this line runs,
            // records without a support pack or edition bind NULL instead of a placeholder.
            nullSpId$ = dbOp.getNullId$("mw_dba.supportpack");
            nullEdId$ = dbOp.getNullId$("mw_dba.productedition");
            nullProductId$ = dbOp.getNullId$("cim.product");
            nullPatchId$ = dbOp.getNullId$("mw_dba.patch");
            nullFileId$ = dbOp.getNullId$("mw_dba.file");
            dbOp.tracePrint("nullSpId$="+nullSpId$+" nullEdId$="+nullEdId$+" nullPatchId$="+nullPatchId$+" nullfileid$="+nullFileId$);
            
            // Database type 2 reads views and asks for the first row with "top 1". The other types
            // read the tables directly and use whichever row comes back first.
            if(dbOp.getDatabaseType() == 2){
            	psmnt_getBaseProduct = conn.prepareStatement( "select top 1 id$,SubClassCode,HelpLink,Category from cim.vProduct where vendor=? and name=? and version=?" );
				psmnt_getSupportPack = conn.prepareStatement( "select top 1 id from mw_dba.vSupportPack where name=?" );
				psmnt_getProductEdition = conn.prepareStatement("select top 1 id from mw_dba.vProductEdition where name=?");
            }else {
            	psmnt_getBaseProduct = conn.prepareStatement( "select productid,SubClassCode,HelpLink,Category from mw_dba.software where vendor=? and name=? and version=?" );
				psmnt_getSupportPack = conn.prepareStatement( "select id from mw_dba.supportpack where name=?" );
				psmnt_getProductEdition = conn.prepareStatement("select id from mw_dba.productedition where name=?");
            }

			addInsPatch_psmnt = conn.prepareStatement( insertInsPatch_sql );
			delInsPatch_psmnt = conn.prepareStatement( deleteInsPatch_sql );
			chkNonNullPatch_psmnt = conn.prepareStatement( chkNonNullPatch_sql );
			chkNonNullFile_psmnt = conn.prepareStatement( chkNonNullFile_sql );

			// Lookup by the concatenated all_columns value that getBaseProduct builds. It is
			// prepared identically for every database type, with an index hint placed inside a
			// comment block.
			psmnt_getBaseProduct_AllColumns =conn.prepareStatement("select /*+ FIRST_ROWS INDEX (p I$PRODUCT$VEN$NAM$VER) */ p.id$,p.subclasscode,p.HelpLink,p.Category from cim.t$product p where p.all_columns=?");

            if(dbOp.getDatabaseType() == 2)
				psmnt_queryDirectory = conn.prepareStatement( "select id from  mw_dba.vDirectory where path=?" );
			else
					psmnt_queryDirectory = conn.prepareStatement( "select id from  mw_dba.directory where path=?" );
        
			// The insert call and the copy statement depend on the type. Type 0 calls a
			// '#'-prefixed procedure and copies rows from a '#' table. Type 1 calls the regular
			// procedure and copies from gtt_installedsoftware. Type 2 gets no copy statement, so
			// loadFromTemp does nothing for it.
			if ( dbOp.getDatabaseType() == 0 ) {
                addInsProd = conn.prepareCall( "{Call MW_DBA.#c$installedproduct( ?, p$computerid=?, p$productid=?,p$productidentifier=?,p$internalversion=?,p$language=?,p$uninstallstring=?,p$installationsource=?,p$friendlyname=?,p$spid=?,p$editionid=?,p$directoryid=?,p$lastexecutiontime=?,p$frequencyofusage=?,  p$description=?,p$PackageGUID=?,p$adrmsikey=?,p$informationsrc_bitmap=?)}" );
                loadFromTemp_psmnt = conn.prepareStatement( "INSERT INTO zenworks.t$installedproduct WITH AUTO NAME SELECT * FROM mw_dba.#t$installedproduct");
            } else if ( dbOp.getDatabaseType() == 1 ) {
				addInsProd = conn.prepareCall( addInsProd_sql );
				loadFromTemp_psmnt = conn.prepareStatement( "INSERT INTO mw_dba.installedsoftware(pinstanceid,computerid,productid,productidentifier,internalversion,language,uninstallstring,installationsource,friendlyname,spid,editionid,directoryid,lastexecutiontime,frequencyofusage,description,software_type,fk_pinstanceid,packageguid,adrmsikey,informationsrc_bitmap) "
						+ " SELECT pinstanceid, computerid,productid,productidentifier,internalversion,language,    uninstallstring,installationsource,friendlyname,spid,editionid,directoryid, lastexecutiontime,frequencyofusage,description,software_type,fk_pinstanceid,packageguid,adrmsikey,informationsrc_bitmap"
						+ " FROM mw_dba.gtt_installedsoftware" );
			 } else if ( dbOp.getDatabaseType() == 2 ) {
            	addInsProd = conn.prepareCall( addInsProd_sql_mssql );
			}
			
			updFkPinstId_psmnt = conn.prepareStatement("UPDATE MW_DBA.InstalledSoftware SET fk_pinstanceid=?,software_type=? where pinstanceid=?");
			
            delInsProd = conn.prepareStatement( delInsProd_sql );

            // The three branches differ only in named-argument syntax: "p$x=?" for type 0,
            // "p$x=>?" for type 1, and "@p$x=?" for type 2. For any other type these three
            // procedures stay null.
            if ( dbOp.getDatabaseType() == 0 ) {
                addBaseProd = conn.prepareCall( "{Call mw_dba.c$Product(?,  p$Name=?,p$Vendor=?,p$Version=?,p$Category=?,p$helplink=?,p$all_columns=?)}" );
                add_pe_csmnt = conn.prepareCall( "{call mw_dba.c$productedition(?,p$name=?)}" );
                csmnt_addDirectory = conn.prepareCall( "{Call mw_dba.c$directory(?,p$path=?)}");
            } else if ( dbOp.getDatabaseType() == 1 ) {
                addBaseProd = conn.prepareCall( "{Call mw_dba.c$Product(?,  p$Name=>?,p$Vendor=>?,p$Version=>?,p$Category=>?,p$helplink=>?,p$all_columns=>?)}" );
                add_pe_csmnt = conn.prepareCall( "{call mw_dba.c$productedition(?,p$name=>?)}" );
                csmnt_addDirectory = conn.prepareCall( "{Call mw_dba.c$directory(?,p$path=>?)}");
            } else if ( dbOp.getDatabaseType() == 2 ) {
                addBaseProd = conn.prepareCall( "{Call mw_dba.c$Product(?,  @p$Name=?,@p$Vendor=?,@p$Version=?,@p$Category=?,@p$helplink=?,@p$all_columns=?)}" );
                add_pe_csmnt = conn.prepareCall( "{call mw_dba.c$productedition(?,@p$name=?)}" );
                csmnt_addDirectory = conn.prepareCall( "{Call mw_dba.c$directory(?,@p$path=?)}");
            }

			// Returns the row id and its stored bitmap; findPInstanceId keeps the bitmap in
			// readInfSrcBitmap.
			findInsProd = conn.prepareStatement("select pinstanceid,informationsrc_bitmap from MW_DBA.InstalledSoftware where computerid=? "+
                                                "and productid=? " +
                                                "and directoryid=?");
			modBaseProd = conn.prepareStatement(modBaseProd_sql);
			modInsProd = conn.prepareStatement(modInsProd_sql);

        } catch ( SQLException sqle ) {
            throw new DatabaseException( sqle.getMessage() );
        }
    }

    /**
     * psmnt_getBaseProduct_AllColumns and updFkPinstId_psmnt are closed without a null check, so
     * prepareInsProdStatements must have completed. The first close that throws skips the
     * remaining closes.
     */
    public static void closePreparedStatements() throws DatabaseException {
        try {
            if ( psmnt_getBaseProduct != null ) { 
                psmnt_getBaseProduct.close();
            }
            if ( psmnt_getSupportPack != null ) { 
                psmnt_getSupportPack.close();
            }
            if ( psmnt_getProductEdition != null ) { 
                psmnt_getProductEdition.close();
            }
            if ( addInsProd != null ) { 
                addInsProd.close();
            }
            if ( addBaseProd != null ) { 
                addBaseProd.close();
            }
            if ( findInsProd != null ) { 
                findInsProd.close();
            }
            if ( modBaseProd != null ) { 
                modBaseProd.close();
            }
            if ( modInsProd != null ) { 
                modInsProd.close();
            }
            if ( addInsPatch_psmnt != null ) {
            	addInsPatch_psmnt.close();
            }
            if ( delInsPatch_psmnt != null ) {
            	delInsPatch_psmnt.close();
            }            
            if ( chkNonNullPatch_psmnt != null ) {
            	chkNonNullPatch_psmnt.close();
            }            
            if ( chkNonNullFile_psmnt != null ) {
            	chkNonNullFile_psmnt.close();
            }            
            psmnt_getBaseProduct_AllColumns.close();
            
            if ( psmnt_queryDirectory != null ) { 
                psmnt_queryDirectory.close();
            }
            if ( add_pe_csmnt != null ) { 
                add_pe_csmnt.close();
            }
            if ( csmnt_addDirectory != null ) { 
                csmnt_addDirectory.close();
            }
            if ( loadFromTemp_psmnt != null ) {
            	loadFromTemp_psmnt.close();
            }
			updFkPinstId_psmnt.close();
        } catch ( SQLException sqle ) {
            throw new DatabaseException( sqle.getMessage() );
        }
    }
    
    /**
     * Inserts the current record through the installed-product procedure and returns its new id,
     * or -1 when queued. For records from the file format, it first fills a HelpLink or Category
     * that the base product lacks. For example, a stored HelpLink of null and a record HelpLink
     * "h" triggers modifyToBaseProduct; differing non-null values are left to
     * modifyToInstalledProduct.
     */
    public long addToInstalledProduct() throws ParseException,DatabaseException{
        long result = -1;
        long start = System.currentTimeMillis();
        try {
			// Differentiate between IS p$HelpLink or p$Category being NULL or not existing + IS p$HelpLink or p$Category is not null,
			// but update is needed from previous discovery. Either case being mentioned, call modifyToBaseProduct.
            if ( isMidasSTR && 
            		( (ObtainedHelpLink == null && HelpLink != null) ||
           	                (ObtainedCategory == null && Category != null) )) {
            	dbOp.tracePrint("Modifying HelpLink/Category for base product"+Name);
            	modifyToBaseProduct();
            	dbOp.tracePrint("Modified HelpLink/Category for base product"+Name);
            }

            addInsProd.clearParameters();
            addInsProd.registerOutParameter( 1, Types.BIGINT );
            // Parameter 1 is registered as the BIGINT output carrying the new id and also given an
            // input value, as the trailing note says.
            addInsProd.setLong( 1, 1000 ); //p$interface definition id=> we will not pass the value setting the default value to 1000

            addInsProd.setLong( 2, computerid );
            addInsProd.setLong( 3, productid );
            setString(addInsProd,  4, ProductIdentifier );
            setString(addInsProd,  5, InternalVersion );

            // The constructor always sets sLanguage, either from the record or as "1000", so this
            // binds an integer for every record.
            if ( sLanguage == null ) {
                addInsProd.setNull( 6, Types.INTEGER );
            } else {
                addInsProd.setInt( 6, Language );
            }

            setString(addInsProd,  7,UnInstallString);
            setString(addInsProd,  8,InstallationSource);
            setString(addInsProd,  9,FriendlyName);

            // -1 marks a missing id. It occurs when the placeholder id was not loaded or, for
            // directories, when getNullDirectoryId$ found none. It is bound as NULL instead of a
            // bogus key.
            if ( spid==-1 ) {
                addInsProd.setNull( 10, Types.BIGINT );
            } else {
                addInsProd.setLong( 10,spid );
            }

            if ( edid==-1 ) {
                addInsProd.setNull( 11, Types.BIGINT );
            } else {
                addInsProd.setLong( 11,edid );
            }

            if ( locid==-1 ) {
                addInsProd.setNull( 12, Types.BIGINT );
            } else {
                addInsProd.setLong( 12,locid );
            }

            // The string form, not the parsed number, decides NULL, because the parsed fields hold
            // 0 when absent.
            if ( sLastExecutionTime == null ) {
                addInsProd.setNull( 13, Types.BIGINT );
            } else {
                addInsProd.setLong( 13,LastExecutionTime );
            }

            if ( sFrequencyOfUsage == null ) {
                addInsProd.setNull( 14, Types.INTEGER );
            } else {
                addInsProd.setInt( 14,FrequencyOfUsage );
            }

            addInsProd.setString(15,Description);
            addInsProd.setString(16,PackageGUID);
            addInsProd.setString(17,adrMsiKey);
            addInsProd.setInt(18, InformationSourceBitmap);

            // With SW_BATCH_UPDATE the row is only queued and batchUpdate executes it later. The
            // output id is then not read, so the method returns -1 and pinstanceid becomes -1, and
            // child-row methods called afterwards see -1.
            if ( Parse.SW_BATCH_UPDATE )
                addInsProd.addBatch();
            else {
                addInsProd.execute();
			}
            
            DatabaseOperator.emptyBuffer(addInsProd); 

            if ( !Parse.SW_BATCH_UPDATE ) {
                result = addInsProd.getLong( 1 );
            }
            pinstanceid = result;

            // The last record's time and the running totals are both kept, so the trace below can
            // show the split for this record.
            long endTime = System.currentTimeMillis();
            long currTime = endTime-start;
            insSwAddTime+=currTime;
            curr_insSwAddTime=currTime;
            insSwAddNo++;
        } catch ( SQLException e ) {
        	e.printStackTrace();
			throw new DatabaseException( e.getMessage() );
		}
		tracePrint( "Added Row in InstalledProduct for " + Name + ": (" + curr_swQueryTime+" " + curr_swAddTime + " " +
				curr_locQueryTime + " " + curr_locAddTime + " " +
				curr_insSwAddTime+")" );
		return result;
    }

	/**
	 * Inserts one antivirus row keyed by this instance's pinstanceid and computerid, preparing and
	 * closing a statement per call, so pinstanceid must already be known.
	 */
	public void addAntiVirusData(String definitionDate, String definitionVersion)
			throws DatabaseException {
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(
					"INSERT INTO  mw_dba.InstalledVirusScanner(pinstanceid,computerid,definitiondate,definitionversion) values(?,?,?,?)");
			ps.setLong(1, pinstanceid);
			ps.setLong(2, computerid);
			ps.setString(3, definitionDate);
			ps.setString(4, definitionVersion);
			dbOp.executeUpdate(ps);
		} catch (SQLException e) {
			throw new DatabaseException(e.getMessage());
		} finally {
			try {
				if (ps != null)
					ps.close();
			} catch (Exception ignored) {
			}
		}
	}
	
	/**
	 * Updates definition date and version on the antivirus row matching this instance's
	 * pinstanceid and computerid, with a statement prepared and closed per call.
	 */
	public void modifyAntiVirusData(String definitionDate,String definitionVersion) throws DatabaseException {

        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement( "UPDATE mw_dba.InstalledVirusScanner set definitiondate=?, definitionversion=?" +
                                        " where pinstanceid=? and computerid=?" );
            ps.setString( 1, definitionDate );
            ps.setString( 2, definitionVersion );
            ps.setLong( 3, pinstanceid );
            ps.setLong( 4, computerid );
            dbOp.executeUpdate( ps );
        } catch ( SQLException e ) {
            throw new DatabaseException( e.getMessage() );
        } finally {
            try {
                if ( ps != null )
                    ps.close();
            } catch ( Exception ignored ) {
            }
        }
        }

    /**
     * Maps null or an empty string to the text "null", so the concatenated key still has a marker
     * for the missing part; e.g. "", "App", "2" gives "null", "App", "2".
     */
    private String getValue(String value) {
        String r = "null";
        if ( value != null && value.length() != 0 ) {
            r = value;
        }
        return r;
    }

    /**
     * Creates a base product through procedure c$Product and returns the id from output parameter
     * 1. The all_columns key is vendor+name+version; for example, ("Vend", "App", null) gives
     * "VendAppnull", the same text getBaseProduct searches for when no part is an empty string.
     */
    private long addToBaseProduct() throws SQLException {
        addBaseProd.clearParameters();
        addBaseProd.registerOutParameter( 1, Types.BIGINT );
        setString(addBaseProd,  2,Name);
        setString(addBaseProd,  3,Vendor);
        setString(addBaseProd,  4,Version);
	setString(addBaseProd,  5,Category);
	setString(addBaseProd,  6,HelpLink);
        // getValue is applied per part, and the order vendor, name, version must match virName in
        // getBaseProduct for later lookups to find this row.
        String all_columns = getValue(Vendor) + getValue(Name) + getValue(Version);
        setString(addBaseProd,  7, all_columns );
        addBaseProd.execute();
        DatabaseOperator.emptyBuffer(addBaseProd);
        return addBaseProd.getLong( 1 );
    }

    /**
     * A record without a subclass code leaves the product untouched. For a code listed in
     * SUBPRODUCT_NAMES, the product's subclasscode is set and its id inserted into that table; an
     * unlisted code changes nothing. A repeated insert surfaces as DatabaseException, which
     * getBaseProduct tolerates when isErrorAllowed allows it for the database type.
     */
    private void addToSubClassBaseProduct(long baseProdID) throws DatabaseException {
    	if ( sSubClassCode == null )
			return;
    	
        String tableName = (String)SUBPRODUCT_NAMES.get("" +SubClassCode+ "");

        if ( tableName != null ) {
			dbOp.executeUpdate("UPDATE CIM.T$PRODUCT SET subclasscode="+ SubClassCode +" WHERE id$=" + baseProdID);
            dbOp.executeUpdate("INSERT INTO " + tableName + "(id$) VALUES(" + baseProdID + ")");
        }
            
    }    
    
    /**
     * Writes the record's Category and HelpLink onto the base product identified by productid and
     * returns the number of rows updated; a SQLException becomes DatabaseException.
     */
    private int modifyToBaseProduct() throws DatabaseException {
        try
        {
            modBaseProd.clearParameters();
            setString(modBaseProd,  1,Category);
            setString(modBaseProd,  2,HelpLink);
            modBaseProd.setLong(3,productid);
            return modBaseProd.executeUpdate();
        } catch( SQLException e )
        {
            throw new DatabaseException( e.getMessage() );
        }
    }

    /**
     * Deletes this instance's row. Queuing depends on FILE_BATCH_UPDATE, not SW_BATCH_UPDATE. A
     * queued delete reports 1 before it has run, and operation is left unchanged in that case.
     */
    public int deleteInstalledProduct() throws DatabaseException{
        int res = 0;
        try {
            delInsProd.setLong( 1,pinstanceid );
            delInsProd.setLong( 2, computerid );
            res = 1;
            if (Parse.FILE_BATCH_UPDATE)
                delInsProd.addBatch();
            else
                res = delInsProd.executeUpdate();
        } catch( SQLException e ) {
            throw new DatabaseException( e.getMessage() );
        }

        // If an immediate delete matched nothing, the row may still be in the temporary table of
        // database type 0 or 1, so it is deleted there and res reports that count instead.
        if ( Parse.FILE_BATCH_UPDATE == false ) {
        	if (res == 0 && dbOp.getDatabaseType() == 0) {
				tracePrint( "Deleting from temporary table MW_DBA.#InstalledSoftware" );
				res = dbOp.executeUpdate( "DELETE FROM MW_DBA.#InstalledSoftware where " +
						" pinstanceid=" + pinstanceid + " and computerid=" + computerid);
        	}
        	else if (res == 0 && dbOp.getDatabaseType() == 1) {
				tracePrint( "Deleting from temporary table mw_dba.gtt_installedsoftware" );
				res = dbOp.executeUpdate( "DELETE FROM mw_dba.gtt_installedsoftware where " +
						" pinstanceid=" + pinstanceid + " and computerid=" + computerid);
        	}
        	
        	operation = 3;
        	tracePrint( "Deleted pinstanceid=" + pinstanceid + " res=" + res);
        }

        return res;
    }    

    /**
     * Sets software_type directly on Zenworks.t$InstalledProduct with the values concatenated into
     * the SQL, and returns the update count from dbOp.
     */
    public int updateSoftwareType(int softwareType) throws DatabaseException {
        return dbOp.executeUpdate( "UPDATE Zenworks.t$InstalledProduct set software_type="+softwareType+" WHERE pinstanceid="+pinstanceid+" and computerid="+computerid);    	
    }
    
    /**
     * Rewrites the existing row identified by pinstanceid, so the constructor must have found it
     * (operations 0, 2 or 5). Source rows are replaced only when the stored bitmap differs. The
     * base product is updated only when a stored and a new HelpLink or Category are both present
     * and unequal: stored "a" with new "b" updates, stored null with new "b" does not.
     */
    public int modifyToInstalledProduct() throws DatabaseException{
        int res;
        try
        {
        	tracePrint( "inf src read="+readInfSrcBitmap + " STR value="+InformationSourceBitmap );
        	if ( readInfSrcBitmap != InformationSourceBitmap )
        		this.handleInformationSource();

            // Differentiate between IS p$HelpLink or p$Category being NULL or not existing + IS p$HelpLink or p$Category is not null,
            // but update is needed from previous discovery.
            if ( ( ObtainedHelpLink != null &&
                   HelpLink != null && !HelpLink.equals( ObtainedHelpLink ) ) ||

                 ( ObtainedCategory != null &&
                   Category != null && !Category.equals( ObtainedCategory ) ) )
                {
                this.modifyToBaseProduct();
            }

            modInsProd.clearParameters();
            setString(modInsProd,  1,ProductIdentifier);
            setString(modInsProd,  2,InternalVersion);

            if ( sLanguage == null )
            {
                modInsProd.setNull( 3, Types.INTEGER );
            }
            else
            {
                modInsProd.setInt( 3,Language );
            }

            setString(modInsProd,  4,UnInstallString);
            setString(modInsProd,  5,InstallationSource);
            setString(modInsProd,  6,FriendlyName);

            if ( spid==-1 ) {
                modInsProd.setNull( 7, Types.BIGINT );
            } else {
                modInsProd.setLong( 7,spid );
            }

            if ( edid==-1 ) {
                modInsProd.setNull( 8, Types.BIGINT );
            } else {
                modInsProd.setLong( 8,edid );
            }

            if ( locid==-1 ) {
                modInsProd.setNull( 9, Types.BIGINT );
            } else {
                modInsProd.setLong( 9,locid );
            }

            if ( sLastExecutionTime == null ) {
                modInsProd.setNull( 10, Types.BIGINT );
            } else {
                modInsProd.setLong( 10,LastExecutionTime );
            }

            if ( sFrequencyOfUsage == null ) {
                modInsProd.setNull( 11, Types.INTEGER );
            } else {
                modInsProd.setLong( 11,FrequencyOfUsage );
            }

            modInsProd.setString(12,Description);
            modInsProd.setString(13,PackageGUID);
            modInsProd.setString(14,adrMsiKey);
            modInsProd.setInt(15, InformationSourceBitmap);
            modInsProd.setLong(16, pinstanceid);
            res=1;

            // Queuing follows FILE_BATCH_UPDATE, like delete; queued updates report 1 and run in
            // batchUpdate.
            if (Parse.FILE_BATCH_UPDATE )
                modInsProd.addBatch();
            else
                res = modInsProd.executeUpdate();
            tracePrint( "Modified the InstalledProduct id="+pinstanceid+" res="+res);
            return res;

        } catch( SQLException e ) {
            throw new DatabaseException( e.getMessage() );
        }
    }

    /**
     * Searches the type 0 temporary table with the numeric ids concatenated into the SQL; no match
     * returns -1.
     */
    private long findPInstanceIdFromTemp() throws DatabaseException, ParseException {
	    try {
			return getKey( "SELECT pinstanceid FROM MW_DBA.#InstalledSoftware WHERE computerid=" +
			                    computerid + " AND productid=" + productid +
			                    " AND directoryid=" + locid );
	    } catch ( NoRecordFoundException nrfe ) {
	        return -1;
	    }
    }

    /**
     * Copies rows from the temporary table into the installed-software table for types 0 and 1 and
     * returns the count; other types have no copy statement and get 0.
     */
    public static int loadFromTemp() throws DatabaseException {
    	if ( dbOp.getDatabaseType() == 0 )
    		return dbOp.executeUpdate( loadFromTemp_psmnt );
    	else if ( dbOp.getDatabaseType() == 1 )
    		return dbOp.executeUpdate( loadFromTemp_psmnt );
		return 0;
	}

    /**
     * Returns the id found by a previous call without querying again. Otherwise it searches by
     * computer, product and directory, recording the stored bitmap when a row is found, and falls
     * back to the temporary table only for database type 0.
     */
    private long findPInstanceId() throws DatabaseException, ParseException {
        if ( pinstanceid != -1 )
            return pinstanceid;

        ResultSet rs = null;
        try {
            long id = -1;

    		findInsProd.clearParameters();
            tracePrint( "FindPINstanceID: ComputerID=" + computerid + " productid=" + productid +
            		" locid=" + locid );
    		findInsProd.setLong(1,computerid);
    		findInsProd.setLong(2,productid);

            // A -1 directory id is bound as NULL rather than -1.
            if ( locid == -1 ) {
                findInsProd.setNull( 3, Types.BIGINT );
            } else {
                findInsProd.setLong( 3,locid );
            }

			rs = findInsProd.executeQuery();
			if ( rs.next() ){
				id = rs.getLong(1);
                this.pinstanceid=id;
                readInfSrcBitmap = rs.getInt(2);
                tracePrint( "pinstanceid found="+pinstanceid+" readInfSrcBitmap=" + readInfSrcBitmap +
                        " operation="+operation );
			}

			rs.close();
            if ( id == -1 && dbOp.getDatabaseType() == 0 ) {
            	tracePrint( "Finding Pinstance id from temporary table MW_DBA.#InstalledSoftware" );
                id = findPInstanceIdFromTemp();
            }

    		return id;
    	} catch( SQLException e ) {
    		throw new DatabaseException( e.getMessage() );
    	} finally {
				try {
					if ( rs != null ) {
						rs.close();
						rs = null;
					}
				} catch (Exception ignored) {}
        }
    }


    /**
     * Checks whether the computer has an installed software other than the null product
     */
    public static boolean isNonNullProductPresent(long computerid) throws DatabaseException {
        // Treats any product id above nullProductId$ as a real product, so this relies on real
        // product ids being larger than the placeholder id; the answer is whatever dbOp.executeSQL
        // reports for the query.
        String query = "select productid from mw_dba.installedsoftware where computerid="+computerid+
        				" and productid > "+nullProductId$;
        return(dbOp.executeSQL(query));
    }
    
    /**
     * When the agent sends NULL Application information, the NULL Id is added to the installed software
     */
    public static long addNullProductId(long computerid) throws DatabaseException {
        // Adds a row for the placeholder product. With all fields null, the base product key
        // becomes "nullnullnull", and operation 1 skips the existing-row check. Parse and absence
        // errors are swallowed and yield -1, as does batch mode. Building this instance overwrites
        // the shared record fields.
        long nullId = -1;
        
        try {
            InstalledProduct ip = new InstalledProduct( dbOp,computerid,  null, null,null,null, null, 1, -1);
            nullId = ip.addToInstalledProduct();
            return nullId;
        } catch (DataAbsentException e) {
	} catch (ParseException e) {
	}
		return nullId;
    }

    /**
     * The following method deletes the Null Id, if any, of the computer.
     */
    public static int dropNullProductId(long computerid) throws DatabaseException {
        // Removes this computer's placeholder-product rows and returns the count reported by dbOp.
        String query = "DELETE FROM MW_DBA.INSTALLEDSOFTWARE WHERE computerid="+computerid+" AND productid="+nullProductId$;
        return(dbOp.executeUpdate(query));
    }

    /**
     * Looks the base product up by vendor, name and version columns, using the type-specific
     * statement, without creating it. It sets the Obtained* fields just as getBaseProduct does and
     * returns -1 when nothing matches.
     */
    public long prepareBaseProductSQL() throws DatabaseException {
        long id = -1;
        long currTime = 0;
        ResultSet rs = null;
        try {
            currTime = System.currentTimeMillis();
            int i=0;

            psmnt_getBaseProduct.clearParameters();
            i++;
            psmnt_getBaseProduct.setString(i,Vendor);
            i++;
            psmnt_getBaseProduct.setString(i,Name);
            i++;
            psmnt_getBaseProduct.setString(i,Version);

            rs = psmnt_getBaseProduct.executeQuery();

            if ( rs.next() ) {
                id = rs.getLong(1);
                this.ObtainedSubClassCode = rs.getInt(2);
                this.ObtainedHelpLink = rs.getString(3);
                this.ObtainedCategory = rs.getString(4);
            } else {
                id = -1;
                this.ObtainedSubClassCode = 0;
                this.ObtainedHelpLink = null;
                this.ObtainedCategory = null;
            }

            rs.close();
        } catch ( SQLException e ) {
            throw new DatabaseException( e.getMessage() );
        } finally {
            try {
					if ( rs != null ) {
						rs.close();
						rs = null;
					}
				} catch (Exception ignored) {}
        }
        return id;
    }

    private void tracePrint(String s) {
    	dbOp.tracePrint(s);
    }

    /**
     * Finds the product by its all_columns key and creates it through addToBaseProduct when
     * absent, timing both steps separately. It then records the record's subclass code when it
     * differs from the stored one.
     */
    private long getBaseProduct() throws DatabaseException, ParseException {
        long id = -1;
        long currTime = 0;
        ResultSet rs = null;
        try {
            currTime = System.currentTimeMillis();
            // Missing parts become the text "null" before concatenation in vendor, name, version
            // order. For example, vendor "Vend", name "App" and version null search for
            // "VendAppnull".
            String virName = (Vendor == null ? "null" : Vendor) + (Name == null ? "null" : Name) + (Version == null ? "null" : Version);
            psmnt_getBaseProduct_AllColumns.setString(1, virName);			
            rs = psmnt_getBaseProduct_AllColumns.executeQuery();
            if ( rs.next() ) {
                id = rs.getLong(1);
                this.ObtainedSubClassCode = rs.getInt(2);
				this.ObtainedHelpLink = rs.getString(3);
				this.ObtainedCategory = rs.getString(4);
		    } else {
				id = -1;
                this.ObtainedSubClassCode = 0;
                this.ObtainedHelpLink = null;
                this.ObtainedCategory = null;
            }

            rs.close();
            swQueryNo++;
            currTime = System.currentTimeMillis() - currTime;
            swQueryTime+=currTime;
            curr_swQueryTime=currTime;

			// Do addition of base product
            if ( id == -1 ) {
		long addStart = System.currentTimeMillis();
                id = addToBaseProduct();
                dbOp.tracePrint("baseproduct id="+id);
                swAddNo++;
		long addEnd = System.currentTimeMillis();
                currTime=(addEnd-addStart);
                swAddTime+=currTime;
                curr_swAddTime=currTime;
            }

			// A new product reads back 0 here, so any record carrying a subclass code records it.
			// For example, stored 0 and record 268435456 update the product and add a msoffice
			// row. A record without a code has SubClassCode 0, and addToSubClassBaseProduct
			// returns at once for it.
			try {
				// If the record does not exist i.e. the subclasscode obtained from the Real table is 0 OR
				// The SubClassCode obtained for this particular inventory is different from the existing record.
				if (  ObtainedSubClassCode != SubClassCode ) {
							addToSubClassBaseProduct(id);
							dbOp.tracePrint("Adding SubClassCode="+SubClassCode);
					}
			} catch ( DatabaseException e ) {
				if ( e.isErrorAllowed(dbOp.getDatabaseType()) )
					dbOp.tracePrint("SubProduct code already added " + SubClassCode);
					else
				throw e;
				
                    }

        } catch ( SQLException e ) {
        	e.printStackTrace();
            throw new DatabaseException("InstalledProduct.getBaseProduct:" + e.getMessage() );
        } finally {
            try {
					if ( rs != null ) {
						rs.close();
						rs = null;
					}
				} catch (Exception ignored) {}
        }
        return id;
    }

    /**
     * Cumulative totals in a fixed order: product query time and count, product add time and
     * count, directory query time and count, directory add time and count, installed add time and
     * count, then support-pack and edition query times.
     */
    public static String getSwTimes() {
        String retStr = "";
        retStr = "Sw_Times = "+swQueryTime+" "+swQueryNo+" "+swAddTime+" "+
                    swAddNo+" "+locQueryTime+" "+locQueryNo+" "+locAddTime+" "+
                        locAddNo+"  "+insSwAddTime+" "+insSwAddNo+" "+spQueryTime+" "+peQueryTime;
        return retStr;
    }

    public static void printTimes() {
        dbOp.tracePrint( getSwTimes() );
    }

    /**
     * Binds a numeric string as a long, binds NULL for a null string, and throws ParseException
     * naming the parameter position when the text is not a number.
     */
    private void setLong( PreparedStatement psmnt, int i, String field )
    throws ParseException, SQLException
    {
        if ( field == null ) {
            psmnt.setNull( i   , Types.BIGINT );
        } else {
            try {
                long v = Long.parseLong(field);
                psmnt.setLong( i   , v );
            } catch( NumberFormatException e ) {
                throw new ParseException( "A Non Long Insertion at column number  " + i);
            }
        }
    }

    /**
     * Integer counterpart of setLong: null binds NULL and non-numeric text throws ParseException
     * with the parameter position.
     */
    private void setInt( PreparedStatement psmnt, int i, String field ) throws ParseException, SQLException
    {
        if ( field == null ) 
        {
            psmnt.setNull( i   , Types.INTEGER );
        } else
        {
            try
            {
                int v = Integer.parseInt(field);
                psmnt.setInt( i   , v );
            } catch( NumberFormatException e )
            {
                throw new ParseException( "A Non Integer Insertion at column number  " + i);
            }
        }
    }

    /**
     * Passes the value straight to the statement, so a null field goes to the driver as a null
     * string.
     */
    private void setString( PreparedStatement psmnt, int i, String field ) throws SQLException {
        psmnt.setString( i   , field );
    }

    /**
     * Signals "no row" from the lookup helpers. Callers catch it to switch to their create or
     * fallback path instead of treating it as an error.
     */
    static class NoRecordFoundException extends Exception {
        private final InstalledProduct product;
        
        public NoRecordFoundException( InstalledProduct product, String message ) {
            super(message);
            this.product = product;
        }
    }

    /**
     * Prepares the query on each call and binds param as parameter 1 only if the text contains a
     * '?'. It returns the first column of the first row, throws NoRecordFoundException when there
     * is no row, and closes the statement in every case.
     */
    private long getKey( String query, String param ) throws DatabaseException, NoRecordFoundException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        long id = -1;
        try
        {
            ps = conn.prepareStatement(query);
            if ( query.indexOf( "?" ) != -1 )
            {
                ps.setString(1,param);
            }

            rs = ps.executeQuery();
            if ( rs.next() )
            {
                id = rs.getLong(1);
            } else
            {
                rs.close();
                throw new NoRecordFoundException( this, "" );

            }

            rs.close();
            return id;

        } catch( SQLException e )
        {
            throw new DatabaseException( e.getMessage() );
        }   finally
        {
            try { if ( ps != null ) ps.close(); } catch ( SQLException e ) { }
        }
    }

    /**
     * Same as the two-argument form for queries with nothing to bind.
     */
    private long getKey( String query ) throws DatabaseException, NoRecordFoundException
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        long id = -1;
        try
        {
            ps = conn.prepareStatement(query);

            rs = ps.executeQuery();
            if ( rs.next() )
            {
                id = rs.getLong(1);
            } else
            {
                rs.close();
                throw new NoRecordFoundException( this, "" );

            }

            rs.close();
            return id;

        } catch( SQLException e )
        {
            throw new DatabaseException( e.getMessage() );
        }   finally
        {
            try { if ( ps != null ) ps.close(); } catch ( SQLException e ) { }
        }
    }
    
    /**
     * A known path returns its id. An unknown path reaches the outer catch, which adds the
     * directory through addDirectory and times that insert separately.
     */
    private long getLocationId(String location) throws DatabaseException
    {
        long id = -1;
        long currTime = System.currentTimeMillis();
        try
        {
            try
            {
                if ( location == null ) {
                    id = nullDirectoryId$;
                } else {
                    psmnt_queryDirectory.setString(1,location);
                    ResultSet r = psmnt_queryDirectory.executeQuery();
                    if ( r.next() ) {
                        id = r.getLong(1);
                    } else {
                        throw new NoRecordFoundException( this, "" );
                    }
                    r.close();
                }
            } catch ( SQLException e )
            {
                throw new DatabaseException(e.getMessage());
            }
            
            currTime = System.currentTimeMillis()-currTime;
            locQueryTime+=currTime;
            curr_locQueryTime=currTime;
            locQueryNo++;
        } catch( NoRecordFoundException e )
        {
        	// currTime still holds the start timestamp here, because the elapsed-time line above
        	// was skipped, so this difference is the elapsed query time.
        	long endTime1 = System.currentTimeMillis()-currTime;
        	locQueryTime+=endTime1;
        	curr_locQueryTime=endTime1;
        	locQueryNo++;
            long currTime1 = System.currentTimeMillis();
            id = addDirectory(location);
            currTime1 = System.currentTimeMillis()-currTime1;
            locAddTime+=currTime1;
            curr_locAddTime=currTime1;
            locAddNo++;
        }
        
        return id;
    }

    /**
     * Cannot optimise by initialising the SP ID& ED ID here. It has to be done for each computer. Even if the computer
     * is reloaded with same SP or ED, these tables have to be referenced using foreign key.
     * The detection of SP or ED will occur every time an installed software is added or modified.
     */
    private long getSupportPackId(String supportPack) throws DatabaseException
    {
        // No row throws into the outer catch, which asks dbOp.initialise for an id in
        // mw_dba.supportpack by name. A ParseException there leaves -1, which is later bound as
        // NULL.
        long id = -1;
        long currTime = System.currentTimeMillis();
        try
        {
            if ( supportPack == null ) {
                id = nullSpId$;
            } else {
                try
                {
                    psmnt_getSupportPack.setString(1,supportPack);
                    ResultSet r = psmnt_getSupportPack.executeQuery();
                    if ( r.next() )
                    {
                        id = r.getLong(1);
                    }
                    r.close();
                    if ( id == -1 )
                    {
                        throw new NoRecordFoundException( this, "" );
                    }
                    currTime = System.currentTimeMillis()-currTime;
                } catch (SQLException e)
                {
                    throw new DatabaseException(e.getMessage());
                }
            }
        } catch( NoRecordFoundException e )
        {
        	// Reached before currTime was turned into a duration, so it still holds the start time
        	// and this yields the elapsed query time.
        	currTime = System.currentTimeMillis()-currTime;
            try
            {
                id = dbOp.initialise("mw_dba.supportpack","name",supportPack,"String");
            } catch( ParseException pe )
            {
                // Must never happen
            }
        }
        spQueryTime += currTime;
        return id;
    }

    private long getProductEditionId(String productEdition) throws DatabaseException
    {
        // An unknown edition is created through addProductEdition rather than dbOp.initialise, and
        // the time of that creation is not added to peQueryTime.
        long id = -1;
        long currTime = System.currentTimeMillis();
        try
        {
            if ( productEdition == null ) {
                id = nullEdId$;
            } else {
                try
                {
                    psmnt_getProductEdition.setString(1,productEdition);
                    ResultSet r = psmnt_getProductEdition.executeQuery();
                    if ( r.next() )
                    {
                        id = r.getLong(1);
                    }
                    r.close();

                    if ( id == -1 )
                    {
                        throw new NoRecordFoundException( this, "" );
                    }
                    currTime = System.currentTimeMillis()-currTime;
                } catch (SQLException e)
                {
                    throw new DatabaseException(e.getMessage());
                }
            }
        } catch( NoRecordFoundException e )
        {
        	currTime = System.currentTimeMillis()-currTime;
            id = addProductEdition( productEdition );
        }
        peQueryTime += currTime;
        return id;
    }

    /**
     * Creates an edition through the c$productedition procedure and returns output parameter 1.
     * emptyBuffer is called only for database type 2 before the output is read.
     */
    private long addProductEdition( String edition )
    throws DatabaseException
    {
        try {
            add_pe_csmnt.clearParameters();
            add_pe_csmnt.registerOutParameter( 1, Types.BIGINT );
            add_pe_csmnt.setString( 2, edition );
            add_pe_csmnt.execute();
            if ( dbOp.getDatabaseType() == 2 )
				DatabaseOperator.emptyBuffer(add_pe_csmnt);
            return add_pe_csmnt.getLong( 1 );
        } catch ( SQLException e ) {
            throw new DatabaseException( e.getMessage() );
        }        
    }

    /**
     * Creates a directory row for the path through c$directory and returns its id from output
     * parameter 1; like addProductEdition, it calls emptyBuffer only for database type 2.
     */
    public static long addDirectory( String directory )
    throws DatabaseException
    {
        
        try {
            csmnt_addDirectory.clearParameters();
            csmnt_addDirectory.registerOutParameter( 1, Types.BIGINT );
            csmnt_addDirectory.setString( 2, directory );
            csmnt_addDirectory.execute();
            if ( dbOp.getDatabaseType() == 2 )
		   DatabaseOperator.emptyBuffer(csmnt_addDirectory);

            return csmnt_addDirectory.getLong( 1 );
        } catch ( SQLException e ) {
            throw new DatabaseException( e.getMessage() );
        }        
    }

    /**
     * A null name searches with "name is null", because "name=?" bound to null would not match. If
     * nothing is found, the id comes from dbOp.initialise, and -1 is returned if that throws
     * ParseException.
     */
    private long getInstallationRepositoryId(String repositoryName)
    throws DatabaseException
    {
        long id = -1;
        try
        {
            if ( repositoryName == null )
            {
                id = getKey("select id from mw_dba.installationrepository where name is null");
            } else
            {
                id = getKey("select id from mw_dba.installationrepository where name=?",repositoryName);
            }
        } catch( NoRecordFoundException e )
        {
            try
            {
                id = dbOp.initialise("mw_dba.installationrepository","name",repositoryName,"String");
            } catch( ParseException pe )
            {
                // Must never happen
            }
        }

        return id;
    }

    /**
     * A null name returns the cached nullPatchId$ when loaded, and otherwise queries "name is
     * null". If no row is found in either case, dbOp.initialise supplies an id for the name.
     */
    private long getPatchId(String patchName)
    throws DatabaseException {
        long id = -1;
        
        try
        {
            if ( patchName == null ) {
            	return (nullPatchId$ != -1) ? nullPatchId$ : getKey("select id from mw_dba.patch where name is null");
            } else {
            	id = getKey("select id from mw_dba.patch where name=?",patchName);
            }
        } catch( NoRecordFoundException e )
        {
            try
            {
                id = dbOp.initialise("mw_dba.patch","name",patchName,"String");
            } catch( ParseException pe )
            {
                // Must never happen
            }
        }

        return id;
    }

    /**
     * Reports whether any patch row exists for this instance and computer, the null placeholder
     * included, executing the shared check statement immediately.
     */
    public boolean checkNonNullPatchPresent() throws DatabaseException {
        boolean patchPresent = false;
        ResultSet rs;
        
        try {
        	dbOp.tracePrint( chkNonNullPatch_sql + " " + pinstanceid + " " + computerid );
        	
        	chkNonNullPatch_psmnt.setLong(1,pinstanceid);
        	chkNonNullPatch_psmnt.setLong(2,computerid);
        	
        	rs = chkNonNullPatch_psmnt.executeQuery();
        	if ( rs.next() )
        		patchPresent = true;
        	rs.close();
        	rs = null;
        } catch ( SQLException sqle ) {
        	throw new DatabaseException( sqle.getMessage() );
        }
        return patchPresent;
    }

    public boolean checkNonNullFilePresent() throws DatabaseException {
        boolean filePresent = false;
        ResultSet rs;
        
        try {
        	dbOp.tracePrint( chkNonNullFile_sql + " " + pinstanceid + " " + computerid );
        	
        	chkNonNullFile_psmnt.setLong(1,pinstanceid);
        	chkNonNullFile_psmnt.setLong(2,computerid);
        	
        	rs = chkNonNullFile_psmnt.executeQuery();
        	if ( rs.next() )
        		filePresent = true;
        	rs.close();
        	rs = null;
        } catch ( SQLException sqle ) {
        	throw new DatabaseException( sqle.getMessage() );
        }
        return filePresent;
    }
    
    /**
     * Adds the null patch when no patch is recorded for this installed product,
     * otherwise removes the null patch.
     */
    public boolean addNullPatchIfRequired() throws DatabaseException {
        // The presence check counts every patch row of the instance, so the result decides between
        // deleting and adding the placeholder patch.
        boolean patchPresent = checkNonNullPatchPresent();
        
        if ( patchPresent )
        	deletePatch(null);
        else
        	addPatch( null );
        return patchPresent;
    }
    
    /**
     * Links the named patch, or the placeholder for null, to this instance. The patch id is
     * resolved or created first, and the link is queued when FILE_BATCH_UPDATE is set and flushed
     * by batchUpdate_addPatch.
     */
    public void addPatch(String patchName) throws DatabaseException {
        long patchId = getPatchId(patchName);

			try {
			addInsPatch_psmnt.setLong(1,pinstanceid);
			addInsPatch_psmnt.setLong(2,computerid);
			addInsPatch_psmnt.setLong(3,patchId);
			
			if ( Parse.FILE_BATCH_UPDATE )
				addInsPatch_psmnt.addBatch();
			else {
				int rowsUpdated = addInsPatch_psmnt.executeUpdate();
				dbOp.tracePrint ( "Rows updated=" + rowsUpdated + " INSERT INTO  " + INSPRODUCTPATCH_NAME + "(pinstanceid,computerid,patchid) values(" +
						pinstanceid + "," + computerid+","+patchId+")" );
			}
			
			isNullPatchRequired = false;		// Generate a patch only once
		} catch( SQLException e ) {
			throw new DatabaseException( e.getMessage() );
		}
    }
    
    /**
     * Removes the link to the named patch, or to the placeholder for null. This always runs
     * immediately, even in batch mode, and matching nothing is only traced.
     */
    public void deletePatch( String patchName )
    throws DatabaseException {
			long patchId = getPatchId(patchName);
			int rowsUpdated;
			try {
				delInsPatch_psmnt.setLong(1,pinstanceid);
				delInsPatch_psmnt.setLong(2,computerid);
				delInsPatch_psmnt.setLong(3,patchId);

				rowsUpdated = delInsPatch_psmnt.executeUpdate();
				tracePrint ( "Rows updated=" + rowsUpdated + " for DELETE FROM " + INSPRODUCTPATCH_NAME +
							 "  where pinstanceid=" + pinstanceid + " and computerid=" + computerid + " and patchid=" + patchId );	    	
		} catch( SQLException e ) {
			throw new DatabaseException( e.getMessage() );
		}
    }
    
    /**
     * Delegates to InstalledFile, passing this instance's computer and pinstanceid, so pinstanceid
     * must be known.
     */
    public void addNullFile()
    throws DatabaseException {
    	InstalledFile.addNullFileToInstalledFile( computerid, pinstanceid );
    }

    /**
     * Runs the patch links queued by addPatch.
     */
    public static boolean batchUpdate_addPatch() throws DatabaseException {
    	return ( batchUpdate( addInsPatch_psmnt ) );
    }

    public static boolean batchUpdate_addFile() throws DatabaseException {
    	return ( InstalledFile.batchUpdate() );
    }

    /**
     * Runs the queued statements and checks each count. Statement.SUCCESS_NO_INFO (-2) is
     * accepted, while 0 or any other negative count, such as Statement.EXECUTE_FAILED (-3), throws
     * with its position. The method either returns true or throws, and the queue is cleared only
     * on success.
     */
    public static boolean batchUpdate( PreparedStatement ps ) throws DatabaseException {
        boolean result = true;
        try {
            long start = System.currentTimeMillis();
            int[] r = ps.executeBatch();
            if  ( r != null ) {                
                for( int i = 0; i < r.length; i++ ) {
                    // -2 is Statement.SUCCESS_NO_INFO
                    if( r[i] != -2 && r[i] <= 0 ) {
                        throw new DatabaseException( "Batch Update failed at "+i +" value="+r[i] );
                    }
                }
                        
                long end = System.currentTimeMillis();
                if ( r.length > 0 )
                    dbOp.tracePrint( "batch updated=" + r.length + " time=" + (end-start) );
            }
            ps.clearBatch();
			return result;
		} catch ( BatchUpdateException e ) {
  				throw new DatabaseException( e.getMessage() );
		} catch ( SQLException sqle ) {
				throw new DatabaseException( sqle.getMessage() );
		}
    }

    /**
     * Stored in software_type: 0 marks a parent row, 1 a child row.
     */
    final int SOFTWARE_PARENT = 0;
    final int SOFTWARE_CHILD = 1;
    final Integer SOFTWARE_PARENT_INT = new Integer(SOFTWARE_PARENT);
    final Integer SOFTWARE_CHILD_INT = new Integer(SOFTWARE_CHILD);
    
    /**
     * Sets fk_pinstanceid and software_type on one row and returns the update count. A null
     * argument is bound as SQL NULL, so deleteParent can clear both columns.
     */
    private int updateParent(Long fkPinstanceId,Integer softwareType, Long pinstanceId) throws DatabaseException {
    	try {
    		updFkPinstId_psmnt.clearParameters();
    		if ( fkPinstanceId == null )
    			updFkPinstId_psmnt.setNull(1,Types.BIGINT);
    		else
    			updFkPinstId_psmnt.setLong(1,fkPinstanceId.longValue());
    		
    		if ( softwareType == null )
    			updFkPinstId_psmnt.setNull(2,Types.SMALLINT);
    		else
    			updFkPinstId_psmnt.setInt(2,softwareType.intValue());
    		updFkPinstId_psmnt.setLong(3,pinstanceId.longValue());
    		return(updFkPinstId_psmnt.executeUpdate());
    	} catch( SQLException e ) {
    		throw new DatabaseException( e.getMessage() );
    	}
    }
    
    /**
     * Two updates. The child row gets the parent's id and type 1, and the parent row gets type 0
     * with its own fk_pinstanceid cleared. For example, child 42 and parent 7 leave row 42 with
     * (7, 1) and row 7 with (null, 0).
     */
    public void addParent(InstalledProduct parent) throws DatabaseException {
    	long parentPinstanceId = parent.getPInstanceID();
    	int updated = updateParent(new Long(parentPinstanceId),SOFTWARE_CHILD_INT,new Long(pinstanceid));
        dbOp.tracePrint( "updated=" + updated + " UPDATE " + INSPRODUCT_NAME + " SET fk_pinstanceid=" +
                parentPinstanceId + ",software_type=" + SOFTWARE_CHILD + " WHERE pinstanceid=" + pinstanceid );

        int updatedParent = updateParent(null,SOFTWARE_PARENT_INT,new Long(parentPinstanceId));
        dbOp.tracePrint( "update=" + updatedParent + " UPDATE " + INSPRODUCT_NAME + " SET software_type=" +
                SOFTWARE_PARENT + " WHERE pinstanceid=" + parentPinstanceId );
    }
    
    /**
     * Clears both the parent link and the type on this row; the former parent's row is left as it
     * was.
     */
    public void deleteParent() throws DatabaseException {
    	int updated = updateParent(null,null,new Long(pinstanceid));
        dbOp.tracePrint( "update=" + updated + " UPDATE " + INSPRODUCT_NAME +
                         " SET fk_pinstanceid=null,software_type=null WHERE pinstanceid=" +
                         pinstanceid );
    }
    
    public void addAntiVirusInfo(String definitionDate,String definitionVersion) {
    }

    /**
     * Copies the current record into the static attribute arrays in the same order as the name
     * arrays. Numbers are turned into strings, so absent numeric fields appear as their defaults,
     * e.g. "0" or "-1".
     */
    private void populateArrays() {
        BASEPRODUCT_KEY_ATTR_VALUES[0] = Name;
        BASEPRODUCT_KEY_ATTR_VALUES[1] = Vendor;
        BASEPRODUCT_KEY_ATTR_VALUES[2] = Version;

        BASEPRODUCT_ATTR_VALUES[0] = Name;
        BASEPRODUCT_ATTR_VALUES[1] = Vendor;
        BASEPRODUCT_ATTR_VALUES[2] = Version;
        BASEPRODUCT_ATTR_VALUES[3] = Category;
        BASEPRODUCT_ATTR_VALUES[4] = HelpLink;

	INSPRODUCT_KEY_ATTR_VALUES[0] = computerid+"";
	INSPRODUCT_KEY_ATTR_VALUES[1] = productid+"";
	INSPRODUCT_KEY_ATTR_VALUES[2] = locid+"";

        INSPRODUCT_ATTR_VALUES[0] = computerid+"";
        INSPRODUCT_ATTR_VALUES[1] = productid+"";
        INSPRODUCT_ATTR_VALUES[2] = ProductIdentifier;
        INSPRODUCT_ATTR_VALUES[3] = InternalVersion;
        INSPRODUCT_ATTR_VALUES[4] = Language+"";
        INSPRODUCT_ATTR_VALUES[5] = UnInstallString;
        INSPRODUCT_ATTR_VALUES[6] = InstallationSource;
        INSPRODUCT_ATTR_VALUES[7] = FriendlyName;
        INSPRODUCT_ATTR_VALUES[8] = spid+"";
        INSPRODUCT_ATTR_VALUES[9] = edid+"";
        INSPRODUCT_ATTR_VALUES[10] = locid+"";
        INSPRODUCT_ATTR_VALUES[11] = LastExecutionTime+"";
        INSPRODUCT_ATTR_VALUES[12] = FrequencyOfUsage+"";
        INSPRODUCT_ATTR_VALUES[13] = Description;
        INSPRODUCT_ATTR_VALUES[14] = PackageGUID;
        INSPRODUCT_ATTR_VALUES[15] = adrMsiKey;
        INSPRODUCT_ATTR_VALUES[16] = sInformationSourceBitmap;
    }

    /**
     * Flushes queued inserts, then queued modifies. batchUpdate(ps) never returns false, so the
     * modify batch runs unless the insert batch throws.
     */
    public static boolean batchUpdate() throws DatabaseException {
        boolean result = ( batchUpdate( addInsProd ) && batchUpdate( modInsProd ) );
        return result;
    }

    /**
     * Calls updatecompnullpatch with the computer id in "=>" named-argument form, concatenated
     * into the call text, and returns the count reported by dbOp.
     */
    public static int addNullPatchForAllProducts(long computerid) throws DatabaseException {
    	String sql = "{Call mw_dba.updatecompnullpatch(cid=>"+computerid+")}";
    	return(dbOp.executeUpdate( sql ));
    }

}
