package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;

import java.util.Vector;

/**
 * The browsing model of a BListContentUI: a cursor between the entries of an enumeration, with
 * the global entries first. Entries are read from the enumeration as the cursor first passes
 * them and kept, so the cursor can go back. Every move bumps the activity indicator, which tells
 * the UI its screen cache is stale.
 */
public class BListDataModel {

	private final ObjectEntryEnumeration baseModel;

	private final Shell shell;

	private final Vector entries = new Vector();

	private ObjectEntry[] globalEntries = new ObjectEntry[0];

	private boolean allRead = false;

	/** Index of the entry next() returns. */
	private int cursor = 0;

	private long activityIndicator = 1;

	public BListDataModel(ObjectEntryEnumeration model, Shell shell) {
		baseModel = model;
		this.shell = shell;
	}

	public ObjectEntryEnumeration getBaseModel() {
		return baseModel;
	}

	/**
	 * Puts these entries before the enumeration's, and the cursor at the start.
	 */
	public void setGlobalEntries(ObjectEntry[] globals) {
		for (int i = 0; i < globalEntries.length; i++) entries.removeElementAt(0);
		globalEntries = globals == null ? new ObjectEntry[0] : globals;
		for (int i = globalEntries.length - 1; i >= 0; i--) entries.insertElementAt(globalEntries[i], 0);
		cursor = 0;
		incActivityIndicator();
	}

	/** The entries are read from the enumeration until index is among them, or it is used up. */
	private boolean readTo(int index) {
		while (!allRead && entries.size() <= index) {
			if (baseModel != null && baseModel.hasMoreElements()) {
				ObjectEntry oe = baseModel.next();
				if (oe != null) entries.addElement(oe);
			} else {
				allRead = true;
			}
		}
		return index < entries.size();
	}

	/** The entry after the cursor, moving the cursor past it; null at the end. */
	public ObjectEntry next() {
		if (!readTo(cursor)) return null;
		incActivityIndicator();
		return (ObjectEntry) entries.elementAt(cursor++);
	}

	/** The entry before the cursor, moving the cursor before it; null at the start. */
	public ObjectEntry previous() {
		if (cursor == 0) return null;
		incActivityIndicator();
		return (ObjectEntry) entries.elementAt(--cursor);
	}

	/** The entry after the cursor, without moving; null at the end. */
	public ObjectEntry getCurrent() {
		return readTo(cursor) ? (ObjectEntry) entries.elementAt(cursor) : null;
	}

	public int moveFirst() {
		cursor = 0;
		incActivityIndicator();
		return cursor;
	}

	/** Puts the cursor before the last entry. */
	public int moveLast() {
		readTo(Integer.MAX_VALUE - 1);
		cursor = Math.max(0, entries.size() - 1);
		incActivityIndicator();
		return cursor;
	}

	/**
	 * Puts the cursor before the first entry whose display name starts with name (ignoring case);
	 * where none does, the cursor stays.
	 * @return whether an entry was found
	 */
	public boolean moveTo(String name) {
		String prefix = name.toLowerCase();
		boolean found = false;
		for (int i = 0; !found && readTo(i); i++) {
			if (displayName((ObjectEntry) entries.elementAt(i)).toLowerCase().startsWith(prefix)) {
				cursor = i;
				found = true;
			}
		}
		incActivityIndicator();
		return found;
	}

	private String displayName(ObjectEntry oe) {
		return shell == null ? oe.getName() : shell.getDisplayName(oe);
	}

	/** Moves the cursor back up to count entries; returns how many it moved. */
	public int moveModelLeft(int count) {
		int moved = Math.min(Math.max(count, 0), cursor);
		cursor -= moved;
		incActivityIndicator();
		return moved;
	}

	/** Moves the cursor on up to count entries; returns how many it moved. */
	public int moveModelRight(int count) {
		int moved = 0;
		while (moved < count && readTo(cursor)) {
			cursor++;
			moved++;
		}
		incActivityIndicator();
		return moved;
	}

	/**
	 * Up to count entries after the cursor, past the first skip of them, in order; the cursor
	 * doesn't move.
	 */
	public ObjectEntry[] peekAtModelRightEntries(int count, int skip) {
		Vector found = new Vector();
		for (int i = cursor + skip; found.size() < count && readTo(i); i++) found.addElement(entries.elementAt(i));
		ObjectEntry[] result = new ObjectEntry[found.size()];
		found.copyInto(result);
		return result;
	}

	/**
	 * Up to count entries before the cursor, before the last skip of them, in order; the cursor
	 * doesn't move.
	 */
	public ObjectEntry[] peekAtModelLeftEntries(int count, int skip) {
		int end = Math.max(cursor - skip, 0);
		int start = Math.max(end - count, 0);
		ObjectEntry[] result = new ObjectEntry[end - start];
		for (int i = start; i < end; i++) result[i - start] = (ObjectEntry) entries.elementAt(i);
		return result;
	}

	/** The enumeration is read as needed, so the block size changes nothing here. */
	public void setBlockSize(int size) {
	}

	public boolean sameActivityIndicator(long indicator) {
		return indicator == activityIndicator;
	}

	/**
	 * Returns a value the indicator never takes, so a cache marked with it is stale.
	 */
	public long setActivityIndicatorDifferent() {
		incActivityIndicator();
		return 0;
	}

	public long getActivityIndicator() {
		return activityIndicator;
	}

	private void incActivityIndicator() {
		++activityIndicator;
	}
}
