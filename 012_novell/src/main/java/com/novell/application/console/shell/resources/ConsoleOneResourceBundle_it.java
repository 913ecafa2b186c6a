/*
 * Maps string keys to the Italian labels, titles, progress messages and warning text of a console
 * shell, for lookup through ResourceBundle. getBundle chooses this class for an Italian locale. A
 * key missing here is looked up in the parent bundle, and a key found nowhere makes getString
 * throw MissingResourceException. Every value is a String, so getString works for each key.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * Final, so this table changes only by editing this class; key names must match the callers'
 * strings exactly, because lookup is case-sensitive.
 */
public final class ConsoleOneResourceBundle_it extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once per bundle instance, when the first key is looked up, and
	 * answers later lookups from its own map.
	 */
	public Object[][] getContents()
	{
		// The same static array is handed to every instance, and its entries are read into each
		// bundle's own map at load time.
		return contents;
	}

	private static final Object[][]
    contents =
	{
		{ "GetChildrenFailedMessageBoxTitleKey",				"Eccezione" },
		{ "GetChildrenFailedMessageBoxMessageKey",			"Impossibile caricare gli elementi secondari" },
		{ "SnapinExceptionMessageBoxTitleKey",					"Errore di snapin" },
		{ "ConsoleTitleKey",										"ConsoleOne di Novell" },
		{ "TopObjectEntryNameKey",								"My World" },

		{ "PageHostDetailsKey",									"Propriet\u00e0 di " },
		{ "PageHostMultiDetailsKey",							"Propriet\u00e0" },
		{ "MaxPropertyBooksTitleKey",							"Troppi registri delle propriet\u00e0" },
		{ "MaxPropertyBooksMessageKey",						"E' stato aperto il numero massimo di registri delle propriet\u00e0." },
		{ "OEEditedTitleKey",									"Impossibile modificare l'oggetto" },
		{ "OEEditedMessageKey",									"gi\u00e0 modificato in un registro delle propriet\u00e0." },
		{ "UnknownKey",											"sconosciuto" },

		{ "OESTitleKey",											"Seleziona l'oggetto" },
		{ "OESMultiSelectTitleKey",							"Seleziona oggetti" },
		{ "OESLookinKey",											"Cerca &in:" },
		{ "OESObjectNameKey",									"&Nome oggetto:" },
		{ "OESObjectTypeKey",									"Tipo di &oggetto:" },
		{ "OESOKKey",												"OK" },
		{ "OESCancelKey",											"Annulla" },
		{ "OESHelpKey",											"&Guida" },
		{ "OESSelectKey",											"&Seleziona" },
		{ "OESSelectedObjectsKey",								"Oggetti selezionati:"},
		{ "OESUnselectKey",										"&Annulla selezione" },
		{ "OESAvailableTypesKey",								"Tutti i tipi disponibili" },
		{ "OESSelectableTypesKey",								"Tutti i tipi selezionabili" },
		{ "OESFindLabel",											"Trova oggetti corrispondenti a questi criteri:"},

		{ "PrintTitleKey",										"Stampa" },
		{ "PrintJobTitleKey",									"Stampa" },
		{ "PrintTreeKey",											"Stampa albero" },
		{ "PrintViewKey",											"Stampa vista" },
		{ "PrintOKKey",											"OK" },
		{ "PrintCancelKey",										"Annulla" },
		{ "PrintHelpKey",											"Guida" },
		{ "PrintSetupKey",										"Imposta..." },

		{ "ShellNamespaceNameKey",								"Spazio dei nomi shell" },
		{ "ShellNamespaceDescriptionKey",					"Spazio dei nomi shell" },
		{ "GlobalNamespaceDisplayableNameKey",				"Shell" },
		{ "PreferenceDisplayableNameKey",					"Preferenza" },

		{ "NoSnapinsMessageKey",								"Snapin non trovati" },

		{ "LocatingSnapinsMessageKey",						"Ricerca degli snap-in installati in corso..." },
		{ "LoadingSnapinsMessageKey",							"Caricamento degli snap-in installati in corso..." },
		{ "RestoringSnapinsMessageKey",						"Ripristino degli snap-in installati in corso..." },
		{ "InitializingMessageKey",							"Inizializzazione della shell della console in corso..." },
		{ "LoadingHelpMessageKey",								"Caricamento della Guida in corso..." },
		{ "ExpandingNetworkKey",								"Espansione della rete..." },

		{ "ResWarningTitleKey",									"Avvertenza di risoluzione ConsoleOne" },
		{ "ResWarningPartOneKey",								"ConsoleOne richiede una risoluzione dello schermo di almeno 800 x 600 per\nun corretto funzionamento. La risoluzione dello schermo corrente \u00e8 solo" },
		{ "ResWarningPartTwoKey",								" x " },
		{ "ResWarningPartThreeKey",							".  \n\nE' possibile che alcune finestre di dialogo e finestre appaiano troncate o non vengano visualizzate interamente nello schermo.\n\nContinuare?" },
		{ "NoDescriptionString",								"Nessuna descrizione disponibile" },

	 	{ "ContainerString",										"Container" },
		{ "LeafString",											"Foglia" },
		{ "MultiSelectString",									"Menu Popup a selezione multipla" },
		{ "TreeObjectsString",									"Albero" },
		{ "SnapinPage",											"Pagina" },
		{ "SnapinView",											"Visualizza" },
		{ "SnapinMenu",											"Menu" },
		{ "SnapinToolbarItem",									"Elemento della barra degli strumenti" },
		{ "SnapinStatusbarItem",								"Elemento della barra di stato" },
		{ "SnapinService",										"Servizio" },
		{ "SnapinNamespace",										"Spazio dei nomi" },
		{ "SnapinExtendChildren",								"Estendi elementi secondari" },
		{ "SnapinDisplayName",									"Visualizza nome" },
		{ "SnapinDisplayIcon",									"Visualizza icona" },
		{ "SnapinPopupMenu",										"Menu Popup" },
		{ "SnapinDynamic",										"Dinamico" },
		{ "SnapinMapObjectEntry",								"Voce oggetto Mappa" },
		{ "SnapinResultModifier",								"Modificatore risultati" },
		{ "SnapinUnknown",										"Snapin di tipo sconosciuto" },

		{ "OpenPopupMenuItemName",								"Apr&i" },
		{ "PromotePopupMenuItemName",							"Apr&i" },
		{ "SetAsRootPopupMenuItemName",						"I&mposta come radice" },
		{ "GoUpOneLevelPopupMenuItemName",					"&Su di un livello" },
		{ "ShowMyWorldPopupMenuItemName",					"Mostra My &World" },
		{ "PropertiesPopupMenuItemName",						"Propriet&\u00e0..." },
		{ "ViewsPopupMenuItemName",							"&Viste" },
		{ "ActionsMenuItemName",								"A&zioni" },

		{ "HoistTreeNodeLabel",									"..." },

		{ "ConsoleSearchDlgTitleKey",							"Trova in" },
		{ "ConsoleSearchButtonKey",							"&Trova" },
		{ "ConsoleSearchResultsTitleKey",					"Risultati della ricerca" },
		{ "ConsoleSearchResultsNothingFoundKey",			"Ricerca completata. \nNessun oggetto trovato." },

		{ "ConsoleFilterDlgTitleKey",							"Filtro" },

		{ "TypeDownLabelKey",									"Vai a:" },
		{ "PreviewButtonKey",									"&Anteprima" },

		{ "OKButtonKey",											"OK" },
		{ "CancelButtonKey",										"Annulla" },
		{ "CloseButtonKey",										"&Chiudi" },
		{ "ResetButtonKey",										"&Reimposta" },
		{ "HelpButtonKey",										"&Guida" },

		{ "Last",													"Ultimo" }
    };

}
