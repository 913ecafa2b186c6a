/*
 * Provides German texts, layout numbers and a font for the profile snap-in. A German-locale
 * ResourceBundle lookup reaches this class through its _de suffix, and ListResourceBundle reads
 * the key/value rows from getContents and serves each later lookup from them. The table mixes
 * types: Strings for labels and messages, Integer for three sizes and a Font for dialogs, so the
 * key decides whether getString works or getObject plus a cast is needed.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * An instance keeps no fields, and all data sits in the one static table shared by every instance.
 */
public class ProfileResourceBundle_de extends ListResourceBundle
{
	/**
	 * Returns that static array directly, not a copy, with each row pairing a String key with its
	 * value.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Rows are found by key, so their order has no effect on lookup. SELF_EXISTS and
	 * INVALID_OCCUPANT_DN contain "\n" line breaks, and INVALID_OCCUPANT_DN also has a {0} slot
	 * that the caller must fill before display. Ampersands inside labels such as "&Beschreibung:"
	 * are stored as part of the text. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT
	 * are boxed Integers. For example, getObject("RIGHT_PANEL_WIDTH") yields Integer 350, while
	 * getString on the same key throws ClassCastException.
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
		{ "CRT_SNAPIN_LABEL", "Profil" },
		{ "CRT_SNAPIN_TOOLTIP", "Profil erstellen" },
		{ "CRT_SNAPIN_NAME", "Profil erstellen" },
		{ "CRT_SNAPIN_DESC", "Erstellt das Anmeldeskript für ein Profilobjekt"},
		{ "CRT_SNAPIN_MNEMONIC", "P"},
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
		{ "OCCUPANT", "Träger:" },
		{ "LOCATION", "&Standort:" },
		{ "DEPARTMENT", "&Abteilung:" },
		{ "ORGANIZATION", "&Organisation:" },
		{ "TELEPHONE", "Telefon:" },
		{ "FAX", "Faxnummer:" },

		{ "ID_PAGE_TAB", "Allgemein" },
		{ "ID_PAGE_MENU", "Identifikation" },
		{ "ID_PAGE_NAME", "Profilidentifikationsseite" },
		{ "ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten eines Profils an" },
		
		{ "ADD_SELF", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. Sich selbst hinzufügen?" },
		{ "SELF_EXISTS", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts.\nIhr Benutzerobjekt ist bereits in der Liste." },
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
