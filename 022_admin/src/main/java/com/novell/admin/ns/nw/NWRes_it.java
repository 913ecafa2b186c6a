/*
 * Supplies Italian text for two keys, SNAPIN_NAME and SNAPIN_DESCRIPTION, through
 * ListResourceBundle, which reads getContents to answer lookups.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

public class NWRes_it extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	private final Object[][] contents = {
		{"SNAPIN_NAME", "Spazio dei nomi NetWare"},
		{"SNAPIN_DESCRIPTION", "Spazio dei nomi di Novell Directory Services e dei server Netware."}
	};
}
