/*
 * Supplies Italian text for an about dialog through the standard ResourceBundle lookup: getBundle
 * picks this class for an Italian locale and falls back to the base bundle for any key it lacks.
 * The public constants name the keys, so callers and the table share one spelling.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

public final class AboutResourceBundle_it extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to fill its lookup table, so the entries can sit in any order,
	 * since lookup goes by key and not by position.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

   //Keys
	public static final String ABOUT							= "ABOUT";
	public static final String ABOUT_TITLE						= "ABOUT_TITLE";
	public static final String ABOUT_SNAPINS					= "ABOUT_SNAPINS";
	public static final String ABOUT_SNAPINS_TITLE			= "ABOUT_SNAPINS_TITLE";
	public static final String ABOUT_SNAPIN_TITLE			= "ABOUT_SNAPIN_TITLE";
	public static final String COPYRIGHT_TEXT1				= "COPYRIGHT_TEXT1";
	public static final String COPYRIGHT_TEXT2				= "COPYRIGHT_TEXT2";
	public static final String OK_BTTN							= "OK_BTTN";
	public static final String JDK_VER_TEXT					= "JDK_VER_TEXT";
	public static final String JVM_VER_TEXT					= "JVM_VER_TEXT";
	public static final String PATENT_TEXT						= "PATENT_TEXT";
	public static final String REGISTERED_SNAPINS			= "REGISTERED_SNAPINS";
	public static final String RELEASE_VER_TEXT				= "RELEASE_VER_TEXT";
	public static final String REQUIRED_C1_VER_TEXT			= "REQUIRED_C1_VER_TEXT";

	/**
	 * Values are kept exactly as written, including the embedded newline in the patent line and
	 * the leading spaces before OK, so whatever draws them must render those characters.
	 */
	private static final Object
	contents[][] =
	{
      { ABOUT,							"Informazioni su ConsoleOne..."},
		{ ABOUT_TITLE,					"Informazioni su ConsoleOne"},
		{ ABOUT_SNAPINS,				"Informazioni sugli snapin..."},
		{ ABOUT_SNAPINS_TITLE,		"Informazioni sugli snapin ConsoleOne"},
		{ ABOUT_SNAPIN_TITLE,		"Dettagli sugli snapin ConsoleOne"},
		{ COPYRIGHT_TEXT1,			"Copyright (c) 1997-2000 Novell, Inc."},
		{ COPYRIGHT_TEXT2,			"Tutti i diritti riservati."},
		{ PATENT_TEXT,					"Brevetti USA 5,983,234; 6,002,398; In attesa\ndi brevetto."},
		{ REGISTERED_SNAPINS,		"Snapin ConsoleOne registrati:" },
		{ RELEASE_VER_TEXT,			"Versione" },
		{ JDK_VER_TEXT,				"JDK"},
		{ JVM_VER_TEXT,				"JVM"},
		{ REQUIRED_C1_VER_TEXT,		" per ConsoleOne"},
		{ OK_BTTN,						"   OK"}
	};
}
