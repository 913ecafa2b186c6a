/*
 * Supplies Russian text and a few layout values for the NCP server snap-in through Java's
 * ResourceBundle lookup. A caller obtains it with ResourceBundle.getBundle and a Russian locale,
 * which creates the class by reflection, and then asks for entries by key. ListResourceBundle
 * calls getContents on the first lookup and indexes the returned key/value pairs. All data lives
 * in one static array built when the class initializes, so every instance shares the same strings,
 * Integer objects and Font. Keys absent here are resolved through the parent bundle chain, and a
 * key found nowhere raises MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Inherits handleGetObject and getKeys from ListResourceBundle, so the only duty here is to supply
 * the pair array. Every entry must have a non-null String key and a non-null value, or indexing
 * throws NullPointerException on the first lookup.
 */
public class NCPServerResourceBundle_ru extends ListResourceBundle {

   /**
    * Kept public and argument-free because ResourceBundle.getBundle creates the bundle by
    * reflection. It does no work, since the data is static.
    */
   public NCPServerResourceBundle_ru() {
   }

   /**
    * Returns the same static array on every call, not a copy. ListResourceBundle reads it once and
    * caches the pairs in its own map, so changes made to the array after the first lookup are not
    * seen through getString or getObject.
    */
   public Object[][] getContents() {
      // The array is filled during static initialization, before any instance exists, so this
      // never returns null.
      return contents;
   }

   /**
    * Each row is {key, value}, grouped under comments by the page or dialog that uses it. If a key
    * were repeated, the later row would replace the earlier one in the lookup map. Most values are
    * Strings fetched with getString, and some carry embedded \n line breaks. INVALID_FULLNAME_DN
    * holds a {0} placeholder for the caller to fill, for example with MessageFormat.format. The
    * last six rows hold Integer and Font objects, which must be read with getObject and cast,
    * because getString on them throws ClassCastException. The Font is created once here, so every
    * caller receives the same instance.
    */
   private static final Object[][] contents = {
      //for main
      {"CANCEL", "Отмена"},
	  {"CLOSE", "Закрыть"},
      {"CREATE", "Создание"},
      {"ERROR", "Ошибка"},
      {"DEFINE_ADDITIONAL_P", "Задать дополнительные свойства"},
      {"HELP", "Справка"},
      {"OK", "OK"},
      {"EDIT", "Правка"},
      {"DELETE", "&Удалить"},
      {"ADD", "До&бавить..."},
      {"INFORMATION", "Информация"},
      {"OP_SUCCESS", "Операция успешна."},
      {"DATA_NOT_SAVED", "Возможно, некоторые данные не были правильно сохранены."},
      {"LOGIN_FAILED", "Сбой при регистрации"},
      {"SNAPIN_NAME", "Создание объекта Сервер NCP"},
      {"SNAPIN_DESC", "Создание объекта Сервер NCP"},
      {"INVALID_OBJECT", "Невозможно найти сервер.\n\nУбедитесь в правильности введенного имени и наличии соответствующих сетевых соединений."},

      //for Snapin
      {"CRT_SNAPIN_LABEL", "NCPServer"},
      {"CRT_SNAPIN_TOOLTIP", "Создание объекта Сервер NCP"},
      {"CRT_SNAPIN_NAME", "Создание объекта Сервер NCP"},
      {"CRT_SNAPIN_DESC", "Создание группы"},
      {"CRT_SNAPIN_MNEMONIC", "G"},
      {"CRT_SNAPIN_RIGHTS", "Невозможно создать объект. Вы должны иметь права добавления для создания объекта."},

      //for create group
      {"CREATE_GROUP_TITLE", "Новый сервер NCP"},
      {"GROUP_NAME", "Имя объекта 'Сервер NCP':"},
      {"CREATE_ANOTHER_GROUP", "Создание другого объекта Сервер NCP"},
      {"INVALID_CON_FOR_GROUP", "Объект 'Сервер NCP' можно создать только в контейнерах 'Организация' и 'Подразделение'."},
      {"CRT_GROUP_FAIL", "Сбой при создании объекта Группа."},
      {"CRT_GROUP_DLG_FAIL", "Приложение не может запустить диалоговое окно 'Новый сервер NCP'."},
      {"CREATE_GROUP_HELP", "Справка по созданию объекта 'Сервер NCP'"},
      {"CREATE_NSOBJ_VETOED", "Создание объекта было запрещено."},
      {"CREATE_COMP_FAILED", "Сбой при создании значения компонента."},
      {"OBJ_ALREADY_EXISTS", "Объект с этим именем уже существует. Укажите другое имя."},

      //for identification page
      {"DESCRIPTION", "&Описание:"},
      {"OTHER_NAME", "Другое и&мя:"},
      {"LOCATION", "&Расположение:"},
      {"DEPARTMENT", "О&тдел:"},
      {"ORGANIZATION", "Ор&ганизация:"},
      {"NETWORK_ADDRESS", "С&етевой адрес:"},
      {"STATUS", "Статус:"},
      {"VERSION", "Версия:"},
      {"UP", "Включен"},
      {"DOWN", "Выключен"},
      {"UNKNOWN", "Неизвестный"},
      {"ID_PAGE_TAB", "Общая информация"},
      {"ID_PAGE_MENU", "Идентификация"},
      {"ID_PAGE_NAME", "Страница 'Идентификация' объекта 'Сервер NCP'"},
      {"ID_PAGE_DESCRIPTION", "Отображение описания и другой идентификационной информации для группы"},
      {"ADD_SELF", "Вы имеете права только на добавление собственного объекта Пользователь.\nВы хотите добавить себя в список?"},
      {"SELF_EXISTS", "Вы имеете права только на добавление собственного объекта Пользователь.\nВаш объект Пользователь уже есть в списке."},
      {"INVALID_FULLNAME_DN", "\"{0}\" является неправильным элементом полного имени.\nОбъект или не существует, или не принадлежит к типу Пользователь."},

      //for users page
      {"USERS_PAGE_TAB", "Пользователи"},
      {"USERS_PAGE_MENU", "Список пользователей"},
      {"USERS_PAGE_NAME", "Страница 'Пользователи' объекта 'Сервер NCP'"},
      {"USERS_PAGE_DESCRIPTION", "Отображение списка пользователей объекта 'Сервер NCP'"},
      {"USERS", "Пользователи:"},

      //for operator page
      {"OPERATOR_PAGE_TAB", "Операторы"},
      {"OPERATOR_PAGE_MENU", "Список операторов"},
      {"OPERATOR_PAGE_NAME", "Страница 'Операторы' объекта 'Сервер NCP'"},
      {"OPERATOR_PAGE_DESCRIPTION", "Отображение списка операторов для сервера NCP"},
      {"OPERATORS", "Операторы:"},

      //for Resource Page (Description)
      {"RESOURCE_PAGE_TAB", "Ресурсы"},
      {"RESOURCE_PAGE_MENU", "Список ресурсов"},
      {"RESOURCE_PAGE_NAME", "Страница 'Ресурсы' объекта 'Сервер NCP'"},
      {"RESOURCE_PAGE_DESCRIPTION", "Отображение списка ресурсов, ассоциированных с объектом 'Сервер NCP'"},
      {"RESOURCES", "Ресурсы:"},

      //for supported services page
      {"SUPPORTED_SERVICES_PAGE_TAB", "Поддерживаемые службы"},
      {"SUPPORTED_SERVICES_PAGE_MENU", "Список поддерживаемых служб"},
      {"SUPPORTED_SERVICES_PAGE_NAME", "Страница 'Поддерживаемые службы' объекта 'Сервер NCP'"},
      {"SUPPORTED_SERVICES_PAGE_DESCRIPTION", "Отображение списка поддерживаемых служб, ассоциированного с объектом 'Сервер NCP'"},
      {"SUPPORTED_SERVICES", "&Поддерживаемые службы:"},

      //for supported services
      {"ADD_FAILED", "Произошла неожиданная ошибка.\nВозможно, некоторые элементы не были успешно добавлены."},
      {"SUPPORTED_SERVICES_TITLE", "Создание поддерживаемого сервиса"},
      {"newServiceName", "Имя сервиса:"},

      //for error Log page
      {"ERROR_LOG_PAGE_TAB", "Общая информация"},
      {"ERROR_LOG_PAGE_MENU", "Журнал ошибок"},
      {"ERROR_LOG_PAGE_NAME", "Страница 'Журнал ошибок' объекта 'Сервер NCP'"},
      {"ERROR_LOG_PAGE_DESCRIPTION", "Отображение файла журнала ошибок для объекта 'Сервер NCP'"},
      {"ERROR_LOG", "&Журнал ошибок:"},
      {"RESET", "О&чистить журнал ошибок"},
      {"ERROR_CAPTION", "Журнал ошибок"},

      //errors
      {"READ_EXCEPTION", "Непредвиденная ошибка.\nФайл не был найден или его невозможно прочитать."},
      {"CANT_SHOW_ALL", "Невозможно вывести все содержимое журнала ошибок.\nПоследние изменения будут выведены частично."},
      {"READING_FILE", "Чтение файла..."},
      {"ERROR_SOME_MISSING", "Непредвиденная ошибка при попытке прочитать файл.\nЧасть содержимого файла, возможно, не будет выведена."},
      {"CANT_CLEAR_LOG", "Непредвиденная ошибка.\nНевозможно очистить журнал ошибок."},

      //for Rights Page
      {"VOLUMES", "Tома"},
      {"FIND", "Поиск"},
      {"SHOW", "Показать"},
      {"HIDE", "Скрыть"},
      {"FILES_AND_DIR", "Файлы и каталоги"},
      {"TYPE", "Тип"},
      {"VOLUME_NAME", "Имя тома"},
      {"FILE_OR_DIR", "Имя файла или каталога"},
      {"PATH", "Путь"},
      {"RIGHTS", "Права"},
      {"SUPERVISOR", "Супервизор"},
      {"FILE_SCAN", "Просмотр файлов"},
      {"READ", "Чтение"},
      {"ERASE", "Удаление"},
      {"ACCESS_CONTROL", "Управление доступом"},
      {"WRITE", "Запись"},
      {"MODIFY", "Изменение"},
      {"EFFECTIVE_RIGHTS", "Действующие права"},
      {"RIGHTS_PAGE_TAB", "Права на файл"},
      {"RIGHTS_PAGE_MENU", "Права на файл"},
      {"RIGHTS_PAGE_NAME", "Страница 'Права' объекта 'Сервер NCP'"},
      {"RIGHTS_PAGE_DESCRIPTION", "Отображение прав группы"},


      //others
      {"RIGHT_PANEL_WIDTH", new Integer(350)},
      {"RIGHT_PANEL_HEIGHT", new Integer(20)},
      {"DESCRIPTION_HEIGHT", new Integer(50)},
      {"BUTTON_WIDTH", new Integer(84)},
      {"BUTTON_HEIGHT", new Integer(24)},
      {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
   };

}
