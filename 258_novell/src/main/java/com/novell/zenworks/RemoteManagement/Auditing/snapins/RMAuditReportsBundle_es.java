/*
 * Supplies Spanish text for the same audit report keys as the other locale bundles, and
 * ResourceBundle.getBundle selects it for Spanish locales. Lookups are case-sensitive, so callers
 * must use these key strings exactly. A key found in no bundle of the chain raises
 * MissingResourceException.
 */
package com.novell.zenworks.RemoteManagement.Auditing.snapins;

import java.util.ListResourceBundle;

public class RMAuditReportsBundle_es extends ListResourceBundle
{
   
   /**
    * ResourceBundle.getBundle creates the class by reflection, so it needs this public no-argument
    * constructor.
    */
   public RMAuditReportsBundle_es() 
   {
   }
   
   /**
    * ListResourceBundle calls this once per instance to fill its key map. Each row must hold
    * exactly a key and a value.
    */
   public Object[][] getContents()
   {
      return contents;
   }
   
   /**
    * If a key were repeated, the later row would overwrite the earlier one in the map.
    * REMOTE_CONTROL, REMOTE_EXECUTE and REMOTE_VIEW map to their own names, so the screen shows
    * those identifiers as they are. The error text asks for month, day, year using Spanish letters
    * for the pattern.
    */
   public  Object[][] contents = 
   {
      {"INVALID_INPUT_TEMPLATE", "Entrada incorrecta especificada para {0}"},
      //menu names
      {"REPORTS_MODULE_NAME", "Informes de auditoría de Gestión remota"},
      {"REPORTS_MENU_NAME", "Realizando informes de &auditoría de ZENworks..."},
      //snapin names
      {"REPORTS_SNAPIN_NAME", "RMAuditReports"},
      {"REPORTS_SNAPIN_DESCRIPTION", "RMAuditReports"},
      //generic Label names
      {"CON_USER", "DN de &usuario de consola:"},
      {"OPERATION", "&Operación:"},
      {"STARTING_TIME", "&Fecha de la operación (el o después del)"},
      {"STATUS", "Estado de la &operación"},
      {"WS_NAME", "DN de la estación de &trabajo de destino:"},
      {"CON_NAME", "D&N de consola:"},
      {"RM_AUDIT_REPORT_CATALOG_NAME", "Informes de auditoría de Gestión remota"},
      {"WILDCARD_NOTE", "Nota: los caracteres comodín están permitidos."},
      {"ERROR_IN_DATE_FORMAT", "Error 1711: especifique el formato de fecha correcto como MM/DD/AAAA"},
      {"RM_AUDIT_REPORT", "Informe de Gestión remota"},
      {"RM_AUDIT_REPORT_DESCRIPTION", "Genera un informe con información acerca de las operaciones de Gestión remota.\n\nLas secciones del informe son Inicio, Duración, DN de consola, DN de usuario de consola, DN de estación de trabajo gestionada, Tipo de operación, Estado de la operación."},
      {"SUCCESSFUL", "Satisfactorio"},//Successful
      {"UNSUCCESSFUL", "No satisfactorio"},//Unsuccessful
      {"FTP", "FTP"},
      {"REMOTE_CONTROL", "REMOTE_CONTROL"},
      {"REMOTE_EXECUTE", "REMOTE_EXECUTE"},
      {"DIAGNOSTICS", "Diagnóstico"},
      {"REMOTE_VIEW", "REMOTE_VIEW"},
      {"DEFAULT_DATE_VALUE", "1 Enero 1900"},

   };
}
