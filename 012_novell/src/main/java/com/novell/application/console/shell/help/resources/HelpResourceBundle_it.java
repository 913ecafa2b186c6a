/*
 * Holds Italian messages and an image path for a help system, served by key through
 * ResourceBundle.
 */
package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

public final class HelpResourceBundle_it extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The message texts use {0} and {1} as MessageFormat-style slots, and the image path ends in a
	 * slash so a file name can be appended.
	 */
	private static final Object[][]
    contents =
	{
		{ "IMAGE_LOCATION",					"/com/novell/application/console/shell/help/images/" },
		{ "HELP_SET_NOT_FOUND_TITLE",		"Set della guida non trovato" },
		{ "HELP_ID_NOT_FOUND_TITLE",		"ID della guida non trovato" },
		{ "HELP_SET_NOT_FOUND_MSG",		"Set della guida: {0} non trovato nel percorso della classe" },
		{ "HELP_ID_NOT_FOUND_MSG",			"ID della guida: {0} non trovato nel set della guida: {1}" }
    };

}
