package com.novell.dnip.dbaccess;

/**
 * A signed 32 bit integer option value.
 */
public class S32Integer extends IntegerData
{
	public S32Integer()
	{
		super(4, true);
	}
}
