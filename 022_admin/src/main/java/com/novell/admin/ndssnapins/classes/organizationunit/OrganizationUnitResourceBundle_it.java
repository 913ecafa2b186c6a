/*
 * Supplies Italian text for an organizational-unit creation dialog, plus a bold 12-point Dialog
 * font, as a key/value table that java.util.ResourceBundle reads through getContents and serves to
 * Italian locales.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationUnitResourceBundle_it extends ListResourceBundle
{
	/**
	 * Gives ListResourceBundle the pairs it turns into a lookup map on first use; a key not found
	 * here is looked up in the parent bundle.
	 */
	public Object [][] getContents( )
	{
		return contents;
	}

	/**
	 * DIALOG_FONT holds a Font, not a String, so callers need getObject and a cast. The comma
	 * after the last row is legal in a Java array initializer and adds no empty row.
	 */
	private static final Object [][] contents =
	{
	//**************** General Strings ****************//
	    { "CANCEL",          "Annulla" },
	    { "CLOSE",           "Chiudi" },
	    { "CREATE",          "Creazione" },
		{ "DEFINE_ADDITIONAL_P", "Definisci propriet\u00e0 aggiuntive" },
		{ "HELP",            "Guida" },
		{ "OK",              "OK" },
		{ "LOGIN_FAILED",    "Login non riuscito." },
	//**************** Strings for create OU ****************//
        { "CRT_SNAPIN_LABEL", "Unit\u00e0 organi&zzativa..." },
	    { "CRT_SNAPIN_TOOLTIP", "Nuova Unit\u00e0 organizzativa" },
		{ "CRT_SNAPIN_NAME",  "Crea OU" },
		{ "CRT_SNAPIN_DESC",  "Crea l'Unit\u00e0 organizzativa" },
		{ "CRT_SNAPIN_MNEMONIC", "z" },
		{ "CRT_SNAPIN_RIGHTS", "Impossibile creare l'oggetto. Per creare l'oggetto occorre avere i diritti di aggiunta." },
		{ "NEW_OU",  "Nuova Unit\u00e0 organizzativa" },
		{ "OU_NAME", "Nome dell'Unit\u00e0 organizzativa:" },
		{ "CREATE_ANOTHER_OU", "Crea un'altra Unit\u00e0 organizzativa" },
		{ "CRT_OU_FAIL", "Creazione dell'oggetto Unit\u00e0 organizzativa non riuscita." },
		{ "WRONG_OU_CONTAINER", "Le Unit\u00e0 organizzative possono essere create solo in container di tipo Organizzazione o Unit\u00e0 organizzativa." },
		{ "CREATE_OU_HELP",  "Informazioni sulla nuova unit\u00e0 organizzativa" },
		{ "CREATE_OU_TITLE",  "Nuova Unit\u00e0 organizzativa" },
		{ "CREATE_NSOBJ_VETOED",  "La creazione dell'oggetto \u00e8 stata impedita." },
		{ "OBJ_ALREADY_EXISTS",    "Un oggetto con quel nome esiste gi\u00e0. Provare un nome differente." },
		//**************** Set the bold dialog font ****************//
		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) },
		{ "OP_SUCCESS", "Operazione riuscita." },
	};
}

// end of OrganizationUnitResourceBundle_it.java
