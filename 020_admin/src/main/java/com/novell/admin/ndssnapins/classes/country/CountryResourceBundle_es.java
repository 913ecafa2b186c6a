/*
 * Supplies the Spanish text, sizes and a bold 12-point Dialog font for the country object's
 * identification page, looked up by key through ListResourceBundle, which calls getContents on
 * first use.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * CountryObjectPage specific resources - Spanish
 */
public class CountryResourceBundle_es extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Only eight keys are listed here. Any other key falls back to a linked parent bundle, or else
	 * throws MissingResourceException.
	 */
	private static final Object[][] contents =
	{

		/* IDENT PAGE SPECIFIC	*/

		{ "ID_PAGE_TAB",		"General" },
		{ "ID_PAGE_MENU",		"Identificación" },
		{ "ID_PAGE_NAME",		"Página de Identificación de país" },
		{ "ID_PAGE_DESCRIPTION",	"Muestra la descripción y otra identificación de un país" },
		{ "DESCRIPTION",		"&Descripción:" },

		{ "DATA_NOT_SAVED",		"Quizás no se guardaron algunos datos correctamente." },

		// ************************* UI SIZES ************************

		{ "RIGHT_PANEL_WIDTH",		new Integer(350) },
		{ "RIGHT_PANEL_HEIGHT",		new Integer(20) },
		{ "DESCRIPTION_HEIGHT",		new Integer(50) },

		{ "DIALOG_FONT",		new Font("Dialog", Font.BOLD, 12) }
	};
}
