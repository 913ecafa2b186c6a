/*
 * Supplies the Italian texts, layout sizes and dialog font for creating a computer object and for
 * its identification and file rights pages, as one table of key and value pairs.
 * ResourceBundle.getBundle picks this class for an Italian locale because of the _it suffix on its
 * name, and ListResourceBundle then builds its lookup from getContents. A key missing here is
 * searched for in the parent bundle chain, and a key found nowhere makes getString or getObject
 * throw MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Only getContents is supplied, because ListResourceBundle already handles lookup, key listing and
 * caching, so the class keeps no state of its own.
 */
public class ComputerResourceBundle_it extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it when the
	 * first key is requested and copies the pairs into its own map, so later changes to the array
	 * would not reach a bundle that has already loaded.
	 */
	public Object [][] getContents() 
	{
		return contents;
	}
	
	/**
	 * Most values are Strings read with getString. INVALID_OWNER_DN and INVALID_SERVER_DN hold a
	 * {0} placeholder and a doubled apostrophe, which java.text.MessageFormat turns into the first
	 * argument and one apostrophe. The other texts use a single apostrophe, which MessageFormat
	 * would treat as the start of quoted text. The three layout entries are Integers and
	 * DIALOG_FONT is a bold 12-point Dialog Font, so they must be read with getObject and cast,
	 * because getString on them throws ClassCastException.
	 */
	private static final Object [][] contents = 
	{
		// LOCALIZE THE VALUES
		// DO NOT LOCALIZE THE KEYS

		{"CANCEL","Annulla"},
		{"CLOSE","Chiudi"},
		{"CREATE","Creazione"},
		{"ERROR","Errore"},
		{"DEFINE_ADDITIONAL_P","Definisci proprietà aggiuntive"},
		{"HELP","Guida"},
		{"OK","OK"},
		{"EDIT","Modifica"},
		{"DELETE","Cancella"},
		{"ADD","Aggiungi"},
		{"INFORMATION","Informazioni"},
		{"OP_SUCCESS","Operazione riuscita."},
		{"DATA_NOT_SAVED","E' probabile che alcuni dati non siano stati salvati correttamente."},
		{"LOGIN_FAILED","Login non riuscito."},
		

		// plugin strings
		{"CRT_SNAPIN_LABEL","Computer"},
		{"CRT_SNAPIN_TOOLTIP","Crea computer"},
		{"CRT_SNAPIN_NAME","Crea computer"},
		{"CRT_SNAPIN_DESC", "Crea il computer"},
		{"CRT_SNAPIN_MNEMONIC", "C"},
		{"CRT_SNAPIN_RIGHTS","Impossibile creare l'oggetto. Per creare l'oggetto occorre avere i diritti di aggiunta."},

		//CreateG_CPage strings
		{"CREATE_COMPUTER_TITLE", "Nuovo computer"},
		{"COMPUTER_NAME", "Nome del computer:"},
		{"CREATE_ANOTHER_COMPUTER", "Crea un altro computer"},
		{"INVALID_CON_FOR_COMPUTER", "L'oggetto Computer può essere creato soltanto in un container Organizzazione o Unità organizzativa."},
		{"CRT_COMPUTER_FAIL", "Errore di creazione dell'oggetto Computer."},
		{"CRT_COMPUTER_DLG_FAIL", "L'applicazione non è in grado di avviare la finestra Nuovo computer."},
		{"CREATE_COMPUTER_HELP", "Informazioni su Crea computer"},
		{"CREATE_NSOBJ_VETOED", "La creazione dell'oggetto è stata impedita."},
		{"CREATE_COMP_FAILED", "Creazione non riuscita del valore del componente."},
		{"OBJ_ALREADY_EXISTS", "Un oggetto con quel nome esiste già. Provare un nome differente."},

		//Identification page strings
		{"DESCRIPTION", "&Descrizione:"},
		{"OTHER_NAME", "Altri n&omi:"},
		{"OWNER", "&Proprietario:"},
		{"LOCATION", "U&bicazione:"},
		{"DEPARTMENT", "&Reparto:"},
		{"ORGANIZATION", "&Organizzazione:"},
		{"SERIAL_NUMBER", "&Numero di serie:"},
		{"SERVER", "Serve&r:"},

		{"ID_PAGE_TAB", "Generale"},
		{"ID_PAGE_MENU", "Identificazione"},
		{"ID_PAGE_NAME", "Pagina Identificazione computer"},
		{"ID_PAGE_DESCRIPTION", "Mostra la descrizione e altri dati di un computer"},

		{"ADD_SELF", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nAggiungere se stessi alla lista?"},
		{"SELF_EXISTS", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nIl proprio oggetto Utente esiste già nella lista."},
		{"INVALID_OWNER_DN", "\"{0}\" non è un elemento valido per il Proprietario.\nL''oggetto non esiste o non è di tipo \"Utente\"."},
		{"INVALID_SERVER_DN", "\"{0}\" non è una voce valida per Server.\nL''oggetto non esiste o non è del tipo \"Server NCP\"."},

		//Rights Page Strings
		{"VOLUMES","Volumi"},
		{"FIND","Trova"},
		{"SHOW","Mostra"},
		{"HIDE","Nascondi"},
		{"FILES_AND_DIR","File e directory"},
		{"TYPE","Tipo"},
		{"VOLUME_NAME", "Nome del volume"},
		{"FILE_OR_DIR", "Nome di file o directory"},
		{"PATH", "Percorso"},
		{"RIGHTS","Diritti"},
		{"SUPERVISOR", "Supervisore"},
		{"FILE_SCAN","Scansione di file"},
		{"READ", "Lettura"},
		{"ERASE", "Rimozione"},
		{"ACCESS_CONTROL", "Controllo dell'accesso"},
		{"WRITE", "Scrittura"},
		{"MODIFY", "Modifica"},
		{"EFFECTIVE_RIGHTS","Diritti effettivi"},
			
		{"RIGHTS_PAGE_TAB", "Diritti sui file"},
		{"RIGHTS_PAGE_MENU", "Diritti sui file"},
		{"RIGHTS_PAGE_NAME", "Pagina Diritti del computer"},
		{"RIGHTS_PAGE_DESCRIPTION", "Mostra i diritti di un computer"},

		//LAYOUT
		{"RIGHT_PANEL_WIDTH",new Integer(350)},
		{"RIGHT_PANEL_HEIGHT",new Integer(20)},
		{"DESCRIPTION_HEIGHT",new Integer(50)},
			
		{"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)},
	};
}
