package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ResourceBundle;

/**
 * Access to the auxiliary class snap-in resource bundle (AuxClassResourceBundle).
 */
public final class auxclass
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.auxclass.AuxClassResourceBundle");

	private auxclass()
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
