/*
 * Holds the display text and a few layout values for a file-system administration module: snapin
 * names, menu labels, tooltips, property-page titles, field labels, confirmation prompts and error
 * messages. Everything lives in one static two-column table, where each row pairs a string key
 * with its value, and getContents hands that table out. Most values are plain strings, some with
 * numbered placeholders for a caller to fill. Error entries hold string arrays, and a few layout
 * entries hold Integer or Font objects. The two other methods return fixed text and do not consult
 * the table.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * Keyed resource set whose entries come only from the static table below. The help-set name and
 * the unknown-error text are hard-coded in methods rather than stored as rows, so adding rows to
 * the table never changes what those methods return.
 */
public class FileSystemResourceBundle extends MessageLinkResourceBundle {
  /**
   * Each inner array is one row: element 0 is the String key and element 1 is the value, and the
   * table is built once when the class initializes. Values are not all strings, so code that reads
   * a key must expect the type stored in that row. Most rows hold a String. The error rows hold a
   * two-element String[] whose first element is the message. The panel and description size rows
   * hold Integer, and the dialog font row holds a Font built once with the logical family Dialog,
   * bold, 12 point. Give each new row a key not already used here, so a lookup has exactly one
   * value to return.
   */
  private static final Object[][] contents = {
         /**
          *  FS Snapin
          */
         {"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME",         "Status Bar"},
         {"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC",         "Dummy file system status bar"},

         {"KEY_OK",                                      "OK"},
         {"KEY_CANCEL",                                  "Cancel"},
         {"KEY_CANCEL_ALL",                              "&Cancel All"},
         {"KEY_HELP",                                    "&Help"},
         {"KEY_SEPARATOR",                               "/"},

         {"KEY_SALVAGE_FILE_TITLE",                      "New name for Salvaged File"},
         {"KEY_FILE_NAME",                               "&File name:"},

         /* Namespace Snapins */

         {"KEY_NAMESPACE_SNAPINS_NAME",                  "FileSystem Namespace snapins"},
         {"KEY_NAMESPACE_SNAPINS_DESCRIPTION",           "Contains the DisplayName, DisplayImage, and Menu snapins for the File System Namespace"},

         {"KEY_POPUP_NAME",                              "File System Namespace Popup Menu Snapin"},
         {"KEY_POPUP_DESCRIPTION",                       "Displays a popup menu when items in the FileSystem Namespace view are selected and a right mouse button is clicked."},
         {"KEY_SNAPIN_NAME",                             "FS"},
         {"KEY_SNAPIN_DESCRIPTION",                      "Novell File System Namespace"},

         {"KEY_FEDERATION_SNAPIN_NAME",                  "FS"},
         {"KEY_FEDERATION_SNAPIN_DESCRIPTION",           "Novell File System Namespace"},

         /* Views */
         {"KEY_DELETED_FILE_VIEW_SNAPIN_NAME",           "Deleted &File View"},
         {"KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION",    "Deleted File View Snapin Description"},
         {"KEY_DETAILS_VIEW_SNAPIN_NAME",                "&Details View"},
         {"KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION",         "Details View Snapin Description"},

         /* PopupMenuSnapins */

         {"KEY_FILE_MENU",                               "File"},

         {"KEY_PROPERTIES",                              "&Properties..."},
         {"KEY_DELETE",                                  "&Delete"},
         {"KEY_RENAME",                                  "&Rename..."},
         {"KEY_CUT",                                     "C&ut"},
         {"KEY_COPY",                                    "C&opy"},
         {"KEY_PASTE",                                   "P&aste"},
         {"KEY_SALVAGE",                                 "Sal&vage"},
         {"KEY_FS_PURGE",                                "Pur&ge"},

         {"KEY_FS_CREATE_SNAPIN_MENU_NAME",        "&Directory"},
         {"KEY_FS_CREATE_SNAPIN_TOOLTIP",          "New Folder"},
         {"KEY_FS_CREATE_SNAPIN_NAME",             "Create Directory"},
         {"KEY_FS_CREATE_SNAPIN_DESC",             "Creates the directory"},
         {"KEY_FS_DELETE_SNAPIN_MENU_NAME",        "&Delete"},
         {"KEY_FS_DELETE_SNAPIN_TOOLTIP",          "Delete"},
         {"KEY_FS_DELETE_SNAPIN_NAME",             "Delete Files/Directories"},
         {"KEY_FS_DELETE_SNAPIN_DESC",             "Deletes the selected files/directories"},
         {"KEY_FS_RENAME_SNAPIN_MENU_NAME",        "&Rename..."},
         {"KEY_FS_RENAME_SNAPIN_TOOLTIP",          "Rename"},
         {"KEY_FS_RENAME_SNAPIN_NAME",             "Rename File/Directory"},
         {"KEY_FS_RENAME_SNAPIN_DESC",             "Renames the selected file/directory"},
         {"KEY_FS_CUT_SNAPIN_MENU_NAME",           "C&ut"},
         {"KEY_FS_CUT_SNAPIN_TOOLTIP",             "Cut"},
         {"KEY_FS_CUT_SNAPIN_NAME",                "Cut File/Directory"},
         {"KEY_FS_CUT_SNAPIN_DESC",                "Cuts the selected files/directories to the clipboard"},
         {"KEY_FS_COPY_SNAPIN_MENU_NAME",          "C&opy"},
         {"KEY_FS_COPY_SNAPIN_TOOLTIP",            "Copy"},
         {"KEY_FS_COPY_SNAPIN_NAME",               "Copy File/Directory"},
         {"KEY_FS_COPY_SNAPIN_DESC",               "Copies the selected files/directories to the clipboard"},
         {"KEY_FS_PASTE_SNAPIN_MENU_NAME",         "P&aste"},
         {"KEY_FS_PASTE_SNAPIN_TOOLTIP",           "Paste"},
         {"KEY_FS_PASTE_SNAPIN_NAME",              "Paste File/Directory"},
         {"KEY_FS_PASTE_SNAPIN_DESC",              "Pastes the selected files/directories"},
         {"KEY_FS_SALVAGE_SNAPIN_MENU_NAME",       "Sal&vage"},
         {"KEY_FS_SALVAGE_SNAPIN_TOOLTIP",         "Salvage"},
         {"KEY_FS_SALVAGE_SNAPIN_NAME",            "Salvage File"},
         {"KEY_FS_SALVAGE_SNAPIN_DESC",            "Salvages the selected files"},
         {"KEY_FS_PURGE_SNAPIN_MENU_NAME",         "Pur&ge"},
         {"KEY_FS_PURGE_SNAPIN_TOOLTIP",           "Purge"},
         {"KEY_FS_PURGE_SNAPIN_NAME",              "Purge File"},
         {"KEY_FS_PURGE_SNAPIN_DESC",              "Purges the selected files"},
         {"KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME",  "Show Deleted Files"},
         {"KEY_FS_SHOW_DELETED_SNAPIN_NAME",       "Show Deleted Files"},
         {"KEY_FS_SHOW_DELETED_SNAPIN_DESC",       "Shows the deleted files when checked"},
         {"KEY_FS_PROPERTIES_SNAPIN_MENU_NAME",    "&Properties..."},
         {"KEY_FS_PROPERTIES_SNAPIN_NAME",         "Properties"},
         {"KEY_FS_PROPERTIES_SNAPIN_DESC",         "Shows the properties for the selected object"},
         {"KEY_FS_STATUS_BAR_SNAPIN_NAME",         "Status Bar"},
         {"KEY_FS_STATUS_BAR_SNAPIN_DESC",         "Shows the file sizes for the selected object"},
         {"KEY_FS_STATUS_BAR_SNAPIN_MSG",          "{0}KB, Total: {1}KB"},
         {"KEY_FS_INVALID_NAME",                   "<invalid name>"},

         /* Error Messages for the FS Snapins */
         {"KEY_FS_READ_ONLY_TITLE",                "Read-only Object"},
         {"KEY_FS_READ_ONLY_MSG",                  "The object {0} is marked as Read-Only. Do you wish to continue with the operation?"},
         {"KEY_FS_CANT_MODIFY_MSG",                "The object {0} is marked as Read-Only and you do not have enough rights to modify it."},
         {"KEY_FS_DELETE_INHIBIT_TITLE",           "Delete-Inhibit Object"},
         {"KEY_FS_DELETE_INHIBIT_MSG",             "The object {0} is marked as Delete-Inhibit. Do you wish to continue with the operation?"},
         {"KEY_FS_RENAME_INHIBIT_TITLE",           "Rename-Inhibit Object"},
         {"KEY_FS_RENAME_INHIBIT_MSG",             "The object {0} is marked as Rename-Inhibit. Do you wish to continue with the operation?"},

         /* System Errors */
         {"KEY_FS_OUT_OF_MEMORY_ERROR",            new String[]{"Unable to process request; system out of memory", ""} },
         {"KEY_FS_FILE_NOT_FOUND_ERROR",           new String[]{"Unable to process request; file not found", ""} },
         /* Generic Errors */
         {"KEY_FS_CREATE_OBJECT_ENTRY_ERROR",      new String[]{"Unable to create the object entry", ""} },
         {"KEY_FS_GET_OBJECT_ENTRY_ERROR",         new String[]{"Unable to get the object entry", ""} },
         {"KEY_FS_CREATE_ERROR",                   new String[]{"Unable to create the object", ""} },
         {"KEY_FS_DELETE_ERROR",                   new String[]{"Unable to delete the object", ""} },
         {"KEY_FS_PURGE_ERROR",                    new String[]{"Unable to purge the deleted file", ""} },
         {"KEY_FS_SALVAGE_ERROR",                  new String[]{"Unable to salvage the deleted file", ""} },
         {"KEY_FS_MOVE_ERROR",                     new String[]{"Unable to move/copy the object", ""} },
         {"KEY_FS_RENAME_ERROR",                   new String[]{"Unable to rename the object", ""} },
         {"KEY_FS_UPDATE_ERROR",                   new String[]{"Unable to update the object", ""} },
         {"KEY_FS_GET_ATTRIBUTE_ERROR",            new String[]{"Unable to get the attributes of the object", ""} },
         {"KEY_FS_GET_ATTRIBUTE_NAME_ERROR",       new String[]{"Unable to get the attribute names of the object", ""} },
         {"KEY_FS_GET_ATTRIBUTE_SET_ERROR",        new String[]{"Unable to get the attribute set of the object", ""} },
         {"KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR",     new String[]{"Unable to get the effective rights of the object", ""} },
         {"KEY_FS_CONVERT_ATTRIBUTE_ERROR",        new String[]{"Unable to convert the attributes of the object", ""} },
         {"KEY_FS_SET_CONTEXT_ERROR",              new String[]{"Unable to set the context", ""} },
         {"KEY_FS_NOT_A_CONTAINER_ERROR",          new String[]{"The object is not a container", ""} },
         {"KEY_FS_DATE_TIME_ERROR",                new String[]{"Unable to process the date and time for the object", ""} },
         {"KEY_FS_DELETED_FILE_ERROR",             new String[]{"Unable to get the deleted file list", ""} },
         {"KEY_FS_GET_VOL_INFO_ERROR",             new String[]{"Unable to get the volume information for the object", ""} },
         {"KEY_FS_GET_VOL_UTIL_ERROR",             new String[]{"Unable to get the volume utilization information for the object", ""} },
         {"KEY_FS_GET_VOL_NAMESPACE_ERROR",        new String[]{"Unable to get the volume name spaces loaded for the object", ""} },
         {"KEY_FS_INPUT_STREAM_ERROR",             new String[]{"Unable to get the input stream for the object", ""} },
         {"KEY_FS_UNKNOWN_EXCEPTION_ERROR",        new String[]{"Encountered an unknown exception", ""} },
         {"KEY_FS_INVALID_NAME_ERROR",             new String[]{"A file name cannot contain any of the following characters:\n \\ / : * ? \" < > |", ""}},

         /* Engine Errors */
         {"KEY_FS_MOD_ERROR",                      new String[]{"The operation on multiple objects could not be completed", ""} },
         {"KEY_FS_NO_SPACE_ERROR",                 new String[]{"There is not enough space available to complete the operation.", ""} },
         {"KEY_FS_DUPLICATE_OBJECT_ERROR",         new String[]{"An object with the same name already exists at this location.", ""} },

         /* Trustee Errors */
         {"KEY_FS_SAVE_TRUSTEE_INFO_ERROR",        new String[]{"Unable to save the trustee information", ""} },
         {"KEY_FS_ADD_TRUSTEE_ERROR",              new String[]{"Unable to add the trustee to the list", ""} },
         {"KEY_FS_MODIFY_TRUSTEE_ERROR",           new String[]{"Unable to modify the trustee in the list", ""} },
         {"KEY_FS_DELETE_TRUSTEE_ERROR",           new String[]{"Unable to delete the trustee from the list", ""} },
         {"KEY_FS_TRUSTEE_RIGHTS_ERROR",           new String[]{"Unable to get the trustee rights to the object", ""} },
         {"KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR",   "This trustee is already in the list for the selected object"},

         /* General messages */
         {"KEY_FS_ATTRIBUTE_MODIFICATION_ERROR",   new String[]{"This file is locked by the Operating System and cannot be modified", ""} },
         {"KEY_FS_NULL_OWNER_ERROR",               "The owner cannot be changed from a DS Object to an empty string; the original DS Object will still be set as the owner."},
         {"KEY_FS_NULL_ARCHIVER_ERROR",            "The archiver cannot be changed from a DS Object to an empty string; the original DS Object will still be set as the archiver."},
         /* Page messages */
         {"KEY_CLOSE",                             "&Close"},
         {"KEY_ERROR",                             "Error"},
         {"KEY_DATA_NOT_SAVED",                    "Some data may not have been saved correctly."},
         {"KEY_DIR_FACTS_DATA_NOT_SAVED",          "Some directory facts data may not have been saved correctly."},
         {"KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID",     "Some data on the page may not be valid."},
         {"KEY_NUMBER_FORMAT",                     "{0} {1}"},
         {"KEY_PERCENT_FORMAT",                    "{0} %"},

         /* Volume DateTime Page Messagess */
         {"KEY_DATE_TIME_PAGE_TAB",                "Dates and Times"},
         {"KEY_DATE_TIME_PAGE_MENU",               "Dates and Times"},
         {"KEY_DATE_TIME_PAGE_NAME",               "Dates and Times"},
         {"KEY_DATE_TIME_PAGE_DESCRIPTION",        "Dates and Times page for Volumes"},
         {"KEY_DIRECTORY_NAME",                    "Directory name:"},
         {"KEY_DIRECTORY_AVAIL_SIZE",              "KB available to folder:"},
         {"KEY_FILE_SIZE",                         "File size in bytes:"},
         {"KEY_CREATED_ON_DATE",                   "Created on:"},
         {"KEY_CREATED_BY",                        "&Owner:"},
         {"KEY_DELETED_ON_DATE",                   "&Deleted on:"},
         {"KEY_DELETED_BY",                        "Deletor:"},
         {"KEY_MODIFIED_ON_DATE",                  "&Modified last on:"},
         {"KEY_MODIFIED_BY",                       "Mod&ified last by:"},
         {"KEY_ACCESSED_ON_DATE",                  "A&ccessed last on:"},
         {"KEY_ARCHIVED_ON_DATE",                  "&Archived last on:"},
         {"KEY_ARCHIVED_BY",                       "A&rchived last by:"},

         /* File Identification Page Messages*/
         {"KEY_ID_PAGE_TAB",                       "Identification"},
         {"KEY_ID_PAGE_MENU",                      "Identification"},
         {"KEY_ID_PAGE_NAME",                      "Identification"},
         {"KEY_ID_PAGE_DESCRIPTION",               "Identification Page for File Object"},
         {"KEY_VOLUME_NAME",                       "Volume name:"},
         {"KEY_HOST_NAME",                         "Host name:"},
         {"KEY_VERSION",                           "Version:"},

         /* Inherited Rights Messages */
         {"KEY_INHERITED_RIGHTS_PAGE_TAB",         "Inherited Rights Filter"},
         {"KEY_INHERITED_RIGHTS_PAGE_MENU",        "Inherited Rights Filter"},
         {"KEY_INHERITED_RIGHTS_PAGE_NAME",        "Inherited Rights Filter Page"},
         {"KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION", "Inherited Rights Filter Description"},
         {"KEY_INHERITED_RIGHTS",                  "Inherited Rights"},

         /* Trustees Messages */
         {"KEY_TRUSTEE",                           "&Trustee:"},
         {"KEY_PATH",                              "&File/Folder:"},
         {"KEY_EFFECTIVE_RIGHTS",                  "Effective Rights"},
         {"KEY_EFFECTIVE_RIGHTS_TITLE",            "Effective Rights"},

         /* Trustees Page Messages */
         {"KEY_TRUSTEES_PAGE_TAB",                 "Trustees"},
         {"KEY_TRUSTEES_PAGE_MENU",                "Trustees"},
         {"KEY_TRUSTEES_PAGE_NAME",                "Trustees Page"},
         {"KEY_TRUSTEES_PAGE_DESCRIPTION",         "Trustees Page for File Object"},
         {"KEY_TRUSTEES",                          "&Trustees:"},
         {"KEY_ACCESS_RIGHTS",                     "Access rights"},
         {"KEY_ADD_TRUSTEE",                       "Add Trustee"},
         {"KEY_ERROR_TRUSTEE_EXISTS",              "The trustee \"{0}\" already is a trustee, and cannot be added more than once."},
         {"KEY_DELETE_TRUSTEES_TITLE",             "Delete Trustee"},
         {"KEY_DELETE_TRUSTEES_MSG",               "Are you sure you wish to delete this trustee?"},
         {"KEY_TRUSTEES_EFFECTIVE_RIGHTS",         "&Effective Rights..."},
         {"KEY_TRUSTEES_ADD",                      "&Add Trustee..."},
         {"KEY_TRUSTEES_DELETE",                   "&Delete Trustee"},

         /* User Space Restriction Page Messages */
         {"KEY_USER_RES_PAGE_TAB",                 "Users with Space Restrictions"},
         {"KEY_USER_RES_PAGE_MENU",                "User Restrictions"},
         {"KEY_USER_RES_PAGE_NAME",                "User Restrictions"},
         {"KEY_USER_RES_PAGE_DESCRIPTION",         "User Restrictions Page for File Object"},
         {"KEY_USER_RES_TABLE_NAME",               "User Name"},
         {"KEY_USER_RES_TABLE_USAGE",              "Space in Use"},
         {"KEY_USER_RES_TABLE_RESTRICTION",        "Limit"},
         {"KEY_USER_RES_TABLE_AVAILABLE",          "Space Available"},
         {"KEY_USER_RES_BUTTON_ADD",               "&Add..."},
         {"KEY_USER_RES_BUTTON_MODIFY",            "&Modify..."},
         {"KEY_USER_RES_BUTTON_DELETE",            "&Delete"},
         {"KEY_USER_RES_EXCEEDS_LIMIT_MSG",        "<exceeds limit>"},
         {"KEY_USER_RES_READ_DATA_ERR",            "Unable to read the User Space Restriction Data."},
         {"KEY_USER_RES_ADD_ERR",                  "Unable to add the new restriction."},
         {"KEY_USER_RESTRICTION_TITLE",            "User Space Restriction"},
         {"KEY_USER_NAME_LABEL",                   "User: "},
         {"KEY_IN_USE_LABEL",                      "Volume space used by user: "},
         {"KEY_LIMIT_LABEL",                       "&Space limit (in KB): "},
         {"KEY_RESTRICTED_LABEL",                  "&Limit user space"},
         {"KEY_DELETE_RESTRICTION_TITLE",          "Delete user space restriction"},
         {"KEY_DELETE_RESTRICTION_MSG",            "Do you wish to delete this user space restriction?"},

         /* Trustee list right names */
         {"KEY_SUPERVISOR",                        "S&upervisor"},
         {"KEY_READ",                              "&Read"},
         {"KEY_WRITE",                             "&Write"},
         {"KEY_CREATE",                            "&Create"},
         {"KEY_ERASE",                             "Era&se"},
         {"KEY_MODIFY",                            "&Modify"},
         {"KEY_FILE_SCAN",                         "&File Scan"},
         {"KEY_ACCESS_CONTROL",                    "Access C&ontrol"},

         /* File Attibutes Page Messages */
         {"KEY_FILE_ATTRIBUTE_PAGE_TAB",           "Attributes"},
         {"KEY_FILE_ATTRIBUTE_PAGE_MENU",          "Attributes"},
         {"KEY_FILE_ATTRIBUTE_PAGE_NAME",          "File Attributes"},
         {"KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION",   "Attribute Page for File Object"},
         {"KEY_ARCHIVE_NEEDED",                    "Archi&ve Needed"},
         {"KEY_EXECUTE_ONLY",                      "&Execute Only"},
         {"KEY_READ_ONLY",                         "Read &Only"},
         {"KEY_SHARABLE",                          "Shara&ble"},
         {"KEY_TRANSACTIONAL",                     "&Transactional"},
         {"KEY_PURGE_IMMEDIATE",                   "P&urge Immediate"},
         {"KEY_DONT_SUBALLOC",                     "Do&n't Suballocate"},
         {"KEY_FILE_COMPRESSED",                   "Fi&le Compressed"},
         {"KEY_CANT_COMPRESS",                     "Can't Compress"},
         {"KEY_FILE_MIGRATED",                     "File Mi&grated"},
         {"KEY_FILE_ATTRIBUTES",                   "File Attributes"},
         {"KEY_FILE_STATUS",                       "File Status"},

         /* File Facts Page */
         {"KEY_FILE_FACTS_PAGE_TAB",               "Facts"},
         {"KEY_FILE_FACTS_PAGE_MENU",              "Facts"},
         {"KEY_FILE_FACTS_PAGE_NAME",              "File Facts"},
         {"KEY_FILE_FACTS_PAGE_DESCRIPTION",       "Fact Page for File Object"},

         /* Deleted File Facts Page */
         {"KEY_DELETED_FILE_FACTS_PAGE_TAB",       "Facts"},
         {"KEY_DELETED_FILE_FACTS_PAGE_MENU",      "Facts"},
         {"KEY_DELETED_FILE_FACTS_PAGE_NAME",      "Deleted File Facts"},
         {"KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION","Facts Page for Deleted File Object"},

         /* Directory Facts Page */
         {"KEY_DIR_FACTS_PAGE_TAB",                "Facts"},
         {"KEY_DIR_FACTS_PAGE_MENU",               "Facts"},
         {"KEY_DIR_FACTS_PAGE_NAME",               "Directory Facts"},
         {"KEY_DIR_FACTS_PAGE_DESCRIPTION",        "Fact Page for Directory Object"},
         {"KEY_LIMIT",                             "&Limit"},
         {"KEY_KB",                                "KB (increments of {0} KB)"},
         {"KEY_KB_AVAILABLE",                      "KB available to folder:"},
         {"KEY_RESTRICT_SIZE",                     "R&estrict size"},
         {"KEY_ENTER_AMOUNT",                      "Enter amount in increments of 32K"},

         /* Directory Attributes Page Messages */
         {"KEY_ATTRIBUTE_PAGE_TAB",                "Attributes"},
         {"KEY_ATTRIBUTE_PAGE_MENU",               "Attributes"},
         {"KEY_ATTRIBUTE_PAGE_NAME",               "Directory Attributes"},
         {"KEY_ATTRIBUTE_PAGE_DESCRIPTION",        "Attribute Page for Directory Object"},
         {"KEY_ATTRIBUTE_NAME",                    "Directory name:"},
         {"KEY_KEY_DIRECTORY_ATTRIBUTE",           "Directory Attributes"},
         {"KEY_DELETE_INHIBIT",                    "&Delete Inhibit"},
         {"KEY_IMMEDIATE_PURGE",                   "Immediate &Purge"},
         {"KEY_HIDDEN",                            "&Hidden"},
         {"KEY_RENAME_INHIBIT",                    "&Rename Inhibit"},
         {"KEY_SYSTEM",                            "&System"},
         {"KEY_DONT_MIGRATE",                      "Don't &Migrate"},
         {"KEY_IMMEDIATE_COMPRESS",                "&Immediate Compress"},
         {"KEY_DONT_COMPRESS",                     "Don't &Compress"},

         /* Volume Statistics Page Messages */
         {"KEY_STATS_PAGE_TAB",                    "Statistics"},
         {"KEY_STATS_PAGE_MENU",                   "Statistics"},
         {"KEY_STATS_PAGE_NAME",                   "Volume Statistics"},
         {"KEY_STATS_PAGE_DESCRIPTION",            "Statistics Page for Volumes"},
         {"KEY_TOTAL_DIR_SPACE",                   "Disk usage"},
         {"KEY_AVAIL_DIR_SPACE",                   "Disk space available:"},
         {"KEY_TOTAL_DIR_ENTRIES",                 "Directory entries"},
         {"KEY_AVAIL_DIR_ENTRIES",                 "Directory available:"},
         {"KEY_TOTAL_COMPRESSED_FILES",            "Number of compressed files:"},
         {"KEY_TOTAL_UNCOMPRESSED_SIZE",           "Uncompressed size:"},
         {"KEY_COMPRESSED_FILES",                  "Compressed files"},
         {"KEY_COMPRESSED_SIZE",                   "Compressed size:"},
         {"KEY_NAME_SPACES",                       "Name spaces:"},
         {"KEY_INSTALLED_FEATURES",                "Installed features:"},
         {"KEY_AVERAGE_COMPRESSED_SIZE",           "Average compression:"},
         {"KEY_DELETED_FILES",                     "Deleted files"},
         {"KEY_COUNT",                             "Count:"},
         {"KEY_UNPURGABLE_SIZE",                   "Un-purgable size:"},
         {"KEY_PURGABLE_SIZE",                     "Purgable size:"},
         {"KEY_MIGRATED_FILES",                    "Migrated files"},
         {"KEY_MIGRATED_SIZE",                     "Actual size:"},
         {"KEY_BLOCK_SIZE",                        "Block size: {0} KB"},
         {"KEY_NON_REMOVABLE",                     "Non-removable volume"},
         {"KEY_REMOVABLE",                         "Removable volume"},
         {"KEY_SUB_ALLOCATION",                    "Sub-Allocation File System"},
         {"KEY_DATA_COMPRESSION",                  "Data Compression"},
         {"KEY_DATA_MIGRATION",                    "Data Migration"},
         {"KEY_AUDITING",                          "Auditing Enabled"},
         {"KEY_VOL_READ_ONLY",                     "Read Only Volume"},

         /* Deleted file view snapin messages */
         {"KEY_DELETED_FILE_NAME",                 "Deleted File Name"},
         {"KEY_DELETED_FILE_SIZE",                 "Deleted File Size (in bytes)"},
         {"KEY_DELETED_FILE_DATE",                 "Date File Deleted"},
         {"KEY_DELETED_FILE_DELETOR",              "Deleted By"},

         /* Details view snapin */
         {"KEY_DETAILS_NAME",                      "Name"},
         {"KEY_DETAILS_SIZE",                      "Size"},
         {"KEY_DETAILS_MODIFIED",                  "Modified"},
         {"KEY_DETAILS_ATTRIBUTES",                "Attributes"},
         {"KEY_DETAILS_FILE_FOLDER",               "File Folder"},

         {"KEY_RIGHT_PANEL_WIDTH",                 new Integer(250)},
         {"KEY_RIGHT_PANEL_HEIGHT",                new Integer(20)},
         {"KEY_DESCRIPTION_HEIGHT",                new Integer(50)},
         {"KEY_DIALOG_FONT",                       new Font("Dialog", Font.BOLD, 12)},

         /**
          * New Snapin messages
          */
         {"KEY_CRT_FILESNAPIN_NAME",               "Create File"},
         {"KEY_CRT_FILESNAPIN_DESC",               "Creates the File"},

         {"KEY_CRT_DIRSNAPIN_NAME",                "Create Directory"},
         {"KEY_CRT_DIRSNAPIN_DESC",                "Creates the Directory"},

         /* Copying of trustees messages */
         {"KEY_OP_SUCCESS",                        "The operation is successful."},
         {"KEY_COPY_TRUSTEES_TITLE",               "Copy Trustees"},
         {"KEY_COPY_TRUSTEES_MSG",                 "Do you also wish to copy the trustees along with the files?"},

         /* Trusteee FS Rights Page */
         {"KEY_TRUSTEE_FS_PAGE_TAB",               "Rights to Files and Folders"},
         {"KEY_TRUSTEE_FS_PAGE_MENU",              "Trustee File System Rights"},
         {"KEY_TRUSTEE_FS_PAGE_NAME",              "Trustee File System Rights"},
         {"KEY_TRUSTEE_FS_PAGE_DESCRIPTION",       "Trustee File System Rights"},
         {"KEY_TRUSTEE_FS_TABLE_TYPE",             "Type"},
         {"KEY_TRUSTEE_FS_TABLE_VOLUME",           "Volume Name"},
         {"KEY_TRUSTEE_FS_TABLE_PATH",             "File or Folder Name"},
         {"KEY_TRUSTEE_FS_BUTTON_FIND",            "&Find..."},
         {"KEY_TRUSTEE_FS_BUTTON_SHOW",            "&Show..."},
         {"KEY_TRUSTEE_FS_BUTTON_HIDE",            "H&ide"},
         {"KEY_TRUSTEE_FS_BUTTON_ADD",             "&Add..."},
         {"KEY_TRUSTEE_FS_BUTTON_DELETE",          "&Delete"},
         {"KEY_TRUSTEE_FS_BUTTON_PATH",            "Pa&th..."},
         {"KEY_TRUSTEE_FS_VOLUME_TITLE",           "&Volumes:"},
         {"KEY_TRUSTEE_FS_FILE_TITLE",             "Fi&les and Folders:"},
         {"KEY_TRUSTEE_FS_RIGHTS_TITLE",           "&Rights"},
         {"KEY_TRUSTEE_FS_PATH_TITLE",             "Full Path"},
         {"KEY_TRUSTEE_FS_TITLE",                  "Trustee File System Rights"},
         {"KEY_TRUSTEE_FS_ADD_ERR",                "Unable to update the Trustee rights to the selected file or folder"},
         {"KEY_TRUSTEE_FS_DELETE_MSG",             "Are you sure you want to delete this explicit right?"},

         {"KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG",
           "There are a large number of directory entries on this volume. If you say YES, there is a chance that the operation will temporarily cause 100% processor utilization on your server. This would prevent anybody from logging in. We recommend you do this operation after hours.\nAre you sure you want to do this at this time?"},
     };

  /**
   * Returns the static table itself, not a copy, so every instance and every caller shares the
   * same array. Changing a row through the returned reference changes what all later readers see.
   * Numbered placeholders such as {0} and {1} stay in the strings untouched; for example, filling
   * 5 and 20 into the status bar message text gives "5KB, Total: 20KB".
   */
  public Object[][] getContents() {
    return contents;
  }

   /**
    * Returns the same constant help-set name on every call, for every instance. It does not depend
    * on any key or on the contents table.
    */
   public String getHelpSet() {
     return "novellconsoleone";
   }
   /**
	* Return unknown error message
	*/
   public String getUnknownErrorMessage(String keyValue) {

      // The keyValue argument is ignored, so every key, including null, gets the same text.
      // Because new String builds a fresh object on each call, two results are equal under
      // equals() but are never the same reference under ==, so callers must compare them with
      // equals().
      return new String("Unknown error");
   }
}
