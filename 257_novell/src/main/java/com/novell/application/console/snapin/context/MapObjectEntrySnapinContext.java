package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * The context of mapping snapins: the entry to map.
 */
public class MapObjectEntrySnapinContext extends SnapinContext
{
	protected ObjectEntry objectEntry;

	public MapObjectEntrySnapinContext(ObjectEntry objectEntry)
	{
		this.objectEntry = objectEntry;
	}

	public ObjectEntry getObjectEntry()
	{
		return objectEntry;
	}
}
