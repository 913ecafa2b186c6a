/*
 * Holds the en_US texts. ResourceBundle.getBundle picks this table ahead of the base TestResources
 * when the locale is en_US, and every value equals the base one.
 */
package com.novell.sample.snapins.test;

import java.util.ListResourceBundle;

public class TestResources_en_US extends ListResourceBundle
{
    /**
     * The keys mirror the base bundle, so no lookup needs to fall back to it.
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
