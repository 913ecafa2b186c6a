/*
 * Supplies Italian display text for the console as a fixed table of key and value pairs: the
 * static array holds every pair, and getContents hands that array to the ListResourceBundle
 * machinery, which turns it into a lookup table. The table covers button names, descriptions and
 * tooltips, menu and menu item labels, and sort and filter labels. Several pairs share a prefix,
 * such as Name, Description and Tooltip, so one feature can have up to three strings. Standard
 * ResourceBundle lookup selects a class with the _it suffix when the requested locale's language
 * is Italian.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Being final, no subclass can change the table. When ResourceBundle.getBundle loads this class
 * and sets a parent bundle, a key not found here is looked up in that parent. If no bundle in the
 * chain has the key, getString throws MissingResourceException. Keys must match exactly, so
 * "SortInDecendKey" must be requested with that spelling.
 */
public final class ConsoleResourceBundle_it extends ListResourceBundle {
    /**
     * Override getContents and provide an array, where each item in the array is a pair of objects.
     * The first element of each pair is the key, which must be a String, and the second element is
     * the value associated with that key.
     */ 
    
    private static final Object[][] contents = {
        {"GlobalPropertiesNameKey","Proprietà di default"},
        {"GlobalPropertiesDescriptionKey","Salva le preferenze nel file delle proprietà"},

        {"ExitButtonNameKey","Esci"},
        {"ExitButtonDescriptionKey","Esci da ConsoleOne"},
        {"ExitButtonTooltipKey","Esci da ConsoleOne"},
        
        {"SetAsRootButtonNameKey","Imposta come radice"},
        {"SetAsRootButtonDescriptionKey","Imposta la selezione attuale come radice dell'albero"},
        {"SetAsRootButtonTooltipKey","Imposta come radice"},
        
        {"ShowMyWorldButtonNameKey","Mostra My World"},
        {"ShowMyWorldButtonDescriptionKey","Imposta My World come radice dell'albero"},
        {"ShowMyWorldButtonTooltipKey","Mostra My World"},
        
        {"TableOfContentsButtonNameKey","Sommario della Guida"},
        {"TableOfContentsButtonDescriptionKey","Mostra il sommario della Guida"},
        {"TableOfContentsButtonTooltipKey","Sommario della Guida"},
        
        {"RefreshButtonNameKey","Aggiorna schermo"},
        {"RefreshButtonDescriptionKey","Aggiorna lo schermo di ConsoleOne"},
        {"RefreshButtonTooltipKey","Aggiorna schermo"},
        
        {"StopButtonNameKey","Stop"},
        {"StopButtonDescriptionKey","Interrompi attività corrente"},            
        {"StopButtonTooltipKey","Stop"},
        
        {"FindButtonNameKey","Trova"},
        {"FindButtonDescriptionKey","Trova oggetti spazio dei nomi"},
        {"FindButtonTooltipKey","Trova"},
        
        {"DefaultViewNameKey","Vista &console"},
        {"DefaultViewDescriptionKey","Fornisce icone di default e nomi per lo spazio dei nomi."},
        
        {"OptionsMenuItemKey","&Opzioni..."},
        
        {"ConfiguratorMenuName","Menu Configuratore"},
        {"ConfiguratorMenuDescription","Snapin del menu Configuratore"},
        
        {"MainMenuNameKey","Menu della console"},
        {"MainMenuDescriptionKey","Snapin del menu Console"},
        
        {"FileMenuKey","&File"},
        {"NewMenuKey","&Nuovo"},
        {"ActionsMenuKey","A&zioni"},
        {"PropertiesMenuItemKey","Propriet&à..."},
        {"PreferencesMenuItemKey","Pre&ferenze"},
        {"ExitMenuItemKey","Esc&i"},
        
        {"EditMenuKey","&Modifica"},
        
        {"ViewMenuKey","&Visualizza"},
        {"SetAsRootMenuItemKey","&Imposta come radice"},
        {"GoUpOneLevelMenuItemKey","&Su di un livello"},
        {"ShowMyWorldMenuItemKey","Mostra My &World"},
        {"FilterMenuItemKey","&Filtro..."},
        {"EditFindMenuItemKey","T&rova..."},
        {"RefreshMenuItemKey","&Aggiorna schermo"},
        {"ShowDescriptionBarMenuItemKey","Mostra &titolo vista"},
        
        {"ToolsMenuKey","&Strumenti"},
        
        {"HelpMenuKey","&Guida"},
        {"ContentsMenuItemKey","S&ommario"},
        {"TroubleshootingMenuItemKey","Solu&zione dei problemi"},
        {"IndexMenuItemKey","I&ndice"},
        {"SynchronizeMenuItemKey","&Sincronizza la Guida..."},
        {"AboutShellMenuItemKey","Inform&azioni su ConsoleOne..."},
        {"AboutSnapinsMenuItemKey","In&formazioni sugli snapin..."},
        {"NovellOnTheWebMenuKey","&Novell sul Web"},
        {"ProductDocumentationMenuItemKey","Documentazione &prodotto"},
        {"SupportMenuItemKey","&Supporto"},
        {"NovellHomeMenuItemKey","&Home Novell"},
        
        {"DefaultResultModifierNameKey","ResultModifier di default"},
        {"DefaultResultModifierDescriptionKey","Snapin ResultModifier di default"},
        {"NameTypeTabKey","Nome e tipo"},
        {"NameStaticKey","Nome:"},
        {"TypeStaticKey","Tipo:"},
        {"SortTabKey","  Ordina"},
        {"SortByKey","Ordina in base a"},
        {"UnsortedKey","Nessuno"},
        {"SortByNameKey","Nome"},
        {"SortByTypeKey","Tipo"},
        {"SortByTypeNameKey","Tipo e nome"},
        {"SortInKey","Ordina in"},
        {"SortInAscendKey","Ordine crescente"},
        {"SortInDecendKey","Ordine decrescente"},
        {"DefaultResultModifierAllTypesKey","[Tutti i tipi (*)]"},
        {"TypeDownLabelKey","Vai a:"},        
        {"Last", "Ultimo"}
    };

    /**
     * ListResourceBundle calls this lazily, on the first key lookup, and copies each pair into its
     * own map. A null key or value there causes a NullPointerException. If a key appeared twice,
     * the later pair would replace the earlier one. Values are returned exactly as stored. For
     * example, "SortTabKey" gives "  Ordina" with its two leading spaces, and "FileMenuKey" gives
     * "&File" with the ampersand kept.
     */
    public Object[][] getContents() {return contents;}
}
