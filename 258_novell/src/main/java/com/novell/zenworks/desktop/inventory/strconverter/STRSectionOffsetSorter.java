/*
 * Orders STRSectionOffset objects by ascending file offset, with 0 for equal offsets; other
 * argument types raise IllegalArgumentException.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.zenworks.desktop.inventory.strconverter.util.STRSorterHelper;

import java.io.File;

public class STRSectionOffsetSorter implements STRSorterHelper {

	private File dir;

	public int Compare(Object o1, Object o2) {
		if ((o1 instanceof STRSectionOffset) && (o2 instanceof STRSectionOffset)) {
			STRSectionOffset off1 = (STRSectionOffset) o1;
			STRSectionOffset off2 = (STRSectionOffset) o2;
			if (off1.offset == off2.offset) {
				return 0;
			} else {
				// Compares rather than subtracts, so offsets far apart cannot overflow an int
				// result.
				return (off1.offset >= off2.offset) ? 1 : -1;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}
}
