package com.novell.admin.ndscommon.ui;

import java.util.ResourceBundle;

/**
 * Access to the NDS common dialog resource bundle (NDSCommonUIResourceBundle).
 */
public final class NDSCommonUI
{
	private static final ResourceBundle res =
		ResourceBundle.getBundle("com.novell.admin.ndscommon.ui.NDSCommonUIResourceBundle");

	private NDSCommonUI()
	{
	}

	/** Throws MissingResourceException for an unknown key. */
	public static String getString(String key)
	{
		return res.getString(key);
	}

	/** The string arrays of the scheduler rows (weekKey, hoursKey, allHoursKey). */
	public static String[] getStringArray(String key)
	{
		return res.getStringArray(key);
	}
}
