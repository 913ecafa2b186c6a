/*
 * French texts for six exception keys, kept in one static table that getContents returns;
 * ResourceBundle.getBundle picks this class for French locales through its _fr name suffix.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_fr extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "réponse inattendue"},
	{"badAddr",    "format incorrect d'adresse agent"},
	{"proxy",      "déjà connecté - n'est pas un proxy"},
	{"illegal",    "non autorisé"},
	{"JSLPException",    "Erreur de découverte de services : veuillez entrer directement une adresse de serveur "},
	{"discon",    "non connecté"}
    };
}
