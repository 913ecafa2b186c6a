package com.novell.application.console.shell;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The resource bundle loader the shell loads by name at start-up: it looks bundles up in the
 * shell's locale with the class loader that loaded it.
 */
public class SnapinResourceBundleLoader implements SnapinResourceBundleLoaderInterface
{
	public SnapinResourceBundleLoader()
	{
	}

	public ResourceBundle getBundle(String bundleName)
	{
		return getBundle(bundleName, Locale.getDefault());
	}

	public ResourceBundle getBundle(String bundleName, Locale locale)
	{
		return ResourceBundle.getBundle(bundleName, locale, getClass().getClassLoader());
	}
}
