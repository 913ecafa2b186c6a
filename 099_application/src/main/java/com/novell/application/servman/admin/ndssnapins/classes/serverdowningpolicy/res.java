/*
 * Loads one resource bundle when the class is first initialized and gives package code two lookups
 * into it, getString and getObject. Both turn a missing key into an AdminError carrying code 1 and
 * this package's name. The many String constants are the keys that callers pass to those lookups.
 * Touching one of those constants alone does not load the bundle, because they are compile-time
 * constants that are inlined into the calling classes.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Package-private and holds only static members, so callers use res.getString(res.OK) and never
 * create an instance.
 */
final class res
{
	
	/**
	 * Because of new String, NAME is not a compile-time constant. It is therefore read from this
	 * class at run time rather than copied into callers. getBundle uses only its contents as the
	 * base name.
	 */
	public static final String NAME = 
		new String ("com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy.ServerDowningPolicyResourceBundle");

	/**
	 * Runs during class initialization. If no bundle with base name NAME is found, getBundle
	 * throws MissingResourceException, and the first use of getString or getObject then fails with
	 * ExceptionInInitializerError instead of AdminError.
	 */
	static final ResourceBundle res =
		ResourceBundle.getBundle(NAME);

	/**
	 * Error code handed to AdminError by both lookups; the missing key itself is not passed on.
	 */
	private static final int MISSING_RESOURCE = 1;

	/**
	 * Returns the bundle's text for label. For example, getString(OK) searches the bundle for the
	 * key "OK". A missing key becomes an AdminError. A null label or a non-String value still
	 * escapes as the NullPointerException or ClassCastException that ResourceBundle throws, since
	 * only MissingResourceException is caught.
	 */
	static String getString(String label)
	{
		try
		{
			return res.getString(label);
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy");
		}
	}

	/**
	 * Same lookup as getString but without the String cast. Use it for keys whose bundle value may
	 * be of another type; a missing key still becomes an AdminError.
	 */
	static Object getObject(String label)
	{
		try
		{
			return res.getObject(label);
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy");
		}
	}

    /**
     * Each value equals its own name, so renaming a constant's value without renaming the bundle
     * key compiles cleanly. The mismatch only shows up as an AdminError when that key is first
     * looked up.
     */
    public static final String    ADD                           = "ADD";
    public static final String    MODIFY                        = "MODIFY";
    public static final String    REMOVE                        = "REMOVE";
    public static final String    REMOVEALL                     = "REMOVEALL";
    public static final String    DELETE                        = "DELETE";
    public static final String    ERROR                         = "ERROR";
    public static final String    WARNING                       = "WARNING";
    public static final String    INFORMATION                   = "INFORMATION";
    public static final String    CANCEL                        = "CANCEL";
    public static final String    CLOSE                         = "CLOSE";
    public static final String    HELP                          = "HELP";
    public static final String    OK                            = "OK";
    public static final String    ALREADY_EXISTS                = "ALREADY_EXISTS";
    
    /**
     * Kept apart from the general keys above; it must still exist in the bundle before getString
     * can return it.
     */
    public static final String    CONFIRM_DELETE                = "CONFIRM_DELETE";

    // Page & Panel resources
    public static final String    POLICY_SERVER_DOWNING                  = "POLICY_SERVER_DOWNING";
    /**
     * The page keys share the POLICY_SERVER_DOWNING prefix. Their values must match bundle keys
     * exactly, including case.
     */
    public static final String    POLICY_SERVER_DOWNING_PAGE_TAB         = "POLICY_SERVER_DOWNING_PAGE_TAB";
    public static final String    POLICY_SERVER_DOWNING_PAGE_MENU        = "POLICY_SERVER_DOWNING_PAGE_MENU";
    public static final String    POLICY_SERVER_DOWNING_PAGE_NAME        = "POLICY_SERVER_DOWNING_PAGE_NAME";
    public static final String    POLICY_SERVER_DOWNING_PAGE_DESCRIPTION = "POLICY_SERVER_DOWNING_PAGE_DESCRIPTION";

    /**
     * Keys with the POLICY_REPORTING prefix. The two LOG keys are separate entries, not derived
     * from the ones above them.
     */
    public static final String    POLICY_REPORTING_TAB          = "POLICY_REPORTING_TAB";
    public static final String    POLICY_REPORTING_MENU         = "POLICY_REPORTING_MENU";
    public static final String    POLICY_REPORTING_NAME         = "POLICY_REPORTING_NAME";
    public static final String    POLICY_REPORTING_LOG_MENU     = "POLICY_REPORTING_LOG_MENU";
    public static final String    POLICY_REPORTING_LOG_NAME     = "POLICY_REPORTING_LOG_NAME";

    /**
     * POLICY_NOTIFICATION keys. Like every key here, these are plain strings with no link to each
     * other in code.
     */
    public static final String    POLICY_NOTIFICATION_TAB           = "POLICY_NOTIFICATION_TAB";
    public static final String    POLICY_NOTIFICATION_BROADCAST_MENU= "POLICY_NOTIFICATION_BROADCAST_MENU";
    public static final String    POLICY_NOTIFICATION_BROADCAST_NAME= "POLICY_NOTIFICATION_BROADCAST_NAME";
    public static final String    POLICY_NOTIFICATION_TARGET_MENU   = "POLICY_NOTIFICATION_TARGET_MENU";
    public static final String    POLICY_NOTIFICATION_TARGET_NAME   = "POLICY_NOTIFICATION_TARGET_NAME";

    /**
     * A key's meaning comes only from the bundle entry it names; nothing in this class checks it.
     */
    public static final String    POLICY_DOWN_PROCEDURE_TAB         = "POLICY_DOWN_PROCEDURE_TAB";
    public static final String    POLICY_DOWN_PROCEDURE_MENU        = "POLICY_DOWN_PROCEDURE_MENU";
    public static final String    POLICY_DOWN_PROCEDURE_NAME        = "POLICY_DOWN_PROCEDURE_NAME";

    public static final String    POLICY_CONDITIONS_TAB         = "POLICY_CONDITIONS_TAB";
    public static final String    POLICY_CONDITIONS_MENU        = "POLICY_CONDITIONS_MENU";
    public static final String    POLICY_CONDITIONS_NAME        = "POLICY_CONDITIONS_NAME";

    //ProcLabel
    public static final String    CONDITION_LABEL                = "CONDITION_LABEL";
    /**
     * The names differ from their group heading; the lookup uses only the string value, not the
     * heading.
     */
    public static final String    DOWN_PROCEDURE_DESCRIPTION_LABEL= "DOWN_PROCEDURE_DESCRIPTION_LABEL";
    public static final String    DOWN_PROCEDURE_TRIGGERED       = "DOWN_PROCEDURE_TRIGGERED";
    public static final String    DOWN_PROCEDURE_DISABLE_LOGIN   = "DOWN_PROCEDURE_DISABLE_LOGIN";
    public static final String    DOWN_PROCEDURE_DISABLE_MINUTES = "DOWN_PROCEDURE_DISABLE_MINUTES";
    public static final String    DOWN_PROCEDURE_CONNECTIONS     = "DOWN_PROCEDURE_CONNECTIONS";
    public static final String    DOWN_PROCEDURE_CONNECTIONS_SECONDS= "DOWN_PROCEDURE_CONNECTIONS_SECONDS";

    /**
     * The REPORT_LOG keys are plain constants, so adding one also needs a matching bundle entry,
     * or getString throws AdminError.
     */
    public static final String    REPORT_LOG_NUM_USERS_CONNECTED= "REPORT_LOG_NUM_USERS_CONNECTED";
    public static final String    REPORT_LOG_NUM_USERS_DISCONNECTED= "REPORT_LOG_NUM_USERS_DISCONNECTED";
    public static final String    REPORT_LOG_NAME_FILES_OPEN    = "REPORT_LOG_NAME_FILES_OPEN";
    public static final String    REPORT_LOG_FAILURES           = "REPORT_LOG_FAILURES";
    public static final String    REPORT_LOG_SUCCESS            = "REPORT_LOG_SUCCESS";

    public static final String    REPORT_LOG_LABEL              = "REPORT_LOG_LABEL";
    public static final String    REPORT_SNMP_ALERT             = "REPORT_SNMP_ALERT";
    public static final String    REPORT_LABEL                  = "REPORT_LABEL";

    /**
     * Numbered variants such as NOTIFICATION_RO_MESSAGE_1 to _3 are separate keys. This class
     * never builds a key name from a number.
     */
    public static final String    NOTIFICATION_SEND_MESSAGE     = "NOTIFICATION_SEND_MESSAGE";
    public static final String    NOTIFICATION_HOW_MANY_TIMES   = "NOTIFICATION_HOW_MANY_TIMES";
    public static final String    NOTIFICATION_CUSTOM           = "NOTIFICATION_CUSTOM";
    public static final String    NOTIFICATION_LAST_LINE        = "NOTIFICATION_LAST_LINE";
    public static final String    NOTIFICATION_RO_MESSAGE       = "NOTIFICATION_RO_MESSAGE";
    public static final String    NOTIFICATION_SEND_EMAIL       = "NOTIFICATION_SEND_EMAIL";
    public static final String    NOTIFICATION_SEND_EMAIL_LABEL = "NOTIFICATION_SEND_EMAIL_LABEL";
    public static final String    NOTIFICATION_EMAIL_MESSAGE    = "NOTIFICATION_EMAIL_MESSAGE";
    public static final String    NOTIFICATION_USERS_LABEL      = "NOTIFICATION_USERS_LABEL";
    public static final String    NOTIFICATION_RO_MESSAGE_1     = "NOTIFICATION_RO_MESSAGE_1";
    public static final String    NOTIFICATION_RO_MESSAGE_2     = "NOTIFICATION_RO_MESSAGE_2";
    public static final String    NOTIFICATION_RO_MESSAGE_3     = "NOTIFICATION_RO_MESSAGE_3";
    public static final String    NOTIFICATION_USER             = "NOTIFICATION_USER";
    public static final String    NOTIFICATION_ADDRESS_ATTRIBUTE= "NOTIFICATION_ADDRESS_ATTRIBUTE";
    public static final String    EMAILLABEL                    = "EMAILLABEL";
    public static final String    CONNECTIONLABEL               = "CONNECTIONLABEL";

    /**
     * Several keys drop underscores, such as NLMLOADEDLABEL. Callers must use the constant, since
     * the bundle key must match the spelling exactly.
     */
    public static final String    CONNECTION_EXCEEDS_EXIST      = "CONNECTION_EXCEEDS_EXIST";
    public static final String    NLMLOADEDLABEL                = "NLMLOADEDLABEL";
    public static final String    PROCESSLOADEDLABEL            = "PROCESSLOADEDLABEL";
    public static final String    SEMAPHORELOADEDLABEL          = "SEMAPHORELOADEDLABEL";
    public static final String    FILELOADEDLABEL               = "FILELOADEDLABEL";


    //UnloadPanel resource
    public static final String    POLICY_DOWN_UNLOAD_MENU           = "POLICY_DOWN_UNLOAD_MENU";
    /**
     * Keys for the unload panel's menu and name entries, following the same value-equals-name
     * pattern.
     */
    public static final String    POLICY_DOWN_UNLOAD_NAME           = "POLICY_DOWN_UNLOAD_NAME";
    public static final String    UNLOAD_LABEL                  = "UNLOAD_LABEL";
    public static final String    CONNECTION_USERS_EXCEEDS      = "CONNECTION_USERS_EXCEEDS";

    //ConditionEditPanel Resource
    public static final String    USERCONNECTED                     = "USERCONNECTED";
    /**
     * The keys under this heading and those that follow are looked up only through the two
     * accessors above.
     */
    public static final String    SERVERCONNECTED               = "SERVERCONNECTED";

    public static final String    SEMAPHOREEXIST                    = "SEMAPHOREEXIST";
    public static final String    NLMLOADED                     = "NLMLOADED";
    public static final String    FILEOPEN                      = "FILEOPEN";
    public static final String    NUMBERUSERCONN                = "NUMBERUSERCONN";
    public static final String    WORKSTATIONCONNECTED          = "WORKSTATIONCONNECTED";
    /**
     * From here on, declarations omit the column alignment but behave the same: each is a public
     * static final compile-time String.
     */
    public static final String NOT_APPLICABLE = "NOT_APPLICABLE";
    public static final String FILEOPEN_TITLE = "FILEOPEN_TITLE";
    public static final String NLM_TITLE = "NLM_TITLE";
    public static final String NUMBER_OF_CONNECTIONS_TITLE = "NUMBER_OF_CONNECTIONS_TITLE";
    public static final String PROCESS_TITLE = "PROCESS_TITLE";
    public static final String SEMAPHORE_TITLE = "SEMAPHORE_TITLE";
    public static final String CONDITIONAL_DESCRIPTION_LABEL = "CONDITIONAL_DESCRIPTION_LABEL";
    public static final String PROCESSES = "PROCESSES";
    public static final String USER = "USER";
    public static final String USERS = "USERS";
    public static final String EMAIL_ATTRIBUTE = "EMAIL_ATTRIBUTE";
    public static final String GROUP = "GROUP";
    public static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    /**
     * Only getString and getObject are provided. A key whose bundle value is not a String has to
     * be read with getObject, because getString's ClassCastException is not caught.
     */
    public static final String DIALOG_FONT = "DIALOG_FONT";
}
