/*
 * Supplies the French strings for the dialog that creates an Organization object, along with
 * shared button labels, a success message and a bold 12-point Dialog font, as a ListResourceBundle
 * that getBundle selects for French locales.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Hands the static array itself to the base class, which reads it when the first value is
	 * requested. Each key therefore has to be unique, and no row may hold a null key or a null
	 * value.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The accented letters in the later rows are written as Unicode escapes, which Java translates
	 * before compiling, so those strings come out the same whatever encoding the source file is
	 * read with. The rows with literal accented letters depend on that encoding being right.
	 * DIALOG_FONT sits among the string rows and must be read with getObject.
	 */
	private static final Object[][] contents =
	{
		{"CANCEL", "Annuler"},
		{"CLOSE", "Fermer"},
		{"CREATE", "Créer"},
		{"DEFINE_ADDITIONAL_P", "Définir des propriétés supplémentaires"},
		{"HELP", "Aide"},
		{"OK", "OK"},
		{"LOGIN_FAILED", "Échec de login"},
		/****************************************************************************
		 **
		 ** Create Organization Snap-in
		 **
		 ****************************************************************************/

		{"CRT_SNAPIN_LABEL", "Organisation"},
		{"CRT_SNAPIN_TOOLTIP", "Créer une organisation"},
		{"CRT_SNAPIN_NAME",	"Créer une organisation"},
		{"CRT_SNAPIN_DESC",	"Crée l'organisation"},
		{"CRT_SNAPIN_MNEMONIC",	"O"},
		{"CRT_SNAPIN_RIGHTS","Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer."},

		{"NEW", "Nouvelle organisation"},
		{"O_NAME","Nom de l'organisation :"},
		{"CREATE_ANOTHER", "Cr\u00e9er une autre organisation"},
		{"CRT_ORG_FAIL", "La cr\u00e9ation de l'objet Organisation a \u00e9chou\u00e9."},
		{"WRONG_CONTAINER", "Impossible de cr\u00e9er l'objet. Une organisation ne peut \u00eatre cr\u00e9\u00e9e que dans un conteneur Top/Racine ou Pays."},
		{"CREATE_ORG_HELP", "Rubrique d'aide Cr\u00e9er l'organisation"},
		{"CREATE_ORG_TITLE", "Nouvelle organisation"},
		{"CREATE_NSOBJ_VETOED", "La cr\u00e9ation de l'objet s'est heurt\u00e9e \u00e0 un veto."},
		{"CREATE_COMP_FAILED", "La cr\u00e9ation de la valeur du composant a \u00e9chou\u00e9."},
		{"OBJ_ALREADY_EXISTS", "Un objet de ce nom existe d\u00e9j\u00e0. Veuillez entrer un autre nom."},
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{"OP_SUCCESS", "L'op\u00e9ration a r\u00e9ussi."}

	};

}
