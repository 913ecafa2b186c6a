/*
 * Event reporting an exception from the work order server, flagged as fatal or not; toString gives
 * fixed text, so callers read the details through getException and isFatal.
 */
package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;

public class WorkOrderServerEvent implements ZenEvent
{
	private Exception exception;
	private boolean fatal;

	public WorkOrderServerEvent( Exception exception, boolean fatal )
	{
		this.exception = exception;
		this.fatal = fatal;
	}

	public Exception getException()
	{
		return ( this.exception );
	}

	public boolean isFatal()
	{
		return ( this.fatal );
	}

	public String toString()
	{
		return ( "Workorder server event." );
	}
}
