package com.novell.admin.ndssnapins.schema;

import java.util.ResourceBundle;

/**
 * Access to the schema manager resource bundle (SCHMGRResourceBundle).
 */
public final class schema
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.schema.SCHMGRResourceBundle");

	private schema()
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
