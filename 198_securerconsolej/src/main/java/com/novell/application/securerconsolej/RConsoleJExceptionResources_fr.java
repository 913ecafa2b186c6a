/*
 * French texts for six exception message keys; ResourceBundle.getBundle selects this
 * ListResourceBundle when the locale's language is French.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_fr extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    /**
     * Lookups go by key, so the first column must stay exactly as it is in every language bundle,
     * and only the second column is translated.
     */
    static final Object[][] contents =
    {
        { "badReply", "r\u00e9ponse inattendue" },
        { "badAddr",  "format d'adresse de l'agent incorrect" },
        { "proxy",    "d\u00e9j\u00e0 connect\u00e9 - il ne s'agit pas d'un proxy" },
        { "illegal",  "Op\u00e9ration non autoris\u00e9e" },
        { "JSLPException", "Erreur de d\u00e9couverte du service : saisissez directement l'adresse du serveur." },
        { "discon",   "Non connect\u00e9" }
    };
}
