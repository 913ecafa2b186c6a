/*
 * Supplies the Traditional Chinese text for the about dialog as a java.util.ListResourceBundle.
 * Each public constant names a key, getContents hands the key-value table to the base class, and
 * getString(ABOUT_TITLE) returns the matching entry.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

public final class AboutResourceBundle_zh_TW extends ListResourceBundle {
	/**
	 * Every key constant holds its own name as its value, so callers can pass the constant instead
	 * of a literal and a mistyped name fails at compile time.
	 */
	public static final String ABOUT			= "ABOUT";
	public static final String ABOUT_TITLE			= "ABOUT_TITLE";
	public static final String ABOUT_SNAPINS		= "ABOUT_SNAPINS";
	public static final String ABOUT_SNAPINS_TITLE	= "ABOUT_SNAPINS_TITLE";
	public static final String ABOUT_SNAPIN_TITLE	= "ABOUT_SNAPIN_TITLE";
	public static final String COPYRIGHT_TEXT1		= "COPYRIGHT_TEXT1";
	public static final String COPYRIGHT_TEXT2		= "COPYRIGHT_TEXT2";
	public static final String OK_BTTN			= "OK_BTTN";
	public static final String JDK_VER_TEXT			= "JDK_VER_TEXT";
	public static final String JVM_VER_TEXT			= "JVM_VER_TEXT";
	public static final String PATENT_TEXT		= "PATENT_TEXT";
	public static final String REGISTERED_SNAPINS		= "REGISTERED_SNAPINS";
	public static final String RELEASE_VER_TEXT		= "RELEASE_VER_TEXT";
	public static final String REQUIRED_C1_VER_TEXT		= "REQUIRED_C1_VER_TEXT";

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows need not follow the constant order, because the base class builds a map from the pairs.
	 * Leading spaces in values are returned verbatim.
	 */
	private static final Object[][] contents = {
		{ ABOUT, "關於 ConsoleOne..." },
		{ ABOUT_TITLE, "關於 ConsoleOne" },
		{ ABOUT_SNAPINS, "關於嵌入程式..." },
		{ ABOUT_SNAPINS_TITLE, "關於 ConsoleOne 嵌入程式" },
		{ ABOUT_SNAPIN_TITLE, "ConsoleOne 嵌入程式細節" },
		{ COPYRIGHT_TEXT1, "版權 (C) 1999-2000, Novell Inc." },
		{ COPYRIGHT_TEXT2, "版權所有。" },
		{ PATENT_TEXT, "美國專利 5,983,234；6,002,398；專利申請中。" },
		{ REGISTERED_SNAPINS, "註冊的 ConsoleOne 嵌入程式：" },
		{ RELEASE_VER_TEXT, "版本" },
		{ JDK_VER_TEXT, "JDK" },
		{ JVM_VER_TEXT, "JVM" },
		{ REQUIRED_C1_VER_TEXT, " for ConsoleOne" },
		{ OK_BTTN, "   確定" }
	};
}
