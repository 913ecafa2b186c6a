package com.novell.service.registry;

/**
 * One data item of a registry key: its name, its type (one of the REG_
 * constants: 1 string, 2 expandable string, 3 binary, 4 32-bit number, 7
 * string list, ...) and its data (a String, byte[], Integer or String[]).
 */
public class Value
{
	public int type;
	public String name;
	public Object value;

	public Value(int type, String name, Object value)
	{
		this.type = type;
		this.name = name;
		this.value = value;
	}

	public int getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public Object getValue()
	{
		return value;
	}

	public String toString()
	{
		return name + "=" + value;
	}
}
