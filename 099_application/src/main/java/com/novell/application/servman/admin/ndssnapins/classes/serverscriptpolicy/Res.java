package com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Server Script policy resources; the bundle is loaded once at class initialization, and every
 * missing key becomes AdminError.
 */
final class Res
{
	/**
	 * The name of the Server Script policy resource bundle.
	 */
	final static String NAME =
		new String ("com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy.Resources");

	/**
	 * The Server Script policy resource bundle.
	 */
	private static final ResourceBundle res =
		ResourceBundle.getBundle(NAME);

	/**
	 * The Missing Resource
	 */
	private static final int MISSING_RESOURCE = 1;

	/**
	 * Gets a string from the Server Script policy resource bundle for the given key.
	 * @return The string for the key; this is never null.
	 */
	static String getString(String key)
	{
		// The catch always throws, so this empty string is never returned.
		String value = "";

		try
		{
			value = res.getString(key);
		}
		catch(MissingResourceException e)
		{
			/**
			 * If the key is not in the Server Script policy resource bundle then something is wrong
			 * with how the jar was built.
			 */
			throw new AdminError	(	MISSING_RESOURCE,
							"com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy.Res"	);
		}

		return value;
	}

	/**
	 * Gets an object from the Server Script policy resource bundle for the given key.
	 * @return The object for the key; this is never null.
	 */
	static Object getObject(String key)
	{
		Object object = null;

		try
		{
			object = res.getObject(key);
		}
		catch(MissingResourceException e)
		{
			/**
			 * If the key is not in the Server Script policy resource bundle then something is wrong
			 * with how the jar was built.
			 */
		    throw new AdminError	(	MISSING_RESOURCE,
		                        "com.novell.application.servman.admin.ndssnapins.classes.Res"	);
		}

		return object;
	}

	/**
	 * Returns a size for a key. A value that is not a Dimension raises ClassCastException rather
	 * than AdminError.
	 */
	static Dimension getSize(String key)
	{
		Object object = null;

		try
		{

			object = res.getObject(key);

		}
		catch(MissingResourceException e)
		{
			/**
			 * If the key is not in the Server Script policy resource bundle then something is wrong
			 * with how the jar was built.
			 */
			throw new AdminError	(	MISSING_RESOURCE,
							"com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy.Res"	);
		}

		return (Dimension)object;
	}

	/**
     * Resource keys
     */
	public static final String MENU_NAME = "MENU_NAME";
	public static final String TAB_NAME = "TAB_NAME";
	public static final String SNAPIN_DESC = "SNAPIN_DESC";
	public static final String SNAPIN_NAME = "SNAPIN_NAME";

	public static final String HELP = "HELP";

}
