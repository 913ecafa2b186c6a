/*
 * Supplies German labels, messages, sizes and a font for the organizational role snap-in. A
 * German-locale ResourceBundle lookup reaches this class through its _de suffix, and
 * ListResourceBundle reads the key/value rows from getContents and answers later lookups by key.
 * Most values are Strings, but three are Integer and one is a Font, so code reading those keys
 * needs getObject and a cast, because getString on them throws ClassCastException.
 */
package com.novell.admin.ndssnapins.classes.organizationalrole;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * An instance keeps no fields of its own, so every instance exposes the same shared static table
 * below.
 */
public class OrgRoleResourceBundle_de extends ListResourceBundle
{
	/**
	 * Returns the static array itself, not a copy, so every call yields the same object; each row
	 * pairs a String key with its value.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Ampersands inside labels such as "&Beschreibung:" and the run of spaces after the OCCUPANT
	 * label are stored as part of the text and reach callers unchanged. INVALID_OCCUPANT_DN holds
	 * a {0} slot, escaped quotes and a newline, and the caller must fill the slot before showing
	 * the message. The last rows are not text: 350, 20 and 50 are stored as Integer, and
	 * DIALOG_FONT is a bold 12-point Font in the Java logical family "Dialog", built once when the
	 * class initializes.
	 */
	private static final Object[][] contents =
	{
		{ "CANCEL", "Abbrechen" },
		{ "CLOSE", "Schließen" },
		{ "CREATE", "Erstellen" },
		{ "ERROR", "Fehler" },
		{ "DEFINE_ADDITIONAL_P", "Zusätzliche Eigenschaften definieren" },
		{ "HELP", "Hilfe" },
		{ "OK", "OK" },
		{ "EDIT", "Bearbeiten" },
		{ "DELETE", "Löschen" },
		{ "ADD", "Hinzufügen" },
		{ "INFORMATION", "Informationen" },
		{ "OP_SUCCESS", "Operation abgeschlossen" },
		{ "DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgemäß gespeichert." },
		{ "LOGIN_FAILED", "Fehler bei der Anmeldung" },
		{ "CRT_SNAPIN_LABEL", "Gruppe" },
		{ "CRT_SNAPIN_TOOLTIP", "Gruppe erstellen" },
		{ "CRT_SNAPIN_NAME", "Gruppe erstellen" },
		{ "CRT_SNAPIN_DESC", "Erstellt die Gruppe"},
		{ "CRT_SNAPIN_MNEMONIC", "G"},
		{ "CRT_SNAPIN_RIGHTS", "Erstellen des Objekts nicht möglich. Zum Erstellen des Objekts müssen Sie über Hinzufügerechte verfügen." },
		{ "CREATE_GROUP_TITLE", "Neue Gruppe" },
		{ "GROUP_NAME", "Gruppenname:" },
		{ "CREATE_ANOTHER_GROUP", "Weitere Gruppe erstellen" },
		{ "INVALID_CON_FOR_GROUP", "Erstellen von Gruppenobjekten nur in Organisations- und organisatorischen Einheits-Containern möglich." },
		{ "CRT_GROUP_FAIL", "Fehler beim Erstellen des Gruppenobjekts." },
		{ "CRT_GROUP_DLG_FAIL", "Starten des Dialogfelds 'Neue Gruppe' durch Anwendung nicht möglich." },
		{ "CREATE_GROUP_HELP", "Hilfe zum Erstellen einer Gruppe" },
		{ "CREATE_NSOBJ_VETOED", "Erstellen des Objekts verweigert." },
		{ "CREATE_COMP_FAILED", "Fehler beim Erstellen des Komponentenwerts." },
		{ "OBJ_ALREADY_EXISTS", "Ein gleichnamiges Objekt ist bereits vorhanden. Einen anderen Namen angeben." },

		{ "DESCRIPTION", "&Beschreibung:" },
		{ "OTHER_NAME", "Sonsti&ger Name:" },
		{ "OCCUPANT", "T&räger:            " },
		{ "LOCATION", "&Standort:" },
		{ "DEPARTMENT", "&Abteilung:" },
		{ "ORGANIZATION", "Organisation:" },
		{ "TELEPHONE", "&Telefon:" },
		{ "FAX", "&Faxnummer:" },

		{ "ID_PAGE_TAB", "Allgemein" },
		{ "ID_PAGE_MENU", "Identifikation" },
		{ "ID_PAGE_NAME", "Identifikationsseite zur organisatorischen Funktion" },
		{ "ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten einer organisatorischen Funktion an" },
		
		{ "ADD_SELF", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. Sich selbst hinzufügen?" },
		{ "SELF_EXISTS", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. Ihr Benutzerobjekt ist bereits in der Liste." },
		{ "INVALID_OCCUPANT_DN", "\"{0}\" ist kein gültiger Eintrag für Funktionsträger.\nObjekt nicht vorhanden oder Objekttyp nicht \"Funktionsträger\"." },		
		
		{"VOLUMES", "Volumes"},
		{"FIND", "Suchen"},
		{"SHOW", "Anzeigen"},
		{"HIDE", "Verstecken"},
		{"FILES_AND_DIR", "Dateien und Verzeichnisse"},
		{"TYPE", "Typ"},
		{"VOLUME_NAME", "Volume-Name"},
		{"FILE_OR_DIR", "Datei- oder Verzeichnisname"},
		{"PATH", "Pfad"},
		{"RIGHTS", "Rechte"},
		{"SUPERVISOR", "Supervisor"},
		{"FILE_SCAN", "Dateiabfrage"},
		{"READ", "Lesen"},
		{"ERASE", "Löschen"},
		{"ACCESS_CONTROL", "Zugriffssteuerung"},
		{"WRITE", "Schreiben"},
		{"MODIFY", "Modifizieren"},
		{"EFFECTIVE_RIGHTS", "Effektive Rechte"},
		
		{"RIGHTS_PAGE_TAB", "Dateirechte"},
		{"RIGHTS_PAGE_MENU", "Dateirechte"},
		{"RIGHTS_PAGE_NAME", "Seite 'Gruppenrechte'"},
		{"RIGHTS_PAGE_DESCRIPTION", "Zeigt Rechte einer Gruppe an"},
		
		
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}

	};
}
