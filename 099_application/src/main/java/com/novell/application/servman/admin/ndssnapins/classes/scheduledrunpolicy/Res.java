/*
 * Looks up localized strings, objects and Dimension values from this package's Resources bundle,
 * which is loaded once when the class initializes. Each getter turns a missing key into an
 * AdminError with code MISSING_RESOURCE instead of letting the MissingResourceException through.
 */
package com.novell.application.servman.admin.ndssnapins.classes.scheduledrunpolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
    static final String PACKAGE_NAME =
        new String(
            "com.novell.application.servman.admin.ndssnapins"
              + ".classes.scheduledrunpolicy");
              
   /**
    * The bundle is resolved during static initialization, so if it cannot be found the class fails
    * to load and none of the getters can be used.
    */
   private static final ResourceBundle res = ResourceBundle.getBundle(PACKAGE_NAME + ".Resources");

    // Exception type
    private static final int MISSING_RESOURCE = 1;

    /**
     * Each key constant's value equals its own name, so callers can pass either the constant or
     * the same literal.
     */
    public static final String TAB_NAME    = "TAB_NAME";
    public static final String MENU_NAME   = "MENU_NAME";
    public static final String SNAPIN_NAME = "SNAPIN_NAME";
    public static final String SNAPIN_DESC = "SNAPIN_DESC";

    /**
     * Gets a String resource.
     */
    static String getString(String key)
    {
        String value = "";
        try 
          {
            value = res.getString(key);
          }
        catch( MissingResourceException e ) 
          {
            throw new AdminError(MISSING_RESOURCE,
                                 "com.novell.application.servman.admin.textfilepolicy.Res");
          }
        return value;
    }

    /**
     * Gets a resource object.
     */
    static Object getObject(String key)
    {
        Object o = null;
        try 
          {
            o = res.getObject(key);
          }
        catch( MissingResourceException e ) 
          {
            throw new AdminError(MISSING_RESOURCE,
                                 PACKAGE_NAME);
          }
        return o;
    }

    /**
     * Gets a Dimension resource.
     */
    static Dimension getSize(String key)
    {
        Object o = null;
        try {
            // The cast sits inside the try, but only MissingResourceException is caught, so a
            // value of another type escapes as a ClassCastException rather than an AdminError.
            o = (Dimension) res.getObject(key);
        } catch( MissingResourceException e ) {
            throw new AdminError(MISSING_RESOURCE,
                                 PACKAGE_NAME);
        }
        return (Dimension) o;
    }
}
