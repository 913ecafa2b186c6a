package com.novell.application.servman.services.cmfprocessors;

/**
 * Carries a numeric failure ID describing which products.dat step failed.
 */
public class ProcessProductsException extends Exception
{
	private int exceptionID;

	public ProcessProductsException(int id)
	{
		super("products.dat processing failed: " + id);
		exceptionID = id;
	}

	public int getExceptionID()
	{
		return exceptionID;
	}
}
