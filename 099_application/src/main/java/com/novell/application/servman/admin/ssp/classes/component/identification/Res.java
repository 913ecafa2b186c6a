/*
 * Looks up localized text and objects for the identification component in one resource bundle,
 * loaded once when the class initializes, and fills message patterns through MessageFormat. Every
 * accessor turns a missing key into an AdminError carrying code 1 and the package name; getString
 * alone also prints the missing key to standard error first.
 */
package com.novell.application.servman.admin.ssp.classes.component.identification;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	public final static String PACKAGE_NAME = new String(
			"com.novell.application.servman.admin.ssp.classes.component.identification");

	public final static String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME
			+ ".IdentificationResourceBundle");

	/**
	 * Loaded during class initialization, so a bundle that cannot be found makes the first use of
	 * Res fail rather than any single lookup.
	 */
	final static ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

	private final static int MISSING_RESOURCE = 1;

	/*****************************************************************************
	 * Public String constants
	 ****************************************************************************/

	public final static String IDENTIFICATION = "IDENTIFICATION";
	public final static String IDENT_NAME = "IDENT_NAME";
	public final static String IDENT_DESC = "IDENT_DESC";

	public final static String POST_INSTALL = "POST_INSTALL";
	public final static String NO_ACTION = "NO_ACTION";
	public final static String DOWN_SERVER = "DOWN_SERVER";
	public final static String RESTART_SERVER = "RESTART_SERVER";
	public final static String RESET_SERVER = "RESET_SERVER";

	public final static String INVALID_COMPONENT_NAME = "INVALID_COMPONENT_NAME";

	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch (MissingResourceException e)
		{
			// The AdminError thrown next names only the package, so this printed line is the one
			// place the missing key shows up.
			System.err.println(key);
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	public static String getFormattedString(String key, String arg)
	{
		try
		{
			// The single argument is wrapped in a one-element array so it fills placeholder {0}; a
			// pattern "Bad name {0}" with arg "x" gives "Bad name x".
			return MessageFormat.format(res.getString(key), new String[]
			{ arg });
		}
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	public static String getFormattedString(String key, String[] args)
	{
		try
		{
			return MessageFormat.format(res.getString(key), args);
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
