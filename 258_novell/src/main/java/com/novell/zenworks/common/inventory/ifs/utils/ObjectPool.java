package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * An <code>ObjectPool</code> manages a stack of objects of type
 * <code>ReusableObject</code>. The objects are kept in the pool
 * in a reset state and can be removed from the pool as long as
 * the pool is not empty and also be added to it back as long as it is
 * not full (i.e. top of the stack <code>top < capacity</code>).
 * <p>
 * This implementation of the pool is limited in capacity and facilitates
 * reading and writing directly into this array. Provision for pre-allocating
 * memory must be made by the caller before the pool is actually used.
 * The factory implementations only pre-allocate the whole pool and do not
 * specify the use of elements within this pool.
 * <p>
 * Wrapper classes around the this store can determine if producing new
 * objects is a performance savings or not. It should create new objects
 * if the initial capacity of the pool as defined through {@see capacity}
 * and the maximum capacity are different and return proper objects.
 * 
 * @see #capacity()
 * @see ReusableObject
 * 
 */

public class ObjectPool implements BoundedBuffer
{
	/**
	 * Slots 0 to top-1 hold available objects. top is also the size, and capacity is fixed at the
	 * array length.
	 */
	protected int capacity = 0;
	protected ReusableObject[] dataStore = null;
	protected int top = 0;
	
	/** Creates an instance of the <code>ObjectPool</code> class with
	 * the specified reusable objects.
	 * @param store The array data store containing the objects to be 
	 * 			    used in the pool.
	 */
	
	public ObjectPool( ReusableObject[] store )
	{
		dataStore = store;
		// A null array throws NullPointerException here.
		capacity = store.length;
		// The pool starts full, so every supplied object is available to remove() at once.
		top = store.length;
	}
	
	/**
	 * Indicates if this buffer is full or not.
	 * 
	 * @return True if this buffer is full.
	 */
	
	public boolean isFull()
	{
		return (top == capacity);
	}
	
	/**
	 * Indicates if this buffer is empty
	 * 
	 * @return True if this buffer is empty
	 */
	
	public boolean isEmpty()
	{
		return (top == 0);
	}
	
	/**
	 * Adds the reusable object to this object pool and resets it.
	 * Returns <code>false</code> if the pool is already full.
	 * 
	 * @return True if the add successfully added the object to the
	 * 		   list or false otherwise.
	 */
	
	public boolean add(Object o) throws OverflowException
	{
		// Returns false instead of throwing OverflowException, unlike Queue.
		if( isFull() )
			return false;
		else {	
			// An object that does not implement ReusableObject fails with ClassCastException
			// before top changes.
			dataStore[top] = (ReusableObject)o;
			// Objects given back through add are reset before they can be removed again.
			dataStore[top++].reset();
			return true;
		}
	}
	
	/**
	 * Returns the reusable object that has been removed from this
	 * pool. If the pool is empty, the method returns <code>null</code>.
	 * 
	 * @return The object at the head of the stack. (i.e. top of the
	 * 							   					 stack)
	 */
	
	public Object remove() throws UnderflowException
	{
		// Stack order: the most recently added object comes out first, and an empty pool gives
		// null rather than UnderflowException. Example: a full pool of 3 returns dataStore[2] and
		// leaves top at 2.
		return (isEmpty() ? null : ((Object)dataStore[--top]));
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
	 * Returns the current number of elements in the buffer.
	 * 
	 * @return 	The current number of elements in the buffer.
	 */
	
	public int size()
	{
		return top; 
	}
	
	/**
	 * Empties the object pool. This does not return any storage
	 * to the system. It just empties the objects stored while
	 * resetting the state of the pool. The state of the pool
	 * is made just as that of the created but empty state object
	 * pool...no objects are ever created here.
	 */
	
	public void clear()
	{
		// Only slots below top hold pooled objects. After this the pool is empty, and add() can
		// refill it up to capacity.
		for( int i = 0; i < top; i++ )
		{
			dataStore[i] = null; // set to null so as to allow objects to be gc'd
		}
		top = 0; // reset 
	}
	
	/**
	 * Completely clears all the elements across the object pool.
	 */
    
	protected void finalize() throws Throwable
	{
	    // Clear the object pool, in case the Object Pool element
	    // is not garbage collected yet, but the ObjectPool class itself is to be
	    // removed
	    
	    try {
	        clear();
	    } finally {
	        super.finalize();
	    }
	}
}
