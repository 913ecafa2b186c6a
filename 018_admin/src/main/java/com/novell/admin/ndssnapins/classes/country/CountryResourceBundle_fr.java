/*
 * French identification-page labels, a description text, layout sizes and a dialog font for
 * country objects, kept as a static key/value table that ResourceBundle.getBundle selects for
 * French locales and serves by key.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

public class CountryResourceBundle_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The three sizes are Integer and DIALOG_FONT is a Font, so callers read them with getObject
	 * rather than getString.
	 */
	private static final Object[][] contents = { 
			{ "ID_PAGE_TAB", "Généralités" },
			{ "ID_PAGE_MENU", "Identification" },
			{ "ID_PAGE_NAME", "Page d'identification du pays" },
			{ "ID_PAGE_DESCRIPTION",
					"Affiche la description et des éléments d'identification d'un pays " },
			{ "DESCRIPTION", "&Description :" }, { "DATA_NOT_SAVED",
					"Certaines données n'ont peut-être pas été enregistrées correctement." },
			{ "RIGHT_PANEL_WIDTH", new Integer(350) },
			{ "RIGHT_PANEL_HEIGHT", new Integer(20) },
			{ "DESCRIPTION_HEIGHT", new Integer(50) },
			{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) } };
}
