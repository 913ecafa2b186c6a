package com.novell.application.zenworks.common.ui;

import java.util.ResourceBundle;

/**
 * The common localized strings of the shared controls (CommonResourceBundle).
 */
public class commonwidget
{
	private static ResourceBundle res =
		ResourceBundle.getBundle("com.novell.application.zenworks.common.ui.CommonResourceBundle");

	public static String getString(String key)
	{
		return res.getString(key);
	}
}
