package com.novell.admin.rbs.snapins;

import com.novell.admin.rbs.RBSAssociation;

import java.util.Vector;

/**
 * The associations the associate wizard's pages collect: the add page fills one side of each,
 * the scope page the scope.
 */
class AssociateWizardDataModel
{
	/** 0: roles are being assigned to an object; else objects are being assigned to a role. */
	private int type;
	private Vector nodes = new Vector();

	public AssociateWizardDataModel(int type)
	{
		this.type = type;
	}

	public void addNode(RBSAssociation association)
	{
		nodes.addElement(association);
	}

	public void removeAllNodes()
	{
		nodes.removeAllElements();
	}

	public Vector getNodes()
	{
		return nodes;
	}

	public void setNodes(Vector nodes)
	{
		this.nodes = nodes;
	}

	/** True when every association has its side and its scope. */
	public boolean isValid()
	{
		for (int i = 0; i < nodes.size(); i++)
			if (!((RBSAssociation)nodes.elementAt(i)).isValid(type))
				return false;
		return true;
	}
}
