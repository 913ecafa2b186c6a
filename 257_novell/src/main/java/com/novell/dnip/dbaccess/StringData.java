/*
 * Holds a text option value as a String that starts empty; initialize(byte[]) and getByteArray
 * convert with the platform's default charset.
 */
package com.novell.dnip.dbaccess;

/**
 * A text option value, stored as its characters.
 */
public class StringData implements DataObject
{
	private String value = "";

	public void initialize()
	{
		value = "";
	}

	public void initialize(byte[] data)
	{
		value = new String(data);
	}

	public void initialize(String data)
	{
		value = data;
	}

	public byte[] getByteArray()
	{
		return value.getBytes();
	}

	public String toString()
	{
		return value;
	}
}
