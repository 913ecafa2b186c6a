/*
 * Holds the English text for the server downing policy pages as key and value pairs in a
 * ListResourceBundle. The keys match those the snapins and panels in this package pass to
 * res.getString, such as the tab, menu and snapin names and the NOTIFICATION_* labels. Java's
 * resource bundle lookup calls getContents the first time a key is looked up and answers later
 * lookups from the table built from that array. A key missing from this table makes the lookup
 * throw a MissingResourceException, so new res.getString calls need a matching entry here.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only member it has to supply is getContents. Lookup by
 * key, the missing-key exception and fallback to a parent bundle all come from the library class.
 */
public class ServerDowningPolicyResourceBundle extends ListResourceBundle
{
	/**
	 * Each row is a key followed by its value. A null key or value makes bundle loading fail with
	 * a NullPointerException. The three NOTIFICATION_RO_MESSAGE_n strings are shown in the target
	 * panel's read-only list, and its saveData joins them in order with "++" into the stored
	 * includeText. Changing these texts therefore changes the saved value. DIALOG_FONT holds a
	 * Font rather than a String, so it has to be read with getObject, because getString casts the
	 * value and would throw a ClassCastException for it.
	 */
	private static final Object[][] contents =
	{
		{ "ADD", "&Add" },
		{ "MODIFY", "&Modify" },
		{ "DELETE", "Delete" },
		{ "ERROR", "Error" },
		{ "WARNING", "Warning" },
		{ "INFORMATION", "Information" },
		{ "REMOVE", "&Remove" },
		{ "REMOVEALL", "Re&move All" },
		
		{ "CANCEL", "Cancel" },
		{ "CLOSE", "Close" },
		{ "HELP", "Help" },
		{ "OK", "OK" },
		
		{ "CONFIRM_DELETE", "Do you want to remove all the items from this list?" },
	
		{ "POLICY_SERVER_DOWNING", "Server Downing Policy" },
		// Reporting
		{ "POLICY_REPORTING_TAB", "Reporting" },
		{ "POLICY_REPORTING_MENU", "Reporting"},
		{ "POLICY_REPORTING_NAME", "Reporting"},
		//Log
		{ "POLICY_REPORTING_LOG_MENU", "Log"},
		{ "POLICY_REPORTING_LOG_NAME", "Log"},
		
		{ "POLICY_SERVER_DOWNING_PAGE_DESCRIPTION", "Server Downing Policy for Netware Servers"  },
		
		// Notification
		{ "POLICY_NOTIFICATION_TAB", "Notification" },
		//Broadcast Messages
		{ "POLICY_NOTIFICATION_BROADCAST_MENU", "Broadcast Messages" },
		{ "POLICY_NOTIFICATION_BROADCAST_NAME", "Broadcast Messages" },
		//Targeted Messages
		{ "POLICY_NOTIFICATION_TARGET_MENU", "Targeted Messages" },
		{ "POLICY_NOTIFICATION_TARGET_NAME", "Targeted Messages" },
		
		//Down Procedure
		{ "POLICY_DOWN_PROCEDURE_TAB", "Down Procedure" },
		//Down Procedure
		{ "POLICY_DOWN_PROCEDURE_MENU", "Down Procedure" },
		{ "POLICY_DOWN_PROCEDURE_NAME", "Down Procedure"},
		//Conditions
		{ "POLICY_CONDITIONS_TAB", "Conditions"},
		//Conditions
		{ "POLICY_CONDITIONS_MENU","Conditions"},
		{ "POLICY_CONDITIONS_NAME","Conditions"},	
		//Ordered Unload
		{ "POLICY_DOWN_UNLOAD_MENU","Ordered Unload" },
		{ "POLICY_DOWN_UNLOAD_NAME","Ordered Unload" },

 		// ** Conditions Panel **//
		{ "CONDITION_LABEL", "D&o not down server under these conditions: " },
		{ "DOWN_PROCEDURE_DESCRIPTION_LABEL", "&Follow this procedure when a down server is triggered." },
		{ "DOWN_PROCEDURE_TRIGGERED", "&Number of minutes to wait before downing: " },
		{ "DOWN_PROCEDURE_DISABLE_LOGIN", "&Disable Login before downing. " },
		{ "DOWN_PROCEDURE_DISABLE_MINUTES", "     N&umber of minutes before downing to disable login: " },
		{ "DOWN_PROCEDURE_CONNECTIONS", "D&rop connections before downing. " },
		{ "DOWN_PROCEDURE_CONNECTIONS_SECONDS", "     Nu&mber of minutes before downing to drop connections: " },
		
		// *** Reporting Panel **//
		{ "REPORT_LOG_NUM_USERS_CONNECTED", "Number of users connected when shutdown process begins" },
		{ "REPORT_LOG_NUM_USERS_DISCONNECTED",  "Number of users disconnected" },
		{ "REPORT_LOG_NAME_FILES_OPEN", "Name of files open when disconnected" },
		{ "REPORT_LOG_FAILURES", "Failures at shutdown" },
		{ "REPORT_LOG_SUCCESS", "Success at shutdown" },
		{ "REPORT_LOG_LABEL", "Log information about these items: " },
		{ "REPORT_SNMP_ALERT", "&Send SNMP alert if server is not up after a number of minutes: " },
		{ "REPORT_LABEL", "A&dd and prioritize servers that will watch for the restart and send notifications in case of failure." },
		
		// *** Notification Panel ***//
		{ "NOTIFICATION_SEND_MESSAGE", "&Send Messages to connected users." },
		{ "NOTIFICATION_HOW_MANY_TIMES", "&Number of times to send message to users: " },
		{ "NOTIFICATION_CUSTOM", "&Custom text: " },
		{ "NOTIFICATION_LAST_LINE", "&Include this last line:" },
		{"NOTIFICATION_RO_MESSAGE", "You will be disconnected from the server in 'X' minutes."},
		{"NOTIFICATION_SEND_EMAIL", "&Send Email to selected users when server is going down."},
		{"NOTIFICATION_SEND_EMAIL_LABEL", "Email will be sent at the start of the shutdown process."},
		{"NOTIFICATION_EMAIL_MESSAGE", "Email Message: "},
		{"NOTIFICATION_RO_MESSAGE_1", "Server 'x' has been set to go down at 'x'"},
		{"NOTIFICATION_RO_MESSAGE_2", "Scheduled Down Policy: 'x'"},
		{"NOTIFICATION_RO_MESSAGE_3", "Server Downing Policy: 'x'"},
		{"NOTIFICATION_USERS_LABEL", "&Users to notify: "},
		{"NOTIFICATION_USER", "Users"},
		{"NOTIFICATION_ADDRESS_ATTRIBUTE", "Address Attribute"},
		{"EMAILLABEL", "Email Address: "},
		
		// *** Down Procedure Panel **//
		{"UNLOAD_LABEL", "&Unload NLMs and kill processes in this order before downing: "},

		// *** Conditional Panel **//
		{"CONDITIONAL_DESCRIPTION_LABEL", "&Use conditions in downing server? "},
		{"CONNECTIONLABEL", "&Number of Connected Users"},
	 	{"ALREADY_EXISTS", "Already exists in list." },
		{ "NLMLOADEDLABEL", "&Name of NLM: " },
		{ "SEMAPHORELOADEDLABEL", "&Name of Semaphore: " },
		{ "FILELOADEDLABEL", "&Name of File: " },
		{ "PROCESSLOADEDLABEL", "&Name of Process: " },
		
		// *** Conditional List Label Panel **//
				
		{"USERCONNECTED", "User Connected: "},
		{"SERVERCONNECTED", "Server Connected: "},
	    {"SEMAPHOREEXIST", "Semaphore Exists: "},
		{"NLMLOADED", "NLM Loaded: "},
		{"FILEOPEN", "File Open: "},
		{"NUMBERUSERCONN", "Number of User Connections: "},	
		{"CONNECTION_USERS_EXCEEDS", "Connected Users Exceed: "},
	    {"WORKSTATIONCONNECTED", "Workstation Connected: "},

		
		{ "FILEOPEN_TITLE", "File Open" },
		{ "NLM_TITLE", "NLM Loaded" },
		{ "NUMBER_OF_CONNECTIONS_TITLE", "Number of User Connections" },
		{ "PROCESS_TITLE", "Process Exist" },
		{ "SEMAPHORE_TITLE", "Semaphore Name" },
		
		// *** Generic Strings ***//
		
		{ "PROCESSES",	"Processes"	},
		{ "USER",	"User"	},
		{ "GROUP",	"Group"	},
		{ "EMAIL_ADDRESS",	"Email Address"	},
		{ "USERS",	"Users"	},
		{ "EMAIL_ATTRIBUTE",	"Email Attributes"	},
		{ "emailNameCaptionKey",	"Email Name"	},
		{ "NOT_APPLICABLE",	"N\\A"	},
		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		
	};


	/** Returns the contents of this Resource Bundle.
	* @return two dimensional array of objects.
	*/
	public Object[][] getContents()
	{
		// Hands back the static array itself rather than a copy. Java's bundle loading reads it
		// once to build its key lookup, so this method needs no caching of its own.
		return contents;
	}
}
