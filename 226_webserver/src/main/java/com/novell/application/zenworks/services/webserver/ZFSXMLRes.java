/*
 * Looks up keys in the webserver's list resource bundle, loaded once when this class initializes;
 * a missing key prints a message and yields an empty string from getString or null from getObject.
 */
package com.novell.application.zenworks.services.webserver;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to retrieve information from a resource bundle.
 */
public class ZFSXMLRes
{
	private static final int MISSING_RESOURCE = 1;
	
	/**
	 * getBundle throws MissingResourceException during class initialization if the bundle class
	 * can't be found.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(
		"com.novell.application.zenworks.services.webserver.ZFSXMLResourceBundle");
	
	public static String getString(String key)
	{
		String value = "";
		try
		{
		    value = res.getString( key );
		}
		catch(MissingResourceException mre)
		{
			System.out.println("Missing Resource Bundle");
		}
		return value;
	}

	public static Object getObject(String key)
	{
		Object value = null;
		try
		{
		    value = res.getObject( key );
		}
		catch(MissingResourceException mre)
		{
			System.out.println("Missing Resource Bundle");
		}
		return value;
	}
}
