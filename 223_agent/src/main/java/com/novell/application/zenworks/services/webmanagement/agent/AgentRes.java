package com.novell.application.zenworks.services.webmanagement.agent;

import java.util.ListResourceBundle;

/**
 * Error message strings keyed by name; a key missing here makes getString throw
 * MissingResourceException unless a parent bundle supplies it.
 */
public class AgentRes extends ListResourceBundle
{
	/**
	 * Returns the Resource strings as an Array of Objects in Key-Value Pairs
	 *
	 * @return Returns the Resource strings as an Array of Objects in Key-Value Pairs
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned itself, not a copy.
		return contents;
	}

	// Associate the property identifier with the actual property
	// description

	private static final Object[][] contents =
	{
		{"STR_ERROR_INVALID_ARG_COUNT", "Missing arguments."},
		{"STR_ERROR_INVOKE", "There was an error invoking the command."},
		{"STR_ERROR_INVALID_COMMAND", "The command is not defined."},
		{"STR_ERROR_TIMED_OUT", "Timed out while reading request."},
		{"STR_ERROR_SECURITY", "Security error."},
		{"STR_ERROR_READ", "There was an error reading the request."},
		{"STR_ERROR_NO_COMMANDS", "No commands are defined."},
		{"STR_ERROR_INVALID_REQUEST", "The request was invalid."},
	};
}
