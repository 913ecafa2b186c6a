package com.novell.admin.ns.nds.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

import java.util.Vector;

import javax.naming.NamingException;

/**
 * A browser enumeration addressed by position for long lists. Positions run from 0 (the first
 * entry) to 1000 (the last); past the end is reported as -2.
 */
public class VirtualObjectEntryEnumerationImpl extends BrowserObjectEntryEnumerationImpl
	implements VirtualObjectEntryEnumeration
{
	private static final int lastEntryPosition = 1000;

	public VirtualObjectEntryEnumerationImpl(BrowserObjectEntryEnumerationImpl browserEnumeration)
			throws NamingException, SPIException
	{
		super(browserEnumeration);
	}

	public int moveTo(int position)
	{
		int n = entries.size();
		if (position == -2 || position > lastEntryPosition)
			index = n;
		else if (position <= 0 || n == 0)
			index = 0;
		else
			index = (int)(((long)position * (n - 1) + lastEntryPosition / 2) / lastEntryPosition);
		return getCurrentPosition();
	}

	/**
	 * Move to the first entry whose name is not before the given one; report its position.
	 */
	public int moveTo(String nameMatch)
	{
		super.moveTo(nameMatch);
		return getCurrentPosition();
	}

	public int moveLeft(int n)
	{
		return getPrev(n).length;
	}

	public int moveRight(int n)
	{
		return getNext(n).length;
	}

	public ObjectEntry[] getNext(int n)
	{
		Vector v = new Vector();
		while (v.size() < n && hasMoreElements())
			v.addElement(next());
		ObjectEntry[] oe = new ObjectEntry[v.size()];
		v.copyInto(oe);
		return oe;
	}

	public ObjectEntry[] getPrev(int n)
	{
		Vector v = new Vector();
		while (v.size() < n && index > 0)
			v.addElement(previous());
		ObjectEntry[] oe = new ObjectEntry[v.size()];
		v.copyInto(oe);
		return oe;
	}

	public int getCurrentPosition()
	{
		int n = entries.size();
		if (index >= n)
			return -2;
		if (n <= 1)
			return 0;
		return (int)((long)index * lastEntryPosition / (n - 1));
	}

	public int getLastEntryPosition()
	{
		return lastEntryPosition;
	}
}
