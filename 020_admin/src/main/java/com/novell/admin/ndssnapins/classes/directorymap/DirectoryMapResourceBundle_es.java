/*
 * Supplies the Spanish strings, panel sizes and dialog font for the directory map identification
 * page and its volume and host-server messages, served by key through ListResourceBundle.
 * getBundle selects this class for a Spanish locale, and the first lookup loads the table from
 * getContents.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * DirectoryMapResourceBundle_es specific resources - Spanish
 */

public class DirectoryMapResourceBundle_es extends ListResourceBundle 
{
    public Object[][] getContents() 
    {
        return contents;
    }

    /**
     * Values under RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT are Integers and
     * DIALOG_FONT is a Font, so they must be read with getObject, because getString on them throws
     * ClassCastException. The \n in INVALID_VOLUME is a Java newline escape, so that message spans
     * two lines. The comma after the last row is legal Java and adds no row.
     */
    private static final Object[][] contents =
    {
        /*IDENT PAGE SPECIFIC  */

        { "ID_PAGE_TAB",                "General" },
        { "ID_PAGE_MENU",               "Identificación" }, 
        { "ID_PAGE_NAME",               "Página de Identificación de Asignación de directorio" }, 
        { "ID_PAGE_DESCRIPTION",        "Muestra la descripción y otra identificación de una asignación de directorio" }, 
        { "SNAPIN_NAME",                "Crear objeto Asignación de directorio" },
        { "SNAPIN_DESC",                "Crea la Asignación de directorio" },
        { "OTHER_NAME",                 "Otros &nombres:" },
        { "PATH_TITLE",                 "Vía" },
        { "VOLUME",                     "V&olumen:" },
        { "PATH",                       "&Vía:" },
        { "LOCATION",                   "U&bicación:" },
        { "DEPARTMENT",                 "Depar&tamento:"  },
        { "ORGANIZATION",               "&Organización:" },
        { "DESCRIPTION",                "&Descripción:" },
        { "DATA_NOT_SAVED",             "Quizás no se guardaron algunos datos correctamente." },
        { "DATA_NOT_READ",              "No es posible leer la información de objeto de servidor host." },
        { "SERVER_OBJ_NOT_FOUND",       "No es posible encontrar el objeto servidor host." },
        { "ERROR",                      "Error" },
        { "INVALID_VOLUME",             "El volumen introducido no es válido.\nReintroduzca o seleccione un objeto Volumen válido." },
        { "INVALID_VOLUME_EMPTY",       "Se debe completar el campo Volumen." },

        // ************************* UI SIZES ************************

        { "RIGHT_PANEL_WIDTH",          new Integer(350) },
        { "RIGHT_PANEL_HEIGHT",         new Integer(20) },
        { "DESCRIPTION_HEIGHT",         new Integer(50) },

        { "DIALOG_FONT",                new Font("Dialog", Font.BOLD, 12) },
    };
}
