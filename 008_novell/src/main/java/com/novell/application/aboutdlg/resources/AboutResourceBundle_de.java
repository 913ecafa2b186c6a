/*
 * Supplies the About dialog texts for the de locale as a ListResourceBundle. The public constants
 * serve as the lookup keys, and getContents hands back the static table that pairs each key with
 * its text, which ListResourceBundle turns into its key map on the first lookup.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for <code>About Snapin</code>.
 */
public final class AboutResourceBundle_de extends ListResourceBundle
{
	/**
	 * Each constant's value equals its own name, so passing the constant to getString finds the
	 * matching row; a key with no row makes getString throw MissingResourceException.
	 */
	public static final String ABOUT = "ABOUT";
	public static final String ABOUT_TITLE = "ABOUT_TITLE";
	public static final String ABOUT_SNAPINS = "ABOUT_SNAPINS";
	public static final String ABOUT_SNAPINS_TITLE = "ABOUT_SNAPINS_TITLE";
	public static final String ABOUT_SNAPIN_TITLE = "ABOUT_SNAPIN_TITLE";
	public static final String COPYRIGHT_TEXT1 = "COPYRIGHT_TEXT1";
	public static final String COPYRIGHT_TEXT2 = "COPYRIGHT_TEXT2";
	public static final String OK_BTTN = "OK_BTTN";
	public static final String JDK_VER_TEXT = "JDK_VER_TEXT";
	public static final String JVM_VER_TEXT = "JVM_VER_TEXT";
	public static final String PATENT_TEXT = "PATENT_TEXT";
	public static final String REGISTERED_SNAPINS = "REGISTERED_SNAPINS";
	/**
	 * The version texts end in a space and REQUIRED_C1_VER_TEXT is padded on both sides, so a
	 * value appended directly to one of them stays separated from the label.
	 */
	public static final String RELEASE_VER_TEXT = "RELEASE_VER_TEXT";
	public static final String REQUIRED_C1_VER_TEXT = "REQUIRED_C1_VER_TEXT";

   /**
    * Returns the contents of this Resource Bundle.
    *
    * @return Contents of this Resource <code>Object[][]</code>
    */
    public Object[][] getContents()
    {
        return contents;
    }

    // Strings used
    private static final Object[][] contents = {
			  { ABOUT,                "About ConsoleOne..." },
			  { ABOUT_TITLE,          "About ConsoleOne" },
			  { ABOUT_SNAPINS,        "About Snapins..." },
			  { ABOUT_SNAPINS_TITLE,  "About ConsoleOne Snapins" },
			  { ABOUT_SNAPIN_TITLE,   "ConsoleOne Snapin Details" },
			  { COPYRIGHT_TEXT1,      "Copyright (c) 1997-2000 Novell, Inc." },
			  { COPYRIGHT_TEXT2,      "All rights reserved." },
			  { PATENT_TEXT,          "US Patents 5,983,234; 6,002,398; Patent(s) pending." },
			  { REGISTERED_SNAPINS,   "Registered ConsoleOne Snapins:" },
			  { RELEASE_VER_TEXT,     "Version " },
			  { JDK_VER_TEXT,         "JDK " },
			  { JVM_VER_TEXT,         "JVM " },
			  { REQUIRED_C1_VER_TEXT, " for ConsoleOne " },
			  { OK_BTTN,              "   OK   " }
		  };
}
