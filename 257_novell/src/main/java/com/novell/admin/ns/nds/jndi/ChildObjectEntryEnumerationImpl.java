package com.novell.admin.ns.nds.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.naming.NdsNameClassPair;

import java.util.Collections;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * The children of a container read through the JNDI provider, sorted by name. With a
 * sub-container search the children of every container below are read too. A result modifier
 * keeps only the entries that pass it.
 */
class ChildObjectEntryEnumerationImpl implements CountableObjectEntryEnumeration
{
	protected Vector entries = new Vector();
	protected int index = 0;
	protected NDSNamespaceImpl namespace;
	protected ObjectEntry parent;
	protected ResultModifier modifier;
	protected boolean subtree;

	ChildObjectEntryEnumerationImpl(ObjectEntry parent, NdsObject ndso, ResultModifier modifier, boolean subtree)
			throws NamingException, SPIException
	{
		this.namespace = (NDSNamespaceImpl)parent.getObjectType().getNamespace();
		this.parent = parent;
		this.modifier = modifier;
		this.subtree = subtree;
		readChildren(parent, ndso);
		Collections.sort(entries, new Comparator() {
			public int compare(Object a, Object b) {
				return ((ObjectEntry)a).getName().compareToIgnoreCase(((ObjectEntry)b).getName());
			}
		});
	}

	/**
	 * Read the children of one container into entries; descend into containers for a subtree.
	 */
	private void readChildren(ObjectEntry container, NdsObject ndso) throws NamingException, SPIException
	{
		NamingEnumeration ne = ndso.list("");
		try {
		while (ne.hasMore()) {
			Object o = ne.next();
			if (!(o instanceof NdsNameClassPair))
				continue;
			NdsNameClassPair pair = (NdsNameClassPair)o;
			String name = pair.getName();
			ObjectType ot = namespace.getObjectType(container, pair.getObjectInfo().getBaseClass());
			ObjectEntry oe = new ObjectEntry(name, ot, container, pair.getObjectInfo().getObjectFlags());
			if (modifier == null || modifier.passes(oe))
				entries.addElement(oe);
			if (subtree && ot != null && ot.isContainer())
				readChildren(oe, (NdsObject)ndso.lookup(name));
		}
		} finally {
			ne.close();
		}
	}

	public int getCount()
	{
		return entries.size();
	}

	public int getCountReliability()
	{
		// the whole list is read up front, so the count is exact
		return 1;
	}

	public boolean hasMoreElements()
	{
		return index < entries.size();
	}

	public Object nextElement()
	{
		return next();
	}

	public ObjectEntry next()
	{
		if (index >= entries.size())
			throw new NoSuchElementException();
		return (ObjectEntry)entries.elementAt(index++);
	}

	public void close()
	{
		entries.removeAllElements();
		index = 0;
	}
}
