/*
 * Supplies the English strings for the execution panels as key/value pairs, which
 * ListResourceBundle looks up through the array that getContents returns. NO_UNLOAD_PROMPT holds a
 * {0} placeholder, which ExecutionPanel fills with the entry's name when it builds its validation
 * message.
 */
package com.novell.application.servman.admin.ssp.classes.component.execution;

import java.util.ListResourceBundle;

public class ExecutionResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Every key must be unique, and each value is the displayed text.
	 */
	static private final Object[][] contents =
	{
		{"EXECUTION", "Load/Unload"},
		{"EXECUTION_NAME","Server Software Component Execution"},
		{"EXECUTION_DESC","Server Software Component Execution Settings"},
		{"PRE_INSTALL_NAME","Pre-Installation"},
		{"POST_INSTALL_NAME","Post-Installation"},
		{"LOAD_NLM", "Load NLM"},
		{"LOAD_JAVA",   "Load Java Class"},
		{"UNLOAD_NLM",  "Unload NLM"},
		{"UNLOAD_PROCESS",  "Unload Process"},
		{"PARAMETER","Parame&ters:"},
		{"JVM_PARAMETERS","&JVM Parameters:"},
		{"WAIT_FOR_LOAD","&Wait for this process to terminate before continuing"},
		{"WAIT_FOR_UNLOAD","&Wait for this process to unload before continuing"},
		{"UNLOAD_PROMPT", "This NLM prompts for input when unloaded"},
		{"RESPONSE_LABEL", "Response:"},
		{"SCREEN_NAME_LABEL", "Screen Name:"},
		{"NO_UNLOAD_PROMPT", "\"{0}\" does not have an unload prompt"},
	};
}
