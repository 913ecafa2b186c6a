package com.novell.application.zenworks.services.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
Class ZWSRes - gets the strings from the resource bundle.
*/
public class ZWSRes {

    /** handle to ResouceBundle for getting string values */
	final static ResourceBundle res =
		ResourceBundle.getBundle("com.novell.application.zenworks.services.utils.ZWSResourceBundle");

	/** error value */
    private static final int MISSING_RESOURCE = 1;

    /**
    Method getString - Get a string from the resource bundle
    @param  key - key of string to retrieve
    @return string from the resource bundle or an empty string if not found
    */
 	public static String getString(String key) {
 		String value = "";

 		try {
    		// A missing key prints a message and returns "". A missing bundle fails when the class
    		// is first loaded.
    		value = res.getString(key);
    	} catch (MissingResourceException e) {
    		System.out.println("Missing Resource Bundle");
    	}
    	return value;
   	}

   	/**
   	   Method getObject - Get a object from the resource bundle
   	   @param  key - key of object to retrieve
   	   @return object from the resource bundle or null if not found
   	   */
    public static Object getObject(String key) {
    	Object value = null;

    	try {
    		// A missing key returns null.
    		value = res.getObject(key);
    	} catch (MissingResourceException e) {
    		System.out.println("Missing Resource Bundle");
    	}
    	return value;
    }
}
