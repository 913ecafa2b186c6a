package com.novell.admin.ndssnapins.classes.partition;

import java.util.ResourceBundle;

/**
 * Access to the partition and replica snap-in resource bundle (PartitionResourceBundle).
 */
public final class partition
{
	private static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndssnapins.classes.partition.PartitionResourceBundle");

	private partition()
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
