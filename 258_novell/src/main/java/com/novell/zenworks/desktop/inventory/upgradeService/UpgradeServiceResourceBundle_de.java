/*
 * German status and error messages for an inventory upgrade service. They cover startup and
 * shutdown, copying leftover residue files into conversion folders, migrating the database schema
 * and data through successive versions, enum mapping and view steps, setting the database ready
 * state, cleanup, error exit and completion. The class plugs into java.util.ResourceBundle, whose
 * getBundle selects it for German locales because of the _de suffix on the base name. Callers
 * fetch texts by key with getString rather than reading the table directly.
 */
package com.novell.zenworks.desktop.inventory.upgradeService;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies all lookup logic; this subclass only provides the key/value pairs. A
 * key absent here is searched in any parent bundle that getBundle has linked. If no bundle holds
 * it, getString throws MissingResourceException.
 */
public class UpgradeServiceResourceBundle_de extends ListResourceBundle 
{
	/**
	 * Returns the static array itself, not a copy. The base class calls this when it builds its
	 * internal key-to-value map, so this array is the only source of the bundle's entries.
	 */
	public Object[][] getContents(){ return contents;}
	
	/**
	 * Each inner row is a pair: element 0 is the String key and element 1 is the German text
	 * returned for it. Keys must match the Spanish and French bundles character for character,
	 * including the dots in names ending in ZEN6.5, because lookups compare whole strings. Row
	 * order has no effect on lookup. A new message needs the same key added to every locale
	 * bundle, or lookups in that locale fall through to a parent bundle or fail.
	 */
	static final Object[][] contents =
	{
		{"Key_String_UpgradeService_Started",
		"Aktualisierungsservice wird gestartet."},
		
		{"Key_String_UpgradeService_Stopped",
		"Aktualisierungsservice wird gestoppt."},
		
		{"Key_String_UpgradeService_Residue_Files_ServerInstall_Incomplete",
		"Die Installation des Inventarservers konnte nicht abgeschlossen werden. Installieren Sie den Inventarserver erneut."},	

		{"Key_String_UpgradeService_Residue_Files_DBDir_STR_Migrate",
		"Die DBDIR Residue .STR-Dateien wurden ordnungsgemäß migriert."},

		{"Key_String_UpgradeService_Residue_Files_DBDir_To_DBDirConv_ZIP",
		"Die DBDIR Residue .ZIP-Dateien wurden ordnungsgemäß nach DBDIRCONV kopiert."},

		{"Key_String_UpgradeService_Residue_Files_EntPushDir_To_EntPushZipConv_ZIP",
		"Die ENTPUSHDBDIR Residue .ZIP-Dateien wurden ordnungsgemäß nach ENTPUSHZIPCONV kopiert."},

		{"Key_String_UpgradeService_Residue_Files_EntPushDir_To_EntPushStrConv_STR",
		"Die ENTPUSHDBDIR Residue .STR-Dateien wurden ordnungsgemäß nach ENTPUSHSTRCONV kopiert."},

		{"Key_String_UpgradeService_Residue_Files_EntMergeDir_To_EntMergeConv_STR",
		"Die ENTMERGEDBDIR Residue .STR-Dateien wurden ordnungsgemäß nach ENTMERGECONV kopiert."},

		{"Key_String_UpgradeService_Residue_Files_DBDirTemp_To_DBDirTempConv_STR_PRP",
		"Die DBDIRTEMP Residue .STR- und .PRP-Dateien wurden ordnungsgemäß nach DBDIRTEMPCONV kopiert."},

		{"Key_String_UpgradeService_Residue_Files_Migration_Done",
		"Alle Residue-Dateien wurden ordnungsgemäß kopiert."},
		
		{"Key_String_UpgradeService_Scheme_Migration",
		"Der Aktualisierungsservice migriert das Inventardatenbankschema von Novell ZENworks for Desktops 3.2 auf 4."},
		
		{"Key_String_UpgradeService_Data_Migration",
		"Der Aktualisierungsservice migriert die Daten der Novell ZENworks for Desktops 3.2-Inventardatenbank auf Version 4."},
		
		{"Key_String_UpgradeService_Correct_IRQ",
		"Die IRQ-Verknüpfungen werden vom Aktualisierungsservice korrigiert."},
	
		{"Key_String_UpgradeService_Correct_Request_Full_Scan",
		"Der Aktualisierungsservice sendet die Anforderung zum vollständigen Absuchevorgang an die Arbeitsstation."},

		{"Key_String_UpgradeService_Migrated_IndyDB_TO_P1DB",
		"Der Aktualisierungsservice führt einige der Schemaskripten aus."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables",
		"Der Aktualisierungsservice führt Enum-Zuordnungen aus."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables_Trigger",
		"Der Aktualisierungsservice fügt Auslöser für Auflistungszuordnungen hinzu."},
		
		{"Key_String_UpgradeService_Scheme_Migration_To_ZEN6.5",
		"Der Aktualisierungsservice migriert das Schema auf ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Data_Migration_To_ZEN6.5",
		"Der Aktualisierungsservice migriert die Daten auf ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables_for_ZEN6.5",
		"Der Aktualisierungsservice führt Auflistungszuordnungen für ZENworks 6.5 aus."},
		
		{"Key_String_UpgradeService_Add_Internal_Easy_Views_for_ZEN6.5",
		"Der Aktualisierungsservice fügt interne vereinfachte Ansichten für ZENworks 6.5 hinzu."},
		
		{"Key_String_UpgradeService_Schema_Migration_To_ATLAS",
		"Der Aktualisierungsservice migriert das Schema auf ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Data_Migration_To_ATLAS",
		"Der Aktualisierungsservice migriert die Daten auf ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Add_Easy_Views_for_ATLAS",
		"Der Aktualisierungsservice fügt interne vereinfachte Ansichten für ZENworks 6.5 SP1 hinzu."},
		
		{"Key_String_UpgradeService_Set_Ready_State",
		"Der Aktualisierungsservice setzt den Datenbankstatus auf den Status 'Bereit'."},
		
		{"Key_String_UpgradeService_DB_Ready_State",
		"Die Datenbank wurde bereits auf den Status 'Bereit' gesetzt."},
		
		{"Key_String_UpgradeService_Clean_Resources",
		"Der Aktualisierungsservice versucht Ressourcen bereitzustellen."},

		{"Key_String_UpgradeService_Exit_Error",
		"Fehler. Der Aktualisierungsservice wird jetzt beendet."},
		
		{"Key_String_UpgradeService_DB_Migration_Completed_Successfully",
		"Die Datenbank wurde ordnungsgemäß migriert."}
	};
}
