/*
 * Supplies the German strings that a ResourceBundle lookup returns for the snap-in layer: generic
 * error and information titles, property page titles, prompts for a multi-object selection lacking
 * members or children, texts for the objects-to-modify page, and the descriptive entries of the
 * snap-in collection. Every value is a String, so getString works for each key.
 * ResourceBundle.getBundle selects this class for a German locale by its _de suffix.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * Needs to stay public with its implicit no-argument constructor, since ResourceBundle.getBundle
 * creates it reflectively by class name.
 */
public class CommonSnapinsResourceBundle_de extends ListResourceBundle
{
	/**
	 * Each row is a two-element array of key then value; MOD_MESSAGE holds two newline escapes, so
	 * the closing question appears after a blank line.
	 */
	static private final Object contents[][] =
	{
		/*
		 * Error and information messages
		 */

		{ "ERROR", "Fehler" }, 	// A generic error
		{ "INFORMATION", "Informationen" },	// A generic information message

		/*
		 * Page titles
		 */
		{ "PROPERTIES", "Eigenschaften" },
		{ "MULTI_PROPERTIES_MNEMONIC", "M" },
		{ "MULTI_PROPERTIES", "Eigenschaften mehrerer Objekte" },

		/*
		 * Multiple object modification message
		 */
		{ "MOD_MESSAGE", "Aufgrund der gro\u00dfen Anzahl ausgew\u00e4hlter Objekte oder modifizierter Attribute kann dieser Vorgang l\u00e4ngere Zeit dauern.\n\nWeiter?" },

		/*
		 * No Members
		 */
		{ "NO_MEMBERS_FOUND_TITLE", "Keine Mitglieder gefunden" },
		{ "NO_MEMBERS_OF_TEMPLATE", "Die ausgew\u00e4hlte Schablone muss \u00fcber Mitglieder verf\u00fcgen, um Eigenschaften f\u00fcr mehrere Objekte abrufen zu k\u00f6nnen." },

		/*
		 * No Group Members
		 */
		{ "NO_GROUP_MEMBERS_FOUND_TITLE", "Keine Gruppenmitglieder gefunden" },
		{ "NO_GROUP_MEMBERS", "Die ausgew\u00e4hlte Gruppe muss \u00fcber Mitglieder verf\u00fcgen, um Eigenschaften f\u00fcr mehrere Objekte abrufen zu k\u00f6nnen." },

		/*
		 * No objects
		 */
		{ "NO_OBJECTS_FOUND_TITLE", "Keine Objekte gefunden" },
		{ "MUST_HAVE_CHILDREN", "Der ausgew\u00e4hlte Container muss \u00fcber untergeordnete Einheiten verf\u00fcgen, um Eigenschaften f\u00fcr mehrere Objekte abrufen zu k\u00f6nnen." },

		/*
		 * Single object selected
		 */
		{ "UNABLE_TO_SHOW_DETAILS", "Anzeigen von Details f\u00fcr das ausgew\u00e4hlte Objekt nicht m\u00f6glich." },

		/*
		 * Objects To Modify
		 */
		{ "OBJECTS_TO_MODIFY", "Zu \u00e4ndernde Objekte" }, 				// The title for the objects to modify page
		{ "OBJECTS_TO_MODIFY_NAME", "MOD-Objekt-Selektor" },
		{ "OBJECTS_TO_MODIFY_DESCRIPTION", "Erm\u00f6glicht Hinzuf\u00fcgen und L\u00f6schen in der Liste von Objekten, auf die \u00c4nderungen f\u00fcr MOD angewendet werden sollen" },

		/*
		 * Snapin collection description information
		 */
		{ "Snapin-Collection-Name", "NDS-Verwaltungs-Snapins" },
		{ "Snapin-Collection-Description", "Snapins zur Verwaltung von NDS" },
		{ "Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Example Vendor Ltd. Alle Rechte vorbehalten." },
		{ "Snapin-Collection-Vendor-Name", "Example Vendor Ltd." },
		{ "Snapin-Collection-Vendor-Address", "100 Example Street, Sampletown, XX  00000-0000" },
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" },
		{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100" },

	};

	/**
	 * Called by ListResourceBundle on the first key lookup to build its key map from the rows
	 * above.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
