/*
 * Supplies the German values for a keyed table of user-interface settings and texts, looked up by
 * key through the standard ResourceBundle machinery. The class name ends in the de locale suffix,
 * so ResourceBundle.getBundle can pick it for a German locale and chain it to the more general
 * bundles of the same base name as parents. Besides translated labels, messages and titles, the
 * table also carries layout numbers, colours, fonts and sizes as typed objects, so callers must
 * fetch each key with the matching type.
 */
package com.novell.admin.snapins.soe;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Being a ListResourceBundle, lookup by key works as follows: on first use the base class reads
 * the pairs returned by getContents into its own map, and getObject then resolves a key there or
 * walks to the parent bundle. A key absent here and in every parent makes getObject throw
 * MissingResourceException. The class is final, so the key set cannot be widened by subclassing;
 * new entries go into the contents array below.
 */
public final class SOEResourceBundle_de extends java.util.ListResourceBundle 
{
  /**
   * Called by ListResourceBundle when it builds its lookup map, not normally by application code,
   * which should go through getObject or getString instead.
   */
  public Object[][] getContents() 
  { 
    // Hands back the field itself rather than a copy, so the same array is returned on every call;
    // the base class reads it once into its map, so later changes to the array do not show in
    // lookups already built.
    return contents; 
  }

  /**
   * Each row is a key and value pair; neither may be null, since the base class rejects null keys
   * or values with a NullPointerException while loading. Keys are unique here; if one were
   * repeated, the later row would replace the earlier in the map. Values are of several types, and
   * getString casts to String, so for example getString("SOE_VGAP") throws ClassCastException
   * while getObject("SOE_VGAP") yields the Integer 5; likewise getObject("FIND_DLG_SIZE") yields a
   * Dimension of width 420 and height 185. The Color rows give red, green and blue components in
   * the range 0 to 255 with full opacity, so READ_ONLY_COLOR is a mid grey of 125 on each channel.
   * The OBJECT text holds a {0} placeholder in java.text.MessageFormat style, and several labels
   * contain an ampersand before one letter. Texts with \n\n break into separate paragraphs when
   * shown in a multi-line message.
   */
  private final Object[][] contents =  {
    {"SOE_VGAP",new Integer(5)},

    {"READ_ONLY_COLOR", new Color(125,125,125)},
    {"SELECTION_COLOR", new Color(63, 133, 191)},
    {"NORMAL_TEXT_COLOR", Color.black},
    {"MIN_EDITOR_WIDTH_STRING", new String("WWWWWW")},
    {"TREE_FONT", new Font("Dialog", Font.PLAIN, 12)},
    {"LIST_PICKER_FONT", new Font("Dialog", Font.PLAIN, 12)},
    {"MIN_EDITOR_WIDTH", new Integer(120)},
    {"PREF_PAGE_WIDTH", new Integer(500)},
    {"PREF_PAGE_HEIGHT", new Integer(400)},
    {"PROPERTY_DLG_SIZE", new Dimension(330, 200)},
    {"ADD_ATTR_DLG_SIZE", new Dimension(400, 267)},
    {"SOE_FRAME_SIZE", new Dimension (600, 550)},
    {"BORDER_GAP", new Integer(5)},
    {"DLG_TEXTFIELD_BUTTON_GAP", new Integer(10)},
    {"FIND_TEXTFIELD_CHARLENGTH", new Integer(25)},
    {"FIND_DLG_SIZE", new Dimension(420, 185)},
    {"LIST_PICKER_SIZE", new Dimension(300, 300)},
    {"NOT_FOUND_TITLE", "Nicht gefunden"}, 
    {"SEARCH_FROM_TOP_QRY", "Text nicht gefunden.\n\nSuche von vorne wiederholen?"},
    {"INCLUDE_STREAMS", "In Byte-Strom &suchen"},
    {"CHOOSE_ATTR_CAPTION", "Attribut auswählen, dem neue Werte hinzugefügt werden sollen:"},
    {"CHOOSE_SYNTAX_CAPTION", "Syntax für den neuen Wert auswählen:"},
    {"DN_CAPTION", "DN:"},
    {"UPDATE_FAILED", "Aktualisierung nicht erfolgt"}, 
    {"TYPE_CAPTION", "Typ:"},
    {"Next", "&Weiter"},
    {"Prev", "&Zurück"},
    {"BAD_VALUE", "Ungültiger Wert"},
    {"BAD_VALUE_MSG", "Der für den aktuellen Eintrag eingegebene Wert entspricht nicht der Syntax und den Grenzen.\n\nHinzufügen dieses Werts abbrechen?"},
    {"MATCH_CASE", "&Groß- und Kleinschreibung unterscheiden"},
    {"SOE_PRO", "Professioneller Objekteditor"},
    {"MATCH_WHOLE", "&Nur vollständige Wörter"},
    {"STATUS_CAPTION", "Status:"}, 
    {"LOWER_BOUND_CAPTION", "Untere Grenze:"},
    {"OBJECT_CAPTION", "Objekt:"},
    {"FIND_LABEL", "Zu suchender &Text:"},
    {"SYNTAX_CAPTION", "Syntax:"},
    {"DETAILS_LABEL", "Details"},
    {"VALUE_CAPTION", "Wert:"}, 
    {"CONSTRAINTS_CAPTION", "Einschränkungen:"}, 
    {"UPPER_BOUND_CAPTION", "Obere Grenze:"}, 
    {"ADD_RIGHTS", "Hinzufügen"},
    {"CONTAINMENT_CAPTION", "Beinhaltung:"},
    {"UNVALUED_ATTRIBUTES", "&Attribute:"},
    {"ADD_ATTR_FAILED", "Attribut wurde nicht hinzugefügt"}, 
    {"TITLE_LABEL", "&Restliche Attribute, die von benutzerdefinierten Seiten nicht bearbeitet werden:"},
    {"NO_EDITOR", "Hinzufügen des Attributs nicht möglich. Kein Editor gefunden, der das Attribut unterstützt."},
    {"AUX_DLG_TITLE", "Zusatzklassen hinzufügen"},
    {"DELETE_AUX_DLG_TITLE", "Zusatzklassen löschen"},
    {"AUX_DLG_CAPTION", "Hinzuzufügende Zusatzklassen auswählen:"},
    {"DELETE_AUX_DLG_CAPTION", "Zu löschende Zusatzklassen auswählen:"},
    {"CANT_READ_SCHEMA", "Lesen des Schemas nicht möglich."},
    {"ADD_ATTR_TITLE", "Attribut hinzufügen"},
    {"ADD_VALUE", "Wert hinzufügen..."},
    {"CLASS_CAPTION", "Klasse:"},
    {"CANCEL", "Abbrechen"},
    {"CHANGE_SELECTION", "Auswahl wird geändert"},
    {"CHOOSE_SYNTAX", "Syntax wählen"},
    {"DELETE_ATTR", "Attribut löschen"},
    {"ADD_STR", "&Hinzufügen"},
    {"ADD", "Hin&zufügen..."},
    {"DELETE", "&Löschen"},
    {"MODIFY", "&Modifizieren"},
    {"VIEW", "&Anzeigen..."},
    {"ADD_AUX", "&Hilfsklasse hinzufügen..."},
    {"DELETE_AUX", "H&ilfsklasse löschen..."},
    {"FIND", "&Suchen..."},
    {"RESET", "&Zurücksetzen"},
    {"RESET_ALL", "&Alle zurücksetzen"},
    {"FIND_TITLE", "Suchen"},
    {"DELETE_RIGHTS", "Löschen"},
    {"WRITE_RIGHTS", "Schreiben"},
    {"PROPERTIES", "Eigenschaften..."},     
    {"APPLY", "Anw."},
    {"ADD_ATTR_DLG_TITLE", "Hinzuzufügendes Attribut auswählen:"},
    {"ATTR_LABEL", "Attribut"},
    {"SINGLE_VALUED", "Einzel"},
    {"MULTI_VALUED", "Mehrfach"},
    {"OBJECT", "\"{0}\" wird bearbeitet"},
    {"OBJECT_TAB", "Objekt"},
    {"DETAILS_TAB", "Eigenschaften"},
    {"CONTRAINTS_TAB", "Einschränkungen des Eintrags"},
    {"DELETE_VALUE", "Wert löschen"},
    {"CONFIG_NAME", "Einfacher Objekteditor"},
    {"SNAPIN_DESCRIPTION", "Einfacher Objekteditor"},
    {"DELETE_VL", "Werteliste löschen"},
    {"DETAILS", "Details..."},
    {"MODIFIED", "Geändert"},
    {"UN_MODIFIED", "Nicht geändert"},    
    {"EDIT_TAB", "Sonstiges"},
    {"EDIT_MENU", "Bearbeiten"},
    {"ERROR", "Fehler"},
    {"UPDATE_FAILED_MSG", "Der eingegebene Wert ist ungültig. Fehler bei der Aktualisierung."},
    {"INVALID_VALUE_MSG", "Der eingegebene Wert ist bereits vorhanden oder ungültig.\n\nBearbeitung abbrechen?"},
    {"INVALID_VALUE", "Ungültiger Wert"},
    {"DUPLICATE_VALUE", "Doppelter Wert"},
    {"DUPLICATE_VALUE_MSG", "Der eingegebene Wert ist bereits vorhanden.\n\nBearbeitung abbrechen?"},
    {"LIST", "Liste"},
    {"ADDABLE_REMOVABLE", "Variabel, entfernbar"},
    {"ADDABLE", "Variabel, nichtentfernbar"},
    {"FIX_REMOVABLE", "Fest, entfernbar"},
    {"FIXED", "Fest, nichtentfernbar"},
    {"VALUE", "Wert"},
    {"NON_REMOVABLE", "Nichtentfernbar"},
    {"REMOVABLE", "Entfernbar"},
    {"HELP", "&Hilfe"},
    {"OK", "OK"},
    {"CLOSE", "Schließen"},
    {"COLLECTION", "Sammlung:"},
    {"UPDATE", "Aktualisieren"},
    {"ROOT_TITLE", "Attribute:"},
    {"PROPERTIES_TITLE", "Eigenschaften"},
    {"NAMING_CAPTION", "Benennung"},
    {"RIGHTS_TITLE", "Rechte"},
    {"RIGHTS_CAPTION", "Rechte:"},
    {"ABER_CAPTION", "Abweichend"},
    {"UPDATING", "Seite 'Sonstiges' wird aktualisiert"},
    {"UPDATING_MSG", "Die Daten der Seite \"Sonstiges\" werden erneut initialisiert, weil ein Attribut, das von dieser Seite bearbeitet wird, an anderer Stelle geändert wurde."},
    {"MAND_CAPTION", "Obligatorisch"}, 
    {"MOVING_FOCUS_MSG", "Fokus wird verschoben"},
    {"READ_ONLY_MSG", "Nur-Lesen"},
    {"MANDATORY_MSG", "Obligatorisch"},
    {"READONLY_CAPTION", "Nur Lesen"},
    {"MULTIVALUED_CAPTION", "Mehrwertig"},
    {"ADDABLE_CAPTION", "Hinzufügbar"},
    {"REMOVEABLE_CAPTION", "Entfernbar"},
    {"SHOW_READONLY", "Nur-Lesen &anzeigen"},
    {"SHOW_DETAILS", "&Details anzeigen"},
    {"SHOW_MANDATORY", "Obligatorische Attribute anzeigen"},    
    {"CONSTRAINTS_DELIMETER", ", "},
    {"ALREADY_EDITING", "Bearbeitung erfolgt bereits"},
    {"ALREADY_EDITING_SOE", "Dieses Objekt wird bereits mit dem \"professionellen Objekteditor\" bearbeitet."},
    {"ALREADY_EDITING_BOOK", "Dieses Objekt wird bereits mit dem Eigenschaftsbuch bearbeitet."},
    {"SAVE_CHANGES_MSG", "Aktuelle Änderungen speichern"},
    {"SNAPIN_DESC", "Editor für alle Attribute und Werte in beliebigem AdminNamespace."},
    {"SNAPIN_NAME", "SOE-Snapin"},
    {"QUERY_DELETE_ATTR", "Soll dieses Attribut gelöscht werden?"},
    {"QUERY_DELETE_VALUE", "Wollen Sie diesen Wert löschen?"},
    {"QUERY_DELETE_VL", "Soll diese Werteliste gelöscht werden?"},
    {"WANT_TO_SAVE", "Sollen die am aktuellen Eintrag vorgenommenen Änderungen beibehalten werden?"},
    {"MESSAGE_BOX_EXCEPTION", "Ausnahme"},
    {"COMPONENT_CREATION_EXCEPTION", "Der Editor enthält ungültige Daten"},
    {"ATTR_ADD_ERR", "Fehler beim Hinzufügen des Attributs."},
    {"CANT_SAVE", "Aktueller Wert im Editor ist ungültig.\n\nGültigen Wert eingeben oder Wert im Editor löschen."},
    {"ATTR_CREATE_ERR", "Fehler beim Erstellen des Attributs."},
    {"ATTR_DELETE_ERR", "Fehler beim Löschen des Attributs."},
    {"ATTR_MODIFY_ERR", "Fehler beim Modifizieren des Attributs."},
    {"ATTR_READ_ERR", "Fehler beim Lesen der Attribute dieses Objekts."},
    {"EDITOR_CREATION_ERR", "Fehler beim Erstellen eines Editors für diesen Eintrag."},
    {"OBJECT_EDIT_ERR", "Fehler beim Bearbeiten des Objekts."},
    {"OBJECT_UPDATE_ERR", "Fehler beim Aktualisieren des Objekts im Netzwerk. Aktualisierung wurde durch einen anderen Vorgang verhindert."},
    {"PAGE_CREATION_ERR", "Fehler beim Erstellen der Seite"}
  };
}
