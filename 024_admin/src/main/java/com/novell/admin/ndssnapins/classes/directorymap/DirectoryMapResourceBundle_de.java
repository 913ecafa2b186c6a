/*
 * Supplies the German text for a directory map object's identification page, its create snap-in
 * name and its volume and path error messages, plus layout sizes and a font. These are
 * ListResourceBundle key/value pairs that getBundle selects for a German locale.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

public class DirectoryMapResourceBundle_de extends java.util.ListResourceBundle
{

	public Object[][] getContents()
	{
	   return contents;
	}

   /**
    * PATH_TITLE and PATH are separate keys, so the plain heading and the ampersand-marked field
    * label can differ. INVALID_VOLUME is a single constant string with a newline between its two
    * sentences. The three size entries are Integers and DIALOG_FONT is a Font, so they are read
    * with getObject rather than getString.
    */
   private static final Object[][] contents =
   {
      //IdentificationPage
      {"ID_PAGE_TAB", "Allgemein" },
      {"ID_PAGE_MENU", "Identifikation" },
      {"ID_PAGE_NAME", "Identifikationsseite zur Verzeichniszuordnung" },
      {"ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten einer Verzeichniszuordnung an" },

		{"SNAPIN_NAME", "Verzeichniszuordnung erstellen"},
		{"SNAPIN_DESC", "Erstellt die Verzeichniszuordnung"},

		{"OTHER_NAME", "Sonsti&ger Name:"},
		{"PATH_TITLE", "Pfad"},
		{"VOLUME", "&Volume:"},
		{"PATH", "&Pfad:"},
		{"LOCATION", "&Standort:"},
		{"DEPARTMENT", "&Abteilung:"},
		{"ORGANIZATION", "&Organisation:"},
		{"DESCRIPTION", "&Beschreibung:"},

      {"DATA_NOT_READ", "Lesen der Objektinformationen des Hostservers nicht m\u00f6glich."},
      {"SERVER_OBJ_NOT_FOUND", "Hostserverobjekt nicht gefunden."},
      {"DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert."},
      {"ERROR", "Fehler"},
      {"INVALID_VOLUME", "Ung\u00fcltiges Volume."+ "\n" + "Eingabe wiederholen oder ein g\u00fcltiges Volumeobjekt ausw\u00e4hlen."},
      {"INVALID_VOLUME_EMPTY", "Das Volume-Feld muss ausgef\u00fcllt werden."},

      {"RIGHT_PANEL_WIDTH", new Integer(350)},
      {"RIGHT_PANEL_HEIGHT", new Integer(20)},
      {"DESCRIPTION_HEIGHT", new Integer(50)},
      {"DIALOG_FONT", new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)} // NO I18N
   };
}
