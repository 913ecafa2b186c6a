/*
 * Supplies the Russian text and a few layout values for the profile snap-in's dialogs, property
 * pages and messages through the standard Java resource bundle lookup. ResourceBundle picks this
 * class for the ru locale and calls getContents to build its key table; any key missing here falls
 * back to the parent (base) bundle. Most values are strings, but the panel sizes are Integer
 * objects and DIALOG_FONT is a Font.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keys must match those the snap-in code asks for; a key spelled differently here is not found in
 * this bundle and the lookup falls through to the parent bundle.
 */
public class ProfileResourceBundle_ru extends ListResourceBundle{
     /**
      * ListResourceBundle calls this once on first lookup and caches the pairs, so changes made to
      * the array afterward are not seen.
      */
     public Object[][] getContents() { 
  		// Hands back the shared static array itself rather than a copy.
  		return contents;
	}
	
     /**
      * Each row is a key/value pair. The Integer and Font rows must be read with getObject, since
      * getString casts the value to String and would throw ClassCastException for them. In
      * INVALID_OCCUPANT_DN, if the text goes through MessageFormat, {0} is replaced by the first
      * argument and each doubled single quote prints as one quote. For example, the argument "X"
      * gives "X" followed by the message text, with the type name wrapped in single quotes.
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
         { "OP_SUCCESS", "Операция успешна."}, 
         { "DATA_NOT_SAVED", "Возможно, некоторые данные не были правильно сохранены."}, 
         { "LOGIN_FAILED", "Сбой при регистрации"},


        { "CRT_SNAPIN_LABEL", "Профиль" },
        { "CRT_SNAPIN_TOOLTIP", "Создание объекта 'Профиль'" },
        { "CRT_SNAPIN_NAME", "Создание объекта 'Профиль'"},
        { "CRT_SNAPIN_DESC", "Создание процедуры регистрации для объекта Профиль."},
        { "CRT_SNAPIN_MNEMONIC", "P" },
        { "CRT_SNAPIN_RIGHTS", "Невозможно создать объект. Вы должны иметь права добавления для создания объекта."},

        { "CREATE_GROUP_TITLE", "Новая группа" },
        { "GROUP_NAME", "Имя группы:" },
        { "CREATE_ANOTHER_GROUP", "Создать еще одну группу" },
 		{ "INVALID_CON_FOR_GROUP", "Объект Группа может быть создан только в контейнерах Организация или Подразделение." },
        { "CRT_GROUP_FAIL", "Сбой при создании объекта Группа."},
        { "CRT_GROUP_DLG_FAIL", "Приложение не может создать окно 'Новая группа'."},
        { "CREATE_GROUP_HELP", "Создание справки для группы"},
        { "CREATE_NSOBJ_VETOED", "Создание объекта было запрещено."},
        { "CREATE_COMP_FAILED", "Сбой при создании значения компонента."},
        { "OBJ_ALREADY_EXISTS", "Объект с этим именем уже существует. Укажите другое имя."},

  		{ "DESCRIPTION", "&Описание:" },
  		{ "OTHER_NAME", "Другое и&мя:" },
  		{ "OCCUPANT", "Исполнитель:" },
  		{ "LOCATION", "&Расположение:" },
  		{ "DEPARTMENT", "Отде&л:" },
  		{ "ORGANIZATION", "Ор&ганизация:" },
  		{ "TELEPHONE", "Телефон:" },
  		{ "FAX", "Номер факса:" },
  		{ "ID_PAGE_TAB", "Общая информация" },
  		{ "ID_PAGE_MENU", "Идентификация" },
  		{ "ID_PAGE_NAME", "Страница 'Идентификация' объекта Профиль" },
  		{ "ID_PAGE_DESCRIPTION", "Отображение описания и другой идентификационной информации для объекта 'Профиль'" },
   	    { "ADD_SELF", "Вы имеете права только на добавление собственного объекта Пользователь.\nВы хотите добавить себя в список?" },
   		{ "SELF_EXISTS", "Вы имеете права только на добавление собственного объекта Пользователь.\nВаш объект Пользователь уже есть в списке." },
   		{ "INVALID_OCCUPANT_DN", "\"{0}\" является неправильным элементом для исполнителя.\nОбъект или не существует, или не принадлежит к типу ''Исполнитель''." },
		{ "VOLUMES", "T\u043e\u043c\u0430" },
   		{ "FIND", "Поиск" },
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
 		{"RIGHTS_PAGE_TAB","Права на файл"},
 		{"RIGHTS_PAGE_MENU","Права на файл"},
 		{"RIGHTS_PAGE_NAME","Страница 'Права' объекта Группа"},
 		{"RIGHTS_PAGE_DESCRIPTION","Отображение прав группы"},
 		{"RIGHT_PANEL_WIDTH", new Integer(350)},  // Right panel dimensions
 		{"RIGHT_PANEL_HEIGHT", new Integer(20)},
 		{"DESCRIPTION_HEIGHT", new Integer(50)},
    	{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) }

  	};
  }
