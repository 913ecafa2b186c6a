/*
 * Supplies the Russian text for a computer-object snap-in: button and menu labels, dialog titles,
 * error messages and property-page descriptions, each looked up by a string key. It also supplies
 * three Integer sizes and a bold dialog font. ResourceBundle.getBundle selects this class by its
 * _ru suffix when the requested locale is Russian, and ListResourceBundle answers lookups from the
 * key/value rows that getContents returns. Two messages are patterns with a {0} placeholder that
 * the caller fills in, for example with MessageFormat.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keys that are absent here are resolved through the parent bundle chain that
 * ResourceBundle.getBundle sets up, if it set one.
 */
public class ComputerResourceBundle_ru extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time a key is looked up and loads the rows into its
     * own lookup table. A null key or null value in any row makes that loading throw
     * NullPointerException. Duplicate keys would let the later row win, but every key here is
     * distinct.
     */
    @Override
    public Object[][] getContents() {
        // The same static array is handed to every bundle instance, so the table is built once per
        // class load.
        return contents;
    }

    /**
     * Each row is a {key, value} pair. String values can be fetched with getString. The three
     * Integer sizes and DIALOG_FONT must be fetched with getObject and cast, because getString on
     * them throws ClassCastException. The Font object is created once when the class initializes
     * and is shared by every caller.
     */
    private static final Object[][] contents = {
        { "CANCEL", "Отмена" },
        { "CLOSE", "Закрыть" },
        { "CREATE", "Создание" },
        { "ERROR", "Ошибка" },
        { "DEFINE_ADDITIONAL_P", "Задать дополнительные свойства" },
        { "HELP", "Справка" },
        { "OK", "OK" },
        { "EDIT", "Правка" },
        { "DELETE", "Удалить" },
        { "ADD", "Добавить" },
        { "INFORMATION", "Информация" },
        { "OP_SUCCESS", "Операция успешна." },
        { "DATA_NOT_SAVED", "Возможно, некоторые данные не были правильно сохранены." },
        { "LOGIN_FAILED", "Сбой при регистрации" },
        { "CRT_SNAPIN_LABEL", "Компьютер" },
        { "CRT_SNAPIN_TOOLTIP", "Создание объекта Компьютер" },
        { "CRT_SNAPIN_NAME", "Создание объекта Компьютер" },
        { "CRT_SNAPIN_DESC", "Создание объекта Компьютер" },
        { "CRT_SNAPIN_MNEMONIC", "C" },
        { "CRT_SNAPIN_RIGHTS", "Невозможно создать объект. Вы должны иметь права добавления для создания объекта." },
        { "CREATE_COMPUTER_TITLE", "Новый объект Компьютер" },
        { "COMPUTER_NAME", "Имя компьютера:" },
        { "CREATE_ANOTHER_COMPUTER", "Создание другого объекта Компьютер" },
        { "INVALID_CON_FOR_COMPUTER", "Объект Компьютер может быть создан только в контейнерах Организация или Подразделение." },
        { "CRT_COMPUTER_FAIL", "Сбой при создании объекта Компьютер" },
        { "CRT_COMPUTER_DLG_FAIL", "Приложение не может запустить диалоговое окно 'Новый компьютер'." },
        { "CREATE_COMPUTER_HELP", "Справка по созданию объекта Компьютер" },
        { "CREATE_NSOBJ_VETOED", "Создание объекта было запрещено." },
        { "CREATE_COMP_FAILED", "Сбой при создании значения компонента." },
        { "OBJ_ALREADY_EXISTS", "Объект с этим именем уже существует. Укажите другое имя." },
        { "DESCRIPTION", "&Описание:" },
        { "OTHER_NAME", "Другое и&мя:" },
        { "OWNER", "В&ладелец:" },
        { "LOCATION", "&Расположение:" },
        { "DEPARTMENT", "О&тдел:" },
        { "ORGANIZATION", "Ор&ганизация:" },
        { "SERIAL_NUMBER", "С&ерийный номер:" },
        { "SERVER", "Сер&вер:" },
        { "ID_PAGE_TAB", "Общая информация" },
        { "ID_PAGE_MENU", "Идентификация" },
        { "ID_PAGE_NAME", "Страница 'Идентификация' объекта Компьютер" },
        { "ID_PAGE_DESCRIPTION", "Отображение описания и другой идентификационной информации для компьютера" },
        { "ADD_SELF", "Вы имеете права только на добавление собственного объекта Пользователь.\nВы хотите добавить себя в список?" },
        { "SELF_EXISTS", "Вы имеете права только на добавление собственного объекта Пользователь.\nВаш объект Пользователь уже есть в списке." },
        { "INVALID_OWNER_DN", "\"{0}\" является неверным элементом для владельца.\nОбъект не существует либо не принадлежит к типу \"Пользователь\"." },
        { "INVALID_SERVER_DN", "\" {0} \" - недопустимое наименование для сервера \nОбъект не существует или не принадлежит к типу \"Сервер NCP\"." },
        { "VOLUMES", "Тома" },
        { "FIND", "Найти" },
        { "SHOW", "Показать" },
        { "HIDE", "Скрыть" },
        { "FILES_AND_DIR", "Файлы и каталоги" },
        { "TYPE", "Тип" },
        { "VOLUME_NAME", "Имя тома" },
        { "FILE_OR_DIR", "Имя файла или каталога" },
        { "PATH", "Путь" },
        { "RIGHTS", "Права" },
        { "SUPERVISOR", "Супервизор" },
        { "FILE_SCAN", "Просмотр файлов" },
        { "READ", "Чтение" },
        { "ERASE", "Удаление" },
        { "ACCESS_CONTROL", "Управление доступом" },
        { "WRITE", "Запись" },
        { "MODIFY", "Изменение" },
        { "EFFECTIVE_RIGHTS", "Действующие права" },
        { "RIGHTS_PAGE_TAB", "Права на файл" },
        { "RIGHTS_PAGE_MENU", "Права на файл" },
        { "RIGHTS_PAGE_NAME", "Страница 'Права' объекта Компьютер" },
        { "RIGHTS_PAGE_DESCRIPTION", "Отображение прав объекта Компьютер" },
        { "RIGHT_PANEL_WIDTH", new Integer(350) },
        { "RIGHT_PANEL_HEIGHT", new Integer(20) },
        { "DESCRIPTION_HEIGHT", new Integer(50) },

        { "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) }

    };
}
