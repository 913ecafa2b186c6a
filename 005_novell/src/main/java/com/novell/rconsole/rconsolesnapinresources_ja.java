/*
 * Provides Japanese snap-in strings under the same eight keys as the default bundle, chosen by
 * getBundle for ja locales.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_ja extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "\uff98\uff93\uff70\uff84\uff7a\uff9d\uff7f\uff70\uff99" },
        { "msnapinName", "RConsole\uff92\uff86\uff6d\uff70" },
        { "msnapinDesc", "\uff98\uff93\uff70\uff84\uff7a\uff9d\uff7f\uff70\uff99\uff8c\uff67\uff72\uff99\uff92\uff86\uff6d\uff70\uff7d\uff85\uff6f\uff8c\uff9f\uff72\uff9d"},
        { "psnapinName", "RConsole\uff8e\uff9f\uff6f\uff8c\uff9f\uff71\uff6f\uff8c\uff9f" },
        { "psnapinDesc", "NDS\uff88\uff70\uff91\uff7d\uff8d\uff9f\uff70\uff7d\u5185\u306eRConsole\u7528\uff8e\uff9f\uff6f\uff8c\uff9f\uff71\uff6f\uff8c\uff9f\uff7d\uff85\uff6f\uff8c\uff9f\uff72\uff9d"},
        { "menuLoc", "\uff82\uff70\uff99" },
        { "noIPAddrMsg", "\u5229\u7528\u3067\u304d\u308bIP\uff71\uff84\uff9e\uff9a\uff7d\u304c\u3042\u308a\u307e\u305b\u3093" },
        { "rconjErrMsg", "RconsoleJ\uff74\uff97\uff70" }
    };

    /**
     * Returns the static table that backs every lookup in this bundle.
     */
    public Object[][] getContents() { return contents; }
}
