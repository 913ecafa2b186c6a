/*
 * Supplies Russian text for a set of string keys through the standard java.util.ResourceBundle
 * lookup, so that user-interface code can fetch labels, dialog titles, confirmations, error
 * messages and progress lines by key instead of embedding them. The class holds one static table
 * of key and value pairs and hands it to ListResourceBundle through getContents, which the library
 * reads to build its own key map. Nothing changes after class loading, and callers need no
 * particular order of calls: they obtain the bundle through ResourceBundle.getBundle and then call
 * getString with a key from the table.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle, given the base name com.novell.admin.snapins.SnapinsResourceBundle and
 * a locale whose language is ru, finds this class by its _ru suffix. The class must stay public
 * and keep a public no-argument constructor, here the implicit one, because the library creates it
 * by reflection. If a bundle with the bare base name is also found, it becomes this bundle's
 * parent, so a key missing from this table is looked up there, and a key found in neither throws
 * MissingResourceException. Renaming the class or moving its package breaks that lookup.
 */
public class SnapinsResourceBundle_ru extends java.util.ListResourceBundle 
{
	/**
	 * ListResourceBundle calls this lazily, the first time a key is looked up or the keys are
	 * listed, and copies every row into its own hash map, so the rows are read once and later
	 * edits to the array are not seen. Each row must hold a String key at index 0 and a non-null
	 * value at index 1; a null in either place makes loading throw NullPointerException, and if
	 * two rows share a key the later row wins. Keys match case-sensitively, so "OK" and "ok" would
	 * be distinct entries.
	 */
	public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy; the library only reads it. Values
        // with placeholders such as {0} and {1} come back with the placeholders untouched, in the
        // syntax java.text.MessageFormat reads: formatting DEL_PROGRESS_UPDATE_COUNT with the
        // arguments 3 and 10 gives "Удалено объектов: 3 из 10.", and MOVE_OBJ_CONT_PATTERN expects
        // four arguments, {0} to {3}. A "\n" in a value is a real newline character after
        // compilation, and an "&" stays a literal character, since the lookup does nothing with
        // either.
        return contents;
    }
	
	/*
	 * Resource strings
	 */
	private static final Object[][] contents = {		
		{"YES",                                   "Да"},
		{"NO",                                    "Нет"},
		{"OK",                                    "OK"},
		{"CANCEL",                                "Отмена"},
		{"HELP",                                  "Справка"},
		{"ERROR",                                 "Ошибка"},
		{"CONFIRM_MSG",                           "Вы действительно хотите удалить объект?"},
		{"CONFIRM_MSG_PLURAL",                    "Вы действительно хотите удалить объекты?"},
		{"DEL_OBJECT_TITLE",                      "Удалить"},
		{"INCORRECT_RIGHTS",                      "Сбой при удалении. Вы должны иметь право на объект 'Удаление' для его удаления."},
		{"SUBORDINATES",                          "Сбой при удалении. Контейнер еще содержит подчиненные объекты."},
		{"OP_SUCCESS",                            "Объект удален"},
		{"LOGIN_FAILED",                          "Сбой при регистрации."},
		{"DEL_SNAPIN_LABEL",                      "&Удаление объекта NDS"},
		{"DEL_SNAPIN_TOOLTIP",                    "Удаление объекта"},
		{"DEL_SNAPIN_NAME",                       "Удаление объекта"},
		{"DEL_SNAPIN_DESC",                       "Удаление объектов"},
		{"DEL_SNAPIN_ALIAS",                      "Удаление объектов 'Псевдоним' не поддерживается."},
		{"DEL_SNAPIN_PARTITION",                  "Невозможно удалить объект, поскольку это корень раздела. Раздел должен быть объединен с родительским разделом перед удалением контейнера."},
		{"DEL_SNAPIN_SERVER",                     "Удалить этот сервер?"},
		{"DEL_SNAPIN_NOT_COMPLETED",              "Невозможно удалить один или несколько выбранных объектов."},
		{"DEL_SNAPIN_SUBORDINATES_PATTERN",       "{0} имеет подчиненные объекты. Невозможно удалить объект."},
		{"DEL_SNAPIN_SERVER_UP",                  "Невозможно удалить сервер, пока он загружен."},
		{"DEL_SNAPIN_ERROR_PATTERN",              "Невозможно удалить объект \"{0}\".\nПродолжить попытку и удалить оставшиеся выбранные объекты? "},
		{"DEL_DIALOG_TITLE",                      "Удаление сервера"},
		{"DEL_DIALOG_INVALID_NAME",               "Введено неверное имя."},
		{"DEL_NSOBJ_VETOED",                      "Удаление объекта было запрещено."},
		{"DEL_PROGRESS_TITLE",                    "Процесс удаления"},
		{"DEL_PROGRESS_UPDATING",                 "Удаление:"},
		{"DEL_PROGRESS_UPDATE_COUNT",             "Удалено объектов: {0} из {1}."},
		{"MOVE_PROGRESS_TITLE",                   "Выполнение переноса"},
		{"MOVE_PROGRESS_UPDATING",                "Перенос:"},
		{"MOVE_PROGRESS_UPDATE_COUNT",            "Перенесено объектов: {0} из {1}."},
		{"REN_OBJECT_TITLE",                      "Переимен-е"},
		{"REN_SNAPIN_LABEL",                      "Пере&именовать..."},
		{"REN_SNAPIN_NAME",                       "Переименование объекта"},
		{"REN_SNAPIN_DESC",                       "Переименование объектов"},
		{"REN_SNAPIN_RIGHTS",                     "Сбой при переименовании. Для переименования объекта Вы должны иметь право на объект  'Переименование'."},
		{"REN_OBJ_NAME",                          "&Новое имя:"},
		{"REN_OBJ_SAVE",                          "Сохранить с&тарое имя"},
		{"REN_OBJ_ALIAS",                         "Со&здать псевдоним вместо переименованного контейнера"},
		{"REN_OBJ_EXISTS",                        "Невозможно переименовать объект, так как объект с таким именем уже существует."},
		{"REN_OBJ_INVALID_NAME",                  "Введено неверное имя."},
		{"REN_NSOBJ_VETOED",                      "Переименование объекта было запрещено."},
		{"CREATE_ALIAS_VETOED",                   "Создание объекта 'Псевдоним' было запрещено."},
		{"UPDATE_NSOBJ_VETOED",                   "Обновление объекта было запрещено."},
		{"MOVE_SNAPIN_TITLE",                     "Перенос"},
		{"MOVE_SNAPIN_LABEL",                     "П&еренести..."},
		{"MOVE_SNAPIN_NAME",                      "Перенос объекта"},
		{"MOVE_SNAPIN_DESC",                      "Перенос объектов"},
		{"MOVE_SNAPIN_MNEMONIC",                  "&Перенос"},
		{"MOVE_SNAPIN_RIGHTS",                    "Сбой при переносе. Для переноса объекта Вы должны иметь права переноса объекта."},
		{"MOVE_SNAPIN_CONTAINER",                 "Вы можете перенести только конечные объекты."},
		{"MOVE_OBJ_FROM",                         "&Из:"},
		{"MOVE_OBJ_DESTINATION",                  "&В:"},
		{"MOVE_OBJ_ALIAS",                        "Созд&ать псевдоним для всех перемещаемых объектов"},
		{"MOVE_OBJ_CONTAINER_ALIAS",              "Созд&ать псевдоним для данного объекта-контейнера"},
		{"MOVE_OBJ_CANT_ALIAS",                   "Псевдоним для одного или нескольких объектов не был создан, так как они не могут иметь псевдонимов."},
		{"MOVE_OBJ_EXISTS_PATTERN",               "Невозможно перенести объект \"{0}\" , так как объект с таким именем в целевом контейнере уже существует."},
		{"MOVE_OBJ_CONT_PATTERN",                 "Целевой контейнер {0} не может содержать исходный объект {1}, поскольку объекты класса {2}  не могут содержать объекты класса {3}."},
		{"MOVE_OBJ_CONTAINER",                    "Примечание. Вы можете перемещать только контейнерные объекты, являющиеся разделами. Для создания раздела используйте режим просмотра разделов и реплик."},
		{"MOVE_OBJ_CONTAINER_CHOICE",             "Примечание. Вы можете перемещать только контейнерные объекты, являющиеся разделами. Для создания раздела используйте режим просмотра разделов и реплик. Продолжить перенос?"},
		{"MOVE_OBJ_CONTAINER_CHOICE_PATTERN",     "Невозможно переместить контейнер \"{0}\", поскольку он не является разделом. Для создания раздела используйте режим просмотра разделов и реплик. Вы хотите продолжить?"},
		{"MOVE_NSOBJ_VETOED",                     "Перемещение объекта было запрещено."},

		// Clone Properties related entries
		{"CLONE_USER_NEW_NAME_LABEL",             "Имя к&лона:"},
		{"CLONE_USER_CONTEXT_LABEL",              "&Расположение клона:"},
		{"CLONE_USER_ORG_NAME_LABEL",             "Пользователь для клонирования:"},
		{"CLONE_USER_AGAIN",                      "&Клонировать еще раз"},
		{"CLONE_USER_ADDITIONAL_PROPS",           "&Задать дополнительные свойства"},

		{"CLONE_USER_CREATE_HOME_DIR",            "Создать &личный каталог"},
		{"CLONE_USER_HOME_DIR_PATH_LABEL",        "&Путь:"},
		{"CLONE_USER_HOME_DIR_NAME_LABEL",        "Им&я каталога:"},

		{"phl1",                        "Подключаемый модуль страницы 'Локатор хостов'"},
		{"phl2",                        "Подключаемый сервисный модуль, который очищает кэш NSObject при нажатии кнопок 'ОК' или 'Отмена' в MPEC."},

		// Name of plug-in that uses DataLoader to monitor page events: change in tree, page loads, ...
		{"PAGE_EVENT_SNAPIN_NAME",          "PageEventListenerSnapin"},                             // Leave this in English
		{"PAGE_EVENT_SNAPIN_DESCRIPTION",   "Отслеживание событий, сформированных страницами, и соответствующая их обработка"},


		/*
		 * Data Gateway Resources
		 */
		{"GET_ACLS_ERROR",                      "Невозможно прочитать ACL для выбранного объекта."},
		{"GET_DETAILS_ERROR",                   "Невозможно прочитать информацию для выбранного объекта.\nНекоторые страницы могут быть недоступны."},
		{"GET_EFFECTIVE_RIGHTS_ERROR",          "Невозможно прочитать действующие права выбранного объекта."},
		{"GET_RIGHTS_ERROR",                    "Невозможно прочитать Ваши права на выбранный объект.\nНекоторые страницы могут быть недоступны."},
		{"UPDATE_ERROR",                        "Произошла ошибка при записи изменений в NDS.\nВозможно, некоторые данные не записаны."},
		{"UPDATE_VETOED",                       "Другой подключаемый модуль запретил выполненные Вами изменения.\nВозможно, некоторая или вся информация не записаны в NDS."},
		{"NO_ACL_READ_RIGHTS",                  "Вы не имеете прав для чтения ACL на данный объект.\nСтраницы наследуемых прав и опекунов данного объекта не будут отображены."},

		/*
		* SnapinReservePlacesSnapin Resources
		*/
		{"phs1",                        "Подключаемый сервисный модуль резервирования места"},
		{"phs2",                        "Подключаемый сервисный модуль, создающий резервы места по умолчанию для пространств имен Novell."},

		/*
		 * ServerColumnListener Resources
		 */
		{"n1",                        "C\u0435\u0442\u044c"},
		{"ts1",                        "Мой сервер"},
		{"tc1",                        "Компьютер"},
		{"vol",                        "T\u043e\u043c\u0430"},
		{"ts2",                        "Ярлыки"}
	};

}
