/*
 * Maps message keys to Italian strings, Integer sizes and a Font for the NCP server creation
 * dialog and its property pages: identification, users, operators, resources, supported services,
 * error log and file rights. ResourceBundle.getBundle picks this class when the requested locale
 * is Italian. The inherited ListResourceBundle code calls getContents once, copies the pairs into
 * its own lookup table, and then answers getString and getObject from that table. Keys missing
 * here are resolved through the parent bundle chain, if there is one, and otherwise cause a
 * MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the shared static table, so every instance answers identically.
 * Being public with the implicit no-argument constructor lets getBundle instantiate it from its
 * _it-suffixed class name.
 */
public class NCPServerResourceBundle_it extends ListResourceBundle
{
   /**
    * Returns the static table itself rather than a copy. ListResourceBundle loads it into a map,
    * where a null key or value raises NullPointerException and a key listed twice keeps only its
    * later value, so each row needs a unique, non-null String key.
    */
   public Object[][] getContents()
   {
      // The same array object is returned on every call, so changing one of its rows at runtime
      // would alter what any bundle that has not yet loaded its table sees. Keys are compared
      // exactly and case-sensitively, so newServiceName, the one lower-case key, must be requested
      // with that spelling. Distinct keys such as ID_PAGE_TAB and ERROR_LOG_PAGE_TAB may share the
      // same text, Generale.
      return contents;
   }

   /**
    * Long messages are joined with + at compile time and use \n for line breaks.
    * INVALID_FULLNAME_DN is a MessageFormat pattern: MessageFormat.format(pattern, "CN=x")
    * replaces {0} with CN=x and turns the doubled '' into one apostrophe, giving L'oggetto. The
    * other strings hold single apostrophes and come back verbatim from getString. The last six
    * rows hold five Integers and a bold 12-point Dialog Font, all built once when the class
    * initializes and shared by every caller. Read them with getObject and cast them.
    */
   private static final Object[][] contents =
   {
      {"CANCEL","Annulla"},
      {"CLOSE","Chiudi"},
      {"CREATE","Creazione"},
      {"ERROR","Errore"},
      {"DEFINE_ADDITIONAL_P","Definisci proprietà aggiuntive"},
      {"HELP","&Guida"},
      {"OK","OK"},
      {"EDIT","Modifica"},
      {"DELETE","C&ancella"},
      {"ADD","Agg&iungi..."},
      {"INFORMATION","Informazioni"},
      {"OP_SUCCESS","Operazione riuscita."},
      {"DATA_NOT_SAVED","E' probabile che alcuni dati non siano stati salvati correttamente."},
      {"LOGIN_FAILED","Login non riuscito."},
      ////////////////////////////////////////////////////
      ///crea i propreties di snapin per i server NCP ///
      ///////////////////////////////////////////////////
      {"SNAPIN_NAME","Crea server NCP"},
      {"SNAPIN_DESC","Crea un server NCP"},
      // An invalid NCP Server object was specified
      {"INVALID_OBJECT","Server non trovato.\n\n"+
         "Verificare di aver specificato correttamente il nome e che "+
         "si disponga delle connessioni di rete appropriate."},
      ////////////////////////////////////////////////////
      ///i seguenti propreties sono usati dal crea    ///
      ///snapin per il server NCP                      ///
      ////////////////////////////////////////////////////
      {"CRT_SNAPIN_LABEL","NCPServer"},
      {"CRT_SNAPIN_TOOLTIP","Crea server NCP"},
      {"CRT_SNAPIN_NAME","Crea server NCP"},
      {"CRT_SNAPIN_DESC","Crea il gruppo"},
      {"CRT_SNAPIN_MNEMONIC","G"},
      {"CRT_SNAPIN_RIGHTS",
         "Impossibile creare l'oggetto. Per creare l'oggetto"+
         " occorre avere i diritti di aggiunta."},
      // Create Group Dialog
      {"CREATE_GROUP_TITLE","Nuovo server NCP"},
      // Create Group -> group:
      {"GROUP_NAME","Nome server NCP:"},
      // Create Group -> check box
      {"CREATE_ANOTHER_GROUP","Crea altro server NCP"},
      {"INVALID_CON_FOR_GROUP",
         "E' possibile creare un oggetto Server NCP solo in "+
         "un container Organizzazione o Unità organizzativa."},
      {"CRT_GROUP_FAIL","Creazione dell'oggetto Gruppo non riuscita."},
      {"CRT_GROUP_DLG_FAIL","L'applicazione non ha potuto attivare la finesta di dialogo Nuovo server NCP."},
      {"CREATE_GROUP_HELP","Informazioni su Crea server NCP"},
      {"CREATE_NSOBJ_VETOED","La creazione dell'oggetto è stata impedita."},
      // a failure for a component dn object returned
      {"CREATE_COMP_FAILED","Creazione non riuscita del valore del componente."},
      // an object is found to already exist with this name
      {"OBJ_ALREADY_EXISTS","Un oggetto con quel nome esiste già. Provare un nome differente."},
      ///////////////////////////////////
      // 服务器页面//
      ///////////////////////////////////
      {"DESCRIPTION","&Descrizione:"},
      {"OTHER_NAME","&Altri nomi:"},
      {"LOCATION","U&bicazione:"},
      {"DEPARTMENT","&Reparto:"},
      {"ORGANIZATION","&Organizzazione:"},
      {"NETWORK_ADDRESS","&Indirizzo di rete:"},
      {"STATUS","Stato:"},
      {"VERSION","Versione:"},
      {"UP","Attivo"}, // Used to describe the server as being active
      {"DOWN","Disattivo"}, // used to describe the server as being inactive
      {"UNKNOWN","Sconosciuto"}, // used if there is a problem determining whether the server is up or down
      ///////////////////////////////////
      // i seguenti elementi sono presenti nelle schede
      ///////////////////////////////////
      // Identificazione
      {"ID_PAGE_TAB","Generale"},
      {"ID_PAGE_MENU","Identificazione"},
      {"ID_PAGE_NAME","Pagina Identificazione del server NCP"},
      {"ID_PAGE_DESCRIPTION","Mostra la descrizione e altre informazioni di un gruppo"},
      {"ADD_SELF","Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\n"+"Aggiungere se stessi alla lista?"},
      {"SELF_EXISTS","Si hanno solo i diritti di aggiungere il proprio oggetto Utente.\n"+"Il proprio oggetto Utente esiste già nella lista."},
      {"INVALID_FULLNAME_DN","\"{0}\" non è un elemento valido per Nome completo.\n"+"L''oggetto non esiste o non è di tipo \"Utente\"."},
      // utenti
      {"USERS_PAGE_TAB","Utenti"},
      {"USERS_PAGE_MENU","Lista utenti"},
      {"USERS_PAGE_NAME","Pagina Utenti server NCP"},
      {"USERS_PAGE_DESCRIPTION","Visualizza la lista degli utenti di un server NCP"},
      {"USERS","Utenti:"},
      // operatori
      {"OPERATOR_PAGE_TAB","Operatori"},
      {"OPERATOR_PAGE_MENU","Lista operatori"},
      {"OPERATOR_PAGE_NAME","Pagina Operatori server NCP"},
      {"OPERATOR_PAGE_DESCRIPTION","Visualizza la lista degli operatori di un server NCP"},
      {"OPERATORS","Operatori:"},
      ///////////////////////////////////
      // risorse
      ///////////////////////////////////
      {"RESOURCE_PAGE_TAB","Risorse"},
      {"RESOURCE_PAGE_MENU","Lista di risorse"},
      {"RESOURCE_PAGE_NAME","Pagina Risorse server NCP"},
      {"RESOURCE_PAGE_DESCRIPTION","Visualizza la lista delle risorse associate a un server NCP"},
      {"RESOURCES","Risorse:"},
      ///////////////////////////////////
      // servizi supportati
      ///////////////////////////////////
      {"SUPPORTED_SERVICES_PAGE_TAB","Servizi supportati"},
      {"SUPPORTED_SERVICES_PAGE_MENU","Lista servizi supportati"},
      {"SUPPORTED_SERVICES_PAGE_NAME","Pagina Servizi supportati da server NCP"},
      {"SUPPORTED_SERVICES_PAGE_DESCRIPTION","Visualizza la lista dei servizi supportati associati a un server NCP"},
      {"SUPPORTED_SERVICES","&Servizi supportati:"},
      // nuovo servizio supportato dlg
      {"ADD_FAILED","Errore imprevisto.\nE' possibile che alcuni elementi non siano stati aggiunti."},
      {"SUPPORTED_SERVICES_TITLE","Crea servizio supportato"},
      {"newServiceName","Nome del Servizio:"},
      ///////////////////////////////////
      // log degli errori
      ///////////////////////////////////
      {"ERROR_LOG_PAGE_TAB","Generale"},
      {"ERROR_LOG_PAGE_MENU","Log degli errori"},
      {"ERROR_LOG_PAGE_NAME","Pagina Log errori server NCP"},
      {"ERROR_LOG_PAGE_DESCRIPTION","Visualizza il file di log degli errori su un server NCP"},
      {"ERROR_LOG","Log &errori:"},
      {"RESET","&Azzera log errori"},
      {"ERROR_CAPTION","Log degli errori"},
      {"READ_EXCEPTION","Errore imprevisto.\nFile non trovato o illeggibile."},
      {"CANT_SHOW_ALL","Impossibile visualizzare tutto il contenuto del log degli errori.\n"+"Le ultime modifiche verranno visualizzate parzialmente."},
      {"READING_FILE","Lettura del file..."},
      {"ERROR_SOME_MISSING","Errore imprevisto durante la lettura del file.\n"+"Parte del file non verrà visualizzata."},
      {"CANT_CLEAR_LOG","Errore imprevisto.\nImpossibile azzerare il log degli errori."},
      ///////////////////////////////////
      // diritti sui file
      ///////////////////////////////////
      {"VOLUMES","Volumi"},
      {"FIND","Trova"},
      {"SHOW","Mostra"},
      {"HIDE","Nascondi"},
      {"FILES_AND_DIR","File e directory"},
      {"TYPE","Tipo"},
      {"VOLUME_NAME","Nome del volume"},
      {"FILE_OR_DIR","Nome di file o directory"},
      {"PATH","Percorso"},
      {"RIGHTS","Diritti"},
      {"SUPERVISOR","Supervisore"},
      {"FILE_SCAN","Scansione di file"},
      {"READ","Lettura"},
      {"ERASE","Rimozione"},
      {"ACCESS_CONTROL","Controllo dell'accesso"},
      {"WRITE","Scrittura"},
      {"MODIFY","Modifica"},
      {"EFFECTIVE_RIGHTS","Diritti effettivi"},
      // labels for rights page
      {"RIGHTS_PAGE_TAB","Diritti sui file"},
      {"RIGHTS_PAGE_MENU","Diritti sui file"},
      {"RIGHTS_PAGE_NAME","Pagina Diritti server NCP"},
      {"RIGHTS_PAGE_DESCRIPTION","Mostra i diritti di un gruppo"},
      {"RIGHT_PANEL_WIDTH",new Integer(350)},
      {"RIGHT_PANEL_HEIGHT",new Integer(20)},
      //altezza della descrizione
      {"DESCRIPTION_HEIGHT",new Integer(50)},
      {"BUTTON_WIDTH",new Integer(84)},
      {"BUTTON_HEIGHT",new Integer(24)},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)}
   };
}
