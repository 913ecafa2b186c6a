/*
 * Holds the English text for the requirement editors as key/value pairs that ListResourceBundle
 * serves by key. Keys such as PLATFORM_LABEL, NETWARE, MAJOR_LABEL, KEY_LABEL and DATA_LABEL match
 * the names the OS and registry requirement panels pass to Res.getString, so renaming a key here
 * requires the same change there.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import java.util.ListResourceBundle;

public class RequirementResourceBundle extends ListResourceBundle
{
	/**
	 * ResourceBundle.getBundle creates class-based bundles through a public no-argument
	 * constructor, so this constructor must stay public and take no parameters.
	 */
	public RequirementResourceBundle() {}

	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle reads the same table.
		return contents;
	}

	/**
	 * Each row is a two-element array of lookup key then display text, and each key should appear
	 * only once. The error strings keep a {0} placeholder, in MessageFormat style, inside escaped
	 * quotes, so whatever formats them must supply one argument; a caller that skips formatting
	 * would show the raw {0}.
	 */
	private static final Object[][] contents = {

		{ "REQUIREMENTS", 					    "Requirements" },
		{ "REQ_NAME",							"Server Software Component Requirements" },
		{ "REQ_DESC",							"Server Software Component Requirements" },

		{ "OS_REQUIREMENT", 					"OS Requirement" },
		{ "OS_REQUIREMENT_MENU", 				"Operating System..." },
		{ "RAM_REQUIREMENT", 					"RAM Requirement" },
		{ "RAM_REQUIREMENT_MENU", 				"Memory..." },
		{ "DISK_REQUIREMENT", 					"Disk Space Requirement" },
		{ "DISK_REQUIREMENT_MENU", 				"Disk Space..." },
		{ "SET_PARAM_REQUIREMENT", 				"Set Commands Requirement" },
		{ "SET_PARAM_REQUIREMENT_MENU", 		"Set Commands..." },
		{ "REGISTRY_REQUIREMENT", 				"Registry Requirement" },
		{ "REGISTRY_REQUIREMENT_MENU", 			"Registry..." },
		{ "FILE_REQUIREMENT", 					"File Requirement" },
		{ "FILE_REQUIREMENT_MENU", 				"File..." },
		{ "PRODUCT_REQUIREMENT", 				"Products.dat Requirement" },
		{ "PRODUCT_REQUIREMENT_MENU", 			"Products.dat..." },

		{ "PLATFORM_LABEL", 					"Pla&tform:" },
		{ "NETWARE", 							"Netware" },
		{ "WINDOWS", 							"Windows" },

		// Constraint types
		{ "BEFORE",								"Before" },
		{ "ON_OR_BEFORE",						"On or before" },
		{ "ON",									"On" },
		{ "ON_OR_AFTER",						"On or after" },
		{ "AFTER",								"After" },
		{ "MAJOR_LABEL",						"&Major:" },
		{ "MINOR_LABEL",						"M&inor:" },
		{ "REVISION_LABEL",						"R&evision:" },

		// File & Product requirements
		{ "DOS_PARTITION", 						"DOS Partition" },
		{ "SYS_VOLUME",     					"SYS Volume" },
		{ "VOLUME",     						"Volume" },
		{ "MB_SIZE_LABEL",						"&Size in MB:" },

		// Registry requirement
		{ "REG_ENTRY_TYPE_LABEL",				"&Entry Type:" },
		{ "KEY",								"Key" },
		{ "NAME",								"Name" },
		{ "DATA",								"Data" },
		{ "STRING",								"String" },

		// File requirement
		{ "LOCATION",							"&Location" },
		{ "FILE_EXISTS",						"File exists" },
		{ "FILE_NOT_EXIST",						"File does not exist" },
		{ "VERSION_IS",							"Version is" },
		{ "DATE_IS",							"Date is" },

		// Product requirement
		{ "CONTAINS",							"Contains" },
		{ "BEGINS_WITH",						"Begins with" },
		{ "MATCHES",							"Matches" },
		{ "VALUE_LABEL",						"Value:" },
		{ "RANGE_LABEL",						"Range:" },
		{ "ID_LABEL",							"&ID:" },

		// set command requirement
		{ "OFF",								"Off" },
		{ "DAY",								"Day" },
		{ "DAYS",								"Days" },
		{ "TIME_COLON",							":" },
		{ "RANGE_SEPARATOR",					"  -  " },

		// registry requirement
		{ "KEY_LABEL",							"&Key:" },
		{ "DATA_LABEL",							"Da&ta:" },

		// errors
		{ "INVALID_OS_VERSION",					"\"{0}\" does not have a valid version number" },
		{ "INVALID_SIZE", 						"\"{0}\" does not have a valid size" },
		{ "NO_NAME", 							"\"{0}\" does not have a name" },
		{ "NO_VALUE", 							"\"{0}\" does not have a value for one or more fields" } };
}
