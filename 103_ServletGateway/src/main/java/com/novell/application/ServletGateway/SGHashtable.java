package com.novell.application.ServletGateway;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SGHashtable is a hashtable that allows for easy access to elements
 * in the form of association objects.
 */
public class SGHashtable extends Hashtable implements Serializable 
{   
    /**
     * Instantiates a new (empty) container.
     *
     * @param initialCapacity The initial capacity of the container.
     * @param loadFactor The  load factor of the container.
     */
    public SGHashtable(int initialCapacity, float loadFactor) 
    {
        super(initialCapacity, loadFactor);
    }
    
    /**
     * Instantiates a new (empty) container.
     *
     * @param initialCapacity The initial capacity of the container.
     */ 
    public SGHashtable(int initialCapacity)
    {
        this(initialCapacity, 0.75f);
    }
    
    /**
     * Instantiates a new (empty) container.
     */ 
    public SGHashtable()
    {
        // Starts with 101 slots. At load factor 0.75 the table rehashes when a new key arrives
        // after 75 entries (101 × 0.75).
        this(101, 0.75f);
    }

    /**
     * Returns the elements in the container in the form of
     * SGAssociation objects.
     * 
     * @return An Enumeration of the elements.
     */  
    public synchronized Enumeration associations() 
    {
        return new Enumerator();
    }
    
    /**
     * Returns a boolean value indicating whether the container
     * contains the specified association.
     * 
     * @param association the association to search for
     * @return A boolean value indicating whether the container
     *          contains the specified association.
     */ 
    public synchronized boolean containsAssociation(SGAssociation association) 
    {
	// Hashtable stores no null values, so a present key always yields a non-null value here. The
	// association's own value must not be null, or equals() cannot be called on it.
	if (containsKey(association.getKey())) {
	    return association.getValue().equals(get(association.getKey()));
	} else {
	    return false;
	}
    }

    /**
     * Associates a value with a key in the container, creating
     * a new entry in the container in the form of an SGAssociation
     * object.
     * 
     * @param association the association to be inserted
     * @return The old value associated with the specified key,
     *          or null if there was no prior association.
     */
    public synchronized Object put(SGAssociation association)
    {
        // Returns the previous value, as Hashtable.put does. A duplicate key replaces the earlier
        // value.
        return put(association.getKey(), association.getValue());
    }

    /**
     * Associates several values with their corresponding keys in
     * the container, creating new entries in the form of 
     * SGAssociation objects.
     * 
     * @param associations An array of the association to be 
     *          inserted
     */
    public synchronized void put(SGAssociation associations[])
    {
        // Stops at the first null slot, so a partly filled array can be passed. Entries after a
        // null are not inserted.
        for (int i = 0; i < associations.length && associations[i] != null; i++) {
	    put(associations[i].getKey(), associations[i].getValue());
	}
    }   

    /**
     * Allows an enumeration of SGAssociation objects
     * to be returned from the contained Hashtable object.
     */
    class Enumerator implements Enumeration 
    {
	Enumeration keys;
	    
	Enumerator() 
	{
	    // The key enumeration is taken once, when this enumerator is created.
	    keys = SGHashtable.this.keys();
	}
	
	public boolean hasMoreElements() 
	{
	    return keys.hasMoreElements();
	}
	
	public Object nextElement() 
	{
	    Object key = keys.nextElement();
	    // Each call builds a new SGAssociation pairing the key with its value as looked up at this
	    // moment.
	    return new SGAssociation(key, SGHashtable.this.get(key));
	}
		    
    }
		
}
