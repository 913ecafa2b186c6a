/*
 * Orders StrFileVersionAndOffset objects by ascending offset for the Sorter helper interface; the
 * version plays no part.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.storer.util.SorterHelper;

import java.io.File;

public class StrFileVersionAndOffsetSorter implements SorterHelper {

  public StrFileVersionAndOffsetSorter() { }

  private File dir;

  /**
   * Other argument types throw IllegalArgumentException. Because equality is tested first, the >=
   * branch only sees larger offsets: offsets 10 and 5 give 1, and 5 and 10 give -1.
   */
  public int Compare(Object o1, Object o2)
  {
    if ((!(o1 instanceof StrFileVersionAndOffset)) || (!(o2 instanceof StrFileVersionAndOffset)))
      throw new IllegalArgumentException();
    else if (((StrFileVersionAndOffset)o1).offset == ((StrFileVersionAndOffset)o2).offset)
      return 0;
    else if (((StrFileVersionAndOffset)o1).offset >= ((StrFileVersionAndOffset)o2).offset)
        return 1;
    else
	return -1;
  }

}
