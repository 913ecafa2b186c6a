package com.novell.admin.rbs.snapins;

import java.util.ResourceBundle;

/**
 * Access to the role-based services snap-in resource bundle (RBSResourceBundle).
 */
public final class rbs
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.rbs.snapins.RBSResourceBundle");

	private rbs()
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
