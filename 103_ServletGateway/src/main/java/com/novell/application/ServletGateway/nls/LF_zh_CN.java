/*
 * Supplies the zh_CN message table for the Servlet Gateway. Public String constants name the
 * message keys, and a static two-column table pairs those keys with their text. Lookups reach the
 * text through getContents, which hands back that table. ListResourceBundle turns the table into a
 * key map on first use, so getString with one of these constants returns that row's value. Values
 * hold numbered markers such as %1, %2 and %3 where arguments go, and two values are pre-escaped
 * HTML. The table is built once when the class initializes and nothing here changes it afterwards.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * The name is a base name, LF, plus the locale suffix zh_CN, which is the form
 * ResourceBundle.getBundle uses to choose a class for that locale. Extending ListResourceBundle
 * leaves getContents as the only method to write. A key missing from this table is looked for in
 * the parent bundle, if the lookup chain has one, before MissingResourceException is thrown. Each
 * constant's value equals its own name, and the constants are compile-time constants, so code that
 * uses them compiles the string into its own class.
 */
public class LF_zh_CN
	extends ListResourceBundle
{

  /** Double quote, as <code>"</code>, used when displaying a message */
  public static final String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";

  /** Double quote, as <code>"</code>, used when displaying a message */
  public static final String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";

  /** Footnote indicator, as <code>*</code>, used when displaying a message */
  public static final String FOOTNOTE = "FOOTNOTE";

  /** Startup message.  A single parameter is required. */
  public static final String STARTUP_MSG = "STARTUP_MSG";

  /** Shutdown message.  */
  public static final String SHUTDOWN_MSG = "SHUTDOWN_MSG";

  /** Message.  Tells the user to run SGJINIT to restart */
  public static final String RESTART_MSG = "RESTART_MSG";

  /** Error message.  Displayed when there were not enough arguments. */
  public static final String ARGUMENT_ERROR = "ARGUMENT_ERROR";

  /** Error messsage.  Displayed when -flushlevel is not a valid number. */
  public static final String FLUSHLEVEL00_ERROR = "FLUSHLEVEL00_ERROR";

  /** Error messsage.  Displayed when ServletGateway.log.flushlevel is not a valid number. */
  public static final String FLUSHLEVEL01_ERROR = "FLUSHLEVEL01_ERROR";

  /** Error messsage.   Displayed when -sessiontimeout is not a valid number */
  public static final String SESSIONTIMEOUT00_ERROR = "SESSIONTIMEOUT00_ERROR";

  /** Error messsage.   Displayed when ServletGateway.sessiontimeout is not a valid number */
  public static final String SESSIONTIMEOUT01_ERROR = "SESSIONTIMEOUT01_ERROR";

  /** Error message.  Displayed when a port was specified with -port but it wasn't a valid
      number. */
  public static final String PORT_ERROR = "PORT_ERROR";

  /** Error message.  Displayed when the parameter block given with -a is invalid. */
  public static final String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";

  /** Error message.  Displayed when a parameter block is invalid.  The block is passed
      as parameter. */
  public static final String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";

  /** Error message.  Displayed when a socket can't be opened.   */
  public static final String SOCKET_ERROR = "SOCKET_ERROR";

  /** General request error. */
  public static final String REQUEST_ERROR = "REQUEST_ERROR";

  /** General server error. */
  public static final String SERVER_ERROR = "SERVER_ERROR";

  /** Error.  The Server's class name and the port
   * string are passed as parameters. */
  public static final String SERVER_PORT_MSG = "SERVER_PORT_MSG";

  /** General-purpose startup message.
      Displayed when a client implementation is started.  It is passed the Server classname
      and the port that it is listening on as parameters.  */
  public static final String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";

  /** General-purpose shutdown message.
      Displayed when a client implementation is stopped.  It is passed the Server classname
      as parameter.  */
  public static final String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";

  /** Parameter Block Error.
   *  Same as that described in PARM_BLOCK_ERROR, but specific to the client implementation
   *  This message is passed two parameters:  Server classname and
   *  the parameter block passed in. */
  public static final String SERVER_PARM_BLOCK_MSG = "SERVER_PARM_BLOCK_MSG";

  /**  Server Class Requires Parm Block error. */
  public static final String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";

  /** Usage message for Servlet Gateway
   */
  public static final String USAGE000_MSG = "USAGE000_MSG";
  /**
   * This continues the usage series begun by USAGE000_MSG. Its value is the synopsis line naming
   * the Server class, the options and the final implementation class. The suffixes count in
   * hexadecimal from 000 to 02A, which gives 43 keys, each holding one printed line. Inserting a
   * line in the middle means renumbering every key after it.
   */
  public static final String USAGE001_MSG = "USAGE001_MSG";
  /**
   * USAGE000, 002, 00D, 010, 014, 017, 01B, 022, 026 and 02A all map to an empty string in the
   * table, which gives blank lines between the heading, each option and the closing text.
   */
  public static final String USAGE002_MSG = "USAGE002_MSG";
  public static final String USAGE003_MSG = "USAGE003_MSG";
  /**
   * The -sgprop entry runs from USAGE004 to USAGE00C. Its text warns that this option belongs
   * first: a -sgprop file read later may reset values that options before it had set.
   */
  public static final String USAGE004_MSG = "USAGE004_MSG";
  public static final String USAGE005_MSG = "USAGE005_MSG";
  public static final String USAGE006_MSG = "USAGE006_MSG";
  public static final String USAGE007_MSG = "USAGE007_MSG";
  public static final String USAGE008_MSG = "USAGE008_MSG";
  public static final String USAGE009_MSG = "USAGE009_MSG";
  /**
   * Because the hex digits are upper case, plain string order of the names matches numeric order.
   * For example, USAGE009 sorts before USAGE00A since '9' comes before 'A', and USAGE00F sorts
   * before USAGE010 since '0' comes before '1'.
   */
  public static final String USAGE00A_MSG = "USAGE00A_MSG";
  public static final String USAGE00B_MSG = "USAGE00B_MSG";
  public static final String USAGE00C_MSG = "USAGE00C_MSG";
  public static final String USAGE00D_MSG = "USAGE00D_MSG";
  /**
   * The -prop entry spans USAGE00E and USAGE00F. Continuation values start with a run of spaces so
   * their text lines up under the description column of the option line above. Changing the width
   * of an option line means padding its continuation lines to match.
   */
  public static final String USAGE00E_MSG = "USAGE00E_MSG";
  public static final String USAGE00F_MSG = "USAGE00F_MSG";
  public static final String USAGE010_MSG = "USAGE010_MSG";
  /**
   * The -map entry spans USAGE011 to USAGE013. USAGE012 ends in a trailing space, and the default
   * file name sits alone on USAGE013.
   */
  public static final String USAGE011_MSG = "USAGE011_MSG";
  public static final String USAGE012_MSG = "USAGE012_MSG";
  public static final String USAGE013_MSG = "USAGE013_MSG";
  public static final String USAGE014_MSG = "USAGE014_MSG";
  public static final String USAGE015_MSG = "USAGE015_MSG";
  public static final String USAGE016_MSG = "USAGE016_MSG";
  public static final String USAGE017_MSG = "USAGE017_MSG";
  /**
   * The -appendlog entry spans USAGE018 to USAGE01A, and -log before it spans USAGE015 and
   * USAGE016. Both texts state a default, false for the append flag and ServletGateway.log for the
   * log file.
   */
  public static final String USAGE018_MSG = "USAGE018_MSG";
  public static final String USAGE019_MSG = "USAGE019_MSG";
  public static final String USAGE01A_MSG = "USAGE01A_MSG";
  public static final String USAGE01B_MSG = "USAGE01B_MSG";
  /**
   * The -flushlevel entry spans USAGE01C to USAGE021 and describes three levels. 0 turns off
   * automatic flushing, 1 flushes after every write, and 2 flushes, closes and reopens the file
   * after every write. FLUSHLEVEL00_ERROR is the text for a value here that fails to parse as a
   * number.
   */
  public static final String USAGE01C_MSG = "USAGE01C_MSG";
  public static final String USAGE01D_MSG = "USAGE01D_MSG";
  public static final String USAGE01E_MSG = "USAGE01E_MSG";
  public static final String USAGE01F_MSG = "USAGE01F_MSG";
  public static final String USAGE020_MSG = "USAGE020_MSG";
  public static final String USAGE021_MSG = "USAGE021_MSG";
  public static final String USAGE022_MSG = "USAGE022_MSG";
  /**
   * The -sessiontimeout entry spans USAGE023 to USAGE025 and is measured in minutes.
   * SESSIONTIMEOUT00_ERROR is the text for a value here that is not a number.
   */
  public static final String USAGE023_MSG = "USAGE023_MSG";
  public static final String USAGE024_MSG = "USAGE024_MSG";
  public static final String USAGE025_MSG = "USAGE025_MSG";
  public static final String USAGE026_MSG = "USAGE026_MSG";
  /**
   * USAGE027 to USAGE029 end the text by describing the last argument, a class that extends
   * ServletServer. That class may be followed by arguments of its own.
   */
  public static final String USAGE027_MSG = "USAGE027_MSG";
  public static final String USAGE028_MSG = "USAGE028_MSG";
  public static final String USAGE029_MSG = "USAGE029_MSG";
  /**
   * This is the last key of the series, so a new usage line after it would take the suffix 02B.
   */
  public static final String USAGE02A_MSG = "USAGE02A_MSG";

  /** Message.   Always followed by the location of the property file that was read in. */
  public static final String INIT_PROP_MSG = "INIT_PROP_MSG";

  /** Error message.  Displayed when the initial properties file couldn't be loaded. */
  public static final String INIT_PROP_ERROR = "INIT_PROP_ERROR";

  /** Error message.  Displayed when the file specified by the user couldn't be loaded. */
  public static final String LOAD_PROP_ERROR = "LOAD_PROP_ERROR";

  /** Progress message.  Displayed when properties were loaded from a file. */
  public static final String LOAD_MAP_MSG = "LOAD_MAP_MSG";

  /** Error message.  Displayed when a properties file couldn't be loaded. */
  public static final String LOAD_MAP_ERROR = "LOAD_MAP_ERROR";

  /** General ServletGateway exception */
  public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";

  /** Class Cast exception. */
  public static final String CLASS_CAST_EXCEPTION = "CLASS_CAST_EXCEPTION";

  /** Class Not Found exception. */
  public static final String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";

  /** Instantiation exception. */
  public static final String INSTANTIATION_EXCEPTION = "INSTANTIATION_EXCEPTION";

  /** Illegal Access exception. */
  public static final String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";

  /** Error when a servlet can't be loaded. */
  public static final String SERVLET_LOAD_ERROR = "SERVLET_LOAD_ERROR";

  /** Error when a URL doesn't name a servlet */
  public static final String SERVLET_URL_ERROR = "SERVLET_URL_ERROR";

  /** Error when getInputStream() has already been called.
   */
  public static final String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";

  /** Error when getReader() has already been called.
   */
  public static final String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";

  /** Error when getOutputStream() has already been called.
   */
  public static final String SERVLET_OUTPUTSTREAM_ERROR = "SERVLET_OUTPUTSTREAM_ERROR";

  /** Error when getWriter() has already been called.
   */
  public static final String SERVLET_WRITER_ERROR = "SERVLET_WRITER_ERROR";

  /** Error when a servlet's initial arguments can't be read */
  public static final String SERVLET_ARGS_ERROR = "SERVLET_ARGS_ERROR";

  /** Message when no instance of a servlet is available
   */
  public static final String SERVLET_UNAVAILABLE_ERROR = "SERVLET_UNAVAILABLE_ERROR";

  /** Servlet Manager: Information
   */
  public static final String SERVLETMANAGER_INFORMATION = "SERVLETMANAGER_INFORMATION";

  /** Servlet Manager:  Server Address
   */
  public static final String SERVLETMANAGER_ADDRESS = "SERVLETMANAGER_ADDRESS";

  /** Servlet Manager:  Java Version
   */
  public static final String SERVLETMANAGER_JAVAVERSION = "SERVLETMANAGER_JAVAVERSION";

  /** Servlet Manager:  Java Classpath
   */
  public static final String SERVLETMANAGER_JAVACLASSPATH = "SERVLETMANAGER_JAVACLASSPATH";

  /**
   * The SERVLETMANAGER_* keys from here on have no doc comments. Their values are Chinese
   * headings, labels, button texts and notes, several of them wrapped around a single %1 marker.
   */
  public static final String SERVLETMANAGER_CONFIGURE = "SERVLETMANAGER_CONFIGURE";

  /**
   * This value takes one %1 marker. The same holds for the edit and source headings that follow,
   * EDITALIAS through STARTUPFROM, except RETURNTOMAIN, which has none.
   */
  public static final String SERVLETMANAGER_CONFIGUREINFO = "SERVLETMANAGER_CONFIGUREINFO";

  public static final String SERVLETMANAGER_EDITALIAS = "SERVLETMANAGER_EDITALIAS";

  public static final String SERVLETMANAGER_EDITMAPPINGS = "SERVLETMANAGER_EDITMAPPINGS";

  public static final String SERVLETMANAGER_EDITSTARTUP = "SERVLETMANAGER_EDITSTARTUP";

  public static final String SERVLETMANAGER_RETURNTOMAIN = "SERVLETMANAGER_RETURNTOMAIN";

  public static final String SERVLETMANAGER_ALIASFROM = "SERVLETMANAGER_ALIASFROM";

  public static final String SERVLETMANAGER_MAPPINGSFROM = "SERVLETMANAGER_MAPPINGSFROM";

  public static final String SERVLETMANAGER_STARTUPFROM = "SERVLETMANAGER_STARTUPFROM";

  /**
   * ALIAS, SERVLETCLASS, INITIALARGS and PRELOAD are plain column labels with no markers. URL
   * further on is the same kind of label, and its value is the Latin text URL.
   */
  public static final String SERVLETMANAGER_ALIAS = "SERVLETMANAGER_ALIAS";

  public static final String SERVLETMANAGER_SERVLETCLASS = "SERVLETMANAGER_SERVLETCLASS";

  public static final String SERVLETMANAGER_INITIALARGS = "SERVLETMANAGER_INITIALARGS";

  public static final String SERVLETMANAGER_PRELOAD = "SERVLETMANAGER_PRELOAD";

  /**
   * The %1 marker sits in the middle of the Chinese sentence, before the final verb. The marker
   * must stay inside the sentence when the wording changes, not be appended at the end.
   */
  public static final String SERVLETMANAGER_MODNOTICE = "SERVLETMANAGER_MODNOTICE";

  public static final String SERVLETMANAGER_URL = "SERVLETMANAGER_URL";

  public static final String SERVLETMANAGER_MAPPING = "SERVLETMANAGER_MAPPING";

  public static final String SERVLETMANAGER_PROPNAME = "SERVLETMANAGER_PROPNAME";

  public static final String SERVLETMANAGER_PROPVALUE = "SERVLETMANAGER_PROPVALUE";

  public static final String SERVLETMANAGER_SAVECHANGES = "SERVLETMANAGER_SAVECHANGES";

  /**
   * CHANGESSAVED and CANTWRITE each take one %1 marker, while SAVECHANGES and CHANGENOTE take
   * none. CHANGENOTE is a long fixed note telling the reader that some changes need a webserver
   * restart.
   */
  public static final String SERVLETMANAGER_CHANGESSAVED = "SERVLETMANAGER_CHANGESSAVED";

  public static final String SERVLETMANAGER_CHANGENOTE = "SERVLETMANAGER_CHANGENOTE";

  public static final String SERVLETMANAGER_CANTWRITE = "SERVLETMANAGER_CANTWRITE";

  public static final String SERVLETMANAGER_RELOADREF = "SERVLETMANAGER_RELOADREF";

  /**
   * The figure of about two seconds is fixed text inside the value, not a marker, so no argument
   * passed with this key can change it.
   */
  public static final String SERVLETMANAGER_RELOADAUTO = "SERVLETMANAGER_RELOADAUTO";

  /**
   * Its value is character for character the same as SERVLETMANAGER_UNLOADALLBUTTON. The two are
   * separate rows, so editing one leaves the other unchanged.
   */
  public static final String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";

  /**
   * GATEWAYDISABLED and DISABLEDESC both name the webserver or system controller as the place to
   * restart the gateway's Java part. They have no markers, so that wording is fixed in each value.
   */
  public static final String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";

  /**
   * CANTPARSEURL, SERVLETINFO and INITIALPARAMS each take a single %1 marker inside the Chinese
   * sentence.
   */
  public static final String SERVLETMANAGER_CANTPARSEURL = "SERVLETMANAGER_CANTPARSEURL";

  public static final String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";

  /**
   * The value is already HTML-escaped, so &lt; and &gt; show as angle brackets in a page. Escaping
   * it a second time would show the entity text itself.
   */
  public static final String SERVLETMANAGER_NOINFO = "SERVLETMANAGER_NOINFO";

  public static final String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";

  /**
   * This value is pre-escaped HTML in the same way as SERVLETMANAGER_NOINFO, with the word for
   * none wrapped in &lt; and &gt;.
   */
  public static final String SERVLETMANAGER_NONE = "SERVLETMANAGER_NONE";

  public static final String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";

  public static final String SERVLETMANAGER_INFO = "SERVLETMANAGER_INFO";

  public static final String SERVLETMANAGER_UNLOAD = "SERVLETMANAGER_UNLOAD";

  public static final String SERVLETMANAGER_RELOAD = "SERVLETMANAGER_RELOAD";

  public static final String SERVLETMANAGER_CLICKTOGO = "SERVLETMANAGER_CLICKTOGO";

  /**
   * The three markers %1%2%3 sit back to back with no text between them, so the three arguments
   * run together inside the button reference. RELOADTEXT below uses the same back-to-back triple.
   */
  public static final String SERVLETMANAGER_UNLOADTEXT = "SERVLETMANAGER_UNLOADTEXT";

  public static final String SERVLETMANAGER_RELOADTEXT = "SERVLETMANAGER_RELOADTEXT";

  public static final String SERVLETMANAGER_WARNING = "SERVLETMANAGER_WARNING";

  /**
   * UNLOADALLDESC has no marker. Its text states that the ServletManager itself is among the
   * servlets unloaded.
   */
  public static final String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";

  public static final String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";

  public static final String SERVLETMANAGER_DISABLEDESC = "SERVLETMANAGER_DISABLEDESC";

  public static final String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";

  /**
   * BADAUTHSTRING has no marker, and neither does WARNING above it. SESSION_INVALID_ERROR below
   * takes %1.
   */
  public static final String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";
  /**
   * a session is invalid
   */
  public static final String SESSION_INVALID_ERROR = "SESSION_INVALID_ERROR";

  /**
   * expiry time
   */
  public static final String EXPIRES = "EXPIRES";

  /**
   * generic error message
   */
  public static final String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";

  /**
   * servlet is preloading
   */
  public static final String PRELOAD_MSG = "PRELOAD_MSG";

  /**
   * servlet is unloading
   */
  public static final String UNLOAD_MSG = "UNLOAD_MSG";

  /**
   * When attempting to open the Servlet Gateway log file, the specified filename ("%1")
   * cannot be opened.
   */
  public static final String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";

  /**
   * The stream has already been closed
   */
  public static final String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";

  /** Empty string.
   */
  public static final String EMPTY = "EMPTY";

  /**
   * The SGCONFIG_* keys hold English progress and error text about finding, opening, reading,
   * renaming, writing and testing a configuration file. FOUNDCONFFILE names obj.conf in fixed
   * text, while most of the others put a file name in %1.
   */
  public static final String SGCONFIG_FOUNDCONFFILE = "SGCONFIG_FOUNDCONFFILE";
  public static final String SGCONFIG_FILENOTFOUND = "SGCONFIG_FILENOTFOUND";
  public static final String SGCONFIG_ERROPENINGFILE = "SGCONFIG_ERROPENINGFILE";
  public static final String SGCONFIG_ERRREADINGFILE = "SGCONFIG_ERRREADINGFILE";
  public static final String SGCONFIG_RENAMINGFILE = "SGCONFIG_RENAMINGFILE";
  public static final String SGCONFIG_WRITINGUPDATEDFILE = "SGCONFIG_WRITINGUPDATEDFILE";
  /**
   * ADDING and ADDINGWITHPARAM begin with the same word, but only ADDINGWITHPARAM has a %1 marker.
   * ADDINGCOMMENT, like ADDING, has none.
   */
  public static final String SGCONFIG_ADDING = "SGCONFIG_ADDING";
  public static final String SGCONFIG_ADDINGWITHPARAM = "SGCONFIG_ADDINGWITHPARAM";
  public static final String SGCONFIG_ADDINGCOMMENT = "SGCONFIG_ADDINGCOMMENT";
  public static final String SGCONFIG_ERRWRITINGFILE = "SGCONFIG_ERRWRITINGFILE";
  public static final String SGCONFIG_TESTINGFILE = "SGCONFIG_TESTINGFILE";
  /**
   * NOUPDATE, TESTINGFILE and ERRWRITINGFILE each take one %1 marker.
   */
  public static final String SGCONFIG_NOUPDATE = "SGCONFIG_NOUPDATE";
  /**
   * SUCCESS has no marker. It is two fixed English sentences telling the reader to restart the web
   * server.
   */
  public static final String SGCONFIG_SUCCESS = "SGCONFIG_SUCCESS";

  /**
   * The TEST00x keys hold no user-facing text. Their values combine numbered markers with runs of
   * percent signs: TEST003 ends in a doubled percent sign, and TEST001 and TEST002 differ only in
   * trailing text after %1.
   */
  public static final String TEST001_MSG = "TEST001_MSG";
  public static final String TEST002_MSG = "TEST002_MSG";
  public static final String TEST003_MSG = "TEST003_MSG";
  /**
   * TEST004 and TEST006 list their markers in descending order, %2 before %1 and %3, %2, %1. Their
   * values therefore pair numbers with positions other than the ascending order used elsewhere.
   */
  public static final String TEST004_MSG = "TEST004_MSG";
  /**
   * TEST005 uses %1 and %3 with no %2 between them, and puts a doubled percent sign between the
   * two markers.
   */
  public static final String TEST005_MSG = "TEST005_MSG";
  public static final String TEST006_MSG = "TEST006_MSG";
  /**
   * TEST007 places runs of two, three and five percent signs next to marker digits: %3 followed by
   * two, three before %1, and five before %2.
   */
  public static final String TEST007_MSG = "TEST007_MSG";

  /**
   * Each row is {key, value}. Every value is a String, so getString's cast to String succeeds.
   * ListResourceBundle loads the rows into a hash map on first lookup, so row order does not
   * affect lookup. A duplicated key keeps the later row's value, and a null key or value makes
   * that first lookup throw NullPointerException.
   */
  static private final Object[][] contents =
  {
      { OPEN_DOUBLEQUOTE, "\"" },
      { CLOSE_DOUBLEQUOTE, "\"" },
      { FOOTNOTE, "*" },
      { STARTUP_MSG, "%1 initialized" },
      { SHUTDOWN_MSG, "Novell Servlet Gateway shutting down." },
      { RESTART_MSG, "Run SGJINIT to restart." },
      { ARGUMENT_ERROR, "Not enough arguments" },
      { FLUSHLEVEL00_ERROR, "NumberFormatException: -flushlevel ignored" },
      { FLUSHLEVEL01_ERROR, "NumberFormatException: ServletGateway.log.flushlevel ignored" },
      { SESSIONTIMEOUT00_ERROR, "NumberFormatException: -sessiontimeout ignored" },
      { SESSIONTIMEOUT01_ERROR, "NumberFormatException: ServletGateway.sessiontimeout ignored" },
      { PORT_ERROR, "Invalid port specified with -port argument" },
      { PARM_BLOCK_ERROR, "Invalid parameter block with -a argument" },
      { PARM_BLOCK_INVALID_ERROR, "Invalid parameter Block %1" },
      { SOCKET_ERROR, "Can't open socket on port %1" },
      { REQUEST_ERROR, "Error processing request" },
      { SERVER_ERROR, "No Server.Implementation.Class specified" },
      { SERVER_PORT_MSG, "%1: Can't convert port: %2" },
      { SERVER_STARTUP_MSG, "%1 initialized on port %2" },
      { SERVER_SHUTDOWN_MSG, "%1 shutting down" },
      { SERVER_PARM_BLOCK_MSG, "%1: Can't convert parameter block: %2" },
      { SERVER_NEED_PARM_BLOCK_MSG, "Must specify [-a paramAddress] argument for %1"
      },
      { USAGE000_MSG,
    ""
      },
      { USAGE001_MSG,
    "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class"
      },
      { USAGE002_MSG,
    ""
      },
      { USAGE003_MSG,
    "where options include:"
      },
      { USAGE004_MSG,
    "    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway"
      },
      { USAGE005_MSG,
    "                                    configuration information.  If this"
      },
      { USAGE006_MSG,
    "                                    option isn't specified first, values for"
      },
      { USAGE007_MSG,
    "                                    the rest of the options may be reset.  If"
      },
      { USAGE008_MSG,
    "                                    this is the first option, then it is used"
      },
      { USAGE009_MSG,
    "                                    to set up defaults, and any other"
      },
      { USAGE00A_MSG,
    "                                    options specified on the command line"
      },
      { USAGE00B_MSG,
    "                                    will replace the values specified in this"
      },
      { USAGE00C_MSG,
    "                                    file."
      },
      { USAGE00D_MSG,
    ""
      },
      { USAGE00E_MSG,
    "    [-prop ServletPropertiesFile]   a property file for servlet aliases."
      },
      { USAGE00F_MSG,
    "                                    This defaults to servlets.properties"
      },
      { USAGE010_MSG,
    ""
      },
      { USAGE011_MSG,
    "    [-map  URLMappingFile]          a property file for mapping URLs to"
      },
      { USAGE012_MSG,
    "                                    servlets.  This defaults to "
      },
      { USAGE013_MSG,
    "                                    urlmap.properties"
      },
      { USAGE014_MSG,
    ""
      },
      { USAGE015_MSG,
    "    [-log ServletLogFile]           the file for logging messages to."
      },
      { USAGE016_MSG,
    "                                    This defaults to ServletGateway.log"
      },
      { USAGE017_MSG,
    ""
      },
      { USAGE018_MSG,
    "    [-appendlog true|false]         a flag for specifing if the log file"
      },
      { USAGE019_MSG,
    "                                    should be appended to or overwritten."
      },
      { USAGE01A_MSG,
    "                                    This defaults to false"
      },
      { USAGE01B_MSG,
    ""
      },
      { USAGE01C_MSG,
    "    [-flushlevel 0|1|2]             a flag for specifing how flushing is"
      },
      { USAGE01D_MSG,
    "                                    handled when writing to the logfile."
      },
      { USAGE01E_MSG,
    "                                    0 means automatic flushing is disabled."
      },
      { USAGE01F_MSG,
    "                                    1 means the file is flushed after every"
      },
      { USAGE020_MSG,
    "                                    write.  2 means the file is flushed,"
      },
      { USAGE021_MSG,
    "                                    closed, and reopened after every write."
      },
      { USAGE022_MSG,
    ""
      },
      { USAGE023_MSG,
    "    [-sessiontimeout minutes]       the number of minutes a session is allowed"
      },
      { USAGE024_MSG,
    "                                    to be inactive before it is automatically"
      },
      { USAGE025_MSG,
    "                                    removed."
      },
      { USAGE026_MSG,
    ""
      },
      { USAGE027_MSG,
    "and Server.Implentation.Class is a class that extends the class"
      },
      { USAGE028_MSG,
    "com.novell.application.ServletGateway.ServletServer."
      },
      { USAGE029_MSG,
    "This class can be followed by arguments that this implementation requires."
      },
      { USAGE02A_MSG,
        ""
      },
      { INIT_PROP_MSG, "Initial properties loaded from %1" },
      { INIT_PROP_ERROR, "Could not load initial properites file %1" },
      { LOAD_PROP_ERROR, "Can't open %1 for reading." },
      { LOAD_MAP_MSG, "Properties loaded from %1" },
      { LOAD_MAP_ERROR, "Could not load properites file %1" },
      { SERVLET_GATEWAY_EXCEPTION, "Caught a ServletGate exception"},
      { CLASS_CAST_EXCEPTION, "类转换问题："},
      { CLASS_NOT_FOUND_EXCEPTION, "找不到类 %1。" },
      { INSTANTIATION_EXCEPTION, "实例化出错 %1" },
      { ILLEGAL_ACCESS_EXCEPTION, "无法访问类 %1" },
      { SERVLET_LOAD_ERROR, "无法装载服务器小程序 %1" },
      { SERVLET_URL_ERROR, "URL 未指定服务器小程序：%1" },
      { SERVLET_INPUTSTREAM_ERROR, "已调用 getInputStream()" },
      { SERVLET_READER_ERROR, "已调用 getReader()" },
      { SERVLET_OUTPUTSTREAM_ERROR, "已调用 getOutputStream()" },
      { SERVLET_WRITER_ERROR, "已调用 getWriter()" },
      { SERVLET_ARGS_ERROR, "不能读初始自变量 servlet %1: " },
      { SERVLET_UNAVAILABLE_ERROR, "不再有此服务器小程序的实例。以后再试。" },
      { SERVLETMANAGER_INFORMATION, "服务器 %1 的服务器小程序信息" },
      { SERVLETMANAGER_ADDRESS, "服务器地址：" },
      { SERVLETMANAGER_JAVAVERSION, "Java 版本：" },
      { SERVLETMANAGER_JAVACLASSPATH, "当前类路径：" },
      { SERVLETMANAGER_CONFIGURE, "配置服务器小程序网关" },
      { SERVLETMANAGER_CONFIGUREINFO, "服务器 %1 的配置信息" },
      { SERVLETMANAGER_EDITALIAS, "编辑来自 %1 的别名" },
      { SERVLETMANAGER_EDITMAPPINGS, "编辑来自 %1 的映射" },
      { SERVLETMANAGER_EDITSTARTUP, "编辑来自 %1 的启动属性" },
      { SERVLETMANAGER_RETURNTOMAIN, "返回到 ServletManager 概述页" },
      { SERVLETMANAGER_ALIASFROM, "来自 %1 的别名" },
      { SERVLETMANAGER_MAPPINGSFROM, "来自 %1 的映射" },
      { SERVLETMANAGER_STARTUPFROM, "来自 %1 的启动属性" },
      { SERVLETMANAGER_ALIAS, "别名" },
      { SERVLETMANAGER_SERVLETCLASS, "服务器小程序类" },
      { SERVLETMANAGER_INITIALARGS, "初始自变量" },
      { SERVLETMANAGER_PRELOAD, "预先装载" },
      { SERVLETMANAGER_MODNOTICE, "将不会保存对这些字段的 %1 修改" },
      { SERVLETMANAGER_URL, "URL" },
      { SERVLETMANAGER_MAPPING, "服务器小程序映射" },
      { SERVLETMANAGER_PROPNAME, "属性名" },
      { SERVLETMANAGER_PROPVALUE, "属性值" },
      { SERVLETMANAGER_SAVECHANGES, "保存更改并重装载特性" },
      { SERVLETMANAGER_CHANGESSAVED, "保存了对 %1 的更改" },
      { SERVLETMANAGER_CHANGENOTE, "注意：如果修改了 ServletServer 的特性，任何文件名或任何 URL 映射，需要重启动 webserver 以使更改生效。" },
      { SERVLETMANAGER_CANTWRITE, "无法把改变写入 %1" },
      { SERVLETMANAGER_RELOADREF, "重装载 ServletManager" },
      { SERVLETMANAGER_RELOADAUTO, "将在约 2 秒钟内重装载 ServletManager" },
      { SERVLETMANAGER_RELOADALL, "卸载所有服务器小程序并重装载 ServletManager" },
      { SERVLETMANAGER_GATEWAYDISABLED, "Novell Servlet 网关的 Java 部分已暂停。可在 webserver/系统控制器重启动它。"},
      { SERVLETMANAGER_CANTPARSEURL, "无法语法分析 URL %1" },
      { SERVLETMANAGER_SERVLETINFO, "服务器小程序 %1 的信息" },
      { SERVLETMANAGER_NOINFO, "&lt;无任何信息&gt;" },
      { SERVLETMANAGER_INITIALPARAMS, "服务器小程序 %1 的初始参数" },
      { SERVLETMANAGER_NONE, "&lt;无&gt;" },
      { SERVLETMANAGER_CURRENTLYLOADED, "当前装载的服务器小程序" },
      { SERVLETMANAGER_INFO, "信息" },
      { SERVLETMANAGER_UNLOAD, "卸载" },
      { SERVLETMANAGER_RELOAD, "重装载" },
      { SERVLETMANAGER_CLICKTOGO, "单击服务器小程序名称以跳到那个服务器小程序" },
      { SERVLETMANAGER_UNLOADTEXT, "按 %1%2%3 按钮以卸载那个服务器小程序。" },
      { SERVLETMANAGER_RELOADTEXT, "按 %1%2%3 按钮以卸载那个服务器小程序、重装载那个服务器小程序类和跳到那个服务器小程序。" },
      { SERVLETMANAGER_WARNING, "警告！" },
      { SERVLETMANAGER_UNLOADALLDESC, "按此按钮将卸载包括 ServletManager 的所有服务器小程序。" },
      { SERVLETMANAGER_UNLOADALLBUTTON, "卸载所有服务器小程序并重装载 ServletManager" },
      { SERVLETMANAGER_DISABLEDESC, "按此按钮将关闭 Servlet 网关的 Java 部分。需要在 webserver/系统控制器重启动它。" },
      { SERVLETMANAGER_DISABLEBUTTON, "暂停网关" },
      { SERVLETMANAGER_BADAUTHSTRING, "授权字符串无效。" },
      { SESSION_INVALID_ERROR, "会话 %1 无效。" },
      { EXPIRES, "Expires: %1" },
      { GENERIC_LOG_ERROR, "Error encountered" },
      { PRELOAD_MSG, "Preloading %1" },
      { UNLOAD_MSG, "此服务器小程序将由 Servlet Manager 卸载。" },
      { LOG_OPEN_ERROR, "Cannot open log file %1" },
      { LOG_ALREADY_CLOSED_MSG, "Stream closed" },
      { EMPTY, ""},

      { SGCONFIG_FOUNDCONFFILE, "Found obj.conf.  Importing" },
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
      { SGCONFIG_SUCCESS, "The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support."},

      { TEST001_MSG, "One %1" },
      { TEST002_MSG, "One %1 Two" },
      { TEST003_MSG, "One %1 Two %%" },
      { TEST004_MSG, "One %2 Two %1 Three" },
      { TEST005_MSG, "One %1 Two %% Three %3" },
      { TEST006_MSG, "One %3 Two %2 Three %1 Four" },
      { TEST007_MSG, "One %3%% Two %%%1 Three %%%%%2 Four" }

  };

  /**
   * ListResourceBundle calls this when it first builds its lookup map, and reuses the map after
   * that.
   */
  public Object[][] getContents() {
      // Returns the one static table on every call rather than building a new array.
      return contents;
  }

}
