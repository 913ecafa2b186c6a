package com.novell.application.zenworks.ted.util;

import java.util.List;

/**
 * The options of a parsed command line, filled in by a CommandLineParser.
 */
public abstract class CommandLine
{
	/**
	 * Adds one option: paramList holds its tokens, the switch first, and key is the key its
	 * parse rule gives.
	 */
	public abstract void addParameter(List paramList, Object key);
}
