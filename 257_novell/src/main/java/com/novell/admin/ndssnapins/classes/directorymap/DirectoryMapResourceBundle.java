package com.novell.admin.ndssnapins.classes.directorymap;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class DirectoryMapResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new DirectoryMapResourceBundle_de().getContents();
	}
}
