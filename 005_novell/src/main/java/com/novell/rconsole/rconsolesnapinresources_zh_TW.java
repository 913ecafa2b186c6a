/*
 * Provides Traditional Chinese snap-in strings for the eight default keys, chosen for the zh_TW
 * locale, with fallback through the zh and default bundles.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_zh_TW extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "遠端主控台" },
        { "msnapinName", "RConsole 功能表" },
        { "msnapinDesc", "遠端主控台檔案功能表嵌入程式"},
        { "psnapinName", "RConsole 立現對話" },
        { "psnapinDesc", "NDS 名稱空間中的 RConsole 立現式嵌入程式"},
        { "menuLoc", "工具" },
        { "noIPAddrMsg", "沒有可用的 IP 位址。" },
        { "rconjErrMsg", "RconsoleJ 錯誤" }
    };

    public Object[][] getContents() { return contents; }
}
