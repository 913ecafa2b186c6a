/*
 * Default-locale message table for the license check, with four keys that License reads through
 * LicenseRes.
 */
package com.novell.application.zenworks.services.license;

public class LicenseResourceBundle extends java.util.ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must match the names passed to LicenseRes.getString, or the lookup throws AdminError.
	 */
	static private final Object[][] contents = {
		{ "LICENSE_FAILED",		"The following license failed: " },
		{ "INSUFFICIENT_UNITS",		"Insufficient units available or the license wasn't found" },
		{ "NOT_LOADED",		"Novell Licensing Service (NLS) not loaded. Make sure NLSAPI, NLSFLAIM, NLSLSP & NLSTRAP are loaded." },
		{ "RETURNED_ERROR",		"Returned error: " }
    };	
}
