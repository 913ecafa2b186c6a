/*
 * Loads the localized strings and objects for the license location policy page from a resource
 * bundle that is fetched once, when the class initializes. A missing key becomes an AdminError
 * that carries the bundle name. The key constants name the entries the snapin reads.
 */
package com.novell.application.servman.admin.ndssnapins.classes.locpolicyzfslicense;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Res
{	
	public static final String PACKAGE_NAME = new String(
		"com.novell.application.servman.admin.ndssnapins.classes.locpolicyzfslicense");
	
	public static final String RESOURCE_BUNDLE_NAME = new String( PACKAGE_NAME + 
		".ZFSLicensePolicyResourceBundle");
	
	/**
	 * The bundle is fetched in static initialization, so if it cannot be found the class fails to
	 * load, not just a single lookup.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(
		RESOURCE_BUNDLE_NAME);
	
	private static final int MISSING_RESOURCE = 1; // a missing resource 

	static String getString(String key)
	{
		try {
			return res.getString(key);
		}
		catch (MissingResourceException e)
		{
			// The failing key is dropped; the error reports only code 1 and the bundle name.
			throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
		}
	}

	static Object getObject(String key)
	{
		try {
			return res.getObject(key);
		}
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, RESOURCE_BUNDLE_NAME);
		}
	}

	//Policy page tab name
	public static final String DB_POLICY_PAGE_TAB = "DB_POLICY_PAGE_TAB";

	//Policy page menu name
	public static final String DB_POLICY_PAGE_MENU = "DB_POLICY_PAGE_MENU";

	//ZFS POLICY Policy name
	public static final String DB_POLICY_PAGE_NAME = "DB_POLICY_PAGE_NAME";

	//ZFS POLICY Policy description
	public static final String DB_POLICY_PAGE_DESCRIPTION =
		"DB_POLICY_PAGE_DESCRIPTION";

	//ZFS POLICY DN Label description
	public static final String DN_LABEL = "DN_LABEL";
	
}
