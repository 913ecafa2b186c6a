package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

/**
 * Portuguese strings for the snap-ins that add, view and remove auxiliary class extensions.
 */
public class AuxClassResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Hands back the static array itself, not a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys stay untranslated. {0} and {1} are positional placeholders filled in by the caller. The
	 * text shows {0} as the auxiliary class and {1} as the object, so a translation may reorder
	 * the words but must keep both indices. MULTI_DLG_ADD_FAILED_MSG_LABEL,
	 * MULTI_DLG_NO_OBJECTS_MSG and MULTI_EXTEND_NO_RIGHTS_MSG take only {0}. Entries with the same
	 * text under different keys, such as SNAPIN_DLG_LABEL and CURRENT_DLG_LABEL, are separate
	 * lookups and can change independently. The OK, CANCEL and HELP keys belong to this bundle
	 * only, so editing them does not change the buttons that read the UI bundle.
	 */
	private static final Object[][] contents =
	{
		{"OK", "OK"},
		{"CANCEL", "Cancelar"},
		{"HELP", "&Ajuda"},

		// Snapin para a página de propriedades do Extend Current Objects
		{"EXTEND_SNAPIN_TITLE", "Estender Objeto"}, // Título snapin
		{"EXTEND_SNAPIN_LABEL", "E&xtensões desse Objeto..."}, //Menu Label
		{"EXTEND_SNAPIN_NAME", "Estender Objeto"}, //^Nome Snapin para uso em menu
		{"EXTEND_SNAPIN_DESC", "Estender Objeto"}, //^Descrição Snapin para uso em menu
		{"EXTEND_SNAPIN_MNEMONIC", "&Estender Objeto"}, //Mnemônico para Menu
		{"EXTEND_SNAPIN_TAB", "Extensões"}, //Etiqueta de tabulação

		// Snapin para a página de propriedades do Extend Multiple Objects
		{"MULTI_EXTEND_SNAPIN_TITLE", "Estender Objetos"}, // Título snapin
		{"MULTI_EXTEND_SNAPIN_LABEL", "&Extensões de Vários Objetos..."}, //Menu Label
		{"MULTI_EXTEND_SNAPIN_NAME", "Estender Objetos"}, //Nome Snapin para uso em menu
		{"MULTI_EXTEND_SNAPIN_DESC", "Estender Objetos"}, //^Descrição Snapin para uso em menu
		{"MULTI_EXTEND_SNAPIN_MNEMONIC", "&Estender Objetos"}, //Mnemônico para Menu
		{"MULTI_EXTENSIONS_LIST_LABEL", "Extensões da classe auxiliar &comum:"},
		{"MULTI_DLG_LABEL", "Extensões de Vários Objetos"}, //^Etiqueta superior da caixa de diálogo multi

		// Snapin para exibir classes auxiliares dinâmicas não definidas pelo usuário
		{"DYNAMIC_SNAPIN_NAME", "Snap-in Dinâmico da Classe Auxiliar"}, //^Nome Snapin
		{"DYNAMIC_SNAPIN_DESC", "Usado para criar páginas de Classe Auxiliar dinâmica"}, //^Descrição Snapin

		{"EXTEND_SNAPIN_RIGHTS", "Falha ao Estender Objeto. Você precisa do direito Gravar objeto para estender esse objeto."},
		{"MULTI_EXTEND_SNAPIN_RIGHTS", "Falha ao Estender Objetos. Você precisa do direito Gravar objeto para estender esses objetos."},

		// Menu items
		{"ADD_EXTENSION", "&Adicionar Extensão..."}, //^Add Menuitem
		{"DELETE_EXTENSION", "&Remover Extensão..."}, // Delete Menu item
		{"MODIFY_EXTENSION", "&Modificar Extensão..."}, //^Modify Menu Item
		{"VIEW_EXTENSION", "&Ver Extensão..."}, //^View Menu Item

		// Outros rótulos de menu e botão
		{"CURRENT_EXTENSIONS_LIST_LABEL", "Extensões atuais da &classe auxiliar:"}, //^Atribuições atuais Lista rótulo
		{"NEW_EXTENSIONS_LIST_LABEL", "Extensões disponí&veis da classe auxiliar:"}, //^Atribuições disponíveis Lista rótulo
		
		// Várias caixas de outras mensagens
		{"SNAPIN_DLG_LABEL", "Extensões desse Objeto"}, //^Snapin Superior Dlg label
		{"CURRENT_DLG_LABEL", "Extensões desse Objeto"}, //^Atualmente exibindo Superior Dlg label
		{"CURRENT_DLG_GENERIC_MSG_LABEL", "Edição genérica"},
		{"CURRENT_DLG_GENERIC_MSG", "Não há página de propriedade personalizada para esta classe auxiliar e por isso os editores genéricos serão usados para adicionar valores às propriedades obrigatórias."},
		{"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "Nenhuma página de propriedade personalizada para classe auxiliar"},
		{"CURRENT_DLG_NO_SNAPIN_MSG", "Não há página de propriedade personalizada para esta classe auxiliar. Use os objetos da página de propriedades Outro para editar as propriedades da classe. "},
		{"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Remover Classe Auxiliar"},
		{"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "Tem certeza que você quer remover essa extensão de classe auxiliar?"},
		{"NEW_DLG_LABEL", "Adicionar Extensão"}, //^superior Nova caixa de diálogo rótulo

		{"CLOSE", "Fechar"},

		{"MULTI_DLG_ADD_FAILED_MSG_LABEL", "Falha ao Adicionar Objeto {0}"},
		{"MULTI_DLG_ADD_FAILED_MSG", "Impossível adicionar classe auxiliar {0} ao objeto {1}"},
		{"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "Falha ao remover Objeto"},
		{"MULTI_DLG_DELETE_FAILED_MSG", "Impossível remover classe auxiliar {0} do objeto {1}"},
		{"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "Impossível Adicionar"},
		{"MULTI_DLG_NO_OBJECTS_MSG", "A classe auxiliar {0} já existe para todos os objetos selecionados"},

		{"DELETE_AUX_CLASS_VETOED", "A operação de remoção da classe auxiliar foi vetada por outro processo"},
		
		{"MULTI_EXTEND_NO_RIGHTS_LABEL", "Sem Direitos"},
		{"MULTI_EXTEND_NO_RIGHTS_MSG", "Sem direitos para estender o objeto {0}"}, 
	};
}
