package com.novell.application.console.shell.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class ConsoleOneResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new ConsoleOneResourceBundle_de().getContents();
	}
}
