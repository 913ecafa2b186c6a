/*
 * Supplies the Spanish texts for the auxiliary class extension snap-ins: the single-object and
 * multiple-object extension dialogs, the dynamic snap-in, their buttons, and their rights and
 * failure messages. Java's ResourceBundle picks this ListResourceBundle by its _es suffix and
 * answers key lookups from the table returned by getContents. Several messages carry numbered
 * placeholders in java.text.MessageFormat style, which must be filled in before the text is shown.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

/**
 * MessageResourceBundle containing messages to be displayed on the dialogs
 * and tabs of the AuxiliaryClass Snapin.
 *
 */
public class AuxClassResourceBundle_es extends ListResourceBundle {
    /**
     * Feeds ListResourceBundle, which turns the two-element key and text pairs into a map on the
     * first lookup. In MULTI_DLG_ADD_FAILED_MSG and MULTI_DLG_DELETE_FAILED_MSG, {0} is the
     * auxiliary class and {1} is the object. Formatting with the class name X and then the object
     * name Y yields No es posible añadir la clase auxiliar X al objeto Y. Passing the arguments in
     * the other order would swap the two names in the sentence.
     */
    public Object[][] getContents() {
        // Returns the static array itself, so every call shares one table. DELETE_AUX_CLASS_VETOED
        // ends with a space, so text placed right after it stays separated from its last word. No
        // value contains a single quote, which MessageFormat would otherwise read as a quoting
        // mark that hides the placeholders after it.
        return contents;
    }

    // Localize this
    static final private Object[][] contents = {
        {"OK", "Aceptar"},
        {"CANCEL", "Cancelar"},
        {"HELP", "Ay&uda"},

        // Single extension snapin.
        {"EXTEND_SNAPIN_TITLE", "Extender objeto"},
        {"EXTEND_SNAPIN_LABEL", "E&xtensiones de este objeto..."},
        {"EXTEND_SNAPIN_NAME", "Extender objeto"},
        {"EXTEND_SNAPIN_DESC", "Extender objeto"},
        {"EXTEND_SNAPIN_MNEMONIC", "&Extender objeto"},
        {"EXTEND_SNAPIN_TAB", "Extensiones"},

        // Multiple extension snapin
        {"MULTI_EXTEND_SNAPIN_TITLE", "Extender objetos"},
        {"MULTI_EXTEND_SNAPIN_LABEL", "&Extensiones de m\u00FAltiples objetos..."},
        {"MULTI_EXTEND_SNAPIN_NAME", "Extender objetos"},
        {"MULTI_EXTEND_SNAPIN_DESC", "Extender objetos"},
        {"MULTI_EXTEND_SNAPIN_MNEMONIC", "&Extender objetos"},
        {"MULTI_EXTENSIONS_LIST_LABEL", "Extensiones &comunes de clase auxiliar:"},
        {"MULTI_DLG_LABEL", "Extensiones de m\u00FAltiples objetos"},

        // Dynamic snapin
        {"DYNAMIC_SNAPIN_NAME", "Integrable de clase auxiliar din\u00E1mica"},
        {"DYNAMIC_SNAPIN_DESC", "Usada para crear p\u00E1ginas de clase auxiliar din\u00E1mica"},

        // Rights errors
        {"EXTEND_SNAPIN_RIGHTS", "Error al extender el objeto. Debe tener derechos de Escritura de objeto para poder extenderlo."},
        {"MULTI_EXTEND_SNAPIN_RIGHTS", "Error al extender los objetos. Debe tener derechos de Escritura de objeto para poder extenderlos."},


        // Common Buttons
        {"ADD_EXTENSION", "&A\u00F1adir extensi\u00F3n..."},
        {"DELETE_EXTENSION", "&Eliminar extensi\u00F3n..."},
        {"MODIFY_EXTENSION", "&Modificar extensi\u00F3n..."},
        {"VIEW_EXTENSION", "&Ver extensi\u00F3n..."},

        // Current Extension Dialog
        {"CURRENT_EXTENSIONS_LIST_LABEL", "Extensiones a&ctuales de clase auxiliar:"},
        // New Extension Dialog
        {"NEW_EXTENSIONS_LIST_LABEL", "Extensiones &disponibles de clase auxiliar:"}, 
        // Snapin Dialog labels
        {"SNAPIN_DLG_LABEL", "Extensiones de este objeto"},
        // Current Dialog labels
        {"CURRENT_DLG_LABEL", "Extensiones de este objeto"},
        {"CURRENT_DLG_GENERIC_MSG_LABEL", "Edici\u00F3n gen\u00E9rica"},
        {"CURRENT_DLG_GENERIC_MSG", "No existe una p\u00E1gina personalizada para esta clase auxiliar, por lo que se usar\u00E1n editores gen\u00E9ricos para a\u00F1adir valores a las propiedades obligatorias."},
        {"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "No existe ninguna p\u00E1gina de propiedades personalizada para esta clase auxiliar"},
        {"CURRENT_DLG_NO_SNAPIN_MSG", "No existe ninguna p\u00E1gina de propiedades personalizada para esta clase auxiliar. Use los objetos de la p\u00E1gina de propiedades Otras para editar propiedades de clase."},
        {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Eliminar clase auxiliar"},
        {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "\u00BFDesea eliminar esta extensi\u00F3n de clase auxiliar?"},


        // New Dialog labels
        {"NEW_DLG_LABEL", "A\u00F1adir extensi\u00F3n"},
        {"CLOSE", "Cerrar"},

        // New Mult. Dialog validation errors
        {"MULTI_DLG_ADD_FAILED_MSG_LABEL", "Error al a\u00F1adir el objeto {0}"},
        {"MULTI_DLG_ADD_FAILED_MSG", "No es posible a\u00F1adir la clase auxiliar {0} al objeto {1}"},
        {"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "Error al eliminar el objeto"},
        {"MULTI_DLG_DELETE_FAILED_MSG", "No es posible eliminar la clase auxiliar {0} del objeto {1}"},
        {"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "No es posible a\u00F1adir"},
        {"MULTI_DLG_NO_OBJECTS_MSG", "La clase auxiliar {0} ya existe para todos los objetos seleccionados"},

        {"DELETE_AUX_CLASS_VETOED", "Otro proceso ha prohibido la operaci\u00F3n de eliminaci\u00F3n de la clase auxiliar "},
        {"MULTI_EXTEND_NO_RIGHTS_LABEL", "Sin derechos"},
        {"MULTI_EXTEND_NO_RIGHTS_MSG", "No hay derechos para extender el objeto {0}"}

    };
}
