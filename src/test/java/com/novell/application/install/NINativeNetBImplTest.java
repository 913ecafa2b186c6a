package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * A NetB script line keeps each quoted argument whole and as one argument.
 */
class NINativeNetBImplTest
{
	@Test
	void quotedArgumentsCountOnce()
	{
		NINativeNetBImpl netb = new NINativeNetBImpl();
		netb.buildArgVArray("COPY \"a\" \" b c d\" e");
		assertArrayEquals(new String[] { "COPY", "a", " b c d", "e" }, netb.argV);
	}
}
