/*
 * Orders STRSectionOffset objects by ascending p1SectionName, returning 0 for equal names and
 * throwing IllegalArgumentException for any other argument type.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.zenworks.desktop.inventory.strconverter.util.STRSorterHelper;

import java.io.File;

public class STRSectionOffsetP1Sorter implements STRSorterHelper {

	private File dir;

	public int Compare(Object o1, Object o2) {
		if ((o1 instanceof STRSectionOffset) && (o2 instanceof STRSectionOffset)) {
			STRSectionOffset off1 = (STRSectionOffset) o1;
			STRSectionOffset off2 = (STRSectionOffset) o2;
			if (off1.p1SectionName == off2.p1SectionName) {
				return 0;
			} else {
				// Only reached for unequal names, so the >= acts as >.
				return (off1.p1SectionName >= off2.p1SectionName) ? 1 : -1;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}
}
