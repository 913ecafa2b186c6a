package com.novell.dnip.dbaccess;

/**
 * A true/false option value, stored as one byte (1 or 0).
 */
public class BooleanData implements DataObject
{
	private boolean value;

	public void initialize()
	{
		value = false;
	}

	public void initialize(byte[] data)
	{
		value = data[0] != 0;
	}

	/** "true" or "1" is true, anything else false. */
	public void initialize(String data)
	{
		value = data.trim().equalsIgnoreCase("true") || data.trim().equals("1");
	}

	public byte[] getByteArray()
	{
		return new byte[] {(byte) (value ? 1 : 0)};
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
