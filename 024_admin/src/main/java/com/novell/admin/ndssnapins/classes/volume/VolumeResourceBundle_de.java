/*
 * Supplies the German labels, error messages, layout sizes and a bold 12-point dialog font for the
 * volume object's identification page and its create action, as a single ListResourceBundle table
 * that getBundle selects for German locales through the _de suffix.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

public class VolumeResourceBundle_de extends ListResourceBundle
{

	/**
	 * Rows are {key, value}. The Integer and Font entries need getObject plus a cast, because
	 * getString would throw ClassCastException. The comma after the last row is legal in a Java
	 * array initializer.
	 */
	static private final Object[][] contents =
	{
		{ "ID_PAGE_TAB", "Allgemein" },
		{ "ID_PAGE_MENU", "Identifikation" },
		{ "ID_PAGE_NAME", "Volume-Identifikationsseite" },
		{ "ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten des Volume an" },
		{ "SNAPIN_NAME", "Volume erstellen" },
		{ "SNAPIN_DESC", "Erstellt ein Volume" },
		{ "HOST_SERVER", "Hos&tserver:" },
		{ "NO_VOLUME", "Sie m\u00fcssen ein physikalisches Volume angeben." },
		{ "NO_SERVER", "Sie m\u00fcssen einen Server und ein physikalisches Volume angeben." },
		{ "PHS_VOLUME", "&Physikalisches Volume:" },
		{ "VERSION", "&Version:" },
		{ "INVALID_OBJECT", "Ung\u00fcltiger Servername" },
		{ "HOST_VOLUME", "&Host-Volume:" },
		{ "OTHER_NAME", "Sonsti&ger Name:" },
		{ "LOCATION", "&Standort:" },
		{ "DEPARTMENT", "&Abteilung:" },
		{ "ORGANIZATION", "&Organisation:" },
		{ "DESCRIPTION", "&Beschreibung:" },
		{ "DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert." },
		{ "DATA_NOT_READ", "Lesen der Objektinformationen des Hostservers nicht m\u00f6glich." },
		{ "SERVER_OBJ_NOT_FOUND", "Hostserverobjekt nicht gefunden." },
		{ "ERROR", "Fehler" },
		{ "RIGHT_PANEL_WIDTH", new Integer( 350 ) },
		{ "RIGHT_PANEL_HEIGHT", new Integer( 20 ) },
		{ "DESCRIPTION_HEIGHT", new Integer( 50 ) },
		{ "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) },
	};

	/**
	 * Returns the shared static table, which ListResourceBundle reads once to build its key map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
