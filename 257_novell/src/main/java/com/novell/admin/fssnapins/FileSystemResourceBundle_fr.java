/*
 * Supplies French display text, plus a few layout values, for file-system snap-in menus, pages,
 * dialogs and errors as one static key/value table. Each row pairs a key string with a value. Most
 * values are plain strings, some with {n} placeholders, and many error entries are two-element
 * String arrays; a few rows hold Integer sizes or a Font. getContents returns that table to
 * whoever asks, while getHelpSet and getUnknownErrorMessage answer with fixed values. No method
 * depends on call order, and the only shared state is the static table built once when the class
 * is initialised.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * Holds no per-instance state, so every instance answers identically. Values come back as Object,
 * so a caller must read each key with the type stored for it: a String for most keys, a String
 * array for the error keys wrapped in new String[]{...}, an Integer for the panel sizes and a Font
 * for KEY_DIALOG_FONT. Adding a key here without the matching code that reads it does nothing
 * visible. Changing a value's type breaks any reader that casts to the old type.
 */
public class FileSystemResourceBundle_fr extends MessageLinkResourceBundle
{
    /**
     * Each inner array is one entry with the key at index 0 and the value at index 1. Keep exactly
     * two elements per row. Apostrophes are doubled only in entries that also carry {n}
     * placeholders, such as KEY_FS_READ_ONLY_MSG. java.text.MessageFormat turns '' into one
     * apostrophe, while a lone apostrophe starts a quoted run that would print {0} literally. As a
     * worked case, formatting KEY_FS_STATUS_BAR_SNAPIN_MSG with 12 and 340 gives "12 ko, total :
     * 340 ko". The second element of every String array value is empty. In
     * KEY_FS_INVALID_NAME_ERROR, the Java escapes \\ and \" put a single backslash and a quote
     * into the text. The \n sequences there and in KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG start new
     * lines. The Integer and Font values are created once, when the class loads; the font is the
     * logical family Dialog, bold, at 12 points.
     */
    static private final Object[][] contents =
	{
        // Filesystem namespace dummy snapins

		{"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME",					"Barre d'état"},
		{"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC",					"Barre d'état du système de fichiers exemple"},
		
        // Buttons
		{"KEY_OK",												"OK"},
		{"KEY_CANCEL",											"Annuler"},
		{"KEY_CANCEL_ALL",										"A&nnuler tout"},
		{"KEY_HELP",                                            "&Aide"},

		// Separator
		{"KEY_SEPARATOR",										"/"},
		
		// Filesystem SalvageFilePage
		{"KEY_SALVAGE_FILE_TITLE",								"Nouveau nom du fichier recouvré"},
		{"KEY_FILE_NAME",									    "&Nom du fichier :"},
				
		// Filesystem FileSnapInbase
		{"KEY_NAMESPACE_SNAPINS_NAME",							"Snap-ins d'espace de nom du système de fichiers"},
		{"KEY_NAMESPACE_SNAPINS_DESCRIPTION",					"Contient les snap-ins de menu, DisplayName et DisplayImage de l'espace de nom du système de fichiers"},
		{"KEY_POPUP_NAME",										"Snap-in Menu popup de l'espace de nom du système de fichiers"},
		{"KEY_POPUP_DESCRIPTION",								"Affiche un menu popup quand des éléments de vue Espace de nom du système de fichier sont sélectionnés + bouton droit de la souris."},
		{"KEY_SNAPIN_NAME",										"FS"},
		{"KEY_SNAPIN_DESCRIPTION",								"Espace de nom du système de fichiers Novell"},
        {"KEY_FEDERATION_SNAPIN_NAME",                          "FS"},
        {"KEY_FEDERATION_SNAPIN_DESCRIPTION",                   "Espace de nom du système de fichiers Novell"},
		{"KEY_DELETED_FILE_VIEW_SNAPIN_NAME",					"Vue du &fichier supprimée"},
		{"KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION",			"Description du snapin de la vue du fichier supprimée"},
		{"KEY_DETAILS_VIEW_SNAPIN_NAME",				        "&Vue des détails"},
		{"KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION",					"Description du snapin de la vue des détails"},

		// Menus
		{"KEY_FILE_MENU",									"Fichier"},
		{"KEY_PROPERTIES",									"&Propriétés..."},
		{"KEY_DELETE",										"&Supprimer"},
		{"KEY_RENAME",										"&Renommer..."},
		{"KEY_CUT",											"Co&uper"},
		{"KEY_COPY",										"&Copier"},
		{"KEY_PASTE",										"C&oller"},
		{"KEY_SALVAGE",										"&Recouvrer"},
		{"KEY_FS_PURGE",									"&Purger"},
		{"KEY_FS_CREATE_SNAPIN_MENU_NAME",					"&Répertoire"},
		
		// MMC Buttons
		{"KEY_FS_CREATE_SNAPIN_TOOLTIP", 					"Nouveau dossier"},
		
		// SnapIn Factory
		{"KEY_FS_CREATE_SNAPIN_NAME",						"Créer un répertoire"},
		{"KEY_FS_CREATE_SNAPIN_DESC",						"Crée le répertoire"},
		{"KEY_FS_DELETE_SNAPIN_MENU_NAME",					"&Supprimer"},
		{"KEY_FS_DELETE_SNAPIN_TOOLTIP", 					"Supprimer"},
		{"KEY_FS_DELETE_SNAPIN_NAME",						"Supprimer des fichiers/répertoires"},
		{"KEY_FS_DELETE_SNAPIN_DESC",						"Supprime les fichiers/répertoires sélectionnés"},
		{"KEY_FS_RENAME_SNAPIN_MENU_NAME",					"&Renommer..."},
		{"KEY_FS_RENAME_SNAPIN_TOOLTIP",    				"Renommer"},
		{"KEY_FS_RENAME_SNAPIN_NAME",						"Renommer le fichier/répertoire"},
		{"KEY_FS_RENAME_SNAPIN_DESC",						"Renomme le fichier/répertoire sélectionné"},
		{"KEY_FS_CUT_SNAPIN_MENU_NAME",						"Co&uper"},
		{"KEY_FS_CUT_SNAPIN_TOOLTIP", 						"Couper"},
		{"KEY_FS_CUT_SNAPIN_NAME",							"Couper le fichier/répertoire"},
		{"KEY_FS_CUT_SNAPIN_DESC",							"Coupe les fichiers/répertoires sélectionnés vers le Presse-papiers"},
		{"KEY_FS_COPY_SNAPIN_MENU_NAME", 					"&Copier"},
		{"KEY_FS_COPY_SNAPIN_TOOLTIP",	 					"Copier"},
		{"KEY_FS_COPY_SNAPIN_NAME",							"Copier le fichier/répertoire"},
		{"KEY_FS_COPY_SNAPIN_DESC",							"Copie les fichiers/répertoires sélectionnés dans le Presse-papiers"},
		{"KEY_FS_PASTE_SNAPIN_MENU_NAME",					"C&oller"},
		{"KEY_FS_PASTE_SNAPIN_TOOLTIP",						"Coller"},
		{"KEY_FS_PASTE_SNAPIN_NAME",						"Coller le fichier/répertoire"},
		{"KEY_FS_PASTE_SNAPIN_DESC",						"Colle les fichiers/répertoires sélectionnés"},

        // Deleted File SnapIns
        {"KEY_FS_SALVAGE_SNAPIN_MENU_NAME",                 "&Recouvrer"},
        {"KEY_FS_SALVAGE_SNAPIN_TOOLTIP",                   "Recouvrer"},
        {"KEY_FS_SALVAGE_SNAPIN_NAME",                      "Recouvrer le fichier"},
        {"KEY_FS_SALVAGE_SNAPIN_DESC",                      "Recouvre les fichiers sélectionnés"},
        {"KEY_FS_PURGE_SNAPIN_MENU_NAME",                   "&Purger"},
        {"KEY_FS_PURGE_SNAPIN_TOOLTIP",                     "Purger"},
        {"KEY_FS_PURGE_SNAPIN_NAME",                        "Purger le fichier"},
        {"KEY_FS_PURGE_SNAPIN_DESC",                        "Purge les fichiers sélectionnés"},
        
        // Details View SnapIns 
        {"KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME",            "Afficher les fichiers supprimés"},
        {"KEY_FS_SHOW_DELETED_SNAPIN_NAME",                 "Afficher les fichiers supprimés"},
        {"KEY_FS_SHOW_DELETED_SNAPIN_DESC",                 "Affiche les fichiers supprimés lorsque la case est cochée"},
		
        // File Properties SnapIns 
        {"KEY_FS_PROPERTIES_SNAPIN_MENU_NAME",				"&Propriétés..."},
        {"KEY_FS_PROPERTIES_SNAPIN_NAME",		 			"Propriétés"},
        {"KEY_FS_PROPERTIES_SNAPIN_DESC",					"Affiche les propriétés de l'objet sélectionné"},
        
        // Status Bar SnapIns
        {"KEY_FS_STATUS_BAR_SNAPIN_NAME",                   "Barre d'état"},
        {"KEY_FS_STATUS_BAR_SNAPIN_DESC",                   "Affiche les tailles des fichiers de l'objet sélectionné"},
        {"KEY_FS_STATUS_BAR_SNAPIN_MSG",                    "{0} ko, total :  {1} ko"},

		// Errors
		{"KEY_FS_INVALID_NAME",								"<nom non valide>"},
		{"KEY_FS_READ_ONLY_TITLE",							"Objet en lecture seule"},
		{"KEY_FS_READ_ONLY_MSG",							"L''objet {0} est marqué Lecture seule. Voulez-vous poursuivre l''opération?"},
		{"KEY_FS_CANT_MODIFY_MSG",							"L''objet {0} est marqué Lecture seule et vos droits ne vous permettent pas de le modifier."},
		{"KEY_FS_DELETE_INHIBIT_TITLE",						"Objet non supprimable"},
		{"KEY_FS_DELETE_INHIBIT_MSG",						"L''objet {0} est marqué comme étant Non supprimable. Poursuivre l''opération?"},
		{"KEY_FS_RENAME_INHIBIT_TITLE",						"Objet non renommable"},
		{"KEY_FS_RENAME_INHIBIT_MSG",						"L''objet {0} est marqué comme étant Non renommable. Poursuivre l''opération?"},
		{"KEY_FS_OUT_OF_MEMORY_ERROR",						new String[]{"Impossible de traiter la requête ; mémoire système épuisée",""}},
		{"KEY_FS_FILE_NOT_FOUND_ERROR",						new String[]{"Impossible de traiter la requête ; fichier introuvable","" }},
		{"KEY_FS_CREATE_OBJECT_ENTRY_ERROR",				new String[]{"Impossible de créer l'entrée d'objet","" }},
		{"KEY_FS_GET_OBJECT_ENTRY_ERROR",					new String[]{"Impossible d'obtenir l'entrée d'objet","" }},
		{"KEY_FS_CREATE_ERROR",								new String[]{"Impossible de créer l'objet","" }},
		{"KEY_FS_DELETE_ERROR",								new String[]{"Impossible de supprimer l'objet","" }},
        {"KEY_FS_PURGE_ERROR",                              new String[]{"Impossible de purger le fichier supprimé","" }},
        {"KEY_FS_SALVAGE_ERROR",                            new String[]{"Impossible de recouvrer le fichier supprimé","" }},
		{"KEY_FS_MOVE_ERROR",								new String[]{"Impossible de déplacer/copier l'objet","" }},
		{"KEY_FS_RENAME_ERROR",								new String[]{"Impossible de renommer l'objet","" }},
		{"KEY_FS_UPDATE_ERROR",								new String[]{"Impossible de mettre à jour l'objet","" }},
		{"KEY_FS_GET_ATTRIBUTE_ERROR",						new String[]{"Impossible d'obtenir les attributs de l'objet","" }},
		{"KEY_FS_GET_ATTRIBUTE_NAME_ERROR",					new String[]{"Impossible d'obtenir les noms des attributs de l'objet","" }},
		{"KEY_FS_GET_ATTRIBUTE_SET_ERROR",					new String[]{"Impossible d'obtenir l'ensemble d'attributs de l'objet","" }},
		{"KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR",				new String[]{"Impossible d'obtenir les droits effectifs de l'objet","" }},
		{"KEY_FS_CONVERT_ATTRIBUTE_ERROR",					new String[]{"Impossible de convertir les attributs de l'objet","" }},
		{"KEY_FS_SET_CONTEXT_ERROR",	        			new String[]{"Impossible de définir le contexte","" }},
		{"KEY_FS_NOT_A_CONTAINER_ERROR",					new String[]{"L'objet n'est pas un conteneur","" }},
        {"KEY_FS_DATE_TIME_ERROR",                          new String[]{"Impossible de traiter la date et l'heure de l'objet","" }},
        {"KEY_FS_DELETED_FILE_ERROR",                       new String[]{"Impossible d'obtenir la liste des fichiers supprimés","" }},
        {"KEY_FS_GET_VOL_INFO_ERROR",                       new String[]{"Impossible d'obtenir des informations concernant le volume de l'objet","" }},
        {"KEY_FS_GET_VOL_UTIL_ERROR",                       new String[]{"Impossible d'obtenir les informations d'utilisation de volume de l'objet","" }},
        {"KEY_FS_GET_VOL_NAMESPACE_ERROR",                  new String[]{"Impossible d'obtenir les espaces de nom de volume chargés pour l'objet","" }},
		{"KEY_FS_INPUT_STREAM_ERROR",				        new String[]{"Impossible d'obtenir le flux d'entrée de l'objet","" }},
		{"KEY_FS_UNKNOWN_EXCEPTION_ERROR",	                new String[]{"Exception inconnue","" }},
		{"KEY_FS_INVALID_NAME_ERROR",	                    new String[]{"Un nom de fichier ne peut contenir aucun des caractères suivants :\n \\ / : * ? \" < > |","" }},
		{"KEY_FS_MOD_ERROR",	                           	new String[]{"L'opération appliquée à des objets multiples n'a pas pu être terminée","" }},
		{"KEY_FS_NO_SPACE_ERROR",	                       	new String[]{"L'espace disponible est insuffisant pour terminer l'opération.","" }},
		{"KEY_FS_DUPLICATE_OBJECT_ERROR",	               	new String[]{"Un objet de ce nom existe déjà à cet emplacement.","" }},
        {"KEY_FS_SAVE_TRUSTEE_INFO_ERROR",                  new String[]{"Impossible d'enregistrer les informations sur l'ayant droit","" }},
        {"KEY_FS_ADD_TRUSTEE_ERROR",                        new String[]{"Impossible d'ajouter l'ayant droit à la liste","" }},
        {"KEY_FS_MODIFY_TRUSTEE_ERROR",                     new String[]{"Impossible de modifier l'ayant droit dans la liste","" }},
        {"KEY_FS_DELETE_TRUSTEE_ERROR",                     new String[]{"Impossible de supprimer l'ayant droit de la liste","" }},
        {"KEY_FS_TRUSTEE_RIGHTS_ERROR",                		new String[]{"Impossible d'obtenir les droits de l'ayant droit sur cet objet","" }},
        {"KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR",             "Cet ayant droit se trouve déjà dans la liste de l'objet sélectionné"},
        {"KEY_FS_ATTRIBUTE_MODIFICATION_ERROR",             new String[]{"Ce fichier est verrouillé par le système d'exploitation et n'est pas modifiable.","" }},
        {"KEY_FS_NULL_OWNER_ERROR",             			"Le propriétaire ne peut pas être converti d'objet DS en chaîne vide. L'objet DS d'origine sera toujours défini en tant que propriétaire."},
		{"KEY_FS_NULL_ARCHIVER_ERROR",             			"L'archiveur ne peut pas être converti d'objet DS en chaîne vide. L'objet DS d'origine sera toujours défini en tant qu'archiveur."},

		// Dialogs
		{"KEY_CLOSE",										"&Fermer"},
		{"KEY_ERROR",										"Erreur"},
		{"KEY_DATA_NOT_SAVED",								"Certaines données n'ont peut-être pas été enregistrées correctement."},
		{"KEY_DIR_FACTS_DATA_NOT_SAVED",					"Certaines informations sur le répertoire n'ont peut-être pas été enregistrées."},
		{"KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID",				"Certaines données de cette page ne sont peut-être pas valides."},

		// Labels
		{"KEY_NUMBER_FORMAT",								"{0} {1}"},
		{"KEY_PERCENT_FORMAT",								"{0} %"},

		// Tabs
		{"KEY_DATE_TIME_PAGE_TAB",							"Dates et heures"},

		// Menus
		{"KEY_DATE_TIME_PAGE_MENU",							"Dates et heures"},

		// SnapIns
		{"KEY_DATE_TIME_PAGE_NAME",							"Dates et heures"},
		{"KEY_DATE_TIME_PAGE_DESCRIPTION",					"Page des dates et heures des volumes"},
		{"KEY_DIRECTORY_NAME",								"Nom du répertoire :"}, 	// Same as KEY_ATTRIBUTE_NAME
        {"KEY_DIRECTORY_AVAIL_SIZE",                        "Ko disponibles pour le dossier :"},    // Same as KEY_KB_AVAILABLE               
		{"KEY_FILE_SIZE",									"Taille du fichier en octets :"},
		{"KEY_CREATED_ON_DATE",								"Créé le :"},
		{"KEY_CREATED_BY",						            "&Propriétaire :"},
		{"KEY_DELETED_ON_DATE",								"&Supprimé le :"},
        {"KEY_DELETED_BY",							        "Opérateur de suppression :"},
		{"KEY_MODIFIED_ON_DATE",							"Dernière &modification :"},
		{"KEY_MODIFIED_BY",								    "Dernière m&odification par :"},
		{"KEY_ACCESSED_ON_DATE",							"Dernier a&ccès :"},
		{"KEY_ARCHIVED_ON_DATE",							"Dernier &archivage :"},
		{"KEY_ARCHIVED_BY",								    "Der&nier archiviste :"},
		
		// ID SnapIns
		{"KEY_ID_PAGE_TAB", 								"Identification"}, 
		{"KEY_ID_PAGE_MENU", 								"Identification"}, 
		{"KEY_ID_PAGE_NAME",	 							"Identification"}, 
		{"KEY_ID_PAGE_DESCRIPTION",  						"Page d'identification de l'objet Fichier"}, 
		{"KEY_VOLUME_NAME",									"Nom de volume :"},     
		{"KEY_HOST_NAME",									"Nom de l'hôte :"},
        {"KEY_VERSION",                             		"Version :"},
	

		// Inherited Rights SnapIns
		{"KEY_INHERITED_RIGHTS_PAGE_TAB", 					"Filtre des droits hérités"}, 
		{"KEY_INHERITED_RIGHTS_PAGE_MENU", 						"Filtre des droits hérités"}, 
		{"KEY_INHERITED_RIGHTS_PAGE_NAME",  						"Page du filtre des droits hérités"}, 
		{"KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION",	 						"Description du filtre des droits hérités"}, 

		{"KEY_INHERITED_RIGHTS",							"Droits hérités"},     
		{"KEY_TRUSTEE",										"Ayant &droit :"},     
		{"KEY_PATH",        								"&Fichier/Dossier :"},     
		{"KEY_EFFECTIVE_RIGHTS",							"Droits effectifs"},  
		{"KEY_EFFECTIVE_RIGHTS_TITLE",						"Droits effectifs"},     
		
		// Trustees SnapIns
		{"KEY_TRUSTEES_PAGE_TAB", 							"Ayants droit"}, 
		{"KEY_TRUSTEES_PAGE_MENU", 							"Ayants droit"}, 
		{"KEY_TRUSTEES_PAGE_NAME",  						"Page des ayants droit"}, 
		{"KEY_TRUSTEES_PAGE_DESCRIPTION", 					"Page des ayants droit pour l'objet Fichier"}, 
		
		{"KEY_TRUSTEES",									"A&yants droit :"},     
		{"KEY_ACCESS_RIGHTS",								"Droits d'accès"},
		
		{"KEY_ADD_TRUSTEE",									"Ajouter un ayant droit"},
		{"KEY_ERROR_TRUSTEE_EXISTS",						"{0} est déjà un ayant droit et ne peut être ajouté qu''une fois."},
		{"KEY_DELETE_TRUSTEES_TITLE",						"Supprimer l'ayant droit"},
		{"KEY_DELETE_TRUSTEES_MSG",							"Voulez-vous vraiment supprimer cet ayant droit?"},
		{"KEY_TRUSTEES_EFFECTIVE_RIGHTS",					"&Droits effectifs..."},     
		{"KEY_TRUSTEES_ADD",								"A&jouter..."},
		{"KEY_TRUSTEES_DELETE",								"Supprime&r..."},
		
		// User Restriction
		{"KEY_USER_RES_PAGE_TAB",							"Utilisateurs avec restrictions d'espace"},
		{"KEY_USER_RES_PAGE_MENU",							"Restrictions utilisateur"},
		{"KEY_USER_RES_PAGE_NAME",							"Restrictions utilisateur"},
		{"KEY_USER_RES_PAGE_DESCRIPTION",					"Page des restrictions utilisateur pour l'objet Fichier"},
		{"KEY_USER_RES_TABLE_NAME",							"Nom de l'utilisateur"},
		{"KEY_USER_RES_TABLE_USAGE",						"Espace utilisé"},
		{"KEY_USER_RES_TABLE_RESTRICTION",					"Limite"},
		{"KEY_USER_RES_TABLE_AVAILABLE",					"Espace disponible"},
		{"KEY_USER_RES_BUTTON_ADD",							"&Ajouter..."},
		{"KEY_USER_RES_BUTTON_MODIFY",						"&Modifier..."},
		{"KEY_USER_RES_BUTTON_DELETE",						"&Supprimer"},
		{"KEY_USER_RES_EXCEEDS_LIMIT_MSG",					"<hors limite>"},
		{"KEY_USER_RES_READ_DATA_ERR",						"Impossible de lire les données de restriction d'espace utilisateur."},
		{"KEY_USER_RES_ADD_ERR",							"Impossible d'ajouter la nouvelle restriction."},
		{"KEY_USER_RESTRICTION_TITLE",						"Restriction d'espace utilisateur"},
		{"KEY_USER_NAME_LABEL",								"Utilisateur :"},
		{"KEY_IN_USE_LABEL",								"Espace du volume utilisé :"},
		{"KEY_LIMIT_LABEL",									"Limite d'e&space en ko :"},
		{"KEY_RESTRICTED_LABEL",							"&Limiter l'espace de l'utilisateur"},
		{"KEY_DELETE_RESTRICTION_TITLE",					"Supprimer une restriction d'espace utilisateur"},
		{"KEY_DELETE_RESTRICTION_MSG",						"Voulez-vous supprimer cette restriction d'espace utilisateur?"},
		
		// Access Control 
		{"KEY_SUPERVISOR",									"S&uperviseur"},
		{"KEY_READ",										"&Lire"},
		{"KEY_WRITE",										"Écrir&e"},
		{"KEY_CREATE",										"&Créer"},
		{"KEY_ERASE",										"E&ffacer"},
		{"KEY_MODIFY",										"&Modifier"},
		{"KEY_FILE_SCAN",									"Analy&se de fichiers"},
		{"KEY_ACCESS_CONTROL",								"C&ontrôle d'accès"},
		
		// Attribute SnapIns
		{"KEY_FILE_ATTRIBUTE_PAGE_TAB",						"Attributs"},
		{"KEY_FILE_ATTRIBUTE_PAGE_MENU",					"Attributs"},
		{"KEY_FILE_ATTRIBUTE_PAGE_NAME",					"Attributs de fichier"},
		{"KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION",				"Page d'attributs de l'objet Fichier"},
		{"KEY_ARCHIVE_NEEDED",								"Archi&vage souhaité"},
		{"KEY_EXECUTE_ONLY",								"E&xécuter seulement"},
		{"KEY_READ_ONLY",									"&Lecture seule"},
		{"KEY_SHARABLE",									"Partagea&ble"},
		{"KEY_TRANSACTIONAL",								"&Transactionnel"},
		{"KEY_PURGE_IMMEDIATE",								"P&urge immédiate"},
		{"KEY_DONT_SUBALLOC",								"&Ne pas sous-allouer"},
		{"KEY_FILE_COMPRESSED",								"&Fichier compressé"},
		{"KEY_CANT_COMPRESS",								"Incompressible"},
		{"KEY_FILE_MIGRATED",								"Fichier mi&gré"},
		{"KEY_FILE_ATTRIBUTES",								"Attributs de fichier"},
		{"KEY_FILE_STATUS",									"État du fichier"},

		// Info SnapIns
		{"KEY_FILE_FACTS_PAGE_TAB",							"Informations"},
		{"KEY_FILE_FACTS_PAGE_MENU",						"Informations"},
		{"KEY_FILE_FACTS_PAGE_NAME",						"Informations sur le fichier"},
		{"KEY_FILE_FACTS_PAGE_DESCRIPTION",					"Page d'informations sur l'objet Fichier"},
		{"KEY_DELETED_FILE_FACTS_PAGE_TAB",                 "Informations"},
		{"KEY_DELETED_FILE_FACTS_PAGE_MENU",                "Informations"},
		{"KEY_DELETED_FILE_FACTS_PAGE_NAME",                "Informations sur le fichier supprimé"},
		{"KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION",         "Page d'informations sur l'objet Fichier supprimé"},
		{"KEY_DIR_FACTS_PAGE_TAB",							"Informations"},
		{"KEY_DIR_FACTS_PAGE_MENU",							"Informations"},
		{"KEY_DIR_FACTS_PAGE_NAME",							"Informations sur le répertoire"},
		{"KEY_DIR_FACTS_PAGE_DESCRIPTION",					"Page d'informations sur l'objet Répertoire"},
		{"KEY_LIMIT",										"&Limite"},
		{"KEY_KB",   										"Ko (incréments de {0} ko)"},    
		{"KEY_KB_AVAILABLE", 								"Ko disponibles pour le dossier :"},     
		{"KEY_RESTRICT_SIZE",								"&Restreindre la taille"},     
		{"KEY_ENTER_AMOUNT",  								"Entrer le nombre en incréments de 32 ko"},     

		// Attributes SnapIns
		{"KEY_ATTRIBUTE_PAGE_TAB",							"Attributs"}, 
		{"KEY_ATTRIBUTE_PAGE_MENU",							"Attributs"}, 
		{"KEY_ATTRIBUTE_PAGE_NAME",  						"Attributs de répertoire"}, 
		{"KEY_ATTRIBUTE_PAGE_DESCRIPTION", 					"Page d'attributs de l'objet Répertoire"}, 
		{"KEY_ATTRIBUTE_NAME",								"Nom du répertoire :"},	// Same as KEY_DIRECTORY_NAME
		{"KEY_KEY_DIRECTORY_ATTRIBUTE",						"Attributs de répertoire"},
		{"KEY_DELETE_INHIBIT",								"&Non supprimable"},
		{"KEY_IMMEDIATE_PURGE",								"&Purge immédiate"},
		{"KEY_HIDDEN",        								"Cac&hé"},
		{"KEY_RENAME_INHIBIT",								"Non r&enommable"},
		{"KEY_SYSTEM",          							"&Système"},
		{"KEY_DONT_MIGRATE",   								"Ne pas &migrer"},
		{"KEY_IMMEDIATE_COMPRESS",							"Compression &immédiate"},
		{"KEY_DONT_COMPRESS",   							"Ne pas &compresser"},
		
		// Stats SnapIns
		{"KEY_STATS_PAGE_TAB",								"Statistiques"},
		{"KEY_STATS_PAGE_MENU",								"Statistiques"},
		{"KEY_STATS_PAGE_NAME",								"Statistiques du volume"},
		{"KEY_STATS_PAGE_DESCRIPTION",						"Page de statistiques sur les volumes"},
		{"KEY_TOTAL_DIR_SPACE",								"Utilisation du disque"},
		{"KEY_AVAIL_DIR_SPACE",								"Espace disque disponible :"},
		{"KEY_TOTAL_DIR_ENTRIES",							"Entrées de répertoire"},
		{"KEY_AVAIL_DIR_ENTRIES",							"Répertoire disponible :"},
		{"KEY_TOTAL_COMPRESSED_FILES",						"Nombre de fichiers compressés :"},
		{"KEY_TOTAL_UNCOMPRESSED_SIZE",						"Taille non compressée :"},
		{"KEY_COMPRESSED_FILES",							"Fichiers compressés"},
		{"KEY_COMPRESSED_SIZE",								"Taille compressée :"},
		{"KEY_NAME_SPACES",									"Espaces de nom :"},
		{"KEY_INSTALLED_FEATURES",							"Caractéristiques installées :"},
		{"KEY_AVERAGE_COMPRESSED_SIZE",						"Compression moyenne :"},
		{"KEY_DELETED_FILES",								"Fichiers supprimés"},
		{"KEY_COUNT",               						"Nombre :"},
		{"KEY_UNPURGABLE_SIZE",            					"Taille avec purge impossible :"},
		{"KEY_PURGABLE_SIZE",            					"Taille avec purge possible :"},
		{"KEY_MIGRATED_FILES",           					"Fichiers migrés"},
		{"KEY_MIGRATED_SIZE",            					"Taille réelle :"},
		{"KEY_BLOCK_SIZE",									"Taille des blocs : {0} Ko"},         
		{"KEY_NON_REMOVABLE",								"Volume non-amovible"},     
		{"KEY_REMOVABLE",									"Volume amovible"},     
		{"KEY_SUB_ALLOCATION",								"Système de fichiers de sous-allocation"},     
		{"KEY_DATA_COMPRESSION",    						"Compression des données"},     
		{"KEY_DATA_MIGRATION",								"Migration des données"},     
		{"KEY_AUDITING",									"Audit activé"},     
		{"KEY_VOL_READ_ONLY",								"Volume en lecture seule"},     

		// Deleted File View SnapIns
		{"KEY_DELETED_FILE_NAME",							"Nom du fichier supprimé"},
		{"KEY_DELETED_FILE_SIZE", 							"Taille du fichier supprimé (en octets)"},
		{"KEY_DELETED_FILE_DATE", 							"Date de suppression du fichier"},
		{"KEY_DELETED_FILE_DELETOR", 						"Supprimé par"},

		// Details View snapins
		{"KEY_DETAILS_NAME",								"Nom"},
		{"KEY_DETAILS_SIZE",								"Taille"},
		{"KEY_DETAILS_MODIFIED",							"Modifié"},
		{"KEY_DETAILS_ATTRIBUTES",							"Attributs"},
		{"KEY_DETAILS_FILE_FOLDER",							"Dossier"},

		// Panel and description sizes

		{"KEY_RIGHT_PANEL_WIDTH",							new Integer(250)},		
		{"KEY_RIGHT_PANEL_HEIGHT",							new Integer(20)},		
		{"KEY_DESCRIPTION_HEIGHT",							new Integer(50)},		

		// Window font
		{"KEY_DIALOG_FONT",									new Font("Dialog", Font.BOLD, 12)},

        // Create and copy snapins
        {"KEY_CRT_FILESNAPIN_NAME",		                    "Créer le fichier"},
        {"KEY_CRT_FILESNAPIN_DESC",  		                "Crée le fichier"},
        {"KEY_CRT_DIRSNAPIN_NAME",	                        "Créer un répertoire"},
        {"KEY_CRT_DIRSNAPIN_DESC",  		                "Crée le répertoire"},
        {"KEY_OP_SUCCESS",  		                        "L'opération a réussi."},
        {"KEY_COPY_TRUSTEES_TITLE",                         "Copier les ayants droit"},
        {"KEY_COPY_TRUSTEES_MSG",                           "Voulez-vous aussi copier les ayants droit avec les fichiers?"},
        // Trustee 
        {"KEY_TRUSTEE_FS_PAGE_TAB",		                    "Droits sur les fichiers et dossiers"},
        {"KEY_TRUSTEE_FS_PAGE_MENU",                        "Droits de l'ayant droit sur le système de fichiers"},
        {"KEY_TRUSTEE_FS_PAGE_NAME", 		                "Droits de l'ayant droit sur le système de fichiers"},
        {"KEY_TRUSTEE_FS_PAGE_DESCRIPTION",  	            "Droits de l'ayant droit sur le système de fichiers"},
        {"KEY_TRUSTEE_FS_TABLE_TYPE",  	                    "Type"},
        {"KEY_TRUSTEE_FS_TABLE_VOLUME",                     "Nom de volume"},
        {"KEY_TRUSTEE_FS_TABLE_PATH",                       "Nom du fichier ou dossier"},
        {"KEY_TRUSTEE_FS_BUTTON_FIND",                      "&Rechercher.."},
        {"KEY_TRUSTEE_FS_BUTTON_SHOW",                      "Affic&her..."},
        {"KEY_TRUSTEE_FS_BUTTON_HIDE",                      "&Cacher"},
        {"KEY_TRUSTEE_FS_BUTTON_ADD",                       "&Ajouter..."},
        {"KEY_TRUSTEE_FS_BUTTON_DELETE",                    "&Supprimer"},
        {"KEY_TRUSTEE_FS_BUTTON_PATH",                      "Ch&emin..."},
        {"KEY_TRUSTEE_FS_VOLUME_TITLE",                     "&Volumes :"},
        {"KEY_TRUSTEE_FS_FILE_TITLE",                       "&Fichiers et dossiers :"},
        {"KEY_TRUSTEE_FS_RIGHTS_TITLE",                     "&Droits"},
        {"KEY_TRUSTEE_FS_PATH_TITLE",                       "Chemin d'accès complet"},
        {"KEY_TRUSTEE_FS_TITLE",                            "Droits de l'ayant droit sur le système de fichiers"},
        {"KEY_TRUSTEE_FS_ADD_ERR",                          "Impossible de mettre à jour les droits de l'ayant droit sur le fichier ou dossier sélectionné"},
        {"KEY_TRUSTEE_FS_DELETE_MSG",                       "Voulez-vous vraiment supprimer ce droit explicite?"},
        {"KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG",                "Ce volume comporte de nombreuses entrées de répertoires. Si vous répondez OUI, l'opération risque d'utiliser 100 % des ressources processeur de votre serveur. Aucun utilisateur ne pourra se connecter. Il est recommandé d'effectuer cette opération en dehors des heures de travail.\nVoulez-vous vraiment effectuer cette opération à cette heure?"}
	};
	
	/**
     * Returns this bundle's data contents.
     *
     * @return The bundle's data contents (resources).
     */

	public Object[][] getContents()
	{
		// Hands back the static array itself rather than a copy, so every call and every instance
		// shares the same rows. final only stops the field from being reassigned. A caller that
		// writes into the returned array or its rows would change the text seen by all later
		// lookups, so callers must treat it as read-only.
		return contents;
	}
	
	/**
	 * Returns the same fixed identifier for every instance and every call. It is independent of
	 * the locale and of anything in the contents table, so it stays the same if entries are added
	 * or translated.
	 */
	public String getHelpSet() {return "novellconsoleone";}

    /**
     * Ignores errorCode completely: any code, including null or an empty string, gets the same
     * text, because the parameter is never read or dereferenced. Nothing in the contents table is
     * consulted, so adding an error key above does not change what this returns.
     */
    public String getUnknownErrorMessage(String errorCode)
    {
        // new String builds a fresh object on every call, so two results are equal by equals but
        // never the same reference. Compare results with equals, not ==.
        return(new String ("Unknown error"));
    }

}
