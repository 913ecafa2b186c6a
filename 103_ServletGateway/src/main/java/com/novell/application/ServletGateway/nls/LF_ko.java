/*
 * Supplies Korean-locale message text as a java.util.ListResourceBundle. Each public constant
 * holds a key string identical to its own name, and the private contents table pairs every key
 * with the text to show. Callers pass a constant to getString on the bundle returned by
 * ResourceBundle.getBundle, which calls getContents, builds its lookup table from the pairs and
 * answers later requests from it. Values carry numbered placeholders such as %1 and %2 that the
 * calling code fills in; the constants' trailing comments say what each number stands for.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class through the _ko suffix of its name when asked for a
 * Korean locale. The key constants are compile-time constants, so Java inlines their values into
 * every class that uses them. Changing a key string therefore means recompiling those callers and
 * editing the matching row in contents.
 */
public class LF_ko extends ListResourceBundle
{
    /********************************************************
     * [ GENERAL ]
     */

    // Some string standards 
    public final static String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";   // " in Safe Chars
    /**
     * Both quote keys map to the same straight double-quote character, so text built with them
     * shows identical opening and closing marks. The constant holds only the key, so writing
     * OPEN_DOUBLEQUOTE straight into output gives its name, not a quote mark; the character comes
     * only from a bundle lookup.
     */
    public final static String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";  // same as the above.

    /**
     * Maps to a single asterisk. As with the quote keys, a caller gets the mark only by looking
     * the key up.
     */
    public final static String FOOTNOTE = "FOOTNOTE";              // Footnote char in SafeChar set


    /**
     * The startup text takes one placeholder for what was initialized, while the shutdown and
     * restart texts take no arguments and read the same on every call.
     */
    public final static String STARTUP_MSG = "STARTUP_MSG";
    public final static String SHUTDOWN_MSG = "SHUTDOWN_MSG";
    public final static String RESTART_MSG = "RESTART_MSG";


    /**
     * Fixed text with no placeholder, unlike the flush-level and session-timeout texts below,
     * which name the option or property whose bad number was ignored.
     */
    public final static String ARGUMENT_ERROR = "ARGUMENT_ERROR";
    public final static String FLUSHLEVEL00_ERROR =
     "FLUSHLEVEL00_ERROR";                                  // [-flushlevel num]
    public final static String FLUSHLEVEL01_ERROR = 
     "FLUSHLEVEL01_ERROR";                                  // SGconfig.flushlevel
    public final static String SESSIONTIMEOUT00_ERROR =
     "SESSIONTIMEOUT00_ERROR";                              // [-sessiontimeout num]
    public final static String SESSIONTIMEOUT01_ERROR =
     "SESSIONTIMEOUT01_ERROR";                              // SGconfig.sessiontimeout
    /**
     * Names the -port option in its text but has no placeholder, so the rejected value isn't
     * shown; SERVER_PORT_MSG below takes it as %2.
     */
    public final static String PORT_ERROR = "PORT_ERROR";

    /**
     * Refers to the -a option, the same one SERVER_NEED_PARM_BLOCK_MSG asks for; the INVALID
     * variant next adds the offending block as %1.
     */
    public final static String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";
    public final static String PARM_BLOCK_INVALID_ERROR =
     "PARM_BLOCK_INVALID_ERROR";                            // %1 = parmBlock
    public final static String SOCKET_ERROR = "SOCKET_ERROR"; // %1 = port
    public final static String REQUEST_ERROR = "REQUEST_ERROR";
    /**
     * Names the Server.Implementation.Class argument, which the usage text below places last on
     * the command line.
     */
    public final static String SERVER_ERROR = "SERVER_ERROR";


    /**
     * The three server texts share %1 as a class name. For example, with %1 = Demo and %2 = 8080
     * the startup text reads "Demo initialized on port 8080".
     */
    public final static String SERVER_PORT_MSG = "SERVER_PORT_MSG"; // %1 = class name
                                              // %2 =  "port" string, plus value
    public final static String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";
                                              // %1 = class, %2 = port
    public final static String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";
                                              // %1 = class name

    // %1 = class name
    //  %2 = "parameter block string", plus parm block passed in
    public final static String SERVER_PARM_BLOCK_MSG = "SERVER_PARM_BLOCK_MSG";
    /**
     * Takes the class name as %1 even though no trailing comment says so. Its text tells the user
     * to supply the -a paramAddress option for that class.
     */
    public final static String SERVER_NEED_PARM_BLOCK_MSG =
     "SERVER_NEED_PARM_BLOCK_MSG";

     /********************************************************
      * [ UsageString ]
      *
      * These are the substrings used to create a usage string
      * passed back to the screen if the command is called incorrectly
      */
    public final static String USAGE000_MSG = "USAGE000_MSG";
    /**
     * The usage block is forty-three keys, USAGE000 through USAGE02A, one per printed line, and
     * the entries with empty values are spacer lines between options. Each option's description is
     * split across several keys, and the column padding is written into the values. Rewording one
     * line can therefore mean rebalancing its neighbours to keep the description column aligned.
     */
    public final static String USAGE001_MSG = "USAGE001_MSG";
    public final static String USAGE002_MSG = "USAGE002_MSG";
    public final static String USAGE003_MSG = "USAGE003_MSG";
    public final static String USAGE004_MSG = "USAGE004_MSG";
    public final static String USAGE005_MSG = "USAGE005_MSG";
    public final static String USAGE006_MSG = "USAGE006_MSG";
    public final static String USAGE007_MSG = "USAGE007_MSG";
    public final static String USAGE008_MSG = "USAGE008_MSG";
    public final static String USAGE009_MSG = "USAGE009_MSG";
    /**
     * The suffixes count in hexadecimal, so 009 is followed by 00A and 00F by 010. A line appended
     * after 02A would take 02B and also needs its own row in contents.
     */
    public final static String USAGE00A_MSG = "USAGE00A_MSG";
    public final static String USAGE00B_MSG = "USAGE00B_MSG";
    public final static String USAGE00C_MSG = "USAGE00C_MSG";
    public final static String USAGE00D_MSG = "USAGE00D_MSG";
    public final static String USAGE00E_MSG = "USAGE00E_MSG";
    public final static String USAGE00F_MSG = "USAGE00F_MSG";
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
    /**
     * USAGE02A is the last usage key, and its empty value ends the usage text with a blank line.
     */
    public final static String USAGE02A_MSG = "USAGE02A_MSG";

    /********************************************************
     * [ Server ] 
     */

    public final static String INIT_PROP_MSG = "INIT_PROP_MSG";
                                               // %1 = the fileName
    public final static String INIT_PROP_ERROR = "INIT_PROP_ERROR";
                                               // %1 = the fileName
    public final static String LOAD_PROP_ERROR = "LOAD_PROP_ERROR";
                                               // %1 = the fileName
    public final static String LOAD_MAP_MSG = "LOAD_MAP_MSG";
                                               // %1 = the fileName
    public final static String LOAD_MAP_ERROR = "LOAD_MAP_ERROR";
                                               // %1 = the fileName

    /********************************************************
     * [ ServletServer ]
     */

    public final static String SERVLET_GATEWAY_EXCEPTION = 
     "SERVLET_GATEWAY_EXCEPTION";
    /**
     * The value ends in a colon with no placeholder, so any detail about the failed cast has to be
     * appended after the text.
     */
    public final static String CLASS_CAST_EXCEPTION = 
     "CLASS_CAST_EXCEPTION";
    public final static String CLASS_NOT_FOUND_EXCEPTION =
     "CLASS_NOT_FOUND_EXCEPTION"; // %1 = class name
    /**
     * Although no trailing comment says so, this text and ILLEGAL_ACCESS_EXCEPTION below each
     * contain a %1 slot for the name involved.
     */
    public final static String INSTANTIATION_EXCEPTION =
     "INSTANTIATION_EXCEPTION";
    public final static String ILLEGAL_ACCESS_EXCEPTION =
     "ILLEGAL_ACCESS_EXCEPTION";
    public final static String SERVLET_LOAD_ERROR =
     "SERVLET_LOAD_ERROR";    // %1 = the servlet to find
    public final static String SERVLET_URL_ERROR =
     "SERVLET_URL_ERROR";    // %1 = the URL
    /**
     * The four stream texts each report that an accessor was already called: getInputStream and
     * getReader for input, getOutputStream and getWriter for output. None of them has a
     * placeholder.
     */
    public final static String SERVLET_INPUTSTREAM_ERROR =
     "SERVLET_INPUTSTREAM_ERROR";
    public final static String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";
    public final static String SERVLET_OUTPUTSTREAM_ERROR =
     "SERVLET_OUTPUTSTREAM_ERROR";
    public final static String SERVLET_WRITER_ERROR =
     "SERVLET_WRITER_ERROR";
    public final static String SERVLET_ARGS_ERROR =
     "SERVLET_ARGS_ERROR";                        // %1 = servlet name
    /**
     * No placeholder; the text tells the user the servlet has no instance left and to try again
     * later.
     */
    public final static String SERVLET_UNAVAILABLE_ERROR =
     "SERVLET_UNAVAILABLE_ERROR" ; // UnavailableException

    /*********************************************************
     * [ SERVLETMANAGER ]
     */
 
    // Main Screen


    public final static String SERVLETMANAGER_INFORMATION =
     "SERVLETMANAGER_INFORMATION"; // %1 = servlet gateway toolkit name
    /**
     * These three main-screen labels end in a colon and take no arguments; of this group, only
     * SERVLETMANAGER_INFORMATION above takes the toolkit name.
     */
    public final static String SERVLETMANAGER_ADDRESS =
     "SERVLETMANAGER_ADDRESS";
    public final static String SERVLETMANAGER_JAVAVERSION =
     "SERVLETMANAGER_JAVAVERSION";
    public final static String SERVLETMANAGER_JAVACLASSPATH =
     "SERVLETMANAGER_JAVACLASSPATH";

    // Configuration Screens

    public final static String SERVLETMANAGER_CONFIGURE =
     "SERVLETMANAGER_CONFIGURE";
    /**
     * From here through EDITSTARTUP, each configure-screen title contains a %1 slot that its key's
     * comment doesn't mention. SERVLETMANAGER_CONFIGURE above and RETURNTOMAIN below are fixed
     * captions.
     */
    public final static String SERVLETMANAGER_CONFIGUREINFO =
     "SERVLETMANAGER_CONFIGUREINFO";
    public final static String SERVLETMANAGER_EDITALIAS =
     "SERVLETMANAGER_EDITALIAS";
    public final static String SERVLETMANAGER_EDITMAPPINGS =
     "SERVLETMANAGER_EDITMAPPINGS";
    public final static String SERVLETMANAGER_EDITSTARTUP =
     "SERVLETMANAGER_EDITSTARTUP";
    public final static String SERVLETMANAGER_RETURNTOMAIN =
     "SERVLETMANAGER_RETURNTOMAIN";


    // ServletManager alias screen
    
    // Servlet Manager
    public final static String SERVLETMANAGER_ALIASFROM =
     "SERVLETMANAGER_ALIASFROM";
             // %1 = server address
    public final static String SERVLETMANAGER_MAPPINGSFROM =
     "SERVLETMANAGER_MAPPINGSFROM";
                // %1 = server address
    public final static String SERVLETMANAGER_STARTUPFROM =
     "SERVLETMANAGER_STARTUPFROM";
                // %1 = server address
    public final static String SERVLETMANAGER_ALIAS =
     "SERVLETMANAGER_ALIAS";
    /**
     * These alias-table column captions, like SERVLETMANAGER_ALIAS above, take no arguments.
     */
    public final static String SERVLETMANAGER_SERVLETCLASS =
     "SERVLETMANAGER_SERVLETCLASS";
    public final static String SERVLETMANAGER_INITIALARGS =
     "SERVLETMANAGER_INITIALARGS";
    public final static String SERVLETMANAGER_PRELOAD =
     "SERVLETMANAGER_PRELOAD";

    // ServletManager mapping / startup:

    public final static String SERVLETMANAGER_MODNOTICE =
     "SERVLETMANAGER_MODNOTICE";
     // %1 = property file
    public final static String SERVLETMANAGER_URL =
     "SERVLETMANAGER_URL";
    public final static String SERVLETMANAGER_MAPPING =
     "SERVLETMANAGER_MAPPING";

    // ServletManager startup:

    public final static String SERVLETMANAGER_PROPNAME =
     "SERVLETMANAGER_PROPNAME";
    /**
     * PROPNAME and PROPVALUE are fixed column captions for the startup-property table.
     */
    public final static String SERVLETMANAGER_PROPVALUE =
     "SERVLETMANAGER_PROPVALUE";

    // ServletManager mapping / startup:

    public final static String SERVLETMANAGER_SAVECHANGES=
     "SERVLETMANAGER_SAVECHANGES";

    // ServletManager confirmation screen:

    public final static String SERVLETMANAGER_CHANGESSAVED =
     "SERVLETMANAGER_CHANGESSAVED"; // %1 = property file
    /**
     * Fixed notice with no placeholder. Its text says the web server must be restarted before
     * edited server properties, file names or URL mappings take effect.
     */
    public final static String SERVLETMANAGER_CHANGENOTE =
     "SERVLETMANAGER_CHANGENOTE";
    public final static String SERVLETMANAGER_CANTWRITE =
     "SERVLETMANAGER_CANTWRITE"; // %1 = property file name

    // ServletManager reload screens:

    public final static String SERVLETMANAGER_RELOADREF =
     "SERVLETMANAGER_RELOADREF";
    /**
     * The auto-reload text states a delay of about two seconds in plain words. Nothing in this
     * table ties that figure to a timer, so a different delay has to be written here by hand.
     */
    public final static String SERVLETMANAGER_RELOADAUTO =
     "SERVLETMANAGER_RELOADAUTO";
    /**
     * Has the same Korean text as SERVLETMANAGER_UNLOADALLBUTTON but a separate key, so editing
     * one leaves the other unchanged.
     */
    public final static String SERVLETMANAGER_RELOADALL =
     "SERVLETMANAGER_RELOADALL";
    /**
     * Says the gateway's Java part is paused and can be restarted from the web server or system
     * console. DISABLEDESC below gives the matching warning about the pause button.
     */
    public final static String SERVLETMANAGER_GATEWAYDISABLED =
     "SERVLETMANAGER_GATEWAYDISABLED";

    // Servlet Manager Errors

    public final static String SERVLETMANAGER_CANTPARSEURL =
     "SERVLETMANAGER_CANTPARSEURL";

    // ServletManager Servlet Info Screen

    public final static String SERVLETMANAGER_SERVLETINFO =
     "SERVLETMANAGER_SERVLETINFO"; // %1 = servlet Name
    /**
     * The value is HTML-escaped with &lt; and &gt;, so a page renders it as angle brackets around
     * the text rather than as a tag. The same escaping is used for SERVLETMANAGER_NONE. Shown
     * anywhere other than HTML, the entities appear literally.
     */
    public final static String SERVLETMANAGER_NOINFO =
     "SERVLETMANAGER_NOINFO";
    public final static String SERVLETMANAGER_INITIALPARAMS =
     "SERVLETMANAGER_INITIALPARAMS"; // %1 = servlet Name
    public final static String SERVLETMANAGER_NONE =
     "SERVLETMANAGER_NONE";

    // servletManager Main Screen

    public final static String SERVLETMANAGER_CURRENTLYLOADED =
     "SERVLETMANAGER_CURRENTLYLOADED";
    public final static String SERVLETMANAGER_INFO =
     "SERVLETMANAGER_INFO";
    public final static String SERVLETMANAGER_UNLOAD =
     "SERVLETMANAGER_UNLOAD";
    public final static String SERVLETMANAGER_RELOAD =
     "SERVLETMANAGER_RELOAD";
    public final static String SERVLETMANAGER_CLICKTOGO =
     "SERVLETMANAGER_CLICKTOGO";
    /**
     * The %1, %2 and %3 slots sit side by side with no separator, so any spacing or markup between
     * them must come from the arguments.
     */
    public final static String SERVLETMANAGER_UNLOADTEXT =
     "SERVLETMANAGER_UNLOADTEXT";   // %1%2%3 = Gateway address

    /**
     * Carries the same three adjacent slots as UNLOADTEXT even though no trailing comment lists
     * them.
     */
    public final static String SERVLETMANAGER_RELOADTEXT =
     "SERVLETMANAGER_RELOADTEXT";
    public final static String SERVLETMANAGER_WARNING =
     "SERVLETMANAGER_WARNING";
    public final static String SERVLETMANAGER_UNLOADALLDESC =
     "SERVLETMANAGER_UNLOADALLDESC";
    public final static String SERVLETMANAGER_UNLOADALLBUTTON =
     "SERVLETMANAGER_UNLOADALLBUTTON";
    public final static String SERVLETMANAGER_DISABLEDESC =
     "SERVLETMANAGER_DISABLEDESC";
    /**
     * Caption for the pause button; DISABLEDESC before it tells the user a console restart is
     * needed afterwards.
     */
    public final static String SERVLETMANAGER_DISABLEBUTTON =
     "SERVLETMANAGER_DISABLEBUTTON";

    // Bad authentication info
    public final static String SERVLETMANAGER_BADAUTHSTRING = 
     "SERVLETMANAGER_BADAUTHSTRING";


    /*********************************************************
     * [ HTTPSESSION ]
     */
    public final static String SESSION_INVALID_ERROR =
    	"SESSION_INVALID_ERROR";    // %1 = session string

    /*********************************************************
     * [ HTTPUTILS ]
     */

    // HTTP Date header, if it's created generically
    public final static String EXPIRES = "EXPIRES";    // %1 = datestring


    /*********************************************************
     * [ LOG ]
     */
    public final static String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";
    /**
     * PRELOAD_MSG fills %1 with the servlet being preloaded. UNLOAD_MSG below has no slot, so its
     * log line doesn't name the servlet that was unloaded.
     */
    public final static String PRELOAD_MSG = "PRELOAD_MSG";// % = servletType
    public final static String UNLOAD_MSG = "UNLOAD_MSG";
    public final static String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";
                                              // % = logFile name
    public final static String LOG_ALREADY_CLOSED_MSG =
                         "LOG_ALREADY_CLOSED_MSG";

    /**
     * EMPTY maps to an empty string, giving callers a key that resolves to no text.
     */
    public final static String EMPTY = "EMPTY";

    /*********************************************************
     * [ SGCONFIG ]
     */
    public final static String SGCONFIG_FOUNDCONFFILE =    
     "SGCONFIG_FOUNDCONFFILE";
    /**
     * Most file-handling texts from here to SGCONFIG_NOUPDATE take the file name as %1.
     * SGCONFIG_ERROPENINGFILE also has a %1 slot, although its key carries no comment.
     * FOUNDCONFFILE before it, and SGCONFIG_ADDING and ADDINGCOMMENT after it, take none.
     */
    public final static String SGCONFIG_FILENOTFOUND =    
     "SGCONFIG_FILENOTFOUND";        // %1 = filename
    public final static String SGCONFIG_ERROPENINGFILE =
     "SGCONFIG_ERROPENINGFILE";
    public final static String SGCONFIG_ERRREADINGFILE =
     "SGCONFIG_ERRREADINGFILE"; // %1 = filename
    public final static String SGCONFIG_RENAMINGFILE =
     "SGCONFIG_RENAMINGFILE";    // %1 = new filename
    public final static String SGCONFIG_WRITINGUPDATEDFILE =
     "SGCONFIG_WRITINGUPDATEDFILE"; // %1 = filename
    /**
     * ADDING and ADDINGWITHPARAM give the same verb without and with a %1 slot, so a caller picks
     * the key by whether it has a name to show.
     */
    public final static String SGCONFIG_ADDING =
     "SGCONFIG_ADDING";
    public final static String SGCONFIG_ADDINGWITHPARAM = 
     "SGCONFIG_ADDINGWITHPARAM"; // %1 = Nalias
    public final static String SGCONFIG_ADDINGCOMMENT =
     "SGCONFIG_ADDINGCOMMENT";
    public final static String SGCONFIG_ERRWRITINGFILE =
     "SGCONFIG_ERRWRITINGFILE"; // %1 = filename
    public final static String SGCONFIG_TESTINGFILE =
     "SGCONFIG_TESTINGFILE";    // %1 = file
    public final static String SGCONFIG_NOUPDATE = 
     "SGCONFIG_NOUPDATE";    // %1 = fileName
    /**
     * Tells the user to restart the web server to enable servlet support, and takes no
     * placeholder.
     */
    public final static String SGCONFIG_SUCCESS = 
     "SGCONFIG_SUCCESS";

    /*********************************************************
     * [ SGTEST ]
     */

    public final static String TEST001_MSG = "TEST001_MSG";
    /**
     * Each test text places placeholders differently. TEST002 and TEST003 add trailing words and a
     * doubled percent sign, TEST004 and TEST006 use the slots in reverse order, and TEST005 skips
     * %2. TEST007 puts %3 and %1 hard against runs of two, three and five percent signs. Any
     * substitution routine given these keys must decide, for each run of percent signs, which one
     * starts a slot.
     */
    public final static String TEST002_MSG = "TEST002_MSG";
    public final static String TEST003_MSG = "TEST003_MSG";
    public final static String TEST004_MSG = "TEST004_MSG";
    public final static String TEST005_MSG = "TEST005_MSG";
    public final static String TEST006_MSG = "TEST006_MSG";
    public final static String TEST007_MSG = "TEST007_MSG";



    /**
     * Returns the static table itself. ListResourceBundle calls this when it first needs a key and
     * copies the pairs into its own lookup map, so the order of the rows doesn't affect results. A
     * key listed twice keeps its later value, and a null key or value makes that first lookup
     * throw NullPointerException.
     */
    public Object[][] getContents()
    {  return contents; }


    /**
     * Rows pair a key constant with its text and follow the same section order as the declarations
     * above. A key declared above with no row here makes getString throw MissingResourceException
     * unless a parent bundle supplies it. A row whose key has no constant is still found by its
     * literal string.
     */
    private static final Object[][] contents = 
      {
  		 /********************************************************
   		*  [ GENERAL ] 
   		*/

  		{ OPEN_DOUBLEQUOTE, "\"" },
  		{ CLOSE_DOUBLEQUOTE, "\"" },
  		{ FOOTNOTE, "*" },

  		{ STARTUP_MSG, "%1 initialized" },
  		{ SHUTDOWN_MSG, "Novell Servlet Gateway shutting down." },
  		{ RESTART_MSG, "Run SGJINIT to restart."},

  		{ ARGUMENT_ERROR, "Not enough arguments" },
 		{ FLUSHLEVEL00_ERROR,
   		"NumberFormatException: -flushlevel ignored" },
  		{ FLUSHLEVEL01_ERROR,
        	"NumberFormatException: ServletGateway.log.flushlevel ignored" },
  		{ SESSIONTIMEOUT00_ERROR,
        	"NumberFormatException: -sessiontimeout ignored" },
  		{ SESSIONTIMEOUT01_ERROR,
        	"NumberFormatException: ServletGateway.sessiontimeout ignored" },
  		{ PORT_ERROR, "Invalid port specified with -port argument" },

  		{ PARM_BLOCK_ERROR,
        	"Invalid parameter block with -a argument" },
  		{ PARM_BLOCK_INVALID_ERROR,
     		"Invalid parameter Block %1" },
  		{ SOCKET_ERROR, "Can't open socket on port %1" },
  		{ REQUEST_ERROR, "Error processing request" },
  		{ SERVER_ERROR, "No Server.Implementation.Class specified" },


  		{ SERVER_PORT_MSG, "%1: Can't convert port: %2" },
  		{ SERVER_STARTUP_MSG, "%1 initialized on port %2" },
  		{ SERVER_SHUTDOWN_MSG, "%1 shutting down" },
  		{ SERVER_PARM_BLOCK_MSG,
        	"%1: Can't convert parameter block: %2" },
  		{ SERVER_NEED_PARM_BLOCK_MSG,
        	"Must specify [-a paramAddress] argument for %1" },

  		/********************************************************
   		* [ UsageString ]
   		*/
 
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
  		{ USAGE028_MSG,
        	"com.novell.application.ServletGateway.ServletServer." },
  		{ USAGE029_MSG,
        	"This class can be followed by arguments that this implementation requires." },
  		{ USAGE02A_MSG, "" },

  		/********************************************************
   		*  [ SERVER ] 
   		*/

  		{ INIT_PROP_MSG, "Initial properties loaded from %1" },
  		{ INIT_PROP_ERROR,
        	"Could not load initial properites file %1" },
  		{ LOAD_PROP_ERROR,
        	"Can't open %1 for reading." },
  		{ LOAD_MAP_MSG,
        	"Properties loaded from %1" },
  		{ LOAD_MAP_ERROR,
        	"Could not load properites file %1" },

  		/********************************************************
   		*  [ SERVLETSERVER ] 
   		*/
          { SERVLET_GATEWAY_EXCEPTION,
        	"Caught a ServletGate exception" },
  		{ CLASS_CAST_EXCEPTION,
        	"클래스 변환 문제:" },
  		{ CLASS_NOT_FOUND_EXCEPTION,
        	"클래스 %1(이)가 없습니다." },
  		{ INSTANTIATION_EXCEPTION,
        	"인스턴스 %1 작성중 오류가 발생했습니다" },
  		{ ILLEGAL_ACCESS_EXCEPTION,
        	"클래스 %1에 액세스할 수 없습니다" },
  		{ SERVLET_LOAD_ERROR,
        	"servlet %1(을)를 올릴 수 없습니다" },
  		{ SERVLET_URL_ERROR,
        	"URL: %1에 Servlet이 지정되지 않았습니다" },
  		{ SERVLET_INPUTSTREAM_ERROR,
        	"getInputStream()(을)를 이미 호출했습니다" },
  		{ SERVLET_READER_ERROR,
        	"getReader()(을)를 이미 호출했습니다" },
  		{ SERVLET_OUTPUTSTREAM_ERROR,
        	"getOutputStream()(을)를 이미 호출했습니다" },
  		{ SERVLET_WRITER_ERROR,
        	"getWriter()(을)를 이미 호출했습니다" },
  		{ SERVLET_ARGS_ERROR,
        	"servlet %1의 시작 인수를 읽을 수 없습니다." },
  		{ SERVLET_UNAVAILABLE_ERROR,
        	"이 servlet의 인스턴스가 더 이상 없습니다. 나중에 시도하십시오." },

  		/*********************************************************
   		* [  SERVLETMANAGER ]
   		*
   		*/

  		{ SERVLETMANAGER_INFORMATION,
  	    	"%1 서버의 servlet 정보" },
  		{ SERVLETMANAGER_ADDRESS, "서버 주소:" },
  		{ SERVLETMANAGER_JAVAVERSION, "자바 버전:" },
  		{ SERVLETMANAGER_JAVACLASSPATH, "현재 클래스 경로:" },


  		// configure
  		{ SERVLETMANAGER_CONFIGURE, "servlet 게이트웨이 구성" },
  		{ SERVLETMANAGER_CONFIGUREINFO,
        	"%1 서버의 구성 정보" },
  		{ SERVLETMANAGER_EDITALIAS,
        	"%1의 별명 편집" },
  		{ SERVLETMANAGER_EDITMAPPINGS,
        	"%1의 매핑 편집" },
  		{ SERVLETMANAGER_EDITSTARTUP,
        	"%1의 시작 등록정보 편집" },
  		{ SERVLETMANAGER_RETURNTOMAIN,
        	"ServletManager 개요 페이지로 돌아가기" },


  		// ALIASES:
  		{ SERVLETMANAGER_ALIASFROM,
        	"%1의 별명" },
  		{ SERVLETMANAGER_MAPPINGSFROM,
        	"%1의 매핑" },
  		{ SERVLETMANAGER_STARTUPFROM,
        	"%1의 시작 등록정보" },
  		{ SERVLETMANAGER_ALIAS, "별명" },
  		{ SERVLETMANAGER_SERVLETCLASS, "Servlet 클래스" },
  		{ SERVLETMANAGER_INITIALARGS, "초기 인수" },
  		{ SERVLETMANAGER_PRELOAD, "미리 올리기" },


 		// Mapping and startup
  		{ SERVLETMANAGER_MODNOTICE,
        	"%1 이 필드의 변경 사항을 저장할 수 없습니다" },
  		{ SERVLETMANAGER_URL, "URL" },
  		{ SERVLETMANAGER_MAPPING, "Servlet 매핑" },
  			// Startup
  		{ SERVLETMANAGER_PROPNAME, "등록정보 이름" },
  		{ SERVLETMANAGER_PROPVALUE, "등록정보값" },


  			// Mapping and startup
  		{ SERVLETMANAGER_SAVECHANGES,
        	"변경 사항 저장 후 등록정보 다시 올리기" },

  			// Confirmation screen
  		{ SERVLETMANAGER_CHANGESSAVED,
        	"%1의 변경 사항을 저장했습니다." },
  		{ SERVLETMANAGER_CHANGENOTE,
        	"알아두기: ServletServer 등록정보, 파일 이름, URL 매핑을 수정한 후 변경 사항을 적용하려면 웹 서버를 다시 시작해야 합니다." },
  		{ SERVLETMANAGER_CANTWRITE,
        	"%1의 변경 사항을 쓸 수 없습니다" },

  		// ServletManager Reload screens:
  		{ SERVLETMANAGER_RELOADREF,
        	"ServletManager 다시 올리기" },
  		{ SERVLETMANAGER_RELOADAUTO,
        	"ServletManager를 약 2초 후에 올립니다" },
  		{ SERVLETMANAGER_RELOADALL,
        	"모든 servlet를 내리고 ServletManager를 다시 올립니다" },
  		{ SERVLETMANAGER_GATEWAYDISABLED,
        	"Novell Servlet 게이트웨이의 자바 부분이 일시 정지하였습니다. webserver/system 콘솔에서 다시 시작할 수 있습니다." },


  			// Servlet Manager error screen
  		{ SERVLETMANAGER_CANTPARSEURL,
        	"URL %1(을)를 해석할 수 없습니다" },

  			// Servlet Manager Servlet Info
  		{ SERVLETMANAGER_SERVLETINFO,
        	"servlet %1 정보" },
  		{ SERVLETMANAGER_NOINFO,
        	"&lt;정보가 없습니다&gt;" },
  		{ SERVLETMANAGER_INITIALPARAMS,
        	"servlet %1의 초기 매개변수" },
  		{ SERVLETMANAGER_NONE,
        	"&lt;없음&gt;" },

  		// Servlet Manager Main HTML

  		{ SERVLETMANAGER_CURRENTLYLOADED,
        	"현재 올려진 Servlet" },
  		{ SERVLETMANAGER_INFO,
        	"정보" },
  		{ SERVLETMANAGER_UNLOAD,
        	"내리기" },
  		{ SERVLETMANAGER_RELOAD,
        	"다시 올림" },
  		{ SERVLETMANAGER_CLICKTOGO,
        	"이동하려는 servlet의 이름을 누르십시오." },
  		{ SERVLETMANAGER_UNLOADTEXT,
        	"%1%2%3 단추를 누르면 해당 servlet을 내립니다." },

  		{ SERVLETMANAGER_RELOADTEXT,
        	"%1%2%3(을)를 누르면 원하는 servlet을 내리고 servlet 클래스를 다시 올린 다음 해당 servlet으로 이동합니다." },
  		{ SERVLETMANAGER_WARNING, "경고!" },
  		{ SERVLETMANAGER_UNLOADALLDESC,
        	"이 단추를 누르면 ServletManager을 포함한 모든 servlet을 내립니다." },
  		{ SERVLETMANAGER_UNLOADALLBUTTON,
        	"모든 servlet를 내리고 ServletManager를 다시 올립니다" },
  		{ SERVLETMANAGER_DISABLEDESC,
        	"이 단추를 누르면 Servlet 게이트웨이의 자바 부분이 종료됩니다. webserver/system 콘솔에서 다시 시작해야 합니다." },

  		{ SERVLETMANAGER_DISABLEBUTTON,
        	"게이트웨이 잠시 멈춤" },

  		{ SERVLETMANAGER_BADAUTHSTRING,
        	"승인 문자열이 틀립니다." },


  		/*********************************************************
   		* [ SESSION ]
   		*/
  		{ SESSION_INVALID_ERROR,
        	"%1 세션이 유효하지 않습니다." },
  
  		/*********************************************************
   		* [ HTTPUTILS ]
   		*/
   		{ EXPIRES,
        	"Expires: %1" },


  		/*********************************************************
   		* [ LOG ]
        */

        { GENERIC_LOG_ERROR,
        	"Error encountered" },
  		{ PRELOAD_MSG,
        	"Preloading %1" },
  		{ UNLOAD_MSG,
        	"Servlet Manager에서 servlet을 내렸습니다" },
  		{ LOG_OPEN_ERROR,
        	"Cannot open log file %1" },
  		{ LOG_ALREADY_CLOSED_MSG,
        	"Stream closed" },
 
		{ EMPTY,
        	"" },


  		/*********************************************************
   		* [ SGConfig ]
   		*/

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


  		/*********************************************************
   		* [ SGTest ]
   		*/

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


}
