package com.novell.application.zenworks.ted.work.patching;

import java.util.Arrays;
import java.util.Vector;

/**
 * A vector of comparable elements that can be sorted in place (equal elements keep their order).
 */
public class SortVector extends Vector
{
	public SortVector(int initialCapacity, int capacityIncrement)
	{
		super(initialCapacity, capacityIncrement);
	}

	public synchronized void sort()
	{
		Arrays.sort(elementData, 0, elementCount);
		modCount++;
	}

	/**
	 * The elements as an array.
	 */
	public synchronized Object[] getArray()
	{
		return toArray();
	}
}
