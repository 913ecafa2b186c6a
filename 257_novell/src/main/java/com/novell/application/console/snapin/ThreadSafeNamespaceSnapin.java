package com.novell.application.console.snapin;

/**
 * Marks a namespace whose methods may be called from several threads at once.
 */
public interface ThreadSafeNamespaceSnapin
{
	/** Stops the operation the given thread started. */
	void cancelOperation(Thread thread);
}
