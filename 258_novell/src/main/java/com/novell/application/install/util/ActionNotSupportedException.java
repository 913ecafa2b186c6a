package com.novell.application.install.util;

/**
 * An InstallException subtype that carries only the message text given to its constructor.
 */
public class ActionNotSupportedException extends InstallException
{
	/**
	 * Creates the exception with the given message text.
	 */
	public ActionNotSupportedException(String message)
	{
		super(message);
	}
}
