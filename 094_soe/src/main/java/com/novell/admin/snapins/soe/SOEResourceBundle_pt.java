/*
 * Supplies Portuguese-locale values for the SOE editor screens as one fixed table of key/value
 * pairs: layout sizes and gaps, colors, fonts and translated captions, buttons and messages. The
 * table is held in an instance field and handed to the ListResourceBundle machinery through
 * getContents. ResourceBundle.getBundle selects the class by its _pt suffix when asked for this
 * package's SOEResourceBundle base name with a Portuguese locale. Keys not found here are then
 * looked up in the parent bundle, if one exists. No state is shared beyond the table itself, and
 * lookups need no call order.
 */
package com.novell.admin.snapins.soe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Declared final, so no subclass can override getContents or add entries. All behaviour beyond the
 * table (key lookup, the parent chain and the key set) is inherited from ListResourceBundle.
 * ListResourceBundle builds its internal key map from the returned array on the first lookup.
 */
public final class SOEResourceBundle_pt extends ListResourceBundle {

    /**
     * Returns the contents field itself rather than building a new array per call.
     * ListResourceBundle reads each row as {String key, Object value}, and a null key or value in
     * any row makes it throw NullPointerException. Every row in this table has a non-null String
     * key and a non-null value.
     */
    public Object[][] getContents() {
      return contents;
    }


    /**
     * Values are of several types, so callers must fetch each one with the matching accessor.
     * getString works only for the text rows and fails with ClassCastException for SOE_VGAP (an
     * Integer), READ_ONLY_COLOR (a Color), TREE_FONT (a Font) or SOE_FRAME_SIZE (a Dimension);
     * those need getObject plus a cast. Font style 0 is Font.PLAIN, so TREE_FONT and
     * LIST_PICKER_FONT are plain 12-point Dialog. Size rows give width first, so SOE_FRAME_SIZE is
     * 600 wide by 550 high. The OBJECT entry holds a {0} placeholder in MessageFormat syntax,
     * which stays literal unless a caller formats it. Keys are case-sensitive: "Next" and "Prev"
     * differ in case from the other keys and must be requested exactly as written.
     */
    private final Object[][] contents =
    {
        {"SOE_VGAP",                                    new Integer(5)},
        {"READ_ONLY_COLOR",                             new Color( 125,125,125)},
        {"SELECTION_COLOR",                             new Color( 63, 133, 191)},
        {"NORMAL_TEXT_COLOR",                           java.awt.Color.black},
        {"MIN_EDITOR_WIDTH_STRING",                     new String("WWWWWW")},
        {"TREE_FONT",                                   new java.awt.Font("Dialog", 0, 12)},
        {"LIST_PICKER_FONT",                            new java.awt.Font("Dialog", 0, 12)},
        {"MIN_EDITOR_WIDTH",                            new Integer(120)},
        {"PREF_PAGE_WIDTH",                             new Integer(500)},
        {"PREF_PAGE_HEIGHT",                            new Integer(400)},
        {"PROPERTY_DLG_SIZE",                           new Dimension(330, 200)},
        {"ADD_ATTR_DLG_SIZE",                           new Dimension(400, 267)},
        {"SOE_FRAME_SIZE",                              new Dimension(600, 550)},
        {"BORDER_GAP",                                  new Integer(5)},
        {"DLG_TEXTFIELD_BUTTON_GAP",                    new Integer(10)},
        {"FIND_TEXTFIELD_CHARLENGTH",                   new Integer(25)},
        {"FIND_DLG_SIZE",                               new Dimension(420, 185)},
        {"LIST_PICKER_SIZE",                            new Dimension(300, 300)},
        {"NOT_FOUND_TITLE",                             "Não encontrado"},
        {"SEARCH_FROM_TOP_QRY",                         "Texto não encontrado.\n\nPesquisar novamente desde o início?"},
        {"INCLUDE_STREAMS",                             "&Procurar nos fluxos de bytes"},
        {"CHOOSE_ATTR_CAPTION",                         "Escolher um atributo para adicionar valores a:"},
        {"CHOOSE_SYNTAX_CAPTION",                       "Escolher uma sintaxe para o novo valor:"},
        {"DN_CAPTION",                                  "DN:"},
        {"UPDATE_FAILED",                               "Falha na atualização"},
        {"TYPE_CAPTION",                                "Tipo:"},
        {"Next",                                        "&Próximo"},
        {"Prev",                                        "An&terior"},
        {"BAD_VALUE",                                   "Valor Inválido"},
        {"BAD_VALUE_MSG",                               "O valor digitado para o item atual não está em conformidade com a sintaxe e os vínculos.\n\nCancelar a adição desse valor?"},
        {"MATCH_CASE",                                  "&Maiúsculas e Minúsculas"},
        {"SOE_PRO",                                     "Editor Profissional de Objetos"},
        {"MATCH_WHOLE",                                 "Apenas &palavras por extenso"},
        {"STATUS_CAPTION",                              "Status:"},
        {"LOWER_BOUND_CAPTION",                         "Encadernação inferior:"},
        {"OBJECT_CAPTION",                              "Objeto:"},
        {"FIND_LABEL",                                  "&Texto a encontrar:"},
        {"SYNTAX_CAPTION",                              "Sintaxe:"},
        {"DETAILS_LABEL",                               "Detalhes"},
        {"VALUE_CAPTION",                               "Valor:"},
        {"CONSTRAINTS_CAPTION",                         "Restrições:"},
        {"UPPER_BOUND_CAPTION",                         "Encadernação superior:"},
        {"ADD_RIGHTS",                                  "Adicionar"},
        {"CONTAINMENT_CAPTION",                         "Contenção:"},
        {"UNVALUED_ATTRIBUTES",                         "&Atributos:"},
        {"ADD_ATTR_FAILED",                             "Falha ao Adicionar Atributos"},
        {"TITLE_LABEL",                                 "Atributos &restantes que não são identificados pelas páginas personalizadas:"},
        {"NO_EDITOR",                                   "Impossível adicionar o atributo. Impossível encontrar um editor que suporte o atributo."},
        {"AUX_DLG_TITLE",                               "Adicionar Classes Auxiliares"},
        {"DELETE_AUX_DLG_TITLE",                        "Apagar Classes Auxiliares"},
        {"AUX_DLG_CAPTION",                             "Selecionar classes auxiliares para adicionar:"},
        {"DELETE_AUX_DLG_CAPTION",                      "Selecionar classes auxiliares para apagar:"},
        {"CANT_READ_SCHEMA",                            "Impossível ler o Esquema."},
        {"ADD_ATTR_TITLE",                              "Adicionar Atributo"},
        {"ADD_VALUE",                                   "Adicionar Valor..."},
        {"CLASS_CAPTION",                               "Classe:"},
        {"CANCEL",                                      "Cancelar"},
        {"CHANGE_SELECTION",                            "Mudando a Seleção"},
        {"CHOOSE_SYNTAX",                               "Escolher Sintaxe"},
        {"DELETE_ATTR",                                 "Apagar Atributo"},
        {"ADD_STR",                                     "&Adicionar"},
        {"ADD",                                         "&Adicionar..."},
        {"DELETE",                                      "Apa&gar"},
        {"MODIFY",                                      "&Modificar"},
        {"VIEW",                                        "&Ver..."},
        {"ADD_AUX",                                     "Adicionar A&ux..."},
        {"DELETE_AUX",                                  "Apagar Au&x..."},
        {"FIND",                                        "E&ncontrar..."},
        {"RESET",                                       "&Reconfigurar"},
        {"RESET_ALL",                                   "&Redefinir Tudo"},
        {"FIND_TITLE",                                  "Encontrar"},
        {"DELETE_RIGHTS",                               "Apagar"},
        {"WRITE_RIGHTS",                                "Gravar"},
        {"PROPERTIES",                                  "Propriedades..."},
        {"APPLY",                                       "Aplicar"},
        {"ADD_ATTR_DLG_TITLE",                          "Selecione um atributo para ser acrescentado:"},
        {"ATTR_LABEL",                                  "Atributo"},
        {"SINGLE_VALUED",                               "Único"},
        {"MULTI_VALUED",                                "Multi"},
        {"OBJECT",                                      "Editando \"{0}\""},
        {"OBJECT_TAB",                                  "Objeto"},
        {"DETAILS_TAB",                                 "Propriedades"},
        {"CONTRAINTS_TAB",                              "Restrições dos Itens"},
        {"DELETE_VALUE",                                "Apagar valor"},
        {"CONFIG_NAME",                                 "Editor de Objetos Simples"},
        {"SNAPIN_DESCRIPTION",                          "Editor de Objetos Simples"},
        {"DELETE_VL",                                   "Apagar Lista de Valores"},
        {"DETAILS",                                     "Detalhes..."},
        {"MODIFIED",                                    "Mudada"},
        {"UN_MODIFIED",                                 "Não-modificado"},
        {"EDIT_TAB",                                    "Outro"},
        {"EDIT_MENU",                                   "Editar"},
        {"ERROR",                                       "Erro"},
        {"UPDATE_FAILED_MSG",                           "Valor digitado inválido. Falha na atualização."},
        {"INVALID_VALUE_MSG",                           "O valor digitado é duplicado ou inválido.\n\nCancelar a edição?"},
        {"INVALID_VALUE",                               "Valor Inválido"},
        {"DUPLICATE_VALUE",                             "Valor repetido"},
        {"DUPLICATE_VALUE_MSG",                         "Valor digitado existente.\n\nCancelar a edição?"},
        {"LIST",                                        "Lista"},
        {"ADDABLE_REMOVABLE",                           "Variável, Removível"},
        {"ADDABLE",                                     "Variável, Não-removível"},
        {"FIX_REMOVABLE",                               "Fixo, Removível"},
        {"FIXED",                                       "Fixo, Não-removível"},
        {"VALUE",                                       "Valor"},
        {"NON_REMOVABLE",                               "Não-removível"},
        {"REMOVABLE",                                   "Removível"},
        {"HELP",                                        "&Ajuda"},
        {"OK",                                          "OK"},
        {"CLOSE",                                       "Fechar"},
        {"COLLECTION",                                  "Coleção:"},
        {"UPDATE",                                      "Atualizar"},
        {"ROOT_TITLE",                                  "Atributos:"},
        {"PROPERTIES_TITLE",                            "Propriedades"},
        {"NAMING_CAPTION",                              "Nomeação"},
        {"RIGHTS_TITLE",                                "Direitos"},
        {"RIGHTS_CAPTION",                              "Direitos:"},
        {"ABER_CAPTION",                                "Anormal"},
        {"UPDATING",                                    "Atualizando outra Página"},
        {"UPDATING_MSG",                                "Os dados na página \"Outros\" serão inutilizados novamente. Um atributo dessa página foi mudado de lugar."},
        {"MAND_CAPTION",                                "Obrigatório"},
        {"MOVING_FOCUS_MSG",                            "Movendo Focus"},
        {"READ_ONLY_MSG",                               "Apenas Leitura"},
        {"MANDATORY_MSG",                               "Obrigatório"},
        {"READONLY_CAPTION",                            "Apenas Leitura"},
        {"MULTIVALUED_CAPTION",                         "Vários Valores"},
        {"ADDABLE_CAPTION",                             "Adicionável"},
        {"REMOVEABLE_CAPTION",                          "Removível"},
        {"SHOW_READONLY",                               "M&ostrar apenas leitura"},
        {"SHOW_DETAILS",                                "Mostrar &detalhes"},
        {"SHOW_MANDATORY",                              "Mostrar atributos obrigatórios"},
        {"CONSTRAINTS_DELIMETER",                       ", "},
        {"ALREADY_EDITING",                             "Já Editado"},
        {"ALREADY_EDITING_SOE",                         "Esse objeto já está sendo editado com \"Object Editor Professional\"."},
        {"ALREADY_EDITING_BOOK",                        "Esse objeto já está sendo editado com Livro de Propriedades."},
        {"SAVE_CHANGES_MSG",                            "Gravar mudanças atuais da edição"},
        {"SNAPIN_DESC",                                 "Editor para qualquer atributo e valor em qualquer Adminamespace."},
        {"SNAPIN_NAME",                                 "Snapin de SOE"},
        {"QUERY_DELETE_ATTR",                           "Quer mesmo apagar esse atributo?"},
        {"QUERY_DELETE_VALUE",                          "Quer mesmo apagar esse valor?"},
        {"QUERY_DELETE_VL",                             "Quer mesmo apagar essa lista de valores?"},
        {"WANT_TO_SAVE",                                "Quer manter as mudanças do item atual?"},
        {"MESSAGE_BOX_EXCEPTION",                       "Exceção"},
        {"COMPONENT_CREATION_EXCEPTION",                "O Editor contém dados inválidos"},
        {"ATTR_ADD_ERR",                                "Falha ao adicionar o atributo."},
        {"CANT_SAVE",                                   "Valor atual no editor é inválido.\n\nDigite um valor válido ou cancele."},
        {"ATTR_CREATE_ERR",                             "Falha ao criar o atributo."},
        {"ATTR_DELETE_ERR",                             "Falha ao apagar o atributo."},
        {"ATTR_MODIFY_ERR",                             "Falha ao modificar o atributo."},
        {"ATTR_READ_ERR",                               "Falha ao ler os atributos desse objeto."},
        {"EDITOR_CREATION_ERR",                         "Falha ao criar um editor para esse item."},
        {"OBJECT_EDIT_ERR",                             "Falha ao editar o objeto."},
        {"OBJECT_UPDATE_ERR",                           "Falha ao atualizar o objeto na rede. Foi vetado por outro processo."},
        {"PAGE_CREATION_ERR",                           "Falha ao criar a página"}
    };
}
