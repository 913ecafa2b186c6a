package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import java.util.ArrayList;

import java.util.Enumeration;
import java.util.NoSuchElementException;

//=============================================================================
//==============================================================================
/** An enumeration class representing a list of object entries within the
 * NodeNamespace.
 */
public class NodeNamespaceObjectEntryEnumeration implements ObjectEntryEnumeration
{
	/**
	 * Added enumerations are drained at once, so this list holds their entries in the order they
	 * were added.
	 */
	private ArrayList oeList = new ArrayList();
	private ArrayList placeHolders = new ArrayList();
	/**
	 * Starts at 0 and only moves forward; the enumeration cannot be rewound.
	 */
	int index;

	//==========================================================================
	/** Add all object entries of the given enumeration to this enumeration.
	 * Errors of the snapin are reported and end the adding.
	 * @param ens ObbjectEntryEnumeration.
	 */
	public void add(ObjectEntryEnumeration ens)
	{
		try
		{
			// An argument that is not also an Enumeration throws ClassCastException here and adds
			// nothing.
			Enumeration elements = (Enumeration)ens;
			while (elements.hasMoreElements())
				oeList.add(ens.next());
		}
		catch(Exception ex)
		{
			// Entries read before a failure stay in the list; the rest of that enumeration is
			// dropped.
			D.reportSnapinError(ex);
		}
	}

	//==========================================================================
	/** Return true if there are more objects in this enumeration or not. */
	public boolean hasMoreElements()
	{
		if (index >= oeList.size())
			return false;
		else
			return true;
	}

	//==========================================================================
	/** Return the next object in this enumeration. */
	public ObjectEntry next()
	{
		// The index advances only when an element is returned, so a failed call leaves it
		// unchanged.
		if (hasMoreElements())
			return (ObjectEntry)oeList.get(index++);
		else
			throw new java.util.NoSuchElementException("Node Namespace Enumeration");
	}

	//==========================================================================
	/** Return the next object in this enumeration. */
	public Object nextElement()
	{
		return next();
	}

	//==========================================================================
	/** Add to an existing placeholder the given ObjectEntry.
	 * @return True if the object entry is added to an existing place holder,
		or false if not.
	 * @param oe An ObjectEntry to attempt to put a placer holder.
	 */
	public boolean addToExistingPlaceHolder(ObjectEntry oe)
	{
		// Find the first place holder equivalent to the given entry.
		for(int i = 0; i < placeHolders.size(); i++)
		{
			// Only the first equivalent placeholder receives the entry; with no placeholders the
			// result is false.
			NsNode nse = (NsNode)placeHolders.get(i);
			if (nse.equivelant(oe))
			{
				nse.add(oe);
				return true;
			}
		}
		return false;
	}

}
