/*
 * Supplies French user-interface text (labels, page names, menu entries and error messages)
 * through the standard ResourceBundle lookup, keyed by fixed identifier strings. When
 * ResourceBundle.getBundle is asked for this bundle's base name with a French locale, it loads the
 * class below. ListResourceBundle then calls getContents on the first lookup and fills its own key
 * table from the returned rows. Later getString, getStringArray or getObject calls read from that
 * table, so the static array is the only data the class supplies.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * The _fr suffix ties this class to the French language in ResourceBundle.getBundle's candidate
 * search, which tries names such as base_fr_FR, then base_fr, then the bare base name. Lookup
 * itself is inherited from ListResourceBundle. A key absent here is handed to the parent bundle
 * that getBundle set. If no bundle in the chain has the key, getObject throws
 * MissingResourceException.
 */
public class TemplateResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Gives ListResourceBundle the raw rows it indexes. Each row is a two-element array: the first
	 * element is the String key and the second is the value. A null key or value stops loading
	 * with a NullPointerException. Values need not be strings. Rows holding a String array must be
	 * read with getStringArray or getObject, and rows holding an Integer with getObject. getString
	 * casts the value to String, so it throws ClassCastException on those rows.
	 */
	public Object[][] getContents()
	{
		// No new array is built here; the same static array object is handed back on every call.
		// Anything that writes into it therefore changes the rows seen by every later load of this
		// class.
		return contents;
	}

	static final private Object[][] contents =
	{
		{ "CANCEL", "Annuler" },
		{ "CLOSE", 	"Fermer" },
		{ "CREATE", "Cr\u00E9er" },
		{ "DEFINE_ADDITIONAL_P", "D\u00E9finir des propri\u00E9t\u00E9s suppl\u00E9mentaires" },
		{ "HELP", "Aide" },
		{ "OK", "OK" },

		{ "ERROR", "Erreur" },
		{ "DATA_NOT_SAVED", "Certaines donn\u00E9es n'ont peut-\u00EAtre pas \u00E9t\u00E9 enregistr\u00E9es correctement." },
		{ "DATA_ON_PAGE_MAY_NOT_BE_VALID", "Certaines donn\u00E9es de cette page ne sont peut-\u00EAtre pas valides." },
		{ "LOGIN_FAILED", "\u00C9chec de login" },

		{ "USE_TEMPLATE", "&Utiliser le mod\u00E8le ou l'utilisateur :" },
		{ "MUST_BE_TEMPLATE_OR_USER", "L'objet entr\u00E9 doit \u00EAtre un mod\u00E8le ou un utilisateur." },
		{ "OBJECT_DOESNT_EXIST", "L'objet entr\u00E9 n'existe pas." },
		{ "TEMPLATE_CREATOR_SNAPIN_NAME", "Panneau du snap-in Cr\u00E9ateur de mod\u00E8les" },
		{ "TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "Ajoute 'Utiliser un mod\u00E8le' au cr\u00E9ateur de mod\u00E8les." },
		{ "CREATE_TEMPLATE_TITLE", "Cr\u00E9er un mod\u00E8le" },
		{ "USE_TEMPLATE_VETOED", "Impossible d'appliquer le mod\u00E8le/utilisateur s\u00E9lectionn\u00E9 au nouvel objet.\nVeto d'un autre snap-in." },
		{ "UNABLE_TO_USE_TEMPLATE_OR_USER", "Impossible d'utiliser le mod\u00E8le ou l'utilisateur s\u00E9lectionn\u00E9 pour le nouvel objet." },


		{ "ID_PAGE_TAB", "G\u00E9n\u00E9ralit\u00E9s" },
		{ "ID_PAGE_MENU", "Identification" },
		{ "ID_PAGE_NAME", "Identification" },
		{ "ID_PAGE_DESCRIPTION", "Pade d'identification de l'objet Utilisateur" },

		{ "GIVEN_NAME", "Pr\u00E9nom :" },
		{ "LAST_NAME", "Nom :" },
		{ "FULL_NAME", "Nom complet :" },
		{ "QUALIFIER", "Qualificatif :" },
		{ "MIDDLE_INITIAL", "Initiale :" },
		{ "OTHER_NAME", "Autre &nom :" },
		{ "TITLE", "T&itre :" },
		{ "LOCATION", "&Emplacement :" },
		{ "DEPARTMENT", "&Service :" },
		{ "TELEPHONE", "&T\u00E9l\u00E9phone :" },
		{ "FAX_NUMBER", "&Num\u00E9ro de t\u00E9l\u00E9copie :" },
		{ "DESCRIPTION", "&Description :" },

		{ "MEMBERS_PAGE_MENU", "Membres d'un mod\u00E8le" },
		{ "MEMBERS_PAGE_NAME", "Membres d'une page de mod\u00E8le" },
		{ "MEMBERS_PAGE_DESCRIPTION", "Affiche tous les objets Utilisateur cr\u00E9\u00E9s avec un mod\u00E8le donn\u00E9." },
		{ "MEMBERS_LIST_HEADER", "&Membres d'un mod\u00E8le :" },

		{ "ENVIRONMENT_PAGE_TAB", "G\u00E9n\u00E9ralit\u00E9s" },
		{ "ENVIRONMENT_PAGE_MENU", "Environnement" },
		{ "ENVIRONMENT_PAGE_NAME", "Environnement" },
		{ "ENVIRONMENT_PAGE_DESCRIPTION", "Page d'environnement de l'objet Utilisateur" },
		{ "LANGUAGE", "&Langue :" },
		{ "NETWORK_ADDRESS", "Adresse r\u00E9seau :" },
		{ "DEFAULT_SERVER", "Serveur par &d\u00E9faut :" },
		{ "HOME_DIRECTORY", "R\u00E9pertoire priv\u00E9" },
		{ "VOLUME", "&Volume :" },
		{ "PATH", "C&hemin :" },
		{ "EMAIL_ADDRESS", "Adresse \u00E9lectronique :" },

	        { "INVALID_DEFAULT_SERVER", "Le serveur par d\u00E9faut n'est pas valide.\nVeuillez entrer ou s\u00E9lectionner un objet Serveur valide." },
	        { "INVALID_VOLUME", "Le volume indiqu\u00E9 n'est pas valide.\nVeuillez entrer ou s\u00E9lectionner un objet Volume valide." },
	        { "INVALID_VOLUME_EMPTY", "Le champ Volume doit \u00EAtre compl\u00E9t\u00E9." },

		{ "PASSWORD_RESTRICTIONS_PAGE_TAB", "Restrictions" },
		{ "PASSWORD_RESTRICTIONS_PAGE_MENU", "Restrictions de mot de passe" },
		{ "PASSWORD_RESTRICTIONS_PAGE_NAME", "Restrictions de mot de passe" },
		{ "PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Page Restrictions de mot de passe de l'objet Utilisateur" },

		{ "ALLOW_CHANGE", "&Permettre \u00E0 l'utilisateur de changer de mot de passe" },
		{ "REQUIRE_PASSWORD", "&Exiger un mot de passe" },
		{ "MINIMUM_LENGTH", "Longueur &minimum du mot de passe" },
		{ "FORCE_PASSWORD_CHANGES", "&Changement p\u00E9riodique du mot de passe obligatoire" },
		{ "DAYS_BETWEEN_PASSWORD_CHANGES", "&Nbre de jours entre modifications obligatoires :" },
		{ "DATE_PASSWORD_EXPIRES", "&Date et heure d'expiration du mot de passe :" },
		{ "REQUIRE_UNIQUE_PASSWORD", "Mots de passe &uniques requis" },
		{ "LIMIT_GRACE_LOGINS", "&Limiter le nombre de logins bonus" },
		{ "GRACE_LOGINS_ALLOWED", "Nombre de logins &bonus autoris\u00E9s :" },
		{ "REMAINING_GRACE_LOGINS", "Nombre de logins bonus restants :" },
		{ "CHANGE_PASSWORD", "Changer le mot de passe..." },
		{ "SET_PASSWORD_AFTER_CREATE", "D\u00E9finir mot de pa&sse apr\u00E8s cr\u00E9ation" },

		{ "CHANGE_PASSWORD_FAILED", "Une erreur s'est produite lors de la tentative de changement du mot de passe." },
		{ "INVALID_DATE_OR_TIME", "L'heure et la date indiqu\u00E9es ne sont pas valides." },

		{ "TRUSTEES_OF_NEW_OBJECT", "Ayants &droit du nouvel objet" },

		// Trustees of new object page
		{ "TRUSTEES_PAGE_TAB", "Droits NDS sur le nouvel objet" },
	    { "TRUSTEES_PAGE_MENU", "Ayants droit du nouvel objet" },
	    { "TRUSTEES_PAGE_NAME", "Ayants droit du nouvel objet" },
	    { "TRUSTEES_PAGE_DESCRIPTION", "Affiche les ayants droit du nouvel objet." },
	    { "RIGHTS_ON_NEW_OBJECT_LABEL", "Sur l'objet : " },
	    { "SHOW_ONLY_USER_PROPERTIES_LABEL", "A&fficher les propri\u00E9t\u00E9s de la classe Utilisateur uniquement" },

		// Rights to other objects page
		{ "RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB", "Droits NDS sur le nouvel objet" },
	    { "RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "Droits sur d'autres objets" },
	    { "RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "Droits sur d'autres objets" },
	    { "RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "Affiche les assignations de droits NDS sur les nouveaux objets." },
	    { "NDS_OBJECTS_LABEL", "Objets &NDS" },
	    { "ADD_OBJECT_BUTTON", "&Ajouter objet" },
	    { "DELETE_OBJECT_BUTTON", "&Supprimer l'objet" },
	    { "NEW_OBJECT_NAME", "<Nouvel objet>" },
	    { "RIGHTS_ASSIGNED_TO_OBJECTS", "Droits assign\u00E9s \u00e0 :" },
	    { "SELECTED_OBJECTS", "Sur les objets s\u00E9lectionn\u00E9s" },

		// Inherited rights filters page
	    { "INHERITED_RIGHTS_PAGE_TAB", "Droits NDS sur le nouvel objet" },
	    { "INHERITED_RIGHTS_PAGE_MENU", "Filtres des droits h\u00E9rit\u00E9s" },
	    { "INHERITED_RIGHTS_PAGE_NAME", "Filtres des droits h\u00E9rit\u00E9s" },
	    { "INHERITED_RIGHTS_PAGE_DESCRIPTION", "Affiche les filtres des droits h\u00E9rit\u00E9s sur les nouveaux objets" },

	    { "PREVENT_ORPHANING", "\u00C9viter la cr\u00E9ation d'orphelins" },
   	    { "PREVENT_ORPHANING_MSG", "Vous ne pouvez pas effectuer cette op\u00E9ration car aucun utilisateur ne poss\u00E8de de droits Superviseur sur le nouvel objet" },
	    { "ALLOW_CHANGE", "&Permettre \u00e0 l'utilisateur de changer de mot de passe" },

	    //volume space restrictions page

	    //error messages
	    { "VOL_SPACE_RES_ADD_ERROR", new String [] {"Impossible d'ajouter cette restriction \u00E0 la liste",""} },
	    { "VOL_SPACE_RES_MODIFY_ERROR", new String [] {"Impossible de modifier cette restriction dans la liste",""} },
	    { "VOL_SPACE_RES_DELETE_ERROR", new String [] {"Impossible de supprimer cette restriction de la liste",""} },


	    //pane
	    { "VOL_SPACE_RES_PAGE_TAB", "Restrictions d'espace de volume" },
	    { "VOL_SPACE_RES_PAGE_MENU", "Restrictions d'espace de volume" },
	    { "VOL_SPACE_RES_PAGE_NAME", "Restrictions d'espace de volume" },
	    { "VOL_SPACE_RES_PAGE_DESCRIPTION", "Restrictions d'espace de volume" },

	    //table
	    { "VOL_SPACE_RES_TABLE_NDS_NAME", "Nom de volume" },
	    { "VOL_SPACE_RES_TABLE_FS_NAME", "Nom physique" },
	    { "VOL_SPACE_RES_TABLE_LIMIT", "Limite" },

	    //buttons
	    { "VOL_SPACE_RES_BUTTON_ADD", "&Ajouter..." },
	    { "VOL_SPACE_RES_BUTTON_MODIFY", "&Modifier..." },
	    { "VOL_SPACE_RES_BUTTON_DELETE", "&Supprimer" },

	    { "VOL_SPACE_RES_DELETE_MSG", "Souhaitez-vous r\u00E9ellement supprimer cette restriction?" },

	    //dialogs
	    { "VOL_SPACE_RES_TITLE", "Restrictions d'espace de volume" },
	    { "VOL_SPACE_RES_LIMIT_LABEL", "&Limite (en Ko) :" },
	    { "VOL_SPACE_RES_DUPLICATE_MSG", "Une limite a d\u00E9j\u00E0 \u00E9t\u00E9 d\u00E9finie pour le volume physique s\u00E9lectionn\u00E9." },


	    //filesystem rights page

	    //error messages
    	{ "FS_RIGHTS_ADD_ERROR", new String [] {"Impossible d'ajouter ce fichier ou ce dossier \u00E0 la liste",""} },
	    { "FS_RIGHTS_MODIFY_ERROR", new String [] {"Impossible de modifier ce fichier ou ce dossier dans la liste",""} },
	    { "FS_RIGHTS_DELETE_ERROR", new String [] {"Impossible de supprimer ce fichier ou ce dossier de la liste",""} },

	    //pane
	    { "FS_RIGHTS_PAGE_TAB", "Droits FS sur le nouvel objet" },
	    { "FS_RIGHTS_PAGE_MENU", "Droits FS sur le nouvel objet" },
	    { "FS_RIGHTS_PAGE_NAME", "Droits FS sur le nouvel objet" },
	    { "FS_RIGHTS_PAGE_DESCRIPTION", "Droits FS sur le nouvel objet" },

	    //table
	    { "FS_RIGHTS_TABLE_TYPE", "Type" },
	    { "FS_RIGHTS_TABLE_VOLUME", "Nom de volume" },
	    { "FS_RIGHTS_TABLE_PATH", "Nom du fichier ou dossier" },

	    //buttons
	    { "FS_RIGHTS_BUTTON_ADD", "&Ajouter..." },
	    { "FS_RIGHTS_BUTTON_DELETE", "&Supprimer" },
	    { "FS_RIGHTS_BUTTON_PATH", "Ch&emin..." },

	    //dialogs
	    { "FS_RIGHTS_FILE_TITLE", "Fic&hiers et dossiers :" },
	    { "FS_RIGHTS_RIGHTS_TITLE", "&Droits" },
	    { "FS_RIGHTS_PATH_TITLE", "Chemin d'acc\u00E8s complet" },
	    { "FS_RIGHTS_TITLE", "Droits FS sur le nouvel objet" },

	    { "FS_RIGHTS_DELETE_MSG", "Voulez-vous vraiment supprimer ce droit explicite?" },


	    { "RIGHT_PANEL_WIDTH", new Integer(350) },
	    { "RIGHT_PANEL_HEIGHT", new Integer(20) },

	    { "DESCRIPTION_HEIGHT", new Integer(50) }
	};
}
