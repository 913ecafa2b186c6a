/*
 * Supplies the Spanish text for the volume object's identification page and creation snap-in, its
 * host-server errors, and the same layout sizes and dialog font as a ListResourceBundle.
 * ResourceBundle.getBundle picks it by the _es suffix for a Spanish locale.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Has no instance state, so every instance answers from one static array.
 */
public class VolumeResourceBundle_es extends ListResourceBundle
{

    /**
    * Override getContents and provide your resources.
    * Gets the key-value pairs of all presentation strings.
    *
    * @return  An object array of presentation strings.
    */
    public Object[][] getContents()
    {
        // Returns the shared array itself, so any write into a row reaches every later reader.
        return contents;
    }

    /**
     * RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT hold Integer objects and
     * DIALOG_FONT holds a Font, so callers read them with getObject and a cast rather than
     * getString. Only the last row omits the trailing comma.
     */
    private static final Object[][] contents =
    {
        {"ID_PAGE_TAB", "General"},
        {"ID_PAGE_MENU", "Identificaci\u00f3n"},
        {"ID_PAGE_NAME", "P\u00e1gina de Identificaci\u00f3n de volumen"},
        {"ID_PAGE_DESCRIPTION", "Muestra la descripci\u00f3n y otra identificaci\u00f3n de un volumen"},
        {"SNAPIN_NAME", "Crear volumen"},
        {"SNAPIN_DESC", "Crea un volumen"},

        {"HOST_SERVER", "Serv&idor Host:"},
        {"NO_VOLUME", "Debe especificar un volumen f\u00edsico."},
        {"NO_SERVER", "Debe especificar un servidor y un volumen f\u00edsico."},
        {"PHS_VOLUME", "&Volumen f\u00edsico:"},
        {"VERSION", "&Versi\u00f3n:"},
        {"INVALID_OBJECT", "El nombre del servidor no es v\u00e1lido."},
        {"HOST_VOLUME", "Vol&umen Host:"},
        {"OTHER_NAME", "Otros &nombres:"},
        {"LOCATION", "U&bicaci\u00f3n:"},
        {"DEPARTMENT", "Depar&tamento:"},
        {"ORGANIZATION", "&Organizaci\u00f3n:"},
        {"DESCRIPTION", "&Descripci\u00f3n:"},
        {"DATA_NOT_SAVED", "Quiz\u00e1s no se guardaron algunos datos correctamente."},
        {"DATA_NOT_READ", "No es posible leer la informaci\u00f3n de objeto de servidor host."},
        {"SERVER_OBJ_NOT_FOUND", "No es posible encontrar el objeto servidor host."},

        // General error strings
        {"ERROR", "Error"},

        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},
        {"DESCRIPTION_HEIGHT", new Integer(50)},
        {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
    };
}
