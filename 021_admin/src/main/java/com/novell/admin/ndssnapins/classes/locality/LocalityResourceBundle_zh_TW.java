/*
 * Traditional Chinese text for a locality identification page, plus panel sizes and a dialog font.
 * ListResourceBundle serves key lookups from the one static table that getContents returns. Values
 * are mixed: most are String, but the last four are Integer or Font, so callers must use getObject
 * and cast.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class by its _zh_TW suffix when the requested locale is
 * Traditional Chinese for Taiwan.
 */
public class LocalityResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * Returns the shared static array, not a copy; the base class reads it to build its key map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	private static final Object[][] contents =
	{

    //Loc Page
    { "ID_PAGE_TAB",                       "一般" },
    { "ID_PAGE_MENU" ,                     "識別資料" },
    { "ID_PAGE_NAME" ,                     "地域性識別資料頁" },
    { "ID_PAGE_DESCRIPTION" ,              "顯示地域性的描述與其他識別資料" },

    { "LOCATION" ,                         "位置(&L)：" },
    { "STATE" ,                            "卅或省(&S)：" },
    { "STREETADDRESS" ,                    "街道地址(&A):" },
    { "DESCRIPTION" ,                      "描述(&D)：" },

	{ "DATA_NOT_SAVED",	        "某些資料可能沒有正確儲存。" },
	{ "DATA_NOT_READ",	        "無法讀取主機伺服器物件資訊。" },
	{ "SERVER_OBJ_NOT_FOUND",	"找不到主機伺服器物件。" },

	{ "ERROR",	                "錯誤" },

    { "RIGHT_PANEL_WIDTH",                  new Integer(350)},
    { "RIGHT_PANEL_HEIGHT",                 new Integer(20)},
    { "DESCRIPTION_HEIGHT",                 new Integer(50)},
    { "DIALOG_FONT",                        new Font("Dialog",Font.BOLD,12)}
  };

}
