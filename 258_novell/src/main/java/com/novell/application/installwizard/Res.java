package com.novell.application.installwizard;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static lookups into InstallWizardResourceBundle.
 */
public final class Res
{
    public static final String PACKAGE_NAME = new String("com.novell.application.installwizard");

    public static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".InstallWizardResourceBundle");

    /** Line separator used on the current platform. */
    public static final String lineSeparator = System.getProperty("line.separator");

    static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

    // retrieve the string with the given key from the resource bundle
    public static String getString(String key)
    {
        try {
            return res.getString(key);
        } catch (MissingResourceException e) {
            System.err.println(PACKAGE_NAME + " - missing resource: " + key);
            throw e;
        }
    }

    // retrieve the object with the given key from the resource bundle
    public static Object getObject(String key)
    {
        try {
            return res.getObject(key);
        } catch (MissingResourceException e) {
            System.err.println(PACKAGE_NAME + " - missing resource: " + key);
            throw e;
        }
    }

    /** The single argument fills {0}. */
    public static String getFormattedString(String key, String arg)
    {
        return getFormattedString(key, new Object[] {arg});
    }

    /** Array entries fill {0}, {1} and so on, in order. */
    public static String getFormattedString(String key, Object[] args)
    {
        try {
            return MessageFormat.format(res.getString(key), args);
        } catch (MissingResourceException e) {
            System.err.println(PACKAGE_NAME + " - missing resource: " + key);
            throw e;
        }
    }
}
