/*
 * Portuguese texts for six exception keys, kept in one static table that getContents returns;
 * ResourceBundle.getBundle picks this class for Portuguese locales through its _pt suffix.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_pt extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "resposta inesperada"},
	{"badAddr",    "formato incorreto de endereço de agente"},
	{"proxy",      "já conectado - não é proxy"},
	{"illegal",    "não autorizado"},
	{"JSLPException",    "Erro de Service Discovery : Digite diretamente o endereço do servidor "},
	{"discon",    "não conectado"}
    };
}
