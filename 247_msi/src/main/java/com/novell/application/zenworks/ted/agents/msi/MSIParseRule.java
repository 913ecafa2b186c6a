/*
 * Classifies installer command-line tokens for a command-line parser. getParamKey maps a token to
 * one of the switch constants below, or returns the token unchanged when nothing matches, so
 * unknown tokens act as their own key. getNumOptions gives how many tokens a switch expects,
 * counting the switch itself, or -1 when no count is enforced. Some switches match by prefix and
 * others only exactly, and only the all-lower or all-upper form of the switch text is accepted.
 */
package com.novell.application.zenworks.ted.agents.msi;

import com.novell.application.zenworks.ted.util.ParseRule;

public class MSIParseRule implements ParseRule
{
	public final static String MSI_PARAM_QUIET = "/q";
	public final static String MSI_PARAM_TRANSFORMS = "TRANSFORMS=";
	public final static String MSI_PARAM_ADMINISTRATIVE = "/a";
	public final static String MSI_PARAM_REPAIR = "/f";
	public final static String MSI_PARAM_UNINSTALL = "/x";
	public final static String MSI_PARAM_INSTALL = "/i";
	public final static String MSI_PARAM_LANGUAGE = "/g";
	public final static String MSI_PARAM_LOG = "/l";
	public final static String MSI_PARAM_PATCH = "/p";
	public final static String MSI_PARAM_PACKAGE_NAME = "NAME";  // this is a special param in internal use only

	/**
	 * Single letters that may follow /f, so "/fpe" carries p and e; the repair handling stores
	 * them lowercased.
	 */
	public final static String MSI_INFO_MISSING_FILE = "p";
	public final static String MSI_INFO_OLDER_VERSION = "o";
	public final static String MSI_INFO_EQUAL_OLDER_VERSION = "e";
	public final static String MSI_INFO_DIFFERENT_VERSION = "d";
	public final static String MSI_INFO_CHECKSUM = "c";
	public final static String MSI_INFO_FORCEALL = "a";
	public final static String MSI_INFO_USER_REG = "u";
	public final static String MSI_INFO_COMP_REG = "m";
	public final static String MSI_INFO_SHORTCUTS = "s";
	public final static String MSI_INFO_RECACHE = "v";
	
	
	/**
	 * Counts include the switch itself: "/i" plus a package path gives 2, and a bare "/qn" gives
	 * 1. /q, TRANSFORMS, /f and /l match by prefix, so "/qb", "TRANSFORMS=a.mst" and "/l*v" all
	 * count. The others must match exactly, so "/iX" falls through to -1.
	 */
	public int getNumOptions( String s )
	{
		if ( s.startsWith(MSI_PARAM_QUIET) || s.startsWith(MSI_PARAM_QUIET.toUpperCase()) )
			return 1;
		else if ( s.startsWith("TRANSFORMS") )
			return 1;
		else if ( s.equals(MSI_PARAM_INSTALL) || s.equals( MSI_PARAM_INSTALL.toUpperCase()) )
			return 2;
		else if ( s.equals(MSI_PARAM_ADMINISTRATIVE) || s.equals(MSI_PARAM_ADMINISTRATIVE.toUpperCase()) )
			return 2;
		else if ( ( s.startsWith(MSI_PARAM_REPAIR) || s.startsWith(MSI_PARAM_REPAIR.toUpperCase()) ) && !s.equalsIgnoreCase("/forcerestart") )
			return 2;
		else if ( s.equals(MSI_PARAM_UNINSTALL) || s.equals(MSI_PARAM_UNINSTALL.toUpperCase()) )
			return 2;
		else if ( s.equals("/j") || s.equals("/J") )
			return 2;
		else if ( s.equals(MSI_PARAM_LANGUAGE) || s.equals(MSI_PARAM_LANGUAGE.toUpperCase()) )
			return 2;
		else if ( s.equals("/t") || s.equals("/T") )
			return 2;
		else if ( s.startsWith(MSI_PARAM_LOG) || s.startsWith(MSI_PARAM_LOG.toUpperCase()) )
			return 2;
		else if ( s.equals(MSI_PARAM_PATCH) || s.equals(MSI_PARAM_PATCH.toUpperCase()) )
			return 2;
		else if ( s.equals("/y") || s.equals("/Y") )
			return 2;
		else if ( s.equals("/z") || s.equals("/Z") )
			return 2;

		// A -1 result means the caller does not check the argument count, which is where package
		// paths and property assignments end up.
		return -1;
	}

	/**
	 * The first matching test wins. Unlike getNumOptions, /i, /a, /x, /g and /l match by prefix
	 * here, while /p needs an exact match. Both "/t" and "TRANSFORMS..." map to the same
	 * TRANSFORMS key, so the two forms share one slot.
	 */
	public Object getParamKey( String s )
	{
		// make sure that this is the first one we test, since it also begins with '/' and it cannot be classifed as a path...
		if ( s.startsWith(MSI_PARAM_QUIET) || s.startsWith( MSI_PARAM_QUIET.toUpperCase()) )
			return MSI_PARAM_QUIET;
		else if ( s.startsWith("TRANSFORMS") )
			return MSI_PARAM_TRANSFORMS;
		else if ( s.startsWith(MSI_PARAM_INSTALL) || s.startsWith( MSI_PARAM_INSTALL.toUpperCase()) )
			return MSI_PARAM_INSTALL;
		else if (s.startsWith(MSI_PARAM_ADMINISTRATIVE) || s.startsWith(MSI_PARAM_ADMINISTRATIVE.toUpperCase()) )
			return MSI_PARAM_ADMINISTRATIVE;
		else if ( ( s.startsWith(MSI_PARAM_REPAIR) || s.startsWith(MSI_PARAM_REPAIR.toUpperCase()) ) && !s.equalsIgnoreCase("/forcerestart") )
			return MSI_PARAM_REPAIR;
		else if ( s.startsWith(MSI_PARAM_UNINSTALL) || s.startsWith( MSI_PARAM_UNINSTALL.toUpperCase()) )
			return MSI_PARAM_UNINSTALL;
		else if (s.startsWith(MSI_PARAM_LANGUAGE) || s.startsWith(MSI_PARAM_LANGUAGE.toUpperCase()) )
			return MSI_PARAM_LANGUAGE;
		else if ( s.startsWith("/t") || s.startsWith("/T") )
			return MSI_PARAM_TRANSFORMS;
		else if ( s.startsWith(MSI_PARAM_LOG) || s.startsWith( MSI_PARAM_LOG.toUpperCase()) )
			return MSI_PARAM_LOG;
		else if ( s.equals(MSI_PARAM_PATCH) || s.equals( MSI_PARAM_PATCH.toUpperCase()) )
			return MSI_PARAM_PATCH;
		else
			return s;
	}

}
