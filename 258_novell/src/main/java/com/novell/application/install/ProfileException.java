package com.novell.application.install;

/**
 * Thrown when a profile cannot be read, written or walked. A wrapped exception
 * gives its class name and message.
 */
public class ProfileException extends Exception
{

	public ProfileException()
	{
		super();
	}

	public ProfileException(String msg)
	{
		super(msg);
	}

	public ProfileException(Throwable e)
	{
		super("(" + e.getClass().getName() + ") " + e.getMessage(), e);
	}

}
