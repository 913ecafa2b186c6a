/*
 * Supplies the English text for the HTTP agent's buttons, labels and messages as a
 * ListResourceBundle, so callers fetch each string by its key rather than hard-coding it. The base
 * class reads the key/value table through getContents and answers lookups from it.
 */
package com.novell.application.zenworks.ted.agents.http;

import java.util.ListResourceBundle;

public class TEDHTTPAgentResourceBundle extends ListResourceBundle {

	/**
	 * Returns the one static table shared by every instance; ListResourceBundle reads it when the
	 * bundle first needs its keys.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a {key, value} pair. Keys are matched exactly as spelled, so a caller must use
	 * the key text shown here, and renaming a key breaks its lookups.
	 */
	private static final Object[][]contents = {

		//pre-defined buttons
		{"cancelKey", "Cancel"},
		{"closeKey", "Close"},
		{"errorCaptionKey", "Error"},
		{"infomrationKey", "Information"},
		{"helpKey", "Help"},
		{"helpWithMnemonicKey", "&Help"},
		{"okKey", "OK"},
		{"errorKey", "Error"},
		{"removeKey", "&Remove"},
		{"deleteKey", "&Delete"},
		{"addKey", "&Add..."},
		{"editKey", "&Edit..."},
		{"upKey", "&Up"},
		{"downKey", "Dow&n"},
		{"detailsKey", "&Details..."},
		//pre-defined labels
		{"activeKey","&Active"},

		{"descriptionKey","&Description"},
		{"propertiesKey","&Properties..."},
		{"httpAgentNameKey","HTTP Agent"},
		{"noTargetFolderKey","No target folder has been entered.  Please specify a target folder."},
		{"destVolumeKey","%DEST_VOLUME%"},
		{"newFolderKey","New Folder"},
		{"deleteItemsBelowKey","The selected node has items below it.  Are you sure you want to delete the selected node and all items below it?"},


		{"targetFolderKey","&Target folder:"},
		{"groupsToDistributeKey","&Files to be distributed:"},
		{"newGroupKey","&New target"},
		{"addFolderKey","&Add Folder"},
		{"addFilesKey","Add F&iles..."},
		{"enablePatchingKey","&Enable patching"},
		{"unableToReadAgentData","Unable to read the HTTP Agent data.  The data may be incomplete or invalid."},
		{"unableToWriteAgentData","Unable to write the HTTP Agent data."},
		{"unableToWriteIOExceptionKey","An I/O exception has occurred writing the data to NDS."},
		{"httpFileDlgCaptionKey","New HTTP File"},
		{"fileURLKey","&File URL:"},
		{"",""},
		{"",""},
		{"",""},
		{"",""},
		{"",""},
		{"",""},
		{"",""},
	};

}
