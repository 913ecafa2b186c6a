package com.novell.application.servman.plugins;

/**
 *
 * The PluginException class
 *
 */
public class PluginException extends Exception
{
	/**
	 * Constructor
	 * @param s String message
	 */
	public PluginException(String s)
	{
		// Carries a message only; no cause is attached.
		super(s);
	}
}
