/*
 * Looks up the facilitator's localized texts in one resource bundle, loaded once on first use and
 * shared by every call. Plain lookups return a key's text or object; the formatting methods fill
 * the text's numbered placeholders with one to five arguments through MessageFormat.
 */
package com.novell.application.servman.facilitator;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class Res
{
    public static final String PACKAGE_NAME = "com.novell.application.servman.facilitator";
    /**
     * Loaded for the default locale at class initialization; a missing bundle makes the class fail
     * to initialize.
     */
    final static ResourceBundle res = ResourceBundle.getBundle(
            "com.novell.application.servman.facilitator.FacilitatorResourceBundle");
    private final static int MISSING_RESOURCE = 1;

    public static String getString(String key)
    {
        // An unknown key throws MissingResourceException rather than returning null.
        return res.getString(key);
    }

    public static Object getObject(String key)
    {
        return res.getObject(key);
    }

    public static String getFormattedString(String key, Object arg)
    {
        Object[] args = new Object[1];
        args[0] = arg;
        // A placeholder with no matching argument, such as {1} here, stays in the result as
        // written.
        return MessageFormat.format(res.getString(key), args);
    }

    public static String getFormattedString(String key, Object arg1,
				                            Object arg2)
    {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        // Argument n fills {n}: the text "Loaded {0} of {1}" with 3 and 7 gives "Loaded 3 of 7".
        return MessageFormat.format(res.getString(key), args);
    }

    public static String getFormattedString(String key, Object arg1,
				                            Object arg2, Object arg3)
    {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return MessageFormat.format(res.getString(key), args);
    }

    public static String getFormattedString(String key, Object arg1,
				                            Object arg2, Object arg3,
									        Object arg4)
    {
        Object[] args = new Object[4];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        args[3] = arg4;
        return MessageFormat.format(res.getString(key), args);
    }

    public static String getFormattedString(String key, Object arg1,
				                            Object arg2, Object arg3,
									        Object arg4, Object arg5)
    {
        Object[] args = new Object[5];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        args[3] = arg4;
        args[4] = arg5;
        return MessageFormat.format(res.getString(key), args);
    }

}
