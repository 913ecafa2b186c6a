/*
 * Supplies the Traditional Chinese text for a file-system administration console: labels, menu
 * entries, tooltips, property-page titles, confirmation prompts and error messages, plus a few
 * layout sizes and a dialog font. Every value sits in one static key/value table, and getContents
 * hands that table to the MessageLinkResourceBundle superclass for lookup by key. The class name
 * ends in the zh_TW locale suffix, which java.util.ResourceBundle lookup uses to pick a bundle for
 * that locale. The class keeps no per-instance state: getHelpSet and getUnknownErrorMessage return
 * fixed values, and every instance shares the same static table.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * Maps string keys to display values for the zh_TW locale by keeping the key/value table in a
 * static field and handing it over through getContents. The two extra methods return constants and
 * read no table entry, so adding or changing a key in the table has no effect on them.
 */
public class FileSystemResourceBundle_zh_TW extends MessageLinkResourceBundle
{
	static final private Object[][] contents =
	{
		// LOCALIZE THIS
		{"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME",         "狀態列"},
		{"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC",         "虛擬檔案系統狀態列"},
		
		// LOCALIZE THIS
		{"KEY_OK",                              "確定"},
		{"KEY_CANCEL",                          "取消"},
		{"KEY_CANCEL_ALL",                      "全部取消(&C)"},
		{"KEY_HELP",                            "說明(&H)"},
		{"KEY_SEPARATOR",                       "/"},
		{"KEY_SALVAGE_FILE_TITLE",              "救回檔案的新名稱"},
		{"KEY_FILE_NAME",                       "檔案名稱(&F)："},

		// LOCALIZE THIS
		{"KEY_NAMESPACE_SNAPINS_NAME", "FileSystem Namespace 嵌入程式"},
		{"KEY_NAMESPACE_SNAPINS_DESCRIPTION", "包含檔案系統名稱空間的 DisplayName，DisplayImage 和 Menu 嵌入程式"},
		{"KEY_POPUP_NAME", "檔案系統名稱空間立現式功能表嵌入程式"},
		{"KEY_POPUP_DESCRIPTION", "當選擇了 FileSystem Namespace 檢視及按一下滑鼠右鍵，就會顯示立現式功能表。"},

		// LOCALIZE THIS
		{"KEY_SNAPIN_NAME",                     "FS"},
		{"KEY_SNAPIN_DESCRIPTION",              "Novell 檔案系統名稱空間"},
		{"KEY_FEDERATION_SNAPIN_NAME",          "FS"},
		{"KEY_FEDERATION_SNAPIN_DESCRIPTION",   "Novell 檔案系統名稱空間"},
		{"KEY_DELETED_FILE_VIEW_SNAPIN_NAME",        "刪除的檔案檢視窗(&F)"},
		{"KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION", "刪除的檔案檢視窗嵌入程式描述"},
		{"KEY_DETAILS_VIEW_SNAPIN_NAME",        "細節檢視(&D)"},
		{"KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION", "細節檢視窗嵌入程式描述"},

		// LOCALIZE THIS
		{"KEY_FILE_MENU",                        "檔案"},
		{"KEY_PROPERTIES",                       "內容(&P)..."},
		{"KEY_DELETE",                           "刪除(&D)"},
		{"KEY_RENAME",                           "重新命名(&R)..."},
		{"KEY_CUT",                              "剪下(&U)"},
		{"KEY_COPY",                             "複製(&O)"},
		{"KEY_PASTE",                            "貼上(&A)"},
		{"KEY_SALVAGE",                          "救回(&V)"},
		{"KEY_FS_PURGE",                         "清除(&G)"},

		// LOCALIZE THIS
		{"KEY_FS_CREATE_SNAPIN_MENU_NAME",           "目錄(&D)"},
		{"KEY_FS_CREATE_SNAPIN_TOOLTIP",             "新資料夾"},
		{"KEY_FS_CREATE_SNAPIN_NAME",                "建立目錄"},
		{"KEY_FS_CREATE_SNAPIN_DESC",                "建立目錄"},

		// LOCALIZE THIS
		{"KEY_FS_DELETE_SNAPIN_MENU_NAME",           "刪除(&D)"},
		{"KEY_FS_DELETE_SNAPIN_TOOLTIP",             "刪除"},
		{"KEY_FS_DELETE_SNAPIN_NAME",                "刪除檔案或目錄"},
		{"KEY_FS_DELETE_SNAPIN_DESC",                "刪除所選的檔案或目錄"},

		// LOCALIZE THIS
		{"KEY_FS_RENAME_SNAPIN_MENU_NAME",           "重新命名(&R)..."},
		{"KEY_FS_RENAME_SNAPIN_TOOLTIP",             "重新命名"},
		{"KEY_FS_RENAME_SNAPIN_NAME",                "重新命名檔案或目錄"},
		{"KEY_FS_RENAME_SNAPIN_DESC",                "重新命名所選的檔案或目錄"},

		// LOCALIZE THIS
		{"KEY_FS_CUT_SNAPIN_MENU_NAME",              "剪下(&U)"},
		{"KEY_FS_CUT_SNAPIN_TOOLTIP",                "剪下"},
		{"KEY_FS_CUT_SNAPIN_NAME",                   "剪下檔案或目錄"},
		{"KEY_FS_CUT_SNAPIN_DESC",                   "剪下所選的檔案或目錄至剪貼簿"},

		// LOCALIZE THIS
		{"KEY_FS_COPY_SNAPIN_MENU_NAME",             "複製(&O)"},
		{"KEY_FS_COPY_SNAPIN_TOOLTIP",               "複製"},
		{"KEY_FS_COPY_SNAPIN_NAME",                  "複製檔案或目錄"},
		{"KEY_FS_COPY_SNAPIN_DESC",                  "複製所選的檔案或目錄至剪貼簿"},

		// LOCALIZE THIS
		{"KEY_FS_PASTE_SNAPIN_MENU_NAME",            "貼上(&A)"},
		{"KEY_FS_PASTE_SNAPIN_TOOLTIP",              "貼上"},
		{"KEY_FS_PASTE_SNAPIN_NAME",                 "貼上檔案或目錄"},
		{"KEY_FS_PASTE_SNAPIN_DESC",                 "貼上所選的檔案或目錄"},

		// LOCALIZE THIS
		{"KEY_FS_SALVAGE_SNAPIN_MENU_NAME",          "救回(&V)"},
		{"KEY_FS_SALVAGE_SNAPIN_TOOLTIP",            "救回"},
		{"KEY_FS_SALVAGE_SNAPIN_NAME",               "救回檔案"},
		{"KEY_FS_SALVAGE_SNAPIN_DESC",               "救回所選的檔案"},

		// LOCALIZE THIS
		{"KEY_FS_PURGE_SNAPIN_MENU_NAME",            "清除(&G)"},
		{"KEY_FS_PURGE_SNAPIN_TOOLTIP",              "清除"},
		{"KEY_FS_PURGE_SNAPIN_NAME",                 "清除檔案"},
		{"KEY_FS_PURGE_SNAPIN_DESC",                 "清除所選的檔案"},

		// LOCALIZE THIS
		{"KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME",     "顯示刪除的檔案"},
		{"KEY_FS_SHOW_DELETED_SNAPIN_NAME",          "顯示刪除的檔案"},
		{"KEY_FS_SHOW_DELETED_SNAPIN_DESC",          "當被選時，顯示刪除的檔案"},

		// LOCALIZE THIS
		{"KEY_FS_PROPERTIES_SNAPIN_MENU_NAME",       "內容(&P)..."},
		{"KEY_FS_PROPERTIES_SNAPIN_NAME",            "內容"},
		{"KEY_FS_PROPERTIES_SNAPIN_DESC",            "顯示所選物件的內容"},

		// LOCALIZE THIS
		{"KEY_FS_STATUS_BAR_SNAPIN_NAME",            "狀態列"},
		{"KEY_FS_STATUS_BAR_SNAPIN_DESC",            "顯示所選物件的檔案大小"},
		{"KEY_FS_STATUS_BAR_SNAPIN_MSG",             "{0} KB，全部：{1} KB"},
			
    	// LOCALIZE THIS
        {"KEY_FS_INVALID_NAME",      "<無效的名稱>"},
        {"KEY_FS_READ_ONLY_TITLE", "唯讀物件"},
        {"KEY_FS_READ_ONLY_MSG", "物件 {0} 標示為唯讀。您是否要繼續此操作？"},
        {"KEY_FS_CANT_MODIFY_MSG", "物件 {0} 標示為唯讀，您沒有足夠的權限修改它。"},
        {"KEY_FS_DELETE_INHIBIT_TITLE", "禁止刪除的物件"},
        {"KEY_FS_DELETE_INHIBIT_MSG", "物件 {0} 標定為禁止刪除。您是否希望繼續該作業？"},
        {"KEY_FS_RENAME_INHIBIT_TITLE", "禁止重新命名的物件"},
        {"KEY_FS_RENAME_INHIBIT_MSG", "物件 {0} 標定為禁止重新命名。您是否希望繼續該作業？"},
        {"KEY_FS_OUT_OF_MEMORY_ERROR", 
        	new String[] {"無法處理請求；系統的記憶體不足", ""}},
        {"KEY_FS_FILE_NOT_FOUND_ERROR", 
        	new String[] {"無法處理請求；找不到檔案", ""}},
    	{"KEY_FS_CREATE_OBJECT_ENTRY_ERROR", 
    		new String[] {"無法建立物件項目", ""}},
        {"KEY_FS_GET_OBJECT_ENTRY_ERROR", 
        	new String[] {"無法得到物件項目", ""}},
        {"KEY_FS_CREATE_ERROR",
        	new String[] {"無法建立物件", ""}},
        {"KEY_FS_DELETE_ERROR",
        	new String[] {"無法刪除物件", ""}},
        {"KEY_FS_PURGE_ERROR",
   	    	new String[] {"無法清除已刪除的檔案", ""}},
        {"KEY_FS_SALVAGE_ERROR",
        	new String[] {"無法救回已刪除的檔案", ""}},
        {"KEY_FS_MOVE_ERROR", 
        	new String[] {"無法移除或複製物件", ""}},
        {"KEY_FS_RENAME_ERROR", 
        	new String[] {"無法重新命名物件", ""}},
        {"KEY_FS_UPDATE_ERROR",
        	new String[] {"無法更新物件", ""}},
        {"KEY_FS_GET_ATTRIBUTE_ERROR",
        	new String[] {"無法得到物件的屬性", ""}},
        {"KEY_FS_GET_ATTRIBUTE_NAME_ERROR",
        	new String[] {"無法得到物件的屬性名稱", ""}},
        {"KEY_FS_GET_ATTRIBUTE_SET_ERROR", 
        	new String[] {"無法得到物件的一組屬性", ""}},
        {"KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR", 
        	new String[] {"無法得到物件的有效權限", ""}},
        {"KEY_FS_CONVERT_ATTRIBUTE_ERROR", 
        	new String[] {"無法轉換物件的屬性", ""}},
        {"KEY_FS_SET_CONTEXT_ERROR", 
        	new String[] {"無法設定網路位置", ""}},
        {"KEY_FS_NOT_A_CONTAINER_ERROR", 
        	new String[] {"此物件不是容器", ""}},
        {"KEY_FS_DATE_TIME_ERROR", 
        	new String[] {"無法處理物件的日期與時間", ""}},
        {"KEY_FS_DELETED_FILE_ERROR", 
        	new String[] {"無法得到已刪除的檔案清單", ""}},
        {"KEY_FS_GET_VOL_INFO_ERROR",
        	new String[] {"無法取得物件的卷冊資訊", ""}},
        {"KEY_FS_GET_VOL_UTIL_ERROR",
        	new String[] {"無法得到物件的卷冊使用率資訊", ""}},
        {"KEY_FS_GET_VOL_NAMESPACE_ERROR",
        	new String[] {"無法得到已載入的物件卷冊名稱空間", ""}},
        {"KEY_FS_INPUT_STREAM_ERROR",
        	new String[] {"無法得到物件的輸入資料流", ""}},
        {"KEY_FS_UNKNOWN_EXCEPTION_ERROR",
        	new String[] {"遭遇未知的期望", ""}},
        {"KEY_FS_INVALID_NAME_ERROR",
        	new String[] {"檔案名稱不能有下列的字元：\n \\ / : * ? \" < > |", ""}},
    	{"KEY_FS_MOD_ERROR",
    		new String[] {"在多個物件上的操作無法完成", ""}},
        {"KEY_FS_NO_SPACE_ERROR",
        	new String[] {"空間不足以完成此項操作", ""}},
        {"KEY_FS_DUPLICATE_OBJECT_ERROR",
        	new String[] {"已有相同名稱的物件在此位置上。", ""}},
        {"KEY_FS_SAVE_TRUSTEE_INFO_ERROR",
        	new String[] {"無法儲存託管者資訊", ""}},
        {"KEY_FS_ADD_TRUSTEE_ERROR",
        	new String[] {"無法新增託管者至清單", ""}},
        {"KEY_FS_MODIFY_TRUSTEE_ERROR",
        	new String[] {"無法修改清單上的託管者", ""}},
        {"KEY_FS_DELETE_TRUSTEE_ERROR", 
        	new String[] {"無法刪除清單上的託管者", ""}},
        {"KEY_FS_TRUSTEE_RIGHTS_ERROR", 
        	new String[] {"無法得到此物件的託管者權限", ""}},
        {"KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR", "此託管者已在選定物件的清單上"},
		{"KEY_FS_ATTRIBUTE_MODIFICATION_ERROR", 
			new String[] {"此檔案已被作業系統鎖定，無法進行修改", ""}},
        {"KEY_FS_NULL_OWNER_ERROR", "無法將擁有者從 DS 物件變更為空白字串；原始的 DS 物件仍會被設定為擁有者。"},
        {"KEY_FS_NULL_ARCHIVER_ERROR", "無法將歸檔者從 DS 物件變更為空白字串；原始的 DS 物件仍會被設定為歸檔者。"},

		// LOCALIZE THIS
		
		{"KEY_CLOSE",                           "關閉(&C)"},
		{"KEY_ERROR",                           "錯誤"},
		{"KEY_DATA_NOT_SAVED",                  "某些資料可能沒有正確儲存。"},
		{"KEY_DIR_FACTS_DATA_NOT_SAVED",        "可能沒有正確儲存某些目錄事項資料。"},
		{"KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID",   "頁上的某些資料可能無效。"},
        {"KEY_NUMBER_FORMAT",                   "{0} {1}"},
        {"KEY_PERCENT_FORMAT",                   "{0} %"},
		{"KEY_DATE_TIME_PAGE_TAB",       "日期及時間"},
		{"KEY_DATE_TIME_PAGE_MENU",      "日期及時間"},
		{"KEY_DATE_TIME_PAGE_NAME",      "日期及時間"},
		{"KEY_DATE_TIME_PAGE_DESCRIPTION", "卷冊的「日期及時間」頁"},
        {"KEY_DIRECTORY_NAME",           "目錄名稱："},
        {"KEY_DIRECTORY_AVAIL_SIZE",      "資料夾的可用 KB 數："},
        {"KEY_FILE_SIZE",                "檔案大小（位元）："},
        {"KEY_CREATED_ON_DATE",          "建立日期："},
        {"KEY_CREATED_BY",               "擁有者(&O)："},
        {"KEY_DELETED_ON_DATE",          "刪除日期(&D)："},
        {"KEY_DELETED_BY",               "刪除者："},
        {"KEY_MODIFIED_ON_DATE",         "上次修改日期(&M)："},
        {"KEY_MODIFIED_BY",              "上次修改檔案者(&I)："},
        {"KEY_ACCESSED_ON_DATE",         "上次存取日期(&C)："},
        {"KEY_ARCHIVED_ON_DATE",         "上次歸檔日期(&A)："},
        {"KEY_ARCHIVED_BY",              "上次歸檔者為(&L)："},
        {"KEY_ID_PAGE_TAB",      "識別資料"},
        {"KEY_ID_PAGE_MENU",     "識別資料"},
        {"KEY_ID_PAGE_NAME",     "識別資料"},
        {"KEY_ID_PAGE_DESCRIPTION", "檔案物件的識別資料頁"},
        {"KEY_VOLUME_NAME",              "卷冊名稱："},
        {"KEY_HOST_NAME",          "主機名稱："},
        {"KEY_VERSION",                  "版本："},

        {"KEY_INHERITED_RIGHTS_PAGE_TAB",    "承襲權限過濾器"},
        {"KEY_INHERITED_RIGHTS_PAGE_MENU",   "承襲權限過濾器"},
        {"KEY_INHERITED_RIGHTS_PAGE_NAME",   "承襲權限過濾器頁"},
        {"KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION", "承襲權限過濾器描述"},
        {"KEY_INHERITED_RIGHTS",             "繼承的權限"},
        {"KEY_TRUSTEE",                      "託管者(&T)："},
        {"KEY_PATH",                         "檔案/資料夾(&F)："},
        {"KEY_EFFECTIVE_RIGHTS",                     "有效權限"},
        {"KEY_EFFECTIVE_RIGHTS_TITLE",               "有效權限"},

		{"KEY_TRUSTEES_PAGE_TAB",    "託管者"},
		{"KEY_TRUSTEES_PAGE_MENU",   "託管者"},
		{"KEY_TRUSTEES_PAGE_NAME",   "託管者頁"},
		{"KEY_TRUSTEES_PAGE_DESCRIPTION", "檔案物件的託管者頁"},
        {"KEY_TRUSTEES",         "託管者(&T)："},
        {"KEY_ACCESS_RIGHTS",          "存取權限"},
        {"KEY_ADD_TRUSTEE",      "新增託管者"},
    	{"KEY_ERROR_TRUSTEE_EXISTS", "託管者 {0} 已是託管者，無法再新增。"},
		{"KEY_DELETE_TRUSTEES_TITLE",            "刪除託管者"},
		{"KEY_DELETE_TRUSTEES_MSG",              "您確定要刪除此託管者嗎？"},
        {"KEY_TRUSTEES_EFFECTIVE_RIGHTS",   "有效權限(&E)..."},
        {"KEY_TRUSTEES_ADD",     "新增託管者(&A)..."},
        {"KEY_TRUSTEES_DELETE",  "刪除託管者(&D)"},

        {"KEY_USER_RES_PAGE_TAB",    "具空間限制的使用者"},
        {"KEY_USER_RES_PAGE_MENU",   "* 使用者限制"},
        {"KEY_USER_RES_PAGE_NAME",   "* 使用者限制"},
        {"KEY_USER_RES_PAGE_DESCRIPTION", "檔案物件的使用者限制頁"},
        {"KEY_USER_RES_TABLE_NAME",    "使用者名稱"},		
        {"KEY_USER_RES_TABLE_USAGE",   "使用的空間"},		
        {"KEY_USER_RES_TABLE_RESTRICTION", "限制"},		
        {"KEY_USER_RES_TABLE_AVAILABLE", "可用的空間"},		
        {"KEY_USER_RES_BUTTON_ADD",        "新增(&A)..."},		
        {"KEY_USER_RES_BUTTON_MODIFY",    "修改(&M)..."},
        {"KEY_USER_RES_BUTTON_DELETE",        "刪除(&D)"},		
        {"KEY_USER_RES_EXCEEDS_LIMIT_MSG",        "<超過限制>"},
 		{"KEY_USER_RES_READ_DATA_ERR", "無法讀取「使用者空間限制資料」。"},
 		{"KEY_USER_RES_ADD_ERR", "無法新增新的限制。"},
		{"KEY_USER_RESTRICTION_TITLE",       "使用者空間限制"},	
 		{"KEY_USER_NAME_LABEL", "使用者："},
 		{"KEY_IN_USE_LABEL", "使用者使用的卷冊空間："},
 		{"KEY_LIMIT_LABEL", "空間限制(&S) (KB)："},
 		{"KEY_RESTRICTED_LABEL", "限制使用者空間(&L)"},
  		{"KEY_DELETE_RESTRICTION_TITLE",    "刪除使用者空間限制"},
		{"KEY_DELETE_RESTRICTION_MSG",   "您要刪除此使用者空間限制嗎？"},	
		
		
		{"KEY_SUPERVISOR",       "監督者(&U)"},
		{"KEY_READ",             "讀取(&R)"},
		{"KEY_WRITE",            "寫入(&W)"},
		{"KEY_CREATE",           "建立(&E)"},
		{"KEY_ERASE",            "去除(&S)"},
        {"KEY_MODIFY",           "修改(&M)"},
		{"KEY_FILE_SCAN",        "檔案掃描(&I)"},
		{"KEY_ACCESS_CONTROL",   "存取控制(&O)"},

        {"KEY_FILE_ATTRIBUTE_PAGE_TAB",  "屬性"},
        {"KEY_FILE_ATTRIBUTE_PAGE_MENU", "屬性"},
        {"KEY_FILE_ATTRIBUTE_PAGE_NAME", "檔案屬性"},
        {"KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION", "檔案物件的屬性頁"},
		{"KEY_ARCHIVE_NEEDED",   "需要歸檔(&V)"},
		{"KEY_EXECUTE_ONLY",     "僅可執行(&E)"},
		{"KEY_READ_ONLY",        "唯讀(&O)"},
        {"KEY_SHARABLE",         "可共享(&B)"},
		{"KEY_TRANSACTIONAL",    "異動(&T)"},
        {"KEY_PURGE_IMMEDIATE",  "立即清除(&U)"},
        {"KEY_DONT_SUBALLOC",    "不執行次配置(&N)"},
        {"KEY_FILE_COMPRESSED",  "檔案已壓縮(&L)"},
		{"KEY_CANT_COMPRESS",  "不能壓縮"},
        {"KEY_FILE_MIGRATED",    "檔案已移轉(&G)"},
		{"KEY_FILE_ATTRIBUTES",  "檔案屬性"},
		{"KEY_FILE_STATUS",      "檔案狀態"},

        {"KEY_FILE_FACTS_PAGE_TAB",  "事項"},
        {"KEY_FILE_FACTS_PAGE_MENU", "事項"},
        {"KEY_FILE_FACTS_PAGE_NAME", "檔案事項"},
        {"KEY_FILE_FACTS_PAGE_DESCRIPTION", "檔案物件的事項頁"},

        {"KEY_DELETED_FILE_FACTS_PAGE_TAB",  "事項"},
        {"KEY_DELETED_FILE_FACTS_PAGE_MENU", "事項"},
        {"KEY_DELETED_FILE_FACTS_PAGE_NAME", "刪除的檔案事項"},
        {"KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION", "刪除的檔案物件事項頁"},

        {"KEY_DIR_FACTS_PAGE_TAB",  "事項"},
        {"KEY_DIR_FACTS_PAGE_MENU", "事項"},
        {"KEY_DIR_FACTS_PAGE_NAME", "目錄事項"},
        {"KEY_DIR_FACTS_PAGE_DESCRIPTION", "目錄物件的事項頁"},

		{"KEY_LIMIT",          "限制(&L)"},
		{"KEY_KB",             "KB（增量為 {0} KB）"},
		{"KEY_KB_AVAILABLE",   "資料夾的可用 KB 數："},
		{"KEY_RESTRICT_SIZE",  "限制大小(&E)"},
        {"KEY_ENTER_AMOUNT",  "輸入總數（增量為 32K）"},

        {"KEY_ATTRIBUTE_PAGE_TAB",  "屬性"},
        {"KEY_ATTRIBUTE_PAGE_MENU", "屬性"},
        {"KEY_ATTRIBUTE_PAGE_NAME", "目錄屬性"},
        {"KEY_ATTRIBUTE_PAGE_DESCRIPTION", "目錄物件的屬性頁"},
        {"KEY_ATTRIBUTE_NAME",       "目錄名稱："},
        {"KEY_KEY_DIRECTORY_ATTRIBUTE",         "目錄屬性"},
        {"KEY_DELETE_INHIBIT",   "禁止刪除(&D)"},
        {"KEY_IMMEDIATE_PURGE",  "立即清除(&P)"},
        {"KEY_HIDDEN",           "隱藏(&H)"},
        {"KEY_RENAME_INHIBIT",   "禁止重新命名(&R)"},
        {"KEY_SYSTEM",           "系統(&S)"},
        {"KEY_DONT_MIGRATE",     "不移轉(&M)"},
        {"KEY_IMMEDIATE_COMPRESS",     "立即壓縮(&I)"},
        {"KEY_DONT_COMPRESS",     "不壓縮(&C)"},


		{"KEY_STATS_PAGE_TAB",  "統計資料"},
		{"KEY_STATS_PAGE_MENU", "統計資料"},
		{"KEY_STATS_PAGE_NAME", "卷冊統計資料"},
		{"KEY_STATS_PAGE_DESCRIPTION", "卷冊的統計資料頁"},
        {"KEY_TOTAL_DIR_SPACE", "磁碟使用"},
        {"KEY_AVAIL_DIR_SPACE", "可用的磁碟空間："},
        {"KEY_TOTAL_DIR_ENTRIES", "目錄項目"},
        {"KEY_AVAIL_DIR_ENTRIES", "可用的目錄："},
        {"KEY_TOTAL_COMPRESSED_FILES", "壓縮檔案的數量："},
        {"KEY_TOTAL_UNCOMPRESSED_SIZE", "壓縮前大小："},
        {"KEY_COMPRESSED_FILES", "壓縮的檔案"},
        {"KEY_COMPRESSED_SIZE", "壓縮後大小："},
        {"KEY_NAME_SPACES", "名稱空間："},
        {"KEY_INSTALLED_FEATURES", "已安裝的特性："},
        {"KEY_AVERAGE_COMPRESSED_SIZE", "平均壓縮："},
        {"KEY_DELETED_FILES", "刪除的檔案"},
        {"KEY_COUNT", "計數："},
        {"KEY_UNPURGABLE_SIZE", "不可清除的大小："},
        {"KEY_PURGABLE_SIZE", "可清除的大小："},
        {"KEY_MIGRATED_FILES", "移轉的檔案："},
        {"KEY_MIGRATED_SIZE", "實際大小："},
 		{"KEY_BLOCK_SIZE", "區塊大小：{0} KB"},

        {"KEY_NON_REMOVABLE", "不可移除的卷冊"},
        {"KEY_REMOVABLE", "可移除的卷冊"},
        {"KEY_SUB_ALLOCATION", "次配置區檔案系統"},
        {"KEY_DATA_COMPRESSION", "資料壓縮"},
        {"KEY_DATA_MIGRATION", "資料移轉"},
        {"KEY_AUDITING", "開啟稽核"},
        {"KEY_VOL_READ_ONLY", "唯讀卷冊"},

		{"KEY_DELETED_FILE_NAME", "刪除的檔案名稱"},
		{"KEY_DELETED_FILE_SIZE", "刪除的檔案大小（以位元組為單位）"},
		{"KEY_DELETED_FILE_DATE", "刪除檔案的日期"},
		{"KEY_DELETED_FILE_DELETOR", "刪除者"},

	    {"KEY_DETAILS_NAME", "名稱"},
	    {"KEY_DETAILS_SIZE", "大小"},
	    {"KEY_DETAILS_MODIFIED", "已修改"},
		{"KEY_DETAILS_ATTRIBUTES",  "屬性"},
	    {"KEY_DETAILS_FILE_FOLDER", "檔案資料夾"},

		{"KEY_RIGHT_PANEL_WIDTH", new Integer(250)}, // This is the width of the right panel.
		{"KEY_RIGHT_PANEL_HEIGHT", new Integer(20)}, // This is the height of the right panel.
		{"KEY_DESCRIPTION_HEIGHT", new Integer(50)}, // This is the height of the description.

		{"KEY_DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}, // This is the font used for the dialog labels

        {"KEY_CRT_FILESNAPIN_NAME",      "建立檔案"},
        {"KEY_CRT_FILESNAPIN_DESC",      "建立檔案"},
        {"KEY_CRT_DIRSNAPIN_NAME",      "建立目錄"},
        {"KEY_CRT_DIRSNAPIN_DESC",      "建立目錄"},
		{"KEY_OP_SUCCESS",  "操作成功。"},

		{"KEY_COPY_TRUSTEES_TITLE",            "複製託管者"},
		{"KEY_COPY_TRUSTEES_MSG",              "您還要複製託管者與檔案嗎？"},

        {"KEY_TRUSTEE_FS_PAGE_TAB",    "檔案及資料夾的權限"},
        {"KEY_TRUSTEE_FS_PAGE_MENU",        "託管者檔案系統權限"},
        {"KEY_TRUSTEE_FS_PAGE_NAME",        "託管者檔案系統權限"},
        {"KEY_TRUSTEE_FS_PAGE_DESCRIPTION", "託管者檔案系統權限"},
        {"KEY_TRUSTEE_FS_TABLE_TYPE",       "類型"},
        {"KEY_TRUSTEE_FS_TABLE_VOLUME",     "卷冊名稱"},
        {"KEY_TRUSTEE_FS_TABLE_PATH",       "檔案或資料夾名稱"},
        {"KEY_TRUSTEE_FS_BUTTON_FIND",      "尋找(&F)..."},
		{"KEY_TRUSTEE_FS_BUTTON_SHOW",		"顯示(&S)..."},
		{"KEY_TRUSTEE_FS_BUTTON_HIDE",		"隱藏(&I)"},
        {"KEY_TRUSTEE_FS_BUTTON_ADD",       "新增(&A)..."},
        {"KEY_TRUSTEE_FS_BUTTON_DELETE",    "刪除(&D)"},
        {"KEY_TRUSTEE_FS_BUTTON_PATH",      "路徑(&T)..."},
        {"KEY_TRUSTEE_FS_VOLUME_TITLE",     "卷冊(&V)："},
        {"KEY_TRUSTEE_FS_FILE_TITLE",       "檔案與資料夾(&L)："},
        {"KEY_TRUSTEE_FS_RIGHTS_TITLE",     "權限(&R)"},
        {"KEY_TRUSTEE_FS_PATH_TITLE",       "完整路徑"},
        {"KEY_TRUSTEE_FS_TITLE",            "託管者檔案系統權限"},
        {"KEY_TRUSTEE_FS_ADD_ERR",          "無法更新至指定的檔案或資料夾的託管者權限"},
      	{"KEY_TRUSTEE_FS_DELETE_MSG", "您確定要刪除此明確的權限？"},
        {"KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG", 
         "在此卷冊上有大量的目錄項目。如果您回答「是」，此作業有可能會暫時導致伺服器上的處理器被 100% 地佔用。這會使任何人均無法登入。我們建議您幾小時後執行此作業。\n您確定要在此時執行該作業嗎？" },
	};
	
    /**
     * Hands the superclass the whole key/value table. No row is filtered, sorted or checked for
     * duplicate keys here, so whatever order and content the table has is what the superclass
     * receives.
     */
    public Object[][] getContents( )
    {
        // Returns the shared static array itself, not a copy. Any caller that writes into it or
        // into its rows changes the values for every instance and every later lookup in this JVM.
        return(contents);
    }

	/**
	 * Returns the same help-set identifier for this locale. The value comes from a literal, not
	 * from the contents table, so it cannot be looked up or overridden through a table key.
	 */
	public String getHelpSet() {
		// The string is fixed text. Translators should not change it, because it names a help set
		// rather than showing words to the user.
		return "novellconsoleone";
	}
    /**
     * Ignores the argument s, so null or any other value gives the same result. It builds a new
     * String with the English text "Unknown error" on each call; the object differs each time
     * while its contents stay the same, so callers must compare the result with equals, not ==.
     * The text does not come from the contents table, and editing the table does not change it;
     * the Chinese message for unknown errors sits separately under KEY_FS_UNKNOWN_EXCEPTION_ERROR.
     */
    public String getUnknownErrorMessage(String s) { return (new String("Unknown error"));}
}
