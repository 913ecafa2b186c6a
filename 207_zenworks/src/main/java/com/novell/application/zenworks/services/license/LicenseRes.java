/*
 * Looks up localized strings and objects in LicenseResourceBundle and reports a missing key as
 * AdminError.
 */
package com.novell.application.zenworks.services.license;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class LicenseRes
{
	static final String ResourceBundleLocation = "com.novell.application.zenworks.services.license.LicenseResourceBundle";
	/**
	 * Loaded once at class initialization; if the bundle cannot be found, getBundle throws and the
	 * class fails to initialize.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle( ResourceBundleLocation );

	private static final int MISSING_RESOURCE  = 1;

	static String getString( String key )
	{
		String value = "";

		try {
			value = res.getString( key );
			return value;
		}
		catch( MissingResourceException e ) {
			// Reports code 1 with the bundle name, not the key that was missing.
			throw new AdminError( MISSING_RESOURCE, ResourceBundleLocation );
		}
	}

	static Object getObject( String key )
	{
		Object value = null;

		try {
			value = res.getObject( key );
			return value;
		}
		catch( MissingResourceException e ) {
			// Same error as getString, so callers cannot tell which method failed.
			throw new AdminError( MISSING_RESOURCE, ResourceBundleLocation );
		}
	}
}
