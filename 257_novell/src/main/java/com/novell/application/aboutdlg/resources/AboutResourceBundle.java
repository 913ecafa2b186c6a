package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class AboutResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new AboutResourceBundle_de().getContents();
	}
}
