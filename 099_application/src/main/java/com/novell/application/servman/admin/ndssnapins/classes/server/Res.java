/*
 * Gives static access to this package's popup menu resource bundle, which is loaded once when the
 * class initializes. Both getters turn a missing key into an AdminError with code MISSING_RESOURCE
 * that names this class.
 */
package com.novell.application.servman.admin.ndssnapins.classes.server;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Res
{	
    public static final String NAME = 
        new String("com.novell.application.servman.admin.ndssnapins"
                   +".classes.server");
    	
    /**
     * The bundle's fully qualified class name is written out in full here, so renaming or moving
     * PopUpMenuResourceBundle requires changing this string as well.
     */
    static final ResourceBundle res = ResourceBundle.getBundle("com.novell.application.servman.admin.ndssnapins.classes.server.PopUpMenuResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	/**
	 * These key constants match the row keys in PopUpMenuResourceBundle.
	 */
	public static final String ZENWORKS_FOR_SERVER = "ZENWORKS_FOR_SERVER";
	public static final String POPUP_MENU_NAME = "POPUP_MENU_NAME";
	public static final String POPUP_MENU_DESC = "POPUP_MENU_DESC";
	public static final String FILE_MENU_NAME = "FILE_MENU_NAME";
	public static final String FILE_MENU_DESC = "FILE_MENU_NAME";
	public static final String ZENWORK_FOR_SERVER_TITLE = "ZENWORK_FOR_SERVER_TITLE";
	public static final String ZENWORK_FOR_SERVER_NO_RIGHTS = "ZENWORK_FOR_SERVER_NO_RIGHTS";
	public static final String ZENWORK_FOR_SERVER_INVALID_NETWORK_ADDRESS = "ZENWORK_FOR_SERVER_INVALID_NETWORK_ADDRESS";
	public static final String DIALOG_FONT = "DIALOG_FONT";
	
    /**
     * Gets a String resource.
     */
    static String getString(String key)
    {
		try
		{
			// A non-string value such as DIALOG_FONT raises a ClassCastException here, which the
			// catch does not convert.
			return res.getString(key);
		}
		catch( MissingResourceException e )
		{
			throw new AdminError(MISSING_RESOURCE,"com.novell.application.servman.admin.ndssnapins.classes.server.Res");
		}
	}
	
    /**
     * Gets an object resource.
     */
    static Object getObject(String key)
    {
		try
		{
			// Use this getter for DIALOG_FONT; it returns the stored Font unconverted.
			return res.getObject(key);
		}
		catch( MissingResourceException e )
		{
			throw new AdminError(MISSING_RESOURCE,"com.novell.application.servman.admin.ndssnapins.classes.server.Res");
		}
	}

} // class
