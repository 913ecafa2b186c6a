/*
 * Supplies the Spanish text, sizes and font for the computer object's create snap-in, create
 * dialog, identification page and file rights page, as key/value pairs read through
 * java.util.ResourceBundle. ResourceBundle.getBundle picks this class for a Spanish locale by its
 * _es suffix. On the first lookup, ListResourceBundle calls getContents once and copies the pairs
 * into a map, and getObject or getString then answer by key. A key missing here is sought in a
 * parent bundle if getBundle linked one; otherwise the lookup throws MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ComputerObjectPage specific resources - Spanish
 */
public class ComputerResourceBundle_es extends ListResourceBundle 
{

    /**
     * Returns the shared static table itself rather than a copy. ListResourceBundle reads it only
     * when first queried, so edits to the array after that first lookup do not change what this
     * bundle answers.
     */
    public Object[][] getContents() 
    {
        return contents;
    }

    /**
     * Each row is {key, value}, and the key must be a String. ListResourceBundle throws
     * NullPointerException on a null key or value when it loads the table, and if a key were
     * repeated, the later row would replace the earlier one. Text rows are read with getString.
     * The four rows at the end hold Integers and a Font, which getString rejects with
     * ClassCastException, so callers fetch them with getObject and cast. The & inside labels such
     * as "&Descripción:" and the {0} slot in INVALID_OWNER_DN and INVALID_SERVER_DN are stored
     * literally. With java.text.MessageFormat, {0} takes the first argument, so a name X yields
     * "X" no es un elemento válido del propietario.
     */
    private static final Object[][] contents = 
    {
        // snapins
	{ "CANCEL",		        "Cancelar" },
	{ "CLOSE",		        "Cerrar" },
	{ "CREATE",		        "Creación" },
	{ "ERROR",		        "Error" },
	{ "DEFINE_ADDITIONAL_P",	"Definir propiedades adicionales" },
	{ "HELP",		        "Ayuda" },
	{ "OK"  ,			    "Aceptar" },
	{ "EDIT",		        "Editar" },
	{ "DELETE",			    "Suprimir" },
	{ "ADD"  ,			    "Añadir" },
	{ "INFORMATION",		"Información" },

        { "OP_SUCCESS",                 "Operación satisfactoria." },
        { "DATA_NOT_SAVED",             "Quizás no se guardaron algunos datos correctamente." },
        { "LOGIN_FAILED",               "Falló la entrada" },

        // snapins
        { "CRT_SNAPIN_LABEL",		"Computador" },
        { "CRT_SNAPIN_TOOLTIP",		"Crear objeto Computador" },
        { "CRT_SNAPIN_NAME",		"Crear objeto Computador" },
        { "CRT_SNAPIN_DESC",		"Crea el computador" },   
        { "CRT_SNAPIN_MNEMONIC",     	"C" },
        { "CRT_SNAPIN_RIGHTS",       	"No se puede crear el objeto. Debe contar con derechos para crear un objeto." },
     
        /* CREATE DIALOG SPECIFIC   */
        { "CREATE_COMPUTER_TITLE",      "Computador nuevo" },
        { "COMPUTER_NAME",          	"Computador:" },
        { "CREATE_ANOTHER_COMPUTER",    "Crear otro computador" },
        { "INVALID_CON_FOR_COMPUTER",  	"Sólo se puede crear un objeto Computador en una organización o contenedor de unidad organizativa." },
        { "CRT_COMPUTER_FAIL",          "Falló la creación del objeto computador." },
        { "CRT_COMPUTER_DLG_FAIL",      "La aplicación no puede lanzar el diálogo Computador nuevo." },
        { "CREATE_COMPUTER_HELP",       "Ayuda para Crear computador" },
        { "CREATE_NSOBJ_VETOED",        "Se vetó la creación del objeto." },
        { "CREATE_COMP_FAILED",         "Falló la creación del valor del componente." },
        { "OBJ_ALREADY_EXISTS",    	    "Ya existe un objeto con ese nombre. Pruebe otro nombre." },


        /* IDENT PAGE SPECIFIC  */
        { "DESCRIPTION",                "&Descripción:" },
        { "OTHER_NAME",                 "Otro &nombre:" },
        { "OWNER",                      "&Propietario:" },
        { "LOCATION",                   "U&bicación:" },
        { "DEPARTMENT",                 "Depar&tamento:" },
        { "ORGANIZATION",               "&Organización:" },
        { "SERIAL_NUMBER",              "&Nº de serie:" },
        { "SERVER",                     "Servi&dor:" },
        { "ID_PAGE_TAB",                "General" },
        { "ID_PAGE_MENU",               "Identificación" }, 
        { "ID_PAGE_NAME",               "Página de identificación de computador" }, 
        { "ID_PAGE_DESCRIPTION",        "Muestra la descripción y otra identificación para el computador" }, 
        { "ADD_SELF",                   "Solamente tiene derechos para añadirse a sí mismo.\n¿Desearía añadirse a la lista?" },
        { "SELF_EXISTS",                "Solamente tiene derechos para añadir a su propio objeto usuario.\nSu objeto usuario ya existe en la lista." },
        { "INVALID_OWNER_DN",           "\"{0}\" no es un elemento válido del propietario.\nEl objeto no existe o no es del tipo \"Usuario\"." },
        { "INVALID_SERVER_DN",          "\"{0}\" no es un elemento válido del servidor.\nEl objeto no existe o no es de la clase \"Servidor NCP\"." },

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
        { "RIGHTS_PAGE_NAME",           "Página de derechos de computador" }, 
        { "RIGHTS_PAGE_DESCRIPTION",    "Muestra los derechos del computador" },

        // ************************* UI SIZES ************************
        { "RIGHT_PANEL_WIDTH",          new Integer(350) },
        { "RIGHT_PANEL_HEIGHT",         new Integer(20) },
        { "DESCRIPTION_HEIGHT",         new Integer(50) },
        { "DIALOG_FONT",                new Font("Dialog", Font.BOLD, 12) },

    };
}
