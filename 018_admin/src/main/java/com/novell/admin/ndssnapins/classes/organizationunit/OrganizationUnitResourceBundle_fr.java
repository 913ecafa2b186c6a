/*
 * Holds the French strings for the organizational unit creation screens, plus one Font under
 * DIALOG_FONT, as a ListResourceBundle. getBundle selects it for French locales and sends lookups
 * of absent keys to its parent bundle. DIALOG_FONT must be fetched with getObject, because it is
 * not a String.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationUnitResourceBundle_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is a key/value pair read once into the bundle's map. A null entry would make that
	 * load fail with NullPointerException, and a duplicate key would keep only its last value.
	 * OP_SUCCESS sitting after DIALOG_FONT changes nothing, since lookup ignores order.
	 */
	private static final Object[][] contents =
	{
		{ "CANCEL", "Annuler" },
		{ "CLOSE", "Fermer" },
		{ "CREATE", "Créer"},
		{ "DEFINE_ADDITIONAL_P", "Définir des propriétés supplémentaires"},
		{ "HELP", "Aide"},
		{ "OK", "OK"},
		{ "LOGIN_FAILED", "Échec de login" },

		// Create Snapin Strings
		{ "CRT_SNAPIN_LABEL", "Unité organi&sationnelle..."},
		{ "CRT_SNAPIN_TOOLTIP", "Nouvelle unité organisationnelle"},
		{ "CRT_SNAPIN_NAME", "Créer l'UO" },
		{ "CRT_SNAPIN_DESC", "Crée l'unité organisationnelle"},
		{ "CRT_SNAPIN_MNEMONIC", "z"},
		{ "CRT_SNAPIN_RIGHTS", "Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer."},

		{ "NEW_OU", "Nouvelle unité organisationnelle"},
		{ "OU_NAME", "Nom de l'unité organisationnelle :"},
		{ "CREATE_ANOTHER_OU", "Créer une autre unité organisationnelle"},
		{ "CRT_OU_FAIL", "Échec de la création de l'objet Unité organisationnelle."},
		{ "WRONG_OU_CONTAINER", "Une unité organisationnelle ne peut être créée que dans un conteneur Organisation ou Unité organisationnelle."},
		{ "CREATE_OU_HELP", "Aide nouvelle unité organisationnelle" },
		{ "CREATE_OU_TITLE", "Nouvelle unité organisationnelle" },
		{ "CREATE_NSOBJ_VETOED", "La création de l'objet s'est heurtée à un veto." },
		{ "OBJ_ALREADY_EXISTS", "Un objet de ce nom existe déjà. Veuillez entrer un autre nom." },

		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{ "OP_SUCCESS", "L'opération a réussi." }
	};
}
