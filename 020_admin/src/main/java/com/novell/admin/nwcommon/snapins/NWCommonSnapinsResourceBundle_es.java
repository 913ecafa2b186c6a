/*
 * Supplies three Spanish strings, under keys s1, s4 and s5, that ResourceBundle returns for these
 * snap-ins when the locale is Spanish.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_es extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    private static final Object[][] contents = new Object[][]
    {
    {"s1",	"Servicios de Directorio Novell"},
	{"s4",	"Integrables del espacio de nombres NW"},
	{"s5",	"Contiene los integrables de nombre, imagen y menú del vídeo además de la extensión del hijo del espacio de nombres NetWare."},

    };
}
