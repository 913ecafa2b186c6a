package com.novell.dnip.dbaccess;

/**
 * The boot file settings of an address (server, file name), kept in the byte form the directory
 * stores.
 */
public class BootFileParameters implements Cloneable
{
	private final byte[] data;

	public BootFileParameters(byte[] data)
	{
		this.data = data;
	}

	public byte[] getByteArray()
	{
		return data;
	}

	public boolean equals(Object o)
	{
		return o instanceof BootFileParameters && java.util.Arrays.equals(((BootFileParameters) o).data, data);
	}

	public int hashCode()
	{
		return java.util.Arrays.hashCode(data);
	}

	public Object clone()
	{
		return new BootFileParameters(data.clone());
	}
}
