package com.novell.application.console.snapin;

import java.util.EventObject;

/**
	A class that represents an event which triggers a cache invalidate
	operation on the snapins and the shell. An InvalidateCacheEvent contains a
	depth field which determines what information in the cache is invalidated.

	@see com.novell.application.console.snapin.ObjectEntryEvent
*/
public class InvalidateCacheEvent extends EventObject
{
	/**
		The ID for REFRESH_ENTRY object entry events.
	*/
	public static final int	REFRESH_ENTRY = 0;

	/**
		Constructor. ID is set to REFRESH_ENTRY.
		@param target the event target (if null, "Entire Tree" will be used as target)
		@param depth one of the DEPTH_ constants
	*/
	public InvalidateCacheEvent(ObjectEntry target, int depth)
	{
		// EventObject rejects a null source, so a string placeholder is used instead.
		// getObjectEntry still returns null in that case.
		super(target == null ? "Entire Tree" : target);

		// The valid depths are 0 to 3, which are the DEPTH_ constants.
		Debug.assert_(depth == DEPTH_ENTIRE_TREE || depth == DEPTH_SINGLE_ENTRY || depth == DEPTH_IMMEDIATE_CHILDREN || depth == DEPTH_ALL_SUBCONTAINERS);

		// Every event built here has the id REFRESH_ENTRY.
		id = REFRESH_ENTRY;
		entry = target;
		this.depth = depth;
	}

	/**
		Returns the ID of this <code>InvalidateCacheEvent</code>, which is
		<code>REFRESH_ENTRY</code>.
		@return	the event ID
	*/
	public int getID()
	{
		return id;
	}

	/**
		Which portion of the cache to invalidate.
	*/
	public int getDepth()
	{
		return depth;
	}

	/**
		Returns the target entry of the source.

		@return	the target object entry.
	*/
	public ObjectEntry getObjectEntry( )
	{
		return entry;
	}


	/**
		Invalidate the ObjectEntry cache for the entire tree.
	*/
	final static public int DEPTH_ENTIRE_TREE = 0;

	/**
		Invalidate the ObjectEntry cache for a single object entry.
	*/
	final static public int DEPTH_SINGLE_ENTRY = 1;

	/**
		Invalidate the ObjectEntry cache for an object entry and just its container. The caches of all the children of the container should be flushed.
	*/
	final static public int DEPTH_IMMEDIATE_CHILDREN = 2;

	/**
		Invalidate the ObjectEntry cache for an object entry and all subcontainers of the object entry. The ObjectEntry cache on this object entry and
		all immediate and nested children should be invalidated.
	*/
	final static public int DEPTH_ALL_SUBCONTAINERS = 3;


	private int id;
	private int depth;
	private ObjectEntry	entry;
}
