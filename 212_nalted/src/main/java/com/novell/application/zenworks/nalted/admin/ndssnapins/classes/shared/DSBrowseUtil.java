package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/**
 * Directory look-ups of the site distribution pages.
 */
public class DSBrowseUtil
{
	/**
	 * @param shell the console shell holding the directory namespace
	 * @param treeName the tree's name
	 * @param dn the container's name in the tree
	 * @return true when the object can be read and is a container
	 */
	public static boolean isValidContainer(Shell shell, String treeName, String dn)
	{
		try
		{
			AdminNamespace ns = (AdminNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
			ObjectEntry entry = ns.getObjectEntry(ns.getObjectEntry(treeName + "/"), dn);
			return entry != null && entry.getObjectType().isContainer();
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
