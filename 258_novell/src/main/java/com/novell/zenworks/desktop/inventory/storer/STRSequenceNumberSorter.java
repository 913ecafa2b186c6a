/*
 * Orders .str file names by the sequence number between the last underscore and the last dot, so
 * Sorter.sort can use it through SorterHelper. main lists the .str files of a directory and prints
 * them before and after sorting.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks.desktop.inventory.storer.util.SorterHelper;

import java.io.File;
import java.io.FilenameFilter;

public class STRSequenceNumberSorter implements SorterHelper{
	private File dir;

    public STRSequenceNumberSorter(File dir) 
	{
        this.dir = dir;
    }

    public int Compare(Object obj1, Object obj2) {
		try 
		{
        if ((obj1 instanceof String) && (obj2 instanceof String)) 
		{
			String val1 = (String) obj1;
			String val2 = (String) obj2;

            // For "ws_12.str" the text between the last "_" and the last "." is "12", so the
            // number is 12 and "ws_12.str" sorts after "ws_9.str".
            int seqNo1 = Integer.parseInt(val1.substring(val1.lastIndexOf("_")+1, val1.lastIndexOf(".")));
			int seqNo2 = Integer.parseInt(val2.substring(val2.lastIndexOf("_")+1, val2.lastIndexOf(".")));
            if (seqNo1 == seqNo2) {
                return 0;
            }
            return (seqNo1 >= seqNo2 ? 1 : -1); 
        }
        throw new IllegalArgumentException();
		}catch(Exception e) 
		{ 
			// A name without a parsable number, or a non-String argument, compares as equal
			// instead of failing.
			return 0; 
		}
    }
	
	public static void main(String args[]) {
		File file = new File (args[0]);
		if (!file.exists() || !file.isDirectory()) {
			return;
		}
		String[] list = file.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return (name.endsWith(".str") || name.endsWith(".STR")) ;
            }
		});
		
		System.out.println("Before sorting..");
		for (int i=0; i < list.length; i++) {
			System.out.println(list[i]);
		}
		
		Sorter.sort(list,(SorterHelper)new STRSequenceNumberSorter(new File(args[0])));
		
		System.out.println("After sorting..");
		for (int i=0; i < list.length; i++) {
			System.out.println(list[i]);
		}
	}
}
