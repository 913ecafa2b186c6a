package com.novell.application.zenworks.services.spf;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The components of a software package file (ComponentInfo, each with its entries as
 * children), kept in the package as a serialized object.
 */
class Components implements Serializable
{
	public Vector components = new Vector();

	public void addElement(ComponentInfo info)
	{
		components.addElement(info);
	}

	public ComponentInfo elementAt(int index)
	{
		return (ComponentInfo) components.elementAt(index);
	}

	public void removeElementAt(int index)
	{
		components.removeElementAt(index);
	}

	public int size()
	{
		return components.size();
	}

	public Enumeration elements()
	{
		return components.elements();
	}
}
