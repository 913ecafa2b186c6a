/*
 * Supplies Italian text for the NDS common snap-ins as a ListResourceBundle, mapping short string
 * keys such as "s1" to menu labels, snap-in names and descriptions, and error messages.
 * ResourceBundle.getBundle picks this class when an Italian locale is requested. The first time a
 * key is asked for, it calls getContents to fill its lookup table, then answers getString calls
 * from that table. A key not found here is looked up in the parent bundle if getBundle set one, so
 * only keys meant to be translated need to appear. The only state is the static contents array,
 * which is built when the class loads and shared by every instance.
 */
package com.novell.admin.ndscommon.snapins;

import java.util.ListResourceBundle;

/**
 * This ListResourceBundle provides the default strings and their localizations
 * for NDSCommon plug-ins
 */
public class NDSCommonSnapinsResourceBundle_it extends ListResourceBundle 
{
    /**
     * Returns the key/value table that ListResourceBundle reads on its first lookup; each row must
     * hold exactly two elements, a String key and its value, and here every value is a String, so
     * getString works for each key. Keys are compared exactly, so "s20" and "S20" would be
     * different entries. The numbering need not be contiguous or ordered: "s33" sits between "s58"
     * and "s70" with no effect on lookup, and unused numbers simply have no entry.
     */
    public Object[][] getContents()
    {
        // Hands out the shared static array itself rather than a new table. The rows "s20" and
        // "s21" appear twice. The table is loaded into a map row by row, so the later pair
        // replaces the earlier. Because both copies carry the same text, getString("s20") returns
        // the same string either way, but editing only the first copy would have no visible
        // effect, since the later row wins.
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
        // property page constants
        { "s1", "Errore" },
        { "s8", "Informazioni" },
        { "s15", "Propriet&\u00e0..." },
        { "s28", "Utente..." },
        { "s29", "Gruppo..." },
        { "s30", "Organizzazione" },
        { "s31", "Unit\u00e0 organizzativa..." },
        { "s32", "Autentica" },
        { "s44", "&Cancella oggetto NDS" },
        { "s45", "&Ridenomina..." },
        { "s58", "&Sposta..." },
        { "s33", "&Trustee di questo oggetto..." },
        { "s70", "&Estensioni dell'oggetto..." },
        { "s71", "Estensioni di pi\u00f9 &oggetti..." },
        { "s72", "&Diritti su altri oggetti..." },
        { "s34", "U" },
        { "s35", "G" },
        { "s38", "O" },
        { "s39", "Z" },
        { "s36", "A" },
        { "s43", "N" },
        { "s40", "Nuovo" },
        
        // property pages
        { "s2", "File" },
        { "s3", "Impossibile ottenere le ACL per l'oggetto selezionato." },
        { "s4", "Impossibile ottenere dettagli per l'oggetto selezionato.\nAlcune pagine potrebbero non essere disponibili." },
        {"s5", "Impossibile leggere i diritti effettivi dell'oggetto selezionato." },
        {"s6", "Impossibile leggere i propri diritti sull'oggetto selezionato.\nAlcune pagine potrebbero non essere disponibili." },
        {"s17", "Errore durante la scrittura delle modifiche su NDS.\nAlcuni dati potrebbero non essere stati scritti." },
        {"s18", "Le modifiche apportate sono state impedite da un altro snapin.\nAlcune o tutte le informazioni potrebbero non essere state scritte su NDS." },
        {"s7", "Mancano i diritti di lettura delle ACL di questo oggetto.\nLa pagina dei diritti ereditati e i trustee di questo oggetto non saranno visualizzati." },
        // snapin information
        {"s14", "Snapin del menu popup Spazio dei nomi NDS" },
        {"s13", "Visualizza un menu popup quando sono selezionati elementi nella vista Spazio dei nomi NDS e quando \u00e8 premuto il pulsante destro del mouse." },
        {"s20", "Snapin del menu Popup di autenticazione NDS" },
        {"s21", "Menu Popup di autenticazione per lo spazio dei nomi NDS" },
        // multiple selection popup
        { "s60", "Snapin del menu Popup a selezione multipla per spazio dei nomi NDS" },
        { "s61", "Visualizza un menu popup quando sono selezionati elementi nella vista Spazio dei nomi NDS e quando \u00e8 premuto il pulsante destro del mouse." },
        // default namespace display module
        {"s9", "Snapin spazio dei nomi NDS" },
        {"s10", "Contiene gli snapin Visualizza nome, Visualizza icona e Menu per lo spazio dei nomi NDS" },
        // page event receiver
        {"s11", "PageEventListenerSnapin"},
        {"s12", "Ricerca gli eventi generati dalle pagine e li gestisce in modo appropriato"},
        // menu bar
        {"s19", "File"},
        {"s22", "Snapin della voce di menu di autenticazione NDS"},
        {"s23", "Autentica l'utente agli alberi NDS"},
        {"s20", "Snapin del menu Popup di autenticazione NDS"},
        {"s21", "Menu Popup di autenticazione per lo spazio dei nomi NDS"},
        // status bar
        {"s24", "Barra di stato NDS"},
        {"s25", "Barra di stato per spazio dei nomi NDS"},
        // go to
        {"s62", "&Vai a..."},
        // NDSCommonDialog<detail class>
        {"s63", "Snapin della finestra di dialogo dell'oggetto Vai a"},
        {"s64", "Consente la selezione di un oggetto specificato nello spazio dei nomi NDS"},
        {"s67", "Aggiungi &contesto con radice..." },
        {"s68", "Snap-in della finestra di dialogo dell'oggetto AddRootedContext" },
        {"s69", "Consente l'impostazione della radice di un contesto immesso nello spazio dei nomi NDS" },
        
        // NDSPopupMultipleSnapin
        { "s47", "Propriet\u00e0 di pi\u00f9 &oggetti..." },
        { "s49", "L'applicazione delle modifiche effettuate a tutti gli oggetti\nselezionati impiegher\u00e0 diverso tempo.\n\nContinuare?" },
        {"s50" , "Non sono stati trovati membri" },
        {"s51" , "Il modello selezionato deve contenere dei membri per richiamare le propriet\u00e0 di pi\u00f9 oggetti." },
        {"s52" , "Non sono stati trovati membri del gruppo" },
        {"s53" , "Il gruppo selezionato deve contenere dei membri per richiamare le propriet\u00e0 per pi\u00f9 oggetti." },
        {"s54" , "Non sono stati trovati oggetti." },
        {"s55" , "Il container selezionato deve contenere elementi secondari per richiamare le propriet\u00e0 di pi\u00f9 oggetti." },
        {"s56" , "Impossibile visualizzare i dettagli relativi all'oggetto selezionato." },
        {"s57" , "Per il tipo di classe selezionato non \u00e8 registrata alcuna pagina di Propriet\u00e0 di pi\u00f9 oggetti." },
        
        // Installation Wizard
        {"installMenuKey", "&Installa..." },
        {"installSnapinNameKey", "Installazione guidata" },
        {"installSnapinDescriptionKey", "Installazione guidata dei servizi negli alberi NDS" },
        {"installWizardCaptionKey", "Installazione guidata" },
        
        {"s26", "Autenticazione non riuscita" },
        {"s27", "Tentativo di autenticazione non riuscito." },
        {"s66", "Impossibile creare l'oggetto. Per poter creare in questa ubicazione, occorrono i diritti di aggiunta." },
        
        // dialog caption that consists of the
        // action (create, ...) and the object name
        { "s65", "Crea oggetto" },

    };
} // NDSCommonSnapinsResourceBundle_it
