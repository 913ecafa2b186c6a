/*
 * Gives static access to localized text and objects from one resource bundle, loaded once when the
 * class is initialized. The string constants are lookup keys used by the dialogs. A lookup for a
 * key missing from the bundle is turned into an AdminError carrying the MISSING_RESOURCE code
 * rather than a MissingResourceException.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{

	// RESOURCE BUNDLE INFORMATION
	static final String NAME = new String("com.novell.application.servman.admin.ndssnapins.classes.setcommands.Resources");
	/**
	 * Loaded during static initialization. If the bundle can't be found, getBundle throws there,
	 * and the first use of Res fails with ExceptionInInitializerError.
	 */
	private final static ResourceBundle res = ResourceBundle.getBundle(NAME);

	/**
	 * Error code passed to AdminError whenever a key is missing.
	 */
	private final static int MISSING_RESOURCE = 1;

	public static final String CLOSE = "CLOSE";
	public static final String MENU_NAME = "MENU_NAME";
	public static final String TAB_NAME = "TAB_NAME";
	public static final String SNAPIN_DESC = "SNAPIN_DESC";
	public static final String SNAPIN_NAME = "SNAPIN_NAME";
	public static final String HELP = "HELP";
	public static final String WIZARD_TITLE = "WIZARD_TITLE";
	public static final String WIZARD_SIZE = "WIZARD_SIZE";
	public static final String CLICK_NEXT = "CLICK_NEXT";
	public static final String SNMP_DESC = "SNMP_DESC";
	public static final String ON = "ON";
	public static final String OFF = "OFF";
	public static final String CONSOLE = "CONSOLE";
	public static final String AUTOEXEC_NCF = "AUTOEXEC_NCF";
	public static final String STARTUP_NCF = "STARTUP_NCF";
	public static final String SET_FROM = "SET_FROM";
	public static final String EDIT = "EDIT";
	public static final String ADD = "ADD";
	public static final String REMOVE = "REMOVE";
	public static final String REMOVE_ALL = "REMOVE_ALL";
	public static final String DESC_TITLE = "DESC_TITLE";
	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	public static final String VALUE_TITLE = "VALUE_TITLE";
	public static final String MIN_VALUE_TITLE = "MIN_VALUE_TITLE";
	public static final String MAX_VALUE_TITLE = "MAX_VALUE_TITLE";
	public static final String TREE_TITLE = "TREE_TITLE";
	public static final String DAY = "DAY";
	public static final String DAYS = "DAYS";
	/**
	 * A lookup key like the others, even though its text is ":". The dialogs use the looked-up
	 * value both to join and to split time fields.
	 */
	public static final String TIME_COLON = ":";
        
        public static final String IO_EXCEPTION_ERROR = "IO_EXCEPTION_ERROR";
        public static final String CORBA_EXCEPTION_ERROR = "CORBA_EXCEPTION_ERROR";
        public static final String AGENT_NOT_FOUND = "AGENT_NOT_FOUND";
        public static final String DATA_NOT_SAVED = "DATA_NOT_SAVED";
        public static final String NOCATEGORIES = "NOCATEGORIES";
        public static final String NOPARAMETERS = "NOPARAMETERS";
        public static final String MIN_VALUE_WARNING = "MIN_VALUE_WARNING";
        public static final String MAX_VALUE_WARNING = "MAX_VALUE_WARNING";
        public static final String MIN_MAX_ERROR = "MIN_MAX_ERROR";
        
        public static final String INVALID_SERVER_NAME = "INVALID_SERVER_NAME";
        public static final String NOT_A_NCP_SERVER = "NOT_A_NCP_SERVER";
        public static final String SERVER_DONT_HAVE_VALID_IP_ADDRESS = "SERVER_DONT_HAVE_VALID_IP_ADDRESS";
        public static final String ERROR = "ERROR";
        public static final String NO_SELECTIONS = "NO_SELECTIONS";
	public static final String NDSNAMESPACE_NOT_LOADED = "NDSNAMESPACE_NOT_LOADED";
	public static final String SOFTWARE_PACKAGE_ERROR = "SOFTWARE_PACKAGE_ERROR";

	// GENERAL RESOURCE METHODS
	static String getString(String key)
	{
		try
		{
			// ResourceBundle.getString throws ClassCastException if the value under the key is not
			// a String, and that exception is not caught here.
			return res.getString(key);
		}
		catch (MissingResourceException mre)
		{

			throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.admin.ndssnapins.classes.setcommands.Res");
		}
	}

	/**
	 * Returns the value under the key with no type check. Only a missing key is turned into
	 * AdminError.
	 */
	static Object getObject(String key)
	{
		Object rc = null;
		try
		{
			return res.getObject(key);
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.setcommands.Res");
		}
	}

	/**
	 * The cast gives ClassCastException rather than AdminError when the value under the key is not
	 * a Dimension.
	 */
	static Dimension getSize(String key)
	{
		Object rc = null;
		try
		{
			return (Dimension) res.getObject(key);
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.setcommands.Res");
		}
	}
}
