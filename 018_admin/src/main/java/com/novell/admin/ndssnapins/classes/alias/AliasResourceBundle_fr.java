/*
 * French text for the alias-creation snap-in, looked up by key: its name and description, an error
 * title, an invalid-object message and the object field label.
 */
package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

public class AliasResourceBundle_fr extends ListResourceBundle {

    public Object[][] getContents() { return contents; }

    private static final Object[][] contents = {
	// Name and description
    {"SNAPIN_NAME","Créer un alias"},
    {"SNAPIN_DESC","Crée un alias"},
	// Dialog message text strings
	{"ERROR", "Erreur"},
	{"INVALID_OBJECT", "L'objet spécifié n'est pas valide."},
	{"ALIAS", "&Objet :"}
    };
}
