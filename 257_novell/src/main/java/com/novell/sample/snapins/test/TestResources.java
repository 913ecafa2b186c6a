/*
 * Default string table for the sample snapins. The snapin classes look it up through
 * ResourceBundle.getBundle for the names and descriptions they report.
 */
package com.novell.sample.snapins.test;

import java.util.ListResourceBundle;

public class TestResources extends ListResourceBundle
{
    /**
     * Each row is a key and its text. A key passed to getString must appear here or in a locale
     * table, or the lookup throws MissingResourceException.
     */
    private static final Object[][] contents =
    {
            { "TestNamespaceName", "Test Namespace" },
            { "TestNamespaceDescription", "Namespace Description" },
            { "TestPopupMenuName", "PopupMenu Name" },
            { "TestPopupMenuDescription", "PopupMenu Description" },
            { "TestDisplayName", "Test DisplayIcon and DisplayName Name" },
            { "TestDisplayDescription", "Test DisplayIcon and DisplayName Description" },
            { "TestPageName", "Test Page Name" },
            { "TestPageDescription", "Test Page Description" }
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
