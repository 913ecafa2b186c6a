/*
 * Supplies the Italian text for this interface's shared dialog labels, captions and file-type
 * filter names, as key/value pairs served through Java's ResourceBundle lookup.
 * ResourceBundle.getBundle picks this class for an Italian locale, calls getContents to build its
 * key map, and then answers getString with the matching value. The Japanese and Portuguese tables
 * carry the same keys in the same order, so every key resolves in each of them.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * Keys not listed here are looked up in the parent bundle that getBundle links in. getString
 * throws MissingResourceException only when no bundle in that chain has the key.
 */
public class NALCommonResourceBundle_it extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself, not a copy, on every call.
	 */
	public Object[][] getContents ()
	{
		// ListResourceBundle reads this array once to fill its lookup map, so changes made to its
		// rows after the first lookup are not seen.
		return	contents;
	}

	/**
	 * Each row is a {key, value} pair, and keys match by exact string, including forms such as
	 * "(defaultKey)" and "file:Key". A null in either slot makes the map build throw
	 * NullPointerException, and a repeated key keeps the later row.
	 */
	public	static	final	Object[][]	contents	=
		{
			{"cancelKey",	"Annulla"},
			{"closeKey", "Chiudi"},
			{"helpKey", "Guida"},
			{"okKey",	"OK"},
			{"errorKey", "Errore"},
			{"valueNameKey",	"&Nome del valore:"},
			{"valueDataKey", "&Dati del valore:"},
			{"editStringCaptionKey", "Modifica valore stringa"},
			{"(defaultKey)",	"(Default)"},
			{"editMVStringCaptionKey", "Modifica valore multi-stringa"},
			{"editBinaryCaptionKey", "Modifica valore binario"},
			{"valueDataTitleKey",	"Dati del valore"},
			{"editDWORDCaptionKey", "Modifica valore DWORD"},
			{"baseKey", "Base"},
			{"hexKey",	"&Esadecimale"},
			{"decimalKey", "&Decimale"},
			{"ADD_TEXT",		"Aggiunge il testo al file"},
			{"DELETE_TEXT",	"Cancella il testo dal file"},
			{"FIND_AND_REPLACE",	"Cerca e sostituisci il testo nel file"},
			{"BEGINNING_FILE", "Inizio del file"},
			{"END_FILE", "Fine del file"},
			{"LINE_FILE", "Una riga del file"},
			{"STRING_FILE",	"Una stringa di testo nel file"},
			{"editTextFilesCaption", "Modifica file di testo"},
			{"file:Key", "File:"},
			{"modificationKey", "&Modifica:"},
			{"addTextToKey", "&Aggiungi testo a:"},
			{"addWhatKey", "&Aggiungi:"},
			{"deleteWhatKey", "&Cancella:"},
			{"findWhatKey", "&Trova:"},
			{"replaceWithKey", "&Sostituisci con:"},
			{"searchForKey", "Cerca:"},
			{"editFilesCaptionKey", "Modifica file"},
			{"sourceFileKey",	"File di &origine:"},
			{"targetFileKey", "File di &destinazione:"},
			{"directoryToDeleteKey", "&Directory da cancellare"},
			{"fileToDeleteKey", "&File di destinazione da cancellare"},
			{"editDirectoryKey", "Modifica directory"},
			{"nameKey",	"&Nome"},
			{"imageChooserKey",	"Scelta immagine"},
			{"detailsKey",	"Dettagli"},
			{"browseKey", "Sfoglia..."},
			{"msiFilesKey",	"File di Windows Installer (*.msi)"},
			{"mstFilesKey", "File di gestione trasformazioni software di Windows (*.mst)"},
			{"applicationTemplatesKey", "Modelli applicazione (*.aot)"},
			{"applicationTextTemplatesKey", "Modelli testo applicazione (*.axt)"},
			{"iniFilesKey", "File INI (*.ini)"},
			{"regFilesKey", "File del registro (*.reg)"},
			{"allFilesKey", "Tutti i file (*.*)"},
			{"exeFilesKey",	"Eseguibili (*.exe)"},
			{"exeDllFilesKey", "Eseguibili (*.exe, *.dll)"},
			{"schFilesKey",	"File di definizione dello schema (*.sch)"},
			{"exeDllIcoFilesKey",	"Eseguibili (*.exe, *.dll, *.ico)"},
			{"logFilesKey", "File di log (*.LOG)"},
			{"csvFilesKey",	"CSV (delimitato da virgole) (*.csv)"},
			{"zmgFilesKey",	"File di immagini (*.zmg)"},
			{"searchKey",	"Ricerca"},
			{"dlgSearchForKey",	"&Trova:"},
			{"matchCaseKey", "&Maiuscole/minuscole"}
		};
}
