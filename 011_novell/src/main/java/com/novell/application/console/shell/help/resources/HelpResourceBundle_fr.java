/*
 * Gives the help subsystem its French image path and error texts through ListResourceBundle.
 */
package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * This is the French resource bundle for the help subsystem
 */
public final class HelpResourceBundle_fr extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * The _MSG entries are MessageFormat patterns: {0} and {1} take arguments and '' prints one
	 * apostrophe, while a single one, as in the titles, would open a quoted span there.
	 */
	private static final Object[][] contents = {
		{ "IMAGE_LOCATION", "/com/novell/application/console/shell/help/images/"},
		{ "HELP_SET_NOT_FOUND_TITLE", "Aide introuvable"},
		{ "HELP_ID_NOT_FOUND_TITLE", "ID d'aide introuvable" },
		{ "HELP_SET_NOT_FOUND_MSG", "Aide : {0} introuvable dans le chemin d''accès à la classe" },
		{ "HELP_ID_NOT_FOUND_MSG", "ID d''aide : {0} introuvable dans l''aide : {1}" }
	};
}
