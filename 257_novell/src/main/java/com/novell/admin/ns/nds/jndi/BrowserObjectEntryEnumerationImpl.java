package com.novell.admin.ns.nds.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.service.nds.NdsObject;

import java.util.NoSuchElementException;

import javax.naming.NamingException;

/**
 * The children of a container for the browser: a sorted list that can be walked both ways and
 * positioned by name.
 */
public class BrowserObjectEntryEnumerationImpl extends ChildObjectEntryEnumerationImpl
	implements BrowserObjectEntryEnumeration
{
	/**
	 * What the enumeration can do.
	 */
	public static class Info
	{
		public boolean isPositionable()
		{
			return true;
		}
	}

	private NdsObject ndso;
	private int blockSize = 20;

	public BrowserObjectEntryEnumerationImpl(ObjectEntry parent, NdsObject ndso, ResultModifier mod, boolean subtree)
			throws NamingException, SPIException
	{
		super(parent, ndso, mod, subtree);
		this.ndso = ndso;
	}

	/**
	 * Copy of an enumeration, positioned at its start.
	 */
	protected BrowserObjectEntryEnumerationImpl(BrowserObjectEntryEnumerationImpl other)
			throws NamingException, SPIException
	{
		this(other.parent, other.ndso, other.modifier, other.subtree);
	}

	/**
	 * Report the number of entries read.
	 */
	public int getCacheCount()
	{
		return entries.size();
	}

	public Info getInfo()
	{
		return new Info();
	}

	public int moveFirst()
	{
		index = 0;
		return index;
	}

	public int moveLast()
	{
		index = entries.size();
		return index;
	}

	/**
	 * Move to the first entry whose name is not before the given one (ignoring case).
	 */
	public int moveTo(String name)
	{
		index = 0;
		while (index < entries.size()
				&& ((ObjectEntry)entries.elementAt(index)).getName().compareToIgnoreCase(name) < 0)
			index++;
		return index;
	}

	public ObjectEntry previous()
	{
		if (index <= 0)
			throw new NoSuchElementException();
		return (ObjectEntry)entries.elementAt(--index);
	}

	/**
	 * Read the children again.
	 */
	public void refresh()
	{
		try {
			BrowserObjectEntryEnumerationImpl fresh = new BrowserObjectEntryEnumerationImpl(this);
			entries = fresh.entries;
			if (index > entries.size())
				index = entries.size();
		} catch (Exception e) {
			// the old list stays when the container can't be read again
		}
	}

	public void setBlockSize(int blockSize)
	{
		this.blockSize = blockSize;
	}
}
