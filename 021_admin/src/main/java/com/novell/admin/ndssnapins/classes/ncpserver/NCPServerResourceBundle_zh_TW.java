/*
 * Traditional Chinese text for the NCP server snap-in: messages for the create dialog, and labels
 * for the identification, users, operators, resources, supported services, error log and file
 * rights pages, plus pixel sizes and a dialog font. ListResourceBundle builds its key lookup from
 * the single static table that getContents returns, and callers fetch entries by key. Several
 * messages use "\n" for line breaks, and INVALID_FULLNAME_DN holds a "{0}" placeholder, so it
 * needs formatting before display. The last six entries are Integer or Font objects, so calling
 * getString on them throws ClassCastException; use getObject and cast instead.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _zh_TW suffix for the Taiwan Chinese locale. A
 * key missing here is looked up in the parent bundle chain, when a parent exists.
 */
public class NCPServerResourceBundle_zh_TW extends ListResourceBundle
{
  /**
   * Each call returns the same static array, not a copy. ListResourceBundle reads it on the first
   * lookup to fill its key map, so the rows should be treated as fixed.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and its value. Each page has a group of four keys: _TAB, _MENU, _NAME and
   * _DESCRIPTION. For example, formatting INVALID_FULLNAME_DN with the argument "X" through
   * MessageFormat puts "X" where "{0}" stands, in front of the rest of the message. Sizes are
   * plain Integer pixel counts: buttons are 84 by 24 and the right panel is 350 by 20.
   */
  private static final Object[][] contents =
      {

  { "CANCEL",                 "取消"},
  { "CLOSE",                  "關閉"},
  { "CREATE",                 "建立"},
  { "ERROR",                  "錯誤"},
  { "DEFINE_ADDITIONAL_P",    "定義額外的內容"},
  { "HELP",                   "說明(&H)"},
  { "OK",                     "確定"},
  { "EDIT",                   "編輯"},
  { "DELETE",                 "刪除(&D)"},
  { "ADD",                    "新增(&A)..."},
  { "INFORMATION",            "資訊"},
  { "OP_SUCCESS",             "操作成功。"},

  { "DATA_NOT_SAVED",	        "某些資料可能沒有正確儲存。" },
	{ "LOGIN_FAILED",	        "登入失敗"},
	{ "SNAPIN_NAME",	        "建立 NCPServer"},
	{ "SNAPIN_DESC",	        "建立 NCPServer"},

	{ "INVALID_OBJECT",	            "找不到伺服器。\n\n請確定您已鍵入正確的名稱，而且已正確連接網路。"},
	{ "CRT_SNAPIN_LABEL",           "NCPServer"},
	{ "CRT_SNAPIN_TOOLTIP",         "建立 NCPServer"},
	{ "CRT_SNAPIN_NAME",            "建立 NCPServer"},
	{ "CRT_SNAPIN_DESC",            "建立群組"},
	{ "CRT_SNAPIN_MNEMONIC",        "G"},
	{ "CRT_SNAPIN_RIGHTS",          "無法建立物件。您必須有「新增」權限才能建立物件。"},

  { "CREATE_GROUP_TITLE",           "新的 NCPServer"},
  { "GROUP_NAME",                   "NCPServer 名稱："},
  { "CREATE_ANOTHER_GROUP",         "建立另一個 NCPServer"},
  { "INVALID_CON_FOR_GROUP",        "僅可以在組織或組織單位容器中建立 NCPServer 物件。"},
  { "CRT_GROUP_FAIL",               "群組物件建立失敗。"},
  { "CRT_GROUP_DLG_FAIL",           "應用程式無法啟動新的 NCPServer 對話方塊。"},
  { "CREATE_GROUP_HELP",            "建立 NCPServer 說明"},
  { "CREATE_NSOBJ_VETOED",          "物件之建立被否決。"},
  { "CREATE_COMP_FAILED",           "建立配件值失敗。"},
  { "OBJ_ALREADY_EXISTS",           "以此為名稱的物件已經存在。請輸入一個不同的名稱。"},

  { "DESCRIPTION",                  "描述(&D)："},

  { "OTHER_NAME",                   "其他名稱(&O)："},
  { "LOCATION",                     "位置(&L)："},
  { "DEPARTMENT",                   "部門(&E)："},
  { "ORGANIZATION",                 "組織(&R)："},
  { "NETWORK_ADDRESS",              "網路位址(&N)："},

  { "STATUS",                       "狀態："},
  { "VERSION",                      "版本："},
  { "UP",                           "上移"},
  { "DOWN",                         "下移"},
  { "UNKNOWN",                      "未知"},

  { "ID_PAGE_TAB",                       "一般" },
  { "ID_PAGE_MENU" ,                     "識別資料" },
  { "ID_PAGE_NAME" ,                     "NCP 伺服器識別資料頁" },
  { "ID_PAGE_DESCRIPTION" ,              "顯示群組之描述和其它識別資料" },

  { "ADD_SELF" ,                         "您僅有權添加自己的使用者物件。\n您是否要將自己加入清單？" },
	{ "SELF_EXISTS",             "您僅有權添加自己的使用者物件。\n您的使用者物件在清單中已經存在。"},
	{ "INVALID_FULLNAME_DN",	 "{0} 不是有效的全名項目。\n該物件不存在或者不是「使用者」類型。" },

  //Users Page
  { "USERS_PAGE_TAB" ,                       "使用者" },
  { "USERS_PAGE_MENU" ,                      "使用者清單" },
  { "USERS_PAGE_NAME" ,                      "NCP 伺服器使用者頁" },
  { "USERS_PAGE_DESCRIPTION" ,               "顯示 NCP 伺服器的使用者清單" },

  { "USERS" ,                           "使用者：" },

  //Operator Page
  { "OPERATOR_PAGE_TAB" ,                       "操作員" },
  { "OPERATOR_PAGE_MENU" ,                      "操作員清單" },
  { "OPERATOR_PAGE_NAME" ,                      "NCP 伺服器操作員頁" },
  { "OPERATOR_PAGE_DESCRIPTION" ,               "顯示 NCP 伺服器的操作員清單" },

  { "OPERATORS" ,                           "操作員：" },

  //Resource Page
  { "RESOURCE_PAGE_TAB" ,                       "資源" },
  { "RESOURCE_PAGE_MENU" ,                      "資源清單" },
  { "RESOURCE_PAGE_NAME" ,                      "NCP 伺服器資源頁" },
  { "RESOURCE_PAGE_DESCRIPTION" ,               "顯示與 NCP 伺服器關聯的資源清單" },

  { "RESOURCES" ,                           "資源：" },

   //Supported Services Page
  { "SUPPORTED_SERVICES_PAGE_TAB" ,                       "支援的服務" },
  { "SUPPORTED_SERVICES_PAGE_MENU" ,                      "支援服務清單" },
  { "SUPPORTED_SERVICES_PAGE_NAME" ,                      "NCP 伺服器支援服務頁" },
  { "SUPPORTED_SERVICES_PAGE_DESCRIPTION" ,               "顯示與 NCP 伺服器關聯的支援服務清單" },

  { "SUPPORTED_SERVICES",                    "支援服務(&S)：" },
  { "ADD_FAILED",	        "發生了意外的錯誤。\n某些項目可能未成功地加入。"},
  { "SUPPORTED_SERVICES_TITLE",    "建立支援服務"},
  { "newServiceName",       "服務名稱："},

 //Error Log Page
  { "ERROR_LOG_PAGE_TAB" ,                       "一般" },
  { "ERROR_LOG_PAGE_MENU" ,                      "錯誤記錄" },
  { "ERROR_LOG_PAGE_NAME" ,                      "NCP 伺服器錯誤記錄頁" },
  { "ERROR_LOG_PAGE_DESCRIPTION" ,               "顯示 NCP 伺服器上的錯誤記錄檔案" },

  { "ERROR_LOG" ,                           "錯誤記錄(&E)：" },
  { "RESET" ,                               "清除錯誤記錄(&C)" },
  { "ERROR_CAPTION" ,                 "錯誤記錄" },
  { "READ_EXCEPTION" ,                "出現非預期的錯誤。\n找不到檔案或無法讀取檔案。" },
  { "CANT_SHOW_ALL" ,                 "無法顯示整個錯誤記錄內容。\n將部份顯示最近的變更。" },
  { "READING_FILE" ,                  "正在讀取檔案..." },
  { "ERROR_SOME_MISSING" ,            "在嘗試讀取檔案時出現非預期的錯誤。\n無法顯示某些檔案內容。" },
  { "CANT_CLEAR_LOG" ,                "出現非預期的錯誤。\n無法清除錯誤記錄。" },

  { "VOLUMES",                  "卷冊"},
  { "FIND",                     "尋找"},
  { "SHOW",                     "顯示"},
  { "HIDE",                     "隱藏"},
  { "FILES_AND_DIR",            "檔案與目錄"},
  { "TYPE",                     "類型"},
  { "VOLUME_NAME",              "卷冊名稱"},
  { "FILE_OR_DIR",              "檔案或目錄名稱"},
  { "PATH",                     "路徑"},
  { "RIGHTS",                   "權限"},
  { "SUPERVISOR",               "監督者"},
  { "FILE_SCAN",                "檔案掃描"},
  { "READ",                     "讀取"},
  { "ERASE",                    "去除"},
  { "ACCESS_CONTROL",           "存取控制"},
  { "WRITE",                    "寫入"},
  { "MODIFY",                   "修改"},
  { "EFFECTIVE_RIGHTS",         "有效權限"},

  { "RIGHTS_PAGE_TAB" ,                       "檔案權限" },
  { "RIGHTS_PAGE_MENU" ,                      "檔案權限" },
  { "RIGHTS_PAGE_NAME" ,                      "NCPServer 權限頁" },
  { "RIGHTS_PAGE_DESCRIPTION" ,               "顯示群組的權限" },

  { "RIGHT_PANEL_WIDTH",        new Integer(350)},
  { "RIGHT_PANEL_HEIGHT",       new Integer(20)},
  { "DESCRIPTION_HEIGHT",       new Integer(50)},
  { "BUTTON_WIDTH",             new Integer(84)},
  { "BUTTON_HEIGHT",            new Integer(24)},
  { "DIALOG_FONT",              new Font("Dialog",Font.BOLD,12)}
  };

}
