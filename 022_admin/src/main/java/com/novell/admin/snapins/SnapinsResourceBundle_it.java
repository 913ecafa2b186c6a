/*
 * Holds the Italian strings for the object-management snap-ins: confirmations, errors, dialog
 * labels and progress text for deleting, renaming, moving and cloning objects, plus a few snap-in
 * names and descriptions. ResourceBundle.getBundle selects this class for an Italian locale by its
 * _it suffix. A lookup by key then reads the table that getContents returns. A key absent here
 * falls through to the parent bundle in the chain, or raises MissingResourceException if no bundle
 * has it. The class keeps no other state, so adding or editing a translation means changing only
 * the table.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * Keys must stay identical to the ones the calling code asks for, because lookup is an exact,
 * case-sensitive String match; only the values are Italian. Keys such as phl1, phs1, n1, ts1, tc1,
 * vol and ts2 are matched the same way as the longer ones. Labels such as &Guida or D&a: keep the
 * ampersand inside the stored text, so it reaches the code that displays the label unchanged.
 */
public class SnapinsResourceBundle_it extends ListResourceBundle {
    /**
     * ListResourceBundle calls this the first time any key is looked up and builds its lookup map
     * from the rows. Each row must be a two-element array of a String key and a non-null value; a
     * null key or value there throws NullPointerException. If a key appeared twice, the later row
     * would replace the earlier one. The method returns the static array itself rather than a
     * copy, so every instance and every call see the same rows.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Accented letters are built by concatenating Unicode escapes, as in "S" plus the escaped ì,
     * or "poich" plus the escaped é char. Adding a char to a String appends that letter, and the
     * whole expression is a compile-time constant, so the source stays ASCII while the runtime
     * string holds the accent. Entries with placeholders such as {0} write apostrophes doubled, as
     * java.text.MessageFormat needs for a literal one. Formatting DEL_SNAPIN_SUBORDINATES_PATTERN
     * with Utenti gives "Utenti ha ancora subordinati. L'oggetto non può essere cancellato.", and
     * DEL_PROGRESS_UPDATE_COUNT with 3 and 10 gives "3 su 10 oggetti cancellati."
     */
    private static final Object[][] contents = {
        // Localized Objects
      {"YES",                        "S" + "\u00ec"},
      {"NO",                         "No"},
      {"OK",                         "OK"},
      {"CANCEL",                       "Annulla"},
      {"HELP",                       "&Guida"},
      {"ERROR",                         "Errore"},
      {"CONFIRM_MSG",               "Si vuole veramente cancellare questo oggetto?"},
      {"CONFIRM_MSG_PLURAL",        "Si vuole veramente cancellare questo oggetto?"},
      {"DEL_OBJECT_TITLE",          "Cancella"},
      {"INCORRECT_RIGHTS",          "Cancellazione non riuscita. Per cancellare l'oggetto occorre avere diritti di cancellazione degli oggetti."},
      {"SUBORDINATES",              "Cancellazione non riuscita. Il container ha ancora subordinati."},
      {"OP_SUCCESS",                "L'oggetto " + '\u00e8' + " stato cancellato"},
      {"LOGIN_FAILED",              "Login non riuscito."},
      {"DEL_SNAPIN_LABEL",          "&Cancella oggetto NDS"},
      {"DEL_SNAPIN_TOOLTIP",        "Cancella oggetto"},
      {"DEL_SNAPIN_NAME",           "Cancella oggetto"},
      {"DEL_SNAPIN_DESC",           "Cancella oggetti"},
      {"DEL_SNAPIN_ALIAS",          "La cancellazione degli oggetti Alias non " + '\u00e8' + " supportata."},
      {"DEL_SNAPIN_PARTITION",      "Impossibile cancellare l'oggetto poich" + '\u00e9' + " " + '\u00e8' + " la radice di una partizione. Prima di poter cancellare il container " + '\u00e8' + " necessario fondere la radice di una partizione con la partizione superiore."},
      {"DEL_SNAPIN_SERVER",         "Cancellare il seguente server?"},
      {"DEL_SNAPIN_NOT_COMPLETED",  "Impossibile cancellare uno o pi" + '\u00f9' + " oggetti selezionati."},
      {"DEL_SNAPIN_SUBORDINATES_PATTERN", "{0} ha ancora subordinati. L''oggetto non pu" + '\u00f2' + " essere cancellato."},
      {"DEL_SNAPIN_SERVER_UP",       "Impossibile cancellare il server mentre " + '\u00e8' + " attivo."},
      {"DEL_SNAPIN_ERROR_PATTERN",  "Impossibile cancellare l''oggetto \"{0}\".\nCancellare il resto degli oggetti selezionati?"},
      {"DEL_DIALOG_TITLE",         "Cancella server"},
      {"DEL_DIALOG_INVALID_NAME",  "E' stato immesso un nome non valido."},
      {"DEL_NSOBJ_VETOED",         "La cancellazione dell'oggetto " + '\u00e8' + " stata impedita."},
      {"DEL_PROGRESS_TITLE",       "Avanzamento cancellazione"},
      {"DEL_PROGRESS_UPDATING",    "Cancellazione di:"},
      {"DEL_PROGRESS_UPDATE_COUNT", "{0} su {1} oggetti cancellati."},
      {"MOVE_PROGRESS_TITLE",       "Avanzamento spostamento"},
      {"MOVE_PROGRESS_UPDATING",   "Spostamento:"},
      {"MOVE_PROGRESS_UPDATE_COUNT", "{0} di {1} oggetti spostati."},
      {"REN_OBJECT_TITLE",           "Ridenomina"},
      {"REN_SNAPIN_LABEL",          "&Ridenomina..."},
      {"REN_SNAPIN_NAME",           "Ridenomina oggetto"},
      {"REN_SNAPIN_DESC",           "Ridenomina oggetti"},
      {"REN_SNAPIN_RIGHTS",         "Ridenominazione non riuscita. Per ridenominare l'oggetto, " + '\u00e8' + " necessario disporre dei diritti di Ridenominazione."},
      {"REN_OBJ_NAME",              "&Nuovo nome:"},
      {"REN_OBJ_SAVE",              "&Salva nome precedente"},
      {"REN_OBJ_ALIAS",             "&Crea alias al posto del container ridenominato"},
      {"REN_OBJ_EXISTS",            "L'oggetto non " + '\u00e8' + " stato ridenominato poich" + '\u00e9' + " esiste gi" + '\u00e0' + " un oggetto con lo stesso nome."},
      {"REN_OBJ_INVALID_NAME",      "E' stato immesso un nome non valido."},
      {"REN_NSOBJ_VETOED",          "La ridenominazione dell'oggetto " + '\u00e8' + " stata impedita."},
      {"CREATE_ALIAS_VETOED",       "La creazione dell'oggetto Alias " + '\u00e8' + " stata impedita."},
      {"UPDATE_NSOBJ_VETOED",       "L'aggiornamento dell'oggetto " + '\u00e8' + " stata impedita."},
      {"MOVE_SNAPIN_TITLE",         "Sposta"},
      {"MOVE_SNAPIN_LABEL",         "&Sposta..."},
      {"MOVE_SNAPIN_NAME",          "Sposta l'oggetto"},
      {"MOVE_SNAPIN_DESC",          "Sposta oggetti"},
      {"MOVE_SNAPIN_MNEMONIC",      "&Sposta"},
      {"MOVE_SNAPIN_RIGHTS",        "Spostamento non riuscito. Per spostare l'oggetto " + '\u00e8' + " necessario disporre dei diritti di Spostamento."},
      {"MOVE_SNAPIN_CONTAINER",     "E' possibile spostare solo oggetti foglia."},
      {"MOVE_OBJ_FROM",             "D&a:"},
      {"MOVE_OBJ_DESTINATION",      "Des&tinazione:"},
      {"MOVE_OBJ_ALIAS",            "&Crea un alias per tutti gli oggetti da spostare"},
      {"MOVE_OBJ_CONTAINER_ALIAS",  "&Crea un alias per questo oggetto container"},
      {"MOVE_OBJ_CANT_ALIAS",  "Per uno o pi" + '\u00f9' + " oggetti non " + '\u00e8' + " stato creato un alias poich" + '\u00e9' + " questa operazione non " + '\u00e8' + " consentita."},
      {"MOVE_OBJ_EXISTS_PATTERN",   "L''oggetto \"{0}\" non " + '\u00e8' + " stato spostato poich" + '\u00e9' + " nel container di destinazione esiste gi" + '\u00e0' + " un oggetto con lo stesso nome."},
      {"MOVE_OBJ_CONT_PATTERN",     "Il container di destinazione {0} non pu" + '\u00f2' + " contenere l''oggetto di origine {1} perch" + '\u00e9' + " gli oggetti della classe {2} non possono contenere oggetti della classe {3}."},
      {"MOVE_OBJ_CONTAINER",        "Nota: E' possibile spostare solo gli oggetti container che rappresentano partizioni. Utilizzare la Vista partizione e replica per creare una partizione."},
      {"MOVE_OBJ_CONTAINER_CHOICE", "Nota: E' possibile spostare solo gli oggetti container che rappresentano partizioni. Utilizzare la Vista partizione e replica per creare una partizione. Continuare lo spostamento?"},
      {"MOVE_OBJ_CONTAINER_CHOICE_PATTERN", "Impossibile spostare il container \"{0}\" poich" + '\u00e9' + " non rappresenta una partizione. Utilizzare la Vista partizione e replica per creare una partizione. Continuare?"},
      {"MOVE_NSOBJ_VETOED",         "Lo spostamento dell'oggetto " + '\u00e8' + " stato impedito."},
      {"CLONE_USER_NEW_NAME_LABEL",      "&Nome del clone:"},
      {"CLONE_USER_CONTEXT_LABEL",       "&Ubicazione del clone:"},
      {"CLONE_USER_ORG_NAME_LABEL",      "Utente clonato:"},
      {"CLONE_USER_AGAIN",               "Crea nuovo &clone"},
      {"CLONE_USER_ADDITIONAL_PROPS",    "&Definisci propriet" + '\u00e0' + " aggiuntive"},
      {"CLONE_USER_CREATE_HOME_DIR",     "Crea &home directory"},
      {"CLONE_USER_HOME_DIR_PATH_LABEL", "&Percorso:"},
      {"CLONE_USER_HOME_DIR_NAME_LABEL", "&Nome della directory:"},
      {"phl1",                      "Snapin della pagina Host Listener"},
      {"phl2",                      "Snapin di servizio che svuota la cache NSObject quando si preme OK o Annulla in MPEC."},
      {"PAGE_EVENT_SNAPIN_NAME",         "PageEventListenerSnapin"},
      {"PAGE_EVENT_SNAPIN_DESCRIPTION",  "Ricerca gli eventi generati dalle pagine e li gestisce in modo appropriato"},
      {"GET_ACLS_ERROR",                 "Impossibile ottenere le ACL per l'oggetto selezionato."},
      {"GET_DETAILS_ERROR",              "Impossibile ottenere dettagli per l'oggetto selezionato.\nAlcune pagine potrebbero non essere disponibili."},
      {"GET_EFFECTIVE_RIGHTS_ERROR",     "Impossibile leggere i diritti effettivi dell'oggetto selezionato."},
      {"GET_RIGHTS_ERROR",               "Impossibile leggere i propri diritti sull'oggetto selezionato.\nAlcune pagine potrebbero non essere disponibili."},
      {"UPDATE_ERROR",                   "Errore durante la scrittura delle modifiche su NDS.\nAlcuni dati potrebbero non essere stati scritti."},
      {"UPDATE_VETOED",                  "Le modifiche apportate sono state impedite da un altro snapin.\nAlcune o tutte le informazioni potrebbero non essere state scritte su NDS."},
      {"NO_ACL_READ_RIGHTS",             "Mancano i diritti di lettura delle ACL di questo oggetto.\nLa pagina dei diritti ereditati e i trustee di questo oggetto non saranno visualizzati."},
      {"phs1",                      "Snapin di servizio del segnaposto"},
      {"phs2",                      "Snapin di servizio che crea i segnaposti di default per lo spazio dei nomi di Novell."},
      {"n1",                        "La rete"},
      {"ts1",                        "Il server"},
      {"tc1",                        "Il computer"},
      {"vol",                       "Volumi"},
      {"ts2",                        "Collegamenti"},
    };
}
