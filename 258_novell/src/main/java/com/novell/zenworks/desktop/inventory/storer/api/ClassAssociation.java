package com.novell.zenworks.desktop.inventory.storer.api;

/**
 * An attribute whose values are listed by another class (an enumeration table).
 */
public class ClassAssociation
{
	private String newClass;

	public ClassAssociation()
	{
	}

	public ClassAssociation(String newClass)
	{
		this.newClass = newClass;
	}

	public String getNewClass()
	{
		return newClass;
	}
}
