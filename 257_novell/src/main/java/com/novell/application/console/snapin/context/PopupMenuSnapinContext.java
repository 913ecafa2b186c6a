/*
 * Context handed to popup menu snapins: holds the collection of objects clicked on and,
 * separately, the single entry selected in the tree, both set at construction and returned as
 * given.
 */
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;

/**
 * The context of popup menu snapins: the objects clicked on and the tree selection.
 */
public class PopupMenuSnapinContext extends SnapinContext
{
	protected ObjectEntryCollection theObjectCollection;
	protected ObjectEntry treeSelection;

	public PopupMenuSnapinContext(ObjectEntryCollection theObjectCollection, ObjectEntry treeSelection)
	{
		this.theObjectCollection = theObjectCollection;
		this.treeSelection = treeSelection;
	}

	public ObjectEntryCollection getObjectCollection()
	{
		return theObjectCollection;
	}

	public ObjectEntry getTreeSelection()
	{
		return treeSelection;
	}
}
