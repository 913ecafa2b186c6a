/*
 * Base tree node that carries a display name and an icon, with recursive helpers over its subtree.
 * getInsertIndex keeps non-leaf children before leaves, each group in case-insensitive name order.
 * write, isValid and getError walk the children recursively and skip any child that is not an
 * SMTreeNode. NEditListTreeNode overrides write, canEdit, getIcon and getInsertIndex.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class SMTreeNode extends DefaultMutableTreeNode
{
	protected String m_Name;
	protected ImageIcon m_icon;

	public SMTreeNode(String name)
	{
		this(name, true);
	}
	
	public SMTreeNode(String name, boolean allowsChildren)
	{
		m_Name = name;
		this.allowsChildren = allowsChildren;
	}

	/**
	 * With no children this returns 0. A leaf goes before the first leaf whose name sorts at or
	 * after its own, or else at the end; leaf "Orange" among "a-dir, b-dir, apple, pear" gets 3. A
	 * non-leaf goes at the first leaf, or before the first child that sorts at or after it, or
	 * else at the end.
	 */
	public int getInsertIndex(MutableTreeNode node)
	{
		TreeNode child = null;
		int i = 0;

		if (children != null && children.size() > 0)
		{
			if (node.isLeaf())
			{
				for (i = 0; i < children.size(); i++)
				{
					child = getChildAt(i);
					if (child.isLeaf() && node.toString().toLowerCase().compareTo(child.toString().toLowerCase()) <= 0)
					{
						return i;
					}
				}
				return i;
			}
			else
			{
				for (i = 0; i < children.size(); i++)
				{
					child = getChildAt(i);
					if (child.isLeaf() || node.toString().toLowerCase().compareTo(child.toString().toLowerCase()) <= 0)
					{
						return i;
					}
				}
			}
		}

		return i;
	}

	public boolean canEdit()
	{
		return false;
	}

	public SMTreeNode findChild(String name)
	{
		SMTreeNode foundNode = null;

		if (children != null)
		{
			for (Enumeration en = children(); en != null && en.hasMoreElements(); )
			{
				foundNode = (SMTreeNode)en.nextElement();
				// Matches toString without regard to case, and the first match wins. Every child
				// is cast to SMTreeNode.
				if (name.equalsIgnoreCase(foundNode.toString()))
				{
					return foundNode;
				}
			}
		}
		return null;
	}
	
	public String getName()
	{
		return m_Name;
	}

	public void setName(String name)
	{
		m_Name = name;
	}
		
	public String toString()
	{
		return m_Name;
	}
	
	public void write(DataOutputStream buf) throws IOException
	{
		TreeNode child;
		
		for (Enumeration enumerate = children(); enumerate.hasMoreElements(); )
		{
			child = (TreeNode) enumerate.nextElement();
			if (child instanceof SMTreeNode)
				((SMTreeNode) child).write(buf);
		}
	}

	/**
	 * The base node has no checks of its own, so it is valid when all of its SMTreeNode children
	 * are valid. A node with no children is valid.
	 */
	public boolean isValid()
	{
		TreeNode child;
		
		for (Enumeration enumerate = children(); enumerate.hasMoreElements(); )
		{
			child = (TreeNode) enumerate.nextElement();
			if (child instanceof SMTreeNode && !((SMTreeNode) child).isValid())
				return false;
		}
		return true;
    }

	/**
	 * Joins the non-empty child messages with newlines, in child order. The result is empty when
	 * no child reports an error.
	 */
	public String getError()
	{
		TreeNode child;
		String error;
		String error2 = "";
		
		for (Enumeration enumerate = children(); enumerate.hasMoreElements(); )
		{
			child = (TreeNode) enumerate.nextElement();
			if (child instanceof SMTreeNode)
			{
				error = ((SMTreeNode) child).getError();
				if (!error.equals(""))
				{
					if (error2.equals(""))
					{
						error2 = error;
					}
					else
					{
						error2 += "\n" + error;
					}
				}
			}
		}
		return error2;
    }

	public ImageIcon getIcon()
	{
		return m_icon;
	}
}
