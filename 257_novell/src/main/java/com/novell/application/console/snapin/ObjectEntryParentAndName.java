/*
 * Pairs a parent ObjectEntry with a name, both fixed at construction and read back through the two
 * getters.
 */
package com.novell.application.console.snapin;

public class ObjectEntryParentAndName
{
	protected ObjectEntry parent;
	protected String name;

	public ObjectEntryParentAndName(ObjectEntry parent, String name)
	{
		this.parent = parent;
		this.name = name;
	}

	public ObjectEntry getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}
}
