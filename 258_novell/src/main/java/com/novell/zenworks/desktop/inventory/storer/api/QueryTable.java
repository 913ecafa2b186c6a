package com.novell.zenworks.desktop.inventory.storer.api;

import java.util.Hashtable;

/**
 * The attributes whose possible values come from an enumeration class, keyed
 * "CLASS.ATTRIBUTE" in upper case (the classes of inventory-h2.sql).
 */
public class QueryTable
{
	private final Hashtable table = new Hashtable();

	public QueryTable()
	{
		table.put("CIM.OPERATINGSYSTEM.OSTYPE", new ClassAssociation("CIM.OsType_en_us"));
	}

	public ClassAssociation getClassAssociationObject(String key)
	{
		return (ClassAssociation) table.get(key);
	}
}
