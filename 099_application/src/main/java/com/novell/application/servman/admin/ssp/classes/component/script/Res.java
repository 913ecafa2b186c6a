/*
 * Looks up localized text and objects in this package's resource bundle, which is loaded once when
 * the class initializes. The page and panel classes call it with the key constants declared below.
 * Every lookup turns a MissingResourceException into an AdminError carrying code 1 and the package
 * name, so callers never get null for a missing key. The getFormattedString variants also
 * substitute arguments into the looked-up pattern through MessageFormat.
 */
package com.novell.application.servman.admin.ssp.classes.component.script;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	public static final String PACKAGE_NAME = new String(
		 "com.novell.application.servman.admin.ssp.classes.component.script");

	public static final String RESOURCE_BUNDLE_NAME =
								new String(Res.PACKAGE_NAME +".ScriptResourceBundle");
	/**
	 * getBundle runs during class initialization, so if the bundle cannot be found, the failure
	 * surfaces the first time any member of Res is used, not at a later lookup.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(Res.RESOURCE_BUNDLE_NAME);

	/**
	 * Error code given to every AdminError thrown below; the package name is the only other detail
	 * passed along.
	 */
	private static final int MISSING_RESOURCE = 1;

	public static final String SCRIPT = "SCRIPT";

	//----------------------------------------------------------------------
	//   Title Name and Tab Names of Pages
	//----------------------------------------------------------------------
	public static final String  SCRIPT_NAME = "SCRIPT_NAME";
	public static final String	SCRIPT_DESC = "SCRIPT_DESC";
	public static final String	SCRIPT_TEXT = "SCRIPT_TEXT";
	public static final String	PRE_INSTALL_NAME = "PRE_INSTALL_NAME";
	public static final String	PRE_INSTALL_ID = "PRE_INSTALL_ID";
	public static final String	POST_INSTALL_NAME = "POST_INSTALL_NAME";
	public static final String	POST_INSTALL_ID = "POST_INSTALL_ID";

	//----------------------------------------------------------------------
	//   Script Panel Properties
	//----------------------------------------------------------------------
	public static final String	NEW_SCRIPT = "NEW_SCRIPT";
	public static final String	SCRIPT_TYPE =  "SCRIPT_TYPE";
	public static final String	NCF =  "NCF";
	public static final String	NETBASIC =  "NETBASIC";
	public static final String	PERL =  "PERL";


	//---------------------------------------------------------------------
	//   getString
	//---------------------------------------------------------------------
	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch (MissingResourceException mre)
		{
				// Only getString prints the missing key before throwing; the other lookups throw
				// without naming the key.
				System.err.println(key);
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}


	//---------------------------------------------------------------------
	//   getFormattedString w/1 argument
	//---------------------------------------------------------------------
	public static String getFormattedString(String key, String arg)
	{
		try
		{
			Object args[] = { arg };
			// The single argument fills placeholder {0}; for example, a pattern "{0} removed" with
			// arg "x" gives "x removed".
			return MessageFormat.format(res.getString(key), args);
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	//---------------------------------------------------------------------
	//   getFormattedString w/argument array
	//---------------------------------------------------------------------
	public static String getFormattedString(String key, String[] args)
	{
		try
		{
			// The String array is passed as the argument array, so placeholder {n} takes args[n].
			return MessageFormat.format(res.getString(key), args);
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}


	//---------------------------------------------------------------------
	//   getObject
	//---------------------------------------------------------------------
	static Object getObject(String key)
	{
		try
		{
			// Returns the raw bundle value; the caller must cast it to the expected type.
			return res.getObject(key);
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
