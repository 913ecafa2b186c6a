/*
 * Supplies a fixed table that maps keys to Portuguese user-interface text for the NDS rights
 * screens: trustees, effective rights, inherited rights filters and rights to other objects.
 * ResourceBundle.getBundle selects the class for a Portuguese locale by its _pt suffix. The lookup
 * methods inherited from ListResourceBundle then read the table through getContents and answer
 * getString or getObject by key. Most values are Strings, and a few carry {n} slots that a caller
 * fills in. Three values are Dimension sizes rather than text. The table is built once, when the
 * class is initialized, and nothing here changes it afterwards.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; the key lookup itself comes from ListResourceBundle. For a key
 * that is not in the table, handleGetObject returns null. getObject then continues in the parent
 * bundle that getBundle linked, if there is one, and throws MissingResourceException when no
 * bundle in the chain has the key. A null key throws NullPointerException before any search is
 * made.
 */
public class RightsResourceBundle_pt extends ListResourceBundle
{
    /**
     * ListResourceBundle copies these rows into its own key map on the first lookup rather than on
     * every call, so later lookups go to that map and not back to this method. Each row must be a
     * pair made of a String key and a non-null value, or that first load throws.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, the same object on every call and for every
        // instance.
        return contents;
    }

    /**
     * Row order only groups the text by screen, because lookup goes by key. Keys are case
     * sensitive, so EffectiveRightsKey and effectiveRightsTabKey are separate entries.
     * snapinNameKey appears twice, and the later row replaces the earlier one in the map built
     * from this array; both rows hold the same text, so the lookup result is the same. The
     * KEY_*_DLG_SIZE rows hold Dimension objects, so they must be read with getObject and a cast,
     * because getString on them throws ClassCastException. When formatted with MessageFormat,
     * rightsToObjectKey needs two arguments: {0} and {1} become the first and second.
     */
    private static final Object [][] contents = {
        {"okKey",                            "OK"},
        {"cancelKey",                        "Cancelar"},
        {"closeKey",                         "&Fechar" },
        {"contextKey",                       "Contexto:"},
        {"helpKey",                          "&Ajuda"},
        {"fileMenuKey",                      "Arquivo"},

        {"trusteesMenuSanpinNameKey",        "Snapin do Menu de Trustees"},
        {"trusteesMenuSnapinDescKey",        "Snapin do Menu de Trustees"},

        {"trusteesPageSnapinNameKey",        "Snapin da P\u00e1gina de Trustees"},
        {"trusteesPageSnapinDescKey",        "Snapin da P\u00e1gina de Trustees"},

        {"effectiveRightsPageSnapinNameKey", "Snapin da P\u00e1gina de Direitos Efetivos"},
        {"effectiveRightsPageSnapinDescKey", "Snapin da P\u00e1gina de Direitos Efetivos"},

        {"inheritedRightsPageSnapinNameKey", "Snapin da P\u00e1gina de Direitos Herdados"},
        {"inheritedRightsPageSnapinDescKey", "Snapin da P\u00e1gina de Direitos Herdados"},

        {"rightsToPageSnapinNameKey",        "Snapin de Direitos na P\u00e1gina"},
        {"rightsToPageSnapinDescKey",        "Snapin de Direitos na P\u00e1gina"},

        {"rightsToMenuSnapinNameKey",        "Snapin de Direitos no Menu"},
        {"rightsToMenuSnapinDescKey",        "Snapin de Direitos no Menu"},

        {"addKey",                           "Adicionar"},
        {"clearKey",                         "Limpar"},
        {"supervisorKey",                    "Supervisionar"},
        {"deleteKey",                        "Apagar"},
        {"browseKey",                        "Procurar"},
        {"renameKey",                        "Renomear"},
        {"createKey",                        "Criar"},
        {"rightsToKey",                      "Direitos:"},
        {"compareKey",                       "Comparar"},

        {"readKey",                          "Ler"},
        {"writeKey",                         "Gravar"},
        {"addSelfKey",                       "Auto-Adicionar"},
        {"inheritableKey",                   "&Herd\u00e1vel"},

        {"onObjectKey",                      "No objeto:"},

        {"masterTabNameKey",                 "Direitos do NDS"},
        {"trusteesMenuKey",                  "Trustees deste Objeto"},

        {"trusteesMenuSnapinMnemonicKey",    "T"},


        {"rightsToMenuKey",                  "Designa\u00e7\u00f5es de Trustees"},
        {"effectiveRightsTabKey",            "Direitos Efetivos"},
        {"effectiveRightsMenuKey",           "Direitos Efetivos"},
        {"inheritedRightsTabKey",            "Filtros de Direitos Herdados"},
        {"inheritedRightsMenuKey",           "Filtros de Direitos Herdados"},
        {"assignedRightsButtonKey",          "Direito&s Atribu\u00eddos..."},
        {"effectiveRightsButtonKey",         "Direitos E&fetivos..."},
        {"addTrusteeButtonKey",              "A&dicionar Trustee..."},
        {"deleteTrusteeButtonKey",           "Apa&gar Trustee..."},

        {"effectiveRightsToKey",             "Direitos Efetivos em:"},
        {"forTrusteeLabelKey",               "Para &Trustee:"},

        {"inheritedObjectRightsLabelKey",    "Direitos Herdados para o objeto:"},

        {"objectTrusteesItemKey",            "Trustees deste Objeto..."},

        {"deleteTrusteeKey",                 "Apagar Trustee"},
        {"deleteTrusteeAssignmentKey",       "Apagar designa\u00e7\u00e3o de trustee:"},
        {"deleteTrusteeAssignmentsKey",      "Apagar as designa\u00e7\u00f5es de trustees selecionadas?"},
        {"accessDeniedKey",                  "Acesso negado"},
        {"accessDeniedMsgKey",               "Voc\u00ea n\u00e3o possui direitos para ler a Lista de Trustees deste objeto."},
        {"updateRightsKey",                  "Atualizar Direitos"},
        {"updateRightsVetoedKey",            "Sua tentativa de atualizar os direitos foi vetada por outro snapin."},
        {"setACLKey",                        "Definir ACL"},
        {"setACLFailedKey",                  "Falha na sua tentativa de definir uma ACL devido a um erro inesperado."},
        {"preventOrphaningKey",              "Evitar orfandade"},
        {"preventOrphaningFromMsgKey",       "Voc\u00ea n\u00e3o pode executar esta opera\u00e7\u00e3o porque n\u00e3o h\u00e1 ningu\u00e9m com o direito supervisionar para este objeto."},

        {"trusteesPanelLabelKey",            "&Trustees designados de: {0}"},
        {"multipleObjectsLabelKey",          "Atribuir os seguintes &trustees para v\u00e1rios objetos:"},

        {"propertyRightsKey",                "Direitos s\u00e3o atribu\u00eddos \u00e0s seguintes &propriedades:"},
        {"aclRightsToPropertyKey",           "Direitos para propriedade"},
        {"addPropertyKey",                   "Adi&cionar Propriedade..."},
        {"deletePropertyKey",                "Apa&gar Propriedade"},
        {"addPropertyTitleKey",              "Adicionar Propriedade"},
        {"duplicatePropertyMsgKey",          "H\u00e1 propriedades herd\u00e1veis e n\u00e3o-herd\u00e1veis desse tipo na lista"},
        {"duplicateINHPropertyMsgKey",       "J\u00e1 existe uma propriedade desse tipo na lista"},
        {"duplicatePropertyKey",             "Duplicar Propriedade"},
        {"aclINHPropertyRightsKey",          "Direitos s\u00e3o filtrados nas seguintes &propriedades:"},
        {"addFilterKey",                     "Adicionar &Filtro"},
        {"deleteFilterKey",                  "&Apagar Filtro"},

        {"duplicateTrusteeMsgKey",           "Este objeto j\u00e1 \u00e9 um trustee:"},
        {"duplicateTrusteeKey",              "Duplicar trustee"},

        {"rightsAssignedToMultipleTrusteeKey","Direitos atribu\u00eddos a objetos selecionados"},

        {"rightsAssignedToTrusteeKey",       "Direitos atribu\u00eddos a:"},

        {"showOnlySpecificPropertiesKey",    "&Mostrar apenas propriedades dessa classe de objeto" },

        {"propertyKey",                      "P&ropriedade"},

        {"KEY_NEW_TRUSTEES",                 "Novos Trustees"},

        {"rightsKey",                        "Direitos"},

        {"EffectiveRightsKey",               "Direitos:"},
        {"EffectiveRightsPropertyKey",       "P&ropriedade:"},

        {"KEY_ADD_PROP_DLG_SIZE",            new Dimension(400, 400)},
        {"KEY_EFF_RIGHTS_DLG_SIZE",          new Dimension(420, 420)},
        {"KEY_ASSIGN_RIGHTS_DLG_SIZE",       new Dimension(450, 450)},



        {"snapinLabelKey",                    "Direitos a O&utros Objetos..."},
        {"snapinNameKey",                     "Direitos a Outros Objetos"},
        {"snapinDescriptionKey",              "Verifica os objetos aos quais os objetos selecionados t\u00eam direito."},
        {"searchTitleNameKey",                "Procurando por Direitos a Outros Objetos..."},
        {"titleNameKey",                      "Direitos a Outros Objetos"},

        {"noBrowseRightsKey",                 "O usu\u00e1rio deve ter direito Browse."},

        {"snapinTabNameKey",                  "Direitos do NDS"},
        {"snapinNameKey",                     "Direitos a Outros Objetos"},
        {"snapinDescKey",                     "Este \u00e9 o snap-in do Direitos a Outros Objetos."},
        {"snapinMenuNameKey",                 "Direitos a Outros Objetos"},

        {"objectsScanKey",                    "Objetos explorados:"},
        {"objectsFoundKey",                   "Objetos encontrados:"},

        {"processCloseCancelKey",             "O NDS est\u00e1 procurando por objetos aos quais este objeto tem direito. Para interromper a procura, clique em Fechar. Para abortar a procurar, clique em Cancelar."},

        {"okButtonKey",                       "OK"},
        {"closeButtonKey",                    "Fechar"},
        {"cancelButtonKey",                   "Cancelar"},
        {"helpButtonKey",                     "&Ajuda"},

        {"addObjectKey",                      "&Adicionar Objeto..."},
        {"deleteObjectKey",                   "&Apagar Objeto..."},
        {"searchSubTreeKey",                  "Pesquisar &Toda a Sub\u00e1rvore"},
        {"selectedObjectKey",                 "&Objeto Selecionado:"},

        {"searchDialogTitleKey",              "Pesquisa de Direitos a Outros Objetos"},

        {"listNotCompleteKey",                "Devido a um erro durante a pesquisa, a lista pode estar incompleta. Continuar?"},

        {"rightsToObjectKey",                 "{0}: {1} \u00e9 um trustee do seguinte:"},

        {"beginSearchKey",                    "&Iniciar pesquisa no contexto:"},



    };
}
