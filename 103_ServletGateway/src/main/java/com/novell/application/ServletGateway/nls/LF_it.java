/*
 * Supplies message text for the "it" locale through the standard ListResourceBundle lookup, so
 * ResourceBundle.getBundle selects it for the base name LF in this package when that locale is
 * requested. The public constants serve as lookup keys, and each one's value is the same as its
 * field name. The private contents table pairs each of those 159 keys with one string, and
 * getContents hands that table to the superclass. On the first lookup the superclass reads the
 * table and caches the pairs, and later lookups use that cache. A key missing here falls back to
 * any parent bundle, and a key found in none of them raises MissingResourceException.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit default, because
 * ResourceBundle.getBundle creates it by reflection. The table is static, so every instance that
 * gets loaded shares the same data.
 */
public class LF_it extends ListResourceBundle {
    /**
     * Each key's value equals its field name, so a caller may pass either the field or the literal
     * text. These are compile-time constants, so other classes inline the value when compiled, and
     * changing a value means recompiling those callers. Keys are case-sensitive.
     */
    public final static String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";
    /**
     * Maps to the same single double-quote character as OPEN_DOUBLEQUOTE. Because they are
     * separate keys, each mark can be changed in the table without touching the code that reads
     * it.
     */
    public final static String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";
    /**
     * Maps to a single asterisk.
     */
    public final static String FOOTNOTE = "FOOTNOTE";
    /**
     * STARTUP_MSG through SERVER_NEED_PARM_BLOCK_MSG hold startup, shutdown and argument-error
     * text. Markers such as %1 and %2 come back from the bundle exactly as stored, so any
     * substitution is done by the code that reads them.
     */
    public final static String STARTUP_MSG = "STARTUP_MSG";
    public final static String SHUTDOWN_MSG = "SHUTDOWN_MSG";
    public final static String RESTART_MSG = "RESTART_MSG";
    public final static String ARGUMENT_ERROR = "ARGUMENT_ERROR";
    /**
     * The 00 and 01 variants differ only in what their text names. FLUSHLEVEL00_ERROR names the
     * -flushlevel option, and FLUSHLEVEL01_ERROR names the ServletGateway.log.flushlevel property.
     */
    public final static String FLUSHLEVEL00_ERROR = "FLUSHLEVEL00_ERROR";
    public final static String FLUSHLEVEL01_ERROR = "FLUSHLEVEL01_ERROR";
    /**
     * Paired the same way as the flush-level keys: the 00 text names -sessiontimeout and the 01
     * text names ServletGateway.sessiontimeout.
     */
    public final static String SESSIONTIMEOUT00_ERROR = "SESSIONTIMEOUT00_ERROR";
    public final static String SESSIONTIMEOUT01_ERROR = "SESSIONTIMEOUT01_ERROR";
    public final static String PORT_ERROR = "PORT_ERROR";
    /**
     * PARM_BLOCK_ERROR has no marker, while PARM_BLOCK_INVALID_ERROR carries %1.
     */
    public final static String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";
    public final static String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";
    /**
     * Its text carries a single %1 marker placed after the word for port.
     */
    public final static String SOCKET_ERROR = "SOCKET_ERROR";
    public final static String REQUEST_ERROR = "REQUEST_ERROR";
    public final static String SERVER_ERROR = "SERVER_ERROR";
    /**
     * SERVER_PORT_MSG and SERVER_PARM_BLOCK_MSG both carry %1 and %2, in that order, separated by
     * a colon and the rest of the text.
     */
    public final static String SERVER_PORT_MSG = "SERVER_PORT_MSG";
    /**
     * Carries %1 and then %2. SERVER_SHUTDOWN_MSG carries only %1.
     */
    public final static String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";
    public final static String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";
    public final static String SERVER_PARM_BLOCK_MSG = "SERVER_PARM_BLOCK_MSG";
    public final static String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";
    /**
     * USAGE000_MSG through USAGE02A_MSG are 43 keys whose suffixes count in hexadecimal: 000 to
     * 009, 00A to 00F, 010 to 01F, and 020 to 02A. Each value is one line of command-line help.
     * Ten of them are empty strings: 000, 002, 00D, 010, 014, 017, 01B, 022, 026 and 02A.
     */
    public final static String USAGE000_MSG = "USAGE000_MSG";
    public final static String USAGE001_MSG = "USAGE001_MSG";
    public final static String USAGE002_MSG = "USAGE002_MSG";
    public final static String USAGE003_MSG = "USAGE003_MSG";
    /**
     * Option lines start with four spaces and a bracketed option. Continuation lines such as
     * USAGE005_MSG use only spaces, padding to the column where the description text begins, so
     * changing that padding shifts the alignment.
     */
    public final static String USAGE004_MSG = "USAGE004_MSG";
    public final static String USAGE005_MSG = "USAGE005_MSG";
    public final static String USAGE006_MSG = "USAGE006_MSG";
    public final static String USAGE007_MSG = "USAGE007_MSG";
    public final static String USAGE008_MSG = "USAGE008_MSG";
    public final static String USAGE009_MSG = "USAGE009_MSG";
    /**
     * The suffix jumps from 009 to 00A. Plain string order still keeps the lines in sequence,
     * because "009" sorts before "00A" ('9' is code 57, 'A' is 65) and "00F" sorts before "010".
     */
    public final static String USAGE00A_MSG = "USAGE00A_MSG";
    public final static String USAGE00B_MSG = "USAGE00B_MSG";
    public final static String USAGE00C_MSG = "USAGE00C_MSG";
    public final static String USAGE00D_MSG = "USAGE00D_MSG";
    public final static String USAGE00E_MSG = "USAGE00E_MSG";
    public final static String USAGE00F_MSG = "USAGE00F_MSG";
    /**
     * Adding a help line between two existing suffixes needs a new key, both here among the
     * constants and in the contents table, since no suffix is free between neighbours.
     */
    public final static String USAGE010_MSG = "USAGE010_MSG";
    public final static String USAGE011_MSG = "USAGE011_MSG";
    public final static String USAGE012_MSG = "USAGE012_MSG";
    public final static String USAGE013_MSG = "USAGE013_MSG";
    public final static String USAGE014_MSG = "USAGE014_MSG";
    public final static String USAGE015_MSG = "USAGE015_MSG";
    public final static String USAGE016_MSG = "USAGE016_MSG";
    public final static String USAGE017_MSG = "USAGE017_MSG";
    public final static String USAGE018_MSG = "USAGE018_MSG";
    public final static String USAGE019_MSG = "USAGE019_MSG";
    public final static String USAGE01A_MSG = "USAGE01A_MSG";
    public final static String USAGE01B_MSG = "USAGE01B_MSG";
    public final static String USAGE01C_MSG = "USAGE01C_MSG";
    public final static String USAGE01D_MSG = "USAGE01D_MSG";
    public final static String USAGE01E_MSG = "USAGE01E_MSG";
    public final static String USAGE01F_MSG = "USAGE01F_MSG";
    /**
     * USAGE01C_MSG through USAGE021_MSG describe the three flush levels 0, 1 and 2, spread over
     * six lines.
     */
    public final static String USAGE020_MSG = "USAGE020_MSG";
    public final static String USAGE021_MSG = "USAGE021_MSG";
    public final static String USAGE022_MSG = "USAGE022_MSG";
    public final static String USAGE023_MSG = "USAGE023_MSG";
    public final static String USAGE024_MSG = "USAGE024_MSG";
    public final static String USAGE025_MSG = "USAGE025_MSG";
    public final static String USAGE026_MSG = "USAGE026_MSG";
    public final static String USAGE027_MSG = "USAGE027_MSG";
    public final static String USAGE028_MSG = "USAGE028_MSG";
    public final static String USAGE029_MSG = "USAGE029_MSG";
    public final static String USAGE02A_MSG = "USAGE02A_MSG";
    /**
     * INIT_PROP_MSG through LOAD_MAP_ERROR are messages about loading property files. Each carries
     * one %1 marker where the text names the file.
     */
    public final static String INIT_PROP_MSG = "INIT_PROP_MSG";
    public final static String INIT_PROP_ERROR = "INIT_PROP_ERROR";
    public final static String LOAD_PROP_ERROR = "LOAD_PROP_ERROR";
    public final static String LOAD_MAP_MSG = "LOAD_MAP_MSG";
    public final static String LOAD_MAP_ERROR = "LOAD_MAP_ERROR";
    /**
     * SERVLET_GATEWAY_EXCEPTION has no marker.
     */
    public final static String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";
    /**
     * Has no marker, and its value ends in a colon followed by a trailing space. That space is
     * part of the stored string and comes back with it.
     */
    public final static String CLASS_CAST_EXCEPTION = "CLASS_CAST_EXCEPTION";
    /**
     * CLASS_NOT_FOUND_EXCEPTION, INSTANTIATION_EXCEPTION and ILLEGAL_ACCESS_EXCEPTION each carry
     * one %1 marker.
     */
    public final static String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";
    public final static String INSTANTIATION_EXCEPTION = "INSTANTIATION_EXCEPTION";
    public final static String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";
    public final static String SERVLET_LOAD_ERROR = "SERVLET_LOAD_ERROR";
    public final static String SERVLET_URL_ERROR = "SERVLET_URL_ERROR";
    /**
     * SERVLET_INPUTSTREAM_ERROR, SERVLET_READER_ERROR, SERVLET_OUTPUTSTREAM_ERROR and
     * SERVLET_WRITER_ERROR share a pattern: each value starts with a method name written in code
     * form, with its parentheses, followed by the same trailing phrase.
     */
    public final static String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";
    public final static String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";
    public final static String SERVLET_OUTPUTSTREAM_ERROR = "SERVLET_OUTPUTSTREAM_ERROR";
    public final static String SERVLET_WRITER_ERROR = "SERVLET_WRITER_ERROR";
    /**
     * Its value places %1 before a final colon.
     */
    public final static String SERVLET_ARGS_ERROR = "SERVLET_ARGS_ERROR";
    /**
     * Has no marker. Its value is two sentences.
     */
    public final static String SERVLET_UNAVAILABLE_ERROR = "SERVLET_UNAVAILABLE_ERROR";
    /**
     * SERVLETMANAGER_INFORMATION through SERVLETMANAGER_BADAUTHSTRING hold headings, labels,
     * notices and button captions, judging by their text. Some carry one %1 marker and others are
     * plain labels.
     */
    public final static String SERVLETMANAGER_INFORMATION = "SERVLETMANAGER_INFORMATION";
    public final static String SERVLETMANAGER_ADDRESS = "SERVLETMANAGER_ADDRESS";
    public final static String SERVLETMANAGER_JAVAVERSION = "SERVLETMANAGER_JAVAVERSION";
    public final static String SERVLETMANAGER_JAVACLASSPATH = "SERVLETMANAGER_JAVACLASSPATH";
    public final static String SERVLETMANAGER_CONFIGURE = "SERVLETMANAGER_CONFIGURE";
    public final static String SERVLETMANAGER_CONFIGUREINFO = "SERVLETMANAGER_CONFIGUREINFO";
    /**
     * SERVLETMANAGER_EDITALIAS, SERVLETMANAGER_EDITMAPPINGS and SERVLETMANAGER_EDITSTARTUP each
     * end with %1. So do their counterparts SERVLETMANAGER_ALIASFROM, SERVLETMANAGER_MAPPINGSFROM
     * and SERVLETMANAGER_STARTUPFROM.
     */
    public final static String SERVLETMANAGER_EDITALIAS = "SERVLETMANAGER_EDITALIAS";
    public final static String SERVLETMANAGER_EDITMAPPINGS = "SERVLETMANAGER_EDITMAPPINGS";
    public final static String SERVLETMANAGER_EDITSTARTUP = "SERVLETMANAGER_EDITSTARTUP";
    public final static String SERVLETMANAGER_RETURNTOMAIN = "SERVLETMANAGER_RETURNTOMAIN";
    public final static String SERVLETMANAGER_ALIASFROM = "SERVLETMANAGER_ALIASFROM";
    public final static String SERVLETMANAGER_MAPPINGSFROM = "SERVLETMANAGER_MAPPINGSFROM";
    public final static String SERVLETMANAGER_STARTUPFROM = "SERVLETMANAGER_STARTUPFROM";
    public final static String SERVLETMANAGER_ALIAS = "SERVLETMANAGER_ALIAS";
    public final static String SERVLETMANAGER_SERVLETCLASS = "SERVLETMANAGER_SERVLETCLASS";
    public final static String SERVLETMANAGER_INITIALARGS = "SERVLETMANAGER_INITIALARGS";
    public final static String SERVLETMANAGER_PRELOAD = "SERVLETMANAGER_PRELOAD";
    /**
     * Its value begins with the %1 marker rather than ending with it.
     */
    public final static String SERVLETMANAGER_MODNOTICE = "SERVLETMANAGER_MODNOTICE";
    public final static String SERVLETMANAGER_URL = "SERVLETMANAGER_URL";
    public final static String SERVLETMANAGER_MAPPING = "SERVLETMANAGER_MAPPING";
    public final static String SERVLETMANAGER_PROPNAME = "SERVLETMANAGER_PROPNAME";
    public final static String SERVLETMANAGER_PROPVALUE = "SERVLETMANAGER_PROPVALUE";
    public final static String SERVLETMANAGER_SAVECHANGES = "SERVLETMANAGER_SAVECHANGES";
    public final static String SERVLETMANAGER_CHANGESSAVED = "SERVLETMANAGER_CHANGESSAVED";
    /**
     * SERVLETMANAGER_CHANGENOTE has the longest value among the SERVLETMANAGER keys and contains
     * no marker.
     */
    public final static String SERVLETMANAGER_CHANGENOTE = "SERVLETMANAGER_CHANGENOTE";
    public final static String SERVLETMANAGER_CANTWRITE = "SERVLETMANAGER_CANTWRITE";
    public final static String SERVLETMANAGER_RELOADREF = "SERVLETMANAGER_RELOADREF";
    /**
     * Its text states a fixed two-second figure. That number lives only in this string, so nothing
     * in this class ties it to any real delay.
     */
    public final static String SERVLETMANAGER_RELOADAUTO = "SERVLETMANAGER_RELOADAUTO";
    /**
     * Its value is word for word the same as SERVLETMANAGER_UNLOADALLBUTTON's. Separate keys let
     * the two texts differ later without changing callers.
     */
    public final static String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";
    public final static String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";
    public final static String SERVLETMANAGER_CANTPARSEURL = "SERVLETMANAGER_CANTPARSEURL";
    public final static String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";
    /**
     * The value is written with &lt; and &gt; HTML character references. It shows angle brackets
     * only when placed into HTML; printed anywhere else, the entity text appears literally.
     * SERVLETMANAGER_NONE uses the same form.
     */
    public final static String SERVLETMANAGER_NOINFO = "SERVLETMANAGER_NOINFO";
    public final static String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";
    public final static String SERVLETMANAGER_NONE = "SERVLETMANAGER_NONE";
    public final static String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";
    public final static String SERVLETMANAGER_INFO = "SERVLETMANAGER_INFO";
    public final static String SERVLETMANAGER_UNLOAD = "SERVLETMANAGER_UNLOAD";
    public final static String SERVLETMANAGER_RELOAD = "SERVLETMANAGER_RELOAD";
    public final static String SERVLETMANAGER_CLICKTOGO = "SERVLETMANAGER_CLICKTOGO";
    /**
     * SERVLETMANAGER_UNLOADTEXT and SERVLETMANAGER_RELOADTEXT each hold three adjacent markers,
     * %1%2%3, with no separator between them. Any code that reads them has to split markers that
     * follow each other directly.
     */
    public final static String SERVLETMANAGER_UNLOADTEXT = "SERVLETMANAGER_UNLOADTEXT";
    public final static String SERVLETMANAGER_RELOADTEXT = "SERVLETMANAGER_RELOADTEXT";
    /**
     * Holds a single word followed by a period, with no marker.
     */
    public final static String SERVLETMANAGER_WARNING = "SERVLETMANAGER_WARNING";
    public final static String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";
    public final static String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";
    /**
     * SERVLETMANAGER_DISABLEDESC has no marker. SERVLETMANAGER_DISABLEBUTTON is its short caption.
     */
    public final static String SERVLETMANAGER_DISABLEDESC = "SERVLETMANAGER_DISABLEDESC";
    public final static String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";
    public final static String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";
    /**
     * SESSION_INVALID_ERROR carries one %1. EXPIRES holds "Expires: %1", with a literal prefix
     * ahead of the marker.
     */
    public final static String SESSION_INVALID_ERROR = "SESSION_INVALID_ERROR";
    public final static String EXPIRES = "EXPIRES";
    /**
     * GENERIC_LOG_ERROR and LOG_ALREADY_CLOSED_MSG have no marker. PRELOAD_MSG and LOG_OPEN_ERROR
     * each end with %1.
     */
    public final static String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";
    public final static String PRELOAD_MSG = "PRELOAD_MSG";
    /**
     * Its value is a complete sentence with no marker.
     */
    public final static String UNLOAD_MSG = "UNLOAD_MSG";
    public final static String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";
    public final static String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";
    /**
     * Maps to the empty string. Because this is a real entry, looking it up returns "" instead of
     * throwing MissingResourceException.
     */
    public final static String EMPTY = "EMPTY";
    /**
     * SGCONFIG_FOUNDCONFFILE through SGCONFIG_SUCCESS are messages about finding, reading,
     * renaming, testing and writing a configuration file. Most carry one %1 where the text names
     * the file.
     */
    public final static String SGCONFIG_FOUNDCONFFILE = "SGCONFIG_FOUNDCONFFILE";
    public final static String SGCONFIG_FILENOTFOUND = "SGCONFIG_FILENOTFOUND";
    public final static String SGCONFIG_ERROPENINGFILE = "SGCONFIG_ERROPENINGFILE";
    public final static String SGCONFIG_ERRREADINGFILE = "SGCONFIG_ERRREADINGFILE";
    public final static String SGCONFIG_RENAMINGFILE = "SGCONFIG_RENAMINGFILE";
    public final static String SGCONFIG_WRITINGUPDATEDFILE = "SGCONFIG_WRITINGUPDATEDFILE";
    /**
     * SGCONFIG_ADDING has no marker, while SGCONFIG_ADDINGWITHPARAM is the same word followed by
     * %1. The caller picks one key or the other depending on whether it has something to append.
     */
    public final static String SGCONFIG_ADDING = "SGCONFIG_ADDING";
    public final static String SGCONFIG_ADDINGWITHPARAM = "SGCONFIG_ADDINGWITHPARAM";
    public final static String SGCONFIG_ADDINGCOMMENT = "SGCONFIG_ADDINGCOMMENT";
    public final static String SGCONFIG_ERRWRITINGFILE = "SGCONFIG_ERRWRITINGFILE";
    public final static String SGCONFIG_TESTINGFILE = "SGCONFIG_TESTINGFILE";
    public final static String SGCONFIG_NOUPDATE = "SGCONFIG_NOUPDATE";
    /**
     * Its value is two sentences with no marker.
     */
    public final static String SGCONFIG_SUCCESS = "SGCONFIG_SUCCESS";
    /**
     * TEST001_MSG through TEST007_MSG hold short strings that combine markers in different ways.
     * TEST001 has a single %1. TEST003 ends with %%. TEST004 puts %2 before %1. TEST005 skips %2
     * and uses %1, %% and %3. TEST006 runs them in reverse as %3, %2, %1.
     */
    public final static String TEST001_MSG = "TEST001_MSG";
    public final static String TEST002_MSG = "TEST002_MSG";
    public final static String TEST003_MSG = "TEST003_MSG";
    public final static String TEST004_MSG = "TEST004_MSG";
    public final static String TEST005_MSG = "TEST005_MSG";
    public final static String TEST006_MSG = "TEST006_MSG";
    /**
     * Packs markers against percent runs with no spaces: %3%%, then %%%1, then %%%%%2. How each
     * run splits into literal percent signs and numbered markers is settled by whatever formatter
     * reads the string, not by this bundle.
     */
    public final static String TEST007_MSG = "TEST007_MSG";

    /**
     * Returns the static table itself, not a copy. ListResourceBundle calls this when the first
     * key is looked up and puts every pair into its own map. During that load a repeated key
     * overwrites the earlier entry, and a null key or value throws NullPointerException.
     */
    public Object[][] getContents() {
    // Since the superclass reads the table only once per bundle instance, writes into this array
    // after the first lookup do not show up in getString results for that instance.
    return contents;
    }
    /**
     * Has one two-element row for each of the 159 key constants, in the same order as their
     * declarations; the order is only for reading, since lookup is by key. Each row holds the key
     * first and a String value second, so getString succeeds for every key here. The rows refer to
     * the constants rather than to repeated literals, which keeps key spelling identical on both
     * sides. Being a static final field, the table is built once when the class is initialized,
     * before any call to getContents can read it.
     */
    private static final Object[][] contents = new Object[][] {
        new Object[] { OPEN_DOUBLEQUOTE, 
            "\"" },
        new Object[] { CLOSE_DOUBLEQUOTE, 
            "\"" },
        new Object[] { FOOTNOTE, 
            "*" },
        new Object[] { STARTUP_MSG, 
            "%1 initialized" },
        new Object[] { SHUTDOWN_MSG, 
            "Novell Servlet Gateway shutting down." },
        new Object[] { RESTART_MSG, 
            "Run SGJINIT to restart." },
        new Object[] { ARGUMENT_ERROR, 
            "Not enough arguments" },
        new Object[] { FLUSHLEVEL00_ERROR, 
            "NumberFormatException: -flushlevel ignored" },
        new Object[] { FLUSHLEVEL01_ERROR, 
            "NumberFormatException: ServletGateway.log.flushlevel ignored" },
        new Object[] { SESSIONTIMEOUT00_ERROR, 
            "NumberFormatException: -sessiontimeout ignored" },
        new Object[] { SESSIONTIMEOUT01_ERROR, 
            "NumberFormatException: ServletGateway.sessiontimeout ignored" },
        new Object[] { PORT_ERROR, 
            "Invalid port specified with -port argument" },
        new Object[] { PARM_BLOCK_ERROR, 
            "Invalid parameter block with -a argument" },
        new Object[] { PARM_BLOCK_INVALID_ERROR, 
            "Invalid parameter Block %1" },
        new Object[] { SOCKET_ERROR, 
            "Can't open socket on port %1" },
        new Object[] { REQUEST_ERROR, 
            "Error processing request" },
        new Object[] { SERVER_ERROR, 
            "No Server.Implementation.Class specified" },
        new Object[] { SERVER_PORT_MSG, 
            "%1: Can't convert port: %2" },
        new Object[] { SERVER_STARTUP_MSG, 
            "%1 initialized on port %2" },
        new Object[] { SERVER_SHUTDOWN_MSG, 
            "%1 shutting down" },
        new Object[] { SERVER_PARM_BLOCK_MSG, 
            "%1: Can't convert parameter block: %2" },
        new Object[] { SERVER_NEED_PARM_BLOCK_MSG, 
            "Must specify [-a paramAddress] argument for %1" },
        new Object[] { USAGE000_MSG, 
            "" },
        new Object[] { USAGE001_MSG, 
            "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class" },
        new Object[] { USAGE002_MSG, 
            "" },
        new Object[] { USAGE003_MSG, 
            "where options include:" },
        new Object[] { USAGE004_MSG, 
            "    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway" },
        new Object[] { USAGE005_MSG, 
            "                                    configuration information.  If this" },
        new Object[] { USAGE006_MSG, 
            "                                    option isn't specified first, values for" },
        new Object[] { USAGE007_MSG, 
            "                                    the rest of the options may be reset.  If" },
        new Object[] { USAGE008_MSG, 
            "                                    this is the first option, then it is used" },
        new Object[] { USAGE009_MSG, 
            "                                    to set up defaults, and any other" },
        new Object[] { USAGE00A_MSG, 
            "                                    options specified on the command line" },
        new Object[] { USAGE00B_MSG, 
            "                                    will replace the values specified in this" },
        new Object[] { USAGE00C_MSG, 
            "                                    file." },
        new Object[] { USAGE00D_MSG, 
            "" },
        new Object[] { USAGE00E_MSG, 
            "    [-prop ServletPropertiesFile]   a property file for servlet aliases." },
        new Object[] { USAGE00F_MSG, 
            "                                    This defaults to servlets.properties" },
        new Object[] { USAGE010_MSG, 
            "" },
        new Object[] { USAGE011_MSG, 
            "    [-map  URLMappingFile]          a property file for mapping URLs to" },
        new Object[] { USAGE012_MSG, 
            "                                    servlets.  This defaults to " },
        new Object[] { USAGE013_MSG, 
            "                                    urlmap.properties" },
        new Object[] { USAGE014_MSG, 
            "" },
        new Object[] { USAGE015_MSG, 
            "    [-log ServletLogFile]           the file for logging messages to." },
        new Object[] { USAGE016_MSG, 
            "                                    This defaults to ServletGateway.log" },
        new Object[] { USAGE017_MSG, 
            "" },
        new Object[] { USAGE018_MSG, 
            "    [-appendlog true|false]         a flag for specifing if the log file" },
        new Object[] { USAGE019_MSG, 
            "                                    should be appended to or overwritten." },
        new Object[] { USAGE01A_MSG, 
            "                                    This defaults to false" },
        new Object[] { USAGE01B_MSG, 
            "" },
        new Object[] { USAGE01C_MSG, 
            "    [-flushlevel 0|1|2]             a flag for specifing how flushing is" },
        new Object[] { USAGE01D_MSG, 
            "                                    handled when writing to the logfile." },
        new Object[] { USAGE01E_MSG, 
            "                                    0 means automatic flushing is disabled." },
        new Object[] { USAGE01F_MSG, 
            "                                    1 means the file is flushed after every" },
        new Object[] { USAGE020_MSG, 
            "                                    write.  2 means the file is flushed," },
        new Object[] { USAGE021_MSG, 
            "                                    closed, and reopened after every write." },
        new Object[] { USAGE022_MSG, 
            "" },
        new Object[] { USAGE023_MSG, 
            "    [-sessiontimeout minutes]       the number of minutes a session is allowed" },
        new Object[] { USAGE024_MSG, 
            "                                    to be inactive before it is automatically" },
        new Object[] { USAGE025_MSG, 
            "                                    removed." },
        new Object[] { USAGE026_MSG, 
            "" },
        new Object[] { USAGE027_MSG, 
            "and Server.Implentation.Class is a class that extends the class" },
        new Object[] { USAGE028_MSG, 
            "com.novell.application.ServletGateway.ServletServer." },
        new Object[] { USAGE029_MSG, 
            "This class can be followed by arguments that this implementation requires." },
        new Object[] { USAGE02A_MSG, 
            "" },
        new Object[] { INIT_PROP_MSG, 
            "Initial properties loaded from %1" },
        new Object[] { INIT_PROP_ERROR, 
            "Could not load initial properites file %1" },
        new Object[] { LOAD_PROP_ERROR, 
            "Can't open %1 for reading." },
        new Object[] { LOAD_MAP_MSG, 
            "Properties loaded from %1" },
        new Object[] { LOAD_MAP_ERROR, 
            "Could not load properites file %1" },
        new Object[] { SERVLET_GATEWAY_EXCEPTION, 
            "Caught a ServletGate exception" },
        new Object[] { CLASS_CAST_EXCEPTION, 
            "Problema di conversione della classe: " },
        new Object[] { CLASS_NOT_FOUND_EXCEPTION, 
            "Classe %1 non trovata." },
        new Object[] { INSTANTIATION_EXCEPTION, 
            "Errore di creazione dell'istanza %1" },
        new Object[] { ILLEGAL_ACCESS_EXCEPTION, 
            "Impossibile accedere alla classe %1" },
        new Object[] { SERVLET_LOAD_ERROR, 
            "Impossibile caricare il servlet %1" },
        new Object[] { SERVLET_URL_ERROR, 
            "Nessun servlet specificato nell'URL: %1" },
        new Object[] { SERVLET_INPUTSTREAM_ERROR, 
            "getInputStream() già chiamato" },
        new Object[] { SERVLET_READER_ERROR, 
            "getReader() già chiamato" },
        new Object[] { SERVLET_OUTPUTSTREAM_ERROR, 
            "getOutputStream() già chiamato" },
        new Object[] { SERVLET_WRITER_ERROR, 
            "getWriter() già chiamato" },
        new Object[] { SERVLET_ARGS_ERROR, 
            "Non è in grado di leggere gli argomenti iniziali per il servlet %1:" },
        new Object[] { SERVLET_UNAVAILABLE_ERROR, 
            "Non sono disponibili istanze di questo servlet. Riprovare in seguito." },
        new Object[] { SERVLETMANAGER_INFORMATION, 
            "Informazioni sul servlet per il server %1" },
        new Object[] { SERVLETMANAGER_ADDRESS, 
            "Indirizzo del server:" },
        new Object[] { SERVLETMANAGER_JAVAVERSION, 
            "Versione Java:" },
        new Object[] { SERVLETMANAGER_JAVACLASSPATH, 
            "Percorso della classe attuale:" },
        new Object[] { SERVLETMANAGER_CONFIGURE, 
            "Configura il gateway del servlet" },
        new Object[] { SERVLETMANAGER_CONFIGUREINFO, 
            "Informazioni di configurazione del server %1" },
        new Object[] { SERVLETMANAGER_EDITALIAS, 
            "Modifica gli alias da %1" },
        new Object[] { SERVLETMANAGER_EDITMAPPINGS, 
            "Modifica le mappature da %1" },
        new Object[] { SERVLETMANAGER_EDITSTARTUP, 
            "Modifica le proprietà di avvio da %1" },
        new Object[] { SERVLETMANAGER_RETURNTOMAIN, 
            "Ritorna alla pagina introduttiva di ServletManager" },
        new Object[] { SERVLETMANAGER_ALIASFROM, 
            "Alias da %1" },
        new Object[] { SERVLETMANAGER_MAPPINGSFROM, 
            "Mappature da %1" },
        new Object[] { SERVLETMANAGER_STARTUPFROM, 
            "Proprietà di avvio da %1" },
        new Object[] { SERVLETMANAGER_ALIAS, 
            "Alias" },
        new Object[] { SERVLETMANAGER_SERVLETCLASS, 
            "Classe servlet" },
        new Object[] { SERVLETMANAGER_INITIALARGS, 
            "Argomenti iniziali" },
        new Object[] { SERVLETMANAGER_PRELOAD, 
            "Precarica" },
        new Object[] { SERVLETMANAGER_MODNOTICE, 
            "%1 modifiche a questi campi non saranno salvate" },
        new Object[] { SERVLETMANAGER_URL, 
            "URL" },
        new Object[] { SERVLETMANAGER_MAPPING, 
            "Mappatura di servlet" },
        new Object[] { SERVLETMANAGER_PROPNAME, 
            "Nome della proprietà" },
        new Object[] { SERVLETMANAGER_PROPVALUE, 
            "Valore della proprietà" },
        new Object[] { SERVLETMANAGER_SAVECHANGES, 
            "Salvare i cambiamenti e Ricaricare le proprietà" },
        new Object[] { SERVLETMANAGER_CHANGESSAVED, 
            "Le modifiche apportate a %1 sono state salvate" },
        new Object[] { SERVLETMANAGER_CHANGENOTE, 
            "NOTA: Se sono state apportate modifiche alla proprietà del ServletServer, a qualsiasi nome di file, od a qualsiasi mappatura URL, occorre fare ripartire il Webserver, per rendere operativi i cambiamenti" },
        new Object[] { SERVLETMANAGER_CANTWRITE, 
            "Impossibile scrivere le modifiche a %1" },
        new Object[] { SERVLETMANAGER_RELOADREF, 
            "Ricarica ServletManager" },
        new Object[] { SERVLETMANAGER_RELOADAUTO, 
            "ServletManager impiegherà approssimativamente 2 secondi per ricaricarsi." },
        new Object[] { SERVLETMANAGER_RELOADALL, 
            "Scarica tutti i servlet e ricarica ServletManager" },
        new Object[] { SERVLETMANAGER_GATEWAYDISABLED, 
            "La porzione Java del servlet Novell Gateway è in pausa. Può ripartire alla console del sistema del Webserver." },
        new Object[] { SERVLETMANAGER_CANTPARSEURL, 
            "Impossibile analizzare l'URL %1" },
        new Object[] { SERVLETMANAGER_SERVLETINFO, 
            "Informazioni per il servlet %1" },
        new Object[] { SERVLETMANAGER_NOINFO, 
            "&lt;Informazioni non disponibili&gt;" },
        new Object[] { SERVLETMANAGER_INITIALPARAMS, 
            "Parametri iniziali del servlet %1" },
        new Object[] { SERVLETMANAGER_NONE, 
            "&lt;Nessuno&gt;" },
        new Object[] { SERVLETMANAGER_CURRENTLYLOADED, 
            "Servlet attualmente caricati" },
        new Object[] { SERVLETMANAGER_INFO, 
            "Info" },
        new Object[] { SERVLETMANAGER_UNLOAD, 
            "Scarica" },
        new Object[] { SERVLETMANAGER_RELOAD, 
            "Ricarica" },
        new Object[] { SERVLETMANAGER_CLICKTOGO, 
            "Fare clic sul nome del servlet per passare a quel servlet." },
        new Object[] { SERVLETMANAGER_UNLOADTEXT, 
            "Premere il pulsante %1%2%3 per scaricare il servlet." },
        new Object[] { SERVLETMANAGER_RELOADTEXT, 
            "Premere il pulsante %1%2%3 per scaricare il servlet, ricaricare la classe del servlet e passare al servlet." },
        new Object[] { SERVLETMANAGER_WARNING, 
            "AVVERTENZA." },
        new Object[] { SERVLETMANAGER_UNLOADALLDESC, 
            "Premendo questo pulsante verranno scaricati tutti i servlet incluso ServletManager." },
        new Object[] { SERVLETMANAGER_UNLOADALLBUTTON, 
            "Scarica tutti i servlet e ricarica ServletManager" },
        new Object[] { SERVLETMANAGER_DISABLEDESC, 
            "Premendo questo bottone si chiude la porzione Java del servlet Gateway. Deve ripartire dalla console del sistema del Webserver." },
        new Object[] { SERVLETMANAGER_DISABLEBUTTON, 
            "Pausa Gateway" },
        new Object[] { SERVLETMANAGER_BADAUTHSTRING, 
            "La stringa di autorizzazione non è valida." },
        new Object[] { SESSION_INVALID_ERROR, 
            "La sessione %1 non è valida." },
        new Object[] { EXPIRES, 
            "Expires: %1" },
        new Object[] { GENERIC_LOG_ERROR, 
            "Error encountered" },
        new Object[] { PRELOAD_MSG, 
            "Preloading %1" },
        new Object[] { UNLOAD_MSG, 
            "Il servlet è stato scaricato da ServletManager." },
        new Object[] { LOG_OPEN_ERROR, 
            "Cannot open log file %1" },
        new Object[] { LOG_ALREADY_CLOSED_MSG, 
            "Stream closed" },
        new Object[] { EMPTY, 
            "" },
        new Object[] { SGCONFIG_FOUNDCONFFILE, 
            "Found obj.conf.  Importing" },
        new Object[] { SGCONFIG_FILENOTFOUND, 
            "File %1 not found." },
        new Object[] { SGCONFIG_ERROPENINGFILE, 
            "Error opening %1 file." },
        new Object[] { SGCONFIG_ERRREADINGFILE, 
            "Error reading %1 file." },
        new Object[] { SGCONFIG_RENAMINGFILE, 
            "Renaming existing file to %1." },
        new Object[] { SGCONFIG_WRITINGUPDATEDFILE, 
            "Writing out updated %1 file." },
        new Object[] { SGCONFIG_ADDING, 
            "Adding" },
        new Object[] { SGCONFIG_ADDINGWITHPARAM, 
            "Adding %1" },
        new Object[] { SGCONFIG_ADDINGCOMMENT, 
            "Commenting out line" },
        new Object[] { SGCONFIG_ERRWRITINGFILE, 
            "There was an error writing the new %1 file." },
        new Object[] { SGCONFIG_TESTINGFILE, 
            "Testing %1" },
        new Object[] { SGCONFIG_NOUPDATE, 
            "No update needed for %1." },
        new Object[] { SGCONFIG_SUCCESS, 
            "The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support." },
        new Object[] { TEST001_MSG, 
            "One %1" },
        new Object[] { TEST002_MSG, 
            "One %1 Two" },
        new Object[] { TEST003_MSG, 
            "One %1 Two %%" },
        new Object[] { TEST004_MSG, 
            "One %2 Two %1 Three" },
        new Object[] { TEST005_MSG, 
            "One %1 Two %% Three %3" },
        new Object[] { TEST006_MSG, 
            "One %3 Two %2 Three %1 Four" },
        new Object[] { TEST007_MSG, 
            "One %3%% Two %%%1 Three %%%%%2 Four" }
    };
}
