package com.novell.reporting.viewer;

import java.awt.Dimension;
import java.awt.Insets;

import com.novell.zenworks.desktop.inventory.query.QueryResources;

/**
 * Base bundle: no texts of this page ship in any language, so each key stands for its own text
 * and the page shows its keys, as the query screens' bundle does.
 * Its sizes (not texts) ship nowhere either: the export path field 250 by 20, as the console's
 * reporting bundle gives the same key, and the open dialog's border its layout's gap of 10, with
 * room for a title bar above.
 */
public class ViewerResources extends QueryResources
{
	protected Object handleGetObject(String key)
	{
		if (key.equals("textFieldDimensionKey"))
			return new Dimension(250, 20);
		if (key.equals("openDlgInsets"))
			return new Insets(30, 10, 10, 10);
		return super.handleGetObject(key);
	}
}
