/*
 * Provides Spanish snap-in strings that getBundle selects for every es locale, including regional
 * variants such as es_MX, which have no class of their own.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_es extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "Consola Remota" },
        { "msnapinName", "Menú de RConsole" },
        { "msnapinDesc", "Integrable de menú de archivo de Consola Remota"},
        { "psnapinName", "RConsole emergente" },
        { "psnapinDesc", "Integrable emergente de RConsole en el espacio de nombre NDS"},
        { "menuLoc", "Herramientas" },
        { "noIPAddrMsg", "No hay dirección IP disponible." },
        { "rconjErrMsg", "Error de RConsoleJ" }
    };

    /**
     * Returns the static table that ListResourceBundle turns into its key lookup.
     */
    public Object[][] getContents() { return contents; }
}
