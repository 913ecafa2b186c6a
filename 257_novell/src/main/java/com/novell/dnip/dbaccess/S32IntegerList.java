package com.novell.dnip.dbaccess;

/**
 * A list of signed 32 bit integer option values.
 */
public class S32IntegerList extends IntegerListData
{
	public S32IntegerList()
	{
		super(4);
	}

	IntegerData newValue()
	{
		return new S32Integer();
	}
}
