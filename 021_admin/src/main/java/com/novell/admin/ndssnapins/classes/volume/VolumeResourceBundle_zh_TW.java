/*
 * Supplies Traditional Chinese text and layout values for the volume identification page and the
 * volume-creation snap-in through ListResourceBundle. ResourceBundle.getBundle picks this class
 * for the zh_TW locale by its name suffix, calls getContents, and answers key lookups from the
 * pairs returned. Most values are Strings.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Resource Bundle for the Volume IdentificationTab
 *
 */

public class VolumeResourceBundle_zh_TW extends ListResourceBundle
{
    /**
     * Used by the resource bundle to access the attributes
     */
    public Object[][] getContents()
    {

        // The two pairs RIGHT_PANEL_WIDTH and DESCRIPTION_HEIGHT and the rest hold Integers, and
        // DIALOG_FONT holds a bold 12-point Dialog Font, so callers need getObject for those
        // entries.
        return contents;
    }
    /** Identification **/
    static private final Object[][] contents = {
        {"ID_PAGE_TAB",		"一般"},
        {"ID_PAGE_MENU",	"識別資料"},
        {"ID_PAGE_NAME",	"卷冊識別資料頁"},
        {"ID_PAGE_DESCRIPTION",	"顯示卷冊的描述與其他識別資料"},
        
        {"SNAPIN_NAME",		"建立卷冊"},
        {"SNAPIN_DESC",		"建立卷冊"},
        
        {"HOST_SERVER",		"主機伺服器(&T)："},
        {"NO_VOLUME",		"您必須指定實體卷冊。"},
        {"NO_SERVER",		"您必須指定伺服器與實體卷冊。"},
        {"PHS_VOLUME",		"實體卷冊(&P)："},
        {"VERSION",		"版本(&V)："},
        {"INVALID_OBJECT",		"伺服器名稱無效。"},
        
        {"HOST_VOLUME",		"主機卷冊(&U)："},
        {"OTHER_NAME",		"其他名稱(&O)："},
        {"LOCATION",		"位置(&L)："},
        {"DEPARTMENT",		"部門(&D)："},
        {"ORGANIZATION",	"組織(&R)："},
        {"DESCRIPTION",		"描述(&S)："},
        
        {"DATA_NOT_SAVED",  "某些資料可能沒有正確儲存。"},
        {"DATA_NOT_READ",	"無法讀取主機伺服器物件資訊。"},
        {"SERVER_OBJ_NOT_FOUND",	"找不到主機伺服器物件。"},
        
        {"ERROR",		"錯誤"},
        
        {"RIGHT_PANEL_WIDTH",	new Integer(350)},
        {"RIGHT_PANEL_HEIGHT",	new Integer(20)},
        {"DESCRIPTION_HEIGHT",	new Integer(50)},
        
        {"DIALOG_FONT",		new Font("Dialog", Font.BOLD, 12)}
    };


};
