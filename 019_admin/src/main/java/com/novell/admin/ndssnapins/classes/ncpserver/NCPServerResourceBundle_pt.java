/*
 * Holds the Portuguese-locale strings, sizes and font for the NCP server screens: common buttons,
 * the creation dialog, namespace errors, and the identification, users, operators, resources,
 * supported services, error log and file rights pages. ResourceBundle lookup finds this class by
 * its _pt suffix. ListResourceBundle calls getContents once, when the first key is requested, to
 * build its key-to-value lookup. A key missing here is looked up in the parent bundle for the same
 * base name if one exists, and otherwise raises MissingResourceException. The group comments only
 * sort the keys by topic; no entry carries logic.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/** 
 *
 * Resource bundle for the Novell NCP server extension

 */
public class NCPServerResourceBundle_pt extends ListResourceBundle
{
   
 	/**
 	 * Called by the base class rather than by page code, which reads values through getString or
 	 * getObject using one of the keys below. Keys are case-sensitive, so newServiceName must be
 	 * requested in exactly that mixed case.
 	 */
 	public Object [][] getContents()
 	{
      	// Hands back the same static table on every call, and the base class reads its pairs to
      	// build its lookup. Returning null or a malformed array would break every lookup in this
      	// bundle.
      	return contents;
 	}
 	
   	/**
   	 * Each row is a two-element key/value pair. A null key or value makes the base class throw
   	 * NullPointerException while loading the table, and if a key appeared twice the later row
   	 * would win through the map put. Most values are display text, and several embed \n line
   	 * breaks. The stored '&' characters and the {0} placeholder in INVALID_FULLNAME_DN come back
   	 * unchanged from getString, so any argument substitution, for example through MessageFormat,
   	 * is left to the caller. The last six rows are not strings: five Integer sizes and a bold
   	 * 12-point Dialog Font. These must be fetched with getObject and cast, since getString on them
   	 * throws ClassCastException.
   	 */
   	private final static Object[][] contents = 
   	{
		/* Common resource bundle*/
		{"CANCEL", "Cancelar"},
		{"CLOSE", "Fechar"},
		{"CREATE", "Criar"},
		{"ERROR", "Erro"},
		{"DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais"},
		{"HELP", "&Ajuda"},
		{"OK", "OK"},
		{"EDIT", "Editar"},
		{"DELETE", "Apa&gar"},
		{"ADD", "&Adicionar..."},
		{"INFORMATION", "Informa\u00E7\u00F5es"},
		{"OP_SUCCESS", "Opera\u00E7\u00E3o bem-sucedida."},
		{"DATA_NOT_SAVED", "Alguns dados n\u00E3o foram gravados corretamente."},
		{"LOGIN_FAILED", "Falha de Login"},
		
		/* Consts */
		{"SNAPIN_NAME", "Criar Servidor NCP"},
		{"SNAPIN_DESC", "Cria um Servidor NCP"},
		{"INVALID_OBJECT", "Imposs\u00EDvel encontrar o servidor.\n\nVerifique se o nome e a conex\u00E3o de rede est\u00E3o corretos."},
		
        /* Snapin Registration data */
		{"CRT_SNAPIN_LABEL", "NCPServer"},
		{"CRT_SNAPIN_TOOLTIP", "Criar Servidor NCP"},
		{"CRT_SNAPIN_NAME", "Criar Servidor NCP"},
		{"CRT_SNAPIN_DESC", "Cria o grupo"},
		{"CRT_SNAPIN_MNEMONIC", "G"},
		{"CRT_SNAPIN_RIGHTS", "Imposs\u00EDvel criar objeto. Voc\u00EA precisa ter direitos de adicionar."},
	
 		/* Create NCP Server Dialog  */
		{"CREATE_GROUP_TITLE", "Novo Servidor NCP"},
		{"GROUP_NAME", "Nome do Servidor NCP:"},
		{"CREATE_ANOTHER_GROUP", "Criar outro Servidor NCP"},
		{"INVALID_CON_FOR_GROUP", "Um objeto Servidor NCP s\u00F3 pode ser criado num container Organiza\u00E7\u00E3o ou Unidade Organizacional."},
		{"CRT_GROUP_FAIL", "Falha ao criar objeto grupo."},
		{"CRT_GROUP_DLG_FAIL", "Imposs\u00EDvel iniciar o di\u00E1logo Novo Servidor NCP."},
		{"CREATE_GROUP_HELP", "Criar Ajuda do Servidor NCP"},

		/* Namespace extension error data */
		{"CREATE_NSOBJ_VETOED", "Cria\u00E7\u00E3o de objeto vetada."},
		{"CREATE_COMP_FAILED", "Falha ao criar valor de componente."},
		{"OBJ_ALREADY_EXISTS", "J\u00E1 existe um objeto com esse nome. Use outro nome."},
	
		{"DESCRIPTION",  "&Descri\u00E7\u00E3o:"},
		{"OTHER_NAME",  "Outro &nome:"},
		{"LOCATION", "&Local:"},
		{"DEPARTMENT",  "D&epartamento:"},
		{"ORGANIZATION", "&Organiza\u00E7\u00E3o:"},
		{"NETWORK_ADDRESS",  "&Endere\u00E7o na Rede:"},
		{"STATUS",  "Status:"},
		{"VERSION",  "Vers\u00E3o:"},
		{"UP",  "Ativo"},
		{"DOWN",  "Inativo"},
		{"UNKNOWN", "Desconhecido"},

		/* ID Page data */
		{"ID_PAGE_TAB", "Geral"},
		{"ID_PAGE_MENU", "Identifica\u00E7\u00E3o"},
		{"ID_PAGE_NAME", "P\u00E1gina de Identifica\u00E7\u00E3o do Servidor NCP"},
		{"ID_PAGE_DESCRIPTION", "Mostra a descri\u00E7\u00E3o e outros identificadores do grupo."},

		/* AddSelf Dialog */
		{"ADD_SELF", "Voc\u00EA s\u00F3 tem direitos para adicionar seu pr\u00F3prio objeto usu\u00E1rio.\nAdicionar voc\u00EA mesmo \u00E0 lista?"},
		{"SELF_EXISTS", "Voc\u00EA s\u00F3 tem direitos para adicionar seu pr\u00F3prio objeto usu\u00E1rio e ele j\u00E1 est\u00E1 na lista."},
		{"INVALID_FULLNAME_DN", "\"{0}\" \u00E9 inv\u00E1lido para Nome Completo.\nO objeto n\u00E3o existe ou n\u00E3o \u00E9 do tipo \"Usu\u00E1rio\"."},

		
		/* Users Page data */
		{"USERS_PAGE_TAB", "Usu\u00E1rios"},
		{"USERS_PAGE_MENU", "Lista de Usu\u00E1rios"},
		{"USERS_PAGE_NAME", "P\u00E1gina de Usu\u00E1rios do Servidor NCP"},
		{"USERS_PAGE_DESCRIPTION", "Mostra a lista de usu\u00E1rios de um Servidor NCP"},
		{"USERS", "Usu\u00E1rios:"},

		/* Operators Page data */
		{"OPERATOR_PAGE_TAB", "Operadores"},
		{"OPERATOR_PAGE_MENU","Lista de Operadores"},
		{"OPERATOR_PAGE_NAME","P\u00E1gina de Operadores do Servidor NCP"},
		{"OPERATOR_PAGE_DESCRIPTION","Mostra a lista de Operadores para um Servidor NCP"},
		{"OPERATORS","Operadores:"},

		/* Resources Page data */
		{"RESOURCE_PAGE_TAB", "Recursos"},
		{"RESOURCE_PAGE_MENU", "Lista de Recursos"},
		{"RESOURCE_PAGE_NAME", "P\u00E1gina de Recursos do Servidor NCP"},
		{"RESOURCE_PAGE_DESCRIPTION", "Mostra a lista de Recursos associados a um Servidor NCP"},		
		{"RESOURCES", "Recursos:"},

		/* Supported Services Page data */
		{"SUPPORTED_SERVICES_PAGE_TAB", "Servi\u00E7os Suportados"},
		{"SUPPORTED_SERVICES_PAGE_MENU", "Lista de Servi\u00E7os Suportados"},
		{"SUPPORTED_SERVICES_PAGE_NAME", "P\u00E1gina de Servi\u00E7os Suportados do Servidor NCP"},
		{"SUPPORTED_SERVICES_PAGE_DESCRIPTION", "Mostra a lista de Servi\u00E7os Suportados associada a um Servidor NCP"},
		{"SUPPORTED_SERVICES", "&Servi\u00E7os Suportados:"},
		{"ADD_FAILED", "Erro inesperado.\nAlguns itens podem n\u00E3o ter sido adicionados."},
		{"SUPPORTED_SERVICES_TITLE", "Criar Servi\u00E7o Suportado"},
		{"newServiceName", "Nome do Servi\u00E7o:"},

		/* Error Log Page data */
		{"ERROR_LOG_PAGE_TAB", "Geral"},
		{"ERROR_LOG_PAGE_MENU", "Registro de Erros"},
		{"ERROR_LOG_PAGE_NAME", "P\u00E1gina de Registros de Erro do Servidor NCP"},
		{"ERROR_LOG_PAGE_DESCRIPTION", "Mostra o arquivo de Registros de Erro em um Servidor NCP"},
		{"ERROR_LOG", "Registro de &Erros:"},
		{"RESET", "&Limpar Registro de Erros"},
		{"ERROR_CAPTION", "Registro de Erros"},
		{"READ_EXCEPTION", "Erro inesperado.\nImposs\u00EDvel ler ou encontrar o arquivo."},
		{"CANT_SHOW_ALL", "Imposs\u00EDvel mostrar todo o conte\u00FAdo do registro do erro.\nAs \u00FAltimas mudan\u00E7as ser\u00E3o mostradas parcialmente."},
		{"READING_FILE", "Lendo arquivo..."},
		{"ERROR_SOME_MISSING", "Erro inesperado ao ler o arquivo.\nPartes do conte\u00FAdo do arquivo podem n\u00E3o ser mostradas."},
		{"CANT_CLEAR_LOG", "Erro inesperado.\nImposs\u00EDvel limpar o registro de erro."},
		
		/* Rights Page data */
		{"VOLUMES", "Volumes"},
		{"FIND", "Encontrar"},
		{"SHOW", "Mostrar"},
		{"HIDE", "Ocultar"},
		{"FILES_AND_DIR", "Arquivos e Diret\u00F3rios"},
		{"TYPE", "Tipo"},
		{"VOLUME_NAME", "Nome do Volume"},
		{"FILE_OR_DIR", "Nome do Arquivo ou Diret\u00F3rio"},
		{"PATH", "Caminho"},
		{"RIGHTS", "Direitos"},
		{"SUPERVISOR",	"Supervisionar"},
		{"FILE_SCAN",	"Explorar Arquivos"},
		{"READ",	"Ler"},
		{"ERASE",	"Apagar"},
		{"ACCESS_CONTROL", "Controlar Acesso"},
		{"WRITE",	"Gravar"},
		{"MODIFY",	"Modificar"},
		{"EFFECTIVE_RIGHTS", "Direitos Efetivos"},
		{"RIGHTS_PAGE_TAB", "Direitos de Arquivos"},
		{"RIGHTS_PAGE_MENU", "Direitos de Arquivos"},
		{"RIGHTS_PAGE_NAME", "P\u00E1gina de Direitos do Servidor NCP"},
		{"RIGHTS_PAGE_DESCRIPTION", "Mostra os direitos de um grupo."},
		
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
        {"BUTTON_WIDTH", new Integer(84)},
        {"BUTTON_HEIGHT", new Integer(24)},
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
       
	};
}
