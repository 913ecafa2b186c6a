/*
 * Holds the French-locale text table for the ServletGateway messages as a ListResourceBundle. Each
 * public constant names a key whose value is the constant's own name, and the private contents
 * array pairs each key with its display text. ResourceBundle calls getContents to build its
 * lookup, and getString with one of the constants returns the matching row's value. Values carry
 * numbered markers such as %1 and %2 that a caller fills after lookup; some values are HTML
 * fragments, and others are single lines of a multi-line usage text. A constant with no row here
 * is searched for in the parent bundles, and MissingResourceException is thrown if none has it.
 */
package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a French locale under the base name LF in this
 * package, following the standard locale suffix rule. It overrides only getContents, and
 * ListResourceBundle supplies handleGetObject and getKeys from that array.
 */
public class LF_fr extends ListResourceBundle
{
	//
	// QUESTION FOR THE TRANSLATOR
	//
	// Double check that you include BOTH the opening (") and closing (") double quote
	//
	public static final String OPEN_DOUBLEQUOTE			= "OPEN_DOUBLEQUOTE";
	/**
	 * Opening and closing marks are separate keys so a locale can give them different characters.
	 * Here both rows hold the plain ASCII double quote, written as an escaped quote inside the
	 * Java literal.
	 */
	public static final String CLOSE_DOUBLEQUOTE		= "CLOSE_DOUBLEQUOTE";
	/**
	 * Maps to a single asterisk. Like the quote keys, it is a one-character piece rather than a
	 * sentence, so it fits into a marker of a longer text instead of being shown alone.
	 */
	public static final String FOOTNOTE					= "FOOTNOTE";
	/**
	 * The value is "%1 initialized", and lookup returns it with the marker unfilled. Filling %1
	 * with Gateway gives "Gateway initialized". Every value keeps its markers as literal text
	 * until a caller replaces them.
	 */
	public static final String STARTUP_MSG				= "STARTUP_MSG";
	public static final String SHUTDOWN_MSG			= "SHUTDOWN_MSG";
	public static final String RESTART_MSG				= "RESTART_MSG";
	/**
	 * Each constant is a compile-time constant, so any class that uses it holds the string itself.
	 * Changing a value means recompiling those classes and changing the matching row key in
	 * contents as well.
	 */
	public static final String ARGUMENT_ERROR			= "ARGUMENT_ERROR";
	/**
	 * The 00 and 01 pair report the same number-parse failure from two sources. The 00 text names
	 * the -flushlevel command-line option and the 01 text names the ServletGateway.log.flushlevel
	 * property, so the key is chosen by where the bad number came from.
	 */
	public static final String FLUSHLEVEL00_ERROR		= "FLUSHLEVEL00_ERROR";
	public static final String FLUSHLEVEL01_ERROR		= "FLUSHLEVEL01_ERROR";
	/**
	 * Split the same way as the flush-level pair: 00 names the -sessiontimeout option and 01 names
	 * the ServletGateway.sessiontimeout property.
	 */
	public static final String SESSIONTIMEOUT00_ERROR	= "SESSIONTIMEOUT00_ERROR";
	public static final String SESSIONTIMEOUT01_ERROR	= "SESSIONTIMEOUT01_ERROR";
	public static final String PORT_ERROR				= "PORT_ERROR";
	public static final String PARM_BLOCK_ERROR		= "PARM_BLOCK_ERROR";
	/**
	 * Unlike PARM_BLOCK_ERROR, this text carries %1, so it can show the rejected value. For
	 * example, filling it with xyz gives "Invalid parameter Block xyz".
	 */
	public static final String PARM_BLOCK_INVALID_ERROR= "PARM_BLOCK_INVALID_ERROR";
	/**
	 * The only marker sits at the end of the text, so filling %1 with 8080 gives "Can't open
	 * socket on port 8080".
	 */
	public static final String SOCKET_ERROR			= "SOCKET_ERROR";
	public static final String REQUEST_ERROR			= "REQUEST_ERROR";
	public static final String SERVER_ERROR			= "SERVER_ERROR";
	/**
	 * Takes two markers, %1 before %2 in the text. Filling them with Srv and abc gives "Srv: Can't
	 * convert port: abc".
	 */
	public static final String SERVER_PORT_MSG			= "SERVER_PORT_MSG";
	public static final String SERVER_STARTUP_MSG		= "SERVER_STARTUP_MSG";
	public static final String SERVER_SHUTDOWN_MSG		= "SERVER_SHUTDOWN_MSG";
	public static final String SERVER_PARM_BLOCK_MSG	= "SERVER_PARM_BLOCK_MSG";
	/**
	 * The square brackets and -a paramAddress are literal text, not markers; only %1 is replaced.
	 */
	public static final String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";
	/**
	 * USAGE000 through USAGE02A are numbered in hexadecimal, giving 43 keys, each holding one line
	 * of the usage screen. The text reads correctly only when the lines are printed in that key
	 * order.
	 */
	public static final String USAGE000_MSG			= "USAGE000_MSG";
	/**
	 * Shows the launch command. The class path in it is plain text, so renaming that class does
	 * not change this value.
	 */
	public static final String USAGE001_MSG			= "USAGE001_MSG";
	/**
	 * An empty value such as this one prints as a blank line. The blank lines separate the option
	 * groups of the usage text.
	 */
	public static final String USAGE002_MSG			= "USAGE002_MSG";
	public static final String USAGE003_MSG			= "USAGE003_MSG";
	/**
	 * Option lines start with four spaces and pad the option column so the description starts at a
	 * fixed column. The continuation rows are spaces up to that same column, so any edit must keep
	 * that width or the block no longer lines up.
	 */
	public static final String USAGE004_MSG			= "USAGE004_MSG";
	public static final String USAGE005_MSG			= "USAGE005_MSG";
	public static final String USAGE006_MSG			= "USAGE006_MSG";
	public static final String USAGE007_MSG			= "USAGE007_MSG";
	public static final String USAGE008_MSG			= "USAGE008_MSG";
	public static final String USAGE009_MSG			= "USAGE009_MSG";
	/**
	 * The hex numbering moves from 009 to 00A here, not to 010. USAGE010 already names a later
	 * row, an empty one.
	 */
	public static final String USAGE00A_MSG			= "USAGE00A_MSG";
	public static final String USAGE00B_MSG			= "USAGE00B_MSG";
	public static final String USAGE00C_MSG			= "USAGE00C_MSG";
	public static final String USAGE00D_MSG			= "USAGE00D_MSG";
	/**
	 * The -prop rows, 00E and 00F, state servlets.properties as the default. That file name is
	 * text only and does not set any default.
	 */
	public static final String USAGE00E_MSG			= "USAGE00E_MSG";
	public static final String USAGE00F_MSG			= "USAGE00F_MSG";
	public static final String USAGE010_MSG			= "USAGE010_MSG";
	public static final String USAGE011_MSG			= "USAGE011_MSG";
	public static final String USAGE012_MSG			= "USAGE012_MSG";
	public static final String USAGE013_MSG			= "USAGE013_MSG";
	public static final String USAGE014_MSG			= "USAGE014_MSG";
	/**
	 * The -log rows, 015 and 016, name ServletGateway.log as the default file. The -appendlog
	 * rows, 018 to 01A, state a default of false, again as text only.
	 */
	public static final String USAGE015_MSG			= "USAGE015_MSG";
	public static final String USAGE016_MSG			= "USAGE016_MSG";
	public static final String USAGE017_MSG			= "USAGE017_MSG";
	public static final String USAGE018_MSG			= "USAGE018_MSG";
	public static final String USAGE019_MSG			= "USAGE019_MSG";
	public static final String USAGE01A_MSG			= "USAGE01A_MSG";
	public static final String USAGE01B_MSG			= "USAGE01B_MSG";
	/**
	 * The flush-level description spans six rows, 01C through 021. It covers the values 0, 1 and 2
	 * whose parse failures FLUSHLEVEL00_ERROR and FLUSHLEVEL01_ERROR report.
	 */
	public static final String USAGE01C_MSG			= "USAGE01C_MSG";
	public static final String USAGE01D_MSG			= "USAGE01D_MSG";
	public static final String USAGE01E_MSG			= "USAGE01E_MSG";
	public static final String USAGE01F_MSG			= "USAGE01F_MSG";
	public static final String USAGE020_MSG			= "USAGE020_MSG";
	public static final String USAGE021_MSG			= "USAGE021_MSG";
	public static final String USAGE022_MSG			= "USAGE022_MSG";
	/**
	 * Rows 023 to 025 describe -sessiontimeout, whose argument they state in minutes.
	 */
	public static final String USAGE023_MSG			= "USAGE023_MSG";
	public static final String USAGE024_MSG			= "USAGE024_MSG";
	public static final String USAGE025_MSG			= "USAGE025_MSG";
	public static final String USAGE026_MSG			= "USAGE026_MSG";
	/**
	 * Rows 027 to 029 describe the trailing class argument that follows the options. The base
	 * class named in 028 is literal text and is not checked against any class.
	 */
	public static final String USAGE027_MSG			= "USAGE027_MSG";
	public static final String USAGE028_MSG			= "USAGE028_MSG";
	public static final String USAGE029_MSG			= "USAGE029_MSG";
	/**
	 * Last usage row, an empty trailing line. A new usage line needs a constant after 02A in the
	 * same hex sequence and a matching row in contents at the same place in the order.
	 */
	public static final String USAGE02A_MSG			= "USAGE02A_MSG";
	/**
	 * The five property-file texts each take the file name as %1. For example, LOAD_PROP_ERROR
	 * filled with servlets.properties gives "Can't open servlets.properties for reading."
	 */
	public static final String INIT_PROP_MSG			= "INIT_PROP_MSG";
	public static final String INIT_PROP_ERROR		= "INIT_PROP_ERROR";
	public static final String LOAD_PROP_ERROR		= "LOAD_PROP_ERROR";
	public static final String LOAD_MAP_MSG			= "LOAD_MAP_MSG";
	public static final String LOAD_MAP_ERROR			= "LOAD_MAP_ERROR";
	/**
	 * From here on, the contents rows fall under banner comments: exceptions, run-time errors,
	 * other errors, servlet manager strings, servlet interface errors, logging, configurator and
	 * test modules. The constants follow the same grouping.
	 */
	public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";
	/**
	 * The value ends in a colon and a space and has no marker, so any detail goes after the
	 * returned text rather than into it.
	 */
	public static final String CLASS_CAST_EXCEPTION   			= "CLASS_CAST_EXCEPTION";
	public static final String CLASS_NOT_FOUND_EXCEPTION		= "CLASS_NOT_FOUND_EXCEPTION";
	public static final String INSTANTIATION_EXCEPTION		= "INSTANTIATION_EXCEPTION";
	/**
	 * The apostrophe in d' needs no escape inside a Java string literal; only the double quote and
	 * the backslash do.
	 */
	public static final String ILLEGAL_ACCESS_EXCEPTION		= "ILLEGAL_ACCESS_EXCEPTION";
	public static final String SERVLET_LOAD_ERROR				= "SERVLET_LOAD_ERROR";
	public static final String SERVLET_URL_ERROR						= "SERVLET_URL_ERROR";
	/**
	 * Four texts name the servlet API getters. They match that API's rule that a request body is
	 * read through getInputStream or getReader but not both, and a response is written through
	 * getOutputStream or getWriter but not both.
	 */
	public static final String SERVLET_INPUTSTREAM_ERROR				= "SERVLET_INPUTSTREAM_ERROR";
	public static final String SERVLET_READER_ERROR			= "SERVLET_READER_ERROR";
	public static final String SERVLET_OUTPUTSTREAM_ERROR			= "SERVLET_OUTPUTSTREAM_ERROR";
	public static final String SERVLET_WRITER_ERROR		= "SERVLET_WRITER_ERROR";
	/**
	 * Carries %1 and also ends in a space, colon and space, so a substituted name and appended
	 * detail can both appear.
	 */
	public static final String SERVLET_ARGS_ERROR				= "SERVLET_ARGS_ERROR";
	public static final String SERVLET_UNAVAILABLE_ERROR							= "SERVLET_UNAVAILABLE_ERROR";
	/**
	 * The SERVLETMANAGER keys hold short labels, button texts and sentences. Several take %1; for
	 * example, SERVLETMANAGER_ALIASFROM filled with servlets.properties gives "Alias de
	 * servlets.properties".
	 */
	public static final String SERVLETMANAGER_INFORMATION	= "SERVLETMANAGER_INFORMATION";
	/**
	 * Labels like this end in a space before the colon, following French typography, so any value
	 * shown after the label follows the colon directly.
	 */
	public static final String SERVLETMANAGER_ADDRESS			= "SERVLETMANAGER_ADDRESS";
	public static final String SERVLETMANAGER_JAVAVERSION         = "SERVLETMANAGER_JAVAVERSION";
	public static final String SERVLETMANAGER_JAVACLASSPATH							= "SERVLETMANAGER_JAVACLASSPATH";
	public static final String SERVLETMANAGER_CONFIGURE								= "SERVLETMANAGER_CONFIGURE";
	public static final String SERVLETMANAGER_CONFIGUREINFO		= "SERVLETMANAGER_CONFIGUREINFO";
	public static final String SERVLETMANAGER_EDITALIAS							= "SERVLETMANAGER_EDITALIAS";
	public static final String SERVLETMANAGER_EDITMAPPINGS				= "SERVLETMANAGER_EDITMAPPINGS";
	public static final String SERVLETMANAGER_EDITSTARTUP                   = "SERVLETMANAGER_EDITSTARTUP";
	public static final String SERVLETMANAGER_RETURNTOMAIN                        = "SERVLETMANAGER_RETURNTOMAIN";
	public static final String SERVLETMANAGER_ALIASFROM					= "SERVLETMANAGER_ALIASFROM";
	public static final String SERVLETMANAGER_MAPPINGSFROM							= "SERVLETMANAGER_MAPPINGSFROM";
	public static final String SERVLETMANAGER_STARTUPFROM					= "SERVLETMANAGER_STARTUPFROM";
	public static final String SERVLETMANAGER_ALIAS								= "SERVLETMANAGER_ALIAS";
	public static final String SERVLETMANAGER_SERVLETCLASS                        = "SERVLETMANAGER_SERVLETCLASS";
	public static final String SERVLETMANAGER_INITIALARGS															= "SERVLETMANAGER_INITIALARGS";
	public static final String SERVLETMANAGER_PRELOAD								= "SERVLETMANAGER_PRELOAD";
	/**
	 * %1 opens the sentence and is followed by a space. Filled with the FOOTNOTE asterisk, it
	 * gives "* Toute modification de ces champs ne sera pas enregistrée".
	 */
	public static final String SERVLETMANAGER_MODNOTICE                   = "SERVLETMANAGER_MODNOTICE";
	public static final String SERVLETMANAGER_URL						= "SERVLETMANAGER_URL";
	public static final String SERVLETMANAGER_MAPPING		= "SERVLETMANAGER_MAPPING";
	public static final String SERVLETMANAGER_PROPNAME                            = "SERVLETMANAGER_PROPNAME";
	public static final String SERVLETMANAGER_PROPVALUE					= "SERVLETMANAGER_PROPVALUE";
	public static final String SERVLETMANAGER_SAVECHANGES					= "SERVLETMANAGER_SAVECHANGES";
	/**
	 * %1 sits in the middle of the sentence, so the French word order around the name is set by
	 * this value and not by the caller.
	 */
	public static final String SERVLETMANAGER_CHANGESSAVED																= "SERVLETMANAGER_CHANGESSAVED";
	public static final String SERVLETMANAGER_CHANGENOTE											= "SERVLETMANAGER_CHANGENOTE";
	public static final String SERVLETMANAGER_CANTWRITE							= "SERVLETMANAGER_CANTWRITE";
	public static final String SERVLETMANAGER_RELOADREF							= "SERVLETMANAGER_RELOADREF";
	/**
	 * The delay in this text is wording only. Nothing in this class sets or checks a timer, so the
	 * text has to be kept in step with any real delay by hand.
	 */
	public static final String SERVLETMANAGER_RELOADAUTO								= "SERVLETMANAGER_RELOADAUTO";
	/**
	 * Its value is the same text as SERVLETMANAGER_UNLOADALLBUTTON. The keys are distinct, so
	 * either value can change without affecting the other.
	 */
	public static final String SERVLETMANAGER_RELOADALL                   = "SERVLETMANAGER_RELOADALL";
	/**
	 * Repeats, as a statement, the restart instruction found at the end of
	 * SERVLETMANAGER_DISABLEDESC. Wording changes to one may need the same change in the other.
	 */
	public static final String SERVLETMANAGER_GATEWAYDISABLED					= "SERVLETMANAGER_GATEWAYDISABLED";
	public static final String SERVLETMANAGER_CANTPARSEURL						= "SERVLETMANAGER_CANTPARSEURL";
	public static final String SERVLETMANAGER_SERVLETINFO			= "SERVLETMANAGER_SERVLETINFO";
	/**
	 * The angle brackets are written as the HTML entities &lt; and &gt; because the text goes into
	 * HTML. Raw < and > there would be parsed as a tag and the words would not show.
	 */
	public static final String SERVLETMANAGER_NOINFO			= "SERVLETMANAGER_NOINFO";
	public static final String SERVLETMANAGER_INITIALPARAMS					= "SERVLETMANAGER_INITIALPARAMS";
	/**
	 * Uses the same &lt; and &gt; entity form as SERVLETMANAGER_NOINFO, so it also suits HTML
	 * output only. In plain text output, the entity names would appear literally.
	 */
	public static final String SERVLETMANAGER_NONE			= "SERVLETMANAGER_NONE";
	public static final String SERVLETMANAGER_CURRENTLYLOADED             = "SERVLETMANAGER_CURRENTLYLOADED";
	public static final String SERVLETMANAGER_INFO					= "SERVLETMANAGER_INFO";
	public static final String SERVLETMANAGER_UNLOAD						= "SERVLETMANAGER_UNLOAD";
	public static final String SERVLETMANAGER_RELOAD																= "SERVLETMANAGER_RELOAD";
	public static final String SERVLETMANAGER_CLICKTOGO				= "SERVLETMANAGER_CLICKTOGO";
	/**
	 * The three markers, %1%2%3, sit side by side with no spaces, so their values are joined
	 * directly. For example, filling %1 and %3 with the quote values and %2 with Décharger gives:
	 * Appuyez sur "Décharger" pour décharger le servlet.
	 */
	public static final String SERVLETMANAGER_UNLOADTEXT 				= "SERVLETMANAGER_UNLOADTEXT";
	/**
	 * Uses the same three adjacent markers as SERVLETMANAGER_UNLOADTEXT, so both texts take their
	 * arguments in the same order.
	 */
	public static final String SERVLETMANAGER_RELOADTEXT		= "SERVLETMANAGER_RELOADTEXT";
	public static final String SERVLETMANAGER_WARNING				= "SERVLETMANAGER_WARNING";
	public static final String SERVLETMANAGER_UNLOADALLDESC                       = "SERVLETMANAGER_UNLOADALLDESC";
	public static final String SERVLETMANAGER_UNLOADALLBUTTON             = "SERVLETMANAGER_UNLOADALLBUTTON";
	public static final String SERVLETMANAGER_DISABLEDESC						= "SERVLETMANAGER_DISABLEDESC";
	public static final String SERVLETMANAGER_DISABLEBUTTON						= "SERVLETMANAGER_DISABLEBUTTON";
	public static final String SERVLETMANAGER_BADAUTHSTRING						= "SERVLETMANAGER_BADAUTHSTRING";
	/**
	 * The value ends with a space after the period, and that space is returned as part of the
	 * string.
	 */
	public static final String SESSION_INVALID_ERROR			= "SESSION_INVALID_ERROR";
	public static final String EXPIRES						= "EXPIRES";
	public static final String GENERIC_LOG_ERROR			= "GENERIC_LOG_ERROR";
	/**
	 * Takes %1, while UNLOAD_MSG has no marker, so the two texts are not filled the same way.
	 */
	public static final String PRELOAD_MSG	= "PRELOAD_MSG";
	public static final String UNLOAD_MSG	= "UNLOAD_MSG";
    public static final String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";
    public static final String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";
    
	/**
	 * Maps to an empty string, so a lookup of this key returns a value of length zero rather than
	 * throwing MissingResourceException.
	 */
	public static final String EMPTY = "EMPTY";
	
	/**
	 * The SGCONFIG keys give progress and error lines. Most take %1 for a file name, while
	 * SGCONFIG_FOUNDCONFFILE, SGCONFIG_ADDING, SGCONFIG_ADDINGCOMMENT and SGCONFIG_SUCCESS have no
	 * marker.
	 */
	public static final String SGCONFIG_FOUNDCONFFILE ="SGCONFIG_FOUNDCONFFILE";
	public static final String SGCONFIG_FILENOTFOUND = "SGCONFIG_FILENOTFOUND";
	public static final String SGCONFIG_ERROPENINGFILE = "SGCONFIG_ERROPENINGFILE";
	public static final String SGCONFIG_ERRREADINGFILE = "SGCONFIG_ERRREADINGFILE";
	public static final String SGCONFIG_RENAMINGFILE = "SGCONFIG_RENAMINGFILE";
	public static final String SGCONFIG_WRITINGUPDATEDFILE = "SGCONFIG_WRITINGUPDATEDFILE";
	/**
	 * SGCONFIG_ADDING and SGCONFIG_ADDINGWITHPARAM hold the same word, without and with a marker,
	 * so the key is chosen by whether there is a value to show.
	 */
	public static final String SGCONFIG_ADDING = "SGCONFIG_ADDING";
	public static final String SGCONFIG_ADDINGWITHPARAM = "SGCONFIG_ADDINGWITHPARAM";
	public static final String SGCONFIG_ADDINGCOMMENT = "SGCONFIG_ADDINGCOMMENT";
	public static final String SGCONFIG_ERRWRITINGFILE = "SGCONFIG_ERRWRITINGFILE";
	public static final String SGCONFIG_TESTINGFILE = "SGCONFIG_TESTINGFILE";
	public static final String SGCONFIG_NOUPDATE = "SGCONFIG_NOUPDATE";
	public static final String SGCONFIG_SUCCESS = "SGCONFIG_SUCCESS";
	
	/**
	 * The TEST values are sample patterns. They mix numbered markers with doubled percent signs
	 * and put the numbers out of order, such as %2 before %1 in TEST004 and %3, %2, %1 in TEST006.
	 */
	public static final String TEST001_MSG  = "TEST001_MSG";
	public static final String TEST002_MSG  = "TEST002_MSG";
	public static final String TEST003_MSG  = "TEST003_MSG";
	public static final String TEST004_MSG  = "TEST004_MSG";
	public static final String TEST005_MSG  = "TEST005_MSG";
	public static final String TEST006_MSG  = "TEST006_MSG";
	/**
	 * Packs markers and runs of two, three and five percent signs together with no spaces between
	 * them. It is the densest of the sample patterns.
	 */
	public static final String TEST007_MSG  = "TEST007_MSG";

	/**
	 * Each row is a pair: ListResourceBundle reads slot 0 as the String key and slot 1 as the
	 * value. A null in either slot makes the first lookup throw NullPointerException. If a key
	 * appeared in two rows, the later row would win in the lookup map. Otherwise, row order has no
	 * effect on lookup and only groups the texts by area.
	 */
	private static final Object [][] contents =
	{
		{ OPEN_DOUBLEQUOTE,			"\""                                                                                                        },
		{ CLOSE_DOUBLEQUOTE,		"\""                                                                                                        },
		{ FOOTNOTE,					"*"                                                                                                         },
		{ STARTUP_MSG,				"%1 initialized"                                                                                            },
		{ SHUTDOWN_MSG,				"Novell Servlet Gateway shutting down."                                                                     },
		{ RESTART_MSG,				"Run SGJINIT to restart."                                                                                   },
		{ ARGUMENT_ERROR,			"Not enough arguments"                                                                                      },
		{ FLUSHLEVEL00_ERROR,		"NumberFormatException: -flushlevel ignored"                                                                },
		{ FLUSHLEVEL01_ERROR,		"NumberFormatException: ServletGateway.log.flushlevel ignored"                                              },
		{ SESSIONTIMEOUT00_ERROR,	"NumberFormatException: -sessiontimeout ignored"                                                            },
		{ SESSIONTIMEOUT01_ERROR,	"NumberFormatException: ServletGateway.sessiontimeout ignored"                                              },
		{ PORT_ERROR,				"Invalid port specified with -port argument"                                                                },
		{ PARM_BLOCK_ERROR,			"Invalid parameter block with -a argument"                                                                  },
		{ PARM_BLOCK_INVALID_ERROR, "Invalid parameter Block %1"                                                                                },
		{ SOCKET_ERROR,				"Can't open socket on port %1"                                                                              },
		{ REQUEST_ERROR,			"Error processing request"                                                                                  },
		{ SERVER_ERROR,				"No Server.Implementation.Class specified"                                                                  },
		{ SERVER_PORT_MSG,			"%1: Can't convert port: %2"                                                                                },
		{ SERVER_STARTUP_MSG,		"%1 initialized on port %2"                                                                                 },
		{ SERVER_SHUTDOWN_MSG,		"%1 shutting down"                                                                                          },
		{ SERVER_PARM_BLOCK_MSG,	"%1: Can't convert parameter block: %2"                                                                     },
		{ SERVER_NEED_PARM_BLOCK_MSG, "Must specify [-a paramAddress] argument for %1"                                                          },
		{ USAGE000_MSG,				""                                                                                                          },
		{ USAGE001_MSG,				"usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class" },
		{ USAGE002_MSG,				""                                                                                                          },
		{ USAGE003_MSG,				"where options include:"                                                                                    },
		{ USAGE004_MSG,				"    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway"                                    },
		{ USAGE005_MSG,				"                                    configuration information.  If this"                                   },
		{ USAGE006_MSG,				"                                    option isn't specified first, values for"                               },
		{ USAGE007_MSG,				"                                    the rest of the options may be reset.  If"                             },
		{ USAGE008_MSG,				"                                    this is the first option, then it is used"                             },
		{ USAGE009_MSG,				"                                    to set up defaults, and any other"                                     },
		{ USAGE00A_MSG,				"                                    options specified on the command line"                                 },
		{ USAGE00B_MSG,				"                                    will replace the values specified in this"                             },
		{ USAGE00C_MSG,				"                                    file."                                                                 },
		{ USAGE00D_MSG,				""                                                                                                          },
		{ USAGE00E_MSG,				"    [-prop ServletPropertiesFile]   a property file for servlet aliases."                                  },
		{ USAGE00F_MSG,				"                                    This defaults to servlets.properties"                                  },
		{ USAGE010_MSG,				""                                                                                                          },
		{ USAGE011_MSG,				"    [-map  URLMappingFile]          a property file for mapping URLs to"                                   },
		{ USAGE012_MSG,				"                                    servlets.  This defaults to "                                          },
		{ USAGE013_MSG,				"                                    urlmap.properties"                                                     },
		{ USAGE014_MSG,				""                                                                                                          },
		{ USAGE015_MSG,				"    [-log ServletLogFile]           the file for logging messages to."                                     },
		{ USAGE016_MSG,				"                                    This defaults to ServletGateway.log"                                   },
		{ USAGE017_MSG,				""                                                                                                          },
		{ USAGE018_MSG,				"    [-appendlog true|false]         a flag for specifing if the log file"                                  },
		{ USAGE019_MSG,				"                                    should be appended to or overwritten."                                 },
		{ USAGE01A_MSG,				"                                    This defaults to false"                                                },
		{ USAGE01B_MSG,				""                                                                                                          },
		{ USAGE01C_MSG,				"    [-flushlevel 0|1|2]             a flag for specifing how flushing is"                                  },
		{ USAGE01D_MSG,				"                                    handled when writing to the logfile."                                  },
		{ USAGE01E_MSG,				"                                    0 means automatic flushing is disabled."                               },
		{ USAGE01F_MSG,				"                                    1 means the file is flushed after every"                               },
		{ USAGE020_MSG,				"                                    write.  2 means the file is flushed,"                                  },
		{ USAGE021_MSG,				"                                    closed, and reopened after every write."                               },
		{ USAGE022_MSG,				""                                                                                                          },
		{ USAGE023_MSG,				"    [-sessiontimeout minutes]       the number of minutes a session is allowed"                            },
		{ USAGE024_MSG,				"                                    to be inactive before it is automatically"                             },
		{ USAGE025_MSG,				"                                    removed."                                                              },
		{ USAGE026_MSG,				""                                                                                                          },
		{ USAGE027_MSG,				"and Server.Implentation.Class is a class that extends the class"                                           },
		{ USAGE028_MSG,				"com.novell.application.ServletGateway.ServletServer."                                                      },
		{ USAGE029_MSG,				"This class can be followed by arguments that this implementation requires."                                },
		{ USAGE02A_MSG,				""                                                                                                          },
		{ INIT_PROP_MSG,			"Initial properties loaded from %1"                                                                         },
		{ INIT_PROP_ERROR,			"Could not load initial properites file %1"                                                                 },
		{ LOAD_PROP_ERROR,			"Can't open %1 for reading."                                                                                },
		{ LOAD_MAP_MSG,				"Properties loaded from %1"                                                                                 },
		{ LOAD_MAP_ERROR,			"Could not load properites file %1"                                                                         },


//---------------------------------------------------------------
//Exceptions

		{ SERVLET_GATEWAY_EXCEPTION, "Caught a ServletGate exception"                                                                    },
		{ CLASS_CAST_EXCEPTION, "Probl\u00e8me de conversion de classe : "                                                                        },
		{ CLASS_NOT_FOUND_EXCEPTION, "Classe %1 introuvable."                                                                          },
		{ INSTANTIATION_EXCEPTION, "Erreur de remplissage de %1"                                                                          },
		{ ILLEGAL_ACCESS_EXCEPTION, "Impossible d'acc\u00e9der \u00e0 la classe %1"                                                                          },

//---------------------------------------------------------------
//Run time errors

		{ SERVLET_LOAD_ERROR, "Impossible de charger le servlet %1"                                                                         },
		{ SERVLET_URL_ERROR, "Aucun servlet sp\u00e9cifi\u00e9 dans l'URL : %1"                                                                         },
		{ SERVLET_INPUTSTREAM_ERROR, "A d\u00e9j\u00e0 appel\u00e9 getInputStream()"                                                                               },
		{ SERVLET_READER_ERROR, "A d\u00e9j\u00e0 appel\u00e9 getReader()"                                                                               },
		{ SERVLET_OUTPUTSTREAM_ERROR, "A d\u00e9j\u00e0 appel\u00e9 getOutputStream()"                                                                               },
		{ SERVLET_WRITER_ERROR, "A d\u00e9j\u00e0 appel\u00e9 getWriter()"                                                                               },

//---------------------------------------------------------------
//Other errors

		{ SERVLET_ARGS_ERROR, "Imposible de lire les arguments initiaux du servlet %1 : "                                                                               },
		{ SERVLET_UNAVAILABLE_ERROR, "Ce servlet n'est plus disponible. R\u00e9essayez plus tard"                                                                               },

//---------------------------------------
//Servlet manager strings

		{ SERVLETMANAGER_INFORMATION, "Informations du servlet pour le serveur %1"                                                                            },
		{ SERVLETMANAGER_ADDRESS, "Adresse du serveur :"                                                                            },
		{ SERVLETMANAGER_JAVAVERSION, "Version Java :"                                                                            },
		{ SERVLETMANAGER_JAVACLASSPATH, "Chemin de classe actuel :"                                                                            },
		{ SERVLETMANAGER_CONFIGURE, "Configurer la passerelle du servlet"                                                                            },
		{ SERVLETMANAGER_CONFIGUREINFO, "Informations sur la configuration du serveur %1"                                                                            },
		{ SERVLETMANAGER_EDITALIAS, "\u00c9diter les alias de %1"                                                                            },
		{ SERVLETMANAGER_EDITMAPPINGS, "\u00c9diter les assignations de %1"                                                                            },
		{ SERVLETMANAGER_EDITSTARTUP, "\u00c9diter les propri\u00e9t\u00e9s de d\u00e9marrage de %1"                                                                            },
                	{ SERVLETMANAGER_RETURNTOMAIN, "Retourner \u00e0 la page d'introduction du ServletManager"                                                                            },
		{ SERVLETMANAGER_ALIASFROM, "Alias de %1"                                                                            },
		{ SERVLETMANAGER_MAPPINGSFROM, "Assignations de %1"                                                                            },
		{ SERVLETMANAGER_STARTUPFROM, "Propri\u00e9t\u00e9s de d\u00e9marrage de %1"                                                                            },
		{ SERVLETMANAGER_ALIAS, "Alias"                                                                            },
		{ SERVLETMANAGER_SERVLETCLASS, "Classe de servlet"                                                                            },
		{ SERVLETMANAGER_INITIALARGS, "Arguments initiaux"                                                                            },
		{ SERVLETMANAGER_PRELOAD, "Pr\u00e9charger"                                                                            },
		{ SERVLETMANAGER_MODNOTICE, "%1 Toute modification de ces champs ne sera pas enregistr\u00e9e" 	},
		{ SERVLETMANAGER_URL, "URL"                                                                            },
		{ SERVLETMANAGER_MAPPING, "Assignation du servlet"                                                                            },
		{ SERVLETMANAGER_PROPNAME, "Nom de propri\u00e9t\u00e9"                                                                            },
		{ SERVLETMANAGER_PROPVALUE, "Valeur de propri\u00e9t\u00e9"                                                                            },
		{ SERVLETMANAGER_SAVECHANGES, "Enregistrer les modifications et Recharger les propri\u00e9t\u00e9s"                                                                            },
		{ SERVLETMANAGER_CHANGESSAVED, "Modifications apport\u00e9es \u00e0 %1 enregistr\u00e9es"                                                                            },
		{ SERVLETMANAGER_CHANGENOTE, "REMARQUE : si vous modifiez la propri\u00e9t\u00e9 ServletServer, des noms de fichier, ou des assignations d'URL, vous devrez red\u00e9marrer le webserver pour prendre en charge toute modification." 	},
                	{ SERVLETMANAGER_CANTWRITE, "Impossible d'\u00e9crire les modifications de %1"                                                                            },
		{ SERVLETMANAGER_RELOADREF, "Recharger ServletManager" 	},
		{ SERVLETMANAGER_RELOADAUTO, "ServletManager va se recharger dans environ 2 secondes" 	},
                	{ SERVLETMANAGER_RELOADALL, "D\u00e9charger tous les servlets et recharger ServletManager" 	},
		{ SERVLETMANAGER_GATEWAYDISABLED, "La partie Java de la passerelle du servlet Novell a \u00e9t\u00e9 mise en attente. Elle peut red\u00e9marrer \u00e0 la console du syst\u00e8me/webserver." 	},
		{ SERVLETMANAGER_CANTPARSEURL, "Impossible d'analyser l'URL %1" 	},
		{ SERVLETMANAGER_SERVLETINFO, "Informations sur le servlet %1" 	},
		{ SERVLETMANAGER_NOINFO, "&lt;Pas d'informations disponibles&gt;" 	},
		{ SERVLETMANAGER_INITIALPARAMS, "Param\u00e8tres d'origine du servlet %1"                                                                            },
		{ SERVLETMANAGER_NONE, "&lt;Aucun&gt;" },
		{ SERVLETMANAGER_CURRENTLYLOADED, "Servlets actuellement charg\u00e9s" 	},
		{ SERVLETMANAGER_INFO, "Infos" },
                	{ SERVLETMANAGER_UNLOAD, "D\u00e9charger" },
		{ SERVLETMANAGER_RELOAD, "Recharger" 	},
		{ SERVLETMANAGER_CLICKTOGO, "Acc\u00e9dez au servlet en cliquant sur son nom." 	},
		{ SERVLETMANAGER_UNLOADTEXT, "Appuyez sur %1%2%3 pour d\u00e9charger le servlet." 	},
		{ SERVLETMANAGER_RELOADTEXT, "Appuyez sur %1%2%3 pour d\u00e9charger le servlet, recharger la classe du servlet, et acc\u00e9der au servlet." 	},
		{ SERVLETMANAGER_WARNING, "ATTENTION" 	},
		{ SERVLETMANAGER_UNLOADALLDESC, "Ce bouton permet de d\u00e9charger tous les servlets, y compris ServletManager." 	},
		{ SERVLETMANAGER_UNLOADALLBUTTON, "D\u00e9charger tous les servlets et recharger ServletManager" 	},
		{ SERVLETMANAGER_DISABLEDESC, "En appuyant sur ce bouton, vous d\u00e9sactivez la partie Java de la passerelle du servlet. Vous devrez la red\u00e9marrer \u00e0 la console du syst\u00e8me/webserver."                                                                            },
		{ SERVLETMANAGER_DISABLEBUTTON, "Passerelle mise en attente" 	},
		{ SERVLETMANAGER_BADAUTHSTRING, "La cha\u00eene d'autorisation n'est pas valide." 	},

//---------------------------------------------------------------
//Servlet Interface errors

		{ SESSION_INVALID_ERROR, "Session %1 non valide. "                                                                              },
		{ EXPIRES, "Expires: %1"                                                                              },

//---------------------------------------------------------------
//Logging

		{ GENERIC_LOG_ERROR, "Error encountered"                                                                              },
		{ PRELOAD_MSG, "Preloading %1"                                                                              },
		{ UNLOAD_MSG, "ServletManager a d\u00e9charg\u00e9 le servlet"                                                                              },
		{ LOG_OPEN_ERROR, "Cannot open log file %1"                                                                              },
		{ LOG_ALREADY_CLOSED_MSG, "Stream closed"                                                                              },

		{ EMPTY, "" },
	
	//---------------------------------------------------------------
	//Configurator
				
		{ SGCONFIG_FOUNDCONFFILE, "Found obj.conf.  Importing" },
		{ SGCONFIG_FILENOTFOUND, "File %1 not found."              },
		{ SGCONFIG_ERROPENINGFILE, "Error opening %1 file."        },
		{ SGCONFIG_ERRREADINGFILE, "Error reading %1 file." },
		{ SGCONFIG_RENAMINGFILE, "Renaming existing file to %1." },
		{ SGCONFIG_WRITINGUPDATEDFILE, "Writing out updated %1 file." },
		{ SGCONFIG_ADDING, "Adding" },
		{ SGCONFIG_ADDINGWITHPARAM, "Adding %1" },
		{ SGCONFIG_ADDINGCOMMENT, "Commenting out line" },
		{ SGCONFIG_ERRWRITINGFILE, "There was an error writing the new %1 file." },
		{ SGCONFIG_TESTINGFILE, "Testing %1" },
		{ SGCONFIG_NOUPDATE, "No update needed for %1."                  						 },
		{ SGCONFIG_SUCCESS, "The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support."},
		
	//---------------------------------------------------------------
	//Test modules

		{ TEST001_MSG, "One %1"                  						 },
		{ TEST002_MSG, "One %1 Two"                                                                                     },
		{ TEST003_MSG, "One %1 Two %%"                                                                                  },
		{ TEST004_MSG, "One %2 Two %1 Three"                                                                            },
		{ TEST005_MSG, "One %1 Two %% Three %3"                                                                            },
		{ TEST006_MSG, "One %3 Two %2 Three %1 Four"                                                                            },
		{ TEST007_MSG, "One %3%% Two %%%1 Three %%%%%2 Four"                                                                            },
		};

	/**
	 * ListResourceBundle calls this once, on the first lookup or key listing, and keeps the map it
	 * builds from the rows for later calls.
	 */
	public Object [][] getContents()
	{
		// Returns the static array itself, not a copy, so every caller shares the same rows and
		// must treat them as read-only.
		return contents;
	}
}
