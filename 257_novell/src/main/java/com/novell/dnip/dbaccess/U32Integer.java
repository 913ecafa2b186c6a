package com.novell.dnip.dbaccess;

/**
 * An unsigned 32 bit integer option value.
 */
public class U32Integer extends IntegerData
{
	public U32Integer()
	{
		super(4, false);
	}
}
