package com.novell.reporting.catalog;

import com.novell.zenworks.desktop.inventory.query.QueryResources;

/**
 * Base bundle: no texts of this page ship in any language, so each key stands for its own text
 * and the page shows its keys, as the query screens' bundle does.
 * Its sizes (not texts) ship nowhere either: a field 250 by 20, as the console's reporting bundle
 * sizes its text field, and a list as wide and five fields high.
 */
public class CatalogResources extends QueryResources
{
	protected Object handleGetObject(String key)
	{
		if (key.equals("editFieldWidthKey") || key.equals("editBoxWidthKey"))
			return Integer.valueOf(250);
		if (key.equals("editFieldHeightKey"))
			return Integer.valueOf(20);
		if (key.equals("editBoxHeightKey"))
			return Integer.valueOf(100);
		return super.handleGetObject(key);
	}
}
