package com.novell.application.ServletGateway.nls;

import java.util.ListResourceBundle;

/**
 * This class implements a LocaleFactory for the Gateway's messages.
 * An instance of this class can be created for each locale that is to be
 * supported.
 *
 * It is recommended that applications generate a class like this and a
 * LF_<i>Locale</i> for each supported Locale.
 *
 * The messages are stored in the arrays <code>contents</code>.&nbsp;&nbsp;
 * Each message is stored in it's own element in an Object Array.
 * The tags are static instance variables that are used to ensure
 * consistancy between applications.
 */
public class LF extends ListResourceBundle {
/*
 * %1  is a generic string substitution tag
 *
 */
   /**
    * The tag for the opening quote around an alias.
    */
   public static final String OPEN_DOUBLEQUOTE = "OPEN_DOUBLEQUOTE";
   /**
    * The tag for the closing quote around an alias.
    */
   public static final String CLOSE_DOUBLEQUOTE = "CLOSE_DOUBLEQUOTE";
   /**
    * The tag for the text marking a servlet preloaded in the configuration 
    * page as such.
    */
   public static final String FOOTNOTE = "FOOTNOTE";


   /**
    * The tag for the message indicating that a particular Server is starting
    * up. The substitution value is the name that the servlet uses when
    * logging.
    * <dl compact>
    * <dd><i>%1 initialized</i>
    * </dl>
    */
   public static final String STARTUP_MSG = "STARTUP_MSG";
   /**
    * The tag for the message indicating that the gateway is shutting down.
    * <dl compact>
    * <dd><i>Novell Servlet Gateway shutting down.</i>
    * </dl>
    */
   public static final String SHUTDOWN_MSG = "SHUTDOWN_MSG";
   /**
    * The tag for the message indicating what must be done to cause
    * the gateway to restart.
    * <dl compact>
    * <dd><i>Run SGJINIT to restart.</i>
    * </dl>
    */

   public static final String RESTART_MSG = "RESTART_MSG";
   /**
    * The tag for the message indicating that not enough arguments
    * were given.
    * <dl compact>
    * <dd><i>Not enough arguments</i>
    * </dl>
    */

   public static final String ARGUMENT_ERROR = "ARGUMENT_ERROR";
   /**
    * The tag for the message indicating that the initial flush level was
    * not a valid integer.  The operation has been ignored.
    * <dl compact>
    * <dd><i>NumberFormatException: -flushlevel ignored</i>
    * </dl>
    */

   public static final String FLUSHLEVEL00_ERROR = "FLUSHLEVEL00_ERROR";
   /**
    * The tag for the message indicating that the initial flush level was
    * not a valid integer.  The operation has been ignored.
    * <dl compact>
    * <dd><i>NumberFormatException: ServletGateway.log.flushlevel ignored</i>
    * </dl>
    */

   public static final String FLUSHLEVEL01_ERROR = "FLUSHLEVEL01_ERROR";
   /**
    * The tag for the message indicating that the initial session timeout value
    * was not a valid integer.  The operation has been ignored.
    * <dl compact>
    * <dd><i>NumberFormatException: -sessiontimeout ignored</i>
    * </dl>
    */

   public static final String SESSIONTIMEOUT00_ERROR = "SESSIONTIMEOUT00_ERROR";
   /**
    * The tag for the message indicating that the initial session timeout value
    * was not a valid integer.  The operation has been ignored.
    * <dl compact>
    * <dd><i>NumberFormatException: ServletGateway.sessiontimeout ignored</i>
    * </dl>
    */

   public static final String SESSIONTIMEOUT01_ERROR = "SESSIONTIMEOUT01_ERROR";
   /**
    * The tag for the message indicating that
    * the port the gateway opens was not a valid
    * integer.
    * <dl compact>
    * <dd><i>Invalid port specified with -port argument</i>
    * </dl>
    */

   public static final String PORT_ERROR = "PORT_ERROR";
   /**
    * The tag for the message indicating that
    * the parameter block (-a option) was bad.
    * <dl compact>
    * <dd><i>Invalid parameter block with -a argument</i>
    * </dl>
    */

   public static final String PARM_BLOCK_ERROR = "PARM_BLOCK_ERROR";
   /**
    * The tag for the message indicating that
    * the parameter block referenced an invalid parameter block.
    * The substitution string is the value of the block.
    * <dl compact>
    * <dd><i>Invalid parameter Block %1</i>
    * </dl>
    */

   public static final String PARM_BLOCK_INVALID_ERROR = "PARM_BLOCK_INVALID_ERROR";
   /**
    * The tag for the message indicating that the portal
    * for the gateway could not be opened.
    * The substitution string is the port number.
    * <dl compact>
    * <dd><i>Can't open socket on port %1</i>
    * </dl>
    */


   public static final String SOCKET_ERROR = "SOCKET_ERROR";
   /**
    * The tag for the message indicating that there was a problem
    * reading from the sockets during the inital processing.
    * <dl compact>
    * <dd><i>Error processing request</i>
    * </dl>
    */


   public static final String REQUEST_ERROR = "REQUEST_ERROR";
   /**
    * The tag used in the message indicating that the server class was
    * not initialized.
    * <dl compact>
    * <dd><i>No Server.Implementation.Class specified</i>
    * </dl>
    */

   public static final String SERVER_ERROR = "SERVER_ERROR";
   /**
    * The tag for the message indicating that
    * the value of the port field is bad.
    * <dl compact>
    * <dd><i>%1: Can't convert port: %2</i>
    * </dl>
    */


   public static final String SERVER_PORT_MSG = "SERVER_PORT_MSG";
   /**
    * The tag for the message indicating that a particular Server is starting
    * up. The substitution value is the name that the servlet uses when
    * logging.  The first substitution value is the name of the servlet.
    * The second substitution value is the port the servlet is using.
    * <dl compact>
    * <dd><i>%1 initialized on port %2</i>
    * </dl>
    */

   public static final String SERVER_STARTUP_MSG = "SERVER_STARTUP_MSG";
   /**
    * The tag for the message indicating that a particular Server is shutting
    * down. The substitution value is the name of the Server.
    * <dl compact>
    * <dd><i>%1 shutting down</i>
    * </dl>
    */

   public static final String SERVER_SHUTDOWN_MSG = "SERVER_SHUTDOWN_MSG";
   /**
    * The tag for the message indicating that a server had a badly
    * formated parameter block.
    * The substitution value is the value of the parameter block.
    * <dl compact>
    * <dd><i>%1: Can't convert parameter block: %2</i>
    * </dl>
    */

   public static final String SERVER_PARM_BLOCK_MSG = "SERVER_PARM_BLOCK_MSG";
   /**
    * The tag for the message indicating that a server can not run
    * without a parameter block being specified.
    * The substitution value is the class of the server.
    * <dl compact>
    * <dd><i>Must specify [-a paramAddress] argument for %1</i>
    * </dl>
    */

   public static final String SERVER_NEED_PARM_BLOCK_MSG = "SERVER_NEED_PARM_BLOCK_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE000_MSG = "USAGE000_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class</i>
    * </dl>
    */

public static final String USAGE001_MSG = "USAGE001_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE002_MSG = "USAGE002_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>where options include:</i>
    * </dl>
    */

public static final String USAGE003_MSG = "USAGE003_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway</i>
    * </dl>
    */

public static final String USAGE004_MSG = "USAGE004_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    configuration information.  If this</i>
    * </dl>
    */

public static final String USAGE005_MSG = "USAGE005_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    option isn't specified first, values for</i>
    * </dl>
    */

public static final String USAGE006_MSG = "USAGE006_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    the rest of the options may be reset.  If</i>
    * </dl>
    */

public static final String USAGE007_MSG = "USAGE007_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    this is the first option, then it is used</i>
    * </dl>
    */

public static final String USAGE008_MSG = "USAGE008_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    to set up defaults, and any other</i>
    * </dl>
    */

public static final String USAGE009_MSG = "USAGE009_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    options specified on the command line</i>
    * </dl>
    */

public static final String USAGE00A_MSG = "USAGE00A_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    will replace the values specified in this</i>
    * </dl>
    */

public static final String USAGE00B_MSG = "USAGE00B_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    file.</i>
    * </dl>
    */

public static final String USAGE00C_MSG = "USAGE00C_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE00D_MSG = "USAGE00D_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-prop ServletPropertiesFile]   a property file for servlet aliases.</i>
    * </dl>
    */

public static final String USAGE00E_MSG = "USAGE00E_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    This defaults to servlets.properties</i>
    * </dl>
    */

public static final String USAGE00F_MSG = "USAGE00F_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE010_MSG = "USAGE010_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-map  URLMappingFile]          a property file for mapping URLs to</i>
    * </dl>
    */

public static final String USAGE011_MSG = "USAGE011_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    servlets.  This defaults to </i>
    * </dl>
    */

public static final String USAGE012_MSG = "USAGE012_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    urlmap.properties</i>
    * </dl>
    */

public static final String USAGE013_MSG = "USAGE013_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE014_MSG = "USAGE014_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-log ServletLogFile]           the file for logging messages to.</i>
    * </dl>
    */

public static final String USAGE015_MSG = "USAGE015_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    This defaults to ServletGateway.log</i>
    * </dl>
    */

public static final String USAGE016_MSG = "USAGE016_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE017_MSG = "USAGE017_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-appendlog true|false]         a flag for specifing if the log file</i>
    * </dl>
    */

public static final String USAGE018_MSG = "USAGE018_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    should be appended to or overwritten.</i>
    * </dl>
    */

public static final String USAGE019_MSG = "USAGE019_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    This defaults to false</i>
    * </dl>
    */

public static final String USAGE01A_MSG = "USAGE01A_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE01B_MSG = "USAGE01B_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-flushlevel 0|1|2]             a flag for specifing how flushing is</i>
    * </dl>
    */

public static final String USAGE01C_MSG = "USAGE01C_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    handled when writing to the logfile.</i>
    * </dl>
    */

public static final String USAGE01D_MSG = "USAGE01D_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    0 means automatic flushing is disabled.</i>
    * </dl>
    */

public static final String USAGE01E_MSG = "USAGE01E_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    1 means the file is flushed after every</i>
    * </dl>
    */

public static final String USAGE01F_MSG = "USAGE01F_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    write.  2 means the file is flushed,</i>
    * </dl>
    */

public static final String USAGE020_MSG = "USAGE020_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    closed, and reopened after every write.</i>
    * </dl>
    */

public static final String USAGE021_MSG = "USAGE021_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE022_MSG = "USAGE022_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>    [-sessiontimeout minutes]       the number of minutes a session is allowed</i>
    * </dl>
    */

public static final String USAGE023_MSG = "USAGE023_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    to be inactive before it is automatically</i>
    * </dl>
    */

public static final String USAGE024_MSG = "USAGE024_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>                                    removed.</i>
    * </dl>
    */

public static final String USAGE025_MSG = "USAGE025_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE026_MSG = "USAGE026_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>and Server.Implentation.Class is a class that extends the class</i>
    * </dl>
    */

public static final String USAGE027_MSG = "USAGE027_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>com.novell.application.ServletGateway.ServletServer.</i>
    * </dl>
    */

public static final String USAGE028_MSG = "USAGE028_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i>This class can be followed by arguments that this implementation requires.</i>
    * </dl>
    */

public static final String USAGE029_MSG = "USAGE029_MSG";

   /**
    * The tag for the usage string used by jinit.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String USAGE02A_MSG = "USAGE02A_MSG";

   /**
    * The tag for the message that indicates that the Gateway successfully opened the file
    * specified by the "sgprop" parameter.
    * <dl compact>
    * <dd><i>Initial properties loaded from %1</i>
    * </dl>
    */

public static final String INIT_PROP_MSG = "INIT_PROP_MSG";

   /**
    * The tag for the message that indicates that the Gateway could not successfully open the file
    * specified by the "sgprop" parameter.
    * <dl compact>
    * <dd><i>Could not load initial properites file %1</i>
    * </dl>
    */

public static final String INIT_PROP_ERROR = "INIT_PROP_ERROR";

   /**
    * The tag for the message stating that the Gateway couldn't open a file
    * specified in the sgprop file.
    * <dl compact>
    * <dd><i>Can't open %1 for reading.</i>
    * </dl>
    */

public static final String LOAD_PROP_ERROR = "LOAD_PROP_ERROR";

   /**
    * The tag for the message that indicates that a file was successfully loaded into
    * the settings or alias table.
    * <dl compact>
    * <dd><i>Properties loaded from %1</i>
    * </dl>
    */

public static final String LOAD_MAP_MSG = "LOAD_MAP_MSG";

   /**
    * The tag for the message that indicates that a file could not be loaded into
    * the settings or alias table.
    * <dl compact>
    * <dd><i>Could not load properites file %1</i>
    * </dl>
    */

public static final String LOAD_MAP_ERROR = "LOAD_MAP_ERROR";

   /**
    * The tag for the error message generated when the Gateway catches an exception.
    * <dl compact>
    * <dd><i>Caught a ServletGate exception</i>
    * </dl>
    */

public static final String SERVLET_GATEWAY_EXCEPTION = "SERVLET_GATEWAY_EXCEPTION";

   /**
    * The tag for the message that indicates that a class being loaded was not an instance of the cast it was
    * expected to be.
    * <dl compact>
    * <dd><i>Class cast problem: </i>
    * </dl>
    */

public static final String CLASS_CAST_EXCEPTION = "CLASS_CAST_EXCEPTION";

   /**
    * The tag for the error message generated when a class was not found.
    * <dl compact>
    * <dd><i>Class %1 was not found.</i>
    * </dl>
    */

public static final String CLASS_NOT_FOUND_EXCEPTION = "CLASS_NOT_FOUND_EXCEPTION";

   /**
    * The tag for the error message generated when an object was not able to be instantiated.
    * <dl compact>
    * <dd><i>Error instantiating %1</i>
    * </dl>
    */

public static final String INSTANTIATION_EXCEPTION = "INSTANTIATION_EXCEPTION";

   /**
    * The tag for the error message generated when the security context didn't allow an object's
    * creation.
    * <dl compact>
    * <dd><i>Can't access class %1</i>
    * </dl>
    */

public static final String ILLEGAL_ACCESS_EXCEPTION = "ILLEGAL_ACCESS_EXCEPTION";

   /**
    * The tag for the error message generated when a servlet could not be loaded.
    * <dl compact>
    * <dd><i>Can't load servlet %1</i>
    * </dl>
    */

public static final String SERVLET_LOAD_ERROR = "SERVLET_LOAD_ERROR";

   /**
    * The tag for the error message generated when the location was not specified for Servlet Gateway's
    * SmartURL calls.
    * <dl compact>
    * <dd><i>No Servlet specified in URL: %1</i>
    * </dl>
    */

public static final String SERVLET_URL_ERROR = "SERVLET_URL_ERROR";

   /**
    * The tag for the error message generated when getInputStream is called more than once.
    * <dl compact>
    * <dd><i>Already called getInputStream()</i>
    * </dl>
    */

public static final String SERVLET_INPUTSTREAM_ERROR = "SERVLET_INPUTSTREAM_ERROR";

   /**
    * The tag for the error message generated when getReader is called more than once.
    * <dl compact>
    * <dd><i>Already called getReader()</i>
    * </dl>
    */

public static final String SERVLET_READER_ERROR = "SERVLET_READER_ERROR";

   /**
    * The tag for the error message generated when getOutputStream is called more than once.
    * <dl compact>
    * <dd><i>Already called getOutputStream()</i>
    * </dl>
    */

public static final String SERVLET_OUTPUTSTREAM_ERROR = "SERVLET_OUTPUTSTREAM_ERROR";

   /**
    * The tag for the error message generated when getWriter is called more than once.
    * <dl compact>
    * <dd><i>Already called getWriter()</i>
    * </dl>
    */

public static final String SERVLET_WRITER_ERROR = "SERVLET_WRITER_ERROR";

   /**
    * The tag for the error message generated when the Gateway catches an exception on startup while getting
    * the startup parameters.
    * <dl compact>
    * <dd><i>Cannot read initial arguments for servlet %1: </i>
    * </dl>
    */

public static final String SERVLET_ARGS_ERROR = "SERVLET_ARGS_ERROR";

   /**
    * The tag for the error message generated when all instances of a servlet are used.
    * <dl compact>
    * <dd><i>No more instances of this servlet are available.  Try again later</i>
    * </dl>
    */

public static final String SERVLET_UNAVAILABLE_ERROR = "SERVLET_UNAVAILABLE_ERROR";

   /**
    * The tag for the page named that the ServletManager is displaying.
    * <dl compact>
    * <dd><i>Servlet information for server %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_INFORMATION = "SERVLETMANAGER_INFORMATION";

   /**
    * The tag for the label of the Server Address field.
    * <dl compact>
    * <dd><i>Server Address:</i>
    * </dl>
    */

public static final String SERVLETMANAGER_ADDRESS = "SERVLETMANAGER_ADDRESS";

   /**
    * The tag for the label of the Java Version field.
    * <dl compact>
    * <dd><i>Java version:</i>
    * </dl>
    */

public static final String SERVLETMANAGER_JAVAVERSION = "SERVLETMANAGER_JAVAVERSION";

   /**
    * The tag for the label of the Java Classpath field.
    * <dl compact>
    * <dd><i>Current Classpath:</i>
    * </dl>
    */

public static final String SERVLETMANAGER_JAVACLASSPATH = "SERVLETMANAGER_JAVACLASSPATH";

   /**
    * The tag for the link to the configuration page.
    * <dl compact>
    * <dd><i>Configure Servlet Gateway</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CONFIGURE = "SERVLETMANAGER_CONFIGURE";

   /**
    * The tag for the page named that the configuration page is displaying.
    * <dl compact>
    * <dd><i>Configuration information for server %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CONFIGUREINFO = "SERVLETMANAGER_CONFIGUREINFO";

   /**
    * The tag for the button to edit the alias shown in <br>alias.
    * <dl compact>
    * <dd><i>Edit Alises from %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_EDITALIAS = "SERVLETMANAGER_EDITALIAS";

   /**
    * The tag for the button to edit the mappings shown in <br>mapping.
    * <dl compact>
    * <dd><i>Edit Mappings from %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_EDITMAPPINGS = "SERVLETMANAGER_EDITMAPPINGS";

   /**
    * The tag for the button to edit the startup parameters shown in <br>sgprop.
    * <dl compact>
    * <dd><i>Edit startup properties from %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_EDITSTARTUP = "SERVLETMANAGER_EDITSTARTUP";

   /**
    * The tag for the link back to the ServletManager main page.
    * <dl compact>
    * <dd><i>Return to ServletManager overview page</i>
    * </dl>
    */

public static final String SERVLETMANAGER_RETURNTOMAIN = "SERVLETMANAGER_RETURNTOMAIN";

   /**
    * The tag for the name of the property being edited shown in the alias property page.
    * <dl compact>
    * <dd><i>Aliases from %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_ALIASFROM = "SERVLETMANAGER_ALIASFROM";

   /**
    * The tag for the name of the property being edited shown in the mappings property page.
    * <dl compact>
    * <dd><i>Mappings from %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_MAPPINGSFROM = "SERVLETMANAGER_MAPPINGSFROM";

   /**
    * The tag for the name of the property being edited shown in the startup property page.
    * <dl compact>
    * <dd><i>Startup properties from %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_STARTUPFROM = "SERVLETMANAGER_STARTUPFROM";

   /**
    * The tag for the column of the table indicating the alias of a servlet.
    * <dl compact>
    * <dd><i>Alias</i>
    * </dl>
    */

public static final String SERVLETMANAGER_ALIAS = "SERVLETMANAGER_ALIAS";

   /**
    * The tag for the column of the table indicating the servlet class of a servlet.
    * <dl compact>
    * <dd><i>Servlet Class</i>
    * </dl>
    */

public static final String SERVLETMANAGER_SERVLETCLASS = "SERVLETMANAGER_SERVLETCLASS";

   /**
    * The tag for the column of the table indicating the initial arguments of a servlet.
    * <dl compact>
    * <dd><i>Initial Arguments</i>
    * </dl>
    */

public static final String SERVLETMANAGER_INITIALARGS = "SERVLETMANAGER_INITIALARGS";

   /**
    * The tag for the column of the table indicating whether a servlet should be preloaded or not.
    * <dl compact>
    * <dd><i>Preload</i>
    * </dl>
    */

public static final String SERVLETMANAGER_PRELOAD = "SERVLETMANAGER_PRELOAD";

   /**
    * The tag for the border label of the table indicating the caption.
    * <dl compact>
    * <dd><i>%1 Modifications to these fields won't be saved</i>
    * </dl>
    */

public static final String SERVLETMANAGER_MODNOTICE = "SERVLETMANAGER_MODNOTICE";

   /**
    * The tag for the label for a URL field.
    * <dl compact>
    * <dd><i>URL</i>
    * </dl>
    */

public static final String SERVLETMANAGER_URL = "SERVLETMANAGER_URL";

   /**
    * The tag for a label in the table describing that the material is the servlet mappings.
    * <dl compact>
    * <dd><i>Servlet mapping</i>
    * </dl>
    */

public static final String SERVLETMANAGER_MAPPING = "SERVLETMANAGER_MAPPING";

   /**
    * The tag for the column of the table indicating the name of a property.
    * <dl compact>
    * <dd><i>Property Name</i>
    * </dl>
    */

public static final String SERVLETMANAGER_PROPNAME = "SERVLETMANAGER_PROPNAME";

   /**
    * The tag for the column of the table indicating the value of a property.
    * <dl compact>
    * <dd><i>Property Value</i>
    * </dl>
    */

public static final String SERVLETMANAGER_PROPVALUE = "SERVLETMANAGER_PROPVALUE";

   /**
    * The tag for the button to commit the changes.
    * <dl compact>
    * <dd><i>Save Changes and Reload properties</i>
    * </dl>
    */

public static final String SERVLETMANAGER_SAVECHANGES = "SERVLETMANAGER_SAVECHANGES";

   /**
    * The tag for the message indicating that the changes were successful.  The substitution string is
    * the name of the file written to.
    * <dl compact>
    * <dd><i>Changes to %1 saved</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CHANGESSAVED = "SERVLETMANAGER_CHANGESSAVED";

   /**
    * The tag for the message stating that the web server will need to be restarted in order for changes to
    * be propogated.
    * <dl compact>
    * <dd><i>NOTE: If you modified the ServletServer property, any file names, or any URL mappings, you will need to restart the webserver for these changes to take effect.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CHANGENOTE = "SERVLETMANAGER_CHANGENOTE";

   /**
    * The tag for the message indicating that the change did not take place.  The substitution
    * string is the file.
    * <dl compact>
    * <dd><i>Couldn't write changes to %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CANTWRITE = "SERVLETMANAGER_CANTWRITE";

   /**
    * The tag for the message indicating that a reload is an option.
    * <dl compact>
    * <dd><i>Reload ServletManager</i>
    * </dl>
    */

public static final String SERVLETMANAGER_RELOADREF = "SERVLETMANAGER_RELOADREF";

   /**
    * The tag for the message informing the user that an auto-reload will occur shortly.
    * <dl compact>
    * <dd><i>ServletManager will reload in approximatly 2 seconds</i>
    * </dl>
    */

public static final String SERVLETMANAGER_RELOADAUTO = "SERVLETMANAGER_RELOADAUTO";

   /**
    * The tag for the message indicating that the user can reload everything including the ServletManager itself.
    * <dl compact>
    * <dd><i>Unload all servlets and reload ServletManager</i>
    * </dl>
    */

public static final String SERVLETMANAGER_RELOADALL = "SERVLETMANAGER_RELOADALL";

   /**
    * The tag for the message stating that the gateway has been paused.
    * <dl compact>
    * <dd><i>The Java portion of the Novell Servlet Gateway has been paused.  It can restarted at the webserver/system console.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_GATEWAYDISABLED = "SERVLETMANAGER_GATEWAYDISABLED";

   /**
    * The tag for the message stating that the URL could not be parsed.  This occurs in the smart URLs used in the
    * ServletManager.
    * <dl compact>
    * <dd><i>Can't parse URL %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CANTPARSEURL = "SERVLETMANAGER_CANTPARSEURL";

   /**
    * The tag for the name of the page shown when listing the current information about a servlet.
    * <dl compact>
    * <dd><i>Information for servlet %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_SERVLETINFO = "SERVLETMANAGER_SERVLETINFO";

   /**
    * The tag for the message shown when a page requests information about a servlet that has no information.
    * <dl compact>
    * <dd><i>&lt;No information available&gt;</i>
    * </dl>
    */

public static final String SERVLETMANAGER_NOINFO = "SERVLETMANAGER_NOINFO";

   /**
    * The tag for the name of the page shown when listing the initial parameters of a servlet.
    * <dl compact>
    * <dd><i>Initial Parameters for servlet %1</i>
    * </dl>
    */

public static final String SERVLETMANAGER_INITIALPARAMS = "SERVLETMANAGER_INITIALPARAMS";

   /**
    * The tag for the message shown when a page shows an empty list.
    * <dl compact>
    * <dd><i>&lt;None&gt;</i>
    * </dl>
    */

public static final String SERVLETMANAGER_NONE = "SERVLETMANAGER_NONE";

   /**
    * The tag for the table label on the main page.
    * <dl compact>
    * <dd><i>Currently Loaded Servlets</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CURRENTLYLOADED = "SERVLETMANAGER_CURRENTLYLOADED";

   /**
    * The tag for the button that displays the servlet's information. This tag is used during the substitution process.
    * <dl compact>
    * <dd><i>Info</i>
    * </dl>
    */

public static final String SERVLETMANAGER_INFO = "SERVLETMANAGER_INFO";

   /**
    * The tag for the button that unloads servlet.  This tag is used during the substitution process.
    * <dl compact>
    * <dd><i>Unload</i>
    * </dl>
    */

public static final String SERVLETMANAGER_UNLOAD = "SERVLETMANAGER_UNLOAD";

   /**
    * The tag for the button that reloads a servlet.  This tag is used during the substitution process.
    * <dl compact>
    * <dd><i>Reload</i>
    * </dl>
    */

public static final String SERVLETMANAGER_RELOAD = "SERVLETMANAGER_RELOAD";

   /**
    * The tag for the message explaining that the user can click on the servlet's alias to launch that servlet.
    * <dl compact>
    * <dd><i>Click on the servlet name to jump to that servlet.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_CLICKTOGO = "SERVLETMANAGER_CLICKTOGO";

   /**
    * The tag for the message explaining that the user can press the button that unloads the servlet.
    * The substition values are the name of the servlet and the name of the unload button.
    * <dl compact>
    * <dd><i>Press the %1%2%3 button to unload that servlet.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_UNLOADTEXT = "SERVLETMANAGER_UNLOADTEXT";

   /**
    * The tag for the message explaining that the user can reload a servlet by pressing the reload button.
    * <dl compact>
    * <dd><i>Press the %1%2%3 button to unload that servlet, reload that servlet class, and jump to that servlet.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_RELOADTEXT = "SERVLETMANAGER_RELOADTEXT";

   /**
    * The tag for the label of the warning section.
    * <dl compact>
    * <dd><i>WARNING!</i>
    * </dl>
    */

public static final String SERVLETMANAGER_WARNING = "SERVLETMANAGER_WARNING";

   /**
    * The tag for the message explaining what the button for reloading all servlets does.
    * <dl compact>
    * <dd><i>Pressing this button will unload all servlets including the ServletManager.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_UNLOADALLDESC = "SERVLETMANAGER_UNLOADALLDESC";

   /**
    * The tag for the button that reloads everything.  This tag is used during the substitution process.
    * <dl compact>
    * <dd><i>Unload all servlets and reload ServletManager</i>
    * </dl>
    */

public static final String SERVLETMANAGER_UNLOADALLBUTTON = "SERVLETMANAGER_UNLOADALLBUTTON";

   /**
    * The tag for the message explaining what the button for pausing the gateway does.
    * <dl compact>
    * <dd><i>Pressing this button will shutdown the Java portion of the Servlet Gateway.  It will need to be restarted from the webserver/system console.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_DISABLEDESC = "SERVLETMANAGER_DISABLEDESC";

   /**
    * The tag for the button that pauses the gateway.  This tag is used during the substitution process.
    * <dl compact>
    * <dd><i>Pause Gateway</i>
    * </dl>
    */

public static final String SERVLETMANAGER_DISABLEBUTTON = "SERVLETMANAGER_DISABLEBUTTON";

   /**
    * The tag for the message stating that an authorization string sent to gateway for validation was not valid.
    * <dl compact>
    * <dd><i>Authorization string is invalid.</i>
    * </dl>
    */

public static final String SERVLETMANAGER_BADAUTHSTRING = "SERVLETMANAGER_BADAUTHSTRING";

   /**
    * The tag for the message stating which session was invalid.
    * <dl compact>
    * <dd><i>Session %1 is invalid.</i>
    * </dl>
    */

public static final String SESSION_INVALID_ERROR = "SESSION_INVALID_ERROR";

   /**
    * The tag for an expires field.
    * <dl compact>
    * <dd><i>Expires: %1</i>
    * </dl>
    */

public static final String EXPIRES = "EXPIRES";

   /**
    * The tag for the message indicating that a problem occurred when writing to the
    * log.  The nested exception describes the problem.
    * <dl compact>
    * <dd><i>Error encountered</i>
    * </dl>
    */

public static final String GENERIC_LOG_ERROR = "GENERIC_LOG_ERROR";
   /**
    * The tag for the message on preloading a servlet.  The substitution value is
    * the servlet's name.
    * <dl compact>
    * <dd><i>Preloading %1</i>
    * </dl>
    */

public static final String PRELOAD_MSG = "PRELOAD_MSG";
   /**
    * The tag for the message stating that a servlet was unloaded by the
    * ServletManager.
    * <dl compact>
    * <dd><i>The Servlet was unloaded by the Servlet Manager</i>
    * </dl>
    */

public static final String UNLOAD_MSG = "UNLOAD_MSG";

   /**
    * The tag for the message stating that a log file could not be opened.  The substitution string is the
    * name of the file.
    * <dl compact>
    * <dd><i>Cannot open log file %1</i>
    * </dl>
    */

public static final String LOG_OPEN_ERROR = "LOG_OPEN_ERROR";

   /**
    * The tag for the message stating that something tried to log to a closed logfile.
    * <dl compact>
    * <dd><i>Stream closed</i>
    * </dl>
    */

public static final String LOG_ALREADY_CLOSED_MSG = "LOG_ALREADY_CLOSED_MSG";

   /**
    * The tag for an empty string. It is primarily used to mark spaces and line returns.
    * <dl compact>
    * <dd><i></i>
    * </dl>
    */

public static final String EMPTY = "EMPTY";

   /**
    * The tag for the messaging saying that the obj.conf file for the webserver was found.
    * <dl compact>
    * <dd><i>Found obj.conf.  Importing</i>
    * </dl>
    */
public static final String SGCONFIG_FOUNDCONFFILE = "SGCONFIG_FOUNDCONFFILE";
   /**
    * The tag for the message stating that the a particular file was not found.  The substitution string is the name
    * of the file.
    * <dl compact>
    * <dd><i>File %1 not found.</i>
    * </dl>
    */
public static final String SGCONFIG_FILENOTFOUND = "SGCONFIG_FILENOTFOUND";
   /**
    * The tag for the message stating that the a particular file could not be opened.  The substitution string is the name
    * of the file.
    * <dl compact>
    * <dd><i>Error opening %1 file.</i>
    * </dl>
    */
public static final String SGCONFIG_ERROPENINGFILE = "SGCONFIG_ERROPENINGFILE";
   /**
    * The tag for the message stating that the a particular file could not be read.  The substitution string is the name
    * of the file.
    * <dl compact>
    * <dd><i>Error reading %1 file.</i>
    * </dl>
    */
public static final String SGCONFIG_ERRREADINGFILE = "SGCONFIG_ERRREADINGFILE";
   /**
    * The tag for the message saying that a config file was already updated and the old one
    * would be renamed to a backup file.  The substitution string is the name
    * of the backup file.
    * <dl compact>
    * <dd><i>Renaming existing file to %1.</i>
    * </dl>
    */
public static final String SGCONFIG_RENAMINGFILE = "SGCONFIG_RENAMINGFILE";
   /**
    * The tag for the message saying that it is writting out updated content for a config file.
    * The substitution string is the name of the config file.
    * <dl compact>
    * <dd><i>Writing out updated %1 file.</i>
    * </dl>
    */
public static final String SGCONFIG_WRITINGUPDATEDFILE = "SGCONFIG_WRITINGUPDATEDFILE";
   /**
    * The tag for the message saying that it adding a line.
    * <dl compact>
    * <dd><i>Adding</i>
    * </dl>
    */
public static final String SGCONFIG_ADDING = "SGCONFIG_ADDING";
   /**
    * The tag for the message saying that it adding a line with some associated parameters.
    * This differs from SGCONFIG_ADDING because a second set of text follows.
    * <dl compact>
    * <dd><i>Adding %1</i>
    * </dl>
    */
public static final String SGCONFIG_ADDINGWITHPARAM = "SGCONFIG_ADDINGWITHPARAM";
   /**
    * The tag for the message saying that it removing line.
    * <dl compact>
    * <dd><i>Commenting out line</i>
    * </dl>
    */
public static final String SGCONFIG_ADDINGCOMMENT = "SGCONFIG_ADDINGCOMMENT";
   /**
    * The tag for the message saying that there was a problem writing the configuration file.
    * <dl compact>
    * <dd><i>There was an error writing the new %1 file.</i>
    * </dl>
    */
public static final String SGCONFIG_ERRWRITINGFILE = "SGCONFIG_ERRWRITINGFILE";
   /**
    * The tag for the message saying that it is testing a file.
    * <dl compact>
    * <dd><i>Testing %1</i>
    * </dl>
    */
public static final String SGCONFIG_TESTINGFILE = "SGCONFIG_TESTINGFILE";
   /**
    * The tag for the message saying that a line already exists for a particular parameter.  It will not be updated because
    * it is deemed correct.
    * <dl compact>
    * <dd><i>No update needed for %1.</i>
    * </dl>
    */
public static final String SGCONFIG_NOUPDATE = "SGCONFIG_NOUPDATE";
   /**
    * The tag for the message saying that the server is configured properly for the gateway.
    * <dl compact>
    * <dd><i>The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support.</i>
    * </dl>
    */
public static final String SGCONFIG_SUCCESS = "SGCONFIG_SUCCESS";


   /**
 * The tag used in the tests.  Format is: One %1
    * <dl compact>
    * <dd><i>One %1</i>
    * </dl>
    */
   public static final String TEST001_MSG = "TEST001_MSG";
   /**
 * The tag used in the tests.  Format is: One %1 Two
    * <dl compact>
    * <dd><i>One %1 Two</i>
    * </dl>
    */
   public static final String TEST002_MSG = "TEST002_MSG";
   /**
 * The tag used in the tests.  Format is:One %1 Two %%
    * <dl compact>
    * <dd><i>One %1 Two %%</i>
    * </dl>
    */
   public static final String TEST003_MSG = "TEST003_MSG";
   /**
 * The tag used in the tests.  Format is: One %2 Two %1 Three
    * <dl compact>
    * <dd><i>One %2 Two %1 Three</i>
    * </dl>
    */
   public static final String TEST004_MSG = "TEST004_MSG";
   /**
 * The tag used in the tests.  Format is: One %1 Two %% Three %3
    * <dl compact>
    * <dd><i>One %1 Two %% Three %3</i>
    * </dl>
    */
   public static final String TEST005_MSG = "TEST005_MSG";
   /**
 * The tag used in the tests.  Format is: One %3 Two %2 Three %1 Four
    * <dl compact>
    * <dd><i>One %3 Two %2 Three %1 Four</i>
    * </dl>
    */
   public static final String TEST006_MSG = "TEST006_MSG";
   /**
 * The tag used in the tests.  Format is: One %3%% Two %%%1 Three %%%%%2 Four
    * <dl compact>
    * <dd><i>One %3%% Two %%%1 Three %%%%%2 Four</i>
    * </dl>
    */
   public static final String TEST007_MSG = "TEST007_MSG";


   /**
    * The default tables for English.
    */
    private static final Object[][] contents = {
   { OPEN_DOUBLEQUOTE, "\"" },
   { CLOSE_DOUBLEQUOTE, "\"" },
   { FOOTNOTE, "*" },
   { STARTUP_MSG, "%1 initialized"},
   { SHUTDOWN_MSG, "Novell Servlet Gateway shutting down." },
   { RESTART_MSG, "Run SGJINIT to restart." },
   { ARGUMENT_ERROR,  "Not enough arguments" },
   { FLUSHLEVEL00_ERROR,  "NumberFormatException: -flushlevel ignored" },
   { FLUSHLEVEL01_ERROR,  "NumberFormatException: ServletGateway.log.flushlevel ignored" },
   { SESSIONTIMEOUT00_ERROR,  "NumberFormatException: -sessiontimeout ignored" },
   { SESSIONTIMEOUT01_ERROR,  "NumberFormatException: ServletGateway.sessiontimeout ignored" },
   { PORT_ERROR,  "Invalid port specified with -port argument" },
   { PARM_BLOCK_ERROR,  "Invalid parameter block with -a argument" },
   { PARM_BLOCK_INVALID_ERROR,  "Invalid parameter Block %1" },
   { SOCKET_ERROR,  "Can't open socket on port %1" },
   { REQUEST_ERROR,  "Error processing request" },
   { SERVER_ERROR,  "No Server.Implementation.Class specified" },
   { SERVER_PORT_MSG,  "%1: Can't convert port: %2" },
   { SERVER_STARTUP_MSG,  "%1 initialized on port %2" },
   { SERVER_SHUTDOWN_MSG,  "%1 shutting down" },
   { SERVER_PARM_BLOCK_MSG,  "%1: Can't convert parameter block: %2" },
   { SERVER_NEED_PARM_BLOCK_MSG,  "Must specify [-a paramAddress] argument for %1" },
   { USAGE000_MSG,  "" },
   { USAGE001_MSG,  "usage:  java [java args] com.novell.application.ServletGateway.Server [options] Server.Implementation.Class" },
   { USAGE002_MSG,  "" },
   { USAGE003_MSG,  "where options include:" },
   { USAGE004_MSG,  "    [-sgprop ConfigPropertiesFile]  a property file for ServletGateway" },
   {USAGE005_MSG,  "                                    configuration information.  If this" },
   {USAGE006_MSG,  "                                    option isn't specified first, values for" },
   {USAGE007_MSG,  "                                    the rest of the options may be reset.  If" },
   {USAGE008_MSG,  "                                    this is the first option, then it is used" },
   {USAGE009_MSG,  "                                    to set up defaults, and any other" },
   {USAGE00A_MSG,  "                                    options specified on the command line" },
   {USAGE00B_MSG,  "                                    will replace the values specified in this" },
   {USAGE00C_MSG,  "                                    file." },
   {USAGE00D_MSG,  "" },
   { USAGE00E_MSG,  "    [-prop ServletPropertiesFile]   a property file for servlet aliases." },
   { USAGE00F_MSG,  "                                    This defaults to servlets.properties" },
   { USAGE010_MSG,  "" },
   { USAGE011_MSG,  "    [-map  URLMappingFile]          a property file for mapping URLs to" },
   { USAGE012_MSG,  "                                    servlets.  This defaults to " },
   { USAGE013_MSG,  "                                    urlmap.properties" },
   { USAGE014_MSG,  "" },
   { USAGE015_MSG,  "    [-log ServletLogFile]           the file for logging messages to." },
   { USAGE016_MSG,  "                                    This defaults to ServletGateway.log" },
   { USAGE017_MSG,  "" },
   { USAGE018_MSG,  "    [-appendlog true|false]         a flag for specifing if the log file" },
   { USAGE019_MSG,  "                                    should be appended to or overwritten." },
   { USAGE01A_MSG,  "                                    This defaults to false" },
   { USAGE01B_MSG,  "" },
   { USAGE01C_MSG,  "    [-flushlevel 0|1|2]             a flag for specifing how flushing is" },
   { USAGE01D_MSG,  "                                    handled when writing to the logfile." },
   { USAGE01E_MSG,  "                                    0 means automatic flushing is disabled." },
   { USAGE01F_MSG,  "                                    1 means the file is flushed after every" },
   { USAGE020_MSG,  "                                    write.  2 means the file is flushed," },
   { USAGE021_MSG,  "                                    closed, and reopened after every write." },
   { USAGE022_MSG,  "" },
   { USAGE023_MSG,  "    [-sessiontimeout minutes]       the number of minutes a session is allowed" },
   { USAGE024_MSG,  "                                    to be inactive before it is automatically" },
   { USAGE025_MSG,  "                                    removed." },
   { USAGE026_MSG,  "" },
   { USAGE027_MSG,  "and Server.Implentation.Class is a class that extends the class" },
   { USAGE028_MSG,  "com.novell.application.ServletGateway.ServletServer." },
   { USAGE029_MSG,  "This class can be followed by arguments that this implementation requires." },
   { USAGE02A_MSG,  "" },
   { INIT_PROP_MSG,  "Initial properties loaded from %1" },
   { INIT_PROP_ERROR,  "Could not load initial properites file %1" },
   { LOAD_PROP_ERROR,  "Can't open %1 for reading." },
   { LOAD_MAP_MSG,  "Properties loaded from %1" },
   { LOAD_MAP_ERROR,  "Could not load properites file %1" },
   {SERVLET_GATEWAY_EXCEPTION,  "Caught a ServletGate exception" },
   {CLASS_CAST_EXCEPTION,  "Class cast problem: " },
   {CLASS_NOT_FOUND_EXCEPTION,  "Class %1 was not found." },
   {INSTANTIATION_EXCEPTION,  "Error instantiating %1" },
   {ILLEGAL_ACCESS_EXCEPTION,  "Can't access class %1" },
   {SERVLET_LOAD_ERROR,  "Can't load servlet %1" },
   {SERVLET_URL_ERROR,  "No Servlet specified in URL: %1" },
   {SERVLET_INPUTSTREAM_ERROR,  "Already called getInputStream()" },
   {SERVLET_READER_ERROR,  "Already called getReader()" },
   {SERVLET_OUTPUTSTREAM_ERROR,  "Already called getOutputStream()" },
   {SERVLET_WRITER_ERROR,  "Already called getWriter()" },
   {SERVLET_ARGS_ERROR,  "Cannot read initial arguments for servlet %1: " },
   {SERVLET_UNAVAILABLE_ERROR,  "No more instances of this servlet are available.  Try again later" },
   {SERVLETMANAGER_INFORMATION,   "Servlet information for server %1" },
   {SERVLETMANAGER_ADDRESS,   "Server Address:" },
   {SERVLETMANAGER_JAVAVERSION,   "Java version:" },
   {SERVLETMANAGER_JAVACLASSPATH,   "Current Classpath:" },
   {SERVLETMANAGER_CONFIGURE,   "Configure Servlet Gateway" },
   {SERVLETMANAGER_CONFIGUREINFO,   "Configuration information for server %1" },
   {SERVLETMANAGER_EDITALIAS,   "Edit Alises from %1" },
   {SERVLETMANAGER_EDITMAPPINGS,   "Edit Mappings from %1" },
   {SERVLETMANAGER_EDITSTARTUP,   "Edit startup properties from %1" },
   {SERVLETMANAGER_RETURNTOMAIN,   "Return to ServletManager overview page" },
   {SERVLETMANAGER_ALIASFROM,   "Aliases from %1" },
   {SERVLETMANAGER_MAPPINGSFROM,   "Mappings from %1" },
   {SERVLETMANAGER_STARTUPFROM,   "Startup properties from %1" },
   {SERVLETMANAGER_ALIAS,   "Alias" },
   {SERVLETMANAGER_SERVLETCLASS,   "Servlet Class" },
   {SERVLETMANAGER_INITIALARGS,   "Initial Arguments" },
   {SERVLETMANAGER_PRELOAD,   "Preload" },
   {SERVLETMANAGER_MODNOTICE,   "%1 Modifications to these fields won't be saved" },
   {SERVLETMANAGER_URL,   "URL" },
   {SERVLETMANAGER_MAPPING,   "Servlet mapping" },
   {SERVLETMANAGER_PROPNAME,   "Property Name" },
   {SERVLETMANAGER_PROPVALUE,   "Property Value" },
   {SERVLETMANAGER_SAVECHANGES,   "Save Changes and Reload properties" },
   {SERVLETMANAGER_CHANGESSAVED,   "Changes to %1 saved" },
   {SERVLETMANAGER_CHANGENOTE,   "NOTE: If you modified the ServletServer property, any file names, or any URL mappings, you will need to restart the webserver for these changes to take effect." },
   {SERVLETMANAGER_CANTWRITE,   "Couldn't write changes to %1" },
   {SERVLETMANAGER_RELOADREF,   "Reload ServletManager" },
   {SERVLETMANAGER_RELOADAUTO,   "ServletManager will reload in approximatly 2 seconds" },
   {SERVLETMANAGER_RELOADALL,   "Unload all servlets and reload ServletManager" },
   {SERVLETMANAGER_GATEWAYDISABLED,   "The Java portion of the Novell Servlet Gateway has been paused.  It can restarted at the webserver/system console." },
   {SERVLETMANAGER_CANTPARSEURL,   "Can't parse URL %1" },
   {SERVLETMANAGER_SERVLETINFO,   "Information for servlet %1" },
   {SERVLETMANAGER_NOINFO,   "&lt;No information available&gt;" },
   {SERVLETMANAGER_INITIALPARAMS,   "Initial Parameters for servlet %1" },
   {SERVLETMANAGER_NONE,   "&lt;None&gt;" },
   {SERVLETMANAGER_CURRENTLYLOADED,   "Currently Loaded Servlets" },
   {SERVLETMANAGER_INFO,   "Info" },
   {SERVLETMANAGER_UNLOAD,   "Unload" },
   {SERVLETMANAGER_RELOAD,   "Reload" },
   {SERVLETMANAGER_CLICKTOGO,   "Click on the servlet name to jump to that servlet." },
   {SERVLETMANAGER_UNLOADTEXT,   "Press the %1%2%3 button to unload that servlet." },
   {SERVLETMANAGER_RELOADTEXT,   "Press the %1%2%3 button to unload that servlet, reload that servlet class, and jump to that servlet." },
   {SERVLETMANAGER_WARNING,   "WARNING!" },
   {SERVLETMANAGER_UNLOADALLDESC,   "Pressing this button will unload all servlets including the ServletManager." },
   {SERVLETMANAGER_UNLOADALLBUTTON,   "Unload all servlets and reload ServletManager" },
   {SERVLETMANAGER_DISABLEDESC,   "Pressing this button will shutdown the Java portion of the Servlet Gateway.  It will need to be restarted from the webserver/system console." },
   {SERVLETMANAGER_DISABLEBUTTON,   "Pause Gateway" },
   {SERVLETMANAGER_BADAUTHSTRING,   "Authorization string is invalid." },
   {SESSION_INVALID_ERROR,   "Session %1 is invalid." },
   {EXPIRES,   "Expires: %1" },
   {GENERIC_LOG_ERROR,   "Error encountered" },
   {PRELOAD_MSG,   "Preloading %1" },
   {UNLOAD_MSG,   "The Servlet was unloaded by the Servlet Manager" },
   {LOG_OPEN_ERROR,   "Cannot open log file %1" },
   {LOG_ALREADY_CLOSED_MSG,   "Stream closed" },
   {EMPTY,   "" },
   {SGCONFIG_FOUNDCONFFILE,   "Found obj.conf.  Importing" },
   {SGCONFIG_FILENOTFOUND,   "File %1 not found." },
   {SGCONFIG_ERROPENINGFILE,   "Error opening %1 file." },
   {SGCONFIG_ERRREADINGFILE,   "Error reading %1 file." },
   {SGCONFIG_RENAMINGFILE,   "Renaming existing file to %1." },
   {SGCONFIG_WRITINGUPDATEDFILE,   "Writing out updated %1 file." },
   {SGCONFIG_ADDING,   "Adding" },
   {SGCONFIG_ADDINGWITHPARAM,   "Adding %1" },
   {SGCONFIG_ADDINGCOMMENT,   "Commenting out line" },
   {SGCONFIG_ERRWRITINGFILE,   "There was an error writing the new %1 file." },
   {SGCONFIG_TESTINGFILE,   "Testing %1" },
   {SGCONFIG_NOUPDATE,   "No update needed for %1." },
   {SGCONFIG_SUCCESS,   "The Novell Servlet Gateway has been successfully configured for your webserver.  Please restart your web server to enable servlet support." },
   {TEST001_MSG,  "One %1"},
   {TEST002_MSG,  "One %1 Two"},
   {TEST003_MSG,  "One %1 Two %%"},
   {TEST004_MSG,  "One %2 Two %1 Three"} ,
   {TEST005_MSG,  "One %1 Two %% Three %3" },
   {TEST006_MSG,  "One %3 Two %2 Three %1 Four" },
   {TEST007_MSG,  "One %3%% Two %%%1 Three %%%%%2 Four" }
   };


  /**
   * Return an array of Object arrays containing keys and values.&nbsp;&nbsp;By
   * re-writting this method in subclasses, specific locals can be supported.
   *
   * @returns  an array of Object arrays containing keys and values.
   */

  public Object[][] getContents() {
    // ListResourceBundle calls this method the first time a key is looked up on an instance, and
    // copies the key/value pairs into its own hash table. Later lookups on that instance read from
    // the table, not from this array.
    return contents;
  }


}
