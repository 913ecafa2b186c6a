/*
 * Russian texts for six exception keys, kept in one static table that getContents returns;
 * ResourceBundle.getBundle picks this class for Russian locales through its _ru suffix.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_ru extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "непредвиденный ответ"},
	{"badAddr",    "неверный формат адреса агента"},
	{"proxy",      "уже соединен - не прокси"},
	{"illegal",    "не авторизован"},
	{"JSLPException",    "Ошибка обнаружения сервиса: пожалуйста, введите адрес сервера непосредственно "},
	{"discon",    "не соединен"}
    };
}
