package com.novell.application.servman.facilitator;

/**
 * Thrown when a variable cannot be resolved.
 */
public class VariableProcessorException extends Exception
{
	public VariableProcessorException()
	{
		super();
	}

	public VariableProcessorException(String msg)
	{
		super(msg);
	}
}
