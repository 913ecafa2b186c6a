/*
 * Supplies the English display text for the storer's message keys as a ListResourceBundle.
 * StorerConstants loads it by class name, and each row pairs a StorerConstants key with its text.
 * Callers fetch the text with getString and fill placeholders such as {0} with
 * MessageFormat.format, as StorerService does for the stop message.
 */
package com.novell.zenworks.desktop.inventory.storer;

import java.util.ListResourceBundle;

/**
 * The resource bundle machinery finds this class through the fully qualified name passed to
 * getBundle, so renaming or moving it breaks the lookup in StorerConstants.
 */
public class StorerResourceBundle extends ListResourceBundle {
	    /**
	     * ListResourceBundle calls getContents to build its key table, so this returns the shared
	     * static array itself, and each row in contents becomes reachable through getString.
	     */
	    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Each row is a key and then its text; text with placeholders is a MessageFormat pattern,
     * where a literal single quote would have to be doubled. For STORE_WS, formatting "Storer:
     * started storing {0} ({1} bytes)" with "ws1" and "2048" gives "Storer: started storing ws1
     * (2048 bytes)". Text without placeholders, such as that for START, comes back unchanged. Keys
     * with no row here, such as SCAN_SENT, make getString throw MissingResourceException. Texts
     * that begin with a space, such as DUP_WKS, leave a gap when appended to preceding words.
     */
    static final Object[][] contents={
		{StorerConstants.DATA_ABSENT,"Expected Data instance is absent for section at offset {0}" },
		{StorerConstants.INCORRECT_MAGIC_NUMBER,"Error in parsing:Incorrect magic number or file name is tampered." },
		{StorerConstants.INCORRECT_FILE_HEADER,"Error in parsing:Incorrect file header." },
		{StorerConstants.EOF_ABSENT,"Error in parsing:End of file is missing." },
		{StorerConstants.INCORRECT_IDENTIFICATION_SECTION,"Error in parsing:Identification section is incorrect." },
		{StorerConstants.OTHER_EXCEPTION,"Error in parsing:Could not process {0} due to other exception. " },
		{StorerConstants.IO_OPERATION_FAILURE,"Error in parsing:Could not process {0} due to IO Operation failure.." },
		{StorerConstants.DB_OPERATION_FAILURE,"Error in parsing:Could not process {0} due to DB Operation failure..will retry" },
		{StorerConstants.FULL_SCAN_BEING_PROCESSED,"Storer: Full scan being processed for {0}"},
		{StorerConstants.FULL_SCAN_INITIATED,"Storer: Full scan will be initiated on {0}"},
		{StorerConstants.DELETE_SCAN_BEING_PROCESSED,"Storer: Delete scan being processed for {0}"},
		{StorerConstants.WORKSTATION_ABSENT,"Error in parsing:Since Workstation is absent in Database,Delete/Delta scan files are ignored"},
		{StorerConstants.INCORRECT_OTHER_SECTION,"Error in parsing: Section at the offset {0} may be incorrect"},
		{StorerConstants.STORE_WS,"Storer: started storing {0} ({1} bytes)"},
		{StorerConstants.VERSION_ERROR,"Error in version. version read is {0}"},
		{StorerConstants.SUCCESS_CONSOLE,"Storer: Successfully stored the information for {0} time taken: {1}"},
		{StorerConstants.DRIVER_LOAD_FAILED,"Storer: Database Driver could not load."},
		{StorerConstants.NOT_INITIALIZED,"Storer: Database not initialized as it is being upgraded ...will retry after {0} seconds."},
		{StorerConstants.INITIALIZED,"Storer: Database is initialized."},
		{StorerConstants.RECONNECT,"Trying to (re)connect to the database"},
		{StorerConstants.CONNECT,"Trying to connect to the database"},
		{StorerConstants.DB_CONNECT_FAILED,"Could not connect to database."},
		{StorerConstants.STR_FILE_CORRUPTED,"STR file is invalid and is moved to {0}"},
		{StorerConstants.STR_RETRY,"Database connection restored.Retrying the str file {0}"},
		{StorerConstants.STR_SEQ_NO_MISMATCH,"STR file seq no is mismatching or workstation is dirty or last stored scan may be delete"},
		{StorerConstants.SUCCESS_DB,"Successfully connected to the database"},
		{StorerConstants.START,"Starting Storer Service"},
		{StorerConstants.STOP,"Stopping the Storer service"},	
		{StorerConstants.OBTAINING_DBDIR,"Obtaining dbdir from service object: {0}"},	  
		{StorerConstants.COPYRIGHT,"(C)Copyright 2002 Example Corp."},
		{StorerConstants.RIGHTS,"All Rights Reserved"},
		{StorerConstants.DBLOC,"Database Location specified ="},
		{StorerConstants.MAPFILE,"Map file="},
		{StorerConstants.ASSOFILE,"Association file="},
        //constants for dupremove utility.
        {StorerConstants.PROCESSING_DUP,"Processing for duplicate workstation entries :"},	
		{StorerConstants.DIRTY_WKS_LIST,"List of dirty workstations to be triggered for FULL scan"},
		{StorerConstants.WKS_ENTRIES,"Workstation entries: "},
		{StorerConstants.NO_ENTRIES_FOUND,"No entries found "},
		{StorerConstants.LIST_COMPLETED,"List completed."},
		{StorerConstants.FULL_SCAN_MANUALLY,"Full scan to be manually initiated on "},
		{StorerConstants.ABOUT_TO_DEL_DUP,"About to Delete all duplicates of "},
		{StorerConstants.CON_PARAMS,"Connectivity parameters:"},
		{StorerConstants.HINT,"Hint:"},
		{StorerConstants.FUNCTIONS_AVAILABLE,"Functions available:"},
		{StorerConstants.WKS_NAME_PATTERN,								   " workstation name based on pattern(Eg: CN=% or %WIN98%)"},
		{StorerConstants.LISTS,"Lists"},
		{StorerConstants.REMOVES,"Removes"},
		{StorerConstants.IP_DB,"IP address of the database server"},
		{StorerConstants.DB_TYPE,"Database type(sybase=0,oracle=1,ms-sql=2)"},
		{StorerConstants.DB_SID,"Oracle instance sid(Eg: orcl for oracle)"},
		{StorerConstants.DB_PORT,"Database port"},
		{StorerConstants.DUP_WKS," duplicate workstations"},
		{StorerConstants.DIRTY_WKS," dirty workstations"},
		{StorerConstants.VERSION,"0 or 1401(for zfd3x workstations) and 1400 (for zfd4)"},
		{StorerConstants.TRIG_FULL,"Triggers FULL Scan on "},
		{StorerConstants.WKS_IN_FILE," workstation names available in file"},
		{StorerConstants.REDIRECT,"Redirection file path (Eg: c:\\windows\\temp\\dupremove.log)"},
		{StorerConstants.DUPREM_UTILITY,"A ZFD 4 utility to remove duplicate workstations and correct dirty workstations from database"}

	};
}
