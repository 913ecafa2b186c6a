/*
 * Supplies the French labels and prompts of the multi-page property editor through
 * ListResourceBundle.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

/**
 * This is the French resource bundle for the MultiPageEditor class.
 */
public class MPECResourceBundle_fr extends ListResourceBundle {

	public  Object[][] getContents() { return contents; }

	/**
	 * Unlike the other tables in these bundles, this one is an instance field, so each bundle
	 * object builds and returns its own array.
	 */
	private final Object[][] contents = {
		{"PropertiesKey", "Propriétés de"},
		{"UnsavedChangeTitle", "Modifications non enregistrées"},
		{"UnsavedChangeKey", "Annuler bien que des modifications ne soient pas enregistrées?"},
		{"NoHelpTitle", "Aucune aide"},
		{"NoHelpMessage", "Aucune aide n'est disponible pour cette page de propriétés."},
		{"OptionsKey", "Options"},
		{"OKKey", "OK"},
		{"CloseKey", "Fermer"},
		{"CancelKey", "Annuler"},
		{"ApplyKey", "Appliquer"},
		{"HelpKey", "Aide"}
	};
}
