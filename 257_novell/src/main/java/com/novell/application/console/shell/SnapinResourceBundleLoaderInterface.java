package com.novell.application.console.shell;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the resource bundles of the shell and its libraries; the shell creates the loader
 * through the snapin class loader so that the bundles of snapin collections are found.
 */
public interface SnapinResourceBundleLoaderInterface
{
	ResourceBundle getBundle(String bundleName);

	ResourceBundle getBundle(String bundleName, Locale locale);
}
