/*
 * Supplies Portuguese text for the console's buttons, menus, views and sort options as key/value
 * pairs. ResourceBundle.getBundle selects this class for a Portuguese locale through the _pt
 * suffix on the base name. ListResourceBundle calls getContents to fill its lookup table the first
 * time a key is requested. A key absent here is looked up in the parent bundle, and if no bundle
 * has it, getString throws MissingResourceException.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

public final class ConsoleResourceBundle_pt extends ListResourceBundle
{
   /**
    * Each row is a two-element pair: the first element is the String key that callers pass to
    * getString or getObject, and the second is the text returned for it. A null key or value makes
    * ListResourceBundle throw NullPointerException when it builds its table, and a non-String key
    * fails the cast to String. Values are returned exactly as written, so SortTabKey yields its
    * two leading spaces and menu labels keep their ampersands.
    */
   private static final Object[][] contents = {

      { "GlobalPropertiesNameKey", "Propriedades Padrão" },
      { "GlobalPropertiesDescriptionKey", "Grava preferências num arquivo de propriedades" },

      { "ExitButtonNameKey", "Sair" },
      { "ExitButtonDescriptionKey", "Sair do ConsoleOne" },
      { "ExitButtonTooltipKey", "Sair do ConsoleOne" },

      { "SetAsRootButtonNameKey", "Configurar como Raiz" },
      { "SetAsRootButtonDescriptionKey", "Configurar a seleção atual como raíz na árvore" },
      { "SetAsRootButtonTooltipKey", "Configurar como Raiz" },

      { "ShowMyWorldButtonNameKey", "Mostrar Meu Mundo" },
      { "ShowMyWorldButtonDescriptionKey", "Configurar Meu Mundo como raiz na árvore" },
      { "ShowMyWorldButtonTooltipKey", "Mostrar Meu Mundo" },

      { "TableOfContentsButtonNameKey", "Conteúdo da Ajuda" },
      { "TableOfContentsButtonDescriptionKey", "Mostrar Índice da Ajuda" },
      { "TableOfContentsButtonTooltipKey", "Conteúdo da Ajuda" },

      { "RefreshButtonNameKey", "Renovar" },
      { "RefreshButtonDescriptionKey", "Renovar ConsoleOne" },
      { "RefreshButtonTooltipKey", "Renovar" },

      { "StopButtonNameKey", "Parar" },
      { "StopButtonDescriptionKey", "Parar Atividade Atual" },
      { "StopButtonTooltipKey", "Parar" },
      
      { "FindButtonNameKey", "Encontrar" },
      { "FindButtonDescriptionKey", "Procurar objetos name space" },
      { "FindButtonTooltipKey", "Encontrar" },

      { "DefaultViewNameKey", "Tela do &Console" },
      { "DefaultViewDescriptionKey", "Fornece nomes e ícones padrão para namespaces." },

      { "OptionsMenuItemKey", "&Opções..." },

      { "ConfiguratorMenuName", "Menu do Configurador" },
      { "ConfiguratorMenuDescription", "Snap-in do Menu do Configurador" },

      { "MainMenuNameKey", "Menu do Console" },
      { "MainMenuDescriptionKey", "Snap-in do Menu do Console" },
      { "FileMenuKey", "Ar&quivo" },
      { "NewMenuKey", "&Novo" },
      { "ActionsMenuKey", "&Ações" },
      { "PropertiesMenuItemKey", "&Propriedades..." },
      { "PreferencesMenuItemKey", "Pre&ferências..." },
      { "ExitMenuItemKey", "Sai&r" },
      { "EditMenuKey", "&Editar" },
      { "ViewMenuKey", "&Ver" },
      { "SetAsRootMenuItemKey", "Configurar como &Raiz" },
      { "GoUpOneLevelMenuItemKey", "&Subir um Nível" },
      { "ShowMyWorldMenuItemKey", "&Mostrar Meu Mundo" },
      { "FilterMenuItemKey", "&Filtrar..." },
      { "EditFindMenuItemKey", "E&ncontrar..." },
      { "RefreshMenuItemKey", "&Renovar" },
      { "ShowDescriptionBarMenuItemKey", "Mostrar opção Ver &Título" },
      { "ToolsMenuKey", "&Ferramentas" },
      { "HelpMenuKey", "&Ajuda" },
      { "ContentsMenuItemKey", "&Conteúdo" },
      { "TroubleshootingMenuItemKey", "&Troubleshooting" },
      { "IndexMenuItemKey", "Índ&ice" },
      { "SynchronizeMenuItemKey", "&Sincronizar Ajuda..." },
      { "AboutShellMenuItemKey", "&Sobre o ConsoleOne..." },
      { "AboutSnapinsMenuItemKey", "So&bre Snapins..." },
      { "NovellOnTheWebMenuKey", "&Novell na Web" },
      { "ProductDocumentationMenuItemKey", "Documentação do &Produto" },
      { "SupportMenuItemKey", "&Suporte" },
      { "NovellHomeMenuItemKey", "Página da Novell na &Web" },

      { "DefaultResultModifierNameKey", "Padrão do ResultModifier" },
      { "DefaultResultModifierDescriptionKey", "Snapin do ResultModifier Padrão" },
      { "NameTypeTabKey", "Nome e Tipo" },
      { "NameStaticKey", "Nome:" },
      { "TypeStaticKey", "Tipo:" },
      { "SortTabKey", "  Ordenar" },
      { "SortByKey", "Ordenar por" },
      { "UnsortedKey", "Nenhum" },
      { "SortByNameKey", "Nome" },
      { "SortByTypeKey", "Tipo" },
      { "SortByTypeNameKey", "Tipo e Nome" },
      { "SortInKey", "Ordenar" },
      { "SortInAscendKey", "Ordem crescente" },
      { "SortInDecendKey", "Ordem decrescente" },

      { "DefaultResultModifierAllTypesKey", "[Todos os tipos (*)]" },
      { "TypeDownLabelKey", "Ir Para:" },
      { "Last", "Último"}


   };

   /**
    * Returns the shared array itself rather than a copy. ListResourceBundle reads it once, on the
    * first lookup, into its own map, so lookups after that point do not see later changes to the
    * array.
    */
   public Object[][] getContents()
   {
      return contents;
   }
}
