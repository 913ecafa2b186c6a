package com.novell.application.console.shell;

import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.scope.Scope;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The registration items of one scope key and snapin type, in registration order. An item
 * whose unique ID (class name and instance data) is already held is not added again, so a
 * snapin registered twice is loaded once.
 */
public class RegistryContainer
{
	private Scope scope;
	private Vector items = new Vector();

	RegistryContainer(Scope scope)
	{
		this.scope = scope;
	}

	/** @return the scope of the first item registered here. */
	public Scope getScope()
	{
		return scope;
	}

	synchronized boolean add(RegistrationItem item)
	{
		for (int i = 0; i < items.size(); i++)
			if (((RegistrationItem) items.elementAt(i)).getUniqueID().equals(item.getUniqueID()))
				return false;
		items.addElement(item);
		return true;
	}

	synchronized void remove(RegistrationItem item)
	{
		items.removeElement(item);
	}

	public synchronized int size()
	{
		return items.size();
	}

	/** @return the items in registration order. */
	public synchronized Enumeration getItems()
	{
		return ((Vector) items.clone()).elements();
	}

	/**
	 * @return the items ordered by namespace priority, highest first; items of equal priority
	 *         keep their registration order.
	 */
	public synchronized Enumeration getPrioritizedItems()
	{
		Vector sorted = new Vector(items.size());
		for (int i = 0; i < items.size(); i++)
		{
			RegistrationItem item = (RegistrationItem) items.elementAt(i);
			int at = sorted.size();
			while (at > 0 && ((RegistrationItem) sorted.elementAt(at - 1)).getNamespacePriority() < item.getNamespacePriority())
				at--;
			sorted.insertElementAt(item, at);
		}
		return sorted.elements();
	}
}
