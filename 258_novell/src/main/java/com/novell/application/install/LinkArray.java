package com.novell.application.install;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Stores a list of objects maintained in a <code>java.util.Vector</code> class.
 */
public class LinkArray 
implements Serializable, LinkArrayProxy 
{
	/**
	 * Kept fixed so serialized instances stay readable after compatible changes to the class.
	 */
	static final long serialVersionUID = -1016434811001949294L;

	Vector links = new Vector();

	/**
 	* Constructs a <code>LinkArray</code>. 
 	*/
	public LinkArray() 
	{
	}

	/**
 	* Adds the <code>Object</code> to the array of <code>LinkArray</code> objects.
 	* @param o <code>Object</code> to add to the list of <code>LinkArray</code> objects.
 	*/
	public void add(Object o) 
	{
		links.addElement(o);
	}

	/**
 	* Does nothing.
 	*/
	public void gcLinks() 
	{
	}
	
	/**
 	* Retrieves the object at the specified index.
	* @param idx <code>LinkArray</code> object index to retrieve.
 	* @return <code>Object</code>
 	*/
	public Object get(int idx) 
	{
		return links.elementAt(idx);
	}

	/**
 	* Retrieves the specified object.
 	* @param o Object to retrieve.
	* @return <code>Object</code>
 	*/
	public Object get(Object o) 
	{
		// Returns the stored element equal to o under equals, which can be a different instance
		// from o. Returns null if none matches.
		int idx = links.indexOf(o);
		if (idx == -1) return null;
		return links.elementAt(idx);
	}

	private void readObject(ObjectInputStream s)throws IOException, ClassNotFoundException,ProfileException
	{
		s.defaultReadObject();
	}

	/**
 	* Removes the object at the specified index.
 	* @param index <code>LinkArray</code> object index to remove.
 	*/
	public void remove(int index) 
	{
		links.removeElementAt(index);
	}

	/**
 	* Removes the specified object.
 	* @param o Object to remove.
 	*/
	public void remove(Object o) 
	{
		// Removes only the first element equal to o; nothing happens if none matches.
		links.removeElement(o);
	}

	/**
 	* Removes all objects from the list of <code>LinkArray</code> objects and trims the size of the list after removal.
 	*/
	public void removeAll() 
	{
		links.removeAllElements();
		// Also releases the backing array's spare capacity.
		links.trimToSize();
	}

	/**
 	* Retrieves the number of objects in the list of <code>LinkArray</code> objects.
 	* @return Count of the objects in the list of <code>LinkArray</code> objects.
 	*/
	public int size() 
	{
		return links.size();
	}

	/**
 	* Returns a <code>String</code> representation of a list of <code>LinkArray</code> objects.
 	* @return <code>String</code> description.
 	*/
	public String toString() 
	{
		StringBuffer buf = new StringBuffer();
		buf.append("LinkArray: [");
		if (size()>0) 
		{
			for (int i = 0; i < size(); i++) 
			{
				// Every element's toString is called, so a null element makes this throw
				// NullPointerException.
				buf.append(get(i).toString());
				if (i < size()-1) buf.append(", ");
			}
		}
		buf.append("]");
		return buf.toString();
	}
}
