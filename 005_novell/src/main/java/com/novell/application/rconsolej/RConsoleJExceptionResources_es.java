/*
 * Spanish texts for six exception keys, kept in one static table that getContents returns;
 * ResourceBundle.getBundle picks this class for Spanish locales through its _es name suffix.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_es extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "respuesta inesperada"},
	{"badAddr",    "formato erróneo de la dirección del agente"},
	{"proxy",      "ya conectado - no es un delegado"},
	{"illegal",    "no autorizado"},
	{"JSLPException",    "Error de descubrimiento de servicio : Introduzca la dirección del servidor "},
	{"discon",    "No conectado"}
    };
}
