package com.novell.application.zenworks.services.console.remotemonitor;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
	Fifo class 
	
	A fixed capacity "First-In-First-Out" (FIFO) queue with a Vector-like API.
	Once the queue is full, each added item overwrites the oldest one.
*/ 

public class Fifo implements Cloneable, Serializable
{
		//  variables

		protected  Object m_elementData[];
		/**
		 * Until the array first fills up, items sit at slots 0..m_elementCount-1 and m_topPos
		 * stays 0. After that m_elementCount equals the capacity and only m_topPos moves.
		 */
		protected  int m_elementCount;


		/** 
			Index in m_elementData of the oldest item in the queue;
			the next slot to be overwritten once the queue is full.
			
			default : 0
	    
		*/
	
		protected  int m_topPos = 0;
		
		//  methods

	    /**
	     * Constructs an empty Fifo with the specified capacity.
	     *
	     * @param   initialCapacity   the number of components the Fifo can hold
	     */
    	public Fifo(int initialCapacity) {
    	    // The capacity is fixed here. With 0, the first addElement throws
    	    // ArrayIndexOutOfBoundsException.
    	    this.m_elementData = new Object[initialCapacity];
			this.m_topPos		= 0;
    	    this.m_elementCount = 0;
    	}
    	

	 	/** Removes all items in the Queue */
    	public synchronized void clear() 
		{
			// A fresh array of the same capacity drops the references to the old items.
			m_elementData 	= new Object[ capacity() ];
    	    m_topPos		= 0;
    	    m_elementCount 	= 0;
    	}
    	    
    	    
	    /**
	    Copies the components of this Fifo into the specified array.
	    The component at index k of this Fifo is copied into component k of <code>anArray</code>.
	    The array must be big enough to hold all the objects in this Fifo, else an <code>IndexOutOfBoundsException</code> is thrown.
		    
	    @param anArray	the array into which the Fifo components are copied
	    */
	            
	    public final synchronized void copyInto(Object anArray[])
	    {
	        int i = m_elementCount;
	        
	        // Fills anArray in logical order, oldest first. It writes from the highest index down,
	        // so an array that is too short fails on the first write.
	        while (i-- > 0) 
	            anArray[i] = elementAt(i);
	    }
	    

		/** Returns an enumeration of all the items in this Queue.  Items will be enumerated in order; first added item first */
		public final synchronized Enumeration elements() 
		{
	   		// A snapshot: items added after this call are not seen by the enumeration.
	   		Vector 	tempVector = new Vector( m_elementCount );
	   	
		   	for( int i = 0; i < m_elementCount; i ++)
	   		 	tempVector.addElement( elementAt( i ) );
	   		 	
	   		return tempVector.elements();
	   
	    }


    /**
     * Returns the capacity of this Fifo.
     *
     * @return  the array length of this Fifo's internal data array.
     */
    public final synchronized int capacity() {
		return this.m_elementData.length;
    }

    /**
     * Returns the number of components in this Fifo.
     *
     * @return  the number of components in this Fifo.
     */
    public final synchronized int count() {
	return this.m_elementCount;
    }


    /**
    Tests if this Fifo has no components.
    
    @return <code>true</code> if and only if this Fifo has no components, that is, its size is zero;
		    <code>false</code> otherwise.
	 */
	public final synchronized boolean isEmpty()
	{
	    return m_elementCount == 0;
	}


    /**
     * Returns true if the specified object is a component
     * in this Fifo.
     * This method performs a linear search and therefore the
     * cost is O(n).
     *
     * @param elem   an object
     * @return  <code>true</code> if the specified object is equal to 
     *          a component in this Fifo.
     */

    public final boolean contains(Object elem) {
	// Not synchronized itself; the lock is taken in indexOf.
	if( indexOf(elem, 0) < 0 ) 
		return false;
	else
		return true;
    }


    /**
     * Returns the index of the first occurrence of the specified object
     * in this Fifo.
     * This method performs a linear search and therefore the
     * cost is O(n).
     *
     * @param elem   an object.
     * @return  the index of the first occurrence of the argument in
     *		this Fifo; returns <code>-1</code> if the object is
     *	        not found.
     */
    public final int indexOf(Object elem) {
    return indexOf(elem, 0);
    }

    /**
     * Searches for the first occurence of the given argument, beginning
     * the search at <code>fromIndex</code>, and testing for equality
     * using the <code>equals</code> method. 
     * This method performs a linear search and therefore the
     * cost is O(n).
     *
     * @param elem        an object.
     * @param fromIndex   the index to start the search from.
     * @return  the index of the first occurrence of the object argument
     *		in this Fifo at position <code>fromIndex</code> or later
     *		in the Fifo; returns <code>-1</code> if the object is not
     *          found.
     */
    public final synchronized int indexOf(Object elem, int fromIndex) {
        for (int i = fromIndex ; i < m_elementCount ; i++) {
            // elem must not be null: it is the receiver of equals.
            if (elem.equals(elementAt( i ))) {
                return i;
    	}
    	}
    	return -1;
    }


    /**
     * Returns the index of the last occurrence of the specified object in
     * this Fifo.
     * This method performs a linear search and therefore the
     * cost is O(n).
     *
     * @param elem   the desired component.
     * @return  the index of the last occurrence of the specified object in
     *          this Fifo; returns <code>-1</code> if the object is not found.
     */
    public final synchronized int lastIndexOf(Object elem) {
	    // On an empty Fifo this passes -1, so the loop does not run and the result is -1.
	    return lastIndexOf(elem, m_elementCount-1);
                }

    /**
     * Searches backward for the specified object, starting from the
     * specified index, and returns an index to it.
     * This method performs a linear search and therefore the
     * cost is O(n).
     *
     * @param elem    the desired component.
     * @param fromIndex   the index to start the search from.
     * @return the index of the last occurrence of the specified object in
     *          this Fifo at position less than or equal to 
     *          <code>fromIndex</code> in this Fifo;
     *          <code>-1</code> if the object is not found.
     */
    public final synchronized int lastIndexOf(Object elem, int fromIndex) {
    // A fromIndex at or beyond count() throws from elementAt.
    for (int i = fromIndex; i >= 0; i--) 
        {
            if (elem.equals(elementAt( i ))) 
            {
                return i;
    	    }
    	}
    	return -1;
    }


    /**
     * Returns the component at the specified index, counted from the
     * oldest item in the queue.
     *
     * @param      index   an index into this Fifo.
     * @return     the component at the specified index.
     * @exception ArrayIndexOutOfBoundsException  if an invalid index
     *		was given. 
     * @see        #elements()
     */
    public final synchronized Object elementAt(int index) {
		if (index >= m_elementCount) 
		{
		    throw new ArrayIndexOutOfBoundsException(index + " >= " + m_elementCount);
		}
	
		// Maps a logical index to an array slot. For example, with capacity 4, full and m_topPos
		// 1: logical 0 is slot 1, and logical 3 becomes 4, which wraps to slot 0. Subtracting
		// m_elementCount is enough because m_topPos is nonzero only when the array is full.
		index += m_topPos;		// get corrected index...
		
		if( index >= m_elementCount )
			index -= m_elementCount;

		return this.m_elementData[ index ];
    }

    /**
     * Returns the first component of this Fifo.
     *
     * @return     the first component of this Fifo.
     * @exception  NoSuchElementException  if this Fifo has no components.
     * @see        #lastElement()
     */
    public final synchronized Object firstElement() {
	if (m_elementCount == 0) {
	    throw new NoSuchElementException();
    	}
	return elementAt(0);
    }

    /**
     * Returns the last component of this Fifo.
     *
     * @return  the last component of the Fifo, i.e., the component at index
     * <code>count()&nbsp;-&nbsp;1</code>.
     * @exception  NoSuchElementException  if this Fifo is empty.
     * @see        #firstElement()
     */
    public final synchronized Object lastElement() {
	if (m_elementCount == 0) {
	    throw new NoSuchElementException();
    	}
	return elementAt(m_elementCount - 1);
    }


    /**
    Adds the specified component to the end of this Fifo,
    if the Fifo is full, the oldest component is overwritten.
*/

    public final synchronized void addElement(Object obj) 
    {
	    if ( m_elementCount < m_elementData.length)			// there is room to simply add to last position
	    {														// insert at end of element list
			m_elementData[ m_elementCount++ ] = obj;
	    }
	    else
        {														// insert at index & overwrite top of queue, ie: next to remove
            // Overwrites the oldest item, which makes the next one the oldest. Capacity 3 holding
            // a,b,c: adding d gives slots d,b,c with m_topPos 1, so the order is b,c,d.
            m_elementData[ m_topPos++ ] = obj;
    				        											// wrap-around m_topPos when it points beyond the array of elements
            if( m_topPos >= m_elementData.length )
                m_topPos = 0;
        }
    }
  


    /**
     * Creates a clone of this Fifo. The copy will contain a
     * reference to a copy of the internal data array, not a
     * reference to the original internal data array of this
     * <tt>Fifo</tt> object.
     *
     * @return  a clone of this Fifo.
     */
    public synchronized Object clone() {
        try {
            Fifo v = (Fifo)super.clone();
            // super.clone copies m_topPos and m_elementCount, and copying the raw slots keeps the
            // same logical order. When full, m_elementCount is the array length, so every slot is
            // copied.
            v.m_elementData = new Object[m_elementData.length];
        
            System.arraycopy(m_elementData, 0,  v.m_elementData, 0, m_elementCount);

            return v;
        } 
        catch (CloneNotSupportedException e) 
        { // this shouldn't happen, since we are Cloneable
        	throw new InternalError();
    	}
    }

    /**
     * Returns a string representation of this Fifo.
     *
     * @return  a string representation of this Fifo.
     */
    public final synchronized String toString() 
    {
		int 		m = count() - 1;
    	StringBuffer 	buf = new StringBuffer(100);	   //   Initial capacity of 100 characters

		buf.append("[");	

    	for (int i = 0 ; i <= m ; i++)
    	{
    	    // A null item throws NullPointerException here.
    	    buf.append(elementAt(i).toString());
    		
    		if( i < m )
    		    buf.append(", ");
    	}
    	buf.append("]");

    	return buf.toString();
    }







}	// end CLASS Fifo
