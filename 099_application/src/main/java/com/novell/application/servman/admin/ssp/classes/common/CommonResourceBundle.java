/*
 * Holds the English texts and the font and number values that CommonRes looks up by key.
 * ListResourceBundle reads the key-value pairs from getContents. CommonRes loads this class by its
 * fully qualified name, so renaming or moving it breaks every lookup.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 *	ListResourceBundle for common resources
 */

public class CommonResourceBundle extends ListResourceBundle {
	/**
	 * Each row pairs a key from CommonRes with its value. Most values are Strings; the exceptions
	 * are the two Monospaced plain fonts at 12 and 10 points and the Integer read through getInt.
	 * Texts containing {0} are meant for getFormattedString.
	 */
	private static final Object[][] contents = {
		{ CommonRes.OK, "OK" },
		{ CommonRes.CANCEL, "Cancel" },
		{ CommonRes.CREATE, "Create" },
		{ CommonRes.DELETE, "Delete" },
		{ CommonRes.ALT_DELETE, "&Delete" },
		{ CommonRes.ADD, "Add" },
		{ CommonRes.ALT_ADD, "&Add" },
		{ CommonRes.REMOVE, "Remove" },
		{ CommonRes.ALT_REMOVE, "&Remove" },
		{ CommonRes.RENAME, "Rename" },
		{ CommonRes.ALT_RENAME, "R&ename" },
		{ CommonRes.MODIFY, "Modify" },

		{ CommonRes.ANY, "Any" },

		{ CommonRes.EQUALS, "Equals" },
		{ CommonRes.NOT_EQUAL, "Does not equal" },
		{ CommonRes.EXISTS, "Exists" },
		{ CommonRes.NOT_EXIST, "Does not exist" },
		{ CommonRes.LESS_THAN, "Less than" },
		{ CommonRes.LESS_OR_EQUAL, "Less than or equal to" },
		{ CommonRes.EQUAL_TO, "Equal to" },
		{ CommonRes.GREATER_THAN, "Greater than" },
		{ CommonRes.GREATER_OR_EQUAL, "Greater than or equal to" },

		{ CommonRes.NAME_LABEL, "Name:" },
		{ CommonRes.ALT_NAME_LABEL, "&Name:" },
		{ CommonRes.FILENAME_LABEL, "File Name:" },
		{ CommonRes.ALT_FILENAME_LABEL, "&File Name:" },
		{ CommonRes.VERSION_LABEL, "Version:" },
		{ CommonRes.ALT_VERSION_LABEL, "&Version:" },
		{ CommonRes.DESCRIPTION_LABEL, "Description:" },
		{ CommonRes.ALT_DESCRIPTION_LABEL, "D&escription:" },
		{ CommonRes.CONDITION_LABEL, "Condition:" },
		{ CommonRes.ALT_CONDITION_LABEL, "&Condition:" },

		{ CommonRes.SERVICE_LABEL, "Service Name:" },
		{ CommonRes.ALT_SERVICE_LABEL, "&Service Name:" },

		{ CommonRes.WARNING, "Warning" },
		{ CommonRes.ERROR, "Error" },
		{ CommonRes.INVALID_SETTING, "Invalid Setting" },
		{ CommonRes.INVALID_DATA, "\"{0}\" has missing or invalid data" },
		{ CommonRes.NO_FILENAME, "\"{0}\" does not have a file name" },
		{ CommonRes.NO_VALUE, "One or more fields do not have a value" },

		{ CommonRes.HEX_CANVAS_FONT_LARGE, new Font( "Monospaced", Font.PLAIN, 12 ) },
		{ CommonRes.HEX_CANVAS_FONT_SMALL, new Font( "Monospaced", Font.PLAIN, 10 ) },
		{ CommonRes.HEX_FONT_CUTOFF, new Integer( 1000 ) }
	};

	/**
	 * Hands back the same static array on each call; ListResourceBundle builds its key lookup from
	 * it.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
