/*
 * Gathers object entries that share an object type name under one node. The constructor takes the
 * name from the first entry and builds a container entry for NodeNamespace.ns. It then registers
 * that entry together with this node. equivelant matches further entries by type name.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import java.util.ArrayList;

public class NsNode
{
	private String name = "";
	private ArrayList oes = new ArrayList();
	private ObjectEntry nodeEntry;

	public NsNode(ObjectEntry newOE)
	{
		name = newOE.getObjectType().getName();
		oes.add(newOE);
		nodeEntry = new ObjectEntry(ShellStubs.getDisplayName(newOE),
								    new ObjectType(name,NodeNamespace.ns,true,null));
		NodeNamespace.ns.addEntry(nodeEntry,this, ShellStubs.getDisplayIcon(newOE));
	}

	public void add(ObjectEntry newOE)
	{
		oes.add(newOE);
	}

	public ArrayList getObjectEntries()
	{
		return oes;
	}

	public ObjectEntry getNodeObjectEntry()
	{
		return nodeEntry;
	}

	public boolean equivelant(ObjectEntry oe)
	{
		return name.equals(oe.getObjectType().getName());
	}

}
