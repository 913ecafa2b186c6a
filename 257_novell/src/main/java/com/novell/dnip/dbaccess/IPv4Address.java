package com.novell.dnip.dbaccess;

import java.util.StringTokenizer;

/**
 * An IPv4 address, in dotted text or as its four bytes (with a length byte, 4, before them when
 * lengthPrefixNeeded, the form the directory stores addresses in).
 */
public class IPv4Address implements InternetAddress, DataObject
{
	private long ip;
	private boolean lengthPrefixNeeded;

	public IPv4Address()
	{
		initialize();
	}

	public IPv4Address(byte[] src)
	{
		this(src, false);
	}

	public IPv4Address(byte[] src, boolean lengthPrefixNeeded)
	{
		this.lengthPrefixNeeded = lengthPrefixNeeded;
		initialize(src);
	}

	public IPv4Address(String src) throws NumberFormatException
	{
		this(src, false);
	}

	/** The address from the number the directory stores (see getIP). */
	public IPv4Address(Integer ip)
	{
		this.ip = ip.longValue() & 0xFFFFFFFFL;
	}

	public IPv4Address(String src, boolean lengthPrefixNeeded) throws NumberFormatException
	{
		this.lengthPrefixNeeded = lengthPrefixNeeded;
		initialize(src);
	}

	public void initialize()
	{
		ip = 0;
	}

	/** The four address bytes, after the length byte when lengthPrefixNeeded. */
	public void initialize(byte[] src)
	{
		int start = lengthPrefixNeeded ? 1 : 0;
		ip = 0;
		for (int i = 0; i < 4; i++)
			ip = (ip << 8) | (src[start + i] & LONG_BYTE_MASK);
	}

	public void initialize(String src) throws NumberFormatException
	{
		StringTokenizer tok = new StringTokenizer(src, ".");
		if (tok.countTokens() != 4)
			throw new NumberFormatException("IPv4 address: " + src);
		ip = 0;
		while (tok.hasMoreTokens())
		{
			int part = Integer.parseInt(tok.nextToken().trim());
			if (part < 0 || part > 255)
				throw new NumberFormatException("IPv4 address: " + src);
			ip = (ip << 8) | part;
		}
	}

	/** The address as an unsigned number (a.b.c.d is a*2^24 + b*2^16 + c*2^8 + d). */
	public long getIP()
	{
		return ip;
	}

	public int getAddressType()
	{
		return IP_V4;
	}

	public int compare(InternetAddress dstAddr)
	{
		if (!(dstAddr instanceof IPv4Address))
			return GREATER_THAN;
		long other = ((IPv4Address) dstAddr).ip;
		return ip < other ? LESS_THAN : ip == other ? EQUAL : GREATER_THAN;
	}

	public byte[] getByteArray()
	{
		int start = lengthPrefixNeeded ? 1 : 0;
		byte[] out = new byte[start + 4];
		if (lengthPrefixNeeded)
			out[0] = IP_V4;
		for (int i = 0; i < 4; i++)
			out[start + i] = (byte) (ip >> (24 - 8 * i));
		return out;
	}

	public String toString()
	{
		return ((ip >> 24) & BYTE_MASK) + "." + ((ip >> 16) & BYTE_MASK) + "." + ((ip >> 8) & BYTE_MASK) + "." + (ip & BYTE_MASK);
	}

	public boolean equals(Object o)
	{
		return o instanceof IPv4Address && ((IPv4Address) o).ip == ip;
	}

	public int hashCode()
	{
		return (int) ip;
	}

	public Object clone()
	{
		IPv4Address copy = new IPv4Address();
		copy.ip = ip;
		copy.lengthPrefixNeeded = lengthPrefixNeeded;
		return copy;
	}
}
