package com.novell.application.console.util.vlist.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class VListResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new VListResourceBundle_de().getContents();
	}
}
