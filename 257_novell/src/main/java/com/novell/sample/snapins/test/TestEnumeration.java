/*
 * Walks one TestModel's direct children in insertion order, giving each child's ObjectEntry
 * through both the untyped and the typed accessor.
 */
package com.novell.sample.snapins.test;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

/**
 * Simple class to support enumeration of Objects for a given parent object.
 */
class TestEnumeration implements ObjectEntryEnumeration
{
	private TestModel model;
	private int index;

	public TestEnumeration( TestModel _model )
	{
		model = _model;
	}
	
	public boolean hasMoreElements()
	{
		if ( index < model.getNumChildren() )
			return true;
		else
			return false;
	}

	public Object nextElement()
	{
		return( next() );
	}

	public ObjectEntry next()
	{
		// index starts at zero, so the first call returns child 0 and moves on to 1.
		return( model.getChild( index++ ) );
	}
}
