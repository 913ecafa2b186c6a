package com.novell.admin.ndssnapins.classes.country;

public class CountryResourceBundle_ru extends java.util.ListResourceBundle 
{ 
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
static final String ID_PAGE_NAME = 				"Страница \'Идентификация\' объекта Страна";
/** 
 * @key ID_PAGE_DESCRIPTION
 * @description A one line description of the function of the page
 */
static final String ID_PAGE_DESCRIPTION = 		"Отображение описания и другой идентификационной информации для страны";

// Title for the Description Panel

static final String DESCRIPTION = "&Описание:";
static final String DATA_NOT_SAVED = "Возможно, некоторые данные не были правильно сохранены.";

// Adjustable dimensions
static final Object RIGHT_PANEL_WIDTH = new Integer(350);
static final Object RIGHT_PANEL_HEIGHT = new Integer(20);
static final Object DESCRIPTION_HEIGHT = new Integer(50);

/**
 * Not a String, so callers must read it with getObject; getString would throw ClassCastException.
 */
static final Object DIALOG_FONT = new java.awt.Font("Dialog", java.awt.Font.BOLD, 12);

/**
 * Must stay below the Integer and Font fields. Static fields initialize top-down, so moving it
 * above them would store nulls, and ListResourceBundle rejects a null key or value with
 * NullPointerException.
 */
private static final Object[][] contents = 
{ 
	{"ID_PAGE_TAB"	, 		ID_PAGE_TAB},

	{"ID_PAGE_MENU"	, 		ID_PAGE_MENU },
	
	{"ID_PAGE_NAME"	, 		ID_PAGE_NAME }, 

	{"ID_PAGE_DESCRIPTION", ID_PAGE_DESCRIPTION},
	// Description Panel
	
	{"DESCRIPTION", DESCRIPTION}, 
	
	{"DATA_NOT_SAVED", DATA_NOT_SAVED}, 
	
	// Adjustable dimensions
	
	{"RIGHT_PANEL_WIDTH", RIGHT_PANEL_WIDTH}, 
	{"RIGHT_PANEL_HEIGHT", RIGHT_PANEL_HEIGHT}, 
	{"DESCRIPTION_HEIGHT", DESCRIPTION_HEIGHT},
	
	{"DIALOG_FONT", DIALOG_FONT}
};
}
