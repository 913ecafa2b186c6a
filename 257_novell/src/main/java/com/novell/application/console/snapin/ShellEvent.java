package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * A change of the shell's tree or view selection.
 */
public class ShellEvent extends EventObject
{
	private ObjectEntryCollection objectCollection;
	private int id;
	private int focusState;

	public ShellEvent(ObjectEntryCollection objectCollection, int id)
	{
		this(objectCollection, id, 0);
	}

	public ShellEvent(ObjectEntryCollection objectCollection, int id, int focusState)
	{
		super(objectCollection == null ? (Object) "ShellEvent" : objectCollection);
		this.objectCollection = objectCollection;
		this.id = id;
		this.focusState = focusState;
	}

	public ObjectEntryCollection getObjectCollection()
	{
		return objectCollection;
	}

	/** The entries of the event as an array (older snap-ins read them so); empty when there are none. */
	public ObjectEntry[] getObjects()
	{
		return objectCollection == null ? new ObjectEntry[0] : objectCollection.toArray();
	}

	public int getID()
	{
		return id;
	}

	public int getFocusState()
	{
		return focusState;
	}
}
