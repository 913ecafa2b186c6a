package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for <code>Online Help</code>.
 */
public final class HelpResourceBundle_de extends ListResourceBundle
{
   /**
    * Returns the contents of this Resource Bundle.
    *
    * @return Contents of this Resource <code>Object[][]</code>
    */
    public Object[][] getContents()
    {
        // IMAGE_LOCATION ends in a slash so file names can be appended directly. The {n} markers
        // take MessageFormat arguments; for a missing ID, {0} is the ID and {1} the help files.
        return contents;
    }

    // Strings used
    private static final Object[][] contents = {
						    { "IMAGE_LOCATION",               "/com/novell/application/console/shell/help/images/" },
						    { "HELP_SET_NOT_FOUND_TITLE",     "Hilfedateien nicht gefunden" },
						    { "HELP_ID_NOT_FOUND_TITLE",      "Hilfe-ID nicht gefunden" },
						    { "HELP_SET_NOT_FOUND_MSG",       "Hilfedateien: {0} nicht im Klassenpfad gefunden" },
						    { "HELP_ID_NOT_FOUND_MSG",        "Hilfe-ID: {0} nicht in den Hilfedateien: {1} gefunden" }
						};
}
