/*
 * Supplies message text for the servlet gateway under a Russian locale through the standard
 * ResourceBundle mechanism: a caller asks the bundle for a key and gets the matching string from
 * the contents table. Each public constant names a key and holds exactly that name as its value,
 * so passing the constant or the same literal reaches the same row. Part of the table is in
 * Cyrillic, while startup, command-line, log and configuration messages remain in English. Many
 * values contain numbered markers such as %1 and %2; they are returned unchanged, since nothing
 * here fills them in.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * The simple name is a base name plus the _ru suffix, so ResourceBundle.getBundle can choose this
 * class when the base name LF in this package is requested for a Russian locale. A key not found
 * here is then looked up in any parent bundle, and if none has it the lookup throws
 * MissingResourceException. ListResourceBundle builds its key table from getContents on first
 * lookup, so getContents is the only method a subclass needs.
 */
public class LF_ru extends ListResourceBundle
{
    /**
     * The two quote keys both map to a plain double quote and FOOTNOTE maps to an asterisk, so
     * callers can wrap or mark text with symbols taken from the bundle instead of writing them
     * into code.
     */
    public static final String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";
    public static final String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";
    public static final String FOOTNOTE = "FOOTNOTE";
    /**
     * STARTUP_MSG expects one value in %1, while the shutdown and restart lines are complete
     * sentences with no markers.
     */
    public static final String STARTUP_MSG = "STARTUP_MSG";
    public static final String SHUTDOWN_MSG = "SHUTDOWN_MSG";
    public static final String RESTART_MSG = "RESTART_MSG";
    /**
     * Used for too few command-line arguments; the text has no markers, so nothing needs to be
     * passed with it.
     */
    public static final String ARGUMENT_ERROR = "ARGUMENT_ERROR";
    /**
     * The 00 and 01 variants differ by where the bad number came from, as their text shows: 00
     * names the -flushlevel command-line option and 01 names the ServletGateway.log.flushlevel
     * property, so the caller must choose the one that matches its source.
     */
    public static final String FLUSHLEVEL00_ERROR = "FLUSHLEVEL00_ERROR";
    public static final String FLUSHLEVEL01_ERROR = "FLUSHLEVEL01_ERROR";
    /**
     * Same split as the flush-level pair: 00 names the -sessiontimeout option and 01 names the
     * ServletGateway.sessiontimeout property.
     */
    public static final String SESSIONTIMEOUT00_ERROR = "SESSIONTIMEOUT00_ERROR";
    public static final String SESSIONTIMEOUT01_ERROR = "SESSIONTIMEOUT01_ERROR";
    /**
     * Port and parameter-block errors for the -port and -a options; among these, only
     * PARM_BLOCK_INVALID_ERROR and SOCKET_ERROR take a value in %1, and the others are complete as
     * written.
     */
    public static final String PORT_ERROR = "PORT_ERROR";
    public static final String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";
    public static final String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";
    public static final String SOCKET_ERROR = "SOCKET_ERROR";
    public static final String REQUEST_ERROR = "REQUEST_ERROR";
    /**
     * Server messages with two values use %1 then %2; for example, if %1 becomes Demo and %2
     * becomes 8080, SERVER_STARTUP_MSG reads Demo initialized on port 8080. SERVER_ERROR has no
     * marker at all.
     */
    public static final String SERVER_ERROR = "SERVER_ERROR";
    public static final String SERVER_PORT_MSG = "SERVER_PORT_MSG";
    public static final String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";
    public static final String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";
    public static final String SERVER_PARM_BLOCK_MSG = "SERVER_PARM_BLOCK_MSG";
    public static final String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";
    /**
     * The usage keys run from 000 to 02A in hex order, 43 keys in all, and each value is one line
     * of the usage screen. Empty values act as spacer lines, and continuation lines begin with
     * padding that lines them up under the description column of the option lines. The text
     * therefore reads correctly only when the lines are output in key order, one per line.
     */
    public static final String USAGE000_MSG = "USAGE000_MSG";
    public static final String USAGE001_MSG = "USAGE001_MSG";
    public static final String USAGE002_MSG = "USAGE002_MSG";
    public static final String USAGE003_MSG = "USAGE003_MSG";
    public static final String USAGE004_MSG = "USAGE004_MSG";
    public static final String USAGE005_MSG = "USAGE005_MSG";
    public static final String USAGE006_MSG = "USAGE006_MSG";
    public static final String USAGE007_MSG = "USAGE007_MSG";
    public static final String USAGE008_MSG = "USAGE008_MSG";
    public static final String USAGE009_MSG = "USAGE009_MSG";
    public static final String USAGE00A_MSG = "USAGE00A_MSG";
    public static final String USAGE00B_MSG = "USAGE00B_MSG";
    public static final String USAGE00C_MSG = "USAGE00C_MSG";
    public static final String USAGE00D_MSG = "USAGE00D_MSG";
    public static final String USAGE00E_MSG = "USAGE00E_MSG";
    public static final String USAGE00F_MSG = "USAGE00F_MSG";
    public static final String USAGE010_MSG = "USAGE010_MSG";
    public static final String USAGE011_MSG = "USAGE011_MSG";
    public static final String USAGE012_MSG = "USAGE012_MSG";
    public static final String USAGE013_MSG = "USAGE013_MSG";
    public static final String USAGE014_MSG = "USAGE014_MSG";
    public static final String USAGE015_MSG = "USAGE015_MSG";
    public static final String USAGE016_MSG = "USAGE016_MSG";
    public static final String USAGE017_MSG = "USAGE017_MSG";
    public static final String USAGE018_MSG = "USAGE018_MSG";
    public static final String USAGE019_MSG = "USAGE019_MSG";
    public static final String USAGE01A_MSG = "USAGE01A_MSG";
    public static final String USAGE01B_MSG = "USAGE01B_MSG";
    public static final String USAGE01C_MSG = "USAGE01C_MSG";
    public static final String USAGE01D_MSG = "USAGE01D_MSG";
    public static final String USAGE01E_MSG = "USAGE01E_MSG";
    public static final String USAGE01F_MSG = "USAGE01F_MSG";
    /**
     * USAGE01C through USAGE021 describe the three flush levels the text lists, 0, 1 and 2. Their
     * wording must stay consistent with FLUSHLEVEL00_ERROR, which is the message for an unparsable
     * -flushlevel value.
     */
    public static final String USAGE020_MSG = "USAGE020_MSG";
    public static final String USAGE021_MSG = "USAGE021_MSG";
    public static final String USAGE022_MSG = "USAGE022_MSG";
    public static final String USAGE023_MSG = "USAGE023_MSG";
    public static final String USAGE024_MSG = "USAGE024_MSG";
    public static final String USAGE025_MSG = "USAGE025_MSG";
    public static final String USAGE026_MSG = "USAGE026_MSG";
    /**
     * USAGE027 through USAGE029 end the usage text by naming the required implementation class and
     * the arguments it may take, and USAGE02A adds a final blank line.
     */
    public static final String USAGE027_MSG = "USAGE027_MSG";
    public static final String USAGE028_MSG = "USAGE028_MSG";
    public static final String USAGE029_MSG = "USAGE029_MSG";
    public static final String USAGE02A_MSG = "USAGE02A_MSG";
    /**
     * Property-file messages; each of these five takes a single file name in %1.
     */
    public static final String INIT_PROP_MSG = "INIT_PROP_MSG";
    public static final String INIT_PROP_ERROR = "INIT_PROP_ERROR";
    public static final String LOAD_PROP_ERROR = "LOAD_PROP_ERROR";
    public static final String LOAD_MAP_MSG = "LOAD_MAP_MSG";
    public static final String LOAD_MAP_ERROR = "LOAD_MAP_ERROR";
    /**
     * SERVLET_GATEWAY_EXCEPTION and CLASS_CAST_EXCEPTION have no marker, and the cast message ends
     * with a colon and a space, so any detail shown with it has to be appended by the caller. The
     * class messages after it put a class name at %1.
     */
    public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";
    public static final String CLASS_CAST_EXCEPTION = "CLASS_CAST_EXCEPTION";
    public static final String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";
    public static final String INSTANTIATION_EXCEPTION = "INSTANTIATION_EXCEPTION";
    public static final String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";
    public static final String SERVLET_LOAD_ERROR = "SERVLET_LOAD_ERROR";
    public static final String SERVLET_URL_ERROR = "SERVLET_URL_ERROR";
    /**
     * The four already-called messages cover a second request for an input stream or a reader, or
     * for an output stream or a writer; each names its getter in the text and takes no values.
     */
    public static final String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";
    public static final String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";
    public static final String SERVLET_OUTPUTSTREAM_ERROR = "SERVLET_OUTPUTSTREAM_ERROR";
    public static final String SERVLET_WRITER_ERROR = "SERVLET_WRITER_ERROR";
    /**
     * SERVLET_ARGS_ERROR also ends with a colon and a space after %1, which leaves room for
     * appended detail; SERVLET_UNAVAILABLE_ERROR is a fixed sentence.
     */
    public static final String SERVLET_ARGS_ERROR = "SERVLET_ARGS_ERROR";
    public static final String SERVLET_UNAVAILABLE_ERROR = "SERVLET_UNAVAILABLE_ERROR";
    /**
     * The SERVLETMANAGER keys hold headings, labels, buttons and notices for a management page.
     * Most take no values; the entries that contain %1 expect one name, such as a server, file or
     * servlet, to be put in.
     */
    public static final String SERVLETMANAGER_INFORMATION = "SERVLETMANAGER_INFORMATION";
    public static final String SERVLETMANAGER_ADDRESS = "SERVLETMANAGER_ADDRESS";
    public static final String SERVLETMANAGER_JAVAVERSION = "SERVLETMANAGER_JAVAVERSION";
    public static final String SERVLETMANAGER_JAVACLASSPATH = "SERVLETMANAGER_JAVACLASSPATH";
    public static final String SERVLETMANAGER_CONFIGURE = "SERVLETMANAGER_CONFIGURE";
    public static final String SERVLETMANAGER_CONFIGUREINFO = "SERVLETMANAGER_CONFIGUREINFO";
    public static final String SERVLETMANAGER_EDITALIAS = "SERVLETMANAGER_EDITALIAS";
    public static final String SERVLETMANAGER_EDITMAPPINGS = "SERVLETMANAGER_EDITMAPPINGS";
    public static final String SERVLETMANAGER_EDITSTARTUP = "SERVLETMANAGER_EDITSTARTUP";
    public static final String SERVLETMANAGER_RETURNTOMAIN = "SERVLETMANAGER_RETURNTOMAIN";
    public static final String SERVLETMANAGER_ALIASFROM = "SERVLETMANAGER_ALIASFROM";
    public static final String SERVLETMANAGER_MAPPINGSFROM = "SERVLETMANAGER_MAPPINGSFROM";
    public static final String SERVLETMANAGER_STARTUPFROM = "SERVLETMANAGER_STARTUPFROM";
    public static final String SERVLETMANAGER_ALIAS = "SERVLETMANAGER_ALIAS";
    public static final String SERVLETMANAGER_SERVLETCLASS = "SERVLETMANAGER_SERVLETCLASS";
    public static final String SERVLETMANAGER_INITIALARGS = "SERVLETMANAGER_INITIALARGS";
    public static final String SERVLETMANAGER_PRELOAD = "SERVLETMANAGER_PRELOAD";
    public static final String SERVLETMANAGER_MODNOTICE = "SERVLETMANAGER_MODNOTICE";
    public static final String SERVLETMANAGER_URL = "SERVLETMANAGER_URL";
    public static final String SERVLETMANAGER_MAPPING = "SERVLETMANAGER_MAPPING";
    public static final String SERVLETMANAGER_PROPNAME = "SERVLETMANAGER_PROPNAME";
    public static final String SERVLETMANAGER_PROPVALUE = "SERVLETMANAGER_PROPVALUE";
    public static final String SERVLETMANAGER_SAVECHANGES = "SERVLETMANAGER_SAVECHANGES";
    public static final String SERVLETMANAGER_CHANGESSAVED = "SERVLETMANAGER_CHANGESSAVED";
    public static final String SERVLETMANAGER_CHANGENOTE = "SERVLETMANAGER_CHANGENOTE";
    public static final String SERVLETMANAGER_CANTWRITE = "SERVLETMANAGER_CANTWRITE";
    public static final String SERVLETMANAGER_RELOADREF = "SERVLETMANAGER_RELOADREF";
    /**
     * SERVLETMANAGER_RELOADAUTO states a two-second wait inside its own text, so a change to the
     * actual wait leaves this message wrong unless the value is edited as well.
     */
    public static final String SERVLETMANAGER_RELOADAUTO = "SERVLETMANAGER_RELOADAUTO";
    public static final String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";
    public static final String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";
    public static final String SERVLETMANAGER_CANTPARSEURL = "SERVLETMANAGER_CANTPARSEURL";
    public static final String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";
    /**
     * NOINFO and NONE wrap their words in &lt; and &gt; entities, so they show as angle brackets
     * only when written into HTML; in plain-text output the entity names appear literally.
     */
    public static final String SERVLETMANAGER_NOINFO = "SERVLETMANAGER_NOINFO";
    public static final String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";
    public static final String SERVLETMANAGER_NONE = "SERVLETMANAGER_NONE";
    public static final String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";
    public static final String SERVLETMANAGER_INFO = "SERVLETMANAGER_INFO";
    public static final String SERVLETMANAGER_UNLOAD = "SERVLETMANAGER_UNLOAD";
    public static final String SERVLETMANAGER_RELOAD = "SERVLETMANAGER_RELOAD";
    public static final String SERVLETMANAGER_CLICKTOGO = "SERVLETMANAGER_CLICKTOGO";
    /**
     * UNLOADTEXT and RELOADTEXT place %1%2%3 side by side with no spaces, so the three values are
     * joined directly. For example, if %1 and %3 were quote characters and %2 a button label, the
     * label would appear quoted with no gaps.
     */
    public static final String SERVLETMANAGER_UNLOADTEXT = "SERVLETMANAGER_UNLOADTEXT";
    public static final String SERVLETMANAGER_RELOADTEXT = "SERVLETMANAGER_RELOADTEXT";
    public static final String SERVLETMANAGER_WARNING = "SERVLETMANAGER_WARNING";
    public static final String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";
    /**
     * UNLOADALLBUTTON has the same text as SERVLETMANAGER_RELOADALL, so a change of wording must
     * be made in both rows to keep the button and the link the same.
     */
    public static final String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";
    public static final String SERVLETMANAGER_DISABLEDESC = "SERVLETMANAGER_DISABLEDESC";
    public static final String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";
    /**
     * SERVLETMANAGER_BADAUTHSTRING takes no values, while SESSION_INVALID_ERROR expects one value
     * in %1.
     */
    public static final String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";
    public static final String SESSION_INVALID_ERROR = "SESSION_INVALID_ERROR";
    /**
     * EXPIRES keeps the English header word followed by %1. In the log messages that follow,
     * UNLOAD_MSG is Russian while GENERIC_LOG_ERROR, PRELOAD_MSG, LOG_OPEN_ERROR and
     * LOG_ALREADY_CLOSED_MSG remain English.
     */
    public static final String EXPIRES = "EXPIRES";
    public static final String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";
    public static final String PRELOAD_MSG = "PRELOAD_MSG";
    public static final String UNLOAD_MSG = "UNLOAD_MSG";
    public static final String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";
    public static final String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";
    /**
     * EMPTY maps to the empty string, which gives callers a key that resolves to no text instead
     * of failing as a missing key.
     */
    public static final String EMPTY = "EMPTY";
    /**
     * Configuration-tool messages. SGCONFIG_FOUNDCONFFILE, SGCONFIG_ADDING, SGCONFIG_ADDINGCOMMENT
     * and SGCONFIG_SUCCESS are fixed text, and every other SGCONFIG entry takes one value in %1.
     */
    public static final String SGCONFIG_FOUNDCONFFILE = "SGCONFIG_FOUNDCONFFILE";
    public static final String SGCONFIG_FILENOTFOUND = "SGCONFIG_FILENOTFOUND";
    public static final String SGCONFIG_ERROPENINGFILE = "SGCONFIG_ERROPENINGFILE";
    public static final String SGCONFIG_ERRREADINGFILE = "SGCONFIG_ERRREADINGFILE";
    public static final String SGCONFIG_RENAMINGFILE = "SGCONFIG_RENAMINGFILE";
    public static final String SGCONFIG_WRITINGUPDATEDFILE = "SGCONFIG_WRITINGUPDATEDFILE";
    public static final String SGCONFIG_ADDING = "SGCONFIG_ADDING";
    public static final String SGCONFIG_ADDINGWITHPARAM = "SGCONFIG_ADDINGWITHPARAM";
    public static final String SGCONFIG_ADDINGCOMMENT = "SGCONFIG_ADDINGCOMMENT";
    public static final String SGCONFIG_ERRWRITINGFILE = "SGCONFIG_ERRWRITINGFILE";
    public static final String SGCONFIG_TESTINGFILE = "SGCONFIG_TESTINGFILE";
    public static final String SGCONFIG_NOUPDATE = "SGCONFIG_NOUPDATE";
    public static final String SGCONFIG_SUCCESS = "SGCONFIG_SUCCESS";
    /**
     * The TEST rows combine markers in patterns the other rows do not: markers out of order, as in
     * TEST004 and TEST006, a lone doubled percent sign, and runs of percent signs right next to
     * markers, as in %%%1 and %%%%%2 in TEST007. Any change to how markers are written should be
     * checked against these rows.
     */
    public static final String TEST001_MSG = "TEST001_MSG";
    public static final String TEST002_MSG = "TEST002_MSG";
    public static final String TEST003_MSG = "TEST003_MSG";
    public static final String TEST004_MSG = "TEST004_MSG";
    public static final String TEST005_MSG = "TEST005_MSG";
    public static final String TEST006_MSG = "TEST006_MSG";
    public static final String TEST007_MSG = "TEST007_MSG";

    /**
     * Each row is a two-element pair. ListResourceBundle reads element 0 as the String key and
     * element 1 as the value, and it throws NullPointerException if either is null when it builds
     * its table. The blank lines between rows have no meaning.
     */
    private static final Object[][] contents = {
        {OPEN_DOUBLEQUOTE, "\""},


        {CLOSE_DOUBLEQUOTE, "\""},

        {FOOTNOTE, "*"},

        {STARTUP_MSG, "%1 initialized"},

        {SHUTDOWN_MSG, "Novell Servlet Gateway shutting down."},

        {RESTART_MSG, "Run SGJINIT to restart."},

        {ARGUMENT_ERROR, "Not enough arguments"},


        {FLUSHLEVEL00_ERROR, "NumberFormatException: -flushlevel ignored"},


        {FLUSHLEVEL01_ERROR, "NumberFormatException: ServletGateway.log.flushlevel ignored"},


        {SESSIONTIMEOUT00_ERROR, "NumberFormatException: -sessiontimeout ignored"},


        {SESSIONTIMEOUT01_ERROR, "NumberFormatException: ServletGateway.sessiontimeout ignored"},


        {PORT_ERROR, "Invalid port specified with -port argument"},


        {PARM_BLOCK_ERROR, "Invalid parameter block with -a argument"},


        {PARM_BLOCK_INVALID_ERROR, "Invalid parameter Block %1"},

        {SOCKET_ERROR, "Can't open socket on port %1"},


        {REQUEST_ERROR, "Error processing request"},


        {SERVER_ERROR, "No Server.Implementation.Class specified"},


        {SERVER_PORT_MSG, "%1: Can't convert port: %2"},


        {SERVER_STARTUP_MSG, "%1 initialized on port %2"},


        {SERVER_SHUTDOWN_MSG, "%1 shutting down"},


        {SERVER_PARM_BLOCK_MSG, "%1: Can't convert parameter block: %2"},


        {SERVER_NEED_PARM_BLOCK_MSG, "Must specify [-a paramAddress] argument for %1"},


        {USAGE000_MSG, ""},


        {USAGE001_MSG, "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class"},


        {USAGE002_MSG, ""},


        {USAGE003_MSG, "where options include:"},


        {USAGE004_MSG, "    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway"},


        {USAGE005_MSG, "                                    configuration information.  If this"},


        {USAGE006_MSG, "                                    option isn't specified first, values for"},


        {USAGE007_MSG, "                                    the rest of the options may be reset.  If"},


        {USAGE008_MSG, "                                    this is the first option, then it is used"},


        {USAGE009_MSG, "                                    to set up defaults, and any other"},


        {USAGE00A_MSG, "                                    options specified on the command line"},


        {USAGE00B_MSG, "                                    will replace the values specified in this"},


        {USAGE00C_MSG, "                                    file."},


        {USAGE00D_MSG, ""},


        {USAGE00E_MSG, "    [-prop ServletPropertiesFile]   a property file for servlet aliases."},


        {USAGE00F_MSG, "                                    This defaults to servlets.properties"},


        {USAGE010_MSG, ""},


        {USAGE011_MSG, "    [-map  URLMappingFile]          a property file for mapping URLs to"},


        {USAGE012_MSG, "                                    servlets.  This defaults to "},


        {USAGE013_MSG, "                                    urlmap.properties"},


        {USAGE014_MSG, ""},


        {USAGE015_MSG, "    [-log ServletLogFile]           the file for logging messages to."},


        {USAGE016_MSG, "                                    This defaults to ServletGateway.log"},


        {USAGE017_MSG, ""},


        {USAGE018_MSG, "    [-appendlog true|false]         a flag for specifing if the log file"},


        {USAGE019_MSG, "                                    should be appended to or overwritten."},


        {USAGE01A_MSG, "                                    This defaults to false"},


        {USAGE01B_MSG, ""},


        {USAGE01C_MSG, "    [-flushlevel 0|1|2]             a flag for specifing how flushing is"},


        {USAGE01D_MSG, "                                    handled when writing to the logfile."},


        {USAGE01E_MSG, "                                    0 means automatic flushing is disabled."},


        {USAGE01F_MSG, "                                    1 means the file is flushed after every"},


        {USAGE020_MSG, "                                    write.  2 means the file is flushed,"},


        {USAGE021_MSG, "                                    closed, and reopened after every write."},


        {USAGE022_MSG, ""},


        {USAGE023_MSG, "    [-sessiontimeout minutes]       the number of minutes a session is allowed"},


        {USAGE024_MSG, "                                    to be inactive before it is automatically"},


        {USAGE025_MSG, "                                    removed."},


        {USAGE026_MSG, ""},


        {USAGE027_MSG, "and Server.Implentation.Class is a class that extends the class"},


        {USAGE028_MSG, "com.novell.application.ServletGateway.ServletServer."},


        {USAGE029_MSG, "This class can be followed by arguments that this implementation requires."},


        {USAGE02A_MSG, ""},


        {INIT_PROP_MSG, "Initial properties loaded from %1"},


        {INIT_PROP_ERROR, "Could not load initial properites file %1"},


        {LOAD_PROP_ERROR, "Can't open %1 for reading."},

        {LOAD_MAP_MSG, "Properties loaded from %1"},


        {LOAD_MAP_ERROR, "Could not load properites file %1"},


        {SERVLET_GATEWAY_EXCEPTION, "Caught a ServletGate exception"},


        {CLASS_CAST_EXCEPTION, "Проблема обработки класса: "},


        {CLASS_NOT_FOUND_EXCEPTION, "Класс %1 не найден."},


        {INSTANTIATION_EXCEPTION, "Ошибка конкретизации %1"},


        {ILLEGAL_ACCESS_EXCEPTION, "Невозможен доступ к классу %1"},


        {SERVLET_LOAD_ERROR, "Невозможно загрузить сервлет %1"},


        {SERVLET_URL_ERROR, "В URL не указан сервлет: %1"},


        {SERVLET_INPUTSTREAM_ERROR, "GetInputStream() уже вызван"},


        {SERVLET_READER_ERROR, "GetReader() уже вызван"},


        {SERVLET_OUTPUTSTREAM_ERROR, "GetOutputStream() уже вызван"},


        {SERVLET_WRITER_ERROR, "GetWriter() уже вызван"},


        {SERVLET_ARGS_ERROR, "Невозможно прочитать начальные аргументы для сервлета %1: "},


        {SERVLET_UNAVAILABLE_ERROR, "Доступных копий этого сервлета больше нет. Попытайтесь позже."},


        {SERVLETMANAGER_INFORMATION, "Информация сервлета для сервера %1"},


        {SERVLETMANAGER_ADDRESS, "Адрес сервера:"},


        {SERVLETMANAGER_JAVAVERSION, "Версия java:"},


        {SERVLETMANAGER_JAVACLASSPATH, "Текущий путь класса:"},


        {SERVLETMANAGER_CONFIGURE, "Конфигурация шлюза сервлета"},


        {SERVLETMANAGER_CONFIGUREINFO, "Информация конфигурации для сервера %1"},


        {SERVLETMANAGER_EDITALIAS, "Изменение псевдонимов из %1"},


        {SERVLETMANAGER_EDITMAPPINGS, "Изменение назначений из %1"},


        {SERVLETMANAGER_EDITSTARTUP, "Изменение свойств автозагрузки из %1"},


        {SERVLETMANAGER_RETURNTOMAIN, "Возврат к странице просмотра ServletManager"},


        {SERVLETMANAGER_ALIASFROM, "Псевдонимы из %1"},


        {SERVLETMANAGER_MAPPINGSFROM, "Назначения из %1"},


        {SERVLETMANAGER_STARTUPFROM, "Свойства автозагрузки из %1"},


        {SERVLETMANAGER_ALIAS, "Псевдоним"},


        {SERVLETMANAGER_SERVLETCLASS, "Класс сервлета"},


        {SERVLETMANAGER_INITIALARGS, "Начальные аргументы"},


        {SERVLETMANAGER_PRELOAD, "Пред. загрузка"},

        {SERVLETMANAGER_MODNOTICE, "Изменения %1 для этих полей не будут сохранены"},


        {SERVLETMANAGER_URL, "URL"},

        {SERVLETMANAGER_MAPPING, "Назначение сервлета"},


        {SERVLETMANAGER_PROPNAME, "Имя свойства"},


        {SERVLETMANAGER_PROPVALUE, "Значение свойства"},


        {SERVLETMANAGER_SAVECHANGES, "Сохранить изменения и перезагрузить свойства"},


        {SERVLETMANAGER_CHANGESSAVED, "Изменения в %1 сохранены"},


        {SERVLETMANAGER_CHANGENOTE, "ПРИМЕЧАНИЕ. При изменениях свойств ServletServer, любых файловых имен или назначений URL необходимо перезапустить web-сервер для вступления их в силу."},


        {SERVLETMANAGER_CANTWRITE, "Невозможно записать изменения для %1"},


        {SERVLETMANAGER_RELOADREF, "Перезагрузите ServletManager"},


        {SERVLETMANAGER_RELOADAUTO, "ServletManager будет перезагружен за 2 секунды"},

        {SERVLETMANAGER_RELOADALL, "Выгрузите все сервлеты и перезагрузите ServletManager"},


        {SERVLETMANAGER_GATEWAYDISABLED, "Приостановлена часть Java Менеджера шлюза сервлетов Novell.  Ее можно перезапустить с консоли webserver/system."},


        {SERVLETMANAGER_CANTPARSEURL, "Невозможно проанализировать URL %1"},


        {SERVLETMANAGER_SERVLETINFO, "Информация для сервлета %1"},


        {SERVLETMANAGER_NOINFO, "&lt;Нет доступной информации&gt;"},


        {SERVLETMANAGER_INITIALPARAMS, "Начальные параметры для сервлета %1"},


        {SERVLETMANAGER_NONE, "&lt;Нет&gt;"},


        {SERVLETMANAGER_CURRENTLYLOADED, "Загруженные сейчас сервлеты"},


        {SERVLETMANAGER_INFO, "Информация"},


        {SERVLETMANAGER_UNLOAD, "Выгрузить"},


        {SERVLETMANAGER_RELOAD, "Перезагрузка"},


        {SERVLETMANAGER_CLICKTOGO, "Щелкните сервлет для того, чтобы перейти к нему."},


        {SERVLETMANAGER_UNLOADTEXT, "Нажмите кнопку %1%2%3 для выгрузки сервлета."},


        {SERVLETMANAGER_RELOADTEXT, "Нажмите кнопку %1%2%3 для выгрузки сервлета, перезагрузки этого класса сервлета и перехода к этому сервлету."},


        {SERVLETMANAGER_WARNING, "ПРЕДУПРЕЖДЕНИЕ!"},


        {SERVLETMANAGER_UNLOADALLDESC, "Нажмите эту кнопку для выгрузки всех сервлетов, включая ServletManager."},


        {SERVLETMANAGER_UNLOADALLBUTTON, "Выгрузите все сервлеты и перезагрузите ServletManager"},


        {SERVLETMANAGER_DISABLEDESC, "Нажмите эту кнопку для выгрузки части Java шлюза сервлетов.  Ее нужно перезапустить с консоли webserver/system."},


        {SERVLETMANAGER_DISABLEBUTTON, "Приостанов шлюза сервлетов"},


        {SERVLETMANAGER_BADAUTHSTRING, "Авторизация строки неверна."},


        {SESSION_INVALID_ERROR, "Сеанс %1 неверен."},


        {EXPIRES, "Expires: %1"},

        {GENERIC_LOG_ERROR, "Error encountered"},

        {PRELOAD_MSG, "Preloading %1"},

        {UNLOAD_MSG, "Сервлет был выгружен ServletManager"},


        {LOG_OPEN_ERROR, "Cannot open log file %1"},

        {LOG_ALREADY_CLOSED_MSG, "Stream closed"},

        {EMPTY, ""},


        {SGCONFIG_FOUNDCONFFILE, "Found obj.conf.  Importing"},


        {SGCONFIG_FILENOTFOUND, "File %1 not found."},


        {SGCONFIG_ERROPENINGFILE, "Error opening %1 file."},


        {SGCONFIG_ERRREADINGFILE, "Error reading %1 file."},


        {SGCONFIG_RENAMINGFILE, "Renaming existing file to %1."},


        {SGCONFIG_WRITINGUPDATEDFILE, "Writing out updated %1 file."},


        {SGCONFIG_ADDING, "Adding"},


        {SGCONFIG_ADDINGWITHPARAM, "Adding %1"},


        {SGCONFIG_ADDINGCOMMENT, "Commenting out line"},


        {SGCONFIG_ERRWRITINGFILE, "There was an error writing the new %1 file."},


        {SGCONFIG_TESTINGFILE, "Testing %1"},


        {SGCONFIG_NOUPDATE, "No update needed for %1."},


        {SGCONFIG_SUCCESS, "The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support."},


        {TEST001_MSG, "One %1"},
        {TEST002_MSG, "One %1 Two"},
        {TEST003_MSG, "One %1 Two %%"},
        {TEST004_MSG, "One %2 Two %1 Three"},
        {TEST005_MSG, "One %1 Two %% Three %3"},
        {TEST006_MSG, "One %3 Two %2 Three %1 Four"},
        {TEST007_MSG, "One %3%% Two %%%1 Three %%%%%2 Four"}


    };
    /**
     * ListResourceBundle calls this when it first needs the entries. It returns the shared private
     * array itself, not a copy, so a caller that changed the returned rows would change the table
     * for every later caller of getContents.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
