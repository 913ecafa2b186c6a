/*
 * Supplies Portuguese-locale message text for the servlet gateway as a Java ListResourceBundle.
 * Each public String constant names one message and holds that same name as its value, and the
 * private contents table pairs each of those keys with its text. ResourceBundle calls getContents
 * to get the table and then answers lookups by key string. Many texts carry numbered markers such
 * as %1 or %2, and some carry %%, which the code that reads a message must fill in. Nothing here
 * formats, logs or prints; the class only stores strings and hands them out.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle builds its class name from the base name plus a locale suffix, so this
 * class is the one found when the base name is this package's LF and the locale's language is pt.
 * ListResourceBundle provides handleGetObject and getKeys on top of getContents, so getContents is
 * the only method this class has to supply. A key missing from this table falls through to a
 * parent bundle when one exists; if none exists, ResourceBundle throws MissingResourceException.
 */
public class LF_pt extends ListResourceBundle
{
    /**
     * Every key constant stores its own name as its value. Callers can write the field instead of
     * a bare literal, so a misspelled key fails at compile time rather than at lookup. Lookups
     * compare the string value, not the field name, so the value must match the first column of
     * its row in contents. These first three give quote and footnote marks that other texts can
     * wrap around or attach to their arguments.
     */
    public static final String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";
    public static final String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";
    public static final String FOOTNOTE = "FOOTNOTE";
        
    /**
     * STARTUP_MSG takes one argument, the initialized component, in %1. The shutdown and restart
     * texts take no arguments and can be printed as stored.
     */
    public static final String STARTUP_MSG = "STARTUP_MSG";
    public static final String SHUTDOWN_MSG = "SHUTDOWN_MSG";    
    public static final String RESTART_MSG = "RESTART_MSG";

    /**
     * Errors for bad startup input. The 00 and 01 pairs separate one source from the other:
     * FLUSHLEVEL00 and SESSIONTIMEOUT00 name the command-line flags, while the 01 keys name the
     * ServletGateway.log.flushlevel and ServletGateway.sessiontimeout properties. Each of these
     * texts says the value is ignored after a NumberFormatException. PORT_ERROR and
     * PARM_BLOCK_ERROR relate to the -port and -a arguments.
     */
    public static final String ARGUMENT_ERROR = "ARGUMENT_ERROR";
    public static final String FLUSHLEVEL00_ERROR = "FLUSHLEVEL00_ERROR";
    public static final String FLUSHLEVEL01_ERROR = "FLUSHLEVEL01_ERROR";
    public static final String SESSIONTIMEOUT00_ERROR = "SESSIONTIMEOUT00_ERROR";
    public static final String SESSIONTIMEOUT01_ERROR = "SESSIONTIMEOUT01_ERROR";
    public static final String PORT_ERROR = "PORT_ERROR";
    public static final String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";

    /**
     * SERVER_PORT_MSG and SERVER_PARM_BLOCK_MSG each need two arguments, %1 a name and %2 the
     * value that could not be converted, for example "%1: Can't convert port: %2".
     * SERVER_STARTUP_MSG also takes two, the name and the port. SOCKET_ERROR and
     * SERVER_NEED_PARM_BLOCK_MSG take one each, and REQUEST_ERROR and SERVER_ERROR take none.
     */
    public static final String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";
    public static final String SOCKET_ERROR = "SOCKET_ERROR";
    public static final String REQUEST_ERROR = "REQUEST_ERROR";
    public static final String SERVER_ERROR = "SERVER_ERROR";
    public static final String SERVER_PORT_MSG = "SERVER_PORT_MSG";
    public static final String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";
    public static final String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";
    public static final String SERVER_PARM_BLOCK_MSG = "SERVER_PARM_BLOCK_MSG";
    public static final String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";

    /**
     * Forty-three rows, USAGE000 to USAGE02A, each holding one line of the command-line help. The
     * suffixes count in hexadecimal, so 009 is followed by 00A and 00F by 010. Rows with empty
     * text give blank separator lines. Continuation rows are padded with spaces so that their text
     * lines up under the option descriptions. A new help line placed in the middle therefore needs
     * a new key in sequence, and the keys after it need to be shifted to keep their order.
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
    public static final String USAGE020_MSG = "USAGE020_MSG";
    public static final String USAGE021_MSG = "USAGE021_MSG";
    public static final String USAGE022_MSG = "USAGE022_MSG";
    public static final String USAGE023_MSG = "USAGE023_MSG";
    public static final String USAGE024_MSG = "USAGE024_MSG";
    public static final String USAGE025_MSG = "USAGE025_MSG";
    public static final String USAGE026_MSG = "USAGE026_MSG";
    public static final String USAGE027_MSG = "USAGE027_MSG";
    public static final String USAGE028_MSG = "USAGE028_MSG";
    public static final String USAGE029_MSG = "USAGE029_MSG";
    public static final String USAGE02A_MSG = "USAGE02A_MSG";

    /**
     * Each of these messages takes the properties file name in %1, for both the loaded and the
     * failed cases.
     */
    public static final String INIT_PROP_MSG = "INIT_PROP_MSG";
    public static final String INIT_PROP_ERROR = "INIT_PROP_ERROR";
    
    /**
     * Each of these three also takes a file name in %1. LOAD_MAP_MSG reports that properties were
     * loaded from that file.
     */
    public static final String LOAD_PROP_ERROR = "LOAD_PROP_ERROR";
    public static final String LOAD_MAP_MSG = "LOAD_MAP_MSG";
    public static final String LOAD_MAP_ERROR = "LOAD_MAP_ERROR";

    /**
     * Texts for failures while loading and running servlets. CLASS_NOT_FOUND, INSTANTIATION,
     * ILLEGAL_ACCESS, SERVLET_LOAD and SERVLET_URL each take one argument in %1.
     * CLASS_CAST_EXCEPTION and SERVLET_ARGS_ERROR end in ": ", so a caller can append detail text
     * after them. The four "already called" texts name the input-stream, reader, output-stream and
     * writer getters, and take no arguments.
     */
    public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";
    public static final String CLASS_CAST_EXCEPTION = "CLASS_CAST_EXCEPTION";
    public static final String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";
    public static final String INSTANTIATION_EXCEPTION = "INSTANTIATION_EXCEPTION";
    public static final String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";
    public static final String SERVLET_LOAD_ERROR = "SERVLET_LOAD_ERROR";
    public static final String SERVLET_URL_ERROR = "SERVLET_URL_ERROR";
    public static final String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";
    public static final String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";
    public static final String SERVLET_OUTPUTSTREAM_ERROR = "SERVLET_OUTPUTSTREAM_ERROR";
    public static final String SERVLET_WRITER_ERROR = "SERVLET_WRITER_ERROR";
    public static final String SERVLET_ARGS_ERROR = "SERVLET_ARGS_ERROR";
    public static final String SERVLET_UNAVAILABLE_ERROR = "SERVLET_UNAVAILABLE_ERROR";

    /**
     * Labels and notes for the servlet manager pages. SERVLETMANAGER_NOINFO and
     * SERVLETMANAGER_NONE are written with the HTML entities &lt; and &gt;, so they show angle
     * brackets only when placed into HTML as-is. UNLOADTEXT and RELOADTEXT put three markers side
     * by side as %1%2%3 inside the sentence, so callers must pass three arguments there.
     * RELOADAUTO states a wait of about 2 seconds as fixed text, so it has to be edited by hand if
     * the reload delay changes.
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
    public static final String SERVLETMANAGER_RELOADAUTO = "SERVLETMANAGER_RELOADAUTO";
    public static final String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";
    public static final String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";
    public static final String SERVLETMANAGER_CANTPARSEURL = "SERVLETMANAGER_CANTPARSEURL";
    public static final String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";
    public static final String SERVLETMANAGER_NOINFO = "SERVLETMANAGER_NOINFO";
    public static final String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";
    public static final String SERVLETMANAGER_NONE = "SERVLETMANAGER_NONE";
    public static final String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";
    public static final String SERVLETMANAGER_INFO = "SERVLETMANAGER_INFO";
    public static final String SERVLETMANAGER_UNLOAD = "SERVLETMANAGER_UNLOAD";
    public static final String SERVLETMANAGER_RELOAD = "SERVLETMANAGER_RELOAD";
    public static final String SERVLETMANAGER_CLICKTOGO = "SERVLETMANAGER_CLICKTOGO";
    public static final String SERVLETMANAGER_UNLOADTEXT = "SERVLETMANAGER_UNLOADTEXT";
    public static final String SERVLETMANAGER_RELOADTEXT = "SERVLETMANAGER_RELOADTEXT";
    public static final String SERVLETMANAGER_WARNING = "SERVLETMANAGER_WARNING";
    public static final String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";
    public static final String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";
    public static final String SERVLETMANAGER_DISABLEDESC = "SERVLETMANAGER_DISABLEDESC";
    public static final String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";
    public static final String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";

    /**
     * SESSION_INVALID_ERROR takes the session identifier in %1. EXPIRES has the form of an HTTP
     * header line, with its value in %1.
     */
    public static final String SESSION_INVALID_ERROR = "SESSION_INVALID_ERROR";
    public static final String EXPIRES = "EXPIRES";

    /**
     * PRELOAD_MSG takes the name of the servlet being preloaded in %1. The generic error and
     * unload texts take no arguments.
     */
    public static final String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";
    public static final String PRELOAD_MSG = "PRELOAD_MSG";
    public static final String UNLOAD_MSG = "UNLOAD_MSG";

    /**
     * LOG_OPEN_ERROR names the log file in %1. LOG_ALREADY_CLOSED_MSG is plain text with no
     * markers.
     */
    public static final String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";
    public static final String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";

    /**
     * EMPTY maps to a zero-length string. Callers can therefore ask the bundle for a blank message
     * through the same lookup path as every other message.
     */
    public static final String EMPTY = "EMPTY";

    /**
     * Progress and error texts for a configuration step that reads, renames, rewrites and tests a
     * web server config file. Most take a file name in %1. SGCONFIG_ADDING and
     * SGCONFIG_ADDINGCOMMENT take none, while SGCONFIG_ADDINGWITHPARAM takes one. SGCONFIG_SUCCESS
     * is a complete sentence that tells the user to restart the web server.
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
     * Fixed patterns for checking marker substitution. TEST004 puts %2 before %1, and TEST006 runs
     * %3, %2, %1. A formatter that fills markers in the order they appear would therefore give
     * different output from one that goes by marker number. TEST003, TEST005 and TEST007 mix %%
     * runs of two, three and five percent signs with numbered markers, for example %%%1 and
     * %%%%%2. Changing these strings changes what any check built on them expects.
     */
    public static final String TEST001_MSG = "TEST001_MSG";
    public static final String TEST002_MSG = "TEST002_MSG";
    public static final String TEST003_MSG = "TEST003_MSG";
    public static final String TEST004_MSG = "TEST004_MSG";
    public static final String TEST005_MSG = "TEST005_MSG";
    public static final String TEST006_MSG = "TEST006_MSG";
    public static final String TEST007_MSG = "TEST007_MSG";
    
    /**
     * Rows of {key, text} pairs, one per constant above. ListResourceBundle requires every key to
     * be a String and neither key nor text to be null, and a null in either column makes the
     * bundle throw NullPointerException when it builds its table. Each row's key must be one of
     * the constants, and a key should appear only once. A constant with no row here is not found
     * in this bundle, and the lookup falls through to a parent bundle if one exists. The field is
     * static, so every instance of this class shares one array.
     */
    static private final Object[][] contents =
    {
        { OPEN_DOUBLEQUOTE,     "\"" },
        { CLOSE_DOUBLEQUOTE,     "\"" },
        { FOOTNOTE,     "*" },

        { STARTUP_MSG,          "%1 initialized" },
        { SHUTDOWN_MSG,         "Novell Servlet Gateway shutting down." },
        { RESTART_MSG,          "Run SGJINIT to restart." },

        { ARGUMENT_ERROR,       "Not enough arguments" },
        { FLUSHLEVEL00_ERROR,   "NumberFormatException: -flushlevel ignored" },
        { FLUSHLEVEL01_ERROR,   "NumberFormatException: ServletGateway.log.flushlevel ignored" },
        { SESSIONTIMEOUT00_ERROR,   "NumberFormatException: -sessiontimeout ignored" },
        { SESSIONTIMEOUT01_ERROR,   "NumberFormatException: ServletGateway.sessiontimeout ignored" },
        { PORT_ERROR,           "Invalid port specified with -port argument" },
        { PARM_BLOCK_ERROR,     "Invalid parameter block with -a argument" },

        { PARM_BLOCK_INVALID_ERROR,     "Invalid parameter Block %1" },
        { SOCKET_ERROR,         "Can't open socket on port %1" },
        { REQUEST_ERROR,        "Error processing request" },
        { SERVER_ERROR,         "No Server.Implementation.Class specified" },
        { SERVER_PORT_MSG,      "%1: Can't convert port: %2" },
        { SERVER_STARTUP_MSG,   "%1 initialized on port %2" },
        { SERVER_SHUTDOWN_MSG,  "%1 shutting down" },
        { SERVER_PARM_BLOCK_MSG,"%1: Can't convert parameter block: %2" },
        { SERVER_NEED_PARM_BLOCK_MSG,   "Must specify [-a paramAddress] argument for %1" },

        { USAGE000_MSG, "" },
        { USAGE001_MSG, "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class" },
        { USAGE002_MSG, "" },
        { USAGE003_MSG, "where options include:" },
        { USAGE004_MSG, "    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway" },
        { USAGE005_MSG, "                                    configuration information.  If this" },
        { USAGE006_MSG, "                                    option isn't specified first, values for" },
        { USAGE007_MSG, "                                    the rest of the options may be reset.  If" },
        { USAGE008_MSG, "                                    this is the first option, then it is used" },
        { USAGE009_MSG, "                                    to set up defaults, and any other" },
        { USAGE00A_MSG, "                                    options specified on the command line" },
        { USAGE00B_MSG, "                                    will replace the values specified in this" },
        { USAGE00C_MSG, "                                    file." },
        { USAGE00D_MSG, "" },
        { USAGE00E_MSG, "    [-prop ServletPropertiesFile]   a property file for servlet aliases." },
        { USAGE00F_MSG, "                                    This defaults to servlets.properties" },
        { USAGE010_MSG, "" },
        { USAGE011_MSG, "    [-map  URLMappingFile]          a property file for mapping URLs to" },
        { USAGE012_MSG, "                                    servlets.  This defaults to " },
        { USAGE013_MSG, "                                    urlmap.properties" },
        { USAGE014_MSG, "" },
        { USAGE015_MSG, "    [-log ServletLogFile]           the file for logging messages to." },
        { USAGE016_MSG, "                                    This defaults to ServletGateway.log" },
        { USAGE017_MSG, "" },
        { USAGE018_MSG, "    [-appendlog true|false]         a flag for specifing if the log file" },
        { USAGE019_MSG, "                                    should be appended to or overwritten." },
        { USAGE01A_MSG, "                                    This defaults to false" },
        { USAGE01B_MSG, "" },
        { USAGE01C_MSG, "    [-flushlevel 0|1|2]             a flag for specifing how flushing is" },
        { USAGE01D_MSG, "                                    handled when writing to the logfile." },
        { USAGE01E_MSG, "                                    0 means automatic flushing is disabled." },
        { USAGE01F_MSG, "                                    1 means the file is flushed after every" },
        { USAGE020_MSG, "                                    write.  2 means the file is flushed," },
        { USAGE021_MSG, "                                    closed, and reopened after every write." },
        { USAGE022_MSG, "" },
        { USAGE023_MSG, "    [-sessiontimeout minutes]       the number of minutes a session is allowed" },
        { USAGE024_MSG, "                                    to be inactive before it is automatically" },
        { USAGE025_MSG, "                                    removed." },
        { USAGE026_MSG, "" },
        { USAGE027_MSG, "and Server.Implentation.Class is a class that extends the class" },
        { USAGE028_MSG, "com.novell.application.ServletGateway.ServletServer." },
        { USAGE029_MSG, "This class can be followed by arguments that this implementation requires." },
        { USAGE02A_MSG, "" },

        { INIT_PROP_MSG,        "Initial properties loaded from %1" },
        { INIT_PROP_ERROR,      "Could not load initial properites file %1" },

        { LOAD_PROP_ERROR,      "Can't open %1 for reading." },
        { LOAD_MAP_MSG,         "Properties loaded from %1" },
        { LOAD_MAP_ERROR,       "Could not load properites file %1" },

        {SERVLET_GATEWAY_EXCEPTION, "Caught a ServletGate exception" },
        {CLASS_CAST_EXCEPTION, "Problema de conversão de classe: " },
        {CLASS_NOT_FOUND_EXCEPTION, "Classe %1 não foi encontrada." },
        {INSTANTIATION_EXCEPTION, "Erro ao produzir instância %1" },
        {ILLEGAL_ACCESS_EXCEPTION, "Impossível acessar classe %1" },
        {SERVLET_LOAD_ERROR, "Impossível carregar servlet %1" },
        {SERVLET_URL_ERROR, "Não há Servlet especificado em URL: %1" },
        {SERVLET_INPUTSTREAM_ERROR, "GetInputStream() já foi chamado" },
        {SERVLET_READER_ERROR, "GetReader() já foi chamado" },
        {SERVLET_OUTPUTSTREAM_ERROR, "GetOutputStream() já foi chamado" },
        {SERVLET_WRITER_ERROR, "GetWriter() já foi chamado" },
        {SERVLET_ARGS_ERROR, "Impossível ler argumentos iniciais para servlet %1: " },
        {SERVLET_UNAVAILABLE_ERROR, "Não há mais instâncias deste servlet disponíveis. Tente mais tarde" },

        { SERVLETMANAGER_INFORMATION, "Informações do Servlet para o servidor %1" },
        { SERVLETMANAGER_ADDRESS, "Endereço do Servidor:" },
        { SERVLETMANAGER_JAVAVERSION, "Versão Java:" },
        { SERVLETMANAGER_JAVACLASSPATH,"Caminho de classe atual:" },
        { SERVLETMANAGER_CONFIGURE, "Configurar Gateway do Servlet" },
        { SERVLETMANAGER_CONFIGUREINFO, "Informações de configuração para o servidor %1" },
        { SERVLETMANAGER_EDITALIAS, "Editar álias a partir de %1" },
        { SERVLETMANAGER_EDITMAPPINGS, "Editar mapeamentos a partir de %1" },
        { SERVLETMANAGER_EDITSTARTUP, "Editar propriedades de inicialização a partir de %1" },
        { SERVLETMANAGER_RETURNTOMAIN, "Retornar à página de visão geral do ServletManager" },
        { SERVLETMANAGER_ALIASFROM, "Álias de %1" },
        { SERVLETMANAGER_MAPPINGSFROM, "Mapeamentos de %1" },
        { SERVLETMANAGER_STARTUPFROM, "Propriedades de inicialização de %1" },
        { SERVLETMANAGER_ALIAS, "Álias" },
        { SERVLETMANAGER_SERVLETCLASS, "Classe Servlet" },
        { SERVLETMANAGER_INITIALARGS, "Argumentos iniciais" },
        { SERVLETMANAGER_PRELOAD, "Pré-carregamento" },
        { SERVLETMANAGER_MODNOTICE, "%1 modificações nestes campos não serão gravadas" },
        { SERVLETMANAGER_URL, "URL" },
        { SERVLETMANAGER_MAPPING,"Mapeamento Servlet" },
        { SERVLETMANAGER_PROPNAME, "Nome da Propriedade" },
        { SERVLETMANAGER_PROPVALUE, "Valor da Propriedade" },
        { SERVLETMANAGER_SAVECHANGES, "Gravar alterações e carregar propriedades novamente" },
        { SERVLETMANAGER_CHANGESSAVED, "Mudanças em %1 gravadas" },
        { SERVLETMANAGER_CHANGENOTE, "OBS.: Se você modificou a propriedade ServletServer, quaisquer nomes de arquivos, ou quaisquer mapeamentos URL, será necessário reinicializar o webserver para que tais modificações se efetuem." },
        { SERVLETMANAGER_CANTWRITE, "Impossível gravar mudanças em %1" },
        { SERVLETMANAGER_RELOADREF, "Recarregar ServletManager" },
        { SERVLETMANAGER_RELOADAUTO, "O ServletManager recarregará em aproximadamente 2 segundos" },
        { SERVLETMANAGER_RELOADALL, "Descarregar todos os servlets e recarregar o ServletManager" },
        { SERVLETMANAGER_GATEWAYDISABLED, "Foi pausada a porção Java do Gateway Novell Servlet. Ela pode ser reinicida no webserver/console do sistema." },
        { SERVLETMANAGER_CANTPARSEURL, "Impossível analizar URL %1" },
        { SERVLETMANAGER_SERVLETINFO, "Informações para o servlet %1" },
        { SERVLETMANAGER_NOINFO, "&lt;Não há informações disponíveis&gt;" },
        { SERVLETMANAGER_INITIALPARAMS, "Parâmetros iniciais para o servlet %1" },
        { SERVLETMANAGER_NONE, "&lt;None&gt;" },
        { SERVLETMANAGER_CURRENTLYLOADED, "Servlets carregados no momento" },
        { SERVLETMANAGER_INFO, "Informações" },
        { SERVLETMANAGER_UNLOAD, "Descarregar" },
        { SERVLETMANAGER_RELOAD, "Recarregar" },
        { SERVLETMANAGER_CLICKTOGO, "Clique no nome do servlet para ir até o mesmo." },
        { SERVLETMANAGER_UNLOADTEXT, "Pressione o botão %1%2%3 para descarregar o servlet." },
        { SERVLETMANAGER_RELOADTEXT, "Pressione o botão %1%2%3 para descarregar o servlet, recarregar a classe de servlet e ir até o mesmo." },
        { SERVLETMANAGER_WARNING, "AVISO!" },
        { SERVLETMANAGER_UNLOADALLDESC, "Pressionar este botão descarregará todos os servlets incluindo o ServletManager." },
        { SERVLETMANAGER_UNLOADALLBUTTON, "Descarregar todos os servlets e recarregar o ServletManager" },
        { SERVLETMANAGER_DISABLEDESC, "Pressionar este botão suspenderá a porção Java do Gateway Servlet. Ela terá que ser reiniciada a partir do webserver/console do sistema." },
        { SERVLETMANAGER_DISABLEBUTTON, "Pausar Gateway" },
        { SERVLETMANAGER_BADAUTHSTRING, "String de autorização é inválida." },

        { SESSION_INVALID_ERROR, "Sessão %1 inválida." },
        { EXPIRES, "Expires: %1" },

        { GENERIC_LOG_ERROR, "Error encountered" },
        { PRELOAD_MSG, "Preloading %1" },
        { UNLOAD_MSG, "O Servlet foi descarregado pelo Servlet Manager" },

        { LOG_OPEN_ERROR, "Cannot open log file %1" },
        { LOG_ALREADY_CLOSED_MSG, "Stream closed" },

// Empty string
        {EMPTY, ""},

        { SGCONFIG_FOUNDCONFFILE, "Found obj.conf.  Importing" },
        { SGCONFIG_FILENOTFOUND, "File %1 not found." },
        { SGCONFIG_ERROPENINGFILE, "Error opening %1 file." },
        { SGCONFIG_ERRREADINGFILE, "Error reading %1 file." },
        { SGCONFIG_RENAMINGFILE, "Renaming existing file to %1." },
        { SGCONFIG_WRITINGUPDATEDFILE, "Writing out updated %1 file." },
        { SGCONFIG_ADDING, "Adding" },
        { SGCONFIG_ADDINGWITHPARAM, "Adding %1" },
        { SGCONFIG_ADDINGCOMMENT, "Commenting out line" },
        { SGCONFIG_ERRWRITINGFILE, "There was an error writing the new %1 file." },
        { SGCONFIG_TESTINGFILE, "Testing %1" },
        { SGCONFIG_NOUPDATE, "No update needed for %1." },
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
     * ListResourceBundle calls this method when it builds its key-to-text table, and does not call
     * it at construction. Lookups such as getString("STARTUP_MSG") then return the stored text,
     * here "%1 initialized". getString casts the value to String, so every value in the table is a
     * String so that getString can be used for any key.
     */
    public Object[][] getContents()
    {
       // The static array itself is returned, not a copy, so any code that writes into a row of
       // this result changes the data that later lookups and other instances will see.
       return contents;
    }
}
