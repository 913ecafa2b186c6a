package com.novell.admin.nwcommon.snapins;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public class NWCommonSnapinsResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new NWCommonSnapinsResourceBundle_de().getContents();
	}
}
