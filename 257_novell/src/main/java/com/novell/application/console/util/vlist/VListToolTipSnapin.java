package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Gives the tool tip a VList shows over an entry.
 */
public interface VListToolTipSnapin {

	/**
	 * @return the tip, or null or "" for none
	 */
	String getToolTipText(ObjectEntry entry);
}
