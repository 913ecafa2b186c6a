/*
 * Acts as an unnamed root whose children are TextFileTreeNode entries. findChild returns the first
 * child whose getName matches case-insensitively, or null. getInsertIndex always appends after the
 * last child. isValid is true only when no SMTreeNode child reports itself invalid.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class TextRootNode extends SMTreeNode
{

	public TextRootNode()
	{
		super("");
	}

	public SMTreeNode findChild(String s)
	{
		for(Enumeration enumeration = children(); enumeration != null && enumeration.hasMoreElements();)
		{
			// Every child must be a TextFileTreeNode, or this cast throws ClassCastException.
			TextFileTreeNode textfiletreenodeNew = (TextFileTreeNode)enumeration.nextElement();
			if(s.equalsIgnoreCase(textfiletreenodeNew.getName()))
				return textfiletreenodeNew;
		}

		return null;
	}

	public int getInsertIndex(MutableTreeNode mutabletreenode)
	{
		return getChildCount();
	}

	public boolean isValid()
	{
		Enumeration enumeration = children();
		do
		{
			if(!enumeration.hasMoreElements())
				break;
			TreeNode treenodeNew = (TreeNode)enumeration.nextElement();
			if((treenodeNew instanceof SMTreeNode) && !((SMTreeNode)treenodeNew).isValid())
				return false;
		} while(true);
		return true;
	}
}
