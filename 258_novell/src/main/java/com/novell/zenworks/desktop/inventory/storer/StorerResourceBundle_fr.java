/*
 * Maps the storer service's English message keys to French texts through ListResourceBundle, which
 * ResourceBundle.getBundle selects for French locales by the _fr suffix. Keys must equal the other
 * storer bundles' keys exactly, trailing spaces and odd spellings included. In entries holding {0}
 * or {1}, each apostrophe is doubled, as in "L''instance", because java.text.MessageFormat reads
 * '' as one literal apostrophe and treats a lone apostrophe as the start of quoted text in which
 * placeholders are not filled in. Entries without placeholders, such as "Incorrect magic number",
 * write a single apostrophe. Accented letters are written directly, so the file's encoding must
 * match the one the build reads it with.
 */
package com.novell.zenworks.desktop.inventory.storer;

import java.util.ListResourceBundle;

/**
 * French ResourceBundle entries for Storer Service 
 */

public class StorerResourceBundle_fr extends ListResourceBundle
{
	/**
	 * getContents returns the contents of the different resource bundle entries 
	 * used in the externalized strings.
	 * @return Resource bundle common object []
	 */

	public Object[][] getContents()
	{
		// Returns the static table unchanged; ListResourceBundle calls this once when its lookup
		// map is first needed, puts each key and value into that map, and throws
		// NullPointerException if either is null, while a duplicate key keeps the later value. A
		// key missing here falls through to the parent bundle, if any, and otherwise
		// ResourceBundle.getString throws MissingResourceException. Because the map holds the
		// values as written, doubled apostrophes stay doubled until a MessageFormat pattern is
		// applied to them, so a caller that prints such a value without formatting it shows both
		// apostrophes.
		return contents;
	}

	/**
	 * This property holds the Resource bundle entries used in Storer
	 */
	// Resource Bundle contents.
	static final Object [][] contents = {
	{"Data instance is absent" , "L''instance de données attendue est absente pour la section au décalage {0}"},
	{"Incorrect magic number", "Erreur lors de l'analyse : nombre magique non valide ou nom de fichier falsifié."},
	{"incorrect file header", "Erreur lors de l'analyse : en-tête de fichier non valide."},
	{"End of file is missing.", "Erreur lors de l'analyse : fin de fichier manquante."},
	{"STRIdentification section incorrect.", "Erreur lors de l'analyse : section d'identification non valide."},
	{"STROther Exception", "Erreur lors de l''analyse : impossible de traiter {0} en raison d''une autre exception. "},
	{"STRIO Operation failure", "Erreur lors de l''analyse : impossible de traiter {0} en raison de l''échec de l''opération d''E/S."},
	{"STRDB Operation failure", "Erreur lors de l''analyse : impossible de traiter {0} en raison de l''échec de l''opération de base de données... nouvelle tentative ultérieurement"},
	{"Storer: Full scan being processed ", "Dispositif de stockage : analyse complète en cours pour {0}"},
	{"Storer: Full scan will be initiated ", "Dispositif de stockage : lancement de l''analyse complète de {0}"},
	{"Storer: Delete scan being processed ", "Dispositif de stockage : analyse de suppression en cours pour {0}"},
	{"Since Workstation is absent in Database", "Erreur lors de l'analyse : poste de travail absent de la base de données, les fichiers d'analyse delta et de suppression sont ignorés"},
	{"STROther Section incorrect", "Erreur lors de l''analyse : section au décalage {0} peut-être non valide"},
	{"Storing workstation with dn", "Dispositif de stockage : début du stockage de {0} ({1} octets)"},
	{"Error in version", "Erreur de version. Version lue {0}"},
	{"Success_Console", "Dispositif de stockage : stockage des informations de {0} réussi, temps écoulé : {1}"},
	{"DB Driver Load Failed", "Dispositif de stockage : impossible de charger le pilote de la base de données."},
	{"Not_initialized", "Dispositif de stockage : la base de données n''est pas initialisée car elle est en cours de mise à niveau... nouvelle tentative dans {0} secondes."},
	{"DB is initialized", "Dispositif de stockage : initialisation de la base de données."},
	{"Reconnect", "Tentative de (re)connexion à la base de données"},
	{"Connect", "Tentative de connexion à la base de données"},
	{"DB Connect failed", "Impossible de se connecter à la base de données."},
	{"STR file is corrupted", "Fichier STR non valide, déplacé vers {0}"},
	{"STRRetry", "Connexion à la base de données restaurée. Nouvelle tentative avec le fichier STR {0}"},
	{"STR file seq no is mismatching", "Numéro de séquence du fichier STR discordant, poste de travail altéré ou dernière analyse stockée supprimée"},
	{"Success_DB", "Connexion à la base de données réussie"},
	{"Start", "Démarrage du service Dispositif de stockage"},	
	{"Stop", "Arrêt du service Dispositif de stockage"},
	{"Obtaining DBDIR", "Obtention du répertoire de la base de données à partir de l''objet Service : {0}"},
	{"Copyright", "(C)Copyright 2002 Example Corp."},
	{"Rights", "Tous droits réservés."},
	{"Database_Loc", "Emplacement de la base de données indiqué ="},
	{"Map_File", "Fichier d'assignation ="},
	{"Associtaion_File", "Fichier d'association ="},
	{"Processing for duplicate workstation entries :", "Traitement des entrées de poste de travail en double :"},
	{"List of dirty workstations to be triggered for FULL scan", "Liste des postes de travail aux données d'analyse inutilisables à déclencher pour une analyse COMPLÈTE"},
	{"Workstation entries: ", "Entrées de poste de travail : "},
	{"No entries found ", "Aucune entrée n'a été trouvée "},
	{"List completed.", "Liste terminée."},
	{"Full scan to be manually initiated on ", "L'analyse complète doit être lancée manuellement "},
	{"About to Delete all duplicates of ", "Sur le point de supprimer tous les doublons de "},
	{"Connectivity parameters:", "Paramètres de connectivité :"},
	{"Hint:", "Indice :"},
	{"Functions available:", "Fonctions disponibles :"},
	{"Workstations based on  name(i,e dn.tree format) like pattern% or %pattern or %pattern%", " nom de poste de travail basé sur un modèle(p. ex. : CN=% ou %WIN98%)"},
	{"Lists","Listes"},
	{"Removes","Supprime"},
	{"IP address of the database server", "l'adresse IP du serveur de base de données"},
	{"Database type(sybase=0,oracle=1,ms-sql=2)", "Type de base de données(sybase=0,oracle=1,ms-sql=2)"},
	{"Oracle instance sid(Eg: orcl for oracle)", "Sid d'instance d'Oracle(p. ex. : orcl pour oracle)"},
	{"Database port", "Port de base de données"},
	{"duplicate workstations", " postes de travail en double"},
	{"dirty workstations" ," postes de travail aux données d'analyse inutilisables"},
	{"0 or 1401(for zfd3x workstations) and 1400 (for zfd4)","0 ou 1401(pour les postes de travail zfd3x) et 1400 (pour zfd4)"},
	{"Triggers FULL Scan on ", "Déclenche une analyse COMPLÈTE sur "},
	{"workstation names available in file", " les noms de poste de travail disponibles dans le fichier"},
	{"redirection file path", "Chemin du fichier de réacheminement (p. ex. : c:\\windows\\temp\\dupremove.log)"},
	{"Dupremove utility", "Utilitaire ZFD 4 de retrait de postes de travail en double et de réparation de postes de travail aux données d'analyse inutilisables dans la base de données"}
	};
}
