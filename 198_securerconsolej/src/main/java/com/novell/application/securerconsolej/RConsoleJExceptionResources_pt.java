/*
 * Portuguese texts for six exception message keys in a ListResourceBundle, used by
 * ResourceBundle.getBundle for Portuguese locales.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_pt extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    /**
     * The JSLPException text ends in a space, which is part of the value and appears wherever that
     * text is shown.
     */
    static final Object[][] contents =
    {
        { "badReply", "resposta inesperada" },
        { "badAddr",  "formato incorreto de endere\u00e7o do agente" },
        { "proxy",    "j\u00e1 est\u00e1 conectado - n\u00e3o \u00e9 um proxy" },
        { "illegal",  "n\u00e3o autorizado" },
        { "JSLPException", "Erro de Descoberta do Servi\u00e7o: Digite diretamente o endere\u00e7o do servidor " },
        { "discon",  "n\u00e3o conectado" }
    };
}
