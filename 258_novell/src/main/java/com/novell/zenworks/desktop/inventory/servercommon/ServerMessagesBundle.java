/*
 * Supplies the English server messages as key/value pairs returned by key lookups on the bundle;
 * ServerCommonStatusLogger reads STATUS_UPDATE_FAILED through ResourceLoader.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

import java.util.ListResourceBundle;

/**
 * This class is used as a resource bundle for server messages
 *
 */
public class ServerMessagesBundle extends ListResourceBundle 
{

	/**
	 * ERROR_CODE_MSG uses MessageFormat syntax, so formatting it with 42 gives "Inventory Service
	 * Error Code 42".
	 */
	private static final Object[][] contents =
	{
		{ "STARTING_INVENTORY_SERVER", "Starting Inventory services. Please wait..." },
		{ "CHECKING_NEXT_LEVEL_SERVER", "Checking the version of the next-level Inventory server. Please wait..." },
		{ "CHECKING_DB_VERSION", "Checking the version of the database engine. Please wait..." },
		{ "DB_CONNECT_FAILED", "Unable to connect to the database. Retrying..." },
		{ "STATUS_UPDATE_FAILED", "Error while getting/adding status record in ServerCommonStatusLogger."},
		{ "ERROR_CODE_MSG", "Inventory Service Error Code {0, number, integer}"}
	};

	public Object[][] getContents()
	{
		return contents;
	}
    
}
