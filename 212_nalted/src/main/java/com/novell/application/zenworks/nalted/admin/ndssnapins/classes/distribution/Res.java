/*
 * Provides a single lookup point for this package's text and objects. It loads
 * DistributionResourceBundle for the default locale once, when the class is initialized. Each
 * getter turns a missing key into an AdminError that carries error code 1 and the package name, so
 * callers never see MissingResourceException. The formatted variants pass the looked-up text
 * through MessageFormat.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Res {
	/**
	 * This literal must match the real package name, because the bundle name is built from it.
	 */
	public static final String PACKAGE_NAME = new String("com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution");

	public final static String RESOURCE_BUNDLE_NAME = new String("" + PACKAGE_NAME + ".DistributionResourceBundle");

	/**
	 * If the bundle cannot be found, getBundle throws during class initialization, so the first
	 * use of Res fails with ExceptionInInitializerError rather than AdminError.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	
	// Error codes
	private static final int MISSING_RESOURCE=1;

	// Keys for DistributionResourceBundle
 	public static final String ERROR = "ERROR";
 	
    public static final String ADD = "ADD";
    public static final String REMOVE = "REMOVE";
    public static final String CREATE = "CREATE";
    public static final String EDIT = "EDIT";           
    public static final String SITE_DISTRIBUTION_OBJECT_LIST_TITLE = "SITE_DISTRIBUTION_OBJECT_LIST_TITLE";
    public static final String SITE_DISTRIBUTION_OBJECT_LIST_TITLE2 = "SITE_DISTRIBUTION_OBJECT_LIST_TITLE2";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES = "SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES";
    public static final String WHAT_IS_SITE_DISTRIBUTION_WHY_NEED_IT = "WHAT_IS_SITE_DISTRIBUTION_WHY_NEED_IT";
    public static final String SITE_DISTRIBUTION_OBJECT_NOT_FOUND = "SITE_DISTRIBUTION_OBJECT_NOT_FOUND";
    public static final String ADD_SITE_DISTRIBUTION_TITLE = "ADD_SITE_DISTRIBUTION_TITLE";
    public static final String MODIFY_FAILED = "MODIFY_FAILED";
    public static final String DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_DESCRIPTION = 
    							"DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_DESCRIPTION";
    public static final String DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_NAME = 
    						    "DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_NAME";
    public static String getString(String key) {
    	try {
    		return res.getString(key);
    	} catch(MissingResourceException e) {
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
    	}
    }
    
    public static String getFormattedString(String key, String arg) {
    	try {
    		// The single argument fills {0}. For example, ADD_SITE_DISTRIBUTION_TITLE with "App1"
    		// yields "Add Site Distribution Object Wizard for App1".
    		return MessageFormat.format(res.getString(key), new String[] {arg});
    	} catch(MissingResourceException e) {
		 	throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
    	}
    }
    
    /**
     * Element i of the array fills placeholder {i}.
     */
    public static String getFormattedString(String key, String as[]) {
    	try {
    		return MessageFormat.format(res.getString(key), as);
    	} catch(MissingResourceException e) {
		 	throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
    	}
    }

    public static Object getObject(String key) {
    	try {
    		return res.getObject(key);
    	} catch(MissingResourceException e) {
		 	throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
    	}
    }
 
    public static Font getFont(String key) {
    	try {
    		// Only a missing key is converted to AdminError; a value of another type throws an
    		// uncaught ClassCastException.
    		return (Font)res.getObject(key);
    	} catch(MissingResourceException e) {
		 	throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
    	}
    }
    
    public static int getInt(String key) {
    	try {
    		// A value that is not an Integer throws ClassCastException, and a null value would
    		// throw NullPointerException on unboxing; neither is converted to AdminError.
    		Integer i = (Integer)res.getObject(key);
    		return i.intValue();
    	} catch(MissingResourceException e) {
		 	throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
    	}
    }
}
