package com.novell.application.console.snapin;

/**
 * Thrown by a vetoable snapin listener to stop the operation an event announces.
 */
public class SnapinVetoException extends SnapinException
{
	private SnapinEvent event;

	public SnapinVetoException(String message, SnapinEvent event)
	{
		super(message);
		this.event = event;
	}
}
