/*
 * Supplies Portuguese user-interface text for the shared admin snap-ins. The text covers common
 * buttons, the delete, rename, move and clone-user dialogs, progress counters, framework error
 * messages and the names of service snap-ins. getBundle picks the class for a Portuguese locale by
 * its _pt suffix. The inherited ListResourceBundle lookups then read the static table through
 * getContents and answer getString by key. Every value is a String; some are joined from constant
 * pieces, and some are patterns with {n} slots that callers fill in. The table is built once, at
 * class initialization.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. Lookup by exact, case-sensitive key, fallback to a parent bundle
 * and the MissingResourceException for a key found nowhere all come from ListResourceBundle and
 * ResourceBundle. Because every value is a String, getString works on every key here.
 */
public class SnapinsResourceBundle_pt extends ListResourceBundle {

	/**
	 * ListResourceBundle loads these rows into a key map on the first lookup. Each key must be a
	 * non-null String and each value non-null, or that load throws NullPointerException.
	 */
	public Object[][] getContents()
    {
        // Hands back the single static array, the same object for every call and every instance.
        return contents;
    }
    /**
     * Long messages are split into pieces joined with +. As constant expressions they form one
     * String, and the pieces join with no added space, so spaces sit at the piece edges and a word
     * broken across pieces rejoins whole. The trailing comma in the DEL_PROGRESS_UPDATE_COUNT and
     * MOVE_PROGRESS_TITLE rows is allowed by Java array syntax and still leaves two elements.
     * MOVE_OBJ_CONT_PATTERN expects four arguments, {0} to {3}. When formatted with MessageFormat,
     * DEL_PROGRESS_UPDATE_COUNT with 3 and 10 gives "3 de 10 objetos apagado(s).", and a slot with
     * no argument is printed as literal braces.
     */
    static private final Object [][] contents = {

    	{"YES",         "Sim"},
    	{"NO",          "N\u00E3o"},
	{"OK",		"OK"},
	{"CANCEL",	"Cancelar"},
	{"HELP",	"&Ajuda"},
	{"ERROR",	"Erro"},

	{"CONFIRM_MSG", "Quer realmente apagar o objeto?"},
	{"CONFIRM_MSG_PLURAL", "Quer realmente apagar os objetos?"},
	{"DEL_OBJECT_TITLE", "Apagar"},

	{"INCORRECT_RIGHTS", "Falha ao apagar. Voc\u00EA precisa do direito "+
		"Apagar Objeto para apagar este objeto."},

  	{"SUBORDINATES", "Falha ao apagar. O container ainda tem "+
      		"subordinados."},

	{"OP_SUCCESS", "Objeto apagado."},
	{"LOGIN_FAILED", "Falha de Login."},

	{"DEL_SNAPIN_LABEL", "Apagar Objeto &do NDS"},
    	{"DEL_SNAPIN_TOOLTIP", "Apagar Objeto"},
        {"DEL_SNAPIN_NAME", "Apagar Objeto"},
    	{"DEL_SNAPIN_DESC", "Apaga Objetos"},

		{"DEL_SNAPIN_ALIAS",
    	    "Apagando Objetos \u00C1lias n\u00E3o suportados."},

		{"DEL_SNAPIN_PARTITION", "Imposs\u00EDvel apagar o objeto porque "+
	            "ele \u00E9 a raiz da parti\u00E7\u00E3o. A raiz da parti"+
		    "\u00E7\u00E3o precisa ser fundida com a parti\u00E7\u00E3o pai"+
		    " antes que o container possa ser apagado."},

		{"DEL_SNAPIN_SERVER", "Apagar o servidor a seguir?"},

		{"DEL_SNAPIN_NOT_COMPLETED", "Imposs\u00EDvel apagar um ou mais dos "+
			"objetos selecionados."},

		{"DEL_SNAPIN_SUBORDINATES_PATTERN", "{0} ainda tem subordinados. "+
	            "Imposs\u00EDvel apagar o objeto."},

		{"DEL_SNAPIN_SERVER_UP", "Imposs\u00EDvel apagar o servidor enquan"+
	            "to ele est\u00E1 ativo."},

		{"DEL_SNAPIN_ERROR_PATTERN", "Imposs\u00EDvel apagar o objeto \"{0}"+
	            "\".\nContinuar a tentativa e apagar o resto dos objetos sele"+
	            "cionados?"},

		{"DEL_DIALOG_TITLE", "Apagar Servidor"},
		{"DEL_DIALOG_INVALID_NAME", "Um nome inv\u00e1lido foi digitado."},
		{"DEL_NSOBJ_VETOED", "O apagamento do objeto foi vetado."},

		{"DEL_PROGRESS_TITLE", "Apagar Progresso"},
	    {"DEL_PROGRESS_UPDATING", "Apagando: "},				//deleting
		{"DEL_PROGRESS_UPDATE_COUNT", "{0} de {1} objetos apagado(s).",},

	    {"MOVE_PROGRESS_TITLE", "Progresso da movimenta\u00e7\u00e3o",},
	    {"MOVE_PROGRESS_UPDATING", "Movendo:"},
		{"MOVE_PROGRESS_UPDATE_COUNT", "{0} de {1} objeto(s) movido(s)."},

		{"REN_OBJECT_TITLE", "Renomear"},
    	{"REN_SNAPIN_LABEL", "Re&nomear..."},
        {"REN_SNAPIN_NAME", "Renomear objeto"},
    	{"REN_SNAPIN_DESC", "Renomear Objetos"},

		{"REN_SNAPIN_RIGHTS", "Falha ao Renomear. Voc\u00ea deve ter os"+
	            " direitos Renomear Objeto."},

	    {"REN_OBJ_NAME", "Novo &nome:"},
        {"REN_OBJ_SAVE", "&Gravar Nome Antigo"},
        {"REN_OBJ_ALIAS", "&Criar \u00e1lias no lugar do container renomeado"},

		{"REN_OBJ_EXISTS", "Imposs\u00edvel renomear o objeto porque "+
	            "j\u00e1 existe um objeto com esse nome."},

		{"REN_OBJ_INVALID_NAME", "Um nome inv\u00e1lido foi digitado."},

		{"REN_NSOBJ_VETOED", "Renomea\u00e7\u00e3o do objeto vetada."},
		{"CREATE_ALIAS_VETOED", "Cria\u00e7\u00e3o do objeto \u00e1lias vetada."},
		{"UPDATE_NSOBJ_VETOED", "Atualiza\u00e7\u00e3o do objeto vetada."},

	    {"MOVE_SNAPIN_TITLE", "Mover"},
	    {"MOVE_SNAPIN_LABEL", "&Mover..."},
	    {"MOVE_SNAPIN_NAME", "Mover Objeto"},
	    {"MOVE_SNAPIN_DESC", "Mover Objetos"},
	    {"MOVE_SNAPIN_MNEMONIC", "&Mover"},

	    {"MOVE_SNAPIN_RIGHTS", "Falha ao Mover. Voc\u00ea deve ter os"+
	            " direitos Mover Objeto."},

	    {"MOVE_SNAPIN_CONTAINER", "Voc\u00ea s\u00f3 pode mover obj"+
                        "etos folha."},

	    {"MOVE_OBJ_FROM", "D&e:"},
        {"MOVE_OBJ_DESTINATION", "&Destino:"},
        {"MOVE_OBJ_ALIAS", "&Criar um \u00e1lias para todos os objetos "+
                            "que est\u00e3o sendo movidos"},
        {"MOVE_OBJ_CONTAINER_ALIAS", "&Criar um \u00e1lias para "+
                            "este objeto Container"},
        {"MOVE_OBJ_CANT_ALIAS", "Um \u00e1lias n\u00E3o foi criado"+
                    " para um ou mais objetos. Imposs\u00edvel originar "+
                    "\u00e1lias."},

	    {"MOVE_OBJ_EXISTS_PATTERN", "Imposs\u00EDvel mover o objeto \"{0}\""+
	            ". J\u00E1 existe um objeto com esse nome no container de "+
	            "destino."},

		{"MOVE_OBJ_CONT_PATTERN", "Objeto de destino, {0}, n\u00e3o pode"+
                    " conter objeto origem, {1}, porque objetos de classe {2} "+
		    "n\u00e3o podem conter objetos de classe {3}."},


		{"MOVE_OBJ_CONTAINER", "Lembrete: Voc\u00ea pode mover apenas "+
	      		"os objetos container que sejam parti\u00e7\u00f5es. Use "+
	      		"a janela R\u00e9plica e parti\u00e7\u00e3o para criar uma "+
	      		"parti\u00e7\u00e3o."},

		{"MOVE_OBJ_CONTAINER_CHOICE", "Lembrete: voc\u00ea s\u00f3 pode mover"+
	      		" Objetos Container que sejam parti\u00e7\u00f5es. Use a "+
	      		"Visualiza\u00e7\u00e3o de Parti\u00e7\u00e3o e R\u00e9plica "+
	      		"para criar uma parti\u00e7\u00e3o. Continuar a mover?"},

		{"MOVE_OBJ_CONTAINER_CHOICE_PATTERN",
        	"O container \"{0}\" n\u00e3o p\u00f4de ser movido porque n\u00e3o "+
		"\u00e9 uma parti\u00e7\u00e3o. Use a Visualiza\u00e7\u00e3o de "+
	        "Parti\u00e7\u00e3o e R\u00e9plica para criar uma parti\u00e7\u00e3o."+
		" Continuar?"},

		{"MOVE_NSOBJ_VETOED", "Mover objeto foi vetado."},

		{"CLONE_USER_NEW_NAME_LABEL", "&Nome do Clone:"},
		{"CLONE_USER_CONTEXT_LABEL", "&Local do Clone:"},
		{"CLONE_USER_ORG_NAME_LABEL", "Usu\u00e1rio Sendo Clonado:"},
		{"CLONE_USER_AGAIN", "&Clonar Novamente"},
		{"CLONE_USER_ADDITIONAL_PROPS", "&Definir propriedades adicionais"},
		{"CLONE_USER_CREATE_HOME_DIR", "Criar Diret\u00f3rio &Pessoal"},
		{"CLONE_USER_HOME_DIR_PATH_LABEL", "&Caminho:"},
		{"CLONE_USER_HOME_DIR_NAME_LABEL", "Nome do &diret\u00f3rio:"},

		{"phl1", "Snapin Page Host Listener"},

		{"phl2", "Snapin de Servi\u00e7o que esvazia o cache do"+
				" NSObject quando a op\u00e7\u00e3o OK ou Cancelar"+
				" \u00e9 pressionada no MPEC."},

		{"PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin"},
		{"PAGE_EVENT_SNAPIN_DESCRIPTION", "Recebe os eventos gerados por p\u00e1gi"+
				"nas e os manipula adequadamente"},


		  // Error messages used for admin framework snapins

        {"GET_ACLS_ERROR", "Imposs\u00edvel obter ACLs do objeto selecionado."},

		{"GET_DETAILS_ERROR", "Imposs\u00edvel obter detalhes do objeto selecionado."+
			"\nAlgumas p\u00e1ginas podem n\u00e3o estar dispon\u00edveis."},

		{"GET_EFFECTIVE_RIGHTS_ERROR", "Imposs\u00edvel ler os direitos efetivos do "+
			"objeto selecionado."},

		{"GET_RIGHTS_ERROR", "Imposs\u00edvel ler seus direitos do objeto "+
			"selecionado.\nAlgumas p\u00e1ginas podem n\u00e3o estar dispon\u00edveis."},

		{"UPDATE_ERROR", "Erro ao gravar as mudan\u00e7as no NDS.\nAlguns "+
			"dados podem n\u00e3o ter sido gravados."},

		{"UPDATE_VETOED", "Outro snapin vetou as mudan\u00e7as feitas. \n"+
			"Algumas ou todas as informa\u00e7\u00f5es podem n\u00e3o "+
			"ter sido gravadas no NDS."},

		{"NO_ACL_READ_RIGHTS", "Voc\u00ea n\u00e3o tem direitos para ler as ACLs "+
			"deste objeto.\nPortanto, a p\u00e1gina de direitos herdados e "+
			"os trustees desta p\u00e1gina de objeto n\u00e3o ser\u00e3o mostrados."},

			{"phs1", "Snapin de Servi\u00e7o de Marcador de Espa\u00e7o"},

			{"phs2", "Snapin de servi\u00e7o que cria os marcadores de "+
						"espa\u00e7o padr\u00e3o para os namespaces da Novell."},

		{"n1", "Rede"},
		{"ts1", "Meu Servidor"},
		{"tc1", "O Computador"},
		{"vol", "Volumes"},
		{"ts2", "Atalhos"}
	};
}
