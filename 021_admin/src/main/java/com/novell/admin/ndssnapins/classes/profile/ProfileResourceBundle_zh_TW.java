/*
 * Supplies Traditional Chinese (Taiwan) text and a few layout values for the profile snap-in
 * through Java's ListResourceBundle lookup. Callers fetch entries by key, and ListResourceBundle
 * builds its key map from the table that getContents returns. Most values are user-facing strings.
 * Some carry an "&" marker before a letter, and one holds a {0} placeholder that the caller fills
 * in.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
  Respurce bundle for Profile package. 
  */
public class ProfileResourceBundle_zh_TW extends ListResourceBundle 
{
	/**
	 * ListResourceBundle calls this on the first key lookup and caches the pairs in its own map,
	 * so the static table is read once per bundle instance.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}

	/**
	 * Each row is a {key, value} pair. If a key appears twice, the later row replaces the earlier
	 * one in ListResourceBundle's map. The last four values are an Integer or a Font, not a
	 * String, so they must be read with getObject and cast. Calling getString on them fails with a
	 * ClassCastException.
	 */
	private static final Object[][] contents = 
	{
		{ "CANCEL",				"取消" },
		{ "CLOSE",				"關閉" },
		{ "CREATE",				"建立" },
		{ "ERROR",				"錯誤" },				
		{ "DEFINE_ADDITIONAL_P",		"定義額外的內容" },
		{ "HELP",				"說明" },
		{ "OK",					"確定" },
		{ "EDIT",				"編輯" },
  		{ "DELETE",				"刪除" },
  		{ "ADD",				"新增" },
		{ "INFORMATION",			"資訊" },
		{ "OP_SUCCESS",				"操作成功。" },
		{ "DATA_NOT_SAVED",			"某些資料可能沒有正確儲存。" },
		{ "LOGIN_FAILED",			"登入失敗" },
		{ "CRT_SNAPIN_LABEL",			"設定檔" },
		{ "CRT_SNAPIN_TOOLTIP",			"建立設定檔" },
		{ "CRT_SNAPIN_NAME",			"建立設定檔" },
		{ "CRT_SNAPIN_DESC",			"為設定檔物件建立登入程序檔。" },
		{ "CRT_SNAPIN_MNEMONIC",		"P" },
		{ "CRT_SNAPIN_RIGHTS",			"無法建立物件。您必須有「新增」權限才能建立物件。" },
		{ "CREATE_GROUP_TITLE",			"新群組" },
		{ "GROUP_NAME",				"群組名稱："},
		{ "CREATE_ANOTHER_GROUP",		"建立其他群組" },
		{ "INVALID_CON_FOR_GROUP",		"群組物件只能在「組織」或「組織單位」容器中建立。" },				
		{ "CRT_GROUP_FAIL",			"群組物件建立失敗。" },
		{ "CRT_GROUP_DLG_FAIL",			"應用程式無法啟動「新增群組」對話方塊。" },
		{ "CREATE_GROUP_HELP",			"建立群組說明" },
		{ "CREATE_NSOBJ_VETOED",		"物件之建立被否決。" },
		{ "CREATE_COMP_FAILED",			"建立配件值失敗。" },
		{ "OBJ_ALREADY_EXISTS",			"以此為名稱的物件已經存在。請輸入一個不同的名稱。" },
		{ "DESCRIPTION",			"描述(&D)："},
		{ "OTHER_NAME",				"其他名稱(&N)："},		
		{ "OCCUPANT",				"佔有者："},
		{ "LOCATION",				"位置(&L)："},
		{ "DEPARTMENT",				"部門(&P)："},
		{ "ORGANIZATION",			"組織(&O)："},
		{ "TELEPHONE",				"電話："},
		{ "FAX",				"傳真號碼："},
		{ "ID_PAGE_TAB",			"一般" },
		{ "ID_PAGE_MENU",			"識別資料" },
		{ "ID_PAGE_NAME",			"設定檔識別資料頁" },
		{ "ID_PAGE_DESCRIPTION",		"顯示設定檔的描述與其他識別資料" },
		{ "ADD_SELF",				"您僅有權添加自己的使用者物件。\n您是否要將自己加入清單？" },
		{ "SELF_EXISTS",			"您僅有權添加自己的使用者物件。\n您的使用者物件在清單中已經存在。"},		
		{ "INVALID_OCCUPANT_DN",		"{0} 不是有效的職能佔有者項目。\n該物件不存在或者不是「職能佔有者」類型。" },
		{ "VOLUMES",				"卷冊" },
		{ "FIND",				"尋找" },
		{ "SHOW",				"顯示" },
		{ "HIDE",				"隱藏" },
		{ "FILES_AND_DIR",			"檔案與目錄"},
		{ "TYPE",				"類型"},
		{ "VOLUME_NAME",			"卷冊名稱"},
		{ "FILE_OR_DIR",			"檔案或目錄名稱"},
		{ "PATH",				"路徑"},
		{ "RIGHTS",				"權限"},
		{ "SUPERVISOR",				"監督者"},
		{ "FILE_SCAN",				"檔案掃描"},
		{ "READ",				"讀取"},
		{ "ERASE",				"去除"},
		{ "ACCESS_CONTROL",			"存取控制"},
		{ "WRITE",				"寫入"},
		{ "MODIFY",				"修改"},
		{ "EFFECTIVE_RIGHTS",			"有效權限" },
		{ "RIGHTS_PAGE_TAB",			"檔案權限" },
		{ "RIGHTS_PAGE_MENU",			"檔案權限" },
		{ "RIGHTS_PAGE_NAME",			"群組權限頁" },
		{ "RIGHTS_PAGE_DESCRIPTION",		"顯示群組的權限" },
		{ "RIGHT_PANEL_WIDTH",			new Integer(350) },
		{ "RIGHT_PANEL_HEIGHT",			new Integer(20) },
		{ "DESCRIPTION_HEIGHT",			new Integer(50) },
		{ "DIALOG_FONT",			new Font("Dialog", Font.BOLD, 12) }
	};
}
