package com.novell.application.zenworks.nal.snapins.application;

/**
 * A class to store registry entry data for a value item that is to be added to the tree.
 */
public class RegDWORDTreeNode  extends RegTreeNode{
	/**
	 * Raw bytes of the value, held as passed in.
	 */
	private byte[] value;

	/**
	 * The constructor for a REG_DWORD item for the tree.
	 *
	 * @param name   The name of the registry value item.
	 * @param data   The data of the registry value item.
	 * @param subType The subtype that is set for this item.
	 * @param flags  The flags that the value item might have.
	 */
	public RegDWORDTreeNode(String name, byte[] data, int subType, int flags)
	{
		// Uses type 5 like the other value nodes. The node is marked not editable and the byte
		// array is held without copying.
		super(name, 5, subType, flags);
		value = data;
	    editable = false;
	}
	public byte[] getValueData(){
	    return value;
	}

	public void setValueData(byte[] bytes) {
	    this.value = bytes;
	}
}
