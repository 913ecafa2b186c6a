/*
 * Supplies the German identification-page labels for a country object, plus layout Integers and a
 * Dialog font, as ListResourceBundle key/value pairs chosen by getBundle for a German locale.
 */
package com.novell.admin.ndssnapins.classes.country;

public class CountryResourceBundle_de extends java.util.ListResourceBundle
{

	public Object[][] getContents()
	{
	   return contents;
	}
	
   /**
    * Only ten keys live here. Any other key is sought in a parent bundle if getBundle linked one,
    * otherwise the lookup throws MissingResourceException.
    */
   private static final Object[][] contents = 
   {
   
      //IdentificationPage 
      {"ID_PAGE_TAB", "Allgemein" },
      {"ID_PAGE_MENU", "Identifikation" },
      {"ID_PAGE_NAME", "L\u00e4nderidentifikationsseite" }, 
      {"ID_PAGE_DESCRIPTION", "Zeigt die Beschreibung und andere Kenndaten eines Landes an" },

      {"DESCRIPTION", "&Beschreibung:"},
      {"DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert."},

      {"RIGHT_PANEL_WIDTH", new Integer(350)},
      {"RIGHT_PANEL_HEIGHT", new Integer(20)},
      {"DESCRIPTION_HEIGHT", new Integer(50)},
      {"DIALOG_FONT", new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)} // NO I18N
   };
}
