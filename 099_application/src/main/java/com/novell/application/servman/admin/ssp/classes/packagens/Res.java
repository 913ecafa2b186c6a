/*
 * Looks up localized strings and objects from one resource bundle for this package. The bundle is
 * loaded once, when the class is initialized, and the key constants name its entries. Each
 * accessor turns a MissingResourceException into an AdminError that carries code 1 and the package
 * name. Because none of the methods declares it, AdminError has to be unchecked, so callers need
 * no try block around a lookup.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	public static final String PACKAGE_NAME =  new String("com.novell.application.servman.admin.ssp.classes.packagens");

	/**
	 * The base name is the package name plus "PackageNSResourceBundle", so the bundle's properties
	 * file or class must sit in this same package under that name.
	 */
	public static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".PackageNSResourceBundle");
	
	/**
	 * Loaded during static initialization. If getBundle cannot find the bundle, its
	 * MissingResourceException surfaces as an ExceptionInInitializerError on first use of Res, and
	 * the class then stays unusable.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	
	/**
	 * Every missing key produces this same code. The error carries only the package name, not the
	 * key that was missing.
	 */
	private static final int MISSING_RESOURCE = 1;

	/**
	 * Each key constant holds its own name as its value, so Res.PACKAGES_DISPLAY_NAME and the
	 * literal "PACKAGES_DISPLAY_NAME" are interchangeable, and other classes use both forms.
	 */
	public static final String PACKAGES_NAMESPACE_NAME = "PACKAGES_NAMESPACE_NAME";
	public static final String PACKAGES_NAMESPACE_DESC = "PACKAGES_NAMESPACE_DESC";
	public static final String FILE_NEW_MENU_NAME = "FILE_NEW_MENU_NAME";
	public static final String FILE_NEW_MENU_DESC = "FILE_NEW_MENU_DESC";
	public static final String FILE_ACTIONS_MENU_NAME = "FILE_ACTIONS_MENU_NAME";
	public static final String FILE_ACTIONS_MENU_DESC = "FILE_ACTIONS_MENU_DESC";
	public static final String POPUP_MENU_NAME = "POPUP_MENU_NAME";
	public static final String POPUP_MENU_DESC = "POPUP_MENU_DESC";
	public static final String PACKAGES_DISPLAY_NAME = "PACKAGES_DISPLAY_NAME";
	public static final String PACKAGES_DISPLAY_DESC = "PACKAGES_DISPLAY_DESC";
	public static final String PACKAGES_PAGE_NAME = "PACKAGES_PAGE_NAME";
	public static final String PACKAGES_PAGE_DESC = "PACKAGES_PAGE_DESC";
	public static final String ALT_SOFTWARE_PACKAGE = "ALT_SOFTWARE_PACKAGE";
	public static final String ALT_INSERT_SSP = "ALT_INSERT_SSP";
	public static final String ALT_NEW_SSP = "ALT_NEW_SSP";
	public static final String SNAPIN_COLLECTION_NAME = "SNAPIN_COLLECTION_NAME";
	public static final String SNAPIN_COLLECTION_DESC = "SNAPIN_COLLECTION_DESC";
	public static final String SNAPIN_COLLECTION_COPYRIGHT = "SNAPIN_COLLECTION_COPYRIGHT";
	public static final String SNAPIN_COLLECTION_VENDOR_NAME = "SNAPIN_COLLECTION_VENDOR_NAME";
	public static final String SNAPIN_COLLECTION_VENDOR_ADDRESS = "SNAPIN_COLLECTION_VENDOR_ADDRESS";
	public static final String SNAPIN_COLLECTION_VENDOR_SUPPORT_URL = "SNAPIN_COLLECTION_VENDOR_SUPPORT_URL";
	public static final String SNAPIN_COLLECTION_VENDOR_SUPPORT_PHONE = "SNAPIN_COLLECTION_VENDOR_SUPPORT_PHONE";
	
	
	//file type description
	public static final String SPK_FILE_TYPE_DESCRIPTION = "SPK_FILE_TYPE_DESCRIPTION";
	
	public static final String INTRODUCTION_TITLE = "INTRODUCTION_TITLE";
	public static final String PACKAGE_WIZARD_INTRO_DES = "PACKAGE_WIZARD_INTRO_DES";	
	public static final String PACKAGE_WIZARD_TITLE = "PACKAGE_WIZARD_TITLE";
	public static final String CREATE_NEW_DES = "CREATE_NEW_DES";
	public static final String PACKAGE_NAME_LABEL = "PACKAGE_NAME_LABEL";
	public static final String FILE_NAME_LABEL = "FILE_NAME_LABEL";
	public static final String BROWSE = "BROWSE";
	public static final String ERROR_NO_PACKAGE_OR_FILE_NAME_DES = "ERROR_NO_PACKAGE_OR_FILE_NAME_DES";
	public static final String ERROR_NO_PACKAGE_AND_FILE_NAME_DES = "ERROR_NO_PACKAGE_AND_FILE_NAME_DES";
	public static final String PACKAGE = "PACKAGE";
	public static final String FILE = "FILE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String INVALID_FILE_NAME = "INVALID_FILE_NAME";
	public static final String INVALID_FILE_DIR = "INVALID_FILE_DIR";
	public static final String FILE_NAME_ALREADY_EXIST = "FILE_NAME_ALREADY_EXIST";
	public static final String NO_WRITE_RIGHTS = "NO_WRITE_RIGHTS";
	public static final String WARNING = "WARNING";
	public static final String INVALID_FILE_EXTENSION = "INVALID_FILE_EXTENSION";

	public static final String NO_FILE_EXTENSION = "NO_FILE_EXTENSION";
	public static final String IS_A_DIRECTORY = "IS_A_DIRECTORY";
	public static final String INVALID_PACKAGE = "INVALID_PACKAGE";
	public static final String NO_FILE_SELECTED = "NO_FILE_SELECTED";
	
	/*************************************************************
	 * getString()
	 **************************************************************/

	static String getString(String key)
	{
		try
		{
			// Only a missing key is translated. A null key, or an entry that is not a String,
			// still escapes as the bundle's own NullPointerException or ClassCastException.
			return res.getString(key);
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/*************************************************************
	 * getFormattedString()
	 **************************************************************/

	public static String getFormattedString(String key, String arg0)
	{
		try
		{
			// The pattern's {0} is replaced by arg0. For example, the pattern "{0} is a directory"
			// with "pkgs" gives "pkgs is a directory". Single quotes in a pattern act as
			// MessageFormat escapes.
			return MessageFormat.format(res.getString(key), new String[] {arg0});			
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/*************************************************************
	 * getFormattedString()
	 **************************************************************/

	public static String getFormattedString(String key, String[] args)
	{
		try
		{
			// Placeholders {0}, {1} and so on are filled from args in order. A placeholder whose
			// index is past the end of the array is left in the output as written, for example
			// "{1}" with a one-element array.
			return MessageFormat.format(res.getString(key), args);			
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	/*************************************************************
	 * getObject()
	 **************************************************************/

	static Object getObject(String key)
	{
		try
		{
			// Returns the entry uncast, for bundles that hold non-string values such as images or
			// arrays.
			return res.getObject(key);
		}
		catch(MissingResourceException e)
		{
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
