/*
 * Supplies Traditional Chinese text for the template, user-property and rights pages as key/value
 * pairs that the standard resource-bundle machinery serves. The class only hands back one static
 * two-column table. ListResourceBundle turns that table into its key lookup the first time any key
 * is requested. Callers then fetch entries by key and cast them to the type stored there. Most
 * entries are strings, a few are two-element string arrays, and the last three are integer sizes.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the zh_TW locale because the class name ends in
 * that locale suffix. Every lookup it answers comes from the table below.
 */
public class TemplateResourceBundle_zh_TW extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this when it builds its lookup map and keeps that map, so changes
     * to the array after the first lookup are not seen by later requests.
     */
    public Object[][] getContents()
    {
        // The static array itself is returned, so the same table backs every instance of this
        // bundle.
        return contents_tw;
    }

    /**
     * Each row must be a key string followed by its value, and neither may be null, or building
     * the lookup fails. When a key appears in more than one row, the row that comes later replaces
     * the earlier one in the map, so only one value per key can be read. Plain string values suit
     * getString. The VOL_SPACE_RES and FS_RIGHTS error rows hold String arrays, so callers must
     * use getStringArray or getObject for them; getString on those keys would fail with a
     * ClassCastException. The three trailing Integer rows (350, 20, 50) are layout sizes that
     * callers read with getObject and unbox. Several messages contain "\n", which splits the text
     * into two lines wherever the caller shows it as multi-line text.
     */
    private static final Object[][] contents_tw = 
	{        
        {"CANCEL", "取消"},
        {"CLOSE", "關閉"},
        {"CREATE","建立"},
        {"DEFINE_ADDITIONAL_P", "定義額外的內容"},
        {"HELP", "說明"},
        {"OK", "確定"},
        {"ERROR", "錯誤"},
        {"DATA_NOT_SAVED", "某些資料可能沒有正確儲存。"},
        {"DATA_ON_PAGE_MAY_NOT_BE_VALID", "頁上的某些資料可能無效。"},
        {"LOGIN_FAILED", "登入失敗"},
        {"USE_TEMPLATE", "使用樣板或使用者(&U)："},
        {"MUST_BE_TEMPLATE_OR_USER", "輸入的物件必須是「樣板」或「使用者」。"},
        {"OBJECT_DOESNT_EXIST", "輸入的物件不存在。"},
        {"TEMPLATE_CREATOR_SNAPIN_NAME", "樣板建立者嵌入程式面板"},
        {"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "將「使用樣板」新增至「樣板建立者」。"},
        {"CREATE_TEMPLATE_TITLE", "建立樣板"},
        {"USE_TEMPLATE_VETOED", "無法將選定的樣板或使用者套用到新的物件。\n另一個嵌入程式已否決此變更。"},
        {"UNABLE_TO_USE_TEMPLATE_OR_USER", "無法將選定的樣板或使用者用於新建立的物件。"},
        {"ID_PAGE_TAB", "一般"},
        {"ID_PAGE_MENU", "識別資料"},
        {"ID_PAGE_NAME", "識別資料"},
        {"ID_PAGE_DESCRIPTION", "使用者物件之識別資料頁"},
        {"GIVEN_NAME", "名："},
        {"LAST_NAME", "姓："},
        {"FULL_NAME", "全名："},
        {"QUALIFIER", "識別字："},
        {"MIDDLE_INITIAL", "中間名："},
        {"OTHER_NAME", "其他名稱(&N)："},
        {"TITLE", "職稱(&I)："},
        {"LOCATION", "位置(&L)："},
        {"DEPARTMENT", "部門(&P)："},
        {"TELEPHONE", "電話(&T)："},
        {"FAX_NUMBER", "傳真號碼(&F)："},
        {"DESCRIPTION", "描述(&D)："},
        {"MEMBERS_PAGE_MENU", "樣板的成員"},
        {"MEMBERS_PAGE_NAME", "樣板的成員頁"},
        {"MEMBERS_PAGE_DESCRIPTION", "顯示所有使用指定樣板建立的「使用者」物件。"},
        {"MEMBERS_LIST_HEADER", "樣板的成員(&M)："},
        {"ENVIRONMENT_PAGE_TAB", "一般"},
        {"ENVIRONMENT_PAGE_MENU", "環境"},
        {"ENVIRONMENT_PAGE_NAME", "環境"},
        {"ENVIRONMENT_PAGE_DESCRIPTION", "使用者物件之環境頁"},
        {"LANGUAGE", "語言(&L)："},
        {"NETWORK_ADDRESS", "網路位址："},
        {"DEFAULT_SERVER", "預設伺服器(&D)："},
        {"HOME_DIRECTORY", "主目錄"},
        {"VOLUME", "卷冊(&V)："},
        {"PATH", "路徑(&T)："},
        {"EMAIL_ADDRESS", "電子郵件地址："},
        {"INVALID_DEFAULT_SERVER", "預設伺服器無效。\n請重新輸入或選擇一個有效的伺服器物件。"},
        {"INVALID_VOLUME", "輸入的眷冊無效。\n請重新輸入或選擇一個有效的卷冊物件。"},
        {"INVALID_VOLUME_EMPTY", "必須填入卷冊欄位。"},
        {"PASSWORD_RESTRICTIONS_PAGE_TAB", "限制"},
        {"PASSWORD_RESTRICTIONS_PAGE_MENU", "密碼限制"},
        {"PASSWORD_RESTRICTIONS_PAGE_NAME", "密碼限制"},
        {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "使用者物件之密碼限制頁"},
        {"ALLOW_CHANGE", "允許使用者改變密碼(&A)"},
        {"REQUIRE_PASSWORD", "需要密碼(&R)"},
        {"MINIMUM_LENGTH", "最短密碼長度(&M)"},
        {"FORCE_PASSWORD_CHANGES", "強制週期性的密碼變更(&F)"},
        {"DAYS_BETWEEN_PASSWORD_CHANGES", "強制變更密碼的間隔日數(&D)："},
        {"DATE_PASSWORD_EXPIRES", "密碼失效的日期和時間(&E)︰"},
        {"REQUIRE_UNIQUE_PASSWORD", "需要獨特的密碼(&U)"},
        {"LIMIT_GRACE_LOGINS", "限定寬限登入(&L)"},
        {"GRACE_LOGINS_ALLOWED", "允許寬限登入(&G)："},
        {"REMAINING_GRACE_LOGINS", "剩餘寬限登入："},
        {"CHANGE_PASSWORD", "改變密碼..."},
        {"SET_PASSWORD_AFTER_CREATE", "建立後設定密碼(&S)"},
        {"CHANGE_PASSWORD_FAILED", "嘗試變更密碼時出錯。"},
        {"INVALID_DATE_OR_TIME","輸入的時間和日期無效。"},
        {"TRUSTEES_OF_NEW_OBJECT", "新物件的託管者(&T)"},
        {"TRUSTEES_PAGE_TAB", "新物件 NDS 權限"},
        {"TRUSTEES_PAGE_MENU", "新物件的託管者"},
        {"TRUSTEES_PAGE_NAME", "新物件的託管者"},
        {"TRUSTEES_PAGE_DESCRIPTION", "顯示新物件的託管者"},
        {"RIGHTS_ON_NEW_OBJECT_LABEL", "在物件︰"},
        {"SHOW_ONLY_USER_PROPERTIES_LABEL", "僅顯示使用者類別內容(&S)"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB", "新物件 NDS 權限"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "對其他物件的權限"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "對其他物件的權限"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "顯示新物件 NDS 權限任務"},
        {"NDS_OBJECTS_LABEL", "NDS 物件(&N)"},
        {"ADD_OBJECT_BUTTON", "新增物件(&A)"},
        {"DELETE_OBJECT_BUTTON", "刪除物件(&D)"},
        {"NEW_OBJECT_NAME", "<新物件>"},
        {"RIGHTS_ASSIGNED_TO_OBJECTS", "權限指定至︰"},
        {"SELECTED_OBJECTS", "在選定的物件"},
        {"INHERITED_RIGHTS_PAGE_TAB", "新物件 NDS 權限"},
        {"INHERITED_RIGHTS_PAGE_MENU", "承襲權限過濾器"},
        {"INHERITED_RIGHTS_PAGE_NAME", "承襲權限過濾器"},
        {"INHERITED_RIGHTS_PAGE_DESCRIPTION", "顯示新物件承襲權限過濾器"},
        {"PREVENT_ORPHANING", "防止錯誤鏡像複製區"},
        {"PREVENT_ORPHANING_MSG", "您無法執行此操作，因為沒有人對新物件具有監督者物件權限"},
        {"ALLOW_CHANGE", "允許使用者改變密碼(&A)"},
        {"VOL_SPACE_RES_ADD_ERROR",new String[]{"無法將限制新增至清單",""}},
        {"VOL_SPACE_RES_MODIFY_ERROR",new String[]{"無法在清單中修改限制",""}},
        {"VOL_SPACE_RES_DELETE_ERROR",new String[]{"無法從清單刪除限制",""}},
        {"VOL_SPACE_RES_PAGE_TAB", "卷冊空間限制"},
    	{"VOL_SPACE_RES_PAGE_MENU", "卷冊空間限制"},
    	{"VOL_SPACE_RES_PAGE_NAME", "卷冊空間限制"},
    	{"VOL_SPACE_RES_PAGE_DESCRIPTION", "卷冊空間限制"},
    	{"VOL_SPACE_RES_TABLE_NDS_NAME", "卷冊名稱"},
    	{"VOL_SPACE_RES_TABLE_FS_NAME", "實際名稱"},
    	{"VOL_SPACE_RES_TABLE_LIMIT", "限制"},		
    	{"VOL_SPACE_RES_BUTTON_ADD", "新增(&A)..."},    	
    	{"VOL_SPACE_RES_BUTTON_MODIFY", "修改(&M)..."},   	
    	{"VOL_SPACE_RES_BUTTON_DELETE", "刪除(&D)"},    	
    	{"VOL_SPACE_RES_DELETE_MSG", "您確定要刪除此限制嗎？"},
		{"VOL_SPACE_RES_TITLE", "卷冊空間限制"},
    	{"VOL_SPACE_RES_LIMIT_LABEL", "限制(&L) (以 KB 為單位)："},   	
    	{"VOL_SPACE_RES_DUPLICATE_MSG", "已存在對選定實體卷冊的限制。"},

		{"FS_RIGHTS_ADD_ERROR", new String[]{"無法將檔案/資料夾新增至清單",""}},
		{"FS_RIGHTS_MODIFY_ERROR", new String[]{"無法修改清單中的檔案/資料夾",""}},
		{"FS_RIGHTS_DELETE_ERROR", new String[]{"無法從清單中刪除檔案/資料夾",""}},

		{"FS_RIGHTS_PAGE_TAB","新物件 FS 權限"},
		{"FS_RIGHTS_PAGE_MENU", "新物件 FS 權限"},
		{"FS_RIGHTS_PAGE_NAME", "新物件 FS 權限"},
		{"FS_RIGHTS_PAGE_DESCRIPTION", "新物件 FS 權限"},
		{"FS_RIGHTS_TABLE_TYPE", "類型"},
		{"FS_RIGHTS_TABLE_VOLUME", "卷冊名稱"},
		{"FS_RIGHTS_TABLE_PATH",  "檔案或資料夾名稱"},		
		{"FS_RIGHTS_BUTTON_ADD", "新增(&A)..."},
		{"FS_RIGHTS_BUTTON_DELETE", "刪除(&D)"},
		{"FS_RIGHTS_BUTTON_PATH", "路徑(&T)..."},
		{"FS_RIGHTS_FILE_TITLE", "檔案與資料夾(&L)："},
		{"FS_RIGHTS_RIGHTS_TITLE","權限(&R)" },
		{"FS_RIGHTS_PATH_TITLE", "完整路徑"},
        {"FS_RIGHTS_TITLE", "新物件 FS 權限"},
        {"FS_RIGHTS_DELETE_MSG", "您確定要刪除此明確的權限？"},

		{"RIGHT_PANEL_WIDTH",new Integer(350)},
		{"RIGHT_PANEL_HEIGHT",new Integer(20)},
		{"DESCRIPTION_HEIGHT",new Integer(50)}		
        
    };
}
