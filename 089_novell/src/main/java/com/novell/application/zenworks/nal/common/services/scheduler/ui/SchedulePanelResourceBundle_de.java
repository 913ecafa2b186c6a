/*
 * Provides the German strings, plus one Font, for the schedule panel's buttons, schedule types,
 * labels, event names and descriptions, day and month names and dialog titles, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class by its _de suffix for
 * a German locale. On the first lookup the library calls getContents once and copies every
 * key/value row into an internal map, which answers all later lookups. A key not present here is
 * searched for in the parent bundle chain, and getString or getObject throws
 * MissingResourceException if no bundle in that chain has it.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * getBundle instantiates bundle classes reflectively, so this class has to stay public and keep
 * its implicit public no-argument constructor; making it non-public or giving it only a
 * constructor with arguments would make loading fail for German locales. As a ListResourceBundle
 * it needs no lookup code of its own, because handleGetObject and the key set are both derived
 * from the table that getContents returns, so adding a string means only adding a row.
 */
public class SchedulePanelResourceBundle_de extends ListResourceBundle {
    /**
     * Returns the static array itself rather than a copy. The library treats index 0 of each row
     * as the String key and index 1 as the value, and a null in either position makes the first
     * lookup fail with NullPointerException. This is called when the internal map is first built,
     * not on every getString, so edits to the array after that moment would not show up in
     * lookups.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys are compared exactly and case-sensitively, so every key here must keep the precise
     * spelling its callers use. Rows go into the map in order, so a repeated key resolves to its
     * last row: getString("IDS_SCHED_EVENT_SERVICE_STARTUP") yields "Systemstart", not
     * "Planer-Service-Start", and the same holds for IDS_DESC_EVENT_SYSTEM_SHUTDOWN and
     * IDS_DESC_EVENT_SERVICE_STARTUP. Leading or trailing spaces, as in SPACE, DURATION_STRING and
     * START_AT, are part of the returned text. DIALOG_FONT is a java.awt.Font built once during
     * class initialization; read it with getObject and a cast, since getString throws
     * ClassCastException for it.
     */
    private static final Object[][] contents = {
        { "ADD",        "Hinzufugen" },
        { "DELETE",        "Loschen" },
        { "ERROR",        "Fehler" },
        { "WARNING",      "Achtung" },
        { "INFORMATION",      "Informationen" },
        { "CANCEL",        "Abbrechen" },
        { "CLOSE",        "Schlie?en" },
        { "HELP",        "Hilfe" },
        { "OK",        "OK" },
        { "APPLY",        "Anwenden" },
        { "MODIFY",        "Bearbeiten" },
        { "SCHEDULE_TYPE_EVENT", "Ereignis"},
        { "SCHEDULE_TYPE_DAILY", "Taglich"},
        { "SCHEDULE_TYPE_WEEKLY", "Wochentlich"},
        { "SCHEDULE_TYPE_MONHTLY", "Monatlich"},
        { "SCHEDULE_TYPE_YEARLY", "Jahrlich"},
        {"SCHEDULE_TYPE_RUN_IMMEDIATELY", "Sofort ausfuhren"}, 
        { "SCHEDULE_TYPE_RELATIVE", "Relativ"},
        { "SCHEDULE_TYPE_TIME", "Uhrzeit"},
        { "SCHEDULE_TYPE_INTERVAL", "Intervall"},
        { "SCHEDULE_TYPE_DEFAULT_PACKAGE", "Paketzeitplan"},
        { "SCHEDULE_TYPE_NONE", "Keine"},
        { "SCHEDULE_TYPE_NEVER", "Nie"},
        { "SCHEDULE_TYPE_ALWAYS", "Immer"},
        { "CHEDULE_TYPE_SPECIFIED_DAYS", "Angegebene Tage"},
        { "SCHEDULE_TYPE_DAY_RANGE", "Bereich von Tagen"},
        { "LABEL_SELECT_DAY", "Wahlen Sie die Tage aus, an denen der Zeitplan aktiviert werden soll:"},
        { "LABEL_SUN", "So"},
        { "LABEL_MON", "Mo"},
        { "LABEL_TUE", "Di"},
        { "LABEL_WED", "Mi"},
        { "LABEL_THU", "Do"},
        { "LABEL_FRI", "Fr"},
        { "LABEL_SAT", "Sa"},
        { "LABEL_START_POLICY", "Der Zeitplan wird innerhalb des folgenden Zeitrahmens aktiviert:"},
        { "LABEL_START_TIME", "Startzeit:"},
        { "LABEL_DURATION", "Dauer:"},
        { "LABEL_END_TIME_DURATION", "Endzeit:"},
        { "LABEL_RANDOM_DISPATCH", "Innerhalb des Zeitrahmens wahllos aktivieren"},
        { "LABEL_REPEAT_ACTION", "Wiederholung der Aktion alle:"},
        { "LABEL_DAYS", "Tage" },
        { "LABEL_HOURS", "Stunden"},
        { "LABEL_MINUTES", "Minuten"},
        { "LABEL_SECONDS", "Sekunden"},
        { "LABEL_DAY", "Tag"},
        { "LABEL_SELECT_DAY_OF_YEAR", "Wahlen Sie den Tag im Jahr aus, an dem der Zeitplan aktiviert werden soll"},
        { "LABEL_DATE", "Datum: "},
        { "LABEL_SELECT_A_DAY", "Wahlen Sie den Tag im Monat aus, an dem der Zeitplan aktiviert werden soll"},
        { "LABEL_DAY_OF_THE_MONTH", "Tag"},
        { "LABEL_OF_THE_MONTH", "des Monats"},
        { "LABEL_LAST_DAY_OF_THE_MONTH", "Letzter Tag des Monats"},
        { "LABEL_RUN_WHEN_EVENT", "Dieser Zeitplan wird durch folgendes Ereignis aktiviert:"},
        { "LABEL_DESCRIPTON_TITLE", "Beschreibung"}, 
        { "LABEL_RELATIVE_TIME_TO_RUN", "Relative Zeit zum Ausfuhren der Aktion:"},
        { "LABEL_SELECT_A_TIME_TO_RUN", "Wahlen Sie die Uhrzeit fur die Aktivierung des Zeitplans aus:"}, 
        { "LABEL_ALWAYS_DUE", "Zeitplan ist immer uberfallig"},
        { "LABEL_NEVER_DUE", "Zeitplan ist niemals uberfallig"},
        { "LABEL_NO_SCHEDULE", "Kein Zeitplan"},
        { "LABEL_SET_SCHEDULE_IN", "Zeitplan festlegen in:"}, 
        { "LABEL_DATE_RANGE", "Zeitspanne"},
        { "LABEL_TIME_SELECTED_DATES", "Uhrzeit fur ausgewahlte Datumsangaben"},
        { "LABEL_END_TIME", "Endzeit"},
        { "LABEL_SPREAD", "Ab Startzeit verteilen"},
        { "LABEL_SELECT_DATE", "Datum auswahlen"}, 
        { "ID_StartDate", "Anfangsdatum"},
        { "ID_EndDate", "Enddatum"},
        { "ID_TimeSelectedRange", "Uhrzeit fur ausgewahlte Zeitspanne:"},
        { "ID_S_preadStartTime", "Ab &Startzeit verteilen (Minuten)"},
        { "ID__UseSchedInGmtAllClients", "Diesen &Zeitplan in GMT fur alle Clients verwenden"},
        { "ID_ScheduleRunImmediate", "Zeitplan wird sofort ausgefuhrt"},
        { "LABEL_POLICY_SCHEDULE_TYPE", "Zeitplantyp: "},
        { "ADVANCED_SETTING_BUTTON_LABEL", "&Erweiterte Einstellungen..."},
        { "EVENT_USER_LOGIN", "Benutzeranmeldung"},
        { "EVENT_SCREEN_SAVER", "Bildschirmschoner ist aktiv"},
        { "EVENT_SYSTEM_SHUTDOWN", "System herunterfahren"},
        { "START_TIME_TITLE", "Startzeit"},
        { "DURATION_TITLE", "Dauer"},
        { "END_TIME_TITLE", "Endzeit"},
        { "TIME_COLON", ":"},
        
    {"IDS_SCHED_EVENT_SERVICE_STARTUP","Planer-Service-Start" },
    {"IDS_SCHED_EVENT_USER_LOGIN","Benutzeranmeldung" },
    {"IDS_SCHED_EVENT_DESKTOP_ACTIVE","Benutzer-Desktop aktiv" },
    {"IDS_SCHED_EVENT_WS_LOCKED","Arbeitsstation gesperrt" },
    {"IDS_SCHED_EVENT_WS_UNLOCKED","Arbeitsstation entsperrt" },
    {"IDS_SCHED_EVENT_SCREEN_SAVER","Bildschirmschoner aktiviert" },
    {"IDS_SCHED_EVENT_USER_LOGOUT","Benutzerabmeldung" },
    {"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN","System herunterfahren" },
    {"IDS_DESC_EVENT_SERVICE_STARTUP","Die Aktion ausfuhren, wenn der Scheduler gestartet wird." },
    {"IDS_DESC_EVENT_USER_LOGIN","Die Aktion ausfuhren, nachdem der Benutzer sich angemeldet hat, aber bevor die Anmeldeskripten abgearbeitet werden." },
    {"IDS_DESC_EVENT_DESKTOP_ACTIVE","Fuhrt die Aktion nach der Ausfuhrung der Anmeldeskripten durch." },
    {"IDS_DESC_EVENT_WS_LOCKED","Die Aktion zu einer Zeit durchfuhren, zu der die Arbeitsstation gesperrt ist." },
    {"IDS_DESC_EVENT_WS_UNLOCKED","Die Aktion zu einer Zeit durchfuhren, zu der die Arbeitsstation nicht gesperrt ist." },
    {"IDS_DESC_EVENT_SCREEN_SAVER","Die Aktion ausfuhren, wenn der Bildschirmschoner aktiviert wird." },
    {"IDS_DESC_EVENT_USER_LOGOUT","Die Aktion ausfuhren, bevor die Abmeldung des Benutzers abgeschlossen ist." },
    {"IDS_DESC_EVENT_SYSTEM_SHUTDOWN","Die Aktion nach dem Schlie?en aller anderen Anwendungen aber vor dem Herunterfahren des Systems ausfuhren." },
    {"IDS_SCHED_EVENT_SERVICE_STARTUP","Systemstart" },
    {"IDS_DESC_EVENT_SYSTEM_SHUTDOWN","Die Aktion vor dem Herunterfahren des Systems ausfuhren." },
    {"IDS_DESC_EVENT_SERVICE_STARTUP","Die Aktion beim Systemstart ausfuhren." },
    {"IDS_SCHED_CUSTOM_EVENT","Benutzerdefiniertes Ereignis" },
    {"IDS_SCHED_CUSTOM_EVENT_ID","ID des benutzerdefinierten Ereignisses" },
    {"IDS_DESC_CUSTOM_EVENT_ID","Benutzerdefinierte Ereignis-ID" },
    {"EVENT_ID_LABEL","Ereignis-ID:" },
    
    {"RUN_EVENT_COLON_STRING","Ereignis ausfuhren:" },
    {"RUN_DAILY_COLON_STRING","Taglich ausfuhren:" },
    {"RUN_WEEKLY_COLON_STRING","Wochentlich ausfuhren:" },
    {"RUN_MONTHLY_COLON_STRING","Monatlich ausfuhren:" },
    {"RUN_YEARLY_COLON_STRING","Jahrlich ausfuhren:" },
    {"RUN_IMMEDIATELY_COLON_STRING","Sofort ausfuhren:" },
    {"RUN_RELATIVE_COLON_STRING","Relativ ausfuhren:" },
    {"RUN_TIME_COLON_STRING","Uhrzeit ausfuhren:" },
    {"RUN_INTERVAL_COLON_STRING","Intervall ausfuhren:" },
    {"RUN_NONE_COLON_STRING","Keine ausfuhren: " },
    
    
    {"SUN_STRING","So" },
    {"MON_STRING","Mo" },
    {"TUE_STRING","Di" },
    {"WES_STRING","Mi" },
    {"THU_STRING","Do" },
    {"FRI_STRING","F" },
    {"SAT_STRING","Sa" },
    
    {"SUN_FULL_STRING","Sonntag" },
    {"MON_FULL_STRING","Montag" },
    {"TUE_FULL_STRING","Dienstag" },
    {"WES_FULL_STRING","Mittwoch" },
    {"THU_FULL_STRING","Donnerstag" },
    {"FRI_FULL_STRING","Freitag" },
    {"SAT_FULL_STRING","Samstag" },
    
    
    {"START_AT", "beginnen um " },
    {"SPACE", " " },
    {"DURATION_STRING", " Dauer" },
    {"PEROID", ", "},
    {"REPEAT_EVERY", " Alle wiederholen"},
    {"ZERO", "0"},
    
    {"JAN", "Januar"},
    {"FEB", "Februar"},
    {"MAR", "Marz"},
    {"APR", "April"},
    {"MAY", "Mai"},
    {"JUN", "Juni"},
    {"JUL", "Juli"},
    {"AUG", "August"},
    {"SEP", "September"},
    {"OCT", "Oktober"},
    {"NOV", "November"},
    {"DEC", "Dezember"},
    
    
    {"DIALOG_FONT", new Font("Dialogfeld", Font.BOLD, 12) },
        {"ADVANCED_SCHEDULE_DIALOG_TITLE", "Erweiterte Planung" },
    {"POLICY_NOT_ENABLED", "Zeitplan nicht aktiviert" },
        {"DEFAULT_SCHEDULE", "Standardzeitplan" },
        {"NO_DAYS_SELECTED", "Keine Tage ausgewahlt." },
        {"RUN_ONCE", "Einmal ausfuhren"}
        
    };
}
