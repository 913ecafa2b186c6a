/*
 * Gives French text for the profile creation and editing screens, along with Integer sizes and a
 * bold 12-point Dialog Font. It works through the standard ResourceBundle mechanism: getBundle
 * chooses this class for French locales, takes the pairs from getContents, and answers key lookups
 * from them. The key set is the same as in the organizational role bundle, so code that reads
 * those keys gets French values here as well. Only the profile-specific entries, such as
 * CRT_SNAPIN_LABEL and ID_PAGE_NAME, hold different text.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Lookups of keys absent from this class pass to the parent bundle that getBundle attaches, for
 * example one with no locale suffix. The call fails only when the whole chain lacks the key.
 */
public class ProfileResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Hands back the same static array on every call. ListResourceBundle reads it once into its
	 * own map, so edits to the array after the first lookup do not show up in results.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Values are of mixed types. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT are
	 * Integers, and DIALOG_FONT is a Font, so these need getObject and a cast. The ampersands
	 * inside labels such as "&Description :" are stored as part of the text. INVALID_OCCUPANT_DN
	 * needs MessageFormat to fill in {0} and to collapse each '' into a single apostrophe.
	 */
	private static final Object[][] contents =
	{
		{ "CANCEL", "Annuler" },
		{ "CLOSE", "Fermer" },
		{ "CREATE", "Créer" },
		{ "ERROR", "Erreur" },
		{ "DEFINE_ADDITIONAL_P", "Définir des propriétés supplémentaires" },
		{ "HELP", "Aide" },
		{ "OK", "OK" },
		{ "EDIT", "Éditer" },
		{ "DELETE", "Supprimer" },
		{ "ADD", "Ajouter" },
		{ "INFORMATION", "Informations" },
		{ "OP_SUCCESS", "L'opération a réussi." },
		{ "DATA_NOT_SAVED", "Certaines données n'ont peut-être pas été enregistrées correctement." },
		{ "LOGIN_FAILED", "Échec de login" },

		// Create Snapin Strings
		{ "CRT_SNAPIN_LABEL", "Profil"},
		{ "CRT_SNAPIN_TOOLTIP", "Créer un profil"},
		{ "CRT_SNAPIN_NAME", "Créer un profil" },
		{ "CRT_SNAPIN_DESC", "Crée un script de login pour l'objet profil."},
		{ "CRT_SNAPIN_MNEMONIC", "P"},
		{ "CRT_SNAPIN_RIGHTS", "Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer."},

		{ "CREATE_GROUP_TITLE", "Nouveau groupe"},
		{ "GROUP_NAME", "Nom du groupe :"},
		{ "CREATE_ANOTHER_GROUP", "Créer un autre groupe"},
		{ "INVALID_CON_FOR_GROUP", "Un objet Groupe ne peut être créé que dans un conteneur Organisation ou Unité organisationnelle."},
		{ "CRT_GROUP_FAIL", "La création de l'objet groupe a échoué."},
		{ "CRT_GROUP_DLG_FAIL", "L'application ne peut pas ouvrir la boîte de dialogue du nouveau groupe."},
		{ "CREATE_GROUP_HELP", "Créer l'aide sur le groupe" },
		{ "CREATE_NSOBJ_VETOED", "La création de l'objet s'est heurtée à un veto." },
		{ "CREATE_COMP_FAILED", "La création de la valeur du composant a échoué." },
		{ "OBJ_ALREADY_EXISTS", "Un objet de ce nom existe déjà. Veuillez entrer un autre nom." },

		// Profile Editor keys
		{ "DESCRIPTION", "&Description :" },
		{ "OTHER_NAME", "Autre &nom :" },
		{ "OCCUPANT", "Titulaire :" },
		{ "LOCATION", "&Emplacement :" },
		{ "DEPARTMENT", "&Service :" },
		{ "ORGANIZATION", "&Organisation :" },
		{ "TELEPHONE", "Téléphone :" },
		{ "FAX", "Numéro de télécopie :" },

		// Identification pages
		{ "ID_PAGE_TAB", "Généralités" },
		{ "ID_PAGE_MENU", "Identification" },
		{ "ID_PAGE_NAME", "Page d'identifcation du profil"},
		{ "ID_PAGE_DESCRIPTION", "Affiche la description et des éléments d'identification d'un profil"},

		// General Keys
		{ "ADD_SELF", "Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVoulez-vous ajouter votre nom à la liste?" },
		{ "SELF_EXISTS", "Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVotre objet utilisateur est déjà sur la liste?" },
		{ "INVALID_OCCUPANT_DN", "\"{0}\" n''est pas un élément valide pour Titulaire de la fonction.\nL''objet n''existe pas ou n''est pas du type \"Titulaire de fonction\"." },

		// Rights Page Keys
		{ "VOLUMES", "Volumes" },
		{ "FIND", "Rechercher" },
		{ "SHOW", "Afficher" },
		{ "HIDE", "Cacher" },
		{ "FILES_AND_DIR", "Fichiers et répertoires" },
		{ "TYPE", "Type" },
		{ "VOLUME_NAME", "Nom de volume" },
		{ "FILE_OR_DIR", "Nom de répertoire ou de fichier" },
		{ "PATH", "Chemin" },
		{ "RIGHTS", "Droits" },
		{ "SUPERVISOR", "Superviseur" },
		{ "FILE_SCAN", "Analyse de fichiers" },
		{ "READ", "Lire" },
		{ "ERASE", "Effacer" },
		{ "ACCESS_CONTROL", "Contrôle d'accès" },
		{ "WRITE", "Écrire" },
		{ "MODIFY", "Modifier" },
		{ "EFFECTIVE_RIGHTS", "Droits effectifs" },
		{ "RIGHTS_PAGE_TAB", "Droits sur fichiers" },
		{ "RIGHTS_PAGE_MENU", "Droits sur fichiers" },
		{ "RIGHTS_PAGE_NAME", "Page des droits du groupe" },
		{ "RIGHTS_PAGE_DESCRIPTION", "Affiche les droits d'un groupe" },
		{ "RIGHT_PANEL_WIDTH", new Integer(350)},
		{ "RIGHT_PANEL_HEIGHT", new Integer(20)},
		{ "DESCRIPTION_HEIGHT", new Integer(50)},

		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
	};
}
