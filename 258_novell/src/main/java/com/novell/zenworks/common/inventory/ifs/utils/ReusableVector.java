package com.novell.zenworks.common.inventory.ifs.utils;

import java.util.Collection;
import java.util.Vector;

/**
 * A Vector that can be held in an ObjectPool, which calls reset() on it when it is added back.
 */
public class ReusableVector extends Vector implements ReusableObject
{

	/**
	 * Constructs an empty vector so that its internal data array
	 * has size <tt>10</tt> and its standard capacity increment is
     * zero.
	 */
    
	public ReusableVector()
	{
		super();
	}


	/**
	 * Constructs a vector containing the elements of the specified
     * collection, in the order they are returned by the collection's
     * iterator.
     * 
     * @param c the collection whose elements are to be placed into this list.
     * @throws NullPointerException if the specified collection is null.
	 */
	public ReusableVector(Collection c)
	{
		super(c);
	}


	/**
	 * Constructs an empty vector with the specified initial capacity and
     * with its capacity increment equal to zero.
     * 
     * @param initialCapacity the initial capacity of the vector.
     * @throws IllegalArgumentException if the specified initial capacity
     * 		   is negative
	 */
	public ReusableVector(int initialCapacity)
	{
		super(initialCapacity);
	}


	/**
	 * Constructs an empty vector with the specified initial capacity and
     * capacity increment.
     * 
     * @param initialCapacity     the initial capacity of the vector.
     * @param capacityIncrement   the amount by which the capacity is
     *                            increased when the vector overflows.
     * @throws IllegalArgumentException if the specified initial capacity
     *         is negative.
	 */
	public ReusableVector(int initialCapacity, int capacityIncrement)
	{
		super(initialCapacity, capacityIncrement);
	}
	
	/**
	 * Empties the vector. This does not return any storage
	 * to the system. It just empties the objects stored while
	 * resetting the state of the pool. The state of the pool
	 * is made just as that of the created but empty state vector.
	 * 
	 * No objects are allocated or freed here.
	 */

	public void reset()
	{
		// Vector.clear() removes all elements and nulls their slots but keeps the allocated
		// capacity, so a reused vector need not grow again up to its earlier size. Vector methods
		// are synchronized, so the clear runs as one call under the vector's lock.
		clear();
	}

}
