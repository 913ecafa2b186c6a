/*
 * Supplies the German text and a few fixed layout numbers for the template pages as a
 * locale-specific resource bundle, so ResourceBundle.getBundle picks this class when the requested
 * locale is German and the base name matches. Lookups go through the inherited ListResourceBundle
 * methods, which call getContents once and build a key map from the returned pairs; keys not found
 * here fall through to the parent bundle that getBundle chains, if one exists. The table and its
 * accessor are the only state, and nothing here needs a particular call order beyond what
 * ResourceBundle already does.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only has to hand back key/value pairs;
 * handleGetObject, getKeys and the lazy loading all come from the superclass. Each key is a String
 * and each value is any Object, so the same table can hold plain strings, string arrays and
 * Integer values side by side.
 */
public class TemplateResourceBundle_de extends ListResourceBundle
{
    /**
     * The superclass calls this the first time any key is requested and copies the pairs into its
     * own map. Because it builds that map itself, later lookups do not come back here, so a change
     * to the array after first use would not show through the bundle.
     */
    public Object[][] getContents()
    {
        // The shared static array itself is handed out, not a copy, so every caller of getContents
        // sees and could alter the same rows; the bundle's own lookups are unaffected once its map
        // is built.
        return contents;
    }

    static private final Object[][] contents =
    {
        // LOCALIZE THE TRANSLATIONS BELOW
        /*allpages*/
        {"CANCEL" , "Abbrechen"},
        {"CLOSE" , "Schlie\u00dfen"},
        {"CREATE" , "Erstellen"},
        {"DEFINE_ADDITIONAL_P" , "Zus\u00e4tzliche Eigenschaften definieren"},
        {"HELP" , "Hilfe"},
        {"OK" , "OK"},
        {"ERROR" , "Fehler"},
        {"DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgem\u00e4\u00df gespeichert."},
        {"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Einige Daten dieser Seite sind evtl. ung\u00fcltig."},
        {"LOGIN_FAILED", "Fehler bei der Anmeldung"},
        {"USE_TEMPLATE", "Schablone oder Benutzer &verwenden:"},
        {"MUST_BE_TEMPLATE_OR_USER", "Eingegebenes Objekt muss entweder eine Schablone oder ein Benutzer sein."},
        {"OBJECT_DOESNT_EXIST", "Eingegebenes Objekt ist nicht vorhanden."},
        //Template Main
        {"TEMPLATE_CREATOR_SNAPIN_NAME","Snapin-Steuerung f\u00fcr Schablonenerstellung"},
        {"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "F\u00fcgt der Schablonenerstellung die Option 'Schablone verwenden' hinzu."},
        {"CREATE_TEMPLATE_TITLE", "Schablone erstellen"},
        {"USE_TEMPLATE_VETOED", "Anwenden der ausgew\u00e4hlten Schablone oder des ausgew\u00e4hlten Benutzers auf das neue Objekt nicht m\u00f6glich.\nEin anderes Snapin hat die \u00c4nderung verhindert."},
        {"UNABLE_TO_USE_TEMPLATE_OR_USER", "Verwenden der ausgew\u00e4hlten Schablone oder des ausgew\u00e4hlten Benutzers f\u00fcr das neu erstellte Objekt nicht m\u00f6glich."},
        /*Template Id Page*/
        {"ID_PAGE_TAB" , "Allgemein"},
        {"ID_PAGE_MENU" , "Identifikation"},		
        {"ID_PAGE_NAME" , "Identifikation"},
        {"ID_PAGE_DESCRIPTION" , "Identifikationsseite f\u00fcr Benutzerobjekt"},

        {"GIVEN_NAME" , "Vorname:"},
        {"LAST_NAME" , "Nachname:"},
        {"FULL_NAME" , "Vollst\u00e4ndiger Name:"},
        {"QUALIFIER" , "Bezeichnung:"},
        {"MIDDLE_INITIAL" , "Initiale:"},
        {"OTHER_NAME" , "Sonsti&ger Name:"},
        {"TITLE" , "Tite&l:"},
        {"LOCATION" , "&Standort:"},
        {"DEPARTMENT" , "&Abteilung:"},
        {"TELEPHONE" , "&Telefon:"},
        {"FAX_NUMBER" , "&Faxnummer:"},
        {"DESCRIPTION" , "&Beschreibung:"},
	/*Template Members Page*/
        {"MEMBERS_PAGE_MENU", "Mitglieder der Schablone"},
        {"MEMBERS_PAGE_NAME", "Seite zu den Mitgliedern der Schablone"},		
        {"MEMBERS_PAGE_DESCRIPTION", "Zeigt alle mit einer gegebenen Schablone erstellten Benutzerobjekte an."},

        {"MEMBERS_LIST_HEADER", "&Mitglieder der Schablone:"},
        /*Template Environment Page*/
        {"ENVIRONMENT_PAGE_TAB", "Allgemein"},		
        {"ENVIRONMENT_PAGE_MENU", "Umgebung"},		
        {"ENVIRONMENT_PAGE_NAME", "Umgebung"},
        {"ENVIRONMENT_PAGE_DESCRIPTION", "Seite 'Umgebung' f\u00fcr Benutzerobjekt"},

        {"LANGUAGE", "&Sprache:"},
        {"NETWORK_ADDRESS", "Netzwerkadresse:"},		
        {"DEFAULT_SERVER" , "S&tandardserver:"},
        {"HOME_DIRECTORY" , "Basisverzeichnis"},		
        {"VOLUME" , "&Volume:"},
        {"PATH" , "&Pfad:"},
        {"EMAIL_ADDRESS" , "Email-Adresse:"},
        
        {"INVALID_DEFAULT_SERVER" , "Ung\u00fcltiger Standardserver.\nEingabe wiederholen oder ein g\u00fcltiges Serverobjekt ausw\u00e4hlen."},

        {"INVALID_VOLUME" , "Ung\u00fcltiges Volume.\nEingabe wiederholen oder ein g\u00fcltiges Volumeobjekt ausw\u00e4hlen."},

        {"INVALID_VOLUME_EMPTY" , "Das Volume-Feld muss ausgef\u00fcllt werden."},

        /*Template Password Restrictions page*/
        {"PASSWORD_RESTRICTIONS_PAGE_TAB", "Beschr\u00e4nkungen"},
        {"PASSWORD_RESTRICTIONS_PAGE_MENU", "Passwortbeschr\u00e4nkungen"},
        {"PASSWORD_RESTRICTIONS_PAGE_NAME", "Passwortbeschr\u00e4nkungen"},
        {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Seite 'Passwortbeschr\u00e4nkungen' f\u00fcr Benutzerobjekt"},
        {"ALLOW_CHANGE", "Passwort\u00e4nderung durch &Benutzer zulassen"},
        {"REQUIRE_PASSWORD", "Passwort &anfordern"},
        {"MINIMUM_LENGTH", "&Mindestl\u00e4nge des Passworts"},	
        {"FORCE_PASSWORD_CHANGES", "&Periodische Passwort\u00e4nderungen erzwingen:"},	
        {"DAYS_BETWEEN_PASSWORD_CHANGES", "&Tage zwischen erzwungenen \u00c4nderungen:"},
        {"DATE_PASSWORD_EXPIRES", "&Ablaufdatum und -zeit des Passworts:"},
        {"REQUIRE_UNIQUE_PASSWORD", "Ein&deutige Passw\u00f6rter anfordern"},
        {"LIMIT_GRACE_LOGINS", "&Kulanzanmeldungen beschr\u00e4nken"},
        {"GRACE_LOGINS_ALLOWED", "&Zul\u00e4ssige Kulanzanmeldungen:"},
        {"REMAINING_GRACE_LOGINS", "Verbleibende Kulanzanmeldungen:"},
        {"CHANGE_PASSWORD", "Passwort \u00e4ndern..."},
        {"SET_PASSWORD_AFTER_CREATE", "Pass&wort nach der Erstellung einstellen"},
        {"CHANGE_PASSWORD_FAILED", "Fehler beim \u00c4ndern des Passworts."},
        {"INVALID_DATE_OR_TIME", "Ung\u00fcltige(s) Zeit oder Datum."},
        {"TRUSTEES_OF_NEW_OBJECT", "&Trustees des neuen Objekts"},
	
        /*Template Trustees page*/
        {"TRUSTEES_PAGE_TAB", "NDS-Rechte des neuen Objekts"},
        {"TRUSTEES_PAGE_MENU", "Trustees des neuen Objekts"},
        {"TRUSTEES_PAGE_NAME", "Trustees des neuen Objekts"},
        {"TRUSTEES_PAGE_DESCRIPTION", "Zeigt die Trustees des neuen Objekts an"},	
        {"RIGHTS_ON_NEW_OBJECT_LABEL", "Auf Objekt:"},
        {"SHOW_ONLY_USER_PROPERTIES_LABEL", "Nur Benutzerklassen-Eigenschaften &anzeigen"},
		
        /*Template Rights To Other Objects Page*/
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB","NDS-Rechte des neuen Objekts" },
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "Rechte f\u00fcr andere Objekte"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "Rechte f\u00fcr andere Objekte"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "Zeigt die Zuweisungen von NDS-Rechten neuer Objekte an"},
        {"NDS_OBJECTS_LABEL", "&NDS-Objekte"},
        {"ADD_OBJECT_BUTTON", "Objekt hin&zuf\u00fcgen"},
        {"DELETE_OBJECT_BUTTON","Objekt &l\u00f6schen"},
        {"NEW_OBJECT_NAME", "<Neues Objekt>"},
        {"RIGHTS_ASSIGNED_TO_OBJECTS", "Rechte zugewiesen zu:"},
        {"SELECTED_OBJECTS", "F\u00fcr ausgew\u00e4hlte Objekte"},
		
        /*ThisTemplate Inherited Rights page*/
        {"INHERITED_RIGHTS_PAGE_TAB", "NDS-Rechte des neuen Objekts"},
        {"INHERITED_RIGHTS_PAGE_MENU", "Filter f\u00fcr vererbte Rechte"},
        {"INHERITED_RIGHTS_PAGE_NAME", "Filter f\u00fcr vererbte Rechte"},
        {"INHERITED_RIGHTS_PAGE_DESCRIPTION", "Zeigt Filter f\u00fcr vererbte Rechte neuer Objekte an"},

        {"PREVENT_ORPHANING","Bezugslosigkeit vermeiden"},
        {"PREVENT_ORPHANING_MSG", "Dieser Vorgang kann nicht ausgef\u00fchrt werden, da niemand \u00fcber Supervisor-Objektrechte f\u00fcr das neue Objekt verf\u00fcgen wird"},
        {"ALLOW_CHANGE","Passwort\u00e4nderung durch &Benutzer zulassen"},
        /*Volume Space Restrictions page*/
        {"VOL_SPACE_RES_ADD_ERROR", new String[]{"Hinzuf\u00fcgen der Beschr\u00e4nkung zur Liste nicht m\u00f6glich", ""}},
        {"VOL_SPACE_RES_MODIFY_ERROR", new String[]{"Bearbeiten der Beschr\u00e4nkung in der Liste nicht m\u00f6glich", ""}},
        {"VOL_SPACE_RES_DELETE_ERROR", new String[]{"L\u00f6schen der Beschr\u00e4nkung aus der Liste nicht m\u00f6glich", ""}},
        {"VOL_SPACE_RES_PAGE_TAB", "Volume-Platzbeschr\u00e4nkungen"},
        {"VOL_SPACE_RES_PAGE_MENU", "Volume-Platzbeschr\u00e4nkungen"},
        {"VOL_SPACE_RES_PAGE_NAME", "Volume-Platzbeschr\u00e4nkungen"},
        {"VOL_SPACE_RES_PAGE_DESCRIPTION", "Volume-Platzbeschr\u00e4nkungen"},
        {"VOL_SPACE_RES_TABLE_NDS_NAME", "Volume-Name"},
        {"VOL_SPACE_RES_TABLE_FS_NAME", "Physikalischer Name"},
        {"VOL_SPACE_RES_TABLE_LIMIT", "Begrenzung"},
        {"VOL_SPACE_RES_BUTTON_ADD", "Hin&zuf\u00fcgen..."},
        {"VOL_SPACE_RES_BUTTON_MODIFY", "&Bearbeiten..."},
        {"VOL_SPACE_RES_BUTTON_DELETE", "&L\u00f6schen"},
        {"VOL_SPACE_RES_DELETE_MSG", "Sind Sie sicher, dass diese Beschr\u00e4nkung gel\u00f6scht werden soll?"},
        {"VOL_SPACE_RES_TITLE", "Volume-Platzbeschr\u00e4nkungen"},
        {"VOL_SPACE_RES_LIMIT_LABEL", "&Grenzwert (in KB):"},
        {"VOL_SPACE_RES_DUPLICATE_MSG", "F\u00fcr das ausgew\u00e4hlte physikalische Volume existiert bereits ein Grenzwert."},
        
        /*Template FS Rights Page*/
        {"FS_RIGHTS_ADD_ERROR", new String[]{"Hinzuf\u00fcgen von Datei/Ordner zur Liste nicht m\u00f6glich", ""}},
        {"FS_RIGHTS_MODIFY_ERROR", new String[]{"Bearbeiten von Datei/Ordner in der Liste nicht m\u00f6glich", ""}},
        {"FS_RIGHTS_DELETE_ERROR", new String[]{"L\u00f6schen von Datei/Ordner aus der Liste nicht m\u00f6glich", ""}},
        {"FS_RIGHTS_PAGE_TAB", "FS-Rechte des neuen Objekts"},
        {"FS_RIGHTS_PAGE_MENU", "FS-Rechte des neuen Objekts"},
        {"FS_RIGHTS_PAGE_NAME", "FS-Rechte des neuen Objekts"},
        {"FS_RIGHTS_PAGE_DESCRIPTION", "FS-Rechte des neuen Objekts"},
        {"FS_RIGHTS_TABLE_TYPE", "Typ"},
        {"FS_RIGHTS_TABLE_VOLUME", "Volume-Name"},
        {"FS_RIGHTS_TABLE_PATH", "Datei- oder Ordnername"},
        {"FS_RIGHTS_BUTTON_ADD", "Hin&zuf\u00fcgen..."},
        {"FS_RIGHTS_BUTTON_DELETE", "&L\u00f6schen"},
        {"FS_RIGHTS_BUTTON_PATH", "&Pfad..."},
        {"FS_RIGHTS_FILE_TITLE", "&Dateien und Ordner:"},
        {"FS_RIGHTS_RIGHTS_TITLE", "&Rechte"},
        {"FS_RIGHTS_PATH_TITLE", "Vollst\u00e4ndiger Pfad"},
        {"FS_RIGHTS_TITLE", "FS-Rechte des neuen Objekts"},
        {"FS_RIGHTS_DELETE_MSG", "Sind Sie sicher, dass dieses explizite Recht gel\u00f6scht werden soll?"},

        /*NON-TRANSLATABLE number */
        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},		
        {"DESCRIPTION_HEIGHT", new Integer(50)}
		
     };

}//end of class
