package com.novell.admin.ndssnapins.classes.shared;

import java.util.ResourceBundle;

/**
 * Access to the shared NDS page snap-in resource bundle (SharedResourceBundle).
 */
public final class shared
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.shared.SharedResourceBundle");

	private shared()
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
