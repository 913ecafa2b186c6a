/*
 * Provides the Italian texts for the directory map identification page and its creation snap-in,
 * including the volume and path labels and the validation and host-server error messages, plus the
 * layout sizes and font shared with the sibling bundles. ResourceBundle.getBundle selects it for
 * an Italian locale, and ListResourceBundle builds its lookup from getContents.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

public class DirectoryMapResourceBundle_it extends ListResourceBundle
{
	public Object [][] getContents() 
	{
		return contents;
	}
	
	/**
	 * INVALID_VOLUME shows on two lines through its embedded \n, while INVALID_VOLUME_EMPTY is a
	 * separate message for a blank Volume field. PATH_TITLE and PATH are distinct keys, and only
	 * PATH carries an & in its value.
	 */
	private static final Object [][] contents = 
	{
		{"ID_PAGE_TAB", "Generale"},
		{"ID_PAGE_MENU", "Identificazione"},
		{"ID_PAGE_NAME", "Pagina Identificazione della mappa di directory"},
		{"ID_PAGE_DESCRIPTION", "Visualizza la descrizione ed altri tipi di identificazione per una mappa di directory"},

		{"SNAPIN_NAME","Crea la mappa di directory"},
		{"SNAPIN_DESC", "Crea mappa di directory"},

		{"OTHER_NAME", "&Altri nomi:"},
		{"PATH_TITLE", "Percorso"},
		{"VOLUME", "&Volume:"},
		{"PATH", "&Percorso:"},
		{"LOCATION", "U&bicazione:"},
		{"DEPARTMENT", "&Reparto:"},
		{"ORGANIZATION", "&Organizzazione:"},
		{"DESCRIPTION", "&Descrizione:"},
		{"DATA_NOT_SAVED","E' probabile che alcuni dati non siano stati salvati correttamente."},
		{"DATA_NOT_READ","Impossibile leggere le informazioni sull'oggetto Server host."},
		{"SERVER_OBJ_NOT_FOUND", "Oggetto Server host non trovato."},
		{"ERROR", "Errore"},
		{"INVALID_VOLUME","Il volume immesso non è valido.\nImmetterne o selezionarne uno valido."},
		{"INVALID_VOLUME_EMPTY","Il campo Volume deve essere riempito."},

		//LAYOUT
		{"RIGHT_PANEL_WIDTH",new Integer(350)},
		{"RIGHT_PANEL_HEIGHT",new Integer(20)},
		{"DESCRIPTION_HEIGHT",new Integer(50)},
			
		{"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)},
	};
}
