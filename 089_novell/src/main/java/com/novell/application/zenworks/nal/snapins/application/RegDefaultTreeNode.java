/*
 * Holds a named registry value whose data is a single string; built with type 5 and not editable,
 * data replaceable through setValueData.
 */
package com.novell.application.zenworks.nal.snapins.application;

public class RegDefaultTreeNode extends RegTreeNode
{
  private String value;

  public RegDefaultTreeNode(String name, String data, int subtype, int flags)
  {
    super(name, 5, subtype, flags);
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
