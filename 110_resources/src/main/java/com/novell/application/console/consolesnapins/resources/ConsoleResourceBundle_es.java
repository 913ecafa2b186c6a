/*
 * Supplies the Spanish-locale text for the console's buttons, menus, views and sort options as a
 * fixed key-to-string table. The standard ResourceBundle lookup finds this class by its "_es"
 * suffix and builds its key map from the getContents result on the first lookup. If a key is
 * missing here, the lookup moves on to the parent bundle in the locale chain, when one exists.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Resource strings for the Spanish locale
 */
public final class ConsoleResourceBundle_es extends ListResourceBundle {
   /**
    * Each row is {key, value}; ListResourceBundle reads index 0 as the String key and index 1 as
    * the value. The rows go into a HashMap, so if a key appeared twice the later row would win,
    * and a null key or value raises NullPointerException. Values come back exactly as written,
    * with their '&' characters and spacing, such as the leading spaces in "  Clasificar". Keys for
    * one action share a stem and end in NameKey, DescriptionKey or TooltipKey.
    */
   private static final Object[][] contents = {
      // strings for ConsoleOne
      { "GlobalPropertiesNameKey", "Propiedades por defecto" },
      { "GlobalPropertiesDescriptionKey", "Guardar las preferencias en un archivo de propiedades" },

      { "ExitButtonNameKey", "Salir" },
      { "ExitButtonDescriptionKey", "Salir de ConsoleOne" },
      { "ExitButtonTooltipKey", "Salir de ConsoleOne" },

      { "SetAsRootButtonNameKey", "Definir como raíz" },
      { "SetAsRootButtonDescriptionKey", "Definir la selección actual como raíz en el árbol" },
      { "SetAsRootButtonTooltipKey", "Definir como raíz" },

      { "ShowMyWorldButtonNameKey", "Mostrar Mi mundo" },
      { "ShowMyWorldButtonDescriptionKey", "Definir Mi mundo como raíz en el árbol" },
      { "ShowMyWorldButtonTooltipKey", "Mostrar Mi mundo" },

      { "TableOfContentsButtonNameKey", "Contenido de la ayuda" },
      { "TableOfContentsButtonDescriptionKey", "Mostrar la tabla de contenido de la ayuda" },
      { "TableOfContentsButtonTooltipKey", "Contenido de la ayuda" },

      { "RefreshButtonNameKey", "Renovar" },
      { "RefreshButtonDescriptionKey", "Renovar ConsoleOne" },
      { "RefreshButtonTooltipKey", "Renovar" },

      { "StopButtonNameKey", "Detener" },
      { "StopButtonDescriptionKey", "Detener la actividad actual" },
      { "StopButtonTooltipKey", "Detener" },

      { "FindButtonNameKey", "Buscar" },
      { "FindButtonDescriptionKey", "Buscar objetos Espacio de nombres" },
      { "FindButtonTooltipKey", "Buscar" },

      { "DefaultViewNameKey", "Vista de la conso&la" },
      { "DefaultViewDescriptionKey", "Ofrece los nombres e iconos por defecto para los espacios de nombres." },

      { "OptionsMenuItemKey", "&Opciones..." },

      { "ConfiguratorMenuName", "Menú de configuración" },
      { "ConfiguratorMenuDescription", "Integrable del menú de configuración" },

      { "MainMenuNameKey", "Menú consola" },
      { "MainMenuDescriptionKey", "Integrable del menú Consola" },

      { "FileMenuKey", "Ar&chivo" },
      { "NewMenuKey", "&Nuevo" },
      { "ActionsMenuKey", "&Acciones" },
      { "PropertiesMenuItemKey", "&Propiedades..." },
      { "PreferencesMenuItemKey", "&Preferencias" },
      { "ExitMenuItemKey", "&Salir" },

      { "EditMenuKey", "&Editar" },

      { "ViewMenuKey", "&Ver" },
      { "SetAsRootMenuItemKey", "Establecer como raí&z" },
      { "GoUpOneLevelMenuItemKey", "&Subir un nivel" },
      { "ShowMyWorldMenuItemKey", "&Mostrar Mi mundo" },
      { "FilterMenuItemKey", "Filt&rar..." },
      { "EditFindMenuItemKey", "&Buscar..." },
      { "RefreshMenuItemKey", "Reno&var" },
      { "ShowDescriptionBarMenuItemKey", "Mostrar Ver &título" },

      { "ToolsMenuKey", "&Herramientas" },
      { "HelpMenuKey", "Ay&uda" },
      { "ContentsMenuItemKey", "Conteni&do" },
      { "TroubleshootingMenuItemKey", "R&esolución de problemas" },
      { "IndexMenuItemKey", "&Indexar" },
      { "SynchronizeMenuItemKey", "S&incronizar la ayuda..." },
      { "AboutShellMenuItemKey", "Ace&rca de ConsoleOne..." },
      { "AboutSnapinsMenuItemKey", "Acerca de los &integrables..." },

      { "NovellOnTheWebMenuKey", "&Novell en la Web" },      
      { "ProductDocumentationMenuItemKey", "Documentación de &producto" },
      { "SupportMenuItemKey", "&Soporte" },              
      { "NovellHomeMenuItemKey", "Página &Web de Novell" },


      { "DefaultResultModifierNameKey", "ResultModifier por defecto" },
      { "DefaultResultModifierDescriptionKey", "Integrable de ResultModifier por defecto" },

      { "NameTypeTabKey", "Nombre y tipo" },
      { "NameStaticKey", "Nombre:" },
      { "TypeStaticKey", "Tipo:" },

      { "SortTabKey", "  Clasificar" },
      { "SortByKey", "Clasificar por" },
      { "UnsortedKey", "Ninguno" },
      { "SortByNameKey", "Nombre" },
      { "SortByTypeKey", "Tipo" },
      { "SortByTypeNameKey", "Tipo y nombre" },
      { "SortInKey", "Clasificar" },
      { "SortInAscendKey", "Orden ascendente" },
      { "SortInDecendKey", "Orden descendente" },

      { "DefaultResultModifierAllTypesKey", "[Todos los tipos (*)]" },
	  { "TypeDownLabelKey", "Ir a:" },

	  { "Last", "Ultimo" }

   };

   /**
    * ResourceBundle.getBundle creates the bundle by reflection through this public no-argument
    * constructor, so it must stay public and take no parameters.
    */
   public ConsoleResourceBundle_es() {
      // Leaves setup to ListResourceBundle, which waits until the first getObject or getKeys call
      // to read the table.
      super();
   }

   /**
    * Widens the protected base method to public. It returns the same static array on every call,
    * and the base class reads it once when it builds its lookup map.
    */
   public Object[][] getContents() {
      return contents;
   }
}
