package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class HelpResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new HelpResourceBundle_de().getContents();
	}
}
