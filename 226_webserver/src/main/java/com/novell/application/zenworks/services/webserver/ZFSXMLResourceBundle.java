package com.novell.application.zenworks.services.webserver;

import java.util.ListResourceBundle;

/**
 * This class is used to create a resource bundle for ZFSXML.
 */
public class ZFSXMLResourceBundle extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Message prefixes; callers append the port number after "unableToBindKey".
	 */
	private static final Object[][] contents = {
		{"unableToBindKey", "Unable to bind to port "},
		{"inUseKey", "The port is in use by another process."},
	};
}
