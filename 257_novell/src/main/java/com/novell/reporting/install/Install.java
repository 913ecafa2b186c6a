package com.novell.reporting.install;

import java.util.ResourceBundle;

/**
 * The texts and sizes of the reporting install (schema extension) wizard, read from the bundle
 * com.novell.reporting.install.InstallResources.
 */
public final class Install
{
	private static final String BUNDLE = "com.novell.reporting.install.InstallResources";

	private Install()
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
