package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;

import javax.swing.tree.MutableTreeNode;

/**
 * The hidden root of the requirements tree: its requirements and set command categories, kept in
 * the order they were added and written in that order.
 */
public class RequirementRootNode extends SMTreeNode
{
	public RequirementRootNode()
	{
		super("");
	}

	public int getInsertIndex(MutableTreeNode node)
	{
		return getChildCount();
	}
}
