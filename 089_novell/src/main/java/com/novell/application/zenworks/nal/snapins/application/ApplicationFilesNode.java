package com.novell.application.zenworks.nal.snapins.application;

/**
 * A row of the application files table: a file (type 1) or a directory (type 2) to copy
 * (subtype 1) or delete (subtype 2), its flags, its name, the directory it goes to and, for a
 * file, its source.
 */
class ApplicationFilesNode
{
	private int type;
	private int subType;
	private int flags;
	private String name;
	private String target;
	private String source;

	public ApplicationFilesNode(int type, int subType, int flags, String name, String target, String source)
	{
		this.type = type;
		this.subType = subType;
		this.flags = flags;
		this.name = name;
		this.target = target;
		this.source = source;
	}

	public int getType() { return type; }

	public int getSubType() { return subType; }

	public void setSubType(int subType) { this.subType = subType; }

	public int getFlags() { return flags; }

	public void setFlags(int flags) { this.flags = flags; }

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	public String getTarget() { return target; }

	public void setTarget(String target) { this.target = target; }

	public String getSource() { return source; }

	public void setSource(String source) { this.source = source; }

	public String toString() { return name; }
}
