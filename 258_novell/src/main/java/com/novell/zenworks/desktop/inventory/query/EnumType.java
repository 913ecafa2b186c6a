package com.novell.zenworks.desktop.inventory.query;

/**
 * One value of an enumerated attribute: its number in the database and its text, shown in the
 * value combo box.
 */
public class EnumType
{
	private final int id;

	private final String display;

	public EnumType(int id, String display)
	{
		this.id = id;
		this.display = display;
	}

	public int getId()
	{
		return id;
	}

	public String getDisplay()
	{
		return display;
	}

	public String toString()
	{
		return display;
	}
}
