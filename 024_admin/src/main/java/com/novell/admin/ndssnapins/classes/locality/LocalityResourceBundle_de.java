/*
 * Supplies German labels, messages, panel sizes and a font for a locality object's identification
 * page as a ListResourceBundle. Callers look entries up by key, and ResourceBundle builds its
 * lookup table from the array that getContents returns.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

public class LocalityResourceBundle_de extends ListResourceBundle 
{
    /**
     * The strings for the labels on the dialog and messages to the users are in-line here 
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself rather than a copy, and ResourceBundle reads it
        // when it first builds its key lookup.
        return contents;
    }

	/**
	 * Class Contructor
	 */
	public LocalityResourceBundle_de()
	{
		super();
	}
	
    /**
     * Keys must stay unique within the table. The Integer and Font rows have to be read with
     * getObject, because getString on them throws ClassCastException.
     */
    private static final Object contents[][] =
    {
        { "ID_PAGE_TAB", "Allgemein" },
        { "ID_PAGE_MENU", "Identifikation" },
	    { "ID_PAGE_NAME", "Standortidentifikationsseite" },
	    { "ID_PAGE_DESCRIPTION",  "Zeigt die Beschreibung und andere Kenndaten eines Standorts an" },
	    
    	//for Identification screen
	    { "LOCATION", "&Standort:" },
	    { "STATE", "Bundes&land/-staat:" },
	    { "STREETADDRESS", "St&raße:" },
	    { "DESCRIPTION", "&Beschreibung:" },
	    
	    {"DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgemäß gespeichert."},
		{"DATA_NOT_READ", "Lesen der Objektinformationen des Hostservers nicht möglich."},
		{"SERVER_OBJ_NOT_FOUND", "Hostserverobjekt nicht gefunden."},
		{"ERROR", "Fehler"},
	    { "RIGHT_PANEL_WIDTH", new Integer(350) },
		 { "RIGHT_PANEL_HEIGHT", new Integer(20)},
		 { "DESCRIPTION_HEIGHT", new Integer(50)},
		 { "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) }
    };
    
}
