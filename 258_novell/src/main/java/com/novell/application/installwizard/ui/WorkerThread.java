/*
 * A Thread subclass whose start does nothing, so calling it never launches run.
 */
package com.novell.application.installwizard.ui;

public class WorkerThread extends Thread
{
	@Override
	public void start()
	{
	}
}
