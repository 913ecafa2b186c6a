/*
 * Supplies the Portuguese user-interface text for the file system snap-ins, plus three layout
 * sizes and one dialog font, as a fixed table of key/value rows. The table is built once when the
 * class is initialized and handed out whole by getContents. Two more methods return a fixed help
 * set name and a fixed fallback error text, neither of which reads the table. No method changes
 * any state, so there is no required call order. Several texts carry numbered slots such as {0}
 * and {1} for values supplied elsewhere. Labels keep their ampersands exactly as stored.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * The Portuguese locale bundle for the File System namespace.
 */
public class FileSystemResourceBundle_pt extends MessageLinkResourceBundle
{
	/**
	 * Each inner array is one row of exactly two cells: a KEY_ string and its value. Most
	 * KEY_FS_..._ERROR rows hold a two-element String array whose second element is empty. A few
	 * error rows and all other text rows hold a plain String. Three rows hold Integer sizes (250,
	 * 20 and 50), and one holds a bold 12-point AWT Font in the logical Dialog family, so a reader
	 * must cast to the type stored under that key. Static final fixes only the outer reference,
	 * set once per class load; the rows themselves stay writable.
	 */
	static final private Object[][] contents =
	{
		{ "KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME",  "Barra de Status" },
		{ "KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC",  "Barra de status falsa do sistema de arquivos" },

		// General Strings
		{ "KEY_OK",        					"OK" },
		{ "KEY_CANCEL",    					"Cancelar" },
		{ "KEY_CANCEL_ALL",					"&Cancelar Tudo" },
		{ "KEY_HELP",      					"&Ajuda" },
		{ "KEY_SEPARATOR", 					"/" },
		{ "KEY_SALVAGE_FILE_TITLE",			"Novo nome para Arquivos Recuperados" },
		{ "KEY_FILE_NAME",					"&Arquivo:" },

		// Name Space Snapin Info
		{ "KEY_NAMESPACE_SNAPINS_NAME", 	"Snapins de Namespace do FileSystem" },
		{ "KEY_NAMESPACE_SNAPINS_DESCRIPTION",	
											"Cont\u00e9m DisplayName, DisplayImage e os snapins de Menu para Namespace do Sistema de Arquivos" },
		{ "KEY_POPUP_NAME",					"Snapin do Menu Popup do Namespace do Sistema de Arquivos" },
		{ "KEY_POPUP_DESCRIPTION",			"Mostra um menu pop-up quando os itens na tela Namespace do Sistema de Arquivos s\u00e3o selecionados e o bot\u00e3o direito do mouse \u00e9 clicado." },

		{ "KEY_SNAPIN_NAME",				"NFS" },
		{ "KEY_SNAPIN_DESCRIPTION",			"Namespace do Sistema de Arquivos Novell" },
		{ "KEY_FEDERATION_SNAPIN_NAME",		"NFS" },
		{ "KEY_FEDERATION_SNAPIN_DESCRIPTION",	
											"Namespace do Sistema de Arquivos Novell" },
		{ "KEY_DELETED_FILE_VIEW_SNAPIN_NAME",	
											"Visualiza\u00e7\u00e3o de &Arquivos Apagados" },
		{ "KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION",
											"Descri\u00e7\u00e3o do Snap-in de Visualiza\u00e7\u00e3o de Arquivos Apagados" },
		{ "KEY_DETAILS_VIEW_SNAPIN_NAME",	"Tela de &Detalhes" },
		{ "KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION",	
											"Descri\u00e7\u00e3o do Snap-in de Visualiza\u00e7\u00e3o de Detalhes" },

		// Name Space Menu 
		{ "KEY_FILE_MENU",            		"Arquivo" },
		{ "KEY_PROPERTIES",            		"&Propriedades..." },
		{ "KEY_DELETE",            			"Apa&gar" },
		{ "KEY_RENAME",            			"Reno&mear..." },
		{ "KEY_CUT",            			"C&ortar" },
		{ "KEY_COPY",            			"&Copiar" },
		{ "KEY_PASTE",            			"Cola&r" },
		{ "KEY_SALVAGE",            		"&Recuperar" },
		
		{ "KEY_FS_PURGE",                   "&Purgar" },

		// Snapin Info Names and Descriptions
		{ "KEY_FS_CREATE_SNAPIN_MENU_NAME",	"&Diret\u00f3rio" },
		{ "KEY_FS_CREATE_SNAPIN_TOOLTIP",	"Nova Pasta" },
		{ "KEY_FS_CREATE_SNAPIN_NAME",		"Criar Diret\u00f3rio" },
		{ "KEY_FS_CREATE_SNAPIN_DESC",		"Cria o diret\u00f3rio" },

		{ "KEY_FS_DELETE_SNAPIN_MENU_NAME",	"Apa&gar" },
		{ "KEY_FS_DELETE_SNAPIN_TOOLTIP",	"Apagar" },
		{ "KEY_FS_DELETE_SNAPIN_NAME",		"Apagar Arquivos/Diret\u00f3rios" },
		{ "KEY_FS_DELETE_SNAPIN_DESC",		"Apaga os arquivos/diret\u00f3rios selecionados" },

		{ "KEY_FS_RENAME_SNAPIN_MENU_NAME",	"Reno&mear..." },
		{ "KEY_FS_RENAME_SNAPIN_TOOLTIP",	"Renomear" },
		{ "KEY_FS_RENAME_SNAPIN_NAME",		"Renomear Arquivo/Diret\u00f3rio" },
		{ "KEY_FS_RENAME_SNAPIN_DESC",		"Renomeia o arquivo/diret\u00f3rio selecionado" },

		{ "KEY_FS_CUT_SNAPIN_MENU_NAME",	"C&ortar" },
		{ "KEY_FS_CUT_SNAPIN_TOOLTIP",		"Cortar" },
		{ "KEY_FS_CUT_SNAPIN_NAME",			"Cortar Arquivo/Diret\u00f3rio" },
		{ "KEY_FS_CUT_SNAPIN_DESC",			"Corta os arquivos/diret\u00f3rios selecionados para a \u00e1rea de transfer\u00eancia" },

		{ "KEY_FS_COPY_SNAPIN_MENU_NAME",	"&Copiar" },
		{ "KEY_FS_COPY_SNAPIN_TOOLTIP",		"Copiar" },
		{ "KEY_FS_COPY_SNAPIN_NAME",		"Copiar Arquivo/Diret\u00f3rio" },
		{ "KEY_FS_COPY_SNAPIN_DESC",		"Copia os arquivos/diret\u00f3rios selecionados para a \u00e1rea de transfer\u00eancia" },

		{ "KEY_FS_PASTE_SNAPIN_MENU_NAME",	"Cola&r" },
		{ "KEY_FS_PASTE_SNAPIN_TOOLTIP",	"Colar" },
		{ "KEY_FS_PASTE_SNAPIN_NAME",		"Colar Arquivo/Diret\u00f3rio" },
		{ "KEY_FS_PASTE_SNAPIN_DESC",		"Cola os arquivos/diret\u00f3rios selecionados" },

		{ "KEY_FS_SALVAGE_SNAPIN_MENU_NAME","&Recuperar" },
		{ "KEY_FS_SALVAGE_SNAPIN_TOOLTIP",	"Recuperar" },
		{ "KEY_FS_SALVAGE_SNAPIN_NAME",		"Recuperar Arquivo" },
		{ "KEY_FS_SALVAGE_SNAPIN_DESC",		"Recupera os arquivos selecionados" },

		{ "KEY_FS_PURGE_SNAPIN_MENU_NAME", "&Purgar" },
		{ "KEY_FS_PURGE_SNAPIN_TOOLTIP", "Purgar" },
		{ "KEY_FS_PURGE_SNAPIN_NAME", "Purgar Arquivo" },
		{ "KEY_FS_PURGE_SNAPIN_DESC", "Purga os arquivos selecionados" },

		{ "KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME", "Mostrar Arquivos Apagados" },
		{ "KEY_FS_SHOW_DELETED_SNAPIN_NAME", "Mostrar Arquivos Apagados" },
		{ "KEY_FS_SHOW_DELETED_SNAPIN_DESC","Mostra os arquivos apagados quando marcados" },

		{ "KEY_FS_PROPERTIES_SNAPIN_MENU_NAME", "&Propriedades..." },
		{ "KEY_FS_PROPERTIES_SNAPIN_NAME", "Propriedades" },
		{ "KEY_FS_PROPERTIES_SNAPIN_DESC","Mostra as propriedades do objeto selecionado" },

		{ "KEY_FS_STATUS_BAR_SNAPIN_NAME", "Barra de Status" },
		{ "KEY_FS_STATUS_BAR_SNAPIN_DESC", "Mostra o tamanho do arquivo do objeto selecionado" },

		// Status Bar Message Format
		{ "KEY_FS_STATUS_BAR_SNAPIN_MSG","{0}KB, Total: {1}KB" },

		// Generic Inputs
		{ "KEY_FS_INVALID_NAME", "<nome inv\u00e1lido>" },

		// Generic messages
		{ "KEY_FS_READ_ONLY_TITLE", "Objeto apenas leitura" },
		{ "KEY_FS_READ_ONLY_MSG",
			"O objeto {0} est\u00e1 marcado para Apenas Leitura. Continuar a opera\u00e7\u00e3o?" },
		{ "KEY_FS_CANT_MODIFY_MSG",
			"O objeto {0} est\u00e1 marcado como Apenas Leitura e voc\u00ea n\u00e3o tem direitos para modific\u00e1-lo." },
		{ "KEY_FS_DELETE_INHIBIT_TITLE",
			"Objeto Inibir Apagamento" },
		{ "KEY_FS_DELETE_INHIBIT_MSG",
			"O objeto {0} est\u00e1 marcado como Inibir Apagamento. Quer continuar a opera\u00e7\u00e3o?" },
		{ "KEY_FS_RENAME_INHIBIT_TITLE",
			"Objeto Inibir Renomea\u00e7\u00e3o" },
		{ "KEY_FS_RENAME_INHIBIT_MSG",
			"O objeto {0} est\u00e1 marcado como Inibir Renomea\u00e7\u00e3o. Quer continuar a opera\u00e7\u00e3o?" },

		// Error messages : generics
		{ "KEY_FS_OUT_OF_MEMORY_ERROR",
			new String[] {
				"Imposs\u00edvel processar a solicita\u00e7\u00e3o; sistema sem mem\u00f3ria",
				"" } },
		{ "KEY_FS_FILE_NOT_FOUND_ERROR",
			new String[] {
				"Imposs\u00edvel processar a solicita\u00e7\u00e3o; arquivo n\u00e3o encontrado",
				"" } },
		{ "KEY_FS_CREATE_OBJECT_ENTRY_ERROR",
			new String[] {
				"Imposs\u00edvel criar a entrada do objeto",
				"" } },
		{ "KEY_FS_GET_OBJECT_ENTRY_ERROR",
			new String[] {
				"Imposs\u00edvel obter a entrada do objeto",
				"" } },
		{ "KEY_FS_CREATE_ERROR",
			new String[] {
				"Imposs\u00edvel criar o objeto",
				"" } },
		{ "KEY_FS_DELETE_ERROR",
			new String[] {
				"Imposs\u00edvel apagar o objeto",
				"" } },
		{ "KEY_FS_PURGE_ERROR",
			new String[] {
				"Imposs\u00edvel purgar o arquivo apagado",
				"" } },
		{ "KEY_FS_SALVAGE_ERROR",
			new String[] {
				"Imposs\u00edvel recuperar o arquivo apagado",
				"" } },
		{ "KEY_FS_MOVE_ERROR",
			new String[] {
				"Imposs\u00edvel mover/copiar o objeto",
				"" } },
		{ "KEY_FS_RENAME_ERROR",
			new String[] {
				"Imposs\u00edvel renomear o objeto",
				"" } },
		{ "KEY_FS_UPDATE_ERROR",
			new String[] {
				"Imposs\u00edvel atualizar o objeto",
				"" } },
		{ "KEY_FS_GET_ATTRIBUTE_ERROR",
			new String[] {
				"Imposs\u00edvel obter os atributos do objeto",
				"" } },
		{ "KEY_FS_GET_ATTRIBUTE_NAME_ERROR",
			new String[] {
				"Imposs\u00edvel obter os nomes do atributo do objeto",
				"" } },
		{ "KEY_FS_GET_ATTRIBUTE_SET_ERROR",
			new String[] {
				"Imposs\u00edvel obter a configura\u00e7\u00e3o do atributo do objeto",
				"" } },
		{ "KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR",
			new String[] {
				"Imposs\u00edvel obter os direitos efetivos do objeto",
				"" } },
		{ "KEY_FS_CONVERT_ATTRIBUTE_ERROR",
			new String[] {
				"Imposs\u00edvel converter os atributos do objeto",
				"" } },
		{ "KEY_FS_SET_CONTEXT_ERROR",
			new String[] {
				"Imposs\u00edvel configurar o contexto",
				"" } },
		{ "KEY_FS_NOT_A_CONTAINER_ERROR",
			new String[] {
				"O objeto n\u00e3o \u00e9 um container",
				"" } },
		{ "KEY_FS_DATE_TIME_ERROR",
			new String[] {
				"Imposs\u00edvel processar a data e hora do objeto",
				"" } },
		{ "KEY_FS_DELETED_FILE_ERROR",
			new String[] {
				"Imposs\u00edvel obter a lista de arquivos apagados",
				"" } },
		{ "KEY_FS_GET_VOL_INFO_ERROR",
			new String[] {
				"Imposs\u00edvel obter as informa\u00e7\u00f5es sobre volume do objeto",
				"" } },
		{ "KEY_FS_GET_VOL_UTIL_ERROR",
			new String[] {
				"Imposs\u00edvel obter as informa\u00e7\u00f5es de utiliza\u00e7\u00e3o do volume do objeto",
				"" } },
		{ "KEY_FS_GET_VOL_NAMESPACE_ERROR",
			new String[] {
				"Imposs\u00edvel obter os espa\u00e7os do nome do volume carregados para o objeto",
				"" } },
		{ "KEY_FS_INPUT_STREAM_ERROR",
			new String[] {
				"Imposs\u00edvel obter o fluxo de entrada do objeto",
				"" } },
		{ "KEY_FS_UNKNOWN_EXCEPTION_ERROR",
			new String[] {
				"Exce\u00e7\u00e3o desconhecida encontrada",
				"" } },

		// Error messages : specific
		{ "KEY_FS_INVALID_NAME_ERROR",
			new String[] {
				"Um nome de arquivo n\u00e3o pode conter os caracteres a seguir:\n \\ / : * ? \" < > |",
				"" } },
		{ "KEY_FS_MOD_ERROR",
			new String[] {
				"Imposs\u00edvel completar a opera\u00e7\u00e3o de v\u00e1rios objetos",
				"" } },
		{ "KEY_FS_NO_SPACE_ERROR",
			new String[] {
				"N\u00e3o h\u00e1 espa\u00e7o dispon\u00edvel para completar a opera\u00e7\u00e3o.",
				"" } },
		{ "KEY_FS_DUPLICATE_OBJECT_ERROR",
			new String[] {
				"Um objeto com o mesmo nome j\u00e1 existe neste local.",
				"" } },

				{ "KEY_FS_SAVE_TRUSTEE_INFO_ERROR",
			new String[] {
				"Imposs\u00edvel gravar as informa\u00e7\u00f5es de trustee",
				"" } },
				{ "KEY_FS_ADD_TRUSTEE_ERROR",
			new String[] {
				"Imposs\u00edvel adicionar o trustee \u00e0 lista",
				"" } },
		{ "KEY_FS_MODIFY_TRUSTEE_ERROR",
			new String[] {
				"Imposs\u00edvel modificar o trustee na lista",
				"" } },
				{ "KEY_FS_DELETE_TRUSTEE_ERROR",
			new String[] {
				"Imposs\u00edvel apagar o trustee da lista",
				"" } },
				{ "KEY_FS_TRUSTEE_RIGHTS_ERROR",
			new String[] {
				"Imposs\u00edvel obter os direitos de trustee para o objeto",
				"" } },
				{ "KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR",
				"Truste j\u00e1 est\u00e1 na lista do objeto selecionado" },
		{ "KEY_FS_ATTRIBUTE_MODIFICATION_ERROR",
			new String[] {
				"Este arquivo est\u00e1 bloqueado pelo sistema operacional e n\u00e3o pode ser modificado",
				"" } },
		{ "KEY_FS_NULL_OWNER_ERROR",
			"O propriet\u00e1rio n\u00e3o pode ser mudado de um objeto do NDS para uma string vazia, portanto o objeto original do NDS continuar\u00e1 como propriet\u00e1rio." },
		{ "KEY_FS_NULL_ARCHIVER_ERROR",
			"O armazenador n\u00e3o pode ser mudado de um objeto do NDS para uma string vazia, portanto o objeto original continuar\u00e1 como armazenador." },

				// General Strings
		{ "KEY_CLOSE",    									"&Fechar" },
		{ "KEY_ERROR",     									"Erro" },
		{ "KEY_DATA_NOT_SAVED",								"Alguns dados n\u00e3o foram gravados corretamente." },
		{ "KEY_DIR_FACTS_DATA_NOT_SAVED",								
															"Alguns dados de diret\u00f3rio n\u00e3o foram gravados corretamente." },
		{ "KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID",
															"Talvez alguns dados da p\u00e1gina n\u00e3o sejam v\u00e1lidos." },
		// "{0} {1}" where {0} is a number and {1} KB, MB, GB
		{ "KEY_NUMBER_FORMAT",								"{0} {1}" },
		// "{0} %" where {0} is a number 
		{ "KEY_PERCENT_FORMAT",								"{0} %" },

					// Date and Time Page info
		{ "KEY_DATE_TIME_PAGE_TAB",     					"Datas e Hor\u00e1rios" },
		{ "KEY_DATE_TIME_PAGE_MENU",						"Datas e Hor\u00e1rios" },
		{ "KEY_DATE_TIME_PAGE_NAME",						"Datas e Hor\u00e1rios" },
		{ "KEY_DATE_TIME_PAGE_DESCRIPTION",
															"P\u00e1gina Datas e Horas de Volumes" },
		{ "KEY_DIRECTORY_NAME",								"Nome do diret\u00f3rio:" },
		{ "KEY_DIRECTORY_AVAIL_SIZE",						"KB dispon\u00edvel para pasta:" },
		{ "KEY_FILE_SIZE",									"Arquivo em bytes:" },
		{ "KEY_CREATED_ON_DATE",							"Criado:" },
		{ "KEY_CREATED_BY",									"&Propriet\u00e1rio:" },
		{ "KEY_DELETED_ON_DATE",							"Apa&gado:" },
		{ "KEY_DELETED_BY",									"Quem apagou :" },
		{ "KEY_MODIFIED_ON_DATE",							"&Modificado:" },
		{ "KEY_MODIFIED_BY",								"Mod&ificado por:" },
		{ "KEY_ACCESSED_ON_DATE","A&cessado em:" },
		{ "KEY_ARCHIVED_ON_DATE",							"&Arquivado em:" },
		{ "KEY_ARCHIVED_BY",								"A&rquivado por:" },

					// Identification Page info
		{ "KEY_ID_PAGE_TAB",      							"Identifica\u00e7\u00e3o" },
		{ "KEY_ID_PAGE_MENU",     							"Identifica\u00e7\u00e3o" },
		{ "KEY_ID_PAGE_NAME",     							"Identifica\u00e7\u00e3o" },
		{ "KEY_ID_PAGE_DESCRIPTION", 
															"P\u00e1gina de Identifica\u00e7\u00e3o do Objeto Arquivo" },
		{ "KEY_VOLUME_NAME",								"Nome do volume:" },
		{ "KEY_HOST_NAME",									"Nome do host:" },
		{ "KEY_VERSION",									"Vers\u00e3o:" },

					// IRF Page info
		{ "KEY_INHERITED_RIGHTS_PAGE_TAB",
															"IRF (Inherited Rights Filter)" },
		{ "KEY_INHERITED_RIGHTS_PAGE_MENU",
															"IRF (Inherited Rights Filter)" },
		{ "KEY_INHERITED_RIGHTS_PAGE_NAME",
															"P\u00e1gina de Filtro dos Direitos de Heran\u00e7a" },
		{ "KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION", 
															"Descri\u00e7\u00e3o do Filtro de Direitos de Heran\u00e7a" },
		{ "KEY_INHERITED_RIGHTS",							"Direitos herdados" },

					// Trustees Page info
		{ "KEY_TRUSTEE",									"&Trustee:" },
		{ "KEY_PATH",										"Arquivo/&Pasta:" },
		{ "KEY_EFFECTIVE_RIGHTS",							"Direitos Efetivos" },
		{ "KEY_EFFECTIVE_RIGHTS_TITLE",						"Direitos Efetivos"},
		{ "KEY_TRUSTEES_PAGE_TAB",      					"Trustees" },
		{ "KEY_TRUSTEES_PAGE_MENU", 						"Trustees" }, 
		{ "KEY_TRUSTEES_PAGE_NAME", 						"P\u00e1gina Trustees" },
		{ "KEY_TRUSTEES_PAGE_DESCRIPTION",                  "P\u00e1gina Trustees do Objeto Arquivo" },

		{ "KEY_TRUSTEES",									"&Trustees:" },
		{ "KEY_ACCESS_RIGHTS",								"Direitos de acesso" },

		{ "KEY_ADD_TRUSTEE",								"Adicionar Trustee" },
		{ "KEY_ERROR_TRUSTEE_EXISTS",
			"\"{0}\" j\u00e1 \u00e9 um trustee. Imposs\u00edvel adicion\u00e1-lo outra vez."},
		{ "KEY_DELETE_TRUSTEES_TITLE",						"Apagar Trustee" },
		{ "KEY_DELETE_TRUSTEES_MSG",		
															"Quer mesmo apagar esse trustee?" },
		{ "KEY_TRUSTEES_EFFECTIVE_RIGHTS",	
															"Direitos E&fetivos..." },
		{ "KEY_TRUSTEES_ADD",								"A&dicionar Trustee..." },
		{ "KEY_TRUSTEES_DELETE",							"&Apagar Trustee" },

					// User Restriction Page info
		{ "KEY_USER_RES_PAGE_TAB",                          "Usu\u00e1rios com Restri\u00e7\u00e3o de Espa\u00e7o" },
		{ "KEY_USER_RES_PAGE_MENU",                         "Restri\u00e7\u00f5es de usu\u00e1rios" },
		{ "KEY_USER_RES_PAGE_NAME",                         "Restri\u00e7\u00f5es de usu\u00e1rios" },
		{ "KEY_USER_RES_PAGE_DESCRIPTION",                  "P\u00e1ginas Restri\u00e7\u00f5es de Usu\u00e1rio do Objeto Arquivo" },

		{ "KEY_USER_RES_TABLE_NAME",						"Nome do Usu\u00e1rio" },
		{ "KEY_USER_RES_TABLE_USAGE",						"Espa\u00e7o em uso" },
		{ "KEY_USER_RES_TABLE_RESTRICTION",					"Limite" },
		{ "KEY_USER_RES_TABLE_AVAILABLE",					"Espa\u00e7o Dispon\u00edvel" },

		{ "KEY_USER_RES_BUTTON_ADD",						"&Adicionar..." },
		{ "KEY_USER_RES_BUTTON_MODIFY",						"&Modificar..." },
		{ "KEY_USER_RES_BUTTON_DELETE",						"Apa&gar" },
		{ "KEY_USER_RES_EXCEEDS_LIMIT_MSG",					"<excede o limite>" },

		{ "KEY_USER_RES_READ_DATA_ERR",						"Imposs\u00edvel ler os Dados de Restri\u00e7\u00e3o do Espa\u00e7o do Usu\u00e1rio." },
		{ "KEY_USER_RES_ADD_ERR",							"Imposs\u00edvel adicionar a nova restri\u00e7\u00e3o." },

		// Dialog text for restricting users on Directories
		{ "KEY_USER_RESTRICTION_TITLE",           			"Restri\u00e7\u00e3o de Espa\u00e7o do Usu\u00e1rio" },
		{ "KEY_USER_NAME_LABEL",                  			"Usu\u00e1rio:" },
		{ "KEY_IN_USE_LABEL",                     			"Espa\u00e7o usado pelo usu\u00e1rio:" },
		{ "KEY_LIMIT_LABEL",						        "Limite de &espa\u00e7o (KB):" },
		{ "KEY_RESTRICTED_LABEL",	                        "&Limitar espa\u00e7o do usu\u00e1rio" },
		{ "KEY_DELETE_RESTRICTION_TITLE",           		"Apagar restri\u00e7\u00e3o de espa\u00e7o do usu\u00e1rio" },
		{ "KEY_DELETE_RESTRICTION_MSG",				        "Apagar essa restri\u00e7\u00e3o de espa\u00e7o do usu\u00e1rio?" },

		// Trustee
		{ "KEY_SUPERVISOR",									"S&upervisionar" },
		{ "KEY_READ",										"&Ler"},
		{ "KEY_WRITE",										"&Gravar" },
		{ "KEY_CREATE",										"&Criar" },
		{ "KEY_ERASE",										"A&pagar" },
		{ "KEY_MODIFY",										"&Modificar" },
		{ "KEY_FILE_SCAN",                                  "&Explorar Arquivos" },
		{ "KEY_ACCESS_CONTROL",								"C&ontrolar Acesso" },

		{ "KEY_FILE_ATTRIBUTE_PAGE_TAB",                    "Atributos" },
		{ "KEY_FILE_ATTRIBUTE_PAGE_MENU",                   "Atributos" },
		{ "KEY_FILE_ATTRIBUTE_PAGE_NAME",                   "Atributos de Arquivo" },
		{ "KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION",            "P\u00e1gina Atributo do Objeto Arquivo"},

		{ "KEY_ARCHIVE_NEEDED",                             "Necess\u00e1rio &Armazenar" },
		{ "KEY_EXECUTE_ONLY",								"Apenas E&xecutar" },
		{ "KEY_READ_ONLY",									"Apenas &Leitura"},
		{ "KEY_SHARABLE",									"&Compartilh\u00e1vel" },
		{ "KEY_TRANSACTIONAL",								"&Transacional" },
		{ "KEY_PURGE_IMMEDIATE",							"Purgar I&mediatamente" },
		{ "KEY_DONT_SUBALLOC",								"N\u00e3o S&ubalocar" },
		{ "KEY_FILE_COMPRESSED",							"&Comprimido" },
		{ "KEY_CANT_COMPRESS",								"Imposs\u00edvel Comprimir" },

		{ "KEY_FILE_MIGRATED",								"Arquivo Mi&grado" },

		{ "KEY_FILE_ATTRIBUTES",							"Atributos de Arquivo" },
		{ "KEY_FILE_STATUS",								"Status do Arquivo" },

		{ "KEY_FILE_FACTS_PAGE_TAB", 						"Informa\u00e7\u00f5es" },
		{ "KEY_FILE_FACTS_PAGE_MENU", 						"Informa\u00e7\u00f5es" },
		{ "KEY_FILE_FACTS_PAGE_NAME", 						"Info do Arquivo" },
		{ "KEY_FILE_FACTS_PAGE_DESCRIPTION",      			"P\u00e1gina Info do Objeto Arquivo" },

		{ "KEY_DELETED_FILE_FACTS_PAGE_TAB",      			"Informa\u00e7\u00f5es" },
		{ "KEY_DELETED_FILE_FACTS_PAGE_MENU",      			"Informa\u00e7\u00f5es" },
		{ "KEY_DELETED_FILE_FACTS_PAGE_NAME",     			"Informa\u00e7\u00f5es do Arquivo Apagadas" },
		{ "KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION", 
											     			"P\u00e1gina Info do Objeto Arquivo Apagado" },

		{ "KEY_DIR_FACTS_PAGE_TAB", 						"Informa\u00e7\u00f5es" },
		{ "KEY_DIR_FACTS_PAGE_MENU", 						"Informa\u00e7\u00f5es" },
		{ "KEY_DIR_FACTS_PAGE_NAME", 						"Info do Diret\u00f3rio" },
		{ "KEY_DIR_FACTS_PAGE_DESCRIPTION", 
															"P\u00e1gina Info do Objeto Diret\u00f3rio" },

		{ "KEY_LIMIT",										"&Limite" },
		// "KB (incrementos de {0} KB)" where {0} is the blockSize
		{ "KEY_KB",											"KB (incrementos de {0} KB)" },
		{ "KEY_KB_AVAILABLE",								"KB dispon\u00edvel para pasta:" },
		{ "KEY_RESTRICT_SIZE",								"Limitar &tamanho" },
		{ "KEY_ENTER_AMOUNT",		            			"Digitar em incrementos de 32K" },

		{ "KEY_ATTRIBUTE_PAGE_TAB",                         "Atributos" },
		{ "KEY_ATTRIBUTE_PAGE_MENU",						"Atributos" },
		{ "KEY_ATTRIBUTE_PAGE_NAME",						"Atributos de Diret\u00f3rio" },
		{ "KEY_ATTRIBUTE_PAGE_DESCRIPTION",					"P\u00e1gina Atributo do Objeto Diret\u00f3rio" },
		{ "KEY_ATTRIBUTE_NAME",								"Nome do diret\u00f3rio:" },
		// Directory attribute i.e. Delete Inhibit, Rename Inhibit
		{ "KEY_KEY_DIRECTORY_ATTRIBUTE",					"Atributos de Diret\u00f3rio" },
		{ "KEY_DELETE_INHIBIT",								"Inibir Excl&us\u00e3o" },
		{ "KEY_IMMEDIATE_PURGE",							"&Purgar Imediatamente" },
		{ "KEY_HIDDEN",										"&Oculto" },
		{ "KEY_RENAME_INHIBIT",								"&Inibir Renomea\u00e7\u00e3o" },
		{ "KEY_SYSTEM",										"&Sistema" },
		{ "KEY_DONT_MIGRATE",								"N\u00e3o Mi&grar" },
		{ "KEY_IMMEDIATE_COMPRESS",							"&Comprimir Imediatamente" },
		{ "KEY_DONT_COMPRESS",								"&N\u00e3o Comprimir" },

		{ "KEY_STATS_PAGE_TAB",								"Estat\u00edsticas" },
		{ "KEY_STATS_PAGE_MENU",							"Estat\u00edsticas" },
		{ "KEY_STATS_PAGE_NAME",							"Estat\u00edsticas de volume" },
		{ "KEY_STATS_PAGE_DESCRIPTION",			            "P\u00e1gina Estat\u00edstica de Volumes" },

		{ "KEY_TOTAL_DIR_SPACE",							"Utiliza\u00e7\u00e3o do disco" },
		{ "KEY_AVAIL_DIR_SPACE",							"Espa\u00e7o em disco dispon\u00edvel:" },
		{ "KEY_TOTAL_DIR_ENTRIES",							"Entradas do diret\u00f3rio" },
		{ "KEY_AVAIL_DIR_ENTRIES",							"Diret\u00f3rio dispon\u00edvel:" },
		{ "KEY_TOTAL_COMPRESSED_FILES",						"N\u00ba de arquivos compactados:" },
		{ "KEY_TOTAL_UNCOMPRESSED_SIZE",					"Tamanho n\u00e3o comp.:" },
		{ "KEY_COMPRESSED_FILES",							"Arquivos compactados" },
		{ "KEY_COMPRESSED_SIZE",							"Tamanho compactado:" },
		{ "KEY_NAME_SPACES",		             			"Name spaces:" },
		{ "KEY_INSTALLED_FEATURES",							"Recursos instalados:" },
		{ "KEY_AVERAGE_COMPRESSED_SIZE",					"Compacta\u00e7\u00e3o m\u00e9dia:" },
		{ "KEY_DELETED_FILES",								"Arquivos Apagados" },
		{ "KEY_COUNT",										"Total:" },
		{ "KEY_UNPURGABLE_SIZE",							"Tamanho n\u00e3o-purg\u00e1vel:" },
		{ "KEY_PURGABLE_SIZE",								"Tamanho purg\u00e1vel:" },
		{ "KEY_MIGRATED_FILES",								"Arquivos Migrados" },
		{ "KEY_MIGRATED_SIZE",								"Tamanho:" },
		// "Tamanho do bloco: {0} KB"
		{ "KEY_BLOCK_SIZE",									"Tamanho do bloco: {0} KB" },
		// "Volume n\u00e3o remov\u00edvel"
		{ "KEY_NON_REMOVABLE",	 				 			"Volume n\u00e3o remov\u00edvel" },
		// "Volume remov\u00edvel"
		{ "KEY_REMOVABLE",	 			        			"Volume remov\u00edvel" },
		{ "KEY_SUB_ALLOCATION",								"Sistema de Subaloca\u00e7\u00e3o de Arquivo" },
		{ "KEY_DATA_COMPRESSION",							"Compress\u00e3o de Dados" },
		{ "KEY_DATA_MIGRATION",								"Migra\u00e7\u00e3o de Dados" },
		{ "KEY_AUDITING",									"Auditoria Habilitada" },
		{ "KEY_VOL_READ_ONLY",								"Volume Apenas Leitura" },

		{ "KEY_DELETED_FILE_NAME",							"Nome do Arquivo Apagado" },
		{ "KEY_DELETED_FILE_SIZE",							"Tamanho do Arquivo Apagado (em bytes)" },
		{ "KEY_DELETED_FILE_DATE",							"Arquivo de Data Apagado" },
		{ "KEY_DELETED_FILE_DELETOR",						"Apagado por" },

		// Detail View Column Names
		{ "KEY_DETAILS_NAME",								"Nome" },
		{ "KEY_DETAILS_SIZE",								"Tamanho" }, 
		{ "KEY_DETAILS_MODIFIED",							"Modificado" }, 
		{ "KEY_DETAILS_ATTRIBUTES",							"Atributos" }, 
		{ "KEY_DETAILS_FILE_FOLDER",						"Arquivo/Pasta" }, 

		{ "KEY_RIGHT_PANEL_WIDTH",		   					new Integer( 250 ) },
		{ "KEY_RIGHT_PANEL_HEIGHT",		  					new Integer( 20 ) },
		{ "KEY_DESCRIPTION_HEIGHT",		   					new Integer( 50 ) },
		
		// Dialog Font
		{ "KEY_DIALOG_FONT",           		 	new Font( "Dialog",Font.BOLD,12 ) },

		{ "KEY_CRT_FILESNAPIN_NAME",			"Criar Arquivo" },
		{ "KEY_CRT_FILESNAPIN_DESC",			"Cria o Arquivo" },
		{ "KEY_CRT_DIRSNAPIN_NAME",				"Criar Diret\u00f3rio" },
		{ "KEY_CRT_DIRSNAPIN_DESC",				"Cria o diret\u00f3rio" },

		{ "KEY_OP_SUCCESS",               "Opera\u00e7\u00e3o bem-sucedida." },

		{ "KEY_COPY_TRUSTEES_TITLE",			"Copiar Trustees" },
		{ "KEY_COPY_TRUSTEES_MSG",				"Copiar tamb\u00e9m os trustees com os arquivos?" },

		{ "KEY_TRUSTEE_FS_PAGE_TAB",			"Direitos a Arquivos e Pastas" },
		{ "KEY_TRUSTEE_FS_PAGE_MENU",			"Direitos Trustee do Sistema de Arquivos" },
		{ "KEY_TRUSTEE_FS_PAGE_NAME",			"Direitos Trustee do Sistema de Arquivos" },
		{ "KEY_TRUSTEE_FS_PAGE_DESCRIPTION",	"Direitos Trustee do Sistema de Arquivos" },

		{ "KEY_TRUSTEE_FS_TABLE_TYPE",			"Tipo" },
		{ "KEY_TRUSTEE_FS_TABLE_VOLUME",		"Nome do Volume" },
		{ "KEY_TRUSTEE_FS_TABLE_PATH",			"Nome de Arquivo ou Pasta" },
		{ "KEY_TRUSTEE_FS_BUTTON_FIND",			"E&ncontrar..." },
		{ "KEY_TRUSTEE_FS_BUTTON_SHOW",			"&Mostrar..." },
		{ "KEY_TRUSTEE_FS_BUTTON_HIDE",			"&Ocultar" },
		{ "KEY_TRUSTEE_FS_BUTTON_ADD",			"&Adicionar..." },
		{ "KEY_TRUSTEE_FS_BUTTON_DELETE",		"Apa&gar" },
		{ "KEY_TRUSTEE_FS_BUTTON_PATH",			"&Caminho..." },
		{ "KEY_TRUSTEE_FS_VOLUME_TITLE",		"&Volumes:" },
		{ "KEY_TRUSTEE_FS_FILE_TITLE",			"A&rquivos e Pastas:" },
		{ "KEY_TRUSTEE_FS_RIGHTS_TITLE",		"&Direitos" },
		{ "KEY_TRUSTEE_FS_PATH_TITLE",			"Caminho Completo" },
		{ "KEY_TRUSTEE_FS_TITLE",				"Direitos Trustee do Sistema de Arquivos" },
		{ "KEY_TRUSTEE_FS_ADD_ERR",
			"Imposs\u00edvel atualizar os direitos Trustee ao arquivo ou pasta selecionada" },
		{ "KEY_TRUSTEE_FS_DELETE_MSG",
			"Tem certeza que quer apagar este direito expl\u00edcito?" },

		// Warning shown before scanning a volume with many directory entries
		{ "KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG",
			"Existe um grande n\u00famero de entradas de diret\u00f3rio neste volume. Se voc\u00ea escolher a op\u00e7\u00e3o SIM, a opera\u00e7\u00e3o poder\u00e1 fazer com que 100% da capacidade de processamento do seu servidor seja temporariamente usada. Isso impedir\u00e1 o login de todos os outros usu\u00e1rios. Recomendamos que essa opera\u00e7\u00e3o seja realizada ap\u00f3s o hor\u00e1rio normal de trabalho.\nTem certeza de que quer fazer isso agora?" },
	};

	/**
	 * Hands out the whole key/value table without lookup, filtering or locale choice of its own.
	 * With no arguments and no branches it cannot fail or return null, because contents is
	 * assigned by its static initializer, which runs before any instance can call this method.
	 */
	public Object[][] getContents()
    {
		// The array itself is returned, not a copy, so every caller and every instance share the
		// same rows. Writing into a returned row, for example replacing the String in the KEY_OK
		// row, would change that text for every later reader in the running program.
		return contents;
    }

    /**
     * Gives the help set name for this bundle. The result is a constant String literal, so it is
     * the same for every call and every instance, and unlike the table entries it is not
     * translated.
     */
    public String getHelpSet()
    {
		// String literals are interned by the Java language, so repeated calls return the
		// identical String object, unlike the fresh object built in getUnknownErrorMessage below.
		return "novellconsoleone";
    }

    /**
     * Supplies fallback error text for the given key. The key parameter is never read, so any key,
     * whether null, unknown or present in contents, yields the same English text. The method does
     * not consult the table at all.
     */
    public String getUnknownErrorMessage(String key)
    {
		// new String builds a distinct object on each call, so two results compare equal under
		// equals but not under ==. Compare them by content.
		return new String("Unknown error");
    }
}
