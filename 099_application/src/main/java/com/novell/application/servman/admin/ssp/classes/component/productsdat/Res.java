/*
 * Looks up localized strings and objects for this package in the ProductsDatResourceBundle bundle,
 * which is loaded once when the class initializes. Every lookup turns a MissingResourceException
 * into an AdminError carrying code 1 and the package name; getString also prints the missing key
 * to standard error. The string constants are bundle keys used by the panels in this package.
 */
package com.novell.application.servman.admin.ssp.classes.component.productsdat;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res 
{
	//Use a constant for the name of the resource bundle
	public static final String	PACKAGE_NAME = 
		new String("com.novell.application.servman.admin.ssp.classes.component.productsdat");

	public final static String RESOURCE_BUNDLE_NAME = 
		new String(PACKAGE_NAME + ".ProductsDatResourceBundle");

	//Keep track of the resource bundle as a static variable 
	static final ResourceBundle res = 
		ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

	//Used for AdminError
	private static final int MISSING_RESOURCE = 1;

	// ProductsDatPanel
	public static final String PRODUCTS_DAT = "PRODUCTS_DAT";
	public static final String PRODUCTS_DAT_NAME = "PRODUCTS_DAT_NAME";
	public static final String PRODUCTS_DAT_DESC = "PRODUCTS_DAT_DESC";
	public static final String ACTION = "ACTION";
	public static final String NONE = "NONE";
	public static final String MODIFY = "MODIFY";
	public static final String REPLACE = "REPLACE";
	// Replace
	public static final String ID_LABEL = "ID_LABEL";
	public static final String SEARCH_ID_LABEL = "SEARCH_ID_LABEL";
	public static final String SEARCH_VERSION_LABEL = "SEARCH_VERSION_LABEL";
	public static final String NEW_VERSION_LABEL = "NEW_VERSION_LABEL";
	public static final String NEW_DESCRIPTION_LABEL = "NEW_DESCRIPTION_LABEL";

  static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
    catch (MissingResourceException mre)
		{
			// The AdminError carries only the package name, so printing the key is the only place
			// the missing key name appears.
			System.err.println(key);
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}  

	public static String getFormattedString(String key, String obj)
	{
		try
		{
			// The single argument fills placeholder {0}. For example, a pattern "Entry {0}" with
			// obj "A1" gives "Entry A1". MessageFormat treats single quotes in the pattern as
			// quoting.
			return MessageFormat.format(res.getString(key), new String [] {obj});
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	public static String getFormattedString(String key, String[] objs)
	{
		try
		{
			return MessageFormat.format(res.getString(key), objs);
		}
		catch (MissingResourceException mre)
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
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
