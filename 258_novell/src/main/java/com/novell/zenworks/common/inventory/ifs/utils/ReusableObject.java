package com.novell.zenworks.common.inventory.ifs.utils;

/**
 * The <code>ReusableObject</code> interface extends a marker type
 * class that indicates to data buffers that certain objects can be
 * reused. Objects that implement this interface cannot be simply thrown
 * away.
 * <p>
 * These objects are managed by classies of type <code>BoundedBuffer</code>
 * and wrapper classes around them. The <code>BoundedBuffer</code>
 * terminology comes into play because they can be reused and the buffer
 * does not grow unbounded due to usage. 
 * <p>
 * In order to distinguish between new objects that have just been created
 * (since classes always create new objects rather than reuse them) and older
 * objects that have been returned, the interface specifies a <code>reset</code> 
 * method. Classes that implement this method should use those to clear
 * the state of the object so as to indicate that this is a newly reused
 * (or reused) rather than a newly initialized object.
 * <p>
 * Object pools are classes that hold created objects and rather than creating
 * and destroying them frequently incurring performance penalties on the 
 * application and JVM, those objects that use frequently dicarded and re-created
 * objects should pre-allocate them to a defined capacity. In order to use
 * them, they specify objects that can be re-used.
 * 
 */

public interface ReusableObject 
{
	/**
	 * Clears the state of this object. It is upto the implmentation to release
	 * the storage used by the object (such as clearing array reference objects
	 * or de-allocating their memory).
	 */
	public void reset();
}
