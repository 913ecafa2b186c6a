/*
 * Maps fixed keys to German text for the common object snap-ins: delete, rename, move, clone user,
 * the page event listener and the network, server, volume and shortcut placeholders.
 * ResourceBundle.getBundle picks this class for a German locale because of the _de suffix on its
 * base name, then calls getContents once and caches the resulting key table. A key not found here
 * is looked up in the parent bundle, such as the one with the same base name and no suffix, if
 * that exists. Entries holding {0} or {1} are patterns the caller fills with arguments, and \n
 * inside a value starts a new line in the shown message.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so only getContents has to be written; key lookup, the key set and
 * the fallback to parent bundles come from the superclass. The superclass copies the array into a
 * map, so when two rows share a key only one value survives, and a null key or null value makes
 * loading fail with a NullPointerException.
 */
public class SnapinsResourceBundle_de extends ListResourceBundle
{
    /**
     * Returns the array itself, not a copy. ListResourceBundle reads each row with the key in slot
     * 0 and the value in slot 1, so every row must keep exactly that order; a row with the two
     * swapped would register the German sentence as a key and leave the real key unresolved.
     */
    public Object[][] getContents()
    {
        // Every key sits in one shared key space: the delete, rename, move and clone entries are
        // not separated by snap-in, so a new key must differ from existing ones such as
        // REN_OBJ_INVALID_NAME and DEL_DIALOG_INVALID_NAME.
        return contents;
    }

    /**
     * Pattern entries put double quotes around {0}, as in DEL_SNAPIN_ERROR_PATTERN, rather than
     * apostrophes, because java.text.MessageFormat treats an apostrophe as the start of quoted
     * text and would print the placeholder literally. Example: DEL_PROGRESS_UPDATE_COUNT formatted
     * with 3 and 10 gives "3 von 10 Objekten gelöscht.", and MOVE_OBJ_CONT_PATTERN takes four
     * arguments, {0} to {3}, in its sentence order. Messages with apostrophes and no placeholders,
     * such as phl1, show their apostrophes only when displayed without MessageFormat.
     */
    private final static Object[][] contents =
    {
        {"YES",                     "Ja"},
        {"NO",                      "Nein"},
        {"OK",                      "OK"},
        {"CANCEL",                  "Abbrechen"},
        {"HELP",                    "&Hilfe"},
        {"ERROR",                   "Fehler"},

        // delete object snapin's resource.
        { "CONFIRM_MSG",            "Soll das Objekt gelöscht werden?" },
		{ "CONFIRM_MSG_PLURAL",     "Sollen die Objekte gelöscht werden?" },
        { "DEL_OBJECT_TITLE",       "Löschen" },
		{ "INCORRECT_RIGHTS",       "Fehler beim Löschen. Zum Löschen des Objekts müssen Sie über das Objektrecht 'Löschen' verfügen." },
		{ "SUBORDINATES",           "Fehler beim Löschen. Container enthält noch untergeordnete Einheiten." },
		{ "OP_SUCCESS",             "Objekt gelöscht." },
        { "LOGIN_FAILED",           "Fehler bei der Anmeldung." },
    
        { "DEL_SNAPIN_LABEL",       "NDS-Objekt &löschen" },
        { "DEL_SNAPIN_TOOLTIP",     "Objekt löschen" },
        { "DEL_SNAPIN_NAME",        "Objekt löschen" },
        { "DEL_SNAPIN_DESC",        "Löscht Objekte" },
        { "DEL_SNAPIN_ALIAS",       "Löschen von Alias-Objekten wird nicht unterstützt." },
        { "DEL_SNAPIN_PARTITION",   "Löschen des Objekts nicht möglich. Es ist der Stamm einer Partition. Der Partitionsstamm muss mit der übergeordneten Partition zusammengeführt werden, bevor der Container gelöscht werden kann." },
        { "DEL_SNAPIN_SERVER",      "Folgenden Server löschen?" }, // As in ->"Are you sure that you want to delete this Server?"
        { "DEL_SNAPIN_NOT_COMPLETED", "Ein oder mehrere ausgewählte Objekte wurden nicht gelöscht." },
        { "DEL_SNAPIN_SUBORDINATES_PATTERN", "{0} hat immer noch Unterordnungen.  Löschen des Objekts nicht möglich." }, // "{0}" is the RDN
        { "DEL_SNAPIN_SERVER_UP",   "Löschen eines nicht heruntergefahrenen Servers nicht möglich." },
        { "DEL_SNAPIN_ERROR_PATTERN", "Objekt \"{0}\" konnte nicht gelöscht werden.\nVorgang wiederholen und die restlichen ausgewählten Objekte löschen?" }, // "{0}" is the RDN
        { "DEL_DIALOG_TITLE",      "Server löschen" },
        { "DEL_DIALOG_INVALID_NAME", "Ungültiger Name." },
        { "DEL_NSOBJ_VETOED",       "Löschen des Objekts wurde verhindert." },
 
        // Progress dialog
        { "DEL_PROGRESS_TITLE",    "Status des Löschvorgangs" },
        { "DEL_PROGRESS_UPDATING", "System löscht: " },
        { "DEL_PROGRESS_UPDATE_COUNT", "{0} von {1} Objekten gelöscht." },
        { "MOVE_PROGRESS_TITLE",  "Verschiebevorgang - Status"},
        { "MOVE_PROGRESS_UPDATING", "System verschiebt:" },
        { "MOVE_PROGRESS_UPDATE_COUNT", "{0} von {1} wurden verschoben." },
 
        // rename object snapin's properties.
		{ "REN_OBJECT_TITLE",  	    "Umbenennen" },
        { "REN_SNAPIN_LABEL",       "&Umbenennen..." },
        { "REN_SNAPIN_NAME",        "Objekt umbenennen" },
        { "REN_SNAPIN_DESC",        "Objekte umbenennen" },
        { "REN_SNAPIN_RIGHTS",      "Fehler beim Umbenennen. Zum Umbenennen des Objekts ist das Objektrecht 'Umbenennen' erforderlich." },
        { "REN_OBJ_NAME",           "&Neuer Name:" },
        { "REN_OBJ_SAVE",           "Vorherigen Namen &speichern" },
        { "REN_OBJ_ALIAS",          "Anstelle von umbenanntem Container &Alias erstellen" },
        { "REN_OBJ_EXISTS",         "Umbenennen des Objekts nicht möglich. Objekt dieses Namens bereits vorhanden." },
        { "REN_OBJ_INVALID_NAME",   "Ungültiger Name." },
        { "REN_NSOBJ_VETOED",       "Umbenennen des Objekts wurde verhindert." },
        { "CREATE_ALIAS_VETOED",    "Erstellen des Alias-Objekts wurde verhindert." },
        { "UPDATE_NSOBJ_VETOED",    "Aktualisieren des Objekts wurde verhindert." }, 
 
   // move object snapin's properties.
		{ "MOVE_SNAPIN_TITLE",  	"Verschieben" },
        { "MOVE_SNAPIN_LABEL",      "&Verschieben..." },
        { "MOVE_SNAPIN_NAME",       "Objekt verschieben" },
        { "MOVE_SNAPIN_DESC",       "Objekte verschieben" },
        { "MOVE_SNAPIN_MNEMONIC",   "Ver&schieben" },
        { "MOVE_SNAPIN_RIGHTS",     "Fehler beim Verschieben. Zum Verschieben des Objekts ist das Objektrecht 'Verschieben' erforderlich." },
		{ "MOVE_SNAPIN_CONTAINER",  "Nur Blattobjekte können verschoben werden."},
		{ "MOVE_OBJ_FROM",          "&Von:" },
		{ "MOVE_OBJ_DESTINATION",   "&Ziel:" },
		{ "MOVE_OBJ_ALIAS",         "Alias für alle zu verschiebenden Objekte &erstellen" },
		{ "MOVE_OBJ_CONTAINER_ALIAS", "Alias für dieses Containerobjekt &erstellen" },
		{ "MOVE_OBJ_CANT_ALIAS",    "Alias wurde für ein oder mehr Objekte nicht erstellt. Erstellen von Alias-Objekten nicht möglich." },
		{ "MOVE_OBJ_EXISTS_PATTERN","Verschieben des Objekts \"{0}\" nicht möglich, da im Zielcontainer bereits ein Objekt dieses Namens vorhanden ist."},
		{ "MOVE_OBJ_CONT_PATTERN",  "Zielcontainer {0} darf nicht das Ursprungsobjekt {1} enthalten, da Objekte der Klasse {2} keine Objekte der Klasse {3} enthalten dürfen."},
		{ "MOVE_OBJ_CONTAINER",     "Hinweis: Sie können nur Containerobjekte verschieben, die Partitionen sind. Erstellen Sie eine Partition mithilfe der Partitions- und Reproduktionsansicht." },
                { "MOVE_OBJ_CONTAINER_CHOICE", "Hinweis: Sie können nur Containerobjekte verschieben, die Partitionen sind. Erstellen Sie eine Partition mithilfe der Partitions- und Reproduktionsansicht. Möchten Sie mit dem Verschieben fortfahren?" },
                 { "MOVE_OBJ_CONTAINER_CHOICE_PATTERN", "Container \"{0}\" kann nicht verschoben werden, da es sich nicht um eine Partition handelt. Erstellen Sie eine Partition mithilfe der Partitions- und Reproduktionsansicht. Möchten Sie fortfahren?" },
                {"MOVE_NSOBJ_VETOED", "Verschieben des Objekts wurde verhindert." },                    
// Move Object Snapin End

// Clone User Snapin Start

                { "CLONE_USER_NEW_NAME_LABEL", "&Name des Klons:" },
                { "CLONE_USER_CONTEXT_LABEL", "&Standort des Klons:" },
                { "CLONE_USER_ORG_NAME_LABEL", "Zu klonender Benutzer:" },
                { "CLONE_USER_AGAIN", "&Klonen wiederholen" },
                { "CLONE_USER_ADDITIONAL_PROPS", "&Zusätzliche Eigenschaften definieren" },
                { "CLONE_USER_CREATE_HOME_DIR", "&Basisverzeichnis erstellen" },
                { "CLONE_USER_HOME_DIR_PATH_LABEL", "&Pfad:" },
                { "CLONE_USER_HOME_DIR_NAME_LABEL", "&Verzeichnisname:" },

// Clone User Snapin End

// Page Event Snapin Start
                { "phl1", "Seite 'Host-Zuhörer-Snapin'" },// Page Listener- Page Event Listener Class
                { "phl2", "Service-Snapin, das den NSObject-Cache beim Drücken von OK oder 'Abbrechen' auf MPEC leert." }, // Page Event Listener- Page Event Listener Class Description
                { "PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin"  }, // EnglishName:PageEventListenerSnapin
                { "PAGE_EVENT_SNAPIN_DESCRIPTION", "Wartet auf von den Seiten erstellte Ereignisse und behandelt sie entsprechend" }, // EnglishName: page event listener for all pages
                { "GET_ACLS_ERROR", "Abrufen der ACLs für das ausgewählte Objekt nicht möglich." },
                { "GET_DETAILS_ERROR", "Abrufen der Details für das ausgewählte Objekt nicht möglich.\nEinige Seiten evtl. nicht verfügbar." },
                { "GET_EFFECTIVE_RIGHTS_ERROR", "Lesen der effektiven Rechte des ausgewählten Objekts nicht möglich." },
                { "GET_RIGHTS_ERROR", "Lesen Ihrer Rechte für das ausgewählte Objekt nicht möglich.\nEinige Seiten evtl. nicht verfügbar." },
                { "UPDATE_ERROR", "Fehler beim Schreiben der Änderungen in NDS.\nEinige Daten evtl. nicht geschrieben." },
                { "UPDATE_VETOED", "Ein anderes Snapin hat die von Ihnen vorgenommenen Änderungen verhindert.\nEinige oder alle Informationen wurden evtl. nicht in NDS geschrieben." },
                { "NO_ACL_READ_RIGHTS", "Sie verfügen nicht über die Rechte zum Lesen der ACLs in diesem Objekt.\nDie Seiten 'Vererbte Rechte' und 'Trustees dieses Objekts' werden nicht angezeigt." },
// Page Event Snapin End

                { "phs1", "Platzhalter des Snapin-Service" },
                { "phs2", "Snapin-Service erstellt den Standardplatzhalter für Novell Namespaces." },
// Network Place Holder Snapin Start

                { "n1", "Netzwerk" }, //English Name: Novell Network

// Network Place Holder Snapin End

// NW Server Place Holder Snapin Start

                { "ts1", "Server" }, // English Name: Server

// NW Server Place Holder Snapin End

// Volume Place Holder Snapin Start

                { "tc1", "Der Computer" }, // English Name: My Computer
                { "vol", "Volumes" }, // English Name: Volumes

// Volume Place Holder Snapin End

// Shortcut Place Holder Snapin Start
                { "ts2", "Verknüpfungen" }, // English Name: Shortcuts
// Shortcut Place Holder Snapin End
    };
}
