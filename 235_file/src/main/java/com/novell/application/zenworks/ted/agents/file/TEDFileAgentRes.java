/*
 * Looks up the file agent's localized strings.
 */
package com.novell.application.zenworks.ted.agents.file;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class TEDFileAgentRes
{
	static final ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.agents.file.TEDFileAgentResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch(MissingResourceException mre)
		{
			// A missing key becomes an AdminError whose message names only the bundle, not the
			// key.
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.zenworks.ted.agents.file.TEDFileAgentResourceBundle");
		}
	}
}
