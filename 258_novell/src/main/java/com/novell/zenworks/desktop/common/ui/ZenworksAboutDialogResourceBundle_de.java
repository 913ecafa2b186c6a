package com.novell.zenworks.desktop.common.ui;

import java.util.ListResourceBundle;

public class ZenworksAboutDialogResourceBundle_de extends ListResourceBundle
{
	public ZenworksAboutDialogResourceBundle_de() 
	{
	}

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The array is static and final, so all instances share it.
	 */
	final static Object[][] contents =	{

		{"COPYRIGHT_INFO", "Alle Rechte vorbehalten. Patente angemeldet."},
		{"ZFD32_VERSION", "Version 3.2 Support Pack 3"},
		{"ZFD65_VERSION", "Version 6.5.1"},

	};

}
