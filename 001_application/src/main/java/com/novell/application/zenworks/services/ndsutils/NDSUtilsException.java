package com.novell.application.zenworks.services.ndsutils;

/**
 * Thrown by NDSUtils when a directory value is missing or not of the expected form.
 */
public class NDSUtilsException extends Exception
{
	public NDSUtilsException()
	{
		super();
	}

	public NDSUtilsException(String msg)
	{
		super(msg);
	}
}
