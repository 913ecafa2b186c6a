/*
 * Supplies a fixed table of English strings keyed by name. ResourceBundle calls getContents to
 * build its lookup. The keys match the names the wizard pages pass to Res: labels, description
 * texts, and the file-name error and warning messages. Entries containing {0} or {1} are patterns
 * whose arguments the callers fill by position.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import java.util.ListResourceBundle;

/**
 * Localized strings for the software package namespace and the package wizard.
 */
public class PackageNSResourceBundle extends ListResourceBundle
{

	/**
	 * Each row is a key followed by its value. Keys must be unique, since a later duplicate
	 * replaces an earlier one in the lookup, and a null key or value makes ListResourceBundle
	 * throw NullPointerException. INVALID_FILE_EXTENSION prints its own dot before {0} because
	 * CreateNewPage passes the text after the first dot: "pkg.txt" with ".spk" reads ".txt"
	 * instead of ".spk". NO_FILE_EXTENSION uses {0} twice, both times for the extension.
	 * ERROR_NO_PACKAGE_OR_FILE_NAME_DES gets the PACKAGE or FILE word, and
	 * ERROR_NO_PACKAGE_AND_FILE_NAME_DES gets both, in that order. Labels keep their & markers
	 * because they go to Loc.setText unchanged.
	 */
	private static final Object contents[][] = {
		{
			"PACKAGES_NAMESPACE_NAME", "Server Software Packages"
		}, {
			"PACKAGES_NAMESPACE_DESC", "Example Vendor Software Packaged Collection"
		}, {
			"FILE_NEW_MENU_NAME", "SSP Namespace File New Menu Name"
		}, {
			"FILE_NEW_MENU_DESC", "SSP Namespace File New Menu Description"
		}, {
			"FILE_ACTIONS_MENU_NAME", "SSP Namespace File Action Menu Name"
		}, {
			"FILE_ACTIONS_MENU_DESC", "SSP Namespace File Action Menu Description"
		}, {
			"POPUP_MENU_NAME", "SSP Namespace Contextual Menu Name"
		}, {
			"POPUP_MENU_DESC", "SSP Namespace Contextual Menu Description"
		}, {
			"PACKAGES_DISPLAY_NAME", "Test DisplayIcon and DisplayName Name"
		}, {
			"PACKAGES_DISPLAY_DESC", "Test DisplayIcon and DisplayName Description"
		}, {
			"PACKAGES_PAGE_NAME", "Test Page Name"
		}, {
			"PACKAGES_PAGE_DESC", "Test Page Description"
		}, {
			"ALT_SOFTWARE_PACKAGE", "&Software Package..."
		}, {
			"ALT_INSERT_SSP", "&Insert Software Package..."
		}, {
			"ALT_NEW_SSP", "&New Package..."
		}, {
			"SNAPIN_COLLECTION_NAME", "ZENworks for Servers"
		}, {
			"SNAPIN_COLLECTION_DESC", "Snapins for administering ZENworks for Servers"
		}, {
			"SNAPIN_COLLECTION_COPYRIGHT", "Copyright (c) 1997-2000 Example Vendor.  All Rights Reserved."
		}, {
			"SNAPIN_COLLECTION_VENDOR_NAME", "Example Vendor"
		}, {
			"SNAPIN_COLLECTION_VENDOR_ADDRESS", "100 Example Street, Sampletown, ST  00000"
		}, {
			"SNAPIN_COLLECTION_VENDOR_SUPPORT_URL", "www.vendor.example/support"
		}, {
			"SNAPIN_COLLECTION_VENDOR_SUPPORT_PHONE", "1-800-555-0100"
		}, {
			"SPK_FILE_TYPE_DESCRIPTION", "Server Software Package Files"
		}, {
			"INTRODUCTION_TITLE", "Introduction"
		}, {
			"PACKAGE_WIZARD_INTRO_DES", "ZENworks for Servers Software Package Wizard.\n\nThis wizard will help you create a software package to install software on a NetWare Server.\n\nA software package is a collection of instructions to install a software product to a server.  There are two types of software packages.  The first type of software package is used during the design phase and contains instructions only.  The second type is a compiled software package, which contains all the files and instructions needed to install the product. Only a compiled package is ready to distribute.\n\nThis wizard will assist you in creating a software package for the design phase.\n\nClick \"Next\" to continue..."
		}, {
			"PACKAGE_WIZARD_TITLE", "Create New Server Software Packages"
		}, {
			"CREATE_NEW_DES", "Enter a package name. ConsoleOne will use this name when displaying the new software package.\n\nEnter a file name with the full path. Information about this software package will be stored in the file specified.\n\nSoftware packages are usually denoted with the \".SPK\" extension. Compiled software packages are denoted with the \".CPK\" extension.\n\nClick \"Finish\" to create the software package..."
		}, {
			"PACKAGE_NAME_LABEL", "Package &Name: "
		}, {
			"FILE_NAME_LABEL", "&File Name: "
		}, {
			"BROWSE", "B&rowse..."
		}, {
			"ERROR_NO_PACKAGE_OR_FILE_NAME_DES", "Please provide a {0} name"
		}, {
			"ERROR_NO_PACKAGE_AND_FILE_NAME_DES", "Please provide a {0} and {1} name"
		}, {
			"PACKAGE", "package"
		}, {
			"FILE", "file"
		}, {
			"DESCRIPTION", "Description"
		}, {
			"INVALID_FILE_NAME", "\"{0}\" is not a valid file name"
		}, {
			"INVALID_FILE_DIR", "\"{0}\" is not a valid file directory"
		}, {
			"FILE_NAME_ALREADY_EXIST", "A file with the same name \"{0}\" already exists!\nDo you really want to overwrite the file?"
		}, {
			"NO_WRITE_RIGHTS", "You do not have the write rights to the directory:\n{0} !"
		}, {
			"INVALID_FILE_EXTENSION", "Do you really want to name the software package with \".{0}\" instead of \"{1}\" extension?"
		}, {
			"NO_FILE_EXTENSION", "This Software Package should have the extension \"{0}\".  Do you want to append \"{0}\" to the end of {1} ?"
		}, {
			"IS_A_DIRECTORY", "\"{0}\" is a directory"
		}, {
			"INVALID_PACKAGE", "Unable to add package"
		}, {
			"NO_FILE_SELECTED", "No file selected"
		}
	};

	/**
	 * ResourceBundle.getBundle creates the bundle by reflection, so this public no-argument
	 * constructor must stay.
	 */
	public PackageNSResourceBundle()
	{
	}

	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so callers must not modify
		// it.
		return contents;
	}
}
