/*
 * French labels, validation and error messages, sizes and a font for directory map objects,
 * returned as one static key/value table. ResourceBundle.getBundle selects this class for French
 * locales, and the inherited lookup resolves each key against the rows that getContents returns.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

public class DirectoryMapResourceBundle_fr extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * No entry takes a {0} argument, so the apostrophes stay single, and INVALID_VOLUME splits its
	 * message over two lines with \n. A key absent here goes to the parent bundle, if one is set,
	 * before a MissingResourceException is thrown.
	 */
	private static final Object[][] contents = {
			{ "ID_PAGE_TAB", "Généralités" },
			{ "ID_PAGE_MENU", "Identification" },
			{ "ID_PAGE_NAME", "Page d'identification DirectoryMap" },
			{ "ID_PAGE_DESCRIPTION",
					"Affiche la description et des éléments d'identification d'une assignation de répertoire" },
			{ "SNAPIN_NAME", "Créer une assignation de répertoire" },
			{ "SNAPIN_DESC", "Crée l'assignation de répertoire" },
			{ "OTHER_NAME", "Autre &nom :" }, { "PATH_TITLE", "Chemin" },
			{ "VOLUME", "&Volume :" }, { "PATH", "C&hemin :" },
			{ "LOCATION", "&Emplacement :" }, { "DEPARTMENT", "&Service :" },
			{ "ORGANIZATION", "&Organisation :" },
			{ "DESCRIPTION", "&Description :" },
			{ "DATA_NOT_SAVED",
					"Certaines données n'ont peut-être pas été enregistrées correctement." },
			{ "DATA_NOT_READ",
					"Impossible de lire les informations de l'objet Serveur hôte." },
			{ "SERVER_OBJ_NOT_FOUND", "L'objet Serveur hôte est introuvable." },
			{ "ERROR", "Erreur" },
			{ "INVALID_VOLUME",
					"Le volume indiqué n'est pas valide.\nVeuillez entrer ou sélectionner un objet Volume valide." },
			{ "INVALID_VOLUME_EMPTY", "Le champ Volume doit être complété." },
			{ "RIGHT_PANEL_WIDTH", new Integer(350) },
			{ "RIGHT_PANEL_HEIGHT", new Integer(20) },
			{ "DESCRIPTION_HEIGHT", new Integer(50) },
			{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) } };
}
