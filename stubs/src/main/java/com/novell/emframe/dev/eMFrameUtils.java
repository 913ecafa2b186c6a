// Stand-in for the web admin host's (eMFrame) utilities: localized texts of a plug-in's
// resource bundle, in the user's locale.
package com.novell.emframe.dev;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class eMFrameUtils
{
    /**
     * @param bundle name of the resource bundle
     * @param key key of the text
     * @param context the request's context, giving the locale (null for the default locale)
     * @return the text; the key itself when the bundle or the key is missing
     */
    public static String getLocalizedString(String bundle, String key, TaskContext context)
    {
        Locale locale = context == null || context.getLocale() == null ? Locale.getDefault() : context.getLocale();
        try
        {
            return ResourceBundle.getBundle(bundle, locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
