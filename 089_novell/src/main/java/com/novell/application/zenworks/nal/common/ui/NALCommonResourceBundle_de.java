/*
 * German display text for the same keys as the base bundle; ResourceBundle.getBundle selects it
 * for German locales because of the _de suffix. A key missing here, such as clearKey, falls
 * through to the base bundle and shows English. Here valueDataTitleKey carries the same text as
 * valueDataKey, including the & and the colon, whereas the base bundle gives it plain text.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * The _de suffix ties this class to the German language code during bundle lookup.
 */
public class NALCommonResourceBundle_de extends ListResourceBundle {

	/**
	 * Returns the static table as it stands; ListResourceBundle reads it when it first builds its
	 * lookup.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * Each key must match a base bundle key character for character, or a lookup silently falls
	 * back to English. The & sits on a letter of the German word, so it differs from the English
	 * placement. Umlauts and ß appear directly in the source, so the file must be compiled with a
	 * matching source encoding.
	 */
	public static final Object[][] contents = {
		{"cancelKey", "Abbrechen"},
		{"closeKey", "Schließen"},
		{"helpKey", "Hilfe"},
		{"okKey", "OK"},
		{"errorKey", "Fehler"},
		{"valueNameKey", "Werte&name:"},
		{"valueDataKey", "&Wertedaten:"},
		{"editStringCaptionKey", "Zeichenkettenwert bearbeiten"},
		{"(defaultKey)", "(Standard)"},
		{"editMVStringCaptionKey", "Mehrfachzeichenketten-Wert bearbeiten"},
		{"editBinaryCaptionKey", "Binärwert bearbeiten"},
		{"valueDataTitleKey", "&Wertedaten:"},
		{"editDWORDCaptionKey", "DWORD-Wert bearbeiten"},
		{"baseKey", "Basis"},
		{"hexKey", "&Hexadezimal"},
		{"decimalKey", "&Dezimal"},
		{"ADD_TEXT", "Text hinzufügen zur Datei"},
		{"DELETE_TEXT", "Text aus der Datei löschen"},
		{"FIND_AND_REPLACE", "Text in der Datei suchen und ersetzen"},
		{"BEGINNING_FILE", "Anfang der Datei"},
		{"END_FILE", "Ende der Datei"},
		{"LINE_FILE", "Eine Zeile in der Datei"},
		{"STRING_FILE", "Eine Textzeichenkette in der Datei"},
		{"editTextFilesCaption", "Textdatei bearbeiten"},
		{"file:Key", "Datei:"},
		{"modificationKey", "Än&derung:"},
		{"addTextToKey", "Text &hinzufügen zu:"},
		{"addWhatKey", "Hin&zufügen:"},
 		{"deleteWhatKey","&Löschen:"},
 		{"findWhatKey","Suchen &nach:"},
 		{"replaceWithKey","Ersetzen &durch:"},
 		{"searchForKey", "Suchen nach:"},
 		{"editFilesCaptionKey", "Dateien bearbeiten"},
 		{"sourceFileKey","&Ursprungsdatei:"},
 		{"targetFileKey","&Zieldatei:"},
 		{"directoryToDeleteKey", "&Zu löschendes Verzeichnis"},
 		{"fileToDeleteKey", "Zu &löschende Zieldatei"},
 		{"editDirectoryKey", "Verzeichnis bearbeiten"}, 
 		{"nameKey", "&Name" },
		{"imageChooserKey", "Image-Auswahl" },
		{"detailsKey", "Details" },
		{"browseKey", "Durchsuchen..."},
		{"msiFilesKey", "Windows-Installationsprogrammdateien (*.msi)"},
		{"mstFilesKey", "Windows-Installationsprogramm-Transformationsdateien (*.mst)"},
		{"applicationTemplatesKey", "Anwendungsschablonen (*.aot)"},
		{"applicationTextTemplatesKey", "Anwendungstextschablonen (*.axt)"},
		{"iniFilesKey", "INI-Dateien (*.ini)"},
		{"regFilesKey", "Registrierungsdateien (*.reg)"},
		{"allFilesKey", "Alle Dateien (*.*)"},
		{"exeFilesKey","Ausführbare Dateien (*.exe)"},
		{"exeDllFilesKey","Ausführbare Dateien (*.exe, *.dll)"},
		{"schFilesKey","Schema-Definitionsdateien (*.sch)"},
		{"exeDllIcoFilesKey","Ausführbare Dateien (*.exe, *.dll, *.ico)"},
		{"logFilesKey","Protokolldateien (*.LOG)"},
		{"csvFilesKey", "CSV (kommagegliedert) (*.csv)"},
		{"zmgFilesKey", "ZEN Imaging-Dateien (*.zmg)"},
		{"searchKey", "Suchen"},
		{"dlgSearchForKey", "&Suchen nach:"},
		{"matchCaseKey", "&Groß-/Kleinschreibung beachten"},
	};
}
