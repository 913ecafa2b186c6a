package com.novell.application.zenworks.ui;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource Bundler class.
 */
public class ZENUIRes
{
	/**
	 * The bundle is loaded once, when the class initializes; if it is missing, class
	 * initialization fails.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ui.ZENUIResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	/**
	 * Returns the localized resource string for the specified key.
	 */
	public static String getString(String key)
	{
		String string = "";
		try
		{
			string = res.getString(key);
		}
		catch (MissingResourceException mre)
		{
			// A missing key becomes an AdminError that names the bundle, not the key.
			throw new AdminError( MISSING_RESOURCE, "com.novell.application.zenworks.ui.ZENUIResourceBundle");
		}
		return string;
	}

	/**
	 * Returns the localized object for the resource key.
	 */
	static Object getObject(String key)
	{
		Object object = null;
		try
		{
			object = res.getObject(key);
		}
		catch(MissingResourceException mre)
		{
			throw new AdminError( MISSING_RESOURCE, "com.novell.application.zenworks.ui.ZENUIResourceBundle");
		}
		return object;
	}
}
