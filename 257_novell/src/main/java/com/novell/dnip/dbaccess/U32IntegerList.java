package com.novell.dnip.dbaccess;

/**
 * A list of unsigned 32 bit integer option values.
 */
public class U32IntegerList extends IntegerListData
{
	public U32IntegerList()
	{
		super(4);
	}

	IntegerData newValue()
	{
		return new U32Integer();
	}
}
