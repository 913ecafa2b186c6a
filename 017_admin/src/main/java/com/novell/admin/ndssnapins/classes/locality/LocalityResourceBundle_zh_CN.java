/*
 * Supplies zh_CN texts, three Integer sizes and a Font for the locality page.
 * ResourceBundle.getBundle finds the class through its _zh_CN name suffix, and ListResourceBundle
 * builds its index from getContents.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

public class LocalityResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * ListResourceBundle calls this once, on the first lookup of a bundle instance, and copies the
     * rows into its own map.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The sizes and DIALOG_FONT are not Strings, so read them with getObject and a cast; getString
     * throws ClassCastException on them.
     */
    static private final Object[][] contents = {
    
        {"ID_PAGE_TAB", "\u4E00\u822C"},
        {"ID_PAGE_MENU", "\u6807\u8BC6"},
        {"ID_PAGE_NAME", "\u4F4D\u7F6E\u6807\u8BC6\u9875"},
        {"ID_PAGE_DESCRIPTION", "\u663E\u793A\u4F4D\u7F6E\u7684\u8BF4\u660E\u548C\u5176\u5B83\u6807\u8BC6"},

        // Field labels
        {"LOCATION", "\u4F4D\u7F6E(&L)\uFF1A"},
        {"STATE", "\u5DDE\u6216\u7701(&S)\uFF1A"},
        {"STREETADDRESS", "\u8857\u9053\u5730\u5740(&A)\uFF1A"},
        {"DESCRIPTION", "\u8BF4\u660E(&D)\uFF1A"},

        // Error messages
        {"DATA_NOT_SAVED", "\u4E00\u4E9B\u6570\u636E\u53EF\u80FD\u6CA1\u6709\u6B63\u786E\u4FDD\u5B58\u3002"},
        {"DATA_NOT_READ", "\u65E0\u6CD5\u8BFB\u53D6\u4E3B\u673A\u670D\u52A1\u5668\u5BF9\u8C61\u4FE1\u606F\u3002"},
        {"SERVER_OBJ_NOT_FOUND", "\u65E0\u6CD5\u627E\u5230\u4E3B\u673A\u670D\u52A1\u5668\u5BF9\u8C61\u3002"},
        {"ERROR", "\u9519\u8BEF"},

        // Sizes, positions and dimensions
        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},
        {"DESCRIPTION_HEIGHT", new Integer(50)},

        // Fonts
        {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}

    };
}
