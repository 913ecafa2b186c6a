/*
 * Supplies the German texts and a few numeric layout values for the role-based services
 * administration snap-ins, as key and value pairs. ResourceBundle.getBundle picks this class for a
 * German locale. getContents hands the static contents table to ListResourceBundle, which reads it
 * into its own lookup table the first time a key is requested. Keys not found here are then looked
 * up in the parent bundle. Most values are Strings, some with MessageFormat-style {0} arguments;
 * the last three entries are Integers and must be read with getObject rather than getString.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
* Display titles, label names, and messages for admin console.
*/
public class RBSResourceBundle_de extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this when it builds its lookup table, and it returns the same shared
    * array on every call rather than a copy. Each element must be a two-element array of a String
    * key and a non-null value. ListResourceBundle throws a NullPointerException while loading if
    * it meets a null key or value, and then no key in this bundle can be looked up.
    */
   public Object[][] getContents()
   {
      // ListResourceBundle reads this table once per bundle instance and afterwards answers from
      // its own map. The order of rows therefore has no effect on lookups. If a key appeared
      // twice, the later row would overwrite the earlier one, so a new key has to be unique across
      // every group below and not just within its own section.
      return contents;
   }

   /**
    * Rows are grouped by the dialog or snap-in that shows them, and several keys share the same
    * text, such as the repeated "Informationen" menu names. In invalidOwnerDN, \" puts literal
    * quotes around the {0} argument and \n splits the message onto two lines. Formatting
    * schemaInstalled with the argument X yields "...im X-Baum installiert.". MessageFormat treats
    * a single quote as an escape character, so text such as 'Modulpfad' in
    * snapinNameModulePathInfo would lose its quotes if passed through it. The final rows hold the
    * Integers 350, 20 and 50; calling getString on rightPanelWidth throws ClassCastException, so
    * read these with getObject and cast.
    */
   private static final Object[][] contents =
   {

      // General
      {"cancelKey", "Abbrechen"},
      {"closeKey", "Schließen"},
      {"errorCaptionKey", "Fehler"},
      {"helpKey", "Hilfe"},
      {"helpWithMnemonicKey", "&Hilfe"},
      {"okKey", "OK"},
      {"error", "Fehler"},
      {"invalidOwnerDN", "\"{0}\" ist kein gültiger Eintrag für Eigentümer.\nObjekt nicht vorhanden oder Objekttyp nicht \"Benutzer\"."},
      {"schemaInstalled", "Das Schema der funktionsbedingten Services ist bereits im {0}-Baum installiert."},
      {"schemaInstalledInfo", "RBS-Informationen"},
      {"information", "Informationen"},
      {"addSelf", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. Sich selbst hinzufügen?"},
      {"selfExist", "Sie verfügen nur über Rechte zum Hinzufügen Ihres eigenen Benutzerobjekts. Ihr Benutzerobjekt ist bereits in der Liste."},
    
    
      // General
      {"description", "&Beschreibung:"},
      {"entryPoint", "&Eintragspunkt:"},
      {"parameters", "&Parameter:"},
      {"owner", "E&igentümer:"},
      {"path", "Pfad:"},
      {"type", "&Typ:"},
      {"url", "&URL:"},
      {"dataNotSaved", "Einige Daten wurden evtl. nicht ordnungsgemäß gespeichert."},

      // ICE Tab
      {"tabName","Funktionsbedingte Services"},

      // Role Information Snapin
      {"menuNameRoleInfo", "Informationen"},
      {"snapinNameRoleInfo", "RBS-Funktions-Snapin"},
      {"snapinDescriptionRoleInfo", "Zeigt Informationen zu einer Funktion an"},

      // Job Information Snapin
      {"menuNameJobInfo", "Informationen"},
      {"snapinNameJobInfo", "RBS-Auftrags-Snapin"},
      {"snapinDescriptionJobInfo", "Zeigt Informationen zu einem Auftrag an"},

      // Module Information Snapin
      {"menuNameModuleInfo", "Informationen"},
      {"snapinNameModuleInfo", "RBS-Modul-Snapin"},
      {"snapinDescriptionModuleInfo", "Modul-Snapin für RBS"},
    
      // External Scope Information Snapin
      {"menuNameEScopeInfo", "Informationen"},
      {"snapinNameEScopeInfo", "Snapin des externen RBS-Bereichs"},
      {"snapinDescriptionEScopeInfo", "Snapin des externen RBS-Bereichs für RBS"},

      // Task Snapin
      {"menuNameTaskInfo", "Informationen"},
      {"snapinNameTaskInfo", "RBS-Job-Snapin"},
      {"snapinDescriptionTaskInfo", "Job-Snapin für RBS"},

      // Path Snapin
      {"menuNameModulePathInfo", "Pfad"},
      {"snapinNameModulePathInfo", "Snapin der Seite 'Modulpfad'"},
      {"snapinDescModulePathInfo", "Zeigt den Pfad eines Moduls an"},

      // Role Content Snapin
      {"menuNameRoleContent", "Funktionsinhalt"},
      {"snapinNameRoleContent", "Snapin der Seite 'Funktionsinhalt'"},
      {"snapinDescriptionRoleContent", "Zeigt den Inhalt einer Funktion an"},

      // Role Member Snapin
      {"menuNameRoleMember", "Funktionsmitglieder"},
      {"snapinNameRoleMember", "Snapin der Seite 'Funktionsmitglieder'"},
      {"snapinDescriptionRoleMember", "Zeigt die Mitglieder einer RBS-Funktion an"},

      // Task or Job Content Snapin
      {"menuNameJobContent", "Jobliste"},
      {"snapinNameJobContent", "Snapin der Seite 'Jobliste'"},
      {"snapinDescriptionJobContent", "Zeigt die Jobliste eines Auftrags an"},
    
      // Install Snapin
      {"snapinNameInstall", "Funktionsbedingte Services"},
      {"snapinDescriptionInstall", "Erweitert das Schema und installiert die Basisfunktions- und -jobobjekte für funktionsbedingte Services"},
    
      // RoleMember General
      {"addTasks", "&Jobs hinzufügen..."},
      {"addJobs", "&Aufträge hinzufügen..."},    
      {"removeBtn", "&Entfernen"},
    
      // Role Content
      {"deleteBtn", "&Löschen"},
      {"jobTask", "Aufträge &und Jobs:"},

      // Role Member Association
      {"associateObject", "Objekt verknüpfen"},
      {"roleMember", "Funktionsmitglied"},
      {"scope", "Bereich"},

      // Role Member General Tab
      {"addBtn", "Hin&zufügen..."},
      {"upBtn", "Nach &oben"},
      {"downBtn", "Nach &unten"},
      {"accessBtn", "&Zugriff..."},
   
      // Task Content
      {"detailsBtn", "Detail&s..."},
      {"scopeBtn", "&Bereich..."},
      {"taskOrdering", "Jobfolge"},

      // Task Information
      {"enabled", "&Aktiviert"},
      {"disabled", "&Deaktiviert"},

      // Owned Roles Tab
      {"ownedRolesMenuName", "Funktioneneigentum"},
      {"ownedRolesSnapinName", "Snapin der Seite 'Funktioneneigentum'"},
      {"ownedRolesSnapinDescription", "Zeigt die Funktionen an, die Eigentum eines Benutzers, einer Gruppe, einer O oder OU sind"},
      {"ownedRolesListHeader", "&Funktioneneigentum:"},
    
      // Creation Snapins
      {"roleCreatorNameKey", "Funktionserstellungs-Snapin"},
      {"roleCreatorDescriptionKey", "Erstellt bei der Erstellung einer Funktion das Eigentumsverhältnis."},
      {"moduleCreatorNameKey", "Modulerstellungs-Snapin"},
      {"moduleCreatorDescriptionKey", "Erstellt einen Modulcontainer."},
      {"taskCreatorNameKey", "Joberstellungs-Snapin"},
      {"taskCreatorDescriptionKey", "Erstellt ein Jobobjekt."},

      // Assigned Roles Tab Snapin
      {"assignedRolesMenuName", "Zugewiesene Funktionen"},
      {"assignedRolesSnapinName", "Snapin der Seite 'Zugewiesene Funktionen'"},
      {"assignedRolesSnapinDescription", "Zeigt die einem Benutzer, einer Gruppe, einer O oder OU zugewiesenen Funktionen an"},

      // Assigned Roles Tab
      {"associationRoleCaption", "Verknüpfungsfunktion"},
      {"roleColumnHeader", "Funktion"},
      {"objectColumnHeader", "Objekt"},
      {"scopeColumnHeader", "Bereich"},
      {"inheritColumnHeader", "Vererbbar"},
    
      // Job Membership Tab
      {"contentTreeHeader","&Jobs:"},
      {"contentMembershipMenu", "Mitglied in"},
      {"contentMembershipName", "Mitgliedschaftsseite"},
      {"contentMembershipDescription", "Zeigt die Funktionen an, in denen Aufträge und Jobs Mitglied sind."},
      {"contentMembershipListCaption", "Funktionen, in denen dieser Job verwendet wird:"},
    
      // RBS Administration Exception Related
      {"errorReadingKey", "Fehler beim Lesen der Daten aus NDS. Einige Daten sind möglicherweise falsch oder unvollständig."},
      {"errorWritingKey", "Fehler beim Schreiben der Daten in NDS. Einige Daten wurden möglicherweise nicht gespeichert."},
      {"changesVetoedKey", "Ein anderes Snapin hat die Änderungen an diesem Objekt verhindert."},
      {"errorWritingOwnedRoleRelationKey", "Fehler beim Erstellen des Eigentumsverhältnisses zwischen Funktion und Objekt. Einige Daten sind möglicherweise falsch oder unvollständig."},
    
      // Malformed URL
      {"malformedURL", "Fehlerhafte URL. In der Spezifikationszeichenkette wurde kein zulässiges Protokoll gefunden oder die Zeichenkette konnte nicht analysiert werden."},
    
      // Get Identity Issue
      {"errorGetIdentity", "Abrufen der Identität des aktuellen Benutzers nicht möglich."},
    
      // Get Property Rights
      {"getPropertyrights", "Abrufen der Eigenschaftsrechte für den Baumstamm nicht möglich."},
    
      // Super Rights
      {"noSupervisorRights", "Zum Bearbeiten des Schemas sind Supervisor-Rechte für den Stamm des Baums ({0}) erforderlich."},
      {"noSupervisorCaption", "Funktionsbedingte Services"},

      // Reused Core Strings
      {"INVALID_SCOPE_INDEX", "Ungültiger Bereichsindex"},
      {"INVALID_RELATION", "Ungültige Beziehung bei funktionsbedingtem Service"},
      {"ROLE_NOT_FOUND_IN_OBJECT", "Eine erwartete Funktion wurde nicht als zugewiesene Funktion eines Objekts gefunden"},
      {"OBJECT_NOT_FOUND_IN_ROLE", "Ein erwartetes Objekt wurde nicht als Mitglied einer Funktion gefunden"},
      {"EFFECTIVE_TIME_NOT_FOUND", "Kein Wert für die effektive Nutzzeit in der funktionsbedingten Service-Beziehung."},
    
      {"RBSExceptionFixKey", "Weitere Informationen zur Behebung dieses Problems finden Sie in der Hilfe."},
        
      // Not Complete Table
      {"tableNotCompleteHeader", "Tabellenfehler"},
      {"tableNotComplete", "Die Tabelle wurde nicht vollständig ausgefüllt. Stellen Sie sicher, dass jedes Objekt mit einem Bereich verknüpft ist."},
    
      // No Duplicates
      {"duplicateEntryHeader", "Doppelter Eintrag"},
      {"duplicateEntry", "Dieses Objekt und dieser Bereich sind in der Tabelle bereits vorhanden."},
    
      // ROLES NC COM PANEL DEFAULTS
      {"rightPanelWidth", new Integer(350)},
      {"rightPanelHeight", new Integer(20)},
      {"descriptionHeight", new Integer(50)}
   };
}
