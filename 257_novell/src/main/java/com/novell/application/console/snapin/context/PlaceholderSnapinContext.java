package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * <code>PlaceholderSnapinContext</code> is the context information passed to
 * view extension objects of dynamic, namespace, or placeholder nodes.
 * The context that is passed is the current placeholder node object entry.
 * <p>
 */
public
class PlaceholderSnapinContext
extends SnapinContext
{

				/**
				 * A placeholder to store the current object entry.
				 */
	protected ObjectEntry	objectEntry;

				/**
				 * Create a <code>PlaceholderSnapinContext</code> with the given
				 * object entry.
				 * @param objectEntry The current object entry.
				 */
	public
	PlaceholderSnapinContext(
					ObjectEntry objectEntry
	)
	{
		// The entry is stored as given, null included, and getObjectEntry hands back this same
		// reference.
		this.objectEntry = objectEntry;
	}
				/**
				 * This method returns the object entry.
				 * The object corresponding to this object entry is to be
				 * presented.
				 * @return An object entry instance.
				 */
	public ObjectEntry
	getObjectEntry()
	{
		return objectEntry;
	}
}
