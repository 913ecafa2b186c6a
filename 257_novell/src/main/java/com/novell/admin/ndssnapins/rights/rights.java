package com.novell.admin.ndssnapins.rights;

import java.util.ResourceBundle;

/**
 * Access to the trustee and rights snap-in resource bundle (RightsResourceBundle).
 */
public final class rights
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.rights.RightsResourceBundle");

	private rights()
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
