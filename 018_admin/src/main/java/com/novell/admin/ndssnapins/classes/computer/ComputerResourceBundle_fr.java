/*
 * Supplies French text, sizes and a font for the computer object screens as one fixed table of
 * key/value pairs that ResourceBundle hands out by key. Because the class name ends in _fr,
 * ResourceBundle.getBundle loads it for a French locale. The inherited ListResourceBundle code
 * builds a lookup map from getContents the first time any key is asked for, and later lookups use
 * that map. Nothing is changed after class loading, so every lookup sees the same static rows.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

public class ComputerResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Returns the static array itself rather than a copy, so every instance of this class shares
	 * the same rows; ListResourceBundle reads them once to fill its own lookup map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is a key followed by its value. A null key or value makes building the lookup map
	 * throw NullPointerException, and a repeated key keeps the later row. Most values are String,
	 * but RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT are Integer and DIALOG_FONT
	 * is a bold 12 point Font in the logical Dialog face, so they must be read with getObject,
	 * since getString on them throws ClassCastException. Only INVALID_OWNER_DN and
	 * INVALID_SERVER_DN hold a {0} argument and doubled apostrophes, the MessageFormat escape, so
	 * formatting turns n''est into n'est; the other texts use single apostrophes and would lose
	 * them if passed through MessageFormat.
	 */
	private static final Object[][] contents = { 
			{ "CANCEL", "Annuler" },
			{ "CLOSE", "Fermer" },
			{ "CREATE", "Créer" },
			{ "ERROR", "Erreur" },
			{ "DEFINE_ADDITIONAL_P", "Définir des propriétés supplémentaires" },
			{ "HELP", "Aide" }, { "OK", "OK" }, { "EDIT", "Éditer" },
			{ "DELETE", "Supprimer" }, { "ADD", "Ajouter" },
			{ "INFORMATION", "Informations" },
			{ "OP_SUCCESS", "L'opération a réussi." }, { "DATA_NOT_SAVED",
					"Certaines données n'ont peut-être pas été enregistrées correctement." },
			{ "LOGIN_FAILED", "Échec de login" },
			{ "CRT_SNAPIN_LABEL", "Ordinateur" },
			{ "CRT_SNAPIN_TOOLTIP", "Créer un ordinateur" },
			{ "CRT_SNAPIN_NAME", "Créer un ordinateur" },
			{ "CRT_SNAPIN_DESC", "Crée l'ordinateur" },
			{ "CRT_SNAPIN_MNEMONIC", "C" }, { "CRT_SNAPIN_RIGHTS",
					"Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer." },
			{ "CREATE_COMPUTER_TITLE", "Nouvel ordinateur" },
			{ "COMPUTER_NAME", "Nom de l'ordinateur :" },
			{ "CREATE_ANOTHER_COMPUTER", "Créer un autre ordinateur" },
			{ "INVALID_CON_FOR_COMPUTER",
					"Un objet Ordinateur ne peut être créé que dans le conteneur Organisation ou Unité organisationnelle." },
			{ "CRT_COMPUTER_FAIL",
					"La création de l'objet Ordinateur a échoué." },
			{ "CRT_COMPUTER_DLG_FAIL",
					"L'application ne peut pas lancer la boîte de dialogue Nouvel ordinateur." },
			{ "CREATE_COMPUTER_HELP", "Créer l'aide de l'ordinateur" },
			{ "CREATE_NSOBJ_VETOED",
					"La création de l'objet s'est heurtée à un veto." },
			{ "CREATE_COMP_FAILED",
					"La création de la valeur du composant a échoué." },
			{ "OBJ_ALREADY_EXISTS",
					"Un objet de ce nom existe déjà. Veuillez entrer un autre nom." },
			{ "DESCRIPTION", "&Description :" },
			{ "OTHER_NAME", "Autre n&om :" },
			{ "OWNER", "&Propriétaire :" },
			{ "LOCATION", "&Emplacement :" },
			{ "DEPARTMENT", "&Service :" },
			{ "ORGANIZATION", "&Organisation :" },
			{ "SERIAL_NUMBER", "&Numéro de série :" },
			{ "SERVER", "Ser&veur :" },
			{ "ID_PAGE_TAB", "Généralités" },
			{ "ID_PAGE_MENU", "Identification" },
			{ "ID_PAGE_NAME", "Page d'identification de l'ordinateur" },
			{ "ID_PAGE_DESCRIPTION",
					"Affiche la description et tout autre type d'identification d'un ordinateur" },
			{ "ADD_SELF",
					"Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVoulez-vous ajouter votre nom à la liste?" },
			{ "SELF_EXISTS",
					"Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVotre objet utilisateur est déjà sur la liste?" },
			{ "INVALID_OWNER_DN",
					"\"{0}\" n''est pas un élément Propriétaire valide.\nL''objet n''existe pas ou n''est pas de type \"Utilisateur\"." },
			{ "INVALID_SERVER_DN",
					"\"{0}\" n''est pas un élément Serveur valide.\nL''objet n''existe pas ou n''est pas de type \"Serveur NCP\"." },
			{ "VOLUMES", "Volumes" }, { "FIND", "Rechercher" },
			{ "SHOW", "Afficher" }, { "HIDE", "Cacher" },
			{ "FILES_AND_DIR", "Fichiers et répertoires" },
			{ "TYPE", "Type" }, { "VOLUME_NAME", "Nom de volume" },
			{ "FILE_OR_DIR", "Nom de répertoire ou de fichier" },
			{ "PATH", "Chemin" }, { "RIGHTS", "Droits" },
			{ "SUPERVISOR", "Superviseur" },
			{ "FILE_SCAN", "Analyse de fichiers" }, { "READ", "Lire" },
			{ "ERASE", "Effacer" }, { "ACCESS_CONTROL", "Contrôle d'accès" },
			{ "WRITE", "Écrire" }, { "MODIFY", "Modifier" },
			{ "EFFECTIVE_RIGHTS", "Droits effectifs" },
			{ "RIGHTS_PAGE_TAB", "Droits sur fichiers" },
			{ "RIGHTS_PAGE_MENU", "Droits sur fichiers" },
			{ "RIGHTS_PAGE_NAME", "Page des droits sur l'ordinateur" },
			{ "RIGHTS_PAGE_DESCRIPTION",
					"Afficher les droits affectés à un ordinateur" },
			{ "RIGHT_PANEL_WIDTH", new Integer(350) },
			{ "RIGHT_PANEL_HEIGHT", new Integer(20) },
			{ "DESCRIPTION_HEIGHT", new Integer(50) },
			{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) } };
}
