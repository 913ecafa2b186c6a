/*
 * Spanish texts for the six exception message keys, kept in a ListResourceBundle that
 * ResourceBundle.getBundle picks for Spanish locales.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_es extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    static final Object[][] contents =
    {
        { "badReply", "respuesta inesperada" },
        { "badAddr",  "formato de direcci\u00f3n del agente incorrecto" },
        { "proxy",    "ya est\u00e1 conectado - no es un alterno (proxy)" },
        { "illegal",  "no autorizado" },
        { "JSLPException", "Error en el descubrimiento del servicio : introduzca la direcci\u00f3n del servidor directamente" },
        { "discon",   "no conectado" }
    };
}
