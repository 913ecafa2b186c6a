/*
 * Provides German strings and a dialog font for creating an Organization object, as a
 * ListResourceBundle keyed by string. ResourceBundle reads the table once through getContents, and
 * later lookups use its cached map.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * No constructor is declared, so the implicit public no-argument one lets ResourceBundle.getBundle
 * create the class by reflection.
 */
public class OrganizationResourceBundle_de extends ListResourceBundle 
{
    /**
     * The strings for the labels on the dialog and messages to the users are in-line here 
     */
    public Object[][] getContents()
    {
        // Hands out the same static array each time it is called; the one Font object in it is
        // shared by every caller.
        return contents;
    }
    
	
    /**
     * Every value is a String except DIALOG_FONT, which must be fetched with getObject because
     * getString would throw ClassCastException. NEW and CREATE_ORG_TITLE hold the same text under
     * separate keys. Keys must stay unique, since a repeated key replaces the earlier row when the
     * lookup map is filled.
     */
    private static final Object contents[][] =
    {
        { "CANCEL", "Abbrechen" },
		{ "CLOSE", "Schließen" },
		{ "CREATE", "Erstellen"},
		{ "DEFINE_ADDITIONAL_P", "Zusätzliche Eigenschaften definieren" },
        { "HELP", "Hilfe" },
        { "OK", "OK" },
        { "LOGIN_FAILED", "Fehler bei der Anmeldung" },
        
        //********************* snapin class use ********************
        { "CRT_SNAPIN_LABEL", "Organisation" },
        { "CRT_SNAPIN_TOOLTIP", "Organisation erstellen" },
        { "CRT_SNAPIN_NAME", "Organisation erstellen" },
        { "CRT_SNAPIN_DESC", "Erstellt Organisation" },
        { "CRT_SNAPIN_MNEMONIC", "O" },
        { "CRT_SNAPIN_RIGHTS", "Erstellen des Objekts nicht möglich. Zum Erstellen des Objekts müssen Sie über Hinzufügerechte verfügen." },

        //********************* Organization creation ********************
        { "NEW", "Neue Organisation" },
        { "O_NAME", "Organisationsname:" },
        { "CREATE_ANOTHER", "Weitere Organisation erstellen" },
        { "CRT_ORG_FAIL", "Fehler beim Erstellen des Organisationsobjekts." },
        { "WRONG_CONTAINER", "Erstellen des Objekts nicht möglich. Organisation kann nur in Top/Root oder Landescontainern erstellt werden." },
        { "CREATE_ORG_HELP", "Hilfe zum Erstellen einer Organisation" },
        { "CREATE_ORG_TITLE", "Neue Organisation"},
        { "CREATE_NSOBJ_VETOED", "Erstellen des Objekts verweigert." },
        { "CREATE_COMP_FAILED", "Fehler beim Erstellen des Komponentenwerts." },
        { "OBJ_ALREADY_EXISTS", "Ein gleichnamiges Objekt ist bereits vorhanden. Einen anderen Namen angeben." },
        
        { "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) },

        { "OP_SUCCESS", "Operation abgeschlossen" }    
        
	};
   
      
    
  
}
