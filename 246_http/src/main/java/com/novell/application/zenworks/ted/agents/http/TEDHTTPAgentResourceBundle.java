/*
 * Supplies the HTTP agent's English interface and error strings as key and value pairs, which the
 * standard ListResourceBundle base class reads through getContents to answer lookups by key.
 */
package com.novell.application.zenworks.ted.agents.http;

import java.util.ListResourceBundle;

/** 
 * A ListResourceBundle holding the English language strings
 * of the HTTP agent, looked up by key.
 */
public class TEDHTTPAgentResourceBundle extends ListResourceBundle
{
	/**
	 * Hands back the shared static array itself, not a copy; the ListResourceBundle base class
	 * reads it to build its own key map before the first lookup, so the table must hold string
	 * keys paired with values.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Each row is a key followed by its text. An ampersand in a value sits before the letter used
	 * as the access key, as the pairing of helpKey and helpWithMnemonicKey shows. The key errorKey
	 * appears twice with the same value "Error", so a lookup returns that text either way.
	 * Messages that begin with spaces, such as invalidPathSpecified, read as fragments to be
	 * joined after a path or directory name.
	 */
	static private final Object[][] contents =
	{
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
		{ "addKey", "&Add..." },
		{ "editKey", "&Edit..." },
		{ "upKey", "&Up" },
		{ "downKey", "Dow&n" },
		{ "detailsKey", "&Details..." },
		{ "activeKey", "&Active" },
		{ "descriptionKey", "&Description" },
		{ "propertiesKey", "&Properties..." },

		{ "httpAgentNameKey", "HTTP" },

		{ "noTargetFolderKey", "No target directory has been entered.  Please specify a target directory." },
		{ "destVolumeKey", "%DEST_VOLUME%" },
		{ "newFolderKey", "New Directory" },
		{ "deleteItemsBelowKey", "The selected node has items below it.  Are you sure you want to delete the selected node and all items below it?" },
		{ "targetFolderKey", "&Target directory:" },
		{ "groupsToDistributeKey", "&Files to be distributed:" },
		{ "newGroupKey", "&New target" },
		{ "addFolderKey", "&Add Directory" },
		{ "addFilesKey", "Add F&iles..." },
		{ "enablePatchingKey", "&Enable patching" },
		{ "unableToReadAgentData", "Unable to read the HTTP Agent data.  The data may be incomplete or invalid." },
		{ "unableToWriteAgentData", "Unable to write the HTTP Agent data." },
		{ "unableToWriteIOExceptionKey", "An I/O exception has occurred writing the data to NDS." },

		{ "httpFileDlgCaptionKey", "New HTTP File" },
		{ "fileURLKey", "&File URL:" },
		{ "", "" },
		{ "", "" },

		{ "errorReadingNDSKey", "An error occurred while reading NDS." },
		{ "errorKey", "Error" },
		{ "errorReadingAttributesKey", "An error occurred while reading the object's attributes." },
		{ "errorWritingToNDSKey", "An error occurred while writing to NDS.  The attribute values were not saved." },

		{ "agentSpecifiedWithNothingInIt", "The agent has been specified with nothing to distribute." },
		{ "groupRootSpecifiedWithNothingInIt", "A target has been specified with nothing to distribute into it." },
		{ "folderSpecifiedWithNothingInIt", "A directory has been specified with nothing to distribute into it." },
		{ "invalidPathSpecified", " appears to be an invalid path." },
		{ "invalidPathRelative", "  An absolute path must be specified and this path appears to be a relative path." },
		{ "invalidFolderNameSpecified", " is an invalid directory name." },
		{ "invalidFolderNameDot", "  You can not create a directory named . or .. because they are reserved to signify current and parent directory respectively." },
		{ "invalidFolderNameContainsWildcard", "  You can not create a directory with a * or ? in it because they are reserved as wildcards." }
	};
}
