/*
 * Supplies the Russian-language texts and a few layout values for the NIS server administration
 * snap-ins: page tabs, menu names, page descriptions, field labels, error messages and
 * confirmation prompts. The class is a list-backed resource bundle, so the key/value rows in the
 * static contents array are what callers get back when they look up a key such as
 * "DOMAIN_PAGE_TAB" or "IOEXCEPTION". Most values are Strings, but the panel and button dimensions
 * are Integer objects and the dialog font is an AWT Font. Callers must therefore read those
 * entries with getObject and cast them, because getString on a non-String value throws
 * ClassCastException.
 */
package com.novell.application.nis.admin;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The "_ru" suffix on the base name NisResourceBundle is what lets ResourceBundle.getBundle pick
 * this class when the requested locale is Russian. Keys not defined here are looked up in the
 * parent bundles of the locale chain. If no bundle in the chain has the key, the lookup throws
 * MissingResourceException. Keys are matched exactly and case-sensitively, so a key renamed in
 * calling code must be renamed in every row of this table that carries it.
 */
public class NisResourceBundle_ru extends ListResourceBundle
{
   /*
   *  Messages to translate
   */
    public Object[][] getContents() {
        // ListResourceBundle calls this method when it first needs a value and copies the rows
        // into its own lookup map, so changes here only take effect when the bundle class is
        // loaded again. The same static array is returned on every call rather than a new copy.
        // Each row must hold a non-null String key and a non-null value, or building that map
        // throws NullPointerException.
        return contents;
    }

   /**
    * Each inner array is one {key, value} pair, and many keys share identical text. For example,
    * the *_PAGE_TAB keys of the general, password, map, object, service, protocol, RPC, host,
    * device, IP network, boot device and netgroup pages all map to "Общие". Each page still keeps
    * its own key so its text can be translated on its own. Many labels carry an ampersand before
    * one letter, as in "&ОК" and "Паро&ль пользователя", and some messages contain embedded "\n"
    * sequences. The bundle returns both unchanged, so any special handling is left to the code
    * that displays them. The DIALOG_FONT entry passes the Cyrillic family name "Диалог" to the
    * Font constructor. AWT uses the default "Dialog" family whenever a requested name is not an
    * available font, so the result is bold at size 12 either way. The RIGHT_PANEL_*,
    * DESCRIPTION_HEIGHT and BUTTON_* values are Integer objects, such as 350 for the right panel
    * width or 84 by 24 for buttons, and callers must unbox them after getObject.
    */
   private static final Object contents[][] = {
   {"DOMAIN_PAGE_TAB",    "Домен"},
   {"DOMAIN_PAGE_MENU",   "Список доменов"},
   {"DOMAIN_PAGE_NAME",   "Страница домена сервера NIS"},
   {"DOMAIN_PAGE_DESCRIPTION",   "Отображение списка доменов, обслуживаемых выбранным сервером NIS"},
   {"DOMAIN",             "Домен"},
   
    {"PASSWORD_PAGE_TAB",    "Общие"},
   {"PASSWORD_PAGE_MENU",   "Пароль"},
   {"PASSWORD_PAGE_NAME",   "Страница пароля сервера NIS"},
   {"PASSWORD_PAGE_DESCRIPTION",   "Изменение пароля администратора для объекта 'Сервер NIS'"},
   {"PASSWORD",  "Паро&ль пользователя"},
   
   {"SNAPIN_NAME", "Создание сервера NIS"},
   {"SNAPIN_DESC", "Создание сервера NIS"},
   {"USER_PASSWORD", "Паро&ль пользователя"},
   {"INVALID_OBJECT","Неверное имя объекта."},
    {"ERROR","Ошибка"},
   
    {"POPUP_NAME","Подключаемый модуль всплывающего меню NDSNamespace"},
    {"POPUP_DESCRIPTION","Отображение всплывающего меню при щелчке правой кнопкой мыши элементов в окне пространства имен eDirectory."},
    
   {"CHANGE_PASSWORD","Смена пароля"}, 
   
   {"CHANGE_MASTER_POPUP_NAME","Подключаемый модуль всплывающего меню NDSNamespace"}, 
   {"CHANGE_MASTER_POPUP_DES","Отображение всплывающего меню при щелчке правой кнопкой мыши элементов в окне пространства имен eDirectory."}, 
   {"CHANGE_MASTER","&Сменить главный"}, 
   {"ENTER_MASTER_SERVER_NAME","Введите имя главного сервера/адрес IP"}, 
   {"YP_PUSH_POPUP_NAME","Подключаемый модуль всплывающего меню NDSNamespace"}, 
   {"YP_PUSH_POPUP_DES","Отображение всплывающего меню при щелчке правой кнопкой мыши элементов в окне пространства имен eDirectory."}, 
   {"YP_PUSH","&Обновление подчиненных серверов(Yppush)"}, 
   {"YP_IP_ADDRESS","И&мя хоста или адрес IP главного сервера"}, 
   {"YP_DOMAIN","&Имя домена"}, 
    {"YP_MAP","Имя &назначения"}, 
    {"ERROR_YP_PUSH","Ошибка:обновление подчиненных серверов"},  
    {"IOEXCEPTION","Ошибка при взаимодействии с сервером.\nПроверьте, загружен ли на сервере nfsadmin.nlm\n, затем повторите операцию."},
    {"INVALID_PARAMS_YP_PUSH","Один или несколько параметров отсутствуют.\nПроверьте все поля и попробуйте снова"},
    {"BROWSE_BUTTON","Просмотр"}, 
    {"TABLE_NAME","Описание"}, 
    {"FREQUENCY_HOURS","Час."}, 
    {"NIS_TITLE","Сервис информации о сети (NIS)"},
    {"START_NIS_POPUP_NAME","Имя меню запуска сервиса NIS"}, 
    {"START_NIS_POPUP_DES","Запуск сервиса NIS"}, 
    {"START_NIS","&Запуск сервиса NIS"}, 
    {"STOP_NIS_POPUP_NAME","Имя меню сервиса останова NIS"}, 
    {"STOP_NIS_POPUP_DES","Останов сервиса NIS"}, 
    {"STOP_NIS","&Останов сервиса NIS"}, 
    {"START_OR_STOP_NIS_MENU_NAME","Запуск или останов сервиса NIS"}, 
    {"START_OR_STOP_NIS_MENU_DES","Запуск или останов сервиса NIS"}, 
    {"WANT_TO_STOP","Вы уверены\n, что хотите остановить сервер NIS?"}, 
    {"START_NIS_SUCCESS","Сервис NIS запущен успешно"},
    
   {"GENERAL_PAGE_TAB",    "Общие"},
   {"GENERAL_PAGE_MENU",   "Идентификация"},
   {"GENERAL_PAGE_NAME",   "Страница идентификации сервера NIS"},
   {"GENERAL_PAGE_DESCRIPTION",   "Отображение общей информации об объекте"},
   {"DEFAULT_DOMAIN",  "До&мен по умолчанию"},
   {"DB_PATH",  "Пу&ть к базе данных"},
   {"INVALID_DEFAULT_DOMAIN","Домен по умолчанию неверен.\nНеобходимо повторно ввести или выбрать допустимый объект домена."},
   {"INVALID_VOLUME","Введенный том неверен.\nНеобходимо повторно ввести или выбрать допустимый объект тома."},
   {"INVALID_VOLUME_EMPTY","Поле 'Том' должно быть заполнено."},
   {"INTERDOMAIN_RESOLUTION","&Разрешить междоменное определение соответствия имен"},
   {"MAP_REFRESH_DEFAULT","Значение по умолчанию для об&новления назначений"},
   {"HOST_NAME","И&мя хоста/IP-адрес"},
   {"LOG_FILE_PATH","Путь к ф&айлу журнала"},
   {"MAX_LOG_MSG","Ма&ксимальное число сообщений журнала"},
    {"NIS_LOG_LEVEL","Уро&вень ошибки файла журнала"},

   {"CLIENT_PAGE_TAB",    "Клиент"},
   {"CLIENT_PAGE_MENU",   "Доступ клиента"},
   {"CLIENT_PAGE_NAME",   "Страница клиента сервера NIS"},
   {"CLIENT_PAGE_DESCRIPTION",   "Отображение информации о клиенте объекта 'Сервер NIS'"},
   {"CLIENT_ACCESS","До&ступ клиента"},
   {"CLIENT_DOMAIN","Домен к&лиента"},
   {"CLIENT_SERVER","Клиент-С&ервер"},
   {"INVALID_SERVER","Сервер неверен.\nНеобходимо повторно ввести или выбрать допустимый объект сервера."},
   {"OLD_PWD","С&тарый пароль"},
   {"NEW_PWD","&Новый пароль"},
   {"VERIFY_PWD","Пр&оверка пароля"},
   {"CREATE_TITLE", "Новый сервер NIS"},
   {"CANCEL_AUTHENTICATION", "Отмена диалога создания секретов аутентификации приведет к тому, что секреты аутентификации, необходимые для регистрации объекта, не будут созданы. Вы действительно хотите продолжить?"},
   {"DATA_NOT_SAVED", "Возможно, некоторые данные были неправильно сохранены."},
   
   {"MAP_PAGE_TAB",    "Общие"}, 
   {"MAP_PAGE_MENU",   "Идентификация"},
   {"MAP_PAGE_NAME",   "Страница идентификации назначений NIS"},
   {"MAP_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Назначение каталога NIS'"},
   {"MAP_NAME","Имя &назначения"},
   {"MAP_MASTER","&Главный хост назначения"},
   {"MAP_MODIFY_TIME","&Последнее изменение назначения"},
   {"MAP_REFRESH_TIME","&Частота обновления назначения"},
   {"MAP_SECURE","&Защищенное назначение"},
   {"DESCRIPTION","&Описание"},
   
   {"OBJECT_PAGE_TAB",    "Общие"}, 
   {"OBJECT_PAGE_MENU",   "Идентификация"},
   {"OBJECT_PAGE_NAME",   "Страница идентификации объекта NIS"},
   {"OBJECT_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Объект NIS'"},
   {"OBJECT_MAP_ENTRY","Запи&сь назначения"},
   {"OBJECT_MAP_NAME","Имя &назначения"},
   {"OBJECT_COMMENT","Символы ко&мментария"},
   {"OBJECT_SEPARATOR","Разделитель по&ля"},
   {"OBJECT_SNAPIN_NAME","Создание объекта NIS"},
   {"OBJECT_SNAPIN_DESC","Создание объекта NIS"},
   {"NO_ENTRY_NAME","Имя является обязательным атрибутом и должно иметь значение."},
   {"HOURS","Час."},
   
   
   {"SERVICE_PAGE_TAB",    "Общие"}, 
   {"SERVICE_PAGE_MENU",   "Идентификация"},
   {"SERVICE_PAGE_NAME",   "Страница идентификации IP-сервиса NIS"},
   {"SERVICE_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Сервис IP NIS'"},
   {"SERVICE_PORT", "&Порт сервиса IP"},
   {"SERVICE_PROTOCOL", "Пр&отокол сервиса IP"},
   {"INVALID_FIELDS","Необходимо указать и порт, и протокол."},
   
   
   {"PROTOCOL_PAGE_TAB",    "Общие"}, 
   {"PROTOCOL_PAGE_MENU",   "Идентификация"},
   {"PROTOCOL_PAGE_NAME",   "Страница идентификации протокола IP NIS"},
   {"PROTOCOL_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Протокол IP NIS'"},
   {"PROTOCOL_NUM","&Номер протокола IP"},
   
   
   {"RPC_PAGE_TAB",    "Общие"}, 
   {"RPC_PAGE_MENU",   "Идентификация"},
   {"RPC_PAGE_NAME",   "Страница идентификации NIS OncRpc"},
   {"RPC_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'OncRpc NIS'"},
   {"RPC_NUM","Но&мер ONC RPC"},
   
   
   {"HOST_PAGE_TAB",    "Общие"}, 
   {"HOST_PAGE_MENU",   "Идентификация"},
   {"HOST_PAGE_NAME",   "Страница идентификации хоста IP NIS"},
   {"HOST_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Хоста IP NIS'"},
   {"HOST_ADDR","Адр&ес IP"},
   {"ADD","Д&обавить"},
   {"DELETE","&Удалить"},
   {"DELETE_TITLE", "Удаление объекта"},
   {"DELETE_TITLE_STRING", "Вы действительно хотите удалить этот объект?"},
   {"OK","&ОК"},
   {"CANCEL","О&тмена"},
   {"HELP","&Справка"},
   {"ADD_FAILED", "Произошла неожиданная ошибка.\nВозможно, некоторые элементы не были успешно добавлены."},
   {"IP_ADDRESS_TITLE", "Сетевой адрес"},
   {"INVALID_ADDR_TITLE", "Неверный сетевой адрес"},
   {"INVALID_ADDR", "Неполный или неверный сетевой адрес."},
   {"IP_ADDRESS", "Адрес IP"},
   {"MAC_ADDRESS", "Адрес MAC"},
   
   
   {"DEVICE_PAGE_TAB",    "Общие"},
   {"DEVICE_PAGE_MENU",   "Идентификация"},
   {"DEVICE_PAGE_NAME",   "Страница идентификации IEEE802Device NIS"},
   {"DEVICE_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'IEEE802Device NIS'"},
   {"MAC_ADDRESS_MSG", "Адре&с MAC"},
   {"IPNETWORK_PAGE_TAB",    "Общие"},
   {"IPNETWORK_PAGE_MENU",   "Идентификация"},
   {"IPNETWORK_PAGE_NAME",   "Страница идентификации сети IP NIS"},
   {"IPNETWORK_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Сеть IP NIS'"},
   {"IPNETWORK_NUM", "Номер се&ти IP"},
   {"IPNETWORK_MASK", "Номер &маски сети IP"},
   
   
   {"BOOT_DEVICE_PAGE_TAB",    "Общие"},
   {"BOOT_DEVICE_PAGE_MENU",   "Идентификация"},
   {"BOOT_DEVICE_PAGE_NAME",   "Страница идентификации загрузочного устройства NIS"},
   {"BOOT_DEVICE_PAGE_DESCRIPTION",   "Отображение основной информации об объекте 'Загрузочное устройство NIS'"},
   {"BOOT_FILE","Файл загрузки"},
   {"BOOT_PARAM","&Параметр загрузки"},
   {"VOLUME","Т&ом"},
   {"PATH","Пу&ть"},
   {"BOOT_PARAM_TITLE","Параметры загрузки"},
   {"INVALID_DATA","Поля имени ключа и тома должны быть заполнены."},
   {"KEYNAME","Имя к&люча"},
   
   {"NETGROUP_PAGE_TAB",    "Общие"},
   {"NETGROUP_MEMBER_PAGE_MENU",   "Члены"},
   {"NETGROUP_MEMBER_PAGE_NAME",   "Страница членов сетевой группы NIS"},
   {"NETGROUP_MEMBER_PAGE_DESCRIPTION",   "Отображение списка членов сетевой группы NIS"},
   {"NETGROUP_MEMBERS","Ч&лены Netgroup "},
   
   {"NETGROUP_TRIPLE_PAGE_MENU",   "Триплет"},
   {"NETGROUP_TRIPLE_PAGE_NAME",   "Страница триплетов сетевой группы NIS"},
   {"NETGROUP_TRIPLE_PAGE_DESCRIPTION",   "Отображение списка триплетов сетевой группы NIS"},
   {"NETGROUP_TRIPLES","Триплеты сетевой группы"},
   {"HOST_LABEL","Хос&т"},
   {"USER_LABEL","Поль&зователь"},
   {"DOMAIN_LABEL","До&мен"},
   {"NETGROUP_TRIPLE_TITLE","Триплет сетевой группы"},
   {"INVALID_TRIPLE_DATA","Поля хоста, пользователя и домена должны быть заполнены."},
   
   {"INVALID_USER_DATA","Был введен неверный объект 'Пользователь'."},
   {"INVALID_DOMAIN_DATA","Был введен неверный объект 'Домен'."},
   

   {"NONE",       "Нет"},
   {"LOGERROR",       "Ошибка"},
   {"WARNING",       "Предупреждение"},
   {"INFORMATIONAL",       "Информация"},
   {"ALL",     "Все"},
   
   {"NIS_MENU_NAME", "С&ервер NIS"},
   {"NIS_MENU_SNAPIN_NAME", "Подключаемый модуль меню сервера NIS"},
   {"NIS_MENU_SNAPIN_DESCRIPTION", "Данный подключаемый модуль отвечает за администрирование сервера NIS"},
   // Size of the right-hand message panel
   {"RIGHT_PANEL_WIDTH",     new Integer(350)},
   {"RIGHT_PANEL_HEIGHT",    new Integer(20)},
   {"DESCRIPTION_HEIGHT",    new Integer(50)},
   // Buttons on dialog
   {"BUTTON_WIDTH",          new Integer(84)},
   {"BUTTON_HEIGHT",         new Integer(24)},
   // Bold dialog font
   {"DIALOG_FONT",           new Font("Диалог", Font.BOLD, 12)}
};
}
