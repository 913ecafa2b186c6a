/*
 * Supplies the German text for a console's toolbar buttons, menus, default view, configurator menu
 * and default result-modifier snap-ins as key and value pairs. ResourceBundle.getBundle picks this
 * class for a German locale by its "_de" name suffix. ListResourceBundle then calls getContents to
 * build its lookup table, and getString resolves each key against that table. Keys not found here
 * fall back to the parent bundle that getBundle chains in.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Lookups go through the ListResourceBundle base class. A key missing from this table is looked up
 * in the parent bundle, and if no bundle in the chain has it, getString throws
 * MissingResourceException.
 */
public final class ConsoleResourceBundle_de extends ListResourceBundle
{
   /**
    * Each row holds a key string and then its text. ListResourceBundle throws NullPointerException
    * while loading if either is null. If a key appears twice, the later row replaces the earlier
    * in the lookup map. Non-ASCII letters are written as Unicode escapes, so the source stays
    * plain ASCII. Concatenated values such as the default view description are joined into one
    * constant at compile time. The same text may sit under several keys, such as a button's name
    * and tooltip, because each key is looked up separately.
    */
   private static final Object[][] contents=
   {
      { "GlobalPropertiesNameKey", "Standardeigenschaften" },
      { "GlobalPropertiesDescriptionKey", "Standardeinstellungen in einer Eigenschaftsdatei speichern"    },

      { "ExitButtonNameKey", "Beenden" },
      { "ExitButtonDescriptionKey", "ConsoleOne beenden" },
      { "ExitButtonTooltipKey", "ConsoleOne beenden" },
      { "SetAsRootButtonNameKey", "Als Stamm festlegen" },
      { "SetAsRootButtonDescriptionKey", "Aktuelle Auswahl als Stamm im Baum festlegen"   },
      { "SetAsRootButtonTooltipKey", "Als Stamm festlegen" },
      { "ShowMyWorldButtonNameKey", "Arbeitswelt anzeigen" },
      { "ShowMyWorldButtonDescriptionKey", "Arbeitswelt als Stamm im Baum festlegen" },
      { "ShowMyWorldButtonTooltipKey", "Arbeitswelt anzeigen" },
      { "TableOfContentsButtonNameKey", "Hilfeinhalt" },
      { "TableOfContentsButtonDescriptionKey", "Inhaltsverzeichnis der Hilfe anzeigen" },
      { "TableOfContentsButtonTooltipKey", "Hilfeinhalt" },
      { "RefreshButtonNameKey", "Aktualisieren" },
      { "RefreshButtonDescriptionKey", "ConsoleOne aktualisieren" },
      { "RefreshButtonTooltipKey", "Aktualisieren" },
      { "StopButtonNameKey", "Stoppen"    },
      { "StopButtonDescriptionKey", "Aktuelle Aktivit\u00e4t stoppen" },
      { "StopButtonTooltipKey", "Stoppen"   },
      { "FindButtonNameKey", "Suchen"     },
      { "FindButtonDescriptionKey", "Namespace-Objekte suchen"  },
      { "FindButtonTooltipKey", "Suchen"     },

      // Konsolenansicht
      { "DefaultViewNameKey", "Konso&lenansicht" },
      { "DefaultViewDescriptionKey", "Stellt Standardsymbole und Namen f\u00fcr Namespaces "
      + "bereit." },
      { "OptionsMenuItemKey", "&Optionen..." },

      // Konfigurationsmen\u00fc
      { "ConfiguratorMenuName", "Konfigurationsmen\u00fc" },
      { "ConfiguratorMenuDescription", "Konfigurationsmen\u00fc-Snapin" },

      // Konsolenmen\u00fc
      { "MainMenuNameKey", "Konsolenmen\u00fc" },
      { "MainMenuDescriptionKey", "Konsolenmen\u00fc-Snapin" },
      { "FileMenuKey", "&Datei" },
      { "NewMenuKey", "&Neu"},
      { "ActionsMenuKey", "&Aktionen"},
      { "PropertiesMenuItemKey", "Eigens&chaften..." },
      { "PreferencesMenuItemKey", "&Einstellungen" },
      { "ExitMenuItemKey", "&Beenden" },
      { "EditMenuKey", "&Bearbeiten"},
      { "ViewMenuKey", "&Anzeigen"},
      { "SetAsRootMenuItemKey", "Als &Stamm festlegen" },
      { "GoUpOneLevelMenuItemKey", "&Eine Ebene h\u00f6her" },
      { "ShowMyWorldMenuItemKey", "Arbeits&welt anzeigen" },
      { "FilterMenuItemKey", "&Filter..." },
      { "EditFindMenuItemKey", "&Suchen..." },
      { "RefreshMenuItemKey", "A&ktualisieren" },
      { "ShowDescriptionBarMenuItemKey", "Ansichts&titel anzeigen" },
      { "ToolsMenuKey", "&Werkzeuge" },
      { "HelpMenuKey", "&Hilfe" },
      { "ContentsMenuItemKey", "&Inhalt" },
      { "TroubleshootingMenuItemKey", "&Fehlersuche" },
      { "IndexMenuItemKey", "Inde&x" },
      { "SynchronizeMenuItemKey", "&Hilfe synchronisieren..." },
      { "AboutShellMenuItemKey", "Inf&o zu ConsoleOne..." },
      { "AboutSnapinsMenuItemKey", "I&nfo zu Snapins..." },
      { "NovellOnTheWebMenuKey", "&Novell im Web" },
      { "ProductDocumentationMenuItemKey", "&Produktdokumentation" },
      { "SupportMenuItemKey", "&Support" },
      { "NovellHomeMenuItemKey", "Novell-&Homepage" },

      // Standard-ResultModifier
      { "DefaultResultModifierNameKey", "Standard-ResultModifier" },
      { "DefaultResultModifierDescriptionKey", "Standard-ResultModifier-Snapin"  },
      { "NameTypeTabKey", "Name und Typ" },
      { "NameStaticKey", "Name:" },
      { "TypeStaticKey", "Typ:" },
      { "SortTabKey","  Sortieren "},
      { "SortByKey", "Sortieren nach" },
      { "UnsortedKey", "Unsortiert" },
      { "SortByNameKey", "Name" },
      { "SortByTypeKey", "Typ" },
      { "SortByTypeNameKey", "Typ und Name" },
      { "SortInKey","Sortieren in" },
      { "SortInAscendKey","Aufsteigender Folge" },
      { "SortInDecendKey","Absteigender Folge" },
      { "DefaultResultModifierAllTypesKey", "[Alle Typen (*)]" },
      { "TypeDownLabelKey", "Gehe zu:" },
      { "Last", "Letzt." }
   };

   /**
    * ListResourceBundle calls this when the bundle builds its lookup table on first access, and
    * copies the pairs into a map. Later lookups read that map and do not call this method again.
    */
   public Object[][] getContents()
   {
      return contents;
   }
}
