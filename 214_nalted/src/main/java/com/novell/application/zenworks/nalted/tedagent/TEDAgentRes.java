/*
 * Serves the agent's localized text from one resource bundle, and the public constants are the
 * keys callers pass in. Each lookup turns a MissingResourceException into an AdminError carrying
 * code 1 and the bundle name. The two formatting variants also run the text through MessageFormat
 * before returning it.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class TEDAgentRes {

	/**
	 * Loaded once during static initialization. If the bundle itself cannot be found, getBundle
	 * throws MissingResourceException, the class fails to initialize, and none of the lookup
	 * methods can run.
	 */
	static final ResourceBundle res = ResourceBundle
			.getBundle("com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	public static final String AGENT_DISPLAY_NAME = "AGENT_DISPLAY_NAME";

	public static final String NAL_APP_TABLE_TITLE = "NAL_APP_TABLE_TITLE";

	public static final String UP = "UP";

	public static final String DOWN = "DOWN";

	public static final String ADD = "ADD";

	public static final String DELETE = "DELETE";

	public static final String DETAILS = "DETAILS";

	public static final String MODIFY = "MODIFY";

	public static final String VERIFY = "VERIFY";

	public static final String INVALID_ENTRY_ERROR = "INVALID_ENTRY_ERROR";

	public static final String DATA_NOT_SAVED = "DATA_NOT_SAVED";

	public static final String PLEASE_WAIT = "PLEASE_WAIT";

	public static final String ERROR = "ERROR";

	public static final String ADD_APPLICATION_TO_DISTRIBUTION = "ADD_APPLICATION_TO_DISTRIBUTION";

	public static final String READ_RIGHTS_TO_APPLICATION_OBJ = "READ_RIGHTS_TO_APPLICATION_OBJ";

	public static final String WRITE_RIGHTS_TO_APPLICATION_OBJ = "WRITE_RIGHTS_TO_APPLICATION_OBJ";

	public static final String LOGIN_ERROR_NO_USER_ATTRIBUTE_SET = "LOGIN_ERROR_NO_USER_ATTRIBUTE_SET";

	public static final String LOGIN_ERROR_USER_NOT_FOUND = "LOGIN_ERROR_USER_NOT_FOUND";

	public static final String LOGIN_ERROR_NAMING_EXCEPTION = "LOGIN_ERROR_NAMING_EXCEPTION";

	public static final String LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION = "LOGIN_ERROR_KEY_MANAGEMENT_EXCEPTION";

	public static final String LOGIN_ERROR_SPI_EXCEPTION = "LOGIN_ERROR_SPI_EXCEPTION";

	public static final String TARGETS_SOURCE_PATH = "TARGETS_SOURCE_PATH";

	public static final String CORRECT_DISTRIBUTION = "CORRECT_DISTRIBUTION";

	public static final String NO_CHANNEL = "NO_CHANNEL";

	public static final String NO_VALID_SUBSCRIBER = "NO_VALID_SUBSCRIBER";

	public static final String UNDEFINED_DESTINATION_CONTAINER = "UNDEFINED_DESTINATION_CONTAINER";

	public static final String CONFIG_TITLE = "CONFIG_TITLE";

	public static final String CONFIG_APPS = "CONFIG_APPS";

	public static final String CONFIG_MAINTAIN_SOURCE_TREE = "CONFIG_MAINTAIN_SOURCE_TREE";

	public static final String CONFIG_MAINTAIN_ASSOCIATIONS = "CONFIG_MAINTAIN_ASSOCIATIONS";

	public static final String CONFIG_SOURCE_ROOT_CONTEXT = "CONFIG_SOURCE_ROOT_CONTEXT";

	public static final String CONFIG_VOLUMES = "CONFIG_VOLUMES";

	public static final String CONFIG_EMPTY = "CONFIG_EMPTY";

	public static final String CONFIG_NOT_EMPTY = "CONFIG_NOT_EMPTY";

	/**
	 * The empty initial value is never returned, because the lookup either succeeds or ends in
	 * AdminError.
	 */
	static String getString(String key) {
		String value = "";
		try {
			value = res.getString(key);
		} catch (MissingResourceException missingresourceexception) {
			throw new AdminError(1,
					"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
		}
		return value;
	}

	/**
	 * Treats the bundle text as a MessageFormat pattern with a single argument. For example, a
	 * pattern such as "Copying {0}" with arg "App1" yields "Copying App1". A malformed pattern
	 * raises IllegalArgumentException, which is not caught here.
	 */
	public static String getFormattedString(String key, String arg) {
		String value = "";
		try {
			value = res.getString(key);
			String args[] = new String[1];
			args[0] = arg;
			value = MessageFormat.format(value, args);
		} catch (MissingResourceException missingresourceexception) {
			throw new AdminError(1,
					"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
		}
		return value;
	}

	/**
	 * Works like the single-argument form, but fills {0}, {1} and so on from the array in order. A
	 * placeholder with no matching element is left in the output as written.
	 */
	public static String getFormattedString(String key, String args[]) {
		String value = "";
		try {
			value = res.getString(key);
			value = MessageFormat.format(value, args);
		} catch (MissingResourceException missingresourceexception) {
			throw new AdminError(1,
					"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
		}
		return value;
	}

	/**
	 * Returns the bundle entry uncast, for resources that are not plain strings.
	 */
	static Object getObject(String key) {
		Object obj = null;
		try {
			obj = res.getObject(key);
		} catch (MissingResourceException missingresourceexception) {
			throw new AdminError(1,
					"com.novell.application.zenworks.nalted.tedagent.TEDAgentResourceBundle");
		}
		return obj;
	}

}
