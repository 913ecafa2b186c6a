package com.novell.admin.ndssnapins.schema;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class SCHMGRResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new SCHMGRResourceBundle_de().getContents();
	}
}
