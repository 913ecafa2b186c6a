/*
 * Supplies the Portuguese text for a filter dialog and a sort dialog: button captions, tooltips,
 * accessible names and descriptions, operator and row-command words, and one error message.
 * ResourceBundle.getBundle selects this class for a Portuguese locale because of its _pt suffix.
 * The inherited ListResourceBundle lookup then calls getContents once to build its key map, and
 * dialog code fetches each string by key through getString.
 */
package com.novell.zenworks.inventory.snapins.filter.ui;

import java.util.ListResourceBundle;

/**
 * Keys not found in this table are resolved through the parent bundle chain that getBundle sets
 * up; a key missing everywhere raises MissingResourceException.
 */
public class FilterSortDialogBundle_pt extends ListResourceBundle
{
   /**
    * Widened from protected to public, which an override may do; callers still normally reach the
    * strings through getString rather than this method.
    */
   public Object[][] getContents()
   {
      // Hands back the same static array on every call instead of building a new one.
      return contents;
   }

   private static final Object[][] contents =
{
	{"OK", "O&K"},
	{"Cancel", "&Cancelar"},
	{"Clear", "&Limpar"},
	{"Title", "Filtro"},

	//tooltips
	{"FILTER_ENTRY_TOOLTIP", "Selecione um atributo"},
	{"OPERATOR_ENTRY_TOOLTIP", "Selecione um operador"},
	{"VALUE_ENTRY_TOOLTIP", "Digite a palavra-chave"},
	{"ROWCOMMAND_TOOLTIP", "Selecione um operador para combinar as consultas"},
	{"OK_TOOLTIP", "Aplique o filtro"},
	{"CANCEL_TOOLTIP", "Cancele o filtro"},
	{"CLEARALL_TOOLTIP", "Apague o filtro"},

	//accessibility
	//dialog
	{"OK_NAME", "OK"},
	{"OK_DESCRIPTION", "Grava qualquer altera\u00E7\u00E3o feita e fecha esta caixa de di\u00E1logo."},

	{"CANCEL_NAME", "Cancelar"},
	{"CANCEL_DESCRIPTION", "Cancela suas sele\u00E7\u00F5es e fecha esta caixa de di\u00E1logo."},

	{"CLEAR_NAME", "Limpar"},
	{"CLEAR_DESCRIPTION", "Apaga suas sele\u00E7\u00F5es."},

	//components
	{"FILTER_ENTRY_COMPONENT_NAME", "Lista de filtros"},
	{"FILTER_ENTRY_COMPONENT_DESCRIPTION", "Lista campos dispon\u00EDveis que voc\u00EA pode filtrar"},

	{"OPERATOR_COMPONENT_NAME", "Lista de operadores"},
	{"OPERATOR_COMPONENT_DESCRIPTION", "Lista os operadores dispon\u00EDveis que voc\u00EA pode utilizar."},

	{"FILTER_DATA_COMPONENT_NAME", "Filtrar dados"},
	{"FILTER_DATA_COMPONENT_DESCRIPTION", "Digite/selecione a palavra-chave que deseja filtrar em"},

	{"ROW_COMMAND_COMPONENT_NAME", "Comando de linha"},
	{"ROW_COMMAND_COMPONENT_DESCRIPTION", "Caixa de combina\u00E7\u00E3o para vincular uma consulta ao filtro de dados"},

	{"OK_BUTTON_DESCRIPTION", "Ordena os dados na tabela"},
	{"CANCEL_BUTTON_DESCRIPTION", "Cancela suas sele\u00E7\u00F5es e fecha esta caixa de di\u00E1logo."},
	{"CLEAR_BUTTON_DESCRIPTION", "Apaga suas sele\u00E7\u00F5es."},

	//sort dialog
	{"SORT_ENTRY_NAME", "Ordenar entrada"},
	{"SORT_ENTRY_DESCRIPTION", "Selecione a entrada para ordenar"},
	{"SORT_ASCENDING_BUTTON_NAME", "Crescente"},
	{"SORT_ASCENDING_BUTTON_DESCRIPTION", "Ordena os dados em ordem crescente"},
	{"SORT_DESENDING_BUTTON_NAME", "Decrescente"},
	{"SORT_DESENDING_BUTTON_DESCRIPTION", "Ordena os dados em ordem descrescente"},
	{"THEN_BY_LABEL", "Ent\u00E3o por"},
	{"SORT_ITEMS_BY", "Ordenar itens por"},
	{"SORT_ASCENDING_LABEL", "Crescente"},
	{"SORT_DESCENDING_LABEL", "Decrescente"},
	{"SORT_DIALOG_LABEL", "Ordenar"},
	{"COMBO_NONE_VALUE", "(nenhum)"},
	{"SORT_COMBO_TOOLTIP", "Selecione a entrada para ordenar"},
	{"SORT_ASCENDING_BUTTON_TOOLTIP", "Ordena os dados em ordem crescente"},
	{"SORT_DESENDING_BUTTON_TOOLTIP", "Ordena os dados em ordem descrescente"},
	{"SORT_OK_TOOLTIP", "Aplique a ordena\u00E7\u00E3o \u00E0 tabela"},
	{"SORT_CANCEL_TOOLTIP", "Cancele a ordena\u00E7\u00E3o"},
	{"SORT_CLEAR_TOOLTIP", "Apague as condi\u00E7\u00F5es de ordena\u00E7\u00E3o"},
	{"SORT_REFERENCE_ERROR_MESSAGE", "Selecione outro item para ordenar, pois {0} j\u00E1 foi selecionado"},
	{"SORT_ERROR_DIALOG_LABEL", "Ordenar"},

	{"CONTAINS_OPERATOR", "cont\u00E9m"},
	{"STARTS_WITH_OPERATOR", "come\u00E7a com"},
	{"DOES_NOT_CONTAIN_OPERATOR", "n\u00E3o cont\u00E9m"},
	{"AND_COMMAND", "E"},
	{"OR_COMMAND", "OU"},
	{"NEW_ROW_COMMAND", "Nova Linha"},
	{"DELETE_ROW_COMMAND", "Apagar Linha"},
	{"END_COMMAND", "FIM"}
};
}
