/*
 * Supplies Russian text and three dialog sizes, stored as key/value pairs, for the trustee,
 * effective-rights, inherited-rights-filter and "rights to other objects" screens. Java's
 * ResourceBundle.getBundle picks this class by its _ru suffix when the requested locale is
 * Russian. Any key not found here is looked up in the parent bundle of the chain.
 * ListResourceBundle calls getContents to build its lookup table, so the one static array is all
 * the state there is, and every instance shares it.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * ListResourceBundle provides getString, getObject and getKeys on top of the table returned by
 * getContents. Translating another entry therefore means adding a row to contents and nothing
 * else.
 */
public class RightsResourceBundle_ru extends ListResourceBundle
{

	  /**
	   * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, when
	   * an instance first needs a lookup, and copies the pairs into its own map. Changes made to
	   * the array after that point do not reach an instance that has already loaded.
	   */
	  public Object[][] getContents(){
		return contents;
	}

	/**
	 * Each row is a pair of {String key, value}. ListResourceBundle throws NullPointerException
	 * while loading if any key or value is null. Keys are case-sensitive, so "EffectiveRightsKey"
	 * and "effectiveRightsTabKey" are separate entries. Most values are Strings, but the three
	 * *_DLG_SIZE keys hold java.awt.Dimension objects, and callers must read those with getObject
	 * and cast. Calling getString on one of them throws ClassCastException. For example,
	 * KEY_EFF_RIGHTS_DLG_SIZE yields a Dimension whose width and height are both 420. Placeholders
	 * such as {0} in trusteesPanelLabelKey stay as literal text until a caller formats the string.
	 * For example, MessageFormat.format with the argument "Admin" turns "Объекту {0} назначены..."
	 * into "Объекту Admin назначены...". The "&" characters are stored as they are, and this table
	 * gives them no meaning of its own.
	 */
	private static final Object[][] contents= { 

	{"okKey", "OK" },
	{"cancelKey", "Отмена" },
	{"closeKey", "&Закрыть" },
	{"contextKey", "Контекст:" },
	{"helpKey", "Справка" },
	{"fileMenuKey", "Файл" },
	{"trusteesMenuSanpinNameKey", "Подключаемый модуль меню \'Опекуны\'" },
	{"trusteesMenuSnapinDescKey", "Подключаемый модуль меню \'Опекуны\'" },
	{"trusteesPageSnapinNameKey", "Подключаемый модуль страницы \'Опекуны\'" },
	{"trusteesPageSnapinDescKey", "Подключаемый модуль страницы \'Опекуны\'" },
	{"effectiveRightsPageSnapinNameKey",
	 "Подключаемый модуль страницы \'Действующие права\'" },
	{"effectiveRightsPageSnapinDescKey",
	 "Подключаемый модуль страницы \'Действующие права\'" },
	{"inheritedRightsPageSnapinNameKey",
	 "Подключаемый модуль страницы \'Наследуемые права\'" },
	{"inheritedRightsPageSnapinDescKey",
	 "Подключаемый модуль страницы \'Наследуемые права\'" },
	{"rightsToPageSnapinNameKey", "Подключаемый модуль страницы Права на" },
	{"rightsToPageSnapinDescKey", "Подключаемый модуль страницы Права на" },
	{"rightsToMenuSnapinNameKey", "Подключаемый модуль меню \'Права на\'" },
	{"rightsToMenuSnapinDescKey", "Подключаемый модуль меню \'Права на\'" },
	{"addKey", "Добавить" },
	{"clearKey", "Очистить" },
	{"supervisorKey", "Супервизор" },
	{"deleteKey", "Удалить" },
	{"browseKey", "Просмотр" },
	{"renameKey", "Переимен-е" },
	{"createKey", "Создание" },
	{"rightsToKey", "Права:" },
	{"compareKey", "Сравнение" },
	{"readKey", "Чтение" },
	{"writeKey", "Запись" },
	{"addSelfKey", "Добавл-е себя" },
	{"inheritableKey", "Нас&ледование" },
	{"onObjectKey", "На объект:" },
	{"masterTabNameKey", "Права в NDS" },
	{"trusteesMenuKey", "Опекуны этого объекта" },
	{"trusteesMenuSnapinMnemonicKey", "T" },
	{"rightsToMenuKey", "Назначения опекунов" },
	{"effectiveRightsTabKey", "Действующие права" },
	{"effectiveRightsMenuKey", "Действующие права" },
	{"inheritedRightsTabKey", "Фильтры наследуемых прав" },
	{"inheritedRightsMenuKey", "Фильтры наследуемых прав" },
	{"assignedRightsButtonKey", "Н&азначенные права ..." },
	{"effectiveRightsButtonKey", "Д&ействующие права..." },
	{"addTrusteeButtonKey", "До&бавить опекуна..." },
	{"deleteTrusteeButtonKey", "&Удалить опекуна..." },
	{"effectiveRightsToKey", "Действующие права на:" },
	{"forTrusteeLabelKey", "Для о&пекуна:" },
	{"inheritedObjectRightsLabelKey", "Наследуемые права для объекта:" },
	{"objectTrusteesItemKey", "Опекуны этого объекта..." },
	{"deleteTrusteeKey", "Удалить опекуна" },
	{"deleteTrusteeAssignmentKey", "Удалить назначение опекуна:" },
	{"deleteTrusteeAssignmentsKey", "Удалить выбранные назначения опекуна?" },
	{"accessDeniedKey", "Доступ запрещен" },
	{"accessDeniedMsgKey", "У Вас нет прав для чтения списка опекунов объекта." },
	{"updateRightsKey", "Изменение прав" },
	{"updateRightsVetoedKey",
	 "Попытка изменения прав запрещена другим подключаемым модулем." },
	{"setACLKey", "Установка ACL" },
	{"setACLFailedKey", "Сбой при установке ACL из-за непредвиденной ошибки." },
	{"preventOrphaningKey", "Предотвращение изолирования" },
	{"preventOrphaningFromMsgKey",
	 "Вы не можете выполнить данную операцию, поскольку никто не имеет права \'Супервизор\' на данный объект." },
	{"trusteesPanelLabelKey",
	 "Объекту {0} назначены следующие о&пекуны:" },
	{"multipleObjectsLabelKey",
	 "Назначение следующих о&пекунов для нескольких объектов:" },
	{"propertyRightsKey",
	 "Права назначены на следующие с&войства:" },
	{"aclRightsToPropertyKey", "Права на свойство" },
	{"addPropertyKey", "До&бавить свойство..." },
	{"deletePropertyKey", "&Удалить свойство" },
	{"addPropertyTitleKey", "Добавление свойства" },
	{"duplicatePropertyMsgKey",
	 "Наследуемые и ненаследуемые свойства данного типа уже перечислены" },
	{"duplicateINHPropertyMsgKey",
	 "Свойство данного типа уже присутствует в списке" },
	{"duplicatePropertyKey", "Повторяющееся свойство" },
	{"aclINHPropertyRightsKey",
	 "Права отфильтрованы по следующим с&войствам:" },
	{"addFilterKey", "Доба&вление фильтра" },
	{"deleteFilterKey", "&Удаление фильтра" },
	{"duplicateTrusteeMsgKey",
	 "Этот объект уже является опекуном:" },
	{"duplicateTrusteeKey", "Повторяющийся опекун" },
	{"rightsAssignedToMultipleTrusteeKey",
	 "Права назначены для выбранных объектов" },
	{"rightsAssignedToTrusteeKey", "Права, назначенные в:" },
	{"showOnlySpecificPropertiesKey",
	 "По&казать только свойства данного класса" },
	{"propertyKey", "Сво&йство" },
	{"KEY_NEW_TRUSTEES", "Новые опекуны" },
	{"rightsKey", "Права" },
	{"EffectiveRightsKey", "Права:" },
	{"EffectiveRightsPropertyKey", "Сво&йство:" },
	{"KEY_ADD_PROP_DLG_SIZE", new Dimension(400, 400) },
	{"KEY_EFF_RIGHTS_DLG_SIZE", new Dimension(420, 420) },
        {"KEY_ASSIGN_RIGHTS_DLG_SIZE", new Dimension(450, 450) },

        {"snapinLabelKey", "Права на другие о&бъекты..." },
        {"snapinNameKey", "Права на другие объекты" },
        {"snapinDescriptionKey",
         "Проверка объектов, на которые имеют права выбранные объекты." },
        {"searchTitleNameKey", "Поиск прав на другие объекты..." },
        {"titleNameKey", "Права на другие объекты" },
        {"noBrowseRightsKey", "Пользователь должен иметь права просмотра." },

        {"snapinTabNameKey", "Права в NDS" },
        {"snapinNameKey", "Права на другие объекты" },
        {"snapinDescKey",
         "Это подключаемый модуль прав на другие объекты." },
        {"snapinMenuNameKey", "Права на другие объекты" },
        {"objectsScanKey", "Сканируемые объекты:" },
        {"objectsFoundKey", "Найденные объекты:" },
        {"processCloseCancelKey",
         "NDS осуществляет поиск объектов, на которые данный объект имеет права. Для останова поиска щелкните кнопку \'Закрыть\'. Для прекращения поиска щелкните кнопку \'Отмена\'." },
        {"okButtonKey", "OK" },
        {"closeButtonKey", "Закрыть" },
        {"cancelButtonKey", "Отмена" },
        {"helpButtonKey", "Справка" },
        {"addObjectKey", "Доба&вить объект..." },
        {"deleteObjectKey", "&Удалить объект..." },
        {"searchSubTreeKey", "&Поиск во всем поддереве" },
        {"selectedObjectKey", "&Выбранный объект:" },
        {"searchDialogTitleKey", "Поиск прав на другие объекты" },
        {"listNotCompleteKey",
         "Из-за ошибки при поиске список может быть неполным. Вы хотите продолжить?" },
        {"rightsToObjectKey", "{0}: {1} является опекуном:" },
        {"beginSearchKey", "&Начать поиск в контексте:" },
};
}
