package com.novell.application.installwizard.dsutil;

/**
 * Checked exception with an optional message and no fields of its own.
 */
public class UndefinedValueException extends Exception
{
	/**
	 * Constructor.
	 */
	public UndefinedValueException()
	{
		super();
	}

	/**
	 * Constructor with String.
	 * @param s the message
	 */
	public UndefinedValueException(String s)
	{
		super(s);
	}
}
