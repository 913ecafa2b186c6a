/*
 * Context handed to menu snapins that carries the collection of selected objects, set at
 * construction and read back through its getter.
 */
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

/**
 * The context of menu snapins: the selected objects.
 */
public class MenuSnapinContext extends SnapinContext
{
	protected ObjectEntryCollection theObjectCollection;

	public MenuSnapinContext(ObjectEntryCollection theObjectCollection)
	{
		this.theObjectCollection = theObjectCollection;
	}

	public ObjectEntryCollection getObjectCollection()
	{
		return theObjectCollection;
	}
}
