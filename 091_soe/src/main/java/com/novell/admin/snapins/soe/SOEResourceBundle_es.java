/*
 * Supplies the Spanish interface text of the SOE snap-in, together with its gaps, sizes, colors
 * and fonts, as a single ListResourceBundle. ResourceBundle.getBundle picks this class through its
 * _es suffix when a Spanish locale is asked for. ListResourceBundle then reads the table from
 * getContents once, lazily, and indexes its rows by key, so callers look values up with getObject
 * or getString. Text and non-text values share one table, so each caller casts a value to the type
 * its key holds. A key missing here is looked up next in the parent bundle of the chain, if one
 * exists.
 */
package com.novell.admin.snapins.soe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * getBundle creates this class by name through reflection, so it has to stay public and keep the
 * implicit public no-argument constructor. Marking it final stops subclassing but does not affect
 * how it is found or loaded. It holds no state apart from the table and keeps no reference to the
 * locale that selected it.
 */
public final class SOEResourceBundle_es extends ListResourceBundle {

  /**
   * Widens the protected method of ListResourceBundle to public. Every row has to be a two-element
   * array with a String key first, because the lookup build casts element zero to String. A null
   * key or value in any row makes that build throw NullPointerException. If two rows share a key,
   * the later row replaces the earlier one in the map. Since the map is built only once per bundle
   * instance, changes made to the array after the first lookup are not seen by getObject.
   */
  public Object[][] getContents() {
      // Hands back the field itself rather than a copy, so every call returns the same array
      // object.
      return contents;
  }

  private final Object[][] contents = {
    /**
     * Size and color related resources.
     */
     { "SOE_VGAP",                   new Integer( 5 ) },
     { "READ_ONLY_COLOR",            new Color( 125, 125, 125 ) },
	  { "SELECTION_COLOR",            new Color( 63, 133, 191 )},
     { "NORMAL_TEXT_COLOR",          Color.black },
     { "MIN_EDITOR_WIDTH_STRING",    new String( "WWWWWW" ) },
     { "TREE_FONT",                  new Font( "Dialog", Font.PLAIN, 12 ) },
     { "LIST_PICKER_FONT",           new Font( "Dialog", Font.PLAIN, 12 ) },
     { "MIN_EDITOR_WIDTH",           new Integer( 120 ) },
     { "PREF_PAGE_WIDTH",            new Integer( 500 ) },
     { "PREF_PAGE_HEIGHT",           new Integer( 400 ) },
     { "PROPERTY_DLG_SIZE",          new Dimension( 330, 200 ) },
     { "ADD_ATTR_DLG_SIZE",          new Dimension( 400, 267 ) },
     { "SOE_FRAME_SIZE",             new Dimension( 600, 550 ) },
     { "BORDER_GAP",                 new Integer( 5 ) },
     { "DLG_TEXTFIELD_BUTTON_GAP",   new Integer( 10 ) },
     { "FIND_TEXTFIELD_CHARLENGTH",  new Integer( 25 ) },
     { "FIND_DLG_SIZE",              new Dimension( 420, 185 ) },
     { "LIST_PICKER_SIZE",           new Dimension( 300, 300 ) },
     { "NOT_FOUND_TITLE",              "No encontrado" },
     { "SEARCH_FROM_TOP_QRY",          "No se ha encontrado el texto.\n\n" +
                                       "¿Buscar de nuevo desde el inicio?" },
     { "INCLUDE_STREAMS",           "&Buscar en los flujos de bytes" },
     { "CHOOSE_ATTR_CAPTION",       "Seleccione un atributo para añadir " +
                                       "valores a:" },
     { "CHOOSE_SYNTAX_CAPTION",     "Seleccione una sintaxis para el nuevo " +
                                       "valor:" },
     { "DN_CAPTION",                "DN:" },
     { "UPDATE_FAILED",             "Falló la actualización" },
     { "TYPE_CAPTION",              "Tipo:" },
     { "Next",                      "Siguie&nte" },
     { "Prev",                      "&Previo" },
     { "BAD_VALUE",                 "Valor no válido" },
     { "BAD_VALUE_MSG",             "El valor introducido en el elemento " +
											  "actual no está de acuerdo con la sintaxis y " +
                                       "los límites.\n\n" + "¿Desea cancelar la " +
                                       "adición de este valor?" },
	  { "MATCH_CASE",                  "&Mayúsculas o minúsculas" },
	  { "SOE_PRO",                     "Editor profesional de objetos" },
	  { "MATCH_WHOLE",                 "&Sólo palabras completas" },
     { "STATUS_CAPTION",              "Estado:" },
	  { "LOWER_BOUND_CAPTION",         "Límite inferior:" },
	  { "OBJECT_CAPTION",              "Objeto:" },
	  { "FIND_LABEL",                  "&Texto para buscar:" },
	  { "SYNTAX_CAPTION",              "Sintaxis:" },
	  { "DETAILS_LABEL",               "Detalles" },
	  { "VALUE_CAPTION",               "Valor:" },
	  { "CONSTRAINTS_CAPTION",          "Restricciones:" },
	  { "UPPER_BOUND_CAPTION",         "Límite superior:" },
	  { "ADD_RIGHTS",                  "Añadir" },
	  { "CONTAINMENT_CAPTION",         "Contención:" },
	  { "UNVALUED_ATTRIBUTES",            "A&tributos:" },
	  { "ADD_ATTR_FAILED",                "Fallo al añadir atributo" },
	  { "TITLE_LABEL",                 "&Los atributos sobrantes que no se " +
                                       "controlan en las páginas personalizadas:" },
	  { "NO_EDITOR",                   "No es posible añadir el atributo porque " +
                                       "no se ha podido encontrar un editor " +
                                       "para soportarlo" },
	  { "AUX_DLG_TITLE",                  "Añadir clases auxiliares" },
	  { "DELETE_AUX_DLG_TITLE",                  "Suprimir clases auxiliares" },
	  { "AUX_DLG_CAPTION",             "Seleccione las clases auxiliares que se van a añadir:" },
	  { "DELETE_AUX_DLG_CAPTION",              "Seleccione las clases auxiliares que se van a suprimir:" },
	  { "CANT_READ_SCHEMA",            "No es posible leer el esquema." },
	  { "ADD_ATTR_TITLE",              "Añadir atributo" },
	  { "ADD_VALUE",                   "Añadir valor..." },
	  { "CLASS_CAPTION",                "Clase:" },
	  { "CANCEL",                      "Cancelar" },
	  { "CHANGE_SELECTION",            "Cambiar la selección" },
	  { "CHOOSE_SYNTAX",               "Seleccione la sintaxis" },
	  { "DELETE_ATTR",                 "Suprimir el atributo" },
	  { "ADD_STR",                     "&Añadir" },
	  { "ADD",                         "&Añadir..." },
	  { "DELETE",                      "&Suprimir" },
	  { "MODIFY",                      "&Modificación" },
	  { "VIEW",                        "Ve&r..." },
	  { "ADD_AUX",                     "Añadir a&ux..." },
	  { "DELETE_AUX",                     "Suprimir a&ux..." },
	  { "FIND",                        "&Buscar..." },
	  { "RESET",                       "&Restaurar" },
	  { "RESET_ALL",                   "&Reiniciar todos" },
	  { "FIND_TITLE",                  "Buscar" },
	  { "DELETE_RIGHTS",               "Suprimir" },
	  { "WRITE_RIGHTS",                "Escritura" },
	  { "PROPERTIES",                   "Propiedades..." },
	  { "APPLY",                       "Aplicar" },
	  { "ADD_ATTR_DLG_TITLE",              "Seleccione el atributo que se va a añadir:" },
	  { "ATTR_LABEL",                  "Atributo" },
	  { "SINGLE_VALUED",               "Unico" },
	  { "MULTI_VALUED",                "Multi" },
	  { "OBJECT",                      "Editando \"{0}\"" },
	  { "OBJECT_TAB",                  "Objeto" },
	  { "DETAILS_TAB",                 "Propiedades" },
	  { "CONTRAINTS_TAB",               "Restricciones de artículo" },
	  { "DELETE_VALUE",                "Suprimir el valor" },
	  { "CONFIG_NAME",                 "Editor de objeto sencillo" },
	  { "SNAPIN_DESCRIPTION",          "Editor de objeto sencillo" },
	  { "DELETE_VL",                   "Suprimir lista de valores" },
	  { "DETAILS",                      "Detalles..." },
	  { "MODIFIED",                    "Cambiado" },
	  { "UN_MODIFIED",                  "Sin cambios" },
	  { "EDIT_TAB",                    "Otros" },
	  { "EDIT_MENU",                    "Editar" },
	  { "ERROR",                       "Error" },
	  { "UPDATE_FAILED_MSG",           "El valor introducido no era válido. La " +
                                       "actualización fallará." },
	  { "INVALID_VALUE_MSG",                "El valor introducido estaba duplicado o no era válido.\n\n" +
                                       "¿Desea cancelar la edición?" },
	  { "INVALID_VALUE",               "Valor no válido" },
	  { "DUPLICATE_VALUE",                "Valor duplicado" },
	  { "DUPLICATE_VALUE_MSG",            "El valor introducido ya existe.\n\n" +
                                       "¿Desea cancelar la edición?" },
	  { "LIST",                         "Lista" },
	  { "ADDABLE_REMOVABLE",            "Variable, extraíble" },
	  { "ADDABLE",                     "Variable, fijo" },
	  { "FIX_REMOVABLE",               "Fijo, extraíble" },
	  { "FIXED",                       "Fijo, fijo" },
	  { "VALUE",                        "Valor" },
	  { "NON_REMOVABLE",               "Fijo" },
	  { "REMOVABLE",                    "Extraíble" },
	  { "HELP",                        "Ay&uda" },
	  { "OK",                          "Aceptar" },
     { "CLOSE",                       "Cerrar" },
	  { "COLLECTION",                  "Colección:" },
	  { "UPDATE",                      "Actualizar"},
     { "ROOT_TITLE",                  "Atributos:" },
     { "PROPERTIES_TITLE",            "Propiedades" },
	  { "NAMING_CAPTION",                  "Asignación de nombres" },
     { "RIGHTS_TITLE",                "Derechos" },
     { "RIGHTS_CAPTION",              "Derechos:" },
     { "ABER_CAPTION",                "Sin sentido" },
     { "UPDATING",                    "Actualizar Otra página" },
     { "UPDATING_MSG",                "Los datos de Otra página se " +
                                      "reinicializarán porque en otra parte se " +
                                      "ha cambiado un atributo controlado " +
                                      "por esta página." },
     { "MAND_CAPTION",                "Obligatorio" },
     { "MOVING_FOCUS_MSG",            "Mover el enfoque" },
     { "READ_ONLY_MSG",               "Sólo lectura" },
     { "MANDATORY_MSG",               "Obligatorio" },
	  { "READONLY_CAPTION",                "Sólo lectura" },
	  { "MULTIVALUED_CAPTION",                "Multievaluado" },
	  { "ADDABLE_CAPTION",                "Se puede añadir" },
	  { "REMOVEABLE_CAPTION",                "Extraíble" },
     { "SHOW_READONLY",               "Most&rar sólo lectura" },
     { "SHOW_DETAILS",                "M&ostrar detalles" },
     { "SHOW_MANDATORY",              "Mostrar atributos obligatorios" },
	  { "CONSTRAINTS_DELIMETER",                ", " },
     { "ALREADY_EDITING",             "Ya se está editando" },
     { "ALREADY_EDITING_SOE",         "Ya está editando este objeto con el \"Editor " +
                                      "profesional de objetos\"." },
     { "ALREADY_EDITING_BOOK",        "Ya está editando este objeto con el Libro " +
                                      "de propiedades." },
     { "SAVE_CHANGES_MSG",            "Guardar los cambios de edición actuales" },
     { "SNAPIN_DESC",                 "Editor de cualquier atributo y valor " +
                                      "en un AdminNamespace." },
     { "SNAPIN_NAME",                 "Integrable SOE" },
     { "QUERY_DELETE_ATTR",           "¿Realmente desea suprimir este " +
                                      "atributo?" },
     { "QUERY_DELETE_VALUE",          "¿Realmente desea suprimir este valor?" },
     { "QUERY_DELETE_VL",             "¿Realmente desea suprimir esta lista de valores?" },
     { "WANT_TO_SAVE",                "¿Desea mantener los cambios realizados en el "
                                      + "elemento actual?" },
     /**
      * Error Messages.
      */
     { "MESSAGE_BOX_EXCEPTION",       "Excepción" },

     { "COMPONENT_CREATION_EXCEPTION","El editor tiene datos no válidos" },

     { "ATTR_ADD_ERR",                "No es posible añadir el atributo." },

     { "CANT_SAVE",                   "El valor actual en el editor no es válido.\n\n" +
                                      "Introduzca uno válido o cancele el editor." },

     { "ATTR_CREATE_ERR",             "No es posible crear el atributo." },

     { "ATTR_DELETE_ERR",             "No es posible suprimir el atributo." },

     { "ATTR_MODIFY_ERR",             "No es posible modificar el atributo." },

     { "ATTR_READ_ERR",               "No es posible leer los atributos de este " +
                                      "objeto." },

     { "EDITOR_CREATION_ERR",         "No es posible crear un editor para este " +
                                      "elemento." },

     { "OBJECT_EDIT_ERR",             "No es posible editar el objeto." },

     { "OBJECT_UPDATE_ERR",           "No es posible actualizar el objeto en " +
                                      "la red porque estaba prohibido por " +
                                      "otro proceso." },

     { "PAGE_CREATION_ERR",           "No es posible crear la página" },

  };
}
