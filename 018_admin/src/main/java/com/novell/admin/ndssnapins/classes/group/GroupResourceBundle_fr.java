/*
 * Holds French texts for creating and editing group objects: create-dialog labels, identification
 * and file-rights page names, rights names and messages, along with layout numbers and a dialog
 * font. ResourceBundle.getBundle picks this class for a French locale by its _fr suffix. The
 * inherited ListResourceBundle code turns the getContents rows into a key map on first use, and
 * later lookups are served from that map.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

public class GroupResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Gives back the shared static array, not a copy, so every instance of this class reads the
	 * same rows.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must be unique, since a repeat silently replaces the earlier row in the lookup map, and
	 * neither keys nor values may be null. INVALID_OWNER_DN is the only MessageFormat pattern
	 * here: {0} is replaced by the first format argument and each '' prints as one apostrophe.
	 * CRT_SNAPIN_MNEMONIC is a one-letter String, not a char. The last four rows hold an Integer
	 * width, two Integer heights and a bold 12 point Dialog Font, which getString cannot return.
	 */
	private static final Object[][] contents = { 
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
			{ "DATA_NOT_SAVED",
					"Certaines données n'ont peut-être pas été enregistrées correctement." },
			{ "LOGIN_FAILED", "Échec de login" },
			{ "CRT_SNAPIN_LABEL", "&Groupe..." },
			{ "CRT_SNAPIN_TOOLTIP", "Nouveau groupe" },
			{ "CRT_SNAPIN_NAME", "Créer un groupe" },
			{ "CRT_SNAPIN_DESC", "Crée le groupe" },
			{ "CRT_SNAPIN_MNEMONIC", "G" },
			{ "CRT_SNAPIN_RIGHTS",
					"Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer." },
			{ "CREATE_GROUP_TITLE", "Nouveau groupe" },
			{ "GROUP_NAME", "Nom du groupe :" },
			{ "CREATE_ANOTHER_GROUP", "Créer un autre groupe" },
			{ "INVALID_CON_FOR_GROUP",
					"Un objet Groupe ne peut être créé que dans un conteneur Organisation ou Unité organisationnelle." },
			{ "CRT_GROUP_FAIL", "La création de l'objet groupe a échoué." },
			{ "CRT_GROUP_DLG_FAIL",
					"L'application ne peut pas ouvrir la boîte de dialogue du nouveau groupe." },
			{ "CREATE_GROUP_HELP", "Aide du nouveau groupe" },
			{ "CREATE_NSOBJ_VETOED",
					"La création de l'objet s'est heurtée à un veto." },
			{ "CREATE_COMP_FAILED",
					"La création de la valeur du composant a échoué." },
			{ "OBJ_ALREADY_EXISTS",
					"Un objet de ce nom existe déjà. Veuillez entrer un autre nom." },
			{ "DESCRIPTION", "&Description :" }, 
			{ "OTHER_NAME", "Autre &nom :" },
			{ "OWNER", "&Propriétaire :" }, 
			{ "LOCATION", "&Emplacement :" },
			{ "DEPARTMENT", "&Service :" }, 
			{ "ORGANIZATION", "&Organisation :" },
			{ "ID_PAGE_TAB", "Généralités" }, 
			{ "ID_PAGE_MENU", "Identification" },
			{ "ID_PAGE_NAME", "Page d'identification du groupe" },
			{ "ID_PAGE_DESCRIPTION",
					"Affiche la description et autres identifications d'un groupe" },
			{ "ADD_SELF",
					"Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVoulez-vous ajouter votre nom à la liste?" },
			{ "SELF_EXISTS",
					"Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVotre objet utilisateur est déjà sur la liste?" },
			{ "INVALID_OWNER_DN",
					"\"{0}\" n''est pas un élément Propriétaire valide.\nL''objet n''existe pas ou n''est pas de type \"Utilisateur\"." },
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
			{ "RIGHTS_PAGE_DESCRIPTION",
					"Affiche les droits d'un groupe" },
			{ "RIGHT_PANEL_WIDTH", new Integer(350) },
			{ "RIGHT_PANEL_HEIGHT", new Integer(20) },
			{ "DESCRIPTION_HEIGHT", new Integer(50) },
			{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) } };
}
