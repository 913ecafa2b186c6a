/*
 * Italian texts for six exception keys, kept in one static table that getContents returns;
 * ResourceBundle.getBundle picks this class for Italian locales through its _it name suffix.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_it extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "risposta non prevista"},
	{"badAddr",    "formato dell'indirizzo dell'agente errato"},
	{"proxy",      "già collegato; non è un proxy"},
	{"illegal",    "non è autorizzato"},
	{"JSLPException",    "Errore di rilevazione del servizio: immettere l'indirizzo del server direttamente "},
	{"discon",    "Non connessa"}
    };
}
