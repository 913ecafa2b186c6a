/*
 * Provides the Portuguese entries for the virtual list component, mixing translated tool-tip and
 * count strings with non-string values: a Font for entry text and Integer values for the
 * status-bar keys. Because of those objects, callers must read the non-text keys with getObject
 * and cast them, since getString would throw ClassCastException on a Font or Integer value.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

public final class VListResourceBundle_pt extends ListResourceBundle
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
        // Returns the shared static array, so the single Font and the Integer objects in it are
        // the same instances for every caller that fetches them from this bundle.
        return contents;
    }


    //****************************************************************************
    // Class Variables
    //****************************************************************************
    private static final Object[][] contents =
    {
        { "VListEntryTextFontKey",
          new Font( "Dialog", Font.PLAIN, 12 ) },

        { "VListItemKnownCountDescription",
          " itens" },

        { "VListTypeDownToolTip",
          "Procurar" },

        { "VListCountToolTip",
          "N\u00ba de Entradas Encontradas" },

        { "VListFilteredToolTip",
          "Indicador Filtrado" },

        { "VListStatusBarScrollBarX",
          new Integer( 0 ) },

        { "VListStatusBarScrollBarWidth",
          new Integer( 5 ) },

        { "VListStatusBarCountX",
          new Integer( 5 ) },

        { "VListStatusBarCountWidth",
          new Integer( 2 ) },

        { "VListStatusBarFilteredX",
          new Integer( 7 ) },

        { "VListStatusBarFilteredWidth",
          new Integer( 1 ) },

        { "VListStatusBarTypeDownX",
          new Integer( 5 ) },

        { "VListStatusBarTypeDownWidth",
          new Integer( 3 ) },

        { "VListStatusBarTypeDownInitialColumns",
          new Integer( 10 ) }
    };
}
