package com.novell.admin.ndssnapins.classes.directorymap;

public class DirectoryMapResourceBundle_ru extends java.util.ListResourceBundle 
{ 
/**
 * ListResourceBundle calls this once and caches the pairs. Keys must match callers' names exactly;
 * a key found nowhere in the bundle chain raises MissingResourceException.
 */
public Object[][] getContents() 
{
	return contents;
}

/**
 * @key ID_PAGE_TAB
 * @description Title of the property page tab
 */
static final String ID_PAGE_TAB = 				"Общая информация";
/**
 * @key ID_PAGE_MENU
 * @description Menu option in the toolbar/right click menu
 */
static final String ID_PAGE_MENU = 				"Идентификация"; 
/**
 * @key ID_PAGE_NAME
 * @description Name of the property page
 */
static final String ID_PAGE_NAME = 				"Страница Идентификация объекта Назначение каталога";
/** 
 * @key ID_PAGE_DESCRIPTION
 * @description A one line description of the function of the page
 */
static final String ID_PAGE_DESCRIPTION = 		"Отображение описания и другой идентификационной информации для объекта 'Назначение каталога'";

/**
 * @key SNAPIN_NAME
 * @description Descriptive name for the snapin
 */
static final String SNAPIN_NAME = 				"Создание объекта Назначение каталога";
/**
 * Same text as SNAPIN_NAME, but looked up under its own key, so editing one leaves the other
 * unchanged.
 */
static final String SNAPIN_DESC = 				"Создание объекта Назначение каталога";

// Prompts for properties 

static final String OTHER_NAME = "Другое и&мя:";
static final String PATH_TITLE = "Путь";
static final String VOLUME = "&Том:";
static final String PATH = "&Путь:";
static final String LOCATION = "&Расположение:";
static final String DEPARTMENT = "Отде&л:";
static final String ORGANIZATION = "Ор&ганизация:";

// Title for the Description Panel

static final String DESCRIPTION = "&Описание:";

static final String DATA_NOT_SAVED = "Возможно, некоторые данные не были правильно сохранены.";
static final String DATA_NOT_READ = "Невозможно прочитать информацию объекта Хост-сервер.";
static final String SERVER_OBJ_NOT_FOUND = "Невозможно найти объект Хост-сервер.";
static final String ERROR = "Ошибка";
static final String INVALID_VOLUME = "Введенный том неверен.\n"+
										"Введите, пожалуйста, еще раз или выберите правильный объект Том.";
static final String INVALID_VOLUME_EMPTY = "Поле 'Том' должно быть заполнено.";

// Adjustable dimensions
static final Object RIGHT_PANEL_WIDTH = new Integer(350);
/**
 * Read these with getObject and cast; getString throws ClassCastException for Integer and Font
 * values.
 */
static final Object RIGHT_PANEL_HEIGHT = new Integer(20);
static final Object DESCRIPTION_HEIGHT = new Integer(50);

static final Object DIALOG_FONT = new java.awt.Font("Dialog", java.awt.Font.BOLD, 12);

/**
 * Must stay below the Integer and Font fields. Static fields initialize top-down, so moving it
 * above would store nulls, which ListResourceBundle rejects with NullPointerException.
 */
private static final Object[][] contents = 
{ 
{"ID_PAGE_TAB"	, 		ID_PAGE_TAB},

{"ID_PAGE_MENU"	, 		ID_PAGE_MENU },

{"ID_PAGE_NAME"	, 		ID_PAGE_NAME }, 

{"ID_PAGE_DESCRIPTION", ID_PAGE_DESCRIPTION},
/**
 * @key SNAPIN_NAME
 * @description Name of the snapin
 */
{"SNAPIN_NAME", SNAPIN_NAME},
/**
 * @key SNAPIN_DESC
 * @description Description for the snapin
 */
{"SNAPIN_DESC", SNAPIN_DESC},

// Prompts for controls

{"OTHER_NAME", OTHER_NAME}, 
{"PATH_TITLE", PATH_TITLE}, 
{"VOLUME", VOLUME}, 
{"PATH", PATH}, 
{"LOCATION", LOCATION}, 
{"DEPARTMENT", DEPARTMENT}, 
{"ORGANIZATION", ORGANIZATION}, 

// Description Panel

{"DESCRIPTION", DESCRIPTION}, 

{"DATA_NOT_SAVED", DATA_NOT_SAVED}, 
{"DATA_NOT_READ", DATA_NOT_READ},
{"SERVER_OBJ_NOT_FOUND", SERVER_OBJ_NOT_FOUND},
{"ERROR", ERROR},
{"INVALID_VOLUME", INVALID_VOLUME},
{"INVALID_VOLUME_EMPTY", INVALID_VOLUME_EMPTY},

// Adjustable dimensions

{"RIGHT_PANEL_WIDTH", RIGHT_PANEL_WIDTH}, 
{"RIGHT_PANEL_HEIGHT", RIGHT_PANEL_HEIGHT}, 
{"DESCRIPTION_HEIGHT", DESCRIPTION_HEIGHT},

{"DIALOG_FONT", DIALOG_FONT},
};
}
