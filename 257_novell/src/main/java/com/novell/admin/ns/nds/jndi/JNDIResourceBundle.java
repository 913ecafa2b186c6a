package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public class JNDIResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return new JNDIResourceBundle_de().getContents();
	}
}
