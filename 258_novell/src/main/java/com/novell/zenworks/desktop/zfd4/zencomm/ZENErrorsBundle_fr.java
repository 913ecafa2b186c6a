/*
 * French translations of the remote management error messages, served through the standard Java
 * resource bundle lookup. ResourceBundle.getBundle picks this class for a French locale because
 * its name ends in "_fr" after the shared base name. Callers then ask for a message by a
 * "Key_String_..." key. ListResourceBundle calls getContents once, copies the pairs into its own
 * lookup table, and answers every later getString from that table. A key not listed here is looked
 * for along the bundle's parent chain. If no bundle in that chain has it, MissingResourceException
 * is thrown.
 */
package com.novell.zenworks.desktop.zfd4.zencomm;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table. ListResourceBundle does all caching and
 * lookup, so this class only has to supply the key and message pairs. Its key set is meant to
 * match the other language bundles of the same base name, so that the same key gives the same
 * message in each locale.
 */
public class ZENErrorsBundle_fr extends ListResourceBundle {

    /**
     * Called by ListResourceBundle the first time any key is looked up on this bundle instance,
     * not on every getString. Each row must hold exactly two elements: a String key at index 0 and
     * a non-null value at index 1. A null in either place makes that first lookup throw
     * NullPointerException, and a non-String key fails the cast to String.
     */
    public Object[][] getContents() {
		// Hands back the shared static array itself rather than a copy. Because the superclass
		// reads it only once per bundle instance, changing an entry after the first lookup is not
		// seen by a bundle that has already loaded.
		return contents;
	}

	/**
	 * Rows are found by key, so their order and the blank-line grouping carry no meaning to the
	 * lookup. If a key appeared twice, the later row would win, because each pair is put into a
	 * hash map in array order. Most messages begin with a number and a colon that are shown to the
	 * user as part of the text. The two no-error rows and the two permission rows have no such
	 * prefix. A "\n" inside a value is a real line break in the returned string, and it stays
	 * there unless the caller reformats the text.
	 */
	static final Object[][] contents = {
        
        {"Key_String_NO_ZEN_ERROR",				            "Aucune erreur."},
        {"Key_String_NO_SECURITY_ERROR",			        "Aucune erreur."},

	{"Key_String_INTERNAL_ERROR",				    "1891 : Si l'erreur se reproduit, contactez Novell Technical Services (Support technique de Novell) et spécifiez le code d'erreur."},
	{"Key_String_INSUFFICIENT_MEMORY",			    "1892: Mémoire insuffisante. Libérez des ressources et réessayez."},
	{"Key_String_ADDRESS_RESOLUTION_ERROR",			"1897 : Impossible de résoudre l'adresse du poste de travail. Vérifiez l'adresse et réessayez."},
	{"Key_String_STREAM_SOCKET_ERROR",			    "1898 : Impossible de se connecter à l'agent de gestion à distance."},
	{"Key_String_SOCKET_ERROR",				        "1899 : La connexion à l'agent de gestion à distance a pris fin."},
	{"Key_String_ESTABLISH_CONNECTION_ERROR",		"1900 : Impossible d'établir une connexion avec l'agent de gestion à distance.\nAssurez-vous que l'agent est en cours d'exécution sur le poste de travail géré\net qu'il est compatible avec cette console de gestion à distance."},

	{"Key_String_UNSATISFIED_LINK_ERROR",			"1881 : Une version incohérente du fichier zencutil.dll a été détectée. Réinstallez les snap-ins de gestion à distance ZENworks."}, 
	{"Key_String_UNSATISFIED_LINK_ZENCUTIL_ERROR",	"1882 : Impossible de trouver le fichier zencutil.dll dans le chemin."}, 
	{"Key_String_UNSATISFIED_LINK_NDSACCESS_ERROR",	"1883 : Impossible de trouver le fichier nsdaccess.dll dans le chemin."},

	{"Key_String_AUTHENTICATION_MODE_UNAVAILABLE_ERROR",
								"1801 : Ce mode d'authentification n'est pas disponible actuellement sur la machine cible."},
	{"Key_String_RM_OPERATION_UNAVAILABLE_ERROR",
								"1802 : Cette opération n'est pas disponible actuellement sur la machine cible."},
	{"Key_String_INVALID_AUTHENTICATION_TYPE_ERROR",
                            	"1803 : Si l'erreur se reproduit, contactez Novell Technical Services (Support technique de Novell) et spécifiez le code d'erreur."},
	{"Key_String_UNICODE_CONVERSION_ERROR",
                            	"1804 : Si l'erreur se reproduit, contactez Novell Technical Services (Support technique Novell) et spécifiez le code d'erreur."},
	{"Key_String_RM_OPERATION_BUSY",			
							    "1805 : Cette opération est actuellement exécutée sur la machine cible et ne sera pas disponible."},
	{"Key_String_INCOMPATIBLE_AGENT_ERROR",
								"1806 : Cette opération n'est pas prise en charge par l'agent de gestion à distance qui est exécuté sur la machine cible."},

	{"Key_String_ERR_PASSWORD_NOT_SET",			    	"1451 : L'opération a été refusée parce qu'un mot de passe n'est pas défini sur la machine cible."},
	{"Key_String_ERR_PASSWORD_SALT_VALUE_NOT_SET",		"1452 : Le mot de passe est altéré sur la machine cible. Réinitialisez-le et réessayez."},
	{"Key_String_SESSION_INITIATION_PACKET_ERROR",		"1453 : Si l'erreur se reproduit, contactez Novell Technical Services ( Support technique Novell) et spécifiez le code d'erreur."},
	{"Key_String_MATCH_PASSWORD_PACKET_ERROR",			"1454 : Si l'erreur se reproduit, contactez Novell Technical Services (Support technique Novell) et spécifiez le code d'erreur."},
	{"Key_String_PASSWORD_MISMATCH",					"1455 : Le mot de passe spécifié est incorrect. Entrez le mot de passe voulu et réessayez."},

	{"Key_String_ERR_NDS_SERVER_UNREACHABLE",	    	"1456 : L'agent de gestion à distance ne parvient pas à lire des informations à partir du serveur eDirectory.\nAssurez-vous que l'objet Poste de travail est valide et que le serveur Middle Tier est actif et fonctionne."},
	{"Key_String_WS_UNREGISTERED_ERROR",			    "1457 : Le poste de travail cible n'a pas été enregistré."},
	{"Key_String_NOT_WS_OBJECT",			            "1458 : L'agent de gestion à distance ne parvient pas à trouver l'objet Poste de travail\ncorrespondant à son DN dans eDirectory."},
	{"Key_String_NOT_NDS_OBJECT",			            "1459 : L'agent de gestion à distance ne parvient pas à trouver l'objet Poste de travail\ncorrespondant à son DN dans eDirectory."},

    {"Key_String_ERR_NO_PERMISSION_GRANT",              "L'utilisateur refuse de donner l'autorisation de démarrer l'opération."},
    {"Key_String_ERR_PERMISSION_TIMEOUT",               "Timeout de la demande d'autorisation. Réessayez ultérieurement."},

	{"Key_String_ERR_NDS_VERIFY_ADDRESSINFO", 	        "1461 : L'agent de gestion à distance ne parvient pas à vérifier les informations d'adresse.\nL'option permettant d'établir des connexions via NAT doit être activée dans la ou les pages de propriétés."},
	{"Key_String_ERR_NDS_VERIFY_DNINFO",		        "1462 : L'agent de gestion à distance ne parvient pas à vérifier les informations écrites dans eDirectory."},
	{"Key_String_ERR_NDS_VERIFY_PORTINFO",		        "1463 : L'agent de gestion à distance ne parvient pas à vérifier les informations d'adresse.\nL'option permettant d'établir des connexions via NAT doit être activée dans la ou les pages de propriétés."},
	{"Key_String_WRITE_PERMISSION_DENIED",              "1476 : Vous ne possédez pas les droits nécessaires pour effectuer cette opération."},
	{"Key_String_NDS_WRITE_FAILED",                     "1477 : Impossible d'écrire sur eDirectory.\nVérifiez que vous possédez les droits nécessaires à cette opération."},
	{"Key_String_NO_SERVER_ADDRESS_ERROR",              "1478 : Impossible de lire l'adresse IP du serveur qui exécute eDirectory.\nVérifiez que le serveur possède une adresse IP valide."},
	{"Key_String_CONTACT_NDS_FAILED",                   "1479 : Impossible d'entrer en contact avec le serveur qui exécute eDirectory. Assurez-vous que le serveur est actif.\nSi l'erreur se reproduit, contactez Novell Technical Services (Support technique Novell) et spécifiez ce code d'erreur."},
	{"Key_String_TREENAME_NULL_ERROR", 	                "1480 : Impossible d'obtenir le nom d'arborescence du poste de travail."},
	{"Key_String_WHOAMI_ERROR",                         "1481 : Impossible d'obtenir le DN de l'opérateur à distance qui est logué à eDirectory."},
	{"Key_String_WS_NOT_FOUND",                         "1482 : Impossible de trouver l'objet Poste de travail dans eDirectory."},
	{"Key_String_WS_ADDRESS_READ_FAILED",               "1483 : Impossible de lire l'adresse IP dans l'objet Poste de travail.\nAssurez-vous que vous possédez les droits nécessaires sur le poste de travail cible."},
	{"Key_String_IP_ADDRESS_READ_FAILED",               "1484 : Impossible de lire l'adresse IP dans l'objet Poste de travail.\nAssurez-vous que le poste de travail est analysé."},
	{"Key_String_MAC_ADDRESS_READ_FAILED",              "1485 : Impossible de lire l'adresse MAC dans l'objet Poste de travail.\nAssurez-vous que le poste de travail est analysé."},
	{"Key_String_SUBNET_ADDRESS_READ_FAILED",           "1486 : Impossible de lire le masque de sous-réseau dans l'objet Poste de travail.\nAssurez-vous que le poste de travail est analysé."},
	{"Key_String_OBSOLETE_WS_OBJECT",                   "1487 : Vous tentez de lancer l'opération depuis un objet Poste de travail non valide ou obsolète. Vérifiez que l'objet Poste de travail est valide."},
	{"Key_String_OBSOLETE_WS_TREE",                     "1488 : Le poste de travail n'est plus importé dans l'arborescence à partir de laquelle vous tentez de lancer l'opération. La session de gestion à distance ne peut pas se commencer."},
	{"Key_String_WS_NOT_IMPORTED_DS_AUTH_ERROR",        "1489 : Le poste de travail n'est pas importé dans l'arborescence. Le mode d'authentification Annuaire n'est pas disponible."},
	{"Key_String_UNEXPECTED_REPLY_ERROR",               "1490 : La console de gestion à distance a reçu une réponse inattendue de la part de l'agent de gestion à distance. La session de gestion à distance ne peut pas commencer."},
	{"Key_String_INVALID_ERROR_CODE",                   "1500 : Si l'erreur se reproduit, contactez Novell Technical Services (Support technique Novell) et spécifiez le code d'erreur."}
    
	};

}
