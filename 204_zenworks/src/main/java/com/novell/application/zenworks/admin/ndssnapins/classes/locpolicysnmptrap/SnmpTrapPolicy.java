/*
 * Looks up texts and objects in the package's resource bundle and turns a missing key into an
 * AdminError that carries only code 1 and the package name.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.locpolicysnmptrap;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the SNMP trap target policy page (SnmpTrapPolicyResourceBundle).
 */
final class SnmpTrapPolicy
{
	static final String PACKAGE_NAME =
		"com.novell.application.zenworks.admin.ndssnapins.classes.locpolicysnmptrap";

	/**
	 * The bundle is loaded while the class initializes, so a missing bundle makes the first use of
	 * the class fail.
	 */
	private static final ResourceBundle res =
		ResourceBundle.getBundle(PACKAGE_NAME + ".SnmpTrapPolicyResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch (MissingResourceException mre)
		{
			// The key that was not found is not passed on in the error.
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	static Object getObject(String key)
	{
		try
		{
			return res.getObject(key);
		}
		catch (MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
