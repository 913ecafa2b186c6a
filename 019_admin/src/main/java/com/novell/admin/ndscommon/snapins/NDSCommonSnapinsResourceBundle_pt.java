/*
 * Supplies Portuguese display text for the NDS common snapins as a fixed table of key and string
 * pairs. java.util.ListResourceBundle looks these pairs up by key when ResourceBundle.getBundle
 * picks this class for a Portuguese locale. The table holds error and information messages, menu
 * labels, and snapin names and descriptions. It also holds prompts for multi-object properties,
 * install, authentication and object creation. Keys missing here are resolved by the bundle's
 * parent, as for any ResourceBundle.
 */
package com.novell.admin.ndscommon.snapins;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden here. Key lookup, caching and the parent fallback all come from
 * ListResourceBundle, which reads the table and builds its key map from it.
 */
public class NDSCommonSnapinsResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle when it first needs a key. The rows may appear in any order,
	 * because lookup goes through the map built from them and not through their array positions.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself on every call rather than a new copy, so one
		// table object serves every instance.
		return contents;
	}
	
	/**
	 * Each row is a key followed by its text. Keys s20 and s21 each appear twice with identical
	 * text, so lookup returns the same string whichever row the map keeps. Ampersands and line
	 * breaks are part of the stored strings and are returned unchanged, so s4, for example, comes
	 * back as two lines of text.
	 */
	private static final Object[][] contents = 
	{

		{"s1", "Erro" },
		{"s8", "Informações" },
		{"s15", "&Propriedades..." },
		{"s28", "Usuário..." },
		{"s29", "Grupo..." },
		{"s30", "Organização" },
		{"s31", "Unidade Organizacional..." }, 
		{"s32", "Autenticar" }, 
		{"s44", "Apagar Objeto &do NDS" }, 
		{"s45", "Reno&mear..." }, 
		{"s58", "Mo&ver..." }, 
		{"s33", "Tr&ustees deste Objeto..." }, 
		{"s70", "E&xtensões desse Objeto..." }, 
		{"s71", "&Extensões de Vários Objetos..." },
		{"s72", "Direitos a O&utros Objetos..." },	
		{"s34", "U" }, 
		{"s35", "G" },
		{"s38", "O" },
		{"s39", "Z" }, 
		{"s36", "A" }, 
		{"s43", "N" },
		{"s40", "Novo" }, 
		{"s2", "Arquivo" },
		{"s3", "Impossível obter ACLs do objeto selecionado." },  
		{"s4", "Impossível obter detalhes do objeto selecionado.\nAlgumas páginas podem não estar disponíveis." },
		{"s5", "Impossível ler os direitos efetivos do objeto selecionado." }, 
		{"s6", "Impossível ler seus direitos do objeto selecionado.\nAlgumas páginas podem não estar disponíveis." }, 
		{"s17", "Erro ao gravar as mudanças no NDS.\nAlguns dados podem não ter sido gravados." },
		{"s18", "Outro snapin vetou as mudanças que você fez.\nAlgumas ou todas as informações podem não ter sido gravadas no NDS." },
		{"s7", "Você não tem direitos para ler as ACLs deste objeto.\nPortanto, a página de direitos herdados e os trustees desta página de objeto não serão mostrados." }, 

		{"s14", "Snapin do Menu Pop-up Namespace do NDS" },
		{"s13", "Mostra um menu pop-up quando forem selecionados itens da janela Name Space do NDS e o botão direito do mouse for clicado." }, 

		{"s20", "Snapin do Menu Pop-up de Autenticação do NDS" },
		{"s21", "Menu pop-up de autenticação do namespace do NDS" }, 

		{"s60", "Snapin do Menu Pop-up de Seleção Múltipla do NDSNamespace" },
		{"s61", "Mostra um menu pop-up quando forem selecionados itens da janela Name Space do NDS e o botão direito do mouse for clicado." }, 

		{"s9", "Snapins de Name Spaces do NDS" },
		{"s10", "Contém os Snapins DisplayName, DisplayImage e Menu do Name Space do NDS" },

		{"s11", "PageEventListenerSnapin" }, 
		{"s12", "Recebe os eventos gerados por páginas e os manipula adequadamente" }, 

		{"s19", "Arquivo" }, 
		{"s22", "Snapin de Itens de Menu da Autenticação do NDS" }, 
		{"s23", "Autentica o usuário nas Árvores do NDS" }, 
		{"s20", "Snapin do Menu Pop-up de Autenticação do NDS" },
		{"s21", "Menu pop-up de autenticação do namespace do NDS" }, 

		{"s24", "Barra de Status do NDS" }, 
		{"s25", "Barra de Status do Namespace do NDS"}, 

		{"s62", "&Ir para..." },
		{"s63", "Snapin do Diálogo do Objeto Ir Para" },
		{"s64", "Permite a seleção de um objeto digitado no Namespace do NDS" }, 

		{"s67", "Adicionar Contexto com Raiz" }, 
		{"s68", "Snapin do Quadro de Diálogo do Objeto AddRootedContext" }, 
		{"s69", "Permite a raiz de contexto de um contexto digitado no NDS Namespace" }, 

		{"s47", "Propriedades de Vários &Objetos..."}, 
		{"s49", "A aplicação das mudanças feitas a todos os objetos\nselecionados pode levar mais tempo.\n\nContinuar?"},
		{"s50", "Nenhum Membro Encontrado"}, 
		{"s51", "O gabarito selecionado deve ter membros para obtenção de propriedades de vários objetos."},
		{"s52", "Membros de Grupo Não Encontrados"},
		{"s53", "O grupo selecionado deve ter membros para adquirir propriedades para vários objetos."},
		{"s54", "Nenhum objeto encontrado"},
		{"s55", "O container selecionado deve ter filhos para adquirir propriedades de vários objetos."},
		{"s56", "Impossível mostrar detalhes do objeto selecionado."},
		{"s57", "Não há páginas registradas para o tipo de classe selecionado que executa Propriedades de Vários Objetos."},

	    {"installMenuKey", "&Instalar..."},
	    {"installSnapinNameKey", "Assistente de Instalação"},
	    {"installSnapinDescriptionKey", "Assistente para instalar serviços nas árvores do NDS"},
	    {"installWizardCaptionKey", "Assistente de Instalação"},
	    {"s26", "Falha de Autenticação"},
	    {"s27", "Falha na tentativa de autenticação."},
	    {"s66","Impossível criar objeto. Você precisa de direitos adicionar para criar neste local." },
	    {"s65", "Criar Objeto" },

	};



}
