package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * A <code>Queue</code> implements a FIFO queue of objects, 
 * where operations are performed only at the head and the tail 
 * of the queue. A user of a <code>Queue</code> can add data
 * to the queue and remove elements from it.
 * 
 * The capacity of the queue is used to initialize the
 * backing array elements.
 */

public class Queue implements BoundedBuffer
{
	protected static final int DEFAULT_CAPACITY = 10;
	
    /**
     * Circular array: head indexes the oldest element and tail the next free slot. currentSize
     * separates full from empty, since head equals tail in both cases.
     */
    protected int capacity;
    protected Object elements[];
    protected int head;
    protected int tail;
    protected int currentSize;
    
    /**
     * Creates a new <code>Queue</code> with the specified initial capacity.
     * 
     * @param initialCapacity The initial capacity of the elements array which
     * 						  will be used to initialize the queue.
     * 
     */
    
    public Queue( int initialCapacity )
    {
		// Zero or negative capacity falls back to DEFAULT_CAPACITY, 10.
		capacity = (initialCapacity <= 0 ? DEFAULT_CAPACITY : initialCapacity);
        elements = new Object[capacity];
        
        tail = head = currentSize = 0; 
        
    }
  
    /**
     * Appends the specified element to the end of this Queue.
     * 
     * @param o element to be appended to this Queue
     * @return <tt>true</tt> (as per the general contract of Collection.add).
     * @throws OverflowException Thrown if the Queue is full.. 
	 * 
     */
	public boolean add(Object o) throws OverflowException
	{
	    // Throws instead of returning false, so a returned value is always true.
	    if( isFull() )
			throw new OverflowException();
		
		elements[tail++] = o;
        // Example: with capacity 3, after adding a, b and c, tail wraps to 0 while head stays 0
        // and currentSize is 3.
        if( tail == capacity )
            tail = 0; // wrap-around the array boundary

        currentSize++;

        return true;
	}

	/**
	 * Returns the Element from the head of the Queue. In case the Queue is
	 * empty, this method throws the <code>UnderflowException</code>.
	 * 
	 * @return Object element from the head of the Queue
	 * @throws UnderflowException Thrown if the Queue is empty
	 */

	public Object remove() throws UnderflowException
	{
		if( isEmpty() )
		{
			throw new UnderflowException();
		} else {

			// FIFO: elements leave in the order they were added.
			Object nextElement = elements[head++];

			if( head == capacity )
				head = 0; // wrap-around the array boundary
			currentSize--;

			return nextElement;
		}
	}
	
	/**
	 * Indicates if this queue is full or not.
	 * 
	 * @return True if this queue is full.
	 */
	
	public boolean isFull()
	{
		return (currentSize == capacity);
	}
	
	/**
	 * Indicates if this queue is empty
	 * 
	 * @return True if this queue is empty
	 */
	
	public boolean isEmpty()
	{
		return (currentSize == 0);
	}
	
	/**
	 * Returns the current number of elements in the buffer.
	 * 
	 * @return The current number of elements in the buffer.
	 */
	
	public int size()
	{
		return currentSize;
	}
	
	/**
	 * Returns the maximum capacity of the buffer.
	 * 
	 * @return The size of the buffer
	 */
	
	public int capacity()
	{
		return capacity;
	}
	
	/**
	 * Clears the stored elements and resets tail, head and currentSize
	 * pointers to 0.
	 */
	
	public void clear()
	{
		if( isEmpty() )
			return;
		else {
			// The whole array is nulled because occupied slots can wrap past the end of the array.
			for( int cnt = 0; cnt < elements.length; cnt++ )
				elements[cnt] = null;
			tail = head = currentSize = 0;
		}
	}
    
	protected void finalize() throws Throwable
	{
	       try {
	            clear();
	        } finally {
	            super.finalize();
	        }
	}
}
