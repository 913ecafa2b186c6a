/*
 * Supplies Russian-locale strings for a volume object's identification page and creation snapin,
 * plus layout sizes and a dialog font, as key/value pairs that ResourceBundle lookup reads through
 * getContents. Text keys hold String values, while the layout keys hold Integer and Font objects.
 */
package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

public class VolumeResourceBundle_ru extends ListResourceBundle
{
    /**
     * Each row is a key followed by its value; the Integer and Font values must be fetched with
     * getObject, since getString throws ClassCastException for any non-String value.
     */
    static private final Object[][] contents =
    {
		{ "ID_PAGE_TAB",			"Общая информация" },
		{ "ID_PAGE_MENU",	    	"Идентификация" },
		{ "ID_PAGE_NAME",			"Страница 'Идентификация' объекта Том" },
		{ "ID_PAGE_DESCRIPTION",	"Отображение описания и другой идентификационной информации для тома" },
		{ "SNAPIN_NAME",		    "Создать том" },
		{ "SNAPIN_DESC",			"Создание объекта Том" },
		{ "HOST_SERVER",			"Хост-с&ервер:" },
		{ "NO_VOLUME",				"Вы должны указать физический том." },
		{ "NO_SERVER",				"Вы должны указать сервер или физический том." },
		{ "PHS_VOLUME",				"&Физический том:" }, 
		{ "VERSION",				"&Версия:" }, 
		{ "INVALID_OBJECT",			"Неверное имя сервера." },
		{ "HOST_VOLUME",			"&Хост-том:" },
		{ "OTHER_NAME",				"Другое и&мя:" },
		{ "LOCATION",				"&Расположение:" },
		{ "DEPARTMENT",				"О&тдел:" },
		{ "ORGANIZATION",			"Ор&ганизация:" },
		{ "DESCRIPTION",			"О&писание:" },
		{ "DATA_NOT_SAVED",			"Возможно, некоторые данные не были правильно сохранены." },
		{ "DATA_NOT_READ",			"Невозможно прочитать информацию объекта Хост-сервер." },
		{ "SERVER_OBJ_NOT_FOUND",	"Невозможно найти объект Хост-сервер." },
		{ "ERROR",					"Ошибка" },

		// Layout sizes and dialog font.
		{ "RIGHT_PANEL_WIDTH",		new Integer(350) },
		{ "RIGHT_PANEL_HEIGHT",		new Integer(20) },
		{ "DESCRIPTION_HEIGHT",		new Integer(50) },
        { "DIALOG_FONT",            new Font( "Dialog", Font.BOLD, 12 ) },
	};
	
	/**
	 * Kept public with no arguments so ResourceBundle.getBundle can create the bundle
	 * reflectively.
	 */
	public VolumeResourceBundle_ru()
	{
	}
	
    public Object[][] getContents()
    {
        return contents;
    }
}
