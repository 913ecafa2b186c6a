/*
 * Italian texts for six exception message keys, served by ResourceBundle.getBundle for Italian
 * locales.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_it extends ListResourceBundle
{
    /**
     * ListResourceBundle turns this array into a key map on the first lookup, and if a key is
     * repeated, the later row wins.
     */
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents =
    {
        { "badReply", "risposta imprevista" },
        { "badAddr",  "formato dell'indirizzo agente non valido" },
        { "proxy",    "gi\u00e0 connesso; non \u00e8 un proxy" },
        { "illegal",  "non autorizzato" },
        { "JSLPException", "Errore di rilevazione servizio: immettere direttamente l'indirizzo del server" },
        { "discon",   "non connesso" }
    };
}
