package com.novell.admin.fssnapins;

import java.util.ResourceBundle;

/**
 * Resource strings of the file system snap-ins and namespace (FileSystemResourceBundle).
 */
public class FileSystem
{
    static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.fssnapins.FileSystemResourceBundle");

    public static String getString(String key)
    {
        return res.getString(key);
    }

    /**
     * The message rows (message text, help link) of the error keys.
     */
    public static String[] getStringArray(String key)
    {
        return res.getStringArray(key);
    }
}
