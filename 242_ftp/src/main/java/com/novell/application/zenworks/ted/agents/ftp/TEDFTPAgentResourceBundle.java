/*
 * Supplies English display strings for the FTP agent's dialogs and error messages as a
 * ListResourceBundle, so callers look text up by key through the standard ResourceBundle API. The
 * only state is one static table of key/value rows, which getContents hands back whole.
 * ListResourceBundle reads that table the first time a key is looked up and caches the pairs in a
 * map, so later lookups never touch the array again.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import java.util.ListResourceBundle;

// This is the special bundle that holds all the resource strings.

public class TEDFTPAgentResourceBundle extends ListResourceBundle {
	/**
	 * The superclass reads each row as a two-element pair of key and value. Every key must be a
	 * non-null String and every value non-null, otherwise loading the bundle fails with an
	 * exception on the first lookup.
	 */
	public Object[][] getContents() {
		// Returns the shared array itself, not a copy. Once the superclass has cached the pairs,
		// changes to these rows do not show up in that bundle instance.
		return contents;
	}

	/**
	 * Rows go into the map in order, so when a key appears twice, as errorKey does, the later row
	 * replaces the earlier one. Here both rows give "Error", so lookups return the same text
	 * either way. Values such as invalidPathSpecified begin with spaces, so text joined in front
	 * of them needs no separator. The %DEST_VOLUME% value is stored exactly as written, with no
	 * substitution done here. Trailing commas inside some rows are allowed by Java array
	 * initialisers and add no element.
	 */
	private final static Object[][] contents = {
			// *** General key dictionary ***
			{ "cancelKey", "Cancel" },
			{ "closeKey", "Close" },
			{ "errorCaptionKey", "Error" },
			{ "infomrationKey", "Information" },
			{ "helpKey", "Help" },
			{ "helpWithMnemonicKey", "&Help" },
			{ "okKey", "OK", }, { "errorKey", "Error", },
			{ "removeKey", "&Remove", }, { "deleteKey", "&Delete", },
			{ "addKey", "&Add...", }, { "editKey", "&Edit...", },
			{ "upKey", "&Up", }, { "downKey", "Dow&n", },
			{ "detailsKey", "&Details..." }, { "activeKey", "&Active" },
			{ "descriptionKey", "&Description" }, { "propertiesKey", "P&roperties..." },
			{ "ftpAgentNameKey", "FTP" },
			{ "noTargetFolderKey", "No target directory has been entered.  Please specify a target directory." },
			{ "newFolderKey", "New Directory" },
			{ "destinationVolumeKey", "%DEST_VOLUME%" },
			{ "unableToConnectKey", "Unable to connect to the server.  Be sure the server, login name and password are correct." },
			{ "deleteItemsBelowKey", "The selected node has items below it.  Are you sure you want to delete the selected node and all items below it?" },
			{ "ftpGroupAddrChangedKey", "The FTP Server address was changed and may have invalidated all files selected under this group.  Do you wish to remove all nodes under this group?" },
			{ "targetFolderKey", "&Target directory:" },
			{ "groupsToDistributeKey", "&Files to be distributed:" },
			{ "newGroupKey", "&New FTP Source..." },
			{ "newTargetKey", "New &target" },
			{ "addFolderKey", "&Add Directory" },
			{ "addFilesKey", "Add F&iles..." },
			{ "enablePatchingKey", "&Enable patching" },
			{ "diskSpaceRequiredKey", "&Minimum disk space required:" },
			{ "unableToReadAgentData", "Unable to read the FTP Agent data.  The data may be incomplete or invalid." },
			{ "unableToWriteAgentData", "Unable to write the FTP Agent data." },
			{ "unableToWriteIOExceptionKey", "An I/O exception has occurred writing the data to NDS." },
			{ "binaryTransferKey", "&Binary transfer" },
			{ "symbolicLinkKey", "Include symbolic &link files" },
			{ "invalidCharCBKey", "R&eplace Invalid Characters in File Path" },
			{ "invalidCharKey", "Replacement &Character" },
			{ "noReplacementCharKey", "No replacement character has been entered.  Please specify a replacement character." },
			{ "inputInvalidCharKey", "Invalid character entered.  Please specify a valid replacement character." },
			{ "",  "" },
			{ "", "" },
			{ "errorReadingNDSKey", "An error occurred while reading NDS." },
			{ "errorKey", "Error" },
			{ "errorReadingAttributesKey",  "An error occurred while reading the object's attributes." },
			{ "errorWritingToNDSKey", "An error occurred while writing to NDS.  The attribute values were not saved." },
			{ "ftpLoginCaptionKey", "FTP Server Login" },
			{ "loggingIntoServerKey", "Logging into Server:   " },
			{ "ftpGroupDlgCaptionKey", "FTP File Group" },
			{ "serverKey", "&Server:" },
			{ "loginNameKey", "&Login name:" },
			{ "passwordKey", "&Password:" },
			{ "agentSpecifiedWithNothingInIt", "The agent has been specified with nothing to distribute." },
			{ "ftpServerSpecifiedWithNothingInIt", "A FTP server has been specified with nothing to distribute in it." },
			{ "groupRootSpecifiedWithNothingInIt", "A target has been specified with nothing to distribute into it." },
			{ "folderSpecifiedWithNothingInIt", "A directory has been specified with nothing to distribute into it." },
			{ "invalidPathSpecified", " appears to be an invalid path." },
			{ "invalidPathRelative", "  An absolute path must be specified and this path appears to be a relative path." },
			{ "invalidFolderNameSpecified", " is an invalid directory name." },
			{ "invalidFolderNameDot", "  You can not create a directory named . or .. because they are reserved to signify current and parent directory respectively." },
			{ "invalidFolderNameContainsWildcard", "  You can not create a directory with a * or ? in it because they are reserved as wildcards." }
			
	};
}
