/*
 * Supplies message texts for the Japanese locale through the standard ResourceBundle mechanism, so
 * that ResourceBundle.getBundle finds this class under the base name ending in LF when the locale
 * is Japanese. Each public constant holds its own name as its value and serves as a lookup key.
 * The private contents array pairs each key with the text shown to users, and getContents hands
 * that array to ListResourceBundle, which builds its key-to-text map on the first lookup. Texts
 * may hold numbered fields such as %1, which are filled in when the message is used. Some groups
 * carry Japanese text and others carry English, so a lookup in this locale can return either
 * language.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/** The list of messages that need to be translated.
 * <p>This class extends ListResourceBundle.</p>
 */
public class LF_ja extends ListResourceBundle {
	// Any translatable sub-strings that are part of a larger message
	// would go here:
	public static final String OPEN_DOUBLEQUOTE		= "OPEN_DOUBLEQUOTE";
	/**
	 * In this bundle both quote keys map to the same plain double-quote character. Because they
	 * are separate keys, another locale's bundle can give the opening and closing marks different
	 * characters without any change to the code that looks them up.
	 */
	public static final String CLOSE_DOUBLEQUOTE		= "CLOSE_DOUBLEQUOTE";
	/**
	 * Maps to a single asterisk. It is a sub-string rather than a full sentence, so it is meant to
	 * be placed inside a larger message instead of being shown on its own.
	 */
	public static final String FOOTNOTE				= "FOOTNOTE";

	// startup and shutdown
	public static final String STARTUP_MSG				= "STARTUP_MSG";
	/**
	 * The shutdown and restart texts have no numbered fields, so they print exactly as written.
	 * STARTUP_MSG and SERVER_STARTUP_MSG both begin with %1, and the second adds %2 after "on
	 * port", so a caller must supply two values to fill it.
	 */
	public static final String SHUTDOWN_MSG			= "SHUTDOWN_MSG";
	public static final String RESTART_MSG				= "RESTART_MSG";
	public static final String ARGUMENT_ERROR			= "ARGUMENT_ERROR";
	/**
	 * The 00 and 01 variants differ only in where the rejected value came from. The 00 text names
	 * the -flushlevel command-line option, and the 01 text names the ServletGateway.log.flushlevel
	 * property. Both say the bad number is ignored.
	 */
	public static final String FLUSHLEVEL00_ERROR		= "FLUSHLEVEL00_ERROR";
	public static final String FLUSHLEVEL01_ERROR		= "FLUSHLEVEL01_ERROR";
	/**
	 * Follows the same 00 and 01 split as the flush-level pair. The 00 text refers to the
	 * -sessiontimeout option, and the 01 text refers to the ServletGateway.sessiontimeout
	 * property.
	 */
	public static final String SESSIONTIMEOUT00_ERROR	= "SESSIONTIMEOUT00_ERROR";
	public static final String SESSIONTIMEOUT01_ERROR	= "SESSIONTIMEOUT01_ERROR";
	public static final String PORT_ERROR				= "PORT_ERROR";
	public static final String PARM_BLOCK_ERROR		= "PARM_BLOCK_ERROR";
	/**
	 * Unlike PARM_BLOCK_ERROR just above, which is fixed text about the -a argument, this message
	 * carries %1, so the caller must pass the block in question for the field to be filled.
	 */
	public static final String PARM_BLOCK_INVALID_ERROR	= "PARM_BLOCK_INVALID_ERROR";
	public static final String SOCKET_ERROR			= "SOCKET_ERROR";
	public static final String REQUEST_ERROR			= "REQUEST_ERROR";
	public static final String SERVER_ERROR			= "SERVER_ERROR";
	/**
	 * Takes two fields, in order. With the values "Srv" and "80x", the text becomes "Srv: Can't
	 * convert port: 80x". SERVER_PARM_BLOCK_MSG follows the same two-field pattern for a parameter
	 * block.
	 */
	public static final String SERVER_PORT_MSG			= "SERVER_PORT_MSG";
	public static final String SERVER_STARTUP_MSG		= "SERVER_STARTUP_MSG";
	public static final String SERVER_SHUTDOWN_MSG		= "SERVER_SHUTDOWN_MSG";
	public static final String SERVER_PARM_BLOCK_MSG	= "SERVER_PARM_BLOCK_MSG";
	/**
	 * The text wraps %1 after the bracketed "[-a paramAddress]" usage hint. The value filled into
	 * %1 is the name of whatever needs the parameter block.
	 */
	public static final String SERVER_NEED_PARM_BLOCK_MSG	= "SERVER_NEED_PARM_BLOCK_MSG";

	// usage
	public static final String USAGE000_MSG			= "USAGE000_MSG";
	/**
	 * The usage help is stored one output line per key, from USAGE000 through USAGE02A, which
	 * makes 43 keys. The suffixes count in hexadecimal, so USAGE009 is followed by USAGE00A.
	 * Entries whose text is empty produce blank separator lines. Continuation lines start with a
	 * run of spaces so their text lines up under the option descriptions. Printing the lines in
	 * key order therefore rebuilds the help screen.
	 */
	public static final String USAGE001_MSG			= "USAGE001_MSG";
	public static final String USAGE002_MSG			= "USAGE002_MSG";
	public static final String USAGE003_MSG			= "USAGE003_MSG";
	public static final String USAGE004_MSG			= "USAGE004_MSG";
	public static final String USAGE005_MSG			= "USAGE005_MSG";
	public static final String USAGE006_MSG			= "USAGE006_MSG";
	public static final String USAGE007_MSG			= "USAGE007_MSG";
	public static final String USAGE008_MSG			= "USAGE008_MSG";
	public static final String USAGE009_MSG			= "USAGE009_MSG";
	/**
	 * USAGE00A through USAGE00F continue after USAGE009 in hexadecimal order. A new line placed
	 * between existing ones needs the keys after it renumbered, or else a new key that sorts into
	 * the right place.
	 */
	public static final String USAGE00A_MSG			= "USAGE00A_MSG";
	public static final String USAGE00B_MSG			= "USAGE00B_MSG";
	public static final String USAGE00C_MSG			= "USAGE00C_MSG";
	public static final String USAGE00D_MSG			= "USAGE00D_MSG";
	public static final String USAGE00E_MSG			= "USAGE00E_MSG";
	public static final String USAGE00F_MSG			= "USAGE00F_MSG";
	public static final String USAGE010_MSG			= "USAGE010_MSG";
	public static final String USAGE011_MSG			= "USAGE011_MSG";
	/**
	 * This text ends with a trailing space, and its sentence finishes on the next key, USAGE013,
	 * with the file name. Printing the two as separate lines keeps the wrap. Joining them would
	 * still read correctly because of that trailing space.
	 */
	public static final String USAGE012_MSG			= "USAGE012_MSG";
	public static final String USAGE013_MSG			= "USAGE013_MSG";
	public static final String USAGE014_MSG			= "USAGE014_MSG";
	public static final String USAGE015_MSG			= "USAGE015_MSG";
	public static final String USAGE016_MSG			= "USAGE016_MSG";
	public static final String USAGE017_MSG			= "USAGE017_MSG";
	/**
	 * USAGE01C through USAGE021 describe three flush levels. 0 turns off automatic flushing, 1
	 * flushes after each write, and 2 flushes, closes and reopens the log file after each write.
	 * Any caller that validates the value would need to accept these same three numbers.
	 */
	public static final String USAGE018_MSG			= "USAGE018_MSG";
	public static final String USAGE019_MSG			= "USAGE019_MSG";
	public static final String USAGE01A_MSG			= "USAGE01A_MSG";
	public static final String USAGE01B_MSG			= "USAGE01B_MSG";
	public static final String USAGE01C_MSG			= "USAGE01C_MSG";
	public static final String USAGE01D_MSG			= "USAGE01D_MSG";
	public static final String USAGE01E_MSG			= "USAGE01E_MSG";
	public static final String USAGE01F_MSG			= "USAGE01F_MSG";
	public static final String USAGE020_MSG			= "USAGE020_MSG";
	public static final String USAGE021_MSG			= "USAGE021_MSG";
	public static final String USAGE022_MSG			= "USAGE022_MSG";
	public static final String USAGE023_MSG			= "USAGE023_MSG";
	public static final String USAGE024_MSG			= "USAGE024_MSG";
	public static final String USAGE025_MSG			= "USAGE025_MSG";
	public static final String USAGE026_MSG			= "USAGE026_MSG";
	public static final String USAGE027_MSG			= "USAGE027_MSG";
	public static final String USAGE028_MSG			= "USAGE028_MSG";
	public static final String USAGE029_MSG			= "USAGE029_MSG";
	/**
	 * The last usage key, with empty text. It gives a blank line after the remark about
	 * implementation arguments.
	 */
	public static final String USAGE02A_MSG			= "USAGE02A_MSG";

	// properties
	public static final String INIT_PROP_MSG			= "INIT_PROP_MSG";
	/**
	 * In the property-loading group, each message takes the file name as %1. INIT_PROP_MSG and
	 * LOAD_MAP_MSG report success, and the other three report a file that could not be opened or
	 * loaded.
	 */
	public static final String INIT_PROP_ERROR			= "INIT_PROP_ERROR";
	public static final String LOAD_PROP_ERROR			= "LOAD_PROP_ERROR";
	public static final String LOAD_MAP_MSG			= "LOAD_MAP_MSG";
	public static final String LOAD_MAP_ERROR			= "LOAD_MAP_ERROR";

	// servlet gateway
	public static final String SERVLET_GATEWAY_EXCEPTION	= "SERVLET_GATEWAY_EXCEPTION";
	/**
	 * From this key through the servlet manager group, most texts are Japanese. This one has no
	 * numbered field and ends with a colon and a space, so any detail that follows must be
	 * appended to the returned text by whoever shows it.
	 */
	public static final String CLASS_CAST_EXCEPTION		= "CLASS_CAST_EXCEPTION";
	public static final String CLASS_NOT_FOUND_EXCEPTION	= "CLASS_NOT_FOUND_EXCEPTION";
	public static final String INSTANTIATION_EXCEPTION		= "INSTANTIATION_EXCEPTION";
	public static final String ILLEGAL_ACCESS_EXCEPTION	= "ILLEGAL_ACCESS_EXCEPTION";
	public static final String SERVLET_LOAD_ERROR		= "SERVLET_LOAD_ERROR";
	public static final String SERVLET_URL_ERROR		= "SERVLET_URL_ERROR";
	/**
	 * The four messages from here to SERVLET_WRITER_ERROR each name one request or response
	 * accessor, getInputStream, getReader, getOutputStream or getWriter. None of them has a
	 * numbered field.
	 */
	public static final String SERVLET_INPUTSTREAM_ERROR	= "SERVLET_INPUTSTREAM_ERROR";
	public static final String SERVLET_READER_ERROR		= "SERVLET_READER_ERROR";
	public static final String SERVLET_OUTPUTSTREAM_ERROR	= "SERVLET_OUTPUTSTREAM_ERROR";
	public static final String SERVLET_WRITER_ERROR		= "SERVLET_WRITER_ERROR";
	/**
	 * Takes the servlet name as %1 and ends with a colon, so the text reads as a lead-in to
	 * whatever detail is placed after it.
	 */
	public static final String SERVLET_ARGS_ERROR		= "SERVLET_ARGS_ERROR";
	public static final String SERVLET_UNAVAILABLE_ERROR	= "SERVLET_UNAVAILABLE_ERROR";

	// servlet manager
	public static final String SERVLETMANAGER_INFORMATION	= "SERVLETMANAGER_INFORMATION";
	/**
	 * The servlet manager keys supply labels, headings and notes for pages that are shown in a
	 * browser. Fields such as the %1 in SERVLETMANAGER_INFORMATION take a value that is filled in
	 * at run time.
	 */
	public static final String SERVLETMANAGER_ADDRESS		= "SERVLETMANAGER_ADDRESS";
	public static final String SERVLETMANAGER_JAVAVERSION	= "SERVLETMANAGER_JAVAVERSION";
	public static final String SERVLETMANAGER_JAVACLASSPATH	= "SERVLETMANAGER_JAVACLASSPATH";
	public static final String SERVLETMANAGER_CONFIGURE		= "SERVLETMANAGER_CONFIGURE";
	public static final String SERVLETMANAGER_CONFIGUREINFO	= "SERVLETMANAGER_CONFIGUREINFO";
	public static final String SERVLETMANAGER_EDITALIAS		= "SERVLETMANAGER_EDITALIAS";
	public static final String SERVLETMANAGER_EDITMAPPINGS	= "SERVLETMANAGER_EDITMAPPINGS";
	public static final String SERVLETMANAGER_EDITSTARTUP	= "SERVLETMANAGER_EDITSTARTUP";
	public static final String SERVLETMANAGER_RETURNTOMAIN	= "SERVLETMANAGER_RETURNTOMAIN";
	public static final String SERVLETMANAGER_ALIASFROM		= "SERVLETMANAGER_ALIASFROM";
	public static final String SERVLETMANAGER_MAPPINGSFROM	= "SERVLETMANAGER_MAPPINGSFROM";
	public static final String SERVLETMANAGER_STARTUPFROM	= "SERVLETMANAGER_STARTUPFROM";
	public static final String SERVLETMANAGER_ALIAS			= "SERVLETMANAGER_ALIAS";
	public static final String SERVLETMANAGER_SERVLETCLASS	= "SERVLETMANAGER_SERVLETCLASS";
	public static final String SERVLETMANAGER_INITIALARGS	= "SERVLETMANAGER_INITIALARGS";
	public static final String SERVLETMANAGER_PRELOAD		= "SERVLETMANAGER_PRELOAD";
	/**
	 * The text opens with %1 directly before the sentence. The field is filled first and the fixed
	 * text follows it.
	 */
	public static final String SERVLETMANAGER_MODNOTICE		= "SERVLETMANAGER_MODNOTICE";
	public static final String SERVLETMANAGER_URL			= "SERVLETMANAGER_URL";
	public static final String SERVLETMANAGER_MAPPING		= "SERVLETMANAGER_MAPPING";
	public static final String SERVLETMANAGER_PROPNAME		= "SERVLETMANAGER_PROPNAME";
	public static final String SERVLETMANAGER_PROPVALUE		= "SERVLETMANAGER_PROPVALUE";
	public static final String SERVLETMANAGER_SAVECHANGES	= "SERVLETMANAGER_SAVECHANGES";
	public static final String SERVLETMANAGER_CHANGESSAVED	= "SERVLETMANAGER_CHANGESSAVED";
	public static final String SERVLETMANAGER_CHANGENOTE	= "SERVLETMANAGER_CHANGENOTE";
	public static final String SERVLETMANAGER_CANTWRITE		= "SERVLETMANAGER_CANTWRITE";
	/**
	 * Of the three reload keys, RELOADREF and RELOADALL are short action labels. RELOADAUTO is a
	 * notice that states a wait of about two seconds, and that figure is part of the text only,
	 * not a value the code reads.
	 */
	public static final String SERVLETMANAGER_RELOADREF		= "SERVLETMANAGER_RELOADREF";
	public static final String SERVLETMANAGER_RELOADAUTO	= "SERVLETMANAGER_RELOADAUTO";
	public static final String SERVLETMANAGER_RELOADALL		= "SERVLETMANAGER_RELOADALL";
	public static final String SERVLETMANAGER_GATEWAYDISABLED	= "SERVLETMANAGER_GATEWAYDISABLED";
	public static final String SERVLETMANAGER_CANTPARSEURL	= "SERVLETMANAGER_CANTPARSEURL";
	public static final String SERVLETMANAGER_SERVLETINFO	= "SERVLETMANAGER_SERVLETINFO";
	/**
	 * The angle brackets here and in SERVLETMANAGER_NONE are written as the HTML entities &lt; and
	 * &gt;. In an HTML page they show as brackets, while raw brackets would be read as a tag.
	 */
	public static final String SERVLETMANAGER_NOINFO		= "SERVLETMANAGER_NOINFO";
	public static final String SERVLETMANAGER_INITIALPARAMS	= "SERVLETMANAGER_INITIALPARAMS";
	/**
	 * Like SERVLETMANAGER_NOINFO, this text writes its brackets as the entities &lt; and &gt;.
	 */
	public static final String SERVLETMANAGER_NONE			= "SERVLETMANAGER_NONE";
	public static final String SERVLETMANAGER_CURRENTLYLOADED	= "SERVLETMANAGER_CURRENTLYLOADED";
	public static final String SERVLETMANAGER_INFO			= "SERVLETMANAGER_INFO";
	public static final String SERVLETMANAGER_UNLOAD		= "SERVLETMANAGER_UNLOAD";
	public static final String SERVLETMANAGER_RELOAD		= "SERVLETMANAGER_RELOAD";
	public static final String SERVLETMANAGER_CLICKTOGO		= "SERVLETMANAGER_CLICKTOGO";
	/**
	 * This message and SERVLETMANAGER_RELOADTEXT begin with three fields in a row, %1%2%3, with no
	 * space between them. Whatever is filled in is joined exactly as given. With the values "[",
	 * "Unload" and "]", the start of the text reads "[Unload]".
	 */
	public static final String SERVLETMANAGER_UNLOADTEXT	= "SERVLETMANAGER_UNLOADTEXT";
	public static final String SERVLETMANAGER_RELOADTEXT	= "SERVLETMANAGER_RELOADTEXT";
	public static final String SERVLETMANAGER_WARNING		= "SERVLETMANAGER_WARNING";
	public static final String SERVLETMANAGER_UNLOADALLDESC	= "SERVLETMANAGER_UNLOADALLDESC";
	/**
	 * Holds the same text as SERVLETMANAGER_RELOADALL. The two remain separate keys, so each can
	 * be changed without affecting the other.
	 */
	public static final String SERVLETMANAGER_UNLOADALLBUTTON	= "SERVLETMANAGER_UNLOADALLBUTTON";
	public static final String SERVLETMANAGER_DISABLEDESC	= "SERVLETMANAGER_DISABLEDESC";
	public static final String SERVLETMANAGER_DISABLEBUTTON	= "SERVLETMANAGER_DISABLEBUTTON";
	/**
	 * The session key that follows takes the session identifier as %1. EXPIRES fills %1 after a
	 * fixed "Expires: " prefix.
	 */
	public static final String SERVLETMANAGER_BADAUTHSTRING	= "SERVLETMANAGER_BADAUTHSTRING";

	// servlet session
	public static final String SESSION_INVALID_ERROR		= "SESSION_INVALID_ERROR";

	// http request and response
	public static final String EXPIRES				= "EXPIRES";

	// log
	public static final String GENERIC_LOG_ERROR		= "GENERIC_LOG_ERROR";
	/**
	 * The log group mixes languages. PRELOAD_MSG and LOG_OPEN_ERROR are English texts with %1,
	 * UNLOAD_MSG is Japanese with no field, and LOG_ALREADY_CLOSED_MSG is a fixed English phrase.
	 */
	public static final String PRELOAD_MSG			= "PRELOAD_MSG";
	public static final String UNLOAD_MSG			= "UNLOAD_MSG";
	public static final String LOG_OPEN_ERROR			= "LOG_OPEN_ERROR";
	public static final String LOG_ALREADY_CLOSED_MSG	= "LOG_ALREADY_CLOSED_MSG";

	/**
	 * Maps to an empty text, so a caller can get a message value that shows nothing through the
	 * same key lookup used for every other message.
	 */
	public static final String EMPTY				= "EMPTY";

	// ServletConfig
	public static final String SGCONFIG_FOUNDCONFFILE		= "SGCONFIG_FOUNDCONFFILE";
	/**
	 * The configuration messages report the steps of finding, reading, renaming, rewriting and
	 * testing a configuration file. Most take the file name as %1, and SGCONFIG_SUCCESS is a
	 * single fixed sentence.
	 */
	public static final String SGCONFIG_FILENOTFOUND		= "SGCONFIG_FILENOTFOUND";
	public static final String SGCONFIG_ERROPENINGFILE		= "SGCONFIG_ERROPENINGFILE";
	public static final String SGCONFIG_ERRREADINGFILE		= "SGCONFIG_ERRREADINGFILE";
	public static final String SGCONFIG_RENAMINGFILE		= "SGCONFIG_RENAMINGFILE";
	public static final String SGCONFIG_WRITINGUPDATEDFILE	= "SGCONFIG_WRITINGUPDATEDFILE";
	/**
	 * SGCONFIG_ADDING is the field-free form and SGCONFIG_ADDINGWITHPARAM the form with %1. A
	 * caller chooses between them by whether it has a value to show.
	 */
	public static final String SGCONFIG_ADDING				= "SGCONFIG_ADDING";
	public static final String SGCONFIG_ADDINGWITHPARAM		= "SGCONFIG_ADDINGWITHPARAM";
	public static final String SGCONFIG_ADDINGCOMMENT		= "SGCONFIG_ADDINGCOMMENT";
	public static final String SGCONFIG_ERRWRITINGFILE		= "SGCONFIG_ERRWRITINGFILE";
	public static final String SGCONFIG_TESTINGFILE			= "SGCONFIG_TESTINGFILE";
	public static final String SGCONFIG_NOUPDATE			= "SGCONFIG_NOUPDATE";
	public static final String SGCONFIG_SUCCESS				= "SGCONFIG_SUCCESS";

	/**
	 * The TEST messages form fixed patterns for checking how fields are filled. They cover one
	 * field at the end, one field in the middle, fields out of order, a skipped number, and %%
	 * sequences placed next to fields.
	 */
	public static final String TEST001_MSG				= "TEST001_MSG";
	public static final String TEST002_MSG				= "TEST002_MSG";
	public static final String TEST003_MSG				= "TEST003_MSG";
	/**
	 * Puts %2 before %1, which shows that a field's number, not its position, picks the value.
	 * With the values "a" and "b", the text becomes "One b Two a Three".
	 */
	public static final String TEST004_MSG				= "TEST004_MSG";
	/**
	 * Uses %1 and %3 with no %2 in between, and also places %% between them. A caller still has to
	 * supply a value in the second position for %3 to line up.
	 */
	public static final String TEST005_MSG				= "TEST005_MSG";
	public static final String TEST006_MSG				= "TEST006_MSG";
	/**
	 * Packs runs of two and four percent signs right next to %3, %1 and %2. It is the hardest of
	 * these patterns for any code that scans this text for fields.
	 */
	public static final String TEST007_MSG				= "TEST007_MSG";

	/** Pairs of message key and message text.
	 * <p>The first field is the key that is referred to in the java source code.</p>
	 * <p>The second field is the text for this message, where %n marks the nth substitution field.</p>
	 */
	private static final Object[][] contents = {
		{ OPEN_DOUBLEQUOTE,
			"\"" },
		{ CLOSE_DOUBLEQUOTE,
			"\"" },
		{ FOOTNOTE,
			"*" },
		{ STARTUP_MSG,
			"%1 initialized" },
		{ SHUTDOWN_MSG,
			"Novell Servlet Gateway shutting down." },
		{ RESTART_MSG,
			"Run SGJINIT to restart." },
		{ ARGUMENT_ERROR,
			"Not enough arguments" },
		{ FLUSHLEVEL00_ERROR,
			"NumberFormatException: -flushlevel ignored" },
		{ FLUSHLEVEL01_ERROR,
			"NumberFormatException: ServletGateway.log.flushlevel ignored" },
		{ SESSIONTIMEOUT00_ERROR,
			"NumberFormatException: -sessiontimeout ignored" },
		{ SESSIONTIMEOUT01_ERROR,
			"NumberFormatException: ServletGateway.sessiontimeout ignored" },
		{ PORT_ERROR,
			"Invalid port specified with -port argument" },
		{ PARM_BLOCK_ERROR,
			"Invalid parameter block with -a argument" },
		{ PARM_BLOCK_INVALID_ERROR,
			"Invalid parameter Block %1" },
		{ SOCKET_ERROR,
			"Can't open socket on port %1" },
		{ REQUEST_ERROR,
			"Error processing request" },
		{ SERVER_ERROR,
			"No Server.Implementation.Class specified" },
		{ SERVER_PORT_MSG,
			"%1: Can't convert port: %2" },
		{ SERVER_STARTUP_MSG,
			"%1 initialized on port %2" },
		{ SERVER_SHUTDOWN_MSG,
			"%1 shutting down" },
		{ SERVER_PARM_BLOCK_MSG,
			"%1: Can't convert parameter block: %2" },
		{ SERVER_NEED_PARM_BLOCK_MSG,
			"Must specify [-a paramAddress] argument for %1" },
		{ USAGE000_MSG,
			"" },
		{ USAGE001_MSG,
			"usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class" },
		{ USAGE002_MSG,
			"" },
		{ USAGE003_MSG,
			"where options include:" },
		{ USAGE004_MSG,
			"    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway" },
		{ USAGE005_MSG,
			"                                    configuration information.  If this" },
		{ USAGE006_MSG,
			"                                    option isn't specified first, values for" },
		{ USAGE007_MSG,
			"                                    the rest of the options may be reset.  If" },
		{ USAGE008_MSG,
			"                                    this is the first option, then it is used" },
		{ USAGE009_MSG,
			"                                    to set up defaults, and any other" },
		{ USAGE00A_MSG,
			"                                    options specified on the command line" },
		{ USAGE00B_MSG,
			"                                    will replace the values specified in this" },
		{ USAGE00C_MSG,
			"                                    file." },
		{ USAGE00D_MSG,
			"" },
		{ USAGE00E_MSG,
			"    [-prop ServletPropertiesFile]   a property file for servlet aliases." },
		{ USAGE00F_MSG,
			"                                    This defaults to servlets.properties" },
		{ USAGE010_MSG,
			"" },
		{ USAGE011_MSG,
			"    [-map  URLMappingFile]          a property file for mapping URLs to" },
		{ USAGE012_MSG,
			"                                    servlets.  This defaults to " },
		{ USAGE013_MSG,
			"                                    urlmap.properties" },
		{ USAGE014_MSG,
			 "" },
		{ USAGE015_MSG,
			"    [-log ServletLogFile]           the file for logging messages to." },
		{ USAGE016_MSG,
			"                                    This defaults to ServletGateway.log" },
		{ USAGE017_MSG,
			"" },
		{ USAGE018_MSG,
			"    [-appendlog true|false]         a flag for specifing if the log file" },
		{ USAGE019_MSG,
			"                                    should be appended to or overwritten." },
		{ USAGE01A_MSG,
			"                                    This defaults to false" },
		{ USAGE01B_MSG,
			"" },
		{ USAGE01C_MSG,
			"    [-flushlevel 0|1|2]             a flag for specifing how flushing is" },
		{ USAGE01D_MSG,
			"                                    handled when writing to the logfile." },
		{ USAGE01E_MSG,
			"                                    0 means automatic flushing is disabled." },
		{ USAGE01F_MSG,
			"                                    1 means the file is flushed after every" },
		{ USAGE020_MSG,
			"                                    write.  2 means the file is flushed," },
		{ USAGE021_MSG,
			"                                    closed, and reopened after every write." },
		{ USAGE022_MSG,
			"" },
		{ USAGE023_MSG,
			"    [-sessiontimeout minutes]       the number of minutes a session is allowed" },
		{ USAGE024_MSG,
			"                                    to be inactive before it is automatically" },
		{ USAGE025_MSG,
			"                                    removed." },
		{ USAGE026_MSG,
			"" },
		{ USAGE027_MSG,
			"and Server.Implentation.Class is a class that extends the class" },
		{ USAGE028_MSG,
			"com.novell.application.ServletGateway.ServletServer." },
		{ USAGE029_MSG,
			"This class can be followed by arguments that this implementation requires." },
		{ USAGE02A_MSG,
			"" },
		{ INIT_PROP_MSG,
			"Initial properties loaded from %1" },
		{ INIT_PROP_ERROR,
			"Could not load initial properites file %1" },
		{ LOAD_PROP_ERROR,
			"Can't open %1 for reading." },
		{ LOAD_MAP_MSG,
			"Properties loaded from %1" },
		{ LOAD_MAP_ERROR,
			"Could not load properites file %1" },
		{ SERVLET_GATEWAY_EXCEPTION,
			"Caught a ServletGate exception" },
		{ CLASS_CAST_EXCEPTION,
			"ｸﾗｽcastの問題: " },
		{ CLASS_NOT_FOUND_EXCEPTION,
			"ｸﾗｽ %1 が見つかりませんでした。" },
		{ INSTANTIATION_EXCEPTION,
			"%1のｲﾝｽﾀﾝｽ化ｴﾗｰ" },
		{ ILLEGAL_ACCESS_EXCEPTION,
			"ｸﾗｽ %1にｱｸｾｽできません。" },
		{ SERVLET_LOAD_ERROR,
			"ｻｰﾌﾞﾚｯﾄ %1 をﾛｰﾄﾞできません。" },
		{ SERVLET_URL_ERROR,
			"URLにｻｰﾌﾞﾚｯﾄが指定されていません: %1" },
		{ SERVLET_INPUTSTREAM_ERROR,
			"getInputStream()はすでにｺｰﾙされています。" },
		{ SERVLET_READER_ERROR,
			"getReader()はすでにｺｰﾙされています。" },
		{ SERVLET_OUTPUTSTREAM_ERROR,
			"getOutputStream()はすでにｺｰﾙされています。" },
		{ SERVLET_WRITER_ERROR,
			"getWriter()はすでにｺｰﾙされています。" },
		{ SERVLET_ARGS_ERROR,
			"ｻｰﾌﾞﾚｯﾄ %1 の初期引数を読み込めません:" },
		{ SERVLET_UNAVAILABLE_ERROR,
			"このｻｰﾌﾞﾚｯﾄのｲﾝｽﾀﾝｽはこれ以上利用できません。後で実行してください。" },
		{ SERVLETMANAGER_INFORMATION,
			"ｻｰﾊﾞ %1 のｻｰﾌﾞﾚｯﾄ情報" },
		{ SERVLETMANAGER_ADDRESS,
			"ｻｰﾊﾞｱﾄﾞﾚｽ:" },
		{ SERVLETMANAGER_JAVAVERSION,
			"Javaﾊﾞｰｼﾞｮﾝ:" },
		{ SERVLETMANAGER_JAVACLASSPATH,
			"現在のｸﾗｽﾊﾟｽ:" },
		{ SERVLETMANAGER_CONFIGURE,
			"ｻｰﾌﾞﾚｯﾄｹﾞｰﾄｳｪｲの設定" },
		{ SERVLETMANAGER_CONFIGUREINFO,
			"ｻｰﾊﾞ %1 の環境設定情報" },
		{ SERVLETMANAGER_EDITALIAS,
			"%1 からの別名を編集" },
		{ SERVLETMANAGER_EDITMAPPINGS,
			"%1 からのﾏｯﾋﾟﾝｸﾞを編集" },
		{ SERVLETMANAGER_EDITSTARTUP,
			"%1 からのｽﾀｰﾄｱｯﾌﾟﾌﾟﾛﾊﾟﾃｨを編集" },
		{ SERVLETMANAGER_RETURNTOMAIN,
			"ServletManagerの概要ﾍﾟｰｼﾞに戻る" },
		{ SERVLETMANAGER_ALIASFROM,
			"%1 からの別名" },
		{ SERVLETMANAGER_MAPPINGSFROM,
			"%1 からのﾏｯﾋﾟﾝｸﾞ" },
		{ SERVLETMANAGER_STARTUPFROM,
			"%1 からのｽﾀｰﾄｱｯﾌﾟﾌﾟﾛﾊﾟﾃｨ" },
		{ SERVLETMANAGER_ALIAS,
			"別名" },
		{ SERVLETMANAGER_SERVLETCLASS,
			"ｻｰﾌﾞﾚｯﾄｸﾗｽ" },
		{ SERVLETMANAGER_INITIALARGS,
			"初期引数" },
		{ SERVLETMANAGER_PRELOAD,
			"ﾌﾟﾘﾛｰﾄﾞ" },
		{ SERVLETMANAGER_MODNOTICE,
			"%1 これらのﾌｨｰﾙﾄﾞへの変更は保存されません。" },
		{ SERVLETMANAGER_URL,
			"URL" },
		{ SERVLETMANAGER_MAPPING,
			"ｻｰﾌﾞﾚｯﾄﾏｯﾋﾟﾝｸﾞ" },
		{ SERVLETMANAGER_PROPNAME,
			"ﾌﾟﾛﾊﾟﾃｨ名" },
		{ SERVLETMANAGER_PROPVALUE,
			"ﾌﾟﾛﾊﾟﾃｨ値" },
		{ SERVLETMANAGER_SAVECHANGES,
			"変更を保存しﾌﾟﾛﾊﾟﾃｨを再ﾛｰﾄﾞする" },
		{ SERVLETMANAGER_CHANGESSAVED,
			"%1 の変更を保存しました" },
		{ SERVLETMANAGER_CHANGENOTE,
			"注意: ServletServerﾌﾟﾛﾊﾟﾃｨ、ﾌｧｲﾙ名、またはURLﾏｯﾋﾟﾝｸﾞを変更した場合、これらを有効にするためにはwebserverを再起動する必要があります。" },
		{ SERVLETMANAGER_CANTWRITE,
			"変更内容を %1 に書き込めませんでした。" },
		{ SERVLETMANAGER_RELOADREF,
			"ServletManagerを再ﾛｰﾄﾞする" },
		{ SERVLETMANAGER_RELOADAUTO,
			"ServletManagerは、約2秒で再ﾛｰﾄﾞされます。" },
		{ SERVLETMANAGER_RELOADALL,
			"すべてのｻｰﾌﾞﾚｯﾄをｱﾝﾛｰﾄﾞしServletManagerを再ﾛｰﾄﾞする" },
		{ SERVLETMANAGER_GATEWAYDISABLED,
			"Novell Servlet GatewayのJAVA部分が停止されました。webserverまたはｼｽﾃﾑｺﾝｿｰﾙから再起動できます。" },
		{ SERVLETMANAGER_CANTPARSEURL,
			"URL %1 を解析できません。" },
		{ SERVLETMANAGER_SERVLETINFO,
			"ｻｰﾌﾞﾚｯﾄ %1 の情報" },
		{ SERVLETMANAGER_NOINFO,
			"&lt;利用できる情報がありません。&gt;" },
		{ SERVLETMANAGER_INITIALPARAMS,
			"ｻｰﾌﾞﾚｯﾄ %1 の初期ﾊﾟﾗﾒｰﾀ" },
		{ SERVLETMANAGER_NONE,
			"&lt;なし&gt;" },
		{ SERVLETMANAGER_CURRENTLYLOADED,
			"現在ﾛｰﾄﾞされているｻｰﾌﾞﾚｯﾄ" },
		{ SERVLETMANAGER_INFO,
			"情報" },
		{ SERVLETMANAGER_UNLOAD,
			"ｱﾝﾛｰﾄﾞ" },
		{ SERVLETMANAGER_RELOAD,
			"再ﾛｰﾄﾞ" },
		{ SERVLETMANAGER_CLICKTOGO,
			"ｻｰﾌﾞﾚｯﾄ名をｸﾘｯｸすると、そのｻｰﾌﾞﾚｯﾄにｼﾞｬﾝﾌﾟします。" },
		{ SERVLETMANAGER_UNLOADTEXT,
			"%1%2%3 ﾎﾞﾀﾝを押すと、ｻｰﾌﾞﾚｯﾄをｱﾝﾛｰﾄﾞします。" },
		{ SERVLETMANAGER_RELOADTEXT,
			"%1%2%3 ﾎﾞﾀﾝをｸﾘｯｸすると、ｻｰﾌﾞﾚｯﾄをｱﾝﾛｰﾄﾞし、そのｻｰﾌﾞﾚｯﾄｸﾗｽを再ﾛｰﾄﾞしてから、ｻｰﾌﾞﾚｯﾄにｼﾞｬﾝﾌﾟします。" },
		{ SERVLETMANAGER_WARNING,
			"警告!" },
		{ SERVLETMANAGER_UNLOADALLDESC,
			"このﾎﾞﾀﾝをｸﾘｯｸすると、ServletManagerを含むすべてのｻｰﾌﾞﾚｯﾄをｱﾝﾛｰﾄﾞします。" },
		{ SERVLETMANAGER_UNLOADALLBUTTON,
			"すべてのｻｰﾌﾞﾚｯﾄをｱﾝﾛｰﾄﾞしServletManagerを再ﾛｰﾄﾞする" },
		{ SERVLETMANAGER_DISABLEDESC,
			"このﾎﾞﾀﾝを押すと、Servlet GatewayのJAVA機能がｼｬｯﾄﾀﾞｳﾝされます。webserverまたはｼｽﾃﾑｺﾝｿｰﾙから再起動する必要があります。" },
		{ SERVLETMANAGER_DISABLEBUTTON,
			"Gatewayを停止" },
		{ SERVLETMANAGER_BADAUTHSTRING,
			"認可文字列が無効です。" },
		{ SESSION_INVALID_ERROR,
			"ｾｯｼｮﾝ %1 が無効です。" },
		{ EXPIRES,
			"Expires: %1" },
		{ GENERIC_LOG_ERROR,
			"Error encountered" },
		{ PRELOAD_MSG,
			"Preloading %1" },
		{ UNLOAD_MSG,
			"ｻｰﾌﾞﾚｯﾄはServletManagerによりｱﾝﾛｰﾄﾞされました。" },
		{ LOG_OPEN_ERROR,
			"Cannot open log file %1" },
		{ LOG_ALREADY_CLOSED_MSG,
			"Stream closed" },
		{ EMPTY,
			"" },
		{ SGCONFIG_FOUNDCONFFILE,
			"Found obj.conf.  Importing" },
		{ SGCONFIG_FILENOTFOUND,
			"File %1 not found." },
		{ SGCONFIG_ERROPENINGFILE,
			"Error opening %1 file." },
		{ SGCONFIG_ERRREADINGFILE,
			"Error reading %1 file." },
		{ SGCONFIG_RENAMINGFILE,
			"Renaming existing file to %1." },
		{ SGCONFIG_WRITINGUPDATEDFILE,
			"Writing out updated %1 file." },
		{ SGCONFIG_ADDING,
			"Adding" },
		{ SGCONFIG_ADDINGWITHPARAM,
			"Adding %1" },
		{ SGCONFIG_ADDINGCOMMENT,
			"Commenting out line" },
		{ SGCONFIG_ERRWRITINGFILE,
			"There was an error writing the new %1 file." },
		{ SGCONFIG_TESTINGFILE,
			"Testing %1" },
		{ SGCONFIG_NOUPDATE,
			"No update needed for %1." },
		{ SGCONFIG_SUCCESS,
			"The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support." },
		{ TEST001_MSG,
			"One %1" },
		{ TEST002_MSG,
			"One %1 Two" },
		{ TEST003_MSG,
			"One %1 Two %%" },
		{ TEST004_MSG,
			"One %2 Two %1 Three" },
		{ TEST005_MSG,
			"One %1 Two %% Three %3" },
		{ TEST006_MSG,
			"One %3 Two %2 Three %1 Four" },
		{ TEST007_MSG,
			"One %3%% Two %%%1 Three %%%%%2 Four" },
	};

	/**
	 * Returns the array of resources contained in this ResourceBundle.
	 */
	public Object[][] getContents() {
	   // ListResourceBundle calls this to fill its lookup map. Each row must hold a String key and
	   // a non-null value, or loading throws. A key that appears twice keeps only its last text,
	   // and a key missing from the array makes a getString lookup throw MissingResourceException.
	   return contents;
	}
}
