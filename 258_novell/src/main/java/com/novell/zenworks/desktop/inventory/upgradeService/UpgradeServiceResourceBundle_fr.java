/*
 * French message table for the inventory upgrade service, keyed identically to the German and
 * Spanish bundles so any status key resolves in each of the three languages.
 * ResourceBundle.getBundle selects it by the _fr suffix. For Locale.FRANCE it first tries fr_FR
 * and uses this class when no such bundle is found. Callers request texts with getString as the
 * service reports residue-file copying, schema and data migration steps, ready state, cleanup,
 * error exit and the final success message.
 */
package com.novell.zenworks.desktop.inventory.upgradeService;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the shared static table. All instances, including ones cached by
 * getBundle, return the same entries.
 */
public class UpgradeServiceResourceBundle_fr extends ListResourceBundle 
{
	/**
	 * Called by the ListResourceBundle machinery, not by application code. It hands back the
	 * static field directly, and the base class turns the rows into a hash lookup the first time
	 * any key is requested.
	 */
	public Object[][] getContents(){ return contents;}
	
	/**
	 * Rows are [key, text] pairs with a String key first. A duplicate key within this array would
	 * leave only one of its texts reachable, because the base class stores pairs in a map. Keys
	 * here must stay aligned with the other locale bundles: dropping one, such as the key ending
	 * in _Exit_Error, makes a French lookup for it fall back to a parent bundle or throw
	 * MissingResourceException.
	 */
	static final Object[][] contents =
	{
		{"Key_String_UpgradeService_Started",
		"Démarrage du service de mise à niveau."},
		
		{"Key_String_UpgradeService_Stopped",
		"Arrêt du service de mise à niveau."},

		{"Key_String_UpgradeService_Residue_Files_ServerInstall_Incomplete",
		"L'installation du serveur d'inventaire est incomplète ou a échoué. Réinstallez le serveur d'inventaire."},

		{"Key_String_UpgradeService_Residue_Files_DBDir_STR_Migrate",
		"Les fichiers .STR résiduels de DBDIR ont été migrés avec succès."},

		{"Key_String_UpgradeService_Residue_Files_DBDir_To_DBDirConv_ZIP",
		"Les fichiers .ZIP résiduels de DBDIR ont été copiés avec succès dans DBDIRCONV."},

		{"Key_String_UpgradeService_Residue_Files_EntPushDir_To_EntPushZipConv_ZIP",
		"Les fichiers .ZIP résiduels de ENTPUSHDBDIR ont été copiés avec succès dans ENTPUSHZIPCONV."},

		{"Key_String_UpgradeService_Residue_Files_EntPushDir_To_EntPushStrConv_STR",
		"Les fichiers .STR résiduels de ENTPUSHDBDIR ont été copiés avec succès dans ENTPUSHSTRCONV."},

		{"Key_String_UpgradeService_Residue_Files_EntMergeDir_To_EntMergeConv_STR",
		"Les fichiers .STR résiduels de ENTMERGEDBDIR ont été copiés avec succès dans ENTMERGECONV."},

		{"Key_String_UpgradeService_Residue_Files_DBDirTemp_To_DBDirTempConv_STR_PRP",
		"Les fichiers .STR et .PRP résiduels de DBDIRTEMP ont été copiés avec succès dans DBDIRTEMPCONV."},

		{"Key_String_UpgradeService_Residue_Files_Migration_Done",
		"Tous les fichiers résiduels ont été migrés avec succès."},

		{"Key_String_UpgradeService_Scheme_Migration",
		"Le service de mise à niveau migre le schéma de la base de données d'inventaire de Novell ZENworks for Desktops 3.2 vers Novell ZENworks for Desktops 4."},
		
		{"Key_String_UpgradeService_Data_Migration",
		"Le service de mise à niveau migre les données de la base de données d'inventaire Novell ZENworks for Desktops 3.2 vers Novell ZENworks for Desktop 4."},
		
		{"Key_String_UpgradeService_Correct_IRQ",
		"Le service de mise à niveau effectue actuellement la correction des associations d'IRQ."},
	
		{"Key_String_UpgradeService_Correct_Request_Full_Scan",
		"Le service de mise à niveau définit actuellement une requête d'analyse complète pour le poste de travail."},
		
		{"Key_String_UpgradeService_Migrated_IndyDB_TO_P1DB",
		"Le service de mise à niveau exécute quelques scripts de schéma."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables",
		"Le service de mise à niveau exécute des programmes d'assignation de valeurs d'énumération."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables_Trigger",
		"Le service de mise à niveau ajoute des programmes d'assignation de valeurs d'énumération."},
		
		{"Key_String_UpgradeService_Scheme_Migration_To_ZEN6.5",
		"Le service de mise à niveau migre le schéma vers ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Data_Migration_To_ZEN6.5",
		"Le service de mise à niveau migre les données vers ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables_for_ZEN6.5",
		"Le service de mise à niveau exécute des programmes d'assignation de valeurs d'énumération pour ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Add_Internal_Easy_Views_for_ZEN6.5",
		"Le service de mise à niveau ajoute des vues internes conviviales pour ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Schema_Migration_To_ATLAS",
		"Le service de mise à niveau migre le schéma vers ZENworks 6.5 SP1"},
		
		{"Key_String_UpgradeService_Data_Migration_To_ATLAS",
		"Le service de mise à niveau migre les données vers ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Add_Easy_Views_for_ATLAS",
		"Le service de mise à niveau ajoute des vues internes conviviales pour ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Set_Ready_State",
		"Le service de mise à niveau assigne actuellement l'état Prêt à la base de données."},
		
		{"Key_String_UpgradeService_DB_Ready_State",
		"La base de données possède déjà l'état Prêt."},
		
		{"Key_String_UpgradeService_Clean_Resources",
		"Le service de mise à niveau tente de libérer les ressources."},

		{"Key_String_UpgradeService_Exit_Error",
		"Une erreur s'est produite. Le service de mise à niveau va se fermer."},
		
		{"Key_String_UpgradeService_DB_Migration_Completed_Successfully",
		"La base de données a été migrée avec succès."}
	};
}
