/*
 * Gives static access to the common UI texts, fonts and numbers of the ssp classes, read from the
 * CommonResourceBundle class of this package. The bundle is loaded once when this class is
 * initialized. The public String constants are the lookup keys, each equal to its own name. Every
 * getter turns a MissingResourceException for an unknown key into an AdminError carrying code 1
 * and the package name. getFormattedString fills {0}-style placeholders through MessageFormat.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *	Class to get resources
 */

public final class CommonRes {

	public static final String PACKAGE_NAME = new String( "com.novell.application.servman.admin.ssp.classes.common" );
	public static final String RESOURCE_BUNDLE_NAME = new String( PACKAGE_NAME + ".CommonResourceBundle" );

	/**
	 * Loaded with the default locale during class initialization; if no bundle of that name can be
	 * found, getBundle throws and the first use of CommonRes fails with an
	 * ExceptionInInitializerError.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );
	/**
	 * Error code handed to every AdminError below; it is the only code this class raises.
	 */
	private static final int MISSING_RESOURCE = 1;
	/**
	 * Each key must match a key in the first column of CommonResourceBundle's contents; a key
	 * defined here but absent there compiles, but throws AdminError when it is looked up.
	 */
	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";

	public static final String CREATE = "CREATE";
	public static final String DELETE = "DELETE";
	public static final String ALT_DELETE = "ALT_DELETE";
	public static final String ADD = "ADD";
	public static final String ALT_ADD = "ALT_ADD";
	public static final String REMOVE = "REMOVE";
	public static final String ALT_REMOVE = "ALT_REMOVE";
	public static final String RENAME = "RENAME";
	public static final String ALT_RENAME = "ALT_RENAME";
	public static final String MODIFY = "MODIFY";

	public static final String ANY = "ANY";

	public static final String EQUALS = "EQUALS";
	public static final String NOT_EQUAL = "NOT_EQUAL";
	public static final String EXISTS = "EXISTS";
	public static final String NOT_EXIST = "NOT_EXIST";
	public static final String LESS_THAN = "LESS_THAN";
	public static final String LESS_OR_EQUAL = "LESS_OR_EQUAL";
	public static final String EQUAL_TO = "EQUAL_TO";
	public static final String GREATER_THAN = "GREATER_THAN";
	public static final String GREATER_OR_EQUAL = "GREATER_OR_EQUAL";

	public static final String NAME_LABEL = "NAME_LABEL";
	public static final String ALT_NAME_LABEL = "ALT_NAME_LABEL";
	public static final String FILENAME_LABEL = "FILENAME_LABEL";
	public static final String ALT_FILENAME_LABEL = "ALT_FILENAME_LABEL";
	public static final String VERSION_LABEL = "VERSION_LABEL";
	public static final String ALT_VERSION_LABEL = "ALT_VERSION_LABEL";
	public static final String DESCRIPTION_LABEL = "DESCRIPTION_LABEL";
	public static final String ALT_DESCRIPTION_LABEL = "ALT_DESCRIPTION_LABEL";
	public static final String CONDITION_LABEL = "CONDITION_LABEL";
	public static final String ALT_CONDITION_LABEL = "ALT_CONDITION_LABEL";

	public static final String ERROR = "ERROR";
	public static final String WARNING = "WARNING";
	public static final String INVALID_SETTING = "INVALID_SETTING";
	public static final String INVALID_DATA = "INVALID_DATA";
	public static final String NO_FILENAME = "NO_FILENAME";
	public static final String NO_VALUE = "NO_VALUE";

	public static final String SERVICE_LABEL = "SERVICE_LABEL";
	public static final String ALT_SERVICE_LABEL = "ALT_SERVICE_LABEL";

	/**
	 * These three keys map to a Font, a Font and an Integer, so they are read with getFont and
	 * getInt. getString would fail on them, because ResourceBundle casts the value to String.
	 */
	public static final String HEX_CANVAS_FONT_LARGE = "HEX_CANVAS_FONT_LARGE";
	public static final String HEX_CANVAS_FONT_SMALL = "HEX_CANVAS_FONT_SMALL";
	public static final String HEX_FONT_CUTOFF = "HEX_FONT_CUTOFF";


	/**
	 *	Gets string
	 */

	public static String getString( String str ) {
		try {
			return res.getString( str );
		} catch ( MissingResourceException mre ) {
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	/**
	 *	Gets parameterized string
	 */

	public static String getFormattedString( String key, String arg ) {
		try {
			// Example: key INVALID_DATA with arg Port yields "Port" has missing or invalid data;
			// the quotes come from the stored text.
			return MessageFormat.format( res.getString( key ), new String[] { arg } );
		} catch ( MissingResourceException mre ) {
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	/**
	 *	Gets parameterized string
	 */

	public static String getFormattedString( String key, String[] args ) {
		try {
			// Placeholder {n} takes args[n]; a placeholder with no matching element is left in the
			// text as written.
			return MessageFormat.format( res.getString( key ), args );
		} catch ( MissingResourceException mre ) {
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	/**
	 *	Gets Object
	 */

	public static Object getObject( String str ) {
		try {
			return res.getObject( str );
		} catch ( MissingResourceException mre ) {
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	/**
	 *	get font
	 */

	public static Font getFont( String str ) {
		try {
			// Only a missing key becomes an AdminError; a value that is not a Font throws
			// ClassCastException straight to the caller.
			return (Font)res.getObject( str );
		} catch ( MissingResourceException mre ) {
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}

	/**
	 *	get int
	 */

	public static int getInt( String str ) {
		try {
			// The same rule applies as in getFont: the value must be an Integer. For example,
			// HEX_FONT_CUTOFF yields 1000.
			return ((Integer)res.getObject( str )).intValue();
		} catch ( MissingResourceException mre ) {
			throw new AdminError( MISSING_RESOURCE, PACKAGE_NAME );
		}
	}
}
