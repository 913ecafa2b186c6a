/*
 * Supplies the German display strings for the partition and replica snap-ins as a table of
 * key/value pairs that ResourceBundle lookups read by key. ResourceBundle.getBundle picks this
 * class for a German locale by its _de suffix and takes its entries from getContents. Keys not
 * found here are looked up in the parent bundle of the lookup chain. The entries cover dialog
 * titles and labels, menu items, replica types and states, progress messages and the snap-in
 * collection's descriptive fields.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * Inherits handleGetObject and getKeys from ListResourceBundle, which builds its lookup map from
 * getContents on the first request for a key and then answers every later lookup from that map, so
 * the table is only read once per bundle instance.
 */
public class PartitionResourceBundle_de extends ListResourceBundle {

	/**
	 * Returns the shared static array itself, not a copy, so every instance of this bundle hands
	 * out the same table; ListResourceBundle only reads it while building its map.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row must hold exactly two elements, with the String key at index 0 and the value at
	 * index 1, because ListResourceBundle reads them that way and throws a NullPointerException if
	 * either is null. Every value here is a String, so getString can be used for any key without a
	 * ClassCastException. Keys are matched exactly, including case and punctuation, so a row is
	 * found only when a caller asks for its key character for character. The two processing
	 * messages are built by joining pieces with embedded newline characters, so the text shown in
	 * the dialog breaks into separate lines at those points.
	 */
	private static final Object[][] contents = {
		 {"okKey", "OK"},
		 {"cancelKey", "Abbrechen"},
		 {"closeKey", "Schließen"},
		 {"contextKey", "Kontext:"},
		 {"helpKey", "Hilfe"},
		 {"help", "&Hilfe"},
		 {"generalKey", "Allgemein"},
	
		{"generalKey", "Allgemein"},
		{"readingReplicaInfo", "Reproduktionsinformationen werden gelesen..."}, 
		{"createPartKey", "Neue Partition von folgendem Container erstellen?"}, 
		{"createPartTitleKey", "Partition erstellen"}, 
		{"createPartMenuKey", "Partition &erstellen..."}, 
		{"parentPartitionKey", "Über&geordnete Partition:"}, 
		{"creatingPartitionKey", "Partition wird erstellt"},
	
		// messages
		{"NO_SUPERVISOR_RIGHTS_MSG_LABEL", "Keine Supervisor-Rechte"}, 
		{"NO_SUPERVISOR_RIGHTS_MSG", "Durchführen des Vorgangs nicht möglich. Keine Supervisor-Rechte für die übergeordnete Partition."}, 
		{"NOT_ALL_SERVERS_UP_MSG_LABEL", "Nicht alle Server sind hochgefahren."}, 
		{"NOT_ALL_SERVERS_UP_MSG", "Durchführen des Vorgangs nicht möglich. Nicht alle Server in der Reproduktionsliste sind hochgefahren."}, 
	
		 {"mergePartKey", "Folgende Partition mit der übergeordneten Partition zusammenführen?"},
		 {"mergePartTitleKey", "Partitionen zusammenführen"},
		 {"mergePartMenuKey", "Partitionen zusammen&führen..."},
		 {"mergingPartKey", "Partitionen werden zusammengeführt"},
		 // add replica
		 {"addReplicaKey", "Reproduktion hinzufügen"},
		 {"addReplicaMenuKey", "&Reproduktion hinzufügen..."},
		 {"creatingReplicaKey", "Partition wird erstellt"},
		 {"partitionKey", "&Partition:"},
		 {"serverReadKey", "Gelesener Server:"},
		 {"serverNameKey", "&Servername:"},
		 // replica types
		 {"readWriteKey", "Lesen/S&chreiben"},
		 {"readOnlyKey", "&Nur Lesen"},
		 {"readWriteVRKey", "&Gefiltert nach 'Lesen/Schreiben'"},
		 {"readOnlyVRKey", "Ge&filtert nach 'Nur Lesen'"},
	
		 {"defineFilter", "Filter &erstellen/bearbeiten"},
		 {"yesKey", "&Ja"},
		 {"noKey", "&Nein"},
	
		 // Change Replica
		 {"serverKey:", "Ser&ver:"},
		 {"replicaKey", "Reproduktion"},
		 {"masterKey", "&Master"},
	
		 {"changeReplicaKey", "Reproduktionstyp ändern"},
		 {"changingReplicaKey", "Reproduktionstyp wird geändert"},
		 {"changeReplicaSnapinMenuName", "Reproduktions&typ ändern..."},
		 {"changeReplicaTooltip", "Reproduktionstyp ändern"},
	
		 // delete replica
		 {"deleteReplicaKey", "Reproduktion löschen"},
		 {"deleteReplicaMenuKey", "Reproduktion &löschen..."},
		 {"deleteReplicaLabelKey", "Die Reproduktion der folgenden Partition auf folgendem Server löschen?"},
		 {"deletingReplicaKey", "Reproduktion wird gelöscht"},
		 {"warnMasterReplica", "Löschen der Masterreproduktion nicht möglich."},
		 {"warnSubRefReplica", "Löschen einer untergeordneten Referenzreproduktion nicht möglich."},
	
		// Partition Information snapin 
		{"informationKey","Informationen"},
		{"informationMenuKey","&Informationen..."},
		{"partInfoTitleKey", "Partitionsinformationen"},
		{"partitionKey","&Partition:"},
		{"partKey","Partition"},
		{"servReadKey","&Gelesener Server:"},
		{"mstrRepKey","&Masterreproduktion:"},
		{"repKey","&Lese/Schreib-, Nur-Lese- und Masterreproduktion:"},
		{"numReplicasKey","&Anzahl der Reproduktionen:"},
		{"subRefKey","&Untergeordnete Verweise:"},
		{"lastSyncKey","&Letzte erfolgreiche Synchronisierung (Alle verarbeitet = Ja):"},
		{"lastAttSyncKey","Letzte &versuchte Synchronisierung:"},
		{"replicaInfoKey","Reproduktionsinformationen"},
		{"replicaRingKey","Reproduktionsring"},
		{"serverInfoTitleKey", "Serverinformationen"},
		{"serverNameKey","&Servername:"},
		{"fullNameKey","Vollstän&diger Name:"},
		{"serverVersionKey","Server&version:"},
		{"ndsVersionKey","&NDS-Version:"},
		{"timeInSyncKey","&Letzte Synchronisierung:"},
		{"replicasOnServerKey","&Reproduktionen auf Server:"},
		{"networkAddressKey","Netzwerk&adresse:"},
		{"UTCtimeNotInSync","Zeit ohne Synchronisierung"},
	
		{"serverReplicaInfoTitleKey", "Serverinformationen"},
		{"replicaInfoTitleKey", "Reproduktionsinformationen"},
		{"replicaInfoMenuKey", "&Reproduktionsinformationen..."},
		{"storedKey","Ge&speichert auf Server:"},
		{"replicaNumberKey","Reproduktions&nummer:"},
		{"replicaTypeKey","Reproduktions&typ:"},
		{"replicaStateKey","Reproduktionsstat&us:"},
		{"lastSyncKey","&Letzte erfolgreiche Synchronisierung:"},
		{"referralKey","&Verweisadresse:"},
		{"syncErrorKey","&Aktueller Synchronisierungsfehler:"},
		{"serverKey","Server"},
		{"typeKey","Typ"},
		{"stateKey","Zustand"},
		{"noErrorKey","Kein Fehler"},
						 
		{"replStateJoinKey","verbinden"},
		{"replStateLockedKey","gesperrt"},
		{"replStateMoveKey","verschieben"},
		{"replStateOnKey","ein"},
		{"replStateNewKey","neu"},
		{"replStateSplitKey","geteilt"},
		{"replStateTransOnKey","Übergang ein"},
		{"replStateTransMoveKey","Übergangsverschiebung"},
		{"replStateTransSplitKey","Übergangsaufteilung"},
		{"replStateDyingKey","Läuft ab"},
		{"replStateChangeKey","Typ wechseln"},
		{"replStateCountKey","Zahl"},
		{"replStateUnknownKey","unbekannt"},

		{"replTypeMaster", "Master"},
		{"replTypeRW", "Schreib-/Lesezugriff"},
		{"replTypeRO", "Nur Lesen"},
		{"replTypeSubref", "Untergeord. Referenz"},
		{"replTypeUnknown", "Unbekannt"},
	
		{"replicaViewDescriptionKey", "Zeigt die Reproduktionen von NDS-Partitionen an"},
		{"replicaViewMenuNameKey", "&Partitions- und Reproduktionsansicht"},
		{"replicaViewPopupSnapinNameKey", "Popup-Snapin der Reproduktionsansicht"},
		{"ndsProcessingEffectKey", "NDS verarbeitet Ihre Anforderung.\n"
					+"Schließen dieses Dialogfelds hat keine Auswirkung auf die Anforderung.\n"
					+"Durch Klicken auf 'Abbrechen' wird der Vorgang abgebrochen." },
		{"ndsProcessingNoEffectKey", "NDS verarbeitet Ihre Anforderung.\n"
					+"Schließen dieses Dialogfelds hat keine Auswirkung auf die Anforderung." },
	
		{"unableToLaunchViewKey", "Anzeigen der Partitions- und Reproduktionsansicht nicht möglich."},
		{"menuSeparatorSnapinName", "Snapin für Partitionierungsmenü-Trennlinie"},
		{"menuSeparatorSnapinDesc", "Fügt im Bearbeitungsmenü eine Trennlinie vor den Elementen des Partitionierungsmenüs ein"},
	
		
		{"Snapin-Collection-Name", "NDS-Partitions- und Reproduktions-Snapins"},
		{"Snapin-Collection-Description", "Snapins zur Verwaltung von NDS (NDS Manager)"},
		{"Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Example Vendor. Alle Rechte vorbehalten."},
		{"Snapin-Collection-Vendor-Name", "Example Vendor"},
		{"Snapin-Collection-Vendor-Address", "100 Sample Street, Exampletown, XX  00000-0000"},
		{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"},
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
	} ;
}
