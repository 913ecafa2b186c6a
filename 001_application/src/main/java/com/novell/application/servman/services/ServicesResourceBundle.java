/*
 * Supplies the English text for the keys named in ServicesRes, as a list bundle that
 * ResourceBundle.getBundle finds by its fully qualified class name. Each row pairs a key with
 * fixed text or a MessageFormat template whose {n} placeholders the ServicesRes formatting methods
 * fill.
 */
package com.novell.application.servman.services;

import java.util.ListResourceBundle;

public class ServicesResourceBundle extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key table; if a key were listed twice the later
     * row would win, and a null key or value throws NullPointerException.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Templates are parsed by MessageFormat, so a single quote in new text must be doubled; e.g.
     * can't in a formatted template would print without its apostrophe, while getString returns
     * the raw text unchanged.
     */
    private static final Object[][] contents = {
        {"SET_COMMAND_PROCESSED", "{0} processed set command {1} = {2}"},
        {"ERROR_PROCESSING_SET", "ERROR - {0} unable to process set command {1}"},
        {"FAIL_LOAD_PROCESS",    "ERROR - {0} unable to load process {1} {2}"},
        {"FAIL_UNLOAD_PROCESS",  "ERROR - {0} unable to unload process {1}"},
        {"LOAD_PROCESS",         "{0} - loaded process - {1} {2}"},
        {"UNLOAD_PROCESS",       "{0} - unloaded process - {1}"},
        {"LOAD_SCRIPT",          "{0} - load script - {1} {2}"},
        {"FAIL_LOAD_SCRIPT",     "ERROR - {0} unable to run script {1} {2}"},
        {"SUCCESS_PROCESS_PRODUCTS_DAT_ADD", 
            "{0} Successfully add {1} , {2}, {3} into Products.dat"},
        {"SUCCESS_PROCESS_PRODUCTS_DAT_MODIFY",
            "{0} Successfully modify {1} , {2}, {3} in Products.dat"},
        {"SUCCESS_PROCESS_PRODUCTS_DAT_REPLACE",
            "{0} Successfully replace {1} , {2} with {3}, {4}, {5} in Products.dat"},
        {"FAIL_PROCESS_PRODUCTS_DAT_ADD",
            "ERROR - {0} unable to add {1} , {2}, {3} into Products.dat"},
        {"FAIL_PROCESS_PRODUCTS_DAT_MODIFY",
            "ERROR - {0} unable to modify {1} , {2}, {3} in Products.dat"},
        {"FAIL_PROCESS_PRODUCTS_DAT_REPLACE",
            "ERROR - {0} unable to replace {1} , {2}, with {3}, {4}, {5} in Products.dat"},
        {"SUCCESS_PROCESS_REGISTRY",
            "{0} successfully process registry {1}"},
        {"FAIL_PROCESS_REGISTRY",
            "ERROR - {0} unable to process registry {1}"},
		{"PRODUCT_NAME",					"ZENworks for Servers"},
		{"SCHEDULER_FAILURE", 				"ERROR - Unable to create scheduler.  ZENworks for Servers exiting."},
		{"FAC_CORBA_FAILURE", 				"ERROR - Unable to register CORBA object.  CORBA access will not be available."},
		{"EVENT_SYSTEM_FAILURE",			"ERROR - Unable to create ZFS event system. Events will not be available."},
		{"EVENT_LISTENER_FAILURE",			"ERROR - Unable to create event listener. Some events will not function."},
		{"AUTHENTICATION_FAILURE",			"ERROR - Unable to authenticate to NDS."},
		{"CONFIGURATION_FAILURE",			"ERROR - Unable to read ZFS Configuration Policy."},
		{"INITIALIZATION_SUCCESS", 			"ZENworks for Servers is initialized and running."},
		{"PLUGINS_SUCCESS", 				"Plugins for ZENworks for Servers initialized and running."},
		{"ZFS_IS_DOWN", 					"ZENworks for Servers has shutdown."},	
		{"LICENSED",						"Licenced"},
		{"UNLICENSED",						"UnLicenced"},
		{"DEFAULT_PROMPT",		 			"ZENworks for Servers:"},
		{"NULL_EVENT_OBJECT",				"ERROR - Notified of an event and handed a null object."},
		{"ERROR_INVALID_PLUGIN",			"ERROR - Failed to locate plugin : {0}"},
		{"ERROR_LOADING_PLUGIN",			"ERROR - Unable to load plugin : {0}"},
		{"ERROR_LOADING_DB_DRIVER",			"ERROR - Unable to initialize database access"}
    };

} // Class ServicesResourceBundle
