/*
 * Provides Simplified Chinese snap-in strings for the eight default keys, chosen by getBundle for
 * the zh_CN locale, with fallback to the zh and default bundles for missing keys.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_zh_CN extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "远程控制台" },
        { "msnapinName", "RConsole 菜单" },
        { "msnapinDesc", "远程控制台文件菜单咬接"},
        { "psnapinName", "RConsole 弹出" },
        { "psnapinDesc", "NDS 名字空间中 RConsole 的弹出咬接"},
        { "menuLoc", "工具" },
        { "noIPAddrMsg", "无可用 IP 地址。" },
        { "rconjErrMsg", "RconsoleJ 错误" }
    };

    public Object[][] getContents() { return contents; }
}
