package com.novell.reporting.common;

import java.util.ResourceBundle;

/**
 * The texts and sizes of the reporting helpers shared by the other packages, read from the bundle
 * com.novell.reporting.common.CommonResources.
 */
public final class Common
{
	private static final String BUNDLE = "com.novell.reporting.common.CommonResources";

	private Common()
	{
	}

	/** Throws MissingResourceException for an unknown key. */
	public static String getString(String key)
	{
		return ResourceBundle.getBundle(BUNDLE).getString(key);
	}

	/** Values that are not texts (sizes, insets). */
	public static Object getObject(String key)
	{
		return ResourceBundle.getBundle(BUNDLE).getObject(key);
	}
}
