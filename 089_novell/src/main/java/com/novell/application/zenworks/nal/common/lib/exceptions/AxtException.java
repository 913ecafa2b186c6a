package com.novell.application.zenworks.nal.common.lib.exceptions;

/**
 * Failure to export an application object to, or import it from, an .aot/.axt file.
 */
public class AxtException extends Exception
{
	public AxtException()
	{
		super();
	}

	public AxtException(String message)
	{
		super(message);
	}
}
