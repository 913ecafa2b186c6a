/*
 * Orders .str file names by the number between the last "_" and the last ".", so "scan_2.str"
 * comes before "scan_10.str". main lists a directory's .str files and prints them before and after
 * sorting.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.zenworks.desktop.inventory.strconverter.util.STRSorter;
import com.novell.zenworks.desktop.inventory.strconverter.util.STRSorterHelper;

import java.io.File;
import java.io.FilenameFilter;

public class STRSequenceNumberSorter implements STRSorterHelper {

	private File dir;

	public STRSequenceNumberSorter(File dir) {
		this.dir = dir;
	}

	public int Compare(Object o1, Object o2) {
		try {
			if ((o1 instanceof String) && (o2 instanceof String)) {
				String left = (String) o1;
				String right = (String) o2;
				// With no "_" the slice starts at index 0, so "12.str" still reads as 12.
				int inum = Integer.parseInt(left.substring(left
						.lastIndexOf("_") + 1, left.lastIndexOf(".")));
				int jnum = Integer.parseInt(right.substring(right
						.lastIndexOf("_") + 1, right.lastIndexOf(".")));
				if (inum == jnum) {
					return 0;
				} else {
					return (inum >= jnum) ? 1 : -1;
				}
			} else {
				throw new IllegalArgumentException();
			}
		} catch (Exception e) {
			return 0;
		}

	}

	public static void main(String[] args) {
		STRSequenceNumberSorter sorter = null;
		File dir = new File(args[0]);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		String[] files = dir.list(new FilenameFilter() {

			public boolean accept(File d, String s) {

				return (s.endsWith(".str") || s.endsWith(".STR"));

			}

		});
		System.out.println("Before sorting..");
		for (int i = 0; i < files.length; i++) {
			System.out.println(files[i]);
		}
		STRSorter.sort(files, new STRSequenceNumberSorter(new File(args[0])));
		System.out.println("After sorting..");
		for (int i = 0; i < files.length; i++) {
			System.out.println(files[i]);
		}
	}

}
