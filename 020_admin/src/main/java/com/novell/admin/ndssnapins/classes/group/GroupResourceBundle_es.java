/*
 * Supplies the Spanish labels, messages, sizes and font for the group object's create snap-in and
 * dialog, identification page and file rights page. getBundle chooses this class for a Spanish
 * locale through its _es suffix. On the first key lookup, ListResourceBundle calls getContents,
 * builds a key-to-value map from the rows, and answers later getObject or getString calls from
 * that map. For keys not listed here, it falls back to a parent bundle when one is linked.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * GroupObjectPage specific resources - Spanish
 */
public class GroupResourceBundle_es extends ListResourceBundle 
{
    /**
     * Hands out the static table itself, so every instance returns the same array.
     * ListResourceBundle copies the rows into its own map once per instance, on that instance's
     * first lookup.
     */
    public Object[][] getContents() 
    {
        return contents;
    }

    /**
     * Each row pairs a String key with its value, and rows are grouped by the screen that uses
     * them. Lookups match on the key strings, not on row order. ADD_SELF, SELF_EXISTS and
     * INVALID_OWNER_DN contain \n escapes, so each becomes two lines of text. INVALID_OWNER_DN
     * also holds a {0} slot that java.text.MessageFormat would fill with its first argument. The
     * rows under UI SIZES hold the Integers 350, 20 and 50 and a bold 12-point font in the Java
     * logical font Dialog. These must be fetched with getObject, since getString throws
     * ClassCastException on non-String values. CRT_SNAPIN_MNEMONIC holds the single letter "G" as
     * a String.
     */
    private static final Object[][] contents = 
    {
        // ************************* GENERAL ************************
        { "CANCEL",		        "Cancelar" },
        { "CLOSE",		        "Cerrar" },
        { "CREATE",		        "Creación" },
        { "ERROR",		        "Error" },
        { "DEFINE_ADDITIONAL_P",	"Definir propiedades adicionales" },
        { "HELP",		        "Ayuda" },
        { "OK"  ,		        "Aceptar" },
        { "EDIT",		        "Editar" },
        { "DELETE",		        "Suprimir" },
        { "ADD",		        "Añadir" },
        { "INFORMATION",        	"Información" },

        { "OP_SUCCESS",                 "Operación satisfactoria." },
        { "DATA_NOT_SAVED",             "Quizás no se guardaron algunos datos correctamente." },
        { "LOGIN_FAILED",               "Falló la entrada" },

        // snapins
        { "CRT_SNAPIN_LABEL",		"&Grupo..." },
        { "CRT_SNAPIN_TOOLTIP",		"Grupo nuevo" },
        { "CRT_SNAPIN_NAME",		"Crear grupo" },
        { "CRT_SNAPIN_DESC",		"Crea el grupo" },   
        { "CRT_SNAPIN_MNEMONIC",     	"G" },
        { "CRT_SNAPIN_RIGHTS",       	"No se puede crear el objeto. Debe contar con derechos para crear un objeto." },

        /* CREATE DIALOG SPECIFIC   */
        { "CREATE_GROUP_TITLE",         "Grupo nuevo" },
        { "GROUP_NAME",        		"Nombre del grupo:" },
        { "CREATE_ANOTHER_GROUP", 	"Crear otro grupo" },
        { "INVALID_CON_FOR_GROUP",  	"Solamente se puede crear un objeto Grupo en un contenedor Organización o Unidad administrativa." },
        { "CRT_GROUP_FAIL",         	"Falló la creación del objeto grupo." },
        { "CRT_GROUP_DLG_FAIL",     	"La aplicación no puede lanzar el diálogo Grupo nuevo." },
        { "CREATE_GROUP_HELP",      	"Ayuda del grupo nuevo" },
        { "CREATE_NSOBJ_VETOED",    	"Se vetó la creación del objeto." },
        { "CREATE_COMP_FAILED",     	"Falló la creación del valor del componente." },
        { "OBJ_ALREADY_EXISTS",     	"Ya existe un objeto con ese nombre. Pruebe otro nombre." },

        /* IDENT PAGE SPECIFIC  */
        { "DESCRIPTION",                "&Descripción:" },
        { "OTHER_NAME",                 "Otro &nombre:" },
        { "OWNER",                      "&Propietario:" },
        { "LOCATION",                   "U&bicación:" },
        { "DEPARTMENT",                 "Depar&tamento:" },
        { "ORGANIZATION",               "&Organización:" },
        { "ID_PAGE_TAB",                "General" },
        { "ID_PAGE_MENU",               "Identificación" }, 
        { "ID_PAGE_NAME",               "Página de identificación de grupo" }, 
        { "ID_PAGE_DESCRIPTION",        "Muestra la descripción y otras ID de un grupo" }, 
        { "ADD_SELF",                   "Solamente tiene derechos para añadirse a sí mismo.\n¿Desearía añadirse a la lista?" },
        { "SELF_EXISTS",                "Solamente tiene derechos para añadir a su propio objeto usuario.\nSu objeto usuario ya existe en la lista." },
        { "INVALID_OWNER_DN",           "\"{0}\" no es un elemento válido del propietario.\nEl objeto no existe o no es del tipo \"Usuario\"." },

        /* FILES RIGHTS PAGE */ 
        { "VOLUMES",                    "Volúmenes" },
        { "FIND",                       "Buscar" },
        { "SHOW",                       "Mostrar" },
        { "HIDE",                       "Ocultar" },
        { "FILES_AND_DIR",              "Archivos y directorios" },
        { "TYPE",                       "Tipo"  },
        { "VOLUME_NAME",                "Volumen"  },
        { "FILE_OR_DIR",                "Nombre del archivo o directorio"  },
        { "PATH",                       "Vía"  },
        { "RIGHTS",                     "Derechos"  },

        { "SUPERVISOR",                 "Supervisión"  },
        { "FILE_SCAN",                  "Exploración de archivo"  },
        { "READ",                       "Lectura"  },
        { "ERASE",                      "Borrado"  },
        { "ACCESS_CONTROL",             "Control de acceso"  },
        { "WRITE",                      "Escritura"  },
        { "MODIFY",                     "Modificación"  },
        { "EFFECTIVE_RIGHTS",           "Derechos efectivos"  },

        /* RIGHTS PAGE SPECIFIC     */
        { "RIGHTS_PAGE_TAB",            "Derechos de archivo" }, 
        { "RIGHTS_PAGE_MENU",           "Derechos de archivo" }, 
        { "RIGHTS_PAGE_NAME",           "Página de derechos de grupo" }, 
        { "RIGHTS_PAGE_DESCRIPTION",    "Mostrar los derechos de un grupo" },



        // ************************* UI SIZES ************************
        { "RIGHT_PANEL_WIDTH",          new Integer(350) },
        { "RIGHT_PANEL_HEIGHT",         new Integer(20) },
        { "DESCRIPTION_HEIGHT",         new Integer(50) },

        { "DIALOG_FONT",                new Font("Dialog", Font.BOLD, 12) },

    };
}
