/*
 * Supplies Italian display text for a user-template creation wizard and its property pages, keyed
 * by constant strings that callers look up through the standard ResourceBundle API. The data lives
 * in one static two-column array. The ListResourceBundle base class reads it through getContents
 * and builds its own key-to-value table, so no lookup logic is written here. Most values are plain
 * strings, but a few error entries are two-element String arrays and the last three entries are
 * Integer objects, so each caller has to know the value type of the key it reads.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the _it suffix on its name when the requested
 * locale's language is Italian, so the class name and package must match the base name callers
 * pass. Being public with an implicit no-argument constructor is what lets getBundle create it by
 * reflection.
 */
public class TemplateResourceBundle_it extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than a copy, so anything written into the
     * returned rows would change the data seen by later readers. The base class calls this when it
     * first needs a value and keeps the table it builds from the rows. A key that appears in more
     * than one row therefore maps to the value in its last row, as with ALLOW_CHANGE, which is
     * listed twice with the same text.
     */
    public Object[][] getContents() { return contents; }

    private static final Object[][] contents = new Object[][]
            {

    // STRINGS USED IN CREATE USER TEMPLATE WIZARD
    {"CANCEL", "Annulla"}, {"CLOSE", "Chiudi"}, {"CREATE", "Creazione"}, {"DEFINE_ADDITIONAL_P", "Definisci propriet\u00e0 aggiuntive"}, {"HELP", "Guida"}, {"OK", "OK"},
    {"ERROR", "Errore"}, {"DATA_NOT_SAVED", "E' probabile che alcuni dati non siano stati salvati correttamente."},
    {"DATA_ON_PAGE_MAY_NOT_BE_VALID", "E' possibile che alcuni dati della pagina non siano validi."},
    {"LOGIN_FAILED", "Login non riuscito."},

    // NEW USER PAGE CONTROLS

    {"USE_TEMPLATE", "&Usa modello o utente:"},
    {"MUST_BE_TEMPLATE_OR_USER", "L'oggetto immesso deve essere un oggetto Modello o Utente."},
    {"OBJECT_DOESNT_EXIST", "L'oggetto immesso non esiste."},
    {"TEMPLATE_CREATOR_SNAPIN_NAME", "Pannello dello snapin di creazione del modello"},
    {"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "Aggiunge l'opzione 'Usa modello' alla funzione di creazione del modello."},
    {"CREATE_TEMPLATE_TITLE", "Crea modello"},
    {"USE_TEMPLATE_VETOED", "Impossibile applicare il modello o l'utente selezionato al nuovo oggetto.\nLa modifica \u00e8 stata impedita da un altro snapin."},
    {"UNABLE_TO_USE_TEMPLATE_OR_USER", "Impossibile utilizzare il modello o l'utente selezionato per l'oggetto appena creato."},

    // ID PAGE CONTROLS
    {"ID_PAGE_TAB", "Generale"},
    {"ID_PAGE_MENU", "Identificazione"},
    {"ID_PAGE_NAME", "Identificazione"},
    {"ID_PAGE_DESCRIPTION", "Pagina Identificazione per l'oggetto Utente"},
    {"GIVEN_NAME", "Nome:"},
    {"LAST_NAME", "Cognome:"},
    {"FULL_NAME", "Nome completo:"},
    {"QUALIFIER", "Discendenza:"},
    {"MIDDLE_INITIAL", "Iniziale del secondo nome:"},
    {"OTHER_NAME", "&Altri nomi:"},
    {"TITLE", "&Qualifica:"},
    {"LOCATION", "U&bicazione:"},
    {"DEPARTMENT", "&Reparto:"},
    {"TELEPHONE", "&Telefono:"},
    {"FAX_NUMBER", "N. di &fax:"},
    {"DESCRIPTION", "&Descrizione:"},

    // MEMBERS PAGE CONTROLS
    {"MEMBERS_PAGE_MENU", "Membri del modello"},
    {"MEMBERS_PAGE_NAME", "Pagina Membri del modello"},
    {"MEMBERS_PAGE_DESCRIPTION", "Visualizza tutti gli oggetti Utente creati con un determinato modello."},
    {"MEMBERS_LIST_HEADER", "&Membri del modello:"},

    // ENVIRONMENT PAGE CONTROLS
    {"ENVIRONMENT_PAGE_TAB", "Generale"},
    {"ENVIRONMENT_PAGE_MENU", "Ambiente"},
    {"ENVIRONMENT_PAGE_NAME", "Ambiente"},
    {"ENVIRONMENT_PAGE_DESCRIPTION", "Pagina Ambiente per l'oggetto Utente"},
    {"LANGUAGE", "&Lingua:"},
    {"NETWORK_ADDRESS", "Indirizzo di rete:"},
    {"DEFAULT_SERVER", "&Server di default:"},
    {"HOME_DIRECTORY", "Home Directory"},
    {"VOLUME", "&Volume:"},
    {"PATH", "&Percorso:"},
    {"EMAIL_ADDRESS", "Indirizzo di e-mail:"},
    {"INVALID_DEFAULT_SERVER", "Il server di default immesso non \u00e8 valido.\nImmetterne o selezionarne uno valido."},
    {"INVALID_VOLUME", "Il volume immesso non \u00e8 valido.\nImmetterne o selezionarne uno valido."},
    {"INVALID_VOLUME_EMPTY", "Il campo Volume deve essere riempito."},

    // PASSWORD RESTRICTIONS PAGE CONTROLS
    {"PASSWORD_RESTRICTIONS_PAGE_TAB", "Restrizioni"},
    {"PASSWORD_RESTRICTIONS_PAGE_MENU", "Restrizioni della parola d'ordine"},
    {"PASSWORD_RESTRICTIONS_PAGE_NAME", "Restrizioni della parola d'ordine"},
    {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Pagina Restrizioni della parola d'ordine per l'oggetto Utente"},
    {"ALLOW_CHANGE", "&Permetti all'utente di cambiare la parola d'ordine"},
    {"REQUIRE_PASSWORD", "&Richiedi una parola d'ordine"},
    {"MINIMUM_LENGTH", "&Lunghezza minima parola d'ordine:"},
    {"FORCE_PASSWORD_CHANGES", "Cam&bi periodici della parola d'ordine"},
    {"DAYS_BETWEEN_PASSWORD_CHANGES", "&Giorni tra cambi obbligatori:"},
    {"DATE_PASSWORD_EXPIRES", "Data e ora di scad&enza della parola d'ordine:"},
    {"REQUIRE_UNIQUE_PASSWORD", "R&ichiedi parole d'ordine esclusive"},
    {"LIMIT_GRACE_LOGINS", "Li&mita i login extra"},
    {"GRACE_LOGINS_ALLOWED", "Logi&n extra concessi:"},
    {"REMAINING_GRACE_LOGINS", "Login extra rimanenti:"},
    {"CHANGE_PASSWORD", "Cambia la parola d'ordine..."},
    {"SET_PASSWORD_AFTER_CREATE", "Impos&ta la parola d'ordine dopo la creazione"},
    {"CHANGE_PASSWORD_FAILED", "Errore durante il cambiamento della parola d'ordine."},
    {"INVALID_DATE_OR_TIME", "L'ora o la data immessa non \u00e8 valida."},

    // TRUSTEES PAGE CONTROLS
    {"TRUSTEES_OF_NEW_OBJECT", "&Trustee del nuovo oggetto"},
    {"TRUSTEES_PAGE_TAB", "Diritti sul nuovo oggetto NDS"},
    {"TRUSTEES_PAGE_MENU", "Trustee del nuovo oggetto"},
    {"TRUSTEES_PAGE_NAME", "Trustee del nuovo oggetto"},
    {"TRUSTEES_PAGE_DESCRIPTION", "VIsualizza i trustee del nuovo oggetto"},
    {"RIGHTS_ON_NEW_OBJECT_LABEL", "Sull'oggetto:"},
    {"SHOW_ONLY_USER_PROPERTIES_LABEL", "&Mostra solo le propriet\u00e0 della classe utente"},

    // RIGHTS TO OTHER OBJECTS PAGE CONTROLS
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB", "Diritti sul nuovo oggetto NDS"},
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "Diritti su altri oggetti"},
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "Diritti su altri oggetti"},
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "Visualizza le assegnazioni dei diritti sui nuovi oggetti NDS"},
    {"NDS_OBJECTS_LABEL", "Oggetti &NDS"},
    {"ADD_OBJECT_BUTTON", "&Aggiungi oggetto"},
    {"DELETE_OBJECT_BUTTON", "Cancella &oggetto"},
    {"NEW_OBJECT_NAME", "<Nuovo oggetto>"},
    {"RIGHTS_ASSIGNED_TO_OBJECTS", "Diritti assegnati a:"},
    {"SELECTED_OBJECTS", "Su oggetti selezionati"},

    // INHERITED RIGHTS PAGE CONTROLS
    {"INHERITED_RIGHTS_PAGE_TAB", "Diritti sul nuovo oggetto NDS"},
    {"INHERITED_RIGHTS_PAGE_MENU", "Filtri dei diritti ereditati"},
    {"INHERITED_RIGHTS_PAGE_NAME", "Filtri dei diritti ereditati"},
    {"INHERITED_RIGHTS_PAGE_DESCRIPTION", "Visualizza i filtri dei diritti ereditati sui nuovi oggetti"},

    // PREVENT ORPHANING
    {"PREVENT_ORPHANING", "Impedisci la separazione"},
    {"PREVENT_ORPHANING_MSG", "Impossibile eseguire questa operazione poich\u00e9 nessuno dispone dei diritti di supervisore sul nuovo oggetto"},

    // ALLOW CHANGE PASSWORD CHECK BOX
    {"ALLOW_CHANGE", "&Permetti all'utente di cambiare la parola d'ordine"},

    // VOL SPACE RES PAGE CONTROLS
    {"VOL_SPACE_RES_ADD_ERROR", new String[] {"Impossibile aggiungere la restrizione alla lista", ""}},
    {"VOL_SPACE_RES_MODIFY_ERROR", new String[] {"Impossibile modificare la restrizione nella lista", ""}},
    {"VOL_SPACE_RES_DELETE_ERROR", new String[] {"Impossibile cancellare la restrizione dalla lista", ""}},

    {"VOL_SPACE_RES_PAGE_TAB", "Restrizioni dello spazio di volume"},
    {"VOL_SPACE_RES_PAGE_MENU", "Restrizioni dello spazio di volume"},
    {"VOL_SPACE_RES_PAGE_NAME", "Restrizioni dello spazio di volume"},
    {"VOL_SPACE_RES_PAGE_DESCRIPTION", "Restrizioni dello spazio di volume"},
    {"VOL_SPACE_RES_TABLE_NDS_NAME", "Nome del volume"},
    {"VOL_SPACE_RES_TABLE_FS_NAME", "Nome fisico"},
    {"VOL_SPACE_RES_TABLE_LIMIT", "Limite"},
    {"VOL_SPACE_RES_BUTTON_ADD", "Agg&iungi..."},
    {"VOL_SPACE_RES_BUTTON_MODIFY", "&Modifica..."},
    {"VOL_SPACE_RES_BUTTON_DELETE", "C&ancella"},
    {"VOL_SPACE_RES_DELETE_MSG", "Si \u00e8 certi di voler cancellare questa restrizione?"},
    {"VOL_SPACE_RES_TITLE", "Restrizioni dello spazio di volume"},
    {"VOL_SPACE_RES_LIMIT_LABEL", "&Limite (in KB):"},
    {"VOL_SPACE_RES_DUPLICATE_MSG", "Esiste gi\u00e0 un limite per il volume fisico selezionato."},


    // FS RIGHTS PAGE CONTROLS
    {"FS_RIGHTS_ADD_ERROR", new String[] {"Impossibile aggiungere il file e/o la cartella alla lista", ""}},
    {"FS_RIGHTS_MODIFY_ERROR", new String[] {"Impossibile modificare il file e/o la cartella nella lista", ""}},
    {"FS_RIGHTS_DELETE_ERROR", new String[] {"Impossibile cancellare il file e/o la cartella dalla lista", ""}},
    {"FS_RIGHTS_PAGE_TAB", "Diritti FS sul nuovo oggetto"},
    {"FS_RIGHTS_PAGE_MENU", "Diritti FS sul nuovo oggetto"},
    {"FS_RIGHTS_PAGE_NAME", "Diritti FS sul nuovo oggetto"},
    {"FS_RIGHTS_PAGE_DESCRIPTION", "Diritti FS sul nuovo oggetto"},
    {"FS_RIGHTS_TABLE_TYPE", "Tipo"},
    {"FS_RIGHTS_TABLE_VOLUME", "Nome del volume"},
    {"FS_RIGHTS_TABLE_PATH", "Nome file o cartella"},
    {"FS_RIGHTS_BUTTON_ADD", "Agg&iungi..."},
    {"FS_RIGHTS_BUTTON_DELETE", "C&ancella"},
    {"FS_RIGHTS_BUTTON_PATH", "&Percorso..."},
    {"FS_RIGHTS_FILE_TITLE", "Fi&le e cartelle:"},
    {"FS_RIGHTS_RIGHTS_TITLE", "&Diritti"},
    {"FS_RIGHTS_PATH_TITLE", "Percorso completo"},
    {"FS_RIGHTS_TITLE", "Diritti FS sul nuovo oggetto"},
    {"FS_RIGHTS_DELETE_MSG", "Cancellare questo diritto esplicito?"},

    // FS RIGHTS DIALOG CONTROLS
    {"RIGHT_PANEL_WIDTH", new Integer(350)},
    {"RIGHT_PANEL_HEIGHT", new Integer(20)},
    {"DESCRIPTION_HEIGHT", new Integer(50)}

            };
}
