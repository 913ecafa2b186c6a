/*
 * Supplies the German texts, image file names and dialog sizes that the snapin code looks up by
 * key through the standard ResourceBundle mechanism. ResourceBundle.getBundle picks this class for
 * a German locale because of its _de suffix. It then calls getContents and keeps the pairs in its
 * own lookup table. Keys are upper-case strings. Most values are message text, some of them
 * java.text.MessageFormat patterns with {0} and {1} slots, and a few are Integer or
 * java.awt.Dimension objects. A key not found here is searched for in the parent bundle before
 * getObject throws MissingResourceException.
 */
package com.novell.admin.jfssnapins;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Final and without instance state, so every lookup is answered from the one static contents
 * array. By extending ListResourceBundle, only getContents has to be written. The inherited
 * handleGetObject and getKeys build a map from the pairs on first use and serve every later
 * getString, getObject or getKeys call from that map. If two rows ever share a key, the row loaded
 * later replaces the earlier one in that map, so only one of the two texts is ever shown.
 */
public final class Resources_de extends ListResourceBundle
{
	/**
	 * Returns the rows that ListResourceBundle loads into its lookup map. Each inner array must
	 * hold exactly two elements: a String key first and a non-null value second. While loading,
	 * ListResourceBundle throws NullPointerException on a null key or value. The Integer and
	 * Dimension rows must be read with getObject and cast, because getString casts the value to
	 * String. For example, getString on BORDER_GAP or NAME_DLG_SIZE throws ClassCastException.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so any change made to its rows
		// alters what the bundle loads. ListResourceBundle calls this only while its map is still
		// unbuilt, so later calls do not re-read the array. The same Dimension instances are
		// handed to every caller of getObject. A caller that changes one, for example by setting
		// the width of COPY_DLG_SIZE, changes it for every later lookup in the process.
		return contents;
	}
	/**
	 * Error patterns form families keyed FILE or FOLDER, then VETO, UNKNOWN or DISPLAY, then
	 * DELETE, MOVE or COPY; DELETE has no DISPLAY rows. Each family comes in three forms: MULTI
	 * takes a count in {0} with plural wording, SINGLE takes a count with singular wording, and
	 * SOLE takes no argument. Under MessageFormat, ''Transaktion'' prints a single apostrophe on
	 * each side, while a lone apostrophe would open a quoted run and leave {0} unreplaced.
	 * Dimension rows give width then height, so NAME_DLG_SIZE is 350 wide by 145 high. IMAGE_PATH
	 * ends in a slash, so appending a name such as Copy.gif yields a full path.
	 */
	private static final Object[][] contents = {
	{"NAMING_FAILURE",			"Benennungsfehler"},
	{"INVALID_PATTERN",			"{0} ist ein ungültiges Zeichen.\n\nBitte Operation mit gültigem Dateinamen wiederholen."},
	{"CANT_MOVE_SAME_PLACE",		"Verschieben einer Datei an den aktuellen Standort nicht möglich"},
	{"NEW_FAILURE_VETO_MSG",		"Es konnte kein neuer Ordner erstellt werden, weil ein anderes Snapin darauf zugreift."},

	{"FILE_SNAPIN_LOCATION",		"Datei"},
	{"NEW_SNAPIN_LOCATION",			"Datei"},
	{"NEW_SNAPIN_SUB_LOCATION",		"Neu"},
	{"EDIT_SNAPIN_LOCATION",		"Bearbeiten"},
	{"VIEW_SNAPIN_LOCATION",		"Anzeigen"},

	{"CANCEL",				"Abbrechen"},
	{"OK",					"OK"},
	{"HELP",				"Hilfe"},

	{"DISPLAY_DESC",			"Menü-Snapins für den Java FileSystem-Namespace"},
	{"EXTEND_DESC",				"Bindet LocalVolumesNamespace an den Java FileSystem-Namespace"},
	{"DISPLAY_NAME",			"Java FileSystem - Anzeige-Snapin"},
	{"EXTEND_NAME",				"Java FileSystem - Snapin zur Erweiterung untergeordneter Elemente"},
	{"FILE_MENU_SNAPIN_NAME",		"Java FileSystem - Dateimenü-Snapin"},
	{"NEW_MENU_SNAPIN_NAME",		"Dateimenü-Snapin 'Neuer Ordner'"},
	{"EDIT_MENU_SNAPIN_NAME",		"Java FileSystem - Bearbeitungsmenü-Snapin"},
	{"VIEW_MENU_SNAPIN_NAME",		"Java FileSystem - Anzeigemenü-Snapin"},
	{"POPUP_MENU_SNAPIN_NAME",		"Java FileSystem - Popup-Menü-Snapin"},
	{"FILE_MENU_SNAPIN_DESC",		"Java FileSystem - Elemente des Menüs 'Datei'"},
	{"NEW_MENU_SNAPIN_DESC",		"Java FileSystem - Elemente des Menüs 'Neuer Ordner'"},
	{"EDIT_MENU_SNAPIN_DESC",		"Java FileSystem - Elemente des Menüs 'Bearbeiten'"},
	{"VIEW_MENU_SNAPIN_DESC",		"Java FileSystem - Elemente des Menüs 'Anzeigen'"},
	{"POPUP_MENU_SNAPIN_DESC",		"Java FileSystem - Elemente des Popup-Menüs"},

	{"RENAME_TITLE",			"Umbenennen"},
	{"RENAME_LABEL",			"Neuer Name:"},
	{"STOP_OPERATION",			"Vorgang stoppen"},
	{"ARE_YOU_SURE_MSG",			"Sind Sie sicher, dass der Vorgang gestoppt werden soll?"},
	{"RENAME_FAILURE",			"Fehler beim Umbenennen"},
	{"RENAME_FAILURE_UNKNOWN_FILE_MSG",	"Umbenennen war aus unbekanntem Grund nicht möglich.\n\nMöglicherweise sind Sie zum Umbenennen nicht berechtigt oder greifen mit einer anderen Anwendung auf diese Datei zu."},
	{"RENAME_FAILURE_UNKNOWN_FOLDER_MSG",	"Umbenennen war aus unbekanntem Grund nicht möglich.\n\nMöglicherweise sind Sie zum Umbenennen nicht berechtigt oder greifen mit einer anderen Anwendung auf diese Datei zu."},
	{"RENAME_FAILURE_VETO_FILE_MSG",	"Umbenennen nicht möglich, weil ein anderes Snapin auf diese Datei zugreift."},
	{"RENAME_FAILURE_VETO_FOLDER_MSG",	"Umbenennen nicht möglich, weil ein anderes Snapin auf diesen Ordner zugreift."},
	{"RENAME_FAILURE_ALREADY_EXISTS",	"Umbenennen nicht möglich, weil ein Objekt mit diesem Namen bereits an diesem Standort existiert. (Hinweis: Bei Namen wird Groß- und Kleinschreibung nicht berücksichtigt.)"},

	{"NAME_FAILURE",			"Fehler bei neuem Ordner"},
	{"NEW_FAILURE_UNKNOWN_MSG",		"Ein neuer Ordner konnte aus unbekanntem Grund nicht erstellt werden.\n\nMöglicherweise sind Sie nicht zum Erstellen eines neuen Ordners berechtigt."},
	{"NEW_FAILURE_ALREADY_EXISTS",		"Ein neuer Ordner konnte nicht erstellt werden, weil ein Objekt mit demselben Namen bereits an diesem Standort existiert. (Hinweis: Bei Namen wird Groß- und Kleinschreibung nicht berücksichtigt.)"},

	{"CANT_MOVE_FILE",			"Sie versuchen, eine Datei mit dem Namen  \"{0}\"  über einen Ordner mit demselben Namen auf  \"{1}\"  zu verschieben.\n\nVerschieben der Datei nicht möglich."},
	{"CANT_MOVE_FOLDER",			"Sie versuchen, einen Ordner mit dem Namen  \"{0}\"  über eine Datei mit demselben Namen auf  \"{1}\"  zu verschieben.\n\nVerschieben des Ordners nicht möglich.\n"},
	{"CANT_COPY_FILE",			"Sie versuchen, eine Datei mit dem Namen  \"{0}\"  über einen Ordner mit demselben Namen auf  \"{1}\"  zu kopieren.\n\nKopieren der Datei nicht möglich.\n"},
	{"CANT_COPY_FOLDER",			"Sie versuchen, einen Ordner mit dem Namen  \"{0}\"  über eine Datei mit demselben Namen auf  \"{1}\"  zu kopieren.\n\nKopieren des Ordners nicht möglich.\n"},

	{"CUT",					"Ausschneiden"},
	{"COPY",				"Kopieren"},
	{"PASTE",				"Einfügen"},
	{"JFS_EDITMENU_SNAPIN",			"Java FileSystem - Bearbeitungsmenü-Snapin"},
	{"EDIT",				"Bearbeiten..."},
	{"REFRESH",				"Aktualisieren"},
	{"DELETE",				"Löschen"},
	{"RENAME",				"Umbenennen..."},
	{"NEW_FOLDER",				"Ordner..."},
	{"POPUP_NEW_FOLDER",			"Neuer Ordner..."},
	{"DELETE_READONLY_QRY",			"Abfrage zum Löschen von Nur-Lese-Datei"},
	{"READONLY_MSG_PATTERN",		"{0} gestattet nur Lesezugriff - löschen n. möglich"},
	{"TRANSACTIONAL_MSG_PATTERN",		"{0} ist als ''Transaktion'' gekennzeichnet - Löschen nicht möglich"},
	{"TRANSACTIONAL_RENAME_MSG_PATTERN",	"{0} ist als ''Transaktion'' gekennzeichnet - Umbenennen nicht möglich"},
	{"TRANSACTIONAL_MOVE_MSG_PATTERN",	"{0} ist als ''Transaktion'' gekennzeichnet - Verschieben n. möglich"},
	{"COPYOVER_FILE_MSG_PATTERN",		"Eine Datei mit dem Namen  \"{0}\"  existiert bereits.\n\nDatei überschreiben?"},
	{"MOVEOVER_FOLDER_MSG_PATTERN",		"Ein Ordner mit dem Namen \"{0}\" existiert bereits.\n\nAlle vorhandenen Dateien mit denselben Namen wie die zu verschiebenden überschreiben?"},
	{"COPYOVER_FOLDER_MSG_PATTERN",		"Ein Ordner mit dem Namen \"{0}\" existiert bereits.\n\nAlle vorhandenen Dateien mit denselben Namen wie die zu kopierenden überschreiben?"},
	{"DUPLICATE_FILE",			"Doppelte Datei"},
	{"DUPLICATE_FOLDER",			"Doppelter Ordner"},
	{"IMAGE_PATH",				"/com/novell/admin/jfssnapins/images/"},
	{"COPYING",				"Kopiervorgang läuft..."},
	{"MOVING",				"System verschiebt..."},
	{"DELETING",				"Löschvorgang läuft..."},
	{"DELETE_IMAGE",			"Delete.gif"},
	{"MOVE_IMAGE",				"Move.gif"},
	{"COPY_IMAGE",				"Copy.gif"},
	{"TO_PATTERN",				"Nach: {0}"},
	{"DELETE_FROM_PATTERN",			"Von: {0}"},

	{"NEW_TITLE",				"Neuer Ordner"},
	{"NEW_LABEL",				"Name des neuen Ordners:"},
	{"SELECTION_FAILED",			"Fehler beim Abrufen der Auswahl"},
	{"DELETION_FAILURES",			"Fehler beim Löschen"},
	{"DELETION_FAILURE",			"Fehler beim Löschen"},
	{"MOVE_FAILURES",			"Fehler beim Verschieben"},
	{"MOVE_FAILURE",			"Fehler beim Verschieben"},
	{"COPY_FAILURES",			"Fehler beim Kopieren"},
	{"COPY_FAILURE",			"Fehler beim Kopieren"},
	{"FILE_MULTI_VETO_DELETE_ERR_PATTERN",	"{0} Dateien konnten nicht gelöscht werden, weil ein anderes Snapin darauf zugreift."},
	{"FILE_SINGLE_VETO_DELETE_ERR_PATTERN",	"{0} Datei konnte nicht gelöscht werden, weil ein anderes Snapin darauf zugreift."},
	{"FILE_SOLE_VETO_DELETE_ERR_PATTERN",	"Diese Datei konnte nicht gelöscht werden, weil ein anderes Snapin darauf zugreift."},
	{"FOLDER_MULTI_VETO_DELETE_ERR_PATTERN",	"{0} Ordner konnten nicht gelöscht werden, weil ein anderes Snapin darauf zugreift."},
	{"FOLDER_SINGLE_VETO_DELETE_ERR_PATTERN",		"{0} Ordner konnte nicht gelöscht werden, weil ein anderes Snapin darauf zugreift."},
	{"FOLDER_SOLE_VETO_DELETE_ERR_PATTERN",			"Dieser Ordner konnte nicht gelöscht werden, weil ein anderes Snapin darauf zugreift."},
	{"FILE_MULTI_UNKNOWN_DELETE_ERR_PATTERN",	"{0} Dateien konnten aus unbekanntem Grund nicht gelöscht werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie zu löschen, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_SINGLE_UNKNOWN_DELETE_ERR_PATTERN",	"{0} Datei konnte aus unbekanntem Grund nicht gelöscht werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie zu löschen, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_SOLE_UNKNOWN_DELETE_ERR_PATTERN",	"Diese Datei konnten aus unbekanntem Grund nicht gelöscht werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie zu löschen, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_MULTI_UNKNOWN_DELETE_ERR_PATTERN",	"{0} Ordner konnten aus unbekanntem Grund nicht gelöscht werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie zu löschen, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_SINGLE_UNKNOWN_DELETE_ERR_PATTERN",	"{0} Ordner konnte aus unbekanntem Grund nicht gelöscht werden.\n\nMöglicherweise sind Sie nicht berechtigt, ihn zu löschen, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_SOLE_UNKNOWN_DELETE_ERR_PATTERN",	"Dieser Ordner konnte aus unbekanntem Grund nicht gelöscht werden.\n\nMöglicherweise sind Sie nicht berechtigt, ihn zu löschen, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_MULTI_VETO_MOVE_ERR_PATTERN",		"{0} Dateien konnten nicht verschoben werden, weil ein anderes Snapin darauf zugreift."},
	{"FILE_SINGLE_VETO_MOVE_ERR_PATTERN",		"{0} Datei konnte nicht verschoben werden, weil ein anderes Snapin darauf zugreift."},
	{"FILE_SOLE_VETO_MOVE_ERR_PATTERN",		"Diese Datei konnte nicht verschoben werden, weil ein anderes Snapin darauf zugreift."},
	{"FOLDER_MULTI_VETO_MOVE_ERR_PATTERN",	"{0} Ordner konnten nicht verschoben werden, weil ein anderes Snapin darauf zugreift."},
	{"FOLDER_SINGLE_VETO_MOVE_ERR_PATTERN",		"{0} Ordner konnte nicht verschoben werden, weil ein anderes Snapin darauf zugreift."},
	{"FOLDER_SOLE_VETO_MOVE_ERR_PATTERN",		"Dieser Ordner konnte nicht verschoben werden, weil ein anderes Snapin darauf zugreift."},
	{"FILE_MULTI_UNKNOWN_MOVE_ERR_PATTERN",		"{0} Dateien konnten aus unbekanntem Grund nicht verschoben werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie am Ursprung zu löschen oder ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_SINGLE_UNKNOWN_MOVE_ERR_PATTERN",	"{0} Datei konnte aus unbekanntem Grund nicht verschoben werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie am Ursprung zu löschen oder ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_SOLE_UNKNOWN_MOVE_ERR_PATTERN",		"Diese Datei konnte aus unbekanntem Grund nicht verschoben werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie am Ursprung zu löschen oder ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_MULTI_UNKNOWN_MOVE_ERR_PATTERN",	"{0} Ordner konnten aus unbekanntem Grund nicht verschoben werden.\n\nMöglicherweise sind Sie nicht berechtigt, sie am Ursprung zu löschen oder ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_SINGLE_UNKNOWN_MOVE_ERR_PATTERN",	"{0} Ordner konnte aus unbekanntem Grund nicht verschoben werden.\n\nMöglicherweise sind Sie nicht berechtigt, ihn am Ursprung zu löschen oder ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_SOLE_UNKNOWN_MOVE_ERR_PATTERN",	"Dieser Ordner konnte aus unbekanntem Grund nicht verschoben werden.\n\nMöglicherweise sind Sie nicht berechtigt, ihn am Ursprung zu löschen oder ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_MULTI_DISPLAY_MOVE_ERR_PATTERN",		"{0} Dateien konnten aus den angezeigten Gründen nicht verschoben werden."},
	{"FILE_SINGLE_DISPLAY_MOVE_ERR_PATTERN",	"{0} Datei konnte aus den angezeigten Gründen nicht verschoben werden."},
	{"FILE_SOLE_DISPLAY_MOVE_ERR_PATTERN",		"Diese Datei konnte aus den angezeigten Gründen nicht verschoben werden."},
	{"FOLDER_MULTI_DISPLAY_MOVE_ERR_PATTERN",	"{0} Ordner konnten aus den angezeigten Gründen nicht verschoben werden."},
	{"FOLDER_SINGLE_DISPLAY_MOVE_ERR_PATTERN",	"{0} Ordner konnte aus den angezeigten Gründen nicht verschoben werden."},
	{"FOLDER_SOLE_DISPLAY_MOVE_ERR_PATTERN",	"Dieser Ordner konnte aus den angezeigten Gründen nicht verschoben werden."},
	{"FILE_MULTI_VETO_COPY_ERR_PATTERN",		"{0} Dateien konnten nicht kopiert werden, weil vorhandene Dateien mit demselben Namen, auf die ein anderes Snapin zugreift, nicht überschrieben werden konnten."},
	{"FILE_SINGLE_VETO_COPY_ERR_PATTERN",		"{0} Datei konnte nicht kopiert werden, weil eine vorhandene Datei mit demselben Namen, auf die ein anderes Snapin zugreift, nicht überschrieben werden konnte."},
	{"FILE_SOLE_VETO_COPY_ERR_PATTERN",		"Diese Datei konnte nicht kopiert werden, weil eine vorhandene Datei mit demselben Namen, auf die ein anderes Snapin zugreift, nicht überschrieben werden konnte."},
	{"FOLDER_MULTI_VETO_COPY_ERR_PATTERN",	"{0} Ordner konnten nicht kopiert werden, weil vorhandene Ordner mit demselben Namen, auf die ein anderes Snapin zugreift, nicht überschrieben werden konnten."},
	{"FOLDER_SINGLE_VETO_COPY_ERR_PATTERN",		"{0} Ordner konnte nicht kopiert werden, weil ein vorhandener Ordner mit demselben Namen, auf den ein anderes Snapin zugreift, nicht überschrieben werden konnte."},
	{"FOLDER_SOLE_VETO_COPY_ERR_PATTERN",		"Dieser Ordner konnte nicht kopiert werden, weil ein vorhandener Ordner mit demselben Namen, auf den ein anderes Snapin zugreift, nicht überschrieben werden konnte."},
	{"FILE_MULTI_UNKNOWN_COPY_ERR_PATTERN",		"{0} Dateien konnten aus unbekanntem Grund nicht kopiert werden.\n\nMöglicherweise sind Sie nicht berechtigt, ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_SINGLE_UNKNOWN_COPY_ERR_PATTERN",	"{0} Datei konnte aus unbekanntem Grund nicht kopiert werden.\n\nMöglicherweise sind Sie nicht berechtigt, ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_SOLE_UNKNOWN_COPY_ERR_PATTERN",		"Diese Datei konnte aus unbekanntem Grund nicht kopiert werden.\n\nMöglicherweise sind Sie nicht berechtigt, ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_MULTI_UNKNOWN_COPY_ERR_PATTERN",	"{0} Ordner konnten aus unbekanntem Grund nicht kopiert werden.\n\nMöglicherweise sind Sie nicht berechtigt, ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_SINGLE_UNKNOWN_COPY_ERR_PATTERN",	"{0} Ordner konnte aus unbekanntem Grund nicht kopiert werden.\n\nMöglicherweise sind Sie nicht berechtigt, ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FOLDER_SOLE_UNKNOWN_COPY_ERR_PATTERN",	"Dieser Ordner konnte aus unbekanntem Grund nicht kopiert werden.\n\nMöglicherweise sind Sie nicht berechtigt, ins Zielverzeichnis zu schreiben, oder Sie greifen mit einer anderen Anwendung darauf zu."},
	{"FILE_MULTI_DISPLAY_COPY_ERR_PATTERN",		"{0} Dateien konnten aus den angezeigten Gründen nicht kopiert werden."},
	{"FILE_SINGLE_DISPLAY_COPY_ERR_PATTERN",	"{0} Datei konnte aus den angezeigten Gründen nicht kopiert werden."},
	{"FILE_SOLE_DISPLAY_COPY_ERR_PATTERN",		"Diese Datei konnte aus den angezeigten Gründen nicht kopiert werden."},
	{"FOLDER_MULTI_DISPLAY_COPY_ERR_PATTERN",	"{0} Ordner konnten aus den angezeigten Gründen nicht kopiert werden."},
	{"FOLDER_SINGLE_DISPLAY_COPY_ERR_PATTERN",	"{0} Ordner konnte aus den angezeigten Gründen nicht kopiert werden."},
	{"FOLDER_SOLE_DISPLAY_COPY_ERR_PATTERN",	"Dieser Ordner konnte aus den angezeigten Gründen nicht kopiert werden."},

	{"CONFIRM_DELETE",			"Sind Sie sicher, dass dieses Objekt gelöscht werden soll?"},
	{"CONFIRM_MULTI_DELETE",		"Sind Sie sicher, dass diese Objekte gelöscht werden sollen?"},
	{"BORDER_GAP",				new Integer(10)},
	{"NAME_DLG_SIZE",			new Dimension(350,145)},
	{"COPY_DLG_SIZE",			new Dimension(500,185)},
	{"DELETE_DLG_SIZE",			new Dimension(500,185)},
	{"DELETE_IMAGE_SIZE",			new Dimension(70,35)},
	{"MOVE_IMAGE_SIZE",			new Dimension(70,35)},
	{"MOVE_DLG_SIZE",			new Dimension(500,185)},
	{"COPY_IMAGE_SIZE",			new Dimension(70,35)},

	};
}
