package com.novell.admin.snapins;

import java.util.ResourceBundle;

/**
 * Access to the delete, move and rename snap-in resource bundle (SnapinsResourceBundle).
 */
public final class snapins
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.snapins.SnapinsResourceBundle");

	private snapins()
	{
	}

	/** Throws MissingResourceException for an unknown key. */
	public static String getString(String key)
	{
		return res.getString(key);
	}

	/** Values that are not strings (sizes, numbers). */
	public static Object getObject(String key)
	{
		return res.getObject(key);
	}
}
