package com.novell.application.zenworks.ted.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of values in order, each stored under a key, so that values can be read and removed by
 * key or by position. Iterating gives the values in order.
 */
public class IndexedList implements Iterable
{
	private List keys = new ArrayList();
	private List values = new ArrayList();

	public void add(Object value, Object key)
	{
		add(values.size(), value, key);
	}

	/** Inserts at index, or at the end when index is past it. */
	public void add(int index, Object value, Object key)
	{
		index = Math.min(index, values.size());
		keys.add(index, key);
		values.add(index, value);
	}

	public Object get(Object key)
	{
		int i = indexOfKey(key);
		return i == -1 ? null : values.get(i);
	}

	public Object get(int index)
	{
		return values.get(index);
	}

	public void remove(Object key)
	{
		int i = indexOfKey(key);
		if (i != -1)
		{
			keys.remove(i);
			values.remove(i);
		}
	}

	public boolean containsKey(Object key)
	{
		return keys.contains(key);
	}

	public int indexOfKey(Object key)
	{
		return keys.indexOf(key);
	}

	public Iterator getKeys()
	{
		return new ArrayList(keys).iterator();
	}

	public int size()
	{
		return values.size();
	}

	public Iterator iterator()
	{
		return values.iterator();
	}
}
