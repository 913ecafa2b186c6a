/*
 * Provides Russian snap-in strings for the same eight keys as the default bundle. psnapinName
 * keeps the English wording but still overrides the default entry.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources_ru extends ListResourceBundle {
    static final Object[][] contents = {

        { "appName", "Удаленная консоль" },
        { "msnapinName", "Меню RConsole" },
        { "msnapinDesc", "Подключаемый модуль меню файла удаленной консоли"},
        { "psnapinName", "RConsole Popup" },
        { "psnapinDesc", "Всплывающий подключаемый модуль для RConsole в пространстве имен NDS"},
        { "menuLoc", "Инструменты" },
        { "noIPAddrMsg", "Нет адреса IP." },
        { "rconjErrMsg", "Ошибка RconsoleJ" }
    };

    /**
     * Hands ListResourceBundle the table it loads on the first lookup.
     */
    public Object[][] getContents() { return contents; }
}
