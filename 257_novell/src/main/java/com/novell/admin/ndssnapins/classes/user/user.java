package com.novell.admin.ndssnapins.classes.user;

import java.util.ResourceBundle;

/**
 * Access to the User snap-in resource bundle (UserResourceBundle).
 */
public final class user
{
	private static final ResourceBundle res =
		ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.user.UserResourceBundle");

	private user()
	{
	}

	/** Throws MissingResourceException for an unknown key. */
	public static String getString(String key)
	{
		return res.getString(key);
	}
}
