/*
 * Holds German strings, layout sizes and a dialog font for the NCP server create dialog and its
 * property pages as a ListResourceBundle. ResourceBundle calls getContents once to fill a
 * key-to-value table, and lookups go through that table afterwards. A key missing here is sought
 * in the parent bundle that ResourceBundle links to this one, and MissingResourceException follows
 * if no bundle holds it. Most values are Strings. Five keys map to Integers and one to a shared
 * Font, so those have to be fetched with getObject and cast.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Only the constant table defines this bundle's behaviour; lookup, caching and parent fallback all
 * come from ListResourceBundle.
 */
public class NCPServerResourceBundle_de extends ListResourceBundle 
{
  /**
   * The strings for the labels on the dialog and messages to the users are in-line here 
   */
  public Object[][] getContents()
  {
      // Returns the static array directly, so every caller shares the same rows, including the
      // single Font instance made when the class loads.
      return contents;
  }
  
  /**
   * Class Contructor
   */
  public NCPServerResourceBundle_de()
  {
      // ResourceBundle.getBundle creates this class reflectively, which needs this public
      // no-argument constructor.
      super();
  }
  
  private static final Object contents[][] =
  {
      { "CANCEL", "Abbrechen" },
      { "CLOSE", "Schließen" },
      { "CREATE", "Erstellen" },
      { "ERROR", "Fehler" }, 
      { "DEFINE_ADDITIONAL_P", "Zusätzliche Eigenschaften definieren" },
      { "HELP", "&Hilfe" },
      { "OK", "OK" },
      { "EDIT", "Bearbeiten" },
      { "DELETE", "&Löschen" },
      { "ADD", "Hin&zufügen..." },
      
      { "INFORMATION", "Informationen" },
      { "OP_SUCCESS", "Operation abgeschlossen" },
      { "DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgemäß gespeichert." },
      { "LOGIN_FAILED", "Fehler bei der Anmeldung" },
      
      //********************* snapin class use ********************
      { "SNAPIN_NAME", "NCP-Server erstellen" },
      { "SNAPIN_DESC", "Erstellt einen NCP-Server" },
      { "INVALID_OBJECT", "Kein Server gefunden.\n\nStellen Sie sicher, dass Sie den richtigen Namen eingegeben haben und dass die Netzwerkverbindungen richtig sind." },
      { "CRT_SNAPIN_LABEL", "NCP-Server" },
      { "CRT_SNAPIN_TOOLTIP", "NCP-Server erstellen" },
      { "CRT_SNAPIN_NAME", "NCP-Server erstellen" },
      { "CRT_SNAPIN_DESC", "Erstellt die Gruppe" },
      { "CRT_SNAPIN_MNEMONIC", "G" },
	  { "CRT_SNAPIN_RIGHTS", "Erstellen des Objekts nicht möglich. Zum Erstellen des Objekts müssen Sie über Hinzufügerechte verfügen." },
      
      //*********************** group creation *******************
      { "CREATE_GROUP_TITLE", "Neuer NCP-Server"}, //New Group
      { "GROUP_NAME", "NCP-Servername:"},//Group Name
      { "CREATE_ANOTHER_GROUP", "Weiteren NCP-Server erstellen" },//Create Another Group
      { "INVALID_CON_FOR_GROUP", "Ein NCP-Serverobjekt kann nur im Container einer Organisation/organisatorischen Einheit erstellt werden." },
      { "CRT_GROUP_FAIL", "Fehler beim Erstellen des Gruppenobjekts." },
      { "CRT_GROUP_DLG_FAIL", "Starten des Dialogfelds 'Neuer NCP-Server' durch Anwendung nicht möglich." },
      { "CREATE_GROUP_HELP", "Hilfe zum Erstellen eines NCP-Servers" },
      { "CREATE_NSOBJ_VETOED", "Erstellen des Objekts verweigert." },
      { "CREATE_COMP_FAILED", "Fehler beim Erstellen des Komponentenwerts." },
      { "OBJ_ALREADY_EXISTS", "Ein gleichnamiges Objekt ist bereits vorhanden. Einen anderen Namen angeben." },

      //*************** identification page *************************
      { "DESCRIPTION", "&Beschreibung:" },//Description: 
      { "OTHER_NAME", "Sonsti&ger Name:" },//Other Name:
      { "LOCATION", "&Standort:" },   //Location:
      { "DEPARTMENT", "&Abteilung:" },//Department:
      { "ORGANIZATION", "&Organisation:" },//Organization:
      { "NETWORK_ADDRESS", "&Netzwerkadresse:" },
      { "STATUS", "Status:" },
      { "VERSION", "Version:" },
      { "UP", "Hochgef." },
      { "DOWN", "Heruntergef." },
      { "UNKNOWN", "Unbekannt" },
      
      { "ID_PAGE_TAB", "Allgemein" },
      { "ID_PAGE_MENU", "Identifikation" },
      { "ID_PAGE_NAME", "NCP-Server-Identifikationsseite" },
      { "ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten einer Gruppe an." },
      
      // for users page
      { "ADD_SELF", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. Sich selbst hinzufügen?" },
      { "SELF_EXISTS", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. \nIhr Benutzerobjekt ist bereits in der Liste." },
      { "INVALID_FULLNAME_DN", "\"{0}\" ist kein gültiger Eintrag für ''Vollständiger Name''.\nObjekt nicht vorhanden oder Objekttyp nicht \"Benutzer\"."},
      { "USERS_PAGE_TAB", "Benutzer" },
      { "USERS_PAGE_MENU", "Benutzerliste" },
      { "USERS_PAGE_NAME", "NCP-Serverbenutzerseite" },
      { "USERS_PAGE_DESCRIPTION", "Zeigt die Benutzerliste eines NCP-Servers an" },
      { "USERS", "Benutzer:" },//Users:
      
      // for Operators page
      { "OPERATOR_PAGE_TAB", "Operatoren" },
      { "OPERATOR_PAGE_MENU", "Operatorliste" },
      { "OPERATOR_PAGE_NAME", "NCP-Serveroperatorseite" },
      { "OPERATOR_PAGE_DESCRIPTION", "Zeigt die Liste der Operatoren für einen NCP-Server an" },
      { "OPERATORS", "Operatoren:" },//Operators:
      
      // for Resources page
      { "RESOURCE_PAGE_TAB", "Ressourcen" },
      { "RESOURCE_PAGE_MENU", "Ressourcenliste" },
      { "RESOURCE_PAGE_NAME", "NCP-Serverressourcenseite" },
      { "RESOURCE_PAGE_DESCRIPTION", "Zeigt die Liste der einem NCP-Server zugeordneten Ressourcen an" },
      { "RESOURCES", "Ressourcen:" },//Resources:
      
      // for Supported Services page
      { "SUPPORTED_SERVICES_PAGE_TAB", "Unterstützte Services" },
      { "SUPPORTED_SERVICES_PAGE_MENU", "Liste der unterstützten Services" },
      { "SUPPORTED_SERVICES_PAGE_NAME", "Seite zu den unterstützten Services des NCP-Servers" },
      { "SUPPORTED_SERVICES_PAGE_DESCRIPTION", "Zeigt die Liste der unterstützten Services an, die einem NCP-Server zugeordnet sind" },
	  { "SUPPORTED_SERVICES", "Unterstützte &Services:" },
	  { "ADD_FAILED", "Unerwarteter Fehler.\nEinige Eintr\u00e4ge wurden evtl. nicht hinzugef\u00fcgt." },
	  { "SUPPORTED_SERVICES_TITLE", "Unterstützte Services erstellen" },//Create Supported Service
      { "newServiceName", "Servicename:" },//Service Name:        
      
      // for error log page
      { "ERROR_LOG_PAGE_TAB", "Allgemein" },
      { "ERROR_LOG_PAGE_MENU", "Fehlerprotokoll" },
      { "ERROR_LOG_PAGE_NAME", "Seite zum Fehlerprotokoll des NCP-Servers" },
      { "ERROR_LOG_PAGE_DESCRIPTION", "Zeigt die Fehlerprotokolldatei eines NCP-Servers an" },
      { "ERROR_LOG", "&Fehlerprotokoll:" },//Error Log:
      { "RESET", "Fehlerprotokoll &löschen" },//Reset Error Log
      { "ERROR_CAPTION", "Fehlerprotokoll" }, //Error Log
      { "READ_EXCEPTION", "Unerwarteter Fehler.\nDatei nicht gefunden oder Lesen der Datei nicht möglich." },
      { "CANT_SHOW_ALL", "Anzeigen des gesamten Fehlerprotokollinhalts nicht möglich.\nDie letzten Änderungen am Fehlerprotokoll werden teilweise angezeigt." },
      { "READING_FILE", "Datei wird gelesen..." },//Reading file...
      { "ERROR_SOME_MISSING", "Unerwarteter Fehler beim Lesen der Datei.\nBestimmte Teile der Datei werden möglicherweise nicht angezeigt." },
      { "CANT_CLEAR_LOG", "Unerwarteter Fehler.\nLöschen des Fehlerprotokollinhalts nicht möglich." },
		    
      
      // Rights Screen related
      { "VOLUMES", "Volumes" },
      { "FIND", "Suchen" },//Find
      { "SHOW", "Anzeigen" },//Show
      { "HIDE", "Verstecken" },//Hide
      { "FILES_AND_DIR", "Dateien und Verzeichnisse" },//File and Directories
      { "TYPE", "Typ" },
      { "VOLUME_NAME", "Volume-Name" },
      { "FILE_OR_DIR", "Datei- oder Verzeichnisname" },
      { "PATH", "Pfad" },
      { "RIGHTS", "Rechte" },
      { "SUPERVISOR", "Supervisor" },
      { "FILE_SCAN", "Dateiabfrage" },
      { "READ", "Lesen" },
      { "ERASE", "Löschen" },//Erase
      { "ACCESS_CONTROL", "Zugriffssteuerung" },//Access Control
      { "WRITE", "Schreiben" },//Write
      { "MODIFY", "Modifizieren" },//Modify
      { "EFFECTIVE_RIGHTS", "Effektive Rechte" },
      { "RIGHTS_PAGE_TAB", "Dateirechte" },
      { "RIGHTS_PAGE_MENU", "Dateirechte" },
      { "RIGHTS_PAGE_NAME", "Seite zu den NCP-Serverrechten" },
      { "RIGHTS_PAGE_DESCRIPTION", "Zeigt Rechte einer Gruppe an" },
      
      { "RIGHT_PANEL_WIDTH", new Integer(350) },
      { "RIGHT_PANEL_HEIGHT", new Integer(20)},
      { "DESCRIPTION_HEIGHT", new Integer(50)},
      { "BUTTON_WIDTH", new Integer(84)},
      { "BUTTON_HEIGHT", new Integer(24)},
      { "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) }

      
  };
    
    
}
