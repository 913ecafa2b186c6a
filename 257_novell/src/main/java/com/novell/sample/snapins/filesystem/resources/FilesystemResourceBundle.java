/*
 * Supplies the snapin collection's descriptive strings (name, description, vendor and support
 * details) as a list-based resource bundle, which standard ResourceBundle lookup reads through
 * getContents.
 */
package com.novell.sample.snapins.filesystem.resources;

import java.util.ListResourceBundle;

// this is the localization info for the snapin collection
public final class FilesystemResourceBundle extends ListResourceBundle
{
	/**
	 * Each row is a string key followed by its value, as ListResourceBundle expects.
	 */
	private static final Object[][] contents =
	{
		{ "Snapin-Collection-Name", "Acme Software Sample Filesystem snapin" },
		{ "Snapin-Collection-Description", "This is Acme Software's sample filesystem snapin collection." },
		{ "Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Acme Software.  All Rights Reserved." },
		{ "Snapin-Collection-Vendor-Name", "Acme Software" },
		{ "Snapin-Collection-Vendor-Address", "100 Example Street, Springfield, ST  00000-0000" },
		{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne" },
		{ "Snapin-Collection-Vendor-Support-Phone", "(555) 555-0100" },
	};

	public Object[][] getContents()
	{
		// Hands back the shared array itself rather than a copy, and ListResourceBundle builds its
		// lookup table from it on first use.
		return contents;
	}
}
