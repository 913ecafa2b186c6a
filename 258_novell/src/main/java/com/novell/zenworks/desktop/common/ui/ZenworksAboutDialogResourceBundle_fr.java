package com.novell.zenworks.desktop.common.ui;

import java.util.ListResourceBundle;

public class ZenworksAboutDialogResourceBundle_fr extends ListResourceBundle
{
	public ZenworksAboutDialogResourceBundle_fr() 
	{
	}

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Static and final, so all instances share one array. Each row pairs a key with its value.
	 */
	final static Object[][] contents =	{

		{"COPYRIGHT_INFO", "Tous droits réservés. Brevets en cours d'homologation."},
		{"ZFD32_VERSION", "Version 3.2 Support Pack 3"},
		{"ZFD65_VERSION", "Version 6.5.1"},

	};

}
