package com.novell.dnip.dbaccess;

/**
 * A one byte (unsigned) option value.
 */
public class ByteData extends IntegerData
{
	public ByteData()
	{
		super(1, false);
	}
}
