package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;

import java.util.Enumeration;

/**
 * A node of a folder tree: the root (type 0), a folder (type 1), whose name can be edited, or an
 * application in a folder (type 2). The index is a folder's ID, or for an application the ID of
 * the folder holding it; an application also says where the launcher shows it.
 */
public class FolderTreeNode extends NALTreeNode
{
	private final int type;
	private final ObjectEntry objectEntry;
	private int index;
	private boolean appLauncher = true;
	private boolean startMenu = true;

	public FolderTreeNode(String name, int type, ObjectEntry objectEntry)
	{
		super(name);
		this.type = type;
		this.objectEntry = objectEntry;
		editable = type == 1;
	}

	public FolderTreeNode(String name, int type, ObjectEntry objectEntry, int index)
	{
		this(name, type, objectEntry);
		this.index = index;
	}

	public void setName(String name)
	{
		setUserObject(name);
	}

	public int getType()
	{
		return type;
	}

	public ObjectEntry getObjectEntry()
	{
		return objectEntry;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public boolean isAppLauncher()
	{
		return appLauncher;
	}

	public void setAppLauncher(boolean appLauncher)
	{
		this.appLauncher = appLauncher;
	}

	public boolean isStartMenu()
	{
		return startMenu;
	}

	public void setStartMenu(boolean startMenu)
	{
		this.startMenu = startMenu;
	}

	/** 1 application launcher, 4 start menu, 5 both, 0 neither. */
	public int getFlags()
	{
		return (appLauncher ? 1 : 0) | (startMenu ? 4 : 0);
	}

	/**
	 * Whether a child (or, deep, any node below) is of the node's type and has its name, in any
	 * case.
	 */
	public boolean contains(FolderTreeNode node, boolean deep)
	{
		Enumeration e = deep ? depthFirstEnumeration() : children();
		while (e.hasMoreElements())
		{
			Object child = e.nextElement();
			if (child != this && child instanceof FolderTreeNode && ((FolderTreeNode) child).type == node.type
				&& ((FolderTreeNode) child).getName().equalsIgnoreCase(node.getName()))
				return true;
		}
		return false;
	}
}
