/*
 * Holds the Traditional Chinese (Taiwan) resources for group objects. The section comments sort
 * them into shared button and message text, the create-group dialog, the general identification
 * page, the file rights page and common layout values. A caller picks this class through
 * ResourceBundle.getBundle for the zh_TW locale and then reads each value by key. Keys not listed
 * here fall back to the bundle's parents.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Some entries need work by the caller. INVALID_OWNER_DN carries a {0} placeholder for the
 * rejected owner entry, filled for example by MessageFormat.format, and ADD_SELF and SELF_EXISTS
 * split over two lines with \n. CRT_SNAPIN_MNEMONIC holds G, the same letter marked as &G in
 * CRT_SNAPIN_LABEL, so the two agree. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT
 * are Integer values and DIALOG_FONT is a 12-point bold Dialog Font, so they must be read with
 * getObject and cast.
 */
public class GroupResourceBundle_zh_TW  extends ListResourceBundle
{
    /** Get the resources
    */
    public Object[][] getContents() { return contents; }

    /** The locale specific resources
    */
    private static final Object[][] contents =
    {
 	{"CANCEL","取消"},
	{"CLOSE","關閉"},
        {"CREATE", "建立"},
	{"ERROR","錯誤"},
	{"DEFINE_ADDITIONAL_P","定義額外的內容"},
	{"HELP","說明"},
	{"OK","確定"},
	{"EDIT","編輯"},
	{"DELETE", "刪除"},
	{"ADD", "新增"},

	{"INFORMATION","資訊"},
	{"OP_SUCCESS","操作成功。"},
	{"DATA_NOT_SAVED","某些資料可能沒有正確儲存。"},
	{"LOGIN_FAILED", "登入失敗"},

	//////////////////  create subordinate dialog  /////////////////////
    	{"CRT_SNAPIN_LABEL", "群組(&G)..."},
    	{"CRT_SNAPIN_TOOLTIP", "新群組"},
    	{"CRT_SNAPIN_NAME", "建立群組"},
    	{"CRT_SNAPIN_DESC", "建立群組"},
    	{"CRT_SNAPIN_MNEMONIC", "G"},

	{"CRT_SNAPIN_RIGHTS", "無法建立物件。您必須有「新增」權限才能建立物件。"},

	///////////////////// create  group /////////////////////////
	{"CREATE_GROUP_TITLE", "新群組"},

	///////////  groups  /////////////////////
	{"GROUP_NAME", "群組名稱："},
	{"CREATE_ANOTHER_GROUP", "建立其他群組"},

	{"INVALID_CON_FOR_GROUP", "群組物件只能在「組織」或「組織單位」容器中建立。"},
	{"CRT_GROUP_FAIL", "群組物件建立失敗。"},
	{"CRT_GROUP_DLG_FAIL", "應用程式無法啟動「新增群組」對話方塊。"},

	{"CREATE_GROUP_HELP", "新群組說明"},
	{"CREATE_NSOBJ_VETOED", "物件之建立被否決。"},
	{"CREATE_COMP_FAILED", "建立配件值失敗。"},
	{"OBJ_ALREADY_EXISTS", "以此為名稱的物件已經存在。請輸入一個不同的名稱。"},

        //////////  general  ////////////////
	{"DESCRIPTION","描述(&D)："},
	{"OTHER_NAME", "其他名稱(&N)："},
	{"OWNER", "擁有者(&W)："},
	{"LOCATION", "位置(&L)："},
	{"DEPARTMENT", "部門(&P)："},
	{"ORGANIZATION", "組織(&O)："},
        {"ID_PAGE_TAB","一般"},
        {"ID_PAGE_MENU","識別資料"},
        {"ID_PAGE_NAME","群組識別資料頁"},
        {"ID_PAGE_DESCRIPTION","顯示群組之描述和其它識別資料"},
        {"ADD_SELF", "您僅有權添加自己的使用者物件。\n您是否要將自己加入清單？"},
        {"SELF_EXISTS", "您僅有權添加自己的使用者物件。\n您的使用者物件在清單中已經存在。"},
        {"INVALID_OWNER_DN", "{0} 不是有效的「擁有者」項目。\n物件不存在或不是「使用者」類型。"},

	////////////////  rights  ////////////////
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
        {"RIGHTS_PAGE_TAB","檔案權限"},
        {"RIGHTS_PAGE_MENU","檔案權限"},
        {"RIGHTS_PAGE_NAME","群組權限頁"},
        {"RIGHTS_PAGE_DESCRIPTION","顯示群組的權限"},

	///////// common variables ////////////////
        {"RIGHT_PANEL_WIDTH", new Integer(350)},
	{"RIGHT_PANEL_HEIGHT", new Integer(20)},
	{"DESCRIPTION_HEIGHT", new Integer(50)},
	{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
    };
};
