package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A spawn script line takes its first argument, quoted or not, as the command and keeps each
 * quoted argument whole.
 */
class NINativeSpawnImplTest
{
	@Test
	void quotedCommandAndArgumentsStayWhole()
	{
		NINativeSpawnImpl spawn = new NINativeSpawnImpl();
		spawn.buildArgVArray(" \"SYS:\\MY TOOLS\\PROG.NLM\" \"a\" \" b c d\" e");
		assertEquals("SYS:\\MY TOOLS\\PROG.NLM", spawn.sCmd);
		assertArrayEquals(new String[] { "a", " b c d", "e" }, spawn.argV);
	}
}
