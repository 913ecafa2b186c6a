/*
 * Provides Italian snap-in strings for the eight keys of the default bundle, which getBundle loads
 * for Italian locales and falls back from for any missing key.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_it extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "Console remota" },
        { "msnapinName", "Menu RConsole" },
        { "msnapinDesc", "Snapin del menu File della console remota"},
        { "psnapinName", "Popup RConsole" },
        { "psnapinDesc", "Snapin popup per RConsole in NDS Namespace"},
        { "menuLoc", "Strumenti" },
        { "noIPAddrMsg", "Indirizzo IP non disponibile." },
        { "rconjErrMsg", "Errore RconsoleJ" }
    };

    /**
     * Gives ListResourceBundle the table it reads once into its map.
     */
    public Object[][] getContents() { return contents; }
}
