package com.novell.zenworks.common.inventory.scancollector;

import java.util.ListResourceBundle;

/**
 * This class provides NLS-enabled strings that are used in various places 
 * within the Scan Collector Service.
 */
public class ScanCollectorBundle extends ListResourceBundle
{
	/**
	 * The array with message keys and localized text.
	 */
    private final static Object[][] contents = new Object[][]
	{
		{ ScanCollectorConstants.NULL_SCAN_DIR, 
		  "The Scan Directory could not be obtained." }
	};

	/**
	 * Returns the key-value pairs for the ScanCollectorBundle.
	 *
	 * @return An array containing the text corresponding to 
	 *         their respective keys.
	 */
    public Object[][] getContents()
	{
		// Only the NULL_SCAN_DIR key exists; getString for any other key throws
		// MissingResourceException.
		return contents;
	}
}
