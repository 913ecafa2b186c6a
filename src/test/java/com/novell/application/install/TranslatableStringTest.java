package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A message naming a property file, a key and a default gives back the default text as written.
 */
class TranslatableStringTest
{
	@Test
	void defaultTextKeepsNoSeparator()
	{
		TranslatableString text = new TranslatableString("$NIMsg:No.Such.Key:Copying files");
		assertEquals("Copying files", text.getDefaultString());
	}
}
