/*
 * Supplies Russian display text for the console shell as a fixed table of key and value string
 * pairs that the standard ResourceBundle machinery reads. The class holds no logic of its own
 * beyond handing that table to ListResourceBundle, which turns it into a lookup map the first time
 * any key is requested. Callers reach it through ResourceBundle.getBundle with a Russian locale,
 * where the _ru suffix on the class name is what lets that lookup select it. Keys absent here are
 * resolved through the parent bundle in the locale chain, so this table can hold fewer keys than
 * the base bundle without lookups failing, provided the base bundle has them.
 */
package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * Being final, the class cannot be subclassed. ResourceBundle links locale variants through its
 * parent chain rather than through Java inheritance, so a more specific Russian variant would be a
 * separate class whose missing keys are then looked up in this one.
 */
public final class ConsoleOneResourceBundle_ru extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a value and copies every pair into an
     * internal hash map, so changes made to the array after that first lookup are not guaranteed
     * to be seen. Each row must have a String key at index 0 and a non-null value at index 1; a
     * null in either position makes that loading step throw NullPointerException, and a key that
     * appeared twice would leave only the later row's value.
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call rather than a copy, so every instance of
        // this bundle and every caller of this method share one table.
        return contents;
    }

    /**
     * Keys are matched exactly and case-sensitively, and their suffixes differ from row to row
     * (Key, String, Name, Label or none), so callers must use each key exactly as written here.
     * Values come back verbatim, including ampersands inside labels and embedded newline escapes,
     * and every value is a String, so getString succeeds on any key listed; a key missing both
     * here and in every parent throws MissingResourceException. The three ResWarningPart rows are
     * fragments rather than full sentences: PartTwo is a single letter flanked by spaces and
     * PartThree begins with a period. Several keys share identical text, for example
     * PageHostDetailsKey and PageHostMultiDetailsKey, or OpenPopupMenuItemName and
     * PromotePopupMenuItemName, yet each is its own row, so editing one leaves the other
     * unchanged.
     */
    static private final Object contents[][] =
    {
        {
           "GetChildrenFailedMessageBoxTitleKey",
           "Исключение"
        },

        {
           "GetChildrenFailedMessageBoxMessageKey",
           "Нельзя загрузить дочерний процесс"
        },

        {
           "SnapinExceptionMessageBoxTitleKey",
           "Ошибка подключаемого модуля"
        },

        {
           "ConsoleTitleKey",
           "Novell ConsoleOne"
        },

        {
           "TopObjectEntryNameKey",
           "Мой мир"
        },

        {
           "PageHostDetailsKey",
           "Свойства"
        },

        {
           "PageHostMultiDetailsKey",
           "Свойства"
        },

        {
           "MaxPropertyBooksTitleKey",
           "Для многих книг свойств"
        },

        {
           "MaxPropertyBooksMessageKey",
           "Открыто максимальное количество книг свойств!"
        },

        {
           "OEEditedTitleKey",
           "Невозможно отредактировать объект"
        },

        {
           "OEEditedMessageKey",
           "уже отредактирован в книге свойств."
        },

        {
           "UnknownKey",
           "неизвестный"
        },

        {
           "OESTitleKey",
           "Выбор объекта"
        },

        {
           "OESMultiSelectTitleKey",
           "Выбор объектов"
        },

        {
           "OESLookinKey",
           "&Поиск в:"
        },

        {
           "OESObjectNameKey",
           "&Имя объекта:"
        },

        {
           "OESObjectTypeKey",
           "&Тип объекта:"
        },

        {
           "OESOKKey",
           "OK"
        },

        {
           "OESCancelKey",
           "Отмена"
        },

        {
           "OESHelpKey",
           "Справка"
        },

        {
           "OESSelectKey",
           "&Выбрать"
        },

        {
           "OESSelectedObjectsKey",
           "Выбранные объекты:"
        },

        {
           "OESUnselectKey",
           "&Отменить выбор"
        },

        {
           "OESAvailableTypesKey",
           "Все доступные типы"
        },

        {
           "OESSelectableTypesKey",
           "Все типы, которые можно выбрать"
        },

        {
           "OESFindLabel",
           "Поиск объектов, соответствующих критерию:"
        },

        {
           "PrintTitleKey",
           "Печать"
        },

        {
           "PrintJobTitleKey",
           "Печать"
        },

        {
           "PrintTreeKey",
           "Дерево печати"
        },

        {
           "PrintViewKey",
           "Предварительный просмотр"
        },

        {
           "PrintOKKey",
           "OK"
        },

        {
           "PrintCancelKey",
           "Отмена"
        },

        {
           "PrintHelpKey",
           "Справка"
        },

        {
           "PrintSetupKey",
           "Установка..."
        },

        {
           "ShellNamespaceNameKey",
           "Пространство имен оболочки"
        },

        {
           "ShellNamespaceDescriptionKey",
           "Пространство имен оболочки"
        },

        {
           "GlobalNamespaceDisplayableNameKey",
           "Оболочка"
        },

        {
           "PreferenceDisplayableNameKey",
           "Настройки"
        },

        {
           "NoSnapinsMessageKey",
           "Подключаемые модули не найдены"
        },

        {
           "LocatingSnapinsMessageKey",
           "Поиск инсталлированных подключаемых модулей..."
        },

        {
           "LoadingSnapinsMessageKey",
           "Загрузка инсталлированных подключаемых модулей..."
        },

        {
           "RestoringSnapinsMessageKey",
           "Восстановление инсталлированных подключаемых модулей..."
        },

        {
           "InitializingMessageKey",
           "Инициализация оболочки консоли..."
        },

        {
           "LoadingHelpMessageKey",
           "Загрузка справки..."
        },

        {
           "ExpandingNetworkKey",
           "Чтение информации сети..."
        },

        {
           "ResWarningTitleKey",
           "Предупреждение о разрешении экрана ConsoleOne"
        },

        {
           "ResWarningPartOneKey",
           "ConsoleOne необходимо разрешение как минимум 800 х 600 для\nнормального функционирования. Текущее разрешение -"
        },

        {
           "ResWarningPartTwoKey",
           " х "
        },

        {
           "ResWarningPartThreeKey",
           ".  \n\nНекоторые диалоговые и обычные окна могут обрезаться или выходить за пределы экрана.\n\nПродолжить?"
        },

        {
           "NoDescriptionString",
           "Описание не предусмотрено"
        },

        {
           "ContainerString",
           "Контейнер"
        },

        {
           "LeafString",
           "Конечный"
        },

        {
           "MultiSelectString",
           "Многоэлементное всплывающее меню"
        },

        {
           "TreeObjectsString",
           "Дерево"
        },

        {
           "SnapinPage",
           "Страница"
        },

        {
           "SnapinView",
           "Вид"
        },

        {
           "SnapinMenu",
           "Меню"
        },

        {
           "SnapinToolbarItem",
           "Элемент панели инструментов"
        },

        {
           "SnapinStatusbarItem",
           "Элемент строки состояния"
        },

        {
           "SnapinService",
           "Сервис"
        },

        {
           "SnapinNamespace",
           "Пространство имен"
        },

        {
           "SnapinExtendChildren",
           "Расширение дочерних"
        },

        {
           "SnapinDisplayName",
           "Отображаемое имя"
        },

        {
           "SnapinDisplayIcon",
           "Отображаемый значок"
        },

        {
           "SnapinPopupMenu",
           "Всплывающее меню"
        },

        {
           "SnapinDynamic",
           "Динамический"
        },

        {
           "SnapinMapObjectEntry",
           "Назначение элемента объекта"
        },

        {
           "SnapinResultModifier",
           "Модификатор результата"
        },

        {
           "SnapinUnknown",
           "Неизвестный тип подключаемого модуля"
        },

        {
           "OpenPopupMenuItemName",
           "Открыт&ь"
        },

        {
           "PromotePopupMenuItemName",
           "Открыт&ь"
        },

        {
           "SetAsRootPopupMenuItemName",
           "Установить в качестве &корня"
        },

        {
           "GoUpOneLevelPopupMenuItemName",
           "Подняться н&а уровень"
        },

        {
           "ShowMyWorldPopupMenuItemName",
           "&Показать 'Мой мир'"
        },

        {
           "PropertiesPopupMenuItemName",
           "С&войства..."
        },

        {
           "ViewsPopupMenuItemName",
           "&Окна просмотра"
        },

        {
           "ActionsMenuItemName",
           "Д&ействия"
        },

        {
           "HoistTreeNodeLabel",
           "..."
        },

        {
           "ConsoleSearchDlgTitleKey",
           "Найти в"
        },

        {
           "ConsoleSearchButtonKey",
           "&Поиск"
        },

        {
           "ConsoleSearchResultsTitleKey",
           "Результаты поиска"
        },

        {
           "ConsoleSearchResultsNothingFoundKey",
           "Поиск завершен.     \nОбъекты не найдены."
        },

        {
           "ConsoleFilterDlgTitleKey",
           "Фильтр"},
        {
           "TypeDownLabelKey",
           "Перейти к:"
        },
        {
           "PreviewButtonKey",
           "&Просмотр"
        },
        {
           "OKButtonKey",
           "OK"
        },
        {
           "CancelButtonKey",
           "Отмена"
        },
        {
           "CloseButtonKey",
           "&Закрыть"
        },
        {
           "ResetButtonKey",
           "С&брос"
        },
        {
           "HelpButtonKey",
           "Справка"
        },

        {
           "Last",
           "Последний(яя)(ее)"
        }
    };
}
