package com.novell.application.servman.services.netware.setparameter;

/**
 * Thrown when a NetWare-only operation is asked for on another operating system.
 */
public class NetWareNotDetectedException extends Exception
{
	public NetWareNotDetectedException(String msg)
	{
		super(msg);
	}
}
