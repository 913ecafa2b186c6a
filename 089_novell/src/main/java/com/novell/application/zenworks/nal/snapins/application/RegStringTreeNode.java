package com.novell.application.zenworks.nal.snapins.application;

/**
 * A class to contain string data to be stored in the tree.
 */
public class RegStringTreeNode extends RegTreeNode{

	private String value;

	/**
	 * String value node of type 5; it is not editable.
	 */
	public RegStringTreeNode(String name, String data, int subType, int flags)
	{
		super(name, 5, subType, flags);
	    value = data;
	    editable = false;
	}
	public String getValueData(){
	    return value;
	}
	public void setValueData(String newValue){
	    value = newValue;
	}
}
