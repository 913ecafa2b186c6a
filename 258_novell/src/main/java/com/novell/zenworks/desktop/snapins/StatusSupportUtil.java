package com.novell.zenworks.desktop.snapins;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the status log tools: the status report bundle, and the accessibility (508) bundle
 * where one is installed.
 */
public class StatusSupportUtil
{
    private static final String BUNDLE = "com.novell.zenworks.desktop.snapins.StatusReportUIBundle";
    private static final String BUNDLE_508 = "com.novell.zenworks.desktop.snapins.StatusReportUI_508_bundle";
    private static ResourceBundle bundle;
    private static ResourceBundle bundle508;
    private static boolean looked508;

    public static synchronized String getString(String key)
    {
        if(bundle == null)
            bundle = ResourceBundle.getBundle(BUNDLE);
        return bundle.getString(key);
    }

    /**
     * @return the accessibility bundle, or null when none is installed
     */
    public static synchronized ResourceBundle get508Bundle()
    {
        if(!looked508)
        {
            looked508 = true;
            try
            {
                bundle508 = ResourceBundle.getBundle(BUNDLE_508);
            }catch(MissingResourceException e)
            {
                bundle508 = null;
            }
        }
        return bundle508;
    }

    public static String get508String(String key)
    {
        return get508Bundle().getString(key);
    }
}
