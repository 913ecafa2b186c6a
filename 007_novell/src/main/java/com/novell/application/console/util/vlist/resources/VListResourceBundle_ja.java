/*
 * Supplies Japanese-locale values for the list component's keys through ListResourceBundle: a
 * Dialog font, three label and tooltip strings, and Integer settings for the status bar's X
 * positions, widths and type-down columns.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This is the Japanese resource bundle for default values.
 */
public final class VListResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Rows mix Font, String and Integer values, so a lookup returns Object and the caller must
	 * cast to the type each key expects.
	 */
	private final static Object contents[][] = {
		{"VListEntryTextFontKey", new Font("Dialog", Font.PLAIN, 12)},
		{"VListItemKnownCountDescription", " 項目"},
		{"VListTypeDownToolTip", "検索"},
		{"VListCountToolTip", "見つかったｴﾝﾄﾘ数"},
		{"VListFilteredToolTip", "ﾌｨﾙﾀされたｲﾝﾃﾞｨｹｰﾀ"},
		{"VListStatusBarScrollBarX", new Integer(0)},
		{"VListStatusBarScrollBarWidth", new Integer(5)},
		{"VListStatusBarCountX", new Integer(5)},
		{"VListStatusBarCountWidth", new Integer(2)},
		{"VListStatusBarFilteredX", new Integer(7)},
		{"VListStatusBarFilteredWidth", new Integer(1)},
		{"VListStatusBarTypeDownX", new Integer(5)},
		{"VListStatusBarTypeDownWidth", new Integer(3)},
		{"VListStatusBarTypeDownInitialColumns", new Integer(10)},
	};

	/**
	 * Returns the shared static array itself.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
