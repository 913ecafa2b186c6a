package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown when a required property is missing.
 */
public class MissingPropertiesException extends Exception
{
	/**
	 * Constructs an <code>MissingPropertiesException</code> with no detail.
	 */
	public MissingPropertiesException()
	{
		super();
	}

	/**
	 * Constructs an <code>MissingPropertiesException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public MissingPropertiesException(String s)
	{
		// Being checked, it must be caught or declared by every method it passes through.
		super(s);
	}
}
