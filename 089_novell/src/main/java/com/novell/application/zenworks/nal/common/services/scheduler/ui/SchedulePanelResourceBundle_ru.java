/*
 * Supplies Russian text for the scheduler panels as a fixed key-to-value table. The table covers
 * button captions, schedule type names, field labels, event names and descriptions, weekday and
 * month names, sentence fragments, and one dialog font. The table is a static array built once
 * when the class loads, and getContents hands it out unchanged. Java's ResourceBundle machinery
 * reads that array to answer lookups by key. Callers fetch strings with getString and the font
 * with getObject.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The class name ends in _ru and the class extends ListResourceBundle, so ResourceBundle.getBundle
 * on the SchedulePanelResourceBundle family picks it for a Russian locale. A key not found in this
 * table is then looked up in the parent bundle of the chain, and a key found nowhere raises
 * MissingResourceException. Keys are matched exactly and case-sensitively, so callers must use
 * spellings such as SCHEDULE_TYPE_MONHTLY, CHEDULE_TYPE_SPECIFIED_DAYS, LABEL_DESCRIPTON_TITLE,
 * WES_STRING and PEROID just as they appear here.
 */
public class SchedulePanelResourceBundle_ru extends ListResourceBundle {
  /**
   * Returns the shared static table itself, not a copy, so every call yields the same array.
   * ListResourceBundle copies these pairs into its own lookup map the first time a key is
   * requested. The first column must therefore hold non-null String keys and the second non-null
   * values, because a null in either makes that load throw NullPointerException.
   */
  public Object[][] getContents( ) {
    return contents;
  }

  /**
   * Each row is a {key, value} pair, and every value is a String except DIALOG_FONT, a bold
   * 12-point Font created once at class load. Calling getString on that key throws
   * ClassCastException, so read it with getObject and cast. Three keys appear twice. The JDK fills
   * its map in array order, so the later row wins; IDS_SCHED_EVENT_SERVICE_STARTUP, for example,
   * yields "Запуск системы". Fragments such as SPACE, PEROID, DURATION_STRING and REPEAT_EVERY
   * include their own spaces or ", ", which any concatenation depends on. The & in some values is
   * kept verbatim.
   */
  private static final Object[][] contents = {
        { "ADD", "Добавить" },
        { "DELETE", "Удалить"}, 
        {"ERROR", "Ошибка"},
        {"WARNING", "Предупреждение"},
        {"INFORMATION", "Информация"},
        {"CANCEL", "Отмена"},
        {"CLOSE", "Закрыть"},
        {"HELP", "Справка"}, 
        {"OK", "OK"},       
        {"APPLY", "Применить"},
        {"MODIFY", "Изменить"},
        {"SCHEDULE_TYPE_EVENT", "Событие"}, 
        {"SCHEDULE_TYPE_DAILY","ежедневно"},
        {"SCHEDULE_TYPE_WEEKLY","еженедельно"}, 
        {"SCHEDULE_TYPE_MONHTLY","ежемесячно"},
        {"SCHEDULE_TYPE_YEARLY","ежегодно"},
        {"SCHEDULE_TYPE_RUN_IMMEDIATELY","Выполнить немедленно"},
        {"SCHEDULE_TYPE_RELATIVE","Относительные"},
        {"SCHEDULE_TYPE_TIME","Время"},
        {"SCHEDULE_TYPE_INTERVAL","Интервал"},
        {"SCHEDULE_TYPE_DEFAULT_PACKAGE","Расписание пакета"},
        {"SCHEDULE_TYPE_NONE","Нет"},
        {"SCHEDULE_TYPE_NEVER","Никогда"},
        {"SCHEDULE_TYPE_ALWAYS","Всегда"},
        {"CHEDULE_TYPE_SPECIFIED_DAYS","Определенные дни"},
        {"SCHEDULE_TYPE_DAY_RANGE","Диапазон дней"},
         {"LABEL_SELECT_DAY", "Выберите день (дни) активации расписания:"},
        {"LABEL_SUN","Вс"},
        {"LABEL_MON","Пн"},
        {"LABEL_TUE","Вт"},
        {"LABEL_WED","Ср"},
        {"LABEL_THU","Чт"},
        {"LABEL_FRI","Пт"},
        {"LABEL_SAT","Сб"},
        {"LABEL_START_POLICY", "Расписание будет активировано между часами:"},
         {"LABEL_START_TIME", "Начало:"},
         {"LABEL_DURATION", "Продолжительность:"},
         {"LABEL_END_TIME_DURATION","Окончание:"},     
         {"LABEL_RANDOM_DISPATCH", "Случайная диспетчеризация в указанный период времени"},
         {"LABEL_REPEAT_ACTION", "Повторять действие каждые:"},
         {"LABEL_DAYS", "Дней"},
         {"LABEL_HOURS","Час(ов)"},
         {"LABEL_MINUTES","Мин."},
         {"LABEL_SECONDS","сек."},
         {"LABEL_DAY", "День"},
         { "LABEL_SELECT_DAY_OF_YEAR", "Выберите день года для активации расписания" },
         {"LABEL_DATE", "Дата:"},
         {"LABEL_SELECT_A_DAY","Выберите день месяца для активации расписания"},
         {"LABEL_DAY_OF_THE_MONTH","День"},
         {"LABEL_OF_THE_MONTH","месяца"},
         {"LABEL_LAST_DAY_OF_THE_MONTH","Последний день месяца"},
         {"LABEL_RUN_WHEN_EVENT","Данное расписание будет активировано при следующем событии:"},
         {"LABEL_DESCRIPTON_TITLE", "Описание"},
         {"LABEL_RELATIVE_TIME_TO_RUN", "Относительное время выполнения действия:"},
         {"LABEL_SELECT_A_TIME_TO_RUN","Выберите время для активации данного расписания:"},
         {"LABEL_ALWAYS_DUE", "Расписание действует всегда до"},
         {"LABEL_NEVER_DUE", "Расписание не действует никогда до"},
         {"LABEL_NO_SCHEDULE","Нет расписания "},
         {"LABEL_SET_SCHEDULE_IN", "Установить расписание на:"},
         {"LABEL_DATE_RANGE","Интервал дат"},
         {"LABEL_TIME_SELECTED_DATES","Время в выбранные дни:"},
         {"LABEL_END_TIME","Время Окончания"},
         {"LABEL_SPREAD","Протяженность с начала:"},
         {"LABEL_SELECT_DATE","Выбор даты"},
         {"ID_StartDate", "Дата Начала"},
         {"ID_EndDate", "Дата Окончания"},
         {"ID_TimeSelectedRange", "Время выбранного диапазона:"},
         {"ID_S_preadStartTime", "&Протяженность с начала (Мин.):"},
         {"ID__UseSchedInGmtAllClients", "Использовать это расписание в GMT для всех &клиентов"},
         {"ID_ScheduleRunImmediate", "Schedule will run immediately"},
         { "LABEL_POLICY_SCHEDULE_TYPE","Тип расписания: "},
         {"ADVANCED_SETTING_BUTTON_LABEL","Д&ополнительные параметры..."},
         {"EVENT_USER_LOGIN","Регистрация пользователя"},
         {"EVENT_SCREEN_SAVER","Активация заставки"},
         {"EVENT_SYSTEM_SHUTDOWN","Завершение работы системы"},
         {"START_TIME_TITLE","Время Начала"},
         {"DURATION_TITLE","Продолжительность"},
         {"END_TIME_TITLE","Время Окончания"},
         {"TIME_COLON",":"},
         { "IDS_SCHED_EVENT_SERVICE_STARTUP", "Запуск сервиса планировщика" },
         { "IDS_SCHED_EVENT_USER_LOGIN", "Регистрация пользователя" },
         { "IDS_SCHED_EVENT_DESKTOP_ACTIVE", "Активация рабочего стола" },
         { "IDS_SCHED_EVENT_WS_LOCKED", "Блокирование рабочей станции" },
         { "IDS_SCHED_EVENT_WS_UNLOCKED", "Разблокирование рабочей станции" },
         { "IDS_SCHED_EVENT_SCREEN_SAVER", "Активация заставки" },
         { "IDS_SCHED_EVENT_USER_LOGOUT", "Разрегистрация пользователя" },
         { "IDS_SCHED_EVENT_SYSTEM_SHUTDOWN", "Завершение работы системы" },

         { "IDS_DESC_EVENT_SERVICE_STARTUP", "Выполните действие, когда запускается планировщик." },
         { "IDS_DESC_EVENT_USER_LOGIN", "Выполните действие после того, как пользователь успешно зарегистрируется, но прежде, чем сценарии регистрации будут выполнены." },
         { "IDS_DESC_EVENT_DESKTOP_ACTIVE", "Выполните действие после окончания сценариев регистрации." },
         { "IDS_DESC_EVENT_WS_LOCKED", "Выполните действие во время блокировки рабочей станции." },
         { "IDS_DESC_EVENT_WS_UNLOCKED", "Выполните действие во время разблокировки рабочей станции." },
         { "IDS_DESC_EVENT_SCREEN_SAVER", "Выполните действие, когда хранитель экрана активизирован." },
         { "IDS_DESC_EVENT_USER_LOGOUT", "Выполнение действия до завершения разрегистрации пользователя." },
         { "IDS_DESC_EVENT_SYSTEM_SHUTDOWN", "Выполните действие после того, как все другие приложения успешно закрылись, но перед выключением системы." },

         { "IDS_SCHED_EVENT_SERVICE_STARTUP", "Запуск системы" },
         { "IDS_DESC_EVENT_SYSTEM_SHUTDOWN", "Выполнение действия до завершения работы системы." },
       
         { "IDS_DESC_EVENT_SERVICE_STARTUP", "Выполнение действия при запуске системы." },

         {  "IDS_SCHED_CUSTOM_EVENT", "Заказное событие" },
         {  "IDS_SCHED_CUSTOM_EVENT_ID", "ИД заказного события" },
         {  "IDS_DESC_CUSTOM_EVENT_ID", "Определенный пользователем ИД события" },
         {  "EVENT_ID_LABEL", "ИД события" },
         {  "RUN_EVENT_COLON_STRING", "Выполнять по событию:" },
         {  "RUN_DAILY_COLON_STRING", "Выполнять ежедневно:" },
         {  "RUN_WEEKLY_COLON_STRING", "Выполнять еженедельно:" },
         {  "RUN_MONTHLY_COLON_STRING", "Выполнять ежемесячно:" },
         {  "RUN_YEARLY_COLON_STRING", "Выполнять ежегодно:" },
         {  "RUN_IMMEDIATELY_COLON_STRING", "Выполнить немедленно:" },
         {  "RUN_RELATIVE_COLON_STRING", "Выполнять относительно:" },
         {  "RUN_TIME_COLON_STRING", "Время выполнения:" },
         {  "RUN_INTERVAL_COLON_STRING", "Интервал выполнения:" },
         {  "RUN_NONE_COLON_STRING", "Не выполнять:" },
         {  "SUN_STRING", "Вс" },
         {  "MON_STRING", "Пн" },
         {  "TUE_STRING", "Вт" },
         {  "WES_STRING", "Ср" },
         {  "THU_STRING", "Чт" },
         {  "FRI_STRING", "Пт" },
         {  "SAT_STRING", "Сб" },
         {  "SUN_FULL_STRING", "Воскресенье" },
         {  "MON_FULL_STRING", "Понедельник" },
         {  "TUE_FULL_STRING", "Вторник" },
         {  "WES_FULL_STRING", "Среда" },
         {  "THU_FULL_STRING", "Четверг" },
         {  "FRI_FULL_STRING", "Пятница" },
         {  "SAT_FULL_STRING", "Суббота" },
         {  "START_AT", "начать в" },
         {  "SPACE", " " },
         {  "DURATION_STRING", " продолжительность" },
         {  "PEROID", ", " },
         {  "REPEAT_EVERY", " Повторять каждые" },
         {  "ZERO", "0" },
         {  "JAN", "Январь" },
         {  "FEB", "Февраль" },
         {  "MAR", "Март" },
         {  "APR", "Апрель" },
         {  "MAY", "Май" },
         {  "JUN", "Июнь" },
         {  "JUL", "Июль" },
         {  "AUG", "Август" },
         {  "SEP", "Сентябрь" },
         {  "OCT", "Октябрь" },
         {  "NOV", "Ноябрь" },
         {  "DEC", "Декабрь" },
         {  "DIALOG_FONT", new Font("Диалоговое окно", Font.BOLD, 12)},
         {  "ADVANCED_SCHEDULE_DIALOG_TITLE", "Расширенное расписание" },
         {  "POLICY_NOT_ENABLED", "Расписание не разрешено" },
         {  "DEFAULT_SCHEDULE", "Расписание по умолчанию" },
         {  "NO_DAYS_SELECTED", "Не выбраны дни" },
         {  "RUN_ONCE", "Запустить один раз" }
      };
}
