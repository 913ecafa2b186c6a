package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

/**
 * This ListResourceBundle provides the default strings and their localizations
 * for NDSCommon UI classes
 */
public class NDSCommonUIResourceBundle_it extends ListResourceBundle 
{
    /**
     * Besides plain strings, weekKey, allHoursKey and hoursKey map to String arrays, so they must
     * be fetched with getStringArray or getObject; getString on them throws ClassCastException.
     * weekKey holds seven days starting with Sunday. allHoursKey holds 24 half-hour labels from
     * 12:00 through 11:30 (12 hours times 2). hoursKey holds 6 labels in two-hour steps from 12 to
     * 10. None of these labels carries an am/pm part.
     */
    public Object[][] getContents()
    {
        // Returns the shared array, not a copy; the String arrays inside it are shared as well, so
        // altering one element changes what every later lookup returns.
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
        {"okKey", "OK" },
        {"cancelKey", "Annulla" },
        {"helpKey", "&Guida" },
        {"addKey", "Aggiungi" },
        {"removeKey", "Rimuovi" },
        
        // NetworkAddressDlg
        {"createNetworkAddressTitleKey", "Crea indirizzo di rete" },
        {"invalidAddressTitleKey", "Indirizzo di rete non valido" },
        {"invalidAddressMessageKey", "L'indirizzo di rete non \u00e8 completo o non \u00e8 corretto." },
        
        // go to dialog
        {"treeKey" , "Albero:" },
        {"userKey" , "Utente:" },
        {"gotoDlgCaptionKey" , "Vai a" },
        {"contextKey" , "&Nome completo dell'oggetto:" },
        {"objectNotFoundCaptionKey" , "Oggetto non trovato" },
        {"objectNotFoundMsgKey" , "L'oggetto specificato non \u00e8 stato trovato nell'albero attuale." },
        
        // addRootedContext dialog
        { "setContextDlgCaptionKey", "Aggiungi contesto con radice" },
        
        // Installation Wizard
        {"p1IntroKey", "Questa procedura guidata consente l'installazione e la configurazione dei servizi aggiuntivi." },
        {"p2IntroKey", "Selezionare i prodotti che si desidera installare." },
        {"productNameKey", "N&ome del prodotto:" },
        {"productDescriptionKey", "&Descrizione prodotto:" },
        
        {"p3IntroKey", "Selezionare gli alberi NDS in cui si desidera eseguire l'installazione." },
        {"authenticatedTreesKey", "&Alberi autenticati:" },
        
        {"p4IntroKey", "Sommario dei servizi da installare." },
        {"summaryKey", "&Sommario" },
        {"productsToInstallKey", "Servizi da installare:" },
        {"treesToInstallToKey", "Alberi per l'installazione dei servizi:" },
        
        {"unhandledExceptionKey", "Eccezione non gestita" },
        {"unableToInstallKey", "Si \u00e8 verificata un'eccezione non gestita.\nImpossibile eseguire l'installazione" },
        
        {"nextToContinueKey", "Fare clic su Avanti per continuare." },
        {"finishKey", "Fare clic su Fine per installare i prodotti selezionati." },
        {"resetKey", "&Reimposta" },
        // CustomTimeFrequencyPanel
        {"amKey" , "."},
        {"pmKey" , "."},
        {"weekKey" , 
            new String[] {"Domenica", "Luned\u00ec", "Marted\u00ec", "Mercoled\u00ec", "Gioved\u00ec", "Venerd\u00ec", "Sabato" } },
            
            
        { "allHoursKey" ,
            new String[] { "12:00", "12:30", "1:00", "1:30", "2:00", "2:30",
            "3:00", "3:30", "4:00", "4:30", "5:00", "5:30",
            "6:00", "6:30", "7:00", "7:30", "8:00", "8:30",
            "9:00", "9:30", "10:00", "10:30", "11:00", "11:30" } },
            { "hoursKey" , new String[] { "12", "2", "4", "6", "8", "10" } },
    };
} // NDSCommonUIResourceBundle_it
