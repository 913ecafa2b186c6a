/*
 * Supplies the Taiwan Chinese message table for the servlet gateway as a ListResourceBundle. Each
 * public constant is a lookup key whose value is its own name, and the contents array pairs every
 * key with a text. Callers pass a constant to the bundle's getString, and ListResourceBundle turns
 * the pairs returned by getContents into a lookup table on first use. Texts carry numbered markers
 * such as %1 and %2, which this class stores unchanged without doing any substitution. The groups
 * cover startup and command-line errors, usage lines, servlet loading, management page text,
 * configuration-file updates and test patterns.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by its _zh_TW suffix when the requested locale is
 * Chinese with country TW and the base name matches the part before the suffix. Keys not found
 * here would be looked up in parent bundles with shorter suffixes, but every constant declared
 * below has a row in contents.
 */
public class LF_zh_TW extends ListResourceBundle
{

  /**
   * Both quote keys map to the same ASCII double quote. Because they are separate keys, callers
   * that fetch each one keep working if either value is later changed to a distinct opening or
   * closing mark.
   */
  public static final String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";
  public static final String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";
  /**
   * FOOTNOTE maps to a single asterisk with no markers.
   */
  public static final String FOOTNOTE = "FOOTNOTE";

  /**
   * Each value has its own set of markers: STARTUP_MSG uses only %1, while SERVER_STARTUP_MSG uses
   * %1 and %2. Adding or dropping a marker in a text changes how many values that text expects to
   * have filled in.
   */
  public static final String STARTUP_MSG = "STARTUP_MSG";
  public static final String SHUTDOWN_MSG = "SHUTDOWN_MSG";
  public static final String RESTART_MSG = "RESTART_MSG";

  /**
   * The 00 variants name the command-line option, such as -flushlevel, and the 01 variants name
   * the property key, such as ServletGateway.log.flushlevel. Their texts therefore differ only in
   * which source they report as ignored.
   */
  public static final String ARGUMENT_ERROR = "ARGUMENT_ERROR";
  public static final String FLUSHLEVEL00_ERROR = "FLUSHLEVEL00_ERROR";
  public static final String FLUSHLEVEL01_ERROR = "FLUSHLEVEL01_ERROR";
  public static final String SESSIONTIMEOUT00_ERROR = "SESSIONTIMEOUT00_ERROR";
  public static final String SESSIONTIMEOUT01_ERROR = "SESSIONTIMEOUT01_ERROR";
  /**
   * PORT_ERROR, PARM_BLOCK_ERROR and REQUEST_ERROR are fixed texts with no markers.
   * PARM_BLOCK_INVALID_ERROR and SOCKET_ERROR each take one value in %1.
   */
  public static final String PORT_ERROR = "PORT_ERROR";
  public static final String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";
  public static final String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";

  public static final String SOCKET_ERROR = "SOCKET_ERROR";
  public static final String REQUEST_ERROR = "REQUEST_ERROR";

  /**
   * SERVER_ERROR has no marker. SERVER_PORT_MSG and SERVER_PARM_BLOCK_MSG put one value before the
   * colon in %1 and one after it in %2.
   */
  public static final String SERVER_ERROR="SERVER_ERROR";
  public static final String SERVER_PORT_MSG="SERVER_PORT_MSG";
  public static final String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";
  public static final String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";
  public static final String SERVER_PARM_BLOCK_MSG="SERVER_PARM_BLOCK_MSG";
  public static final String SERVER_NEED_PARM_BLOCK_MSG="SERVER_NEED_PARM_BLOCK_MSG";

  /**
   * The USAGE keys run in hexadecimal from 000 to 02A, which makes 43 entries forming a help text
   * one line per key. USAGE000, 002, 00D, 010, 014, 017, 01B, 022, 026 and 02A are empty strings
   * that act as blank lines. The option column is padded so descriptions start at column 36. For
   * example, four spaces, the 30-character "[-sgprop ConfigPropertiesFile]" and two spaces give
   * 36, and each continuation line begins with exactly 36 spaces. Any edit to an option line must
   * keep that width, or the wrapped text no longer lines up.
   */
  public static final String USAGE000_MSG="USAGE000_MSG";
  public static final String USAGE001_MSG="USAGE001_MSG";
  public static final String USAGE002_MSG="USAGE002_MSG";
  public static final String USAGE003_MSG="USAGE003_MSG";
  public static final String USAGE004_MSG="USAGE004_MSG";
  public static final String USAGE005_MSG="USAGE005_MSG";
  public static final String USAGE006_MSG="USAGE006_MSG";
  public static final String USAGE007_MSG="USAGE007_MSG";
  public static final String USAGE008_MSG="USAGE008_MSG";
  public static final String USAGE009_MSG="USAGE009_MSG";
  /**
   * Keys with letter digits, such as 00A to 00F, continue the hexadecimal sequence between 009 and
   * 010. A key added in between must follow that order to keep its position in the sequence.
   */
  public static final String USAGE00A_MSG="USAGE00A_MSG";
  public static final String USAGE00B_MSG="USAGE00B_MSG";
  public static final String USAGE00C_MSG="USAGE00C_MSG";
  public static final String USAGE00D_MSG="USAGE00D_MSG";
  public static final String USAGE00E_MSG="USAGE00E_MSG";
  public static final String USAGE00F_MSG="USAGE00F_MSG";
  public static final String USAGE010_MSG="USAGE010_MSG";
  public static final String USAGE011_MSG="USAGE011_MSG";
  public static final String USAGE012_MSG="USAGE012_MSG";
  public static final String USAGE013_MSG="USAGE013_MSG";
  public static final String USAGE014_MSG="USAGE014_MSG";
  public static final String USAGE015_MSG="USAGE015_MSG";
  public static final String USAGE016_MSG="USAGE016_MSG";
  public static final String USAGE017_MSG="USAGE017_MSG";
  public static final String USAGE018_MSG="USAGE018_MSG";
  public static final String USAGE019_MSG="USAGE019_MSG";
  public static final String USAGE01A_MSG="USAGE01A_MSG";
  public static final String USAGE01B_MSG="USAGE01B_MSG";
  public static final String USAGE01C_MSG="USAGE01C_MSG";
  public static final String USAGE01D_MSG="USAGE01D_MSG";
  public static final String USAGE01E_MSG="USAGE01E_MSG";
  public static final String USAGE01F_MSG="USAGE01F_MSG";
  public static final String USAGE020_MSG="USAGE020_MSG";
  public static final String USAGE021_MSG="USAGE021_MSG";
  public static final String USAGE022_MSG="USAGE022_MSG";
  public static final String USAGE023_MSG="USAGE023_MSG";
  public static final String USAGE024_MSG="USAGE024_MSG";
  public static final String USAGE025_MSG="USAGE025_MSG";
  public static final String USAGE026_MSG="USAGE026_MSG";
  public static final String USAGE027_MSG="USAGE027_MSG";
  public static final String USAGE028_MSG="USAGE028_MSG";
  public static final String USAGE029_MSG="USAGE029_MSG";
  public static final String USAGE02A_MSG="USAGE02A_MSG";

  /**
   * INIT_PROP_MSG and LOAD_MAP_MSG report success and the other three report failure. All five
   * take the file name in %1.
   */
  public static final String INIT_PROP_MSG = "INIT_PROP_MSG";
  public static final String INIT_PROP_ERROR = "INIT_PROP_ERROR";
  public static final String LOAD_PROP_ERROR="LOAD_PROP_ERROR";
  public static final String LOAD_MAP_MSG="LOAD_MAP_MSG";
  public static final String LOAD_MAP_ERROR="LOAD_MAP_ERROR";

  /**
   * CLASS_CAST_EXCEPTION is the only entry in this group with no marker. The other exception and
   * load texts put a class or servlet name in %1.
   */
  public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";
  public static final String CLASS_CAST_EXCEPTION = "CLASS_CAST_EXCEPTION";
  public static final String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";
  public static final String INSTANTIATION_EXCEPTION = "INSTANTIATION_EXCEPTION";
  public static final String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";
  public static final String SERVLET_LOAD_ERROR = "SERVLET_LOAD_ERROR";
  public static final String SERVLET_URL_ERROR = "SERVLET_URL_ERROR";

  /**
   * These four texts embed the method names getInputStream(), getReader(), getOutputStream() and
   * getWriter() literally, so renaming those methods elsewhere leaves these texts unchanged.
   */
  public static final String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";
  public static final String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";
  public static final String SERVLET_OUTPUTSTREAM_ERROR = "SERVLET_OUTPUTSTREAM_ERROR";
  public static final String SERVLET_WRITER_ERROR = "SERVLET_WRITER_ERROR";
  public static final String SERVLET_ARGS_ERROR = "SERVLET_ARGS_ERROR";
  /**
   * SERVLET_UNAVAILABLE_ERROR has no marker, unlike SERVLET_ARGS_ERROR just above it, which takes
   * the servlet name in %1.
   */
  public static final String SERVLET_UNAVAILABLE_ERROR = "SERVLET_UNAVAILABLE_ERROR";

  /**
   * The SERVLETMANAGER keys hold labels, headings and notes for the management pages. Most are
   * plain text, and some take a server, file or servlet name in %1.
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
  /**
   * The three "FROM" keys and the three "EDIT" keys above them each place a file name in %1, so
   * one table heading and one link text exist per edited file.
   */
  public static final String SERVLETMANAGER_ALIASFROM = "SERVLETMANAGER_ALIASFROM";
  public static final String SERVLETMANAGER_MAPPINGSFROM = "SERVLETMANAGER_MAPPINGSFROM";
  public static final String SERVLETMANAGER_STARTUPFROM = "SERVLETMANAGER_STARTUPFROM";
  public static final String SERVLETMANAGER_ALIAS = "SERVLETMANAGER_ALIAS";
  public static final String SERVLETMANAGER_SERVLETCLASS = "SERVLETMANAGER_SERVLETCLASS";
  public static final String SERVLETMANAGER_INITIALARGS = "SERVLETMANAGER_INITIALARGS";
  public static final String SERVLETMANAGER_PRELOAD = "SERVLETMANAGER_PRELOAD";
  public static final String SERVLETMANAGER_MODNOTICE = "SERVLETMANAGER_MODNOTICE";
  /**
   * SERVLETMANAGER_URL and SERVLETMANAGER_PRELOAD hold untranslated English words, and
   * SERVLETMANAGER_PRELOAD has the same text as the PRELOAD_MSG prefix without its marker.
   */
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
   * SERVLETMANAGER_RELOADAUTO states a fixed delay of 2 seconds in its text. If the reload delay
   * changes, this text must be edited to match, because nothing in this class computes that
   * number.
   */
  public static final String SERVLETMANAGER_RELOADAUTO = "SERVLETMANAGER_RELOADAUTO";
  /**
   * SERVLETMANAGER_RELOADALL and SERVLETMANAGER_UNLOADALLBUTTON hold identical texts under two
   * keys, so editing one does not change the other.
   */
  public static final String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";
  public static final String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";
  public static final String SERVLETMANAGER_CANTPARSEURL = "SERVLETMANAGER_CANTPARSEURL";
  public static final String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";
  /**
   * The value uses the &lt; and &gt; entities because it is written into HTML. Raw angle brackets
   * would be read as a tag and the text would not show.
   */
  public static final String SERVLETMANAGER_NOINFO = "SERVLETMANAGER_NOINFO";
  public static final String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";
  /**
   * SERVLETMANAGER_NONE uses the same &lt; and &gt; entities as SERVLETMANAGER_NOINFO above.
   */
  public static final String SERVLETMANAGER_NONE = "SERVLETMANAGER_NONE";
  public static final String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";
  public static final String SERVLETMANAGER_INFO = "SERVLETMANAGER_INFO";
  public static final String SERVLETMANAGER_UNLOAD = "SERVLETMANAGER_UNLOAD";
  public static final String SERVLETMANAGER_RELOAD = "SERVLETMANAGER_RELOAD";
  public static final String SERVLETMANAGER_CLICKTOGO = "SERVLETMANAGER_CLICKTOGO";
  /**
   * The three markers sit next to each other with no separator, so the text places whatever values
   * fill %1, %2 and %3 side by side. SERVLETMANAGER_RELOADTEXT uses the same pattern.
   */
  public static final String SERVLETMANAGER_UNLOADTEXT = "SERVLETMANAGER_UNLOADTEXT";
  public static final String SERVLETMANAGER_RELOADTEXT = "SERVLETMANAGER_RELOADTEXT";
  public static final String SERVLETMANAGER_WARNING = "SERVLETMANAGER_WARNING";
  public static final String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";
  public static final String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";
  /**
   * SERVLETMANAGER_DISABLEDESC and SERVLETMANAGER_GATEWAYDISABLED both end with a note about
   * restarting from the server console. The first appears before the action and the second after
   * it.
   */
  public static final String SERVLETMANAGER_DISABLEDESC = "SERVLETMANAGER_DISABLEDESC";
  public static final String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";

  /**
   * SERVLETMANAGER_BADAUTHSTRING is plain text with no marker.
   */
  public static final String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";
  /**
   * SESSION_INVALID_ERROR takes the session identifier in %1.
   */
  public static final String SESSION_INVALID_ERROR = "SESSION_INVALID_ERROR";
  /**
   * EXPIRES keeps the English word followed by a colon and %1, so the filled result reads as a
   * header-style "Expires: value" line.
   */
  public static final String EXPIRES = "EXPIRES";
  public static final String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";
  /**
   * PRELOAD_MSG takes a servlet name in %1. UNLOAD_MSG takes none.
   */
  public static final String PRELOAD_MSG = "PRELOAD_MSG";
  public static final String UNLOAD_MSG = "UNLOAD_MSG";
  /**
   * LOG_OPEN_ERROR names the log file in %1. LOG_ALREADY_CLOSED_MSG is a fixed two-word text.
   */
  public static final String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";
  public static final String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";

  /**
   * EMPTY and the blank USAGE entries map to a zero-length string. That is still a present value,
   * so getString returns it instead of throwing MissingResourceException.
   */
  public static final String EMPTY = "EMPTY";

  /**
   * The SGCONFIG texts report the steps of reading, renaming, testing and rewriting a
   * configuration file. The file-specific ones put the file name in %1. SGCONFIG_ADDING and
   * SGCONFIG_ADDINGCOMMENT have no marker, while SGCONFIG_ADDINGWITHPARAM does.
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
  /**
   * The SGCONFIG_SUCCESS value is built from two literals joined with + at compile time. The first
   * literal ends with a space, so the joined text reads "for your webserver." Removing that
   * trailing space would run the two words together.
   */
  public static final String SGCONFIG_SUCCESS = "SGCONFIG_SUCCESS";

  /**
   * The TEST patterns hold markers out of numeric order and next to runs of doubled percent signs.
   * For example, TEST006 lists %3, %2 and %1 in that order. TEST007 places %%%1 and %%%%%2
   * directly against markers, and TEST005 skips %2 entirely. Their exact characters matter, so
   * they should not be reformatted.
   */
  public static final String TEST001_MSG = "TEST001_MSG";
  public static final String TEST002_MSG = "TEST002_MSG";
  public static final String TEST003_MSG = "TEST003_MSG";
  public static final String TEST004_MSG = "TEST004_MSG";
  public static final String TEST005_MSG = "TEST005_MSG";
  public static final String TEST006_MSG = "TEST006_MSG";
  public static final String TEST007_MSG = "TEST007_MSG";

  /**
   * Each row holds exactly two elements, a String key and its value. ListResourceBundle throws
   * NullPointerException if either is null when it builds its table. If a key appeared twice, the
   * later row's value would replace the earlier one. Row order has no effect on lookup, so rows
   * are grouped to match the constant declarations above.
   */
  private static final Object[][] contents =
  {
      { OPEN_DOUBLEQUOTE, "\""},
      { CLOSE_DOUBLEQUOTE, "\""},
      { FOOTNOTE, "*"},

  { STARTUP_MSG, "%1 initialized"},
  { SHUTDOWN_MSG, "Novell Servlet Gateway shutting down."},
  { RESTART_MSG, "Run SGJINIT to restart."},

  { ARGUMENT_ERROR, "Not enough arguments"},
  { FLUSHLEVEL00_ERROR, "NumberFormatException: -flushlevel ignored"},
  { FLUSHLEVEL01_ERROR, "NumberFormatException: ServletGateway.log.flushlevel ignored"},
  { SESSIONTIMEOUT00_ERROR, "NumberFormatException: -sessiontimeout ignored"},
  { SESSIONTIMEOUT01_ERROR, "NumberFormatException: ServletGateway.sessiontimeout ignored"},
  { PORT_ERROR, "Invalid port specified with -port argument"},
  { PARM_BLOCK_ERROR, "Invalid parameter block with -a argument"},
  { PARM_BLOCK_INVALID_ERROR, "Invalid parameter Block %1"},

  { SOCKET_ERROR, "Can't open socket on port %1"},
  { REQUEST_ERROR, "Error processing request"},

  { SERVER_ERROR, "No Server.Implementation.Class specified"},
  { SERVER_PORT_MSG, "%1: Can't convert port: %2"},
  { SERVER_STARTUP_MSG, "%1 initialized on port %2"},
  { SERVER_SHUTDOWN_MSG, "%1 shutting down"},
  { SERVER_PARM_BLOCK_MSG, "%1: Can't convert parameter block: %2"},
  { SERVER_NEED_PARM_BLOCK_MSG, "Must specify [-a paramAddress] argument for %1"},

  { USAGE000_MSG, ""},
  { USAGE001_MSG, "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class"},
  { USAGE002_MSG, ""},
  { USAGE003_MSG, "where options include:"},
  { USAGE004_MSG, "    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway"},
  { USAGE005_MSG, "                                    configuration information.  If this" },
  { USAGE006_MSG, "                                    option isn't specified first, values for"},
  { USAGE007_MSG, "                                    the rest of the options may be reset.  If"},
  { USAGE008_MSG, "                                    this is the first option, then it is used"},
  { USAGE009_MSG, "                                    to set up defaults, and any other"},
  { USAGE00A_MSG, "                                    options specified on the command line"},
  { USAGE00B_MSG, "                                    will replace the values specified in this"},
  { USAGE00C_MSG, "                                    file."},
  { USAGE00D_MSG, ""},
  { USAGE00E_MSG, "    [-prop ServletPropertiesFile]   a property file for servlet aliases."},
  { USAGE00F_MSG, "                                    This defaults to servlets.properties"},
  { USAGE010_MSG, ""},
  { USAGE011_MSG, "    [-map  URLMappingFile]          a property file for mapping URLs to"},
  { USAGE012_MSG, "                                    servlets.  This defaults to "},
  { USAGE013_MSG, "                                    urlmap.properties"},
  { USAGE014_MSG, ""},
  { USAGE015_MSG, "    [-log ServletLogFile]           the file for logging messages to."},
  { USAGE016_MSG, "                                    This defaults to ServletGateway.log"},
  { USAGE017_MSG, ""},
  { USAGE018_MSG, "    [-appendlog true|false]         a flag for specifing if the log file"},
  { USAGE019_MSG, "                                    should be appended to or overwritten."},
  { USAGE01A_MSG, "                                    This defaults to false"},
  { USAGE01B_MSG, ""},
  { USAGE01C_MSG, "    [-flushlevel 0|1|2]             a flag for specifing how flushing is"},
  { USAGE01D_MSG, "                                    handled when writing to the logfile."},
  { USAGE01E_MSG, "                                    0 means automatic flushing is disabled."},
  { USAGE01F_MSG, "                                    1 means the file is flushed after every"},
  { USAGE020_MSG, "                                    write.  2 means the file is flushed,"},
  { USAGE021_MSG, "                                    closed, and reopened after every write."},
  { USAGE022_MSG, ""},
  { USAGE023_MSG, "    [-sessiontimeout minutes]       the number of minutes a session is allowed"},
  { USAGE024_MSG, "                                    to be inactive before it is automatically"},
  { USAGE025_MSG, "                                    removed."},
  { USAGE026_MSG, ""},
  { USAGE027_MSG, "and Server.Implentation.Class is a class that extends the class"},
  { USAGE028_MSG, "com.novell.application.ServletGateway.ServletServer."},
  { USAGE029_MSG, "This class can be followed by arguments that this implementation requires."},
  { USAGE02A_MSG, ""},

  { INIT_PROP_MSG, "Initial properties loaded from %1"},
  { INIT_PROP_ERROR, "Could not load initial properites file %1"},
  { LOAD_PROP_ERROR, "Can't open %1 for reading."},
  { LOAD_MAP_MSG, "Properties loaded from %1"},
  { LOAD_MAP_ERROR, "Could not load properites file %1"},

  { SERVLET_GATEWAY_EXCEPTION, "Caught a ServletGate exception"},
  { CLASS_CAST_EXCEPTION, "類別安排問題："},
  { CLASS_NOT_FOUND_EXCEPTION, "找不到類別 %1。"},
  { INSTANTIATION_EXCEPTION, "提供即時資料 %1 時發生錯誤"},
  { ILLEGAL_ACCESS_EXCEPTION, "無法存取類別 %1"},
  { SERVLET_LOAD_ERROR, "無法載入 servlet %1"},
  { SERVLET_URL_ERROR, "在 URL 內未指定 Servlet：%1"},

  { SERVLET_INPUTSTREAM_ERROR, "已經呼叫 getInputStream()"},
  { SERVLET_READER_ERROR, "已經呼叫 getReader()"},
  { SERVLET_OUTPUTSTREAM_ERROR, "已經呼叫 getOutputStream()"},
  { SERVLET_WRITER_ERROR, "已經呼叫 getWriter()"},
  { SERVLET_ARGS_ERROR, "無法辨識 servlet %1 起初的引數。"},
  { SERVLET_UNAVAILABLE_ERROR, "沒有更多的 servlet 可用例證。請稍後再嘗試"},

  { SERVLETMANAGER_INFORMATION, "伺服器 %1 的 Servlet 資訊"},
  { SERVLETMANAGER_ADDRESS, "伺服器位址\ufe30"},
  { SERVLETMANAGER_JAVAVERSION, "Java 版本："},
  { SERVLETMANAGER_JAVACLASSPATH, "目前的類別路徑："},
  { SERVLETMANAGER_CONFIGURE, "設定 Servlet 閘道組態"},
  { SERVLETMANAGER_CONFIGUREINFO, "伺服器 %1 的組態資訊"},
  { SERVLETMANAGER_EDITALIAS, "從 %1 編輯別名"},
  { SERVLETMANAGER_EDITMAPPINGS, "從 %1 編輯映射"},
  { SERVLETMANAGER_EDITSTARTUP, "從 %1 編輯啟動內容"},
  { SERVLETMANAGER_RETURNTOMAIN, "回到 ServletManager 綜覽頁"},
  { SERVLETMANAGER_ALIASFROM, "%1 的別名"},
  { SERVLETMANAGER_MAPPINGSFROM, "%1 的映射"},
  { SERVLETMANAGER_STARTUPFROM, "%1 的啟動內容"},
  { SERVLETMANAGER_ALIAS, "別名"},
  { SERVLETMANAGER_SERVLETCLASS, "Servlet 類別"},
  { SERVLETMANAGER_INITIALARGS, "啟始引數"},
  { SERVLETMANAGER_PRELOAD, "Preload"},
  { SERVLETMANAGER_MODNOTICE, "對這些欄位的修改不會儲存"},
  { SERVLETMANAGER_URL, "URL"},
  { SERVLETMANAGER_MAPPING, "Servlet 映射"},
  { SERVLETMANAGER_PROPNAME, "內容名稱"},
  { SERVLETMANAGER_PROPVALUE, "內容數值"},
  { SERVLETMANAGER_SAVECHANGES, "儲存變更與重新載入內容"},
  { SERVLETMANAGER_CHANGESSAVED, "對 %1 的變更已儲存"},
  { SERVLETMANAGER_CHANGENOTE, "注意：如果您改變 ServletServer 內容、檔名或 URL 映射，您必須重新啟動網路伺服器這些改變才會生效。"},
  { SERVLETMANAGER_CANTWRITE, "無法寫入 %1 的改變"},
  { SERVLETMANAGER_RELOADREF, "重新載入 ServletManager"},
  { SERVLETMANAGER_RELOADAUTO, "ServletManager 大約在 2 秒內會重新載入"},
  { SERVLETMANAGER_RELOADALL, "卸載所有的 servlets 且重新載入 ServletManager"},
  { SERVLETMANAGER_GATEWAYDISABLED, "Novell Servlet Gateway 的 Java 部份已暫停。您可以從網路伺服器/系統 控制台重新啟動。"},
  { SERVLETMANAGER_CANTPARSEURL, "無法文句分析 URL %1"},
  { SERVLETMANAGER_SERVLETINFO, "servlet %1 的資訊"},
  { SERVLETMANAGER_NOINFO, "&lt;No information available&gt;"},
  { SERVLETMANAGER_INITIALPARAMS, "servlet %1 的啟始參數"},
  { SERVLETMANAGER_NONE, "&lt;None&gt;"},
  { SERVLETMANAGER_CURRENTLYLOADED, "目前載入的 Servlet"},
  { SERVLETMANAGER_INFO, "資訊"},
  { SERVLETMANAGER_UNLOAD, "卸載"},
  { SERVLETMANAGER_RELOAD, "重新載入"},
  { SERVLETMANAGER_CLICKTOGO, "在 servlet 的名稱上按一下以跳至那個 servlet。"},
  { SERVLETMANAGER_UNLOADTEXT, "按一下 %1%2%3 按鈕以卸載 servlet。"},
  { SERVLETMANAGER_RELOADTEXT, "按一下 %1%2%3 按鈕以卸載 servlet，重新載入 servlet 類別，再至那個 servlet。"},
  { SERVLETMANAGER_WARNING, "警告！"},
  { SERVLETMANAGER_UNLOADALLDESC, "按一下此按鈕會卸載包含 ServletManager 的所有 servlet。"},
  { SERVLETMANAGER_UNLOADALLBUTTON, "卸載所有的 servlets 且重新載入 ServletManager"},
  { SERVLETMANAGER_DISABLEDESC, "按此按鈕將關閉 Novell Servlet Gateway 的 Java 部份。您必須從網路伺服器/系統 控制台重新啟動。"},
  { SERVLETMANAGER_DISABLEBUTTON, "暫時閘道"},
  { SERVLETMANAGER_BADAUTHSTRING, "授權字串無效。"},

  { SESSION_INVALID_ERROR, "會期 %1 無效。"},
  { EXPIRES, "Expires: %1"},
  { GENERIC_LOG_ERROR, "Error encountered"},
  { PRELOAD_MSG, "Preloading %1"},
  { UNLOAD_MSG, "Servlet Manager 卸載 servlets。"},
  { LOG_OPEN_ERROR, "Cannot open log file %1"},
  { LOG_ALREADY_CLOSED_MSG, "Stream closed"},

  { EMPTY, ""},

  { SGCONFIG_FOUNDCONFFILE, "Found obj.conf.  Importing"},
  { SGCONFIG_FILENOTFOUND, "File %1 not found."},
  { SGCONFIG_ERROPENINGFILE, "Error opening %1 file."},
  { SGCONFIG_ERRREADINGFILE, "Error reading %1 file."},
  { SGCONFIG_RENAMINGFILE, "Renaming existing file to %1."},
  { SGCONFIG_WRITINGUPDATEDFILE, "Writing out updated %1 file."},
  { SGCONFIG_ADDING, "Adding"},
  { SGCONFIG_ADDINGWITHPARAM, "Adding %1"},
  { SGCONFIG_ADDINGCOMMENT, "Commenting out line"},
  { SGCONFIG_ERRWRITINGFILE, "There was an error writing the new %1 file."},
  { SGCONFIG_TESTINGFILE, "Testing %1"},
  { SGCONFIG_NOUPDATE, "No update needed for %1."},
  { SGCONFIG_SUCCESS, "The Novell Servlet Gateway has been successfully configured for your "+
                      "webserver.  Please restart your web server to enable servlet support."},

  { TEST001_MSG, "One %1" },
  { TEST002_MSG, "One %1 Two" },
  { TEST003_MSG, "One %1 Two %%" },
  { TEST004_MSG, "One %2 Two %1 Three" },
  { TEST005_MSG, "One %1 Two %% Three %3" },
  { TEST006_MSG, "One %3 Two %2 Three %1 Four" },
  { TEST007_MSG, "One %3%% Two %%%1 Three %%%%%2 Four" },
};

  /**
   * Returns the static array itself rather than a copy. ListResourceBundle reads it once, when it
   * first needs its lookup table, so changes made to the array's rows after that first lookup are
   * not seen by the bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
