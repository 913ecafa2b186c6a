package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class MPECResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new MPECResourceBundle_de().getContents();
	}
}
