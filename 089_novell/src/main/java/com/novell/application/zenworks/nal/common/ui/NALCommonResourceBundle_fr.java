/*
 * French display text for the base bundle's keys, which ResourceBundle.getBundle selects for
 * French locales because of the _fr suffix. Keys such as clearKey are absent and resolve through
 * the English parent. Labels follow French punctuation with a space before the colon, as in "&Nom
 * de la valeur :", so no code should rely on a label ending in a letter directly followed by a
 * colon.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * The _fr suffix binds this class to the French language code for bundle resolution.
 */
public class NALCommonResourceBundle_fr extends ListResourceBundle {

	/**
	 * Hands back the static table unchanged; ListResourceBundle reads it when it first needs to
	 * resolve a key.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * Each row is a key and its French text, and the key must equal the base bundle's key exactly
	 * or the English text is used instead. The & marks fall on letters of the French words, such
	 * as the l in Éléments for addWhatKey. Accented capitals and letters are written literally, so
	 * the file must be compiled with the source encoding it was saved in.
	 */
	public static final Object[][] contents = {
		{"cancelKey", "Annuler"},
		{"closeKey", "Fermer"},
		{"helpKey", "Aide"},
		{"okKey", "OK"},
		{"errorKey", "Erreur"},
		{"valueNameKey", "&Nom de la valeur :"},
		{"valueDataKey", "&Données de la valeur :"},
		{"editStringCaptionKey", "Éditer une valeur de chaîne"},
		{"(defaultKey)", "(Valeur par défaut)"},
		{"editMVStringCaptionKey", "Modifier la valeur multi-chaîne"},
		{"editBinaryCaptionKey", "Éditer une valeur binaire"},
		{"valueDataTitleKey", "Données de la valeur"},
		{"editDWORDCaptionKey", "Éditer une valeur DWORD"},
		{"baseKey", "Base"},
		{"hexKey", "&Hexadécimale"},
		{"decimalKey", "&Décimale"},
		{"ADD_TEXT", "Ajouter le texte au fichier"},
		{"DELETE_TEXT", "Supprimer le texte du fichier"},
		{"FIND_AND_REPLACE", "Rechercher et remplacer le texte dans le fichier"},
		{"BEGINNING_FILE", "Début du fichier"},
		{"END_FILE",  "Fin du fichier"},
		{"LINE_FILE", "Une ligne dans le fichier"},
		{"STRING_FILE", "Une chaîne texte du fichier"},
		{"editTextFilesCaption", "Modifier le fichier texte"},
		{"file:Key", "Fichier :"},
		{"modificationKey", "&Modification :"},
 		{"addTextToKey", "&Ajouter le texte à :"},
		{"addWhatKey", "É&léments à ajouter :"},
		{"deleteWhatKey", "Élé&ments à supprimer :"},
		{"findWhatKey", "&Rechercher :"},
		{"replaceWithKey", "Remplacer &par :"},
		{"searchForKey", "Rechercher :"},
		{"editFilesCaptionKey", "Éditer des fichiers"},
		{"sourceFileKey","&Fichier source :"},
		{"targetFileKey","Fichier &cible :"},
		{"directoryToDeleteKey", "Répertoire à &supprimer"},
		{"fileToDeleteKey", "Fichier cible à &supprimer"},
		{"editDirectoryKey", "Éditer le répertoire"},
		{"nameKey", "&Nom"},
		{"imageChooserKey", "Sélecteur d'images"},
		{"detailsKey", "Détails"},
		{"browseKey", "Parcourir..."},
		{"msiFilesKey", "Fichiers de Windows Installer (*.msi)"},
		{"mstFilesKey", "Fichier de transformation de Windows Installer (*.mst)"},
		{"applicationTemplatesKey", "Modèles d'application (*.aot)"},
		{"applicationTextTemplatesKey", "Modèles de texte d'une application (*.axt)"},
		{"iniFilesKey", "Fichiers INI (*.ini)"},
		{"regFilesKey", "Fichiers de base de registres (*.reg)"},
		{"allFilesKey",	"Tous les fichiers (*.*)"},
		{"exeFilesKey",	"Exécutables (*.exe)"}, 
		{"exeDllFilesKey","Exécutables (*.exe, *.dll)"},
		{"schFilesKey","Fichiers de définition de schéma (*.sch)"},
		{"exeDllIcoFilesKey","Exécutables (*.exe, *.dll, *.ico)"},
		{"logFilesKey","Fichiers journal (*.LOG)"},
		{"csvFilesKey", "Format CSV (Séparé par des virgules) (*.csv)"},
		{"zmgFilesKey", "Fichiers Images ZEN (*.zmg)"},
		{"searchKey", "Rechercher"},
		{"dlgSearchForKey", "Re&chercher :"},
		{"matchCaseKey", "&Majuscule/minuscule"},
	};
}
