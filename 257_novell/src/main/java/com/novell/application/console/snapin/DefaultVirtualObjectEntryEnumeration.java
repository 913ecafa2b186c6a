/*
 * Keeps the entries read by the base class in memory and moves through them by position;
 * m_iEnumerationIndex, the next entry to read, stays between 0 and the list size in every method
 * here.
 */
package com.novell.application.console.snapin;

/**
 * A VirtualObjectEntryEnumeration over an ordinary enumeration, read into memory. Positions run
 * from 0 to getLastEntryPosition(); the current position is the next entry getNext returns.
 */
public class DefaultVirtualObjectEntryEnumeration extends BaseDefaultVirtualEnumeration implements VirtualObjectEntryEnumeration
{
	public DefaultVirtualObjectEntryEnumeration(ObjectEntryEnumeration oEnum, Shell shell)
	{
		super(oEnum, shell);
		// The base class starts at -1; here position 0 means the first entry is next.
		m_iEnumerationIndex = 0;
	}

	public boolean hasMoreElements()
	{
		return m_iEnumerationIndex < m_enumerationData.size();
	}

	public Object nextElement()
	{
		return next();
	}

	public ObjectEntry next()
	{
		if (!hasMoreElements())
			throw new java.util.NoSuchElementException();
		return (ObjectEntry) m_enumerationData.elementAt(m_iEnumerationIndex++);
	}

	public int moveFirst()
	{
		return moveTo(0);
	}

	public int moveLast()
	{
		return moveTo(m_enumerationData.size() - 1);
	}

	public ObjectEntry previous()
	{
		// Steps back one entry and returns it, or null at position 0.
		ObjectEntry[] prev = getPrev(1);
		return (prev.length == 0) ? null : prev[0];
	}

	public int getCount()
	{
		return m_enumerationData.size();
	}

	public int moveTo(int position)
	{
		// Clamps to 0..size, where size means past the end: with 3 entries, moveTo(5) gives 3 and
		// moveTo(-2) gives 0.
		m_iEnumerationIndex = Math.max(0, Math.min(position, m_enumerationData.size()));
		return m_iEnumerationIndex;
	}

	public int moveTo(String nameMatch) throws SnapinException
	{
		int index = findEntry(nameMatch);
		// With no match the position stays where it was.
		if (index != -1)
			m_iEnumerationIndex = index;
		return m_iEnumerationIndex;
	}

	public int moveLeft(int n)
	{
		return moveTo(m_iEnumerationIndex - n);
	}

	public int moveRight(int n)
	{
		return moveTo(m_iEnumerationIndex + n);
	}

	public ObjectEntry[] getNext(int n)
	{
		int count = Math.max(0, Math.min(n, m_enumerationData.size() - m_iEnumerationIndex));
		ObjectEntry[] result = new ObjectEntry[count];
		for (int i = 0; i < count; i++)
			result[i] = (ObjectEntry) m_enumerationData.elementAt(m_iEnumerationIndex++);
		return result;
	}

	public ObjectEntry[] getPrev(int n)
	{
		int count = Math.max(0, Math.min(n, m_iEnumerationIndex));
		ObjectEntry[] result = new ObjectEntry[count];
		// Fills from the end so the array keeps list order: at position 3, getPrev(2) returns
		// entries 1 and 2 and leaves the position at 1.
		for (int i = count - 1; i >= 0; i--)
			result[i] = (ObjectEntry) m_enumerationData.elementAt(--m_iEnumerationIndex);
		return result;
	}

	public int getCurrentPosition()
	{
		return m_iEnumerationIndex;
	}

	public int getLastEntryPosition()
	{
		return m_enumerationData.size() - 1;
	}
}
