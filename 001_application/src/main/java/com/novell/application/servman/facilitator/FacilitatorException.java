package com.novell.application.servman.facilitator;

/**
 * Thrown by the facilitator when a request cannot be served (scheduler or event system missing, unknown plugin).
 */
public class FacilitatorException extends Exception
{
	public FacilitatorException()
	{
		super();
	}

	public FacilitatorException(String msg)
	{
		super(msg);
	}
}
