package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown on failure to rename a file.
 */
public class FileRenameException extends Exception
{
	/**
	 * Constructs an <code>FileRenameException</code> with no detail.
	 */
	public FileRenameException()
	{
		super();
	}

	/**
	 * Constructs an <code>FileRenameException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public FileRenameException(String s)
	{
		// Only a message is kept; no constructor accepts a cause to chain the underlying failure.
		super(s);
	}
}
