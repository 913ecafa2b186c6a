/*
 * Supplies French text for the audit report keys, and ResourceBundle selects it for French
 * locales. Its rows follow the same key set as the German and Spanish bundles. Lookup goes through
 * the map that ListResourceBundle builds from getContents.
 */
package com.novell.zenworks.RemoteManagement.Auditing.snapins;

import java.util.ListResourceBundle;

public class RMAuditReportsBundle_fr extends ListResourceBundle
{
   
   /**
    * ResourceBundle.getBundle needs this public no-argument constructor to create the class by
    * reflection.
    */
   public RMAuditReportsBundle_fr() 
   {
   }
   
   /**
    * Returns the field itself, so the base class reads whatever the array holds at the moment of
    * its first lookup.
    */
   public Object[][] getContents()
   {
      return contents;
	}
   
   /**
    * Some labels write a doubled apostrophe and others a single one. A doubled apostrophe turns
    * into one apostrophe only if the string passes through MessageFormat. Shown as it is, both
    * characters appear. A space comes before each colon, and DEFAULT_DATE_VALUE uses an
    * abbreviated-month form.
    */
   public  Object[][] contents = 
   {
      {"INVALID_INPUT_TEMPLATE", "Entrée non valide spécifiée pour {0}"},
      //menu names
      {"REPORTS_MODULE_NAME", "Rapports d'audit RM"},
      {"REPORTS_MENU_NAME", "Création de rapports d'&audit ZENworks en cours..."},
      //snapin names
      {"REPORTS_SNAPIN_NAME", "Rapports d'audit RM"},
      {"REPORTS_SNAPIN_DESCRIPTION", "Rapports d'audit RM"},
      //generic Label names
      {"CON_USER", "DN de l''&utilisateur de la console :"},
      {"OPERATION", "&Opération :"},
      {"STARTING_TIME", "&Date de l''opération (le ou après le)"},
      {"STATUS", "Ét&at de l''opération"},
      {"WS_NAME", "DN du &poste de travail cible :"},
      {"CON_NAME", "D&N de la console :"},
      {"RM_AUDIT_REPORT_CATALOG_NAME", "Rapports d'audit RM"},
      {"WILDCARD_NOTE", "Remarque : les caractères joker sont autorisés"},
   
      {"ERROR_IN_DATE_FORMAT", "Erreur 1711 : spécifiez un format de date correct sous la forme MM/JJ/AAAA"},
      {"RM_AUDIT_REPORT", "Rapport de gestion à distance"},
      {"RM_AUDIT_REPORT_DESCRIPTION", "Génère un rapport qui fournit des informations sur les opérations de gestion à distance.\n\nCe rapport comporte les sections suivantes : Heure de début, Durée, DN de la console, DN de l'utilisateur de la console, DN du poste de travail géré, Type d'opération, État de l'opération."},
      {"SUCCESSFUL", "Réussi"},//Successful
      {"UNSUCCESSFUL", "Opération échouée"},//Unsuccessful
      {"FTP", "FTP"},
      {"REMOTE_CONTROL", "REMOTE_CONTROL"},
      {"REMOTE_EXECUTE", "REMOTE_EXECUTE"},
      {"DIAGNOSTICS", "Diagnostics"},
      {"REMOTE_VIEW", "REMOTE_VIEW"},
   
      {"DEFAULT_DATE_VALUE", "Jan 1, 1900"},
   };
}
