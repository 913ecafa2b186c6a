package com.novell.application.console.shell;

/**
 * The start of the console shell: passes the command line switches to ConsoleShell.start.
 */
public class Console
{
	private Console()
	{
	}

	public static void main(final String[] args)
	{
		// The shell builds and changes its window while it starts, so it starts on the event
		// dispatch thread.
		java.awt.EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				ConsoleShell.start(args);
			}
		});
	}
}
