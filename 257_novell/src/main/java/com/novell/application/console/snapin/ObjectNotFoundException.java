package com.novell.application.console.snapin;

/**
 * Thrown when a namespace has no entry of the given name.
 */
public class ObjectNotFoundException extends SnapinException
{
	public ObjectNotFoundException()
	{
		super();
	}

	public ObjectNotFoundException(String name)
	{
		super(name);
	}
}
