package com.novell.application.console.snapin;

/**
 * Thrown when an assertion of the snapin code fails.
 */
public class AssertionException extends RuntimeException
{
	public AssertionException()
	{
		super();
	}

	public AssertionException(String note)
	{
		super(note);
	}
}
