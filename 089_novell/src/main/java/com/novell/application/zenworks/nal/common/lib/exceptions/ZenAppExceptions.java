package com.novell.application.zenworks.nal.common.lib.exceptions;

/**
 * Failure of a call into the application launcher library, with the library's error code (0 when
 * the failure has none).
 */
public class ZenAppExceptions extends Exception
{
	private int errorCode;

	public ZenAppExceptions(String message)
	{
		super(message);
	}

	public ZenAppExceptions(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
