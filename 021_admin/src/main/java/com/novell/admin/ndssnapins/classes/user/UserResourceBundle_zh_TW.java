/*
 * Supplies the Traditional Chinese (Taiwan) texts and layout values for the NDS user snap-in
 * through the standard ResourceBundle lookup. A single static key/value table holds dialog labels,
 * error messages, page names and rights names. Next to them sit a few sizes and a font.
 * ListResourceBundle pulls the table through getContents and answers getString or getObject calls
 * by key.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
**NDS user snapin resource bundle
*
*/
public class UserResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * Each row is {key, value}. The key must be a String, and the value may be any object.
	 * ListResourceBundle copies the rows into its lookup map in array order, so a key listed twice
	 * keeps its last value: LAST_NAME resolves to "姓(&A)：" and not "姓：". CREATE maps to the same
	 * text both times. The ILLEGAL_DIRECTORY_NAME row ends with a trailing comma, which Java
	 * allows, so it still has two elements. In that string "\\" is one backslash and "\n" breaks
	 * the line. The RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT, DESCRIPTION_HEIGHT and DIALOG_FONT
	 * values are an Integer or a Font. They must be read with getObject and cast, because
	 * getString on them throws ClassCastException.
	 */
	private static final Object[][] contents ={

	{"CANCEL", "取消"},
	{"CLOSE", "關閉"},
	{"CREATE", "建立"},
	{"DEFINE_ADDITIONAL_P", "定義額外的內容"},
	{"HELP", "說明"},
	{"OK","確定"},
	{"ERROR", "錯誤"},
	{"DATA_NOT_SAVED", "某些資料可能沒有正確儲存。"},
	{"DATA_ON_PAGE_MAY_NOT_BE_VALID", "頁上的某些資料可能無效。"},
	{"LOGIN_FAILED", "登入失敗"},
	{"CRT_SNAPIN_LABEL", "使用者(&U)..."},
	{"CRT_SNAPIN_TOOLTIP", "新使用者"},
	{"CRT_SNAPIN_NAME", "建立使用者"},
	{"CRT_SNAPIN_DESC", "建立使用者"},
	{"CRT_SNAPIN_MNEMONIC", "U"},
	{"CRT_SNAPIN_RIGHTS", "無法建立物件。您必須有「新增」權限才能建立物件。"},
	{"CREATE_USER_TITLE", "新使用者"},
	{"LOGIN_NAME", "登入名稱："},
	{"LAST_NAME", "姓："},
	{"UNIQUE_ID", "獨特的 ID(&I)："},
	{"USE_TEMPLATE", "使用樣板(&U)："},
	{"TEMPLATE_NOT_FOUND", "輸入的樣板不存在。"},
	{"NOT_A_TEMPLATE", "輸入的物件不是有效的「樣板」物件。"},
	{"CREATE_HOME_DIR", "建立主目錄(&R)："},
	{"DIRECTORY_NAME", "目錄名稱(&D)："},
	{"ILLEGAL_DIRECTORY_NAME", "目錄不可包含以下任何字元：\n/ \\ :* ?\" < > |", },
	{"INVALID_CON_FOR_USER", "無法建立物件。使用者物件只能在「組織」或「組織單位」容器中建立。"},
	{"CRT_USER_FAIL", "使用者物件的建立失敗。"},
	{"CRT_USER_DLG_FAIL", "應用程式無法啟動「新增使用者」對話。"},
	{"OBJ_ALREADY_EXISTS", "以此為名稱的物件已經存在。請輸入一個不同的名稱。"},
	{"CANCEL_AUTHENTICATION", "取消「建立驗證秘密」對話方塊不會建立使用者登入所需的驗證秘密。您是否真要繼續？"},
	{"UNABLE_TO_APPLY_TEMPLATE", "無法將選定的「樣板」套用到新的「使用者」物件。"},
	{"UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "無法將新建立的物件新增至選定樣板的「樣板的成員」屬性。"},
	{"UNABLE_TO_CREATE_HOME_DIRECTORY", "無法在「檔案系統」中建立「主目錄」"},
	{"ID_PAGE_TAB", "一般"},
	{"ID_PAGE_MENU", "識別資料"},
	{"ID_PAGE_NAME", "識別資料"},
	{"ID_PAGE_DESCRIPTION", "使用者物件之識別資料頁"},
	{"GIVEN_NAME", "名(&G)："},
	{"LAST_NAME", "姓(&A)："},
	{"FULL_NAME", "全名(&U)："},
	{"QUALIFIER", "識別字(&Q)："},
	{"MIDDLE_INITIAL", "中間名(&M)："},
	{"OTHER_NAME", "其他名稱(&N)："},
	{"TITLE", "職稱(&I)："},
	{"LOCATION", "位置(&L)："},
	{"DEPARTMENT", "部門(&P)："},
	{"TELEPHONE", "電話(&T)："},
	{"FAX_NUMBER", "傳真號碼(&F)："},
	{"DESCRIPTION", "描述(&D)："},
	{"NO_LAST_NAME", "「姓」是強制屬性，必須具有一個值。"},
	{"ENVIRONMENT_PAGE_TAB", "一般"},
	{"ENVIRONMENT_PAGE_MENU", "環境"},
	{"ENVIRONMENT_PAGE_NAME", "環境"},
	{"ENVIRONMENT_PAGE_DESCRIPTION", "使用者物件之環境頁"},
	{"LANGUAGE", "語言(&L)："},
	{"NETWORK_ADDRESS", "網路位址(&N)："},
	{"DEFAULT_SERVER", "預設伺服器(&D)："},
	{"HOME_DIRECTORY", "主目錄："},
	{"VOLUME", "卷冊(&V)："},
	{"PATH", "路徑(&T)："},
	{"EMAIL_ADDRESS", "電子郵件地址(&E)："},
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
	{"REMAINING_GRACE_LOGINS", "剩餘寬限登入(&N)："},
	{"CHANGE_PASSWORD", "改變密碼(&H)..."},
	{"CHANGE_PASSWORD_FAILED", "嘗試變更密碼時出錯。"},
	{"INVALID_DATE_OR_TIME", "輸入的時間和日期無效。"},
	{"PASSWORD_MINIMUM_LENGTH_CHANGED", "您已改變了最短密碼長度。必須先將其儲存才能改變密碼。"},
	{"INTRUDER_LOCKOUT_PAGE_TAB", "限制"},
	{"INTRUDER_LOCKOUT_PAGE_MENU", "侵入者禁入"},
	{"INTRUDER_LOCKOUT_PAGE_NAME", "侵入者禁入"},
	{"INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "使用者物件之侵入者鎖定頁"},
	{"ACCOUNT_LOCKED", "帳戶已鎖定(&A)"},
	{"LOGIN_COUNT", "錯誤的登入計數："},
	{"RESET_TIME", "帳戶重設時間："},
	{"INTRUDER_ADDRESS", "上次侵入者的位址："},
	{"RIGHTS_PAGE_TAB", "權限"},
	{"RIGHTS_PAGE_MENU", "權限"},
	{"RIGHTS_PAGE_NAME", "權限"},
	{"RIGHTS_PAGE_DESCRIPTION", "使用者物件之權限頁"},
	{"VOLUMES", "卷冊"},
	{"FIND", "尋找"},
	{"SHOW", "顯示"},
	{"HIDE", "隱藏"},
	{"FILES_AND_DIR", "檔案與目錄"},
	{"TYPE", "類型"},
	{"VOLUME_NAME", "卷冊名稱"},
	{"FILE_OR_DIR_NAME", "檔案或目錄名稱"},
	{"RIGHTS", "權限"},
	{"SUPERVISOR", "監督者"},
	{"CREATE", "建立"},
	{"FILE_SCAN", "檔案掃描"},
	{"READ", "讀取"},
	{"ERASE", "去除"},
	{"ACCESS_CONTROL", "存取控制"},
	{"WRITE", "寫入"},
	{"MODIFY", "修改"},
	{"EFFECTIVE_RIGHTS", "有效權限"},
	{"RIGHT_PANEL_WIDTH", new Integer(350)},
	{"RIGHT_PANEL_HEIGHT", new Integer(20)},
	{"DESCRIPTION_HEIGHT", new Integer(50)},
	{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
	{"OP_SUCCESS", "操作成功。"},
   {"REMAIN_LARGER_ALLOWED","The remaining grace logins cannot be larger than grace logins allowed."}

	};

	/**
	 * ListResourceBundle calls this the first time a key is looked up and then caches the result
	 * in its own map. A key absent from this table is looked up in the parent bundle chosen by the
	 * ResourceBundle locale fallback.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself, without making a copy.
		return contents;
	}
}
