package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALTreeNode;

import java.util.Enumeration;

/**
 * A node of the text files tree: a file (type 0, its text the file name) or one change to it
 * (type 21 with the subtype, flags, file name, text and replacing text of a TextFileEntry).
 */
class TextFileTreeNode extends NALTreeNode
{
	private int type;
	private int subType;
	private int flags;
	private String fileName;
	private String string;
	private String newString;

	public TextFileTreeNode(int type, int subType, int flags, String fileName, String string, String newString)
	{
		this.type = type;
		this.subType = subType;
		this.flags = flags;
		this.fileName = fileName;
		this.string = string;
		this.newString = newString;
		editable = type == 0;
	}

	public String getName()
	{
		return string;
	}

	public int getType()
	{
		return type;
	}

	public int getSubType()
	{
		return subType;
	}

	public void setSubType(int subType)
	{
		this.subType = subType;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getString()
	{
		return string;
	}

	public void setString(String string)
	{
		this.string = string;
	}

	public String getNewString()
	{
		return newString;
	}

	public void setNewString(String newString)
	{
		this.newString = newString;
	}

	/**
	 * The child whose file name is the name, ignoring case, or null.
	 */
	public TextFileTreeNode findChild(String name)
	{
		for (Enumeration e = children(); e.hasMoreElements();)
		{
			TextFileTreeNode child = (TextFileTreeNode) e.nextElement();
			if (child.getFileName().equalsIgnoreCase(name))
				return child;
		}
		return null;
	}
}
