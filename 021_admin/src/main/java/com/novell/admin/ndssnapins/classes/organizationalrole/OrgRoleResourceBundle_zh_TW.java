package com.novell.admin.ndssnapins.classes.organizationalrole;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Traditional Chinese (Taiwan) strings for the organizational role snap-in.
 * ResourceBundle.getBundle picks this class from the _zh_TW suffix, and keys absent here fall back
 * to the parent bundle.
 */
public class OrgRoleResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself. ListResourceBundle calls this once and copies the
	 * pairs into its own table, so each key must be a non-null String and each value must be
	 * non-null.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Not every value is a String. The three size entries are Integer and DIALOG_FONT is a Font,
	 * so getString on those keys throws ClassCastException; read them with getObject and cast.
	 * INVALID_OCCUPANT_DN carries a {0} placeholder in MessageFormat syntax that must survive any
	 * rewording, and the embedded newline characters split the multi-line messages.
	 */
	private static final Object[][] contents =
	{
		/*
		**	defines the label for the Cancel button and menu item
		*/
		{"CANCEL", "取消"},
		/*
		**	defines the label for the Close button
		*/
		{"CLOSE", "關閉"},
		/*
		**	defines the label for the Create button
		*/
		{"CREATE", "建立"},
		/*
		**	defines a label used for dialogs to give error information
		*/
		{"ERROR", "錯誤"},
		/*
		**	defines the label for the Define Additional Properties button
		*/
		{"DEFINE_ADDITIONAL_P", "定義額外的內容"},
		/*
		**	defines the label for the Help button and menu item
		*/
		{"HELP", "說明"},
		/*
		**	defines the label for the OK button
		*/
		{"OK", "確定"},
		/*
		**	defines the label for the edit button
		*/
		{"EDIT", "編輯"},
		/*
		**	defines the label for the delete button
		*/
		{"DELETE", "刪除"},
		/*
		**	defines the label for the add button
		*/
		{"ADD", "新增"},
		/*
		**	defines a string used for information
		*/
		{"INFORMATION", "資訊"},
		/*
		**	operation succeeds
		*/
		{"OP_SUCCESS", "操作成功。"},
		/*
		**	operation could not be completed.	Some data may not be
		**	saved
		*/
		{"DATA_NOT_SAVED", "某些資料可能沒有正確儲存。"},
		/*
		**	message string for login failed title
		*/
		{"LOGIN_FAILED", "登入失敗"},
		/*
		**	message string for create snapin menu item
		*/
		{"CRT_SNAPIN_LABEL", "群組"},
		/*
		**	message string for create snapin tooltip
		*/
		{"CRT_SNAPIN_TOOLTIP", "建立群組"},
		/*
		**	message string for create Org Role Snapin name
		*/
		{"CRT_SNAPIN_NAME", "建立群組"},
		/*
		**	message string for create Org Role Snapin description
		*/
		{"CRT_SNAPIN_DESC", "建立群組"},
		/*
		**	message string for create snapin mnemonic
		*/
		{"CRT_SNAPIN_MNEMONIC", "G"},
		/*
		**	message string for No Create Rights errors.
		*/
		{"CRT_SNAPIN_RIGHTS", "無法建立物件。您必須有「新增」權限才能建立物件。"},
		/*
		**	Message string for Group create wizard title
		*/
		{"CREATE_GROUP_TITLE", "新群組"},
		/*
		**	Message string for Group Name text
		*/
		{"GROUP_NAME", "群組名稱："},
		/*
		**	Message string for Create Another Group
		*/
		{"CREATE_ANOTHER_GROUP", "建立其他群組"},
		/*
		***	message string for group invalid container error
		*/
		{"INVALID_CON_FOR_GROUP", "群組物件只能在「組織」或「組織單位」容器中建立。"},
		/*
		**	message string for group create fail
		*/
		{"CRT_GROUP_FAIL", "群組物件建立失敗。"},
		/*
		**	message string for when the group dialog could not be opened
		*/
		{"CRT_GROUP_DLG_FAIL", "應用程式無法啟動「新增群組」對話方塊。"},
		/*
		**	message string for help title
		*/
		{"CREATE_GROUP_HELP", "建立群組說明"},
		/*
		**	message string for when create has been vetoed
		*/
		{"CREATE_NSOBJ_VETOED", "物件之建立被否決。"},
		/*
		**	message string for create component failed
		*/
		{"CREATE_COMP_FAILED", "建立配件值失敗。"},
		/*
		**	object already exists
		*/
		{"OBJ_ALREADY_EXISTS", "以此為名稱的物件已經存在。請輸入一個不同的名稱。"},
		/*
		**	identification field labels
		*/
		{"DESCRIPTION", "描述(&D)："},
		{"OTHER_NAME", "其他名稱(&N)："},
		{"OCCUPANT", "佔有者(&O)："},
		{"LOCATION", "位置(&L)："},
		{"DEPARTMENT", "部門(&P)："},
		{"ORGANIZATION", "組織："},
		{"TELEPHONE", "電話(&T)："},
		{"FAX", "傳真號碼(&F)："},
		/*
		**	identification page labels
		*/
		{"ID_PAGE_TAB", "一般"},
		{"ID_PAGE_MENU", "識別資料"},
		{"ID_PAGE_NAME", "組織職能識別資料頁"},
		{"ID_PAGE_DESCRIPTION", "顯示組織職能的描述與其他識別資料"},
		/*
		**	messages for adding members and occupants
		*/
		{"ADD_SELF", "您僅有權添加自己的使用者物件。\n您是否要將自己加入清單？"},
		{"SELF_EXISTS", "您僅有權添加自己的使用者物件。\n您的使用者物件在清單中已經存在。"},
		{"INVALID_OCCUPANT_DN", "{0} 不是有效的職能佔有者項目。\n該物件不存在或者不是「職能佔有者」類型。"},
		/*
		**	volume, file and rights labels
		*/
		{"VOLUMES", "卷冊"},
		{"FIND", "尋找"},
		{"SHOW", "顯示"},
		{"HIDE", "隱藏"},
		{"FILES_AND_DIR", "檔案與目錄"},
		{"TYPE", "類型"},
		{"VOLUME_NAME", "卷冊名稱"},
		{"FILE_OR_DIR", "檔案或目錄名稱"},
		{"PATH", "路徑"},
		{"RIGHTS", "權限"},
		{"SUPERVISOR", "監督者"},
		{"FILE_SCAN", "檔案掃描"},
		{"READ", "讀取"},
		{"ERASE", "去除"},
		{"ACCESS_CONTROL", "存取控制"},
		{"WRITE", "寫入"},
		{"MODIFY", "修改"},
		{"EFFECTIVE_RIGHTS", "有效權限"},
		/*
		**	rights page labels
		*/
		{"RIGHTS_PAGE_TAB", "檔案權限"},
		{"RIGHTS_PAGE_MENU", "檔案權限"},
		{"RIGHTS_PAGE_NAME", "群組權限頁"},
		{"RIGHTS_PAGE_DESCRIPTION", "顯示群組的權限"},
		/*
		**	the following numbers are used to control the size of the right panel
		*/
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		/*
		**	Dialog font
		*/
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
	};	
}
