/*
 * Supplies Italian text for the file-system snap-ins, plus a few Integer sizes and a dialog font,
 * as one static key/value table that getContents hands to the inherited resource-bundle code. The
 * table is built once when the class is initialised, and every call returns that same array, so
 * all callers share one set of value objects. Two other hooks return fixed values: a help set
 * name, and one error message that is the same for every error key. No method keeps state beyond
 * the table, and none needs another to be called first.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * This class extends <code>MessageLinkResourceBundle</code> to provide 
 * functionality for localized messages specific to the ConsoleOne FileSystem
 * SDK.
 *
 * @see com.novell.admin.common.exceptions.MessageLinkResourceBundle
 */
public class FileSystemResourceBundle_it extends MessageLinkResourceBundle
{
    private static final Object[][] contents = {
        {"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME", "Barra di stato"},
        {"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC", "Barra di stato fittizia del file system"},
        {"KEY_OK", "OK"},                       
        {"KEY_CANCEL", "Annulla"},
        {"KEY_CANCEL_ALL", "&Annulla tutto"},     
        {"KEY_HELP", "&Guida"},                        
        {"KEY_SEPARATOR", "/"},
	{"KEY_SALVAGE_FILE_TITLE","Nuovo nome per il file di recupero"},
	{"KEY_FILE_NAME","&Nome del file:"},	
	{"KEY_NAMESPACE_SNAPINS_NAME", "Snapin dello spazio dei nomi del file system"},
	{"KEY_NAMESPACE_SNAPINS_DESCRIPTION","Contiene gli snapin Visualizza nome, Visualizza icona e Menu per lo spazio dei nomi del file system"},
	{"KEY_POPUP_NAME","Snapin del menu Popup dello spazio dei nomi del file system"},
	{"KEY_POPUP_DESCRIPTION","Visualizza un menu popup quando vengono selezionati gli elementi nella vista Spazio dei nomi del file system e si fa clic con il pulsante destro del mouse."},


	{"KEY_SNAPIN_NAME", "FS"},
	{"KEY_SNAPIN_DESCRIPTION", "Spazio dei nomi del file system Novell"},

	{"KEY_FEDERATION_SNAPIN_NAME", "FS"},
	{"KEY_FEDERATION_SNAPIN_DESCRIPTION", "Spazio dei nomi del file system Novell"},

	{"KEY_DELETED_FILE_VIEW_SNAPIN_NAME", "Vista &file cancellati"},
	{"KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION", "Descrizione dello snapin della vista dei file cancellati"},

	{"KEY_DETAILS_VIEW_SNAPIN_NAME", "&Vista dettagli"},
	{"KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION", "Descrizione dello snap-in della vista dei dettagli"},

	{"KEY_FILE_MENU", "File"},
	{"KEY_PROPERTIES", "Propriet&\u00e0..."},
	{"KEY_DELETE", "C&ancella"},
	{"KEY_RENAME", "&Ridenomina..."},
	{"KEY_CUT", "&Taglia"},
	{"KEY_COPY", "Co&pia"},
	{"KEY_PASTE", "&Incolla"},
	{"KEY_SALVAGE", "&Recupera"},
	{"KEY_FS_PURGE", "&Elimina"},

	{"KEY_FS_CREATE_SNAPIN_MENU_NAME", "&Directory"},
	{"KEY_FS_CREATE_SNAPIN_TOOLTIP", "Nuova cartella"},
	{"KEY_FS_CREATE_SNAPIN_NAME", "Crea Directory"},
	{"KEY_FS_CREATE_SNAPIN_DESC", "Crea la directory"},
	
	{"KEY_FS_DELETE_SNAPIN_MENU_NAME", "C&ancella"},
	{"KEY_FS_DELETE_SNAPIN_TOOLTIP", "Cancella"},
	{"KEY_FS_DELETE_SNAPIN_NAME", "Cancella file/directory"},
	{"KEY_FS_DELETE_SNAPIN_DESC", "Cancella i file e/o le directory selezionate"},
	
	{"KEY_FS_RENAME_SNAPIN_MENU_NAME", "&Ridenomina..."},
	{"KEY_FS_RENAME_SNAPIN_TOOLTIP", "Ridenomina"},
	{"KEY_FS_RENAME_SNAPIN_NAME", "Ridenomina file/directory"},
	{"KEY_FS_RENAME_SNAPIN_DESC", "Ridenomina il file e/o la directory selezionata"},
	
	{"KEY_FS_CUT_SNAPIN_MENU_NAME", "&Taglia"},
	{"KEY_FS_CUT_SNAPIN_TOOLTIP", "Taglia"},
	{"KEY_FS_CUT_SNAPIN_NAME", "Taglia file/directory"},
	{"KEY_FS_CUT_SNAPIN_DESC", "Taglia i file e/o le directory selezionate e le inserisce negli Appunti"},
	
	{"KEY_FS_COPY_SNAPIN_MENU_NAME", "Co&pia"},
	{"KEY_FS_COPY_SNAPIN_TOOLTIP", "Copia"},
	{"KEY_FS_COPY_SNAPIN_NAME", "Copia file/directory"},
	{"KEY_FS_COPY_SNAPIN_DESC", "Copia i file e/o le directory selezionate negli Appunti"},

	{"KEY_FS_PASTE_SNAPIN_MENU_NAME", "&Incolla"},
	{"KEY_FS_PASTE_SNAPIN_TOOLTIP", "Incolla"},
	{"KEY_FS_PASTE_SNAPIN_NAME", "Incolla file/directory"},
	{"KEY_FS_PASTE_SNAPIN_DESC", "Incolla i file e/o le directory selezionate"},

	{"KEY_FS_SALVAGE_SNAPIN_MENU_NAME", "&Recupera"},
	{"KEY_FS_SALVAGE_SNAPIN_TOOLTIP", "Recupera"},
	{"KEY_FS_SALVAGE_SNAPIN_NAME", "Recupera il file"},
	{"KEY_FS_SALVAGE_SNAPIN_DESC", "Recupera i file selezionati"},

	{"KEY_FS_PURGE_SNAPIN_MENU_NAME", "&Elimina"},
	{"KEY_FS_PURGE_SNAPIN_TOOLTIP", "Eliminazione"},
	{"KEY_FS_PURGE_SNAPIN_NAME", "Elimina file"},
	{"KEY_FS_PURGE_SNAPIN_DESC", "Elimina definitivamente i file selezionati"},

	{"KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME", "Visualizza i file cancellati"},
	{"KEY_FS_SHOW_DELETED_SNAPIN_NAME", "Visualizza i file cancellati"},
	{"KEY_FS_SHOW_DELETED_SNAPIN_DESC", "Quando selezionata, visualizza i file cancellati"},

	{"KEY_FS_PROPERTIES_SNAPIN_MENU_NAME", "Propriet&\u00e0..."},
	{"KEY_FS_PROPERTIES_SNAPIN_NAME", "Propriet\u00e0"},
	{"KEY_FS_PROPERTIES_SNAPIN_DESC", "Visualizza le propriet\u00e0 dell'oggetto selezionato"},

	{"KEY_FS_STATUS_BAR_SNAPIN_NAME", "Barra di stato"},
	{"KEY_FS_STATUS_BAR_SNAPIN_DESC", "Visualizza la dimensione dei file dell'oggetto selezionato"},
	{"KEY_FS_STATUS_BAR_SNAPIN_MSG", "{0}KB, Totale: {1}KB"},

	{"KEY_FS_INVALID_NAME", "<nome non valido>"},
	{"KEY_FS_READ_ONLY_TITLE", "Oggetto a sola lettura"},
	{"KEY_FS_READ_ONLY_MSG", "L''oggetto {0} \u00e8 a sola lettura. Continuare con l''operazione?"},
	{"KEY_FS_CANT_MODIFY_MSG", "L''oggetto {0} \u00e8 a sola lettura e non si dispone dei diritti sufficienti per modificarlo."},
	{"KEY_FS_DELETE_INHIBIT_TITLE", "Oggetto Non cancellabile"},
	{"KEY_FS_DELETE_INHIBIT_MSG", "L''oggetto {0} \u00e8 contrassegnato come Non cancellabile. Continuare l''operazione?"},
	{"KEY_FS_RENAME_INHIBIT_TITLE", "Oggetto Non rinominabile"},
	{"KEY_FS_RENAME_INHIBIT_MSG", "L''oggetto {0} \u00e8 contrassegnato come Non rinominabile. Continuare con l''operazione?"},

	{"KEY_FS_OUT_OF_MEMORY_ERROR", new String[] {"Impossibile elaborare la richiesta. Memoria del sistema esaurita.", ""}},
	{"KEY_FS_FILE_NOT_FOUND_ERROR", new String[] {"Impossibile elaborare la richiesta. File non trovato", ""}},
	{"KEY_FS_CREATE_OBJECT_ENTRY_ERROR", new String[] {"Impossibile creare la voce dell'oggetto", ""}},
	{"KEY_FS_GET_OBJECT_ENTRY_ERROR", new String[] {"Impossibile richiamare la voce dell'oggetto", ""}},
	{"KEY_FS_CREATE_ERROR", new String[] {"Impossibile creare l'oggetto", ""}},
	{"KEY_FS_DELETE_ERROR", new String[] {"Impossibile cancellare l'oggetto", ""}},
	{"KEY_FS_PURGE_ERROR", new String[] {"Impossibile eliminare il file cancellato", ""}},
	{"KEY_FS_SALVAGE_ERROR", new String[] {"Impossibile recuperare il file cancellato", ""}},
	{"KEY_FS_MOVE_ERROR", new String[] {"Impossibile spostare/copiare l'oggetto", ""}},
	{"KEY_FS_RENAME_ERROR", new String[] {"Impossibile ridenominare l'oggetto", ""}},
	{"KEY_FS_UPDATE_ERROR", new String[] {"Impossibile aggiornare l'oggetto", ""}},
	{"KEY_FS_GET_ATTRIBUTE_ERROR", new String[] {"Impossibile richiamare gli attributi dell'oggetto", ""}},
	{"KEY_FS_GET_ATTRIBUTE_NAME_ERROR", new String[] {"Impossibile richiamare i nomi degli attributi dell'oggetto", ""}},
	{"KEY_FS_GET_ATTRIBUTE_SET_ERROR", new String[] {"Impossibile richiamare il set di attributi dell'oggetto", ""}},
	{"KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR", new String[] {"Impossibile richiamare i diritti effettivi dell'oggetto", ""}},
	{"KEY_FS_CONVERT_ATTRIBUTE_ERROR", new String[] {"Impossibile convertire gli attributi dell'oggetto", ""}},
	{"KEY_FS_SET_CONTEXT_ERROR", new String[] {"Impossibile impostare il contesto", ""}},
	{"KEY_FS_NOT_A_CONTAINER_ERROR", new String[] {"L'oggetto non \u00e8 un container", ""}},
	{"KEY_FS_DATE_TIME_ERROR", new String[] {"Impossibile elaborare la data e l'ora per l'oggetto", ""}},
	{"KEY_FS_DELETED_FILE_ERROR", new String[] {"Impossibile richiamare la lista dei file cancellati", ""}},
	{"KEY_FS_GET_VOL_INFO_ERROR", new String[] {"Impossibile richiamare le informazioni di volume relative all'oggetto", ""}},
	{"KEY_FS_GET_VOL_UTIL_ERROR", new String[] {"Impossibile richiamare le informazioni sull'utilizzo del volume per l'oggetto", ""}},
	{"KEY_FS_GET_VOL_NAMESPACE_ERROR", new String[] {"Impossibile richiamare lo spazio dei nomi del volume caricato per l'oggetto", ""}},
	{"KEY_FS_INPUT_STREAM_ERROR", new String[] {"Impossibile richiamare il flusso di input per l'oggetto", ""}},
	{"KEY_FS_UNKNOWN_EXCEPTION_ERROR", new String[] {"Rilevata un'eccezione sconosciuta", ""}},
	{"KEY_FS_INVALID_NAME_ERROR", new String[] {"Il nome file non pu\u00f2 contenere uno dei seguenti caratteri:\n \\ / : * ? \" < > |", ""}},
	{"KEY_FS_MOD_ERROR", new String[] {"Impossibile completare l'operazione su pi\u00f9 oggetti", ""}},
	{"KEY_FS_NO_SPACE_ERROR", new String[] {"Spazio disponibile insufficiente per completare l'operazione.", ""}},
	{"KEY_FS_DUPLICATE_OBJECT_ERROR", new String[] {"In questa ubicazione esiste gi\u00e0 un oggetto con lo stesso nome.", ""}},
	{"KEY_FS_SAVE_TRUSTEE_INFO_ERROR", new String[] {"Impossibile salvare le informazioni sul trustee", ""}},
	{"KEY_FS_ADD_TRUSTEE_ERROR", new String[] {"Impossibile aggiungere il trustee alla lista", ""}},
	{"KEY_FS_MODIFY_TRUSTEE_ERROR", new String[] {"Impossibile modificare il trustee nella lista", ""}},
	{"KEY_FS_DELETE_TRUSTEE_ERROR", new String[] {"Impossibile cancellare il trustee dalla lista", ""}},
	{"KEY_FS_TRUSTEE_RIGHTS_ERROR", new String[] {"Impossibile ottenere i diritti trustee sull'oggetto", ""}},
	{"KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR","Questo trustee si trova gi\u00e0 nella lista dell'oggetto selezionato"},
	{"KEY_FS_ATTRIBUTE_MODIFICATION_ERROR", new String[] {"Questo file \u00e8 bloccato dal sistema operativo e non pu\u00f2 essere modificato", ""}} ,
	{"KEY_FS_NULL_OWNER_ERROR","Non \u00e8 possibile cambiare il proprietario da un oggetto DS in una stringa vuota; l'oggetto DS originale rimarr\u00e0 impostato come proprietario."},
	{"KEY_FS_NULL_ARCHIVER_ERROR","Non \u00e8 possibile cambiare l'autore dell'archiviazione da un oggetto DS in una stringa vuota; l'oggetto DS originale rimarr\u00e0 impostato come autore dell'archiviazione."},


	{"KEY_CLOSE", "&Chiudi"},
	{"KEY_ERROR", "Errore"},
	{"KEY_DATA_NOT_SAVED", "E' probabile che alcuni dati non siano stati salvati correttamente."},
	{"KEY_DIR_FACTS_DATA_NOT_SAVED", "Alcuni dati sulle informazioni della directory non sono stati salvati correttamente."},
	{"KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID", "E' possibile che alcuni dati della pagina non siano validi."},

	{"KEY_NUMBER_FORMAT", "{0} {1}"},
	{"KEY_PERCENT_FORMAT", "{0} %"},

	{"KEY_DATE_TIME_PAGE_TAB", "Date e ore"},
	{"KEY_DATE_TIME_PAGE_MENU", "Date e ore"},
	{"KEY_DATE_TIME_PAGE_NAME", "Date e ore"},
	{"KEY_DATE_TIME_PAGE_DESCRIPTION", "Pagina Date e ore per i volumi"},

	{"KEY_DIRECTORY_NAME", "Nome della directory:"},
	{"KEY_DIRECTORY_AVAIL_SIZE", "KB disponibili nella cartella:"},
	{"KEY_FILE_SIZE", "Dimensione del file in byte:"},
	{"KEY_CREATED_ON_DATE", "Creato il:"},
	{"KEY_CREATED_BY", "&Proprietario:"},
	{"KEY_DELETED_ON_DATE", "&Cancellato il:"},
	{"KEY_DELETED_BY", "Cancellatore:"},
	{"KEY_MODIFIED_ON_DATE", "&Modificato l'ultima volta il:"},
	{"KEY_MODIFIED_BY", "&Ultima modifica di:"},
	{"KEY_ACCESSED_ON_DATE", "Ultimo &accesso il:"},
    {"KEY_ARCHIVED_ON_DATE", "&Archiviato l'ultima volta il:"},
    {"KEY_ARCHIVED_BY", "A&rchiviato l'ultima volta da:"},

	{"KEY_ID_PAGE_TAB", "Identificazione"},
	{"KEY_ID_PAGE_MENU", "Identificazione"},
	{"KEY_ID_PAGE_NAME", "Identificazione"},
	{"KEY_ID_PAGE_DESCRIPTION", "Pagina Identificazione per l'oggetto File"},

	{"KEY_VOLUME_NAME", "Nome del volume:"},
	{"KEY_HOST_NAME", "Nome host:"},
	{"KEY_VERSION", "Versione:"},

	{"KEY_INHERITED_RIGHTS_PAGE_TAB", "Filtro dei diritti ereditati (IRF):"},
	{"KEY_INHERITED_RIGHTS_PAGE_MENU", "Filtro dei diritti ereditati (IRF):"},
	{"KEY_INHERITED_RIGHTS_PAGE_NAME", "Pagina Filtro diritti ereditati"},
	{"KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION", "Descrizione del filtro dei diritti ereditati"},

	{"KEY_INHERITED_RIGHTS", "Diritti ereditati"},
	{"KEY_TRUSTEE", "&Trustee:"},
	{"KEY_PATH", "&File/Cartella:"},
	{"KEY_EFFECTIVE_RIGHTS", "Diritti effettivi"},
	{"KEY_EFFECTIVE_RIGHTS_TITLE", "Diritti effettivi"},

	{"KEY_TRUSTEES_PAGE_TAB", "Trustee"},
	{"KEY_TRUSTEES_PAGE_MENU", "Trustee"},
	{"KEY_TRUSTEES_PAGE_NAME", "Pagina Trustee"},
	{"KEY_TRUSTEES_PAGE_DESCRIPTION", "Pagina Trustee per l'oggetto File"},
	{"KEY_TRUSTEES", "&Trustee:"},
	{"KEY_ACCESS_RIGHTS", "Diritti di accesso"},
	{"KEY_ADD_TRUSTEE", "Aggiungi trustee"},
	{"KEY_ERROR_TRUSTEE_EXISTS", "Il trustee \"{0}\" \u00e8 gi\u00e0 presente e non \u00e8 possibile aggiungerne un altro."},
	{"KEY_DELETE_TRUSTEES_TITLE", "Cancella il trustee"},
	{"KEY_DELETE_TRUSTEES_MSG", "Si \u00e8 certi di voler cancellare questo trustee?"},
	{"KEY_TRUSTEES_EFFECTIVE_RIGHTS", "Diritti &effettivi..."},
	{"KEY_TRUSTEES_ADD", "&Aggiungi trustee..."},
	{"KEY_TRUSTEES_DELETE", "&Cancella trustee"},

	{"KEY_USER_RES_PAGE_TAB", "Utenti con restrizioni di spazio"},
	{"KEY_USER_RES_PAGE_MENU", "Restrizioni utente"},
	{"KEY_USER_RES_PAGE_NAME", "Restrizioni utente"},
	{"KEY_USER_RES_PAGE_DESCRIPTION", "Pagina Restrizioni utente per l'oggetto File"},

	{"KEY_USER_RES_TABLE_NAME", "Nome utente"},
	{"KEY_USER_RES_TABLE_USAGE", "Spazio in uso"},
	{"KEY_USER_RES_TABLE_RESTRICTION", "Limite"},
	{"KEY_USER_RES_TABLE_AVAILABLE", "Spazio disponibile"},
	{"KEY_USER_RES_BUTTON_ADD", "Agg&iungi..."},
	{"KEY_USER_RES_BUTTON_MODIFY", "&Modifica..."},
	{"KEY_USER_RES_BUTTON_DELETE", "C&ancella"},
	{"KEY_USER_RES_EXCEEDS_LIMIT_MSG", "<limite superato>"},
	{"KEY_USER_RES_READ_DATA_ERR", "Impossibile leggere i dati di restrizione dello spazio dell'utente."},
	{"KEY_USER_RES_ADD_ERR", "Impossibile aggiungere la nuova restrizione."},

	{"KEY_USER_RESTRICTION_TITLE", "Restrizione dello spazio utente"},
	{"KEY_USER_NAME_LABEL", "Utente:"},
	{"KEY_IN_USE_LABEL", "Spazio del volume usato dall'utente:"},
	{"KEY_LIMIT_LABEL", "Limite &spazio (in KB):"},
	{"KEY_RESTRICTED_LABEL", "&Limita spazio dell'utente"},

	{"KEY_DELETE_RESTRICTION_TITLE", "Cancella restrizione spazio utente"},
	{"KEY_DELETE_RESTRICTION_MSG", "Cancellare questa restrizione dello spazio dell'utente?"},

	{"KEY_SUPERVISOR", "S&upervisore"},
	{"KEY_READ", "&Lettura"},
	{"KEY_WRITE", "&Scrittura"},
	{"KEY_CREATE", "Creaz&ione"},
	{"KEY_ERASE", "Rimozio&ne"},
	{"KEY_MODIFY", "&Modifica"},
	{"KEY_FILE_SCAN", "Scansione di &file"},
	{"KEY_ACCESS_CONTROL", "C&ontrollo dell'accesso"},

	{"KEY_FILE_ATTRIBUTE_PAGE_TAB", "Attributi"},
	{"KEY_FILE_ATTRIBUTE_PAGE_MENU", "Attributi"},
	{"KEY_FILE_ATTRIBUTE_PAGE_NAME", "Attributi di file"},
	{"KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION", "Pagina Attributo per l'oggetto File"},

	{"KEY_ARCHIVE_NEEDED", "Arc&hiviazione necessaria"},
	{"KEY_EXECUTE_ONLY", "Sola esec&uzione"},
	{"KEY_READ_ONLY", "S&ola lettura"},
	{"KEY_SHARABLE", "&Condivisibile"},
	{"KEY_TRANSACTIONAL", "&Transazionale"},
	{"KEY_PURGE_IMMEDIATE", "Eliminazione imme&diata"},
	{"KEY_DONT_SUBALLOC", "Non sottoallo&care"},
	{"KEY_FILE_COMPRESSED", "Fi&le compresso"},
	{"KEY_CANT_COMPRESS", "Impossibile comprimere"},
	{"KEY_FILE_MIGRATED", "File mi&grato"},

	{"KEY_FILE_ATTRIBUTES", "Attributi di file"},
	{"KEY_FILE_STATUS", "Stato del file"},

	{"KEY_FILE_FACTS_PAGE_TAB", "Informazioni"},
	{"KEY_FILE_FACTS_PAGE_MENU", "Informazioni"},
	{"KEY_FILE_FACTS_PAGE_NAME", "Informazioni sul file"},
	{"KEY_FILE_FACTS_PAGE_DESCRIPTION", "Pagina Informazioni per l'oggetto File"},

	{"KEY_DELETED_FILE_FACTS_PAGE_TAB", "Informazioni"},
	{"KEY_DELETED_FILE_FACTS_PAGE_MENU", "Informazioni"},
	{"KEY_DELETED_FILE_FACTS_PAGE_NAME", "Informazioni sul file cancellato"},
	{"KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION", "Pagina Informazioni per l'oggetto File cancellato"},

	{"KEY_DIR_FACTS_PAGE_TAB", "Informazioni"},
	{"KEY_DIR_FACTS_PAGE_MENU", "Informazioni"},
	{"KEY_DIR_FACTS_PAGE_NAME", "Informazioni sulla directory"},
	{"KEY_DIR_FACTS_PAGE_DESCRIPTION", "Pagina Informazioni per l'oggetto Directory"},

	{"KEY_LIMIT", "&Limite"},
	{"KEY_KB", "KB (incrementi di {0} KB)"},
	{"KEY_KB_AVAILABLE", "KB disponibili nella cartella:"},
	{"KEY_RESTRICT_SIZE", "Limita le &dimensioni"},
	{"KEY_ENTER_AMOUNT", "Immettere la quantit\u00e0 in incrementi di 32 KB"},

	{"KEY_ATTRIBUTE_PAGE_TAB", "Attributi"},
	{"KEY_ATTRIBUTE_PAGE_MENU", "Attributi"},
	{"KEY_ATTRIBUTE_PAGE_NAME", "Attributi di directory"},
	{"KEY_ATTRIBUTE_PAGE_DESCRIPTION", "Pagina Attributo per l'oggetto Directory"},

	{"KEY_ATTRIBUTE_NAME", "Nome della directory:"},
	{"KEY_KEY_DIRECTORY_ATTRIBUTE", "Attributi di directory"},
	{"KEY_DELETE_INHIBIT", "Non cancella&bile"},
	{"KEY_IMMEDIATE_PURGE", "&Eliminazione immediata"},
	{"KEY_HIDDEN", "&Nascosto"},
	{"KEY_RENAME_INHIBIT", "Non &ridenominabile"},
	{"KEY_SYSTEM", "&Sistema"},
	{"KEY_DONT_MIGRATE", "Non mi&grare"},
	{"KEY_IMMEDIATE_COMPRESS", "Compressione immedia&ta"},
	{"KEY_DONT_COMPRESS", "Non c&omprimere"},

	{"KEY_STATS_PAGE_TAB", "Statistiche"},
	{"KEY_STATS_PAGE_MENU", "Statistiche"},
	{"KEY_STATS_PAGE_NAME", "Statistiche del volume"},
	{"KEY_STATS_PAGE_DESCRIPTION", "Pagina Statistiche per i volumi"},

	{"KEY_TOTAL_DIR_SPACE", "Uso del disco"},
	{"KEY_AVAIL_DIR_SPACE", "Spazio su disco disponibile:"},
	{"KEY_TOTAL_DIR_ENTRIES", "Voci di directory"},
	{"KEY_AVAIL_DIR_ENTRIES", "Directory disponibile:"},
	{"KEY_TOTAL_COMPRESSED_FILES", "Numero di file compressi:"},
	{"KEY_TOTAL_UNCOMPRESSED_SIZE", "Dimens. non compresse:"},
	{"KEY_COMPRESSED_FILES", "File compressi"},
	{"KEY_COMPRESSED_SIZE", "Dimens. compresse:"},
	{"KEY_NAME_SPACES", "Spazi dei nomi:"},
	{"KEY_INSTALLED_FEATURES", "Funzioni installate:"},
	{"KEY_AVERAGE_COMPRESSED_SIZE", "Compressione media:"},
	{"KEY_DELETED_FILES", "File cancellati"},
	{"KEY_COUNT", "Totale:"},
	{"KEY_UNPURGABLE_SIZE", "Dim. non eliminabile:"},
	{"KEY_PURGABLE_SIZE", "Dim. eliminabile:"},
	{"KEY_MIGRATED_FILES", "File migrati"},
	{"KEY_MIGRATED_SIZE", "Dimens. attuali:"},
	{"KEY_BLOCK_SIZE", "Dimensioni dei blocchi: {0} (KB)"},
	{"KEY_NON_REMOVABLE", "Volume non rimovibile"},
	{"KEY_REMOVABLE", "Volume rimovibile"},
	{"KEY_SUB_ALLOCATION", "File system di sottoallocazione"},
	{"KEY_DATA_COMPRESSION", "Compressione dei dati"},
	{"KEY_DATA_MIGRATION", "Migrazione dei dati"},
	{"KEY_AUDITING", "Revisione attivata"},
	{"KEY_VOL_READ_ONLY", "Volume di sola lettura"},

	{"KEY_DELETED_FILE_NAME", "Nome file cancellato"},
	{"KEY_DELETED_FILE_SIZE", "Dimensione del file cancellato (in byte)"},
	{"KEY_DELETED_FILE_DATE", "File della data cancellato"},
	{"KEY_DELETED_FILE_DELETOR", "Cancellato da"},

	{"KEY_DETAILS_NAME", "Nome"},
	{"KEY_DETAILS_SIZE", "Dimensioni"},
	{"KEY_DETAILS_MODIFIED", "Modificato"},
	{"KEY_DETAILS_ATTRIBUTES", "Attributi"},
	{"KEY_DETAILS_FILE_FOLDER", "Cartella file"},

	{"KEY_RIGHT_PANEL_WIDTH", new Integer(250)},
	{"KEY_RIGHT_PANEL_HEIGHT", new Integer(20)},
	{"KEY_DESCRIPTION_HEIGHT", new Integer(50)},

	{"KEY_DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
	{"KEY_CRT_FILESNAPIN_NAME", "Creare il file"},
	{"KEY_CRT_FILESNAPIN_DESC", "Crea il file"},
	{"KEY_CRT_DIRSNAPIN_NAME", "Crea Directory"},
	{"KEY_CRT_DIRSNAPIN_DESC", "Crea la directory"},
	{"KEY_OP_SUCCESS", "Operazione riuscita."},
	{"KEY_COPY_TRUSTEES_TITLE", "Copia trustee"},
	{"KEY_COPY_TRUSTEES_MSG", "Si desidera copiare anche i trustee insieme ai file?"},

	{"KEY_TRUSTEE_FS_PAGE_TAB", "Diritti su file e cartelle"},
	{"KEY_TRUSTEE_FS_PAGE_MENU", "Diritti trustee sul file system"},
	{"KEY_TRUSTEE_FS_PAGE_NAME", "Diritti trustee sul file system"},
	{"KEY_TRUSTEE_FS_PAGE_DESCRIPTION", "Diritti trustee sul file system"},
	{"KEY_TRUSTEE_FS_TABLE_TYPE", "Tipo"},
	{"KEY_TRUSTEE_FS_TABLE_VOLUME", "Nome del volume"},
	{"KEY_TRUSTEE_FS_TABLE_PATH", "Nome file o cartella"},
	{"KEY_TRUSTEE_FS_BUTTON_FIND", "T&rova..."},
	{"KEY_TRUSTEE_FS_BUTTON_SHOW", "&Mostra..."},
	{"KEY_TRUSTEE_FS_BUTTON_HIDE", "&Nascondi"},
	{"KEY_TRUSTEE_FS_BUTTON_ADD", "Agg&iungi..."},
	{"KEY_TRUSTEE_FS_BUTTON_DELETE", "C&ancella"},
	{"KEY_TRUSTEE_FS_BUTTON_PATH", "&Percorso..."},
	{"KEY_TRUSTEE_FS_VOLUME_TITLE", "&Volumi:"},
	{"KEY_TRUSTEE_FS_FILE_TITLE", "Fi&le e cartelle:"},
	{"KEY_TRUSTEE_FS_RIGHTS_TITLE", "&Diritti"},
	{"KEY_TRUSTEE_FS_PATH_TITLE", "Percorso completo"},
	{"KEY_TRUSTEE_FS_TITLE", "Diritti trustee sul file system"},
	{"KEY_TRUSTEE_FS_ADD_ERR", "Impossibile aggiornare i diritti trustee sul file o cartella selezionati"},
	{"KEY_TRUSTEE_FS_DELETE_MSG", "Cancellare questo diritto esplicito?"},
	{"KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG", "Su questo volume sono presenti diverse voci di directory. Se si sceglie S\u00ec, l'operazione potrebbe causare temporaneamente l'utilizzo totale del processore del server impedendo il login da parte degli utenti. E' consigliabile eseguire questa operazione dopo l'orario lavorativo.\nSi \u00e8 certi di voler eseguire questa opreazione ora?"}
    };

    /**
     * Returns the whole translation table at once. Any lookup by key happens in code outside this
     * class, which only supplies the rows. Entries that take arguments carry {0} and {1} markers.
     * For example, if 12 and 40 are put into KEY_FS_STATUS_BAR_SNAPIN_MSG, it reads "12KB, Totale:
     * 40KB". In entries with markers, apostrophes are doubled, as in L''oggetto, while entries
     * without markers use single ones. Keep that split when editing. Under java.text.MessageFormat
     * rules, a lone apostrophe opens quoted text that would hide a following {0}, and a doubled
     * one prints as one apostrophe.
     */
    public Object[][] getContents()
    {
        // Hands out the static array itself, not a copy. Every caller therefore sees the same
        // rows, including the same Integer and Font instances. Writing into the returned array, or
        // into one of its rows, would change the value for every later reader in the running
        // program, so callers must treat it as read-only. Nothing here checks the table. A row
        // with fewer than two elements, a repeated key or a value of an unexpected type shows up
        // only in the code that reads the rows, not when this method returns.
        return contents;
    }

    /**
     * Reports the name of the help set for these snap-ins. The result depends on neither the
     * locale, the table nor any earlier call. It can be called at any time, before or after
     * getContents, and every call gives an equal string. Because the name is fixed in code rather
     * than stored as a table row, editing the table cannot change it. Only the literal returned
     * below decides which help set callers are given.
     */
    public String getHelpSet()
    {
        // The value is a string literal, so the language interns it, and repeated calls return the
        // very same String instance. Comparing two results with == or with equals both give true.
        // Changing this literal changes the help set that every caller of getHelpSet is directed
        // to. No table key holds this name, so it must be edited here and not in contents.
        return "novellconsoleone";
    }

    /**
     * Returns the message for an error key, but the parameter is never read. Any key yields the
     * same text, whether it is null, empty, present in the table (such as KEY_FS_DELETE_ERROR) or
     * absent from it. The method does no lookup and cannot throw for a bad key. A caller that
     * needs the message tied to a specific key has to read it from the table that getContents
     * returns. This method only gives one fixed fallback string.
     */
    public String getUnknownErrorMessage(String errorKey)
    {
        // Each call creates a new String object equal to the literal. For example, calling this
        // first with "KEY_X" and then with null returns two distinct objects, both equal to
        // "Unknown error". They compare true with equals but false with ==. Code that checks
        // whether a message is this fallback must therefore use equals, not reference comparison,
        // or the check will fail every time.
        return new String("Unknown error");
    }
}
