package com.novell.admin.ndssnapins.classes.template;

import java.util.ResourceBundle;

/**
 * Access to the Template snap-in resource bundle (TemplateResourceBundle).
 */
public final class template
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.template.TemplateResourceBundle");

	private template()
	{
	}

	/** Throws MissingResourceException for an unknown key. */
	public static String getString(String key)
	{
		return res.getString(key);
	}

	/** Values that are not strings (sizes, numbers). */
	public static Object getObject(String key)
	{
		return res.getObject(key);
	}
}
