/*
 * Supplies Spanish-locale message text for the servlet gateway as a ListResourceBundle. Each
 * public constant is a lookup key whose value is its own name, and the private contents table
 * pairs those keys with display strings. ResourceBundle.getBundle can choose this class for a
 * Spanish locale when the requested base name plus the _es suffix matches it. ListResourceBundle
 * then calls getContents once to build its lookup map, and getString answers from that map
 * afterwards. Many values hold numbered markers such as %1 and %2, and the pair %%, which calling
 * code must replace itself, because java.text.MessageFormat expects {0}-style placeholders and
 * would leave these untouched.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

// Keys
public class LF_es
	extends ListResourceBundle
{

	/**
	 * The rows in contents refer to these constants rather than to literals, so changing a value
	 * here changes the key in the table too. Callers or sibling bundles that still use the old
	 * literal would then miss it, and getString throws MissingResourceException unless a parent
	 * bundle holds the key.
	 */
	public static final String OPEN_DOUBLEQUOTE		= "OPEN_DOUBLEQUOTE";
	/**
	 * Both quote keys map to the same ASCII double quote, so text built from them gets identical
	 * marks on each side.
	 */
	public static final String CLOSE_DOUBLEQUOTE	= "CLOSE_DOUBLEQUOTE";
	public static final String FOOTNOTE				= "FOOTNOTE";
	/**
	 * STARTUP_MSG takes a single %1 and no port, while SERVER_STARTUP_MSG below puts a second
	 * value after "on port", as in "X initialized on port 8080" for the values X and 8080.
	 */
	public static final String STARTUP_MSG			= "STARTUP_MSG";
	public static final String SHUTDOWN_MSG			= "SHUTDOWN_MSG";
	public static final String RESTART_MSG			= "RESTART_MSG";

	// Server Errors
	public static final String ARGUMENT_ERROR					= "ARGUMENT_ERROR";
	public static final String FLUSHLEVEL00_ERROR				= "FLUSHLEVEL00_ERROR";
	public static final String FLUSHLEVEL01_ERROR				= "FLUSHLEVEL01_ERROR";
	/**
	 * This pair follows the same pattern as the flushlevel pair: 00 names the option
	 * "-sessiontimeout" and 01 names the property ServletGateway.sessiontimeout.
	 */
	public static final String SESSIONTIMEOUT00_ERROR			= "SESSIONTIMEOUT00_ERROR";
	public static final String SESSIONTIMEOUT01_ERROR			= "SESSIONTIMEOUT01_ERROR";
	/**
	 * PORT_ERROR and PARM_BLOCK_ERROR carry no markers, so the offending value does not appear in
	 * them; PARM_BLOCK_INVALID_ERROR and SOCKET_ERROR each take one value in %1.
	 */
	public static final String PORT_ERROR						= "PORT_ERROR";
	public static final String PARM_BLOCK_ERROR					= "PARM_BLOCK_ERROR";
	public static final String PARM_BLOCK_INVALID_ERROR			= "PARM_BLOCK_INVALID_ERROR";
	public static final String SOCKET_ERROR						= "SOCKET_ERROR";
	public static final String REQUEST_ERROR					= "REQUEST_ERROR";
	public static final String SERVER_ERROR						= "SERVER_ERROR";
	/**
	 * SERVER_PORT_MSG takes two values, %1 before the first colon and %2 at the end. For example,
	 * the values X and abc give "X: Can't convert port: abc". SERVER_PARM_BLOCK_MSG uses the same
	 * layout.
	 */
	public static final String SERVER_PORT_MSG					= "SERVER_PORT_MSG";
	public static final String SERVER_STARTUP_MSG				= "SERVER_STARTUP_MSG";
	public static final String SERVER_SHUTDOWN_MSG				= "SERVER_SHUTDOWN_MSG";
	public static final String SERVER_PARM_BLOCK_MSG			= "SERVER_PARM_BLOCK_MSG";
	/**
	 * The text wraps "-a paramAddress" in square brackets, the same notation the usage lines use
	 * for optional arguments, and puts the value in %1 after "for".
	 */
	public static final String SERVER_NEED_PARM_BLOCK_MSG		= "SERVER_NEED_PARM_BLOCK_MSG";
	/**
	 * The usage text is split into one key per output line, numbered with hexadecimal suffixes
	 * from 000 through 02A, which gives 43 keys. Empty values produce blank lines that separate
	 * the option blocks. Continuation lines are padded with spaces so their text starts in the
	 * same column as the description after each option name.
	 */
	public static final String USAGE000_MSG						= "USAGE000_MSG";
	public static final String USAGE001_MSG						= "USAGE001_MSG";
	public static final String USAGE002_MSG						= "USAGE002_MSG";
	public static final String USAGE003_MSG						= "USAGE003_MSG";
	public static final String USAGE004_MSG						= "USAGE004_MSG";
	public static final String USAGE005_MSG						= "USAGE005_MSG";
	public static final String USAGE006_MSG						= "USAGE006_MSG";
	public static final String USAGE007_MSG						= "USAGE007_MSG";
	public static final String USAGE008_MSG						= "USAGE008_MSG";
	public static final String USAGE009_MSG						= "USAGE009_MSG";
	/**
	 * USAGE00A follows USAGE009 because the suffix is hexadecimal: 00A through 00F stand for 10
	 * through 15, and the next free suffix after 02A is 02B.
	 */
	public static final String USAGE00A_MSG						= "USAGE00A_MSG";
	public static final String USAGE00B_MSG						= "USAGE00B_MSG";
	public static final String USAGE00C_MSG						= "USAGE00C_MSG";
	public static final String USAGE00D_MSG						= "USAGE00D_MSG";
	public static final String USAGE00E_MSG						= "USAGE00E_MSG";
	public static final String USAGE00F_MSG						= "USAGE00F_MSG";
	/**
	 * USAGE010 is hexadecimal 10, the seventeenth line when counting from 000, and it carries the
	 * blank line that closes the -prop block.
	 */
	public static final String USAGE010_MSG						= "USAGE010_MSG";
	public static final String USAGE011_MSG						= "USAGE011_MSG";
	public static final String USAGE012_MSG						= "USAGE012_MSG";
	public static final String USAGE013_MSG						= "USAGE013_MSG";
	public static final String USAGE014_MSG						= "USAGE014_MSG";
	/**
	 * This line and USAGE016 describe the -log option and its default file name
	 * ServletGateway.log, which the text states but these keys do not enforce.
	 */
	public static final String USAGE015_MSG						= "USAGE015_MSG";
	public static final String USAGE016_MSG						= "USAGE016_MSG";
	public static final String USAGE017_MSG						= "USAGE017_MSG";
	public static final String USAGE018_MSG						= "USAGE018_MSG";
	public static final String USAGE019_MSG						= "USAGE019_MSG";
	public static final String USAGE01A_MSG						= "USAGE01A_MSG";
	public static final String USAGE01B_MSG						= "USAGE01B_MSG";
	public static final String USAGE01C_MSG						= "USAGE01C_MSG";
	public static final String USAGE01D_MSG						= "USAGE01D_MSG";
	public static final String USAGE01E_MSG						= "USAGE01E_MSG";
	public static final String USAGE01F_MSG						= "USAGE01F_MSG";
	public static final String USAGE020_MSG						= "USAGE020_MSG";
	public static final String USAGE021_MSG						= "USAGE021_MSG";
	public static final String USAGE022_MSG						= "USAGE022_MSG";
	public static final String USAGE023_MSG						= "USAGE023_MSG";
	public static final String USAGE024_MSG						= "USAGE024_MSG";
	public static final String USAGE025_MSG						= "USAGE025_MSG";
	public static final String USAGE026_MSG						= "USAGE026_MSG";
	/**
	 * USAGE027 and USAGE028 together name the base class that the Server.Implementation.Class
	 * argument must extend; the sentence runs across both keys.
	 */
	public static final String USAGE027_MSG						= "USAGE027_MSG";
	public static final String USAGE028_MSG						= "USAGE028_MSG";
	public static final String USAGE029_MSG						= "USAGE029_MSG";
	public static final String USAGE02A_MSG						= "USAGE02A_MSG";

	// ServletServer Errors
	public static final String INIT_PROP_MSG				= "INIT_PROP_MSG";
	public static final String INIT_PROP_ERROR				= "INIT_PROP_ERROR";
	public static final String LOAD_PROP_ERROR				= "LOAD_PROP_ERROR";
	public static final String LOAD_MAP_MSG					= "LOAD_MAP_MSG";
	public static final String LOAD_MAP_ERROR				= "LOAD_MAP_ERROR";

	// Servlet Gateway Errors
	public static final String SERVLET_GATEWAY_EXCEPTION	= "SERVLET_GATEWAY_EXCEPTION";
	/**
	 * CLASS_CAST_EXCEPTION has no marker and ends in a colon and a space, so any detail must be
	 * appended by the caller after lookup. The three messages after it put the class name in %1
	 * instead.
	 */
	public static final String CLASS_CAST_EXCEPTION			= "CLASS_CAST_EXCEPTION";
	public static final String CLASS_NOT_FOUND_EXCEPTION	= "CLASS_NOT_FOUND_EXCEPTION";
	public static final String INSTANTIATION_EXCEPTION		= "INSTANTIATION_EXCEPTION";
	public static final String ILLEGAL_ACCESS_EXCEPTION		= "ILLEGAL_ACCESS_EXCEPTION";
	public static final String SERVLET_LOAD_ERROR			= "SERVLET_LOAD_ERROR";
	public static final String SERVLET_URL_ERROR			= "SERVLET_URL_ERROR";
	/**
	 * There are four "already called" messages, one for each of getInputStream, getReader,
	 * getOutputStream and getWriter. The method names stay in English inside the Spanish text.
	 */
	public static final String SERVLET_INPUTSTREAM_ERROR	= "SERVLET_INPUTSTREAM_ERROR";
	public static final String SERVLET_READER_ERROR			= "SERVLET_READER_ERROR";
	public static final String SERVLET_OUTPUTSTREAM_ERROR	= "SERVLET_OUTPUTSTREAM_ERROR";
	public static final String SERVLET_WRITER_ERROR			= "SERVLET_WRITER_ERROR";
	/**
	 * SERVLET_ARGS_ERROR ends with a colon after %1, so a detail is expected to follow the servlet
	 * name.
	 */
	public static final String SERVLET_ARGS_ERROR			= "SERVLET_ARGS_ERROR";
	public static final String SERVLET_UNAVAILABLE_ERROR	= "SERVLET_UNAVAILABLE_ERROR";

	// ServletManager messages
	public static final String SERVLETMANAGER_INFORMATION		= "SERVLETMANAGER_INFORMATION";
	/**
	 * ADDRESS, JAVAVERSION and JAVACLASSPATH end in a colon and take no marker, so each is a label
	 * that the page places in front of a value.
	 */
	public static final String SERVLETMANAGER_ADDRESS			= "SERVLETMANAGER_ADDRESS";
	public static final String SERVLETMANAGER_JAVAVERSION		= "SERVLETMANAGER_JAVAVERSION";
	public static final String SERVLETMANAGER_JAVACLASSPATH		= "SERVLETMANAGER_JAVACLASSPATH";
	public static final String SERVLETMANAGER_CONFIGURE			= "SERVLETMANAGER_CONFIGURE";
	public static final String SERVLETMANAGER_CONFIGUREINFO		= "SERVLETMANAGER_CONFIGUREINFO";
	public static final String SERVLETMANAGER_EDITALIAS			= "SERVLETMANAGER_EDITALIAS";
	/**
	 * The three edit labels and the three "from" labels below each take a file name in %1.
	 */
	public static final String SERVLETMANAGER_EDITMAPPINGS		= "SERVLETMANAGER_EDITMAPPINGS";
	public static final String SERVLETMANAGER_EDITSTARTUP		= "SERVLETMANAGER_EDITSTARTUP";
	public static final String SERVLETMANAGER_RETURNTOMAIN		= "SERVLETMANAGER_RETURNTOMAIN";
	public static final String SERVLETMANAGER_ALIASFROM			= "SERVLETMANAGER_ALIASFROM";
	public static final String SERVLETMANAGER_MAPPINGSFROM		= "SERVLETMANAGER_MAPPINGSFROM";
	public static final String SERVLETMANAGER_STARTUPFROM		= "SERVLETMANAGER_STARTUPFROM";
	public static final String SERVLETMANAGER_ALIAS				= "SERVLETMANAGER_ALIAS";
	public static final String SERVLETMANAGER_SERVLETCLASS		= "SERVLETMANAGER_SERVLETCLASS";
	public static final String SERVLETMANAGER_INITIALARGS		= "SERVLETMANAGER_INITIALARGS";
	public static final String SERVLETMANAGER_PRELOAD			= "SERVLETMANAGER_PRELOAD";
	/**
	 * MODNOTICE inserts a value in %1 in the middle of the sentence, before "modificaciones",
	 * rather than at the end.
	 */
	public static final String SERVLETMANAGER_MODNOTICE			= "SERVLETMANAGER_MODNOTICE";
	public static final String SERVLETMANAGER_URL				= "SERVLETMANAGER_URL";
	public static final String SERVLETMANAGER_MAPPING			= "SERVLETMANAGER_MAPPING";
	public static final String SERVLETMANAGER_PROPNAME			= "SERVLETMANAGER_PROPNAME";
	public static final String SERVLETMANAGER_PROPVALUE			= "SERVLETMANAGER_PROPVALUE";
	public static final String SERVLETMANAGER_SAVECHANGES		= "SERVLETMANAGER_SAVECHANGES";
	public static final String SERVLETMANAGER_CHANGESSAVED		= "SERVLETMANAGER_CHANGESSAVED";
	public static final String SERVLETMANAGER_CHANGENOTE		= "SERVLETMANAGER_CHANGENOTE";
	public static final String SERVLETMANAGER_CANTWRITE			= "SERVLETMANAGER_CANTWRITE";
	public static final String SERVLETMANAGER_RELOADREF			= "SERVLETMANAGER_RELOADREF";
	/**
	 * The two-second figure exists only in this text; the reload timing itself is not set by this
	 * bundle.
	 */
	public static final String SERVLETMANAGER_RELOADAUTO		= "SERVLETMANAGER_RELOADAUTO";
	/**
	 * RELOADALL has exactly the same text as UNLOADALLBUTTON further down, so changing one does
	 * not change the other.
	 */
	public static final String SERVLETMANAGER_RELOADALL			= "SERVLETMANAGER_RELOADALL";
	public static final String SERVLETMANAGER_GATEWAYDISABLED	= "SERVLETMANAGER_GATEWAYDISABLED";
	public static final String SERVLETMANAGER_CANTPARSEURL		= "SERVLETMANAGER_CANTPARSEURL";
	public static final String SERVLETMANAGER_SERVLETINFO		= "SERVLETMANAGER_SERVLETINFO";
	/**
	 * This value and SERVLETMANAGER_NONE carry HTML entities (&lt; and &gt;), so a page renders
	 * them as angle brackets. Text output that is not HTML would show the entity names literally.
	 */
	public static final String SERVLETMANAGER_NOINFO			= "SERVLETMANAGER_NOINFO";
	public static final String SERVLETMANAGER_INITIALPARAMS		= "SERVLETMANAGER_INITIALPARAMS";
	public static final String SERVLETMANAGER_NONE				= "SERVLETMANAGER_NONE";
	public static final String SERVLETMANAGER_CURRENTLYLOADED	= "SERVLETMANAGER_CURRENTLYLOADED";
	public static final String SERVLETMANAGER_INFO				= "SERVLETMANAGER_INFO";
	public static final String SERVLETMANAGER_UNLOAD			= "SERVLETMANAGER_UNLOAD";
	public static final String SERVLETMANAGER_RELOAD			= "SERVLETMANAGER_RELOAD";
	public static final String SERVLETMANAGER_CLICKTOGO			= "SERVLETMANAGER_CLICKTOGO";
	/**
	 * UNLOADTEXT and RELOADTEXT put %1%2%3 next to each other with no separators, so any spacing
	 * or quoting around the button name must come from the three values passed in.
	 */
	public static final String SERVLETMANAGER_UNLOADTEXT		= "SERVLETMANAGER_UNLOADTEXT";
	public static final String SERVLETMANAGER_RELOADTEXT		= "SERVLETMANAGER_RELOADTEXT";
	/**
	 * WARNING opens with the inverted exclamation mark that Spanish requires.
	 */
	public static final String SERVLETMANAGER_WARNING			= "SERVLETMANAGER_WARNING";
	public static final String SERVLETMANAGER_UNLOADALLDESC		= "SERVLETMANAGER_UNLOADALLDESC";
	public static final String SERVLETMANAGER_UNLOADALLBUTTON	= "SERVLETMANAGER_UNLOADALLBUTTON";
	public static final String SERVLETMANAGER_DISABLEDESC		= "SERVLETMANAGER_DISABLEDESC";
	public static final String SERVLETMANAGER_DISABLEBUTTON		= "SERVLETMANAGER_DISABLEBUTTON";
	/**
	 * This message takes no marker, so the rejected authorization string is not shown.
	 */
	public static final String SERVLETMANAGER_BADAUTHSTRING		= "SERVLETMANAGER_BADAUTHSTRING";

	public static final String SESSION_INVALID_ERROR		= "SESSION_INVALID_ERROR";
	/**
	 * EXPIRES keeps English text with one value in %1 after "Expires: ".
	 */
	public static final String EXPIRES						= "EXPIRES";

	// Log Events
	public static final String GENERIC_LOG_ERROR			= "GENERIC_LOG_ERROR";
	/**
	 * PRELOAD_MSG takes a name in %1, but UNLOAD_MSG has no marker, so the unloaded servlet is not
	 * named.
	 */
	public static final String PRELOAD_MSG					= "PRELOAD_MSG";
	public static final String UNLOAD_MSG					= "UNLOAD_MSG";
	public static final String LOG_OPEN_ERROR				= "LOG_OPEN_ERROR";
	public static final String LOG_ALREADY_CLOSED_MSG		= "LOG_ALREADY_CLOSED_MSG";
	/**
	 * EMPTY maps to a zero-length value, so looking it up returns text rather than throwing
	 * MissingResourceException.
	 */
	public static final String EMPTY						= "EMPTY";

	// SGConfig messages
	public static final String SGCONFIG_FOUNDCONFFILE		= "SGCONFIG_FOUNDCONFFILE";
	public static final String SGCONFIG_FILENOTFOUND		= "SGCONFIG_FILENOTFOUND";
	public static final String SGCONFIG_ERROPENINGFILE		= "SGCONFIG_ERROPENINGFILE";
	public static final String SGCONFIG_ERRREADINGFILE		= "SGCONFIG_ERRREADINGFILE";
	public static final String SGCONFIG_RENAMINGFILE		= "SGCONFIG_RENAMINGFILE";
	public static final String SGCONFIG_WRITINGUPDATEDFILE	= "SGCONFIG_WRITINGUPDATEDFILE";
	public static final String SGCONFIG_ADDING				= "SGCONFIG_ADDING";
	public static final String SGCONFIG_ADDINGWITHPARAM		= "SGCONFIG_ADDINGWITHPARAM";
	public static final String SGCONFIG_ADDINGCOMMENT		= "SGCONFIG_ADDINGCOMMENT";
	public static final String SGCONFIG_ERRWRITINGFILE		= "SGCONFIG_ERRWRITINGFILE";
	public static final String SGCONFIG_TESTINGFILE			= "SGCONFIG_TESTINGFILE";
	public static final String SGCONFIG_NOUPDATE			= "SGCONFIG_NOUPDATE";
	public static final String SGCONFIG_SUCCESS				= "SGCONFIG_SUCCESS";

	// MessageFormat Tests
	public static final String TEST001_MSG					= "TEST001_MSG";
	public static final String TEST002_MSG					= "TEST002_MSG";
	/**
	 * TEST003 ends with a %% pair that has no digit after it.
	 */
	public static final String TEST003_MSG					= "TEST003_MSG";
	/**
	 * TEST004 uses its markers out of order, %2 before %1, so substitution must go by number and
	 * not by position. For example, the values A and B give "One B Two A Three".
	 */
	public static final String TEST004_MSG					= "TEST004_MSG";
	public static final String TEST005_MSG					= "TEST005_MSG";
	/**
	 * TEST006 reverses three markers. For example, the values A, B and C give "One C Two B Three A
	 * Four".
	 */
	public static final String TEST006_MSG					= "TEST006_MSG";
	/**
	 * TEST007 puts %% pairs directly against markers. Read left to right in pairs, "%3%%" is %3
	 * then %%, "%%%1" is %% then %1, and "%%%%%2" is two %% pairs then %2.
	 */
	public static final String TEST007_MSG					= "TEST007_MSG";

	//*** The Object Array mapping keys to their values ***/
	private static final Object[][] contents =
	{
		{OPEN_DOUBLEQUOTE, "\""},
		{CLOSE_DOUBLEQUOTE, "\""},
		{FOOTNOTE, "*"},
		{STARTUP_MSG, "%1 initialized"},
		{SHUTDOWN_MSG, "Novell Servlet Gateway shutting down."},
		{RESTART_MSG, "Run SGJINIT to restart."},

		{ARGUMENT_ERROR, "Not enough arguments"},
		{FLUSHLEVEL00_ERROR, "NumberFormatException: " + '\u002d' + "flushlevel ignored"},
		{FLUSHLEVEL01_ERROR, "NumberFormatException: ServletGateway.log.flushlevel ignored"},
		{SESSIONTIMEOUT00_ERROR, "NumberFormatException: " + '\u002d' + "sessiontimeout ignored"},
		{SESSIONTIMEOUT01_ERROR, "NumberFormatException: ServletGateway.sessiontimeout ignored"},
		{PORT_ERROR, "Invalid port specified with " + '\u002d' + "port argument"},
		{PARM_BLOCK_ERROR, "Invalid parameter block with " + '\u002d' + "a argument"},
		{PARM_BLOCK_INVALID_ERROR, "Invalid parameter Block %1"},
		{SOCKET_ERROR, "Can't open socket on port %1"},
		{REQUEST_ERROR, "Error processing request"},
		{SERVER_ERROR, "No Server.Implementation.Class specified"},
		{SERVER_PORT_MSG, "%1: Can't convert port: %2"},
		{SERVER_STARTUP_MSG, "%1 initialized on port %2"},
		{SERVER_SHUTDOWN_MSG, "%1 shutting down"},
		{SERVER_PARM_BLOCK_MSG, "%1: Can't convert parameter block: %2"},
		{SERVER_NEED_PARM_BLOCK_MSG, "Must specify [" + '\u002d' + "a paramAddress] argument for %1"},

		{USAGE000_MSG, ""},
		{USAGE001_MSG, "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class"},
		{USAGE002_MSG, ""},
		{USAGE003_MSG, "where options include:"},
		{USAGE004_MSG, "    [" + '\u002d' + "sgprop ConfigPropertiesFile]  a property file for ServletGateway"},
		{USAGE005_MSG, "                                    configuration information.  If this"},
		{USAGE006_MSG, "                                    option isn't specified first, values for"},
		{USAGE007_MSG, "                                    the rest of the options may be reset.  If"},
		{USAGE008_MSG, "                                    this is the first option, then it is used"},
		{USAGE009_MSG, "                                    to set up defaults, and any other"},
		{USAGE00A_MSG, "                                    options specified on the command line"},
		{USAGE00B_MSG, "                                    will replace the values specified in this"},
		{USAGE00C_MSG, "                                    file."},
		{USAGE00D_MSG, ""},
		{USAGE00E_MSG, "    [" + '\u002d' + "prop ServletPropertiesFile]   a property file for servlet aliases."},
		{USAGE00F_MSG, "                                    This defaults to servlets.properties"},
		{USAGE010_MSG, ""},
		{USAGE011_MSG, "    [" + '\u002d' + "map  URLMappingFile]          a property file for mapping URLs to"},
		{USAGE012_MSG, "                                    servlets.  This defaults to "},
		{USAGE013_MSG, "                                    urlmap.properties"},
		{USAGE014_MSG, ""},
		{USAGE015_MSG, "    [" + '\u002d' + "log ServletLogFile]           the file for logging messages to."},
		{USAGE016_MSG, "                                    This defaults to ServletGateway.log"},
		{USAGE017_MSG, ""},
		{USAGE018_MSG, "    [" + '\u002d' + "appendlog true|false]         a flag for specifing if the log file"},
		{USAGE019_MSG, "                                    should be appended to or overwritten."},
		{USAGE01A_MSG, "                                    This defaults to false"},
		{USAGE01B_MSG, ""},
		{USAGE01C_MSG, "    [" + '\u002d' + "flushlevel 0|1|2]             a flag for specifing how flushing is"},
		{USAGE01D_MSG, "                                    handled when writing to the logfile."},
		{USAGE01E_MSG, "                                    0 means automatic flushing is disabled."},
		{USAGE01F_MSG, "                                    1 means the file is flushed after every"},
		{USAGE020_MSG, "                                    write.  2 means the file is flushed,"},
		{USAGE021_MSG, "                                    closed, and reopened after every write."},
		{USAGE022_MSG, ""},
		{USAGE023_MSG, "    [" + '\u002d' + "sessiontimeout minutes]       the number of minutes a session is allowed"},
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
		{CLASS_CAST_EXCEPTION, "Problema de conversión de clase: "},
		{CLASS_NOT_FOUND_EXCEPTION, "No se encontró la clase %1."},
		{INSTANTIATION_EXCEPTION, "Error al producir instancia de %1"},
		{ILLEGAL_ACCESS_EXCEPTION, "No es posible acceder a la clase %1"},
		{SERVLET_LOAD_ERROR, "No es posible cargar el servlet %1"},
		{SERVLET_URL_ERROR, "No se especificó un servlet en el URL: %1"},
		{SERVLET_INPUTSTREAM_ERROR, "Ya se llamó a getInputStream()"},
		{SERVLET_READER_ERROR, "Ya se llamó a getReader()"},
		{SERVLET_OUTPUTSTREAM_ERROR, "Ya se llamó a getOutputStream()"},
		{SERVLET_WRITER_ERROR, "Ya se llamó a getWriter()"},
		{SERVLET_ARGS_ERROR, "No puede leer argumentos iniciales del servlet %1:"},
		{SERVLET_UNAVAILABLE_ERROR, "No hay más instancias de este servlet disponibles. Reintente más tarde."},

		{SERVLETMANAGER_INFORMATION, "Información de servlet para el servidor %1"},
		{SERVLETMANAGER_ADDRESS, "Dirección del servidor:"},
		{SERVLETMANAGER_JAVAVERSION, "Versión de Java:"},
		{SERVLETMANAGER_JAVACLASSPATH, "Vía de clase actual:"},
		{SERVLETMANAGER_CONFIGURE, "Configurar el gateway de servlet"},
		{SERVLETMANAGER_CONFIGUREINFO, "Información de configuración para el servidor %1"},
		{SERVLETMANAGER_EDITALIAS, "Editar alias desde %1"},
		{SERVLETMANAGER_EDITMAPPINGS, "Editar asignaciones desde %1"},
		{SERVLETMANAGER_EDITSTARTUP, "Editar propiedades de inicio desde %1"},
		{SERVLETMANAGER_RETURNTOMAIN, "Regresar a la página general de ServletManager"},
		{SERVLETMANAGER_ALIASFROM, "Alias desde %1"},
		{SERVLETMANAGER_MAPPINGSFROM, "Asignaciones desde %1"},
		{SERVLETMANAGER_STARTUPFROM, "Propiedades de inicio desde %1"},
		{SERVLETMANAGER_ALIAS, "Alias"},
		{SERVLETMANAGER_SERVLETCLASS, "Clase servlet"},
		{SERVLETMANAGER_INITIALARGS, "Argumentos inciales"},
		{SERVLETMANAGER_PRELOAD, "Precargar"},
		{SERVLETMANAGER_MODNOTICE, "No se guardarán %1 modificaciones efectuadas en estos campos"},
		{SERVLETMANAGER_URL, "URL"},
		{SERVLETMANAGER_MAPPING, "Asignación de servlet"},
		{SERVLETMANAGER_PROPNAME, "Nombre de propiedad"},
		{SERVLETMANAGER_PROPVALUE, "Valor de propiedad"},
		{SERVLETMANAGER_SAVECHANGES, "Guardar los cambios y Volver a cargar propiedades"},
		{SERVLETMANAGER_CHANGESSAVED, "Se han guardados los cambios para %1."},
		{SERVLETMANAGER_CHANGENOTE, "NOTA: si modificó la propiedad ServletServer, cualquier nombre de archivo o cualquier conexión URL, deberá reiniciar el servidor Web para que estos cambios se produzcan."},
		{SERVLETMANAGER_CANTWRITE, "No se pudieron escribir los cambios en %1"},
		{SERVLETMANAGER_RELOADREF, "Recargar ServletManager"},
		{SERVLETMANAGER_RELOADAUTO, "ServletManager se recargará en aproximadamente 2 segundos"},
		{SERVLETMANAGER_RELOADALL, "Descargar todos los servlets y recargar ServletManager"},
		{SERVLETMANAGER_GATEWAYDISABLED, "Se detuvo la porción de Java del gateway Servlet de Novell. Se puede reiniciar en la consola del sistema/servidor Web."},
		{SERVLETMANAGER_CANTPARSEURL, "No es posible analizar el URL %1"},
		{SERVLETMANAGER_SERVLETINFO, "Información para el servlet %1"},
		{SERVLETMANAGER_NOINFO, "&lt;No hay información disponible&gt;"},
		{SERVLETMANAGER_INITIALPARAMS, "Parámetros iniciales para el servlet %1"},
		{SERVLETMANAGER_NONE, "&lt;Ninguno&gt;"},
		{SERVLETMANAGER_CURRENTLYLOADED, "Servlets cargados actualmente"},
		{SERVLETMANAGER_INFO, "Info"},
		{SERVLETMANAGER_UNLOAD, "Descargar"},
		{SERVLETMANAGER_RELOAD, "Recargar"},
		{SERVLETMANAGER_CLICKTOGO, "Haga clic en el nombre del servlet para ir a dicho servlet."},
		{SERVLETMANAGER_UNLOADTEXT, "Pulse el botón %1%2%3 para descargar dicho servlet."},
		{SERVLETMANAGER_RELOADTEXT, "Pulse el botón %1%2%3 para descargar dicho servlet, recargar la clase servlet e ir a dicho servlet."},
		{SERVLETMANAGER_WARNING, "¡ADVERTENCIA!"},
		{SERVLETMANAGER_UNLOADALLDESC, "Si pulsa este botón se descargarán todos los servlets incluyendo ServletManager."},
		{SERVLETMANAGER_UNLOADALLBUTTON, "Descargar todos los servlets y recargar ServletManager"},
		{SERVLETMANAGER_DISABLEDESC, "Pulsando este botón se cerrará la porción de Java del gateway Servlet. Se deberá reiniciar desde la consola del sistema/servidor Web."},
		{SERVLETMANAGER_DISABLEBUTTON, "Detener Gateway"},
		{SERVLETMANAGER_BADAUTHSTRING, "La cadena de autorización no es válida."},

		{SESSION_INVALID_ERROR, "La sesión %1 no es válida."},
		{EXPIRES, "Expires: %1"},

		{GENERIC_LOG_ERROR, "Error encountered"},
		{PRELOAD_MSG, "Preloading %1"},
		{UNLOAD_MSG, "ServletManager descargó el servlet."},
		{LOG_OPEN_ERROR, "Cannot open log file %1"},
		{LOG_ALREADY_CLOSED_MSG, "Stream closed"},
		{EMPTY, ""},

		// SGConfig messages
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

		// MessageFormat Tests
		{TEST001_MSG, "One %1"},
		{TEST002_MSG, "One %1 Two"},
		{TEST003_MSG, "One %1 Two %%"},
		{TEST004_MSG, "One %2 Two %1 Three"},
		{TEST005_MSG, "One %1 Two %% Three %3"},
		{TEST006_MSG, "One %3 Two %2 Three %1 Four"},
		{TEST007_MSG, "One %3%% Two %%%1 Three %%%%%2 Four"}
	};

	//*** Return the Object Array ***/
	public Object [] [] getContents()
	{
		// Returns the shared table itself. ListResourceBundle reads it when the first lookup loads
		// its map, and each row needs a String key and a non-null value.
		return contents;
	}
}
