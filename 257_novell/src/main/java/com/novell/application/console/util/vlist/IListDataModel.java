/*
 * Presents one list made of an optional array of global entries followed by the entries of an
 * indexed enumeration. With g global entries, positions 0 to g-1 are globals and position p at or
 * after g maps to enumeration position p-g. iGlobalIndex is the cursor within the globals and is
 * -1 while the cursor is in the enumeration, so getNext and getPrev check it to pick their source.
 * A SnapinException from the enumeration is absorbed and gives 0 or an empty array.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.IndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;

public class IListDataModel  {

	IndexedObjectEntryEnumeration vEnum;
	ObjectEntry globalEntries[];
	int iGlobalIndex = -1;

	public IListDataModel(	ObjectEntryEnumeration oe, 
				Shell shell) {

		// A plain enumeration is wrapped so that the indexed calls used below are available.
		if (oe instanceof IndexedObjectEntryEnumeration) {
			vEnum = (IndexedObjectEntryEnumeration)oe;
		} else {
			vEnum = new DefaultIndexedObjectEntryEnumeration(oe, shell);
		}

	}

	/**
	 * An empty array or one with any null element is stored as null, meaning no globals; a null
	 * argument fails on length. The cursor is put back into the enumeration.
	 */
	public void setGlobalEntries(ObjectEntry[] globalEntries) {

		if (globalEntries.length == 0) {
			globalEntries = null;
		}

		for (int i = 0; globalEntries != null && i < globalEntries.length; i++) {
			if (globalEntries[i] == null) {
				globalEntries = null;
				break;
			}
		}

		this.globalEntries = globalEntries;
		iGlobalIndex = -1;

	}

	public int moveFirst() {

		int retval = 0;
		iGlobalIndex = -1;

		if (getGlobalEntryCount() != 0) {
			iGlobalIndex = 0;
		}	
		
		try {
		  // The cast needs vEnum to be a BrowserObjectEntryEnumeration at run time; the result is
		  // the enumeration's own, not shifted by the global count.
		  retval = ((BrowserObjectEntryEnumeration)vEnum).moveFirst();
		} catch (SnapinException e) {
			retval = 0;
		}

		return retval;
	}

	public int moveLast() {

		int retval = 0;

		try {
			
			// With two globals and an empty enumeration the cursor moves to global index 1 and 1
			// is returned; otherwise the enumeration's last position is shifted by the global
			// count.
			if (globalEntries == null || vEnum.getCount() != 0) {
				iGlobalIndex = -1;
				retval = ((BrowserObjectEntryEnumeration)vEnum).moveLast();
				retval += getGlobalEntryCount();
			} else {
				iGlobalIndex = getGlobalEntryCount() - 1;
				retval = iGlobalIndex;
			}	

		} catch (SnapinException e) {
			retval = 0;
		}

		return retval;

	}

	public int moveTo(int position) {

		int retval = 0;

		// With three globals, moveTo(1) stays in the globals and returns 1, while moveTo(5) calls
		// vEnum.moveTo(2) and returns its result plus 3; a failure returns 3.
		if (globalEntries != null) {
			if (position < getGlobalEntryCount()) {
				iGlobalIndex = position;
				return iGlobalIndex;
			}
		}	

		try {
			iGlobalIndex = -1;
			retval = vEnum.moveTo(position - getGlobalEntryCount());
		} catch (SnapinException e) {
			retval = 0;
		}

		retval += getGlobalEntryCount();

		return retval;

	}

	public int moveTo(String instance) {
		int retval = 0;	
		try {
			iGlobalIndex = -1;
			retval = ((BrowserObjectEntryEnumeration)vEnum).moveTo(instance);
		} catch (SnapinException e) {
		  	retval = 0;
		}

		retval += getGlobalEntryCount();

	       return retval;	
	}

	public ObjectEntry[] getNext(int count) {

		ObjectEntry[] retval = new ObjectEntry[0];

		try {
		
			// not positioned within the global entries
			if (iGlobalIndex == -1) {
				retval = vEnum.getNext(count);
				return retval;
			} 
			
			ObjectEntry[] tmpEntries = null;

			// remaining global entries
			int globalCount = getGlobalEntryCount() - iGlobalIndex;	
			// With three globals, cursor 1 and count 5, two globals are taken, then the
			// enumeration is rewound and asked for three more; the cursor leaves the globals only
			// if some arrive.
			if (count > globalCount) {
				((BrowserObjectEntryEnumeration)vEnum).moveFirst();
				tmpEntries = vEnum.getNext(count - globalCount);
			} else {
				globalCount = count;
			}

			int tmpEnumCount = 0;
			if (tmpEntries != null) {
				tmpEnumCount = tmpEntries.length;
			}

			retval = new ObjectEntry[globalCount + tmpEnumCount];
			int index = 0;

			// return global entries first
			for (int i = iGlobalIndex; i < iGlobalIndex + globalCount; i++) {
				retval[index++] = globalEntries[i];
			}
			iGlobalIndex += globalCount;

			if (tmpEnumCount != 0) {
				for (int i = 0; i < tmpEntries.length; i++) {
					retval[index++] = tmpEntries[i];
				}
				iGlobalIndex = -1;
			}

		} catch (SnapinException e) {
			retval = new ObjectEntry[0];
		}

		return retval;
	}

	public ObjectEntry[] getPrev(int count) {

		ObjectEntry[] retval = new ObjectEntry[0];

		try {

			// not positioned within the global entries
			if (iGlobalIndex == -1) {
				ObjectEntry[] tmpEntries = null;
				tmpEntries = vEnum.getPrev(count);

				// count == tmpEntries.length || there are no global entries
				if (count == tmpEntries.length || getGlobalEntryCount() == 0) {
					retval = tmpEntries;
					return retval;
				}

				// When the enumeration runs short, the rest comes from the end of the globals;
				// four globals, count 5 and two enumeration entries give globals 1 to 3 then the
				// two entries, with the cursor at 1.
				int globalCount = count - tmpEntries.length;

				// more than the maximum amount of global entries requested
				if (globalCount > getGlobalEntryCount()) {
					globalCount = getGlobalEntryCount();
				}

				retval = new ObjectEntry[globalCount + tmpEntries.length]; 
				int index = 0;

				for (int i = getGlobalEntryCount() - globalCount; i < getGlobalEntryCount(); i++) {
					retval[index++] = globalEntries[i];
				}

				for (int i = 0; i < tmpEntries.length; i++) {
					retval[index++] = tmpEntries[i];
				}

				iGlobalIndex = getGlobalEntryCount() - globalCount;

			} else if (iGlobalIndex != 0) {

					// Returns up to count globals ending just before the cursor and moves the
					// cursor back by that many.
					if (count <= iGlobalIndex) {
						retval = new ObjectEntry[count];
						int index = 0;
						for (int i = iGlobalIndex - count; i < iGlobalIndex; i++) {
							retval[index++] = globalEntries[i];
						}
						iGlobalIndex -= count;
					} else {
						retval = new ObjectEntry[iGlobalIndex];
						for (int i = 0; i < iGlobalIndex; i++) {
							retval[i] = globalEntries[i];
						}
						iGlobalIndex = 0;
					}
			} else { 
					// at iGlobalIndex 0			
					retval = new ObjectEntry[1];
					retval[0] = globalEntries[0];
			}

		} catch (SnapinException e) {
			retval = new ObjectEntry[0];
		}

		return retval;
	}

	public int getCount() {

		int retval = 0;

		try {
			retval = vEnum.getCount() + getGlobalEntryCount();
		} catch (SnapinException e) {
			retval = 0;
		}

		return retval;
	}
	
	public void setBlockSize(int size) {
		((BrowserObjectEntryEnumeration)vEnum).setBlockSize(size);
	}

	private int getGlobalEntryCount() {
		if (globalEntries == null) {
			return 0;
		}
		return globalEntries.length;
	}
}
