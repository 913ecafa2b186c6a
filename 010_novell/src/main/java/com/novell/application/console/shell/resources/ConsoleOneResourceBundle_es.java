/*
 * Maps the console shell's UI keys to Spanish text through a ListResourceBundle. The keys cover
 * message boxes, the object selector, printing, snapin type names, popup menu items, search and
 * filter dialogs, and common buttons. The base class calls getContents on the first lookup and
 * builds its key table from the rows. After that, getString(key) returns the matching value. A key
 * found neither here nor in a parent bundle raises MissingResourceException.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * For localization of ConsoleOne UI text.
 */
public final class ConsoleOneResourceBundle_es extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself. The base class reads it when building its lookup
	 * table, so every row must hold a String key followed by a non-null value. A null in either
	 * place makes loading throw NullPointerException, and a key that is not a String throws
	 * ClassCastException.
	 */
	public Object[][] getContents(){
      return contents;
   }

   /**
    * Values are returned exactly as written. The ampersands, the embedded \n line breaks, and the
    * leading and trailing spaces all stay part of the text. The resolution warning is split across
    * three keys, so joining the parts with other values is left to the caller. Several keys share
    * the same text, such as OESOKKey, PrintOKKey and OKButtonKey all holding "Aceptar". Each
    * dialog keeps its own key, so one label can change without affecting the others.
    */
   private static final Object[][] contents = {
      {"GetChildrenFailedMessageBoxTitleKey", "Excepción" },
      {"GetChildrenFailedMessageBoxMessageKey", "No es posible cargar hijos" },
      {"SnapinExceptionMessageBoxTitleKey", "Error de módulo integrable" },
      {"ConsoleTitleKey", "Examplesoft ConsoleOne" },
      {"TopObjectEntryNameKey", "Mi mundo" },
      {"PageHostDetailsKey", "Propiedades de " },
      {"PageHostMultiDetailsKey", "Propiedades" },
      {"MaxPropertyBooksTitleKey", "Demasiados libros de propiedad" },
      {"MaxPropertyBooksMessageKey", "Se ha abierto el número máximo de libros de propiedad" },
      {"OEEditedTitleKey", "No es posible editar el objeto" },
      {"OEEditedMessageKey", "ya se está editando en un Libro de propiedad." },
      {"UnknownKey", "desconocido" },
      {"OESTitleKey", "Seleccionar objeto" },
      {"OESMultiSelectTitleKey", "Seleccionar objetos" },
      {"OESLookinKey", "Buscar &en:" },
      {"OESObjectNameKey", "&Nombre de objeto:" },
      {"OESObjectTypeKey", "&Tipo de objeto:" },
      {"OESOKKey", "Aceptar" },
      {"OESCancelKey", "Cancelar" },
      {"OESHelpKey", "Ay&uda" },
      {"OESSelectKey", "&Seleccionar" },
      {"OESSelectedObjectsKey", "Objetos seleccionados:" },
      {"OESUnselectKey", "&No seleccionar" },
      {"OESAvailableTypesKey", "Todos los tipos disponibles" },
      {"OESSelectableTypesKey", "Todos los tipos seleccionables" },
      {"OESFindLabel", "Buscar objetos que cumplan este criterio:"},
      {"PrintTitleKey", "Imprimir"},
      {"PrintJobTitleKey", "Imprimir"},
      {"PrintTreeKey", "Imprimir el árbol"},
      {"PrintViewKey", "Imprimir presentación"},
      {"PrintOKKey", "Aceptar"},
      {"PrintCancelKey", "Cancelar"},
      {"PrintHelpKey", "Ayuda"},
      {"PrintSetupKey", "Configurar..."},
      {"ShellNamespaceNameKey", "Espacio de nombres del shell" },
      {"ShellNamespaceDescriptionKey", "Espacio de nombres del shell" },
      {"GlobalNamespaceDisplayableNameKey", "Shell" },
      {"PreferenceDisplayableNameKey", "Preferencia" },
      {"NoSnapinsMessageKey", "No se encontraron integrables."},
      {"LocatingSnapinsMessageKey", "Localizando integrables instalados..."},
      {"LoadingSnapinsMessageKey", "Cargando integrables instalados..."},
      {"RestoringSnapinsMessageKey", "Restaurando integrables instalados..."},
      {"InitializingMessageKey", "Inicializando shell de consola..."},
      {"LoadingHelpMessageKey", "Cargando Ayuda..."},
      {"ExpandingNetworkKey", "Ampliando la red..."},
      {"ResWarningTitleKey", "Advertencia de resolución de ConsoleOne"},
      {"ResWarningPartOneKey", "ConsoleOne requiere una resolución de pantalla de 800 x 600 como mínimo para \nfuncionar correctamente.  La resolución de su pantalla es de "},
      {"ResWarningPartTwoKey", " x "},
      {"ResWarningPartThreeKey", ".  \n\nAlgunos recuadros de diálogo y ventanas pueden aparecer cortados o fuera del área de pantalla.\n\n¿Desea continuar?"},
      {"NoDescriptionString", "No se ofreció una descripción"},
      {"ContainerString", "Contenedor"},
      {"LeafString", "Hoja"},
      {"MultiSelectString", "Menú emergente de multiselección"},
      {"TreeObjectsString", "Arbol"},
      {"SnapinPage", "Página"},
      {"SnapinView", "Ver"},
      {"SnapinMenu", "Menú"},
      {"SnapinToolbarItem", "Barra de herramientas"},
      {"SnapinStatusbarItem", "Elemento de barra de estado"},
      {"SnapinService", "Servicios"},
      {"SnapinNamespace", "Espacio de nombre"},
      {"SnapinExtendChildren", "Hijo extendido"},
      {"SnapinDisplayName", "Mostrar nombre"},
      {"SnapinDisplayIcon", "Mostrar icono"},
      {"SnapinPopupMenu", "Menú emergente"},
      {"SnapinDynamic", "Dinámico"},
      {"SnapinMapObjectEntry", "Entrada de asignación de objeto"},
      {"SnapinResultModifier", "Modificador de resultado"},
      {"SnapinUnknown", "Tipo de integrable desconocido"},
      {"OpenPopupMenuItemName", "&Abrir"},
      {"PromotePopupMenuItemName", "&Abrir"},
      {"SetAsRootPopupMenuItemName", "Establecer como raí&z"},
      {"GoUpOneLevelPopupMenuItemName", "&Subir un nivel"},
      {"ShowMyWorldPopupMenuItemName", "&Mostrar Mi mundo"},
      {"PropertiesPopupMenuItemName", "&Propiedades..."},
      {"ViewsPopupMenuItemName", "&Vistas"},
      {"ActionsMenuItemName", "Acc&iones"},      
      {"HoistTreeNodeLabel", "..."},
      {"ConsoleSearchDlgTitleKey", "Buscar "},
      {"ConsoleSearchButtonKey", "&Buscar"},
      {"ConsoleSearchResultsTitleKey", "Resultados de la búsqueda"},
      {"ConsoleSearchResultsNothingFoundKey", "Búsqueda finalizada.     \nNo se han encontrado objetos."},
      {"ConsoleFilterDlgTitleKey", "Filtro" },
      {"TypeDownLabelKey", "Ir a:"},
      {"PreviewButtonKey", "Vist&a previa"},
      {"OKButtonKey", "Aceptar"},
      {"CancelButtonKey", "Cancelar"},
      {"CloseButtonKey", "&Cerrar"},
      {"ResetButtonKey", "&Restaurar"},
      {"HelpButtonKey", "Ay&uda"},
       {"Last", "Ultimo"}
   };

}
