package com.novell.dnip.dbaccess;

/**
 * A list of unsigned 16 bit integer option values.
 */
public class U16IntegerList extends IntegerListData
{
	public U16IntegerList()
	{
		super(2);
	}

	IntegerData newValue()
	{
		return new IntegerData(2, false) {};
	}
}
