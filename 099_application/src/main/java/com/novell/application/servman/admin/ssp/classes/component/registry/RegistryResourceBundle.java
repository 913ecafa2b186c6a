/*
 * Supplies the English display text for each key constant in Res, which loads this class as a
 * resource bundle by its name.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import java.util.ListResourceBundle;

public class RegistryResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
		return contents;
	}
	
	/**
	 * Keys must match the Res constants exactly; RegistryPanel appends a number to the NEW_KEY and
	 * NEW_VALUE text, giving names such as New Key #3.
	 */
	private static final Object[][] contents =
	{
		{Res.REGISTRY, 					"Registry Settings"},
		{Res.REGISTRY_NAME, 			"Server Software Component Registry"},
		{Res.REGISTRY_DESC, 			"Server Software Component Registry Settings"},

		{Res.KEY,						"Key"},
		{Res.BINARY,					"Binary"},
		{Res.EXPAND_STRING, 			"Expand String"},
		{Res.DEFAULT,					"(Default)"},
		{Res.DWORD, 					"DWord"},
		{Res.MULTI_STRING,  			"Multi-Value String"},
		{Res.STRING,					"String"},
		
		{Res.NEW_KEY,					"New Key #"},
		{Res.NEW_VALUE, 				"New Value #"},
		
		{Res.CREATE_ALWAYS, 			"Create always"},
		{Res.CREATE_EXISTS, 			"Create if exists"},
		{Res.CREATE_NOT_EXIST,			"Create if does not exist"},
		{Res.APPLY_SETTING,				"Apply settings to subordinate items?"},
		
		{Res.DATA_LABEL, 				"Da&ta:"},
		{Res.APPLY_TXT, 				"Apply &To All"},
	};
}
