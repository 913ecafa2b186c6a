/*
 * Supplies VList settings for the de locale, mixing texts with a Font and Integer layout values.
 * Non-string entries must be read with getObject and cast, since getString casts to String and
 * throws ClassCastException on them. The status bar X values chain from the widths: scroll bar at
 * 0 plus width 5 puts the count at 5, and 5 plus 2 puts the filter indicator at 7.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Resource Bundle for the VList component.
 */
public final class VListResourceBundle_de extends ListResourceBundle
{
   /**
    * Returns the contents of this Resource Bundle.
    *
    * @return Contents of this Resource <code>Object[][]</code>
    */
    public Object[][] getContents()
    {
        // The Font and Integer objects are built once at class initialization, so every lookup
        // returns the same instances.
        return contents;
    }

    // Strings used
    private static final Object[][] contents = {
						    { "VListEntryTextFontKey",                     new Font( "Dialog", Font.PLAIN, 12 ) },
						    { "VListItemKnownCountDescription",            " Elemente" },
						    { "VListTypeDownToolTip",                      "Suchen nach" },
						    { "VListCountToolTip",                         "Anzahl der gefundenen Eintr\u00e4ge" },
						    { "VListFilteredToolTip",                      "Filterindikator" },
						    { "VListStatusBarScrollBarX",                  new Integer( 0 ) },
						    { "VListStatusBarScrollBarWidth",              new Integer(5) },
						    { "VListStatusBarCountX",                      new Integer(5) },
						    { "VListStatusBarCountWidth",                  new Integer(2) },
						    { "VListStatusBarFilteredX",                   new Integer(7) },
						    { "VListStatusBarFilteredWidth",               new Integer(1) },
						    { "VListStatusBarTypeDownX",                   new Integer(5) },
						    { "VListStatusBarTypeDownWidth",               new Integer(3) },
						    { "VListStatusBarTypeDownInitialColumns",      new Integer(10) }
						};
}
