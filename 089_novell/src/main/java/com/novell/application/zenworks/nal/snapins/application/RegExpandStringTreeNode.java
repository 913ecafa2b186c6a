/*
 * Holds a named registry value whose data is one string, in a package-visible field; built with
 * type 5 and not editable.
 */
package com.novell.application.zenworks.nal.snapins.application;

public class RegExpandStringTreeNode extends RegTreeNode
{

  String value;

  public RegExpandStringTreeNode(String name, String data, int subType, int flags)
  {
    super(name, 5, subType, flags);
    value = data;
    editable = false;
  }

  public String getValueData()
  {
    return value;
  }

  public void setValueData(String newValue)
  {
    value = newValue;
  }
}
