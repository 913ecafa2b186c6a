/*
 * Looks up values in the package's resource bundle through static methods. A missing key is
 * rethrown as AdminError, carrying code MISSING_RESOURCE and the bundle name, instead of a
 * MissingResourceException.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
*  Resource lookup utility functions for the ndssnapins package
*/
public class TEDSnapins {
	/**
	 * Loaded once at class initialization and shared by both lookup methods.
	 */
	static final ResourceBundle res =
		ResourceBundle.getBundle(
			"com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");

		private static final int MISSING_RESOURCE =1;
	public static String getString( String key ) {
		String value="";
		try {
			value = res.getString( key );
		}
		catch( MissingResourceException e ) { 
			throw new AdminError( MISSING_RESOURCE, 
				"com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle" );
		}
		return value;
	}
	/**
	 * Works like getString, but returns the resource uncast, for entries that are not strings.
	 */
	public static Object getObject( String key ) {
		Object value = null;
		try {
			value = res.getObject( key );
		}
		catch( MissingResourceException e ) { 
			throw new AdminError( MISSING_RESOURCE, 
				"com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle" );
		}
		return value;
	}

}
