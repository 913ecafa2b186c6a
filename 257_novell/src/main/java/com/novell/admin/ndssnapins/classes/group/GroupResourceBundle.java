package com.novell.admin.ndssnapins.classes.group;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class GroupResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new GroupResourceBundle_de().getContents();
	}
}
