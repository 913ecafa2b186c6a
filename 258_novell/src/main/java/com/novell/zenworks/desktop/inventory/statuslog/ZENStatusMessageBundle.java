/*
 * Maps each message code, written as a decimal string, to its English text, so getString("105")
 * returns "Could not connect to the database." ListResourceBundle builds its key lookup from
 * getContents. The codes are not contiguous (102, 104, 105, ...). A code missing here and from any
 * parent bundle makes getString throw MissingResourceException.
 */
package com.novell.zenworks.desktop.inventory.statuslog;

import java.util.ListResourceBundle;

/**
 * The texts of the status and error messages of the inventory services, by message code.
 */
public class ZENStatusMessageBundle extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself, not a copy; ListResourceBundle reads it once, on the
	 * first lookup, so edits made after that are not seen.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Code 402 is the only text with a parameter: the caller fills {0} with the name of the scan
	 * file.
	 */
	static final Object[][] contents =
	{
		{"102", "The database driver could not be loaded."},
		{"104", "The database server could not be found."},
		{"105", "Could not connect to the database."},
		{"106", "Connected to the database."},
		{"108", "The database is not ready; it is being upgraded."},
		{"141", "The class map of the Storer could not be read."},
		{"142", "The association map of the Storer could not be read."},
		{"143", "The folder of the Storer does not exist."},
		{"152", "A roll-up file could not be unpacked."},
		{"154", "A roll-up from another tree was stored."},
		{"200", "Completed successfully."},
		{"402", "{0} is not a valid scan file and was deleted."},
		{"405", "A folder of the inventory service does not exist."},
		{"407", "The configuration of the inventory service could not be read."},
		{"602", "The inventory service is already running on this server."},
		{"603", "The Inventory Service object could not be found in the directory."},
		{"604", "The role of the Inventory Service object is missing or not valid."},
		{"605", "The host server of the Inventory Service object is not set."},
		{"607", "The directory could not be read."},
		{"608", "The scan folder of the Inventory Service object is not set."},
		{"609", "The Roll-Up policy is not configured."},
		{"610", "The Database Location policy is not configured."},
		{"622", "The database could not be reached to check its version."},
		{"626", "The component status of the Inventory Service object is not set."},
		{"627", "The version of the database is not supported."},
		{"629", "The directory or configuration properties file could not be read."},
		{"630", "The next-level server runs an older version than this server."},
		{"631", "The database object is not configured."},
		{"632", "The dictionary folder of the Inventory Service object is not set."}
	};
}
