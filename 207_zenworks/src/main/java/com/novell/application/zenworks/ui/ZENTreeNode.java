package com.novell.application.zenworks.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a ZENTree. Subclasses say whether the user may rename it in place.
 */
public class ZENTreeNode extends DefaultMutableTreeNode
{
	protected boolean editable = false;

	public ZENTreeNode()
	{
		super();
	}

	public ZENTreeNode(Object userObject)
	{
		super(userObject);
	}

	public boolean isEditable()
	{
		return editable;
	}
}
