/*
 * Supplies Russian text and a few layout values for the user snap-ins as a Java
 * ListResourceBundle. ResourceBundle.getBundle can choose this class for a Russian locale because
 * of the _ru suffix on the class name. The class holds no logic beyond one static key-value table,
 * which getContents hands to the ListResourceBundle machinery. Lookups by key then return the
 * value paired with that key. A key missing here goes on to a parent bundle, if getBundle found
 * one.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;

/**
 * This class contains the Russian resources for the user snapins.
 */
public class UserResourceBundle_ru extends java.util.ListResourceBundle
{
    /**
     * Called by ListResourceBundle rather than by snap-in code, the first time a key is looked up.
     * It returns the static table, and the base class builds its key-to-value lookup from it. Any
     * edit to the table therefore changes what callers of getString or getObject receive for this
     * locale. The method needs no locale checks of its own, because getBundle has already matched
     * the locale by class name.
     */
    public  java.lang.Object[][] getContents()
    {
        // Returns the same static array reference on every call and builds nothing per call. Every
        // bundle instance for this locale therefore shares one table.
        return contents;
    }

    /**
     * Each row is a two-element pair: a String key first, then its value. The keys must match the
     * names the snap-ins ask for exactly, including case. Most values are Russian UI strings. Some
     * of them contain an ampersand inside the word, as in the label rows, and are kept exactly as
     * written. The rows near the end also hold an Integer for each of the three size keys and a
     * Font object for DIALOG_FONT. Those rows must be read with getObject and cast, because
     * getString casts the value to String and throws ClassCastException on them. For example,
     * getObject("RIGHT_PANEL_WIDTH") yields an Integer whose intValue is 350. The Font is built
     * once, when the class loads, as a bold Dialog font at size 12. Values are joined with + where
     * a message is long. That join happens at compile time, so each value is still one String.
     */
    static private final java.lang.Object[][] contents =
    {
        { "CANCEL"              , "Отмена" },
        { "CLOSE"               , "Закрыть" },
        { "CREATE"              , "Создание" },
        { "DEFINE_ADDITIONAL_P", "Задать дополнительные свойства" },
        { "HELP"                , "Справка" },
        { "OK"                  , "OK" },
        { "ERROR"               , "Ошибка" },
        { "DATA_NOT_SAVED"    , "Возможно, некоторые данные не были правильно сохранены." },
        { "DATA_ON_PAGE_MAY_NOT_BE_VALID" , "Возможно, некоторые данные на странице неверны." },
        { "LOGIN_FAILED"      , "Сбой при регистрации" },

        { "CRT_SNAPIN_LABEL" , "По&льзователь..." },
        { "CRT_SNAPIN_TOOLTIP", "Новый объект Пользователь" },
        { "CRT_SNAPIN_NAME"  , "Создание объекта 'Пользователь'" },
        { "CRT_SNAPIN_DESC"  , "Создание объекта Пользователь" },
        { "CRT_SNAPIN_MNEMONIC", "U" },
        { "CRT_SNAPIN_RIGHTS", "Невозможно создать объект. " +
                "Вы должны иметь права добавления для создания объекта." },

        { "CREATE_USER_TITLE", "Новый объект Пользователь" },
        { "LOGIN_NAME"           , "Имя регистрации:" },
        { "LAST_NAME"          , "Фамилия:" },
        { "UNIQUE_ID"           , "Уникаль&ный ИД:" },
        { "USE_TEMPLATE" , "Ис&пользовать шаблон:" },

        { "TEMPLATE_NOT_FOUND" , "Введенный шаблон не существует." },
        { "NOT_A_TEMPLATE" , "Введенный объект не является правильным объектом Шаблон." },


        { "CREATE_HOME_DIR" , "Создать &личный каталог:" },
        { "DIRECTORY_NAME" , "Им&я каталога:" },

        { "ILLEGAL_DIRECTORY_NAME" , "Каталог не может содержать какие-либо из следующих символов:\n/ \\ : * ? \" < > |" } , 

        { "INVALID_CON_FOR_USER", "Невозможно создать объект. Объект 'Пользователь' " +
                        "может быть создан только в контейнерах 'Организация' " +
                        "или 'Подразделение'." },
        { "CRT_USER_FAIL"     , "Сбой при создании объекта 'Пользователь'." },
        { "CRT_USER_DLG_FAIL" , "Невозможно создать окно 'Новый объект Пользователь'." },
        { "OBJ_ALREADY_EXISTS", "Объект с этим именем уже существует. Укажите другое имя."},
        { "CANCEL_AUTHENTICATION", "При отмене диалогового окна 'Создание информации аутентификации' " +
                "не будет создана нужная конфиденциальная информация, необходимая для регистрации пользователя. " +
                "Вы уверены, что хотите продолжить?" },
        { "UNABLE_TO_APPLY_TEMPLATE", "Невозможно применить выбранный шаблон для нового объекта 'Пользователь'." },
        { "UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE" , "Невозможно добавить вновь созданный объект к атрибуту 'Члены шаблона' выбранного объекта 'Шаблон'." },
        { "UNABLE_TO_CREATE_HOME_DIRECTORY" , "Невозможно создать личный каталог файловой системы" },

        { "ID_PAGE_TAB"         , "Общая информация" },
        { "ID_PAGE_MENU"        , "Идентификация" },
        { "ID_PAGE_NAME"        , "Идентификация" },
        { "ID_PAGE_DESCRIPTION" , "Страница 'Идентификация' объекта Пользователь" },
        { "GIVEN_NAME"          , "&Имя:" },
        { "LAST_NAME"          , "&Фамилия:" },
        { "FULL_NAME"           , "&Полное имя:" },
        { "QUALIFIER"           , "&Возрастная категория:" },
        { "MIDDLE_INITIAL"           , "И&нициалы:" },
        { "OTHER_NAME"           , "Другое и&мя:" },
        { "TITLE"               , "Дол&жность:" },
        { "LOCATION"           , "&Расположение:" },
        { "DEPARTMENT"         , "Отде&л:" },
        { "TELEPHONE"           , "Те&лефон:" },
        { "FAX_NUMBER"          , "Номер ф&акса:" },
        { "DESCRIPTION"         , "&Описание:" },
        { "NO_LAST_NAME"        , "Атрибут 'Фамилия' (Last name) является " +
                "обязательным и должен иметь значение."},

        { "ENVIRONMENT_PAGE_TAB"         , "Общая информация" },
        { "ENVIRONMENT_PAGE_MENU"        , "Среда" },
        { "ENVIRONMENT_PAGE_NAME"        , "Среда" },
        { "ENVIRONMENT_PAGE_DESCRIPTION" , "Страница 'Среда' объекта Пользователь" },
        { "LANGUAGE"            , "&Язык:" },
        { "NETWORK_ADDRESS"     , "С&етевой адрес:" },
        { "DEFAULT_SERVER"      , "Сервер по умол&чанию:" },
        { "HOME_DIRECTORY"      , "Личный каталог:" },
        { "VOLUME"              , "&Том:" },
        { "PATH"                , "&Путь:" },

        { "EMAIL_ADDRESS"      , "Адре&с E-Mail:" },
        { "INVALID_DEFAULT_SERVER" , "Сервер по умолчанию неверен.\nВведите, пожалуйста, еще раз или выберите правильный объект Сервер." },
        { "INVALID_VOLUME"     , "Введенный том неверен.\nВведите, пожалуйста, еще раз или выберите правильный объект Том." },
        { "INVALID_VOLUME_EMPTY"  , "Поле 'Том' должно быть заполнено." },

        { "PASSWORD_RESTRICTIONS_PAGE_TAB"          , "Ограничения" },
        { "PASSWORD_RESTRICTIONS_PAGE_MENU"         , "Ограничения пароля" },
        { "PASSWORD_RESTRICTIONS_PAGE_NAME" , "Ограничения пароля" },
        { "PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION" , "Страница 'Ограничения пароля' для объекта Пользователь" },
        { "ALLOW_CHANGE"        , "Разрешить пользователю ме&нять пароль" },
        { "REQUIRE_PASSWORD"    , "Пароль нео&бходим" },
        { "MINIMUM_LENGTH"      , "&Минимальная длина пароля" },
        { "FORCE_PASSWORD_CHANGES"  , "&Принудительная периодическая смена пароля" },
        { "DAYS_BETWEEN_PASSWORD_CHANGES" , "Дней ме&жду принудительной сменой:" },
        { "DATE_PASSWORD_EXPIRES" , "Дата и время &истечения срока действия:" },

        { "REQUIRE_UNIQUE_PASSWORD", "Необходим уни&кальный пароль" },
        { "LIMIT_GRACE_LOGINS", "&Ограничить регистрации с просроченным паролем" },
        { "GRACE_LOGINS_ALLOWED", "&Разрешено регистраций с просроченным паролем:" },
        { "REMAINING_GRACE_LOGINS" ,  "Ос&талось регистраций с просроченным паролем:" },
        { "CHANGE_PASSWORD" ,  "Сменить паро&ль..." },
        { "CHANGE_PASSWORD_FAILED", "Ошибка при попытке смены пароля." },
        { "INVALID_DATE_OR_TIME", "Введенные время или дата неверны." },

        { "PASSWORD_MINIMUM_LENGTH_CHANGED" ,  "Вы изменили минимальную длину пароля. "+
            "Это изменение должно быть сохранено до изменения пароля." },
        
        { "INTRUDER_LOCKOUT_PAGE_TAB"          , "Ограничения" },
        { "INTRUDER_LOCKOUT_PAGE_MENU"         , "Блокировка нарушителя" },
        { "INTRUDER_LOCKOUT_PAGE_NAME" , "Блокировка нарушителя" },
        { "INTRUDER_LOCKOUT_PAGE_DESCRIPTION" , "Страница 'Блокировка нарушителя' для объекта Пользователь" },
        { "ACCOUNT_LOCKED"            , "&Учетная запись заблокирована" },
        { "LOGIN_COUNT"    , "Счетчик неверных регистраций:" },
        { "RESET_TIME"    , "Время сброса учетной записи:" },
        { "INTRUDER_ADDRESS"    , "Адрес последнего нарушителя:" },

        { "RIGHTS_PAGE_TAB", "Права" },
        { "RIGHTS_PAGE_MENU", "Права" },
        { "RIGHTS_PAGE_NAME", "Права" },
        { "RIGHTS_PAGE_DESCRIPTION", "Страница 'Права' для объекта Пользователь" },
        { "VOLUMES", "T\u043e\u043c\u0430" },
        { "FIND", "Поиск" },
        { "SHOW", "Показать" },
        { "HIDE", "Скрыть" },
        { "FILES_AND_DIR", "Файлы и каталоги" },
        { "TYPE", "Тип" },
        { "VOLUME_NAME", "Имя тома" },
        { "FILE_OR_DIR_NAME", "Имя файла или каталога" },
        { "RIGHTS", "Права" },
        { "SUPERVISOR", "Супервизор" },
        { "CREATE","Создание" },
        { "FILE_SCAN", "Просмотр файлов" },
        { "READ", "Чтение" },
        { "ERASE", "Удаление" },
        { "ACCESS_CONTROL", "Управление доступом" },
        { "WRITE", "Запись" },
        { "MODIFY", "Изменение" },
        { "EFFECTIVE_RIGHTS", "Действующие права" },

        { "RIGHT_PANEL_WIDTH", new Integer( 350 )  },
        { "RIGHT_PANEL_HEIGHT", new Integer( 20 )  },
        { "DESCRIPTION_HEIGHT", new Integer( 50 )  },
        { "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)  },
        { "OP_SUCCESS", "Операция успешна." },
        { "REMAIN_LARGER_ALLOWED", "Число оставшихся регистраций с просроченным паролем не может превышать число разрешенных регистраций."}

    };
}
