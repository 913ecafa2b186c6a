package com.novell.admin.rbs.snapins;

import com.novell.admin.rbs.RBSAssociation;

// Records a change (add, delete or modify) to an association, together with
// the association's previous value.
final class ChangeNode
{
	/**
	 * These are the values for type; the constructor does not check that type is one of them.
	 */
	public static final int ADD = 0;
	public static final int DELETE = 1;
	public static final int MODIFY = 2;
	private int type;
	private RBSAssociation current;
	private RBSAssociation old;

	public ChangeNode(int type, RBSAssociation current, RBSAssociation old)
	{
		this.type = type;
		this.current = current;
		this.old = old;
	}

	public int getType()
	{
		return type;
	}

	public RBSAssociation getNode()
	{
		return current;
	}

	public RBSAssociation getOldNode()
	{
		return old;
	}
}
