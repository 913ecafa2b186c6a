package com.novell.reporting.catalog;

import java.util.ResourceBundle;

/**
 * The texts and sizes of the report catalog pages, the catalog creator and its dialogs, read from the bundle
 * com.novell.reporting.catalog.CatalogResources.
 */
public final class Catalog
{
	private static final String BUNDLE = "com.novell.reporting.catalog.CatalogResources";

	private Catalog()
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
