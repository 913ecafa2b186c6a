/*
 * Holds the resource key names and one bundle loaded from RegistryResourceBundle. It wraps lookups
 * so that a missing key is raised as an AdminError with code 1 and the package name instead of a
 * MissingResourceException.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	//don't move this line
	public static final String PACKAGE_NAME = new String("com.novell.application.servman.admin.ssp.classes.component.registry");
	/**
	 * Built from PACKAGE_NAME, so it must stay declared after it; static fields initialize in text
	 * order.
	 */
	public static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".RegistryResourceBundle");
	/**
	 * Loaded once during class initialization; if the bundle cannot be found, getBundle throws and
	 * the class fails to initialize.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    private static final int MISSING_RESOURCE = 1;

	//START RESOURCE CONTAINER	

	public static final String REGISTRY = "REGISTRY";
    public static final String REGISTRY_NAME = "REGISTRY_NAME";
    public static final String REGISTRY_DESC = "REGISTRY_DESC";

	public static final String KEY = "KEY";
	public static final String BINARY = "BINARY";
	public static final String EXPAND_STRING = "EXPAND_STRING";
	public static final String DEFAULT = "DEFAULT";
	public static final String DWORD = "DWORD";
	public static final String MULTI_STRING = "MULTI_STRING";
	public static final String STRING = "STRING";

	public static final String NEW_KEY = "NEW_KEY";
	public static final String NEW_VALUE = "NEW_VALUE";

	public static final String CREATE_ALWAYS = "CREATE_ALWAYS";
	public static final String CREATE_EXISTS = "CREATE_EXISTS";
	public static final String CREATE_NOT_EXIST = "CREATE_NOT_EXIST";
	public static final String APPLY_SETTING ="APPLY_SETTING";

	public static final String DATA_LABEL = "DATA_LABEL";
	public static final String APPLY_TXT = "APPLY_TXT";

	//END RESOURCE CONTAINER
	static String getString(String key)
	{

		// Only this lookup also prints the missing key to standard error before throwing.
		try
		{
	    	return res.getString(key);
		}
		catch (MissingResourceException e)
		{
			System.err.println(key);
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/**
	 * Fills the {0} placeholder of the pattern with value; MessageFormat treats single quotes in
	 * the pattern as quoting, so a literal apostrophe must be doubled.
	 */
	public static String getFormattedString(String key, String value)
	{
	    try
	    {
			return MessageFormat.format(res.getString(key), new String[] { value });
	    }
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/**
	 * Same as above, with values[n] filling placeholder {n}.
	 */
	public static String getFormattedString(String key, String[] values)
	{
	    try
	    {
			return MessageFormat.format(res.getString(key), values);
	    }
		catch (MissingResourceException e)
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
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
