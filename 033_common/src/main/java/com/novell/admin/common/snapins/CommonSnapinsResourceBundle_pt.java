package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * Portuguese variant of the snap-in resources, chosen by ResourceBundle.getBundle for a "pt"
 * locale. Keys absent here fall back to the parent bundle.
 */
public class CommonSnapinsResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Returns the key/value pairs that ListResourceBundle indexes on first lookup. A null key or
	 * value makes that indexing fail.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Every value is a String, so getString works for each key. Keys use two naming styles,
	 * underscored capitals and the hyphenated Snapin-Collection-* form. Lookup is exact and
	 * case-sensitive, so each key must be kept character for character.
	 */
	private static final Object[][] contents =
	{
		// LOCALIZE THIS
		{"ERROR", "Erro"},
		// LOCALIZE THIS
		{"INFORMATION", "Informações"},
		// LOCALIZE THIS
		{"PROPERTIES", "Propriedades"},
		// LOCALIZE THIS
		{"MULTI_PROPERTIES_MNEMONIC", "2ª"},
		// LOCALIZE THIS
		{"MULTI_PROPERTIES", "Propriedades de Vários Objetos"},
		// localize this
		{"MOD_MESSAGE", "Devido à quantidade de objetos selecionados ou atributos modificados, essa operação pode levar mais tempo.\n\nContinuar?"},
		// localize this
		{"NO_MEMBERS_FOUND_TITLE", "Nenhum Membro Encontrado"},
		// LOCALIZE THIS
		{"NO_MEMBERS_OF_TEMPLATE", "O gabarito selecionado deve ter membros para obtenção de propriedades de vários objetos."},
		// localize this
		{"NO_GROUP_MEMBERS_FOUND_TITLE", "Membros de Grupo Não Encontrados"},
		// LOCALIZE THIS
		{"NO_GROUP_MEMBERS", "O grupo selecionado deve ter membros para adquirir propriedades para vários objetos."},
		// localize this
		{"NO_OBJECTS_FOUND_TITLE", "Nenhum objeto encontrado"},
		// LOCALIZE THIS
		{"MUST_HAVE_CHILDREN", "O container selecionado deve ter filhos para adquirir propriedades de vários objetos."},
		// localize this
		{"UNABLE_TO_SHOW_DETAILS", "Impossível mostrar detalhes do objeto selecionado."},
		// FOR MOD PAGE ON EXTENDED PAGE MANAGER 
		// LOCALIZE THIS
		{"OBJECTS_TO_MODIFY", "Objetos para Modificar"},
		// Object Selector for MOD
		{"OBJECTS_TO_MODIFY_NAME", "Seletor de Objeto MOD"},
		// Object Selector for MOD used to add and delete objects from the list that changes should be applied to
		{"OBJECTS_TO_MODIFY_DESCRIPTION", "Permite adicionar e apagar da lista os objetos para aplicar mudanças ao MOD"},
		// The name of the snapin collection
		{"Snapin-Collection-Name", "Snapins de Administração do NDS"},
		// Description of the snapin collection
		{"Snapin-Collection-Description", "Snapins para administrar e gerenciar o NDS"},
		// Copyright
		{"Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Exemplo Software.  Todos os Direitos Reservados."},
		// Snapin Vendor Name
		{"Snapin-Collection-Vendor-Name", "Exemplo Software"},
		// Snapin Vendor Address
		{"Snapin-Collection-Vendor-Address", "100 Example Street, Exampletown"},
		// Snapin Vendor Support Address
		{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"},
		// Snapin Vendor Phone Number
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}
	};
}
