/*
 * English user-interface strings for error titles, name-validation messages and button labels,
 * looked up by key through ResourceBundle; {0} and {1} mark arguments filled in by message
 * formatting.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

public class SharedResourceBundle extends ListResourceBundle
{

	private static final Object[][] contents =
	{
		{ "ERROR" , "Error" },
		{ "INVALID_CONTAINER", "\"{0}\" is not a valid container in \"{1}\"!" }, 
		{ "ILLEGAL_CHAR", "\"{0}\" is an illegal character.\n "+
					    "(The followings are illegal characters . + \\ = )\n" },
		{ "DESCRIPTION", "Description: " },
		{ "OBJECT_ALREADY_EXISTS", "\"{0}\" already exists in \"{1}\"!\n" +
				"Please provide a different name or select a different container.\n" },
		{ "OK", "OK" },
		{ "CANCEL", "Cancel" }
	
	};
	
	/**
	 * Read once, on the first lookup; a key absent here makes getString throw
	 * MissingResourceException.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

}
