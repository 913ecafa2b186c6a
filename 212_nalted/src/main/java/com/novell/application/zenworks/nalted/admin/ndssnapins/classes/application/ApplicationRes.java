/*
 * Looks up the page's localized text and other resources by key from ApplicationResourceBundle,
 * which is loaded once when the class initializes. Each accessor wraps one bundle lookup. It turns
 * a MissingResourceException into an AdminError carrying the package name. Because the methods
 * declare no checked exceptions, callers get an unchecked error for a missing key rather than a
 * null. The key constants name the entries that the bundle's contents table maps to text.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class ApplicationRes
{
	public static final String PACKAGE_NAME = new String(
		"com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application");

	public static final String RESOURCE_BUNDLE_NAME =
		new String(PACKAGE_NAME + ".ApplicationResourceBundle");

	/**
	 * Loaded during class initialization, so a missing bundle class fails here, outside the
	 * per-method handlers, the first time the class is used.
	 */
	static final ResourceBundle myRes = ResourceBundle.
		getBundle(RESOURCE_BUNDLE_NAME);

	/**
	 * Error code given to AdminError; the other accessors pass the literal 1, which is the same
	 * value.
	 */
	private static final int MISSING_RESOURCE = 1;

        public static final String SITE_LIST_PAGE = "SITE_LIST_PAGE";
        public static final String SITE_LIST_PAGE_DESCRIPTION = "SITE_LIST_PAGE_DESCRIPTION";
	public static final String ADD = "ADD";
	public static final String REMOVE = "REMOVE";
        public static final String CREATE = "CREATE";
	public static final String EDIT = "EDIT";
	public static final String SITE_DISTRIBUTION_OBJECT_LIST_TITLE = "SITE_DISTRIBUTION_OBJECT_LIST_TITLE";
        public static final String SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES= "SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String DATA_NOT_SAVED = "DATA_NOT_SAVED";
        public static final String MODIFY_FAILED = "MODIFY_FAILED";

	/**
	 * Given a string resource ID, this method retrieves the corresponding
	 * string.
	 */
	public static String getString(String resourceID)
	{
		try
		{
			return myRes.getString(resourceID);
		}
		catch (MissingResourceException m)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/**
	 * Given a string resource ID and a parameter array, this method retrieves
	 * a formatted string of the resource with the parameters replacing the
	 * parameter markers.
	 */
	public static String getFormattedString(String resourceID, String param)
	{
		try
		{
			// MessageFormat replaces the {0} marker in the looked-up pattern with param; for
			// example, the pattern "Add {0}" with "x" gives "Add x".
			return MessageFormat.format(myRes.getString(resourceID),
				new String[] {param});
		}
		catch (MissingResourceException m)
		{
			throw new AdminError(1, PACKAGE_NAME);
		}
	}

	public static String getFormattedString(String resourceID,
		String[] parameters)
	{
		try
		{
			// Each {n} marker in the pattern takes parameters[n]; a marker with no matching
			// element is left as written.
			return MessageFormat.format(myRes.getString(resourceID),
				parameters);
		}
		catch (MissingResourceException m)
		{
			throw new AdminError(1, PACKAGE_NAME);
		}
	}

	/**
	 * Given a resource ID, this method retrieves the corresponding object.
	 */
	public static Object getObject(String resourceID)
	{
		try
		{
			return myRes.getObject(resourceID);
		}
		catch (MissingResourceException m)
		{
			throw new AdminError(1, PACKAGE_NAME);
		}
	}

	public static Font getFont(String resourceID)
	{
		try
		{
			// A non-Font entry fails with ClassCastException, which this handler does not catch.
			return (Font) myRes.getObject(resourceID);
		}
		catch (MissingResourceException m)
		{
			throw new AdminError(1, PACKAGE_NAME);
		}
	}

	public static int getInt(String resourceID)
	{
		try
		{
			// The entry is cast to Integer and unboxed, so a value of any other type fails with
			// ClassCastException rather than AdminError.
			return (Integer)myRes.getObject(resourceID);
		}
		catch (MissingResourceException m)
		{
			throw new AdminError(1, PACKAGE_NAME);
		}
	}
}
