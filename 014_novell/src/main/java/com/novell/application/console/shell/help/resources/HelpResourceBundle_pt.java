package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * Portuguese texts for help errors. A key missing here falls back to the parent bundle.
 */
public final class HelpResourceBundle_pt extends ListResourceBundle
{
    //****************************************************************************
    // Instance Methods
    //****************************************************************************
/** 
    * Returns the object resource string
    * @return a two-dimensional array of Objects containing the locales key
    * and value.
    */
    public Object[][] getContents()
    {
        // Any new translation must keep {0} and {1}, or the text has no slot for those arguments.
        return contents;
    }
    
    
    //****************************************************************************
    // Class Variables
    //****************************************************************************
    private static final Object[][] contents = 
    {
        // LOCALIZEME: this value describes the location of the help set images in
        // the shell
         { "IMAGE_LOCATION", "/com/novell/application/console/shell/help/images/" },
         { "HELP_SET_NOT_FOUND_TITLE","Configura\u00e7\u00e3o da Ajuda " +
            "N\u00e3o Encontrada" },
         { "HELP_ID_NOT_FOUND_TITLE", "ID da Ajuda N\u00e3o Encontrada" },
         { "HELP_SET_NOT_FOUND_MSG", "Configura\u00e7\u00e3o da Ajuda: {0} n\u00e3o" +
            " encontrada no caminho de classe" },
         { "HELP_ID_NOT_FOUND_MSG", "ID da Ajuda: {0} n\u00e3o encontrado na " +
            "Configura\u00e7\u00e3o da Ajuda: {1}" }
    };
}
