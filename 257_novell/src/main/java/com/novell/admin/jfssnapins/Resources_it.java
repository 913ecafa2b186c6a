/*
 * Supplies the Italian texts, menu locations, image names and dialog sizes that the file-system
 * snap-ins look up by key through the standard ResourceBundle mechanism. The whole table is one
 * static array, built once when the class loads. getContents hands it to ListResourceBundle, which
 * reads it into its own key lookup the first time a key is requested. Most values are Strings,
 * some carrying {0} or {1} placeholders, while a few are Integer or Dimension objects that must be
 * fetched with getObject and cast. The _it suffix lets ResourceBundle pick this class for an
 * Italian locale, and a key missing here is resolved through the parent bundle chain.
 */
package com.novell.admin.jfssnapins;

import java.awt.Dimension;
import java.util.ListResourceBundle;

//==============================================================================
//ListResourceBundle usato da alcuni snapin per java.FileSystems.
//==============================================================================
public final class Resources_it extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle rather than by snap-in code. It returns the shared static array
	 * itself, not a copy. Each row must be a two-element pair whose first element is a non-null
	 * String key and whose second is a non-null value. Otherwise the first getString or getObject
	 * call on the bundle fails while building the lookup, with a NullPointerException for a null
	 * element or a ClassCastException for a non-String key.
	 */
	public Object[][] getContents()
	{
		// ListResourceBundle copies these rows into its own lookup map on first use and does not
		// call this again for the same bundle instance. The rows as they stand at that moment are
		// therefore what every later lookup returns.
		return contents;
	}

	/**
	 * Keys match exactly and case-sensitively, so renaming one here breaks every lookup of it
	 * unless the callers change too. Entries with {0} or {1} write an apostrophe doubled, as in
	 * un''altra, because MessageFormat reads a lone one as the start of quoted literal text, drops
	 * it, and leaves later placeholders unfilled. Entries without placeholders, such as the SOLE
	 * messages, keep it single. IMAGE_PATH ends in a slash, so appending Delete.gif yields
	 * /com/novell/admin/jfssnapins/images/Delete.gif. BORDER_GAP and the sizes are not Strings, so
	 * getString on them throws ClassCastException.
	 */
	private static final Object[][] contents = 
	{
		//Errori file renam detect
		{ "NAMING_FAILURE", "Errore di ridenominazione" },
		{ "INVALID_PATTERN", "{0}  \u00E8 un carattere non valido.\n\nRiprovare con un nome di file valido."},
		{ "CANT_MOVE_SAME_PLACE", "Impossibile spostare il file. I nomi dei file di origine e di destinazione coincidono." },
		{ "NEW_FAILURE_VETO_MSG", "Creazione di una nuova cartella non riuscita. La cartella \u00E8 utilizzata da un altro snapin."},
		//Posizioni nel menu
		{ "FILE_SNAPIN_LOCATION", "File"},
		{ "NEW_SNAPIN_LOCATION", "File"},
		{ "NEW_SNAPIN_SUB_LOCATION", "Nuovo"},
		{ "EDIT_SNAPIN_LOCATION", "Modifica"},
		{ "VIEW_SNAPIN_LOCATION", "Visualizza"},
		//Etichette sensibili
		{ "CANCEL", "Annulla" },
		{ "OK", "OK" },
		{ "HELP", "Guida" },
		//Descrizioni snapin
		{ "DISPLAY_DESC", "Snapin dei menu per lo spazio dei nomi di Java FileSystem" },
		{ "EXTEND_DESC", "Combina LocalVolumesNamespace allo spazio dei nomi di Java FileSystem" },
		//Nomi snapin
		{ "DISPLAY_NAME", "Java FileSystem - Visualizza snapin" },
		{ "EXTEND_NAME", "Java FileSystem - Estendi snapin secondari" },
		//Nomi snapin dei menu
		{ "FILE_MENU_SNAPIN_NAME", "Java FileSystem - Snapin del menu File" },
		{ "NEW_MENU_SNAPIN_NAME", "Snapin del menu File Nuova Cartella" },
		{ "EDIT_MENU_SNAPIN_NAME", "Java FileSystem - Snapin del menu Modifica" },
		{ "VIEW_MENU_SNAPIN_NAME", "Java FileSystem - Snapin del menu Vista" },
		{ "POPUP_MENU_SNAPIN_NAME", "Java FileSystem - Snapin del menu Popup" },
		//Descrizioni snapin dei menu
		{ "FILE_MENU_SNAPIN_DESC", "Java FileSystem - Elementi del menu File" },
		{ "NEW_MENU_SNAPIN_DESC", "Java FileSystem - Elementi del menu Nuova Cartella" },
		{ "EDIT_MENU_SNAPIN_DESC", "Java FileSystem - Elementi del menu Modifica" },
		{ "VIEW_MENU_SNAPIN_DESC", "Java FileSystem - Elementi del menu Vista" },
		{ "POPUP_MENU_SNAPIN_DESC", "Java FileSystem - Elementi del menu Popup" },
		//Ridenominazione
		{ "RENAME_TITLE", "Ridenomina" },
		{ "RENAME_LABEL", "Nome nuovo:" },
		//Finestra di dialogo Interrompi operazione
		{ "STOP_OPERATION", "Interrompi operazione" },
		{ "ARE_YOU_SURE_MSG", "Si \u00E8 sicuri di voler interrompere questa operazione?" },
		//Messaggi di errore di ridenominazione
		{ "RENAME_FAILURE", "Errore di ridenominazione" },
		{ "RENAME_FAILURE_UNKNOWN_FILE_MSG", "Ridenominazione non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di ridenominazione necessari o si sta utilizzando il file da un'altra applicazione."},
		{ "RENAME_FAILURE_UNKNOWN_FOLDER_MSG", "Ridenominazione non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di ridenominazione necessari o si sta utilizzando il file da un'altra applicazione."},
		{ "RENAME_FAILURE_VETO_FILE_MSG", "Ridenominazione non riuscita. Il file \u00E8 utilizzato da un altro snapin." },
		{ "RENAME_FAILURE_VETO_FOLDER_MSG", "Ridenominazione non riuscita. La cartella \u00E8 utilizzata da un altro snapin."},
		{ "RENAME_FAILURE_ALREADY_EXISTS", "Ridenominazione non riuscita perch\u00E9 esiste gi\u00E0 un oggetto con lo stesso nome nell'ubicazione. (Nota: per i nomi la differenza tra maiuscole e minuscole non \u00E8 rispettata)." },
		//Messaggi di errore Nuova
		{ "NAME_FAILURE", "Errore durante la creazione di una nuova cartella" },
		{ "NEW_FAILURE_UNKNOWN_MSG", "Creazione di una nuova cartella non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti necessari per creare una nuova cartella." },
		{ "NEW_FAILURE_ALREADY_EXISTS", "Creazione di una nuova cartella non riuscita perch\u00E9 esiste gi\u00E0 un oggetto con lo stesso nome nell'ubicazione. (Nota: per i nomi la differenza tra maiuscole e minuscole non \u00E8 rispettata)." },
		//Altri messaggi di errore
		{ "CANT_MOVE_FILE", "I nomi del file di origine \"{0}\" e della cartella in \"{1}\" di destinazione coincidono.\n\nImpossibile spostare il file."},
		{ "CANT_MOVE_FOLDER", "I nomi della cartella di origine \"{0}\" e del file in \"{1}\" di destinazione coincidono.\n\nImpossibile spostare la cartella.\n"},
		{ "CANT_COPY_FILE", "I nomi del file di origine \"{0}\" e della cartella in \"{1}\" di destinazione coincidono.\n\nImpossibile copiare il file.\n"},
		{ "CANT_COPY_FOLDER", "I nomi della cartella di origine \"{0}\" e del file in \"{1}\" di destinazione coincidono.\n\nImpossibile copiare la cartella.\n"},
		//Voci del menu Modifica
		{ "CUT", "Taglia" },
		{ "COPY", "Copia" },
		{ "PASTE", "Incolla" },
		{ "JFS_EDITMENU_SNAPIN", "Java FileSystem - Snapin del menu Modifica" },
		{ "EDIT", "Modifica..." },
		{ "REFRESH", "Aggiorna schermo" },
		{ "DELETE", "Cancella" },
		{ "RENAME", "Ridenomina..." },
		{ "NEW_FOLDER", "Cartella..." },
 		{ "POPUP_NEW_FOLDER", "Nuova cartella..." },
		//Finestra di dialogo Cancella Interrogazione a sola lettura
		{ "DELETE_READONLY_QRY", "Cancella interrogazione a sola lettura" },
		{ "READONLY_MSG_PATTERN", "{0} \u00E8 a sola lettura - impossibile cancellarlo." }, //optional File o cartella..
		//Messaggi per elementi transazionali
 		{ "TRANSACTIONAL_MSG_PATTERN", "{0} contrassegnato come Transazionale; impossibile cancellare." },
 		{ "TRANSACTIONAL_RENAME_MSG_PATTERN", "{0} contrassegnato come Transazionale; impossibile ridenominare." },
 		{ "TRANSACTIONAL_MOVE_MSG_PATTERN", "{0} \u00E8 marcato come Transazionale - impossibile spostare."},
 		//Copia dei messaggi di sovraccarico
 		{ "COPYOVER_FILE_MSG_PATTERN", "Esiste gi\u00E0 un file denominato \"{0}\".\n\nSovrascriverlo?" }, // optional File o cartella..
		{ "MOVEOVER_FOLDER_MSG_PATTERN", "Esiste gi\u00E0 una cartella denominata \"{0}\".\n\nSi desidera sovrascrivere tutti i file con lo stesso nome?" }, // optional File o cartella..
 		{ "COPYOVER_FOLDER_MSG_PATTERN", "Esiste gi\u00E0 una cartella denominata \"{0}\".\n\nSi desidera sovrascrivere tutti i file con lo stesso nome?" }, // optional File o cartella..
 		{ "DUPLICATE_FILE", "File duplicato" },
 		{ "DUPLICATE_FOLDER", "Cartella duplicata" },
		// percorso immagine per dlgs
		{ "IMAGE_PATH","/com/novell/admin/jfssnapins/images/" },
		//Messaggi di avanzamento e titoli
		{ "COPYING", "Copia..." },
		{ "MOVING", "Spostamento..." },
		{ "DELETING", "Cancellazione..." },
		{ "DELETE_IMAGE", "Delete.gif" },
		{ "MOVE_IMAGE", "Move.gif" },
		{ "COPY_IMAGE", "Copy.gif" },
		{ "TO_PATTERN", "A: {0}" },
		{ "DELETE_FROM_PATTERN", "Da: {0}" },
		{ "NEW_TITLE", "Nuova cartella" },
		{ "NEW_LABEL", "Nome della nuova cartella:" },
		//Titoli di errore cancellazione/spostamento
		{ "SELECTION_FAILED", "Recupero della selezione non riuscito" },
		{ "DELETION_FAILURES", "Errori di cancellazione" },
		{ "DELETION_FAILURE", "Errore durante l'eliminazione" },
		{ "MOVE_FAILURES", "Errori durante lo spostamento" },
		{ "MOVE_FAILURE", "Errore durante lo spostamento" },
		{ "COPY_FAILURES", "Errori durante la copia" },
		{ "COPY_FAILURE", "Errore durante la copia" },
		//Errori file cancellazione pattern
		{ "FILE_MULTI_VETO_DELETE_ERR_PATTERN", "Cancellazione dei file {0} non riuscita. I file sono utilizzati da un altro snapin."},  		
		{ "FILE_SINGLE_VETO_DELETE_ERR_PATTERN", "Cancellazione del file {0} non riuscita. Il file \u00E8 utilizzato da un altro snapin."},  		
		{ "FILE_SOLE_VETO_DELETE_ERR_PATTERN", "Cancellazione del file non riuscita. Il file \u00E8 utilizzato da un altro snapin."},
		//Errori cartella cancellazione pattern
		{ "FOLDER_MULTI_VETO_DELETE_ERR_PATTERN", "Cancellazione delle cartelle {0} non riuscita. Le cartelle sono utilizzate da un altro snapin." },  		
		{ "FOLDER_SINGLE_VETO_DELETE_ERR_PATTERN", "Cancellazione della cartella {0} non riuscita. La cartella \u00E8 utilizzata da un altro snapin." },  		
		{ "FOLDER_SOLE_VETO_DELETE_ERR_PATTERN", "Cancellazione della cartella non riuscita. La cartella \u00E8 utilizzata da un altro snapin." },
		//Errori sconosciuti file cancellazione pattern
		{ "FILE_MULTI_UNKNOWN_DELETE_ERR_PATTERN", "Impossibile cancellare i file {0} per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione necessari o i file sono utilizzati da un''altra applicazione."},  		
		{ "FILE_SINGLE_UNKNOWN_DELETE_ERR_PATTERN", "Cancellazione del file {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione necessari o il file potrebbe \u00E8 utilizzato da un''altra applicazione."},  		
		{ "FILE_SOLE_UNKNOWN_DELETE_ERR_PATTERN", "Cancellazione del file non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione necessari o il file \u00E8 utilizzato da un'altra applicazione." },
		//Errori sconosciuti cartella cancellazione pattern
		{ "FOLDER_MULTI_UNKNOWN_DELETE_ERR_PATTERN", "Cancellazione delle cartelle {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione necessari o le cartelle sono utilizzate da un''altra applicazione." },  		
		{ "FOLDER_SINGLE_UNKNOWN_DELETE_ERR_PATTERN", "Cancellazione della cartella {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione necessari o la cartella \u00E8 utilizzata da un''altra applicazione." },  		
		{ "FOLDER_SOLE_UNKNOWN_DELETE_ERR_PATTERN", "Cancellazione della cartella non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione necessari o la cartella \u00E8 utilizzata da un'altra applicazione." },
		//Errori file spostamento pattern
		{ "FILE_MULTI_VETO_MOVE_ERR_PATTERN", "Spostamento dei file {0} non riuscito. I file sono utilizzati da un altro snapin."},  		
		{ "FILE_SINGLE_VETO_MOVE_ERR_PATTERN", "Spostamento del file {0} non riuscito. Il file \u00E8 utilizzato da un altro snapin."},  		
		{ "FILE_SOLE_VETO_MOVE_ERR_PATTERN", "Spostamento del file non riuscito. Il file \u00E8 utilizzato da un altro snapin."},
		//Errori cartella spostamento pattern
		{ "FOLDER_MULTI_VETO_MOVE_ERR_PATTERN", "Spostamento delle cartelle {0} non riuscito. Le cartelle sono utilizzate da un altro snapin." },  		
		{ "FOLDER_SINGLE_VETO_MOVE_ERR_PATTERN", "Spostamento della cartella {0} non riuscito. La cartella \u00E8 utilizzata da un altro snapin." },  		
		{ "FOLDER_SOLE_VETO_MOVE_ERR_PATTERN", "Spostamento della cartella non riuscito. La cartella \u00E8 utilizzata da un altro snapin." },
		//Errori sconosciuti file spostamento pattern
		{ "FILE_MULTI_UNKNOWN_MOVE_ERR_PATTERN", "Spostamento dei file {0} non riuscito per motivi sconosciuti.\n\nNon si dispone dei diritti di eliminazione dall''origine o di scrittura nella destinazione necessari oppure i file sono utilizzati da un''altra applicazione."},  		
		{ "FILE_SINGLE_UNKNOWN_MOVE_ERR_PATTERN", "Spostamento del file {0} non riuscito per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione dall''origine o di scrittura nella destinazione necessari oppure il file \u00E8 utilizzato da un''altra applicazione."},  		
		{ "FILE_SOLE_UNKNOWN_MOVE_ERR_PATTERN", "Spostamento del file non riuscito per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione dall'origine o di scrittura nella destinazione necessari oppure il file \u00E8 utilizzato da un'altra applicazione." },
		//Errori sconosciuti cartella spostamento pattern
		{ "FOLDER_MULTI_UNKNOWN_MOVE_ERR_PATTERN", "Spostamento delle cartelle {0} non riuscito per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione dall''origine o di scrittura nella destinazione necessari oppure le cartelle sono utilizzate da un''altra applicazione." },  		
		{ "FOLDER_SINGLE_UNKNOWN_MOVE_ERR_PATTERN", "Spostamento della cartella {0} non riuscito per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione dall''origine o di scrittura nella destinazione necessari oppure la cartella \u00E8 utilizzata da un''altra applicazione." },  		
		{ "FOLDER_SOLE_UNKNOWN_MOVE_ERR_PATTERN", "Spostamento della cartella non riuscito per motivi sconosciuti.\n\nNon si dispone dei diritti di cancellazione dall'origine o di scrittura nella destinazione necessari oppure la cartella \u00E8 utilizzata da un'altra applicazione." },
		//Errori del motivo pattern visualizzato sullo spostamento
		{ "FILE_MULTI_DISPLAY_MOVE_ERR_PATTERN", "{0} file non spostati a causa dei motivi visualizzati." },  		
		{ "FILE_SINGLE_DISPLAY_MOVE_ERR_PATTERN", "{0} file non spostato a causa dei motivi visualizzati." },  		
		{ "FILE_SOLE_DISPLAY_MOVE_ERR_PATTERN", "Questo file non \u00E8 stato spostato a causa dei motivi visualizzati." },
		//Errori del motivo pattern sullo spostamento cartella visualizzato
		{ "FOLDER_MULTI_DISPLAY_MOVE_ERR_PATTERN", "{0} cartelle non spostate a causa dei motivi visualizzati." },  		
		{ "FOLDER_SINGLE_DISPLAY_MOVE_ERR_PATTERN", "{0} cartella non spostata a causa dei motivi visualizzati." },  		
		{ "FOLDER_SOLE_DISPLAY_MOVE_ERR_PATTERN", "Questa cartella non \u00E8 stata spostata a causa dei motivi visualizzati." },
		//Errori di copia dei file pattern
		{ "FILE_MULTI_VETO_COPY_ERR_PATTERN", "Copia dei file {0} non riuscita. Impossibile sovrascrivere dei file con lo stesso nome utilizzati da un altro snapin."},  		
		{ "FILE_SINGLE_VETO_COPY_ERR_PATTERN", "Copia del file {0} non riuscita. Impossibile sovrascrivere un file con lo stesso nome utilizzato da un altro snapin."},  		
		{ "FILE_SOLE_VETO_COPY_ERR_PATTERN", "Copia del file non riuscita. Impossibile sovrascrivere un file con lo stesso nome utilizzato da un altro snapin."},
		//Errori di copia della cartella pattern
		{ "FOLDER_MULTI_VETO_COPY_ERR_PATTERN", "Copia delle cartelle {0} non riuscita. Impossibile sovrascrivere delle cartelle con lo stesso nome utilizzate da un altro snapin." },  		
		{ "FOLDER_SINGLE_VETO_COPY_ERR_PATTERN", "Copia della cartella {0} non riuscita. Impossibile sovrascrivere una cartella con lo stesso utilizzata da un altro snapin." },  		
		{ "FOLDER_SOLE_VETO_COPY_ERR_PATTERN", "Copia della cartella non riuscita. Impossibile sovrascrivere una cartella con lo stesso nome utilizzata da un altro snapin." },
		//Errori sconosciuti file copia pattern
		{ "FILE_MULTI_UNKNOWN_COPY_ERR_PATTERN", "Copia dei file {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di scrittura nella destinazione necessari o i file sono utilizzati da un''altra applicazione."},  		
		{ "FILE_SINGLE_UNKNOWN_COPY_ERR_PATTERN", "Copia del file {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di scrittura nella destinazione necessari o il file \u00E8 utilizzato da un''altra applicazione."},  		
		{ "FILE_SOLE_UNKNOWN_COPY_ERR_PATTERN", "Copia del file non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di scrittura nella destinazione necessari o il file \u00E8 utilizzato da un'altra applicazione." },
		//Errori cartella sconosciuti copia pattern
		{ "FOLDER_MULTI_UNKNOWN_COPY_ERR_PATTERN", "Copia delle cartelle {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di scrittura nella destinazione necessari o le cartelle sono utilizzate da un''altra applicazione." },  		
		{ "FOLDER_SINGLE_UNKNOWN_COPY_ERR_PATTERN", "Copia della cartella {0} non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di scrittura nella destinazione necessari o la cartella \u00E8 utilizzata da un''altra applicazione." },  		
		{ "FOLDER_SOLE_UNKNOWN_COPY_ERR_PATTERN", "Copia della cartella non riuscita per motivi sconosciuti.\n\nNon si dispone dei diritti di scrittura nella destinazione necessari o la cartella \u00E8 utilizzata da un'altra applicazione." },
		//Errori del motivo pattern di copia file mostrato
		{ "FILE_MULTI_DISPLAY_COPY_ERR_PATTERN", "{0} file non copiati a causa dei motivi visualizzati." },  		
		{ "FILE_SINGLE_DISPLAY_COPY_ERR_PATTERN", "{0} file non copiato a causa dei motivi visualizzati." },  		
		{ "FILE_SOLE_DISPLAY_COPY_ERR_PATTERN", "Questo file non \u00E8 stato copiato a causa dei motivi visualizzati." },
		//Errori del motivo pattern di copia cartella visualizzato
		{ "FOLDER_MULTI_DISPLAY_COPY_ERR_PATTERN", "{0} cartelle non copiate a causa dei motivi visualizzati." },  		
		{ "FOLDER_SINGLE_DISPLAY_COPY_ERR_PATTERN", "{0} cartella non copiata a causa dei motivi visualizzati." },  		
		{ "FOLDER_SOLE_DISPLAY_COPY_ERR_PATTERN", "Questa cartella non \u00E8 stata copiata a causa dei motivi visualizzati." },
		//Conferme di cancellazione
		{ "CONFIRM_DELETE", "Si \u00E8 sicuri di voler cancellare questo oggetto?" },
		{"CONFIRM_MULTI_DELETE", "Si \u00E8 sicuri di voler cancellare questi oggetti?" },
		// In pixel
		{ "BORDER_GAP",  new Integer( 10 ) },
		{ "NAME_DLG_SIZE", new Dimension( 350,145) },
		// Dimensioni delle finestre di dialogo e delle immagini
		{ "COPY_DLG_SIZE", new Dimension(500,185) },
		{ "DELETE_DLG_SIZE", new Dimension(500,185) },
		{ "DELETE_IMAGE_SIZE", new Dimension(70,35) },
		{ "MOVE_IMAGE_SIZE", new Dimension(70,35) },
		{ "MOVE_DLG_SIZE", new Dimension(500,185) },
		{ "COPY_IMAGE_SIZE", new Dimension(70,35) },
	};
}
