/*
 * Supplies the French display text for the scheduler panels through Java's ListResourceBundle
 * mechanism, keyed by constant names. When ResourceBundle.getBundle is asked for this base name
 * with a French locale, it can pick this class. On the first lookup the parent class calls
 * getContents and builds its own key-to-value map, and later getObject or getString calls read
 * from that map. Every value is a String except the one under DIALOG_FONT, which is a
 * java.awt.Font. A key not listed here is sought in any parent bundle that getBundle chains in,
 * and a MissingResourceException follows if no bundle has it.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Holds no instance fields, so every instance reads the one static contents table and only the
 * lookup map built by the parent class is per instance. The _fr suffix is what getBundle matches
 * against the locale's language, so renaming the class stops it from being chosen for French
 * locales.
 */
public class SchedulePanelResourceBundle_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it fills its lookup and turns each row into one map
     * entry, with the key in column 0 and the value in column 1. A row whose key or value is null
     * makes that load fail with a NullPointerException. Because rows go into the map in array
     * order, a key that appears twice keeps the value of its last row.
     */
    public Object[][] getContents()
	{
        // Hands back the static array itself, not a copy, so every caller shares it. Changes made
        // to it after the first lookup are not seen, because the parent class keeps the map it
        // built on that first load.
        return contents;
    }
    /**
     * Lookups must spell keys exactly as listed here, including SCHEDULE_TYPE_MONHTLY,
     * CHEDULE_TYPE_SPECIFIED_DAYS, WES_STRING and PEROID, or they miss. Values come back verbatim:
     * surrounding blanks stay, as in " duree ", the single " " under SPACE and ", " under PEROID,
     * and so does the & inside strings such as "&Parametres avances...". The DIALOG_FONT Font is
     * built once, at class initialization, and must be read with getObject and cast, because
     * getString on that key throws ClassCastException. Traced through the repeated rows,
     * IDS_SCHED_EVENT_SERVICE_STARTUP resolves to "Demarrage du systeme" and
     * IDS_DESC_EVENT_SYSTEM_SHUTDOWN resolves to "Executez l'operation avant que le systeme
     * s'arrete."
     */
    private static final Object[][] contents = {
		// LOCALIZE THIS
        {"ADD",                             "Ajouter"},
        {"DELETE",                          "Supprimer"},
        {"ERROR",                           "Erreur"},
        {"WARNING",                         "Avertissement"},
        {"INFORMATION",                     "Informations"},
        
        {"CANCEL",                          "Annuler"},
        {"CLOSE",                           "Fermer"},
        {"HELP",                            "Aide"},
        {"OK",                              "OK"},
        {"APPLY",                           "Appliquer"},
		
        {"MODIFY",                          "Modifier"},
		{"SCHEDULE_TYPE_EVENT",				"Evenement"},
		{"SCHEDULE_TYPE_DAILY",				"Tous les jours"},
		{"SCHEDULE_TYPE_WEEKLY",			"Hebdomadaire"},
		{"SCHEDULE_TYPE_MONHTLY",			"Tous les mois"},
		{"SCHEDULE_TYPE_YEARLY",			"Tous les ans"},
		{"SCHEDULE_TYPE_RUN_IMMEDIATELY",	"Executer immediatement"},
		{"SCHEDULE_TYPE_RELATIVE",			"Relatif"},
		{"SCHEDULE_TYPE_TIME",				"Heure"},
		{"SCHEDULE_TYPE_INTERVAL",			"Intervalle"},
		{"SCHEDULE_TYPE_DEFAULT_PACKAGE",	"Planification de l'ensemble"},
		{"SCHEDULE_TYPE_NONE",				"Aucun"},
		{"SCHEDULE_TYPE_NEVER",				"Jamais"},
		{"SCHEDULE_TYPE_ALWAYS",			"Toujours"},
		{"CHEDULE_TYPE_SPECIFIED_DAYS",		"Jours specifies"},
		{"SCHEDULE_TYPE_DAY_RANGE",			"Plage des jours"},
		{"LABEL_SELECT_DAY",				"Selectionnez le ou les jours d'activation de la planification :"},
		{"LABEL_SUN",						"Dim"},
		{"LABEL_MON",						"Lun"},
		{"LABEL_TUE",						"Mar"},
		{"LABEL_WED",						"Mer"},
		{"LABEL_THU",						"Jeu"},
		{"LABEL_FRI",						"Ven"},
		{"LABEL_SAT",						"Sam"},
		{"LABEL_START_POLICY",				"La planification est activee entre les heures de :"},
		{"LABEL_START_TIME",				"Debut :"},
		{"LABEL_DURATION",					"Duree :"},
		{"LABEL_END_TIME_DURATION",			"Fin :"},
		{"LABEL_RANDOM_DISPATCH",			"Expedie de maniere aleatoire pendant une periode de temps"},
		{"LABEL_REPEAT_ACTION",				"Repeter l'action toutes les :"},
		{"LABEL_DAYS",						"Jours"},
		{"LABEL_HOURS",						"Heures"},
		{"LABEL_MINUTES",					"Minutes"},
		{"LABEL_SECONDS",					"Secondes"},
		{"LABEL_DAY",						"Jour"},
		{"LABEL_SELECT_DAY_OF_YEAR",		"Selectionnez le jour de l'annee ou la planification est activee"},
		{"LABEL_DATE",						"Date"},
		{"LABEL_SELECT_A_DAY",				"Selectionnez le jour du mois ou la planification est activee"},
		{"LABEL_DAY_OF_THE_MONTH",			"Jour"},
		{"LABEL_OF_THE_MONTH",				"du mois"},
		{"LABEL_LAST_DAY_OF_THE_MONTH",		"Dernier jour du mois"},
		{"LABEL_RUN_WHEN_EVENT",			"Cette planification est activee lorsque l'evenement suivant a lieu :"},
		{"LABEL_DESCRIPTON_TITLE",			"Description"},
		{"LABEL_RELATIVE_TIME_TO_RUN",		"Heure relative pour executer l'operation :"},
		{"LABEL_SELECT_A_TIME_TO_RUN",		"Selectionnez l'heure d'activation de la planification :"},
		{"LABEL_ALWAYS_DUE",				"La planification est toujours necessaire"},
		{"LABEL_NEVER_DUE",					"La planification n'est jamais necessaire"},
		{"LABEL_NO_SCHEDULE",				"Pas de planification"},
		{"LABEL_SET_SCHEDULE_IN",			"Definir l'horaire dans :"},
		{"LABEL_DATE_RANGE",				"Plage de dates"},
		{"LABEL_TIME_SELECTED_DATES",		"Heure pour les dates selectionnees :"},
		{"LABEL_END_TIME",					"Heure de fin"},
		{"LABEL_SPREAD",					"Etaler a partir de l'heure de debut"},
		{"LABEL_SELECT_DATE",				"Selectionner la date"},
		{"ID_StartDate",					"Date de debut"},
		{"ID_EndDate",						"Date de fin"},
		{"ID_TimeSelectedRange",			"Heure pour la plage selectionnee :"},
		{"ID_S_preadStartTime",				"Etaler a &partir de l'heure de debut"},
		{"ID__UseSchedInGmtAllClients",		"&Utiliser cet horaire en heure GMT pour tous les clients"},
        {"ID_ScheduleRunImmediate",		    "Schedule will run immediately"},
		{"LABEL_POLICY_SCHEDULE_TYPE",		"Type d'horaire"},
		{"ADVANCED_SETTING_BUTTON_LABEL",	"&Parametres avances..."},
		{"EVENT_USER_LOGIN",				"Login utilisateur"},
		{"EVENT_SCREEN_SAVER",				"L'economiseur d'ecran est actif"},
		{"EVENT_SYSTEM_SHUTDOWN",			"Arret du systeme"},
		{"START_TIME_TITLE",				"Heure de debut"},
		{"DURATION_TITLE",					"Duree"},
		{"END_TIME_TITLE",					"Heure de fin"},
		{"TIME_COLON",						":"},
		
		{"IDS_SCHED_EVENT_SERVICE_STARTUP",					"Lancement du service du programmateur"},
		{"IDS_SCHED_EVENT_USER_LOGIN",						"Login utilisateur"},
		{"IDS_SCHED_EVENT_DESKTOP_ACTIVE",					"Le bureau utilisateur est actif"},
		{"IDS_SCHED_EVENT_WS_LOCKED",						"Le poste de travail est verrouille"},
		{"IDS_SCHED_EVENT_WS_UNLOCKED",						"Le poste de travail est deverrouille"},
		{"IDS_SCHED_EVENT_SCREEN_SAVER",					"L'ecran de veille est active"},
		{"IDS_SCHED_EVENT_USER_LOGOUT",						"Logout utilisateur"}, //Logout
		{"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN", 				"Arret du systeme"},
		{"IDS_DESC_EVENT_SERVICE_STARTUP",					"Executer l'operation lors du demarrage du planificateur."},
		{"IDS_DESC_EVENT_USER_LOGIN",						"Executer l'operation apres un login reussi de l'utilisateur mais avant l'execution des scripts de login."},
		{"IDS_DESC_EVENT_DESKTOP_ACTIVE",					"Execute l'action apres l'achevement des scripts de login."},
		{"IDS_DESC_EVENT_WS_LOCKED",						"Executer l'operation lorsque le poste est verrouille."},
		{"IDS_DESC_EVENT_WS_UNLOCKED",						"Executer l'operation lorsque le poste n'est pas verrouille."},
		{"IDS_DESC_EVENT_SCREEN_SAVER",						"Executer l'operation lorsque l'ecran de veille est active."},
		{"IDS_DESC_EVENT_USER_LOGOUT",						"Executer l'operation avant la fin du logout de l'utilisateur."},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN",					"Executer l'operation apres la fermeture de toutes les autres applications mais avant la fermeture du systeme."},
		
		// These keys repeat earlier ones; the later entries take effect
		{"IDS_SCHED_EVENT_SERVICE_STARTUP",					"Demarrage du systeme"},
		{"IDS_DESC_EVENT_SYSTEM_SHUTDOWN",					"Executez l'operation avant que le systeme s'arrete."},
		{"IDS_DESC_EVENT_SERVICE_STARTUP",					"Executez l'operation au demarrage du systeme."},
		
		{"IDS_SCHED_CUSTOM_EVENT",							"Evenement personnalise"},
		{"IDS_SCHED_CUSTOM_EVENT_ID",						"ID de l'evenement personnalise"},
		{"IDS_DESC_CUSTOM_EVENT_ID",						"ID de l'evenement defini par l'utilisateur"},
		{"EVENT_ID_LABEL",									"ID d'evenement"},
		{"RUN_EVENT_COLON_STRING",							"Executer l'evenement :"},
		{"RUN_DAILY_COLON_STRING",							"Executer chaque jour: "},
		{"RUN_WEEKLY_COLON_STRING",							"Executer chaque semaine :"},
		{"RUN_MONTHLY_COLON_STRING",						"Executer chaque mois :"},
		{"RUN_YEARLY_COLON_STRING",							"Executer chaque annee :"},
		{"RUN_IMMEDIATELY_COLON_STRING",					"Execution immediate : "},
		{"RUN_RELATIVE_COLON_STRING",						"Execution relative : "},
		{"RUN_TIME_COLON_STRING",							"Heure d'execution : "},
		{"RUN_INTERVAL_COLON_STRING",						"Intervalle entre chaque execution : "},
		{"RUN_NONE_COLON_STRING",							"Ne pas executer : "},
		{"SUN_STRING",										"D"},
		{"MON_STRING",										"M"},
		{"TUE_STRING",										"M"},
		{"WES_STRING",										"W"},
		{"THU_STRING",										"J"},
		{"FRI_STRING",										"F"},
		{"SAT_STRING",										"S"},
		{"SUN_FULL_STRING",									"Dimanche"},
		{"MON_FULL_STRING",									"Lundi"},
		{"TUE_FULL_STRING",									"Mardi"},
		{"WES_FULL_STRING",									"Mercredi"},
		{"THU_FULL_STRING",									"Jeudi"},
		{"FRI_FULL_STRING",									"Vendredi"},
		{"SAT_FULL_STRING",									"Samedi"},
		{"START_AT",										"Commencer a "},
		{"SPACE",											" "},
		{"DURATION_STRING",									" duree "},
		{"PEROID",											", "},
		{"REPEAT_EVERY",									" Repeter tous les"},
		{"ZERO",											"0"},
		{"JAN",												"Janvier"},
		{"FEB",												"Fevrier"},
		{"MAR",												"Mars"},
		{"APR",												"Avril"},
		{"MAY",												"Mai"},
		{"JUN",												"Juin"},
		{"JUL",												"Juillet"},
		{"AUG",												"Aout"},
		{"SEP",												"Septembre"},
		{"OCT",												"Octobre"},
		{"NOV",												"Novembre"},
		{"DEC",												"Decembre"},
        //LOCALIZATION IMPORTANT - DO NOT TRANSLATE>
        //Encode the font name based on the language you are translating to.
        {"DIALOG_FONT",                   new Font("Dialogue",Font.BOLD,12)},
        //END LOCALIZATION IMPORTANT - DO NOT TRANSLATE>
		{"ADVANCED_SCHEDULE_DIALOG_TITLE",  "Planification avancee"},
		{"POLICY_NOT_ENABLED",              "Planification non activee"},
		{"DEFAULT_SCHEDULE",                "Planification par defaut"},
		{"NO_DAYS_SELECTED",                "Aucun jour selectionne."},
		{"RUN_ONCE",                        "Executer une fois"},
	};
}
