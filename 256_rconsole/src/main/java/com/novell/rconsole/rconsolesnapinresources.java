/*
 * Holds the snap-in's English display strings as a ListResourceBundle, so getString with a key
 * such as "appName" returns its text, and a bundle for another locale can replace entries.
 */
package com.novell.rconsole;

import java.util.ListResourceBundle;

public class rconsolesnapinresources extends ListResourceBundle
{
	public Object[][] getContents() { 
		return contents; 
	}

	/**
	 * Each row pairs a lookup key with its text, so renaming a key breaks any lookup that still
	 * uses the old one.
	 */
	static final Object[][] contents =
	{
			// LOCALIZE THE FOLLOWING
			{"appName", "Remote &Console"},
			{"rconjDescription", "Remote Console Java"},
			{"msnapinName", "RConsole Menu"},
			{"msnapinDesc", "Remote Console File Menu Snapin"},
			{"psnapinName", "RConsole Popup"},
			{"psnapinDesc", "Popup snapin for RConsole in the NDS namespace"},
			{"menuLoc", "Tools"},
			{"noIPAddrMsg", "No IP address available."},
			{"rconjErrMsg", "RconsoleJ Error"},
	};
}
