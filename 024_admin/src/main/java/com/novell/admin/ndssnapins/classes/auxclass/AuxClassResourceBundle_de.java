/*
 * Supplies German texts for the auxiliary-class extension snapins, covering both the single-object
 * and the several-objects dialogs. It holds button and menu labels, dialog titles and list
 * captions. It also holds messages for missing write rights, generic editing, removal confirmation
 * and a vetoed removal. The rest are failures when adding or removing an auxiliary class across
 * several objects. Lookups go through ListResourceBundle's key map, which it builds from
 * getContents.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

public class AuxClassResourceBundle_de extends java.util.ListResourceBundle
{

	/**
	 * Returns the static array itself; ListResourceBundle copies its pairs into a map on first
	 * lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Several messages carry {0} and {1} markers for the caller to fill. In
	 * MULTI_DLG_ADD_FAILED_MSG and MULTI_DLG_DELETE_FAILED_MSG, {0} follows the word for auxiliary
	 * class and {1} the word for object, so the arguments must come in that order.
	 * MULTI_DLG_ADD_FAILED_MSG_LABEL takes {0}, but its delete counterpart has no marker. Some
	 * keys share text: EXTEND_SNAPIN_TITLE, _NAME and _DESC are equal, and SNAPIN_DLG_LABEL
	 * matches CURRENT_DLG_LABEL. Editing one of these does not change the others.
	 */
	static private final Object[][] contents = {
		{"OK", "OK"},
		{"CANCEL", "Abbrechen"},
		{"HELP", "&Hilfe"},
		{"EXTEND_SNAPIN_TITLE", "Objekt erweitern"},
		{"EXTEND_SNAPIN_LABEL", "&Erweiterungen dieses Objekts..."},
		{"EXTEND_SNAPIN_NAME", "Objekt erweitern"},
		{"EXTEND_SNAPIN_DESC", "Objekt erweitern"},
		{"EXTEND_SNAPIN_MNEMONIC", "Objekt &erweitern"},
		{"EXTEND_SNAPIN_TAB", "Erweiterungen"},
		{"MULTI_EXTEND_SNAPIN_TITLE", "Objekte erweitern"},
		{"MULTI_EXTEND_SNAPIN_LABEL", "&Erweiterungen mehrerer Objekte..."},
		{"MULTI_EXTEND_SNAPIN_NAME", "Objekte erweitern"},
		{"MULTI_EXTEND_SNAPIN_DESC", "Objekte erweitern"},
		{"MULTI_EXTEND_SNAPIN_MNEMONIC", "Objekte &erweitern"},
		{"MULTI_EXTENSIONS_LIST_LABEL", "&Allgemeine Erweiterungen f\u00fcr Zusatzklassen:"},
		{"MULTI_DLG_LABEL", "Erweiterungen mehrerer Objekte"},
		{"DYNAMIC_SNAPIN_NAME", "Dynamisches Zusatzklassen-Snapin"},
		{"DYNAMIC_SNAPIN_DESC", "Dient zur Erstellung dynamischer Seiten f\u00fcr Zusatzklassen"},
		{"EXTEND_SNAPIN_RIGHTS", "Objekterweiterung nicht durchgef\u00fchrt. Zum Erweitern des Objekts ben\u00f6tigen Sie Objektschreibrechte."},
		{"MULTI_EXTEND_SNAPIN_RIGHTS", "Objekterweiterungen nicht durchgef\u00fchrt. Zum Erweitern von Objekten ben\u00f6tigen Sie Objektschreibrechte."},
		{"ADD_EXTENSION", "Erweiterung hin&zuf\u00fcgen..."},
		{"DELETE_EXTENSION", "Erweiterung &entfernen..."},
		{"MODIFY_EXTENSION", "Erweiterung &bearbeiten..."},
		{"VIEW_EXTENSION", "Erweiterung &anzeigen..."},
		{"CURRENT_EXTENSIONS_LIST_LABEL", "A&ktuelle Zusatzklassenerweiterungen:"},
		{"NEW_EXTENSIONS_LIST_LABEL", "&Verf\u00fcgbare Zusatzklassenerweiterungen:"},
		{"SNAPIN_DLG_LABEL", "Erweiterungen dieses Objekts"},
		{"CURRENT_DLG_LABEL", "Erweiterungen dieses Objekts"},
		{"CURRENT_DLG_GENERIC_MSG_LABEL", "Allgemeine Bearbeitung"},
		{"CURRENT_DLG_GENERIC_MSG", "F\u00fcr diese Zusatzklasse gibt es keine benutzerdefinierte Eigenschaftenseite. Den obligatorischen Eigenschaften werden daher mithilfe von allgemeinen Editoren Werte hinzugef\u00fcgt."},
		{"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "Keine benutzerdefinierte Eigenschaftenseite f\u00fcr Zusatzklasse"},
		{"CURRENT_DLG_NO_SNAPIN_MSG", "F\u00fcr diese Zusatzklasse gibt es keine benutzerdefinierte Eigenschaftenseite. Bearbeiten Sie die Klasseneigenschaften mit der Objekteigenschaftenseite 'Sonstiges'."},
		{"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Zusatzklasse entfernen"},
		{"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "Sind Sie sicher, dass diese Zusatzklassenerweiterung entfernt werden soll?"},
		{"NEW_DLG_LABEL", "Erweiterung hinzuf\u00fcgen"},
		{"CLOSE", "Schlie\u00dfen"},
		{"MULTI_DLG_ADD_FAILED_MSG_LABEL", "Hinzuf\u00fcgungsfehler bei Objekt {0}"},
		{"MULTI_DLG_ADD_FAILED_MSG", "Hinzuf\u00fcgen von Zusatzklasse {0} zu Objekt {1} nicht m\u00f6glich"},
		{"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "L\u00f6schungsfehler bei Objekt"},
		{"MULTI_DLG_DELETE_FAILED_MSG", "Entfernen von Zusatzklasse {0} aus Objekt {1} nicht m\u00f6glich"},
		{"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "Hinzuf\u00fcgen nicht m\u00f6glich"},
		{"MULTI_DLG_NO_OBJECTS_MSG", "Zusatzklasse {0} existiert bereits f\u00fcr alle ausgew\u00e4hlten Objekte"},
		{"DELETE_AUX_CLASS_VETOED", "Das Entfernen der Zusatzklasse wurde durch einen anderen Vorgang verhindert"},
		{"MULTI_EXTEND_NO_RIGHTS_LABEL", "Keine Rechte"},
		{"MULTI_EXTEND_NO_RIGHTS_MSG", "Keine Rechte zum Erweitern von Objekt {0}"}};
	}
