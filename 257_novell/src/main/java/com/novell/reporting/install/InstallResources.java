package com.novell.reporting.install;

import java.awt.Dimension;

import com.novell.zenworks.desktop.inventory.query.QueryResources;

/**
 * Base bundle: no texts of this page ship in any language, so each key stands for its own text
 * and the page shows its keys, as the query screens' bundle does.
 * Its field size (not a text) ships nowhere either: 250 by 20, as the console's reporting bundle
 * sizes its text field.
 */
public class InstallResources extends QueryResources
{
	protected Object handleGetObject(String key)
	{
		return key.equals("parentDirSize") ? new Dimension(250, 20) : super.handleGetObject(key);
	}
}
