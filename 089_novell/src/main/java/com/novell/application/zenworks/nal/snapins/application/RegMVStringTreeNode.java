/*
 * Holds a named registry value whose data is a string array; the array is stored and returned as
 * passed, without copying.
 */
package com.novell.application.zenworks.nal.snapins.application;

public class RegMVStringTreeNode extends RegTreeNode
{
	private String[] value;
	public RegMVStringTreeNode(String name, String[] strings, int subType, int flags)
	{
	    super(name, 5, subType, flags);
	    this.value = strings;
	    editable = false;
	}
	public String[] getValueData(){
	    return value;
	}
	public void setValueData(String[] values){
	    value = values;
	}
}
