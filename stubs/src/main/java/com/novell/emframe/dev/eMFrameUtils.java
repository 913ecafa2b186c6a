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
     * @param context the request's context, giving the locale (a task's locale, else the request's;
     *        null for the default locale)
     * @return the text; the key itself when the bundle or the key is missing
     */
    public static String getLocalizedString(String bundle, String key, PluginContext context)
    {
        Locale locale = context instanceof TaskContext ? ((TaskContext)context).getLocale()
                : context != null && context.getRequest() != null ? context.getRequest().getLocale() : null;
        if (locale == null)
            locale = Locale.getDefault();
        try
        {
            return ResourceBundle.getBundle(bundle, locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    /** Adds each element of from that into does not hold yet. */
    public static void addUnique(java.util.List into, java.util.List from)
    {
        for (int i = 0; i < from.size(); i++)
            if (!into.contains(from.get(i)))
                into.add(from.get(i));
    }
}
