package com.novell.application.zenworks.ted.agents.msi;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

public class TransformList
{
	private ArrayList m_transforms;

	public TransformList()
	{
		m_transforms = new ArrayList();
	}
	
	/**
	 * A null parent gives an empty list, which matches toXML returning null when the list is
	 * empty.
	 */
	public TransformList( Element parent )
	{
		m_transforms = new ArrayList();

		if( parent == null )
		{
			return;
		}
		// Only direct children named "Transform" are read, in document order.
		Iterator iter = parent.getChildren( "Transform" ).iterator();
	
		// Loop through the entries and create the Transform objects
		while( iter.hasNext() )
		{
			Element e = (Element)iter.next();
			Transform t = new Transform( e );
			m_transforms.add( t );
		}
	}
		
	public Iterator iterator()
	{
		return m_transforms.iterator();
	}
	
	public int size()
	{
		return m_transforms.size();
	}
	
	public void addTransform( Transform t )
	{
		m_transforms.add( t );
	}
	
	public void removeTransform( Transform t )
	{
		// Transform does not override equals, so this removes only that same instance, and only
		// its first occurrence.
		m_transforms.remove( t );
	}
	
	/**
	 * Entries are joined by "; ", as in "a.mst; srv/b.mst". An empty list gives "".
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		
		// Loop through the entries and add them
		for( int i = 0; i < m_transforms.size(); i++ )
		{
			// Put in the separator if not the first
			if( i != 0 )
			{
				buf.append( "; " );
			}
			
			// Get the object
			Transform obj = (Transform)m_transforms.get( i );
			
			buf.append( obj.toString() );
		}
		
		return buf.toString();
	}
	
	public Element toXML()
	{
		// If no entries return null
		if( m_transforms.size() == 0 )
		{
			return null;
		}

		// Create the root element
		Element root = new Element( "Transforms" );
		
		// Loop through the objects and add them
		for( int i = 0; i < m_transforms.size(); i++ )
		{
			// Get the object
			Transform obj = (Transform)m_transforms.get( i );
			
			// Get the xml for the object and add it to the root
			root.addContent( obj.toXML() );
		}
		
		// Return the root
		return root;
	}
		
	
}
