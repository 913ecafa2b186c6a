package com.novell.zenworks.desktop.inventory.query;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Base bundle: no attribute texts ("Key_String_<ATTRIBUTE>" arrays: label, then enumeration
 * texts) ship in any language, so each key is its own one-element array: the screens show the
 * keys, and no attribute has enumeration texts here (they come from the database).
 */
public class QueryAttributeResources extends ResourceBundle
{
	protected Object handleGetObject(String key)
	{
		return new String[] { key };
	}

	public Enumeration getKeys()
	{
		return Collections.emptyEnumeration();
	}
}
