/*
 * Supplies the German texts of the console shell as a ListResourceBundle, keyed by plain string
 * literals that callers pass to getString. Umlauts and the sharp s are written as Unicode escapes
 * that the compiler turns into the characters, and line breaks inside messages are embedded as \n.
 * Some values are fragments: a trailing space, as in "Eigenschaften von ", keeps an appended name
 * apart, and the three ResWarning parts read as one message when joined around two numbers, so
 * part one, 640, " x ", 480 and part three give "nur 640 x 480." mid-sentence. An ampersand inside
 * a value, as in "Objekt&name:", is returned unchanged.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for <code>ConsoleOne</code>.
 */
public final class ConsoleOneResourceBundle_de extends ListResourceBundle
{
   /**
    * Returns the contents of this Resource Bundle.
    *
    * @return Contents of this Resource <code>Object[][]</code>
    */
	public Object[][] getContents()
	{
		// Returns the static array itself; ListResourceBundle calls this on the first lookup and
		// copies the rows into its own map, throwing NullPointerException for a null key or value
		// and letting a later row win over an earlier one with the same key. Keys are exact,
		// case-sensitive strings, so a caller spelling one differently, such as "OesOKKey", gets
		// MissingResourceException rather than a fallback text unless a parent bundle holds that
		// key.
		return contents;
	}

	// Strings used
	private final static Object[][] contents = {
    { "GetChildrenFailedMessageBoxTitleKey",    "Ausnahme" },
    { "GetChildrenFailedMessageBoxMessageKey",  "Laden untergeord. Einheiten nicht m\u00f6glich" },
    { "SnapinExceptionMessageBoxTitleKey",      "Snapin-Fehler" },
    { "ConsoleTitleKey",                        "Novell ConsoleOne" },
    { "TopObjectEntryNameKey",                  "Arbeitswelt" },
    { "PageHostDetailsKey",                     "Eigenschaften von " },
    { "PageHostMultiDetailsKey",                "Eigenschaften" },
    { "MaxPropertyBooksTitleKey",               "Zu viele Eigenschaftsb\u00fccher" },
    { "MaxPropertyBooksMessageKey",             "Die maximale Anzahl von Eigenschaftsb\u00fcchern ist ge\u00f6ffnet!" },
    { "OEEditedTitleKey",                       "Bearbeiten des Objekts nicht m\u00f6glich" },
    { "OEEditedMessageKey",                     "wird bereits in einem Eigenschaftsbuch bearbeitet." },
    { "UnknownKey",                             "unbekannt" },
    { "OESTitleKey",                            "Objekt ausw\u00e4hlen" },
    { "OESMultiSelectTitleKey",                 "Objekte ausw\u00e4hlen" },
    { "OESLookinKey",                           "&Suchen in:" },
    { "OESObjectNameKey",                       "Objekt&name:" },
    { "OESObjectTypeKey",                       "Objekt&typ:" },
    { "OESOKKey",                               "OK" },
    { "OESCancelKey",                           "Abbrechen" },
    { "OESHelpKey",                             "&Hilfe" },
    { "OESSelectKey",                           "&Ausw\u00e4hlen" },
    { "OESSelectedObjectsKey",                  "Ausgew\u00e4hlte Objekte:" },
    { "OESUnselectKey",                         "Auswahl &aufheben" },
    { "OESAvailableTypesKey",                   "Alle verf\u00fcgbaren Typen" },
    { "OESSelectableTypesKey",                  "Alle ausw\u00e4hlbaren Typen" },
    { "OESFindLabel",                           "Objekte suchen, die diesen Kriterien entsprechen:" },
    { "PrintTitleKey",                          "Drucken" },
    { "PrintJobTitleKey",                       "Drucken" },
    { "PrintTreeKey",                           "Baum drucken" },
    { "PrintViewKey",                           "Ansicht drucken" },
    { "PrintOKKey",                             "OK" },
    { "PrintCancelKey",                         "Abbrechen" },
    { "PrintHelpKey",                           "Hilfe" },
    { "PrintSetupKey",                          "Einrichtung..." },
    { "ShellNamespaceNameKey",                  "Shell Namespace" },
    { "ShellNamespaceDescriptionKey",           "Shell Namespace" },
    { "GlobalNamespaceDisplayableNameKey",      "Shell" },
    { "PreferenceDisplayableNameKey",           "Einstellung" },
    { "NoSnapinsMessageKey",                    "Keine Snapins gefunden" },
    { "LocatingSnapinsMessageKey",              "Installierte Snapins werden gesucht..." },
    { "LoadingSnapinsMessageKey",               "Installierte Snapins werden geladen..." },
    { "RestoringSnapinsMessageKey",             "Installierte Snapins werden wiederhergestellt..." },
    { "InitializingMessageKey",                 "Console-Shell wird initialisiert..." },
    { "LoadingHelpMessageKey",                  "Hilfe wird geladen..." },
    { "ExpandingNetworkKey",                    "Netzwerk wird erweitert..." },
    { "ResWarningTitleKey",                     "ConsoleOne-Warnhinweis zur Aufl\u00f6sung" },
    { "ResWarningPartOneKey",                   "ConsoleOne ben\u00f6tigt eine Bildschirmaufl\u00f6sung von mindestens 800 x 600, um \neinwandfrei funktionieren zu k\u00f6nnen. Ihre Bildschirmaufl\u00f6sung betr\u00e4gt nur " },
    { "ResWarningPartTwoKey",                   " x " },
    { "ResWarningPartThreeKey",                 ". \n\nEinige Dialogfelder und Fenster k\u00f6nnen u.U. abgeschnitten oder gar nicht angezeigt werden.\n\nWeiter?" },
    { "NoDescriptionString",                    "Keine Beschreibung vorhanden" },
    { "ContainerString",                        "Container" },
    { "LeafString",                             "Blatt" },
    { "MultiSelectString",                      "Popup-Men\u00fc mit Mehrfachauswahl" },
    { "TreeObjectsString",                      "Baum" },
    { "SnapinPage",                             "Seite" },
    { "SnapinView",                             "Anzeigen" },
    { "SnapinMenu",                             "Men\u00fc" },
    { "SnapinToolbarItem",                      "Symbolleisten-Element" },
    { "SnapinStatusbarItem",                    "Statusleisten-Element" },
    { "SnapinService",                          "Service" },
    { "SnapinNamespace",                        "Namespace" },
    { "SnapinExtendChildren",                   "Untergeordnete Elemente erweitern" },
    { "SnapinDisplayName",                      "Anzeigename" },
    { "SnapinDisplayIcon",                      "Symbol anzeigen" },
    { "SnapinPopupMenu",                        "Popup-Men\u00fc" },
    { "SnapinDynamic",                          "Dynamisch" },
    { "SnapinMapObjectEntry",                   "Objekteintrag zuordnen" },
    { "SnapinResultModifier",                   "Ergebnismodifizierung" },
    { "SnapinUnknown",                          "Unbekannter Snapin-Typ" },
    { "OpenPopupMenuItemName",                  "\u00d6&ffnen" },
    { "PromotePopupMenuItemName",               "\u00d6&ffnen" },
    { "SetAsRootPopupMenuItemName",             "Als &Stamm festlegen" },
    { "GoUpOneLevelPopupMenuItemName",          "&Eine Ebene h\u00f6her" },
    { "ShowMyWorldPopupMenuItemName",           "&Arbeitswelt anzeigen" },
    { "PropertiesPopupMenuItemName",            "Eigens&chaften..." },
    { "ViewsPopupMenuItemName",                 "&Ansichten" },
    { "ActionsMenuItemName",                    "A&ktionen" },
    { "HoistTreeNodeLabel",                     "..." },
    { "ConsoleSearchDlgTitleKey",               "Suchen in " },
    { "ConsoleSearchButtonKey",                 "&Suchen" },
    { "ConsoleSearchResultsTitleKey",           "Suchergebnisse" },
    { "ConsoleSearchResultsNothingFoundKey",    "Suche abgeschlossen.     \nKeine Objekte gefunden." },
    { "ConsoleFilterDlgTitleKey",               "Filter" },
    { "TypeDownLabelKey",                       "Gehe zu:" },
    { "PreviewButtonKey",                       "&Vorschau" },
    { "OKButtonKey",                            "OK" },
    { "CancelButtonKey",                        "Abbrechen" },
    { "CloseButtonKey",                         "&Schlie\u00dfen" },
    { "ResetButtonKey",                         "&Zur\u00fccksetzen" },
    { "HelpButtonKey",                          "&Hilfe" },
    { "Last",                                   "Letzt." }
  };

}
