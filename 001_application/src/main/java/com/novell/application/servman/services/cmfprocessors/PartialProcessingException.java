package com.novell.application.servman.services.cmfprocessors;

/**
 * Thrown when part of a component could not be processed and the rest was.
 */
public class PartialProcessingException extends Exception
{
	public PartialProcessingException(String msg)
	{
		super(msg);
	}
}
