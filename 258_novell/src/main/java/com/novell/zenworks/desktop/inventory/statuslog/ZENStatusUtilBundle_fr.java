/*
 * Supplies the French display texts for the inventory status log's event types and component names
 * as a ListResourceBundle, which ResourceBundle.getBundle selects for French locales by the _fr
 * suffix. Each key must be spelled exactly as callers pass it, odd forms such as
 * Key_string_Strorer included, or the lookup falls back to a parent bundle or fails.
 */
package com.novell.zenworks.desktop.inventory.statuslog;

import java.util.ListResourceBundle;

/**
 * 
 * ResourceBundle entries for ZENWorks Inventory Status and Error Log Utilities
 * 
 */

public class ZENStatusUtilBundle_fr extends ListResourceBundle 
{
	// Returns the lookup for logged event types. French version.
	public Object[][] getContents() 
	{
		// Returns the shared static table itself; ListResourceBundle reads the pairs into its own
		// map on first lookup, rejecting null keys or values.
		return contents;
	}	


	// This property holds the Lookup for logged event type.
	static final Object [][] contents = {
		{ "Key_string_Information", "Informations" },
		{ "Key_string_Warning", "Avertissement" },
		{ "Key_string_Error", "Erreur" },
		{ "Key_string_Scanner", "Scanner" },
		{ "Key_string_Strorer", "Dispositif de stockage" },
		{ "Key_string_Publisher", "Exp\u00e9diteur" },
		{ "Key_string_Subscriber", "R\u00e9cepteur" },
		{ "Key_string_Selector", "S\u00e9lecteur" },
		{ "Key_string_NDS_Accessor", "Planificateur de r\u00e8gle de transfert en amont" },
		{ "Key_string_ServiceLoader", "Gestionnaire de services" },
		{ "Key_string_ScanCollector", "Collecteur d'analyses" },
		{ "Key_string_InventorySyncScheduler", "Planificateur de synchronisation de l'inventaire" },
		{ "Key_string_InventorySyncService", "Service de synchronisation de l'inventaire" },
		{ "Key_string_InventoryRemovalService", "Service de retrait d'inventaire" },
                {"Key_string_TCPReceiver", "Récepteur TCP"},
                {"Key_string_UpgradeService", "Service de mise à niveau"},
                {"Key_string_DictionaryProvider", "Fournisseur de dictionnaire"},
                {"Key_string_DictionaryConsumer", "Utilisateur de dictionnaire"},

		{ "UnKnown", "Inconnu" }
	};
}
