/*
 * Supplies German text for the remote-management audit report screens. Java's ResourceBundle
 * lookup picks this class for German locales, calls getContents, and maps each key in the first
 * column to the string in the second. A key missing here is looked up in the parent bundle
 * instead.
 */
package com.novell.zenworks.RemoteManagement.Auditing.snapins;

import java.util.ListResourceBundle;

public class RMAuditReportsBundle_de extends ListResourceBundle
{
  
   public RMAuditReportsBundle_de() 
   {
   }
   
   /**
    * Returns the live array, not a copy. ListResourceBundle reads it once, when it first builds
    * its lookup table, and throws NullPointerException if any key or value is null.
    */
   public Object[][] getContents()
   {
      return contents;
   }
   
   /**
    * This field is public and mutable, but edits made after the first lookup have no effect
    * because the table is already built. The {0} in INVALID_INPUT_TEMPLATE must be filled by the
    * caller, for example with MessageFormat.format.
    */
   public  Object[][] contents = 
   {
      {"INVALID_INPUT_TEMPLATE", "Ungültige Eingabe unter {0}"},
      //menu names
      {"REPORTS_MODULE_NAME", "RM-Revisionsberichte"},
      {"REPORTS_MENU_NAME", "ZENworks#&Revisionsberichte..."},
      //snapin names
      {"REPORTS_SNAPIN_NAME", "RMRevisionsberichte"},
      {"REPORTS_SNAPIN_DESCRIPTION", "RMRevisionsberichte"},
      //generic Label names
      {"CON_USER", "DN des Konsolen&benutzers:"},
      {"OPERATION", "&Aktion:"},
      {"STARTING_TIME", "&Datum der Aktion (an oder nach)"},
      {"STATUS", "A&ktionsstatus"},
      {"WS_NAME", "DN der &Zielarbeitsstation:"},
      {"CON_NAME", "Konsolen-D&N:"},
      {"RM_AUDIT_REPORT_CATALOG_NAME", "RM-Revisionsberichte"},
      {"WILDCARD_NOTE", "Hinweis: Platzhalter sind zulässig."},
      {"ERROR_IN_DATE_FORMAT", "Fehler 1711: Datum im Format MM/TT/JJJJ angeben."},
      {"RM_AUDIT_REPORT", "Fernverwaltungsbericht"},
      {"RM_AUDIT_REPORT_DESCRIPTION", "Erstellt einen Bericht mit Informationen zu Fernverwaltungsvorgängen.\n\nDieser Bericht enthält Startzeit, Dauer, Konsolen-DN, Konsolen-Benutzer-DN, Verwalteter Arbeitsstations-DN, Vorgangstyp und Vorgangsstatus."},
      {"SUCCESSFUL", "Durchgeführt"},//Successful
      {"UNSUCCESSFUL", "Nicht abgeschlossen"},//Unsuccessful
      {"FTP", "FTP"},
      {"REMOTE_CONTROL", "REMOTE_CONTROL"},
      {"REMOTE_EXECUTE", "REMOTE_EXECUTE"},
      {"DIAGNOSTICS", "Diagnose"},
      {"REMOTE_VIEW", "REMOTE_VIEW"},
      {"DEFAULT_DATE_VALUE", "1. Januar 1900"},


    };
}
