/*
 * Supplies the Italian user-interface text for the user-object pages as one fixed table of
 * key/value pairs, along with three layout numbers and a dialog font. The table is built once as a
 * static array. ListResourceBundle calls getContents and turns the pairs into its own key lookup,
 * which getString and getObject then read. Keys run in groups: shared buttons and errors first,
 * then the create-user dialog and its errors. After that comes a TAB, MENU, NAME and DESCRIPTION
 * set for each property page, followed by that page's field labels and messages.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The class name ends in _it, so ResourceBundle.getBundle picks this class for Italian locales
 * under its base name. A key not found here is looked up in the parent bundle when one is set, and
 * a key found nowhere raises MissingResourceException. Keys are case-sensitive strings. When the
 * same key occurs twice in the table, the later pair is the one kept. So LAST_NAME yields
 * "C&ognome:" from the identification block rather than "Cognome:" from the create-user block,
 * while the two CREATE entries carry the same text.
 */
public class UserResourceBundle_it extends ListResourceBundle 
{
    /**
     * Returns the table that ListResourceBundle reads to build its lookup. Each row must begin
     * with a non-null String key followed by a non-null value; a null in either place makes
     * loading throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // The static array itself is handed back on every call rather than a newly built one, so
        // all lookups share one set of value objects created when the class was initialized.
        return contents;
    }

    private static final Object[][] contents =
    {

    // General strings and labels

	   {"CANCEL",                   "Annulla"},
	   {"CLOSE",                    "Chiudi"},
	   {"CREATE",                   "Creazione"},
	   {"DEFINE_ADDITIONAL_P",      "Definisci propriet\u00e0 aggiuntive"},
	   {"HELP",                     "Guida"},
	   {"OK",                       "OK"},
	   {"ERROR",                    "Errore"},
	   {"DATA_NOT_SAVED",           "E' probabile che alcuni dati non siano stati salvati correttamente."},
	
	   {"DATA_ON_PAGE_MAY_NOT_BE_VALID","E' possibile che alcuni dati della pagina non siano validi."},
	   {"LOGIN_FAILED",             "Login non riuscito."},

	// Snapin strings - Create user snapin and tabs
	   {"CRT_SNAPIN_LABEL",         "&Utente..."},
	   {"CRT_SNAPIN_TOOLTIP",       "Utente nuovo"},
	   {"CRT_SNAPIN_NAME",          "Crea un utente"},
	   {"CRT_SNAPIN_DESC",          "Crea l'utente"},
	   {"CRT_SNAPIN_MNEMONIC",      "U"},
	   {"CRT_SNAPIN_RIGHTS",        "Impossibile creare l'oggetto. Per creare l'oggetto occorre avere i diritti di aggiunta."},
	
	// Create user strings
	   {"CREATE_USER_TITLE",       "Utente nuovo"},
	   {"LOGIN_NAME",              "Nome di login:"},
	   {"LAST_NAME",               "Cognome:"},
	   {"UNIQUE_ID",               "&ID univoco:"},
	   {"USE_TEMPLATE",            "&Usa modello:"},
	   {"TEMPLATE_NOT_FOUND",      "Il modello immesso non esiste."},
	   {"NOT_A_TEMPLATE",          "L'oggetto immesso non \u00e8 un oggetto Modello valido."},
	   {"CREATE_HOME_DIR",         "C&rea la Home Directory:"},
	   {"DIRECTORY_NAME",          "&Nome della directory:"},
	   {"ILLEGAL_DIRECTORY_NAME",  "Una directory non pu\u00f2 contenere uno dei seguenti caratteri:\n/ \\ : * ? \" < > |"},

	// Error messages
	   {"INVALID_CON_FOR_USER",    "Impossibile creare l'oggetto. Si pu\u00f2 creare un oggetto Utente solamente nei container Organizzazione e Unit\u00e0 organizzativa."},
	   {"CRT_USER_FAIL",           "Creazione dell'oggetto Utente non riuscita."},
	   {"CRT_USER_DLG_FAIL",       "L'applicazione non riesce a lanciare la finestra di dialogo Utente nuovo."},
	   {"OBJ_ALREADY_EXISTS",      "Un oggetto con quel nome esiste gi\u00e0. Provare un nome differente."},
	   {"CANCEL_AUTHENTICATION",   "La cancellazione del dialogo Crea i segreti di autenticazione impedir\u00e0 la creazione dei segreti di autenticazione richiesti per eseguire il login. Continuare?"},
	   {"UNABLE_TO_APPLY_TEMPLATE", "Impossibile applicare il modello selezionato al nuovo oggetto Utente."},
	   {"UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "Impossibile aggiungere l'oggetto appena creato all'attributo 'Membri del modello' del modello selezionato."},
	   {"UNABLE_TO_CREATE_HOME_DIRECTORY", "Impossibile creare la Home Directory sul file system"},

    // General tab
	   {"ID_PAGE_TAB",              "Generale"},
	   {"ID_PAGE_MENU",             "Identificazione"},
	   {"ID_PAGE_NAME",             "Identificazione"},
	   {"ID_PAGE_DESCRIPTION",      "Pagina Identificazione per l'oggetto Utente"},

	// Identification page
	   {"GIVEN_NAME",               "&Nome:"},
	   {"LAST_NAME",                "C&ognome:"},
	   {"FULL_NAME",                "Nome &completo:"},
	   {"QUALIFIER",                "&Discendenza:"},
	   {"MIDDLE_INITIAL",           "&Iniziale secondo nome:"},
	   {"OTHER_NAME",               "&Altri nomi:"},
	   {"TITLE",                    "&Qualifica:"},
	   {"LOCATION",                 "U&bicazione:"},
	   {"DEPARTMENT",               "&Reparto:"},
	   {"TELEPHONE",                "&Telefono:"},
	   {"FAX_NUMBER",               "N. di &fax:"},
	   {"DESCRIPTION",              "&Descrizione:"},

	// Keys of Error messages or warning messages
	   {"NO_LAST_NAME",             "Il cognome \u00e8 un attributo obbligatorio e deve essere associato a un valore."},

	// Environment tab
	   {"ENVIRONMENT_PAGE_TAB",     "Generale"},
	   {"ENVIRONMENT_PAGE_MENU",    "Ambiente"},
	   {"ENVIRONMENT_PAGE_NAME",    "Ambiente"},
	   {"ENVIRONMENT_PAGE_DESCRIPTION", "Pagina Ambiente per l'oggetto Utente"},

    // Environment page strings
	   {"LANGUAGE",                 "&Lingua:"},
	   {"NETWORK_ADDRESS",          "&Indirizzo di rete:"},
	   {"DEFAULT_SERVER",           "&Server di default:"},
	   {"HOME_DIRECTORY",           "Home Directory:"},
	   {"VOLUME",                   "&Volume:"},
	   {"PATH",                     "&Percorso:"},
	   {"EMAIL_ADDRESS",            "E&-mail:"},

    // Error message keys and values defaults
	   {"INVALID_DEFAULT_SERVER",   "Il server di default immesso non \u00e8 valido.\nImmetterne o selezionarne uno valido."},
	   {"INVALID_VOLUME",           "Il volume immesso non \u00e8 valido.\nImmetterne o selezionarne uno valido."},
	   {"INVALID_VOLUME_EMPTY",     "Il campo Volume deve essere riempito."},

	// Password Restrictions tab
	   {"PASSWORD_RESTRICTIONS_PAGE_TAB", "Restrizioni"},
	   {"PASSWORD_RESTRICTIONS_PAGE_MENU", "Restrizioni della parola d'ordine"},
	   {"PASSWORD_RESTRICTIONS_PAGE_NAME", "Restrizioni della parola d'ordine"},
	   {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Pagina Restrizioni della parola d'ordine per l'oggetto Utente"},

	// Password Restrictions page strings
	   {"ALLOW_CHANGE",             "&Permetti all'utente di cambiare la parola d'ordine"},
	   {"REQUIRE_PASSWORD",         "&Richiedi una parola d'ordine"},
	   {"MINIMUM_LENGTH",           "&Lunghezza minima parola d'ordine:"},
	   {"FORCE_PASSWORD_CHANGES",   "Cam&bi periodici della parola d'ordine"},
	   {"DAYS_BETWEEN_PASSWORD_CHANGES",  "&Giorni tra cambi obbligatori:"},
	   {"DATE_PASSWORD_EXPIRES",          "Data e ora di scad&enza della parola d'ordine:"},
	   {"REQUIRE_UNIQUE_PASSWORD",  "R&ichiedi parole d'ordine esclusive"},
	   {"LIMIT_GRACE_LOGINS",       "Li&mita i login extra"},
	   {"GRACE_LOGINS_ALLOWED",     "Logi&n extra concessi:"},
	   {"REMAINING_GRACE_LOGINS",   "Login e&xtra rimanenti:"},
	   {"CHANGE_PASSWORD",          "&Cambia la parola d'ordine..."},
	   {"CHANGE_PASSWORD_FAILED",   "Errore durante il cambiamento della parola d'ordine."},
	   {"INVALID_DATE_OR_TIME",     "L'ora o la data immessa non \u00e8 valida."},

	   {"PASSWORD_MINIMUM_LENGTH_CHANGED", "E' stata modificata la lunghezza minima della parola d'ordine. E' necessario salvare la lunghezza prima di modificare la parola d'ordine."},

	// Intruder Lockout tab
	   {"INTRUDER_LOCKOUT_PAGE_TAB", "Restrizioni"},
	   {"INTRUDER_LOCKOUT_PAGE_MENU", "Blocco degli intrusi"},
	   {"INTRUDER_LOCKOUT_PAGE_NAME", "Blocco degli intrusi"},
	   {"INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "Pagina Blocco degli intrusi per l'oggetto Utente"},

	// Intruder Lockout page strings
	   {"ACCOUNT_LOCKED",           "&Conto bloccato"},
	   {"LOGIN_COUNT",              "Numero login sbagliati:"},
	   {"RESET_TIME",               "Durata blocco conto:"},
	   {"INTRUDER_ADDRESS",         "Indirizzo ultimo intruso:"},

	// Rights page
	   {"RIGHTS_PAGE_TAB",          "Diritti"},
	   {"RIGHTS_PAGE_MENU",         "Diritti"},
	   {"RIGHTS_PAGE_NAME",         "Diritti"},
	   {"RIGHTS_PAGE_DESCRIPTION",  "Pagina Diritti per l'oggetto Utente"},

	// Rights page strings
	   {"VOLUMES",                  "Volumi"},
	   {"FIND",                     "Trova"},
	   {"SHOW",                     "Mostra"},
	   {"HIDE",                     "Nascondi"},
	   {"FILES_AND_DIR",            "File e directory"},
	   {"TYPE",                     "Tipo"},
	   {"VOLUME_NAME",              "Nome del volume"},
	   {"FILE_OR_DIR_NAME",         "Nome di file o directory"},
	   {"RIGHTS",                   "Diritti"},
	   {"SUPERVISOR",               "Supervisore"},
	   {"CREATE",                   "Creazione"},
	   {"FILE_SCAN",                "Scansione di file"},
	   {"READ",                     "Lettura"},
	   {"ERASE",                    "Rimozione"},
	   {"ACCESS_CONTROL",           "Controllo dell'accesso"},
	   {"WRITE",                    "Scrittura"},
	   {"MODIFY",                   "Modifica"},
	   {"EFFECTIVE_RIGHTS",         "Diritti effettivi"},

	// User specific

	   {"RIGHT_PANEL_WIDTH",        new Integer(350)},
	   {"RIGHT_PANEL_HEIGHT",       new Integer(20)},
	   {"DESCRIPTION_HEIGHT",       new Integer(50)},
	   {"DIALOG_FONT",              new Font("Dialog", Font.BOLD, 12)},

    // Password messages
	   {"OP_SUCCESS",               "Operazione riuscita."},
	   {"REMAIN_LARGER_ALLOWED",    "Il numero di login extra restanti non pu\u00f2 essere superiore al numero di login extra consentiti."}
	
    };

}
