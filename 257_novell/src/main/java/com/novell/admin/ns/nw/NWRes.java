package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

/**
 * Resource strings of the server namespace (English); the translations are NWRes_xx.
 */
public class NWRes extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    private static final Object[][] contents =
    {
        {"SNAPIN_NAME", "Server Namespace"},
        {"SNAPIN_DESCRIPTION", "Namespace for directory services and servers."}
    };
}
