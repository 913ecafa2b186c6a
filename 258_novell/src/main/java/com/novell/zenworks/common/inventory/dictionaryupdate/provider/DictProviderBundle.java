package com.novell.zenworks.common.inventory.dictionaryupdate.provider;

import java.util.ListResourceBundle;

/**
 * This class provides localized strings that are used in various places 
 * within the Dictionary Update service.
 */
public class DictProviderBundle extends ListResourceBundle
{
	/**
	 * The array with message keys and localized text.
	 */
    private final static Object[][] contents = new Object[][]
	{
		{ DictProviderConstants.NULL_DICT_DIR, 
		  "The Dictionary Directory could not be obtained." }
	};

	/**
	 * Returns the key-value pairs for the DictProviderBundle.
	 *
	 * @return An array containing the text corresponding to 
	 *         their respective keys.
	 */
    public Object[][] getContents()
	{
		// Only the NULL_DICT_DIR key exists; getString for any other key throws
		// MissingResourceException.
		return contents;
	}
}
