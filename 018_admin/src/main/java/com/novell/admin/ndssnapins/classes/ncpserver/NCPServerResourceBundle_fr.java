/*
 * Holds the French strings for creating an NCP server object and for its property pages
 * (identification, users, operators, resources, supported services, error log and file rights),
 * along with shared button labels, messages, sizes and a dialog font. ResourceBundle.getBundle
 * picks this class by its _fr suffix, and ListResourceBundle calls getContents when it first needs
 * a value, loading the rows into its own lookup table. The block comments only group keys by page
 * and have no effect on lookup, which matches the key string alone.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means getContents is the only member this class has to supply;
 * getString, getObject and getKeys come from the base class and read the table built from that
 * array. A key missing here is looked up in any parent bundle that getBundle attached, and if no
 * bundle has it, getString throws MissingResourceException.
 */
public class NCPServerResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Every row must have a non-null key and a non-null value, or the base class throws
	 * NullPointerException while it loads the table. If a key appears twice, only the value from
	 * the later row is kept.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so any code that writes into
		// it changes the rows for every later load. Nothing here filters or rebuilds the rows, so
		// any change to the text or to the set of keys must be made in the array initializer.
		return contents;
	}

	/**
	 * The INVALID_FULLNAME_DN text is written for java.text.MessageFormat: {0} takes the first
	 * argument and each doubled apostrophe prints as one, so with the argument CN=x it begins
	 * "CN=x" n'est pas. Shown without formatting, it would keep the literal {0} and the doubled
	 * apostrophes. The other strings use single apostrophes, which MessageFormat treats as quote
	 * marks and removes, so those strings must be shown as they are. The Integer and Font values
	 * at the end need getObject and a cast, and the single Font is built when the class loads and
	 * shared by every lookup.
	 */
	private static final Object[][] contents =
	{
		{"CANCEL", "Annuler"},
		{"CLOSE", "Fermer"},
		{"CREATE", "Créer"},
		{"ERROR", "Erreur"},
		{"DEFINE_ADDITIONAL_P", "Définir des propriétés supplémentaires"},
		{"HELP", "&Aide"},
		{"OK", "OK"},
		{"EDIT", "Éditer"},
		{"DELETE", "&Supprimer"},
		{"ADD", "&Ajouter..."},
		{"INFORMATION", "Informations"}, 
		{"OP_SUCCESS", "L'opération a réussi."},
		{"DATA_NOT_SAVED", "Certaines données n'ont peut-être pas été enregistrées correctement."},
		
		//  ---------------------  Login ----------------------------------------------  //
		{"LOGIN_FAILED", "Échec de login"},
		
		/****************************************************************************
		 **
		 ** Create NCPServer Snap-in
		 **
		 ****************************************************************************/

		{"SNAPIN_NAME","Créer un serveur NCP"},
		{"SNAPIN_DESC",	"Crée un serveur NCP"},
		{"INVALID_OBJECT",	"Le serveur est introuvable.\n\nAssurez-vous que le nom que vous avez entré est correct et que vous disposez des connexions réseau appropriées."},

		/****************************************************************************
		 **
		 ** Create NCP Server Snap-in
		 **
		 ****************************************************************************/

		{"CRT_SNAPIN_LABEL","NCPServer"},
		{"CRT_SNAPIN_TOOLTIP","Créer un serveur NCP"},
		{"CRT_SNAPIN_NAME",	"Créer un serveur NCP"},
		{"CRT_SNAPIN_DESC","Crée le groupe"},
		{"CRT_SNAPIN_MNEMONIC",	"G"},
		{"CRT_SNAPIN_RIGHTS","Impossible de créer l'objet. Vous devez disposer des droits nécessaires pour le créer."},
		
		{"CREATE_GROUP_TITLE","Nouveau serveur NCP"},
		{"GROUP_NAME","Nom du serveur NCP :"},
		{"CREATE_ANOTHER_GROUP","Créer un autre serveur NCP"},
		{"INVALID_CON_FOR_GROUP","Un objet NCPServer ne peut être créé que dans un conteneur Organisation ou Unité organisationnelle."},
		{"CRT_GROUP_FAIL","La création de l'objet groupe a échoué."},
		{"CRT_GROUP_DLG_FAIL","L'application ne peut pas ouvrir le dialogue Nouveau serveur NCP."},
		{"CREATE_GROUP_HELP","Aide - Créer un serveur NCP"},
		{"CREATE_NSOBJ_VETOED","La création de l'objet s'est heurtée à un veto."},
		{"CREATE_COMP_FAILED","La création de la valeur du composant a échoué."},
		{"OBJ_ALREADY_EXISTS","Un objet de ce nom existe déjà. Veuillez entrer un autre nom."},

		// ******************* Identification Property Page ********************************

		{"DESCRIPTION", "&Description :"},
		{"OTHER_NAME", "Autre n&om :"},
        {"LOCATION", "&Emplacement :"},
		{"DEPARTMENT", "&Service :"},
		{"ORGANIZATION", "&Organisation :"},
		{"NETWORK_ADDRESS", "&Adresse réseau :"},
        {"STATUS", "État :"},
		{"VERSION", "Version :"},
		{"UP", "Actif"},
		{"DOWN", "Inactif"},
		{"UNKNOWN", "Inconnu(e)"},
        {"ID_PAGE_TAB", "Généralités"},
        {"ID_PAGE_MENU", "Identification"},
		{"ID_PAGE_NAME", "Page d'identification du serveur NCP"},
		{"ID_PAGE_DESCRIPTION", "Affiche la description et autres identifications d'un groupe"},

		 // ******************* Users Property Page ********************************

		{"ADD_SELF", "Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVoulez-vous ajouter votre nom à la liste?" },
		{"SELF_EXISTS", "Vous ne disposez que du droit d'ajouter votre propre objet utilisateur.\nVotre objet utilisateur est déjà sur la liste?" },
		{"INVALID_FULLNAME_DN","\"{0}\" n''est pas unn élément valide pour Nom complet.\nL''objet n''existe pas ou n''est pas du type \"Utilisateur\"."},
		{"USERS_PAGE_TAB", "Utilisateurs"},
		{"USERS_PAGE_MENU", "Liste d'utilisateurs"},
		{"USERS_PAGE_NAME", "Page des utilisateurs du serveur NCP"},
		{"USERS_PAGE_DESCRIPTION", "Affiche la liste des utilisateurs d'un serveur NCP"},
		{"USERS", "Utilisateurs :"},
		
				
		 // ******************* Operators Property Page ****************************

		{"OPERATOR_PAGE_TAB", "Opérateurs"},
		{"OPERATOR_PAGE_MENU", "Liste des opérateurs"},
		{"OPERATOR_PAGE_NAME", "Page des opérateurs du serveur NCP"},
		{"OPERATOR_PAGE_DESCRIPTION", "Affiche la liste des opérateurs d'un serveur NCP"},
		{"OPERATORS", "Opérateurs :"},
		
		 // ******************* Resource Property Page ********************************

		{"RESOURCE_PAGE_TAB", "Ressources"},
		{"RESOURCE_PAGE_MENU", "Liste des ressources"},
		{"RESOURCE_PAGE_NAME", "Page des ressources du serveur NCP"},
		{"RESOURCE_PAGE_DESCRIPTION", "Affiche la liste des ressources associées à un server NCP"},
		{"RESOURCES", "Ressources :"},
		
				
		 // ******************* Supported Services Property Page **************************

		{"SUPPORTED_SERVICES_PAGE_TAB", "Services supportés"},
        {"SUPPORTED_SERVICES_PAGE_MENU", "Liste des services supportés"},
		{"SUPPORTED_SERVICES_PAGE_NAME", "Page des services supportés sur un serveur NCP"},
		{"SUPPORTED_SERVICES_PAGE_DESCRIPTION", "Affiche la liste des services supportés associés à un serveur NCP"},
		{"SUPPORTED_SERVICES", "&Services supportés :"},
		{"ADD_FAILED", "Une erreur inattendue s'est produite.\nCertains éléments n'ont peut-être pas été ajoutés correctement."},

		// ******************* Add Supported Services Dialog **************************
		{"SUPPORTED_SERVICES_TITLE","Créer un service pris en charge"},
		{"newServiceName",	"Nom du service :"},

	   /****************************************************************************
		 **
		 ** NCP Server Error Log Property Page
		 **
		 ****************************************************************************/
		{"ERROR_LOG_PAGE_TAB", "Généralités"},
        {"ERROR_LOG_PAGE_MENU", "Journal d'erreurs"},
		{"ERROR_LOG_PAGE_NAME", "Page du journal d'erreurs du serveur NCP"},
		{"ERROR_LOG_PAGE_DESCRIPTION", "Affiche le fichier journal d'erreurs sur un serveur NCP"},
		{"ERROR_LOG", "&Journal d'erreurs :"},
		{"RESET", "&Effacer le journal d'erreurs"},
		{"ERROR_CAPTION","Journal d'erreurs"},
		{"READ_EXCEPTION","Une erreur imprévue est survenue.\nLe fichier est introuvable ou illisible."},
		{"CANT_SHOW_ALL","Impossible d'afficher tout le journal d'erreurs.\nLes dernières modifications sont partiellement affichées."},
		{"READING_FILE","Lecture fichier..."},
		{"ERROR_SOME_MISSING","Erreur imprévue au cours d'une tentative de lecture du fichier.\nLe fichier peut ne pas être affiché en totalité."},
		{"CANT_CLEAR_LOG", "Une erreur imprévue est survenue.\nImpossible d'effacer le journal d'erreurs."},
		
       /****************************************************************************
         **
         ** NCP Server Rights To Files & Folders Property Page
         **
         ****************************************************************************/
        {"VOLUMES", "Volumes"},
        {"FIND", "Rechercher"},
        {"SHOW", "Afficher"},
        {"HIDE", "Cacher"},
        {"FILES_AND_DIR", "Fichiers et répertoires"},
        {"TYPE", "Type"},
        {"VOLUME_NAME", "Nom de volume"},
        {"FILE_OR_DIR", "Nom de répertoire ou de fichier"},
        {"PATH", "Chemin"},
        {"RIGHTS", "Droits"},
        {"SUPERVISOR", "Superviseur"},
        {"FILE_SCAN", "Analyse de fichiers"},
        {"READ", "Lire"},
        {"ERASE", "Effacer"},
        {"ACCESS_CONTROL", "Contrôle d'accès"},
        {"WRITE", "Écrire"},
        {"MODIFY", "Modifier"},
        {"EFFECTIVE_RIGHTS", "Droits effectifs"},
        {"RIGHTS_PAGE_TAB", "Droits sur fichiers"},
        {"RIGHTS_PAGE_MENU", "Droits sur fichiers"},
        {"RIGHTS_PAGE_NAME", "Page des droits associés au serveur NPC"},
        {"RIGHTS_PAGE_DESCRIPTION", "Affiche les droits d'un groupe"},

	{"RIGHT_PANEL_WIDTH", new Integer(350)},
    {"RIGHT_PANEL_HEIGHT", new Integer(20)},
	{"DESCRIPTION_HEIGHT", new Integer(50)},
    {"BUTTON_WIDTH", new Integer(84)},
    {"BUTTON_HEIGHT", new Integer(24)},
	{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
	};

}
