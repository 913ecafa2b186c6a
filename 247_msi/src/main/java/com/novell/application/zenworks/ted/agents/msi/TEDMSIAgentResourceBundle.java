/*
 * Supplies the English text for the MSI agent's user interface as key and text pairs that Java's
 * resource-bundle lookup reads through getContents. Most plain labels put an ampersand before one
 * letter, while the keys ending in HtmlKey repeat the same wording without it. Other groups hold
 * titles for the transform, parameter, option and include sections, and messages for parameter
 * checks, Distributor browsing and NDS read and write failures.
 */
package com.novell.application.zenworks.ted.agents.msi;

import java.util.ListResourceBundle;

/**
 * Lookups with ResourceBundle.getString go through the table built from getContents; a key absent
 * from that table makes getString throw MissingResourceException unless a parent bundle supplies
 * it.
 */
public class TEDMSIAgentResourceBundle extends ListResourceBundle {
     /**
      * Returns the shared static array itself, not a copy, so callers must not change it;
      * ListResourceBundle reads it when it first builds its lookup table.
      */
     public Object[][] getContents() {
        return contents;
    }

	/**
	 * Each row is a key followed by its text. ListResourceBundle puts the rows into a map in
	 * order, so where a key appears twice, as editKey and errorKey do, the later row's text is the
	 * one returned: editKey yields Edit Parameter List rather than Edit... here. The text under
	 * unknownParamsMessageKey ends in a carriage return and line feed, so anything appended to it
	 * begins on a new line.
	 */
	private static final Object[][] contents = {

	{ "cancelKey", "Cancel" }, 
	{ "closeKey", "Close" }, 
	{ "errorCaptionKey", "Error" }, 
	{ "infomrationKey", "Information" }, 
	{ "helpKey", "Help" }, 
	{ "helpWithMnemonicKey", "&Help" }, 
	{ "okKey", "OK" }, 
	{ "errorKey", "Error" }, 

	{ "removeKey", "&Remove" }, 
	{ "deleteKey", "&Delete" }, 
	{ "addKey", "&Add from Distributor..." }, 
	{ "addFTPKey", "Add from &FTP Site..." }, 
	{ "editKey", "&Edit..." }, 
	{ "upKey", "&Up" },
	{ "downKey", "Dow&n" },
	{ "detailsKey", "&Details..." },	
	{ "activeKey", "&Active" },
	{ "descriptionKey", "&Description" },

	{ "editKey", "&Edit Parameter List" }, 
	{ "msiOnlyKey", "Pac&kage file only" }, 		
	{ "foldersKey", "Packa&ge, files, and folders" }, 		

	{ "installKey", "&Install (/i)" }, 		
	{ "patchParamKey", "&Patch (/p)" }, 		
	{ "uninstallKey", "U&ninstall (/x)" }, 		
	{ "repairKey", "&Repair (/f)" }, 		
	{ "adminKey", "Administrati&ve Install (/a)" }, 		
	{ "advertiseKey", "Advertise (/j)" }, 		
	{ "advertiseUserKey", "User (u)" }, 		
	{ "advertiseComputerKey", "Computer (m)" }, 		
	{ "registerKey", "Register Module(/y)"},
	{ "unregisterKey", "Unregister Module (/z)"},

	{ "fileMissingKey", "&Missing file (p)" },
	{ "fileOlderKey", "&Older file (o)" },
	{ "fileEqualOlderKey", "&Equal or older file (e)" },
	{ "fileDifferentKey", "&Different file version (d)" },
	{ "fileCheckSumKey", "&Failed checksum (c)" },
	{ "forceAllKey", "Force &all (a)" },
	{ "userRegKey", "&User registry keys (u)" },
	{ "machineRegKey", "Computer registr&y keys (m)" },
	{ "shortcutsKey", "&Shortcuts (s)" },
	{ "reCacheKey", "Insta&ll and re-cache (v)" },
	{ "quietKey", "Silent Install" },

	{ "msiOnlyHtmlKey", "Package only" }, 		
	{ "foldersHtmlKey", "Package, files, and folders" }, 		
	{ "installHtmlKey", "Install (/i)" }, 		
	{ "adminHtmlKey", "Administrative Install (/a)" }, 		
	{ "patchParamHtmlKey", "Patch (/p)" }, 		
	{ "uninstallHtmlKey", "Uninstall (/x)" }, 		
	{ "repairHtmlKey", "Repair (/f)" }, 		
	{ "fileMissingHtmlKey", "Missing file (p)" },
	{ "fileOlderHtmlKey", "Older file (o)" },
	{ "fileEqualOlderHtmlKey", "Equal or older file (e)" },
	{ "fileDifferentHtmlKey", "Different file version (d)" },
	{ "fileCheckSumHtmlKey", "Failed checksum (c)" },
	{ "forceAllHtmlKey", "Force all (a)" },
	{ "userRegHtmlKey", "User registry keys (u)" },
	{ "machineRegHtmlKey", "Computer registry keys (m)" },
	{ "shortcutsHtmlKey", "Shortcuts (s)" },
	{ "reCacheHtmlKey", "Install and re-cache (v)" },
	{ "quietHtmlKey", "Silent Install" },

	{ "installOptionsHtmlKey", "Command" }, 		
	{ "otherParamsHtmlKey", "Custom Parameters" }, 		

	{ "transformsTitle", "Transforms" }, 		
	{ "customParmsTitle", "Custom Parameters" }, 	
	{ "optionsTitle", "Options" }, 		
	{ "includesTitle", "Distribution Includes" }, 		
	
	{ "unknownParamsTitleKey", "Unknown Parameters Found"},
	{ "unknownParamsMessageKey", "The following unknown parameters were found:\r\n" }, 
	{ "unknownParamsQuestionKey", "Do you wish to continue?" },	
	{ "illegalTransformsKey", "Transforms are only allowable with the Install option (/i)." },	
	
	{ "noQuietTitleKey", "Parameter Missing" },
	{ "noQuietErrorKey", "The silent install parameter (/qn) has been changed or removed.  This will prevent this distribution from completing successfully without user intervention at the server.  Are you sure you want to contiue?" },	
	
	{ "agentSpecifiedWithNothingInIt", "The agent has been specified with nothing to distribute." }, 		

	{ "MSIAgentNameKey", "MSI" }, 
	{ "MSIFilesHeaderKey", "Selected Packages" }, 
	
	{ "patchKey", "&Enable patching" },
	
	{ "parametersKey", "Parameters" }, 

	{ "ftpDialogCaptionKey", "FTP Server" }, 
	{ "xmlrpcURLNotDefinedInDistributorKey", "The network address for the Distributor is not defined correctly in NDS." },
	{ "unableToBrowseDistributorCaptionKey", "Error browsing Distributor" },
	{ "unableToBrowseKey", "Unable to browse the Distributor file system for the following reason:" },
	{ "unableToLocatePackageKey", "Unable to find the selected package." },
	{ "editDialogTitleKey", "Edit Parameters" },

	{"",""},{"",""},{"",""},

	// NDS error messages
	{ "errorReadingNDSKey", "An error occurred while reading NDS." },
	{ "errorKey", "Error" },
	{ "errorReadingAttributesKey", "An error occurred while reading the object's attributes." },
	{ "errorWritingToNDSKey", "An error occurred while writing to NDS.  The attribute values were not saved." }

};

}
