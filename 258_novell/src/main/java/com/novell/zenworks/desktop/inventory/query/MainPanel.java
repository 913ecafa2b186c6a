package com.novell.zenworks.desktop.inventory.query;

import java.io.PrintStream;

/**
 * The settings of the query frame that its criteria rows and attribute tree read when no
 * DefineCriteria dialog hosts them: trace switch and stream, and the install and selected types
 * (DefineCriteria.BOTH, WKS or SERVERS).
 */
public class MainPanel
{
	public static boolean DEBUG = DefineCriteria.debug;

	public static PrintStream out = DefineCriteria.out;

	public static int installType = DefineCriteria.BOTH, selectedType = DefineCriteria.BOTH;
}
