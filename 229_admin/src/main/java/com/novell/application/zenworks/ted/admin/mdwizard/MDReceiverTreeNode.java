package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ui.ZENTreeNode;

/**
 * A node of the manual-distribution wizard's receiver tree, labelled with its object's name.
 * Types: 0 a proxy subscriber of the distributor, 1 a subscriber picked from the channel's list,
 * 2 the distributor at the root, 3 a subscriber picked both in the tree and in the list.
 */
public class MDReceiverTreeNode extends ZENTreeNode
{
	private int type;
	private String name;
	private ObjectEntry entry;

	public MDReceiverTreeNode(int type, String name, ObjectEntry entry)
	{
		super(name);
		this.type = type;
		this.name = name;
		this.entry = entry;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
		setUserObject(name);
	}

	/** @return the receiver's object, null for the root */
	public ObjectEntry getObjectEntry()
	{
		return entry;
	}
}
