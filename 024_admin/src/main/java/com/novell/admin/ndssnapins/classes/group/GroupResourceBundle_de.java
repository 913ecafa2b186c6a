/*
 * Supplies the German text for a group object's create dialog, identification page and file-rights
 * page, plus layout numbers and a font, as key/value pairs. getBundle loads this class for a
 * German locale by its _de suffix, and ListResourceBundle turns the pairs from getContents into a
 * key lookup. Callers fetch button captions, error messages and page titles by key. Keys not
 * listed here fall back to a parent bundle when one is chained, otherwise the lookup throws
 * MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.group;

/**
 * Only getContents needs writing, because ListResourceBundle supplies key lookup and enumeration
 * from its pairs.
 */
public class GroupResourceBundle_de extends java.util.ListResourceBundle
{

	/**
	 * Hands back the static table itself, not a copy, with one {String key, value} row per entry.
	 */
	public Object[][] getContents()
	{
	   return contents;
	}

   /**
    * SELF_EXISTS joins its two sentences with a newline, while ADD_SELF uses a space, so only
    * SELF_EXISTS breaks across two lines. INVALID_OWNER_DN holds a {0} slot: MessageFormat.format
    * with admin gives a message opening with admin in double quotes. The ampersand in
    * CRT_SNAPIN_LABEL and the G in CRT_SNAPIN_MNEMONIC are stored verbatim. The size entries are
    * Integers 350, 20 and 50 and DIALOG_FONT is a Font, so getString on those keys throws
    * ClassCastException and getObject must be used.
    */
   private static final Object[][] contents =
   {
      {"CANCEL", "Abbrechen"},
      {"CLOSE", "Schlie\u00dfen"},
      {"CREATE", "Erstellen"},
      {"ERROR", "Fehler"},
      {"DEFINE_ADDITIONAL_P", "Zus\u00e4tzliche Eigenschaften definieren"},
		{"HELP", "Hilfe"},
      {"OK", "OK"},
      {"EDIT", "Bearbeiten"},
      {"DELETE", "L\u00f6schen"},
      {"ADD", "Hinzuf\u00fcgen"},
      {"INFORMATION", "Informationen"},
      {"OP_SUCCESS", "Operation abgeschlossen"},
      {"DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert."},
      {"LOGIN_FAILED", "Fehler bei der Anmeldung"},

		{"CRT_SNAPIN_LABEL", "&Gruppe..."},
		{"CRT_SNAPIN_TOOLTIP", "Neue Gruppe"},
		{"CRT_SNAPIN_NAME", "Gruppe erstellen"},
		{"CRT_SNAPIN_DESC", "Erstellt die Gruppe"},
		{"CRT_SNAPIN_MNEMONIC", "G"},
		{"CRT_SNAPIN_RIGHTS", "Erstellen " +
			"des Objekts nicht m\u00f6glich. Zum Erstellen des Objekts m\u00fcssen Sie \u00fcber Hinzuf\u00fcgerechte verf\u00fcgen."},

      {"CREATE_GROUP_TITLE", "Neue Gruppe"},
      {"GROUP_NAME", "Gruppenname:"},
      {"CREATE_ANOTHER_GROUP", "Weitere Gruppe erstellen"},

      {"INVALID_CON_FOR_GROUP", "Erstellen von Gruppenobjekten nur in Organisations- und organisatorischen Einheits-Containern m\u00f6glich."},
      {"CRT_GROUP_FAIL", "Fehler beim Erstellen des Gruppenobjekts."},
      {"CRT_GROUP_DLG_FAIL", "Starten des Dialogfelds 'Neue Gruppe' durch Anwendung nicht m\u00f6glich."},

		{"CREATE_GROUP_HELP", "Hilfe zur neuen Gruppe"},

		{"CREATE_NSOBJ_VETOED", "Erstellen des Objekts verweigert."},
      {"CREATE_COMP_FAILED", "Fehler beim Erstellen des Komponentenwerts."},
      {"OBJ_ALREADY_EXISTS", "Ein gleichnamiges Objekt ist bereits vorhanden. Einen anderen Namen angeben."},

		//common
		{"DESCRIPTION", "&Beschreibung:"},
		{"OTHER_NAME", "Sonsti&ger Name:"},
		{"OWNER", "&Eigent\u00fcmer:" },
		{"LOCATION", "&Standort:"},
		{"DEPARTMENT", "&Abteilung:"},
		{"ORGANIZATION", "&Organisation:"},

      //IdentificationPage
      {"ID_PAGE_TAB", "Allgemein" },
      {"ID_PAGE_MENU", "Identifikation" },
      {"ID_PAGE_NAME", "Gruppenidentifikationsseite" },
      {"ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten einer Gruppe an." },

      {"ADD_SELF", "Sie verf\u00fcgen nur \u00fcber Rechte zum Hinzuf\u00fcgen Ihres eigenen Benutzerobjekts." + " " + "Sich selbst hinzuf\u00fcgen?" },
      {"SELF_EXISTS", "Sie verf\u00fcgen nur \u00fcber Rechte zum Hinzuf\u00fcgen Ihres eigenen Benutzerobjekts." + "\n" +
							"Ihr Benutzerobjekt ist bereits in der Liste." },
	  {"INVALID_OWNER_DN", "\"{0}\" ist kein g\u00fcltiger Eintrag f\u00fcr Eigent\u00fcmer." + "\n" +
	   					"Objekt nicht vorhanden oder Objekttyp nicht \"Benutzer\"." },

      //Rights Page
      {"VOLUMES", "Volumes" },
      {"FIND", "Suchen" },
      {"SHOW", "Anzeigen" },
      {"HIDE", "Verstecken" },
      {"FILES_AND_DIR", "Dateien und Verzeichnisse" },
      {"TYPE", "Typ" },
      {"VOLUME_NAME", "Volume-Name" },
      {"FILE_OR_DIR", "Datei- oder Verzeichnisname" },
      {"PATH", "Pfad" },
      {"RIGHTS", "Rechte" },
      {"SUPERVISOR", "Supervisor" },
      {"FILE_SCAN", "Dateiabfrage" },
      {"READ", "Lesen" },
      {"ERASE", "L\u00f6schen" },
      {"ACCESS_CONTROL", "Zugriffssteuerung" },
      {"WRITE", "Schreiben" },
      {"MODIFY", "Modifizieren" },
      {"EFFECTIVE_RIGHTS", "Effektive Rechte" },
      {"RIGHTS_PAGE_TAB", "Dateirechte" },
      {"RIGHTS_PAGE_MENU", "Dateirechte" },
      {"RIGHTS_PAGE_NAME", "Seite 'Gruppenrechte'" },
      {"RIGHTS_PAGE_DESCRIPTION", "Zeigt Rechte einer Gruppe an" },

      {"RIGHT_PANEL_WIDTH", new Integer(350)},
      {"RIGHT_PANEL_HEIGHT", new Integer(20)},
      {"DESCRIPTION_HEIGHT", new Integer(50)},
      {"DIALOG_FONT", new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)} // NO I18N
   };
}
