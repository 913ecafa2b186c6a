/*
 * German texts for six exception keys, kept in one static table that getContents returns;
 * ResourceBundle.getBundle picks this class for German locales through its _de name suffix.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_de extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "unerwartete Antwort"},
	{"badAddr",    "falsches Format der Agent-Adresse"},
	{"proxy",      "bereits verbunden - kein Proxy"},
	{"illegal",    "nicht autorisiert"},
	{"JSLPException",    "Service-Entdeckungsfehler : Bitte Serveradresse direkt eingeben "},
	{"discon",    "Nicht angeschlossen"}
    };
}
