/*
 * Supplies the Inventory Agent's user-facing message text as a Java resource bundle, so callers
 * look up a message by a symbolic key such as IA_SCAN_FAILURE rather than holding the text
 * themselves. The class name has no locale suffix, so it serves as the base bundle of its family.
 * The inherited ResourceBundle lookup calls getContents, turns the returned key/value pairs into a
 * table, and answers getString requests from that table.
 */
package com.novell.application.zenworks.invagent;

import java.util.ListResourceBundle;

/**
 * This class contains the array of error strings.
 */
public class InvAgentResourcesNW extends ListResourceBundle 
{
    /**
     * Each row is a pair: a String key, then its message. Most messages start with a numeric code
     * and a colon; for example, getString("IA_SCAN_SUCCESS") returns the text beginning "2089:".
     * The keys must stay distinct. ListResourceBundle throws NullPointerException for a null key
     * or value, and asking for a key that is not listed throws MissingResourceException. A few
     * messages, such as IA_FILE_DELETEERROR and IA_INIT_DIRFAILURE, end with a space, and that
     * space is kept in the returned text. NEW_LINE maps to a single line-feed character.
     */
    private static final Object[][] m_Contents = {
    // Inventory specific error message codes.
	 {"IA_INIT_DIRERROR",
        "2070: Inventory Agent execution will not proceed. Ensure that the SYS:\\SYSTEM\\INVSCAN working directory exists."},	
	{"IA_INIT_IMPLICITSETTINGSERROR",
        "2071: Unable to initialize the Inventory Agent's critical settings. Inventory Agent execution will not proceed."},
	{"IA_INIT_DIRSETTINGSERROR",
        "2072: Unable to initialize the Inventory Agent's directory references. Inventory Agent execution will not proceed."},
	{"IA_INIT_ALTDIRSETTINGSERROR",
        "2073: Unable to initialize the Inventory Agent's alternate directory references. Inventory Agent execution will not proceed."},
	{"IA_INIT_VALIDATEERROR",
        "2074: Unable to verify the Inventory Agent's installation. Inventory Agent execution will not proceed."},
	{"IA_INIT_READSETTINGSERROR",
        "2075: Unable to read the Inventory Agent's settings from the INVSETUP.INI file. Inventory Agent execution will not proceed."},
	{"IA_INIT_READSETTINGSEXCEPTION",
        "2076: Unable to read the Inventory Agent's settings from the INVSETUP.INI file. Inventory Agent execution will not proceed due to this critical error."},
	{"IA_HANDLER_SCANPOLICYERROR",
        "2077: An internal error occurred, unable to get the Inventory Agent's policy handler."},
	{"IA_READ_SCANPOLICYERROR",
        "2078: Unable to retrieve policy information. The Inventory scanning will terminate unsuccessfully."},
	{"IA_HANDLER_SCANPOLICYFAILURE",
        "2079: An internal error occurred in the Inventory Agent's policy handler execution."},
	{"IA_HANDLER_SCANINPUTSERROR",
        "2080: An internal error occurred, unable to get the Inventory Agent's input handler."},
	{"IA_READ_SCANINPUTSERROR",
        "2081: Unable to get the input information required for the Inventory scanning."},
	{"IA_HANDLER_SCANINPUTSFAILURE",
        "2082: An internal error occurred in the Inventory Agent's input handler execution."},
	{"IA_SCAN_INITSTRERROR",
        "2083: Unable to name the .STR file. The Inventory scanning results will not be available."},
	{"IA_WRITE_SCANOUTPUTSUCCESS",
        "2084: The Inventory scanning results have been successfully transferred through a .STR file."},
	{"IA_WRITE_SCANOUTPUTERROR",
        "2085: Unable to transfer the Inventory scanning results through the .STR file."},
	{"IA_HANDLER_SCANOUTPUTFAILURE",
        "2086: An internal error occurred in the Inventory Agent's output handler execution."},
	{"IA_HANDLER_SCANOUTPUTERROR",
        "2087: An internal error occurred, unable to get the Inventory Agent's output handler."},
	{"IA_SCAN_DISABLED",
        "2088: The Inventory scan has been disabled by policy."},
	{"IA_SCAN_SUCCESS",
        "2089: The Inventory Agent's scanning procedure successfully completed."},
	{"IA_SCAN_FAILURE",
        "2090: The Inventory Agent's scanning procedure failed."},
	{"IA_FILE_DELETEERROR",
        "2091: Unable to delete the Inventory Agent's intermediate file "},
	{"IA_INIT_FAILURE",
        "2092: Unable to initialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://docs.example/documentation."},
	{"IA_INIT_CLUSTERFAILURE",
		"2092: Unable to initialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://docs.example/documentation."},
	{"IA_WRITE_INTFILEFAILURE",
        "2093: Unable to create the Inventory Agent's intermediate files. For more information, see the ZfS 6.5.0 error message documentation at http://docs.example/documentation."},
	{"IA_SCHEDULE_SCANFAILURE",
        "2094: An error occurred in scheduling the Inventory scan."},
	{"IA_SCHEDULE_MUTUALEXCLUSIONERROR",
        "2095: The previous instance of the Inventory Agent is still active. The Inventory Agent will not be scheduled."},
	{"IA_INIT_DIRFAILURE",
        "2096: Unable to validate the Inventory Agent's directory "},
	{"IA_INIT_SETSTATEFAILURE",
        "2097: Unable to set the state for the Inventory Agent. To ensure correct execution, delete the SYS:\\INVAGENT.IME file."},
	{"IA_INIT_RESETSTATEFAILURE",
        "2098: Unable to reset the state for the Inventory Agent. To ensure correct execution, delete the SYS:\\INVAGENT.IME file."},
	{"IA_SCHEDULE_TRIGGER",
        "2099: Initiated a scheduled instance of the Inventory Agent."},
	{"IA_RESET_LOG",
        "2100: The Reinitialize action will reset the Inventory Agent log files {INVAGENTPOLICYENFORCER.LOG, INVAGENT.LOG, INVAGENTSTRTRANSFER.LOG, instance files} but will not update the Inventory Agent scan log file {INVNATVE.LOG}."},
	{"IA_RESET_TRIGGER",
        "2101: Reinitialized the Inventory Agent."},
    // Common Program Strings
    {"NEW_LINE", "\n"}

    };
    
    /**
     * The ListResourceBundle base class calls this method to build its lookup table. It does so on
     * the first lookup and keeps that table for later lookups, so this method is not called on
     * every request for a message.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call. Once the base class has built its table
        // from this array, later changes to the array do not change the text that lookups return.
        return m_Contents;
    }    
}
