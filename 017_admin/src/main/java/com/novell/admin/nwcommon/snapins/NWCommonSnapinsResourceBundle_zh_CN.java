/*
 * Maps the keys s1, s4 and s5 to zh_CN strings, which ResourceBundle.getBundle loads through the
 * _zh_CN suffix; other keys fall through to the parent bundle.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_zh_CN extends ListResourceBundle {
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Static, so every instance shares one array.
     */
    static private final Object[][] contents =
    {
        {"s1", "Novell \u76ee\u5f55\u670d\u52a1"},
        {"s4", "NWNamespace \u663e\u793a\u54ac\u63a5\u6a21\u5757"},
        {"s5", "\u5305\u542b NetWare \u540d\u79f0\u7a7a\u95f4\u7684\u201c\u663e\u793a\u540d\u79f0\u201d\u3001\u201c\u663e\u793a\u56fe\u50cf\u201d\u3001\u201c\u83dc\u5355\u201d\u548c\u201c\u6269\u5c55\u5b50\u6811\u201d\u54ac\u63a5\u6a21\u5757"},
    };
}
