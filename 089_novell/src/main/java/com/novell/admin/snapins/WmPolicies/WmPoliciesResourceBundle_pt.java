/*
 * Supplies Portuguese display text, plus two integer sizes, for the workstation policy snap-in as
 * a static table of key/value pairs. ListResourceBundle calls getContents once, turns the rows
 * into a cached key map, and answers getString and getObject calls from that map. Keys not present
 * here fall through to the parent bundle in the standard ResourceBundle chain. The key set matches
 * the Korean bundle, so code that looks keys up by name works the same under either locale.
 */
package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 * The _pt suffix is what ResourceBundle.getBundle matches against a Portuguese locale when it
 * searches for this bundle. The class adds no fields beyond the shared static table.
 */
public class WmPoliciesResourceBundle_pt extends ListResourceBundle
{
	/**
	 * The body is empty, so calling this method has no effect on the bundle or its lookup data.
	 */
	public void vcInit()
	{
	}

	/**
	 * Hands back the same static array on every call, without copying it. Writing into the result
	 * would therefore change the entries seen by every user of this class once the lookup map is
	 * rebuilt. The standard lookup only reads the array.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a String key with its value, and the order of the rows does not affect
	 * lookup. NAME_TO_BE_ADDED and VALUE_TO_BE_ADDED each end partway through a phrase, and
	 * TO_BE_ADDED2 holds the remaining words, so the pieces only read as a sentence when shown
	 * together. TEXT_WIDTH, set to 350, and TEXT_HEIGHT, set to 20, are stored as Integer objects,
	 * so asking for them through getString throws a ClassCastException. A null key or value here
	 * would make the lookup map construction fail.
	 */
	private static final Object[][] contents =
	{
		{"zenwmGroupPolicy", "Windows 2000 Group Policy"},
		{"User Extensible Policies", "User Extensible Policies"},
		{"Computer Extensible Policies", "Computer Extensible Policies"},
		{"Extensible Policies", "Extensible Policies"},
		{"ERROR", "Erro"},
		{"WM_POLICIES_PAGE", "Diretivas de Gerenciador de Estações de Trabalho"},
		{"WM_POLICIES_PAGE_DESCRIPTION", "Diretivas para Gerenciamento de Desktop"},
		{"WM_POLICIES_MENU", "Diretivas"},
		{"WM_GROUP_POLICIES_MENU", "Diretivas de Grupo do Windows 2000"},
		{"WM_USER_EXT_POLICIES_MENU", "Diretivas Extensivas do Usuário"},
		{"WM_WKSTN_EXT_POLICIES_MENU", "Diretivas Extensivas de Computador"},
		{"WM_EXTENSIBLE_POLICIES_MENU", "Diretivas Extensivas"},
		{"IMPORT_FILES_BUTTON", "&Importar Pasta do Diretório Ativo..."},
		{"IMPORT_CAPTION", "Importar Pasta do Diretório Ativo"},
		{"IMPORT_FOLDER", "&Importar Pasta"},
		{"BAD_PATH_MSG", "Erro: Especifique o Caminho do Diretório Ativo e o Caminho da Diretiva do NDS"},
		{"SUCCESSFUL_IMPORT_MSG", "Os arquivos de diretivas foram importados com êxito."},
		{"UNSUCCESSFUL_IMPORT_MSG", "Erro: Os arquivos de diretivas não foram importados. Verifique os diretórios de origem e de destino."},
		{"LAUNCH_EDIT_BUTTON", "&Editar Diretivas..."},
		{"FILE_COPY_MSG", "As diretivas existentes na pasta especificada serão sobregravadas. Deseja continuar?"},
		{"POLICY_PATH_LABEL", "Local &na rede de Diretivas de Grupo novas/existentes"},
		{"POLICY_PATH_AD", "Destino das Diretivas de Grupo migradas:"},
		{"GROUP_POLICIES", "Gerenciar Diretivas de Grupo"},
		{"POLICY_ADIMPORT_LABEL", "Para Migrar Diretiva de Grupo do Diretório Ativo"},
		{"POLICY_ADPATH_LABEL", "Origem das Diretiva&s de Diretório Ativo:"},
		{"POLICY_ADPATH_DESTINATION", "Especifique um local de diretório para a diretiva no NDS"},
		{"WRONG_OS_TITLE", "Sistema Operacional Inválido"},
		{"WRONG_OS_ERROR", "Dispare o Editor de Diretivas de Grupo a partir de um servidor ou uma estação de trabalho Windows 2000."},
		{"COPY_WARNING_MESSAGE1", "Diretório especificado:"},
		{"COPY_WARNING_MESSAGE2", "terá todos os seus arquivos removidos para armazenamento da Diretiva de Grupo atual. Deseja continuar?"},
		{"COPY_WARNING_TITLE", "Aviso de Cópia da Diretiva"},
		{"BROWSE_BUTTON", "..."},
		{"AD_BROWSE_TITLE", "Selecionar Pasta do Diretório Ativo"},
		{"NDS_BROWSE_TITLE", "Selecionar Pasta de Destino da Diretiva"},
		{"LEAVE_POLICIES", "As Diretivas de &Grupo permanecem efetivas no logout do usuário"},
		{"APPLY_SECURITY_POLICIES", "Configurações &Aplicar Segurança"},
		{"APPLY_WKSTN_SETTINGS", "&Workstation"},
		{"APPLY_USER_POLICIES", "&User"},
		{"GP_LOOPBACK_SUPPORT", "Group Policy &loopback support"},
		{"GP_DONT_APPLY_USER_SETTINGS", "Don't apply user's policy settings (&Replace mode)"},
		{"GP_APPLY_WKSTN_LAST", "Apply workstation's policy settings last (&Merge mode)"},
		{"POLICY_SETTING_TYPES_LABEL", "Applied Settings Types"},
		{"POLICY_LOOPBACK_LABEL", "Group policy loopback support"},
		{"GP_ERROR", "Group policy error"},
		{"GP_ERROR_SETTING_REQUIRED", "A Group policy setting is required to be selected"},
		{"TEXT_WIDTH", new Integer (350)},
		{"TEXT_HEIGHT", new Integer (20)},
		{"ADD", "Adici&onar..."},
		{"ADM_LABEL", "Arquivos ADM"},
		{"POLICY_LABEL", "Diretivas:"},
		{"REMOVE", "&Remover"},
		{"OK", "OK"},
		{"CANCEL", "&Cancelar"},
		{"HELP", "&Help"},
		{"SHOW", "&Mostrar"},
		{"SHOW_CONTENTS", "Mostrar Conteúdo"},
		{"TYPE_ADD_ITEM", "Digite o item a ser adicionado:"},
		{"ADD_ITEM", "Adicionar Item"},
		{"NAME_TO_BE_ADDED", "Digitar o nome do item a"},
		{"VALUE_TO_BE_ADDED", "Digitar o valor do item a"},
		{"TO_BE_ADDED2", "ser adicionado:"},
		{"VALUE_NAME", "Nome do Valor"},
		{"VALUE_DATA", "Dados do Valor"},
		{"NO_ADM_SELECTED", "Nenhum Arquivo ADM selecionado..."},
		{"INVALID_FILE", "Arquivo Inválido"},
		{"INVALID_ADM_FILE", "Arquivo ADM selecionado não foi encontrado ou é inválido.\nRemover esse arquivo da lista?"},
		{"REMOVE_ITEMS", "Remover Itens"},
		{"CONFIRM_DELETE", "Remover todos os itens desta lista?"},
		{"Snapin-Collection-Name", "Snap-in da Diretiva de Gerenciador de Estações de Trabalho da Examplesoft"},
		{"Snapin-Collection-Description", "Snap-ins para gerenciar Diretivas Extensivas e Diretivas de Grupo do Windows 2000"},
		{"Snapin-Collection-Copyright", "Copyright (c) 2000 Examplesoft. Todos os direitos reservados."},
		{"Snapin-Collection-Vendor-Name", "Examplesoft"},
		{"Snapin-Collection-Vendor-Address", "1 Example Street, Example City  00000"},
		{"Snapin-Collection-Vendor-Support-URL", "support.vendor.example"},
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
	};
}
