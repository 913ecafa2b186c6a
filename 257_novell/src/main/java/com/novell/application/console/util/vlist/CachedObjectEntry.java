package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;

import javax.swing.Icon;

/**
 * An entry on screen with its display name and icon, asked of the shell once when the entry
 * comes on screen rather than at every paint.
 */
public class CachedObjectEntry {

	private final ObjectEntry entry;

	private final String displayName;

	private final Icon icon;

	public CachedObjectEntry(ObjectEntry entry) {
		this.entry = entry;
		displayName = MainShell.getInstance().getDisplayName(entry);
		icon = MainShell.getInstance().getDisplayIcon(entry);
	}

	public ObjectEntry getObjectEntry() {
		return entry;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Icon getIcon() {
		return icon;
	}
}
