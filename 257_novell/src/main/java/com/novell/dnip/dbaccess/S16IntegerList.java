package com.novell.dnip.dbaccess;

/**
 * A list of signed 16 bit integer option values.
 */
public class S16IntegerList extends IntegerListData
{
	public S16IntegerList()
	{
		super(2);
	}

	IntegerData newValue()
	{
		return new S16Integer();
	}
}
