/*
 * Looks up localized strings and objects by key in the TEDAgentResourceBundle and formats strings
 * with MessageFormat. A missing key never surfaces as MissingResourceException; every lookup turns
 * it into an AdminError carrying code 1 and the bundle name. The bundle is loaded once when the
 * class initializes and shared by all lookups, and the string constants are the keys the bundle
 * class maps.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class TEDAgentRes {

	/**
	 * Loaded for the default locale; a locale-specific bundle of the same base name would take
	 * precedence over the default one.
	 */
	final static ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
	final private static int MISSING_RESOURCE = 1;

	/**
	 * Each key's value is its own name, and each must have a matching row in the bundle's contents
	 * or lookups raise AdminError.
	 */
	public final static String AGENT_DISPLAY_NAME				= "AGENT_DISPLAY_NAME";
	public final static String NAL_APP_TABLE_TITLE				= "NAL_APP_TABLE_TITLE";
	public final static String UP								= "UP";
	public final static String DOWN								= "DOWN";
	public final static String ADD								= "ADD";
	public final static String DELETE							= "DELETE";
	public final static String PROPERTIES						= "PROPERTIES";
	public final static String INVALID_ENTRY_ERROR				= "INVALID_ENTRY_ERROR";
	public final static String DATA_NOT_SAVED					= "DATA_NOT_SAVED";
	public final static String PLEASE_WAIT						= "PLEASE_WAIT";
	public final static String ERROR							= "ERROR";
	public final static String ADD_APPLICATION_TO_DISTRIBUTION	= "ADD_APPLICATION_TO_DISTRIBUTION";
	public final static String READ_RIGHTS_TO_APPLICATION_OBJ	= "READ_RIGHTS_TO_APPLICATION_OBJ";
	public final static String WRITE_RIGHTS_TO_APPLICATION_OBJ	= "WRITE_RIGHTS_TO_APPLICATION_OBJ";
	public final static String LOGIN_ERROR_NO_USER_ATTRIBUTE_SET	= "LOGIN_ERROR_NO_USER_ATTRIBUTE_SET";
	public final static String LOGIN_ERROR_USER_NOT_FOUND	= "LOGIN_ERROR_USER_NOT_FOUND";
	public final static String LOGIN_ERROR_NAMING_EXCEPTION	= "LOGIN_ERROR_NAMING_EXCEPTION";
	public final static String LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION	= "LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION";
	public final static String LOGIN_ERROR_SPI_EXCEPTION	= "LOGIN_ERROR_SPI_EXCEPTION";
	public final static String TARGETS_SOURCE_PATH = "TARGETS_SOURCE_PATH";
	
	/**
	* A convenience function for fetching strings from the
	* bundle of resources the localization system, given a key
	*
	* @param key The resource key to look up
	*/
	static String getString(String key) {
		String s = "";
		try {
			// ResourceBundle.getString casts the value, so a non-String value raises
			// ClassCastException, which is not caught here.
			s = res.getString(key);
		}
		catch (MissingResourceException e) {
			throw new AdminError(MISSING_RESOURCE,"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
		}
		return (s);
	}

	public static String getFormattedString(String key, String arg){
	      try{
      	    		// Fills only {0}; any higher placeholder in the pattern stays as literal text
      	    		// such as "{1}", so keys with several placeholders need the array form.
      	    		return MessageFormat.format(res.getString(key), new String [] {arg} );
	      } catch (MissingResourceException e){
      	    		throw new AdminError(MISSING_RESOURCE,"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
      	    	}
	      }


       public static String getFormattedString(String key, String [] arg){
       	try{
       		// Example: LOGIN_ERROR_NO_USER_ATTRIBUTE_SET with {"D", "T"} yields text containing
       		// ("D" in "T" tree).
       		return MessageFormat.format(res.getString(key), arg);
       	}catch (MissingResourceException e){
    		throw new AdminError(MISSING_RESOURCE,"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
    	}
       }

	/**
	* A convenience function for fetching objects (for instance, ImageIcons)
      * from the bundle of resources, given a key
      *
      * @param key The resource key to look up
      */
	static Object getObject(String key) {
		Object o = null;
		try {
			// Returns the mapped value with no cast, so callers must know its type.
			o = res.getObject(key);
		}
		catch (MissingResourceException e) {
			throw new AdminError(MISSING_RESOURCE,"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
		}
		return (o);
	}

}
