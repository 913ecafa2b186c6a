package com.novell.admin.ndssnapins.classes.organizationalrole;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 *
 * OrgRoleResourceBundle_ru defines the Russian Resource Bundle for all the strings used in
 * snapin code
 */
public class OrgRoleResourceBundle_ru extends ListResourceBundle {

   // *********************************************************************
   // Public Methods
   // *********************************************************************

   /**
    * Returns the contents resource bundle. This method is called by the base
    * ListResourceBundle class
    */

    public Object[][] getContents() {
        // The shared array is returned without a copy, and ListResourceBundle reads it once to
        // build its key lookup. Keys are matched exactly, and any key not listed here is looked up
        // in the parent bundle. Most values are Strings, but RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT
        // and DESCRIPTION_HEIGHT hold Integer and DIALOG_FONT holds a Font, so those must be read
        // with getObject; getString on them throws ClassCastException. INVALID_OCCUPANT_DN is a
        // MessageFormat pattern, so {0} is replaced by the occupant name and each doubled quote ''
        // is shown as one quote. A single quote added to that text would start quoted text and
        // hide the {0}.
        return contents;
    }

    // *********************************************************************
    // Internal Data Structures
    // *********************************************************************

    static private final Object[][] contents =
    {
    //common strings
    {"CANCEL","Отмена"}, //(common)
    {"CLOSE","Закрыть"}, //(common)
    {"CREATE","Создание"}, //(common)
    {"ERROR","Ошибка"}, //(common)
    {"DEFINE_ADDITIONAL_P","Задать дополнительные свойства"}, //(common)
	{"HELP","Справка"}, //(common)
    {"OK","OK"}, //(common)
    {"EDIT","Правка"}, //(common)
    {"DELETE","Удалить"}, //(common)
    {"ADD","Добавить"}, //(common)
    {"INFORMATION","Информация"}, //(common)
    {"OP_SUCCESS","Операция успешна."},//(common)
    {"DATA_NOT_SAVED","Возможно, некоторые данные не были правильно сохранены."}, //(common)
    {"LOGIN_FAILED","Сбой при регистрации"}, //(common)



    /**** Messages for OrgRole Snapins */
     // Name, Description and Mnemonic for the create snapin
    {"CRT_SNAPIN_LABEL","Группа"}, // Object text String
    {"CRT_SNAPIN_TOOLTIP","Создание группы"}, // Object tooltip String
    {"CRT_SNAPIN_NAME","Создание группы"}, // Object title String
    {"CRT_SNAPIN_DESC","Создание группы"}, // Object description String
    {"CRT_SNAPIN_MNEMONIC","G"}, // Mnemonic for Object menu item
    {"CRT_SNAPIN_RIGHTS","Невозможно создать объект. Вы должны иметь права добавления для создания объекта."},
                // Title for the create dialog box
    {"CREATE_GROUP_TITLE","Новая группа"},
     // Label for take entry of the group name
    {"GROUP_NAME","Имя группы:"},
    {"CREATE_ANOTHER_GROUP","Создать еще одну группу"},
    {"INVALID_CON_FOR_GROUP","Объект Группа может быть создан только в контейнерах Организация или Подразделение."},
    {"CRT_GROUP_FAIL","Сбой при создании объекта Группа."},
    {"CRT_GROUP_DLG_FAIL","Приложение не может создать окно 'Новая группа'."},
    {"CREATE_GROUP_HELP","Создание справки для группы"},
    {"CREATE_NSOBJ_VETOED","Создание объекта было запрещено."},
    {"CREATE_COMP_FAILED","Сбой при создании значения компонента."},
    {"OBJ_ALREADY_EXISTS","Объект с этим именем уже существует. Укажите другое имя."},



    //Messages for OrgRole Property Page Common msg
    {"DESCRIPTION","&Описание:"},
    {"OTHER_NAME","Другое и&мя:"},
    {"OCCUPANT","Ис&полнитель:"},
    {"LOCATION", "&Расположение:"},
    {"DEPARTMENT","Отде&л:"},
    {"ORGANIZATION","Организация:"},
    {"TELEPHONE", "Те&лефон:"},
    {"FAX", "Номер ф&акса:"},

    // Identification Page
    {"ID_PAGE_TAB","Общая информация"},
    {"ID_PAGE_MENU","Идентификация"},
    {"ID_PAGE_NAME","Страница 'Индентификация' объекта Организационная функция"},
    {"ID_PAGE_DESCRIPTION","Отображение описания и другой идентификационной информации для объекта Организационная функция"},

    // For displaying name and occupants
    {"ADD_SELF","Вы имеете права только на добавление собственного объекта Пользователь.\nВы хотите добавить себя в список?"},
    {"SELF_EXISTS","Вы имеете права только на добавление собственного объекта Пользователь.\nВаш объект Пользователь уже есть в списке."},
    {"INVALID_OCCUPANT_DN","\"{0}\" является неправильным элементом для исполнителя.\nОбъект или не существует, или не принадлежит к типу ''Исполнитель''."},

    /* Messages for Access Rights property page that corresponds to Files and Directories*/
    {"VOLUMES","T\u043e\u043c\u0430"}, //(common)
    {"FIND","Поиск"}, //(common)
    {"SHOW","Показать"}, //(common)
    {"HIDE","Скрыть"}, //(common)
    {"FILES_AND_DIR","Файлы и каталоги"},
    {"TYPE","Тип"},
    {"VOLUME_NAME","Имя тома"},
    {"FILE_OR_DIR","Имя файла или каталога"},
    {"PATH","Путь"},
    {"RIGHTS","Права"},
    {"SUPERVISOR","Супервизор"},
    {"FILE_SCAN","Просмотр файлов"},
    {"READ","Чтение"},
    {"ERASE","Удаление"},
    {"ACCESS_CONTROL","Управление доступом"},
    {"WRITE","Запись"},
    {"MODIFY","Изменение"},
    {"EFFECTIVE_RIGHTS","Действующие права"},

    /* Messages for Access Rights property page */
    {"RIGHTS_PAGE_TAB","Права на файл"},
    {"RIGHTS_PAGE_MENU","Права на файл"},
    {"RIGHTS_PAGE_NAME","Страница 'Права' объекта Группа"},
    {"RIGHTS_PAGE_DESCRIPTION","Отображение прав группы"},




    //Specific Font Size related Information

    {"RIGHT_PANEL_WIDTH",new Integer(350)},
    {"RIGHT_PANEL_HEIGHT",new Integer(20)},
    {"DESCRIPTION_HEIGHT", new Integer(50)},
    {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)}

};
}
