/*
 * Supplies the Italian display text for the scheduler panels as a ListResourceBundle, with the
 * same keys as the other language tables. ResourceBundle.getBundle can return this class for an
 * Italian locale. The first getObject or getString call then makes the parent class read
 * getContents and build a map that serves all later lookups. Every value is a String except
 * DIALOG_FONT, which holds a java.awt.Font. Keys absent from this table fall through to any parent
 * bundle in the chain, and a MissingResourceException is thrown if none of them holds the key.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Declares no instance fields, so all instances share the static table below and each builds only
 * its own lookup map from it. getBundle selects the class by its _it suffix, so that suffix must
 * stay as it is for Italian locales to resolve here.
 */
public class SchedulePanelResourceBundle_it extends ListResourceBundle
{
    /**
     * Feeds the parent class its data as rows of two, key first and value second, each of which
     * becomes one map entry. A null key or value in any row makes the load throw
     * NullPointerException. Rows are inserted in order, so when a key repeats, the value of its
     * last row is the one kept.
     */
    public Object[][] getContents()
	{
        // Returns the shared static array without copying it. The parent class reads it once and
        // keeps its own map, so edits to the array after that first lookup have no effect on
        // results.
        return contents;
    }
    /**
     * Key strings must match exactly as written, such as SCHEDULE_TYPE_MONHTLY,
     * CHEDULE_TYPE_SPECIFIED_DAYS, WES_STRING and PEROID, or getObject finds nothing here. Values
     * are returned unchanged, so the leading blank in " durata", the ", " under PEROID and the &
     * in "&Impostazioni avanzate..." all reach the caller. DIALOG_FONT is a Font built once, when
     * the class initializes, with the Java logical font name Dialog. It must be fetched with
     * getObject and cast, since getString on it throws ClassCastException. Following the repeated
     * rows, IDS_SCHED_EVENT_SERVICE_STARTUP yields "Avvio del sistema", not the earlier value.
     */
    private static final Object[][] contents = {
		// LOCALIZE THIS
        {"ADD",                             "Aggiungi"},
        {"DELETE",                          "Cancella"},
        {"ERROR",                           "Errore"},
        {"WARNING",                         "Avvertenza"},
        {"INFORMATION",                     "Informazioni"},
        
        {"CANCEL",                          "Annulla"},
        {"CLOSE",                           "Chiudi"},
        {"HELP",                            "Guida"},
        {"OK",                              "OK"},
        {"APPLY",                           "Applica"},
		
        {"MODIFY",                          "Modifica"},
		{"SCHEDULE_TYPE_EVENT",				"Evento"},
		{"SCHEDULE_TYPE_DAILY",				"Quotidiano"},
		{"SCHEDULE_TYPE_WEEKLY",			"Settimanale"},
		{"SCHEDULE_TYPE_MONHTLY",			"Mensile"},
		{"SCHEDULE_TYPE_YEARLY",			"Annuale"},
		{"SCHEDULE_TYPE_RUN_IMMEDIATELY",	"Esegui subito"},
		{"SCHEDULE_TYPE_RELATIVE",			"Rispetto"},
		{"SCHEDULE_TYPE_TIME",				"Ora"},
		{"SCHEDULE_TYPE_INTERVAL",			"Intervallo"},
		{"SCHEDULE_TYPE_DEFAULT_PACKAGE",	"Pianificazione pacchetto"},
		{"SCHEDULE_TYPE_NONE",				"Nessuno"},
		{"SCHEDULE_TYPE_NEVER",				"Mai"},
		{"SCHEDULE_TYPE_ALWAYS",			"Sempre"},
		{"CHEDULE_TYPE_SPECIFIED_DAYS",		"Giorni specificati"},
		{"SCHEDULE_TYPE_DAY_RANGE",			"Intervallo di giorni"},
		{"LABEL_SELECT_DAY",				"Selezionare il giorno o i giorni di attivazione della pianificazione:"},
		{"LABEL_SUN",						"D"},
		{"LABEL_MON",						"L"},
		{"LABEL_TUE",						"M"},
		{"LABEL_WED",						"Me"},
		{"LABEL_THU",						"G"},
		{"LABEL_FRI",						"V"},
		{"LABEL_SAT",						"S"},
		{"LABEL_START_POLICY",				"La pianificazione si attivera fra le ore di:"},
		{"LABEL_START_TIME",				"Ora d'inizio:"},
		{"LABEL_DURATION",					"Durata:"},
		{"LABEL_END_TIME_DURATION",			"Ora di fine:"},
		{"LABEL_RANDOM_DISPATCH",			"Invio casuale durante il periodo pianificato"},
		{"LABEL_REPEAT_ACTION",				"Ripeti l'azione ogni:"},
		{"LABEL_DAYS",						"Giorni"},
		{"LABEL_HOURS",						"Ore"},
		{"LABEL_MINUTES",					"Minuti"},
		{"LABEL_SECONDS",					"Secondi"},
		{"LABEL_DAY",						"Giorno"},
		{"LABEL_SELECT_DAY_OF_YEAR",		"Selezionare il giorno dell'anno in cui si desidera attivare la pianificazione"},
		{"LABEL_DATE",						"Data:"},
		{"LABEL_SELECT_A_DAY",				"Selezionare il giorno del mese in cui si desidera attivare la pianificazione"},
		{"LABEL_DAY_OF_THE_MONTH",			"Giorno"},
		{"LABEL_OF_THE_MONTH",				"del mese"},
		{"LABEL_LAST_DAY_OF_THE_MONTH",		"Ultimo giorno del mese"},
		{"LABEL_RUN_WHEN_EVENT",			"Questa pianificazione si attivera quando si verifica l'evento seguente:"},
		{"LABEL_DESCRIPTON_TITLE",			"Descrizione"},
		{"LABEL_RELATIVE_TIME_TO_RUN",		"Ora relativa a cui eseguire l'azione:"},
		{"LABEL_SELECT_A_TIME_TO_RUN",		"Selezionare un'ora di attivazione di questa pianificazione:"},
		{"LABEL_ALWAYS_DUE",				"Pianificazione sempre scaduta"},
		{"LABEL_NEVER_DUE",					"Pianificazione mai scaduta"},
		{"LABEL_NO_SCHEDULE",				"Nessuna pianificazione"},
		{"LABEL_SET_SCHEDULE_IN",			"Pianifica in:"},
		{"LABEL_DATE_RANGE",				"Intervallo date"},
		{"LABEL_TIME_SELECTED_DATES",		"Orario per le date selezionate"},
		{"LABEL_END_TIME",					"Ora di fine"},
		{"LABEL_SPREAD",					"Propagazione da ora d'inizio"},
		{"LABEL_SELECT_DATE",				"Seleziona data"},
		{"ID_StartDate",					"Data di inizio"},
		{"ID_EndDate",						"Data di fine"},
		{"ID_TimeSelectedRange",			"Orario per l'intervallo selezionato"},
		{"ID_S_preadStartTime",				"Propaga&zione da ora d'inizio (min)"},
		{"ID__UseSchedInGmtAllClients",		"&Utilizza questa pianificazione in GMT per tutti i client"},
        {"ID_ScheduleRunImmediate",		    "Schedule will run immediately"},
		{"LABEL_POLICY_SCHEDULE_TYPE",		"Tipo di pianificazione:"},
		{"ADVANCED_SETTING_BUTTON_LABEL",	"&Impostazioni avanzate..."},
		{"EVENT_USER_LOGIN",				"Login utente"},
		{"EVENT_SCREEN_SAVER",				"Lo screen saver e attivo"},
		{"EVENT_SYSTEM_SHUTDOWN",			"Arresto del sistema"},
		{"START_TIME_TITLE",				"Ora di inizio"},
		{"DURATION_TITLE",					"Durata"},
		{"END_TIME_TITLE",					"Ora di fine:"},
		{"TIME_COLON",						":"},
		
		{"IDS_SCHED_EVENT_SERVICE_STARTUP",					"Avvio del servizio di pianificazione"},
		{"IDS_SCHED_EVENT_USER_LOGIN",						"Login utente"},
		{"IDS_SCHED_EVENT_DESKTOP_ACTIVE",					"Il desktop dell'utente e attivo"},
		{"IDS_SCHED_EVENT_WS_LOCKED",						"La workstation e bloccata"},
		{"IDS_SCHED_EVENT_WS_UNLOCKED",						"La workstation e sbloccata"},
		{"IDS_SCHED_EVENT_SCREEN_SAVER",					"Lo screen saver e stato attivato"},
		{"IDS_SCHED_EVENT_USER_LOGOUT",						"Logout dell'utente"}, //Logout
		{"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN", 				"Arresto del sistema"},
		{"IDS_DESC_EVENT_SERVICE_STARTUP",					"Esegue l'azione all'avvio dello Scheduler."},
		{"IDS_DESC_EVENT_USER_LOGIN",						"Esegue l'azione dopo che l'utente ha eseguito il login ma prima dell'esecuzione degli script di login."},
		{"IDS_DESC_EVENT_DESKTOP_ACTIVE",					"Esegue l'azione al completamento dello script di login."},
		{"IDS_DESC_EVENT_WS_LOCKED",						"Esegue l'azione quando la workstation e bloccata."},
		{"IDS_DESC_EVENT_WS_UNLOCKED",						"Esegue l'azione quando la workstation e sbloccata."},
		{"IDS_DESC_EVENT_SCREEN_SAVER",						"Esegue l'azione quando lo screen saver e attivato."},
		{"IDS_DESC_EVENT_USER_LOGOUT",						"Esegue l'azione prima che il logout dell'utente sia completato."},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN",					"Esegue l'azione dopo aver chiuso tutte le altre applicazioni ma prima della chiusura del sistema."},
		
		// These keys repeat earlier ones; the later entries take effect
		{"IDS_SCHED_EVENT_SERVICE_STARTUP",					"Avvio del sistema"},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN",					"Esegue l'azione prima della chiusura del sistema."},
		{"IDS_DESC_EVENT_SERVICE_STARTUP",					"Esegue l'azione all'avvio del sistema."},
		
		{"IDS_SCHED_CUSTOM_EVENT",							"Evento personalizzato"},
		{"IDS_SCHED_CUSTOM_EVENT_ID",						"ID evento personalizzato"},
		{"IDS_DESC_CUSTOM_EVENT_ID",						"ID evento definito dall'utente"},
		{"EVENT_ID_LABEL",									"ID evento:"},
		{"RUN_EVENT_COLON_STRING",							"Esegui evento:"},
		{"RUN_DAILY_COLON_STRING",							"Esegui una volta al giorno:"},
		{"RUN_WEEKLY_COLON_STRING",							"Esegui una volta alla settimana:"},
		{"RUN_MONTHLY_COLON_STRING",						"Esegui una volta al mese:"},
		{"RUN_YEARLY_COLON_STRING",							"Esegui una volta all'anno:"},
		{"RUN_IMMEDIATELY_COLON_STRING",					"Esegui subito:"},
		{"RUN_RELATIVE_COLON_STRING",						"Esegui rispetto:"},
		{"RUN_TIME_COLON_STRING",							"Esegui alle:"},
		{"RUN_INTERVAL_COLON_STRING",						"Esegui ogni:"},
		{"RUN_NONE_COLON_STRING",							"Esegui nessuno:"},
		{"SUN_STRING",										"D"},
		{"MON_STRING",										"M"},
		{"TUE_STRING",										"Ma"},
		{"WES_STRING",										"W"},
		{"THU_STRING",										"G"},
		{"FRI_STRING",										"F"},
		{"SAT_STRING",										"S"},
		{"SUN_FULL_STRING",									"Domenica"},
		{"MON_FULL_STRING",									"Lunedi"},
		{"TUE_FULL_STRING",									"Martedi"},
		{"WES_FULL_STRING",									"Mercoledi"},
		{"THU_FULL_STRING",									"Giovedi"},
		{"FRI_FULL_STRING",									"Venerdi"},
		{"SAT_FULL_STRING",									"Sabato"},
		{"START_AT",										"inizia alle"},
		{"SPACE",											" "},
		{"DURATION_STRING",									" durata"},
		{"PEROID",											", "},
		{"REPEAT_EVERY",									"Ripeti ogni"},
		{"ZERO",											"0"},
		{"JAN",												"Gennaio"},
		{"FEB",												"Febbraio"},
		{"MAR",												"Marzo"},
		{"APR",												"Aprile"},
		{"MAY",												"Maggio"},
		{"JUN",												"Giugno"},
		{"JUL",												"Luglio"},
		{"AUG",												"Agosto"},
		{"SEP",												"Settembre"},
		{"OCT",												"Ottobre"},
		{"NOV",												"Novembre"},
		{"DEC",												"Dicembre"},
        //LOCALIZATION IMPORTANT - DO NOT TRANSLATE>
        //Encode the font name based on the language you are translating to.
        {"DIALOG_FONT",                   new Font("Dialog",Font.BOLD,12)},
        //END LOCALIZATION IMPORTANT - DO NOT TRANSLATE>
		{"ADVANCED_SCHEDULE_DIALOG_TITLE",  "Pianificazione avanzata"},
		{"POLICY_NOT_ENABLED",              "Pianificazione non abilitata"},
		{"DEFAULT_SCHEDULE",                "Pianificazione di default"},
		{"NO_DAYS_SELECTED",                "Non e stato selezionato alcun giorno."},
		{"RUN_ONCE",                        "Esecuzione singola"},
	};
}
