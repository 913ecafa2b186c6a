/*
 * Supplies this package's localized text. The resource bundle named by PACKAGE_NAME plus
 * ".DatabaseResourceBundle" is loaded once, for the default locale, when the class initializes,
 * and getString and getObject look keys up in it. A missing key is turned into an AdminError
 * carrying code 1 and the bundle name. Neither method declares AdminError, so it is unchecked and
 * callers such as OdbcPanel need no handler for it. The public string constants are lookup keys.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.zendatabase;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Res {
    public static final String PACKAGE_NAME            = new String(
       "com.novell.application.zenworks.admin.ndssnapins.classes.zendatabase");
    public static final String RESOURCE_BUNDLE_NAME = new String(
       PACKAGE_NAME + ".DatabaseResourceBundle");
    /**
     * If the bundle cannot be found, getBundle throws MissingResourceException during class
     * initialization. The first use of Res then fails with ExceptionInInitializerError rather than
     * AdminError.
     */
    static final ResourceBundle res                 = ResourceBundle.getBundle(
       RESOURCE_BUNDLE_NAME);

    /**
     * Error code placed in every AdminError these lookups throw.
     */
    private static final int   MISSING_RESOURCE     = 1;

    public static final String ADD                  = "ADD";
    public static final String REMOVE               = "REMOVE";
    public static final String DELETE               = "DELETE";
    public static final String ERROR                = "ERROR";
    public static final String WARNING              = "WARNING";
    public static final String INFORMATION          = "INFORMATION";
    public static final String CANCEL               = "CANCEL";
    public static final String CLOSE                = "CLOSE";
    public static final String HELP                 = "HELP";
    public static final String OK                   = "OK";

    /**
     * Keys for the database pages. OdbcPanel passes the matching literals "DRIVER_FILENAME_LABEL",
     * "DATASOURCE_LABEL" and "CONNECTION_PARAMS_LABEL" rather than these constants.
     */
    public static final String DB_OBJECT            = "DB_OBJECT";
    public static final String DB_PAGE_TAB          = "DB_PAGE_TAB";
    public static final String DB_PAGE_MENU         = "DB_PAGE_MENU";
    public static final String DB_PAGE_NAME         = "DB_PAGE_NAME";
    public static final String DB_PAGE_DESCRIPTION  = "DB_PAGE_DESCRIPTION";
    public static final String URL_LABEL            = "URL_LABEL";
    public static final String DN_LABEL             = "DN_LABEL";
    public static final String USER_LABEL           = "USER_LABEL";
    public static final String PASSWORD_LABEL       = "PASSWORD_LABEL";
    public static final String USER_READONLY_LABEL   = "USER_READONLY_LABEL";
    public static final String PASSWORD_READONLY_LABEL   = "PASSWORD_READONLY_LABEL";
    public static final String USER_WRITEONLY_LABEL   = "USER_WRITEONLY_LABEL";
    public static final String PASSWORD_WRITEONLY_LABEL   = "PASSWORD_WRITEONLY_LABEL";
    public static final String JDBC_PAGE            = "JDBC_PAGE";
    public static final String JDBC_PAGE_TAB        = "JDBC_PAGE_TAB";
    public static final String JDBC_PAGE_MENU       = "JDBC_PAGE_MENU";
    public static final String JDBC_PAGE_NAME       = "JDBC_PAGE_NAME";
    public static final String JDBC_PAGE_DESCRIPTION = "JDBC_PAGE_DESCRIPTION";
    public static final String ODBC_PAGE            = "ODBC_PAGE";
    public static final String ODBC_PAGE_TAB        = "ODBC_PAGE_TAB";
    public static final String ODBC_PAGE_MENU       = "ODBC_PAGE_MENU";
    public static final String ODBC_PAGE_NAME       = "ODBC_PAGE_NAME";
    public static final String ODBC_PAGE_DESCRIPTION = "ODBC_PAGE_DESCRIPTION";
    public static final String DRIVER_FILENAME_LABEL = "DRIVER_FILENAME_LABEL";
    public static final String DATASOURCE_LABEL     = "DATASOURCE_LABEL";
    public static final String CONNECTION_PARAMS_LABEL = "CONNECTION_PARAMS_LABEL";
    public static final String DRIVER_LABEL         = "DRIVER_LABEL";
    public static final String PROTOCOL_LABEL       = "PROTOCOL_LABEL";
    public static final String SUBPROTOCOL_LABEL    = "SUBPROTOCOL_LABEL";
    /**
     * Unlike the others, these two keys differ from their constant names: SUBNAME_LABEL looks up
     * "SUBNAME" and PORT_LABEL looks up "PORT".
     */
    public static final String SUBNAME_LABEL        = "SUBNAME";
    public static final String PORT_LABEL             = "PORT";
    public static final String SIDSERVICE_LABEL     = "SIDSERVICE_LABEL";
    public static final String ORACLEDEFAULTS_LABEL = "ORACLEDEFAULTS_LABEL"; 
    public static final String SYBASEDEFAULTS_LABEL = "SYBASEDEFAULTS_LABEL";
    public static final String APPLYDEFAULTS_LABEL  = "APPLYDEFAULTS_LABEL";    
    
    public static final String DIALOG_FONT          = "DIALOG_FONT";

    /**
     * Only MissingResourceException is converted. A null key makes ResourceBundle throw
     * NullPointerException, and a value that is not a String gives ClassCastException; both pass
     * through to the caller unchanged.
     */
    static String getString(String key) {
        try {
            return res.getString(key);
        } catch (MissingResourceException e) {
            throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
        }
    }

    /**
     * Returns the value without casting it, so it suits entries that are not strings. A missing
     * key becomes the same AdminError as in getString.
     */
    static Object getObject(String objKey) {
        try {
            return res.getObject(objKey);
        } catch (MissingResourceException e) {
            throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
        }
    }
}
