package com.novell.application.zenworks.common.ui;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the Portuguese texts stand in.
 */
public final class CommonResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new CommonResourceBundle_pt().getContents();
	}
}
