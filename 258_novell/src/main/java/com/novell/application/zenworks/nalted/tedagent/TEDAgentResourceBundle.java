/*
 * Supplies the English strings for button labels, configuration summary lines, progress text and
 * error messages as a key and text table that ListResourceBundle reads through getContents.
 * Callers look text up by exact key, and a missing key throws MissingResourceException. The keys
 * ADD, DELETE, ERROR and NAL_APP_TABLE_TITLE also appear in the wizard's bundle. Each lookup is
 * answered only from the bundle it was made against, so NAL_APP_TABLE_TITLE reads differently here
 * than in the wizard.
 */
package com.novell.application.zenworks.nalted.tedagent;

import java.util.ListResourceBundle;

/**
 * The resources used by the TED agent.
 */
public class TEDAgentResourceBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this on its first lookup. It returns the shared static array, which
	 * the superclass copies into its own key map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows are {key, text} pairs. NO_CHANNEL writes doesn''t with a doubled apostrophe, which
	 * MessageFormat turns into one apostrophe. Formatting it with the argument Sub1 gives
	 * Subscriber "Sub1" doesn't have a TED channel. Showing that text directly, without
	 * MessageFormat, would display both apostrophes.
	 */
	private static final Object[][] contents = {
		{ "AGENT_DISPLAY_NAME", "Desktop Application" },
		{ "NAL_APP_TABLE_TITLE", "The following NAL applications will be distributed ..." },
		{ "UP", "&Up" },
		{ "DOWN", "Dow&n" },
		{ "ADD", "&Add..." },
		{ "DELETE", "&Delete" },
		{ "DETAILS", "S&etup..." },
		{ "MODIFY", "&Modify..." },
		{ "VERIFY", "&Verify" },

		{ "INVALID_ENTRY_ERROR", "An invalid entry has been encountered.  The data displayed may be incomplete." },
		{ "DATA_NOT_SAVED", "Some data may not have been saved correctly." },

		{ "PLEASE_WAIT", "Updating distribution info ..." },

		{ "ERROR", "Error" },

		{ "ADD_APPLICATION_TO_DISTRIBUTION", "Add applications to this distribution." },
		{ "READ_RIGHTS_TO_APPLICATION_OBJ", "You do not have the read rights to this application object" },
		{ "WRITE_RIGHTS_TO_APPLICATION_OBJ", "You do not have the write rights to this application object" },
		{ "LOGIN_ERROR_NO_USER_ATTRIBUTE_SET", "Please use ConsoleOne to check this distribution (\"{0}\" in \"{1}\" tree), some attribute was not set correctly" },
		{ "LOGIN_ERROR_USER_NOT_FOUND", "\"{0}\" associated with this distribution (\"{1}\" in \"{2}\" tree) has not been synchronized across partitions yet, please wait and reschedule the distribution ..." },
		{ "LOGIN_ERROR_NAMING_EXCEPTION", "Login failed due to attribute reading exception" },
		{ "LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION", "Login failed due to some unknown exceptions." },
		{ "LOGIN_ERROR_SPI_EXCEPTION", "Login failed due to a spi exception." },
		{ "TARGETS_SOURCE_PATH", "Source Path is NULL.  Can't extract files with out a valid Source Path." },
		{ "CORRECT_DISTRIBUTION", "The distribution is correct." },
		{ "NO_CHANNEL", "Subscriber \"{0}\" doesn''t have a TED channel." },
		{ "NO_VALID_SUBSCRIBER", "None of the subscribers linked to container \"{0}\" have a TED channel." },
		{ "UNDEFINED_DESTINATION_CONTAINER", "A destination container has not been defined for TED distribution object \"{0}\"." },
		{ "CONFIG_TITLE", "Current Configuration" },
		{ "CONFIG_APPS", "Applications:" },
		{ "CONFIG_MAINTAIN_SOURCE_TREE", "Maintain Source Tree Structure:" },
		{ "CONFIG_MAINTAIN_ASSOCIATIONS", "Maintain Associations:" },
		{ "CONFIG_SOURCE_ROOT_CONTEXT", "Source Root Context:" },
		{ "CONFIG_VOLUMES", "Destination Volumes:" },
		{ "CONFIG_EMPTY", "Click Setup to configure the Desktop Application Distribution." },
		{ "CONFIG_NOT_EMPTY", "Click Modify to make changes to this Distribution." } ,
		{ "SETUP_NAL_AGENT", "Please run \"Setup...\" to configure this distribution first before save it." }
	};
}
