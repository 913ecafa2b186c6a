package com.novell.zenworks.desktop.inventory.statuslog;

/**
 * A status log could not be read or written.
 */
public class ZENStatusException extends Exception
{
	public ZENStatusException(String message)
	{
		super(message);
	}

	public ZENStatusException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
