package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * German resource bundle for the editors package. ResourceBundle.getBundle selects it for a "de"
 * locale through the _de suffix on the class name, and a key absent here is looked up in the
 * parent bundle chain instead.
 */
public class EditorsResourceBundle_de extends ListResourceBundle
{
	/**
	 * Each row is a {key, value} pair, and keys are matched case-sensitively. Not all values are
	 * strings: the Dimension, Insets, Font and Integer entries must be read with getObject and
	 * cast, because getString on them throws ClassCastException. A null key or value makes
	 * ListResourceBundle throw NullPointerException when it first builds its table. If a key
	 * appears twice, the later row wins. INVALID_EDITOR_RANGE is a MessageFormat pattern whose {0}
	 * and {1} take the lower and upper bound, so an apostrophe added to it must be written as two.
	 * Trailing spaces, as in HEX_DATA_SIZE and CHAR_COUNT, are part of the value.
	 */
	static private final Object contents[][] =
	{
		/***********************
		 * Message Box Values
		 ***********************/
		{ "MESSAGE_BOX_ERR", "Fehler" },					// The title of a message box when an error occurs
		{ "MESSAGE_BOX_WARNING", "Achtung" },				// The title of a message box when a warning occurs
		{ "MESSAGE_BOX_EXCEPTION", "Ausnahme" },			// The title of a message box when an exception occurs

		/***********************
		 * Button Values
		 ***********************/
		{ "EX_ED_DLG", "Erweitertes Editor-Dialogfeld" },	// The title of the advanced editor dialog
		{ "OK_BUTTON", "OK" },			// The names for okay buttons
		{ "CANCEL_BUTTON", "Abbrechen" },		// The names for cancel buttons
		{ "HELP_BUTTON", "&Hilfe" },			// The names for help buttons
		{ "HELP_BUTTON_HEX", "Hilfe" },			// The names for help buttons

		/**
		 * Miscellaneous Values
		 */
		{ "CANT_READ", "Lesen nicht m\u00f6glich" },
		{ "CANT_READ_STREAM", "Lesen des Datenstroms nicht m\u00f6glich. Unbekanntes Format." },
		{ "TRUE_CHOICE", "wahr" },		// Label for True
		{ "FALSE_CHOICE", "falsch" },		// Label for False
		{ "FLAT_BROWSER_BUTTON", "fb" },		// Label for the flat browser button

		/***********************
		 * ACL Values
		 ***********************/
		{ "ACL_SUBJECT_NAME", "Subjektname" },			// Label for Subject Name column header
		{ "ACL_PROTECTED_ATTR_NAME", "Gesch\u00fctzter Attributname" }, // Label for Protected Attribute Name column header
		{ "ACL_PRIVILEGES", "Privilegien" },

		/***********************
		 * Entry Right Labels
		 ***********************/
		{ "ADD_ENTRY_RIGHT", "Hinzuf\u00fcgen" },
		{ "BROWSE_ENTRY_RIGHT", "Browse" },
		{ "DELETE_ENTRY_RIGHT", "L\u00f6schen" },
		{ "RENAME_ENTRY_RIGHT", "Umbenennen" },
		{ "SUPERVISOR_RIGHT", "Supervisor" },
		/***********************
		 * Attribute Right Labels
		 ***********************/
		{ "ADD_SELF_ATTRIBUTE_RIGHT", "Eig. Namen hinzuf." },
		{ "COMPARE_ATTRIBUTE_RIGHT", "Vergleichen" },
		{ "READ_ATTRIBUTE_RIGHT", "Lesen" },
		{ "WRITE_ATTRIBUTE_RIGHT", "Schreiben" },
		{ "INHERITANCE_RIGHT", "Vererbung" },

		/***********************
		 * Net Address Values
		 ***********************/
		{ "NET_ADDRESS", "Netzadresse" },
		{ "NET_ADDRESS_TYPE", "Netzadresstyp" },
		{ "NET_ADDRESS_BLOCKID", "BlockID (3 Byte):" },
		{ "NET_ADDRESS_PUID", "PUID (5 Byte):" },
		{ "NET_ADDRESS_IP", "IP" },
		{ "NET_ADDRESS_IPX", "IPX" },
		{ "NET_ADDRESS_IPX_NETWORK", "Netzwerk (4 Byte):" },
		{ "NET_ADDRESS_IPX_NODE", "Knoten (6 Byte):" },
		{ "NET_ADDRESS_IPX_SOCKET", "Socket (2 Byte):" },
		{ "NET_ADDRESS_OSI", "OSI" },
		{ "NET_ADDRESS_APPLETALK", "Appletalk" },
		{ "NET_ADDRESS_SDLC", "SDLC" },
		{ "NET_ADDRESS_SDLC_CUA", "CUA (2 Byte):" },
		{ "NET_ADDRESS_OTHER", "Typ_" },

		{ "NET_ADDRESS_ET", "Ethernet/Tokenring" },
		{ "NET_ADDRESS_ET_SAP", "SAP (2 Byte):" },

		{ "NET_ADDRESS_UDP", "UDP" },
		{ "NET_ADDRESS_TCP", "TCP" },
		{ "NET_ADDRESS_TU_PORT", "Anschluss:" },
		{ "NET_ADDRESS_TU_ADDRESS", "IP-Adresse:" },

		{ "ACL_DLG_SIZE", new Dimension(300, 400) },

		{ "NET_ADDRESS_APPLETALK_BEGIN", "Netzwerkanfang:" },
		{ "NET_ADDRESS_APPLETALK_END", "Netzwerkende:" },
		{ "NET_ADDRESS_APPLETALK_H_TYPE", "Hardwaretyp:" },
		{ "NET_ADDRESS_APPLETALK_H_ADDR", "Hardwareadresse:" },
		{ "APPLETALK_HTYPE_THREE", "Typ 3" },
		{ "APPLETALK_HTYPE_FOUR", "Typ 4" },
		{ "APPLETALK_HTYPE_FIVE", "Typ 5" },
		{ "APPLETALK_HTYPE_SIX", "Typ 6" },

		/***********************
		 * Hex Editor Values
		 ***********************/
		{ "HEX_ADDRESS_LABEL", "Adresse" },
		{ "HEX_HEX_LABEL", "Hex" },
		{ "HEX_ASCII_LABEL", "Ascii" },

		{ "HEX_DATA_SIZE", "Datengr\u00f6\u00dfe: " },
		{ "HEX_OFFSET_DEC", "Offset-Dez:" },
		{ "HEX_OFFSET_HEX", "Offset-Hex:" },
		{ "HEX_MODE", "Modus:" },

		/***********************
		 * Attribute Values
		 ***********************/
		{ "EX_ED_NOTATION", "..." },
		{ "ATTR_BOUNDS_BEGIN", "Grenzen: [" },
		{ "ATTR_BOUNDS_END", "]" },
		{ "ATTR_BOUNDS_SEPARATOR", "," },
		{ "ATTR_BOUNDS_LOWER", " [Untere Grenzen =" },
		{ "ATTR_BOUNDS_UPPER", "Obere Grenzen =" },
		{ "ATTR_BOUNDS_NONE", "Keine Grenzen" },

		/***********************
		 * Editors Values
		 ***********************/
		{ "CHAR_COUNT", "Zeichenzahl: " },
		{ "EXTENDED_CHAR", ". . . " },
		{ "EDITOR_SCOPE_DESCRIPTION", "Editor" },
		{ "VALUE_OUT_OF_BOUNDS", "Editorwert nicht innerhalb des g\u00fcltigen Bereichs" },
		{ "INVALID_SUBJECT_NAME", "Subjektname nicht vorhanden" },
		{ "INVALID_DIST_NAME", "Eindeutiger Name nicht vorhanden" },
		{ "INVALID_IP_ADDRESS", "Der Wert muss zwischen 0 und 255 liegen." },
		{ "INVALID_PORT_ADDRESS", "Der Wert muss zwischen 0 und 65535 liegen." },
		{ "COMPONENT_CREATION_EXCEPTION", "Der Editor enth\u00e4lt ung\u00fcltige Daten." },
		{ "NO_PARENT_CONTAINER", "Abrufen des \u00fcbergeordneten Containers nicht m\u00f6glich." },
		{ "CLASS_LOCATION_EXCEPTION", "Klassendatei nicht gefunden" },
		{ "INVALID_EDITOR_VALUE", "Ung\u00fcltige Zeichen in Editor" },
		{ "INVALID_EDITOR_RANGE", "Der Bereich muss zwischen {0} und {1} liegen." },

		/*************************
		 * Layout Values
		 **************************/
		{ "HEX_CANVAS_INSETS", new Insets(10, 2, 5, 2) },		// The insets for the HexCanvas
		{ "HEX_CANVAS_FONT_LARGE", new Font("Monospaced", Font.PLAIN, 12) },	// Large font used in Hex Canvas
		{ "HEX_CANVAS_FONT_SMALL", new Font("Monospaced", Font.PLAIN, 10) },	// Small font used in Hex Canvas
		{ "ROW_LAYOUT_H_GAP", new Integer(5) },					// The horizontal gap in row layouts
		{ "IPX_V_GAP", new Integer(15) },					// The vertical distance between text lines
		{ "SDLC_V_GAP", new Integer(15) },					// The vertical distance between text lines
		{ "ET_V_GAP", new Integer(15) },						// The vertical distance between text lines
		{ "IP_V_GAP", new Integer(15) },						// The vertical distance between text lines
		{ "APPLETALK_V_GAP", new Integer(10) },
		{ "HEX_FONT_CUTOFF", new Integer(1000) },				// Size cutoff for choosing the hex editor font
	};

	/**
	 * ListResourceBundle calls this once, on the first lookup, and caches the table it builds. The
	 * array is returned directly, and changing it afterwards does not affect values already
	 * loaded.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
