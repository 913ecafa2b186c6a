package com.novell.dnip.dbaccess;

/**
 * A signed 16 bit integer option value.
 */
public class S16Integer extends IntegerData
{
	public S16Integer()
	{
		super(2, true);
	}
}
