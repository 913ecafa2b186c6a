package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * 
 * This is the French AboutResourceBundle for ConsoleOne.
 */

public final class AboutResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Each key's string equals its constant name. Lookups match on this string, so it must stay
	 * the same in every locale's bundle of this family. A key left out here falls back to the
	 * parent bundle.
	 */
	public static final String ABOUT						= "ABOUT";
	public static final String ABOUT_TITLE					= "ABOUT_TITLE";
	public static final String ABOUT_SNAPINS				= "ABOUT_SNAPINS";
	public static final String ABOUT_SNAPINS_TITLE			= "ABOUT_SNAPINS_TITLE";
	public static final String ABOUT_SNAPIN_TITLE			= "ABOUT_SNAPIN_TITLE";
	public static final String BROWSER_ERROR_TITLE			= "BROWSER_ERROR_TITLE";
	public static final String BROWSER_ERROR_MSG			= "BROWSER_ERROR_MSG";
	public static final String COPYRIGHT_TEXT1				= "COPYRIGHT_TEXT1";
	public static final String COPYRIGHT_TEXT2				= "COPYRIGHT_TEXT2";
	public static final String OK_BTTN						= "OK_BTTN";
	public static final String JDK_VER_TEXT					= "JDK_VER_TEXT";
	public static final String JVM_VER_TEXT					= "JVM_VER_TEXT";
	public static final String PATENT_TEXT					= "PATENT_TEXT";
	public static final String REGISTERED_SNAPINS			= "REGISTERED_SNAPINS";
	/**
	 * The value "Version  " ends in two spaces. The leading and trailing spaces in the RELEASE,
	 * JDK, JVM and REQUIRED_C1 texts are part of the displayed strings, so trimming them changes
	 * the spacing in the about dialog.
	 */
	public static final String RELEASE_VER_TEXT				= "RELEASE_VER_TEXT";
	public static final String REQUIRED_C1_VER_TEXT			= "REQUIRED_C1_VER_TEXT";

	/**
	 * Lookup is by key, so the order of the rows does not matter. Each row is a key and its French
	 * text, and neither may be null. The non-ASCII characters are written as Unicode escapes.
	 */
	private static final Object[][] contents =
	{
		{ ABOUT,				  			// ABOUT contains the keyword for
											// the text on the Help->About... menu item
				"\u00c0 propos de ConsoleOne..." },

		{ ABOUT_TITLE,						// ABOUT_TITLE contains the keyword for
											// the text used for the title of the
											// About ConsoleOne... dialog
				"\u00c0 propos de ConsoleOne" },

		{ ABOUT_SNAPINS,					// ABOUT_SNAPINS contains the keyword for
											// the text on the Help->About Snapins...
											// menu item
				"\u00c0 propos des snap-ins..." },

		{ ABOUT_SNAPINS_TITLE,				// ABOUT_SNAPINS_TITLE contains the keyword for
											// the text used for the title of the
											// About Snapins... dialog
				"\u00c0 propos des snap-ins ConsoleOne" },

		{ ABOUT_SNAPIN_TITLE,				// ABOUT_SNAPIN_TITLE contains the keyword for
											// the text used for the title of the
											// dialog displayed when the user selects an
											// entry from the registered snapins JList
											// in the About Snapins dialog
				"D\u00e9tails des snap-ins ConsoleOne" },

		{ BROWSER_ERROR_TITLE,				// BROWSER_ERROR_TITLE contains the keyword for
											// the text used for the title of the error
											// dialog displayed when a the user selects an
											// entry from the registered snapins JList
											// in the About Snapins dialog and the Internet
											// browser could not be instantiated
				"Erreur URL/navigateur" },

		{ BROWSER_ERROR_MSG,				// BROWSER_ERROR_MSG contains the keyword for
											// the text used for the message of the error
											// dialog displayed when a the user selects an
											// entry from the registered snapins JList
											// in the About Snapins dialog and the Internet
											// browser could not be instantiated
				"Impossible d'afficher l'URL..." },

		{ COPYRIGHT_TEXT1,					// COPYRIGHT_TEXT1 contains the keyword for the first
											// line of the copyright text displayed in the about dialog
				"Copyright (c) 1997-2003 Sample Vendor Corp." },

		{ COPYRIGHT_TEXT2,					// COPYRIGHT_TEXT2 contains the keyword for the second
											// line of the copyright text displayed in the about dialog
				"Tous droits r\u00e9serv\u00e9s." },

		{ PATENT_TEXT,						// PATENT_TEXT contains the keyword for the patent
											// text displayed in the about dialog
				"Brevets US 5,983,234 ; 6,002,398 ; Brevets d\u00e9pos\u00e9s." },

		{ REGISTERED_SNAPINS,				// REGISTERED_SNAPINS contains the keyword for
											// the heading above the JList containing the
											// registered ConsoleOne snapins displayed in the
											// About Snapins dialog.
				"Snap-ins ConsoleOne enregistr\u00e9s :" },

		{ RELEASE_VER_TEXT,					// RELEASE_VER_TEXT contains the keyword for the 
											// the release number text displayed in the about dialog
				"Version  " },

		{ JDK_VER_TEXT,						// JDK_VER_TEXT contains the keyword for the JDK
											// version text displayed in the about dialog
				"JDK " },

		{ JVM_VER_TEXT,						// JVM_VER_TEXT contains the keyword for the JVM
											// version text displayed in the about dialog
				"JVM " },

		{ REQUIRED_C1_VER_TEXT,				// REQUIRED_C1_VER_TEXT contains the keyword for
											// the version (JVM or JDK) required for ConsoleOne text
											// displayed in the about dialog
				" pour ConsoleOne " },

		{ OK_BTTN,							// OK_BTTN contains the keyword for the OK Button
				"OK " },

	};

	/**
	 * Gets the keyword replacement text
	 *
	 * @return Object array containing the keyword replacement text
	 */
	public Object[][] getContents()
	{
		// ListResourceBundle calls this on the first lookup and builds its own key map from the
		// rows. That is why the texts are fixed when the class is loaded.
		return contents;
	}
}
