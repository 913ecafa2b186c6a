package com.novell.admin.ndssnapins.classes.country;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class CountryResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new CountryResourceBundle_de().getContents();
	}
}
