/*
 * Supplies English text for the script panels as key/value pairs that ListResourceBundle looks up
 * by key, including the script type and text labels and the names of the three script types.
 */
package com.novell.application.servman.admin.ssp.classes.component.script;

import java.util.ListResourceBundle;

public class ScriptResourceBundle extends ListResourceBundle  
{

	private static final Object[][] contents =
	{
		{"SCRIPT", "Script"},
		{"SCRIPT_NAME", "Server Software Component Script"},
		{"SCRIPT_DESC", "Server Software Component Script Settings"},
		{"SCRIPT_TEXT", "Scrip&t:"},
        {"PRE_INSTALL_NAME","Pre-Installation"},
        {"POST_INSTALL_NAME", "Post-Installation"},
        {"NEW_SCRIPT", "Script #"},
        {"SCRIPT_TYPE", "&Script Type:"},
        {"NCF","NCF"},
        {"NETBASIC","NETBASIC"},
        {"PERL","PERL"}
	};

	public Object[][] getContents() 
	{ 
		return contents; 
	}
}
