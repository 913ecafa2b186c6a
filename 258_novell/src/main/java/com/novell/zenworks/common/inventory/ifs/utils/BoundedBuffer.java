package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * The class <code>BoundedBuffer</code> defines a generic 
 * buffer that can accommodate a fixed capacity of elements.
 * <p>
 * An implementation of this interface can be used either directly or
 * be wrapped around a synchronization class such as a 
 * <code>BlockingBuffer</code>.
 * 
 * 
 */

public interface BoundedBuffer 
{
	/**
	 * Adds an element to buffer. Returns <code>true</code> if the object has
	 * been successfully added or <code>false</code> otherwise.
	 * 
	 * @param o The object to be added to the buffer
	 * @return <code>true</code> if the object has been added
	 * @throws OverflowException if the buffer does not have the capacity to
	 * 			accommodate the object being added
	 */
    boolean add( Object o ) throws OverflowException;
	
	/**
	 * Retrieves an element from the buffer.
	 * @return The object retrieved from the buffer.
	 * @throws UnderflowException
	 */
	Object remove() throws UnderflowException;
	
	/**
	 * Returns the status of the buffer.
	 * 
	 * @return <code>true<code> if the buffer is full or there
	 * in no free space for adding elements. <code>false</code>
	 * otherwise.
	 */
	boolean isFull();
	
	/**
	 * Returns whether the buffer is empty or not.
	 * 
	 * @return <code>true</code> if the buffer is empty.
	 * 		   <code>false</code> otherwise.
	 */
	
	boolean isEmpty();
	
	/**
	 * Returns the maximum capacity of the buffer.
	 * 
	 * @return The size of the buffer
	 */
	
	int capacity();
	
	/**
	 * Returns the current number of elements in the buffer.
	 * 
	 * @return The current number of elements in the buffer.
	 */
	
	int size();
	
	/**
	 * Resets the status of the buffer and clears all the stored
	 * elements.
	 */
	void clear();
}
