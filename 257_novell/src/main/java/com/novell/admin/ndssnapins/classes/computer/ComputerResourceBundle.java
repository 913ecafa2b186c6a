package com.novell.admin.ndssnapins.classes.computer;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class ComputerResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new ComputerResourceBundle_de().getContents();
	}
}
