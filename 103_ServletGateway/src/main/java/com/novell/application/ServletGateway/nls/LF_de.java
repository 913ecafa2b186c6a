/*
 * Supplies the German-locale message table for the Servlet Gateway as a ListResourceBundle. Each
 * public constant is a lookup key whose value equals its own name, and the private contents array
 * pairs every key with its text. Callers fetch a message by key through the standard
 * ResourceBundle getters, which read the pairs that getContents returns. Many texts carry numbered
 * %1, %2 or %3 markers for values supplied at the point of use, a few hold HTML entities, and
 * several are empty. Some values are written in German and others in English.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * The class name ends in _de, so ResourceBundle.getBundle can select this class when the base name
 * com.novell.application.ServletGateway.nls.LF is requested for a German locale. A key with no row
 * here is then sought in the bundle's parent chain, and getString throws MissingResourceException
 * if no bundle in that chain has it.
 */
public class LF_de extends ListResourceBundle
{
	/**
	 * ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
	 * constructor, so this constructor has to stay public and parameterless. It sets nothing
	 * because all of the data lives in the static contents array.
	 */
	public LF_de()
	{
	}

	/**
	 * Every key's value is the same text as its constant's name, so a caller can pass either the
	 * constant or the literal string. Each row in contents refers to the constant rather than to a
	 * literal, so changing a value here also changes the key that row is stored under. Any caller
	 * still using the old literal would then miss it.
	 */
	public static final String OPEN_DOUBLEQUOTE         = "OPEN_DOUBLEQUOTE";
	/**
	 * The open and close entries both map to the same plain ASCII double quote, so in this locale
	 * the opening and closing marks look the same.
	 */
	public static final String CLOSE_DOUBLEQUOTE        = "CLOSE_DOUBLEQUOTE";
    /**
     * Maps to a single asterisk character.
     */
    public static final String FOOTNOTE                 = "FOOTNOTE";
	/**
	 * Has one marker in front of the word "initialized". If %1 is replaced by "Gateway", the text
	 * reads "Gateway initialized".
	 */
	public static final String STARTUP_MSG              = "STARTUP_MSG";
	public static final String SHUTDOWN_MSG             = "SHUTDOWN_MSG";
	public static final String RESTART_MSG              = "RESTART_MSG";
	public static final String ARGUMENT_ERROR           = "ARGUMENT_ERROR";
	/**
	 * The 00 and 01 variants differ only in the setting they name. FLUSHLEVEL00 names the
	 * -flushlevel command-line option, and FLUSHLEVEL01 names the ServletGateway.log.flushlevel
	 * property. Both texts say the value was ignored after a NumberFormatException.
	 */
	public static final String FLUSHLEVEL00_ERROR       = "FLUSHLEVEL00_ERROR";
	public static final String FLUSHLEVEL01_ERROR       = "FLUSHLEVEL01_ERROR";
	/**
	 * Same split as the flush-level pair. The 00 text names the -sessiontimeout option and the 01
	 * text names the ServletGateway.sessiontimeout property.
	 */
	public static final String SESSIONTIMEOUT00_ERROR	= "SESSIONTIMEOUT00_ERROR";
	public static final String SESSIONTIMEOUT01_ERROR	= "SESSIONTIMEOUT01_ERROR";
	/**
	 * Holds no marker, so the rejected port does not appear in this text. SOCKET_ERROR, by
	 * contrast, places the port at %1.
	 */
	public static final String PORT_ERROR               = "PORT_ERROR";
	public static final String PARM_BLOCK_ERROR         = "PARM_BLOCK_ERROR";
	/**
	 * Unlike PARM_BLOCK_ERROR, which names the -a argument and takes no value, this text places
	 * the bad block at %1.
	 */
	public static final String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";
	public static final String SOCKET_ERROR             = "SOCKET_ERROR";
	public static final String REQUEST_ERROR			= "REQUEST_ERROR";
	public static final String SERVER_ERROR             = "SERVER_ERROR";
	/**
	 * Takes two markers. %1 comes before the colon and %2 comes after "Can't convert port:". If %1
	 * is "Srv" and %2 is "abc", the text reads "Srv: Can't convert port: abc".
	 */
	public static final String SERVER_PORT_MSG          = "SERVER_PORT_MSG";
	/**
	 * Uses %1 and %2 in the order they appear. SERVER_SHUTDOWN_MSG uses only %1.
	 */
	public static final String SERVER_STARTUP_MSG       = "SERVER_STARTUP_MSG";
	public static final String SERVER_SHUTDOWN_MSG      = "SERVER_SHUTDOWN_MSG";
	public static final String SERVER_PARM_BLOCK_MSG    = "SERVER_PARM_BLOCK_MSG";
	/**
	 * The square brackets are part of the text and show the option as optional syntax, with %1 at
	 * the end.
	 */
	public static final String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";
	/**
	 * The USAGE rows each hold one line of the command-line help. Option names start four spaces
	 * in, and their descriptions start at column 36: four spaces, the 30-character "[-sgprop
	 * ConfigPropertiesFile]", then two spaces. Continuation rows are indented by 36 spaces so they
	 * line up under the first description line. A new or edited row has to keep that width or the
	 * columns will not align.
	 */
	public static final String USAGE000_MSG 			= "USAGE000_MSG";
	public static final String USAGE001_MSG 			= "USAGE001_MSG";
	public static final String USAGE002_MSG 			= "USAGE002_MSG";
	public static final String USAGE003_MSG 			= "USAGE003_MSG";
	public static final String USAGE004_MSG 			= "USAGE004_MSG";
	public static final String USAGE005_MSG 			= "USAGE005_MSG";
	public static final String USAGE006_MSG 			= "USAGE006_MSG";
	public static final String USAGE007_MSG 			= "USAGE007_MSG";
	public static final String USAGE008_MSG 			= "USAGE008_MSG";
	public static final String USAGE009_MSG 			= "USAGE009_MSG";
	/**
	 * The suffixes count in base 16. After 009 come 00A to 00F, then 010, continuing up to 02A. A
	 * line added between two existing rows has no free code without renumbering the rows that
	 * follow.
	 */
	public static final String USAGE00A_MSG 			= "USAGE00A_MSG";
	public static final String USAGE00B_MSG 			= "USAGE00B_MSG";
	/**
	 * The 00C row ends the -sgprop description, and the empty 00D row after it separates that
	 * block from the -prop block. Empty rows at 000, 002, 010, 014, 017, 01B, 022, 026 and 02A do
	 * the same elsewhere in the help text.
	 */
	public static final String USAGE00C_MSG 			= "USAGE00C_MSG";
	public static final String USAGE00D_MSG 			= "USAGE00D_MSG";
	public static final String USAGE00E_MSG 			= "USAGE00E_MSG";
	public static final String USAGE00F_MSG 			= "USAGE00F_MSG";
	public static final String USAGE010_MSG 			= "USAGE010_MSG";
	public static final String USAGE011_MSG 			= "USAGE011_MSG";
	public static final String USAGE012_MSG 			= "USAGE012_MSG";
	public static final String USAGE013_MSG 			= "USAGE013_MSG";
	public static final String USAGE014_MSG 			= "USAGE014_MSG";
	public static final String USAGE015_MSG 			= "USAGE015_MSG";
	public static final String USAGE016_MSG 			= "USAGE016_MSG";
	public static final String USAGE017_MSG 			= "USAGE017_MSG";
	/**
	 * USAGE018 to 01A describe -appendlog, and the stated default of false is only text. Nothing
	 * in this class sets that default, so changing the wording does not change behaviour.
	 */
	public static final String USAGE018_MSG 			= "USAGE018_MSG";
	public static final String USAGE019_MSG 			= "USAGE019_MSG";
	public static final String USAGE01A_MSG 			= "USAGE01A_MSG";
	public static final String USAGE01B_MSG 			= "USAGE01B_MSG";
	public static final String USAGE01C_MSG 			= "USAGE01C_MSG";
	public static final String USAGE01D_MSG 			= "USAGE01D_MSG";
	/**
	 * USAGE01C to 021 describe three flush levels, 0, 1 and 2, across six rows. Adding a level
	 * means adding rows and renumbering the rows that follow.
	 */
	public static final String USAGE01E_MSG 			= "USAGE01E_MSG";
	public static final String USAGE01F_MSG 			= "USAGE01F_MSG";
	public static final String USAGE020_MSG 			= "USAGE020_MSG";
	public static final String USAGE021_MSG 			= "USAGE021_MSG";
	public static final String USAGE022_MSG 			= "USAGE022_MSG";
	public static final String USAGE023_MSG 			= "USAGE023_MSG";
	public static final String USAGE024_MSG 			= "USAGE024_MSG";
	public static final String USAGE025_MSG 			= "USAGE025_MSG";
	public static final String USAGE026_MSG 			= "USAGE026_MSG";
	public static final String USAGE027_MSG 			= "USAGE027_MSG";
	/**
	 * USAGE027 to 029 close the help with the class the implementation must extend, split across
	 * three rows.
	 */
	public static final String USAGE028_MSG 			= "USAGE028_MSG";
	public static final String USAGE029_MSG 			= "USAGE029_MSG";
	public static final String USAGE02A_MSG 			= "USAGE02A_MSG";
	/**
	 * The INIT_PROP pair and the LOAD_MAP pair each put a file name at %1. LOAD_PROP_ERROR also
	 * takes %1, as the file that could not be opened for reading.
	 */
	public static final String INIT_PROP_MSG            = "INIT_PROP_MSG";
	public static final String INIT_PROP_ERROR          = "INIT_PROP_ERROR";
	public static final String LOAD_PROP_ERROR          = "LOAD_PROP_ERROR";
	public static final String LOAD_MAP_MSG             = "LOAD_MAP_MSG";
	public static final String LOAD_MAP_ERROR           = "LOAD_MAP_ERROR";
	public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";
	/**
	 * This text ends with a colon and a trailing space and has no marker. The three class-loading
	 * texts that follow put the class name at %1 instead.
	 */
	public static final String CLASS_CAST_EXCEPTION     = "CLASS_CAST_EXCEPTION";
	public static final String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";
	public static final String INSTANTIATION_EXCEPTION  = "INSTANTIATION_EXCEPTION";
	public static final String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";
	public static final String SERVLET_LOAD_ERROR		= "SERVLET_LOAD_ERROR";
	public static final String SERVLET_URL_ERROR 		= "SERVLET_URL_ERROR";
	/**
	 * The four texts for GetInputStream, GetReader, GetOutputStream and GetWriter take no
	 * argument. Each one only states that the named method was already called.
	 */
	public static final String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";
	public static final String SERVLET_READER_ERROR     = "SERVLET_READER_ERROR";
	public static final String SERVLET_OUTPUTSTREAM_ERROR= "SERVLET_OUTPUTSTREAM_ERROR";
	public static final String SERVLET_WRITER_ERROR     = "SERVLET_WRITER_ERROR";
	/**
	 * Like CLASS_CAST_EXCEPTION, this text ends with a colon and a trailing space. It also takes
	 * the servlet name at %1.
	 */
	public static final String SERVLET_ARGS_ERROR		= "SERVLET_ARGS_ERROR";
	public static final String SERVLET_UNAVAILABLE_ERROR= "SERVLET_UNAVAILABLE_ERROR";
	/**
	 * The SERVLETMANAGER rows are labels, headings and notices for the ServletManager pages.
	 * Several of them take a server, file or servlet name at %1.
	 */
	public static final String SERVLETMANAGER_INFORMATION = "SERVLETMANAGER_INFORMATION";
	public static final String SERVLETMANAGER_ADDRESS   = "SERVLETMANAGER_ADDRESS";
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
	public static final String SERVLETMANAGER_ALIAS     = "SERVLETMANAGER_ALIAS";
	public static final String SERVLETMANAGER_SERVLETCLASS= "SERVLETMANAGER_SERVLETCLASS";
	public static final String SERVLETMANAGER_INITIALARGS = "SERVLETMANAGER_INITIALARGS";
	public static final String SERVLETMANAGER_PRELOAD   = "SERVLETMANAGER_PRELOAD";
	/**
	 * The marker comes first here, ahead of the sentence saying changes to these fields are not
	 * saved, so whatever fills %1 is shown before that sentence.
	 */
	public static final String SERVLETMANAGER_MODNOTICE = "SERVLETMANAGER_MODNOTICE";
	public static final String SERVLETMANAGER_URL       = "SERVLETMANAGER_URL";
	public static final String SERVLETMANAGER_MAPPING   = "SERVLETMANAGER_MAPPING";
	public static final String SERVLETMANAGER_PROPNAME  = "SERVLETMANAGER_PROPNAME";
	public static final String SERVLETMANAGER_PROPVALUE = "SERVLETMANAGER_PROPVALUE";
	public static final String SERVLETMANAGER_SAVECHANGES = "SERVLETMANAGER_SAVECHANGES";
	/**
	 * %1 receives the name of what was saved. SERVLETMANAGER_CANTWRITE uses %1 the same way for a
	 * failed write.
	 */
	public static final String SERVLETMANAGER_CHANGESSAVED = "SERVLETMANAGER_CHANGESSAVED";
	/**
	 * This value ends with a trailing space after the final sentence.
	 */
	public static final String SERVLETMANAGER_CHANGENOTE = "SERVLETMANAGER_CHANGENOTE";
	public static final String SERVLETMANAGER_CANTWRITE = "SERVLETMANAGER_CANTWRITE";
	public static final String SERVLETMANAGER_RELOADREF = "SERVLETMANAGER_RELOADREF";
	/**
	 * The two-second figure is only wording. No timing is set in this class, so editing the number
	 * does not change any delay.
	 */
	public static final String SERVLETMANAGER_RELOADAUTO= "SERVLETMANAGER_RELOADAUTO";
	public static final String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";
	/**
	 * Has no marker, and neither does SERVLETMANAGER_DISABLEDESC. Both say the Java part must be
	 * restarted from the web server or system console.
	 */
	public static final String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";
	public static final String SERVLETMANAGER_CANTPARSEURL= "SERVLETMANAGER_CANTPARSEURL";
	public static final String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";
	/**
	 * The value is written with &lt; and &gt; so the angle brackets show as text when the string
	 * goes into HTML. A literal "<" here would be parsed as the start of a tag, and the words
	 * would not appear.
	 */
	public static final String SERVLETMANAGER_NOINFO 	= "SERVLETMANAGER_NOINFO";
	public static final String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";
	/**
	 * Written with &lt; and &gt; entities, the same as the value for SERVLETMANAGER_NOINFO.
	 */
	public static final String SERVLETMANAGER_NONE 		= "SERVLETMANAGER_NONE";
	public static final String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";
	public static final String SERVLETMANAGER_INFO 		= "SERVLETMANAGER_INFO";
	public static final String SERVLETMANAGER_UNLOAD 		= "SERVLETMANAGER_UNLOAD";
	public static final String SERVLETMANAGER_RELOAD 		= "SERVLETMANAGER_RELOAD";
	public static final String SERVLETMANAGER_CLICKTOGO 	= "SERVLETMANAGER_CLICKTOGO";
	/**
	 * %1%2%3 sit back to back with no spaces, so the three supplied values are joined directly
	 * inside the sentence. SERVLETMANAGER_RELOADTEXT begins with the same sentence and the same
	 * three markers, then adds a second sentence.
	 */
	public static final String SERVLETMANAGER_UNLOADTEXT   = "SERVLETMANAGER_UNLOADTEXT";
	public static final String SERVLETMANAGER_RELOADTEXT   = "SERVLETMANAGER_RELOADTEXT";
	public static final String SERVLETMANAGER_WARNING  		= "SERVLETMANAGER_WARNING";
	public static final String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";
	/**
	 * Has the same text as SERVLETMANAGER_RELOADALL, so both keys show the same words.
	 */
	public static final String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";
	public static final String SERVLETMANAGER_DISABLEDESC 	= "SERVLETMANAGER_DISABLEDESC";
	public static final String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";
	public static final String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";
	public static final String SESSION_INVALID_ERROR 		= "SESSION_INVALID_ERROR";
	/**
	 * Keeps the English label "Expires:" with one marker after it, and the marker follows the
	 * colon and a space. If %1 is "0", the result is "Expires: 0".
	 */
	public static final String EXPIRES					= "EXPIRES";
	public static final String GENERIC_LOG_ERROR		= "GENERIC_LOG_ERROR";
	public static final String PRELOAD_MSG			    = "PRELOAD_MSG";
	public static final String UNLOAD_MSG   			= "UNLOAD_MSG";
	public static final String LOG_OPEN_ERROR			= "LOG_OPEN_ERROR";
	public static final String LOG_ALREADY_CLOSED_MSG	= "LOG_ALREADY_CLOSED_MSG";
	/**
	 * Maps to an empty string. getString therefore returns "" for this key instead of throwing
	 * MissingResourceException, and the same holds for the empty USAGE rows.
	 */
	public static final String EMPTY                    = "EMPTY";
	/**
	 * The SGCONFIG rows are progress and error texts about reading, renaming, testing and writing
	 * a configuration file. Most of them put a file name at %1. SGCONFIG_ADDING and
	 * SGCONFIG_ADDINGCOMMENT take no marker, and neither do the found-file and success texts.
	 */
	public static final String SGCONFIG_FOUNDCONFFILE   = "SGCONFIG_FOUNDCONFFILE";
	public static final String SGCONFIG_FILENOTFOUND	= "SGCONFIG_FILENOTFOUND";
	public static final String SGCONFIG_ERROPENINGFILE  = "SGCONFIG_ERROPENINGFILE";
	public static final String SGCONFIG_ERRREADINGFILE	= "SGCONFIG_ERRREADINGFILE";
	public static final String SGCONFIG_RENAMINGFILE	= "SGCONFIG_RENAMINGFILE";
	public static final String SGCONFIG_WRITINGUPDATEDFILE= "SGCONFIG_WRITINGUPDATEDFILE";
	public static final String SGCONFIG_ADDING          = "SGCONFIG_ADDING";
	public static final String SGCONFIG_ADDINGWITHPARAM  = "SGCONFIG_ADDINGWITHPARAM";
	public static final String SGCONFIG_ADDINGCOMMENT	= "SGCONFIG_ADDINGCOMMENT";
	public static final String SGCONFIG_ERRWRITINGFILE = "SGCONFIG_ERRWRITINGFILE";
	public static final String SGCONFIG_TESTINGFILE     = "SGCONFIG_TESTINGFILE";
	public static final String SGCONFIG_NOUPDATE	    = "SGCONFIG_NOUPDATE";
	public static final String SGCONFIG_SUCCESS		    = "SGCONFIG_SUCCESS";
	/**
	 * The TEST rows mix numbered markers with runs of percent signs and place markers out of
	 * numeric order. TEST004 puts %2 before %1, TEST006 runs %3, %2, %1, and TEST007 sets %3%% and
	 * %%%%%2 directly against their markers. Together they give cases where a marker is written
	 * next to one or more percent signs.
	 */
	public static final String TEST001_MSG              = "TEST001_MSG";
	public static final String TEST002_MSG              = "TEST002_MSG";
	public static final String TEST003_MSG              = "TEST003_MSG";
	public static final String TEST004_MSG              = "TEST004_MSG";
	public static final String TEST005_MSG              = "TEST005_MSG";
	public static final String TEST006_MSG              = "TEST006_MSG";
	public static final String TEST007_MSG              = "TEST007_MSG";

	/**
	 * Each inner row holds two elements: a key from the constants above, then its message.
	 * ListResourceBundle needs the key to be a String, and getString casts the value to String, so
	 * a value of another type would fail with ClassCastException when read. The order of the rows
	 * does not affect lookup, since the bundle finds entries by key.
	 */
	private static final Object[][] contents =
	{
		{OPEN_DOUBLEQUOTE, "\""},
		{CLOSE_DOUBLEQUOTE, "\""},
		{FOOTNOTE,  "*"},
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
		{CLASS_CAST_EXCEPTION, "Klassenumsetzungsproblem: "},
		{CLASS_NOT_FOUND_EXCEPTION, "Klasse %1 nicht gefunden."},
		{INSTANTIATION_EXCEPTION, "Fehler beim Instantiieren von %1."},
		{ILLEGAL_ACCESS_EXCEPTION, "Zugriff auf Klasse %1 nicht möglich."},
		{SERVLET_LOAD_ERROR, "Laden von Servlet %1 nicht möglich."},
		{SERVLET_URL_ERROR, "Kein Servlet in URL %1 angegeben"},
		{SERVLET_INPUTSTREAM_ERROR, "GetInputStream() bereits aufgerufen."},
		{SERVLET_READER_ERROR, "GetReader() bereits aufgerufen."},
		{SERVLET_OUTPUTSTREAM_ERROR, "GetOutputStream() bereits aufgerufen."},
		{SERVLET_WRITER_ERROR, "GetWriter() bereits aufgerufen."},
		{SERVLET_ARGS_ERROR, "Lesen der Ausgangsargumente von Servlert %1 nicht möglich: "},
		{SERVLET_UNAVAILABLE_ERROR, "Keine weiteren Kopien dieses Servlet vorhanden. Später versuchen."},
		{SERVLETMANAGER_INFORMATION, "Servlet-Informationen für Server %1"},
		{SERVLETMANAGER_ADDRESS, "Serveradresse:"},
		{SERVLETMANAGER_JAVAVERSION, "Java-Version:"},
		{SERVLETMANAGER_JAVACLASSPATH, "Aktueller Klassenpfad:"},
		{SERVLETMANAGER_CONFIGURE, "Servlet-Gateway konfigurieren"},
		{SERVLETMANAGER_CONFIGUREINFO, "Konfigurationsinformationen für Server %1"},
		{SERVLETMANAGER_EDITALIAS, "Aliase von %1 bearbeiten"},
		{SERVLETMANAGER_EDITMAPPINGS, "Zuordnungen von %1 bearbeiten"},
		{SERVLETMANAGER_EDITSTARTUP, "Starteigenschaften von %1 bearbeiten"},
		{SERVLETMANAGER_RETURNTOMAIN, "Zurück zur Übersichtsseite des ServletManager"},
		{SERVLETMANAGER_ALIASFROM, "Aliase von %1"},
		{SERVLETMANAGER_MAPPINGSFROM, "Zuordnungen von %1"},
		{SERVLETMANAGER_STARTUPFROM, "Starteigenschaften von %1"},
		{SERVLETMANAGER_ALIAS, "Alias"},
		{SERVLETMANAGER_SERVLETCLASS, "Servlet-Klasse"},
		{SERVLETMANAGER_INITIALARGS, "Anfangsargumente"},
		{SERVLETMANAGER_PRELOAD, "Vorabladen"},
		{SERVLETMANAGER_MODNOTICE, "%1 Änderungen an diesen Feldern werden nicht gespeichert."},
		{SERVLETMANAGER_URL, "URL"},
		{SERVLETMANAGER_MAPPING, "Servlet-Zuordnung"},
		{SERVLETMANAGER_PROPNAME, "Eigenschaftsname"},
		{SERVLETMANAGER_PROPVALUE, "Eigenschaftswert"},
		{SERVLETMANAGER_SAVECHANGES, "Änderungen speichern und Eigenschaften neu laden"},
		{SERVLETMANAGER_CHANGESSAVED, "Änderungen an %1 gespeichert"},
		{SERVLETMANAGER_CHANGENOTE, "HINWEIS: Bei Änderungen an der ServletServer-Eigenschaft, an Dateinamen oder an URL-Zuordnungen muss zum Inkraftsetzen dieser Änderungen der Webserver neu gestartet werden. "},
		{SERVLETMANAGER_CANTWRITE, "Schreiben der Änderungen an %1 nicht möglich."},
		{SERVLETMANAGER_RELOADREF, "ServletManager neu laden"},
		{SERVLETMANAGER_RELOADAUTO, "ServletManager wird in ungefähr 2 Sek. erneut geladen."},
		{SERVLETMANAGER_RELOADALL, "Alle Servlets entladen und ServletManager neu laden"},
		{SERVLETMANAGER_GATEWAYDISABLED, "Der Java-Teil des Novell Servlet-Gateway wurde angehalten. Er kann von der Webserver-/Systemkonsole aus neu gestartet werden."},
		{SERVLETMANAGER_CANTPARSEURL, "Analysieren von URL %1 nicht möglich."},
		{SERVLETMANAGER_SERVLETINFO, "Informationen für Servlet %1 nicht möglich."},
		{SERVLETMANAGER_NOINFO, "&lt;Keine Informationen verfügbar&gt;"},
		{SERVLETMANAGER_INITIALPARAMS, "Anfangsparameter für Servlet %1"},
		{SERVLETMANAGER_NONE, "&lt;Keine&gt;"},
		{SERVLETMANAGER_CURRENTLYLOADED, "Z. Z. geladene Servlets"},
		{SERVLETMANAGER_INFO, "Info"},
		{SERVLETMANAGER_UNLOAD, "Entladen"},
		{SERVLETMANAGER_RELOAD, "Neu laden"},
		{SERVLETMANAGER_CLICKTOGO, "Auf den Servlet-Namen klicken und zum Servlet gehen."},
		{SERVLETMANAGER_UNLOADTEXT, "Zum Entladen des Servlet auf die Schaltfläche %1%2%3 klicken."},
		{SERVLETMANAGER_RELOADTEXT, "Zum Entladen des Servlet auf die Schaltfläche %1%2%3 klicken. Die Servlet-Klasse erneut laden und zum Servlet gehen."},
		{SERVLETMANAGER_WARNING, "ACHTUNG!"},
		{SERVLETMANAGER_UNLOADALLDESC, "Durch Drücken auf diese Schaltfläche werden alle Servlets einschl. ServletManager entladen."},
		{SERVLETMANAGER_UNLOADALLBUTTON, "Alle Servlets entladen und ServletManager neu laden"},
		{SERVLETMANAGER_DISABLEDESC, "Mit dieser Schaltfläche wird der Java-Teil des Servler-Gateway heruntergefahren. Er muss von der Webserver-/Systemkonsole aus neu gestartet werden."},
		{SERVLETMANAGER_DISABLEBUTTON, "Gateway anhalten"},
		{SERVLETMANAGER_BADAUTHSTRING, "Autorisierungszeichenkette ist ungültig."},
		{SESSION_INVALID_ERROR, "Sitzung %1 ist ungültig."},
        {EXPIRES, "Expires: %1"},
		{GENERIC_LOG_ERROR, "Error encountered"},
		{PRELOAD_MSG, "Preloading %1"},
		{UNLOAD_MSG, "Servlet wurde durch den ServletManager entladen."},
		{LOG_OPEN_ERROR, "Cannot open log file %1"},
		{LOG_ALREADY_CLOSED_MSG, "Stream closed"},
        {EMPTY, ""},
        {SGCONFIG_FOUNDCONFFILE, "Found obj.conf.  Importing"},
        {SGCONFIG_FILENOTFOUND, "File %1 not found."},
        {SGCONFIG_ERROPENINGFILE, "Error opening %1 file."},
        {SGCONFIG_ERRREADINGFILE,"Error reading %1 file."},
        {SGCONFIG_RENAMINGFILE,"Renaming existing file to %1."},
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
        {TEST007_MSG, "One %3%% Two %%%1 Three %%%%%2 Four"},
	};

	/**
	 * ListResourceBundle calls this to build its key-to-value table. The table then serves
	 * getString, getObject and getKeys for this bundle. The method returns the static contents
	 * array itself, so every call hands back the same array object.
	 */
	public Object[][] getContents()
	{
		return(contents);
	}
}
