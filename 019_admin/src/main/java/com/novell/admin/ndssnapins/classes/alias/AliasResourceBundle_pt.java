/*
 * Portuguese text for creating an alias, served as a ListResourceBundle table: a snapin name and
 * description, an error caption, an invalid-object message, and the object field label.
 */
package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

public class AliasResourceBundle_pt extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	private static final Object[][] contents =
	{

		{"SNAPIN_NAME", "Criar Álias"},
		{"SNAPIN_DESC", "Cria um Álias"},

		{"ERROR", "Erro"},
		{"INVALID_OBJECT", "O objeto indicado não é válido."},
		{"ALIAS", "&Objeto:"},
	};
}
