/*
 * Supplies French labels and messages for the volume identification page and the create-volume
 * dialog, packaged as a ListResourceBundle. It also carries the same panel sizes and dialog font
 * as the user bundle. getContents returns one static table of key/value pairs, and the
 * ResourceBundle lookup map is built from that table.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

public class VolumeResourceBundle_fr extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Blank lines only group the rows. Row order matters only when a key repeats, and no key
     * repeats here. The three sizes are Integers and DIALOG_FONT is a Font, so those keys must be
     * fetched with getObject, not getString.
     */
    private static final Object[][] contents = {
            {"ID_PAGE_TAB", "Généralités"}, {"ID_PAGE_MENU", "Identification"}, {"ID_PAGE_NAME", "Page d'identification du volume"},
            {"ID_PAGE_DESCRIPTION", "Affiche la description et d'autres éléments d'identification d'un volume"}, {"SNAPIN_NAME", "Créer un volume"},
            {"SNAPIN_DESC", "Crée un volume"}, {"HOST_SERVER", "Serveur hô&te :"}, {"NO_VOLUME", "Vous devez spécifier un volume physique."},
            {"NO_SERVER", "Vous devez spécifier un serveur et un volume physique."}, {"PHS_VOLUME", "Volume &physique :"},
            {"VERSION", "&Version :"}, {"INVALID_OBJECT", "Le nom de serveur n'est pas valide."}, {"HOST_VOLUME", "Vol&ume hôte :"},
            {"OTHER_NAME", "Autre n&om :"}, {"LOCATION", "&Emplacement :"}, {"DEPARTMENT", "&Service :"}, {"ORGANIZATION", "&Organisation :"},
            {"DESCRIPTION", "&Description :"},

            {"DATA_NOT_SAVED", "Certaines données n'ont peut-être pas été enregistrées correctement."},
            {"DATA_NOT_READ", "Impossible de lire les informations de l'objet Serveur hôte."},
            {"SERVER_OBJ_NOT_FOUND", "L'objet Serveur hôte est introuvable."}, {"ERROR", "Erreur"},

            {"RIGHT_PANEL_WIDTH", new Integer(350)}, {"RIGHT_PANEL_HEIGHT", new Integer(20)}, {"DESCRIPTION_HEIGHT", new Integer(50)},
            {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
    };
}
