package com.novell.admin.ndssnapins.classes.locality;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class LocalityResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new LocalityResourceBundle_de().getContents();
	}
}
