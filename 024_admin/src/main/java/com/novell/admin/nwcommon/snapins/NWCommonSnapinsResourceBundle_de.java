/*
 * Gives German text for three short keys used by the NetWare namespace display snap-ins, read by
 * ResourceBundle through getContents.
 */
package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

public class NWCommonSnapinsResourceBundle_de extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Keys s1, s4 and s5 match only when spelled exactly this way, since lookup compares keys as
     * case-sensitive strings.
     */
    private final static Object[][] contents =
    {
        {"s1",  "Novell Directory Services"                                                                   }, // Snapins string
        {"s4",  "NWNamespace-Anzeige-Snapins"                              }, // Snapins string
        {"s5",   "Enthält DisplayName-, DisplayIcon-, Menü- und ExtendChildren-Snapins für den NetWare-Namespace" }, // Snapins string
    };
}
