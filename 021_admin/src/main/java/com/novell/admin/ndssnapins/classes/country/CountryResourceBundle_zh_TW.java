/*
 * Supplies Traditional Chinese (Taiwan) text for a country identification page, plus layout sizes
 * and a dialog font, as a list-based resource bundle keyed by strings.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through its _zh_TW suffix; the size entries are Integer and
 * DIALOG_FONT is a Font, so read them with getObject, because getString would throw
 * ClassCastException.
 */
public class CountryResourceBundle_zh_TW extends ListResourceBundle
{
    /** Get the resources 
    */
    public Object[][] getContents() { return contents; }

    /** The locale specific resources
    */
    private static final Object[][] contents =
    {

    {"ID_PAGE_TAB","一般"},
    {"ID_PAGE_MENU","識別資料"},
    {"ID_PAGE_NAME","國家識別資料頁"},
    {"ID_PAGE_DESCRIPTION","顯示國家的描述與其他識別資料"},
    {"DESCRIPTION","描述(&D)："},
    {"DATA_NOT_SAVED","某些資料可能沒有正確儲存。"},
    {"RIGHT_PANEL_WIDTH", new Integer(350)},
    {"RIGHT_PANEL_HEIGHT", new Integer(20)},
    {"DESCRIPTION_HEIGHT", new Integer(50)},
    {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
    
  };
};
