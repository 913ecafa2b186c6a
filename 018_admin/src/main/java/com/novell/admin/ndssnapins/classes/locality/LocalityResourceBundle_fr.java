/*
 * Supplies the French labels, messages, layout sizes and dialog font for a locality identification
 * page, as a ListResourceBundle that ResourceBundle.getBundle selects for French locales by the
 * _fr suffix.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

public class LocalityResourceBundle_fr extends ListResourceBundle
{
    public Object[][] getContents() {
	return contents;
    }

	/**
	 * Each row pairs a key with its value. The Integer and Font rows must be read with getObject
	 * and a cast, because getString throws ClassCastException on any value that is not a String.
	 */
	private static final Object[][] contents =
	{
		{"ID_PAGE_TAB", "Généralités"},
		{"ID_PAGE_MENU", "Identification"},
		{"ID_PAGE_NAME", "Page d'identification de l'emplacement"},
		{"ID_PAGE_DESCRIPTION", "Affiche la description et d'autres éléments d'identification d'un emplacement"},
		{"LOCATION", "&Emplacement :"},
		{"STATE", "Département/&Province :"},
		{"STREETADDRESS", "&Adresse :"},
		{"DESCRIPTION", "&Description :"},
		{"DATA_NOT_SAVED", "Certaines données n'ont peut-être pas été enregistrées correctement."},
		{"DATA_NOT_READ", "Impossible de lire les informations de l'objet Serveur hôte."},
		{"SERVER_OBJ_NOT_FOUND", "L'objet Serveur hôte est introuvable."},
		{"ERROR", "Erreur"},
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
	};

}
