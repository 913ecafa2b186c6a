/*
 * Holds the French texts for the same eight keys. ResourceBundle.getBundle chooses this table when
 * the locale's language is fr, and each value is the base text with an fr_ prefix.
 */
package com.novell.sample.snapins.test;

import java.util.ListResourceBundle;

public class TestResources_fr extends ListResourceBundle
{
    /**
     * A key missing from this table would fall back to the base TestResources table.
     */
    private static final Object[][] contents =
    {
            { "TestNamespaceName", "fr_Test Namespace" },
            { "TestNamespaceDescription", "fr_Namespace Description" },
            { "TestPopupMenuName", "fr_PopupMenu Name" },
            { "TestPopupMenuDescription", "fr_PopupMenu Description" },
            { "TestDisplayName", "fr_Test DisplayIcon and DisplayName Name" },
            { "TestDisplayDescription", "fr_Test DisplayIcon and DisplayName Description" },
            { "TestPageName", "fr_Test Page Name" },
            { "TestPageDescription", "fr_Test Page Description" }
    };
    
    public Object[][] getContents()
    {
        return contents;
    }
}
