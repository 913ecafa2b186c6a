package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown on failure to delete a file.
 */
public class FileDeleteException extends Exception
{
	/**
	 * Constructs an <code>FileDeleteException</code> with no detail.
	 */
	public FileDeleteException()
	{
		super();
	}

	/**
	 * Constructs an <code>FileDeleteException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public FileDeleteException(String s)
	{
		// This is a checked exception, so any method that lets it escape must declare it.
		super(s);
	}
}
