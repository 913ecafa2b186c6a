/*
 * Gives static access to the requirement package's resource bundle, which is loaded once when the
 * class is initialized. Each lookup turns a MissingResourceException into an AdminError that
 * carries MISSING_RESOURCE and the package name. getString also prints the missing key to standard
 * error. The constants name keys whose text equals the constant's own name.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//------------------------------------------------------------------------------
// Resource Class for Requirement snapin
//------------------------------------------------------------------------------
final class Res
{
	public static final String PACKAGE_NAME = new String("com.novell.application.servman.admin.ssp.classes.component.requirement");
	public static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".RequirementResourceBundle");
	
	/**
	 * If the bundle cannot be found, getBundle throws during class initialization, so the first
	 * use of Res fails rather than a later lookup.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	
    /**
     * The code passed to AdminError for every missing key or object.
     */
    private static final int MISSING_RESOURCE = 1;
    
    /**
	 * Return a string for a given key
	 */
	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch(MissingResourceException e)
		{
			System.err.println(key);
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/**
	 * Return a message for format string
	 */
	public static String getFormattedString(String key, String arg1)
	{
		try
		{
			return MessageFormat.format(res.getString(key),
										new String[] {arg1});
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/**
	 * Return a message for format string
	 */
	public static String getFormattedString(String key, String[] args)
	{
		try
		{
			return MessageFormat.format(res.getString(key), args);
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/**
	 * Return an object for a given key
	 */
	static Object getObject(String key)
	{
		try
		{
			return res.getObject(key);
		}
		catch (MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
	
	//--------------------------------------------------------------------------
	// General Resource Labels
	//--------------------------------------------------------------------------

	public static final String REQUIREMENTS = "REQUIREMENTS";
	public static final String REQ_NAME = "REQ_NAME";
	public static final String REQ_DESC = "REQ_DESC";

	public static final String OS_REQUIREMENT = "OS_REQUIREMENT";
	public static final String OS_REQUIREMENT_MENU = "OS_REQUIREMENT_MENU";
	public static final String RAM_REQUIREMENT = "RAM_REQUIREMENT";
	public static final String RAM_REQUIREMENT_MENU = "RAM_REQUIREMENT_MENU";
	public static final String DISK_REQUIREMENT = "DISK_REQUIREMENT";
	public static final String DISK_REQUIREMENT_MENU = "DISK_REQUIREMENT_MENU";
	public static final String SET_PARAM_REQUIREMENT = "SET_PARAM_REQUIREMENT";
	public static final String SET_PARAM_REQUIREMENT_MENU = "SET_PARAM_REQUIREMENT_MENU";
	public static final String REGISTRY_REQUIREMENT = "REGISTRY_REQUIREMENT";
	public static final String REGISTRY_REQUIREMENT_MENU = "REGISTRY_REQUIREMENT_MENU";
	public static final String FILE_REQUIREMENT = "FILE_REQUIREMENT";
	public static final String FILE_REQUIREMENT_MENU = "FILE_REQUIREMENT_MENU";
	public static final String PRODUCT_REQUIREMENT = "PRODUCT_REQUIREMENT";
	public static final String PRODUCT_REQUIREMENT_MENU = "PRODUCT_REQUIREMENT_MENU";

	public static final String PLATFORM_LABEL = "PLATFORM_LABEL";
	public static final String NETWARE = "NETWARE";
	public static final String WINDOWS = "WINDOWS";
	public static final String MAJOR_LABEL = "MAJOR_LABEL";
	public static final String MINOR_LABEL = "MINOR_LABEL";
	public static final String REVISION_LABEL = "REVISION_LABEL";

	public static final String BEFORE = "BEFORE";
	public static final String ON_OR_BEFORE = "ON_OR_BEFORE";
	public static final String ON = "ON";
	public static final String ON_OR_AFTER = "ON_OR_AFTER";
	public static final String AFTER = "AFTER";
	public static final String DOS_PARTITION = "DOS_PARTITION";
	public static final String SYS_VOLUME = "SYS_VOLUME";
	public static final String VOLUME = "VOLUME";
	public static final String MB_SIZE_LABEL = "MB_SIZE_LABEL";

	public static final String REG_ENTRY_TYPE_LABEL = "REG_ENTRY_TYPE_LABEL";
	public static final String KEY = "KEY";
	public static final String NAME = "NAME";
	public static final String DATA = "DATA";
	public static final String KEY_LABEL = "KEY_LABEL";
	public static final String DATA_LABEL = "DATA_LABEL";
	public static final String STRING = "STRING";
	public static final String LOCATION = "LOCATION";
	public static final String FILE_EXISTS = "FILE_EXISTS";
	public static final String FILE_NOT_EXIST = "FILE_NOT_EXIST";
	public static final String VERSION_IS = "VERSION_IS";
	public static final String DATE_IS = "DATE_IS";
	public static final String CONTAINS = "CONTAINS";
	public static final String BEGINS_WITH = "BEGINS_WITH";
	public static final String MATCHES = "MATCHES";
	public static final String VALUE_LABEL = "VALUE_LABEL";

	public static final String RANGE_LABEL = "RANGE_LABEL";
	public static final String ID_LABEL = "ID_LABEL";

	public static final String OFF = "OFF";
	public static final String DAY = "DAY";
	public static final String DAYS = "DAYS";

	public static final String TIME_COLON = "TIME_COLON"; 
	public static final String RANGE_SEPARATOR = "RANGE_SEPARATOR";

	public static final String INVALID_OS_VERSION = "INVALID_OS_VERSION";
	public static final String INVALID_SIZE = "INVALID_SIZE";
	public static final String NO_NAME = "NO_NAME";
	public static final String NO_VALUE = "NO_VALUE";
}
