package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the ted.util classes; they share the TED user interface bundle.
 */
class UtilRes {
    final static ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.ui.TEDUIResourceBundle");

    // Missing resource error code
    private static final int MISSING_RESOURCE = 1;

    static String getString(String key) {
        try {
            return res.getString(key);
        } catch (MissingResourceException ex) {
            throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.ui.TEDUIResourceBundle");
        }
    }
}
