package com.novell.zenworks.desktop.inventory.common;

import java.util.ListResourceBundle;

/**
 * The names of the inventory server services, as the service manager and its Start and Stop
 * tools know them.
 */
public class InvServerNamesBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents =
	{
		{"ServerConfig", "Server Configuration Service"},
		{"Selector", "Selector Service"},
		{"Storer", "Storer Service"}
	};
}
