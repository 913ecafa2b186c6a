package com.novell.dnip.dbaccess;

/**
 * A signed 8 bit integer option value.
 */
public class S8Integer extends IntegerData
{
	public S8Integer()
	{
		super(1, true);
	}
}
