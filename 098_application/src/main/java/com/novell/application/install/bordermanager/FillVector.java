package com.novell.application.install.bordermanager;

import java.util.Vector;

/**
 * Fill up vector, can fill up in ordered positions
 */
public class FillVector
{
   public FillVector()
   {
   }

  /**
   * Append at the end
   */
   public void fillUp(Vector vectorTable, Object vectorInsert)
   {
      vectorTable.addElement(vectorInsert);
   }

  /**
   * Fill up based on position
   */
   public void fillUp(Vector vectorTable, Object vectorInsert, int position)
   {
      // position must lie between 0 and the current size. Elements from that index on shift up by
      // one.
      vectorTable.insertElementAt(vectorInsert, position);
   }
}
