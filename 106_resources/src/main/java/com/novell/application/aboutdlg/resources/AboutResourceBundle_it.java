/*
 * Italian strings for an about dialog, published as a `ListResourceBundle` so that
 * `ResourceBundle` lookup by key returns each text when the Italian locale is chosen. The key
 * constants and the `contents` table work together: each table row pairs one constant with its
 * translated text.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

public final class AboutResourceBundle_it extends ListResourceBundle {

	/**
	 * Each key's value equals its own name, so callers can pass either the constant or the literal
	 * string.
	 */
	static public final String ABOUT = "ABOUT";
	static public final String ABOUT_TITLE = "ABOUT_TITLE";
	static public final String ABOUT_SNAPINS = "ABOUT_SNAPINS";
	static public final String ABOUT_SNAPINS_TITLE = "ABOUT_SNAPINS_TITLE";
	static public final String ABOUT_SNAPIN_TITLE = "ABOUT_SNAPIN_TITLE";
	static public final String BROWSER_ERROR_TITLE = "BROWSER_ERROR_TITLE";
	static public final String BROWSER_ERROR_MSG = "BROWSER_ERROR_MSG";
	static public final String COPYRIGHT_TEXT1 = "COPYRIGHT_TEXT1";
	static public final String COPYRIGHT_TEXT2 = "COPYRIGHT_TEXT2";
	static public final String OK_BTTN = "OK_BTTN";
	static public final String JDK_VER_TEXT = "JDK_VER_TEXT";
	static public final String JVM_VER_TEXT = "JVM_VER_TEXT";
	static public final String PATENT_TEXT = "PATENT_TEXT";
	static public final String REGISTERED_SNAPINS = "REGISTERED_SNAPINS";
	static public final String RELEASE_VER_TEXT = "RELEASE_VER_TEXT";
    static public final String REQUIRED_C1_VER_TEXT = "REQUIRED_C1_VER_TEXT";

    /**
     * Rows are found by key, so their order need not follow the constants. Trailing or leading
     * spaces in some values are part of the text.
     */
    private static final Object[][] contents = {
		{ ABOUT, "Informazioni su ConsoleOne..." },
		{ ABOUT_TITLE, "Informazioni su ConsoleOne" },
		{ ABOUT_SNAPINS, "Informazioni sugli snap-in..." },
		{ ABOUT_SNAPINS_TITLE, "Informazioni sugli snap-in ConsoleOne" },
		{ ABOUT_SNAPIN_TITLE, "Dettagli sugli snap-in ConsoleOne" },
		{ BROWSER_ERROR_TITLE, "Errore del browser/URL" },
		{ BROWSER_ERROR_MSG, "Impossibile visualizzare l'URL..." },
		{ COPYRIGHT_TEXT1, "Copyright (c) 1997-2003 Novell, Inc." },
		{ COPYRIGHT_TEXT2, "Tutti i diritti riservati." },
		{ PATENT_TEXT, "Brevetti USA 5.983.234, 6.002.398. In attesa\ndi brevetto." },
		{ REGISTERED_SNAPINS, "Snap-in ConsoleOne registrati:" },
		{ RELEASE_VER_TEXT, "Versione " },
		{ JDK_VER_TEXT, "JDK " },
		{ JVM_VER_TEXT, "JVM " },
        { REQUIRED_C1_VER_TEXT, " per ConsoleOne " },
		{ OK_BTTN, "   OK" }
    };

    /**
     * Returns the shared array itself rather than a copy; `ListResourceBundle` reads it to build
     * its key lookup.
     */
    public Object[][] getContents() {
		return contents;
    }

} // end of AboutResourceBundle_it
