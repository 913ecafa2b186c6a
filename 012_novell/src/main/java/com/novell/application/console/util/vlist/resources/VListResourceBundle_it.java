/*
 * Supplies an Italian font, tooltip and count texts, and integer layout settings for a list
 * component's status bar, by key through ResourceBundle.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

public final class VListResourceBundle_it extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

   /**
    * Font and Integer values are not strings, so they must be read with getObject and cast,
    * because getString would throw ClassCastException. The Font is built once, when the class
    * initialises.
    */
   private static final Object[][]
    contents =
    {
		{ "VListEntryTextFontKey",					new Font("Dialog", Font.PLAIN, 12) },
		{ "VListItemKnownCountDescription",		" elementi" },

		{ "VListTypeDownToolTip",					"Cerca" },
		{ "VListCountToolTip",						"Numero di voci trovate" },
		{ "VListFilteredToolTip",					"Indicatore filtrato" },

		{ "VListStatusBarScrollBarX",				new Integer(0) },
		{ "VListStatusBarScrollBarWidth",		new Integer(5) },
		{ "VListStatusBarCountX",					new Integer(5) },
		{ "VListStatusBarCountWidth",				new Integer(2) },
		{ "VListStatusBarFilteredX",				new Integer(7) },
		{ "VListStatusBarFilteredWidth",			new Integer(1) },
		{ "VListStatusBarTypeDownX",				new Integer(5) },
		{ "VListStatusBarTypeDownWidth",			new Integer(3) },
		{ "VListStatusBarTypeDownInitialColumns",new Integer(10) },
    };
}
