package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle of the shell help server (the base, English texts).
 */
public final class HelpResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	private final static Object[][] contents = {
		{ "IMAGE_LOCATION", "/com/novell/application/console/shell/help/images/" },
		{ "HELP_SET_NOT_FOUND_TITLE", "Help Files Not Found" },
		{ "HELP_ID_NOT_FOUND_TITLE", "Help ID Not Found" },
		{ "HELP_SET_NOT_FOUND_MSG", "Help files: {0} not found in the class path" },
		{ "HELP_ID_NOT_FOUND_MSG", "Help ID: {0} not found in the help files: {1}" }
	};
}
