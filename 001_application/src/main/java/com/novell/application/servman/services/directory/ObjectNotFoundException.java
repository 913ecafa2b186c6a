package com.novell.application.servman.services.directory;

/**
 * Thrown when a directory object cannot be found or logged in to.
 */
public class ObjectNotFoundException extends Exception
{
	public ObjectNotFoundException()
	{
		super();
	}

	public ObjectNotFoundException(String msg)
	{
		super(msg);
	}
}
