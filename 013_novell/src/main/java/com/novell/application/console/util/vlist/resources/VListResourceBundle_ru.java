package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * List resource bundle for VList.java
 */

public final class VListResourceBundle_ru extends ListResourceBundle {

	/**
	 * Returns the shared array itself. Values include a Font and Integers, so they must be read
	 * with getObject rather than getString.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Grid columns run 0 to 7. The scroll bar takes 0 to 4. Type-down cells 5 to 7 cover the same
	 * columns as the count (5 and 6) and the filtered flag (7).
	 */
	private static final Object[][] contents = {

		// directions: In the ListResourceBundles, keys and their
		// values are separated by the comma. For example:
		//
		// { key, value },
		// {  ... , ...  }

		/*
		 * Misc.
		 */
		{ "VListEntryTextFontKey", new Font("Dialog", Font.PLAIN, 12) },
		{ "VListItemKnownCountDescription", " элем." },

		/*
		 * ToolTip text for status bar items.
		 */
		// TypeDown icon
		{ "VListTypeDownToolTip", "Искать" },
		// How many items in the result set
		{ "VListCountToolTip", "Число найденных элементов" },
		// Are we filtered
		{ "VListFilteredToolTip", "Отфильтрованный индикатор" },

		/*
		 * Statusbar grid locations for VList widgets, 0-oriented.
		 */

		/* Scroll bar keys X and width */
		{ "VListStatusBarScrollBarX", new Integer(0) },
		{ "VListStatusBarScrollBarWidth", new Integer(5) },
		/* Count column keys X and width */
		{ "VListStatusBarCountX", new Integer(5) },
		{ "VListStatusBarCountWidth", new Integer(2) },
		/* Filtered flag column keys X and width */
		{ "VListStatusBarFilteredX", new Integer(7) },
		{ "VListStatusBarFilteredWidth", new Integer(1) },
		/* Type down column keys X and width */
		{ "VListStatusBarTypeDownX", new Integer(5) },
		{ "VListStatusBarTypeDownWidth", new Integer(3) },
		/* Some sizes */
		{ "VListStatusBarTypeDownInitialColumns", new Integer(10) }, };
}
