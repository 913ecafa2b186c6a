/*
 * Holds three French strings under the short keys s1, s4 and s5 as a ListResourceBundle table for
 * French locales; other keys fall through to the parent bundle.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_fr extends ListResourceBundle
{

    public Object[][] getContents()
    {
        return contents;
    }

    private static final Object[][] contents =
    {
        {"s1", "Services Annuaire de Novell"},
        {"s4", "NWNamespace affiche les snap-ins"},
        {"s5", "Contient les snap-ins de menu, DisplayName, DisplayImage, et ExtendChildren pour l'espace de nom NetWare"}
    };

}
