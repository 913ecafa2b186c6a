/*
 * Supplies the French text of the About dialog to ListResourceBundle: the public constants name
 * the keys, and getContents returns the table that pairs each key with its wording, which the
 * bundle reads when a key is first looked up.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * This is the French resource bundle for the About dialog.
 */
public final class AboutResourceBundle_fr extends ListResourceBundle {
	
	/**
	 * Each key constant holds its own name as its value, so the constant and the same string
	 * literal find the same entry; all fourteen have exactly one row in contents.
	 */
	static public final String ABOUT				= "ABOUT";
	static public final String ABOUT_TITLE			= "ABOUT_TITLE";
	static public final String ABOUT_SNAPINS		= "ABOUT_SNAPINS";
	static public final String ABOUT_SNAPINS_TITLE	= "ABOUT_SNAPINS_TITLE";
	static public final String ABOUT_SNAPIN_TITLE	= "ABOUT_SNAPIN_TITLE";
	static public final String COPYRIGHT_TEXT1	    = "COPYRIGHT_TEXT1";
	static public final String COPYRIGHT_TEXT2	    = "COPYRIGHT_TEXT2";
	static public final String OK_BTTN			    = "OK_BTTN";
	static public final String JDK_VER_TEXT			= "JDK_VER_TEXT";
	static public final String JVM_VER_TEXT			= "JVM_VER_TEXT";
	static public final String PATENT_TEXT			= "PATENT_TEXT";
	static public final String REGISTERED_SNAPINS	= "REGISTERED_SNAPINS";
	static public final String RELEASE_VER_TEXT		= "RELEASE_VER_TEXT";
	/**
	 * Its text begins with a space and names no subject, so it reads as a tail to be appended
	 * after other text such as a version.
	 */
	static public final String REQUIRED_C1_VER_TEXT	= "REQUIRED_C1_VER_TEXT";

	/**
	 * Returns the static table itself rather than a copy, so a caller that writes into it changes
	 * the text for every user of the bundle.
	 */
	public Object[][] getContents() {
 		return contents;
	}

	/**
 	 * Name-value pairs of localized contents.
 	 */
	private static final Object [][] contents =
	{
		{ ABOUT, "À propos de ConsoleOne..." },				
		{ ABOUT_TITLE, "À propos de ConsoleOne" },				
		{ ABOUT_SNAPINS, "À propos des snap-ins..." },				
		{ ABOUT_SNAPINS_TITLE, "À propos des snap-ins ConsoleOne" },				
		{ ABOUT_SNAPIN_TITLE, "Détails des snap-ins ConsoleOne" },				
		{ COPYRIGHT_TEXT1, "Copyright (c) 1997-2000 Example Software, Inc." },				
		{ COPYRIGHT_TEXT2, "Tous droits réservés." },
		{ PATENT_TEXT, "Brevets US 5,983,234 ; 6,002,398 ; Brevets déposés." },				
		{ REGISTERED_SNAPINS, "Snap-ins ConsoleOne enregistrés :" },				
		{ RELEASE_VER_TEXT, "Version" },
		{ JDK_VER_TEXT, "JDK" },				
		{ JVM_VER_TEXT, "JVM" },				
		{ REQUIRED_C1_VER_TEXT, " pour ConsoleOne" },
		{ OK_BTTN, "   OK" }
	};

}
