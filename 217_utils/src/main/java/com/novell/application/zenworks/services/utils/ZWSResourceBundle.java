/*
 * Supplies English message texts for connecting to the Master XML Server and starting the worker
 * service, looked up by key through ListResourceBundle.
 */
package com.novell.application.zenworks.services.utils;

import java.util.ListResourceBundle;

public class ZWSResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a lookup key with its displayed message.
	 */
	private static final Object[][] contents = 
	{
		{ "TRYINGTOCONNECTKEY", "Trying to connect to Master XML Server..." },
		{ "CONNECTSUCCESS", "Connected, XML data sent to Master XML Server." },
		{ "STARTFAILURE", "Unable to start XML worker service." },
	};
}
