package com.novell.application.zenworks.admin.util;

import javax.swing.JComboBox;

/**
 * Static helpers that set a widget up before an attribute's value is read into it.
 */
public final class ZENAttributeInitializer
{
  /**
   *  Description : Replaces the items of the JComboBox with listData and selects the item at
   *                selection.
   */
  public static void
  initIntList(JComboBox list, String[] listData, int selection) {
    list.removeAllItems();
    for(int i = 0; i < listData.length; i++) {
      list.addItem(listData[i]);
    }
    list.setSelectedIndex(selection);
  }
}
