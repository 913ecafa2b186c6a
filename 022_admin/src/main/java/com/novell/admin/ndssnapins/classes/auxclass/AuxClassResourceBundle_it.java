/*
 * Supplies Italian text for the object-extension snap-ins, which add and remove auxiliary classes
 * on one or several NDS objects, as a ListResourceBundle keyed by upper-case constant names such
 * as "EXTEND_SNAPIN_TITLE". ResourceBundle.getBundle selects this class for an Italian locale and
 * reads the static contents table through getContents when a key is first requested. Keys not
 * listed here fall back to the parent bundle if one is set. Several entries are message patterns
 * whose numbered slots {0} and {1} are left for the caller to fill with class and object names.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

/**
 * This ListResourceBundle provides the default strings and their localizations
 * for the Extend Snapin plug-in.
 */
public class AuxClassResourceBundle_it extends ListResourceBundle 
{
    /**
     * Returns the two-column table of keys and values; every row here pairs a String key with a
     * String value. Some labels repeat across keys, such as "Estendi oggetto" for the title, name
     * and description keys, because each key is looked up on its own and each can be changed alone
     * without touching the others.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array. Values with {0} or {1} slots, such as
        // "MULTI_DLG_ADD_FAILED_MSG", write each apostrophe doubled ("l''oggetto"), which is how
        // java.text.MessageFormat prints a single apostrophe. A lone quote there would begin
        // quoted text and turn the slot that follows into literal text. Values with no slots, such
        // as "EXTEND_SNAPIN_RIGHTS", keep single apostrophes. "MULTI_DLG_NO_OBJECTS_MSG" takes one
        // argument in slot {0}; "MULTI_DLG_DELETE_FAILED_MSG" takes the class name in {0} and the
        // object name in {1}.
        return contents;
    }
    
    /* ----------------------------------------------------------------------
     * The contents must be an array of pairs where (aside from the
     * requirements listed in the class documentation) each key must not have
     * any spaces, and the values can contain spaces.  Each key must also not
     * be in another resource bundle that is chained to this one.
     * ---------------------------------------------------------------------- */
    private static final Object[][] contents = new Object[][] 
    {
        { "OK", "OK" },
        { "CANCEL", "Annulla" },
        { "HELP", "&Guida" },
        
        { "EXTEND_SNAPIN_TITLE", "Estendi oggetto" },
        { "EXTEND_SNAPIN_LABEL", "&Estensioni dell'oggetto..." },
        { "EXTEND_SNAPIN_NAME", "Estendi oggetto" },
        { "EXTEND_SNAPIN_DESC", "Estendi oggetto" },
        { "EXTEND_SNAPIN_MNEMONIC", "&Estendi oggetto" },
        { "EXTEND_SNAPIN_TAB", "Estensioni" },
        { "MULTI_EXTEND_SNAPIN_TITLE", "Estendi oggetti" },
        { "MULTI_EXTEND_SNAPIN_LABEL", "&Estensioni di pi\u00f9 oggetti..." },
        { "MULTI_EXTEND_SNAPIN_NAME", "Estendi oggetti" },
        { "MULTI_EXTEND_SNAPIN_DESC", "Estendi oggetti" },
        { "MULTI_EXTEND_SNAPIN_MNEMONIC", "&Estendi oggetti" },
        { "MULTI_EXTENSIONS_LIST_LABEL", "Estensioni delle &classi ausiliarie comuni:" },
        { "MULTI_DLG_LABEL", "Estensioni di pi\u00f9 oggetti" },

        { "DYNAMIC_SNAPIN_NAME", "Snap-in dinamico classe ausiliaria" },
        { "DYNAMIC_SNAPIN_DESC", "Utilizzato per creare le pagine dinamiche della classe ausiliaria" },
        
        { "EXTEND_SNAPIN_RIGHTS", "Estensione dell'oggetto non riuscita. Per estendere l'oggetto \u00e8 necessario disporre dei diritti di scrittura sull'oggetto." },
        { "MULTI_EXTEND_SNAPIN_RIGHTS", "Estensione degli oggetti non riuscita. Per estendere gli oggetti \u00e8 necessario disporre dei diritti di scrittura sull'oggetto." },
        
        { "ADD_EXTENSION", "&Aggiungi estensione..." },
        { "DELETE_EXTENSION", "&Rimuovi estensione..." },
        { "MODIFY_EXTENSION", "&Modifica estensione..." },
        { "VIEW_EXTENSION", "&Visualizza estensione..." },
        { "CURRENT_EXTENSIONS_LIST_LABEL", "Estensioni delle classi ausiliarie &attuali:" },
        { "NEW_EXTENSIONS_LIST_LABEL", "Estensioni delle classi ausiliarie &disponibili:" },
        { "SNAPIN_DLG_LABEL", "Estensioni dell'oggetto" },
        // Property Page
        { "CURRENT_DLG_LABEL", "Estensioni dell'oggetto" },
        
        { "CURRENT_DLG_GENERIC_MSG_LABEL", "Modifica generica" },
        { "CURRENT_DLG_GENERIC_MSG", "Per questa classe ausiliaria non \u00e8 presente alcuna pagina di propriet\u00e0 personalizzata. Per aggiungere i valori alle propriet\u00e0 obbligatorie, verranno utilizzati degli editor generici. " },
        
        { "CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "Nessuna pagina di propriet\u00e0 personalizzata per la classe ausiliaria" },
        { "CURRENT_DLG_NO_SNAPIN_MSG", "Per questa classe ausiliaria non \u00e8 presente alcuna pagina di propriet\u00e0 personalizzata. Per modificare le propriet\u00e0 della classe, utilizzare la pagina delle propriet\u00e0 Altro degli oggetti." },
        
        { "CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Rimuovi classe ausiliaria" },
        { "CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "Si \u00e8 certi di voler rimuovere questa estensione della classe ausiliaria?" },
        
        // Add Extension
        { "NEW_DLG_LABEL", "Aggiungi estensione" },
        
        // Multi Extend
        { "CLOSE", "Chiudi" },
        
        { "MULTI_DLG_ADD_FAILED_MSG_LABEL", "Aggiunta non riuscita per l''oggetto {0}" },
        { "MULTI_DLG_ADD_FAILED_MSG", "Impossibile aggiungere la classe ausiliaria {0} all''oggetto {1}" },
        { "MULTI_DLG_DELETE_FAILED_MSG_LABEL", "Rimozione non riuscita per l'oggetto" },
        { "MULTI_DLG_DELETE_FAILED_MSG", "Impossibile rimuovere la classe ausiliaria {0} dall''oggetto {1}" },
        { "MULTI_DLG_NO_OBJECTS_MSG_LABEL", "Impossibile aggiungere" },
        { "MULTI_DLG_NO_OBJECTS_MSG", "La classe ausiliaria {0} gi\u00e0 esiste per tutti gli oggetti selezionati" },
        { "DELETE_AUX_CLASS_VETOED", "L'operazione di rimozione della classe ausiliaria \u00e8 stata impedita da un altro processo" },
        { "MULTI_EXTEND_NO_RIGHTS_LABEL", "Nessun diritto" },
        { "MULTI_EXTEND_NO_RIGHTS_MSG", "Non si dispone di alcun diritto per l''estensione dell''oggetto {0}" },
    };
} // AuxClassResourceBundle_it
