/*
 * Supplies the installation wizard's user-visible text, and one font, as a Java
 * ListResourceBundle. Each key maps to a value in a static two-column table. The ResourceBundle
 * lookup methods, such as getString and getObject, reach that table through getContents. Many
 * strings hold numbered placeholders such as {0} and {1} in java.text.MessageFormat syntax, so
 * callers must supply the arguments when formatting them. Some values also embed the platform line
 * separator or literal "\n" breaks. The DESCRIPTION_FONT entry is a java.awt.Font rather than a
 * String, so it has to be read with getObject, not getString.
 */
package com.novell.application.installwizard;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 *  List of Resources (strings) used by the ZENworks Policy-Enabled
 *  Management Services Installation Wizard
 *
 */
public class InstallWizardResourceBundle extends ListResourceBundle
{

    /**
     *  Line separator used on the current platform
     */
    public static final String lineSeparator =
        System.getProperty( "line.separator" );
    /**
     * ListResourceBundle calls this to build its key lookup, so every key a caller asks for must
     * appear in the returned table as a {key, value} pair. A missing key makes the standard lookup
     * throw MissingResourceException. The static table is built once, at class initialization, so
     * any text concatenated into it, such as the line separators in TREE_SUMMARY and
     * EXTEND_SCHEMA_SUMMARY, is fixed at that moment. The table also holds one Font, and the
     * javadoc's description of the bundle as strings only does not cover it.
     */
    public Object[][] getContents()
	{
		// Hands back the shared static array itself rather than a copy, so each bundle instance of
		// this class sees the same rows. Any change a caller makes to the array or its rows shows
		// up everywhere else this table is used.
		return contents;
	}

	// These are the actual resources.
	private static final Object[][] contents = {
		/* LOCALIZE THIS */
        {"FULL_INSTALL_TITLE","Install ZENworks 7 Server Management Policy-Enabled Server Management"},
        {"SUPPORT_PACK_INSTALL_TITLE","Upgrade ZENworks 7 Server Management Policy-Enabled Server Management"},
        {"TED_UPGRADE_TITLE","Upgrade ZENworks 7 Server Management Policy and Distribution Services"},
        {"SCHEMA_TITLE","ZENworks Server Management Schema Extensions and Licensing"},
        {"LOADING_HELP","Loading Help..."},
        {"HELP_SET_NOT_FOUND","Help Set \"{0}\" not found in class path"},
        {"HELP_ID_NOT_FOUND","Help ID \"{0}\" not found in Help Set \"{1}\""},
        {"LICENSING_TITLE","ZENworks Server Management Licensing"},
        {"LICENSING_CODE_LABEL","&License code: "},
        {"LICENSING_DESCRIPTION","Enter your license code for the ZENworks 7 Suite or for ZENworks 7 Server Management.  If you do not enter anything, ZENworks Server Management will function for only 90 days."},
        {"LICENSING_CODE_INVALID","The license code is not valid."},
        {"LICENSING_SUMMARY","The ZENworks licensing object will be created in the tree."},
        {"VERIFIYING_SETTINGS","Verifying Data"},
        {"VERIFYING_SELECTIONS","Verifying Selections"},
		{"YES",   "&Accept"},
		{"NO",    "&Decline"},
        {"OK","OK"},
        {"CANCEL","Cancel"},
		{"ERROR","Error"},
		{"WARNING","Warning"},
        {"ADD","&Add"},
        {"REMOVE","&Remove"},
        {"DESCRIPTION","Description"},
        {"PAGE_INFO_LABEL","Page information"},
        {"LOADING_WIZARD","Please wait while the setup program initializes..."},
        {"EXIT_SETUP_MESSAGE",
         "You have not finished installing ZENworks Server Management.\n"+
         "Do you want to save the current installation selections to an "+
         "installation template file so that you can use them later?"},
        {"EXIT_TITLE","Exit the Installation"},
        {"EXIT_SETUP_MESSAGE_NO_SAVE",
         "You have not finished installing ZENworks Server Management.\n"+
         "Are you sure you want to quit?"},
        {"SAVE_ERROR","There was an error trying to write to the file: {0}"},
        {"RESPONSE_FILE_ERROR","Could not create response file: \n{0}"},
        {"FILE_EXISTS_TITLE", "File already exists"},
        {"FILE_EXISTS_MESSAGE", "The file \"{0}\" already exists.  "+
            "Do you want to replace it?"},
        {"UNKNOWN_HOST", "Unable to resolve \"{0}\"."},
        {"NO_CONNECTION_NW","The install cannot find a connection to {0}.\n"+
            "Make sure you are authenticated to {1} and that the server is up."},
        {"NO_CONNECTION_WIN","The install cannot find a connection to {0}.\n"+
            "Map a drive to {1}."},

        {"WELCOME_DESCRIPTION",
            "Welcome to the ZENworks Server Management Setup program. This "+
            "program will install ZENworks Server Management on your computer."},
        {"SETUP_DESCRIPTION",
            "It is strongly recommended that you exit all Windows programs "+
            "before running this Setup program.\n\n"+
            "Click Cancel to quit Setup and then close any programs you have "+
            "running. Click Next to continue with the Seutup program.\n\n"+
            "WARNING: This program is protected by copyright law and "+
            "international treaties.\n\n"+
            "Unauthorized reproduction or distribution of this program, or "+
            "any portion of it, may result in severe civil and criminal "+
            "penalties, and will be prosecuted to the maximum extent possible "+
            "under law."},
        {"LICENSE_DESCRIPTION", "Software License Agreement"},
        {"LANGUAGE","&Language: "},
        {"LICENSE_ACCEPT_TERMS",
         "Do you accept all the terms of the preceding License Agreement?\n"+
            "If you choose Decline, you cannot continue with the installation.\n"+
            "To install ZENworks Server Management, you must accept this agreement."},
        {"UPGRADE_LICENSE_ACCEPT_TERMS",
            "Do you accept all the terms of the preceding License Agreement?\n"+
            "If you choose Decline, you cannot continue with the upgrade.\n"+
            "To upgrade ZENworks Server Management, you must accept this agreement."},
        {"LOAD_DESCRIPTION","Installation Type"},
        {"LOAD_NEW","New &installation"},
        {"LOAD_PREVIOUS","&Template installation (use a saved installation "+
            "configuration file)"},
        {"TEMPLATE_DESCRIPTION","Browse for the file, or enter the full path "+
            "and filename."},
        {"LOAD_FILE_LABEL","Template &Filename: "},
        {"UNIX_HEADING","Linux/Solaris Installation"},
        {"UNIX_DESCRIPTION","This Installation Wizard installs ZENworks "+
            "Server Management components to NetWare and Windows servers.  "+
            "It does not install to Linux or Solaris servers.\n\n"+
            "To install ZENworks Server Management to Linux or Solaris "+
            "servers, click Cancel and select the \"Installation Guide\" "+
            "option on the Documentation menu for instructions."},
        {"LOAD_FILE_TITLE","Loading File"},
        {"LOADING_FILE","Loading: {0}"},
        {"LOAD_DOES_NOT_EXIST","The file does not exist."},
        {"LOAD_INVALID","The file is not a valid template file."},
        {"LOAD_ERROR",
         "The template file could not be loaded because of the following error:\n\n"},
        {"PRODUCTS_TITLE","Components to Install"},
        {"PRODUCTS_POLICY","&Policy and Distribution Services"},
        {"PRODUCTS_INVENTORY","Server &Inventory"},
        {"PRODUCTS_REMOTE_CONTROL","&Remote Management"},
        {"PRODUCTS_UPGRADE_WARNING","You have selected to install the Policy "+
            "and Distribution Services to {0}, which is already running a "+
            "version of the services.  This installation may remove "+
            "information about configuration and security from the server."+
            "\n\n"+
            "If you plan to install the Policy and Distribution Services to "+
            "servers already running ZENworks Server Management 3 SP2, you "+
            "should exit this installation and run the upgrade option from "+
            "the main ZENworks Server Management installation screen."+
            "\n\n"+
            "Are you sure you want to reinstall the Policy and Distribution "+
            "Services to {0}?"},
        {"OPTIONS_TITLE","Installation Options"},
        {"UPGRADE_OPTIONS_TITLE","Upgrade Options"},
        {"OPTIONS_DESCRIPTION",
            "Select whether to create directory objects and/or install files."},
        {"UPGRADE_OPTIONS_DESCRIPTION",
            "Select whether to upgrade Distributors or Subscribers.  You can "+
            "only upgrade one type at a time."},
        {"OPTIONS_VERSION_2", "Install Tiered Electronic Distribution (TED) "+
            "with ZENworks Server Management &2 compatibility"},
        {"OPTIONS_PAUSE","&Pause file copying when necessary to display "+
            "messages and report errors"},
        {"OPTIONS_CREATE_OBJECTS","&Create eDirectory objects"},
        {"OPTIONS_COPY_FILES","&Install software files"},
        {"OPTIONS_EXPLANATION",""},
        {"UPGRADE_DISTS","Upgrade &Distributors"},
        {"UPGRADE_SUBS","Upgrade &Subscribers"},
        {"TREE_TITLE","eDirectory Tree for Creating Objects"},
		{"TREE_SCHEMA_TITLE","eDirectory Tree for Schema Extensions and Licensing"},
        {"TREE_UPGRADE_TITLE", "eDirectory Tree for Upgrading Objects"},
        {"TREE_UPGRADE_DESCRIPTION","Choose the eDirectory Tree where the "+
            "installation will search for Distributor and Subscriber objects."},
        {"TREE_CONTAINER_DESCRIPTION","To avoid searching across WAN links, "+
            "specify a container.  Only that container and its subcontainers "+
            "will be searched."},
        {"TREE_UPDATE_SUBSCRIBERS_DESC",
            "This upgrade always updates files on Distributors.  To update "+
            "files on the Subscribers, check this box.  However, we recommend "+
            "that you upgrade Subscribers using the .cpk files available on "+
            "the Companion CD."},
        {"TREE_UPDATE_SUBSCRIBERS_LABEL","&Update the Subscriber files"},
        {"TREE_INVALID_CONTAINER","The container is not valid.  Please select"+
        	" a valid one."},
        {"TREE_SUMMARY", "The selected tree is {0}."+Res.lineSeparator+
        	Res.lineSeparator},
        {"EXTEND_SCHEMA_SUMMARY", "The tree's schema will be extended"+
            Res.lineSeparator+Res.lineSeparator},
        {"LOGIN","&Login"},
        {"TREE_LABEL","&Tree:"},
        {"EXTEND_SCHEMA","&Extend schema"},
        {"SEARCHING","Searching {0}..."},
        {"TREE_EXPLANATION",
            "The schema must be extended on the tree where you are "+
            "installing ZENworks Server Management.\n"+
            "However, you only need to extend the schema once per tree."},
		{"NO_TREE_SELECTED",  "Please provide a tree name."},
        {"INVALID_TREE",  "\"{0}\" is not a valid tree name"},
        {"NO_NEW_SCHEMA","{0} does not have the correct schema extensions.\n\n"+

        	"Please select a different tree or click Cancel and select the "+
        	"\"Schema Extensions\" option \non the first ZENworks Server "+
        	"Management Installation Screen."},
        {"MUST_EXTEND_SCHEMA","{0} does not have the required schema "+
        	"extensions.\n\n"+
        	"You must select the \"Schema Extensions\" option \n"+
        	"on the first ZENworks Server Management"+
        	" Installation Screen."},
        {"MUST_EXTEND_SCHEMA2","{0} does not have the required schema "+
        	"extensions.\n\n"+
        	"You must select \"Extend Schema\" to continue."},
        {"OLD_SCHEMA_EXISTS","WARNING! {0} has schema extensions from TED "+
        	"version 1.0. If you attempt to install TED components on TED "+
        	"1.0 servers, those servers will not be updated correctly.\n\n"+
        	"To update or remove TED 1.0 files and objects, return to "+
        	"the main install screen and choose Migrate.\n\n"+
        	"Do you wish to continue installing on {0}?"},
        {"NO_OLD_SCHEMA","{0} does not have schema extensions from TED "+
        	"version 1.0.\n\n"+
        	"Please select a different tree or Cancel this migration and "+
        	"choose Install from the main install page."},
        {"NEED_TO_EXTEND_SCHEMA","ZENworks 7 Server Management requires "+
        	"the following trees to have the latest schema extensions.\n\n"},
        {"NEED_TO_EXTEND_SCHEMA2","In order to do this, you must select "+
        	"the \"Schema Extensions\" option on the first ZENworks\n"+
        	"Server Management Installation Screen."},
        {"SELECT_MISSING_COMPONENT","You have not selected to install the "+
        	"following components to any server.  These components must be "+
        	"installed to a server in your network for the component shown "+
        	"in parenthesis to function correctly.\n\n"},
        {"SELECT_MISSING_DISTRIBUTOR", "Distributor (required for "+
        	"Policy and Distrubution Services)\n"},
        {"SELECT_MISSING_INV_SERVER", "Inventory Server (required for "+
        	"the Inventory Agent)\n"},
        {"SELECT_MISSING_DATABASE", "Inventory Database (required for "+
        	"the Inventory Agent)\n"},
        {"SELECT_MISSING_QUESTION", "\nAre you sure you want to go on to "+
        	"the next page without installing those components?"},
        {"SELECT_DESCRIPTION","Select the servers and components to install."},
        {"SELECT_SUPPORT_PACK_DESCRIPTION","Select the servers to upgrade."},
        {"INSTALL_ZFS_TITLE","Server Selection for Policy and Distribution "+
            "Services"},
        {"INSTALL_ZFS_DESCRIPTION",
            "Add the servers where you want to install Tiered Electronic "+
            "Distribution, Server Policies, and Server Software Packages.\n"+
        	"Select the options to be installed on each target server."},
        {"INSTALL_CONSOLEONE_SUMMARY",
         "Policy and Distribution ConsoleOne snap-ins will be installed "+
         "on the following machine(s):"+Res.lineSeparator},
        {"INSTALL_DATABASE_SUMMARY",
            "The ZENworks Server Management Database will be "+
        	"installed on the following server:" },
        {"INSTALL_DATABASE_OBJECT_SUMMARY",
            "The following ZENworks Database object will be created:"},
        {"INSTALL_TED_SUMMARY",
            "The Policy and Distribution files will be installed "+
            "on the following server(s):"},
        {"INSTALL_DIST_SUMMARY",
            "The following distributor objects will be created:"},
        {"INSTALL_SUB_SUMMARY",
            "The following subscriber objects will be created:"},
        {"ADD_SERVER","&Add Servers"},
        {"REMOVE_SERVER","&Remove Server"},
        {"DUPLICATE_SERVER","\"{0}\" has already been added to the list of "+
            "servers."},
        {"NO_CONNECTION","To install to \"{0}\", you must also be connected "+
        	"to the server through Windows Networking.\n"+
        	"Map a drive as an Administrator to \"{1}\" and try adding the "+
        	"server again.\n"},
        {"NO_UPGRADABLE_COMPONENT","\"{0}\" does not have "+
            "ZENworks 6.5 or 7.x Policy and Distribution "+
            "services installed.\nIf this is a ZfS 3.0.2 server, exit "+
            "this program and select "+
            "the \"Upgrade v3.0.2 Policy and Distribution Services\" "+
            "menu option. "},
        {"SERVER_DOWN","You cannot install to \"{0}\".  It appears to be down."},
        {"PLATFORM_NOT_SUPPORTED","Cannot install to \"{0}\".\nRemote "+
        	"installation is only supported on Netware and Windows NT/2000 "+
        	"platforms.\n"},
        {"ZFS32_DB_INSTALLED","\"{0}\" already has the ZENworks for Desktops "+
        	"3.2 database installed.  This database is not compatible with "+
        	"the ZENworks Server Management database.  You may not install "+
        	"the database to this server."},
        {"LOCAL_MACHINE","Local Machine"},
        {"SERVER_NAME_COL_NAME","Server Name"},
        {"CONSOLEONE_COL_NAME","ConsoleOne Snap-ins"},
        {"DATABASE_COL_NAME","Database"},
        {"DIST_COL_NAME","Distributor"},
        {"SUB_COL_NAME","Subscriber/Policies"},
        {"CLEAR","Clear"},
        {"SELECT_ALL_DIST","Select All Distributors"},
        {"CLEAR_ALL_DIST","Clear All Distributors"},
        {"SELECT_ALL","Select All"},
        {"CLEAR_ALL","Clear All"},
        {"TOOL_TIP_SERVER_NAME","Server Full Distinguish Name"},
        {"TOOL_TIP_CONSOLEONE","Install ConsoleOne Snap-ins"},
        {"TOOL_TIP_DATABASE","Install Database"},
        {"TOOL_TIP_DIST","Install Distributor"},
        {"TOOL_TIP_SUB","Install Subscriber"},
        {"BAD_DNS","The installation was unable to look up DNS names for "+
        	"the following servers:\n{0}\nWithout DNS configured correctly "+
        	"in your network, the Policy and Distribution Services\n"+
        	"may not function.\nWould you like to continue the installation "+
        	"to these servers anyway?\n\nFor more information, click No and "+
        	"see the help."},
        {"BAD_CONSOLE_ONE_TITLE","ConsoleOne Version"},
        {"BAD_CONSOLE_ONE1","Either ConsoleOne is not installed or the "+
        	"version of ConsoleOne.exe currently installed on the\n"+
        	"following servers appears to be older than the required version:"+
        	"\n\n"},
        {"BAD_CONSOLE_ONE2","ZENworks 7 Server Management requires ConsoleOne "+
        	"version 1.3.6 or later to display all of its\nSnapin-ins.\n\n"+
        	"Do you wish to continue anyway?"},
        {"AND"," and "},
        {"MISSING_FIELDS","{0}: Missing one or more required fields."},
        {"INVALID_NAME","{0}: Object name cannot contain a ''.''."},
        {"INVALID_OU","{0}: Invalid container specified."},

        {"PATH_DESCRIPTION",
        	"Enter the volume or drive where the software is to be copied and "+
        	"choose whether to launch the components on server startup."},
        {"PATH_MAIN_LABEL","File Installation Locations and Options"},
        {"PATH_UPGRADE_MAIN_LABEL","File Upgrade Locations and Options"},
        {"PATH_SERVER_HEADING","Selected Servers"},
        {"PATH_PANEL_HEADING","Servers' Paths and Options"},
        {"PATH_PATH","&Software installation volume/drive:"},
        {"PATH_LOAD_STARTUP","&Launch services on startup"},
        {"PATH_STARTUP_IMMEDIATE","Sta&rt services when the installation is finished"},
        {"PATH_UPGRADE_STARTUP_IMMEDIATE","Sta&rt services when the upgrade is finished"},
        {"PATH_PAUSE","&Pause installation if JVM or Database is loaded"},
        {"PATH_WORKING_DIR","TED &working directory:"},
        {"PATH_DATABASE_DESCRIPTION","For the Database path, select only the server where you have chosen to install the database."},
        {"PATH_DATABASE","&Database path:"},
        {"PATH_TRUSTED_TREE","&Trusted tree:"},
        {"PATH_NEED_INSTALL_PATH"," needs an installation volume or drive."},
        {"PATH_SPACE"," cannot have a space in the installation path."},
        {"PATH_NEED_WORKING_DIR", " needs a working directory."},
        {"PATH_NEED_TRUSTED_TREE", " needs a trusted tree."},
        {"PATH_NEED_DATABASE", " needs a database path."},
        {"PATH_SHARE_ERROR", "Failed to create the ZENworks Server Management "+
            "share on {0}.  Either the path is invalid or you do not have "+
            "sufficient rights."},
        {"PATH_DETERMINE_PATH","Determining the file path for:"},
        {"OBJECT_OBJECT_NAME","&Object name:"},
        {"OBJECT_CONTAINER","&Container:"},
        {"OBJECT_WORKING_DIR","&Working directory:"},
        {"OBJECT_ADVANCED","Show &additional object properties"},
        {"OBJECT_CONSOLE_LEVEL","Con&sole level:"},
        {"OBJECT_LOG_LEVEL","Log &file level:"},
        {"OBJECT_LOG_FILE","&Log file:"},
        {"NO_MESSAGES","Level 0 - No messages"},
        {"ERROR_MESSAGES","Level 1 - Errors"},
        {"SUCCESS_MESSAGES","Level 2 - Successes & level 1 messages"},
        {"WARNING_MESSAGES","Level 3 - Warnings & level 2 messages"},
        {"INFORMATION_MESSAGES","Level 4 - Information & level 3 messages"},
        {"TRACE_MESSAGES","Level 5 - Trace information & level 4 messages"},
        {"DEVELOPER_TRACE_MESSAGES","Level 6 - Developer trace information & level 5 messages"},
        {"INVALID_VOLUME_WORK","{0}: Invalid volume in the working directory."},
        {"INVALID_VOLUME_LOG","{0}: Invalid volume in the log file."},

        {"DISTRIBUTOR_SERVER_HEADING","Distributor Servers"},
        {"DISTRIBUTOR_LABEL","Object Properties"},
        {"DISTRIBUTOR_DESCRIPTION","Distributor Object Properties"},

        {"SUBSCRIBER_SERVER_HEADING","Subscriber Servers"},
        {"SUBSCRIBER_LABEL","Object Properties"},
        {"SUBSCRIBER_DESCRIPTION","Subscriber Object Properties"},
        {"SUBSCRIBER_NAME","O&bject name:"},
        {"SUBSCRIBER_CONT","Con&tainer:"},
        {"SUBSCRIBER_CONTEXT","Wo&rking context:"},
        {"SUBSCRIBER_TEXT","If you want a Subscriber to receive Desktop "+
            "Application type Distributions,\nthe Subscriber must have a "+
            "working context in the same tree as the Subscriber\nobject.  "+
            "You may also configure this later by editting the Subscriber object's\n"+
            "properties."},
        {"SUBSCRIBER_OTHER_TREE","Because the server's NCP Server object is "+
            "in a tree other than the one selected for\ncreating ZENworks "+
            "Server Management objects, you must also enter the name and "+
            "container of a\nSubscriber object to be created in the server's "+
            "tree."},
        {"EXTERNAL_TREE_NO_SCHEMA", "Setup cannot create an external "+
            "subscriber for \"{0}\" because the tree \"{1}\" does not have "+
            "the ZENworks 7 Server Management schema extensions.  You may "+
            "create an external subscriber and set its working context "+
            "through ConsoleOne once you have extended the schema."},
        {"INVALID_SUB_NAME","{0}: Invalid external subscriber name - "+
            "it cannot contain a period."},
        {"INVALID_SUB_CONT","{0}: The container {1} does not exist in the "+
            "tree {2}"},
        {"INVALID_WORKING_CONTEXT",": The working context is invalid."},

        {"SAME_WORKING_DIR",
         "{0}: The subscriber has the same working directory as the distributor."},

        {"DATABASE_TITLE","Database Settings"},
        {"DATABASE_PATH_DESCRIPTION","Enter the volume or drive where you "+
            "want to install the database files."},
        {"DATABASE_OBJECT_DESCRIPTION","Enter the name and container of the "+
        	"Server Management database object to be created."},
        {"DATABASE_DESCRIPTION","Enter the volume or drive for installing "+
        	"the ZENworks Server Management Database. SYS: is not recommended."},
        {"DATABASE_VOLUME_LABEL","&Database volume/drive:"},
        {"INVALID_DATABASE_VOLUME","Could not locate volume {0} on {1}.\n\n"+
            "Please enter a different volume for database installation."},
        {"INVALID_DATABASE_PATH","{0}: The installation volume or drive is invalid."},
        {"DATABASE_PATH_SPACE","The database path cannot contain a space."},
        {"DATABASE_SYS_WARNING","You have selected to install the database "+
            "files to the SYS volume of {0}.  Because the database files "+
            "can grow quite large, we strongly recommend that you install the "+
            "database to another volume.\n\n"+
            "Are you sure you want to install the database files to the SYS volume?"},

        {"WEB_COMP_DESCRIPTION", "Web Management Components"},
        {"INSTALL_WEB_COMPONENTS","Select whether to manage Policy and "+
            "Distribution Services using Novell iManager:"},
        {"INSTALL_EMFRAME","Install the Policy and Distribution Services plug-ins to Novell iManager"},
        {"INSTALL_RC_DESCRIPTION","Select whether to install security for "+
            "inter-server communication through firewalls:"},
        {"INSTALL_RCONX","Install the ZENworks Certificate Authority"},
        {"WEB_IMPORTANT","IMPORTANT: To install the Novell iManager plugins, Novell "+
            "iManager must be installed on the Web server."},
        {"SERVER_GATEWAY_PATH","For installing the selected components, "+
            "browse to the Tomcat directory where iManager is installed: "},
        {"WEB_NOT_DIRECTORY","{0} is not a valid directory."},
        {"TOMCAT_NOT_INSTALLED","Tomcat is not installed at {0}."},
        {"EMFRAME_NOT_INSTALLED","Novell iManager is not installed at {0}."},
        {"VERSION_FILE_MISSING","The Policy and Distribution Services "+
            "plugins cannot be installed at the specified path because the "+
            "installation cannot determine the version of Novell iManager.\n"+
            "The file \"{0}\" does not exist."},
        {"VERSION_FILE_CORRUPTED","The Policy and Distribution Services "+
            "plugins cannot be installed at the specified path because the "+
            "installation cannot determine the version of Novell iManager.\n"+
            "The file \"{0}\" seems to be corrupted."},
        {"WRONG_EMFRAME_VERSION","The Policy and Distribution Services "+
            "plugins cannot be installed at the specified path because "+
            "Novell iManager {0} is installed.\n"+
            "The plugins require Novell iManager 1.5."},
        {"WEB_MANAGEMENT","The Web Management software"},
        {"RCONX","ZENworks certificate signer"},
        {"WEB_COMP_SUMMARY"," will be installed to: \n{0}."},

        {"CONSOLE_PROMPT_LABEL","Console prompt:"},
        {"WORKING_DIR_LABEL","&Working directory:"},
        {"logFileMessageKey","Log &file:"},
        {"TED_DB_TITLE","Policy and Distribution Services Database Logging"},
        {"TED_DB_DESCRIPTION","This installation can configure Policy and "+
            "Distribution Services to log to a database.  This can be "+
            "configured later or these settings can be overridden by creating "+
            "a Database Location Policy.  See the Administration guide for "+
            "more information."},
        {"TED_DB_LOG_EXISTING", "Log to an &existing Server Management Database"},
        {"TED_DB_LOG_NEW", "&Log to a Server Management Database that will be installed"},
        {"TED_DB_NO_LOG", "&Do not log to a Server Management Database"},
        {"TED_DB_LABEL1", "&Server Management Database: " },
        {"TED_DB_LABEL2", "Server &Management Database: " },
        {"TED_DB_NO_DN","You must enter the DN of a Server Management Database."},
        {"TED_DB_BAD_OBJECT_TYPE","The object {0} is not the correct type of objec" +
         "t.\n\nPlease enter the DN of a Server Management Database."},
        {"TED_DB_BAD_OBJECT","The object {0} does not exists.\n\nPlease enter a " +
         "valid DN."},

		//Summary Panel
        {"RESPONSE_FILE_IN_PROGRESS","Processing selections..."},
        {"UPGRADE_SUMMARY","Upgrade Summary"},
        {"INSTALL_SUMMARY","Installation Summary"},
        {"SUMMARY_DESCRIPTION",
            "The following tasks will be performed:"},
        {"TEMP_FILE_EXISTS","Unable to create temporary file.\n\nPlease "+
            "delete {0} and click Finish again.\n\nIf this problem "+
            "persists, please contact Novell support."},
        {"INVALID_FILE","Could not save {0}.  Please choose a different file name."},
        {"SAVE_LABEL",
         "&Save the following configuration to an installation template file."},
        {"SAVE_FILE","&Template path and filename: "},
        {"CREATE_RESPONSE_FILE","Creating Response File"},
        {"LOG_FILE_ERROR","An unexpected error occurred trying to open the log file."},
        {"ERROR_FILE_ERROR","An unexpected error occurred trying to create the error file."},
        {"COPYING_FILES","Please wait while files are being copied."},
        {"SUMMARY_EXTENDING_SCHEMA","Please wait while the schema is extended."},
        {"CREATING_OBJECTS","Creating Objects"},
        {"COMPLETE_MESSAGE",
        	"The installation has completed.  Would you like to see "
        	+"the install log?"},
       {"COMPLETE_FAILED_MESSAGE",
        	"The installation did not complete successfully.  You should "
        	+"look at the install log for the details.  Would you like to see the "
        	+"install log?"},
        {"COMPLETE_TITLE","Installation Complete"},
        {"REBOOT_MESSAGE",
        	"The installation has completed.  The following servers need to "
        	+"be rebooted:\n{0}\nWould you like to see the install log?"},
        {"NOTEPAD_FAILED",
        	"Could not launch notepad.  The log file can be found at {0}."},
        {"CREATING_OBJECTS_FAILED",
        	"Failed to create one or more objects.  See the results log for details."},
        {"FILE_COPY_FAILED",
         "The install was not able to finish copying the files to the selected servers.\n"
                +"Do you still want to create the eDirectory objects?"},
        {"SUMMARY_BAD_INSTALLSHIELD",
         "The process that copies the Policy and Distribution files could not be executed."+
         "  Either the installation CD has been corrupted or the CD was copied to a path that"+
         " is too deep."},
         
        {"SUMMARY_BAD_INSTALLSHIELD_INV",
         "The process that copies the Inventory and Remote Management files could not be executed."+
         "  Either the installation CD has been corrupted or the CD was copied to a path that"+
         " is too deep."},
        {"COMPLETE_WEB_MESSAGE",
         "The Web Component installation has completed.\n\n"+
         "You need to restart Tomcat in order to manage ZENworks Server "+
         "Management components in iManager.\n\n"+
         "Would you like to see the install log?"},
        {"PLEASE_WAIT", "Please Wait..."},
		{"DESCRIPTION_FONT",new Font("SansSerif",Font.PLAIN,12)},
        {"RESULTS_TITLE","ZENworks Policy-Enabled Server Management Install"},
        {"RESULTS_DATE", "Date = {0}"},
        {"RESULTS_TIME", "Time = {0}"},
        {"RESULTS_FILE", "Response file = {0}"},
        {"RESULTS_OBJECT_HEADING", "[Object Creation]"},
        {"UPGRADE_SEARCH_TREE_TITLE","Searching Tree"},
        {"UPGRADE_SEARCH_TREE","Searching the tree..."},
        {"UPGRADE_VERIFY_SERVERS","Verifying Servers"},
        {"UPGRADE_NO_CONNECTION","The installation cannot connect to the "+
            "following servers:\n{0}\n"+
            "For NetWare servers, you must authenticate to the tree the "+
            "servers belong to.\nFor Windows servers, you must map a drive to "+
            "those servers.\n\n"+
            "To continue with this upgrade, you must connect to the listed "+
            "servers or uncheck the objects that correspond to it."},
        {"UPGRADE_NO_SERVER","The following objects will be ignored because they are not valid:\n{0}"},
        {"UPGRADE_OLD_VERSION",
            "The upgrade can only upgrade servers running ZENworks for Servers 3.0.2 or 3 SP2.\n"
            +"The following objects do not appear to be the correct version:\n{0}"
            +"\nIf the software on the servers is not the correct version, the Policy and\n"
            +"Distribution Services software may not function correctly."
            +"\n\nAre you sure you want to continue the upgrade?"},
        {"UPGRADE_WONT_COPY","The upgrade cannot be completed to the "+
            "following servers:\n{0}\n"+
            "This installation program can only upgrade files on NetWare and "
            +"Windows servers.  If your target server has one of the supported "
            +"platforms, make sure you have authenticated to the NetWare server "
            +"or have a drive mapped to the windows server before you run this "
            +"installation program. Otherwise, for the servers listed above, you "
            +"must use the .cpk located at http://support.novell.com to "
            +"upgrade the files after this program has upgraded the eDirectory "
            +"objects."},
        {"UPGRADE_TITLE","Objects for Upgrading"},
        {"UPGRADE_DESCRIPTION","Select the objects to be upgraded."},
        {"UPGRADE_NETWARE","NetWare"},
        {"UPGRADE_WINDOWS","Windows"},
        {"UPGRADE_VERSION65","Version 6.5.0"},
        {"UPGRADE_VERSION302", "Version 3.0.2"},
        {"UPGRADE_VERSION3", "Version 3 / Unknown"},
        {"UPGRADE_DISTRIBUTORS","Distributors"},
        {"UPGRADE_SUBSCRIBERS","Subscribers"},
        {"UPGRADE_OTHER_OS","Linux / Solaris / Unknown"},
        {"EXTEND_TITLE","Extend Schema"},
        {"EXTEND_MESSAGE","The installation is about to add the ZENworks "+
            "7 Server Management schema extensions to {0}.\n"+
            "Are you sure you want to continue?"},

        {"COMP_DESC_PDS", "Installs Policy and Distribution Services "+
            "(including the Subscriber software) to the server."},
        {"COMP_DESC_INV_AGENT","Installs Inventory Agents to the server. "+
            "Inventory requires Policy and Distribution Services."},
        {"COMP_DESC_REMOTE_MANAGEMENT", "Installs Remote Management "+
            "capabilities to the server. Remote Management does not require "+
            "Policy and Distribution Services."},
        {"COMP_DESC_DISTRIBUTOR", "Installs the Distributor capability to the "+
            "server. All servers have the Subscriber software installed."},
        {"COMP_DESC_PDS_DB", "Enables the Policy and Distribution Services "+
            "reporting capability for the Distributor server by creating the "+
            "database object in eDirectory and installing the zfslog.db file "+
            "where it doesn't already exist. For more database information, "+
            "click Help."},
        {"COMP_DESC_INV_DB", "Enables the Server Inventory reporting "+
            "capability for the server by creating the database object and "+
            "installing the database files."},
        {"COMP_DESC_INV_SERVER", "Installs Inventory Server software on the "+
            "server. The required version of eDirectory must also exist on "+
            "the server."},
        {"COMP_DESC_INV_PROXY", "Installs Inventory Proxy Server software on "+
            "the server so that you can send or roll up the scan data to an "+
            "Inventory server that is across a firewall."},
        {"COMP_DESC_C1", "The Server Management snap-ins to ConsoleOne, which "+
            "will be installed to the instance of ConsoleOne on your "+
            "installation workstation or selected server.  That instance of "+
            "ConsoleOne must be the same version that is available on the "+
            "ZENworks 7 Server Management Companion 1 CD. For information "+
            "on Server Inventory constraints with installation workstations, "+
            "click Help."},
        {"COMP_DESC_SMS", "By default, all Server Management components are "+
            "selected. If a component is already installed, its option will "+
            "be dimmed (disabled), but checked."},
        {"COMP_DESC_ADDITIONAL", "The additional options depend on which "+
            "components you select to be installed under the ZENworks "+
            "Policy-Enabled Management Services. If a component is already "+
            "installed, its related option will be dimmed (disabled), but "+
            "checked."},

        {"CHECKING_PREREQ_TITLE", "Check Prerequisites"},
        {"ERROR_BAD_CLIENT_ON_LOCAL_WS", "The installation program "+
            "has detected that Novell Client 4.9 SP1a (required) is not "+
            "running on your machine.\n\nThe following Windows operating "+
            "systems that support this client are recommended for "+
            "installing: \n\n     Windows 2000 (Professional SP4 or "+
            "Server SP4)\n     Windows Server 2003 (Standard or Enterprise "+
            "Edition)\n     Windows XP Professional SP1a\n\n"+
            "To continue, please run the installation program on a machine "+
            "running Novell Client 4.9 SP1a."},
        {"WARNING_BAD_OS_ON_LOCAL_WS", "The installation program "+
            "has detected that you are running Novell Client 4.9 SP1a "+
            "(required) on your machine.\n\nHowever, the following Windows "+
            "operating systems that support this client are recommended for "+
            "installing: \n\n     Windows 2000 (Professional SP4 or Server "+
            "SP4)\n     Windows Server 2003 (Standard or Enterprise Edition)"+
            "\n     Windows XP Professional SP1a\n\nAlthough we recommend that"+
            " you use one of these operating systems to install, you may "+
            "continue with the installation."},
        {"ERROR_BAD_OS_ON_TARGET_SERVER","The Installation program has "+
            "detected the following machines have an unsupported Operating "+
            "System or Support Pack:\n\n{0}\n\nThe following NetWare and "+
            "Windows operating systems are required for installing ZENworks "+
            "Server Management software:\n\nWorkstations:\n     "+
            "Windows 2000 SP4\n     Windows XP SP1a\n\n"+
            "Servers:\n   * NetWare 5.1 SP5 or later\n     NetWare 6 SP3 or "+
            "later\n     NetWare 6.5 SP1 or later\n\n"+
            "     Windows 2000 Server SP3 or SP4\n"+
            "     Windows 2000 SP4 Terminal Server\n"+
            "     Windows Server 2003 (Standard or Enterprise Edition)\n"+
            "     Windows Server 2003 (Standard or Enterprise Edition "+
            "Terminal Server)\n\n"+
            "* The Inventory Server cannot be installed on NetWare 5.1."},
        {"ERROR_BAD_OS_ON_LOCAL_WS","The installation program has "+
            "detected an unsupported operating system on your workstation.\n"+
            "\nThe following Windows operating systems are recommended for "+
            "installing ZENworks software: \n\n     Windows 2000 "+
            "(Professional SP4 or Server SP4)\n     Windows Server 2003 "+
            "(Standard or Enterprise Edition)\n     Windows XP Professional "+
            "SP1a\n \nTo continue, please run the installtion program on a "+
            "machine running one of the supported operating systems."},
        {"ERROR_NOT_AUTHENTICATED","In order to upgrade the selected servers, "+
            "you must be authenticated to the following trees:\n\n"+
            "{0}\n"+
            "Please log in to those trees to continue."},
		{"ERROR_JAVA_LOADED_TITLE","Java is loaded"},
        {"ERROR_JAVA_LOADED_MSG1","Java is loaded on the server {0}. "+
         "Do you want the installation program to unload Java for you?"},
        {"ERROR_JAVA_LOADED_MSG2","You have JVM version 1.31 "+
         "loaded on one or more server(s) in your server selection list. This version of "+
         "JVM can not remotely unloaded by the installation program. If you contine "+
         "you will be asked to manually unload the JVM on those servers at a later time "+
         "during the instllation."},
        {"ERROR_NO_JVM_ON_TARGET_SERVER","The Installation program cannot find "+
         "Java Virtual Machine version 1.31 or greater on the following servers:"+
            "\n\n{0}\n\nIn order to install to these servers, please "+
            "install the correct Java Virtual Machine, then continue by " +
            "clicking Next."},
        {"ERROR_WRONG_JVM_ON_TARGET_SERVER","The Installation program found "+
         "an older version of the Java Virtual Machine on the following servers:"+ 
          "\n\n {0}\n\nIn order to install to these servers, please "+
            "update to the correct Java Virtual Machine, then continue "+
            "by clicking Next."},

        {"CS_TITLE","Login Information"},
        {"CS_DESCRIPTION","The Web-Based Management Components wizard is "+
         "designed to help you register the ZENworks Server Management plug-ins "+
         "to the server where Novell iManager is installed."},
        {"CS_IMANAGER_TITLE","Enter the connection information for the "+
            "installation:"},
        {"CS_ADDRESS","DNS/IP address"},
        {"CS_PORT","Port"},
        {"CS_SSL","Use SSL"},
        {"CS_USER","iManager username (e.g. cn=admin.o=novell)"},
        {"CS_PASSWORD","iManager password"},
        {"CS_REQUIRED_ADDR","The DNS name or IP address of the server hosting "+
         "iManager must be entered."},
        {"CS_REQUIRED_PORT","The port number being used by iManager must be "+
         "entered."},
        {"CS_REQUIRED_USERNAME","A full distinguished username must "+
         "be entered."},
        {"NEWLINE","\n"},
        {"CS_ADDRESS_INFO","Hostname: \t"},
        {"CS_PORT_INFO","Port: \t\t"},
        {"CS_SSL_INFO","Using SSL: \t"},
        {"CS_USERNAME_INFO","Username: \t"},
        {"INDENT","      "},
        {"CS_INFO","The Web-Based Management Components will be installed to "+
         "the following iManager server:"},
        {"CERT_TITLE","Save Certificate..."},
        {"CERT_QUESTION","\nDo you want to accept this certificate and save "+
         "if for later use?\n\n"},
        {"BAD_CREDENTIALS","Unable to authenticate. Check username and "+
         "password and try again."},
        {"BAD_CONNECTION","Unable to connect. Check the address and port number "+
         "and try again."},
        {"UNKNOWN_ERROR","Unknown Error"},
        {"WEB_INSTALL_SUCCESS","The Web-Based Management Components "+
         "installation has completed successfully. For the changes to take "+
         "affect, restart Tomcat."},
        {"WEB_INSTALL_FAILED","The Web-Based Management Components "+
         "installation did not complete successfully.\n\nWould you like to "+
         "modify your settings and try again?"},
        {"CA_INSTALL_SUCCESS","The ZENworks Certificate Authority installation "+
         "has completed successfully."},
        {"CA_INSTALL_FAILED","The ZENworks Certificate Authority installation "+
         "did not complete successfully.\n\nWould you like to moidfy your "+
         "settings and try again?"},
        {"CERT_INVALID_DATE","The date of the SSL certificate is not yet "+
         "valid. Either reinstall the Web-Based Management Components later, "+
         "or reinstall the SSL certificate on the server, then click Finish "+
         "to complete the Web-Based Management Components installation."},
        {"CERT_INVALID_DATE2","The SSL certificate in the Novell iManger "+
         "server is expired. You must reinstall the SSL certificate on the "+
         "server, then click Finish to complete the Web-Based Management "+
         "Components installation."},
        {"CERT_YES", "Yes"},
        {"CERT_NO", "No"},
        {"CS_REQUIRED_SELECTION",
         "You have not selected any components for installation. Please select "+
            "at least one component for installation."},
        {"CS_CORRUPTED_KEYSTORE_FILE",
         "The security certificate file can not be replaced because it may be "+
            "corrupted. Please delete the file \n\"{0}\"\n then reinstall using "+
            "the Web-Based Management Component option."},
	};
}
