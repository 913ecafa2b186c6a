/*
 * Holds the Portuguese strings for the console shell as one ListResourceBundle: getContents hands
 * ResourceBundle its key/value table, and shell code must look entries up by literal key, as no
 * key constants are declared here. Entries group by key prefix, such as OES, Print, Snapin,
 * ConsoleSearch and the PopupMenuItemName keys. Every value is a String, so getString works for
 * any key in the table.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * Final, so the table cannot be widened by subclassing; a key missing here can only be resolved
 * through the parent chain that ResourceBundle.getBundle sets up, such as a bundle for the same
 * base name without a locale suffix.
 */
public final class ConsoleOneResourceBundle_pt extends ListResourceBundle
{
/** 
    * Returns the object resource string for this resource bundle.
    * @return a two-dimensional array of Objects containing the locales key
    * and value.
    */
    public Object[][] getContents()
    {
        // Returns the static array directly; ListResourceBundle reads it when it first needs a
        // lookup and copies the pairs into its own map, so every lookup after that goes through
        // the map rather than this array.
        return contents;
    }
    
    private static final Object[][] contents = 
    {
        { "GetChildrenFailedMessageBoxTitleKey", "Exce\u00e7\u00e3o" }, 
        { "GetChildrenFailedMessageBoxMessageKey", "Imposs\u00edvel carregar " +
            "os filhos" }, 
        { "SnapinExceptionMessageBoxTitleKey", "Erro de Snapin" }, 
        { "ConsoleTitleKey", "ConsoleOne da Exemplo" },
        { "TopObjectEntryNameKey", "Meu Mundo" },
        { "PageHostDetailsKey", "Propriedades de" },
        { "PageHostMultiDetailsKey", "Propriedades" },
        { "MaxPropertyBooksTitleKey", "Demasiados livros de propriedades" },
        { "MaxPropertyBooksMessageKey", "N\u00ba m\u00e1ximo de livros de " +
          "propriedades abertos!" },
        { "OEEditedTitleKey", "Imposs\u00edvel editar objeto" },
        { "OEEditedMessageKey", "est\u00e1 sendo editado em um Livro de " + 
            "Propriedades." },
        { "UnknownKey", "desconhecido" },
        { "OESTitleKey", "Selecionar Objeto" },  
        { "OESMultiSelectTitleKey", "Selecionar Objetos" },  
        { "OESLookinKey", "Pr&ocurar em:" },
        { "OESObjectNameKey", "&Nome do objeto:" },
        { "OESObjectTypeKey", "&Tipo de Objeto:" },
        { "OESOKKey", "OK" },
        { "OESCancelKey", "Cancelar" },
        { "OESHelpKey", "&Ajuda" },
        { "OESSelectKey", "&Selecionar" },
        { "OESSelectedObjectsKey", "Objetos Selecionados:" },
        { "OESUnselectKey", "&Desselecionar" },
        { "OESAvailableTypesKey", "Todos os Tipos Dispon\u00EDveis" },
        { "OESSelectableTypesKey", "Todos os Tipos Selecion\u00E1veis" },
        { "OESFindLabel", "Procurar objetos que correspondam ao seguinte " +
             "crit\u00E9rio:" },
        { "PrintTitleKey", "Imprimir" },
        { "PrintJobTitleKey", "Imprimir" },
        { "PrintTreeKey", "Imprimir \u00C1rvore" },
        { "PrintViewKey", "Imprimir Janela" },
        { "PrintOKKey", "OK" },
        { "PrintCancelKey", "Cancelar" },
        { "PrintHelpKey", "Ajuda" },
        { "PrintSetupKey", "Configura\u00E7\u00E3o..." },
        { "ShellNamespaceNameKey", "Name Space do Shell" },
        { "ShellNamespaceDescriptionKey", "Name Space do Shell" },
        { "GlobalNamespaceDisplayableNameKey", "Shell" },
        { "PreferenceDisplayableNameKey", "Prefer\u00eancia" },
        { "NoSnapinsMessageKey", "Nenhum Snap-in Encontrado" },
        { "LocatingSnapinsMessageKey", "Localizando snap-ins instalados..." },
        { "LoadingSnapinsMessageKey", "Carregando snap-ins instalados..." },
        { "RestoringSnapinsMessageKey", "Restaurando snap-ins instalados..." },
        { "InitializingMessageKey", "Inicializando shell do console..." },
        { "LoadingHelpMessageKey", "Carregando a Ajuda..." },
        { "ExpandingNetworkKey", "Expandindo a rede..." },
        { "ResWarningTitleKey", "Alerta de Resolu\u00e7\u00e3o do ConsoleONe" },
        { "ResWarningPartOneKey", "O ConsoleOne requer uma resolu\u00e7\u00e3o " +
            "de tela de pelo menos 800 x 600 para \n" +  
            "funcionamento adequado. A resolu\u00e7\u00e3o da sua tela \u00e9 de " +
            "apenas " },
        { "ResWarningPartTwoKey", " x " },
        { "ResWarningPartThreeKey", ".  \n\n" +
            "Alguns quadros de di\u00e1logo e janelas podem aparecer truncados " +
            "ou fora da tela.\n\n" +
            "Continuar?" },
        { "NoDescriptionString", "Nenhuma descri\u00e7\u00e3o fornecida" },
        { "ContainerString", "Container" },
        { "LeafString", "Folha" },
        { "MultiSelectString", "Menu Popup de Multi-sele\u00e7\u00e3o" },
        { "TreeObjectsString", "\u00c1rvore" },
        { "SnapinPage", "P\u00e1gina" },
        { "SnapinView", "Ver" },
        { "SnapinMenu", "Menu" },
        { "SnapinToolbarItem", "Item da Barra de Ferramentas" },
        { "SnapinStatusbarItem", "Item da Barra de Status" },
        { "SnapinService", "Servi\u00e7o" },
        { "SnapinNamespace", "Namespace" },
        { "SnapinExtendChildren", "Estender Filhos" },
        { "SnapinDisplayName", "Mostrar Nome" },
        { "SnapinDisplayIcon", "Mostrar \u00cDcone" },
        { "SnapinPopupMenu", "Menu Popup" },
        { "SnapinDynamic", "Din\u00E2mico" },
        { "SnapinMapObjectEntry", "Mapear Entrada de Objeto" },
        { "SnapinResultModifier", "Modificador do Resultado" },
        { "SnapinUnknown", "Tipo de Snap-in Desconhecido" },
        { "OpenPopupMenuItemName", "&Abrir" },
        { "PromotePopupMenuItemName", "&Abrir" },
        { "SetAsRootPopupMenuItemName", "&Configurar como Raiz" },
        { "GoUpOneLevelPopupMenuItemName", "&Subir um N\u00edvel" },
        { "ShowMyWorldPopupMenuItemName", "&Mostrar Meu Mundo" },
        { "PropertiesPopupMenuItemName", "&Propriedades..." },
        { "ViewsPopupMenuItemName", "&Telas" },
        { "ActionsMenuItemName", "A\u00e7\u00f5&es" },
        { "HoistTreeNodeLabel", "..." },
        { "ConsoleSearchDlgTitleKey", "Encontrar em" },
        { "ConsoleSearchButtonKey", "&Encontrar" },
        { "ConsoleSearchResultsTitleKey", "Resultados da Procura" },
        { "ConsoleSearchResultsNothingFoundKey", "Pesquisa conclu\u00EDda.     \n" +
             "Nenhum objeto foi encontrado." },
        { "ConsoleFilterDlgTitleKey", "Filtrar" },
        { "TypeDownLabelKey", "Ir Para:" },
        { "PreviewButtonKey", "Visuali&zar" },
        { "OKButtonKey", "OK" },
        { "CancelButtonKey", "Cancelar" },
        { "CloseButtonKey", "&Fechar" },
        { "ResetButtonKey", "&Reconfigurar" },
        { "HelpButtonKey", "&Ajuda" },
        { "Last", "\u00DAltimo" }
    };
}
