/*
 * Holds the Portuguese strings for the property-page window: its title prefix, the unsaved-changes
 * prompt, the no-help message and the button labels. getContents passes the table to
 * ListResourceBundle, which serves each value by key.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

public class MPECResourceBundle_pt extends ListResourceBundle
{
    //****************************************************************************
    // Instance Methods
    //****************************************************************************
    /** Returns the object resource string
         * @return a two-dimensional array of Objects containing the locales key
         * and value.
         */
    public Object[][] getContents()
    {
        // Unlike the other bundles in this set, contents is an instance field, so each bundle
        // instance creates its own array. Field initializers run before the constructor body, so
        // the array is already set by the time ResourceBundle calls this method.
        return contents;
    }

    //****************************************************************************
    // Instance Variables
    //****************************************************************************
    private final Object[][] contents =
    {
        { "PropertiesKey", "Propriedades de" },
        { "UnsavedChangeTitle" , "Mudan\u00e7as n\u00e3o gravadas" },
        { "UnsavedChangeKey", "H\u00e1 mudan\u00e7as n\u00e3o gravadas, cancelar?" },
        { "NoHelpTitle", "Nenhuma Ajuda" },
        { "NoHelpMessage", "N\u00e3o h\u00e1 ajuda dispon\u00edvel para esta p\u00e1gina de propriedades." },
        { "OptionsKey", "Op\u00e7\u00f5es" },
        { "OKKey", "OK" },
        { "CloseKey", "Fechar" },
        { "CancelKey", "Cancelar" },
        { "ApplyKey", "Aplicar" },
        { "HelpKey", "Ajuda" },
    };
}
