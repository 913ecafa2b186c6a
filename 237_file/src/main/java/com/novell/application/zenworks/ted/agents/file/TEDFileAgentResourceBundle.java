/*
 * Supplies the English user-interface strings for the file agent as a fixed key-to-text table that
 * Java's ResourceBundle machinery reads when a caller looks up a key. ListResourceBundle calls
 * getContents once, on the first lookup, builds its own map from the pairs, and serves later
 * getString calls from that map, so the table is read in order only at that point.
 */
package com.novell.application.zenworks.ted.agents.file;

import java.util.ListResourceBundle;

/**
 * Found by its fully qualified class name used as a base name; a key that is not in the table
 * makes getString throw MissingResourceException.
 */
public class TEDFileAgentResourceBundle extends ListResourceBundle {
	/**
	 * Returns the shared static array itself rather than a copy, so a change a caller makes to its
	 * rows would alter what a later bundle load sees.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a two-element key and value pair, and neither element may be null, or loading
	 * the bundle fails with a NullPointerException. errorKey appears twice; the map is filled in
	 * row order, so the later row wins, and both rows hold the same text. The three
	 * warningAboutDirSynch parts split one message across successive entries. Entries such as
	 * invalidPathSpecified begin with a space and a lowercase word, so they are fragments to be
	 * joined with other text rather than full messages. Trailing commas inside rows are legal in
	 * Java array initializers and add no element.
	 */
	private static final Object[][] contents = {
		{
			"cancelKey", "Cancel"
		},
		{ "closeKey", "Close" },
		// LOCALIZE: Use one-word strings if possible for these two entries
		{ "errorCaptionKey", "Error" },
		{ "infomrationKey", "Information" },

		{ "helpKey", "Help" },
		{ "helpWithMnemonicKey", "&Help" },
		{ "okKey", "OK" },

		// LOCALIZE: Use one-word strings if possible for this entry
		{ "errorKey", "Error" }, { "removeKey", "&Remove" },
		{ "deleteKey", "&Delete" }, { "addKey", "&Add..." },
		{ "editKey", "&Edit..." }, { "upKey", "&Up" },
		{ "downKey", "Dow&n" }, { "detailsKey", "&Details..." },
		{ "activeKey", "&Active" }, { "descriptionKey", "&Description" },
		// LOCALIZE: Use one-word strings if possible for this entry
		{ "fileAgentNameKey", "File" },
		{
			"noTargetFolderKey",
			"No target directory has been entered.  Please specify a target directory."
		}
		, { "destVolumeKey", "%DEST_VOLUME%" },
		{ "newFolderKey", "New Directory" },
		{
			"deleteItemsBelowKey",
			"The selected node has items below it.  Are you sure you want to delete the selected node and all items below it?"
		},
		{
			"deleteItemsKey",
			"Files and directories deleted will be removed from the subscribers' file systems.  Are you sure you want to delete these?"
		},
		{ "targetFolderKey", "&Target directory:" },
		{ "groupsToDistributeKey", "&Files to be distributed:" },
		{ "newGroupKey", "&New target" },
		{ "addFolderKey", "&Add Directory" },
		{ "addFilesKey", "Add F&iles..." },
		{ "enablePatchingKey", "&Enable patching" },
		{
			"unableToReadAgentData",
			"Unable to read the File Agent data.  The data may be incomplete or invalid."
		},
		{
			"unableToWriteAgentData",
			"Unable to write the File Agent data."
		},
		{
			"unableToWriteIOExceptionKey",
			"An I/O exception has occurred writing the data to NDS.",
		},
		{ "synchDirKey", "S&ynchronize Directories" },
		{ "verificationDistKey", "&Verification Distributions" },
		{ "retryKey", "&Retry" },
		{ "timesKey", "&times" },
		{ "killConnKey", "&Kill conn on open files" },
		{ "errorHandlingKey", "Extract Error Handling:" },
		{ "failOnErrorKey", "Fai&l on Error" },
		{ "continueOnErrorKey", "&Continue On Error" },
		{ "maintainTrusteesKey", "&Maintain Trustees" },

		{
			"xmlrpcURLNotDefinedInDistributorKey",
			"The network address for the Distributor is not defined correctly in NDS.", },

		{
			"unableToBrowseDistributorCaptionKey",
			"Error browsing Distributor",
		},
		{
			"unableToBrowseKey",
			"Unable to browse the Distributor file system for the following reason:",

		},
		{ "errorReadingNDSKey", "An error occurred while reading NDS." },
		{ "errorKey", "Error" },
		{
			"errorReadingAttributesKey",
			"An error occurred while reading the object's attributes."
		},
		{
			"errorWritingToNDSKey",
			"An error occurred while writing to NDS.  The attribute values were not saved."
		},

		{
			"warningAboutDirSynch1",
			"Directory Synchronization will delete all files and directories found in each Target Directory that",
		},
		{
			"warningAboutDirSynch2",
			"are not included in the distribution to that Target Directory.  This can be very destructive, especially",
		},
		{
			"warningAboutDirSynch3",
			"if a root is targeted.  Do you wish to proceed with Directory Synchronization?",
		},
		{ "yesKey", "&Yes" }, { "noKey", "&No" },

		{
			"agentSpecifiedWithNothingInIt",
			"The agent has been specified with nothing to distribute."
		},
		{
			"groupRootSpecifiedWithNothingInIt",
			"A target has been specified with nothing to distribute into it."
		},
		{
			"folderSpecifiedWithNothingInIt",
			"A directory has been specified with nothing to distribute into it."
		},
		{ "invalidPathSpecified", " appears to be an invalid path." },
		{
			"invalidPathRelative",
			"  An absolute path must be specified and this path appears to be a relative path."
		},
		{
			"invalidFolderNameSpecified",
			" is an invalid directory name."
		},
		{
			"invalidFolderNameDot",
			"  You can not create a directory named . or .. because they are reserved to signify current and parent directory respectively."
		},
		{
			"invalidFolderNameContainsWildcard",
			"  You can not create a directory with a * or ? in it because they are reserved as wildcards."
		},

	};
}
