package com.novell.zenworks.desktop.snapins;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the Japanese texts stand in.
 */
public final class StatusReportUIBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return new StatusReportUIBundle_ja().getContents();
    }
}
