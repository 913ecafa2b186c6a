/*
 * Supplies the English strings that Res returns to both page snapins and the configuration panel,
 * as a fixed table of key and value pairs handed to ListResourceBundle through getContents.
 */
package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import java.util.ListResourceBundle;

/**
 * Res loads this class by its fully qualified name, so renaming or moving it breaks every string
 * lookup in the package.
 */
public class ZFSPolicyResourceBundle extends ListResourceBundle
{
	// *******************************************************************
	// Statics

	// Content as noted for standard Java.
	private static final Object[][] contents =
	{
		// LOCALIZE: TAB_NAME, MENU_NAME, CLICK_NEXT...(~execution specific), CLOSE
		{"TAB_NAME",                    "ZENworks for Servers"},
		{"MENU_NAME",                   "Configuration"},
		{"SNAPIN_DESC",                 "ZENworks for Servers Policy"},
		{"SNAPIN_NAME",                 "ZENworks for Servers Policy"},
		{"CLICK_NEXT",                  "To continue, click Next."},
		{"CLOSE",                       "Close"},
		{"HELP",                        "Help"},
		{"generalKey",                  "General"},
		{"statusKey",                   "Messaging"},
		{"policyPageNameKey",           "Status Page for ZFS Policies"},
		{"policyPageDesKey",            "Setting that control the reporting of status"},
		{"USE_DEFAULTS_LABEL",          "&Use default settings"},
		{"CONSOLE_PROMPT_LABEL",        "&Console Prompt:"},
		{"WORK_PATH_LABEL",             "&Working Path:"},
		{"PURGE_LABEL",            	 	"Purge &database entries older than"},
		{"DAYS_LABEL",                	"days"},

		// LOCALIZE: As appropriate: Snapin-Collection-Name, Snapin-Collection-Description, Snapin-Collection-Copyright
		{"Snapin-Collection-Name",      "ZENworks for Servers"}, 
		{"Snapin-Collection-Description", "Snapins for administering ZENworks for Servers"}, 
		{"Snapin-Collection-Copyright", "Copyright (c) 1997-2000 Example Software, Inc.  All Rights Reserved."}, 
		{"Snapin-Collection-Vendor-Name", "Example Software, Inc."}, 
		{"Snapin-Collection-Vendor-Address", "100 Example Street, Springfield"}, 
		{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/support"}, 
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"} 
	};

	// *******************************************************************
	// Shared behavior

	/**
	  * Contents as noted for standard Java.
	  *
	  *@return Object[][]
	  */
	public Object[][] getContents()
	{
		// Returns the shared array itself; ListResourceBundle builds its lookup map from it, so a
		// null key or value throws, and a repeated key keeps only its later value.
		return contents;
    }
}
