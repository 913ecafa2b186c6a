/*
 * Supplies the Russian text for the group snap-in: dialog labels, tooltips, menu names, page
 * titles, file-rights names and error messages, plus a few layout sizes and a dialog font. Java's
 * ResourceBundle lookup selects this class for the Russian locale by its _ru suffix. It then asks
 * getContents for the key/value table and serves values by key.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. The inherited ListResourceBundle lookup does the rest, so keys
 * absent here fall back to the parent bundle that ResourceBundle.getBundle chains in, if one
 * exists.
 */
public class GroupResourceBundle_ru extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this on first lookup and copies the pairs into its own map. Each key
    * must be a non-null String, and a repeated key keeps its later value.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row is {key, value}. The last four values are an Integer or a Font, not a String, so
    * callers must read them with getObject. Reading them with getString fails with a
    * ClassCastException. The value for INVALID_OWNER_DN holds a {0} slot, which is left as is
    * unless the caller formats the text.
    */
   private static final Object[][] contents = {
   {"CANCEL", "Отмена"},
   {"CLOSE", "Закрыть"},
   {"CREATE", "Создание"},
   {"ERROR", "Ошибка"},
   {"DEFINE_ADDITIONAL_P", "Задать дополнительные свойства"},
   {"HELP", "Справка"},
   {"OK", "OK"},
   {"EDIT", "Правка"},
   {"DELETE", "Удалить"},
   {"ADD", "Добавить"},
   {"INFORMATION", "Информация"},
   {"OP_SUCCESS", "Операция успешна."},
   {"DATA_NOT_SAVED", "Возможно, некоторые данные не были правильно сохранены."},

   {"LOGIN_FAILED", "Сбой при регистрации"},
   {"CRT_SNAPIN_LABEL", "&Группа..."},
   {"CRT_SNAPIN_TOOLTIP", "Новая группа"},
   {"CRT_SNAPIN_NAME", "Создание группы"},
   {"CRT_SNAPIN_DESC", "Создание группы"},
   {"CRT_SNAPIN_MNEMONIC", "G"},
   {"CRT_SNAPIN_RIGHTS", "Невозможно создать объект. Вы должны иметь права добавления для создания объекта."},
   {"CREATE_GROUP_TITLE", "Новая группа"},
   {"GROUP_NAME", "Имя группы:"},
   {"CREATE_ANOTHER_GROUP", "Создать еще одну группу"},
   {"INVALID_CON_FOR_GROUP", "Объект Группа может быть создан только в контейнерах Организация или Подразделение."},
   {"CRT_GROUP_FAIL", "Сбой при создании объекта Группа."},
   {"CRT_GROUP_DLG_FAIL", "Приложение не может создать окно 'Новая группа'."},
   {"CREATE_GROUP_HELP", "Справка по новой группе"},
   {"CREATE_NSOBJ_VETOED", "Создание объекта было запрещено."},
   {"CREATE_COMP_FAILED", "Сбой при создании значения компонента."},
   {"OBJ_ALREADY_EXISTS", "Объект с этим именем уже существует. Укажите другое имя."},

   {"DESCRIPTION", "&Описание:"},
   {"OTHER_NAME", "Другое и&мя:"},
   {"OWNER", "В&ладелец:"},
   {"LOCATION", "&Расположение:"},
   {"DEPARTMENT", "Отде&л:"},
   {"ORGANIZATION", "Ор&ганизация:"},
   {"ID_PAGE_TAB", "Общая информация"},
   {"ID_PAGE_MENU", "Идентификация"},
   {"ID_PAGE_NAME", "Страница 'Идентификация' объекта Группа"},
   {"ID_PAGE_DESCRIPTION", "Отображение описания и другой идентификационной информации для группы"},

   {"ADD_SELF", "Вы имеете права только на добавление собственного объекта Пользователь.\nВы хотите добавить себя в список?"},
   {"SELF_EXISTS", "Вы имеете права только на добавление собственного объекта Пользователь.\nВаш объект Пользователь уже есть в списке."},
   {"INVALID_OWNER_DN", "\"{0}\" является неверным элементом для владельца.\nОбъект не существует либо не принадлежит к типу \"Пользователь\"."},

   {"VOLUMES", "T\u043e\u043c\u0430"},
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
   {"RIGHTS_PAGE_NAME", "Страница 'Права' объекта Группа"},
   {"RIGHTS_PAGE_DESCRIPTION", "Отображение прав группы"},

   {"RIGHT_PANEL_WIDTH", new Integer(350)},
   {"RIGHT_PANEL_HEIGHT", new Integer(20)},
   {"DESCRIPTION_HEIGHT", new Integer(50)},
   {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
   };

}
