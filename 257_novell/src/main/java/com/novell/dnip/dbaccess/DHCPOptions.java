package com.novell.dnip.dbaccess;

/**
 * The DHCP options of an address, a locator or a subnet, kept in the byte form the directory stores
 * (each option: tag, length, data).
 */
public class DHCPOptions implements Cloneable
{
	private final byte[] data;

	public DHCPOptions(byte[] data)
	{
		this.data = data;
	}

	public byte[] getByteArray()
	{
		return data;
	}

	public boolean equals(Object o)
	{
		return o instanceof DHCPOptions && java.util.Arrays.equals(((DHCPOptions) o).data, data);
	}

	public int hashCode()
	{
		return java.util.Arrays.hashCode(data);
	}

	public Object clone()
	{
		return new DHCPOptions(data.clone());
	}
}
