/*
 * Supplies the Italian labels, messages and layout values that the editors fetch by key:
 * message-box titles, ACL rights names, network-address field labels, hex viewer captions, bounds
 * and validation messages, plus a dialog size, insets, fonts and gaps. ResourceBundle.getBundle
 * loads this class for Italian locales by its _it suffix. ListResourceBundle asks getContents for
 * the table on the first lookup and builds its key map from it, and callers then read values by
 * key. Text rows are Strings for getString; the AWT and Integer rows must be read with getObject
 * and cast.
 */
package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * Resource bundle used by the editors.
 */
 
public class EditorsResourceBundle_it extends ListResourceBundle
{
	/**
	 * getBundle creates the bundle by reflection through this public no-argument constructor, so
	 * without it this class could not be loaded as the Italian bundle.
	 */
	public EditorsResourceBundle_it() {}      

	/**
	 * ListResourceBundle calls this, not the callers; each row it returns must be a two-element
	 * pair whose first element is the String key.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, so every instance works from one table.
		return contents;
	}

	/**
	 * Lookup goes by case-sensitive key, so row order is free, and getString on the non-String
	 * rows throws ClassCastException. Dimension takes width then height, so ACL_DLG_SIZE is 300
	 * wide and 400 high. Insets takes top, left, bottom and right, so HEX_CANVAS_INSETS is 10, 2,
	 * 5, 2. The two hex fonts differ only in point size, 12 against 10. INVALID_EDITOR_RANGE has
	 * {0} and {1} slots and writes its apostrophe twice, as java.text.MessageFormat turns '' into
	 * one quote; rows without slots keep a single apostrophe.
	 */
	private static final Object[][] contents = {
												 {"MESSAGE_BOX_ERR", "Errore"},
												 {"MESSAGE_BOX_WARNING", "Avvertenza"},
												 {"MESSAGE_BOX_EXCEPTION", "Eccezione"},
												 {"EX_ED_DLG", "Finestra di dialogo estesa dell'editor"},
												 {"OK_BUTTON", "OK"},
												 {"CANCEL_BUTTON", "Annulla"},
												 {"HELP_BUTTON", "&Guida"},
												 {"HELP_BUTTON_HEX", "Guida"},
												 {"CANT_READ", "Impossibile leggere"},
												 {"CANT_READ_STREAM", "Impossibile leggere il flusso di dati. Formato sconosciuto."},
												 {"TRUE_CHOICE", "vero"},
												 {"FALSE_CHOICE", "falso"},
												 {"FLAT_BROWSER_BUTTON", "fb"},
												 {"ACL_SUBJECT_NAME", "Nome oggetto"},
												 {"ACL_PROTECTED_ATTR_NAME", "Nome attributo protetto"},
												 {"ACL_PRIVILEGES", "Privilegi"},
												 {"ADD_ENTRY_RIGHT", "Aggiungi"},
												 {"BROWSE_ENTRY_RIGHT", "Sfoglia"},
												 {"DELETE_ENTRY_RIGHT", "Cancella"},
												 {"RENAME_ENTRY_RIGHT", "Rinomina"},
												 {"SUPERVISOR_RIGHT", "Supervisore"},
												 {"ADD_SELF_ATTRIBUTE_RIGHT", "Aggiungere se stessi"},
												 {"COMPARE_ATTRIBUTE_RIGHT", "Confronto"},
												 {"READ_ATTRIBUTE_RIGHT", "Lettura"},
												 {"WRITE_ATTRIBUTE_RIGHT", "Scrittura"},
												 {"INHERITANCE_RIGHT", "Eredità"},
												 {"NET_ADDRESS", "Indirizzo di rete"},
												 {"NET_ADDRESS_TYPE", "Tipo di indirizzo di rete"},
												 {"NET_ADDRESS_BLOCKID", "ID del blocco (3 byte):"},
												 {"NET_ADDRESS_PUID", "PUID (5 byte):"},
												 {"NET_ADDRESS_IP", "IP"},
												 {"NET_ADDRESS_IPX", "IPX"},
												 {"NET_ADDRESS_IPX_NETWORK", "Rete (4 byte):"},
												 {"NET_ADDRESS_IPX_NODE", "Nodo (6 byte):"},
												 {"NET_ADDRESS_IPX_SOCKET", "Socket (2 byte):"},
												 {"NET_ADDRESS_OSI", "OSI"},
												 {"NET_ADDRESS_APPLETALK", "AppleTalk"},
												 {"NET_ADDRESS_SDLC", "SDLC"},
												 {"NET_ADDRESS_SDLC_CUA", "CUA (2 byte):"},
												 {"NET_ADDRESS_OTHER", "type_"},
												 {"NET_ADDRESS_ET", "Ethernet/Tokenring"},
												 {"NET_ADDRESS_ET_SAP", "SAP (2 byte):"},
												 {"NET_ADDRESS_UDP", "UDP"},
												 {"NET_ADDRESS_TCP", "TCP"},
												 {"NET_ADDRESS_TU_PORT", "Porta:"},
												 {"NET_ADDRESS_TU_ADDRESS", "Indirizzo IP:"},
												 {"ACL_DLG_SIZE", new Dimension(300, 400)},
												 {"NET_ADDRESS_APPLETALK_BEGIN", "Inizio della rete:"},
												 {"NET_ADDRESS_APPLETALK_END", "Fine della rete:"},
												 {"NET_ADDRESS_APPLETALK_H_TYPE", "Tipo di hardware:"},
												 {"NET_ADDRESS_APPLETALK_H_ADDR", "Indirizzo hardware:"},
												 {"APPLETALK_HTYPE_THREE", "Tipo 3"},
												 {"APPLETALK_HTYPE_FOUR", "Tipo 4"},
												 {"APPLETALK_HTYPE_FIVE", "Tipo 5"},
												 {"APPLETALK_HTYPE_SIX", "Tipo 6"},
												 {"HEX_ADDRESS_LABEL", "Indirizzo"},
												 {"HEX_HEX_LABEL", "Hex"},
												 {"HEX_ASCII_LABEL", "Ascii"},
												 {"HEX_DATA_SIZE", "Dimensioni dati:"},
												 {"HEX_OFFSET_DEC", "Offset decimale:"},
												 {"HEX_OFFSET_HEX", "Offset esadecimale:"},
												 {"HEX_MODE", "Modalità:"},
												 {"EX_ED_NOTATION", "..."},
												 {"ATTR_BOUNDS_BEGIN", "Limiti: ["},
												 {"ATTR_BOUNDS_END", "]"},
												 {"ATTR_BOUNDS_SEPARATOR", ","},
												 {"ATTR_BOUNDS_LOWER", " [Limiti inferiori ="},
												 {"ATTR_BOUNDS_UPPER", "Limiti superiori ="},
												 {"ATTR_BOUNDS_NONE", "Nessun limite"},
												 {"CHAR_COUNT", "Totale caratteri:"},
												 {"EXTENDED_CHAR", ". . . "},
												 {"EDITOR_SCOPE_DESCRIPTION", "Editor"},
												 {"VALUE_OUT_OF_BOUNDS", "I valori dell'editor non rientrano nei limiti"},
												 {"INVALID_SUBJECT_NAME", "Il nome del soggetto non esiste"},
												 {"INVALID_DIST_NAME", "Il nome distinto non esiste"},
												 {"INVALID_IP_ADDRESS", "Il valore deve essere compreso tra 0 e 255"},
												 {"INVALID_PORT_ADDRESS", "Il valore deve essere compreso tra 0 e 65535"},
												 {"COMPONENT_CREATION_EXCEPTION", "Dati non validi nell'editor"},
												 {"NO_PARENT_CONTAINER", "Impossibile ottenere il container superiore"},
												 {"CLASS_LOCATION_EXCEPTION", "Impossibile individuare il file delle classi"},
												 {"INVALID_EDITOR_VALUE", "L'editor ha un carattere non valido"},
												 {"INVALID_EDITOR_RANGE", "L''intervallo immesso deve essere compreso tra {0} e {1}."},
												 {"HEX_CANVAS_INSETS", new Insets(10, 2, 5, 2)},
												 {"HEX_CANVAS_FONT_LARGE", new Font("Monospaced", Font.PLAIN, 12)},
												 {"HEX_CANVAS_FONT_SMALL", new Font("Monospaced", Font.PLAIN, 10)},
												 {"ROW_LAYOUT_H_GAP", new Integer(5)},
												 {"IPX_V_GAP", new Integer(15)},
												 {"SDLC_V_GAP", new Integer(15)},
												 {"ET_V_GAP", new Integer(15)},
												 {"IP_V_GAP", new Integer(15)},
												 {"APPLETALK_V_GAP", new Integer(10)},
												 {"HEX_FONT_CUTOFF", new Integer(1000)}
												 };
}
