/*
 * Supplies the English message texts for the service's error keys through ListResourceBundle,
 * which CBTErrorConstants.ERROR_RESOURCE loads by class name. Messages with {0} and {1} are
 * MessageFormat patterns that callers fill in. The last two entries are parameter labels that get
 * inserted into the INVALID_INIT_PARAM message.
 */
package com.novell.zenworks.common.inventory.cbtservice.common;

import java.util.ListResourceBundle;

public class CBTErrorResourceBundle extends ListResourceBundle 
{

	/**
	 * Each row is a key and its text, and every key must be unique. For example, a base time of
	 * "abc" is formatted with the args {"abc", "Cascaded Base Time"} into: Invalid value "abc" for
	 * "Cascaded Base Time" parameter. A single quote inside a pattern would be read as
	 * MessageFormat quoting, not as literal text.
	 */
	static final private String CONTENTS[][] = {
		// Client side error messages.
		{ CBTErrorConstants.MISC_CLIENT_ERROR_STRING, "Internal client error. The installation might be corrupted. Reinstall the client." },
		{ CBTErrorConstants.INVALID_URL_ERROR_STRING, "Invalid URL \"{0}\". Specify a valid URL." },
		{ CBTErrorConstants.INVALID_SERVER_ADDRESS_ERROR_STRING, "Invalid server address \"{0}\". Specify a valid server address." },
		{ CBTErrorConstants.INVALID_SERVER_PORT_ERROR_STRING, "Invalid server port number \"{0}\". Specify a valid port number." },
		{ CBTErrorConstants.INVALID_FIREWALL_PROXY_ADDRESS_ERROR_STRING, "Invalid {0} proxy server address \"{1}\". Specify a valid server address." },
		{ CBTErrorConstants.INVALID_FIREWALL_PROXY_PORT_ERROR_STRING, "Invalid {0} proxy server port number \"{1}\". Specify a valid port number." },
		{ CBTErrorConstants.INVALID_KEYSTORE_ERROR_STRING, "Error reading security information from the keystore. " +
																 "The keystore may be absent or corrupt. Reinstall the client." },
		{ CBTErrorConstants.TRANSFER_IO_ERROR_STRING, "Connection error. Retry the request." },

		// Server side error messages.
		{ CBTErrorConstants.STARTUP_ERROR_STRING, "Server startup error." },
		{ CBTErrorConstants.INVALID_INIT_PARAM_ERROR_STRING, "Invalid value \"{0}\" for \"{1}\" parameter." },
		{ CBTErrorConstants.INVALID_SERVICE_NAME_ERROR_STRING, "Invalid value \"{0}\" for service name." },
		{ CBTErrorConstants.NULL_INIT_PROPERTIES_ERROR_STRING, "Null initialization properties." },
		
		// Miscellaneous.
		{ "SERVICE_NAME_PARAM", "Service Name" },                   // Used with INVALID_INIT_PARAM.
		{ "CASCADED_BASE_TIME_PARAM", "Cascaded Base Time" },   // Used with INVALID_INIT_PARAM.
	};

	/**
	 * ListResourceBundle calls this to build its key lookup, and it returns the shared static
	 * array itself.
	 */
	public Object[][] getContents() 
	{
		return CONTENTS;
	}
} // end class CBTErrorResourceBundle
