/*
 * Supplies the French text for the string keys used by the workstation scan status screens, as a
 * ListResourceBundle whose rows each pair one key with its translation. Java's ResourceBundle
 * lookup selects this class through the _fr suffix on the base name when a French locale is
 * requested. getContents hands the whole table to the superclass, which builds its lookup map from
 * it the first time a key is asked for.
 */
package com.novell.zenworks.desktop.inventory.managibility.WorkstationScanInfo;

import java.util.ListResourceBundle;

/**
 * Inherits getString and getObject from ResourceBundle. A key absent from this table is looked up
 * in the parent bundle, and if no bundle in the chain has it, a MissingResourceException is
 * thrown.
 */
public class WorkstationScanInfoResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Returns the contents field itself, not a copy, so lookups see whatever the array holds when
	 * the superclass first loads it. After that load, the superclass answers from its own map, so
	 * later changes to the array no longer affect lookups.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each inner array is read as the key at index 0 and the value at index 1, and
	 * ListResourceBundle throws NullPointerException on a null key or value. Values come back
	 * exactly as written, including the trailing spaces of RESULTSTABLE_TITLE, the space that ends
	 * CHOOSELATERTIMEEXCEPTION1 and begins CHOOSELATERTIMEEXCEPTION2, the embedded \n line breaks
	 * and the & characters, so code that displays them must handle these itself. Keys must stay
	 * identical to those in the other language bundles for lookups to resolve in every locale.
	 */
	public Object[][] contents = {
		{"WORKSTATIONSCANTIMEMENU_SNAPIN_NAME", "WorkstationScanTimeMenu"},
		{"WORKSTATIONSCANTIMEMENU_SNAPIN_DESCRIPTION", "Permet de vérifier si les postes de travail présents dans le contexte ont été analysés durant le laps de temps spécifié"},
		{"WORKSTATIONSCANTIMEMENU_MENULOCATION", "Outils"},
		{"WORKSTATIONSCANTIMEMENU_MENUITEMNAME",	"État de l'analyse des postes de travail"},
		{"CHOOSELATERTIMEEXCEPTION1", "Volume important de données d'analyse pour "},
		{"CHOOSELATERTIMEEXCEPTION2", " les postes de travail. Choisissez une date et une heure plus récentes."},
		{"TIMEGUI_OPTIONPANETITLE",			"État de l'analyse du poste de travail : "},
		{"RESULTSTABLE_COLUMN1",			"DN du poste de travail"},
		{"RESULTSTABLE_COLUMN2",			"État dans Novell eDirectory"},
		{"RESULTSTABLE_COLUMN3",			"État dans la base de données"},
		{"RESULTSTABLE_COLUMN4",			"Heure de la dernière analyse dans eDir"},
		{"RESULTSTABLE_TITLE",				"Résultats de la recherche de l'état de l'analyse             "},
		{"SCANNED",							"Analysé"},
		{"NOT_SCANNED",						"Non analysé"},
		{"NOT_AVAILABLE",					"Non disponible"},
		{"STORED",							"Stocké"},
		{"NOT_STORED",						"Non stocké"},
		{"NOWORKSTATIONS",					"Absence d'objet Poste de travail dans les objets sélectionnés."},
		{"DATABASE_ERROR",					"Impossible de se connecter à la base de données. Vérifiez les connexions réseau, et assurez-vous que la base de données est activée et fonctionne."},
		{"SEARCHING_NDS_DB_BUSY_MESSAGE",	"Recherche dans les NDS et dans la base de données..."},
		{"DB_READY_ERROR",					"La base de données est en cours de mise à niveau. Réessayez ultérieurement."},
		{"DB_NOT_UPGRADED", "La base de données d'inventaire n'a pas été mise à niveau vers ZENworks for Desktops 4.\nMigrez les informations d'inventaire existantes de la base de données \nZENworks for Desktops 3.x vers la base de données ZENworks for Desktops 4."},
		{"ERROR_OLD_DB",					"La base de données configurée n'est pas compatible.\nVous essayez d'accéder à l'ancienne version de la base de données ZENworks."},
		{"ERROR_NEW_DB",					"La base de données configurée n'est pas compatible.\nVous essayez d'accéder à la version récente de la base de données ZENworks."},

		{"TIMEGUI_TITLESTRING",				"État de l'analyse du poste de travail"},
		{"TIMEGUI_ZENDB",					"Base de données ZENworks : "},
		{"TIMEGUI_SUBCON",					"Rechercher dans les &sous-conteneurs"},
		{"TIMEGUI_SELECTDATETIME_LABEL1",	"Sélectionnez la date et l'heure d'affichage des postes de travail analysés"},
		{"TIMEGUI_SELECTDATETIME_LABEL2",	"à partir de ou après la date/l'heure de recherche de l'analyse spécifiée :"},
		{"NEXT",	"&Suivant >>"},
		{"PREVIOUS","<< &Précédent"},
		{"OK",		"&OK"},
		{"CANCEL",	"A&nnuler"},
		{"HELP",	"&Aide"},
		{"TIME1",	"&Heure"},
		{"TIME2",	"He&ure"},
		{"DATABASE_NOT_CONFIGURED",	"La base de données n'est pas configurée (sélectionnez Outils -> Inventaire ZENworks -> Configurer DB)"},
		{"TIMEGUI_HTML1",	"Sélectionnez la date et l'heure."},
		{"TIMEGUI_HTML2",	"L'état de l'analyse du poste de travail sera indiqué dans Novell eDirectory et la base de données pour le laps de temps spécifié."},
		{"TIMEGUI_DATE1",	"Du : "},
		{"TIMEGUI_DATE2",	"Au : "},
		{"WRONG_DATE_ERROR_MSG",	"La date de début est antérieure à la date de fin"},
		{"ERRTITLE",	"État de l'analyse du poste de travail"},
		{"NO_CONTAINER_SELECTED",	"Sélectionnez un objet Conteneur"}
	};
}
