/*
 * Holds English console messages for the web server as a ListResourceBundle, looked up by their
 * STR_ keys. getContents hands back one static key-value array.
 */
package com.novell.application.zenworks.services.webserver;

import java.util.ListResourceBundle;

public class ZenWebRes extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a key with its String text; the STR_EXIT text holds \n line breaks so it
	 * prints on several lines.
	 */
	private static final Object[][] contents =
	{
		{"STR_USING_SSL", "Using SSL socket..."},
		{"STR_NOT_USING_SSL", "Not using SSL socket..."},
		{"STR_SSL_NOT_INSTALLED1", "WARNING!!! - SSL is not properly installed on this server."},
		{"STR_SSL_NOT_INSTALLED2", "if SSL is not set up properly. Please refer to the"},
		{"STR_SSL_NOT_INSTALLED3", "documentation for more information on setting up SSL."},

		{"STR_EXIT", "Exit -- Exit the process\nUSAGE:\nExit"},
		{"STR_PORT_NOT_FREE", "The designated port is in use by another process"},
		{"STR_SSL_NOT_INIT1", "The SSL server socket could not be initialized. Please refer to the"},
		{"STR_SSL_NOT_INIT2", "documentation for more information on setting up SSL."}
	};
}
