/*
 * Supplies Spanish text and locale-dependent layout values for the editor components as one static
 * key/value table, which the standard ListResourceBundle handling reads. Most entries are display
 * strings. A few are AWT objects (a Dimension, an Insets, two Fonts) or Integers, so readers must
 * fetch those through getObject and cast rather than use getString. The table is built when the
 * class loads and is read through getContents the first time a key is looked up in this bundle.
 */
package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class through its _es suffix when the requested locale's
 * language is Spanish. Keys not listed here fall back to the parent bundle along the usual
 * candidate chain, so adding a key only here does not make it available in other locales.
 */
public class EditorsResourceBundle_es extends ListResourceBundle {
	/**
	 * Each row is a two-element array holding the key and then the value. ListResourceBundle
	 * copies the rows into a map, so a repeated key keeps only the later value, and a null key or
	 * value raises NullPointerException on the first lookup. Value types may differ:
	 * getString("ACL_DLG_SIZE") fails with ClassCastException because that value is a Dimension,
	 * while getObject returns it. INVALID_EDITOR_RANGE keeps {0} and {1} placeholders in
	 * java.text.MessageFormat form, so formatting it needs two arguments.
	 */
	private static final Object[][] contents = {

	/**
	 * EnhMessageBox related
	 */
	{"MESSAGE_BOX_ERR"      , "Error" },
	{"MESSAGE_BOX_WARNING"  , "Advertencia" },
	{"MESSAGE_BOX_EXCEPTION"  , "Excepción" },

	/**
	 * ExtendedDialog related
	 */
	{ "EX_ED_DLG"			, "Diálogo extendido del editor" },
	{ "OK_BUTTON"			, "Aceptar" },
	{ "CANCEL_BUTTON"		, "Cancelar" },
	{ "HELP_BUTTON"			, "Ay&uda" },
	{ "HELP_BUTTON_HEX"		, "Ayuda" },

	/**
	 * ReadOnlyEditor related
	 */
	{ "CANT_READ",			"Imposible leer" },
	{ "CANT_READ_STREAM",	"No es posible leer este flujo; formato desconocido." },

	/**
	 * BooleanTable related
	 */
	{ "TRUE_CHOICE",		"Verdadero" },
	{ "FALSE_CHOICE",		"Falso" },

	/**
	 * SubjectEditor related
	 */
	{ "FLAT_BROWSER_BUTTON", "fb" },

	/**
	 * AclEditor related
	 */
	// column names
	{ "ACL_SUBJECT_NAME",	"Sujeto" },
	{ "ACL_PROTECTED_ATTR_NAME",	"Nombre de atributo protegido" },
	{ "ACL_PRIVILEGES",		"Privilegios" },

	// privileges
	{ "ADD_ENTRY_RIGHT",	"Añadir" },
	{ "BROWSE_ENTRY_RIGHT", "Examinar" },
	{ "DELETE_ENTRY_RIGHT", "Suprimir" },
	{ "RENAME_ENTRY_RIGHT", "Renombrado" },
	{ "SUPERVISOR_RIGHT",	"Supervisión" },
	{ "ADD_SELF_ATTRIBUTE_RIGHT", "Autoadición" },
	{ "COMPARE_ATTRIBUTE_RIGHT", "Comparación" },
	{ "READ_ATTRIBUTE_RIGHT", "Lectura" },
	{ "WRITE_ATTRIBUTE_RIGHT", "Escritura" },
	{ "INHERITANCE_RIGHT",  "Herencia" },

	/**
	 * NetAddressEditor related
	 */
	// labels
	{ "NET_ADDRESS",		"Dirección de red" },
	{ "NET_ADDRESS_TYPE",	"Tipo de dirección de red" },
	{ "NET_ADDRESS_BLOCKID",	"ID de bloque (3 bytes):" },
	{ "NET_ADDRESS_PUID",	"PUID (5 bytes):" },
	{ "NET_ADDRESS_IP",		"IP" },
	{ "NET_ADDRESS_IPX",	"IPX" },
	{ "NET_ADDRESS_IPX_NETWORK",	"Red (4 bytes):" },
	{ "NET_ADDRESS_IPX_NODE",	"Nodo (6 bytes):" },
	{ "NET_ADDRESS_IPX_SOCKET",	"Zócalo (2 bytes):" },
	{ "NET_ADDRESS_OSI",	"OSI" },
	{ "NET_ADDRESS_APPLETALK",	"Appletalk" },
	{ "NET_ADDRESS_SDLC",	"SDLC" },
	{ "NET_ADDRESS_SDLC_CUA",	"CUA (2 bytes):" },
	{ "NET_ADDRESS_OTHER",	"tipo_" },

	{ "NET_ADDRESS_ET",		"Ethernet/Tokenring" },
	{ "NET_ADDRESS_ET_SAP", "SAP (2 bytes):" },
	{ "NET_ADDRESS_UDP", "UDP" },
	{ "NET_ADDRESS_TCP", "TCP" },
	{ "NET_ADDRESS_TU_PORT", "Puerto:" },
	{ "NET_ADDRESS_TU_ADDRESS", "Dirección IP:" },

	{ "ACL_DLG_SIZE",		new Dimension(300,400) },
	/**
	 * Appletalk
	 */
	{ "NET_ADDRESS_APPLETALK_BEGIN",   "La red se inicia:" },
	{ "NET_ADDRESS_APPLETALK_END",		"La red finaliza:" },
	{ "NET_ADDRESS_APPLETALK_H_TYPE",	"Tipo de hardware:" },
	{ "NET_ADDRESS_APPLETALK_H_ADDR",	"Dirección de hardware:" },

	{ "APPLETALK_HTYPE_THREE",  "Tipo 3" },
	{ "APPLETALK_HTYPE_FOUR",		"Tipo 4" },
	{ "APPLETALK_HTYPE_FIVE","Tipo 5" },
	{ "APPLETALK_HTYPE_SIX",	"Tipo 6" },

	/**
	 * HexDialog, HexCanvas related
	 */
	{ "HEX_ADDRESS_LABEL",	"Dirección" },
	{ "HEX_HEX_LABEL",		"Hex" },
	{ "HEX_ASCII_LABEL",	"Ascii" },
	{ "HEX_DATA_SIZE",		"Tamaño de los datos:" },
	{ "HEX_OFFSET_DEC",		"Desplazamiento decimal:" },
	{ "HEX_OFFSET_HEX",		"Desplazamiento Hex:" },
	{ "HEX_MODE",			"Modo: " },

	{ "EX_ED_NOTATION"     , "..." },
	/**
	 * One-of-many related
	 */
	{ "ATTR_BOUNDS_BEGIN",		"Enlaces: [" },
	{ "ATTR_BOUNDS_END",		"]" },
	{ "ATTR_BOUNDS_SEPARATOR",	"," },
	{ "ATTR_BOUNDS_LOWER",		" [Límites inferiores =" },
	{ "ATTR_BOUNDS_UPPER",		"Límites superiores =" },
	{ "ATTR_BOUNDS_NONE",		"Sin límites" },

	/**
	 * String related
	 */
	{ "CHAR_COUNT",			"Conteo de caracteres:" },

	/**
	 * Extended Character related
	 */
	{ "EXTENDED_CHAR",		". . . " },
    /**
     * Message for snapin Create method
     */

    { "EDITOR_SCOPE_DESCRIPTION" ,  "Editor" },
    /**
     * exception handling
     */
	{ "VALUE_OUT_OF_BOUNDS", "Valor del editor fuera de límites"},

    /**
     * Error
     */
    { "INVALID_SUBJECT_NAME" , "El sujeto no existe" },
    { "INVALID_DIST_NAME" , "El nombre completo no existe" },
    { "INVALID_IP_ADDRESS" , "El valor debe ser entre 0 y 255" },
    { "INVALID_PORT_ADDRESS" , "El valor debe ser entre 0 y 65535" },
    /**
     * Message 
     */
    { "COMPONENT_CREATION_EXCEPTION" , "El editor tiene datos no válidos"},
    { "NO_PARENT_CONTAINER" , "No se puede obtener el contenedor padre"},
    { "CLASS_LOCATION_EXCEPTION" , "No se puede localizar el archivo de clases"},
    
    { "INVALID_EDITOR_VALUE" , "El editor tiene valores no válidos"},
    { "INVALID_EDITOR_RANGE", "El rango introducido debe ser entre {0} y {1}." },
    
	{ "HEX_CANVAS_INSETS",  new Insets(10,2,5,2)},
	{ "HEX_CANVAS_FONT_LARGE", new Font("Monospaced", Font.PLAIN, 12) },
	{ "HEX_CANVAS_FONT_SMALL", new Font("Monospaced", Font.PLAIN, 10)},
	{ "ROW_LAYOUT_H_GAP",	new Integer(5) },

 	{"IPX_V_GAP",		new Integer(15)},
	{"SDLC_V_GAP",		new Integer(15)},
	{"ET_V_GAP",		new Integer(15)},
	{"IP_V_GAP",		new Integer(15)},
	{"APPLETALK_V_GAP",	new Integer(10)},

	{"HEX_FONT_CUTOFF", new Integer(1000)}
	};

	/**
	 * ListResourceBundle calls this when it builds its lookup map. The same static array is
	 * returned on every call, so every instance of this bundle shares one set of Font, Insets,
	 * Dimension and Integer objects rather than creating new ones per lookup.
	 */
	public Object[][] getContents () { 
		return contents; 
	} 
 }
