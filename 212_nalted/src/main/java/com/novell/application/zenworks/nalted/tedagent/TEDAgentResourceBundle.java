/*
 * Supplies the default text for the TED agent keys as a ListResourceBundle, pairing each
 * TEDAgentRes key constant with its display string; TEDAgentRes loads it by its fully qualified
 * class name.
 */
package com.novell.application.zenworks.nalted.tedagent;

import java.util.ListResourceBundle;

public class TEDAgentResourceBundle extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this to build its key lookup, so this returns the static table
	 * directly.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is {key, text}. The {0}, {1} and {2} markers are filled by
	 * TEDAgentRes.getFormattedString, where MessageFormat treats a single quote as a quoting
	 * character, so a new key added here also needs a constant in TEDAgentRes.
	 */
	private static final Object[][] contents = {
			{ TEDAgentRes.AGENT_DISPLAY_NAME,				"NAL Application Distribution Agent"},
			{ TEDAgentRes.NAL_APP_TABLE_TITLE,				"&The following NAL applications will be distributed ..."},
			{ TEDAgentRes.UP,								"&Up"},
			{ TEDAgentRes.DOWN,								"Dow&n"},
			{ TEDAgentRes.ADD,								"&Add..."},
			{ TEDAgentRes.DELETE,							"&Delete"},
			{ TEDAgentRes.PROPERTIES,						"&Properties..."},
			{ TEDAgentRes.INVALID_ENTRY_ERROR,				"An invalid entry has been encountered.  The data displayed may be incomplete."},
			{ TEDAgentRes.DATA_NOT_SAVED,					"Some data may not have been saved correctly."},
			{ TEDAgentRes.PLEASE_WAIT,						"Updating distribution info ..."},
			{ TEDAgentRes.ERROR,							"Error"},
			{ TEDAgentRes.ADD_APPLICATION_TO_DISTRIBUTION,	"Add applications to this distribution."},
			{ TEDAgentRes.READ_RIGHTS_TO_APPLICATION_OBJ,	"You do not have the read rights to this application object"},
			{ TEDAgentRes.WRITE_RIGHTS_TO_APPLICATION_OBJ,	"You do not have the write rights to this application object"},
			{ TEDAgentRes.LOGIN_ERROR_NO_USER_ATTRIBUTE_SET,	"Please use ConsoleOne to check this distribution (\"{0}\" in \"{1}\" tree), some attribute was not set correctly"},
			{ TEDAgentRes.LOGIN_ERROR_USER_NOT_FOUND,	"\"{0}\" associated with this distribution (\"{1}\" in \"{2}\" tree) has not been synchronized across partitions yet, please wait and reschedule the distribution ..."},
			{ TEDAgentRes.LOGIN_ERROR_NAMING_EXCEPTION,	"Login failed due to attribute reading exception"},
			{ TEDAgentRes.LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION,	"Login failed due to some unknown exceptions."},
			{ TEDAgentRes.LOGIN_ERROR_SPI_EXCEPTION,	"Login failed due to a spi exception."},
			{ TEDAgentRes.TARGETS_SOURCE_PATH,	"Source Path is NULL.  Can't extract files with out a valid Source Path."},
	};
}
