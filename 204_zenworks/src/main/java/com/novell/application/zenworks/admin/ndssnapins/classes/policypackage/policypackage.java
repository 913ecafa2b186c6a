/*
 * Looks up texts and objects in the policy package resource bundle and turns a missing key into an
 * AdminError holding code 1 and the package name.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the policy package pages (policyPackageResourceBundle).
 */
public final class policypackage
{
	static final String PACKAGE_NAME =
		"com.novell.application.zenworks.admin.ndssnapins.classes.policypackage";

	/**
	 * The bundle is loaded during class initialization, so a missing bundle makes the first use of
	 * any method fail.
	 */
	private static final ResourceBundle res =
		ResourceBundle.getBundle(PACKAGE_NAME + ".policyPackageResourceBundle");

	private static final int MISSING_RESOURCE = 1;

	public static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch (MissingResourceException mre)
		{
			// Callers get no indication of which key was missing.
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	public static Object getObject(String key)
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
