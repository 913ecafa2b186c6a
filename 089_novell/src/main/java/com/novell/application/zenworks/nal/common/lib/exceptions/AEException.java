package com.novell.application.zenworks.nal.common.lib.exceptions;

/**
 * Failure of the application export engine.
 */
public class AEException extends Exception
{
	public AEException()
	{
		super();
	}

	public AEException(String message)
	{
		super(message);
	}
}
