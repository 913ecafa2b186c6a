package com.novell.admin.ndscommon.ui;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Snapin;

/**
 * What the install wizard's pages collect: the products (install snap-ins) chosen and the trees
 * to install them into.
 */
public class InstallDataModel
{
	private Snapin[] snapins = new Snapin[0];
	private ObjectEntry[] trees = new ObjectEntry[0];

	public Snapin[] getSnapins()
	{
		return snapins;
	}

	public void setSnapins(Snapin[] snapins)
	{
		this.snapins = snapins;
	}

	public ObjectEntry[] getTrees()
	{
		return trees;
	}

	public void setTrees(ObjectEntry[] trees)
	{
		this.trees = trees;
	}
}
