/*
 * Provides the Portuguese name and description of the NetWare namespace snap-in as a two-key
 * bundle table.
 */
package com.novell.admin.ns.nw;

import java.util.ListResourceBundle;

public class NWRes_pt extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private final Object[][] contents = { 
		{"SNAPIN_NAME", "Namespace do Netware"},
		{"SNAPIN_DESCRIPTION",
			"Namespaces para NDS e para Servidores Netware."},
	};
}
