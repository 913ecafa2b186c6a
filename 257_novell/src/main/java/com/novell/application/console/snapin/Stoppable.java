package com.novell.application.console.snapin;

/**
 * A running operation (such as an asynchronous get-children) that can be stopped.
 */
public interface Stoppable
{
	void stop();

	boolean canStopNow();
}
