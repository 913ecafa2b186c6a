package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALTreeNode;

import java.util.Enumeration;

/**
 * Node of the INI settings tree carrying a name, type, subtype and flags. Files use type 0,
 * sections 4 and the root 0.
 */
public class INITreeNode extends NALTreeNode
{
	protected String valueName;
	private int type;
	private int subtype;
	private int flags;

	public INITreeNode(String name, int theType, int theSubtype, int theFlags)
	{
		valueName = name;
		userObject = valueName;
		type = theType;
		subtype = theSubtype;
		flags = theFlags;
	}

	/**
	 * The file or section child of that name, ignoring case (INI names are not case sensitive);
	 * null when there is none.
	 */
	public INITreeNode findChild(String name)
	{
		Enumeration enumeration = children();
		while (enumeration.hasMoreElements())
		{
			INITreeNode child = (INITreeNode) enumeration.nextElement();
			if (!(child instanceof INIValueTreeNode) && name.equalsIgnoreCase(child.getValueName()))
				return child;
		}
		return null;
	}

	public String getName()
	{
		return valueName;
	}

	public int getFlags()
	{
		return flags;
	}

	public int getSubtype()
	{
		return subtype;
	}

	public int getType()
	{
		return type;
	}

	public String getValueName()
	{
		return valueName;
	}

	public void setFlags(int newFlags)
	{
		flags = newFlags;
	}

	public void setSubtype(int newSubtype)
	{
		subtype = newSubtype;
	}

	/** Renaming in place (the tree's editor) also goes through here. */
	public void setUserObject(Object userObject)
	{
		super.setUserObject(userObject);
		valueName = userObject == null ? null : userObject.toString();
	}

	public void setValueName(String newName)
	{
		valueName = newName;
		userObject = newName;
	}
}
