/*
 * Supplies French display text for the partition and replica management screens as a Java
 * ListResourceBundle. ResourceBundle.getBundle picks this class for a French locale by its _fr
 * name suffix. The inherited lookup code then asks getContents for the key-value table held in the
 * static contents array. Each entry is a two-element row holding a string key and a French string
 * value. The rows are grouped by menu area: partition creation and merging, adding replicas,
 * changing replica type, deleting replicas, the information dialogs, replica states and types, the
 * partition view, and the snap-in collection details. The class holds no other state, and no call
 * order is needed.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means lookups go through the inherited handleGetObject and
 * getKeys, which build their table from getContents the first time they are used. A key that is
 * absent here is looked up next in whatever parent bundle getBundle has linked in. A lookup that
 * fails there too ends in a MissingResourceException from getString or getObject.
 */
public class PartitionResourceBundle_fr extends ListResourceBundle {
       
	/**
	 * The ListResourceBundle machinery calls this, not application code. It must return rows whose
	 * first element is a String key and whose second is a non-null value. The inherited loader
	 * throws a NullPointerException if it meets a null key or value.
	 */
	public Object[][] getContents() {
		  // Returns the static array itself rather than a copy. The inherited code reads it once
		  // into its own lookup table.
		  return contents;
	}
	
	private static final Object[][] contents = {
			{"okKey","OK"},
			{"cancelKey","Annuler"},
			{"closeKey","Fermer"},
			{"contextKey","Contexte :"},
			{"helpKey","Aide"},
			{"help","&Aide"},
			
		    //Common
			{"generalKey","Généralités"},
		    {"generalKey","Généralités"},
		    {"readingReplicaInfo","Lecture des informations de réplique..."},
		    
		    //Partition -> Create Partition
			{"createPartKey","Créer une nouvelle partition à partir de ce conteneur?"},
			{"createPartTitleKey","Créer une partition"},
			{"createPartMenuKey","&Créer une partition..."},
			{"parentPartitionKey","&Partition parent :"},
			{"creatingPartitionKey","Création d'une partition"},
			{"NO_SUPERVISOR_RIGHTS_MSG_LABEL","Aucun droit Superviseur"},
			{"NO_SUPERVISOR_RIGHTS_MSG","Impossible d'effectuer cette opération. Vous ne possédez aucun droit Superviseur sur la partition parent."},
			{"NOT_ALL_SERVERS_UP_MSG_LABEL","Tous les serveurs ne sont pas sous tension."},
			{"NOT_ALL_SERVERS_UP_MSG","Impossible d'effectuer cette opération. Tous les serveurs de la liste de répliques ne sont pas sous tension."},

		    //Partition -> Merge Partition
			{"mergePartKey","Fusionner cette partition avec sa partition parent?"},
			{"mergePartTitleKey","Fusionner la partition"},
			{"mergePartMenuKey","&Fusionner la partition..."},
			{"mergingPartKey","Fusion de partition"},

			//Replication -> Add Replica
			{"addReplicaKey","Ajouter une réplique"},
			{"addReplicaMenuKey","A&jouter une réplique..."},
			{"creatingReplicaKey","Création d'une réplique"},
			{"partitionKey","&Partition :"},
			{"serverReadKey","Serveur lu :"},
			{"serverNameKey","Nom du &serveur :"},
			{"readWriteKey","&Lecture/écriture"},
			{"readOnlyKey","L&ecture seule"},
			{"readWriteVRKey","Lecture-écriture &filtrée"},
			{"readOnlyVRKey","Lecture seule f&iltrée"},
			{"defineFilter","&Créer/éditer un filtre"},
		    {"yesKey","&Oui"},
		    {"noKey","&Non"},
		    {"serverKey:","S&erveur :"},

		    //Replication -> Change Replica Type
		    {"replicaKey","Réplique"},
		    {"masterKey","&Maîtresse"},
		    {"changeReplicaKey","Changer de type de réplique"},
		    {"changingReplicaKey","Changement du type de réplique"},
		    {"changeReplicaSnapinMenuName","Changer &de type de réplique..."},
		    {"changeReplicaTooltip","Changer de type de réplique"},

		    //Replication -> Delete Replica
			{"deleteReplicaKey","Supprimer la réplique"},
			{"deleteReplicaMenuKey","&Supprimer la réplique..."},
			{"deleteReplicaLabelKey","Supprimer la réplique de cette partition sur ce serveur?"},
			{"deletingReplicaKey","Suppression de la réplique"},
			{"warnMasterReplica","Impossible de supprimer la réplique maîtresse."},
			{"warnSubRefReplica","Impossible de supprimer une réplique de sous-référence."},

			//Partition, Replication -> Show Replica and Partition Information
			{"informationKey","Informations"},
			{"informationMenuKey","&Informations..."},
			{"partInfoTitleKey", "Informations sur la partition"},
			{"partitionKey","&Partition :"},
			{"partKey","Partition"},
			{"servReadKey","Ser&veur lu :"},
			{"mstrRepKey","Réplique &maîtresse :"},
			{"repKey","Lectu&re-écriture, Lecture seule et Réplique maîtresse :"},
			{"numReplicasKey","&Nombre de répliques :"},
			{"subRefKey","&Références subordonnées :"},
			{"lastSyncKey","&Dernière synchronisation réussie (Tous traités = Oui) :"},
			{"lastAttSyncKey","Dernière tentative de &synchronisation :"},
			{"replicaInfoKey", "Information sur la réplique"},
			{"replicaRingKey","Anneau de répliques"},

			//Partition, Replication -> Show Server Information
			{"serverInfoTitleKey","Informations sur le serveur"},
		    {"serverNameKey","Nom du &serveur :"},
		    {"fullNameKey","&Nom complet :"},
		    {"serverVersionKey","&Version du serveur :"},
		    {"ndsVersionKey","Version des &NDS :"},
		    {"timeInSyncKey","&Temps de synchronisation :"},
		    {"replicasOnServerKey","&Répliques sur le serveur :"},
		    {"networkAddressKey","&Adresse réseau :"},
		    {"UTCtimeNotInSync","Heure non synchronisée"},

		    //Replication -> Show Server and Replica Information
		    {"serverReplicaInfoTitleKey","Informations sur le serveur"},
		    {"replicaInfoTitleKey","Information sur la réplique"},
		    {"replicaInfoMenuKey","Informations sur la &réplique..."},
		    {"storedKey","&Stockée sur le serveur :"},
		    {"replicaNumberKey","&Numéro de réplique :"},
		    {"replicaTypeKey","&Type de réplique :"},
		    {"replicaStateKey","État d&e la réplique :"},
		    {"lastSyncKey","&Dernière synchronisation réussie :"},
		    {"referralKey","Adresse de &référence :"},
		    {"syncErrorKey","Erreur a&ctuelle de synchronisation :"},
		    {"serverKey","Serveur"},
		    {"typeKey","Type"},
		    {"stateKey","État"},
		    {"noErrorKey","Aucune erreur"},
        
        
		    //Replica states
		    {"replStateJoinKey", "associer"},
		    {"replStateLockedKey","verrouillé"},
		    {"replStateMoveKey","déplacer"},
		    {"replStateOnKey","on"},
		    {"replStateNewKey","nouveau"},
		    {"replStateSplitKey","diviser"},
		    {"replStateTransOnKey","activation de la transition"},
		    {"replStateTransMoveKey","déplacement de la transition"},
		    {"replStateTransSplitKey","séparation de la transition"},
		    {"replStateDyingKey","en train de mourir"},
		    {"replStateChangeKey","changer type"},
		    {"replStateCountKey","nombre"},
		    {"replStateUnknownKey","inconnu"},

		    //Replica types
		    {"replTypeMaster","Maîtresse"},
		    {"replTypeRW","Lecture-Écriture"},
		    {"replTypeRO","Lecture seule"},
		    {"replTypeSubref","Sous-référence"},
		    {"replTypeUnknown","Inconnu(e)"},
        
		    //Partition and replica view
		    {"replicaViewDescriptionKey","Afficher les répliques des partitions NDS"},
		    {"replicaViewMenuNameKey","Vue &Partition et réplique"},
		    {"replicaViewPopupSnapinNameKey","Snap-in popup de la vue Réplique"},
		    {"ndsProcessingEffectKey","NDS traite votre requête.\nLa fermeture de cette boîte de dialogue n'a aucune incidence sur la requête.\nL'annulation tentera de faire abandonner cette opération."},
		    {"ndsProcessingNoEffectKey","NDS traite votre requête.\nLa fermeture de cette boîte de dialogue n'a aucune incidence sur la requête."},
		    {"unableToLaunchViewKey","Impossible d'afficher la vue Partition et réplique."},
		    {"menuSeparatorSnapinName","Snap-in de séparateur du menu Partitionnement"},
		    {"menuSeparatorSnapinDesc","Ajoutez un séparateur au menu Éditer avant les options de partitionnement."},

		    //Snap-in collection
		    { "Snapin-Collection-Name", "Snap-ins de réplication et de partition NDS" },
		    { "Snapin-Collection-Description", "Snap-ins d'administration et de gestion NDS (gestionnaire NDS)" },
		    { "Snapin-Collection-Copyright","CoPyRiGhT=(c) 1997-1999 Exemplar Software. Tous droits réservés." },

		    { "Snapin-Collection-Vendor-Name", "Exemplar Software" },
		    { "Snapin-Collection-Vendor-Address", "100 Sample Street, Example City" },
		    { "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" },
		    { "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" },				
	
        
	};
	
};
