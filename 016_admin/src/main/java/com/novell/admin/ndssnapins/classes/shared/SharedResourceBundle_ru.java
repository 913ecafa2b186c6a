/*
 * Supplies the Russian-language text, plus a few numeric sizes, that callers look up by key
 * through the standard ResourceBundle mechanism. All the data sits in one static two-column table.
 * The inherited lookup methods read that table through getContents and answer getObject, getString
 * and getKeys calls from it. When a key is absent here, the lookup moves on to any parent bundle
 * that ResourceBundle.getBundle attached. It throws MissingResourceException only when no bundle
 * in the chain has the key. Nothing in this class changes any state after loading.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ru suffix on the class name against a Russian locale. For
 * example, a request for the base name
 * com.novell.admin.ndssnapins.classes.shared.SharedResourceBundle with a Russian locale loads this
 * class, while a request for another language passes it by. Because the class extends
 * ListResourceBundle, it only has to supply getContents; key lookup, key enumeration and parent
 * fallback all come from the superclass.
 */
public class SharedResourceBundle_ru extends ListResourceBundle
{
   /**
    * Each row is a key followed by its value. The key must be a String, and neither entry may be
    * null, or ListResourceBundle throws when it first builds its lookup map. Most values are
    * Strings, but the component sizing rows hold Integer objects produced by autoboxing. So
    * getObject("BUTTON_WIDTH") yields Integer 84, while getString("BUTTON_WIDTH") throws
    * ClassCastException. Keys must stay unique: if one were repeated, the later row would replace
    * the earlier one in the map. Several tab keys share the same text, but each is looked up on
    * its own, so changing one leaves the rest untouched.
    */
   private static final Object[][] contents =
   {
      {"ADD", "До&бавить..."},
      {"DELETE", "&Удалить"},
      {"ERROR", "Ошибка"},
      {"WARNING", "Предупреждение"},
      {"INFORMATION", "Информация"},

      // Account Balance page
      {"ACCOUNT_BALANCE_PAGE_TAB", "Ограничения"},
      {"ACCOUNT_BALANCE_PAGE_MENU", "Баланс по учетной записи:"},
      {"ACCOUNT_BALANCE_PAGE_NAME", "Баланс по учетной записи:"},
      {"ACCOUNT_BALANCE_PAGE_DESCRIPTION", "Страница 'Баланс по учетной записи' для объекта Пользователь"},
      {"ACCOUNT_BALANCE", "&Баланс по учетной записи:"},
      {"ALLOW_UNLIMITED_CREDIT", "&Разрешить неограниченный кредит"},
      {"LOW_BALANCE_LIMIT", "&Нижний предел баланса:"},

      // Membership page
      {"MEMBERSHIP_PAGE_TAB", "\u0427\u043b\u0435\u043d\u0441\u0442\u0432o"},
      {"GROUP_MEMBERSHIP_PAGE_MENU", "Членство в группах"},
      {"GROUP_MEMBERSHIP_PAGE_NAME", "Членство в группах"},
      {"GROUP_MEMBERSHIP_PAGE_DESCRIPTION", "Отображение групп, в которые входит пользователь или шаблон"},
      {"MEMBERSHIPS", "&\u0427\u043b\u0435\u043d\u0441\u0442\u0432o в группах:"},

      // Login Script page
      {"LOGIN_SCRIPT_PAGE_TAB", "Процедура регистрации"},
      {"LOGIN_SCRIPT_PAGE_MENU", "Процедура регистрации"},
      {"LOGIN_SCRIPT_PAGE_NAME", "Процедура регистрации"},
      {"LOGIN_SCRIPT_PAGE_DESCRIPTION", "Страница 'Процедура регистрации' объекта Пользователь"},
      {"PROFILE", "&Профиль:"},
      {"LOGIN_SCRIPT", "Процедура ре&гистрации:"},
      {"ERROR_READING_LOGIN_SCRIPT", "Ошибка при чтении процедуры регистрации.\nПроцедура регистрации может содержать неверные или частичные данные."},
      {"ERROR_WRITING_LOGIN_SCRIPT", "Произошла ошибка при записи процедуры регистрации.\nВозможно, некоторые данные не сохранены."},

      // Login Time Restrictions page
      {"LOGIN_TIME_RESTRICTIONS_PAGE_TAB", "Ограничения"},
      {"LOGIN_TIME_RESTRICTIONS_PAGE_MENU", "Ограничения времени"},
      {"LOGIN_TIME_RESTRICTIONS_PAGE_NAME", "Ограничения времени регистрации"},
      {"LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION", "Страница 'Ограничения времени регистрации' объекта Пользователь"},
      {"RESET", "С&брос"},
      {"NOTE", "Примечание"},
      {"NOTE_TEXT", "Ограничения регистрации не согласованы  с часовыми поясами. Для получения дополнительной информации см. справку."},

      // Members page
      {"MEMBER_PAGE_TAB", "Члены"},
      {"MEMBER_PAGE_MENU", "Члены"},
      {"MEMBER_PAGE_NAME", "Страница 'Члены'"},
      {"MEMBER_PAGE_DESCRIPTION", "Отображение членов групп, списков или шаблонов."},
      {"MEMBERS", "&Члены:"},

      // Operator page
      {"OPERATOR_PAGE_TAB", "Оператор"},
      {"OPERATOR_PAGE_MENU", "Оператор"},
      {"OPERATOR_PAGE_NAME", "Страница 'Операторы'"},
      {"OPERATOR_PAGE_DESCRIPTION", "Отображение объектов, являющихся операторами объекта"},
      {"OPERATOR", "Оп&ераторы:"},

      // Postal Address page
      {"POSTAL_ADDRESS_PAGE_TAB", "Общая информация"},
      {"POSTAL_ADDRESS_PAGE_MENU", "Почтовый адрес"},
      {"POSTAL_ADDRESS_PAGE_NAME", "Почтовый адрес"},
      {"POSTAL_ADDRESS_PAGE_DESCRIPTION", "Страница 'Почтовый адрес' объекта Пользователь"},
      {"STREET", "&Улица:"},
      {"PO_BOX", "Абонентский &ящик:"},
      {"CITY", "&Город:"},
      {"STATE", "&Область:"},
      {"ZIP_CODE", "&Почтовый индекс:"},
      {"MAILING_LABEL_INFO", "Информация для почтового конверта"},
      {"COPY", "Скопировать на \u043a\u043e&нверт"},

      // Print Job Configuration Page
      {"PRINT_JOB_CONFIGURATION_PAGE_TAB", "Печать"},
      {"PRINT_JOB_CONFIGURATION_PAGE_MENU", "Печать"},
      {"PRINT_JOB_CONFIGURATION_PAGE_NAME", "Конфигурация задания на печать"},
      {"PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION", "Страница 'Конфигурация задания на печать' объекта Пользователь"},
      {"NEW", "Новый"},
      {"MODIFY", "Изменить"},
      {"DEFAULT", "По умолчанию"},
      {"PRINT_JOB_CONFIGURATIONS", "Конфигурации заданий на печать:"},

      // Security Equals page
      {"SECURITY_EQUALS_PAGE_MENU", "Эквиваленты по правам"},
      {"SECURITY_EQUALS_PAGE_NAME", "Страница 'Эквиваленты по правам'"},
      {"SECURITY_EQUALS_PAGE_DESCRIPTION", "Отображение эквивалентов по правам для объектов Пользователь, Сервер и Шаблон"},
      {"SECURITY_EQUAL_TO", "&Эквиваленты по правам:"},

      // Security Equal To Me page
      {"SECURITY_EQUAL_TO_ME_PAGE_TAB", "Эквиваленты меня по правам"},
      {"SECURITY_EQUAL_TO_ME_PAGE_MENU", "Эквиваленты меня по правам"},
      {"SECURITY_EQUAL_TO_ME_PAGE_NAME", "Страница 'Эквиваленты меня по правам'"},
      {"SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION", "Отображение всех характерных имен (DN), имеющих такие же права, как и я."},
      {"SECURITY_EQUAL_TO_ME", "&Эквиваленты меня по правам:"},

      // See Also page
      {"SEE_ALSO_PAGE_TAB", "Общая информация"},
      {"SEE_ALSO_PAGE_MENU", "Смотрите также"},
      {"SEE_ALSO_PAGE_NAME", "Страница 'Смотрите также'"},
      {"SEE_ALSO_PAGE_DESCRIPTION", "Отображение родственных объектов для объекта"},
      {"SEE_ALSO", "Смотрите &также:"},

      // O/OU Identification page
      {"OOU_IDENTIFICATION_PAGE_TAB", "Общая информация"},
      {"OOU_IDENTIFICATION_PAGE_MENU", "Идентификация"},
      {"OOU_IDENTIFICATION_PAGE_NAME", "Идентификация"},
      {"OOU_IDENTIFICATION_PAGE_DESCRIPTION", "Страница 'Идентификация' объектов Организация и Подразделение"},
      {"OTHER_NAME", "Другое и&мя:"},
      {"LOCATION", "&Расположение:"},
      {"TELEPHONE", "Те&лефон:"},
      {"FAX_NUMBER", "Номер ф&акса:"},
      {"DESCRIPTION", "&Описание:"},

      // Intruder Detection page
      {"INTRUDER_DETECTION_PAGE_TAB", "Общая информация"},
      {"INTRUDER_DETECTION_PAGE_MENU", "Обнаружение нарушителя"},
      {"INTRUDER_DETECTION_PAGE_NAME", "Обнаружение нарушителя"},
      {"INTRUDER_DETECTION_PAGE_DESCRIPTION", "Страница 'Обнаружение нарушителя' объектов Организация и Подразделение"},
      {"DETECT_INTRUDERS", "&Обнаружение нарушителей"},
      {"INTRUDER_DETECTION_LIMITS", "Пределы обнаружения нарушителей"},
      {"INCORRECT_LOGIN_ATTEMPTS", "Попытки &неправильных регистраций:"},
      {"INTRUDER_ATTEMPT_RESET_INTERVAL", "&Интервал сброса попыток нарушителя:"},
      {"INTRUDER_LOCKOUT_RESET_INTERVAL", "Интервал сброса &блокировки нарушителя"},
      {"LOCK_ACCOUNT_AFTER_DETECTION", "Заблокировать у&четную запись после обнаружения нарушителя"},
      {"INTRUDER_DAYS", "Дни:"},
      {"INTRUDER_HOURS", "Часы:"},
      {"INTRUDER_MINUTES", "M\u0438\u043d\u0443\u0442\u044b:"},

      // Login Restrictions page
      {"LOGIN_RESTRICTIONS_PAGE_TAB", "Ограничения"},
      {"LOGIN_RESTRICTIONS_PAGE_MENU", "Ограничения регистрации"},
      {"LOGIN_RESTRICTIONS_PAGE_NAME", "Ограничения регистрации"},
      {"LOGIN_RESTRICTIONS_PAGE_DESCRIPTION", "Страница 'Ограничения регистрации' объекта Пользователь"},
      {"ACCOUNT_DISABLED", "&Учетная запись запрещена"},
      {"ACCOUNT_HAS_EXPIRATION", "Срок действия уче&тной записи ограничен"},
      {"EXPIRATION_TIME", "Дата и &время истечения срока действия учетной записи:"},
      {"LIMIT_CONNECTIONS", "&Ограничение числа одновременных соединений"},
      {"MAX_CONNECTIONS", "&Максимум соединений:"},
      {"LAST_LOGIN", "Последняя регистрация:"},

      // Network Address Restrictions page
      {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB", "Ограничения"},
      {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU", "Ограничения адреса"},
      {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME", "Ограничения на сетевой адрес"},
      {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION", "Страница 'Ограничения сетевого адреса' объекта Пользователь"},
      {"NETWORK_ADDRESS_RESTRICTIONS", "Ограничения сетевого &адреса:"},

      // Network Address page
      {"NETWORK_ADDRESS", "С&етевой адрес:"},
      {"NETWORK_ADDRESS_PAGE_TAB", "Адрес"},
      {"NETWORK_ADDRESS_PAGE_MENU", "Сетевой адрес"},
      {"NETWORK_ADDRESS_PAGE_NAME", "Сетевой адрес"},
      {"NETWORK_ADDRESS_PAGE_DESCRIPTION", "Страница 'Сетевой адрес' объекта Компьютер"},

      // Error messages
      {"INVALID_ENTRY_ERROR", "Обнаружен неверный элемент. Возможно, отображены неполные данные."},
      {"CAN_ONLY_ADD_SELF", "Вы имеете права только для добавления собственного объекта 'Пользователь'. Добавить Ваш объект 'Пользователь' в список?"},
      {"SELF_EXISTS", "Вы имеете права только на добавление собственного объекта 'Пользователь'.\nВаш объект 'Пользователь' уже есть в списке."},
      {"ADD_FAILED", "Произошла неожиданная ошибка.\nВозможно, некоторые элементы не были успешно добавлены."},
      {"SOME_NOT_ADDED", "Возможно, некоторые элементы не были добавлены в список."},
      {"DATA_NOT_SAVED", "Возможно, некоторые данные не были правильно сохранены."},
      {"CAN_ONLY_DELETE_SELF", "Вы имеете права только для удаления собственного объекта Пользователь."},
      {"PROFILE_NOT_ADDED", "Профиль не был добавлен."},
      {"INVALID_PROFILE", "Введен неверный объект Профиль.\nВведите действительный объект Профиль."},
      {"INVALID_DATE_OR_TIME", "Введенные время или дата неверны."},
      {"OPERATION_VETOED", "Данная операция запрещена другим подключаемым модулем.\nВозможно, некоторые взаимосвязи установлены некорректно."},
      {"RELATIONS_NOT_CORRECT", "Возможно, некоторые взаимосвязи между добавленными или удаленными объектами\nнекорректны и должны быть установлены вручную."},
      {"READ_RIGHTS_PROFILE_SCRIPT", "У пользователя нет права 'Чтение' на процедуру регистрации Профиля. Необходимо дать пользователю право 'Чтение' для выполнения процедуры регистрации Профиля. Вы хотите сохранить назначение Профиля?"},

      // Component sizing
      {"RIGHT_PANEL_WIDTH", 350},
      {"RIGHT_PANEL_HEIGHT", 20},
      {"DESCRIPTION_HEIGHT", 50},
      {"BUTTON_WIDTH", 84},
      {"BUTTON_HEIGHT", 24},
      {"NOTE_PANEL_WIDTH", 450},
      {"NOTE_PANEL_HEIGHT", 70}
   };


   /**
    * ListResourceBundle calls this method when it first needs a value and copies the rows into its
    * own map, so later lookups read that map rather than this array. Row order matters only for
    * duplicate keys; otherwise a lookup depends on the key alone. Embedded "\n" sequences in
    * messages such as ERROR_READING_LOGIN_SCRIPT stay in the returned text, and the caller decides
    * how to render them.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself on every call, without copying it, so every
      // instance of this bundle hands the superclass the same rows.
      return contents;
   }
}
