package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown if a consumer tries to fetch dictionary files from itself.
 */
public class SelfLoopException extends Exception
{
	/**
	 * Constructs an <code>SelfLoopException</code> with no detail.
	 */
	public SelfLoopException()
	{
		super();
	}

	/**
	 * Constructs an <code>SelfLoopException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public SelfLoopException(String s)
	{
		// It extends Exception, not RuntimeException, so callers must catch or declare it.
		super(s);
	}
}
