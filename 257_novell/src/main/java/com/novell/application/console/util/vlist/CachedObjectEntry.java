package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

import javax.swing.Icon;

/**
 * An entry on screen with its display name and icon, asked of the list once, when the entry is
 * first painted, rather than at every paint.
 */
public class CachedObjectEntry {

	private final ObjectEntry entry;

	private String displayName;

	private Icon icon;

	private boolean complete = false;

	public CachedObjectEntry(ObjectEntry entry) {
		this.entry = entry;
	}

	public ObjectEntry getObjectEntry() {
		return entry;
	}

	public boolean isComplete() {
		return complete;
	}

	/**
	 * Takes the display name and icon the list gives the entry.
	 */
	public void complete(VListContentPanel panel) {
		displayName = panel.getDisplayNameForObject(entry);
		icon = panel.getDisplayIconForObject(entry);
		complete = true;
	}

	/** Null until complete has run. */
	public String getDisplayName() {
		return displayName;
	}

	/** Null until complete has run, or where the entry has no icon. */
	public Icon getIcon() {
		return icon;
	}
}
