/*
 * Supplies Portuguese-locale text and layout values for the locality identification page. The
 * ListResourceBundle base class pulls this key/value table from getContents when a key is first
 * looked up.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

/** 
 *
 * Resource bundle for the Locality page
 */
public class LocalityResourceBundle_pt extends ListResourceBundle
	{
	public Object [][] getContents()
	{
	return contents;
	}
	
   	/**
   	 * Values mix String, Integer and Font, so the three sizes and DIALOG_FONT must be read with
   	 * getObject and cast. Calling getString on them throws ClassCastException.
   	 */
   	private final static Object[][] contents = 
   	{
		
		{"ID_PAGE_TAB", "Geral"},
		{"ID_PAGE_MENU", "Identifica\u00E7\u00E3o"},
		{"ID_PAGE_NAME", "P\u00E1gina de Identifica\u00E7\u00E3o de Local"},
		{"ID_PAGE_DESCRIPTION", "Mostra a descri\u00E7\u00E3o e outras identifica\u00E7\u00F5es de um local"},
		{"LOCATION", "&Local:"},
		{"STATE", "E&stado:"},
		{"STREETADDRESS", "E&ndere\u00E7o:"},
		{"DESCRIPTION", "&Descri\u00E7\u00E3o:"},
		{"DATA_NOT_SAVED", "Alguns dados n\u00E3o foram gravados corretamente."},
		{"DATA_NOT_READ", "Imposs\u00EDvel ler as informa\u00E7\u00F5es do objeto do servidor host."},
		{"SERVER_OBJ_NOT_FOUND", "Imposs\u00EDvel encontrar o objeto do servidor host."},
		{"ERROR", "Erro"},
		
		/* Common resource bundle*/
		
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
   	};
}
