/*
 * Supplies the default English text for the file agent's dialogs, buttons and messages as key and
 * value pairs. The Java ResourceBundle machinery calls getContents and builds its key lookup from
 * these pairs. Callers then fetch a string by key through getString rather than reading the table
 * directly. Locale-specific bundles in the same family can override single keys, and any key
 * missing there falls back to this table. Adding a new string means adding one pair to the array;
 * no other code in this class has to change.
 */
package com.novell.application.zenworks.ted.agents.file;

import java.util.ListResourceBundle;

/**
 * This is the ListResourceBundle from which the strings to be displayed for the
 * messagebox, buttons and other constants of the File Agent Default Resource
 * Bundle are retrieved.
 */
public class TEDFileAgentResourceBundle extends ListResourceBundle
{
   /**
    * Each row is a key followed by its display string, and every value here is a String, so
    * getString works for any key. errorKey appears twice with the same text, Error, so the lookup
    * returns Error whichever row is kept. Some values, such as invalidPathSpecified, begin with a
    * space, so they read as the tail of a sentence when placed after other text. The directory
    * synchronization warning is split across three keys, numbered 1 to 3.
    */
   private static final Object[][] contents = { 
         {"cancelKey", "Cancel" },
         {"closeKey", "Close" },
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
         {"activeKey", "&Active"},
         {"descriptionKey", "&Description"},
         {"fileAgentNameKey", "File"},
         {"noTargetFolderKey", "No target directory has been entered.  Please specify a target directory."},
         {"destVolumeKey","%DEST_VOLUME%"},
         {"newFolderKey", "New Directory"},
         {"deleteItemsBelowKey", "The selected node has items below it.  Are you sure you want to delete the selected node and all items below it?"},
         {"deleteItemsKey", "Removing synchronized files and directories will also remove those files and directories from the Subscriber's file systems.\nAre you sure you want to continue?"},
         {"targetFolderKey","&Target directory:"},
         {"groupsToDistributeKey","&Files to be distributed:"},
         {"newGroupKey","&New Target"},
         {"addFolderKey","&Add Directory"},
         {"addFilesKey","Add F&iles..."},
         
         {"enablePatchingKey", "&Enable patching"},

         {"unableToReadAgentData", "Unable to read the File Agent data.  The data may be incomplete or invalid."},         
         {"unableToWriteAgentData", "Unable to write the File Agent data."},         
         {"unableToWriteIOExceptionKey", "An I/O exception has occurred writing the data to NDS."},

         {"synchDirKey", "S&ynchronize"},
         {"desynchDirKey", "D&esynchronize"},
         {"verificationDistKey", "&Verify distributions"},

         {"retryKey", "&Retry"},
         {"timesKey", "&times"},
         {"killConnKey", "&Kill connection on open files"},
         {"errorHandlingKey", "Extract Error Handling:"},
         {"failOnErrorKey", "Fai&l on error"},
         {"continueOnErrorKey", "&Continue on error"},
         {"maintainTrusteesKey", "&Maintain trustees"},
         {"xmlrpcURLNotDefinedInDistributorKey", "The network address for the Distributor is not defined correctly in NDS."},
         {"unableToBrowseDistributorCaptionKey", "Error browsing Distributor"},
         {"unableToBrowseKey", "Unable to browse the Distributor file system for the following reason:"},
         {"errorReadingNDSKey","An error occurred while reading NDS."},
         {"errorKey","Error"},
         {"errorReadingAttributesKey","An error occurred while reading the object's attributes."},
         {"errorWritingToNDSKey","An error occurred while writing to NDS.  The attribute values were not saved."},
         {"warningAboutDirSynch1", "Directory Synchronization will delete all files and directories found in each Target Directory that"},
         {"warningAboutDirSynch2", "are not included in the distribution to that Target Directory.  This can be very destructive, especially"},
         {"warningAboutDirSynch3", "if a root is targeted.  Do you wish to proceed with Directory Synchronization?"},
         {"warningAboutDirSynchRefresh", "Synchronization will not be effective until " +
                 "the next time the Distributor for this Distribution is refreshed.  Do " +
                 "you want to refresh it now?"},
         {"yesKey", "&Yes"},
         {"noKey", "&No"},
         {"agentSpecifiedWithNothingInIt","The agent has been specified with nothing to distribute."},
         {"groupRootSpecifiedWithNothingInIt","A target has been specified with nothing to distribute into it."},
         {"folderSpecifiedWithNothingInIt","A directory has been specified with nothing to distribute into it."},
         {"invalidPathSpecified"," appears to be an invalid path."},
         {"invalidPathRelative","  An absolute path must be specified and this path "+
                 "appears to be a relative path."},
         {"invalidFolderNameSpecified"," is an invalid directory name."},
         {"invalidGroupRootSpecified"," is an invalid target name."},
         {"invalidFolderNameDot","  You can not create a directory named . or .. "+
                 "because they are reserved to signify current and parent directory "+
                 "respectively."},
         {"invalidFolderNameContainsWildcard","  You can not create a directory with "+
                 "a * or ? in it because they are reserved as wildcards."},
         {"invalidGroupRootExistsAlready","  You can not create a target with the name "+
                 "indicated, because one already exists with that name at this level."},
         {"invalidFolderNameExistsAlready","  You can not create a directory with the name "+
                 "indicated, because one already exists with that name at this level."},
   };

   /**
    * ListResourceBundle calls this method when the bundle is first searched and loads every pair
    * into its own lookup map at that point. Later lookups use that map, so changes made to the
    * array after the first call are not seen.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy, so every call yields the same
      // object.
      return contents; 
   }
}
