/*
 * Supplies Portuguese text, and a few numeric sizes, for a template snap-in's dialogs and property
 * pages, as key/value pairs that the Java resource-bundle mechanism looks up by key.
 * ResourceBundle.getBundle picks this class for a Portuguese locale because of the _pt suffix on
 * its name. On the first lookup, the inherited ListResourceBundle code calls getContents and
 * copies every pair into an internal hash map, and later lookups read that map. Keys are grouped
 * by page: identification, members, environment, password restrictions, trustees, rights to other
 * objects, inherited rights filters, volume space restrictions and file system rights.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; handleGetObject, getKeys and parent fallback come from
 * ListResourceBundle, so a key missing here is looked for in any parent bundle, and
 * MissingResourceException is thrown if none has it. Many labels carry an ampersand before one
 * letter, as in "&Usar". Some messages, such as USE_TEMPLATE_VETOED, contain an escaped newline,
 * so the stored text spans two lines. These characters are part of the stored strings, and any
 * special handling belongs to the code that displays them.
 */
public class TemplateResourceBundle_pt extends ListResourceBundle
{

	/**
	 * Each inner array is read as a key at index 0 and a value at index 1; a null key or value
	 * makes the base class throw NullPointerException while building its map.
	 */
	public Object[][] getContents()
		{
			// The same static array is returned on each call; the base class reads it when it
			// builds its cache on the first lookup.
			return contents;
		}
	/**
	 * Values come in three types, so callers must use the matching accessor. Most are Strings for
	 * getString. The VOL_SPACE_RES_*_ERROR and FS_RIGHTS_*_ERROR keys hold two-element String
	 * arrays whose second element is empty; these are read with getStringArray, and getString on
	 * them throws ClassCastException. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT
	 * hold Integer objects for getObject. ALLOW_CHANGE appears twice with identical text; the map
	 * keeps the pair put last, so lookups return that same string.
	 */
	private static final Object[][] contents = {	
		{"CANCEL","Cancelar"},
		{"CLOSE", "Fechar"},
		{"CREATE", "Criar"},
		{"DEFINE_ADDITIONAL_P", "Definir Propriedades Adicionais"},
		{"HELP", "Ajuda"},
		{"OK", "OK"},
		{"ERROR", "Erro"},
		{"DATA_NOT_SAVED", "Alguns dados não foram gravados corretamente."},
		{"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Talvez alguns dados da página não sejam válidos."},
		{"LOGIN_FAILED", "Falha de Login"},

		
		{"USE_TEMPLATE", "&Usar gabarito ou usuário:"},
		{"MUST_BE_TEMPLATE_OR_USER", "Objeto digitado deve ser um Gabarito ou Usuário."},
		{"OBJECT_DOESNT_EXIST", "Objeto digitado inexistente."},
		{"TEMPLATE_CREATOR_SNAPIN_NAME", "Painel de Snapin do Criador de Gabaritos"},
		{"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "Adiciona \"Gabarito do Usuário\" ao Criador de Gabaritos."},
		{"CREATE_TEMPLATE_TITLE", "Criar Gabarito"},
		{"USE_TEMPLATE_VETOED", "Impossível aplicar o gabarito ou usuário selecionado ao novo objeto.\nOutro snapin vetou a mudança."},
		{"UNABLE_TO_USE_TEMPLATE_OR_USER", "Impossível utilizar gabarito ou usuário selecionado ao objeto recém-criado."},
		
		{"ID_PAGE_TAB", "Geral"},
		{"ID_PAGE_MENU", "Identificação"},
		{"ID_PAGE_NAME", "Identificação"},
		{"ID_PAGE_DESCRIPTION", "Página de Identificação do Objeto Usuário"},
		{"GIVEN_NAME", "Nome:"},
		{"LAST_NAME", "Sobrenome:"},
		{"FULL_NAME", "Nome Completo:"},
		{"QUALIFIER", "Complemento:"},
		{"MIDDLE_INITIAL", "Inicial do Meio:"},
		{"OTHER_NAME", "Outro &nome:"},
		{"TITLE", "C&argo:"},
		{"LOCATION", "&Local:"},
		{"DEPARTMENT", "Depa&rtamento:"},
		{"TELEPHONE", "&Telefone:"},
		{"FAX_NUMBER", "&Fax:"},
		{"DESCRIPTION", "&Descrição:"},
		
		{"MEMBERS_PAGE_MENU", "Membros do Gabarito"},
		{"MEMBERS_PAGE_NAME", "Membros da Página de Gabarito"},
		{"MEMBERS_PAGE_DESCRIPTION", "Mostra todos os objetos Usuário criados com o gabarito dado."},
		{"MEMBERS_LIST_HEADER", "&Membros do Gabarito:"},
				
		{"ENVIRONMENT_PAGE_TAB", "Geral"},
		{"ENVIRONMENT_PAGE_MENU", "Ambiente"},
		{"ENVIRONMENT_PAGE_NAME", "Ambiente"},
		{"ENVIRONMENT_PAGE_DESCRIPTION", "Página de Ambiente do Objeto Usuário"},
		{"LANGUAGE", "&Idioma:"},
		{"NETWORK_ADDRESS", "Endereço de Rede"},
		{"DEFAULT_SERVER", "&Servidor padrão:"},
		{"HOME_DIRECTORY", "Diretório Pessoal"},
		{"VOLUME", "&Volume:"},
		{"PATH", "Ca&minho:"},
		{"EMAIL_ADDRESS", "Endereço de E-mail:"},
		{"INVALID_DEFAULT_SERVER", "O servidor padrão não é válido.\nDigite ou selecione um objeto servidor válido."},
		{"INVALID_VOLUME", "O volume digitado não é válido.\nDigite ou selecione um objeto volume válido."},
		{"INVALID_VOLUME_EMPTY", "O campo Volume deve ser preenchido."},
		
		{"PASSWORD_RESTRICTIONS_PAGE_TAB", "Restrições"},
		{"PASSWORD_RESTRICTIONS_PAGE_MENU", "Restrições de Senha"},
		{"PASSWORD_RESTRICTIONS_PAGE_NAME", "Restrições de Senha"},
		{"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Página de Restrições de Senha do Objeto Usuário"},
		{"ALLOW_CHANGE", "&Permitir ao Usuário Mudar a Senha"},
		{"REQUIRE_PASSWORD", "&Obrigar Uso de Senha"},
		{"MINIMUM_LENGTH", "Tamanho &mínimo da senha"},
		{"FORCE_PASSWORD_CHANGES", "&Forçar Trocas Periódicas de Senha"},
		{"DAYS_BETWEEN_PASSWORD_CHANGES", "&Dias entre Trocas Obrigatórias:"},
		{"DATE_PASSWORD_EXPIRES", "Data &e horário de vencimento da senha:"},
		{"REQUIRE_UNIQUE_PASSWORD", "Obrigar Senhas Ú&nicas"},
		{"LIMIT_GRACE_LOGINS", "&Limite de logins extras"},
		{"GRACE_LOGINS_ALLOWED", "Logins &Extras Permitidos:"},
		{"REMAINING_GRACE_LOGINS", "Logins Extras Restantes:"},
		{"CHANGE_PASSWORD", "Mudar Senha..."},
		{"SET_PASSWORD_AFTER_CREATE", "&Configurar Senha após Criá-la"},
		{"CHANGE_PASSWORD_FAILED", "Erro ao tentar mudar a senha."},
		{"INVALID_DATE_OR_TIME", "Data ou horário digitado inválido."},
		
		{"TRUSTEES_OF_NEW_OBJECT", "&Trustees de Novo Objeto"},
		{"TRUSTEES_PAGE_TAB", "Direitos NDS do Novo Objeto"},
		{"TRUSTEES_PAGE_MENU", "Trustees de Novo Objeto"},
		{"TRUSTEES_PAGE_NAME", "Trustees de Novo Objeto"},
		{"TRUSTEES_PAGE_DESCRIPTION", "Mostra trustees no novo objeto"},
		{"RIGHTS_ON_NEW_OBJECT_LABEL", "No objeto: "},
		{"SHOW_ONLY_USER_PROPERTIES_LABEL", "&Mostrar apenas as propriedades da classe de Usuário"},
		
		{"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB", "Direitos NDS do Novo Objeto"},
		{"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "Direitos a Outros Objetos"},
		{"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "Direitos a Outros Objetos"},
		{"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "Exibe as designações de direitos NDS dos novos objetos"},
		{"NDS_OBJECTS_LABEL", "Objetos do &NDS"},
		{"ADD_OBJECT_BUTTON", "&Adicionar Objeto"},
		{"DELETE_OBJECT_BUTTON", "Apagar &Objeto"},
		{"NEW_OBJECT_NAME", "<Novo objeto>"},
		{"RIGHTS_ASSIGNED_TO_OBJECTS", "Direitos atribuídos a:"},
		{"SELECTED_OBJECTS", "Nos Objetos Selecionados"},
		
		{"INHERITED_RIGHTS_PAGE_TAB", "Direitos NDS do Novo Objeto"},
		{"INHERITED_RIGHTS_PAGE_MENU", "Filtros de Direitos Herdados"},
		{"INHERITED_RIGHTS_PAGE_NAME", "Filtros de Direitos Herdados"},
		{"INHERITED_RIGHTS_PAGE_DESCRIPTION", "Mostra filtros dos direitos herdados dos novos objetos"},
				
		{"PREVENT_ORPHANING", "Evitar orfandade"},
		{"PREVENT_ORPHANING_MSG", "É impossível executar esta operação porque ninguém terá direitos de supervisor sobre o novo objeto"},
		
		{"ALLOW_CHANGE", "&Permitir ao Usuário Mudar a Senha"},
		
		/* Space Restrictions */
		{"VOL_SPACE_RES_ADD_ERROR", new String[] {"Impossível adicionar a restrição à lista", ""}},
		{"VOL_SPACE_RES_MODIFY_ERROR", new String[] {"Impossível mudar a restrição na lista", ""}},
		{"VOL_SPACE_RES_DELETE_ERROR", new String[] {"Impossível apagar a restrição da lista", ""}},
		{"VOL_SPACE_RES_PAGE_TAB", "Restrições de Espaço de Volume"},
		{"VOL_SPACE_RES_PAGE_MENU", "Restrições de Espaço de Volume"},
		{"VOL_SPACE_RES_PAGE_NAME", "Restrições de Espaço de Volume"},
		{"VOL_SPACE_RES_PAGE_DESCRIPTION", "Restrições de Espaço de Volume"},
		{"VOL_SPACE_RES_TABLE_NDS_NAME", "Nome do Volume"},
		{"VOL_SPACE_RES_TABLE_FS_NAME", "Nome Físico"},
		{"VOL_SPACE_RES_TABLE_LIMIT", "Limite"},
		{"VOL_SPACE_RES_BUTTON_ADD", "&Adicionar..."},
		{"VOL_SPACE_RES_BUTTON_MODIFY", "&Modificar..."},
		{"VOL_SPACE_RES_BUTTON_DELETE", "Apa&gar"},
		{"VOL_SPACE_RES_DELETE_MSG", "Tem certeza que quer apagar esta restrição?"},
		{"VOL_SPACE_RES_TITLE", "Restrições de Espaço de Volume"},
		{"VOL_SPACE_RES_LIMIT_LABEL", "&Limite (em KB):"},
		{"VOL_SPACE_RES_DUPLICATE_MSG", "Já existe um limite para o volume físico selecionado."},

		/* File System */
		{"FS_RIGHTS_ADD_ERROR", new String[] {"Impossível adicionar o arquivo/pasta à lista", ""}},
		{"FS_RIGHTS_MODIFY_ERROR", new String[] {"Impossível mudar o arquivo/pasta na lista", ""}},
		{"FS_RIGHTS_DELETE_ERROR", new String[] {"Impossível apagar o arquivo/lista da lista", ""}},
		{"FS_RIGHTS_PAGE_TAB", "Direitos do Novo Objeto no Sistema de Arquivos"},
		{"FS_RIGHTS_PAGE_MENU", "Direitos do Novo Objeto no Sistema de Arquivos"},
		{"FS_RIGHTS_PAGE_NAME", "Direitos do Novo Objeto no Sistema de Arquivos"},
		{"FS_RIGHTS_PAGE_DESCRIPTION", "Direitos do Novo Objeto no Sistema de Arquivos"},
		{"FS_RIGHTS_TABLE_TYPE", "Tipo"},
		{"FS_RIGHTS_TABLE_VOLUME", "Nome do Volume"},
		{"FS_RIGHTS_TABLE_PATH", "Nome de Arquivo ou Pasta"},
		{"FS_RIGHTS_BUTTON_ADD", "&Adicionar..."},
		{"FS_RIGHTS_BUTTON_DELETE", "Apa&gar"},
		{"FS_RIGHTS_BUTTON_PATH", "&Caminho..."},
		{"FS_RIGHTS_FILE_TITLE", "A&rquivos e Pastas:"},
		{"FS_RIGHTS_RIGHTS_TITLE", "&Direitos"},
		{"FS_RIGHTS_PATH_TITLE", "Caminho Completo"},
		{"FS_RIGHTS_TITLE", "Direitos do Novo Objeto no Sistema de Arquivos"},
		{"FS_RIGHTS_DELETE_MSG", "Tem certeza que quer apagar este direito explícito?"},
		
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},		
		{"DESCRIPTION_HEIGHT", new Integer(50)}
		
	};// end of contents
	
	}
