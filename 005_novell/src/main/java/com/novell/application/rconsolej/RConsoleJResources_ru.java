/*
 * Provides the Russian text for the remote console client as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for the ru locale by its class-name suffix. Lookups by key go
 * through the framework, which loads the table from getContents. For any key absent here, the
 * framework falls back to the parent bundles.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJResources_ru extends ListResourceBundle
{
    /**
     * Gives the framework the static table directly. Nothing is built per call, so repeated calls
     * return the same array.
     */
    public Object[][] getContents() {

	return contents;
    }

    /**
     * Keys mirror the other language tables one for one, so a key added elsewhere needs a row here
     * too, or a lookup here falls through to the parent bundle. The {0} and {1} slots in noConMsg,
     * isProxyMsg and badProxyMsg keep their numbers, with the commas of the Russian wording placed
     * around them.
     */
    static final Object[][] contents = {
		{ "usage" , "\nСинтаксис:\n<агент> [<порт агента>] [-sync] [-proxy <прокси> [<порт прокси>] [-spx|-tcp]]\n\n<агент> ........... адрес IP или IPX, или имя хоста, или имя сервера NetWare\n<порт агента> ...... сокет TCP (по умолчанию 2034) или порт SPX (по умолчанию 16800)\n-sync ............. Синхронизация с активным экраном сервера\n-proxy ............ использование прокси RConsoleJ\n<адрес прокси> ... адрес IP или имя хоста прокси RConsoleJ\n<порт прокси> ...... сокет TCP прокси (2035)\n-spx .............. заставляет использовать коммуникации SPX для агента\n-tcp .............. заставляет использовать коммуникации TCP для агента\n"},
		{ "error" , "Ошибка: "},
		{ "badSwitchMsg" , "Неизвестный ключ командной строки: "},
		{ "badParamMsg" , "Непредвиденный параметр: "},
		{ "badAportMsg" , "Порт агента нечисловой: "},
		{ "badPportMsg" , "Порт прокси нечисловой: "},
		{ "badProtMsg" , "Непредвиденный прокси для протокола агента: "},
		{ "destrMsg" , "Этот экран разрушен"},
		{ "lockMsg" , "Этот экран блокирован"},
		{ "discMsg" , "Разъединено"},
		{ "deniedMsg" , "Недопустимый пароль"},
		{ "downMsg" , "ошибка cоединения"},
		{ "noProxyMsg" , "Адрес прокси не указан"},
		{ "noAgentMsg" , "Адрес агента не указан"},
		{ "noConMsg" , "нельзя соединиться с: {0}, порт: {1}"},
		{ "noHostMsg" , "неизвестный хост: {0}"},
		{ "isProxyMsg" , "соединен с прокси на: {0} порт: {1}"},
		{ "badProxyMsg" , "не прокси на: {0}, порт: {1}"},
		{ "exit" , "Выход"},
		{ "help" , "Справка"},
		{ "ipaddr" , "Адрес сервера"},
		{ "passwd" , "Пароль"},
		{ "rservers" , "Удаленные серверы"},
		{ "connect" , "Соединение"},
		{ "expand" , "Дополнительно>>"},
		{ "collapse" , "<<Стандартный"},
		{ "rsport" , "N порта сервера"},
		{ "viaproxy" , "Соединение через прокси"},
		{ "port" , "Порт N"},
		{ "aprot" , "Протокол агента"},
		{ "tcp" , "TCP"},
		{ "spx" , "SPX"},
		{ "any" , "Любой"},
		{ "constatus" , "Ждите ответа..."},
		{ "screens" , "Экраны сервера"},
		{ "prev" , " << "},
		{ "next" , " >> "},
		{ "sync" , "Синх"},
		{ "activate" , "Активация"},
		{ "disconnect" , "Разъединение"},
		{ "reload" , "Перезагрузка"},
		{ "ServListOKLabel" , "OK"},
		{ "ServListCancelLabel" , "Отмена"},
		{ "ServListHelpLabel" , "Справка"},
		{ "ServListTitle" , "Выбор сервера для удаленной консоли"},
		{ "JSLPnoservers" , "Не найдено серверов с удаленными возможностями"},
		{ "activeFlag" , " (активен)"},
    };
}
