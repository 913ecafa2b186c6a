/*
 * Holds the help system's Spanish text: an image path, plus titles and messages for a help set or
 * help ID that cannot be found.
 */
package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * This is the java resource bundle for the help utilities in Spanish
 */
public final class HelpResourceBundle_es extends ListResourceBundle {
    
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * The two messages carry {0} and {1} placeholders that the bundle returns unfilled.
     * IMAGE_LOCATION ends in a slash, so names appended to it need no separator.
     */
    private static final Object[][] contents = {
        {"IMAGE_LOCATION", "/com/novell/application/console/shell/help/images/"},
        {"HELP_SET_NOT_FOUND_TITLE", "Conjunto de ayuda no encontrado"},
        {"HELP_ID_NOT_FOUND_TITLE", "ID de ayuda no encontrado"},
        {"HELP_SET_NOT_FOUND_MSG", "Conjunto de ayuda: {0} no se encuentra en la v\u00eda de clase"},
        {"HELP_ID_NOT_FOUND_MSG", "ID de ayuda: {0} no se encuentra en conjunto de ayuda: {1}"}
    };
}
