/*
 * Provides the Spanish strings, plus one Font, for the schedule panel's buttons, schedule types,
 * labels, event names and descriptions, day and month names and dialog titles, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class by its _es suffix for
 * a Spanish locale. On the first lookup the library calls getContents and copies every row into an
 * internal map, which serves all later lookups. A key absent here is searched for in the parent
 * bundle chain, and getString or getObject throws MissingResourceException if no bundle in that
 * chain holds it.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection, so it has to stay public and keep its implicit
 * public no-argument constructor; a private class or a constructor that takes arguments would make
 * loading the bundle fail for Spanish locales. Being a ListResourceBundle, it needs no lookup code
 * of its own, because handleGetObject and the key set both come from the table that getContents
 * returns. Adding a string therefore means only adding a row to that table.
 */
public class SchedulePanelResourceBundle_es extends ListResourceBundle {
    /**
     * Hands back the static array itself, not a copy. The library reads index 0 of each row as the
     * String key and index 1 as the value, and it throws NullPointerException on the first lookup
     * if any key or value is null. This method is called when the map is first built, not on each
     * getString, so any change made to the array after that point is not seen by lookups.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys are matched exactly and case-sensitively, so each spelling here must stay identical to
     * the one its callers pass. Rows are stored into the map in order, so for keys listed twice
     * the later row wins: getString on IDS_SCHED_EVENT_SERVICE_STARTUP returns "Inicio del
     * sistema", and IDS_DESC_EVENT_SYSTEM_SHUTDOWN returns the shorter of its two texts. Spaces
     * around values such as DURATION_STRING (" duracion ") and SPACE are returned intact.
     * DIALOG_FONT holds a java.awt.Font made once at class initialization, so it must be read with
     * getObject and cast, because getString throws ClassCastException on it.
     */
    private static final Object[][] contents = {
        { "ADD",        "Anadir" },
        { "DELETE",        "Suprimir" },
        { "ERROR",        "Error" },
        { "WARNING",      "Advertencia" },
        { "INFORMATION",      "Informacion" },
        { "CANCEL",        "Cancelar" },
        { "CLOSE",        "Cerrar" },
        { "HELP",        "Ayuda" },
        { "OK",        "Aceptar" },
        { "APPLY",        "Aplicar" },
        { "MODIFY",        "Modificar" },
        { "SCHEDULE_TYPE_EVENT", "Evento"},
        { "SCHEDULE_TYPE_DAILY", "Diario"},
        { "SCHEDULE_TYPE_WEEKLY", "Semanalmente"},
        { "SCHEDULE_TYPE_MONHTLY", "Mensualmente"},
        { "SCHEDULE_TYPE_YEARLY", "Anualmente"},
        {"SCHEDULE_TYPE_RUN_IMMEDIATELY", "Ejecutar inmediatamente"}, 
        { "SCHEDULE_TYPE_RELATIVE", "Relativa:"},
        { "SCHEDULE_TYPE_TIME", "Hora"},
        { "SCHEDULE_TYPE_INTERVAL", "Intervalo"},
        { "SCHEDULE_TYPE_DEFAULT_PACKAGE", "Programador del paquete"},
        { "SCHEDULE_TYPE_NONE", "Ninguno"},
        { "SCHEDULE_TYPE_NEVER", "Nunca"},
        { "SCHEDULE_TYPE_ALWAYS", "Siempre"},
        { "CHEDULE_TYPE_SPECIFIED_DAYS", "Dias especificados"},
        { "SCHEDULE_TYPE_DAY_RANGE", "Rango de dias"},
        { "LABEL_SELECT_DAY", "Seleccionar los dias en los que se activara el programa:"},
        { "LABEL_SUN", "dom"},
        { "LABEL_MON", "lun"},
        { "LABEL_TUE", "mar"},
        { "LABEL_WED", "mie"},
        { "LABEL_THU", "jue"},
        { "LABEL_FRI", "vie"},
        { "LABEL_SAT", "sab"},
        { "LABEL_START_POLICY", "El programa se activara entre las horas de:"},
        { "LABEL_START_TIME", "Inicio:"},
        { "LABEL_DURATION", "Duracion:"},
        { "LABEL_END_TIME_DURATION", "Hora final:"},
        { "LABEL_RANDOM_DISPATCH", "Expedicion aleatoria durante el periodo de tiempo"},
        { "LABEL_REPEAT_ACTION", "Repetir la accion cada:"},
        { "LABEL_DAYS", "dias" },
        { "LABEL_HOURS", "Horas"},
        { "LABEL_MINUTES", "Minutos"},
        { "LABEL_SECONDS", "Segundos"},
        { "LABEL_DAY", "Dia"},
        { "LABEL_SELECT_DAY_OF_YEAR", "Seleccionar el dia del ano en el que desea activar el programa"},
        { "LABEL_DATE", "Fecha:"},
        { "LABEL_SELECT_A_DAY", "Seleccionar el dia del mes en el que se activara el programa"},
        { "LABEL_DAY_OF_THE_MONTH", "Dia"},
        { "LABEL_OF_THE_MONTH", "del mes"},
        { "LABEL_LAST_DAY_OF_THE_MONTH", "Ultimo dia del mes"},
        { "LABEL_RUN_WHEN_EVENT", "Este programa se activara cuando el evento siguiente ocurra:"},
        { "LABEL_DESCRIPTON_TITLE", "Descripcion"}, 
        { "LABEL_RELATIVE_TIME_TO_RUN", "Hora relativa para ejecutar la accion:"},
        { "LABEL_SELECT_A_TIME_TO_RUN", "Seleccionar una hora para activar este programa:"}, 
        { "LABEL_ALWAYS_DUE", "El programa siempre vence"},
        { "LABEL_NEVER_DUE", "El programa nunca vence"},
        { "LABEL_NO_SCHEDULE", "Sin programa"},
        { "LABEL_SET_SCHEDULE_IN", "Definir programacion en:"}, 
        { "LABEL_DATE_RANGE", "Rango de fechas"},
        { "LABEL_TIME_SELECTED_DATES", "Hora para las fechas seleccionadas"},
        { "LABEL_END_TIME", "Hora de finalizacion"},
        { "LABEL_SPREAD", "Extender desde la hora de inicio"},
        { "LABEL_SELECT_DATE", "Seleccionar fecha"}, 
        { "ID_StartDate", "Fecha de inicio"},
        { "ID_EndDate", "Fecha de finalizacion"},
        { "ID_TimeSelectedRange", "Hora para el rango seleccionado:"},
        { "ID_S_preadStartTime", "E&xtender desde la hora de inicio (min.)"},
        { "ID__UseSchedInGmtAllClients", "&Utilizar esta programacion en GMT para todos los clientes"},
        { "ID_ScheduleRunImmediate", "El programa se ejecutara inmediatamente"},
        { "LABEL_POLICY_SCHEDULE_TYPE", "Tipo de programa:"},
        { "ADVANCED_SETTING_BUTTON_LABEL", "&Configuraciones avanzadas..."},
        { "EVENT_USER_LOGIN", "Entrada del usuario"},
        { "EVENT_SCREEN_SAVER", "El protector de pantallas esta activo"},
        { "EVENT_SYSTEM_SHUTDOWN", "Apagado del sistema"},
    { "START_TIME_TITLE", "Hora de inicio"},
        { "DURATION_TITLE", "Duracion"},
        { "END_TIME_TITLE", "Hora de finalizacion"},
        { "TIME_COLON", ":"},
        
    {"IDS_SCHED_EVENT_SERVICE_STARTUP","Arranque del servicio del programador" },
    {"IDS_SCHED_EVENT_USER_LOGIN","Entrada del usuario" },
    {"IDS_SCHED_EVENT_DESKTOP_ACTIVE","El escritorio de usuario esta activo" },
    {"IDS_SCHED_EVENT_WS_LOCKED","La estacion esta bloqueada" },
    {"IDS_SCHED_EVENT_WS_UNLOCKED","La estacion esta desbloqueada" },
    {"IDS_SCHED_EVENT_SCREEN_SAVER","Esta activado el economizador de pantalla." },
    {"IDS_SCHED_EVENT_USER_LOGOUT","Salida del usuario" },
    {"IDS_SCHED_EVENT_SYSTEM_SHUTDOWN","Apagado del sistema" },
    {"IDS_DESC_EVENT_SERVICE_STARTUP","Ejecutar la accion cuando el Programador se inicia." },
    {"IDS_DESC_EVENT_USER_LOGIN","Ejecutar la accion despues de que el usuario haya entrado en el sistema pero antes de ejecutar los guiones de entrada." },
    {"IDS_DESC_EVENT_DESKTOP_ACTIVE","Ejecuta la accion despues que finalicen los guiones de entrada." },
    {"IDS_DESC_EVENT_WS_LOCKED","Ejecutar la accion cuando la estacion de trabajo esta bloqueada." },
    {"IDS_DESC_EVENT_WS_UNLOCKED","Ejecutar la accion cuando la estacion este desbloqueada." },
    {"IDS_DESC_EVENT_SCREEN_SAVER","Ejecutar la accion cuando el economizador de pantalla se active." },
    {"IDS_DESC_EVENT_USER_LOGOUT","Ejecutar la accion antes que el usuario salga del sistema." },
    {"IDS_DESC_EVENT_SYSTEM_SHUTDOWN","Ejecutar la accion despues que se cierren las aplicaciones pero antes que se apague el sistema." },
    {"IDS_SCHED_EVENT_SERVICE_STARTUP","Inicio del sistema" },
    {"IDS_DESC_EVENT_SYSTEM_SHUTDOWN","Ejecutar la accion antes de que se apague el sistema." },
    {"IDS_DESC_EVENT_SERVICE_STARTUP","Ejecutar la accion al iniciar el sistema." },
    {"IDS_SCHED_CUSTOM_EVENT","Evento personalizado" },
    {"IDS_SCHED_CUSTOM_EVENT_ID","ID de evento personalizado" },
    {"IDS_DESC_CUSTOM_EVENT_ID","ID de evento definido por el usuario" },
    {"EVENT_ID_LABEL","ID de evento:" },
    
    {"RUN_EVENT_COLON_STRING","Ejecutar evento:" },
    {"RUN_DAILY_COLON_STRING","Ejecutar diariamente:" },
    {"RUN_WEEKLY_COLON_STRING","Ejecutar semanalmente:" },
    {"RUN_MONTHLY_COLON_STRING","Ejecutar mensualmente:" },
    {"RUN_YEARLY_COLON_STRING","Ejecutar anualmente:" },
    {"RUN_IMMEDIATELY_COLON_STRING","Ejecutar inmediatamente:" },
    {"RUN_RELATIVE_COLON_STRING","Ejecutar relativo:" },
    {"RUN_TIME_COLON_STRING","Hora de ejecucion:" },
    {"RUN_INTERVAL_COLON_STRING","Intervalo de ejecucion:" },
    {"RUN_NONE_COLON_STRING","No ejecutar nada:" },
    
    
    {"SUN_STRING","Do" },
    {"MON_STRING","M" },
    {"TUE_STRING","Ma" },
    {"WES_STRING","W" },
    {"THU_STRING","Ju" },
    {"FRI_STRING","F" },
    {"SAT_STRING","Sa" },
    
    {"SUN_FULL_STRING","domingo" },
    {"MON_FULL_STRING","lunes" },
    {"TUE_FULL_STRING","martes" },
    {"WES_FULL_STRING","miercoles" },
    {"THU_FULL_STRING","jueves" },
    {"FRI_FULL_STRING","viernes" },
    {"SAT_FULL_STRING","sabado" },
    
    {"START_AT", "comienzo" },
    {"SPACE", " " },
    {"DURATION_STRING", " duracion " },
    {"PEROID", ", "},
    {"REPEAT_EVERY", " Repetir cada"},
    {"ZERO", "0"},
    
    {"JAN", "enero"},
    {"FEB", "febrero"},
    {"MAR", "marzo"},
    {"APR", "abril"},
    {"MAY", "mayo"},
    {"JUN", "junio"},
    {"JUL", "julio"},
    {"AUG", "agosto"},
    {"SEP", "septiembre"},
    {"OCT", "octubre"},
    {"NOV", "noviembre"},
    {"DEC", "diciembre"},
    
    
    {"DIALOG_FONT", new Font("Dialogo", Font.BOLD, 12) },
        {"ADVANCED_SCHEDULE_DIALOG_TITLE", "Programacion avanzada" },
    {"POLICY_NOT_ENABLED", "Programa inhabilitado" },
        {"DEFAULT_SCHEDULE", "Programacion por defecto" },
        {"NO_DAYS_SELECTED", "No hay dias seleccionados" },
        {"RUN_ONCE", "Ejecutar una vez"}
    };
}
