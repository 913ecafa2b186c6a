/*
 * Supplies the Portuguese text and a few layout numbers for the Role Based Services snap-ins as a
 * ListResourceBundle, so ResourceBundle can pick it for Portuguese locales. The table pairs each
 * key with a value: wizard button labels, panel captions, snap-in names and descriptions, and
 * error and warning messages. Some values contain {0}, a placeholder that is filled with an
 * argument, such as a tree name, before the text is shown. The last three entries are Integer
 * objects, not Strings, so they must be read with getObject; getString on them throws
 * ClassCastException. A key missing here is looked up in the parent bundle chain that
 * ResourceBundle sets up, and if no bundle has it, MissingResourceException is thrown.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/****************************************************************************
 * <b>Title:</b> RBSResourceBundle_pt
 * <b>Description:</b> This is the Portuguese resource bundle
 ****************************************************************************/
public class RBSResourceBundle_pt extends ListResourceBundle
{
   //------------------------------------------------------------------------
   // Public Methods
   //------------------------------------------------------------------------

    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy. ListResourceBundle reads it on the
        // first lookup and builds its key map from the pairs, so each row must be exactly a key
        // and a value. A null key or value makes that load throw NullPointerException. If a key
        // appeared twice, the later row would silently replace the earlier one.
        return contents;
    }

    //------------------------------------------------------------------------
    // Private Data
    //------------------------------------------------------------------------
    static final private Object[][] contents =
{
      // Keys for wizard buttons
      { "cancelKey",                            "Cancelar"},
      { "closeKey",                             "Fechar"},
      { "errorCaptionKey",                      "Erro"},
      { "helpKey",                              "Ajuda"},
	{ "helpWithMnemonicKey",                  "&Ajuda"},
      { "okKey",                                "OK"},


		// General messages
		{ "error",                                "Erro"},
		{ "invalidOwnerDN",                       "\"{0}\" não é um item válido para Proprietário.\nO objeto não existe ou não é do tipo \"Usuário\"."},
		{ "schemaInstalled",                      "O esquema Role Based Services já foi instalado na árvore {0}."},
		{ "schemaInstalledInfo",                  "Informações sobre o RBS"},
		{ "information",                          "Informações"},

		// Required right to proceed messages
		{ "addSelf",                              "Você só tem direitos para adicionar seu próprio objeto usuário.\nAdicionar você mesmo à lista?"},
		{ "selfExist",                            "Você só tem direitos para adicionar seu próprio objeto usuário e ele já está na lista."},

		// RBS Module Path Information Panel messages
		{ "description",                          "&Descrição:"},
		{ "entryPoint",                           "Ponto de &Entrada:"},
		{ "parameters",                           "&Parâmetros:"},
		{ "owner",                                "&Proprietário:"},
		{ "path",                                 "Caminho:"},
		{ "type",                                 "&Tipo:"},
		{ "url",                                  "&URL:"},

		// Warning messages
		{ "dataNotSaved",                         "Alguns dados não foram gravados corretamente."},

		// snap-in strings
		{ "tabName",                              "Role Based Services"},

		// RoleInfo snap-in strings
		{ "menuNameRoleInfo",                     "Informações"},
		{ "snapinNameRoleInfo",                   "Snap-in do Cargo RBS"},
		{ "snapinDescriptionRoleInfo",            "Mostra as informações sobre um Cargo"},

		// JobInfo snap-in strings
      { "menuNameJobInfo",                      "Informações"},
      { "snapinNameJobInfo",                    "Snap-in do Serviço RBS"},
      { "snapinDescriptionJobInfo",             "Mostra as informações sobre um Serviço"},

		// Module Info snap-in strings
		{ "menuNameModuleInfo",                   "Informações"},
		{ "snapinNameModuleInfo",                 "Snap-in do Módulo RBS"},
		{ "snapinDescriptionModuleInfo",          "Snap-in do módulo para RBS"},

      // Extension Scope Info snap-in strings
      { "menuNameEScopeInfo",                   "Informações"},
      { "snapinNameEScopeInfo",                 "Snap-in do Escopo Externo do RBS"},
      { "snapinDescriptionEScopeInfo",          "Snap-in do Escopo Externo do RBS para RBS"},

		// Task Info snap-in strings
		{ "menuNameTaskInfo",                     "Informações"},
		{ "snapinNameTaskInfo",                   "Snap-in da Tarefa do RBS"},
		{ "snapinDescriptionTaskInfo",            "Snap-in da tarefa para RBS"},

		// Module Path Page snap-in strings
		{ "menuNameModulePathInfo",               "Caminho"},
		{ "snapinNameModulePathInfo",             "Snap-in da Página do Caminho do Módulo"},
		{ "snapinDescModulePathInfo",             "Mostra o Caminho de um Módulo."},

		// Role Content View
		{ "menuNameRoleContent",                  "Conteúdo do Cargo"},
		{ "snapinNameRoleContent",                "Snap-in da Página de Conteúdo do Cargo"},
		{ "snapinDescriptionRoleContent",         "Mostra o conteúdo de um Cargo"},

		// Role Member View
		{ "menuNameRoleMember",                   "Membros do Cargo"},
		{ "snapinNameRoleMember",                 "Membros do Snap-in da Página do Cargo"},
		{ "snapinDescriptionRoleMember",          "Mostra os membros de um Cargo RBS"},

		// JobContentView
   	{ "menuNameJobContent",                   "Lista de Tarefas"},
   	{ "snapinNameJobContent",                 "Snap-in da Página da Lista de Tarefas"},
   	{ "snapinDescriptionJobContent",          "Mostra a lista de tarefas de um serviço"},

		// Snapin for RBS Installation
		{ "snapinNameInstall",                    "Role Based Services"},
		{ "snapinDescriptionInstall",             "Estende o Esquema e instala os objetos Cargo e Tarefa base para o Role Based Services."},

		// Add and Remove buttons
		{ "addTasks",                             "Adicionar &Tarefas..."},
		{ "addJobs",                              "Adicionar &Serviços..."},
		{ "removeBtn",                            "&Remover"},
		{ "deleteBtn",                            "Apa&gar"},
		{ "jobTask",                              "Serviços e T&arefas:"},
		{ "associateObject",                      "Associar Objeto"},
		{ "roleMember",                           "Membro do Cargo"},
		{ "scope",                                "Escopo"},
		{ "addBtn",                               "&Adicionar..."},
		{ "upBtn",                                "A&cima"},
		{ "downBtn",                              "Abai&xo"},
      { "accessBtn",                            "A&cesso..."},
      { "detailsBtn",                           "De&talhes..."},
      { "scopeBtn",                             "&Escopo..."},
		{ "taskOrdering",                         "Ordenação de Tarefa"},

      // Enabled/Disable radio buttons
      { "enabled",                              "&Habilitado"},
      { "disabled",                             "De&sabilitado"},

		// Owned Roles View
		{ "ownedRolesMenuName",                   "Cargos Possuídos"},
		{ "ownedRolesSnapinName",                 "Snap-in da Página dos Cargos Possuídos"},
		{ "ownedRolesSnapinDescription",          "Mostra os Cargos possuídos por um Usuário, Grupo, O ou OU"},
		{ "ownedRolesListHeader",                 "Ca&rgos Possuídos:"},

		// Create Role Snap-in
		{ "roleCreatorNameKey",                   "Snap-in do Criador de Cargo"},
		{ "roleCreatorDescriptionKey",            "Cria a relação do proprietário quando um cargo é criado."},

		// Create Module Snap-in
		{ "moduleCreatorNameKey",                 "Snap-in do Criador de Módulo"},
		{ "moduleCreatorDescriptionKey",          "Cria um container do modulo."},

		// Create Task Snap-In
		{ "taskCreatorNameKey",                   "Snap-in do Criador de Tarefa"},
		{ "taskCreatorDescriptionKey",            "Cria um objeto de tarefa."},

		// Assigned Roles View
		{"assignedRolesMenuName",                 "Cargos Designados"},
		{"assignedRolesSnapinName",               "Snap-in da Página de Cargos Designados"},
		{"assignedRolesSnapinDescription",        "Mostra os Cargos designados para um Usuário, Grupo, O ou OU"},

		// Table captions
		{"associationRoleCaption",                "Cargo de Associação"},
		{"roleColumnHeader",                      "Função"},
		{"objectColumnHeader",                    "Objeto"},
		{"scopeColumnHeader",                     "Escopo"},
		{"inheritColumnHeader",                   "Herdável"},

		// Content Membership
	  	{ "contentTreeHeader",                    "&Tarefa:"},
	  	{ "contentMembershipMenu",                "Membro de"},
  		{ "contentMembershipName",                "Conteúdo da Página de Participação"},
	  	{ "contentMembershipDescription",         "Mostra os Cargos dos quais os Serviços e Tarefas são membros."},
		{ "contentMembershipListCaption",         "Cargos nos quais esta tarefa é usada:"},

      //errors, exceptions and warnings
      { "errorReadingKey",     "Erro ao ler os dados do NDS. Alguns dados podem estar incorretos ou incompletos."},
      { "errorWritingKey",     "Erro ao gravar dados no NDS. Alguns dados podem não ter sido gravados."},
      { "changesVetoedKey",    "Outro snap-in vetou as mudanças para esse objeto."},
      { "errorWritingOwnedRoleRelationKey", "Erro ao criar a relação de proprietário entre o cargo e o objeto. Alguns dados podem estar incorretos ou incompletos."},
      { "malformedURL",                         "Ocorreu um URL malformado. Nenhum protocolo legal foi encontrado em uma string de especificação ou a string não pôde ser analisada."},
      { "errorGetIdentity",                     "Impossível obter a identidade do usuário atual."},
      { "getPropertyrights",                    "Impossível obter os direitos de propriedade à raiz da árvore."},
      { "noSupervisorRights",                   "O direito Supervisionar é necessário na raiz da árvore ({0}) para mudar o esquema."},
      { "noSupervisorCaption",                  "Role Based Services"},
      { "INVALID_SCOPE_INDEX",                  "Encontrado um índice de escopo inválido."},
      { "INVALID_RELATION",                     "Encontrada uma relação Role Based Service inválida"},
      { "ROLE_NOT_FOUND_IN_OBJECT",             "Um Cargo esperado não foi encontrado como um cargo designado de um objeto"},
      { "OBJECT_NOT_FOUND_IN_ROLE",             "Um objeto esperado não foi encontrado como um membro de um cargo"},
      { "EFFECTIVE_TIME_NOT_FOUND",             "Nenhum valor para tempo efetivo foi encontrado na relação Role Base Services."},
      { "RBSExceptionFixKey",                   "Consulte a Ajuda para obter mais informações para corrigir o problema."},
      { "tableNotCompleteHeader",               "Erro de Tabela"},
      { "tableNotComplete",                     "A tabela não foi totalmente preenchida. Verifique se cada Objeto tem um Escopo associado a ele."},
      { "duplicateEntryHeader",                 "Entrada repetida"},
      { "duplicateEntry",                       "Este Objeto e Escopo já fazem parte da tabela."},

      // Layout sizes
      { "rightPanelWidth",                      new Integer(350)},
      { "rightPanelHeight",                     new Integer(20)},
      { "descriptionHeight",                    new Integer(50) }
    };

}
