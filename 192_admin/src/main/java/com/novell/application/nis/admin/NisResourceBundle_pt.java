/*
 * Supplies Portuguese text and a few layout values for the NIS server administration screens, as a
 * ListResourceBundle that Java's ResourceBundle lookup loads for the "pt" locale. Keys map to tab
 * labels, menu names, page descriptions, field labels, and error and confirmation messages,
 * followed by a short block of Integer sizes and a Font. The only data source is the static
 * contents table, which the base class reads through getContents and turns into its key lookup.
 * Keys absent here are resolved through the usual ResourceBundle parent chain instead.
 */
package com.novell.application.nis.admin;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the "_pt" locale suffix to the base name
 * and creating it by reflection, so the class must stay public with a usable no-argument
 * constructor; the implicit default constructor covers that. Renaming the class or moving its
 * package stops Portuguese lookups from finding it, and they fall back to other bundles without
 * any error. Keys are matched exactly and case-sensitively, so each one here must be spelled the
 * same way callers ask for it.
 */
public class NisResourceBundle_pt extends ListResourceBundle {
	
	/**
	 * Each row is a two-element pair of a String key and its value; a null key or value makes the
	 * base class throw NullPointerException when it loads the table, and if a key appeared twice
	 * the later row would replace the earlier one. Most values are Strings, read with getString,
	 * where \n starts a new line in the shown message and & is simply part of the stored text. The
	 * UI utilities rows hold Integer and Font objects, built once at class initialization, that
	 * must be read with getObject and cast, since getString on them throws ClassCastException.
	 */
	static private final Object[][] contents = {
	 
       { "DOMAIN_PAGE_TAB", "Domínio"},
       {"DOMAIN_PAGE_MENU", "Lista de Domínios"},
       {"DOMAIN_PAGE_NAME", "Página Domínio do Servidor NIS"},
       {"DOMAIN_PAGE_DESCRIPTION", "Exibe a lista de domínios servidos pelo servidor NIS selecionado"},
       {"DOMAIN",              "Domínio" },
       {"PASSWORD_PAGE_TAB",         "Geral" },
       {"PASSWORD_PAGE_MENU",         "Senha" },
       {"PASSWORD_PAGE_NAME",         "Página Senha do Servidor NIS" },
       {"PASSWORD_PAGE_DESCRIPTION",  "Muda a senha para o administrador do objeto Servidor NIS" },
       {"PASSWORD",                   "Senha do u&suário"  },
	   {"SNAPIN_NAME",         "Criar Servidor NIS" },
	   {"SNAPIN_DESC",         "Cria um Servidor NIS" },
	   {"USER_PASSWORD",         "Se&nha do Usuário" },
	   {"INVALID_OBJECT",         "O nome do objeto é inválido." },
	   {"ERROR", "Erro"},
/*  Pop up menu item name  */
	   {"POPUP_NAME", "Snap-in do Menu Pop-up Namespace do NDS"},
 	   
/*  Pop up menu item description */
		{"POPUP_DESCRIPTION", "Exibe um menu pop-up quando os itens na exibição de Namespace do eDirectory estão selecionados e um usuário clica com o botão direito do mouse."},		
 		
/*  CHANGE PASSWORD DIALOG */
		{"CHANGE_PASSWORD",         "Mudar Senha" },
	   
/*  Change Master */
		{"CHANGE_MASTER_POPUP_NAME",         "Snap-in do Menu Pop-up Namespace do NDS" },
	   
/*  Pop up menu item description */
        {"CHANGE_MASTER_POPUP_DES",         "Exibe um menu pop-up quando os itens na exibição de Namespace do eDirectory estão selecionados e um usuário clica com o botão direito do mouse."},
	   
        {"CHANGE_MASTER",                   "M&udar Master"},
        {"ENTER_MASTER_SERVER_NAME",                   "Digite o Nome do Servidor Master/Endereço IP"},	   

/*  YP Push Menu Label */
	   {"YP_PUSH_POPUP_NAME", "Snap-in do Menu Pop-up Namespace do NDS"},
	   
/*  YP Push Menu Description */
	   {"YP_PUSH_POPUP_DES", "Exibe um menu pop-up quando os itens na exibição de Namespace do eDirectory estão selecionados e um usuário clica com o botão direito do mouse."},
	   
/*  YP Push Label */
	   {"YP_PUSH", "At&ualizar servidores escravos(Yppush)"},
	   
/*  YP Push Master Server IP Address Textfield label */
	   {"YP_IP_ADDRESS", "&Nome de host ou endereço IP do servidor master"},
/*  YP Push Domain Name Textfield label */
	   {"YP_DOMAIN", "Nome do &Domínio"},
/*  YP Push Map Name Textfield label */
	   {"YP_MAP", "Nome do &mapa"},
/*  Error label */
	   {"ERROR_YP_PUSH", "Erro:Atualizar Servidores Escravos"},

/*  IO Exception */
		{"IOEXCEPTION", "Erro ao entrar em contato com o servidor.\nVerifique se o nfsadmin.nlm está sendo executado no servidor\n e tente a operação novamente."},
/*  If Any or all input text(s) is blank */
		{"INVALID_PARAMS_YP_PUSH", "Um ou Mais parâmetros estão ausentes.\nVerifique todos os campos e tente novamente"},
		{"BROWSE_BUTTON", "Procurar"},
/*  Labels for the table columns */
		{"TABLE_NAME", "Descrição"},
		{"FREQUENCY_HOURS", "Horas"},
		{"NIS_TITLE", "NIS (Network Information Service)"},
		
/*  Start Services Menu Item */		
		{"START_NIS_POPUP_NAME", "Iniciar o NIS Services MenuName"},

/*  Start Services Menu Item description */		
		{"START_NIS_POPUP_DES", "Inicia o NIS Services"},
		{"START_NIS", "Inici&ar o NIS Services"},
/*  Success message when the NIS Services is successfully started */		
 		{"START_NIS_SUCCESS", "O NIS Services foi iniciado com êxito"},

/*  Stop Services Menu Item */		
 		{"STOP_NIS_POPUP_NAME", "Parar o NIS Services MenuName"},

/*  Stop Services Menu Item description */				
        {"STOP_NIS_POPUP_DES", "Pára o NIS Services"},
		{"STOP_NIS", "Parar &o NIS Services"},
		
/*  Start/Stop Menu Item */
		{"START_OR_STOP_NIS_MENU_NAME", "Inicia ou Pára o NIS Services"},
/*  Start/Stop Menu Item Description*/
		{"START_OR_STOP_NIS_MENU_DES", "Inicia ou Pára o NIS Services"},
		
/*  Confirmation for Stopping a server */
		{"WANT_TO_STOP", "Tem certeza de que \ndeseja Parar o Servidor NIS?"},

		{"GENERAL_PAGE_TAB",         "Geral" },
		{"GENERAL_PAGE_MENU",        "Identificação" },
		{"GENERAL_PAGE_NAME",       "Página Identificação do Servidor NIS" },
		{"GENERAL_PAGE_DESCRIPTION","Exibe as informações gerais do objeto Servidor NIS" },
		{"DEFAULT_DOMAIN",             "&Domínio Padrão" },
		{"DB_PATH",                   "&Caminho do Banco de Dados" },
		{"INVALID_DEFAULT_DOMAIN", "O domínio padrão é inválido.\nDigite ou selecione novamente um objeto Domínio válido."},
		{"INVALID_VOLUME", "O volume digitado é inválido.\nDigite ou selecione novamente um objeto Volume válido."},
		{"INVALID_VOLUME_EMPTY", "O campo Volume deve ser preenchido."},
		{"INTERDOMAIN_RESOLUTION", "&Habilitar Resolução Entre Domínios"},
		{"MAP_REFRESH_DEFAULT", "Padrão de &Atualização do Mapa"},
		{"HOST_NAME", "Nome do Host/Endereço &IP"},
		{"LOG_FILE_PATH", "Ca&minho do Arquivo de Registro"},
		{"MAX_LOG_MSG", "Mensagens &Máximas de Registro"},
		{"NIS_LOG_LEVEL", "Nível de Erro do Arquivo de &Registro"},
		{"CLIENT_PAGE_TAB",         "Cliente" },
		{"CLIENT_PAGE_MENU",        "Acesso de Cliente" },
		{"CLIENT_PAGE_NAME",       "Página Cliente do Servidor NIS" },
		{"CLIENT_PAGE_DESCRIPTION","Mostra as informações sobre o cliente do objeto Servidor NIS" },
		{"CLIENT_ACCESS", "&Acesso de Cliente"},
		{"CLIENT_DOMAIN", "&Domínio do Cliente"},
		{"CLIENT_SERVER", "Cliente &Servidor"},
		{"INVALID_SERVER","O servidor não é válido.\nDigite ou selecione novamente um objeto Servidor válido."},
		{"OLD_PWD","Senha &Antiga"},
		{"NEW_PWD","&Nova Senha"},
		{"VERIFY_PWD","&Confirmar Senha"},
        {"CREATE_TITLE",         "Novo Servidor NIS" },
		{"CANCEL_AUTHENTICATION",  "Cancelar a caixa de diálogo Criar Segredos de Autenticação não criará os segredos de autenticação necessários para o login do objeto. Tem certeza de que deseja continuar?" },
        {"DATA_NOT_SAVED",  "Talvez alguns dados não tenham sido gravados corretamente." },
/* map */
		{"MAP_PAGE_TAB",         	"Geral" },
		{"MAP_PAGE_MENU",        	"Identificação" },
		{"MAP_PAGE_NAME",       	"Página Identificação do Mapa do NIS" },
		{"MAP_PAGE_DESCRIPTION",	"Mostra as informações gerais do objeto Mapa do NIS" },
		{"MAP_NAME", "&Nome do mapa"},
		{"MAP_MASTER", "Mapa &Master"},
		{"MAP_MODIFY_TIME", "Última &Modificação do Mapa"},
		{"MAP_REFRESH_TIME", "Freqüência de &Atualização do Mapa"},
		{"MAP_SECURE", "&O Mapa é Seguro"},
/* common */
		{"DESCRIPTION", "&Descrição"},
/* object */
		{"OBJECT_PAGE_TAB",         	"Geral" },
		{"OBJECT_PAGE_MENU",        	"Identificação" },
		{"OBJECT_PAGE_NAME",       		"Página Identificação do Objeto NIS" },
		{"OBJECT_PAGE_DESCRIPTION",		"Mostra as informações gerais sobre o objeto Objeto NIS" },
		{"OBJECT_MAP_ENTRY", "&Registro do Mapa"},
		{"OBJECT_MAP_NAME", "&Nome do mapa"},
		{"OBJECT_COMMENT", "Caracteres de Co&mentário" },
		{"OBJECT_SEPARATOR", "Separador de &Campo"},
		{"OBJECT_SNAPIN_NAME", "Criar Objeto NIS"},
		{"OBJECT_SNAPIN_DESC", "Cria um Objeto NIS"},
		{"NO_ENTRY_NAME", "O nome da entrada é um atributo obrigatório e deve conter um valor."},
		{"HOURS", 			"Hr(s)"},
/* service */
		{"SERVICE_PAGE_TAB",         	"Geral" },
		{"SERVICE_PAGE_MENU",        	"Identificação" },
		{"SERVICE_PAGE_NAME",       	"Página Identificação do IPService do NIS" },
		{"SERVICE_PAGE_DESCRIPTION",	"Mostra as informações gerais sobre o objeto IPService do NIS" },
		{"SERVICE_PORT", "Porta do Serviço &IP"},
		{"SERVICE_PROTOCOL", "Protocolo de Serviço I&P"},
		{"INVALID_FIELDS", "A Porta e o Protocolo precisam ser digitados."},
/* protocol */
		{"PROTOCOL_PAGE_TAB",         	"Geral" },
		{"PROTOCOL_PAGE_MENU",        	"Identificação" },
		{"PROTOCOL_PAGE_NAME",       	"Página Identificação do Protocolo IP NIS" },
		{"PROTOCOL_PAGE_DESCRIPTION",	"Mostra as informações gerais sobre o objeto Protocolo IP NIS" },
		{"PROTOCOL_NUM", "Número do Protocolo &IP"},
/* rpc */
		{"RPC_PAGE_TAB",         		"Geral" },
		{"RPC_PAGE_MENU",        		"Identificação" },
		{"RPC_PAGE_NAME",       		"Página Identificação do NIS OncRpc" },
		{"RPC_PAGE_DESCRIPTION",		"Mostra as informações gerais sobre o objeto NIS OncRpc" },
		{"RPC_NUM", "Número &ONC RPC"},
/* host */
		{"HOST_PAGE_TAB",         		"Geral" },
		{"HOST_PAGE_MENU",        		"Identificação" },
		{"HOST_PAGE_NAME",       		"Página Identificação do Host IP NIS" },
		{"HOST_PAGE_DESCRIPTION",		"Mostra as informações gerais sobre o objeto Host IP NIS" },
		{"HOST_ADDR", "Endereço &IP"},
/* others */
		{"ADD", "A&dicionar"},
		{"DELETE", "Apa&gar"},
		{"DELETE_TITLE", "Apagar Objeto"},
		{"DELETE_TITLE_STRING", "Deseja realmente apagar este objeto?"},
		{"OK", "O&K"},
		{"CANCEL", "&Cancelar"},
		{"HELP", "&Ajuda"},
		{"ADD_FAILED", "Erro inesperado.\nAlguns itens podem não ter sido adicionados com êxito."},
		{"IP_ADDRESS_TITLE", "Endereço de Rede"},
		{"INVALID_ADDR_TITLE", "Endereço de Rede Inválido"},
		{"INVALID_ADDR", "O endereço de rede está incompleto ou incorreto."},
		{"IP_ADDRESS", "Endereço IP"},
		{"MAC_ADDRESS", "Endereço MAC"},
/* ieeedevice */
		{"DEVICE_PAGE_TAB",         	"Geral" },
		{"DEVICE_PAGE_MENU",        	"Identificação" },
		{"DEVICE_PAGE_NAME",       		"Página Identificação do Dispositivo IEEE802 NIS" },
		{"DEVICE_PAGE_DESCRIPTION",		"Mostra as informações gerais sobre o Dispositivo IEEE802 NIS" },
		{"MAC_ADDRESS_MSG", "Endereço &MAC"},
/* ipnetwork */
		{"IPNETWORK_PAGE_TAB",         		"Geral" },
		{"IPNETWORK_PAGE_MENU",        		"Identificação" },
		{"IPNETWORK_PAGE_NAME",       		"Página Identificação da Rede IP NIS" },
		{"IPNETWORK_PAGE_DESCRIPTION",		"Mostra as informações gerais sobre o objeto Rede IP do NIS" },
		{"IPNETWORK_NUM", "Número da Rede &IP:"},
		{"IPNETWORK_MASK", "Número da Máscara de Rede I&P:"},
/* bootdevice */
		{"BOOT_DEVICE_PAGE_TAB",         			"Geral" },
		{"BOOT_DEVICE_PAGE_MENU",        			"Identificação" },
		{"BOOT_DEVICE_PAGE_NAME",       			"Página Identificação do Dispositivo Inicializável NIS" },
		{"BOOT_DEVICE_PAGE_DESCRIPTION",			"Mostra as informações gerais sobre o objeto Dispositivo Inicializável NIS" },
		{"BOOT_FILE", "Arquivo de Boot"},
		{"BOOT_PARAM", "&Parâmetro de Boot"},
		{"VOLUME", "&Volume"},
		{"PATH", "&Caminho"},
		{"BOOT_PARAM_TITLE", "Parâmetros de Boot"},
		{"INVALID_DATA", "Os campos Nome da Tecla e Volume devem ser preenchidos."},
		{"KEYNAME", "Nome da &Tecla"},
/* group */
		{"NETGROUP_PAGE_TAB",         		"Geral" },
		{"NETGROUP_MEMBER_PAGE_MENU",        "Membros" },
		{"NETGROUP_MEMBER_PAGE_NAME",       "Página Membros do Netgroup do NIS" },
		{"NETGROUP_MEMBER_PAGE_DESCRIPTION", "Mostra a lista de membros do Netgroup do NIS" },
		{"NETGROUP_MEMBERS", "Membros do &Netgroup"},
		{"NETGROUP_TRIPLE_PAGE_MENU", "Trios"},
		{"NETGROUP_TRIPLE_PAGE_NAME", "Página Trios do Netgroup do NIS"},
		{"NETGROUP_TRIPLE_PAGE_DESCRIPTION", "Mostra a lista tripla do Netgroup do NIS"},
		{"NETGROUP_TRIPLES", "Trios do Netgroup"},
		{"HOST_LABEL", "Hos&t"},
		{"USER_LABEL", "&Usuário"},
		{"DOMAIN_LABEL", "&Domínio"},
		{"NETGROUP_TRIPLE_TITLE", "Trio do Netgroup"},
		{"INVALID_TRIPLE_DATA", "Os campos Host, Usuário e Domínio devem ser preenchidos."},
		{"INVALID_USER_DATA", "Um objeto Usuário inválido foi digitado."},
		{"INVALID_DOMAIN_DATA", "Um objeto Domínio inválido foi digitado."},
		{"NONE", "Nenhum"},
		{"LOGERROR", "Erro"},
		{"WARNING", "Aviso"},
		{"INFORMATIONAL", "Informativa"},
		{"ALL", "Todos"},
/* menu */
		{"NIS_MENU_NAME", "Servidor &NIS"},
		{"NIS_MENU_SNAPIN_NAME", "Snapin do menu do servidor NIS"},
		{"NIS_MENU_SNAPIN_DESCRIPTION", "Este snapin é responsável pela administração do servidor NIS"},
/* UI utilities	*/
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		{"BUTTON_WIDTH", new Integer(84)},
		{"BUTTON_HEIGHT", new Integer(24)},
		{"DIALOG_FONT", new Font ("Diálogo", Font.BOLD, 12)},
		};

		/**
		 * ListResourceBundle declares this method abstract and calls it lazily, the first time a
		 * key or the key set is requested, to fill its internal lookup table. Because contents is
		 * static and final, every instance of this bundle hands back the same array, including the
		 * same Integer and Font objects.
		 */
		public Object[][] getContents() {
			// The array itself is returned rather than a new one, and the base class copies its
			// rows into its own table once per bundle instance, so adding a translation means
			// adding a row to contents, not changing this method.
			return contents;
		}
}
