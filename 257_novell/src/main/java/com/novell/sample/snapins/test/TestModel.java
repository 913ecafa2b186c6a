package com.novell.sample.snapins.test;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * Defines a model of the Object Entry parent/child relationships.
 */
class TestModel
{
	// parent ObjectEntry for this model
	ObjectEntry parent;

	// list of child models
	Vector children;

	public TestModel( ObjectEntry _parent )
	{	
		children = new Vector();
		parent = _parent;
	}

	/**
	 * Wraps the entry in its own model and returns that model, so callers can add grandchildren
	 * under it.
	 */
	public TestModel addChild( ObjectEntry object )
	{
		TestModel obj = new TestModel(object);
		children.addElement(obj);
		return( obj );
	}

	public ObjectEntry getObjectEntry()
	{
		return( parent );
	}

	public int getNumChildren()
	{
		return( children.size() );
	}

	/**
	 * Returns only the entry; use getChildModel to reach that child's own children.
	 */
	public ObjectEntry getChild( int index )
	{
		return( ((TestModel)children.elementAt(index)).getObjectEntry() );
	}

	public TestModel getChildModel( int index )
	{
		return( ((TestModel)children.elementAt(index)) );
	}
}
