/*
 * Supplies Spanish display text for the partition and replica management screens as key/value
 * pairs that the standard resource bundle machinery looks up by key. ResourceBundle.getBundle
 * picks this class for a Spanish locale because of the _es suffix on the class name, then builds
 * its lookup table from getContents. Every value is a String, so callers can read entries with
 * getString. A key not listed here is sought in the parent bundle of the chain, if one exists;
 * otherwise the lookup throws MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. ListResourceBundle turns the returned pairs into a hash map on
 * first use and answers getString, getObject and getKeys from that map. Keys are matched exactly
 * and case-sensitively, so "serverKey:" with its trailing colon and "serverKey" are separate
 * entries, as are "help" and "helpKey", each with its own value.
 */
public class PartitionResourceBundle_es extends ListResourceBundle {
	/**
	 * Returns the shared static array itself rather than a copy. The superclass reads it once,
	 * when the first lookup or key listing is made, and then answers from its own map. Changes
	 * made to the array after that point therefore never reach lookups on this bundle instance.
	 */
	public Object[][] getContents() {
		return contents;
	}			 

	/**
	 * Each row is a pair with the key String at index 0 and the value at index 1. When a key
	 * appears twice, the later row replaces the earlier one because the map is filled in array
	 * order. For example, "lastSyncKey" resolves to "Últi&ma sincronización correcta:" from the
	 * Replica Info group, not the longer Partition Info text. The repeated "generalKey",
	 * "partitionKey" and "serverNameKey" rows carry identical values, so they change nothing.
	 * Values come back verbatim: & characters stay in the string for the caller to interpret, and
	 * the \n escapes in "ndsProcessingEffectKey" and "ndsProcessingNoEffectKey" become real line
	 * breaks.
	 */
	private static final Object[][] contents = {
	
		{"okKey",						"Aceptar"},
		{"cancelKey",					"Cancelar"},
		{"closeKey",					"Cerrar"},
		{"contextKey",					"Contexto:"},
		{"helpKey",						"Ayuda"},
		{"help",						"Ay&uda"},
		{"generalKey",					"General"},
		{"generalKey", 					"General"},
		{"readingReplicaInfo",			"Leyendo información de réplica..."},
			
		// Create Partition
		{"createPartKey",				"¿Crear una nueva partición del siguiente contenedor?"},
		{"createPartTitleKey",			"Crear partición"},
		{"createPartMenuKey",			"&Crear partición..."},
		{"parentPartitionKey",			"&Partición padre:"},
									
		{"creatingPartitionKey",		"Creando la partición"},
		{"NO_SUPERVISOR_RIGHTS_MSG_LABEL", "No hay derechos de Supervisión"},
		{"NO_SUPERVISOR_RIGHTS_MSG",      "No es posible ejecutar la operación. No hay derechos de Supervisión sobre la partición padre."},
		{"NOT_ALL_SERVERS_UP_MSG_LABEL",	"Ningún servidor está activo."},
		{"NOT_ALL_SERVERS_UP_MSG",			"No es posible ejecutar la operación. Ningún servidor está activo en la lista de réplicas."},
			
		// Merge Partition
		{"mergePartKey",				"¿Fusionar la siguiente partición con su partición padre?"},
		{"mergePartTitleKey",			"Fusionar partición"},
		{"mergePartMenuKey",			"&Fusionar partición..."},
		{"mergingPartKey",				"Fusión de partición"},
							
		// Add Replica
		{"addReplicaKey",				"Añadir réplica"},
		{"addReplicaMenuKey",			"&Añadir réplica..."},
		{"creatingReplicaKey",			"Creando la réplica"},
			
		// Replica View
		{"partitionKey",				"P&artición:"},
		{"serverReadKey",				"Lectura de servidor:"},
		{"serverNameKey",				"S&ervidor:"},
		{"readWriteKey",				"&Lectura/escritura"},
		{"readOnlyKey",					"&Sólo lectura"},
		{"readWriteVRKey",				"&Filtro de lectura/escritura"},
		{"readOnlyVRKey",				"F&iltro de sólo lectura"},
		{"defineFilter",				"&Crear/editar filtro"},
		{"yesKey",						"&Sí"},
		{"noKey",						"&No"},
		{"serverKey:", 					"S&ervidor:"},
			
		{"replicaKey",					"Réplica"},
		{"masterKey",					"&Principal"},
							
		// Replica Context Menu	
		{"changeReplicaKey",			"Cambiar tipo de réplica"},
		{"changingReplicaKey",			"Cambiando el tipo de réplica"},
		{"changeReplicaSnapinMenuName",	"Cambiar &tipo de réplica..."},
		{"changeReplicaTooltip",		"Cambiar tipo de réplica"},
		{"deleteReplicaKey",			"Suprimir réplica"},
		{"deleteReplicaMenuKey",		"&Suprimir réplica..."},
		{"deleteReplicaLabelKey",		"¿Suprimir la réplica de la siguiente partición en el servidor?"},
		{"deletingReplicaKey",			"Suprimiendo la réplica"},
		{"warnMasterReplica",			"No es posible suprimir la réplica principal."},
		{"warnSubRefReplica",			"No es posible suprimir una réplica de subreferencia."},
		{"informationKey",				"Información"},
		{"informationMenuKey",			"&Información..."},
 							
		// Partition Info
		{"partInfoTitleKey",			"Información de partición"},
		{"partitionKey",				"P&artición:"},
		{"partKey",						"Partición"},
		{"servReadKey",					"&Lectura de servidor:"},
		{"mstrRepKey",					"&Réplica principal:"},
		{"repKey",						"&Lectura/escritura, Sólo lectura y Réplica principal:"},
		{"numReplicasKey",				"&Número de réplicas:"},
		{"subRefKey",					"&Referencias subordinadas:"},
		{"lastSyncKey",					"Últi&ma sincronización correcta (Todos los procesos = Sí):"},
		{"lastAttSyncKey",				"Últ&imo intento de sincronización:"},
							
		// Replica Ring
		{"replicaInfoKey",				"Información de réplica"},
		{"replicaRingKey",				"Anillo de réplicas"},
							
		// Server Info	
		{"serverInfoTitleKey",			"Información de servidor"},
		{"serverNameKey",				"S&ervidor:"},
		{"fullNameKey",					"Nombre &completo:"},
		{"serverVersionKey",			"&Versión de servidor:"},
		{"ndsVersionKey",				"Versión de &NDS:"},
		{"timeInSyncKey", 				"&Tiempo de sincronización:"},
		{"replicasOnServerKey",			"&Réplicas en el servidor:"},
		{"networkAddressKey",			"&Dirección de red:"},
		{"UTCtimeNotInSync",			"Tiempo no sincronizado"},
			
		// Replica Info
		{"serverReplicaInfoTitleKey",	"Información de servidor"},
		{"replicaInfoTitleKey",			"Información de réplica"},
		{"replicaInfoMenuKey",			"Información de &réplica..."},
		{"storedKey",					"&Almacenado en el servidor:"},
		{"replicaNumberKey",			"&Número de réplica:"},
		{"replicaTypeKey",				"&Tipo de réplica:"},
		{"replicaStateKey",				"&Estado de réplica:"},
		{"lastSyncKey",					"Últi&ma sincronización correcta:"},
		{"referralKey",					"Dirección de &referencia:"},
		{"syncErrorKey",				"Error de &sincronización actual:"},
				
		{"serverKey",					"Servidor"},
		{"typeKey",						"Tipo"},
		{"stateKey",					"Estado"},
							
		{"noErrorKey",					"Sin errores"},
							
		// Replica States
		{"replStateJoinKey",			"unir"},
		{"replStateLockedKey",			"bloqueado"},
		{"replStateMoveKey",			"mover"},
		{"replStateOnKey",				"en"},
		{"replStateNewKey",				"nuevo"},
		{"replStateSplitKey",			"dividir"},
		{"replStateTransOnKey",			"transición activa"},
		{"replStateTransMoveKey",		"transición en traslado"}, 
		{"replStateTransSplitKey",		"división de transición"},
		{"replStateDyingKey",			"expirando"},
		{"replStateChangeKey",			"Modificar el tipo"},
		{"replStateCountKey",			"contar"},
		{"replStateUnknownKey",			"desconocido"},
						
		// Replica Types
		{"replTypeMaster",				"Principal"},
		{"replTypeRW",					"Lectura-Escritura"},
		{"replTypeRO",					"Sólo lectura"},
		{"replTypeSubref",				"Subreferencia"},
		{"replTypeUnknown",				"Desconocido"},
													
		// Replica and Partition View
		{"replicaViewDescriptionKey",	"Muestra las réplicas de las particiones NDS"},
		{"replicaViewMenuNameKey",		"Ver réplica y &partición"},
		{"replicaViewPopupSnapinNameKey","Integrable del menú emergente Ver réplica"},
		{"ndsProcessingEffectKey",		"NDS está ejecutando su pedido.\nCerrar este recuadro de diálogo no afectará al pedido.\nCancelar intentará abortar la operación."},
		{"ndsProcessingNoEffectKey",	"NDS está ejecutando su pedido.\nCerrar este recuadro de diálogo no afectará al pedido."},
		{"unableToLaunchViewKey",		"No es posible mostrar Ver réplica y partición."},
						
		// menu separator
		{"menuSeparatorSnapinName",		"Integrable del separador de menú Partición"},
		{"menuSeparatorSnapinDesc",		"Añade un separador el menú de edición antes de los elementos de menú de partición"},		
							
	   /* SNAPIN COLLECTIONS INFORMATION */
	   {"Snapin-Collection-Name", "Integrables de Réplica y partición NDS"},
	   {"Snapin-Collection-Description", "Integrables para administrar y gestionar NDS (NDS Manager)"},
	   {"Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Sample Software Ltd.  Reservados todos los derechos."}, 
	   {"Snapin-Collection-Vendor-Name", "Sample Software Ltd."},
	   {"Snapin-Collection-Vendor-Address", "100 Example Street, Sampletown"},
	   {"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"},
	   {"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
	   // END SNAPIN COLLECTIONS INFORMATION 
	

	};
}
