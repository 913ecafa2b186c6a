/*
 * Looks up this package's localized strings and objects in the SetParameterResourceBundle, which
 * is loaded once when the class initializes. Each lookup turns a MissingResourceException into an
 * AdminError carrying code 1 and the package name, so callers handle a single error type for any
 * absent key. The key constants name the entries that SetParameterPage reads.
 */
package com.novell.application.servman.admin.ssp.classes.component.setparameter;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res 
{
	public static final String	PACKAGE_NAME = new String("com.novell.application.servman.admin.ssp.classes.component.setparameter");
	public static final String RESOURCE_BUNDLE_NAME =  new String(PACKAGE_NAME + ".SetParameterResourceBundle");
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	private static final int MISSING_RESOURCE	= 1;
	
	public static final String SET_PARAMETER = "SET_PARAMETER";
	public static final String SET_PARAMETER_NAME = "SET_PARAMETER_NAME";
	public static final String SET_PARAMETER_DESC = "SET_PARAMETER_DESC";
	
	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch ( MissingResourceException e )
		{
			// Only this lookup also prints the missing key to standard error before failing.
			System.err.println(key);
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	public static String getFormattedString(String key, String pattern)
	{
		try
		{
			// Substitutes the single argument into the entry's {0} placeholder; e.g. an entry "Set
			// {0}" with argument "x" gives "Set x".
			return MessageFormat.format(res.getString(key), new String[]{pattern});
		}
		catch( MissingResourceException e )
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}	
	
	public static String getFormattedString(String key, String[] patterns)
	{
		try
		{
			return MessageFormat.format(res.getString(key), patterns);
		}
		catch( MissingResourceException e )
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}	

	static Object getObject(String key)
	{
		try
		{
			return res.getObject(key);
		}
		catch ( MissingResourceException e )
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
	
}
