package com.novell.admin.ndssnapins.classes.volume;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class VolumeResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new VolumeResourceBundle_de().getContents();
	}
}
