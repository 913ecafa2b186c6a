/*
 * Looks up localized text and objects by key in ZFSPolicyResourceBundle, which is loaded once with
 * the default locale when the class initializes. Each getter turns a missing key into an
 * AdminError carrying MISSING_RESOURCE and the bundle name.
 */
package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	// *******************************************************************
	// Statics/Constants

	// Bundle access
	private static final String PACKAGE_NAME =
		new String("com.novell.application.servman.admin.ndssnapins.classes.zfspolicy");
	
	private static final String RESOURCE_BUNDLE_NAME =
		new String(PACKAGE_NAME + ".ZFSPolicyResourceBundle");
	
	/**
	 * If the bundle cannot be found, getBundle throws during class initialization, so the first
	 * use of Res fails.
	 */
	private static final ResourceBundle res =
		ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

	// Exceptions
	private static final int MISSING_RESOURCE = 1;
	
	// Localizable Resources
	public static final String TAB_NAME          = "TAB_NAME";
	/**
	 * Key names matching entries in ZFSPolicyResourceBundle; the snapins pass the same literal
	 * strings directly rather than these constants.
	 */
	public static final String MENU_NAME         = "MENU_NAME";
	public static final String SNAPIN_DESC       = "SNAPIN_DESC";
	public static final String SNAPIN_NAME       = "SNAPIN_NAME";
	
	public static final String CLICK_NEXT        = "CLICK_NEXT";
	public static final String CLOSE             = "CLOSE";
	public static final String HELP              = "HELP";
	
	public static final String USE_DEFAULTS_LABEL   = "USE_DEFAULTS_LABEL"; 
	public static final String CONSOLE_PROMPT_LABEL = "CONSOLE_PROMPT_LABEL"; 
	public static final String WORK_PATH_LABEL      = "WORK_PATH_LABEL"; 
	public static final String PURGE_LABEL          = "PURGE_LABEL"; 
	public static final String DAYS_LABEL           = "DAYS_LABEL"; 
	
	// *******************************************************************
	// Shared behavior

	/**
	  * Gets a localized string from the resource bundle.
	  *
	  *@param key
	  *@return String
	  */
	static String getString(String key)
	{
		String reply = "";
		
		try
		{
			reply = res.getString(key);
		}

		catch (MissingResourceException mre)
		{
			// The error names only the bundle, not the missing key.
			throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
		}

		return reply;
	}

	
	/**
	  * Gets object from resource bundle
	  *
	  *@param key
	  *@return Object
	  */   
	static Object getObject(String key)
	{
		Object reply = null;

		try
		{
			reply = res.getObject(key);
		}

		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
		}

		return reply;
	}


	/**
	  * Gets a dimension from resource bundle
	  *
	  *@param key
	  *@return Dimension
	  */   
	static Dimension getSize(String key)
	{
		Object reply = null;

		try
		{
			reply = res.getObject(key);
		}

		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
		}

		// A value stored under the key that is not a Dimension makes this cast throw
		// ClassCastException, which is not caught.
		return (Dimension) reply;
	}

}
