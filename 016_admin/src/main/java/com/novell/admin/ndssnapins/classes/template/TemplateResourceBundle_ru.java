/*
 * Supplies the Russian-locale values for a resource bundle of user-interface text: button
 * captions, page tab and menu titles, field labels, validation and error messages, and three
 * integer layout sizes. ResourceBundle.getBundle picks this class when the requested locale is
 * Russian, matching the _ru suffix on the class name. ListResourceBundle calls getContents on the
 * first lookup and builds its key map from the returned pairs. Later lookups are answered from
 * that map. Keys missing here go to whatever parent bundle getBundle attached.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own apart from the static table. Each key and value pair lives in
 * contents, and ListResourceBundle supplies all of the lookup logic. Values are a mix of types, so
 * callers must use the matching accessor. Strings work with getString. The two-element String
 * arrays need getStringArray, since getString on them would throw ClassCastException. The Integer
 * sizes need getObject followed by a cast.
 */
public class TemplateResourceBundle_ru extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once,
	 * when it builds its lookup map, so changing the array after the first lookup does not alter
	 * the results. Each inner array must hold exactly a String key followed by a non-null value.
	 */
	public Object[][] getContents()
	{
		// The same array instance is returned on every call, and no new table is built per
		// request.
		return contents;
	}


	private static final Object[][] contents = {
	   
	{"CANCEL", "Отмена"},
	{"CLOSE", "Закрыть"},
	{"CREATE", "Создание"},
	{"DEFINE_ADDITIONAL_P", "Задать дополнительные свойства"},
	{"HELP", "Справка"},
	{"OK", "OK"},
	{"ERROR", "Ошибка"},
	{"DATA_NOT_SAVED", "Возможно, некоторые данные не были правильно сохранены."},	
	{"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Возможно, некоторые данные на странице неверны."},
	{"LOGIN_FAILED", "Сбой при регистрации"},			
    
    {"USE_TEMPLATE", "Ис&пользовать Шаблон или Пользователя:"},
    {"MUST_BE_TEMPLATE_OR_USER", "Введенный Вами объект должен быть или объектом Шаблон, или объектом Пользователь."},
    {"OBJECT_DOESNT_EXIST", "Введенный Вами объект не существует."},
    
    {"TEMPLATE_CREATOR_SNAPIN_NAME", "Панель подключаемого модуля 'Создатель шаблона'"},
    {"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "Добавление элемента 'Использовать шаблон' в 'Создатель шаблона'."},
    {"CREATE_TEMPLATE_TITLE", "Создание объекта Шаблон"},
    {"USE_TEMPLATE_VETOED", "Невозможно применить выбранный шаблон или выбранного пользователя к новому объекту.\nИзменение запретил другой подключаемый модуль."},
    {"UNABLE_TO_USE_TEMPLATE_OR_USER", "Невозможно использовать выбранный шаблон или выбранного пользователя для вновь создаваемого объекта."},

    {"ID_PAGE_TAB", "Общая информация"},
    {"ID_PAGE_MENU", "Идентификация"},
    {"ID_PAGE_NAME", "Идентификация"},
    {"ID_PAGE_DESCRIPTION", "Страница 'Идентификация' объекта Пользователь"},

    {"GIVEN_NAME", "Имя:"},	
    {"LAST_NAME", "Фамилия:"},
    {"FULL_NAME", "Полное имя:"},
    {"QUALIFIER", "Возрастная категория:"},
    {"MIDDLE_INITIAL", "Инициалы:"},
    {"OTHER_NAME", "Другое и&мя:"},
    {"TITLE", "Дол&жность:"},
    {"LOCATION", "&Расположение:"},
    {"DEPARTMENT", "Отде&л:"},
    {"TELEPHONE", "Те&лефон:"},
    {"FAX_NUMBER", "Номер ф&акса:"},
    {"DESCRIPTION", "&Описание:"},
      
    {"MEMBERS_PAGE_MENU", "Члены шаблона"},
    {"MEMBERS_PAGE_NAME", "Члены страницы 'Шаблон'"},
    {"MEMBERS_PAGE_DESCRIPTION", "Отображение всех объектов 'Пользователь', созданных по данному шаблону."},
    {"MEMBERS_LIST_HEADER", "&Члены шаблона:"},
    

    {"ENVIRONMENT_PAGE_TAB", "Общая информация"},
    {"ENVIRONMENT_PAGE_MENU", "Среда"},
    {"ENVIRONMENT_PAGE_NAME", "Среда"},
    {"ENVIRONMENT_PAGE_DESCRIPTION", "Страница 'Среда' объекта Пользователь"},

    {"LANGUAGE", "&Язык:"},
    {"NETWORK_ADDRESS", "Сетевой адрес:"},
    {"DEFAULT_SERVER", "Сервер по умол&чанию:"},
    {"HOME_DIRECTORY", "Личный каталог"},
    {"VOLUME", "&Том:"},
    {"PATH", "&Путь:"},

    {"EMAIL_ADDRESS", "Адрес электронной почты:"},	
    {"INVALID_DEFAULT_SERVER", "Сервер по умолчанию неверен.\nВведите, пожалуйста, еще раз или выберите правильный объект Сервер."},	
    {"INVALID_VOLUME", "Введенный том неверен.\nВведите, пожалуйста, еще раз или выберите правильный объект Том."},
    {"INVALID_VOLUME_EMPTY", "Поле 'Том' должно быть заполнено."},	

    {"PASSWORD_RESTRICTIONS_PAGE_TAB", "Ограничения"},
    {"PASSWORD_RESTRICTIONS_PAGE_MENU", "Ограничения пароля"},
    {"PASSWORD_RESTRICTIONS_PAGE_NAME", "Ограничения пароля"},
    {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Страница 'Ограничения пароля' для объекта Пользователь"},

    {"ALLOW_CHANGE", "Разрешить пользователю ме&нять пароль"},
    {"REQUIRE_PASSWORD", "Пароль нео&бходим"},

    {"MINIMUM_LENGTH", "&Минимальная длина пароля"},
    {"FORCE_PASSWORD_CHANGES", "&Принудительная периодическая смена пароля"},
    {"DAYS_BETWEEN_PASSWORD_CHANGES", "Дней ме&жду принудительной сменой:"},
    {"DATE_PASSWORD_EXPIRES", "Дата и время &истечения срока действия:"},
    {"REQUIRE_UNIQUE_PASSWORD", "Необходим уни&кальный пароль"},
    {"LIMIT_GRACE_LOGINS", "&Ограничить регистрации с просроченным паролем"},	
    {"GRACE_LOGINS_ALLOWED", "&Разрешено регистраций с просроченным паролем:"},	
    {"REMAINING_GRACE_LOGINS", "Осталось регистраций с просроченным паролем:"},	

    {"CHANGE_PASSWORD", "Сменить пароль..."},
    {"SET_PASSWORD_AFTER_CREATE", "&Установить пароль после создания"},
    {"CHANGE_PASSWORD_FAILED", "Ошибка при попытке смены пароля."},
    {"INVALID_DATE_OR_TIME", "Введенные время или дата неверны."},

    {"TRUSTEES_OF_NEW_OBJECT", "&Опекуны нового объекта"},
    {"TRUSTEES_PAGE_TAB", "Права нового объекта в NDS"},
    {"TRUSTEES_PAGE_MENU", "Опекуны нового объекта"},
    {"TRUSTEES_PAGE_NAME", "Опекуны нового объекта"},
    {"TRUSTEES_PAGE_DESCRIPTION", "Отображение опекунов нового объекта"},
    {"RIGHTS_ON_NEW_OBJECT_LABEL", "На объект:"},
    {"SHOW_ONLY_USER_PROPERTIES_LABEL", "&Показывать свойства только класса 'Пользователь'"},
	
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB", "Права нового объекта в NDS"},
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "Права на другие объекты"},
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "Права на другие объекты"},
    {"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "Отображение назначений прав NDS новых объектов"},
    {"NDS_OBJECTS_LABEL", "&Объекты NDS"},
    {"ADD_OBJECT_BUTTON", "Доба&вить объект"},
    {"DELETE_OBJECT_BUTTON", "&Удалить объект"},
    {"NEW_OBJECT_NAME", "<Новый объект>"},
    {"RIGHTS_ASSIGNED_TO_OBJECTS", "Права, назначенные в:"},
    {"SELECTED_OBJECTS", "На выбранных объектах"},
	
	
    {"INHERITED_RIGHTS_PAGE_TAB", "Права нового объекта в NDS"},
    {"INHERITED_RIGHTS_PAGE_MENU", "Фильтры наследуемых прав"},
    {"INHERITED_RIGHTS_PAGE_NAME", "Фильтры наследуемых прав"},
    {"INHERITED_RIGHTS_PAGE_DESCRIPTION", "Отображение фильтров наследуемых прав новых объектов"},
    {"PREVENT_ORPHANING", "Предотвращение изолирования"},
    {"PREVENT_ORPHANING_MSG", "Вы не можете выполнить данную операцию, поскольку никто не будет иметь права 'Супервизор' на новый объект"},	
    {"ALLOW_CHANGE","Разрешить пользователю ме&нять пароль"},
	
	{"VOL_SPACE_RES_ADD_ERROR", new String[]{"Невозможно добавить ограничение в список", ""}},
	{"VOL_SPACE_RES_MODIFY_ERROR", new String[]{"Невозможно изменить ограничение в списке", ""}},	
	{"VOL_SPACE_RES_DELETE_ERROR", new String[]{"Невозможно удалить ограничение из списка", ""}},
    {"VOL_SPACE_RES_PAGE_TAB", "Ограничения пространства тома"},
    {"VOL_SPACE_RES_PAGE_MENU", "Ограничения пространства тома"},
    {"VOL_SPACE_RES_PAGE_NAME", "Ограничения пространства тома"},
    {"VOL_SPACE_RES_PAGE_DESCRIPTION", "Ограничения пространства тома"},
    {"VOL_SPACE_RES_TABLE_NDS_NAME", "Имя тома"},
    {"VOL_SPACE_RES_TABLE_FS_NAME", "Физическое имя"},
    {"VOL_SPACE_RES_TABLE_LIMIT", "Ограничение"},
    {"VOL_SPACE_RES_BUTTON_ADD", "До&бавить..."},
    {"VOL_SPACE_RES_BUTTON_MODIFY", "&Изменить..."},
    {"VOL_SPACE_RES_BUTTON_DELETE", "&Удалить"},
    {"VOL_SPACE_RES_DELETE_MSG", "Вы уверены, что хотите удалить данное ограничение?"},	
    {"VOL_SPACE_RES_TITLE", "Ограничения пространства тома"},
    {"VOL_SPACE_RES_LIMIT_LABEL", "О&граничение (в Кб):"},		
    {"VOL_SPACE_RES_DUPLICATE_MSG", "Ограничение для выбранного физического тома уже существует."},		
	
	{"FS_RIGHTS_ADD_ERROR", new String[]{"Невозможно добавить файл/папку в список", ""}},
	{"FS_RIGHTS_MODIFY_ERROR", new String[]{"Невозможно изменить файл/папку в списке", ""}},	
	{"FS_RIGHTS_DELETE_ERROR", new String[]{"Невозможно удалить файл/папку из списка", ""}},
	{"FS_RIGHTS_PAGE_TAB", "Права нового объекта в файловой системе"},
	{"FS_RIGHTS_PAGE_MENU", "Права нового объекта в файловой системе"},
	{"FS_RIGHTS_PAGE_NAME", "Права нового объекта в файловой системе"},
	{"FS_RIGHTS_PAGE_DESCRIPTION", "Права нового объекта в файловой системе"},	
	{"FS_RIGHTS_TABLE_TYPE", "Тип"},	
	{"FS_RIGHTS_TABLE_VOLUME", "Имя тома"},	
	{"FS_RIGHTS_TABLE_PATH", "Имя файла или папки"},
	{"FS_RIGHTS_BUTTON_ADD", "До&бавить..."},
	{"FS_RIGHTS_BUTTON_DELETE", "&Удалить"},	
	{"FS_RIGHTS_BUTTON_PATH", "&Путь..."},
	{"FS_RIGHTS_FILE_TITLE", "Фай&лы и папки:"},	
	{"FS_RIGHTS_RIGHTS_TITLE", "&Права"},	
	{"FS_RIGHTS_PATH_TITLE", "Полный путь"},
	{"FS_RIGHTS_TITLE", "Права нового объекта в файловой системе"},	
	{"FS_RIGHTS_DELETE_MSG", "Вы уверены, что хотите удалить это явное право?"},		
		
	// Right panel dimensions
	{"RIGHT_PANEL_WIDTH", new Integer(350)},
	{"RIGHT_PANEL_HEIGHT", new Integer(20)},
    {"DESCRIPTION_HEIGHT", new Integer(50)},
	};
}
