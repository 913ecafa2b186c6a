package com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res{

    /**
     * Fully qualified base name of the bundle loaded below; if no bundle matches it, getBundle
     * throws while the class initializes, before any lookup runs.
     */
    static final String NAME = new String("com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy.Resources");

    /** The resource bundle object. */
    private static final ResourceBundle res = ResourceBundle.getBundle(NAME);

    /** Exception number 1 of 1. */
    private static final int MISSING_RESOURCE = 1;


    // Snapin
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
     * Unlike the other keys, this one does not repeat its constant name, so the bundle needs an
     * entry whose key is the colon itself.
     */
    public static final String TIME_COLON = ":";


    /**
     * Returns a string from the resource bundle corresponding with key.
     *
     * @param key  the key to identify the string
     * @return     the string from the resource bundle
     * @throws AdminError if the key was not found in the res bundle
     **/
    static String getString(String key) {
        // A missing key never returns this empty default; it raises AdminError instead. A value
        // that is not a String makes getString throw ClassCastException, which is not converted.
        String result = "";
        try {
            result = res.getString(key);

        } catch (MissingResourceException x) {
            // Only error code 1 and this class name reach the caller; the missing key and the
            // original exception are dropped.
            AdminError e = new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy.Res");
            throw e;
        }

        return result;

    }

    /**
     * Returns an object from the resource bundle corresponding with key.
     *
     * @param key  the key to identify the object
     * @return     the object from the resource bundle
     * @throws AdminError if the key was not found in the res bundle
     **/
    static Object getObject(String key) {
        Object result = null;
        try {
            result = res.getObject(key);

        } catch (MissingResourceException x) {
            AdminError e = new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy.Res");
            throw e;
        }

        return result;
    }

     /**
     * Returns an java.awt.Dimension from the resource bundle corresponding with key.
     *
     * @param key  the key to identify the dimension
     * @return     the dimension from the resource bundle
     * @throws AdminError if the key was not found in the res bundle
     **/
    static Dimension getSize(String key) {
        Object result = null;
        try {
            result = res.getObject(key);

        } catch (MissingResourceException x) {
            AdminError e = new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy.Res");
            throw e;
        }

        // A value stored under key that is not a Dimension fails here with ClassCastException
        // rather than AdminError.
        return (Dimension)result;

    }

}
