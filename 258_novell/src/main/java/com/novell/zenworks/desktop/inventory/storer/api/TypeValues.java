package com.novell.zenworks.desktop.inventory.storer.api;

import java.io.Serializable;
import java.util.Vector;

/**
 * One row of a query result: its MWDTTypeValue objects in column order.
 */
public class TypeValues implements Serializable
{
	private final Vector mwdtObjects;

	public TypeValues()
	{
		this(new Vector());
	}

	public TypeValues(Vector mwdtObjects)
	{
		this.mwdtObjects = mwdtObjects;
	}

	public Vector getmwdtObjects()
	{
		return mwdtObjects;
	}

	public String toString()
	{
		return String.valueOf(mwdtObjects);
	}
}
