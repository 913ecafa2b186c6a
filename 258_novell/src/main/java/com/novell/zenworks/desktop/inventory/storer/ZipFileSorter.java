/*
 * Orders zip file names by the number before the first "#" in ascending order; main lists the .zip
 * files in a directory and prints them before and after Sorter.sort.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks.desktop.inventory.storer.util.SorterHelper;

import java.io.File;
import java.io.FilenameFilter;

public class ZipFileSorter implements SorterHelper {

  private File dir;
  private final String DELIMITER="#";

  public ZipFileSorter(File dir) {
    this.dir = dir;
  }

  /**
   * "1200#a.zip" against "300#b.zip" gives 1. A name without "#", a non-numeric prefix or a
   * non-String argument makes Compare return 0, so it counts as equal to the other name.
   */
  public int Compare(Object o1, Object o2) {
      long lo1;
      long lo2;
      try {
          if ((!(o1 instanceof String)) || (!(o2 instanceof String)))
              throw new IllegalArgumentException();
          else {
              String s1=(String)o1;
              String s2=(String)o2;
              lo1=Long.parseLong(s1.substring(0,s1.indexOf(DELIMITER)));
              lo2=Long.parseLong(s2.substring(0,s2.indexOf(DELIMITER)));
          }
          if (lo1== lo2)
              return 0;
          else if (lo1 >=lo2)
              return 1;
          else
            return -1;
      }catch (Exception ex) {
          return 0;
      }
  }

  public static void main(String args[]) {
    String[] files = null;
    File tempDir = new File(args[0]);
    // Nothing is listed or printed unless the first argument names an existing directory.
    if (tempDir.exists() && tempDir.isDirectory()) {
      files = tempDir.list(
          new FilenameFilter() {
          public boolean accept(File dir, String name) {
              return ((name.endsWith(".zip") || name.endsWith(".ZIP")) ? true : false);
          }});
       System.out.println("Before sorting..");
       for (int i=0;i<files.length;i++) {
           System.out.println(files[i]);
       }
       Sorter.sort(files, new ZipFileSorter(new File(args[0])));
       System.out.println("After sorting..");
       for (int i=0;i<files.length;i++) {
           System.out.println(files[i]);
       }

    }
  }

}
