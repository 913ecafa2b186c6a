package com.novell.zenworks.desktop.inventory.storer.api;

import java.util.Hashtable;

/**
 * The inventory components the query API knows, by upper-case component name, with the way
 * each joins the computer system (see UCSAssociation): the classes of the inventory database
 * schema (inventory-h2.sql). A class joined straight to the computer system targets
 * "CIM.UnitaryComputerSystem"; the computer system itself is reached through its site link.
 */
public class UCSTable
{
	private final Hashtable table = new Hashtable();

	public UCSTable()
	{
		put("UNITARYCOMPUTERSYSTEM", new UCSAssociation("CIM", "UnitaryComputerSystem", "CIM.UnitaryComputerSystem",
			"ZENworks.SystemSite", "ComputerSystem", "ComputerSystem"));
		put("OPERATINGSYSTEM", new UCSAssociation("CIM", "OperatingSystem", "CIM.UnitaryComputerSystem",
			"CIM.InstalledOS", "PartComponent", "GroupComponent"));
		put("LANENDPOINT", new UCSAssociation("CIM", "LANEndPoint", "CIM.UnitaryComputerSystem",
			"CIM.HostedAccessPoint", "Dependent", "Antecedent"));
	}

	private void put(String key, UCSAssociation a)
	{
		table.put(key, a);
	}

	/** The entry of a component (upper case), or null. */
	public UCSAssociation getUCSAssociationObject(String key)
	{
		return (UCSAssociation) table.get(key);
	}
}
