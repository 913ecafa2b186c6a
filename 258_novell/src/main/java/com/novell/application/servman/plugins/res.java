/*
 * Loads one ResourceBundle when the class is first initialized and keeps it in a shared static
 * field, so every lookup in the package goes through the same cached instance. Callers pass one of
 * the String key constants declared below to getString or getObject, which delegate straight to
 * the bundle. No setup call is needed before a lookup, because the static initializer runs before
 * any static member is first used. The class is final and package-private, so only code in this
 * package can read the texts.
 */
package com.novell.application.servman.plugins;

import java.util.ResourceBundle;

final class res
{
	/**
	 * Assigned once by the static initializer and not reassigned afterwards. Both lookup methods
	 * read it directly, and the JVM's class initialization rules ensure it is set before either
	 * method can run.
	 */
	static final ResourceBundle res;
	static
	{
		// getBundle resolves the base name against the default locale and its fallbacks, looking
		// for a class or a properties file of that name. If nothing is found it throws
		// MissingResourceException. That exception escapes the initializer as
		// ExceptionInInitializerError, and later uses of this class then fail with
		// NoClassDefFoundError.
		res = ResourceBundle.getBundle("com.novell.application.servman.plugins.HTMLResourceBundle");
	}
	
	/**
	 * Returns the localized text for key. A key absent from the bundle and its parents raises
	 * MissingResourceException, and a value that is not a String raises ClassCastException.
	 * Neither is caught here, so callers see them directly.
	 */
	static String getString(String key)
	{
		return res.getString(key);
	}
	/**
	 * Works like getString but returns the stored value uncast, for entries that may hold
	 * non-String objects. A missing key still raises MissingResourceException.
	 */
	static Object getObject(String key)
	{
		return res.getObject(key);
	}
	/**
	 * Holds the same base name that is passed to getBundle above, but as a separate String
	 * instance, so compare it with equals rather than ==.
	 */
	public static final String NAME = new String("com.novell.application.servman.plugins.HTMLResourceBundle");
	private static final int MISSING_RESOURCE = 1;
	/**
	 * Each constant's value, not its Java name, is the key sent to the bundle. Where a name and
	 * its value differ, as with UNKNOWN and NOT_ENFORCED_YET below, the bundle must define the
	 * value's spelling for the lookup to succeed.
	 */
	public static final String CANCEL = "CANCEL";
	public static final String SUBMIT = "SUBMIT";
	public static final String REFRESH = "REFRESH";
	public static final String SCHEDULE_RUN = "SCHEDULE_RUN";
	public static final String SCHEDULE_ITEM_TITLE = "SCHEDULE_ITEM_TITLE";
	public static final String SCHEDULE_JAVA = "SCHEDULE_JAVA";
	public static final String SCHEDULE_SCRIPT = "SCHEDULE_SCRIPT";
	public static final String SCHEDULE_NLM = "SCHEDULE_NLM";
	public static final String RUN_TIME_TITLE = "RUN_TIME_TITLE";
	public static final String NAME_TITLE = "NAME_TITLE";
	public static final String TYPE_TITLE = "TYPE_TITLE";
	public static final String PARAMETERS_TITLE = "PARAMETERS_TITLE";
	public static final String JVM_TITLE = "JVM_TITLE";
	public static final String REPEATS_TITLE = "REPEATS_TITLE";
	public static final String ACTIONS_TITLE = "ACTIONS_TITLE";
	public static final String YES = "YES";
	public static final String NO = "NO";
	public static final String DELETE = "DELETE";
	public static final String MODIFY = "MODIFY";
	public static final String NOTAPPLICABLE = "NOTAPPLICABLE";
	public static final String HELP = "HELP";
	public static final String HELP_POPUP = "HELP_POPUP";
	public static final String HOME = "HOME";
	public static final String HOME_POPUP = "HOME_POPUP";
	public static final String NONE = "NONE";
	public static final String SERVER_MANAGEMENT_TITLE = "SERVER_MANAGEMENT_TITLE";
	public static final String UNKNOWN = "UKNOWN";
	public static final String BACK = "BACK";
	public static final String ROLLED_BACK = "ROLLED_BACK";
	public static final String NOT_ROLLED_BACK = "NOT_ROLLED_BACK";
	public static final String FAILED = "FAILED";
	public static final String FAILURE = "FAILURE";
	public static final String EMPTY = "EMPTY";
	public static final String PARTIAL = "PARTIAL";
	public static final String ENFORCE_NOW = "ENFORCE_NOW";
	public static final String NOT_ENFORCED_YET = "NOT_ENFORCE_YET";
	public static final String NOT_ENFORCEABLE = "NOT_ENFORCEABLE";
	public static final String NOT_ASSOCIATED = "NOT_ASSOCIATED";
	public static final String SUCCESSFUL = "SUCCESSFUL";
	public static final String WEEKS = "WEEKS";
	public static final String DAYS = "DAYS";
	public static final String HOURS = "HOURS";
	public static final String MINUTES= "MINUTES";
	public static final String SECONDS = "SECONDS";
	public static final String REPEAT = "REPEAT";
	public static final String SCHEDULE_TITLE = "SCHEDULE_TITLE";
	public static final String SCRIPT_TITLE = "SCRIPT_TITLE";
	public static final String SCRIPT_TYPE = "SCRIPT_TYPE";
	public static final String SCRIPT_TEXT = "SCRIPT_TEXT";
	public static final String SCRIPT_MAIN = "SCRIPT_MAIN";
	public static final String NLM_TITLE = "NLM_TITLE";
	public static final String NLM_NAME= "NLM_NAME";
	public static final String COMMANDLINE = "COMMANDLINE";
	public static final String NLM_MAIN = "NLM_MAIN";
	public static final String JAVA_TITLE = "JAVA_TITLE";
	public static final String JAVA_NAME = "JAVA_NAME";
	public static final String CLASS_PATH = "CLASS_PATH";
	public static final String JVM = "JVM";
	public static final String JAVA_MAIN = "JAVA_MAIN";
	public static final String MORE_INFO_NEEDED_NLM = "MORE_INFO_NEEDED_NLM";
	public static final String MORE_INFO_NEEDED_JAVA = "MORE_INFO_NEEDED_JAVA";
	public static final String MORE_INFO_NEEDED_SCRIPT = "MORE_INFO_NEEDED_SCRIPT";
	public static final String ILLEGAL_ENTRY_NUMBER = "ILLEGAL_ENTRY_NUMBER";
	public static final String ERROR = "ERROR";
	public static final String HTTP_FAILURE = "HTTP_FAILURE";
	public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
	public static final String MORE_INFORMATION_NEEDED = "MORE_INFORMATION_NEEDED";
	public static final String ILLEGAL_ENTRY = "ILLEGAL_ENTRY";
	public static final String UNKNOWN_PAGE = "UNKNOWN_PAGE";
	public static final String ERR_NUMERIC_WEEKS = "ERR_NUMERIC_WEEKS";
	public static final String ERR_NUMERIC_DAYS = "ERR_NUMERIC_DAYS";
	public static final String ERR_NUMERIC_HOURS = "ERR_NUMERIC_HOURS";
	public static final String ERR_NUMERIC_MINUTES = "ERR_NUMERIC_MINUTES";
	public static final String ERR_NUMERIC_SECONDS = "ERR_NUMERIC_SECONDS";
	public static final String POLICY_TITLE = "POLICY_TITLE";
	public static final String LIST_TITLE = "LIST_TITLE";
	public static final String POLICY_NAME = "POLICY_NAME";
	public static final String LAST_ENFORCED = "LAST_ENFORCED";
	public static final String STATUS = "STATUS";
	public static final String SERVER_SOFTWARE_TITLE = "SERVER_SOFTWARE_TITLE";
	public static final String LIST_SOFTWARE_TITLE = "LIST_SOFTWARE_TITLE";
	public static final String SOFTWARE_NAME = "SOFTWARE_NAME";
	public static final String WHEN_INSTALLED = "WHEN_INSTALLED";
	public static final String ROLL_BACK_FAILED = "ROLL_BACK_FAILED";
	public static final String ROLL_BACK_QUESTION = "ROLL_BACK_QUESTION";
	public static final String ROLL_BACK_MESSAGE = "ROLL_BACK_MESSAGE";
	public static final String PROCESSING = "PROCESSING";
	public static final String ROLLING_BACK = "ROLLING_BACK";
	public static final String TRAP_TARGET_NOT_UPDATED = "TRAP_TARGET_NOT_UPDATED";
	public static final String SNMP_WRONG_VERSION = "SNMP_WRONG_VERSION";
	public static final String IDLE_STATE = "IDLE_STATE";
	public static final String DOWNING_SERVER_STATE = "DOWNING_SERVER_STATE";
	public static final String RESTARTING_SERVER_STATE = "RESTARTING_SERVER_STATE";
	public static final String RESETTING_SERVER_STATE = "RESETTING_SERVER_STATE";
	public static final String CANCELING_DOWN_SERVER_STATE = "CANCELING_DOWN_SERVER_STATE";
	public static final String DOWN_SERVER_TITLE = "DOWN_SERVER_TITLE";
	public static final String DOWN_SERVER_QUESTION = "DOWN_SERVER_QUESTION";
	public static final String SERVICES_GONE = "SERVICES_GONE";
	public static final String DOWN_RESET_RESTART_QUESTION = "DOWN_RESET_RESTART_QUESTION";
	public static final String VOLUME_MESSAGE = "VOLUME_MESSAGE";
	public static final String DOWN_WITHOUT_POLICY_QUESTION = "DOWN_WITHOUT_POLICY_QUESTION";
	public static final String WITHOUT_POLICY_MESSAGE = "WITHOUT_POLICY_MESSAGE";
	public static final String CANCEL_QUESTION= "CANCEL_QUESTION";
	public static final String SERVER_STATE = "SERVER_STATE";
	public static final String CANCEL_REQUEST = "CANCEL_REQUEST";
	public static final String DOWN_WITHOUT_POLICY = "DOWN_WITHOUT_POLICY";
	public static final String TAKE_SERVER_DOWN = "TAKE_SERVER_DOWN";
	public static final String RESTART_SERVER_DOWN = "RESTART_SERVER_DOWN";
	public static final String RESET_SERVER_DOWN = "RESET_SERVER_DOWN";
}
