package com.novell.dnip.dbaccess;

/**
 * The serial number of a zone's SOA record, which secondary servers compare to see whether the
 * zone changed. A new zone starts at 1.
 */
public class SOASerialNumber implements Cloneable
{
	private long serial;

	public SOASerialNumber()
	{
		serial = 1;
	}

	public SOASerialNumber(Integer serial)
	{
		this.serial = serial.longValue() & 0xFFFFFFFFL;
	}

	public long longValue()
	{
		return serial;
	}

	public String toString()
	{
		return String.valueOf(serial);
	}

	public boolean equals(Object o)
	{
		return o instanceof SOASerialNumber && ((SOASerialNumber) o).serial == serial;
	}

	public int hashCode()
	{
		return (int) serial;
	}

	public Object clone()
	{
		return new SOASerialNumber(Integer.valueOf((int) serial));
	}
}
