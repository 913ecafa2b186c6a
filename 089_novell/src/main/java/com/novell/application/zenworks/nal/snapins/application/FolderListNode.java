package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NListNode;

/**
 * An entry of an application's folder list: its path (the text shown), whether it is a custom
 * folder (type 0) or linked to a folder object (type 1), the linked folder object and the ID of
 * the folder in it, and where the launcher shows the application.
 */
public class FolderListNode extends NListNode
{
	private int type;
	private final String linkedFolderName;
	private final int index;
	private boolean appLauncher;
	private boolean startMenu;

	public FolderListNode(int type, String name, String linkedFolderName, int index, boolean appLauncher,
		boolean startMenu)
	{
		super(name);
		this.type = type;
		this.linkedFolderName = linkedFolderName;
		this.index = index;
		this.appLauncher = appLauncher;
		this.startMenu = startMenu;
	}

	/** The path, which edits change through setText. */
	public String getName()
	{
		return getText();
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	/** The unrooted name of the linked folder object; null for a custom folder. */
	public String getLinkedFolderName()
	{
		return linkedFolderName;
	}

	/** The linked folder object, or the custom folder label. */
	public String getLinkedFolderDisplay()
	{
		return type == 1 ? linkedFolderName : application.getString("ID_customFolderLabelKey");
	}

	public int getIndex()
	{
		return index;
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
}
