/*
 * Loads the agent's resource bundle once, when the class initializes, and wraps lookups so that a
 * missing key surfaces as an AdminError with code 1 naming the bundle rather than the key.
 */
package com.novell.application.zenworks.ted.agents.http;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class TEDHTTPAgentRes
{
	static final ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.agents.http.TEDHTTPAgentResourceBundle");
	
	private static final int MISSING_RESOURCE = 1;

	static String getString(String key)
	{
		String value = "";
		try
		{
			value = res.getString(key);
		}
		catch(MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.http.TEDHTTPAgentResourceBundle");
		}
		return value;
   }

	static Object getObject(String key)
	{
		Object value = null;
		try
		{
			// Works the same as getString but returns the raw object, for resources that are not
			// strings.
			value = res.getObject(key);
		}
		catch(MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.http.TEDHTTPAgentResourceBundle");
		}
		return value;
   }
}
