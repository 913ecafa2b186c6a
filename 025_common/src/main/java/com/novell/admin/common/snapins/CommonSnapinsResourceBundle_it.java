/*
 * Supplies the Italian strings for the common snap-ins: error and information titles, the messages
 * shown when a multi-object properties request finds no members, children or objects, the
 * object-selector texts, and the descriptive entries of the snap-in collection.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for Italian locales through its _it suffix and
 * creates it with the public no-argument constructor below.
 */
public class CommonSnapinsResourceBundle_it extends ListResourceBundle
{
	public CommonSnapinsResourceBundle_it() {}
	/**
	 * ListResourceBundle calls this on the first lookup, and it returns the shared static table
	 * without copying.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Every value is a String, so getString works for each key. MOD_MESSAGE holds two newline
	 * characters, which leave a blank line before its question. The hyphenated Snapin-Collection
	 * keys must be matched exactly, case included. The comma after the last row is legal in a Java
	 * array initializer and adds no row.
	 */
	private static final Object[][] contents = {
												 {"ERROR","Errore"},
												 {"INFORMATION","Informazioni"},
												 {"PROPERTIES","Proprietà"},
												 {"MULTI_PROPERTIES_MNEMONIC","L"},
												 {"MULTI_PROPERTIES","Proprietà di più oggetti" },
												 {"MOD_MESSAGE","A causa del numero elevato di oggetti selezionati o di attributi modificati, questa operazione può impiegare diverso tempo.\n\nContinuare?"},
												 {"NO_MEMBERS_FOUND_TITLE","Non sono stati trovati membri"},
												 {"NO_MEMBERS_OF_TEMPLATE","Il modello selezionato deve contenere dei membri per richiamare le proprietà di più oggetti."},
												 {"NO_GROUP_MEMBERS_FOUND_TITLE","Non sono stati trovati membri del gruppo"},
												 {"NO_GROUP_MEMBERS","Il gruppo selezionato deve contenere dei membri per richiamare le proprietà per più oggetti."},
												 {"NO_OBJECTS_FOUND_TITLE","Non sono stati trovati oggetti."},
												 {"MUST_HAVE_CHILDREN","Il container selezionato deve contenere elementi secondari per richiamare le proprietà di più oggetti."},
												 {"UNABLE_TO_SHOW_DETAILS","Impossibile visualizzare i dettagli relativi all'oggetto selezionato."},
												 {"OBJECTS_TO_MODIFY","Oggetti da modificare"},
												 {"OBJECTS_TO_MODIFY_NAME","Selettore oggetti MOD"},
												 {"OBJECTS_TO_MODIFY_DESCRIPTION","Consente di aggiungere e cancellare dalla lista gli oggetti a cui applicare le modifiche per il MOD"},
												 {"Snapin-Collection-Name","Snapin Amministrazione NDS"},
												 {"Snapin-Collection-Description","Snapin per l'amministrazione e la gestione degli NDS"},
												 {"Snapin-Collection-Copyright","Copyright (c) 1997-1999, Example Vendor Inc. Tutti i diritti riservati."},
												 {"Snapin-Collection-Vendor-Name","Example Vendor, Inc."},
												 {"Snapin-Collection-Vendor-Address","100 Example Street, Anytown  00000"},
												 {"Snapin-Collection-Vendor-Support-URL","www.vendor.example/products/ConsoleOne"},
												 {"Snapin-Collection-Vendor-Support-Phone","1-800-555-0100"},
												 };
}
