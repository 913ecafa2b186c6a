package com.novell.dnip.dbaccess;

/**
 * A list of signed 8 bit integer option values.
 */
public class S8IntegerList extends IntegerListData
{
	public S8IntegerList()
	{
		super(1);
	}

	IntegerData newValue()
	{
		return new S8Integer();
	}
}
