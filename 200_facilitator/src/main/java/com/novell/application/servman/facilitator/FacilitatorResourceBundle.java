/*
 * Supplies the console text of the server management service as key/value pairs, so callers can
 * fetch messages, startup progress lines, error lines and command help by key through the standard
 * ResourceBundle lookup instead of hard-coding text. The values are fixed strings held in one
 * static table, and the only method hands that table to the ListResourceBundle machinery, which
 * builds its lookup map from it. Some values carry tokens such as a positional {0} or a
 * %SERVER_NAME% marker that the bundle returns untouched, so whoever shows them must fill them in.
 */
package com.novell.application.servman.facilitator;

import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, so this is the base bundle that ResourceBundle.getBundle falls
 * back to when no locale-specific variant with the same base name exists; such a variant only
 * needs to list the keys it translates.
 */
public class FacilitatorResourceBundle  extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
     * map; a key that appears twice keeps the later value, and a key absent here makes getString
     * throw MissingResourceException. The shared static array itself is returned, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row is a two-element pair with a String key first and its String value second; a null
     * key or value makes the bundle's map building throw NullPointerException. Entries with
     * CMD_HELP_ and CMD_USAGE_ prefixes pair a description with a usage line for each console
     * command.
     */
    private static final Object[][] contents =
        {
            {"VERSION_MAIN","ZENworks 6.5 Server Management " +
                                "\nCopyright (c) 1998-2004 Novell Inc. All rights reserved.\n" +
                                "U.S. Patents 5,910,803; 5,963,938; 6,052,724; 6,061,743; 6,067,093.  Patents Pending;"},

            {"INIT_STRING","ZENworks 6.5 Server Management is loading..."},
            {"INIT_LICENSE","ZENworks 6.5 Server Management is licensed.  Adding full functionality..."},
            {"INIT_CONSOLE","Console initialized..."},
            {"INIT_CORBA","CORBA Object initialized..."},
            {"INIT_EVENT_SYSTEM","Event System initialized..."},
            {"INIT_EVENT_HANDLER","Event Handler registered..."},
            {"INIT_DIRECTORY","Directory Services authenticated..."},
            {"INIT_CONFIGURATION","Configuration loaded..."},
            {"INIT_DATABASE","Database resources initialized..."},
            {"NAMING_SERVICE_FAILURE","Naming Service could not be found. exiting..."},
            {"PRODUCT_NAME","ZENworks 6.5 Server Management"},
            {"SCHEDULER_FAILURE","ERROR - Unable to create scheduler.  ZENworks 6.5 Server Management exiting."},
            {"FAC_CORBA_FAILURE","ERROR - Unable to register CORBA object.  CORBA access will not be available."},
            {"EVENT_SYSTEM_FAILURE","ERROR - Unable to create ZFS event system. Events will not be available."},
            {"EVENT_LISTENER_FAILURE","ERROR - Unable to create event listener. Some events will not function."},
            {"AUTHENTICATION_FAILURE","ERROR - Unable to authenticate to NDS."},
            {"CONFIGURATION_FAILURE","ERROR - Unable to read ZFS Configuration Policy."},
            {"LICENSE_FAILURE","ZENworks 6.5 Server Management is unlicensed.  Limiting functionality..."},
            {"INITIALIZATION_SUCCESS","ZENworks 6.5 Server Management initialization complete."},
            {"PLUGINS_SUCCESS","Plugins initialized..."},
            {"ZFS_IS_DOWN","ZENworks 6.5 Server Management has shutdown."},
            {"LICENSED","Licenced"},
            {"UNLICENSED","UnLicenced"},
            {"DEFAULT_PROMPT", "%SERVER_NAME% - ZFS>"},

            {"ERROR_INVALID_PLUGIN","ERROR - Failed to locate plugin : {0}"},
            {"ERROR_LOADING_PLUGIN","ERROR - Unable to load plugin : {0}"},
            {"ERROR_LOADING_DB_DRIVER","ERROR - Unable to initialize database access"},
            {"CURRENT_DATE","Current Date: "},
            {"CURRENT_TIME","Current Time: "},
            {"NULL_EVENT_OBJECT","ERROR - Notified of an event and handed a null object."},
            {"ZFS_ALREADY_RUNNING","ZENworks 6.5 Server Management is already running."},
            {"NO_DATABASE","ZFS is unable to communicate with the Database.  This can be due to " +
                            "not having a complete Database Location Policy or Database Object."},

            /*
            ** These are the Help items for the Base software
            */

            {"CMD_HELP_EXIT", "Closes the ZFS Java Application."},
            {"CMD_USAGE_EXIT", "Usage: EXIT"},
            {"CMD_HELP_EXITALL", "Closes the ZFS Java Application and native software."},
            {"CMD_USAGE_EXITALL", "Usage: EXITALL"},
            {"CMD_HELP_REFRESH", "Refreshes the Server Management policy. Use POLICY REFRESH to refresh all policies."},
            {"CMD_USAGE_REFRESH", "Usage: REFRESH"},
            {"CMD_HELP_STATUS", "Lists the current status of ZFS. Included are:\n" +
                                "       Base Path\n" +
                                "       Plug-Ins Loaded\n" +
                                "       Events Registered\n" +
                                "       Scheduled Items\n" +
                                "       Console Level."},
            {"CMD_USAGE_STATUS", "Usage: STATUS"},
            {"CMD_HELP_LISTPLUGINS", "Lists the current ZFS plug-ins."},
            {"CMD_USAGE_LISTPLUGINS", "Usage: LISTPLUGINS"},
            {"CMD_HELP_VERSION", "Returns the version of ZFS."},
            {"CMD_USAGE_VERSION", "Usage: VERSION"},
            {"CMD_HELP_SHOWSCHEDULE", "Lists the current schedule."},
            {"CMD_USAGE_SHOWSCHEDULE", "Usage: SHOWSCHEDULE"},
            {"CMD_HELP_SHOWVARS", "Lists the current variables."},
            {"CMD_USAGE_SHOWVARS", "Usage: SHOWVARS"},

    };
}
