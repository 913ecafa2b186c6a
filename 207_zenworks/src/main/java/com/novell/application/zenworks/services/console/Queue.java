package com.novell.application.zenworks.services.console;

import java.util.Vector;

/**
 * A bounded first-in first-out list of lines: when full, the oldest is dropped.
 */
public class Queue
{
	private Vector m_items = new Vector();
	private int m_max;

	public Queue(int max)
	{
		m_max = max;
	}

	public synchronized void push(Object obj)
	{
		if (m_max > 0 && m_items.size() >= m_max)
			m_items.removeElementAt(0);
		m_items.addElement(obj);
	}

	/**
	 * @return the oldest item, removed, or null when empty
	 */
	public synchronized Object pull()
	{
		if (m_items.size() == 0)
			return null;
		Object obj = m_items.elementAt(0);
		m_items.removeElementAt(0);
		return obj;
	}

	/**
	 * @return the item at the index (0 is the oldest)
	 */
	public synchronized Object peek(int index)
	{
		return m_items.elementAt(index);
	}

	public synchronized int size()
	{
		return m_items.size();
	}
}
