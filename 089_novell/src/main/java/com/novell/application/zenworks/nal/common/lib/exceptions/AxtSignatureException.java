package com.novell.application.zenworks.nal.common.lib.exceptions;

/**
 * An .axt/.aot file whose signature does not match its contents.
 */
public class AxtSignatureException extends Exception
{
	public AxtSignatureException()
	{
		super();
	}

	public AxtSignatureException(String message)
	{
		super(message);
	}
}
