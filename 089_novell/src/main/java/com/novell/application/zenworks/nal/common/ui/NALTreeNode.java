package com.novell.application.zenworks.nal.common.ui;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node of the trees of the application launcher pages: a name shown with an icon. Subclasses
 * give the icon and say whether the name can be edited in place.
 */
public class NALTreeNode extends DefaultMutableTreeNode
{
	protected boolean editable = false;
	private boolean marked = false;

	public NALTreeNode()
	{
		super();
	}

	public NALTreeNode(Object userObject)
	{
		super(userObject);
	}

	/** The icon shown beside the node; none by default. */
	public ImageIcon getImageIcon()
	{
		return null;
	}

	/** The name shown for the node. */
	public String getName()
	{
		return userObject == null ? "" : userObject.toString();
	}

	public boolean isEditable()
	{
		return editable;
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	public String toString()
	{
		return getName();
	}

	/** Whether a walk over the tree (such as an import merging entries) has dealt with the node. */
	public boolean isMarked()
	{
		return marked;
	}

	public void setMarked(boolean marked)
	{
		this.marked = marked;
	}
}
