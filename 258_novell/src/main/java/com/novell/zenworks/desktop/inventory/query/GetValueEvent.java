package com.novell.zenworks.desktop.inventory.query;

import java.util.EventObject;
import java.util.Vector;

/**
 * The values of an attribute read from the database, or the one value "DBCONNCLOSED" when the
 * database could not be read.
 */
public class GetValueEvent extends EventObject
{
	private final Vector value;

	public GetValueEvent(Object source, Vector value)
	{
		super(source);
		this.value = value;
	}

	public Vector getValue()
	{
		return value;
	}
}
