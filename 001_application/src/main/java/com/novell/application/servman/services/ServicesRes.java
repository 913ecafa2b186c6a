/*
 * Gives static access to the services message bundle. Key constants name entries in
 * ServicesResourceBundle, and the getters look them up, with the formatting variants filling {n}
 * placeholders through MessageFormat. The bundle is loaded once during class initialization with
 * the default locale, so a missing bundle makes the class fail to initialize, and an unknown key
 * throws MissingResourceException at lookup.
 */
package com.novell.application.servman.services;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class ServicesRes
{
    public static final String PACKAGE_NAME = "com.novell.application.servman.services";
    /**
     * getBundle without a locale argument uses the JVM default locale, falling back to the base
     * bundle class.
     */
    final static ResourceBundle res = ResourceBundle.getBundle(
            "com.novell.application.servman.services.ServicesResourceBundle");
    private final static int MISSING_RESOURCE = 1;

    /**
     * Throws MissingResourceException for an unknown key and ClassCastException if the entry is
     * not a String.
     */
    public static String getString(String key)
    {
        return res.getString(key);
    }

    /**
     * Returns the raw entry without casting, for values that are not strings.
     */
    public static Object getObject(String key)
    {
        return res.getObject(key);
    }

    /**
     * Wrapping the argument in an array keeps it as the single value for {0}; e.g.
     * ERROR_INVALID_PLUGIN with "foo" gives "ERROR - Failed to locate plugin : foo".
     */
    public static String getFormattedString(String key, Object arg)
    {
        Object[] args = new Object[1];
        args[0] = arg;
        return MessageFormat.format(res.getString(key), args);
    }

    /**
     * Arguments fill {0} and {1} in order; e.g. ERROR_PROCESSING_SET with "ZFS" and "X" gives
     * "ERROR - ZFS unable to process set command X".
     */
    public static String getFormattedString(String key, Object arg1,
				                            Object arg2)
    {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return MessageFormat.format(res.getString(key), args);
    }

    /**
     * E.g. SET_COMMAND_PROCESSED with "ZFS", "X" and "1" gives "ZFS processed set command X = 1";
     * a placeholder with no matching argument is printed literally as {n}.
     */
    public static String getFormattedString(String key, Object arg1,
				                            Object arg2, Object arg3)
    {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return MessageFormat.format(res.getString(key), args);
    }

    /**
     * Suits the Products.dat ADD and MODIFY templates, which use {0} to {3}.
     */
    public static String getFormattedString(String key, Object arg1,
				                            Object arg2, Object arg3,
									        Object arg4)
    {
        Object[] args = new Object[4];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        args[3] = arg4;
        return MessageFormat.format(res.getString(key), args);
    }

    /**
     * MessageFormat formats non-string arguments itself, so numbers and dates follow the default
     * locale's style.
     */
    public static String getFormattedString(String key, Object arg1,
				                            Object arg2, Object arg3,
									        Object arg4, Object arg5)
    {
        Object[] args = new Object[5];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        args[3] = arg4;
        args[4] = arg5;
        return MessageFormat.format(res.getString(key), args);
    }

    /*
	** Output string for the set command
	*/
	public static final String SET_COMMAND_PROCESSED		= "SET_COMMAND_PROCESSED";

	/*
	** Error string for the set command 
	*/
	public static final String ERROR_PROCESSING_SET			= "ERROR_PROCESSING_SET";

	/* 
	** Error string when loading of a process fails
	*/
	public static final String FAIL_LOAD_PROCESS 			= "FAIL_LOAD_PROCESS";

	/*
	** Error string when unloading of a prcess fails
	*/
	public static final String FAIL_UNLOAD_PROCESS 			= "FAIL_UNLOAD_PROCESS";

	/*
	** Message string for a successful process load
	*/
	public static final String LOAD_PROCESS 				= "LOAD_PROCESS";

	/*
	** Message string for a successful process unload
	*/
	public static final String UNLOAD_PROCESS 				= "UNLOAD_PROCESS";

	/*
	** Message string for loading a script
	*/

	public static final String LOAD_SCRIPT 					= "LOAD_SCRIPT";
	/**
	 * Its template takes three arguments, like LOAD_SCRIPT.
	 */
	public static final String FAIL_LOAD_SCRIPT 			= "FAIL_LOAD_SCRIPT";

	/**
	 * ADD and MODIFY templates use placeholders {0} to {3}; REPLACE templates use {0} to {5}.
	 */
	public static final String SUCCESS_PROCESS_PRODUCTS_DAT_ADD 		= 
		"SUCCESS_PROCESS_PRODUCTS_DAT_ADD";
	public static final String SUCCESS_PROCESS_PRODUCTS_DAT_MODIFY 		=
		"SUCCESS_PROCESS_PRODUCTS_DAT_MODIFY";
	public static final String SUCCESS_PROCESS_PRODUCTS_DAT_REPLACE 	=
		"SUCCESS_PROCESS_PRODUCTS_DAT_REPLACE";
	public static final String FAIL_PROCESS_PRODUCTS_DAT_ADD 			=
		"FAIL_PROCESS_PRODUCTS_DAT_ADD";
	public static final String FAIL_PROCESS_PRODUCTS_DAT_MODIFY 		=
		"FAIL_PROCESS_PRODUCTS_DAT_MODIFY";
	public static final String FAIL_PROCESS_PRODUCTS_DAT_REPLACE 		=
		"FAIL_PROCESS_PRODUCTS_DAT_REPLACE";

	/**
	 * Registry templates take two arguments.
	 */
	public static final String SUCCESS_PROCESS_REGISTRY 			= "SUCCESS_PROCESS_REGISTRY";
	public static final String FAIL_PROCESS_REGISTRY 				= "FAIL_PROCESS_REGISTRY"; 	

	public static final String NAMING_SERVICE_FAILURE	= "NAMING_SERVICE_FAILURE";
	
	/**
	 * Resolves to fixed text with no placeholders, so getString is enough.
	 */
	public final static String PRODUCT_NAME = "PRODUCT_NAME";
	
	/**
	 * Startup, shutdown and licence status templates up to NULL_EVENT_OBJECT have no placeholders,
	 * so getString returns them ready to print.
	 */
	public static final String SCHEDULER_FAILURE		= "SCHEDULER_FAILURE";
	public static final String FAC_CORBA_FAILURE		= "FAC_CORBA_FAILURE";
	public static final String EVENT_SYSTEM_FAILURE		= "EVENT_SYSTEM_FAILURE";
	public static final String EVENT_LISTENER_FAILURE	= "EVENT_LISTENER_FAILURE";
	public static final String AUTHENTICATION_FAILURE	= "AUTHENTICATION_FAILURE";
	public static final String CONFIGURATION_FAILURE	= "CONFIGURATION_FAILURE";
	public static final String INITIALIZATION_SUCCESS	= "INITIALIZATION_SUCCESS";
	
	public static final String PLUGINS_SUCCESS			= "PLUGINS_SUCCESS";
	public static final String ZFS_IS_DOWN				= "ZFS_IS_DOWN";
	public static final String LICENSED 				= "LICENSED";
	public static final String UNLICENSED 				= "UNLICENSED";
	public static final String DEFAULT_PROMPT		= "DEFAULT_PROMPT";
	public static final String NULL_EVENT_OBJECT 	= "NULL_EVENT_OBJECT";
	
	/*
	** Error string for when a plugin isn't found
	*/
	public static final String ERROR_INVALID_PLUGIN		= "ERROR_INVALID_PLUGIN";

	/*
	** Error string for when the plugin can't be started
	*/
	public static final String ERROR_LOADING_PLUGIN		= "ERROR_LOADING_PLUGIN";

	/*
	** Error string for when the database cannot be opened
	*/
	public static final String ERROR_LOADING_DB_DRIVER	= "ERROR_LOADING_DB_DRIVER";

}
