package com.novell.application.console.snapin;

/**
 * Thrown when children are asked of an entry that is not a container.
 */
public class NotAContainerException extends SnapinException
{
	public NotAContainerException()
	{
		super();
	}

	public NotAContainerException(String message)
	{
		super(message);
	}
}
