package com.novell.application.zenworks.nal.snapins.application;

/**
 * A row of the icons and shortcuts table: a program group (type 22) or an icon or shortcut
 * (type 19) with its subtype and flags, its name, its location (long group name or folder), the
 * program it starts with its parameters and working directory, its icon file and index, how its
 * window shows and whether it runs in a separate memory space.
 */
class IconsShortcutsNode
{
	private int type;
	private int subType;
	private int flags;
	private String name;
	private String location;
	private String target;
	private String params;
	private String start;
	private String iconFile;
	private int index;
	private int showCommand;
	private int separateMemory;

	public IconsShortcutsNode(int type, int subType, int flags, String name)
	{
		this(type, subType, flags, name, null, null, null, null, null, 0, 0, 0);
	}

	public IconsShortcutsNode(int type, int subType, int flags, String name, String location, String target,
		String params, String start, String iconFile, int index, int showCommand, int separateMemory)
	{
		this.type = type;
		this.subType = subType;
		this.flags = flags;
		this.name = name;
		this.location = location;
		this.target = target;
		this.params = params;
		this.start = start;
		this.iconFile = iconFile;
		this.index = index;
		this.showCommand = showCommand;
		this.separateMemory = separateMemory;
	}

	public int getType() { return type; }

	public int getSubType() { return subType; }

	public void setSubType(int subType) { this.subType = subType; }

	public int getFlags() { return flags; }

	public void setFlags(int flags) { this.flags = flags; }

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	public String getLocation() { return location; }

	public void setLocation(String location) { this.location = location; }

	public String getTarget() { return target; }

	public void setTarget(String target) { this.target = target; }

	public String getParams() { return params; }

	public void setParams(String params) { this.params = params; }

	public String getStart() { return start; }

	public void setStart(String start) { this.start = start; }

	public String getIconFile() { return iconFile; }

	public void setIconFile(String iconFile) { this.iconFile = iconFile; }

	public int getIndex() { return index; }

	public void setIndex(int index) { this.index = index; }

	public int getShowCommand() { return showCommand; }

	public void setShowCommand(int showCommand) { this.showCommand = showCommand; }

	public int getSeparateMemory() { return separateMemory; }

	public void setSeparateMemory(int separateMemory) { this.separateMemory = separateMemory; }

	public String toString() { return name; }
}
