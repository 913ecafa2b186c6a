package com.novell.application.install;

/**
 * Stores a list of objects.
 */
public interface LinkArrayProxy {

	/**
 	* Adds an <code>Object</code> to the list of <code>LinkArrayProxy</code> objects.
 	* @param o <code>Object</code> to add to the list of <code>LinkArrayProxy</code> objects.
 	*/
	public void add(Object o);

	/**
 	* Initiates garbage collection on the list of <code>LinkArrayProxy</code> objects.
 	*/
	public void gcLinks();

	/**
 	* Retrieves the object at the specified index.
	* @param index <code>LinkArrayProxy</code> object index to retrieve.
 	* @return <code>Object</code>
 	*/
	public Object get(int index);

	/**
 	* Retrieves the specified object.
 	* @param o Object to retrieve.
 	* @return <code>Object</code>
 	*/
	public Object get(Object o);

	/**
 	* Removes the object at the specified index.
 	* @param index <code>LinkArrayProxy</code> object index to remove.
 	*/
	public void remove(int index);

	/**
 	* Removes the specified object.
 	* @param o Object to remove.
 	*/
	public void remove(Object o);

	/**
 	* Removes all objects from the list of <code>LinkArrayProxy</code> objects.
 	*/
	public void removeAll();

	/**
 	* Retrieves the number of objects in the list of <code>LinkArrayProxy</code> objects.
 	* @return Count of the objects in the list of <code>LinkArrayProxy</code> objects.
 	*/
	public int size();

	/**
 	* Returns a <code>String</code> representation of a list of <code>LinkArrayProxy</code> objects.
 	* @return <code>String</code> description.
 	*/
	public String toString();
}
