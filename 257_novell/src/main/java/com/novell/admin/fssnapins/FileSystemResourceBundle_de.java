/*
 * Supplies German text and a few display values for file system snapins as a fixed table of key
 * and value pairs, which getContents hands to the inherited MessageLinkResourceBundle code. The
 * table is built once when the class loads and is shared by all instances, because it is a static
 * final field returned directly. Two other hooks return constants: a help set name and an
 * unknown-error text. No method reads any other state, so calls may come in any order and from any
 * number of callers.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

import java.awt.Font;

/**
 * <p>Description: Resource Bundle for FileSystem Snapin</p>
 *
 */

public class FileSystemResourceBundle_de extends MessageLinkResourceBundle
{
    /**
     * Each row is a pair: column 0 is the String key and column 1 is the value, whose type depends
     * on the key. Most values are String. Most error entries are two-element String arrays whose
     * second element is empty. KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR and the NULL_OWNER and
     * NULL_ARCHIVER errors are plain String, the panel size keys hold Integer, and KEY_DIALOG_FONT
     * holds a bold 12-point Font built once on the "Dialog" logical font. A caller must read each
     * key as its matching type: casting a plain String value to String[] throws
     * ClassCastException.
     */
    private static final Object[][] contents =
    {
        // FileSystem dummy status bar snapin strings
        {"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_NAME", "Statusleiste"},
        {"KEY_FS_DUMMY_STATUS_BAR_SNAPIN_DESC", "Statusleiste des Pseudodateisystems"},

        // Frequently used strings
        {"KEY_OK", "OK"},
        {"KEY_CANCEL", "Abbrechen"},
        {"KEY_CANCEL_ALL", "&Alle abbrechen"},
        {"KEY_HELP", "&Hilfe"},
        {"KEY_SEPARATOR", "/"},

        {"KEY_SALVAGE_FILE_TITLE", "Neuer Name für zurückgeholte Datei"},
        {"KEY_FILE_NAME", "Da&teiname:"},

        // Dir/File Snapins to DS Snapins
        {"KEY_NAMESPACE_SNAPINS_NAME", "Dateisystem-Namespace-Snapins"},
        {"KEY_NAMESPACE_SNAPINS_DESCRIPTION", "Enthält DisplayName-, DisplayIcon- und Menü-Snapins für den Dateisystem-Namespace"},

        // PopupMenu Snapins
        {"KEY_POPUP_NAME", "Popup-Menü-Snapin für Dateisystem-Namespace"},
        {"KEY_POPUP_DESCRIPTION", "Zeigt ein Popup-Menü an, wenn Einträge der Dateisystem-Namespace-Anzeige ausgewählt werden und mit der rechten Maustaste geklickt wird."},

        // File System Snapins
        {"KEY_SNAPIN_NAME", "FS"},
        {"KEY_SNAPIN_DESCRIPTION", "Novell Dateisystem-Namespace"},

        // FS Federation Snapins
        {"KEY_FEDERATION_SNAPIN_NAME", "FS"},
        {"KEY_FEDERATION_SNAPIN_DESCRIPTION", "Novell Dateisystem-Namespace"},

        // FS Snapins
        {"KEY_DELETED_FILE_VIEW_SNAPIN_NAME", "&Ansicht 'Gelöschte Dateien'"},
        {"KEY_DELETED_FILE_VIEW_SNAPIN_DESCRIPTION", "Snapin-Beschreibung für Ansicht 'Gelöschte Dateien'"},
        {"KEY_DETAILS_VIEW_SNAPIN_NAME", "&Detailansicht"},
        {"KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION", "Snapin-Beschreibung für Detailansicht"},

        // public menu items
        {"KEY_FILE_MENU", "Datei"},
        {"KEY_PROPERTIES", "Eigens&chaften..."},
        {"KEY_DELETE", "Lösche&n"},
        {"KEY_RENAME", "&Umbenennen..."},
        {"KEY_CUT", "&Ausschneiden"},
        {"KEY_COPY", "&Kopieren"},
        {"KEY_PASTE", "&Einfügen"},
        {"KEY_SALVAGE", "&Zurückholen"},
        {"KEY_FS_PURGE", "Ent&fernen"},
        {"KEY_FS_CREATE_SNAPIN_MENU_NAME", "&Verzeichnis"},

        // Toolbar strings
        {"KEY_FS_CREATE_SNAPIN_TOOLTIP", "Neuer Ordner"},

        // FS Tools Snapins
        {"KEY_FS_CREATE_SNAPIN_NAME", "Verzeichnis erstellen"},
        {"KEY_FS_CREATE_SNAPIN_DESC", "Erstellt das Verzeichnis"},

        {"KEY_FS_DELETE_SNAPIN_MENU_NAME", "Lösche&n"},
        {"KEY_FS_DELETE_SNAPIN_TOOLTIP", "Löschen"},
        {"KEY_FS_DELETE_SNAPIN_NAME", "Dateien/Verzeichnisse löschen"},
        {"KEY_FS_DELETE_SNAPIN_DESC", "Löscht die markierten Dateien/Verzeichnisse"},

        {"KEY_FS_RENAME_SNAPIN_MENU_NAME", "&Umbenennen..."},
        {"KEY_FS_RENAME_SNAPIN_TOOLTIP", "Umbenennen"},
        {"KEY_FS_RENAME_SNAPIN_NAME", "Datei/Verzeichnis umbenennen"},
        {"KEY_FS_RENAME_SNAPIN_DESC", "Benennt die/das markierte Datei/Verzeichnis um"},

        {"KEY_FS_CUT_SNAPIN_MENU_NAME", "&Ausschneiden"},
        {"KEY_FS_CUT_SNAPIN_TOOLTIP", "Ausschneiden"},
        {"KEY_FS_CUT_SNAPIN_NAME", "Datei/Verzeichnis ausschneiden"},
        {"KEY_FS_CUT_SNAPIN_DESC", "Verschiebt die markierten Dateien/Verzeichnisse in die Zwischenablage"},

        {"KEY_FS_COPY_SNAPIN_MENU_NAME", "&Kopieren"},
        {"KEY_FS_COPY_SNAPIN_TOOLTIP", "Kopieren"},
        {"KEY_FS_COPY_SNAPIN_NAME", "Datei/Verzeichnis kopieren"},
        {"KEY_FS_COPY_SNAPIN_DESC", "Kopiert die markierten Dateien/Verzeichnisse in die Zwischenablage"},

        {"KEY_FS_PASTE_SNAPIN_MENU_NAME", "&Einfügen"},
        {"KEY_FS_PASTE_SNAPIN_TOOLTIP", "Einfügen"},
        {"KEY_FS_PASTE_SNAPIN_NAME", "Datei/Verzeichnis einfügen"},
        {"KEY_FS_PASTE_SNAPIN_DESC", "Fügt die markierten Dateien/Verzeichnisse ein"},

        {"KEY_FS_SALVAGE_SNAPIN_MENU_NAME", "&Zurückholen"},
        {"KEY_FS_SALVAGE_SNAPIN_TOOLTIP", "Zurückholen"},
        {"KEY_FS_SALVAGE_SNAPIN_NAME", "Datei zurückholen"},
        {"KEY_FS_SALVAGE_SNAPIN_DESC", "Holt die markierten Dateien zurück"},

        {"KEY_FS_PURGE_SNAPIN_MENU_NAME", "Ent&fernen"},
        {"KEY_FS_PURGE_SNAPIN_TOOLTIP", "Entfernen"},
        {"KEY_FS_PURGE_SNAPIN_NAME", "Datei entfernen"},
        {"KEY_FS_PURGE_SNAPIN_DESC", "Entfernt die markierten Dateien"},

        {"KEY_FS_SHOW_DELETED_SNAPIN_MENU_NAME", "Gelöschte Dateien anzeigen"},
        {"KEY_FS_SHOW_DELETED_SNAPIN_NAME", "Gelöschte Dateien anzeigen"},
        {"KEY_FS_SHOW_DELETED_SNAPIN_DESC", "Zeigt beim Prüfen die gelöschten Dateien an"},

        {"KEY_FS_PROPERTIES_SNAPIN_MENU_NAME", "Eigens&chaften..."},
        {"KEY_FS_PROPERTIES_SNAPIN_NAME", "Eigenschaften"},
        {"KEY_FS_PROPERTIES_SNAPIN_DESC", "Zeigt die Eigenschaften des markierten Objekts an"},

        // FS status bar snapin strings
        {"KEY_FS_STATUS_BAR_SNAPIN_NAME", "Statusleiste"},
        {"KEY_FS_STATUS_BAR_SNAPIN_DESC", "Zeigt die Dateigrößen des markierten Objekts an"},
        {"KEY_FS_STATUS_BAR_SNAPIN_MSG", "{0}KB, Gesamt: {1}KB"},
        {"KEY_FS_INVALID_NAME", "<ungültiger Name>"},

        // Error Constants
        {"KEY_FS_READ_ONLY_TITLE","Objekt gestattet nur Lesezugriff"},
        {"KEY_FS_READ_ONLY_MSG",  "Das Objekt {0} ist schreibgeschützt. Vorgang fortsetzen?"},
        {"KEY_FS_CANT_MODIFY_MSG","Das Objekt {0} ist schreibgeschützt, und Sie verfügen nicht über die zur Bearbeitung erforderlichen Rechte."},
        {"KEY_FS_DELETE_INHIBIT_TITLE", "'Löschen gesperrt'-Objekt"},
        {"KEY_FS_DELETE_INHIBIT_MSG",  "Objekt {0} ist als ''Löschen gesperrt'' gekennzeichnet. Soll der Vorgang fortgesetzt werden?"},
        {"KEY_FS_RENAME_INHIBIT_TITLE", "'Umbenennen gesperrt'-Objekt"},
        {"KEY_FS_RENAME_INHIBIT_MSG",  "Objekt {0} ist als ''Umbenennen gesperrt'' gekennzeichnet. Soll der Vorgang fortgesetzt werden?"},
        {"KEY_FS_OUT_OF_MEMORY_ERROR", new String [] {"Verarbeitung der Anforderung n. möglich; nicht genug Systemarbeitsspeicher", ""}},
        {"KEY_FS_FILE_NOT_FOUND_ERROR", new String [] {"Verarbeitung der Anforderung nicht möglich; Datei nicht gefunden", ""}},
        {"KEY_FS_CREATE_OBJECT_ENTRY_ERROR", new String [] {"Erstellen des Objekteintrags nicht möglich", ""}},
        {"KEY_FS_GET_OBJECT_ENTRY_ERROR", new String [] {"Abrufen des Objekteintrags nicht möglich", ""}},
        {"KEY_FS_CREATE_ERROR", new String [] {"Erstellen des Objekts nicht möglich", ""}},
        {"KEY_FS_DELETE_ERROR", new String [] {"Löschen des Objekts nicht möglich", ""}},
        {"KEY_FS_PURGE_ERROR", new String [] {"Entfernen der gelöschten Datei nicht möglich", ""}},
        {"KEY_FS_SALVAGE_ERROR", new String [] {"Zurückholen der gelöschten Datei nicht möglich", ""}},
        {"KEY_FS_MOVE_ERROR", new String [] {"Verschieben/Kopieren des Objekts nicht möglich", ""}},
        {"KEY_FS_RENAME_ERROR", new String [] {"Umbenennen des Objekts nicht möglich", ""}},
        {"KEY_FS_UPDATE_ERROR", new String [] {"Aktualisieren des Objekts nicht möglich", ""}},
        {"KEY_FS_GET_ATTRIBUTE_ERROR", new String [] {"Abrufen der Attribute des Objekts nicht möglich", ""}},
        {"KEY_FS_GET_ATTRIBUTE_NAME_ERROR", new String [] {"Abrufen der Attributnamen des Objekts nicht möglich", ""}},
        {"KEY_FS_GET_ATTRIBUTE_SET_ERROR", new String [] {"Abrufen des Attributsatzes des Objekts nicht möglich", ""}},
        {"KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR", new String [] {"Abrufen der effektiven Rechte des Objekts nicht möglich", ""}},
        {"KEY_FS_CONVERT_ATTRIBUTE_ERROR", new String [] {"Konvertieren der Attribute des Objekts nicht möglich", ""}},
        {"KEY_FS_SET_CONTEXT_ERROR", new String [] {"Einstellen des Kontexts nicht möglich", ""}},
        {"KEY_FS_NOT_A_CONTAINER_ERROR", new String [] {"Das Objekt ist kein Container", ""}},
        {"KEY_FS_DATE_TIME_ERROR", new String [] {"Verarbeitung von Datum und Uhrzeit des Objekts nicht möglich", ""}},
        {"KEY_FS_DELETED_FILE_ERROR", new String [] {"Abrufen der Liste der gelöschten Dateien nicht möglich", ""}},
        {"KEY_FS_GET_VOL_INFO_ERROR", new String [] {"Abrufen der Volume-Informationen des Objekts nicht möglich", ""}},
        {"KEY_FS_GET_VOL_UTIL_ERROR", new String [] {"Abrufen der Volume-Nutzungsinformationen des Objekts nicht möglich", ""}},
        {"KEY_FS_GET_VOL_NAMESPACE_ERROR", new String [] {"Abrufen der für das Objekt geladenen Volume-Namespaces nicht möglich", ""}},
        {"KEY_FS_INPUT_STREAM_ERROR", new String [] {"Abrufen des Eingabedatenstroms für das Objekt nicht möglich", ""}},
        {"KEY_FS_UNKNOWN_EXCEPTION_ERROR", new String [] {"Unbekannte Ausnahme gefunden", ""}},
        {"KEY_FS_INVALID_NAME_ERROR", new String [] {"Folgende Zeichen dürfen nicht in Dateinamen enthalten sein:\n \\ / : * ? \" < > |", ""}},
        {"KEY_FS_MOD_ERROR", new String [] {"Operation mit mehreren Objekten konnte nicht abgeschlossen werden", ""}},
        {"KEY_FS_NO_SPACE_ERROR", new String [] {"Nicht genug Speicherplatz zum Abschließen der Operation.", ""}},
        {"KEY_FS_DUPLICATE_OBJECT_ERROR", new String [] {"Ein Objekt gleichen Namens ist bereits an dieser Stelle vorhanden.", ""}},

         // ACL Model errors
        {"KEY_FS_SAVE_TRUSTEE_INFO_ERROR", new String [] {"Speichern der Trustee-Informationen nicht möglich", ""}},
        {"KEY_FS_ADD_TRUSTEE_ERROR", new String [] {"Hinzufügen des Trustee zur Liste nicht möglich", ""}},
        {"KEY_FS_MODIFY_TRUSTEE_ERROR", new String [] {"Ändern des Trustee in der Liste nicht möglich", ""}},
        {"KEY_FS_DELETE_TRUSTEE_ERROR", new String [] {"Löschen des Trustee aus der Liste nicht möglich", ""}},
        {"KEY_FS_TRUSTEE_RIGHTS_ERROR", new String [] {"Abrufen der Trustee-Rechte auf dieses Objekt nicht möglich", ""}},
        {"KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR", "Dieser Trustee ist bereits in der Liste für das ausgewählte Objekt vorhanden"},
        {"KEY_FS_ATTRIBUTE_MODIFICATION_ERROR", new String [] {"Diese Datei ist durch das Betriebssystem gesperrt und kann nicht geändert werden", ""}},
        {"KEY_FS_NULL_OWNER_ERROR", "Der Eigentümer kann nicht von einem DS-Objekt in eine leere Zeichenkette geändert werden. Das ursprüngliche DS-Objekt bleibt weiterhin als Eigentümer eingestellt."},
        {"KEY_FS_NULL_ARCHIVER_ERROR", "Der Archivar kann nicht von einem DS-Objekt in eine leere Zeichenkette geändert werden. Das ursprüngliche DS-Objekt bleibt weiterhin als Archivar eingestellt."},

        // Frequently used strings
        {"KEY_CLOSE", "&Schließen"},
        {"KEY_ERROR", "Fehler"},
        {"KEY_DATA_NOT_SAVED", "Einige Daten wurden evtl. nicht ordnungsgemäß gespeichert."},
        {"KEY_DIR_FACTS_DATA_NOT_SAVED", "Einige Verzeichnisdaten wurden evtl. nicht richtig gespeichert."},
        {"KEY_DATA_ON_PAGE_MAY_NOT_BE_VALID", "Einige Daten dieser Seite sind evtl. ungültig."},
        {"KEY_NUMBER_FORMAT", "{0} {1}"},
        {"KEY_PERCENT_FORMAT", "{0} %"},

        // public Property Pages
        {"KEY_DATE_TIME_PAGE_TAB", "Datums- und Uhrzeitangaben"},
        {"KEY_DATE_TIME_PAGE_MENU", "Datums- und Uhrzeitangaben"},
        {"KEY_DATE_TIME_PAGE_NAME", "Datums- und Uhrzeitangaben"},
        {"KEY_DATE_TIME_PAGE_DESCRIPTION", "Seite zu den Datums- und Uhrzeitangaben für Volumes"},
        {"KEY_DIRECTORY_NAME", "Verzeichnisname:"},
        {"KEY_DIRECTORY_AVAIL_SIZE", "Verfügbare KB für Ordner:"},
        {"KEY_FILE_SIZE", "Dateigröße in Byte:"},
        {"KEY_CREATED_ON_DATE", "Erstellt am:"},
        {"KEY_CREATED_BY", "E&igentümer:"},
        {"KEY_DELETED_ON_DATE", "&Gelöscht am:"},
        {"KEY_DELETED_BY", "Gelöscht von:"},
        {"KEY_MODIFIED_ON_DATE", "Zuletzt gän&dert:"},
        {"KEY_MODIFIED_BY", "&Zuletzt geändert von:"},
        {"KEY_ACCESSED_ON_DATE", "&Letzter Zugriff am:"},
        {"KEY_ARCHIVED_ON_DATE", "Zuletzt &archiviert:"},
        {"KEY_ARCHIVED_BY", "Zuletzt a&rchiviert von:"},
        {"KEY_ID_PAGE_TAB", "Identifikation"},
        {"KEY_ID_PAGE_MENU", "Identifikation"},
        {"KEY_ID_PAGE_NAME", "Identifikation"},
        {"KEY_ID_PAGE_DESCRIPTION", "Dateiobjekt-Identifikationsseite"},
        {"KEY_VOLUME_NAME", "Volume-Name:"},
        {"KEY_HOST_NAME", "Hostname:"},
        {"KEY_VERSION", "Version:"},
        {"KEY_INHERITED_RIGHTS_PAGE_TAB", "Filter für vererbte Rechte"},
        {"KEY_INHERITED_RIGHTS_PAGE_MENU", "Filter für vererbte Rechte"},
        {"KEY_INHERITED_RIGHTS_PAGE_NAME", "Seite zu den Filtern für vererbte Rechte"},
        {"KEY_INHERITED_RIGHTS_PAGE_DESCRIPTION", "Beschreibung des Filters für vererbte Rechte"},
        {"KEY_INHERITED_RIGHTS", "Vererbte Rechte"},
        {"KEY_TRUSTEE", "&Trustee:"},
        {"KEY_PATH", "&Datei/Ordner:"},
        {"KEY_EFFECTIVE_RIGHTS", "Effektive Rechte"},
        {"KEY_EFFECTIVE_RIGHTS_TITLE", "Effektive Rechte"},
        {"KEY_TRUSTEES_PAGE_TAB", "Trustees"},
        {"KEY_TRUSTEES_PAGE_MENU", "Trustees"},
        {"KEY_TRUSTEES_PAGE_NAME", "Trustees-Seite"},
        {"KEY_TRUSTEES_PAGE_DESCRIPTION", "Trustees-Seite für Dateiobjekt"},
        // Labels for Trustees
        {"KEY_TRUSTEES", "&Trustees:"},
        {"KEY_ACCESS_RIGHTS", "Zugriffsrechte"},
        {"KEY_ADD_TRUSTEE", "Trustee hinzufügen"},
        {"KEY_ERROR_TRUSTEE_EXISTS", "Der Trustee \"{0}\" ist bereits ein Trustee und darf nur einmal vorhanden sein."},
        {"KEY_DELETE_TRUSTEES_TITLE", "Trustee löschen"},
        {"KEY_DELETE_TRUSTEES_MSG", "Soll dieser Trustee gelöscht werden?"},
        // Menu labels for Trustees
        {"KEY_TRUSTEES_EFFECTIVE_RIGHTS", "&Effektive Rechte..."},
        {"KEY_TRUSTEES_ADD", "Trustee h&inzufügen..."},
        {"KEY_TRUSTEES_DELETE", "Trustee &löschen"},
        {"KEY_USER_RES_PAGE_TAB", "Benutzer mit Speicherplatzbeschränkungen"},
        {"KEY_USER_RES_PAGE_MENU", "Beschränkungen für Benutzer"},
        {"KEY_USER_RES_PAGE_NAME", "Beschränkungen für Benutzer"},
        {"KEY_USER_RES_PAGE_DESCRIPTION", "Benutzerbeschränkungenseite für Dateiobjekt"},
        // Labels for users with space restrictions
        {"KEY_USER_RES_TABLE_NAME", "Benutzername"},
        {"KEY_USER_RES_TABLE_USAGE", "Belegter Speicherplatz"},
        {"KEY_USER_RES_TABLE_RESTRICTION", "Begrenzung"},
        {"KEY_USER_RES_TABLE_AVAILABLE", "Verfügbarer Speicherplatz"},
        // Menu labels for space restrictions
        {"KEY_USER_RES_BUTTON_ADD", "Hin&zufügen..."},
        {"KEY_USER_RES_BUTTON_MODIFY", "&Bearbeiten..."},
        {"KEY_USER_RES_BUTTON_DELETE", "Lösche&n"},
        {"KEY_USER_RES_EXCEEDS_LIMIT_MSG", "<überschreitet Grenzwert>"},
        // Error messages for space restrictions
        {"KEY_USER_RES_READ_DATA_ERR", "Lesen der Daten über Benutzerplatzbeschränkungen nicht möglich."},
        {"KEY_USER_RES_ADD_ERR", "Hinzufügen der neuen Beschränkung nicht möglich."},
        // Dialogs for creating/editing user space restrictions
        {"KEY_USER_RESTRICTION_TITLE", "Benutzerplatzbeschränkung"},
        {"KEY_USER_NAME_LABEL", "Benutzer:"},
        {"KEY_IN_USE_LABEL", "Vom Benutz. verw. Vol.-Platz:"},
        {"KEY_LIMIT_LABEL", "&Platzbeschränkung (in KB):"},
        {"KEY_RESTRICTED_LABEL", "&Benutzerplatz beschränken"},
        // Messages for deleting user space restrictions
        {"KEY_DELETE_RESTRICTION_TITLE", "Benutzerplatzbeschränkung löschen"},
        {"KEY_DELETE_RESTRICTION_MSG", "Soll diese Benutzerplatzbeschränkung gelöscht werden?"},
        //Labels for TrusteeRight check boxes
        {"KEY_SUPERVISOR", "S&upervisor"},
        {"KEY_READ", "&Lesen"},
        {"KEY_WRITE", "&Schreiben"},
        {"KEY_CREATE", "&Erstellen"},
        {"KEY_ERASE", "Lösche&n"},
        {"KEY_MODIFY", "&Modifizieren"},
        {"KEY_FILE_SCAN", "&Dateiabfrage"},
        {"KEY_ACCESS_CONTROL", "&Zugriffssteuerung"},
        {"KEY_FILE_ATTRIBUTE_PAGE_TAB", "Attribute"},
        {"KEY_FILE_ATTRIBUTE_PAGE_MENU", "Attribute"},
        {"KEY_FILE_ATTRIBUTE_PAGE_NAME", "Dateiattribute"},
        {"KEY_FILE_ATTRIBUTE_PAGE_DESCRIPTION", "Attributseite für Dateiobjekt"},
        {"KEY_ARCHIVE_NEEDED", "&Archivieren erforderlich"},
        {"KEY_EXECUTE_ONLY", "Nu&r Ausführen"},
        {"KEY_READ_ONLY", "&Nur-Lesen"},
        {"KEY_SHARABLE", "&Gemeinsam"},
        {"KEY_TRANSACTIONAL", "&Transaktion"},
        {"KEY_PURGE_IMMEDIATE", "So&fort entfernen"},
        {"KEY_DONT_SUBALLOC", "&Keine Unterzuordnung"},
        {"KEY_FILE_COMPRESSED", "Datei &komprimiert"},
        {"KEY_CANT_COMPRESS", "Komprimieren nicht möglich"},
        {"KEY_FILE_MIGRATED", "Datei &migriert"},
        {"KEY_FILE_ATTRIBUTES", "Dateiattribute"},
        {"KEY_FILE_STATUS", "Dateistatus"},
        {"KEY_FILE_FACTS_PAGE_TAB", "Fakten"},
        {"KEY_FILE_FACTS_PAGE_MENU", "Fakten"},
        {"KEY_FILE_FACTS_PAGE_NAME", "Dateifakten"},
        {"KEY_FILE_FACTS_PAGE_DESCRIPTION", "Faktenseite für Dateiobjekt"},
        {"KEY_DELETED_FILE_FACTS_PAGE_TAB", "Fakten"},
        {"KEY_DELETED_FILE_FACTS_PAGE_MENU", "Fakten"},
        {"KEY_DELETED_FILE_FACTS_PAGE_NAME", "Fakten zu gelöschter Datei"},
        {"KEY_DELETED_FILE_FACTS_PAGE_DESCRIPTION", "Faktenseite für gelöschtes Dateiobjekt"},

        {"KEY_DIR_FACTS_PAGE_TAB", "Fakten"},
        {"KEY_DIR_FACTS_PAGE_MENU", "Fakten"},
        {"KEY_DIR_FACTS_PAGE_NAME", "Verzeichnisfakten"},
        {"KEY_DIR_FACTS_PAGE_DESCRIPTION", "Faktenseite für Verzeichnisobjekt"},
        {"KEY_LIMIT", "&Begrenzung"},
        {"KEY_KB", "KB (in Blöcken von {0} KB)"},
        {"KEY_KB_AVAILABLE", "Verfügbare KB für Ordner:"},
        {"KEY_RESTRICT_SIZE", "&Größe begrenzen"},
        {"KEY_ENTER_AMOUNT", "Größe in Blöcken von 32 K eingeben"},
        {"KEY_ATTRIBUTE_PAGE_TAB", "Attribute"},
        {"KEY_ATTRIBUTE_PAGE_MENU", "Attribute"},
        {"KEY_ATTRIBUTE_PAGE_NAME", "Verzeichnisattribute"},
        {"KEY_ATTRIBUTE_PAGE_DESCRIPTION", "Attributseite für Verzeichnisobjekt"},
        {"KEY_ATTRIBUTE_NAME", "Verzeichnisname:"},
        {"KEY_KEY_DIRECTORY_ATTRIBUTE", "Verzeichnisattribute"},
        {"KEY_DELETE_INHIBIT", "Löschen ges&perrt"},
        {"KEY_IMMEDIATE_PURGE", "So&fort entfernen"},
        {"KEY_HIDDEN", "&Versteckt"},
        {"KEY_RENAME_INHIBIT", "&Umbenennen gesperrt"},
        {"KEY_SYSTEM", "&System"},
        {"KEY_DONT_MIGRATE", "Nicht &migrieren"},
        {"KEY_IMMEDIATE_COMPRESS", "S&ofort komprimieren"},
        {"KEY_DONT_COMPRESS", "Nicht &komprimieren"},
        {"KEY_STATS_PAGE_TAB", "Statistik"},
        {"KEY_STATS_PAGE_MENU", "Statistik"},
        {"KEY_STATS_PAGE_NAME", "Volume-Statistik"},
        {"KEY_STATS_PAGE_DESCRIPTION", "Statistikseite für Volumes"},
        {"KEY_TOTAL_DIR_SPACE", "Speicherplatzauslastung"},
        {"KEY_AVAIL_DIR_SPACE",  "Verfügbarer Speicherplatz:"},
        {"KEY_TOTAL_DIR_ENTRIES", "Verzeichniseinträge"},
        {"KEY_AVAIL_DIR_ENTRIES",  "Verfügbares Verzeichnis:"},
        {"KEY_TOTAL_COMPRESSED_FILES",  "Anzahl der komprimierten Dateien:"},
        {"KEY_TOTAL_UNCOMPRESSED_SIZE",  "Dekomprimierte Größe:"},
        {"KEY_COMPRESSED_FILES", "Komprimierte Dateien"},
        {"KEY_COMPRESSED_SIZE", "Komprimierte Größe:"},
        {"KEY_NAME_SPACES", "Namespaces:"},
        {"KEY_INSTALLED_FEATURES", "Installierte Funktionen:"},
        {"KEY_AVERAGE_COMPRESSED_SIZE", "Durchschnittliche Komprimierung:"},
        {"KEY_DELETED_FILES", "Gelöschte Dateien"},
        {"KEY_COUNT",  "Zahl:"},
        {"KEY_UNPURGABLE_SIZE",  "Nichtentfernbare Größe:"},
        {"KEY_PURGABLE_SIZE", "Entfernbare Größe:"},
        {"KEY_MIGRATED_FILES", "Migrierte Dateien"},
        {"KEY_MIGRATED_SIZE",  "Wirkliche Größe:"},
        {"KEY_BLOCK_SIZE", "Blockgröße: {0} KB"},
        {"KEY_NON_REMOVABLE", "Nichtentfernbares Volume"},
        {"KEY_REMOVABLE", "Entfernbares Volume"},
        {"KEY_SUB_ALLOCATION", "Unterzuordnungs-Dateisystem"},
        {"KEY_DATA_COMPRESSION", "Datenkomprimierung"},
        {"KEY_DATA_MIGRATION", "Datenmigration"},
        {"KEY_AUDITING", "Revision aktiviert"},
        {"KEY_VOL_READ_ONLY", "Nur-Lesen-Volume"},
        {"KEY_DELETED_FILE_NAME", "Name der gelöschten Datei"},
        {"KEY_DELETED_FILE_SIZE", "Größe der gelöschten Datei (in Byte)"},
        {"KEY_DELETED_FILE_DATE", "Datei gelöscht am"},
        {"KEY_DELETED_FILE_DELETOR", "Gelöscht von"},
        {"KEY_DETAILS_NAME", "Name"},
        {"KEY_DETAILS_SIZE", "Größe"},
        {"KEY_DETAILS_MODIFIED", "Geändert"},
        {"KEY_DETAILS_ATTRIBUTES", "Attribute"},
        {"KEY_DETAILS_FILE_FOLDER", "Dateiordner"},
        {"KEY_RIGHT_PANEL_WIDTH",  new Integer(250)},
        {"KEY_RIGHT_PANEL_HEIGHT",  new Integer(20)},
        {"KEY_DESCRIPTION_HEIGHT",  new Integer(50)},
        {"KEY_DIALOG_FONT",  new Font("Dialog", Font.BOLD, 12)},

        // File/directory creator snapins
        {"KEY_CRT_FILESNAPIN_NAME", "Datei erstellen"},
        {"KEY_CRT_FILESNAPIN_DESC", "Erstellt die Datei"},
        {"KEY_CRT_DIRSNAPIN_NAME", "Verzeichnis erstellen"},
        {"KEY_CRT_DIRSNAPIN_DESC", "Erstellt das Verzeichnis"},
        {"KEY_OP_SUCCESS", "Vorgang ordnungsgemäß abgeschlossen."},
        {"KEY_COPY_TRUSTEES_TITLE", "Trustees kopieren"},
        {"KEY_COPY_TRUSTEES_MSG", "Sollen die Trustees zusammen mit den Dateien kopiert werden?"},


        // Trustee file system rights page
        {"KEY_TRUSTEE_FS_PAGE_TAB", "Rechte auf Dateien und Ordner"},
        {"KEY_TRUSTEE_FS_PAGE_MENU", "Trustee-Dateisystemrechte"},
        {"KEY_TRUSTEE_FS_PAGE_NAME", "Trustee-Dateisystemrechte"},
        {"KEY_TRUSTEE_FS_PAGE_DESCRIPTION", "Trustee-Dateisystemrechte"},
        {"KEY_TRUSTEE_FS_TABLE_TYPE", "Typ"},
        {"KEY_TRUSTEE_FS_TABLE_VOLUME", "Volume-Name"},
        {"KEY_TRUSTEE_FS_TABLE_PATH", "Datei- oder Ordnername"},
        {"KEY_TRUSTEE_FS_BUTTON_FIND", "&Suchen..."},
        {"KEY_TRUSTEE_FS_BUTTON_SHOW", "&Anzeigen..."},
        {"KEY_TRUSTEE_FS_BUTTON_HIDE", "Verstec&ken"},
        {"KEY_TRUSTEE_FS_BUTTON_ADD", "Hin&zufügen..."},
        {"KEY_TRUSTEE_FS_BUTTON_DELETE", "Lösche&n"},
        {"KEY_TRUSTEE_FS_BUTTON_PATH", "&Pfad..."},
        {"KEY_TRUSTEE_FS_VOLUME_TITLE", "&Volumes:"},
        {"KEY_TRUSTEE_FS_FILE_TITLE", "&Dateien und Ordner:"},
        {"KEY_TRUSTEE_FS_RIGHTS_TITLE", "&Rechte"},
        {"KEY_TRUSTEE_FS_PATH_TITLE", "Vollständiger Pfad"},
        {"KEY_TRUSTEE_FS_TITLE", "Trustee-Dateisystemrechte"},
        {"KEY_TRUSTEE_FS_ADD_ERR", "Aktualisierung der Trustee-Rechte auf markierte(n) Datei/Ordner nicht möglich"},
        {"KEY_TRUSTEE_FS_DELETE_MSG", "Sind Sie sicher, dass dieses explizite Recht gelöscht werden soll?"},
        {"KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG", "Die Anzahl der Verzeichniseinträge in diesem Volume ist sehr hoch. Bei Auswahl von JA kann es vorkommen, dass der Vorgang eine vorübergehende 100%ige Prozessorauslastung auf Ihrem Server zur Folge hat, sodass sich keine Benutzer anmelden können. Es wird empfohlen, diese Aktion nach Arbeitsschluss durchzuführen.\nSind Sie sicher, dass die Aktion jetzt durchgeführt werden soll?"},
    };

    /**
     * Hands back the whole key and value table. Values with {0} and {1} use
     * java.text.MessageFormat pattern syntax if a caller formats them. For example,
     * KEY_FS_STATUS_BAR_SNAPIN_MSG with the arguments "12" and "340" gives "12KB, Gesamt: 340KB".
     * A doubled quote such as ''Löschen gesperrt'' prints as one apostrophe. In
     * KEY_FS_INVALID_NAME_ERROR the Java escapes give a line break followed by the characters \ /
     * : * ? " < > |. Rows that repeat the same text, such as the several "Lösche&n" labels, are
     * separate entries, so editing one leaves the others unchanged.
     */
    public Object[][] getContents (){
        // Returns the shared static array itself, not a copy, so any change a caller makes to a
        // row or cell is seen by every instance for the rest of the run. Callers must treat the
        // result as read-only.
        return contents;
    }
    
    /**
     * Gives the help set name for this bundle. It is the same constant for every call and every
     * instance, and does not depend on the locale of the text table.
     */
    public String getHelpSet (){
        // A fixed literal, so a changed help set name means editing this line. No other member
        // reads or checks it.
        return "novellconsoleone";
    }

    /**
     * Ignores its argument completely. Any input, including null or an empty string, yields the
     * same English text, independent of the German strings in the table.
     */
    public String getUnknownErrorMessage (String s){
        // Builds a new String on each call, so two results are equal by equals but are never the
        // same object. Callers comparing results must use equals rather than ==.
        return (new String( "Unknown error" ));
    }

}
