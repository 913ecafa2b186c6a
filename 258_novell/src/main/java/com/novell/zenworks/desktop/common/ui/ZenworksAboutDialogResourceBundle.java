package com.novell.zenworks.desktop.common.ui;

import java.util.ListResourceBundle;

public class ZenworksAboutDialogResourceBundle extends ListResourceBundle 
{
	//Version and copyright text shown in the About dialog

	public Object[][] getContents() {
		return contents;
	}
	
	static final Object[][] contents = 
	{
		{"COPYRIGHT_INFO", "All rights reserved. Patents Pending."},
		{"ZFD32_VERSION", "Version 3.2 Support Pack 3"},
		{"ZFD65_VERSION", "Version 6.5.1"}
		
	};
}
