/*
 * Supplies the Portuguese text, layout sizes and fonts used by the object creator's dialogs,
 * menus, snapin descriptions and error messages. The standard ResourceBundle lookup picks this
 * class by its _pt suffix for a Portuguese locale and reads every entry through getContents. Some
 * messages contain {0} and {1} placeholders that the caller fills in, such as the class name in
 * "Novo {0}". Size and font entries are objects rather than text, so they must be fetched with
 * getObject and cast, not with getString.
 */
package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Lookup by key is inherited from ListResourceBundle, which builds its key map from getContents on
 * first use; a key absent here is looked up in the parent bundle, if the loader set one.
 */
public class CreatorResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself rather than a copy, so any change a caller makes to
	 * it would be seen by every later lookup.
	 */
	@Override
	public Object[][] getContents( )
	{ return contents; }
	/**
	 * Each row is a key paired with its value; ListResourceBundle rejects a null key or value, and
	 * if a key appeared twice the later row would win. In INVALID_NAME_MSG the escapes produce a
	 * backslash inside double quotes. Each Dimension is width then height, so
	 * OBJECT_CHOICE_DLG_SIZE is 400 wide by 267 tall, and the BIG and SMALL variants differ from
	 * it only in height, by +30 and -100.
	 */
	private static final Object[][] contents =
	{
        {"AUX","Classe de Auxílio..." },
        {"ADDITIONAL_PROPERITES", "&Definir propriedades adicionais" },
        {"ANOTHER_OBJECT_FORMAT", "&Criar outro {0}" },
        {"RUN_AFTER_PROCESS", "Executar processo de pós-criação" },
        {"LOADING", "Carregando classes..." },
        
        {"CLASS", "&Classe:"},
        {"OK", "OK"},
        {"CANCEL", "Cancelar"},
        {"HELP", "&Ajuda"},
        {"CANT_CREATE", "Impossível Criar"},
        {"CANT_CREATE_MSG", "Impossível criar objetos nesse local."},
        {"NEW_OBJECT_CAPTION", "Novo objeto" },
	    {"CREATE_DLG_CAPTION_FORMAT", "Novo {0}"},
        {"NEW_OBJECT", "O&bjeto..."},
        {"INVALID_NAME", "Nome inválido"},
        {"INVALID_NAME_MSG", "\"\\\" não é um nome válido."},
	    {"NO_EDITOR","Impossível criar objeto, um editor para o atributo obrigatório \"{0}\" não foi carregado."},
	    {"MENU_SNAPIN_NAME", "Snapin do menu para Criação de Objeto"},
	    {"MENU_SNAPIN_DESC", "Menu para criação de objetos"},       	    
	    {"POPUP_SNAPIN_NAME", "Snapin de menu pop-up para Criação de Objeto"},
	    {"POPUP_SNAPIN_DESC", "Menu pop-up para criação de objetos."}, 
	    {"DYNAMIC_SNAPIN_NAME", "Snapin Dinâmico do Criador de Objetos"},
	    {"NO_SNAPINS", "Sem snapins de criador"},
	    {"NO_SNAPINS_MSG", "Não há um snap-in para criar esse tipo de objeto. Se você prosseguir e usar o criador de objeto genérico, talvez o objeto resultante não seja utilizável. Quer continuar a criação do objeto?"},	    
	    {"SNAPIN_ERROR", "Erro na Criação de Snap-in"},
	    {"POST_CREATION_ERROR_MSG", "O objeto foi criado com êxito, mas a configuração pode estar incorreta devido a falha do snapin \"{0}\" durante a pós-criação."},
	    {"INIT_ERROR_MSG", "Falha na inicialização. O snapin \"{0}\" não será utilizado."},
	    {"DYNAMIC_SNAPIN_DESC", "Cria qualquer objeto no AdminNamespace."},
	    {"OBJECT_TB_SNAPIN_NAME", "Snapin da Barra de Ferramentas de Criação do Objeto"},
	    {"OBJECT_CREATE_SNAPIN_DESC", "Criar um objeto em qualquer AdminNamespace"},
	    {"SNAPIN_DESC", "Esse snapin permite que você crie qualquer tipo de objeto, se tiver direitos."},
	    {"CREATE_OBJECT", "Criar objeto em:"},
	    {"CREATION_FAILURE", "Falha de Criação"},
	    {"CREATION_FAILURE_VETO", "Outro snapin não permitiu criação - Falha."},
	    {"CREATION_FAILURE_UNKNOWN", "Falha de criação por razões desconhecidas."},
	    {"SELECT_SNAPIN", "Selecione um dos seguintes métodos:"},
	    {"DEFAULT", "Diálogo de criação padrão Novell"},
	    {"SELECT_SNAPIN_TITLE", "Selecionar Método de Criação"},
	    {"OBJECT_TYPE", "Tipo:"},
	    {"DESC", "Descrição"},
	    {"NEW_OBJECT_TIP", "Novo objeto"},
	    {"OBJECT_TITLE", "Novo objeto"},
	    {"NAMING_ATTR_LABEL", "&Nomeado por:"},
	    {"NAME_CAPTION", "&Nome:" },
	    {"NEW", "N&ovo" },
	    {"ATTRIBUTE_CREATION_FAILURE", "Impossível criar atributo {0} com o valor \"{1}\".\n\nVerifique o valor e tente novamente." },
	    {"NO_CREATE_RIGHTS", "Impossível criar objeto. Você deve ter direitos de adicionar para criar neste local."},
	    {"WIDEST_CHAR", "4ª"},
	    {"AUX_ADD_FAILED_MSG_LABEL", "Falha ao Adicionar Objeto"},
	    {"AUX_ADD_FAILED_MSG", "Já existe a classe auxiliar {0} para o objeto {1}"},
	    {"OBJECT_CHOICE_DLG_SIZE", new Dimension(400,267)},
	    {"OBJECT_CHOICE_DLG_BIG_SIZE", new Dimension(400,297)},
	    {"OBJECT_CHOICE_DLG_SMALL_SIZE", new Dimension(400,167)},
	    {"CREATION_DLG_SIZE", new Dimension(200,267)},
	    {"DLG_BUF_HEIGHT", new Integer(50)},
	    {"DLG_MIN_WIDTH", new Integer(350)},
	    {"DLG_MIN_HEIGHT", new Integer(150)},
	    {"DLG_MAX_CONTENT_WIDTH", new Integer(650)},
	    {"DLG_MAX_CONTENT_HEIGHT", new Integer(500)},
	    {"SELECT_DLG_SIZE", new Dimension(400,200)},
		{"OBJECT_CHOICE_LINE_SIZE", new Integer(40)},
		{"LIST_PICKER_FONT", new Font ("Dialog", Font.PLAIN, 12)},
		{"LOADING_FONT", new Font ("Sans Serif", Font.BOLD, 18)}
    };

}
