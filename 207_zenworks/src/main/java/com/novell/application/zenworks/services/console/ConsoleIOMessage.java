package com.novell.application.zenworks.services.console;

/**
 * A line of console output with its level, as buffered for remote monitors.
 */
public class ConsoleIOMessage
{
	public String message;
	public int level;

	public ConsoleIOMessage(String message, int level)
	{
		this.message = message;
		this.level = level;
	}
}
