package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

// Italian Resource Bundle
public class PartitionResourceBundle_it extends ListResourceBundle
{
   /**
    * get the contents for this specific resource bundle.
    * @return the contents objects
    */
	public Object[][] getContents()
	{
		// Hands back the same static array on every call. ListResourceBundle reads it on the first
		// key lookup and keeps the resulting map, so changes to the table only take effect once
		// the class is recompiled. Any key missing here is looked up in the parent bundle, if one
		// is set.
		return contents;
	}

	// Later duplicate keys override earlier ones when the bundle is loaded
	private static final Object[][] contents = 
	{
		{"okKey", "OK"},
		{"cancelKey", "Annulla"},
		{"closeKey", "Chiudi"},
		{"contextKey", "Contesto:"},		
		{"helpKey", "Guida"},		
		{"help", "&Guida"},
		{"generalKey", "Generale"},

		{"generalKey", "Generale"},
		{"readingReplicaInfo", "Lettura delle informazioni di replica in corso..."},
							
		{"createPartKey", "Creare una nuova partizione dal seguente container?"},
		{"createPartTitleKey", "Crea partizione"},
		{"createPartMenuKey", "C&rea partizione..."},
		{"parentPartitionKey", "&Partizione superiore:"},
		{"creatingPartitionKey", "Creazione della partizione"},
		{"NO_SUPERVISOR_RIGHTS_MSG_LABEL", "Nessun diritto di supervisore"},
		{"NO_SUPERVISOR_RIGHTS_MSG", "Impossibile eseguire l'operazione. Non si dispone dei diritti di supervisore sulla partizione superiore."},
		{"NOT_ALL_SERVERS_UP_MSG_LABEL", "Non tutti i server sono attivi."},
		{"NOT_ALL_SERVERS_UP_MSG", "Impossibile eseguire l'operazione. Non tutti i server sono attivi nella lista delle repliche."},

		{"mergePartKey", "Eseguire la fusione della seguente partizione con la partizione superiore?"},
		{"mergePartTitleKey", "Fondi partizione"},
		{"mergePartMenuKey", "&Fondi partizione..."},
		{"mergingPartKey", "Fusione della partizione"},	

		{"addReplicaKey", "Aggiungi replica"},
		{"addReplicaMenuKey", "&Aggiungi replica..."},
		{"creatingReplicaKey", "Creazione della replica"},
		{"partitionKey", "P&artizione:"},
		{"serverReadKey", "Server letto:"},
		{"serverNameKey", "&Nome del server:"},
		{"readWriteKey", "Lettura/sc&rittura"},
		{"readOnlyKey", "&Sola lettura"},
		{"readWriteVRKey", "Lettura/scrittura &filtrata"},
		{"readOnlyVRKey", "Sola &lettura filtrata"},
		{"defineFilter", "&Crea/modifica filtro"},
		{"yesKey", "&S\u00ec"},
		{"noKey", "&No"},

		{"serverKey:", "&Server:"},
		{"replicaKey", "Replica"},
		{"masterKey", "&Master"},
		{"changeReplicaKey", "Modifica tipo di replica"},
		{"changingReplicaKey", "Modifica del tipo di replica in corso"},
		{"changeReplicaSnapinMenuName", "Modifica &tipo di replica..."},
		{"changeReplicaTooltip", "Modifica tipo di replica"},

		{"deleteReplicaKey", "Cancella replica"},
		{"deleteReplicaMenuKey", "&Cancella replica..."},
		{"deleteReplicaLabelKey", "Cancellare la replica della partizione seguente sul server indicato?"},
		{"deletingReplicaKey", "Cancellazione della replica"},
		{"warnMasterReplica", "Impossibile cancellare la replica master."},
		{"warnSubRefReplica", "Impossibile cancellare una replica di riferimento subordinato."},

		{"informationKey", "Informazioni"},
		{"informationMenuKey", "&Informazioni..."},
		{"partInfoTitleKey", "Informazioni sulla partizione"},
		{"partitionKey", "P&artizione:"},
		{"partKey", "Partizione"},
		{"servReadKey", "Server let&to:"},
		{"mstrRepKey", "Replica &master:"},
		{"repKey", "Replica di lettura/sc&rittura, di sola lettura e master:"},
		{"numReplicasKey", "&Numero di repliche:"},
		{"subRefKey", "&Riferimenti subordinati:"},
		{"lastSyncKey", "&Ultima sincronizzazione riuscita (Elaborazione completata):"},
		{"lastAttSyncKey", "Ultim&a sincroniz. tentata:"},
		{"replicaInfoKey", "Informazioni sulla replica"},
		{"replicaRingKey", "Anello di replica"},
		
		{"serverInfoTitleKey", "Informazioni sul server"},
		{"serverNameKey", "&Nome del server:"},
		{"fullNameKey", "Nome &completo:"},
		{"serverVersionKey", "&Versione del server:"},
		{"ndsVersionKey", "Versione N&DS:"},
		{"timeInSyncKey", "&Orario di sincronizzazione:"},
		{"replicasOnServerKey", "&Repliche sul server:"},
		{"networkAddressKey", "&Indirizzo di rete:"},
		{"UTCtimeNotInSync", "Orario di &mancata sincronizzazione"},

		{"serverReplicaInfoTitleKey", "Informazioni sul server"},
		{"replicaInfoTitleKey", "Informazioni sulla replica"},
		{"replicaInfoMenuKey", "Informazioni sulla &replica..."},
		{"storedKey", "&Memorizzato sul server:"},
		{"replicaNumberKey", "&Numero di replica:"},
		{"replicaTypeKey", "Tip&o di replica:"},
		{"replicaStateKey", "&Stato della replica:"},
		{"lastSyncKey", "&Ultima sincronizzazione riuscita:"},
		{"referralKey", "&Indirizzo di riferimento:"},
		{"syncErrorKey", "&Errore attuale di sincronizzazione:"},
		{"serverKey", "Server"},
		{"typeKey", "Tipo"},
		{"stateKey", "Stato"},
		{"noErrorKey", "Nessun errore"},
		{"replStateJoinKey", "unisci"},
		{"replStateLockedKey", "bloccato"},
		{"replStateMoveKey", "sposta"},
		{"replStateOnKey", "attivo"},
		{"replStateNewKey", "nuovo"},
		{"replStateSplitKey", "dividi"},
		{"replStateTransOnKey", "transizione attiva"},
		{"replStateTransMoveKey", "spostamento della transizione"},
		{"replStateTransSplitKey", "divisione della transizione"},
		{"replStateDyingKey", "cessato"},
		{"replStateChangeKey", "cambia tipo"},
		{"replStateCountKey", "totale"},
		{"replStateUnknownKey", "sconosciuto"},
		{"replTypeMaster", "Master"},
		{"replTypeRW", "Lettura-Scrittura"},
		{"replTypeRO", "Sola lettura"},
		{"replTypeSubref", "Sottoreferenza"},
		{"replTypeUnknown", "Sconosciuto"},

		{"replicaViewDescriptionKey", "Mostra repliche delle partizioni NDS"},
		{"replicaViewMenuNameKey", "Vista partizione e &replica"},

		{"replicaViewPopupSnapinNameKey", "Snap-in popup Vista replica"},

		{"ndsProcessingEffectKey", "NDS sta elaborando la richiesta.\nSe si chiude questa finestra di dialogo, l'elaborazione della richiesta continuer\u00e0.\nSe si annulla, l'operazione verr\u00e0 interrotta."},
		{"ndsProcessingNoEffectKey", "NDS sta elaborando la richiesta.\nSe si chiude questa finestra di dialogo, l'elaborazione della richiesta continuer\u00e0."},
		{"unableToLaunchViewKey", "Impossibile mostrare la Vista partizione e replica."},

		{"menuSeparatorSnapinName", "Snap-in del separatore del menu di partizionamento"},
		{"menuSeparatorSnapinDesc", "Aggiunge un separatore al menu di modifica prima delle voci del menu di partizionamento"},

		// Snap-in collection information
		{"Snapin-Collection-Name", "Snap-in di replica e di partizione NDS"},
		{"Snapin-Collection-Description", "Snap-in per l'amministrazione e la gestione di NDS (NDS Manager)"},
		{"Snapin-Collection-Copyright", "Copyright (c) 1997-1999, Example Vendor Inc. Tutti i diritti riservati."},
		{"Snapin-Collection-Vendor-Name", "Example Vendor, Inc."},
		{"Snapin-Collection-Vendor-Address", "100 Example Street, Sample City, ST  00000-0000"},
		{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/support"},
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
	};
}
