/*
 * Provides Spanish labels, titles and messages for property-page dialogs, keyed by plain strings.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

/**
 * This is the java resource bundle for the MPEC code in Spanish
 */
public class MPECResourceBundle_es extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Unlike the other bundles, this table is an instance field, so each bundle object builds its
     * own array; getContents returns that instance's array.
     */
    private final Object[][] contents = {
        {"PropertiesKey", "Propiedades de"},
        {"UnsavedChangeTitle", "Cambios no guardados"},
        {"UnsavedChangeKey", "Hay cambios sin guardar, ¿cancelar de todas formas?"},
        {"NoHelpTitle", "Sin Ayuda"},
        {"NoHelpMessage", "No hay Ayuda para esta página de propiedades."},
        {"OptionsKey", "Opciones"},
        {"OKKey", "Aceptar"},
        {"CloseKey", "Cerrar"},
        {"CancelKey", "Cancelar"},
        {"ApplyKey", "Aplicar"},
        {"HelpKey", "Ayuda"}
    };
}
