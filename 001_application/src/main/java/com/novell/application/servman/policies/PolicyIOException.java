package com.novell.application.servman.policies;

/**
 * A policy could not be read from the directory or from, or written to, a policy file.
 */
public class PolicyIOException extends Exception
{
	public PolicyIOException()
	{
		super();
	}

	public PolicyIOException(String message)
	{
		super(message);
	}
}
