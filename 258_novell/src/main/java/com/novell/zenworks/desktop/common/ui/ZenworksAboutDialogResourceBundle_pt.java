package com.novell.zenworks.desktop.common.ui;

import java.util.ListResourceBundle;

public class ZenworksAboutDialogResourceBundle_pt extends ListResourceBundle
{
	public ZenworksAboutDialogResourceBundle_pt() 
	{
	}

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Static and final, so all instances share this one array of key/value pairs.
	 */
	final static Object[][] contents =	{

		{"COPYRIGHT_INFO", "Todos os direitos reservados. Patente Pendente."},
		{"ZFD32_VERSION", "Versão 3.2 Support Pack 3"},
		{"ZFD65_VERSION", "Versão 6.5.1"},

	};

}
