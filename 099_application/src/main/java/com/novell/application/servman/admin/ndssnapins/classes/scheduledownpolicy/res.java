/*
 * Wraps the bundle in static lookups. The bundle is loaded once, when the class is initialised,
 * and getString and getObject turn a missing key into an AdminError instead of a
 * MissingResourceException. The key constants are the strings that the panel and the snapin pass
 * in.
 */
package com.novell.application.servman.admin.ndssnapins.classes.scheduledownpolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A class that centralizes getting and manipulating the
 * {@see ScheduleDownResourceBundle} class.
 */
final class res 
{
    public static final String NAME = new String("com.novell.application.servman.admin.ndssnapins.classes.scheduledownpolicy.ScheduleDownResourceBundle");

    /**
     * Loaded by class name during static initialisation. If the bundle class cannot be found,
     * getBundle throws MissingResourceException, and res then fails to initialise.
     */
    static final ResourceBundle res = ResourceBundle.getBundle(NAME);
    /**
     * Error code passed to AdminError whenever a key is not in the bundle.
     */
    private static final int MISSING_RESOURCE  = 1;

    public static final String POLICY_SCHEDULED_DOWN = "POLICY_SCHEDULED_DOWN";
    public static final String RESTART_DESCRIPTION_LABEL = "RESTART_DESCRIPTION_LABEL";
    public static final String DOWN_DESCRIPTION_LABEL = "DOWN_DESCRIPTION_LABEL";
    public static final String RESET_DESCRIPTION_LABEL = "RESET_DESCRIPTION_LABEL";
    public static final String RESTART_DESCRIPTION = "RESTART_DESCRIPTION";
    public static final String DOWN_DESCRIPTION = "DOWN_DESCRIPTION";
    public static final String RESET_DESCRIPTION = "RESET_DESCRIPTION";
    public static final String DESC_TITLE = "DESC_TITLE";
    /**
     * The TAB, MENU and NAME constants hold POLICY_DOWN_PROCEDURE_ keys, which differ from their
     * constant names. The bundle must keep that spelling for these lookups to succeed.
     */
    public static final String POLICY_SCHEDULED_DOWN_TAB = "POLICY_DOWN_PROCEDURE_TAB";
    public static final String POLICY_SCHEDULED_DOWN_MENU = "POLICY_DOWN_PROCEDURE_MENU";
    public static final String POLICY_SCHEDULED_DOWN_NAME = "POLICY_DOWN_PROCEDURE_NAME";

    public static final String POLICY_SCHEDULED_DOWN_PAGE_DESCRIPTION = "POLICY_SCHEDULED_DOWN_PAGE_DESCRIPTION";
    public static final String DIALOG_FONT = "DIALOG_FONT";

  
    /**
     * Returns the localized text for a key.
     */
    static String getString(String key)
    {
        try 
        {
            return res.getString(key);
        }
        catch (MissingResourceException aioob)
        {
            throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy");
        }
    }

    /**
     * Works like getString but returns the raw value, which is needed for entries that are not
     * Strings, such as DIALOG_FONT.
     */
    static Object getObject(String key)
    {
        try 
        {
            return res.getObject(key);
        }
        catch (MissingResourceException mre)
        	{
            throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy");
        }
    }
} /* class res */
