/*
 * Supplies Russian display strings for the console's buttons, tooltips, menus, default view and
 * sort dialog, looked up by string key through Java's ResourceBundle mechanism. The _ru suffix
 * lets ResourceBundle.getBundle pick this class when a Russian locale is requested, with keys
 * absent here resolved through any parent bundle in the lookup chain. On the first lookup,
 * ListResourceBundle calls getContents, copies the pairs into a map, and answers later getString
 * or getObject calls from that map.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Kept public because getBundle creates the class by reflection through its implicit public
 * no-argument constructor; final means no subclass can replace the table.
 */
public final class ConsoleResourceBundle_ru extends ListResourceBundle
{
	/**
	 * Each row is a two-element pair of key then value, both strings here; ListResourceBundle
	 * throws NullPointerException while loading if either is null. If a key appeared twice, the
	 * later row would overwrite the earlier one in the lookup map. Labels with an ampersand, such
	 * as "&Файл", keep that character in the stored value, so getString returns it unchanged to
	 * the caller.
	 */
	private final static Object[][] contents =
	{
		{ "GlobalPropertiesNameKey", "Свойства по умолчанию" },
		{ "GlobalPropertiesDescriptionKey", "Сохранение настроек в файле свойств" },
		{ "ExitButtonNameKey", "Выход" },
		{ "ExitButtonDescriptionKey", "Выход из ConsoleOne" },
		{ "ExitButtonTooltipKey", "Выход из ConsoleOne" },
		{ "SetAsRootButtonNameKey", "Установка в качестве корня" },
		{ "SetAsRootButtonDescriptionKey", "Установка текущего выбранного объекта в качестве корня дерева" },
		{ "SetAsRootButtonTooltipKey", "Установка в качестве корня" },
		{ "ShowMyWorldButtonNameKey", "Показ элемента 'Мой мир'" },
		{ "ShowMyWorldButtonDescriptionKey", "Установка элемента 'Мой мир' в качестве корня дерева" },
		{ "ShowMyWorldButtonTooltipKey", "Показ элемента 'Мой мир'" },
		{ "TableOfContentsButtonNameKey", "Содержание справки" },
		{ "TableOfContentsButtonDescriptionKey", "Отображение содержания справки" },
		{ "TableOfContentsButtonTooltipKey", "Содержание справки" },
		{ "RefreshButtonNameKey", "Обновить" },
		{ "RefreshButtonDescriptionKey", "Обновление ConsoleOne" },
		{ "RefreshButtonTooltipKey", "Обновить" },
		{ "StopButtonNameKey", "Прервать" },
		{ "StopButtonDescriptionKey", "Прервать текущий процесс" },
		{ "StopButtonTooltipKey", "Прервать" },
		{ "FindButtonNameKey", "Поиск" },
		{ "FindButtonDescriptionKey", "Поиск объектов пространств имен" },
		{ "FindButtonTooltipKey", "Поиск" },
		{ "DefaultViewNameKey", "Режим просмотра &консоли" },
		{ "DefaultViewDescriptionKey", "Определяет имена и значки по умолчанию для пространств имен." },
		{ "OptionsMenuItemKey", "&Опции..." },
		{ "ConfiguratorMenuName", "Меню конфигуратора" },
		{ "ConfiguratorMenuDescription", "Подключаемый модуль меню конфигуратора" },
		{ "MainMenuNameKey", "Меню консоли" },
		{ "MainMenuDescriptionKey", "Подключаемый модуль меню консоли" },
		{ "FileMenuKey", "&Файл" },
		{ "NewMenuKey", "&Новый" },
		{ "ActionsMenuKey", "Д&ействия" },
		{ "PropertiesMenuItemKey", "С&войства..." },
		{ "PreferencesMenuItemKey", "&Настройки" },
		{ "ExitMenuItemKey", "В&ыход" },
		{ "EditMenuKey", "&Правка" },
		{ "ViewMenuKey", "&Вид" },
		{ "SetAsRootMenuItemKey", "Установить в качестве &корня" },
		{ "GoUpOneLevelMenuItemKey", "Подняться н&а уровень" },
		{ "ShowMyWorldMenuItemKey", "Показать '&Мой мир'" },
		{ "FilterMenuItemKey", "&Фильтр..." },
		{ "EditFindMenuItemKey", "Поис&к..." },
		{ "RefreshMenuItemKey", "О&бновить" },
		{ "ShowDescriptionBarMenuItemKey", "Отобра&жать заголовок окна просмотра" },
		{ "ToolsMenuKey", "&Инструменты" },
		{ "HelpMenuKey", "Справка" },
		{ "ContentsMenuItemKey", "&Содержание" },
		{ "TroubleshootingMenuItemKey", "&Поиск неисправностей" },
		{ "IndexMenuItemKey", "Пред&метный указатель" },
		{ "SynchronizeMenuItemKey", "Син&хронизация справки..." },
		{ "AboutShellMenuItemKey", "&О ConsoleOne..." },
		{ "AboutSnapinsMenuItemKey", "О подключаемых &модулях..." },
		{ "NovellOnTheWebMenuKey", "Novell &в Web" },
		{ "ProductDocumentationMenuItemKey", "До&кументация по продуктам" },
		{ "SupportMenuItemKey", "&Поддержка" },
		{ "NovellHomeMenuItemKey", "&Главная страница Novell" },
		{ "DefaultResultModifierNameKey", "ResultModifier по умолчанию " },
		{ "DefaultResultModifierDescriptionKey", "Подключаемый модуль для ResultModifier по умолчанию" },
		{ "NameTypeTabKey", "Имя и тип" },
		{ "NameStaticKey", "Имя:" },
		{ "TypeStaticKey", "Тип:" },
		{ "SortTabKey", "  Сортировка" },
		{ "SortByKey", "Сортировка по" },
		{ "UnsortedKey", "Нет" },
		{ "SortByNameKey", "Имя" },
		{ "SortByTypeKey", "Тип" },
		{ "SortByTypeNameKey", "Тип и имя" },
		{ "SortInKey", "Сортировка в" },
		{ "SortInAscendKey", "В возрастающем порядке" },
		{ "SortInDecendKey", "В убывающем порядке" },
		{ "DefaultResultModifierAllTypesKey", "[Все типы (*)]" },
		{ "TypeDownLabelKey", "Перейти к:" },
		{ "Last", "Последний(яя)(ее)" }
	};

	/**
	 * Hands the same static array back on every call rather than building a new one. The
	 * ListResourceBundle superclass reads it once and keeps its own map after that.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
