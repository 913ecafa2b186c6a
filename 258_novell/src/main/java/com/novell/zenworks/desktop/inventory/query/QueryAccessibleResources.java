package com.novell.zenworks.desktop.inventory.query;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Base bundle: no texts of the query screens ship in any language, so each key stands for its
 * own text and the screens show the keys.
 */
public class QueryAccessibleResources extends ResourceBundle
{
	protected Object handleGetObject(String key)
	{
		return key;
	}

	public Enumeration getKeys()
	{
		return Collections.emptyEnumeration();
	}
}
