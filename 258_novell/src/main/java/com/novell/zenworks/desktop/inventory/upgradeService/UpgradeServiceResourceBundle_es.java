/*
 * Spanish message table for the same upgrade service, with the same 29 keys as the German and
 * French bundles. ResourceBundle.getBundle picks it for Spanish locales through the _es suffix.
 * For a more specific locale such as es_MX, it falls back to this class when no es_MX bundle is
 * found. The texts follow the run from startup through residue-file copying, staged schema and
 * data migration, enum mapping and views, ready state, resource cleanup, error exit and
 * completion.
 */
package com.novell.zenworks.desktop.inventory.upgradeService;

import java.util.ListResourceBundle;

/**
 * getBundle creates instances by class name through the implicit public no-argument constructor.
 * Renaming the class or moving its package therefore breaks the locale match.
 */
public class UpgradeServiceResourceBundle_es extends ListResourceBundle 
{
	/**
	 * ListResourceBundle calls this lazily, on the first key requested, and copies the pairs into
	 * its own map. Later changes to the array are not seen by an already loaded bundle instance.
	 */
	public Object[][] getContents(){ return contents;}
	
	/**
	 * Every key must be a String. ListResourceBundle rejects a null key or value with
	 * NullPointerException while building its map, so such an error shows up at the first lookup
	 * rather than at class load. For example, getString with the key ending in _Stopped returns
	 * the second element of that row. A misspelled key is never reported here; it surfaces only
	 * when a caller asks for the correct name.
	 */
	static final Object[][] contents =
	{
		{"Key_String_UpgradeService_Started",
		"Iniciando el servicio de actualización."},
		
		{"Key_String_UpgradeService_Stopped",
		"Deteniendo el servicio de actualización."},

		{"Key_String_UpgradeService_Residue_Files_ServerInstall_Incomplete",
		"No se ha realizado la instalación del Servidor de inventario o no se ha completado. Vuelva a instalarlo."},	

		{"Key_String_UpgradeService_Residue_Files_DBDir_STR_Migrate",
		"Se han migrado los archivos .STR del residuo DBDIR."},

		{"Key_String_UpgradeService_Residue_Files_DBDir_To_DBDirConv_ZIP",
		"Se han copiado los archivos .ZIP del residuo DBDIR en DBDIRCONV."},

		{"Key_String_UpgradeService_Residue_Files_EntPushDir_To_EntPushZipConv_ZIP",
		"Se han copiado los archivos .ZIP del residuo ENTPUSHDBDIR en ENTPUSHZIPCONV."},

		{"Key_String_UpgradeService_Residue_Files_EntPushDir_To_EntPushStrConv_STR",
		"Se han copiado los archivos .STR del residuo ENTPUSHDBDIR en ENTPUSHSTRCONV."},

		{"Key_String_UpgradeService_Residue_Files_EntMergeDir_To_EntMergeConv_STR",
		"Se han copiado los archivos .STR del residuo ENTMERGEDBDIR en ENTMERGECONV."},

		{"Key_String_UpgradeService_Residue_Files_DBDirTemp_To_DBDirTempConv_STR_PRP",
		"Se han copiado los archivos .STR y .PRP del residuo DBDIRTEMP en DBDIRTEMPCONV."},

		{"Key_String_UpgradeService_Residue_Files_Migration_Done",
		"Se han migrado todos los archivos de residuo."},

		{"Key_String_UpgradeService_Scheme_Migration",
		"El servicio de actualización está migrando el esquema de la base de datos de inventario de ZENworks for Desktops 3.2 de Novell a la versión 4."},
		
		{"Key_String_UpgradeService_Data_Migration",
		"El servicio de actualización está migrando los datos la base de datos de inventario de ZENworks for Desktops 3.2 de Novell a la versión 4."},
		
		{"Key_String_UpgradeService_Correct_IRQ",
		"El servicio de actualización está corrigiendo las asociaciones IRQ"},
	
		{"Key_String_UpgradeService_Correct_Request_Full_Scan",
		"El servicio de actualización está definiendo la petición de exploración completa a la estación de trabajo."},
		
		{"Key_String_UpgradeService_Migrated_IndyDB_TO_P1DB",
		"El servicio de actualización está ejecutando algunos de los guiones de esquema."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables",
		"El servicio de actualización está ejecutando asignadores enumerados."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables_Trigger",
		"El servicio de actualización está añadiendo activadores de asignadores de enumeraciones."},
		
		{"Key_String_UpgradeService_Scheme_Migration_To_ZEN6.5",
		"El servicio de actualización está migrando el esquema a ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Data_Migration_To_ZEN6.5",
		"El servicio de actualización está migrando los datos a ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Add_i18n_Enum_Tables_for_ZEN6.5",
		"El servicio de actualización está ejecutando asignadores de enumeración para ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Add_Internal_Easy_Views_for_ZEN6.5",
		"El servicio de actualización está añadiendo vistas sencillas internas para ZENworks 6.5."},
		
		{"Key_String_UpgradeService_Schema_Migration_To_ATLAS",
		"El servicio de actualización está migrando los datos a ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Data_Migration_To_ATLAS",
		"El servicio de actualización está migrando los datos a ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Add_Easy_Views_for_ATLAS",
		"El servicio de actualización está añadiendo vistas sencillas internas para ZENworks 6.5 SP1."},
		
		{"Key_String_UpgradeService_Set_Ready_State",
		"El servicio de actualización está definiendo el estado de la base de datos como Listo."},
		
		{"Key_String_UpgradeService_DB_Ready_State",
		"Ya se ha definido la base de datos al estado Listo."},
		
		{"Key_String_UpgradeService_Clean_Resources",
		"El servicio de actualización está intentando liberar los recursos."},

		{"Key_String_UpgradeService_Exit_Error",
		"Se ha producido un error. El servicio de actualización saldrá ahora."},
		
		{"Key_String_UpgradeService_DB_Migration_Completed_Successfully",
		"Se ha migrado la base de datos."}
	};
}
