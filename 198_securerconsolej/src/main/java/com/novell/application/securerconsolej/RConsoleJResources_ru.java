/*
 * Russian-language text for the RConsoleJ console client: usage help, error and status messages,
 * and labels for its connection, screen and server-list dialogs. Each entry pairs a key with a
 * translated string. The standard ResourceBundle lookup selects this class for the Russian locale
 * because of its "_ru" name suffix. Keys it lacks are looked up in the parent bundle. A few
 * values, such as noConMsg and isProxyMsg, contain {0} and {1} slots in java.text.MessageFormat
 * style, so whoever shows them must fill in the address and port.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * The class name must stay exactly RConsoleJResources_ru, in this package, because
 * ResourceBundle.getBundle finds locale variants by appending the locale suffix to the base name.
 * If the class is renamed, Russian users silently get the parent bundle's text instead.
 */
public class RConsoleJResources_ru extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup table, so each row must be a two-element
   * array whose first element is a String key. A malformed row makes loading the bundle fail
   * rather than just hiding that one entry.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * The keys on the left must match the ones the code asks for and the ones in the other language
   * bundles. Only the right-hand strings are translated. The usage value is one string joined from
   * several lines with explicit newlines, so it prints as a block. Format slots such as {0} must
   * keep their exact braces and numbers so the caller's arguments still land in them. PlaceHolder
   * maps to three spaces rather than to a word.
   */
  static final Object[][] contents =  {
  //--------------------------- Errors & Messages ---------------------------
    {"usage", "\n"+
    		  "Синтаксис:\n"+
    		  "<агент> [<порт агента>] [-sync] [-proxy <прокси> [<порт прокси>] [-spx|-tcp]]\n"+
    		  "\n"+
    		  "<агент> ........... адрес IP или IPX, или имя хоста или сервера NetWare\n"+
    		  "<порт агента> ...... сокет TCP (по умолчанию 2034) или порт SPX (по умолчанию 16800)\n"+
    		  "-sync ............. синхронизация с активным экраном сервера\n"+
    		  "-proxy ............ использование прокси RConsoleJ\n"+
    		  "<адрес прокси> ... IP-адрес или имя хоста прокси RConsoleJ\n"+
    		  "<порт прокси> ...... сокет TCP прокси (2035)\n"+
    		  "-spx .............. принудительное соединение SPX с агентом\n"+
    		  "-tcp .............. принудительное соединение TCP с агентом\n" },
    
    {"error","Ошибка: "},
    {"badSwitchMsg","Неизвестный параметр командной строки:"},
    {"badParamMsg","Непредвиденный параметр:" },
    {"badAportMsg","Порт агента не является числовым: "},
    {"badPportMsg","Порт прокси не является числовым: "},
    {"badProtMsg","Непредвиденный прокси для протокола агента:"},
    {"destrMsg","Этот экран больше не существует" },
    {"lockMsg","Этот экран заблокирован" },
    {"discMsg","Разъединено"},
    {"deniedMsg","Неправильный пароль"},
    {"badParam","Передан неверный параметр"},
    {"unauthorizeLogin","Несанкционированный пользователь..."},
    {"downMsg","сбой соединения"},
    {"noProxyMsg","Адрес прокси не указан" },
    {"noAgentMsg","Адрес агента не указан" },
    {"noConMsg","невозможно установить соединение с: {0}, порт: {1}"}, 
    {"noHostMsg","неизвестный хост: {0}" },
    {"isProxyMsg","соединение с прокси по адресу: {0}, порт: {1}"}, 
    {"badProxyMsg","не прокси по адресу: {0}, порт: {1}"},
    
    //  ------------------------------------- Name Space ------------------
    {"exit","Выход"},
    {"exitDescription","Выход из удаленной Java-консоли"},
    {"help","Справка"},
    {"helpDescription","Запуск справки удаленной Java-консоли"},
    {"ipaddr","Сервер"},
    {"passwd","Пароль"},
    {"rservers","Удаленные серверы"},
    {"connect","Подключить"},
    {"connectDescription","Подключение к серверу"},
    {"expand","Дополнительно>>"},
    {"collapse","<<Нормальный"},
    {"rsport","Номер порта удаленного сервера"},
    {"viaproxy","Соединение через прокси"},
    {"port","Номер порта"},
    {"aprot","Протокол агента"},
    {"tcp","TCP"},
    {"spx","SPX"},
    {"any","Любой"},
    {"constatus","Ожидание ответа..."},

    //  ------------------------------------- RConsoleJ Name Space ------------------

    {"screens","Экраны сервера"},
    {"prev","Предыдущий экран"},
    {"next","Следующий экран"},
    {"sync","Синх."},
    {"activate","Активировать"},
    {"disconnect","Отключить"},
    {"reload","Перезагрузка"},
    {"direct","Прямое соединение"}, 
    {"proxy","Соединение через прокси"}, 
    {"connOpt","Параметры соединения"}, 
    {"rserverHdr","Удаленный сервер"}, 
    {"prxysvrHdr","Прокси-сервер"}, 
    {"proxyRemoteServers","Удаленные прокси-серверы"}, 

    //  --------------------------------Miscellaneous -------------------------------
    
    {"status","Статус:"},
    {"secure","Защищенный IP"},
    {"unsecure","Незащищенный IP"},
    {"nds","Пароль NDS"},
    {"agent","Пароль агента"},
    {"oldAgent","Невозможно соединение с более старым агентом Rconsole"},
    {"oldAgentMsg1", "На целевом сервере NetWare функционирует более старый"},
    {"oldAgentMsg2", "агент RConsole  версии 1.00. Обновите на агент"},
    {"oldAgentMsg3", "ManageWise RConsoleJ версии 2.0 ."},
    {"oldAgentError","Соединение не установлено."}, 
    {"warning","Предупреждение RConsoleJ"},
    {"bufferinput","Ввод из буфера"},
    {"sendbuffer","Отправить"},
    {"sendBufferTip","Отправить буфер"},

    //  ------------------------------------- ServerList Dialog ------------------

    {"ServListOKLabel","ОК"}, 
    {"ServListCancelLabel","Отмена"}, 
    {"ServListHelpLabel","Справка"}, 
    {"ServListTitle","Выбор сервера для удаленной консоли"},

    {"remoteList","Список удаленных серверов"},
    {"secureList","Список удаленных серверов"},
    {"prxyList","Список прокси-серверов"},
    {"JSLPnoRmservers", "Не найдено серверов с удаленными возможностями"},
    {"JSLPnoPxservers", "Не найдено серверов с возможностями прокси"},
    {"activeFlag"," (активно)"},

    {"explore","Проводник"},
    {"connectionProtocols","Протоколы соединений"},
    {"connectionMethods","Способы соединений"},
    {"serverAddress","Адрес сервера"},
    {"agentPassword","Пароль агента"},
    {"portNumber","Номер порта"},
    {"listOfScreens","Список экранов"},
    {"syncScreen","Синхронизация экрана"},
    {"activateScreen","Активация экрана"},
    {"bufferedInputDescription","Текст для ввода из буфера"},
    {"Select_A_Server", "Выбор сервера"},   
    {"PlaceHolder", "   "},
   };

}
