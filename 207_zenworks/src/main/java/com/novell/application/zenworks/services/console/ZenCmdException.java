package com.novell.application.zenworks.services.console;

/**
 * Thrown by a console command (a ZenCmd_ method) to stop the command quietly.
 */
public class ZenCmdException extends Exception
{
	public ZenCmdException()
	{
		super();
	}

	public ZenCmdException(String msg)
	{
		super(msg);
	}
}
