package com.novell.zenworks.desktop.inventory.query;

import javax.accessibility.AccessibleContext;

/**
 * Accessible names and descriptions of the query windows, from QueryAccessibleConstants.
 */
class DEAccessibleWorker
{
	static String getAccessibleString(String key)
	{
		return QueryAccessibleConstants.resources.getString(key);
	}

	static void setAccessible(AccessibleContext context, String name, String description)
	{
		context.setAccessibleName(name);
		context.setAccessibleDescription(description);
	}
}
