/*
 * Holds the Italian labels for a country's identification page, one save-failure message, and the
 * layout sizes and bold 12-point Dialog font shared with the sibling bundles, all served through
 * ListResourceBundle lookup for an Italian locale.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

public class CountryResourceBundle_it extends ListResourceBundle
{
	public Object [][] getContents() 
	{
		return contents;
	}
	
	/**
	 * The three layout values are Integers and DIALOG_FONT is a Font, so callers need getObject,
	 * because getString on them throws ClassCastException.
	 */
	private static final Object [][] contents = 
	{
		//Identification page strings
		{"ID_PAGE_TAB", "Generale"},
		{"ID_PAGE_MENU", "Identificazione"},
		{"ID_PAGE_NAME", "Pagina Identificazione della nazione"},
		{"ID_PAGE_DESCRIPTION", "Visualizza la descrizione ed altri tipi di identificazione per una nazione"},

		{"DESCRIPTION", "&Descrizione:"},
		{"DATA_NOT_SAVED","E' probabile che alcuni dati non siano stati salvati correttamente."},

		//LAYOUT
		{"RIGHT_PANEL_WIDTH",new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		{"DIALOG_FONT", new Font("Dialog",Font.BOLD,12)},
	};
}
