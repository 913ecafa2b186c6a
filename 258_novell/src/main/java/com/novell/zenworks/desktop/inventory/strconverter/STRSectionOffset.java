/*
 * Pairs a section flag with a file offset and renders them as "1" or "0" and as eight-digit
 * lowercase hex, with a fixed table giving the order in which sections appear.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

public class STRSectionOffset {

	public boolean section;
	public long offset;
	public int p1SectionName;
	public static StringBuffer tempBuf = new StringBuffer();

	public STRSectionOffset(boolean section, long offset) {
		this.section = section;
		this.offset = offset;
	}

	public STRSectionOffset() {
		section = false;
		offset = 0l;
	}

	/**
	 * Example: offset 31 gives "0000001f"; the static buffer is shared with every other instance.
	 */
	public String getHexOffset() {
		String hexString = Long.toString(offset, 16);
		tempBuf.setLength(0);
		int extras = 8 - hexString.length();
		for (int i = 0; i < extras; i++) {
			tempBuf.append('0');
		}
		tempBuf.append(hexString);
		return tempBuf.toString();
	}

	public String getSection() {
		return section ? "1" : "0";
	}

	public void setSectionOffset(boolean section, long offset) {
		this.section = section;
		this.offset = offset;
	}

	// Order in which the section appears
	public final static int[] sectionSeq = { 0, 1, 200, 201, 202, 203, 204,
			205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217,
			218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230,
			231, 232, 233, 234, 235, 236, 237, -238, -239, -240, -241, -242,
			-243, -244, 245, 246, 247, -248, -249, 250, 251, -252, -253, -254,
			255, -256, -257, -258, -259, 260, 261, 262, 263, 264, 265, -267 };

	/**
	 * Linear search returning the position in sectionSeq, for example 2 for 200, or -1 when the
	 * number is absent.
	 */
	public static int getIndexOf(int sectionNo) {
		for (int i = 0; i < sectionSeq.length; i++) {
			if (sectionSeq[i] == sectionNo) {
				return i;
			}
		}
		return -1;
	}

	
	/**
	 * Builds 68 zeroed entries named after the first 68 of the 69 values in sectionSeq, so -267
	 * gets no entry.
	 */
	public static STRSectionOffset[] getP1SectionOffsets() {
		STRSectionOffset[] sectionOffset = new STRSectionOffset[68];
		for (int i = 0; i < 68; i++) {
			sectionOffset[i] = new STRSectionOffset();
			sectionOffset[i].p1SectionName = sectionSeq[i];
		}
		return sectionOffset;
	}

}
