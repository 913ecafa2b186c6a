/*
 * Supplies Russian texts for a properties dialog: unsaved-change and no-help messages plus button
 * labels, looked up by key.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

public class MPECResourceBundle_ru extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Instance field, built per bundle; all values are Strings, so getString suits each key.
	 */
	private final Object[][] contents = {
	{ "PropertiesKey", "Свойства"},	
	{ "UnsavedChangeTitle" , "Несохраненные изменения"},
	{ "UnsavedChangeKey" , "Изменения не сохранены, все равно отменить?"},
    { "NoHelpTitle", "Нет справки"},
	{ "NoHelpMessage", "Справка недоступна для этой страницы свойств."},
	// Buttons
	{ "OptionsKey" , "Опции"}, 	{ "OKKey" , "OK"}, 
	{ "CloseKey" , "Закрыть"}, 	{ "CancelKey" , "Отмена"},	
	{ "ApplyKey" , "Применить"}, { "HelpKey" , "Справка"}};
}
