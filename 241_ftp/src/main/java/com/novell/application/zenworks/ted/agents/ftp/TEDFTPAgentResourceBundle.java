/*
 * Supplies the English text for the FTP agent's dialogs, labels and messages as a Java resource
 * bundle. Code looks up a string by key, and the ListResourceBundle base class fills its lookup
 * table from the single static key/value array that getContents hands back.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import java.util.ListResourceBundle;

/**
 * This is the ResourceBundle for the TED FTP Agent.
 *
 */
public class TEDFTPAgentResourceBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it builds its key lookup, so every key a caller asks for
	 * must appear in the array it returns, spelled exactly as the caller spells it. A key that is
	 * not found makes getString throw MissingResourceException.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy.
		return contents;
	}

	/**
	 * Each row is one key paired with its displayed text. An ampersand in a label marks the next
	 * character as the mnemonic, so "Dow&n" underlines the n.
	 */
	private static final Object[][] contents =
	{
		{ "cancelKey", "Cancel" },
		{ "closeKey", "Close" },
		{ "errorCaptionKey", "Error" },
		{ "infomrationKey", "Information" },
		{ "helpKey",  "Help" },
		{ "helpWithMnemonicKey", "&Help" },
		{ "okKey", "OK" },
		{ "errorKey", "Error" },

		{ "removeKey", "&Remove" },	// Common Controls
		{ "deleteKey", "&Delete" },
		{ "addKey", "&Add..." },
		{ "editKey", "&Edit..." },
		{ "upKey", "&Up" },
		{ "downKey", "Dow&n" },
		{ "detailsKey", "&Details..." },
		{ "activeKey", "&Active" },
		{ "descriptionKey", "&Description" },
		{ "propertiesKey", "P&roperties..." },

		{ "ftpAgentNameKey", "FTP Agent" }, // Default AgentName

		{ "noTargetFolderKey", "No target folder has been entered.  Please specify a target folder." },
		{ "newFolderKey", "New Folder" },
		{ "destinationVolumeKey", "%DEST_VOLUME%" },
		{ "unableToConnectKey", "Unable to connect to the server.  Be sure the server, login name and password are correct." },
		{ "deleteItemsBelowKey", "The selected node has items below it.  Are you sure you want to delete the selected node and all items below it?" },
		{ "ftpGroupAddrChangedKey", "The FTP Server address was changed and may have invalidated all files selected under this group.  Do you wish to remove all nodes under this group?" },

		{ "targetFolderKey", "&Target folder:" },
		{ "groupsToDistributeKey", "&Files to be distributed:" },
		{ "newGroupKey", "&New FTP Source..."},
		{ "newTargetKey", "New &target" },
		{ "addFolderKey", "&Add Folder" },
		{ "addFilesKey", "Add F&iles..."},
		{ "enablePatchingKey", "&Enable patching"},
		{ "diskSpaceRequiredKey", "&Minimum disk space required:" },
		{ "unableToReadAgentData", "Unable to read the FTP Agent data.  The data may be incomplete or invalid." },
		{ "unableToWriteAgentData", "Unable to write the FTP Agent data." },
		{ "unableToWriteIOExceptionKey", "An I/O exception has occurred writing the data to NDS." },
		{ "binaryTransferKey", "&Binary transfer" },

		{ "", "" },
		{ "", "" },
		{ "", "" },
		{ "", "" },
		{ "", "" },
		{ "", "" },
		{ "", "" },
		{ "", "" },

		{ "ftpLoginCaptionKey", "FTP Server Login" },
		{ "loggingIntoServerKey", "Logging into Server:   " },

		{ "ftpGroupDlgCaptionKey", "FTP File Group" },
		{ "serverKey", "&Server:" },
		{ "loginNameKey", "&Login name:" },
		{ "passwordKey", "&Password:" },
	};
}
