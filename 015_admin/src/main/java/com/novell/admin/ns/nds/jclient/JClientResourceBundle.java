package com.novell.admin.ns.nds.jclient;

import java.util.ListResourceBundle;

/**
 * Texts of the JClient NDS namespace (no bundle of this family ships; minimal labels).
 */
public class JClientResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	private static final Object[][] contents =
	{
		{"s1", "NDS"},
		{"s2", "NDS namespace over JClient"},
		{"Login Tree Label", "Tree:"},
	};
}
