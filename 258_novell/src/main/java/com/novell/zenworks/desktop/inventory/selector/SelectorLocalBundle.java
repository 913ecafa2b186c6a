package com.novell.zenworks.desktop.inventory.selector;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the Selector's messages in SelectorLocalErrorMessages for the default locale.
 */
class SelectorLocalBundle
{
	private static ResourceBundle bundle;

	static synchronized String getStrValue(String key)
	{
		try {
			if (bundle == null) {
				bundle = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.selector.SelectorLocalErrorMessages");
			}
			return bundle.getString(key);
		} catch (MissingResourceException mre) {
			return key;
		}
	}
}
