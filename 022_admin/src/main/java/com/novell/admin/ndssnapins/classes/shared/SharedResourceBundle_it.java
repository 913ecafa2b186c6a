/*
 * Supplies Italian text for shared property pages (tab, menu, name and description titles, field
 * labels, button captions, error and warning messages), plus a few Integer layout sizes, all keyed
 * by fixed constant names. It works through the standard ListResourceBundle mechanism: this class
 * only hands over a key/value table, and the inherited getString and getObject look keys up in it.
 * Every entry is a two-element row, key first and value second. Several keys share the same
 * Italian text (the TAB entries reuse "Restrizioni" and "Generale", for example), so callers must
 * use the key and not the text to tell entries apart.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * The _it suffix follows the ResourceBundle.getBundle naming convention, so a request for this
 * base name with an Italian-language locale resolves to this class. A key not found here is then
 * searched in whatever parent bundle getBundle links to it. If there is no parent, getString and
 * getObject throw MissingResourceException. Values are looked up by exact key, so a key spelled
 * differently from the caller's constant, even only in case, is not found.
 */
public class SharedResourceBundle_it extends ListResourceBundle {
   /**
    * Hands the inherited lookup code the static table below, and returns the same array object on
    * every call. ListResourceBundle reads it once, on the first lookup, and copies the rows into
    * its own map. Any change to the array after that first lookup is never seen through getString
    * or getObject. While that map is built, a row with a null key or a null value causes a
    * NullPointerException. A key that appears twice keeps the value of the later row, so adding an
    * entry whose key already exists silently replaces the earlier text. Every row must have the
    * key in element 0 and the value in element 1. The key must be a String, or the load fails with
    * a ClassCastException.
    */
   public Object[][] getContents() {
      return contents;
   }
   
   // LOCALIZE THIS
   private static final Object[][] contents = {

      // Buttons
      { "ADD", "Agg&iungi...", },            // Add
      { "DELETE", "C&ancella", },            // Delete
      
      // Error types
      { "ERROR", "Errore", },                // Error
      { "WARNING", "Avvertenza", },          // Warning
      { "INFORMATION", "Informazioni", },    // Information

      // AccountBalancePage.java

      { "ACCOUNT_BALANCE_PAGE_TAB", "Restrizioni", },
      { "ACCOUNT_BALANCE_PAGE_MENU", "Saldo", },
      { "ACCOUNT_BALANCE_PAGE_NAME", "Saldo", },
      { "ACCOUNT_BALANCE_PAGE_DESCRIPTION", "Pagina Saldo di conto per l'oggetto Utente", },
      
      { "ACCOUNT_BALANCE", "&Saldo:", },
      { "ALLOW_UNLIMITED_CREDIT", "&Credito illimitato", },
      { "LOW_BALANCE_LIMIT", "&Limite inferiore:", },
      
      // GroupMembershipPage.java
      
      { "MEMBERSHIP_PAGE_TAB", "Appartenenze", },
      { "GROUP_MEMBERSHIP_PAGE_MENU", "Appartenenza a gruppi", },
      { "GROUP_MEMBERSHIP_PAGE_NAME", "Appartenenza a gruppi", },
      { "GROUP_MEMBERSHIP_PAGE_DESCRIPTION", "Mostra i gruppi a cui appartiene un utente o un modello", },
      
      { "MEMBERSHIPS", "A&ppartenenze:", },
      
      // LoginScriptPage.java
      
      { "LOGIN_SCRIPT_PAGE_TAB", "Script di login", },
      { "LOGIN_SCRIPT_PAGE_MENU", "Script di login", },
      { "LOGIN_SCRIPT_PAGE_NAME", "Script di login", },
      { "LOGIN_SCRIPT_PAGE_DESCRIPTION", "Pagina Script di login per l'oggetto Utente", },
      
      { "PROFILE", "Pro&filo:", },
      { "LOGIN_SCRIPT", "Script di &login:", },

      { "ERROR_READING_LOGIN_SCRIPT", "Errore durante la lettura dello script di login.\n" +
         "Lo script di login può contenere dati parziali o non corretti.", },
      { "ERROR_WRITING_LOGIN_SCRIPT", "Errore durante la scrittura dello script di login.\n" +
         "Alcuni dati potrebbero non essere stati salvati.", },

      // LoginTimeRestrictionsPage.java
      
      { "LOGIN_TIME_RESTRICTIONS_PAGE_TAB", "Restrizioni", },
      { "LOGIN_TIME_RESTRICTIONS_PAGE_MENU", "Restrizioni dell'orario", },
      { "LOGIN_TIME_RESTRICTIONS_PAGE_NAME", "Restrizioni dell'orario di login", },
      { "LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION", "Pagina Restrizioni dell'orario di login per l'oggetto Utente", },
      
      { "RESET", "&Reimposta", },
      
      { "NOTE", "Nota", },
      { "NOTE_TEXT", "Le restrizioni dell'orario non tengono conto delle differenze di fuso orario. " +
                     "Per ulteriori informazioni consultare la Guida.", },
      
      // MemberPage.java

      { "MEMBER_PAGE_TAB", "Membri", },
      { "MEMBER_PAGE_MENU", "Membri", },
      { "MEMBER_PAGE_NAME", "Pagina Membri", },
      { "MEMBER_PAGE_DESCRIPTION", "Mostra i membri di un gruppo, di una lista o di un modello.", },
      
      { "MEMBERS", "Mem&bri:", },
      
      // OperatorPage.java
      
      { "OPERATOR_PAGE_TAB", "Operatore", },
      { "OPERATOR_PAGE_MENU", "Operatore", },
      { "OPERATOR_PAGE_NAME", "Pagina Operatori", },
      { "OPERATOR_PAGE_DESCRIPTION", "Visualizza gli operatori per un oggetto", },
      
      { "OPERATOR", "&Operatori:", },
      
      // PostalAddressPage.java

      { "POSTAL_ADDRESS_PAGE_TAB", "Generale", },
      { "POSTAL_ADDRESS_PAGE_MENU", "Indirizzo postale", },
      { "POSTAL_ADDRESS_PAGE_NAME", "Indirizzo postale", },
      { "POSTAL_ADDRESS_PAGE_DESCRIPTION", "Pagina Indirizzo postale per l'oggetto Utente", },
      
      { "STREET", "&Via:", },
      { "PO_BOX", "Casella &postale:", },
      { "CITY", "&Città:", },
      { "STATE", "P&rovincia:", },
      { "ZIP_CODE", "C&AP:", },
      
      { "MAILING_LABEL_INFO", "Informazioni dell'etichetta postale", },
      { "COPY", "Copia su &etichetta", },
      
      // PrintJobConfigurationPage.java
      
      { "PRINT_JOB_CONFIGURATION_PAGE_TAB", "Stampa", },
      { "PRINT_JOB_CONFIGURATION_PAGE_MENU", "Stampa", },
      { "PRINT_JOB_CONFIGURATION_PAGE_NAME", "Configurazione del lavoro di stampa", },
      { "PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION", "Pagina Configurazione dei lavori di stampa per l'oggetto Utente", },
      
      { "NEW", "Nuovo", },
      { "MODIFY", "Modifica", },
      { "DEFAULT", "Default", },
      
      { "PRINT_JOB_CONFIGURATIONS", "Configurazioni del lavoro di stampa:", },
      
      // SecurityEqualsPage.java
      
      { "SECURITY_EQUALS_PAGE_MENU", "Sicurezza uguale a", },
      { "SECURITY_EQUALS_PAGE_NAME", "Pagina Equivalenza di sicurezza", },
      { "SECURITY_EQUALS_PAGE_DESCRIPTION", "Mostra gli equivalenti di sicurezza per gli oggetti Utente, Server e Modello", },
      
      { "SECURITY_EQUAL_TO", "&Sicurezza uguale a:", },
      
      // SecurityEqualToMePage.java
      
      { "SECURITY_EQUAL_TO_ME_PAGE_TAB", "Sicurezza uguale a se stessi", },
      { "SECURITY_EQUAL_TO_ME_PAGE_MENU", "Sicurezza uguale a se stessi", },
      { "SECURITY_EQUAL_TO_ME_PAGE_NAME", "Pagina Sicurezza uguale a se stessi", },
      { "SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION", "Mostra tutti i DN con la stessa sicurezza dell'utente.", },
      
      { "SECURITY_EQUAL_TO_ME", "&Sicurezza uguale a se stessi:", },
      
      // SeeAlsoPage.java
      
      { "SEE_ALSO_PAGE_TAB", "Generale", },
      { "SEE_ALSO_PAGE_MENU", "Vedere anche", },
      { "SEE_ALSO_PAGE_NAME", "Pagina Vedi anche", },
      { "SEE_ALSO_PAGE_DESCRIPTION", "Mostra gli oggetti correlati di un oggetto", },
      
      { "SEE_ALSO", "&Vedere anche:", },
      
      // OOUIdentificationPage.java

      { "OOU_IDENTIFICATION_PAGE_TAB", "Generale", },
      { "OOU_IDENTIFICATION_PAGE_MENU", "Identificazione", },
      { "OOU_IDENTIFICATION_PAGE_NAME", "Identificazione", },
      { "OOU_IDENTIFICATION_PAGE_DESCRIPTION", "Pagina Identificazione per gli oggetti Organizzazione e Unità organizzativa", },
      
      { "OTHER_NAME", "&Altri nomi:", },
      { "LOCATION", "U&bicazione:", },
      { "TELEPHONE", "&Telefono:", },
      { "FAX_NUMBER", "N. di &fax:", },
      { "DESCRIPTION", "&Descrizione:", },
      
      // IntruderDetectionPage.java
      
      { "INTRUDER_DETECTION_PAGE_TAB", "Generale", },
      { "INTRUDER_DETECTION_PAGE_MENU", "Rilevazione d'intrusi", },
      { "INTRUDER_DETECTION_PAGE_NAME", "Rilevazione d'intrusi", },
      { "INTRUDER_DETECTION_PAGE_DESCRIPTION", "Pagina Rilevazione degli intrusi per gli oggetti Organizzazione e Unità organizzativa", },
      
      { "DETECT_INTRUDERS", "&Rilevazione intrusi", },
      
      { "INTRUDER_DETECTION_LIMITS", "Limiti alla rilevazione degli intrusi", },
      { "INCORRECT_LOGIN_ATTEMPTS", "&Tentativi di login sbagliati:", },
      { "INTRUDER_ATTEMPT_RESET_INTERVAL", "Te&mpo accordato per i tentativi di intrusione:", },
      { "INTRUDER_LOCKOUT_RESET_INTERVAL", "&Durata del blocco per l'intrusione", },
      { "LOCK_ACCOUNT_AFTER_DETECTION", "&Blocca conto dopo la rilevazione di intrusi", },
      
      { "INTRUDER_DAYS", "Giorni:", },
      { "INTRUDER_HOURS", "Ore:", },
      { "INTRUDER_MINUTES", "Minuti:", },
      
      // LoginRestrictionsPage.java
      
      { "LOGIN_RESTRICTIONS_PAGE_TAB", "Restrizioni", },
      { "LOGIN_RESTRICTIONS_PAGE_MENU", "Restrizioni di login", },
      { "LOGIN_RESTRICTIONS_PAGE_NAME", "Restrizioni di login", },
      { "LOGIN_RESTRICTIONS_PAGE_DESCRIPTION", "Pagina Restrizioni del login per l'oggetto Utente", },
      
      { "ACCOUNT_DISABLED", "&Conto disabilitato", },
      { "ACCOUNT_HAS_EXPIRATION", "Conto con &data di scadenza", },
      { "EXPIRATION_TIME", "Data e ora di &scadenza:", },
      { "LIMIT_CONNECTIONS", "&Limita connessioni simultanee", },
      { "MAX_CONNECTIONS", "Connessioni &massime:", },
      { "LAST_LOGIN", "Ultimo login:", },
      
      // NetworkAddressRestrictionsPage.java

      { "NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB", "Restrizioni", },
      { "NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU", "Restrizioni dell'indirizzo", },
      { "NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME", "Restrizioni dell'indirizzo di rete", },
      { "NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION", "Pagina Restrizioni dell'indirizzo di rete per l'oggetto Utente", },
      
      { "NETWORK_ADDRESS_RESTRICTIONS", "&Restrizioni dell'indirizzo di rete:", },
      { "NETWORK_ADDRESS", "&Indirizzo di rete:", },
      
      // NetworkAddressPage.java
      
      { "NETWORK_ADDRESS_PAGE_TAB", "Indirizzo", },
      { "NETWORK_ADDRESS_PAGE_MENU", "Indirizzo di rete", },
      { "NETWORK_ADDRESS_PAGE_NAME", "Indirizzo di rete", },
      { "NETWORK_ADDRESS_PAGE_DESCRIPTION", "Pagina Indirizzo di rete per l'oggetto Computer", },
      
      // Shared list editing messages
      
      { "INVALID_ENTRY_ERROR", "E' stata trovata un'immissione non valida. " +
                               "I dati visualizzati potrebbero essere incompleti.", },
      { "CAN_ONLY_ADD_SELF", "Si hanno solo diritti per aggiungere il prorio oggetto Utente. " +
                             "Aggiungere alla lista il proprio oggetto Utente?", },
      { "SELF_EXISTS", "Si hanno solo i diritti di aggiungere il proprio oggetto Utente. " +
                       "Il proprio oggetto Utente esiste già nella lista.", },
      { "ADD_FAILED", "Errore imprevisto.\nE' possibile che alcuni elementi non siano stati aggiunti.", },
      { "SOME_NOT_ADDED", "E' possibile che alcuni elementi non siano stati aggiunti alla lista.", },
      { "DATA_NOT_SAVED", "E' probabile che alcuni dati non siano stati salvati correttamente.", },
      { "CAN_ONLY_DELETE_SELF", "Si hanno solo diritti di cancellazione del proprio oggetto Utente.", },
      
      // Print job profile messages
      
      { "PROFILE_NOT_ADDED", "Il profilo non è stato aggiunto.", },
      { "INVALID_PROFILE", "L'oggetto Profilo immesso non è valido.\n" +
                           "Immetterne uno valido.", },
      { "INVALID_DATE_OR_TIME", "L'ora o la data immessa non è valida.", },
      
      // Relation update messages
      
      { "OPERATION_VETOED", "L'operazione è stata impedita da un altro snapin.\n" +
                            "Alcune relazioni potrebbero non essere state impostate correttamente.", },
      { "RELATIONS_NOT_CORRECT", "Alcune relazioni tra gli oggetti cancellati o aggiunti e" +
                                 " questo oggetto potrebbero non essere state impostate correttamente" +
                                 " e dovranno essere fatte manualmente.", },

      // Profile login script rights

      { "READ_RIGHTS_PROFILE_SCRIPT", "L'utente non dispone dei diritti di lettura per lo script di" +
                                      " login del profilo. " +
                                      "Occorre concedere all'utente i diritti di lettura per eseguire" +
                                      " lo script di login del profilo. " +
                                      "Salvare l'assegnazione del profilo?", },

      // Layout sizes

      { "RIGHT_PANEL_WIDTH",   new Integer( 350 ), },  // size of right panel
      { "RIGHT_PANEL_HEIGHT",  new Integer( 20 ), },   // standard right panel item height

      { "DESCRIPTION_HEIGHT", new Integer( 50 ), },    // description boxes

      { "BUTTON_WIDTH",  new Integer( 84 ), },
      { "BUTTON_HEIGHT", new Integer( 24 ), },


      { "NOTE_PANEL_WIDTH", new Integer( 450 ), },
      { "NOTE_PANEL_HEIGHT", new Integer( 70 ), },
   };


}
