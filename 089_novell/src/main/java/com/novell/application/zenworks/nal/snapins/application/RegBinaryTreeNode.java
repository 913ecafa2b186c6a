package com.novell.application.zenworks.nal.snapins.application;

/**
 *  A class to store information in an entry and to be stored in a tree.
 */
public class RegBinaryTreeNode extends RegTreeNode
{

	private byte[] valueData;

	/**
	 * Binary value node: keeps the given array as is, uses type 5 and is not editable.
	 */
	public RegBinaryTreeNode(String name, byte[] theData, int subtype, int flags)
	{
	    super(name, 5, subtype, flags);
	    valueData = theData;
	    editable = false;
	}

	public byte[] getValueData()
	{
		return valueData;
	}

	public void setValueData(byte[] newData)
	{
		valueData = newData;
	}

}
