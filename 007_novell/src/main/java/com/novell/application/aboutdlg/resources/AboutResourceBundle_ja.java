/*
 * Supplies Japanese text for an about dialog. ResourceBundle.getBundle picks this class for a
 * Japanese locale, and getString then answers from the table built out of getContents.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

public final class AboutResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Each constant's value equals its name, and the rows in contents use these same constants as
	 * keys, so callers and the table share one spelling.
	 */
	static public final String ABOUT 						= "ABOUT";
	static public final String ABOUT_TITLE 					= "ABOUT_TITLE";
	static public final String ABOUT_SNAPINS				= "ABOUT_SNAPINS";
	static public final String ABOUT_SNAPINS_TITLE			= "ABOUT_SNAPINS_TITLE";
	static public final String ABOUT_SNAPIN_TITLE			= "ABOUT_SNAPIN_TITLE";
	static public final String COPYRIGHT_TEXT1 				= "COPYRIGHT_TEXT1";
	static public final String COPYRIGHT_TEXT2 				= "COPYRIGHT_TEXT2";
	static public final String OK_BTTN 						= "OK_BTTN";
	static public final String JDK_VER_TEXT 				= "JDK_VER_TEXT";
	static public final String JVM_VER_TEXT 				= "JVM_VER_TEXT";
	static public final String PATENT_TEXT					= "PATENT_TEXT";
	static public final String REGISTERED_SNAPINS			= "REGISTERED_SNAPINS";
	static public final String RELEASE_VER_TEXT 			= "RELEASE_VER_TEXT";
	static public final String REQUIRED_C1_VER_TEXT 		= "REQUIRED_C1_VER_TEXT";

	/**
	 * Rows pair a String key with its text. A null in either makes loading throw
	 * NullPointerException, and a repeated key keeps only the later row. Spaces around values,
	 * such as in the JVM and OK rows, are part of the stored text.
	 */
	private final static Object[][] contents =
	{
		{ ABOUT,						"\uFF8A\uFF9E\uFF70\uFF7C\uFF9E\uFF6E\uFF9D\u60C5\u5831..." },
		{ ABOUT_TITLE,					"\uFF8A\uFF9E\uFF70\uFF7C\uFF9E\uFF6E\uFF9D\u60C5\u5831" },
		{ ABOUT_SNAPINS,				"\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u60C5\u5831..." },
		{ ABOUT_SNAPINS_TITLE,			"ConsoleOne\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u306B\u3064\u3044\u3066" },
		{ ABOUT_SNAPIN_TITLE,			"ConsoleOne\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\u306E\u8A73\u7D30" },
		{ COPYRIGHT_TEXT1,   			"Copyright (c) 1997-2000 Example Software, Inc." },
		{ COPYRIGHT_TEXT2,   			"All rights reserved." },
		{ PATENT_TEXT, 					"US Patents 5,983,234; 6,002,398; Patent(s) pending." },
		{ REGISTERED_SNAPINS,			"\u767B\u9332\u6E08\u307F\u306EConsoleOne\uFF7D\uFF85\uFF6F\uFF8C\uFF9F\uFF72\uFF9D\uFF1A" },
		{ RELEASE_VER_TEXT,				"\uFF8A\uFF9E\uFF70\uFF7C\uFF9E\uFF6E\uFF9D" },
		{ JDK_VER_TEXT,   				"JDK" },
		{ JVM_VER_TEXT,   				"JVM " },
		{ REQUIRED_C1_VER_TEXT, 		" ConsoleOne\u7528" },
		{ OK_BTTN, 						"   OK   " }
	};

	/**
	 * Returns the same static array on every call, not a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
