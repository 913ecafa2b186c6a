/*
 * Supplies the Inventory Agent's numbered status and error messages as a Java list resource
 * bundle, so callers look up message text by key through the standard ResourceBundle methods. Each
 * entry pairs a key with text that starts with its own message number, from 2070 to 2101, plus a
 * NEW_LINE key that gives a bare line break. IA_FILE_DELETEERROR and IA_INIT_DIRFAILURE end in a
 * trailing space so the caller can append the file or directory name straight after the text. Text
 * in angle brackets is literal wording for the reader, not a format argument.
 */
package com.novell.application.zenworks.invagent;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key-to-text table from getContents the first time a key is looked
 * up, and it throws NullPointerException if any key or value in the array is null. Every new entry
 * therefore needs both a non-null key and non-null text, and a new message would follow the
 * existing pattern by putting its number at the start of the text.
 */
public class InvAgentResourcesNT extends ListResourceBundle 
{
	/** The formatted messages Inventory Agent */
	private static final Object[][] m_Contents = 
	{
		{ "IA_INIT_DIRERROR", "2070: Inventory Agent execution will not proceed. Ensure that the <ROOT directory:>\\INVSCAN working directory exists." },
		{ "IA_INIT_IMPLICITSETTINGSERROR", "2071: Unable to initialize the Inventory Agent's critical settings. Inventory Agent execution will not proceed." },
		{ "IA_INIT_DIRSETTINGSERROR", "2072: Unable to initialize the Inventory Agent's directory references. Inventory Agent execution will not proceed." },
		{ "IA_INIT_ALTDIRSETTINGSERROR", "2073: Unable to initialize the Inventory Agent's alternate directory references. Inventory Agent execution will not proceed." },
		{ "IA_INIT_VALIDATEERROR", "2074: Unable to verify the Inventory Agent's installation. Inventory Agent execution will not proceed." },
		{ "IA_INIT_READSETTINGSERROR", "2075: Unable to read the Inventory Agent's settings from the INVSETUP.INI file. Inventory Agent execution will not proceed." },
		{ "IA_INIT_READSETTINGSEXCEPTION", "2076: Unable to read the Inventory Agent's settings from the INVSETUP.INI file. Inventory Agent execution will not proceed due to this critical error." },
	  		{ "IA_HANDLER_SCANPOLICYERROR", "2077: An internal error occurred, unable to get the Inventory Agent's policy handler." },
		{ "IA_READ_SCANPOLICYERROR", "2078: Unable to retrieve policy information. The Inventory scanning will terminate unsuccessfully." },
		{ "IA_HANDLER_SCANPOLICYFAILURE", "2079: An internal error occurred in the Inventory Agent's policy handler execution." },
		{ "IA_HANDLER_SCANINPUTSERROR", "2080: An internal error occurred, unable to get the Inventory Agent's input handler." },
		{ "IA_READ_SCANINPUTSERROR", "2081: Unable to get the input information required for the Inventory scanning." },
		{ "IA_HANDLER_SCANINPUTSFAILURE", "2082: An internal error occurred in the Inventory Agent's input handler execution." },
		{ "IA_SCAN_INITSTRERROR", "2083: Unable to name the .STR file. The Inventory scanning results will not be available." },
		{ "IA_WRITE_SCANOUTPUTSUCCESS", "2084: The Inventory scanning results have been successfully transferred through a .STR file." },
		{ "IA_WRITE_SCANOUTPUTERROR", "2085: Unable to transfer the Inventory scanning results through the .STR file." },
		{ "IA_HANDLER_SCANOUTPUTFAILURE", "2086: An internal error occurred in the Inventory Agent's output handler execution." },
		{ "IA_HANDLER_SCANOUTPUTERROR", "2087: An internal error occurred, unable to get the Inventory Agent's output handler." },
		{ "IA_SCAN_DISABLED", "2088: The Inventory scan has been disabled by policy." },
		{ "IA_SCAN_SUCCESS", "2089: The Inventory Agent's scanning procedure successfully completed." },
		{ "IA_SCAN_FAILURE", "2090: The Inventory Agent's scanning procedure failed." },
		{ "IA_FILE_DELETEERROR", "2091: Unable to delete the Inventory Agent's intermediate file " },
		{ "IA_INIT_FAILURE", "2092: Unable to initialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://docs.example/documentation." },
		{ "IA_WRITE_INTFILEFAILURE", "2093: Unable to create the Inventory Agent's intermediate files. For more information, see the ZfS 6.5.0 error message documentation at http://docs.example/documentation." },
		{ "IA_SCHEDULE_SCANFAILURE", "2094: An error occurred in scheduling the Inventory scan." },
		{ "IA_SCHEDULE_MUTUALEXCLUSIONERROR", "2095: The previous instance of the Inventory Agent is still active. The Inventory Agent will not be scheduled." },
		{ "IA_INIT_DIRFAILURE", "2096: Unable to validate the Inventory Agent's directory " },
		{ "IA_INIT_SETSTATEFAILURE", "2097: Unable to set the state for the Inventory Agent. To ensure correct execution, delete the <WINDOWS directory:>\\INVAGENT.IME file." },
		{ "IA_INIT_RESETSTATEFAILURE", "2098: Unable to reset the state for the Inventory Agent. To ensure correct execution, delete the <WINDOWS directory:>\\INVAGENT.IME file." },
		{ "IA_SCHEDULE_TRIGGER", "2099: Initiated a scheduled instance of the Inventory Agent." },
		{ "IA_RESET_LOG", "2100: The Reinitialize action will reset the Inventory Agent log file {INVAGENTPOLICYENFORCER.LOG, INVAGENT.LOG, INVAGENTSTRTRANSFER.LOG, instance files} but will not update the Inventory Agent scan log file {INVNATVE.LOG}." },
		{ "IA_RESET_TRIGGER", "2101: Reinitialized the Inventory Agent." },
		{ "NEW_LINE", "\n" }
	};

	/**
	 * Returns the contents.
	 */
	public Object[][] getContents() 
	{
		// Returns the one shared static array rather than a copy. The base class reads it only
		// when it builds its lookup table, so each call hands back the same array.
		return m_Contents;
	}

}
