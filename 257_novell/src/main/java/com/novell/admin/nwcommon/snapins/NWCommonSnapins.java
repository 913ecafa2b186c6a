package com.novell.admin.nwcommon.snapins;

import java.util.ResourceBundle;

/**
 * This class provides access to the NWCommonSnapins resource bundles
 */
class NWCommonSnapins
{
	static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.nwcommon.snapins.NWCommonSnapinsResourceBundle");

	/** Throws MissingResourceException for an unknown key. */
	static String getString(String key)
	{
		return res.getString(key);
	}
}
