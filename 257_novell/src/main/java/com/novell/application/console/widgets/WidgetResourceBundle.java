package com.novell.application.console.widgets;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public final class WidgetResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new WidgetResourceBundle_de().getContents();
	}
}
