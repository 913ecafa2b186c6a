/*
 * Supplies Italian user-interface text, two panel sizes, one height and a bold dialog font as a
 * fixed key/value table for a profile-creation dialog, an identification page and a file-rights
 * page. java.util.ResourceBundle reads it through getContents, and because of the _it suffix
 * getBundle selects it for Italian locales. Keys missing here fall back to the parent bundle.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Holds no logic of its own; ListResourceBundle performs every lookup and key enumeration, and
 * getObject throws MissingResourceException when no bundle in the chain has the key.
 */
public class ProfileResourceBundle_it extends ListResourceBundle
{
	/**
	 * Called once by ListResourceBundle, on the first lookup, to build its map. Every row must be
	 * a String key followed by a non-null value, or the build throws ClassCastException or
	 * NullPointerException.
	 */
	public Object [][] getContents( )
	{
		// Hands out the shared static array itself, so any change to it before the map is built
		// would alter what every later lookup returns.
		return contents;
	}

	/**
	 * A repeated key would let the later row overwrite the earlier one in the lookup map.
	 * RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT are Integer objects and
	 * DIALOG_FONT is a Font, so they must be read with getObject and cast; getString on them
	 * throws ClassCastException. INVALID_OCCUPANT_DN is a MessageFormat pattern: {0} is replaced
	 * by the first argument and the doubled quote renders as a single apostrophe.
	 */
	private static final Object [][] contents =
	{
	//**************** General Strings ****************//
	    { "CANCEL",          "Annulla" },
	    { "CLOSE",           "Chiudi" },
	    { "CREATE",          "Creazione" },
        { "ERROR",           "Errore" },
        { "DEFINE_ADDITIONAL_P", "Definisci propriet\u00e0 aggiuntive" },
        { "HELP",            "Guida" },
        { "OK",              "OK" },
        { "EDIT",            "Modifica" },
        { "DELETE",          "Cancella" },
        { "ADD",             "Aggiungi" },
        { "INFORMATION",     "Informazioni" },
		{ "OP_SUCCESS",      "Operazione riuscita." },
		{ "DATA_NOT_SAVED",  "E' probabile che alcuni dati non siano stati salvati correttamente." },
		{ "LOGIN_FAILED",    "Login non riuscito." },
	//**************** Strings for prot Group ****************//
        { "CRT_SNAPIN_LABEL", "Profilo" },
		{ "CRT_SNAPIN_TOOLTIP", "Crea profilo" },
		{ "CRT_SNAPIN_NAME",  "Crea profilo" },
		{ "CRT_SNAPIN_DESC",  "Crea lo script di login per un oggetto Profilo." },
		{ "CRT_SNAPIN_MNEMONIC", "P" },
		{ "CRT_SNAPIN_RIGHTS", "Impossibile creare l'oggetto. Per creare l'oggetto occorre avere i diritti di aggiunta." },
		{ "CREATE_GROUP_TITLE",  "Nuovo gruppo" },
        { "GROUP_NAME", "Nome del gruppo:" },
		{ "CREATE_ANOTHER_GROUP", "Crea un altro gruppo" },
		{ "INVALID_CON_FOR_GROUP", "Gli oggetti Gruppo possono essere creati solo all'interno dei container Organizzazione o Unit\u00e0 organizzativa." },
		{ "CRT_GROUP_FAIL", "Creazione dell'oggetto Gruppo non riuscita." },
		{ "CRT_GROUP_DLG_FAIL", "L'applicazione non riesce a lanciare la finestra di dialogo Nuovo gruppo." },
		{ "CREATE_GROUP_HELP",  "Informazioni su Crea gruppo" },
		{ "CREATE_NSOBJ_VETOED",  "La creazione dell'oggetto \u00e8 stata impedita." },
		{ "CREATE_COMP_FAILED",   "Creazione non riuscita del valore del componente." },
		{ "OBJ_ALREADY_EXISTS",   "Un oggetto con quel nome esiste gi\u00e0. Provare un nome differente." },
    //**************** Strings for id page ******************//
		{ "DESCRIPTION", "&Descrizione:" },
		{ "OTHER_NAME", "&Altri nomi:" },
        { "OCCUPANT", "Titolare:" },
		{ "LOCATION", "U&bicazione:" },
	  	{ "DEPARTMENT", "&Reparto:" },
		{ "ORGANIZATION", "&Organizzazione:" },
		{ "TELEPHONE", "Telefono:" },
		{ "FAX", "N. di fax:" },
		{ "ID_PAGE_TAB", "Generale" },
		{ "ID_PAGE_MENU", "Identificazione" },
		{ "ID_PAGE_NAME", "Pagina Identificazione del profilo" },
		{ "ID_PAGE_DESCRIPTION", "Visualizza la descrizione ed altri tipi di identificazione per un profilo" },
		{ "ADD_SELF", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nAggiungere se stessi alla lista?" },
		{ "SELF_EXISTS", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nIl proprio oggetto Utente esiste gi\u00e0 nella lista." },
		{ "INVALID_OCCUPANT_DN", "\"{0}\" non \u00e8 un elemento valido per il titolare.\nL''oggetto non esiste o non \u00e8 di tipo \"Titolare ruolo\"." }, 
	//**************** Strings for rights page ****************//
    	{ "VOLUMES", "Volumi" },
		{ "FIND", "Trova" },
		{ "SHOW", "Mostra" },
		{ "HIDE", "Nascondi" },
		{ "FILES_AND_DIR", "File e directory" },
		{ "TYPE", "Tipo" },
		{ "VOLUME_NAME", "Nome del volume" },
		{ "FILE_OR_DIR", "Nome di file o directory" },
		{ "PATH", "Percorso" },
		{ "RIGHTS", "Diritti" },
		{ "SUPERVISOR", "Supervisore" },
		{ "FILE_SCAN", "Scansione di file" },
		{ "READ", "Lettura" },
		{ "ERASE", "Rimozione" },
		{ "ACCESS_CONTROL", "Controllo dell'accesso" },
		{ "WRITE", "Scrittura" },
		{ "MODIFY", "Modifica" },
		{ "EFFECTIVE_RIGHTS", "Diritti effettivi" },
		{ "RIGHTS_PAGE_TAB", "Diritti sui file" },
		{ "RIGHTS_PAGE_MENU", "Diritti sui file" },
		{ "RIGHTS_PAGE_NAME", "Pagina Diritti di gruppo" },
		{ "RIGHTS_PAGE_DESCRIPTION", "Mostra i diritti di un gruppo" },
	//********  Fixes max width/height for objects **************//
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
		{"DESCRIPTION_HEIGHT", new Integer(50)},
	//**************** Set the bold dialog font ****************//
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) }
	};
}

// end of ProfileResourceBundle_it.java
