package com.novell.reporting.viewer;

import java.util.ResourceBundle;

/**
 * The texts and sizes of the report viewer, its toolbar buttons and dialogs, read from the bundle
 * com.novell.reporting.viewer.ViewerResources.
 */
public final class Viewer
{
	private static final String BUNDLE = "com.novell.reporting.viewer.ViewerResources";

	private Viewer()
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
