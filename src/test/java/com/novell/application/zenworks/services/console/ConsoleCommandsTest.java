package com.novell.application.zenworks.services.console;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A console command line: the handler of its command gets the parameters, a quoted one as one. */
class ConsoleCommandsTest
{
	public static class Echo
	{
		String[] got;

		public Boolean ZenCmd_echo(String[] params) throws ZenCmdException
		{
			got = params;
			return Boolean.TRUE;
		}
	}

	@Test
	void quotedParametersOfOneOrMoreWordsReachTheHandler()
	{
		Console.init("commands");
		Echo echo = new Echo();
		Console.AddMethods(echo);
		Console.ParseLine("echo \"SYS:\" \"new folder\" 2");
		assertArrayEquals(new String[] { "SYS:", "new folder", "2" }, echo.got);
	}
}
