package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * Tells that an object entry was changed.
 */
public class ObjectEntryChangeEvent extends EventObject
{
	public ObjectEntryChangeEvent(ObjectEntry entry)
	{
		super(entry);
	}

	public ObjectEntry getObjectEntry()
	{
		return (ObjectEntry) getSource();
	}
}
