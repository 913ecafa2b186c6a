/*
 * Holds the default English strings for the console snap-in: names, descriptions, menu location
 * and two error texts. With no locale suffix, it is the final fallback getBundle uses for any key
 * that a localized rconsolesnapinresources class lacks.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "Remote &Console" },
        { "msnapinName", "RConsole Menu" },
        { "msnapinDesc", "Remote Console File Menu Snapin"},
        { "psnapinName", "RConsole Popup" },
        { "psnapinDesc", "Popup snapin for RConsole in the NDS namespace"},
        { "menuLoc", "Tools" },
        { "noIPAddrMsg", "No IP address available." },
        { "rconjErrMsg", "RconsoleJ Error" }
    };

    public Object[][] getContents() { return contents; }
}
