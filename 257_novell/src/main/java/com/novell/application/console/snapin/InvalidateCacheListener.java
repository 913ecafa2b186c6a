package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Told to drop cached data of a part of the tree.
 */
public interface InvalidateCacheListener extends EventListener
{
	void invalidateCache(InvalidateCacheEvent event);
}
