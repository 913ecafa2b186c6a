/*
 * Supplies the facilitator's user-facing text as a list resource bundle: startup and failure
 * messages, license states, the default console prompt, and help and usage text for console
 * commands. Entries are looked up by key, so renaming a key must be matched by every caller;
 * looking up an absent key throws MissingResourceException.
 */
package com.novell.application.servman.facilitator;

import java.util.ListResourceBundle;

/**
 * Each row is a two-element {key, value} pair with a String key; a null key or value makes loading
 * fail with NullPointerException.
 */
public class FacilitatorResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		// Returns the same static array on each call, not a copy.
		return contents;
	}

	/**
	 * Messages with {0} take one argument in MessageFormat syntax, such as the plugin name for
	 * ERROR_LOADING_PLUGIN. DEFAULT_PROMPT uses the %NAME% form, and SERVER_NAME is one of the
	 * variables FacilitatorConfigurator stores in the shared table. Some values contain \n to
	 * break lines, such as the version text and the STATUS help. CMD_HELP_ and CMD_USAGE_ rows
	 * come in pairs, one pair per console command.
	 */
	private static final Object[][] contents =
	{
		{"VERSION_MAIN", "ZENworks for Servers 2 - Support Pack 1a\n(C) Copyright 1998-2001 Novell Inc.\nAll Rights Reserved.\nPatent Pending - Novell Inc."},
		{"INIT_STRING", "ZENworks for Servers is loading..."},
		{"INIT_LICENSE", "ZENworks for Servers is licensed.  Adding full functionality..."},
		{"INIT_CONSOLE", "Console initialized..."},
		{"INIT_CORBA", "CORBA Object initialized..."},
		{"INIT_EVENT_SYSTEM", "Event System initialized..."},
		{"INIT_EVENT_HANDLER", "Event Handler registered..."},
		{"INIT_DIRECTORY", "Directory Services authenticated..."},
		{"INIT_CONFIGURATION", "Configuration loaded..."},
		{"INIT_DATABASE", "Database resources initialized..."},
		{"NAMING_SERVICE_FAILURE", "Naming Service could not be found. exiting..."},
		{"PRODUCT_NAME", "ZENworks for Servers"},

		{"SCHEDULER_FAILURE", "ERROR - Unable to create scheduler.  ZENworks for Servers exiting."},
		{"FAC_CORBA_FAILURE", "ERROR - Unable to register CORBA object.  CORBA access will not be available."},
		{"EVENT_SYSTEM_FAILURE", "ERROR - Unable to create ZFS event system. Events will not be available."},
		{"EVENT_LISTENER_FAILURE", "ERROR - Unable to create event listener. Some events will not function."},
		{"AUTHENTICATION_FAILURE", "ERROR - Unable to authenticate to NDS."},
		{"CONFIGURATION_FAILURE", "ERROR - Unable to read ZFS Configuration Policy."},

		{"LICENSE_FAILURE", "ZENworks for Servers is unlicensed.  Limiting functionality..."},

		{"INITIALIZATION_SUCCESS", "ZENworks for Servers initialization complete."},

		{"PLUGINS_SUCCESS", "Plugins initialized..."},

		{"ZFS_IS_DOWN", "ZENworks for Servers has shutdown."},

		{"LICENSED", "Licenced"},
		{"UNLICENSED", "UnLicenced"},

		{"DEFAULT_PROMPT", "%SERVER_NAME% - ZFS>"},

		{"ERROR_INVALID_PLUGIN", "ERROR - Failed to locate plugin : {0}"},
		{"ERROR_LOADING_PLUGIN", "ERROR - Unable to load plugin : {0}"},

		{"ERROR_LOADING_DB_DRIVER", "ERROR - Unable to initialize database access"},

		{"CURRENT_DATE", "Current Date: "},
		{"CURRENT_TIME", "Current Time: "},

		{"NULL_EVENT_OBJECT", "ERROR - Notified of an event and handed a null object."},

		{"ZFS_ALREADY_RUNNING", "ZENworks for Servers is already running."},

		{"NO_DATABASE", "ZFS is unable to communicate with the Database.  This can be due to not having a complete Database Location Policy or Database Object."},

		// Console Commands Help, Usage resource strings.
		{"CMD_HELP_EXIT", "Closes the ZFS Java Application."},
		{"CMD_USAGE_EXIT", "Usage: EXIT"},
		{"CMD_HELP_EXITALL", "Closes the ZFS Java Application and native software."},
		{"CMD_USAGE_EXITALL", "Usage: EXITALL"},
		{"CMD_HELP_REFRESH", "Refreshes the ZENWorks for Servers policy. Use POLICY REFRESH to refresh all policies."},
		{"CMD_USAGE_REFRESH", "Usage: REFRESH"},
		{"CMD_HELP_STATUS", "Lists the current status of ZFS. Included are:\n       Base Path\n       Plug-Ins Loaded\n       Events Registered\n       Scheduled Items\n       Console Level."},
		{"CMD_USAGE_STATUS", "Usage: STATUS"},
		{"CMD_HELP_LISTPLUGINS", "Lists the current ZFS plug-ins."},
		{"CMD_USAGE_LISTPLUGINS", "Usage: LISTPLUGINS"},
		{"CMD_HELP_VERSION", "Returns the version of ZFS."},
		{"CMD_USAGE_VERSION", "Usage: VERSION"},
		{"CMD_HELP_SHOWSCHEDULE", "Lists the current schedule."},
		{"CMD_USAGE_SHOWSCHEDULE", "Usage: SHOWSCHEDULE"},
		{"CMD_HELP_SHOWVARS", "Lists the current variables."},
		{"CMD_USAGE_SHOWVARS", "Usage: SHOWVARS"}
	};
}
