/*
 * Supplies the French texts and layout values for the file-system snap-ins as a
 * ListResourceBundle. The key and value pairs are held in one static two-column table, and
 * getContents hands that table to the ResourceBundle machinery. Callers look up an entry by key
 * through getString or getObject. Most values are menu labels, dialog titles, progress texts and
 * error messages, many of them MessageFormat patterns with a {0} or {1} slot. The last entries are
 * not strings: they are an Integer gap and Dimension sizes for dialogs and images.
 */
package com.novell.admin.jfssnapins;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * The _fr suffix on the base name Resources is what lets ResourceBundle.getBundle pick this class
 * for a French locale. Lookups go through the inherited handleGetObject, which searches the table
 * returned by getContents. When a key is not found here, the normal parent-bundle chain of
 * ResourceBundle decides the outcome; if no parent has the key either, MissingResourceException is
 * thrown. The class is final, so no locale variant can extend it.
 */
public final class Resources_fr extends ListResourceBundle
{

	/**
	 * Widens the protected method of ListResourceBundle to public, with the same contract.
	 * ListResourceBundle calls this lazily on the first key lookup and copies each row into its
	 * own map. Because rows are copied in order, a key listed twice would keep only its later
	 * value without any error. A null key or null value in any row makes that loading step throw
	 * NullPointerException.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table itself, not a copy, so every caller and the bundle's
		// internal map see the same row arrays and the same Integer and Dimension objects. The
		// static initializer has already run before any instance exists, so the table is never
		// null here, even though its declaration comes after this method.
		return contents;
	}
	
	private static final Object[][] contents =
	{
		{ "NAMING_FAILURE", "Échec de l'assignation d'un nom" },
		{ "INVALID_PATTERN", "{0} est un caractère non valide.\n\nVeuillez relancer l''opération avec un nom de fichier valide." },
		{ "CANT_MOVE_SAME_PLACE", "Impossible de déplacer un fichier vers l'emplacement où il se trouve déjà." },
		{ "NEW_FAILURE_VETO_MSG", "Échec de la création d'un nouveau dossier. Celui-ci est utilisé par un autre snap-in." },

		{ "FILE_SNAPIN_LOCATION", "Fichier" },
		{ "NEW_SNAPIN_LOCATION", "Fichier" },
		{ "NEW_SNAPIN_SUB_LOCATION", "Nouveau" },
		{ "EDIT_SNAPIN_LOCATION", "Éditer" },
		{ "VIEW_SNAPIN_LOCATION", "Afficher" },

		{ "CANCEL", "Annuler" },
		{ "OK", "OK" },
		{ "HELP", "Aide" },

		{ "DISPLAY_DESC", "Snap-ins de menu pour Java FileSystem Namespace" },
		{ "EXTEND_DESC", "Associe LocalVolumesNamespace à Java FileSystem Namespace" },
		{ "DISPLAY_NAME", "Snap-in de visualisation de Java FileSystem" },
		{ "EXTEND_NAME", "Snap-in des enfants étendus de Java FileSystem" },
		{ "FILE_MENU_SNAPIN_NAME", "Snap-in du menu Fichier de Java FileSystem" },
		{ "NEW_MENU_SNAPIN_NAME", "Snap-in du menu Fichier/Nouveau dossier" },
		{ "EDIT_MENU_SNAPIN_NAME", "Snap-in du menu Édition de Java FileSystem" },
		{ "VIEW_MENU_SNAPIN_NAME", "Snap-in du menu Affichage de Java FileSystem" },
		{ "POPUP_MENU_SNAPIN_NAME", "Snap-in du menu Popup de Java FileSystem" },
		{ "FILE_MENU_SNAPIN_DESC", "Éléments du menu Fichier de Java FileSystem" },
		{ "NEW_MENU_SNAPIN_DESC", "Éléments du menu Nouveau dossier de Java FileSystem" },
		{ "EDIT_MENU_SNAPIN_DESC", "Éléments du menu Édition de Java FileSystem" },
		{ "VIEW_MENU_SNAPIN_DESC", "Éléments du menu Affichage de Java FileSystem" },
		{ "POPUP_MENU_SNAPIN_DESC", "Éléments du menu Popup de Java FileSystem" },

		{ "RENAME_TITLE", "Renommer" },
		{ "RENAME_LABEL", "Nouveau nom :" },

		{ "STOP_OPERATION", "Arrêter l'opération" },
		{ "ARE_YOU_SURE_MSG", "Voulez-vous vraiment arrêter cette opération?" },

		{ "RENAME_FAILURE", "L'assignation d'un nouveau nom a échoué" },
		{ "RENAME_FAILURE_UNKNOWN_FILE_MSG", "Pour une raison inconnue, l'assignation du nouveau nom a échoué.\n\nVous n'avez pas les droits nécessaires pour assigner un nouveau nom ou vous essayez d'accéder à ce fichier à partir d'une autre application." },
		{ "RENAME_FAILURE_UNKNOWN_FOLDER_MSG", "Pour une raison inconnue, l'assignation du nouveau nom a échoué.\n\nVous n'avez pas les droits nécessaires pour assigner un nouveau nom ou vous essayez d'accéder à ce fichier à partir d'une autre application." },
		{ "RENAME_FAILURE_VETO_FILE_MSG", "L'assignation du nouveau nom a échoué parce que ce fichier est accédé par un autre snap-in." },
		{ "RENAME_FAILURE_VETO_FOLDER_MSG", "L'assignation du nouveau nom a échoué parce que ce dossier est accédé par un autre snap-in." },
		{ "RENAME_FAILURE_ALREADY_EXISTS", "L'assignation du nouveau nom a échoué parce qu'il existe déjà un objet de ce nom à cet emplacement. (Remarque : les noms ne respectent pas la casse.)" },

		{ "NAME_FAILURE", "La création d'un nouveau dossier a échoué" },
		{ "NEW_FAILURE_UNKNOWN_MSG", "Pour une raison inconnue, la création du nouveau dossier a échoué.\n\nVous n'avez pas les droits nécessaires pour créer un nouveau dossier." },
		{ "NEW_FAILURE_ALREADY_EXISTS", "La création du nouveau dossier a échoué parce qu'il existe déjà un objet de ce nom à cet emplacement. (Remarque : les noms ne respectent pas la casse.)" },

		{ "CANT_MOVE_FILE", "Vous essayez de déplacer le fichier \"{0}\" vers un dossier sur \"{1}\" du même nom.\n\nLe fichier ne sera pas déplacé." },
		{ "CANT_MOVE_FOLDER", "Vous essayez de déplacer le dossier \"{0}\" vers un fichier sur \"{1}\" du même nom.\n\nLe dossier ne sera pas déplacé." },
		{ "CANT_COPY_FILE", "Vous essayez de copier le fichier \"{0}\" vers un dossier sur \"{1}\" du même nom.\n\nLe fichier ne sera pas copié." },
		{ "CANT_COPY_FOLDER", "Vous essayez de copier le dossier \"{0}\" vers un fichier sur \"{1}\" du même nom.\n\nLe dossier ne sera pas copié." },

		{ "CUT", "Couper" },
		{ "COPY", "Copier" },
		{ "PASTE", "Coller" },

		{ "JFS_EDITMENU_SNAPIN", "Java FileSystem EditMenu Snapin" },
		{ "EDIT", "Éditer..." },
		{ "REFRESH", "Rafraîchir" },
		{ "DELETE", "Supprimer" },
		{ "RENAME", "Renommer..." },
		{ "NEW_FOLDER", "Dossier..." },

		{ "POPUP_NEW_FOLDER", "Nouveau dossier..." },

		{ "DELETE_READONLY_QRY", "Supprimer la recherche en lecture seule" },
		{ "READONLY_MSG_PATTERN", "{0} est en lecture seule - suppression impossible." },
		{ "TRANSACTIONAL_MSG_PATTERN", "{0} est marqué Transactionnel - impossible de supprimer." },
		{ "TRANSACTIONAL_RENAME_MSG_PATTERN", "{0} est marqué Transactionnel - impossible de renommer." },
		{ "TRANSACTIONAL_MOVE_MSG_PATTERN", "{0} est transactionnel, ne peut pas être déplacé." },
		{ "COPYOVER_FILE_MSG_PATTERN", "Le fichier \"{0}\" existe déjà.\n\nVoulez-vous écraser ce fichier?" },
		{ "MOVEOVER_FOLDER_MSG_PATTERN", "Le dossier \"{0}\" existe déjà.\n\nVoulez-vous écraser tous les fichiers du même nom que les fichiers que vous déplacez?" },
		{ "COPYOVER_FOLDER_MSG_PATTERN", "Le dossier \"{0}\" existe déjà.\n\nVoulez-vous écraser tous les fichiers du même nom que les fichiers que vous copiez?" },
		{ "DUPLICATE_FILE", "Fichier en double" },
		{ "DUPLICATE_FOLDER", "Dossier en double" },

		{ "IMAGE_PATH", "/com/novell/admin/jfssnapins/images/" },
		{ "COPYING", "Copie en cours..." },
		{ "MOVING", "Déplacement en cours..." },
		{ "DELETING", "Suppression en cours..." },
		{ "DELETE_IMAGE", "Delete.gif" },
		{ "MOVE_IMAGE", "Move.gif" },
		{ "COPY_IMAGE", "Copy.gif" },

		{ "TO_PATTERN", "Vers : {0}" },
		{ "DELETE_FROM_PATTERN", "Depuis: {0}" },

		{ "NEW_TITLE", "Nouveau dossier" },
		{ "NEW_LABEL", "Nom du nouveau dossier :" },

		{ "SELECTION_FAILED", "Échec de la récupération de la sélection" },

		{ "DELETION_FAILURES", "La suppression a échoué" },
		{ "DELETION_FAILURE", "La suppression a échoué" },
		{ "MOVE_FAILURES", "Le déplacement a échoué" },
		{ "MOVE_FAILURE", "Le déplacement a échoué" },
		{ "COPY_FAILURES", "La copie a échoué" },
		{ "COPY_FAILURE", "La copie a échoué" },

		{ "FILE_MULTI_VETO_DELETE_ERR_PATTERN", "La suppression de {0} fichiers a échoué parce qu''ils sont accédés depuis un autre snap-in." },
		{ "FILE_SINGLE_VETO_DELETE_ERR_PATTERN", "La suppression de {0} fichier a échoué parce qu''il est accédé depuis un autre snap-in." },
		{ "FILE_SOLE_VETO_DELETE_ERR_PATTERN", "La suppression de ce fichier a échoué parce qu'il est accédé depuis un autre snap-in." },

		{ "FOLDER_MULTI_VETO_DELETE_ERR_PATTERN", "La suppression de {0} dossiers a échoué parce qu''ils sont accédés depuis un autre snap-in." },
		{ "FOLDER_SINGLE_VETO_DELETE_ERR_PATTERN", "La suppression de {0} dossier a échoué parce qu''il est accédé depuis un autre snap-in." },
		{ "FOLDER_SOLE_VETO_DELETE_ERR_PATTERN", "La suppression de ce dossier a échoué parce qu'il est accédé depuis un autre snap-in." },

		{ "FILE_MULTI_UNKNOWN_DELETE_ERR_PATTERN", "Pour une raison inconnue, la suppression de {0} fichiers a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer ou vous accédez aux fichiers depuis une autre application." },
		{ "FILE_SINGLE_UNKNOWN_DELETE_ERR_PATTERN", "Pour une raison inconnue, la suppression de {0} fichier a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer ou vous accédez au fichier depuis une autre application." },
		{ "FILE_SOLE_UNKNOWN_DELETE_ERR_PATTERN", "Pour une raison inconnue, la suppression de ce fichier a échoué.\n\nVous n'avez pas les droits nécessaires pour supprimer ou vous accédez au fichier depuis une autre application." },

		{ "FOLDER_MULTI_UNKNOWN_DELETE_ERR_PATTERN", "Pour une raison inconnue, la suppression de {0} dossiers a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer ou vous accédez aux dossiers depuis une autre application." },
		{ "FOLDER_SINGLE_UNKNOWN_DELETE_ERR_PATTERN", "Pour une raison inconnue, la suppression de {0} dossier a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer ou vous accédez au dossier depuis une autre application." },
		{ "FOLDER_SOLE_UNKNOWN_DELETE_ERR_PATTERN", "Pour une raison inconnue, la suppression de ce dossier a échoué.\n\nVous n'avez pas les droits nécessaires pour supprimer ou vous accédez au dossier depuis une autre application." },

		{ "FILE_MULTI_VETO_MOVE_ERR_PATTERN", "Le déplacement de {0} fichiers a échoué parce qu''ils sont accédés depuis un autre snap-in." },
		{ "FILE_SINGLE_VETO_MOVE_ERR_PATTERN", "Le déplacement de {0} fichier a échoué parce qu''il est accédé depuis un autre snap-in." },
		{ "FILE_SOLE_VETO_MOVE_ERR_PATTERN", "Le déplacement de ce fichier a échoué parce qu'il est accédé depuis un autre snap-in." },

		{ "FOLDER_MULTI_VETO_MOVE_ERR_PATTERN", "Le déplacement de {0} dossiers a échoué parce qu''ils sont accédés depuis un autre snap-in." },
		{ "FOLDER_SINGLE_VETO_MOVE_ERR_PATTERN", "Le déplacement de {0} dossier a échoué parce qu''il est accédé depuis un autre snap-in." },
		{ "FOLDER_SOLE_VETO_MOVE_ERR_PATTERN", "Le déplacement de ce dossier a échoué parce qu'il est accédé depuis un autre snap-in." },

		{ "FILE_MULTI_UNKNOWN_MOVE_ERR_PATTERN", "Pour une raison inconnue, le déplacement de {0} fichiers a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer à la source ou écrire dans la destination, ou vous accédez aux fichiers depuis une autre application." },
		{ "FILE_SINGLE_UNKNOWN_MOVE_ERR_PATTERN", "Pour une raison inconnue, le déplacement de {0} fichier a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer à la source ou écrire dans la destination, ou vous accédez au fichier depuis une autre application." },
		{ "FILE_SOLE_UNKNOWN_MOVE_ERR_PATTERN", "Pour une raison inconnue, le déplacement de ce fichier a échoué.\n\nVous n'avez pas les droits nécessaires pour supprimer à la source ou écrire dans la destination, ou vous accédez au fichier depuis une autre application." },

		{ "FOLDER_MULTI_UNKNOWN_MOVE_ERR_PATTERN", "Pour une raison inconnue, le déplacement de {0} dossiers a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer à la source ou écrire dans la destination, ou vous accédez aux dossiers depuis une autre application." },
		{ "FOLDER_SINGLE_UNKNOWN_MOVE_ERR_PATTERN", "Pour une raison inconnue, le déplacement de {0} dossier a échoué.\n\nVous n''avez pas les droits nécessaires pour supprimer à la source ou écrire dans la destination, ou vous accédez au dossier depuis une autre application." },
		{ "FOLDER_SOLE_UNKNOWN_MOVE_ERR_PATTERN", "Pour une raison inconnue, le déplacement de ce dossier a échoué.\n\nVous n'avez pas les droits nécessaires pour supprimer à la source ou écrire dans la destination, ou vous accédez au dossier depuis une autre application." },

		{ "FILE_MULTI_DISPLAY_MOVE_ERR_PATTERN", "{0} fichiers n''ont pas été déplacés pour les raisons affichées." },
		{ "FILE_SINGLE_DISPLAY_MOVE_ERR_PATTERN", "Le fichier {0} n''a pas été déplacé pour les raisons affichées." },
		{ "FILE_SOLE_DISPLAY_MOVE_ERR_PATTERN", "Ce fichier n'a pas été déplacé pour les raisons affichées." },

		{ "FOLDER_MULTI_DISPLAY_MOVE_ERR_PATTERN", "{0} dossiers n''ont pas été déplacés pour les raisons affichées." },
		{ "FOLDER_SINGLE_DISPLAY_MOVE_ERR_PATTERN", "Le dossier {0} n''a pas été déplacé pour les raisons affichées." },
		{ "FOLDER_SOLE_DISPLAY_MOVE_ERR_PATTERN", "Ce dossier n'a pas été déplacé pour les raisons affichées." },

		{ "FILE_MULTI_VETO_COPY_ERR_PATTERN", "La copie de {0} fichiers a échoué parce qu''ils n''ont pas pu écraser les fichiers du même nom quand ceux-ci sont accédés depuis un autre snap-in." },
		{ "FILE_SINGLE_VETO_COPY_ERR_PATTERN", "La copie de {0} fichier a échoué parce qu''il n''a pas pu écraser le fichier du même nom quand celui-ci est accédé depuis un autre snap-in." },
		{ "FILE_SOLE_VETO_COPY_ERR_PATTERN", "La copie de ce fichier a échoué parce qu'il n'a pas pu écraser le fichier du même nom quand celui-ci est accédé depuis un autre snap-in." },

		{ "FOLDER_MULTI_VETO_COPY_ERR_PATTERN", "La copie de {0} dossiers a échoué parce qu''ils n''ont pas pu écraser les dossiers du même nom quand ceux-ci sont accédés depuis un autre snap-in." },
		{ "FOLDER_SINGLE_VETO_COPY_ERR_PATTERN", "La copie de {0} dossier a échoué parce qu''il n''a pas pu écraser le dossier du même nom quand celui-ci est accédé depuis un autre snap-in." },
		{ "FOLDER_SOLE_VETO_COPY_ERR_PATTERN", "La copie de ce dossier a échoué parce qu'il n'a pas pu écraser le dossier du même nom quand celui-ci est accédé depuis un autre snap-in." },

		{ "FILE_MULTI_UNKNOWN_COPY_ERR_PATTERN", "Pour une raison inconnue, la copie de {0} fichiers a échoué.\n\nVous n''avez pas les droits nécessaires pour écrire dans la destination, ou vous accédez aux fichiers depuis une autre application." },
		{ "FILE_SINGLE_UNKNOWN_COPY_ERR_PATTERN", "Pour une raison inconnue, la copie de {0} fichier a échoué.\n\nVous n''avez pas les droits nécessaires pour écrire dans la destination ou vous accédez au fichier depuis une autre application." },
		{ "FILE_SOLE_UNKNOWN_COPY_ERR_PATTERN", "Pour une raison inconnue, la copie de ce fichier a échoué.\n\nVous n'avez pas les droits nécessaires pour écrire dans la destination ou vous accédez au fichier depuis une autre application." },

		{ "FOLDER_MULTI_UNKNOWN_COPY_ERR_PATTERN", "Pour une raison inconnue, la copie de {0} dossiers a échoué.\n\nVous n''avez pas les droits nécessaires pour écrire dans la destination, ou vous accédez aux dossiers depuis une autre application." },
		{ "FOLDER_SINGLE_UNKNOWN_COPY_ERR_PATTERN", "Pour une raison inconnue, la copie de {0} dossier a échoué.\n\nVous n''avez pas les droits nécessaires pour écrire dans la destination ou vous accédez au dossier depuis une autre application." },
		{ "FOLDER_SOLE_UNKNOWN_COPY_ERR_PATTERN", "Pour une raison inconnue, la copie de ce dossier a échoué.\n\nVous n'avez pas les droits nécessaires pour écrire dans la destination ou vous accédez au dossier depuis une autre application." },

		{ "FILE_MULTI_DISPLAY_COPY_ERR_PATTERN", "{0} fichiers n''ont pas été copiés pour les raisons affichées." },
		{ "FILE_SINGLE_DISPLAY_COPY_ERR_PATTERN", "Le fichier {0} n''a pas été copié pour les raisons affichées." },
		{ "FILE_SOLE_DISPLAY_COPY_ERR_PATTERN", "Ce fichier n'a pas été copié pour les raisons affichées." },

		{ "FOLDER_MULTI_DISPLAY_COPY_ERR_PATTERN", "{0} dossiers n''ont pas été copiés pour les raisons affichées." },
		{ "FOLDER_SINGLE_DISPLAY_COPY_ERR_PATTERN", "Le dossier {0} n''a pas été copié pour les raisons affichées." },
		{ "FOLDER_SOLE_DISPLAY_COPY_ERR_PATTERN", "Ce dossier n'a pas été copié pour les raisons affichées." },

		{ "CONFIRM_DELETE", "Voulez-vous vraiment supprimer cet objet?" },
		{ "CONFIRM_MULTI_DELETE", "Voulez-vous vraiment supprimer ces objets?" },

		{ "BORDER_GAP", new Integer(10) },
		{ "NAME_DLG_SIZE", new Dimension( 350, 145 ) },
		{ "COPY_DLG_SIZE", new Dimension( 500, 185 ) },
		{ "DELETE_DLG_SIZE", new Dimension( 500, 185 ) },
		{ "DELETE_IMAGE_SIZE", new Dimension( 70, 35 ) },
		{ "MOVE_IMAGE_SIZE", new Dimension( 70, 35 ) },
		{ "MOVE_DLG_SIZE", new Dimension( 500, 185 ) },
		{ "COPY_IMAGE_SIZE", new Dimension( 70, 35 ) },
	};
}
