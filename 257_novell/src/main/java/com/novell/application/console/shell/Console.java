package com.novell.application.console.shell;

/**
 * The start of the console shell: passes the command line switches to ConsoleShell.start.
 */
public class Console
{
	private Console()
	{
	}

	public static void main(String[] args)
	{
		ConsoleShell.start(args);
	}
}
