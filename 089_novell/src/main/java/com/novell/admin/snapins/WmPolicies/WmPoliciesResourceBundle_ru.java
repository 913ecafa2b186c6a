/*
 * Supplies one locale's table of display text for a policy administration snap-in through the
 * standard ResourceBundle mechanism: the "_ru" suffix on the class name lets
 * ResourceBundle.getBundle pick it for a Russian locale. ListResourceBundle calls getContents
 * once, on first lookup, and builds a key-to-value map from the returned array. Keys not found
 * here are looked up in the parent bundle that getBundle chains in, usually the base-named class
 * without a suffix. The empty vcInit method takes part in none of this.
 */
package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/*
 * Contains the Russian strings for the workstation manager policy snap-ins
 */
public class WmPoliciesResourceBundle_ru extends ListResourceBundle {

    /**
     * Each row is a {key, value} pair; keys must be non-null Strings, and if a key appears twice
     * the later row replaces the earlier one when the map is built. Most values are Strings read
     * with getString. TEXT_WIDTH and TEXT_HEIGHT hold Integer objects, so they must be read with
     * getObject and cast, because getString on them throws ClassCastException. Some values contain
     * '&' before a letter, for example "&Добавить...", and callers receive it unchanged. Several
     * rows hold text identical to their key, so lookups of those keys succeed even when the key
     * text is shown directly. Values spread over two lookups, such as COPY_WARNING_MESSAGE1 and
     * COPY_WARNING_MESSAGE2 or NAME_TO_BE_ADDED and TO_BE_ADDED2, are meant to be joined by the
     * caller around another string.
     */
    static private final Object[][] contents = {
        {"zenwmGroupPolicy", "Windows 2000 Group Policy"},
        {"User Extensible Policies", "User Extensible Policies"},
        {"Computer Extensible Policies", "Computer Extensible Policies"},
        {"Extensible Policies", "Extensible Policies"},

        {"ERROR", "Ошибка"},

        {"WM_POLICIES_PAGE", "Политики менеджера рабочей станции"},
        {"WM_POLICIES_PAGE_DESCRIPTION", "Политики для управления настольными системами"},

        {"WM_POLICIES_MENU", "Политики"},
        {"WM_GROUP_POLICIES_MENU", "Политики групп Windows 2000"},
        {"WM_USER_EXT_POLICIES_MENU", "Расширяемые политики пользователя"},
        {"WM_WKSTN_EXT_POLICIES_MENU", "Расширяемые политики компьютера"},
        {"WM_EXTENSIBLE_POLICIES_MENU", "Расширяемые политики"},

        {"IMPORT_FILES_BUTTON", "Папка и&мпорта Active Directory..."},
        {"IMPORT_CAPTION", "Папка импорта Active Directory"},
        {"IMPORT_FOLDER", "Папка имп&орта"},
        {"BAD_PATH_MSG", "Ошибка: укажите путь к Active Directory и путь к политике NDS"},
        {"SUCCESSFUL_IMPORT_MSG", "Файлы политики успешно импортированы."},
        {"UNSUCCESSFUL_IMPORT_MSG", "Ошибка:  файлы политики не импортированы.  Проверьте исходный и целевой каталоги."},
        {"LAUNCH_EDIT_BUTTON", "Р&едактирование политик..."},
        {"FILE_COPY_MSG", "В указанной папке все существующие политики будут перезаписаны.  Продолжить?"},

        {"POLICY_PATH_LABEL", "Се&тевое местоположение существующих/новых политик группы"},

        {"POLICY_PATH_AD", "Целевое местоположение мигрированных политик группы:"},
        {"GROUP_POLICIES", "Управление политиками группы"},
        {"POLICY_ADIMPORT_LABEL", "Миграция политики группы Active Directory"},
        {"POLICY_ADPATH_LABEL", "Ис&ходное местоположение политик Active Directory:"},

        {"POLICY_ADPATH_DESTINATION", "Укажите местоположение каталога для политики в NDS"},
        {"WRONG_OS_TITLE", "Неверная операционная система"},
        {"WRONG_OS_ERROR", "Вы должны запустить редактор политик групп с рабочей станции или сервера Windows 2000."},
        {"COPY_WARNING_MESSAGE1", "Указанный текущий каталог:"},
        {"COPY_WARNING_MESSAGE2", "будет содержать все файлы, удаленные из каталога для текущей политики группы. Продолжить?"},
        {"COPY_WARNING_TITLE", "Предупреждение копирования политики"},
        {"BROWSE_BUTTON", "..."},
        {"AD_BROWSE_TITLE", "Выбор папки Active Directory"},
        {"NDS_BROWSE_TITLE", "Выберите целевую папку политик"},

        {"LEAVE_POLICIES", "По&литики группы остаются действующими при регистрации пользователя"},
        {"APPLY_SECURITY_POLICIES", "Приме&нение параметров защиты"},
        {"APPLY_WKSTN_SETTINGS", "&Workstation"},
        {"APPLY_USER_POLICIES", "&User"},
        {"GP_LOOPBACK_SUPPORT", "Group Policy &loopback support"},
        {"GP_DONT_APPLY_USER_SETTINGS", "Don't apply user's policy settings (&Replace mode)"},
        {"GP_APPLY_WKSTN_LAST", "Apply workstation's policy settings last (&Merge mode)"},
        {"POLICY_SETTING_TYPES_LABEL", "Applied Settings Types"},
        {"POLICY_LOOPBACK_LABEL", "Group policy loopback support"},
        {"GP_ERROR", "Group policy error"},
        {"GP_ERROR_SETTING_REQUIRED", "A Group policy setting is required to be selected"},

        {"TEXT_WIDTH", new Integer(350)},
        {"TEXT_HEIGHT", new Integer(20)},

        /* Extensible Policy UI support */
        /* buttons */
        {"ADD", "&Добавить..."},
        {"REMOVE", "У&далить"},
        {"OK", "ОК"},
        {"CANCEL", "О&тмена"},
        {"HELP", "&Help"},
        {"SHOW", "&Показать"},

        /* labels */
        {"ADM_LABEL", "Файлы ADM:"},
        {"POLICY_LABEL", "Политики:"},

        {"SHOW_CONTENTS", "Отображение содержимого"},
        {"TYPE_ADD_ITEM", "Введите элемент для добавления:"},
        {"ADD_ITEM", "Добавление элемента"},
        {"NAME_TO_BE_ADDED", "Введите имя элемента для"},
        {"VALUE_TO_BE_ADDED", "Введите значение элемента для"},
        {"TO_BE_ADDED2", "добавления:"},
        {"VALUE_NAME", "Имя значения"},
        {"VALUE_DATA", "Значение"},
        {"NO_ADM_SELECTED", "Не выбрано ни одного файла ADM..."},
        {"INVALID_FILE", "Неверный файл"},
        {"INVALID_ADM_FILE", "Невозможно найти выбранный файл ADM, или он неверен.\nУдалить этот файл из списка?"},
        {"REMOVE_ITEMS", "Удаление элементов"},
        {"CONFIRM_DELETE", "Вы хотите удалить все элементы из данного списка?"},

        {"Snapin-Collection-Name", "Подключаемый модуль политики менеджера рабочей станции Example Vendor"},
        {"Snapin-Collection-Description", "Подключаемые модули для управления расширяемыми политиками и политиками групп Windows 2000"},
        {"Snapin-Collection-Copyright", "Авторские права (c) 2000 Example Vendor, Inc. Все права защищены."},
        {"Snapin-Collection-Vendor-Name", "Example Vendor, Inc."},
        {"Snapin-Collection-Vendor-Address", "100 Example Street, Example City, EX  00000-0000"},
        {"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/support"},
        {"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
    };

    /**
     * ListResourceBundle reads this array lazily when the first key is requested and caches the
     * resulting map, so edits to the array after that first lookup are not seen by getString or
     * getObject.
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call, not a copy, so every caller shares one
        // instance of the table.
        return contents;
    }

    /**
     * Intentionally empty.
     */
    public void vcInit()
    {
    }

}
