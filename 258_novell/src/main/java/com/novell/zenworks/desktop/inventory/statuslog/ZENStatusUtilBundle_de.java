package com.novell.zenworks.desktop.inventory.statuslog;

import java.util.ListResourceBundle;

/**
 * 
 * ResourceBundle entries for ZENWorks Inventory Status and Error Log Utilities
 * 
 */

public class ZENStatusUtilBundle_de extends ListResourceBundle 
{
	// Returns the lookup for logged event types. German version.
	public Object[][] getContents() 
	{
		return contents;
	}	


	/**
	 * This property holds the Lookup for logged event type
	 */
	static final Object [][] contents = 
	{
		{ "Key_string_Information", "Informationen" },
		{ "Key_string_Warning" , "Achtung" },
		{ "Key_string_Error", "Fehler" },
		{ "Key_string_Scanner", "Scanner" },
		{ "Key_string_Strorer", "Ablage" },
		{ "Key_string_Publisher", "Sender" },
		{ "Key_string_Subscriber", "Empf\u00e4nger" },
		{ "Key_string_Selector", "W\u00e4hler" },
		{ "Key_string_NDS_Accessor", "Roll-up-Planer" },
		{ "Key_string_ServiceLoader", "Service-Manager" },
		{"Key_string_ScanCollector", "Absuchesammler" },
		{"Key_string_InventorySyncScheduler", "Inventarsynchronisierungsplaner" },
		{"Key_string_InventorySyncService", "Inventarsynchronisierungsservice" },
		{"Key_string_InventoryRemovalService", "Inventarentfernungsservice" },
                {"Key_string_TCPReceiver", "TCP-Empfänger"},
                {"Key_string_UpgradeService", "Aktualisierungsservice"},
                {"Key_string_DictionaryProvider", "Wörterbuchanbieter"},
                {"Key_string_DictionaryConsumer", "Wörterbuchkunde"},
		{ "UnKnown", "Unbekannt" }
	};
}
