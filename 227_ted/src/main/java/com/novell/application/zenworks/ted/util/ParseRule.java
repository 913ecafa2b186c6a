package com.novell.application.zenworks.ted.util;

/**
 * Tells a CommandLineParser how to read the tokens of one kind of command line.
 */
public interface ParseRule
{
	/**
	 * How many tokens, the switch itself included, the option starting with s takes; -1 when
	 * unknown (the token then stands alone).
	 */
	public int getNumOptions(String s);

	/** The key under which the option starting with s is kept. */
	public Object getParamKey(String s);
}
