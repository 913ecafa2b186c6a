/*
 * Provides Italian button labels, dialog titles and messages for a property-page dialog through
 * ResourceBundle lookup.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

public class MPECResourceBundle_it extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * An instance field, not static, so each bundle instance builds its own copy of the table when
	 * it is created.
	 */
	private final Object[][] contents =
	{
		{"PropertiesKey",			"Propriet\u00e0 di" },
		{"UnsavedChangeTitle",		"Modifiche non salvate" },
		{"UnsavedChangeKey",		"Le modifiche non sono state salvate. Annullare comunque?" },
		{"NoHelpTitle",				"Guida non disponibile"},
		{"NoHelpMessage",				"Guida non disponibile per questa pagina di propriet\u00e0."},
		{"OptionsKey",				"Opzioni" },
		{"OKKey",					"OK" },
		{"CloseKey",				"Chiudi" },
		{"CancelKey",				"Annulla" },
		{"ApplyKey",				"Applica" },
		{"HelpKey",					"Guida" }
	};
}
