package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Gives the text a VList shows for an entry, in place of the shell's display name.
 */
public interface VListEntryTextSnapin {

	String getName(ObjectEntry entry);
}
