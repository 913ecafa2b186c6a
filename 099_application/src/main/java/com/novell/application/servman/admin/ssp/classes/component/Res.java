package com.novell.application.servman.admin.ssp.classes.component;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class for resources
 */
final class Res 
{
	public final static String PACKAGE_NAME = new String("com.novell.application.servman.admin.ssp.classes.component");
	public final static String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".ComponentResourceBundle");
	
	/**
	 * Loaded at class initialization; a missing bundle makes every use of Res fail.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

	// error code
	final private static int MISSING_RESOURCE = 1;

	// keys for getString
	public static final String COMPONENT_VIEW 			= "COMPONENT_VIEW";
	public static final String COMPONENT_VIEW_NAME 		= "COMPONENT_VIEW_NAME";
	public static final String COMPONENT_VIEW_DESC 		= "COMPONENT_VIEW_NAME";
	public static final String EDIT_MENU_NAME 			= "EDIT_MENU_NAME";
	public static final String EDIT_MENU_DESC 			= "EDIT_MENU_DESC";
	public static final String POPUP_MENU_NAME 			= "POPUP_MENU_NAME";
	public static final String POPUP_MENU_DESC 			= "POPUP_MENU_DESC";

	public static final String ALT_MOVE_UP 				= "ALT_MOVE_UP";
	public static final String ALT_MOVE_DOWN 			= "ALT_MOVE_DOWN";

	public static final String DELETE_COMPONENT 			= "DELETE_COMPONENT";
	public static final String DELETE_COMPONENT_MESSAGE = "DELETE_COMPONENT_MESSAGE";

	/*
     * Return the localized version for this key.
     * @param key the key to lookup.
     */
	static String getString(String key)
	{
		// A missing key is printed to stderr, then reported as an AdminError carrying code 1 and
		// the package name, not the key.
		try
		{
				return res.getString(key);
			}
		catch (MissingResourceException e)
		{
			System.err.println(key);
			throw new AdminError(MISSING_RESOURCE,PACKAGE_NAME);
		}
	} // End of getString

    /**
     * Return the localized version for this key and a string argument
     * @param key the key to lookup.
     * @param arg - the string argument to be formatted
     */
	public static String getFormattedString(String key,String arg)
	{
		try
		{
			// The argument fills {0}, so "Delete {0}?" with "Setup" gives "Delete Setup?". Single
			// quotes in the pattern act as quoting characters.
			return MessageFormat.format(res.getString(key), new String[] {arg});
		}
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE,PACKAGE_NAME);
		}
	} // End of getFormattedString

	/*
     * Return the localized version for this key and a set of parameters.
     * @param key the key to lookup.
     * @param args - the string arguments to be formatted
     */
	public static String getFormattedString(String key,String[] args)
	{
		try
		{
			// Element i of args fills placeholder {i}.
			return MessageFormat.format(res.getString(key), args);
		}
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE,PACKAGE_NAME);
		}
	} // End of getFormattedString


	/*
     * Return the object based on this key.
     * @param key the key for the object.
     */
	static Object getObject(String key)
	{
		try
		{
			// For resources that are not strings; the caller casts the result.
			return res.getObject(key);
		}
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE,PACKAGE_NAME);
		}
	} // End of getObject
}
