/*
 * Maps keys to German strings and one Font for the organizational unit creation snap-in.
 * ResourceBundle lookup picks this class for a German locale through its _de suffix and reads the
 * pairs from getContents.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationUnitResourceBundle_de extends ListResourceBundle
{
	/**
	 * Hands back the same static array on every call, and ListResourceBundle builds its key lookup
	 * from these rows.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Every value is a String except DIALOG_FONT, a bold 12-point "Dialog" Font that must be
	 * fetched with getObject, since getString throws ClassCastException for it.
	 */
	private static final Object[][] contents =
	{
		{ "CANCEL", "Abbrechen" },
		{ "CLOSE", "Schließen" },
		{ "CREATE", "Erstellen" },
		{ "DEFINE_ADDITIONAL_P", "Zusätzliche Eigenschaften definieren" },
		{ "HELP", "Hilfe" },
		{ "OK", "OK" },
		{ "LOGIN_FAILED", "Fehler bei der Anmeldung" },
		{ "CRT_SNAPIN_LABEL", "O&rganisatorische Einheit..." },
		{ "CRT_SNAPIN_TOOLTIP", "Neue organisatorische Einheit" },
		{ "CRT_SNAPIN_NAME", "OU erstellen" },
		{ "CRT_SNAPIN_DESC", "Erstellt Organisatorische Einheit"},
		{ "CRT_SNAPIN_MNEMONIC", "r"},
		{ "CRT_SNAPIN_RIGHTS", "Erstellen des Objekts nicht möglich. Zum Erstellen des Objekts müssen Sie über Hinzufügerechte verfügen." },
		{ "NEW_OU", "Neue organisatorische Einheit" },
		{ "OU_NAME", "Name der organisatorischen Einheit:" },
		{ "CREATE_ANOTHER_OU", "Weitere organisat. Einheit erstellen" },
		{ "CRT_OU_FAIL", "Fehler beim Erstellen der organisatorischen Einheit" },
		{ "WRONG_OU_CONTAINER", "Erstellen einer organisatorischen Einheit nur in einer Organisation oder organisatorischen Einheit möglich" },
		{ "CREATE_OU_HELP", "Hilfe zur neuen organisatorischen Einheit" },
		{ "CREATE_OU_TITLE", "Neue organisatorische Einheit" },
		{ "CREATE_NSOBJ_VETOED", "Erstellen des Objekts verweigert." },
		{ "OBJ_ALREADY_EXISTS", "Ein gleichnamiges Objekt ist bereits vorhanden. Einen anderen Namen angeben." },
		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{ "OP_SUCCESS", "Operation abgeschlossen" }
	};

}
