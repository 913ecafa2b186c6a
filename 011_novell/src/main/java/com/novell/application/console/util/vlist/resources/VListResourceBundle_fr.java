/*
 * Gives VList its French labels and tooltips, a 12-point plain Dialog font and integer status-bar
 * layout values through ListResourceBundle.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This is the French resource bundle for the VList class.
 */
public final class VListResourceBundle_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The Font and Integer values must be fetched with getObject, since getString fails on them.
	 * Positions chain: scroll bar 0+5 ends where count starts at 5, count 5+2 reaches filtered at
	 * 7; type-down also spans 5 to 8.
	 */
	private static final Object[][] contents =
	{
		{ "VListEntryTextFontKey", new Font("Dialog", Font.PLAIN, 12) },
		{ "VListItemKnownCountDescription" , " éléments" },
		{ "VListTypeDownToolTip", "Rechercher" },
		{ "VListCountToolTip", "Nombre d'entrées trouvées" },
		{ "VListFilteredToolTip", "Indicateur filtré" },

		{ "VListStatusBarScrollBarX", new Integer(0)},
		{ "VListStatusBarScrollBarWidth", new Integer(5)},
		{ "VListStatusBarCountX", new Integer(5)},
		{ "VListStatusBarCountWidth", new Integer(2)},
		{ "VListStatusBarFilteredX", new Integer(7)},
		{ "VListStatusBarFilteredWidth", new Integer(1)},
		{ "VListStatusBarTypeDownX", new Integer(5)},
		{ "VListStatusBarTypeDownWidth", new Integer(3)},
		{ "VListStatusBarTypeDownInitialColumns", new Integer(10)}
	};
}
