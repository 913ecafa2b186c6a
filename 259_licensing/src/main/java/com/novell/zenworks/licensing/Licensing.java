package com.novell.zenworks.licensing;

import java.util.ResourceBundle;

/**
 * The texts of the licensing dialogs (LicensingResourceBundle).
 */
public class Licensing
{
	private static ResourceBundle bundle =
		ResourceBundle.getBundle("com.novell.zenworks.licensing.LicensingResourceBundle");

	public static String getString(String key)
	{
		return bundle.getString(key);
	}
}
