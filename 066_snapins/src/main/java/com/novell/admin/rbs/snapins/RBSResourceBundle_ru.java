/*
 * Supplies the Russian-language text for the role-based services snap-ins as a ResourceBundle that
 * maps each string key to a display value. Java's ResourceBundle.getBundle picks this class when
 * it asks for the base name with a Russian locale, because the class name ends in the "_ru"
 * suffix. ListResourceBundle calls getContents to fill its lookup table, so all the data lives in
 * one static array. Most values are labels, captions or messages. Three values are Integer sizes
 * rather than text.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * Lookups for a key absent from this table go to the parent bundle, if one is set, before
 * ResourceBundle throws MissingResourceException. Adding a key here therefore overrides the parent
 * only for Russian-locale lookups.
 */
public class RBSResourceBundle_ru extends ListResourceBundle {

    /**
     * Each row is a two-element pair of key and value, and every key must be a String.
     * ListResourceBundle throws NullPointerException while loading if any key or value is null.
     * Keys must stay the same as in the other locale bundles, or Russian-locale lookups miss them.
     * The '&' inside values such as "&Справка" is stored as plain text, so the screen that shows
     * the label decides what the character marks. "{0}" in entries such as invalidOwnerDN,
     * schemaInstalled and noSupervisorRights is a slot that the caller must fill with an argument
     * when it formats the message. Without that step, the braces appear literally. The "\n"
     * sequences split those messages over two lines. The last three entries hold Integer objects,
     * for example rightPanelWidth is 350, so they must be read with getObject and cast. Calling
     * getString on them fails with ClassCastException. The keys removeBtn and deleteBtn are
     * separate keys that carry the same text, so each can be changed without affecting the other.
     */
    private static final Object[][] contents= {
        {"cancelKey", "Отмена"},
        {"closeKey", "Закрыть"},       
        {"errorCaptionKey", "Ошибка"},
        {"helpKey", "Справка"},
        {"helpWithMnemonicKey", "&Справка"},
        {"okKey", "OK"},
      {"error",            "Ошибка"},
      {"invalidOwnerDN",   "\"{0}\" является неверным элементом для владельца.\n" +
                              "Объект не существует либо не принадлежит к типу \"Пользователь\"."},
      {"schemaInstalled",  "Схема сервиса административных функций уже инсталлирована в дереве {0}." },
      {"schemaInstalledInfo","Информация RBS" },
      {"information","Информация"},
      {"addSelf","Вы имеете права только на добавление собственного объекта Пользователь.\n" +
                 "Вы хотите добавить себя в список?"},
      {"selfExist","Вы имеете права только на добавление собственного объекта Пользователь.\n" +
                   "Ваш объект Пользователь уже есть в списке."},
     
     {"description","&Описание:"},
     {"entryPoint","&Точка входа:"},
     {"parameters","Пара&метры:"},
     {"owner","&Владелец:"},
      {"path","Путь:"},
     {"type","&Тип:"},
     {"url", "&URL:"},
    
    {"dataNotSaved", "Возможно, некоторые данные не были правильно сохранены."},
    {"tabName", "Сервис административных функций"},
     
     {"menuNameRoleInfo", "Информация"},                                                       
     {"snapinNameRoleInfo", "Подключаемый модуль функции RBS"},
     {"snapinDescriptionRoleInfo", "Отображение информации функции"},
     //////JobInfo
     {"menuNameJobInfo", "Информация"},
     {"snapinNameJobInfo", "Подключаемый модуль заданий RBS"},
     {"snapinDescriptionJobInfo", "Отображение информации задания"},
     ////////ModuleInfo
     {"menuNameModuleInfo", "Информация"},
     {"snapinNameModuleInfo", "Подключаемый модуль RBS"},
     {"snapinDescriptionModuleInfo", "Подключаемый модуль для RBS"},
     ////////EScopeInfo
     {"menuNameEScopeInfo", "Информация"},
     {"snapinNameEScopeInfo", "Подключаемый модуль внешней области RBS"},
     {"snapinDescriptionEScopeInfo", "RBS подключаемый модуль внешней области для RBS"},
     //////////////taskInfo
     {"menuNameTaskInfo", "Информация"},
     {"snapinNameTaskInfo", "Подключаемый модуль задачи RBS"},
     {"snapinDescriptionTaskInfo", "Подключаемый модуль задач для RBS"},
     //////////////ModulePathInfo
     {"menuNameModulePathInfo", "Путь"},
     {"snapinNameModulePathInfo", "Подключаемый модуль страницы пути"},
     {"snapinDescModulePathInfo", "Отображение пути модуля."},
     /////////////////////RoleContent
     {"menuNameRoleContent", "Содержимое функции"},
     {"snapinNameRoleContent", "Подключаемый модуль страницы содержимого функции"},
     {"snapinDescriptionRoleContent", "Отображение содержимого функции"},
     //////////RoleMember    
     {"menuNameRoleMember", "Члены функции"},
     {"snapinNameRoleMember", "Подключаемый модуль страницы членов функции"},
     {"snapinDescriptionRoleMember", "Отображение членов функции RBS"},
     /////JobContent
     {"menuNameJobContent", "Список задач"},
     {"snapinNameJobContent", "Подключаемый модуль страницы списка задач"},
     {"snapinDescriptionJobContent", "Отображение списка задач задания"},
     {"snapinNameInstall", "Сервис административных функций"},
     {"snapinDescriptionInstall", "Расширение Схемы и инсталляция базовых объектов 'Функция' и 'Задача' для сервиса административных функций."},
    
    {"addTasks", "Добавить &задачи..."},
    {"addJobs", "Добавить зада&ния..."},
    {"removeBtn", "&Удалить"},
    {"deleteBtn", "&Удалить"},
    {"jobTask", "Задания &и задачи:"},
    {"associateObject", "Ассоциирование объекта"},
    
    {"roleMember", "Член функции"},
    
    {"scope", "Область"},
    {"addBtn", "До&бавить..."},
    {"upBtn", "Вв&ерх"},
    {"downBtn", "Вн&из"},
    {"accessBtn", "Д&оступ..."},
    {"detailsBtn", "По&дробно..."},
    {"scopeBtn", "О&бласть..."},
    {"taskOrdering", "Последовательность задач"},
    {"enabled", "Ра&зрешен"},
    {"disabled", "&Запрещен"},
    
    {"ownedRolesMenuName", "Принадлежащие функции"},
    {"ownedRolesSnapinName","Подключаемый модуль страницы принадлежащих функций"},
    {"ownedRolesSnapinDescription", "Отображение функций, принадлежащих пользователям, группам, организациям или подразделениям"},
    {"ownedRolesListHeader","Принадлежащие фун&кции:"},
    
    {"roleCreatorNameKey","Подключаемый модуль создателя функций"},
    {"roleCreatorDescriptionKey", "Создание взаимосвязи с владельцем при создании функции."},
    {"moduleCreatorNameKey","Подключаемый модуль создания"},
    {"moduleCreatorDescriptionKey", "Создание контейнера модуля."},
    {"taskCreatorNameKey","Подключаемый модуль создателя задач"},
    {"taskCreatorDescriptionKey", "Создание объекта задачи."},
    
    {"assignedRolesMenuName","Назначенные функции"},
    {"assignedRolesSnapinName","Подключаемый модуль страницы назначенных функций"},
    {"assignedRolesSnapinDescription", "Отображение функций, назначенных пользователям, группам, организациям или подразделениям"},
    {"associationRoleCaption", "Функция ассоциирования"},    
    {"roleColumnHeader", "Функция"},
    {"objectColumnHeader", "Объект"},
    {"scopeColumnHeader", "Область"},
    {"inheritColumnHeader", "Наследование"},
   
    {"contentTreeHeader", "&Задачи:"},
    
    {"contentMembershipMenu", "Член"},
    {"contentMembershipName", "Страница членства содержимого"},
    {"contentMembershipDescription", "Отображение функций, членами которых являются задания и задачи."},
    {"contentMembershipListCaption", "Функции, в которых используется данная задача:"},
    
    {"errorReadingKey", "Ошибка чтения данных из NDS. Некоторые данные могут быть неполными или поврежденными."},
    {"errorWritingKey", "Ошибка при записи данных в NDS. Некоторые данные, возможно, не были сохранены."},
    {"changesVetoedKey", "Изменение данного объекта было запрещено другим подключаемым модулем."},
    {"errorWritingOwnedRoleRelationKey", "Ошибка при создании взаимосвязи владельца между функцией и объектом. Некоторые данные могут быть неполными или поврежденными."},   
    
    {"malformedURL", "Неверный URL. Либо в строке спецификации не найден допустимый протокол, либо невозможно проанализировать строку."},  
    {"errorGetIdentity", "Невозможно определить подлинность текущего пользователя."},  
    {"getPropertyrights", "Невозможно получить права на свойства корня дерева."},
    {"noSupervisorRights", "Для изменения Схемы необходимо иметь права администратора на корень дерева ({0})."},
    {"noSupervisorCaption", "Сервис административных функций"},
    
    {"INVALID_SCOPE_INDEX", "Обнаружен неверный индекс области"},
    {"INVALID_RELATION", "Обнаружена неверная взаимосвязь сервиса административных функций"},
    {"ROLE_NOT_FOUND_IN_OBJECT", "Искомая функция не найдена в качестве назначенной функции объекта"},
    {"OBJECT_NOT_FOUND_IN_ROLE", "Искомый объект не найден в качестве члена функции"},
    {"EFFECTIVE_TIME_NOT_FOUND", "Не найдено значение для действительного времени во взаимосвязи сервиса административных функций."},
    {"RBSExceptionFixKey", "Обратитесь, пожалуйста, к справке для получения дополнительной информации по устранению проблемы."},
    
    {"tableNotCompleteHeader", "Ошибка таблицы"},
    {"tableNotComplete", "Таблица не заполнена полностью. Пожалуйста, убедитесь, что с каждым объектом ассоциирована область."},
    {"duplicateEntryHeader", "Повторяющийся элемент"},
    {"duplicateEntry", "Данный объект и область уже существуют в таблице."},
    {"rightPanelWidth", new Integer(350)},
    {"rightPanelHeight", new Integer(20)},
    {"descriptionHeight", new Integer(50)},
    
  }; 
  
  /**
   * ListResourceBundle calls this the first time a key is looked up and copies the pairs into its
   * own map. Editing the array afterwards does not change strings that the bundle has already
   * loaded.
   */
  public Object[][] getContents() {
     // Returns the shared static array itself, with no copy made, so any caller that writes into
     // it changes the data seen by every later call on this class.
     return contents;
  }   
}
