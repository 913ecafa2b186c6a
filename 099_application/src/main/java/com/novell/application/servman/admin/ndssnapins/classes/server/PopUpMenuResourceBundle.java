/*
 * Supplies the default text and dialog font for this package's menu snapin as a
 * ListResourceBundle, keyed by the names that this package's Res class declares.
 */
package com.novell.application.servman.admin.ndssnapins.classes.server;

import java.awt.Font;
import java.util.ListResourceBundle;

// note List Bundle <String> - <Object>
public class PopUpMenuResourceBundle extends ListResourceBundle
{
	/**
	 * Each row pairs a key with its value. DIALOG_FONT holds a Font, so it must be fetched with
	 * getObject, because getString would fail with a ClassCastException.
	 */
	private static final Object[][] contents = {
	    // LOCALIZE THE TRANSLATABLE STRINGS BELOW

		{ "ZENWORKS_FOR_SERVER",     "&ZENworks for Servers"},
		{ "POPUP_MENU_NAME", "Popup Menu for launch Browser for ZENworks for Servers"},
		{ "POPUP_MENU_DESC", "Popup Menu for launch Browser for ZENworks for Servers"},
		{ "FILE_MENU_NAME", "File Menu for launch Browser for ZENworks for Servers"},
		{ "FILE_MENU_NAME", "File Menu for launch Browser for ZENworks for Servers"},
		{ "ZENWORK_FOR_SERVER_TITLE", "ZENworks for Servers"},
		{ "ZENWORK_FOR_SERVER_NO_RIGHTS", "Don't have the rights to launch the browser"},
		{ "ZENWORK_FOR_SERVER_INVALID_NETWORK_ADDRESS", "Invalid network address"},
		{ "DIALOG_FONT",     new Font("Dialog", Font.BOLD, 12)},
    };

    public Object [][]getContents()
    {
        return contents;
    } // getContents()
}
