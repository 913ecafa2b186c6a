package com.novell.application.console.snapin;

import java.util.Vector;

/**
 * Reads a whole enumeration into a list so that it can be moved about by position, for the
 * namespaces that give no virtual enumeration of their own. The list is in memory, so its
 * count is exact and there is nothing to refresh, read in blocks or close.
 */
public abstract class BaseDefaultVirtualEnumeration implements BrowserObjectEntryEnumeration
{
	protected Vector m_enumerationData = new Vector();
	protected int m_iEnumerationIndex = -1;
	protected Shell m_shell;

	protected BaseDefaultVirtualEnumeration(ObjectEntryEnumeration oEnum, Shell shell)
	{
		m_shell = shell;
		if (oEnum != null)
			while (oEnum.hasMoreElements())
				m_enumerationData.addElement(oEnum.next());
	}

	/** @return 1: the count is exact. */
	public int getCountReliability()
	{
		return 1;
	}

	public void refresh()
	{
	}

	public void setBlockSize(int blockSize)
	{
	}

	public void close()
	{
	}

	/**
	 * @return the index of the first entry whose displayed name starts with the given text
	 *         (ignoring case), or -1.
	 */
	protected int findEntry(String name) throws SnapinException
	{
		String lower = name.toLowerCase();
		for (int i = 0; i < m_enumerationData.size(); i++)
		{
			ObjectEntry oe = (ObjectEntry) m_enumerationData.elementAt(i);
			String text = (m_shell == null) ? oe.getName() : m_shell.getDisplayName(oe);
			if (text == null)
				text = oe.getName();
			if (text.toLowerCase().startsWith(lower))
				return i;
		}
		return -1;
	}
}
