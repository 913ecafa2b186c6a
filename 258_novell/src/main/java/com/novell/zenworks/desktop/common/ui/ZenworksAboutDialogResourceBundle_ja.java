/*
 * Gives Japanese-locale text for the about dialog, using the same three keys as the other about
 * bundles, through ResourceBundle.
 */
package com.novell.zenworks.desktop.common.ui;

import java.util.ListResourceBundle;

public class ZenworksAboutDialogResourceBundle_ja extends ListResourceBundle
{
	public ZenworksAboutDialogResourceBundle_ja() 
	{
	}

	public Object[][] getContents()
	{
		return contents;
	}

	final static Object[][] contents =	{

		{"COPYRIGHT_INFO", "All rights reserved. Patents Pending."},
		{"ZFD32_VERSION", "Version 3.2 Support Pack 3"},
		{"ZFD65_VERSION", "バージョン 6.5.1"},

	};

}
