/*
 * Supplies the zh_CN text and display settings for the file-system snap-ins, as one static table
 * of key/value rows handed out through getContents. Most rows map a KEY_ name to a String. The
 * error rows map to two-element String arrays, a few rows map to Integer sizes, and one row maps
 * to a java.awt.Font. Two more methods return fixed values that do not come from the table: a help
 * set name and an unknown-error text. All instances share the one table, and no method changes
 * state, so the methods can be called in any order.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * Inherits its lookup behaviour from MessageLinkResourceBundle and adds no fields of its own. The
 * _zh_CN suffix follows the ResourceBundle naming form for that locale. Every value a caller gets
 * by key comes from the shared contents table, so adding or renaming a key here only takes effect
 * for callers that ask for exactly that key string.
 */
public class FileSystemResourceBundle_zh_CN extends MessageLinkResourceBundle
{
	
	/**
	 * Does nothing beyond the implicit superclass constructor call. There is no per-instance state
	 * to set up, because the table is static and built once when the class is initialized.
	 */
	public FileSystemResourceBundle_zh_CN()
	{
	}

	/**
	 * Returns the help set name
	 * 
	 * @return
	 */
	public String getHelpSet()
	{
		// Returns the same constant on every call and never consults the contents table. Changing
		// the help set name therefore means editing this literal, not adding a table row.
		return "novellconsoleone";
	}

	/**
	 * Returns an unknown error message.	 
	 * 
	 * @param errorCode
	 * @return
	 */
	public String getUnknownErrorMessage( String errorCode )
	{
		// Ignores errorCode completely, so every code, including null or an empty string, gives
		// the same text. The text is English and fixed here, not looked up from the table. Because
		// new String builds a fresh object on each call, a caller comparing the result with ==
		// against another instance of the same text gets false, while equals still matches.
		return new String("Unknown error");
	}

	static final private Object[][] contents = {
		{"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME", "\u72b6\u6001\u6761"},
		{"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC", "\u865a\u6587\u4ef6\u7cfb\u7edf\u72b6\u6001\u680f"},
		{"KEY_OK", "\u786e\u5b9a"},
		{"KEY_CANCEL", "\u53d6\u6d88"},
		{"KEY_CANCEL_ALL", "\u5168\u90e8\u53d6\u6d88(&C)"},
		{"KEY_HELP", "\u5e2e\u52a9(&H)"},
		{"KEY_SEPARATOR", "/"},
		{"KEY_SALVAGE_FILE_TITLE", "\u88ab\u633d\u6551\u7684\u6587\u4ef6\u7684\u65b0\u540d\u79f0"},
		{"KEY_FILE_NAME", "\u6587\u4ef6\u540d(&F)\uff1a"},	 
		{"KEY_NAMESPACE_SNAPINS_NAME", "FileSystem Namespace \u54ac\u63a5\u6a21\u5757"},
		{"KEY_NAMESPACE_SNAPINS_DESCRIPTION", "\u542b\u6709\u7528\u4e8e\u6587\u4ef6\u7cfb\u7edf\u540d\u79f0\u7a7a\u95f4\u7684 DisplayName\u3001DisplayImage \u548c\u83dc\u5355\u54ac\u63a5\u6a21\u5757"},
		{"KEY_POPUP_NAME", "\u6587\u4ef6\u7cfb\u7edf\u540d\u79f0\u7a7a\u95f4\u5f39\u51fa\u83dc\u5355\u54ac\u63a5\u6a21\u5757" },
		{"KEY_POPUP_DESCRIPTION", "\u5f53\u9009\u5b9a\u6587\u4ef6\u7cfb\u7edf\u540d\u79f0\u7a7a\u95f4\u89c6\u56fe\u4e2d\u7684\u9879\u76ee\u5e76\u6309\u9f20\u6807\u53f3\u952e\u65f6\uff0c\u663e\u793a\u5f39\u51fa\u83dc\u5355" },
		{"KEY_SNAPIN_NAME", "FS"},
		{"KEY_SNAPIN_DESCRIPTION", "Novell \u6587\u4ef6\u7cfb\u7edf\u540d\u79f0\u7a7a\u95f4"},
		{"KEY_FEDERATION_SNAPIN_NAME", "FS" },
		{"KEY_FEDERATION_SNAPIN_DESCRIPTION", "Novell \u6587\u4ef6\u7cfb\u7edf\u540d\u79f0\u7a7a\u95f4" },
		{"KEY_DELETED_FILE_VIEW_SNAPIN_NAME", "\u5df2\u5220\u9664\u7684\u6587\u4ef6\u89c6\u56fe(&F)"},
		{"KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION", "\u5df2\u5220\u9664\u7684\u6587\u4ef6\u89c6\u56fe\u54ac\u63a5\u6a21\u5757\u8bf4\u660e"},
		{"KEY_DETAILS_VIEW_SNAPIN_NAME", "\u201c\u7ec6\u8282\u201d\u89c6\u56fe(&D)"},
		{"KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION", "\u201c\u7ec6\u8282\u201d\u89c6\u56fe\u54ac\u63a5\u6a21\u5757\u8bf4\u660e"},
		{"KEY_FILE_MENU", "\u6587\u4ef6"},
		{"KEY_PROPERTIES", "\u5c5e\u6027(&P)..."},
		{"KEY_DELETE", "\u5220\u9664(&D)"},
		{"KEY_RENAME", "\u91cd\u547d\u540d(&R)..."},
		{"KEY_CUT", "\u526a\u5207(&U)"},
		{"KEY_COPY", "\u62f7\u8d1d(&C)"},
		{"KEY_PASTE", "\u7c98\u8d34(&A)"},
		{"KEY_SALVAGE", "\u633d\u56de(&V)"},
		{"KEY_FS_PURGE", "\u6e05\u9664(&G)"},
		{"KEY_FS_CREATE_SNAPIN_MENU_NAME", "\u76ee\u5f55(&D)"},
		{"KEY_FS_CREATE_SNAPIN_TOOLTIP", "\u65b0\u6587\u4ef6\u5939"},
		{"KEY_FS_CREATE_SNAPIN_NAME", "\u521b\u5efa\u76ee\u5f55"},
		{"KEY_FS_CREATE_SNAPIN_DESC", "\u521b\u5efa\u76ee\u5f55"},
		{"KEY_FS_DELETE_SNAPIN_MENU_NAME", "\u5220\u9664(&D)"},
		{"KEY_FS_DELETE_SNAPIN_TOOLTIP", "\u5220\u9664"},
		{"KEY_FS_DELETE_SNAPIN_NAME", "\u5220\u9664\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_DELETE_SNAPIN_DESC", "\u5220\u9664\u9009\u5b9a\u7684\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_RENAME_SNAPIN_MENU_NAME", "\u91cd\u547d\u540d(&R)..."},
		{"KEY_FS_RENAME_SNAPIN_TOOLTIP", "\u91cd\u547d\u540d"},
		{"KEY_FS_RENAME_SNAPIN_NAME", "\u91cd\u547d\u540d\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_RENAME_SNAPIN_DESC", "\u91cd\u547d\u540d\u9009\u5b9a\u7684\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_CUT_SNAPIN_MENU_NAME", "\u526a\u5207(&U)"},
		{"KEY_FS_CUT_SNAPIN_TOOLTIP", "\u526a\u5207"},
		{"KEY_FS_CUT_SNAPIN_NAME", "\u526a\u5207\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_CUT_SNAPIN_DESC", "\u526a\u5207\u9009\u5b9a\u7684\u6587\u4ef6/\u76ee\u5f55\u81f3\u526a\u8d34\u677f"},
		{"KEY_FS_COPY_SNAPIN_MENU_NAME", "\u62f7\u8d1d(&C)"},
		{"KEY_FS_COPY_SNAPIN_TOOLTIP", "\u62f7\u8d1d"},
		{"KEY_FS_COPY_SNAPIN_NAME", "\u62f7\u8d1d\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_COPY_SNAPIN_DESC", "\u62f7\u8d1d\u9009\u5b9a\u7684\u6587\u4ef6/\u76ee\u5f55\u81f3\u526a\u8d34\u677f"},
		{"KEY_FS_PASTE_SNAPIN_MENU_NAME", "\u7c98\u8d34(&A)"},
		{"KEY_FS_PASTE_SNAPIN_TOOLTIP", "\u7c98\u8d34"},
		{"KEY_FS_PASTE_SNAPIN_NAME", "\u7c98\u8d34\u6587\u4ef6/\u76ee\u5f55"},
		{"KEY_FS_PASTE_SNAPIN_DESC", "\u7c98\u8d34\u9009\u5b9a\u7684\u6587\u4ef6/\u76ee\u5f55\u81f3\u526a\u8d34\u677f"},
		{"KEY_FS_SALVAGE_SNAPIN_MENU_NAME", "\u633d\u56de(&V)"},
		{"KEY_FS_SALVAGE_SNAPIN_TOOLTIP", "\u633d\u56de"},
		{"KEY_FS_SALVAGE_SNAPIN_NAME", "\u633d\u6551\u6587\u4ef6"},
		{"KEY_FS_SALVAGE_SNAPIN_DESC", "\u633d\u6551\u9009\u5b9a\u7684\u6587\u4ef6"},
		{"KEY_FS_PURGE_SNAPIN_MENU_NAME", "\u6e05\u9664(&G)"},
		{"KEY_FS_PURGE_SNAPIN_TOOLTIP", "\u6e05\u9664"},
		{"KEY_FS_PURGE_SNAPIN_NAME", "\u6e05\u9664\u6587\u4ef6"},
		{"KEY_FS_PURGE_SNAPIN_DESC", "\u6e05\u9664\u9009\u5b9a\u7684\u6587\u4ef6"},
		{"KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME", "\u663e\u793a\u5220\u9664\u7684\u6587\u4ef6"},
		{"KEY_FS_SHOW_DELETED_SNAPIN_NAME", "\u663e\u793a\u5220\u9664\u7684\u6587\u4ef6"},
		{"KEY_FS_SHOW_DELETED_SNAPIN_DESC", "\u9009\u5b9a\u65f6\u663e\u793a\u5220\u9664\u7684\u6587\u4ef6"},
		{"KEY_FS_PROPERTIES_SNAPIN_MENU_NAME", "\u5c5e\u6027(&P)..."},
		{"KEY_FS_PROPERTIES_SNAPIN_NAME", "\u5c5e\u6027"},
		{"KEY_FS_PROPERTIES_SNAPIN_DESC", "\u663e\u793a\u9009\u5b9a\u5bf9\u8c61\u7684\u5c5e\u6027"},
		{"KEY_FS_STATUS_BAR_SNAPIN_NAME", "\u72b6\u6001\u6761"},
		{"KEY_FS_STATUS_BAR_SNAPIN_DESC", "\u663e\u793a\u9009\u5b9a\u5bf9\u8c61\u7684\u6587\u4ef6\u5927\u5c0f"},
		{"KEY_FS_STATUS_BAR_SNAPIN_MSG", "{0}KB\uff0c\u603b\u6570\uff1a{1}KB"}, 
		{"KEY_FS_INVALID_NAME", "<\u65e0\u6548\u540d>"},
		{"KEY_FS_READ_ONLY_TITLE", "\u53ea\u8bfb\u5bf9\u8c61"},
		{"KEY_FS_READ_ONLY_MSG", "\u5bf9\u8c61 {0} \u6807\u8bb0\u4e3a\u53ea\u8bfb\u3002\u662f\u5426\u7ee7\u7eed\u6b64\u64cd\u4f5c\uff1f"},
		{"KEY_FS_CANT_MODIFY_MSG", "\u5bf9\u8c61 {0} \u6807\u8bb0\u4e3a\u201c\u53ea\u8bfb\u201d\uff0c\u800c\u60a8\u6ca1\u6709\u8db3\u591f\u7684\u6743\u9650\u6765\u4fee\u6539\u5b83\u3002"},
		{"KEY_FS_DELETE_INHIBIT_TITLE", "\u7981\u6b62\u5220\u9664\u7684\u5bf9\u8c61"},
		{"KEY_FS_DELETE_INHIBIT_MSG", "\u5bf9\u8c61 {0} \u88ab\u6807\u8bb0\u4e3a\u201c\u7981\u6b62\u5220\u9664\u201d\u3002\u662f\u5426\u8981\u7ee7\u7eed\u6b64\u64cd\u4f5c\uff1f"},
		{"KEY_FS_RENAME_INHIBIT_TITLE", "\u7981\u6b62\u91cd\u547d\u540d\u7684\u5bf9\u8c61"},
		{"KEY_FS_RENAME_INHIBIT_MSG", "\u5bf9\u8c61 {0} \u88ab\u6807\u8bb0\u4e3a\u201c\u7981\u6b62\u91cd\u547d\u540d\u201d\u3002\u662f\u5426\u8981\u7ee7\u7eed\u6b64\u64cd\u4f5c\uff1f"},		
		{"KEY_FS_OUT_OF_MEMORY_ERROR", new String[]{"\u65e0\u6cd5\u5904\u7406\u8bf7\u6c42\uff1b\u7cfb\u7edf\u5185\u5b58\u7528\u5c3d", ""}},		
		{"KEY_FS_FILE_NOT_FOUND_ERROR", new String[]{"\u65e0\u6cd5\u5904\u7406\u8bf7\u6c42\uff1b\u6587\u4ef6\u672a\u627e\u5230", ""}},		
		{"KEY_FS_CREATE_OBJECT_ENTRY_ERROR", new String[]{"\u65e0\u6cd5\u521b\u5efa\u5bf9\u8c61\u9879", ""}},		
		{"KEY_FS_GET_OBJECT_ENTRY_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u9879", ""}},		
		{"KEY_FS_CREATE_ERROR", new String[]{"\u65e0\u6cd5\u521b\u5efa\u5bf9\u8c61", ""}},		
		{"KEY_FS_DELETE_ERROR", new String[]{"\u65e0\u6cd5\u5220\u9664\u5bf9\u8c61", ""}},		
		{"KEY_FS_PURGE_ERROR", new String[]{"\u65e0\u6cd5\u6e05\u9664\u5220\u9664\u7684\u6587\u4ef6", ""}},		
		{"KEY_FS_SALVAGE_ERROR", new String[]{"\u65e0\u6cd5\u633d\u6551\u5220\u9664\u7684\u6587\u4ef6", ""}},		
		{"KEY_FS_MOVE_ERROR", new String[]{"\u65e0\u6cd5\u79fb\u52a8/\u62f7\u8d1d\u5bf9\u8c61", ""}},		
		{"KEY_FS_RENAME_ERROR", new String[]{"\u65e0\u6cd5\u91cd\u547d\u540d\u5bf9\u8c61", ""}},		
		{"KEY_FS_UPDATE_ERROR", new String[]{"\u65e0\u6cd5\u66f4\u65b0\u5bf9\u8c61", ""}},		
		{"KEY_FS_GET_ATTRIBUTE_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u7279\u6027", ""}},		
		{"KEY_FS_GET_ATTRIBUTE_NAME_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u7279\u6027\u540d", ""}},		
		{"KEY_FS_GET_ATTRIBUTE_SET_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u7279\u6027\u96c6", ""}},		
		{"KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u6709\u6548\u6743\u9650", ""}},		
		{"KEY_FS_CONVERT_ATTRIBUTE_ERROR", new String[]{"\u65e0\u6cd5\u8f6c\u6362\u5bf9\u8c61\u7684\u7279\u6027", ""}},		
		{"KEY_FS_SET_CONTEXT_ERROR", new String[]{"\u65e0\u6cd5\u8bbe\u7f6e\u73af\u5883", ""}},		
		{"KEY_FS_NOT_A_CONTAINER_ERROR", new String[]{"\u5bf9\u8c61\u4e0d\u662f\u6811\u679d", ""}},		
		{"KEY_FS_DATE_TIME_ERROR", new String[]{"\u65e0\u6cd5\u5904\u7406\u5bf9\u8c61\u7684\u65f6\u95f4\u548c\u65e5\u671f", ""}},		
		{"KEY_FS_DELETED_FILE_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5220\u9664\u6587\u4ef6\u8868\u6027", ""}},		
		{"KEY_FS_GET_VOL_INFO_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u5377\u4fe1\u606f", ""}},		
		{"KEY_FS_GET_VOL_UTIL_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u5377\u5229\u7528\u7387\u4fe1\u606f", ""}},		
		{"KEY_FS_GET_VOL_NAMESPACE_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u5df2\u88c5\u8f7d\u7684\u5377\u540d\u79f0\u7a7a\u95f4", ""}},		
		{"KEY_FS_INPUT_STREAM_ERROR", new String[]{"\u65e0\u6cd5\u53d6\u5f97\u5bf9\u8c61\u7684\u8f93\u5165\u6d41", ""}},		
		{"KEY_FS_UNKNOWN_EXCEPTION_ERROR", new String[]{"\u9047\u5230\u4e86\u672a\u77e5\u7684\u5f02\u5e38", ""}},		
		{"KEY_FS_INVALID_NAME_ERROR", new String[]{"\u6587\u4ef6\u540d\u4e0d\u5f97\u5305\u542b\u4ee5\u4e0b\u4efb\u4f55\u5b57\u7b26\uff1a\n \\ / : * ? \" < > |", ""}},		
		{"KEY_FS_MOD_ERROR", new String[]{"\u672a\u80fd\u5b8c\u6210\u5bf9\u591a\u4e2a\u5bf9\u8c61\u7684\u64cd\u4f5c", ""}},		
		{"KEY_FS_NO_SPACE_ERROR", new String[]{"\u6ca1\u6709\u8db3\u591f\u7684\u7a7a\u95f4\u6765\u5b8c\u6210\u64cd\u4f5c\u3002", ""}},		
		{"KEY_FS_DUPLICATE_OBJECT_ERROR", new String[]{"\u5728\u6b64\u4f4d\u7f6e\u5df2\u5b58\u5728\u540c\u540d\u5bf9\u8c61\u3002", ""}},		
		{"KEY_FS_SAVE_TRUSTEE_INFO_ERROR", new String[] {"\u65e0\u6cd5\u4fdd\u5b58\u53d7\u6258\u8005\u4fe1\u606f", ""}},		
		{"KEY_FS_ADD_TRUSTEE_ERROR", new String[] {"\u65e0\u6cd5\u5c06\u53d7\u6258\u8005\u6dfb\u52a0\u5230\u5217\u8868\u4e2d", ""}},
		{"KEY_FS_MODIFY_TRUSTEE_ERROR", new String[] {"\u65e0\u6cd5\u4fee\u6539\u5217\u8868\u4e2d\u7684\u53d7\u6258\u8005", ""}},	
		{"KEY_FS_DELETE_TRUSTEE_ERROR", new String[] {"\u65e0\u6cd5\u4ece\u5217\u8868\u4e2d\u5220\u9664\u53d7\u6258\u8005", ""}},		
		{"KEY_FS_TRUSTEE_RIGHTS_ERROR", new String[] {"\u65e0\u6cd5\u53d6\u5f97\u53d7\u6258\u8005\u5bf9\u8be5\u5bf9\u8c61\u7684\u6743\u9650", ""}},		
		{"KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR", "\u6b64\u53d7\u6258\u8005\u5df2\u5728\u9009\u5b9a\u5bf9\u8c61\u7684\u5217\u8868\u4e2d"},		
		{"KEY_FS_ATTRIBUTE_MODIFICATION_ERROR", new String [] {"\u6b64\u6587\u4ef6\u88ab\u201c\u64cd\u4f5c\u7cfb\u7edf\u201d\u9501\u5b9a\uff0c\u65e0\u6cd5\u4fee\u6539", ""}},	 
		{"KEY_FS_NULL_OWNER_ERROR", "\u65e0\u6cd5\u5c06\u62e5\u6709\u8005\u4ece DS \u5bf9\u8c61\u66f4\u6539\u4e3a\u7a7a\u5b57\u7b26\u4e32\uff1b\u539f DS \u5bf9\u8c61\u4ecd\u5c06\u88ab\u8bbe\u7f6e\u4e3a\u62e5\u6709\u8005\u3002"}, 
		{"KEY_FS_NULL_ARCHIVER_ERROR", "\u65e0\u6cd5\u5c06\u5b58\u6863\u8005\u4ece DS \u5bf9\u8c61\u66f4\u6539\u4e3a\u7a7a\u5b57\u7b26\u4e32\uff1b\u539f DS \u5bf9\u8c61\u4ecd\u5c06\u88ab\u8bbe\u7f6e\u4e3a\u5b58\u6863\u8005\u3002"},
		
		{"KEY_CLOSE", "\u5173\u95ed(&C)"},
		{"KEY_ERROR", "\u9519\u8bef"}, 
		{"KEY_DATA_NOT_SAVED", "\u4e00\u4e9b\u6570\u636e\u53ef\u80fd\u6ca1\u6709\u6b63\u786e\u4fdd\u5b58\u3002"}, 
		{"KEY_DIR_FACTS_DATA_NOT_SAVED", "\u4e00\u4e9b\u76ee\u5f55\u4e8b\u5b9e\u6570\u636e\u53ef\u80fd\u672a\u6b63\u786e\u4fdd\u5b58\u3002"},
		{"KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID", "\u9875\u4e0a\u7684\u67d0\u4e9b\u6570\u636e\u53ef\u80fd\u65e0\u6548\u3002"},
		{"KEY_NUMBER_FORMAT", "{0} {1}"}, 
		{"KEY_PERCENT_FORMAT", "{0} %"},
		{"KEY_DATE_TIME_PAGE_TAB", "\u65e5\u671f\u548c\u65f6\u95f4"}, 
		{"KEY_DATE_TIME_PAGE_MENU", "\u65e5\u671f\u548c\u65f6\u95f4"},
		{"KEY_DATE_TIME_PAGE_NAME", "\u65e5\u671f\u548c\u65f6\u95f4"},
		{"KEY_DATE_TIME_PAGE_DESCRIPTION", "\u5377\u7684\u65e5\u671f\u548c\u65f6\u95f4\u9875"},
		{"KEY_DIRECTORY_NAME", "\u76ee\u5f55\u540d\u79f0\uff1a"}, 
		{"KEY_DIRECTORY_AVAIL_SIZE", "\u6587\u4ef6\u5939\u53ef\u7528\u7684\u5b57\u8282\u6570 (KB)\uff1a"},
		{"KEY_FILE_SIZE", "\u6587\u4ef6\u5927\u5c0f\uff08\u5b57\u8282\u6570\uff09\uff1a"},
		{"KEY_CREATED_ON_DATE", "\u521b\u5efa\u65e5\u671f\uff1a"}, 
		{"KEY_CREATED_BY", "\u62e5\u6709\u8005(&O)\uff1a"}, 
		{"KEY_DELETED_ON_DATE", "\u5220\u9664\u65e5\u671f(&D)\uff1a"},
		{"KEY_DELETED_BY", "\u5220\u9664\u8005:"},
		{"KEY_MODIFIED_ON_DATE", "\u4e0a\u6b21\u4fee\u6539\u65e5\u671f(&M)\uff1a"},
		{"KEY_MODIFIED_BY", "\u4e0a\u6b21\u4fee\u6539\u8005(&I)\uff1a"}, 
		{"KEY_ACCESSED_ON_DATE", "\u4e0a\u6b21\u8bbf\u95ee\u65f6\u95f4(&C)\uff1a"}, 
		{"KEY_ARCHIVED_ON_DATE", "\u4e0a\u6b21\u5b58\u6863\u65e5\u671f(&A)\uff1a"},
		{"KEY_ARCHIVED_BY", "\u4e0a\u6b21\u5b58\u6863\u8005(&C)\uff1a"},
		{"KEY_ID_PAGE_TAB", "\u6807\u8bc6"},
		{"KEY_ID_PAGE_MENU", "\u6807\u8bc6"},
		{"KEY_ID_PAGE_NAME", "\u6807\u8bc6"},
		{"KEY_ID_PAGE_DESCRIPTION", "\u6587\u4ef6\u5bf9\u8c61\u7684\u6807\u8bc6\u9875"},
		{"KEY_VOLUME_NAME", "\u5377\u540d\uff1a"},
		{"KEY_HOST_NAME", "\u4e3b\u673a\u540d\uff1a"},
		{"KEY_VERSION", "\u7248\u672c\uff1a"},
		{"KEY_INHERITED_RIGHTS_PAGE_TAB", "\u7ee7\u627f\u6743\u8fc7\u6ee4\u5668"}, 
		{"KEY_INHERITED_RIGHTS_PAGE_MENU", "\u7ee7\u627f\u6743\u8fc7\u6ee4\u5668"},
		{"KEY_INHERITED_RIGHTS_PAGE_NAME", "\u7ee7\u627f\u6743\u8fc7\u6ee4\u5668\u9875"},
		{"KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION", "\u7ee7\u627f\u6743\u8fc7\u6ee4\u5668\u8bf4\u660e"},
		{"KEY_INHERITED_RIGHTS", "\u7ee7\u627f\u6743\u9650"},
		{"KEY_TRUSTEE", "\u53d7\u6258\u8005(&T)\uff1a"},
		{"KEY_PATH", "\u6587\u4ef6/\u6587\u4ef6\u5939(&F)\uff1a"}, 
		{"KEY_EFFECTIVE_RIGHTS", "\u6709\u6548\u6743\u9650"}, 		
		{"KEY_EFFECTIVE_RIGHTS_TITLE", "\u6709\u6548\u6743\u9650"},
		{"KEY_TRUSTEES_PAGE_TAB", "\u53d7\u6258\u8005"},
		{"KEY_TRUSTEES_PAGE_MENU", "\u53d7\u6258\u8005"},
		{"KEY_TRUSTEES_PAGE_NAME", "\u53d7\u6258\u8005\u9875"},
		{"KEY_TRUSTEES_PAGE_DESCRIPTION", "\u6587\u4ef6\u5bf9\u8c61\u7684\u53d7\u6258\u8005\u9875"},
		{"KEY_TRUSTEES", "\u53d7\u6258\u8005(&T)\uff1a"},
		{"KEY_ACCESS_RIGHTS", "\u8bbf\u95ee\u6743\u9650"}, 
		{"KEY_ADD_TRUSTEE", "\u6dfb\u52a0\u53d7\u6258\u8005"},
		{"KEY_ERROR_TRUSTEE_EXISTS", "\u53d7\u6258\u8005\u201c{0}\u201d\u5df2\u662f\u53d7\u6258\u8005\uff0c\u6dfb\u52a0\u53d7\u6258\u8005\u4e0d\u80fd\u8d85\u8fc7\u4e00\u6b21\u3002"},
		{"KEY_DELETE_TRUSTEES_TITLE", "\u5220\u9664\u53d7\u6258\u8005"},
		{"KEY_DELETE_TRUSTEES_MSG", "\u662f\u5426\u786e\u5b9e\u8981\u5220\u9664\u6b64\u53d7\u6258\u8005\uff1f"},
		{"KEY_TRUSTEES_EFFECTIVE_RIGHTS", "\u6709\u6548\u6743\u9650(&E)..."},
		{"KEY_TRUSTEES_ADD", "\u6dfb\u52a0\u53d7\u6258\u8005(&A)..."},
		{"KEY_TRUSTEES_DELETE", "\u5220\u9664\u53d7\u6258\u8005(&D)"},		
		{"KEY_USER_RES_PAGE_TAB", "\u5177\u6709\u7a7a\u95f4\u9650\u5236\u7684\u7528\u6237"}, 
		{"KEY_USER_RES_PAGE_MENU", "\u7528\u6237\u9650\u5236"},
		{"KEY_USER_RES_PAGE_NAME", "\u7528\u6237\u9650\u5236"},
		{"KEY_USER_RES_PAGE_DESCRIPTION", "\u6587\u4ef6\u5bf9\u8c61\u7684\u7528\u6237\u9650\u5236\u9875"},		
		{"KEY_USER_RES_TABLE_NAME", "\u7528\u6237\u540d"}, 
		{"KEY_USER_RES_TABLE_USAGE", "\u4f7f\u7528\u7a7a\u95f4"}, 
		{"KEY_USER_RES_TABLE_RESTRICTION", "\u9650\u5236"}, 
		{"KEY_USER_RES_TABLE_AVAILABLE", "\u53ef\u7528\u7a7a\u95f4"},
		{"KEY_USER_RES_BUTTON_ADD", "\u6dfb\u52a0(&A)..."}, 
		{"KEY_USER_RES_BUTTON_MODIFY", "\u4fee\u6539(&M)..."}, 
		{"KEY_USER_RES_BUTTON_DELETE", "\u5220\u9664(&D)"}, 
		{"KEY_USER_RES_EXCEEDS_LIMIT_MSG", "<\u8d85\u8fc7\u9650\u5236>"},
		{"KEY_USER_RES_READ_DATA_ERR", "\u4e0d\u80fd\u8bfb\u7528\u6237\u7a7a\u95f4\u9650\u5236\u6570\u636e\u3002"}, 
		{"KEY_USER_RES_ADD_ERR", "\u4e0d\u80fd\u6dfb\u52a0\u65b0\u7684\u9650\u5236\u3002"},
		{"KEY_USER_RESTRICTION_TITLE", "\u7528\u6237\u7a7a\u95f4\u9650\u5236"}, 
		{"KEY_USER_NAME_LABEL", "\u7528\u6237\uff1a"}, 
		{"KEY_IN_USE_LABEL", "\u4f7f\u7528\u5377\u7a7a\u95f4\u7684\u7528\u6237\uff1a"},
		{"KEY_LIMIT_LABEL", "\u7a7a\u95f4\u9650\u5236 (KB)(&S)\uff1a"}, 
		{"KEY_RESTRICTED_LABEL", "\u9650\u5236\u7528\u6237\u7a7a\u95f4(&L)"},
		{"KEY_DELETE_RESTRICTION_TITLE", "\u5220\u9664\u7528\u6237\u7a7a\u95f4\u9650\u5236"},
		{"KEY_DELETE_RESTRICTION_MSG", "\u662f\u5426\u8981\u5220\u9664\u6b64\u7528\u6237\u7684\u7a7a\u95f4\u9650\u5236\uff1f"},		
		{"KEY_SUPERVISOR", "\u4e3b\u7ba1(&U)"},
		{"KEY_READ", "\u8bfb(&R)"},	// mnemonic r
		{"KEY_WRITE", "\u5199(&W)"},	// mnemonic w
		{"KEY_CREATE", "\u521b\u5efa(&A)"},
		{"KEY_ERASE", "\u64e6\u9664(&S)"},
		{"KEY_MODIFY", "\u4fee\u6539(&M)"},   // mnemonic m
		{"KEY_FILE_SCAN", "\u6587\u4ef6\u626b\u63cf(&F)"}, // mnemonic f
		{"KEY_ACCESS_CONTROL", "\u8bbf\u95ee\u63a7\u5236(&O)"},   // mnemonic o	
		{"KEY_FILE_ATTRIBUTE_PAGE_TAB", "\u7279\u6027"},
		{"KEY_FILE_ATTRIBUTE_PAGE_MENU", "\u7279\u6027"},
		{"KEY_FILE_ATTRIBUTE_PAGE_NAME", "\u6587\u4ef6\u7279\u6027"},
		{"KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION", "\u6587\u4ef6\u5bf9\u8c61\u7684\u7279\u6027\u9875"},		
		{"KEY_ARCHIVE_NEEDED", "\u9700\u8981\u5b58\u6863(&V)"}, 
		{"KEY_EXECUTE_ONLY", "\u53ea\u6267\u884c(&E)"},  
		{"KEY_READ_ONLY", "\u53ea\u8bfb(&O)"},  
		{"KEY_SHARABLE", "\u5171\u4eab\u7684(&B)"},  
		{"KEY_TRANSACTIONAL", "\u4e8b\u52a1\u7684(&T)"}, 
		{"KEY_PURGE_IMMEDIATE", "\u7acb\u5373\u6e05\u9664(&U)"},  
		{"KEY_DONT_SUBALLOC", "\u4e0d\u8981\u5b50\u5206\u914d(&N)"},  
		{"KEY_FILE_COMPRESSED", "\u538b\u7f29\u7684\u6587\u4ef6(&L)"}, 
		{"KEY_CANT_COMPRESS", "\u4e0d\u80fd\u538b\u7f29"},  
		{"KEY_FILE_MIGRATED", "\u8fc1\u79fb\u7684\u6587\u4ef6(&G)"},
		{"KEY_FILE_ATTRIBUTES", "\u6587\u4ef6\u7279\u6027"}, 
		{"KEY_FILE_STATUS", "\u6587\u4ef6\u72b6\u6001"}, 
		{"KEY_FILE_FACTS_PAGE_TAB", "\u4e8b\u5b9e"}, 
		{"KEY_FILE_FACTS_PAGE_MENU", "\u4e8b\u5b9e"},
		{"KEY_FILE_FACTS_PAGE_NAME", "\u6587\u4ef6\u4e8b\u5b9e"},
		{"KEY_FILE_FACTS_PAGE_DESCRIPTION", "\u6587\u4ef6\u5bf9\u8c61\u7684\u4e8b\u5b9e\u9875"},
		{"KEY_DELETED_FILE_FACTS_PAGE_TAB", "\u4e8b\u5b9e"}, 
		{"KEY_DELETED_FILE_FACTS_PAGE_MENU", "\u4e8b\u5b9e"},
		{"KEY_DELETED_FILE_FACTS_PAGE_NAME", "\u5df2\u5220\u9664\u7684\u6587\u4ef6\u4e8b\u5b9e"},
		{"KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION", "\u5df2\u5220\u9664\u7684\u6587\u4ef6\u5bf9\u8c61\u7684\u4e8b\u5b9e\u9875"},
		{"KEY_DIR_FACTS_PAGE_TAB", "\u4e8b\u5b9e"}, 
		{"KEY_DIR_FACTS_PAGE_MENU", "\u4e8b\u5b9e"},
		{"KEY_DIR_FACTS_PAGE_NAME", "\u76ee\u5f55\u4e8b\u5b9e"},
		{"KEY_DIR_FACTS_PAGE_DESCRIPTION", "\u76ee\u5f55\u5bf9\u8c61\u7684\u4e8b\u5b9e\u9875"},
		{"KEY_LIMIT", "\u9650\u5236(&L)"}, 		
		{"KEY_KB", "KB\uff08\u4ee5 {0} KB \u4e3a\u589e\u91cf\uff09"},
		{"KEY_KB_AVAILABLE", "\u6587\u4ef6\u5939\u53ef\u7528\u7684\u5b57\u8282\u6570 (KB)\uff1a"},
		{"KEY_RESTRICT_SIZE", "\u9650\u5236\u5927\u5c0f(&E)"}, 
		{"KEY_ENTER_AMOUNT", "\u8f93\u5165\u4ee5 32 KB \u4e3a\u589e\u91cf\u7684\u6570\u91cf"},	
		{"KEY_ATTRIBUTE_PAGE_TAB", "\u7279\u6027"},
		{"KEY_ATTRIBUTE_PAGE_MENU", "\u7279\u6027"},
		{"KEY_ATTRIBUTE_PAGE_NAME", "\u76ee\u5f55\u7279\u6027"},
		{"KEY_ATTRIBUTE_PAGE_DESCRIPTION", "\u76ee\u5f55\u5bf9\u8c61\u7684\u7279\u6027\u9875"},		
		{"KEY_ATTRIBUTE_NAME", "\u76ee\u5f55\u540d\u79f0\uff1a"}, 		
		{"KEY_KEY_DIRECTORY_ATTRIBUTE", "\u76ee\u5f55\u7279\u6027"},		
		{"KEY_DELETE_INHIBIT", "\u7981\u6b62\u5220\u9664(&D)"}, 		
		{"KEY_IMMEDIATE_PURGE", "\u7acb\u5373\u6e05\u9664(&P)"},		
		{"KEY_HIDDEN", "\u9690\u85cf(&H)"}, 		
		{"KEY_RENAME_INHIBIT", "\u7981\u6b62\u91cd\u547d\u540d(&R)"}, 		
		{"KEY_SYSTEM", "\u7cfb\u7edf(&S)"}, 		
		{"KEY_DONT_MIGRATE", "\u4e0d\u8fc1\u79fb(&M)"}, 
		{"KEY_IMMEDIATE_COMPRESS", "\u7acb\u5373\u538b\u7f29(&I)"},		
		{"KEY_DONT_COMPRESS", "\u4e0d\u538b\u7f29(&C)"},		
		{"KEY_STATS_PAGE_TAB", "\u7edf\u8ba1\u503c"},
		{"KEY_STATS_PAGE_MENU", "\u7edf\u8ba1\u503c"},
		{"KEY_STATS_PAGE_NAME", "\u5377\u7edf\u8ba1\u503c"},
		{"KEY_STATS_PAGE_DESCRIPTION", "\u5377\u7edf\u8ba1\u503c\u9875"},
		{"KEY_TOTAL_DIR_SPACE", "\u78c1\u76d8\u5229\u7528"}, 
		{"KEY_AVAIL_DIR_SPACE", "\u53ef\u7528\u78c1\u76d8\u7a7a\u95f4\uff1a"}, 
		{"KEY_TOTAL_DIR_ENTRIES", "\u76ee\u5f55\u9879"}, 
		{"KEY_AVAIL_DIR_ENTRIES", "\u53ef\u7528\u76ee\u5f55\uff1a"}, 
		{"KEY_TOTAL_COMPRESSED_FILES", "\u538b\u7f29\u6587\u4ef6\u7684\u6570\u91cf\uff1a"},
		{"KEY_TOTAL_UNCOMPRESSED_SIZE", "\u672a\u538b\u7f29\u7684\u5927\u5c0f\uff1a"},
		{"KEY_COMPRESSED_FILES", "\u538b\u7f29\u7684\u6587\u4ef6"},
		{"KEY_COMPRESSED_SIZE", "\u538b\u7f29\u7684\u5927\u5c0f\uff1a"},
		{"KEY_NAME_SPACES", "\u540d\u5b57\u7a7a\u95f4\uff1a"},
		{"KEY_INSTALLED_FEATURES", "\u5df2\u5b89\u88c5\u7684\u529f\u80fd\uff1a"},
		{"KEY_AVERAGE_COMPRESSED_SIZE", "\u5e73\u5747\u538b\u7f29\uff1a"},
		{"KEY_DELETED_FILES", "\u5df2\u5220\u9664\u7684\u6587\u4ef6"}, 
		{"KEY_COUNT", "\u8ba1\u6570\uff1a"}, 
		{"KEY_UNPURGABLE_SIZE", "\u4e0d\u53ef\u6e05\u9664\u7684\u5927\u5c0f\uff1a"},
		{"KEY_PURGABLE_SIZE", "\u53ef\u6e05\u9664\u7684\u5927\u5c0f\uff1a"},
		{"KEY_MIGRATED_FILES", "\u5df2\u8fc1\u79fb\u7684\u6587\u4ef6"},
		{"KEY_MIGRATED_SIZE", "\u5b9e\u9645\u5927\u5c0f\uff1a"},
		{"KEY_BLOCK_SIZE", "\u5757\u5927\u5c0f\uff1a{0} KB"},
		{"KEY_NON_REMOVABLE", "\u4e0d\u53ef\u53bb\u9664\u5377"},
		{"KEY_REMOVABLE", "\u53ef\u53bb\u9664\u7684\u5377"},
		{"KEY_SUB_ALLOCATION", "\u5b50\u5206\u914d\u6587\u4ef6\u7cfb\u7edf"},
		{"KEY_DATA_COMPRESSION", "\u6570\u636e\u538b\u7f29"},
		{"KEY_DATA_MIGRATION", "\u6570\u636e\u8fc1\u79fb"},
		{"KEY_AUDITING", "\u5df2\u542f\u7528\u76d1\u67e5"},
		{"KEY_VOL_READ_ONLY", "\u53ea\u8bfb\u5377"},
		{"KEY_DELETED_FILE_NAME", "\u5df2\u5220\u9664\u7684\u6587\u4ef6\u540d"}, 
		{"KEY_DELETED_FILE_SIZE", "\u5df2\u5220\u9664\u7684\u6587\u4ef6\u5927\u5c0f\uff08\u6309\u5b57\u8282\uff09"}, 
		{"KEY_DELETED_FILE_DATE", "\u5df2\u5220\u9664\u7684\u65e5\u671f\u6587\u4ef6"}, 
		{"KEY_DELETED_FILE_DELETOR", "\u5220\u9664\u8005"}, 
		{"KEY_DETAILS_NAME", "\u540d\u79f0"},
		{"KEY_DETAILS_SIZE", "\u5927\u5c0f"},
		{"KEY_DETAILS_MODIFIED", "\u5df2\u4fee\u6539"},
		{"KEY_DETAILS_ATTRIBUTES", "\u7279\u6027"},
		{"KEY_DETAILS_FILE_FOLDER", "\u6587\u4ef6\u5939"},
		
		// Layout sizes and dialog font
		{"KEY_RIGHT_PANEL_WIDTH", new Integer(250)}, 
		{"KEY_RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"KEY_DESCRIPTION_HEIGHT", new Integer(50)}, 
		{"KEY_DIALOG_FONT",  new Font("Dialog", Font.BOLD, 12)}, 
		
		{"KEY_CRT_FILESNAPIN_NAME", "\u521b\u5efa\u6587\u4ef6"},
		{"KEY_CRT_FILESNAPIN_DESC", "\u521b\u5efa\u6587\u4ef6"},		
		{"KEY_CRT_DIRSNAPIN_NAME", "\u521b\u5efa\u76ee\u5f55"},		
		{"KEY_CRT_DIRSNAPIN_DESC", "\u521b\u5efa\u76ee\u5f55"},
		
		{"KEY_OP_SUCCESS", "\u64cd\u4f5c\u6210\u529f\u3002"},
		
		{"KEY_COPY_TRUSTEES_TITLE", "\u590d\u5236\u53d7\u6258\u8005"},
		{"KEY_COPY_TRUSTEES_MSG", "\u662f\u5426\u8fd8\u8981\u4e0e\u6587\u4ef6\u4e00\u8d77\u590d\u5236\u53d7\u6258\u8005\uff1f"},
		
		{"KEY_TRUSTEE_FS_PAGE_TAB", "\u5bf9\u6587\u4ef6\u548c\u6587\u4ef6\u5939\u7684\u6743\u9650"},
		{"KEY_TRUSTEE_FS_PAGE_MENU", "\u53d7\u6258\u8005\u6587\u4ef6\u7cfb\u7edf\u6743\u9650"},
		{"KEY_TRUSTEE_FS_PAGE_NAME", "\u53d7\u6258\u8005\u6587\u4ef6\u7cfb\u7edf\u6743\u9650"},
		{"KEY_TRUSTEE_FS_PAGE_DESCRIPTION", "\u53d7\u6258\u8005\u6587\u4ef6\u7cfb\u7edf\u6743\u9650"},
		{"KEY_TRUSTEE_FS_TABLE_TYPE", "\u7c7b\u578b"},
		{"KEY_TRUSTEE_FS_TABLE_VOLUME", "\u5377\u540d"},
		{"KEY_TRUSTEE_FS_TABLE_PATH", "\u6587\u4ef6\u6216\u6587\u4ef6\u5939\u540d\u79f0"},
		{"KEY_TRUSTEE_FS_BUTTON_FIND", "\u67e5\u627e(&F)..."},
		{"KEY_TRUSTEE_FS_BUTTON_SHOW", "\u663e\u793a(&S)..."},
		{"KEY_TRUSTEE_FS_BUTTON_HIDE", "\u9690\u85cf(&I)"},
		{"KEY_TRUSTEE_FS_BUTTON_ADD", "\u6dfb\u52a0(&A)..."},
		{"KEY_TRUSTEE_FS_BUTTON_DELETE", "\u5220\u9664(&D)"},
		{"KEY_TRUSTEE_FS_BUTTON_PATH", "\u8def\u5f84(&T)..."},
		{"KEY_TRUSTEE_FS_VOLUME_TITLE", "\u5377(&V)\uff1a"},
		{"KEY_TRUSTEE_FS_FILE_TITLE", "\u6587\u4ef6\u548c\u6587\u4ef6\u5939(&L)\uff1a"},
		{"KEY_TRUSTEE_FS_RIGHTS_TITLE", "\u6743\u9650(&G)"},
		{"KEY_TRUSTEE_FS_PATH_TITLE", "\u5168\u8def\u5f84"},
		{"KEY_TRUSTEE_FS_TITLE", "\u53d7\u6258\u8005\u6587\u4ef6\u7cfb\u7edf\u6743\u9650"},
		{"KEY_TRUSTEE_FS_ADD_ERR", "\u65e0\u6cd5\u66f4\u65b0\u5bf9\u6587\u4ef6\u6216\u6587\u4ef6\u5939\u7684\u53d7\u6258\u8005\u6743\u9650"},
		{"KEY_TRUSTEE_FS_DELETE_MSG", "\u662f\u5426\u786e\u5b9e\u8981\u5220\u9664\u6b64\u660e\u786e\u7684\u6743\u9650\uff1f"},				
		{"KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG", "\u6b64\u5377\u6709\u8bb8\u591a\u76ee\u5f55\u9879\u3002\u5982\u679c\u9009\u62e9\u201c\u662f\u201d\uff0c\u5219\u53ef\u4ee5\u6682\u65f6\u4f7f\u64cd\u4f5c 100% \u5229\u7528\u670d\u52a1\u5668\u4e0a\u7684\u5904\u7406\u5668\u3002 \u8fd9\u53ef\u9632\u6b62\u4efb\u4f55\u4eba\u767b\u5f55\u3002\u5efa\u8bae\u60a8\u5728\u6570\u5c0f\u65f6\u540e\u8fdb\u884c\u6b64\u64cd\u4f5c\u3002\n\u662f\u5426\u786e\u5b9e\u8981\u7acb\u5373\u8fdb\u884c\u6b64\u64cd\u4f5c\uff1f"},
		
	};

	
	/**
	 * Hands the static table to the superclass lookup machinery, which reads keys and values from
	 * these rows. Because the same static array is returned on every call, every instance sees the
	 * same rows in the same order.
	 */
	public Object[][] getContents() 
	{
		// Returns the field itself rather than a copy, so any caller that writes into the returned
		// rows changes the values seen by every later lookup through any instance.
		return contents;
	}
}
