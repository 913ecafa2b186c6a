/*
 * Stores objects in a LinkArray through insertElement and returns them in insertion order through
 * a cursor index; reset rewinds the cursor without removing anything.
 */
package com.novell.application.install;

public class EnumContainer implements Enum
{
	LinkArray array;
	int index = 0;

	EnumContainer()
	{
		array = new LinkArray(); /* like a java.util.Vector */
	}

	public boolean hasMoreElements()
	{
		if (index < array.size())
		{
			return true;
		}
		return false;
	}

	void insertElement(Object element)
	{
		array.add(element);
	}

	public Object nextElement()
	{
		Object toReturn = null;
		try
		{
			toReturn = array.get(index);
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			throw ex;
		}
		// The cursor moves only after get returns, so a failed call leaves index where it was.
		index++;
		return toReturn;
	}

	public void reset()
	{
		index = 0;
	}
}
