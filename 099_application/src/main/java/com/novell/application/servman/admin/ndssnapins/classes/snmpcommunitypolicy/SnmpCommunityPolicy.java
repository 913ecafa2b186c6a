/*
 * Looks up this page's texts in one resource bundle, loaded when the class is initialized, and
 * turns a missing key into an AdminError.
 */
package com.novell.application.servman.admin.ndssnapins.classes.snmpcommunitypolicy;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the SNMP community policy page (SnmpCommunityPolicyResourceBundle).
 */
final class SnmpCommunityPolicy
{
	static final String PACKAGE_NAME =
		"com.novell.application.servman.admin.ndssnapins.classes.snmpcommunitypolicy";

	private static final ResourceBundle res =
		ResourceBundle.getBundle(PACKAGE_NAME + ".SnmpCommunityPolicyResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch (MissingResourceException mre)
		{
			// The error carries code 1 and the package name, not the key that was missing.
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
