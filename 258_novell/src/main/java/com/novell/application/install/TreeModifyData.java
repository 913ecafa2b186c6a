/*
 * Keeps one BitSet of flags for each tree position index. The paired "saved" bits record that a
 * selection or install decision was made, either way. Setters ignore indexes at or past the size
 * given to the constructor. For such indexes, getters return a default: false, except for
 * getInstall, which returns true.
 */
package com.novell.application.install;

import java.util.BitSet;
import java.util.Vector;

public class TreeModifyData {

	/**
	 * Bit positions used inside each index's BitSet.
	 */
	private final static int SELECTED = 0;
	private final static int SELECTEDSAVED = 1;
	private final static int INSTALL = 2;
	private final static int INSTALLED = 3;
	private final static int INSTALLSAVED = 4;
	private final static int LEGACY = 5;

	Vector data;
	public TreeModifyData(int size) {
		// Pre-fills one empty BitSet per index, so every flag starts false.
		data = new Vector(size, 3);
		for (int i = 0; i < size; i++) {
			BitSet bs = new BitSet();
			data.addElement(bs);
		}
	}
	public boolean getInstall(int index) {
		// Defaults to true for an index past the data, unlike the other getters.
		boolean val = true;
		if (index < data.size()) {
			val = ((BitSet) data.elementAt(index)).get(INSTALL);
		}
		return val;
	}
	public boolean getInstalled(int index) {
		boolean val = false;
		if (index < data.size()) {
			val = ((BitSet) data.elementAt(index)).get(INSTALLED);
		}
		return val;
	}
	public boolean getNeedLegacy(int index) {
		boolean val = false;
		if (index < data.size()) {
			val = ((BitSet) data.elementAt(index)).get(LEGACY);
		}
		return val;
	}

	public boolean getSelected(int index) {
		boolean val = false;
		if (index < data.size()) {
			val = ((BitSet) data.elementAt(index)).get(SELECTED);
		}
		return val;
	}
	public boolean haveInstallDecision(int index) {
		boolean val = false;
		if (index < data.size()) {
			val = ((BitSet) data.elementAt(index)).get(INSTALLSAVED);
		}
		return val;
	}
	public boolean selectedSaved(int index) {
		boolean val = false;
		if (index < data.size()) {
			val = ((BitSet) data.elementAt(index)).get(SELECTEDSAVED);
		}
		return val;
	}
	/**
	 * Also sets INSTALLSAVED, so haveInstallDecision becomes true.
	 */
	public void setInstall(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).set(INSTALL);
			((BitSet) data.elementAt(index)).set(INSTALLSAVED);
		}
	}
	public void setInstalled(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).set(INSTALLED);
		}
	}
	public void setLegacy(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).set(LEGACY);
		}
	}
	/**
	 * Also sets SELECTEDSAVED, so selectedSaved reports that a choice exists.
	 */
	public void setSelected(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).set(SELECTED);
			((BitSet) data.elementAt(index)).set(SELECTEDSAVED);
		}
	}
	/**
	 * Clears INSTALL but sets INSTALLSAVED; e.g. after unSetInstall(2), getInstall(2) is false and
	 * haveInstallDecision(2) is true.
	 */
	public void unSetInstall(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).clear(INSTALL);
			((BitSet) data.elementAt(index)).set(INSTALLSAVED);
		}
	}
	public void unSetLegacy(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).clear(LEGACY);
		}
	}
	/**
	 * Sets SELECTEDSAVED even when clearing, so a deselection still counts as a recorded choice.
	 */
	public void unSetSelected(int index) {
		if (index < data.size()) {
			((BitSet) data.elementAt(index)).clear(SELECTED);
			((BitSet) data.elementAt(index)).set(SELECTEDSAVED);
		}
	}
}
