/*
 * Holds the Italian text for the volume identification page and the create-volume snapin as
 * key/value pairs that ListResourceBundle turns into its lookup. It also carries the same three
 * layout numbers and bold 12-point Dialog font found in the user bundle.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

public class VolumeResourceBundle_it extends ListResourceBundle
{
    /**
     * Returns the static table directly; ListResourceBundle reads it when the bundle's lookup is
     * first built.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Strings and non-strings share one table. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and
     * DESCRIPTION_HEIGHT are Integers and DIALOG_FONT is a Font, so those four need getObject with
     * a cast.
     */
    private static final Object[][] contents =
    {
    //key   Value
        {"ID_PAGE_TAB",         "Generale"},
        {"ID_PAGE_MENU",        "Identificazione"},
        {"ID_PAGE_NAME",        "Pagina Identificazione del volume"},
        {"ID_PAGE_DESCRIPTION", "Visualizza la descrizione ed altri tipi di identificazione per un volume"},

        {"SNAPIN_NAME",        "Creare un volume"},
        {"SNAPIN_DESC",        "Crea un volume"},

        {"HOST_SERVER"   ,     "Server &host:"},
        {"NO_VOLUME",          "Specificare un volume fisico."},
        {"NO_SERVER",          "Specificare un server e un volume fisico."},
        {"PHS_VOLUME",         "&Volume fisico:"},
        {"VERSION",            "&Versione:"},
        {"INVALID_OBJECT",     "Nome del server non valido."},

        {"HOST_VOLUME",          "Vol&ume host:"},
        {"OTHER_NAME",           "&Altri nomi:"},
        {"LOCATION",             "U&bicazione:"},
        {"DEPARTMENT",           "&Reparto:"},
        {"ORGANIZATION",         "&Organizzazione:"},
        {"DESCRIPTION",          "&Descrizione:"},
        {"DATA_NOT_SAVED",       "E' probabile che alcuni dati non siano stati salvati correttamente."},

     {"DATA_NOT_READ",         "Impossibile leggere le informazioni sull'oggetto Server host."},

        {"SERVER_OBJ_NOT_FOUND",  "Oggetto Server host non trovato."},
        {"ERROR",                 "Errore"},

        {"RIGHT_PANEL_WIDTH",        new Integer(350)},
        {"RIGHT_PANEL_HEIGHT",       new Integer(20)},
        {"DESCRIPTION_HEIGHT",       new Integer(50)},
        {"DIALOG_FONT",              new Font("Dialog", Font.BOLD, 12)}
    };
}
