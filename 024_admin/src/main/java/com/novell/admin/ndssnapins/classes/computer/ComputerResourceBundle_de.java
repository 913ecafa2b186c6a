/*
 * Supplies the German text for a computer object's create dialog, identification page and
 * file-rights page, plus a few layout numbers and a font, as key/value pairs.
 * ResourceBundle.getBundle picks this class for a German locale because of the _de suffix on its
 * name. It then reads getContents to build a lookup by key. A key absent here is sought in the
 * parent bundle that getBundle chained on, and a MissingResourceException follows if none has it.
 */
package com.novell.admin.ndssnapins.classes.computer;

/**
 * Extending ListResourceBundle means only getContents has to be written, because the base class
 * answers getString, getObject and key enumeration from the returned pairs.
 */
public class ComputerResourceBundle_de extends java.util.ListResourceBundle
{

	/**
	 * Returns the shared static table itself, not a copy. Each row is a {String key, value} pair.
	 */
	public Object[][] getContents()
	{
	   return contents;
	}
	
   /**
    * Most values are Strings, but RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT
    * hold Integers (350, 20, 50) and DIALOG_FONT holds a bold 12-point Dialog Font built once at
    * class load. Those four must be read with getObject and cast, since getString would throw
    * ClassCastException. INVALID_OWNER_DN and INVALID_SERVER_DN carry a {0} slot in MessageFormat
    * syntax, so formatting with X yields a message opening with X in double quotes. Values joined
    * with + are compile-time constants, so ADD_SELF is one string with a space between its
    * sentences. Non-ASCII letters are written as backslash-u escapes to keep the source ASCII.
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

		{"CRT_SNAPIN_LABEL", "Computer"},
		{"CRT_SNAPIN_TOOLTIP", "Computer erstellen"},
		{"CRT_SNAPIN_NAME", "Computer erstellen"},
		{"CRT_SNAPIN_DESC", "Erstellt den Computer"},
		{"CRT_SNAPIN_MNEMONIC", "C"},
		{"CRT_SNAPIN_RIGHTS", "Erstellen " + 
			"des Objekts nicht m\u00f6glich. Zum Erstellen des Objekts m\u00fcssen Sie \u00fcber Hinzuf\u00fcgerechte verf\u00fcgen."},

      {"CREATE_COMPUTER_TITLE", "Neuer Computer"},
      {"COMPUTER_NAME", "Name des Computers:"},
      {"CREATE_ANOTHER_COMPUTER", "Weiteren Computer erstellen"},
      
      {"INVALID_CON_FOR_COMPUTER", "Ein Computerobjekt kann nur in einem Container des Typs 'Organisation' o. 'Organisatorische Einheit' erstellt werden."},
      {"CRT_COMPUTER_FAIL", "Das Computerobjekt wurde nicht erstellt."},
      {"CRT_COMPUTER_DLG_FAIL", "Die Anwendung kann das Dialogfeld 'Neuer Computer' nicht starten."},
		
		{"CREATE_COMPUTER_HELP", "Computerhilfe erstellen"},
		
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
		{"SERIAL_NUMBER", "&Seriennummer:"},
      {"SERVER", "Ser&ver:"},
      
      //IdentificationPage 
      {"ID_PAGE_TAB", "Allgemein" },
      {"ID_PAGE_MENU", "Identifikation" },
      {"ID_PAGE_NAME", "Computeridentifikationsseite" }, 
      {"ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten eines Computers an" },      
      {"ADD_SELF", "Sie verf\u00fcgen nur \u00fcber Rechte zum Hinzuf\u00fcgen Ihres eigenen Benutzerobjekts." + " " + "Sich selbst hinzuf\u00fcgen?" },
      {"SELF_EXISTS", "Sie verf\u00fcgen nur \u00fcber Rechte zum Hinzuf\u00fcgen Ihres eigenen Benutzerobjekts." + " " +
						"Ihr Benutzerobjekt ist bereits in der Liste." },
	  {"INVALID_OWNER_DN", "\"{0}\" ist kein g\u00fcltiger Eintrag f\u00fcr Eigent\u00fcmer." + "\n" +
	   					"Objekt nicht vorhanden oder Objekttyp nicht \"Benutzer\"." },
	  {"INVALID_SERVER_DN", "\"{0}\" ist kein g\u00fcltiger Eintrag f\u00fcr Server." + "\n" +
	   					"Objekt nicht vorhanden oder Objekttyp nicht \"NCP-Server\"." },
      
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
      {"RIGHTS_PAGE_NAME", "Seite zu den Computerrechten" }, 
      {"RIGHTS_PAGE_DESCRIPTION", "Die Rechte eines Computers anzeigen" },

      {"RIGHT_PANEL_WIDTH", new Integer(350)},
      {"RIGHT_PANEL_HEIGHT", new Integer(20)},
      {"DESCRIPTION_HEIGHT", new Integer(50)},
      {"DIALOG_FONT", new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)} // NO I18N
   };
}
