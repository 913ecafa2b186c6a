/*
 * Provides German strings for the same eight snap-in keys as the default bundle, and getBundle
 * picks it for German locales. Any key removed here would fall back to the English text.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_de extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "Fernkonsole" },
        { "msnapinName", "RConsole-Menü" },
        { "msnapinDesc", "Snapin des Fernkonsolen-Dateimenüs"},
        { "psnapinName", "RConsole-Popup" },
        { "psnapinDesc", "Popup-Snapin für RConsole im NDS-Name-Space"},
        { "menuLoc", "Werkzeuge" },
        { "noIPAddrMsg", "Keine IP-Adresse verfügbar." },
        { "rconjErrMsg", "RconsoleJ-Fehler" }
    };

    public Object[][] getContents() { return contents; }
}
