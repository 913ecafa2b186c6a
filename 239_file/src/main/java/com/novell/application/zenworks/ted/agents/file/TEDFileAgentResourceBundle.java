/*
 * Supplies the File Agent's English labels, button captions and messages as fixed key and text
 * pairs through the standard ListResourceBundle lookup. ResourceBundle calls getContents once to
 * build its key table, so callers fetch each text by key, for example with getString, instead of
 * reading the array directly.
 */
package com.novell.application.zenworks.ted.agents.file;

import java.util.ListResourceBundle;

/**
 * This is a ListResourceBundle class that contains given (English)
 * string values for labels and messages of the File Agent.
 */


public class TEDFileAgentResourceBundle extends ListResourceBundle
{
    /**
     * ListResourceBundle takes the first element of each row as the key and the second as the
     * value, so getString("okKey") yields "OK".
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so every instance of this bundle sees the same
        // rows.
        return contents;
    }


    /**
     * Each row holds exactly two elements, a String key and its text; the same caption can appear
     * under two keys, as "Help" under helpKey and "&Help" under helpWithMnemonicKey.
     */
    private static final Object[][] contents =
    {
		{"cancelKey","Cancel"},
		{"closeKey","Close"},
		{"errorCaptionKey","Error"},
		{"infomrationKey","Information"},
		{"helpKey","Help"},
		{"helpWithMnemonicKey","&Help"},
		{"okKey","OK"},
  		{"errorKey", "Error"},
   		{"removeKey", "&Remove"},
		{"deleteKey",  "&Delete"},
		{"addKey", "&Add..."},
		{"editKey", "&Edit..."},
		{"upKey", "&Up"},
		{"downKey", "Dow&n"},
		{"detailsKey", "&Details..."},
		{"activeKey", "&Active"},
		{"descriptionKey", "&Description"},
		{"fileAgentNameKey","File Agent"},
		{"noTargetFolderKey", "No target folder has been entered.  " +
              "Please specify a target folder."},
		{"destVolumeKey", "%DEST_VOLUME%"},
		{"newFolderKey", "New Folder"},
		{"deleteItemsBelowKey", "The selected node has items below it.  " +
              "Are you sure you want to delete the selected node and all items below it?"},
		{"deleteItemsKey", "Files and folders deleted will be removed from " +
              "the subscribers' file systems.  Are you sure you want to delete these?"},
		{"targetFolderKey", "&Target folder:"},
		{"groupsToDistributeKey", "&Files to be distributed:"},
		{"newGroupKey", "&New target"},
		{"addFolderKey", "&Add Folder"},
		{"addFilesKey", "Add F&iles..."},
		{"enablePatchingKey", "&Enable patching"},
		{"unableToReadAgentData", "Unable to read the File Agent data.  The " +
              "data may be incomplete or invalid."},
		{"unableToWriteAgentData", "Unable to write the File Agent data."},
		{"unableToWriteIOExceptionKey", "An I/O exception has occurred writing the data to NDS."},
		{"retryKey",  "&Retry"},
	    {"timesKey", "&times"},
	    {"killConnKey","&Kill conn on open files"},
	    {"errorHandlingKey", "Error Handling:"},
	    {"failOnErrorKey","Fai&l on Error"},
	    {"continueOnErrorKey","&Continue On Error"},
        {"",  ""},
	    {"",  ""},
	    {"",""},
		{"",""},
    };
}
