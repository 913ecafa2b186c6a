/*
 * Supplies Portuguese display text for the partition and replica screens as a fixed table of
 * key/value pairs. ResourceBundle.getBundle picks this class when the requested locale's language
 * is Portuguese, because of the _pt suffix on the class name. The inherited lookup code then asks
 * getContents for the pair table once, indexes it by key, and answers getString and getObject from
 * that index. Nothing here changes after class loading, and no method has to be called in any
 * particular order.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only the table is written here, while key lookup, caching and
 * fallback come from the base class. When a key is not in this table, the search moves on to the
 * parent bundle that getBundle links in. If no bundle in that chain has the key, getString throws
 * MissingResourceException.
 */
public class PartitionResourceBundle_pt extends ListResourceBundle
{

	/**
	 * The inherited lookup code calls this the first time any key is requested, not the screens
	 * directly. At that point it loads the rows into a map, so each row is read once and every
	 * later lookup goes through that map.
	 */
	public Object[][] getContents()
	{
		// Returns the same static array on every call rather than building a new one, so every
		// instance of this bundle works from one shared table.
		return contents;
	}

	/**
	 * Each row must be a two-element array whose first element is a String key and whose second is
	 * the value. A null in either place makes the inherited loader throw NullPointerException, and
	 * a key that is not a String fails its cast. Every value here is a String, which getString
	 * needs because it casts the stored object. Row order and the grouping comments only help
	 * reading, since lookup matches the exact, case-sensitive key: for example,
	 * getString("cancelKey") yields "Cancelar". Text comes back exactly as written, including '&'
	 * characters and embedded newlines, so the code that displays it must handle those.
	 */
	private static final Object[][] contents =
	{
			// Global String Keys
			{ "okKey", "OK" },
			{ "cancelKey", "Cancelar" },
			{ "closeKey", "Fechar" },
			{ "contextKey", "Contexto:" },
			{ "helpKey", "Ajuda" },
			{ "help", "&Ajuda" },
			{ "generalKey", "Geral" },
			{ "generalKey", "Geral" },

			{ "readingReplicaInfo", "Lendo Informações sobre Réplica..." },

			// Partitioning Keys
			{ "createPartKey",
					"Criar nova partição a partir deste Container?" },
			{ "createPartTitleKey", "Criar Partição" },
			{ "createPartMenuKey", "&Criar Partição..." },
			{ "parentPartitionKey", "P&artição Pai:" },
			{ "creatingPartitionKey", "Criando Partição" },
			{ "NO_SUPERVISOR_RIGHTS_MSG_LABEL", "Sem direitos de supervisor" },
			{
					"NO_SUPERVISOR_RIGHTS_MSG",
					"Impossível executar a operação. Sem direitos de supervisor na partição pai." },
			{ "NOT_ALL_SERVERS_UP_MSG_LABEL",
					"Nem todos os servidores estão em operação." },
			{
					"NOT_ALL_SERVERS_UP_MSG",
					"Impossível executar a operação. Nem todos os servidores estão em operação na lista de réplicas." },
			{ "mergePartKey",
					"Fundir a seguinte partição com sua partição pai?" },
			{ "mergePartTitleKey", "Fundir Partição" },
			{ "mergePartMenuKey", "&Fundir Partição..." },
			{ "mergingPartKey", "Fundindo Partições" },

			// Replicas Keys
			{ "addReplicaKey", "Adicionar Réplica" },
			{ "addReplicaMenuKey", "Adicio&nar Réplica..." },
			{ "creatingReplicaKey", "Criando Réplica" },
			{ "partitionKey", "&Partição:" },
			{ "serverReadKey", "Servidor Lido:" },
			{ "serverNameKey", "Nome &do servidor:" },
			{ "readWriteKey", "Leitura-&Gravação" },
			{ "readOnlyKey", "Ap&enas Leitura" },
			{ "readWriteVRKey", "Leitura/Gravação &Filtrada" },
			{ "readOnlyVRKey", "Apenas Leitura F&iltrada" },
			{ "defineFilter", "&Criar/Editar Filtro" },

			{ "yesKey", "&Sim" },
			{ "noKey", "&Não" },
			{ "serverKey:", "&Servidor:" },
			{ "replicaKey", "Réplica" },
			{ "masterKey", "&Master" },

			{ "changeReplicaKey", "Mudar tipo de réplica" },
			{ "changingReplicaKey", "Mudando o Tipo de Réplica" },
			{ "changeReplicaSnapinMenuName", "Mudar &tipo de réplica..." },
			{ "changeReplicaTooltip", "Mudar tipo de réplica" },

			{ "deleteReplicaKey", "&Apagar Réplica" },
			{ "deleteReplicaMenuKey", "Apagar Répli&ca..." },
			{
					"deleteReplicaLabelKey",
					"Apagar a réplica da seguinte partição no servidor a seguir?" },
			{ "deletingReplicaKey", "Apagando Réplica" },
			{ "warnMasterReplica", "Impossível apagar a Réplica Master." },
			{ "warnSubRefReplica",
					"Impossível apagar uma Réplica de Sub-referência." },

			{ "informationKey", "Informações" },
			{ "informationMenuKey", "&Informações..." },
			{ "partInfoTitleKey", "Informações sobre Partições" },
			{ "partitionKey", "&Partição:" },
			{ "partKey", "Partição" },
			{ "servReadKey", "Se&rvidor lido:" },
			{ "mstrRepKey", "Réplica &Master:" },
			{
					"repKey",
					"Réplica de Leitu&ra/Gravação, Apenas Leitura e Master:" },
			{ "numReplicasKey", "&Número de réplicas:" },
			{ "subRefKey", "Referências &Subordinadas:" },
			{
					"lastSyncKey",
					"Ú&ltima tentativa de sincronização (Tudo processado=Sim):" },
			{ "lastAttSyncKey", "Última &tentativa de sincronização:" },

			{ "replicaInfoKey", "Informações sobre Réplica" },
			{ "replicaRingKey", "Anel de Réplicas" },
			{ "serverInfoTitleKey", "Informações sobre o Servidor" },
			{ "serverNameKey", "Nome &do servidor:" },
			{ "fullNameKey", "&Nome Completo:" },
			{ "serverVersionKey", "&Versão do servidor:" },
			{ "ndsVersionKey", "Versão do &NDS:" },
			{ "timeInSyncKey", "&Tempo em sincronia:" },
			{ "replicasOnServerKey", "&Réplicas no servidor:" },
			{ "networkAddressKey", "&Endereço de Rede:" },
			{ "UTCtimeNotInSync", "Horário fora de sincronia" },
			{ "serverReplicaInfoTitleKey", "Informações sobre o Servidor" },
			{ "replicaInfoTitleKey", "Informações sobre Réplica" },
			{ "replicaInfoMenuKey", "Informações sobre &Réplica..." },
			{ "storedKey", "Armazenada no &servidor:" },
			{ "replicaNumberKey", "&Número da Réplica:" },
			{ "replicaTypeKey", "&Tipo de Réplica:" },
			{ "replicaStateKey", "&Estado da Réplica:" },
			{ "lastSyncKey", "Última &sincronização bem-sucedida:" },
			{ "referralKey", "Endereço de &referência:" },
			{ "syncErrorKey", "&Erro de sincronização atual:" },
			{ "serverKey", "Servidor" },
			{ "typeKey", "Tipo" },
			{ "stateKey", "Estado" },
			{ "noErrorKey", "Nenhum Erro" },

			/* Replica States */
			{ "replStateJoinKey", "unir" },
			{ "replStateLockedKey", "bloqueado" },
			{ "replStateMoveKey", "mover" },
			{ "replStateOnKey", "on" },
			{ "replStateNewKey", "novo" },
			{ "replStateSplitKey", "dividir" },
			{ "replStateTransOnKey", "transição ativa" },
			{ "replStateTransMoveKey", "mudança de transição" },
			{ "replStateTransSplitKey", "divisão de transição" },
			{ "replStateDyingKey", "apagando" },
			{ "replStateChangeKey", "mudar tipo" },
			{ "replStateCountKey", "contagem" },
			{ "replStateUnknownKey", "desconhecido" },

			/* Replica Types */
			{ "replTypeMaster", "Master" },
			{ "replTypeRW", "Leitura-Gravação" },
			{ "replTypeRO", "Apenas Leitura" },
			{ "replTypeSubref", "Sub-Referência" },
			{ "replTypeUnknown", "Desconhecido" },

			/* Replica View Snapin Keys */
			{ "replicaViewDescriptionKey",
					"Mostra as Réplicas das Partições do NDS" },
			{ "replicaViewMenuNameKey", "Visualização de &Partição e Réplica" },
			{ "replicaViewPopupSnapinNameKey",
					"Snapin Pop-up da Visualização da Réplica" },
			{
					"ndsProcessingEffectKey",
					"O NDS está processando seu pedido.\n"
							+ "O fechamento deste quadro de diálogo não afetará o pedido.\n"
							+ "O cancelamento tentará abortar a operação." },
			{
					"ndsProcessingNoEffectKey",
					"O NDS está processando seu pedido.\n"
							+ "O fechamento deste quadro de diálogo não afetará o pedido." },
			{
					"unableToLaunchViewKey",
					"Impossível mostra a Visualização da Partição e da Réplica" },

			{ "menuSeparatorSnapinName",
					"Snapin do Separador do Menu da Partição" },
			{ "menuSeparatorSnapinDesc",
					"Adicionar um separador ao menu Editar antes de dividir os itens de menu" },
			{ "Snapin-Collection-Name", "Snap-in da Réplica e Partição do NDS" },
			{ "Snapin-Collection-Description",
					"Snap-ins para administrar e gerenciar o NDS (NDS Manager)" },
			{ "Snapin-Collection-Copyright",
					"Copyright (c) 1997-1999 Acme Software Corp.  Todos os Direitos Reservados." },
			{ "Snapin-Collection-Vendor-Name", "Acme Software Corp." },
			{ "Snapin-Collection-Vendor-Address",
					"100 Example Street, Sample City, ST  00000-0000" },
			{ "Snapin-Collection-Vendor-Support-URL",
					"www.acme-software.example/products/ConsoleOne" },
			{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" } };
}
