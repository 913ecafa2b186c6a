/*
 * Supplies German texts for the create-alias snapin: its name and description, an error title, the
 * invalid-object message and the object field label.
 */
package com.novell.admin.ndssnapins.classes.alias;

public class AliasResourceBundle_de extends java.util.ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	private static final Object[][] contents = {
		{"SNAPIN_NAME", "Alias erstellen"},
		{"SNAPIN_DESC", "Erstellt ein Alias"},
		{"ERROR", "Fehler"},
		{"INVALID_OBJECT", "Das angegebene Objekt ist kein g\u00fcltiges Objekt."},
		{"ALIAS", "&Objekt:"}};
}
