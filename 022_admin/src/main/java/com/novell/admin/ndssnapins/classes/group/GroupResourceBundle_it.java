/*
 * Supplies the Italian texts for creating a group, for its identification page with owner checks
 * and for its file rights page, plus layout sizes and a dialog font, as pairs read by
 * ListResourceBundle. The keys largely match the computer bundle's and differ where the object
 * kind is named, as in CREATE_GROUP_TITLE. This bundle has no SERVER, SERIAL_NUMBER or
 * INVALID_SERVER_DN entries, so lookups of those keys through it fall to the parent chain, or
 * throw MissingResourceException if no parent has them.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keeps no state, and every lookup goes through the inherited ListResourceBundle methods, which
 * call getContents only once for each bundle instance.
 */
public class GroupResourceBundle_it extends ListResourceBundle
{
	/**
	 * Returns the static table itself, and its pairs are copied into the bundle's lookup map the
	 * first time it is used.
	 */
	public Object [][] getContents() 
	{
		return contents;
	}
	
	/**
	 * INVALID_OWNER_DN is the only value here with a {0} argument and a doubled apostrophe meant
	 * for java.text.MessageFormat. The other messages use a single apostrophe, which MessageFormat
	 * would read as the start of quoted text. The Integer and Font entries at the end must be
	 * fetched with getObject, because getString would throw ClassCastException.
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
		{"CRT_SNAPIN_LABEL","&Gruppo..."},
		{"CRT_SNAPIN_TOOLTIP","Nuovo gruppo"},
		{"CRT_SNAPIN_NAME","Crea un gruppo"},
		{"CRT_SNAPIN_DESC", "Crea il gruppo"},
		{"CRT_SNAPIN_MNEMONIC", "G"},
		{"CRT_SNAPIN_RIGHTS","Impossibile creare l'oggetto. Per creare l'oggetto occorre avere i diritti di aggiunta."},

		//CreateG_CPage strings
		{"CREATE_GROUP_TITLE", "Nuovo gruppo"},
		{"GROUP_NAME", "Nome del gruppo:"},
		{"CREATE_ANOTHER_GROUP", "Crea un altro gruppo"},
		{"INVALID_CON_FOR_GROUP", "Gli oggetti Gruppo possono essere creati solo all'interno dei container Organizzazione o Unità organizzativa."},
		{"CRT_GROUP_FAIL", "Creazione dell'oggetto Gruppo non riuscita."},
		{"CRT_GROUP_DLG_FAIL", "L'applicazione non riesce a lanciare la finestra di dialogo Nuovo gruppo."},
		{"CREATE_GROUP_HELP", "Informazioni su Nuovo gruppo"},
		{"CREATE_NSOBJ_VETOED", "La creazione dell'oggetto è stata impedita."},
		{"CREATE_COMP_FAILED", "Creazione non riuscita del valore del componente."},
		{"OBJ_ALREADY_EXISTS", "Un oggetto con quel nome esiste già. Provare un nome differente."},

		//Identification page strings
		{"DESCRIPTION", "&Descrizione:"},
		{"OTHER_NAME", "&Altri nomi:"},
		{"OWNER", "&Proprietario:"},
		{"LOCATION", "U&bicazione:"},
		{"DEPARTMENT", "&Reparto:"},
		{"ORGANIZATION", "&Organizzazione:"},
		{"ID_PAGE_TAB", "Generale"},
		{"ID_PAGE_MENU", "Identificazione"},
		{"ID_PAGE_NAME", "Pagina Identificazione del gruppo"},
		{"ID_PAGE_DESCRIPTION", "Mostra la descrizione e altre informazioni di un gruppo"},

		{"ADD_SELF", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nAggiungere se stessi alla lista?"},
		{"SELF_EXISTS", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\nIl proprio oggetto Utente esiste già nella lista."},
		{"INVALID_OWNER_DN", "\"{0}\" non è un elemento valido per il Proprietario.\nL''oggetto non esiste o non è di tipo \"Utente\"."},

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
		{"RIGHTS_PAGE_NAME", "Pagina Diritti di gruppo"},
		{"RIGHTS_PAGE_DESCRIPTION", "Mostra i diritti di un gruppo"},

		//LAYOUT
		{"RIGHT_PANEL_WIDTH",new Integer(350)},
		{"RIGHT_PANEL_HEIGHT",new Integer(20)},
		{"DESCRIPTION_HEIGHT",new Integer(50)},
			
		{"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)},
	};
}
