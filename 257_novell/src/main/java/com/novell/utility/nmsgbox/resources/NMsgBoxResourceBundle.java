package com.novell.utility.nmsgbox.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class NMsgBoxResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new NMsgBoxResourceBundle_de().getContents();
	}
}
