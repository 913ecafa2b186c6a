/*
 * Supplies fixed display text that describes a snapin collection, served by key through the
 * standard ListResourceBundle lookup built from getContents.
 */
package com.novell.sample.snapins.test.resources;

import java.util.ListResourceBundle;

public final class TestNamespaceResourceBundle extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself, which ListResourceBundle reads to build its lookup
	 * table, so each row must hold a String key followed by its value.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}

	static private final Object[][] contents = {
		{ "Snapin-Collection-Name", "Sample Vendor Test Namespace snapin" },
		{ "Snapin-Collection-Description", "This is Sample Vendor's sample namespace snapin collection." },
		{ "Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Sample Vendor, Inc.  All Rights Reserved." },
		{ "Snapin-Collection-Vendor-Name", "Sample Vendor, Inc." },
		{ "Snapin-Collection-Vendor-Address", "100 Example Street, Springfield, ST  00000-0000" },
		{ "Snapin-Collection-Vendor-Support-URL", "www.sample-vendor.example/products/ConsoleOne" },
		{ "Snapin-Collection-Vendor-Support-Phone", "(555) 555-0100" },
	};

}
