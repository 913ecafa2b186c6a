/*
 * German texts for six exception message keys, held in a ListResourceBundle that
 * ResourceBundle.getBundle selects for German locales.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_de extends ListResourceBundle
{
    /**
     * Returns the shared static array itself; ListResourceBundle reads it once, on the first
     * lookup.
     */
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents =
    {
        { "badReply", "unerwartete Antwort" },
        { "badAddr",  "falsches Agenten-Adressformat" },
        { "proxy",    "bereits verbunden - kein Proxy" },
        { "illegal",  "Nicht autorisiert" },
        { "JSLPException", "Service-Ermittlungsfehler: Geben Sie die Serveradresse direkt ein." },
        { "discon",   "Nicht angeschlossen" }
    };
}
