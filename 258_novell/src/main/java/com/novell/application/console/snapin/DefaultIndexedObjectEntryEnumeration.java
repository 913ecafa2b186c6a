package com.novell.application.console.snapin;

/**
 * Default Container implementation that wraps a ObjectEntryEnumeration in an
 * IndexedObjectEntryEnumeration using a default Virtual list container.
 */
public class DefaultIndexedObjectEntryEnumeration extends BaseDefaultVirtualEnumeration implements IndexedObjectEntryEnumeration
{
	/**
	 * Sentinels are negative so they never collide with a real index.
	 */
	private static final int IENUMPOS_BEFOREENUM = -1; // MoveFirst has not yet been called.
	private static final int IENUMPOS_AFTERENUM = -2; // Enumeration has no more elements.

	// Returns true if the enumeration is still inticating that there are more elements.
	public boolean hasMoreElements()
	{
		// Before the first fetch the next entry is the first one, as getNext takes it.
		int iNext = (IENUMPOS_BEFOREENUM == m_iEnumerationIndex) ? 0 : m_iEnumerationIndex;
		return (IENUMPOS_AFTERENUM != m_iEnumerationIndex) && (iNext < m_enumerationData.size() ? true : false);
	}

	// Java object enumeration next element retrieval (calls getNext())
	public Object nextElement()
	{
		ObjectEntry oResult = null;
		// Advances the cursor by one, or returns an empty array at the end.
		ObjectEntry resultArray[] = getNext(1);
		if (resultArray.length != 0)
			oResult = resultArray[0];
		return oResult;
	}

	// Returns the next element in the enumeration, or null if there are no more elements.
	public ObjectEntry next()
	{
		return (ObjectEntry) nextElement();
	}

	// Returns the previous element in the enumeration, or null if there is none.
	public ObjectEntry previous()
	{
		ObjectEntry oPrev = null;
		ObjectEntry[] oArray = getPrev(1);
		if (oArray.length != 0)
			oPrev = oArray[0];
		return oPrev;
	}

	// Moves to the first entry in the list.
	public int moveFirst()
	{
		// Set even when the list is empty; hasMoreElements is then false.
		m_iEnumerationIndex = 0;
		return m_iEnumerationIndex;
	}

	// Moves to the last entry in the list.
	public int moveLast()
	{
		if (m_enumerationData.size() != 0)
			m_iEnumerationIndex = m_enumerationData.size() - 1;
		else
			m_iEnumerationIndex = 0;
		return m_iEnumerationIndex;
	}

	// Moves to the index specified.
	public int moveTo(int iIndex)
	{
		// Any index at or past the end parks the cursor after the end.
		if (iIndex < m_enumerationData.size())
			m_iEnumerationIndex = iIndex;
		else
			m_iEnumerationIndex = IENUMPOS_AFTERENUM;
		return m_iEnumerationIndex;
	}

	// This method promotes random access and moves to the object specified
	// by the Name.
	public int moveTo(String sObjectName) throws SnapinException
	{
		int iEntry = findEntry(sObjectName);
		if (-1 != iEntry)
		{
			m_iEnumerationIndex = iEntry;
			return m_iEnumerationIndex;
		}
		// Name not found: the cursor keeps its position, but a sentinel becomes a real index, 0
		// for before-start and the last element (0 if empty) for after-end.
		if (IENUMPOS_BEFOREENUM == m_iEnumerationIndex)
			m_iEnumerationIndex = 0;
		else if (IENUMPOS_AFTERENUM == m_iEnumerationIndex)
		{
			m_iEnumerationIndex = 0;
			if (m_enumerationData.size() != 0)
				m_iEnumerationIndex = m_enumerationData.size() - 1;
		}
		return m_iEnumerationIndex;
	}

	/* (Java) Returns count objects from the current fetch position.*/
	public ObjectEntry[] getNext(int count)
	{
		if ((IENUMPOS_AFTERENUM == m_iEnumerationIndex) || (0 == count))
			return new ObjectEntry[0];
		if (IENUMPOS_BEFOREENUM == m_iEnumerationIndex)
			m_iEnumerationIndex = 0;
		// Clips to what remains, e.g. size 5, index 3, count 4 gives count 2.
		if (m_iEnumerationIndex + count > m_enumerationData.size())
			count = m_enumerationData.size() - m_iEnumerationIndex;
		ObjectEntry[] result = new ObjectEntry[count];
		for (int i = 0; i < count; i++)
		{
			result[i] = null;
			if (m_iEnumerationIndex < m_enumerationData.size())
			{
				result[i] = (ObjectEntry) m_enumerationData.elementAt(m_iEnumerationIndex);
				m_iEnumerationIndex++;
			}
		}
		// Reaching the end switches to the after-end sentinel, which getPrev maps back to size.
		if (m_iEnumerationIndex >= m_enumerationData.size())
			m_iEnumerationIndex = IENUMPOS_AFTERENUM; // enumeration has no more elements.
		return result;
	}

	// Retrieves the objects previous to the current fetch position
	// in a read forward container.
	public ObjectEntry[] getPrev(int count)
	{
		int nSave;
		boolean bScroll = false;
		if ((IENUMPOS_BEFOREENUM == m_iEnumerationIndex) || (0 == count))
			return new ObjectEntry[0];
		// After the end counts as index size, so the last count elements are returned.
		if (IENUMPOS_AFTERENUM == m_iEnumerationIndex)
			m_iEnumerationIndex = m_enumerationData.size();
		if ((m_iEnumerationIndex - count) < 0)
		{
			// This sets count to the old index, e.g. index 1, count 3 returns just element 0.
			count += (m_iEnumerationIndex - count);
			bScroll = true;
			m_iEnumerationIndex = 0;
		}
		else
			m_iEnumerationIndex -= count;
		// GetNext will end up moving the fetch position. Save the current position and restore after the getNext.
		nSave = m_iEnumerationIndex;
		// Results come in forward order. E.g. index 5, count 2 returns elements 3 and 4 and leaves
		// the cursor at 3, so next() returns element 3 again.
		ObjectEntry[] result = getNext(count);
		// restore the earlier position because we only want the fetch positon moved forward not backward.
		m_iEnumerationIndex = nSave;
		// Scrolling back to the start leaves the cursor before it; at index 0, getPrev returns
		// nothing and sets the sentinel.
		if (bScroll)
			m_iEnumerationIndex = IENUMPOS_BEFOREENUM; // Enumeration again before start.
		return result;
	}

	// Returns the number of items currently in the container.
	public int getCount()
	{
		return m_enumerationData.size();
	}

	// Inserts an object entry before the object entry at position nIndex
	// 			nIndex is an 0 based index
	// 			NOTE: If nIndex = NumObjectEntries in this list the item will be added at the end of the list.
	public void insert(ObjectEntry oex, int nIndex)
	{
		// The assertion reports only while tracing is on; the check below silently ignores a bad
		// index.
		Debug.assertTrue((nIndex >= 0) && (nIndex <= m_enumerationData.size()), "Invalid index passed to DefaultIndexedObjectEntryEnumeration.insert(): Size = " + m_enumerationData.size() + " index = " + nIndex);
		if ((nIndex < 0) || (nIndex > m_enumerationData.size()))
			return;
		m_enumerationData.insertElementAt(oex, nIndex);
	}

	// Insert an object entry at the end of the container.
	public void append(ObjectEntry oex)
	{
		m_enumerationData.addElement(oex);
	}

	// Removes the specified object entry.
	// 		 NOTE: If there are multiple occurences of oex in the container only the
	// 		 first occurence is deleted with each successive call.
	// @return position where the deleted object was, or -1 if it was not found
	public int remove(ObjectEntry oex)
	{
		// Matched by ObjectEntry.equals, not by identity.
		int nPos = m_enumerationData.indexOf(oex);
		if (nPos != -1)
		{
			m_enumerationData.removeElementAt(nPos);

			// if the curser is at the end of the enumration then move it up a spot.
			int nCount = getCount();
			// The after-end sentinel is negative and left alone; a cursor past the shortened list
			// moves to the last element, or to 0 when the list is empty.
			if (m_iEnumerationIndex >= nCount)
				moveLast();
		}
		else
			Debug.out("Could not find ObjectEntry to delete in DefaultIndexedObjectEntryEnumration.remove(): ObjectEntry = " + oex);
		return nPos;
	}

	// Replaces an object entry oexOld with an entirely new object entry
	// oexNew (perhaps with an updated value). If oexOld is not found, this is logged.
	public void replace(ObjectEntry oexOld, ObjectEntry oexNew)
	{
		// Matched by equals; only the first match is replaced.
		int nPos = m_enumerationData.indexOf(oexOld);
		if (nPos != -1)
			m_enumerationData.setElementAt(oexNew, nPos);
		else
			Debug.out("Could not find ObjectEntry to replace in DefaultIndexedObjectEntryEnumration.replace(): ObjectEntry = " + oexOld);
	}

	// Creates a container with default virtual container implementation
	// from an enumeration.
	public DefaultIndexedObjectEntryEnumeration(ObjectEntryEnumeration oEnum, Shell shell)
	{
		super(oEnum, shell);
	}
}
