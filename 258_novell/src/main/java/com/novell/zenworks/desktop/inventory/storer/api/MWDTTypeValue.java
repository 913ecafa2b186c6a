package com.novell.zenworks.desktop.inventory.storer.api;

import java.io.Serializable;
import java.util.Vector;

/**
 * One attribute of a query result: its full name, its type (ATTR_TYPE_*) and its value.
 */
public class MWDTTypeValue implements Serializable
{
	public static final int ATTR_TYPE_INVALID = 0;
	public static final int ATTR_TYPE_INT = 1;
	public static final int ATTR_TYPE_FLOAT = 2;
	public static final int ATTR_TYPE_STRING = 3;
	public static final int ATTR_TYPE_OTHER = 4;

	private String name;
	private int type;
	private final Vector values = new Vector();

	public MWDTTypeValue()
	{
	}

	public MWDTTypeValue(String name, int type, String value)
	{
		this.name = name;
		this.type = type;
		values.addElement(value);
	}

	public String getName()
	{
		return name;
	}

	public String getAttrName()
	{
		return name;
	}

	public void setAttrName(String name)
	{
		this.name = name;
	}

	public int getType()
	{
		return type;
	}

	public int getAttrType()
	{
		return type;
	}

	/** The index-th value (0: the value the object was made with). */
	public String getValue(int index)
	{
		return (String) values.elementAt(index);
	}

	public String toString()
	{
		return name + "=" + (values.isEmpty() ? null : values.elementAt(0));
	}
}
