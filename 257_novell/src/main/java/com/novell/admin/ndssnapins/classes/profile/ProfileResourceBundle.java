package com.novell.admin.ndssnapins.classes.profile;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class ProfileResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new ProfileResourceBundle_de().getContents();
	}
}
