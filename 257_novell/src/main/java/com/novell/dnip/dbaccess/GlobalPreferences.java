package com.novell.dnip.dbaccess;

/**
 * The global DNS/DHCP preferences of the locator, one stored byte value for each preference.
 */
public class GlobalPreferences implements Cloneable
{
	private final byte[][] values;

	public GlobalPreferences(byte[][] values)
	{
		this.values = values;
	}

	public byte[][] getByteArrays()
	{
		return values;
	}

	public Object clone()
	{
		byte[][] copy = new byte[values.length][];
		for (int i = 0; i < values.length; i++)
			copy[i] = values[i].clone();
		return new GlobalPreferences(copy);
	}
}
