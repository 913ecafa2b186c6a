/*
 * Supplies French text for the database configuration tool. This covers snap-in collection
 * details, menu entries, the configuration dialog and its buttons, and the error messages shown
 * when the database or its directory objects cannot be reached. ResourceBundle.getBundle picks
 * this class for French locales and reaches each string through the map that ListResourceBundle
 * builds from getContents.
 */
package com.novell.zenworks.desktop.dbconfigurator;

import java.util.ListResourceBundle;

/**
 * There is no explicit constructor, so Java's default public no-argument one lets getBundle create
 * the class.
 */
public class DBConfiguratorResourceBundle_fr extends ListResourceBundle {

	/**
	 * Returns the private array directly. ListResourceBundle reads it once to build its lookup map
	 * and rejects null keys or values.
	 */
	public Object[][] getContents() {
		return contents ;
	}
	
	/**
	 * Keys mix hyphenated, capitalised and upper-case forms, and lookup is case-sensitive, so
	 * callers must match each one exactly. Several messages hold \n to split the text over lines.
	 * FAILURE_STICKY starts with two line breaks and a space, which set it apart only when it is
	 * added after other text. Configure_DB carries a trailing ellipsis and Configure_DB_RGTCLK
	 * does not. Labels keep their ampersand inside the string, so the code that displays them has
	 * to deal with it.
	 */
	private final static Object contents[][] ={
		// Required snapin collection attributes
		{ "Snapin-Collection-Name", "Snap-in Sample Software Zenworks" },
		{ "Snapin-Collection-Description", "Outils Zenworks." },
		{ "Snapin-Collection-Copyright", "Copyright (c) 1997-1998 Sample Software Corp. Tous droits réservés." },
		{ "Snapin-Collection-Vendor-Name", "Sample Software Corp." },
		{ "Snapin-Collection-Vendor-Address", "100 Example Street, Sample City, ST  00000 USA" },
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" },
		{ "Snapin-Collection-Vendor-Support-Phone", "(000) 000-0000" },

		// SnapinStart strings
		{ "SNAPIN_NAME", "Nom du menu DBConfigurator" },
		{ "SNAPIN_DESCR", "Menu DBConfigurator" },
		{"Configure_DB", "&Configurer DB..." },
		{"Configure_DB_RGTCLK", "&Configurer DB" },
		//Configure database objects
		{"ConfigureDB_Title","Configurer la base de données ZENworks"},
		{"Failure_Configure","Impossible de se connecter à la base de données d'inventaire.\nVérifiez que les propriétés de l'objet Base de données ont été correctement définies."},
		{"db_not_up","Impossible de se connecter à la base de données d'inventaire.\nVérifiez qu'elle est active et qu'elle fonctionne"}, 
		{"Success_Configure","Base de données ZENworks configurée."},
		{"FAILURE_STICKY","\n\n Impossible d'enregistrer la configuration pour toutes les sessions."},
		//Error messages for locating the database objects
		{"No_DB_Objects","Impossible de localiser les objets Base de données."},
		{"Error_DB_Objects","Erreur d'obtention des objets Base de données."},
		{"Error_no_object","L'objet Base de données est introuvable.\nIl a peut-être été renommé ou supprimé.\nSélectionnez l'objet Base de données modifié."},
		//GUI
		{"Enter_IP","Choisissez un objet Base de données ZENworks :"},
		{"PORT_NULL","Entrez un numéro de port de base de données valide"},
		//Error messages for database could not be reached
		{"db_common_error_message","Impossible de se connecter à la base de données d'inventaire.\nAssurez-vous que les propriétés de l'objet Base de données sont correctement définies et \nque la base de données est en cours d'exécution"},
		//Error message for finding the database service name
		{"Error_NoDSN","Impossible de trouver les informations sur le nom du service de base de données.\nVérifiez que les propriétés de l'objet Base de données ont été correctement définies."},
		//Button labels
		{"OK","OK"},
		{"CANCEL","Annuler"},
		{"HELP","&Aide"},
		{"BROWSE","&Parcourir"},
		{"STICKY", "Appliq&uer la configuration aux sessions"},
		{"Browse_tip","Parcourir les objets Base de données ZENworks"}
	};
}
