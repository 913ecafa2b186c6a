package com.novell.application.zenworks.ted.ui;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <b>A class for accessing resources for TED ui internal classes</b><br>
 *
 */
class uiRes {
    /**
     * Loaded once when the class initializes, so a missing bundle makes this class fail to load.
     */
    final static ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.ui.TEDUIResourceBundle");

    // Missing resource error code
    private static final int MISSING_RESOURCE = 1;

    /**
     * Gets a string from the resource bundle. <br>
     */
    static String getString(String key) {
        // A missing key never yields the empty string. It throws AdminError, and the error names
        // the bundle, not the key.
        String temp = "";
        try {
            temp = res.getString(key);
        } catch (MissingResourceException ex) {
            throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.ui.TEDUIResourceBundle");
        }
        return temp;
    }

    /**
	 * Gets an object from the resource bundle.
	 */
    static Object getObject(String key) {
        Object temp = null;
        try {
            temp = res.getObject(key);
        } catch (MissingResourceException ex) {
            throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.ui.TEDUIResourceBundle");
        }
        return temp;
    }
}
