/*
 * Supplies German property page dialog texts, such as button labels and the unsaved-change and
 * no-help messages, as a ListResourceBundle.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

/**
 * Nachrichten-Ressourcen-Bundle
 *
 */
public class MPECResourceBundle_de extends ListResourceBundle
{
    /**
     * Holt den Inhalt des Bundles.
     *
     * @return Bundle-Inhalt.
     */
    public Object[][] getContents() { return contents; }
  /**
   * Unlike the other tables this one is an instance field, so each bundle object fills its own
   * array during construction, before ListResourceBundle first calls getContents.
   */
  private final Object[][] contents = {
	{ "PropertiesKey",         "Eigenschaften von" },
	{ "UnsavedChangeTitle",    "Nicht gespeicherte \u00c4nderungen" },
	{ "UnsavedChangeKey",      "Es liegen nicht gespeicherte \u00c4nderungen vor. Trotzdem abbrechen?" },
	{ "NoHelpTitle",           "Keine Hilfe" },
	{ "NoHelpMessage",         "Zu dieser Eigenschaftenseite ist keine Hilfe verf\u00fcgbar." },
	{ "OptionsKey",            "Optionen" },
	{ "OKKey",                 "OK" },
	{ "CloseKey",              "Schlie\u00dfen" },
	{ "CancelKey",             "Abbrechen" },
	{ "ApplyKey",              "Anwenden" },
	{ "HelpKey",               "Hilfe" }
  };
}
