package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Exception thrown when the last modification time of a copied file cannot be set.
 */
public class TimeModificationException extends Exception
{
	/**
	 * Constructs an <code>TimeModificationException</code> with no detail.
	 */
	public TimeModificationException()
	{
		// copyFile throws this no-detail form when setLastModified on the copied file returns
		// false.
		super();
	}

	/**
	 * Constructs an <code>TimeModificationException</code> with a detail message.
	 *
	 * @param s the detail message.
	 */
	public TimeModificationException(String s)
	{
		super(s);
	}
}
