/*
 * Supplies the German display name and description of the NetWare namespace snap-in, which
 * ResourceBundle lookups read through getContents.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

public class NWRes_de extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    private final Object[][] contents =
    {
        {"SNAPIN_NAME",                     "Netware Namespace"},
        {"SNAPIN_DESCRIPTION",         "Namespace für Novell Directory Services und Netware Server."},
	};
}
