/*
 * Holds the string constants used as lookup keys into one resource bundle, plus three static
 * helpers. The bundle is loaded once into res when the class is initialized. getString and
 * getObject both read from that shared bundle, and both turn a missing key into an AdminError that
 * carries the code MISSING_RESOURCE. In most constants the value is the field name spelled
 * exactly, so the text of a key can be found by searching for its field. GetGridBagConstraints
 * does not touch the bundle: it packs eleven layout values into a new GridBagConstraints for
 * callers that build grid-bag panels.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Declares only static members and no constructor, so the compiler supplies a public no-argument
 * one. An instance would carry no state of its own, so every member is reached through the class
 * name.
 */
public class application {

    /**
     * Built with new String, so this is a separate object from the interned literal with the same
     * text: compare it with equals, never with ==. Because the initializer is not a constant
     * expression, other classes read this field at run time. The literal-initialized fields below
     * are different: their text is compiled into the classes that use them.
     */
    static public final String NAME = new String("com.novell.admin.ndssnapins.classes.application");
    /**
     * Loaded by getBundle with the default locale when the class is first initialized, and shared
     * by getString and getObject from then on. If no bundle exists under that base name, getBundle
     * throws MissingResourceException during static initialization. That surfaces as
     * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError;
     * neither ever reaches the AdminError handling below. The field has package access, so classes
     * in this package can also read it directly.
     */
    static final ResourceBundle res = ResourceBundle
    .getBundle("com.novell.application.zenworks.nal.snapins.application.ApplicationResourceBundle");

    /**
     * Error code given to every AdminError thrown here. Both lookup methods use the same value, so
     * the code alone does not tell a caller which method or which key failed. The field is
     * private, so other classes cannot refer to it by name.
     */
    private static final int MISSING_RESOURCE = 1;
    
    //Tab ID's
    static public final String ID_PAGE_TAB = "ID_PAGE_TAB";
    /**
     * Every field initialized with a plain string literal, like this one, is a compile-time
     * constant, and javac copies the text into each class that uses it. A changed value therefore
     * reaches another class only when that class is recompiled; until then the other class keeps
     * looking up the old text.
     */
    static public final String ID_ASSOC_TAB = "ID_ASSOC_TAB";
    static public final String ID_PAGE_MENU = "ID_PAGE_MENU";
    static public final String ID_PAGE_AVAILABILITY = "ID_PAGE_AVAILABILITY";
    static public final String ID_PAGE_COMMON = "ID_PAGE_COMMON";
    static public final String ID_PAGE_DIST_OPTIONS = "ID_PAGE_DIST_OPTIONS";
    static public final String ID_PAGE_RUN_OPTIONS = "ID_PAGE_RUN_OPTIONS";
    static public final String ID_PAGE_FAULT_TOLERANCE = "ID_PAGE_FAULT_TOLERANCE";
    static public final String ID_PAGE_IDENTIFICATION = "ID_PAGE_IDENTIFICATION";
    //Application Explorer Menus ID's
    static public final String ID_APPLICATION_FILES_MENU = "ID_APPLICATION_FILES_MENU";
    /**
     * The value of each menu identifier repeats its field name. getString finds a value only if
     * the bundle in res has an entry spelled exactly the same, with the same case and any spaces,
     * and otherwise ends in AdminError. Renaming a field is therefore harmless, but editing the
     * quoted text needs a matching change in the bundle.
     */
    static public final String ID_APPLICATION_MENU = "ID_APPLICATION_MENU";
    static public final String ID_CONTACTS_MENU = "ID_CONTACTS_MENU";
    static public final String ID_DISTRIBUTION_SCRIPTS_MENU = "ID_DISTRIBUTION_SCRIPTS_MENU";
    static public final String ID_DRIVES_PORTS_MENU = "ID_DRIVES_PORTS_MENU";
    static public final String ID_ENVIRONMENT_VARIABLES_MENU = "ID_ENVIRONMENT_VARIABLES_MENU";
    static public final String ID_FAULT_TOLERANCE_MENU = "ID_FAULT_TOLERANCE_MENU";
    static public final String ID_FILE_RIGHTS_MENU = "ID_FILE RIGHTS_MENU";
    static public final String ID_FOLDERS_MENU = "ID_FOLDERS_MENU";
    static public final String ID_ICONS_SHORTCUTS_MENU = "ID_ICONS_SHORTCUTS_MENU";
    static public final String ID_ICON_MENU = "ID_ICON_MENU";
    static public final String ID_INI_SETTINGS_MENU = "ID_INI_SETTINGS_MENU";
    static public final String ID_LAUNCH_SCRIPTS_MENU = "ID_LAUNCH_SCRIPTS_MENU";
    static public final String ID_LICENSE_METERING_MENU = "ID_LICENSE_METERING_MENU";
    static public final String ID_LOAD_BALANCING_MENU = "ID_LOAD_BALANCING_MENU";
    static public final String ID_MACROS_MENU = "ID_MACROS_MENU ";
    static public final String ID_PROPERTIES_MENU = "ID_PROPERTIES_MENU ";
    static public final String ID_SOURCES_MENU = "ID_SOURCES_MENU ";
    static public final String ID_MISC_MENU = "ID_MISC_MENU";
    static public final String ID_NT_SETTINGS_MENU = "ID_NT_SETTINGS_MENU";
    static public final String ID_OPTIONS_MENU = "ID_OPTIONS_MENU";
    static public final String ID_PREINSTALL_SCHEDULE_MENU = "ID_PREINSTALL_SCHEDULE_MENU";
    static public final String ID_REGISTRY_MENU = "ID_REGISTRY_MENU";    
    static public final String ID_REPORTING_MENU = "ID_REPORTING_MENU";
    static public final String ID_SCHEDULE_MENU = "ID_SCHEDULE_MENU";
    static public final String ID_SITE_LIST_MENU = "ID_SITE_LIST_MENU";
    static public final String ID_SYSREQ_MENU = "ID_SYSREQ_MENU";
    static public final String ID_TERMINATION_MENU = "ID_TERMINATION_MENU";
    static public final String ID_TEXT_FILES_MENU = "ID_TEXT_FILES_MENU";
    static public final String ID_USER_MENU = "ID_USER_MENU";
    static public final String ID_WINDOWS_RUN_STATE_MENU = "ID_WINDOWS_RUN_STATE_MENU";
    static public final String ID_WS_MENU = "ID_WS_MENU";
    //Containers(Organizations,Folders,Country) names and Description
    static public final String ID_PAGE_NAME = "ID_PAGE_NAME";
    /**
     * Together with ID_PAGE_NAME above, this line and the next two form two name and description
     * pairs, one with the PAGE prefix and one with the ASSOC prefix. Each of the four is a
     * separate entry, so adding text for the page side gives the association side no value.
     */
    static public final String ID_ASSOC_NAME = "ID_ASSOC_NAME";
    static public final String ID_PAGE_DESCRIPTION = "ID_PAGE_DESCRIPTION";
    static public final String ID_ASSOC_DESCRIPTION = "ID_ASSOC_DESCRIPTION";
    // Default Associations menu names
    static public final String ID_DEF_ASSOC_MENU = "ID_DEF_ASSOC_MENU";
    // Pages Menu names, descriptions and panel names
    static public final String ID_PAGE_MENU_DESC = "ID_PAGE_MENU_DESC";
    /**
     * ID_PAGE_NAME_DESC and ID_PAGE_DESC_DESC sit next to ID_PAGE_MENU_DESC and differ from it
     * only in the middle word. A new member of this family needs its own middle word and its own
     * bundle entry; a copied line whose text is left unchanged would read a neighbour's entry.
     */
    static public final String ID_PAGE_NAME_DESC = "ID_PAGE_NAME_DESC";
    static public final String ID_PAGE_DESC_DESC = "ID_PAGE_DESC_DESC";
    //The names of the snap-in and its description
    static public final String SNAPIN_NAME = "SNAPIN_NAME";
    /**
     * SNAPIN_DESC pairs with SNAPIN_NAME on the line above. Neither has the ID_ prefix that most
     * fields here carry, so a search for keys starting with ID_ misses both.
     */
    static public final String SNAPIN_DESC = "SNAPIN_DESC";
    //The Names of content 
    static public final String OTHER_NAME = "OTHER_NAME";
    /**
     * LOCATION, DEPARTMENT and ORGANIZATION, like OTHER_NAME above, hold bare words. Keys are
     * matched case-sensitively and in full, so LOCATION is separate from ID_Location and from
     * ID_ImageAssocLocation further down.
     */
    static public final String LOCATION = "LOCATION";
    static public final String DEPARTMENT = "DEPARTMENT";
    static public final String ORGANIZATION = "ORGANIZATION";
    //The labels for the Identification panel controls
    static public final String CAPTION = "CAPTION";
    /**
     * DESCRIPTION here, ID_DESCRIPTION and ID_DESCRIPTION_KEY are three different keys. PATH and
     * ID_PATH are two more, and so are VOLUME, ID_VOLUME and A_VOLUME. Picking the wrong twin
     * fetches a different entry, or none at all.
     */
    static public final String DESCRIPTION = "DESCRIPTION";
    static public final String PATH_TITLE = "PATH_TITLE";
    static public final String VOLUME = "VOLUME";
    static public final String PATH = "PATH";
    // Errors handling
    static public final String DATA_NOT_SAVED = "DATA_NOT_SAVED"; 
    /**
     * Keys for error messages. They are fetched like any other text, so if the bundle lacks one of
     * them, getString throws AdminError instead of returning a message. INVALID_VOLUME_EMPTY is
     * its own entry and is not built from INVALID_VOLUME.
     */
    static public final String DATA_NOT_READ = "DATA_NOT_READ"; 
    static public final String SERVER_OBJ_NOT_FOUND = "SERVER_OBJ_NOT_FOUND"; 
    static public final String ERROR = "ERROR";
    static public final String INVALID_VOLUME = "INVALID_VOLUME";
    static public final String INVALID_VOLUME_EMPTY = "INVALID_VOLUME_EMPTY";
    
    //Common Page Labels
    static public final String INST_ONLY_RADIO_LABEL = "INST_ONLY_RADIO_LABEL";
    /**
     * Four label keys: two radio labels, then the parameters and working-directory labels. Each
     * one is looked up on its own, so any of them can be reworded in the bundle without touching
     * this class.
     */
    static public final String PATH_TO_EXEC_RADIO_LABEL = "PATH_TO_EXEC_RADIO_LABEL";
    static public final String PARAMETERS_LABEL = "PARAMETERS_LABEL";
    static public final String WORKING_DIR_LABEL = "WORKING_DIR_LABEL";
    
    //Common const
    static public final String APPLICATION_ICON = "APPLICATION_ICON";
    //Application Explorer Container Names and Descriptions
    static public final String ADMINNOTES = "ADMINNOTES";
    /**
     * ASSOCIATIONS is separate from ID_ASSOCIATIONS_KEY and ID_associationsKey further down. That
     * makes three texts, and the last two differ only in case, which ResourceBundle treats as
     * different keys.
     */
    static public final String ASSOCIATIONS = "ASSOCIATIONS";
    /**
     * The three ADMINNOTES keys follow a pattern of menu, name and description that recurs for
     * USER, LAUNCHSCRIPTS, DISTSCRIPTS and PKGINFO below. Every member of a triple needs its own
     * bundle entry before its text can be fetched.
     */
    static public final String ID_PAGE_MENU_ADMINNOTES = "ID_PAGE_MENU_ADMINNOTES";
    static public final String ID_PAGE_NAME_ADMINNOTES = "ID_PAGE_NAME_ADMINNOTES";
    static public final String ID_PAGE_DESC_ADMINNOTES = "ID_PAGE_DESC_ADMINNOTES";
    // Behaviour Panel
    static public final String ID_PAGE_MENU_USER = "ID_PAGE_MENU_USER";
    static public final String ID_PAGE_NAME_USER = "ID_PAGE_NAME_USER";
    static public final String ID_PAGE_DESC_USER = "ID_PAGE_DESC_USER";
    /**
     * This key and the five after it are named as sizes. getString returns only String entries:
     * ResourceBundle.getString throws ClassCastException when the stored object is not a String.
     * That exception passes straight through getString here, because only MissingResourceException
     * is caught. Any entry that is not a String must be read with getObject.
     */
    static public final String RIGHT_PANEL_WIDTH = "RIGHT_PANEL_WIDTH";
    static public final String RIGHT_PANEL_HEIGHT = "RIGHT_PANEL_HEIGHT";
    static public final String DESCRIPTION_HEIGHT = "DESCRIPTION_HEIGHT";
    static public final String USER_ASSOC_HEIGHT = "USER_ASSOC_HEIGHT";
    static public final String ADMINNOTES_HEIGHT = "ADMINNOTES_HEIGHT";
    static public final String ASSOCIATIONS_HEIGHT = "ASSOCIATIONS_HEIGHT";
    // Wizard
    static public final String ID_NWizardWidth = "ID_NWizardWidth";
    /**
     * The wizard width and height are two separate keys. The type the bundle stores for them
     * decides which of the two lookup methods can return them without a cast error.
     */
    static public final String ID_NWizardHeight = "ID_NWizardHeight";
    // Functions' Names
    static public final String MODIFY = "MODIFY";
    /**
     * MODIFY, ADD and DELETE are short keys with no prefix. ID_ADD, ID_MODIFY, ID_DELETE,
     * ID_A_MODIFY, ID_A_DELETE and ID_M_ODIFY elsewhere hold other texts, so they are other bundle
     * entries even where the words match.
     */
    static public final String ADD = "ADD";
    static public final String DELETE = "DELETE";
    
    //QuickInfoPanel
    static public final  String ID_IMPORT_BTN = "IMPORT";

    // Availability content key
    static public final String RUN_ONCE = "RUN_ONCE";

    // Distribution Scripts key
    static public final String ID_NAME_COL = "ID_NAME_COL";
    /**
     * The three column keys are unrelated strings. IDS_DISCONNECTABLE is the only field in the
     * class whose prefix is IDS_ rather than ID_, which matters when keys are searched for by
     * prefix.
     */
    static public final String ID_VALUE_COL = "ID_VALUE_COL";
    static public final String ID_SEPCHAR_COL = "ID_SEPCHAR_COL";
    static public final String IDS_DISCONNECTABLE = "IDS_DISCONNECTABLE";
    // Common key
    static public final String WAIT_FORCE_RUN = "WAIT_FORCE_RUN";
    // orderIconDisplayLabel key
    static public final String ORDER_ICON_DISPLAY = "ORDER_ICON_DISPLAY";
    //orderIconLabel key
    static public final String ORDER_ICON_LABEL = "ORDER_ICON_LABEL";
    //CommonPage key
    static public final String APP_INSTALL_ONLY_STR = "APP_INSTALL_ONLY_STR";
    //CPage1 key
    static public final String CAPTION_EMPTY_ERROR = "CAPTION_EMPTY_ERROR";
    //script table header keys
    static public final String TOPSCRIPT_HEIGHT = "TOPSCRIPT_HEIGHT";
    /**
     * Pairs with TOPSCRIPT_HEIGHT on the line above. Both are size keys, so the same choice
     * between getString and getObject applies to them as to the panel heights.
     */
    static public final String BOTTOMSCRIPT_HEIGHT = "BOTTOMSCRIPT_HEIGHT";

    //legendIcon key
    static public final String LEGEND_ICON_WIDTH = "LEGEND_ICON_WIDTH";
    static public final String LEGEND_ICON_HEIGHT = "LEGEND_ICON_WIDTH";
    
    //assoc header icon key
    static public final String ASSOC_HEADER_ICON_WIDTH = "ASSOC_HEADER_ICON_WIDTH";
    /**
     * Holds the text width of the association header; the line above holds the icon width. The
     * group has no matching height keys.
     */
    static public final String ASSOC_HEADER_TEXT_WIDTH = "ASSOC_HEADER_TEXT_WIDTH";
    
    //standard buttons keys
    static public final String STANDARD_BUTTON_WIDTH="STANDARD_BUTTON_WIDTH ";
    static public final String STANDARD_BUTTON_HEIGHT="STANDARD_BUTTON_HEIGHT";

    //    Page Menu for Launch Scripts and Distribution Scripts
    static public final String ID_PAGE_MENU_LAUNCHSCRIPTS = "ID_PAGE_MENU_LAUNCHSCRIPTS";
    /**
     * Along with ID_PAGE_MENU_LAUNCHSCRIPTS above, these form the launch-script triple. The
     * DISTSCRIPTS triple on the next three lines matches it word for word except the last part,
     * and both need three entries each in the bundle.
     */
    static public final String ID_PAGE_NAME_LAUNCHSCRIPTS ="ID_PAGE_NAME_LAUNCHSCRIPTS";
    static public final String ID_PAGE_DESC_LAUNCHSCRIPTS = "ID_PAGE_DESC_LAUNCHSCRIPTS";
    static public final String ID_PAGE_MENU_DISTSCRIPTS = "ID_PAGE_MENU_DISTSCRIPTS";
    static public final String ID_PAGE_NAME_DISTSCRIPTS = "ID_PAGE_NAME_DISTSCRIPTS";
    static public final String ID_PAGE_DESC_DISTSCRIPTS = "ID_PAGE_DESC_DISTSCRIPTS";
    //    Special Scripts for Launch and Distribution
    static public final String  PRE_LAUNCH_SCRIPTS = "PRE_LAUNCH_SCRIPTS";
    /**
     * With PRE_LAUNCH_SCRIPTS above these make four script keys, pre and post for both launch and
     * distribution, followed by DISTRIBUTIONSCRIPTS. All five are separate from the mixed-case
     * ID_PreLaunchScript family further down.
     */
    static public final String  POST_LAUNCH_SCRIPTS = "POST_LAUNCH_SCRIPTS";
    static public final String  PRE_DISTRIBUTION_SCRIPTS = "PRE_DISTRIBUTION_SCRIPTS";
    static public final String  POST_DISTRIBUTION_SCRIPTS = "POST_DISTRIBUTION_SCRIPTS";
    static public final String   DISTRIBUTIONSCRIPTS = "DISTRIBUTIONSCRIPTS";
    // page Names
    static public final String LAUNCH_SCRIPT_PAGE = "LAUNCH_SCRIPT_PAGE";
    /**
     * DIST_SCRIPT_PAGE and LAUNCH_SCRIPT_PAGE are page keys kept apart from the ID_PAGE_ triples
     * above; they share no text with them.
     */
    static public final String DIST_SCRIPT_PAGE ="DIST_SCRIPT_PAGE";
    
    //UserPage key
    static public final String ID_PAGE_USER_DESC ="ID_PAGE_USER_DESC";
    //windowsRunState key
    static public final String ID_RUNSTATE_LABEL ="ID_RUNSTATE_LABEL";
    /**
     * Four radio keys follow ID_RUNSTATE_LABEL above. They are plain strings with no numeric
     * meaning in this class. ID_A_NORMAL, ID_M_A_INIMIZED, ID_MA_A_XIMIZED and ID_A_HIDDEN further
     * down are a separate set of entries.
     */
    static public final String ID_NORMAL_RADIO ="ID_NORMAL_RADIO";
    static public final String ID_MINIMIZED_RADIO ="ID_MINIMIZED_RADIO";
    static public final String ID_MAXIMIZED_RADIO ="ID_MAXIMIZED_RADIO";
    static public final String ID_HIDDEN_RADIO ="ID_HIDDEN_RADIO";
    
    //WindowsNTSettings key
    static public final String ID_WOW_LABEL ="ID_WOW_LABEL";
    /**
     * ID_WOW_SHARED and ID_WOW_SEPERATE are the two choices under ID_WOW_LABEL, and the three
     * ID_RUN_ keys after ID_RUN_LABEL are a second group of choices. Each text must appear in the
     * bundle letter for letter as written here.
     */
    static public final String ID_WOW_SHARED ="ID_WOW_SHARED";
    static public final String ID_WOW_SEPERATE ="ID_WOW_SEPERATE";
    static public final String ID_RUN_LABEL ="ID_RUN_LABEL";
    static public final String ID_RUN_NORMAL ="ID_RUN_NORMAL";
    static public final String ID_RUN_SYSTEM_SECURE ="ID_RUN_SYSTEM_SECURE";
    static public final String ID_RUN_SYSTEM_UNSECURE ="ID_RUN_SYSTEM_UNSECURE";
    
    //OptionsPage key
    static public final String CLEANUP_RESOURCES_DISPLAY ="CLEANUP_RESOURCES_DISPLAY";
    /**
     * MONITOR_MODULE_LABEL and CLEANUP_RESOURCES_DISPLAY above have no ID_ prefix, while the
     * checkbox keys that follow end in _CKB. ID_C_A_LEANUP_RESOURCES and ID_A_MONITOR_MODULE
     * further down are other entries.
     */
    static public final String MONITOR_MODULE_LABEL ="MONITOR_MODULE_LABEL";
    static public final String ID_SHOW_DIST_PROGRESS_CKB ="ID_SHOW_DIST_PROGRESS_CKB";
    static public final String ID_DIST_ALWAYS_CKB ="ID_DIST_ALWAYS_CKB";
    static public final String ID_PROMPT_BEFORE_DIST_CKB ="ID_PROMTP_BEFORE_DIST_CKB";
    
    //PostTerminationPage key
    static public final String ID_REBOOT_LABEL ="ID_REBOOT_LABEL";
    /**
     * Five radio keys under ID_REBOOT_LABEL: three reboot choices (if needed, always, never), then
     * two prompt choices. Each one is a separate lookup.
     */
    static public final String ID_REBOOT_IF_NEEDED_RADIO ="ID_REBOOT_IF_NEEDED_RADIO";
    static public final String ID_REBOOT_ALWAYS_RADIO ="ID_REBOOT_ALWAYS_RADIO";
    static public final String ID_REBOOT_NEVER_RADIO ="ID_REBOOT_NEVER_RADIO";
    static public final String ID_REBOOT_PROMPT_RADIO ="ID_REBOOT_PROMPT_RADIO";
    static public final String ID_REBOOT_DONT_PROMPT_RADIO ="ID_REBOOT_DONT_PROMPT_RADIO";
    
    //GeneralPage key
    static public final String ID_VERSION_STAMP_LABEL ="ID_VERSION_STAMP_LABEL";
    /**
     * ID__VersionNumber, further down in this group, keeps its doubled underscore in the value, so
     * it differs from any key with a single underscore. In this group only that field breaks the
     * single-underscore form.
     */
    static public final String ID_GUID_LABEL="ID_GUID_LABEL";
    static public final String ID_PROMPT_LABEL ="ID_PROMPT_LABEL";
    static public final String ID_OPTIONS_LABEL ="ID_OPTIONS_LABEL";
    static public final String ID__VersionNumber="ID__VersionNumber";
    
    //UserInterfaceOptionsPage key
    static public final String ID_UI_LEVEL_DEFAULT ="ID_UI_LEVEL_DEFAULT";
    /**
     * Five level keys, default through full, with ID_UI_LEVEL_LABEL after them. The order in which
     * they are declared has no effect on lookups.
     */
    static public final String ID_UI_LEVEL_SILENT ="ID_UI_LEVEL_SILENT";
    static public final String ID_UI_LEVEL_PROGRESS ="ID_UI_LEVEL_PROGRESS";
    static public final String ID_UI_LEVEL_REDUCED ="ID_UI_LEVEL_REDUCED";
    static public final String ID_UI_LEVEL_FULL ="ID_UI_LEVEL_FULL";
    static public final String ID_UI_LEVEL_LABEL ="ID_UI_LEVEL_LABEL";
    
    //Sources key
    static public final String ID_SOURCES_ADD ="ID_SOURCES_ADD";
    /**
     * Along with ID_SOURCES_ADD above, five source keys: add, delete, list and two selection keys.
     * The transforms group below repeats this five-key shape with TRANSFORM in place of SOURCE and
     * adds ID_Transforms.
     */
    static public final String ID_SOURCES_DELETE ="ID_SOURCES_DELETE";
    static public final String ID_SOURCES_LIST ="ID_SOURCES_LIST";
    static public final String ID_SOURCES_SELECT_SOURCE ="ID_SOURCES_SELECT_SOURCE";
    static public final String ID_SOURCES_SOURCE_PATH ="ID_SOURCES_SOURCE_PATH";
    
    /**
     * Six mixed-case keys, from ID_PackagePath to ID_HelpLink. The capitals are part of each key,
     * so the bundle must use exactly this capitalisation.
     */
    static public final String ID_PackagePath="ID_PackagePath";
    static public final String ID_OtherInfo="ID_OtherInfo";
    static public final String ID_VersionKey="ID_VersionKey";
    static public final String ID_Vendor="ID_Vendor";
    static public final String ID_Locale="ID_Locale";
    static public final String ID_HelpLink="ID_HelpLink";
    
    //transforms key
    static public final String ID_TRANSFORMS_ADD= "ID_TRANSFORMS_ADD";
    static public final String ID_TRANSFORMS_DELETE ="ID_TRANSFORMS_DELETE";
    static public final String ID_TRANSFORMS_LIST ="ID_TRANSFORMS_LIST";
    static public final String ID_TRANSFORMS_SELECT_TRANSFORM = "ID_TRANSFORMS_SELECT_TRANSFORM";
    static public final String ID_TRANSFORMS_TRANSFORM_PATH ="ID_TRANSFORMS_TRANSFORM_PATH";
    static public final String ID_Transforms="ID_Transforms";
    //ReportingPage key
    static public final String ID_LOG_EVENTS_TO_FILE="ID_LOG_EVENTS_TO_FILE";
    /**
     * Reporting keys: a log-file option with its path key, an SNMP option with its note key, and
     * ID_EVENTS_TO_REPORT.
     */
    static public final String ID_REPORT_PATH="ID_REPORT_PATH";
    static public final String ID_LOG_EVENTS_TO_SNMP="ID_LOG_EVENTS_TO_SNMP";
    static public final String ID_LOG_TO_SNMP_NOTE="ID_LOG_TO_SNMP_NOTE";
    static public final String ID_EVENTS_TO_REPORT="ID_EVENTS_TO_REPORT";

    /**
     * Success and failure keys for launch and distribution. ID_UNINSTALL_ and ID_CACHE_ further
     * down continue the same success and failure pattern, and the two ID_FILTER_ keys form a hide
     * and show pair.
     */
    static public final String ID_LAUNCH_SUCCESS="ID_LAUNCH_SUCCESS";
    static public final String ID_LAUNCH_FAILURE="ID_LAUNCH_FAILURE";
    static public final String ID_DIST_SUCCESS="ID_DIST_SUCCESS";
    static public final String ID_DIST_FAILURE="ID_DIST_FAILURE";
    static public final String ID_FILTER_HIDE="ID_FILTER_HIDE";
    static public final String ID_FILTER_SHOW="ID_FILTER_SHOW";
    static public final String ID_EVENTS="ID_EVENTS";
    static public final String ID_EventType="ID_EventType";

    static public final String ID_ZenNalReports="ID_ZenNalReports";
    
    /**
     * Each failure-report key has a Desc key three lines later, in the same order: app, user, ws.
     * The success keys below repeat this layout. A new report therefore needs both a name key and
     * a Desc key.
     */
    static public final String ID_FailByApp = "ID_FailByApp";
    static public final String ID_FailByUser = "ID_FailByUser";
    static public final String ID_FailByWs = "ID_FailByWs";
    static public final String ID_FailByAppDesc = "ID_FailByAppDesc";
    static public final String ID_FailByUserDesc = "ID_FailByUserDesc";
    static public final String ID_FailByWsDesc= "ID_FailByWsDesc";
    
    static public final String ID_SuccessByApp = "ID_SuccessByApp";
    static public final String ID_SuccessByUser = "ID_SuccessByUser";
    static public final String ID_SuccessByWs = "ID_SuccessByWs";
    static public final String ID_SuccessByAppDesc = "ID_SuccessByAppDesc";
    static public final String ID_SuccessByUserDesc = "ID_SuccessByUserDesc";
    static public final String ID_SuccessByWsDesc= "ID_SuccessByWsDesc";
    
    /**
     * ID_DESTINATION_KEY comes first, then three destination keys for database, SNMP and log file,
     * and last ID_EMPTY_STRING. The value of ID_EMPTY_STRING is the text ID_EMPTY_STRING, not an
     * empty string.
     */
    static public final String ID_DESTINATION_KEY = "ID_DESTINATION_KEY";
    static public final String ID_TO_DATABASE = "ID_TO_DATABASE";
    static public final String ID_TO_SNMP = "ID_TO_SNMP";
    static public final String ID_TO_LOG_FILE = "ID_TO_LOG_FILE";
    static public final String ID_EMPTY_STRING ="ID_EMPTY_STRING";
   
    /**
     * Four column keys: database, SNMP, file and event. They parallel the ID_TO_ keys above but
     * are separate entries, so a column heading and a choice can be worded differently.
     */
    static public final String ID_COL_NAME_DB = "ID_COL_NAME_DB";
    static public final String ID_COL_NAME_SNMP = "ID_COL_NAME_SNMP";
    static public final String ID_COL_NAME_FILE = "ID_COL_NAME_FILE";
    static public final String ID_COL_NAME_EVENT = "ID_COL_NAME_EVENT";

    static public final String ID_UNINSTALL_SUCCESS="ID_UNINSTALL_SUCCESS";
    static public final String ID_UNINSTALL_FAILURE="ID_UNINSTALL_FAILURE";
    static public final String ID_CACHE_SUCCESS="ID_CACHE_SUCCESS";
    static public final String ID_CACHE_FAILURE="ID_CACHE_FAILURE";
    static public final String ID_CONFIRM_SAVE_LOG_LOC="ID_CONFIRM_SAVE_LOG_LOC";
    static public final String ID_SAVE_LOG_PATH_NOW="ID_SAVE_LOG_PATH_NOW";
    
    //FaultToleranceLevelTab
    static public final String APP_LOC_STANDARD = "APP_LOC_STANDARD";
    /**
     * APP_LOC_STANDARD above and the seven keys from here down make eight location keys.
     * APP_LOC_FORCE_RUN, WAIT_FORCE_RUN and ID_forceRunKey are three unrelated texts.
     */
    static public final String APP_LOC_FORCE_RUN = "APP_LOC_FORCE_RUN";
    static public final String APP_LOC_AUTO_START = "APP_LOC_AUTO_START";
    static public final String APP_LOC_START_MENU = "APP_LOC_START_MENU";
    static public final String APP_LOC_DESKTOP = "APP_LOC_DESKTOP";
    static public final String APP_LOC_ACTION = "APP_LOC_ACTION";
    static public final String APP_LOC_SYSTEM_TRAY = "APP_LOC_SYSTEM_TRAY";
    static public final String APP_LOC_WORKSTATION = "APP_LOC_WORKSTATION";
    
    /**
     * Stands alone. If its bundle entry is not a String, it can only be read through getObject.
     */
    static public final String DIALOG_FONT="DIALOG_FONT";
    
    
    //Environment key
    static public final String ID_ENTERENVVAR_LBL ="ID_ENTERENVVAR_LBL";
    static public final String ID_VALUENAME_LBL =" ID_VALUENAME_LBL";
    /**
     * ID_VALUEDATA_LBL and ID_APPENDSEP_LBL, with ID_ENTERENVVAR_LBL above, are separate from
     * ID_ENTER_ENV_VAR_INFO, ID_VALUE_A_DATA and ID_APPEND_WITH_SEPARATOR in the environments menu
     * group further down.
     */
    static public final String ID_VALUEDATA_LBL ="ID_VALUEDATA_LBL";
    static public final String ID_APPENDSEP_LBL ="ID_APPENDSEP_LBL";
    
    //DriveMapPage key
    static public final String ID_DRIVE_2B_MAPPED ="ID_DRIVE_2B_MAPPED";
    /**
     * The singular keys here and the plural ID_DRIVES_2B_MAPPED and ID_PORTS_2B_CAPTURED below
     * make four distinct keys. Each plural differs from its singular only by one S.
     */
    static public final String ID_PORT_2B_CAPTURED ="ID_PORT_2B_CAPTURED";
    //DriveMapPage key
    static public final String ID_DRIVES_2B_MAPPED ="ID_DRIVES_2B_MAPPED";
    static public final String ID_PORTS_2B_CAPTURED ="ID_PORTS_2B_CAPTURED";
    //DrivePortDialog Button Labels
    static public final String ID_ADD ="ID_ADD";
    static public final String ID_ADD_KEY ="ID_ADD_KEY";
    static public final String ID_MODIFY ="ID_MODIFY";
    static public final String ID_DELETE ="ID_DELETE";
    //DrivePortDialog ComboBox labels
    static public final String ID_MAP_STRING_SEARCH_FIRST ="ID_MAP_STRING_SEARCH_FIRST";
    /**
     * With ID_MAP_STRING_SEARCH_FIRST above, six map-option keys: search first, search last, next,
     * root, force and reuse. ID_MAP_FORCE and ID_MAP_REUSE a few lines down are separate, shorter
     * keys.
     */
    static public final String ID_MAP_STRING_SEARCH_LAST ="ID_MAP_STRING_SEARCH_LAST";
    static public final String ID_MAP_STRING_NEXT ="ID_MAP_STRING_NEXT";
    static public final String ID_MAP_STRING_ROOT ="ID_MAP_STRING_ROOT";
    static public final String ID_MAP_STRING_FORCE ="ID_MAP_STRING_FORCE";
    static public final String ID_MAP_STRING_REUSE ="ID_MAP_STRING_REUSE";
    //DrivePortDialog Label names
    static public final String ID_DRIVE ="ID_DRIVE";
    static public final String ID_PATH ="ID_PATH";
    /**
     * ID_OK, ID_CANCEL and ID_HELP share their words with OK, CANCEL, HELP and ID_Cancel_key
     * further down, but each text is its own entry.
     */
    static public final String ID_OK ="ID_OK";
    static public final String ID_CANCEL ="ID_CANCEL";
    static public final String ID_HELP ="ID_HELP";
    //DrivePortDialog Label names
    static public final String ID_MAP_IF_NOT_EXIST ="ID_MAP_IF_NOT_EXIST";
    static public final String ID_MAP_FORCE ="ID_MAP_FORCE";
    static public final String ID_MAP_REUSE ="ID_MAP_REUSE";
    //DrivePortDialog Label names
    static public final String ID_ROOT ="ID_ROOT";
    static public final String ID_OPTION ="ID_OPTION";
    //DrivePortDialog Label names
    static public final String ID_CAP_STRING_FF ="ID_CAP_STRING_FF";
    /**
     * With ID_CAP_STRING_FF above, six keys in three pairs, FF, B and NOTI, each followed by its
     * N-prefixed counterpart.
     */
    static public final String ID_CAP_STRING_NFF ="ID_CAP_STRING_NFF";
    static public final String ID_CAP_STRING_B ="ID_CAP_STRING_B";
    static public final String ID_CAP_STRING_NB ="ID_CAP_STRING_NB";
    static public final String ID_CAP_STRING_NOTI ="ID_CAP_STRING_NOTI";
    static public final String ID_CAP_STRING_NNOTI ="ID_CAP_STRING_NNOTI";
    //DrivePortDialog Label names
    static public final String ID_LPT1 ="ID_LPT1";
    /**
     * With ID_LPT1 above, nine keys from ID_LPT1 to ID_LPT9. No method here builds a key from a
     * number, so a tenth would need its own field and its own bundle entry.
     */
    static public final String ID_LPT2 ="ID_LPT2";
    static public final String ID_LPT3 ="ID_LPT3";
    static public final String ID_LPT4 ="ID_LPT4";
    static public final String ID_LPT5 ="ID_LPT5";
    static public final String ID_LPT6 ="ID_LPT6";
    static public final String ID_LPT7 ="ID_LPT7";
    static public final String ID_LPT8 ="ID_LPT8";
    static public final String ID_LPT9 ="ID_LPT9";
    //DrivePortDialog Label names
    static public final String ID_PRINTER_OR_QUEUE ="ID_PRINTER_OR_QUEUE";
    /**
     * ID_NOTIFY, ID_BANNER and ID_FORM_FEED are separate from the ID_CAP_STRING_ keys above, even
     * where the words match.
     */
    static public final String ID_NOTIFY ="ID_NOTIFY";
    static public final String ID_BANNER ="ID_BANNER";
    static public final String ID_FORM_FEED ="ID_FORM_FEED";
    static public final String  ID_OVERRIDE ="ID_OVERRIDE";
    static public final String  ID_WORKSTATION ="ID_WORKSTATION";
    static public final String ID_SETTING ="ID_SETTING";
    //DrivePortDialog Label names
    static public final String ID_CAPTURE ="ID_CAPTURE";
    static public final String ID_CAPTURE_FLAGS ="ID_CAPTURE_FLAGS";
    
    // Schema Extension category text keys
    
    static public final String CRT_SNAPIN_LABEL = "CRT_SNAPIN_LABEL";
    /**
     * From CRT_SNAPIN_LABEL down to CRT_APP_PAGE6_LABEL1, no key has the ID_ prefix except the two
     * ID_CRT_FOLDER_ keys, so a search by ID_ misses most of this block.
     */
    static public final String CRT_SNAPIN_TOOLTIP = "CRT_SNAPIN_TOOLTIP";
    static public final String CRT_SNAPIN_NAME = "CRT_SNAPIN_NAME";
    static public final String CRT_SNAPIN_DESC = "CRT_SNAPIN_DESC";
    static public final String CRT_SNAPIN_MNEMONIC = "CRT_SNAPIN_MNEMONIC";
    static public final String CRT_SNAPIN_RIGHTS = "CRT_SNAPIN_RIGHTS";
    
    static public final String CRT_APPLICATION_TITLE = "CRT_APPLICATION_TITLE";
    
    /**
     * Three INVALID_ message keys: containment, object name and object class. Each one is fetched
     * on its own.
     */
    static public final String INVALID_CONTAINMENT = "INVALID_CONTAINMENT";
    static public final String INVALID_OBJECT_NAME = "INVALID_OBJECT_NAME";
    static public final String INVALID_OBJECT_CLASS = "INVALID_OBJECT_CLASS";
    
    static public final String ID_CRT_FOLDER_NAME = "ID_CRT_FOLDER_NAME";
    static public final String ID_CRT_FOLDER_DESC = "ID_CRT_FOLDER_DESC";
    
    /**
     * The CRT_APP_PAGE keys are grouped by page: 1 to 6, with a MSI page between 3 and 4. Each
     * page has one PROMPT key plus its own labels or choices. The page number is part of the text
     * and must match the bundle exactly.
     */
    static public final String CRT_APP_PAGE1_PROMPT = "CRT_APP_PAGE1_PROMPT";
    static public final String CRT_APP_PAGE1_CHOICE1 = "CRT_APP_PAGE1_CHOICE1";
    static public final String CRT_APP_PAGE1_CHOICE2 = "CRT_APP_PAGE1_CHOICE2";
    static public final String CRT_APP_PAGE1_CHOICE3 = "CRT_APP_PAGE1_CHOICE3";
    static public final String CRT_APP_PAGE1_CHOICE4 = "CRT_APP_PAGE1_CHOICE4";
    
    static public final String CRT_APP_PAGE2_PROMPT = "CRT_APP_PAGE2_PROMPT";
    static public final String CRT_APP_PAGE2_LABEL1 = "CRT_APP_PAGE2_LABEL1";
    static public final String CRT_APP_PAGE2_LABEL2 = "CRT_APP_PAGE2_LABEL2";
    static public final String CRT_APP_PAGE2_CB1 = "CRT_APP_PAGE2_CB1";
    static public final String CRT_APP_PAGE2_CB2 = "CRT_APP_PAGE2_CB2";
    
    static public final String CRT_APP_PAGE3_PROMPT = "CRT_APP_PAGE3_PROMPT";
    static public final String CRT_APP_PAGE3_LABEL1 = "CRT_APP_PAGE3_LABEL1";
    
    static public final String CRT_APP_PAGEMSI_PROMPT = "CRT_APP_PAGEMSI_PROMPT";
    static public final String CRT_APP_PAGEMSI_LABEL1 = "CRT_APP_PAGEMSI_LABEL1";
    
    
    static public final String CRT_APP_PAGE4_PROMPT = "CRT_APP_PAGE4_PROMPT";
    static public final String CRT_APP_PAGE4_LABEL1 = "CRT_APP_PAGE4_LABEL1";
    static public final String CRT_APP_PAGE4_LABEL2 = "CRT_APP_PAGE4_LABEL2";
    static public final String CRT_APP_PAGE4_LABEL3 = "CRT_APP_PAGE4_LABEL3";
    /**
     * A further page-4 key, separate from CRT_APP_PAGE4_LABEL2 even though the names share the
     * LABEL2 ending.
     */
    static public final String CRT_APP_PAGE4_MSI_LABEL2 = "CRT_APP_PAGE4_MSI_LABEL2";
    
    
    static public final String CRT_APP_PAGE5_PROMPT = "CRT_APP_PAGE5_PROMPT";
    /**
     * Seven list-text keys for page 5, numbered TEXT1 to TEXT7. Each is declared and looked up on
     * its own; nothing here builds them in a loop.
     */
    static public final String CRT_APP_PAGE5_LB_TEXT1 = "CRT_APP_PAGE5_LB_TEXT1";
    static public final String CRT_APP_PAGE5_LB_TEXT2 = "CRT_APP_PAGE5_LB_TEXT2";
    static public final String CRT_APP_PAGE5_LB_TEXT3 = "CRT_APP_PAGE5_LB_TEXT3";
    static public final String CRT_APP_PAGE5_LB_TEXT4 = "CRT_APP_PAGE5_LB_TEXT4";
    static public final String CRT_APP_PAGE5_LB_TEXT5 = "CRT_APP_PAGE5_LB_TEXT5";
    static public final String CRT_APP_PAGE5_LB_TEXT6 = "CRT_APP_PAGE5_LB_TEXT6";
    static public final String CRT_APP_PAGE5_LB_TEXT7 = "CRT_APP_PAGE5_LB_TEXT7";
    
    static public final String CRT_APP_PAGE6_PROMPT = "CRT_APP_PAGE6_PROMPT";
    static public final String CRT_APP_PAGE6_LABEL1 = "CRT_APP_PAGE6_LABEL1";
    //folder page
    static public final String CONTACT_LABEL = "CONTACT_LABEL";

    static public final String OK = "OK";
    static public final String CANCEL = "CANCEL";
    static public final String ID_Cancel_key="ID_Cancel_key";
    static public final String HELP = "HELP";
    /**
     * Double-underscore keys are mixed with single-underscore ones in this group: ID__SearchFor
     * but ID_Replace_with and ID_SearchResults. The underscores count, so copy each text exactly.
     */
    static public final String ID__SearchFor = "ID__SearchFor";
    static public final String ID_Replace_with = "ID_Replace_with";
    static public final String ID__SearchingIn = "ID__SearchingIn";
    static public final String ID__MatchCase = "ID__MatchCase";
    static public final String ID_SearchResults = "ID_SearchResults";
    static public final String ID__TextFound = "ID__TextFound";
    /**
     * Two message keys with no prefix, unlike the requirement groups that follow.
     */
    static public final String CRITERIA_NOT_MET="CRITERIA_NOT_MET";
    static public final String ENTER_PROCESSOR_TYPE="ENTER_PROCESSOR_TYPE";
    
    //Disk requirement keys
    static public final String ID_DiskRequirements="ID_DiskRequirements";
    /**
     * Disk-requirement keys. ID__Is and ID__MB are short word keys kept apart from ID_MbOf_Ram and
     * the other unit words further down.
     */
    static public final String ID_EnterDiskDrvReqFreeDisk="ID_EnterDiskDrvReqFreeDisk";
    static public final String ID__DiskSpaceOn="ID__DiskSpaceOn";
    static public final String ID__Is="ID__Is";
    static public final String ID__MB="ID__MB";
   
    //EnvVar key
    static public final String ID_EnvVarSysReq="ID_EnvVarSysReq";
    /**
     * ID_EnvVarInfoBelow and the keys after it are environment-variable requirement keys.
     * ID_ValueName here, ID_valueNameKey and ID_VALUE_A_NAME are three separate entries, and the
     * same holds for ID_ValueData.
     */
    static public final String ID_EnvVarInfoBelow="ID_EnvVarInfoBelow";
    static public final String ID_ValueName="ID_ValueName";
    static public final String ID__Name="ID__Name";
    static public final String ID_Name_Exists="ID_Name_Exists";
    static public final String ID_NameDoesNotE_xists="ID_NameDoesNotE_xists";
    static public final String ID_ValueData="ID_ValueData";
    static public final String ID__Data="ID__Data";
    
    //FileDateReq keys
    static public final String ID_FileDateReq="ID_FileDateReq";
    /**
     * A file-date heading with its prompt key, and ID__Date.
     */
    static public final String ID_FileDateTimeLastModified="ID_FileDateTimeLastModified";
    static public final String ID__Date="ID__Date";
    
    //FileExistReq keys
    static public final String ID_FileExistReq="ID_FileExistReq";
    /**
     * ID_File_exists and ID_FileDoesNotE_xist are the two choices here. ID_FileExists and
     * ID_File_Existence further down are different texts.
     */
    static public final String ID_ChooseFileExistOrNot="ID_ChooseFileExistOrNot";
    static public final String ID_File_exists="ID_File_exists";
    static public final String ID_FileDoesNotE_xist= "ID_FileDoesNotE_xist";
    
    //FileVersionReq keys
    static public final String ID_FileVersionReq="ID_FileVersionReq";
    /**
     * File-version keys; ID__FileVersionEg is separate from ID_OS_VersionEg in the OS group.
     */
    static public final String ID_ChooseFileVersion="ID_ChooseFileVersion";
    static public final String ID__FileVersionEg="ID__FileVersionEg";
    
    //MemoryReq keys
    static public final String ID_MemoryReq="ID_MemoryReq";
    /**
     * Memory-requirement keys. ID__MemoryIs and ID_MbOf_Ram are distinct from ID__Memory and
     * ID_SystemMemory below.
     */
    static public final String ID_EnterMemoryReq="ID_EnterMemoryReq";
    static public final String ID__MemoryIs="ID__MemoryIs";
    static public final String ID_MbOf_Ram="ID_MbOf_Ram";
    
    //OS requirement keys
    static public final String ID_OSRequirements="ID_OSRequirements";
    /**
     * OS-requirement keys. ID_Version is a single generic word key, apart from ID__VersionNumber
     * and ID_VersionKey.
     */
    static public final String ID_IndicateOSReqBelow="ID_IndicateOSReqBelow";
    static public final String ID__PlatformIs="ID__PlatformIs";
    static public final String ID_Version="ID_Version";
    static public final String ID_OS_VersionEg="ID_OS_VersionEg";
    
    //Processor requirement keys
    static public final String ID_ProcessorReq="ID_ProcessorReq";
    /**
     * ID__ProcessorIs is separate from ID__Processor, ID_Processor and ID_ProcessorType; these
     * four differ only by underscores and suffixes.
     */
    static public final String ID__ProcessorIs="ID__ProcessorIs";

    //Registry requirement keys
    static public final String ID_RegistryReq="ID_RegistryReq";
    /**
     * Registry-requirement keys. ID__Key and ID_Key both exist and are two entries, and ID__Value
     * and ID__String are likewise separate from ID_VALUE and from ID__Expand_String.
     */
    static public final String ID_EnterRegKeyValue="ID_EnterRegKeyValue";
    static public final String ID__Key="ID__Key";
    static public final String ID__KeyExists="ID__KeyExists";
    static public final String ID_KeyD_oesNotExist="ID_KeyD_oesNotExist";
    static public final String ID_Key="ID_Key";
    static public final String ID__ValueExists="ID__ValueExists";
    static public final String ID_ValueDo_esNotExists="ID_ValueDo_esNotExists";
    static public final String ID__Value="ID__Value";
    static public final String ID__String="ID__String";
    static public final String ID__DWord="ID__DWord";  
    static public final String ID_Show="ID_Show";
    static public final String ID_Subject="ID_Subject";
    static public final String ID_Operator="ID_Operator";
    
    //Application Dependencies keys
    static public final String ID_AppDependencies="ID_AppDependencies";
    /**
     * Application-dependency keys, followed without a break by search-and-replace keys from
     * ID_SearchAndReplace to ID__Options, and then ID_DiskSize.
     */
    static public final String ID_ChooseAppObjTestIntall="ID_ChooseAppObjTestIntall";
    static public final String ID_AppObjName="ID_AppObjName";
    static public final String ID_AppIs_installed="ID_AppIs_installed";
    static public final String ID_AppIs_NotInstalled="ID_AppIs_NotInstalled";
    static public final String ID_SearchAndReplace="ID_SearchAndReplace";
    static public final String ID__FindNext="ID__FindNext";
    static public final String ID__Replace="ID__Replace";
    static public final String ID_Replace_All="ID_Replace_All";
    static public final String ID__Close="ID__Close";
    static public final String ID__Options="ID__Options";
    static public final String ID_DiskSize="ID_DiskSize";
    
    /**
     * Seven single-subject keys. ID_DiskSize on the line above makes eight. They differ from the
     * heading keys such as ID_FileDateReq, which carry a Req suffix.
     */
    static public final String ID_FileDate="ID_FileDate";
    static public final String ID_FileExists="ID_FileExists";
    static public final String ID_FileVersion="ID_FileVersion";
    static public final String ID_OsVersion="ID_OsVersion";
    static public final String ID_ProcessorType="ID_ProcessorType";
    static public final String ID_RegistryData="ID_RegistryData";
    static public final String ID_SystemMemory="ID_SystemMemory";
    
    /**
     * Eight operator keys, from less than through does not contain. They are text keys only; no
     * comparison behaviour is attached to them here.
     */
    static public final String ID_LessThan="ID_LessThan";
    static public final String ID_LessThanEqualTo="ID_LessThanEqualTo";
    static public final String ID_EqualTo="ID_EqualTo";
    static public final String ID_NotEqualTo="ID_NotEqualTo";
    static public final String ID_GreaterThan="ID_GreaterThan";
    static public final String ID_GreaterThanEqualTo="ID_GreaterThanEqualTo";
    static public final String ID_Contains="ID_Contains";
    static public final String ID_DoesNotContain="ID_DoesNotContain";
   
    /**
     * Five date-relation keys, from before to after.
     */
    static public final String ID_Before="ID_Before";
    static public final String ID_OnOrBefore="ID_OnOrBefore";
    static public final String ID_On="ID_On";
    static public final String ID_OnOrAfter="ID_OnOrAfter";
    static public final String ID_After="ID_After";
    
    /**
     * ID_Exists and ID_NotExist are an exists pair separate from the file-specific and
     * registry-specific exist keys above.
     */
    static public final String ID_Exists="ID_Exists";
    static public final String ID_NotExist="ID_NotExist";

    //(nls_386_486.Show Section)
    static public final String ID_ThreeEightSix="ID_ThreeEightSix";
    /**
     * With ID_ThreeEightSix above, six keys whose values are their field names, so each one's text
     * comes only from its bundle entry.
     */
    static public final String ID_FourEightSix="ID_FourEightSix";
    static public final String ID_Pentium="ID_Pentium";
    static public final String ID_PentiumPro="ID_PentiumPro";
    static public final String ID_PentiumII="ID_PentiumII";
    static public final String ID_PentiumIII="ID_PentiumIII";
    
    /**
     * Text keys, not booleans: ID_True holds the string ID_True, and the word shown is whatever
     * the bundle maps it to.
     */
    static public final String ID_True="ID_True";
    static public final String ID_False="ID_False";
    static public final String ID_Installed="ID_Installed";
    static public final String ID_NotInstalled="ID_NotInstalled";
    
    static public final String ID_AddReqControlAvail="ID_AddReqControlAvail";
    //Requirements const
    static public final String ID__Applications="ID__Applications";
    /**
     * With ID__Applications above, seven category keys with doubled underscores. They are separate
     * from the single-underscore ID_Processor and ID_Ram further down.
     */
    static public final String ID__DiskSpace="ID__DiskSpace";
    static public final String ID__EnvVariables="ID__EnvVariables";
    static public final String ID__Memory="ID__Memory";
    static public final String ID__OperatingSystem="ID__OperatingSystem";
    static public final String ID__Processor="ID__Processor";
    static public final String ID__Registry="ID__Registry";
    
    /**
     * ID_Files, ID_File_Existence, ID_File_Version and ID_File_Date are separate from
     * ID_FileExists, ID_FileVersion and ID_FileDate above, which have no underscore.
     */
    static public final String ID_Files="ID_Files";
    static public final String ID_File_Existence="ID_File_Existence";
    static public final String ID_File_Version="ID_File_Version";
    static public final String ID_File_Date="ID_File_Date";
    
    static public final String ID_Ram="ID_Ram";
    static public final String ID_Processor="ID_Processor";
    
    //Load Balancing Page
    static public final String ID_EnableLoadBalancing="ID_EnableLoadBalancing";
    /**
     * Load-balancing keys; ID_ENABLE_LOAD_BALANCING and ID_LOAD_BALANCING_APPS further down are
     * other entries.
     */
    static public final String ID_UseAppObjects="ID_UseAppObjects";
    static public final String ID_AppList="ID_AppList";
    
    //LicenseMeterReqNetRes keys
    static public final String ID_LicMeterReqNetRes="ID_LicMeterReqNetRes";
    
    //ImportFile Dialog Keys
    static public final String ID_Continue="ID_Continue";
    /**
     * ID_Continue and the keys after it sit in one group. ID_Percent and ID_Unknown are
     * single-word keys kept apart from the ID_...Unknown disk keys below.
     */
    static public final String ID_ConfirmDsWrite="ID_ConfirmDsWrite";
    static public final String ID_Port="ID_Port";
    static public final String ID_Unknown="ID_Unknown";
    static public final String ID_Percent="ID_Percent";
    
    /**
     * ID_FileSize and ID_File_Size differ only by an underscore, yet they are two entries.
     */
    static public final String ID_FileSize="ID_FileSize";
    static public final String ID_File_Size="ID_File_Size";
    static public final String ID_FileSizeRequirements="ID_FileSizeRequirements";
    static public final String ID_ChooseFileSize="ID_ChooseFileSize";
    static public final String ID_Si_ze="ID_Si_ze";
    static public final String ID_ImageAssocLocation="ID_ImageAssocLocation";
    static public final String ID_AppSize="ID_AppSize";
    
    /**
     * Disk-information keys. ID_DrvCapUnknown, ID_FreeUnknown and ID_UsedUnknown below are their
     * separate unknown-value counterparts.
     */
    static public final String ID_DriveCapacity="ID_DriveCapacity";
    static public final String ID_Free="ID_Free";
    static public final String ID_Used="ID_Used";
    static public final String ID_Location="ID_Location";
    static public final String ID_DiskInformation="ID_DiskInformation";
    static public final String ID_CreateImage="ID_CreateImage";
    
    //CreateImage const
    static public final String ID_DrvCapUnknown="ID_DrvCapUnknown";
    static public final String ID_FreeUnknown="ID_FreeUnknown";
    static public final String ID_UsedUnknown="ID_UsedUnknown";
    /**
     * Two overwrite-confirmation keys, followed by two imaging keys.
     */
    static public final String ID_WantToOverWrite="ID_WantToOverWrite";
    static public final String ID_FileAlreadyExists="ID_FileAlreadyExists";   
    
    static public final String ID_ImagingApplication="ID_ImagingApplication";
    static public final String ID_Imaging="ID_Imaging";
    
    //CreateImage const
    static public final String ID_MUST_HAVE_ZMG_EXT="ID_MUST_HAVE_ZMG_EXT";
    
    //PackageInfoPage(plist folder)
    static public final String ID_PAGE_MENU_PKGINFO = "ID_PAGE_MENU_PKGINFO";
    /**
     * With ID_PAGE_MENU_PKGINFO above, these complete the PKGINFO triple.
     */
    static public final String ID_PAGE_NAME_PKGINFO = "ID_PAGE_NAME_PKGINFO";
    static public final String ID_PAGE_DESC_PKGINFO = "ID_PAGE_DESC_PKGINFO";

    //Application key 
    static public final String ID_APPLICATION_NAME_KEY = "ID_APPLICATION_NAME_KEY";
    /**
     * Application-files keys. ID_SELECTED_ITEMS_OPTIONS_KEY here and ID_SELECTED_ITEMS_OPTION_KEY
     * a little further down differ by one S and are two entries.
     */
    static public final String ID_APPLICATION_DESCRIPTION_KEY = "ID_APPLICATION_DESCRIPTION_KEY";
    static public final String ID_APPLICATION_FILES_KEY = "ID_APPLICATION_FILES_KEY";
    static public final String ID_SELECTED_ITEMS_OPTIONS_KEY = "ID_SELECTED_ITEMS_OPTIONS_KEY";
    static public final String  ID_SHARED_FILE_KEY= "ID_SHARED_FILE_KEY";
    static public final String  ID_FILE_KEY= "ID_FILE_KEY";
    static public final String  ID_DIRECTORY_KEY= "ID_DIRECTORY_KEY";
    static public final String  ID_APPLICATION_FILES_CAPTION_KEY= "ID_APPLICATION_FILES_CAPTION_KEY";
    static public final String  ID_TARGET_EXISTS_KEY= "ID_TARGET_EXISTS_KEY";
    static public final String  ID_DIR_EXISTS_WITH_TARGET_KEY= "ID_DIR_EXISTS_WITH_TARGET_KEY";
    static public final String  ID_TARGET_DIR_KEY= "ID_TARGET_DIR_KEY";
    static public final String  ID_SOURCE_KEY= "ID_SOURCE_KEY";
    static public final String  ID_ERROR_IMPORTING_APP_FILES_KEY= "ID_ERROR_IMPORTING_APP_FILES_KEY";

    /**
     * Several keys here have a twin below written in camel case: ID_FILE_SPACE_KEY and
     * ID__fileSpaceKey, ID_ADD_SPACE_KEY and ID__addSpaceKey, ID_ITEM_WILL_KEY and ID_itemWillKey.
     * The twins are separate entries, and ID_CREATE_KEY and ID__CREATE_KEY differ by one
     * underscore.
     */
    static public final String ID_CREATE_KEY = "ID_CREATE_KEY";
    static public final String ID__CREATE_KEY = "ID__CREATE_KEY";
    static public final String ID_FILE_SPACE_KEY = "ID_FILE_SPACE_KEY";
    static public final String ID_ADD_SPACE_KEY= "ID_ADD_SPACE_KEY";
    static public final String ID_A_MODIFY= "ID_A_MODIFY";
    static public final String ID_A_DELETE= "ID_A_DELETE";
    static public final String ID_SELECTED_ITEMS_OPTION_KEY= "ID_SELECTED_ITEMS_OPTION_KEY";
    static public final String ID_ITEM_WILL_KEY= "ID_ITEM_WILL_KEY";
    static public final String ID_TRACK_DISTRIBUTION_KEY = "ID_TRACK_DISTRIBUTION_KEY";
    static public final String ID_DISTRIBUTE_ALWAYS_KEY= "ID_DISTRIBUTE_ALWAYS_KEY";
    static public final String ID_A_FIND_ETC= "ID_A_FIND_ETC";
    static public final String ID_FIND_A_NEXT_ETC= "ID_FIND_A_NEXT_ETC";
    static public final String ID_A_IMPORT_ETC= "ID_A_IMPORT_ETC";

    /**
     * ID_ERROR is separate from ERROR. The four camel-case keys that follow match upper-case keys
     * just above in wording only.
     */
    static public final String ID_ERROR= "ID_ERROR";
    static public final String ID__fileSpaceKey="ID__fileSpaceKey";
    static public final String ID__addSpaceKey="ID__addSpaceKey";
    static public final String ID_itemWillKey="ID_itemWillKey";
    static public final String ID_trackDistributionKey="ID_trackDistributionKey";
    static public final String ID_distributeAlwaysKey= "ID_distributeAlwaysKey";
    
    //Source page keys
    static public final String ID_SelectSources="ID_SelectSources";
    /**
     * Source-page keys, separate from the ID_SOURCES_ group.
     */
    static public final String ID_AvailableSource="ID_AvailableSource";
    
    //Distribution/Launch Scripts keys
    static public final String ID_PreDistrubutionScript="ID_PreDistrubutionScript";
    /**
     * The Distrubution spelling is part of both keys and must be matched in the bundle. The launch
     * pair needs no such care.
     */
    static public final String ID_PostDistrubutionScript="ID_PostDistrubutionScript";
    static public final String ID_PreLaunchScript="ID_PreLaunchScript";
    static public final String ID_PostLaunchScript="ID_PostLaunchScript"; 
    
    //LicensingMetering Page
    static public final String ID_LicensingMetering="ID_LicensingMetering";
    
    //ContactsPage keys
    static public final String ID_DriveMappings="ID_DriveMappings";
    static public final String ID_PrinterPortCapures="ID_PrinterPortCapures";
    
    //DriveMappingDlgBox keys   
    static public final String ID_CountToFour="ID_CountToFour";
    
    //Contact Page keys
    static public final String ID_MailboxId="ID_MailboxId";
    
    //Advanvce Options Keys
    static public final String ID_UnassDaysToUninstallUsr="ID_UnassDaysToUninstallUsr";
    /**
     * ID_UnassDaysToUninstallUsr and ID_ForceUninstallAppDays have workstation-side keys at
     * ID_UnassDaysToUninstallWS and ID_ForceUninstallWSUnass. ID_DEFAULT_FORCE_UNINSTALL_DAYS
     * further down is another entry.
     */
    static public final String ID_ForceUninstallAppDays="ID_ForceUninstallAppDays";
    static public final String ID_RangeZeroToSevenThirty="ID_RangeZeroToSevenThirty";
    static public final String ID_WindowsDrive="ID_WindowsDrive";
    static public final String ID_DefaultCacheLocation="ID_DefaultCacheLocation";
    static public final String ID_DefaultLocDisconnectCache="ID_DefaultLocDisconnectCache";
    static public final String ID_AutoStartNal="ID_AutoStartNal";
    static public final String ID_AutoRunNal="ID_AutoRunNal";
    static public final String ID_DisableReadCache="ID_DisableReadCache";
    static public final String ID_DisallowCacheReading="ID_DisallowCacheReading";
    static public final String ID_AlwayEvaluateRef="ID_AlwayEvaluateRef";
    static public final String ID_EvaluateRefOnProt="ID_EvaluateRefOnProt";
    static public final String ID_EnableManageAppsDlg="ID_EnableManageAppsDlg";
    static public final String ID_EnableUserToCacheApp="ID_EnableUserToCacheApp";

    static public final String ID_UnassDaysToUninstallWS="ID_UnassDaysToUninstallWS";
    static public final String ID_ForceUninstallWSUnass="ID_ForceUninstallWSUnass";
    static public final String ID_AppLaunchSearchOptions="ID_AppLaunchSearchOptions";
    static public final String ID_SelectSearchOptFromList="ID_SelectSearchOptFromList";
    
    /**
     * Settings-group keys. ID__CopyFilesSettings and ID__TextFileSettings carry doubled
     * underscores, and ID_IniSettings is separate from ID_iniSettingsKey.
     */
    static public final String ID_StandardSettings="ID_StandardSettings";
    static public final String ID_IniSettings="ID_IniSettings";
    static public final String ID__CopyFilesSettings="ID__CopyFilesSettings";
    static public final String ID_Ic_onSettings="ID_Ic_onSettings";
    static public final String ID__TextFileSettings="ID__TextFileSettings";
    static public final String ID_RegistryValues="ID_RegistryValues";
    static public final String ID_SelectRegValues="ID_SelectRegValues";
    static public final String ID_Uninstall="ID_Uninstall";  
    
    // Associations Strings
    static public final String ID_addContainerAssociationKey="ID_addContainerAssociationKey";
    /**
     * Association-dialog keys: the add-container key and the dialog-message key.
     */
    static public final String ID_associationDlgMsgKey= "ID_associationDlgMsgKey";

    /**
     * Three scope keys: users, wss, and both. Each is its own entry.
     */
    static public final String ID_usersWithinContainerKey="ID_usersWithinContainerKey";     
    static public final String ID_wssWithinContainerKey="ID_wssWithinContainerKey";       
    static public final String ID_bothUsersAndWSsKey="ID_bothUsersAndWSsKey";
    
    static public final String ID_associatedWithUsersKey="ID_associatedWithUsersKey";
    /**
     * ID_de_leteKey here and ID_dele_teKey two lines down differ only in where the underscore
     * falls, so they are two entries.
     */
    static public final String ID_de_leteKey="ID_de_leteKey";
    static public final String ID_associatedWithWSsKey="ID_associatedWithWSsKey";
    static public final String ID_a_ddKey="ID_a_ddKey";
    static public final String ID_dele_teKey="ID_dele_teKey";
    
    static public final String ID_associationDefaultsKey="ID_associationDefaultsKey";
    static public final String ID_forceRunKey = "ID_forceRunKey";
    /**
     * A field name cannot contain '&', so the underscore right after ID_ in this name stands for
     * '&' in the value. Use the field rather than retyping its name as text, or the lookup will
     * miss.
     */
    static public final String ID__forceRunKey = "ID_&forceRunKey";
    static public final String ID_launcherKey="ID_launcherKey";
    static public final String ID_App_launcherKey="ID_App_launcherKey";
    
    /**
     * As with ID__forceRunKey, the second underscore in the name stands for '&' in the value.
     */
    static public final String ID__startMenuKey="ID_&startMenuKey";
    
    static public final String ID_startMenuKey="ID_startMenuKey";
    static public final String ID_desktopKey="ID_desktopKey";
    static public final String ID_sysTrayKey="ID_sysTrayKey";
    
    // association messages
    static public final String ID_ATTR_ADD_FAILED = "ID_ATTR_ADD_FAILED";
    static public final String ID_SOME_NOT_ADDED_TO_LIST ="ID_SOME_NOT_ADDED_TO_LIST";
    static public final String ID_ATTR_DEL_FAILED = "ID_ATTR_DEL_FAILED";
    
    static public final String ID_nameKey="ID_nameKey";
    
    /**
     * A field name cannot contain a space, so the underscore between Quick and Launch stands for a
     * space in the value. The next line combines that with an '&' after ID_.
     */
    static public final String ID_Quick_Launch="ID_Quick Launch";
    static public final String ID__Quick_Launch="ID_&Quick Launch";
    static public final String ID_Force_Cache="ID_Force_Cache";
    /**
     * Unlike the '&' keys above, this value keeps both underscores of the name, so it differs from
     * ID_Force_Cache by one underscore.
     */
    static public final String ID_Force__Cache="ID_Force__Cache";
    
    // New AppLauncher strings
    static public final String ID_associationsKey="ID_associationsKey";
	/**
	 * These three keys put '&' where the name has its first inner underscore: ID_a_ppLauncherKey
	 * holds ID_a&ppLauncherKey. ID_appLauncherKey has no '&' and is a different entry.
	 */
	static public final String ID_a_ppLauncherKey="ID_a&ppLauncherKey";
	static public final String ID_appLauncherKey="ID_appLauncherKey";
	static public final String ID_d_esktopKey="ID_d&esktopKey";
	static public final String ID_s_ystemTrayKey="ID_s&ystemTrayKey";
	
    // Continue - Create
    static public final String ID_CONTINUE_CLICK_NEXT="ID_CONTINUE_CLICK_NEXT";
    /**
     * Two wizard-step hint keys, kept apart from ID_clickNextKey in the export group.
     */
    static public final String ID_CREATE_CLICK_FINISH ="ID_CREATE_CLICK_FINISH";

    static public final String ID_ERROR_READING_KEY="ID_ERROR_READING_KEY";

    /**
     * Veto, template and file-conversion keys. ID_APPLICATION_TEMPLATE and
     * ID_APPLICATION_TEXT_TEMPLATE are separate from ID_APPLICATION_MSI_TEMPLATE further down.
     */
    static public final String ID_CHANGES_VETOED_KEY="ID_CHANGES_VETOED_KEY";
    static public final String ID_APPLICATION_TEMPLATE = "ID_APPLICATION_TEMPLATE";
    static public final String ID_APPLICATION_TEXT_TEMPLATE = "ID_APPLICATION_TEXT_TEMPLATE";
    static public final String ID_conversionFailedKey = "ID_conversionFailedKey";
    static public final String ID_convertingFileKey = "ID_convertingFileKey";
    static public final String ID_convertFileCaptionKey = "ID_convertFileCaptionKey";

    /**
     * Registry-page keys. ID__registrySettings_Key and ID_registrySettingsKey below are two
     * entries.
     */
    static public final String  ID_registryNameKey = "ID_registryNameKey";
    static public final String  ID_registryDescriptionKey = "ID_registryDescriptionKey";
    static public final String  ID_warningKey = "ID_warningKey";
    static public final String  ID_changeValuesBelowKey = "ID_changeValuesBelowKey";
    static public final String  ID_deleteValuesBelowKey = "ID_deleteValuesBelowKey";
    static public final String  ID_changeAndDeleteBelowKey = "ID_changeAndDeleteBelowKey";
    static public final String  ID_loadingRegistryKey = "ID_loadingRegistryKey";
    static public final String  ID__registrySettings_Key = "ID__registrySettings_Key";
    static public final String  ID_registrySettingsKey = "ID_registrySettingsKey";
    static public final String  ID_finishedSearchingKey = "ID_finishedSearchingKey";
    static public final String  ID_distributionTitleKey = "ID_distributionTitleKey";
    static public final String  ID__Keys = "ID__Keys";
    static public final String  ID__Binary = "ID__Binary";
    /**
     * The value has a space where the name has its second underscore, for the same reason as
     * ID_Quick_Launch. The other keys in this registry-type group keep all their underscores.
     */
    static public final String  ID__Expand_String = "ID__Expand String";
    static public final String  ID_De_fault = "ID_De_fault";
    /**
     * ID_D_WORD is separate from ID__DWord in the requirement keys.
     */
    static public final String  ID_D_WORD = "ID_D_WORD";
    static public final String  ID__Multi_Value_String = "ID__Multi_Value_String";
    
    static public final String  ID_newKeyKey = "ID_newKeyKey";
    static public final String  ID_defaultKey = "ID_defaultKey";
    
    //Messages
    static public final String ID_duplicateTreeEntryError = "ID_duplicateTreeEntryError";
    /**
     * Message keys for duplicate entries, missing files, and invalid or unreadable registry
     * imports.
     */
    static public final String ID_fileNotFoundKey = "ID_fileNotFoundKey";
    static public final String ID_invalidRegImportFileKey = "ID_invalidRegImportFileKey";
    static public final String  ID_errorReadingRegDataKey = "ID_errorReadingRegDataKey";
    
    /**
     * INI-settings keys. ID_newFileKey and ID_newSectionKey are separate from ID_newKeyKey and
     * ID_newFolderKey.
     */
    static public final String  ID_iniSettingsNameKey = "ID_iniSettingsNameKey";
    static public final String  ID_iniSettingsDescriptionKey = "ID_iniSettingsDescriptionKey";
    static public final String  ID_createOrAddSectionKey = "ID_createOrAddSectionKey";
    static public final String  ID_createOrAppendKey = "ID_createOrAppendKey";
    static public final String  ID_deleteOrRemoveKey = "ID_deleteOrRemoveKey";
    static public final String  ID_iniSettingsCaptionKey = "ID_iniSettingsCaptionKey";
    static public final String  ID_loadingINIKey = "ID_loadingINIKey";
    static public final String  ID_iniDistOptions = "ID_iniDistOptions";
    static public final String  ID_viewFileKey = "ID_viewFileKey";
    static public final String  ID_addFileKey = "ID_addFileKey";
    static public final String  ID_addSectionKey = "ID_addSectionKey";
    static public final String  ID_addValueKey = "ID_addValueKey";
    static public final String  ID_deleteItemsBelowKey = "ID_deleteItemsBelowKey";
    static public final String  ID_iniSettingsKey = "ID_iniSettingsKey";
    static public final String  ID_newFileKey = "ID_newFileKey";
    static public final String  ID_newSectionKey = "ID_newSectionKey";
    static public final String  ID_viewINIDlgCaption = "ID_viewINIDlgCaption";
    static public final String  ID_fileNameKey = "ID_fileNameKey";
    
    /**
     * Error keys for INI data, parallel to the registry error keys above but separate entries.
     */
    static public final String  ID_errorReadingINIDataKey = "ID_errorReadingINIDataKey";
    static public final String  ID_invalidINIImportFileKey = "ID_invalidINIImportFileKey";
    
    /**
     * Folder keys for application objects. ID_customFolderLabelKey is separate from
     * ID_customFolderKey, and ID_folderLocationKey from ID_linkedFolderKey.
     */
    static public final String  ID_foldersNameKey = "ID_foldersNameKey";
    static public final String  ID_foldersDescriptionKey = "ID_foldersDescriptionKey";
    static public final String  ID_linkedToKey = "ID_linkedToKey";
    static public final String  ID_customFolderLabelKey = "ID_customFolderLabelKey";
    static public final String  ID_newFolderKey = "ID_newFolderKey";
    static public final String  ID_foldersKey = "ID_foldersKey";
    static public final String  ID_modifySelectedFolderKey = "ID_modifySelectedFolderKey";
    static public final String  ID_rootKey = "ID_rootKey";
    static public final String  ID_addFolderKey = "ID_addFolderKey";
    static public final String  ID_deleteFolderKey = "ID_deleteFolderKey";
    static public final String  ID_modifyFolderKey = "ID_modifyFolderKey";
    static public final String  ID_folderLocationKey = "ID_folderLocationKey";
    static public final String  ID_customFolderKey = "ID_customFolderKey";
    static public final String  ID_linkedFolderKey = "ID_linkedFolderKey";
    /**
     * Sync error and veto keys on the application side. ID_unableToSyncWithApps and
     * ID_syncWithAppsVetoed below are the folder-side pair.
     */
    static public final String ID_unableToSyncWithFolders = "ID_unableToSyncWithFolders";
    static public final String ID_syncWithFoldersVetoed = "ID_syncWithFoldersVetoed";
    static public final String ID_errorWritingToNDS = "ID_errorWritingToNDS";
    static public final String ID_foldersCaption = "ID_foldersCaption";
    static public final String ID_folderIsLinked = "ID_folderIsLinked";
    
    /**
     * Keys for the folder object's own folder view, separate from ID_foldersNameKey and
     * ID_foldersDescriptionKey above.
     */
    static public final String ID_folderFoldersNameKey = "ID_folderFoldersNameKey";
    static public final String ID_folderFoldersDescriptionKey = "ID_folderFoldersDescriptionKey";
    static public final String ID_applicationFolderUseKey = "ID_applicationFolderUseKey";
    static public final String ID_unableToSyncWithApps = "ID_unableToSyncWithApps";
    static public final String ID_syncWithAppsVetoed = "ID_syncWithAppsVetoed";
    static public final String ID_alreadyExistsKey = "ID_alreadyExistsKey";
    static public final String ID_startOrAppKey = "ID_startOrAppKey";
    static public final String ID__FolderKey ="ID__FolderKey";
    static public final String  ID_A_pplicationKey = "ID_A_pplicationKey";
    
    /**
     * Structure and shortcut keys. The trailing underscore in ID_shortcutOption_Key and
     * ID_shortcutName_Key is part of each text.
     */
    static public final String ID_structureCaptionKey = "ID_structureCaptionKey";
    static public final String ID_folderObjectNameKey = "ID_folderObjectNameKey";
    static public final String ID_valueNameKey = "ID_valueNameKey";
    static public final String ID_valueDataKey = "ID_valueDataKey";
    static public final String ID_selectPropertyCaptionKey = "ID_selectPropertyCaptionKey";
    static public final String  ID_shortcutOption_Key = "ID_shortcutOption_Key";
    static public final String  ID_shortcutName_Key = "ID_shortcutName_Key";
    static public final String  ID_shortcutLocationKey = "ID_shortcutLocationKey";
    static public final String  ID_targetFileKey = "ID_targetFileKey";
    static public final String  ID_parametersKey = "ID_parametersKey";
    static public final String  ID_startInKey = "ID_startInKey";
    static public final String  ID_iconFilenameKey = "ID_iconFilenameKey";
    static public final String  ID_iconIndexKey = "ID_iconIndexKey";
    static public final String  ID_runKey = "ID_runKey";
    static public final String  ID_iconOptionKey = "ID_iconOptionKey";
    static public final String  ID_iconNameKey = "ID_iconNameKey";
    static public final String  ID_programGroupKey = "ID_programGroupKey";
    static public final String  ID_separateMemoryKey = "ID_separateMemoryKey";
    static public final String  ID_noIconsFoundKey = "ID_noIconsFoundKey";
    static public final String  ID_groupNameKey = "ID_groupNameKey";

    static public final String  ID_scheduleKey = "ID_scheduleKey";
    static public final String  ID_preInstallCBKey = "ID_preInstallCBKey";
    
    /**
     * ID_lcTabNameKey and ID_lcMenuNameKey, then ID_lcNameKeyPage and ID_lcNameKey, then two
     * description keys: each near-match pair holds two separate entries.
     */
    static public final String  ID_lcTabNameKey = "ID_lcTabNameKey";
    static public final String  ID_lcMenuNameKey = "ID_lcMenuNameKey";
    
    static public final String  ID_lcNameKeyPage = "ID_lcNameKeyPage";
    static public final String  ID_lcNameKey = "ID_lcNameKey";
    static public final String  ID_lcDescriptionKeySettings = "ID_lcDescriptionKeySettings";
    
    static public final String  ID_lcDescriptionKey = "ID_lcDescriptionKey";
    
    /**
     * Config-tree and mode keys, including yes, no, clear, edit, unset and custom as separate
     * single-word keys.
     */
    static public final String  ID_viewConfigTreeKey = "ID_viewConfigTreeKey";
    static public final String  ID_viewSettingsKey= "ID_viewSettingsKey";
    static public final String  ID_editSettingsKey  = "ID_editSettingsKey";
    static public final String  ID_topObjectKey  = "ID_topObjectKey";
    static public final String  ID_yesKey = "ID_yesKey";
    static public final String  ID_noKey = "ID_noKey";
    static public final String  ID_modeKey= "ID_modeKey";
    static public final String  ID_topOfConfigTreeKey = "ID_topOfConfigTreeKey";
    static public final String  ID_clearKey = "ID_clearKey";
    static public final String  ID_editKey = "ID_editKey";
    static public final String  ID_unsetKey = "ID_unsetKey";
    static public final String  ID_customKey = "ID_customKey";
        
    /**
     * Most settings here come as a key plus a DesKey, such as ID_allowExitKey and
     * ID_allowExitDesKey. The inheritance-level and refresh-frequency settings add a third
     * RangeKey. The ws-prefixed block from ID_wsEnableHelperKey repeats the pattern.
     */
    static public final String  ID_allowExitKey = "ID_allowExitKey";
    static public final String  ID_allowExitDesKey = "ID_allowExitDesKey";
    static public final String  ID_enableFolderKey = "ID_enableFolderKey";
    static public final String  ID_enableFolderDesKey = "ID_enableFolderDesKey";
    static public final String ID_enableManualRefreshKey = "ID_enableManualRefreshKey";
    static public final String ID_enableManualRefreshDesKey = "ID_enableManualRefreshDesKey";
    static public final String ID_enablePersonalFoldersKey = "ID_enablePersonalFoldersKey";
    static public final String  ID_enablePersonalFoldersDesKey = "ID_enablePersonalFoldersDesKey";
    static public final String  ID_enableTimedRefreshKey = "ID_enableTimedRefreshKey";
    static public final String  ID_enableTimedRefreshDesKey = "ID_enableTimedRefreshDesKey";
    static public final String ID_readGroupsKey = "ID_readGroupsKey";
    static public final String ID_readGroupsDesKey = "ID_readGroupsDesKey";
    static public final String ID_setInheritanceLevelKey = "ID_setInheritanceLevelKey";
    static public final String ID_setInheritanceLevelDesKey = "ID_setInheritanceLevelDesKey";
    static public final String ID_setInheritanceLevelRangeKey = "ID_setInheritanceLevelRangeKey";
    static public final String ID_setRefreshFrequencyKey = "ID_setRefreshFrequencyKey";
    static public final String ID_setRefreshFrequencyDesKey = "ID_setRefreshFrequencyDesKey";
    static public final String ID_setRefreshFrequencyRangeKey = "ID_setRefreshFrequencyRangeKey";
    static public final String  ID_specifyEmailAttribKey = "ID_specifyEmailAttribKey";
    static public final String  ID_specifyEmailAttribDesKey = "ID_specifyEmailAttribDesKey";
    /**
     * Four display-choice keys with no DesKey partner, unlike the settings around them.
     */
    static public final String  ID_neverShowKey = "ID_neverShowKey";
    static public final String  ID_showAlwaysKey = "ID_showAlwaysKey";
    static public final String  ID_showAuthKey = "ID_showAuthKey";
    static public final String  ID_showNotAuthKey = "ID_showNotAuthKey";
    static public final String  ID_displayStartKey = "ID_displayStartKey";
    static public final String  ID_displayStartDesKey = "ID_displayStartDesKey";
    static public final String  ID_enableFolderViewKey = "ID_enableFolderViewKey";
    static public final String  ID_enableFolderViewDesKey = "ID_enableFolderViewDesKey";
    static public final String  ID_enableLoginKey = "ID_enableLoginKey";
    static public final String  ID_enableLoginDesKey = "ID_enableLoginDesKey";
    static public final String  ID_expandFolderViewKey = "ID_expandFolderViewKey";
    static public final String  ID_expandFolderViewDesKey = "ID_expandFolderViewDesKey";
    static public final String  ID_saveSizeKey = "ID_saveSizeKey";
    static public final String  ID_saveSizeDesKey = "ID_saveSizeDesKey";
    static public final String  ID_displayIconKey = "ID_displayIconKey";
    static public final String  ID_displayIconDesKey = "ID_displayIconDesKey";
    static public final String  ID_displayTrayIconKey = "ID_displayTrayIconKey";
    static public final String  ID_displayTrayIconDesKey = "ID_displayTrayIconDesKey";
    static public final String  ID_nameIconOnDesktopKey = "ID_nameIconOnDesktopKey";
    static public final String  ID_nameIconOnDesktopDesKey = "ID_nameIconOnDesktopDesKey";
    /**
     * A third key for the desktop-name setting, beside its key and DesKey pair.
     */
    static public final String  ID_nameIconOnDesktopDefaultKey = "ID_nameIconOnDesktopDefaultKey";
    static public final String  ID_wsEnableHelperKey = "ID_wsEnableHelperKey";
    static public final String  ID_wsEnableHelperDesKey = "ID_wsEnableHelperDesKey";
    static public final String  ID_wsEnableTimedRefreshKey = "ID_wsEnableTimedRefreshKey";
    static public final String  ID_wsEnableTimedRefreshDesKey = "ID_wsEnableTimedRefreshDesKey";
    static public final String  ID_wsReadGroupsKey = "ID_wsReadGroupsKey";
    static public final String  ID_wsReadGroupsDesKey = "ID_wsReadGroupsDesKey";
    static public final String  ID_wsInheritanceLevelKey = "ID_wsInheritanceLevelKey";
    static public final String  ID_wsInheritanceLevelDesKey = "ID_wsInheritanceLevelDesKey";
    static public final String  ID_wsInheritanceLevelRangeKey = "ID_wsInheritanceLevelRangeKey";
    static public final String  ID_wsSetRefreshFrequencyKey = "ID_wsSetRefreshFrequencyKey";
    static public final String  ID_wsSetRefreshFrequencyDesKey = "ID_wsSetRefreshFrequencyDesKey";
    static public final String  ID_wsSetRefreshFrequencyRangeKey = "ID_wsSetRefreshFrequencyRangeKey";
  
    /**
     * ID_lcValueKey and ID_settingsKey are separate from ID__SettingKey on the next line but one.
     */
    static public final String  ID_lcValueKey="ID_lcValueKey";
    static public final String  ID_settingsKey="ID_settingsKey";
    
    static public final String ID__SettingKey="ID__SettingKey";
    /**
     * Launcher-config and licensing keys; ID_noLicenseSpecifiedKey and ID_useLicensingKey are
     * unrelated to ID_LicensingMetering.
     */
    static public final String ID_invalidOrLegacyLauncherConfigKey = "ID_invalidOrLegacyLauncherConfigKey";
    static public final String ID_noLicenseSpecifiedKey = "ID_noLicenseSpecifiedKey";
    static public final String ID_useLicensingKey = "ID_useLicensingKey";
    static public final String ID_associateLicenseKey = "ID_associateLicenseKey";
    static public final String ID_nlsNoRunKey = "ID_nlsNoRunKey";
    
    /**
     * Menu-item keys ending in MIKey, with two menu-snapin keys and ID__CreateVirtualCd after
     * them.
     */
    static public final String ID_launcherToolsKey = "ID_launcherToolsKey";
    static public final String ID_exportMIKey = "ID_exportMIKey";
    static public final String ID_showInheritedMIKey = "ID_showInheritedMIKey";
    static public final String ID_searchReplaceMIKey = "ID_searchReplaceMIKey";
    static public final String ID_syncMIKey = "ID_syncMIKey";
    static public final String ID_generateGUIMIKey = "ID_generateGUIMIKey";
    static public final String ID_fileToolsMenuKey = "ID_fileToolsMenuKey";
    static public final String ID_aotToAxtMIKey = "ID_aotToAxtMIKey";
    static public final String ID_axtToAotMIKey = "ID_axtToAotMIKey";
    static public final String ID_menuSnapinName = "ID_menuSnapinName";
    static public final String ID_menuSnapinDescription = "ID_menuSnapinDescription";
    static public final String  ID__CreateVirtualCd ="ID__CreateVirtualCd";
    static public final String  ID_syncGUIDsFailedKey = "ID_syncGUIDsFailedKey";
    static public final String  ID_generateGUIDsFailedKey = "ID_generateGUIDsFailedKey";
    static public final String  ID_invalidAOTFileKey = "ID_invalidAOTFileKey";
    static public final String  ID_invalidAXTFileKey = "ID_invalidAXTFileKey";
    /**
     * Schema-install keys. ID_SCHEMA_INSTALLER and ID_SCHEMA_CHECK_SUCCESSFUL further down are
     * other entries.
     */
    static public final String  ID_installSnapinName = "ID_installSnapinName";
    static public final String  ID_installSnapinDescription = "ID_installSnapinDescription";
    static public final String  ID_schFileNotFoundKey = "ID_schFileNotFoundKey";
    static public final String  ID_invalidOrNotFoundSchKey = "ID_invalidOrNotFoundSchKey";
    static public final String  ID_unableToInstallSchema = "ID_unableToInstallSchema";
    static public final String  ID_schFileErrorCaption = "ID_schFileErrorCaption";
    static public final String  ID_errorExtendingSchema = "ID_errorExtendingSchema";
    static public final String  ID_unableToRefreshSchemaKey = "ID_unableToRefreshSchemaKey";
    static public final String  ID_unistallSchCaption = "ID_unistallSchCaption";
    static public final String  ID_undoSchemaKey = "ID_undoSchemaKey";
    static public final String  ID_schemaDefinitionFilesKey = "ID_schemaDefinitionFilesKey";
    /**
     * Export-wizard keys. ID_exporting__Key keeps its doubled underscore in the value.
     */
    static public final String ID_exportCaptionKey = "ID_exportCaptionKey";
    static public final String ID_exportCompleteKey = "ID_exportCompleteKey";
    static public final String ID_customizeSettingsKey = "ID_customizeSettingsKey";
    static public final String ID_selectExportOptionsKey = "ID_selectExportOptionsKey";
    static public final String ID_clickNextKey = "ID_clickNextKey";
    static public final String ID_exportAppPropertiesKey = "ID_exportAppPropertiesKey";
    static public final String ID_exportRegistrySettingsKey = "ID_exportRegistrySettingsKey";
    static public final String ID_exportINISettingsKey = "ID_exportINISettingsKey";
    static public final String ID_exportAppFilesKey = "ID_exportAppFilesKey";
    static public final String ID_exportTextKey = "ID_exportTextKey";
    static public final String ID_exportIconsKey = "ID_exportIconsKey";
    static public final String ID_exportEnvKey = "ID_exportEnvKey";
    static public final String ID_exportSummaryKey = "ID_exportSummaryKey";
    static public final String ID_exportFinishKey = "ID_exportFinishKey";
    static public final String ID_exportFileNameKey = "ID_exportFileNameKey";
    static public final String ID_settingsToBeExportedKey = "ID_settingsToBeExportedKey";
    static public final String ID_sumPropertiesKey = "ID_sumPropertiesKey";
    static public final String ID_sumRegSettingsKey = "ID_sumRegSettingsKey";
    static public final String ID_sumAppFilesKey = "ID_sumAppFilesKey";
    static public final String ID_sumIconsKey = "ID_sumIconsKey";
    static public final String ID_sumEnvKey = "ID_sumEnvKey";
    static public final String ID_exportInvalidFileNameKey = "ID_exportInvalidFileNameKey";
    static public final String ID_exportInvalidPathKey = "ID_exportInvalidPathKey";
    static public final String ID_exporting__Key = "ID_exporting__Key";
    static public final String ID_exportFailedKey = "ID_exportFailedKey";
    /**
     * The caption key, then five inherit keys: launcher, start menu, desktop, system tray and
     * force run.
     */
    static public final String ID_inheritedAppsCaptionKey = "ID_inheritedAppsCaptionKey";
    static public final String ID_inheritLauncherKey = "ID_inheritLauncherKey";
    static public final String ID_inheritStartMenuKey = "ID_inheritStartMenuKey";
    static public final String ID_inheritDesktopKey = "ID_inheritDesktopKey";
    static public final String ID_inheritSystemTrayKey ="ID_inheritSystemTrayKey";
    static public final String ID_inheritForceRunKey ="ID_inheritForceRunKey";
    static public final String ID_unableToReadInheritanceKey="ID_unableToReadInheritanceKey";
    /**
     * ID_userKey, ID_explorerKey and ID_workstationKey are separate from ID_USER_MENU and
     * ID_WORKSTATION.
     */
    static public final String ID_userKey="ID_userKey";
    static public final String ID_explorerKey="ID_explorerKey";
    static public final String ID_workstationKey="ID_workstationKey";
    static public final String ID_launcherConfigCaptionKey="ID_launcherConfigCaptionKey";
    
    /**
     * Virtual-CD wizard keys. ID_ErrorCachingApp and ID_CdRemovedDis are separate messages.
     */
    static public final String ID_CreateCdWizard = "ID_CreateCdWizard";
    static public final String ID_ErrorCachingApp= "ID_ErrorCachingApp";
    static public final String ID_CdRemovedDis = "ID_CdRemovedDis";
    static public final String ID_NoSelectedPath= "ID_NoSelectedPath";
    static public final String ID_VirtualCdLoc = "ID_VirtualCdLoc";
    static public final String ID_NumDaysAppRunWithoutCd= "ID_NumDaysAppRunWithoutCd";
    // Virtual CD centent strings
    static public final String ID_days="ID_days";
    /**
     * ID_days and ID_unlimited are word keys, not numbers.
     */
    static public final String ID_unlimited="ID_unlimited";
    
    /**
     * The spaces before '=' lie outside the quotes, so the values are exactly ID_CENTER and
     * ID_TILE.
     */
    static public final String ID_CENTER     = "ID_CENTER";
    static public final String ID_TILE       = "ID_TILE";
    
    /**
     * Two watermark settings, each a key with a DESC partner, followed by the icon-cleanup key
     * with its own DESC key.
     */
    static public final String ID_WATERMARK_DISPLAY="ID_WATERMARK_DISPLAY";
    static public final String ID_WATERMARK_DISPLAY_DESC="ID_WATERMARK_DISPLAY_DESC";
    static public final String ID_WATERMARK_URL="ID_WATERMARK_URL";
    static public final String ID_WATERMARK_URL_DESC="ID_WATERMARK_URL_DESC";
    static public final String ID_DISABLE_AUTO_ICON_CLEANUP="ID_DISABLE_AUTO_ICON_CLEANUP";
    static public final String ID_DISABLE_AUTO_ICON_CLEANUP_DESC="ID_DISABLE_AUTO_ICON_CLEANUP_DESC";
    
    
    /**
     * Virtual-CD content keys. ID_NotAddedToList is separate from ID_SOME_NOT_ADDED_TO_LIST.
     */
    static public final String ID_AppToAddToVirtualCd ="ID_AppToAddToVirtualCd";
    static public final String ID_NotAddedToList ="ID_NotAddedToList";
    static public final String ID_ClickFinishToCreateVirtCD ="ID_ClickFinishToCreateVirtCD";
    static public final String ID_SelectDirForVirtCD ="ID_SelectDirForVirtCD";
    static public final String ID_AppToCacheOnCD ="ID_AppToCacheOnCD";
    static public final String ID_DirCouldNotBeCreated  ="ID_DirCouldNotBeCreated";
    static public final String ID_CannotFindAutorun  ="ID_CannotFindAutorun";
    /**
     * The aligned spaces here also lie outside the quotes. ID_UseSourceList and ID_SourceList are
     * separate entries, and so is ID_UseAppList.
     */
    static public final String ID_NoSrcListedForAppObject = "ID_NoSrcListedForAppObject";
    static public final String ID_UseSourceList           = "ID_UseSourceList";
    static public final String ID_SourceList              = "ID_SourceList";
    static public final String ID_UseAppList        = "ID_UseAppList";
    
    
    /**
     * Text-file keys. ID__TextFiles_Key is separate from ID_textFilesKey and ID__TextFileSettings.
     */
    static public final String ID_textFilesKey = "ID_textFilesKey";
    static public final String ID_loadingTextFilesKey = "ID_loadingTextFilesKey";
    static public final String ID__TextFiles_Key = "ID__TextFiles_Key";
    static public final String ID_noRebootKey = "ID_noRebootKey";
    static public final String ID_changeKey = "ID_changeKey";
    static public final String ID_textFileNameKey = "ID_textFileNameKey";
    static public final String ID_textFileDescriptionKey = "ID_textFileDescriptionKey";
    static public final String ID_errorReadingTextFilesKey = "ID_errorReadingTextFilesKey";
    
    /**
     * Icons and shortcuts keys. ID__PROGRAM_GROUP and ID_programGroupKey, and ID__SHORTCUT and
     * ID_explorerShortcutKey, are separate entries.
     */
    static public final String ID_iconsShortcutsNameKey = "ID_iconsShortcutsNameKey";
    static public final String ID_iconsShortcutsDescriptionKey = "ID_iconsShortcutsDescriptionKey";
    static public final String ID_iconsShortcutsKey = "ID_iconsShortcutsKey";
    static public final String ID__iconsShortcuts_Key = "ID__iconsShortcuts_Key";
    static public final String ID__PROGRAM_GROUP = "ID__PROGRAM_GROUP";
    static public final String ID_PROGRAMGROUP_ITEM = "ID_PROGRAMGROUP_ITEM";
    static public final String ID__SHORTCUT = "ID__SHORTCUT";
    static public final String ID_typeKey  = "ID_typeKey";
    static public final String ID_programManagerGroupKey = "ID_programManagerGroupKey" ;
    static public final String ID_programManagerGroupItemKey = "ID_programManagerGroupItemKey";
    static public final String ID_explorerShortcutKey = "ID_explorerShortcutKey";
    static public final String ID_errorImportingIconsShortcutsKey = "ID_errorImportingIconsShortcutsKey";
    static public final String ID_errorReadingIconsShortcutsKey = "ID_errorReadingIconsShortcutsKey";
    static public final String ID_NetServiceUnavailableDisconnect ="ID_NetServiceUnavailableDisconnect";   
    static public final String ID_ConfirmDisconnected ="ID_ConfirmDisconnected";
    
    /**
     * Eight copy-option keys, each with an extra underscore somewhere in both name and value. The
     * plain set of eight from ID_COPY_ALWAYS uses the same words without the extra underscores.
     * The two sets are separate, so each field that is used needs its own bundle entry.
     */
    static public final String ID_COPY__ALWAYS = "ID_COPY__ALWAYS";
    static public final String ID_COPY__IF_EXISTS = "ID_COPY__IF_EXISTS";
    static public final String ID_COPY_IF__NOT_EXISTS = "ID_COPY_IF__NOT_EXISTS";
    static public final String ID_COPY_IF_NE_WER = "ID_COPY_IF_NE_WER";
    static public final String ID_COPY_IF_NEWER_E_XISTS = "ID_COPY_IF_NEWER_E_XISTS";
    static public final String ID_COPY_IF_NEWER__VERSION = "ID_COPY_IF_NEWER__VERSION";
    static public final String ID_RE_QUEST_CONFIRM = "ID_RE_QUEST_CONFIRM";
    static public final String ID_COPY_I_F_DIFFERENT = "ID_COPY_I_F_DIFFERENT";
    
    static public final String ID_COPY_ALWAYS = "ID_COPY_ALWAYS";
    static public final String ID_COPY_IF_EXISTS = "ID_COPY_IF_EXISTS";
    static public final String ID_COPY_IF_NOT_EXISTS = "ID_COPY_IF_NOT_EXISTS";
    static public final String ID_COPY_IF_NEWER = "ID_COPY_IF_NEWER";
    static public final String ID_COPY_IF_NEWER_EXISTS = "ID_COPY_IF_NEWER_EXISTS";
    static public final String ID_COPY_IF_NEWER_VERSION = "ID_COPY_IF_NEWER_VERSION";
    static public final String ID_REQUEST_CONFIRM = "ID_REQUEST_CONFIRM";
    static public final String ID_COPY_IF_DIFFERENT = "ID_COPY_IF_DIFFERENT";
    
    /**
     * Four uninstall-attribute keys, one each for FILES, REG, SC and INI, interleaved with the
     * create keys.
     */
    static public final String ID_UNINSTALL_FILES_WITH_THESE_ATTRIB = "ID_UNINSTALL_FILES_WITH_THESE_ATTRIB";
    static public final String ID_UNINSTALL_REG_WITH_THESE_ATTRIB = "ID_UNINSTALL_REG_WITH_THESE_ATTRIB";
    static public final String ID_CREATE_ALWAYS = "ID_CREATE_ALWAYS";
    static public final String ID_CREATE_IF_NOT_EXISTS = "ID_CREATE_IF_NOT_EXISTS";
    /**
     * ID_CRE_ATE_IF_EXISTS and ID_CREATE_IF_EXISTS differ by one underscore. ID_CREATE_ALWAYS also
     * differs from ID_CREATE_ALWAYS_KEY further down.
     */
    static public final String ID_CRE_ATE_IF_EXISTS = "ID_CRE_ATE_IF_EXISTS";
    static public final String ID_CREATE_IF_EXISTS = "ID_CREATE_IF_EXISTS";
    static public final String ID_UNINSTALL_SC_WITH_THESE_ATTRIB = "ID_UNINSTALL_SC_WITH_THESE_ATTRIB";
    static public final String ID_UNINSTALL_INI_WITH_THESE_ATTRIB = "ID_UNINSTALL_INI_WITH_THESE_ATTRIB";
    static public final String ID_ADD_TO_EXIST_SECTION = "ID_ADD_TO_EXIST_SECTION";
    static public final String ID_ADD_TO_EXIST_VALUE = "ID_ADD_TO_EXIST_VALUE";
    
    /**
     * Uninstall-option keys. ID_UNINSTALL_ENABLED and ID_USER_UNINSTALL_ENABLED are separate
     * entries.
     */
    static public final String ID_UNINSTALL_ENABLED =  "ID_UNINSTALL_ENABLED";
    static public final String ID_USER_UNINSTALL_ENABLED =  "ID_USER_UNINSTALL_ENABLED";
    static public final String ID_PROMPT_FOR_UNINSTALL ="ID_PROMPT_FOR_UNINSTALL";
    static public final String ID_TERMINATE_BEFORE_UNINSTALL ="ID_TERMINATE_BEFORE_UNINSTALL" ;
    static public final String ID_UNINSTALL_IF_NOT_USED =  "ID_UNINSTALL_IF_NOT_USED";
    /**
     * ID_STALE_DAYS is separate from ID_DEFAULT_FORCE_UNINSTALL_DAYS and from the day keys in the
     * advanced options.
     */
    static public final String ID_STALE_DAYS = "ID_STALE_DAYS";
    static public final String ID_FILES ="ID_FILES";
    static public final String ID_SHORTCUTS ="ID_SHORTCUTS";
    static public final String ID_INI_FILES ="ID_INI_FILES"; 
    static public final String ID_REGISTRY ="ID_REGISTRY";
    static public final String ID_DEFAULT_FORCE_UNINSTALL_DAYS = "ID_DEFAULT_FORCE_UNINSTALL_DAYS";
    /**
     * ID_UNINSTALL_HKLM and ID_UNINSTALL_HKCU are separate keys, followed by a warning key and its
     * title key.
     */
    static public final String ID_UNINSTALL_HKLM = "ID_UNINSTALL_HKLM";
    static public final String ID_UNINSTALL_HKCU = "ID_UNINSTALL_HKCU";
    static public final String ID_UNINSTALL_HIVE_WARNING = "ID_UNINSTALL_HIVE_WARNING";
    static public final String ID_UNINSTALL_HIVE_TITLE = "ID_UNINSTALL_HIVE_TITLE";
    static public final String ID_APP_CREATION_ERROR = "ID_APP_CREATION_ERROR";
    
    static public final String ID_ASSOCIATIONS_KEY = "ID_ASSOCIATIONS_KEY";
    
    static public final String ID_LINK="ID_LINK";
    static public final String ID_UNLINK="ID_UNLINK";
    
    /**
     * Five termination keys. Their description partners further down switch names from
     * TERMINATION_n to TERMn_DESC, so pair them by the digit.
     */
    static public final String ID_TERMINATION_1="ID_TERMINATION_1";
    static public final String ID_TERMINATION_2="ID_TERMINATION_2";
    static public final String ID_TERMINATION_3="ID_TERMINATION_3";
    static public final String ID_TERMINATION_4="ID_TERMINATION_4";
    static public final String ID_TERMINATION_5="ID_TERMINATION_5";
    /**
     * ID_SECS, ID_MINS and ID_HRS are unit words, not durations.
     */
    static public final String ID_SECS="ID_SECS";
    static public final String ID_MINS="ID_MINS";
    static public final String ID_HRS="ID_HRS";
    static public final String ID_DESCRIPTION="ID_DESCRIPTION";
    static public final String ID_DESCRIPTION_KEY="ID_DESCRIPTION_KEY";
    static public final String ID_TERM1_DESC="ID_TERM1_DESC";
    static public final String ID_TERM2_DESC="ID_TERM2_DESC";
    static public final String ID_TERM3_DESC="ID_TERM3_DESC";
    static public final String ID_TERM4_DESC="ID_TERM4_DESC";
    static public final String ID_TERM5_DESC="ID_TERM5_DESC";
  
    /**
     * Termination-message keys. ID_UNTIL_CLOSED and ID_UNTIL_CLOSED_OR are two entries, and so are
     * ID_MSG and ID_WARN_MSG.
     */
    static public final String ID_APP_TERM_MSG="ID_APP_TERM_MSG";
    static public final String ID_USE_DEFAULT="ID_USE_DEFAULT";
    static public final String ID_USE_CUSTOM="ID_USE_CUSTOM";
    static public final String ID_NONE="ID_NONE";
    static public final String ID_MSG_TO_CLOSE="ID_MSG_TO_CLOSE";
    static public final String ID_BASIC_CLOSING_MSG="ID_BASIC_CLOSING_MSG";
    static public final String ID_SEND_WARNING="ID_SEND_WARNING";
    static public final String ID_TIMES_FOR="ID_TIMES_FOR";
    static public final String ID_PROMPT_TO_CLOSE="ID_PROMPT_TO_CLOSE";
    static public final String ID_UNTIL_CLOSED="ID_UNTIL_CLOSED";
    static public final String ID_PROMPT_CLOSING_MSG="ID_PROMPT_CLOSING_MSG";
    static public final String ID_UNTIL_CLOSED_OR="ID_UNTIL_CLOSED_OR";
    static public final String ID_TERMINATE_APP="ID_TERMINATE_APP";
    static public final String ID_APP_TERMINATION="ID_APP_TERMINATION";
    static public final String ID_TERM_BEHAVIOR_TO="ID_TERM_BEHAVIOR_TO";
    static public final String ID_WARN_MSG="ID_WARN_MSG";
    static public final String ID_HAS_EXPIRED="ID_HAS_EXPIRED";
    static public final String ID_MSG="ID_MSG";
    
    /**
     * Word keys: ID_Ten holds the string ID_Ten, not the number ten, and likewise for the other
     * three.
     */
    static public final String ID_Ten = "ID_Ten";
    static public final String ID_Three = "ID_Three";
    static public final String ID_One = "ID_One";
    static public final String ID_Zero = "ID_Zero";
    
    /**
     * Fault-tolerance and load-balancing keys, separate from ID_EnableLoadBalancing and
     * ID_UseAppObjects above.
     */
    static public final String ID_ENABLE_LOAD_BALANCING="ID_ENABLE_LOAD_BALANCING";
    static public final String ID_LOAD_BALANCING_APPS="ID_LOAD_BALANCING_APPS";
    static public final String ID_ENABLE_FAULT_TOLERANCE="ID_ENABLE_FAULT_TOLERANCE";
    static public final String ID_FAULT_TOLERANCE_APPS="ID_FAULT_TOLERANCE_APPS";
    
    static public final String ID_FILE_SYSTEM_SEPARATOR="ID_FILE_SYSTEM_SEPARATOR";
    
    /**
     * ID_FILE_RIGHTS, ID_RIGHTS, then seven right keys. ID_CREATE here is separate from
     * ID_CREATE_KEY.
     */
    static public final String ID_FILE_RIGHTS="ID_FILE_RIGHTS";
    static public final String ID_RIGHTS="ID_RIGHTS";
    static public final String ID_SUPERVISOR="ID_SUPERVISOR";
    static public final String ID_READ="ID_READ";
    static public final String ID_FILE_SCAN="ID_FILE_SCAN";
    static public final String ID_WRITE="ID_WRITE";
    static public final String ID_ERASE="ID_ERASE";
    static public final String ID_CREATE="ID_CREATE";
    static public final String ID_ACCESS_CONTROL="ID_ACCESS_CONTROL";
    
    /**
     * ID_TYPE, ID_VOLUME, then three drive keys.
     */
    static public final String ID_TYPE="ID_TYPE";
    static public final String ID_VOLUME="ID_VOLUME";
    static public final String ID_WIN_SYS_DIR_DRIVE="ID_WIN_SYS_DIR_DRIVE";
    static public final String ID_WIN_DIR_DRIVE="ID_WIN_DIR_DRIVE";
    static public final String ID_TEMP_DIR_DRIVE="ID_TEMP_DIR_DRIVE";
    
    /**
     * Macro keys. ID_A_FILE and ID_A_ADD are separate from ID_FILES and ID_ADD.
     */
    static public final String ID_MACROS="ID_MACROS";
    static public final String ID_A_FILE="ID_A_FILE";
    static public final String ID_A_ADD="ID_A_ADD";
    static public final String ID_A_EXPORT_ETC="ID_A_EXPORT_ETC";
    
    /**
     * ID_FINISHED_SEARCHING is separate from ID_finishedSearchingKey, which differs only in case
     * and suffix.
     */
    static public final String ID_A_STRING_VALUE_ETC="ID_A_STRING_VALUE_ETC";
    static public final String ID_A_PROMPTED="ID_A_PROMPTED";
    static public final String ID_A_DRIVE_ETC="ID_A_DRIVE_ETC";
    static public final String ID_A_STRING_ETC="ID_A_STRING_ETC";
    static public final String ID_FINISHED_SEARCHING="ID_FINISHED_SEARCHING";
    
    //Macros Screens
    static public final String ID_PROMPTED_DRIVE_MACROS="ID_PROMPTED_DRIVE_MACROS";
    /**
     * Drive-macro keys. ID_MIN_DISK_SPACE stands apart from the disk-requirement keys.
     */
    static public final String ID_DRIVE_MACRO_INFO="ID_DRIVE_MACRO_INFO";
    static public final String ID_A_MACRO_NAME="ID_A_MACRO_NAME";
    static public final String ID_A_PROMPT_TEXT="ID_A_PROMPT_TEXT";
    static public final String ID_A_DEFAULT_VALUE="ID_A_DEFAULT_VALUE";
    static public final String ID_MIN_DISK_SPACE="ID_MIN_DISK_SPACE";
    
    //Macro Screen 
    static public final String ID_PROMPTED_STR_MACROS="ID_PROMPTED_STR_MACROS";
    /**
     * String-macro keys. ID_MAX_STR_LEN is a text key like the rest.
     */
    static public final String ID_ENTER_STR_MACRO_INFO="ID_ENTER_STR_MACRO_INFO";
    static public final String ID_MAX_STR_LEN="ID_MAX_STR_LEN";
    
    //Environments Panel
    static public final String ID_NAME="ID_NAME";
    /**
     * Environment panel column keys. ID_NAME, ID_VALUE and ID_PROMPT are separate from ID__Name,
     * ID__Value and ID_PROMPT_LABEL.
     */
    static public final String ID_VALUE="ID_VALUE";
    static public final String ID_PROMPT="ID_PROMPT";
    static public final String ID_PROPERTIES="ID_PROPERTIES";
    static public final String ID_SEPARATOR="ID_SEPARATOR";
    
    //Environments Menu ID
    static public final String ID_ENVIRONMENT_VARIABLES="ID_ENVIRONMENT_VARIABLES";
    /**
     * Environment dialog keys that stand apart from the label keys in the environment group near
     * the drive-map keys.
     */
    static public final String ID_EDIT_ENV_VARS="ID_EDIT_ENV_VARS";
    static public final String ID_ENTER_ENV_VAR_INFO="ID_ENTER_ENV_VAR_INFO";
    static public final String ID_VALUE_A_NAME="ID_VALUE_A_NAME";
    static public final String ID_VALUE_A_DATA="ID_VALUE_A_DATA";
    static public final String ID_APPEND_WITH_SEPARATOR="ID_APPEND_WITH_SEPARATOR";
    
    //Run Options
    static public final String ID_RUN="ID_RUN";
    /**
     * ID_M_A_INIMIZED and ID_MA_A_XIMIZED keep their exact spelling in their values, so they must
     * be matched exactly.
     */
    static public final String ID_A_NORMAL="ID_A_NORMAL";
    static public final String ID_M_A_INIMIZED="ID_M_A_INIMIZED";
    static public final String ID_MA_A_XIMIZED="ID_MA_A_XIMIZED";
    static public final String ID_A_HIDDEN="ID_A_HIDDEN";
    
    // Windows NT Settings
    static public final String ID_WINDOWS_NT="ID_WINDOWS_NT";
    /**
     * ID_A_SHARED and ID_S_A_EPERATE are separate from ID_WOW_SHARED and ID_WOW_SEPERATE.
     */
    static public final String ID_A_SHARED="ID_A_SHARED";
    static public final String ID_S_A_EPERATE="ID_S_A_EPERATE";
    
    /**
     * Three run keys separate from ID_RUN_NORMAL, ID_RUN_SYSTEM_SECURE and ID_RUN_SYSTEM_UNSECURE.
     */
    static public final String ID_RUN_N_A_ORMAL="ID_RUN_N_A_ORMAL";
    static public final String ID_RUN_S_A_YSTEM_SECURE="ID_RUN_S_A_YSTEM_SECURE";
    static public final String ID_RUN_SYSTEM_A_UNSECURE="ID_RUN_SYSTEM_A_UNSECURE";
    
    // Options Panel
    static public final String ID_NETWORK_RESOURCES="ID_NETWORK_RESOURCES";
    /**
     * These two are separate from CLEANUP_RESOURCES_DISPLAY and MONITOR_MODULE_LABEL.
     */
    static public final String ID_C_A_LEANUP_RESOURCES="ID_C_A_LEANUP_RESOURCES";
    static public final String ID_A_MONITOR_MODULE="ID_A_MONITOR_MODULE";
    
    /**
     * ID_CREATE_ALWAYS_KEY, ID_CREATE_IF_DNE_KEY and ID_DELETE_KEY are separate from
     * ID_CREATE_ALWAYS and ID_DELETE.
     */
    static public final String ID_CREATE_ALWAYS_KEY="ID_CREATE_ALWAYS_KEY";
    static public final String ID_CREATE_IF_DNE_KEY="ID_CREATE_IF_DNE_KEY";
    static public final String ID_DELETE_KEY="ID_DELETE_KEY";
   
    /**
     * Window keys ending in _KEY, separate from the radio keys for run state.
     */
    static public final String ID_NORMAL_WINDOW_KEY="ID_NORMAL_WINDOW_KEY";
    static public final String ID_MIN_WINDOW_KEY="ID_MIN_WINDOW_KEY";
    static public final String ID_MAX_WINDOW_KEY="ID_MAX_WINDOW_KEY";
    
    // AppExplorer
    static public final String ID_EXECUTABLES_KEY ="ID_EXECUTABLES_KEY"; 
    /**
     * ID_SAVE_AS_CAPTION_KEY is separate from ID_SAVE_FILE_AS.
     */
    static public final String ID_SAVE_AS_CAPTION_KEY ="ID_SAVE_AS_CAPTION_KEY";
    
    /**
     * Move and item-option keys. ID_ITEM_DIST_OPTIONS_KEY and ID_ITEMS_DIST_OPTIONS_KEY differ by
     * one S.
     */
    static public final String ID_MOVE_UP_KEY = "ID_MOVE_UP_KEY";
    static public final String ID_MOVE_DOWN_KEY = "ID_MOVE_DOWN_KEY";
    static public final String ID_ITEM_DIST_OPTIONS_KEY ="ID_ITEM_DIST_OPTIONS_KEY";
    static public final String ID_ITEMS_DIST_OPTIONS_KEY ="ID_ITEMS_DIST_OPTIONS_KEY";
    
    /**
     * ID_INVALID_IMPORT_FILE_KEY is separate from ID_invalidINIImportFileKey and
     * ID_invalidRegImportFileKey. Three application page keys follow.
     */
    static public final String ID_INVALID_IMPORT_FILE_KEY ="ID_INVALID_IMPORT_FILE_KEY";
    static public final String ID_APPLICATIONS_TAB_NAME="ID_APPLICATIONS_TAB_NAME";
    static public final String ID_APPLICATIONS_PAGE_NAME="ID_APPLICATIONS_PAGE_NAME";
    static public final String ID_APPLICATIONS_PAGE_DESC="ID_APPLICATIONS_PAGE_DESC";

    /**
     * Keys for network-resource and disconnection messages. ID_LaunchScriptsRefNetRes and
     * ID_DistScriptsRefToNetRef use different wording.
     */
    static public final String ID_LaunchScriptsRefNetRes="ID_LaunchScriptsRefNetRes";
    static public final String ID_NotAvailableUserDiscon="ID_NotAvailableUserDiscon";
    static public final String ID_SaveDataAnyway="ID_SaveDataAnyway";
    static public final String ID_DistScriptsRefToNetRef="ID_DistScriptsRefToNetRef";
    static public final String A_VOLUME="A_VOLUME";
    
    /**
     * Keys for MSI reading errors and templates, plus ID_REGISTRY_FILES.
     */
    static public final String ID_ERROR_READING_MSI_PACKAGE = "ID_ERROR_READING_MSI_PACKAGE";
    static public final String ID_APPLICATION_MSI_TEMPLATE = "ID_APPLICATION_MSI_TEMPLATE";
    static public final String ID_REGISTRY_FILES = "ID_REGISTRY_FILES";
    
    /**
     * Veto, relation and information keys.
     */
    static public final String ID_OPERATION_VETOED = "ID_OPERATION_VETOED";
    static public final String ID_RELATIONS_NOT_CORRECT = "ID_RELATIONS_NOT_CORRECT";
    static public final String ID_INFORMATION = "ID_INFORMATION";
    
    /**
     * Site-list, save and schema keys.
     */
    static public final String ID_APP_SITE_LIST  = "ID_APP_SITE_LIST";
    static public final String ID_SAVE_FILE_AS  = "ID_SAVE_FILE_AS";
    static public final String ID_CONFIRM_REPLACE  = "ID_CONFIRM_REPLACE";
    static public final String ID_SCHEMA_INSTALLER  = "ID_SCHEMA_INSTALLER";
    static public final String ID_SCHEMA_CHECK_SUCCESSFUL  = "ID_SCHEMA_CHECK_SUCCESSFUL";
    
    /**
     * Map and capture conflict keys. ID_M_ODIFY is separate from ID_MODIFY and MODIFY.
     */
    static public final String ID_MAP_CAPTURE_WARNING  = "ID_MAP_CAPTURE_WARNING";
    static public final String ID_M_ODIFY  = "ID_M_ODIFY";
    static public final String ID_REPLACE_EXISTING_MAP  = "ID_REPLACE_EXISTING_MAP";
    static public final String ID_DUPLICATE_MAP  = "ID_DUPLICATE_MAP";
    static public final String ID_REPLACE_CAPTURE  = "ID_REPLACE_CAPTURE";
    static public final String ID_DUPLICATE_CAPTURE  = "ID_DUPLICATE_CAPTURE";
    /**
     * Host and image keys.
     */
    static public final String ID_HOST_SERVER = "ID_HOST_SERVER";
    static public final String ID_HOST_RESOURCE_NAME = "ID_HOST_RESOURCE_NAME";
    static public final String ID_CANT_CREATE_IMAGE = "ID_CANT_CREATE_IMAGE";
 	
	/**
	 * Returns the text stored under key in res. For example, getString(CAPTION) asks the bundle
	 * for "CAPTION" and returns that entry. A key the bundle lacks ends in AdminError, not in a
	 * default value, so callers never receive a placeholder.
	 */
	public static String getString(String key) {
		// The empty-string start is always overwritten or skipped by the throw, so it is never
		// returned.
		String result = "";
		try {
			// ResourceBundle searches the loaded bundle and then its parent chain. A null key
			// throws NullPointerException, and an entry that is not a String throws
			// ClassCastException; neither is caught here.
			result =  res.getString(key);
		}	
		catch (MissingResourceException mre) {
			// AdminError is thrown from a method with no throws clause, so it is unchecked. The
			// caught exception is not passed on, so the caller gets only the code and this fixed
			// string, not the missing key.
			throw new AdminError(MISSING_RESOURCE, "com.novell.admin.ndssnapins.classes.application.application");
		}
		// Reached only after a successful lookup, so the result is a String taken from the bundle.
		return (result);
	}
 	
	/**
	 * Same lookup as getString but without the String cast, so entries of any type come back.
	 * Callers cast the result themselves; a wrong cast fails at the caller, not here.
	 */
	public static Object getObject(String key) {
		Object result = null;
		try {
			// Returns whatever object the bundle or a parent bundle holds for key. A null key
			// still throws NullPointerException, which is not caught.
			result =  res.getObject(key);
		}	
		catch (MissingResourceException mre) {
			// Uses the same code and the same fixed string as getString, so from the error alone
			// the two methods cannot be told apart.
			throw new AdminError(MISSING_RESOURCE, "com.novell.admin.ndssnapins.classes.application.application");
		}
		return (result);
	}
	/**
	 * Takes the eleven constraint values in the usual grid-bag order. For example, (1, 0, 1, 1,
	 * 1.0, 0.0, WEST, HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0) puts a component in column 1, row
	 * 0, one cell in size. If no other column has a positive weight, that column gets all the
	 * extra width. The component is anchored left, stretched across, and kept 4 pixels from the
	 * sides.
	 */
	public static GridBagConstraints GetGridBagConstraints(
		        int gridx,
		        int gridy,
		        int gridwidth,
		        int gridheight,
		        double weightx,
		        double weighty,
		        int anchor,
		        int fill,
		        Insets insets,
		        int ipadx,
		        int ipady
		) {
		 
	   // A new object on each call, so callers can change the result without affecting constraints
	   // made earlier, apart from the Insets described below.
	   GridBagConstraints gbc = new GridBagConstraints();

	       // Each field is set once from its argument. The assignments are independent, so their
	       // order does not matter.
	       gbc.gridx = gridx;
	       gbc.gridy = gridy;
	       gbc.gridwidth = gridwidth;
	       gbc.gridheight = gridheight;
	       gbc.fill = fill;
	       gbc.ipadx = ipadx;
	       gbc.ipady = ipady;
	       // Stores the caller's Insets reference. If one Insets object is passed to several calls
	       // and later changed, every constraint holding it sees the change.
	       gbc.insets = insets;
	       gbc.anchor = anchor;
	       // The weights are doubles that GridBagLayout compares across a row or column. A weight
	       // of 0.0 gives that direction no extra space.
	       gbc.weightx = weightx;
	       gbc.weighty = weighty;
	   
	   // The caller owns the returned object and usually passes it with a component to a container
	   // laid out by GridBagLayout.
	   return (gbc);
	}
}
