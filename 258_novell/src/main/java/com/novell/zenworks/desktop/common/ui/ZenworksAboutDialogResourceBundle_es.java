package com.novell.zenworks.desktop.common.ui;

import java.util.ListResourceBundle;

public class ZenworksAboutDialogResourceBundle_es extends ListResourceBundle
{
	public ZenworksAboutDialogResourceBundle_es() 
	{
	}

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * One array is shared by all instances, and ListResourceBundle reads it when it builds its
	 * map.
	 */
	final static Object[][] contents =	{

		{"COPYRIGHT_INFO", "Reservados todos los derechos. Patentes pendientes."},
		{"ZFD32_VERSION", "Versión 3.2 Support Pack 3"},
		{"ZFD65_VERSION", "Versión 6.5.1"},

	};

}
