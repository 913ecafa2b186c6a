/*
 * Gives French display text for the NetWare namespace snap-in's name and description; unlike the
 * other bundles, its contents array is an instance field.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

public class NWRes_fr extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    private final Object[][] contents =
    {
        {"SNAPIN_NAME", "Espace de nom Netware"},
        {"SNAPIN_DESCRIPTION", "Espace de nom pour les services Annuaire de Novell et les serveurs Netware."}
    };

}
